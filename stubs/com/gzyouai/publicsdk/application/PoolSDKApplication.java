package com.gzyouai.publicsdk.application;

import android.app.Application;

/**
 * Stand-in for the YouAi pool SDK's application class (the SDK is not rebuilt here): a plain
 * Application.
 */
public class PoolSDKApplication extends Application {
}
