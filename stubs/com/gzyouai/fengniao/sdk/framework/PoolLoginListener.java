package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the YouAi pool SDK's PoolLoginListener (the SDK is not rebuilt here). */
public interface PoolLoginListener {
    void onLoginSuccess(PoolLoginInfo info);
    void onLoginFailed(String errorMsg);
}
