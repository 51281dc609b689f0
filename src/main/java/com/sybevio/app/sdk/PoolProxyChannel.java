/*
 * Maps the game's PoolProxy calls onto the YHSDK channel SDK, its EvvaVioUser login and account
 * calls, and its EvvaVioPay payment calls. onCreate registers one listener that turns the
 * channel's auth, init, real-name, pay and switch-account callbacks into the inherited PoolProxy
 * listeners. login starts the channel login, and the resulting token goes through loginCheck to
 * PoolLoginChecker for server verification before the game is told of success. pay first creates
 * an order on the order server and only then hands the order to the channel, using the role data
 * stored by the latest submitRoleData call. Activity lifecycle methods forward to YHSDK.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;

import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.evvavio.sdk.IYHActivitySDKListener;
import com.evvavio.sdk.InitResult;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHPayResult;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.verify.UToken;

import java.util.Calendar;

/**
 * Adapts the PoolProxy interface onto YHSDK, EvvaVioUser and EvvaVioPay calls. Most lifecycle methods
 * forward straight to YHSDK.
 */
public class PoolProxyChannel extends PoolProxy {

    /**
     * Lazily created by getInstance. The init callback in onCreate also reads it to reach
     * callBackListener.
     */
    private static PoolProxyChannel instance;

    PoolProxyChannel() {
    }

