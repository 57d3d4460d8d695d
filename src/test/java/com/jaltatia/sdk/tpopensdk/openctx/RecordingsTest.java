/*
 * Searches the sample world's recordings by day and by time span, downloads one into a per-test
 * temporary folder, and checks cancelling and refused file IDs. DAY anchors every search. The
 * motion recording found with type 2 and file type 0 is reused as the download source, and the
 * written file must match its size of 131072 bytes. Downloads answer through an Answers listener
 * and await instead of ok, because the returned request ID has to be compared with the one in the
 * final response.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltatia.sdk.tpopensdk.SdkTestBase;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCSearchMedia;
import com.jaltatia.sdk.tpopensdk.bean.IPCDeviceDefines.IPCSearchVideo;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ErrorCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class RecordingsTest extends SdkTestBase {
    /** 2026-12-01 00:00 UTC, the day of the sample world's recordings. */
    static final long DAY = 1796083200L;

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so download targets
     * from different tests never collide.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Covers the two days from DAY to DAY + 172800, and passes the kind and file-type lists on as
     * given, null or empty.
     */
    private ArrayList<IPCSearchMedia> search(IPCDevice ipc, ArrayList<Integer> types, ArrayList<Integer> fileTypes) {
        return data(l -> mDevCtx.reqSearchMedia(ipc, l, 1, DAY, DAY + 2 * 86400, types, fileTypes, null));
    }

    @Test
    public void searchByDayFindsThatDaysRecordingsInTimeOrder() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // Client IDs are handed out in sequence, so a second request returns first + 1; searches
        // use the first ID.
        int first = this.<Integer>data(l -> mDevCtx.reqGetClientID(ipc, l));
        assertEquals(first + 1, (int) this.<Integer>data(l -> mDevCtx.reqGetClientID(ipc, l)));
        assertEquals(10, (int) this.<Integer>data(l -> mDevCtx.reqCondenseVideoInterval(ipc, l)));
        // DAY + 50000 still falls inside the first day, so that day's three recordings come back
        // ordered by start time. The first starts at DAY + 7200 and the last ends at DAY + 32400.
        ArrayList<IPCSearchVideo> day = data(l -> mDevCtx.reqSearchVideo(ipc, l, first, DAY + 50000, 0));
        assertEquals(3, day.size());
        assertEquals(1796090400L, day.get(0).getStartTime());
        assertEquals(2, day.get(0).getType());
        assertEquals(1796115600L, day.get(2).getEndTime());
        // The following day holds one recording; together with the three above, that makes the
        // four the span search finds.
        ArrayList<IPCSearchVideo> next = data(l -> mDevCtx.reqSearchVideoAll(ipc, l, first, DAY + 86400));
        assertEquals(1, next.size());
        // DAY - 1 falls on the previous day, which has no recordings.
        ArrayList<IPCSearchVideo> none = data(l -> mDevCtx.reqSearchVideo(ipc, l, first, DAY - 1, 0));
        assertTrue(none.isEmpty());
    }

    @Test
    public void searchBySpanFiltersByKind() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // A null kind list and an empty file-type list both act as no filter, so all four
        // recordings are returned.
        assertEquals(4, search(ipc, null, new ArrayList<>()).size());
        ArrayList<IPCSearchMedia> motionVideo = search(ipc, new ArrayList<>(Arrays.asList(2)),
                new ArrayList<>(Arrays.asList(0)));
        assertEquals(1, motionVideo.size());
        assertEquals(1796090400L, motionVideo.get(0).getStartTime());
        assertEquals(131072, motionVideo.get(0).getSize());
        // This span begins 50 seconds after the motion recording starts. The last argument carries
        // a list where the search helper passes null.
        ArrayList<IPCSearchMedia> inSpan = data(l -> mDevCtx.reqSearchMedia(ipc, l, 1, 1796090450L, 1796113000L,
                null, null, new ArrayList<>(Arrays.asList(0))));
        assertEquals(2, inSpan.size());
    }

    @Test
    public void downloadWritesTheRecording() throws Exception {
        IPCDevice ipc = login(IPC, IPC_PWD);
        IPCSearchMedia media = search(ipc, new ArrayList<>(Arrays.asList(2)), new ArrayList<>(Arrays.asList(0))).get(0);
        File dest = new File(mFolder.getRoot(), "motion.mp4");
        Answers answers = new Answers();
        // The request ID comes back at once, while completion arrives later on answers.
        int id = mDevCtx.reqDownloadMedia(ipc, answers, 1, media, dest.getPath(), 0);
        assertTrue(id > 0);
        IPCReqResponse done = answers.await(10000);
        assertEquals(id, done.mReqID);
        assertEquals(ErrorCode.IPC_EC_OK, done.mError);
        // The written file has the 131072 bytes that the search reported for this recording.
        assertEquals(131072, dest.length());
    }

    @Test
    public void cancelStopsARunningDownload() throws Exception {
        IPCDevice ipc = login(IPC, IPC_PWD);
        ArrayList<IPCSearchMedia> all = search(ipc, null, null);
        File dest = new File(mFolder.getRoot(), "long.mp4");
        Answers answers = new Answers();
        // The last result of the unfiltered search is downloaded and then cancelled straight away
        // by its request ID.
        int id = mDevCtx.reqDownloadMedia(ipc, answers, 1, all.get(all.size() - 1), dest.getPath(), 0);
        assertEquals(ErrorCode.IPC_EC_OK, mDevCtx.reqDownloadCancel(ipc, id));
        // The cancel call itself reports IPC_EC_OK, and the listener then sees IPC_EC_CANCELED. No
        // partial file is left behind, and a second cancel for the same ID returns a negative
        // code.
        assertEquals(ErrorCode.IPC_EC_CANCELED, answers.await(10000).mError);
        assertFalse(dest.exists());
        assertTrue(mDevCtx.reqDownloadCancel(ipc, id) < 0);
    }

    @Test
    public void fileIdThatTheCameraLacksIsRefused() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // "F999" is not among the camera's files, so the download is refused with IPC_EC_GENERAL
        // and no file is written.
        IPCSearchMedia unknown = new IPCSearchMedia("F999", DAY, DAY + 60, 1, 0, 100);
        File dest = new File(mFolder.getRoot(), "none.mp4");
        assertEquals(ErrorCode.IPC_EC_GENERAL,
                call(l -> mDevCtx.reqDownloadMedia(ipc, l, 1, unknown, dest.getPath(), 0)).mError);
        assertFalse(dest.exists());
    }
}
