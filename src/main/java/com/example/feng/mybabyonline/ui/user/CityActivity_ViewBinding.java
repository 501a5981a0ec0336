/*
 * Connects a CityActivity to its layout: a search box, a list of cities and a letter index bar,
 * plus back and submit buttons. Binding starts from a root view, the decor view by default. It
 * looks up each id under that root, casts the result, and writes it into the activity's
 * package-visible fields. The two buttons are kept here with click listeners that forward to
 * onViewClicked. unbind reverses this and must run at most once.
 */
package com.example.feng.mybabyonline.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;
import com.feng.citylist.view.LetterListView;

/**
 * Binds the 6 annotated views of CityActivity into its fields and wires the clicked ids to
 * onViewClicked; unbind clears the fields and removes the listeners again.
 */
public class CityActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; its nulling is the "already cleared" marker checked there.
   */
  private CityActivity target;

  /**
   * Remembered separately from target.backBtn because unbind nulls that field before detaching the
   * listener.
   */
  private View viewBackBtn;

  /**
   * Same role as viewBackBtn, for the submit button.
   */
  private View viewSubmitBtn;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Delegates with the decor view, which holds every view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message if the id or cast fails.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    // submit_btn is cast to TextView, so the layout may use any TextView subclass there; anything
    // else throws here.
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Both buttons share onViewClicked; the activity tells them apart by the view id passed in.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.cityEdit = Utils.findRequiredViewAsType(source, R.id.city_edit, "field 'cityEdit'", EditText.class);
    target.cityContainer = Utils.findRequiredViewAsType(source, R.id.city_container, "field 'cityContainer'", ListView.class);
    // LetterListView comes from the citylist library; a plain View at this id fails the cast.
    target.letterContainer = Utils.findRequiredViewAsType(source, R.id.letter_container, "field 'letterContainer'", LetterListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // Throws on a repeat call instead of silently clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.submitBtn = null;
    target.titleTv = null;
    target.cityEdit = null;
    target.cityContainer = null;
    target.letterContainer = null;

    // Listener removal uses the private copies, which unbind keeps after the activity fields are
    // nulled.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
