/*
 * Attaches the seven views of a video-card holder (thumbnail, name, like icon and count, clickable
 * card, watch count and creation time) to views looked up by id in the source view. Each view is
 * cast to ImageView, TextView or CardView. unbind takes the holder reference once, clears it and
 * nulls every bound field, so the holder no longer points at the row's views.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

public class VideoGroundAdapter$VideoGroundHolder_ViewBinding implements Unbinder {
  private VideoGroundAdapter.VideoGroundHolder target;

  @UiThread
  public VideoGroundAdapter$VideoGroundHolder_ViewBinding(VideoGroundAdapter.VideoGroundHolder target,
      View source) {
    this.target = target;

    target.thumbImage = Utils.findRequiredViewAsType(source, R.id.thumb_image, "field 'thumbImage'", ImageView.class);
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
    target.likeLabel = Utils.findRequiredViewAsType(source, R.id.like_label, "field 'likeLabel'", ImageView.class);
    target.likeNumberTv = Utils.findRequiredViewAsType(source, R.id.like_number_tv, "field 'likeNumberTv'", TextView.class);
    // The card is cast to CardView, so the layout must use that class under video_btn or the
    // lookup fails.
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.video_btn, "field 'videoBtn'", CardView.class);
    target.watchNumberTv = Utils.findRequiredViewAsType(source, R.id.watch_number_tv, "field 'watchNumberTv'", TextView.class);
    target.video_create_time = Utils.findRequiredViewAsType(source, R.id.video_create_time, "field 'video_create_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGroundAdapter.VideoGroundHolder target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbImage = null;
    target.videoNameTv = null;
    target.likeLabel = null;
    target.likeNumberTv = null;
    target.videoBtn = null;
    target.watchNumberTv = null;
    target.video_create_time = null;
  }
}
