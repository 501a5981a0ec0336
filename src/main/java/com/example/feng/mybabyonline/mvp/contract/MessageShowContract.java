/*
 * Follows the mailbox contract but without paging: getData takes no flag and the view gets a
 * single list. Read and delete still return the same message and index.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.MessageInfo;

import java.util.List;

public interface MessageShowContract {
    interface Presenter extends BasePresenter {
        void getData();

        void read(MessageInfo messageInfo, int position);

        void delete(MessageInfo messageInfo, int position);

    }


    interface View extends BaseView {
        void getDataSuccess(List<MessageInfo> messageInfoList);

        void readSuccess(MessageInfo messageInfo, int position);

        void deleteSuccess(MessageInfo messageInfo, int position);
    }
}
