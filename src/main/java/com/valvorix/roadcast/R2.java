/*
 * Holds fixed integer identifiers for resources, grouped by kind into nested classes for
 * styleables, styles, dimensions, drawables, colors, booleans, attributes and view ids. Nothing is
 * computed or changed at run time: every member is a static final int set from a literal, so each
 * is a compile-time constant that other code reads directly. The nested classes use disjoint
 * number ranges, from attr at 110–140 up to id at 7000–7012, so a value from one class never
 * equals a value from another. Within each class the values run without gaps, but the order of
 * declaration does not always follow the order of the numbers.
 */
package com.valvorix.roadcast;

/**
 * Resource identifier constants.
 */
public final class R2 {

    /**
     * Styleable constants run from 6100 to 6297 with no gap, one value per entry. Because every
     * member is a constant variable, the Java compiler copies its value into any class that uses
     * it. Changing a number here therefore only reaches callers after they are recompiled. The
     * same holds for every nested class below. These values can also serve as switch case labels,
     * since they are constant expressions.
     */
    public static final class styleable {
        /**
         * The SwitchCompat entries hold the lowest styleable values, 6100 through 6107.
         */
        public static final int SwitchCompat_switchPadding = 6100;
        public static final int SwitchCompat_switchTextAppearance = 6101;
        public static final int SwitchCompat_thumbTextPadding = 6102;
        public static final int SwitchCompat_thumbTint = 6103;
        public static final int SwitchCompat_thumbTintMode = 6104;
        public static final int SwitchCompat_track = 6105;
        public static final int SwitchCompat_trackTint = 6106;
        public static final int SwitchCompat_trackTintMode = 6107;
        /**
         * SwitchMaterial has a single entry, 6108, between the SwitchCompat and TabItem runs.
         */
        public static final int SwitchMaterial_useMaterialThemeColors = 6108;
        /**
         * TabItem takes 6109–6111, and TabLayout continues straight on from 6112.
         */
        public static final int TabItem_android_icon = 6109;
        public static final int TabItem_android_layout = 6110;
        public static final int TabItem_android_text = 6111;
        /**
         * TabLayout fills 6112–6136, with one value per entry in declaration order.
         */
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
         * TextAppearance spans 6137–6152, but its lines follow name order, not value order.
         * fontFamily at 6147 comes first, while textSize at 6137 holds the lowest value, followed
         * by typeface at 6138 and textStyle at 6139. To find the next free number, read the values
         * rather than the position of the lines.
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
        /**
         * The TextAppearance entries without the android prefix continue the run after
         * textFontWeight (6148), from 6149 to 6152.
         */
        public static final int TextAppearance_fontFamily = 6149;
        public static final int TextAppearance_fontVariationSettings = 6150;
        public static final int TextAppearance_textAllCaps = 6151;
        public static final int TextAppearance_textLocale = 6152;
        /**
         * android_hint (6154) is declared before android_textColorHint (6153). The TextInputLayout
         * run as a whole covers 6153–6202.
         */
        public static final int TextInputLayout_android_hint = 6154;
        public static final int TextInputLayout_android_textColorHint = 6153;
        /**
         * From boxBackgroundColor at 6155 onward, TextInputLayout values rise by one per line
         * through startIconTintMode at 6202.
         */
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
        /**
         * ThemeEnforcement uses 6203–6205, directly after the last TextInputLayout value.
         */
        public static final int ThemeEnforcement_android_textAppearance = 6203;
        public static final int ThemeEnforcement_enforceMaterialTheme = 6204;
        public static final int ThemeEnforcement_enforceTextAppearance = 6205;
        /**
         * The TitlePageIndicator run covers 6206–6220. Here the android entries follow value order
         * (textSize, textColor, background), not alphabetical order.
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
        /**
         * Toolbar occupies 6221–6250, thirty values in declaration order.
         */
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
        /**
         * UnderlinePageIndicator takes 6251–6255.
         */
        public static final int UnderlinePageIndicator_android_background = 6251;
        public static final int UnderlinePageIndicator_fadeDelay = 6252;
        public static final int UnderlinePageIndicator_fadeLength = 6253;
        public static final int UnderlinePageIndicator_fades = 6254;
        public static final int UnderlinePageIndicator_selectedColor = 6255;
        /**
         * View uses 6256–6260, and ViewBackgroundHelper continues at 6261.
         */
        public static final int View_android_theme = 6256;
        public static final int View_android_focusable = 6257;
        public static final int View_paddingEnd = 6258;
        public static final int View_paddingStart = 6259;
        public static final int View_theme = 6260;
        public static final int ViewBackgroundHelper_android_background = 6261;
        public static final int ViewBackgroundHelper_backgroundTint = 6262;
        public static final int ViewBackgroundHelper_backgroundTintMode = 6263;
        /**
         * ViewPager2 has one entry, 6264, between ViewBackgroundHelper and ViewPagerIndicator.
         */
        public static final int ViewPager2_android_orientation = 6264;
        /**
         * The six ViewPagerIndicator style entries take 6265–6270.
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 6265;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 6266;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 6267;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 6268;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 6269;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 6270;
        /**
         * ViewStubCompat uses 6271–6273. These are the last capitalized groups before the
         * lowercase-prefixed ones.
         */
        public static final int ViewStubCompat_android_id = 6271;
        public static final int ViewStubCompat_android_layout = 6272;
        public static final int ViewStubCompat_android_inflatedId = 6273;
        /**
         * The com_facebook groups continue the run from 6274 to 6285, after every capitalized
         * group.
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
        /**
         * The fastscroll entries, 6286–6288, keep their doubled underscores as they stand.
         */
        public static final int fastscroll__fastScroller_fastscroll__bubbleColor = 6286;
        public static final int fastscroll__fastScroller_fastscroll__bubbleTextAppearance = 6287;
        public static final int fastscroll__fastScroller_fastscroll__handleColor = 6288;
        /**
         * The sparkbutton entries end the styleable class, from 6289 up to its highest value,
         * 6297.
         */
        public static final int sparkbutton_sparkbutton_activeImage = 6289;
        public static final int sparkbutton_sparkbutton_activeImageTint = 6290;
        public static final int sparkbutton_sparkbutton_animationSpeed = 6291;
        public static final int sparkbutton_sparkbutton_iconSize = 6292;
        public static final int sparkbutton_sparkbutton_inActiveImage = 6293;
        public static final int sparkbutton_sparkbutton_inActiveImageTint = 6294;
        public static final int sparkbutton_sparkbutton_pressOnTouch = 6295;
        public static final int sparkbutton_sparkbutton_primaryColor = 6296;
        public static final int sparkbutton_sparkbutton_secondaryColor = 6297;
    }

    /**
     * Style constants span 4403–4804 with no gap. In several places a group with higher numbers is
     * declared before one with lower numbers, so the file position of a line tells nothing about
     * its value.
     */
    public static final class style {
        /**
         * The style run starts here at 4403, the lowest style value.
         */
        public static final int AlertDialog_AppCompat = 4403;
        public static final int AlertDialog_AppCompat_Light = 4404;
        public static final int Animation_AppCompat_Dialog = 4405;
        public static final int Animation_AppCompat_DropDownUp = 4406;
        public static final int Animation_AppCompat_Tooltip = 4407;
        public static final int Animation_Design_BottomSheetDialog = 4408;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 4409;
        /**
         * AppBaseTheme, AppTheme and its two overlays take 4410–4413, between the Animation
         * entries and the Base_ entries.
         */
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
         * Base_DialogWindowTitleBackground_AppCompat (4421) is declared before
         * Base_DialogWindowTitle_AppCompat (4420), so neighbouring lines are swapped against their
         * values.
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
         * The Base_ThemeOverlay group (4510–4519) is declared ahead of the Base_Theme group
         * (4477–4509), even though its values are higher.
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
        /**
         * Base_Theme_AppCompat at 4477 picks up right after the last Base_TextAppearance value,
         * 4476.
         */
        public static final int Base_Theme_AppCompat = 4477;
        public static final int Base_Theme_AppCompat_CompactMenu = 4478;
        public static final int Base_Theme_AppCompat_Dialog = 4479;
        /**
         * DialogWhenLarge (4483) sits before the Dialog_Alert, FixedSize and MinWidth entries
         * (4480–4482). This pattern repeats for the Light and MaterialComponents variants below.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 4483;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 4480;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4481;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4482;
        public static final int Base_Theme_AppCompat_Light = 4484;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 4485;
        public static final int Base_Theme_AppCompat_Light_Dialog = 4486;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 4490;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 4487;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 4488;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 4489;
        /**
         * The Base_Theme_MaterialComponents entries run from 4491 to 4509, with DialogWhenLarge
         * variants again placed out of value order.
         */
        public static final int Base_Theme_MaterialComponents = 4491;
        public static final int Base_Theme_MaterialComponents_Bridge = 4492;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 4493;
        public static final int Base_Theme_MaterialComponents_Dialog = 4494;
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
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 4509;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 4505;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 4506;

