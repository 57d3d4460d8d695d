/*
 * Checks that setting requests change the values the IPCDevice caches, and that refused requests
 * leave the cache as it was. The NVR is used for per-channel settings and the IPC for
 * single-camera ones. Values treated as starting values, such as a main resolution of 1920*1080 on
 * channel 0, are those the sample world gives after login. Several tests compare a changed channel
 * against an untouched one to show that a setting stays with its channel. Refusals are checked
 * against the exact ErrorCode that call returns.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.sdk.tpopensdk.SdkTestBase;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCGAT1400Info;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCGB28181Config;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCImageSwitch;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCOSDCapability;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCVideoCapability;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCVideoInfo;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCVideoOSDInfo;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCVideoOSDLabelCoorInfo;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.DevConfigRecoveryMode;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.DevSetSwitchType;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ErrorCode;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.OSDDefine;

import org.junit.Test;

import java.util.ArrayList;

public class SettingsTest extends SdkTestBase {

    @Test
    public void renamesTheCameraAndAChannel() {
        IPCDevice nvr = login(NVR, NVR_PWD);
        // The alias request updates the cached alias directly, without a separate load.
        ok(l -> mDevCtx.reqModifyAlias(nvr, l, "Shop"));
        assertEquals("Shop", nvr.getAlias());
        ok(l -> mDevCtx.reqSetChannelName(nvr, l, 1, "Till"));
        assertEquals("Till", nvr.getChannel(1).getAlias());
        // Channel indices start at 0 while the default names count from 1, so index 0 is named
        // "Channel 1" and keeps that name.
        assertEquals("Channel 1", nvr.getChannel(0).getAlias());
        // The NVR has no channel 9, so the rename fails with IPC_EC_GENERAL.
        assertEquals(ErrorCode.IPC_EC_GENERAL, call(l -> mDevCtx.reqSetChannelName(nvr, l, 9, "x")).mError);
    }

    @Test
    public void videoSettingsWithinTheCapabilityAreKept() {
        IPCDevice nvr = login(NVR, NVR_PWD);
        // The port and the capability lists checked below are read from the cache after these two
        // requests.
        ok(l -> mDevCtx.reqGetVideoPort(nvr, l));
        assertEquals(8800, nvr.getVideoPort());
        ok(l -> mDevCtx.reqGetVideoInfo(nvr, l));
        IPCVideoCapability cap = nvr.getMainVideoCapability(1);
        assertTrue(cap.getListResolutions().contains("1280*720"));
        assertTrue(nvr.getMinorVideoCapability(1).getListBitrates().contains(256));
        // Both streams use values listed in channel 1's capability, such as 1280*720 for the main
        // stream and bitrate 256 for the minor one, so the request is accepted.
        IPCVideoInfo main = new IPCVideoInfo("H.265", "1280*720", "VBR", 4, 20, 4096);
        IPCVideoInfo sub = new IPCVideoInfo("H.264", "320*240", "CBR", 2, 10, 256);
        ok(l -> mDevCtx.reqSetVideoInfo(nvr, l, main, sub, 1));
        assertEquals("1280*720", nvr.getMainVideoInfo(1).getStrResolution());
        assertEquals(10, nvr.getChannel(1).getMinorVideoInfo().getFrameRate());
        // Channel 0 still has its main resolution of 1920*1080, so the change applied to channel 1
        // alone.
        assertEquals("1920*1080", nvr.getMainVideoInfo(0).getStrResolution());
    }

    @Test
    public void videoValueOutsideTheCapabilityKeepsNothing() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        IPCVideoInfo main = new IPCVideoInfo("H.265", "1280*720", "VBR", 4, 20, 4096);
        // The minor stream asks for 1920*1080, and the whole request is refused with
        // IPC_EC_NOT_SUPPORTED.
        IPCVideoInfo sub = new IPCVideoInfo("H.264", "1920*1080", "CBR", 2, 10, 256);
        assertEquals(ErrorCode.IPC_EC_NOT_SUPPORTED, call(l -> mDevCtx.reqSetVideoInfo(ipc, l, main, sub, 0)).mError);
        // The valid main part is not applied either: the main stream keeps H.264 and the minor
        // stream keeps 640*360.
        assertEquals("H.264", ipc.getMainVideoInfo(0).getEncodeType());
        assertEquals("640*360", ipc.getMinorVideoInfo(0).getStrResolution());
    }

    @Test
    public void imageSettingsAreKept() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // The image config is loaded first. Flip type and lamp level are then read from the cached
        // IPCImageSwitch, while the wide-dynamic change is checked only for success.
        ok(l -> mDevCtx.reqImageSwitchConfig(ipc, l));
        ok(l -> mDevCtx.reqSetImageFlipType(ipc, l, 2));
        ok(l -> mDevCtx.reqSetWhiteLampLevel(ipc, l, 80));
        ok(l -> mDevCtx.reqSetWideDynamic(ipc, l, 1, 3));
        IPCImageSwitch image = ipc.getImageSwitchInfo();
        assertEquals(2, image.getFlipType());
        assertEquals(80, image.getWhiteLampInsensityLevel());
    }

    @Test
    public void volumesAndSwitches() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        ok(l -> mDevCtx.reqSetMicrophoneVolume(ipc, l, 70));
        ok(l -> mDevCtx.reqSetSpeakerVolume(ipc, l, 40));
        ok(l -> mDevCtx.reqSwitchSetting(ipc, l, DevSetSwitchType.IPC_DEV_SWITCH_LED, 1));
        ok(l -> mDevCtx.reqSwitchSetting(ipc, l, DevSetSwitchType.IPC_DEV_SWITCH_STORAGE_LOOP, 0));
        // Turning the storage-loop switch off shows up in the cached SD card list.
        assertEquals(0, ipc.getSDList().get(0).getLoopRecordStatus());
        // Switch type 7 is refused with IPC_EC_NOT_SUPPORTED.
        assertEquals(ErrorCode.IPC_EC_NOT_SUPPORTED, call(l -> mDevCtx.reqSwitchSetting(ipc, l, 7, 1)).mError);
    }

    @Test
    public void passwordChangeThenLogin() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        ok(l -> mDevCtx.reqSetPassword(ipc, l, "admin", CHANGED_PWD));
        // A second IPCDevice for the same camera on port 80 first tries the old password, which is
        // refused with IPC_EC_PERMISSION, and then the new one.
        IPCDevice other = new IPCDevice(mDevCtx.initDev(IPC, 80));
        assertEquals(ErrorCode.IPC_EC_PERMISSION, call(l -> mDevCtx.reqLogin(other, IPC_PWD, l)).mError);
        ok(l -> mDevCtx.reqLogin(other, CHANGED_PWD, l));
        // The failed attempt adds no client, so the original session and the second login make two
        // connected clients.
        assertEquals(2, ipc.getConnectedClient().size());
    }

    @Test
    public void networkSettingsAreKept() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // The WAN change updates the cached address, netmask and gateway. A new IPCDevice built
        // for the new address can then connect, so the camera answers there afterwards.
        ok(l -> mDevCtx.reqModifyWanStatus(ipc, l, "127.0.1.2", "255.255.0.0", "127.0.1.254"));
        assertEquals("127.0.1.2", ipc.getAddress());
        assertEquals("255.255.0.0", ipc.getNetmask());
        assertEquals("127.0.1.254", ipc.getGateway());
        IPCDevice moved = new IPCDevice(mDevCtx.initDev("127.0.1.2", 80));
        ok(l -> mDevCtx.reqConnectDev(moved, l));
    }

    @Test
    public void manualAlarmStartsAndStops() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // Only the success of starting and then stopping the alarm is checked.
        ok(l -> mDevCtx.reqManualAlarm(ipc, l, true));
        ok(l -> mDevCtx.reqManualAlarm(ipc, l, false));
    }

    @Test
    public void osdIsKeptPerChannel() {
        IPCDevice nvr = login(NVR, NVR_PWD);
        // The capability is requested for channel 2, the channel configured below.
        ok(l -> mDevCtx.reqGetOSDCapability(nvr, l, 2));
        IPCOSDCapability cap = nvr.getOSDCapability();
        assertTrue(cap.dateSupport);
        assertEquals(6, cap.fontColor.length);
        ArrayList<IPCVideoOSDLabelCoorInfo> labels = new ArrayList<>();
        labels.add(new IPCVideoOSDLabelCoorInfo(true, 10, 90, "Till"));
        // The date label sits at 0, 0 without text, the week label is null, and one custom label
        // "Till" is placed at 10, 90.
        IPCVideoOSDInfo info = new IPCVideoOSDInfo(true, false, 1, OSDDefine.OSD_FONT_COLOR_RED,
                OSDDefine.OSD_FONT_SIZE_32, new IPCVideoOSDLabelCoorInfo(true, 0, 0, null), null, labels);
        ok(l -> mDevCtx.reqSetVideoOSDInfo(nvr, l, 2, info));
        // After channel 2 is set and read back, the null week label stays null, and the custom
        // label keeps its text and its y of 90.
        ok(l -> mDevCtx.reqGetVideoOSDInfo(nvr, l, 2));
        IPCVideoOSDInfo kept = nvr.getOSDInfo();
        assertTrue(kept.transparent);
        assertEquals(OSDDefine.OSD_FONT_COLOR_RED, kept.fontColor);
        assertNull(kept.week);
        assertEquals("Till", kept.customLabelCoors.get(0).text);
        assertEquals(90, nvr.getChannel(2).getOSDInfo().customLabelCoors.get(0).yCoor);
        // Channel 0 keeps its own font colour of 2, so OSD settings stay per channel.
        assertEquals(2, nvr.getChannel(0).getOSDInfo().fontColor);
    }

    @Test
    public void gb28181ConfigIsKept() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // The config is loaded first and starts disabled.
        ok(l -> mDevCtx.reqGetIPCGB28181Config(ipc, l));
        assertFalse(ipc.getIPCGB28181Config().enabled);
        IPCGB28181Config config = new IPCGB28181Config(true, "34020000001320000009", "auth", 5061, "server",
                "domain", "127.0.0.1", 5060, "secret", 1800, 30, 2, 1, null, 0);
        // The cached config after the set holds the values passed, including the device ID, the
        // local SIP port 5061 and the null first alarm input.
        ok(l -> mDevCtx.reqSetIPCGB28181Config(ipc, l, config));
        IPCGB28181Config kept = ipc.getIPCGB28181Config();
        assertTrue(kept.enabled);
        assertEquals("34020000001320000009", kept.devID);
        assertEquals(5061, kept.sipLocalPort);
        assertNull(kept.alarmInputID1);
    }

    @Test
    public void gat1400InfoIsKeptAndGivesTheStatus() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // The status is loaded first and is false before any GAT1400 info is set.
        ok(l -> mDevCtx.reqGetGAT1400Status(ipc, l));
        assertFalse(ipc.getIPCGAT1400Status());
        IPCGAT1400Info info = new IPCGAT1400Info(true, false, "127.0.0.1", "dev", "user", "pwd", "access", 1,
                "chn", "face", 8080, 30, 90, 60);
        ok(l -> mDevCtx.reqSetGAT1400Info(ipc, l, info));
        // After the set and the get, the server port 8080 is kept and the status has turned true.
        ok(l -> mDevCtx.reqGetGAT1400Info(ipc, l));
        assertEquals(8080, ipc.getIPCGAT1400Info().serverPort);
        assertTrue(ipc.getIPCGAT1400Status());
        // The motion-detection enable of 1 and the passenger-flow enabled of 0 are also expected
        // in the cache after these requests.
        assertEquals(1, ipc.getMotionDetInfo().getEnable());
        assertEquals(0, ipc.getPassengerFlowInfo().getEnabled());
    }

    @Test
    public void configRecoveryPutsBackOneModule() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // Both the image flip and the video streams are changed before any recovery.
        ok(l -> mDevCtx.reqSetImageFlipType(ipc, l, 2));
        ok(l -> mDevCtx.reqSetVideoInfo(ipc, l, new IPCVideoInfo("H.265", "1280*720", "VBR", 4, 20, 4096),
                new IPCVideoInfo("H.264", "320*240", "CBR", 2, 10, 256), 0));
        // Video recovery puts the main stream back to 1920*1080 but leaves the flip type at 2, so
        // only the chosen module is reset.
        ok(l -> mDevCtx.reqConfigRecovery(ipc, l, DevConfigRecoveryMode.IPC_DEV_CONFIG_RECOVERY_VIDEO));
        assertEquals("1920*1080", ipc.getMainVideoInfo(0).getStrResolution());
        assertEquals(2, ipc.getImageSwitchInfo().getFlipType());
        // Image recovery then resets the flip type to 0.
        ok(l -> mDevCtx.reqConfigRecovery(ipc, l, DevConfigRecoveryMode.IPC_DEV_CONFIG_RECOVERY_IMAGE));
        assertEquals(0, ipc.getImageSwitchInfo().getFlipType());
        ok(l -> mDevCtx.reqConfigRecovery(ipc, l, DevConfigRecoveryMode.IPC_DEV_CONFIG_RECOVERY_ROI));
        // ROI recovery is accepted, while mode 9 is refused with IPC_EC_NOT_SUPPORTED.
        assertEquals(ErrorCode.IPC_EC_NOT_SUPPORTED, call(l -> mDevCtx.reqConfigRecovery(ipc, l, 9)).mError);
    }
}
