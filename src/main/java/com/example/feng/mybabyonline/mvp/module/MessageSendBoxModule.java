/*
 * Assembles the send-box list: a message presenter for the supplied view, a message adapter, and a
 * refresh manager over the adapter and the supplied refresh layout, set up the same way as the
 * receive box. Both constructor arguments are stored and read later by the provider methods. The
 * refresh manager receives the already-resolved presenter and adapter, and routes pull-to-refresh
 * to getData(true) and load-more to getData(false).
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.mvp.contract.MessageContract;
import com.example.feng.mybabyonline.mvp.presenter.MessagePresenter;
import com.example.feng.mybabyonline.support.adapter.MessageAdapter;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Provides;

/**
 * 本moudule服务于发件箱F2
 */

@dagger.Module
public class MessageSendBoxModule {
    private MessageContract.View viewUI;
    private FRefreshLayout fRefreshLayout;

    @PerFragment
    public MessageSendBoxModule(MessageContract.View viewUI, FRefreshLayout fRefreshLayout) {
        this.viewUI = viewUI;
        this.fRefreshLayout=fRefreshLayout;
    }

    @PerFragment
    @Provides
    public MessageContract.Presenter provideMessagePresenter(){
        // Passing 0 to both the presenter and the adapter is the only difference from the
        // receive-box module, which uses 1.
        return new MessagePresenter(0,viewUI);
    }

    @PerFragment
    @Provides
    public MessageAdapter provideMessageAdapter(){
        return new MessageAdapter(0);
    }

    @PerFragment
    @Provides
    public FRefreshManager provideFRefreshManager(final MessageContract.Presenter presenter,MessageAdapter adapter){
         // The divider color is read from the application's resources each time a manager is
         // built.
         return new FRefreshManager(Fapp.application,adapter,fRefreshLayout)
                .dividerDecoration(
                        Fapp.application.getResources().getColor(R.color.gray),1,0,0)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        presenter.getData(true);
                    }
                })
                .setOnLoadMoreListener(new OnBaseListener.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        presenter.getData(false);
                    }
                })
                .build();
    }


}
