/*
 * Connects RecordFragment to its layout. The constructor takes the fragment and the root view to
 * search, resolves each id into the matching field, and gives three clickable ids a debouncing
 * listener that forwards to onViewClicked. The clickable views are also kept in this class's own
 * fields, so unbind can detach their listeners after the fragment's fields are cleared. Construct
 * it once per inflated view and call unbind once.
 */
package com.example.feng.mybabyonline.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 17 annotated views of RecordFragment into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class RecordFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null means the binding has already been
   * released.
   */
  private RecordFragment target;

  /**
   * viewFabBtn, viewTj and viewFbzj are held apart from the fragment's fields because unbind nulls
   * those fields before it removes these listeners.
   */
  private View viewFabBtn;

  private View viewTj;

  private View viewFbzj;

  @UiThread
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each id that needs both a field and a click listener.
    View view;
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", NestedScrollView.class);
    target.babyInfoLabel = Utils.findRequiredViewAsType(source, R.id.baby_info_label, "field 'babyInfoLabel'", LinearLayout.class);
    // findRequiredView throws if the id is absent. The message names both the field and the
    // method, so a layout mismatch is easy to trace.
    view = Utils.findRequiredView(source, R.id.fab_btn, "field 'fabBtn' and method 'onViewClicked'");
    target.fabBtn = Utils.castView(view, R.id.fab_btn, "field 'fabBtn'", ImageView.class);
    viewFabBtn = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.babyNameTv = Utils.findRequiredViewAsType(source, R.id.baby_name_tv, "field 'babyNameTv'", TextView.class);
    target.babyBirthdayTv = Utils.findRequiredViewAsType(source, R.id.baby_birthday_tv, "field 'babyBirthdayTv'", TextView.class);
    // ivBack is bound to the back_btn id despite its name, and it gets no click listener here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tj, "field 'tj' and method 'onViewClicked'");
    target.tj = Utils.castView(view, R.id.tj, "field 'tj'", FloatingActionButton.class);
    viewTj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fbzj must be a FloatingActionButton in the layout, or castView throws with the field name in
    // the message.
    view = Utils.findRequiredView(source, R.id.Fbzj, "field 'Fbzj' and method 'onViewClicked'");
    target.Fbzj = Utils.castView(view, R.id.Fbzj, "field 'Fbzj'", FloatingActionButton.class);
    viewFbzj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound as plain fields, with no listeners.
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBtn = null;
    target.emptyLayout = null;
    target.babyInfoLabel = null;
    target.fabBtn = null;
    target.infoTv = null;
    target.babyNameTv = null;
    target.babyBirthdayTv = null;
    target.ivBack = null;
    target.tj = null;
    target.Fbzj = null;
    target.frefreshLayout = null;
    target.appbar = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.bgImage = null;
    target.topBar = null;
    target.titleTv = null;

    // Listeners are removed through the saved views because the fragment's fields were nulled
    // above. The listeners capture the fragment, so leaving them would keep it reachable from the
    // views.
    viewFabBtn.setOnClickListener(null);
    viewFabBtn = null;
    viewTj.setOnClickListener(null);
    viewTj = null;
    viewFbzj.setOnClickListener(null);
    viewFbzj = null;
  }
}
