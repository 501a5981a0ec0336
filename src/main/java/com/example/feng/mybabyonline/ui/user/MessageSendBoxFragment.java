/*
 * Lists messages in a refreshable list and lets the user open or delete them, with data loaded
 * through MessageContract.Presenter. initData wires the item clicks: opening a message marks it
 * read and shows it in MessageShowActivity with replies disabled, while deleting asks for
 * confirmation before calling the presenter. The presenter reports back through the refresh,
 * load-more, read and delete callbacks, which update the injected MessageAdapter and end the
 * progress indicators.
 */
package com.example.feng.mybabyonline.ui.user;

import android.os.Bundle;

import butterknife.BindView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.MessageInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerMessageSendBoxComponent;
import com.example.feng.mybabyonline.mvp.contract.MessageContract;
import com.example.feng.mybabyonline.mvp.module.MessageSendBoxModule;
import com.example.feng.mybabyonline.support.adapter.MessageAdapter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.List;

import javax.inject.Inject;

public class MessageSendBoxFragment extends BaseFragment implements MessageContract.View {

    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;

    @Inject
    MessageContract.Presenter presenter;
    @Inject
    MessageAdapter adapter;
    @Inject
    FRefreshManager fRefreshManager;

    public MessageSendBoxFragment() {
    }

    @Override
    protected int initView() {
        return R.layout.fragment_messagebox;
    }

    @Override
    protected void initData() {
        adapter.setOnItemClick(new MessageAdapter.OnItemClick() {
            @Override
            public void onItemClick(MessageInfo data, int position) {
                // Marks the message read through the presenter, then opens MessageShowActivity
                // with isReplyEnable set to false, so that screen hides its reply bar.
                presenter.read(data, position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("isReplyEnable", false);
                bundle.putSerializable("messageInfo", data);
                openActivity(MessageShowActivity.class, bundle);
            }

            @Override
            public void onDeleteClick(MessageInfo data, int position) {
                // Deletion happens only from the confirm button; dismissing the dialog does
                // nothing. The captured position later comes back through deleteSuccess, which
                // uses it to remove the row.
                new ShowDialogUtil(getActivity()).showDialog("您确定要删除？", new OnDialogSelectListener.OnDissmissListener() {
                    @Override
                    public void onDissmissListener() {

                    }
                }, new OnDialogSelectListener.OnSubmitListener() {
                    @Override
                    public void onSubmitListener() {
                        presenter.delete(data, position);
                    }
                });
            }
        });

        // Both the screen-level progress and the layout's progress view are shown before the first
        // load. refreshSuccess and refreshFaild call stopProgress once that load ends.
        showProgress();
        frefreshLayout.showProgressView();
        //初始化获取数据的接口
        presenter.initData();
    }

    @Override
    protected void setupInjector() {
        //Dagger2注入
        DaggerMessageSendBoxComponent.builder().
                messageSendBoxModule(new MessageSendBoxModule(this, frefreshLayout)).
                build().
                inject(this);
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    @Override
    public void refreshSuccess(List<MessageInfo> messageList) {
        try {
            // Ends the progress and the pull-to-refresh state, then replaces the whole list with
            // the new page.
            stopProgress();
            fRefreshManager.refreshComplete();
            adapter.setNewData(messageList);
        } catch (Exception e) {
            LogUtil.e("MessageControlActivity.java", "refreshSuccess(行数：104)-->>[messageList]" + e);
        }
    }

    @Override
    public void loadMoreSuccess(List<MessageInfo> messageList) {
        try {
            // An empty page marks the list as having no more data before appending.
            if (MyCommonUtil.isEmpty(messageList)) {
                adapter.showLoadMoreNone();
            }
            adapter.addData(messageList);
        } catch (Exception e) {
            LogUtil.e("MessageControlActivity.java", "refreshSuccess(行数：104)-->>[messageList]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            stopProgress();
            showSnackBar(error);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("MessageControlActivity.java", "refreshFaild(行数：116)-->>[error]" + e);
        }
    }

    @Override
    public void loadMoreFaild(String error) {
        try {
            // Unlike refreshFaild, this does not call stopProgress.
            showSnackBar(error);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("MessageControlActivity.java", "loadMoreFaild(行数：127)-->>[error]" + e);
        }
    }

    @Override
    public void readSuccess(MessageInfo messageInfo, int position) {

    }

    @Override
    public void deleteSuccess(MessageInfo messageInfo, int position) {
        stopProgress();
        // Removes the row at the position captured when delete was clicked; the message object
        // itself is not used here.
        adapter.remove(position);
    }

}
