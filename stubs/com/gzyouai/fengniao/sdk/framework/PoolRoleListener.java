package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the YouAi pool SDK's PoolRoleListener (the SDK is not rebuilt here). */
public interface PoolRoleListener {
    void onRoleDataSuccess(String msg);
}
