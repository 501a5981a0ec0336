/*
 * Loads the member list of the class that the default child belongs to and hands it to the
 * fragment. initData reads the logged-in user and default child from preferences and calls
 * getClassId, which posts the child's id to look up the class id. Its success callback stores that
 * id in classId and calls getData, which fetches the class and flattens its teachers and children
 * into one list. The order matters: getData sends whatever classId holds, so it relies on
 * getClassId having returned first.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.text.TextUtils;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.ClassMemberInfo;
import com.example.feng.mybabyonline.bean.TeacherInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.ClassMemberContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.classes.ClassMemberFragment;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ClassMemberPresenter implements ClassMemberContract.Presenter {
    private User user;
    private BabyInfo babyInfo;
    /**
     * Receives every result and error; the network callbacks check it for null before using it.
     */
    private ClassMemberFragment fragment;
    private PreferencesUtil preferencesUtil;
    /**
     * Set only in the success callback of getClassId and sent as gradeId by getData.
     */
    private String classId;

    public  ClassMemberPresenter(ClassMemberFragment fragment){
        this.fragment = fragment;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        // Any exception while reading preferences or starting the request is only logged, so the
        // fragment shows nothing.
        try {
            user = preferencesUtil.getUser();
            babyInfo = preferencesUtil.getDefaultBaby();
            // A missing user or empty user id ends loading with a login-expired toast, and no
            // request is made.
            if( user == null|| MyCommonUtil.isEmpty(user.getId())){
                fragment.showShortToast(R.string.error_login_out_time);
                return;
            }

            //没有宝宝
            if(babyInfo == null || babyInfo.getId()<0 ||
                    babyInfo.getIsOpen() == 0){
                // Returns without any message, leaving the list unloaded.
                return;
            }

            // Starts the request chain; getData runs later from this request's success callback.
            getClassId(babyInfo);
        } catch (Exception e) {
            LogUtil.e("ClassNewsPresenter.java","initData(行数：40)-->>[]"+e);
        }

    }

    @Override
    public void getData( ) {
        // Offline is reported through refreshFaild, the same path as a server error.
        if (!NetUtil.isConnected(fragment.getActivity())) {
            fragment.refreshFaild(fragment.getString(R.string.error_net));
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_GRADE_BY_ID");
            jsonObject.put("gradeId", classId);
        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java","getData(行数：83)-->>[schoolName]"+e);
        }

        if(fragment == null )
            return;
        OkGo.post().tag(fragment.getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<ClassInfo>(fragment) {
                    @Override
                    public void onSuccess(ClassInfo classInfo, Call call, Response response) {
                        if (fragment != null) {
                            // The list is built in a fixed order: an entry made from 131 alone,
                            // then one entry per teacher (last argument 132), then an entry made
                            // from 121, then one per child (last argument 122). For 2 teachers and
                            // 3 children that gives 7 entries, with the single-argument entries at
                            // indexes 0 and 3.
                            List<ClassMemberInfo> tempList = new ArrayList<ClassMemberInfo>();
                            tempList.add(new ClassMemberInfo(131));
                            if(!MyCommonUtil.isEmpty(classInfo.getTeachers())){
                                for (TeacherInfo teacherInfo:classInfo.getTeachers()){
                                    String teacherIcon = teacherInfo.getTeacherIcon();
                                    // An empty icon name becomes a null image address; otherwise
                                    // the name is appended to the teacher image path. The third
                                    // argument is 0 for every member.
                                    ClassMemberInfo info = new ClassMemberInfo(teacherInfo.getId(),teacherInfo.getTeacherName(),0, TextUtils.isEmpty(teacherIcon)?null:
                                            "http://203.0.113.13:9012/macs_kindy/teacher/" + teacherIcon,132);

                                    tempList.add(info);
                                }
                            }
                            // Added even when the teacher or child list is empty, so the list
                            // always holds at least these two entries.
                            tempList.add(new ClassMemberInfo(121));
                            if(!MyCommonUtil.isEmpty(classInfo.getChilds())){
                                for (BabyInfo babyInfo:classInfo.getChilds()){
                                    int parentsId = babyInfo.getParentsId();
                                    String userIcon = babyInfo.getUserIcon();
                                    ClassMemberInfo info = new ClassMemberInfo(babyInfo.getId(),babyInfo.getBabyName(),0, TextUtils.isEmpty(userIcon)?null: "http://203.0.113.13:9012/macs_kindy/child/" + userIcon,122);
                                    // Child entries also carry the parent id, the class's grade
                                    // name and the child's growth background.
                                    info.setParentsId(parentsId);
                                    info.setGradeName(classInfo.getGradeName());
                                    info.setGrowBg(babyInfo.getGrowthBackground());
                                    tempList.add(info);
                                }
                            }
                            // The whole ClassInfo is passed along with the flattened list.
                            fragment.refreshSuccess(classInfo,tempList);
                        }
                    }

                    @Override
                    public void onMyError(int code, String errorMsg) {
                        if (fragment != null) {
                            // The error code and server message are joined into one text for the
                            // fragment.
                            fragment.refreshFaild("错误代码："+code+","+errorMsg);
                        }
                    }


                });
    }

    @Override
    public void getClassId(BabyInfo babyInfo) {
        // Unlike getData, offline here is shown as a snackbar rather than a refresh failure.
        if (!NetUtil.isConnected(fragment.getActivity())) {
            fragment.showSnackBar(fragment.getString(R.string.error_net));
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
            jsonObject.put("childId", babyInfo.getId());
        } catch (Exception e) {
            LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
        }

        if(fragment == null )
            return;
        OkGo.post().tag(fragment.getTagName())
                .upJson(jsonObject)
                .execute(new MyCallback<String>(fragment) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The raw response string is taken as the class id, and the member request
                        // follows at once.
                        classId = s  ;
                        getData();
                    }
                });
    }

    @Override
    public void deleteClick(ClassMemberInfo classMemberInfo, int position) {

    }


}
