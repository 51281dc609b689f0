package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the YouAi pool SDK's PoolPayListener (the SDK is not rebuilt here). */
public interface PoolPayListener {
    void onPaySuccess(String msg);
    void onPayFailed(String reason, String msg);
}
