/*
 * Connects a class list row holder to its views: the constructor looks up three text views by id
 * in the source view and stores them in the holder, and unbind sets them back to null. Each
 * instance can be unbound only once; a second call throws because the target is already null.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

public class ClassListAdapter$ClassListHolder_ViewBinding implements Unbinder {
  private ClassListAdapter.ClassListHolder target;

  @UiThread
  public ClassListAdapter$ClassListHolder_ViewBinding(ClassListAdapter.ClassListHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView raises an error whose message includes the
    // quoted field name.
    target.classNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'classNameTv'", TextView.class);
    target.gradeNameTv = Utils.findRequiredViewAsType(source, R.id.grade_name_tv, "field 'gradeNameTv'", TextView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassListAdapter.ClassListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classNameTv = null;
    target.gradeNameTv = null;
    target.teacherNameTv = null;
  }
}
