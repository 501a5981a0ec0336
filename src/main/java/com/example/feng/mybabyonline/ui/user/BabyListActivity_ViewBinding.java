/*
 * Connects a BabyListActivity to views in its layout. The one-argument constructor uses the
 * window's decor view as the search root and passes it to the two-argument constructor. That
 * constructor stores each required view in the activity's fields and gives the back and add
 * buttons listeners that call onViewClicked. It also keeps those two buttons privately so unbind
 * can detach their listeners. A second unbind call throws, because the first one sets target to
 * null.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 5 annotated views of BabyListActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class BabyListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; null here means unbind has already run.
   */
  private BabyListActivity target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  private View viewBackBtn;

  private View viewAddBtn;

  @UiThread
  public BabyListActivity_ViewBinding(BabyListActivity target) {
    // Lets an activity bind after setContentView without passing a root, since its decor view
    // contains the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyListActivity_ViewBinding(final BabyListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_btn is absent under source, so a layout mismatch fails at
    // bind time, not on the first click.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once; the clicked view is passed so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", ImageView.class);
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.updateStateLable = Utils.findRequiredViewAsType(source, R.id.update_state_lable, "field 'updateStateLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyListActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields on an activity already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.addBtn = null;
    target.frefreshLayout = null;
    target.titleTv = null;
    target.updateStateLable = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
