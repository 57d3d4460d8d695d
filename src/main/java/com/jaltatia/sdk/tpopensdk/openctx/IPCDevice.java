/*
 * Wraps a device object that lives in native code, holding only a long handle to it on the Java
 * side. Each accessor and query method passes its arguments, plus that handle as the last
 * argument, to a matching private native method and returns the result unchanged, with no checking
 * or caching in Java. Getters return identity, network settings, channels, storage and
 * configuration records of the IPCDeviceDefines types, while the support-prefixed methods ask for
 * capability flags by list type and channel. Parcelling copies only the handle, so the original
 * instance and the rebuilt one address the same native object. No method here creates or frees
 * that native object.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.*;

import java.util.ArrayList;

/**
 * Implements Parcelable so the wrapper can travel in Android parcels. The payload is one long, the
 * native handle, and no device data is copied into the parcel.
 */
public class IPCDevice implements Parcelable {
    /**
     * Native handle that every call below forwards as its dev_p argument. It defaults to 0, but
     * both constructors overwrite it. It is public and mutable, so assigning a new value points
     * all later calls at a different native object. Java never checks it, and a value of 0 is
     * passed through like any other.
     */
    public long mNativeDevPointer = 0;

    /**
     * Returned as a long, which matches the native getIDNative signature. Each call crosses JNI
     * again rather than reading a cached value.
     */
    public long getID() {
        return getIDNative(mNativeDevPointer);
    }

    /**
     * The int code is produced entirely by native code and is not mapped to any constant in this
     * class.
     */
    public int getType() {
        return getTypeNative(mNativeDevPointer);
    }

    /**
     * isIPC and isNVR are two independent native queries. Nothing in Java makes them mutually
     * exclusive or makes their results agree.
     */
    public boolean isIPC() {
        return isIPCNative(mNativeDevPointer);
    }

    public boolean isNVR() {
        return isNVRNative(mNativeDevPointer);
    }

    /**
     * The text getters from here down to getGateway each return a fresh String from native code on
     * every call. Store the result if you need it repeatedly in a tight loop.
     */
    public String getAlias() {
        return getAliasNative(mNativeDevPointer);
    }

    public String getUserName() {
        return getUserNameNative(mNativeDevPointer);
    }

    /**
     * The password comes back as an ordinary Java String, the same way as the other text fields.
     */
    public String getPassword() {
        return getPasswordNative(mNativeDevPointer);
    }

    public String getModel() {
        return getModelNative(mNativeDevPointer);
    }

    public String getSoftwareVersion() {
        return getSoftwareVersionNative(mNativeDevPointer);
    }

    public String getHardwareVersion() {
        return getHardwareVersionNative(mNativeDevPointer);
    }

    public String getAddress() {
        return getAddressNative(mNativeDevPointer);
    }

    public String getNetmask() {
        return getNetmaskNative(mNativeDevPointer);
    }

    public String getGateway() {
        return getGatewayNative(mNativeDevPointer);
    }

    /**
     * Returns the port as a plain int, with no range check in Java.
     */
    public int getVideoPort() {
        return getVideoPortNative(mNativeDevPointer);
    }

    /**
     * The channel index goes first and the handle second, matching getChannelNative. Java does not
     * check iChannel against getMaxChannelNum or getActivedChannelNum, so any out-of-range
     * handling happens in native code.
     */
    public IPCDeviceChannel getChannel(int iChannel) {
        return getChannelNative(iChannel, mNativeDevPointer);
    }

    /**
     * Returns whatever ArrayList the native side builds. Whether it can be null or empty is
     * decided there.
     */
    public ArrayList<IPCDeviceChannel> getChannelList() {
        return getChannelListNative(mNativeDevPointer);
    }

    public int getMaxChannelNum() {
        return getMaxChannelNumNative(mNativeDevPointer);
    }

    /**
     * Counts activated channels, unlike getMaxChannelNum, which reports the maximum. Both come
     * straight from native code.
     */
    public int getActivedChannelNum() {
        return getActivedChannelNumNative(mNativeDevPointer);
    }

    /**
     * Returns an int, not a boolean, so callers should compare it with the codes the native layer
     * uses rather than treat non-zero as true. The listType argument is forwarded unchanged.
     */
    public int isSharedDev(int listType) {
        return isSharedDevNative(listType, mNativeDevPointer);
    }

