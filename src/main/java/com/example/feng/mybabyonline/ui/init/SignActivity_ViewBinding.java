/*
 * Binds the sign-up form into SignActivity: 20 fields, 12 of which are also click targets that all
 * call one onViewClicked(View), so that method must branch on the view id. Click targets are found
 * with findRequiredView and then cast into the typed field. The 8 plain views (title, two
 * checkboxes and five text inputs) use findRequiredViewAsType. unbind clears the target, then all
 * 20 fields, then the 12 listeners, and refuses a second call.
 */
package com.example.feng.mybabyonline.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds the 20 annotated views of SignActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class SignActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after the first unbind, which is what the guard there checks.
   */
  private SignActivity target;

  /**
   * Each viewXxx field holds the same object as the matching activity field, kept so unbind can
   * still reach it to remove the listener.
   */
  private View viewBackBtn;

  private View viewManBtn;

  private View viewWomanBtn;

  private View viewCleanAccountBtn;

  private View viewCleanValidateBtn;

  private View viewGetValidateBtn;

  private View viewCleanNameBtn;

  private View viewCleanPasswordBtn;

  private View viewPasswordControlBtn;

  private View viewCleanRepeatPasswordBtn;

  private View viewRepeatPasswordControlBtn;

  private View viewSignBtn;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Uses the decor view as root, so the ids are searched across the entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // castView throws IllegalStateException if back_btn is not an ImageView.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // The debouncing listener ignores any click that arrives before the re-enable it posted after
    // the last click has run. That flag is shared by all such listeners, so two buttons tapped in
    // the same moment run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The checkboxes are bound only as fields; gender clicks arrive through man_btn and woman_btn.
    target.manCheckbox = Utils.findRequiredViewAsType(source, R.id.man_checkbox, "field 'manCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.man_btn, "field 'manBtn' and method 'onViewClicked'");
    // Bound as a LinearLayout, unlike the ImageView buttons, so the layout must use that type for
    // this id.
    target.manBtn = Utils.castView(view, R.id.man_btn, "field 'manBtn'", LinearLayout.class);
    viewManBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.womanCheckbox = Utils.findRequiredViewAsType(source, R.id.woman_checkbox, "field 'womanCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.woman_btn, "field 'womanBtn' and method 'onViewClicked'");
    target.womanBtn = Utils.castView(view, R.id.woman_btn, "field 'womanBtn'", LinearLayout.class);
    viewWomanBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_account_btn, "field 'cleanAccountBtn' and method 'onViewClicked'");
    target.cleanAccountBtn = Utils.castView(view, R.id.clean_account_btn, "field 'cleanAccountBtn'", ImageView.class);
    viewCleanAccountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain input: bound as EditText with no listener, so its text is read from the activity
    // field.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_validate_btn, "field 'cleanValidateBtn' and method 'onViewClicked'");
    target.cleanValidateBtn = Utils.castView(view, R.id.clean_validate_btn, "field 'cleanValidateBtn'", ImageView.class);
    viewCleanValidateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.validateEdit = Utils.findRequiredViewAsType(source, R.id.validate_edit, "field 'validateEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_validate_btn, "field 'getValidateBtn' and method 'onViewClicked'");
    // The get-code button is typed as a TextView, so the activity can set its text through the
    // field.
    target.getValidateBtn = Utils.castView(view, R.id.get_validate_btn, "field 'getValidateBtn'", TextView.class);
    viewGetValidateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_name_btn, "field 'cleanNameBtn' and method 'onViewClicked'");
    target.cleanNameBtn = Utils.castView(view, R.id.clean_name_btn, "field 'cleanNameBtn'", ImageView.class);
    viewCleanNameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clean_password_btn, "field 'cleanPasswordBtn' and method 'onViewClicked'");
    target.cleanPasswordBtn = Utils.castView(view, R.id.clean_password_btn, "field 'cleanPasswordBtn'", ImageView.class);
    viewCleanPasswordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    // Each password control button shares the same handler; telling it apart from the repeat one
    // is left to onViewClicked's id check.
    view = Utils.findRequiredView(source, R.id.password_control_btn, "field 'passwordControlBtn' and method 'onViewClicked'");
    target.passwordControlBtn = Utils.castView(view, R.id.password_control_btn, "field 'passwordControlBtn'", ImageView.class);
    viewPasswordControlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_repeat_password_btn, "field 'cleanRepeatPasswordBtn' and method 'onViewClicked'");
    target.cleanRepeatPasswordBtn = Utils.castView(view, R.id.clean_repeat_password_btn, "field 'cleanRepeatPasswordBtn'", ImageView.class);
    viewCleanRepeatPasswordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Read from the activity only; nothing here listens to text changes.
    target.repeatPasswordEdit = Utils.findRequiredViewAsType(source, R.id.repeat_password_edit, "field 'repeatPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.repeat_password_control_btn, "field 'repeatPasswordControlBtn' and method 'onViewClicked'");
    target.repeatPasswordControlBtn = Utils.castView(view, R.id.repeat_password_control_btn, "field 'repeatPasswordControlBtn'", ImageView.class);
    viewRepeatPasswordControlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onViewClicked'");
    // The submit button is kept as a TextView field as well as being a click target.
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
    viewSignBtn = view;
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
    // A local copy lets the field be cleared before the activity's fields are nulled through it.
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 20 fields are nulled so the activity holds no view references after unbinding.
    target.backBtn = null;
    target.titleTv = null;
    target.manCheckbox = null;
    target.manBtn = null;
    target.womanCheckbox = null;
    target.womanBtn = null;
    target.cleanAccountBtn = null;
    target.phoneEdit = null;
    target.cleanValidateBtn = null;
    target.validateEdit = null;
    target.getValidateBtn = null;
    target.cleanNameBtn = null;
    target.nameEdit = null;
    target.cleanPasswordBtn = null;
    target.passwordEdit = null;
    target.passwordControlBtn = null;
    target.cleanRepeatPasswordBtn = null;
    target.repeatPasswordEdit = null;
    target.repeatPasswordControlBtn = null;
    target.signBtn = null;

    // Listeners come off through the stored views, because the activity's fields are already null.
    // This also drops each anonymous listener's captured reference to the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewManBtn.setOnClickListener(null);
    viewManBtn = null;
    viewWomanBtn.setOnClickListener(null);
    viewWomanBtn = null;
    viewCleanAccountBtn.setOnClickListener(null);
    viewCleanAccountBtn = null;
    viewCleanValidateBtn.setOnClickListener(null);
    viewCleanValidateBtn = null;
    viewGetValidateBtn.setOnClickListener(null);
    viewGetValidateBtn = null;
    viewCleanNameBtn.setOnClickListener(null);
    viewCleanNameBtn = null;
    viewCleanPasswordBtn.setOnClickListener(null);
    viewCleanPasswordBtn = null;
    viewPasswordControlBtn.setOnClickListener(null);
    viewPasswordControlBtn = null;
    viewCleanRepeatPasswordBtn.setOnClickListener(null);
    viewCleanRepeatPasswordBtn = null;
    viewRepeatPasswordControlBtn.setOnClickListener(null);
    viewRepeatPasswordControlBtn = null;
    // Last of the 12 listeners. A new click target needs a field, a listener above and a matching
    // removal here.
    viewSignBtn.setOnClickListener(null);
    viewSignBtn = null;
  }
}
