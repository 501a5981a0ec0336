/*
 * Native audio processing over fixed-size sample blocks, loaded from the "speex" library when the
 * class is first used. AudioRenderImpl calls init(320) once and then run on each 320-sample block.
 */
package com.garroto.media.util.codec;

public class Speex {
    static {
        System.loadLibrary("speex");
    }

    public static native int init(int frameSize);

    public static native int run(short[] in, int in_offset, int in_length);

    public static native void deinit();
}
