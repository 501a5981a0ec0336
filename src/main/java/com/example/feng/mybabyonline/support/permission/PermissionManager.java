/*
 * Runs runtime permission requests through a Fragment with no UI that is added to the target
 * Activity. The shared instance keeps the activity given to with, so with has to be called before
 * request. request fills a new PermissionFragment's queue and callback and then adds it. The
 * fragment works through the queue from its head and pauses at a missing permission until
 * onRequestPermissionsResult arrives. When the queue is empty, it removes itself.
 */
package com.example.feng.mybabyonline.support.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.LinkedList;

/**
 * 动态权限申请：一个一个地申请，每个权限的结果回调OnPermissionCallback
 * （允许、拒绝、拒绝并不再询问）。结果由加在Activity上的无界面Fragment接收。
 */
public class PermissionManager {
    private static final String TAG = "PermissionManager";
    /**
     * Created on the first call to instance(). The activity set through with is shared by every
     * caller of the instance.
     */
    private static PermissionManager instance;
    private Activity activity;

    public static PermissionManager instance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public PermissionManager with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void request(OnPermissionCallback callback, String... permissions) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        for (String permission : permissions) {
            fragment.permissions.add(permission);
        }
        // commitAllowingStateLoss adds the fragment even after the activity has saved its state.
        // The fragment's onCreate then starts the checks.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 1;
        private final LinkedList<String> permissions = new LinkedList<>();
        private OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestNext();
        }

        /**
         * 已有的权限直接回调允许，遇到没有的权限就申请，等结果回来再继续
         */
        private void requestNext() {
            while (!permissions.isEmpty()) {
                String permission = permissions.getFirst();
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    // Only one permission is asked per dialog, so each result matches the queue
                    // head. Returning leaves that permission queued until its result comes back.
                    requestPermissions(new String[]{permission}, REQUEST_CODE);
                    return;
                }
                permissions.removeFirst();
                callback.onRequestAllow(permission);
            }
            // When the list starts empty, the fragment removes itself at once and the callback is
            // never called.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The result belongs to the queue head, because that is the only permission that was
            // requested. The permissions array passed in is not read.
            String permission = this.permissions.removeFirst();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onRequestAllow(permission);
            } else if (shouldShowRequestPermissionRationale(permission)) {
                callback.onRequestRefuse(permission);
            } else {
                // 拒绝后系统不再弹出提示，说明勾选了不再询问
                callback.onRequestNoAsk(permission);
            }
            requestNext();
        }
    }
}
