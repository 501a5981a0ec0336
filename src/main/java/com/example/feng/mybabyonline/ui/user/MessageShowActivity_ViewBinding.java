/*
 * Connects MessageShowActivity's layout views to its fields and routes clicks on the back, send
 * and reply views to its single onViewClicked handler. That handler receives the clicked view, so
 * it can tell the three apart by id. The constructor must run on the UI thread after the layout is
 * set, because each lookup throws if its id is missing. The three private view fields keep the
 * clickable views so that unbind can detach their listeners after the activity's fields are
 * cleared.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 8 annotated views of MessageShowActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class MessageShowActivity_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind, so a null value marks this binding as released.
   */
  private MessageShowActivity target;

  private View viewBackBtn;

  private View viewSendBtn;

  private View viewReplyTv;

  @UiThread
  public MessageShowActivity_ViewBinding(MessageShowActivity target) {
    // Searches from the window's decor view, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageShowActivity_ViewBinding(final MessageShowActivity target, View source) {
    this.target = target;

    View view;
    // back_btn is looked up once and used for both the field and the listener; a missing id throws
    // with this description in the message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // The listener passes the clicked view on so onViewClicked can switch on its id. ButterKnife's
    // debouncing base class drops repeat clicks until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both finds and casts, so a wrong view type fails here at bind time
    // rather than at first use.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply_tv, "field 'replyTv' and method 'onViewClicked'");
    target.replyTv = Utils.castView(view, R.id.reply_tv, "field 'replyTv'", TextView.class);
    viewReplyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personList = Utils.findRequiredViewAsType(source, R.id.person_list, "field 'personList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageShowActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.toolBar = null;
    target.frefreshLayout = null;
    target.bottomBar = null;
    target.sendBtn = null;
    target.replyTv = null;
    target.personList = null;

    // The anonymous listeners hold the activity, so removing them drops the views' reference back
    // to it.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewReplyTv.setOnClickListener(null);
    viewReplyTv = null;
  }
}
