/*
 * Fills AddAlbumActivity's view fields from its layout and sends taps on the back and submit
 * buttons to onViewClicked. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any root view given. unbind clears the stored target first and then
 * removes both listeners, so it works only once.
 */
package com.example.feng.mybabyonline.ui.album;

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

/**
 * Binds the 4 annotated views of AddAlbumActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class AddAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; it is null once unbound.
   */
  private AddAlbumActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View viewBackBtn;

  private View viewSubmitBtn;

  @UiThread
  public AddAlbumActivity_ViewBinding(AddAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAlbumActivity_ViewBinding(final AddAlbumActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once with a message naming the field and method if the id is not in the layout.
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one is handled.
    // The clicked view is passed so onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.albumNameEdit = Utils.findRequiredViewAsType(source, R.id.album_name_edit, "field 'albumNameEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAlbumActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleTv = null;
    target.submitBtn = null;
    target.albumNameEdit = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
