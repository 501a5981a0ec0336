/*
 * Links the four views of a user-list row holder (icon, title text, clickable row layout and
 * switch text) to views looked up by id in the source view, each cast to its expected type. unbind
 * then drops the holder reference and nulls those four fields; calling it again throws because the
 * reference is already gone.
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

public class UserAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private UserAdapter.HomeViewHolder target;

  @UiThread
  public UserAdapter$HomeViewHolder_ViewBinding(UserAdapter.HomeViewHolder target, View source) {
    this.target = target;

    target.itemLable = Utils.findRequiredViewAsType(source, R.id.item_lable, "field 'itemLable'", ImageView.class);
    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", LinearLayout.class);
    // tvSwitchBaby is looked up under the switch_baby id, whose name differs from the field's.
    target.tvSwitchBaby = Utils.findRequiredViewAsType(source, R.id.switch_baby, "field 'tvSwitchBaby'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLable = null;
    target.itemTv = null;
    target.itemBtn = null;
    target.tvSwitchBaby = null;
  }
}
