/*
 * Loads the native libraries once, when the class is first used, and exposes one shared instance
 * that creates players and owns a lazily built TPSDKContext. The volatile field and the
 * double-checked lock on the instance mean a context is created at most once until it is
 * destroyed. After destorySDKContext, the next getSDKContext builds a new one.
 */
package com.jaltatia.sdk.tpopensdk;

import android.content.Context;

public class TPOpenSDK {
    private static String TAG;

    static {
        System.loadLibrary("avcodec");
        System.loadLibrary("swscale");
        System.loadLibrary("swresample");
        System.loadLibrary("avutil");
        System.loadLibrary("tpopensdk");

        TAG = TPOpenSDK.class.getSimpleName();
    }

    public void init(String appKey, String secret) {
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, so INSTANCE is created
     * lazily and once, without locking.
     */
    static class TPOpenSDKHolder {
        private static TPOpenSDK INSTANCE = new TPOpenSDK();
    }

    public static TPOpenSDK getInstance() {
        return TPOpenSDKHolder.INSTANCE;
    }

    private volatile TPSDKContext mSdkContext = null;

    public TPPlayer createPlayer(Context context) {
        return new TPPlayer(context);
    }

    public TPSDKContext getSDKContext() {
        if (mSdkContext == null) {
            synchronized (this) {
                if (mSdkContext == null) {
                    mSdkContext = new TPSDKContext();
                }
            }
        }

        return mSdkContext;
    }

    public void destorySDKContext() {
        if (mSdkContext != null) {
            synchronized (this) {
                if (mSdkContext != null) {
                    mSdkContext.destroySDKContext();
                    mSdkContext = null;
                }
            }
        }
    }
}
