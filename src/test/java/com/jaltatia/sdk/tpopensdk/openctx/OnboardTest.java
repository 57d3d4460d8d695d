/*
 * Covers getting a new camera onto Wi-Fi: scanning from a phone address, the sound-wave config
 * built from a QR code and Wi-Fi info, smart config, and setup through the camera's own access
 * point. Scans find two cameras until one joins and three after, so each expected count depends on
 * which path a test takes and on SdkTestBase resetting the cameras a test logs in to.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.sdk.tpopensdk.SdkTestBase;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCDevInfo;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCOnboardWifiInfo;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCSendWifiResult;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCWifiConnectInfo;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCWlanApInfo;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ErrorCode;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ListType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class OnboardTest extends SdkTestBase {
    /**
     * JSON with ssid, an empty password, token and port. onboardSetQRCode accepts it with 0 as the
     * second argument.
     */
    private static final String QR = "{\"ssid\":\"TP-C100_0004\",\"password\":\"\",\"token\":\"t0k\",\"port\":\"80\"}";

    private ArrayList<IPCDevInfo> scan(String phone) {
        // Asks the discover context with 3 and the phone's address, then unwraps the list from an
        // IPC_EC_OK answer.
        return data(l -> mCtx.getDiscoverCtx().reqScannedList(l, 3, phone));
    }

    private static IPCOnboardWifiInfo wifi(String ssid, String pwd) {
        // Sets only SSID and password and leaves every other value 0.
        return new IPCOnboardWifiInfo(ssid, pwd, 0, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void scanFindsTheCamerasOnTheWifiOfThePhonesNetwork() {
        ArrayList<IPCDevInfo> found = scan("127.0.0.77");
        assertEquals(2, found.size());
        IPCDevInfo ipc = found.get(0);
        assertEquals(IPC, ipc.getStrAddress());
        assertEquals(0xAABBCC000002L, ipc.getID());
        assertEquals("C200", ipc.getStrAlias());
        assertEquals(1, found.get(1).getType());
        // An address in another network finds nothing. Text that is not an address is refused with
        // a negative ID before any answer.
        assertTrue(scan("127.0.1.5").isEmpty());
        assertTrue(mCtx.getDiscoverCtx().reqScannedList(new Answers(), 3, "not-an-address") < 0);
    }

    @Test
    public void qrCodeAndWifiInfoMakeTheSoundWave() {
        IPCOnboardContext onboard = mCtx.getOnboardCtx();
        assertEquals(0, onboard.onboardSetQRCode(QR, 0));
        // With 1 as the second argument, a bare SSID and a JSON with only a token are both
        // refused.
        assertNotEquals(0, onboard.onboardSetQRCode("TP-C100_0004", 1));
        assertNotEquals(0, onboard.onboardSetQRCode("{\"token\":\"t0k\"}", 1));
        // No wave exists before Wi-Fi info is set, and an empty SSID is refused.
        assertNull(onboard.audioConfigGenerator());
        assertNotEquals(0, onboard.setOnboardWifiInfo("", "homepass"));
        assertEquals(0, onboard.setOnboardWifiInfo("HomeNet", "homepass"));
        byte[] wave = onboard.audioConfigGenerator();
        // For "HomeNet" (7) and "homepass" (8): (7 + 1 + 8) * 2 * 320 * 2 = 16 * 1280 = 20480
        // bytes. A password of the same length gives the same length with other bytes, and a
        // longer password gives a longer wave.
        assertEquals((7 + 1 + 8) * 2 * 320 * 2, wave.length);
        onboard.setOnboardWifiInfo("HomeNet", "homepasx");
        byte[] other = onboard.audioConfigGenerator();
        assertEquals(wave.length, other.length);
        assertFalse(Arrays.equals(wave, other));
        onboard.setOnboardWifiInfo("HomeNet", "homepass-longer");
        assertTrue(onboard.audioConfigGenerator().length > wave.length);
    }

    @Test
    public void smartConfigPutsTheCameraOnTheWifiAndScansFindIt() {
        IPCOnboardContext onboard = mCtx.getOnboardCtx();
        // Smart config is refused until the QR code and the Wi-Fi info are set.
        assertTrue(onboard.reqSmartConfig(new Answers(), 30) < 0);
        onboard.onboardSetQRCode(QR, 0);
        onboard.setOnboardWifiInfo("HomeNet", "homepass");
        // The answer's data is the info of the camera that joined. Scans then find three cameras,
        // and the camera connects on the local list.
        IPCDevInfo joined = data(l -> onboard.reqSmartConfig(l, 30));
        assertEquals(NEW_CAM, joined.getStrAddress());
        assertEquals("C100", joined.getStrModel());
        assertEquals(3, scan("127.0.0.1").size());
        IPCDevice camera = login(NEW_CAM, "admin");
        assertEquals(1, camera.isConnected(ListType.IPC_DEV_LIST_TYPE_LOCAL));
    }

    @Test
    public void setupThroughTheCamerasAccessPoint() {
        IPCDevice camera = login(NEW_CAM, "admin");
        // Before it joins, the new camera is reached on the direct list and is not connected on
        // the local list.
        assertEquals(1, camera.getState(ListType.IPC_DEV_LIST_TYPE_DIRECT));
        assertEquals(0, camera.isConnected(ListType.IPC_DEV_LIST_TYPE_LOCAL));
        ArrayList<IPCOnboardWifiInfo> networks = data(l -> mDevCtx.reqDevScanWifi(camera, l));
        assertEquals("HomeNet", networks.get(0).getSsid());
        assertEquals(-70, networks.get(1).getRssi());
        ok(l -> mDevCtx.reqSetAPPassword(camera, l, "ap-secret"));
        IPCWlanApInfo ap = camera.getWlanApInfo();
        assertEquals("TP-C100_0004", ap.getStrSSID());
        assertEquals(1, ap.getStatus());
        assertEquals(1, ap.getPasswordStatus());
        // The connect status reads 0 before the Wi-Fi is sent and 1 after.
        assertEquals(0, (int) this.<Integer>data(l -> mDevCtx.reqGetDevConnectStatus(camera, l, 10)));

        IPCSendWifiResult result = data(l -> mDevCtx.reqSendWifiToDev(camera, l, wifi("Office", "officepass")));
        assertEquals(1, result.getSupportAp());
        assertEquals(0xAABBCC000004L, result.getDevMac());
        assertEquals(1, (int) this.<Integer>data(l -> mDevCtx.reqGetDevConnectStatus(camera, l, 10)));
        ok(l -> mDevCtx.reqGetWifiConnectInfo(camera, l));
        IPCWifiConnectInfo link = camera.getWifiConnectInfo();
        assertEquals("Office", link.getStrSsid());
        assertEquals(-70, link.getRssi());
        // Leaving direct mode turns the access point's status to 0, and the camera shows on the
        // local list.
        ok(l -> mDevCtx.reqExitWiFiDirectMode(camera, l));
        assertEquals(0, camera.getWlanApInfo().getStatus());
        assertEquals(1, camera.getState(ListType.IPC_DEV_LIST_TYPE_LOCAL));
    }

    @Test
    public void wrongWifiPasswordJoinsNothing() {
        IPCDevice camera = login(NEW_CAM, "admin");
        // A wrong Wi-Fi password answers IPC_EC_GENERAL when sent to the camera and IPC_EC_TIMEOUT
        // through smart config. The camera stays unconnected and scans still find two.
        assertEquals(ErrorCode.IPC_EC_GENERAL, call(l -> mDevCtx.reqSendWifiToDev(camera, l, wifi("HomeNet", "nope"))).mError);
        IPCOnboardContext onboard = mCtx.getOnboardCtx();
        onboard.setOnboardWifiInfo("HomeNet", "nope");
        assertEquals(ErrorCode.IPC_EC_TIMEOUT, call(l -> onboard.reqSmartConfig(l, 30)).mError);
        assertEquals(0, (int) this.<Integer>data(l -> mDevCtx.reqGetDevConnectStatus(camera, l, 10)));
        assertEquals(2, scan("127.0.0.1").size());
    }
}
