/*
 * Pairs a presenter that lists schools by an area name string and handles a pick by school and
 * index with a view for the list or an error.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.SchoolInfo;

import java.util.List;

public interface SchoolListContract {
    interface Presenter extends BasePresenter {
        void getData(String areaName);

        void selectClick(SchoolInfo schoolInfo, int position);
    }


    interface View extends BaseView {
        void refreshSuccess(List<SchoolInfo> schoolInfoList);

        void refreshFaild(String msg);
    }
}
