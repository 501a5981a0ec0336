/*
 * Binds and releases the frefreshLayout view of a MessageSendBoxFragment for ButterKnife.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

public class MessageSendBoxFragment_ViewBinding implements Unbinder {
  private MessageSendBoxFragment target;

  @UiThread
  public MessageSendBoxFragment_ViewBinding(MessageSendBoxFragment target, View source) {
    this.target = target;

    // Looks up frefresh_layout inside source and fails, naming the field, if the view is absent or
    // of another type.
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSendBoxFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frefreshLayout = null;
  }
}
