/*
 * Pairs a presenter that creates a baby record, looks up the default baby and uploads a head image
 * with a view that is told when that upload succeeds.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;

public interface AddBabyContract {
    interface Presenter extends BasePresenter {
        void addBaby(String name, String nickName, int sex, String birthday, String height, String weight, int classId);

        void getDefaultBaby();

        void uploadBabyHeadImage(String imagePath);
    }


    interface View extends BaseView {
        void uploadSuccess(String headImage);
    }
}
