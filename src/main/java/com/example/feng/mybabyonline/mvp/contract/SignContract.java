/*
 * Declares registration. The presenter checks the phone and the code, requests a code and signs
 * up, and the view gets each check's result and can show the code.
 */
package com.example.feng.mybabyonline.mvp.contract;

import android.support.annotation.Nullable;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;

public interface SignContract {
    interface Presenter extends BasePresenter {

        void validatePhone(String phone);

        void validateValidateCode(String phone, String validateCode);

        void getValidateCode(String phone);

        /**
         * Only phoneCode is marked Nullable, so callers may pass null for it but for none of the
         * other strings.
         */
        void sign(String phone, String realName, String password, String validateCode, int type, @Nullable String phoneCode);
    }

    interface View extends BaseView {
        void validatePhoneSuccess(String phone);

        void validateVlidateCodeSuccess();

        void showValidateCode(String validateCode);
    }

}
