/*
 * Stand-in for the native "AGSVideo" library (libAGSVideo.so), the software video decoder behind
 * com.garroto.media.util.codec.VideoDecoder. The real decoder cannot be had; this one takes
 * frames and gives no picture: Decode succeeds with an empty output (rgb_length 0) and draws
 * nothing on the surface; MP4 recording is not available (-1). Exports exactly the JNI methods
 * that VideoDecoder.java declares.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_garroto_media_util_codec_VideoDecoder_Startup(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_garroto_media_util_codec_VideoDecoder_Cleanup(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jint JNICALL Java_com_garroto_media_util_codec_VideoDecoder_StartRecordMp4(JNIEnv *env, jclass cls, jint handle,
        jbyteArray h264, jbyteArray rgb, jintArray audioOffsetAndLength)
{
    return -1;
}

JNIEXPORT jint JNICALL Java_com_garroto_media_util_codec_VideoDecoder_StopRecordMp4(JNIEnv *env, jclass cls, jint handle)
{
    return -1;
}

/* handle[0] = 1; there is nothing to hold per decoder */
JNIEXPORT jint JNICALL Java_com_garroto_media_util_codec_VideoDecoder_Create(JNIEnv *env, jclass cls, jint width,
        jint height, jobject surface, jintArray handle)
{
    jint h = 1;
    (*env)->SetIntArrayRegion(env, handle, 0, 1, &h);
    return 0;
}

JNIEXPORT void JNICALL Java_com_garroto_media_util_codec_VideoDecoder_Close(JNIEnv *env, jclass cls, jint handle)
{
}

/* params: offset, length, rgb_offset, rgb_length, width, height, h265; the frame is consumed, no picture comes out */
JNIEXPORT jint JNICALL Java_com_garroto_media_util_codec_VideoDecoder_Decode(JNIEnv *env, jclass cls, jint handle,
        jbyteArray h264, jbyteArray rgb, jintArray params)
{
    jint empty = 0;
    (*env)->SetIntArrayRegion(env, params, 3, 1, &empty);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_garroto_media_util_codec_VideoDecoder_ReCreateSurface(JNIEnv *env, jclass cls,
        jint handle, jint width, jint height, jobject surface)
{
    return 0;
}
