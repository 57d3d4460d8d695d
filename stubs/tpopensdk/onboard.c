/*
 * STAND-IN, not the real engine: discovery and onboarding in the plain C stand-in for
 * libtpopensdk. A scan finds the world's cameras that are on a Wi-Fi; a camera on none is reached
 * through its own access point, and joins a network of the world when that network is in range
 * and the password is right.
 *
 * The sound wave: 16-bit little-endian PCM at 16000 Hz, one 20 ms tone for each 4-bit piece (high
 * piece first) of the SSID's bytes, a 0 byte, then the password's bytes; piece n sounds at
 * 1000 + 250 n Hz. A camera joins in 5 s (IPCSendWifiResult's connect time).
 */
#include "tpopensdk.h"

#include <arpa/inet.h>
#include <ctype.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define RATE 16000
#define TONE_SAMPLES (RATE / 50)
#define CONNECT_TIME 5

static jobject devinfo_of(JNIEnv *env, struct cam *c) {
    struct bean b = {0};
    b.v[0].i = mac_number(c->mac);
    b.v[1].i = c->nvr;
    b.v[2].i = 1;
    b.v[3].i = c->port;
    b.v[4].i = 8800;
    b.v[5].i = 1;
    strcpy(b.v[6].s, c->s.alias);
    strcpy(b.v[7].s, c->s.addr);
    strcpy(b.v[8].s, c->mac);
    strcpy(b.v[9].s, c->model);
    return bean_new(env, &B_DEVINFO, &b);
}

static struct wifi *network(const char *ssid, const char *pwd) {
    for (int i = 0; i < g_nwifis; i++)
        if (!strcmp(g_wifis[i].ssid, ssid) && !strcmp(g_wifis[i].pwd, pwd)) return &g_wifis[i];
    return NULL;
}

/* ---------------------------------------------------------------- IPCDiscoverContext */

JNIEXPORT jint JNICALL Java_com_jaltatia_sdk_tpopensdk_openctx_IPCDiscoverContext_reqScannedListNative(JNIEnv *env,
        jobject thiz, jobject listener, jint timeout, jstring address, jlong ptr) {
    char addr[64];
    struct in_addr a;
    if (!engine_running(ptr)) return EC_REJECTED;
    if (!listener || !cstr(env, address, addr, sizeof addr) || inet_pton(AF_INET, addr, &a) != 1) return EC_GENERAL;
    int id = next_reqid();
    jobject list = new_list(env);
    for (int i = 0; i < g_ncams; i++) {
        struct cam *c = &g_cams[i];
        struct in_addr ca;
        if (c->s.wifi[0] && inet_pton(AF_INET, c->s.addr, &ca) == 1
            && (ntohl(ca.s_addr) >> 8) == (ntohl(a.s_addr) >> 8))
            list_add(env, list, devinfo_of(env, c));
    }
    return answer(env, listener, id, EC_OK, list);
}

/* ---------------------------------------------------------------- IPCOnboardContext */

#define JONB(name) Java_com_jaltatia_sdk_tpopensdk_openctx_IPCOnboardContext_##name

/* Takes the "ssid" of a JSON object's text; 0 where there is none. */
static int qr_ssid(const char *text, char *out, int n) {
    while (isspace((unsigned char) *text)) text++;
    int len = (int) strlen(text);
    while (len && isspace((unsigned char) text[len - 1])) len--;
    if (len < 2 || text[0] != '{' || text[len - 1] != '}') return 0;
    const char *p = strstr(text, "\"ssid\"");
    if (!p) return 0;
    for (p += 6; isspace((unsigned char) *p); p++);
    if (*p++ != ':') return 0;
    while (isspace((unsigned char) *p)) p++;
    if (*p++ != '"') return 0;
    int k = (int) strcspn(p, "\"");
    if (!k || !p[k]) return 0;
    snprintf(out, n, "%.*s", k, p);
    return 1;
}

JNIEXPORT jint JNICALL JONB(onboardSetQRCodeNative)(JNIEnv *env, jobject thiz, jstring qr, jint manual, jlong ptr) {
    struct subctx *s = hget(ptr, K_ONBOARD);
    char text[1024];
    if (!s || !cstr(env, qr, text, sizeof text) || !qr_ssid(text, s->qrssid, sizeof s->qrssid)) return EC_GENERAL;
    s->hasqr = 1;
    return EC_OK;
}

JNIEXPORT jint JNICALL JONB(setOnboardWifiInfoNative)(JNIEnv *env, jobject thiz, jstring ssid, jstring pwd, jlong ptr) {
    struct subctx *s = hget(ptr, K_ONBOARD);
    char buf[64];
    if (!s || !cstr(env, ssid, buf, sizeof buf) || !buf[0]) return EC_GENERAL;
    strcpy(s->ssid, buf);
    cstr(env, pwd, s->pwd, sizeof s->pwd);
    s->haswifi = 1;
    return EC_OK;
}

