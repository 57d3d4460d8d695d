/*
 * STAND-IN, not the real engine: devices in the plain C stand-in for libtpopensdk. Adding a device,
 * connecting and logging in, and every getter and support check of IPCDevice and
 * IPCDeviceChannel, answered from the camera of the world file that the device reaches. Getters on
 * handle 0 or an unknown handle give 0, null or false.
 *
 * Factory values: the video port 8800; the streams allow H.264 and H.265, CBR and VBR, quality 1 to
 * 5, and main 1920*1080 or 1280*720 at 1024, 2048 or 4096 kbit/s and 15, 20 or 25 fps, minor
 * 640*360 or 320*240 at 256, 512 or 1024 kbit/s and 10, 15 or 20 fps; the OSD takes 4 custom labels
 * of 32 characters, date and week; motion detection on at sensitivity 50; passenger flow off. A
 * connected client is listed at 127.0.0.1, model "Android".
 */
#include "tpopensdk.h"

#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define VIDEO_PORT 8800

/* ---------------------------------------------------------------- adding and logging in */

static jlong dev_new(JNIEnv *env, jlong devctx, const char *ip, int port) {
    if (!hget(devctx, K_DEVCTX) || !ip || !ip[0]) return 0;
    struct dev *d = calloc(1, sizeof *d);
    d->devctx = devctx;
    snprintf(d->ip, sizeof d->ip, "%s", ip);
    d->port = port;
    d->cam = cam_at(ip, port);
    return hnew(K_DEV, d);
}

JNIEXPORT jlong JNICALL JDEVCTX(initDevNative)(JNIEnv *env, jobject thiz, jstring ip, jint port, jlong ctxPointer) {
    char buf[32];
    return cstr(env, ip, buf, sizeof buf) ? dev_new(env, ctxPointer, buf, port) : 0;
}

JNIEXPORT jlong JNICALL JDEVCTX(initDevWithInfoNative)(JNIEnv *env, jobject thiz, jobject info, jlong ctxPointer) {
    if (!info) return 0;
    struct bean b;
    bean_get(env, info, &B_DEVINFO, &b);
    jlong h = dev_new(env, ctxPointer, b.v[7].s, (int) b.v[3].i);
    struct dev *d = hget(h, K_DEV);
    if (d) {
        d->hasinfo = 1;
        d->id = b.v[0].i;
        d->type = (int) b.v[1].i;
        d->state = (int) b.v[2].i;
        d->videoport = (int) b.v[4].i;
        strcpy(d->alias, b.v[6].s);
        strcpy(d->mac, b.v[8].s);
        strcpy(d->model, b.v[9].s);
    }
    return h;
}

JNIEXPORT void JNICALL JDEVCTX(destroyDevNative)(JNIEnv *env, jobject thiz, jobject device, jlong ctxPointer) {
    jlong h = dev_handle(env, device);
    if (hget(h, K_DEV)) hfree(h);
}

JNIEXPORT jint JNICALL JDEVCTX(reqConnectDevNative)(JNIEnv *env, jobject thiz, jobject device, jobject listener,
        jlong ctxPointer) {
    REQ(0);
    if (!err) d->connected = 1;
    return answer(env, listener, id, err, NULL);
}

JNIEXPORT jint JNICALL JDEVCTX(reqLoginNative)(JNIEnv *env, jobject thiz, jobject device, jstring pwd,
        jobject listener, jlong ctxPointer) {
    if (!pwd) return EC_GENERAL;
    REQ(0);
    char buf[64];
    cstr(env, pwd, buf, sizeof buf);
    if (!err && strcmp(buf, c->s.pwd)) err = EC_PERMISSION;
    if (!err) {
        d->connected = d->logged = 1;
        d->epoch = c->epoch;
        strcpy(d->user, "admin");
        strcpy(d->pwd, buf);
    }
    return answer(env, listener, id, err, NULL);
}

JNIEXPORT jint JNICALL JDEVCTX(reqLoadSettingNative)(JNIEnv *env, jobject thiz, jobject device, jobject listener,
        jlong ctxPointer) {
    REQ(1);
    return answer(env, listener, id, err, NULL);
}

/* ---------------------------------------------------------------- what the device is */

#define DEV_OR(dflt) struct dev *d = hget(h, K_DEV); if (!d) return dflt; struct cam *c = d->cam; (void) c

