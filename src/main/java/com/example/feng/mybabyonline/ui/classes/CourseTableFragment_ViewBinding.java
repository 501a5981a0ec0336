/*
 * Binds CourseTableFragment's two RecyclerView fields from the inflated view tree by id, and sets
 * them back to null on unbind.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

public class CourseTableFragment_ViewBinding implements Unbinder {
  private CourseTableFragment target;

  @UiThread
  public CourseTableFragment_ViewBinding(CourseTableFragment target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised when the view is missing
    // or has another type.
    target.tableRv = Utils.findRequiredViewAsType(source, R.id.table_rv, "field 'tableRv'", RecyclerView.class);
    target.tableLeftRv = Utils.findRequiredViewAsType(source, R.id.table_left_rv, "field 'tableLeftRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTableFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableRv = null;
    target.tableLeftRv = null;
  }
}
