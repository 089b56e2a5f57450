package androidx.core;

public final class R {

	private R() {
	}

	public static final class attr {

		private attr() {
		}

		public static final int font = 2130903048;
		public static final int fontProviderAuthority = 2130903049;
		public static final int fontProviderCerts = 2130903050;
		public static final int fontProviderFetchStrategy = 2130903051;
		public static final int fontProviderFetchTimeout = 2130903052;
		public static final int fontProviderPackage = 2130903053;
		public static final int fontProviderQuery = 2130903054;
		public static final int fontStyle = 2130903055;
		public static final int fontVariationSettings = 2130903056;
		public static final int fontWeight = 2130903057;
		public static final int ttcIndex = 2130903080;
		public static final int alpha = 2130903043;
	}

	public static final class color {
		private color() {
		}

		public static final int notification_action_color_filter = 2130968632;
		public static final int notification_icon_bg_color = 2130968633;
		public static final int ripple_material_light = 2130968637;
		public static final int secondary_text_default_material_light = 2130968639;
	}

	public static final class dimen {

		private dimen() {
		}
		public static final int compat_button_inset_horizontal_material = 2131034387;
		public static final int compat_button_inset_vertical_material = 2131034388;
		public static final int compat_button_padding_horizontal_material = 2131034389;
		public static final int compat_button_padding_vertical_material = 2131034390;
		public static final int compat_control_corner_material = 2131034391;
		public static final int compat_notification_large_icon_max_height = 2131034392;
		public static final int compat_notification_large_icon_max_width = 2131034393;
		public static final int notification_action_icon_size = 2131034440;
		public static final int notification_action_text_size = 2131034441;
		public static final int notification_big_circle_margin = 2131034442;
		public static final int notification_content_margin_start = 2131034443;
		public static final int notification_large_icon_height = 2131034444;
		public static final int notification_large_icon_width = 2131034445;
		public static final int notification_main_column_padding_top = 2131034446;
		public static final int notification_media_narrow_margin = 2131034447;
		public static final int notification_right_icon_size = 2131034448;
		public static final int notification_right_side_padding_top = 2131034449;
		public static final int notification_small_icon_background_padding = 2131034450;
		public static final int notification_small_icon_size_as_large = 2131034451;
		public static final int notification_subtext_size = 2131034452;
		public static final int notification_top_pad = 2131034453;
		public static final int notification_top_pad_large_text = 2131034454;
	}

	public static final class drawable {

		private drawable() {
		}
		public static final int notification_action_background = 2131099709;
		public static final int notification_bg = 2131099710;
		public static final int notification_bg_low = 2131099711;
		public static final int notification_bg_low_normal = 2131099712;
		public static final int notification_bg_low_pressed = 2131099713;
		public static final int notification_bg_normal = 2131099714;
		public static final int notification_bg_normal_pressed = 2131099715;
		public static final int notification_icon_background = 2131099716;
		public static final int notification_template_icon_bg = 2131099717;
		public static final int notification_template_icon_low_bg = 2131099718;
		public static final int notification_tile_bg = 2131099719;
		public static final int notify_panel_notification_icon_bg = 2131099720;
	}

	public static final class id {

		private id() {
		}

		public static final int action_container = 2131165185;
		public static final int action_divider = 2131165186;
		public static final int action_image = 2131165187;
		public static final int action_text = 2131165188;
		public static final int actions = 2131165189;
		public static final int async = 2131165194;
		public static final int blocking = 2131165201;
		public static final int chronometer = 2131165212;
		public static final int forever = 2131165236;
		public static final int icon = 2131165262;
		public static final int icon_group = 2131165264;
		public static final int info = 2131165268;
		public static final int italic = 2131165278;
		public static final int line1 = 2131165283;
		public static final int line3 = 2131165284;
		public static final int normal = 2131165293;
		public static final int notification_background = 2131165294;
		public static final int notification_main_column = 2131165295;
		public static final int notification_main_column_container = 2131165296;
		public static final int right_icon = 2131165322;
		public static final int right_side = 2131165323;
		public static final int tag_transition_group = 2131165330;
		public static final int tag_unhandled_key_event_manager = 2131165331;
		public static final int tag_unhandled_key_listeners = 2131165332;
		public static final int text = 2131165333;
		public static final int text2 = 2131165334;
		public static final int time = 2131165335;
		public static final int title = 2131165336;
	}

	public static final class integer {

		private integer() {
		}
		public static final int status_bar_notification_info_maxnum = 2131230726;
	}

	public static final class layout {

		private layout() {
		}
		public static final int notification_action = 2131296276;
		public static final int notification_action_tombstone = 2131296277;
		public static final int notification_template_custom_big = 2131296284;
		public static final int notification_template_icon_group = 2131296285;
		public static final int notification_template_part_chronometer = 2131296289;
		public static final int notification_template_part_time = 2131296290;
	}

	public static final class string {

		private string() {
		}
		public static final int status_bar_notification_info_overflow = 2131427401;
	}

	public static final class style {

		private style() {
		}
		public static final int TextAppearance_Compat_Notification = 2131492875;
		public static final int TextAppearance_Compat_Notification_Info = 2131492876;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131492878;
		public static final int TextAppearance_Compat_Notification_Time = 2131492881;
		public static final int TextAppearance_Compat_Notification_Title = 2131492883;
		public static final int Widget_Compat_NotificationActionContainer = 2131492889;
		public static final int Widget_Compat_NotificationActionText = 2131492890;
	}

	public static final class styleable {

		private styleable() {
		}
		public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130903043};
		public static final int ColorStateListItem_alpha = 2;
		public static final int ColorStateListItem_android_alpha = 1;
		public static final int ColorStateListItem_android_color = 0;
		public static final int[] FontFamily = new int[]{2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054};
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_ttcIndex = 3;
		public static final int FontFamilyFont_font = 5;
		public static final int FontFamilyFont_fontStyle = 6;
		public static final int FontFamilyFont_fontVariationSettings = 7;
		public static final int FontFamilyFont_fontWeight = 8;
		public static final int FontFamilyFont_ttcIndex = 9;
		public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903048, 2130903055, 2130903056, 2130903057, 2130903080};
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		public static final int GradientColor_android_centerColor = 7;
		public static final int GradientColor_android_centerX = 3;
		public static final int GradientColor_android_centerY = 4;
		public static final int GradientColor_android_endColor = 1;
		public static final int GradientColor_android_endX = 10;
		public static final int GradientColor_android_endY = 11;
		public static final int GradientColor_android_gradientRadius = 5;
		public static final int GradientColor_android_startColor = 0;
		public static final int GradientColor_android_startX = 8;
		public static final int GradientColor_android_startY = 9;
		public static final int GradientColor_android_tileMode = 6;
		public static final int GradientColor_android_type = 2;
		public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
		public static final int[] GradientColorItem = new int[]{16843173, 16844052};
		public static final int GradientColorItem_android_color = 0;
		public static final int GradientColorItem_android_offset = 1;
	}
}
