/*
 * STAND-IN, not the real engine: the frame of the plain C stand-in for libtpopensdk. It caches the
 * Java classes in JNI_OnLoad, reads the world file named by TPOPENSDK_WORLD, keeps the handles,
 * answers requests, and binds the natives of TPSDKContext, IPCDiscoverContext and
 * IPCOnboardContext.
 *
 * The world file: one item a line, "kind key=value ...", '#' starts a comment.
 *   camera addr= port= type=IPC|NVR model= mac= fw= hw= pwd= caps=Name,Name,... channels= storage=
 *          ap= wifi=    (storage: the card's or disk's bytes; ap: its own access point's SSID;
 *                        wifi: the network it is on, none where the key is missing)
 *   wifi ssid= pwd= rssi=
 *   record addr= ch= event= media= start= end= size=   (start, end: epoch seconds; size: bytes)
 *
 * Factory values, that no file gives:
 *   netmask 255.255.255.0, gateway x.y.z.1 of the camera's /24; alias: the model; channel names
 *   "Channel N" (N from 1); video port 8800; pan 0, tilt 0, zoom 1, step speeds 10 and 10;
 *   video, image, OSD, tours, record plan advance, timing reboot, GB28181, GA/T 1400, motion
 *   detection and passenger flow: the FACTORY_* texts below; the storage loop status 1; the
 *   condensed-video interval 10 s; a talk's sample rate 8000 Hz.
 */
#include "tpopensdk.h"

#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define FACTORY_MAIN_VIDEO "H.264|1920*1080|CBR|3|25|2048"
#define FACTORY_MINOR_VIDEO "H.264|640*360|CBR|3|15|512"
#define FACTORY_IMAGE "0|0|0|0|0|0|50|0"
#define FACTORY_TOUR "0|0"
#define FACTORY_SCAN "0|0|0|0"
#define FACTORY_ADVANCE "0|60"
#define FACTORY_REBOOT "0|7|03:00:00"
#define FACTORY_GB "0|34020000001320000001|34020000001320000001|5060|34020000002000000001|3402000000||5060||3600|60|3|0||0"
#define FACTORY_GAT "0|0||||||1|||80|30|3|60"
#define FACTORY_OSD "0|0|0|2|0"
#define FACTORY_OSD_DATE "1|0|0|"
#define FACTORY_OSD_WEEK "1|0|32|"
#define FACTORY_OSD_LABEL "0|0|64|"

struct jcache J;
struct cam g_cams[MAXCAM];
int g_ncams;
struct wifi g_wifis[MAXWIFI];
int g_nwifis;
struct media g_media[MAXMEDIA];
int g_nmedia;
pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;

/* ---------------------------------------------------------------- handles */

#define MAXHANDLE 65536
static struct {
    int kind;
    void *p;
} g_handles[MAXHANDLE];
static jlong g_nexthandle = 1;

jlong hnew(int kind, void *p) {
    pthread_mutex_lock(&g_lock);
    jlong h = g_nexthandle < MAXHANDLE ? g_nexthandle++ : 0;
    if (h) {
        g_handles[h].kind = kind;
        g_handles[h].p = p;
    } else {
        free(p);
    }
    pthread_mutex_unlock(&g_lock);
    return h;
}

void *hget(jlong h, int kind) {
    if (h <= 0 || h >= MAXHANDLE) return NULL;
    pthread_mutex_lock(&g_lock);
    void *p = g_handles[h].kind == kind ? g_handles[h].p : NULL;
    pthread_mutex_unlock(&g_lock);
    return p;
}

void hfree(jlong h) {
    if (h <= 0 || h >= MAXHANDLE) return;
    pthread_mutex_lock(&g_lock);
    if (g_handles[h].kind) free(g_handles[h].p);
    g_handles[h].kind = 0;
    g_handles[h].p = NULL;
    pthread_mutex_unlock(&g_lock);
}

jlong hnext(jlong h, int kind) {
    for (h++; h < g_nexthandle; h++)
        if (g_handles[h].kind == kind) return h;
    return 0;
}

/* ---------------------------------------------------------------- beans */

