/*
 * Binder for the teacher row holder. findRequiredViewAsType throws, naming the field, if any of
 * the four ids is missing or has another view class, so the layout must define all four. unbind
 * works once only. It clears target first, so a second call throws IllegalStateException, and then
 * nulls every view field on the holder.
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
 * Looks up the AddressBookAdapter.AddressBookHolder views by id in item_address_book, each with its
 * declared type, and clears them again on unbind.
 */
public class AddressBookAdapter$AddressBookHolder_ViewBinding implements Unbinder {
  private AddressBookAdapter.AddressBookHolder target;

  @UiThread
  public AddressBookAdapter$AddressBookHolder_ViewBinding(AddressBookAdapter.AddressBookHolder target,
      View source) {
    this.target = target;

    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // The view must really be a CheckBox, because the holder calls setChecked on it.
    target.selectCheckbox = Utils.findRequiredViewAsType(source, R.id.select_checkbox, "field 'selectCheckbox'", CheckBox.class);
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookAdapter.AddressBookHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.nameTv = null;
    target.selectCheckbox = null;
    target.itemBtn = null;
  }
}
