/*
 * Binds the single refresh layout of a VideoGroundFragment by looking up its id in the given root
 * view. unbind clears that field again and throws if it is called twice.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

public class VideoGroundFragment_ViewBinding implements Unbinder {
  private VideoGroundFragment target;

  @UiThread
  public VideoGroundFragment_ViewBinding(VideoGroundFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or that view is not an FRefreshLayout, so a
    // layout without it fails here rather than later.
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGroundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frefreshLayout = null;
  }
}
