package com.garrora.publish.business.main;

/**
 * This class only holds nested constant classes and keeps no state. Every field below is a static
 * final int set from a literal, so the compiler treats it as a compile-time constant. Classes that
 * use one copy the number into their own bytecode instead of reading it from here. A changed value
 * therefore reaches them only when they are recompiled as well.
 */
public final class R2 {

    /**
     * Each name in this class maps to a distinct int. Because the values are compile-time
     * constants, they can be used as case labels in a switch or as annotation element values. If
     * two names shared a value, a switch listing both would fail to compile with a duplicate case
     * label, so any new entry needs a value not already taken.
     */
    public static final class style {
        /**
         * This is the first and lowest value, 0x63a4. From here on, each entry is exactly one
         * above the entry before it, with no gaps. The names run in plain ASCII order, where an
         * underscore sorts after every letter. That is why Preference_SwitchPreferenceCompat comes
         * before Preference_SwitchPreference_Material: 'C' is below '_'.
         */
        public static final int Preference_DialogPreference_Material=0x63a4;
        public static final int Preference_DropDown=0x63a5;
        public static final int Preference_DropDown_Material=0x63a6;
        public static final int Preference_Information=0x63a7;
        public static final int Preference_Information_Material=0x63a8;
        public static final int Preference_Material=0x63a9;
        public static final int Preference_PreferenceScreen=0x63aa;
        public static final int Preference_PreferenceScreen_Material=0x63ab;
        public static final int Preference_SeekBarPreference=0x63ac;
        public static final int Preference_SeekBarPreference_Material=0x63ad;
        public static final int Preference_SwitchPreference=0x63ae;
        public static final int Preference_SwitchPreferenceCompat=0x63af;
        public static final int Preference_SwitchPreferenceCompat_Material=0x63b0;
        public static final int Preference_SwitchPreference_Material=0x63b1;
        public static final int ProgressBar_Answer_Uploading=0x63b2;
        public static final int ProgressBar_Browser=0x63b3;
        public static final int ProgressBar_Mini=0x63b4;
        public static final int ProgressBar_Mini2=0x63b5;
        public static final int ProgressBar_float=0x63b6;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x63b7;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x63b8;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x63b9;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x63ba;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x63bb;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x63bc;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x63bd;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x63be;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x63bf;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x63c0;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x63c1;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x63c2;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x63c3;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x63c4;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x63c5;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x63c6;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x63c7;
        public static final int SSW_FullPage=0x63c8;
        public static final int SSW_No=0x63c9;
        public static final int SSW_Theme=0x63ca;
        public static final int SSW_Web=0x63cb;
        public static final int Scankit_OnClick=0x63cc;
        /**
         * ShapeAppearanceOverlay and all its variants come before
         * ShapeAppearance_MaterialComponents because 'O' sorts below '_'. A name that extends
         * another with more letters still sorts right after it.
         */
        public static final int ShapeAppearanceOverlay=0x63cd;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=0x63ce;
        public static final int ShapeAppearanceOverlay_BottomRightCut=0x63cf;
        public static final int ShapeAppearanceOverlay_Cut=0x63d0;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize=0x63d1;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=0x63d2;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=0x63d3;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=0x63d4;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=0x63d5;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x63d6;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=0x63d7;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=0x63d8;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=0x63d9;
        public static final int ShapeAppearanceOverlay_TopLeftCut=0x63da;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=0x63db;
        public static final int ShapeAppearance_MaterialComponents=0x63dc;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent=0x63dd;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent=0x63de;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent=0x63df;
        public static final int ShapeAppearance_MaterialComponents_Test=0x63e0;
        public static final int ShapeAppearance_MaterialComponents_Tooltip=0x63e1;
        public static final int SmartRefreshStyle=0x63e2;
        public static final int SplashTheme=0x63e3;
        public static final int TabLayoutStyle=0x63e4;
        public static final int TalAccChangeIdentityDialogStyle=0x63e5;
        public static final int TalAccDefault=0x63e6;
        public static final int TalAccDefaultFullScreen=0x63e7;
        public static final int TalAccGrantorNoDisplay=0x63e8;
        public static final int TalAccTransparent=0x63e9;
        public static final int TalAccTransparent2=0x63ea;
        public static final int TestStyleWithLineHeight=0x63eb;
        public static final int TestStyleWithLineHeightAppearance=0x63ec;
        public static final int TestStyleWithThemeLineHeightAttribute=0x63ed;
        public static final int TestStyleWithoutLineHeight=0x63ee;
        public static final int TestThemeWithLineHeight=0x63ef;
        public static final int TestThemeWithLineHeightDisabled=0x63f0;
        /**
         * The Test_ entries follow TestThemeWithLineHeightDisabled for the same reason: the
         * underscore after "Test" sorts after the 'S' and 'T' in the entries above.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x63f1;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=0x63f2;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=0x63f3;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=0x63f4;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x63f5;
        public static final int TextAppearance_AppCompat=0x63f6;
        public static final int TextAppearance_AppCompat_Body1=0x63f7;
        public static final int TextAppearance_AppCompat_Body2=0x63f8;
        public static final int TextAppearance_AppCompat_Button=0x63f9;
        public static final int TextAppearance_AppCompat_Caption=0x63fa;
        public static final int TextAppearance_AppCompat_Display1=0x63fb;
        public static final int TextAppearance_AppCompat_Display2=0x63fc;
        public static final int TextAppearance_AppCompat_Display3=0x63fd;
        public static final int TextAppearance_AppCompat_Display4=0x63fe;
        public static final int TextAppearance_AppCompat_Headline=0x63ff;
        /**
         * 0x63ff + 1 = 0x6400. The low byte rolls over here, but nothing in this class treats that
         * carry differently, and the run continues one step at a time.
         */
        public static final int TextAppearance_AppCompat_Inverse=0x6400;
        public static final int TextAppearance_AppCompat_Large=0x6401;
        public static final int TextAppearance_AppCompat_Large_Inverse=0x6402;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x6403;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x6404;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x6405;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x6406;
        public static final int TextAppearance_AppCompat_Medium=0x6407;
        public static final int TextAppearance_AppCompat_Medium_Inverse=0x6408;
        public static final int TextAppearance_AppCompat_Menu=0x6409;
        public static final int TextAppearance_AppCompat_Notification=0x640a;
        public static final int TextAppearance_AppCompat_Notification_Info=0x640b;
        public static final int TextAppearance_AppCompat_Notification_Info_Media=0x640c;
        public static final int TextAppearance_AppCompat_Notification_Line2=0x640d;
        public static final int TextAppearance_AppCompat_Notification_Line2_Media=0x640e;
        public static final int TextAppearance_AppCompat_Notification_Media=0x640f;
        public static final int TextAppearance_AppCompat_Notification_Time=0x6410;
        public static final int TextAppearance_AppCompat_Notification_Time_Media=0x6411;
        public static final int TextAppearance_AppCompat_Notification_Title=0x6412;
        public static final int TextAppearance_AppCompat_Notification_Title_Media=0x6413;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x6414;
        public static final int TextAppearance_AppCompat_SearchResult_Title=0x6415;
        public static final int TextAppearance_AppCompat_Small=0x6416;
        public static final int TextAppearance_AppCompat_Small_Inverse=0x6417;
        public static final int TextAppearance_AppCompat_Subhead=0x6418;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=0x6419;
        public static final int TextAppearance_AppCompat_Title=0x641a;
        public static final int TextAppearance_AppCompat_Title_Inverse=0x641b;
        public static final int TextAppearance_AppCompat_Tooltip=0x641c;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x641d;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x641e;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x641f;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x6420;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x6421;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x6422;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x6423;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x6424;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x6425;
        public static final int TextAppearance_AppCompat_Widget_Button=0x6426;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x6427;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x6428;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x6429;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x642a;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x642b;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x642c;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x642d;
        public static final int TextAppearance_AppCompat_Widget_Switch=0x642e;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x642f;
        public static final int TextAppearance_Compat_Notification=0x6430;
        public static final int TextAppearance_Compat_Notification_Info=0x6431;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x6432;
        public static final int TextAppearance_Compat_Notification_Line2=0x6433;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x6434;
        public static final int TextAppearance_Compat_Notification_Media=0x6435;
        public static final int TextAppearance_Compat_Notification_Time=0x6436;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x6437;
        public static final int TextAppearance_Compat_Notification_Title=0x6438;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x6439;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x643a;
        public static final int TextAppearance_Design_Counter=0x643b;
        public static final int TextAppearance_Design_Counter_Overflow=0x643c;
        public static final int TextAppearance_Design_Error=0x643d;
        public static final int TextAppearance_Design_HelperText=0x643e;
        public static final int TextAppearance_Design_Hint=0x643f;
        public static final int TextAppearance_Design_Placeholder=0x6440;
        public static final int TextAppearance_Design_Prefix=0x6441;
        public static final int TextAppearance_Design_Snackbar_Message=0x6442;
        public static final int TextAppearance_Design_Suffix=0x6443;
        public static final int TextAppearance_Design_Tab=0x6444;
        public static final int TextAppearance_MaterialComponents_Badge=0x6445;
        public static final int TextAppearance_MaterialComponents_Body1=0x6446;
        public static final int TextAppearance_MaterialComponents_Body2=0x6447;
        public static final int TextAppearance_MaterialComponents_Button=0x6448;
        public static final int TextAppearance_MaterialComponents_Caption=0x6449;
        public static final int TextAppearance_MaterialComponents_Chip=0x644a;
        public static final int TextAppearance_MaterialComponents_Headline1=0x644b;
        public static final int TextAppearance_MaterialComponents_Headline2=0x644c;
        public static final int TextAppearance_MaterialComponents_Headline3=0x644d;
        public static final int TextAppearance_MaterialComponents_Headline4=0x644e;
        public static final int TextAppearance_MaterialComponents_Headline5=0x644f;
        public static final int TextAppearance_MaterialComponents_Headline6=0x6450;
        public static final int TextAppearance_MaterialComponents_Overline=0x6451;
        public static final int TextAppearance_MaterialComponents_Subtitle1=0x6452;
        public static final int TextAppearance_MaterialComponents_Subtitle2=0x6453;
        public static final int TextAppearance_MaterialComponents_Tab=0x6454;
        public static final int TextAppearance_MaterialComponents_TimePicker_Title=0x6455;
        public static final int TextAppearance_MaterialComponents_Tooltip=0x6456;
        public static final int TextAppearance_StatusBar_EventContent=0x6457;
        public static final int TextAppearance_StatusBar_EventContent_Info=0x6458;
        public static final int TextAppearance_StatusBar_EventContent_Line2=0x6459;
        public static final int TextAppearance_StatusBar_EventContent_Time=0x645a;
        public static final int TextAppearance_StatusBar_EventContent_Title=0x645b;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x645c;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x645d;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x645e;
        /**
         * ThemeActivity and ThemeOverlayColorAccentRed sort ahead of ThemeOverlay_AppCompat. In
         * the first, 'A' is below 'O'. In the second, 'C' is below '_' after the shared
         * "ThemeOverlay" prefix.
         */
        public static final int ThemeActivity=0x645f;
        public static final int ThemeOverlayColorAccentRed=0x6460;
        public static final int ThemeOverlay_AppCompat=0x6461;
        public static final int ThemeOverlay_AppCompat_ActionBar=0x6462;
        public static final int ThemeOverlay_AppCompat_Dark=0x6463;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x6464;
        public static final int ThemeOverlay_AppCompat_DayNight=0x6465;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=0x6466;
        public static final int ThemeOverlay_AppCompat_Dialog=0x6467;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x6468;
        public static final int ThemeOverlay_AppCompat_Light=0x6469;
        public static final int ThemeOverlay_Design_TextInputEditText=0x646a;
        public static final int ThemeOverlay_MaterialComponents=0x646b;
        public static final int ThemeOverlay_MaterialComponents_ActionBar=0x646c;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=0x646d;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=0x646e;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=0x646f;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=0x6470;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x6471;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x6472;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x6473;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=0x6474;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=0x6475;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=0x6476;
        public static final int ThemeOverlay_MaterialComponents_Dark=0x6477;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x6478;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=0x6479;
        public static final int ThemeOverlay_MaterialComponents_Dialog=0x647a;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x647b;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x647c;
        public static final int ThemeOverlay_MaterialComponents_Light=0x647d;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=0x647e;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x647f;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x6480;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=0x6481;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=0x6482;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=0x6483;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=0x6484;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=0x6485;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=0x6486;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=0x6487;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=0x6488;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x6489;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x648a;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x648b;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x648c;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x648d;
        public static final int ThemeOverlay_MaterialComponents_TimePicker=0x648e;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display=0x648f;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=0x6490;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=0x6491;
        /**
         * Every Theme_ entry comes after all the ThemeActivity and ThemeOverlay entries, because
         * '_' sorts after both 'A' and 'O'. The _xes names follow the same rule.
         * Theme_AppCompat_Light_DarkActionBar_xes sits just before Theme_AppCompat_Light_Dialog
         * because "DarkActionBar" sorts below "Dialog".
         */
        public static final int Theme_AppCompat=0x6492;
        public static final int Theme_AppCompat_CompactMenu=0x6493;
        public static final int Theme_AppCompat_DayNight=0x6494;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=0x6495;
        public static final int Theme_AppCompat_DayNight_Dialog=0x6496;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x6497;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x6498;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x6499;
        public static final int Theme_AppCompat_DayNight_NoActionBar=0x649a;
        public static final int Theme_AppCompat_Dialog=0x649b;
        public static final int Theme_AppCompat_DialogWhenLarge=0x649c;
        public static final int Theme_AppCompat_Dialog_Alert=0x649d;
        public static final int Theme_AppCompat_Dialog_MinWidth=0x649e;
        public static final int Theme_AppCompat_Empty=0x649f;
        public static final int Theme_AppCompat_Light=0x64a0;
        public static final int Theme_AppCompat_Light_DarkActionBar=0x64a1;
        public static final int Theme_AppCompat_Light_DarkActionBar_xes=0x64a2;
        public static final int Theme_AppCompat_Light_Dialog=0x64a3;
        public static final int Theme_AppCompat_Light_DialogWhenLarge=0x64a4;
        public static final int Theme_AppCompat_Light_Dialog_Alert=0x64a5;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x64a6;
        public static final int Theme_AppCompat_Light_NoActionBar=0x64a7;
        public static final int Theme_AppCompat_Light_NoActionBar_xes=0x64a8;
        public static final int Theme_AppCompat_Light_xes=0x64a9;
        public static final int Theme_AppCompat_NoActionBar=0x64aa;
        public static final int Theme_AppCompat_NoActionBar_xes=0x64ab;
        public static final int Theme_AppCompat_xes=0x64ac;
        public static final int Theme_Design=0x64ad;
        public static final int Theme_Design_BottomSheetDialog=0x64ae;
        public static final int Theme_Design_Light=0x64af;
        public static final int Theme_Design_Light_BottomSheetDialog=0x64b0;
        public static final int Theme_Design_Light_NoActionBar=0x64b1;
        public static final int Theme_Design_NoActionBar=0x64b2;
        public static final int Theme_ImagePreview=0x64b3;
        public static final int Theme_MaterialComponents=0x64b4;
        public static final int Theme_MaterialComponents_BottomSheetDialog=0x64b5;
        public static final int Theme_MaterialComponents_Bridge=0x64b6;
        public static final int Theme_MaterialComponents_CompactMenu=0x64b7;
        public static final int Theme_MaterialComponents_DayNight=0x64b8;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=0x64b9;
        public static final int Theme_MaterialComponents_DayNight_Bridge=0x64ba;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar=0x64bb;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=0x64bc;
        public static final int Theme_MaterialComponents_DayNight_Dialog=0x64bd;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=0x64be;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=0x64bf;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=0x64c0;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=0x64c1;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=0x64c2;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge=0x64c3;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth=0x64c4;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge=0x64c5;
        /**
         * This is the last and highest value. 0x64c6 - 0x63a4 = 0x122 = 290, so with no gaps the
         * class holds 291 values, one per line from Preference_DialogPreference_Material to here.
         * Every value in this class therefore lies in the inclusive range 0x63a4 to 0x64c6. All of
         * them are positive and fit in 16 bits.
         */
        public static final int Theme_MaterialComponents_DayNight_NoActionBar=0x64c6;
    }

}