#define BEAN(var, c, s) struct bdesc var = {DEFS c, s}
BEAN(B_PRESET, "IPCPreset", "ImID SmStrName ZmReadOnly FmPositionPan FmPositionTilt FmPositionZoom");
BEAN(B_CLIENT, "IPCConnectedClient", "ImConnectType SmStrIP SmStrModel SmStrLocation");
BEAN(B_IMAGE, "IPCImageSwitch", "ImSwitchMode ImRotateType ImFlipType ImScheduleStartTime ImScheduleEndTime "
        "ImNightVisionMode ImWhiteLampInsensityLevel ImClearLicencePlateMode");
BEAN(B_MOTION, "IPCMotionDetectInfo", "ImEnable ImSensitivity ImDigitalSensitivity");
BEAN(B_FLOW, "IPCPassengerFlow", "ImEnabled ImOSDEnabled ImStartX ImStartY ImEndX ImEndY");
BEAN(B_WLANAP, "IPCWlanApInfo", "SstrSSID ImStatus ImPasswordStatus");
BEAN(B_WIFICONN, "IPCWifiConnectInfo", "ImLinktype SstrSsid ImRssi");
BEAN(B_VIDEO, "IPCVideoInfo", "SmEncodeType SmResolution SmBitrateType ImQuality ImFrameRate ImBitrate");
BEAN(B_TOUR, "IPCTourInfo", "ImEnabled ImTourType");
BEAN(B_SECTION, "IPCRecordPlanSection", "ImStartHour ImStartMin ImEndHour ImEndMin ImType");
BEAN(B_REBOOT, "IPCRebootInfo", "ImEnabled IiDay SstrTime");
BEAN(B_ADVANCE, "IPCRecordPlanAdvance", "ImPreRecord ImDelayRecord");
BEAN(B_STORAGE, "IPCStorageInfo", "SmStrDiskName ImRWAttr SmFreeSpace SmTotalSpace SmVideoFreeSpace "
        "SmVideoTotalSpace ImStatus ImDetectStatus ImType JmRecordDuration JmRecordFreeDuration "
        "JmRecordStartTime ImLoopRecordStatus");
BEAN(B_DEVINFO, "IPCDevInfo", "JmID ImType ImState ImHttpPort ImVideoPort SmStrQRCode SmStrAlias SmStrAddress "
        "SmStrMac SmStrModel");
BEAN(B_WIFI, "IPCOnboardWifiInfo", "SmSsid SmPassword JmBssid ImIpaddr ImNetmask ImGateway ImAuth ImEncryption "
        "ImRssi");
BEAN(B_SENDWIFI, "IPCSendWifiResult", "ImConnectTime ImSupportAp JmDevMac");
BEAN(B_SEARCHVIDEO, "IPCSearchVideo", "ImType JmStartTime JmEndTime");
BEAN(B_PLAN, "IPCPlan", "ImStartHour ImStartMin ImEndHour ImEndMin ImWeekDays ImType");
BEAN(B_PTZPLAN, "IPCPTZPlan", "ImWeekDay ImStartTime ImEndTime ImActionType ImActionID ImSuffixIndex");
BEAN(B_SCANTOUR, "IPCScanTour", "ImXCoordStart ImXCoordEnd ImStartTime ImEndTime");
BEAN(B_SEARCHMEDIA, "IPCSearchMedia", "SmFileID JmStartTime JmEndTime ImEventType ImMediaType ImSize");
BEAN(B_PTZSTATUS, "IPCPTZStatus", "FpositionPan FpositionTilt FpositionZoom");
BEAN(B_OSDLABEL, "IPCVideoOSDLabelCoorInfo", "Zenabled IxCoor IyCoor Stext");
struct bdesc B_OSD = {DEFS "IPCVideoOSDInfo", "Ztransparent Zblink IfontColorType IfontColor IfontSize", 1};
BEAN(B_GB, "IPCGB28181Config", "Zenabled SdevID SauthID IsipLocalPort SsipServerID SsipServerDomain SsipServerIp "
        "IsipServerPort SsipAuthPassword IsipExpireTime IsipKeepAliveCycle IsipMaxKeepAliveFailure IstreamType "
        "SalarmInputID1 IregisterStatus");
