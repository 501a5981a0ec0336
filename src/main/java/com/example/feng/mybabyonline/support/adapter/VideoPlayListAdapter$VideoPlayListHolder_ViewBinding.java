/*
 * Connects a VideoPlayListHolder to the three views of its row and releases them again. The
 * constructor looks up each id under the given row view and assigns the matching holder field,
 * failing at once if an id is missing or names a view of another type. unbind nulls the same
 * fields and may run only once.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Looks up the VideoPlayListAdapter.VideoPlayListHolder views by id in item_video_play_list, each
 * with its declared type, and clears them again on unbind.
 */
public class VideoPlayListAdapter$VideoPlayListHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the binding is already
   * released.
   */
  private VideoPlayListAdapter.VideoPlayListHolder target;

  @UiThread
  public VideoPlayListAdapter$VideoPlayListHolder_ViewBinding(VideoPlayListAdapter.VideoPlayListHolder target,
      View source) {
    this.target = target;

    target.thumbImage = Utils.findRequiredViewAsType(source, R.id.thumb_image, "field 'thumbImage'", ImageView.class);
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayListAdapter.VideoPlayListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbImage = null;
    target.videoNameTv = null;
    target.itemBtn = null;
  }
}
