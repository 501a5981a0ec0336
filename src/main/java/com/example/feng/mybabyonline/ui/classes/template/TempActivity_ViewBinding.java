/*
 * Assigns TempActivity's viewPager from the view with id viewPager, searching the window's decor
 * view unless a root is given, and nulls it again on unbind. A missing id, or a view that is not a
 * ViewPager, throws during construction.
 */
package com.example.feng.mybabyonline.ui.classes.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds TempActivity's views; unbind may be called only once.
 */
public class TempActivity_ViewBinding implements Unbinder {
  private TempActivity target;

  @UiThread
  public TempActivity_ViewBinding(TempActivity target) {
    // The activity's content view must already be set, since the lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempActivity_ViewBinding(TempActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