BEAN(B_GAT, "IPCGAT1400Info", "Zenabled ZisOnline Sip SdeviceId SuserId Spassword SaccessId Ichannel SchannelId "
        "Sobjects IserverPort IkeepAlivePeriod ImaxHeartBeatTimeOut IregisterInterval");

static struct bdesc *g_beans[] = {&B_PRESET, &B_CLIENT, &B_IMAGE, &B_MOTION, &B_FLOW, &B_WLANAP, &B_WIFICONN,
        &B_VIDEO, &B_TOUR, &B_SECTION, &B_REBOOT, &B_ADVANCE, &B_STORAGE, &B_DEVINFO, &B_WIFI, &B_SENDWIFI,
        &B_SEARCHVIDEO, &B_PLAN, &B_PTZPLAN, &B_SCANTOUR, &B_SEARCHMEDIA, &B_PTZSTATUS, &B_OSDLABEL, &B_OSD, &B_GB,
        &B_GAT};

static const char *sig_of(char t) {
    switch (t) {
        case 'Z': return "Z";
        case 'I': return "I";
        case 'J': return "J";
        case 'F': return "F";
        default: return "Ljava/lang/String;";
    }
}

static jclass global_class(JNIEnv *env, const char *name) {
    jclass local = (*env)->FindClass(env, name);
    if (!local) return NULL;
    jclass g = (*env)->NewGlobalRef(env, local);
    (*env)->DeleteLocalRef(env, local);
    return g;
}

static int bean_load(JNIEnv *env, struct bdesc *d) {
    char spec[512], ctor[512] = "(";
    d->clazz = global_class(env, d->cls);
    if (!d->clazz) return -1;
    strncpy(spec, d->spec, sizeof spec - 1);
    d->n = 0;
    for (char *save, *t = strtok_r(spec, " ", &save); t; t = strtok_r(NULL, " ", &save)) {
        d->type[d->n] = t[0];
        d->fid[d->n] = (*env)->GetFieldID(env, d->clazz, t + 1, sig_of(t[0]));
        if (!d->fid[d->n]) return -1;
        strcat(ctor, sig_of(t[0]));
        d->n++;
    }
    if (d->fieldsonly) return 0;
    strcat(ctor, ")V");
    d->ctor = (*env)->GetMethodID(env, d->clazz, "<init>", ctor);
    return d->ctor ? 0 : -1;
}

/* A string field that was null keeps i = 1. */
void bean_get(JNIEnv *env, jobject o, struct bdesc *d, struct bean *b) {
    memset(b, 0, sizeof *b);
    for (int k = 0; k < d->n; k++) {
        switch (d->type[k]) {
            case 'Z': b->v[k].i = (*env)->GetBooleanField(env, o, d->fid[k]); break;
            case 'I': b->v[k].i = (*env)->GetIntField(env, o, d->fid[k]); break;
            case 'J': b->v[k].i = (*env)->GetLongField(env, o, d->fid[k]); break;
            case 'F': b->v[k].f = (*env)->GetFloatField(env, o, d->fid[k]); break;
            default: {
                jstring s = (*env)->GetObjectField(env, o, d->fid[k]);
                b->v[k].i = !cstr(env, s, b->v[k].s, SLEN);
                (*env)->DeleteLocalRef(env, s);
            }
        }
    }
}

jobject bean_new(JNIEnv *env, struct bdesc *d, const struct bean *b) {
    jvalue a[BMAX];
    for (int k = 0; k < d->n; k++) {
        switch (d->type[k]) {
            case 'Z': a[k].z = b->v[k].i != 0; break;
            case 'I': a[k].i = (jint) b->v[k].i; break;
            case 'J': a[k].j = b->v[k].i; break;
            case 'F': a[k].f = (jfloat) b->v[k].f; break;
            default: a[k].l = b->v[k].i ? NULL : jstr(env, b->v[k].s);
        }
    }
    jobject o = (*env)->NewObjectA(env, d->clazz, d->ctor, a);
    for (int k = 0; k < d->n; k++)
        if (d->type[k] == 'S' && a[k].l) (*env)->DeleteLocalRef(env, a[k].l);
    return o;
}

