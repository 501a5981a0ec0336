/*
 * Finds AddBabyActivity's title, head image, three edit texts and three value TextViews by id and
 * writes them into its fields. It gives six views debouncing click listeners that all forward the
 * clicked view to the single onViewClicked, which switches on its id. unbind nulls the eight
 * fields, removes all six listeners and throws if called again.
 */
package com.example.feng.mybabyonline.ui.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds AddBabyActivity's views and click targets; unbind may be called only once.
 */
public class AddBabyActivity_ViewBinding implements Unbinder {
  private AddBabyActivity target;

  /**
   * These six references exist only so unbind can detach each click listener.
   */
  private View viewBabyHeadImage;

  private View viewBabyBirthdayBtn;

  private View viewBabyRelationshipBtn;

  private View viewBabySexBtn;

  private View viewBackBtn;

  private View viewSubmitBtn;

  @UiThread
  public AddBabyActivity_ViewBinding(AddBabyActivity target) {
    // The single-argument constructor searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBabyActivity_ViewBinding(final AddBabyActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The head image is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.baby_head_image, "field 'babyHeadImage' and method 'onViewClicked'");
    target.babyHeadImage = Utils.castView(view, R.id.baby_head_image, "field 'babyHeadImage'", ImageView.class);
    viewBabyHeadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked tell the six sources apart by id.
        target.onViewClicked(p0);
      }
    });
    // The edit texts and value TextViews get no listeners; their text is read when the form is
    // submitted.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.babyHeightEdit = Utils.findRequiredViewAsType(source, R.id.baby_height_edit, "field 'babyHeightEdit'", EditText.class);
    target.babyWeightEdit = Utils.findRequiredViewAsType(source, R.id.baby_weight_edit, "field 'babyWeightEdit'", EditText.class);
    target.babySexTv = Utils.findRequiredViewAsType(source, R.id.baby_sex_tv, "field 'babySexTv'", TextView.class);
    target.babyBirthdayTv = Utils.findRequiredViewAsType(source, R.id.baby_birthday_tv, "field 'babyBirthdayTv'", TextView.class);
    target.babyRelationshipTv = Utils.findRequiredViewAsType(source, R.id.baby_relationship_tv, "field 'babyRelationshipTv'", TextView.class);
    // The birthday, relationship and sex buttons are only click targets; the values they pick are
    // shown in the separate TextViews bound above.
    view = Utils.findRequiredView(source, R.id.baby_birthday_btn, "method 'onViewClicked'");
    viewBabyBirthdayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_relationship_btn, "method 'onViewClicked'");
    viewBabyRelationshipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_sex_btn, "method 'onViewClicked'");
    viewBabySexBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit shares the same handler, so all form validation runs inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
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
    AddBabyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.babyHeadImage = null;
    target.nameEdit = null;
    target.babyHeightEdit = null;
    target.babyWeightEdit = null;
    target.babySexTv = null;
    target.babyBirthdayTv = null;
    target.babyRelationshipTv = null;

    // Listeners are removed before the references are dropped, so no view keeps a path back to the
    // activity.
    viewBabyHeadImage.setOnClickListener(null);
    viewBabyHeadImage = null;

    viewBabyBirthdayBtn.setOnClickListener(null);
    viewBabyBirthdayBtn = null;

    viewBabyRelationshipBtn.setOnClickListener(null);
    viewBabyRelationshipBtn = null;

    viewBabySexBtn.setOnClickListener(null);
    viewBabySexBtn = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
