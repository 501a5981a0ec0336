/*
 * Binds thirteen views of UpdateBabyActivity: a head image, a name field, height and weight
 * fields, three selector rows for sex, birthday and relationship with their value labels, plus the
 * back and submit buttons and the title. Six of these views are clickable, and all six call the
 * same onViewClicked with the clicked view, so that method has to branch on view id. Each
 * clickable view is also kept in a private field here so unbind can remove its listener after the
 * activity fields are cleared. Construction needs the layout inflated and runs on the UI thread.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds the 13 annotated views of UpdateBabyActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class UpdateBabyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; once it is null, another unbind throws.
   */
  private UpdateBabyActivity target;

  /**
   * These six fields mirror the clickable views, so unbind can still reach the views after it sets
   * the activity fields to null.
   */
  private View viewBackBtn;

  private View viewSubmitBtn;

  private View viewBabyHeadImage;

  private View viewBabySexBtn;

  private View viewBabyBirthdayBtn;

  private View viewBabyRelationshipBtn;

  @UiThread
  public UpdateBabyActivity_ViewBinding(UpdateBabyActivity target) {
    // Uses the decor view as the search root; setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateBabyActivity_ViewBinding(final UpdateBabyActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once with findRequiredView and then cast, so the same object
    // gets both the field and the listener. A failed cast throws with the given description.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head image is clickable too, so the shared handler receives it alongside the buttons and
    // must tell it apart by id.
    view = Utils.findRequiredView(source, R.id.baby_head_image, "field 'babyHeadImage' and method 'onViewClicked'");
    target.babyHeadImage = Utils.castView(view, R.id.baby_head_image, "field 'babyHeadImage'", ImageView.class);
    viewBabyHeadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nameEdit, babyHeightEdit and babyWeightEdit are only bound; typing in them triggers no
    // callback here.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    // The sex, birthday and relationship rows are LinearLayouts used as buttons; their values
    // appear in the matching TextViews bound at the end.
    view = Utils.findRequiredView(source, R.id.baby_sex_btn, "field 'babySexBtn' and method 'onViewClicked'");
    target.babySexBtn = Utils.castView(view, R.id.baby_sex_btn, "field 'babySexBtn'", LinearLayout.class);
    viewBabySexBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.babyHeightEdit = Utils.findRequiredViewAsType(source, R.id.baby_height_edit, "field 'babyHeightEdit'", EditText.class);
    target.babyWeightEdit = Utils.findRequiredViewAsType(source, R.id.baby_weight_edit, "field 'babyWeightEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.baby_birthday_btn, "field 'babyBirthdayBtn' and method 'onViewClicked'");
    target.babyBirthdayBtn = Utils.castView(view, R.id.baby_birthday_btn, "field 'babyBirthdayBtn'", LinearLayout.class);
    viewBabyBirthdayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_relationship_btn, "field 'babyRelationshipBtn' and method 'onViewClicked'");
    target.babyRelationshipBtn = Utils.castView(view, R.id.baby_relationship_btn, "field 'babyRelationshipBtn'", LinearLayout.class);
    viewBabyRelationshipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three value labels are plain fields with no listener.
    target.babySexTv = Utils.findRequiredViewAsType(source, R.id.baby_sex_tv, "field 'babySexTv'", TextView.class);
    target.babyBirthdayTv = Utils.findRequiredViewAsType(source, R.id.baby_birthday_tv, "field 'babyBirthdayTv'", TextView.class);
    target.babyRelationshipTv = Utils.findRequiredViewAsType(source, R.id.baby_relationship_tv, "field 'babyRelationshipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateBabyActivity target = this.target;
    // Throws on a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.submitBtn = null;
    target.babyHeadImage = null;
    target.nameEdit = null;
    target.babySexBtn = null;
    target.babyHeightEdit = null;
    target.babyWeightEdit = null;
    target.babyBirthdayBtn = null;
    target.babyRelationshipBtn = null;
    target.babySexTv = null;
    target.babyBirthdayTv = null;
    target.babyRelationshipTv = null;

    // Detaching the six listeners removes their reference to the activity from the views before
    // the view fields are dropped.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewBabyHeadImage.setOnClickListener(null);
    viewBabyHeadImage = null;
    viewBabySexBtn.setOnClickListener(null);
    viewBabySexBtn = null;
    viewBabyBirthdayBtn.setOnClickListener(null);
    viewBabyBirthdayBtn = null;
    viewBabyRelationshipBtn.setOnClickListener(null);
    viewBabyRelationshipBtn = null;
  }
}
