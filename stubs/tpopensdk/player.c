/*
 * STAND-IN, not the real engine: the native player of TPPlayer in the plain C stand-in for
 * libtpopensdk, with its message queues (TPMessageQueueJNI) and the render adapter of
 * RenderComponent. It decodes and shows no video: a start reports its statuses and announces a
 * new program to the render component, whose thread makes the view. A snapshot is an 8x8 BMP of
 * one colour; a recording is a placeholder file; its length is reported in milliseconds. A talk's
 * sample rate is 8000 Hz.
 */
#include "tpopensdk.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

/* The message that announces a new program to RenderComponent, and its program ID. */
#define MSG_PROGRAM_ADD 1
#define QLEN 64
#define TALK_RATE 8000

enum { INVALID = 0, LOADING = 1, PLAYING = 2, PAUSED = 3, NO_STREAM = 5, FAILURE = 6, STOPPED = 7 };

struct queue {
    pthread_mutex_t m;
    pthread_cond_t cv;
    int what[QLEN], arg[QLEN], head, n;
};

struct adapter {
    jlong q[4];
};

struct player {
    jobject cb;
    int status, playback, quality, decode, initdisplay, display, recording, speak, sound, talk;
    long long start, end, pos, recstart;
    jlong q[4], adapter, talkq;
    char recuri[512];
};

static int g_program;

/* ---------------------------------------------------------------- message queues */

static jlong queue_new(void) {
    struct queue *q = calloc(1, sizeof *q);
    pthread_mutex_init(&q->m, NULL);
    pthread_cond_init(&q->cv, NULL);
    return hnew(K_QUEUE, q);
}

static void queue_push(jlong h, int what, int arg) {
    struct queue *q = hget(h, K_QUEUE);
    if (!q) return;
    pthread_mutex_lock(&q->m);
    if (q->n < QLEN) {
        int at = (q->head + q->n++) % QLEN;
        q->what[at] = what;
        q->arg[at] = arg;
        pthread_cond_signal(&q->cv);
    }
    pthread_mutex_unlock(&q->m);
}

/* The next message of the queue as {what, arg}, or null when none comes within timeoutMs. */
JNIEXPORT jintArray JNICALL Java_com_jaltatia_applibs_util_TPMessageQueueJNI_takeMessageNative(JNIEnv *env,
        jobject thiz, jint timeoutMs, jlong h) {
    struct queue *q = hget(h, K_QUEUE);
    if (!q) return NULL;
    struct timeval now;
    gettimeofday(&now, NULL);
    long long ns = (now.tv_usec + (long long) timeoutMs * 1000) * 1000;
    struct timespec until = {now.tv_sec + ns / 1000000000, ns % 1000000000};
    int msg[2], got = 0;
    pthread_mutex_lock(&q->m);
    while (!q->n && pthread_cond_timedwait(&q->cv, &q->m, &until) == 0);
    if (q->n) {
        msg[0] = q->what[q->head];
        msg[1] = q->arg[q->head];
        q->head = (q->head + 1) % QLEN;
        q->n--;
        got = 1;
    }
    pthread_mutex_unlock(&q->m);
    if (!got) return NULL;
    jintArray a = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, a, 0, 2, msg);
    return a;
}

static void queue_free(jlong h) {
    struct queue *q = hget(h, K_QUEUE);
    if (!q) return;
    pthread_mutex_destroy(&q->m);
    pthread_cond_destroy(&q->cv);
    hfree(h);
}

/* ---------------------------------------------------------------- the render adapter */

JNIEXPORT jlong JNICALL Java_com_jaltatia_media_rendercomponent_RenderComponent_createRenderAdapterNative(
        JNIEnv *env, jobject thiz, jlong toRE, jlong fromRE, jlong toPE, jlong fromPE) {
    struct adapter *a = calloc(1, sizeof *a);
    a->q[0] = toRE;
    a->q[1] = fromRE;
    a->q[2] = toPE;
    a->q[3] = fromPE;
    return hnew(K_ADAPTER, a);
}

JNIEXPORT void JNICALL Java_com_jaltatia_media_rendercomponent_RenderComponent_releaseRenderAdapterNative(
        JNIEnv *env, jobject thiz, jlong h) {
    if (hget(h, K_ADAPTER)) hfree(h);
}

/* ---------------------------------------------------------------- the player */

