/*
 * Declares what a channel SDK implementation must provide. The first part mirrors the Activity
 * lifecycle and window callbacks, and each of those takes the activity as its first argument. The
 * rest are account, exit, channel, share, payment and reporting calls. Only the boolean
 * has-queries and the String getters hand a result back; every other method is void. Several
 * operations come in two forms: one with many positional strings, and a New variant that takes a
 * single JSON string.
 */
package com.alvitia.qyj3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * One channel SDK as the host activity sees it: the activity's lifecycle callbacks and the calls
 * that Unity makes through the activity.
 */
public interface ISdkManager {

    /**
     * The activity is passed on every callback, so an implementation receives it afresh each time.
     * By the Activity rules, savedInstanceState is null on a first launch.
     */
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onBackPressed(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * The arrays are the ones the activity receives: permissions and grantResults match index by
     * index, and both may be empty when the request is interrupted.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams params);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    /**
     * Most account, payment and report calls take both an Activity and a Context; when the
     * activity calls for itself, the two may be the same object.
     */
    void initSdk(Activity activity, Context context);

    void login(Activity activity, Context context, String json);

    void onLoginVerifyed(Activity activity, String json);

    /**
     * Each has-query sits just before the void action of the matching name; hasExitDialog and
     * hasChannelCenter take a Context, while hasLogout and hasSwitchAccount take none.
     */
    boolean hasLogout();

    void logout(Activity activity, Context context);

    void logoutSuccess();

    boolean hasSwitchAccount();

    void switchAccount(Activity activity, Context context);

    boolean hasExitDialog(Context context);

    void showExitDialog(Activity activity, Context context);

    void exitGame();

    boolean hasChannelCenter(Context context);

    void openChannelCenter(Activity activity, Context context);

    String getGameChannelId(Activity activity);

    String getChannelParameter1();

    String getChannelParameter2();

    String getSuportShareType();

    void share(Activity activity, String url, String imgUrl);

    void getRealNameInfo(Activity activity);

    /**
     * Every order field, amount and exchange included, arrives as a String, so any number parsing
     * is left to the implementation.
     */
    void pay(Activity activity, Context context, String roleID, String roleName, String level
            , String serverID, String serverName, String amount, String exchange, String outRecharge
            , String productName, String productDesc, String custom);

    void payNew(Activity activity, Context context, String json);

    /**
     * The three role reports share one shape of activity, context and thirteen strings, and each
     * has a New variant that takes one JSON string.
     */
    void createRoleLog(Activity activity, Context context, String playerId, String playerName, String roleType, String playerLevel, String vipLevel, String roleSex, String roleCTime, String partyName, String serverId, String serverName, String diamond, String moneyType, String customString);

    void createRoleLogNew(Activity activity, Context context, String json);

    void roleLvUpgradeLog(Activity activity, Context context, String playerId, String playerName, String roleType, String playerLevel, String vipLevel, String roleSex, String roleCTime, String partyName, String serverId, String serverName, String diamond, String moneyType, String customString);

    void roleLvUpgradeLogNew(Activity activity, Context context, String json);

    void enterSceneLog(Activity activity, Context context, String playerId, String playerName, String roleType, String playerLevel, String vipLevel, String roleSex, String roleCTime, String partyName, String serverId, String serverName, String diamond, String moneyType, String customString);

    void enterSceneLogNew(Activity activity, Context context, String json);

    void loginLog(Activity activity, Context context, String json);

    void logoutLog(Activity activity, Context context, String playerId);

    void exitGameLog(Activity activity, Context context, String userId);

    void enterServerLog(Activity activity, Context context, String json);

    void buyItemLog(Activity activity, Context context, String shopId);
}