        /**
         * The blank line above breaks the text but not the numbering: 4507 follows 4506.
         */
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 4507;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 4508;
        /**
         * Base_V14_ThemeOverlay (4529–4531) is declared before Base_V14_Theme (4520–4528).
         */
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 4529;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 4530;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4531;
        public static final int Base_V14_Theme_MaterialComponents = 4520;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 4521;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 4522;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 4523;
        public static final int Base_V14_Theme_MaterialComponents_Light = 4524;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 4525;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 4526;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 4527;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 4528;
        /**
         * Base_V21_ThemeOverlay_AppCompat_Dialog is 4536, declared before Base_V21_Theme entries
         * that start at 4532.
         */
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 4536;
        public static final int Base_V21_Theme_AppCompat = 4532;
        public static final int Base_V21_Theme_AppCompat_Dialog = 4533;
        public static final int Base_V21_Theme_AppCompat_Light = 4534;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 4535;
        /**
         * The Base_V22 through Base_V28 entries take consecutive values, 4537–4545.
         */
        public static final int Base_V22_Theme_AppCompat = 4537;
        public static final int Base_V22_Theme_AppCompat_Light = 4538;
        public static final int Base_V23_Theme_AppCompat = 4539;
        public static final int Base_V23_Theme_AppCompat_Light = 4540;
        public static final int Base_V26_Theme_AppCompat = 4541;
        public static final int Base_V26_Theme_AppCompat_Light = 4542;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 4543;
        public static final int Base_V28_Theme_AppCompat = 4544;
        public static final int Base_V28_Theme_AppCompat_Light = 4545;
        /**
         * Base_V7_ThemeOverlay_AppCompat_Dialog (4550) precedes the Base_V7_Theme entries
         * (4546–4549). The Base_V7_Widget entries then continue at 4551.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 4550;
        public static final int Base_V7_Theme_AppCompat = 4546;
        public static final int Base_V7_Theme_AppCompat_Dialog = 4547;
        public static final int Base_V7_Theme_AppCompat_Light = 4548;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 4549;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 4551;
        public static final int Base_V7_Widget_AppCompat_EditText = 4552;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 4553;
        /**
         * The Base_Widget_AppCompat entries begin at 4554 and run through 4611.
         */
        public static final int Base_Widget_AppCompat_ActionBar = 4554;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 4555;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 4556;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 4557;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 4558;
        public static final int Base_Widget_AppCompat_ActionButton = 4559;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 4560;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 4561;
        public static final int Base_Widget_AppCompat_ActionMode = 4562;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 4563;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 4564;
        public static final int Base_Widget_AppCompat_Button = 4565;
        /**
         * ButtonBar (4571–4572) is declared before the Button_ variants (4566–4570).
         */
        public static final int Base_Widget_AppCompat_ButtonBar = 4571;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 4572;
        public static final int Base_Widget_AppCompat_Button_Borderless = 4566;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 4567;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 4568;
        public static final int Base_Widget_AppCompat_Button_Colored = 4569;
        public static final int Base_Widget_AppCompat_Button_Small = 4570;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 4573;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 4574;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 4575;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 4576;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 4577;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 4578;
        public static final int Base_Widget_AppCompat_EditText = 4579;
        public static final int Base_Widget_AppCompat_ImageButton = 4580;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 4581;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 4582;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 4583;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 4584;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 4585;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 4586;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 4587;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 4588;
        public static final int Base_Widget_AppCompat_ListMenuView = 4589;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 4590;
        public static final int Base_Widget_AppCompat_ListView = 4591;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 4592;
        public static final int Base_Widget_AppCompat_ListView_Menu = 4593;
        public static final int Base_Widget_AppCompat_PopupMenu = 4594;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 4595;
        public static final int Base_Widget_AppCompat_PopupWindow = 4596;
        public static final int Base_Widget_AppCompat_ProgressBar = 4597;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 4598;
        public static final int Base_Widget_AppCompat_RatingBar = 4599;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 4600;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 4601;
        public static final int Base_Widget_AppCompat_SearchView = 4602;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 4603;
        public static final int Base_Widget_AppCompat_SeekBar = 4604;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 4605;
        public static final int Base_Widget_AppCompat_Spinner = 4606;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 4607;
        public static final int Base_Widget_AppCompat_TextView = 4608;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 4609;
        public static final int Base_Widget_AppCompat_Toolbar = 4610;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 4611;
        /**
         * Base_Widget_Design_TabLayout (4612) and the Base_Widget_MaterialComponents entries
         * (4613–4622) close the Base_ range.
         */
        public static final int Base_Widget_Design_TabLayout = 4612;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 4613;
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 4614;
        public static final int Base_Widget_MaterialComponents_Chip = 4615;
        public static final int Base_Widget_MaterialComponents_PopupMenu = 4616;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 4617;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 4618;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 4619;
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 4620;
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 4621;
        public static final int Base_Widget_MaterialComponents_TextView = 4622;
        /**
         * CardView, the dialog and screen themes, and the MaterialAlertDialog entries take
         * 4623–4639.
         */
        public static final int CardView = 4623;
        public static final int CardView_Dark = 4624;
        public static final int CardView_Light = 4625;
        public static final int CustomDialog = 4626;
        public static final int EmptyTheme = 4627;
        public static final int HomeTheme = 4628;
        public static final int MarkerActivityTheme = 4629;
        public static final int MaterialAlertDialog_MaterialComponents = 4630;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 4631;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 4632;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 4633;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 4634;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 4635;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 4636;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 4637;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 4638;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 4639;
        /**
         * MessengerButton is 4640. The MessengerButtonText entries (4647–4653) are declared before
         * the MessengerButton colour and size variants (4641–4646).
         */
        public static final int MessengerButton = 4640;
        public static final int MessengerButtonText = 4647;
        public static final int MessengerButtonText_Blue = 4648;
        public static final int MessengerButtonText_Blue_Large = 4649;
        public static final int MessengerButtonText_Blue_Small = 4650;
        public static final int MessengerButtonText_White = 4651;
        public static final int MessengerButtonText_White_Large = 4652;
        public static final int MessengerButtonText_White_Small = 4653;
        public static final int MessengerButton_Blue = 4641;
        public static final int MessengerButton_Blue_Large = 4642;
        public static final int MessengerButton_Blue_Small = 4643;
        public static final int MessengerButton_White = 4644;
        public static final int MessengerButton_White_Large = 4645;
        public static final int MessengerButton_White_Small = 4646;
        /**
         * The PlacesAutocomplete styles take 4654–4660, followed by the Platform_ entries at
         * 4661–4674.
         */
        public static final int PlacesAutocompleteBase = 4654;
        public static final int PlacesAutocompleteErrorButtonText = 4655;
        public static final int PlacesAutocompleteErrorMessageText = 4656;
        public static final int PlacesAutocompleteFullscreen = 4657;
        public static final int PlacesAutocompleteOverlay = 4658;
        public static final int PlacesAutocompleteThemeFullscreen = 4659;
        public static final int PlacesAutocompleteThemeOverlay = 4660;
        public static final int Platform_AppCompat = 4661;
        public static final int Platform_AppCompat_Light = 4662;
        public static final int Platform_MaterialComponents = 4663;
        public static final int Platform_MaterialComponents_Dialog = 4664;
        public static final int Platform_MaterialComponents_Light = 4665;
        public static final int Platform_MaterialComponents_Light_Dialog = 4666;
        public static final int Platform_ThemeOverlay_AppCompat = 4667;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 4668;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 4669;
        public static final int Platform_V21_AppCompat = 4670;
        public static final int Platform_V21_AppCompat_Light = 4671;
        public static final int Platform_V25_AppCompat = 4672;
        public static final int Platform_V25_AppCompat_Light = 4673;
        public static final int Platform_Widget_AppCompat_Spinner = 4674;
        /**
         * The RtlOverlay and RtlUnderlay entries take 4675–4691.
         */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 4675;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 4676;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 4677;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 4678;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 4679;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 4680;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 4681;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 4682;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 4683;
        /**
         * SearchView_MagIcon (4689) is declared before the Search_DropDown entries (4684–4688).
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 4689;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 4684;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 4685;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 4686;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 4687;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 4688;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 4690;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 4691;
        /**
         * SettingsTheme is 4692, directly before the ShapeAppearance range.
         */
        public static final int SettingsTheme = 4692;
        /**
         * ShapeAppearanceOverlay (4698–4712) is declared before ShapeAppearance_MaterialComponents
         * (4693–4697).
         */
        public static final int ShapeAppearanceOverlay = 4698;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 4699;
        public static final int ShapeAppearanceOverlay_BottomRightCut = 4700;
        public static final int ShapeAppearanceOverlay_Cut = 4701;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 4702;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 4703;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 4704;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 4705;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 4706;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 4707;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 4708;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 4709;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 4710;
        public static final int ShapeAppearanceOverlay_TopLeftCut = 4711;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 4712;
        public static final int ShapeAppearance_MaterialComponents = 4693;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 4694;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 4695;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 4696;
        public static final int ShapeAppearance_MaterialComponents_Test = 4697;
        /**
         * SplashTheme (4713) is followed by the Test and TestStyle entries at 4714–4724.
         */
        public static final int SplashTheme = 4713;
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 4714;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 4715;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 4716;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 4717;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 4718;
        public static final int TestStyleWithLineHeight = 4719;
        public static final int TestStyleWithLineHeightAppearance = 4720;
        public static final int TestStyleWithThemeLineHeightAttribute = 4721;
        public static final int TestStyleWithoutLineHeight = 4722;
        public static final int TestThemeWithLineHeight = 4723;
        public static final int TestThemeWithLineHeightDisabled = 4724;
        /**
         * The TextAppearance_AppCompat entries run from 4725 to 4772 in declaration order.
         */
        public static final int TextAppearance_AppCompat = 4725;
        public static final int TextAppearance_AppCompat_Body1 = 4726;
        public static final int TextAppearance_AppCompat_Body2 = 4727;
        public static final int TextAppearance_AppCompat_Button = 4728;
        public static final int TextAppearance_AppCompat_Caption = 4729;
        public static final int TextAppearance_AppCompat_Display1 = 4730;
        public static final int TextAppearance_AppCompat_Display2 = 4731;
        public static final int TextAppearance_AppCompat_Display3 = 4732;
        public static final int TextAppearance_AppCompat_Display4 = 4733;
        public static final int TextAppearance_AppCompat_Headline = 4734;
        public static final int TextAppearance_AppCompat_Inverse = 4735;
        public static final int TextAppearance_AppCompat_Large = 4736;
        public static final int TextAppearance_AppCompat_Large_Inverse = 4737;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 4738;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 4739;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4740;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4741;
        public static final int TextAppearance_AppCompat_Medium = 4742;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 4743;
        public static final int TextAppearance_AppCompat_Menu = 4744;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 4745;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 4746;
        public static final int TextAppearance_AppCompat_Small = 4747;
        public static final int TextAppearance_AppCompat_Small_Inverse = 4748;
        public static final int TextAppearance_AppCompat_Subhead = 4749;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 4750;
        public static final int TextAppearance_AppCompat_Title = 4751;
        public static final int TextAppearance_AppCompat_Title_Inverse = 4752;
        public static final int TextAppearance_AppCompat_Tooltip = 4753;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 4754;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4755;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4756;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 4757;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4758;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4759;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 4760;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 4761;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 4762;
        public static final int TextAppearance_AppCompat_Widget_Button = 4763;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4764;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 4765;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 4766;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 4767;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 4768;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 4769;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 4770;
        public static final int TextAppearance_AppCompat_Widget_Switch = 4771;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4772;
        /**
         * TextAppearance_Compat_Notification takes 4773–4782, and the Design entries continue at
         * 4783–4790.
         */
        public static final int TextAppearance_Compat_Notification = 4773;
        public static final int TextAppearance_Compat_Notification_Info = 4774;
        public static final int TextAppearance_Compat_Notification_Info_Media = 4775;
        public static final int TextAppearance_Compat_Notification_Line2 = 4776;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 4777;
        public static final int TextAppearance_Compat_Notification_Media = 4778;
        public static final int TextAppearance_Compat_Notification_Time = 4779;
        public static final int TextAppearance_Compat_Notification_Time_Media = 4780;
        public static final int TextAppearance_Compat_Notification_Title = 4781;
        public static final int TextAppearance_Compat_Notification_Title_Media = 4782;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 4783;
        public static final int TextAppearance_Design_Counter = 4784;
        public static final int TextAppearance_Design_Counter_Overflow = 4785;
        public static final int TextAppearance_Design_Error = 4786;
        public static final int TextAppearance_Design_HelperText = 4787;
        public static final int TextAppearance_Design_Hint = 4788;
        public static final int TextAppearance_Design_Snackbar_Message = 4789;
        public static final int TextAppearance_Design_Tab = 4790;
        /**
         * The TextAppearance_MaterialComponents entries run from 4791 to 4804. Subtitle1 at 4804
         * is the highest style value.
         */
        public static final int TextAppearance_MaterialComponents_Badge = 4791;
        public static final int TextAppearance_MaterialComponents_Body1 = 4792;
        public static final int TextAppearance_MaterialComponents_Body2 = 4793;
        public static final int TextAppearance_MaterialComponents_Button = 4794;
        public static final int TextAppearance_MaterialComponents_Caption = 4795;
        public static final int TextAppearance_MaterialComponents_Chip = 4796;
        public static final int TextAppearance_MaterialComponents_Headline1 = 4797;
        public static final int TextAppearance_MaterialComponents_Headline2 = 4798;
        public static final int TextAppearance_MaterialComponents_Headline3 = 4799;
        public static final int TextAppearance_MaterialComponents_Headline4 = 4800;
        public static final int TextAppearance_MaterialComponents_Headline5 = 4801;
        public static final int TextAppearance_MaterialComponents_Headline6 = 4802;
        public static final int TextAppearance_MaterialComponents_Overline = 4803;
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 4804;
    }