#define PLAYER_OR(dflt) struct player *p = hget(h, K_PLAYER); if (!p) return dflt

static int stopped(const struct player *p) {
    return p->status == INVALID || p->status == NO_STREAM || p->status == FAILURE || p->status == STOPPED;
}

static int playing(const struct player *p) {
    return p->status == PLAYING || p->status == PAUSED;
}

static void report(JNIEnv *env, struct player *p, int status, int err) {
    p->status = status;
    if (p->cb) (*env)->CallIntMethod(env, p->cb, J.onPlayStatusChange, status, err);
}

static void report_time(JNIEnv *env, struct player *p) {
    if (p->cb) (*env)->CallIntMethod(env, p->cb, J.onPlayTimeUpdate, (jlong) p->pos);
}

static long long now_ms(void) {
    struct timeval t;
    gettimeofday(&t, NULL);
    return t.tv_sec * 1000LL + t.tv_usec / 1000;
}

static const char *file_path(const char *uri) {
    return strncmp(uri, "file://", 7) ? uri : uri + 7;
}

JNIEXPORT jlong JNICALL JPLAYER(constructNative)(JNIEnv *env, jobject thiz) {
    struct player *p = calloc(1, sizeof *p);
    p->status = STOPPED;
    for (int i = 0; i < 4; i++) p->q[i] = queue_new();
    return hnew(K_PLAYER, p);
}

JNIEXPORT void JNICALL JPLAYER(deinitNative)(JNIEnv *env, jobject thiz, jlong h) {
    PLAYER_OR();
    for (int i = 0; i < 4; i++) queue_free(p->q[i]);
    queue_free(p->talkq);
    if (p->cb) (*env)->DeleteGlobalRef(env, p->cb);
    hfree(h);
}

JNIEXPORT void JNICALL JPLAYER(registerPlayerCallbackNative)(JNIEnv *env, jobject thiz, jlong h, jobject cb) {
    PLAYER_OR();
    if (p->cb) (*env)->DeleteGlobalRef(env, p->cb);
    p->cb = cb ? (*env)->NewGlobalRef(env, cb) : NULL;
}

#define QUEUE_GETTER(name, i) \
    JNIEXPORT jlong JNICALL JPLAYER(name)(JNIEnv *env, jobject thiz, jlong h) { PLAYER_OR(0); return p->q[i]; }
QUEUE_GETTER(getMsgQueueToRC4RENative, 0)
QUEUE_GETTER(getMsgQueueFromRC4RENative, 1)
QUEUE_GETTER(getMsgQueueToRC4PENative, 2)
QUEUE_GETTER(getMsgQueueFromRC4PENative, 3)

JNIEXPORT void JNICALL JPLAYER(setRenderAdapterNative)(JNIEnv *env, jobject thiz, jlong h, jlong adapter) {
    PLAYER_OR();
    p->adapter = adapter;
}

JNIEXPORT jboolean JNICALL JPLAYER(isInStoppedStatusNative)(JNIEnv *env, jobject thiz, jlong h) {
    PLAYER_OR(0);
    return stopped(p);
}

/* The device's answer to a play or a talk: 0, or why it can't. */
static int dev_check(jlong devh, struct dev **pd) {
    struct dev *d = hget(devh, K_DEV);
    *pd = d;
    return !d ? EC_DEV_NOT_FOUND : !d->cam ? EC_NET_ERROR : !dev_logged(d) ? EC_PERMISSION : EC_OK;
}

/* Plays: LOADING, PLAYING, and a new program for the render component. */
static void play(JNIEnv *env, struct player *p) {
    report(env, p, LOADING, 0);
    report(env, p, PLAYING, 0);
    struct adapter *a = hget(p->adapter, K_ADAPTER);
    pthread_mutex_lock(&g_lock);
    int program = ++g_program;
    pthread_mutex_unlock(&g_lock);
    if (a) queue_push(a->q[0], MSG_PROGRAM_ADD, program);
}

JNIEXPORT jint JNICALL JPLAYER(startRealPlayNative)(JNIEnv *env, jobject thiz, jlong h, jlong devh, jint ch,
        jint quality) {
    PLAYER_OR(EC_GENERAL);
    struct dev *d;
    int err = dev_check(devh, &d);
    if (!err && !chan_of(d, ch)) err = EC_GENERAL;
    if (err) {
        report(env, p, FAILURE, err);
        return err;
    }
    p->playback = 0;
    p->quality = quality;
    play(env, p);
    return EC_OK;
}

