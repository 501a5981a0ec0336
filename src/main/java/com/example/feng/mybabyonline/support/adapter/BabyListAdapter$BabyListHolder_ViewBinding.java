/*
 * Connects one baby list row holder to the views of its row. The constructor looks up twelve views
 * by id in the given source view, casts each to its expected type and stores it in the holder's
 * fields, and unbind sets those fields back to null. The constructor must run before unbind, and
 * each instance can be unbound only once because unbind drops its target reference.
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

public class BabyListAdapter$BabyListHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder that the constructor filled; a null value means unbind has already run.
   */
  private BabyListAdapter.BabyListHolder target;

  @UiThread
  public BabyListAdapter$BabyListHolder_ViewBinding(BabyListAdapter.BabyListHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type raises an error whose
    // message includes the quoted field name, such as babyHeadImage.
    target.babyHeadImage = Utils.findRequiredViewAsType(source, R.id.baby_head_image, "field 'babyHeadImage'", ImageView.class);
    target.babyNameTv = Utils.findRequiredViewAsType(source, R.id.baby_name_tv, "field 'babyNameTv'", TextView.class);
    target.babySexTv = Utils.findRequiredViewAsType(source, R.id.baby_sex_tv, "field 'babySexTv'", TextView.class);
    target.babyHeightTv = Utils.findRequiredViewAsType(source, R.id.baby_height_tv, "field 'babyHeightTv'", TextView.class);
    target.babyWeightTv = Utils.findRequiredViewAsType(source, R.id.baby_weight_tv, "field 'babyWeightTv'", TextView.class);
    target.babyBirthdayTv = Utils.findRequiredViewAsType(source, R.id.baby_birthday_tv, "field 'babyBirthdayTv'", TextView.class);
    target.babyRelationshipTv = Utils.findRequiredViewAsType(source, R.id.baby_relationship_tv, "field 'babyRelationshipTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTime_tv, "field 'createTimeTv'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    target.changDefaultBtn = Utils.findRequiredViewAsType(source, R.id.chang_default_btn, "field 'changDefaultBtn'", ImageView.class);
    target.defaultTv = Utils.findRequiredViewAsType(source, R.id.default_tv, "field 'defaultTv'", TextView.class);
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyListAdapter.BabyListHolder target = this.target;
    // A second unbind on the same instance throws instead of passing silently, because the first
    // call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the nulling below works through
    // the local copy and this binding no longer refers to the holder.
    this.target = null;

    target.babyHeadImage = null;
    target.babyNameTv = null;
    target.babySexTv = null;
    target.babyHeightTv = null;
    target.babyWeightTv = null;
    target.babyBirthdayTv = null;
    target.babyRelationshipTv = null;
    target.createTimeTv = null;
    target.deleteBtn = null;
    target.changDefaultBtn = null;
    target.defaultTv = null;
    target.itemBtn = null;
  }
}
