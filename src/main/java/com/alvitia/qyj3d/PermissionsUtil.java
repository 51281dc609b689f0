/*
 * Keeps track of which Android runtime permissions count as necessary. It requests them, re-checks
 * the result, and, while any is missing, shows a blocking dialog whose buttons either exit the
 * process or open the app's settings page. initMainActivity must run first: it stores the activity
 * that every other method reads and, once only, builds the necessary and skip lists from built-in
 * arrays, the audio flag and two string resources. The necessary set is either that list or, when
 * useAllPermissionToCheckNecessary is set, every manifest-requested permission minus the skip
 * list. Both result callbacks re-query the current grants, and they reach the dialog only when
 * isToApplyPermissionDynamic is true.
 */
package com.alvitia.qyj3d;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.util.ArrayList;

public class PermissionsUtil {
	/**
	 * Shared by requestPermissions and by the settings page launched from the dialog, so both
	 * result callbacks recognise a necessary-permission round trip.
	 */
	public static final int NECESSARY_PREMISSION_RESULT_CODE = 100000;
	/**
	 * onPermissionResult ignores this code, so refusing audio never triggers the blocking dialog.
	 */
	public static final int RECORD_AUDIO_PREMISSION_RESULT_CODE = 100001;
	/**
	 * Null until initMainActivity; with no activity most checks report granted and the request
	 * methods do nothing.
	 */
	private static Activity mainActivity = null;
	private static final String emptyString = "";
	private static final String SYSTEM_ALERT_WINDOW__PERMISSION = "android.permission.SYSTEM_ALERT_WINDOW";
	private static final String RECORD_AUDIO_PERMISSION = "android.permission.RECORD_AUDIO";

	private static final String[] RECORD_AUDIO_PERMISSIONS = new String[] { RECORD_AUDIO_PERMISSION };

	// 不需要其他权限的，可以不加。
	// RECORD_AUDIO_PERMISSION权限需要在游戏中使用语音的时候加下

	private static final String[] NECESSARY_PERMISSIONS = new String[] {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE };

	private static ArrayList<String> necessaryPermissionList = new ArrayList<String>() {
	};

	/**
	 * When true, the necessary list is ignored and every permission the manifest requests,
	 * filtered by the skip list, counts as necessary.
	 */
	public static boolean useAllPermissionToCheckNecessary = false;

	/**
	 * Only the first initMainActivity call reads these flags, so they must be set before that call
	 * to have any effect.
	 */
	public static boolean isRecordAudioNecessray = false;
	public static boolean isGetNecessaryPremissionFromRes = true;
	public static boolean isGetUnnecessaryPremissionFromRes = true;

	private static final String[] skipPermissionsInAllNecessaryCheck = new String[] {
	};

	private static ArrayList<String> skipPermissionsListInAllNecessaryCheck = new ArrayList<String>() {
	};

	/**
	 * Makes list building happen once, even when initMainActivity is called again with a new
	 * activity.
	 */
	private static boolean isInited = false;

	/**
	 * Reads a string resource and splits it on ";", so "a;b" yields two names; returns null when
	 * no activity is stored.
	 */
	private static String[] GetPermissionFromResource(String keyName) {
		String retArray[] = null;
		if (mainActivity != null) {
			String XPermissionsContent = PublicTool.GetStringResource(
					mainActivity, keyName, "");
			UnityMainActivity.log("GetPermissionFromResource, " + keyName
					+ ":" + XPermissionsContent);
			retArray = XPermissionsContent.split(";");
		}
		return retArray;
	}

	public static void addNecessaryPermissions(String pList[]) {
		if (pList == null) {
			return;
		}
		for (int i = 0; i < pList.length; i++) {
			addPermissionToList(necessaryPermissionList, pList[i]);
		}
	}

	/**
	 * Duplicates are matched case-insensitively, so the first spelling added is the one kept.
	 */
	private static void addPermissionToList(ArrayList<String> pList,
			String pPermission) {
		if (pList == null || checkIsPermissionInList(pPermission, pList)) {
			return;
		}

		pList.add(pPermission);
	}

	public static void addUnnecessaryPermissions(String pList[]) {
		if (pList == null) {
			return;
		}

		for (int i = 0; i < pList.length; i++) {
			addPermissionToList(skipPermissionsListInAllNecessaryCheck,
					pList[i]);
		}
	}

	public static boolean checkIsAllNecessaryPermissionGranted() {
		String necessaryPList[] = getAllNotGrantedNecessaryPermission();
		if (necessaryPList == null || necessaryPList.length <= 0) {
			return true;
		}
		// Reaching here means the array holds at least one missing permission, so this expression
		// is false.
		return (necessaryPList != null && necessaryPList.length <= 0);
	}

