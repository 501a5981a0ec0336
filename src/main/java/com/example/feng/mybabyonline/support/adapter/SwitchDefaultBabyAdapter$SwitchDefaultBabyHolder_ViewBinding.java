/*
 * Connects a SwitchDefaultBabyHolder to its row views. The constructor finds the head ImageView,
 * the name TextView, the selection CheckBox and the clickable LinearLayout by id under the root
 * view, and stores each one on the holder with its declared type. unbind clears the four fields
 * and releases the holder, and it may be called only once.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Looks up the SwitchDefaultBabyAdapter.SwitchDefaultBabyHolder views by id in
 * item_switch_default_baby, each with its declared type, and clears them again on unbind.
 */
public class SwitchDefaultBabyAdapter$SwitchDefaultBabyHolder_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and that null is what makes a repeated unbind throw.
   */
  private SwitchDefaultBabyAdapter.SwitchDefaultBabyHolder target;

  @UiThread
  public SwitchDefaultBabyAdapter$SwitchDefaultBabyHolder_ViewBinding(SwitchDefaultBabyAdapter.SwitchDefaultBabyHolder target,
      View source) {
    this.target = target;

    // If an id is missing, or the view there has another type, the lookup throws, naming the field
    // in its message.
    target.babyHeadImage = Utils.findRequiredViewAsType(source, R.id.baby_head_image, "field 'babyHeadImage'", ImageView.class);
    target.babyNameTv = Utils.findRequiredViewAsType(source, R.id.baby_name_tv, "field 'babyNameTv'", TextView.class);
    // The view at select_checkbox must be a CheckBox, because the lookup checks the type.
    target.selectCheckbox = Utils.findRequiredViewAsType(source, R.id.select_checkbox, "field 'selectCheckbox'", CheckBox.class);
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchDefaultBabyAdapter.SwitchDefaultBabyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released before the fields are cleared, so a second unbind fails at the
    // null check.
    this.target = null;

    target.babyHeadImage = null;
    target.babyNameTv = null;
    target.selectCheckbox = null;
    target.itemBtn = null;
  }
}