    /**
     * Dimension constants span 1647–2068 with no gap. The range starts one above the highest color
     * value, 1646.
     */
    public static final class dimen {
        /**
         * The abc_ dimensions take 1647–1724 in declaration order.
         */
        public static final int abc_action_bar_content_inset_material = 1647;
        public static final int abc_action_bar_content_inset_with_nav = 1648;
        public static final int abc_action_bar_default_height_material = 1649;
        public static final int abc_action_bar_default_padding_end_material = 1650;
        public static final int abc_action_bar_default_padding_start_material = 1651;
        public static final int abc_action_bar_elevation_material = 1652;
        public static final int abc_action_bar_icon_vertical_padding_material = 1653;
        public static final int abc_action_bar_overflow_padding_end_material = 1654;
        public static final int abc_action_bar_overflow_padding_start_material = 1655;
        public static final int abc_action_bar_stacked_max_height = 1656;
        public static final int abc_action_bar_stacked_tab_max_width = 1657;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 1658;
        public static final int abc_action_bar_subtitle_top_margin_material = 1659;
        public static final int abc_action_button_min_height_material = 1660;
        public static final int abc_action_button_min_width_material = 1661;
        public static final int abc_action_button_min_width_overflow_material = 1662;
        public static final int abc_alert_dialog_button_bar_height = 1663;
        public static final int abc_alert_dialog_button_dimen = 1664;
        public static final int abc_button_inset_horizontal_material = 1665;
        public static final int abc_button_inset_vertical_material = 1666;
        public static final int abc_button_padding_horizontal_material = 1667;
        public static final int abc_button_padding_vertical_material = 1668;
        public static final int abc_cascading_menus_min_smallest_width = 1669;
        public static final int abc_config_prefDialogWidth = 1670;
        public static final int abc_control_corner_material = 1671;
        public static final int abc_control_inset_material = 1672;
        public static final int abc_control_padding_material = 1673;
        public static final int abc_dialog_corner_radius_material = 1674;
        public static final int abc_dialog_fixed_height_major = 1675;
        public static final int abc_dialog_fixed_height_minor = 1676;
        public static final int abc_dialog_fixed_width_major = 1677;
        public static final int abc_dialog_fixed_width_minor = 1678;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 1679;
        public static final int abc_dialog_list_padding_top_no_title = 1680;
        public static final int abc_dialog_min_width_major = 1681;
        public static final int abc_dialog_min_width_minor = 1682;
        public static final int abc_dialog_padding_material = 1683;
        public static final int abc_dialog_padding_top_material = 1684;
        public static final int abc_dialog_title_divider_material = 1685;
        public static final int abc_disabled_alpha_material_dark = 1686;
        public static final int abc_disabled_alpha_material_light = 1687;
        public static final int abc_dropdownitem_icon_width = 1688;
        public static final int abc_dropdownitem_text_padding_left = 1689;
        public static final int abc_dropdownitem_text_padding_right = 1690;
        public static final int abc_edit_text_inset_bottom_material = 1691;
        public static final int abc_edit_text_inset_horizontal_material = 1692;
        public static final int abc_edit_text_inset_top_material = 1693;
        public static final int abc_floating_window_z = 1694;
        public static final int abc_list_item_height_large_material = 1695;
        public static final int abc_list_item_height_material = 1696;
        public static final int abc_list_item_height_small_material = 1697;
        public static final int abc_list_item_padding_horizontal_material = 1698;
        public static final int abc_panel_menu_list_width = 1699;
        public static final int abc_progress_bar_height_material = 1700;
        public static final int abc_search_view_preferred_height = 1701;
        public static final int abc_search_view_preferred_width = 1702;
        public static final int abc_seekbar_track_background_height_material = 1703;
        public static final int abc_seekbar_track_progress_height_material = 1704;
        public static final int abc_select_dialog_padding_start_material = 1705;
        public static final int abc_switch_padding = 1706;
        public static final int abc_text_size_body_1_material = 1707;
        public static final int abc_text_size_body_2_material = 1708;
        public static final int abc_text_size_button_material = 1709;
        public static final int abc_text_size_caption_material = 1710;
        public static final int abc_text_size_display_1_material = 1711;
        public static final int abc_text_size_display_2_material = 1712;
        public static final int abc_text_size_display_3_material = 1713;
        public static final int abc_text_size_display_4_material = 1714;
        public static final int abc_text_size_headline_material = 1715;
        public static final int abc_text_size_large_material = 1716;
        public static final int abc_text_size_medium_material = 1717;
        public static final int abc_text_size_menu_header_material = 1718;
        public static final int abc_text_size_menu_material = 1719;
        public static final int abc_text_size_small_material = 1720;
        public static final int abc_text_size_subhead_material = 1721;
        public static final int abc_text_size_subtitle_material_toolbar = 1722;
        public static final int abc_text_size_title_material = 1723;
        public static final int abc_text_size_title_material_toolbar = 1724;
        public static final int action_bar_size = 1725;
        public static final int activity_horizontal_margin = 1726;
        public static final int activity_vertical_margin = 1727;
        public static final int appcompat_dialog_background_inset = 1728;
        public static final int browser_actions_context_menu_max_width = 1729;
        public static final int browser_actions_context_menu_min_padding = 1730;
        public static final int cardview_compat_inset_shadow = 1731;
        public static final int cardview_default_elevation = 1732;
        public static final int cardview_default_radius = 1733;
        /**
         * The com_facebook dimensions take 1734–1749.
         */
        public static final int com_facebook_auth_dialog_corner_radius = 1734;
        public static final int com_facebook_auth_dialog_corner_radius_oversized = 1735;
        public static final int com_facebook_button_corner_radius = 1736;
        public static final int com_facebook_button_login_corner_radius = 1737;
        public static final int com_facebook_likeboxcountview_border_radius = 1738;
        public static final int com_facebook_likeboxcountview_border_width = 1739;
        public static final int com_facebook_likeboxcountview_caret_height = 1740;
        public static final int com_facebook_likeboxcountview_caret_width = 1741;
        public static final int com_facebook_likeboxcountview_text_padding = 1742;
        public static final int com_facebook_likeboxcountview_text_size = 1743;
        public static final int com_facebook_likeview_edge_padding = 1744;
        public static final int com_facebook_likeview_internal_padding = 1745;
        public static final int com_facebook_likeview_text_size = 1746;
        public static final int com_facebook_profilepictureview_preset_size_large = 1747;
        public static final int com_facebook_profilepictureview_preset_size_normal = 1748;
        public static final int com_facebook_profilepictureview_preset_size_small = 1749;
        public static final int compat_button_inset_horizontal_material = 1750;
        public static final int compat_button_inset_vertical_material = 1751;
        public static final int compat_button_padding_horizontal_material = 1752;
        public static final int compat_button_padding_vertical_material = 1753;
        public static final int compat_control_corner_material = 1754;
        public static final int compat_notification_large_icon_max_height = 1755;
        public static final int compat_notification_large_icon_max_width = 1756;
        public static final int cp_dialog_height = 1757;
        public static final int cp_dialog_width = 1758;
        public static final int default_circle_indicator_radius = 1759;
        public static final int default_circle_indicator_stroke_width = 1760;
        public static final int default_dimension = 1761;
        public static final int default_line_indicator_gap_width = 1762;
        public static final int default_line_indicator_line_width = 1763;
        public static final int default_line_indicator_stroke_width = 1764;
        public static final int default_title_indicator_clip_padding = 1765;
        public static final int default_title_indicator_footer_indicator_height = 1766;
        public static final int default_title_indicator_footer_indicator_underline_padding = 1767;
        public static final int default_title_indicator_footer_line_height = 1768;
        public static final int default_title_indicator_footer_padding = 1769;
        public static final int default_title_indicator_text_size = 1770;
        public static final int default_title_indicator_title_padding = 1771;
        public static final int default_title_indicator_top_padding = 1772;
        public static final int design_appbar_elevation = 1773;
        public static final int design_bottom_navigation_active_item_max_width = 1774;
        public static final int design_bottom_navigation_active_item_min_width = 1775;
        public static final int design_bottom_navigation_active_text_size = 1776;
        public static final int design_bottom_navigation_elevation = 1777;
        public static final int design_bottom_navigation_height = 1778;
        public static final int design_bottom_navigation_icon_size = 1779;
        public static final int design_bottom_navigation_item_max_width = 1780;
        public static final int design_bottom_navigation_item_min_width = 1781;
        public static final int design_bottom_navigation_margin = 1782;
        public static final int design_bottom_navigation_shadow_height = 1783;
        public static final int design_bottom_navigation_text_size = 1784;
        public static final int design_bottom_sheet_elevation = 1785;
        public static final int design_bottom_sheet_modal_elevation = 1786;
        public static final int design_bottom_sheet_peek_height_min = 1787;
        public static final int design_fab_border_width = 1788;
        public static final int design_fab_elevation = 1789;
        public static final int design_fab_image_size = 1790;
        public static final int design_fab_size_mini = 1791;
        public static final int design_fab_size_normal = 1792;
        public static final int design_fab_translation_z_hovered_focused = 1793;
        public static final int design_fab_translation_z_pressed = 1794;
        public static final int design_navigation_elevation = 1795;
        public static final int design_navigation_icon_padding = 1796;
        public static final int design_navigation_icon_size = 1797;
        public static final int design_navigation_item_horizontal_padding = 1798;
        public static final int design_navigation_item_icon_padding = 1799;
        public static final int design_navigation_max_width = 1800;
        public static final int design_navigation_padding_bottom = 1801;
        public static final int design_navigation_separator_vertical_padding = 1802;
        public static final int design_snackbar_action_inline_max_width = 1803;
        public static final int design_snackbar_action_text_color_alpha = 1804;
        public static final int design_snackbar_background_corner_radius = 1805;
        public static final int design_snackbar_elevation = 1806;
        public static final int design_snackbar_extra_spacing_horizontal = 1807;
        public static final int design_snackbar_max_width = 1808;
        public static final int design_snackbar_min_width = 1809;
        public static final int design_snackbar_padding_horizontal = 1810;
        public static final int design_snackbar_padding_vertical = 1811;
        public static final int design_snackbar_padding_vertical_2lines = 1812;
        public static final int design_snackbar_text_size = 1813;
        public static final int design_tab_max_width = 1814;
        public static final int design_tab_scrollable_min_width = 1815;
        public static final int design_tab_text_size = 1816;
        public static final int design_tab_text_size_2line = 1817;
        public static final int design_textinput_caption_translate_y = 1818;
        public static final int disabled_alpha_material_dark = 1819;
        public static final int disabled_alpha_material_light = 1820;
        public static final int fab_actions_spacing = 1821;
        public static final int fab_icon_size = 1822;
        public static final int fab_labels_margin = 1823;
        public static final int fab_margin = 1824;
        public static final int fab_plus_icon_size = 1825;
        public static final int fab_plus_icon_stroke = 1826;
        public static final int fab_shadow_offset = 1827;
        public static final int fab_shadow_radius = 1828;
        public static final int fab_size_mini = 1829;
        public static final int fab_size_normal = 1830;
        public static final int fab_stroke_width = 1831;
        /**
         * The fastscroll entries with doubled underscores (1832–1839) precede
         * fastscroll_default_thickness (1840) and continue the same count.
         */
        public static final int fastscroll__bubble_corner = 1832;
        public static final int fastscroll__bubble_size = 1833;
        public static final int fastscroll__handle_clickable_width = 1834;
        public static final int fastscroll__handle_corner = 1835;
        public static final int fastscroll__handle_height = 1836;
        public static final int fastscroll__handle_inset = 1837;
        public static final int fastscroll__handle_padding = 1838;
        public static final int fastscroll__handle_width = 1839;
        public static final int fastscroll_default_thickness = 1840;
        public static final int fastscroll_margin = 1841;
        public static final int fastscroll_minimum_range = 1842;
        public static final int google_1x = 1843;
        public static final int highlight_alpha_material_colored = 1844;
        public static final int highlight_alpha_material_dark = 1845;
        public static final int highlight_alpha_material_light = 1846;
        public static final int hint_alpha_material_dark = 1847;
        public static final int hint_alpha_material_light = 1848;
        public static final int hint_pressed_alpha_material_dark = 1849;
        public static final int hint_pressed_alpha_material_light = 1850;
        public static final int intro_margin = 1851;
        public static final int intro_message_text_size = 1852;
        public static final int intro_tittle_text_size = 1853;
        public static final int intro_top_margin = 1854;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 1855;
        public static final int item_touch_helper_swipe_escape_max_velocity = 1856;
        public static final int item_touch_helper_swipe_escape_velocity = 1857;
        public static final int landscape_vertical_intro_margin = 1858;
        public static final int landscape_vertical_intro_margin_left = 1859;
        public static final int material_emphasis_disabled = 1860;
        public static final int material_emphasis_high_type = 1861;
        public static final int material_emphasis_medium = 1862;
        public static final int material_text_view_test_line_height = 1863;
        public static final int material_text_view_test_line_height_override = 1864;
        /**
         * The mtrl_ dimensions run from 1865 to 2009.
         */
        public static final int mtrl_alert_dialog_background_inset_bottom = 1865;
        public static final int mtrl_alert_dialog_background_inset_end = 1866;
        public static final int mtrl_alert_dialog_background_inset_start = 1867;
        public static final int mtrl_alert_dialog_background_inset_top = 1868;
        public static final int mtrl_alert_dialog_picker_background_inset = 1869;
        public static final int mtrl_badge_horizontal_edge_offset = 1870;
        public static final int mtrl_badge_long_text_horizontal_padding = 1871;
        public static final int mtrl_badge_radius = 1872;
        public static final int mtrl_badge_text_horizontal_edge_offset = 1873;
        public static final int mtrl_badge_text_size = 1874;
        public static final int mtrl_badge_with_text_radius = 1875;
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 1876;
        public static final int mtrl_bottomappbar_fab_bottom_margin = 1877;
        public static final int mtrl_bottomappbar_fab_cradle_margin = 1878;
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 1879;
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 1880;
        public static final int mtrl_bottomappbar_height = 1881;
        public static final int mtrl_btn_corner_radius = 1882;
        public static final int mtrl_btn_dialog_btn_min_width = 1883;
        public static final int mtrl_btn_disabled_elevation = 1884;
        public static final int mtrl_btn_disabled_z = 1885;
        public static final int mtrl_btn_elevation = 1886;
        public static final int mtrl_btn_focused_z = 1887;
        public static final int mtrl_btn_hovered_z = 1888;
        public static final int mtrl_btn_icon_btn_padding_left = 1889;
        public static final int mtrl_btn_icon_padding = 1890;
        public static final int mtrl_btn_inset = 1891;
        public static final int mtrl_btn_letter_spacing = 1892;
        public static final int mtrl_btn_padding_bottom = 1893;
        public static final int mtrl_btn_padding_left = 1894;
        public static final int mtrl_btn_padding_right = 1895;
        public static final int mtrl_btn_padding_top = 1896;
        public static final int mtrl_btn_pressed_z = 1897;
        public static final int mtrl_btn_stroke_size = 1898;
        public static final int mtrl_btn_text_btn_icon_padding = 1899;
        public static final int mtrl_btn_text_btn_padding_left = 1900;
        public static final int mtrl_btn_text_btn_padding_right = 1901;
        public static final int mtrl_btn_text_size = 1902;
        public static final int mtrl_btn_z = 1903;
        public static final int mtrl_calendar_action_height = 1904;
        public static final int mtrl_calendar_action_padding = 1905;
        public static final int mtrl_calendar_bottom_padding = 1906;
        public static final int mtrl_calendar_content_padding = 1907;
        public static final int mtrl_calendar_day_corner = 1908;
        public static final int mtrl_calendar_day_height = 1909;
        public static final int mtrl_calendar_day_horizontal_padding = 1910;
        public static final int mtrl_calendar_day_today_stroke = 1911;
        public static final int mtrl_calendar_day_vertical_padding = 1912;
        public static final int mtrl_calendar_day_width = 1913;
        public static final int mtrl_calendar_days_of_week_height = 1914;
        public static final int mtrl_calendar_dialog_background_inset = 1915;
        public static final int mtrl_calendar_header_content_padding = 1916;
        public static final int mtrl_calendar_header_content_padding_fullscreen = 1917;
        public static final int mtrl_calendar_header_divider_thickness = 1918;
        public static final int mtrl_calendar_header_height = 1919;
        public static final int mtrl_calendar_header_height_fullscreen = 1920;
        public static final int mtrl_calendar_header_selection_line_height = 1921;
        public static final int mtrl_calendar_header_text_padding = 1922;
        public static final int mtrl_calendar_header_toggle_margin_bottom = 1923;
        public static final int mtrl_calendar_header_toggle_margin_top = 1924;
        public static final int mtrl_calendar_landscape_header_width = 1925;
        public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 1926;
        public static final int mtrl_calendar_month_horizontal_padding = 1927;
        public static final int mtrl_calendar_month_vertical_padding = 1928;
        public static final int mtrl_calendar_navigation_bottom_padding = 1929;
        public static final int mtrl_calendar_navigation_height = 1930;
        public static final int mtrl_calendar_navigation_top_padding = 1931;
        public static final int mtrl_calendar_pre_l_text_clip_padding = 1932;
        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 1933;
        public static final int mtrl_calendar_selection_text_baseline_to_bottom = 1934;
        public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 1935;
        public static final int mtrl_calendar_selection_text_baseline_to_top = 1936;
        public static final int mtrl_calendar_text_input_padding_top = 1937;
        public static final int mtrl_calendar_title_baseline_to_top = 1938;
        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 1939;
        public static final int mtrl_calendar_year_corner = 1940;
        public static final int mtrl_calendar_year_height = 1941;
        public static final int mtrl_calendar_year_horizontal_padding = 1942;
        public static final int mtrl_calendar_year_vertical_padding = 1943;
        public static final int mtrl_calendar_year_width = 1944;
        public static final int mtrl_card_checked_icon_margin = 1945;
        public static final int mtrl_card_checked_icon_size = 1946;
        public static final int mtrl_card_corner_radius = 1947;
        public static final int mtrl_card_dragged_z = 1948;
		/**
		 * From here the lines are indented with tabs instead of spaces. Java ignores the
		 * difference, and the numbering continues unbroken at 1949.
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
		/**
		 * The place_autocomplete entries (2026–2035) come before the places_autocomplete entries
		 * (2036–2054), following name order.
		 */
		public static final int place_autocomplete_button_padding = 2026;
		public static final int place_autocomplete_powered_by_google_height = 2027;
		public static final int place_autocomplete_powered_by_google_start = 2028;
		public static final int place_autocomplete_prediction_height = 2029;
		public static final int place_autocomplete_prediction_horizontal_margin = 2030;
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
		public static final int places_autocomplete_prediction_primary_text = 2043;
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
		 * vertical_intro_image_margin is the highest dimension value, 2068.
		 */
		public static final int vertical_intro_image_margin = 2068;
    }