void bean_parse(struct bdesc *d, struct bean *b, const char *text) {
    memset(b, 0, sizeof *b);
    const char *p = text;
    for (int k = 0; k < d->n; k++) {
        const char *e = strchr(p, '|');
        int len = e ? (int) (e - p) : (int) strlen(p);
        if (d->type[k] == 'S') {
            snprintf(b->v[k].s, SLEN, "%.*s", len, p);
        } else if (d->type[k] == 'F') {
            b->v[k].f = atof(p);
        } else {
            b->v[k].i = atoll(p);
        }
        p = e ? e + 1 : p + len;
    }
}

/* ---------------------------------------------------------------- the world */

static void kv(const char *line, const char *key, char *out, int n) {
    char pat[32];
    snprintf(pat, sizeof pat, " %s=", key);
    const char *p = strstr(line, pat);
    out[0] = 0;
    if (!p) return;
    p += strlen(pat);
    int len = (int) strcspn(p, " \t\r\n");
    snprintf(out, n, "%.*s", len, p);
}

static long long kvnum(const char *line, const char *key, long long dflt) {
    char v[64];
    kv(line, key, v, sizeof v);
    return v[0] ? atoll(v) : dflt;
}

static void load_world(void) {
    const char *path = getenv("TPOPENSDK_WORLD");
    FILE *f = path ? fopen(path, "r") : NULL;
    if (!f) return;
    char line[1024], v[64];
    while (fgets(line, sizeof line, f)) {
        char *hash = strchr(line, '#');
        if (hash) *hash = 0;
        if (!strncmp(line, "camera ", 7) && g_ncams < MAXCAM) {
            struct cam *c = &g_cams[g_ncams++];
            kv(line, "addr", c->waddr, sizeof c->waddr);
            c->port = (int) kvnum(line, "port", 80);
            kv(line, "type", v, sizeof v);
            c->nvr = !strcmp(v, "NVR");
            kv(line, "model", c->model, sizeof c->model);
            kv(line, "mac", c->mac, sizeof c->mac);
            kv(line, "fw", c->fw, sizeof c->fw);
            kv(line, "hw", c->hw, sizeof c->hw);
            kv(line, "pwd", c->wpwd, sizeof c->wpwd);
            kv(line, "caps", c->caps, sizeof c->caps);
            c->nch = c->nvr ? (int) kvnum(line, "channels", 1) : 1;
            if (c->nch < 1 || c->nch > MAXCH) c->nch = c->nch < 1 ? 1 : MAXCH;
            c->storage = kvnum(line, "storage", 0);
            kv(line, "ap", c->ap, sizeof c->ap);
            kv(line, "wifi", c->wwifi, sizeof c->wwifi);
            cam_factory(c);
        } else if (!strncmp(line, "wifi ", 5) && g_nwifis < MAXWIFI) {
            struct wifi *w = &g_wifis[g_nwifis++];
            kv(line, "ssid", w->ssid, sizeof w->ssid);
            kv(line, "pwd", w->pwd, sizeof w->pwd);
            w->rssi = (int) kvnum(line, "rssi", -50);
        } else if (!strncmp(line, "record ", 7) && g_nmedia < MAXMEDIA) {
            char addr[32];
            kv(line, "addr", addr, sizeof addr);
            struct media *m = &g_media[g_nmedia];
            m->cam = -1;
            for (int i = 0; i < g_ncams; i++)
                if (!strcmp(g_cams[i].waddr, addr)) m->cam = i;
            if (m->cam < 0) continue;
            m->ch = (int) kvnum(line, "ch", 0);
            m->event = (int) kvnum(line, "event", 1);
            m->type = (int) kvnum(line, "media", 0);
            m->start = kvnum(line, "start", 0);
            m->end = kvnum(line, "end", 0);
            m->size = kvnum(line, "size", 0);
            g_nmedia++;
        }
    }
    fclose(f);
}

