/*
 * Connects a SchoolNewsHolder to its row views. The constructor finds the avatar ImageView, the
 * name, time and content TextViews, the NineGridView and the delete TextView by id under the root
 * view and stores each one on the holder with its declared type. unbind clears all six fields and
 * releases the holder, and it may be called only once.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.uilibrary.ninergridview.NineGridView;

/**
 * Looks up the SchoolNewsAdapter.SchoolNewsHolder views by id in item_school_news, each with its
 * declared type, and clears them again on unbind.
 */
public class SchoolNewsAdapter$SchoolNewsHolder_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, and that null makes a repeated unbind throw.
   */
  private SchoolNewsAdapter.SchoolNewsHolder target;

  @UiThread
  public SchoolNewsAdapter$SchoolNewsHolder_ViewBinding(SchoolNewsAdapter.SchoolNewsHolder target,
      View source) {
    this.target = target;

    // If an id is missing, or the view there has another type, the lookup throws, naming the field
    // in its message.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTime_tv, "field 'createTimeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    // The view at nine_grid must be a NineGridView, because setData sets its adapter.
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nine_grid, "field 'nineGrid'", NineGridView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolNewsAdapter.SchoolNewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released before the fields are cleared, so a second unbind fails at the
    // null check.
    this.target = null;

    target.headImage = null;
    target.nameTv = null;
    target.createTimeTv = null;
    target.contentTv = null;
    target.nineGrid = null;
    target.deleteBtn = null;
  }
}
