/*
 * Builds the receive-box list for injection: a message presenter bound to the given view, a
 * message adapter, and a refresh manager that wraps the adapter and the passed-in refresh layout.
 * The view and layout come in through the constructor and are only read later by the provider
 * methods. The refresh manager needs the presenter and adapter, so those are resolved first and
 * handed in. Pull-to-refresh and load-more both end in presenter.getData.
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
 * 包含一个接收箱fragment和一个发出箱fragment——F0
 * 该module为接收箱F1提供所需
 */

@dagger.Module
public class MessageReceiveBoxModule {
    private MessageContract.View viewUI;
    private FRefreshLayout fRefreshLayout;

    @PerFragment
    public MessageReceiveBoxModule(MessageContract.View viewUI, FRefreshLayout fRefreshLayout) {
        this.viewUI = viewUI;
        this.fRefreshLayout=fRefreshLayout;
    }

    @PerFragment
    @Provides
    public MessageContract.Presenter provideMessagePresenter(){
        // The value 1 here and in the adapter below sets this module apart from the send-box
        // module, which passes 0 to both.
        return new MessagePresenter(1,viewUI);
    }

    @PerFragment
    @Provides
    public MessageAdapter provideMessageAdapter(){
        return new MessageAdapter(1);
    }

    @PerFragment
    @Provides
    public FRefreshManager provideFRefreshManager(final MessageContract.Presenter presenter, MessageAdapter adapter){
         // The application, not the fragment, is the context here; the presenter parameter is
         // final so the anonymous listeners can capture it.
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
