/*
 * ButterKnife binding for RecipesFragment. The backward arrow, date text and forward arrow are
 * each bound as a field plus a listener calling onViewClicked. The date picker and the breakfast
 * and lunch lists are bound as plain fields. The three clickable views are remembered so unbind
 * can strip their listeners, and unbind nulls the target first, so any second call throws.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.uilibrary.date.views.DatePicker;

/**
 * Binds the 6 annotated views of RecipesFragment into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class RecipesFragment_ViewBinding implements Unbinder {
  private RecipesFragment target;

  /**
   * One saved view per clickable control; each stays non-null from construction until unbind.
   */
  private View viewGoBackwardBtn;

  private View viewSelectDateBtn;

  private View viewGoForwardBtn;

  @UiThread
  public RecipesFragment_ViewBinding(final RecipesFragment target, View source) {
    this.target = target;

    View view;
    // Throws if go_backward_btn is missing, and castView throws if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.go_backward_btn, "field 'goBackwardBtn' and method 'onViewClicked'");
    target.goBackwardBtn = Utils.castView(view, R.id.go_backward_btn, "field 'goBackwardBtn'", ImageView.class);
    viewGoBackwardBtn = view;
    // All three listeners call the same onViewClicked, which has to branch on the clicked view's
    // id. The debouncing base ignores a click that arrives before its posted reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_date_btn, "field 'selectDateBtn' and method 'onViewClicked'");
    target.selectDateBtn = Utils.castView(view, R.id.select_date_btn, "field 'selectDateBtn'", TextView.class);
    viewSelectDateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_forward_btn, "field 'goForwardBtn' and method 'onViewClicked'");
    target.goForwardBtn = Utils.castView(view, R.id.go_forward_btn, "field 'goForwardBtn'", ImageView.class);
    viewGoForwardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so nothing about them needs to be saved for unbind.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'datePicker'", DatePicker.class);
    target.breakfastRv = Utils.findRequiredViewAsType(source, R.id.breakfast_rv, "field 'breakfastRv'", RecyclerView.class);
    target.lunchRv = Utils.findRequiredViewAsType(source, R.id.lunch_rv, "field 'lunchRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goBackwardBtn = null;
    target.selectDateBtn = null;
    target.goForwardBtn = null;
    target.datePicker = null;
    target.breakfastRv = null;
    target.lunchRv = null;

    // Each saved view loses its listener before its reference is dropped, in the order the views
    // were bound.
    viewGoBackwardBtn.setOnClickListener(null);
    viewGoBackwardBtn = null;
    viewSelectDateBtn.setOnClickListener(null);
    viewSelectDateBtn = null;
    viewGoForwardBtn.setOnClickListener(null);
    viewGoForwardBtn = null;
  }
}
