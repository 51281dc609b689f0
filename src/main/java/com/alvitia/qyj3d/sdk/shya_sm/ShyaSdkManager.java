/*
 * Bridges the game's ISdkManager calls to the static PoolSdkHelper API and sends every
 * asynchronous result back through SdkUnityFunction.CBUnity under a fixed callback name. Activity
 * lifecycle, permission and window events are passed straight to PoolSdkHelper. Startup runs
 * initSdk, then possibly a runtime permission request, then doSdkInit once all required
 * permissions are granted; doSdkInit can be reached from three places but runs only once. Two
 * flags are shared state: isInitSdkCalled blocks a second init, and isSdkInited, set only by the
 * init success callback, must be true before login, payment, role reports, account switching or
 * exit will do anything.
 */
package com.alvitia.qyj3d.sdk.shya_sm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.sybevio.app.sdk.framework.PoolExitDialogListener;
import com.sybevio.app.sdk.framework.PoolExitListener;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolLogoutListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolRoleListener;
import com.sybevio.app.sdk.framework.PoolSDKCallBackListener;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.PermissionsUtil;
import com.alvitia.qyj3d.PublicTool;
import com.alvitia.qyj3d.SdkUnityFunction;
import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShyaSdkManager implements ISdkManager
{
	private StringBuilder _sb = new StringBuilder();

	/**
	 * Set before PoolSdkHelper.init is called, never reset, so a failed init is not retried
	 * through doSdkInit.
	 */
	private boolean isInitSdkCalled = false;
	/**
	 * Becomes true only when the init callback reports code 11; every gated method just logs and
	 * returns while it is false.
	 */
	private boolean isSdkInited = false;

	/**
	 * Turns the role JSON sent by the game into a PoolRoleInfo, or returns null when a
	 * JSONException is raised, which the role-report callers check for before submitting. Both
	 * timestamps are in seconds: a missing, unparsable or non-positive creation time becomes the
	 * current time, and a missing or non-positive update time falls back to the creation time.
	 */
	private PoolRoleInfo getRoleInfo(String jsonInfo)
	{
		PoolRoleInfo _roleInfo = null;
		try
		{
			JSONObject json = new JSONObject(jsonInfo);

			String roleID = PublicTool.GetJsonValue(json,"playerId");
			String roleName = PublicTool.GetJsonValue(json,"playerName");
			String roleType = PublicTool.GetJsonValue(json,"roleType");
			String roleLevel = PublicTool.GetJsonValue(json,"playerLevel");

			String roleVipLevel = PublicTool.GetJsonValue(json,"vipLevel");
			String roleSex = PublicTool.GetJsonValue(json,"roleSex");
			String roleCTime = PublicTool.GetJsonValue(json,"roleCTime");
			String roleUTime = PublicTool.GetJsonValue(json,"roleUTime");

			String rolePartyName = PublicTool.GetJsonValue(json,"partyName");
			String serverID = PublicTool.GetJsonValue(json,"serverId");
			String serverName = PublicTool.GetJsonValue(json,"serverName");
			String diamond = PublicTool.GetJsonValue(json,"diamond");
			String moneyType = PublicTool.GetJsonValue(json,"moneyType");

			String custom = PublicTool.GetJsonValue(json,"custom");

			_roleInfo = new PoolRoleInfo();
			_roleInfo.setRoleID(roleID);
			_roleInfo.setRoleSex(roleSex);
			_roleInfo.setRoleLevel(roleLevel);
			_roleInfo.setRoleName(roleName);
			_roleInfo.setServerID(serverID);
			_roleInfo.setServerName(serverName);
			_roleInfo.setCustom(custom);

			_roleInfo.setRoleType(roleType);
			_roleInfo.setVipLevel(roleVipLevel);
			_roleInfo.setDiamond(diamond);
			_roleInfo.setMoneyType(moneyType);
			_roleInfo.setPartyName(rolePartyName);

			// Example: roleCTime "" parses to the default 0, which fails the > 0 test, so a
			// creation time near 1700000000 (now / 1000) is used instead.
			long roleCreateTime = PublicTool.tryParseLong(roleCTime,0l);
			if(roleCreateTime <= 0l)
			{
				roleCreateTime = System.currentTimeMillis()/1000l;
			}

			// Example: with roleUTime absent and a creation time of 1700000000, the change time is
			// also 1700000000, so it never comes before creation.
			long roleChangeTime = PublicTool.tryParseLong(roleUTime,0l);
			if(roleChangeTime <= 0l)
			{
				roleChangeTime = roleCreateTime;
			}

			_roleInfo.setRoleCTime(roleCreateTime);
			_roleInfo.setRoleChangeTime(roleChangeTime);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return _roleInfo;
	}


	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState)
	{

	}

	/**
	 * These lifecycle overrides forward the event as is, with no isSdkInited check, so they also
	 * reach PoolSdkHelper before init has finished.
	 */
	@Override
	public void onPause(Activity activity)
	{
		PoolSdkHelper.onPause();
	}

	@Override
	public void onResume(Activity activity)
	{
		PoolSdkHelper.onResume();
	}

	@Override
	public void onStop(Activity activity)
	{
		PoolSdkHelper.onStop();
	}

	@Override
	public void onStart(Activity activity)
	{
		PoolSdkHelper.onStart();
	}

	@Override
	public void onRestart(Activity activity)
	{
		PoolSdkHelper.onRestart();
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent)
	{
		PoolSdkHelper.onNewIntent(intent);
	}

	@Override
	public void onDestroy(Activity activity)
	{
		PoolSdkHelper.onDestroy();
	}

	@Override
	public void onBackPressed(Activity activity)
	{

	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig)
	{
		PoolSdkHelper.onConfigurationChanged(newConfig);
	}

	/**
	 * After a runtime permission prompt, the result goes to both PoolSdkHelper and
	 * PermissionsUtil. PermissionsUtil must record it first so the following check sees the new
	 * grants; once everything required is granted, init runs, and doSdkInit's guard absorbs
	 * repeated results.
	 */
	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
	    int[] grantResults)
	{
		UnityMainActivity.log("onRequestPermissionsResult:"+PublicTool.joinStringArray(permissions, ";")+"_activity:"+activity);
		PoolSdkHelper.onRequestPermissionsResult(activity, requestCode, permissions,
		    grantResults);

		PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if(PermissionsUtil.checkIsAllNecessaryPermissionGranted())
		{
			doSdkInit(activity);
		}
	}

	/**
	 * Covers grants the player makes on a screen opened for a result. The check is limited to
	 * dynamic-permission mode, so init is not started from here otherwise; the result is passed to
	 * PoolSdkHelper after this check.
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		PermissionsUtil.onActivityResult(requestCode, resultCode, data);

		if(PermissionsUtil.isToApplyPermissionDynamic() && PermissionsUtil.checkIsAllNecessaryPermissionGranted())
		{
			doSdkInit(activity);
		}

		PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(Activity activity, boolean hasFocus)
	{
		PoolSdkHelper.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onWindowAttributesChanged(Activity activity, WindowManager.LayoutParams attrs)
	{
		PoolSdkHelper.onWindowAttributesChanged(attrs);
	}

	@Override
	public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
		PoolSdkHelper.onRestoreInstanceState(savedInstanceState);

	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
		PoolSdkHelper.onSaveInstanceState(outState);

	}

	/**
	 * 初始化SDK
	 * initSdk
	 * @param activity
	 * @param context
	 * void
	 */
	@Override
	public void initSdk(final Activity activity, final Context context)
	{
		// Permissions are requested at runtime only when PermissionsUtil asks for dynamic mode,
		// the app targets API 23 or above, and the device runs Android M (API 23) or above.
		// Example: on a device with API 22, or with targetSdkVersion 22, the condition is false
		// and init starts at once.
		boolean isNeedDynamicPermission = PermissionsUtil.isToApplyPermissionDynamic();
		boolean isDynamicRequestValidate = isNeedDynamicPermission && Build.VERSION.SDK_INT >= 4 && activity.getApplicationInfo().targetSdkVersion >= 23
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

		if (!isDynamicRequestValidate)
		{
			doSdkInit(activity);
		}
		else
		{
			// 动态权限模式：所需权限都已授予才初始化，否则先申请权限
			if (PermissionsUtil.checkIsAllNecessaryPermissionGranted())
			{
				doSdkInit(activity);
			}
			else
			{
				// Init does not run here; it resumes from onRequestPermissionsResult or
				// onActivityResult once PermissionsUtil reports that all required permissions are
				// granted.
				PermissionsUtil.requireNecessaryPremissions();
			}
		}
		
	}

	/**
	 * Callable from initSdk and from both permission paths, so the flag check makes every call
	 * after the first a no-op. The callback may arrive later, so isSdkInited stays false until
	 * then.
	 */
	public void doSdkInit(final Activity activity)
	{
		if(isInitSdkCalled)
		{
			return;
		}

		isInitSdkCalled = true;
		PoolSdkLog.setIsShowLog(true);

		// Callback codes handled: 11 marks success and sends "success" to InitSdkCallBack; -11
		// sends "failure"; any other code is ignored and leaves the state unchanged.
		PoolSdkHelper.init(activity, new PoolSDKCallBackListener()
		    {

			    @Override
			    public void poolSdkCallBack(int code, String message) {
				    switch (code) {
				    case 11:
					    isSdkInited = true;
					    SdkUnityFunction.CBUnity("InitSdkCallBack","success");
					    UnityMainActivity.log("sdk init success");
					    break;
				    case -11:
					    SdkUnityFunction.CBUnity("InitSdkCallBack","failure");
					    UnityMainActivity.log("sdk init fail:" + message);
					    break;

				    default:
					    break;
				    }

			    }
		    });

		// The logout listener is registered once, right after init is requested; logoutListener is
		// a field initializer, so it is already set by the time this runs.
		PoolSdkHelper.setLogoutCallback(logoutListener);
	}

	/**
	 * 是否拥有账号切换
	 * hasSwitchAccount
	 * @return
	 * boolean
	 */
	@Override
	public boolean hasSwitchAccount()
	{
		return PoolSdkHelper.hasSwitchAccount();
	}

	/**
	 * 账号切换接口
	 * switchAccount
	 * @param activity
	 * @param context
	 * void
	 */
	@Override
	public void switchAccount(Activity activity, Context context)
	{
		// Does nothing before init or when PoolSdkHelper reports no account-switch support; no
		// result is reported to the game from here.
		UnityMainActivity.log("switchAccount 0");
		if(!isSdkInited)
		{
			UnityMainActivity.log("switchAccount on sdk not inited");
			return;
		}
		if (hasSwitchAccount())
		{
			UnityMainActivity.log("switchAccount 1");
			PoolSdkHelper.switchAccount(activity);
		}
	}
	
	/**
	 * 是否拥有渠道中心
	 * hasChannelCenter
	 * @param context
	 * @return
	 * boolean
	 */
	@Override
	public boolean hasChannelCenter(Context context)
	{
		return PoolSdkHelper.hasChannelCenter();
	}

	/**
	 * 打开渠道中心
	 * openChannelCenter
	 * @param activity
	 * @param context
	 * void
	 */
	@Override
	public void openChannelCenter( final Activity activity,final Context context)
	{
		if (PoolSdkHelper.hasChannelCenter())
		{
			PoolSdkHelper.openChannelCenter();
		}
	}

	/**
	 * showExitDialog
	 * @param activity
	 * @param context
	 * void
	 */
	@Override
	public void showExitDialog(final Activity activity, final Context context)
	{
		// Shows the exit dialog only after init and when the SDK offers one. Only dialog result 1
		// reaches the game, as SdkEitSuccessCallBack with an empty payload; any other result is
		// ignored.
		if(!isSdkInited)
		{
			UnityMainActivity.log("showExitDialog on sdk not inited");
			return;
		}

		if (PoolSdkHelper.hasExitDialog())
		{
			PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {

				@Override
				public void onDialogResult(int message,String arg) {
					switch (message) {
					case 1:
						// 退出游戏
						SdkUnityFunction.CBUnity("SdkEitSuccessCallBack","");
						break;
					default:
						break;
					}

				}
			});
		}
	}

	/**
	 * 是否拥有应用内退出框
	 * hasExitDialog
	 * @return
	 * boolean
	 */
	@Override
	public boolean hasExitDialog(Context context)
	{
		UnityMainActivity.log("call hasExitDialog!");
		return PoolSdkHelper.hasExitDialog();
	}

	/**
	 * exitGame
	 * void
	 */
	@Override
	public void exitGame()
	{
		// Before init this returns without calling the game back; otherwise SdkEitSuccessCallBack
		// is sent only when PoolSdkHelper invokes onExitGame.
		if(!isSdkInited)
		{
			UnityMainActivity.log("exitGame on sdk not inited");
			return;
		}
		PoolSdkHelper.exitGame(new PoolExitListener()
		{
			@Override
			public void onExitGame() {
				SdkUnityFunction.CBUnity("SdkEitSuccessCallBack","");
			}
		});
	}

	/**
	 * 是否支持注销
	 * hasLogout
	 * @return
	 * boolean
	 */
	@Override
	public boolean hasLogout()
	{
		return PoolSdkHelper.hasLogout();
	}

	/**
	 * Logout
	 * @param activity
	 * @param context
	 * void
	 */
	@Override
	public void logout(Activity activity, Context context)
	{
		UnityMainActivity.log("logout 0");
		// Unlike most actions here, this has no isSdkInited check. The outcome arrives through the
		// registered logoutListener, not through a return value.
		if (PoolSdkHelper.hasLogout())
		{
			UnityMainActivity.log("logout 1");
			PoolSdkHelper.logout(activity);
		}
	}

	@Override
	public void logoutLog(Activity activity, Context context, String custom)
	{

	}

	/**
	 * Registered in doSdkInit; each logout success the SDK reports goes through logoutSuccess,
	 * which sends LogoutSdkCallBack with an empty payload.
	 */
	private PoolLogoutListener logoutListener =new PoolLogoutListener() {

		@Override
		public void onLogoutSuccess() {
			PoolSdkLog.logInfo("onLogoutSuccess");
			logoutSuccess();
		}
	};

	/**
	 * 注销成功回调函数
	 * logoutSuccess
	 * void
	 */
	@Override
	public void logoutSuccess()
	{
		UnityMainActivity.log("logoutSuccess");
		SdkUnityFunction.CBUnity("LogoutSdkCallBack","");
	}

	/**
	 * 充值
	 * pay
	 * void
	 */
	@Override
	public void pay(Activity activity, Context context, String gameOrderNo, String productName,
			String productCode, String point, String denomination,
			String exchangeRate, String notifyUrl, String userId,
			String productDesc, String userName, String agent)
	{
		PoolPayInfo poolPayInfo = new PoolPayInfo();
	}

	/**
	 * 新的充值接口
	 * payNew
	 * @param activity
	 * @param context
	 * @param jsonInfo
	 * void
	 */
	@Override
	public void payNew(final Activity activity, Context context, String jsonInfo)
	{
		// Builds the payment from the game's JSON. JSONObject.get throws JSONException for any
		// missing key, so every key read below must be present; if one is missing, the exception
		// is caught and no payment starts.
		if(!isSdkInited)
		{
			UnityMainActivity.log("payNew on sdk not inited");
			return;
		}
		try
		{
			UnityMainActivity.log("payNew0:"+jsonInfo);

			JSONObject json = new JSONObject(jsonInfo);

			String roleId = json.get("playerId").toString();
			String roleName = json.get("playerName").toString();
			String roleGrade = json.get("playerLevel").toString();

			String serverId = json.get("serverId").toString();
			String serverName = json.get("serverName").toString();
			// postAmount is passed on as the amount string unchanged, and exchange becomes the
			// exchange rate, with no number parsing.
			String money = json.get("postAmount").toString();
			String exchangeRate = json.get("exchange").toString();

			String productId = json.get("productId").toString();
			String productName = json.get("productName").toString();
			String productDesc = json.get("productDesc").toString();

			String custom = json.get("custom").toString();
			// These three values are not passed on, but each get still throws if its key is
			// absent, so these keys are required too.
			json.get("agent").toString();
			json.get("orderId").toString();
			json.get("payCallbackUrl").toString();

			PoolPayInfo payInfo = new PoolPayInfo();
			payInfo.setAmount(money);
			payInfo.setServerID(serverId);
			payInfo.setServerName(serverName);
			payInfo.setRoleID(roleId);
			payInfo.setRoleName(roleName);
			payInfo.setRoleLevel(roleGrade);
			payInfo.setProductID(productId);
			payInfo.setProductName(productName);
			payInfo.setProductDesc(productDesc);
			payInfo.setExchange(exchangeRate);
			payInfo.setCustom(custom);

			// Results go to SDKPayResultCallBack: success is encoded as "suc" with the message,
			// failure as "err" with the reason and the message.
			PoolSdkHelper.pay(payInfo,new PoolPayListener() {

				@Override
				public void onPaySuccess(String message) {
					UnityMainActivity.log("onPaySuccess");

					SdkUnityFunction.CBUnity("SDKPayResultCallBack",SdkUnityFunction.GenerateString("suc",message));
				}

				@Override
				public void onPayFailed(String reason,String message) {
					UnityMainActivity.log("onPayFailed:" + reason+"; errorMsg = "+message);

					SdkUnityFunction.CBUnity("SDKPayResultCallBack",SdkUnityFunction.GenerateString("err", reason,message));
				}
			});
			// Logged after pay is called; the listener may run before or after this line.
			UnityMainActivity.log("payNew1:"+PublicTool.obj2Map(payInfo));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 角色创建上传
	 * createRoleLog
	 * void
	 */
	@Override
	public void createRoleLog(final Activity activity, Context context, String playerId, String grade,
			String serverName, String serverArea, String partyName, String partyRoleId,
			String partyRoleName, String professionId, String professionName, String gender,
			String balance, String vip, String custom)
	{
	}

	@Override
	public void enterSceneLog(Activity activity, Context context, String playerId, String grade,
			String serverName, String serverArea, String partyName, String partyRoleId,
			String partyRoleName, String professionId, String professionName, String gender,
			String balance, String vip, String custom)
	{
	}

	@Override
	public void roleLvUpgradeLog(Activity activity, Context context, String playerId, String grade,
			String serverName, String serverArea, String partyName, String partyRoleId,
			String partyRoleName, String professionId, String professionName, String gender,
			String balance, String vip, String custom)
	{
	}

	/**
	 * 进入游戏服务器的调用
	 * enterServerLog
	 * @param activity
	 * @param context
	 * @param custom
	 * void
	 */
	@Override
	public void enterServerLog(final Activity activity, Context context,String custom)
	{

	}

	/**
	 * 新的角色创建上传
	 * createRoleLogNew
	 * @param activity
	 * @param context
	 * @param jsonInfo
	 * void
	 */
	@Override
	public void createRoleLogNew(final Activity activity, Context context,String jsonInfo)
	{
		UnityMainActivity.log("createRoleLogNew0:"+jsonInfo);
		if(!isSdkInited)
		{
			UnityMainActivity.log("createRoleLogNew on sdk not inited");
			return;
		}

		// The three role-report methods share getRoleInfo and differ only in callType: "2" here,
		// "3" for a level-up and "1" for entering a scene. If parsing fails, nothing is submitted
		// and nothing is reported to the game.
		PoolRoleInfo _roleInfo = getRoleInfo(jsonInfo);
		if(_roleInfo != null)
		{
			_roleInfo.setCallType("2");
			UnityMainActivity.log("createRoleLogNew1:"+PublicTool.obj2Map(_roleInfo));
			// Only the success case has a handler, which just logs; the game receives no callback
			// for role reports.
			PoolSdkHelper.submitRoleData(_roleInfo, new PoolRoleListener() {

				@Override
				public void onRoleDataSuccess(String message) {
					UnityMainActivity.log("createRoleLogNew success");
				}
			});
		}
	}

	/**
	 * buyItemLog
	 * @param activity
	 * @param context
	 * @param custom
	 * void
	 */
	@Override
	public void buyItemLog(final Activity activity, Context context,
			String custom)
	{
	}

	/**
	 * loginLog
	 * @param activity
	 * @param context
	 * @param custom
	 * void
	 */
	@Override
	public void loginLog(final Activity activity, Context context,
			String custom)
	{
	}

	/**
	 * 退出游戏退出时调用
	 * exitGameLog
	 * @param activity
	 * @param context
	 * @param custom
	 * void
	 */
	@Override
	public void exitGameLog(final Activity activity, Context context,
			String custom)
	{
	}

	/**
	 * 新的角色升级上传
	 * roleLvUpgradeLogNew
	 * @param activity
	 * @param context
	 * @param jsonInfo
	 * void
	 */
	@Override
	public void roleLvUpgradeLogNew(final Activity activity, Context context,String jsonInfo)
	{
		UnityMainActivity.log("roleLvUpgradeLogNew0:"+jsonInfo);

		if(!isSdkInited)
		{
			UnityMainActivity.log("roleLvUpgradeLogNew on sdk not inited");
			return;
		}
		PoolRoleInfo _roleInfo = getRoleInfo(jsonInfo);
		if(_roleInfo != null)
		{
			_roleInfo.setCallType("3");
			UnityMainActivity.log("roleLvUpgradeLogNew1:"+PublicTool.obj2Map(_roleInfo));
			PoolSdkHelper.submitRoleData(_roleInfo, new PoolRoleListener() {

				@Override
				public void onRoleDataSuccess(String message) {
					UnityMainActivity.log("roleLvUpgradeLogNew success");
				}
			});
		}
	}

	/**
	 * 新的角色进入场景游戏调用
	 * enterSceneLogNew
	 * @param activity
	 * @param context
	 * @param jsonInfo
	 * void
	 */
	@Override
	public void enterSceneLogNew(final Activity activity, Context context,String jsonInfo)
	{
		UnityMainActivity.log("enterSceneLogNew0:"+jsonInfo);
		if(!isSdkInited)
		{
			UnityMainActivity.log("enterSceneLogNew on sdk not inited");
			return;
		}
		PoolRoleInfo _roleInfo = getRoleInfo(jsonInfo);
		if(_roleInfo != null)
		{
			_roleInfo.setCallType("1");
			UnityMainActivity.log("enterSceneLogNew1:"+PublicTool.obj2Map(_roleInfo));
			PoolSdkHelper.submitRoleData(_roleInfo, new PoolRoleListener() {

				@Override
				public void onRoleDataSuccess(String message) {
					UnityMainActivity.log("enterSceneLogNew success");
				}
			});
		}
	}

	/**
	 * 支持的分享渠道
	 * getSuportShareType
	 * @return
	 * String
	 */
	@Override
	public String getSuportShareType()
	{
		return null;
	}

	/**
	 * 设置登录接口回调
	 * login
	 * @param activity
	 * @param context
	 * @param custom
	 * void
	 */
	@Override
	public void login(final Activity activity, Context context, String custom)
	{
		UnityMainActivity.log("login start");
		if(!isSdkInited)
		{
			UnityMainActivity.log("login on sdk not inited");
			return;
		}

		// Both outcomes use LoginSdkCallBack: a failure sends an empty string and a success sends
		// an encoded key/value JSON, so the game can tell them apart by whether the payload is
		// empty.
		PoolSdkHelper.login(custom,new PoolLoginListener()
		{

			@Override
			public void onLoginFailed(String msg) {
				//登录失败的后续操作
				UnityMainActivity.log("onLoginFailed:"+msg);
				SdkUnityFunction.CBUnity("LoginSdkCallBack","");
			}

			@Override
			public void onLoginSuccess(PoolLoginInfo loginInfo)
			{
				String user_name = loginInfo.getUsername();
				// The local names cross over: getCustom is held in server_sign and sent under key
				// "custom", while getServerSign is held in sign and sent under "server_sign".
				String server_sign = loginInfo.getCustom();
				String user_type = loginInfo.getUserType();
				String timeStamp = loginInfo.getTimestamp();
				String sign = loginInfo.getServerSign();
				String open_id = loginInfo.getOpenID();
				String access_token = loginInfo.getToken();

				_sb.delete(0, _sb.length());

				// Seven pairs in this order (user_name, user_type, timestamp, server_sign,
				// open_id, custom, token) are passed to EncodeJson; values may be whatever the
				// login info returns, null included.
				ArrayList<String[]> keyValuePair = new ArrayList<>();
				keyValuePair.add(new String[]{"user_name",user_name});
				keyValuePair.add(new String[]{"user_type",user_type});
				keyValuePair.add(new String[]{"timestamp",timeStamp});
				keyValuePair.add(new String[]{"server_sign",sign});
				keyValuePair.add(new String[]{"open_id",open_id});
				keyValuePair.add(new String[]{"custom",server_sign});
				keyValuePair.add(new String[]{"token",access_token});

				String encodeString = SdkUnityFunction.EncodeJson(keyValuePair);

				UnityMainActivity.log("onLoginSuccess");
				SdkUnityFunction.CBUnity("LoginSdkCallBack",encodeString);
			}
		});

	}

	@Override
	public void onLoginVerifyed(final Activity activity, String custom)
	{
	}

	@Override
	public String getChannelParameter1()
	{
		return PoolSdkHelper.getChannelParameter1();
	}

	@Override
	public String getChannelParameter2()
	{
		return PoolSdkHelper.getChannelParameter2();
	}

	/**
	 * 获取渠道号
	 * getGameChannelId
	 * @param activity
	 * @return
	 * String
	 */
	@Override
	public String getGameChannelId(final Activity activity)
	{
		return PoolSdkHelper.getGameChannelId();
	}

	/**
	 * 分享接口
	 * @param activity
	 * @param custom
	 * @param shareType
	 */
	@Override
	public void share(Activity activity, String custom, String shareType) {
		
	}

	@Override
	public void getRealNameInfo(Activity activity) {
		// Queries the real-name status from the SDK synchronously and sends it to
		// GetRealNameInfoCallBack, wrapped by PublicTool.generateRealNameInfo together with the
		// fixed arguments 0 and null.
		String rname = PoolSdkHelper.verifyRealName(activity);
		UnityMainActivity.log("getRealNameInfo:"+rname);
		SdkUnityFunction.CBUnity("GetRealNameInfoCallBack",PublicTool.generateRealNameInfo(rname,0,null).toString());
	}
}
