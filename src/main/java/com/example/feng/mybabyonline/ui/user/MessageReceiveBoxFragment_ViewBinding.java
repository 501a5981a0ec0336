/*
 * Stores the refresh layout found under a fragment's root view into MessageReceiveBoxFragment.
 * unbind nulls it again. There is no click wiring and no listener to remove, and unbind throws if
 * called twice.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds MessageReceiveBoxFragment's views; unbind may be called only once.
 */
public class MessageReceiveBoxFragment_ViewBinding implements Unbinder {
  private MessageReceiveBoxFragment target;

  /**
   * Fragments have no window, so only the constructor that takes a root view exists; the caller
   * passes the fragment's inflated layout.
   */
  @UiThread
  public MessageReceiveBoxFragment_ViewBinding(MessageReceiveBoxFragment target, View source) {
    this.target = target;

    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageReceiveBoxFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frefreshLayout = null;
  }
}
