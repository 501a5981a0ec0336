/*
 * Renders video in software through VideoDecoder onto a Surface. onData copies each frame into a
 * pooled buffer and queues it. Once the first frame has been queued, doRender opens the decoder
 * lazily using the size from onDataStart, then decodes one queued frame past its 40-byte header
 * into mRGB and the surface and returns the buffer to the pool. The first frame rendered while not
 * paused reports info 3 to the listener; onDataStop closes the decoder and empties both queues.
 */
package com.garroto.media.util.codec;

import android.view.Surface;

import com.garroto.media.MediaPlayer;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SWVideoRenderImpl implements VideoRender {
    private VideoDecoder mVideoDecoder;
    private int mWidth, mHeight;
    private boolean bPause = false;
    private boolean bFixVideoRender = false;
    private float mSpeed = 1;
    private long mLastPresentationTimeUs = -1;
    private long mLastWallTime = -1;
    private long mLastQueuedTimeUs = -1;
    private Surface mSurface;
    private byte[] mRGB;
    private MediaPlayer.OnInfoListener mInfoListener;
    private MediaPlayer.OnPreparedListener mPreparedListener;
    boolean bFirstShow = false;
    boolean bStartRender = false;
    VideoDecoder.DecodeParam mParam = new VideoDecoder.DecodeParam();
    private ArrayBlockingQueue<ByteBuffer> mFrameCache;
    private ArrayBlockingQueue<ByteBuffer> mVideoFrameQueue;

    public SWVideoRenderImpl(Surface surface, MediaPlayer.OnInfoListener infoListener, MediaPlayer.OnPreparedListener preparedListener) {
        mSurface = surface;
        mInfoListener = infoListener;
        mPreparedListener = preparedListener;
        mFrameCache = new ArrayBlockingQueue<>(20);
        mVideoFrameQueue = new ArrayBlockingQueue<>(40);
    }

    @Override
    public void onDataStart(int width, int height) {
        mWidth = width;
        mHeight = height;

        if (mPreparedListener != null) {
            // Prepared is reported as soon as the size is known, before any frame has been
            // decoded.
            mPreparedListener.onPrepared(null);
        }

        // Output area passed to the decoder at 2 bytes per pixel; for example 640x480 gives 614400
        // bytes.
        mRGB = new byte[width * height * 2];
    }

    private static final long fixSleepTime(long sleepTimeUs,
                                          long totalTimestampDifferUs,
                                          long delayUs) {
        // Scales the sleep by e raised to (delay minus difference) in seconds. Example: if the
        // delay exceeds the difference by 1000000 µs, the factor is about 2.718, so 10000 µs
        // becomes 27183.
        double syncMult =Math.exp((double)(delayUs - totalTimestampDifferUs) / 1000000);
        return (long) (((double)sleepTimeUs * syncMult)+0.5);
    }

    protected long uint2Long(int i) {
        // Non-negative values are returned unchanged; a negative value becomes 2147483648 + i +
        // 128, so -1 gives 2147483775.
        if (i >= 0)
            return i;
        else {
            long l = (long)i;
            l = 2147483648L + (l + 128);

            return l;
        }
    }

    @Override
    public void onData(ByteBuffer buffer) {
        try {
            if (bPause) {
                return;
            }

            long nTimestamp = uint2Long(buffer.getInt(4));

            ByteBuffer data = mFrameCache.poll();
            if (data == null) {
                // A new buffer holds 1280 * 720 = 921600 bytes. A larger frame makes put throw,
                // and the outer catch drops that frame.
                data = ByteBuffer.allocate(1280 * 720);
            }

            try {
                data.clear();
                data.put(buffer.array(), 0, buffer.position());
                // Blocks while 40 frames are already waiting; the flag that follows lets doRender
                // begin decoding.
                mVideoFrameQueue.put(data);
                bStartRender = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception t) {
            t.printStackTrace();
        }
    }

    private static boolean isH265(ByteBuffer frame) {
        // Byte 28 of the frame equal to 6 sets the decoder's h265 flag to 1; any other value gives
        // 0.
        boolean ret = frame.get(28) == 0x06;
        return ret;
    }

    @Override
    public void doRender() {
        if(!bStartRender) {
            return;
        }

        // The decoder is created on the first render call, on the rendering thread, with the size
        // given to onDataStart.
        if (mVideoDecoder == null) {
            mVideoDecoder = new VideoDecoder();
            mVideoDecoder.open(mWidth, mHeight, mSurface);
        }
        try {
            ByteBuffer data = null;
            try {
                data = mVideoFrameQueue.poll(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (data != null) {
                mParam.buffer = data.array();
                // Skips the 40-byte frame header; for example, a frame whose position is 5040
                // passes 5000 bytes.
                mParam.offset = 40;
                mParam.length = data.position() - 40;
                mParam.rgb = mRGB;
                mParam.rgb_offset = 0;
                mParam.rgb_length = mRGB.length;
                mParam.width = mWidth;
                mParam.height = mHeight;
                mParam.h265 = isH265(data)? 1:0;

                // bFirstShow is never reset, so info 3 is reported at most once per instance.
                if (!bFirstShow && !bPause) {
                    bFirstShow = true;
                    mInfoListener.onInfo(null, 3, 0);
                }

                int ret = mVideoDecoder.decodeAndRender(mParam);
                try {
                    // Returned to the pool with a zero timeout, so the buffer is not kept when 20
                    // are already pooled.
                    mFrameCache.offer(data, 0, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataStop() {
        if(mVideoDecoder != null) {
            mVideoDecoder.close();
        }
        mFrameCache.clear();
        mVideoFrameQueue.clear();
    }

    @Override
    public void pause() {
        bPause = true;
    }

    @Override
    public void play() {
        bPause = false;
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    @Override
    public int getCurrentPosition() {
        // Converts microseconds to milliseconds; while the value is still -1 this gives 0, because
        // integer division truncates toward zero.
        return (int) (mLastPresentationTimeUs/1000);
    }

    @Override
    public int getVideoHeight() {
        return mHeight;
    }

    @Override
    public int getVideoWidth() {
        return mWidth;
    }

    @Override
    public void setFixRenderTime(boolean fix) {
        bFixVideoRender = fix;
    }
}
