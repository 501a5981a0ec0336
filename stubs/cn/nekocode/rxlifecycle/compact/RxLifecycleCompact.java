/*
 * Replacement for the RxLifecycle library (cn.nekocode.rxlifecycle.compact): binds an Rx stream
 * to a support Fragment (watched through FragmentManager.FragmentLifecycleCallbacks, disposed
 * when the fragment is destroyed) or to a FragmentActivity (as RxLifecycle.bind); written from
 * the app's calls.
 */
package cn.nekocode.rxlifecycle.compact;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.nekocode.rxlifecycle.RxLifecycle;

public class RxLifecycleCompact extends RxLifecycle {

    private RxLifecycleCompact() {
    }

    public static RxLifecycle bind(FragmentActivity activity) {
        return RxLifecycle.bind(activity);
    }

    public static RxLifecycle bind(final Fragment fragment) {
        final RxLifecycleCompact lifecycle = new RxLifecycleCompact();
        final FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager == null) {
            // 未添加或已移除的Fragment：视为已销毁
            lifecycle.onDestroy();
            return lifecycle;
        }
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                if (f == fragment) {
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                    lifecycle.onDestroy();
                }
            }
        }, false);
        return lifecycle;
    }
}
