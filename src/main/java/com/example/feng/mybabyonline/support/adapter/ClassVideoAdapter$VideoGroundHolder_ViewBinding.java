/*
 * Finds the five child views of a camera row by id, casts each to its declared type and stores it
 * in a VideoGroundHolder. unbind nulls them again. It throws if called a second time, since it
 * clears the held holder first.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.uilibrary.text.ScrollTextView;

public class ClassVideoAdapter$VideoGroundHolder_ViewBinding implements Unbinder {
  private ClassVideoAdapter.VideoGroundHolder target;

  @UiThread
  public ClassVideoAdapter$VideoGroundHolder_ViewBinding(ClassVideoAdapter.VideoGroundHolder target,
      View source) {
    this.target = target;

    target.thumbImage = Utils.findRequiredViewAsType(source, R.id.thumb_image, "field 'thumbImage'", ImageView.class);
    target.videoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'videoNameTv'", TextView.class);
    // ClassVideoAdapter makes this card clickable, so the lookup must find a CardView.
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.video_btn, "field 'videoBtn'", CardView.class);
    // The field is typed as the library ScrollTextView, so a plain TextView under this id would
    // fail the cast.
    target.openTimeTv = Utils.findRequiredViewAsType(source, R.id.open_time_tv, "field 'openTimeTv'", ScrollTextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassVideoAdapter.VideoGroundHolder target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbImage = null;
    target.videoNameTv = null;
    target.videoBtn = null;
    target.openTimeTv = null;
    target.topBar = null;
  }
}
