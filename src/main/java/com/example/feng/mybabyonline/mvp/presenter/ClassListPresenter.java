/*
 * Loads the classes of one school so that one can be picked, then opens the join screen for the
 * chosen class. setSchoolId must be called before initData; otherwise schoolId stays -1 and
 * initData closes the screen with a prompt. getData sends the school id and a class-name filter
 * and asks for up to 1000 classes, newest id first, in a single page. Results and errors go back
 * through the activity's refresh callbacks.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.os.Bundle;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.ClassListContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.user.ClassListActivity;
import com.example.feng.mybabyonline.ui.user.JoinClassActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ClassListPresenter implements ClassListContract.Presenter {

    private ClassListActivity activity;
    private PreferencesUtil preferencesUtil;
    private User user;
    /**
     * -1 means no school is chosen; any negative value makes initData close the screen.
     */
    private int schoolId = -1;

    public ClassListPresenter(ClassListActivity activity) {
        this.activity = activity;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                // A missing login closes the screen before the school check is reached.
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
                return;
            }
            if (schoolId < 0) {
                activity.showSnackBar("请先选择学校");
                activity.finishActivity();
                return;
            }
            // The first load passes an empty class name.
            getData("");
        } catch (Exception e) {
            LogUtil.e("ClassListPresenter.java", "initData(行数：61)-->>[]" + e);
        }

    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public void getData(String className) {
        if (NetUtil.isConnected(activity)) {
            JSONObject json = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            try {
                json.put("orderBy", "id");
                json.put("order", "desc");
                // All classes are asked for in one page of 1000, so this list never loads more
                // pages.
                json.put("pageSize", "1000");
                json.put("pageNo", "1");
                jsonObject.put("requestCode", "GET_GRADES_LIST");
                jsonObject.put("page", json.toString());
                // The school id and the name filter go at the top level of the request, next to
                // the nested paging string.
                jsonObject.put("schoolId", schoolId);
                jsonObject.put("gradeName", className);

            } catch (Exception e) {
                LogUtil.e("BabyListPresenter.java", "getData(行数：64)-->>[]" + e);
            }

            if (activity == null) {
                return;
            }
            OkGo.post()
                    .tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<List<ClassInfo>>(activity) {
                        @Override
                        public void onSuccess(List<ClassInfo> classInfos, Call call, Response response) {
                            if (activity != null) {
                                activity.refreshSuccess(classInfos);
                            }
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            if (activity != null) {
                                // The failure text carries the numeric error code ahead of the
                                // server message.
                                activity.refreshFaild("错误代码：" + code + "," + errorMsg);
                            }
                        }
                    });
        } else {
            if (activity == null) {
                return;
            }
            activity.refreshFaild(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void selectClick(SchoolInfo schoolInfo, ClassInfo classInfo, int position) {
        if (activity == null) {
            return;
        }
        // The school and class are passed as serializable extras keyed "schoolInfo" and
        // "classInfo".
        Bundle bundle = new Bundle();
        bundle.putSerializable("schoolInfo", schoolInfo);
        bundle.putSerializable("classInfo", classInfo);
        activity.openActivity(JoinClassActivity.class, bundle);

    }

}
