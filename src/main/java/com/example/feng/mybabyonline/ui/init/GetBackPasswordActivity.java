/*
 * Runs password recovery as two callback chains through GetBackPasswordPresenter. Get-code: a
 * non-empty phone goes to validatePhone, then validatePhoneSuccess calls getValidateCode, then
 * showValidateCode writes the code into the code field. Submit: checks phone, code, password and
 * their match, sends validateValidateCode, and validateVlidateCodeSuccess calls getBackPassword
 * with the fields' current text.
 */
package com.example.feng.mybabyonline.ui.init;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.mvp.component.DaggerGetBackPasswordComponent;
import com.example.feng.mybabyonline.mvp.contract.GetBackPasswordContract;
import com.example.feng.mybabyonline.mvp.module.GetBackPasswordModule;
import com.example.feng.mybabyonline.mvp.presenter.GetBackPasswordPresenter;
import com.example.uilibrary.utils.MyCommonUtil;

import javax.inject.Inject;

/**
 * 找回密码：验证手机已注册，获取并验证验证码，然后设置新密码
 */
public class GetBackPasswordActivity extends BaseActivity implements GetBackPasswordContract.View {

    /**
     * Injected in setupInjector; the module receives this activity as its view.
     */
    @Inject
    GetBackPasswordPresenter presenter;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.validate_edit)
    EditText validateEdit;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.repeat_password_edit)
    EditText repeatPasswordEdit;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_get_back_password;
    }

    @Override
    protected void initData() {
        titleTv.setText("找回密码");
        presenter.initData();
    }

    @Override
    protected void setupInjector() {
        DaggerGetBackPasswordComponent.builder()
                .getBackPasswordModule(new GetBackPasswordModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.back_btn, R.id.get_validate_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        // The keyboard is hidden for every click, before the switch picks the action.
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.get_validate_btn:
                // An empty phone stops here with a toast and never reaches the presenter.
                if (MyCommonUtil.isEmpty(phoneEdit)) {
                    showShortToast(R.string.error_account_empty);
                    return;
                }
                // 手机号已注册才会回调validatePhoneSuccess，再去获取验证码
                presenter.validatePhone(MyCommonUtil.getTextString(phoneEdit));
                break;
            case R.id.submit_btn:
                // Checks run phone, code, password, then match, and the first failure returns with
                // its own toast.
                if (MyCommonUtil.isEmpty(phoneEdit)) {
                    showShortToast(R.string.error_account_empty);
                    return;
                }
                if (MyCommonUtil.isEmpty(validateEdit)) {
                    showShortToast(R.string.error_validate_empty);
                    return;
                }
                if (MyCommonUtil.isEmpty(passwordEdit)) {
                    showShortToast(R.string.error_password_empty);
                    return;
                }
                // Exact string comparison: for example, "abc" against "abc " or against an empty
                // repeat field fails.
                if (!MyCommonUtil.getTextString(passwordEdit).equals(MyCommonUtil.getTextString(repeatPasswordEdit))) {
                    showShortToast(R.string.error_password_no_same);
                    return;
                }
                // 验证码通过后在validateVlidateCodeSuccess里重置密码
                presenter.validateValidateCode(MyCommonUtil.getTextString(phoneEdit), MyCommonUtil.getTextString(validateEdit));
                break;
        }
    }

    @Override
    public void validatePhoneSuccess(String phone) {
        // Uses the phone the presenter passes back, not a fresh read of the edit field.
        presenter.getValidateCode(phone);
    }

    @Override
    public void validateVlidateCodeSuccess() {
        // Reads the fields when the callback runs, so text edited after tapping submit is what
        // gets sent.
        presenter.getBackPassword(MyCommonUtil.getTextString(phoneEdit), MyCommonUtil.getTextString(passwordEdit));
    }

    @Override
    public void showValidateCode(String validateCode) {
        stopProgress();
        // The received code is placed straight into the code field, so submit can use it without
        // typing.
        validateEdit.setText(validateCode);
        showShortToast("验证码发送成功，请注意查收");
    }
}
