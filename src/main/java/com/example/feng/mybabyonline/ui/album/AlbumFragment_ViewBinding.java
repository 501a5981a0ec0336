/*
 * Fills AlbumFragment's view fields from the fragment's inflated view and sends taps on the add
 * and back buttons to onViewClicked. Only the constructor that takes a root view exists, so the
 * caller passes the fragment's own view. back_btn gets a listener but no field. unbind clears the
 * four fields and both listeners, once only.
 */
package com.example.feng.mybabyonline.ui.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 4 annotated views of AlbumFragment into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class AlbumFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; null afterwards marks the binding as released.
   */
  private AlbumFragment target;

  /**
   * Kept so unbind can remove the add button's listener after the target's field is nulled.
   */
  private View viewAddBtn;

  /**
   * The only reference this binding keeps to the back button, since the fragment has no field for
   * it.
   */
  private View viewBackBtn;

  @UiThread
  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    // Fails at once if title_tv is missing from the root view or is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", ImageView.class);
    viewAddBtn = view;
    // Debouncing ignores a repeat tap until the first one is handled. onViewClicked receives the
    // view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    // The message names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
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
    AlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind throw above.
    this.target = null;

    target.titleTv = null;
    target.addBtn = null;
    target.topBar = null;
    target.frefreshLayout = null;

    // The listeners are removed through the kept views, because the target no longer holds them.
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
