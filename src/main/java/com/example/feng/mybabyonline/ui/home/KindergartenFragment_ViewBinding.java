/*
 * Finds eight views of KindergartenFragment by id: list, red-dot image, no-info image, info text,
 * add button, empty layout, content layout and title. It stores them in the fragment's fields, and
 * wires only iv_msg to the no-argument onViewClicked. There is only the two-argument constructor,
 * so the caller must pass the view to search. unbind nulls every field and removes the listener.
 */
package com.example.feng.mybabyonline.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds the 8 annotated views of KindergartenFragment into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class KindergartenFragment_ViewBinding implements Unbinder {
  private KindergartenFragment target;

  /**
   * Held only so unbind can detach iv_msg's click listener.
   */
  private View viewIvMsg;

  @UiThread
  public KindergartenFragment_ViewBinding(final KindergartenFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The field RedRadio is bound from the id redRadio; the names differ only in case.
    target.RedRadio = Utils.findRequiredViewAsType(source, R.id.redRadio, "field 'RedRadio'", ImageView.class);
    target.ivNoinfo = Utils.findRequiredViewAsType(source, R.id.iv_noinfo, "field 'ivNoinfo'", ImageView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    // add_btn is only stored as a LinearLayout field; this binding attaches no click listener to
    // it.
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // iv_msg is found only to receive a click listener and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onViewClicked'");
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KindergartenFragment target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.RedRadio = null;
    target.ivNoinfo = null;
    target.infoTv = null;
    target.addBtn = null;
    target.emptyLayout = null;
    target.llContent = null;
    target.titleTv = null;

    // Removing the listener drops its reference to the fragment held through the final target.
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
  }
}
