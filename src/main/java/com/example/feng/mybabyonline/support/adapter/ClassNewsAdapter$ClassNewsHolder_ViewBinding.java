/*
 * Looks up each child view of a class news row by its id and stores it, cast to the declared type,
 * in the matching field of a ClassNewsHolder. All lookups run in the constructor against the given
 * source view. unbind later sets all thirteen fields back to null. It clears the held holder
 * before the fields, so a holder can be unbound once and a second call throws.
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
import com.example.uilibrary.expandview.ExpandListView;
import com.example.uilibrary.ninergridview.NineGridView;

public class ClassNewsAdapter$ClassNewsHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is null after unbind, which is how a repeated unbind is detected.
   */
  private ClassNewsAdapter.ClassNewsHolder target;

  @UiThread
  public ClassNewsAdapter$ClassNewsHolder_ViewBinding(ClassNewsAdapter.ClassNewsHolder target,
      View source) {
    // The holder is kept only so unbind can clear it later.
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type; the
    // quoted field name is used only in that error message.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.createTime_tv, "field 'createTimeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nine_grid, "field 'nineGrid'", NineGridView.class);
    target.pointNumberTv = Utils.findRequiredViewAsType(source, R.id.point_number_tv, "field 'pointNumberTv'", TextView.class);
    target.pointBtn = Utils.findRequiredViewAsType(source, R.id.point_btn, "field 'pointBtn'", ImageView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'commentBtn'", ImageView.class);
    target.pointPersonTv = Utils.findRequiredViewAsType(source, R.id.point_person_tv, "field 'pointPersonTv'", TextView.class);
    target.pointLabel = Utils.findRequiredViewAsType(source, R.id.point_label, "field 'pointLabel'", ImageView.class);
    target.pointPersonLayout = Utils.findRequiredViewAsType(source, R.id.point_person_layout, "field 'pointPersonLayout'", LinearLayout.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", ExpandListView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassNewsAdapter.ClassNewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects every later call.
    this.target = null;

    target.headImage = null;
    target.nameTv = null;
    target.createTimeTv = null;
    target.contentTv = null;
    target.nineGrid = null;
    target.pointNumberTv = null;
    target.pointBtn = null;
    target.commentBtn = null;
    target.pointPersonTv = null;
    target.pointLabel = null;
    target.pointPersonLayout = null;
    target.commentList = null;
    target.deleteBtn = null;
  }
}
