package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the YouAi pool SDK's PoolExitDialogListener (the SDK is not rebuilt here). */
public interface PoolExitDialogListener {
    void onDialogResult(int type, String msg);
}