/* Plays the recordings of the span on that channel, from the first that overlaps it. */
JNIEXPORT jint JNICALL JPLAYER(startPlaybackNative)(JNIEnv *env, jobject thiz, jlong h, jlong devh, jint client,
        jint ch, jint fileType, jlong start, jlong end) {
    PLAYER_OR(EC_GENERAL);
    struct dev *d;
    int err = dev_check(devh, &d);
    if (err) {
        report(env, p, FAILURE, err);
        return err;
    }
    long long first = -1;
    for (int i = 0; i < g_nmedia; i++) {
        struct media *m = &g_media[i];
        if (&g_cams[m->cam] == d->cam && !m->gone && m->ch == (ch < 0 ? 0 : ch) && m->start < end && m->end > start
            && (first < 0 || m->start < first))
            first = m->start;
    }
    if (first < 0) {
        report(env, p, NO_STREAM, 0);
        return EC_OK;
    }
    p->playback = 1;
    p->start = start;
    p->end = end;
    p->pos = first > start ? first : start;
    play(env, p);
    report_time(env, p);
    return EC_OK;
}

JNIEXPORT jint JNICALL JPLAYER(pauseNative)(JNIEnv *env, jobject thiz, jlong h) {
    PLAYER_OR(EC_GENERAL);
    if (p->status != PLAYING) return EC_GENERAL;
    report(env, p, PAUSED, 0);
    return EC_OK;
}

JNIEXPORT jint JNICALL JPLAYER(resumeNative)(JNIEnv *env, jobject thiz, jlong h) {
    PLAYER_OR(EC_GENERAL);
    if (p->status != PAUSED) return EC_GENERAL;
    report(env, p, PLAYING, 0);
    return EC_OK;
}

JNIEXPORT jint JNICALL JPLAYER(stopNative)(JNIEnv *env, jobject thiz, jlong h) {
    PLAYER_OR(EC_GENERAL);
    if (stopped(p)) return EC_GENERAL;
    p->recording = p->speak = p->sound = 0;
    report(env, p, STOPPED, 0);
    return EC_OK;
}

/* Quality: 0 fluency, 1 clear. */
JNIEXPORT jint JNICALL JPLAYER(changeQualityNative)(JNIEnv *env, jobject thiz, jlong h, jint quality) {
    PLAYER_OR(EC_GENERAL);
    if (quality != 0 && quality != 1) return EC_GENERAL;
    p->quality = quality;
    if (p->cb) (*env)->CallIntMethod(env, p->cb, J.onChangeQuality, quality);
    return EC_OK;
}

JNIEXPORT jint JNICALL JPLAYER(seekNative)(JNIEnv *env, jobject thiz, jlong h, jlong offset) {
    PLAYER_OR(EC_GENERAL);
    long long t = p->start + offset;
    if (!playing(p) || !p->playback || offset < 0 || t > p->end) return EC_GENERAL;
    p->pos = t;
    report_time(env, p);
    return EC_OK;
}

JNIEXPORT jint JNICALL JPLAYER(snapshotNative)(JNIEnv *env, jobject thiz, jlong h, jstring uri) {
    PLAYER_OR(EC_GENERAL);
    char path[512];
    if (!cstr(env, uri, path, sizeof path)) return EC_GENERAL;
    int err = playing(p) ? EC_OK : EC_GENERAL;
    FILE *f = err ? NULL : fopen(file_path(path), "wb");
    if (!err && !f) err = EC_GENERAL;
    if (f) {
        /* An 8x8, 24-bit BMP of one colour. */
        unsigned char head[54] = {'B', 'M', 246, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 8, 0, 0, 0, 8, 0, 0, 0,
                1, 0, 24, 0, 0, 0, 0, 0, 192};
        unsigned char pixel[3] = {0xc0, 0x60, 0x20};
        fwrite(head, 1, sizeof head, f);
        for (int i = 0; i < 64; i++) fwrite(pixel, 1, 3, f);
        fclose(f);
    }
    if (p->cb) (*env)->CallIntMethod(env, p->cb, J.onSnapshot, err, uri);
    return err;
}

