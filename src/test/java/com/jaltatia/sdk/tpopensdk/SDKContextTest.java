/*
 * Checks the lifetime of TPSDKContext on the engine that SdkTestBase starts. The singleton hands
 * back the same context, and each sub-context getter returns one object until its destroy call and
 * a new one after. Once the engine is stopped, requests are refused until the context is destroyed
 * and a fresh one is started.
 */
package com.jaltatia.sdk.tpopensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jaltatia.sdk.tpopensdk.openctx.IPCDevice;
import com.jaltatia.sdk.tpopensdk.openctx.IPCDeviceContext;
import com.jaltatia.sdk.tpopensdk.openctx.IPCDiscoverContext;
import com.jaltatia.sdk.tpopensdk.openctx.IPCOnboardContext;

import org.junit.Test;

public class SDKContextTest extends SdkTestBase {

    @Test
    public void contextAndSubContextsLiveUntilTheirDestroy() {
        TPOpenSDK sdk = TPOpenSDK.getInstance();
        assertSame(mCtx, sdk.getSDKContext());
        IPCDeviceContext dev = mCtx.getDevCtx();
        IPCOnboardContext onboard = mCtx.getOnboardCtx();
        IPCDiscoverContext discover = mCtx.getDiscoverCtx();
        assertNotNull(dev);
        assertSame(onboard, mCtx.getOnboardCtx());
        assertSame(discover, mCtx.getDiscoverCtx());
        mCtx.destroyDevCtx();
        mCtx.destroyOnboardCtx();
        mCtx.destroyDiscoverCtx();
        assertNotSame(dev, mCtx.getDevCtx());
        assertNotSame(onboard, mCtx.getOnboardCtx());
        assertNotSame(discover, mCtx.getDiscoverCtx());

        // After a successful stop, both a connect request and a second stop get a negative ID.
        ok(l -> mCtx.appReqStop(true, l));
        IPCDevice device = new IPCDevice(mCtx.getDevCtx().initDev(IPC, 80));
        assertTrue(mCtx.getDevCtx().reqConnectDev(device, new Answers()) < 0);
        assertTrue(mCtx.appReqStop(true, new Answers()) < 0);

        sdk.destorySDKContext();
        TPSDKContext fresh = sdk.getSDKContext();
        assertNotSame(mCtx, fresh);
        // Points mCtx at the fresh context so the reset and destroy in SdkTestBase act on it.
        mCtx = fresh;
        assertEquals(0, call(l -> fresh.appReqStart(true, l)).mError);
    }
}
