/*
 * Drives phone-number registration for SignActivity: requesting an SMS code, checking the number,
 * verifying the code and creating the account. Each step checks connectivity, posts form
 * parameters through OkGo tagged with the activity's tag name, and reports success to a matching
 * activity method; offline, each shows the network error snackbar instead. A successful sign
 * builds a User from the submitted phone, name and password and broadcasts it on RxBus with code
 * 20 before closing the screen.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.support.annotation.Nullable;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.SignContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.init.SignActivity;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class SignPresenter implements SignContract.Presenter {

    private SignActivity activity;
    private PreferencesUtil preferencesUtil;
    private User user;

    public SignPresenter(SignActivity activity) {
        this.activity = activity;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }


    @Override
    public void initData() {

    }

    @Override
    public void getValidateCode(String phone) {
        // Connectivity is checked before the phone, so when offline an empty phone gets the
        // network error rather than the empty-account message.
        if (NetUtil.isConnected(activity)) {
            if (MyCommonUtil.isEmpty(phone)) {
                activity.showSnackBar(activity.getString(R.string.error_account_empty));
                return;
            }
            activity.showProgress("正在获取验证码...");
            OkGo.<String>post("http://203.0.113.10:9012/macs_kindy/api/phoneMessage/sendMessageForPhone")
                    .tag(activity.getTagName())
                    .params("phone", phone)
                    .params("type", "0")
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                activity.stopProgress();
                                // The raw response body is handed to the view unchanged.
                                activity.showValidateCode(s);
                            }
                        }
                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void validatePhone(final String phone) {
        if (NetUtil.isConnected(activity)) {
            activity.showProgress();
            OkGo.<String>post("http://203.0.113.10:9012/macs_kindy/api/parents/onlyForPhone")
                    .tag(activity.getTagName())
                    .params("phone", phone)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                // Success passes back the phone given to this method, which is why
                                // the parameter is final and can be read inside the callback.
                                activity.validatePhoneSuccess(phone);
                            }
                        }
                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void validateValidateCode(final String phone, final String validateCode) {
        if (NetUtil.isConnected(activity)) {
            activity.showProgress();
            OkGo.<String>post("http://203.0.113.10:9012/macs_kindy/api/phoneMessage/validateCodeForPhone")
                    .tag(activity.getTagName())
                    .params("type", "0")
                    .params("phone", phone)
                    .params("code", validateCode)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                activity.validateVlidateCodeSuccess();
                            }
                        }
                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void sign(String validateCode, final String phone, final String password, final String userName, int sex, @Nullable String icon) {
        if (NetUtil.isConnected(activity)) {
            activity.showProgress("注册中");
            OkGo.<String>post("http://203.0.113.10:9012/macs_kindy/api/parents/addForPhone")
                    .tag(activity.getTagName())
                    .params("phone", phone)
                    .params("password", password)
                    .params("userName", userName)
                    .params("sex", sex)
                    .params("icon", MyCommonUtil.getTextString(icon))
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                // The broadcast user holds only phone, user name and password; no
                                // id or other server data is set, so code 20 subscribers receive
                                // just these three fields.
                                User user = new User();
                                user.setPhone(phone);
                                user.setUserName(userName);
                                user.setPassword(password);
                                // Toast, RxBus post and close run in this order, so the message is
                                // queued and the user is broadcast before the screen finishes.
                                activity.showShortToast(activity.getText(R.string.success_sign));
                                RxBus.getDefault().postWithCode(20, user);
                                activity.finishActivity();
                            }
                        }
                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }

}
