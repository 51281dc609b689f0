package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the YouAi pool SDK's PoolSDKCallBackListener (the SDK is not rebuilt here). */
public interface PoolSDKCallBackListener {
    void poolSdkCallBack(int status, String msg);
}
