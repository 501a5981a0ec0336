/*
 * Declares the user page's presenter and view. The presenter loads data, opens other screens and
 * handles the head image and name. Its lookups chain by type: getClassId takes a BabyInfo,
 * getClassInfo takes a class id String and getSchoolInfo takes a ClassInfo.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.User;

public interface UserContract {
    interface Presenter extends BasePresenter {
        void getData();

        void loadBabyControl();

        void loadSchoolControl();

        void loadSetting();

        void loadMailbox();

        void uploadUserHeadImage(String imagePath);

        void updateUserHeadImage(String userId);

        void updateUserHeadName(String name);

        void getClassId(BabyInfo babyInfo);

        void getClassInfo(String classId);

        void getSchoolInfo(ClassInfo classInfo);
    }


    interface View extends BaseView {
        void showInfo(User user);

        void showHeadImage(String userHeadiamge);

        void showName(String userName);

        /**
         * Takes no data, unlike the list contracts, so the values shown arrive through showInfo,
         * showHeadImage and showName.
         */
        void refreshSuccess();

        void refreshFaild(String msg);
    }
}
