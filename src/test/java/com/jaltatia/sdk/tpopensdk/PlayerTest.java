/*
 * Drives one TPPlayer per test against the engine that SdkTestBase starts, showing it in a
 * FrameLayout inside a Robolectric Activity and checking both the return code of each call and the
 * callbacks the player leaves in mEvents. showHolder builds the player and its holder before each
 * test, and releasePlayer releases it after, even when the test has released it already. The
 * render thread adds views, so tests that look at the holder poll with awaitView, which runs the
 * main looper between checks. Many tests read events by index, so the order of calls in a test
 * decides where each event lands.
 */
package com.jaltatia.sdk.tpopensdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltatia.applibs.util.TPByteArrayJNI;
import com.jaltatia.media.common.TPTextureVideoView;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.DisplayMode;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ErrorCode;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.MPStatus;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.PlayerDecodeMode;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.Quality;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.RecordStatus;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.TalkMode;
import com.jaltatia.sdk.tpopensdk.openctx.IPCDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerTest extends SdkTestBase {
    /** 2026-12-01 00:00 UTC, the day of the sample world's recordings. */
    static final long DAY = 1796083200L;

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private FrameLayout mHolder;
    private TPPlayer mPlayer;
    /**
     * Filled by every Events callback of this test. Tests read it right after each player call, so
     * they rely on the callback coming before that call returns.
     */
    private final List<String> mEvents = new ArrayList<>();

    /** Writes down what the player reports, one word and its values an event. */
    private class Events implements TPPlayer.PlayerCallback {
        /**
         * Returns 0 as the callback's answer to the player. The event's word and values become one
         * text like "[word, value, value]", so recorded and expected events compare with equals.
         */
        private int add(Object... event) {
            mEvents.add(Arrays.toString(event));
            return 0;
        }

        public int onPlayStatusChange(int status, int errorCode) { return add("status", status, errorCode); }
        public int onRecordStatusChange(int status, int errorCode, String uri) { return add("record", status, errorCode, uri); }
        public int onSnapshot(int errorCode, String path) { return add("snapshot", errorCode, path); }
        public int onPlayTimeUpdate(long time) { return add("time", time); }
        /**
         * This callback and the ones below it keep only their word and drop sizes, rates and
         * buffers, so a test can match them without knowing those values.
         */
        public int onRecordDurationUpdate(long duration) { return add("duration"); }
        public int onDataStatistics(long size, double rate) { return add("data"); }
        public int onChangeQuality(int quality) { return add("quality", quality); }
        public int onDataRecv(TPByteArrayJNI buffer) { return add("recv"); }
        public int onYUVDataRecv(ByteBuffer[] data, int[] strides, int width, int height) { return add("yuv"); }
    }

    /**
     * Builds the same text that add records, so an expected event equals the recorded one.
     */
    private static String event(Object... values) {
        return Arrays.toString(values);
    }

    @Before
    public void showHolder() {
        // setup() takes the Activity through its start, and the holder becomes its content. The
        // player gets the holder before any play call, so render views have somewhere to go.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mHolder = new FrameLayout(activity);
        activity.setContentView(mHolder);
        mPlayer = TPOpenSDK.getInstance().createPlayer(activity);
        mPlayer.setViewHolder(mHolder);
        mPlayer.setPlayerCallback(new Events());
    }

    @After
    public void releasePlayer() {
        // Also runs after a test that released the player itself, so release has to accept a
        // repeated call.
        mPlayer.release();
    }

    /** Waits for the render thread's view to reach the holder in place of previous. */
    private View awaitView(View previous) throws InterruptedException {
        // Polls for up to 5000 ms in 10 ms steps. Each round idles the main looper so that work
        // posted to it, such as adding the view, runs on this thread. It returns only when the
        // holder has exactly one child and that child is not previous, so passing the old view
        // waits for its replacement and passing null accepts the first view.
        long until = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            if (mHolder.getChildCount() == 1 && mHolder.getChildAt(0) != previous) {
                return mHolder.getChildAt(0);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no view came");
    }

    private IPCDevice playLive() {
        // SdkTestBase.login also records the camera, so it is reset after the test.
        IPCDevice ipc = login(IPC, IPC_PWD);
        assertEquals(0, mPlayer.startRealPlay(ipc, Quality.QUALITY_CLEAR));
        return ipc;
    }

    @Test
    public void liveViewIntoTheHolder() throws Exception {
        View background = new View(mHolder.getContext());
        mPlayer.setBackground(background);
        playLive();
        // Only two events must exist by now, loading and then playing, both with error 0.
        assertEquals(Arrays.asList(event("status", MPStatus.IPCMP_STATUS_LOADING, 0),
                event("status", MPStatus.IPCMP_STATUS_PLAYING, 0)), mEvents);
        View first = awaitView(null);
        assertTrue(first instanceof TPTextureVideoView);
        // Reads the private field through reflection to check that the player passed its
        // background view to the render view.
        Field field = TPTextureVideoView.class.getDeclaredField("mBackgroundView");
        field.setAccessible(true);
        assertSame(background, field.get(first));

        assertEquals(0, mPlayer.stop());
        // Index 2 follows the two events from playLive.
        assertEquals(event("status", MPStatus.IPCMP_STATUS_STOPPED, 0), mEvents.get(2));
        playLive();
        // Playing again gives a new view, and the child count of 1 shows the old one was taken
        // out.
        assertNotSame(first, awaitView(first));
        assertEquals(1, mHolder.getChildCount());
    }

    @Test
    public void startWhilePlayingReturnsMinusEight() {
        IPCDevice ipc = playLive();
        // A second start while a stream plays is refused with IPC_EC_REJECTED, whether it asks for
        // live play or for playback.
        assertEquals(ErrorCode.IPC_EC_REJECTED, mPlayer.startRealPlay(ipc, Quality.QUALITY_CLEAR));
        assertEquals(ErrorCode.IPC_EC_REJECTED, mPlayer.startPlayback(ipc, 1, 0, 1, DAY, DAY + 86400));
    }

    @Test
    public void startWithADeviceNotLoggedInFails() throws Exception {
        // This device was initialised but never connected or logged in. startRealPlay returns
        // IPC_EC_PERMISSION, and the first event reports that same code with a failure status.
        IPCDevice ipc = new IPCDevice(mDevCtx.initDev(IPC, 80));
        assertEquals(ErrorCode.IPC_EC_PERMISSION, mPlayer.startRealPlay(ipc, Quality.QUALITY_CLEAR));
        assertEquals(event("status", MPStatus.IPCMP_STATUS_FAILURE, ErrorCode.IPC_EC_PERMISSION), mEvents.get(0));
        assertTrue(mPlayer.startRealPlay(new IPCDevice(0), Quality.QUALITY_CLEAR) < 0);
        // Gives a stray view 200 ms and a looper run to appear, so the empty holder shows that no
        // view came.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, mHolder.getChildCount());
    }

    @Test
    public void playbackWithSeek() {
        IPCDevice ipc = login(IPC, IPC_PWD);
        // The range DAY + 432000 to DAY + 518400 plays nothing: the only event is no-stream, and
        // seek then fails.
        assertEquals(0, mPlayer.startPlayback(ipc, 1, 0, 1, DAY + 86400 * 5, DAY + 86400 * 6));
        assertEquals(Arrays.asList(event("status", MPStatus.IPCMP_STATUS_NO_STREAM, 0)), mEvents);
        assertTrue(mPlayer.seek(10) < 0);
        mEvents.clear();
        assertEquals(0, mPlayer.startPlayback(ipc, 1, 0, 1, DAY, DAY + 86400));
        assertTrue(mEvents.contains(event("status", MPStatus.IPCMP_STATUS_PLAYING, 0)));
        // The last time event is 1796090400, which is DAY + 7200.
        assertEquals(event("time", 1796090400L), mEvents.get(mEvents.size() - 1));
        assertEquals(0, mPlayer.seek(30000));
        // seek(30000) reports DAY + 30000, so seek counts seconds from the start of the range.
        // 86401 lies past the 86400-second range and -1 lies before it, so both are refused.
        assertEquals(event("time", DAY + 30000), mEvents.get(mEvents.size() - 1));
        assertTrue(mPlayer.seek(86401) < 0);
        assertTrue(mPlayer.seek(-1) < 0);
        mPlayer.stop();
        playLive();
        // After stop and live play, seek is refused again.
        assertTrue(mPlayer.seek(10) < 0);
    }

    @Test
    public void pauseResumeAndQuality() {
        assertTrue(mPlayer.pause() < 0);
        playLive();
        // Events 0 and 1 come from playLive, so paused lands at 2, playing at 3 and quality at 4.
        // Pausing twice or resuming twice refuses the second call.
        assertEquals(0, mPlayer.pause());
        assertTrue(mPlayer.pause() < 0);
        assertEquals(0, mPlayer.resume());
        assertTrue(mPlayer.resume() < 0);
        assertEquals(event("status", MPStatus.IPCMP_STATUS_PAUSED, 0), mEvents.get(2));
        assertEquals(event("status", MPStatus.IPCMP_STATUS_PLAYING, 0), mEvents.get(3));
        assertEquals(0, mPlayer.changeQuality(Quality.QUALITY_FLUENCY));
        assertEquals(event("quality", Quality.QUALITY_FLUENCY), mEvents.get(4));
        assertTrue(mPlayer.changeQuality(Quality.QUALITY_INVALID) < 0);
        mPlayer.setDecodeMode(PlayerDecodeMode.TPPLAYER_DECODE_MODE_SOFTWARE_ONLY);
        assertEquals(0, mPlayer.setInitialDisplayMode(DisplayMode.TPPLAYER_DISPLAY_MODE_ORIGIN));
        assertEquals(0, mPlayer.setDisplayMode(DisplayMode.TPPLAYER_DISPLAY_MODE_FISHEYE_WIN_PLANE_WALL));
        // Display mode 9 is refused, while the named fisheye mode above is accepted.
        assertTrue(mPlayer.setDisplayMode(9) < 0);
    }

    @Test
    public void snapshotWritesAPicture() throws Exception {
        playLive();
        File picture = new File(mFolder.getRoot(), "shot.bmp");
        assertEquals(0, mPlayer.snapshot(picture.getPath()));
        assertEquals(event("snapshot", 0, picture.getPath()), mEvents.get(mEvents.size() - 1));
        byte[] bytes = Files.readAllBytes(picture.toPath());
        assertArrayEquals(new byte[]{'B', 'M'}, Arrays.copyOf(bytes, 2));
        // 54 bytes are the 14-byte BMP file header plus its 40-byte info header. 8 * 8 * 3 = 192
        // is an 8×8 picture at 3 bytes a pixel, and its 24-byte rows are already a multiple of 4,
        // so no padding is added: 246 bytes in all.
        assertEquals(54 + 8 * 8 * 3, bytes.length);
    }

    @Test
    public void snapshotWhileStoppedWritesNothing() {
        File picture = new File(mFolder.getRoot(), "none.bmp");
        int error = mPlayer.snapshot(picture.getPath());
        assertTrue(error < 0);
        // A refused snapshot still calls back, with the same negative code and the path, and no
        // file is written.
        assertEquals(event("snapshot", error, picture.getPath()), mEvents.get(0));
        assertFalse(picture.exists());
    }

    @Test
    public void recordingWritesTheFile() {
        File video = new File(mFolder.getRoot(), "clip.mp4");
        assertTrue(mPlayer.startRecord(video.getPath()) < 0);
        playLive();
        assertEquals(0, mPlayer.startRecord(video.getPath()));
        // Index 2 comes after loading and playing. stopRecord then adds a duration event and a
        // record-idle event, and a second stopRecord is refused.
        assertEquals(event("record", RecordStatus.TPPLAYER_STATUS_RECORDING, 0, video.getPath()), mEvents.get(2));
        assertEquals(0, mPlayer.stopRecord());
        assertEquals(event("duration"), mEvents.get(3));
        assertEquals(event("record", RecordStatus.TPPLAYER_STATUS_RECORD_IDLE, 0, video.getPath()), mEvents.get(4));
        assertTrue(video.length() > 0);
        assertTrue(mPlayer.stopRecord() < 0);
    }

    @Test
    public void talkAndSound() {
        // Speaking and sound are refused until something plays.
        assertTrue(mPlayer.startSpeak() < 0);
        assertTrue(mPlayer.turnOnSound() < 0);
        IPCDevice ipc = playLive();
        assertEquals(0, mPlayer.turnOnSound());
        assertEquals(0, mPlayer.startSpeak());
        assertEquals(0, mPlayer.stopSpeak());
        assertEquals(0, mPlayer.turnOffSound());
        // The talk frame queue reads 0 when no voice talk runs, nonzero during one with a sample
        // rate of 8000, and 0 again after it stops. A second stopVoiceTalk is refused.
        assertEquals(0, mPlayer.getFrameQueue4Talk());
        assertEquals(0, mPlayer.startVoiceTalk(ipc, TalkMode.TPPLAYER_TALK_FULL_DUPLEX));
        assertEquals(8000, mPlayer.getAudioSampleRate4Talk());
        assertNotEquals(0, mPlayer.getFrameQueue4Talk());
        assertEquals(0, mPlayer.stopVoiceTalk());
        assertEquals(0, mPlayer.getFrameQueue4Talk());
        assertTrue(mPlayer.stopVoiceTalk() < 0);

        IPCDevice nvr = login(NVR, NVR_PWD);
        // The NVR refuses full duplex with IPC_EC_NOT_SUPPORTED but accepts half duplex.
        assertEquals(ErrorCode.IPC_EC_NOT_SUPPORTED, mPlayer.startVoiceTalk(nvr, TalkMode.TPPLAYER_TALK_FULL_DUPLEX));
        assertEquals(0, mPlayer.startVoiceTalk(nvr, TalkMode.TPPLAYER_TALK_HALF_DUPLEX));
    }

    @Test
    public void releaseTakesTheViewOutAndEndsThePlayer() throws Exception {
        IPCDevice ipc = playLive();
        awaitView(null);
        mPlayer.release();
        // Release empties the holder. After it, every call returns a negative code and the talk
        // queue reads 0.
        assertEquals(0, mHolder.getChildCount());
        assertTrue(mPlayer.stop() < 0);
        assertTrue(mPlayer.pause() < 0);
        assertTrue(mPlayer.snapshot(new File(mFolder.getRoot(), "x.bmp").getPath()) < 0);
        assertTrue(mPlayer.startVoiceTalk(ipc, TalkMode.TPPLAYER_TALK_HALF_DUPLEX) < 0);
        assertTrue(mPlayer.startRealPlay(ipc, Quality.QUALITY_CLEAR) < 0);
        assertEquals(0, mPlayer.getFrameQueue4Talk());
        // A second release here, and a third in releasePlayer, must go through without failing.
        mPlayer.release();
    }
}
