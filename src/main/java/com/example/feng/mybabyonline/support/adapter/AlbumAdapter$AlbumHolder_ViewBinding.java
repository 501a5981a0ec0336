/*
 * Binds the album card's child views into the AlbumHolder fields by id and clears them again on
 * unbind; ButterKnife.bind in the holder's constructor is what creates this binding.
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

public class AlbumAdapter$AlbumHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.AlbumHolder target;

  @UiThread
  public AlbumAdapter$AlbumHolder_ViewBinding(AlbumAdapter.AlbumHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the constructor throw,
    // naming the field in the message.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    target.photoNumberTv = Utils.findRequiredViewAsType(source, R.id.photo_number_tv, "field 'photoNumberTv'", TextView.class);
    target.albumNameTv = Utils.findRequiredViewAsType(source, R.id.album_name_tv, "field 'albumNameTv'", TextView.class);
    target.albumCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.album_create_time_tv, "field 'albumCreateTimeTv'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.AlbumHolder target = this.target;
    // Unbinding a second time is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, and the holder's fields are then nulled through the
    // local copy.
    this.target = null;

    target.bgImage = null;
    target.photoNumberTv = null;
    target.albumNameTv = null;
    target.albumCreateTimeTv = null;
    target.cardView = null;
    target.deleteBtn = null;
  }
}
