/*
 * Drives the activity's device and system queries through Robolectric shadows. Each test sets up
 * shadowed state, such as permissions, telephony ids, sensors, storage, disk stats, signatures,
 * meta-data, clipboard or system features, then checks the method's answer, its message to Unity
 * or its log line. Some expectations come from the host machine rather than fixed values.
 */
package com.alvitia.qyj3d.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.alvitia.qyj3d.AppTest;
import com.alvitia.qyj3d.MD5Util;
import com.alvitia.qyj3d.PermissionsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.List;

public class DeviceCallsTest extends AppTest {
    /**
     * The package name the activity reports under Robolectric; packageInfo looks up this package.
     */
    private static final String PACKAGE = "com.dallelia.fxzx";
    /** A self-signed certificate, DER-encoded. */
    private static final String CERT = "MIIBMTCB2KADAgECAgkAscgqMV1WVo8wCgYIKoZIzj0EAwIwDDEKMAgGA1UEAxMBdDAgFw0yNjEyMTYxNTA4NDhaGA8yMTI2MTEyMjE1MDg0OFowDDEKMAgGA1UEAxMBdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABNMLlCa9H+RcPR/RqnSHdpNzBLtwwo9lehdprSwMGriEVTYshHlCPIFCcPEOiji+qYsJtVNmHTKKt7kfpz2oNqSjITAfMB0GA1UdDgQWBBQe1eTcBr9i8x58rTGa5cPRpA2LIzAKBggqhkjOPQQDAgNIADBFAiEApttufYmkMuk88EtKMTV7ehDXVBvTR+9IYZjRhEe0VucCICoA2DfMN6YzqvhHU8CZvxt8txnTqdcBPPv6GfrCLdDZ";

    private PackageInfo packageInfo() {
        // This is the mutable PackageInfo that the shadow package manager serves, so signatures or
        // meta-data set on it show up in later activity calls.
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(PACKAGE);
    }

    @Test
    public void deviceInfoAnswers() throws Exception {
        assertEquals(Build.VERSION.RELEASE, activity.GetDeviceVersion());
        assertEquals(PACKAGE, activity.GetPackageName());
        assertEquals("com.alvitia.qyj3d.MainApplication", activity.getApplicationClassName());
        // The expected value is the host's wlan0 address line, trimmed, or the empty string when
        // that file is absent.
        File mac = new File("/sys/class/net/wlan0/address");
        assertEquals(mac.exists() ? Files.readAllLines(mac.toPath()).get(0).trim() : "", activity.GetMAC());
        // The expected CPU name is the trimmed text after the first colon of the first cpuinfo
        // line; for example, "processor : 0" gives "0".
        try (BufferedReader cpuinfo = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String first = cpuinfo.readLine();
            assertEquals(first.substring(first.indexOf(':') + 1).trim(), activity.getCpuName());
        }

        // READ_PHONE_STATE is granted first. The id is then set both as the default and per slot,
        // so GetMEID returns the default id and GetIMEI returns the slot ids in slot order.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("860000000000001");
        shadowOf(telephony).setDeviceId(0, "860000000000001");
        shadowOf(telephony).setDeviceId(1, "860000000000002");
        assertEquals("860000000000001", activity.GetMEID());
        assertArrayEquals(new String[] {"860000000000001", "860000000000002"}, activity.GetIMEI());
    }

