/*
 * Fills the presenter field of a MessageSendActivity from a Provider of MessageSendPresenter.
 */
package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.presenter.MessageSendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageSendActivity_MembersInjector implements MembersInjector<MessageSendActivity> {
    private final Provider<MessageSendPresenter> presenterProvider;

    public MessageSendActivity_MembersInjector(Provider<MessageSendPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MessageSendActivity> create(
            Provider<MessageSendPresenter> presenterProvider) {
        return new MessageSendActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MessageSendActivity instance) {
        // A null activity is rejected with a NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Sets only the presenter field and does no null check on instance.
     */
    public static void injectPresenter(
            MessageSendActivity instance, Provider<MessageSendPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
