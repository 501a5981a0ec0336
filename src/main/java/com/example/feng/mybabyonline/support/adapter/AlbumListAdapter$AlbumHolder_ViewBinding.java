/*
 * Binds the album list row's cover image, name, count text and clickable container into
 * AlbumListAdapter.AlbumHolder fields by id, and nulls them again on unbind.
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

public class AlbumListAdapter$AlbumHolder_ViewBinding implements Unbinder {
  private AlbumListAdapter.AlbumHolder target;

  @UiThread
  public AlbumListAdapter$AlbumHolder_ViewBinding(AlbumListAdapter.AlbumHolder target, View source) {
    this.target = target;

    // Required lookups: a missing id or a mismatched view type throws, naming the field.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    target.albumNameTv = Utils.findRequiredViewAsType(source, R.id.album_name_tv, "field 'albumNameTv'", TextView.class);
    target.albumNumberTv = Utils.findRequiredViewAsType(source, R.id.album_number_tv, "field 'albumNumberTv'", TextView.class);
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListAdapter.AlbumHolder target = this.target;
    // A second unbind throws instead of doing nothing; the target reference is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.albumNameTv = null;
    target.albumNumberTv = null;
    target.itemBtn = null;
  }
}
