package com.garrora.publish.monkeybook;

/**
 * Holds only compile-time int constants. Java inlines such constants into every class that reads
 * them, so a changed value reaches callers only after they are recompiled. Being constant
 * expressions, they are valid as annotation arguments and switch case labels.
 */
public final class R2 {
  /**
   * Referenced as R2.style.<name>. The lowercase class name is part of every such reference, so
   * renaming it breaks all of them.
   */
  public static final class style {
    /**
     * This is the first and lowest value. The values rise by exactly one per entry, in the order
     * the names are listed, up to 0x6853 on the last entry. That makes 0x6853 - 0x6720 + 1 = 0x134
     * = 308 constants, one per field. No two fields share a value, which matters to any switch
     * over them, because duplicate case labels do not compile.
     */
    public static final int Theme_MaterialComponents_DialogWhenLarge=0x6720;

    public static final int Theme_MaterialComponents_Dialog_Alert=0x6721;

    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge=0x6722;

    public static final int Theme_MaterialComponents_Dialog_Bridge=0x6723;

    public static final int Theme_MaterialComponents_Dialog_FixedSize=0x6724;

    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge=0x6725;

    public static final int Theme_MaterialComponents_Dialog_MinWidth=0x6726;

    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge=0x6727;

    public static final int Theme_MaterialComponents_Light=0x6728;

    public static final int Theme_MaterialComponents_Light_BarSize=0x6729;

    public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x672a;

    public static final int Theme_MaterialComponents_Light_Bridge=0x672b;

    public static final int Theme_MaterialComponents_Light_DarkActionBar=0x672c;

    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x672d;

    public static final int Theme_MaterialComponents_Light_Dialog=0x672e;

    /**
     * Names are ordered by raw character code, not by dictionary rules. 'W' (0x57) sorts before
     * '_' (0x5F), so "Light_DialogWhenLarge" comes before "Light_Dialog_Alert". A new entry placed
     * by ordinary alphabetical sorting would land in a different spot from where this ordering
     * expects it.
     */
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x672f;

    public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x6730;

    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge=0x6731;

    public static final int Theme_MaterialComponents_Light_Dialog_Bridge=0x6732;

    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize=0x6733;

    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge=0x6734;

    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x6735;

    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge=0x6736;

    public static final int Theme_MaterialComponents_Light_LargeTouch=0x6737;

    public static final int Theme_MaterialComponents_Light_NoActionBar=0x6738;

    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x6739;

    /**
     * This is the same character-code ordering. "Light_..." comes before "NoActionBar" because 'L'
     * is less than 'N', so all Light variants sit between the Dialog and NoActionBar groups.
     */
    public static final int Theme_MaterialComponents_NoActionBar=0x673a;

    public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x673b;

    public static final int Theme_Xesdebug_AppBarOverlay=0x673c;

    public static final int Theme_Xesdebug_PopupOverlay=0x673d;

    public static final int Toolbar_Dracula=0x673e;

    public static final int Toolbar_Zhihu=0x673f;

    public static final int ToygerAppTheme=0x6740;

    public static final int TranslucentThemeActivity=0x6741;

    public static final int Translucent_NoTitle=0x6742;

    public static final int Translucent_NoTitle_FullScreen=0x6743;

    public static final int Translucent_NoTitle_FullScreen_Loading=0x6744;

    public static final int Translucent_NoTitle_Loading=0x6745;

    public static final int Translucent_Permission=0x6746;

    public static final int TransparentBlack=0x6747;

    public static final int TransparentDialog=0x6748;

    public static final int Widget_AppCompat_ActionBar=0x6749;

    public static final int Widget_AppCompat_ActionBar_Solid=0x674a;

    public static final int Widget_AppCompat_ActionBar_TabBar=0x674b;

    public static final int Widget_AppCompat_ActionBar_TabText=0x674c;

    public static final int Widget_AppCompat_ActionBar_TabView=0x674d;

    public static final int Widget_AppCompat_ActionButton=0x674e;

    public static final int Widget_AppCompat_ActionButton_CloseMode=0x674f;

