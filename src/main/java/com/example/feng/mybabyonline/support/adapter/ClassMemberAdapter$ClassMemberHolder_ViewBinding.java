/*
 * Connects a class member cell holder to its views: the constructor looks up the photo, the name
 * text and the tappable container by id, and unbind sets all three back to null. Each instance can
 * be unbound only once.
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

public class ClassMemberAdapter$ClassMemberHolder_ViewBinding implements Unbinder {
  private ClassMemberAdapter.ClassMemberHolder target;

  @UiThread
  public ClassMemberAdapter$ClassMemberHolder_ViewBinding(ClassMemberAdapter.ClassMemberHolder target,
      View source) {
    this.target = target;

    target.memberImage = Utils.findRequiredViewAsType(source, R.id.member_image, "field 'memberImage'", ImageView.class);
    target.memberTv = Utils.findRequiredViewAsType(source, R.id.member_tv, "field 'memberTv'", TextView.class);
    // The container is looked up with findRequiredView and no cast, matching the plain View type
    // of llItem; a missing id still raises an error.
    target.llItem = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMemberAdapter.ClassMemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberImage = null;
    target.memberTv = null;
    target.llItem = null;
  }
}
