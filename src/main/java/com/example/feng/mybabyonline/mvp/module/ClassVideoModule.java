/*
 * Supplies one class-video screen with a presenter and adapter built from the fragment, plus a
 * grid layout manager. It also builds a refresh manager that combines these over the refresh
 * layout given to the constructor. Only pull-to-refresh is wired, and it calls the presenter's
 * getData with no argument. No load-more listener is set.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.mvp.presenter.ClassVideoPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassVideoAdapter;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.classes.ClassVideoFragment;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Provides;

@dagger.Module
public class ClassVideoModule {
    private ClassVideoFragment fragment;
    private FRefreshLayout fRefreshLayout;

    @PerFragment
    public ClassVideoModule(ClassVideoFragment fragment, FRefreshLayout fRefreshLayout) {
        this.fragment = fragment;
        this.fRefreshLayout = fRefreshLayout;
    }

    @PerFragment
    @Provides
    public ClassVideoPresenter provideClassVideoPresenter(){
        return new ClassVideoPresenter(fragment);
    }

    @PerFragment
    @Provides
    public ClassVideoAdapter provideClassVideoAdapter(){
        return new ClassVideoAdapter(fragment);
    }

    @PerFragment
    @Provides
    public MyGridLayoutManager provideMyGridLayoutManager(){
        // Built with the application object, not the fragment, so the layout manager keeps no
        // reference to the fragment.
        return new MyGridLayoutManager(Fapp.application,1);
    }

    @PerFragment
    @Provides
    public FRefreshManager provideFRefreshManager(final ClassVideoPresenter presenter, final ClassVideoAdapter adapter, MyGridLayoutManager myGridLayoutManager){
        // The layout manager comes in as a parameter from its own provide method instead of being
        // created here. The refresh listener captures this exact presenter. Showing the empty view
        // is switched off before build().
        return new FRefreshManager(Fapp.application,adapter,fRefreshLayout).setLayoutManager(myGridLayoutManager).spaceDecoration(3).setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData();
            }
        }).setIsShowEmptyEnable(false).build();
    }
}
