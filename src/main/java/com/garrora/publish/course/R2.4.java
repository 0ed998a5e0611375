package com.garrora.publish.course;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant. Callers get the number copied into their own class files, and can use it in switch
 * case labels and annotation values. If a value here changes, any class compiled against the old
 * value keeps the old number until it is recompiled.
 */
public final class R2 {
  /**
   * Names in this class are sorted by character code, with '_' after letters. Values are handed
   * out in that order, starting at 0x63F8 and rising by exactly one per entry with no gaps. That
   * gives 289 entries ending at 0x6518. Inserting a name mid-list while keeping this pattern moves
   * every later value up by one.
   */
  public static final class style {
    /**
     * This is the base of the sequence. Any entry's value is 0x63F8 plus its zero-based position
     * in the list. For example, the fifth entry, Preference_SwitchPreference, is 0x63F8 + 4 =
     * 0x63FC.
     */
    public static final int Preference_PreferenceScreen = 0x63F8;

    public static final int Preference_PreferenceScreen_Material = 0x63F9;

    public static final int Preference_SeekBarPreference = 0x63FA;

    public static final int Preference_SeekBarPreference_Material = 0x63FB;

    public static final int Preference_SwitchPreference = 0x63FC;

    /**
     * SwitchPreferenceCompat sorts before SwitchPreference_Material because 'C' (0x43) comes
     * before '_' (0x5F). So this takes 0x63FD, and the _Material variant of the plain switch comes
     * later at 0x63FF.
     */
    public static final int Preference_SwitchPreferenceCompat = 0x63FD;

    public static final int Preference_SwitchPreferenceCompat_Material = 0x63FE;

    public static final int Preference_SwitchPreference_Material = 0x63FF;

    /**
     * 0x6400 follows 0x63FF as an ordinary step of one. The sequence does not jump or restart at
     * round hex boundaries.
     */
    public static final int ProgressBar_Answer_Uploading = 0x6400;

    public static final int ProgressBar_Browser = 0x6401;

    public static final int ProgressBar_Mini = 0x6402;

    public static final int ProgressBar_Mini2 = 0x6403;

    public static final int ProgressBar_float = 0x6404;

    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x6405;

    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x6406;

    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x6407;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x6408;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x6409;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x640A;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x640B;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x640C;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x640D;

    /**
     * SearchView_MagIcon comes ahead of the Search_DropDown group because 'V' sorts before '_'.
     * That is why 0x640E sits between PopupMenuItem_Title and Search_DropDown.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x640E;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x640F;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x6410;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x6411;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x6412;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x6413;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x6414;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x6415;

    public static final int SSW_FullPage = 0x6416;

    public static final int SSW_No = 0x6417;

    public static final int SSW_Theme = 0x6418;

    public static final int SSW_Web = 0x6419;

    public static final int Scankit_OnClick = 0x641A;

    /**
     * ShapeAppearanceOverlay sorts ahead of every ShapeAppearance_ name because 'O' comes before
     * '_'. As a result, the whole overlay group (0x641B to 0x6429) precedes
     * ShapeAppearance_MaterialComponents at 0x642A.
     */
    public static final int ShapeAppearanceOverlay = 0x641B;

    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x641C;

    public static final int ShapeAppearanceOverlay_BottomRightCut = 0x641D;

    public static final int ShapeAppearanceOverlay_Cut = 0x641E;

    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x641F;

    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x6420;

    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x6421;

    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x6422;

    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x6423;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x6424;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x6425;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x6426;

    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x6427;

    public static final int ShapeAppearanceOverlay_TopLeftCut = 0x6428;

    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x6429;

    public static final int ShapeAppearance_MaterialComponents = 0x642A;

    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x642B;

    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x642C;

    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x642D;

    public static final int ShapeAppearance_MaterialComponents_Test = 0x642E;

    public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x642F;

    public static final int SmartRefreshStyle = 0x6430;

    public static final int SplashTheme = 0x6431;

    public static final int TabLayoutStyle = 0x6432;

    public static final int TalAccChangeIdentityDialogStyle = 0x6433;

    public static final int TalAccDefault = 0x6434;

    public static final int TalAccDefaultFullScreen = 0x6435;

