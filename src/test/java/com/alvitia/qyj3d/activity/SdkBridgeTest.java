package com.alvitia.qyj3d.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alvitia.qyj3d.AppTest;
import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SdkBridgeTest extends AppTest {

    private static final String ROLE_JSON = "{\"playerId\":\"p1\",\"playerName\":\"Ann\",\"roleType\":\"mage\","
            + "\"playerLevel\":\"10\",\"vipLevel\":\"2\",\"roleSex\":\"f\",\"roleCTime\":\"1551410\","
            + "\"roleUTime\":\"1551420\",\"partyName\":\"guild\",\"serverId\":\"s1\",\"serverName\":\"One\","
            + "\"diamond\":\"50\",\"moneyType\":\"gem\",\"custom\":\"c\"}";

    private static final String PAY_JSON = "{\"playerId\":\"p1\",\"playerName\":\"Ann\",\"playerLevel\":\"10\","
            + "\"serverId\":\"s1\",\"serverName\":\"One\",\"postAmount\":\"6\",\"exchange\":\"10\","
            + "\"productId\":\"gem60\",\"productName\":\"60 gems\",\"productDesc\":\"gems\",\"custom\":\"c\","
            + "\"agent\":\"a\",\"orderId\":\"o1\",\"payCallbackUrl\":\"http://127.0.0.1/cb\"}";

    private static List<String> roleSubmits() {
        List<String> submits = new ArrayList<>();
        for (String line : sdk()) {
            if (line.startsWith("submitRoleData")) {
                submits.add(line);
            }
        }
        return submits;
    }

    @Test
    public void lifecycleCallbacksReachTheSdk() {
        controller.pause().stop().restart().resume();
        controller.saveInstanceState(new Bundle()).restoreInstanceState(new Bundle());
        controller.newIntent(new Intent()).configurationChange(new Configuration()).windowFocusChanged(true);
        shadowOf(activity).callOnActivityResult(1, 0, null);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.getWindow().setAttributes(activity.getWindow().getAttributes());

        for (String call : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume",
                "onSaveInstanceState", "onRestoreInstanceState", "onNewIntent", "onConfigurationChanged",
                "onWindowFocusChanged", "onActivityResult", "onRequestPermissionsResult",
                "onWindowAttributesChanged"}) {
            assertTrue(call, sdk().contains(call));
        }
        controller.pause().stop().destroy();
        assertTrue(sdk().contains("onDestroy"));
    }

    @Test
    public void lifeCycleReachesUnityOnlyWhileAsked() {
        controller.pause().resume();
        assertFalse(unity().toString().contains("AppLifeCycleCallBack"));

        UnityMainActivity.isToSendLifeCycleToUnity = true;
        try {
            controller.pause().resume();
        } finally {
            UnityMainActivity.isToSendLifeCycleToUnity = false;
        }
        assertTrue(unity().contains("App.AppLifeCycleCallBack Pause"));
        assertTrue(unity().contains("App.AppLifeCycleCallBack Resume"));
    }

    @Test
    public void inputEventsGoToTheUnityView() {
        long now = SystemClock.uptimeMillis();
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, key));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, KeyEvent.changeAction(key, KeyEvent.ACTION_UP)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "text", 0, 0)));
        assertTrue(activity.onTouchEvent(touch));
        assertTrue(activity.onGenericMotionEvent(touch));
    }

    @Test
    public void loginAnswersWithTheLoginJson() throws Exception {
        activity.loginSdk("server=7");

        String prefix = "App.LoginSdkCallBack ";
        String answer = unity().get(unity().size() - 1);
        assertTrue(answer, answer.startsWith(prefix));
        JSONObject login = new JSONObject(answer.substring(prefix.length()));
        assertEquals("server=7", login.getString("custom"));
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = login.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        assertEquals(List.of("user_name", "user_type", "timestamp", "server_sign", "open_id", "custom", "token"), keys);
    }

    @Test
    public void logoutAndSwitchAccountAnswerLogout() {
        assertTrue(activity.hasLogout());
        assertTrue(activity.hasSwitchAccount());
        activity.logout();
        activity.switchAccount();
        assertEquals(List.of("App.LogoutSdkCallBack ", "App.LogoutSdkCallBack "), unity().subList(1, unity().size()));
    }

    @Test
    public void payAnswersUnpaidUnlessPaid() {
        activity.pay("p1", "Ann", "10", "s1", "One", "6", "10", "gem60", "60 gems", "gems", "c");
        activity.payNew(PAY_JSON);
        PoolSdkHelper.setPays(true);
        try {
            activity.payNew(PAY_JSON);
        } finally {
            PoolSdkHelper.setPays(false);
        }
        String err = "App.SDKPayResultCallBack err\u0001unpaid\u0001payment not made: gem60";
        assertEquals(List.of(err, err, "App.SDKPayResultCallBack suc\u0001gem60"), unity().subList(1, unity().size()));
    }

    @Test
    public void payNewWithAnyKeyMissingPaysNothing() throws Exception {
        JSONObject full = new JSONObject(PAY_JSON);
        for (Iterator<String> it = full.keys(); it.hasNext(); ) {
            JSONObject json = new JSONObject(PAY_JSON);
            json.remove(it.next());
            activity.payNew(json.toString());
        }
        assertEquals(14, full.length());
        assertEquals(List.of("App.InitSdkCallBack success"), unity());
    }

    @Test
    public void roleReportsSubmitWithTheirCallTypes() {
        String[] role = {"p1", "Ann", "mage", "10", "2", "f", "1551410", "guild", "s1", "One", "50", "gem", "c"};
        activity.createRoleLog(role[0], role[1], role[2], role[3], role[4], role[5], role[6], role[7], role[8], role[9], role[10], role[11], role[12]);
        activity.roleLvUpgradeLog(role[0], role[1], role[2], role[3], role[4], role[5], role[6], role[7], role[8], role[9], role[10], role[11], role[12]);
        activity.enterSceneLog(role[0], role[1], role[2], role[3], role[4], role[5], role[6], role[7], role[8], role[9], role[10], role[11], role[12]);
        activity.createRoleLogNew(ROLE_JSON);
        activity.roleLvUpgradeLogNew(ROLE_JSON);
        activity.enterSceneLogNew(ROLE_JSON);

        String plain = " roleID=p1 roleCTime=1551410 roleChangeTime=1551410";
        String json = " roleID=p1 roleCTime=1551410 roleChangeTime=1551420";
        assertEquals(List.of("submitRoleData callType=2" + plain, "submitRoleData callType=3" + plain,
                "submitRoleData callType=1" + plain, "submitRoleData callType=2" + json,
                "submitRoleData callType=3" + json, "submitRoleData callType=1" + json), roleSubmits());
    }

    @Test
    public void roleTimesFallBackToNowAndToCreation() {
        long before = System.currentTimeMillis() / 1000;
        activity.createRoleLogNew(ROLE_JSON.replace("\"1551410\"", "\"1,551,410\"").replace("\"1551420\"", "\"\""));
        long after = System.currentTimeMillis() / 1000;

        String submit = roleSubmits().get(0);
        long created = Long.parseLong(submit.replaceAll(".*roleCTime=(\\d+).*", "$1"));
        assertTrue(submit, created >= before && created <= after);
        assertTrue(submit, submit.endsWith("roleChangeTime=" + created));
    }

    @Test
    public void roleJsonWithAKeyMissingSubmitsNothing() {
        String missing = ROLE_JSON.replace("\"custom\":\"c\"", "\"other\":\"c\"");
        activity.createRoleLogNew(missing);
        activity.roleLvUpgradeLogNew(missing);
        activity.enterSceneLogNew(missing);
        assertEquals(List.of(), roleSubmits());
    }

    @Test
    public void exitDialogAndExitGameAnswerExit() {
        assertTrue(activity.hasExitDialog());
        activity.showExitDialog();
        activity.exitGame();
        assertEquals(List.of("App.SdkEitSuccessCallBack ", "App.SdkEitSuccessCallBack "), unity().subList(1, unity().size()));
    }

    @Test
    public void channelAnswersWhatTheSdkAnswers() {
        assertTrue(activity.hasChannelCenter());
        activity.openChannelCenter();
        assertTrue(sdk().contains("openChannelCenter"));
        assertEquals(PoolSdkHelper.getGameChannelId(), activity.getGameChannelId());
        assertEquals(PoolSdkHelper.getChannelParameter1(), activity.getChannelParameter1());
        assertEquals(PoolSdkHelper.getChannelParameter2(), activity.getChannelParameter2());
    }

    @Test
    public void shareReportsNoTypeAndDoesNothing() {
        assertEquals("", activity.getSuportShareType());
        activity.share("http://127.0.0.1/page", "http://127.0.0.1/img.png");
        assertEquals(List.of("App.InitSdkCallBack success"), unity());
    }
}
