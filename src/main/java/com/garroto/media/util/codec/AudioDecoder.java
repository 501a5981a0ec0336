/*
 * Wraps a native audio decoder identified by an int handle. create stores the handle that the
 * native Create writes into a one-element array, decode passes that handle along with the caller's
 * buffers, and close releases it once and resets it to 0.
 */
package com.garroto.media.util.codec;

public class AudioDecoder {
    private int mHandler;

    public void create()
    {
        int[] handler = new int[1];
        Create(handler);
        mHandler = handler[0];
    }

    /**
     * AudioRenderImpl fills out_length[0] with the capacity of out before the call and reads back
     * the sample count from it after a result of 0.
     */
    public int decode(byte[] data, int offset, int length, short[] out, int out_offset, int[] out_length) {
        return Decode(mHandler, data, offset, length, out, out_offset, out_length);
    }

    public void close() {
        // A handle of 0 means the decoder is not created or is already closed, so a second close
        // does nothing.
        if(mHandler != 0)
        {
            Close(mHandler);
            mHandler = 0;
        }
    }

    private static native void Create(int[] handler);
    private static native int Decode(int handler, byte[] data, int offset, int length, short[] out, int out_offset, int[] out_length);
    private static native void Close(int handler);

    public static native void Startup();
    public static native void Cleanup();
}
