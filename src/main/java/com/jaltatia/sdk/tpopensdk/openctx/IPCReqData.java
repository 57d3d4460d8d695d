package com.jaltatia.sdk.tpopensdk.openctx;

/**
 * 调用请求接口返回错误码为成功时返回IPCReqData对象
 */
public class IPCReqData<T>  extends IPCReqResponse {
    /**
     * Listeners receive IPCReqResponse, so they must cast to IPCReqData to read this payload.
     */
    public T mData;

    /**
     * constructor
     * @param iID
     * @param iErr
     * @param iRval
     * @param data
     */
    public IPCReqData(int iID, int iErr, int iRval, T data) {
        super(iID, iErr, iRval);
        this.mData = data;
    }
}
