/*
 * Looks up ClassNoticeFragment's refresh layout by id in the given view and assigns it, then
 * clears that reference on unbind. The lookup fails if the id is absent or the view is not an
 * FRefreshLayout.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

public class ClassNoticeFragment_ViewBinding implements Unbinder {
  private ClassNoticeFragment target;

  @UiThread
  public ClassNoticeFragment_ViewBinding(ClassNoticeFragment target, View source) {
    this.target = target;

    target.frefreshLayout = Utils.findRequiredViewAsType(source, R.id.frefresh_layout, "field 'frefreshLayout'", FRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassNoticeFragment target = this.target;
    // Nulling target makes unbind one-shot; a repeated call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frefreshLayout = null;
  }
}