static int dev_type(struct dev *d) {
    return d->hasinfo ? d->type : d->cam ? d->cam->nvr : -1;
}

JNIEXPORT jlong JNICALL JDEV(getIDNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(0);
    return d->hasinfo && d->id ? d->id : d->mac[0] ? mac_number(d->mac) : c ? mac_number(c->mac) : 0;
}

JNIEXPORT jint JNICALL JDEV(getTypeNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(0);
    return dev_type(d);
}

JNIEXPORT jboolean JNICALL JDEV(isIPCNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(0);
    return dev_type(d) == 0;
}

JNIEXPORT jboolean JNICALL JDEV(isNVRNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(0);
    return dev_type(d) == 1;
}

#define STRING_GETTER(name, expr) \
    JNIEXPORT jstring JNICALL JDEV(name)(JNIEnv *env, jobject thiz, jlong h) { \
        DEV_OR(NULL); \
        const char *s = (expr); \
        return s ? jstr(env, s) : NULL; \
    }
STRING_GETTER(getAliasNative, d->alias[0] ? d->alias : c ? c->s.alias : NULL)
STRING_GETTER(getUserNameNative, d->logged ? d->user : NULL)
STRING_GETTER(getPasswordNative, d->logged ? d->pwd : NULL)
STRING_GETTER(getModelNative, d->model[0] ? d->model : c ? c->model : NULL)
STRING_GETTER(getSoftwareVersionNative, c ? c->fw : NULL)
STRING_GETTER(getHardwareVersionNative, c ? c->hw : NULL)
STRING_GETTER(getAddressNative, c ? c->s.addr : d->ip)
STRING_GETTER(getNetmaskNative, c ? c->s.mask : NULL)
STRING_GETTER(getGatewayNative, c ? c->s.gw : NULL)

JNIEXPORT jint JNICALL JDEV(getVideoPortNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(0);
    return d->videoport ? d->videoport : c ? VIDEO_PORT : 0;
}

static jobject channel_new(JNIEnv *env, jlong h, int ch) {
    struct chnh *n = calloc(1, sizeof *n);
    n->dev = h;
    n->ch = ch;
    return (*env)->NewObject(env, J.channel, J.channelCtor, hnew(K_CHN, n));
}

JNIEXPORT jobject JNICALL JDEV(getChannelNative)(JNIEnv *env, jobject thiz, jint ch, jlong h) {
    DEV_OR(NULL);
    return c && ch >= 0 && ch < c->nch ? channel_new(env, h, ch) : NULL;
}

JNIEXPORT jobject JNICALL JDEV(getChannelListNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    jobject list = new_list(env);
    for (int i = 0; c && i < c->nch; i++)
        list_add(env, list, channel_new(env, h, i));
    return list;
}

JNIEXPORT jint JNICALL JDEV(getMaxChannelNumNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(0);
    return c ? c->nch : 0;
}

JNIEXPORT jint JNICALL JDEV(getActivedChannelNumNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(0);
    return c ? c->nch : 0;
}

/* Nothing is shared here. */
JNIEXPORT jint JNICALL JDEV(isSharedDevNative)(JNIEnv *env, jobject thiz, jint lt, jlong h) { return 0; }
JNIEXPORT jint JNICALL JDEV(isSharingDevNative)(JNIEnv *env, jobject thiz, jint lt, jlong h) { return 0; }
JNIEXPORT jint JNICALL JDEV(isInSharePeriodNative)(JNIEnv *env, jobject thiz, jint ch, jlong h) { return 0; }

/* ListType: 0 remote (never: no cloud), 1 local (over the LAN, the camera on a Wi-Fi),
   2 direct (through the camera's own access point), 3 onboard (a handle here), 4 all. */
static int connected_in(struct dev *d, int lt) {
    int local = d->cam && d->connected && d->cam->s.wifi[0];
    int direct = d->cam && d->connected && !d->cam->s.wifi[0];
    switch (lt) {
        case 1: return local;
        case 2: return direct;
        case 3: return 1;
        case 4: return 1;
        default: return 0;
    }
}

