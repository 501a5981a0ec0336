/*
 * Finds HomeActivity's view pager, look-baby tab, alpha indicator and bottom layout by id and
 * writes them into its fields. Only the look-baby tab gets a click listener, which forwards to the
 * no-argument onViewClicked. unbind nulls the fields and detaches that listener, and can succeed
 * once per binding.
 */
package com.example.feng.mybabyonline.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.uilibrary.viewpager.AlphaIndicator;
import com.example.uilibrary.viewpager.AlphaViewCopy;
import com.example.uilibrary.viewpager.MyViewPager;

/**
 * Binds the 4 annotated views of HomeActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Held only so unbind can remove the tab's click listener.
   */
  private View viewTabLookBaby;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The single-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    // The tab is both a field and a click target, so it is looked up once and then cast, instead
    // of being found twice.
    view = Utils.findRequiredView(source, R.id.tab_look_baby, "field 'tabLookBaby' and method 'onViewClicked'");
    target.tabLookBaby = Utils.castView(view, R.id.tab_look_baby, "field 'tabLookBaby'", AlphaViewCopy.class);
    viewTabLookBaby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so this tab is the only click source it serves.
        target.onViewClicked();
      }
    });
    target.alphaIndicator = Utils.findRequiredViewAsType(source, R.id.alphaIndicator, "field 'alphaIndicator'", AlphaIndicator.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Once target has been nulled, a repeat call throws here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLookBaby = null;
    target.alphaIndicator = null;
    target.rlBottom = null;

    viewTabLookBaby.setOnClickListener(null);
    viewTabLookBaby = null;
  }
}
