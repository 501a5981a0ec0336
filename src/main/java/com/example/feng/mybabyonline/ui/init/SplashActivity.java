/*
 * Splash screen that hands all startup work to SplashPresenter. initData calls splashPresenter, so
 * setupInjector must have run before initData or the field is still null.
 */
package com.example.feng.mybabyonline.ui.init;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.mvp.component.DaggerSplashComponent;
import com.example.feng.mybabyonline.mvp.module.SplashModule;
import com.example.feng.mybabyonline.mvp.presenter.SplashPresenter;

import javax.inject.Inject;

/**
 * 开屏页：权限申请之后自动登录或者进入登录页，都由presenter完成
 */
public class SplashActivity extends BaseActivity {

    @Inject
    SplashPresenter splashPresenter;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        splashPresenter.initData();
    }

    @Override
    protected void setupInjector() {
        // Builds the Dagger component with a SplashModule bound to this activity and injects
        // splashPresenter into the field above.
        DaggerSplashComponent.builder()
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
    }
}
