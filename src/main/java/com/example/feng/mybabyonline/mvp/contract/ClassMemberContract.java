/*
 * Declares the class member screen's presenter and view. The view receives the ClassInfo together
 * with its member list, and delete results carry back the member and its index.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.ClassMemberInfo;

import java.util.List;

public interface ClassMemberContract {
    interface Presenter extends BasePresenter {
        void getData();

        void getClassId(BabyInfo babyInfo);

        void deleteClick(ClassMemberInfo memberInfo, int position);
    }


    interface View extends BaseView {
        void refreshSuccess(ClassInfo classInfo, List<ClassMemberInfo> classMemberInfoList);

        void refreshFaild(String msg);

        void deleteSuccess(ClassMemberInfo memberInfo, int position);
    }
}
