/*
 * Checks that AndroidAPIChecker.hasAPI accepts each name of a fixed list in any letter case and
 * rejects everything else.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvitia.qyj3d.AppTest;

import org.junit.Test;

import java.util.Locale;

public class AndroidAPICheckerTest extends AppTest {

    @Test
    public void listedNamesInAnyCaseAreTrueOthersFalse() {
        String[] listed = {"quitkApp", "doRestartApp", "DownloadManager", "gvoice", "GetPackageName",
                "HasSreenBrightness", "GetFringeHeight", "onLoginVerifyed", "buyItemLog", "getRealNameInfo",
                "payNew", "createRoleLogNew", "roleLvUpgradeLogNew", "enterSceneLogNew", "getSignMD5",
                "copyTextToClipboard", "getTextFromClipboard", "loginLog", "logoutLog", "Showlog",
                "checkIsRecordAudioPermissionGranted", "requireRecordAudioPermission", "getResourceStringValue",
                "getStringInAppMetaData", "getSuportShareType", "share", "getFreeDiskSpace", "getApplicationClassName"};
        for (String name : listed) {
            assertTrue(name, AndroidAPIChecker.hasAPI(name));
            // Both the upper-case and lower-case forms must match as well as the listed spelling,
            // so the lookup ignores case.
            assertTrue(name, AndroidAPIChecker.hasAPI(name.toUpperCase(Locale.ROOT)));
            assertTrue(name, AndroidAPIChecker.hasAPI(name.toLowerCase(Locale.ROOT)));
        }
        // An unlisted name, the empty string, blank text, null and a listed name with a leading
        // space all answer false, so input is neither trimmed nor allowed to throw on null.
        for (String name : new String[] {"vibrate", "", "   ", null, " share"}) {
            assertFalse(String.valueOf(name), AndroidAPIChecker.hasAPI(name));
        }
    }
}
