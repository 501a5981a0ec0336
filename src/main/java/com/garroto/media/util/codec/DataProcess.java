/*
 * Contract for the media sinks here: they are started with a frame size, fed frames through
 * onData, drained by doRender and released by onDataStop.
 */
package com.garroto.media.util.codec;

import java.nio.ByteBuffer;

public interface DataProcess {
    public void onDataStart(int width, int height);

    public void onData(ByteBuffer buffer);

    public void doRender();

    public void onDataStop();
}
