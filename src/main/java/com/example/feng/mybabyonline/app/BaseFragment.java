/*
 * Base class for the app's fragments, with two ways to start loading. onCreateView inflates the
 * layout from initView, binds views and runs setupInjector, then calls initData at once unless
 * initIsWithViewPager returns true. For ViewPager pages, onVisible calls initData the first time
 * the page is visible. It is reached either from setUserVisibleHint after the view exists or from
 * onActivityCreated when the page was already visible. onDestroy cancels the OkGo requests tagged
 * with getTagName, and the remaining methods implement BaseView through the host activity.
 */
package com.example.feng.mybabyonline.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.example.uilibrary.dialog.PromptDialog;
import com.example.uilibrary.utils.ToastUtil;
import com.lzy.okgo.OkGo;

import butterknife.ButterKnife;

/**
 * Fragment基类：加载布局、绑定View、注入；不在ViewPager中时直接初始化数据，
 * 在ViewPager中时第一次可见才初始化数据
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Null until onCreateView runs; setUserVisibleHint checks it so data never loads before the
     * view and the injection exist.
     */
    protected View root;

    /**
     * 是否还没有加载过数据
     */
    protected boolean isFirstLoad = true;

    /**
     * Created on the first showProgress call because it needs the host activity; until then
     * stopProgress does nothing.
     */
    private PromptDialog progressDialog;

    private String tagName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(initView(), container, false);
        ButterKnife.bind(this, root);
        setupInjector();
        if (!initIsWithViewPager()) {
            initData();
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Trace: the first ViewPager page gets setUserVisibleHint(true) while root is still null,
        // so nothing loads. After onCreateView, this check sees the hint still true and loads
        // once.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 视图创建之前的可见由onActivityCreated处理
        if (isVisibleToUser && root != null) {
            onVisible();
        }
    }

    /**
     * 界面可见时调用；在ViewPager中第一次可见时初始化数据
     */
    protected void onVisible() {
        if (initIsWithViewPager() && isFirstLoad) {
            // Cleared before initData so later visibility changes do not load again; outside a
            // ViewPager the flag is never read.
            isFirstLoad = false;
            initData();
        }
    }

    /**
     * 布局id
     */
    protected abstract int initView();

    /**
     * 是否放在ViewPager中（懒加载）
     */
    protected abstract boolean initIsWithViewPager();

    protected abstract void initData();

    protected abstract void setupInjector();

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(getTagName());
        super.onDestroy();
    }

    public Object getTagName() {
        if (tagName == null) {
            tagName = getClass().getName() + "@" + hashCode();
        }
        return tagName;
    }

    @Override
    public Context attachView() {
        // getActivity returns null while the fragment is not attached, so callers get null then.
        return getActivity();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void showSnackBar(String text) {
        Snackbar.make(root, text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showShortToast(String text) {
        ToastUtil.showToast(getActivity(), text);
    }

    public void showShortToast(int resId) {
        ToastUtil.showToast(getActivity(), resId);
    }

    public void showProgress() {
        showProgress("加载中...");
    }

    @Override
    public void showProgress(String text) {
        if (progressDialog == null) {
            progressDialog = new PromptDialog(getActivity());
        }
        progressDialog.showLoading(text);
    }

    public void updateProgress(String text) {
        showProgress(text);
    }

    public void stopProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
