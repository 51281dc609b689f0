/*
 * Base for tests that need the real activity. Before each test it runs UnityMainActivity through
 * Robolectric's full setup and keeps the controller, so subclasses can drive further lifecycle
 * steps. After each test it destroys the activity unless the test already did. The helper methods
 * return the message text that ShadowLog captured under the Unity and pool SDK tags.
 */
package com.alvitia.qyj3d;

import com.alvitia.qyj3d.activity.UnityMainActivity;
import com.gzyouai.fengniao.sdk.framework.PoolSdkLog;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Launches the app's activity as Android would before each test and closes it after. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<UnityMainActivity> controller;
    protected UnityMainActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        // A test that takes the activity to onDestroy itself leaves it destroyed; this guard keeps
        // teardown from repeating that step.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
    }

    /** What Unity received, as "object.method text". */
    protected static List<String> unity() {
        return logs(UnityPlayer.TAG);
    }

    /** What the pool SDK stand-in logged. */
    protected static List<String> sdk() {
        return logs(PoolSdkLog.TAG);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message text is kept, in logging order; the level and tag are dropped.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
