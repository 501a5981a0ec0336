/*
 * Looks up five views of NoticeXiangqing's layout by id and stores them in its fields. No click
 * listeners are set, so unbind only has fields to clear. Each lookup throws if its id is missing
 * or its view has another type.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds the 5 annotated views of NoticeXiangqing into its fields. unbind clears the fields again.
 */
public class NoticeXiangqing_ViewBinding implements Unbinder {
  private NoticeXiangqing target;

  @UiThread
  public NoticeXiangqing_ViewBinding(NoticeXiangqing target) {
    // Searches from the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeXiangqing_ViewBinding(NoticeXiangqing target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // titleTvv and titleTv are separate ids bound to separate fields.
    target.titleTvv = Utils.findRequiredViewAsType(source, R.id.title_tvv, "field 'titleTvv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeXiangqing target = this.target;
    // Throws on a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTvv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
