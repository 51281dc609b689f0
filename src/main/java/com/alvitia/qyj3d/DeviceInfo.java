/*
 * Gathers device and app identifiers from a Context: the light-sensor name, the app's version and
 * package name, telephony device IDs, the Wi-Fi MAC address and the CPU name. Most methods catch
 * their own failures and return an empty string or array instead of throwing. GetIMEI picks its
 * source by API level: below 21 it uses getNumber and getImeiOrMeid, and from 21 up it uses the
 * per-slot GetImei. When telephony gives no ID, getImeiOrMeid falls back to the "android_id" entry
 * of Settings.System.
 */
package com.alvitia.qyj3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {
    /**
     * Shared fallback value; comparing against it after trim makes whitespace-only strings count
     * as missing.
     */
    private static String EmptyStr = "";

    @SuppressLint("NewApi")
    public static boolean CheckEmulator(Context activity) {
        Sensor sensor = ((SensorManager)activity.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_LIGHT);
        String sensorName = "";
        if (sensor != null) {
            sensorName = sensor.getName();
        }
        UnityMainActivity.log("CheckEmulator:" + sensorName);

        // isEmpty covers a device with no default light sensor, and the trim comparison covers a
        // blank sensor name; either case reports true.
        return TextUtils.isEmpty(sensorName) || sensorName.trim().equals(EmptyStr);
    }

    public static String GetAppVersionName(Context act) {
        String versionName = "";
        try {
            PackageManager pm = act.getPackageManager();
            // Flags 0 asks for no extra package data; any failure, such as a name lookup error,
            // leaves versionName as "".
            PackageInfo pi = pm.getPackageInfo(act.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    public static String GetDeviceID(Context activity) {
        String deviceID = "";
        try {
            TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw SecurityException without phone-state permission; the catch
            // then yields EmptyStr, and a null ID also becomes "".
            String id = tm.getDeviceId();
            deviceID = (id == null ? "" : id);
        } catch (Exception e) {
            deviceID = EmptyStr;

        }

        return deviceID;
    }

    @SuppressLint("NewApi")
    public static String[] GetIMEI(Context activity) {
        String[] AllIMEI;
        try {

            // Below API 21 the ID length picks the case: a 15-character ID is returned, while 14
            // or any other length gives a single empty entry.
            if (Build.VERSION.SDK_INT < 21) {
                if (getNumber(activity) == 14) {
                    AllIMEI = new String[] { EmptyStr };
                } else if (getNumber(activity) == 15) {
                    AllIMEI = new String[] { getImeiOrMeid(activity) };
                } else {
                    AllIMEI = new String[] { EmptyStr };
                }
            } else {
                // From API 21 the lookup is done per SIM slot.
                AllIMEI = GetImei(activity);
            }
        } catch (Exception e) {
            AllIMEI = new String[] { EmptyStr };
        }
        return AllIMEI;
    }


    @SuppressLint("NewApi")
    private static String[] GetImei(Context context) {
        List<String> imeiList = new ArrayList<String>();
        try {
            String imei;
            TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            // Slot 0 always adds one entry, with null turned into EmptyStr; slot 1 is added only
            // when slot 0 is non-blank and may be added as null. For example, slot 0 "" gives
            // [""], and slot 0 "A" with slot 1 null gives ["A", null].
            String imeiSlot0 = tMgr.getDeviceId(0);

            String imeiSlot1 = tMgr.getDeviceId(1);


            imei = (imeiSlot0 == null ? EmptyStr : imeiSlot0);
            imeiList.add(imei);

            if (!TextUtils.isEmpty(imeiSlot0) && !imeiSlot0.trim().equals(EmptyStr)) {
                imeiList.add(imeiSlot1);
            }
            return imeiList.toArray(new String[0]);

        } catch (Exception e) {
        }
        // Both lookups run before anything is added, so if either throws, the list is still empty
        // and a zero-length array is returned.
        return imeiList.toArray(new String[0]);

    }

    public static String GetMAC(Context activity) {
        String MacID = "";
        try {
            // Runs cat in a child process and keeps only the first stdout line, trimmed; if the
            // file can't be read, stdout is empty and "" is returned.
            String cmd = "cat /sys/class/net/wlan0/address ";
            String macSerial = "";
            String str = "";
            Process pp = Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // str starts non-null so the loop runs; it breaks on the first line read or ends at
            // end of stream with macSerial still "".
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();
                    break;
                }
            }
            input.close();
            pp.destroy();
            MacID = macSerial;

        } catch (Exception e) {

        }
        return MacID;
    }



    public static String GetMEID(Context content) {
        // Same result as getImeiOrMeid, so this can be an IMEI or the android_id fallback.
        return getImeiOrMeid(content);
    }

    public static String GetPackageName(Context activity) {
        String packageName = EmptyStr;
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
            packageName = pi.packageName;
        } catch (Exception e) {
            packageName = EmptyStr;
        }
        return packageName;
    }

    @SuppressWarnings("finally")
    public static String getCpuName() {
        UnityMainActivity.log("\ufffd\ufffd\u0221cpu\ufffd\ufffd\ufffd\ufffd");
        FileReader fr = null;
        BufferedReader br = null;
        String cpuName = EmptyStr;
        try {
            fr = new FileReader("/proc/cpuinfo");

            br = new BufferedReader(fr);
            String text = br.readLine();
            // Only the first line is read; the regex splits at the first colon followed by
            // whitespace, limit 2. For example, "Processor\t: ARMv7 rev 1" gives "ARMv7 rev 1"; a
            // line with no such colon leaves EmptyStr.
            String[] array = text.split(":\\s+", 2);

            if (array.length > 1) {
                cpuName = array[1];
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {

            // Each close has its own try, so a failure closing one reader doesn't skip the other.
            if (fr != null) {
                try {
                    fr.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (br != null) {
                try {
                    br.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return cpuName;
    }

    public static String getImeiOrMeid(Context context) {
        String deviceId = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
        }

        // A null deviceId, whether from a missing service or a thrown exception, falls back to
        // Settings.System "android_id", which can itself be null.
        return deviceId == null ? Settings.System.getString(context.getContentResolver(), "android_id") : deviceId;
    }

    public static int getNumber(Context activity) {
        String deviceID = getImeiOrMeid(activity);
        // If both sources are null this throws NullPointerException; GetIMEI's catch turns that
        // into a single empty entry.
        return deviceID.trim().length();
    }
}