    public static final int TalAccGrantorNoDisplay = 0x6436;

    public static final int TalAccTransparent = 0x6437;

    public static final int TalAccTransparent2 = 0x6438;

    /**
     * The TestStyle and TestTheme names come before the Test_ names for the same reason: 'S' and
     * 'T' both sort before '_'. So the Test_ group starts at 0x643F rather than earlier.
     */
    public static final int TestStyleWithLineHeight = 0x6439;

    public static final int TestStyleWithLineHeightAppearance = 0x643A;

    public static final int TestStyleWithThemeLineHeightAttribute = 0x643B;

    public static final int TestStyleWithoutLineHeight = 0x643C;

    public static final int TestThemeWithLineHeight = 0x643D;

    public static final int TestThemeWithLineHeightDisabled = 0x643E;

    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x643F;

    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x6440;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x6441;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x6442;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x6443;

    /**
     * Worked offset: 0x6444 - 0x63F8 = 0x4C, so TextAppearance_AppCompat is the 77th entry
     * (position 76).
     */
    public static final int TextAppearance_AppCompat = 0x6444;

    public static final int TextAppearance_AppCompat_Body1 = 0x6445;

    public static final int TextAppearance_AppCompat_Body2 = 0x6446;

    public static final int TextAppearance_AppCompat_Button = 0x6447;

    public static final int TextAppearance_AppCompat_Caption = 0x6448;

    public static final int TextAppearance_AppCompat_Display1 = 0x6449;

    public static final int TextAppearance_AppCompat_Display2 = 0x644A;

    public static final int TextAppearance_AppCompat_Display3 = 0x644B;

    public static final int TextAppearance_AppCompat_Display4 = 0x644C;

    public static final int TextAppearance_AppCompat_Headline = 0x644D;

    public static final int TextAppearance_AppCompat_Inverse = 0x644E;

    public static final int TextAppearance_AppCompat_Large = 0x644F;

    public static final int TextAppearance_AppCompat_Large_Inverse = 0x6450;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x6451;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x6452;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x6453;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x6454;

    public static final int TextAppearance_AppCompat_Medium = 0x6455;

    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x6456;

    public static final int TextAppearance_AppCompat_Menu = 0x6457;

    public static final int TextAppearance_AppCompat_Notification = 0x6458;

    public static final int TextAppearance_AppCompat_Notification_Info = 0x6459;

    public static final int TextAppearance_AppCompat_Notification_Info_Media = 0x645A;

    public static final int TextAppearance_AppCompat_Notification_Line2 = 0x645B;

    public static final int TextAppearance_AppCompat_Notification_Line2_Media = 0x645C;

    public static final int TextAppearance_AppCompat_Notification_Media = 0x645D;

    public static final int TextAppearance_AppCompat_Notification_Time = 0x645E;

    public static final int TextAppearance_AppCompat_Notification_Time_Media = 0x645F;

    public static final int TextAppearance_AppCompat_Notification_Title = 0x6460;

    public static final int TextAppearance_AppCompat_Notification_Title_Media = 0x6461;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x6462;

    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x6463;

    public static final int TextAppearance_AppCompat_Small = 0x6464;

    public static final int TextAppearance_AppCompat_Small_Inverse = 0x6465;

    public static final int TextAppearance_AppCompat_Subhead = 0x6466;

    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x6467;

    public static final int TextAppearance_AppCompat_Title = 0x6468;

    public static final int TextAppearance_AppCompat_Title_Inverse = 0x6469;

    public static final int TextAppearance_AppCompat_Tooltip = 0x646A;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x646B;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x646C;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x646D;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x646E;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x646F;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x6470;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x6471;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x6472;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x6473;

    public static final int TextAppearance_AppCompat_Widget_Button = 0x6474;

    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x6475;

    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x6476;

    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x6477;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x6478;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x6479;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x647A;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x647B;

    public static final int TextAppearance_AppCompat_Widget_Switch = 0x647C;

    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x647D;

    /**
     * The TextAppearance_Compat group follows the TextAppearance_AppCompat_Widget names because
     * "Ap" sorts before "Co". These are separate constants with their own values, not aliases of
     * the AppCompat ones.
     */
    public static final int TextAppearance_Compat_Notification = 0x647E;

