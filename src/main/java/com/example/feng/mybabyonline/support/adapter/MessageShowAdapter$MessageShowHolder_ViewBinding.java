/*
 * Connects a MessageShowHolder to its four text views. The constructor looks up each view by id
 * under the given root view as a TextView and stores it on the holder. unbind clears those fields
 * and releases the holder, and it may be called only once.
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
 * Looks up the MessageShowAdapter.MessageShowHolder views by id in item_message_show, each with its
 * declared type, and clears them again on unbind.
 */
public class MessageShowAdapter$MessageShowHolder_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and that null is what makes a repeated unbind throw.
   */
  private MessageShowAdapter.MessageShowHolder target;

  @UiThread
  public MessageShowAdapter$MessageShowHolder_ViewBinding(MessageShowAdapter.MessageShowHolder target,
      View source) {
    this.target = target;

    // If an id is missing, the lookup throws, and the quoted field name appears in its message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.personTv = Utils.findRequiredViewAsType(source, R.id.person_tv, "field 'personTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageShowAdapter.MessageShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is released before its fields are cleared, so a second unbind fails at the null
    // check.
    this.target = null;

    target.nameTv = null;
    target.personTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
