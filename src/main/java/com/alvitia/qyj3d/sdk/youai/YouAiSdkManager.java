/*
 * Connects the game's ISdkManager calls to the static PoolSdkHelper API and reports SDK outcomes
 * back to Unity through SdkUnityFunction.CBUnity, using a fixed message name for each event.
 * Activity lifecycle calls are relayed one to one. initSdk starts the SDK and registers the logout
 * listener. Login, role reporting, payment and exit each pass data to the SDK and answer Unity
 * from the SDK's listeners. Role and pay calls come in two forms: one takes separate strings, and
 * a New form pulls the same values out of a JSON object, with role data built by
 * YouAiSdkTools.fillRoleData. Several interface methods are empty on this channel.
 */
package com.alvitia.qyj3d.sdk.youai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.gzyouai.fengniao.sdk.framework.PoolExitDialogListener;
import com.gzyouai.fengniao.sdk.framework.PoolExitListener;
import com.gzyouai.fengniao.sdk.framework.PoolLoginInfo;
import com.gzyouai.fengniao.sdk.framework.PoolLoginListener;
import com.gzyouai.fengniao.sdk.framework.PoolLogoutListener;
import com.gzyouai.fengniao.sdk.framework.PoolPayInfo;
import com.gzyouai.fengniao.sdk.framework.PoolPayListener;
import com.gzyouai.fengniao.sdk.framework.PoolRoleInfo;
import com.gzyouai.fengniao.sdk.framework.PoolRoleListener;
import com.gzyouai.fengniao.sdk.framework.PoolSDKCallBackListener;
import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.gzyouai.fengniao.sdk.framework.PoolSdkLog;
import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.PublicTool;
import com.alvitia.qyj3d.SdkUnityFunction;
import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class YouAiSdkManager implements ISdkManager {

    private StringBuilder _sb = new StringBuilder();

    /**
     * Nothing happens here; the SDK is started by initSdk, which receives the activity again.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Like every hook after it up to onWindowFocusChanged, this relays the Android callback to the
     * PoolSdkHelper static of the same name and drops the activity argument, so the SDK sees only
     * the lifecycle events that the host activity forwards from its own matching callbacks.
     */
    @Override
    public void onStart(Activity activity) {
        PoolSdkHelper.onStart();
    }

    @Override
    public void onStop(Activity activity) {
        PoolSdkHelper.onStop();
    }

    @Override
    public void onPause(Activity activity) {
        PoolSdkHelper.onPause();
    }

    @Override
    public void onResume(Activity activity) {
        PoolSdkHelper.onResume();
    }

    @Override
    public void onDestroy(Activity activity) {
        PoolSdkHelper.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        PoolSdkHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestart(Activity activity) {
        PoolSdkHelper.onRestart();
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        PoolSdkHelper.onConfigurationChanged(newConfig);

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PoolSdkHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        PoolSdkHelper.onNewIntent(intent);
    }

    @Override
    public void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams params) {
        PoolSdkHelper.onWindowAttributesChanged(params);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        PoolSdkHelper.onWindowFocusChanged(hasFocus);
    }

    /**
     * The only method here that calls PoolSdkHelper.init or registers the logout listener; the
     * init result reaches Unity as an InitSdkCallBack message through the listener, not as a
     * return value.
     */
    @Override
    public void initSdk(Activity activity, Context context) {
        // SDK log output is switched on unconditionally, before init runs.
        PoolSdkLog.setIsShowLog(true);
        PoolSdkHelper.init(activity, new PoolSDKCallBackListener() {

            @Override
            public void poolSdkCallBack(int status, String msg) {
                // 11 = 初始化成功, -11 = 初始化失败
                switch (status) {
                    // A status other than 11 or -11 matches no case, so Unity gets no
                    // InitSdkCallBack message for it.
                    case 11:
                        SdkUnityFunction.CBUnity("InitSdkCallBack", "success");
                        break;
                    case -11:
                        SdkUnityFunction.CBUnity("InitSdkCallBack", "failure");
                        break;
                }

            }
        });
        // 注册注销回调接口
        PoolSdkHelper.setLogoutCallback(logoutListener);

    }

    /**
     * Created along with the manager, so it already exists when initSdk registers it; an SDK
     * logout report is routed to logoutSuccess, which is what sends LogoutSdkCallBack to Unity.
     */
    private PoolLogoutListener logoutListener = new PoolLogoutListener() {

        @Override
        public void onLogoutSuccess() {
            PoolSdkLog.logInfo("游戏中logoutSuccess");
            logoutSuccess();
        }
    };

    /**
     * No-op on this channel, like enterServerLog and logoutLog; it exists to satisfy ISdkManager.
     */
    @Override
    public void loginLog(Activity activity, Context context, String json) {
    }

    /**
     * The Unity-supplied json goes to the SDK login unparsed, and the outcome returns to Unity
     * only through LoginSdkCallBack.
     */
    @Override
    public void login(Activity activity, Context context, String json) {

        PoolSdkHelper.login(json, new PoolLoginListener() {
            @Override
            public void onLoginSuccess(PoolLoginInfo info) {
                String userName = info.getUsername();
                String poolCustom = info.getCustom();
                String userType = info.getUserType();
                String timestamp = info.getTimestamp();
                String serverSign = info.getServerSign();
                String openId = info.getOpenID();
                String token = info.getToken();
                _sb.delete(0, _sb.length());
                // Each entry is a two-element key/value pair handed to EncodeJson in this order;
                // these keys are the names Unity reads from the LoginSdkCallBack payload, so
                // renaming one changes what Unity receives.
                ArrayList<String[]> retdatas = new ArrayList<String[]>();
                retdatas.add(new String[]{"user_name", userName});
                retdatas.add(new String[]{"user_type", userType});
                retdatas.add(new String[]{"timestamp", timestamp});
                retdatas.add(new String[]{"server_sign", serverSign});
                retdatas.add(new String[]{"open_id", openId});
                retdatas.add(new String[]{"custom", poolCustom});
                retdatas.add(new String[]{"token", token});
                SdkUnityFunction.CBUnity("LoginSdkCallBack", SdkUnityFunction.EncodeJson(retdatas));

            }

            @Override
            public void onLoginFailed(String errorMsg) {
                // 登录失败
                UnityMainActivity.log("登录失败  = " + errorMsg);
                // Failure reuses the LoginSdkCallBack name with an empty payload, so Unity tells
                // success from failure by whether the string is empty; errorMsg goes only to the
                // log.
                SdkUnityFunction.CBUnity("LoginSdkCallBack", "");
            }
        });
    }

    @Override
    public void enterServerLog(Activity activity, Context context, String json){

    }

    /**
     * The flat form has no update time, so roleCTime is passed as both the creation and the change
     * time; call type "2" is what this report sends, against "1" from the enterSceneLog methods
     * and "3" from the roleLvUpgradeLog methods.
     */
    @Override
    public void createRoleLog(Activity activity, Context context, String playerId, String playerName, String roleType, String playerLevel, String vipLevel, String roleSex, String roleCTime, String partyName, String serverId, String serverName, String diamond, String moneyType, String customString) {
        PoolRoleInfo info;
        //roleType 角色职业类型
        info = YouAiSdkTools.fillRoleData(playerId, playerName, roleType, playerLevel, vipLevel, serverId, serverName,
                diamond, moneyType, customString,roleSex, partyName, roleCTime, roleCTime);
        info.setCallType("2");
        // The listener has only a success callback and does nothing in it, so the result of the
        // submission reaches neither Unity nor the log.
        PoolSdkHelper.submitRoleData(info, new PoolRoleListener() {
            @Override
            public void onRoleDataSuccess(String msg) {
                // 角色信息提交成功回调
            }
        });
    }

    /**
     * JSON form of createRoleLog. Every key read below must be present, because JSONObject.get
     * throws JSONException on a missing key, and input that is not a JSON object already fails at
     * the constructor. In either case nothing is submitted, the exception is only printed, and
     * Unity gets no reply.
     */
    @Override
    public void createRoleLogNew(Activity activity, Context context, String json) {
        try {
            UnityMainActivity.log("createRoleLogNew+++++0"+json);
            JSONObject jsonObject=new JSONObject(json);

            // toString turns each value into text whatever its JSON type: the number 12 becomes
            // "12", a string stays as it is, and a JSON null becomes "null", which fillRoleData
            // cannot parse as a time.
            String playerId = jsonObject.get("playerId").toString();
            String playerName = jsonObject.get("playerName").toString();
            String roleType = jsonObject.get("roleType").toString();
            String playerLevel = jsonObject.get("playerLevel").toString();
            String vipLevel = jsonObject.get("vipLevel").toString();
            String roleSex = jsonObject.get("roleSex").toString();
            // 角色创建时间 时间戳(单位:秒) 不支持逗号写法1,551,410
            String roleCTime = jsonObject.get("roleCTime").toString();
            // Unlike the flat createRoleLog, the change time comes from its own key, so
            // fillRoleData can set it apart from the creation time.
            String roleUTime = jsonObject.get("roleUTime").toString();
            String partyName = jsonObject.get("partyName").toString();


            // 区服
            String serverId = jsonObject.get("serverId").toString();
            String serverName = jsonObject.get("serverName").toString();
            // 货币数量
            String diamond = jsonObject.get("diamond").toString();
            // 货币游戏中的名字
            String moneyType = jsonObject.get("moneyType").toString();
            // 角色扩展信息
            String custom = jsonObject.get("custom").toString();


            PoolRoleInfo info;
            //roleType 角色职业类型
            info = YouAiSdkTools.fillRoleData(playerId, playerName, roleType, playerLevel, vipLevel, serverId, serverName,
                    diamond, moneyType, custom,roleSex, partyName, roleCTime, roleUTime);
            info.setCallType("2");
            PoolSdkHelper.submitRoleData(info, new PoolRoleListener() {
                @Override
                public void onRoleDataSuccess(String msg) {
                    // 角色信息提交成功回调
                }
            });
            // Reached only when every key was present and the submission was handed to the SDK, so
            // a "+++++0" log line with no "+++++1" after it points to a JSONException.
            UnityMainActivity.log("createRoleLogNew+++++1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same building path as createRoleLog, with call type "1"; roleCTime again also serves as the
     * change time.
     */
    @Override
    public void enterSceneLog(Activity activity, Context context, String playerId, String playerName, String roleType, String playerLevel, String vipLevel, String roleSex, String roleCTime, String partyName, String serverId, String serverName, String diamond, String moneyType, String customString) {
        PoolRoleInfo info;
        info = YouAiSdkTools.fillRoleData(playerId, playerName, roleType, playerLevel, vipLevel, serverId, serverName,
                diamond, moneyType, customString,roleSex, partyName, roleCTime, roleCTime);
        info.setCallType("1");
        //callTypeAttribute == 1   进入游戏
        UnityMainActivity.log("enterSceneLog");
        // Success is only logged here; Unity gets no message either way.
        PoolSdkHelper.submitRoleData(info, new PoolRoleListener() {
            @Override
            public void onRoleDataSuccess(String msg) {
                // 角色信息提交成功回调
                UnityMainActivity.log("enterSceneLogSuc ");
            }
        });
    }

    /**
     * Reads the same keys as createRoleLogNew, with the same missing-key rule, and differs only in
     * call type "1".
     */
    @Override
    public void enterSceneLogNew(Activity activity, Context context, String json) {
        try {
            UnityMainActivity.log("enterSceneLogNew+++++0"+json);

            JSONObject jsonObject=new JSONObject(json);


            String playerId = jsonObject.get("playerId").toString();
            String playerName = jsonObject.get("playerName").toString();
            String roleType = jsonObject.get("roleType").toString();
            String playerLevel = jsonObject.get("playerLevel").toString();
            String vipLevel = jsonObject.get("vipLevel").toString();
            String roleSex = jsonObject.get("roleSex").toString();
            // 角色创建时间 时间戳(单位:秒) 不支持逗号写法1,551,410
            String roleCTime = jsonObject.get("roleCTime").toString();
            String roleUTime = jsonObject.get("roleUTime").toString();
            String partyName = jsonObject.get("partyName").toString();

            // 区服
            String serverId = jsonObject.get("serverId").toString();
            String serverName = jsonObject.get("serverName").toString();
            // 货币数量
            String diamond = jsonObject.get("diamond").toString();
            // 货币游戏中的名字
            String moneyType = jsonObject.get("moneyType").toString();
            String custom = jsonObject.get("custom").toString();

            PoolRoleInfo info;

            info = YouAiSdkTools.fillRoleData(playerId, playerName, roleType, playerLevel, vipLevel, serverId, serverName,
                    diamond, moneyType, custom, roleSex, partyName, roleCTime, roleUTime);
            info.setCallType("1");
            //callTypeAttribute == 1   进入游戏
            UnityMainActivity.log("enterSceneLog");
            PoolSdkHelper.submitRoleData(info, new PoolRoleListener() {
                @Override
                public void onRoleDataSuccess(String msg) {
                    // 角色信息提交成功回调
                    UnityMainActivity.log("enterSceneLogSuc ");
                }
            });
            UnityMainActivity.log("enterSceneLogNew+++++1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Flat level-up report: same path as createRoleLog, with call type "3".
     */
    @Override
    public void roleLvUpgradeLog(Activity activity, Context context, String playerId, String playerName, String roleType, String playerLevel, String vipLevel, String roleSex, String roleCTime, String partyName, String serverId, String serverName, String diamond, String moneyType, String customString) {
        PoolRoleInfo info;
        info = YouAiSdkTools.fillRoleData(playerId, playerName, roleType, playerLevel, vipLevel, serverId, serverName,
                diamond, moneyType, customString,roleSex, partyName, roleCTime, roleCTime);
        info.setCallType("3");
        PoolSdkHelper.submitRoleData(info, new PoolRoleListener() {
            @Override
            public void onRoleDataSuccess(String msg) {
                // 角色信息提交成功回调
            }
        });
    }

    /**
     * JSON level-up report: same keys and missing-key behavior as createRoleLogNew, with call type
     * "3".
     */
    @Override
    public void roleLvUpgradeLogNew(Activity activity, Context context, String json) {
        try {
            UnityMainActivity.log("roleLvUpgradeLogNew+++++0"+json);

            JSONObject jsonObject=new JSONObject(json);

            String playerId = jsonObject.get("playerId").toString();
            String playerName = jsonObject.get("playerName").toString();
            String roleType = jsonObject.get("roleType").toString();
            String playerLevel = jsonObject.get("playerLevel").toString();
            String vipLevel = jsonObject.get("vipLevel").toString();
            String roleSex = jsonObject.get("roleSex").toString();
            // 角色创建时间 时间戳(单位:秒) 不支持逗号写法1,551,410
            String roleCTime = jsonObject.get("roleCTime").toString();
            String roleUTime = jsonObject.get("roleUTime").toString();
            String partyName = jsonObject.get("partyName").toString();

            // 区服
            String serverId = jsonObject.get("serverId").toString();
            String serverName = jsonObject.get("serverName").toString();
            // 货币数量
            String diamond = jsonObject.get("diamond").toString();
            // 货币游戏中的名字
            String moneyType = jsonObject.get("moneyType").toString();
            // 角色扩展信息
            String custom = jsonObject.get("custom").toString();

            PoolRoleInfo info;
            info = YouAiSdkTools.fillRoleData(playerId, playerName, roleType, playerLevel, vipLevel, serverId, serverName,
                    diamond, moneyType, custom,roleSex, partyName, roleCTime, roleUTime);
            info.setCallType("3");
            PoolSdkHelper.submitRoleData(info, new PoolRoleListener() {
                @Override
                public void onRoleDataSuccess(String msg) {
                    // 角色信息提交成功回调
                }
            });
            UnityMainActivity.log("roleLvUpgradeLogNew+++++1");
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    /**
     * Does nothing when the SDK reports no logout support; LogoutSdkCallBack is sent only from
     * logoutSuccess, never directly from this method.
     */
    @Override
    public void logout(Activity activity, Context context) {
        UnityMainActivity.log("logout ");
        if (PoolSdkHelper.hasLogout()) {
            PoolSdkHelper.logout(activity);
        }

    }

    @Override
    public void logoutLog(Activity activity, Context context, String playerId) {

    }

    /**
     * Called by the logout listener registered in initSdk; Unity receives an empty payload under
     * LogoutSdkCallBack.
     */
    @Override
    public void logoutSuccess() {
        UnityMainActivity.log("注销账号成功!");
        SdkUnityFunction.CBUnity("LogoutSdkCallBack", "");
    }

    /**
     * Gated on hasSwitchAccount, so on a channel without account switching the call is silently
     * ignored.
     */
    @Override
    public void switchAccount(Activity activity, Context context) {
        if (hasSwitchAccount()) {
            PoolSdkHelper.switchAccount(activity);
        }
    }

    @Override
    public boolean hasSwitchAccount() {
        return PoolSdkHelper.hasSwitchAccount();
    }

    /**
     * Both channel parameters are returned from the SDK unchanged.
     */
    @Override
    public String getChannelParameter1() {
        return PoolSdkHelper.getChannelParameter1();
    }

    @Override
    public String getChannelParameter2() {
        return PoolSdkHelper.getChannelParameter2();
    }

    /**
     * No-op on this channel, as are exitGameLog, getRealNameInfo and onLoginVerifyed below.
     */
    @Override
    public void buyItemLog(Activity activity, Context context, String shopId) {

    }

    @Override
    public void exitGameLog(Activity activity, Context context, String userId) {

    }

    /**
     * Fills PoolPayInfo from the arguments one to one and hands it to the SDK without checking any
     * value. Unity sees only SDKPayResultCallBack from the listener, built from "suc" with the SDK
     * message or from "err" with the reason and the error message.
     */
    @Override
    public void pay(Activity activity, Context context, String roleID, String roleName, String level
            , String serverID, String serverName, String amount, String exchange, String outRecharge
            , String productName, String productDesc, String custom) {

        PoolPayInfo info = new PoolPayInfo();
        info.setAmount(amount); // 充值的现金
        info.setServerID(serverID);// 区服ID
        info.setServerName(serverName);//区服名
        info.setRoleID(roleID); //角色ID
        info.setRoleName(roleName);//角色名称
        info.setRoleLevel(level);//角色等级
        info.setProductID(outRecharge); // 游戏商品ID
        info.setProductName(productName);// 商品名称
        info.setProductDesc(productDesc);// 商品详情
        info.setExchange(exchange); // 商品价格和游戏内元宝比例
        info.setCustom(custom);

        PoolSdkHelper.pay(info, new PoolPayListener() {

            @Override
            public void onPaySuccess(String msg) {
                // 支付成功
                UnityMainActivity.log("pay success~~~~~");
                SdkUnityFunction.CBUnity("SDKPayResultCallBack", SdkUnityFunction.GenerateString("suc", msg));
            }

            @Override
            public void onPayFailed(String reason, String errorMsg) {
                // 支付失败
                UnityMainActivity.log("支付失败  = " + reason + "; errorMsg = " + errorMsg);
                SdkUnityFunction.CBUnity("SDKPayResultCallBack",
                        SdkUnityFunction.GenerateString("err", reason, errorMsg));

            }
        });

    }

    /**
     * JSON form of pay: postAmount, exchange and productId feed the same PoolPayInfo fields that
     * amount, exchange and outRecharge fill in pay. A missing key throws JSONException before
     * PoolSdkHelper.pay runs, so no payment starts and Unity gets no SDKPayResultCallBack.
     */
    @Override
    public void payNew(Activity activity, Context context, String json) {
        try {
            UnityMainActivity.log("payNew+++++0"+json);
            // 新接口
            JSONObject jsonObject = new JSONObject(json);

            // 角色信息
            String playerId = jsonObject.get("playerId").toString();
            String playerName = jsonObject.get("playerName").toString();
            String playerLevel = jsonObject.get("playerLevel").toString();
            String serverId = jsonObject.get("serverId").toString();
            String serverName = jsonObject.get("serverName").toString();

            // 充值信息
            String postAmount = jsonObject.get("postAmount").toString();
            String exchange = jsonObject.get("exchange").toString();
            String productId = jsonObject.get("productId").toString();
            String productName = jsonObject.get("productName").toString();
            String productDesc = jsonObject.get("productDesc").toString();
            String custom = jsonObject.get("custom").toString();

            // 后台发货信息，只读取不使用，缺少字段时抛出 JSONException
            jsonObject.get("agent").toString();
            jsonObject.get("orderId").toString();
            jsonObject.get("payCallbackUrl").toString();

            // Built only after every read has succeeded, so a half-filled order never reaches the
            // SDK.
            PoolPayInfo info = new PoolPayInfo();
            info.setAmount(postAmount); // 充值的现金
            info.setServerID(serverId);// 区服ID
            info.setServerName(serverName);//区服名
            info.setRoleID(playerId); //角色ID
            info.setRoleName(playerName);//角色名称
            info.setRoleLevel(playerLevel);//角色等级
            info.setProductID(productId); // 游戏商品ID
            info.setProductName(productName);// 商品名称
            info.setProductDesc(productDesc);// 商品详情
            info.setExchange(exchange); // 商品价格和游戏内元宝比例
            info.setCustom(custom);// 自定义


            // Same listener as in pay, with the same SDKPayResultCallBack payloads for success and
            // failure.
            PoolSdkHelper.pay(info, new PoolPayListener() {

                @Override
                public void onPaySuccess(String msg) {
                    // 支付成功
                    UnityMainActivity.log("pay success~~~~~");
                    SdkUnityFunction.CBUnity("SDKPayResultCallBack", SdkUnityFunction.GenerateString("suc", msg));
                }

                @Override
                public void onPayFailed(String reason, String errorMsg) {
                    // 支付失败
                    UnityMainActivity.log("支付失败  = " + reason + "; errorMsg = " + errorMsg);
                    SdkUnityFunction.CBUnity("SDKPayResultCallBack",
                            SdkUnityFunction.GenerateString("err", reason, errorMsg));

                }
            });
            // Logs the full input again once the order has been handed to the SDK; the payment
            // result comes only through the listener.
            UnityMainActivity.log("payNew+++++1"+json);
        } catch (JSONException e) {
            // A parse failure ends here with only a printed stack trace.
            e.printStackTrace();
        }

    }

    @Override
    public void getRealNameInfo(Activity activity) {

    }

    /**
     * Unlike switchAccount and logout, this is not gated, so callers are left to check
     * hasChannelCenter first.
     */
    @Override
    public void openChannelCenter(Activity activity, Context context) {
        PoolSdkHelper.openChannelCenter();
    }

    /**
     * This method and hasLogout return the SDK's flags unchanged.
     */
    @Override
    public boolean hasChannelCenter(Context context) {
        return PoolSdkHelper.hasChannelCenter();
    }

    /**
     * Logs each query before returning the SDK's answer.
     */
    @Override
    public boolean hasExitDialog(Context context) {
        UnityMainActivity.log("call hasExitDialog!");
        return PoolSdkHelper.hasExitDialog();
    }

    @Override
    public boolean hasLogout() {
        return PoolSdkHelper.hasLogout();
    }

    /**
     * When the SDK has no exit dialog, this returns without any message to Unity.
     */
    @Override
    public void showExitDialog(Activity activity, Context context) {
        if (PoolSdkHelper.hasExitDialog()) {
            PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {
                @Override
                public void onDialogResult(int type, String msg) {
                    switch (type) {
                        // Only result type 1 is handled; any other dialog result sends nothing to
                        // Unity.
                        case 1:
							/* 确认退出 */

                            SdkUnityFunction.CBUnity("SdkEitSuccessCallBack", "");

                            break;
                    }
                }
            });

        }
    }

    /**
     * Ends in the same SdkEitSuccessCallBack message as a confirmed exit dialog, so both exit
     * routes reach Unity under one name.
     */
    @Override
    public void exitGame() {
        PoolSdkHelper.exitGame(new PoolExitListener() {

            @Override
            public void onExitGame() {
                SdkUnityFunction.CBUnity("SdkEitSuccessCallBack", "");

            }
        });

    }

    @Override
    public void onLoginVerifyed(Activity activity, String json) {

    }

    /**
     * Returned from the SDK unchanged.
     */
    @Override
    public String getGameChannelId(Activity activity) {
        return PoolSdkHelper.getGameChannelId();
    }

    /**
     * Back and share do nothing on this channel, and it reports no share type.
     */
    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void share(Activity activity, String url, String imgUrl) {
    }

    @Override
    public String getSuportShareType() {
        return PublicTool.getSurportShartTypeListString(false, false, false, false);
    }
}
