/*
 * Wires AddressBookActivity to its layout. It resolves nine views by id into the activity's
 * fields. Five of them (back, cancel, select all, submit and select) get a debouncing listener
 * that calls onViewClicked with the tapped view, so the activity tells them apart by id. The five
 * clickable views are also held here so unbind can detach their listeners once the activity's
 * fields are cleared.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 9 annotated views of AddressBookActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class AddressBookActivity_ViewBinding implements Unbinder {
  private AddressBookActivity target;

  /**
   * One saved reference per clickable view. Each is used only by unbind to remove its listener.
   */
  private View viewBackBtn;

  private View viewCancelBtn;

  private View viewSelectAllBtn;

  private View viewSubmitBtn;

  private View viewSelectBtn;

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target) {
    // Searches from the window's decor view. Call it after the activity's content view is set, or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable id is found once, cast into its field, saved, then given a listener. A
    // missing or wrongly typed view throws with the field name in the message.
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
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    // cancelBtn, selectAllBtn, submitBtn and selectBtn are all bound as TextViews. The layout must
    // keep that type or the cast fails.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_btn, "field 'selectAllBtn' and method 'onViewClicked'");
    target.selectAllBtn = Utils.castView(view, R.id.select_all_btn, "field 'selectAllBtn'", TextView.class);
    viewSelectAllBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both bars are bound as RelativeLayout containers only and get no click handling here.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.selectBar = Utils.findRequiredViewAsType(source, R.id.select_bar, "field 'selectBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectBtn' and method 'onViewClicked'");
    target.selectBtn = Utils.castView(view, R.id.select_btn, "field 'selectBtn'", TextView.class);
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
    AddressBookActivity target = this.target;
    // Throws on a second call, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.frefreshLayout = null;
    target.cancelBtn = null;
    target.selectAllBtn = null;
    target.submitBtn = null;
    target.toolBar = null;
    target.selectBar = null;
    target.selectBtn = null;

    // Listener removal runs through the saved views because the activity's fields were nulled
    // above. Each listener captures the activity, so skipping this would keep the activity
    // reachable from its views.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewSelectAllBtn.setOnClickListener(null);
    viewSelectAllBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewSelectBtn.setOnClickListener(null);
    viewSelectBtn = null;
  }
}
