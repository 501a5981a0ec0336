/*
 * Fills the single name TextView of a SelectPersonHolder from its root view, and clears it again,
 * only once, on unbind.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Looks up the SelectPersonAdapter.SelectPersonHolder views by id in item_select_person, each with
 * its declared type, and clears them again on unbind.
 */
public class SelectPersonAdapter$SelectPersonHolder_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, so a repeated unbind throws.
   */
  private SelectPersonAdapter.SelectPersonHolder target;

  @UiThread
  public SelectPersonAdapter$SelectPersonHolder_ViewBinding(SelectPersonAdapter.SelectPersonHolder target,
      View source) {
    this.target = target;

    // If name_tv is missing, the lookup throws, and the quoted field name appears in its message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPersonAdapter.SelectPersonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
