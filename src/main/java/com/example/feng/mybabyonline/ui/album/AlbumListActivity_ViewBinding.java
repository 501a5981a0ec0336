/*
 * Fills AlbumListActivity's back button, title and FRefreshLayout list from its layout and sends
 * back-button taps to onViewClicked. The one-argument constructor searches the window's decor
 * view, so the content view must be set first. unbind clears the three fields and the listener and
 * can run only once.
 */
package com.example.feng.mybabyonline.ui.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 3 annotated views of AlbumListActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class AlbumListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it first so a repeated unbind is caught.
   */
  private AlbumListActivity target;

  /**
   * Kept so the back button's listener can be removed after the target's field is cleared.
   */
  private View viewBackBtn;

  @UiThread
  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumListActivity_ViewBinding(final AlbumListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if back_btn is absent. The later cast
    // rejects a view that is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // Debouncing makes a rapid double tap call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.frefreshLayout = null;

    // The listener is removed through the kept view, because the target's field is already null.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