    public static final int Widget_AppCompat_ActionButton_Overflow=0x6750;

    public static final int Widget_AppCompat_ActionMode=0x6751;

    public static final int Widget_AppCompat_ActivityChooserView=0x6752;

    public static final int Widget_AppCompat_AutoCompleteTextView=0x6753;

    public static final int Widget_AppCompat_Button=0x6754;

    public static final int Widget_AppCompat_ButtonBar=0x6755;

    public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x6756;

    public static final int Widget_AppCompat_Button_Borderless=0x6757;

    public static final int Widget_AppCompat_Button_Borderless_Colored=0x6758;

    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x6759;

    public static final int Widget_AppCompat_Button_Colored=0x675a;

    public static final int Widget_AppCompat_Button_Small=0x675b;

    public static final int Widget_AppCompat_CompoundButton_CheckBox=0x675c;

    public static final int Widget_AppCompat_CompoundButton_RadioButton=0x675d;

    public static final int Widget_AppCompat_CompoundButton_Switch=0x675e;

    public static final int Widget_AppCompat_DrawerArrowToggle=0x675f;

    public static final int Widget_AppCompat_DropDownItem_Spinner=0x6760;

    public static final int Widget_AppCompat_EditText=0x6761;

    public static final int Widget_AppCompat_ImageButton=0x6762;

    public static final int Widget_AppCompat_Light_ActionBar=0x6763;

    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x6764;

    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x6765;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x6766;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x6767;

    public static final int Widget_AppCompat_Light_ActionBar_TabText=0x6768;

    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x6769;

    public static final int Widget_AppCompat_Light_ActionBar_TabView=0x676a;

    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x676b;

    public static final int Widget_AppCompat_Light_ActionButton=0x676c;

    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x676d;

    public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x676e;

    public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x676f;

    public static final int Widget_AppCompat_Light_ActivityChooserView=0x6770;

    public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x6771;

    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x6772;

    public static final int Widget_AppCompat_Light_ListPopupWindow=0x6773;

    public static final int Widget_AppCompat_Light_ListView_DropDown=0x6774;

    public static final int Widget_AppCompat_Light_PopupMenu=0x6775;

    public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x6776;

    public static final int Widget_AppCompat_Light_SearchView=0x6777;

    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x6778;

    public static final int Widget_AppCompat_ListMenuView=0x6779;

    public static final int Widget_AppCompat_ListPopupWindow=0x677a;

    public static final int Widget_AppCompat_ListView=0x677b;

    public static final int Widget_AppCompat_ListView_DropDown=0x677c;

    public static final int Widget_AppCompat_ListView_Menu=0x677d;

    public static final int Widget_AppCompat_PopupMenu=0x677e;

    public static final int Widget_AppCompat_PopupMenu_Overflow=0x677f;

    public static final int Widget_AppCompat_PopupWindow=0x6780;

    public static final int Widget_AppCompat_ProgressBar=0x6781;

    public static final int Widget_AppCompat_ProgressBar_Horizontal=0x6782;

    public static final int Widget_AppCompat_RatingBar=0x6783;

    public static final int Widget_AppCompat_RatingBar_Indicator=0x6784;

    public static final int Widget_AppCompat_RatingBar_Small=0x6785;

    public static final int Widget_AppCompat_SearchView=0x6786;

    public static final int Widget_AppCompat_SearchView_ActionBar=0x6787;

    public static final int Widget_AppCompat_SeekBar=0x6788;

    public static final int Widget_AppCompat_SeekBar_Discrete=0x6789;

    public static final int Widget_AppCompat_Spinner=0x678a;

    public static final int Widget_AppCompat_Spinner_DropDown=0x678b;

    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x678c;

    public static final int Widget_AppCompat_Spinner_Underlined=0x678d;

    public static final int Widget_AppCompat_TextView=0x678e;

    public static final int Widget_AppCompat_TextView_SpinnerItem=0x678f;

    public static final int Widget_AppCompat_Toolbar=0x6790;

    public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x6791;

