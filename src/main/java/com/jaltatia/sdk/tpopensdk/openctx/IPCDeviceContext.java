/*
 * Gives Java code a way to control camera devices by passing each call on to a JNI native method
 * along with a native context handle. The constructor stores that handle once. Every public method
 * reads it and appends it as the last argument of its private native counterpart, so all calls on
 * one instance share the same native context. Device calls take an IPCDevice and, in most cases,
 * an IPCReqListener that goes to native code unchanged, and the int or long results come straight
 * back from native code. The Java layer does no validation, type conversion or synchronization,
 * and it keeps no state besides the handle.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines;

import java.util.ArrayList;

/**
 * Nothing in this class loads a native library, so the library that implements these methods must
 * already be loaded when the first native method runs; otherwise the JVM throws
 * UnsatisfiedLinkError. The class defines no close or cleanup method, so it never releases the
 * native context behind the handle.
 */
public class IPCDeviceContext {
    /**
     * The constructor is the only code that writes this field, and every forwarding method reads
     * it. No method here changes or clears it, so an instance stays bound to the context it was
     * built with for its whole life.
     */
    private long mNativeDevCtxPointer;

    /**
     * Any long is accepted, including 0, with no check. The value is only ever handed back to
     * native code, so it must be whatever the native side expects as its context handle.
     */
    public IPCDeviceContext(long pointer) {
        this.mNativeDevCtxPointer = pointer;
    }

    /**
     * One of two methods that need no IPCDevice. The ip and port go to native code in that order,
     * followed by the handle, and the long result is returned unchanged without being stored on
     * this instance.
     */
    public long initDev(String ip, int port) {
        return this.initDevNative(ip, port, this.mNativeDevCtxPointer);
    }

    /**
     * Returns a long just as initDev does, but the native side gets a single IPCDevInfo bean
     * instead of a separate address and port. The bean is passed as a reference and is not copied
     * here.
     */
    public long initDevWithInfo(IPCDeviceDefines.IPCDevInfo devInfo) {
        return this.initDevWithInfoNative(devInfo, this.mNativeDevCtxPointer);
    }

    /**
     * This is the only void method, so the caller gets no return value from it. Like
     * reqDownloadCancel, it takes a device but no listener.
     */
    public void destroyDev(IPCDevice device) {
        this.destroyDevNative(device, this.mNativeDevCtxPointer);
    }

    /**
     * The native argument order differs from the usual pattern: the password comes before the
     * listener, while almost every other request passes the listener straight after the device.
     * The Java and native parameter lists must stay in this order.
     */
    public int reqLogin(IPCDevice device, String pwd, IPCReqListener listener) {
        return this.reqLoginNative(device, pwd, listener, this.mNativeDevCtxPointer);
    }

