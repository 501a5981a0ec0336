/*
 * Attaches and detaches the single school-name view of SchoolListAdapter.HomeViewHolder. The
 * constructor looks that view up under the row, and unbind nulls it, throwing if it is called a
 * second time.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

public class SchoolListAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private SchoolListAdapter.HomeViewHolder target;

  @UiThread
  public SchoolListAdapter$HomeViewHolder_ViewBinding(SchoolListAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: it throws, naming schoolNameBtn, if the id is absent or the view is not a
    // TextView.
    target.schoolNameBtn = Utils.findRequiredViewAsType(source, R.id.school_name_btn, "field 'schoolNameBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolListAdapter.HomeViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schoolNameBtn = null;
  }
}
