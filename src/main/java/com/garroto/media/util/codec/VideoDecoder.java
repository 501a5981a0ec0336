/*
 * Java side of a native video decoder addressed by an int handle. open creates the decoder for a
 * size and surface and keeps the handle only when creation succeeds. decodeAndRender copies a
 * DecodeParam into a reused int array for the native call. close releases the handle. The static
 * recording, Startup and Cleanup calls take their handle or arguments directly.
 */
package com.garroto.media.util.codec;

public class VideoDecoder {

    private int mHandle;
    /**
     * Slots hold offset, length, rgb_offset, rgb_length, width, height and h265 in that order. The
     * array is shared by every call on this instance, so concurrent calls would overwrite each
     * other's values.
     */
    private final int[] paramReuse = new int[7];

    public VideoDecoder() {
        mHandle = 0;
    }

    public int open(int width, int height, Object surface) {
        int[] handle = new int[1];
        int ret = this.Create(width, height, surface, handle);
        if (ret == 0) {
            mHandle = handle[0];
        }
        return ret;
    }

    public int surfaceChanged(int width, int height, Object surface) {
        // Passes whatever handle is stored, which is 0 if open never succeeded.
        int ret = this.ReCreateSurface(mHandle, width, height, surface);
        return ret;
    }

    public void close() {
        if (mHandle != 0) {
            this.Close(mHandle);
        }
    }

    public int decodeAndRender(DecodeParam aParam) {
        int ret;

        paramReuse[0] = aParam.offset;
        paramReuse[1] = aParam.length;
        paramReuse[2] = aParam.rgb_offset;
        paramReuse[3] = aParam.rgb_length;
        paramReuse[4] = aParam.width;
        paramReuse[5] = aParam.height;
        paramReuse[6] = aParam.h265;
        ret = this.Decode(mHandle, aParam.buffer, aParam.rgb, paramReuse);

        // Only on success are the first six slots copied back into aParam (h265 is not); on
        // failure aParam keeps the values it came in with.
        if (ret == 0) {
            aParam.offset = paramReuse[0];
            aParam.length = paramReuse[1];
            aParam.rgb_offset = paramReuse[2];
            aParam.rgb_length = paramReuse[3];
            aParam.width = paramReuse[4];
            aParam.height = paramReuse[5];
        }
        return ret;
    }

    public static native int Startup();

    public static native int StartRecordMp4(int handler, byte[] h264, byte[] rgb, int[] audioOffsetAndLength);

    public static native int StopRecordMp4(int handler);

    public static native void Cleanup();

    private static native int Create(int width, int height, Object surface, int[] handle);

    private static native void Close(int handle);

    private static native int Decode(int handle, byte[] h264, byte[] rgb, int[] audioOffsetAndLength);

    private static native int ReCreateSurface(int handle, int width, int height, Object surface);

    /**
     * buffer, offset and length describe the encoded input; rgb, rgb_offset and rgb_length
     * describe the output area; h265 is 1 or 0 as set by SWVideoRenderImpl.
     */
    public static class DecodeParam {
        public byte[] buffer;
        public int offset;
        public int length;
        public byte[] rgb;
        public int rgb_offset;
        public int rgb_length;
        public int width;
        public int height;
        public int h265;
    }
}
