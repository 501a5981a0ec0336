/*
 * Stand-in for the native "DTC" library (libDTC.so), the device stream transport behind
 * com.garroto.media.util.DTC. The real transport cannot be had; this one opens no socket.
 * Create() hands out a handle that reports itself connected at once; no frame ever arrives
 * (RecvFrame answers "no frame yet"); frames sent on an open handle are accepted and dropped.
 * After Close or CloseGracefully the handle reports end of stream. Exports exactly the JNI
 * methods that DTC.java declares.
 */
#include <jni.h>
#include <pthread.h>
#include <string.h>

#define MAX_HANDLES 1024

enum { FREE = 0, OPEN, CLOSED };

struct channel {
    int state;
    char addr[64];
    jshort port;
};

static struct channel channels[MAX_HANDLES];
static int next_handle = 1;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* state of a handle, FREE for 0 and for handles never given out */
static int state_of(jint h)
{
    int s;
    if (h <= 0)
        return FREE;
    pthread_mutex_lock(&lock);
    s = channels[h % MAX_HANDLES].state;
    pthread_mutex_unlock(&lock);
    return s;
}

static void set_state(jint h, int s)
{
    if (h <= 0)
        return;
    pthread_mutex_lock(&lock);
    if (channels[h % MAX_HANDLES].state != FREE)
        channels[h % MAX_HANDLES].state = s;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_garroto_media_util_DTC_Startup(JNIEnv *env, jclass cls)
{
    return 0;
}

JNIEXPORT void JNICALL Java_com_garroto_media_util_DTC_Cleanup(JNIEnv *env, jclass cls)
{
}

/* returns a new handle (never 0); a slot is reused after MAX_HANDLES handles */
JNIEXPORT jint JNICALL Java_com_garroto_media_util_DTC_Create(JNIEnv *env, jclass cls, jstring addr, jshort port,
        jstring streamName, jstring session)
{
    jint h;
    const char *a = addr ? (*env)->GetStringUTFChars(env, addr, NULL) : NULL;
    pthread_mutex_lock(&lock);
    h = next_handle++;
    if (next_handle <= 0)
        next_handle = 1;
    channels[h % MAX_HANDLES].state = OPEN;
    channels[h % MAX_HANDLES].port = port;
    channels[h % MAX_HANDLES].addr[0] = '\0';
    if (a)
        strncat(channels[h % MAX_HANDLES].addr, a, sizeof(channels[0].addr) - 1);
    pthread_mutex_unlock(&lock);
    if (a)
        (*env)->ReleaseStringUTFChars(env, addr, a);
    return h;
}

/* 0 connected, negative failed */
JNIEXPORT jint JNICALL Java_com_garroto_media_util_DTC_GetConnectStatus(JNIEnv *env, jclass cls, jint h)
{
    return state_of(h) == OPEN ? 0 : -1;
}

/* the peer address given to Create, no traffic counted */
JNIEXPORT jint JNICALL Java_com_garroto_media_util_DTC_GetChnInfo(JNIEnv *env, jclass cls, jint h, jobjectArray ip,
        jshortArray port, jlongArray totalSnd, jlongArray totalRcv, jlongArray totalsize, jlongArray freesize,
        jintArray recvClients)
{
    char a[64];
    jshort p;
    jlong zero = 0;
    jint none = 0;
    if (state_of(h) == FREE)
        return -1;
    pthread_mutex_lock(&lock);
    memcpy(a, channels[h % MAX_HANDLES].addr, sizeof(a));
    p = channels[h % MAX_HANDLES].port;
    pthread_mutex_unlock(&lock);
    if (ip && (*env)->GetArrayLength(env, ip) > 0)
        (*env)->SetObjectArrayElement(env, ip, 0, (*env)->NewStringUTF(env, a));
    if (port && (*env)->GetArrayLength(env, port) > 0)
        (*env)->SetShortArrayRegion(env, port, 0, 1, &p);
    if (totalSnd && (*env)->GetArrayLength(env, totalSnd) > 0)
        (*env)->SetLongArrayRegion(env, totalSnd, 0, 1, &zero);
    if (totalRcv && (*env)->GetArrayLength(env, totalRcv) > 0)
        (*env)->SetLongArrayRegion(env, totalRcv, 0, 1, &zero);
    if (totalsize && (*env)->GetArrayLength(env, totalsize) > 0)
        (*env)->SetLongArrayRegion(env, totalsize, 0, 1, &zero);
    if (freesize && (*env)->GetArrayLength(env, freesize) > 0)
        (*env)->SetLongArrayRegion(env, freesize, 0, 1, &zero);
    if (recvClients && (*env)->GetArrayLength(env, recvClients) > 0)
        (*env)->SetIntArrayRegion(env, recvClients, 0, 1, &none);
    return 0;
}

JNIEXPORT void JNICALL Java_com_garroto_media_util_DTC_SetSendBufferSize(JNIEnv *env, jclass cls, jint h, jint size)
{
}

JNIEXPORT void JNICALL Java_com_garroto_media_util_DTC_SetRecvBufferSize(JNIEnv *env, jclass cls, jint h, jint size)
{
}

/* 1: no frame yet (always, while open); 3: end of stream after a close; -1: unknown handle */
JNIEXPORT jint JNICALL Java_com_garroto_media_util_DTC_RecvFrame(JNIEnv *env, jclass cls, jint h, jbyteArray frame,
        jintArray framelen, jintArray frametype, jintArray keyframe, jshortArray frameNo)
{
    switch (state_of(h)) {
    case OPEN:
        return 1;
    case CLOSED:
        return 3;
    default:
        return -1;
    }
}

/* 0: accepted (and dropped) on an open handle, -1 otherwise */
JNIEXPORT jint JNICALL Java_com_garroto_media_util_DTC_SendAudioFrame(JNIEnv *env, jclass cls, jint h, jbyteArray frame,
        jintArray framelen, jintArray frametype, jintArray keyframe, jshortArray frameNo)
{
    return state_of(h) == OPEN ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_garroto_media_util_DTC_SendFrame(JNIEnv *env, jclass cls, jint h, jbyteArray frm,
        jint frmlen, jint frametype, jshort frameNo)
{
    return state_of(h) == OPEN ? 0 : -1;
}

JNIEXPORT void JNICALL Java_com_garroto_media_util_DTC_Close(JNIEnv *env, jclass cls, jint h)
{
    set_state(h, CLOSED);
}

JNIEXPORT void JNICALL Java_com_garroto_media_util_DTC_CloseGracefully(JNIEnv *env, jclass cls, jint h)
{
    set_state(h, CLOSED);
}