JNIEXPORT jbyteArray JNICALL JONB(audioConfigGeneratorNative)(JNIEnv *env, jobject thiz, jlong ptr) {
    struct subctx *s = hget(ptr, K_ONBOARD);
    if (!s || !s->haswifi) return NULL;
    int ns = (int) strlen(s->ssid), np = (int) strlen(s->pwd), nbytes = ns + 1 + np;
    int size = nbytes * 2 * TONE_SAMPLES * 2;
    unsigned char *pcm = malloc(size), *out = pcm;
    for (int i = 0; i < nbytes; i++) {
        unsigned char byte = i < ns ? s->ssid[i] : i == ns ? 0 : s->pwd[i - ns - 1];
        for (int half = 0; half < 2; half++) {
            int piece = half ? byte & 15 : byte >> 4;
            double freq = 1000 + 250 * piece;
            for (int k = 0; k < TONE_SAMPLES; k++) {
                short v = (short) (12000 * sin(2 * M_PI * freq * k / RATE));
                *out++ = v & 0xff;
                *out++ = (v >> 8) & 0xff;
            }
        }
    }
    jbyteArray a = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, a, 0, size, (jbyte *) pcm);
    free(pcm);
    return a;
}

JNIEXPORT jint JNICALL JONB(reqSmartConfigNative)(JNIEnv *env, jobject thiz, jobject listener, jint timeout, jlong ptr) {
    struct subctx *s = hget(ptr, K_ONBOARD);
    if (!s || !s->haswifi || !listener) return EC_GENERAL;
    if (!engine_running(ptr)) return EC_REJECTED;
    int id = next_reqid();
    struct cam *joined = NULL;
    for (int i = 0; network(s->ssid, s->pwd) && i < g_ncams; i++) {
        struct cam *c = &g_cams[i];
        if (s->hasqr ? strcmp(c->ap, s->qrssid) != 0 : c->s.wifi[0] != 0) continue;
        strcpy(c->s.wifi, s->ssid);
        if (!joined) joined = c;
    }
    return answer(env, listener, id, joined ? EC_OK : EC_TIMEOUT, joined ? devinfo_of(env, joined) : NULL);
}

/* ---------------------------------------------------------------- through the camera's access point */

#define ARGS JNIEnv *env, jobject thiz, jobject device, jobject listener

JNIEXPORT jint JNICALL JDEVCTX(reqDevScanWifiNative)(ARGS, jlong ctxPointer) {
    REQ(1);
    if (err) return answer(env, listener, id, err, NULL);
    jobject list = new_list(env);
    for (int i = 0; i < g_nwifis; i++) {
        struct bean b = {0};
        strcpy(b.v[0].s, g_wifis[i].ssid);
        b.v[1].i = 1;
        b.v[8].i = g_wifis[i].rssi;
        list_add(env, list, bean_new(env, &B_WIFI, &b));
    }
    return answer(env, listener, id, err, list);
}

JNIEXPORT jint JNICALL JDEVCTX(reqSendWifiToDevNative)(ARGS, jobject info, jlong ctxPointer) {
    if (!info) return EC_GENERAL;
    REQ(1);
    struct bean b;
    bean_get(env, info, &B_WIFI, &b);
    if (!err && !network(b.v[0].s, b.v[1].s)) err = EC_GENERAL;
    if (err) return answer(env, listener, id, err, NULL);
    strcpy(c->s.wifi, b.v[0].s);
    struct bean r = {0};
    r.v[0].i = CONNECT_TIME;
    r.v[1].i = c->ap[0] != 0;
    r.v[2].i = mac_number(c->mac);
    return answer(env, listener, id, err, bean_new(env, &B_SENDWIFI, &r));
}

JNIEXPORT jint JNICALL JDEVCTX(reqGetDevConnectStatusNative)(ARGS, jint timeout, jlong ctxPointer) {
    REQ(1);
    return answer(env, listener, id, err, err ? NULL : new_integer(env, c->s.wifi[0] != 0));
}

JNIEXPORT jint JNICALL JDEVCTX(reqExitWiFiDirectModeNative)(ARGS, jlong ctxPointer) {
    REQ(1);
    if (!err) c->s.apon = 0;
    return answer(env, listener, id, err, NULL);
}

JNIEXPORT jint JNICALL JDEVCTX(reqSetAPPasswordNative)(ARGS, jstring pwd, jlong ctxPointer) {
    if (!pwd) return EC_GENERAL;
    REQ(1);
    if (!err) c->s.appwd = 1;
    return answer(env, listener, id, err, NULL);
}
