/*
 * Connects the five view fields of SchoolAlbumAdapter.AlbumHolder to views found under the album
 * card row, and clears them on unbind. The constructor needs the inflated row as source. Unbind
 * nulls the same fields and may be called only once.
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

public class SchoolAlbumAdapter$AlbumHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is the signal that the bindings were already cleared.
   */
  private SchoolAlbumAdapter.AlbumHolder target;

  @UiThread
  public SchoolAlbumAdapter$AlbumHolder_ViewBinding(SchoolAlbumAdapter.AlbumHolder target,
      View source) {
    this.target = target;

    // Required lookups: an absent id or a view of another class throws, naming the field in the
    // message.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    target.photoNumberTv = Utils.findRequiredViewAsType(source, R.id.photo_number_tv, "field 'photoNumberTv'", TextView.class);
    target.albumNameTv = Utils.findRequiredViewAsType(source, R.id.album_name_tv, "field 'albumNameTv'", TextView.class);
    target.albumCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.album_create_time_tv, "field 'albumCreateTimeTv'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolAlbumAdapter.AlbumHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the card's views be released even if the holder stays
    // referenced.
    target.bgImage = null;
    target.photoNumberTv = null;
    target.albumNameTv = null;
    target.albumCreateTimeTv = null;
    target.cardView = null;
  }
}
