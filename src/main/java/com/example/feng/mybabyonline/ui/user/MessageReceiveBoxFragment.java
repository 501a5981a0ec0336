/*
 * Shows received messages in a refreshable list. Dagger supplies the presenter, the MessageAdapter
 * and the FRefreshManager through a module built from this fragment and its refresh layout.
 * initData sets up item callbacks, shows progress and asks the presenter to load. The presenter
 * then reports back through the MessageContract.View methods. Those methods end the refresh, fill
 * or extend the adapter, or remove a deleted row, and each one except deleteSuccess catches and
 * logs any exception.
 */
package com.example.feng.mybabyonline.ui.user;

import android.os.Bundle;

import butterknife.BindView;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.MessageInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerMessageReceiveBoxComponent;
import com.example.feng.mybabyonline.mvp.contract.MessageContract;
import com.example.feng.mybabyonline.mvp.module.MessageReceiveBoxModule;
import com.example.feng.mybabyonline.support.adapter.MessageAdapter;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 收件箱：下拉刷新、分页加载，点开标记已读并可以回复，删除需确认
 */
public class MessageReceiveBoxFragment extends BaseFragment implements MessageContract.View {

    /**
     * Passed to the module during injection and put into a progress state in initData.
     */
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;

    @Inject
    MessageContract.Presenter presenter;
    @Inject
    MessageAdapter adapter;
    @Inject
    FRefreshManager fRefreshManager;

    /**
     * Public no-argument constructor so the framework can recreate the fragment;
     * MessageControlActivity also builds it this way.
     */
    public MessageReceiveBoxFragment() {
    }

    @Override
    protected int initView() {
        return R.layout.fragment_messagebox;
    }

    @Override
    protected void initData() {
        // One listener handles both opening and deleting; the position passed in is the adapter
        // row that was clicked.
        adapter.setOnItemClick(new MessageAdapter.OnItemClick() {
            @Override
            public void onItemClick(MessageInfo data, int position) {
                // Read is requested before opening, so the message is marked read even if the user
                // goes straight back.
                presenter.read(data, position);

                Bundle bundle = new Bundle();
                // 收到的邮件可以回复
                bundle.putBoolean("isReplyEnable", true);
                // MessageShowActivity gets the whole MessageInfo, so no second load is needed to
                // show it.
                bundle.putSerializable("messageInfo", data);
                openActivity(MessageShowActivity.class, bundle);
            }

            @Override
            public void onDeleteClick(MessageInfo data, int position) {
                // Closing the dialog does nothing; only the confirm button deletes.
                new ShowDialogUtil(getActivity()).showDialog("您确定要删除？", new OnDialogSelectListener.OnDissmissListener() {
                    @Override
                    public void onDissmissListener() {

                    }
                }, new OnDialogSelectListener.OnSubmitListener() {
                    @Override
                    public void onSubmitListener() {
                        // The click-time position goes to the presenter and comes back in
                        // deleteSuccess to pick the row to remove.
                        presenter.delete(data, position);
                    }
                });
            }
        });

        // Both progress displays start before loading and are stopped by refreshSuccess or
        // refreshFaild.
        showProgress();
        frefreshLayout.showProgressView();
        //初始化获取数据的接口
        presenter.initData();
    }

    @Override
    protected void setupInjector() {
        //Dagger2注入
        DaggerMessageReceiveBoxComponent.builder().
                messageReceiveBoxModule(new MessageReceiveBoxModule(this, frefreshLayout)).
                build().
                inject(this);
    }

    @Override
    protected boolean initIsWithViewPager() {
        return false;
    }

    @Override
    public void refreshSuccess(List<MessageInfo> messageList) {
        // Callbacks may arrive when the fragment's views are gone; any exception is logged instead
        // of crashing.
        try {
            stopProgress();
            fRefreshManager.refreshComplete();
            // A refresh replaces the list, so rows from earlier pages are dropped.
            adapter.setNewData(messageList);
        } catch (Exception e) {
            LogUtil.e("MessageReceiveBoxFragment.java", "refreshSuccess(行数：104)-->>[messageList]" + e);
        }
    }

    @Override
    public void loadMoreSuccess(List<MessageInfo> messageList) {
        try {
            // An empty or null page shows the no-more footer, and the empty result is still passed
            // to addData.
            if (MyCommonUtil.isEmpty(messageList)) {
                adapter.showLoadMoreNone();
            }
            adapter.addData(messageList);
        } catch (Exception e) {
            LogUtil.e("MessageReceiveBoxFragment.java", "refreshSuccess(行数：104)-->>[messageList]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {
        try {
            // On a failed first load or refresh, the spinner stops and the error shows as a
            // snackbar.
            stopProgress();
            showSnackBar(error);
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("MessageReceiveBoxFragment.java", "refreshFaild(行数：116)-->>[error]" + e);
        }
    }

    @Override
    public void loadMoreFaild(String error) {
        try {
            showSnackBar(error);
            // The full-screen progress is not stopped here, because only refresh callbacks start
            // or stop it.
            fRefreshManager.refreshComplete();
        } catch (Exception e) {
            LogUtil.e("MessageReceiveBoxFragment.java", "loadMoreFaild(行数：127)-->>[error]" + e);
        }
    }

    @Override
    public void readSuccess(MessageInfo messageInfo, int position) {

    }

    @Override
    public void deleteSuccess(MessageInfo messageInfo, int position) {
        // Removes by the position from the delete click, so it assumes the list has not shifted
        // since then.
        stopProgress();
        adapter.remove(position);
    }

}
