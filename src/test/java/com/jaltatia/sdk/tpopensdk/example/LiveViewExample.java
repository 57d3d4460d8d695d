/*
 * Walks, in order, through what an app does for live view: start the engine, add and connect the
 * camera, log in, give a player an Activity's FrameLayout, play, take a snapshot, stop, release
 * and destroy the context. It prints answers and results rather than asserting them, so it fails
 * only when a call throws.
 */
package com.jaltatia.sdk.tpopensdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.jaltatia.sdk.tpopensdk.TPOpenSDK;
import com.jaltatia.sdk.tpopensdk.TPPlayer;
import com.jaltatia.sdk.tpopensdk.TPSDKContext;
import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon;
import com.jaltatia.sdk.tpopensdk.openctx.IPCDevice;
import com.jaltatia.sdk.tpopensdk.openctx.IPCDeviceContext;
import com.jaltatia.sdk.tpopensdk.openctx.IPCReqListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * An app's part, run under Robolectric: start the engine, add the sample world's IPC, log in, play
 * it live in a FrameLayout shown by an Activity, take a snapshot, stop and release the player.
 * Run it with: mvn -B -q test -Dtest=LiveViewExample
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewExample {

    @Test
    public void run() throws Exception {
        // Prints each answer's request ID and error and returns 0 to the SDK.
        IPCReqListener print = response -> {
            System.out.println("answer: request " + response.mReqID + ", error " + response.mError);
            return 0;
        };
        TPSDKContext sdk = TPOpenSDK.getInstance().getSDKContext();
        // Requests are sent one after another and their IDs are ignored, so the alias and model
        // print whatever the device holds once reqLogin returns.
        sdk.appReqStart(true, print);
        IPCDeviceContext devCtx = sdk.getDevCtx();
        IPCDevice camera = new IPCDevice(devCtx.initDev("127.0.0.2", 80));
        devCtx.reqConnectDev(camera, print);
        devCtx.reqLogin(camera, "admin123", print);
        System.out.println("alias: " + camera.getAlias() + ", model: " + camera.getModel());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout holder = new FrameLayout(activity);
        activity.setContentView(holder);
        TPPlayer player = TPOpenSDK.getInstance().createPlayer(activity);
        player.setViewHolder(holder);
        player.startRealPlay(camera, TPSDKCommon.Quality.QUALITY_CLEAR);
        // Waits at most 500 rounds of 10 ms, about five seconds, and idles the main looper each
        // round so posted work can add the view. If no view comes, the print below shows null.
        for (int i = 0; i < 500 && holder.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("holder shows: " + holder.getChildAt(0));

        // The picture goes to a temp file that is deleted when the JVM exits.
        File picture = File.createTempFile("snapshot", ".bmp");
        picture.deleteOnExit();
        player.snapshot(picture.getPath());
        System.out.println("snapshot: " + picture + ", " + picture.length() + " bytes");
        player.stop();
        player.release();
        TPOpenSDK.getInstance().destorySDKContext();
    }
}