static void chan_factory(struct chan *ch, int i) {
    memset(ch, 0, sizeof *ch);
    snprintf(ch->name, sizeof ch->name, "Channel %d", i + 1);
    ch->zoom = 1;
    ch->xspeed = ch->yspeed = 10;
    bean_parse(&B_VIDEO, &ch->video[0], FACTORY_MAIN_VIDEO);
    bean_parse(&B_VIDEO, &ch->video[1], FACTORY_MINOR_VIDEO);
    bean_parse(&B_OSD, &ch->osd, FACTORY_OSD);
    bean_parse(&B_OSDLABEL, &ch->osddate, FACTORY_OSD_DATE);
    bean_parse(&B_OSDLABEL, &ch->osdweek, FACTORY_OSD_WEEK);
    bean_parse(&B_OSDLABEL, &ch->osdlabel[0], FACTORY_OSD_LABEL);
    ch->nlabels = 1;
}

void cam_factory(struct cam *c) {
    struct camstate *s = &c->s;
    memset(s, 0, sizeof *s);
    strcpy(s->addr, c->waddr);
    strcpy(s->mask, "255.255.255.0");
    snprintf(s->gw, sizeof s->gw, "%s", c->waddr);
    char *dot = strrchr(s->gw, '.');
    if (dot) strcpy(dot, ".1");
    strcpy(s->alias, c->model);
    strcpy(s->pwd, c->wpwd);
    strcpy(s->wifi, c->wwifi);
    s->apon = c->ap[0] != 0;
    s->loop = 1;
    bean_parse(&B_IMAGE, &s->image, FACTORY_IMAGE);
    bean_parse(&B_TOUR, &s->tour, FACTORY_TOUR);
    bean_parse(&B_SCANTOUR, &s->scan, FACTORY_SCAN);
    bean_parse(&B_ADVANCE, &s->advance, FACTORY_ADVANCE);
    bean_parse(&B_REBOOT, &s->reboot, FACTORY_REBOOT);
    bean_parse(&B_GB, &s->gb, FACTORY_GB);
    bean_parse(&B_GAT, &s->gat, FACTORY_GAT);
    for (int i = 0; i < MAXCH; i++)
        chan_factory(&s->ch[i], i);
}

/* Puts back the video, image or OSD settings of every channel as the factory had them. */
void cam_recover(struct cam *c, int module) {
    for (int i = 0; i < MAXCH && module != 1; i++) {
        struct chan fresh;
        chan_factory(&fresh, i);
        struct chan *ch = &c->s.ch[i];
        if (module == 0) {
            memcpy(ch->video, fresh.video, sizeof ch->video);
        } else {
            ch->osd = fresh.osd;
            ch->osddate = fresh.osddate;
            ch->osdweek = fresh.osdweek;
            memcpy(ch->osdlabel, fresh.osdlabel, sizeof ch->osdlabel);
            ch->nlabels = fresh.nlabels;
        }
    }
    if (module == 1) bean_parse(&B_IMAGE, &c->s.image, FACTORY_IMAGE);
}

struct cam *cam_at(const char *addr, int port) {
    for (int i = 0; i < g_ncams; i++)
        if (!strcmp(g_cams[i].s.addr, addr) && g_cams[i].port == port) return &g_cams[i];
    return NULL;
}

int cam_has(const struct cam *c, const char *cap) {
    if (!c) return 0;
    int n = (int) strlen(cap);
    for (const char *p = c->caps; *p;) {
        int len = (int) strcspn(p, ",");
        if (len == n && !strncmp(p, cap, n)) return 1;
        p += len;
        if (*p) p++;
    }
    return 0;
}

long long mac_number(const char *mac) {
    long long v = 0;
    for (; *mac; mac++)
        if (isxdigit((unsigned char) *mac)) v = v * 16 + (isdigit((unsigned char) *mac) ? *mac - '0' : (tolower(*mac) - 'a' + 10));
    return v;
}

const char *disk_name(const struct cam *c) {
    return c->nvr ? "hd1" : "sd1";
}

/* ---------------------------------------------------------------- JNI helpers */

jobject new_list(JNIEnv *env) {
    return (*env)->NewObject(env, J.arraylist, J.listCtor);
}

void list_add(JNIEnv *env, jobject list, jobject item) {
    (*env)->CallBooleanMethod(env, list, J.listAdd, item);
    (*env)->DeleteLocalRef(env, item);
}

jobject new_integer(JNIEnv *env, int v) {
    return (*env)->CallStaticObjectMethod(env, J.integer, J.intValueOf, v);
}

