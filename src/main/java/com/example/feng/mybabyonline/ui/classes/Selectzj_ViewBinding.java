/*
 * Connects a Selectzj activity to its layout views. The two-argument constructor looks up each of
 * the four ids under the given root, requires a view of the declared type, and assigns it to the
 * matching field.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

public class Selectzj_ViewBinding implements Unbinder {
  private Selectzj target;

  @UiThread
  public Selectzj_ViewBinding(Selectzj target) {
    // Uses the activity window's decor view as the search root, so any view in the window's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Selectzj_ViewBinding(Selectzj target, View source) {
    this.target = target;

    target.add_btn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'add_btn'", LinearLayout.class);
    target.fab_btn = Utils.findRequiredViewAsType(source, R.id.fab_btn, "field 'fab_btn'", ImageView.class);
    target.frefresh_layout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefresh_layout'", FRefreshLayout.class);
    target.sure_layout = Utils.findRequiredViewAsType(source, R.id.sure_layout, "field 'sure_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Selectzj target = this.target;
    // unbind nulls the four fields and the stored target, so it can run only once; a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_btn = null;
    target.fab_btn = null;
    target.frefresh_layout = null;
    target.sure_layout = null;
  }
}
