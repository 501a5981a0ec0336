/*
 * Supplies a user fragment's presenter, a list adapter and a refresh manager that binds the
 * adapter to the refresh layout given to the constructor. The presenter is built from the fragment
 * and the adapter takes no arguments. Dagger feeds both into provideFRefreshManager, whose refresh
 * callback reloads through the presenter.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.mvp.presenter.UserPresenter;
import com.example.feng.mybabyonline.support.adapter.UserAdapter;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.user.UserFragment;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {

    private UserFragment fragment;
    private FRefreshLayout fRefreshLayout;

    @PerFragment
    public UserModule(UserFragment fragment, FRefreshLayout fRefreshLayout) {
        this.fragment = fragment;
        this.fRefreshLayout = fRefreshLayout;
    }

    @Provides
    @PerFragment
    public UserPresenter provideUserPresenter(){
        return new UserPresenter(fragment);
    }

    @Provides
    @PerFragment
    public UserAdapter provideUserAdapter(){
        return new UserAdapter();
    }

    @Provides
    @PerFragment
    public FRefreshManager provideFRefreshManager(UserPresenter presenter, UserAdapter adapter){
        // The divider colour comes from R.color.gray through the application's resources. No
        // layout manager is set here, unlike the grid-based album and video modules.
        return new FRefreshManager(Fapp.application, adapter,  fRefreshLayout)
                .dividerDefaultDecoration(Fapp.application.getResources().getColor(R.color.gray), 10, true, true)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData();
            }
        }).build();
    }
}
