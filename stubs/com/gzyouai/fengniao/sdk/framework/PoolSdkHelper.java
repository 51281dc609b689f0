package com.gzyouai.fengniao.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.UUID;

/**
 * Stand-in for the YouAi pool SDK (a sign-in and billing service, not rebuilt here). Init
 * succeeds (11), login signs in a local user, logout and switching account call the registered
 * logout listener, role data is logged and acknowledged, the exit dialog confirms (1), the
 * activity's lifecycle calls are only logged, and pay answers unpaid unless a test's own call to
 * setPays(true) has set it to pay.
 */
public class PoolSdkHelper {
    private static PoolLogoutListener logoutListener;
    private static boolean pays = false;

    /** For tests only: whether pay succeeds. */
    public static void setPays(boolean paid) {
        pays = paid;
    }

    public static void init(Activity activity, PoolSDKCallBackListener listener) {
        PoolSdkLog.logInfo("init " + activity.getPackageName());
        listener.poolSdkCallBack(11, "init success");
    }

    public static void setLogoutCallback(PoolLogoutListener listener) {
        logoutListener = listener;
    }

    public static void login(String custom, PoolLoginListener listener) {
        String openId = UUID.randomUUID().toString();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        listener.onLoginSuccess(new PoolLoginInfo("local_user", "local", timestamp,
                Integer.toHexString((openId + timestamp).hashCode()), openId, custom, UUID.randomUUID().toString()));
    }

    public static boolean hasLogout() { return true; }

    public static void logout(Activity activity) {
        if (logoutListener != null) {
            logoutListener.onLogoutSuccess();
        }
    }

    public static boolean hasSwitchAccount() { return true; }

    public static void switchAccount(Activity activity) {
        logout(activity);
    }

    public static void submitRoleData(PoolRoleInfo info, PoolRoleListener listener) {
        PoolSdkLog.logInfo("submitRoleData callType=" + info.callType + " roleID=" + info.roleID
                + " roleCTime=" + info.roleCTime + " roleChangeTime=" + info.roleChangeTime);
        listener.onRoleDataSuccess(info.roleID);
    }

    public static void pay(PoolPayInfo info, PoolPayListener listener) {
        PoolSdkLog.logInfo("pay " + info.productID + " amount=" + info.amount + " role=" + info.roleID);
        if (pays) {
            listener.onPaySuccess(info.productID);
        } else {
            listener.onPayFailed("unpaid", "payment not made: " + info.productID);
        }
    }

    public static boolean hasExitDialog() { return true; }

    public static void showExitDialog(PoolExitDialogListener listener) {
        listener.onDialogResult(1, "exit");
    }

    public static void exitGame(PoolExitListener listener) {
        listener.onExitGame();
    }

    public static boolean hasChannelCenter() { return true; }

    public static void openChannelCenter() {
        PoolSdkLog.logInfo("openChannelCenter");
    }

    public static String getGameChannelId() { return "local"; }

    public static String getChannelParameter1() { return "local_p1"; }

    public static String getChannelParameter2() { return "local_p2"; }

    public static void onStart() { PoolSdkLog.logInfo("onStart"); }
    public static void onStop() { PoolSdkLog.logInfo("onStop"); }
    public static void onPause() { PoolSdkLog.logInfo("onPause"); }
    public static void onResume() { PoolSdkLog.logInfo("onResume"); }
    public static void onRestart() { PoolSdkLog.logInfo("onRestart"); }
    public static void onDestroy() { PoolSdkLog.logInfo("onDestroy"); }
    public static void onSaveInstanceState(Bundle outState) { PoolSdkLog.logInfo("onSaveInstanceState"); }
    public static void onRestoreInstanceState(Bundle savedInstanceState) { PoolSdkLog.logInfo("onRestoreInstanceState"); }
    public static void onConfigurationChanged(Configuration newConfig) { PoolSdkLog.logInfo("onConfigurationChanged"); }
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { PoolSdkLog.logInfo("onRequestPermissionsResult"); }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) { PoolSdkLog.logInfo("onActivityResult"); }
    public static void onNewIntent(Intent intent) { PoolSdkLog.logInfo("onNewIntent"); }
    public static void onWindowAttributesChanged(WindowManager.LayoutParams params) { PoolSdkLog.logInfo("onWindowAttributesChanged"); }
    public static void onWindowFocusChanged(boolean hasFocus) { PoolSdkLog.logInfo("onWindowFocusChanged"); }
}
