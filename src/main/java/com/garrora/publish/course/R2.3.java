package com.garrora.publish.course;

/**
 * This class only holds constants. Every field is a public static final int set from a literal, so
 * each is a compile-time constant. Java copies such values into any class that reads them when
 * that class is compiled. If a value here changes, every class that uses it must be recompiled, or
 * it keeps the old number. Being constants, these fields are also allowed as annotation arguments
 * and as switch case labels.
 */
public final class R2 {

    /**
     * Callers reach these as R2.style.Name. The lowercase nested class name is part of that path,
     * so renaming it breaks every reference. The 308 fields run from 0x62c4 to 0x63f7 in steps of
     * one, with no gaps and no repeats. Because no two values match, any of them can be case
     * labels in the same switch. Two equal labels would fail to compile.
     */
    public static final class style {
        /**
         * This is the lowest value in the block. Each following line is exactly one more than the
         * line above, and the last is 0x63f7. 0x63f7 minus 0x62c4 is 0x133, which is 307 steps, so
         * there are 308 entries.
         */
        public static final int Base_TextAppearance_AppCompat_Tooltip=0x62c4;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0x62c5;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x62c6;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x62c7;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0x62c8;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x62c9;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x62ca;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0x62cb;
        public static final int Base_TextAppearance_AppCompat_Widget_Button=0x62cc;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x62cd;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=0x62ce;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=0x62cf;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=0x62d0;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=0x62d1;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x62d2;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x62d3;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch=0x62d4;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x62d5;
        public static final int Base_TextAppearance_MaterialComponents_Badge=0x62d6;
        public static final int Base_TextAppearance_MaterialComponents_Button=0x62d7;
        public static final int Base_TextAppearance_MaterialComponents_Headline6=0x62d8;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2=0x62d9;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x62da;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x62db;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x62dc;
        public static final int Base_ThemeOverlay_AppCompat=0x62dd;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar=0x62de;
        public static final int Base_ThemeOverlay_AppCompat_Dark=0x62df;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x62e0;
        public static final int Base_ThemeOverlay_AppCompat_Dialog=0x62e1;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=0x62e2;
        public static final int Base_ThemeOverlay_AppCompat_Light=0x62e3;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog=0x62e4;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=0x62e5;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x62e6;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x62e7;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x62e8;
        /**
         * Names are sorted by plain character code, in which uppercase letters come before '_' and
         * '_' comes before lowercase letters. So Base_ThemeOverlay_... sorts ahead of
         * Base_Theme_..., because 'O' is less than '_'. Values rise in the same order as the
         * names.
         */
        public static final int Base_Theme_AppCompat=0x62e9;
        public static final int Base_Theme_AppCompat_CompactMenu=0x62ea;
        public static final int Base_Theme_AppCompat_Dialog=0x62eb;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge sits between ..._Dialog and ..._Dialog_Alert
         * because 'W' sorts before '_'. A name added by hand in the wrong place would break the
         * rule that values rise with the names.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge=0x62ec;
        public static final int Base_Theme_AppCompat_Dialog_Alert=0x62ed;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize=0x62ee;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth=0x62ef;
        public static final int Base_Theme_AppCompat_Light=0x62f0;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar=0x62f1;
        public static final int Base_Theme_AppCompat_Light_Dialog=0x62f2;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0x62f3;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0x62f4;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x62f5;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x62f6;
        /**
         * This name is used as it stands. Its lowercase tail sorts after every ..._Light_... entry
         * above it, since lowercase letters come after uppercase ones.
         */
        public static final int Base_Theme_AppCompat_xes=0x62f7;
        public static final int Base_Theme_MaterialComponents=0x62f8;
        public static final int Base_Theme_MaterialComponents_Bridge=0x62f9;
        public static final int Base_Theme_MaterialComponents_CompactMenu=0x62fa;
        public static final int Base_Theme_MaterialComponents_Dialog=0x62fb;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge=0x62fc;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert=0x62fd;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge=0x62fe;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=0x62ff;
        /**
         * The low byte carries here. The value before is 0x62ff, this one is 0x6300, and the
         * sequence stays contiguous across the carry.
         */
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=0x6300;
        public static final int Base_Theme_MaterialComponents_Light=0x6301;
        public static final int Base_Theme_MaterialComponents_Light_Bridge=0x6302;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=0x6303;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x6304;
        public static final int Base_Theme_MaterialComponents_Light_Dialog=0x6305;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=0x6306;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=0x6307;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge=0x6308;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=0x6309;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=0x630a;
        public static final int Base_Translucent=0x630b;
        /**
         * Version-tagged names are ordered as text, not as numbers. V11, V12, V14, V21, V22, V23,
         * V26 and V28 all come before V7, because '1' and '2' sort before '7'.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog=0x630c;
        public static final int Base_V11_Theme_AppCompat_Dialog=0x630d;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog=0x630e;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=0x630f;
        public static final int Base_V12_Widget_AppCompat_EditText=0x6310;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog=0x6311;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=0x6312;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=0x6313;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x6314;
        public static final int Base_V14_Theme_MaterialComponents=0x6315;
        public static final int Base_V14_Theme_MaterialComponents_Bridge=0x6316;
        public static final int Base_V14_Theme_MaterialComponents_Dialog=0x6317;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge=0x6318;
        public static final int Base_V14_Theme_MaterialComponents_Light=0x6319;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge=0x631a;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x631b;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog=0x631c;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge=0x631d;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=0x631e;
        public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog=0x631f;
        public static final int Base_V21_Theme_AppCompat=0x6320;
        public static final int Base_V21_Theme_AppCompat_Dialog=0x6321;
        public static final int Base_V21_Theme_AppCompat_Light=0x6322;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog=0x6323;
        public static final int Base_V21_Theme_MaterialComponents=0x6324;
        public static final int Base_V21_Theme_MaterialComponents_Dialog=0x6325;
        public static final int Base_V21_Theme_MaterialComponents_Light=0x6326;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog=0x6327;
        public static final int Base_V22_Theme_AppCompat=0x6328;
        public static final int Base_V22_Theme_AppCompat_Light=0x6329;
        public static final int Base_V23_Theme_AppCompat=0x632a;
        public static final int Base_V23_Theme_AppCompat_Light=0x632b;
        public static final int Base_V26_Theme_AppCompat=0x632c;
        public static final int Base_V26_Theme_AppCompat_Light=0x632d;
        public static final int Base_V26_Widget_AppCompat_Toolbar=0x632e;
        public static final int Base_V28_Theme_AppCompat=0x632f;
        public static final int Base_V28_Theme_AppCompat_Light=0x6330;
        /**
         * The V7 entries start here, after V28, which follows from the text ordering noted above.
         * Their values still continue from the previous line without a gap.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0x6331;
        public static final int Base_V7_Theme_AppCompat=0x6332;
        public static final int Base_V7_Theme_AppCompat_Dialog=0x6333;
        public static final int Base_V7_Theme_AppCompat_Light=0x6334;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x6335;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x6336;
        public static final int Base_V7_Widget_AppCompat_EditText=0x6337;
        public static final int Base_V7_Widget_AppCompat_Toolbar=0x6338;
        public static final int Base_Widget_AppCompat_ActionBar=0x6339;
        public static final int Base_Widget_AppCompat_ActionBar_Solid=0x633a;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x633b;
        public static final int Base_Widget_AppCompat_ActionBar_TabText=0x633c;
        public static final int Base_Widget_AppCompat_ActionBar_TabView=0x633d;
        public static final int Base_Widget_AppCompat_ActionButton=0x633e;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x633f;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x6340;
        public static final int Base_Widget_AppCompat_ActionMode=0x6341;
        public static final int Base_Widget_AppCompat_ActivityChooserView=0x6342;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x6343;
        public static final int Base_Widget_AppCompat_Button=0x6344;
        public static final int Base_Widget_AppCompat_ButtonBar=0x6345;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x6346;
        public static final int Base_Widget_AppCompat_Button_Borderless=0x6347;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x6348;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x6349;
        public static final int Base_Widget_AppCompat_Button_Colored=0x634a;
        public static final int Base_Widget_AppCompat_Button_Small=0x634b;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x634c;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x634d;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x634e;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x634f;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x6350;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x6351;
        public static final int Base_Widget_AppCompat_EditText=0x6352;
        public static final int Base_Widget_AppCompat_ImageButton=0x6353;
        public static final int Base_Widget_AppCompat_Light_ActionBar=0x6354;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x6355;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x6356;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x6357;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x6358;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x6359;
        public static final int Base_Widget_AppCompat_Light_PopupMenu=0x635a;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x635b;
        public static final int Base_Widget_AppCompat_ListMenuView=0x635c;
        public static final int Base_Widget_AppCompat_ListPopupWindow=0x635d;
        public static final int Base_Widget_AppCompat_ListView=0x635e;
        public static final int Base_Widget_AppCompat_ListView_DropDown=0x635f;
        public static final int Base_Widget_AppCompat_ListView_Menu=0x6360;
        public static final int Base_Widget_AppCompat_PopupMenu=0x6361;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x6362;
        public static final int Base_Widget_AppCompat_PopupWindow=0x6363;
        public static final int Base_Widget_AppCompat_ProgressBar=0x6364;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x6365;
        public static final int Base_Widget_AppCompat_RatingBar=0x6366;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x6367;
        public static final int Base_Widget_AppCompat_RatingBar_Small=0x6368;
        public static final int Base_Widget_AppCompat_SearchView=0x6369;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x636a;
        public static final int Base_Widget_AppCompat_SeekBar=0x636b;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x636c;
        public static final int Base_Widget_AppCompat_Spinner=0x636d;
        public static final int Base_Widget_AppCompat_Spinner_Underlined=0x636e;
        public static final int Base_Widget_AppCompat_TextView=0x636f;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x6370;
        public static final int Base_Widget_AppCompat_Toolbar=0x6371;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x6372;
        public static final int Base_Widget_Design_TabLayout=0x6373;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView=0x6374;
        public static final int Base_Widget_MaterialComponents_CheckedTextView=0x6375;
        public static final int Base_Widget_MaterialComponents_Chip=0x6376;
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton=0x6377;
        public static final int Base_Widget_MaterialComponents_PopupMenu=0x6378;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu=0x6379;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x637a;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow=0x637b;
        public static final int Base_Widget_MaterialComponents_Slider=0x637c;
        public static final int Base_Widget_MaterialComponents_Snackbar=0x637d;
        public static final int Base_Widget_MaterialComponents_TextInputEditText=0x637e;
        public static final int Base_Widget_MaterialComponents_TextInputLayout=0x637f;
        public static final int Base_Widget_MaterialComponents_TextView=0x6380;
        /**
         * This is the end of the Base_ prefix group. The entries from here on use other prefixes,
         * sorted by the same character-code rule, and values keep rising by one.
         */
        public static final int CaptureTheme=0x6381;
        public static final int CardView=0x6382;
        public static final int CardView_Dark=0x6383;
        public static final int CardView_Light=0x6384;
        public static final int CheckBoxStyle=0x6385;
        public static final int CommonDialogStyle=0x6386;
        public static final int CommonRemindDialog=0x6387;
        public static final int CommonRemindOtherDialog=0x6388;
        public static final int CompactTextIncludePadding=0x6389;
        public static final int ConfirmationActivity=0x638a;
        public static final int Crash_Notify=0x638b;
        public static final int CustomProgressDialog=0x638c;
        public static final int DataFilterPopupWindowAnimation=0x638d;
        public static final int DialogBusinessEnter=0x638e;
        public static final int DialogNoAnim=0x638f;
        public static final int DialogStyle=0x6390;
        public static final int DialogTheme=0x6391;
        public static final int DialogWarningEnter=0x6392;
        /**
         * Entries with a shared prefix, such as the Exo... groups below, stay next to each other
         * because of the sort. A parent name always comes directly before the names that extend it
         * with '_', for example ExoMediaButton before ExoMediaButton_FastForward.
         */
        public static final int EmptyTheme=0x6393;
        public static final int ExoMediaButton=0x6394;
        public static final int ExoMediaButton_FastForward=0x6395;
        public static final int ExoMediaButton_Next=0x6396;
        public static final int ExoMediaButton_Pause=0x6397;
        public static final int ExoMediaButton_Play=0x6398;
        public static final int ExoMediaButton_Previous=0x6399;
        public static final int ExoMediaButton_Rewind=0x639a;
        public static final int ExoMediaButton_VR=0x639b;
        public static final int ExoStyledControls=0x639c;
        public static final int ExoStyledControls_Button=0x639d;
        public static final int ExoStyledControls_Button_Bottom=0x639e;
        public static final int ExoStyledControls_Button_Bottom_AudioTrack=0x639f;
        public static final int ExoStyledControls_Button_Bottom_CC=0x63a0;
        public static final int ExoStyledControls_Button_Bottom_FullScreen=0x63a1;
        public static final int ExoStyledControls_Button_Bottom_OverflowHide=0x63a2;
        public static final int ExoStyledControls_Button_Bottom_OverflowShow=0x63a3;
        public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed=0x63a4;
        public static final int ExoStyledControls_Button_Bottom_RepeatToggle=0x63a5;
        public static final int ExoStyledControls_Button_Bottom_Settings=0x63a6;
        public static final int ExoStyledControls_Button_Bottom_Shuffle=0x63a7;
        public static final int ExoStyledControls_Button_Bottom_VR=0x63a8;
        public static final int ExoStyledControls_Button_Center=0x63a9;
        public static final int ExoStyledControls_Button_Center_FfwdWithAmount=0x63aa;
        public static final int ExoStyledControls_Button_Center_Next=0x63ab;
        public static final int ExoStyledControls_Button_Center_PlayPause=0x63ac;
        public static final int ExoStyledControls_Button_Center_Previous=0x63ad;
        public static final int ExoStyledControls_Button_Center_RewWithAmount=0x63ae;
        public static final int ExoStyledControls_TimeBar=0x63af;
        public static final int ExoStyledControls_TimeText=0x63b0;
        public static final int ExoStyledControls_TimeText_Duration=0x63b1;
        public static final int ExoStyledControls_TimeText_Position=0x63b2;
        public static final int ExoStyledControls_TimeText_Separator=0x63b3;
        /**
         * FullScreen precedes FullScreenAlertDialog and FullScreenDialog because a name that is a
         * prefix of another sorts first.
         */
        public static final int FullScreen=0x63b4;
        public static final int FullScreenAlertDialog=0x63b5;
        public static final int FullScreenDialog=0x63b6;
        public static final int GuideFullScreenDialog=0x63b7;
        public static final int HomeActivity_theme=0x63b8;
        public static final int ImageScale=0x63b9;
        public static final int ImageSelectorTheme=0x63ba;
        public static final int InfoPanel_Container=0x63bb;
        public static final int LiteracyCardTag=0x63bc;
        public static final int MaterialAlertDialog_MaterialComponents=0x63bd;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text=0x63be;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar=0x63bf;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner=0x63c0;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon=0x63c1;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked=0x63c2;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel=0x63c3;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked=0x63c4;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text=0x63c5;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked=0x63c6;
        public static final int Matisse_Dracula=0x63c7;
        public static final int Matisse_Zhihu=0x63c8;
        public static final int MediaController_Button=0x63c9;
        public static final int MediaController_Container=0x63ca;
        public static final int MediaController_Text=0x63cb;
        public static final int OcrAppTheme=0x63cc;
        public static final int Platform_AppCompat=0x63cd;
        public static final int Platform_AppCompat_Light=0x63ce;
        public static final int Platform_MaterialComponents=0x63cf;
        public static final int Platform_MaterialComponents_Dialog=0x63d0;
        public static final int Platform_MaterialComponents_Light=0x63d1;
        public static final int Platform_MaterialComponents_Light_Dialog=0x63d2;
        public static final int Platform_ThemeOverlay_AppCompat=0x63d3;
        public static final int Platform_ThemeOverlay_AppCompat_Dark=0x63d4;
        public static final int Platform_ThemeOverlay_AppCompat_Light=0x63d5;
        public static final int Platform_V11_AppCompat=0x63d6;
        public static final int Platform_V11_AppCompat_Light=0x63d7;
        public static final int Platform_V14_AppCompat=0x63d8;
        public static final int Platform_V14_AppCompat_Light=0x63d9;
        public static final int Platform_V21_AppCompat=0x63da;
        public static final int Platform_V21_AppCompat_Light=0x63db;
        public static final int Platform_V25_AppCompat=0x63dc;
        public static final int Platform_V25_AppCompat_Light=0x63dd;
        public static final int Platform_Widget_AppCompat_Spinner=0x63de;
        public static final int Popup_Dracula=0x63df;
        public static final int Popup_Zhihu=0x63e0;
        /**
         * Preference precedes PreferenceCategoryTitleTextStyle, and that group precedes
         * Preference_Category. Uppercase letters sort before '_', so every PreferenceX... name
         * comes ahead of every Preference_... name.
         */
        public static final int Preference=0x63e1;
        public static final int PreferenceCategoryTitleTextStyle=0x63e2;
        public static final int PreferenceFragment=0x63e3;
        public static final int PreferenceFragmentList=0x63e4;
        public static final int PreferenceFragmentList_Material=0x63e5;
        public static final int PreferenceFragment_Material=0x63e6;
        public static final int PreferenceSummaryTextStyle=0x63e7;
        public static final int PreferenceThemeOverlay=0x63e8;
        /**
         * The lowercase 'v' in these two names sorts after the uppercase letters used elsewhere.
         * Only within this prefix does that decide the order, so _v14 follows the plain
         * PreferenceThemeOverlay.
         */
        public static final int PreferenceThemeOverlay_v14=0x63e9;
        public static final int PreferenceThemeOverlay_v14_Material=0x63ea;
        public static final int Preference_Category=0x63eb;
        public static final int Preference_Category_Material=0x63ec;
        public static final int Preference_CheckBoxPreference=0x63ed;
        public static final int Preference_CheckBoxPreference_Material=0x63ee;
        public static final int Preference_DialogPreference=0x63ef;
        public static final int Preference_DialogPreference_EditTextPreference=0x63f0;
        public static final int Preference_DialogPreference_EditTextPreference_Material=0x63f1;
        public static final int Preference_DialogPreference_Material=0x63f2;
        public static final int Preference_DropDown=0x63f3;
        public static final int Preference_DropDown_Material=0x63f4;
        public static final int Preference_Information=0x63f5;
        public static final int Preference_Information_Material=0x63f6;
        /**
         * This is the highest value in the block, 0x63f7. A value added after it that does not
         * continue the sequence would break the gap-free, one-step pattern the rest of the block
         * keeps.
         */
        public static final int Preference_Material=0x63f7;
    }
}
