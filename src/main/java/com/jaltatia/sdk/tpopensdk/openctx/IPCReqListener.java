/*
 * Single-method callback that receives a request's outcome as an IPCReqResponse.
 */
package com.jaltatia.sdk.tpopensdk.openctx;

/**
 *接口请求反馈回调接口
 */
public interface IPCReqListener {

    int callBack(IPCReqResponse response);
}
