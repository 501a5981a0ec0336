/*
 * Connects a footprint record row to its views: the constructor looks up seven child views of the
 * row by id and stores them in the holder's fields, and unbind clears those fields again. A
 * binding can be cleared only once; a second unbind throws.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

public class FootprintAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private FootprintAdapter.HomeViewHolder target;

  @UiThread
  public FootprintAdapter$HomeViewHolder_ViewBinding(FootprintAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is what the lookup reports when the id is missing or the view
    // is not of the requested class.
    target.timeLabel = Utils.findRequiredViewAsType(source, R.id.time_label, "field 'timeLabel'", ImageView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootprintAdapter.HomeViewHolder target = this.target;
    // Nulling target before the fields makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLabel = null;
    target.dayTv = null;
    target.monthTv = null;
    target.yearTv = null;
    target.deleteBtn = null;
    target.coverImage = null;
    target.contentTv = null;
  }
}
