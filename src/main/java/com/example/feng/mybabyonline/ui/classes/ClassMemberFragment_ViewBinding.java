/*
 * Binds the frefresh_layout view into ClassMemberFragment's frefreshLayout field, and clears it
 * again on unbind.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

public class ClassMemberFragment_ViewBinding implements Unbinder {
  private ClassMemberFragment target;

  @UiThread
  public ClassMemberFragment_ViewBinding(ClassMemberFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FRefreshLayout, so the field never receives a view
    // of the wrong type.
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMemberFragment target = this.target;
    // Since target is nulled on the first unbind, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frefreshLayout = null;
  }
}