jstring jstr(JNIEnv *env, const char *s) {
    return (*env)->NewStringUTF(env, s);
}

int cstr(JNIEnv *env, jstring s, char *buf, int n) {
    buf[0] = 0;
    if (!s) return 0;
    const char *u = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buf, n, "%s", u);
    (*env)->ReleaseStringUTFChars(env, s, u);
    return 1;
}

jlong dev_handle(JNIEnv *env, jobject device) {
    return device ? (*env)->GetLongField(env, device, J.devPointer) : 0;
}

/* Reads up to max Integers of a list; returns how many, or -1 for a null list. */
jint list_ints(JNIEnv *env, jobject list, int *out, int max) {
    if (!list) return -1;
    int n = (*env)->CallIntMethod(env, list, J.listSize);
    if (n > max) n = max;
    for (int i = 0; i < n; i++) {
        jobject o = (*env)->CallObjectMethod(env, list, J.listGet, i);
        out[i] = o ? (*env)->CallIntMethod(env, o, J.intValue) : 0;
        (*env)->DeleteLocalRef(env, o);
    }
    return n;
}

jint list_beans(JNIEnv *env, jobject list, struct bdesc *d, struct bean *out, int max) {
    if (!list) return -1;
    int n = (*env)->CallIntMethod(env, list, J.listSize);
    if (n > max) n = max;
    for (int i = 0; i < n; i++) {
        jobject o = (*env)->CallObjectMethod(env, list, J.listGet, i);
        if (o) bean_get(env, o, d, &out[i]);
        else memset(&out[i], 0, sizeof out[i]);
        (*env)->DeleteLocalRef(env, o);
    }
    return n;
}

/* ---------------------------------------------------------------- requests */

static int g_reqid;

int next_reqid(void) {
    pthread_mutex_lock(&g_lock);
    int id = ++g_reqid;
    pthread_mutex_unlock(&g_lock);
    return id;
}

int answer(JNIEnv *env, jobject listener, int id, int err, jobject data) {
    jobject r = data ? (*env)->NewObject(env, J.reqdata, J.reqdataCtor, id, err, 0, data)
                     : (*env)->NewObject(env, J.response, J.responseCtor, id, err, 0);
    (*env)->CallIntMethod(env, listener, J.callBack, r);
    (*env)->DeleteLocalRef(env, r);
    if (data) (*env)->DeleteLocalRef(env, data);
    return id;
}

int engine_running(jlong subctx) {
    struct subctx *s = hget(subctx, K_DEVCTX);
    if (!s) s = hget(subctx, K_ONBOARD);
    if (!s) s = hget(subctx, K_DISCOVER);
    struct sdkctx *c = s ? hget(s->ctx, K_CTX) : NULL;
    return c && c->running;
}

int dev_logged(const struct dev *d) {
    return d->cam && d->logged && d->epoch == d->cam->epoch;
}

int req_open(JNIEnv *env, jlong devctx, jobject device, jobject listener, int login, struct dev **pd,
        int *perr) {
    if (!engine_running(devctx)) return EC_REJECTED;
    if (!listener || !device) return EC_GENERAL;
    struct dev *d = hget(dev_handle(env, device), K_DEV);
    if (!d) return EC_DEV_NOT_FOUND;
    *pd = d;
    *perr = !d->cam ? EC_NET_ERROR : (login && !dev_logged(d)) ? EC_PERMISSION : EC_OK;
    return next_reqid();
}

struct chan *chan_of(struct dev *d, int ch) {
    if (!d->cam || ch >= d->cam->nch) return NULL;
    return &d->cam->s.ch[ch < 0 ? 0 : ch];
}

