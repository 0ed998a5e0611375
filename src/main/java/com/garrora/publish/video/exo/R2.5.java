package com.garrora.publish.video.exo;

/**
 * Holds only int constants inside a nested holder class and has no state or behavior of its own,
 * so callers reach each value as R2.style.Name.
 */
public final class R2 {

    /**
     * Every field here is static final with a literal initializer, which makes it a constant
     * variable in Java. That lets it serve as a switch case label or an annotation element value,
     * where a non-constant int would be rejected at compile time. It also means javac copies the
     * number into every class that reads it, so a changed value here only reaches such a class
     * once that class is compiled again.
     */
    public static final class style {
        /**
         * Values run without gaps from 0x6391 here to 0x64b3 on the last field, each exactly one
         * above the field before it. That gives 291 distinct values (0x64b3 - 0x6391 = 0x122 =
         * 290, plus one). Distinctness matters wherever several of these meet in one switch,
         * because duplicate case labels do not compile.
         */
        public static final int Preference_DialogPreference_EditTextPreference=0x00006391;
        public static final int Preference_DialogPreference_EditTextPreference_Material=0x00006392;
        public static final int Preference_DialogPreference_Material=0x00006393;
        public static final int Preference_DropDown=0x00006394;
        public static final int Preference_DropDown_Material=0x00006395;
        public static final int Preference_Information=0x00006396;
        public static final int Preference_Information_Material=0x00006397;
        public static final int Preference_Material=0x00006398;
        public static final int Preference_PreferenceScreen=0x00006399;
        public static final int Preference_PreferenceScreen_Material=0x0000639a;
        public static final int Preference_SeekBarPreference=0x0000639b;
        public static final int Preference_SeekBarPreference_Material=0x0000639c;
        public static final int Preference_SwitchPreference=0x0000639d;
        /**
         * Names are sorted by character code, not by dictionary order. '_' (0x5F) sorts after
         * every uppercase letter, so SwitchPreferenceCompat comes before
         * SwitchPreference_Material. A name placed by that rule and numbered in sequence would
         * raise every later value by one.
         */
        public static final int Preference_SwitchPreferenceCompat=0x0000639e;
        public static final int Preference_SwitchPreferenceCompat_Material=0x0000639f;
        public static final int Preference_SwitchPreference_Material=0x000063a0;
        public static final int ProgressBar_Answer_Uploading=0x000063a1;
        public static final int ProgressBar_Browser=0x000063a2;
        public static final int ProgressBar_Mini=0x000063a3;
        public static final int ProgressBar_Mini2=0x000063a4;
        public static final int ProgressBar_float=0x000063a5;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x000063a6;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x000063a7;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x000063a8;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x000063a9;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x000063aa;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x000063ab;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x000063ac;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x000063ad;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x000063ae;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x000063af;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x000063b0;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x000063b1;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x000063b2;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x000063b3;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x000063b4;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x000063b5;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x000063b6;
        /**
         * Uppercase letters sort before lowercase ones, so SSW_ precedes Scankit_ even though the
         * order would flip if case were ignored.
         */
        public static final int SSW_FullPage=0x000063b7;
        public static final int SSW_No=0x000063b8;
        public static final int SSW_Theme=0x000063b9;
        public static final int SSW_Web=0x000063ba;
        public static final int Scankit_OnClick=0x000063bb;
        /**
         * The bare ShapeAppearanceOverlay and its Overlay_ variants come before ShapeAppearance_
         * because 'O' (0x4F) is below '_' (0x5F).
         */
        public static final int ShapeAppearanceOverlay=0x000063bc;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=0x000063bd;
        public static final int ShapeAppearanceOverlay_BottomRightCut=0x000063be;
        public static final int ShapeAppearanceOverlay_Cut=0x000063bf;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize=0x000063c0;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=0x000063c1;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=0x000063c2;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=0x000063c3;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=0x000063c4;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x000063c5;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=0x000063c6;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=0x000063c7;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=0x000063c8;
        public static final int ShapeAppearanceOverlay_TopLeftCut=0x000063c9;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=0x000063ca;
        public static final int ShapeAppearance_MaterialComponents=0x000063cb;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent=0x000063cc;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent=0x000063cd;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent=0x000063ce;
        public static final int ShapeAppearance_MaterialComponents_Test=0x000063cf;
        public static final int ShapeAppearance_MaterialComponents_Tooltip=0x000063d0;
        public static final int SmartRefreshStyle=0x000063d1;
        public static final int SplashTheme=0x000063d2;
        public static final int TabLayoutStyle=0x000063d3;
        public static final int TalAccChangeIdentityDialogStyle=0x000063d4;
        public static final int TalAccDefault=0x000063d5;
        public static final int TalAccDefaultFullScreen=0x000063d6;
        public static final int TalAccGrantorNoDisplay=0x000063d7;
        public static final int TalAccTransparent=0x000063d8;
        public static final int TalAccTransparent2=0x000063d9;
        /**
         * TestStyle and TestTheme names precede Test_ for the same reason: 'S' (0x53) and 'T'
         * (0x54) are both below '_' (0x5F).
         */
        public static final int TestStyleWithLineHeight=0x000063da;
        public static final int TestStyleWithLineHeightAppearance=0x000063db;
        public static final int TestStyleWithThemeLineHeightAttribute=0x000063dc;
        public static final int TestStyleWithoutLineHeight=0x000063dd;
        public static final int TestThemeWithLineHeight=0x000063de;
        public static final int TestThemeWithLineHeightDisabled=0x000063df;
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x000063e0;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=0x000063e1;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=0x000063e2;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=0x000063e3;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x000063e4;
        public static final int TextAppearance_AppCompat=0x000063e5;
        public static final int TextAppearance_AppCompat_Body1=0x000063e6;
        public static final int TextAppearance_AppCompat_Body2=0x000063e7;
        public static final int TextAppearance_AppCompat_Button=0x000063e8;
        public static final int TextAppearance_AppCompat_Caption=0x000063e9;
        public static final int TextAppearance_AppCompat_Display1=0x000063ea;
        public static final int TextAppearance_AppCompat_Display2=0x000063eb;
        public static final int TextAppearance_AppCompat_Display3=0x000063ec;
        public static final int TextAppearance_AppCompat_Display4=0x000063ed;
        public static final int TextAppearance_AppCompat_Headline=0x000063ee;
        public static final int TextAppearance_AppCompat_Inverse=0x000063ef;
        public static final int TextAppearance_AppCompat_Large=0x000063f0;
        public static final int TextAppearance_AppCompat_Large_Inverse=0x000063f1;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x000063f2;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x000063f3;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x000063f4;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x000063f5;
        public static final int TextAppearance_AppCompat_Medium=0x000063f6;
        public static final int TextAppearance_AppCompat_Medium_Inverse=0x000063f7;
        public static final int TextAppearance_AppCompat_Menu=0x000063f8;
        public static final int TextAppearance_AppCompat_Notification=0x000063f9;
        public static final int TextAppearance_AppCompat_Notification_Info=0x000063fa;
        public static final int TextAppearance_AppCompat_Notification_Info_Media=0x000063fb;
        public static final int TextAppearance_AppCompat_Notification_Line2=0x000063fc;
        public static final int TextAppearance_AppCompat_Notification_Line2_Media=0x000063fd;
        public static final int TextAppearance_AppCompat_Notification_Media=0x000063fe;
        public static final int TextAppearance_AppCompat_Notification_Time=0x000063ff;
        /**
         * The low byte wraps from 0xff on the previous field to 0x00 here, while the next byte
         * steps from 0x63 to 0x64. The one-step rule still holds (0x63ff + 1 = 0x6400).
         */
        public static final int TextAppearance_AppCompat_Notification_Time_Media=0x00006400;
        public static final int TextAppearance_AppCompat_Notification_Title=0x00006401;
        public static final int TextAppearance_AppCompat_Notification_Title_Media=0x00006402;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x00006403;
        public static final int TextAppearance_AppCompat_SearchResult_Title=0x00006404;
        public static final int TextAppearance_AppCompat_Small=0x00006405;
        public static final int TextAppearance_AppCompat_Small_Inverse=0x00006406;
        public static final int TextAppearance_AppCompat_Subhead=0x00006407;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=0x00006408;
        public static final int TextAppearance_AppCompat_Title=0x00006409;
        public static final int TextAppearance_AppCompat_Title_Inverse=0x0000640a;
        public static final int TextAppearance_AppCompat_Tooltip=0x0000640b;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x0000640c;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x0000640d;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x0000640e;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x0000640f;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x00006410;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x00006411;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x00006412;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x00006413;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x00006414;
        public static final int TextAppearance_AppCompat_Widget_Button=0x00006415;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x00006416;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x00006417;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x00006418;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x00006419;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x0000641a;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x0000641b;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x0000641c;
        public static final int TextAppearance_AppCompat_Widget_Switch=0x0000641d;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x0000641e;
        public static final int TextAppearance_Compat_Notification=0x0000641f;
        public static final int TextAppearance_Compat_Notification_Info=0x00006420;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x00006421;
        public static final int TextAppearance_Compat_Notification_Line2=0x00006422;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x00006423;
        public static final int TextAppearance_Compat_Notification_Media=0x00006424;
        public static final int TextAppearance_Compat_Notification_Time=0x00006425;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x00006426;
        public static final int TextAppearance_Compat_Notification_Title=0x00006427;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x00006428;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x00006429;
        public static final int TextAppearance_Design_Counter=0x0000642a;
        public static final int TextAppearance_Design_Counter_Overflow=0x0000642b;
        public static final int TextAppearance_Design_Error=0x0000642c;
        public static final int TextAppearance_Design_HelperText=0x0000642d;
        public static final int TextAppearance_Design_Hint=0x0000642e;
        public static final int TextAppearance_Design_Placeholder=0x0000642f;
        public static final int TextAppearance_Design_Prefix=0x00006430;
        public static final int TextAppearance_Design_Snackbar_Message=0x00006431;
        public static final int TextAppearance_Design_Suffix=0x00006432;
        public static final int TextAppearance_Design_Tab=0x00006433;
        public static final int TextAppearance_MaterialComponents_Badge=0x00006434;
        public static final int TextAppearance_MaterialComponents_Body1=0x00006435;
        public static final int TextAppearance_MaterialComponents_Body2=0x00006436;
        public static final int TextAppearance_MaterialComponents_Button=0x00006437;
        public static final int TextAppearance_MaterialComponents_Caption=0x00006438;
        public static final int TextAppearance_MaterialComponents_Chip=0x00006439;
        public static final int TextAppearance_MaterialComponents_Headline1=0x0000643a;
        public static final int TextAppearance_MaterialComponents_Headline2=0x0000643b;
        public static final int TextAppearance_MaterialComponents_Headline3=0x0000643c;
        public static final int TextAppearance_MaterialComponents_Headline4=0x0000643d;
        public static final int TextAppearance_MaterialComponents_Headline5=0x0000643e;
        public static final int TextAppearance_MaterialComponents_Headline6=0x0000643f;
        public static final int TextAppearance_MaterialComponents_Overline=0x00006440;
        public static final int TextAppearance_MaterialComponents_Subtitle1=0x00006441;
        public static final int TextAppearance_MaterialComponents_Subtitle2=0x00006442;
        public static final int TextAppearance_MaterialComponents_Tab=0x00006443;
        public static final int TextAppearance_MaterialComponents_TimePicker_Title=0x00006444;
        public static final int TextAppearance_MaterialComponents_Tooltip=0x00006445;
        public static final int TextAppearance_StatusBar_EventContent=0x00006446;
        public static final int TextAppearance_StatusBar_EventContent_Info=0x00006447;
        public static final int TextAppearance_StatusBar_EventContent_Line2=0x00006448;
        public static final int TextAppearance_StatusBar_EventContent_Time=0x00006449;
        public static final int TextAppearance_StatusBar_EventContent_Title=0x0000644a;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x0000644b;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x0000644c;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x0000644d;
        /**
         * ThemeActivity and the ThemeOverlay names sort ahead of Theme_ at 0x6481 because 'A'
         * (0x41) and 'O' (0x4F) are below '_' (0x5F).
         */
        public static final int ThemeActivity=0x0000644e;
        public static final int ThemeOverlayColorAccentRed=0x0000644f;
        public static final int ThemeOverlay_AppCompat=0x00006450;
        public static final int ThemeOverlay_AppCompat_ActionBar=0x00006451;
        public static final int ThemeOverlay_AppCompat_Dark=0x00006452;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x00006453;
        public static final int ThemeOverlay_AppCompat_DayNight=0x00006454;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=0x00006455;
        public static final int ThemeOverlay_AppCompat_Dialog=0x00006456;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x00006457;
        public static final int ThemeOverlay_AppCompat_Light=0x00006458;
        public static final int ThemeOverlay_Design_TextInputEditText=0x00006459;
        public static final int ThemeOverlay_MaterialComponents=0x0000645a;
        public static final int ThemeOverlay_MaterialComponents_ActionBar=0x0000645b;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=0x0000645c;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=0x0000645d;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=0x0000645e;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=0x0000645f;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x00006460;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x00006461;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x00006462;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=0x00006463;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=0x00006464;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=0x00006465;
        public static final int ThemeOverlay_MaterialComponents_Dark=0x00006466;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x00006467;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=0x00006468;
        public static final int ThemeOverlay_MaterialComponents_Dialog=0x00006469;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x0000646a;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x0000646b;
        public static final int ThemeOverlay_MaterialComponents_Light=0x0000646c;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=0x0000646d;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x0000646e;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x0000646f;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=0x00006470;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=0x00006471;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=0x00006472;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=0x00006473;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=0x00006474;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=0x00006475;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=0x00006476;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=0x00006477;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x00006478;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x00006479;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x0000647a;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x0000647b;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x0000647c;
        public static final int ThemeOverlay_MaterialComponents_TimePicker=0x0000647d;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display=0x0000647e;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=0x0000647f;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=0x00006480;
        public static final int Theme_AppCompat=0x00006481;
        public static final int Theme_AppCompat_CompactMenu=0x00006482;
        public static final int Theme_AppCompat_DayNight=0x00006483;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=0x00006484;
        public static final int Theme_AppCompat_DayNight_Dialog=0x00006485;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x00006486;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x00006487;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x00006488;
        public static final int Theme_AppCompat_DayNight_NoActionBar=0x00006489;
        public static final int Theme_AppCompat_Dialog=0x0000648a;
        public static final int Theme_AppCompat_DialogWhenLarge=0x0000648b;
        public static final int Theme_AppCompat_Dialog_Alert=0x0000648c;
        public static final int Theme_AppCompat_Dialog_MinWidth=0x0000648d;
        public static final int Theme_AppCompat_Empty=0x0000648e;
        public static final int Theme_AppCompat_Light=0x0000648f;
        public static final int Theme_AppCompat_Light_DarkActionBar=0x00006490;
        /**
         * The _xes names follow the same character-code order: Light_DarkActionBar_xes sits after
         * Light_DarkActionBar and before Light_Dialog, since the shorter name is a prefix and 'x'
         * (0x78) comes after 'D' (0x44) only once the shared part ends.
         */
        public static final int Theme_AppCompat_Light_DarkActionBar_xes=0x00006491;
        public static final int Theme_AppCompat_Light_Dialog=0x00006492;
        public static final int Theme_AppCompat_Light_DialogWhenLarge=0x00006493;
        public static final int Theme_AppCompat_Light_Dialog_Alert=0x00006494;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x00006495;
        public static final int Theme_AppCompat_Light_NoActionBar=0x00006496;
        public static final int Theme_AppCompat_Light_NoActionBar_xes=0x00006497;
        public static final int Theme_AppCompat_Light_xes=0x00006498;
        public static final int Theme_AppCompat_NoActionBar=0x00006499;
        public static final int Theme_AppCompat_NoActionBar_xes=0x0000649a;
        public static final int Theme_AppCompat_xes=0x0000649b;
        public static final int Theme_Design=0x0000649c;
        public static final int Theme_Design_BottomSheetDialog=0x0000649d;
        public static final int Theme_Design_Light=0x0000649e;
        public static final int Theme_Design_Light_BottomSheetDialog=0x0000649f;
        public static final int Theme_Design_Light_NoActionBar=0x000064a0;
        public static final int Theme_Design_NoActionBar=0x000064a1;
        public static final int Theme_ImagePreview=0x000064a2;
        public static final int Theme_MaterialComponents=0x000064a3;
        public static final int Theme_MaterialComponents_BottomSheetDialog=0x000064a4;
        public static final int Theme_MaterialComponents_Bridge=0x000064a5;
        public static final int Theme_MaterialComponents_CompactMenu=0x000064a6;
        public static final int Theme_MaterialComponents_DayNight=0x000064a7;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=0x000064a8;
        public static final int Theme_MaterialComponents_DayNight_Bridge=0x000064a9;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar=0x000064aa;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=0x000064ab;
        public static final int Theme_MaterialComponents_DayNight_Dialog=0x000064ac;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=0x000064ad;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=0x000064ae;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=0x000064af;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=0x000064b0;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=0x000064b1;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge=0x000064b2;
        /**
         * Highest value in the sequence; a field added after it continues at 0x64b4 under the
         * one-step rule.
         */
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth=0x000064b3;
    }
}
