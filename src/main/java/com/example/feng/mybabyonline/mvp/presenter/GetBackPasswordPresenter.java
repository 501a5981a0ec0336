/*
 * Drives the password-recovery steps of GetBackPasswordActivity through four form posts to the
 * server. validatePhone treats the RESULT_ACCOUNT_EXIST error as its success case, and
 * getValidateCode asks for a type "1" SMS code. validateValidateCode then checks that code, and
 * getBackPassword sets the new password and closes the activity. Each method only reports back to
 * the activity, which decides when to call the next step; the activity reference is the only state
 * kept here.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.api.ResponseCode;
import com.example.feng.mybabyonline.mvp.contract.GetBackPasswordContract;
import com.example.feng.mybabyonline.ui.init.GetBackPasswordActivity;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class GetBackPasswordPresenter implements GetBackPasswordContract.Presenter {

    /**
     * The screen that receives every result and progress update; the null checks in the callbacks
     * skip reporting when it is null.
     */
    private GetBackPasswordActivity activity;
    public GetBackPasswordPresenter(GetBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void getValidateCode(String phone) {
        // The network is checked before the phone, so an empty phone while offline shows the
        // network error rather than the empty-account error.
        if (NetUtil.isConnected(activity)) {
            if (MyCommonUtil.isEmpty(phone)) {
                activity.showSnackBar(activity.getString(R.string.error_account_empty));
                return;
            }
            if(activity==null){
                return;
            }
            activity.showProgress("正在获取验证码...");
            // Unlike the class presenters, the data is sent as form parameters rather than a JSON
            // body, with type "1" sent along with the phone.
            OkGo.<String>post("http://203.0.113.10:9012/macs_kindy/api/phoneMessage/sendMessageForPhone")
                    .tag(activity.getTagName())
                    .params("phone", phone)
                    .params("type","1")
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity!=null){
                                activity.stopProgress();
                                // The response string is passed to the activity as it is, after
                                // the progress indicator stops.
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
                    .params("phone",phone)
                    .execute(new MyCallback<String>(activity) {
                        // Success here means no account uses this phone, so recovery cannot
                        // continue and the user is told the phone is not registered.
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity!=null){
                                activity.showSnackBar("该手机未注册过");
                            }
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            if (activity!=null){
                                // the phone has an account, so its password can be reset
                                if(code==ResponseCode.RESULT_ACCOUNT_EXIST){
                                    activity.validatePhoneSuccess(phone);
                                }else {
                                    // Any other error code shows the server's message without
                                    // advancing the flow.
                                    activity.showSnackBar(errorMsg);
                                }
                            }
                        }
                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void validateValidateCode(String phone, String validateCode) {
        if (NetUtil.isConnected(activity)) {
            activity.showProgress();
            // The code is checked with type "1", the same type used when getValidateCode requested
            // it.
            OkGo.<String>post("http://203.0.113.10:9012/macs_kindy/api/phoneMessage/validateCodeForPhone")
                    .tag(activity.getTagName())
                    .params("type","1")
                    .params("phone", phone)
                    .params("code", validateCode)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity!=null){
                                // Only success is handled here; on success the activity moves on
                                // to the password step.
                                activity.validateVlidateCodeSuccess();
                            }
                        }
                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void getBackPassword(String phone, String password) {
        if (NetUtil.isConnected(activity)) {
            activity.showProgress("修改中");
            // The request carries only the phone and the new password; the code check in
            // validateValidateCode is a separate earlier request that this call does not repeat.
            OkGo.<String>post("http://203.0.113.10:9012/macs_kindy/api/parents/updatePasswordForPhone")
                    .tag(activity.getTagName())
                    .params("phone", phone)
                    .params("password", password)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity!=null){
                                activity.stopProgress();
                                activity.showShortToast("密码修改成功");
                                // After a successful change the activity closes itself, which ends
                                // the recovery flow.
                                activity.finishActivity();
                            }
                        }
                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }
}
