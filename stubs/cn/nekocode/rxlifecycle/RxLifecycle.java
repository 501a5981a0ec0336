/*
 * Replacement for the RxLifecycle library (cn.nekocode.rxlifecycle): binds an Rx stream to a
 * screen, written from the app's calls. bind(activity) watches the activity through
 * Application.ActivityLifecycleCallbacks; withObservable()/withFlowable()/withSingle() give
 * transformers for compose(..) that dispose the upstream when the activity is destroyed (no
 * further signal reaches the subscriber). A stream subscribed after the destruction is disposed
 * at once. RxLifecycleCompact binds to a support Fragment the same way.
 */
package cn.nekocode.rxlifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RxLifecycle {

    private final List<Disposable> disposables = new ArrayList<>();
    private final List<Subscription> subscriptions = new ArrayList<>();
    private boolean destroyed;

    protected RxLifecycle() {
    }

    public static RxLifecycle bind(final Activity activity) {
        final RxLifecycle lifecycle = new RxLifecycle();
        if (activity.isDestroyed()) {
            lifecycle.onDestroy();
            return lifecycle;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    lifecycle.onDestroy();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        return lifecycle;
    }

    /**
     * 界面销毁：取消所有绑定的流
     */
    protected synchronized void onDestroy() {
        destroyed = true;
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        for (Subscription subscription : subscriptions) {
            subscription.cancel();
        }
        disposables.clear();
        subscriptions.clear();
    }

    private synchronized void add(Disposable disposable) {
        if (destroyed) {
            disposable.dispose();
        } else {
            disposables.add(disposable);
        }
    }

    private synchronized void add(Subscription subscription) {
        if (destroyed) {
            subscription.cancel();
        } else {
            subscriptions.add(subscription);
        }
    }

    private final Consumer<Disposable> onSubscribeDisposable = new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) {
            add(disposable);
        }
    };

    public <T> ObservableTransformer<T, T> withObservable() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doOnSubscribe(onSubscribeDisposable);
            }
        };
    }

    public <T> FlowableTransformer<T, T> withFlowable() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        add(subscription);
                    }
                });
            }
        };
    }

    public <T> SingleTransformer<T, T> withSingle() {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.doOnSubscribe(onSubscribeDisposable);
            }
        };
    }
}
