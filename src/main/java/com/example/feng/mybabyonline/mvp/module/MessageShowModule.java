/*
 * Provides the message-display activity with a presenter, a message list adapter, a
 * person-selection adapter and a refresh manager. The activity and refresh layout come in through
 * the constructor. The activity is passed to the presenter and the message adapter, and is also
 * the context for the refresh manager and its divider color.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.mvp.presenter.MessageShowPresenter;
import com.example.feng.mybabyonline.support.adapter.MessageShowAdapter;
import com.example.feng.mybabyonline.support.adapter.SelectPersonAdapter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.MessageShowActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Provides;

/**
 * 该module 服务于 消息展示 的activity组件
 */

@dagger.Module
public class MessageShowModule {
    private MessageShowActivity activity;
    private FRefreshLayout fRefreshLayout;

    @PerActivity
    public MessageShowModule(MessageShowActivity activity, FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        this.fRefreshLayout = fRefreshLayout;
    }

    @PerActivity
    @Provides
    public MessageShowPresenter provideMessageShowPresenter(){
        return new MessageShowPresenter(activity);
    }

    @PerActivity
    @Provides
    public MessageShowAdapter provideMessageShowAdapter(){
        return new MessageShowAdapter(activity);
    }

    @PerActivity
    @Provides
    public SelectPersonAdapter provideSelectPersonAdapter(){
        // Unlike the other objects here, this adapter takes no constructor arguments.
        return new SelectPersonAdapter();
    }

    @PerActivity
    @Provides
    public FRefreshManager provideFRefreshManager(MessageShowPresenter presenter, MessageShowAdapter adapter){
        // The builder chain sets only a divider, passing 10 where the message-box modules pass 1,
        // and attaches no refresh or load-more listener.
        return new FRefreshManager(activity,adapter,fRefreshLayout)
                .dividerDecoration(
                        activity.getResources().getColor(R.color.gray),10,0,0)
                .build();
    }
}
