/*
 * ButterKnife binding for SendClassNewsActivity. The one-argument constructor searches the
 * window's decor view, while the two-argument form accepts any root. The back and send buttons
 * become fields and forward clicks to onViewClicked; the remaining views are plain fields. A
 * missing id or wrong view class throws partway through, leaving the fields bound before it set.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 7 annotated views of SendClassNewsActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class SendClassNewsActivity_ViewBinding implements Unbinder {
  private SendClassNewsActivity target;

  private View viewBackBtn;

  private View viewSendBtn;

  @UiThread
  public SendClassNewsActivity_ViewBinding(SendClassNewsActivity target) {
    // Needs the activity's content view set first, since the search starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendClassNewsActivity_ViewBinding(final SendClassNewsActivity target, View source) {
    this.target = target;

    View view;
    // The back button is found once by id and used both as the ImageView field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The send button also forwards to onViewClicked, so that method must check the view id to
    // tell a send from a back press.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    // contentNumberEdit is bound as a TextView; a layout where this id is another view class makes
    // the cast throw.
    target.contentNumberEdit = Utils.findRequiredViewAsType(source, R.id.content_number_edit, "field 'contentNumberEdit'", TextView.class);
    target.llPermission = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'llPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendClassNewsActivity target = this.target;
    // A second unbind throws because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.sendBtn = null;
    target.frefreshLayout = null;
    target.contentEdit = null;
    target.contentNumberEdit = null;
    target.llPermission = null;

    // Both saved buttons lose their listeners only after every target field has been nulled.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
  }
}
