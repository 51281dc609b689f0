/*
 * Hosts the Unity player in a single activity and connects it to a channel SDK manager taken from
 * SdkProxyManager. onCreate builds the UnityPlayer view, starts crash reporting, the voice engine
 * and SDK init, and a static field makes sure only one instance runs at a time. Every Activity
 * lifecycle callback and input event is passed on first to the manager and then to the player. The
 * public methods are the game's bridge for device queries, clipboard, screen brightness, account,
 * payment and analytics calls. Many of them forward to the manager behind a null guard, and some
 * answers go back to Unity later through SdkUnityFunction.CBUnity rather than as return values.
 */
package com.alvitia.qyj3d.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;
import com.alvitia.qyj3d.DeviceInfo;
import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.MD5Util;
import com.alvitia.qyj3d.PermissionsUtil;
import com.alvitia.qyj3d.PublicTool;
import com.alvitia.qyj3d.SdkUnityFunction;
import com.alvitia.qyj3d.sdk.SdkProxyManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class UnityMainActivity extends Activity {

	public static final String TAG = "UnityMainActivityTag";

	/**
	 * Created in onCreate, and quit and cleared in onDestroy. Each input and lifecycle forward
	 * checks it for null, so events that arrive after teardown are dropped.
	 */
	protected UnityPlayer mUnityPlayer; 
	
	/**
	 * Assigned only after manager.onCreate and player creation in onCreate, so any DeviceInfo
	 * wrapper or manager call made before that receives null.
	 */
	Context mContext = null;

	/**
	 * Set in onCreate and cleared in onDestroy. While it is null, the guarded wrappers return
	 * false or an empty string, or do nothing.
	 */
	ISdkManager manager = null;
	
	/**
	 * Read in onPause; when false, the player keeps running while the activity is paused. onResume
	 * calls resume either way.
	 */
	public static Boolean isToPauseUnityWhenActivityPause = true;//true,onPause的时候是否会暂停Unity。
	/**
	 * When true, onPause and onResume also report "Pause" and "Resume" to Unity through the
	 * AppLifeCycleCallBack callback.
	 */
	public static Boolean isToSendLifeCycleToUnity = false;//是否传递生命周期给unity
	
	/**
	 * Static, so Showlog on any instance switches logging for log and logError together.
	 */
	private static boolean showLog = true;
	public static void log(String print) {
		if(showLog){
			print = (null == print) ? "null" : print;
			// Each newline gets the prefix again so every logcat line stays tagged; "a\nb" logs as
			// "fnsdk: [log]: a" and "fnsdk: [log]: b". A null message prints as "null".
			Log.i(TAG,"fnsdk: [log]: " + print.replace("\n", "\nfnsdk: [log]: ") );
		}
	}
	
	public static void logError(String print) {
		if(showLog){
			print = (null == print) ? "null" : print;
			// Same formatting as log, written at error level.
			Log.e(TAG,"fnsdk: [log]: " + print.replace("\n", "\nfnsdk: [log]: ") );
		}
	}
	

	
	public void Showlog(boolean isShow){
		showLog = isShow;
	}

	public String GetDeviceVersion(){
		return android.os.Build.VERSION.RELEASE;
	}
	
	public boolean CheckEmulator(){
		return DeviceInfo.CheckEmulator(mContext);
	}
	
	public boolean CheckExternalStorage() {
		String sdStatus = Environment.getExternalStorageState();  
	    // Only a fully mounted state counts; read-only or absent storage returns false.
	    if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {  
	        return true;  
	    }
		return false;
	}
	
	public  String GetMEID(){
		return DeviceInfo.GetMEID(mContext);
	}
	
	public String[] GetIMEI(){
		return DeviceInfo.GetIMEI(mContext);
	}
	
	public String GetPackageName(){
		return DeviceInfo.GetPackageName(mContext);
	}
	
	public String GetMAC(){
		return DeviceInfo.GetMAC(mContext);
	}

	
	/**
	 * 获取状态栏高度
	 * @return
	 */
	public int getStatusBarHeight(){
		int result = 0;
		// Looks up the platform dimension by name. A result of 0 means it is not defined, and then
		// the height stays 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if(resourceId > 0){
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	
	/**
	 * 检测当前OPPO设备是否有刘海屏
	 * @return 是否有刘海屏
	 */
	public boolean hasNotchInScreenAtOPPO() {
		// Checks a vendor-specific system feature flag; devices that do not declare it report no
		// notch.
		return getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}
	
	/**
	 * 获取刘海高度
	 * @return
	 */
	public int GetFringeHeight(){
		// The notch height is taken to equal the status bar height, and only when the feature flag
		// is present; otherwise it is 0.
		int FringeHeight = 0;
		if(hasNotchInScreenAtOPPO()){
			FringeHeight = getStatusBarHeight();
		}
		
		return FringeHeight;
	}

	@SuppressLint("NewApi")
	public void copyTextToClipboard(String value)  {
		try {
			// Uses the static mainActivity rather than this. Any exception is printed and ignored,
			// so the call does not report failure.
			ClipboardManager cmb = (ClipboardManager)mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("data", value));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressLint("NewApi")
	public String getTextFromClipboard() {
		try {
			ClipboardManager cmb = (ClipboardManager)mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			if(cmb != null){
				// Only plain-text clips are read, and only the first item. No clip, another MIME
				// type, or an exception such as an item without text all end in the empty string
				// below.
				if (cmb.hasPrimaryClip() && cmb.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
					return cmb.getPrimaryClip().getItemAt(0).getText().toString();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/*****************************************************************/
	//设置亮度
	private static final int GetBrightness = 0;
	private static final int SetBrightness = 1;
	
	@SuppressLint({ "NewApi", "HandlerLeak" }) 
	private Handler screenBrightnessHandler = new Handler() {  
	    public void handleMessage(android.os.Message msg) {
	    	WindowManager.LayoutParams lp = getWindow().getAttributes();
			int what = msg.what;
			
	    	log("handleMessage light what:" + what + " screenBrightness:" + lp.screenBrightness + " obj:" + msg.obj);
	    	
			switch (what) {
				case GetBrightness:
					// Sends the window's current override as a string, for example "0.5". The
					// platform uses -1.0 to mean the window follows the system setting.
					SdkUnityFunction.CBUnity("GetScreenBrightnessCallBack",String.valueOf(lp.screenBrightness));
					break;
				case SetBrightness:
					// msg.obj holds the Float boxed by SetSreenBrightness; the cast unboxes it.
					// Values from 0 to 1 set the window brightness.
					lp.screenBrightness = (float)msg.obj;
					getWindow().setAttributes(lp);
					break;
				default: break;
			}
	    }  
	};
	

	/**
	 * Asynchronous: the value reaches Unity later through GetScreenBrightnessCallBack, not as a
	 * return value.
	 */
	public void GetSreenBrightness(){
		Message msgBrightness = new Message();
		msgBrightness.what = GetBrightness;
		screenBrightnessHandler.sendMessage(msgBrightness); 
	}
	
	
	public void SetSreenBrightness(float Brightness){
		Message msgBrightness = new Message();
		msgBrightness.what = SetBrightness;
		// The float is autoboxed to a Float so it can travel in obj.
		msgBrightness.obj = Brightness;
		screenBrightnessHandler.sendMessage(msgBrightness); 
	}
	/*****************************************************************/

	public boolean hasLogout() {
		// Without a manager, capability queries like this one report false.
		if (manager != null) {
			return manager.hasLogout();
		}else{
			return false;
		}
	}

	public boolean hasSwitchAccount() {
		if (manager != null) {
			return manager.hasSwitchAccount();
		}else{
			return false;
		}
	}
	
	public boolean hasExitDialog() {
		if (manager != null) {
			return manager.hasExitDialog(mContext);
		}else{
			return false;
		}
	}
	
	public void switchAccount() {
		if (manager != null) {
			manager.switchAccount(this,mContext);
		}
	}
	public void logout(){
		if (manager != null) {
			manager.logout(this,mContext);
		}
	}
	
	public void showExitDialog(){
		if (manager != null) {
			manager.showExitDialog(this,mContext);
		}
	}
	public void exitGame() {
		if (manager != null) {
			manager.exitGame();
		}
	}
	
	public boolean hasChannelCenter() {
		if (manager != null) {
			return manager.hasChannelCenter(mContext);
		}else{
			return false;
		}
	}
	
	//打开渠道中心
	public void openChannelCenter(){
		if (manager != null) {
			manager.openChannelCenter(this,mContext);
		}
	}
	
	public void initSdk() {
		if (manager != null) {
			// PermissionsUtil gets this activity before the SDK starts, so permission checks and
			// requests made later have an activity. onCreate calls this inside its try block.
			PermissionsUtil.initMainActivity(this);
			manager.initSdk(this,mContext);
		}
	}
	public void quitkApp(){
		// Posted to the UI thread because callers may be on Unity's thread. The process is killed
		// right after finish() is requested.
		this.runOnUiThread(new Runnable() {
			public void run() {
				log("QuitkApp");
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
	
	/**
	 * 获取Application的类名
	 * @return
	 */
	public String getApplicationClassName(){
		String applicationClassName = "";
		Application app = getApplication();
		// Returns the empty string when no Application object is available.
		if ( null != app ) {
			Class<?> cls = app.getClass();
			if ( null != cls ) {
				applicationClassName = cls.getName();
			}
		}
		return applicationClassName;
	}
	
	public void getRealNameInfo(){
		manager.getRealNameInfo(this);
	}
	
	public void loginSdk(final String custom) {
		
		// Login is posted to the UI thread; custom is final so the anonymous Runnable can capture
		// it.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (manager != null) {
					manager.login(UnityMainActivity.this, mContext,custom);
				}
				
			}
		});
	}

	public int getFreeDiskSpace() { 
		// -1 signals failure. Catching Throwable also covers errors such as a missing
		// getAvailableBytes method on old platforms.
		int freeSpace = -1;
	    try {  
	        File path = Environment.getDataDirectory();  
	        StatFs stat = new StatFs(path.getPath());  
	        // Converts bytes to whole megabytes; 5,368,709,120 bytes / 1,048,576 gives 5120.
	        freeSpace = (int)(stat.getAvailableBytes()/(1024*1024));
	        log("getFreeDiskSpace: " + freeSpace);
	    }catch (Throwable e) { 
	    	// 获取失败时返回-1
	    }
	    return freeSpace;
	 }  
	
	public String getResourceStringValue(String keyName) {
		// Reads through the static mainActivity, with "" as the default.
		return PublicTool.GetStringResource(mainActivity, keyName, "");
	}
	/**
	 * 获取应用签名md5值
	 * @return
	 */
	public String getSignMD5(){
		String resultmd5 = "";
		try {
			// Only the first signing certificate is used.
			Signature[] signs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;

			if(signs.length > 0){
				Signature sign = signs[0];

				CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
				// The signature bytes are parsed as an X.509 certificate, and its DER encoding is
				// hashed. Missing signatures or any exception leave the result as the empty
				// string.
				X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(sign.toByteArray()));

				resultmd5 = MD5Util.getBytesMD5String(cert.getEncoded());
			}

		}catch (Exception e){

		}

		return resultmd5;
	}
	
	public String getGameChannelId() {
		// Channel values fall back to the empty string when there is no manager.
		return manager !=null ? manager.getGameChannelId(this): "";
	}

	public String getChannelParameter1() {
		return manager !=null ? manager.getChannelParameter1(): "";
	}

	public String getChannelParameter2() {
		return manager !=null ? manager.getChannelParameter2(): "";
	}
	
	public String getStringInAppMetaData(String key) {
		// Reads through the static mainActivity, with "" as the default.
		return PublicTool.GetStringInAppMetaData(mainActivity, key, "");
	}
	
	public String getSuportShareType() {
		return manager.getSuportShareType();
	}

	public void share(String url,String imgUrl) {
		manager.share(this, url, imgUrl);
	}
	
	/**
	 * time is only logged; the restart is not delayed by it.
	 */
	public void doRestartApp(int time){
		log("=======++++++++++++++++++++++++=doRestartApp " + time);
        new Thread(){
            @SuppressLint("NewApi") @Override
            public void run(){
                // The launcher intent for this package starts a fresh copy from a background
                // thread, and then the current process is killed.
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);

                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }.start();


        // Runs at once on the calling thread, without waiting for the restart thread.
        this.finish();
	}

	/**
	 * 登录平台验证回调
	 * @param s
	 */
	public void onLoginVerifyed(String s){
		manager.onLoginVerifyed(this,s);
	}

	/**
	 * CPU名称
	 */
	public String getCpuName(){
		return DeviceInfo.getCpuName();
	}

    public int checkIsRecordAudioPermissionGranted() {
        // Returns 0 only when runtime permissions apply and recording is not granted; every other
        // case gives 1. Example: dynamic permissions on and not granted gives 0.
        if(PermissionsUtil.isToApplyPermissionDynamic() && !PermissionsUtil.checkIsRecordAudioPermissionGranted()){
            return 0;
        }
        return 1;
    }

    public void requireRecordAudioPermission() {
        PermissionsUtil.requireRecordAudioPermission();
    }

	public boolean dispatchKeyEvent(KeyEvent event)
	{
	    // Only ACTION_MULTIPLE key events go straight to the player. With no player, that case
	    // falls through to the default dispatch. Other actions take normal dispatch, which reaches
	    // onKeyDown and onKeyUp below.
	    switch (event.getAction())
	    {
	    case KeyEvent.ACTION_MULTIPLE:
	        if (mUnityPlayer != null)
	            return mUnityPlayer.injectEvent(event);
	    default:
	        return super.dispatchKeyEvent(event);
	    }
	}

	//Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyDown(int keyCode, KeyEvent event){ return mUnityPlayer != null ? mUnityPlayer.injectEvent(event) : false; }
	/**
	 * Key, touch and generic motion events are injected into the player; with no player they are
	 * reported as unhandled (false).
	 */
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer != null ? mUnityPlayer.injectEvent(event) : false; }
	@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer != null ? mUnityPlayer.injectEvent(event) : false; }
	public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer != null ? mUnityPlayer.injectEvent(event) : false; }

	/**
	 * Static marker for the single running instance. It is set in onCreate and cleared in
	 * onDestroy, but only when a manager is present there.
	 */
	private static Activity mainActivity = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A second instance still has to call super.onCreate, which Android requires, before it
		// finishes itself without touching the shared state.
		if (mainActivity!=null) {
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		mainActivity = this;
		manager = SdkProxyManager.GetInstance();
		// A window feature must be requested before content is added, so this comes before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// The manager is notified before the player exists; mContext is still null at this point.
		manager.onCreate(mainActivity,savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);
		this.mUnityPlayer = new UnityPlayer(this);
		setContentView(this.mUnityPlayer);
		// Focus goes to the player view so that key events reach it.
		this.mUnityPlayer.requestFocus();
		
		mContext = this;
		
		// Crash reporting, the voice engine and SDK init share one try block. If one step throws,
		// the later steps are skipped and the activity carries on with the player already running.
		try {
			CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
			CrashReport.enableBugly(true);
			GCloudVoiceEngine.getInstance().init(this.getApplicationContext(), this);
			initSdk();
		} catch (Exception e) {
			e.printStackTrace();
			log("Exception onCreate");
		}
		
		log("UnityMainActivity onCreate");
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
		// The framework is updated first and then the manager, the same order the other forwarded
		// callbacks use.
		super.onWindowAttributesChanged(attrs);
		if (manager != null) {
			manager.onWindowAttributesChanged(this, attrs);
		}
	}
	@Override protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		if (manager != null) {
			manager.onRestoreInstanceState(this, savedInstanceState);
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (manager != null) {
			// The manager is told before the player, so SDK overlays react to focus changes first.
			manager.onWindowFocusChanged(this,hasFocus);
		}
		
		if (mUnityPlayer != null) {
			mUnityPlayer.windowFocusChanged(hasFocus);
		}
	}
	

	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		if (manager != null) {
			// The manager sees the new configuration before the player resizes.
			manager.onConfigurationChanged(this,newConfig);
		}
		
		if (mUnityPlayer != null) {
			mUnityPlayer.configurationChanged(newConfig);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (manager != null) {
			// Activity results go only to the manager.
			manager.onActivityResult(this, requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int [] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		manager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	// Quit Unity
	@Override public void onDestroy()
	{
		// The player quits before super.onDestroy, and the manager is torn down afterwards.
		if (mUnityPlayer != null) {
			mUnityPlayer.quit();
			mUnityPlayer = null;
		}
		
		
		super.onDestroy();
		
		if (manager != null) {
			manager.onDestroy(this);
			manager = null;
			// The single-instance marker is reset only inside this branch, which lets a later
			// launch create a full instance.
			mainActivity = null;
		}
	}

	// Pause Unity
	@Override public void onPause()
	{
		super.onPause();
		if(manager != null)
		{
			manager.onPause(this);
		}
		// The player is paused only when the static flag allows it, after the manager has been
		// notified.
		if (mUnityPlayer != null && isToPauseUnityWhenActivityPause) {
			mUnityPlayer.pause();
		}

		if(isToSendLifeCycleToUnity){
			SdkUnityFunction.CBUnity("AppLifeCycleCallBack", "Pause");
		}
	}

	// Resume Unity
	@Override public void onResume()
	{
		super.onResume();
		if (manager != null) {
			manager.onResume(this);
		}
		
		if (mUnityPlayer != null) {
			// Resumes the player unconditionally, whether or not onPause paused it.
			mUnityPlayer.resume();
		}

		if(isToSendLifeCycleToUnity){
			SdkUnityFunction.CBUnity("AppLifeCycleCallBack", "Resume");
		}
	}

	// Start Unity
	@Override public void onStart()
	{
		super.onStart();
		if (manager != null) {
			manager.onStart(this);
		}
		
		if (mUnityPlayer != null) {
			// The player starts after the manager's onStart.
			mUnityPlayer.start();
		}
	}

	// Stop Unity
	@Override public void onStop()
	{
		super.onStop();
		if (manager != null) {
			manager.onStop(this);
		}
		
		if (mUnityPlayer != null) {
			// The player stops after the manager's onStop.
			mUnityPlayer.stop();
		}
	}
	
	
	/**
	 * 创建角色接口
	 * @param roleId             角色ID(必填)
	 * @param roleName           角色名字(必填)
	 * @param roleLevel          角色等级(必填)
	 * @param serverId           所在区服ID(必填)
	 * @param serverName         所在区服名字(必填)
	 * @param vipLevel           vip等级(必填)
	 * @param accountId          用户在游戏内的唯一ID
	 * @param guildName          帮派名称·联盟名称
	 * @param roleGender         角色性别
	 * @param professionId       角色职业ID
	 * @param profession         角色职业
	 * @param friendList         角色好友列表
	 * @param power              角色战斗力
     */

	public void createRoleLog(String roleID, String roleName, String roleLevel, String ServerID, String ServerName, String vipLevel, String accountId, String guildName
			, String roleGender, String professionId, String profession, String friendList, String power) {
		if (manager != null) {
			// All thirteen strings are passed on unchanged; no values are checked or converted
			// here.
			manager.createRoleLog(this, mContext, roleID, roleName, roleLevel, ServerID, ServerName, vipLevel, accountId, guildName
					, roleGender, professionId, profession, friendList, power);
		}
	}

	public void createRoleLogNew(String json) {
		if (manager != null) {
			// Variant that passes a single JSON string straight through.
			manager.createRoleLogNew(this, mContext, json);
		}
	}
	/**
	 * 账号登录日志
	 * @param accountId 账号ID
     */
	public void loginLog(String accountId){
		// Passes the account ID to the manager together with the activity and its context.
		manager.loginLog(this,mContext,accountId);
	}

	/**
	 * 账号登出日志
	 * @param accountId 账号ID
     */
	public void logoutLog(String accountId){
		manager.logoutLog(this,mContext,accountId);
	}

	/**
	 * 游戏登出日志
	 * @param accountId 账号ID
     */
	public void exitGameLog(String accountId){
		manager.exitGameLog(this,mContext,accountId);
	}

	/**
	 * 进入区服
	 * @param accountId     账号ID
     */
	public void enterServerLog(final String accountId){
		manager.enterServerLog(this,mContext,accountId);
	}

	/**
	 * 支付
	 * @param chargeID   客户内部订单号
	 * @param accountID  玩家唯一标识
	 * @param chargeType 玩家交易的商品分类（如金币、道具、月卡等）
	 * @param chargeName 玩家交易的商品名称
	 * @param count      商品数量
	 * @param price      商品价格（单位元）
	 * @param baseCoin   商品为虚拟货币时，对应的RMB金额
	 * @param serverID   充值角色所在区服ID
	 * @param roleID     充值角色角色ID
	 * @param roleName   充值角色角色名
	 * @param reserve    预留参数
	 */
	public void pay(String chargeID, String accountID, String chargeType,
					String chargeName, String count, String price,
					String baseCoin,String serverID,String roleID,String roleName,String reserve) {

		if (manager != null) {
			// Count, price and other amounts stay strings and are handed over unparsed.
			manager.pay(this, mContext, chargeID, accountID, chargeType,
					chargeName, count, price,
					baseCoin,serverID,roleID,roleName,reserve);
		}
	}

	public void payNew(String json) {

		if (manager != null) {
			// Variant that takes the order as one JSON string.
			manager.payNew(this, mContext, json);
		}
	}
	/**
	 * 购买物品日志
	 * @param accountId 账号ID
     */
	public void buyItemLog(String accountId){
		manager.buyItemLog(this,mContext,accountId);
	}

	/**
	 * 等级升级接口
	 * @param roleId             角色ID(必填)
	 * @param roleName           角色名字(必填)
	 * @param roleLevel          角色等级(必填)
	 * @param serverId           所在区服ID(必填)
	 * @param serverName         所在区服名字(必填)
	 * @param vipLevel           vip等级(必填)
	 * @param accountId          用户在游戏内的唯一ID
	 * @param guildName          帮派名称·联盟名称
	 * @param roleGender         角色性别
	 * @param professionId       角色职业ID
	 * @param profession         角色职业
	 * @param friendList         角色好友列表
	 * @param power              角色战斗力
	 */
	public void roleLvUpgradeLog(String roleID, String roleName, String roleLevel, String ServerID, String ServerName, String vipLevel, String accountId, String guildName
			, String roleGender, String professionId, String profession, String friendList,String power){
		if (manager != null) {
			// All thirteen strings are passed on unchanged, as in createRoleLog.
			manager.roleLvUpgradeLog(this, mContext, roleID, roleName, roleLevel, ServerID, ServerName, vipLevel, accountId, guildName
					, roleGender, professionId, profession, friendList, power);
		}
	}

	public void roleLvUpgradeLogNew(String json){
		if (manager != null) {
			manager.roleLvUpgradeLogNew(this, mContext, json);
		}
	}
	/**
	 * 场景进入
	 * @param accoundId 用户ID
	 * @param sceneId 场景ID
	 * @param sceneName 场景名字
	 * @param sceneType 场景类型
	 * @param beforeSceneId 上一个场景ID
	 * @param beforedSceneName 上一个场景名称
	 * @param RoleId 游戏中用户ID
	 * @param RoleName 游戏中用户名称
	 * @param RoleLevel 游戏中用户等级
	 * @param ServerId 游戏中用户所在服的ID
	 * @param ServerName 游戏中用户所在服的名字
	 * @param GuildName 游戏中用户所在工会名字
	 * @param NetworkType 网络类型
	 */

	public void enterSceneLog(String accoundId, String sceneId, String sceneName, String sceneType, String beforeSceneId,
							   String beforedSceneName, String RoleId,
							   String RoleName, String RoleLevel,String ServerId,String ServerName,String GuildName,String NetworkType)
	{
		if (manager != null) {
			// All thirteen scene and role strings are passed on unchanged.
			manager.enterSceneLog(this,mContext,accoundId,sceneId,sceneName,sceneType,beforeSceneId,beforedSceneName,
					RoleId, RoleName,RoleLevel,ServerId,ServerName,GuildName,NetworkType);
		}
	}

	public void enterSceneLogNew(String json)
	{
		if (manager != null) {
			manager.enterSceneLogNew(this,mContext,json);
		}
	}
	
	@Override public void onBackPressed()
	{
		// The default back handling runs first, and only then is the manager notified.
		super.onBackPressed();

		if (manager != null) {
			manager.onBackPressed(this);
		}
	}
	
	// 应用重新启动
		@Override
		public void onRestart() {
			super.onRestart();
			if (manager != null) {
				// Only the manager is told about a restart; the player is not.
				manager.onRestart(this);
			}
		}

		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			if (manager != null) {
				// Manager state is added to the same bundle the framework fills.
				manager.onSaveInstanceState(this, outState);
			}
		}

		@Override
		public void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			if (manager != null) {
				// New intents go only to the manager, after the framework's handling.
				manager.onNewIntent(this, intent);
			}
		}

}
