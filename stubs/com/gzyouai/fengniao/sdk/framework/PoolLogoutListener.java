package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the YouAi pool SDK's PoolLogoutListener (the SDK is not rebuilt here). */
public interface PoolLogoutListener {
    void onLogoutSuccess();
}
