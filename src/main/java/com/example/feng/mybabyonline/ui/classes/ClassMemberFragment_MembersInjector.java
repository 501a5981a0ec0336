/*
 * Fills the four @Inject fields of ClassMemberFragment from Dagger providers. A component builds
 * it through create with one Provider per field, then calls injectMembers on the fragment; the
 * static inject methods each set a single field from the Provider passed in. Every assignment
 * calls get() on its provider at that moment, so whether the fragment receives a shared or a fresh
 * object is decided by the provider, not here.
 */
package com.example.feng.mybabyonline.ui.classes;

import com.example.feng.mybabyonline.mvp.presenter.ClassMemberPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassMemberAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManagerCopy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassMemberFragment_MembersInjector implements MembersInjector<ClassMemberFragment> {
    /**
     * Providers are held rather than objects, so nothing is obtained until an inject method runs.
     */
    private final Provider<ClassMemberAdapter> adapterProvider;

    private final Provider<ClassMemberPresenter> presenterProvider;

    private final Provider<MyGridLayoutManagerCopy> myGridLayoutManagerProvider;

    private final Provider<FRefreshManager> fRefreshManagerProvider;

    public ClassMemberFragment_MembersInjector(
            Provider<ClassMemberAdapter> adapterProvider,
            Provider<ClassMemberPresenter> presenterProvider,
            Provider<MyGridLayoutManagerCopy> myGridLayoutManagerProvider,
            Provider<FRefreshManager> fRefreshManagerProvider) {
        this.adapterProvider = adapterProvider;
        this.presenterProvider = presenterProvider;
        this.myGridLayoutManagerProvider = myGridLayoutManagerProvider;
        this.fRefreshManagerProvider = fRefreshManagerProvider;
    }

    public static MembersInjector<ClassMemberFragment> create(
            Provider<ClassMemberAdapter> adapterProvider,
            Provider<ClassMemberPresenter> presenterProvider,
            Provider<MyGridLayoutManagerCopy> myGridLayoutManagerProvider,
            Provider<FRefreshManager> fRefreshManagerProvider) {
        return new ClassMemberFragment_MembersInjector(
                adapterProvider, presenterProvider, myGridLayoutManagerProvider, fRefreshManagerProvider);
    }

    @Override
    public void injectMembers(ClassMemberFragment instance) {
        // A null fragment fails at once with a NullPointerException, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order; if a provider throws, the fields after it stay
        // unset.
        instance.adapter = adapterProvider.get();
        instance.presenter = presenterProvider.get();
        instance.myGridLayoutManager = myGridLayoutManagerProvider.get();
        instance.fRefreshManager = fRefreshManagerProvider.get();
    }

    /**
     * Sets only the adapter field; unlike injectMembers, the instance is not checked for null
     * here.
     */
    public static void injectAdapter(
            ClassMemberFragment instance, Provider<ClassMemberAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }

    public static void injectPresenter(
            ClassMemberFragment instance, Provider<ClassMemberPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectMyGridLayoutManager(
            ClassMemberFragment instance, Provider<MyGridLayoutManagerCopy> myGridLayoutManagerProvider) {
        instance.myGridLayoutManager = myGridLayoutManagerProvider.get();
    }

    public static void injectFRefreshManager(
            ClassMemberFragment instance, Provider<FRefreshManager> fRefreshManagerProvider) {
        instance.fRefreshManager = fRefreshManagerProvider.get();
    }
}
