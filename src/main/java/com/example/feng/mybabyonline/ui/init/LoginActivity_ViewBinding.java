/*
 * Binds the login screen's phone, password and code inputs and the code row into LoginActivity's
 * fields. Clicks on the login, sign-up and forgot-password buttons are forwarded to its
 * onViewClicked(View). The three buttons are held here only so unbind can take their listeners
 * off. unbind clears the target first, so a second call throws.
 */
package com.example.feng.mybabyonline.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds LoginActivity's views and click targets; unbind may be called only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginBtn;

  private View viewSignBtn;

  private View viewForgetBtn;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view spans the whole window, so any id in the content view is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    // The code row is bound as a LinearLayout; a different type at that id makes binding throw
    // IllegalStateException.
    target.validateLayout = Utils.findRequiredViewAsType(source, R.id.validate_layout, "field 'validateLayout'", LinearLayout.class);
    target.validateEdit = Utils.findRequiredViewAsType(source, R.id.validate_edit, "field 'validateEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    viewLoginBtn = view;
    // Debounced: a click landing before the re-enable posted by an earlier click is ignored,
    // guarding the login request against a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_btn, "method 'onViewClicked'");
    viewSignBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_btn, "method 'onViewClicked'");
    viewForgetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.passwordEdit = null;
    target.validateLayout = null;
    target.validateEdit = null;

    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;

    viewSignBtn.setOnClickListener(null);
    viewSignBtn = null;

    viewForgetBtn.setOnClickListener(null);
    viewForgetBtn = null;
  }
}
