/*
 * Dagger module for the class member fragment, which shows members in a grid. It provides a
 * presenter and an adapter built from the captured fragment, and a grid layout manager built from
 * the fragment's activity. A refresh manager then combines all three with the fragment's refresh
 * layout and spacing of 5, each under the per-fragment scope. Pull-to-refresh calls
 * presenter.getData().
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.mvp.presenter.ClassMemberPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassMemberAdapter;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.classes.ClassMemberFragment;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManagerCopy;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Provides;

@dagger.Module
public class ClassMemberModule {

    /**
     * Shared by the presenter and adapter providers and used to reach the host activity.
     */
    private ClassMemberFragment fragment;
    private FRefreshLayout fRefreshLayout;

    @PerFragment
    public ClassMemberModule(ClassMemberFragment fragment, FRefreshLayout fRefreshLayout) {
        this.fragment = fragment;
        this.fRefreshLayout = fRefreshLayout;
    }

    @Provides
    @PerFragment
    public ClassMemberPresenter provideClassMemberPresenter() {
        return new ClassMemberPresenter(fragment);
    }

    @Provides
    @PerFragment
    public ClassMemberAdapter provideClassMemberAdapter() {
        return new ClassMemberAdapter(fragment);
    }

    @Provides
    @PerFragment
    public MyGridLayoutManagerCopy provideMyGridLayoutManagerCopy() {
        // getActivity() is read when this is provided, and a fragment not attached to an activity
        // returns null there, so injection must happen while it is attached. The 5 is passed
        // unchanged.
        return new MyGridLayoutManagerCopy(fragment.getActivity(), 5);
    }

    @Provides
    @PerFragment
    public FRefreshManager provideFRefreshManager(final ClassMemberPresenter presenter, final ClassMemberAdapter adapter, MyGridLayoutManagerCopy myGridLayoutManager) {
        // The injected grid layout manager is set before the spacing decoration and listener, and
        // build() ends the chain.
        return new FRefreshManager(Fapp.application, adapter, fRefreshLayout)
                .setLayoutManager(myGridLayoutManager)
                .spaceDecoration(5)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // No load-more listener is set, so a pull is the only trigger for
                        // reloading.
                        presenter.getData();
                    }
                })
                .build();
    }
}