JNIEXPORT jint JNICALL JDEV(getStateNative)(JNIEnv *env, jobject thiz, jint lt, jlong h) {
    DEV_OR(0);
    if (d->hasinfo && !d->connected && (lt == 1 || lt == 4)) return d->state;
    return connected_in(d, lt);
}

JNIEXPORT jint JNICALL JDEV(isConnectedNative)(JNIEnv *env, jobject thiz, jint lt, jlong h) {
    DEV_OR(0);
    return connected_in(d, lt);
}

JNIEXPORT jobject JNICALL JDEV(getConnectedClientNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    jobject list = new_list(env);
    for (jlong k = hnext(0, K_DEV); c && k; k = hnext(k, K_DEV)) {
        struct dev *o = hget(k, K_DEV);
        if (!o || o->cam != c || !dev_logged(o)) continue;
        struct bean b;
        bean_parse(&B_CLIENT, &b, c->s.wifi[0] ? "1|127.0.0.1|Android|LAN" : "2|127.0.0.1|Android|AP");
        list_add(env, list, bean_new(env, &B_CLIENT, &b));
    }
    return list;
}

/* Compares the camera's firmware version with v, number by number. */
static int version_compare(JNIEnv *env, jlong h, jstring v) {
    DEV_OR(0);
    char other[64];
    if (!c || !cstr(env, v, other, sizeof other)) return 0;
    const char *a = c->fw, *b = other;
    while (*a || *b) {
        while (*a && (*a < '0' || *a > '9')) a++;
        while (*b && (*b < '0' || *b > '9')) b++;
        if (!*a && !*b) break;
        long x = strtol(a, (char **) &a, 10), y = strtol(b, (char **) &b, 10);
        if (x != y) return x < y ? -1 : 1;
    }
    return 0;
}

JNIEXPORT jint JNICALL JDEV(p2PSupportVersionCompareNative)(JNIEnv *env, jobject thiz, jstring v, jlong h) {
    return version_compare(env, h, v);
}

JNIEXPORT jint JNICALL JDEV(relaySupportVersionCompareNative)(JNIEnv *env, jobject thiz, jstring v, jlong h) {
    return version_compare(env, h, v);
}

JNIEXPORT jint JNICALL JDEV(streamSupportVersionCompareNative)(JNIEnv *env, jobject thiz, jstring v, jlong h) {
    return version_compare(env, h, v);
}

/* The capability ExStream<type>. */
JNIEXPORT jint JNICALL JDEV(isExStreamSupportNative)(JNIEnv *env, jobject thiz, jint type, jlong h) {
    DEV_OR(0);
    char cap[32];
    snprintf(cap, sizeof cap, "ExStream%d", type);
    return cam_has(c, cap);
}

