/*
 * Assigns an AlbumListActivity's injected adapter, presenter and refresh manager, each taken from
 * a provider fixed at construction. create only forwards to the constructor. injectMembers rejects
 * a null activity and then fills all three fields in one call. The static inject methods each set
 * one field from a provider the caller supplies, with no null check.
 */
package com.example.feng.mybabyonline.ui.album;

import com.example.feng.mybabyonline.mvp.presenter.AlbumListPresenter;
import com.example.feng.mybabyonline.support.adapter.AlbumListAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumListActivity_MembersInjector implements MembersInjector<AlbumListActivity> {
    /**
     * Kept for the injector's lifetime and read only by injectMembers; the static methods use
     * their own provider arguments instead.
     */
    private final Provider<AlbumListAdapter> adapterProvider;
    private final Provider<AlbumListPresenter> presenterProvider;
    private final Provider<FRefreshManager> fRefreshManagerProvider;

    public AlbumListActivity_MembersInjector(Provider<AlbumListAdapter> adapterProvider, Provider<AlbumListPresenter> presenterProvider, Provider<FRefreshManager> fRefreshManagerProvider) {
        this.adapterProvider = adapterProvider;
        this.presenterProvider = presenterProvider;
        this.fRefreshManagerProvider = fRefreshManagerProvider;
    }

    public static MembersInjector<AlbumListActivity> create(Provider<AlbumListAdapter> adapterProvider, Provider<AlbumListPresenter> presenterProvider, Provider<FRefreshManager> fRefreshManagerProvider) {
        return new AlbumListActivity_MembersInjector(adapterProvider, presenterProvider, fRefreshManagerProvider);
    }

    @Override
    public void injectMembers(AlbumListActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call takes new values from the providers, so injecting the same activity twice
            // replaces all three fields with whatever the providers return at that time.
            instance.adapter = this.adapterProvider.get();
            instance.presenter = this.presenterProvider.get();
            instance.fRefreshManager = this.fRefreshManagerProvider.get();
        }
    }

    public static void injectAdapter(AlbumListActivity instance, Provider<AlbumListAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }

    public static void injectPresenter(AlbumListActivity instance, Provider<AlbumListPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectFRefreshManager(AlbumListActivity instance, Provider<FRefreshManager> fRefreshManagerProvider) {
        instance.fRefreshManager = fRefreshManagerProvider.get();
    }
}
