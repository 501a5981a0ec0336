/*
 * Attaches the image and delete-marker views of ShowAlbumAdapter.ShowAlbumViewHolder from one row
 * and clears them on unbind. The holder reference kept by the constructor is what unbind nulls,
 * and a second unbind throws.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

public class ShowAlbumAdapter$ShowAlbumViewHolder_ViewBinding implements Unbinder {
  private ShowAlbumAdapter.ShowAlbumViewHolder target;

  @UiThread
  public ShowAlbumAdapter$ShowAlbumViewHolder_ViewBinding(ShowAlbumAdapter.ShowAlbumViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required; an absent id or a non-ImageView throws, naming the field.
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'selectImage'", ImageView.class);
    target.deleteLabel = Utils.findRequiredViewAsType(source, R.id.delete_label, "field 'deleteLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAlbumAdapter.ShowAlbumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer points at the holder once unbind starts clearing
    // fields.
    this.target = null;

    target.selectImage = null;
    target.deleteLabel = null;
  }
}
