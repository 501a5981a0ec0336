/*
 * Runs the splash screen's startup flow. On Android 6.0 and above it first asks for storage and
 * camera permissions; once every one is granted (or straight away on older versions) it waits one
 * second and then either opens the login screen or silently logs in again with the saved phone and
 * password. A successful login stores the user, may upload the push client id, then fetches the
 * default child and opens the home screen. Failures along this chain end in jumpToLogin. The
 * timers are bound to the activity's lifecycle through RxLifecycle.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ParentRelationtBean;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.permission.OnPermissionCallback;
import com.example.feng.mybabyonline.support.permission.PermissionManager;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.SPUtils;
import com.example.feng.mybabyonline.ui.home.HomeActivity;
import com.example.feng.mybabyonline.ui.init.LoginActivity;
import com.example.feng.mybabyonline.ui.init.SplashActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.NetUtil;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏管理
 */

public class SplashPresenter implements BasePresenter {

    private SplashActivity activity;
    /**
     * Counts down once for each of the three permissions requested below, and the jump runs only
     * when it reaches zero; granting write, read and camera takes it 3 → 2 → 1 → 0.
     */
    private int permissionNumber = 3;

    public SplashPresenter(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initData() {
        //6.0以上需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The callback is invoked per permission name, so onRequestAllow can run up to three
            // times for this one request.
            PermissionManager.instance().with(activity).request(new OnPermissionCallback() {
                @Override
                public void onRequestAllow(String permissionName) {
                    permissionNumber--;
                    // The jump fires only on the last grant. If any permission is refused, the
                    // count never reaches zero and the refusal path ends the activity instead.
                    if (permissionNumber == 0) {
                        jumpToLoginActivity();
                    }
                }

                @Override
                public void onRequestRefuse(String permissionName) {
                    activity.showSnackBar("您已拒绝授予必要的读取本地文件或相机的权限");
                    // The one-second delay leaves the refusal message on screen briefly before the
                    // splash closes.
                    Flowable.timer(1, TimeUnit.SECONDS)
                            .compose(RxLifecycle.bind(activity).withFlowable())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(@NonNull Long aLong) throws Exception {
                                    // Guards the delayed callback in case the presenter's activity
                                    // reference is gone by the time the timer fires.
                                    if (activity != null) {
                                        activity.finishActivity();
                                    }

                                }
                            });
                }

                @Override
                public void onRequestNoAsk(String permissionName) {
                    // The "don't ask again" answer is handled exactly like a plain refusal: same
                    // message, same delayed finish.
                    activity.showSnackBar("您已拒绝授予必要的读取本地文件或相机的权限");
                    Flowable.timer(1, TimeUnit.SECONDS)
                            .compose(RxLifecycle.bind(activity).withFlowable())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(@NonNull Long aLong) throws Exception {
                                    if (activity != null) {
                                        activity.finishActivity();
                                    }

                                }
                            });
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            jumpToLoginActivity();
        }
    }

    private void jumpToLoginActivity() {
        // The one-second timer keeps the splash visible before routing, and runs the decision on
        // the main thread because it opens activities.
        Flowable.timer(1, TimeUnit.SECONDS)
                .compose(RxLifecycle.bind(activity).withFlowable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        if (activity != null) {
                            // The stored login flag chooses between replaying the saved
                            // credentials and sending the user to the login screen.
                            if (PreferencesUtil.getLoginStatus()) {
                                User user = PreferencesUtil.getUser();
                                login(user.getPhone(), user.getPassword());
                            } else {
                                activity.openActivity(LoginActivity.class);
                                activity.finishActivity();
                            }
                        }

                    }
                });
    }

    /**
     * Posts the phone, the password and the device's ANDROID_ID as "macImei". When offline it
     * skips the request and goes to the login screen without asking for a code.
     */
    public void login(final String account, final String password) {
        if (NetUtil.isConnected(activity)) {
            OkGo.<User>post("http://203.0.113.10:9012/macs_kindy/api/parents/login")
                    .tag(activity.getTagName())
                    .params("phone", account)
                    .params("password", password)
                    .params("macImei", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID))
                    .execute(new MyCallback<User>() {
                                 @Override
                                 public void onSuccess(User user, Call call, Response response) {
                                     try {
                                         // A null user on success is treated as the server
                                         // refusing the device, so the login screen is opened with
                                         // needCode set to true.
                                         if (user == null) {
                                             activity.showShortToast("您的登录设备发生改变，需要重新验证登录,验证码已经发送");
                                             jumpToLogin(true);
                                             return;
                                         }
                                         // The credentials are copied onto the returned user
                                         // before saving, so the next launch can replay them
                                         // through jumpToLoginActivity.
                                         user.setPhone(account);
                                         user.setPassword(password);
                                         PreferencesUtil preferencesUtil = new PreferencesUtil(activity);
                                         preferencesUtil.saveUser(user);
                                         PreferencesUtil.setLoginStatus(true);
                                         // Both branches end in getDefaultBaby, because
                                         // saveClientId calls it after its upload whether the
                                         // upload succeeds or fails.
                                         String clientid = PushManager.getInstance().getClientid(activity);
                                         if (!TextUtils.isEmpty(clientid)) {
                                             saveClientId(clientid);
                                         } else {
                                             getDefaultBaby();
                                         }
                                     } catch (Exception e) {
                                         LogUtil.e("LoginPresenter.java", "onSuccess(行数：67)-->>[user, call, response]" + e);
                                     }
                                 }

                                 @Override
                                 public void onError(Call call, Response response, Exception e) {
                                     super.onError(call, response, e);
                                     // Any request or server error sends the user to the login
                                     // screen without requiring a verification code.
                                     jumpToLogin(false);
                                 }

                             }
                    );
        } else {
            if (activity != null) {
                jumpToLogin(false);
            }
        }
    }

    /**
     * 获取默认宝贝
     */
    public void getDefaultBaby() {
        // Asks for the parent's default child with requestCode DEFAULT_CHILD and saves the
        // returned child, or null, as the default baby. Every success path opens the home screen;
        // an error or no network leads to the login screen.
        if (NetUtil.isConnected(activity)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "DEFAULT_CHILD");
            } catch (Exception e) {
                LogUtil.e("LoginPresenter.java", "login(行数：70)-->>[userName, password]" + e);
            }

            OkGo.<ParentRelationtBean>post()
                    .tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<ParentRelationtBean>() {
                        @Override
                        public void onSuccess(ParentRelationtBean relationtBean, Call call, Response response) {
                            if (relationtBean != null) {
                                PreferencesUtil preferencesUtil = new PreferencesUtil(activity);
                                preferencesUtil.saveDefaultBaby(relationtBean.getChild());
                                BabyInfo child = relationtBean.getChild();
                                if (child != null) {
                                    // Only a child whose isOpen is 1 triggers the school lookup
                                    // and stores its grade id under "dafaugradeid". The home
                                    // screen opens right away without waiting for that lookup to
                                    // finish.
                                    if (child.getIsOpen() == 1) {
                                        getSchoolInfo(child.getId());
                                        SPUtils.put(activity, "dafaugradeid", child.getGradeId());   //获取默认班级gradeid
                                    }
                                    activity.openActivity(HomeActivity.class);
                                    activity.finishActivity();
                                } else {
                                    // With a relation but no child, the saved default baby is the
                                    // null child from the line above, and the home screen still
                                    // opens.
                                    activity.openActivity(HomeActivity.class);
                                    activity.finish();
                                }
                            } else {
                                // A null relation clears the saved default baby before the home
                                // screen opens.
                                PreferencesUtil preferencesUtil = new PreferencesUtil(activity);
                                preferencesUtil.saveDefaultBaby(null);
                                activity.openActivity(HomeActivity.class);
                                activity.finishActivity();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            jumpToLogin(false);
                        }

                    });
        } else {
            if (activity != null) {
                jumpToLogin(false);
            }
        }
    }

    /**
     * Looks up the school for the given child id and writes its id and school type onto the stored
     * user. Nothing is sent when there is no network connection.
     */
    public void getSchoolInfo(int childId) {
        if (NetUtil.isConnected(activity)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_SCHOOL_BY_CHILDID");
                jsonObject.put("childId", childId);
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }

            OkGo.<SchoolInfo>post()
                    .upJson(jsonObject)
                    .execute(new MyCallback<SchoolInfo>() {
                        @Override
                        public void onSuccess(SchoolInfo schoolInfo, Call call, Response response) {
                            if (schoolInfo != null) {
                                User user = PreferencesUtil.getUser();
                                user.setSchoolId(schoolInfo.getId());
                                user.setSchoolType(schoolInfo.getSchoolType());
                                PreferencesUtil.saveUser(user);
                            } else {
                                // A null school result sends the user to the login screen without
                                // requiring a code.
                                jumpToLogin(false);
                            }

                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {

                        }
                    });
        }
    }


    /**
     * The needCode flag picks the toast text and travels to the login screen in the bundle under
     * the key "needCode".
     */
    void jumpToLogin(boolean needCode) {
        activity.showShortToast(needCode ? "登录设备发生变化，您需要输入要验证码重新登录" : "自动登录失败");
        Bundle bundle = new Bundle();
        bundle.putBoolean("needCode", needCode);
        activity.openActivity(LoginActivity.class, bundle);
        activity.finish();
    }

    /**
     * Registers the push client id for the stored user with requestCode SAVE_CLIENT_ID, userType 1
     * and phoneType "2". It relies on login having saved the user just before.
     */
    private void saveClientId(final String clientid) {
        try {
            User user = PreferencesUtil.getUser();
            JSONObject js = new JSONObject();
            js.put("requestCode", "SAVE_CLIENT_ID");
            js.put("userId", user.getId());
            js.put("userType", 1);
            js.put("phoneType", "2");
            js.put("clientId", clientid);
            OkGo.<String>post().upJson(js).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("TTT", "clientid上传成功"+clientid);
                    // Success and error both continue to getDefaultBaby, so a failed upload does
                    // not hold up startup.
                    getDefaultBaby();

                }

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
}
