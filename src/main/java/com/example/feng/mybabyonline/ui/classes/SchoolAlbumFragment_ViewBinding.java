/*
 * Connects the fragment's frefreshLayout field to the required view with id frefresh_layout in the
 * given root, and clears that field again on unbind.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

public class SchoolAlbumFragment_ViewBinding implements Unbinder {
  private SchoolAlbumFragment target;

  @UiThread
  public SchoolAlbumFragment_ViewBinding(SchoolAlbumFragment target, View source) {
    this.target = target;

    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAlbumFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frefreshLayout = null;
  }
}