    /**
     * Drawable constants span 2683–2770 with no gap. No constant in any nested class here uses the
     * values from 2069 to 2682.
     */
    public static final class drawable {
        public static final int notification_icon_background = 2683;
        public static final int notification_template_icon_bg = 2684;
        public static final int notification_template_icon_low_bg = 2685;
        public static final int notification_tile_bg = 2686;
        public static final int notify_panel_notification_icon_bg = 2687;
        public static final int off_new = 2688;
        public static final int on_new = 2689;
        public static final int otp = 2690;
        public static final int oval_marker_name_bakground = 2691;
        public static final int photoprofile = 2692;
        public static final int placeholder = 2693;
        public static final int placeholder_profile = 2694;
        public static final int places_autocomplete_toolbar_shadow = 2695;
        public static final int places_ic_clear = 2696;
        public static final int places_ic_search = 2697;
        public static final int places_powered_by_google_dark = 2698;
        public static final int places_powered_by_google_light = 2699;
        public static final int popup = 2700;
        public static final int popup_background = 2701;
        public static final int popup_flash_auto = 2702;
        public static final int popup_flash_off = 2703;
        public static final int popup_flash_on = 2704;
        public static final int popup_flash_red_eye = 2705;
        public static final int popup_flash_torch = 2706;
        public static final int powered_by_google_dark = 2707;
        public static final int powered_by_google_light = 2708;
        public static final int preview = 2709;
        public static final int purple = 2710;
        /**
         * The quantum_ drawables take 2711–2714, between purple and record_audio_chat.
         */
        public static final int quantum_ic_arrow_back_grey600_24 = 2711;
        public static final int quantum_ic_clear_grey600_24 = 2712;
        public static final int quantum_ic_cloud_off_vd_theme_24 = 2713;
        public static final int quantum_ic_search_grey600_24 = 2714;
        public static final int record_audio_chat = 2715;
        public static final int red = 2716;
        public static final int ripple_bg_white = 2717;
        public static final int round_corners = 2718;
        public static final int rounded_corner = 2719;
        public static final int rounded_corner1 = 2720;
        public static final int rounded_corner_light = 2721;
        public static final int rounded_corner_purple = 2722;
        public static final int rounded_textview_red = 2723;
        public static final int rounded_textview_white = 2724;
        public static final int search_bar_new = 2725;
        public static final int search_icon = 2726;
        public static final int second = 2727;
        public static final int selected_dots = 2728;
        public static final int send_chat = 2729;
        public static final int settings = 2730;
        public static final int settings_ios = 2731;
        public static final int shadow = 2732;
        public static final int shadowed_background = 2733;
        public static final int shape_circle = 2734;
        public static final int shape_gradient_top_shadow = 2735;
        public static final int share = 2736;
        public static final int share_new = 2737;
        public static final int signup_background = 2738;
        public static final int start_screen_flag = 2739;
        public static final int strokeicon = 2740;
        public static final int switch_camera = 2741;
        public static final int switch_video = 2742;
        public static final int switchfollower = 2743;
        public static final int take_photo = 2744;
        public static final int take_photo_pref = 2745;
        public static final int take_photo_pressed = 2746;
        public static final int take_photo_selector = 2747;
        public static final int take_video = 2748;
        public static final int take_video_pref = 2749;
        public static final int take_video_pressed = 2750;
        public static final int take_video_recording = 2751;
        public static final int take_video_selector = 2752;
        public static final int test_custom_background = 2753;
        public static final int third = 2754;
        public static final int tooltip_frame_dark = 2755;
        public static final int tooltip_frame_light = 2756;
        public static final int trafficoff = 2757;
        public static final int trafficon = 2758;
        public static final int trash = 2759;
        public static final int unselected_dots = 2760;
        public static final int videoicon = 2761;
        /**
         * The vpi__ drawables keep their doubled underscores and take 2762–2768.
         */
        public static final int vpi__tab_indicator = 2762;
        public static final int vpi__tab_selected_focused_holo = 2763;
        public static final int vpi__tab_selected_holo = 2764;
        public static final int vpi__tab_selected_pressed_holo = 2765;
        public static final int vpi__tab_unselected_focused_holo = 2766;
        public static final int vpi__tab_unselected_holo = 2767;
        public static final int vpi__tab_unselected_pressed_holo = 2768;
        public static final int walkthrough = 2769;
        /**
         * white_box_edit at 2770 is the highest drawable value.
         */
        public static final int white_box_edit = 2770;
    }