/* Each support check: the capability's name in the camera's world entry. */
#define SUPPORT(name) \
    JNIEXPORT jboolean JNICALL JDEV(support##name##Native)(JNIEnv *env, jobject thiz, jint lt, jint ch, jlong h) { \
        DEV_OR(0); \
        return cam_has(c, #name); \
    }
SUPPORT(LED)
SUPPORT(TargetTrack)
SUPPORT(DevAlarm)
SUPPORT(DevSoundAlarm)
SUPPORT(DevLightAlarm)
SUPPORT(ManualAlarm)
SUPPORT(DigitalSensitivity)
SUPPORT(Playback)
SUPPORT(ClientInfo)
SUPPORT(ExposeModule)
SUPPORT(ClearLicenceModule)
SUPPORT(SupplementLampModule)
SUPPORT(WhiteSupplementLamp)
SUPPORT(RecordPlan)
SUPPORT(RecordTiming)
SUPPORT(RecordMotion)
SUPPORT(ChangePassword)
SUPPORT(LocalStorage)
SUPPORT(Motor)
SUPPORT(PTZ)
SUPPORT(Preset)
SUPPORT(Calibrate)
SUPPORT(ScanTour)
SUPPORT(MultiPointTour)
SUPPORT(Speaker)
SUPPORT(Microphone)
SUPPORT(Audio)
SUPPORT(Vad)
SUPPORT(AEC)
SUPPORT(FullDuplexTalk)
SUPPORT(Motion)
SUPPORT(Tamper)
SUPPORT(MsgPush)
SUPPORT(FishEyeDev)
SUPPORT(FishEye)
SUPPORT(FishEyeTopMode)
SUPPORT(FishEyeWallMode)
SUPPORT(Share)
SUPPORT(LensMask)
SUPPORT(DownloadProtocol)
SUPPORT(DownloadVideo)
SUPPORT(CondenseVideo)
SUPPORT(Greeter)
SUPPORT(VideoMsg)
SUPPORT(TimingReboot)
SUPPORT(CPE)
SUPPORT(PassengerStatistics)
SUPPORT(HeatMap)
SUPPORT(WirelessHotspot)
SUPPORT(MoreSDInfo)
SUPPORT(SpeakerVolume)
SUPPORT(PlaybackScale)
SUPPORT(WifiConnectionInfo)
SUPPORT(GAT1400)

/* ---------------------------------------------------------------- settings the camera keeps */

static jobject presets(JNIEnv *env, struct chan *ch) {
    if (!ch) return NULL;
    jobject list = new_list(env);
    for (int i = 0; i < ch->npresets; i++) {
        struct preset *p = &ch->presets[i];
        struct bean b = {0};
        b.v[0].i = p->id;
        strcpy(b.v[1].s, p->name);
        b.v[3].f = p->pan;
        b.v[4].f = p->tilt;
        b.v[5].f = p->zoom;
        list_add(env, list, bean_new(env, &B_PRESET, &b));
    }
    return list;
}

static jobject str_list(JNIEnv *env, const char *items) {
    jobject list = new_list(env);
    char buf[256];
    snprintf(buf, sizeof buf, "%s", items);
    for (char *save, *t = strtok_r(buf, ",", &save); t; t = strtok_r(NULL, ",", &save))
        list_add(env, list, jstr(env, t));
    return list;
}

static jobject int_list(JNIEnv *env, const int *v, int n) {
    jobject list = new_list(env);
    for (int i = 0; i < n; i++)
        list_add(env, list, new_integer(env, v[i]));
    return list;
}

static jintArray int_array(JNIEnv *env, const int *v, int n) {
    jintArray a = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, a, 0, n, v);
    return a;
}

/* The values that each stream allows (0 main, 1 minor). */
static const char *const CAP_RESOLUTIONS[2] = {"1920*1080,1280*720", "640*360,320*240"};
static const int CAP_BITRATES[2][3] = {{1024, 2048, 4096}, {256, 512, 1024}};
static const int CAP_FRAMERATES[2][3] = {{15, 20, 25}, {10, 15, 20}};
static const int CAP_QUALITY[5] = {1, 2, 3, 4, 5};

static int in_list(const char *items, const char *s) {
    char buf[256];
    snprintf(buf, sizeof buf, "%s", items);
    for (char *save, *t = strtok_r(buf, ",", &save); t; t = strtok_r(NULL, ",", &save))
        if (!strcmp(t, s)) return 1;
    return 0;
}

static int in_ints(const int *v, int n, long long x) {
    for (int i = 0; i < n; i++)
        if (v[i] == x) return 1;
    return 0;
}

int video_allowed(int stream, const struct bean *b) {
    return in_list("H.264,H.265", b->v[0].s) && in_list(CAP_RESOLUTIONS[stream], b->v[1].s)
           && in_list("CBR,VBR", b->v[2].s) && in_ints(CAP_QUALITY, 5, b->v[3].i)
           && in_ints(CAP_FRAMERATES[stream], 3, b->v[4].i) && in_ints(CAP_BITRATES[stream], 3, b->v[5].i);
}

static jobject video_cap(JNIEnv *env, struct chan *ch, int stream) {
    if (!ch) return NULL;
    return (*env)->NewObject(env, J.videocap, J.videocapCtor, str_list(env, "H.264,H.265"), str_list(env, "CBR,VBR"),
            str_list(env, CAP_RESOLUTIONS[stream]), int_list(env, CAP_BITRATES[stream], 3),
            int_list(env, CAP_FRAMERATES[stream], 3), int_list(env, CAP_QUALITY, 5));
}

static jobject video_info(JNIEnv *env, struct chan *ch, int stream) {
    return ch ? bean_new(env, &B_VIDEO, &ch->video[stream]) : NULL;
}

/* One custom label of 32 characters at the most; display modes, font sizes and colours of
   TPSDKCommon.OSDDefine. */
