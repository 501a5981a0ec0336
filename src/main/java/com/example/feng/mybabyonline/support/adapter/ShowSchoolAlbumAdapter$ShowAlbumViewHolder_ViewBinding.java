/*
 * Connects the two image views of a school-album row holder to views looked up by id in the source
 * view, each cast to ImageView, and later releases them. unbind drops the stored holder reference
 * and nulls both fields, so it can run only once per binding.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

public class ShowSchoolAlbumAdapter$ShowAlbumViewHolder_ViewBinding implements Unbinder {
  private ShowSchoolAlbumAdapter.ShowAlbumViewHolder target;

  @UiThread
  public ShowSchoolAlbumAdapter$ShowAlbumViewHolder_ViewBinding(
      ShowSchoolAlbumAdapter.ShowAlbumViewHolder target, View source) {
    this.target = target;

    target.selectImage = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'selectImage'", ImageView.class);
    target.deleteLabel = Utils.findRequiredViewAsType(source, R.id.delete_label, "field 'deleteLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSchoolAlbumAdapter.ShowAlbumViewHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectImage = null;
    target.deleteLabel = null;
  }
}