    /**
     * Builds a confirm dialog. The positive button reports 1 and the negative button reports -1 to
     * exitDialogListener.
     */
    private void exitDialog(final Activity activity) {
        // Builder AleartDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确定要退出游戏吗？");
        // "是"按钮监听
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(1, "退出成功");
            }
        });
        // "否"按钮监听
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(-1, "取消退出");
            }
        });
        builder.show();
    }


    public static PoolProxyChannel getInstance() {

        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, keeps two racing threads from each creating an instance.
        if (instance == null) {
            synchronized ( PoolProxyChannel.class) {
                if (instance == null) {
                    instance = new PoolProxyChannel();
                }
            }
        }

        return instance;
    }


    /**
     * Set from the activity passed to onCreate.
     */
    private Activity mContext;
    /**
     * Holds the role from the latest submitRoleData call, and pay reads its VIP level from it.
     */
    private PoolRoleInfo mRoleInfo;

    /**
     * Builds login info from the channel token, adding the custom string saved by login, and sends
     * it for server verification. The timestamp is the current time in milliseconds as a decimal
     * string.
     */
    private void loginCheck(UToken token) {
        PoolLoginInfo mLoginInfo = createLoginInfo();
        mLoginInfo.setToken(token.getToken());
        mLoginInfo.setTimestamp(System.currentTimeMillis() + "");
        mLoginInfo.setOpenId(token.getSuid());
        mLoginInfo.setCustom(loginCustomString);
        mLoginInfo.setUserName(token.getUsername());
        // Logs the configured verification URL at error level so it appears even when lower log
        // levels are filtered.
        PoolSdkLog.logError("logincheckurl:" + PoolSdkConfig.getConfigByKey("logincheckurl"));

        //登录验证
        PoolLoginChecker mChecker = new PoolLoginChecker(mLoginInfo,
                new PoolLoginListener() {
                    @Override
                    public void onLoginSuccess( final PoolLoginInfo loginInfo) {
                        // The game is told of success first. If the channel supports
                        // "getRealName", the real-name query then runs on the main thread, and its
                        // answer arrives later through onGetRealNameResult.
                        loginListener.onLoginSuccess(loginInfo);
                        if (EvvaVioUser.getInstance().isSupport("getRealName")) {
                            YHSDK.getInstance().runOnMainThread(new Runnable() {
                                public void run() {
                                    EvvaVioUser.getInstance().getRealNameInfo();;
                                }
                            });
                        }else{
                            Log.d("evvavio", "调用泡椒自己的实名认证接口");
                        }
                    }

                    @Override
                    public void onLoginFailed(String failedMsg) {
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of passing null on.
                        loginListener.onLoginFailed("" + failedMsg);
                    }
                });
        mChecker.startCheck();
    }

    @Override
    public void getChannelParams() {
    }

    @Override
    public void login(final Activity activity, String custom) {
        // The custom string is kept so that loginCheck can attach it when the token arrives
        // through onAuthResult. The channel login call runs on the main thread.
        loginCustomString = custom;
        YHSDK.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                EvvaVioUser.getInstance().login();
            }
        });
    }

    @Override
    public boolean hasLogout() {
        return true;
    }

    @Override
    public void logout(Activity activity) {
        // Reports logout success to the game straight away, without calling the channel.
        logoutListener.onLogoutSuccess();
    }

    @Override
    public boolean hasChannelCenter(Activity activity) {
        return false;
    }

    @Override
    public void openChannelCenter(Activity activity) {
    }

    @Override
    public boolean hasSwitchAccount() {
        return true;
    }

    @Override
    public void switchAccount(Activity activity) {
        // Account switching is reported to the game as a logout, so the game returns to its own
        // login flow.
        logoutListener.onLogoutSuccess();
    }

    @Override
    public boolean hasExitDialog() {
        return true;
    }

    @Override
    public void showExitDialog(Activity activity) {
        // Hands exit to the channel rather than to exitDialog. The listener's onSureQuitResult and
        // onCancelQuitResult are where the channel reports the outcome.
        EvvaVioUser.getInstance().exit();
    }

    @Override
    public void onCreate(Activity activity) {
        mContext = activity;
        // Resets the shared init flag so that later code does not treat the SDK as ready before
        // onInitResult arrives.
        PoolSdkHelper.hasInit=false;
        YHLogger.DEBUG_MODES=false;
        // The listener is registered before init below, so the init and auth callbacks have a
        // receiver.
        YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener(){
            public void onAuthResult(UToken token) {
                loginCheck(token);
            }

            public void onResult(int rsCode, String rsMsg) {

            }
            public void onInitResult(InitResult result) {
                // A null result counts as failure. Code 11 reports success and -11 reports
                // failure.
                if (result != null) {
                    instance.callBackListener.poolSdkCallBack(11, "初始化成功");

                } else {
                    instance.callBackListener.poolSdkCallBack(-11, "初始化失败");
                }
            }

            // Converts the channel's age bracket into a birth-date string of the form year +
            // "0101". With current year Y, bracket 1 gives Y-20, brackets 2 and 3 give Y-1,
            // bracket 4 gives Y-8 and bracket 5 gives Y-16. Bracket 0 stores "0", and any other
            // value leaves the previous string in place.
            public void onGetRealNameResult(int age, String rsMsg) {
                if (age==0){
                    sdkVerifyRealName="0";
                    PoolSdkLog.logError("出生年月"+sdkVerifyRealName);
                }else if (age==1){
                    sdkVerifyRealName=reYear(20)+"0101";
                    PoolSdkLog.logError("出生年月"+sdkVerifyRealName);
                }else if (age==2){
                    sdkVerifyRealName=reYear(1)+"0101";
                    PoolSdkLog.logError("出生年月"+sdkVerifyRealName);
                }else if (age==3){
                    sdkVerifyRealName=reYear(1)+"0101";
                    PoolSdkLog.logError("出生年月"+sdkVerifyRealName);
                }else if (age==4){
                    sdkVerifyRealName=reYear(8)+"0101";
                    PoolSdkLog.logError("出生年月"+sdkVerifyRealName);
                }else if (age==5){
                    sdkVerifyRealName=reYear(16)+"0101";
                    PoolSdkLog.logError("出生年月"+sdkVerifyRealName);
                }
            }
            public void onPayResult(YHPayResult payResult) {
                // Reports success with a message that includes the channel's product id.
                payListenter.onPaySuccess("支付成功,商品:"+payResult.getProductID());
            }
            public void onLogout() {

            }
            // Both overloads report a logout so that the game goes back to login after the channel
            // switches accounts.
            public void onSwitchAccount() {
                logoutListener.onLogoutSuccess();
            }
            public void onSwitchAccount(String rsMsg) {
                logoutListener.onLogoutSuccess();
            }

            public void onKeyDowns(int keyCode, KeyEvent event) {

            }

            @Override
            public void onLoginResult(String s) {

            }

            public void onCancelQuitResult() {
            }

            public void onSureQuitResult() {
            }
        });
        // init must run before the channel's onCreate.
        YHSDK.getInstance().init(activity);
        YHSDK.getInstance().onCreate();
    }

    @Override
    public void onStart(Activity activity) {
        YHSDK.getInstance().onStart();
    }

    @Override
    public void onResume(Activity activity) {
        YHSDK.getInstance().onResume();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        YHSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        YHSDK.getInstance().onActivityResult(requestCode, resultCode,data);
    }

    @Override
    public void onRestart(Activity activity) {
        YHSDK.getInstance().onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        YHSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause(Activity activity) {
        YHSDK.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        YHSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        YHSDK.getInstance().onDestroy();
    }

    @Override
    public void pay( final Activity activity, final PoolPayInfo poolPayInfo) {
        //创建订单（订单服务器）
        PoolPayCreateOrder payOrder = new PoolPayCreateOrder(poolPayInfo,sdkUserId, createPayCreateOrderUrl());
        // The order is created on the order server first, with the inherited sdkUserId and order
        // URL. The channel payment is only started once the order succeeds.
        payOrder.createOrder(activity,
                new PoolPayOrderListener() {
                    @Override
                    public void onCreateOrderSuccess(final PoolPayOrderInfo poolOrderInfo) {
                        YHSDK.getInstance().runOnMainThread(new Runnable() {
                            public void run() {
                                // Built on the main thread. Buy count and coin count are fixed at
                                // 1 and 100. The order's query id goes into the extension so that
                                // the channel payment can be matched to the server order. Amount
                                // and role level are parsed with Integer.valueOf, so a non-integer
                                // string throws NumberFormatException. The VIP level needs
                                // mRoleInfo, which means submitRoleData must have run before pay.
                                YHPayParams orderInfo = new YHPayParams();
                                orderInfo.setBuyNum(1);
                                orderInfo.setCoinNum(100);
                                orderInfo.setExtension(poolOrderInfo.getQueryId());
                                orderInfo.setPrice(Integer.valueOf(poolPayInfo.getAmount()));
                                orderInfo.setProductId(poolPayInfo.getProductID());
                                orderInfo.setProductName(poolPayInfo.getProductName());
                                orderInfo.setProductDesc(poolPayInfo.getProductDesc());
                                orderInfo.setRoleId(poolPayInfo.getRoleID());
                                orderInfo.setRoleLevel(Integer.valueOf(poolPayInfo.getRoleLevel()));
                                orderInfo.setRoleName(poolPayInfo.getRoleName());
                                orderInfo.setServerId(poolPayInfo.getServerID());
                                orderInfo.setServerName(poolPayInfo.getServerName());
                                orderInfo.setVip(mRoleInfo.getVipLevel());
                                EvvaVioPay.getInstance().pay(orderInfo);
                            }
                        });
                    }

                    @Override
                    public void onCreateOrderFailed(String message) {
                        // Failure is reported only when a pay listener is set, and it passes back
                        // the caller's custom field with the message.
                        if (payListenter != null)
                            payListenter.onPayFailed(poolPayInfo.getCustom(),
                                    message);
                    }
                });
    }

    @Override
    public void submitRoleData(Activity activity, PoolRoleInfo roleInfo) {
        mRoleInfo = roleInfo;
        String state = roleInfo.getCallType();
        UserExtraData extraData = new UserExtraData();
        // Server id and diamond count must be integer strings, because Integer.valueOf throws on
        // any other text.
        extraData.setServerID(Integer.valueOf(roleInfo.getServerID()));
        extraData.setServerName(roleInfo.getServerName());
        extraData.setRoleID(roleInfo.getRoleID());
        extraData.setRoleName(roleInfo.getRoleName());
        extraData.setRoleLevel(roleInfo.getRoleLevel());
        extraData.setMoneyNum(Integer.valueOf(roleInfo.getDiamond()));
        extraData.setRoleGameName(roleInfo.getRoleType());
        extraData.setOthers(roleInfo.getVipLevel());
        extraData.setRoleCreateTime(roleInfo.getRoleCTime());
        extraData.setRoleLevelUpTime(roleInfo.getRoleChangeTime());
        extraData.setGameName(PoolSdkConfig.getConfigByKey("gameName"));
        // Call type "2" maps to data type 2 (create), "1" to 3 (level up) and "3" to 4 (server
        // select). Any other value leaves the data type unset, and a null call type throws at
        // equals.
        if(state.equals("2")){
            extraData.setDataType(2);//角色创建
        }else if(state.equals("1")){
            extraData.setDataType(3);//角色升级
        }else if(state.equals("3")){
            extraData.setDataType(4);//选择服务器
        }
        EvvaVioUser.getInstance().submitExtraData(extraData);
    }

    @Override
    public String verifyRealName(Activity activity) {
        // Returns whatever onGetRealNameResult last stored. This method never starts a new query.
        return sdkVerifyRealName;
    }
    /**
     * 当前系统年份前nNum年
     */
    public int reYear(final int nNum) {
        int year;

        // Uses the current year from the default calendar and time zone. For example, nNum 16 with
        // year Y returns Y-16.
        Calendar calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR) - nNum;

        return year;
    }
}
