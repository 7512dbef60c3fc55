package com.valvorix.roadcast;

/**
 * Resource identifier constants.
 */
public final class R2 {

    /**
     * Every value here is a compile-time constant, so the Java compiler copies the number into
     * each class that reads it. Changing a value does nothing for those classes until they are
     * recompiled too. Within this class the values run from 6100 to 6297 with no gap and no
     * repeat. Code should refer to an entry by its name and never by its number or its position in
     * the list.
     */
    public static final class styleable {
        public static final int SwitchCompat_switchPadding = 6100;
        public static final int SwitchCompat_switchTextAppearance = 6101;
        public static final int SwitchCompat_thumbTextPadding = 6102;
        public static final int SwitchCompat_thumbTint = 6103;
        public static final int SwitchCompat_thumbTintMode = 6104;
        public static final int SwitchCompat_track = 6105;
        public static final int SwitchCompat_trackTint = 6106;
        public static final int SwitchCompat_trackTintMode = 6107;
        public static final int SwitchMaterial_useMaterialThemeColors = 6108;
        public static final int TabItem_android_icon = 6109;
        public static final int TabItem_android_layout = 6110;
        public static final int TabItem_android_text = 6111;
        public static final int TabLayout_tabBackground = 6112;
        public static final int TabLayout_tabContentStart = 6113;
        public static final int TabLayout_tabGravity = 6114;
        public static final int TabLayout_tabIconTint = 6115;
        public static final int TabLayout_tabIconTintMode = 6116;
        public static final int TabLayout_tabIndicator = 6117;
        public static final int TabLayout_tabIndicatorAnimationDuration = 6118;
        public static final int TabLayout_tabIndicatorColor = 6119;
        public static final int TabLayout_tabIndicatorFullWidth = 6120;
        public static final int TabLayout_tabIndicatorGravity = 6121;
        public static final int TabLayout_tabIndicatorHeight = 6122;
        public static final int TabLayout_tabInlineLabel = 6123;
        public static final int TabLayout_tabMaxWidth = 6124;
        public static final int TabLayout_tabMinWidth = 6125;
        public static final int TabLayout_tabMode = 6126;
        public static final int TabLayout_tabPadding = 6127;
        public static final int TabLayout_tabPaddingBottom = 6128;
        public static final int TabLayout_tabPaddingEnd = 6129;
        public static final int TabLayout_tabPaddingStart = 6130;
        public static final int TabLayout_tabPaddingTop = 6131;
        public static final int TabLayout_tabRippleColor = 6132;
        public static final int TabLayout_tabSelectedTextColor = 6133;
        public static final int TabLayout_tabTextAppearance = 6134;
        public static final int TabLayout_tabTextColor = 6135;
        public static final int TabLayout_tabUnboundedRipple = 6136;
        /**
         * The TextAppearance entries are not numbered in the order they are written. textSize has
         * the lowest value, 6137, and fontFamily has 6147, though fontFamily is written first. All
         * of 6137 to 6152 is used exactly once. Moving a line keeps its value, so adding an entry
         * in the middle means giving it a number no other entry uses, not the next one down the
         * page.
         */
        public static final int TextAppearance_android_fontFamily = 6147;
        public static final int TextAppearance_android_shadowColor = 6143;
        public static final int TextAppearance_android_shadowDx = 6144;
        public static final int TextAppearance_android_shadowDy = 6145;
        public static final int TextAppearance_android_shadowRadius = 6146;
        public static final int TextAppearance_android_textColor = 6140;
        public static final int TextAppearance_android_textColorHint = 6141;
        public static final int TextAppearance_android_textColorLink = 6142;
        public static final int TextAppearance_android_textFontWeight = 6148;
        public static final int TextAppearance_android_textSize = 6137;
        public static final int TextAppearance_android_textStyle = 6139;
        public static final int TextAppearance_android_typeface = 6138;
        public static final int TextAppearance_fontFamily = 6149;
        public static final int TextAppearance_fontVariationSettings = 6150;
        public static final int TextAppearance_textAllCaps = 6151;
        public static final int TextAppearance_textLocale = 6152;
        /**
         * The two entries here are swapped in value: hint is 6154 and textColorHint is 6153. Do
         * not assume that the line written first holds the smaller number.
         */
        public static final int TextInputLayout_android_hint = 6154;
        public static final int TextInputLayout_android_textColorHint = 6153;
        public static final int TextInputLayout_boxBackgroundColor = 6155;
        public static final int TextInputLayout_boxBackgroundMode = 6156;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 6157;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 6158;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 6159;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 6160;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 6161;
        public static final int TextInputLayout_boxStrokeColor = 6162;
        public static final int TextInputLayout_boxStrokeWidth = 6163;
        public static final int TextInputLayout_boxStrokeWidthFocused = 6164;
        public static final int TextInputLayout_counterEnabled = 6165;
        public static final int TextInputLayout_counterMaxLength = 6166;
        public static final int TextInputLayout_counterOverflowTextAppearance = 6167;
        public static final int TextInputLayout_counterOverflowTextColor = 6168;
        public static final int TextInputLayout_counterTextAppearance = 6169;
        public static final int TextInputLayout_counterTextColor = 6170;
        public static final int TextInputLayout_endIconCheckable = 6171;
        public static final int TextInputLayout_endIconContentDescription = 6172;
        public static final int TextInputLayout_endIconDrawable = 6173;
        public static final int TextInputLayout_endIconMode = 6174;
        public static final int TextInputLayout_endIconTint = 6175;
        public static final int TextInputLayout_endIconTintMode = 6176;
        public static final int TextInputLayout_errorEnabled = 6177;
        public static final int TextInputLayout_errorIconDrawable = 6178;
        public static final int TextInputLayout_errorIconTint = 6179;
        public static final int TextInputLayout_errorIconTintMode = 6180;
        public static final int TextInputLayout_errorTextAppearance = 6181;
        public static final int TextInputLayout_errorTextColor = 6182;
        public static final int TextInputLayout_helperText = 6183;
        public static final int TextInputLayout_helperTextEnabled = 6184;
        public static final int TextInputLayout_helperTextTextAppearance = 6185;
        public static final int TextInputLayout_helperTextTextColor = 6186;
        public static final int TextInputLayout_hintAnimationEnabled = 6187;
        public static final int TextInputLayout_hintEnabled = 6188;
        public static final int TextInputLayout_hintTextAppearance = 6189;
        public static final int TextInputLayout_hintTextColor = 6190;
        public static final int TextInputLayout_passwordToggleContentDescription = 6191;
        public static final int TextInputLayout_passwordToggleDrawable = 6192;
        public static final int TextInputLayout_passwordToggleEnabled = 6193;
        public static final int TextInputLayout_passwordToggleTint = 6194;
        public static final int TextInputLayout_passwordToggleTintMode = 6195;
        public static final int TextInputLayout_shapeAppearance = 6196;
        public static final int TextInputLayout_shapeAppearanceOverlay = 6197;
        public static final int TextInputLayout_startIconCheckable = 6198;
        public static final int TextInputLayout_startIconContentDescription = 6199;
        public static final int TextInputLayout_startIconDrawable = 6200;
        public static final int TextInputLayout_startIconTint = 6201;
        public static final int TextInputLayout_startIconTintMode = 6202;
        public static final int ThemeEnforcement_android_textAppearance = 6203;
        public static final int ThemeEnforcement_enforceMaterialTheme = 6204;
        public static final int ThemeEnforcement_enforceTextAppearance = 6205;
        /**
         * These three android_ entries take 6206 to 6208 in the order textSize, textColor,
         * background. That order is not alphabetical, so do not sort them by name and renumber
         * them.
         */
        public static final int TitlePageIndicator_android_textSize = 6206;
        public static final int TitlePageIndicator_android_textColor = 6207;
        public static final int TitlePageIndicator_android_background = 6208;
        public static final int TitlePageIndicator_clipPadding = 6209;
        public static final int TitlePageIndicator_footerColor = 6210;
        public static final int TitlePageIndicator_footerIndicatorHeight = 6211;
        public static final int TitlePageIndicator_footerIndicatorStyle = 6212;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 6213;
        public static final int TitlePageIndicator_footerLineHeight = 6214;
        public static final int TitlePageIndicator_footerPadding = 6215;
        public static final int TitlePageIndicator_linePosition = 6216;
        public static final int TitlePageIndicator_selectedBold = 6217;
        public static final int TitlePageIndicator_selectedColor = 6218;
        public static final int TitlePageIndicator_titlePadding = 6219;
        public static final int TitlePageIndicator_topPadding = 6220;
        public static final int Toolbar_android_gravity = 6221;
        public static final int Toolbar_android_minHeight = 6222;
        public static final int Toolbar_buttonGravity = 6223;
        public static final int Toolbar_collapseContentDescription = 6224;
        public static final int Toolbar_collapseIcon = 6225;
        public static final int Toolbar_contentInsetEnd = 6226;
        public static final int Toolbar_contentInsetEndWithActions = 6227;
        public static final int Toolbar_contentInsetLeft = 6228;
        public static final int Toolbar_contentInsetRight = 6229;
        public static final int Toolbar_contentInsetStart = 6230;
        public static final int Toolbar_contentInsetStartWithNavigation = 6231;
        public static final int Toolbar_logo = 6232;
        public static final int Toolbar_logoDescription = 6233;
        public static final int Toolbar_maxButtonHeight = 6234;
        public static final int Toolbar_menu = 6235;
        public static final int Toolbar_navigationContentDescription = 6236;
        public static final int Toolbar_navigationIcon = 6237;
        public static final int Toolbar_popupTheme = 6238;
        public static final int Toolbar_subtitle = 6239;
        public static final int Toolbar_subtitleTextAppearance = 6240;
        public static final int Toolbar_subtitleTextColor = 6241;
        public static final int Toolbar_title = 6242;
        public static final int Toolbar_titleMargin = 6243;
        public static final int Toolbar_titleMarginBottom = 6244;
        public static final int Toolbar_titleMarginEnd = 6245;
        public static final int Toolbar_titleMarginStart = 6246;
        public static final int Toolbar_titleMarginTop = 6247;
        public static final int Toolbar_titleMargins = 6248;
        public static final int Toolbar_titleTextAppearance = 6249;
        public static final int Toolbar_titleTextColor = 6250;
        public static final int UnderlinePageIndicator_android_background = 6251;
        public static final int UnderlinePageIndicator_fadeDelay = 6252;
        public static final int UnderlinePageIndicator_fadeLength = 6253;
        public static final int UnderlinePageIndicator_fades = 6254;
        public static final int UnderlinePageIndicator_selectedColor = 6255;
        /**
         * View_android_theme takes 6256, the first value of the View group, even though it sits
         * beside entries whose names sort before it.
         */
        public static final int View_android_theme = 6256;
        public static final int View_android_focusable = 6257;
        public static final int View_paddingEnd = 6258;
        public static final int View_paddingStart = 6259;
        public static final int View_theme = 6260;
        public static final int ViewBackgroundHelper_android_background = 6261;
        public static final int ViewBackgroundHelper_backgroundTint = 6262;
        public static final int ViewBackgroundHelper_backgroundTintMode = 6263;
        public static final int ViewPager2_android_orientation = 6264;
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 6265;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 6266;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 6267;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 6268;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 6269;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 6270;
        public static final int ViewStubCompat_android_id = 6271;
        public static final int ViewStubCompat_android_layout = 6272;
        public static final int ViewStubCompat_android_inflatedId = 6273;
        /**
         * The lower-case names carry on the count from 6274 right after the upper-case ones. So
         * name case does not start a new range of values.
         */
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 6274;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 6275;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 6276;
        public static final int com_facebook_like_view_com_facebook_object_id = 6277;
        public static final int com_facebook_like_view_com_facebook_object_type = 6278;
        public static final int com_facebook_like_view_com_facebook_style = 6279;
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 6280;
        public static final int com_facebook_login_view_com_facebook_login_text = 6281;
        public static final int com_facebook_login_view_com_facebook_logout_text = 6282;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 6283;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 6284;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 6285;
        public static final int fastscroll__fastScroller_fastscroll__bubbleColor = 6286;
        public static final int fastscroll__fastScroller_fastscroll__bubbleTextAppearance = 6287;
        public static final int fastscroll__fastScroller_fastscroll__handleColor = 6288;
        public static final int sparkbutton_sparkbutton_activeImage = 6289;
        public static final int sparkbutton_sparkbutton_activeImageTint = 6290;
        public static final int sparkbutton_sparkbutton_animationSpeed = 6291;
        public static final int sparkbutton_sparkbutton_iconSize = 6292;
        public static final int sparkbutton_sparkbutton_inActiveImage = 6293;
        public static final int sparkbutton_sparkbutton_inActiveImageTint = 6294;
        public static final int sparkbutton_sparkbutton_pressOnTouch = 6295;
        public static final int sparkbutton_sparkbutton_primaryColor = 6296;
        /**
         * This is the highest value in the class. Any new entry needs a number that no other entry
         * here already uses, or two names would stand for the same attribute.
         */
        public static final int sparkbutton_sparkbutton_secondaryColor = 6297;
    }

