/*
 * Finds InviteParentMessageActivity's title text, scan button text view and FRefreshLayout by id
 * and assigns them to its fields. The back button is not stored as a field; it only gets a
 * debouncing click listener that calls onViewClicked with no arguments. unbind nulls the three
 * fields and detaches that listener.
 */
package com.example.feng.mybabyonline.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 3 annotated views of InviteParentMessageActivity into its fields and wires the clicked
 * ids to onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class InviteParentMessageActivity_ViewBinding implements Unbinder {
  private InviteParentMessageActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View viewBackBtn;

  @UiThread
  public InviteParentMessageActivity_ViewBinding(InviteParentMessageActivity target) {
    // Uses the decor view, so the lookup covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteParentMessageActivity_ViewBinding(final InviteParentMessageActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // scan_btn is bound as a plain field here; no click listener is attached to it by this
    // binding.
    target.scanBtn = Utils.findRequiredViewAsType(source, R.id.scan_btn, "field 'scanBtn'", TextView.class);
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    // Missing back_btn in the layout makes findRequiredView throw during construction.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteParentMessageActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.scanBtn = null;
    target.frefreshLayout = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
