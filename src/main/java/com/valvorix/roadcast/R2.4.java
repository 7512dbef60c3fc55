package com.valvorix.roadcast;

/**
 * Holds only int constants in two nested holders, color and dimen, and has no methods or state.
 * Each field is a static final int set from a literal, so it is a compile-time constant: javac
 * copies the number into every class that reads it. A changed value reaches users only when they
 * are recompiled too, and stale copies keep the old number without any error. Because they are
 * constant expressions, these fields can also serve as switch case labels and annotation
 * arguments, which non-constant ints cannot.
 */
public final class R2 {
	/**
	 * Values here run 988 through 1248 with no gaps and no repeats, one per field in the listed
	 * order. Two names sharing a number would make them indistinguishable to any code that
	 * compares or switches on them, and duplicate case labels would not compile.
	 */
	public static final class color {
		/**
		 * Fields are listed in name order and the numbers rise with that order. Adding a name in
		 * the middle and keeping this pattern means renumbering everything after it. Every reader
		 * of a renumbered field then has to be recompiled, or it keeps the old value.
		 */
		public static final int abc_background_cache_hint_selector_material_dark = 988;
		public static final int abc_background_cache_hint_selector_material_light = 989;
		public static final int abc_btn_colored_borderless_text_material = 990;
		public static final int abc_btn_colored_text_material = 991;
		public static final int abc_color_highlight_material = 992;
		public static final int abc_hint_foreground_material_dark = 993;
		public static final int abc_hint_foreground_material_light = 994;
		public static final int abc_input_method_navigation_guard = 995;
		public static final int abc_primary_text_disable_only_material_dark = 996;
		public static final int abc_primary_text_disable_only_material_light = 997;
		public static final int abc_primary_text_material_dark = 998;
		public static final int abc_primary_text_material_light = 999;
		public static final int abc_search_url_text = 1000;
		public static final int abc_search_url_text_normal = 1001;
		public static final int abc_search_url_text_pressed = 1002;
		public static final int abc_search_url_text_selected = 1003;
		public static final int abc_secondary_text_material_dark = 1004;
		public static final int abc_secondary_text_material_light = 1005;
		public static final int abc_tint_btn_checkable = 1006;
		public static final int abc_tint_default = 1007;
		public static final int abc_tint_edittext = 1008;
		public static final int abc_tint_seek_thumb = 1009;
		public static final int abc_tint_spinner = 1010;
		public static final int abc_tint_switch_track = 1011;
		public static final int accent_material_dark = 1012;
		public static final int accent_material_light = 1013;
		public static final int app_primary = 1014;
		public static final int app_primary_pressed = 1015;
		public static final int app_ripple = 1016;
		public static final int background_floating_material_dark = 1017;
		public static final int background_floating_material_light = 1018;
		public static final int background_material_dark = 1019;
		public static final int background_material_light = 1020;
		public static final int black = 1021;
		public static final int black_semi_transparent = 1022;
		public static final int blue_semi_transparent = 1023;
		public static final int blue_semi_transparent_pressed = 1024;
		public static final int bright_foreground_disabled_material_dark = 1025;
		public static final int bright_foreground_disabled_material_light = 1026;
		public static final int bright_foreground_inverse_material_dark = 1027;
		public static final int bright_foreground_inverse_material_light = 1028;
		public static final int bright_foreground_material_dark = 1029;
		public static final int bright_foreground_material_light = 1030;
		public static final int browser_actions_bg_grey = 1031;
		public static final int browser_actions_divider_color = 1032;
		public static final int browser_actions_text_color = 1033;
		public static final int browser_actions_title_color = 1034;
		public static final int btn_bluebutton_border = 1035;
		public static final int btn_bluebutton_text = 1036;
		public static final int button_material_dark = 1037;
		public static final int button_material_light = 1038;
		public static final int cardview_dark_background = 1039;
		public static final int cardview_light_background = 1040;
		public static final int cardview_shadow_end_color = 1041;
		public static final int cardview_shadow_start_color = 1042;
		public static final int checkbox_themeable_attribute_color = 1043;
		/**
		 * These camelCase names stay in the same order as their snake_case neighbours. colorAccent
		 * sorts after checkbox_ and before com_ because 'l' comes before 'm', so mixed casing does
		 * not break the rising number sequence.
		 */
		public static final int colorAccent = 1044;
		public static final int colorPrimary = 1045;
		public static final int colorPrimaryDark = 1046;
		public static final int com_facebook_blue = 1047;
		public static final int com_facebook_button_background_color = 1048;
		public static final int com_facebook_button_background_color_disabled = 1049;
		public static final int com_facebook_button_background_color_focused = 1050;
		public static final int com_facebook_button_background_color_focused_disabled = 1051;
		public static final int com_facebook_button_background_color_pressed = 1052;
		public static final int com_facebook_button_background_color_selected = 1053;
		public static final int com_facebook_button_border_color_focused = 1054;
		public static final int com_facebook_button_login_background_color = 1055;
		public static final int com_facebook_button_login_silver_background_color = 1056;
		public static final int com_facebook_button_login_silver_background_color_pressed = 1057;
		public static final int com_facebook_button_send_background_color = 1058;
		public static final int com_facebook_button_send_background_color_pressed = 1059;
		public static final int com_facebook_button_text_color = 1060;
		public static final int com_facebook_device_auth_text = 1061;
		public static final int com_facebook_likeboxcountview_border_color = 1062;
		public static final int com_facebook_likeboxcountview_text_color = 1063;
		public static final int com_facebook_likeview_text_color = 1064;
		public static final int com_facebook_messenger_blue = 1065;
		public static final int com_facebook_send_button_text_color = 1066;
		public static final int com_smart_login_code = 1067;
		public static final int common_google_signin_btn_text_dark = 1068;
		public static final int common_google_signin_btn_text_dark_default = 1069;
		public static final int common_google_signin_btn_text_dark_disabled = 1070;
		public static final int common_google_signin_btn_text_dark_focused = 1071;
		public static final int common_google_signin_btn_text_dark_pressed = 1072;
		public static final int common_google_signin_btn_text_light = 1073;
		public static final int common_google_signin_btn_text_light_default = 1074;
		public static final int common_google_signin_btn_text_light_disabled = 1075;
		public static final int common_google_signin_btn_text_light_focused = 1076;
		public static final int common_google_signin_btn_text_light_pressed = 1077;
		public static final int common_google_signin_btn_tint = 1078;
		public static final int dark_background = 1079;
		public static final int defaultBorderFlagColor = 1080;
		public static final int defaultContentColor = 1081;
		public static final int default_circle_indicator_fill_color = 1082;
		public static final int default_circle_indicator_page_color = 1083;
		public static final int default_circle_indicator_stroke_color = 1084;
		public static final int default_line_indicator_selected_color = 1085;
		public static final int default_line_indicator_unselected_color = 1086;
		public static final int default_title_indicator_footer_color = 1087;
		public static final int default_title_indicator_selected_color = 1088;
		public static final int default_title_indicator_text_color = 1089;
		public static final int default_underline_indicator_selected_color = 1090;
		public static final int design_bottom_navigation_shadow_color = 1091;
		public static final int design_box_stroke_color = 1092;
		public static final int design_dark_default_color_background = 1093;
		public static final int design_dark_default_color_error = 1094;
		public static final int design_dark_default_color_on_background = 1095;
		public static final int design_dark_default_color_on_error = 1096;
		public static final int design_dark_default_color_on_primary = 1097;
		public static final int design_dark_default_color_on_secondary = 1098;
		public static final int design_dark_default_color_on_surface = 1099;
		public static final int design_dark_default_color_primary = 1100;
		public static final int design_dark_default_color_primary_dark = 1101;
		public static final int design_dark_default_color_primary_variant = 1102;
		public static final int design_dark_default_color_secondary = 1103;
		public static final int design_dark_default_color_secondary_variant = 1104;
		public static final int design_dark_default_color_surface = 1105;
		public static final int design_default_color_background = 1106;
		public static final int design_default_color_error = 1107;
		public static final int design_default_color_on_background = 1108;
		public static final int design_default_color_on_error = 1109;
		public static final int design_default_color_on_primary = 1110;
		public static final int design_default_color_on_secondary = 1111;
		public static final int design_default_color_on_surface = 1112;
		public static final int design_default_color_primary = 1113;
		public static final int design_default_color_primary_dark = 1114;
		public static final int design_default_color_primary_variant = 1115;
		public static final int design_default_color_secondary = 1116;
		public static final int design_default_color_secondary_variant = 1117;
		public static final int design_default_color_surface = 1118;
		public static final int design_error = 1119;
		public static final int design_fab_shadow_end_color = 1120;
		public static final int design_fab_shadow_mid_color = 1121;
		public static final int design_fab_shadow_start_color = 1122;
		public static final int design_fab_stroke_end_inner_color = 1123;
		public static final int design_fab_stroke_end_outer_color = 1124;
		public static final int design_fab_stroke_top_inner_color = 1125;
		public static final int design_fab_stroke_top_outer_color = 1126;
		public static final int design_icon_tint = 1127;
		public static final int design_snackbar_background_color = 1128;
		public static final int dim_foreground_disabled_material_dark = 1129;
		public static final int dim_foreground_disabled_material_light = 1130;
		public static final int dim_foreground_material_dark = 1131;
		public static final int dim_foreground_material_light = 1132;
		public static final int drawer_background = 1133;
		public static final int edt_text_hint_orange = 1134;
		public static final int error_color_material_dark = 1135;
		public static final int error_color_material_light = 1136;
		public static final int foreground_material_dark = 1137;
		public static final int foreground_material_light = 1138;
		public static final int green = 1139;
		public static final int half_black = 1140;
		public static final int highlighted_text_material_dark = 1141;
		public static final int highlighted_text_material_light = 1142;
		public static final int lightGreen = 1143;
		public static final int marker_activity_background = 1144;
		public static final int material_blue_grey_800 = 1145;
		public static final int material_blue_grey_900 = 1146;
		public static final int material_blue_grey_950 = 1147;
		public static final int material_deep_teal_200 = 1148;
		public static final int material_deep_teal_500 = 1149;
		public static final int material_grey_100 = 1150;
		public static final int material_grey_300 = 1151;
		public static final int material_grey_50 = 1152;
		public static final int material_grey_600 = 1153;
		public static final int material_grey_800 = 1154;
		public static final int material_grey_850 = 1155;
		public static final int material_grey_900 = 1156;
		public static final int material_on_background_disabled = 1157;
		public static final int material_on_background_emphasis_high_type = 1158;
		public static final int material_on_background_emphasis_medium = 1159;
		public static final int material_on_primary_disabled = 1160;
		public static final int material_on_primary_emphasis_high_type = 1161;
		public static final int material_on_primary_emphasis_medium = 1162;
		public static final int material_on_surface_disabled = 1163;
		public static final int material_on_surface_emphasis_high_type = 1164;
		public static final int material_on_surface_emphasis_medium = 1165;
		public static final int mtrl_bottom_nav_colored_item_tint = 1166;
		public static final int mtrl_bottom_nav_colored_ripple_color = 1167;
		public static final int mtrl_bottom_nav_item_tint = 1168;
		public static final int mtrl_bottom_nav_ripple_color = 1169;
		public static final int mtrl_btn_bg_color_selector = 1170;
		public static final int mtrl_btn_ripple_color = 1171;
		public static final int mtrl_btn_stroke_color_selector = 1172;
		public static final int mtrl_btn_text_btn_bg_color_selector = 1173;
		public static final int mtrl_btn_text_btn_ripple_color = 1174;
		public static final int mtrl_btn_text_color_disabled = 1175;
		public static final int mtrl_btn_text_color_selector = 1176;
		public static final int mtrl_btn_transparent_bg_color = 1177;
		public static final int mtrl_calendar_item_stroke_color = 1178;
		public static final int mtrl_calendar_selected_range = 1179;
		public static final int mtrl_card_view_foreground = 1180;
		public static final int mtrl_card_view_ripple = 1181;
		public static final int mtrl_chip_background_color = 1182;
		public static final int mtrl_chip_close_icon_tint = 1183;
		public static final int mtrl_chip_ripple_color = 1184;
		public static final int mtrl_chip_surface_color = 1185;
		public static final int mtrl_chip_text_color = 1186;
		public static final int mtrl_choice_chip_background_color = 1187;
		public static final int mtrl_choice_chip_ripple_color = 1188;
		public static final int mtrl_choice_chip_text_color = 1189;
		public static final int mtrl_error = 1190;
		public static final int mtrl_extended_fab_bg_color_selector = 1191;
		public static final int mtrl_extended_fab_ripple_color = 1192;
		public static final int mtrl_extended_fab_text_color_selector = 1193;
		public static final int mtrl_fab_ripple_color = 1194;
		public static final int mtrl_filled_background_color = 1195;
		public static final int mtrl_filled_icon_tint = 1196;
		public static final int mtrl_filled_stroke_color = 1197;
		public static final int mtrl_indicator_text_color = 1198;
		public static final int mtrl_navigation_item_background_color = 1199;
		public static final int mtrl_navigation_item_icon_tint = 1200;
		public static final int mtrl_navigation_item_text_color = 1201;
		public static final int mtrl_on_primary_text_btn_text_color_selector = 1202;
		public static final int mtrl_outlined_icon_tint = 1203;
		public static final int mtrl_outlined_stroke_color = 1204;
		public static final int mtrl_popupmenu_overlay_color = 1205;
		public static final int mtrl_scrim_color = 1206;
		public static final int mtrl_tabs_colored_ripple_color = 1207;
		public static final int mtrl_tabs_icon_color_selector = 1208;
		public static final int mtrl_tabs_icon_color_selector_colored = 1209;
		public static final int mtrl_tabs_legacy_text_color_selector = 1210;
		public static final int mtrl_tabs_ripple_color = 1211;
		public static final int mtrl_text_btn_text_color_selector = 1212;
		public static final int mtrl_textinput_default_box_stroke_color = 1213;
		public static final int mtrl_textinput_disabled_color = 1214;
		public static final int mtrl_textinput_filled_box_default_background_color = 1215;
		public static final int mtrl_textinput_focused_box_stroke_color = 1216;
		public static final int mtrl_textinput_hovered_box_stroke_color = 1217;
		public static final int notification_action_color_filter = 1218;
		public static final int notification_icon_bg_color = 1219;
		public static final int notification_material_background_media_default_color = 1220;
		/**
		 * The pink and pink_pressed pair, like app_primary and app_primary_pressed or
		 * blue_semi_transparent and blue_semi_transparent_pressed, are separate constants with
		 * adjacent numbers. Nothing in this class ties one to the other beyond the name.
		 */
		public static final int pink = 1221;
		public static final int pink_pressed = 1222;
		/**
		 * The place_autocomplete_ and places_autocomplete_ entries are distinct fields with
		 * distinct numbers. The two prefixes are not aliases of each other.
		 */
		public static final int place_autocomplete_prediction_primary_text = 1223;
		public static final int place_autocomplete_prediction_primary_text_highlight = 1224;
		public static final int place_autocomplete_prediction_secondary_text = 1225;
		public static final int place_autocomplete_search_hint = 1226;
		public static final int place_autocomplete_search_text = 1227;
		public static final int place_autocomplete_separator = 1228;
		public static final int places_autocomplete_error_button = 1229;
		public static final int places_autocomplete_error_message = 1230;
		public static final int places_autocomplete_fullscreen_background = 1231;
		public static final int places_autocomplete_list_background = 1232;
		public static final int places_autocomplete_prediction_primary_text = 1233;
		public static final int places_autocomplete_prediction_primary_text_highlight = 1234;
		public static final int places_autocomplete_prediction_secondary_text = 1235;
		public static final int places_autocomplete_progress_tint = 1236;
		public static final int places_autocomplete_search_hint = 1237;
		public static final int places_autocomplete_search_text = 1238;
		public static final int places_autocomplete_separator = 1239;
		public static final int places_text_black_alpha_26 = 1240;
		public static final int places_text_black_alpha_87 = 1241;
		public static final int places_text_white_alpha_26 = 1242;
		public static final int places_text_white_alpha_87 = 1243;
		public static final int places_ui_default_primary = 1244;
		public static final int places_ui_default_primary_dark = 1245;
		public static final int places_ui_default_text = 1246;
		public static final int pressed_bg = 1247;
		/**
		 * Last entry of color, so 1248 is the highest color value. The next color name would get
		 * 1249 to keep the run unbroken. 1249 is still far below the first dimen value, so the two
		 * holders do not collide.
		 */
		public static final int primary_color = 1248;
	}

