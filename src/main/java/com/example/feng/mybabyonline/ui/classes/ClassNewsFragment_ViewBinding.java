/*
 * Binds ClassNewsFragment's refresh layout from an inflated view with ButterKnife's Unbinder
 * contract, and clears it again on unbind. The binding keeps the fragment as its target until
 * then.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

public class ClassNewsFragment_ViewBinding implements Unbinder {
  private ClassNewsFragment target;

  @UiThread
  public ClassNewsFragment_ViewBinding(ClassNewsFragment target, View source) {
    this.target = target;

    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassNewsFragment target = this.target;
    // Only the first unbind succeeds: target is nulled next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frefreshLayout = null;
  }
}
