/*
 * Fills an AlbumFragment's adapter, presenter and refresh-manager fields from three providers kept
 * since construction. create only forwards to the constructor. injectMembers takes one value from
 * each provider on every call, while the three static methods each set one field from a provider
 * the caller passes in. Nothing is cached here, so whether two injections share objects depends on
 * the providers.
 */
package com.example.feng.mybabyonline.ui.album;

import com.example.feng.mybabyonline.mvp.presenter.AlbumPresenter;
import com.example.feng.mybabyonline.support.adapter.AlbumAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumFragment_MembersInjector implements MembersInjector<AlbumFragment> {
    private final Provider<AlbumAdapter> adapterProvider;
    private final Provider<AlbumPresenter> presenterProvider;
    private final Provider<FRefreshManager> fRefreshManagerProvider;

    public AlbumFragment_MembersInjector(Provider<AlbumAdapter> adapterProvider, Provider<AlbumPresenter> presenterProvider, Provider<FRefreshManager> fRefreshManagerProvider) {
        this.adapterProvider = adapterProvider;
        this.presenterProvider = presenterProvider;
        this.fRefreshManagerProvider = fRefreshManagerProvider;
    }

    public static MembersInjector<AlbumFragment> create(Provider<AlbumAdapter> adapterProvider, Provider<AlbumPresenter> presenterProvider, Provider<FRefreshManager> fRefreshManagerProvider) {
        return new AlbumFragment_MembersInjector(adapterProvider, presenterProvider, fRefreshManagerProvider);
    }

    @Override
    public void injectMembers(AlbumFragment instance) {
        // A null target fails with NullPointerException before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are set in adapter, presenter, refresh-manager order, so a provider that
            // throws leaves the fields after it unset.
            instance.adapter = this.adapterProvider.get();
            instance.presenter = this.presenterProvider.get();
            instance.fRefreshManager = this.fRefreshManagerProvider.get();
        }
    }

    /**
     * These single-field setters have no null check, so a null instance fails on the field write
     * instead.
     */
    public static void injectAdapter(AlbumFragment instance, Provider<AlbumAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }

    public static void injectPresenter(AlbumFragment instance, Provider<AlbumPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectFRefreshManager(AlbumFragment instance, Provider<FRefreshManager> fRefreshManagerProvider) {
        instance.fRefreshManager = fRefreshManagerProvider.get();
    }
}