    public static final int Widget_Compat_NotificationActionContainer=0x6792;

    public static final int Widget_Compat_NotificationActionText=0x6793;

    public static final int Widget_Design_AppBarLayout=0x6794;

    public static final int Widget_Design_BottomNavigationView=0x6795;

    public static final int Widget_Design_BottomSheet_Modal=0x6796;

    public static final int Widget_Design_CollapsingToolbar=0x6797;

    public static final int Widget_Design_FloatingActionButton=0x6798;

    public static final int Widget_Design_NavigationView=0x6799;

    public static final int Widget_Design_ScrimInsetsFrameLayout=0x679a;

    public static final int Widget_Design_Snackbar=0x679b;

    public static final int Widget_Design_TabLayout=0x679c;

    public static final int Widget_Design_TextInputEditText=0x679d;

    public static final int Widget_Design_TextInputLayout=0x679e;

    public static final int Widget_MaterialComponents_ActionBar_Primary=0x679f;

    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface=0x67a0;

    public static final int Widget_MaterialComponents_ActionBar_Solid=0x67a1;

    public static final int Widget_MaterialComponents_ActionBar_Surface=0x67a2;

    public static final int Widget_MaterialComponents_AppBarLayout_Primary=0x67a3;

    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface=0x67a4;

    public static final int Widget_MaterialComponents_AppBarLayout_Surface=0x67a5;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox=0x67a6;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x67a7;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x67a8;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x67a9;

    public static final int Widget_MaterialComponents_Badge=0x67aa;

    public static final int Widget_MaterialComponents_BottomAppBar=0x67ab;

    public static final int Widget_MaterialComponents_BottomAppBar_Colored=0x67ac;

    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface=0x67ad;

    public static final int Widget_MaterialComponents_BottomNavigationView=0x67ae;

    public static final int Widget_MaterialComponents_BottomNavigationView_Colored=0x67af;

    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface=0x67b0;

    public static final int Widget_MaterialComponents_BottomSheet=0x67b1;

    public static final int Widget_MaterialComponents_BottomSheet_Modal=0x67b2;

    public static final int Widget_MaterialComponents_Button=0x67b3;

    public static final int Widget_MaterialComponents_Button_Icon=0x67b4;

    public static final int Widget_MaterialComponents_Button_OutlinedButton=0x67b5;

    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=0x67b6;

    public static final int Widget_MaterialComponents_Button_TextButton=0x67b7;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog=0x67b8;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush=0x67b9;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=0x67ba;

    public static final int Widget_MaterialComponents_Button_TextButton_Icon=0x67bb;

    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar=0x67bc;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton=0x67bd;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=0x67be;

    public static final int Widget_MaterialComponents_CardView=0x67bf;

    public static final int Widget_MaterialComponents_CheckedTextView=0x67c0;

    public static final int Widget_MaterialComponents_ChipGroup=0x67c1;

    public static final int Widget_MaterialComponents_Chip_Action=0x67c2;

    public static final int Widget_MaterialComponents_Chip_Choice=0x67c3;

    public static final int Widget_MaterialComponents_Chip_Entry=0x67c4;

    public static final int Widget_MaterialComponents_Chip_Filter=0x67c5;

    public static final int Widget_MaterialComponents_CircularProgressIndicator=0x67c6;

    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall=0x67c7;

    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium=0x67c8;

    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small=0x67c9;

    public static final int Widget_MaterialComponents_CollapsingToolbar=0x67ca;

    public static final int Widget_MaterialComponents_CompoundButton_CheckBox=0x67cb;

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton=0x67cc;

    public static final int Widget_MaterialComponents_CompoundButton_Switch=0x67cd;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=0x67ce;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=0x67cf;

    public static final int Widget_MaterialComponents_FloatingActionButton=0x67d0;

    public static final int Widget_MaterialComponents_Light_ActionBar_Solid=0x67d1;

    public static final int Widget_MaterialComponents_LinearProgressIndicator=0x67d2;

    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=0x67d3;

