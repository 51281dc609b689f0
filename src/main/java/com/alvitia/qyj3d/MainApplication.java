/*
 * Application class whose startup is entirely YouAiApplication's onCreate.
 */
package com.alvitia.qyj3d;

import com.alvitia.qyj3d.sdk.youai.YouAiApplication;

public class MainApplication extends YouAiApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
