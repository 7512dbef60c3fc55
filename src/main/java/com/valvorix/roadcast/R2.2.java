package com.valvorix.roadcast;

/**
 * Holds named integer constants, grouped by nested class, and nothing else. The class is final, so
 * it cannot be extended, but it declares no constructor, so Java still gives it a public
 * no-argument one. Nothing here reads or changes state at run time. The fields are the only thing
 * callers use.
 */
public final class R2 {
    /**
     * Every field is public static final and set from an integer literal, which makes each one a
     * compile-time constant. Java copies such a value into each class that names it, at the point
     * that class is compiled. So if a number here changes, a class compiled against the old number
     * keeps the old value until it is recompiled too. Being constants is also what lets these
     * names appear where Java requires a constant, such as a switch case label or an annotation
     * element. An ordinary static field cannot be used there.
     */
    public static final class style {

        /**
         * This group runs 4507 to 4804 with no repeated value, and 4509 to 4519 are not used in
         * this nested class. Code that tells entries apart by number relies on that uniqueness.
         * Any new or renumbered entry must not reuse a value already taken here, or two names
         * would become the same constant.
         */
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 4507;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 4508;
        /**
         * Declaration order does not follow numeric order, so do not work out a number from where
         * a name sits. The three ThemeOverlay entries here, 4529 to 4531, are declared above
         * Base_V14_Theme_MaterialComponents, which is 4520. The run 4520 to 4528 that follows them
         * is lower than they are.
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
         * The same mismatch occurs here. Base_V21_ThemeOverlay_AppCompat_Dialog is declared first
         * but is 4536, the highest of the five V21 entries, 4532 to 4536.
         */
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 4536;
        public static final int Base_V21_Theme_AppCompat = 4532;
        public static final int Base_V21_Theme_AppCompat_Dialog = 4533;
        public static final int Base_V21_Theme_AppCompat_Light = 4534;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 4535;
        public static final int Base_V22_Theme_AppCompat = 4537;
        public static final int Base_V22_Theme_AppCompat_Light = 4538;
        public static final int Base_V23_Theme_AppCompat = 4539;
        public static final int Base_V23_Theme_AppCompat_Light = 4540;
        public static final int Base_V26_Theme_AppCompat = 4541;
        public static final int Base_V26_Theme_AppCompat_Light = 4542;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 4543;
        public static final int Base_V28_Theme_AppCompat = 4544;
        public static final int Base_V28_Theme_AppCompat_Light = 4545;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 4550;
        public static final int Base_V7_Theme_AppCompat = 4546;
        public static final int Base_V7_Theme_AppCompat_Dialog = 4547;
        public static final int Base_V7_Theme_AppCompat_Light = 4548;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 4549;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 4551;
        public static final int Base_V7_Widget_AppCompat_EditText = 4552;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 4553;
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
         * ButtonBar (4571) and ButtonBar_AlertDialog (4572) are declared before the Button_
         * variants (4566 to 4570). Their numbers come after Base_Widget_AppCompat_Button at 4565
         * and the five Button_ entries.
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
        public static final int MessengerButton = 4640;
        /**
         * MessengerButtonText starts at 4647, but it is declared before the MessengerButton_
         * entries, which hold the lower values 4641 to 4646. MessengerButton itself is 4640, so
         * the whole block covers 4640 to 4653.
         */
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
         * SearchView_MagIcon is 4689, after the Search_DropDown entries at 4684 to 4688 that
         * follow it in the source. Adding an entry here means checking the numbers themselves, not
         * the position in the list.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 4689;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 4684;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 4685;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 4686;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 4687;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 4688;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 4690;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 4691;
        public static final int SettingsTheme = 4692;
        /**
         * The ShapeAppearanceOverlay entries (4698 to 4712) are declared before the
         * ShapeAppearance_MaterialComponents entries (4693 to 4697). This runs the reverse of
         * their numeric order.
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
        public static final int SplashTheme = 4713;
        /**
         * Test_ entries hold 4714 to 4718 and are declared before the TestStyle and TestTheme
         * entries, 4719 to 4724. Those names sort next to each other in the source, but the two
         * groups keep separate, consecutive ranges.
         */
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
         * From here to the end of the class, the TextAppearance entries run without a gap from
         * 4725 to 4804, in the same order as they are declared.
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
}
