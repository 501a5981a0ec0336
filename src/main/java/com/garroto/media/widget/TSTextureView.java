/*
 * TextureView that fans surface texture callbacks out to every listener added through
 * setSurfaceTextureListener, and keeps a Surface wrapping the current texture for callers of
 * getSurface. It also works out the size at which video of the given size is drawn in this view,
 * according to the scale mode. Scale mode and video size come from XML attributes, defaulting to
 * fixed width and 1280 × 720. setVideoSize recomputes the drawing size and posts an update to the
 * attached PhotoViewAttacher.
 */
package com.garroto.media.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.garroto.media.R;
import com.garroto.media.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TSTextureView extends TextureView {
    private static final String TAG = "TSTextureView";

    private static final boolean DEBUG = true;
    public static final int SCALE_MODE_FIX_WIDTH = 0;//宽先达到最大
    public static final int SCALE_MODE_FIX_HEIGHT = 1;//高先达到最大
    public static final int SCALE_MODE_FILL_WINDOW = 2;
    public static final int SCALE_MODE_MATCH_PARENT_WIDTH = 3;//绘图区域的宽度充满容器,对齐
    public static final int SCALE_MODE_MATCH_PARENT_HEIGHT = 4;//绘图区域的高度充满容器,出现空洞

    private int mScaleMode;

    private int mVideoWidth;
    private int mVideoHeight;
    private int mDrawingWidth;//在TextureView中实际绘制的宽度
    private int mDrawingHeight;//在TextureView中实际绘制的高度

    private TextureView.SurfaceTextureListener mListener;//TextureView对外的监听器,也只有这个Listener才能设置

    private List<SurfaceTextureListener> mListeners = new ArrayList<SurfaceTextureListener>();//TextureView内部监听器列表,所有监听器都在这里注册

    private PhotoViewAttacher mAttacher;
    private Surface mSurface;

    public TSTextureView(Context context) {
        this(context, null);
    }

    public TSTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TSTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray tar = null;
        try {
            tar = context.obtainStyledAttributes(attrs, R.styleable.TSTextureView2);
            mScaleMode = tar.getInteger(R.styleable.TSTextureView2_scaleMode2, SCALE_MODE_FIX_WIDTH);
            mVideoWidth = tar.getInteger(R.styleable.TSTextureView2_video_width2, 1280);
            mVideoHeight = tar.getInteger(R.styleable.TSTextureView2_video_height2, 720);
        } catch (NoClassDefFoundError e) {
            mScaleMode = SCALE_MODE_FIX_HEIGHT;
            e.printStackTrace();
        } catch (Exception e) {
            mScaleMode = SCALE_MODE_FIX_HEIGHT;
            if (DEBUG) {
                e.printStackTrace();
            }
        } finally {
            if (tar != null) {
                tar.recycle();
            }
        }

        // Registered through super so that the internal fan-out listener is not itself added to
        // the list or kept as mListener.
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A new Surface is made each time the texture appears and is stored before the
                // listeners run, so they can fetch it with getSurface.
                mSurface = new Surface(surface);
                for (SurfaceTextureListener listen : mListeners) {
                    listen.onSurfaceTextureAvailable(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                for (SurfaceTextureListener listen : mListeners) {
                    listen.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                mSurface = null;
                for (SurfaceTextureListener listen : mListeners) {
                    listen.onSurfaceTextureDestroyed(surface);
                }
                // Returning false means this view does not release the SurfaceTexture itself; the
                // listeners' return values are ignored.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // Frame updates go only to the most recently set listener, not to the whole list.
                if (mListener != null)
                    mListener.onSurfaceTextureUpdated(surface);
            }
        });

    }

    protected boolean bEx = false;

    /**
     * Every non-null listener is added to the fan-out list and nothing is removed, so setting the
     * same listener twice notifies it twice.
     */
    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        // Passing null clears only the update target; listeners added earlier still get the
        // available, size and destroyed callbacks.
        this.mListener = listener;
        if (listener != null)
            mListeners.add(listener);
    }

    @Override
    public SurfaceTextureListener getSurfaceTextureListener() {
        return this.mListener;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        initDrawingSize();
        if (mAttacher != null) {
            // The attacher is checked again inside the posted task because it may be cleared
            // before the task runs on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mAttacher != null)
                        mAttacher.update();
                }
            });
        }
    }

    /**
     * Uses the view's current size, which is 0 before layout. The fixed modes never scale beyond
     * the video size: fixed width with 1280 × 720 video in a 1080-wide view gives 1080 × 607, the
     * height truncated from 607.5. The match-parent modes fill one view dimension and keep the
     * aspect ratio, fill-window uses the whole view, and an unknown mode leaves the previous size.
     */
    protected void initDrawingSize() {
        if (mScaleMode == SCALE_MODE_FIX_WIDTH) {
            int aarea_w = getWidth();
            int aarea_h = getHeight();//绘图区域大小
            mDrawingWidth = Math.min(mVideoWidth, aarea_w); //先设置绘图区域的绘图宽度
            mDrawingHeight = (int) (mDrawingWidth * (mVideoHeight * 1.0f / mVideoWidth));
        } else if (mScaleMode == SCALE_MODE_FIX_HEIGHT) {
            int aarea_w = getWidth();
            int aarea_h = getHeight();//绘图区域大小
            mDrawingHeight = Math.min(mVideoHeight, aarea_h); //先设置绘图区域的绘图高度
            mDrawingWidth = (int) (mDrawingHeight * (mVideoWidth * 1.0f / mVideoHeight));
        } else if (mScaleMode == SCALE_MODE_MATCH_PARENT_WIDTH) {
            int aarea_w = getWidth();
            int aarea_h = getHeight();//绘图区域大小
            mDrawingWidth = aarea_w; //先设置绘图区域的绘图宽度
            mDrawingHeight = (int) (mDrawingWidth * (mVideoHeight * 1.0f / mVideoWidth));
        } else if (mScaleMode == SCALE_MODE_MATCH_PARENT_HEIGHT) {
            int aarea_w = getWidth();
            int aarea_h = getHeight();//绘图区域大小
            mDrawingHeight = aarea_h; //先设置绘图区域的绘图高度
            mDrawingWidth = (int) (mDrawingHeight * (mVideoWidth * 1.0f / mVideoHeight));
        } else if (mScaleMode == SCALE_MODE_FILL_WINDOW) {
            int aarea_w = getWidth();
            int aarea_h = getHeight();//绘图区域大小
            mDrawingWidth = aarea_w;
            mDrawingHeight = aarea_h;
        }
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getDrawingWidth() {
        return mDrawingWidth;
    }

    public int getDrawingHeight() {
        return mDrawingHeight;
    }

    /**
     * Does not recompute the drawing size; that happens on the next setVideoSize.
     */
    public void setScaleMode(int scallMode) {
        this.mScaleMode = scallMode;
    }

    public int getScaleMode() {
        return this.mScaleMode;
    }

    /**
     * Null before the texture is available and after it is destroyed.
     */
    public Surface getSurface() {
        return mSurface;
    }

    public void setAttacher(PhotoViewAttacher attacher) {
        mAttacher = attacher;
    }
}
