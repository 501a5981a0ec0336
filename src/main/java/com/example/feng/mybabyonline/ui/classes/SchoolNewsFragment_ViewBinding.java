/*
 * Connects SchoolNewsFragment to its layout. The constructor finds the view with id
 * frefresh_layout in the given root, requires it to be an FRefreshLayout, and stores it in the
 * fragment's field. unbind clears that field and the stored target, so a second unbind call throws
 * IllegalStateException.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

public class SchoolNewsFragment_ViewBinding implements Unbinder {
  private SchoolNewsFragment target;

  @UiThread
  public SchoolNewsFragment_ViewBinding(SchoolNewsFragment target, View source) {
    this.target = target;

    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frefreshLayout = null;
  }
}