	/**
	 * Checks every entry without stopping early; a null array counts as granted.
	 */
	public static boolean checkIsAllPermissionsGranted(String[] pList) {
		boolean isGranted = true;
		if (pList == null) {
			return isGranted;
		}

		for (int i = 0; i < pList.length; i++) {
			if (checkIsOnePermissionGranted(pList[i]) == false) {
				isGranted = false;
			}
		}

		return isGranted;
	}

	public static boolean checkIsBuildVersionAfterM() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return true;
		}

		return false;
	}

	/**
	 * A null activity and a null or empty name count as granted. Every name other than the overlay
	 * permission is checked with checkSelfPermission, an API 23 call.
	 */
	public static boolean checkIsOnePermissionGranted(String pPermission) {
		if (mainActivity == null || pPermission == null
				|| emptyString.equals(pPermission)) {
			return true;
		}

		if (SYSTEM_ALERT_WINDOW__PERMISSION.equals(pPermission)) {
			// Settings.canDrawOverlays(api level 23)表示允许弹框。
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				AppOpsManager appOpsMgr = (AppOpsManager) mainActivity
						.getSystemService(Context.APP_OPS_SERVICE);
				if (appOpsMgr != null) {
					int checkOp = appOpsMgr.checkOpNoThrow(
							"android:system_alert_window",
							android.os.Process.myUid(),
							mainActivity.getPackageName());

					UnityMainActivity.log("checkIsOnePermissionGranted 0 :"
							+ pPermission + " , "
							+ Settings.canDrawOverlays(mainActivity) + " , "
							+ checkOp);

					if (Settings.canDrawOverlays(mainActivity)) {
						return true;
					}

					if (checkOp == AppOpsManager.MODE_ALLOWED) {
						return true;
					}

					// At this point overlays are off and the mode is not MODE_ALLOWED, so
					// MODE_IGNORED is the only other mode that counts as granted. Without an
					// AppOpsManager, or below API 26, the check falls through to canDrawOverlays
					// or a normal grant.
					return checkOp == AppOpsManager.MODE_IGNORED;
				}
			}

			UnityMainActivity.log("checkIsOnePermissionGranted 1 :"
					+ pPermission + " , "
					+ Settings.canDrawOverlays(mainActivity) + " , "
					+ mainActivity.checkSelfPermission(pPermission));
			if (Settings.canDrawOverlays(mainActivity)
					|| mainActivity.checkSelfPermission(pPermission) == PackageManager.PERMISSION_GRANTED) {
				return true;
			}
			return false;
		} else if (mainActivity.checkSelfPermission(pPermission) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}

		return true;
	}

	private static boolean checkIsPermissionInList(String pPermission,
			ArrayList<String> pList) {
		if (pList == null) {
			return false;
		}

		for (int i = 0; i < pList.size(); i++) {
			if (pList.get(i).equalsIgnoreCase(pPermission)) {
				return true;
			}
		}

		return false;
	}

	public static boolean checkIsRecordAudioPermissionGranted() {
		if (mainActivity == null) {
			return true;
		}
		return checkIsOnePermissionGranted(RECORD_AUDIO_PERMISSION);
	}

	public static boolean checkIsTargetVersionAfter26() {
		boolean retValue = false;
		if (mainActivity != null) {
			retValue = (mainActivity.getApplicationInfo().targetSdkVersion >= 26);
		}
		return retValue;
	}

	/**
	 * Shows the dialog for the first missing permission only and returns true; returns false when
	 * all are granted or an input is missing.
	 */
	private static Boolean checkToShowNecessaryPermissionNotGrantedDialog(
			String[] pPermission, int requestCode) {
		Boolean bRet = false;

		if (pPermission != null && mainActivity != null) {
			for (int i = 0; i < pPermission.length; i++) {
				if (checkIsOnePermissionGranted(pPermission[i]) == false) {
					UnityMainActivity.log("onRequestPermissionsResult showPermissionNotGrantedDialog:" + pPermission[i]);
					showPermissionNotGrantedDialog(pPermission[i],requestCode);
					return true;
				}
			}
		}

		return bRet;
	}

	/**
	 * In manifest mode, requested [WRITE_EXTERNAL_STORAGE, RECORD_AUDIO] with RECORD_AUDIO in the
	 * skip list gives [WRITE_EXTERNAL_STORAGE], and a failed package lookup gives null.
	 */
	private static String[] getAllNecessaryPermission() {
		String retArray[] = null;

		if (useAllPermissionToCheckNecessary) {
			String allPermissionList[] = getAllPermission();
			if (allPermissionList != null) {
				ArrayList<String> noSkipPermissionList = new ArrayList<String>();
				for (int i = 0; i < allPermissionList.length; i++) {
					// 如果不在skip列表中，则是必须权限
					if (checkIsPermissionInList(allPermissionList[i],
							skipPermissionsListInAllNecessaryCheck) == false) {
						noSkipPermissionList.add(allPermissionList[i]);
					}
				}
				retArray = noSkipPermissionList
						.toArray(new String[noSkipPermissionList.size()]);
			}
		} else {
			retArray = necessaryPermissionList
					.toArray(new String[necessaryPermissionList.size()]);
		}

		return retArray;
	}

	/**
	 * Returns null rather than an empty array when there is no activity or no necessary set; every
	 * caller treats both as nothing missing.
	 */
	private static String[] getAllNotGrantedNecessaryPermission() {
		String retArray[] = null;
		String allPermissionList[] = getAllNecessaryPermission();
		if (allPermissionList != null && mainActivity != null) {
			ArrayList<String> checkResultList = new ArrayList<String>();

			for (int i = 0; i < allPermissionList.length; i++) {
				// 如果权限未被授权
				if (checkIsOnePermissionGranted(allPermissionList[i]) == false) {
					checkResultList.add(allPermissionList[i]);
				}
			}
			retArray = checkResultList.toArray(new String[checkResultList.size()]);
		}

		UnityMainActivity.log("getAllNotGrantedNecessaryPermission:" + getStringArrayStr(retArray));
		return retArray;
	}

	/**
	 * The first lookup resolves the package name to a PackageInfo and the second asks for its
	 * requested permissions; a lookup failure is printed and yields null.
	 */
	private static String[] getAllPermission() {
		String retArray[] = null;
		if (mainActivity != null) {
			PackageManager pm = mainActivity.getPackageManager();

			try {
				String pkgName = DeviceInfo.GetPackageName(mainActivity
						.getApplicationContext());
				PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
				packageInfo = pm.getPackageInfo(packageInfo.packageName,
						PackageManager.GET_PERMISSIONS);

				retArray = packageInfo.requestedPermissions;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		return retArray;
	}

	private static String getIntArrayStr(int arr[]) {
		String value = "";
		if (arr == null) {
			return value;
		}

		for (int i = 0; i < arr.length; i++) {
			value += arr[i] + ";";
		}
		return value;
	}

	private static String getStringArrayStr(String arr[]) {
		String value = "";
		if (arr == null) {
			return value;
		}

		for (int i = 0; i < arr.length; i++) {
			value += arr[i] + ";";
		}
		return value;
	}

	/**
	 * The activity is replaced on every call, and before list building, because the resource reads
	 * below need it. RECORD_AUDIO goes into exactly one of the two lists, so in manifest mode a
	 * non-necessary RECORD_AUDIO is filtered out.
	 */
	public static void initMainActivity(Activity pMainActivity) {
		mainActivity = pMainActivity;
		if (!isInited) {
		    addNecessaryPermissions(NECESSARY_PERMISSIONS);
	        addUnnecessaryPermissions(skipPermissionsInAllNecessaryCheck);

	        // 检查录音权限是否必要
	        if (isRecordAudioNecessray) {
	            addPermissionToList(necessaryPermissionList, RECORD_AUDIO_PERMISSION);
	        } else {
	            addPermissionToList(skipPermissionsListInAllNecessaryCheck, RECORD_AUDIO_PERMISSION);
	        }

	        // 允许XPermission存在
	        if (isGetNecessaryPremissionFromRes) {
	            String[] xPermissionList = GetPermissionFromResource("QYZ_NECESSARY_PERMISSION");
	            if (xPermissionList != null && xPermissionList.length > 0) {
	                addNecessaryPermissions(xPermissionList);
	            }
	        }

	        if (isGetUnnecessaryPremissionFromRes) {
	            String[] xPermissionList = GetPermissionFromResource("QYZ_UNNECESSARY_PERMISSION");
	            if (xPermissionList != null && xPermissionList.length > 0) {
	                addUnnecessaryPermissions(xPermissionList);
	            }
	        }

	        isInited = true;
		}
	}
	
	/**
	 * Requires a device on API 23+, a target of 26+, a stored activity, and the
	 * QYZ_DYNAMIC_PERMISSION meta-data flag, which defaults to false.
	 */
	public static boolean isToApplyPermissionDynamic() {
        if (checkIsBuildVersionAfterM() && checkIsTargetVersionAfter26() && mainActivity != null) {
            return PublicTool.GetBoolInAppMetaData(mainActivity, "QYZ_DYNAMIC_PERMISSION", false);
        }
        return false;
    }
	
		/**
		 * Reached when the settings page opened by the dialog closes; the grants are read again
		 * instead of being taken from resultCode.
		 */
		public static void onActivityResult(int requestCode, int resultCode, Intent data) {
			UnityMainActivity.log("onActivityResult:" + requestCode + " , " + resultCode);
			if (isToApplyPermissionDynamic()) {
				// 其他版本直接跳过
				onPermissionResult(requestCode);
			}
		}
		
		/**
		 * Only the necessary-permission code is handled. If something is still missing the dialog
		 * comes back, so the cycle repeats until everything is granted or the user exits.
		 */
		private static void onPermissionResult(int requestCode) {
			if (requestCode == NECESSARY_PREMISSION_RESULT_CODE) { // 等于必要权限
				String permissionList[] = getAllNotGrantedNecessaryPermission();
				checkToShowNecessaryPermissionNotGrantedDialog(permissionList,requestCode);
			}
		}
	
		/**
		 * The permissions and grantResults arrays go unused; the current grant state is queried
		 * again.
		 */
		public static void onRequestPermissionsResult(int requestCode, String permissions[],
				int[] grantResults) {
			UnityMainActivity.log("onRequestPermissionsResult:" + requestCode);
			
			if (isToApplyPermissionDynamic()) {
				// 其他版本直接跳过
				onPermissionResult(requestCode);
			}
		}

	/**
	 * Removes only the first case-insensitive match, and has no effect on the manifest-based
	 * necessary set.
	 */
	public static boolean removeNecessaryPermission(String pPermission) {
		for (int i = 0; i < necessaryPermissionList.size(); i++) {
			if (necessaryPermissionList.get(i).equalsIgnoreCase(pPermission)) {
				necessaryPermissionList.remove(i);
				return true;
			}
		}

		return false;
	}

	/**
	 * Requests only what is still missing, under NECESSARY_PREMISSION_RESULT_CODE, so the answer
	 * arrives at onRequestPermissionsResult.
	 */
	public static void requireNecessaryPremissions() {
		String[] perList = getAllNotGrantedNecessaryPermission();

		if (mainActivity != null && perList != null && perList.length > 0) {
			mainActivity.requestPermissions(perList,
					NECESSARY_PREMISSION_RESULT_CODE);
		}
	}

	public static void requireNecessaryPremissions(String[] perArray,int requestCode) {
		if (mainActivity != null && perArray != null && perArray.length > 0) {
			mainActivity.requestPermissions(perArray, requestCode);
		}
	}

	public static void requireRecordAudioPermission() {
		if (mainActivity != null) {
			mainActivity.requestPermissions(RECORD_AUDIO_PERMISSIONS,
					RECORD_AUDIO_PREMISSION_RESULT_CODE);
		}
	}

	/**
	 * The text comes from string resources, with built-in Chinese defaults. The dialog cannot be
	 * dismissed: cancel ends the process with System.exit(0), and OK opens this app's system
	 * settings page for a result under the same requestCode, which brings control back to
	 * onActivityResult.
	 */
	private static void showPermissionNotGrantedDialog(String msg, final int requestCode) {
		if (mainActivity != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
			String titleStr = PublicTool.GetStringResource(mainActivity,
					"QYZ_PERMISSION_TITLE", "提示");
			String okBtnStr = PublicTool.GetStringResource(mainActivity,
					"QYZ_PERMISSION_OK_BTN", "确定");
			String cancelBtnStr = PublicTool.GetStringResource(mainActivity,
					"QYZ_PERMISSION_CANCLE_BTN", "取消");
			String npgStr = PublicTool
					.GetStringResource(
							mainActivity, "QYZ_PERMISSION_DESC",
							"当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");

			builder.setTitle(titleStr);
			builder.setMessage(npgStr);
			builder.setNegativeButton(cancelBtnStr,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					});

			builder.setPositiveButton(okBtnStr,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 打开本应用的系统设置页
	                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" +
	                            DeviceInfo.GetPackageName(mainActivity.getApplicationContext())));
	                        mainActivity.startActivityForResult(intent, requestCode);
						}
					});

			builder.setCancelable(false);
			builder.show();
		}

	}

	/**
	 * Opens the overlay-permission settings screen only when overlays are not allowed, and returns
	 * whether it did; it uses startActivity, so no result callback follows.
	 */
	private static Boolean showSystemAlertWindowPermissionDialog() {
		Boolean bCall = false;

		if (!Settings.canDrawOverlays(mainActivity)) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mainActivity.getPackageName()));
			mainActivity.startActivity(intent);
			
			bCall = true;
		}
		return bCall;
	}
}
