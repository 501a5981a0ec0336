/*
 * Looks up each view of the fragment's layout by id under the given root view, checks its class
 * and stores it in the fragment's field, and for the two clickable ids routes debounced clicks to
 * onViewClicked with the clicked view. Both clickable views are also held here, because unbind
 * must reach them to take their listeners off. Construct once with the inflated root; unbind may
 * run once, and a second call throws.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.uilibrary.viewpager.MyViewPager;

/**
 * Binds the 4 annotated views of VideoGroundPageFragment into its fields and wires the clicked ids
 * to onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class VideoGroundPageFragment_ViewBinding implements Unbinder {
  private VideoGroundPageFragment target;

  /**
   * Kept so unbind can remove the listener; the same view also sits in target.getBtn until then.
   */
  private View viewGetBtn;

  /**
   * btn_upload has no field on the fragment, so this is the only reference unbind has to reach its
   * listener.
   */
  private View viewBtnUpload;

  @UiThread
  public VideoGroundPageFragment_ViewBinding(final VideoGroundPageFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw; the quoted text describes
    // the binding in that error.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.get_btn, "field 'getBtn' and method 'onViewClicked'");
    target.getBtn = Utils.castView(view, R.id.get_btn, "field 'getBtn'", TextView.class);
    viewGetBtn = view;
    // The listener captures the final target parameter, not the field, so it keeps working after
    // construction; unbind removes it so the view stops holding the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
    viewBtnUpload = view;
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
    VideoGroundPageFragment target = this.target;
    // Reading the field into a local and nulling it before clearing anything makes a second unbind
    // fail at this check instead of on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitle = null;
    target.viewPager = null;
    target.getBtn = null;
    target.emptyLayout = null;

    viewGetBtn.setOnClickListener(null);
    viewGetBtn = null;
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
  }
}