static jobject osd_cap(JNIEnv *env, struct chan *ch) {
    static const int len[1] = {32}, modes[4] = {0, 1, 2, 3}, sizes[5] = {0, 1, 2, 3, 4}, colors[6] = {0, 1, 2, 3, 4, 5};
    if (!ch) return NULL;
    return (*env)->NewObject(env, J.osdcap, J.osdcapCtor, MAXLABEL, int_array(env, len, 1), JNI_FALSE, JNI_TRUE,
            JNI_TRUE, int_array(env, modes, 4), int_array(env, sizes, 5), int_array(env, colors, 6), JNI_FALSE);
}

static jobject osd_info(JNIEnv *env, struct chan *ch) {
    if (!ch) return NULL;
    jobject labels = new_list(env);
    for (int i = 0; i < ch->nlabels; i++)
        list_add(env, labels, bean_new(env, &B_OSDLABEL, &ch->osdlabel[i]));
    const struct bval *v = ch->osd.v;
    return (*env)->NewObject(env, J.osdinfo, J.osdinfoCtor, (jboolean) (v[0].i != 0), (jboolean) (v[1].i != 0),
            (jint) v[2].i, (jint) v[3].i, (jint) v[4].i, BNULL(ch->osddate) ? NULL : bean_new(env, &B_OSDLABEL, &ch->osddate),
            BNULL(ch->osdweek) ? NULL : bean_new(env, &B_OSDLABEL, &ch->osdweek), labels);
}

JNIEXPORT jobject JNICALL JDEV(getPresetListNative)(JNIEnv *env, jobject thiz, jint ch, jlong h) {
    DEV_OR(NULL);
    return presets(env, chan_of(d, ch));
}

JNIEXPORT jobject JNICALL JDEV(getMainVideoInfoNative)(JNIEnv *env, jobject thiz, jint ch, jlong h) {
    DEV_OR(NULL);
    return video_info(env, chan_of(d, ch), 0);
}

JNIEXPORT jobject JNICALL JDEV(getMinorVideoInfoNative)(JNIEnv *env, jobject thiz, jint ch, jlong h) {
    DEV_OR(NULL);
    return video_info(env, chan_of(d, ch), 1);
}

JNIEXPORT jobject JNICALL JDEV(getMainVideoCapabilityNative)(JNIEnv *env, jobject thiz, jint ch, jlong h) {
    DEV_OR(NULL);
    return video_cap(env, chan_of(d, ch), 0);
}

JNIEXPORT jobject JNICALL JDEV(getMinorVideoCapabilityNative)(JNIEnv *env, jobject thiz, jint ch, jlong h) {
    DEV_OR(NULL);
    return video_cap(env, chan_of(d, ch), 1);
}

/* The OSD getters of a device give the channel of its last OSD request. */
JNIEXPORT jobject JNICALL JDEV(getOSdCapabilityNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    return osd_cap(env, chan_of(d, d->lastch));
}

JNIEXPORT jobject JNICALL JDEV(getVideoOSdInfoNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    return osd_info(env, chan_of(d, d->lastch));
}

/* Getters of one bean that the camera keeps. */
#define BEAN_GETTER(name, desc, field) \
    JNIEXPORT jobject JNICALL JDEV(name)(JNIEnv *env, jobject thiz, jlong h) { \
        DEV_OR(NULL); \
        return c ? bean_new(env, &desc, &c->s.field) : NULL; \
    }
BEAN_GETTER(getTimingRebootInfoNative, B_REBOOT, reboot)
BEAN_GETTER(getImageSwitchInfoNative, B_IMAGE, image)
BEAN_GETTER(getTourInfoNative, B_TOUR, tour)
BEAN_GETTER(getScanTourNative, B_SCANTOUR, scan)
BEAN_GETTER(getRecordPlanAdvanceNative, B_ADVANCE, advance)
BEAN_GETTER(getIPCGB28181ConfigNative, B_GB, gb)
BEAN_GETTER(getIPCGAT1400InfoNative, B_GAT, gat)

/* Factory values that no request sets. */
JNIEXPORT jobject JNICALL JDEV(getMotionDetInfoNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    struct bean b;
    bean_parse(&B_MOTION, &b, "1|50|50");
    return c ? bean_new(env, &B_MOTION, &b) : NULL;
}

