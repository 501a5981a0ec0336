/*
 * Keeps the message-sending activity it is given and provides a presenter constructed around it.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.MessageSendPresenter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.MessageSendActivity;

import dagger.Provides;

/**
 * 该module 服务于 发送信息的activity组件
 */

@dagger.Module
public class MessageSendModule {
    private MessageSendActivity activity;

    @PerActivity
    public MessageSendModule(MessageSendActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public MessageSendPresenter provideMessageSendPresenter(){
        // Each call builds a new presenter on the same stored activity, so the activity must be
        // handed to the constructor before anything is injected.
        return new MessageSendPresenter(activity);
    }
}
