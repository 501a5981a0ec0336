/*
 * Connects JoinClassActivity's four display and input fields to its layout and wires back_btn and
 * submit_btn to onViewClicked. Neither button is a field on the activity, so this binding keeps
 * both views itself for cleanup. Construction must come before unbind, and unbind works only once.
 * After it, the fields are null and the buttons no longer call into the activity.
 */
package com.example.feng.mybabyonline.ui.user;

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
 * Binds JoinClassActivity's views and click targets; unbind may be called only once.
 */
public class JoinClassActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the binding as released.
   */
  private JoinClassActivity target;

  /**
   * Kept only for listener cleanup, since the activity has no back button field.
   */
  private View viewBackBtn;

  /**
   * Same role for the submit button, which the activity also reaches only through the clicked
   * view.
   */
  private View viewSubmitBtn;

  @UiThread
  public JoinClassActivity_ViewBinding(JoinClassActivity target) {
    // Binds against the decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinClassActivity_ViewBinding(final JoinClassActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'schoolTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    // phone_edit must be an EditText; the submit handler reads it through phoneEdit.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    // Looked up only for its click; a missing back_btn throws with this description.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons use one handler; onViewClicked switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    // Debouncing keeps a fast double tap from sending two join requests.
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
    JoinClassActivity target = this.target;
    // Fails on a repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.schoolTv = null;
    target.classTv = null;
    target.phoneEdit = null;

    // Detaches both listeners so the buttons drop their reference to the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
