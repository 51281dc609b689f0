/*
 * Checks that a launch runs the manifest's MainApplication and sends SDK init success to Unity. A
 * second launched instance must finish at once while the first keeps running.
 */
package com.alvitia.qyj3d;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    @Test
    public void launchInitsTheSdkAndASecondInstanceFinishesAtOnce() {
        assertTrue(activity.getApplication() instanceof MainApplication);
        assertTrue(unity().contains("App.InitSdkCallBack success"));

        UnityMainActivity second = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        assertTrue(second.isFinishing());
        assertFalse(activity.isFinishing());
    }
}
