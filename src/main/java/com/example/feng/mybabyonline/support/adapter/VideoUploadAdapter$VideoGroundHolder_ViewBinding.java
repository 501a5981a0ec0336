/*
 * Binds the thumbnail, name text and clickable card of a local-video holder to views looked up by
 * id in the source view, each cast to its expected type. unbind clears the stored holder first, so
 * a repeated call throws, and then nulls all three fields so the holder drops its view references.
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

public class VideoUploadAdapter$VideoGroundHolder_ViewBinding implements Unbinder {
  private VideoUploadAdapter.VideoGroundHolder target;

  @UiThread
  public VideoUploadAdapter$VideoGroundHolder_ViewBinding(VideoUploadAdapter.VideoGroundHolder target,
      View source) {
    this.target = target;

    target.thumbImage = Utils.findRequiredViewAsType(source, R.id.thumb_image, "field 'thumbImage'", ImageView.class);
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
    // video_btn must be a CardView in the item layout, or the cast fails.
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.video_btn, "field 'videoBtn'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoUploadAdapter.VideoGroundHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbImage = null;
    target.videoNameTv = null;
    target.videoBtn = null;
  }
}
