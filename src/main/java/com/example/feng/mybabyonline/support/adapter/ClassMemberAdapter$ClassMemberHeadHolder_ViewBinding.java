/*
 * Connects the section header holder of the class member list to its single text view: the
 * constructor finds it by id and stores it, and unbind sets it back to null. Unbind works once per
 * instance, and a repeat call throws.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

public class ClassMemberAdapter$ClassMemberHeadHolder_ViewBinding implements Unbinder {
  private ClassMemberAdapter.ClassMemberHeadHolder target;

  @UiThread
  public ClassMemberAdapter$ClassMemberHeadHolder_ViewBinding(
      ClassMemberAdapter.ClassMemberHeadHolder target, View source) {
    this.target = target;

    // Fails with an error naming memberHeadTv if the layout has no such id or the view is not a
    // TextView.
    target.memberHeadTv = Utils.findRequiredViewAsType(source, R.id.member_head_tv, "field 'memberHeadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMemberAdapter.ClassMemberHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberHeadTv = null;
  }
}
