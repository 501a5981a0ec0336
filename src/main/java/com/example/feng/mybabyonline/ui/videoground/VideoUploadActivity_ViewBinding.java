/*
 * Fills VideoUploadActivity's nine view fields from its layout and hooks four of them, back, type,
 * select and upload, to onViewClicked through debounced listeners that pass the clicked view
 * along. Those four are also held in private fields, so unbind, after nulling the activity's
 * fields, can take each listener off and drop the view. Construct after the content view exists;
 * unbind only once.
 */
package com.example.feng.mybabyonline.ui.videoground;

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
 * Binds the 9 annotated views of VideoUploadActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class VideoUploadActivity_ViewBinding implements Unbinder {
  private VideoUploadActivity target;

  /**
   * Private copies of the four clickable views; unbind nulls the activity's fields before it
   * removes listeners, so it cannot read these views from the activity.
   */
  private View viewBackBtn;

  private View viewTypeTv;

  private View viewSelectBtn;

  private View viewUploadBtn;

  @UiThread
  public VideoUploadActivity_ViewBinding(VideoUploadActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoUploadActivity_ViewBinding(final VideoUploadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleTv, toolBar, titleEdit, selectVideoTv and ivVideoPreview get no click handler, so they
    // are only found and type-checked.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    // typeTv is a clickable TextView, bound with the same lookup-then-cast pattern as the buttons.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onViewClicked'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    viewTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectVideoTv = Utils.findRequiredViewAsType(source, R.id.select_video_tv, "field 'selectVideoTv'", TextView.class);
    target.ivVideoPreview = Utils.findRequiredViewAsType(source, R.id.iv_video_preview, "field 'ivVideoPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectBtn' and method 'onViewClicked'");
    // selectBtn is cast to TextView, so the layout must give select_btn a TextView or a subclass,
    // or binding throws.
    target.selectBtn = Utils.castView(view, R.id.select_btn, "field 'selectBtn'", TextView.class);
    viewSelectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onViewClicked'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", TextView.class);
    viewUploadBtn = view;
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
    VideoUploadActivity target = this.target;
    // Nulling target right after this check makes any later unbind throw instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.toolBar = null;
    target.titleEdit = null;
    target.typeTv = null;
    target.selectVideoTv = null;
    target.ivVideoPreview = null;
    target.selectBtn = null;
    target.uploadBtn = null;

    // Each clickable view loses its listener, which captured the activity, before its reference
    // here is dropped.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewTypeTv.setOnClickListener(null);
    viewTypeTv = null;
    viewSelectBtn.setOnClickListener(null);
    viewSelectBtn = null;
    viewUploadBtn.setOnClickListener(null);
    viewUploadBtn = null;
  }
}
