/*
 * Drives the pan-tilt motor, presets, tours and lens mask of the sample world's camera through
 * mDevCtx, and checks what the IPCDevice caches after each request. Each test logs in first.
 * Successful steps go through ok, while refusals go through call and compare its mError with a
 * specific ErrorCode. Every position check passes through assertPosition, which refreshes the
 * status before reading it, so each expectation reflects the motor state after all the earlier
 * moves in the same test.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

import static org.junit.Assert.assertEquals;

import com.jaltatia.sdk.tpopensdk.SdkTestBase;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCPTZPlan;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCPTZStatus;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCPreset;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCScanTour;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCTourInfo;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ErrorCode;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.TourType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class PtzTest extends SdkTestBase {

    /**
     * The getter reads what reqPTZStatus stored, so the request has to come first. A delta of 0
     * demands exact float equality, so expected values must match bit for bit.
     */
    private void assertPosition(IPCDevice device, float pan, float tilt, float zoom) {
        ok(l -> mDevCtx.reqPTZStatus(device, l, 0));
        IPCPTZStatus status = device.getPTZStatus();
        assertEquals(pan, status.getPositionPan(), 0);
        assertEquals(tilt, status.getPositionTilt(), 0);
        assertEquals(zoom, status.getPositionZoom(), 0);
    }

    @Test
    public void movesAndReadsThePosition() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        ok(l -> mDevCtx.reqPTZCapability(ipc, l, 0));
        ok(l -> mDevCtx.reqMotorCapability(ipc, l, 0));
        ok(l -> mDevCtx.reqMotorStatus(ipc, l, 0));
        // A camera that has just logged in sits at pan 0, tilt 0 and zoom 1.
        assertPosition(ipc, 0, 0, 1);
        ok(l -> mDevCtx.reqMotorMoveTo(ipc, l, 30, -10, 0));
        ok(l -> mDevCtx.reqMotorMoveBy(ipc, l, 5, 5, 0));
        // moveTo is absolute and moveBy is relative: 30 + 5 = 35 and -10 + 5 = -5.
        assertPosition(ipc, 35, -5, 1);
        ok(l -> mDevCtx.reqMotorSetConfig(ipc, l, 2, 3, 0, 0));
        ok(l -> mDevCtx.reqMotorMoveStep(ipc, l, 0, 0));
        ok(l -> mDevCtx.reqMotorMoveStep(ipc, l, 2, 0));
        ok(l -> mDevCtx.reqMotorMoveStop(ipc, l, 0));
        ok(l -> mDevCtx.reqMotorMoveZoom(ipc, l, 1, 0));
        // The expected 33 and -2 are 35 - 2 and -5 + 3, using the 2 and 3 given to
        // reqMotorSetConfig before the two steps. moveZoom by 1 takes the zoom from 1 to 2.
        assertPosition(ipc, 33, -2, 2);
        // Step direction 9 is refused with IPC_EC_NOT_SUPPORTED rather than a general error.
        assertEquals(ErrorCode.IPC_EC_NOT_SUPPORTED, call(l -> mDevCtx.reqMotorMoveStep(ipc, l, 9, 0)).mError);
        ok(l -> mDevCtx.reqMotorMoveZoomTo(ipc, l, 4.5f, 0));
        ok(l -> mDevCtx.reqManualCalibrate(ipc, l, 0));
        // Manual calibration returns pan and tilt to 0 but leaves the absolute zoom of 4.5 in
        // place.
        assertPosition(ipc, 0, 0, 4.5f);
    }

    @Test
    public void presetsAddGoToAndRemove() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // A preset keeps the position that is current when it is added. "Door" is saved at (10,
        // 20) and takes ID 1; "Gate" is saved at (-40, 5) and takes ID 2.
        ok(l -> mDevCtx.reqMotorMoveTo(ipc, l, 10, 20, 0));
        ok(l -> mDevCtx.reqPresetAdd(ipc, l, "Door", 0));
        ok(l -> mDevCtx.reqMotorMoveTo(ipc, l, -40, 5, 0));
        ok(l -> mDevCtx.reqPresetAdd(ipc, l, "Gate", 0));
        ok(l -> mDevCtx.reqPresetModify(ipc, l, 2, "Back gate", false, 0));
        // Going to preset 1 restores its stored pan and tilt, and the zoom is still 1.
        ok(l -> mDevCtx.reqPresetGoto(ipc, l, 1, 0));
        assertPosition(ipc, 10, 20, 1);
        ok(l -> mDevCtx.reqPresetRemove(ipc, l, new ArrayList<>(Arrays.asList(1)), 0));
        // The list request refreshes the cached list read next. After ID 1 is removed, one preset
        // remains: it has the new name from reqPresetModify and its original pan of -40.
        ok(l -> mDevCtx.reqPresetList(ipc, l, 0));
        ArrayList<IPCPreset> presets = ipc.getPresetList(0);
        assertEquals(1, presets.size());
        assertEquals(2, presets.get(0).getID());
        assertEquals("Back gate", presets.get(0).getStrName());
        assertEquals(-40, presets.get(0).getPositionPan(), 0);
        // The per-channel list on channel 0 agrees with getPresetList(0).
        assertEquals(1, ipc.getChannel(0).getPresetList().size());
        ok(l -> mDevCtx.reqPresetAdd(ipc, l, "Yard", 0));
        // The freed ID 1 is handed out again. The new preset is appended after ID 2, at index 1,
        // and shows up without another list request.
        assertEquals(1, ipc.getPresetList(0).get(1).getID());
        ok(l -> mDevCtx.reqPresetClear(ipc, l, 0));
        assertEquals(0, ipc.getPresetList(0).size());
    }

    @Test
    public void presetThatIsNotThereIsRefused() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // ID 7 was never created, so both going to it and renaming it fail with IPC_EC_GENERAL.
        assertEquals(ErrorCode.IPC_EC_GENERAL, call(l -> mDevCtx.reqPresetGoto(ipc, l, 7, 0)).mError);
        assertEquals(ErrorCode.IPC_EC_GENERAL, call(l -> mDevCtx.reqPresetModify(ipc, l, 7, "x", true, 0)).mError);
    }

    @Test
    public void toursAreKept() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        ok(l -> mDevCtx.reqSetTourInfo(ipc, l, 1, TourType.IPC_TOUR_TYPE_SCAN_TOUR));
        ok(l -> mDevCtx.reqSetScanTour(ipc, l, new IPCScanTour(-90, 90, 480, 1080)));
        ArrayList<IPCPTZPlan> plans = new ArrayList<>();
        plans.add(new IPCPTZPlan(1, 60, 120, 1, 2, 0));
        plans.add(new IPCPTZPlan(3, 600, 660, 1, 3, 1));
        ok(l -> mDevCtx.reqSetMultiPointPlan(ipc, l, plans));
        // The get requests after reqLoadTourInfos refresh the tour info, scan tour and multi-point
        // plan that the getters below read. Each checked value is one passed to a setter above, so
        // the tour settings survive the round trip.
        ok(l -> mDevCtx.reqLoadTourInfos(ipc, l, 0));
        ok(l -> mDevCtx.reqGetTourInfo(ipc, l));
        ok(l -> mDevCtx.reqGetScanTour(ipc, l));
        ok(l -> mDevCtx.reqGetMultiPointPlan(ipc, l));
        IPCTourInfo tour = ipc.getTourInfo();
        assertEquals(1, tour.getEnabled());
        assertEquals(TourType.IPC_TOUR_TYPE_SCAN_TOUR, tour.getTourType());
        assertEquals(-90, ipc.getScanTour().getXCoordStart());
        assertEquals(1080, ipc.getScanTour().getEndTime());
        ArrayList<IPCPTZPlan> kept = ipc.getMultiPointPlan();
        assertEquals(2, kept.size());
        assertEquals(600, kept.get(1).getStartTime());
        assertEquals(3, kept.get(1).getActionID());
    }

    @Test
    public void lensMaskIsKept() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // The lens mask reads back as 0 before the set and as 1 after it.
        assertEquals(Integer.valueOf(0), data(l -> mDevCtx.reqGetLensMask(ipc, l, 0)));
        ok(l -> mDevCtx.reqSetLensMask(ipc, l, 1, 0));
        assertEquals(Integer.valueOf(1), data(l -> mDevCtx.reqGetLensMask(ipc, l, 0)));
    }
}
