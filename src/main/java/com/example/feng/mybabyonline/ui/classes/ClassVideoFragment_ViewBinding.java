/*
 * ButterKnife binding for ClassVideoFragment. The constructor stores the list, refresh layout,
 * overdue panel views and empty template in the fragment's fields, and routes renewals button
 * clicks to onViewClicked. There is no single-argument form, so the fragment must pass its own
 * inflated view as the root.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 6 annotated views of ClassVideoFragment into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class ClassVideoFragment_ViewBinding implements Unbinder {
  private ClassVideoFragment target;

  /**
   * The renewals button has no field in the fragment, so this saved view is the only reference
   * unbind has for removing its listener.
   */
  private View viewBtnRenewals;

  /**
   * Every id looked up below must exist under source, or the lookup throws and binding stops with
   * the earlier fields already set.
   */
  @UiThread
  public ClassVideoFragment_ViewBinding(final ClassVideoFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    target.rlOverdue = Utils.findRequiredViewAsType(source, R.id.rl_overdue, "field 'rlOverdue'", RelativeLayout.class);
    target.tvHintOverdue = Utils.findRequiredViewAsType(source, R.id.tv_hint_overdue, "field 'tvHintOverdue'", TextView.class);
    target.ivOverdue = Utils.findRequiredViewAsType(source, R.id.iv_overdue, "field 'ivOverdue'", ImageView.class);
    target.emptyTemplate = Utils.findRequiredViewAsType(source, R.id.emptyTemplate, "field 'emptyTemplate'", RelativeLayout.class);
    // The button gets a listener but no field, which is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_renewals, "method 'onViewClicked'");
    viewBtnRenewals = view;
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
    ClassVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.frefreshLayout = null;
    target.rlOverdue = null;
    target.tvHintOverdue = null;
    target.ivOverdue = null;
    target.emptyTemplate = null;

    // Runs after all six fields are nulled; the listener is cleared through the saved view, which
    // is then dropped.
    viewBtnRenewals.setOnClickListener(null);
    viewBtnRenewals = null;
  }
}
