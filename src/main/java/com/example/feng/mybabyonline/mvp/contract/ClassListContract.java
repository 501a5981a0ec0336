/*
 * Pairs a presenter that loads the classes of one school, keyed by a String school id, and handles
 * a class pick with a view for the resulting list or an error message.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.SchoolInfo;

import java.util.List;

public interface ClassListContract {
    interface Presenter extends BasePresenter {
        void getData(String schoolId);

        void selectClick(SchoolInfo schoolInfo, ClassInfo classInfo, int familyCount);
    }


    interface View extends BaseView {
        void refreshSuccess(List<ClassInfo> classInfoList);

        void refreshFaild(String msg);
    }


}
