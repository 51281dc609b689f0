package com.dallelia.fxzx;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int app_banner = 2130837504;
		public static final int app_icon = 2130837505;
	}
	public static final class string {
		public static final int QYZ_NECESSARY_PERMISSION = 2130903045;
		public static final int QYZ_PERMISSION_CANCLE_BTN = 2130903043;
		public static final int QYZ_PERMISSION_DESC = 2130903044;
		public static final int QYZ_PERMISSION_OK_BTN = 2130903042;
		public static final int QYZ_PERMISSION_TITLE = 2130903041;
		public static final int QYZ_UNNECESSARY_PERMISSION = 2130903046;
		public static final int app_name = 2130903040;
	}
	public static final class style {
		public static final int UnityThemeSelector = 2130968576;
	}
}