    /**
     * Style values start at 4403. None of the values shown here falls in 6100 to 6297, so in this
     * file a style constant never shares a number with a styleable constant. Like the entries
     * above, these are inlined where they are used, so changing one means recompiling the classes
     * that read it.
     */
    public static final class style {
        public static final int AlertDialog_AppCompat = 4403;
        public static final int AlertDialog_AppCompat_Light = 4404;
        public static final int Animation_AppCompat_Dialog = 4405;
        public static final int Animation_AppCompat_DropDownUp = 4406;
        public static final int Animation_AppCompat_Tooltip = 4407;
        public static final int Animation_Design_BottomSheetDialog = 4408;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 4409;
        public static final int AppBaseTheme = 4410;
        public static final int AppTheme = 4411;
        public static final int AppTheme_AppBarOverlay = 4412;
        public static final int AppTheme_PopupOverlay = 4413;
        public static final int Base_AlertDialog_AppCompat = 4414;
        public static final int Base_AlertDialog_AppCompat_Light = 4415;
        public static final int Base_Animation_AppCompat_Dialog = 4416;
        public static final int Base_Animation_AppCompat_DropDownUp = 4417;
        public static final int Base_Animation_AppCompat_Tooltip = 4418;
        public static final int Base_CardView = 4419;
        /**
         * 4421 is written before 4420. The entry with the longer name,
         * DialogWindowTitleBackground, has the larger value, even though it comes first in the
         * list.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 4421;
        public static final int Base_DialogWindowTitle_AppCompat = 4420;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 4422;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 4423;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 4424;
        public static final int Base_TextAppearance_AppCompat = 4425;
        public static final int Base_TextAppearance_AppCompat_Body1 = 4426;
        public static final int Base_TextAppearance_AppCompat_Body2 = 4427;
        public static final int Base_TextAppearance_AppCompat_Button = 4428;
        public static final int Base_TextAppearance_AppCompat_Caption = 4429;
        public static final int Base_TextAppearance_AppCompat_Display1 = 4430;
        public static final int Base_TextAppearance_AppCompat_Display2 = 4431;
        public static final int Base_TextAppearance_AppCompat_Display3 = 4432;
        public static final int Base_TextAppearance_AppCompat_Display4 = 4433;
        public static final int Base_TextAppearance_AppCompat_Headline = 4434;
        public static final int Base_TextAppearance_AppCompat_Inverse = 4435;
        public static final int Base_TextAppearance_AppCompat_Large = 4436;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 4437;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4438;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4439;
        public static final int Base_TextAppearance_AppCompat_Medium = 4440;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 4441;
        public static final int Base_TextAppearance_AppCompat_Menu = 4442;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 4443;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 4444;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 4445;
        public static final int Base_TextAppearance_AppCompat_Small = 4446;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 4447;
        public static final int Base_TextAppearance_AppCompat_Subhead = 4448;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 4449;
        public static final int Base_TextAppearance_AppCompat_Title = 4450;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 4451;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 4452;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 4453;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4454;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4455;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 4456;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4457;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4458;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 4459;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 4460;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4461;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 4462;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 4463;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 4464;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 4465;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 4466;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 4467;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 4468;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4469;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 4470;
        public static final int Base_TextAppearance_MaterialComponents_Button = 4471;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 4472;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 4473;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4474;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4475;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4476;
        /**
         * The ThemeOverlay block, 4510 to 4519, is written ahead of the Theme block, which starts
         * at 4477. So the next value after 4476 is Base_Theme_AppCompat further down, not the line
         * written after it.
         */
        public static final int Base_ThemeOverlay_AppCompat = 4510;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4511;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 4512;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4513;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 4514;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4515;
        public static final int Base_ThemeOverlay_AppCompat_Light = 4516;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4517;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4518;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4519;
        public static final int Base_Theme_AppCompat = 4477;
        public static final int Base_Theme_AppCompat_CompactMenu = 4478;
        public static final int Base_Theme_AppCompat_Dialog = 4479;
        /**
         * DialogWhenLarge has 4483, after 4480 to 4482 for the Dialog_Alert, Dialog_FixedSize and
         * Dialog_MinWidth entries written below it. Within each theme family, the Dialog_ variants
         * take lower numbers than DialogWhenLarge.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 4483;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 4480;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4481;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4482;
        public static final int Base_Theme_AppCompat_Light = 4484;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 4485;
        public static final int Base_Theme_AppCompat_Light_Dialog = 4486;
        /**
         * The same layout repeats for the Light family: Light_Dialog_* has 4487 to 4489 and
         * Light_DialogWhenLarge has 4490.
         */
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 4490;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 4487;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 4488;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 4489;
        public static final int Base_Theme_MaterialComponents = 4491;
        public static final int Base_Theme_MaterialComponents_Bridge = 4492;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 4493;
        public static final int Base_Theme_MaterialComponents_Dialog = 4494;
        /**
         * This is the MaterialComponents counterpart. Dialog_* takes 4495 to 4498 before
         * DialogWhenLarge at 4499, and Light starts again at 4500.
         */
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 4499;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 4495;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 4496;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 4497;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 4498;
        public static final int Base_Theme_MaterialComponents_Light = 4500;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 4501;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 4502;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 4503;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 4504;
        /**
         * Light_DialogWhenLarge has 4509, the top of the Base_Theme block. The Light_Dialog_*
         * entries written after it hold 4505 to 4508, of which 4505 and 4506 are shown. 4510 goes
         * on to Base_ThemeOverlay_AppCompat, which is written higher up.
         */
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 4509;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 4505;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 4506;
    }
}
