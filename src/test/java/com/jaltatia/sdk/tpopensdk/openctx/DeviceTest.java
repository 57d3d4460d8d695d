/*
 * Checks device handles that IPCDeviceContext makes against the sample world: what a logged-in IPC
 * and NVR report, a handle built from scan info, a Parcel round trip, and the refusals for a wrong
 * password, an address with no camera and a context whose engine never started. SdkTestBase resets
 * every device logged in through login after each test.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.jaltatia.sdk.tpopensdk.SdkTestBase;
import com.jaltatia.sdk.tpopensdk.TPOpenSDK;
import com.jaltatia.sdk.tpopensdk.TPSDKContext;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCDevInfo;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ErrorCode;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ListType;

import org.junit.Test;

import java.util.ArrayList;

public class DeviceTest extends SdkTestBase {

    @Test
    public void addConnectLogInAndReadWhatItIs() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // Loading settings after login fills the values that the getters below read.
        ok(l -> mDevCtx.reqLoadSetting(ipc, l));
        assertEquals(0xAABBCC000002L, ipc.getID());
        assertTrue(ipc.isIPC());
        assertFalse(ipc.isNVR());
        assertEquals("C200", ipc.getAlias());
        assertEquals("admin", ipc.getUserName());
        assertEquals(IPC_PWD, ipc.getPassword());
        assertEquals("1.2.10", ipc.getSoftwareVersion());
        assertEquals("2.0", ipc.getHardwareVersion());
        assertEquals(IPC, ipc.getAddress());
        assertEquals("255.255.255.0", ipc.getNetmask());
        assertEquals("127.0.0.1", ipc.getGateway());
        assertEquals(1, ipc.getMaxChannelNum());
        // The state on the local list is 1, while the direct and remote lists show it as not
        // connected.
        assertEquals(1, ipc.getState(ListType.IPC_DEV_LIST_TYPE_LOCAL));
        assertEquals(0, ipc.isConnected(ListType.IPC_DEV_LIST_TYPE_DIRECT));
        assertEquals(0, ipc.isConnected(ListType.IPC_DEV_LIST_TYPE_REMOTE));
        assertEquals(1, ipc.getConnectedClient().size());
        assertTrue(ipc.supportPTZ(ListType.IPC_DEV_LIST_TYPE_LOCAL, 0));
        assertFalse(ipc.supportFishEye(ListType.IPC_DEV_LIST_TYPE_LOCAL, 0));
        assertEquals(1, ipc.isExStreamSupport(1));
        // These results fit a part-by-part numeric comparison with the software version 1.2.10: 10
        // beats 9, 2 loses to 10, and equal versions give 0.
        assertTrue(ipc.p2PSupportVersionCompare("1.2.9") > 0);
        assertTrue(ipc.streamSupportVersionCompare("1.10") < 0);
        assertEquals(0, ipc.relaySupportVersionCompare("1.2.10"));

        IPCDevice nvr = login(NVR, NVR_PWD);
        assertTrue(nvr.isNVR());
        ArrayList<IPCDeviceChannel> channels = nvr.getChannelList();
        assertEquals(4, channels.size());
        assertEquals(4, nvr.getActivedChannelNum());
        // getChannel(2) gives the channel whose ID is 2 and whose alias is "Channel 3". On this
        // four-channel NVR, getChannel(4) gives null.
        IPCDeviceChannel channel = nvr.getChannel(2);
        assertEquals(2, channel.getID());
        assertEquals("Channel 3", channel.getAlias());
        assertEquals("3.1.0", channel.getSoftwareVersion());
        assertEquals(1, channel.isOnline());
        assertEquals(0, channel.isShared());
        // After destroyChannel the handle's getters return null.
        channel.destroyChannel();
        assertNull(channel.getAlias());
        assertNull(nvr.getChannel(4));

        // From what a scan reported: the device takes the info's values.
        IPCDevInfo info = new IPCDevInfo(42, 0, 1, 80, 8900, null, "Porch", IPC, "AA:BB:CC:00:00:02", "C200");
        // The device takes ID 42, its alias and video port 8900 from info. destroyDev then zeroes
        // it, so the ID reads 0 and the alias null.
        IPCDevice scanned = new IPCDevice(mDevCtx.initDevWithInfo(info));
        assertEquals(42, scanned.getID());
        assertEquals("Porch", scanned.getAlias());
        assertEquals(8900, scanned.getVideoPort());
        mDevCtx.destroyDev(scanned);
        assertEquals(0, scanned.getID());
        assertNull(scanned.getAlias());
    }

    @Test
    public void parcelRoundTripReadsTheSameCamera() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        Parcel parcel = Parcel.obtain();
        ipc.writeToParcel(parcel, 0);
        // The position must go back to 0 before reading, or the creator would start at the end of
        // what was written. The copy then works for requests like the original.
        parcel.setDataPosition(0);
        IPCDevice copy = IPCDevice.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(ipc.getID(), copy.getID());
        assertEquals("admin", copy.getUserName());
        ok(l -> mDevCtx.reqLoadSetting(copy, l));
    }

    @Test
    public void wrongPasswordIsRefusedAndLeavesTheDeviceLoggedOut() {
        IPCDevice ipc = new IPCDevice(mDevCtx.initDev(IPC, 80));
        // A wrong password answers IPC_EC_PERMISSION and leaves the device logged out: loading
        // settings is refused the same way and no user name is stored.
        assertEquals(ErrorCode.IPC_EC_PERMISSION, call(l -> mDevCtx.reqLogin(ipc, "guess", l)).mError);
        assertEquals(ErrorCode.IPC_EC_PERMISSION, call(l -> mDevCtx.reqLoadSetting(ipc, l)).mError);
        assertNull(ipc.getUserName());
    }

    @Test
    public void addressWithoutCameraAnswersNetError() {
        // An empty or null address gives handle 0. An address with no camera still gets a handle,
        // and its requests answer IPC_EC_NET_ERROR.
        assertEquals(0, mDevCtx.initDev("", 80));
        assertEquals(0, mDevCtx.initDev(null, 80));
        IPCDevice nobody = new IPCDevice(mDevCtx.initDev("127.0.0.99", 80));
        assertTrue(nobody.mNativeDevPointer != 0);
        assertEquals(ErrorCode.IPC_EC_NET_ERROR, call(l -> mDevCtx.reqConnectDev(nobody, l)).mError);
        assertEquals(ErrorCode.IPC_EC_NET_ERROR, call(l -> mDevCtx.reqLogin(nobody, IPC_PWD, l)).mError);
    }

    @Test
    public void requestBeforeAppReqStartIsRefused() {
        // The fresh context's engine was never started, so requests return a negative ID and never
        // reach the listener. Handle 0 is refused as well.
        TPOpenSDK.getInstance().destorySDKContext();
        TPSDKContext fresh = TPOpenSDK.getInstance().getSDKContext();
        IPCDeviceContext devCtx = fresh.getDevCtx();
        IPCDevice ipc = new IPCDevice(devCtx.initDev(IPC, 80));
        Answers answers = new Answers();
        assertTrue(devCtx.reqConnectDev(ipc, answers) < 0);
        assertTrue(devCtx.reqLogin(ipc, IPC_PWD, answers) < 0);
        assertTrue(answers.mGot.isEmpty());
        assertTrue(devCtx.reqConnectDev(new IPCDevice(0), new Answers()) < 0);
    }
}
