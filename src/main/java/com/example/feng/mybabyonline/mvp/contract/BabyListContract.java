/*
 * Declares the baby list screen's presenter and view. The presenter loads, adds, deletes and
 * switches babies, and the view receives the list and the result for each item.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ParentRelationtBean;

import java.util.List;

public interface BabyListContract {
    interface Presenter extends BasePresenter {
        void getData();

        void loadAddBaby();

        void deleteBaby(BabyInfo babyInfo, int position);

        void changeBaby(BabyInfo babyInfo, int position);
    }


    interface View extends BaseView {
        /**
         * The list holds ParentRelationtBean rather than BabyInfo, while delete and change results
         * are reported as a BabyInfo with its index.
         */
        void refreshSuccess(List<ParentRelationtBean> parentRelationtBeanList);

        void refreshFaild(String msg);

        void deleteSuccess(BabyInfo babyInfo, int position);

        void changeSuccess(BabyInfo babyInfo, int position);
    }
}