/* ---------------------------------------------------------------- JNI_OnLoad */

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    J.vm = vm;
    for (unsigned i = 0; i < sizeof g_beans / sizeof g_beans[0]; i++)
        if (bean_load(env, g_beans[i])) return JNI_ERR;
    load_world();
    J.response = global_class(env, PKG "openctx/IPCReqResponse");
    J.reqdata = global_class(env, PKG "openctx/IPCReqData");
    jclass listener = global_class(env, PKG "openctx/IPCReqListener");
    J.arraylist = global_class(env, "java/util/ArrayList");
    J.integer = global_class(env, "java/lang/Integer");
    J.devctx = global_class(env, PKG "openctx/IPCDeviceContext");
    J.onboard = global_class(env, PKG "openctx/IPCOnboardContext");
    J.discover = global_class(env, PKG "openctx/IPCDiscoverContext");
    J.channel = global_class(env, PKG "openctx/IPCDeviceChannel");
    J.videocap = global_class(env, DEFS "IPCVideoCapability");
    J.osdcap = global_class(env, DEFS "IPCOSDCapability");
    J.osdinfo = global_class(env, DEFS "IPCVideoOSDInfo");
    J.planday = global_class(env, DEFS "IPCRecordPlanDay");
    J.recplan = global_class(env, DEFS "IPCRecordPlan");
    J.callback = global_class(env, PKG "TPPlayer$PlayerCallback");
    jclass device = global_class(env, PKG "openctx/IPCDevice");
    if (!J.callback || !device || !J.recplan) return JNI_ERR;
    J.responseCtor = (*env)->GetMethodID(env, J.response, "<init>", "(III)V");
    J.reqdataCtor = (*env)->GetMethodID(env, J.reqdata, "<init>", "(IIILjava/lang/Object;)V");
    J.callBack = (*env)->GetMethodID(env, listener, "callBack", "(L" PKG "openctx/IPCReqResponse;)I");
    J.listCtor = (*env)->GetMethodID(env, J.arraylist, "<init>", "()V");
    J.listAdd = (*env)->GetMethodID(env, J.arraylist, "add", "(Ljava/lang/Object;)Z");
    J.listSize = (*env)->GetMethodID(env, J.arraylist, "size", "()I");
    J.listGet = (*env)->GetMethodID(env, J.arraylist, "get", "(I)Ljava/lang/Object;");
    J.intValueOf = (*env)->GetStaticMethodID(env, J.integer, "valueOf", "(I)Ljava/lang/Integer;");
    J.intValue = (*env)->GetMethodID(env, J.integer, "intValue", "()I");
    J.devctxCtor = (*env)->GetMethodID(env, J.devctx, "<init>", "(J)V");
    J.onboardCtor = (*env)->GetMethodID(env, J.onboard, "<init>", "(J)V");
    J.discoverCtor = (*env)->GetMethodID(env, J.discover, "<init>", "(J)V");
    J.channelCtor = (*env)->GetMethodID(env, J.channel, "<init>", "(J)V");
    J.videocapCtor = (*env)->GetMethodID(env, J.videocap, "<init>", "(Ljava/util/ArrayList;Ljava/util/ArrayList;"
            "Ljava/util/ArrayList;Ljava/util/ArrayList;Ljava/util/ArrayList;Ljava/util/ArrayList;)V");
    J.osdcapCtor = (*env)->GetMethodID(env, J.osdcap, "<init>", "(I[IZZZ[I[I[IZ)V");
    J.osdinfoCtor = (*env)->GetMethodID(env, J.osdinfo, "<init>", "(ZZIIIL" DEFS "IPCVideoOSDLabelCoorInfo;L" DEFS
            "IPCVideoOSDLabelCoorInfo;Ljava/util/ArrayList;)V");
    J.osdDate = (*env)->GetFieldID(env, J.osdinfo, "date", "L" DEFS "IPCVideoOSDLabelCoorInfo;");
    J.osdWeek = (*env)->GetFieldID(env, J.osdinfo, "week", "L" DEFS "IPCVideoOSDLabelCoorInfo;");
    J.osdLabels = (*env)->GetFieldID(env, J.osdinfo, "customLabelCoors", "Ljava/util/ArrayList;");
    J.plandayCtor = (*env)->GetMethodID(env, J.planday, "<init>", "(ILjava/util/ArrayList;)V");
    J.recplanCtor = (*env)->GetMethodID(env, J.recplan, "<init>", "(ILjava/util/ArrayList;)V");
    J.devPointer = (*env)->GetFieldID(env, device, "mNativeDevPointer", "J");
    J.devctxPointer = (*env)->GetFieldID(env, J.devctx, "mNativeDevCtxPointer", "J");
    J.onboardPointer = (*env)->GetFieldID(env, J.onboard, "mNativeOnboardCtxPointer", "J");
    J.discoverPointer = (*env)->GetFieldID(env, J.discover, "mNativeDiscoverCtxPointer", "J");
    J.onPlayStatusChange = (*env)->GetMethodID(env, J.callback, "onPlayStatusChange", "(II)I");
    J.onRecordStatusChange = (*env)->GetMethodID(env, J.callback, "onRecordStatusChange", "(IILjava/lang/String;)I");
    J.onSnapshot = (*env)->GetMethodID(env, J.callback, "onSnapshot", "(ILjava/lang/String;)I");
    J.onPlayTimeUpdate = (*env)->GetMethodID(env, J.callback, "onPlayTimeUpdate", "(J)I");
    J.onRecordDurationUpdate = (*env)->GetMethodID(env, J.callback, "onRecordDurationUpdate", "(J)I");
    J.onChangeQuality = (*env)->GetMethodID(env, J.callback, "onChangeQuality", "(I)I");
    return (*env)->ExceptionCheck(env) ? JNI_ERR : JNI_VERSION_1_6;
}

