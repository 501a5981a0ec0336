/*
 * Base class for the app's activities, with a fixed setup order in onCreate. It registers the
 * activity with AppManager, inflates the layout from setRootViewId, binds views, loads the stored
 * user, creates the progress dialog, and only then calls setupInjector and initData. This order
 * lets subclasses use bound views, mUser and progressDialog inside both hooks. onDestroy cancels
 * the OkGo requests tagged with getTagName before unregistering from AppManager. The other methods
 * implement BaseView and add helpers for navigation, snackbars, toasts, progress and the soft
 * keyboard.
 */
package com.example.feng.mybabyonline.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.uilibrary.dialog.PromptDialog;
import com.example.uilibrary.manager.AppManager;
import com.example.uilibrary.utils.ToastUtil;
import com.lzy.okgo.OkGo;

import butterknife.ButterKnife;

/**
 * Activity基类：加载布局、绑定View、注入，然后初始化数据
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * 进度对话框，Presenter也会直接使用
     */
    public PromptDialog progressDialog;

    /**
     * 当前登录的用户
     */
    protected User mUser;

    /**
     * Built once by getTagName and then reused, so every request tagged with it matches the cancel
     * in onDestroy.
     */
    private String tagName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(setRootViewId());
        ButterKnife.bind(this);
        // Built before the static getUser call below, so that call reads through this activity's
        // application context.
        new PreferencesUtil(getApplicationContext());
        mUser = PreferencesUtil.getUser();
        // Created before setupInjector and initData, so presenters built or run there can already
        // show it.
        progressDialog = new PromptDialog(this);
        setupInjector();
        initData();
    }

    /**
     * 布局id
     */
    protected abstract int setRootViewId();

    /**
     * 依赖注入
     */
    protected abstract void setupInjector();

    /**
     * 注入之后初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // 取消本界面发出的所有请求
        OkGo.getInstance().cancelTag(getTagName());
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 网络请求的tag，界面销毁时据此取消请求
     */
    public Object getTagName() {
        if (tagName == null) {
            // For example, class x.MyActivity with hashCode 6956 gives the tag
            // "x.MyActivity@6956". Two live instances of one class get different tags unless their
            // hash codes collide.
            tagName = getClass().getName() + "@" + hashCode();
        }
        return tagName;
    }

    @Override
    public Context attachView() {
        return this;
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void finishActivity() {
        finish();
    }

    @Override
    public void showSnackBar(String text) {
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }

    public void showSnackBar(int resId) {
        showSnackBar(getString(resId));
    }

    @Override
    public void showShortToast(String text) {
        ToastUtil.showToast(this, text);
    }

    public void showShortToast(int resId) {
        ToastUtil.showToast(this, resId);
    }

    public void showShortToast(CharSequence text) {
        showShortToast(String.valueOf(text));
    }

    public void showProgress() {
        showProgress("加载中...");
    }

    @Override
    public void showProgress(String text) {
        progressDialog.showLoading(text);
    }

    public void updateProgress(String text) {
        progressDialog.showLoading(text);
    }

    public void stopProgress() {
        progressDialog.dismiss();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
