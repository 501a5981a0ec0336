/*
 * Pairs a presenter that logs in with phone, password and code and offers other entry points with
 * a view that takes a code string and a phone and password pair to display.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;

public interface LoginContract {
    interface Presenter extends BasePresenter {
        void login(String phone, String password, String validateCode);

        void loadSign();

        void loadForgetPassword();

        void getDefaultBaby();
    }


    interface View extends BaseView {
        void changeCodeViewStatus(String code);

        void show(String phone, String password);
    }
}
