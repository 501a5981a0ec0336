/*
 * Wires a ClassNoticeFragment with a notice adapter, a presenter and a refresh manager, all drawn
 * from one ClassNoticeModule. A caller gets a Builder, hands it the module and calls build. The
 * constructor then runs initialize once, which creates caching providers for the three objects and
 * a members injector that holds them. Each inject call passes the fragment to that injector, so
 * repeated injections through the same component receive the same instances.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ClassNoticeModule;
import com.example.feng.mybabyonline.mvp.module.ClassNoticeModule_ProvideClassNoticePresenterFactory;
import com.example.feng.mybabyonline.mvp.module.ClassNoticeModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.ClassNoticeModule_ProvideNoticeAdapterFactory;
import com.example.feng.mybabyonline.mvp.presenter.ClassNoticePresenter;
import com.example.feng.mybabyonline.support.adapter.NoticeAdapter;
import com.example.feng.mybabyonline.ui.classes.ClassNoticeFragment;
import com.example.feng.mybabyonline.ui.classes.ClassNoticeFragment_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassNoticeComponent implements ClassNoticeComponent {
    /**
     * Each provider field is wrapped by DoubleCheck, so its module method runs at most once per
     * component and every later get returns that first object.
     */
    private Provider<NoticeAdapter> provideNoticeAdapterProvider;
    private Provider<ClassNoticePresenter> provideClassNoticePresenterProvider;
    private Provider<FRefreshManager> provideFRefreshManagerProvider;
    private MembersInjector<ClassNoticeFragment> classNoticeFragmentMembersInjector;

    private DaggerClassNoticeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The adapter and presenter providers are assigned before the refresh manager provider
        // because its factory captures them at creation; if the order were swapped, it would hold
        // null references. Because all three are cached, the FRefreshManager and the fragment's
        // own fields share one adapter and one presenter.
        this.provideNoticeAdapterProvider = DoubleCheck.provider(ClassNoticeModule_ProvideNoticeAdapterFactory.create(builder.classNoticeModule));
        this.provideClassNoticePresenterProvider = DoubleCheck.provider(ClassNoticeModule_ProvideClassNoticePresenterFactory.create(builder.classNoticeModule));
        this.provideFRefreshManagerProvider = DoubleCheck.provider(ClassNoticeModule_ProvideFRefreshManagerFactory.create(builder.classNoticeModule, provideClassNoticePresenterProvider, provideNoticeAdapterProvider));
        // The injector receives the providers in the order adapter, presenter, refresh manager,
        // which must match the parameter order of its create method.
        this.classNoticeFragmentMembersInjector = ClassNoticeFragment_MembersInjector.create(provideNoticeAdapterProvider, provideClassNoticePresenterProvider, provideFRefreshManagerProvider);
    }

    @Override
    public void inject(ClassNoticeFragment frag_classNotice) {
        classNoticeFragmentMembersInjector.injectMembers(frag_classNotice);
    }

    public static final class Builder {
        private ClassNoticeModule classNoticeModule;

        private Builder() {
        }

        public ClassNoticeComponent build() {
            // build refuses to proceed without a module, since every factory in initialize reads
            // builder.classNoticeModule.
            if (classNoticeModule == null) {
                throw new IllegalStateException(ClassNoticeModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerClassNoticeComponent(this);
        }

        public Builder classNoticeModule(ClassNoticeModule classNoticeModule) {
            // A null module fails here at once through checkNotNull, rather than later in build
            // with a less direct message.
            this.classNoticeModule = Preconditions.checkNotNull(classNoticeModule);
            return this;
        }
    }
}
