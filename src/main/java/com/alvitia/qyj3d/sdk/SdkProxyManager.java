/*
 * Hands out the game's ISdkManager; every GetInstance call builds a new YouAiSdkManager.
 */
package com.alvitia.qyj3d.sdk;

import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.sdk.youai.YouAiSdkManager;

/**
 * Name SdkProxyManager
 * Provide SDK API
 * 
 */

public class SdkProxyManager
{
	public static ISdkManager GetInstance()
	{
		return new YouAiSdkManager();
	}
}