JNIEXPORT jobject JNICALL JDEV(getPassengerFlowInfoNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    struct bean b;
    bean_parse(&B_FLOW, &b, "0|0|0|0|0|0");
    return c ? bean_new(env, &B_FLOW, &b) : NULL;
}

JNIEXPORT jboolean JNICALL JDEV(getIPCGAT1400StatusNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(0);
    return c && c->s.gat.v[0].i;
}

JNIEXPORT jobject JNICALL JDEV(getPTZStatusNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    struct chan *ch = chan_of(d, d->lastch);
    if (!ch) return NULL;
    struct bean b = {0};
    b.v[0].f = ch->pan;
    b.v[1].f = ch->tilt;
    b.v[2].f = ch->zoom;
    return bean_new(env, &B_PTZSTATUS, &b);
}

JNIEXPORT jobject JNICALL JDEV(getMultiPointPlanNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    if (!c) return NULL;
    jobject list = new_list(env);
    for (int i = 0; i < c->s.nmpp; i++)
        list_add(env, list, bean_new(env, &B_PTZPLAN, &c->s.mpp[i]));
    return list;
}

/* Seven days from Monday: day i holds a section for each plan whose mWeekDays has bit i. */
JNIEXPORT jobject JNICALL JDEV(getRecordPlanNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    if (!c) return NULL;
    jobject days = new_list(env);
    for (int day = 0; day < 7; day++) {
        jobject sections = new_list(env);
        int n = 0;
        for (int i = 0; i < c->s.nplan; i++) {
            struct bval *p = c->s.plan[i].v;
            if (!(p[4].i & (1 << day))) continue;
            struct bean b = {0};
            for (int k = 0; k < 4; k++) b.v[k].i = p[k].i;
            b.v[4].i = p[5].i;
            list_add(env, sections, bean_new(env, &B_SECTION, &b));
            n++;
        }
        list_add(env, days, (*env)->NewObject(env, J.planday, J.plandayCtor, n, sections));
        (*env)->DeleteLocalRef(env, sections);
    }
    return (*env)->NewObject(env, J.recplan, J.recplanCtor, c->s.planon, days);
}

/* ---------------------------------------------------------------- storage */

/* The bytes that the camera's recordings take on its card or disk. */
long long media_used(const struct cam *c) {
    long long used = 0;
    for (int i = 0; i < g_nmedia; i++)
        if (&g_cams[g_media[i].cam] == c && !g_media[i].gone) used += g_media[i].size;
    return used;
}

/* An IPC's SD card (bHDList false) or an NVR's disk (true); sizes in bytes. */
JNIEXPORT jobject JNICALL JDEV(getSDListNative)(JNIEnv *env, jobject thiz, jboolean hd, jlong h) {
    DEV_OR(NULL);
    jobject list = new_list(env);
    if (!c || c->nvr != (hd != 0)) return list;
    long long first = 0, duration = 0;
    for (int i = 0; i < g_nmedia; i++) {
        struct media *m = &g_media[i];
        if (&g_cams[m->cam] != c || m->gone) continue;
        if (!first || m->start < first) first = m->start;
        duration += m->end - m->start;
    }
    char text[256];
    long long total = c->storage, freeb = total - media_used(c);
    snprintf(text, sizeof text, "%s|0|%lld|%lld|%lld|%lld|2|0|0|%lld|0|%lld|%d", disk_name(c), freeb, total, freeb,
            total, duration, first, c->s.loop);
    struct bean b;
    bean_parse(&B_STORAGE, &b, text);
    list_add(env, list, bean_new(env, &B_STORAGE, &b));
    return list;
}

/* ---------------------------------------------------------------- Wi-Fi */

JNIEXPORT jobject JNICALL JDEV(getWlanApInfoNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    if (!c) return NULL;
    struct bean b = {0};
    strcpy(b.v[0].s, c->ap);
    b.v[1].i = c->s.apon;
    b.v[2].i = c->s.appwd;
    return bean_new(env, &B_WLANAP, &b);
}

