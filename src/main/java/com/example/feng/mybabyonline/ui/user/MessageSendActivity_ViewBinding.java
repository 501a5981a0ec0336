/*
 * Connects MessageSendActivity to its compose screen. It binds a toolbar with back and send
 * buttons, title and content inputs, a content counter label, a recipient label and a select
 * button. The constructor binds and casts every view in layout order. Each of the three buttons
 * gets a debounced listener that calls onViewClicked, and this binding keeps a reference to each.
 * unbind first nulls all nine activity fields, then detaches the three listeners through those
 * references, and it can run only once.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds the 9 annotated views of MessageSendActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class MessageSendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind's null check relies on it.
   */
  private MessageSendActivity target;

  /**
   * Copies of the three clickable views, kept so their listeners can be removed after the
   * activity's fields are nulled.
   */
  private View viewBackBtn;

  private View viewSendBtn;

  private View viewSelectBtn;

  @UiThread
  public MessageSendActivity_ViewBinding(MessageSendActivity target) {
    // Binds against the decor view; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSendActivity_ViewBinding(final MessageSendActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView, because the listener needs the plain
    // View and the field needs the cast type.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons go to the same onViewClicked; the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    // send_btn is a TextView here, not an ImageView like the back button.
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    viewSendBtn = view;
    // Debouncing stops a double tap on send from sending the message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step; any missing id throws with its
    // field name.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    // content_number_edit is bound as a TextView, so the layout may hold an EditText there, since
    // it extends TextView.
    target.contentNumberEdit = Utils.findRequiredViewAsType(source, R.id.content_number_edit, "field 'contentNumberEdit'", TextView.class);
    target.personTv = Utils.findRequiredViewAsType(source, R.id.person_tv, "field 'personTv'", TextView.class);
    // The select button is bound last, after the fields it sits next to.
    view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectBtn' and method 'onViewClicked'");
    target.selectBtn = Utils.castView(view, R.id.select_btn, "field 'selectBtn'", ImageView.class);
    viewSelectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSendActivity target = this.target;
    // Fails on a second unbind instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.sendBtn = null;
    target.toolBar = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.contentNumberEdit = null;
    target.personTv = null;
    target.selectBtn = null;

    // Each listener is removed through the copy kept in this binding, because the matching
    // activity fields are already null.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewSelectBtn.setOnClickListener(null);
    viewSelectBtn = null;
  }
}
