/*
 * Guards an AudioRender so that its start and stop each happen at most once and data passes
 * through only between them. count is 0 before start, 1 while running and 2 after stop, so a start
 * after a stop is ignored. pause, play and doRender are always forwarded.
 */
package com.garroto.media.util.codec;

import java.nio.ByteBuffer;

public class AudioRenderWrapper implements AudioRender {
    private AudioRender mProcess;
    private int count = 0;

    public AudioRenderWrapper(AudioRender vp) {
        mProcess = vp;
    }

    @Override
    public void onDataStart(int width, int height) {
        if (count == 0) {
            mProcess.onDataStart(width, height);
            count++;
        }
    }

    @Override
    public void onData(ByteBuffer buffer) {
        // Frames that arrive before start or after stop are dropped.
        if(count == 1) {
            mProcess.onData(buffer);
        }
    }

    @Override
    public void onDataStop() {
        if (count == 1) {
            mProcess.onDataStop();
            count++;
        }
    }

    @Override
    public void pause() {
        mProcess.pause();
    }

    @Override
    public void play() {
        mProcess.play();
    }

    @Override
    public void doRender() {
        mProcess.doRender();
    }
}
