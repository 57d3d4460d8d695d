/*
 * STAND-IN, not the real engine: the settings requests of IPCDeviceContext in the plain C
 * stand-in for libtpopensdk. A request that reads answers IPC_EC_OK and the getter then gives the
 * camera's values; one that changes the camera keeps what it was given.
 *
 * reqMotorMoveStep directions: 0 up, 1 down (tilt by the y speed), 2 left, 3 right (pan by the
 * x speed). reqSetRecordPlan: bit 0 of mWeekDays is Monday, bit 6 Sunday.
 */
#include "tpopensdk.h"

#include <stdio.h>
#include <string.h>

#define ARGS JNIEnv *env, jobject thiz, jobject device, jobject listener
#define DONE return answer(env, listener, id, err, NULL)

/* A request that only reads: the getter gives the values. */
#define REQ_READ(name) \
    JNIEXPORT jint JNICALL JDEVCTX(name)(ARGS, jlong ctxPointer) { REQ(1); DONE; }
/* The same, for one channel, which the device's channel getters then read. */
#define REQ_READ_CH(name) \
    JNIEXPORT jint JNICALL JDEVCTX(name)(ARGS, jint iChannelID, jlong ctxPointer) { REQ(1); CHANNEL; DONE; }
/* After REQ: ch, the channel of iChannelID; a channel that the camera lacks gets IPC_EC_GENERAL. */
#define CHANNEL \
    struct chan *ch = chan_of(d, iChannelID); \
    if (!err && !ch) err = EC_GENERAL; \
    if (!err) d->lastch = iChannelID

REQ_READ_CH(reqPTZCapabilityNative)
REQ_READ_CH(reqPTZStatusNative)
REQ_READ_CH(reqMotorCapabilityNative)
REQ_READ_CH(reqMotorStatusNative)
REQ_READ_CH(reqPresetListNative)
REQ_READ_CH(reqLoadTourInfosNative)
REQ_READ_CH(reqSoftwareVersionNative)
REQ_READ_CH(reqGetRecordPlanNative)
REQ_READ_CH(reqGetOSDCapabilityNative)
REQ_READ_CH(reqGetVideoOSDInfoNative)
REQ_READ(reqGetTourInfoNative)
REQ_READ(reqGetScanTourNative)
REQ_READ(reqGetMultiPointPlanNative)
REQ_READ(reqSDInfosNative)
REQ_READ(reqHDInfosNative)
REQ_READ(reqStorageAssistantInfoNative)
REQ_READ(reqGetPlanAdvanceNative)
REQ_READ(reqGetTimingRebootNative)
REQ_READ(reqGetVideoPortNative)
REQ_READ(reqGetVideoInfoNative)
REQ_READ(reqUpdateTimeNative)
REQ_READ(reqImageSwitchConfigNative)
REQ_READ(reqGetIPCGB28181ConfigNative)
REQ_READ(reqGetGAT1400StatusNative)
REQ_READ(reqGetGAT1400InfoNative)
REQ_READ(reqGetWifiConnectInfoNative)

/* ---------------------------------------------------------------- PTZ and presets */

JNIEXPORT jint JNICALL JDEVCTX(reqMotorSetConfigNative)(ARGS, jint x, jint y, jint sustain, jint iChannelID,
        jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    if (!err) {
        ch->xspeed = x;
        ch->yspeed = y;
        ch->sustain = sustain;
    }
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqMotorMoveToNative)(ARGS, jint x, jint y, jint iChannelID, jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    if (!err) {
        ch->pan = x;
        ch->tilt = y;
    }
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqMotorMoveByNative)(ARGS, jint x, jint y, jint iChannelID, jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    if (!err) {
        ch->pan += x;
        ch->tilt += y;
    }
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqMotorMoveStepNative)(ARGS, jint dir, jint iChannelID, jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    if (!err && (dir < 0 || dir > 3)) err = EC_NOT_SUPPORTED;
    if (!err) {
        if (dir < 2) ch->tilt += dir == 0 ? ch->yspeed : -ch->yspeed;
        else ch->pan += dir == 3 ? ch->xspeed : -ch->xspeed;
    }
    DONE;
}

