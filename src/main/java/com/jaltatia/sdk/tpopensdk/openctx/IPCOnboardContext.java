package com.jaltatia.sdk.tpopensdk.openctx;

/**
 * sdk 的onboard句柄
 */
public class IPCOnboardContext {

    private long mNativeOnboardCtxPointer=0;
    /**
     * context QRCode
     * @param pointer
     */
    public IPCOnboardContext(long pointer) {
        // Every method hands this handle to native code, so it must come from the SDK. The field
        // is never changed after construction.
        mNativeOnboardCtxPointer =pointer;
    }

    /**
     * 拼接二维码信息，成功返回0
     * @param strQRCode  二维码字段信息，比如：“{\"ssid\":\"TP-LINK-ssid\",
     *                   \"password\":\"password\",\"token\":\"token\",
     *                   \"port\":\"80\"}”
     * @param bManual  是否是手动添加
     * @return
     */
    public int onboardSetQRCode(String strQRCode, int bManual){
        // bManual is passed as an int flag, not a boolean. A return of 0 means success.
        return onboardSetQRCodeNative(strQRCode,bManual, mNativeOnboardCtxPointer);
    }

    /**
     * 设置wifi信息，返回不为0代表失败
     * @param strSSID
     * @param strPwd
     * @return
     */
    public int setOnboardWifiInfo(String strSSID, String strPwd){
        return setOnboardWifiInfoNative(strSSID,strPwd, mNativeOnboardCtxPointer);
    }

    /**
     * 该接口用于android手机给摄像机配置时候的声波使用，可以根据需要使用
     * @return  返回生成的声波信息
     */
    public byte[] audioConfigGenerator() {
        return audioConfigGeneratorNative(mNativeOnboardCtxPointer);
    }

    /**
     * 必须填入wifi信息之后，然后调用该接口发送wifi信息，必须调用，因为可以生产二维码，也可以调用
     * @param listenerObj
     * @param timeOut
     * @return
     */
    public int reqSmartConfig(IPCReqListener listenerObj, int timeOut){
        // Per this method's contract, setOnboardWifiInfo must run before this call. The outcome is
        // delivered through listenerObj, not through the return value.
        return reqSmartConfigNative(listenerObj,timeOut, mNativeOnboardCtxPointer);
    }

    //region native interface
    private native  int  onboardSetQRCodeNative(String strQRCode,int bManual, long pointer);
    private native  int  setOnboardWifiInfoNative(String strSSID,String strPwd, long pointer);
    /**
     * The generated sound data comes straight from native code for this handle.
     */
    private native  byte[]  audioConfigGeneratorNative(long pointer);
    private native  int  reqSmartConfigNative(IPCReqListener listener,int iTimeout, long pointer);
    //endregion
}
