/*
 * Binds UserFragment's head image, name label and refresh layout from a source view passed in by
 * the caller, usually the fragment's root view. Clicks on the head image go to onViewClicked,
 * which takes no arguments, so the clicked view is not passed on. There is no decor-view
 * constructor, so the source must always be given explicitly.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds UserFragment's views and click targets; unbind may be called only once.
 */
public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  private View viewUserHeadImage;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The head image is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.user_head_image, "field 'userHeadImage' and method 'onViewClicked'");
    target.userHeadImage = Utils.castView(view, R.id.user_head_image, "field 'userHeadImage'", ImageView.class);
    viewUserHeadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument handler suits a single click target, and the debouncing base class drops
        // rapid repeat taps.
        target.onViewClicked();
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadImage = null;
    target.userNameTv = null;
    target.frefreshLayout = null;

    // Removing the listener drops the head image's reference to the fragment through the anonymous
    // listener.
    viewUserHeadImage.setOnClickListener(null);
    viewUserHeadImage = null;
  }
}
