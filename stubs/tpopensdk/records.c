/*
 * STAND-IN, not the real engine: finding and downloading a camera's recordings in the plain C
 * stand-in for libtpopensdk. The recordings are the world file's; a file ID is "F" and the
 * recording's place in that file. A download writes the recording's size in bytes of placeholder
 * content (there is no video here), a chunk at a time, on a thread of its own.
 */
#include "tpopensdk.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define CONDENSE_INTERVAL 10
#define CHUNK 65536
#define CHUNK_PAUSE_US 20000

JNIEXPORT jint JNICALL JDEVCTX(reqGetClientIDNative)(JNIEnv *env, jobject thiz, jobject device, jobject listener,
        jlong ctxPointer) {
    REQ(1);
    return answer(env, listener, id, err, err ? NULL : new_integer(env, ++d->clientid));
}

JNIEXPORT jint JNICALL JDEVCTX(reqCondenseVideoIntervalNative)(JNIEnv *env, jobject thiz, jobject device,
        jobject listener, jlong ctxPointer) {
    REQ(1);
    return answer(env, listener, id, err, err ? NULL : new_integer(env, CONDENSE_INTERVAL));
}

static int by_start(const void *a, const void *b) {
    long long x = g_media[*(const int *) a].start, y = g_media[*(const int *) b].start;
    return x < y ? -1 : x > y;
}

/* The camera's recordings on channel ch (any where ch < 0) that start on the UTC day of date. */
static jobject search_day(JNIEnv *env, struct cam *c, long long date, int ch) {
    long long day = date - ((date % 86400) + 86400) % 86400;
    int found[MAXMEDIA], n = 0;
    for (int i = 0; i < g_nmedia; i++) {
        struct media *m = &g_media[i];
        if (&g_cams[m->cam] == c && !m->gone && (ch < 0 || m->ch == ch) && m->start >= day && m->start < day + 86400)
            found[n++] = i;
    }
    qsort(found, n, sizeof found[0], by_start);
    jobject list = new_list(env);
    for (int i = 0; i < n; i++) {
        struct bean b = {0};
        b.v[0].i = g_media[found[i]].event;
        b.v[1].i = g_media[found[i]].start;
        b.v[2].i = g_media[found[i]].end;
        list_add(env, list, bean_new(env, &B_SEARCHVIDEO, &b));
    }
    return list;
}

JNIEXPORT jint JNICALL JDEVCTX(reqSearchVideoNative)(JNIEnv *env, jobject thiz, jobject device, jobject listener,
        jint client, jlong date, jint iChannel, jlong ctxPointer) {
    REQ(1);
    return answer(env, listener, id, err, err ? NULL : search_day(env, c, date, iChannel < 0 ? 0 : iChannel));
}

JNIEXPORT jint JNICALL JDEVCTX(reqSearchVideoAllNative)(JNIEnv *env, jobject thiz, jobject device, jobject listener,
        jint client, jlong date, jlong ctxPointer) {
    REQ(1);
    return answer(env, listener, id, err, err ? NULL : search_day(env, c, date, -1));
}

/* A null or empty list takes any value. */
static int takes(const int *v, int n, int x) {
    if (n <= 0) return 1;
    for (int i = 0; i < n; i++)
        if (v[i] == x) return 1;
    return 0;
}

JNIEXPORT jint JNICALL JDEVCTX(reqSearchMediaNative)(JNIEnv *env, jobject thiz, jobject device, jobject listener,
        jint client, jlong start, jlong end, jobject types, jobject fileTypes, jobject channels, jlong ctxPointer) {
    REQ(1);
    if (err) return answer(env, listener, id, err, NULL);
    int t[32], f[32], ch[32];
    int nt = list_ints(env, types, t, 32), nf = list_ints(env, fileTypes, f, 32), nc = list_ints(env, channels, ch, 32);
    int found[MAXMEDIA], n = 0;
    for (int i = 0; i < g_nmedia; i++) {
        struct media *m = &g_media[i];
        if (&g_cams[m->cam] == c && !m->gone && m->start < end && m->end > start && takes(t, nt, m->event)
            && takes(f, nf, m->type) && takes(ch, nc, m->ch))
            found[n++] = i;
    }
    qsort(found, n, sizeof found[0], by_start);
    jobject list = new_list(env);
    for (int i = 0; i < n; i++) {
        struct media *m = &g_media[found[i]];
        struct bean b = {0};
        snprintf(b.v[0].s, SLEN, "F%d", found[i]);
        b.v[1].i = m->start;
        b.v[2].i = m->end;
        b.v[3].i = m->event;
        b.v[4].i = m->type;
        b.v[5].i = m->size;
        list_add(env, list, bean_new(env, &B_SEARCHMEDIA, &b));
    }
    return answer(env, listener, id, err, list);
}

