/*
 * Holds the request id, result code and an extra value, and formats them as three labelled lines.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

/**
 *所有请求反馈的基本返回数据结构，当不需特殊data字段时直接使用这个对应请求接口监听，当需要特殊data字段时，需替换泛型<T>
 */
public class IPCReqResponse {

    /**
     * 代表哪个请求
     */
    public int mReqID;

    /**
     * 请求的反馈结果
     */
    public int mError;

    /**
     * 此字段无意义，请忽略
     */
    public int mRval;

    public IPCReqResponse(int iID, int iErr, int iRval) {
        this.mReqID = iID;
        this.mError = iErr;
        this.mRval = iRval;
    }

    @Override
    public String toString() {
        // Each field ends with a newline, so the text carries a trailing line break.
        return  "mReqID: = " + mReqID + "\n" +
                "mError: = " + mError + "\n"  +
                "mRval:= " + mRval + "\n" ;
    }
}