    @Test
    public void emulatorIsADeviceWithoutANamedLightSensor() {
        // With no sensors the device counts as an emulator; registering a named light sensor turns
        // the answer to false.
        assertTrue(activity.CheckEmulator());
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(light).setName("ambient light");
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).addSensor(light);
        assertFalse(activity.CheckEmulator());
    }

    @Test
    public void externalStorageCountsOnlyWhenWritable() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(activity.CheckExternalStorage());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(activity.CheckExternalStorage());
    }

    @Test
    public void fringeHeightIsTheStatusBarOnlyWithTheNotchFeature() {
        // Without the feature flag the answer is 0 even though the status bar has height; with the
        // flag set, it equals getStatusBarHeight.
        assertEquals(0, activity.GetFringeHeight());
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(activity.getStatusBarHeight() > 0);
        assertEquals(activity.getStatusBarHeight(), activity.GetFringeHeight());
    }

    @Test
    public void freeDiskSpaceIsWholeMebibytesRoundedDown() {
        // The extra block puts free space just over 5368709120 bytes, which is 5120 × 1048576. An
        // answer of 5120 rather than 5121 means the result is whole mebibytes rounded down.
        int blocks = (int) (5368709120L / ShadowStatFs.BLOCK_SIZE) + 1;
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks);
        assertEquals(5120, activity.getFreeDiskSpace());
    }

    @Test
    public void signMd5IsTheFirstCertificatesDerMd5() {
        // With no signatures the answer is empty; with two, only the first certificate's DER bytes
        // are hashed.
        assertEquals("", activity.getSignMD5());
        byte[] der = Base64.decode(CERT, Base64.DEFAULT);
        packageInfo().signatures = new Signature[] {new Signature(der), new Signature(new byte[] {1})};
        assertEquals(MD5Util.getBytesMD5String(der), activity.getSignMD5());
    }

    @Test
    public void stringResourcesAndMetaDataByName() {
        // Lookups go by name; an unknown resource name or meta-data key gives the empty string,
        // not an exception.
        assertEquals("确定", activity.getResourceStringValue("QYZ_PERMISSION_OK_BTN"));
        assertEquals("", activity.getResourceStringValue("NO_SUCH_STRING"));
        assertEquals("", activity.getStringInAppMetaData("CHANNEL"));
        packageInfo().applicationInfo.metaData.putString("CHANNEL", "store");
        assertEquals("store", activity.getStringInAppMetaData("CHANNEL"));
    }

    @Test
    public void clipboardGivesBackPlainTextOnly() {
        activity.copyTextToClipboard("code 42");
        assertEquals("code 42", activity.getTextFromClipboard());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A primary clip created as HTML gives back the empty string even though it has text, so
        // only plain-text clips are read.
        clipboard.setPrimaryClip(ClipData.newHtmlText("html", "bold", "<b>bold</b>"));
        assertEquals("", activity.getTextFromClipboard());
    }

    @Test
    public void brightnessIsAnsweredAndSet() {
        activity.GetSreenBrightness();
        activity.SetSreenBrightness(0.5f);
        activity.GetSreenBrightness();
        // The Unity answers arrive only once the main looper idles. The read before the set gives
        // -1.0 and the read after it gives 0.5. Entry 0 is the launch's init callback, hence the
        // sublist from 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("App.GetScreenBrightnessCallBack -1.0", "App.GetScreenBrightnessCallBack 0.5"),
                unity().subList(1, unity().size()));
    }

    @Test
    public void recordAudioPermissionIsCheckedAndAskedFor() {
        // 0 means not granted and 1 means granted; the request asks for RECORD_AUDIO alone.
        assertEquals(0, activity.checkIsRecordAudioPermissionGranted());
        activity.requireRecordAudioPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(1, activity.checkIsRecordAudioPermissionGranted());
    }

    @Test
    public void necessaryPermissionsComeFromTheLists() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // RECORD_AUDIO alone is not enough; WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE are also
        // needed.
        assertFalse(PermissionsUtil.checkIsAllNecessaryPermissionGranted());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        assertTrue(PermissionsUtil.checkIsAllNecessaryPermissionGranted());
    }

    @Test
    public void quitFinishesAndEndsTheProcess() {
        activity.quitkApp();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void restartStartsTheLaunchIntentAndFinishes() throws Exception {
        activity.doRestartApp(0);
        assertTrue(activity.isFinishing());
        Intent started = null;
        // The restart's launch arrives asynchronously, so the test polls up to 100 times at 20 ms
        // each for the started intent.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(UnityMainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void showlogStopsAndBringsBackTheLogLines() {
        activity.Showlog(false);
        UnityMainActivity.log("hidden");
        activity.Showlog(true);
        UnityMainActivity.log("shown");
        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag(UnityMainActivity.TAG);
        // After logging is switched back on, the next line carries the "fnsdk: [log]: " prefix,
        // and the line before it is not the hidden one.
        assertEquals("fnsdk: [log]: shown", lines.get(lines.size() - 1).msg);
        assertFalse(lines.get(lines.size() - 2).msg.contains("hidden"));
    }
}
