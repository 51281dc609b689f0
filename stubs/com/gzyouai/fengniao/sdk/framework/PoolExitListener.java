package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the YouAi pool SDK's PoolExitListener (the SDK is not rebuilt here). */
public interface PoolExitListener {
    void onExitGame();
}
