/*
 * Stand-in for the native "AGSMedia" library (libAGSMedia.so), the audio decoder behind
 * com.garroto.media.util.codec.AudioDecoder. The real decoder cannot be had; this one takes
 * frames and gives no sound: Decode succeeds with zero samples out. Exports exactly the JNI
 * methods that AudioDecoder.java declares.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_garroto_media_util_codec_AudioDecoder_Startup(JNIEnv *env, jclass cls)
{
}

JNIEXPORT void JNICALL Java_com_garroto_media_util_codec_AudioDecoder_Cleanup(JNIEnv *env, jclass cls)
{
}

/* handler[0] = 1; there is nothing to hold per decoder */
JNIEXPORT void JNICALL Java_com_garroto_media_util_codec_AudioDecoder_Create(JNIEnv *env, jclass cls, jintArray handler)
{
    jint h = 1;
    (*env)->SetIntArrayRegion(env, handler, 0, 1, &h);
}

/* out_length[0] = 0 samples */
JNIEXPORT jint JNICALL Java_com_garroto_media_util_codec_AudioDecoder_Decode(JNIEnv *env, jclass cls, jint handler,
        jbyteArray data, jint offset, jint length, jshortArray out, jint out_offset, jintArray out_length)
{
    jint none = 0;
    (*env)->SetIntArrayRegion(env, out_length, 0, 1, &none);
    return 0;
}

JNIEXPORT void JNICALL Java_com_garroto_media_util_codec_AudioDecoder_Close(JNIEnv *env, jclass cls, jint handler)
{
}