    public static final int TextAppearance_Compat_Notification_Info = 0x647F;

    public static final int TextAppearance_Compat_Notification_Info_Media = 0x6480;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x6481;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x6482;

    public static final int TextAppearance_Compat_Notification_Media = 0x6483;

    public static final int TextAppearance_Compat_Notification_Time = 0x6484;

    public static final int TextAppearance_Compat_Notification_Time_Media = 0x6485;

    public static final int TextAppearance_Compat_Notification_Title = 0x6486;

    public static final int TextAppearance_Compat_Notification_Title_Media = 0x6487;

    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x6488;

    public static final int TextAppearance_Design_Counter = 0x6489;

    public static final int TextAppearance_Design_Counter_Overflow = 0x648A;

    public static final int TextAppearance_Design_Error = 0x648B;

    public static final int TextAppearance_Design_HelperText = 0x648C;

    public static final int TextAppearance_Design_Hint = 0x648D;

    public static final int TextAppearance_Design_Placeholder = 0x648E;

    public static final int TextAppearance_Design_Prefix = 0x648F;

    public static final int TextAppearance_Design_Snackbar_Message = 0x6490;

    public static final int TextAppearance_Design_Suffix = 0x6491;

    public static final int TextAppearance_Design_Tab = 0x6492;

    public static final int TextAppearance_MaterialComponents_Badge = 0x6493;

    public static final int TextAppearance_MaterialComponents_Body1 = 0x6494;

    public static final int TextAppearance_MaterialComponents_Body2 = 0x6495;

    public static final int TextAppearance_MaterialComponents_Button = 0x6496;

    public static final int TextAppearance_MaterialComponents_Caption = 0x6497;

    public static final int TextAppearance_MaterialComponents_Chip = 0x6498;

    public static final int TextAppearance_MaterialComponents_Headline1 = 0x6499;

    public static final int TextAppearance_MaterialComponents_Headline2 = 0x649A;

    public static final int TextAppearance_MaterialComponents_Headline3 = 0x649B;

    public static final int TextAppearance_MaterialComponents_Headline4 = 0x649C;

    public static final int TextAppearance_MaterialComponents_Headline5 = 0x649D;

    public static final int TextAppearance_MaterialComponents_Headline6 = 0x649E;

    public static final int TextAppearance_MaterialComponents_Overline = 0x649F;

    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x64A0;

    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x64A1;

    public static final int TextAppearance_MaterialComponents_Tab = 0x64A2;

    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x64A3;

    public static final int TextAppearance_MaterialComponents_Tooltip = 0x64A4;

    public static final int TextAppearance_StatusBar_EventContent = 0x64A5;

    public static final int TextAppearance_StatusBar_EventContent_Info = 0x64A6;

    public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x64A7;

    public static final int TextAppearance_StatusBar_EventContent_Time = 0x64A8;

    public static final int TextAppearance_StatusBar_EventContent_Title = 0x64A9;

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x64AA;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x64AB;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x64AC;

    /**
     * ThemeActivity and ThemeOverlayColorAccentRed sort ahead of the ThemeOverlay_ group. Both in
     * turn sort ahead of every Theme_ name, because letters come before '_'.
     */
    public static final int ThemeActivity = 0x64AD;

    public static final int ThemeOverlayColorAccentRed = 0x64AE;

    public static final int ThemeOverlay_AppCompat = 0x64AF;

    public static final int ThemeOverlay_AppCompat_ActionBar = 0x64B0;

    public static final int ThemeOverlay_AppCompat_Dark = 0x64B1;

    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x64B2;

    public static final int ThemeOverlay_AppCompat_DayNight = 0x64B3;

    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x64B4;

    public static final int ThemeOverlay_AppCompat_Dialog = 0x64B5;

    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x64B6;

    public static final int ThemeOverlay_AppCompat_Light = 0x64B7;

    public static final int ThemeOverlay_Design_TextInputEditText = 0x64B8;

    public static final int ThemeOverlay_MaterialComponents = 0x64B9;

    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x64BA;

    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x64BB;

    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x64BC;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x64BD;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x64BE;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x64BF;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x64C0;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x64C1;

    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x64C2;

    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x64C3;

    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x64C4;

