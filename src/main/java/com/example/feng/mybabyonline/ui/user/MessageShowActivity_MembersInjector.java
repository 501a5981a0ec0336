/*
 * Sets the presenter, adapter and refresh manager fields of a MessageShowActivity from three
 * Providers. injectMembers rejects a null activity with a NullPointerException, then fills the
 * fields in the order presenter, adapter, refresh manager. Each static inject method sets one
 * field and skips the null check.
 */
package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.presenter.MessageShowPresenter;
import com.example.feng.mybabyonline.support.adapter.MessageShowAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageShowActivity_MembersInjector implements MembersInjector<MessageShowActivity> {
    private final Provider<MessageShowPresenter> presenterProvider;

    private final Provider<MessageShowAdapter> adapterProvider;

    private final Provider<FRefreshManager> fRefreshManagerProvider;

    /**
     * The three providers are kept for the life of this injector; nothing is fetched until
     * injectMembers or a static inject method runs.
     */
    public MessageShowActivity_MembersInjector(
            Provider<MessageShowPresenter> presenterProvider,
            Provider<MessageShowAdapter> adapterProvider,
            Provider<FRefreshManager> fRefreshManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
        this.fRefreshManagerProvider = fRefreshManagerProvider;
    }

    /**
     * Static factory that just calls the constructor.
     */
    public static MembersInjector<MessageShowActivity> create(
            Provider<MessageShowPresenter> presenterProvider,
            Provider<MessageShowAdapter> adapterProvider,
            Provider<FRefreshManager> fRefreshManagerProvider) {
        return new MessageShowActivity_MembersInjector(
                presenterProvider, adapterProvider, fRefreshManagerProvider);
    }

    @Override
    public void injectMembers(MessageShowActivity instance) {
        // The null check comes first, so a null activity gets no field assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets one get call per injection.
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
        instance.fRefreshManager = fRefreshManagerProvider.get();
    }

    /**
     * These static helpers assign only the field named in their method name, reading from the
     * given provider.
     */
    public static void injectPresenter(
            MessageShowActivity instance, Provider<MessageShowPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectAdapter(
            MessageShowActivity instance, Provider<MessageShowAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }

    public static void injectFRefreshManager(
            MessageShowActivity instance, Provider<FRefreshManager> fRefreshManagerProvider) {
        instance.fRefreshManager = fRefreshManagerProvider.get();
    }
}
