/*
 * Binder for the invitation row holder. Each of the three ids must exist in the item view with the
 * expected class, or findRequiredViewAsType throws with the quoted field name. unbind runs once
 * only: it clears target before nulling contentTv, stateTv and itemBtn, so a repeated call throws
 * IllegalStateException.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Looks up the InviteParentMessageAdapter.InviteParentMessageHolder views by id in
 * item_invite_parent_message, each with its declared type, and clears them again on unbind.
 */
public class InviteParentMessageAdapter$InviteParentMessageHolder_ViewBinding implements Unbinder {
  private InviteParentMessageAdapter.InviteParentMessageHolder target;

  @UiThread
  public InviteParentMessageAdapter$InviteParentMessageHolder_ViewBinding(
      InviteParentMessageAdapter.InviteParentMessageHolder target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    // itemBtn must be a LinearLayout, because the holder takes the row's taps through it.
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteParentMessageAdapter.InviteParentMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind detectable.
    this.target = null;

    target.contentTv = null;
    target.stateTv = null;
    target.itemBtn = null;
  }
}
