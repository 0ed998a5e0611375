package com.garrora.publish.monkeybook;

/**
 * Resource index constants, including the nested holder for style attribute indices.
 */
public final class R2 {
  /**
   * Every constant here is a static final int with a constant initializer, so the Java compiler
   * copies its value into each class that reads it rather than looking it up at run time. A
   * changed value only reaches code that has been recompiled against this class. The 335 constants
   * use every value from 0x6905 through 0x6a53 exactly once (0x6a53 - 0x6905 + 1 = 335), so no
   * value in that range is free. Declarations run in name order, not value order, so reading the
   * list top to bottom does not give ascending values.
   */
  public static final class styleable {
      public static final int AVLoadingIndicatorView_indicator = 0x00006905;
      public static final int AVLoadingIndicatorView_indicator_color = 0x00006906;
      /**
       * This entry is listed before the ActionBar_ entries because 'L' (0x4C) sorts before '_'
       * (0x5F) in a name comparison. Its value, 0x6924, still comes right after
       * ActionBar_titleTextStyle (0x6923), the last ActionBar_ value, and sits below every
       * ActionBar_ value. Moving lines to match value order would break the name order the rest of
       * the file keeps.
       */
      public static final int ActionBarLayout_android_layout_gravity = 0x00006924;
      /**
       * The ActionBar_ group holds 0x6907 through 0x6923, which is 29 consecutive values in name
       * order. The same attribute suffix under another prefix has a different value. For example,
       * ActionBar_background is 0x6907 while ActionMode_background is 0x6926, so a constant from
       * one group cannot stand in for another.
       */
      public static final int ActionBar_background = 0x00006907;
      public static final int ActionBar_backgroundSplit = 0x00006908;
      public static final int ActionBar_backgroundStacked = 0x00006909;
      public static final int ActionBar_contentInsetEnd = 0x0000690a;
      public static final int ActionBar_contentInsetEndWithActions = 0x0000690b;
      public static final int ActionBar_contentInsetLeft = 0x0000690c;
      public static final int ActionBar_contentInsetRight = 0x0000690d;
      public static final int ActionBar_contentInsetStart = 0x0000690e;
      public static final int ActionBar_contentInsetStartWithNavigation = 0x0000690f;
      public static final int ActionBar_customNavigationLayout = 0x00006910;
      public static final int ActionBar_displayOptions = 0x00006911;
      public static final int ActionBar_divider = 0x00006912;
      public static final int ActionBar_elevation = 0x00006913;
      public static final int ActionBar_height = 0x00006914;
      public static final int ActionBar_hideOnContentScroll = 0x00006915;
      public static final int ActionBar_homeAsUpIndicator = 0x00006916;
      public static final int ActionBar_homeLayout = 0x00006917;
      public static final int ActionBar_icon = 0x00006918;
      public static final int ActionBar_indeterminateProgressStyle = 0x00006919;
      public static final int ActionBar_itemPadding = 0x0000691a;
      public static final int ActionBar_logo = 0x0000691b;
      public static final int ActionBar_navigationMode = 0x0000691c;
      public static final int ActionBar_popupTheme = 0x0000691d;
      public static final int ActionBar_progressBarPadding = 0x0000691e;
      public static final int ActionBar_progressBarStyle = 0x0000691f;
      public static final int ActionBar_subtitle = 0x00006920;
      public static final int ActionBar_subtitleTextStyle = 0x00006921;
      public static final int ActionBar_title = 0x00006922;
      public static final int ActionBar_titleTextStyle = 0x00006923;
      /**
       * Value order continues here at 0x6925, after ActionBarLayout's 0x6924, even though a block
       * of lower values lies between them in the listing.
       */
      public static final int ActionMenuItemView_android_minWidth = 0x00006925;
      public static final int ActionMode_background = 0x00006926;
      public static final int ActionMode_backgroundSplit = 0x00006927;
      public static final int ActionMode_closeItemLayout = 0x00006928;
      public static final int ActionMode_height = 0x00006929;
      public static final int ActionMode_subtitleTextStyle = 0x0000692a;
      public static final int ActionMode_titleTextStyle = 0x0000692b;
      public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0x0000692c;
      public static final int ActivityChooserView_initialActivityCount = 0x0000692d;
      public static final int ActivityFilter_activityAction = 0x0000692e;
      public static final int ActivityFilter_activityName = 0x0000692f;
      public static final int ActivityRule_alwaysExpand = 0x00006930;
      public static final int AlertDialog_android_layout = 0x00006931;
      public static final int AlertDialog_buttonIconDimen = 0x00006932;
      public static final int AlertDialog_buttonPanelSideLayout = 0x00006933;
      public static final int AlertDialog_listItemLayout = 0x00006934;
      public static final int AlertDialog_listLayout = 0x00006935;
      public static final int AlertDialog_multiChoiceItemLayout = 0x00006936;
      public static final int AlertDialog_showTitle = 0x00006937;
      public static final int AlertDialog_singleChoiceItemLayout = 0x00006938;
      public static final int AnimatedStateListDrawableCompat_android_constantSize = 0x00006939;
      public static final int AnimatedStateListDrawableCompat_android_dither = 0x0000693a;
      public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 0x0000693b;
      public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 0x0000693c;
      public static final int AnimatedStateListDrawableCompat_android_variablePadding = 0x0000693d;
      public static final int AnimatedStateListDrawableCompat_android_visible = 0x0000693e;
      public static final int AnimatedStateListDrawableItem_android_drawable = 0x0000693f;
      public static final int AnimatedStateListDrawableItem_android_id = 0x00006940;
      public static final int AnimatedStateListDrawableTransition_android_drawable = 0x00006941;
      public static final int AnimatedStateListDrawableTransition_android_fromId = 0x00006942;
      public static final int AnimatedStateListDrawableTransition_android_reversible = 0x00006943;
      public static final int AnimatedStateListDrawableTransition_android_toId = 0x00006944;
      /**
       * The same name-versus-value split happens again here. "AppBarLayoutStates" sorts ahead of
       * "AppBarLayout_" ('S' before '_'), yet its four values, 0x694d to 0x6950, follow the
       * AppBarLayout_ block that ends at 0x694c.
       */
      public static final int AppBarLayoutStates_state_collapsed = 0x0000694d;
      public static final int AppBarLayoutStates_state_collapsible = 0x0000694e;
      public static final int AppBarLayoutStates_state_liftable = 0x0000694f;
      public static final int AppBarLayoutStates_state_lifted = 0x00006950;
      /**
       * AppBarLayout_Layout_ sorts ahead of AppBarLayout_android_ because 'L' comes before 'a'.
       * Its values, 0x6951 and 0x6952, are still the last of the three AppBarLayout-prefixed
       * groups. By value the order is AppBarLayout_ (0x6945 to 0x694c), then AppBarLayoutStates,
       * then AppBarLayout_Layout_.
       */
      public static final int AppBarLayout_Layout_layout_scrollFlags = 0x00006951;
      public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x00006952;
      /**
       * This is the lowest AppBarLayout_ value (0x6945), although two higher-valued groups are
       * listed above it.
       */
      public static final int AppBarLayout_android_background = 0x00006945;
      public static final int AppBarLayout_android_keyboardNavigationCluster = 0x00006946;
      public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x00006947;
      /**
       * AppBarLayout_elevation (0x6948) and ActionBar_elevation (0x6913) share a suffix but are
       * distinct values. Each must be used only with its own prefix group.
       */
      public static final int AppBarLayout_elevation = 0x00006948;
      public static final int AppBarLayout_expanded = 0x00006949;
      public static final int AppBarLayout_liftOnScroll = 0x0000694a;
      public static final int AppBarLayout_liftOnScrollTargetViewId = 0x0000694b;
      public static final int AppBarLayout_statusBarForeground = 0x0000694c;
      /**
       * Values rise in listing order again from here. 0x6953 follows
       * AppBarLayout_Layout_layout_scrollInterpolator's 0x6952.
       */
      public static final int AppCompatImageView_android_src = 0x00006953;
      public static final int AppCompatImageView_srcCompat = 0x00006954;
      public static final int AppCompatImageView_tint = 0x00006955;
      public static final int AppCompatImageView_tintMode = 0x00006956;
      public static final int AppCompatSeekBar_android_thumb = 0x00006957;
      public static final int AppCompatSeekBar_tickMark = 0x00006958;
      public static final int AppCompatSeekBar_tickMarkTint = 0x00006959;
      public static final int AppCompatSeekBar_tickMarkTintMode = 0x0000695a;
      public static final int AppCompatTextHelper_android_drawableBottom = 0x0000695b;
      public static final int AppCompatTextHelper_android_drawableEnd = 0x0000695c;
      public static final int AppCompatTextHelper_android_drawableLeft = 0x0000695d;
      public static final int AppCompatTextHelper_android_drawableRight = 0x0000695e;
      public static final int AppCompatTextHelper_android_drawableStart = 0x0000695f;
      public static final int AppCompatTextHelper_android_drawableTop = 0x00006960;
      public static final int AppCompatTextHelper_android_textAppearance = 0x00006961;
      /**
       * This shares the android_textAppearance suffix with
       * AppCompatTextHelper_android_textAppearance (0x6961), but its value is 0x6962. The two are
       * not interchangeable.
       */
      public static final int AppCompatTextView_android_textAppearance = 0x00006962;
      public static final int AppCompatTextView_autoSizeMaxTextSize = 0x00006963;
      public static final int AppCompatTextView_autoSizeMinTextSize = 0x00006964;
      public static final int AppCompatTextView_autoSizePresetSizes = 0x00006965;
      public static final int AppCompatTextView_autoSizeStepGranularity = 0x00006966;
      public static final int AppCompatTextView_autoSizeTextType = 0x00006967;
      public static final int AppCompatTextView_drawableBottomCompat = 0x00006968;
      public static final int AppCompatTextView_drawableEndCompat = 0x00006969;
      public static final int AppCompatTextView_drawableLeftCompat = 0x0000696a;
      public static final int AppCompatTextView_drawableRightCompat = 0x0000696b;
      public static final int AppCompatTextView_drawableStartCompat = 0x0000696c;
      public static final int AppCompatTextView_drawableTint = 0x0000696d;
      public static final int AppCompatTextView_drawableTintMode = 0x0000696e;
      public static final int AppCompatTextView_drawableTopCompat = 0x0000696f;
      public static final int AppCompatTextView_emojiCompatEnabled = 0x00006970;
      public static final int AppCompatTextView_firstBaselineToTopHeight = 0x00006971;
      public static final int AppCompatTextView_fontFamily = 0x00006972;
      public static final int AppCompatTextView_fontVariationSettings = 0x00006973;
      public static final int AppCompatTextView_lastBaselineToBottomHeight = 0x00006974;
      public static final int AppCompatTextView_lineHeight = 0x00006975;
      public static final int AppCompatTextView_textAllCaps = 0x00006976;
      public static final int AppCompatTextView_textLocale = 0x00006977;
      /**
       * AppCompatTheme_ is the largest single group, running from 0x6978 to 0x69f6 (127 values).
       * Its entries ascend in both name and value with no gaps.
       */
      public static final int AppCompatTheme_actionBarDivider = 0x00006978;
      public static final int AppCompatTheme_actionBarItemBackground = 0x00006979;
      public static final int AppCompatTheme_actionBarPopupTheme = 0x0000697a;
      public static final int AppCompatTheme_actionBarSize = 0x0000697b;
      public static final int AppCompatTheme_actionBarSplitStyle = 0x0000697c;
      public static final int AppCompatTheme_actionBarStyle = 0x0000697d;
      public static final int AppCompatTheme_actionBarTabBarStyle = 0x0000697e;
      public static final int AppCompatTheme_actionBarTabStyle = 0x0000697f;
      public static final int AppCompatTheme_actionBarTabTextStyle = 0x00006980;
      public static final int AppCompatTheme_actionBarTheme = 0x00006981;
      public static final int AppCompatTheme_actionBarWidgetTheme = 0x00006982;
      public static final int AppCompatTheme_actionButtonStyle = 0x00006983;
      public static final int AppCompatTheme_actionDropDownStyle = 0x00006984;
      public static final int AppCompatTheme_actionMenuTextAppearance = 0x00006985;
      public static final int AppCompatTheme_actionMenuTextColor = 0x00006986;
      public static final int AppCompatTheme_actionModeBackground = 0x00006987;
      public static final int AppCompatTheme_actionModeCloseButtonStyle = 0x00006988;
      public static final int AppCompatTheme_actionModeCloseContentDescription = 0x00006989;
      public static final int AppCompatTheme_actionModeCloseDrawable = 0x0000698a;
      public static final int AppCompatTheme_actionModeCopyDrawable = 0x0000698b;
      public static final int AppCompatTheme_actionModeCutDrawable = 0x0000698c;
      public static final int AppCompatTheme_actionModeFindDrawable = 0x0000698d;
      public static final int AppCompatTheme_actionModePasteDrawable = 0x0000698e;
      public static final int AppCompatTheme_actionModePopupWindowStyle = 0x0000698f;
      public static final int AppCompatTheme_actionModeSelectAllDrawable = 0x00006990;
      public static final int AppCompatTheme_actionModeShareDrawable = 0x00006991;
      public static final int AppCompatTheme_actionModeSplitBackground = 0x00006992;
      public static final int AppCompatTheme_actionModeStyle = 0x00006993;
      public static final int AppCompatTheme_actionModeTheme = 0x00006994;
      public static final int AppCompatTheme_actionModeWebSearchDrawable = 0x00006995;
      public static final int AppCompatTheme_actionOverflowButtonStyle = 0x00006996;
      public static final int AppCompatTheme_actionOverflowMenuStyle = 0x00006997;
      public static final int AppCompatTheme_activityChooserViewStyle = 0x00006998;
      public static final int AppCompatTheme_alertDialogButtonGroupStyle = 0x00006999;
      public static final int AppCompatTheme_alertDialogCenterButtons = 0x0000699a;
      public static final int AppCompatTheme_alertDialogStyle = 0x0000699b;
      public static final int AppCompatTheme_alertDialogTheme = 0x0000699c;
      public static final int AppCompatTheme_android_windowAnimationStyle = 0x0000699d;
      public static final int AppCompatTheme_android_windowIsFloating = 0x0000699e;
      public static final int AppCompatTheme_autoCompleteTextViewStyle = 0x0000699f;
      public static final int AppCompatTheme_borderlessButtonStyle = 0x000069a0;
      public static final int AppCompatTheme_buttonBarButtonStyle = 0x000069a1;
      public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 0x000069a2;
      public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 0x000069a3;
      public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 0x000069a4;
      public static final int AppCompatTheme_buttonBarStyle = 0x000069a5;
      public static final int AppCompatTheme_buttonStyle = 0x000069a6;
      public static final int AppCompatTheme_buttonStyleSmall = 0x000069a7;
      public static final int AppCompatTheme_checkboxStyle = 0x000069a8;
      public static final int AppCompatTheme_checkedTextViewStyle = 0x000069a9;
      public static final int AppCompatTheme_colorAccent = 0x000069aa;
      public static final int AppCompatTheme_colorBackgroundFloating = 0x000069ab;
      public static final int AppCompatTheme_colorButtonNormal = 0x000069ac;
      public static final int AppCompatTheme_colorControlActivated = 0x000069ad;
      public static final int AppCompatTheme_colorControlHighlight = 0x000069ae;
      public static final int AppCompatTheme_colorControlNormal = 0x000069af;
      public static final int AppCompatTheme_colorError = 0x000069b0;
      public static final int AppCompatTheme_colorPrimary = 0x000069b1;
      public static final int AppCompatTheme_colorPrimaryDark = 0x000069b2;
      public static final int AppCompatTheme_colorSwitchThumbNormal = 0x000069b3;
      public static final int AppCompatTheme_controlBackground = 0x000069b4;
      public static final int AppCompatTheme_dialogCornerRadius = 0x000069b5;
      public static final int AppCompatTheme_dialogPreferredPadding = 0x000069b6;
      public static final int AppCompatTheme_dialogTheme = 0x000069b7;
      public static final int AppCompatTheme_dividerHorizontal = 0x000069b8;
      public static final int AppCompatTheme_dividerVertical = 0x000069b9;
      public static final int AppCompatTheme_dropDownListViewStyle = 0x000069ba;
      public static final int AppCompatTheme_dropdownListPreferredItemHeight = 0x000069bb;
      public static final int AppCompatTheme_editTextBackground = 0x000069bc;
      public static final int AppCompatTheme_editTextColor = 0x000069bd;
      public static final int AppCompatTheme_editTextStyle = 0x000069be;
      /**
       * This and ActionBar_homeAsUpIndicator (0x6916) have the same suffix but different values.
       */
      public static final int AppCompatTheme_homeAsUpIndicator = 0x000069bf;
      public static final int AppCompatTheme_imageButtonStyle = 0x000069c0;
      public static final int AppCompatTheme_listChoiceBackgroundIndicator = 0x000069c1;
      public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 0x000069c2;
      public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 0x000069c3;
      public static final int AppCompatTheme_listDividerAlertDialog = 0x000069c4;
      public static final int AppCompatTheme_listMenuViewStyle = 0x000069c5;
      public static final int AppCompatTheme_listPopupWindowStyle = 0x000069c6;
      public static final int AppCompatTheme_listPreferredItemHeight = 0x000069c7;
      public static final int AppCompatTheme_listPreferredItemHeightLarge = 0x000069c8;
      public static final int AppCompatTheme_listPreferredItemHeightSmall = 0x000069c9;
      public static final int AppCompatTheme_listPreferredItemPaddingEnd = 0x000069ca;
      public static final int AppCompatTheme_listPreferredItemPaddingLeft = 0x000069cb;
      public static final int AppCompatTheme_listPreferredItemPaddingRight = 0x000069cc;
      public static final int AppCompatTheme_listPreferredItemPaddingStart = 0x000069cd;
      public static final int AppCompatTheme_panelBackground = 0x000069ce;
      public static final int AppCompatTheme_panelMenuListTheme = 0x000069cf;
      public static final int AppCompatTheme_panelMenuListWidth = 0x000069d0;
      public static final int AppCompatTheme_popupMenuStyle = 0x000069d1;
      public static final int AppCompatTheme_popupWindowStyle = 0x000069d2;
      public static final int AppCompatTheme_radioButtonStyle = 0x000069d3;
      public static final int AppCompatTheme_ratingBarStyle = 0x000069d4;
      public static final int AppCompatTheme_ratingBarStyleIndicator = 0x000069d5;
      public static final int AppCompatTheme_ratingBarStyleSmall = 0x000069d6;
      public static final int AppCompatTheme_searchViewStyle = 0x000069d7;
      public static final int AppCompatTheme_seekBarStyle = 0x000069d8;
      public static final int AppCompatTheme_selectableItemBackground = 0x000069d9;
      public static final int AppCompatTheme_selectableItemBackgroundBorderless = 0x000069da;
      public static final int AppCompatTheme_spinnerDropDownItemStyle = 0x000069db;
      public static final int AppCompatTheme_spinnerStyle = 0x000069dc;
      public static final int AppCompatTheme_switchStyle = 0x000069dd;
      public static final int AppCompatTheme_textAppearanceLargePopupMenu = 0x000069de;
      public static final int AppCompatTheme_textAppearanceListItem = 0x000069df;
      public static final int AppCompatTheme_textAppearanceListItemSecondary = 0x000069e0;
      public static final int AppCompatTheme_textAppearanceListItemSmall = 0x000069e1;
      public static final int AppCompatTheme_textAppearancePopupMenuHeader = 0x000069e2;
      public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 0x000069e3;
      public static final int AppCompatTheme_textAppearanceSearchResultTitle = 0x000069e4;
      public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 0x000069e5;
      public static final int AppCompatTheme_textColorAlertDialogListItem = 0x000069e6;
      public static final int AppCompatTheme_textColorSearchUrl = 0x000069e7;
      public static final int AppCompatTheme_toolbarNavigationButtonStyle = 0x000069e8;
      public static final int AppCompatTheme_toolbarStyle = 0x000069e9;
      public static final int AppCompatTheme_tooltipForegroundColor = 0x000069ea;
      public static final int AppCompatTheme_tooltipFrameBackground = 0x000069eb;
      public static final int AppCompatTheme_viewInflaterClass = 0x000069ec;
      public static final int AppCompatTheme_windowActionBar = 0x000069ed;
      public static final int AppCompatTheme_windowActionBarOverlay = 0x000069ee;
      public static final int AppCompatTheme_windowActionModeOverlay = 0x000069ef;
      public static final int AppCompatTheme_windowFixedHeightMajor = 0x000069f0;
      public static final int AppCompatTheme_windowFixedHeightMinor = 0x000069f1;
      public static final int AppCompatTheme_windowFixedWidthMajor = 0x000069f2;
      public static final int AppCompatTheme_windowFixedWidthMinor = 0x000069f3;
      public static final int AppCompatTheme_windowMinWidthMajor = 0x000069f4;
      public static final int AppCompatTheme_windowMinWidthMinor = 0x000069f5;
      public static final int AppCompatTheme_windowNoTitle = 0x000069f6;
      /**
       * AppTitleView_ values (0x69f7 to 0x69f9) pick up directly after
       * AppCompatTheme_windowNoTitle (0x69f6).
       */
      public static final int AppTitleView_bar_black = 0x000069f7;
      public static final int AppTitleView_bar_line = 0x000069f8;
      public static final int AppTitleView_bar_title = 0x000069f9;
      /**
       * ArcProgressView_ holds ten values, 0x69fa to 0x6a03. The AuditClassRoomProgressView_ group
       * below has ten entries with the same suffixes, prefixed audit_, in the same order.
       */
      public static final int ArcProgressView_arc_bg_color = 0x000069fa;
      public static final int ArcProgressView_arc_fg_color = 0x000069fb;
      public static final int ArcProgressView_arc_height = 0x000069fc;
      public static final int ArcProgressView_arc_image_res_id = 0x000069fd;
      public static final int ArcProgressView_arc_pro_max = 0x000069fe;
      public static final int ArcProgressView_arc_pro_min = 0x000069ff;
      public static final int ArcProgressView_arc_progress = 0x00006a00;
      public static final int ArcProgressView_arc_stroke_width = 0x00006a01;
      public static final int ArcProgressView_arc_width = 0x00006a02;
      public static final int ArcProgressView_background_color = 0x00006a03;
      public static final int AskButtonTextView_btn_textSize = 0x00006a04;
      public static final int AspectRatioFrameLayout_resize_mode = 0x00006a05;
      /**
       * Each entry here is exactly 0x0c (12) above the ArcProgressView_ entry with the matching
       * suffix. For example, arc_bg_color 0x69fa + 0x0c = audit_arc_bg_color 0x6a06, and
       * background_color 0x6a03 + 0x0c = audit_background_color 0x6a0f. The gap is the two entries
       * AskButtonTextView and AspectRatioFrameLayout that sit between the groups. Inserting a
       * value between them would shift that offset.
       */
      public static final int AuditClassRoomProgressView_audit_arc_bg_color = 0x00006a06;
      public static final int AuditClassRoomProgressView_audit_arc_fg_color = 0x00006a07;
      public static final int AuditClassRoomProgressView_audit_arc_height = 0x00006a08;
      public static final int AuditClassRoomProgressView_audit_arc_image_res_id = 0x00006a09;
      public static final int AuditClassRoomProgressView_audit_arc_pro_max = 0x00006a0a;
      public static final int AuditClassRoomProgressView_audit_arc_pro_min = 0x00006a0b;
      public static final int AuditClassRoomProgressView_audit_arc_progress = 0x00006a0c;
      public static final int AuditClassRoomProgressView_audit_arc_stroke_width = 0x00006a0d;
      public static final int AuditClassRoomProgressView_audit_arc_width = 0x00006a0e;
      public static final int AuditClassRoomProgressView_audit_background_color = 0x00006a0f;
      public static final int AutoFilterLayout_autoFilterIsSingle = 0x00006a10;
      public static final int AutoFilterLayout_autoFilterTabTextColor = 0x00006a11;
      public static final int AutoFilterLayout_autoFilterTabTextSelectColor = 0x00006a12;
      public static final int AvatarImageView_aiv_BoarderColor = 0x00006a13;
      public static final int AvatarImageView_aiv_BoarderWidth = 0x00006a14;
      public static final int AvatarImageView_aiv_CornerRadius = 0x00006a15;
      public static final int AvatarImageView_aiv_ShowBoarder = 0x00006a16;
      public static final int AvatarImageView_aiv_TextColor = 0x00006a17;
      public static final int AvatarImageView_aiv_TextMaskRatio = 0x00006a18;
      public static final int AvatarImageView_aiv_TextSizeRatio = 0x00006a19;
      /**
       * These two names differ only by the android_ prefix and carry separate values, 0x6a1a and
       * 0x6a1b. Swapping one for the other refers to a different entry.
       */
      public static final int BackgroundStyle_android_selectableItemBackground = 0x00006a1a;
      public static final int BackgroundStyle_selectableItemBackground = 0x00006a1b;
      public static final int Badge_backgroundColor = 0x00006a1c;
      public static final int Badge_badgeGravity = 0x00006a1d;
      public static final int Badge_badgeTextColor = 0x00006a1e;
      public static final int Badge_horizontalOffset = 0x00006a1f;
      public static final int Badge_maxCharacterCount = 0x00006a20;
      public static final int Badge_number = 0x00006a21;
      public static final int Badge_verticalOffset = 0x00006a22;
      public static final int BallPulseFooter_srlAnimatingColor = 0x00006a23;
      public static final int BallPulseFooter_srlClassicsSpinnerStyle = 0x00006a24;
      public static final int BallPulseFooter_srlNormalColor = 0x00006a25;
      /**
       * BannerViewPager is listed before Banner_ because 'V' (0x56) sorts before '_'. Its values,
       * 0x6a3c to 0x6a4b, still follow Banner_banner_round_top_right (0x6a3b), the last Banner_
       * value.
       */
      public static final int BannerViewPager_bvp_auto_play = 0x00006a3c;
      public static final int BannerViewPager_bvp_can_loop = 0x00006a3d;
      public static final int BannerViewPager_bvp_indicator_checked_color = 0x00006a3e;
      public static final int BannerViewPager_bvp_indicator_gravity = 0x00006a3f;
      public static final int BannerViewPager_bvp_indicator_normal_color = 0x00006a40;
      public static final int BannerViewPager_bvp_indicator_radius = 0x00006a41;
      public static final int BannerViewPager_bvp_indicator_slide_mode = 0x00006a42;
      public static final int BannerViewPager_bvp_indicator_style = 0x00006a43;
      public static final int BannerViewPager_bvp_indicator_visibility = 0x00006a44;
      public static final int BannerViewPager_bvp_interval = 0x00006a45;
      public static final int BannerViewPager_bvp_page_margin = 0x00006a46;
      public static final int BannerViewPager_bvp_page_style = 0x00006a47;
      public static final int BannerViewPager_bvp_reveal_width = 0x00006a48;
      public static final int BannerViewPager_bvp_round_corner = 0x00006a49;
      public static final int BannerViewPager_bvp_scroll_duration = 0x00006a4a;
      public static final int BannerViewPager_bvp_transformer_style = 0x00006a4b;
      /**
       * The Banner_ group starts at 0x6a26, right after BallPulseFooter_srlNormalColor (0x6a25).
       * Its 22 values are the lower block of the two Banner-prefixed groups despite being listed
       * second.
       */
      public static final int Banner_banner_auto_loop = 0x00006a26;
      public static final int Banner_banner_indicator_gravity = 0x00006a27;
      public static final int Banner_banner_indicator_height = 0x00006a28;
      public static final int Banner_banner_indicator_margin = 0x00006a29;
      public static final int Banner_banner_indicator_marginBottom = 0x00006a2a;
      public static final int Banner_banner_indicator_marginLeft = 0x00006a2b;
      public static final int Banner_banner_indicator_marginRight = 0x00006a2c;
      public static final int Banner_banner_indicator_marginTop = 0x00006a2d;
      public static final int Banner_banner_indicator_normal_color = 0x00006a2e;
      public static final int Banner_banner_indicator_normal_width = 0x00006a2f;
      public static final int Banner_banner_indicator_radius = 0x00006a30;
      public static final int Banner_banner_indicator_selected_color = 0x00006a31;
      public static final int Banner_banner_indicator_selected_width = 0x00006a32;
      public static final int Banner_banner_indicator_space = 0x00006a33;
      public static final int Banner_banner_infinite_loop = 0x00006a34;
      public static final int Banner_banner_loop_time = 0x00006a35;
      public static final int Banner_banner_orientation = 0x00006a36;
      public static final int Banner_banner_radius = 0x00006a37;
      public static final int Banner_banner_round_bottom_left = 0x00006a38;
      public static final int Banner_banner_round_bottom_right = 0x00006a39;
      public static final int Banner_banner_round_top_left = 0x00006a3a;
      public static final int Banner_banner_round_top_right = 0x00006a3b;
      /**
       * Value order continues at 0x6a4c, after BannerViewPager's last value 0x6a4b.
       */
      public static final int BaseCircleIndicator_ci_animator = 0x00006a4c;
      public static final int BaseCircleIndicator_ci_animator_reverse = 0x00006a4d;
      public static final int BaseCircleIndicator_ci_drawable = 0x00006a4e;
      public static final int BaseCircleIndicator_ci_drawable_unselected = 0x00006a4f;
      public static final int BaseCircleIndicator_ci_gravity = 0x00006a50;
      public static final int BaseCircleIndicator_ci_height = 0x00006a51;
      public static final int BaseCircleIndicator_ci_margin = 0x00006a52;
      /**
       * 0x6a53 is the highest value in the class. The nearest unused value above the range is
       * 0x6a54. Reusing any value from 0x6905 through 0x6a53 would give two names the same number,
       * making them indistinguishable by value.
       */
      public static final int BaseCircleIndicator_ci_orientation = 0x00006a53;
  }
}