REQ_READ_CH(reqMotorMoveStopNative)

JNIEXPORT jint JNICALL JDEVCTX(reqMotorMoveZoomNative)(ARGS, jint in, jint iChannelID, jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    if (!err) ch->zoom = in ? ch->zoom + 1 : ch->zoom > 2 ? ch->zoom - 1 : 1;
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqMotorMoveZoomToNative)(ARGS, jfloat m, jint iChannelID, jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    if (!err) ch->zoom = m;
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqManualCalibrateNative)(ARGS, jint iChannelID, jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    if (!err) ch->pan = ch->tilt = 0;
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqSetLensMaskNative)(ARGS, jint on, jint iChannelID, jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    if (!err) ch->lensmask = on != 0;
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqGetLensMaskNative)(ARGS, jint iChannelID, jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    return answer(env, listener, id, err, err ? NULL : new_integer(env, ch->lensmask));
}

static struct preset *preset_of(struct chan *ch, int pid) {
    for (int i = 0; ch && i < ch->npresets; i++)
        if (ch->presets[i].id == pid) return &ch->presets[i];
    return NULL;
}

JNIEXPORT jint JNICALL JDEVCTX(reqPresetAddNative)(ARGS, jstring name, jint iChannelID, jlong ctxPointer) {
    if (!name) return EC_GENERAL;
    REQ(1);
    CHANNEL;
    if (!err && ch->npresets == MAXPRESET) err = EC_GENERAL;
    if (!err) {
        int pid = 1;
        while (preset_of(ch, pid)) pid++;
        struct preset *p = &ch->presets[ch->npresets++];
        p->id = pid;
        cstr(env, name, p->name, sizeof p->name);
        p->pan = ch->pan;
        p->tilt = ch->tilt;
        p->zoom = ch->zoom;
    }
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqPresetModifyNative)(ARGS, jint pid, jstring name, jboolean modptz, jint iChannelID,
        jlong ctxPointer) {
    if (!name) return EC_GENERAL;
    REQ(1);
    CHANNEL;
    struct preset *p = err ? NULL : preset_of(ch, pid);
    if (!err && !p) err = EC_GENERAL;
    if (!err) {
        cstr(env, name, p->name, sizeof p->name);
        if (modptz) {
            p->pan = ch->pan;
            p->tilt = ch->tilt;
            p->zoom = ch->zoom;
        }
    }
    DONE;
}

static void preset_drop(struct chan *ch, int pid) {
    struct preset *p = preset_of(ch, pid);
    if (!p) return;
    int at = (int) (p - ch->presets);
    memmove(p, p + 1, (ch->npresets - at - 1) * sizeof *p);
    ch->npresets--;
}

JNIEXPORT jint JNICALL JDEVCTX(reqPresetRemoveNative)(ARGS, jobject ids, jint iChannelID, jlong ctxPointer) {
    if (!ids) return EC_GENERAL;
    REQ(1);
    CHANNEL;
    int v[MAXPRESET * 2], n = list_ints(env, ids, v, MAXPRESET * 2);
    for (int i = 0; !err && i < n; i++)
        preset_drop(ch, v[i]);
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqPresetClearNative)(ARGS, jint iChannelID, jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    if (!err) ch->npresets = 0;
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqPresetGotoNative)(ARGS, jint pid, jint iChannelID, jlong ctxPointer) {
    REQ(1);
    CHANNEL;
    struct preset *p = err ? NULL : preset_of(ch, pid);
    if (!err && !p) err = EC_GENERAL;
    if (!err) {
        ch->pan = p->pan;
        ch->tilt = p->tilt;
        ch->zoom = p->zoom;
    }
    DONE;
}

/* ---------------------------------------------------------------- tours */

JNIEXPORT jint JNICALL JDEVCTX(reqSetTourInfoNative)(ARGS, jint on, jint type, jlong ctxPointer) {
    REQ(1);
    if (!err) {
        c->s.tour.v[0].i = on;
        c->s.tour.v[1].i = type;
    }
    DONE;
}