/* ---------------------------------------------------------------- TPSDKContext */

JNIEXPORT jlong JNICALL JCTX(initContextNative)(JNIEnv *env, jobject thiz) {
    return hnew(K_CTX, calloc(1, sizeof(struct sdkctx)));
}

static jint req_start_stop(JNIEnv *env, jobject listener, jlong ptr, int start) {
    struct sdkctx *c = hget(ptr, K_CTX);
    if (!c || !listener) return EC_GENERAL;
    if (!start && !c->running) return EC_REJECTED;
    c->running = start;
    return answer(env, listener, next_reqid(), EC_OK, NULL);
}

JNIEXPORT jint JNICALL JCTX(appReqStartNative)(JNIEnv *env, jobject thiz, jboolean sync, jobject listener,
        jlong ptr) {
    return req_start_stop(env, listener, ptr, 1);
}

JNIEXPORT jint JNICALL JCTX(appReqStopNative)(JNIEnv *env, jobject thiz, jboolean sync, jobject listener,
        jlong ptr) {
    return req_start_stop(env, listener, ptr, 0);
}

static jobject sub_new(JNIEnv *env, jlong ptr, int kind, jclass cls, jmethodID ctor) {
    if (!hget(ptr, K_CTX)) return NULL;
    struct subctx *s = calloc(1, sizeof *s);
    s->ctx = ptr;
    return (*env)->NewObject(env, cls, ctor, hnew(kind, s));
}

JNIEXPORT jobject JNICALL JCTX(initDevCtxNative)(JNIEnv *env, jobject thiz, jlong ptr) {
    return sub_new(env, ptr, K_DEVCTX, J.devctx, J.devctxCtor);
}

JNIEXPORT jobject JNICALL JCTX(initOnboardCtxNative)(JNIEnv *env, jobject thiz, jlong ptr) {
    return sub_new(env, ptr, K_ONBOARD, J.onboard, J.onboardCtor);
}

JNIEXPORT jobject JNICALL JCTX(initDiscoverCtxNative)(JNIEnv *env, jobject thiz, jlong ptr) {
    return sub_new(env, ptr, K_DISCOVER, J.discover, J.discoverCtor);
}

JNIEXPORT void JNICALL JCTX(destroyDevCtxNative)(JNIEnv *env, jobject thiz, jobject ctx, jlong ptr) {
    if (ctx) hfree((*env)->GetLongField(env, ctx, J.devctxPointer));
}

JNIEXPORT void JNICALL JCTX(destroyOnboardCtxNative)(JNIEnv *env, jobject thiz, jobject ctx, jlong ptr) {
    if (ctx) hfree((*env)->GetLongField(env, ctx, J.onboardPointer));
}

JNIEXPORT void JNICALL JCTX(destroyDiscoverCtxNative)(JNIEnv *env, jobject thiz, jobject ctx, jlong ptr) {
    if (ctx) hfree((*env)->GetLongField(env, ctx, J.discoverPointer));
}

JNIEXPORT void JNICALL JCTX(destroySDKContextNative)(JNIEnv *env, jobject thiz, jlong ptr) {
    hfree(ptr);
}
