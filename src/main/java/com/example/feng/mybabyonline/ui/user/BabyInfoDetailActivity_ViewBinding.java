/*
 * Binds BabyInfoDetailActivity's seven display views into its fields and hooks three ids to
 * onViewClicked. The back, submit and update ids have no fields in the activity. They are found
 * only to attach a debouncing listener and are remembered here so unbind can remove it.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Binds BabyInfoDetailActivity's views and click targets; unbind may be called only once.
 */
public class BabyInfoDetailActivity_ViewBinding implements Unbinder {
  private BabyInfoDetailActivity target;

  /**
   * These three are the only references this class keeps to the clickable views, and only unbind
   * reads them.
   */
  private View viewBackBtn;

  private View viewSubmitBtn;

  private View viewUpdateBtn;

  @UiThread
  public BabyInfoDetailActivity_ViewBinding(BabyInfoDetailActivity target) {
    // Uses the decor view, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyInfoDetailActivity_ViewBinding(final BabyInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.babyHeadImage = Utils.findRequiredViewAsType(source, R.id.baby_head_image, "field 'babyHeadImage'", ImageView.class);
    target.babyNameTv = Utils.findRequiredViewAsType(source, R.id.baby_name_tv, "field 'babyNameTv'", TextView.class);
    target.babySexTv = Utils.findRequiredViewAsType(source, R.id.baby_sex_tv, "field 'babySexTv'", TextView.class);
    target.babyBirthdayTv = Utils.findRequiredViewAsType(source, R.id.baby_birthday_tv, "field 'babyBirthdayTv'", TextView.class);
    target.babyHeightTv = Utils.findRequiredViewAsType(source, R.id.baby_height_tv, "field 'babyHeightTv'", TextView.class);
    target.babyWeightTv = Utils.findRequiredViewAsType(source, R.id.baby_weight_tv, "field 'babyWeightTv'", TextView.class);
    // The message names only the method because back_btn backs no field, and the view is not cast.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_btn, "method 'onViewClicked'");
    viewUpdateBtn = view;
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
    BabyInfoDetailActivity target = this.target;
    // A cleared binding throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.babyHeadImage = null;
    target.babyNameTv = null;
    target.babySexTv = null;
    target.babyBirthdayTv = null;
    target.babyHeightTv = null;
    target.babyWeightTv = null;

    // Removing each listener releases its hold on the activity. The saved view is then dropped as
    // well.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;

    viewUpdateBtn.setOnClickListener(null);
    viewUpdateBtn = null;
  }
}
