/*
 * Supplies the address book screen with a presenter, an adapter, and a list manager that draws
 * divider lines and reloads through the presenter on pull-to-refresh. The activity and refresh
 * layout given to the constructor are the only state; the list manager provider receives the
 * presenter and adapter from the other two bindings. Only refresh is wired here: the manager gets
 * no load-more listener, so paging is not driven from this module.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.mvp.presenter.AddressBookPresenter;
import com.example.feng.mybabyonline.support.adapter.AddressBookAdapter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.AddressBookActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Module;
import dagger.Provides;

@Module
public class AddressBookModule {

    private AddressBookActivity activity;
    private FRefreshLayout fRefreshLayout;

    @PerActivity
    public AddressBookModule(AddressBookActivity activity, FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        // Only the list manager provider reads this layout; it is the view the manager fills.
        this.fRefreshLayout = fRefreshLayout;
    }

    @Provides
    @PerActivity
    public AddressBookPresenter provideAddressBookPresenter() {
        return new AddressBookPresenter(activity);
    }

    @Provides
    @PerActivity
    public AddressBookAdapter provideAddressBookAdapter() {
        return new AddressBookAdapter(activity);
    }

    @Provides
    @PerActivity
    public FRefreshManager provideFRefreshManager(final AddressBookPresenter presenter, AddressBookAdapter adapter) {
        // Uses the activity as context and reads the gray color resource from its resources for
        // the divider decoration.
        return new FRefreshManager(activity, adapter, fRefreshLayout)
                .dividerDecoration(activity.getResources().getColor(R.color.gray),1.0F,0,0)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The anonymous listener captures the injected presenter, which is why the
                        // parameter is final; every pull-to-refresh calls getData on that same
                        // instance.
                        presenter.getData();
                    }
                })
                .build();
    }
}
