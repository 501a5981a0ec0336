/*
 * Lets start, data and stop pass to the wrapped renderer only once and in order, however often
 * they are called. At count 0 the first onDataStart is forwarded and count moves to 1. At count 1
 * every onData is forwarded, and the first onDataStop is forwarded and moves count to 2, after
 * which all three are ignored. Every other call passes straight through regardless of count.
 */
package com.garroto.media.util.codec;

import java.nio.ByteBuffer;

//多调多回包装器
public class VideoRenderWrapper implements VideoRender {
    private VideoRender mProcess;
    private int count = 0;

    public VideoRenderWrapper(VideoRender process) {
        mProcess = process;
    }

    @Override
    public void onDataStart(int width, int height) {
        if (count == 0) {
            mProcess.onDataStart(width, height);
            count++;
        }
    }

    @Override
    public void onData(ByteBuffer data) {
        if (count == 1)
            mProcess.onData(data);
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
    public void setSpeed(float speed) {
        mProcess.setSpeed(speed);
    }

    @Override
    public int getCurrentPosition() {
        return mProcess.getCurrentPosition();
    }

    @Override
    public int getVideoHeight() {
        return mProcess.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return mProcess.getVideoWidth();
    }

    @Override
    public void doRender() {
        mProcess.doRender();
    }

    @Override
    public void setFixRenderTime(boolean fix) {
        mProcess.setFixRenderTime(fix);
    }
}