    public int isSharingDev(int listType) {
        return isSharingDevNative(listType, mNativeDevPointer);
    }

    /**
     * Unlike its neighbours, this method takes a channel index rather than a list type.
     */
    public int isInSharePeriod(int iChannel) {
        return isInSharePeriodNative(iChannel, mNativeDevPointer);
    }

    /**
     * getState and isConnected both take a list type, so the same device can report different
     * values depending on the list it is queried through.
     */
    public int getState(int listType) {
        return getStateNative(listType, mNativeDevPointer);
    }

    public int isConnected(int listType) {
        return isConnectedNative(listType, mNativeDevPointer);
    }

    /**
     * Presets are fetched per channel, with the channel passed ahead of the handle.
     */
    public ArrayList<IPCPreset> getPresetList(int iChannel) {
        return getPresetListNative(iChannel, mNativeDevPointer);
    }

    /**
     * getSDList and getHDList share one native method, and only the boolean differs. Passing false
     * selects this SD list, while getHDList passes true, so both return IPCStorageInfo lists.
     */
    public ArrayList<IPCStorageInfo> getSDList() {
        return getSDListNative(false, mNativeDevPointer);
    }

    public ArrayList<IPCStorageInfo> getHDList() {
        return getSDListNative(true, mNativeDevPointer);
    }

    /**
     * Each of the object getters from here to getIPCGAT1400Info returns one record of an
     * IPCDeviceDefines type, built by native code from the handle alone. None of them takes a
     * channel except the video info and capability pairs.
     */
    public ArrayList<IPCConnectedClient> getConnectedClient() {
        return getConnectedClientNative(mNativeDevPointer);
    }

    public ArrayList<IPCPTZPlan> getMultiPointPlan() {
        return getMultiPointPlanNative(mNativeDevPointer);
    }

    public IPCMotionDetectInfo getMotionDetInfo() {
        return getMotionDetInfoNative(mNativeDevPointer);
    }

    /**
     * Main and minor video info and capability come in pairs that take the same channel argument
     * and differ only in which native method they call.
     */
    public IPCVideoInfo getMainVideoInfo(int iChannel) {
        return getMainVideoInfoNative(iChannel, mNativeDevPointer);
    }

    public IPCVideoInfo getMinorVideoInfo(int iChannel) {
        return getMinorVideoInfoNative(iChannel, mNativeDevPointer);
    }

    public IPCVideoCapability getMainVideoCapability(int iChannel) {
        return getMainVideoCapabilityNative(iChannel, mNativeDevPointer);
    }

    public IPCVideoCapability getMinorVideoCapability(int iChannel) {
        return getMinorVideoCapabilityNative(iChannel, mNativeDevPointer);
    }

    public IPCPassengerFlow getPassengerFlowInfo() {
        return getPassengerFlowInfoNative(mNativeDevPointer);
    }

    public IPCRebootInfo getTimingRebootInfo() {
        return getTimingRebootInfoNative(mNativeDevPointer);
    }

    public IPCWlanApInfo getWlanApInfo() {
        return getWlanApInfoNative(mNativeDevPointer);
    }

    public IPCImageSwitch getImageSwitchInfo() {
        return getImageSwitchInfoNative(mNativeDevPointer);
    }

    public IPCWifiConnectInfo getWifiConnectInfo() {
        return getWifiConnectInfoNative(mNativeDevPointer);
    }

    public IPCTourInfo getTourInfo() {
        return getTourInfoNative(mNativeDevPointer);
    }

    public IPCScanTour getScanTour() {
        return getScanTourNative(mNativeDevPointer);
    }

    /**
     * getRecordPlan and getRecordPlanAdvance are separate native reads returning different record
     * types. Nothing in Java keeps them consistent with each other.
     */
    public IPCRecordPlan getRecordPlan() {
        return getRecordPlanNative(mNativeDevPointer);
    }

    public IPCRecordPlanAdvance getRecordPlanAdvance() {
        return getRecordPlanAdvanceNative(mNativeDevPointer);
    }

    public IPCPTZStatus getPTZStatus() {
        return getPTZStatusNative(mNativeDevPointer);
    }

