/*
 * ButterKnife binding for VideoPlayActivity. The views are looked up under a root view and
 * assigned to the activity, and back button clicks are forwarded to onViewClicked. The back button
 * view is kept so unbind can clear its listener after all eight fields are nulled.
 */
package com.example.feng.mybabyonline.ui.classes;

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
import org.videolan.vlc.VlcVideoView;

/**
 * Binds the 8 annotated views of VideoPlayActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * The only view with a listener, so the only one unbind has to keep track of.
   */
  private View viewBackBtn;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Needs the activity's content view set first, since the search starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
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
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Field and id names differ here: vlcVideoPlayer comes from id player, and infoTv from id
    // info. Renaming either side means keeping the other in step.
    target.vlcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'vlcVideoPlayer'", VlcVideoView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoTv'", TextView.class);
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rltitle'", RelativeLayout.class);
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    // The last lookup; if any earlier one throws, this field and the ones before it in the failed
    // step stay null.
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.vlcVideoPlayer = null;
    target.infoTv = null;
    target.rltitle = null;
    target.frefreshLayout = null;
    target.rlPlayer = null;
    target.rlList = null;

    // The listener is removed after the fields are nulled, through the saved view, which is then
    // dropped.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