/* Keeps the whole bean that it was given. */
#define REQ_SET_BEAN(name, desc, field) \
    JNIEXPORT jint JNICALL JDEVCTX(name)(ARGS, jobject value, jlong ctxPointer) { \
        if (!value) return EC_GENERAL; \
        REQ(1); \
        if (!err) bean_get(env, value, &desc, &c->s.field); \
        DONE; \
    }
REQ_SET_BEAN(reqSetScanTourNative, B_SCANTOUR, scan)
REQ_SET_BEAN(reqSetIPCGB28181ConfigNative, B_GB, gb)
REQ_SET_BEAN(reqSetGAT1400InfoNative, B_GAT, gat)

JNIEXPORT jint JNICALL JDEVCTX(reqSetMultiPointPlanNative)(ARGS, jobject list, jlong ctxPointer) {
    if (!list) return EC_GENERAL;
    REQ(1);
    if (!err) c->s.nmpp = list_beans(env, list, &B_PTZPLAN, c->s.mpp, MAXPLAN);
    DONE;
}

/* ---------------------------------------------------------------- storage, plans, maintenance */

JNIEXPORT jint JNICALL JDEVCTX(reqSetStorageLoopStatusNative)(ARGS, jint loop, jlong ctxPointer) {
    REQ(1);
    if (!err) c->s.loop = loop != 0;
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqFormatSDNative)(ARGS, jstring disk, jlong ctxPointer) {
    if (!disk) return EC_GENERAL;
    REQ(1);
    char name[64];
    cstr(env, disk, name, sizeof name);
    if (!err && strcmp(name, disk_name(c))) err = EC_GENERAL;
    for (int i = 0; !err && i < g_nmedia; i++)
        if (&g_cams[g_media[i].cam] == c) g_media[i].gone = 1;
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqSetRecordPlanNative)(ARGS, jint on, jobject list, jint iChannelID, jlong ctxPointer) {
    if (!list) return EC_GENERAL;
    REQ(1);
    CHANNEL;
    if (!err) {
        c->s.planon = on;
        c->s.nplan = list_beans(env, list, &B_PLAN, c->s.plan, MAXPLAN);
    }
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqSetPlanAdvanceNative)(ARGS, jint pre, jint delay, jlong ctxPointer) {
    REQ(1);
    if (!err) {
        c->s.advance.v[0].i = pre;
        c->s.advance.v[1].i = delay;
    }
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqRebootNative)(ARGS, jlong ctxPointer) {
    REQ(1);
    if (!err) c->epoch++;
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqResetNative)(ARGS, jlong ctxPointer) {
    REQ(1);
    if (!err) {
        cam_factory(c);
        c->epoch++;
    }
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqSetTimingRebootNative)(ARGS, jint on, jint days, jstring time, jlong ctxPointer) {
    if (!time) return EC_GENERAL;
    REQ(1);
    if (!err) {
        c->s.reboot.v[0].i = on;
        c->s.reboot.v[1].i = days;
        cstr(env, time, c->s.reboot.v[2].s, SLEN);
    }
    DONE;
}

/* ---------------------------------------------------------------- name, video, image, audio */

JNIEXPORT jint JNICALL JDEVCTX(reqModifyAliasNative)(ARGS, jstring alias, jlong ctxPointer) {
    if (!alias) return EC_GENERAL;
    REQ(1);
    if (!err) {
        cstr(env, alias, c->s.alias, sizeof c->s.alias);
        d->alias[0] = 0;
    }
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqSetChannelNameNative)(ARGS, jint iChannelID, jstring name, jlong ctxPointer) {
    if (!name) return EC_GENERAL;
    REQ(1);
    CHANNEL;
    if (!err) cstr(env, name, ch->name, sizeof ch->name);
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqSetVideoInfoNative)(ARGS, jobject main, jobject sub, jint iChannelID,
        jlong ctxPointer) {
    if (!main || !sub) return EC_GENERAL;
    REQ(1);
    CHANNEL;
    struct bean v[2];
    bean_get(env, main, &B_VIDEO, &v[0]);
    bean_get(env, sub, &B_VIDEO, &v[1]);
    if (!err && !(video_allowed(0, &v[0]) && video_allowed(1, &v[1]))) err = EC_NOT_SUPPORTED;
    if (!err) memcpy(ch->video, v, sizeof v);
    DONE;
}

