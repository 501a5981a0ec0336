/*
 * Drives the login screen: it prefills saved credentials, posts the login form, and on success
 * walks a chain of requests before opening the home screen. login parses the server reply into a
 * result model, stores the returned user, and then either registers the push client id or goes
 * straight to getDefaultBaby. saveClientId always hands on to getDefaultBaby, and getDefaultBaby
 * calls getSchoolInfo only when the default child's isOpen flag is 1. Every path shares the one
 * LoginActivity for progress, toasts and navigation, and one PreferencesUtil that holds the stored
 * user and default child.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResponseCode;
import com.example.feng.mybabyonline.api.ResultModle;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ParentRelationtBean;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.LoginContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.init.GetBackPasswordActivity;
import com.example.feng.mybabyonline.ui.init.LoginActivity;
import com.example.feng.mybabyonline.ui.init.SignActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Used for every view call; all network callbacks report back through it.
     */
    private LoginActivity activity;
    private PreferencesUtil preferencesUtil;
    /**
     * Filled only by initData from preferences. The user parsed during login is a separate local,
     * so this field still holds the value stored before this login.
     */
    private User user;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
        // Bound to the application context rather than the activity, so stored values are read and
        // written through the app-wide preferences.
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        // Any exception thrown while reading or showing the stored user is only logged, leaving
        // the fields as they were.
        try {
            user = preferencesUtil.getUser();
            // Phone is always shown with an empty password first. The call below repeats it with
            // the saved password only when remember-password is on.
            activity.show(MyCommonUtil.getTextString(user.getPhone()), "");
            if (preferencesUtil.getIsRememberPassword()) {
                activity.show(MyCommonUtil.getTextString(user.getPhone()), MyCommonUtil.getTextString(user.getPassword()));
            }
        } catch (Exception e) {
            LogUtil.e("LoginPresenter.java", "initData(行数：35)-->>[]" + e);
        }
    }

    @Override
    public void login(final String account, final String password, String code) {
        try {
            // The device's ANDROID_ID is sent as macImei, which is what lets the server answer
            // RESULT_VERIFY_AGAIN when the device changes.
            String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.i("ANDROID_ID", deviceId);
            // When offline, only a snackbar is shown and no request or progress dialog starts.
            if (NetUtil.isConnected(activity)) {
                activity.showProgress("登录中");
                // Tagged with the activity's tag name, the same tag the follow-up requests in
                // getDefaultBaby and getSchoolInfo use.
                PostRequest params = OkGo.post("http://203.0.113.10:9012/macs_kindy/api/parents/login")
                        .tag(activity.getTagName())
                        .params("phone", account)
                        .params("password", password)
                        .params("macImei",deviceId);
                // messageCode is added only when the caller passes a non-empty code, which happens
                // after a RESULT_VERIFY_AGAIN reply.
                if (!TextUtils.isEmpty(code)) {
                    params.params("messageCode", code);
                }
                params.execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body makes this handler do nothing at all, so no toast or
                        // progress change follows.
                        if (!TextUtils.isEmpty(s)) {
                            ResultModle<Object> resultModle = new ResultModle<>();
                            try {
                                resultModle = parseResultModle(s, resultModle);
                                // The server's result_desc is passed to changeCodeViewStatus so
                                // the code input can be shown. The user then calls login again
                                // with the code.
                                if (resultModle.result_code == ResponseCode.RESULT_VERIFY_AGAIN) {
                                    activity.stopProgress();
                                    activity.showShortToast("您的登录设备发生改变，需要重新验证登录,验证码已经发送");
                                    activity.changeCodeViewStatus(resultModle.result_desc);
                                    return;
                                }
                                // Each known failure code below stops the progress dialog, shows
                                // its own toast and returns, so only a reply matching none of them
                                // reaches the user parsing.
                                if (resultModle.result_code == ResponseCode.RESULT_FAIL) {
                                    activity.stopProgress();
                                    activity.showShortToast("登录失败");
                                    return;
                                }
                                if (resultModle.result_code == ResponseCode.RESULT_VALIDATE_CODE_ERROR) {
                                    activity.stopProgress();
                                    activity.showShortToast("验证码错误");
                                    return;
                                }
                                if (resultModle.result_code == ResponseCode.RESULT_ACCOUNT_OR_PW_ERROR) {
                                    activity.stopProgress();
                                    activity.showShortToast("用户名或密码错误");
                                    return;
                                }
                                if (resultModle.result_code == ResponseCode.RESULT_ACCOUNT_FREEZE) {
                                    activity.stopProgress();
                                    activity.showShortToast("账号无效被冻结");
                                    return;
                                }
                                if (resultModle.result_code == ResponseCode.RESULT_ACCOUNT_NOT_EXIST) {
                                    activity.stopProgress();
                                    activity.showShortToast("账号不存在");
                                    return;
                                }
                                // Any other reply with no usable result_data, whatever its
                                // result_code, shows the server's own result_desc instead.
                                if (resultModle.result_data == null || TextUtils.isEmpty(resultModle.result_data.toString())) {
                                    activity.stopProgress();
                                    activity.showShortToast(resultModle.result_desc);
                                    return;
                                }

                                // result_data holds the JSON text produced by parseResultModle and
                                // is turned into a User here. Any Gson or JSON failure is caught
                                // below and only printed.
                                User user = new Gson().fromJson(resultModle.result_data.toString(), User.class);
                                if (activity != null) {
                                    // The typed phone and password overwrite whatever the server
                                    // sent, so initData can refill the form on the next launch.
                                    user.setPhone(account);
                                    user.setPassword(password);
                                    preferencesUtil.saveUser(user);
                                    preferencesUtil.setLoginStatus(true);
                                    // A non-empty push client id is registered first. saveClientId
                                    // then continues to getDefaultBaby on both success and error.
                                    String clientid = PushManager.getInstance().getClientid(activity);
                                    if (!TextUtils.isEmpty(clientid)) {
                                        saveClientId(clientid);
                                    } else {
                                        getDefaultBaby();
                                    }
                                }
                            }  catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                });
            } else {
                activity.showSnackBar(activity.getString(R.string.error_net));
            }
        }catch(Exception e){
            Log.e("111", "login: 异常："+e );
        }
    }

    /**
     * Copies only the keys that are present, so a missing result_code keeps whatever the fresh
     * model held. For example, {"result_code":X,"result_data":{"id":5}} leaves result_desc
     * untouched and sets result_data to the text {"id":5}, because getString returns a nested
     * object as its JSON string.
     */
    public ResultModle parseResultModle(String response, ResultModle resultModle) throws JSONException{
        // Returns null for an empty response. login checks for an empty body before calling this.
        if (TextUtils.isEmpty(response)) return null;
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject.has("result_code")) {
            resultModle.result_code = jsonObject.getInt("result_code");
        }
        if (jsonObject.has("result_data")) {
            resultModle.result_data = jsonObject.getString("result_data");
        }
        if (jsonObject.has("result_desc")) {
            resultModle.result_desc = jsonObject.getString("result_desc");
        }
        return resultModle;
    }

    private void saveClientId(final String clientid) {
        try {
            // Reads the user back from preferences, so it depends on login having saved the user
            // just before.
            User user = preferencesUtil.getUser();
            JSONObject js = new JSONObject();
            js.put("requestCode","SAVE_CLIENT_ID");
            js.put("userId",user.getId());
            // Fixed userType and phoneType values are sent as they stand, alongside the stored
            // user id and the client id.
            js.put("userType",1);
            js.put("phoneType","2");
            js.put("clientId",clientid);
            OkGo.post().upJson(js).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("TTT","clientid上传成功"+clientid);
                    getDefaultBaby();
                }

                // A failed client-id upload still continues the login, so push registration never
                // blocks entry to the home screen.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    getDefaultBaby();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDefaultBaby() {
        try{
            if (NetUtil.isConnected(activity)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("requestCode", "DEFAULT_CHILD");
                } catch (Exception e) {
                    LogUtil.e("LoginPresenter.java", "login(行数：70)-->>[userName, password]"+e);
                }
                activity.updateProgress("获取信息中");
                OkGo.post()
                        .tag(activity.getTagName())
                        .upJson(jsonObject)
                        .execute(new MyCallback<ParentRelationtBean>(activity) {
                            @Override
                            public void onSuccess(ParentRelationtBean relationtBean, Call call, Response response) {
                                // A null relation clears the stored default child and goes
                                // straight home without a school lookup.
                                if (activity != null) {
                                    if (relationtBean == null) {
                                        preferencesUtil.saveDefaultBaby(null);
                                        activity.openActivity(HomeActivity.class);
                                        activity.finishActivity();
                                        return;
                                    }
                                    BabyInfo babyInfo = relationtBean.getChild();
                                    preferencesUtil.saveDefaultBaby(babyInfo);
                                    // Reads the field loaded in initData, not the user saved
                                    // during this login, so it can be null on a first login.
                                    if(user != null){
                                        Log.e("111", "LogimPreser_getDefaultBaby()_onSuccess: user.getSchooltype="+user.getSchoolType());

                                    }
                                    if (babyInfo != null) {
                                        // Only isOpen == 1 triggers the school lookup. Any other
                                        // value, or a missing child, opens the home screen with
                                        // only the child saved.
                                        if (babyInfo.getIsOpen() == 1) {
                                            getSchoolInfo(babyInfo.getId());
                                        } else {
                                            activity.openActivity(HomeActivity.class);
                                            activity.finishActivity();
                                        }
                                    } else {
                                        activity.openActivity(HomeActivity.class);
                                        activity.finishActivity();
                                    }

                                }
                            }

                        });
            } else {
                activity.showSnackBar(activity.getString(R.string.error_net));
            }
        }catch(Exception e){
            Log.e("111", "getDefaultBaby: 异常: "+e );
        }
    }

    /**
     * Fetches the school for the given child and merges its id and type into the stored user
     * before opening home. It is reached only from getDefaultBaby.
     */
    public void getSchoolInfo(int childId) {
        try {
            // With no connection this silently does nothing, since there is no else branch.
            if (NetUtil.isConnected(activity)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("requestCode", "GET_SCHOOL_BY_CHILDID");
                    jsonObject.put("childId", childId);
                } catch (Exception e) {
                    LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]"+e);
                }

                OkGo.post()
                        .tag(activity.getTagName())
                        .upJson(jsonObject)
                        .execute(new MyCallback<SchoolInfo>(activity) {
                            @Override
                            public void onSuccess(SchoolInfo data, Call call, Response response) {
                                if (activity != null) {
                                    if (data != null) {
                                        // The progress dialog started in login is stopped on this
                                        // path, just before navigation.
                                        activity.stopProgress();
                                        // Reloads the stored user saved by login and rewrites it
                                        // with the school id and type, keeping the other stored
                                        // fields.
                                        User user = preferencesUtil.getUser();
                                        user.setSchoolId(data.getId());
                                        user.setSchoolType(data.getSchoolType());
                                        preferencesUtil.saveUser(user);
                                        activity.openActivity(HomeActivity.class);
                                        activity.finishActivity();
                                    } else {
                                        // A null school leaves the user on the login screen with a
                                        // generic error toast, without opening home.
                                        activity.showShortToast(R.string.error_other);
                                    }
                                }
                            }

                            @Override
                            public void onMyError(int result_code, String result_desc) {
                                if (activity != null) {
                                    activity.showShortToast("错误代码：" + result_code + "," + result_desc);
                                }
                            }
                        });
            }
        }catch(Exception e){
            Log.e("111", "getSchoolInfo:getSchoolInfo异常： "+e );
        }
    }

    @Override
    public void loadSign() {
        // Navigation only. Neither this method nor loadForgetPassword touches stored data or the
        // network.
        activity.openActivity(SignActivity.class);
    }

    @Override
    public void loadForgetPassword() {
        activity.openActivity(GetBackPasswordActivity.class);
    }

}