    /**
     * Routes to getOSdCapabilityNative, whose spelling differs in case from this method's name.
     * Keep the native declaration's exact spelling if you rename anything.
     */
    public IPCOSDCapability getOSDCapability() {
        return getOSdCapabilityNative(mNativeDevPointer);
    }

    /**
     * Routes to getVideoOSdInfoNative rather than a method named after getOSDInfo, so search for
     * the native name when tracing this call.
     */
    public IPCVideoOSDInfo getOSDInfo() {
        return getVideoOSdInfoNative(mNativeDevPointer);
    }

    public IPCGB28181Config getIPCGB28181Config() {
        return getIPCGB28181ConfigNative(mNativeDevPointer);
    }

    public IPCGAT1400Info getIPCGAT1400Info() {
        return getIPCGAT1400InfoNative(mNativeDevPointer);
    }

    /**
     * Returns a boolean status, separate from the IPCGAT1400Info record above. The two come from
     * different native calls.
     */
    public boolean getIPCGAT1400Status() {
        return getIPCGAT1400StatusNative(mNativeDevPointer);
    }

    /**
     * Stores the handle without validating it or taking any other action. The caller must supply a
     * handle to a live native device, because every later call uses it as given.
     */
    public IPCDevice(long devPointer) {
        mNativeDevPointer = devPointer;
    }
    /**
     * Reads exactly one long. This must mirror writeToParcel, because adding or reordering fields
     * on one side without the other would misread the parcel.
     */
    public IPCDevice(Parcel in) {
        mNativeDevPointer = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the handle. The flags argument is ignored, so the output is the same
        // whatever flags are passed.
        dest.writeLong(mNativeDevPointer);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors or other special objects,
        // which fits a payload of a single long.
        return 0;
    }

    /**
     * Android's Parcelable machinery looks up a public static field named CREATOR to rebuild
     * instances, so this field's name and modifiers cannot change.
     */
    public static final Parcelable.Creator<IPCDevice> CREATOR = new Parcelable.Creator<IPCDevice>() {
        // Delegates to the Parcel constructor, so the handle is read in the same order
        // writeToParcel wrote it.
        public IPCDevice createFromParcel(Parcel source) {
            return new IPCDevice(source);
        }

        // Returns an array of the requested size whose elements are all null, as the Parcelable
        // contract expects.
        public IPCDevice[] newArray(int size) {
            return new IPCDevice[size];
        }
    };

    /**
     * The version string and the handle are forwarded to native code, and the int result is
     * returned as is. What the sign or value means is defined natively, not in Java.
     */
    public int p2PSupportVersionCompare(String version){
        return p2PSupportVersionCompareNative(version, mNativeDevPointer);
    }

    public int relaySupportVersionCompare(String version){
        return relaySupportVersionCompareNative(version, mNativeDevPointer);
    }

    /**
     * Same shape as the p2P and relay comparisons, differing only in which native method is
     * called.
     */
    public int streamSupportVersionCompare(String version){
        return streamSupportVersionCompareNative(version, mNativeDevPointer);
    }

    /**
     * The type argument is forwarded as the native eExStreamType parameter. The result is an int,
     * not a boolean.
     */
    public int isExStreamSupport(int type){
        return isExStreamSupportNative(type, mNativeDevPointer);
    }

