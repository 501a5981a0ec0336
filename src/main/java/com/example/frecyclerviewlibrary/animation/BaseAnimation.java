/*
 * Supplies the Animators to play on a ViewHolder's item view.
 */
package com.example.frecyclerviewlibrary.animation;

import android.animation.Animator;
import android.view.View;

public interface  BaseAnimation {

    /**
     * @param view ViewHolder的ItemView
     */
    Animator[] getAnimators(View view);
}
