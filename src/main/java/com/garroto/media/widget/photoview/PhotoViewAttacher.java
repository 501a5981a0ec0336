/*
 * Adds pinch zoom, drag and single tap to a TSTextureView. The attacher is the view's touch
 * listener and feeds every event both to an Android tap detector and to ScaleDragDetector. Drag
 * and scale callbacks change mSuppMatrix, and applyMatrix keeps the picture inside the view, then
 * pushes base followed by supp to the view through setTransform and notifies the listener. Call
 * update after layout or whenever the drawing size changes, since that is what rebuilds the base
 * matrix and clears the user's zoom.
 */
package com.garroto.media.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.garroto.media.widget.TSTextureView;
import com.garroto.media.widget.photoview.gestures.GestureDetector;
import com.garroto.media.widget.photoview.gestures.OnGestureListener;

/**
 * 给 TSTextureView 加上双指缩放、拖动和单击。画面先按 TSTextureView 的绘制大小居中（基础矩阵），
 * 用户的缩放和拖动叠加在上面，结果通过 setTransform 生效。
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {

    public interface OnMatrixChangedListener {
        /**
         * @param rect 画面在控件中的显示区域
         */
        void onMatrixChanged(RectF rect);
    }

    public interface OnPhotoTapListener {
        /**
         * @param x 点击位置占显示区域宽度的比例，0 到 1
         * @param y 点击位置占显示区域高度的比例，0 到 1
         */
        void onPhotoTap(View view, float x, float y);
    }

    private TSTextureView mView;
    private GestureDetector mScaleDragDetector;
    private android.view.GestureDetector mTapDetector;
    private OnMatrixChangedListener mMatrixChangeListener;
    private OnPhotoTapListener mPhotoTapListener;

    /**
     * Zoom limits are relative to the base fit, where 1 means no extra zoom.
     */
    private static final float MIN_SCALE = 1.0f;
    private float mMaxScale = 3.0f;

    /**
     * mBaseMatrix centres the drawing, mSuppMatrix holds the user's zoom and pan, and mDrawMatrix
     * is base then supp. All three are reused on every call.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * getDisplayRect returns this same object each time and overwrites it, so it must be copied
     * before being kept.
     */
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    public PhotoViewAttacher(TSTextureView view) {
        mView = view;
        // Replaces any touch listener already on the view.
        mView.setOnTouchListener(this);
        mScaleDragDetector = new ScaleDragDetector(view);
        mScaleDragDetector.setOnGestureListener(this);
        mTapDetector = new android.view.GestureDetector(view.getContext(), new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect.contains(e.getX(), e.getY())) {
                    // Reports the tap as fractions of the displayed picture: with the picture at
                    // 0..1080 × 656..1264, a tap at (540, 960) gives (0.5, 0.5). Taps outside the
                    // picture are not consumed.
                    mPhotoTapListener.onPhotoTap(mView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return false;
            }
        });
        // Before layout the view sizes are 0, so this first call leaves the base matrix as
        // identity.
        update();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mMatrixChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setMaximumScale(float maximumScale) {
        mMaxScale = maximumScale;
    }

    /**
     * 按 TSTextureView 当前的绘制大小重算基础矩阵，缩放和拖动复位。
     */
    public void update() {
        int viewWidth = mView.getWidth();
        int viewHeight = mView.getHeight();
        int drawingWidth = mView.getDrawingWidth();
        int drawingHeight = mView.getDrawingHeight();
        mBaseMatrix.reset();
        // If any size is 0 the base stays identity, which is the content filling the view.
        if (viewWidth > 0 && viewHeight > 0 && drawingWidth > 0 && drawingHeight > 0) {
            // The base maps the view rectangle to a centred drawing rectangle: a 1080×1920 view
            // with a 1080×608 drawing gives scale (1, 0.3167) and offset (0, 656), that is 0..1080
            // × 656..1264.
            mBaseMatrix.setScale(drawingWidth * 1.0f / viewWidth, drawingHeight * 1.0f / viewHeight);
            mBaseMatrix.postTranslate((viewWidth - drawingWidth) / 2f, (viewHeight - drawingHeight) / 2f);
        }
        mSuppMatrix.reset();
        applyMatrix();
    }

    /**
     * 解除触摸监听和回调，画面回到基础矩阵。
     */
    public void cleanup() {
        mView.setOnTouchListener(null);
        mMatrixChangeListener = null;
        mPhotoTapListener = null;
        mSuppMatrix.reset();
        // Puts the view back to the centred picture with no user zoom.
        mView.setTransform(mBaseMatrix);
    }

    private float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        // mSuppMatrix only gets uniform postScale and translations, so its MSCALE_X is the current
        // zoom.
        return mMatrixValues[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDisplayRect.set(0, 0, mView.getWidth(), mView.getHeight());
        // Maps the view bounds through base then supp to get where the picture is on screen.
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // Asks the parents not to intercept, so their scrolling does not take over this
            // gesture's moves.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Both detectors see every event. Returning true means the view's own onTouchEvent never
        // runs.
        mTapDetector.onTouchEvent(event);
        mScaleDragDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // 不做惯性滑动
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // The factor is trimmed so the zoom lands exactly on a limit: a zoom of 2.8 with factor
        // 1.2 would give 3.36, so the factor becomes 3 / 2.8 ≈ 1.071 and the zoom ends at 3.
        float scale = getScale() * scaleFactor;
        if (scale < MIN_SCALE) {
            scaleFactor = MIN_SCALE / getScale();
        } else if (scale > mMaxScale) {
            scaleFactor = mMaxScale / getScale();
        }
        mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        applyMatrix();
    }

    /**
     * 画面比控件小的方向居中，比控件大的方向不留空边，然后生效并通知监听器。
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        int viewWidth = mView.getWidth();
        int viewHeight = mView.getHeight();
        float dx = 0, dy = 0;
        // A picture narrower than the view is centred. A wider one may not leave a gap: at width
        // 2160 with left edge 100 in a 1080 view, dx = -100 pulls the left edge to 0.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        mSuppMatrix.postTranslate(dx, dy);
        // Recomputing folds the correction into mDrawMatrix; without it setTransform would get the
        // matrix from before the correction.
        rect = getDisplayRect();
        mView.setTransform(mDrawMatrix);
        if (mMatrixChangeListener != null) {
            // A copy is passed because mDisplayRect is overwritten on the next call.
            mMatrixChangeListener.onMatrixChanged(new RectF(rect));
        }
    }

    /**
     * 双指缩放交给 ScaleGestureDetector；单指移动超过 touch slop 后按位移拖动。
     */
    private static class ScaleDragDetector implements GestureDetector {
        private OnGestureListener mListener;
        private final ScaleGestureDetector mScaleDetector;
        private final float mTouchSlop;
        private float mLastX, mLastY;
        private boolean mDragging;

        ScaleDragDetector(View view) {
            mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            mScaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Passes the per-event factor, the ratio to the previous event rather than to
                    // the start of the pinch.
                    mListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The scale detector is fed first so isScaling already reflects this event.
            mScaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = event.getX();
                    mLastY = event.getY();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 多指时只缩放，不拖动
                    if (event.getPointerCount() > 1 || isScaling()) {
                        // Following the finger during a pinch stops the picture jumping when one
                        // finger remains.
                        mLastX = event.getX();
                        mLastY = event.getY();
                        break;
                    }
                    float dx = event.getX() - mLastX;
                    float dy = event.getY() - mLastY;
                    if (!mDragging) {
                        // Movement is measured from the down point until it reaches the touch
                        // slop, so the first drag carries the whole distance: with a 24 px slop, a
                        // 30 px move calls onDrag with that 30 px.
                        mDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                    }
                    if (mDragging) {
                        mListener.onDrag(dx, dy);
                        mLastX = event.getX();
                        mLastY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Takes the position of a finger that stays down, so the next move is measured
                    // from it and not from the lifted one.
                    int remainIndex = event.getActionIndex() == 0 ? 1 : 0;
                    mLastX = event.getX(remainIndex);
                    mLastY = event.getY(remainIndex);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    break;
            }
            return true;
        }

        @Override
        public boolean isScaling() {
            return mScaleDetector.isInProgress();
        }

        @Override
        public boolean isDragging() {
            return mDragging;
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }
    }
}
