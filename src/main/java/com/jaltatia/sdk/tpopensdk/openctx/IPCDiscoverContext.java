package com.jaltatia.sdk.tpopensdk.openctx;

/**
 *设备发现context 对象
 */
public class IPCDiscoverContext {

    private long mNativeDiscoverCtxPointer=0;
    /**
     * context IPCDiscoverContext
     * @param pointer
     */
    public IPCDiscoverContext(long pointer) {
        mNativeDiscoverCtxPointer =pointer;
    }

    /**
     * 可以请求当前在线的设备，可根据需要调
     * @param listener
     * @param iTimeout
     * @param strAddress
     * @return
     */
    public int reqScannedList(IPCReqListener listener, int iTimeout, String strAddress){
        // The result of the scan arrives through listener. The int returned here is the native
        // call's immediate result.
        return reqScannedListNative(listener,iTimeout,strAddress, mNativeDiscoverCtxPointer);
    }

    //region native interface
    private native  int  reqScannedListNative(IPCReqListener listener,int iTimeout,String strAddress, long pointer);

    //endregion
}
