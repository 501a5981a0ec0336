/*
 * Stand-in for the native "speex" library (libspeex.so) behind com.garroto.media.util.codec.Speex,
 * the speech processing run over each 320-sample block of decoded audio. The real library cannot
 * be had; this one passes the samples through unchanged. Exports exactly the JNI methods that
 * Speex.java declares.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_garroto_media_util_codec_Speex_init(JNIEnv *env, jclass cls, jint frameSize)
{
    return 0;
}

/* the block in[in_offset .. in_offset+in_length) is left as it is */
JNIEXPORT jint JNICALL Java_com_garroto_media_util_codec_Speex_run(JNIEnv *env, jclass cls, jshortArray in,
        jint in_offset, jint in_length)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_garroto_media_util_codec_Speex_deinit(JNIEnv *env, jclass cls)
{
}
