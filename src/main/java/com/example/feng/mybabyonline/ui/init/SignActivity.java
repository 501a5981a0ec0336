/*
 * A registration form that collects sex, phone, verification code, nickname and a password typed
 * twice. It checks the input locally and hands the rest to the presenter in two stages. To get a
 * code, a non-empty phone goes to validatePhone, validatePhoneSuccess asks for the code, and
 * showValidateCode writes it into the field. To register, the local checks run in a fixed order,
 * then validateValidateCode is called, and its success callback reads the fields again and calls
 * sign. Values are read when the callback runs, so edits made between the two stages are what gets
 * submitted.
 */
package com.example.feng.mybabyonline.ui.init;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.mvp.component.DaggerSignComponent;
import com.example.feng.mybabyonline.mvp.contract.SignContract;
import com.example.feng.mybabyonline.mvp.module.SignModule;
import com.example.feng.mybabyonline.mvp.presenter.SignPresenter;
import com.example.feng.mybabyonline.support.other.MyTextWatcher;
import com.example.feng.mybabyonline.support.utils.TextVerifyTools;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class SignActivity extends BaseActivity implements SignContract.View {

    @Inject
    SignPresenter signPresenter;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * The two checkboxes exclude each other only through the man_btn and woman_btn handlers. If
     * neither is checked, the sex is sent as 0.
     */
    @BindView(R.id.man_checkbox)
    CheckBox manCheckbox;
    @BindView(R.id.man_btn)
    LinearLayout manBtn;
    @BindView(R.id.woman_checkbox)
    CheckBox womanCheckbox;
    @BindView(R.id.woman_btn)
    LinearLayout womanBtn;
    @BindView(R.id.clean_account_btn)
    ImageView cleanAccountBtn;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.clean_validate_btn)
    ImageView cleanValidateBtn;
    @BindView(R.id.validate_edit)
    EditText validateEdit;
    @BindView(R.id.get_validate_btn)
    TextView getValidateBtn;
    @BindView(R.id.clean_name_btn)
    ImageView cleanNameBtn;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.clean_password_btn)
    ImageView cleanPasswordBtn;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.password_control_btn)
    ImageView passwordControlBtn;
    @BindView(R.id.clean_repeat_password_btn)
    ImageView cleanRepeatPasswordBtn;
    @BindView(R.id.repeat_password_edit)
    EditText repeatPasswordEdit;
    @BindView(R.id.repeat_password_control_btn)
    ImageView repeatPasswordControlBtn;
    @BindView(R.id.sign_btn)
    TextView signBtn;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.sign_account);

        // Each editable field is paired with the clear button that empties it in onViewClicked.
        phoneEdit.addTextChangedListener(new MyTextWatcher(cleanAccountBtn));
        validateEdit.addTextChangedListener(new MyTextWatcher(cleanValidateBtn));
        nameEdit.addTextChangedListener(new MyTextWatcher(cleanNameBtn));
        passwordEdit.addTextChangedListener(new MyTextWatcher(cleanPasswordBtn));
        repeatPasswordEdit.addTextChangedListener(new MyTextWatcher(cleanRepeatPasswordBtn));
    }

    @Override
    protected void setupInjector() {
        DaggerSignComponent
                .builder()
                .signModule(new SignModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.back_btn, R.id.clean_account_btn, R.id.man_btn, R.id.clean_validate_btn, R.id.woman_btn, R.id.clean_name_btn, R.id.get_validate_btn, R.id.clean_password_btn, R.id.password_control_btn, R.id.clean_repeat_password_btn, R.id.repeat_password_control_btn, R.id.sign_btn})
    public void onViewClicked(View view) {
        // Runs on every bound click before dispatch, including the clear and visibility buttons.
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.clean_account_btn:
                phoneEdit.setText("");
                break;
            case R.id.clean_validate_btn:
                validateEdit.setText("");
                break;
            case R.id.get_validate_btn:
                // Getting a code needs only a non-empty phone. The format check with the phone
                // pattern happens only on sign.
                if (MyCommonUtil.isEmpty(phoneEdit)) {
                    showShortToast(getString(R.string.error_account_empty));
                    return;
                }
                signPresenter.validatePhone(MyCommonUtil.getTextString(phoneEdit));
                break;
            case R.id.clean_name_btn:
                nameEdit.setText("");
                break;
            case R.id.clean_password_btn:
                passwordEdit.setText("");
                break;
            case R.id.clean_repeat_password_btn:
                repeatPasswordEdit.setText("");
                break;
            case R.id.password_control_btn:
                // The visible state stores the bare VISIBLE_PASSWORD variation without
                // TYPE_CLASS_TEXT. That makes this exact comparison match on the next tap, so each
                // tap switches between the two states.
                if (passwordEdit.getInputType() != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordControlBtn.setImageResource(R.mipmap.ic_password_visiable);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordControlBtn.setImageResource(R.mipmap.ic_password_gone);
                }
                // Puts the caret back at the end of the text after the input type changes. Empty
                // text is skipped.
                String pwd = MyCommonUtil.getTextString(passwordEdit);
                if (!MyCommonUtil.isEmpty(pwd)) {
                    passwordEdit.setSelection(pwd.length());
                }
                break;
            case R.id.repeat_password_control_btn:
                // Same toggle as the password field, with the repeat field and its own icon.
                if (repeatPasswordEdit.getInputType() != (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    repeatPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    repeatPasswordControlBtn.setImageResource(R.mipmap.ic_password_visiable);
                } else {
                    repeatPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    repeatPasswordControlBtn.setImageResource(R.mipmap.ic_password_gone);
                }
                String repwd = MyCommonUtil.getTextString(repeatPasswordEdit);
                if (!MyCommonUtil.isEmpty(repwd)) {
                    repeatPasswordEdit.setSelection(repwd.length());
                }
                break;
            case R.id.man_btn:
                manCheckbox.setChecked(true);
                womanCheckbox.setChecked(false);
                break;
            case R.id.woman_btn:
                manCheckbox.setChecked(false);
                womanCheckbox.setChecked(true);
                break;
            // The checks run in this order: password, repeat, equality, name present, name
            // pattern, phone present, phone pattern, code present. The first failure shows a toast
            // or returns, and the presenter is not called.
            case R.id.sign_btn:
                if (MyCommonUtil.isEmpty(passwordEdit)) {
                    showShortToast(R.string.error_password_empty);
                    return;
                }
                if (MyCommonUtil.isEmpty(repeatPasswordEdit)) {
                    showShortToast(R.string.error_repeat_password_empty);
                    return;
                }
                // Compared with equals, so any single differing character, including case, fails.
                if (!MyCommonUtil.getTextString(passwordEdit).equals(MyCommonUtil.getTextString(repeatPasswordEdit))) {
                    showShortToast(R.string.error_password_no_same);
                    return;
                }
                if (MyCommonUtil.isEmpty(nameEdit)) {
                    showShortToast(getString(R.string.error_name_empty));
                    return;
                }
                String temp = MyCommonUtil.getTextString(nameEdit);
                // Accepts 2 to 20 characters, each one a CJK ideograph in U+4E00–U+9FA5, an ASCII
                // letter or a digit. For example, "ab" passes, "a" fails on length, and "a_b" or
                // "a b" fail on the character.
                String regEx = "^[\\u4E00-\\u9FA5A-Za-z0-9]{2,20}$";
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(temp);
                boolean rs = matcher.matches();
                if (!rs) {
                    showShortToast("昵称不能包含特殊字符");
                    return;
                }
                if (MyCommonUtil.isEmpty(phoneEdit)) {
                    showShortToast(getString(R.string.error_account_empty));
                    return;
                }
                // The pattern needs exactly 11 digits, starting with 1, with a second digit of 3,
                // 4, 5, 7 or 8. For example, "13812345678" passes and "12812345678" fails. On
                // false this method returns without a toast of its own.
                if (!TextVerifyTools.checkTextEditView("手机号码", phoneEdit, false, "^1(3|4|5|7|8)\\d{9}$")) {
                    return;
                }
                if (MyCommonUtil.isEmpty(validateEdit)) {
                    showShortToast(getString(R.string.error_validate_empty));
                    return;
                }
                // Only the code is checked here. Registration itself waits for
                // validateVlidateCodeSuccess.
                signPresenter.validateValidateCode(MyCommonUtil.getTextString(phoneEdit), MyCommonUtil.getTextString(validateEdit));
                break;
            default:
                break;
        }
    }

    /**
     * Fills the code field with the value received, so the user does not have to type it.
     */
    @Override
    public void showValidateCode(String validateCode) {
        validateEdit.setText(validateCode);
        showShortToast("验证码发送成功，请注意查收");
    }

    /**
     * Second step of the get-code flow, which runs once the phone has been accepted.
     */
    @Override
    public void validatePhoneSuccess(String phone) {
        signPresenter.getValidateCode(phone);
    }

    /**
     * Reads every field at call time. The sex is 1 when the man box is checked and 0 otherwise,
     * and the last argument is always null.
     */
    @Override
    public void validateVlidateCodeSuccess() {
        signPresenter.sign(MyCommonUtil.getTextString(validateEdit),
                MyCommonUtil.getTextString(phoneEdit),
                MyCommonUtil.getTextString(passwordEdit),
                MyCommonUtil.getTextString(nameEdit),
                manCheckbox.isChecked() ? 1 : 0, null);
    }
}
