/*
 * Collects phone and password, plus a verification code when that row is shown, validates them and
 * passes them to LoginPresenter. The presenter also handles the sign-up and forgot-password
 * buttons. It reaches back through the LoginContract.View methods: changeCodeViewStatus reveals
 * and fills the code row, and show fills phone and password. initData calls the presenter, so the
 * Dagger injection in setupInjector must run first.
 */
package com.example.feng.mybabyonline.ui.init;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.compact.RxLifecycleCompact;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.component.DaggerLoginComponent;
import com.example.feng.mybabyonline.mvp.contract.LoginContract;
import com.example.feng.mybabyonline.mvp.module.LoginModule;
import com.example.feng.mybabyonline.mvp.presenter.LoginPresenter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.uilibrary.utils.MyCommonUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * 登录页：手机号加密码登录，登录设备变化时需要再填验证码
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * Set by the Dagger component built in setupInjector; null until then.
     */
    @Inject
    LoginPresenter presenter;

    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.validate_layout)
    LinearLayout validateLayout;
    @BindView(R.id.validate_edit)
    EditText validateEdit;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // 自动登录时发现设备变化，验证码已经发出，直接显示验证码输入框
        if (getIntent().getBooleanExtra("needCode", false)) {
            // Revealing the row here also makes the code mandatory in the login check below.
            validateLayout.setVisibility(View.VISIBLE);
        }
        presenter.initData();
        // 注册成功后带回手机号和密码
        RxBus.getDefault().toObservableWithCode(20, User.class)
                .compose(RxLifecycleCompact.bind(this).<User>withObservable())
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(@NonNull User user) throws Exception {
                        // Posting a User on code 20 overwrites whatever the user has typed in both
                        // fields.
                        show(MyCommonUtil.getTextString(user.getPhone()), MyCommonUtil.getTextString(user.getPassword()));
                    }
                });
    }

    @Override
    protected void setupInjector() {
        // Builds a new component on each call and injects the presenter field through it.
        DaggerLoginComponent.builder()
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.login_btn, R.id.sign_btn, R.id.forget_btn})
    public void onViewClicked(View view) {
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.login_btn:
                if (MyCommonUtil.isEmpty(phoneEdit)) {
                    showShortToast(R.string.error_account_empty);
                    return;
                }
                if (MyCommonUtil.isEmpty(passwordEdit)) {
                    showShortToast(R.string.error_password_empty);
                    return;
                }
                // The code is required only while its row is visible; when the row is hidden,
                // login proceeds and the code field's text is still passed.
                if (validateLayout.getVisibility() == View.VISIBLE && MyCommonUtil.isEmpty(validateEdit)) {
                    showShortToast(R.string.error_validate_empty);
                    return;
                }
                presenter.login(MyCommonUtil.getTextString(phoneEdit), MyCommonUtil.getTextString(passwordEdit),
                        MyCommonUtil.getTextString(validateEdit));
                break;
            case R.id.sign_btn:
                // Navigation for sign-up and forgot-password is left to the presenter.
                presenter.loadSign();
                break;
            case R.id.forget_btn:
                presenter.loadForgetPassword();
                break;
        }
    }

    @Override
    public void changeCodeViewStatus(String code) {
        // After this the login button refuses an empty code, because the row is now visible.
        validateLayout.setVisibility(View.VISIBLE);
        validateEdit.setText(MyCommonUtil.getTextString(code));
    }

    @Override
    public void show(String phone, String password) {
        phoneEdit.setText(phone);
        passwordEdit.setText(password);
    }
}
