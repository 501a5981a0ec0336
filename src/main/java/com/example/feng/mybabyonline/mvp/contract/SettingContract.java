/*
 * The presenter covers the user's profile, head image, name, remember-password flag, logout and
 * update check. The view shows the user, the head image and the name, and it has an update hook.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.User;

public interface SettingContract {
    interface Presenter extends BasePresenter {
        void getData();

        void updateUserHeadImage(String userId);

        void updateUserHeadName(String name);

        void uploadUserHeadImage(String imagePath);

        void setIsRememberPassword(boolean flag);

        void logout();

        void checkUpdate();
    }


    interface View extends BaseView {
        void showInfo(User user);

        void showHeadImage(String userHeadiamge);

        void showName(String userName);

        void update();
    }
}
