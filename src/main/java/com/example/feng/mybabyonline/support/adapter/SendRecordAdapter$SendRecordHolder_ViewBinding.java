package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Looks up the SendRecordAdapter.SendRecordHolder views by id in item_select_image, each with its
 * declared type, and clears them again on unbind.
 */
public class SendRecordAdapter$SendRecordHolder_ViewBinding implements Unbinder {
  private SendRecordAdapter.SendRecordHolder target;

  @UiThread
  public SendRecordAdapter$SendRecordHolder_ViewBinding(SendRecordAdapter.SendRecordHolder target,
      View source) {
    this.target = target;

    target.selectImage = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'selectImage'", ImageView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendRecordAdapter.SendRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectImage = null;
    target.addBtn = null;
    target.deleteBtn = null;
  }
}
