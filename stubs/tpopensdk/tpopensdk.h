/*
 * STAND-IN, not the real engine: the shared declarations of the plain C stand-in for the native
 * library tpopensdk, which can't be had. It binds the natives that the Java code calls, keeps all
 * state in memory and answers from the pretend LAN of the world file (TPOPENSDK_WORLD). Nothing
 * here sends network traffic, decodes or shows video.
 */
#ifndef TPOPENSDK_STANDIN_H
#define TPOPENSDK_STANDIN_H

#include <jni.h>
#include <pthread.h>

#define EC_OK 0
#define EC_GENERAL (-1)
#define EC_TIMEOUT (-2)
#define EC_NET_ERROR (-3)
#define EC_NOT_SUPPORTED (-5)
#define EC_DEV_NOT_FOUND (-6)
#define EC_PERMISSION (-7)
#define EC_REJECTED (-8)
#define EC_CANCELED (-9)

#define PKG "com/jaltatia/sdk/tpopensdk/"
#define DEFS PKG "bean/IPCDeviceDefines$"
#define JCTX(name) Java_com_jaltatia_sdk_tpopensdk_TPSDKContext_##name
#define JDEVCTX(name) Java_com_jaltatia_sdk_tpopensdk_openctx_IPCDeviceContext_##name
#define JDEV(name) Java_com_jaltatia_sdk_tpopensdk_openctx_IPCDevice_##name
#define JCHN(name) Java_com_jaltatia_sdk_tpopensdk_openctx_IPCDeviceChannel_##name
#define JPLAYER(name) Java_com_jaltatia_sdk_tpopensdk_TPPlayer_##name

/* ---- handles: small numbers that count up, never reused; 0 is never a handle ---- */
enum { K_CTX = 1, K_DEVCTX, K_ONBOARD, K_DISCOVER, K_DEV, K_CHN, K_PLAYER, K_QUEUE, K_ADAPTER };
jlong hnew(int kind, void *p);
void *hget(jlong h, int kind);
void hfree(jlong h);
/* The next handle of a kind after h (0 to start), or 0 at the end. */
jlong hnext(jlong h, int kind);

/* ---- beans: a value class of IPCDeviceDefines whose constructor takes its fields in order ---- */
#define BMAX 16
#define SLEN 96
struct bval {
    long long i;
    double f;
    char s[SLEN];
};
struct bean {
    struct bval v[BMAX];
};
/* spec: one token a field, its type letter (Z I J F S) then its name; fieldsonly: a class whose
   constructor takes more than these fields, which is read but never made from a bean. */
struct bdesc {
    const char *cls;
    const char *spec;
    int fieldsonly;
    int n;
    char type[BMAX];
    jfieldID fid[BMAX];
    jclass clazz;
    jmethodID ctor;
};
extern struct bdesc B_PRESET, B_CLIENT, B_IMAGE, B_MOTION, B_FLOW, B_WLANAP, B_WIFICONN, B_VIDEO, B_TOUR,
        B_SECTION, B_REBOOT, B_ADVANCE, B_STORAGE, B_DEVINFO, B_WIFI, B_SENDWIFI, B_SEARCHVIDEO, B_PLAN,
        B_PTZPLAN, B_SCANTOUR, B_SEARCHMEDIA, B_PTZSTATUS, B_OSDLABEL, B_OSD, B_GB, B_GAT;
void bean_get(JNIEnv *env, jobject o, struct bdesc *d, struct bean *b);
jobject bean_new(JNIEnv *env, struct bdesc *d, const struct bean *b);
/* Sets a bean from text: its values in field order, split by '|'. */
void bean_parse(struct bdesc *d, struct bean *b, const char *text);

/* ---- the world: cameras, Wi-Fi networks, recordings ---- */
#define MAXCAM 16
#define MAXCH 16
#define MAXPRESET 32
#define MAXPLAN 32
#define MAXLABEL 4
#define MAXWIFI 16
#define MAXMEDIA 256