JNIEXPORT jint JNICALL JPLAYER(startRecordNative)(JNIEnv *env, jobject thiz, jlong h, jstring uri) {
    PLAYER_OR(EC_GENERAL);
    if (!playing(p) || p->recording || !cstr(env, uri, p->recuri, sizeof p->recuri)) return EC_GENERAL;
    p->recording = 1;
    p->recstart = now_ms();
    if (p->cb) (*env)->CallIntMethod(env, p->cb, J.onRecordStatusChange, 1, 0, uri);
    return EC_OK;
}

JNIEXPORT jint JNICALL JPLAYER(stopRecordNative)(JNIEnv *env, jobject thiz, jlong h) {
    PLAYER_OR(EC_GENERAL);
    if (!p->recording) return EC_GENERAL;
    p->recording = 0;
    long long length = now_ms() - p->recstart;
    FILE *f = fopen(file_path(p->recuri), "wb");
    int err = f ? EC_OK : EC_GENERAL;
    if (f) {
        fprintf(f, "stand-in recording of %lld ms: no video\n", length);
        fclose(f);
    }
    if (p->cb) {
        jstring uri = jstr(env, p->recuri);
        (*env)->CallIntMethod(env, p->cb, J.onRecordDurationUpdate, (jlong) length);
        (*env)->CallIntMethod(env, p->cb, J.onRecordStatusChange, 0, err, uri);
        (*env)->DeleteLocalRef(env, uri);
    }
    return err;
}

/* The phone's voice into the live view, and the camera's sound: only while something plays. */
#define FLAG(name, field, value) \
    JNIEXPORT jint JNICALL JPLAYER(name)(JNIEnv *env, jobject thiz, jlong h) { \
        PLAYER_OR(EC_GENERAL); \
        if (!playing(p)) return EC_GENERAL; \
        p->field = value; \
        return EC_OK; \
    }
FLAG(startSpeakNative, speak, 1)
FLAG(stopSpeakNative, speak, 0)
FLAG(turnOnSoundNative, sound, 1)
FLAG(turnOffSoundNative, sound, 0)

/* TalkMode: 0 half duplex, 1 full duplex (where the camera has FullDuplexTalk). */
JNIEXPORT jint JNICALL JPLAYER(startVoiceTalkNative)(JNIEnv *env, jobject thiz, jlong h, jlong devh, jint mode) {
    PLAYER_OR(EC_GENERAL);
    struct dev *d;
    int err = dev_check(devh, &d);
    if (err) return err;
    if (mode != 0 && (mode != 1 || !cam_has(d->cam, "FullDuplexTalk"))) return EC_NOT_SUPPORTED;
    if (p->talk) return EC_GENERAL;
    p->talk = 1;
    p->talkq = queue_new();
    return EC_OK;
}

JNIEXPORT jint JNICALL JPLAYER(stopVoiceTalkNative)(JNIEnv *env, jobject thiz, jlong h) {
    PLAYER_OR(EC_GENERAL);
    if (!p->talk) return EC_GENERAL;
    queue_free(p->talkq);
    p->talk = 0;
    p->talkq = 0;
    return EC_OK;
}

JNIEXPORT jint JNICALL JPLAYER(getAudioSampleRate4TalkNative)(JNIEnv *env, jobject thiz, jlong h) {
    PLAYER_OR(0);
    return p->talk ? TALK_RATE : 0;
}

JNIEXPORT jlong JNICALL JPLAYER(getFrameQueue4TalkNative)(JNIEnv *env, jobject thiz, jlong h) {
    PLAYER_OR(0);
    return p->talkq;
}

/* PlayerDecodeMode: 0 or 1. */
JNIEXPORT void JNICALL JPLAYER(setDecodeModeNative)(JNIEnv *env, jobject thiz, jlong h, jint mode) {
    PLAYER_OR();
    if (mode == 0 || mode == 1) p->decode = mode;
}

/* DisplayMode: 0 to 8. */
JNIEXPORT jint JNICALL JPLAYER(setInitialDisplayModeNative)(JNIEnv *env, jobject thiz, jlong h, jint mode) {
    PLAYER_OR(EC_GENERAL);
    if (mode < 0 || mode > 8) return EC_GENERAL;
    p->initdisplay = mode;
    return EC_OK;
}

JNIEXPORT jint JNICALL JPLAYER(setDisplayModeNative)(JNIEnv *env, jobject thiz, jlong h, jint mode) {
    PLAYER_OR(EC_GENERAL);
    if (mode < 0 || mode > 8) return EC_GENERAL;
    p->display = mode;
    return EC_OK;
}