    /**
     * Forwards only the device and listener, plus the handle. The int result is returned
     * unchanged.
     */
    public int reqConnectDev(IPCDevice device, IPCReqListener listener) {
        return this.reqConnectDevNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqLoadSetting(IPCDevice device, IPCReqListener listener) {
        return this.reqLoadSettingNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * The alias string goes after the listener, and this layer does not check it for null or
     * empty.
     */
    public int reqModifyAlias(IPCDevice device, IPCReqListener listener, String strAlias) {
        return this.reqModifyAliasNative(device, listener, strAlias, this.mNativeDevCtxPointer);
    }

    /**
     * Like the other per-channel requests, iChannelID is forwarded as the last argument before the
     * handle, with no range check.
     */
    public int reqPTZCapability(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqPTZCapabilityNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqPTZStatus(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqPTZStatusNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqMotorCapability(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqMotorCapabilityNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqMotorStatus(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqMotorStatusNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * Forwards four ints in a fixed order: X speed, Y speed, pan sustain, channel. All of them are
     * int, so swapping two in either this call or the native signature still compiles and silently
     * sends the wrong values. For example, speeds (3, 5) sent as (5, 3) would raise no error here.
     */
    public int reqMotorSetConfig(IPCDevice device, IPCReqListener listener, int iXSpeed, int iYSpeed, int iPanSustain, int iChannelID) {
        return this.reqMotorSetConfigNative(device, listener, iXSpeed, iYSpeed, iPanSustain, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * Has the same shape as reqMotorMoveBy: two coordinate ints, then the channel. The two methods
     * differ only in which native method they call.
     */
    public int reqMotorMoveTo(IPCDevice device, IPCReqListener listener, int iXCoord, int iYCoord, int iChannelID) {
        return this.reqMotorMoveToNative(device, listener, iXCoord, iYCoord, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqMotorMoveBy(IPCDevice device, IPCReqListener listener, int iXCoord, int iYCoord, int iChannelID) {
        return this.reqMotorMoveByNative(device, listener, iXCoord, iYCoord, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * iDirection is forwarded as a raw int, and its range is neither checked nor mapped here.
     */
    public int reqMotorMoveStep(IPCDevice device, IPCReqListener listener, int iDirection, int iChannelID) {
        return this.reqMotorMoveStepNative(device, listener, iDirection, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqMotorMoveStop(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqMotorMoveStopNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * bZoomIn is declared int, not boolean, so any int value is passed through as given.
     */
    public int reqMotorMoveZoom(IPCDevice device, IPCReqListener listener, int bZoomIn, int iChannelID) {
        return this.reqMotorMoveZoomNative(device, listener, bZoomIn, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * fMultiple is the only float parameter in the class. It reaches native code as a jfloat, with
     * no rounding or bounds check here.
     */
    public int reqMotorMoveZoomTo(IPCDevice device, IPCReqListener listener, float fMultiple, int iChannelID) {
        return this.reqMotorMoveZoomToNative(device, listener, fMultiple, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * As in the other enable flags of this class, bEnable is an int rather than a boolean and is
     * passed through unchanged.
     */
    public int reqSetLensMask(IPCDevice device, IPCReqListener listener, int bEnable, int iChannelID) {
        return this.reqSetLensMaskNative(device, listener, bEnable, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqGetLensMask(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqGetLensMaskNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqManualCalibrate(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqManualCalibrateNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqPresetList(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqPresetListNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * The preset name comes before the channel, which is the reverse of reqSetChannelName, where
     * the channel comes before the name.
     */
    public int reqPresetAdd(IPCDevice device, IPCReqListener listener, String strName, int iChannelID) {
        return this.reqPresetAddNative(device, listener, strName, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * Parameter order is id, name, bModPTZ flag, then channel. bModPTZ is a real boolean, unlike
     * the int-typed enable flags elsewhere.
     */
    public int reqPresetModify(IPCDevice device, IPCReqListener listener, int iID, String strName, boolean bModPTZ, int iChannelID) {
        return this.reqPresetModifyNative(device, listener, iID, strName, bModPTZ, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * The list reference is handed to native code as-is. This class neither copies it nor checks
     * it for null or null elements.
     */
    public int reqPresetRemove(IPCDevice device, IPCReqListener listener, ArrayList<Integer> iDs, int iChannelID) {
        return this.reqPresetRemoveNative(device, listener, iDs, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqPresetClear(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqPresetClearNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqPresetGoto(IPCDevice device, IPCReqListener listener, int iID, int iChannelID) {
        return this.reqPresetGotoNative(device, listener, iID, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * Takes a channel, but reqGetTourInfo and reqSetTourInfo below take none. The channel
     * parameters are not interchangeable across these tour calls.
     */
    public int reqLoadTourInfos(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqLoadTourInfosNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqGetTourInfo(IPCDevice device, IPCReqListener listener) {
        return this.reqGetTourInfoNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * bEnable and iTourType are both ints and go in that order. Transposing them would still
     * compile.
     */
    public int reqSetTourInfo(IPCDevice device, IPCReqListener listener, int bEnable, int iTourType) {
        return this.reqSetTourInfoNative(device, listener, bEnable, iTourType, this.mNativeDevCtxPointer);
    }

    public int reqGetScanTour(IPCDevice device, IPCReqListener listener) {
        return this.reqGetScanTourNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * The scan-tour bean is passed by reference, and this layer does not copy or validate it.
     */
    public int reqSetScanTour(IPCDevice device, IPCReqListener listener, IPCDeviceDefines.IPCScanTour plan) {
        return this.reqSetScanTourNative(device, listener, plan, this.mNativeDevCtxPointer);
    }

    public int reqGetMultiPointPlan(IPCDevice device, IPCReqListener listener) {
        return this.reqGetMultiPointPlanNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * The plan list reaches native code as a single object reference. Generic types are erased, so
     * the native side sees a plain ArrayList.
     */
    public int reqSetMultiPointPlan(IPCDevice device, IPCReqListener listener, ArrayList<IPCDeviceDefines.IPCPTZPlan> planList) {
        return this.reqSetMultiPointPlanNative(device, listener, planList, this.mNativeDevCtxPointer);
    }

    public int reqGetWifiConnectInfo(IPCDevice device, IPCReqListener listener) {
        return this.reqGetWifiConnectInfoNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqCondenseVideoInterval(IPCDevice device, IPCReqListener listener) {
        return this.reqCondenseVideoIntervalNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqSDInfos(IPCDevice device, IPCReqListener listener) {
        return this.reqSDInfosNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqHDInfos(IPCDevice device, IPCReqListener listener) {
        return this.reqHDInfosNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqStorageAssistantInfo(IPCDevice device, IPCReqListener listener) {
        return this.reqStorageAssistantInfoNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * bLoop is an int flag, forwarded unchanged.
     */
    public int reqSetStorageLoopStatus(IPCDevice device, IPCReqListener listener, int bLoop) {
        return this.reqSetStorageLoopStatusNative(device, listener, bLoop, this.mNativeDevCtxPointer);
    }

    /**
     * The disk name string is passed straight through. Nothing here checks that it names an
     * existing disk.
     */
    public int reqFormatSD(IPCDevice device, IPCReqListener listener, String strDiskName) {
        return this.reqFormatSDNative(device, listener, strDiskName, this.mNativeDevCtxPointer);
    }

    /**
     * The device parameter is named dev here, but it is forwarded exactly as in the other methods.
     */
    public int reqSoftwareVersion(IPCDevice dev, IPCReqListener listener, int iChannelID) {
        return this.reqSoftwareVersionNative(dev, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqGetRecordPlan(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqGetRecordPlanNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * Order is enable flag, plan list, channel. The list is forwarded by reference, not copied.
     */
    public int reqSetRecordPlan(IPCDevice device, IPCReqListener listener, int bEnable, ArrayList<IPCDeviceDefines.IPCPlan> planList, int iChannelID) {
        return this.reqSetRecordPlanNative(device, listener, bEnable, planList, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqGetPlanAdvance(IPCDevice device, IPCReqListener listener) {
        return this.reqGetPlanAdvanceNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * The pre-record and delay-record ints go in that order. Both are int, so a transposition
     * would not be caught at compile time.
     */
    public int reqSetPlanAdvance(IPCDevice device, IPCReqListener listener, int iPreRecord, int iDelayRecord) {
        return this.reqSetPlanAdvanceNative(device, listener, iPreRecord, iDelayRecord, this.mNativeDevCtxPointer);
    }

    public int reqReset(IPCDevice device, IPCReqListener listener) {
        return this.reqResetNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqReboot(IPCDevice device, IPCReqListener listener) {
        return this.reqRebootNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqGetTimingReboot(IPCDevice device, IPCReqListener listener) {
        return this.reqGetTimingRebootNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * Forwards the enable flag, cycle-day count and time string in that order. The format of
     * strTime is not checked in Java.
     */
    public int reqSetTimingReboot(IPCDevice device, IPCReqListener listener, int bEnable, int iCycleDay, String strTime) {
        return this.reqSetTimingRebootNative(device, listener, bEnable, iCycleDay, strTime, this.mNativeDevCtxPointer);
    }

    /**
     * The password String is passed on and not kept in any field of this class.
     */
    public int reqSetAPPassword(IPCDevice device, IPCReqListener listener, String pwd) {
        return this.reqSetAPPasswordNative(device, listener, pwd, this.mNativeDevCtxPointer);
    }

    public int reqGetVideoPort(IPCDevice device, IPCReqListener listener) {
        return this.reqGetVideoPortNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqGetVideoInfo(IPCDevice device, IPCReqListener listener) {
        return this.reqGetVideoInfoNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * Both stream beans have the same type, so the main and sub stream can be swapped without any
     * compile error. The main stream must come first, then the sub stream, then the channel.
     */
    public int reqSetVideoInfo(IPCDevice device, IPCReqListener listener, IPCDeviceDefines.IPCVideoInfo mainStreamInfo, IPCDeviceDefines.IPCVideoInfo subStreamInfo, int iChannel) {
        return this.reqSetVideoInfoNative(device, listener, mainStreamInfo, subStreamInfo, iChannel, this.mNativeDevCtxPointer);
    }

    public int reqUpdateTime(IPCDevice device, IPCReqListener listener) {
        return this.reqUpdateTimeNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqImageSwitchConfig(IPCDevice device, IPCReqListener listener) {
        return this.reqImageSwitchConfigNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * iFlipType is forwarded as a raw int, with no mapping to named values here.
     */
    public int reqSetImageFlipType(IPCDevice device, IPCReqListener listener, int iFlipType) {
        return this.reqSetImageFlipTypeNative(device, listener, iFlipType, this.mNativeDevCtxPointer);
    }

    public int reqSetWhiteLampLevel(IPCDevice device, IPCReqListener listener, int iLevel) {
        return this.reqSetWhiteLampLevelNative(device, listener, iLevel, this.mNativeDevCtxPointer);
    }

    /**
     * The on/off int comes before the level int, and both are forwarded unchanged.
     */
    public int reqSetWideDynamic(IPCDevice device, IPCReqListener listener, int bOn, int iWDLevel) {
        return this.reqSetWideDynamicNative(device, listener, bOn, iWDLevel, this.mNativeDevCtxPointer);
    }

    /**
     * The volume int has no range check or clamping in this layer. The same holds for
     * reqSetSpeakerVolume.
     */
    public int reqSetMicrophoneVolume(IPCDevice device, IPCReqListener listener, int iVolume) {
        return this.reqSetMicrophoneVolumeNative(device, listener, iVolume, this.mNativeDevCtxPointer);
    }

    public int reqSetSpeakerVolume(IPCDevice device, IPCReqListener listener, int iVolume) {
        return this.reqSetSpeakerVolumeNative(device, listener, iVolume, this.mNativeDevCtxPointer);
    }

    public int reqExitWiFiDirectMode(IPCDevice device, IPCReqListener listener) {
        return this.reqExitWiFiDirectModeNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * Here the channel comes before the name, the reverse of reqPresetAdd.
     */
    public int reqSetChannelName(IPCDevice device, IPCReqListener listener, int iChannelID, String strName) {
        return this.reqSetChannelNameNative(device, listener, iChannelID, strName, this.mNativeDevCtxPointer);
    }

    /**
     * iType selects the setting and bEnable carries its int flag, forwarded in that order.
     */
    public int reqSwitchSetting(IPCDevice device, IPCReqListener listener,  int iType, int bEnable) {
        return this.reqSwitchSettingNative(device, listener, iType, bEnable, this.mNativeDevCtxPointer);
    }

    /**
     * The user name and password are two String parameters in a fixed order. Swapping them
     * compiles silently.
     */
    public int reqSetPassword(IPCDevice device, IPCReqListener listener, String strUser, String strPwd) {
        return this.reqSetPasswordNative(device, listener, strUser, strPwd, this.mNativeDevCtxPointer);
    }

    public int reqDevScanWifi(IPCDevice device, IPCReqListener listener) {
        return this.reqDevScanWifiNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * The onboarding Wi-Fi bean is passed by reference, not copied.
     */
    public int reqSendWifiToDev(IPCDevice device, IPCReqListener listener, IPCDeviceDefines.IPCOnboardWifiInfo info) {
        return this.reqSendWifiToDevNative(device, listener, info, this.mNativeDevCtxPointer);
    }

    /**
     * iTimeOut goes to native code as given, and any limit on it is applied there, not here.
     */
    public int reqGetDevConnectStatus(IPCDevice device, IPCReqListener listener, int iTimeOut) {
        return this.reqGetDevConnectStatusNative(device, listener, iTimeOut, this.mNativeDevCtxPointer);
    }

    public int reqGetClientID(IPCDevice device, IPCReqListener listener) {
        return this.reqGetClientIDNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * iClientID comes first and the date is a long. The channel follows the date here, unlike most
     * requests, where the channel is the first parameter after the listener-specific ones.
     */
    public int reqSearchVideo(IPCDevice device, IPCReqListener listener, int iClientID, long date, int iChannel) {
        return this.reqSearchVideoNative(device, listener, iClientID, date, iChannel, this.mNativeDevCtxPointer);
    }

    /**
     * Same as reqSearchVideo but with no channel argument. The native call receives only the
     * client id and date.
     */
    public int reqSearchVideoAll(IPCDevice device, IPCReqListener listener, int iClientID, long date) {
        return this.reqSearchVideoAllNative(device, listener, iClientID, date, this.mNativeDevCtxPointer);
    }

    /**
     * Forwards two long times and then three lists of the same type in a fixed order: type,
     * fileType, channel. Because the lists share one type, passing them in the wrong order
     * compiles and sends the wrong filters.
     */
    public int reqSearchMedia(IPCDevice device, IPCReqListener listener, int iClientID, long startTime, long endTime, ArrayList<Integer> type, ArrayList<Integer> fileType, ArrayList<Integer> channel) {
        return this.reqSearchMediaNative(device, listener, iClientID, startTime, endTime, type, fileType, channel, this.mNativeDevCtxPointer);
    }

    /**
     * The media bean, destination path and channel go in that order. This layer does not check the
     * destination path.
     */
    public int reqDownloadMedia(IPCDevice device, IPCReqListener listener, int iClientID, IPCDeviceDefines.IPCSearchMedia media, String destPath, int iChannelID) {
        return this.reqDownloadMediaNative(device, listener, iClientID, media, destPath, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * Takes no listener, so the returned int is the only result the caller receives from this
     * call.
     */
    public int reqDownloadCancel(IPCDevice device, int iDownloadReqID) {
        return this.reqDownloadCancelNative(device, iDownloadReqID, this.mNativeDevCtxPointer);
    }

    public int reqConfigRecovery(IPCDevice device, IPCReqListener listener, int iModule) {
        return this.reqConfigRecoveryNative(device, listener, iModule, this.mNativeDevCtxPointer);
    }

    /**
     * bStart is a real boolean. It and bModPTZ are the only boolean parameters in the class.
     */
    public int reqManualAlarm(IPCDevice device, IPCReqListener listener, boolean bStart) {
        return this.reqManualAlarmNative(device, listener, bStart, this.mNativeDevCtxPointer);
    }

    public int reqGetOSDCapability(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqGetOSDCapabilityNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    public int reqGetVideoOSDInfo(IPCDevice device, IPCReqListener listener, int iChannelID) {
        return this.reqGetVideoOSDInfoNative(device, listener, iChannelID, this.mNativeDevCtxPointer);
    }

    /**
     * The channel comes before the OSD bean, unlike most setters, which place the channel last.
     */
    public int reqSetVideoOSDInfo(IPCDevice device, IPCReqListener listener, int iChannelID, IPCDeviceDefines.IPCVideoOSDInfo osdInfo) {
        return this.reqSetVideoOSDInfoNative(device, listener, iChannelID, osdInfo, this.mNativeDevCtxPointer);
    }

    public int reqGetIPCGB28181Config(IPCDevice device, IPCReqListener listener) {
        return this.reqGetIPCGB28181ConfigNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqSetIPCGB28181Config(IPCDevice device, IPCReqListener listener, IPCDeviceDefines.IPCGB28181Config config) {
        return this.reqSetIPCGB28181ConfigNative(device, listener, config, this.mNativeDevCtxPointer);
    }

    /**
     * This is the only public method whose native target is not simply its own name plus "Native":
     * it calls reqModifyWanNative. The ip, mask and gateway are three Strings in a fixed order.
     */
    public int reqModifyWanStatus(IPCDevice device, IPCReqListener listener, String ip, String mask, String gateway) {
        return this.reqModifyWanNative(device, listener, ip, mask, gateway, this.mNativeDevCtxPointer);
    }

    public int reqGetGAT1400Status(IPCDevice device, IPCReqListener listener) {
        return this.reqGetGAT1400StatusNative(device, listener, this.mNativeDevCtxPointer);
    }

    public int reqGetGAT1400Info(IPCDevice device, IPCReqListener listener) {
        return this.reqGetGAT1400InfoNative(device, listener, this.mNativeDevCtxPointer);
    }

    /**
     * The GA/T 1400 info bean is forwarded by reference, not copied.
     */
    public int reqSetGAT1400Info(IPCDevice device, IPCReqListener listener,IPCDeviceDefines.IPCGAT1400Info info) {
        return this.reqSetGAT1400InfoNative(device, listener, info, this.mNativeDevCtxPointer);
    }

    /**
     * JNI binds each native method by class, method name and signature, so renaming the class, its
     * package or any of these methods, or changing a parameter list, requires matching changes on
     * the native side. The order in which they are declared has no effect on that binding.
     */
    private native long initDevNative(String ip, int port, long ctxPointer);

    private native long initDevWithInfoNative(IPCDeviceDefines.IPCDevInfo devInfo, long ctxPointer);

    /**
     * The only native method that returns void. It takes the device and handle but no listener.
     */
    private native void destroyDevNative(IPCDevice device, long ctxPointer);

    private native int reqLoginNative(IPCDevice device, String pwd, IPCReqListener listener, long ctxPointer);

    private native int reqConnectDevNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqLoadSettingNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqModifyAliasNative(IPCDevice device, IPCReqListener listener, String strAlias, long ctxPointer);

    private native int reqPTZCapabilityNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqPTZStatusNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    /**
     * The OSD and GB28181 natives are declared among the PTZ ones rather than next to their public
     * wrappers, and this ordering does not affect binding.
     */
    private native int reqGetOSDCapabilityNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqGetVideoOSDInfoNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqSetVideoOSDInfoNative(IPCDevice device, IPCReqListener listener, int iChannelID, IPCDeviceDefines.IPCVideoOSDInfo osdInfo, long ctxPointer);

    private native int reqGetIPCGB28181ConfigNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSetIPCGB28181ConfigNative(IPCDevice device, IPCReqListener listener, IPCDeviceDefines.IPCGB28181Config config, long ctxPointer);

    private native int reqMotorCapabilityNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqMotorStatusNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    /**
     * All four int settings and the channel reach native code as jint values in this exact order,
     * followed by the handle as a jlong.
     */
    private native int reqMotorSetConfigNative(IPCDevice device, IPCReqListener listener, int iXSpeed, int iYSpeed, int iPanSustain, int iChannelID, long ctxPointer);

    private native int reqMotorMoveToNative(IPCDevice device, IPCReqListener listener, int iXCoord, int iYCoord, int iChannelID, long ctxPointer);

    private native int reqMotorMoveByNative(IPCDevice device, IPCReqListener listener, int iXCoord, int iYCoord, int iChannelID, long ctxPointer);

    private native int reqMotorMoveStepNative(IPCDevice device, IPCReqListener listener, int iDirection, int iChannelID, long ctxPointer);

    private native int reqMotorMoveStopNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqMotorMoveZoomNative(IPCDevice device, IPCReqListener listener, int bZoomIn, int iChannelID, long ctxPointer);

    /**
     * The float multiple reaches native code as a jfloat.
     */
    private native int reqMotorMoveZoomToNative(IPCDevice device, IPCReqListener listener, float fMultiple, int iChannelID, long ctxPointer);

    private native int reqSetLensMaskNative(IPCDevice device, IPCReqListener listener, int bEnable, int iChannelID, long ctxPointer);

    private native int reqGetLensMaskNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqManualCalibrateNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqPresetListNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqPresetAddNative(IPCDevice device, IPCReqListener listener, String strName, int iChannelID, long ctxPointer);

    /**
     * The boolean bModPTZ reaches native code as a jboolean, while the int-typed flags elsewhere
     * arrive as jint.
     */
    private native int reqPresetModifyNative(IPCDevice device, IPCReqListener listener, int iID, String strName, boolean bModPTZ, int iChannelID, long ctxPointer);

    /**
     * The ArrayList<Integer> arrives as a plain object reference, so native code has to unbox each
     * element itself.
     */
    private native int reqPresetRemoveNative(IPCDevice device, IPCReqListener listener, ArrayList<Integer> iDs, int iChannelID, long ctxPointer);

    private native int reqPresetClearNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqPresetGotoNative(IPCDevice device, IPCReqListener listener, int iID, int iChannelID, long ctxPointer);

    private native int reqLoadTourInfosNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqGetTourInfoNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSetTourInfoNative(IPCDevice device, IPCReqListener listener, int bEnable, int iTourType, long ctxPointer);

    private native int reqGetScanTourNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSetScanTourNative(IPCDevice device, IPCReqListener listener, IPCDeviceDefines.IPCScanTour plan, long ctxPointer);

    private native int reqGetMultiPointPlanNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSetMultiPointPlanNative(IPCDevice device, IPCReqListener listener, ArrayList<IPCDeviceDefines.IPCPTZPlan> planList, long ctxPointer);

    private native int reqGetWifiConnectInfoNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqCondenseVideoIntervalNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSDInfosNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqHDInfosNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqStorageAssistantInfoNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSetStorageLoopStatusNative(IPCDevice device, IPCReqListener listener, int bLoop, long ctxPointer);

    private native int reqFormatSDNative(IPCDevice device, IPCReqListener listener, String strDiskName, long ctxPointer);

    private native int reqSoftwareVersionNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqGetRecordPlanNative(IPCDevice device, IPCReqListener listener, int iChannelID, long ctxPointer);

    private native int reqSetRecordPlanNative(IPCDevice device, IPCReqListener listener, int bEnable, ArrayList<IPCDeviceDefines.IPCPlan> planList, int iChannelID, long ctxPointer);

    private native int reqGetPlanAdvanceNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSetPlanAdvanceNative(IPCDevice device, IPCReqListener listener, int iPreRecord, int iDelayRecord, long ctxPointer);

    private native int reqResetNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqRebootNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqGetTimingRebootNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    /**
     * The time string arrives as a jstring after the two ints.
     */
    private native int reqSetTimingRebootNative(IPCDevice device, IPCReqListener listener, int bEnable, int iCycleDay, String strTime, long ctxPointer);

    private native int reqSetAPPasswordNative(IPCDevice device, IPCReqListener listener, String pwd, long ctxPointer);

    private native int reqGetVideoPortNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqGetVideoInfoNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    /**
     * Both stream beans arrive as separate object references, in main-then-sub order.
     */
    private native int reqSetVideoInfoNative(IPCDevice device, IPCReqListener listener, IPCDeviceDefines.IPCVideoInfo mainStreamInfo, IPCDeviceDefines.IPCVideoInfo subStreamInfo, int iChannel, long ctxPointer);

    private native int reqUpdateTimeNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqImageSwitchConfigNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSetImageFlipTypeNative(IPCDevice device, IPCReqListener listener, int iFlipType, long ctxPointer);

    private native int reqSetWhiteLampLevelNative(IPCDevice device, IPCReqListener listener, int iLevel, long ctxPointer);

    private native int reqSetWideDynamicNative(IPCDevice device, IPCReqListener listener, int bOn, int iWDLevel, long ctxPointer);

    private native int reqSetMicrophoneVolumeNative(IPCDevice device, IPCReqListener listener, int iVolume, long ctxPointer);

    private native int reqSetSpeakerVolumeNative(IPCDevice device, IPCReqListener listener, int iVolume, long ctxPointer);

    private native int reqExitWiFiDirectModeNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSetChannelNameNative(IPCDevice device, IPCReqListener listener, int iChannelID, String strName, long ctxPointer);

    private native int reqSwitchSettingNative(IPCDevice device, IPCReqListener listener, int iType, int bEnable, long ctxPointer);

    private native int reqSetPasswordNative(IPCDevice device, IPCReqListener listener, String strUser, String strPwd, long ctxPointer);

    private native int reqDevScanWifiNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSendWifiToDevNative(IPCDevice device, IPCReqListener listener, IPCDeviceDefines.IPCOnboardWifiInfo info, long ctxPointer);

    /**
     * The timeout arrives as a jint, exactly as the caller gave it.
     */
    private native int reqGetDevConnectStatusNative(IPCDevice device, IPCReqListener listener, int iTimeOut, long ctxPointer);

    private native int reqGetClientIDNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqSearchVideoNative(IPCDevice device, IPCReqListener listener, int iClientID, long date, int iChannel, long ctxPointer);

    private native int reqSearchVideoAllNative(IPCDevice device, IPCReqListener listener, int iClientID, long date, long ctxPointer);

    /**
     * The two long times arrive as jlong values and the three lists as separate object references,
     * in type, fileType, channel order.
     */
    private native int reqSearchMediaNative(IPCDevice device, IPCReqListener listener, int iClientID, long startTime, long endTime, ArrayList<Integer> type, ArrayList<Integer> fileType, ArrayList<Integer> channel, long ctxPointer);

    private native int reqDownloadMediaNative(IPCDevice device, IPCReqListener listener, int iClientID, IPCDeviceDefines.IPCSearchMedia media, String destPath, int iChannelID, long ctxPointer);

    /**
     * No listener parameter, which matches its public wrapper reqDownloadCancel.
     */
    private native int reqDownloadCancelNative(IPCDevice device, int iDownloadReqID, long ctxPointer);

    private native int reqConfigRecoveryNative(IPCDevice device, IPCReqListener listener, int iModule, long ctxPointer);

    private native int reqManualAlarmNative(IPCDevice device, IPCReqListener listener, boolean bStart, long ctxPointer);

    /**
     * This native name lacks "Status", so it is bound under reqModifyWanNative, not
     * reqModifyWanStatusNative.
     */
    private native int reqModifyWanNative(IPCDevice device, IPCReqListener listener, String ip, String mask, String gateway, long ctxPointer);

    private native int reqGetGAT1400StatusNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    private native int reqGetGAT1400InfoNative(IPCDevice device, IPCReqListener listener, long ctxPointer);

    /**
     * Like every other native method, it takes the context handle as its final jlong argument.
     */
    private native int reqSetGAT1400InfoNative(IPCDevice device, IPCReqListener listener, IPCDeviceDefines.IPCGAT1400Info info, long ctxPointer);
}
