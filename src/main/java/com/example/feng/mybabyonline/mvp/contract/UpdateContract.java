/*
 * Pairs a presenter that fetches a baby by long id, updates its fields and uploads a head image
 * with a view that receives the fetched BabyInfo and the upload result.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.BabyInfo;

public interface UpdateContract {
    interface Presenter extends BasePresenter {
        void getBabyInfo(long babyId);

        /**
         * Takes both the separate field values and a BabyInfo, plus an int type whose meaning this
         * contract does not fix.
         */
        void updateBaby(String name, String nickName, int sex, String birthday, String height, String weight, int classId, String headImages, int type, BabyInfo babyInfo);

        void uploadBabyHeadImage(String imagePath);
    }

    interface View extends BaseView {
        void getBabyInfoSuccess(BabyInfo babyInfo);

        void uploadSuccess(String headImage);
    }
}
