/*
 * Wraps one native channel handle, held as a long, and exposes the channel's identity, version
 * strings, status flags, stream settings and ranges, presets and OSD data. Each public method
 * passes the stored pointer to a private native method of the same purpose and returns its result
 * unchanged, so the class keeps no other state. The pointer is set only in the constructor and is
 * not altered afterward, even by destroyChannel, which is meant to be the last call on an
 * instance.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines;

import java.util.ArrayList;

/**
 * 设备通道句柄对象
 */
public class IPCDeviceChannel {

    /**
     * Handle to the native channel; it is 0 only if the constructor is given 0, and it is
     * package-visible rather than private.
     */
    long mNativeChannelPointer=0;
    /**
     * constructor
     * @param pointer
     */
    public IPCDeviceChannel(long pointer) {
        mNativeChannelPointer=pointer;
    }

    /**
     * 销毁通道句柄，当界面完成通道功能之后必须销毁
     */
    public void destroyChannel(){
        destroyChannelNative(mNativeChannelPointer);
    }

    /**
     * 获取设备通道id
     * @return
     */
    public int getID(){
        return getIDNative(mNativeChannelPointer);
    }

    /**
     *
     * @return 软件版本号
     */
    public String getSoftwareVersion() {
        return getSoftwareVersionNative(mNativeChannelPointer);
    }

    /**
     *
     * @return 硬件版本号
     */
    public String getHardwareVersion() {
        return getHardwareVersionNative(mNativeChannelPointer);
    }

    /**
     * channel alias 别名
     * @return
     */
    public String getAlias(){
        return getAliasNative(mNativeChannelPointer);
    }

    /**
     * 获取设备是否在线
     * @return
     */
    public int isOnline(){
        // Status flags come back as raw ints from native code and are not turned into booleans
        // here, so callers compare the value themselves.
        return isOnlineNative(mNativeChannelPointer);
    }

    /**
     * 设备是否激活
     * @return
     */
    public int isActived(){
        return isActivedNative(mNativeChannelPointer);
    }

    /**
     * 设备是否被其他用户共享
     * @return
     */
    public int isShared(){
        return isSharedNative(mNativeChannelPointer);
    }

    /**
     * 设备是否共享给其他用户
     * @return
     */
    public int isSharing(){
        return isSharingNative(mNativeChannelPointer);
    }

    /**
     * 设备是否在执行共享计划
     * @return
     */
    public int isInSharePeriod(){
        return isInSharePeriodNative(mNativeChannelPointer);
    }
    /**
     * 获取主码流信息
     * @return
     */
    public IPCDeviceDefines.IPCVideoInfo getMainVideoInfo(){
        // The main and minor streams use separate native calls but share the IPCVideoInfo result
        // type.
        return getMainVideoInfoNative(mNativeChannelPointer);
    }

    /**
     * 获取次码流信息
     * @return
     */
    public IPCDeviceDefines.IPCVideoInfo getMinorVideoInfo(){
        return getMinorVideoInfoNative(mNativeChannelPointer);
    }

    /**
     * 获取主码流参数范围信息
     * @return
     */
    public IPCDeviceDefines.IPCVideoCapability getMainVideoCapability(){
        // Capability objects describe the allowed parameter ranges of a stream, unlike the current
        // values returned by the VideoInfo getters.
        return getMainVideoCapabilityNative(mNativeChannelPointer);
    }

    /**
     * 获取次码流参数范围信息
     * @return
     */
    public IPCDeviceDefines.IPCVideoCapability getMinorVideoCapability(){
        return getMinorVideoCapabilityNative(mNativeChannelPointer);
    }

    /**
     * 获取预置点列表信息
     * @return
     */
    public ArrayList<IPCDeviceDefines.IPCPreset> getPresetList(){
        // The list is built by native code and returned directly; no copy is made here.
        return getPresetListNative(mNativeChannelPointer);
    }

    /**
     * 获取osd capability 信息
     * @return
     */
    public IPCDeviceDefines.IPCOSDCapability getOSDCapability(){
        return getOSdCapabilityNative(mNativeChannelPointer);
    }

    /**
     * 获取osd 信息
     * @return
     */
    public IPCDeviceDefines.IPCVideoOSDInfo getOSDInfo(){
        return getVideoOSdInfoNative(mNativeChannelPointer);
    }

    //region  native interface
    private native void destroyChannelNative(long pointer);
    /**
     * Each native declaration must match the name and signature that the native library binds, so
     * renaming one, such as the mixed-case getOSdCapabilityNative, breaks that link at runtime.
     */
    private native int getIDNative(long pointer);
    private native String getAliasNative(long pointer);
    private native String getSoftwareVersionNative(long pointer);
    private native String getHardwareVersionNative(long pointer);
    private native int isOnlineNative(long pointer);
    private native int isActivedNative(long pointer);
    private native int isSharedNative(long pointer);
    private native int isSharingNative(long pointer);
    private native int isInSharePeriodNative(long pointer);
    private native IPCDeviceDefines.IPCVideoInfo getMainVideoInfoNative(long pointer);
    private native IPCDeviceDefines.IPCVideoInfo getMinorVideoInfoNative(long pointer);
    private native IPCDeviceDefines.IPCVideoCapability getMainVideoCapabilityNative(long pointer);
    private native IPCDeviceDefines.IPCVideoCapability getMinorVideoCapabilityNative(long pointer);
    private native ArrayList<IPCDeviceDefines.IPCPreset> getPresetListNative(long pointer);
    private native IPCDeviceDefines.IPCOSDCapability getOSdCapabilityNative(long pointer);

    private native IPCDeviceDefines.IPCVideoOSDInfo getVideoOSdInfoNative(long pointer);
    //endregion
}
