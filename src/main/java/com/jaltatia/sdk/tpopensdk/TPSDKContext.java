/*
 * Owns the native SDK context handle, created in the package-private constructor, and lazily
 * builds three native-backed sub-contexts from it: device, onboard and discover. Each getter uses
 * double-checked locking on this instance over a volatile field, so a sub-context is created at
 * most once until its destroy method runs. After that, the next get creates a new one.
 * destroySDKContext frees the native context and drops the cached sub-contexts. appReqStart and
 * appReqStop forward a request and its listener to native.
 */
package com.jaltatia.sdk.tpopensdk;

import com.jaltatia.sdk.tpopensdk.openctx.IPCDeviceContext;
import com.jaltatia.sdk.tpopensdk.openctx.IPCDiscoverContext;
import com.jaltatia.sdk.tpopensdk.openctx.IPCOnboardContext;
import com.jaltatia.sdk.tpopensdk.openctx.IPCReqListener;

public class TPSDKContext {
    public static String TAG = TPSDKContext.class.getSimpleName();

    /**
     * Set once by the constructor and passed to every native call.
     */
    private long mNativeContextPointer = 0;

    private volatile IPCDeviceContext mDevCtx = null;
    private volatile IPCOnboardContext mOnboardCtx = null;
    private volatile IPCDiscoverContext mDiscoverCtx = null;

    /**
     * Package-private, so instances come only from package code such as TPOpenSDK.getSDKContext.
     */
    TPSDKContext() {
        mNativeContextPointer = initContextNative();
    }

    /**
     * Native teardown runs first. The cached sub-context fields are then cleared, so getters
     * called afterwards do not return the old objects.
     */
    void destroySDKContext() {
        destroySDKContextNative(mNativeContextPointer);

        mDevCtx = null;
        mOnboardCtx = null;
        mDiscoverCtx = null;
    }

    /**
     * bSync and the listener are passed through unchanged, and the native result code is returned.
     */
    public int appReqStart(boolean bSync, IPCReqListener listener) {
        return appReqStartNative(bSync, listener, mNativeContextPointer);
    }

    public IPCDeviceContext getDevCtx() {
        if (mDevCtx == null) {
            synchronized (this) {
                if (mDevCtx == null) {
                    mDevCtx = initDevCtxNative(mNativeContextPointer);
                }
            }
        }

        return mDevCtx;
    }

    /**
     * The cached object and the context handle both go to native, and the field is cleared inside
     * the lock so a later get recreates it.
     */
    public void destroyDevCtx() {
        if (mDevCtx != null) {
            synchronized (this) {
                if (mDevCtx != null) {
                    destroyDevCtxNative(mDevCtx, mNativeContextPointer);
                    mDevCtx = null;
                }
            }
        }
    }

    public IPCOnboardContext getOnboardCtx() {
        if (mOnboardCtx == null) {
            synchronized (this) {
                if (mOnboardCtx == null) {
                    mOnboardCtx = initOnboardCtxNative(mNativeContextPointer);
                }
            }
        }

        return mOnboardCtx;
    }

    /**
     * Same pattern as destroyDevCtx, applied to the onboard context.
     */
    public void destroyOnboardCtx() {
        if (mOnboardCtx != null) {
            synchronized (this) {
                if (mOnboardCtx != null) {
                    destroyOnboardCtxNative(mOnboardCtx, mNativeContextPointer);
                    mOnboardCtx = null;
                }
            }
        }
    }

    public IPCDiscoverContext getDiscoverCtx() {

        if (mDiscoverCtx == null) {
            synchronized (this) {
                if (mDiscoverCtx == null) {
                    mDiscoverCtx = initDiscoverCtxNative(mNativeContextPointer);
                }
            }
        }

        return mDiscoverCtx;
    }

    /**
     * Same pattern as destroyDevCtx, applied to the discover context.
     */
    public void destroyDiscoverCtx() {

        if (mDiscoverCtx != null) {
            synchronized (this) {
                if (mDiscoverCtx != null) {
                    destroyDiscoverCtxNative(mDiscoverCtx, mNativeContextPointer);
                    mDiscoverCtx = null;
                }
            }
        }
    }

    /**
     * Mirrors appReqStart, with the same arguments and the native result code returned.
     */
    public int appReqStop(boolean bSync, IPCReqListener listener) {
        return appReqStopNative(bSync, listener, mNativeContextPointer);
    }

    private native long initContextNative();

    private native IPCDeviceContext initDevCtxNative(long nativeContextPointer);

    private native int appReqStartNative(boolean bSync, IPCReqListener listener, long nativeContextPointer);

    private native int appReqStopNative(boolean bSync, IPCReqListener listener, long nativeContextPointer);

    private native IPCOnboardContext initOnboardCtxNative(long nativeContextPointer);

    private native IPCDiscoverContext initDiscoverCtxNative(long nativeContextPointer);

    private native void destroyDevCtxNative(IPCDeviceContext devCtx, long nativeContextPointer);

    private native void destroyOnboardCtxNative(IPCOnboardContext ctx, long nativeContextPointer);

    private native void destroyDiscoverCtxNative(IPCDiscoverContext ctx, long nativeContextPointer);

    private native void destroySDKContextNative(long nativeContextPointer);
}
