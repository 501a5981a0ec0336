/*
 * Connects HelpAndFeedbackActivity's title and WebView fields to its layout. It also sends
 * back_btn clicks to onViewClicked. The back button is not stored on the activity; this binding
 * keeps it only to detach the listener later. unbind clears both fields and that listener, and
 * throws if called twice.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds HelpAndFeedbackActivity's views and click targets; unbind may be called only once.
 */
public class HelpAndFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null is the check that makes unbind one-shot.
   */
  private HelpAndFeedbackActivity target;

  /**
   * The only reference to the back button, since the activity has no field for it.
   */
  private View viewBackBtn;

  @UiThread
  public HelpAndFeedbackActivity_ViewBinding(HelpAndFeedbackActivity target) {
    // Uses the decor view, so it must run after the activity's content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpAndFeedbackActivity_ViewBinding(final HelpAndFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The description names only the method, because back_btn has a click handler but no field.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    // The debounced listener forwards to onViewClicked, which finishes the activity.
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
    HelpAndFeedbackActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webview = null;

    // Removing the listener keeps the view from holding the activity after unbind.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
