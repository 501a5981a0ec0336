/*
 * Only a presenter is declared, taking the class, the school and a relationship string. No view
 * interface belongs to this contract.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.SchoolInfo;

public interface JoinClassContract {
    interface Presenter extends BasePresenter {
        void joinClass(ClassInfo classInfo, SchoolInfo schoolInfo, String relationship);
    }
}
