/*
 * Connects a NoticeHolder to its row views. The constructor finds the title, time and content
 * TextViews and the clickable LinearLayout by id under the root view and stores them on the
 * holder. unbind sets the four fields back to null and releases the holder, and it may be called
 * only once.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Looks up the NoticeAdapter.NoticeHolder views by id in item_notice, each with its declared type,
 * and clears them again on unbind.
 */
public class NoticeAdapter$NoticeHolder_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, so a repeated unbind throws instead of clearing again.
   */
  private NoticeAdapter.NoticeHolder target;

  @UiThread
  public NoticeAdapter$NoticeHolder_ViewBinding(NoticeAdapter.NoticeHolder target, View source) {
    this.target = target;

    // If an id is missing, the lookup throws, and the quoted field name appears in its message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // itemBtn must be a LinearLayout in the layout, because the lookup checks the type.
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.NoticeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.itemBtn = null;
  }
}