	/**
	 * Color constants span 988–1646 with no gap. The range starts one above the highest bool
	 * value, 987, and ends one below the lowest dimension value.
	 */
	public static final class color {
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
		public static final int colorAccent = 1044;
		public static final int colorPrimary = 1045;
		public static final int colorPrimaryDark = 1046;
		/**
		 * The com_facebook colors take 1047–1066, with com_smart_login_code at 1067 directly after
		 * them.
		 */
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
		/**
		 * The common_google_signin entries take 1068–1078.
		 */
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
		/**
		 * The design_ colors run from 1091 to 1128, the dark defaults (1093–1105) before the plain
		 * defaults (1106–1118).
		 */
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
		/**
		 * The mtrl_ colors run from 1166 to 1217.
		 */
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
		public static final int pink = 1221;
		public static final int pink_pressed = 1222;
		/**
		 * place_autocomplete (1223–1228) precedes places_autocomplete (1229–1239), in name order.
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
		public static final int primary_color = 1248;
        /**
         * Indentation switches back to spaces here without affecting the numbering, which
         * continues at 1249.
         */
        public static final int primary_dark_material_dark = 1249;
        public static final int primary_dark_material_light = 1250;
        public static final int primary_material_dark = 1251;
        public static final int primary_material_light = 1252;
        public static final int primary_text_default_material_dark = 1253;
        public static final int primary_text_default_material_light = 1254;
        public static final int primary_text_disabled_material_dark = 1255;
        public static final int primary_text_disabled_material_light = 1256;
        /**
         * The quantum_ colors follow text sort order, not shade order. quantum_amber50 (1261)
         * comes after amber400 (1260) and before amber500 (1262), because "50" sorts as text
         * between "400" and "500". Each hue that has accent entries lists A100, A200, A400 and
         * A700 after its 900 shade.
         */
        public static final int quantum_amber100 = 1257;
        public static final int quantum_amber200 = 1258;
        public static final int quantum_amber300 = 1259;
        public static final int quantum_amber400 = 1260;
        public static final int quantum_amber50 = 1261;
        public static final int quantum_amber500 = 1262;
        public static final int quantum_amber600 = 1263;
        public static final int quantum_amber700 = 1264;
        public static final int quantum_amber800 = 1265;
        public static final int quantum_amber900 = 1266;
        public static final int quantum_amberA100 = 1267;
        public static final int quantum_amberA200 = 1268;
        public static final int quantum_amberA400 = 1269;
        public static final int quantum_amberA700 = 1270;
        public static final int quantum_black_100 = 1271;
        public static final int quantum_black_divider = 1272;
        public static final int quantum_black_hint_text = 1273;
        public static final int quantum_black_secondary_text = 1274;
        public static final int quantum_black_text = 1275;
        public static final int quantum_bluegrey100 = 1276;
        public static final int quantum_bluegrey200 = 1277;
        public static final int quantum_bluegrey300 = 1278;
        public static final int quantum_bluegrey400 = 1279;
        public static final int quantum_bluegrey50 = 1280;
        public static final int quantum_bluegrey500 = 1281;
        public static final int quantum_bluegrey600 = 1282;
        public static final int quantum_bluegrey700 = 1283;
        public static final int quantum_bluegrey800 = 1284;
        public static final int quantum_bluegrey900 = 1285;
        public static final int quantum_bluegrey950 = 1286;
        public static final int quantum_brown = 1287;
        public static final int quantum_brown100 = 1288;
        public static final int quantum_brown200 = 1289;
        public static final int quantum_brown300 = 1290;
        public static final int quantum_brown400 = 1291;
        public static final int quantum_brown50 = 1292;
        public static final int quantum_brown500 = 1293;
        public static final int quantum_brown600 = 1294;
        public static final int quantum_brown700 = 1295;
        public static final int quantum_brown800 = 1296;
        public static final int quantum_brown900 = 1297;
        public static final int quantum_cyan = 1298;
        public static final int quantum_cyan100 = 1299;
        public static final int quantum_cyan200 = 1300;
        public static final int quantum_cyan300 = 1301;
        public static final int quantum_cyan400 = 1302;
        public static final int quantum_cyan50 = 1303;
        public static final int quantum_cyan500 = 1304;
        public static final int quantum_cyan600 = 1305;
        public static final int quantum_cyan700 = 1306;
        public static final int quantum_cyan800 = 1307;
        public static final int quantum_cyan900 = 1308;
        public static final int quantum_cyanA100 = 1309;
        public static final int quantum_cyanA200 = 1310;
        public static final int quantum_cyanA400 = 1311;
        public static final int quantum_cyanA700 = 1312;
        public static final int quantum_deeporange = 1313;
        public static final int quantum_deeporange100 = 1314;
        public static final int quantum_deeporange200 = 1315;
        public static final int quantum_deeporange300 = 1316;
        public static final int quantum_deeporange400 = 1317;
        public static final int quantum_deeporange50 = 1318;
        public static final int quantum_deeporange500 = 1319;
        public static final int quantum_deeporange600 = 1320;
        public static final int quantum_deeporange700 = 1321;
        public static final int quantum_deeporange800 = 1322;
        public static final int quantum_deeporange900 = 1323;
        public static final int quantum_deeporangeA100 = 1324;
        public static final int quantum_deeporangeA200 = 1325;
        public static final int quantum_deeporangeA400 = 1326;
        public static final int quantum_deeporangeA700 = 1327;
        public static final int quantum_deeppurple = 1328;
        public static final int quantum_deeppurple100 = 1329;
        public static final int quantum_deeppurple200 = 1330;
        public static final int quantum_deeppurple300 = 1331;
        public static final int quantum_deeppurple400 = 1332;
        public static final int quantum_deeppurple50 = 1333;
        public static final int quantum_deeppurple500 = 1334;
        public static final int quantum_deeppurple600 = 1335;
        public static final int quantum_deeppurple700 = 1336;
        public static final int quantum_deeppurple800 = 1337;
        public static final int quantum_deeppurple900 = 1338;
        public static final int quantum_deeppurpleA100 = 1339;
        public static final int quantum_deeppurpleA200 = 1340;
        public static final int quantum_deeppurpleA400 = 1341;
        public static final int quantum_deeppurpleA700 = 1342;
        public static final int quantum_error_dark = 1343;
        public static final int quantum_error_light = 1344;
        public static final int quantum_googblue = 1345;
        public static final int quantum_googblue100 = 1346;
        public static final int quantum_googblue200 = 1347;
        public static final int quantum_googblue300 = 1348;
        public static final int quantum_googblue400 = 1349;
        public static final int quantum_googblue50 = 1350;
        public static final int quantum_googblue500 = 1351;
        public static final int quantum_googblue600 = 1352;
        public static final int quantum_googblue700 = 1353;
        public static final int quantum_googblue800 = 1354;
        public static final int quantum_googblue900 = 1355;
        public static final int quantum_googblueA100 = 1356;
        public static final int quantum_googblueA200 = 1357;
        public static final int quantum_googblueA400 = 1358;
        public static final int quantum_googblueA700 = 1359;
        public static final int quantum_googgreen = 1360;
        public static final int quantum_googgreen100 = 1361;
        public static final int quantum_googgreen200 = 1362;
        public static final int quantum_googgreen300 = 1363;
        public static final int quantum_googgreen400 = 1364;
        public static final int quantum_googgreen50 = 1365;
        public static final int quantum_googgreen500 = 1366;
        public static final int quantum_googgreen600 = 1367;
        public static final int quantum_googgreen700 = 1368;
        public static final int quantum_googgreen800 = 1369;
        public static final int quantum_googgreen900 = 1370;
        public static final int quantum_googgreenA100 = 1371;
        public static final int quantum_googgreenA200 = 1372;
        public static final int quantum_googgreenA400 = 1373;
        public static final int quantum_googgreenA700 = 1374;
        public static final int quantum_googred = 1375;
        public static final int quantum_googred100 = 1376;
        public static final int quantum_googred200 = 1377;
        public static final int quantum_googred300 = 1378;
        public static final int quantum_googred400 = 1379;
        public static final int quantum_googred50 = 1380;
        public static final int quantum_googred500 = 1381;
        public static final int quantum_googred600 = 1382;
        public static final int quantum_googred700 = 1383;
        public static final int quantum_googred800 = 1384;
        public static final int quantum_googred900 = 1385;
        public static final int quantum_googredA100 = 1386;
        public static final int quantum_googredA200 = 1387;
        public static final int quantum_googredA400 = 1388;
        public static final int quantum_googredA700 = 1389;
        public static final int quantum_googyellow = 1390;
        public static final int quantum_googyellow100 = 1391;
        public static final int quantum_googyellow200 = 1392;
        public static final int quantum_googyellow300 = 1393;
        public static final int quantum_googyellow400 = 1394;
        public static final int quantum_googyellow50 = 1395;
        public static final int quantum_googyellow500 = 1396;
        public static final int quantum_googyellow600 = 1397;
        public static final int quantum_googyellow700 = 1398;
        public static final int quantum_googyellow800 = 1399;
        public static final int quantum_googyellow900 = 1400;
        public static final int quantum_googyellowA100 = 1401;
        public static final int quantum_googyellowA200 = 1402;
        public static final int quantum_googyellowA400 = 1403;
        public static final int quantum_googyellowA700 = 1404;
        public static final int quantum_grey = 1405;
        public static final int quantum_grey100 = 1406;
        public static final int quantum_grey200 = 1407;
        public static final int quantum_grey300 = 1408;
        public static final int quantum_grey400 = 1409;
        public static final int quantum_grey50 = 1410;
        public static final int quantum_grey500 = 1411;
        public static final int quantum_grey600 = 1412;
        public static final int quantum_grey700 = 1413;
        public static final int quantum_grey800 = 1414;
        public static final int quantum_grey900 = 1415;
        public static final int quantum_greyblack1000 = 1416;
        public static final int quantum_greywhite1000 = 1417;
        public static final int quantum_indigo = 1418;
        public static final int quantum_indigo100 = 1419;
        public static final int quantum_indigo200 = 1420;
        public static final int quantum_indigo300 = 1421;
        public static final int quantum_indigo400 = 1422;
        public static final int quantum_indigo50 = 1423;
        public static final int quantum_indigo500 = 1424;
        public static final int quantum_indigo600 = 1425;
        public static final int quantum_indigo700 = 1426;
        public static final int quantum_indigo800 = 1427;
        public static final int quantum_indigo900 = 1428;
        public static final int quantum_indigoA100 = 1429;
        public static final int quantum_indigoA200 = 1430;
        public static final int quantum_indigoA400 = 1431;
        public static final int quantum_indigoA700 = 1432;
        public static final int quantum_lightblue = 1433;
        public static final int quantum_lightblue100 = 1434;
        public static final int quantum_lightblue200 = 1435;
        public static final int quantum_lightblue300 = 1436;
        public static final int quantum_lightblue400 = 1437;
        public static final int quantum_lightblue50 = 1438;
        public static final int quantum_lightblue500 = 1439;
        public static final int quantum_lightblue600 = 1440;
        public static final int quantum_lightblue700 = 1441;
        public static final int quantum_lightblue800 = 1442;
        public static final int quantum_lightblue900 = 1443;
        public static final int quantum_lightblueA100 = 1444;
        public static final int quantum_lightblueA200 = 1445;
        public static final int quantum_lightblueA400 = 1446;
        public static final int quantum_lightblueA700 = 1447;
        public static final int quantum_lightgreen = 1448;
        public static final int quantum_lightgreen100 = 1449;
        public static final int quantum_lightgreen200 = 1450;
        public static final int quantum_lightgreen300 = 1451;
        public static final int quantum_lightgreen400 = 1452;
        public static final int quantum_lightgreen50 = 1453;
        public static final int quantum_lightgreen500 = 1454;
        public static final int quantum_lightgreen600 = 1455;
        public static final int quantum_lightgreen700 = 1456;
        public static final int quantum_lightgreen800 = 1457;
        public static final int quantum_lightgreen900 = 1458;
        public static final int quantum_lightgreenA100 = 1459;
        public static final int quantum_lightgreenA200 = 1460;
        public static final int quantum_lightgreenA400 = 1461;
        public static final int quantum_lightgreenA700 = 1462;
        public static final int quantum_lime = 1463;
        public static final int quantum_lime100 = 1464;
        public static final int quantum_lime200 = 1465;
        public static final int quantum_lime300 = 1466;
        public static final int quantum_lime400 = 1467;
        public static final int quantum_lime50 = 1468;
        public static final int quantum_lime500 = 1469;
        public static final int quantum_lime600 = 1470;
        public static final int quantum_lime700 = 1471;
        public static final int quantum_lime800 = 1472;
        public static final int quantum_lime900 = 1473;
        public static final int quantum_limeA100 = 1474;
        public static final int quantum_limeA200 = 1475;
        public static final int quantum_limeA400 = 1476;
        public static final int quantum_limeA700 = 1477;
        public static final int quantum_orange = 1478;
        public static final int quantum_orange100 = 1479;
        public static final int quantum_orange200 = 1480;
        public static final int quantum_orange300 = 1481;
        public static final int quantum_orange400 = 1482;
        public static final int quantum_orange50 = 1483;
        public static final int quantum_orange500 = 1484;
        public static final int quantum_orange600 = 1485;
        public static final int quantum_orange700 = 1486;
        public static final int quantum_orange800 = 1487;
        public static final int quantum_orange900 = 1488;
        public static final int quantum_orangeA100 = 1489;
        public static final int quantum_orangeA200 = 1490;
        public static final int quantum_orangeA400 = 1491;
        public static final int quantum_orangeA700 = 1492;
        public static final int quantum_pink = 1493;
        public static final int quantum_pink100 = 1494;
        public static final int quantum_pink200 = 1495;
        public static final int quantum_pink300 = 1496;
        public static final int quantum_pink400 = 1497;
        public static final int quantum_pink50 = 1498;
        public static final int quantum_pink500 = 1499;
        public static final int quantum_pink600 = 1500;
        public static final int quantum_pink700 = 1501;
        public static final int quantum_pink800 = 1502;
        public static final int quantum_pink900 = 1503;
        public static final int quantum_pinkA100 = 1504;
        public static final int quantum_pinkA200 = 1505;
        public static final int quantum_pinkA400 = 1506;
        public static final int quantum_pinkA700 = 1507;
        public static final int quantum_purple = 1508;
        public static final int quantum_purple100 = 1509;
        public static final int quantum_purple200 = 1510;
        public static final int quantum_purple300 = 1511;
        public static final int quantum_purple400 = 1512;
        public static final int quantum_purple50 = 1513;
        public static final int quantum_purple500 = 1514;
        public static final int quantum_purple600 = 1515;
        public static final int quantum_purple700 = 1516;
        public static final int quantum_purple800 = 1517;
        public static final int quantum_purple900 = 1518;
        public static final int quantum_purpleA100 = 1519;
        public static final int quantum_purpleA200 = 1520;
        public static final int quantum_purpleA400 = 1521;
        public static final int quantum_purpleA700 = 1522;
        public static final int quantum_teal = 1523;
        public static final int quantum_teal100 = 1524;
        public static final int quantum_teal200 = 1525;
        public static final int quantum_teal300 = 1526;
        public static final int quantum_teal400 = 1527;
        public static final int quantum_teal50 = 1528;
        public static final int quantum_teal500 = 1529;
        public static final int quantum_teal600 = 1530;
        public static final int quantum_teal700 = 1531;
        public static final int quantum_teal800 = 1532;
        public static final int quantum_teal900 = 1533;
        public static final int quantum_tealA100 = 1534;
        public static final int quantum_tealA200 = 1535;
        public static final int quantum_tealA400 = 1536;
        public static final int quantum_tealA700 = 1537;
        public static final int quantum_vanillablue100 = 1538;
        public static final int quantum_vanillablue200 = 1539;
        public static final int quantum_vanillablue300 = 1540;
        public static final int quantum_vanillablue400 = 1541;
        public static final int quantum_vanillablue50 = 1542;
        public static final int quantum_vanillablue500 = 1543;
        public static final int quantum_vanillablue600 = 1544;
        public static final int quantum_vanillablue700 = 1545;
        public static final int quantum_vanillablue800 = 1546;
        public static final int quantum_vanillablue900 = 1547;
        public static final int quantum_vanillablueA100 = 1548;
        public static final int quantum_vanillablueA200 = 1549;
        public static final int quantum_vanillablueA400 = 1550;
        public static final int quantum_vanillablueA700 = 1551;
        public static final int quantum_vanillagreen100 = 1552;
        public static final int quantum_vanillagreen200 = 1553;
        public static final int quantum_vanillagreen300 = 1554;
        public static final int quantum_vanillagreen400 = 1555;
        public static final int quantum_vanillagreen50 = 1556;
        public static final int quantum_vanillagreen500 = 1557;
        public static final int quantum_vanillagreen600 = 1558;
        public static final int quantum_vanillagreen700 = 1559;
        public static final int quantum_vanillagreen800 = 1560;
        public static final int quantum_vanillagreen900 = 1561;
        public static final int quantum_vanillagreenA100 = 1562;
        public static final int quantum_vanillagreenA200 = 1563;
        public static final int quantum_vanillagreenA400 = 1564;
        public static final int quantum_vanillagreenA700 = 1565;
        public static final int quantum_vanillared100 = 1566;
        public static final int quantum_vanillared200 = 1567;
        public static final int quantum_vanillared300 = 1568;
        public static final int quantum_vanillared400 = 1569;
        public static final int quantum_vanillared50 = 1570;
        public static final int quantum_vanillared500 = 1571;
        public static final int quantum_vanillared600 = 1572;
        public static final int quantum_vanillared700 = 1573;
        public static final int quantum_vanillared800 = 1574;
        public static final int quantum_vanillared900 = 1575;
        public static final int quantum_vanillaredA100 = 1576;
        public static final int quantum_vanillaredA200 = 1577;
        public static final int quantum_vanillaredA400 = 1578;
        public static final int quantum_vanillaredA700 = 1579;
        public static final int quantum_white_100 = 1580;
        public static final int quantum_white_divider = 1581;
        public static final int quantum_white_hint_text = 1582;
        public static final int quantum_white_secondary_text = 1583;
        public static final int quantum_white_text = 1584;
        public static final int quantum_yellow = 1585;
        public static final int quantum_yellow100 = 1586;
        public static final int quantum_yellow200 = 1587;
        public static final int quantum_yellow300 = 1588;
        public static final int quantum_yellow400 = 1589;
        public static final int quantum_yellow50 = 1590;
        public static final int quantum_yellow500 = 1591;
        public static final int quantum_yellow600 = 1592;
        public static final int quantum_yellow700 = 1593;
        public static final int quantum_yellow800 = 1594;
        public static final int quantum_yellow900 = 1595;
        public static final int quantum_yellowA100 = 1596;
        public static final int quantum_yellowA200 = 1597;
        public static final int quantum_yellowA400 = 1598;
        public static final int quantum_yellowA700 = 1599;
        public static final int ripple_material_dark = 1600;
        public static final int ripple_material_light = 1601;
        /**
         * The roadcast_ colors take 1602–1604.
         */
        public static final int roadcast_color = 1602;
        public static final int roadcast_color_light = 1603;
        public static final int roadcast_color_purple = 1604;
        public static final int secondary_color = 1605;
        public static final int secondary_text_default_material_dark = 1606;
        public static final int secondary_text_default_material_light = 1607;
        public static final int secondary_text_disabled_material_dark = 1608;
        public static final int secondary_text_disabled_material_light = 1609;
        public static final int settings_background = 1610;
        public static final int snack_background = 1611;
        public static final int spark_image_tint = 1612;
        public static final int spark_primary_color = 1613;
        public static final int spark_secondary_color = 1614;
        public static final int switch_thumb_disabled_material_dark = 1615;
        public static final int switch_thumb_disabled_material_light = 1616;
        public static final int switch_thumb_material_dark = 1617;
        public static final int switch_thumb_material_light = 1618;
        public static final int switch_thumb_normal_material_dark = 1619;
        public static final int switch_thumb_normal_material_light = 1620;
        /**
         * test, test_mtrl_calendar_day and test_mtrl_calendar_day_selected take 1621–1623.
         */
        public static final int test = 1621;
        public static final int test_mtrl_calendar_day = 1622;
        public static final int test_mtrl_calendar_day_selected = 1623;
        public static final int tooltip_background_dark = 1624;
        public static final int tooltip_background_light = 1625;
        public static final int transparent = 1626;
        public static final int transparentBlack = 1627;
        public static final int vertical_intro_1 = 1628;
        public static final int vertical_intro_2 = 1629;
        public static final int vertical_intro_3 = 1630;
        public static final int vertical_intro_4 = 1631;
        public static final int vertical_intro_5 = 1632;
        /**
         * The vpi__ colors keep their doubled underscores and take 1633–1642.
         */
        public static final int vpi__background_holo_dark = 1633;
        public static final int vpi__background_holo_light = 1634;
        public static final int vpi__bright_foreground_disabled_holo_dark = 1635;
        public static final int vpi__bright_foreground_disabled_holo_light = 1636;
        public static final int vpi__bright_foreground_holo_dark = 1637;
        public static final int vpi__bright_foreground_holo_light = 1638;
        public static final int vpi__bright_foreground_inverse_holo_dark = 1639;
        public static final int vpi__bright_foreground_inverse_holo_light = 1640;
        public static final int vpi__dark_theme = 1641;
        public static final int vpi__light_theme = 1642;
        public static final int white = 1643;
        public static final int white_background = 1644;
        public static final int white_pressed = 1645;
        /**
         * white_v19 at 1646 is the highest color value.
         */
        public static final int white_v19 = 1646;
    }

