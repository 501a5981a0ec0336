/*
 * Looks up LookRecordActivity's pager and its two text views by id and stores them in the
 * activity's fields. unbind nulls them again.
 */
package com.example.feng.mybabyonline.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds LookRecordActivity's views; unbind may be called only once.
 */
public class LookRecordActivity_ViewBinding implements Unbinder {
  private LookRecordActivity target;

  @UiThread
  public LookRecordActivity_ViewBinding(LookRecordActivity target) {
    // Activity form: it searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookRecordActivity_ViewBinding(LookRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookRecordActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.contentTv = null;
    target.ageTv = null;
  }
}
