/*
 * Finds ProxyActivity's title text and camera image by id, storing them in its fields. The back
 * button gets a debouncing listener that calls the no-argument onViewClicked. unbind nulls both
 * fields, detaches the listener, and throws if repeated.
 */
package com.example.feng.mybabyonline.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds the 2 annotated views of ProxyActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class ProxyActivity_ViewBinding implements Unbinder {
  private ProxyActivity target;

  /**
   * Kept only to detach its listener in unbind.
   */
  private View viewBackBtn;

  @UiThread
  public ProxyActivity_ViewBinding(ProxyActivity target) {
    // Searches the activity window's decor view for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProxyActivity_ViewBinding(final ProxyActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The field ivCamera is bound from the id camera_btn, and no click listener is attached to it
    // here.
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.camera_btn, "field 'ivCamera'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProxyActivity target = this.target;
    // Throws if bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.ivCamera = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
