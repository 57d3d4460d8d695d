package com.jaltatia.sdk.tpopensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatia.sdk.tpopensdk.common.TPSDKCommon.ErrorCode;
import com.jaltatia.sdk.tpopensdk.openctx.IPCDevice;
import com.jaltatia.sdk.tpopensdk.openctx.IPCDeviceContext;
import com.jaltatia.sdk.tpopensdk.openctx.IPCReqData;
import com.jaltatia.sdk.tpopensdk.openctx.IPCReqListener;
import com.jaltatia.sdk.tpopensdk.openctx.IPCReqResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

/**
 * Starts the engine of a fresh SDK context before each test and destroys it after; the cameras
 * that a test logged in to are reset to their world entry, so each test starts from the sample
 * world.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static final String IPC = "127.0.0.2";
    protected static final String IPC_PWD = "admin123";
    protected static final String NVR = "127.0.0.3";
    protected static final String NVR_PWD = "nvrpass123";
    protected static final String NEW_CAM = "127.0.0.4";
    /** The password that a test may give a camera; the reset after it knows it. */
    protected static final String CHANGED_PWD = "changed-1";

    protected TPSDKContext mCtx;
    protected IPCDeviceContext mDevCtx;
    private final List<IPCDevice> mLoggedIn = new ArrayList<>();

    /** Collects the answers of one request. */
    public static class Answers implements IPCReqListener {
        public final List<IPCReqResponse> mGot = new ArrayList<>();

        @Override
        public synchronized int callBack(IPCReqResponse response) {
            mGot.add(response);
            notifyAll();
            return 0;
        }

        public synchronized IPCReqResponse await(long millis) throws InterruptedException {
            long until = System.currentTimeMillis() + millis;
            while (mGot.isEmpty() && System.currentTimeMillis() < until) {
                wait(until - System.currentTimeMillis());
            }
            return mGot.isEmpty() ? null : mGot.get(0);
        }
    }

    @Before
    public void startEngine() {
        mCtx = TPOpenSDK.getInstance().getSDKContext();
        call(l -> mCtx.appReqStart(true, l));
        mDevCtx = mCtx.getDevCtx();
    }

    @After
    public void destroyEngine() {
        for (IPCDevice device : mLoggedIn) {
            IPCDevice fresh = new IPCDevice(mDevCtx.initDev(device.getAddress(), 80));
            for (String pwd : new String[]{IPC_PWD, NVR_PWD, "admin", CHANGED_PWD}) {
                Answers answers = new Answers();
                if (mDevCtx.reqLogin(fresh, pwd, answers) > 0 && answers.mGot.get(0).mError == 0) {
                    mDevCtx.reqReset(fresh, new Answers());
                    break;
                }
            }
        }
        TPOpenSDK.getInstance().destorySDKContext();
    }

    /** Sends a request, checks that it was sent and answered once with its ID, and gives the answer. */
    protected IPCReqResponse call(ToIntFunction<IPCReqListener> request) {
        Answers answers = new Answers();
        int id = request.applyAsInt(answers);
        assertTrue("request refused: " + id, id > 0);
        assertEquals(1, answers.mGot.size());
        assertEquals(id, answers.mGot.get(0).mReqID);
        return answers.mGot.get(0);
    }

    /** Sends a request and checks that the camera answered IPC_EC_OK. */
    protected IPCReqResponse ok(ToIntFunction<IPCReqListener> request) {
        IPCReqResponse response = call(request);
        assertEquals(ErrorCode.IPC_EC_OK, response.mError);
        return response;
    }

    /** The data of a request that answers IPC_EC_OK with some. */
    @SuppressWarnings("unchecked")
    protected <T> T data(ToIntFunction<IPCReqListener> request) {
        return ((IPCReqData<T>) ok(request)).mData;
    }

    /** Adds the camera at address, connects and logs in. */
    protected IPCDevice login(String address, String pwd) {
        IPCDevice device = new IPCDevice(mDevCtx.initDev(address, 80));
        ok(l -> mDevCtx.reqConnectDev(device, l));
        ok(l -> mDevCtx.reqLogin(device, pwd, l));
        mLoggedIn.add(device);
        return device;
    }
}