    public static final int ThemeOverlay_MaterialComponents_Dark = 0x64C5;

    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x64C6;

    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x64C7;

    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x64C8;

    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x64C9;

    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x64CA;

    public static final int ThemeOverlay_MaterialComponents_Light = 0x64CB;

    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x64CC;

    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x64CD;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x64CE;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x64CF;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x64D0;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x64D1;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x64D2;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x64D3;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x64D4;

    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x64D5;

    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x64D6;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x64D7;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x64D8;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x64D9;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x64DA;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x64DB;

    public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x64DC;

    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x64DD;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x64DE;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x64DF;

    /**
     * The Theme_ entries begin here at 0x64E0. They come after all ThemeOverlay_ entries because
     * "Theme_" is compared at the sixth character, where 'O' beats '_'.
     */
    public static final int Theme_AppCompat = 0x64E0;

    public static final int Theme_AppCompat_CompactMenu = 0x64E1;

    public static final int Theme_AppCompat_DayNight = 0x64E2;

    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x64E3;

    public static final int Theme_AppCompat_DayNight_Dialog = 0x64E4;

    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x64E5;

    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x64E6;

    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x64E7;

    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x64E8;

    public static final int Theme_AppCompat_Dialog = 0x64E9;

    public static final int Theme_AppCompat_DialogWhenLarge = 0x64EA;

    public static final int Theme_AppCompat_Dialog_Alert = 0x64EB;

    public static final int Theme_AppCompat_Dialog_MinWidth = 0x64EC;

    public static final int Theme_AppCompat_Empty = 0x64ED;

    public static final int Theme_AppCompat_Light = 0x64EE;

    public static final int Theme_AppCompat_Light_DarkActionBar = 0x64EF;

    /**
     * The _xes variants sit right after the name they extend. A suffix starting with '_' sorts
     * after the shorter name and before any longer name that continues with a letter.
     */
    public static final int Theme_AppCompat_Light_DarkActionBar_xes = 0x64F0;

    public static final int Theme_AppCompat_Light_Dialog = 0x64F1;

    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x64F2;

    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x64F3;

    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x64F4;

    public static final int Theme_AppCompat_Light_NoActionBar = 0x64F5;

    public static final int Theme_AppCompat_Light_NoActionBar_xes = 0x64F6;

    public static final int Theme_AppCompat_Light_xes = 0x64F7;

    public static final int Theme_AppCompat_NoActionBar = 0x64F8;

    public static final int Theme_AppCompat_NoActionBar_xes = 0x64F9;

    public static final int Theme_AppCompat_xes = 0x64FA;

    public static final int Theme_Design = 0x64FB;

    public static final int Theme_Design_BottomSheetDialog = 0x64FC;

    public static final int Theme_Design_Light = 0x64FD;

    public static final int Theme_Design_Light_BottomSheetDialog = 0x64FE;

    public static final int Theme_Design_Light_NoActionBar = 0x64FF;

    /**
     * Worked offset: 0x6500 - 0x63F8 = 0x108 = 264, so this is position 264 in the list.
     */
    public static final int Theme_Design_NoActionBar = 0x6500;

    public static final int Theme_ImagePreview = 0x6501;

    public static final int Theme_MaterialComponents = 0x6502;

    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x6503;

    public static final int Theme_MaterialComponents_Bridge = 0x6504;

    public static final int Theme_MaterialComponents_CompactMenu = 0x6505;

    public static final int Theme_MaterialComponents_DayNight = 0x6506;

    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x6507;

    public static final int Theme_MaterialComponents_DayNight_Bridge = 0x6508;

    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x6509;

    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x650A;

    public static final int Theme_MaterialComponents_DayNight_Dialog = 0x650B;

    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x650C;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x650D;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x650E;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x650F;

    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x6510;

    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x6511;

    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x6512;

    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x6513;

    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x6514;

    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x6515;

    public static final int Theme_MaterialComponents_Dialog = 0x6516;

    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x6517;

    /**
     * This is the last entry: 0x6518 = 0x63F8 + 0x120 (288). A new name that sorts after it could
     * take 0x6519 without moving any existing value.
     */
    public static final int Theme_MaterialComponents_Dialog_Alert = 0x6518;
  }
}
