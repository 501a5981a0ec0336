/*
 * Connects a RecipesHolder to its row views. The constructor finds the dish ImageView, the name
 * TextView and the clickable LinearLayout by id under the root view and stores them on the holder.
 * unbind clears those three fields and releases the holder, and it may be called only once.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.mybabyonline.R;

/**
 * Looks up the RecipesListAdapter.RecipesHolder views by id in item_recipes, each with its declared
 * type, and clears them again on unbind.
 */
public class RecipesListAdapter$RecipesHolder_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, so a repeated unbind throws.
   */
  private RecipesListAdapter.RecipesHolder target;

  @UiThread
  public RecipesListAdapter$RecipesHolder_ViewBinding(RecipesListAdapter.RecipesHolder target,
      View source) {
    this.target = target;

    // If an id is missing, or the view there has another type, the lookup throws, naming the field
    // in its message.
    target.dishImage = Utils.findRequiredViewAsType(source, R.id.dish_image, "field 'dishImage'", ImageView.class);
    target.dishNameTv = Utils.findRequiredViewAsType(source, R.id.dish_name_tv, "field 'dishNameTv'", TextView.class);
    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.item_btn, "field 'itemBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipesListAdapter.RecipesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released before the fields are cleared, so a second unbind fails at the
    // null check.
    this.target = null;

    target.dishImage = null;
    target.dishNameTv = null;
    target.itemBtn = null;
  }
}
