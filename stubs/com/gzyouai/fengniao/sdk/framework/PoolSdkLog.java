package com.gzyouai.fengniao.sdk.framework;

import android.util.Log;

/** Stand-in for the YouAi pool SDK's log (the SDK is not rebuilt here): android.util.Log. */
public class PoolSdkLog {
    public static final String TAG = "PoolSdk";
    private static boolean isShowLog = false;

    public static void setIsShowLog(boolean show) {
        isShowLog = show;
    }

    public static void logInfo(String msg) {
        if (isShowLog) {
            Log.i(TAG, msg);
        }
    }
}
