/*
 * Tells a Unity game whether a named native API is available on this Android build by checking the
 * name against a fixed, case-insensitive list. The static block runs once when the class is loaded
 * and hands the current Unity activity to AndroidHelper.init before hasAPI can be called.
 */
import com.unity3d.player.UnityPlayer;
import com.alvitia.qyj3d.DeviceInfo;

public class AndroidAPIChecker {
    static {
        AndroidHelper.init(UnityPlayer.currentActivity);
    }

    /**
     * A null, empty or all-blank name returns false. For example, "SHARE" matches "share" and
     * returns true, "foo" falls through to the negated list and returns false, and "  " is
     * rejected by the trim check.
     */
    public static boolean hasAPI(String api) {
        if (api != null && !api.trim().equals("")) {
            if (api.equalsIgnoreCase("quitkApp") ||
                    api.equalsIgnoreCase("doRestartApp")) {
                // supported without further checks
            } else if (api.equalsIgnoreCase("DownloadManager")) {
                // The DownloadManager case also runs an emulator check on the application context,
                // but its result is ignored and the method still returns true.
                DeviceInfo.CheckEmulator(UnityPlayer.currentActivity.getApplicationContext());
            } else if (!api.equalsIgnoreCase("gvoice") &&
                    !api.equalsIgnoreCase("GetPackageName") &&
                    !api.equalsIgnoreCase("HasSreenBrightness") &&
                    !api.equalsIgnoreCase("GetFringeHeight") &&
                    !api.equalsIgnoreCase("onLoginVerifyed") &&
                    !api.equalsIgnoreCase("buyItemLog") &&
                    !api.equalsIgnoreCase("getRealNameInfo") &&
                    !api.equalsIgnoreCase("payNew") &&
                    !api.equalsIgnoreCase("createRoleLogNew") &&
                    !api.equalsIgnoreCase("roleLvUpgradeLogNew") &&
                    !api.equalsIgnoreCase("enterSceneLogNew") &&
                    !api.equalsIgnoreCase("getSignMD5") &&
                    !api.equalsIgnoreCase("copyTextToClipboard") &&
                    !api.equalsIgnoreCase("getTextFromClipboard") &&
                    !api.equalsIgnoreCase("loginLog") &&
                    !api.equalsIgnoreCase("logoutLog") &&
                    !api.equalsIgnoreCase("Showlog") &&
                    !api.equalsIgnoreCase("checkIsRecordAudioPermissionGranted") &&
                    !api.equalsIgnoreCase("requireRecordAudioPermission") &&
                    !api.equalsIgnoreCase("getResourceStringValue") &&
                    !api.equalsIgnoreCase("getStringInAppMetaData") &&
                    !api.equalsIgnoreCase("getSuportShareType") &&
                    !api.equalsIgnoreCase("share") &&
                    !api.equalsIgnoreCase("getFreeDiskSpace") &&
                    !api.equalsIgnoreCase("getApplicationClassName")) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }
}
