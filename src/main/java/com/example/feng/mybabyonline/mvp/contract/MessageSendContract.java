/*
 * Pairs a presenter that sends one content and title to a list of teachers with a view that is
 * told on success and handed a list of MessageInfo.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.MessageInfo;
import com.example.feng.mybabyonline.bean.TeacherInfo;

import java.util.List;

public interface MessageSendContract {
    interface Presenter extends BasePresenter {
        void reply(String content, String title, List<TeacherInfo> teacherInfoList);
    }


    interface View extends BaseView {
        void replySuccess();

        void getDataSuccess(List<MessageInfo> messageInfoList);
    }
}
