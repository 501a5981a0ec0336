/*
 * Binds the title and refresh layout of SwitchDefaultBabyActivity and hooks back_btn and login_btn
 * to its onViewClicked handler. The clicked view is passed on so the handler can tell the two
 * buttons apart by id. The two button views are kept only in this object, not in activity fields,
 * so unbind is the one place their listeners are removed. Binding needs an inflated layout on the
 * UI thread.
 */
package com.example.feng.mybabyonline.ui.user;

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
 * Binds the 2 annotated views of SwitchDefaultBabyActivity into its fields and wires the clicked
 * ids to onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class SwitchDefaultBabyActivity_ViewBinding implements Unbinder {
  private SwitchDefaultBabyActivity target;

  private View viewBackBtn;

  private View viewLoginBtn;

  @UiThread
  public SwitchDefaultBabyActivity_ViewBinding(SwitchDefaultBabyActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchDefaultBabyActivity_ViewBinding(final SwitchDefaultBabyActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    // back_btn has no field in the activity; the description names only the method so a missing id
    // reports that.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    viewLoginBtn = view;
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
    SwitchDefaultBabyActivity target = this.target;
    // A repeated unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.frefreshLayout = null;

    // Both listeners hold the activity, so they are removed before the view references are
    // dropped.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
