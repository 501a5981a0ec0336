/*
 * Plays 8 kHz mono 16-bit audio through an AudioTrack. onData copies each incoming frame into a
 * pooled 2048-byte buffer and queues it. doRender takes one frame, decodes the bytes after its
 * 12-byte header with AudioDecoder, runs Speex over each 320-sample block, writes the PCM to the
 * track and returns the buffer to the pool. onDataStart has to run before any data arrives;
 * onDataStop releases the decoder and the track and empties both queues.
 */
package com.garroto.media.util.codec;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.audiofx.EnvironmentalReverb;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AudioRenderImpl implements AudioRender {
    private static final String TAG = "AudioRenderImpl";

    private AudioTrack mAudioTrack;
    /**
     * Keeps the created audio effects referenced; at most the first two slots are ever filled.
     */
    private Object[] mAes = new Object[10];
    private static final int FRAME_STORAGE_HEAD_LENGTH = 12;
    public static final int STORAGE_DATA_LENGTH = FRAME_STORAGE_HEAD_LENGTH;
    private boolean bPause = false;
    AudioDecoder mDecoder;
    int[] mOutLen = new int[1];
    short[] mPCM = new short[4096];

    /**
     * mFrameCache holds up to 20 reusable buffers. mAudioFrameQueue holds up to 40 frames waiting
     * to be decoded, and put blocks when it is full, so onData waits for doRender.
     */
    private ArrayBlockingQueue<ByteBuffer> mFrameCache = new ArrayBlockingQueue<>(20);
    private ArrayBlockingQueue<ByteBuffer> mAudioFrameQueue = new ArrayBlockingQueue<>(40);

    @Override
    public void onDataStart(int width, int height) {
        mDecoder = new AudioDecoder();

        mDecoder.create();
        Speex.init(320);

        int bfSize = AudioTrack.getMinBufferSize(8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        // The track buffer is twice the platform minimum for this format.
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bfSize * 2,
                AudioTrack.MODE_STREAM);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Each effect is created in its own try, so a failure of the first does not prevent
            // the second, and i keeps the filled slots contiguous.
            int i = 0;
            try {
                EnvironmentalReverb er = new EnvironmentalReverb(0, mAudioTrack.getAudioSessionId());
                er.setEnabled(true);
                mAes[i++] = er;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                LoudnessEnhancer le = new LoudnessEnhancer(mAudioTrack.getAudioSessionId());
                le.setEnabled(true);
                mAes[i++] = le;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mAudioTrack.setStereoVolume(1, 1);
        mAudioTrack.play();
    }

    @Override
    public void onData(ByteBuffer buffer) {
        // Frames are dropped while paused, and also when they are longer than 2048 bytes, the size
        // of a pooled buffer. Data is taken from index 0 up to position, so callers must leave the
        // position at the end of the frame.
        if (bPause || buffer.position() > 2048) {
            return;
        }

        ByteBuffer data = mFrameCache.poll();
        if (data == null) {
            data = ByteBuffer.allocate(2048);
        }
        try {
            data.clear();
            data.put(buffer.array(), 0, buffer.position());
            mAudioFrameQueue.put(data);
        } catch (InterruptedException e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void doRender() {
        ByteBuffer data = null;
        try {
            data = mAudioFrameQueue.poll(20, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(data != null) {
            mOutLen[0] = mPCM.length;
            boolean bShiftData = data.get(STORAGE_DATA_LENGTH + 12) == 0;
            // Example: a frame whose position is 172 is decoded from offset 12 with length 160.
            int ret = mDecoder.decode(data.array(), STORAGE_DATA_LENGTH, data.position() - STORAGE_DATA_LENGTH, mPCM, 0, mOutLen);
            if (ret == 0) {
                // Example: 640 output samples give 2 Speex blocks. Samples past the last full
                // multiple of 320 are written without Speex processing.
                int count = mOutLen[0]/320;
                for (int i = 0; i < count; i++) {
                    Speex.run(mPCM, i*320, 320);
                }
                mAudioTrack.write(mPCM, 0, mOutLen[0]);
            }
            try {
                // The offer uses a zero timeout, so when the pool already holds 20 buffers this
                // one is not kept.
                mFrameCache.offer(data, 0, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataStop() {
        mDecoder.close();
        mAudioTrack.flush();
        mAudioTrack.stop();
        mAudioTrack.release();

        mFrameCache.clear();
        mAudioFrameQueue.clear();
    }

    @Override
    public void play() {
        this.bPause = false;
    }

    @Override
    public void pause() {
        this.bPause = true;
    }
}
