/*
 * Looks up the password-recovery screen's five text views by id and stores them in the activity's
 * fields. It attaches click listeners to the back, get-code and submit buttons, and all three
 * forward to one onViewClicked(View), which must tell them apart by id. The three clickable views
 * are kept here only so unbind can detach their listeners. unbind clears the target first, then
 * the activity's fields, then each listener.
 */
package com.example.feng.mybabyonline.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds GetBackPasswordActivity's views and click targets; unbind may be called only once.
 */
public class GetBackPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses its null value to detect a
   * second call.
   */
  private GetBackPasswordActivity target;

  private View viewBackBtn;

  private View viewGetValidateBtn;

  private View viewSubmitBtn;

  @UiThread
  public GetBackPasswordActivity_ViewBinding(GetBackPasswordActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBackPasswordActivity_ViewBinding(final GetBackPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view is not of
    // the given class, naming the field through this description string.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.validateEdit = Utils.findRequiredViewAsType(source, R.id.validate_edit, "field 'validateEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    target.repeatPasswordEdit = Utils.findRequiredViewAsType(source, R.id.repeat_password_edit, "field 'repeatPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    // The debouncing listener drops a click that arrives before the re-enable posted after an
    // earlier click has run, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_validate_btn, "method 'onViewClicked'");
    viewGetValidateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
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
    // Copied into a local so the field can be cleared at once while the views are still reached
    // through the old target.
    GetBackPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.phoneEdit = null;
    target.validateEdit = null;
    target.passwordEdit = null;
    target.repeatPasswordEdit = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    viewGetValidateBtn.setOnClickListener(null);
    viewGetValidateBtn = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
