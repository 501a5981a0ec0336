/*
 * Connects MessageControlActivity's title, tab bar and pager to its layout. It sends back_btn and
 * send_btn clicks to onViewClicked. The two buttons exist only here, not as activity fields, so
 * this binding keeps them to remove their listeners. unbind releases the three fields and both
 * listeners, and must not run twice.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds MessageControlActivity's views and click targets; unbind may be called only once.
 */
public class MessageControlActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value makes a second unbind throw.
   */
  private MessageControlActivity target;

  /**
   * Only holder of the back button, kept for cleanup.
   */
  private View viewBackBtn;

  /**
   * Only holder of the send button, kept for cleanup.
   */
  private View viewSendBtn;

  @UiThread
  public MessageControlActivity_ViewBinding(MessageControlActivity target) {
    // Decor view as root, so it needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageControlActivity_ViewBinding(final MessageControlActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The tab bar must be a TabLayout, which the activity links to the pager.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    // The id viewPager must resolve to a ViewPager, or binding throws here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    // Debounced forwarding to the shared onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onViewClicked'");
    viewSendBtn = view;
    // A quick double tap on send opens MessageSendActivity once, since repeat clicks are dropped.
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
    MessageControlActivity target = this.target;
    // One-shot unbind; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tabTitle = null;
    target.viewPager = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    // Removing the send button's listener breaks its link to the activity.
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
  }
}
