/*
 * Wires a ClassVideoFragment with a presenter, a video adapter, a grid layout manager and a
 * refresh manager, all taken from one ClassVideoModule. A caller obtains a Builder, supplies the
 * module and calls build. The constructor runs initialize once, creating a caching provider for
 * each object and a members injector that reads them. Every inject call hands the fragment to that
 * injector, so all fragments injected through one component share the same four instances.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ClassVideoModule;
import com.example.feng.mybabyonline.mvp.module.ClassVideoModule_ProvideClassVideoAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.ClassVideoModule_ProvideClassVideoPresenterFactory;
import com.example.feng.mybabyonline.mvp.module.ClassVideoModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.ClassVideoModule_ProvideMyGridLayoutManagerFactory;
import com.example.feng.mybabyonline.mvp.presenter.ClassVideoPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassVideoAdapter;
import com.example.feng.mybabyonline.ui.classes.ClassVideoFragment;
import com.example.feng.mybabyonline.ui.classes.ClassVideoFragment_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassVideoComponent implements ClassVideoComponent {
    /**
     * Each provider is wrapped in DoubleCheck, so the module method behind it runs only on the
     * first get and the result is reused afterwards.
     */
    private Provider<ClassVideoPresenter> provideClassVideoPresenterProvider;
    private Provider<ClassVideoAdapter> provideClassVideoAdapterProvider;
    private Provider<MyGridLayoutManager> provideMyGridLayoutManagerProvider;
    private Provider<FRefreshManager> provideFRefreshManagerProvider;
    private MembersInjector<ClassVideoFragment> classVideoFragmentMembersInjector;

    private DaggerClassVideoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The presenter, adapter and layout manager providers are created first because the
        // refresh manager factory below takes all three as inputs; created after it, they would be
        // passed in as null.
        this.provideClassVideoPresenterProvider = DoubleCheck.provider(ClassVideoModule_ProvideClassVideoPresenterFactory.create(builder.classVideoModule));
        this.provideClassVideoAdapterProvider = DoubleCheck.provider(ClassVideoModule_ProvideClassVideoAdapterFactory.create(builder.classVideoModule));
        this.provideMyGridLayoutManagerProvider = DoubleCheck.provider(ClassVideoModule_ProvideMyGridLayoutManagerFactory.create(builder.classVideoModule));
        // Because the three inputs are cached, the FRefreshManager is built around exactly the
        // presenter, adapter and grid layout manager that the fragment's own fields receive. For
        // example, one get on the adapter provider from the refresh manager and one from the
        // injector both yield the same adapter object.
        this.provideFRefreshManagerProvider = DoubleCheck.provider(ClassVideoModule_ProvideFRefreshManagerFactory.create(builder.classVideoModule, provideClassVideoPresenterProvider, provideClassVideoAdapterProvider, provideMyGridLayoutManagerProvider));
        // The four providers are passed in the parameter order expected by the injector's create
        // method: presenter, adapter, layout manager, refresh manager.
        this.classVideoFragmentMembersInjector = ClassVideoFragment_MembersInjector.create(provideClassVideoPresenterProvider, provideClassVideoAdapterProvider, provideMyGridLayoutManagerProvider, provideFRefreshManagerProvider);
    }

    @Override
    public void inject(ClassVideoFragment frag_classVideo) {
        classVideoFragmentMembersInjector.injectMembers(frag_classVideo);
    }

    public static final class Builder {
        private ClassVideoModule classVideoModule;

        private Builder() {
        }

        public ClassVideoComponent build() {
            // build stops here when no module was set, since each factory in initialize reads
            // builder.classVideoModule.
            if (classVideoModule == null) {
                throw new IllegalStateException(ClassVideoModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerClassVideoComponent(this);
        }

        public Builder classVideoModule(ClassVideoModule classVideoModule) {
            // A null argument is rejected immediately by checkNotNull, so the builder never holds
            // a null module.
            this.classVideoModule = Preconditions.checkNotNull(classVideoModule);
            return this;
        }
    }
}
