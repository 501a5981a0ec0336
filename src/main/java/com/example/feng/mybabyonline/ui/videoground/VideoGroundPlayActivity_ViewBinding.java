/*
 * Connects VideoGroundPlayActivity to its layout: each id is found under the source view, checked
 * against the field's class and stored on the activity. Eight of the twelve views also get a
 * debounced click listener that passes the clicked view to onViewClicked. Those eight are held in
 * private fields so that unbind, after nulling the activity's fields, can still detach their
 * listeners. Binding happens once, after the layout is set, and unbind is allowed once.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;
import com.example.feng.mybabyonline.R;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Binds the 12 annotated views of VideoGroundPlayActivity into its fields and wires the clicked ids
 * to onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class VideoGroundPlayActivity_ViewBinding implements Unbinder {
  private VideoGroundPlayActivity target;

  /**
   * Each of these eight fields mirrors one clickable view, so unbind can remove its listener even
   * though the activity's own fields are nulled first.
   */
  private View viewBackBtn;

  private View viewPointNumberTv;

  private View viewDanmaku;

  private View viewPointBtn;

  private View viewSendBtn;

  private View viewDanmuControlBtn;

  private View viewDanmuTv;

  private View viewDownloadControlBtn;

  @UiThread
  public VideoGroundPlayActivity_ViewBinding(VideoGroundPlayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGroundPlayActivity_ViewBinding(final VideoGroundPlayActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused for both the field and the listener; the quoted text
    // is only used to describe the binding if the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_number_tv, "field 'pointNumberTv' and method 'onViewClicked'");
    target.pointNumberTv = Utils.castView(view, R.id.point_number_tv, "field 'pointNumberTv'", TextView.class);
    viewPointNumberTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The danmaku overlay itself is clickable, so taps on the comment layer also reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.danmaku, "field 'danmakuView' and method 'onViewClicked'");
    target.danmakuView = Utils.castView(view, R.id.danmaku, "field 'danmakuView'", DanmakuView.class);
    viewDanmaku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // playerJC, commentEdit, mediaControllerLayout and Down_progressBar are bound by type only and
    // get no listener, so unbind has nothing to detach for them.
    target.playerJC = Utils.findRequiredViewAsType(source, R.id.playerJC, "field 'playerJC'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.point_btn, "field 'pointBtn' and method 'onViewClicked'");
    target.pointBtn = Utils.castView(view, R.id.point_btn, "field 'pointBtn'", ImageView.class);
    viewPointBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", ImageView.class);
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mediaControllerLayout = Utils.findRequiredViewAsType(source, R.id.media_controller_layout, "field 'mediaControllerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.danmu_control_btn, "field 'danmuControlBtn' and method 'onViewClicked'");
    target.danmuControlBtn = Utils.castView(view, R.id.danmu_control_btn, "field 'danmuControlBtn'", ImageView.class);
    viewDanmuControlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danmu_tv, "field 'danmu_tv' and method 'onViewClicked'");
    target.danmu_tv = Utils.castView(view, R.id.danmu_tv, "field 'danmu_tv'", TextView.class);
    viewDanmuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_control_btn, "field 'download_control_btn' and method 'onViewClicked'");
    target.download_control_btn = Utils.castView(view, R.id.download_control_btn, "field 'download_control_btn'", ImageView.class);
    viewDownloadControlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A wrong class at this id makes the whole binding throw here, after the listeners above are
    // already set.
    target.Down_progressBar = Utils.findRequiredViewAsType(source, R.id.Down_progressBar, "field 'Down_progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGroundPlayActivity target = this.target;
    // A second unbind throws here, because the field is nulled just below, before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the activity reads as null.
    target.backBtn = null;
    target.pointNumberTv = null;
    target.danmakuView = null;
    target.playerJC = null;
    target.pointBtn = null;
    target.commentEdit = null;
    target.sendBtn = null;
    target.mediaControllerLayout = null;
    target.danmuControlBtn = null;
    target.danmu_tv = null;
    target.download_control_btn = null;
    target.Down_progressBar = null;

    // Removing each listener releases the anonymous listener object, which holds the activity; the
    // view reference here is then dropped so this object keeps no views.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewPointNumberTv.setOnClickListener(null);
    viewPointNumberTv = null;
    viewDanmaku.setOnClickListener(null);
    viewDanmaku = null;
    viewPointBtn.setOnClickListener(null);
    viewPointBtn = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewDanmuControlBtn.setOnClickListener(null);
    viewDanmuControlBtn = null;
    viewDanmuTv.setOnClickListener(null);
    viewDanmuTv = null;
    viewDownloadControlBtn.setOnClickListener(null);
    viewDownloadControlBtn = null;
  }
}
