/*
 * ButterKnife binding for ShowAlbumActivity. The constructor looks up each view by id under a root
 * view and stores it in the activity's field. The three button views are also kept in this object,
 * because unbind nulls the activity's fields first and still needs them to detach the listeners.
 * The target reference doubles as the bound/unbound flag between the constructor and unbind.
 */
package com.example.feng.mybabyonline.ui.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 5 annotated views of ShowAlbumActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class ShowAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null; that null is how a second
   * unbind is detected.
   */
  private ShowAlbumActivity target;

  private View viewBackBtn;

  private View viewSendBtn;

  private View viewDeleteBtn;

  @UiThread
  public ShowAlbumActivity_ViewBinding(ShowAlbumActivity target) {
    // Starts the search at the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAlbumActivity_ViewBinding(final ShowAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, and the description string goes into the
    // error message. castView reuses the same view for the field and throws if it is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // The debouncing base ignores further clicks until its posted reset runs, so a fast double tap
    // reaches onViewClicked once. All three buttons share that one handler, which must tell them
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Title and refresh layout get no listener, so unbind only has to null their fields.
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAlbumActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.sendBtn = null;
    target.deleteBtn = null;
    target.titleTv = null;
    target.frefreshLayout = null;

    // Listeners are removed through the saved views because the target's fields were nulled just
    // above.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
  }
}