    public static final int Widget_MaterialComponents_MaterialCalendar=0x67d4;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day=0x67d5;

    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=0x67d6;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=0x67d7;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x67d8;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today=0x67d9;

    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen=0x67da;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton=0x67db;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton=0x67dc;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider=0x67dd;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout=0x67de;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection=0x67df;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen=0x67e0;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle=0x67e1;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton=0x67e2;

    public static final int Widget_MaterialComponents_MaterialCalendar_Item=0x67e3;

    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton=0x67e4;

    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView=0x67e5;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year=0x67e6;

    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton=0x67e7;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected=0x67e8;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today=0x67e9;

    public static final int Widget_MaterialComponents_NavigationRailView=0x67ea;

    public static final int Widget_MaterialComponents_NavigationRailView_Colored=0x67eb;

    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact=0x67ec;

    public static final int Widget_MaterialComponents_NavigationRailView_Compact=0x67ed;

    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface=0x67ee;

    public static final int Widget_MaterialComponents_NavigationView=0x67ef;

    public static final int Widget_MaterialComponents_PopupMenu=0x67f0;

    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu=0x67f1;

    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x67f2;

    public static final int Widget_MaterialComponents_PopupMenu_Overflow=0x67f3;

    public static final int Widget_MaterialComponents_ProgressIndicator=0x67f4;

    public static final int Widget_MaterialComponents_ShapeableImageView=0x67f5;

    public static final int Widget_MaterialComponents_Slider=0x67f6;

    public static final int Widget_MaterialComponents_Snackbar=0x67f7;

    public static final int Widget_MaterialComponents_Snackbar_FullWidth=0x67f8;

    public static final int Widget_MaterialComponents_Snackbar_TextView=0x67f9;

    public static final int Widget_MaterialComponents_TabLayout=0x67fa;

    public static final int Widget_MaterialComponents_TabLayout_Colored=0x67fb;

    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface=0x67fc;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=0x67fd;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=0x67fe;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=0x67ff;

    /**
     * The values keep counting straight across the hex carry. 0x67ff is followed by 0x6800, with
     * no gap and no wrap, so the run stays unbroken.
     */
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x6800;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=0x6801;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=0x6802;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu=0x6803;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu=0x6804;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=0x6805;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=0x6806;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu=0x6807;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu=0x6808;

    public static final int Widget_MaterialComponents_TextView=0x6809;

    public static final int Widget_MaterialComponents_TimePicker=0x680a;

    public static final int Widget_MaterialComponents_TimePicker_Button=0x680b;

    public static final int Widget_MaterialComponents_TimePicker_Clock=0x680c;

    public static final int Widget_MaterialComponents_TimePicker_Display=0x680d;

    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText=0x680e;

    public static final int Widget_MaterialComponents_TimePicker_ImageButton=0x680f;

    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance=0x6810;

    public static final int Widget_MaterialComponents_Toolbar=0x6811;

    public static final int Widget_MaterialComponents_Toolbar_Primary=0x6812;

    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface=0x6813;

    public static final int Widget_MaterialComponents_Toolbar_Surface=0x6814;

    public static final int Widget_MaterialComponents_Tooltip=0x6815;

    /**
     * "Widget_Support_..." follows "Widget_MaterialComponents_..." because 'S' (0x53) is greater
     * than 'M' (0x4D). The neighbouring value difference is still exactly one.
     */
    public static final int Widget_Support_CoordinatorLayout=0x6816;

    public static final int Widget_Wear_RoundSwitch=0x6817;

    public static final int Widget_Wear_WearableDrawerView=0x6818;

    public static final int WindowIsFloating_NoTitle_Loading=0x6819;

    public static final int WsHorizontalGuideStyle=0x681a;

    public static final int WsPageIndicatorViewStyle=0x681b;

    public static final int WsSinglePageNavDrawerIconStyle=0x681c;

    public static final int WsVerticalGuideStyle=0x681d;

    public static final int WsWearableActionDrawerItemText=0x681e;

    public static final int WsWearableActionDrawerTitleText=0x681f;

