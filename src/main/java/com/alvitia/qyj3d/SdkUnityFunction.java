/*
 * Routes callbacks to Unity: CBUnity sends a named method call with a string argument to the
 * GameObject "App". It also holds the share type codes, callback method names and result words
 * used in those messages. GenerateString packs several values into one argument, and EncodeJson
 * builds a flat JSON object of string pairs.
 */
package com.alvitia.qyj3d;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class SdkUnityFunction
{
	/**
	 * These codes are the values getSurportShartTypeListString writes into its list.
	 */
	public static final int SHARE_TYPE_WX = 1;		///微信
	public static final int SHARE_TYPE_PYQ = 2;		///朋友圈
	public static final int SHARE_TYPE_WB = 3;		///微博
	public static final int SHARE_TYPE_DX = 4;		///打call界面
	
	/**
	 * Buffer reused by every GenerateString call and cleared at its start.
	 */
	private static StringBuilder _sb = new StringBuilder();
	
		
	/**
	 * Callback names are passed as the method name argument to CBUnity.
	 */
	public static final String LoginSdkCallBack = "LoginSdkCallBack";
	public static final String LogoutSdkCallBack = "LogoutSdkCallBack";

	
	public static final String ShowGameExitCallBack = "ShowGameExitCallBack";	//退出游戏关闭
	
	public static final String SDKPayResultCallBack = "SDKPayResultCallBack";		//支付回调
	public static final String GetScreenBrightnessCallBack = "GetScreenBrightnessCallBack";	//屏幕亮度
	public static final String GetRealNameInfoCallBack = "GetRealNameInfoCallBack";	//实名制认证
	public static final String AppLifeCycleCallBack = "AppLifeCycleCallBack";	//生命周期回调
	public static final String DownloadFileCallBack = "DownloadFileCallBack";	//下载文件回调

	public static final String ShareCallBack = "ShareCallBack";		//分享回调
	
	//增加SDK回调
	public static final String SdkInitCallBack = "InitSdkCallBack";	//sdk初始化
	public static final String SdkEitSuccessCallBack = "SdkEitSuccessCallBack";
	
	public static final String Success = "success";
	public static final String Failure = "failure";
	public static final String Empty = "";
	/**
	 * Separator is the single character with code 1, inserted between GenerateString parameters.
	 */
	public static final String Seperator = String.valueOf((char)1);

	private static final String SDK_ROOT = "App";
	

	public SdkUnityFunction() {
	}

	/**
	 * Unity calls methodName on the GameObject named by SDK_ROOT with param as its argument.
	 */
	public static void CBUnity(String methodName, String param) {
		UnityPlayer.UnitySendMessage(SDK_ROOT, methodName, param);
	}

	public static String GenerateString(String... params) {
		_sb.delete(0, _sb.length());
		final int length = params.length;
		// Separator goes only between items: ("a","b") gives a, separator, b, and no arguments
		// gives "".
		for (int i = 0; i < params.length; i++) {
			_sb.append(params[i]);
			if (i != length - 1) {
				_sb.append(Seperator);
			}
		}
		return _sb.toString();
	}
	
	public static String EncodeJson(ArrayList<String[]> list)
	{
		StringBuilder reVal = new StringBuilder();
		reVal.append("{");
		// {"playerId":"xxx","areaId":"xxx"}
		for(int i=0;i<list.size();i++){
			String[] param = list.get(i);
			reVal.append("\"").append(param[0]).append("\":");
			reVal.append("\"").append(param[1]).append("\"");
			if(i != list.size()-1){
				reVal.append(",");
			}
		}
		reVal.append("}");

		return reVal.toString();
	}
}
