/*
 * Fills AddAlbumPhotoActivity's view fields from its layout, including the FRefreshLayout list,
 * the background image and the top bar. Taps on the back, send and update-album buttons all go to
 * one onViewClicked, which tells them apart by the view's id. The one-argument constructor
 * searches the activity's window. unbind nulls the eight fields and then removes the three
 * listeners, and it can run only once.
 */
package com.example.feng.mybabyonline.ui.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 8 annotated views of AddAlbumPhotoActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class AddAlbumPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a second unbind can be detected.
   */
  private AddAlbumPhotoActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners
   * after the target's fields are nulled.
   */
  private View viewBackBtn;

  private View viewSendBtn;

  private View viewUpdateAlbumBtn;

  @UiThread
  public AddAlbumPhotoActivity_ViewBinding(AddAlbumPhotoActivity target) {
    // Uses the decor view, so the activity's content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAlbumPhotoActivity_ViewBinding(final AddAlbumPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView reports a missing id with the field and method names in its message.
    // castView then rejects a view that is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up by type alone, since this view has no click handler; a view of another type fails
    // here.
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    target.albumNameTv = Utils.findRequiredViewAsType(source, R.id.album_name_tv, "field 'albumNameTv'", TextView.class);
    // The update-album row is bound as a LinearLayout and is clickable as a whole.
    view = Utils.findRequiredView(source, R.id.update_album_btn, "field 'updateAlbumBtn' and method 'onViewClicked'");
    target.updateAlbumBtn = Utils.castView(view, R.id.update_album_btn, "field 'updateAlbumBtn'", LinearLayout.class);
    viewUpdateAlbumBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // top_bar must be a LinearLayout in this layout; a different view type fails the lookup.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAlbumPhotoActivity target = this.target;
    // Throws if unbind was already called, rather than failing on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.sendBtn = null;
    target.frefreshLayout = null;
    target.bgImage = null;
    target.albumNameTv = null;
    target.updateAlbumBtn = null;
    target.topBar = null;

    // Listeners are removed after the fields are cleared, using the views kept above.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewUpdateAlbumBtn.setOnClickListener(null);
    viewUpdateAlbumBtn = null;
  }
}
