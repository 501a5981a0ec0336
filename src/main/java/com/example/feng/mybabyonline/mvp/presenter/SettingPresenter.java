/*
 * Backs the settings screen. initData shows the stored user together with the remember-password
 * flag, and the setters write that flag back to preferences. Changing the avatar is a chain:
 * uploadUserHeadImage sends the file, and its non-empty response string is passed to
 * updateUserHeadImage as the new icon value. After any successful profile change, the cached user
 * in preferences is updated, the screen is refreshed and RxBus code 19 is posted. logout wipes
 * preferences and returns the app to the login screen.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.SettingContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.update.MyCPCheckUpdateCallback;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.init.LoginActivity;
import com.example.feng.mybabyonline.ui.init.SettingActivity;
import com.example.uilibrary.manager.AppManager;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SettingPresenter implements SettingContract.Presenter {
    private PreferencesUtil preferencesUtil;

    private SettingActivity activity;
    private User user;

    public SettingPresenter(SettingActivity activity) {
        this.activity = activity;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = PreferencesUtil.getUser();

            // A null user or empty id means an expired login: toast, close the screen, and skip
            // showing any info.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
                return;
            }

            // The remember-password flag is stored separately in preferences, so it is copied onto
            // the user before the screen draws it.
            user.setRememberPassword(preferencesUtil.getIsRememberPassword());

            activity.showInfo(user);
        } catch (Exception e) {
            LogUtil.e("UserPresenter.java", "initData(行数：34)-->>[]" + e);
        }
    }

    @Override
    public void getData() {
    }

    @Override
    public void setIsRememberPassword(boolean isRememberPassword) {
        preferencesUtil.setIsRememberPassword(isRememberPassword);
    }

    @Override
    public void checkUpdate() {
        // Hands the update check to the auto-update SDK with a callback bound to this activity;
        // the second argument is passed as true.
        BDAutoUpdateSDK.cpUpdateCheck(activity,
                new MyCPCheckUpdateCallback(
                        activity, true));
    }

    @Override
    public void uploadUserHeadImage(String image) {
        if (NetUtil.isConnected(activity)) {
            if (activity != null) activity.showProgress("图片上传中");
            // Sends the chosen image file as the multipart parameter "parents". A plain
            // StringCallback is used, so the raw response text is the uploaded image reference.
            OkGo.<String>post("http://203.0.113.13:9012/macs_kindy/api/parents/uploadParentsForPhone")
                    .params("parents", new File(image))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            // An empty response is treated as a failure. Otherwise the same
                            // progress dialog stays open while the profile update runs.
                            if (MyCommonUtil.isEmpty(result)) {
                                activity.stopProgress();
                                activity.showShortToast(R.string.error_other);
                            } else {
                                updateUserHeadImage(result);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            activity.stopProgress();
                            activity.showShortToast(R.string.error_other);
                        }
                    });
        } else {
            activity.showSnackBar(R.string.error_net);
        }
    }

    @Override
    public void updateUserHeadImage(String image) {
        if (NetUtil.isConnected(activity)) {
            // Calls updateProgress rather than showProgress, because this usually runs while the
            // upload's dialog is still open and only its text changes.
            if (activity != null) activity.updateProgress("修改中");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "UPDATE_PARENTS");
                // type 0 marks an icon change in this body and type 1 a name change; both use the
                // same requestCode.
                jsonObject.put("type", 0);
                jsonObject.put("icon", image);
            } catch (Exception e) {
                LogUtil.e("UserPresenter.java", "updateUserHeadImage(行数：104)-->>[icon]" + e);
            }

            OkGo.<String>post()
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            if (activity != null) {
                                activity.stopProgress();
                                // Reads the user back from preferences, changes only the icon and
                                // saves it, so the cached profile matches the server. Code 19 is
                                // then posted for other screens.
                                User user = PreferencesUtil.getUser();
                                user.setUserIcon(image);
                                PreferencesUtil.saveUser(user);
                                activity.showHeadImage(image);
                                RxBus.getDefault().postWithCode(19,"更新了");
                            }
                        }
                    });
        } else {
            activity.showSnackBar(R.string.error_net);
        }
    }

    @Override
    public void updateUserHeadName(String name) {
        // Rejects null names and any name containing a comma or semicolon before checking the
        // network; e.g. "Ann,Lee" stops here with a snackbar.
        if(name==null||name.contains(",")||name.contains(";")){
            activity.showSnackBar("请检查您的输入，不允许包含,等字符");
            return;
        }

        if (NetUtil.isConnected(activity)) {
            if (activity != null) activity.showProgress("修改中");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "UPDATE_PARENTS");
                jsonObject.put("type", 1);
                jsonObject.put("name", name);
            } catch (Exception e) {
                LogUtil.e("UserPresenter.java", "updateUserHeadImage(行数：104)-->>[icon]" + e);
            }

            OkGo.<String>post()
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            if (activity != null) {
                                activity.stopProgress();
                                // Same refresh as the icon path: the cached user gets the new
                                // name, is saved, shown, and announced under bus code 19.
                                User user = PreferencesUtil.getUser();
                                user.setUserName(name);
                                PreferencesUtil.saveUser(user);
                                activity.showName(name);
                                RxBus.getDefault().postWithCode(19,"更新了");
                            }
                        }
                    });
        } else {
            activity.showSnackBar(R.string.error_net);
        }
    }

    @Override
    public void logout() {
        // Preferences are cleared first and the login status is then set to false, so the cleared
        // store ends up marked as logged out.
        PreferencesUtil.clearSp();
        PreferencesUtil.setLoginStatus(false);
        // Closes the app's other activities through AppManager. The login screen is started before
        // this activity finishes, so the app always has a screen to show.
        AppManager.getInstance().finishAllActivity(activity);
        Context context = activity;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        activity.finish();
    }
}
