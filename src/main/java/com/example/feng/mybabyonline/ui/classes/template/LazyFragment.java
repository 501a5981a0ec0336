/*
 * onCreateView always returns an empty FrameLayout, and the real content is created by
 * onCreateViewLazy, either at once or on the first setUserVisibleHint(true). Subclasses fill the
 * frame with setContentView. isInit records that the content exists and isStart that it is
 * currently shown. Together they make onFragmentStopLazy fire once when a shown page is hidden or
 * stopped, and onDestroyViewLazy run only if content was created.
 */
package com.example.feng.mybabyonline.ui.classes.template;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载的Fragment：参数intent_boolean_lazyLoad为true(默认)时，等到第一次可见才调用onCreateViewLazy，
 * 在此之前只放一个空的容器
 */
public class LazyFragment extends Fragment {

    private static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    /**
     * Defaults to true, and an argument bundle can switch it off.
     */
    private boolean isLazyLoad = true;
    private boolean isInit;
    /**
     * True only while initialized content is visible; it keeps onFragmentStopLazy from firing
     * twice for the same hide or stop.
     */
    private boolean isStart;
    private Bundle savedInstanceState;
    private LayoutInflater inflater;
    private FrameLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key keeps the current value, so without the argument lazy loading stays
            // on.
            isLazyLoad = bundle.getBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        }
        // Example: with lazy loading on and the page not yet visible, nothing is created here, and
        // the frame stays empty until the hint turns true.
        if (!isLazyLoad || getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView or after onDestroyView. With no frame there is
        // nothing to create into, so only super stores the hint.
        if (layout == null) {
            return;
        }
        if (isVisibleToUser && !isInit) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        // Becoming visible sets isStart. Becoming hidden after being started fires
        // onFragmentStopLazy once and clears the flag.
        if (isInit) {
            if (isVisibleToUser) {
                isStart = true;
            } else if (isStart) {
                isStart = false;
                onFragmentStopLazy();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers content created directly in onCreateView, where isStart was not set because no
        // hint change came in.
        if (isInit && getUserVisibleHint()) {
            isStart = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit && isStart) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        // Reset so that a view built again later, for example when a pager recreates the page,
        // goes through onCreateViewLazy once more.
        isInit = false;
        layout = null;
    }

    /**
     * 第一次可见时创建界面
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onDestroyViewLazy() {
    }

    /**
     * 界面不再可见
     */
    protected void onFragmentStopLazy() {
    }

    /**
     * layout is null before onCreateView and after onDestroyView, so this must be called in
     * between. Earlier content is removed first, so a second call replaces the content instead of
     * stacking it.
     */
    protected void setContentView(int layoutResID) {
        layout.removeAllViews();
        inflater.inflate(layoutResID, layout, true);
    }

    /**
     * Searches only inside the frame, so it finds the views added through setContentView.
     */
    public View findViewById(int id) {
        return layout.findViewById(id);
    }
}
