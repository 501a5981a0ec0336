/*
 * Loads the teacher list for the class of the logged-in user's default baby through two chained
 * requests. initData reads the user and default baby from preferences. getClassId then asks the
 * server for the class id of that child and stores it in classId. Its callback calls getData,
 * which fetches the class and passes its teachers to the activity.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.AddressBookContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.user.AddressBookActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AddressBookPresenter implements AddressBookContract.Presenter {
    private AddressBookActivity activity;
    private PreferencesUtil preferencesUtil;
    private User user;
    private BabyInfo babyInfo;
    /**
     * Shared between the two requests: written only in getClassId's callback and read by getData,
     * so getData relies on getClassId having completed first.
     */
    private String classId;

    public AddressBookPresenter(AddressBookActivity activity) {
        this.activity=activity;
        preferencesUtil=new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData(){
        try {
            user=preferencesUtil.getUser();
            babyInfo=preferencesUtil.getDefaultBaby();
            // Without a logged-in user the screen shows the expired-login toast and closes.
            if(user==null|| MyCommonUtil.isEmpty(user.getId())){
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
                return;
            }
            // No request is made when there is no default baby, its id is negative or its isOpen
            // flag is 0; the activity then gets neither a refresh success nor a failure.
            if(babyInfo==null||babyInfo.getId()<0||babyInfo.getIsOpen()==0){
                return;
            }
            //数据初始化完成后开始请求
            getClassId(babyInfo);
        }catch (Exception e){
            LogUtil.e("ClassNewsPresenter.java","initData(行数：40)-->>[]"+e);
        }
    }

    @Override
    public void getData() {
        if(NetUtil.isConnected(activity)){
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("requestCode","GET_GRADE_BY_ID");
                // classId is concatenated into a string, so a classId that was never set would go
                // out as the text "null".
                jsonObject.put("gradeId",""+classId);
            }catch (Exception e){
                LogUtil.e("AddressBookPresenter.java","getData(行数：68)-->>[]"+e);
            }
            if(activity==null){
                return;
            }
            OkGo.post().tag(activity.getTagName()).upJson(jsonObject).execute(new MyCallback<ClassInfo>(activity) {
                @Override
                public void onSuccess(ClassInfo classInfos, Call call, Response response) {
                    if (activity != null) {
                       if(classInfos!=null) {
                           // A null class result leaves the list as it was; only a non-null result
                           // reaches refreshSuccess.
                           activity.refreshSuccess(classInfos.getTeachers());
                       }
                    }
                }
                @Override
                public void onMyError(int errorCode, String errorMsg) {
                    if (activity != null) {
                        // The failure text joins code and message, e.g. code 500 with "busy" gives
                        // "错误代码：500,busy".
                        activity.refreshFaild("错误代码："+errorCode+","+errorMsg);
                    }
                }
            });
        }else {
            // Offline, getData reports a refresh failure, while getClassId below shows a snackbar
            // instead.
            activity.refreshFaild(activity.getString(R.string.error_net));
        }
    }

    public void getClassId(BabyInfo babyInfo) {
        if (NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
                jsonObject.put("childId", babyInfo.getId());
            } catch (Exception e) {
                LogUtil.e("AddressBookPresenter.java", "getClassId(行数：102)-->>[babyInfo]" + e);
            }
            if (activity == null) {
                return;
            }
            OkGo.post().tag(activity.getTagName()).upJson(jsonObject).execute(new MyCallback<String>(activity) {
                @Override
                public void onSuccess(String classId, Call call, Response response) {
                    // The callback parameter shadows the field, so the outer instance is named
                    // explicitly to store the server's class id.
                    AddressBookPresenter.this.classId=classId;
                    getData();
                }
            });
        } else {
            if (activity == null) {
                return;
            }
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }
}
