/*
 * Abstracts touch-gesture detection: it takes MotionEvents, reports scaling or dragging state, and
 * forwards recognized gestures to a listener.
 */
package com.garroto.media.widget.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
