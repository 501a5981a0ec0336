/*
 * Shows a MediaPlayer's video on a texture view, with a waiting spinner and an angle indicator,
 * and resizes it across orientation changes. attachMediaPlayer starts playback once the render's
 * surface exists, either at once or from onSurfaceTextureAvailable, and destroying the surface
 * stops and drops the player. Player callbacks drive the overlays: preparation records the video
 * size, rendering start binds a zoom/pan attacher that moves the angle indicator, a stall shows
 * the spinner, and an error tears everything down. Rotation toggles fullscreen and swaps both this
 * view and the render between saved and full sizes.
 */
package com.garroto.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garroto.media.MediaPlayer;
import com.garroto.media.R;
import com.garroto.media.widget.AngleView;
import com.garroto.media.widget.TSTextureView;
import com.garroto.media.widget.photoview.PhotoViewAttacher;

public class VideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static final String TAG = "VideoPlayer";

    /**
     * Texture view the player draws into; its drawing size and getBitmap back the snapshot
     * methods.
     */
    private TSTextureView mVideoRender;
    private AngleView mAngleView;
    private ProgressBar mWaitting;

    /**
     * Video size, taken from onPrepared or saved from the render before it is sized to the
     * surface, and restored to the render in portrait.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Whether the render is sized to the full surface, so that its size is no longer the video's.
     */
    private boolean mSurfaceSized;

    /**
     * This view's size before going to landscape, restored in portrait; 0 means none was saved,
     * and then portrait keeps the current layout params.
     */
    private int mOrigWidth = 0;
    private int mOrigHeight = 0;

    private MediaPlayer mMediaPlayer;
    /**
     * Zoom/pan helper created on each rendering start; the render is given it, and its matrix
     * changes drive mAngleView.
     */
    private PhotoViewAttacher mAttacher;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this frame first, so initView can find the render, angle view and
     * spinner by id.
     */
    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fl_video_player, this);
        initView();
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.fl_video_player, this);
        initView();
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void initView() {
        mVideoRender = (TSTextureView) this.findViewById(R.id.tv_video_display);
        mVideoRender.setSurfaceTextureListener(this);
        mAngleView = (AngleView) this.findViewById(R.id.render_angle_view);
        mWaitting = (ProgressBar) this.findViewById(R.id.waiting);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureAvailable");
        // A player attached before the surface existed starts here; if the surface came first,
        // attachMediaPlayer starts it instead.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mVideoRender.getSurface());
            mMediaPlayer.start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, "onSurfaceTextureSizeChanged");
        // Portrait restores the saved video size. Landscape first saves the current size, unless
        // the render already has a surface size, then sizes the render to the full surface.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideoRender.setVideoSize(mVideoWidth, mVideoHeight);
            mSurfaceSized = false;
        } else {
            // Without this flag, a second landscape resize would store the surface size as the
            // video size, and portrait would then restore that.
            if (!mSurfaceSized) {
                mVideoHeight = mVideoRender.getVideoHeight();
                mVideoWidth = mVideoRender.getVideoWidth();
            }
            mSurfaceSized = true;
            mVideoRender.setVideoSize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG, "onSurfaceTextureDestroyed");
        // Dropping the player means a later new surface does not restart playback until a player
        // is attached again; returning true lets the TextureView release the SurfaceTexture.
        unattachMediaPlayer();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public Surface getSurface() {
        return mVideoRender.getSurface();
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener l) {
        mVideoRender.setSurfaceTextureListener(l);
    }

    public void setWaittingVisibility(int visibity) {
        mWaitting.setVisibility(visibity);
    }

    public void setAngleViewVisibility(int visibity) {
        mAngleView.setVisibility(visibity);
    }

    /**
     * mediaPlayer must not be null, since listeners are registered on it at once; each call
     * registers a fresh set of listener objects.
     */
    public void attachMediaPlayer(MediaPlayer mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
        mMediaPlayer.registerInfoListener(new MyInfoListener());
        mMediaPlayer.registerCompletionListener(new MyCompletionListener());
        mMediaPlayer.registerVideoSizeChangedListener(new MyVideoSizeChangedListener());
        mMediaPlayer.registerErrorListener(new MyErrorListener());
        mMediaPlayer.registerPreparedListener(new MyPreparedListener());
        if (mVideoRender.isAvailable()) {
            mMediaPlayer.setSurface(mVideoRender.getSurface());
            mMediaPlayer.start();
        }
    }

    /**
     * With no player attached, this only leaves the field null.
     */
    public void unattachMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        mMediaPlayer = null;
    }

    public void setScaleMode(int mode) {
        this.mVideoRender.setScaleMode(mode);
    }

    /**
     * Returns 1 once the render has a positive drawing size, 0 before; the same test gates
     * getSurfaceBitmap.
     */
    public int getReadWithandHeight() {
        if (mVideoRender.getDrawingWidth() > 0 && mVideoRender.getDrawingHeight() > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Copies the current frame into a new ARGB_8888 bitmap of the drawing size; returns null while
     * no frame size is known.
     */
    public Bitmap getSurfaceBitmap() {
        if (mVideoRender.getDrawingWidth() > 0 && mVideoRender.getDrawingHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(mVideoRender.getDrawingWidth(), mVideoRender.getDrawingHeight(), Bitmap.Config.ARGB_8888);
            mVideoRender.getBitmap(bitmap);
            return bitmap;
        }
        return null;
    }

    private void bindViewAttacher() {
        mAttacher = new PhotoViewAttacher(mVideoRender);
        mAttacher.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {

            @Override
            public void onMatrixChanged(RectF rect) {
                View v = mVideoRender;
                // Maps the horizontal pan of the zoomed content to a progress value. With a 1000
                // px view at left 0 and content 2000 px wide, maxMovement is 1000 and the middle
                // is 500. Content at left 0 gives -50, at left -1000 it gives 50, and at left -500
                // it gives 0.
                float maxMovement = rect.width() - v.getWidth();
                float middle = v.getWidth() * 0.5f + v.getLeft();
                float currentMiddle = rect.width() * 0.5f + rect.left;
                mAngleView.setCurrentProgress(-(int) (((currentMiddle - middle) * 100) / maxMovement));
            }
        });
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
            }
        });
        // Zoom is capped at five times.
        mAttacher.setMaximumScale(5.0f);
        if (mVideoRender instanceof TSTextureView) {
            ((TSTextureView) mVideoRender).setAttacher(mAttacher);
        }
    }

    /**
     * Does nothing if no attacher was ever bound; otherwise it cleans the attacher up and
     * recenters the angle indicator.
     */
    private void unbindViewAttacher() {
        if (mAttacher != null) {
            mAttacher.cleanup();
            mAngleView.setCurrentProgress(0);
        }
    }

    /**
     * Casts the context to Activity to set the window flag, so this view needs an Activity
     * context. Landscape goes fullscreen and fills the parent; any other orientation clears the
     * flag and restores the saved size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean fullscreenRend = false;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreenRend = true;
        }
        if (fullscreenRend) {
            // Records the size held just before going fullscreen, so portrait can return to it.
            if (!(mOrigHeight == getHeight()
                    && mOrigWidth == getWidth())) {
                mOrigWidth = getWidth();
                mOrigHeight = getHeight();
            }
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The same params object is changed and set back, so the view is laid out again.
        ViewGroup.LayoutParams p = getLayoutParams();
        if (fullscreenRend) {
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (mOrigWidth > 0) {
            p.height = mOrigHeight;
            p.width = mOrigWidth;
        }
        setLayoutParams(p);
    }


    private class MyInfoListener implements MediaPlayer.OnInfoListener {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "onInfo......");
            // 3: rendering started, 4: playback stalled
            if (what == 3) {
                setWaittingVisibility(INVISIBLE);
                setAngleViewVisibility(VISIBLE);
                // Each rendering start creates and binds a new attacher.
                bindViewAttacher();
            } else if (what == 4) {
                setAngleViewVisibility(INVISIBLE);
                setWaittingVisibility(VISIBLE);
            }
            return true;
        }
    }

    private class MyCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.d(TAG, "onCompletion......");
        }
    }

    private class MyVideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Log.d(TAG, "onVideoSizeChanged......");
        }
    }

    private class MyErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "onError......");
            // Stops and drops the player, hides both overlays and unbinds the attacher, leaving
            // the view idle until a player is attached again.
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer = null;
            }
            setAngleViewVisibility(INVISIBLE);
            setWaittingVisibility(INVISIBLE);
            unbindViewAttacher();
            return false;
        }
    }

    private class MyPreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.d(TAG, "onPrepared...... " + mp.getVideoWidth() + "x" + mp.getVideoHeight());
            // Sizes the render to the video and saves that size as the one portrait restores.
            mVideoRender.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
        }
    }
}
