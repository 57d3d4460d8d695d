/*
 * Covers disk info and formatting, weekly record plans, timed and immediate reboot, and reset, on
 * the sample world's camera and NVR. Space values are strings, and free space is the total less a
 * fixed used amount until a format clears it. Reboot and reset both end the session, so a test
 * logs in again before reading anything further. Reset also returns the password, alias and motor
 * position to what the world starts with.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatia.sdk.tpopensdk.SdkTestBase;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCPlan;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCRecordPlan;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCRecordPlanSection;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCRebootInfo;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCSearchVideo;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCStorageInfo;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ErrorCode;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.StorageStatus;

import org.junit.Test;

import java.util.ArrayList;

public class StorageTest extends SdkTestBase {
    /** 2026-12-01 00:00 UTC, the day of the sample world's recordings. */
    static final long DAY = 1796083200L;

    @Test
    public void storageReadsTheCardAndFormatEmptiesTheDisk() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // Both requests refresh the SD list read next. The card "sd1" holds 34359738368 bytes, of
        // which 983040 are in use.
        ok(l -> mDevCtx.reqSDInfos(ipc, l));
        ok(l -> mDevCtx.reqStorageAssistantInfo(ipc, l));
        IPCStorageInfo card = ipc.getSDList().get(0);
        assertEquals("sd1", card.getStrDiskName());
        assertEquals("34359738368", card.getTotalSpace());
        assertEquals(String.valueOf(34359738368L - 983040), card.getFreeSpace());
        assertEquals(StorageStatus.IPC_STORAGE_STATUS_NORMAL, card.getStatus());
        assertEquals(1, card.getLoopRecordStatus());
        // The camera reports no hard disks.
        assertEquals(0, ipc.getHDList().size());
        // Setting the loop status to 0 updates the cached card directly.
        ok(l -> mDevCtx.reqSetStorageLoopStatus(ipc, l, 0));
        assertEquals(0, ipc.getSDList().get(0).getLoopRecordStatus());

        IPCDevice nvr = login(NVR, NVR_PWD);
        ok(l -> mDevCtx.reqHDInfos(nvr, l));
        // The NVR reports no SD card but one hard disk, with 1245184 bytes in use.
        assertEquals(0, nvr.getSDList().size());
        IPCStorageInfo disk = nvr.getHDList().get(0);
        assertEquals(String.valueOf(1099511627776L - 1245184), disk.getFreeSpace());
        // Formatting "hd1" makes free space equal the total and removes the disk's recordings, so
        // the search on DAY finds nothing.
        ok(l -> mDevCtx.reqFormatSD(nvr, l, "hd1"));
        disk = nvr.getHDList().get(0);
        assertEquals(disk.getTotalSpace(), disk.getFreeSpace());
        int client = this.<Integer>data(l -> mDevCtx.reqGetClientID(nvr, l));
        ArrayList<IPCSearchVideo> found = data(l -> mDevCtx.reqSearchVideoAll(nvr, l, client, DAY));
        assertTrue(found.isEmpty());
    }

    @Test
    public void diskNameThatTheCameraLacksIsRefused() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // The camera has no "hd1", so formatting it fails with IPC_EC_GENERAL and the card's free
        // space is unchanged.
        assertEquals(ErrorCode.IPC_EC_GENERAL, call(l -> mDevCtx.reqFormatSD(ipc, l, "hd1")).mError);
        assertEquals(String.valueOf(34359738368L - 983040), ipc.getSDList().get(0).getFreeSpace());
    }

    @Test
    public void recordPlanIsKeptPerWeekDay() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        ArrayList<IPCPlan> plans = new ArrayList<>();
        // The fifth argument is a weekday mask where bit i selects getDayPlan().get(i). 0b0000101
        // sets bits 0 and 2, and 0b1000001 sets bits 0 and 6.
        plans.add(new IPCPlan(8, 0, 12, 30, 0b0000101, 1));
        plans.add(new IPCPlan(0, 0, 23, 59, 0b1000001, 2));
        ok(l -> mDevCtx.reqSetRecordPlan(ipc, l, 1, plans, 0));
        ok(l -> mDevCtx.reqGetRecordPlan(ipc, l, 0));
        IPCRecordPlan plan = ipc.getRecordPlan();
        assertEquals(1, plan.getEnable());
        assertEquals(7, plan.getDayPlan().size());
        // Day 0 is in both masks, so it gets two sections; day 1 is in neither, so it gets none.
        assertEquals(2, plan.getDayPlan().get(0).getNumSection());
        assertEquals(0, plan.getDayPlan().get(1).getNumSection());
        // Day 2 has only the first plan, which ends at 12:30 with type 1; day 6 has only the
        // second, with type 2.
        IPCRecordPlanSection wednesday = plan.getDayPlan().get(2).getPlanSection().get(0);
        assertEquals(12, wednesday.getEndHour());
        assertEquals(30, wednesday.getEndMin());
        assertEquals(1, wednesday.getType());
        assertEquals(2, plan.getDayPlan().get(6).getPlanSection().get(0).getType());

        // The pre-record and delay values read back as they were set.
        ok(l -> mDevCtx.reqSetPlanAdvance(ipc, l, 5, 30));
        ok(l -> mDevCtx.reqGetPlanAdvance(ipc, l));
        assertEquals(5, ipc.getRecordPlanAdvance().getPreRecord());
        assertEquals(30, ipc.getRecordPlanAdvance().getDelayRecord());
    }

    @Test
    public void rebootEndsTheLoginAndTimingRebootIsKept() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        ok(l -> mDevCtx.reqUpdateTime(ipc, l));
        // The version request fills in both the device and channel 0 with the same version string.
        ok(l -> mDevCtx.reqSoftwareVersion(ipc, l, 0));
        assertEquals("1.2.10", ipc.getSoftwareVersion());
        assertEquals("1.2.10", ipc.getChannel(0).getSoftwareVersion());
        ok(l -> mDevCtx.reqSetTimingReboot(ipc, l, 1, 3, "04:30:00"));
        // The timing-reboot settings come back unchanged through the get request.
        ok(l -> mDevCtx.reqGetTimingReboot(ipc, l));
        IPCRebootInfo timing = ipc.getTimingRebootInfo();
        assertEquals(1, timing.getEnabled());
        assertEquals(3, timing.getiDay());
        assertEquals("04:30:00", timing.getStrTime());

        // Rebooting ends the session, so loading settings fails with IPC_EC_PERMISSION until the
        // same password logs in again.
        ok(l -> mDevCtx.reqReboot(ipc, l));
        assertEquals(ErrorCode.IPC_EC_PERMISSION, call(l -> mDevCtx.reqLoadSetting(ipc, l)).mError);
        ok(l -> mDevCtx.reqLogin(ipc, IPC_PWD, l));
        ok(l -> mDevCtx.reqLoadSetting(ipc, l));
    }

    @Test
    public void resetPutsTheCameraBackAsTheWorldGivesIt() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        ok(l -> mDevCtx.reqModifyAlias(ipc, l, "Garden"));
        ok(l -> mDevCtx.reqSetPassword(ipc, l, "admin", CHANGED_PWD));
        ok(l -> mDevCtx.reqMotorMoveTo(ipc, l, 50, 50, 0));
        // Reset ends the session and restores the starting password, so the changed password is
        // refused and IPC_PWD works again.
        ok(l -> mDevCtx.reqReset(ipc, l));
        assertEquals(ErrorCode.IPC_EC_PERMISSION, call(l -> mDevCtx.reqLoadSetting(ipc, l)).mError);
        assertEquals(ErrorCode.IPC_EC_PERMISSION, call(l -> mDevCtx.reqLogin(ipc, CHANGED_PWD, l)).mError);
        ok(l -> mDevCtx.reqLogin(ipc, IPC_PWD, l));
        // The alias returns to the world's default, and after a status refresh the pan is back at
        // 0.
        assertEquals("C200", ipc.getAlias());
        ok(l -> mDevCtx.reqPTZStatus(ipc, l, 0));
        assertEquals(0, ipc.getPTZStatus().getPositionPan(), 0);
    }
}
