/*
 * Binds the join-school screen's title, baby name, city, school and class text views into the
 * activity. Clicks on the back, city, school and class buttons all go to one onViewClicked(View),
 * which switches on the id. Each clickable view gets its own field only so unbind can detach its
 * listener. unbind clears the target, then the five view fields, then the four listeners, and
 * throws if called again.
 */
package com.example.feng.mybabyonline.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds JoinSchoolActivity's views and click targets; unbind may be called only once.
 */
public class JoinSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind; that null guards against a second call.
   */
  private JoinSchoolActivity target;

  private View viewBackBtn;

  private View viewCityBtn;

  private View viewSchoolBtn;

  private View viewClassBtn;

  @UiThread
  public JoinSchoolActivity_ViewBinding(JoinSchoolActivity target) {
    // Searches the window's decor view, so the ids may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinSchoolActivity_ViewBinding(final JoinSchoolActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is missing or not a TextView, so a
    // layout change shows up at bind time rather than later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.babyNameTv = Utils.findRequiredViewAsType(source, R.id.baby_name_tv, "field 'babyNameTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'schoolTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_btn, "method 'onViewClicked'");
    viewCityBtn = view;
    // Debounced like the others: while one click's posted re-enable is pending, further clicks are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_btn, "method 'onViewClicked'");
    viewSchoolBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_btn, "method 'onViewClicked'");
    viewClassBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.babyNameTv = null;
    target.cityTv = null;
    target.schoolTv = null;
    target.classTv = null;

    // Clearing the listener breaks the anonymous class's captured reference to the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    viewCityBtn.setOnClickListener(null);
    viewCityBtn = null;

    viewSchoolBtn.setOnClickListener(null);
    viewSchoolBtn = null;

    viewClassBtn.setOnClickListener(null);
    viewClassBtn = null;
  }
}
