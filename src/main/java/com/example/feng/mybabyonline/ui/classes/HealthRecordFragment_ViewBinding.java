/*
 * ButterKnife binding for HealthRecordFragment. The constructor runs on the UI thread with the
 * fragment's root view and assigns the profile views, four select bars, the abnormal list, the
 * empty layout and the rating bar. The time button is both a field and a click source, and its
 * listener forwards to onViewClicked. unbind reverses all of this, once.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.uilibrary.ratingbar.RatingBar;
import com.example.uilibrary.select.MySelectBar;

/**
 * Binds the 12 annotated views of HealthRecordFragment into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class HealthRecordFragment_ViewBinding implements Unbinder {
  private HealthRecordFragment target;

  /**
   * Kept so unbind can remove the time button's listener after the fragment's timeBtn field has
   * been nulled.
   */
  private View viewTimeBtn;

  @UiThread
  public HealthRecordFragment_ViewBinding(final HealthRecordFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, so the layout and the declared field types must agree.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.temperatureBar = Utils.findRequiredViewAsType(source, R.id.temperature_bar, "field 'temperatureBar'", MySelectBar.class);
    target.dietBar = Utils.findRequiredViewAsType(source, R.id.diet_bar, "field 'dietBar'", MySelectBar.class);
    target.sleepBar = Utils.findRequiredViewAsType(source, R.id.sleep_bar, "field 'sleepBar'", MySelectBar.class);
    target.defecateBar = Utils.findRequiredViewAsType(source, R.id.defecate_bar, "field 'defecateBar'", MySelectBar.class);
    target.abnormalRv = Utils.findRequiredViewAsType(source, R.id.abnormal_rv, "field 'abnormalRv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    // The view found once by id serves both the field, through castView, and the listener.
    view = Utils.findRequiredView(source, R.id.time_btn, "field 'timeBtn' and method 'onViewClicked'");
    target.timeBtn = Utils.castView(view, R.id.time_btn, "field 'timeBtn'", LinearLayout.class);
    viewTimeBtn = view;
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
    HealthRecordFragment target = this.target;
    // The target is nulled before the fields, so any later call fails the check above instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.nameTv = null;
    target.timeTv = null;
    target.infoTv = null;
    target.temperatureBar = null;
    target.dietBar = null;
    target.sleepBar = null;
    target.defecateBar = null;
    target.abnormalRv = null;
    target.emptyLayout = null;
    target.ratingbar = null;
    target.timeBtn = null;

    // The listener is removed last, through the saved view, because timeBtn on the fragment is
    // already null.
    viewTimeBtn.setOnClickListener(null);
    viewTimeBtn = null;
  }
}
