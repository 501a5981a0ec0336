/*
 * Drives the join-class screen. initData loads the stored user and default baby, and closes the
 * activity when either is missing or invalid. joinClass then posts a VALIDATE_CHILD request built
 * from those cached values plus the chosen class and phone. On success it marks the cached baby
 * with open state 2, saves it back, stores its grade id in shared preferences, posts two RxBus
 * events and closes the screen. initData must run first, because joinClass reads the user and baby
 * fields it fills.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.JoinClassContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.SPUtils;
import com.example.feng.mybabyonline.ui.user.JoinClassActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class JoinClassPresenter implements JoinClassContract.Presenter {
    private JoinClassActivity activity;
    /**
     * Cached by initData; joinClass sends its id as parentId.
     */
    private User user;
    /**
     * Default baby cached by initData; joinClass sends its id and, on success, updates and
     * re-saves this same object.
     */
    private BabyInfo babyInfo;
    private PreferencesUtil preferencesUtil;

    public JoinClassPresenter(JoinClassActivity activity) {
        this.activity = activity;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try{
            user = preferencesUtil.getUser();
            babyInfo = preferencesUtil.getDefaultBaby();
            // A null user or empty id means there is no usable login, so the screen closes instead
            // of waiting for a join.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
                return;
            }
            // Only a negative id counts as no baby; an id of 0 passes this check.
            if (babyInfo == null || babyInfo.getId() < 0) {
                activity.showShortToast("您还有没有添加孩子");
                activity.finishActivity();
                return;
            }
        }catch(Exception e){
            LogUtil.e("JoinClassPresenter.java", "initData(行数：51)-->>[]"+e);
        }
    }

    @Override
    public void joinClass(ClassInfo classInfo, SchoolInfo schoolInfo, String phone) {
        if (NetUtil.isConnected(activity)) {
            activity.showProgress("验证中");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "VALIDATE_CHILD");
                jsonObject.put("childId", babyInfo.getId());
                jsonObject.put("parentId", user.getId());
                // Only the class id is sent; schoolInfo is accepted but not put into the request.
                jsonObject.put("gradeId", classInfo.getId());
                jsonObject.put("phone",phone);
            } catch (Exception e) {
                LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]"+e);
            }
            // Tagging with the activity's tag name ties the request to that tag, so it can be
            // cancelled by tag.
            OkGo.post()
                    .tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                activity.stopProgress();
                                // The in-memory baby is changed before saving, so the stored copy
                                // carries open state 2.
                                babyInfo.setIsOpen(2);
                                preferencesUtil.saveDefaultBaby(babyInfo);
                                // The grade id comes from the cached baby, which this callback
                                // does not change, so it stores the value loaded in initData.
                                SPUtils.put(activity,"dafaugradeid",babyInfo.getGradeId());
                                // 12: bus code for "joined a class"
                                RxBus.getDefault().postWithCode(12, "加入班级");
                                // The same text is also posted under code 8, so subscribers to
                                // either code receive the join event.
                                RxBus.getDefault().postWithCode(8, "加入班级");
                                activity.showShortToast("申请加入班级成功");
                                activity.finishActivity();
                            }
                        }

                    });
        } else {
            // When offline, no request is built or sent; only the snackbar is shown.
            activity.showSnackBar(activity.getString(R.string.error_net));
        }

    }
}
