/*
 * The presenter covers the phone check, the code request, the code check and the new password. The
 * view gets the outcome of each check and can show the code.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;

public interface GetBackPasswordContract {
    interface Presenter extends BasePresenter {
        void validatePhone(String phone);

        void validateValidateCode(String phone, String validateCode);

        void getValidateCode(String phone);

        void getBackPassword(String phone, String password);
    }


    interface View extends BaseView {
        void validatePhoneSuccess(String validateCode);

        void validateVlidateCodeSuccess();

        void showValidateCode(String validateCode);
    }
}
