/*
 * Decodes an H.264 stream with Android MediaCodec onto the given Surface and paces the decoded
 * frames. onDataStart must run first, because it stores the frame size that initCodec puts in the
 * codec format. The first onData builds the codec from parameter sets found by getXPS, and each
 * packet's payload after a 40-byte header is queued with its millisecond tick count turned into
 * microseconds. doRender drains the output and sleeps between frames according to timestamp gap,
 * elapsed time, backlog and speed; onDataStop releases the codec so the next packet builds a new
 * one.
 */
package com.garroto.media.util.codec;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;

import com.garroto.media.MediaPlayer;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoRenderImpl implements VideoRender {
    private Surface mSurface;
    private int mWidth, mHeight;
    private MediaCodec mMediaCodec;
    private MediaPlayer.OnInfoListener mInfoListener;
    private MediaPlayer.OnPreparedListener mPreparedListener;
    private boolean bPause = false;
    private boolean bFixVideoRender = false;//是否修正渲染时间
    private float mSpeed = 1.0f;//播放速率

    private long mFirstPresentationTimeUs = -1;//首次显示在手机上,最早的一帧的时间戳,单位微秒
    private long mLastPresentationTimeUs = -1;//最后一次显示在手机上,最晚的一帧时间戳,单位微秒
    private long mLastWallTime = -1;
    private long mLastQueuedTimeUs = -1;


    public VideoRenderImpl(Surface surface, MediaPlayer.OnInfoListener infoListener, MediaPlayer.OnPreparedListener preparedListener) {
        mSurface = surface;
        mInfoListener = infoListener;
        mPreparedListener = preparedListener;
    }

    @Override
    public void onDataStart(int width, int height) {
        mWidth = width;
        mHeight = height;
        if (null != mPreparedListener) {
            mPreparedListener.onPrepared(null);
        }
    }

    /***
     * 修正sleepTimeUs,使得渲染线程休眠时间更长,修正的目标在mLastQueuedTimeUs和mLastPresentationTimeUs之间保持一个理想
     *
     * @param sleepTimeUs          需要休眠的时间
     * @param totalTimestampDifferUs 已经显示在屏幕最后一帧时间戳和最新塞入OMX解码队列的帧时间戳差值
     * @param delayUs              解码器的解码缓存队列建议长度
     */
    private static final long fixSleepTime(long sleepTimeUs, long totalTimestampDifferUs, long delayUs) {
        double value = Math.exp((delayUs - totalTimestampDifferUs) / 1000000.0d);
        return (long) ((sleepTimeUs) * value + 0.5);
    }

    /**
     * Unsigned view of a 32-bit int: a negative value gains 2^32, so -1 becomes 4294967295.
     */
    private static long uint2Long(int i) {
        long l = i;
        if (i >= 0)
            return l;
        l = i;
        return 4294967296l + l;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onData(ByteBuffer buffer) {
        try {
            // Bytes 4..7 hold the tick count, read in the buffer's byte order; reading it as
            // unsigned keeps counts past Integer.MAX_VALUE increasing.
            int pts = buffer.getInt(4);
            long uint = uint2Long(pts);
            // The packet is read from the backing array: 40 header bytes from index 0, then the
            // payload up to the buffer's position, which must mark the end of the written data.
            ByteBuffer temp = ByteBuffer.wrap(buffer.array(), 40, buffer.position() - 40);
            initCodec(temp);
            ByteBuffer[] inputBs = mMediaCodec.getInputBuffers();
            int inputId;
            // Retries in 20 ms waits until an input slot frees; only an interrupt ends the loop
            // without a slot, and the packet is then dropped.
            do {
                inputId = mMediaCodec.dequeueInputBuffer(20*1000);
            } while (inputId < 0 && Thread.currentThread().isInterrupted() == false);

            if (inputId >= 0) {
                ByteBuffer msg = inputBs[inputId];
                msg.clear();
                msg.put(buffer.array(), 40, buffer.position() - 40);

                mLastQueuedTimeUs = uint * 1000;
                mMediaCodec.queueInputBuffer(inputId, 0, buffer.position() - 40, mLastQueuedTimeUs, 0);//nTickCount按1毫秒递增
                bStartRender = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean bFirstShow = false;
    boolean bStartRender = false;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void doRender() {
        try {
            if (bStartRender == false) return;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outIndex = mMediaCodec.dequeueOutputBuffer(info, 20*1000);
            // Drains each ready frame, waiting up to 20 ms per dequeue; any negative result,
            // including format or buffer change codes, ends this call.
            while (outIndex >= 0) {

                if (mLastWallTime > 0) {
                    long frameTimeDelta = info.presentationTimeUs - mLastPresentationTimeUs; //帧时间间隔

                    // elapsedRealtime counts elapsed real time, so time spent blocked counts
                    // here too.
                    long wallTime = (SystemClock.elapsedRealtime() - mLastWallTime) * 1000;//单位微秒

                    long diff = mLastQueuedTimeUs - info.presentationTimeUs;
                    long totalTimestampDifferUs = Math.max(diff, 0);//当前的最新帧和已经显示的也就是现在队列的最后一帧的时间差

                    // Normal pacing waits the timestamp gap minus the time spent since the last
                    // release: frames 40000 µs apart with 15000 µs elapsed give 25000, and a
                    // backward timestamp jump goes out at once. Fixed mode instead waits the whole
                    // gap and lets fixSleepTime adjust it for backlog.
                    long sleep = frameTimeDelta - wallTime;

                    if (bFixVideoRender) {
                        sleep = frameTimeDelta;//回放修正休眠时间
                    }
                    if (sleep > 0) {
                        sleep = Math.min(sleep, 500 * 1000);

                        if (bFixVideoRender)//只有回放修正休眠时间
                            sleep = fixSleepTime(sleep, totalTimestampDifferUs, 100 * 1000);//修正休眠时间,尽量保持解码缓冲区保持100ms
                        // Speed divides the wait, so 40000 µs at 2.0 becomes 20000; a speed of 0
                        // or 1 leaves it as is.
                        if (mSpeed != 1.0 && mSpeed != 0) {
                            sleep = (long) ((sleep / mSpeed) + 0.5f);//1倍速的休眠时间/加速
                        }
                        Thread.sleep(sleep/1000);
                    }
                }
                // Happens once, on the first frame released while playing: its timestamp becomes
                // the origin for getCurrentPosition, and info code 3 is sent.
                if (bFirstShow == false && bPause == false) {
                    bFirstShow = true;
                    mFirstPresentationTimeUs = info.presentationTimeUs;
                    mInfoListener.onInfo(null, 3, 0);
                }
                // Paused frames are still released but not drawn, so the decoder keeps moving and
                // the pacing state below still advances.
                mMediaCodec.releaseOutputBuffer(outIndex, !bPause);//bPause==true,不用渲染
                mLastWallTime = SystemClock.elapsedRealtime();
                mLastPresentationTimeUs = info.presentationTimeUs;
                outIndex = mMediaCodec.dequeueOutputBuffer(info, 20*1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onDataStop() {
        if (mMediaCodec != null) {
            mMediaCodec.stop();
            mMediaCodec.release();
            mMediaCodec = null;
        }
    }

    /**
     * Finds the first unit whose 00 00 01 start code is followed by a byte whose low four bits
     * equal type, and ends it at the next 00 00 00. The copy gets a leading 0, which makes a
     * four-byte start code. dsts_length goes in as the capacity and comes out as the length.
     * Returns -1 with no start, -2 with no end, -3 if dst is too small; for example, start 10 and
     * end 30 copy 20 bytes and report 21.
     */
    private static int getXPS(byte[] src, int start, int src_length, byte[] dst, int[] dsts_length, int type) {
        int i0 = -1, i1 = -1;
        for (int i = start; i < src_length - 4; i++) {
            if (0 == src[i] && 0 == src[i + 1]) {
                if (1 == src[i + 2] && type == (0xf & src[i + 3])) {
                    i0 = i;
                    break;
                }
            }
        }
        if (-1 == i0) {
            return -1;
        }

        for (int i = i0 + 4; i < src_length - 4; i++) {
            if (0 == src[i] && 0 == src[i + 1]) {
                if (0 == src[i + 2]) {
                    i1 = i;
                    break;
                }
            }
        }
        if (-1 == i1) {
            return -2;
        }

        if (i1 - i0 + 1 > dsts_length[0]) {
            return -3;
        }
        dst[0] = 0;
        System.arraycopy(src, i0, dst, 1, i1 - i0);
        dsts_length[0] = i1 - i0 + 1;
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initCodec(ByteBuffer header) {
        // Runs only while no codec exists, so the first packet after onDataStart or onDataStop
        // configures it; if onDataStart has not run, the format gets a size of 0 × 0.
        if (mMediaCodec == null) {
            try {
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
                mMediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                mediaFormat.setInteger(MediaFormat.KEY_WIDTH, mWidth);
                mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, mHeight);
                mediaFormat.setInteger(MediaFormat.KEY_PUSH_BLANK_BUFFERS_ON_STOP, 0);

                byte[] xxs = new byte[128];
                int[] xxs_len = new int[1];
                xxs_len[0] = xxs.length;

                // Types 7 and 8 are the H.264 sequence and picture parameter sets, set as csd-0
                // and csd-1; a set that is not found is left out of the format.
                if (0 == getXPS(header.array(), header.position(), header.remaining(), xxs, xxs_len, 7)) {
                    ByteBuffer byteBuffer = ByteBuffer.allocate(xxs_len[0]);
                    byteBuffer.put(xxs, 0, xxs_len[0]);
                    byteBuffer.clear();
                    mediaFormat.setByteBuffer("csd-0", byteBuffer);
                }
                // The first search overwrote the capacity with the found length, so the capacity
                // is restored before the second search.
                xxs_len[0] = xxs.length;
                if (0 == getXPS(header.array(), header.position(), header.remaining(), xxs, xxs_len, 8)) {
                    ByteBuffer byteBuffer = ByteBuffer.allocate(xxs_len[0]);
                    byteBuffer.put(xxs, 0, xxs_len[0]);
                    byteBuffer.clear();
                    mediaFormat.setByteBuffer("csd-1", byteBuffer);
                }
                mediaFormat.setString(MediaFormat.KEY_MIME, "video/avc");

                mMediaCodec.configure(mediaFormat, mSurface, null, 0);
                mMediaCodec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                mMediaCodec.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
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
        int position = -1;
        if (bPause)//暂停状态
        {
            long delta = mLastPresentationTimeUs - mFirstPresentationTimeUs;
            position = (int) (delta / 1000);
        } else
        {
            long delta = mLastPresentationTimeUs - mFirstPresentationTimeUs;
            position = (int) (delta / 1000);
        }
        return position;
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
