/*
 * Application subclass that runs PoolSDKApplication's own startup through super.onCreate and adds
 * nothing more.
 */
package com.alvitia.qyj3d.sdk.youai;

import com.gzyouai.publicsdk.application.PoolSDKApplication;

/*********************************************
 * YouAiApplication
 *
 *********************************************/

public class YouAiApplication extends PoolSDKApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
