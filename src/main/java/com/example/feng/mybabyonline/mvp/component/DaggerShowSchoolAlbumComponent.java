/*
 * Wires a school album activity from one ShowSchoolAlbumModule with a single dependency, the
 * adapter. The adapter provider is wrapped in DoubleCheck, so its first get creates the adapter
 * and every later get returns it. Build the component with
 * builder().showSchoolAlbumModule(m).build(), then call inject on the activity.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ShowSchoolAlbumModule;
import com.example.feng.mybabyonline.mvp.module.ShowSchoolAlbumModule_ProvideShowSchoolAlbumAdapterFactory;
import com.example.feng.mybabyonline.support.adapter.ShowSchoolAlbumAdapter;
import com.example.feng.mybabyonline.ui.classes.ShowSchoolAlbumActivity;
import com.example.feng.mybabyonline.ui.classes.ShowSchoolAlbumActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerShowSchoolAlbumComponent implements ShowSchoolAlbumComponent {
  private Provider<ShowSchoolAlbumAdapter> provideShowSchoolAlbumAdapterProvider;

  private MembersInjector<ShowSchoolAlbumActivity> showSchoolAlbumActivityMembersInjector;

  /**
   * Private, so construction goes through Builder.build and the module is known to be non-null.
   */
  private DaggerShowSchoolAlbumComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Has no dependency on other providers, so no ordering constraint applies beyond coming before
    // the injector.
    this.provideShowSchoolAlbumAdapterProvider =
        DoubleCheck.provider(
            ShowSchoolAlbumModule_ProvideShowSchoolAlbumAdapterFactory.create(
                builder.showSchoolAlbumModule));

    // Takes the one adapter provider and calls get on it during injectMembers.
    this.showSchoolAlbumActivityMembersInjector =
        ShowSchoolAlbumActivity_MembersInjector.create(provideShowSchoolAlbumAdapterProvider);
  }

  @Override
  public void inject(ShowSchoolAlbumActivity showSchoolAlbumActivity) {
    // Activities injected from the same component all share the single cached adapter.
    showSchoolAlbumActivityMembersInjector.injectMembers(showSchoolAlbumActivity);
  }

  public static final class Builder {
    private ShowSchoolAlbumModule showSchoolAlbumModule;

    private Builder() {}

    public ShowSchoolAlbumComponent build() {
      // Missing module: build throws IllegalStateException with the ShowSchoolAlbumModule class
      // name.
      if (showSchoolAlbumModule == null) {
        throw new IllegalStateException(
            ShowSchoolAlbumModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerShowSchoolAlbumComponent(this);
    }

    public Builder showSchoolAlbumModule(ShowSchoolAlbumModule showSchoolAlbumModule) {
      // NullPointerException on null. A later call overwrites the stored module.
      this.showSchoolAlbumModule = Preconditions.checkNotNull(showSchoolAlbumModule);
      return this;
    }
  }
}
