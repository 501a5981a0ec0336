/*
 * Connects each view field of a RecordAdapter.HomeViewHolder to its view inside one item row and
 * later clears those fields again. The constructor looks up every id under the given source view,
 * casts it to the field's type and keeps the holder. Keeping the holder lets unbind null exactly
 * the same fields. Unbind works once per binding object; a second call throws.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class RecordAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. Unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private RecordAdapter.HomeViewHolder target;

  @UiThread
  public RecordAdapter$HomeViewHolder_ViewBinding(RecordAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If an id is missing under source, or the view there has a
    // different class, the helper throws with the quoted field name in its message instead of
    // leaving the field null.
    target.timeLabel = Utils.findRequiredViewAsType(source, R.id.time_label, "field 'timeLabel'", ImageView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'monthTv'", TextView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'yearTv'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.swipeMenu = Utils.findRequiredViewAsType(source, R.id.swipe_menu, "field 'swipeMenu'", SwipeMenuLayout.class);
    target.tvAddCollection = Utils.findRequiredViewAsType(source, R.id.add_collection, "field 'tvAddCollection'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", ImageView.class);
    target.lefit = Utils.findRequiredViewAsType(source, R.id.lefit, "field 'lefit'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.type_image = Utils.findRequiredViewAsType(source, R.id.type_image, "field 'type_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.HomeViewHolder target = this.target;
    // Guards against a second unbind. It fails loudly here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so it holds no holder even
    // if a field assignment below fails.
    this.target = null;

    // Nulling the view references lets the row's views be released even while the holder object
    // itself is still referenced elsewhere.
    target.timeLabel = null;
    target.dayTv = null;
    target.monthTv = null;
    target.yearTv = null;
    target.deleteBtn = null;
    target.coverImage = null;
    target.contentTv = null;
    target.swipeMenu = null;
    target.tvAddCollection = null;
    target.llContent = null;
    target.tvMenu = null;
    target.lefit = null;
    target.checkbox = null;
    target.type_image = null;
  }
}
