/*
 * Finds TemplateActivity's title TextView and RecyclerView by id and stores them in its fields. It
 * also routes back-button clicks, through a debouncing listener, to onViewClicked with the clicked
 * view; unbind clears the fields and the listener again.
 */
package com.example.feng.mybabyonline.ui.classes.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds TemplateActivity's views and click targets; unbind may be called only once.
 */
public class TemplateActivity_ViewBinding implements Unbinder {
  private TemplateActivity target;

  private View viewBackBtn;

  @UiThread
  public TemplateActivity_ViewBinding(TemplateActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so a
    // layout mismatch fails at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    // The back button is kept only so unbind can detach its listener.
    viewBackBtn = view;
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
    TemplateActivity target = this.target;
    // target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerview = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