    /**
     * This is the last name that starts with an uppercase letter. Under character-code ordering,
     * every uppercase initial comes before every lowercase one, so the lowercase names start right
     * after it.
     */
    public static final int XesTransparent=0x6820;

    /**
     * Lowercase names begin here and continue the same numbering. This is 0x6820 + 1 = 0x6821,
     * with no jump at the change of case.
     */
    public static final int addremarkdialog=0x6821;

    public static final int anim_slide_from_out_bottom=0x6822;

    /**
     * "anim_slide_from_out_bottom" comes before "anim_slide_from_out_bottom_login2" because a name
     * that is a prefix of another sorts first.
     */
    public static final int anim_slide_from_out_bottom_login2=0x6823;

    public static final int anim_style_pop_toast_in_out=0x6824;

    public static final int basic_core_BottomAnimation=0x6825;

    public static final int basic_core_LeftAnimation=0x6826;

    public static final int basic_core_NiceDialogStyle=0x6827;

    public static final int basic_core_RightAnimation=0x6828;

    public static final int basic_core_TopAnimation=0x6829;

    public static final int black_loading_lottie=0x682a;

    public static final int block_canary_BlockCanary_Base=0x682b;

    public static final int book_text_padding=0x682c;

    public static final int book_text_padding_start=0x682d;

    public static final int book_text_padding_start_to_end=0x682e;

    public static final int book_text_padding_stb=0x682f;

    public static final int book_transparent=0x6830;

    public static final int chat_content_date_style=0x6831;

    public static final int chat_text_date_style=0x6832;

    public static final int chat_text_level_name_style=0x6833;

    public static final int chat_text_name_style=0x6834;

    public static final int common_NewActionSheetDialogAnimation=0x6835;

    public static final int common_back_black=0x6836;

    public static final int common_base_AppCompat_ProgressBar=0x6837;

    public static final int common_base_ProgressDialog=0x6838;

    public static final int common_compat_transparent_no_dim=0x6839;

    public static final int common_webview_theme=0x683a;

    public static final int course_evaluation_tabLayout_text=0x683b;

    public static final int course_question_blur_dialog=0x683c;

    public static final int custom_dialog=0x683d;

    /**
     * "custom_dialog2" follows "custom_dialog" under the same prefix rule. The digit suffix is
     * compared as a character, not as a number.
     */
    public static final int custom_dialog2=0x683e;

    /**
     * "dialogNoTitle" comes before "dialog_animStyle" because 'N' (0x4E) is less than '_' (0x5F).
     * This is the same rule that puts uppercase letters before the underscore elsewhere in the
     * list.
     */
    public static final int dialogNoTitle=0x683f;

    public static final int dialog_animStyle=0x6840;

    public static final int dot_style=0x6841;

    public static final int enterandentrance_login=0x6842;

    public static final int exo_AlbumBottomSheetDialogTheme=0x6843;

    public static final int exo_AlbumBottomSheetStyle=0x6844;

    public static final int exo_album_audio_seekbar=0x6845;

    public static final int exo_audio_seekbar=0x6846;

    public static final int exo_custom_horizontal_audio_seekbar=0x6847;

    public static final int exo_horizontal_audio_seekbar=0x6848;

    public static final int exo_lock_transparent=0x6849;

    /**
     * "leak_canary_..." follows "exo_..." and precedes "listview_..." by first-letter order: 'e' <
     * 'l', and then "le" < "li".
     */
    public static final int leak_canary_LeakCanary_Base=0x684a;

    public static final int leak_canary_Theme_Transparent=0x684b;

    public static final int listview_common_style=0x684c;

    public static final int loadingDialog=0x684d;

    public static final int login_App_Base=0x684e;

    public static final int main_title_16text_black77_style=0x684f;

    public static final int main_title_16text_style=0x6850;

    public static final int main_title_text_style=0x6851;

    public static final int market_intelEvaluationTheme=0x6852;

    /**
     * This is the last and highest value, 0x6853 (26707 decimal), which is 307 above the first
     * value 0x6720 (26400 decimal).
     */
    public static final int picker_view_scale_anim=0x6853;
  }
}