/* ---------------------------------------------------------------- downloads */

#define MAXDOWNLOAD 64
static struct download {
    int id, running, cancel;
    long long size;
    char path[512];
    jobject listener;
} g_downloads[MAXDOWNLOAD];

static void *download_run(void *arg) {
    struct download *dl = arg;
    JNIEnv *env;
    (*J.vm)->AttachCurrentThread(J.vm, (void **) &env, NULL);
    FILE *f = fopen(dl->path, "wb");
    int err = f ? EC_OK : EC_GENERAL;
    static char chunk[CHUNK];
    memset(chunk, 0x47, sizeof chunk);
    for (long long left = dl->size; f && left > 0 && !err;) {
        pthread_mutex_lock(&g_lock);
        int cancel = dl->cancel;
        pthread_mutex_unlock(&g_lock);
        if (cancel) {
            err = EC_CANCELED;
            break;
        }
        size_t n = left < CHUNK ? (size_t) left : CHUNK;
        if (fwrite(chunk, 1, n, f) != n) err = EC_GENERAL;
        left -= n;
        usleep(CHUNK_PAUSE_US);
    }
    if (f) fclose(f);
    if (err) unlink(dl->path);
    pthread_mutex_lock(&g_lock);
    dl->running = 0;
    pthread_mutex_unlock(&g_lock);
    answer(env, dl->listener, dl->id, err, NULL);
    (*env)->DeleteGlobalRef(env, dl->listener);
    pthread_mutex_lock(&g_lock);
    dl->listener = NULL;
    pthread_mutex_unlock(&g_lock);
    (*J.vm)->DetachCurrentThread(J.vm);
    return NULL;
}

JNIEXPORT jint JNICALL JDEVCTX(reqDownloadMediaNative)(JNIEnv *env, jobject thiz, jobject device, jobject listener,
        jint client, jobject media, jstring dest, jint iChannelID, jlong ctxPointer) {
    if (!media || !dest) return EC_GENERAL;
    REQ(1);
    struct bean b;
    bean_get(env, media, &B_SEARCHMEDIA, &b);
    int at = b.v[0].s[0] == 'F' ? atoi(b.v[0].s + 1) : -1;
    if (!err && (at < 0 || at >= g_nmedia || &g_cams[g_media[at].cam] != c || g_media[at].gone)) err = EC_GENERAL;
    struct download *dl = NULL;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; !err && i < MAXDOWNLOAD && !dl; i++)
        if (!g_downloads[i].running && !g_downloads[i].listener) dl = &g_downloads[i];
    if (dl) {
        memset(dl, 0, sizeof *dl);
        dl->id = id;
        dl->running = 1;
        dl->listener = (*env)->NewGlobalRef(env, listener);
    }
    pthread_mutex_unlock(&g_lock);
    if (!err && !dl) err = EC_GENERAL;
    if (err) return answer(env, listener, id, err, NULL);
    dl->size = b.v[5].i;
    cstr(env, dest, dl->path, sizeof dl->path);
    pthread_t t;
    pthread_create(&t, NULL, download_run, dl);
    pthread_detach(t);
    return id;
}

JNIEXPORT jint JNICALL JDEVCTX(reqDownloadCancelNative)(JNIEnv *env, jobject thiz, jobject device, jint reqId,
        jlong ctxPointer) {
    if (!engine_running(ctxPointer) || !hget(dev_handle(env, device), K_DEV)) return EC_REJECTED;
    int ret = EC_GENERAL;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < MAXDOWNLOAD; i++)
        if (g_downloads[i].running && g_downloads[i].id == reqId) {
            g_downloads[i].cancel = 1;
            ret = EC_OK;
        }
    pthread_mutex_unlock(&g_lock);
    return ret;
}