/* Link type 1: wireless, on the network it names; 0 and no SSID: on none. */
JNIEXPORT jobject JNICALL JDEV(getWifiConnectInfoNative)(JNIEnv *env, jobject thiz, jlong h) {
    DEV_OR(NULL);
    if (!c) return NULL;
    struct bean b = {0};
    for (int i = 0; i < g_nwifis; i++)
        if (c->s.wifi[0] && !strcmp(g_wifis[i].ssid, c->s.wifi)) {
            b.v[0].i = 1;
            strcpy(b.v[1].s, c->s.wifi);
            b.v[2].i = g_wifis[i].rssi;
        }
    return bean_new(env, &B_WIFICONN, &b);
}

/* ---------------------------------------------------------------- IPCDeviceChannel */

static struct chan *chn(jlong h, struct dev **pd, int *pch) {
    struct chnh *n = hget(h, K_CHN);
    struct dev *d = n ? hget(n->dev, K_DEV) : NULL;
    if (pd) *pd = d;
    if (pch) *pch = n ? n->ch : 0;
    return d ? chan_of(d, n->ch) : NULL;
}

JNIEXPORT void JNICALL JCHN(destroyChannelNative)(JNIEnv *env, jobject thiz, jlong h) {
    if (hget(h, K_CHN)) hfree(h);
}

JNIEXPORT jint JNICALL JCHN(getIDNative)(JNIEnv *env, jobject thiz, jlong h) {
    int id;
    return chn(h, NULL, &id) ? id : 0;
}

JNIEXPORT jstring JNICALL JCHN(getAliasNative)(JNIEnv *env, jobject thiz, jlong h) {
    struct chan *ch = chn(h, NULL, NULL);
    return ch ? jstr(env, ch->name) : NULL;
}

JNIEXPORT jstring JNICALL JCHN(getSoftwareVersionNative)(JNIEnv *env, jobject thiz, jlong h) {
    struct dev *d;
    return chn(h, &d, NULL) ? jstr(env, d->cam->fw) : NULL;
}

JNIEXPORT jstring JNICALL JCHN(getHardwareVersionNative)(JNIEnv *env, jobject thiz, jlong h) {
    struct dev *d;
    return chn(h, &d, NULL) ? jstr(env, d->cam->hw) : NULL;
}

JNIEXPORT jint JNICALL JCHN(isOnlineNative)(JNIEnv *env, jobject thiz, jlong h) {
    struct dev *d;
    return chn(h, &d, NULL) && d->connected;
}

JNIEXPORT jint JNICALL JCHN(isActivedNative)(JNIEnv *env, jobject thiz, jlong h) {
    struct dev *d;
    return chn(h, &d, NULL) && d->connected;
}

JNIEXPORT jint JNICALL JCHN(isSharedNative)(JNIEnv *env, jobject thiz, jlong h) { return 0; }
JNIEXPORT jint JNICALL JCHN(isSharingNative)(JNIEnv *env, jobject thiz, jlong h) { return 0; }
JNIEXPORT jint JNICALL JCHN(isInSharePeriodNative)(JNIEnv *env, jobject thiz, jlong h) { return 0; }

JNIEXPORT jobject JNICALL JCHN(getMainVideoInfoNative)(JNIEnv *env, jobject thiz, jlong h) {
    return video_info(env, chn(h, NULL, NULL), 0);
}

JNIEXPORT jobject JNICALL JCHN(getMinorVideoInfoNative)(JNIEnv *env, jobject thiz, jlong h) {
    return video_info(env, chn(h, NULL, NULL), 1);
}

JNIEXPORT jobject JNICALL JCHN(getMainVideoCapabilityNative)(JNIEnv *env, jobject thiz, jlong h) {
    return video_cap(env, chn(h, NULL, NULL), 0);
}

JNIEXPORT jobject JNICALL JCHN(getMinorVideoCapabilityNative)(JNIEnv *env, jobject thiz, jlong h) {
    return video_cap(env, chn(h, NULL, NULL), 1);
}

JNIEXPORT jobject JNICALL JCHN(getPresetListNative)(JNIEnv *env, jobject thiz, jlong h) {
    return presets(env, chn(h, NULL, NULL));
}

JNIEXPORT jobject JNICALL JCHN(getOSdCapabilityNative)(JNIEnv *env, jobject thiz, jlong h) {
    return osd_cap(env, chn(h, NULL, NULL));
}

JNIEXPORT jobject JNICALL JCHN(getVideoOSdInfoNative)(JNIEnv *env, jobject thiz, jlong h) {
    return osd_info(env, chn(h, NULL, NULL));
}