	/**
	 * Values here run 1949 through 2068 with no gaps and no repeats. This range does not overlap
	 * the color range of 988 to 1248. A color constant and a dimen constant are therefore never
	 * equal, even when both are stored in the same int variable or compared directly.
	 */
	public static final class dimen {
		/**
		 * The first dimen value is 1949, not one past the last color value of 1248. Numbers in
		 * this class are not one shared count running across both holders, so each holder has to
		 * be read on its own.
		 */
		public static final int mtrl_card_elevation = 1949;
		public static final int mtrl_card_spacing = 1950;
		public static final int mtrl_chip_pressed_translation_z = 1951;
		public static final int mtrl_chip_text_size = 1952;
		public static final int mtrl_exposed_dropdown_menu_popup_elevation = 1953;
		public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 1954;
		public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 1955;
		public static final int mtrl_extended_fab_bottom_padding = 1956;
		public static final int mtrl_extended_fab_corner_radius = 1957;
		public static final int mtrl_extended_fab_disabled_elevation = 1958;
		public static final int mtrl_extended_fab_disabled_translation_z = 1959;
		public static final int mtrl_extended_fab_elevation = 1960;
		public static final int mtrl_extended_fab_end_padding = 1961;
		public static final int mtrl_extended_fab_end_padding_icon = 1962;
		public static final int mtrl_extended_fab_icon_size = 1963;
		public static final int mtrl_extended_fab_icon_text_spacing = 1964;
		public static final int mtrl_extended_fab_min_height = 1965;
		public static final int mtrl_extended_fab_min_width = 1966;
		public static final int mtrl_extended_fab_start_padding = 1967;
		public static final int mtrl_extended_fab_start_padding_icon = 1968;
		public static final int mtrl_extended_fab_top_padding = 1969;
		public static final int mtrl_extended_fab_translation_z_base = 1970;
		public static final int mtrl_extended_fab_translation_z_hovered_focused = 1971;
		public static final int mtrl_extended_fab_translation_z_pressed = 1972;
		public static final int mtrl_fab_elevation = 1973;
		public static final int mtrl_fab_min_touch_target = 1974;
		public static final int mtrl_fab_translation_z_hovered_focused = 1975;
		public static final int mtrl_fab_translation_z_pressed = 1976;
		public static final int mtrl_high_ripple_default_alpha = 1977;
		public static final int mtrl_high_ripple_focused_alpha = 1978;
		public static final int mtrl_high_ripple_hovered_alpha = 1979;
		public static final int mtrl_high_ripple_pressed_alpha = 1980;
		public static final int mtrl_large_touch_target = 1981;
		public static final int mtrl_low_ripple_default_alpha = 1982;
		public static final int mtrl_low_ripple_focused_alpha = 1983;
		public static final int mtrl_low_ripple_hovered_alpha = 1984;
		public static final int mtrl_low_ripple_pressed_alpha = 1985;
		public static final int mtrl_min_touch_target_size = 1986;
		public static final int mtrl_navigation_elevation = 1987;
		public static final int mtrl_navigation_item_horizontal_padding = 1988;
		public static final int mtrl_navigation_item_icon_padding = 1989;
		public static final int mtrl_navigation_item_icon_size = 1990;
		public static final int mtrl_navigation_item_shape_horizontal_margin = 1991;
		public static final int mtrl_navigation_item_shape_vertical_margin = 1992;
		public static final int mtrl_shape_corner_size_large_component = 1993;
		public static final int mtrl_shape_corner_size_medium_component = 1994;
		public static final int mtrl_shape_corner_size_small_component = 1995;
		public static final int mtrl_snackbar_action_text_color_alpha = 1996;
		public static final int mtrl_snackbar_background_corner_radius = 1997;
		public static final int mtrl_snackbar_background_overlay_color_alpha = 1998;
		public static final int mtrl_snackbar_margin = 1999;
		public static final int mtrl_switch_thumb_elevation = 2000;
		public static final int mtrl_textinput_box_corner_radius_medium = 2001;
		public static final int mtrl_textinput_box_corner_radius_small = 2002;
		public static final int mtrl_textinput_box_label_cutout_padding = 2003;
		public static final int mtrl_textinput_box_stroke_width_default = 2004;
		public static final int mtrl_textinput_box_stroke_width_focused = 2005;
		public static final int mtrl_textinput_end_icon_margin_start = 2006;
		public static final int mtrl_textinput_outline_box_expanded_padding = 2007;
		public static final int mtrl_textinput_start_icon_margin_end = 2008;
		public static final int mtrl_toolbar_default_height = 2009;
		public static final int navdrawer_profile_image_size = 2010;
		public static final int notification_action_icon_size = 2011;
		public static final int notification_action_text_size = 2012;
		public static final int notification_big_circle_margin = 2013;
		public static final int notification_content_margin_start = 2014;
		public static final int notification_large_icon_height = 2015;
		public static final int notification_large_icon_width = 2016;
		public static final int notification_main_column_padding_top = 2017;
		public static final int notification_media_narrow_margin = 2018;
		public static final int notification_right_icon_size = 2019;
		public static final int notification_right_side_padding_top = 2020;
		public static final int notification_small_icon_background_padding = 2021;
		public static final int notification_small_icon_size_as_large = 2022;
		public static final int notification_subtext_size = 2023;
		public static final int notification_top_pad = 2024;
		public static final int notification_top_pad_large_text = 2025;
		public static final int place_autocomplete_button_padding = 2026;
		public static final int place_autocomplete_powered_by_google_height = 2027;
		public static final int place_autocomplete_powered_by_google_start = 2028;
		public static final int place_autocomplete_prediction_height = 2029;
		public static final int place_autocomplete_prediction_horizontal_margin = 2030;
		/**
		 * This name also appears in color with the value 1223, while here it is 2031. Java keeps
		 * them apart only through the holder class, so an unqualified static import of both
		 * holders makes the simple name ambiguous, and javac rejects any use of it.
		 */
		public static final int place_autocomplete_prediction_primary_text = 2031;
		public static final int place_autocomplete_prediction_secondary_text = 2032;
		public static final int place_autocomplete_progress_horizontal_margin = 2033;
		public static final int place_autocomplete_progress_size = 2034;
		public static final int place_autocomplete_separator_start = 2035;
		public static final int places_autocomplete_button_padding = 2036;
		public static final int places_autocomplete_overlay_padding = 2037;
		public static final int places_autocomplete_powered_by_google_height = 2038;
		public static final int places_autocomplete_powered_by_google_separator_start = 2039;
		public static final int places_autocomplete_powered_by_google_start = 2040;
		public static final int places_autocomplete_prediction_height = 2041;
		public static final int places_autocomplete_prediction_horizontal_margin = 2042;
		/**
		 * This also exists in color, as 1233 there against 2043 here. Always qualify it as
		 * color.places_autocomplete_prediction_primary_text or
		 * dimen.places_autocomplete_prediction_primary_text when both holders are in scope.
		 */
		public static final int places_autocomplete_prediction_primary_text = 2043;
		/**
		 * This shares its name with a color field whose value is 1235, while here it is 2044. The
		 * same qualification rule applies when both holders are imported.
		 */
		public static final int places_autocomplete_prediction_secondary_text = 2044;
		public static final int places_autocomplete_progress_horizontal_margin = 2045;
		public static final int places_autocomplete_progress_size = 2046;
		public static final int places_autocomplete_search_bar_button_padding = 2047;
		public static final int places_autocomplete_search_bar_margin = 2048;
		public static final int places_autocomplete_search_bar_padding = 2049;
		public static final int places_autocomplete_search_input_padding = 2050;
		public static final int places_autocomplete_search_input_text = 2051;
		public static final int places_autocomplete_toolbar_inset_end = 2052;
		public static final int places_autocomplete_toolbar_inset_start = 2053;
		public static final int places_autocomplete_vertical_dropdown = 2054;
		public static final int subtitle_corner_radius = 2055;
		public static final int subtitle_outline_width = 2056;
		public static final int subtitle_shadow_offset = 2057;
		public static final int subtitle_shadow_radius = 2058;
		/**
		 * This name keeps its mixed case as it stands. Renaming it changes its place in the name
		 * order and would break the rising number pattern unless the neighbouring values move with
		 * it.
		 */
		public static final int test_mtrl_calendar_day_cornerSize = 2059;
		public static final int tooltip_corner_radius = 2060;
		public static final int tooltip_horizontal_padding = 2061;
		public static final int tooltip_margin = 2062;
		public static final int tooltip_precise_anchor_extra_offset = 2063;
		public static final int tooltip_precise_anchor_threshold = 2064;
		public static final int tooltip_vertical_padding = 2065;
		public static final int tooltip_y_offset_non_touch = 2066;
		public static final int tooltip_y_offset_touch = 2067;
		/**
		 * Last entry of dimen, so 2068 is the highest value in this class. There are 120 dimen
		 * fields in all, since 2068 minus 1949 plus 1 gives 120, and the 261 color fields follow
		 * the same way from 1248 minus 988 plus 1. A count that does not match the span signals a
		 * gap or a repeated value.
		 */
		public static final int vertical_intro_image_margin = 2068;
	}

}
