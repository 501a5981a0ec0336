/*
 * Wires a school list activity from one SchoolListModule through three providers: adapter,
 * presenter and refresh manager. Each provider is wrapped in DoubleCheck, so its first get creates
 * the value and later gets return that same value. The refresh manager provider depends on the
 * presenter and adapter providers, so the manager wraps the very instances the activity receives.
 * A component comes only from builder().schoolListModule(m).build(), and after that inject can be
 * called any number of times.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SchoolListModule;
import com.example.feng.mybabyonline.mvp.module.SchoolListModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.SchoolListModule_ProvideSchoolListAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.SchoolListModule_ProvideSchoolListPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.SchoolListPresenter;
import com.example.feng.mybabyonline.support.adapter.SchoolListAdapter;
import com.example.feng.mybabyonline.ui.user.SchoolListActivity;
import com.example.feng.mybabyonline.ui.user.SchoolListActivity_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSchoolListComponent implements SchoolListComponent {
  private Provider<SchoolListAdapter> provideSchoolListAdapterProvider;

  private Provider<SchoolListPresenter> provideSchoolListPresenterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private MembersInjector<SchoolListActivity> schoolListActivityMembersInjector;

  /**
   * Reachable only through Builder.build, so builder.schoolListModule is non-null by the time
   * initialize reads it.
   */
  private DaggerSchoolListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The adapter and presenter providers are assigned before the refresh manager's, because its
    // factory receives these two fields. Reversing the order would hand it null providers.
    this.provideSchoolListAdapterProvider =
        DoubleCheck.provider(
            SchoolListModule_ProvideSchoolListAdapterFactory.create(builder.schoolListModule));

    this.provideSchoolListPresenterProvider =
        DoubleCheck.provider(
            SchoolListModule_ProvideSchoolListPresenterFactory.create(builder.schoolListModule));

    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            SchoolListModule_ProvideFRefreshManagerFactory.create(
                builder.schoolListModule,
                provideSchoolListPresenterProvider,
                provideSchoolListAdapterProvider));

    // Keeps the three providers and calls get on each when injectMembers runs.
    this.schoolListActivityMembersInjector =
        SchoolListActivity_MembersInjector.create(
            provideSchoolListAdapterProvider,
            provideSchoolListPresenterProvider,
            provideFRefreshManagerProvider);
  }

  @Override
  public void inject(SchoolListActivity schoolListActivity) {
    // Repeated calls, or calls for separate activities, reuse the same cached adapter, presenter
    // and manager.
    schoolListActivityMembersInjector.injectMembers(schoolListActivity);
  }

  public static final class Builder {
    private SchoolListModule schoolListModule;

    private Builder() {}

    public SchoolListComponent build() {
      // Calling build without first calling schoolListModule ends here with an
      // IllegalStateException that names SchoolListModule.
      if (schoolListModule == null) {
        throw new IllegalStateException(
            SchoolListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSchoolListComponent(this);
    }

    public Builder schoolListModule(SchoolListModule schoolListModule) {
      // Null is refused at once with NullPointerException. A second call replaces the module
      // stored by the first.
      this.schoolListModule = Preconditions.checkNotNull(schoolListModule);
      return this;
    }
  }
}
