/*
 * Fills SchoolListActivity's back button, title, refresh layout, school search field and search
 * button from the layout. The back and search views are wired to onViewClicked, which receives the
 * clicked view. The constructor expects the layout in place on the UI thread, and each lookup
 * throws if its id is missing or its view has the wrong type. unbind clears the fields, then
 * detaches both listeners, and can run only once.
 */
package com.example.feng.mybabyonline.ui.user;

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
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

/**
 * Binds the 5 annotated views of SchoolListActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class SchoolListActivity_ViewBinding implements Unbinder {
  private SchoolListActivity target;

  private View viewBackBtn;

  private View viewSearchBtn;

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolListActivity_ViewBinding(final SchoolListActivity target, View source) {
    this.target = target;

    View view;
    // The same view object fills both backBtn and viewBackBtn, so the listener removed in unbind
    // is the one set here.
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
    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
    // schoolEdit is only bound and gets no listener; only search_btn triggers the handler.
    target.schoolEdit = Utils.findRequiredViewAsType(source, R.id.school_edit, "field 'schoolEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    viewSearchBtn = view;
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
    SchoolListActivity target = this.target;
    // Throws if unbind was already called, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.frefreshLayout = null;
    target.schoolEdit = null;
    target.searchBtn = null;

    // Detaching both listeners removes the views' reference to the activity held by the anonymous
    // listeners.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