    /**
     * Every support method from here to the end of the public section has the same shape. The list
     * type and channel id are forwarded in that order, with the handle last, and a native boolean
     * comes back. Java adds no fallback, so a false result may come from native code for any
     * reason it chooses.
     */
    public boolean supportLED(int iListType, int iChannelID) {
        return supportLEDNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportTargetTrack(int iListType, int iChannelID) {
        return supportTargetTrackNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportDevAlarm(int iListType, int iChannelID) {
        return supportDevAlarmNative(iListType, iChannelID, mNativeDevPointer);
    }
    /**
     * Sound and light alarm support are queried separately from general device alarm support. Java
     * does not derive either one from supportDevAlarm.
     */
    public boolean supportDevSoundAlarm(int iListType, int iChannelID) {
        return supportDevSoundAlarmNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportDevLightAlarm(int iListType, int iChannelID) {
        return supportDevLightAlarmNative(iListType, iChannelID, mNativeDevPointer);
    }
    public boolean supportManualAlarm(int iListType, int iChannelID) {
        return supportManualAlarmNative(iListType, iChannelID, mNativeDevPointer);
    }
    public boolean supportDigitalSensitivity(int iListType, int iChannelID) {
        return supportDigitalSensitivityNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportPlayback(int iListType, int iChannelID) {
        return supportPlaybackNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportClientInfo(int iListType, int iChannelID) {
        return supportClientInfoNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportExposeModule(int iListType, int iChannelID) {
        return supportExposeModuleNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportClearLicenceModule(int iListType, int iChannelID) {
        return supportClearLicenceModuleNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportSupplementLampModule(int iListType, int iChannelID) {
        return supportSupplementLampModuleNative(iListType, iChannelID, mNativeDevPointer);
    }

    /**
     * This is a separate query from supportSupplementLampModule, and a true result from one
     * implies nothing about the other in Java.
     */
    public boolean supportWhiteSupplementLamp(int iListType, int iChannelID) {
        return supportWhiteSupplementLampNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportRecordPlan(int iListType, int iChannelID) {
        return supportRecordPlanNative(iListType, iChannelID, mNativeDevPointer);
    }

    /**
     * Record plan, timing and motion support are three independent native calls, so check each one
     * needed rather than inferring one from another.
     */
    public boolean supportRecordTiming(int iListType, int iChannelID) {
        return supportRecordTimingNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportRecordMotion(int iListType, int iChannelID) {
        return supportRecordMotionNative(iListType, iChannelID, mNativeDevPointer);
    }
    public boolean supportChangePassword(int iListType, int iChannelID) {
        return supportChangePasswordNative(iListType, iChannelID, mNativeDevPointer);
    }
    public boolean supportLocalStorage(int iListType, int iChannelID) {
        return supportLocalStorageNative(iListType, iChannelID, mNativeDevPointer);
    }
    public boolean supportMotor(int iListType, int iChannelID) {
        return supportMotorNative(iListType, iChannelID, mNativeDevPointer);
    }
    /**
     * PTZ, preset, calibrate and motor support are each separate native lookups for the same list
     * type and channel.
     */
    public boolean supportPTZ(int iListType, int iChannelID) {
        return supportPTZNative(iListType, iChannelID, mNativeDevPointer);
    }
    public boolean supportPreset(int iListType, int iChannelID) {
        return supportPresetNative(iListType, iChannelID, mNativeDevPointer);
    }
    public boolean supportCalibrate(int iListType, int iChannelID) {
        return supportCalibrateNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportScanTour(int iListType, int iChannelID) {
        return supportScanTourNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportMultiPointTour(int iListType, int iChannelID) {
        return supportMultiPointTourNative(iListType, iChannelID, mNativeDevPointer);
    }
    public boolean supportSpeaker(int iListType, int iChannelID) {
        return supportSpeakerNative(iListType, iChannelID, mNativeDevPointer);
    }
    public boolean supportMicrophone(int iListType, int iChannelID) {
        return supportMicrophoneNative(iListType, iChannelID, mNativeDevPointer);
    }
    /**
     * Speaker, microphone and audio support are reported independently, so a caller wanting
     * two-way audio must combine these results itself.
     */
    public boolean supportAudio(int iListType, int iChannelID) {
        return supportAudioNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportVad(int iListType, int iChannelID) {
        return supportVadNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportAEC(int iListType, int iChannelID) {
        return supportAECNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportFullDuplexTalk(int iListType, int iChannelID) {
        return supportFullDuplexTalkNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportMotion(int iListType, int iChannelID) {
        return supportMotionNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportTamper(int iListType, int iChannelID) {
        return supportTamperNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportMsgPush(int iListType, int iChannelID) {
        return supportMsgPushNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportFishEyeDev(int iListType, int iChannelID) {
        return supportFishEyeDevNative(iListType, iChannelID, mNativeDevPointer);
    }

    /**
     * The fish-eye queries split device-level, general, top-mode and wall-mode support into four
     * calls with identical arguments.
     */
    public boolean supportFishEye(int iListType, int iChannelID) {
        return supportFishEyeNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportFishEyeTopMode(int iListType, int iChannelID) {
        return supportFishEyeTopModeNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportFishEyeWallMode(int iListType, int iChannelID) {
        return supportFishEyeWallModeNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportShare(int iListType, int iChannelID) {
        return supportShareNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportLensMask(int iListType, int iChannelID) {
        return supportLensMaskNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportDownloadProtocol(int iListType, int iChannelID) {
        return supportDownloadProtocolNative(iListType, iChannelID, mNativeDevPointer);
    }

    /**
     * Download protocol and download video support are separate flags, even though they share the
     * same argument pattern.
     */
    public boolean supportDownloadVideo(int iListType, int iChannelID) {
        return supportDownloadVideoNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportCondenseVideo(int iListType, int iChannelID) {
        return supportCondenseVideoNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportGreeter(int iListType, int iChannelID) {
        return supportGreeterNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportVideoMsg(int iListType, int iChannelID) {
        return supportVideoMsgNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportTimingReboot(int iListType, int iChannelID) {
        return supportTimingRebootNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportCPE(int iListType, int iChannelID) {
        return supportCPENative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportPassengerStatistics(int iListType, int iChannelID) {
        return supportPassengerStatisticsNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportHeatMap(int iListType, int iChannelID) {
        return supportHeatMapNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportWirelessHotspot(int iListType, int iChannelID) {
        return supportWirelessHotspotNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportMoreSDInfo(int iListType, int iChannelID) {
        return supportMoreSDInfoNative(iListType, iChannelID, mNativeDevPointer);
    }

    /**
     * Speaker volume support is its own query, apart from supportSpeaker, and Java does not link
     * the two.
     */
    public boolean supportSpeakerVolume(int iListType, int iChannelID) {
        return supportSpeakerVolumeNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportPlaybackScale(int iListType, int iChannelID) {
        return supportPlaybackScaleNative(iListType, iChannelID, mNativeDevPointer);
    }

    public boolean supportWifiConnectionInfo(int iListType, int iChannelID) {
        return supportWifiConnectionInfoNative(iListType, iChannelID, mNativeDevPointer);
    }

    /**
     * This is the last capability query. It pairs with getIPCGAT1400Info and getIPCGAT1400Status,
     * but Java does not require calling it before those getters.
     */
    public boolean supportGAT1400(int iListType, int iChannelID) {
        return supportGAT1400Native(iListType, iChannelID, mNativeDevPointer);
    }

    ///////////////////////////////////////////////////////////////
    //-----------------------native----------------------------//
    private native long  getIDNative(long dev_p);
    /**
     * The native declarations below are bound at runtime through JNI. Calling one whose symbol no
     * loaded library provides throws UnsatisfiedLinkError, and renaming a declaration or changing
     * its parameters breaks that binding. Every one of them takes dev_p as its last parameter.
     */
    private native int getTypeNative(long dev_p);
    private native boolean  isIPCNative(long dev_p);
    private native boolean  isNVRNative(long dev_p);
    private native String  getAliasNative(long dev_p);
    private native String  getUserNameNative(long dev_p);
    private native String  getPasswordNative(long dev_p);
    private native String  getModelNative(long dev_p);
    private native String getSoftwareVersionNative(long dev_p);
    private native String  getHardwareVersionNative(long dev_p);
    private native String  getAddressNative(long dev_p);
    private native String  getNetmaskNative(long dev_p);
    private native String  getGatewayNative(long dev_p);
    private native  int getVideoPortNative(long dev_p);
    /**
     * The channel id comes before dev_p here and in the other per-channel natives, matching the
     * argument order the wrappers use.
     */
    private native IPCDeviceChannel getChannelNative(int iChannelID, long dev_p);
    private native ArrayList<IPCDeviceChannel> getChannelListNative(long dev_p);
    private native int getMaxChannelNumNative(long dev_p);
    private native int getActivedChannelNumNative(long dev_p);
    private native int isSharedDevNative(int iListType, long dev_p);
    private native int isSharingDevNative(int iListType, long dev_p);
    private native int isInSharePeriodNative(int iChannelID, long dev_p);
    private native int getStateNative(int iListType, long dev_p);
    private native int isConnectedNative(int iListType, long dev_p);
    private native ArrayList<IPCPreset> getPresetListNative(int iChannelID, long dev_p);
    /**
     * The bHDList flag is what the SD and HD list getters set, false for SD and true for HD.
     */
    private native ArrayList<IPCStorageInfo> getSDListNative(boolean bHDList, long dev_p);
    private native ArrayList<IPCConnectedClient> getConnectedClientNative(long dev_p);
    private native  ArrayList<IPCPTZPlan> getMultiPointPlanNative(long dev_p);
    private native IPCMotionDetectInfo getMotionDetInfoNative(long dev_p);
    private native IPCVideoInfo getMainVideoInfoNative(int iChannel, long dev_p);
    private native IPCVideoInfo getMinorVideoInfoNative(int iChannel, long dev_p);
    private native IPCVideoCapability getMainVideoCapabilityNative(int iChannel, long dev_p);
    private native IPCVideoCapability getMinorVideoCapabilityNative(int iChannel, long dev_p);
    private native IPCPassengerFlow getPassengerFlowInfoNative(long dev_p);
    private native IPCRebootInfo getTimingRebootInfoNative(long dev_p);
    private native IPCWlanApInfo getWlanApInfoNative(long dev_p);
    private native IPCImageSwitch getImageSwitchInfoNative(long dev_p);
    private native IPCWifiConnectInfo getWifiConnectInfoNative(long dev_p);
    private native IPCTourInfo getTourInfoNative(long dev_p);
    private native IPCScanTour getScanTourNative(long dev_p);
    private native IPCRecordPlan getRecordPlanNative(long dev_p);
    private native IPCRecordPlanAdvance getRecordPlanAdvanceNative(long dev_p);
    private native IPCPTZStatus getPTZStatusNative(long dev_p);
    /**
     * The lowercase d in OSd is part of the native symbol name, so changing it would break the JNI
     * binding.
     */
    private native IPCOSDCapability getOSdCapabilityNative(long dev_p);
    private native IPCVideoOSDInfo getVideoOSdInfoNative(long dev_p);
    private native IPCGB28181Config getIPCGB28181ConfigNative(long dev_p);
    private native IPCGAT1400Info getIPCGAT1400InfoNative(long dev_p);
    private native boolean getIPCGAT1400StatusNative(long dev_p);

    /**
     * The three version comparisons take the version string first and the handle last, and each
     * returns an int.
     */
    private native int p2PSupportVersionCompareNative(String szVersionInfo, long dev_p);
    private native int relaySupportVersionCompareNative(String szVersionInfo, long dev_p);
    private native int streamSupportVersionCompareNative(String szVersionInfo, long dev_p);
    private native int isExStreamSupportNative(int eExStreamType, long dev_p);

    /**
     * Each native capability query below takes list type, channel id and handle, in that order.
     */
    private native boolean supportLEDNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportTargetTrackNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportDevAlarmNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportDevSoundAlarmNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportDevLightAlarmNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportManualAlarmNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportDigitalSensitivityNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportPlaybackNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportClientInfoNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportExposeModuleNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportClearLicenceModuleNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportSupplementLampModuleNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportWhiteSupplementLampNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportRecordPlanNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportRecordTimingNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportRecordMotionNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportChangePasswordNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportLocalStorageNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportMotorNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportPTZNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportPresetNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportCalibrateNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportScanTourNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportMultiPointTourNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportSpeakerNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportMicrophoneNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportAudioNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportVadNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportAECNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportFullDuplexTalkNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportMotionNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportTamperNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportMsgPushNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportFishEyeDevNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportFishEyeNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportFishEyeTopModeNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportFishEyeWallModeNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportShareNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportLensMaskNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportDownloadProtocolNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportDownloadVideoNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportCondenseVideoNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportGreeterNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportVideoMsgNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportTimingRebootNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportCPENative(int iListType, int iChannelID, long dev_p);
    private native boolean supportPassengerStatisticsNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportHeatMapNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportWirelessHotspotNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportMoreSDInfoNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportSpeakerVolumeNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportPlaybackScaleNative(int iListType, int iChannelID, long dev_p);
    private native boolean supportWifiConnectionInfoNative(int iListType, int iChannelID, long dev_p);
    /**
     * This is the final native declaration, backing supportGAT1400, and it has the same
     * three-argument shape as the other capability queries.
     */
    private native boolean supportGAT1400Native(int iListType, int iChannelID, long dev_p);
}
