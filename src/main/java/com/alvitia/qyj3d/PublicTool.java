/*
 * Static helpers shared by the SDK bridge: they read typed values from the app's manifest
 * meta-data and string resources, read JSON fields with fallbacks, and build the JSON payloads
 * used for real-name and share callbacks. Each reader starts from the caller's default and keeps
 * it when a lookup or parse fails, printing the stack trace instead of throwing.
 * ConvertObjectToJsonString relies on obj2Map's reflection, and getSurportShartTypeListString uses
 * the share type codes from SdkUnityFunction. Several helpers log their inputs and results through
 * UnityMainActivity.log; no state is kept between calls.
 */
package com.alvitia.qyj3d;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicTool
{
	/***
	 * 对象转换为json格式串
	 * @param obj
	 * @return
	 */
	public static String ConvertObjectToJsonString(Object obj)
	{
		// Empty string is the result for a null object; every value becomes a JSON string because
		// obj2Map stores toString() of each non-null field, so fields name="a" and count=3 give
		// {"name":"a","count":"3"} in HashMap order.
		String realNameInfo = "";
		if(obj != null)
		{
			Map<String,String> tmpMapData = obj2Map(obj);
			if(tmpMapData != null)
			{
				JSONObject jsonObj = new JSONObject(tmpMapData);
				if(jsonObj != null)
				{
					realNameInfo = jsonObj.toString();
				}
			}
		}
		return realNameInfo;
	}
	
	/**
	 * Reads a boolean from the application's manifest meta-data; defaultValue survives a missing
	 * key or a failed package lookup, and the outcome is logged either way.
	 */
	public static boolean GetBoolInAppMetaData(android.app.Activity activity, String key, boolean defaultValue)
	{
		boolean retValue = defaultValue;
		try {
			Context c = activity.getApplicationContext();
			if(c != null)
			{
				// GET_META_DATA is required for the PackageManager to fill in metaData on the
				// returned ApplicationInfo.
				ApplicationInfo appInfo = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
		        retValue = appInfo.metaData.getBoolean(key, defaultValue);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		UnityMainActivity.log("GetBoolInAppMetaData key:" + key + " , defaultValue:" + defaultValue + " , retValue:" + retValue);
		
		return retValue;
	}
	
	/**
	 * Same lookup as the boolean reader, but for an int entry.
	 */
	public static int GetIntInAppMetaData(android.app.Activity activity, String key, int defaultValue)
	{
		int retValue = defaultValue;
		try {
			Context c = activity.getApplicationContext();
			if(c != null)
			{
				ApplicationInfo appInfo = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
		        retValue = appInfo.metaData.getInt(key, defaultValue);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		UnityMainActivity.log("GetIntInAppMetaData key:" + key + " , defaultValue:" + defaultValue + " , retValue:" + retValue);
		
		return retValue;
	}
	
	/**
	 * 获取json对象中某个字段的值
	 * @param jsonObj
	 * @param key
	 * @return
	 */
	public static String GetJsonValue(JSONObject jsonObj, String key)
	{
		String jsonValue = "";
		try {
			// A missing key leaves the empty string; a JSON null is the JSONObject.NULL object,
			// whose text is "null".
			if (jsonObj.has(key)) {
				Object valueObj = jsonObj.get(key);
				if (valueObj != null) {
					jsonValue = valueObj.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonValue;
	}
	
	/**
	 * 获取json对象中某个字段的值
	 * @param jsonObj
	 * @param key
	 * @return
	 */
	public static String GetJsonValue(JSONObject jsonObj, String key, String defaultValue)
	{
		String jsonValue = "";
		try {
			if (jsonObj.has(key)) {
				Object valueObj = jsonObj.get(key);
				if (valueObj != null) {
					jsonValue = valueObj.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The default replaces both a missing key and a value whose text is empty; comparing
		// ignoring case with "" is only an emptiness test.
		if("".equalsIgnoreCase(jsonValue)){
			jsonValue = defaultValue;
		}
		return jsonValue;
	}
	
	public static long GetJsonValueLong(JSONObject jsonObj, String key, long defaultValue)
	{
		long jsonValue = defaultValue;
		try {
			if (jsonObj.has(key)) {
				Object valueObj = jsonObj.get(key);
				if (valueObj != null) {
					// Parsing goes through the value's text, so both the number 42 and the string
					// "42" give 42, while "4.5" or "abc" throw NumberFormatException and keep
					// defaultValue.
					jsonValue = Long.parseLong(valueObj.toString());
				}
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
		
		return jsonValue;
	}
		
	/**
	 * String variant of the meta-data readers, with the same fallback and logging.
	 */
	public static String GetStringInAppMetaData(android.app.Activity activity, String key, String defaultValue)
	{
		String retValue = defaultValue;
		try {
			Context c = activity.getApplicationContext();
			if(c != null)
			{
				ApplicationInfo appInfo = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
		        retValue = appInfo.metaData.getString(key, defaultValue);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		UnityMainActivity.log("GetStringInAppMetaData key:" + key + " , defaultValue:" + defaultValue + " , retValue:" + retValue);
		
		return retValue;
	}
	
	public static String GetStringResource(Activity activity, String key, String defaultValue)
	{
		String retValue = defaultValue;
		try {
			if(activity != null)
			{
				Context c = activity.getApplicationContext();
				if(c != null)
				{
					// getIdentifier resolves the resource by name within the app's package and
					// returns 0 when no string of that name exists, which keeps defaultValue.
					int resId = c.getResources().getIdentifier(key, "string", DeviceInfo.GetPackageName(activity.getApplicationContext()));
					if (resId != 0) {
						retValue = activity.getString(resId);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		UnityMainActivity.log("GetStringResource key:" + key + " , defaultValue:" + defaultValue + " , retValue:" + retValue);
		
		return retValue;
	}
	
	
	/**
	 * 把数组连接成字符串,每个元素后都追加分隔符,例如[a,b,c]，经过转换后可得字符串“a,b,c,”
	 * @param stringArray 要连接的字符串数组
	 * @param spliter 分隔符,为空时使用逗号
	 * @return 连接后的字符串
	 */
	public static String joinStringArray(String[] stringArray,String spliter) {
		StringBuilder stringBuilder = new StringBuilder();
		// Comma is used when no separator is given; a separator follows every element, so
		// ["a","b"] with "|" gives "a|b|", and a null or empty array gives "".
		if (spliter == null || "".equals(spliter)) {
			spliter = String.valueOf(',');
		}
		if (stringArray != null) {
			for (int i=0;i<stringArray.length;i++) {
				stringBuilder.append(stringArray[i]).append(spliter);
			}
		}
		return stringBuilder.toString();
	}
	
	public static JSONObject generateRealNameInfo(String birthDay, int age, JSONObject beanListChanged)
	{		
		JSONObject realNameInfo = new JSONObject();
		try {
			// birthDay is left out when null, empty or "0", and age when not positive, so (null,
			// 0, null) yields {}.
			if(birthDay != null && !"".equals(birthDay) && !"0".equals(birthDay))
			{
				realNameInfo.put("birthDay", birthDay);
			}
			
			if(age > 0)
			{
				realNameInfo.put("age", age);
			}
			
			if(beanListChanged != null)
			{
				realNameInfo.put("data", beanListChanged);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		UnityMainActivity.log("generateRealNameInfo:" + realNameInfo.toString());

		return realNameInfo;
	}
	
	/***
	 * 获取应用程序名称
	 */
	public static String getAppName(Activity activity, String defaultAppName) {
		String appName = defaultAppName; 
		try {  
			 Context c = activity.getApplicationContext();
			 PackageManager packageManager = c.getPackageManager();
			 PackageInfo packageInfo = packageManager.getPackageInfo(c.getPackageName(), 0);  
			 // labelRes is the resource id of the application label; any exception while resolving
			 // it, including a missing resource, leaves defaultAppName.
			 int labelRes = packageInfo.applicationInfo.labelRes; //获取程序名称
			 appName = c.getResources().getString(labelRes);
		    } catch (Exception e) {  
		    e.printStackTrace();
		} 
		return appName;
	}
	
	
	public static String getShareCallbackInfoJsonStr(int shareType, String shareSubType, Boolean shareResult, String shareResultMsg, String extra)
	{		
		String shareCallbackInfoJsonStr = "";
		try {
			JSONObject json = new JSONObject();
			// org.json removes a key when its value is null, so null subtype, result, message or
			// extra are simply absent from the output.
			json.put("shareType", shareType);
			json.put("shareSubType", shareSubType);
			json.put("shareResult", shareResult);
			json.put("shareResultMsg", shareResultMsg);
			json.put("extraInfo", extra);
			shareCallbackInfoJsonStr = json.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return shareCallbackInfoJsonStr;
	}
	
	
	public static String getSurportShartTypeListString(Boolean sstWX, Boolean sstPYQ, Boolean sstSNS, Boolean sstDX) {
		String surportShartTypeListString = "";
		
		// Codes are appended in fixed order WX, PYQ, WB, DX, each followed by a comma; (true,
		// false, true, false) gives "1,3," and all false gives "".
		if(sstWX)
		{
			surportShartTypeListString += SdkUnityFunction.SHARE_TYPE_WX + ",";
		}
		
		if(sstPYQ)
		{
			surportShartTypeListString += SdkUnityFunction.SHARE_TYPE_PYQ + ",";
		}
		
		if(sstSNS)
		{
			surportShartTypeListString += SdkUnityFunction.SHARE_TYPE_WB + ",";
		}
		
		if(sstDX)
		{
			surportShartTypeListString += SdkUnityFunction.SHARE_TYPE_DX + ",";
		}
		
		UnityMainActivity.log("getSurportShartTypeListString:" + surportShartTypeListString);
		
		return surportShartTypeListString;
	}
	
	/**
	 * 将对象声明的所有属性及其值转换为map,属性名转为小写
	 * @param obj
	 * @return
	 */
	public static Map<String,String> obj2Map(Object obj){
		Map<String,String> map = new HashMap<String, String>();
		if(obj != null){
			Class<?> cls = obj.getClass();
			// Only fields declared by the object's own class are read, not inherited ones;
			// lowercasing means two fields differing only in case share one key, and the later one
			// in this array wins.
			Field[] fields = cls.getDeclaredFields();
			int i = 0;
			for(int len = fields.length;i<len;i++){
				String name = fields[i].getName().toLowerCase();
				try {
					// The previous accessibility flag is restored after reading, so the Field is
					// left as it was found.
					boolean flag = fields[i].isAccessible();
					fields[i].setAccessible(true);
					Object o = fields[i].get(obj);
					if(o != null){
						map.put(name, o.toString());
					}
					fields[i].setAccessible(flag);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			return map;
		}
		return map;
	}
	
	/**
	 * Any failure, including a null or non-numeric string, returns defaultValue;
	 * tryParseInt("12a", 5) gives 5.
	 */
	public static int tryParseInt(String s, int defaultValue)
	{
		int value = defaultValue;
		try {
			value = Integer.parseInt(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return value;	
	}
	
	public static long tryParseLong(String s, long defaultValue)
	{
		// Same rule as tryParseInt, for long values.
		long value = defaultValue;
		try {
			value = Long.parseLong(s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return value;	
	}
}