    /**
     * Bool constants span 974–987, just below the color range.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 974;
        public static final int abc_allow_stacked_button_bar = 975;
        public static final int abc_config_actionMenuItemAllCaps = 976;
        public static final int default_circle_indicator_centered = 977;
        public static final int default_circle_indicator_snap = 978;
        public static final int default_line_indicator_centered = 979;
        public static final int default_title_indicator_selected_bold = 980;
        public static final int default_underline_indicator_fades = 981;
        public static final int enable_system_alarm_service_default = 982;
        public static final int enable_system_foreground_service_default = 983;
        public static final int enable_system_job_service_default = 984;
        /**
         * isTablet (985) keeps its camel-case name as it stands among the snake-case entries.
         */
        public static final int isTablet = 985;
        public static final int mtrl_btn_textappearance_all_caps = 986;
        public static final int workmanager_test_configuration = 987;
    }

    /**
     * Attribute constants hold the lowest values in the class, 110–140. Each of the 31 entries
     * takes one consecutive value in declaration order.
     */
    public static final class attr {
        public static final int actionBarDivider = 110;
        public static final int actionBarItemBackground = 111;
        public static final int actionBarPopupTheme = 112;
        public static final int actionBarSize = 113;
        public static final int actionBarSplitStyle = 114;
        public static final int actionBarStyle = 115;
        public static final int actionBarTabBarStyle = 116;
        public static final int actionBarTabStyle = 117;
        public static final int actionBarTabTextStyle = 118;
        public static final int actionBarTheme = 119;
        public static final int actionBarWidgetTheme = 120;
        public static final int actionButtonStyle = 121;
        public static final int actionDropDownStyle = 122;
        public static final int actionLayout = 123;
        public static final int actionMenuTextAppearance = 124;
        public static final int actionMenuTextColor = 125;
        public static final int actionModeBackground = 126;
        public static final int actionModeCloseButtonStyle = 127;
        public static final int actionModeCloseDrawable = 128;
        public static final int actionModeCopyDrawable = 129;
        public static final int actionModeCutDrawable = 130;
        public static final int actionModeFindDrawable = 131;
        public static final int actionModePasteDrawable = 132;
        public static final int actionModePopupWindowStyle = 133;
        public static final int actionModeSelectAllDrawable = 134;
        public static final int actionModeShareDrawable = 135;
        public static final int actionModeSplitBackground = 136;
        public static final int actionModeStyle = 137;
        public static final int actionModeWebSearchDrawable = 138;
        public static final int actionOverflowButtonStyle = 139;
        public static final int actionOverflowMenuStyle = 140;
    }

    /**
     * View id constants span 7000–7012, the highest values in the class, above the styleable
     * maximum of 6297. Each of the 13 entries takes one consecutive value in name order.
     */
    public static final class id {
        public static final int country_code_picker = 7000;
        public static final int imgPicHiddenImageView = 7001;
        public static final int layout = 7002;
        public static final int number_layout = 7003;
        public static final int otp_layout = 7004;
        public static final int resend_layout = 7005;
        public static final int submit_button = 7006;
        public static final int timer = 7007;
        public static final int tvPhoneNumber = 7008;
        public static final int txtVerificationCode = 7009;
        public static final int txt_call_verification = 7010;
        public static final int txt_otp_resend = 7011;
        public static final int verify_button = 7012;
    }
}