struct preset {
    int id;
    char name[64];
    float pan, tilt, zoom;
};
struct chan {
    char name[64];
    float pan, tilt, zoom;
    int xspeed, yspeed, sustain, lensmask;
    struct preset presets[MAXPRESET];
    int npresets;
    struct bean video[2];           /* main, minor */
    struct bean osd;                /* B_OSD: the scalars of IPCVideoOSDInfo */
    struct bean osddate, osdweek, osdlabel[MAXLABEL];
    int nlabels;
};
struct camstate {
    char addr[32], mask[32], gw[32], alias[64], pwd[64], wifi[64];
    int apon, appwd, loop, led, trace, alarm, mic, spk, wdon, wdlevel, planon, nplan, nmpp;
    struct bean image, tour, scan, advance, reboot, gb, gat;
    struct bean plan[MAXPLAN], mpp[MAXPLAN];
    struct chan ch[MAXCH];
};
struct cam {
    /* as the world file gives it */
    char waddr[32], model[64], mac[32], fw[32], hw[32], wpwd[64], caps[512], ap[64], wwifi[64];
    int port, nvr, nch;
    long long storage;
    /* what it keeps; reset puts it back as the world gives it */
    int epoch;                      /* counts reboots and resets: they end the logins */
    struct camstate s;
};
struct wifi {
    char ssid[64], pwd[64];
    int rssi;
};
struct media {
    int cam, ch, event, type, gone;
    long long start, end, size;
};
extern struct cam g_cams[MAXCAM];
extern int g_ncams;
extern struct wifi g_wifis[MAXWIFI];
extern int g_nwifis;
extern struct media g_media[MAXMEDIA];
extern int g_nmedia;
extern pthread_mutex_t g_lock;

void cam_factory(struct cam *c);
/* Puts back one module of DevConfigRecoveryMode: 0 video, 1 image, 2 OSD. */
void cam_recover(struct cam *c, int module);
struct cam *cam_at(const char *addr, int port);
int cam_has(const struct cam *c, const char *cap);
long long mac_number(const char *mac);
const char *disk_name(const struct cam *c);

/* ---- engine objects ---- */
struct sdkctx {
    int running;
};
struct subctx {
    jlong ctx;
    char qrssid[64], ssid[64], pwd[64];
    int hasqr, haswifi;
};
struct dev {
    jlong devctx;
    struct cam *cam;                /* NULL where the world has no camera at the address */
    char ip[32];
    int port, connected, logged, epoch, clientid, lastch;
    char user[32], pwd[64];
    /* what an IPCDevInfo said of the camera */
    int hasinfo, type, state, videoport;
    long long id;
    char alias[64], mac[32], model[64];
};
struct chnh {
    jlong dev;
    int ch;
};
int dev_logged(const struct dev *d);

/* ---- cached Java classes, methods and fields (global references made in JNI_OnLoad) ---- */
struct jcache {
    JavaVM *vm;
    jclass response, reqdata, arraylist, integer, devctx, onboard, discover, channel, videocap, osdcap, osdinfo, planday, recplan, callback;
    jmethodID responseCtor, reqdataCtor, callBack, listCtor, listAdd, listSize, listGet, intValueOf,
            intValue, devctxCtor, onboardCtor, discoverCtor, channelCtor, videocapCtor, osdcapCtor,
            osdinfoCtor, plandayCtor, recplanCtor, onPlayStatusChange, onRecordStatusChange, onSnapshot,
            onPlayTimeUpdate, onRecordDurationUpdate, onChangeQuality;
    jfieldID devPointer, devctxPointer, onboardPointer, discoverPointer, osdDate, osdWeek, osdLabels;
};
extern struct jcache J;

/* ---- requests ---- */
int next_reqid(void);
/* Answers listener with IPCReqResponse(id, err, 0), or IPCReqData(id, err, 0, data) where data is
   set; returns id. */
int answer(JNIEnv *env, jobject listener, int id, int err, jobject data);
int engine_running(jlong subctx);
/* Opens a request on a device: returns a negative code where the engine can't send it, else the
   request ID, with *pd the device and *perr the camera's first answer. */
int req_open(JNIEnv *env, jlong devctx, jobject device, jobject listener, int login, struct dev **pd,
        int *perr);
struct chan *chan_of(struct dev *d, int ch);

/* Opens a device request in a native of IPCDeviceContext, whose handle argument is ctxPointer. */
#define REQ(login) \
    struct dev *d; int err; \
    int id = req_open(env, ctxPointer, device, listener, login, &d, &err); \
    if (id < 0) return id; \
    struct cam *c = d->cam; (void) c

jobject new_list(JNIEnv *env);
void list_add(JNIEnv *env, jobject list, jobject item);
jobject new_integer(JNIEnv *env, int v);
jstring jstr(JNIEnv *env, const char *s);
/* Copies a Java string into buf (size n); returns 0 for null. */
int cstr(JNIEnv *env, jstring s, char *buf, int n);
jlong dev_handle(JNIEnv *env, jobject device);
jint list_ints(JNIEnv *env, jobject list, int *out, int max);
/* Reads up to max beans of a list; returns how many, or -1 for a null list. */
jint list_beans(JNIEnv *env, jobject list, struct bdesc *d, struct bean *out, int max);
int video_allowed(int stream, const struct bean *b);
long long media_used(const struct cam *c);
/* A bean that stands for a null object. */
#define BNULL(b) ((b).v[BMAX - 1].i)

#endif
