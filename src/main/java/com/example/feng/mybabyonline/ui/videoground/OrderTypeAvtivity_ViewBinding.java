/*
 * Connects an OrderTypeAvtivity to the views of its layout. The constructor finds each required
 * view by id, casts it to the declared type and stores it in the activity's fields. The confirm
 * and back views get debounced click listeners, and both forward to onViewClicked. Those two views
 * are kept in fields so that unbind can detach their listeners later. unbind may run once: it
 * clears every field it set and throws on a second call.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.support.customview.NoScrollListView;

public class OrderTypeAvtivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OrderTypeAvtivity target;

  private View view2131296903;

  private View view2131296348;

  @UiThread
  public OrderTypeAvtivity_ViewBinding(OrderTypeAvtivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTypeAvtivity_ViewBinding(final OrderTypeAvtivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.lvOrderType = Utils.findRequiredViewAsType(source, R.id.lv_order_type, "field 'lvOrderType'", NoScrollListView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    // The confirm view is looked up once as a plain View, so the same reference can be cast into
    // the field and also kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    view2131296903 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a fast double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOverdueDate = Utils.findRequiredViewAsType(source, R.id.tv_overdue_date, "field 'tvOverdueDate'", TextView.class);
    target.tv_parent_name = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tv_parent_name'", TextView.class);
    target.ivParentHead = Utils.findRequiredViewAsType(source, R.id.iv_parent_head, "field 'ivParentHead'", ImageView.class);
    target.lvOrderRecord = Utils.findRequiredViewAsType(source, R.id.lv_order_record, "field 'lvOrderRecord'", NoScrollListView.class);
    target.tvCashCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_cash_coupon_desc, "field 'tvCashCouponDesc'", TextView.class);
    target.tvCashCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_cash_coupon_count, "field 'tvCashCouponCount'", TextView.class);
    // The back button has no field on the activity and only its listener is bound; the view is
    // kept here just so that listener can be cleared.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296348 = view;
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
    OrderTypeAvtivity target = this.target;
    // A second unbind fails fast instead of writing nulls into an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.lvOrderType = null;
    target.tvOrderTotal = null;
    target.tvConfirmOrder = null;
    target.tvOverdueDate = null;
    target.tv_parent_name = null;
    target.ivParentHead = null;
    target.lvOrderRecord = null;
    target.tvCashCouponDesc = null;
    target.tvCashCouponCount = null;

    // Removing the listeners matters because the anonymous listeners capture target, and the views
    // would otherwise keep referring to the activity.
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
