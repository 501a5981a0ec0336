/*
 * Binder for the home-menu cell holder. findRequiredViewAsType throws, naming the field, if
 * item_image, item_tv or item_btn is missing or has another class. unbind may be called once. It
 * nulls target and then the three view fields, and a later call throws IllegalStateException.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Looks up the KindergartenAdapter.KindergartenHolder views by id in item_kindergarten, each with
 * its declared type, and clears them again on unbind.
 */
public class KindergartenAdapter$KindergartenHolder_ViewBinding implements Unbinder {
  private KindergartenAdapter.KindergartenHolder target;

  @UiThread
  public KindergartenAdapter$KindergartenHolder_ViewBinding(KindergartenAdapter.KindergartenHolder target,
      View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    // The clickable container must be a LinearLayout for this cast to succeed.
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindergartenAdapter.KindergartenHolder target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemTv = null;
    target.itemBtn = null;
  }
}
