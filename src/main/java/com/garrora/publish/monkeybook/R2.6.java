package com.garrora.publish.monkeybook;

/**
 * Holder for int constants, grouped by nested class. Every field is static final with a literal
 * initializer, so each is a compile-time constant. Java copies such values into the class files of
 * the code that reads them. After a value here changes, every class that reads it must be
 * recompiled, or it keeps the old number.
 */
public final class R2 {

	/**
	 * All entries are ordered by name in plain character order, and each value is exactly one more
	 * than the entry above it. The run starts at 0x65fc and ends at 0x671f, which is 292 constants
	 * (0x671f - 0x65fc + 1 = 0x124 = 292). Adding or removing a name while keeping that pattern
	 * shifts the value of every later entry.
	 */
	public static final class style {
		/**
		 * This first value anchors the run. If it moves, all 292 values move with it, and so does
		 * every caller compiled against them.
		 */
		public static final int Preference_DropDown = 0x65fc;
		public static final int Preference_DropDown_Material = 0x65fd;
		public static final int Preference_Information = 0x65fe;
		public static final int Preference_Information_Material = 0x65ff;
		public static final int Preference_Material = 0x6600;
		public static final int Preference_PreferenceScreen = 0x6601;
		public static final int Preference_PreferenceScreen_Material = 0x6602;
		public static final int Preference_SeekBarPreference = 0x6603;
		public static final int Preference_SeekBarPreference_Material = 0x6604;
		public static final int Preference_SwitchPreference = 0x6605;
		public static final int Preference_SwitchPreferenceCompat = 0x6606;
		public static final int Preference_SwitchPreferenceCompat_Material = 0x6607;
		/**
		 * This name sorts after SwitchPreferenceCompat_Material because 'C' comes before '_' in
		 * character order. Keep that rule when placing new names, or the one-step value sequence
		 * no longer follows the names.
		 */
		public static final int Preference_SwitchPreference_Material = 0x6608;
		public static final int ProgressBar_Answer_Uploading = 0x6609;
		public static final int ProgressBar_Browser = 0x660a;
		public static final int ProgressBar_Mini = 0x660b;
		public static final int ProgressBar_Mini2 = 0x660c;
		public static final int ProgressBar_float = 0x660d;
		/**
		 * The RtlOverlay entries come before RtlUnderlay because 'O' sorts before 'U'. Their
		 * values run on without a gap.
		 */
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x660e;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x660f;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x6610;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x6611;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x6612;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x6613;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x6614;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x6615;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x6616;
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x6617;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x6618;
		/**
		 * Icon1 and Icon2 are separate entries with adjacent values, 0x6619 and 0x661a. They are
		 * not interchangeable.
		 */
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x6619;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x661a;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x661b;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x661c;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x661d;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x661e;
		public static final int SSW_FullPage = 0x661f;
		public static final int SSW_No = 0x6620;
		public static final int SSW_Theme = 0x6621;
		public static final int SSW_Web = 0x6622;
		public static final int Scankit_OnClick = 0x6623;
		/**
		 * The bare name sorts before its longer variants that begin with the same text, so it
		 * takes the lowest value in this group.
		 */
		public static final int ShapeAppearanceOverlay = 0x6624;
		public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x6625;
		public static final int ShapeAppearanceOverlay_BottomRightCut = 0x6626;
		public static final int ShapeAppearanceOverlay_Cut = 0x6627;
		public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x6628;
		public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x6629;
		public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x662a;
		public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x662b;
		public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x662c;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x662d;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x662e;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x662f;
		public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x6630;
		public static final int ShapeAppearanceOverlay_TopLeftCut = 0x6631;
		public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x6632;
		/**
		 * The ShapeAppearance_ names follow all of the ShapeAppearanceOverlay names because 'O'
		 * sorts before '_'. That is why they pick up at 0x6633 instead of sitting next to the
		 * overlay names by meaning.
		 */
		public static final int ShapeAppearance_MaterialComponents = 0x6633;
		public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x6634;
		public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x6635;
		public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x6636;
		public static final int ShapeAppearance_MaterialComponents_Test = 0x6637;
		public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x6638;
		public static final int SmartRefreshStyle = 0x6639;
		public static final int SplashTheme = 0x663a;
		public static final int TabLayoutStyle = 0x663b;
		public static final int TalAccChangeIdentityDialogStyle = 0x663c;
		public static final int TalAccDefault = 0x663d;
		public static final int TalAccDefaultFullScreen = 0x663e;
		public static final int TalAccGrantorNoDisplay = 0x663f;
		public static final int TalAccTransparent = 0x6640;
		public static final int TalAccTransparent2 = 0x6641;
		public static final int TestStyleWithLineHeight = 0x6642;
		public static final int TestStyleWithLineHeightAppearance = 0x6643;
		public static final int TestStyleWithThemeLineHeightAttribute = 0x6644;
		public static final int TestStyleWithoutLineHeight = 0x6645;
		public static final int TestThemeWithLineHeight = 0x6646;
		public static final int TestThemeWithLineHeightDisabled = 0x6647;
		/**
		 * The Test_ names follow the TestStyle and TestTheme names because letters sort before
		 * '_'.
		 */
		public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x6648;
		public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x6649;
		public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x664a;
		public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x664b;
		public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x664c;
		/**
		 * Text appearance names are ordered by their full name, not grouped by meaning.
		 * TextAppearance_AppCompat (from 0x664d) precedes TextAppearance_Compat (from 0x6687)
		 * because 'A' sorts before 'C'.
		 */
		public static final int TextAppearance_AppCompat = 0x664d;
		public static final int TextAppearance_AppCompat_Body1 = 0x664e;
		public static final int TextAppearance_AppCompat_Body2 = 0x664f;
		public static final int TextAppearance_AppCompat_Button = 0x6650;
		public static final int TextAppearance_AppCompat_Caption = 0x6651;
		public static final int TextAppearance_AppCompat_Display1 = 0x6652;
		public static final int TextAppearance_AppCompat_Display2 = 0x6653;
		public static final int TextAppearance_AppCompat_Display3 = 0x6654;
		public static final int TextAppearance_AppCompat_Display4 = 0x6655;
		public static final int TextAppearance_AppCompat_Headline = 0x6656;
		public static final int TextAppearance_AppCompat_Inverse = 0x6657;
		public static final int TextAppearance_AppCompat_Large = 0x6658;
		public static final int TextAppearance_AppCompat_Large_Inverse = 0x6659;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x665a;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x665b;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x665c;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x665d;
		public static final int TextAppearance_AppCompat_Medium = 0x665e;
		public static final int TextAppearance_AppCompat_Medium_Inverse = 0x665f;
		public static final int TextAppearance_AppCompat_Menu = 0x6660;
		public static final int TextAppearance_AppCompat_Notification = 0x6661;
		public static final int TextAppearance_AppCompat_Notification_Info = 0x6662;
		public static final int TextAppearance_AppCompat_Notification_Info_Media = 0x6663;
		public static final int TextAppearance_AppCompat_Notification_Line2 = 0x6664;
		public static final int TextAppearance_AppCompat_Notification_Line2_Media = 0x6665;
		public static final int TextAppearance_AppCompat_Notification_Media = 0x6666;
		public static final int TextAppearance_AppCompat_Notification_Time = 0x6667;
		public static final int TextAppearance_AppCompat_Notification_Time_Media = 0x6668;
		public static final int TextAppearance_AppCompat_Notification_Title = 0x6669;
		public static final int TextAppearance_AppCompat_Notification_Title_Media = 0x666a;
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x666b;
		public static final int TextAppearance_AppCompat_SearchResult_Title = 0x666c;
		public static final int TextAppearance_AppCompat_Small = 0x666d;
		public static final int TextAppearance_AppCompat_Small_Inverse = 0x666e;
		public static final int TextAppearance_AppCompat_Subhead = 0x666f;
		public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x6670;
		public static final int TextAppearance_AppCompat_Title = 0x6671;
		public static final int TextAppearance_AppCompat_Title_Inverse = 0x6672;
		public static final int TextAppearance_AppCompat_Tooltip = 0x6673;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x6674;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x6675;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x6676;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x6677;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x6678;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x6679;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x667a;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x667b;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x667c;
		public static final int TextAppearance_AppCompat_Widget_Button = 0x667d;
		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x667e;
		public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x667f;
		public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x6680;
		public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x6681;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x6682;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x6683;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x6684;
		public static final int TextAppearance_AppCompat_Widget_Switch = 0x6685;
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x6686;
		/**
		 * The Compat notification entries mirror the AppCompat notification entries above them.
		 * They are still distinct values, so code that compares against one set does not match the
		 * other.
		 */
		public static final int TextAppearance_Compat_Notification = 0x6687;
		public static final int TextAppearance_Compat_Notification_Info = 0x6688;
		public static final int TextAppearance_Compat_Notification_Info_Media = 0x6689;
		public static final int TextAppearance_Compat_Notification_Line2 = 0x668a;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 0x668b;
		public static final int TextAppearance_Compat_Notification_Media = 0x668c;
		public static final int TextAppearance_Compat_Notification_Time = 0x668d;
		public static final int TextAppearance_Compat_Notification_Time_Media = 0x668e;
		public static final int TextAppearance_Compat_Notification_Title = 0x668f;
		public static final int TextAppearance_Compat_Notification_Title_Media = 0x6690;
		public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x6691;
		public static final int TextAppearance_Design_Counter = 0x6692;
		public static final int TextAppearance_Design_Counter_Overflow = 0x6693;
		public static final int TextAppearance_Design_Error = 0x6694;
		public static final int TextAppearance_Design_HelperText = 0x6695;
		public static final int TextAppearance_Design_Hint = 0x6696;
		public static final int TextAppearance_Design_Placeholder = 0x6697;
		public static final int TextAppearance_Design_Prefix = 0x6698;
		public static final int TextAppearance_Design_Snackbar_Message = 0x6699;
		public static final int TextAppearance_Design_Suffix = 0x669a;
		public static final int TextAppearance_Design_Tab = 0x669b;
		public static final int TextAppearance_MaterialComponents_Badge = 0x669c;
		public static final int TextAppearance_MaterialComponents_Body1 = 0x669d;
		public static final int TextAppearance_MaterialComponents_Body2 = 0x669e;
		public static final int TextAppearance_MaterialComponents_Button = 0x669f;
		public static final int TextAppearance_MaterialComponents_Caption = 0x66a0;
		public static final int TextAppearance_MaterialComponents_Chip = 0x66a1;
		public static final int TextAppearance_MaterialComponents_Headline1 = 0x66a2;
		public static final int TextAppearance_MaterialComponents_Headline2 = 0x66a3;
		public static final int TextAppearance_MaterialComponents_Headline3 = 0x66a4;
		public static final int TextAppearance_MaterialComponents_Headline4 = 0x66a5;
		public static final int TextAppearance_MaterialComponents_Headline5 = 0x66a6;
		public static final int TextAppearance_MaterialComponents_Headline6 = 0x66a7;
		public static final int TextAppearance_MaterialComponents_Overline = 0x66a8;
		public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x66a9;
		public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x66aa;
		public static final int TextAppearance_MaterialComponents_Tab = 0x66ab;
		public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x66ac;
		public static final int TextAppearance_MaterialComponents_Tooltip = 0x66ad;
		public static final int TextAppearance_StatusBar_EventContent = 0x66ae;
		public static final int TextAppearance_StatusBar_EventContent_Info = 0x66af;
		public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x66b0;
		public static final int TextAppearance_StatusBar_EventContent_Time = 0x66b1;
		public static final int TextAppearance_StatusBar_EventContent_Title = 0x66b2;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x66b3;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x66b4;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x66b5;
		/**
		 * Here the ThemeActivity and ThemeOverlay names begin. They come before all Theme_ names
		 * because letters sort before '_'.
		 */
		public static final int ThemeActivity = 0x66b6;
		/**
		 * This name sorts ahead of ThemeOverlay_AppCompat because 'C' comes before '_'. Its value,
		 * 0x66b7, sits between ThemeActivity and the overlay group.
		 */
		public static final int ThemeOverlayColorAccentRed = 0x66b7;
		public static final int ThemeOverlay_AppCompat = 0x66b8;
		public static final int ThemeOverlay_AppCompat_ActionBar = 0x66b9;
		public static final int ThemeOverlay_AppCompat_Dark = 0x66ba;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x66bb;
		public static final int ThemeOverlay_AppCompat_DayNight = 0x66bc;
		public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x66bd;
		public static final int ThemeOverlay_AppCompat_Dialog = 0x66be;
		public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x66bf;
		public static final int ThemeOverlay_AppCompat_Light = 0x66c0;
		public static final int ThemeOverlay_Design_TextInputEditText = 0x66c1;
		public static final int ThemeOverlay_MaterialComponents = 0x66c2;
		public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x66c3;
		public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x66c4;
		public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x66c5;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x66c6;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x66c7;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x66c8;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x66c9;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x66ca;
		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x66cb;
		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x66cc;
		public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x66cd;
		public static final int ThemeOverlay_MaterialComponents_Dark = 0x66ce;
		public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x66cf;
		public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x66d0;
		public static final int ThemeOverlay_MaterialComponents_Dialog = 0x66d1;
		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x66d2;
		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x66d3;
		public static final int ThemeOverlay_MaterialComponents_Light = 0x66d4;
		public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x66d5;
		public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x66d6;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x66d7;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x66d8;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x66d9;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x66da;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x66db;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x66dc;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x66dd;
		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x66de;
		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x66df;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x66e0;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x66e1;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x66e2;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x66e3;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x66e4;
		public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x66e5;
		public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x66e6;
		public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x66e7;
		public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x66e8;
		/**
		 * Theme_ names start only after every ThemeOverlay name, continuing at 0x66e9.
		 */
		public static final int Theme_AppCompat = 0x66e9;
		public static final int Theme_AppCompat_CompactMenu = 0x66ea;
		public static final int Theme_AppCompat_DayNight = 0x66eb;
		public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x66ec;
		public static final int Theme_AppCompat_DayNight_Dialog = 0x66ed;
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x66ee;
		public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x66ef;
		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x66f0;
		public static final int Theme_AppCompat_DayNight_NoActionBar = 0x66f1;
		public static final int Theme_AppCompat_Dialog = 0x66f2;
		public static final int Theme_AppCompat_DialogWhenLarge = 0x66f3;
		public static final int Theme_AppCompat_Dialog_Alert = 0x66f4;
		public static final int Theme_AppCompat_Dialog_MinWidth = 0x66f5;
		public static final int Theme_AppCompat_Empty = 0x66f6;
		public static final int Theme_AppCompat_Light = 0x66f7;
		public static final int Theme_AppCompat_Light_DarkActionBar = 0x66f8;
		/**
		 * The _xes variants are interleaved by name order with the plain AppCompat themes, not
		 * kept in a block of their own. For example, Theme_AppCompat_Light_DarkActionBar_xes
		 * (0x66f9) sits directly after Theme_AppCompat_Light_DarkActionBar (0x66f8).
		 */
		public static final int Theme_AppCompat_Light_DarkActionBar_xes = 0x66f9;
		public static final int Theme_AppCompat_Light_Dialog = 0x66fa;
		public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x66fb;
		public static final int Theme_AppCompat_Light_Dialog_Alert = 0x66fc;
		public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x66fd;
		public static final int Theme_AppCompat_Light_NoActionBar = 0x66fe;
		public static final int Theme_AppCompat_Light_NoActionBar_xes = 0x66ff;
		public static final int Theme_AppCompat_Light_xes = 0x6700;
		public static final int Theme_AppCompat_NoActionBar = 0x6701;
		public static final int Theme_AppCompat_NoActionBar_xes = 0x6702;
		public static final int Theme_AppCompat_xes = 0x6703;
		public static final int Theme_Design = 0x6704;
		public static final int Theme_Design_BottomSheetDialog = 0x6705;
		public static final int Theme_Design_Light = 0x6706;
		public static final int Theme_Design_Light_BottomSheetDialog = 0x6707;
		public static final int Theme_Design_Light_NoActionBar = 0x6708;
		public static final int Theme_Design_NoActionBar = 0x6709;
		public static final int Theme_ImagePreview = 0x670a;
		public static final int Theme_MaterialComponents = 0x670b;
		public static final int Theme_MaterialComponents_BottomSheetDialog = 0x670c;
		public static final int Theme_MaterialComponents_Bridge = 0x670d;
		public static final int Theme_MaterialComponents_CompactMenu = 0x670e;
		public static final int Theme_MaterialComponents_DayNight = 0x670f;
		public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x6710;
		public static final int Theme_MaterialComponents_DayNight_Bridge = 0x6711;
		public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x6712;
		public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x6713;
		public static final int Theme_MaterialComponents_DayNight_Dialog = 0x6714;
		public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x6715;
		public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x6716;
		public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x6717;
		public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x6718;
		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x6719;
		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x671a;
		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x671b;
		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x671c;
		public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x671d;
		public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x671e;
		/**
		 * This is the last value in the run, 0x671f. Since each entry adds one, no two constants
		 * in this class are equal. Code that switches over several of them relies on that, because
		 * duplicate case labels do not compile.
		 */
		public static final int Theme_MaterialComponents_Dialog = 0x671f;
	}
}
