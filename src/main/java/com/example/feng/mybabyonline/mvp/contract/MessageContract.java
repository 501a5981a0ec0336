/*
 * Declares the mailbox screen's presenter and view. The presenter pages messages and marks one
 * read or deletes it. The view gets list results and per-message outcomes with the index that was
 * passed in, so each outcome maps back to the message it concerns.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.MessageInfo;

import java.util.List;

public interface MessageContract {
    interface Presenter extends BasePresenter {
        void getData(boolean isRefresh);

        void read(MessageInfo messageInfo, int position);

        void delete(MessageInfo messageInfo, int position);
    }


    interface View extends BaseView {
        void refreshSuccess(List<MessageInfo> messageInfoList);

        void refreshFaild(String msg);

        void loadMoreSuccess(List<MessageInfo> messageInfoList);

        void loadMoreFaild(String msg);

        void readSuccess(MessageInfo messageInfo, int position);

        void deleteSuccess(MessageInfo messageInfo, int position);
    }
}