/* Sets one int that the camera keeps. */
#define REQ_SET(name, field) \
    JNIEXPORT jint JNICALL JDEVCTX(name)(ARGS, jint value, jlong ctxPointer) { \
        REQ(1); \
        if (!err) c->s.field = value; \
        DONE; \
    }
REQ_SET(reqSetImageFlipTypeNative, image.v[2].i)
REQ_SET(reqSetWhiteLampLevelNative, image.v[6].i)
REQ_SET(reqSetMicrophoneVolumeNative, mic)
REQ_SET(reqSetSpeakerVolumeNative, spk)

JNIEXPORT jint JNICALL JDEVCTX(reqSetWideDynamicNative)(ARGS, jint on, jint level, jlong ctxPointer) {
    REQ(1);
    if (!err) {
        c->s.wdon = on;
        c->s.wdlevel = level;
    }
    DONE;
}

/* DevSetSwitchType: 0 LED, 1 target tracking, 2 storage loop. */
JNIEXPORT jint JNICALL JDEVCTX(reqSwitchSettingNative)(ARGS, jint type, jint on, jlong ctxPointer) {
    REQ(1);
    if (!err && (type < 0 || type > 2)) err = EC_NOT_SUPPORTED;
    if (!err) *(type == 0 ? &c->s.led : type == 1 ? &c->s.trace : &c->s.loop) = on != 0;
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqSetPasswordNative)(ARGS, jstring user, jstring pwd, jlong ctxPointer) {
    if (!user || !pwd) return EC_GENERAL;
    REQ(1);
    char name[32];
    cstr(env, user, name, sizeof name);
    if (!err && strcmp(name, "admin")) err = EC_GENERAL;
    if (!err) cstr(env, pwd, c->s.pwd, sizeof c->s.pwd);
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqModifyWanNative)(ARGS, jstring ip, jstring mask, jstring gw, jlong ctxPointer) {
    if (!ip || !mask || !gw) return EC_GENERAL;
    REQ(1);
    if (!err) {
        cstr(env, ip, c->s.addr, sizeof c->s.addr);
        cstr(env, mask, c->s.mask, sizeof c->s.mask);
        cstr(env, gw, c->s.gw, sizeof c->s.gw);
    }
    DONE;
}

JNIEXPORT jint JNICALL JDEVCTX(reqManualAlarmNative)(ARGS, jboolean on, jlong ctxPointer) {
    REQ(1);
    if (!err) c->s.alarm = on;
    DONE;
}

/* ---------------------------------------------------------------- OSD and platforms */

static void label_get(JNIEnv *env, jobject o, struct bean *b) {
    if (o) bean_get(env, o, &B_OSDLABEL, b);
    else memset(b, 0, sizeof *b);
    BNULL(*b) = !o;
    (*env)->DeleteLocalRef(env, o);
}

JNIEXPORT jint JNICALL JDEVCTX(reqSetVideoOSDInfoNative)(ARGS, jint iChannelID, jobject info, jlong ctxPointer) {
    if (!info) return EC_GENERAL;
    REQ(1);
    CHANNEL;
    if (!err) {
        bean_get(env, info, &B_OSD, &ch->osd);
        label_get(env, (*env)->GetObjectField(env, info, J.osdDate), &ch->osddate);
        label_get(env, (*env)->GetObjectField(env, info, J.osdWeek), &ch->osdweek);
        jobject labels = (*env)->GetObjectField(env, info, J.osdLabels);
        int n = list_beans(env, labels, &B_OSDLABEL, ch->osdlabel, MAXLABEL);
        ch->nlabels = n < 0 ? 0 : n;
    }
    DONE;
}

/* DevConfigRecoveryMode: 0 video, 1 image, 2 OSD, 3 ROI (nothing is kept for it). */
JNIEXPORT jint JNICALL JDEVCTX(reqConfigRecoveryNative)(ARGS, jint module, jlong ctxPointer) {
    REQ(1);
    if (!err && (module < 0 || module > 3)) err = EC_NOT_SUPPORTED;
    if (!err && module < 3) cam_recover(c, module);
    DONE;
}
