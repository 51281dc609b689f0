package com.pelnevio.qyj2;

public final class R {
	public static final class attr {
	}
	public static final class dimen {
		public static final int padding_large = 2131099650;
		public static final int padding_medium = 2131099649;
		public static final int padding_small = 2131099648;
	}
	public static final class drawable {
		public static final int app_banner = 2130837504;
		public static final int app_icon = 2130837505;
		public static final int ic_action_search = 2130837506;
		public static final int myprogress_style = 2130837507;
		public static final int public_sdk_self_ic_launcher = 2130837508;
	}
	public static final class id {
		public static final int pb_bt_entergame = 2131165185;
		public static final int pb_bt_login = 2131165184;
		public static final int pb_bt_logout = 2131165187;
		public static final int pb_bt_openbbs = 2131165191;
		public static final int pb_bt_openchannel = 2131165189;
		public static final int pb_bt_pay = 2131165186;
		public static final int pb_bt_subrole = 2131165188;
		public static final int pb_bt_switchacc = 2131165190;
		public static final int tx_msg = 2131165193;
		public static final int tx_sdk_msg = 2131165192;
	}
	public static final class layout {
		public static final int activity_test = 2131034112;
		public static final int my_progress = 2131034113;
		public static final int public_sdk_self_test = 2131034114;
	}
	public static final class string {
		public static final int QYZ_NECESSARY_PERMISSION = 2130903045;
		public static final int QYZ_PERMISSION_CANCLE_BTN = 2130903043;
		public static final int QYZ_PERMISSION_DESC = 2130903044;
		public static final int QYZ_PERMISSION_OK_BTN = 2130903042;
		public static final int QYZ_PERMISSION_TITLE = 2130903041;
		public static final int QYZ_UNNECESSARY_PERMISSION = 2130903046;
		public static final int action_settings = 2130903056;
		public static final int app_name = 2130903040;
		public static final int hello = 2130903050;
		public static final int hello_world = 2130903047;
		public static final int loginSdk = 2130903051;
		public static final int login_title = 2130903053;
		public static final int menu_settings = 2130903048;
		public static final int paySdk = 2130903052;
		public static final int titleBar_left_button = 2130903054;
		public static final int titleBar_right_button = 2130903055;
		public static final int title_activity_main = 2130903049;
		public static final int title_activity_test = 2130903057;
	}
	public static final class style {
		public static final int AppBaseTheme = 2130968578;
		public static final int AppTheme = 2130968577;
		public static final int UnityThemeSelector = 2130968576;
	}
}
