package com.garrora.publish.business.main;

/**
 * Every field below is static final with a literal initializer, which makes it a compile-time
 * constant. javac copies the value into each class that reads it instead of loading it from here,
 * so changing a value has no effect on those classes until they are recompiled too.
 */
public final class R2 {
  /**
   * Names follow the pattern Group_attribute, and the values form one run with no gaps. There are
   * 333 fields from 0x66ad to 0x67f9, since 0x67f9 - 0x66ad + 1 = 0x14d = 333. No two fields share
   * a value. Being constants, they can serve as switch case labels, where a repeated value would
   * stop the switch from compiling.
   */
  public static final class styleable {
    /**
     * The run starts here. AVLoadingIndicatorView takes 0x66ad and 0x66ae, and the ActionBar_
     * group continues at 0x66af.
     */
    public static final int AVLoadingIndicatorView_indicator = 0x66ad;
    public static final int AVLoadingIndicatorView_indicator_color = 0x66ae;
    /**
     * This is listed ahead of the ActionBar_ fields because 'L' sorts before '_' in a plain text
     * sort, but its value comes after them. ActionBar_ fills 0x66af..0x66cb, which is 29 fields,
     * so ActionBarLayout gets 0x66cc. Declaration order and value order differ wherever one group
     * name is a prefix of another.
     */
    public static final int ActionBarLayout_android_layout_gravity = 0x66cc;
    /**
     * Within a group, values rise one per field in name order. ActionBar_background holds the
     * group's lowest value and ActionBar_titleTextStyle its highest.
     */
    public static final int ActionBar_background = 0x66af;
    public static final int ActionBar_backgroundSplit = 0x66b0;
    public static final int ActionBar_backgroundStacked = 0x66b1;
    public static final int ActionBar_contentInsetEnd = 0x66b2;
    public static final int ActionBar_contentInsetEndWithActions = 0x66b3;
    public static final int ActionBar_contentInsetLeft = 0x66b4;
    public static final int ActionBar_contentInsetRight = 0x66b5;
    public static final int ActionBar_contentInsetStart = 0x66b6;
    public static final int ActionBar_contentInsetStartWithNavigation = 0x66b7;
    public static final int ActionBar_customNavigationLayout = 0x66b8;
    public static final int ActionBar_displayOptions = 0x66b9;
    public static final int ActionBar_divider = 0x66ba;
    public static final int ActionBar_elevation = 0x66bb;
    public static final int ActionBar_height = 0x66bc;
    public static final int ActionBar_hideOnContentScroll = 0x66bd;
    public static final int ActionBar_homeAsUpIndicator = 0x66be;
    public static final int ActionBar_homeLayout = 0x66bf;
    public static final int ActionBar_icon = 0x66c0;
    public static final int ActionBar_indeterminateProgressStyle = 0x66c1;
    public static final int ActionBar_itemPadding = 0x66c2;
    public static final int ActionBar_logo = 0x66c3;
    public static final int ActionBar_navigationMode = 0x66c4;
    public static final int ActionBar_popupTheme = 0x66c5;
    public static final int ActionBar_progressBarPadding = 0x66c6;
    public static final int ActionBar_progressBarStyle = 0x66c7;
    public static final int ActionBar_subtitle = 0x66c8;
    public static final int ActionBar_subtitleTextStyle = 0x66c9;
    public static final int ActionBar_title = 0x66ca;
    public static final int ActionBar_titleTextStyle = 0x66cb;
    /**
     * A single-field group still takes exactly one slot: 0x66cd follows straight on from
     * ActionBarLayout's 0x66cc.
     */
    public static final int ActionMenuItemView_android_minWidth = 0x66cd;
    public static final int ActionMode_background = 0x66ce;
    public static final int ActionMode_backgroundSplit = 0x66cf;
    public static final int ActionMode_closeItemLayout = 0x66d0;
    public static final int ActionMode_height = 0x66d1;
    public static final int ActionMode_subtitleTextStyle = 0x66d2;
    public static final int ActionMode_titleTextStyle = 0x66d3;
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0x66d4;
    public static final int ActivityChooserView_initialActivityCount = 0x66d5;
    public static final int ActivityFilter_activityAction = 0x66d6;
    public static final int ActivityFilter_activityName = 0x66d7;
    public static final int ActivityRule_alwaysExpand = 0x66d8;
    public static final int AlertDialog_android_layout = 0x66d9;
    public static final int AlertDialog_buttonIconDimen = 0x66da;
    public static final int AlertDialog_buttonPanelSideLayout = 0x66db;
    public static final int AlertDialog_listItemLayout = 0x66dc;
    public static final int AlertDialog_listLayout = 0x66dd;
    public static final int AlertDialog_multiChoiceItemLayout = 0x66de;
    public static final int AlertDialog_showTitle = 0x66df;
    public static final int AlertDialog_singleChoiceItemLayout = 0x66e0;
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 0x66e1;
    public static final int AnimatedStateListDrawableCompat_android_dither = 0x66e2;
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 0x66e3;
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 0x66e4;
    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 0x66e5;
    public static final int AnimatedStateListDrawableCompat_android_visible = 0x66e6;
    public static final int AnimatedStateListDrawableItem_android_drawable = 0x66e7;
    public static final int AnimatedStateListDrawableItem_android_id = 0x66e8;
    public static final int AnimatedStateListDrawableTransition_android_drawable = 0x66e9;
    public static final int AnimatedStateListDrawableTransition_android_fromId = 0x66ea;
    public static final int AnimatedStateListDrawableTransition_android_reversible = 0x66eb;
    public static final int AnimatedStateListDrawableTransition_android_toId = 0x66ec;
    /**
     * AppBarLayoutStates is listed before the AppBarLayout_ fields, but by value AppBarLayout
     * comes first (0x66ed..0x66f4, 8 fields), then AppBarLayoutStates (0x66f5..0x66f8), then
     * AppBarLayout_Layout (0x66f9, 0x66fa).
     */
    public static final int AppBarLayoutStates_state_collapsed = 0x66f5;
    public static final int AppBarLayoutStates_state_collapsible = 0x66f6;
    public static final int AppBarLayoutStates_state_liftable = 0x66f7;
    public static final int AppBarLayoutStates_state_lifted = 0x66f8;
    /**
     * AppBarLayout_Layout sorts after AppBarLayoutStates in both orders, because 'S' comes before
     * '_'. That is why its two values, 0x66f9 and 0x66fa, end this block.
     */
    public static final int AppBarLayout_Layout_layout_scrollFlags = 0x66f9;
    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x66fa;
    /**
     * The android_ names sit at the start of this group only because 'a' sorts ahead of the other
     * attribute names here. They get the lowest values, 0x66ed..0x66ef, before elevation at
     * 0x66f0.
     */
    public static final int AppBarLayout_android_background = 0x66ed;
    public static final int AppBarLayout_android_keyboardNavigationCluster = 0x66ee;
    public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x66ef;
    public static final int AppBarLayout_elevation = 0x66f0;
    public static final int AppBarLayout_expanded = 0x66f1;
    public static final int AppBarLayout_liftOnScroll = 0x66f2;
    public static final int AppBarLayout_liftOnScrollTargetViewId = 0x66f3;
    public static final int AppBarLayout_statusBarForeground = 0x66f4;
    public static final int AppCompatImageView_android_src = 0x66fb;
    public static final int AppCompatImageView_srcCompat = 0x66fc;
    public static final int AppCompatImageView_tint = 0x66fd;
    public static final int AppCompatImageView_tintMode = 0x66fe;
    public static final int AppCompatSeekBar_android_thumb = 0x66ff;
    public static final int AppCompatSeekBar_tickMark = 0x6700;
    public static final int AppCompatSeekBar_tickMarkTint = 0x6701;
    public static final int AppCompatSeekBar_tickMarkTintMode = 0x6702;
    public static final int AppCompatTextHelper_android_drawableBottom = 0x6703;
    public static final int AppCompatTextHelper_android_drawableEnd = 0x6704;
    public static final int AppCompatTextHelper_android_drawableLeft = 0x6705;
    public static final int AppCompatTextHelper_android_drawableRight = 0x6706;
    public static final int AppCompatTextHelper_android_drawableStart = 0x6707;
    public static final int AppCompatTextHelper_android_drawableTop = 0x6708;
    public static final int AppCompatTextHelper_android_textAppearance = 0x6709;
    public static final int AppCompatTextView_android_textAppearance = 0x670a;
    public static final int AppCompatTextView_autoSizeMaxTextSize = 0x670b;
    public static final int AppCompatTextView_autoSizeMinTextSize = 0x670c;
    public static final int AppCompatTextView_autoSizePresetSizes = 0x670d;
    public static final int AppCompatTextView_autoSizeStepGranularity = 0x670e;
    public static final int AppCompatTextView_autoSizeTextType = 0x670f;
    public static final int AppCompatTextView_drawableBottomCompat = 0x6710;
    public static final int AppCompatTextView_drawableEndCompat = 0x6711;
    public static final int AppCompatTextView_drawableLeftCompat = 0x6712;
    public static final int AppCompatTextView_drawableRightCompat = 0x6713;
    public static final int AppCompatTextView_drawableStartCompat = 0x6714;
    public static final int AppCompatTextView_drawableTint = 0x6715;
    public static final int AppCompatTextView_drawableTintMode = 0x6716;
    public static final int AppCompatTextView_drawableTopCompat = 0x6717;
    public static final int AppCompatTextView_emojiCompatEnabled = 0x6718;
    public static final int AppCompatTextView_firstBaselineToTopHeight = 0x6719;
    public static final int AppCompatTextView_fontFamily = 0x671a;
    public static final int AppCompatTextView_fontVariationSettings = 0x671b;
    public static final int AppCompatTextView_lastBaselineToBottomHeight = 0x671c;
    public static final int AppCompatTextView_lineHeight = 0x671d;
    public static final int AppCompatTextView_textAllCaps = 0x671e;
    public static final int AppCompatTextView_textLocale = 0x671f;
    /**
     * AppCompatTheme is the largest group, with 127 fields from 0x6720 to 0x679e (0x679e - 0x6720
     * + 1 = 0x7f = 127).
     */
    public static final int AppCompatTheme_actionBarDivider = 0x6720;
    public static final int AppCompatTheme_actionBarItemBackground = 0x6721;
    public static final int AppCompatTheme_actionBarPopupTheme = 0x6722;
    public static final int AppCompatTheme_actionBarSize = 0x6723;
    public static final int AppCompatTheme_actionBarSplitStyle = 0x6724;
    public static final int AppCompatTheme_actionBarStyle = 0x6725;
    public static final int AppCompatTheme_actionBarTabBarStyle = 0x6726;
    public static final int AppCompatTheme_actionBarTabStyle = 0x6727;
    public static final int AppCompatTheme_actionBarTabTextStyle = 0x6728;
    public static final int AppCompatTheme_actionBarTheme = 0x6729;
    public static final int AppCompatTheme_actionBarWidgetTheme = 0x672a;
    public static final int AppCompatTheme_actionButtonStyle = 0x672b;
    public static final int AppCompatTheme_actionDropDownStyle = 0x672c;
    public static final int AppCompatTheme_actionMenuTextAppearance = 0x672d;
    public static final int AppCompatTheme_actionMenuTextColor = 0x672e;
    public static final int AppCompatTheme_actionModeBackground = 0x672f;
    public static final int AppCompatTheme_actionModeCloseButtonStyle = 0x6730;
    public static final int AppCompatTheme_actionModeCloseContentDescription = 0x6731;
    public static final int AppCompatTheme_actionModeCloseDrawable = 0x6732;
    public static final int AppCompatTheme_actionModeCopyDrawable = 0x6733;
    public static final int AppCompatTheme_actionModeCutDrawable = 0x6734;
    public static final int AppCompatTheme_actionModeFindDrawable = 0x6735;
    public static final int AppCompatTheme_actionModePasteDrawable = 0x6736;
    public static final int AppCompatTheme_actionModePopupWindowStyle = 0x6737;
    public static final int AppCompatTheme_actionModeSelectAllDrawable = 0x6738;
    public static final int AppCompatTheme_actionModeShareDrawable = 0x6739;
    public static final int AppCompatTheme_actionModeSplitBackground = 0x673a;
    public static final int AppCompatTheme_actionModeStyle = 0x673b;
    public static final int AppCompatTheme_actionModeTheme = 0x673c;
    public static final int AppCompatTheme_actionModeWebSearchDrawable = 0x673d;
    public static final int AppCompatTheme_actionOverflowButtonStyle = 0x673e;
    public static final int AppCompatTheme_actionOverflowMenuStyle = 0x673f;
    public static final int AppCompatTheme_activityChooserViewStyle = 0x6740;
    public static final int AppCompatTheme_alertDialogButtonGroupStyle = 0x6741;
    public static final int AppCompatTheme_alertDialogCenterButtons = 0x6742;
    public static final int AppCompatTheme_alertDialogStyle = 0x6743;
    public static final int AppCompatTheme_alertDialogTheme = 0x6744;
    /**
     * Here the android_ entries fall in the middle of the group at 0x6745 and 0x6746, between
     * alertDialogTheme and autoCompleteTextViewStyle, because ordering goes by the full attribute
     * name.
     */
    public static final int AppCompatTheme_android_windowAnimationStyle = 0x6745;
    public static final int AppCompatTheme_android_windowIsFloating = 0x6746;
    public static final int AppCompatTheme_autoCompleteTextViewStyle = 0x6747;
    public static final int AppCompatTheme_borderlessButtonStyle = 0x6748;
    public static final int AppCompatTheme_buttonBarButtonStyle = 0x6749;
    public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 0x674a;
    public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 0x674b;
    public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 0x674c;
    public static final int AppCompatTheme_buttonBarStyle = 0x674d;
    public static final int AppCompatTheme_buttonStyle = 0x674e;
    public static final int AppCompatTheme_buttonStyleSmall = 0x674f;
    public static final int AppCompatTheme_checkboxStyle = 0x6750;
    public static final int AppCompatTheme_checkedTextViewStyle = 0x6751;
    public static final int AppCompatTheme_colorAccent = 0x6752;
    public static final int AppCompatTheme_colorBackgroundFloating = 0x6753;
    public static final int AppCompatTheme_colorButtonNormal = 0x6754;
    public static final int AppCompatTheme_colorControlActivated = 0x6755;
    public static final int AppCompatTheme_colorControlHighlight = 0x6756;
    public static final int AppCompatTheme_colorControlNormal = 0x6757;
    public static final int AppCompatTheme_colorError = 0x6758;
    public static final int AppCompatTheme_colorPrimary = 0x6759;
    public static final int AppCompatTheme_colorPrimaryDark = 0x675a;
    public static final int AppCompatTheme_colorSwitchThumbNormal = 0x675b;
    public static final int AppCompatTheme_controlBackground = 0x675c;
    public static final int AppCompatTheme_dialogCornerRadius = 0x675d;
    public static final int AppCompatTheme_dialogPreferredPadding = 0x675e;
    public static final int AppCompatTheme_dialogTheme = 0x675f;
    public static final int AppCompatTheme_dividerHorizontal = 0x6760;
    public static final int AppCompatTheme_dividerVertical = 0x6761;
    public static final int AppCompatTheme_dropDownListViewStyle = 0x6762;
    public static final int AppCompatTheme_dropdownListPreferredItemHeight = 0x6763;
    public static final int AppCompatTheme_editTextBackground = 0x6764;
    public static final int AppCompatTheme_editTextColor = 0x6765;
    public static final int AppCompatTheme_editTextStyle = 0x6766;
    public static final int AppCompatTheme_homeAsUpIndicator = 0x6767;
    public static final int AppCompatTheme_imageButtonStyle = 0x6768;
    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 0x6769;
    public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 0x676a;
    public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 0x676b;
    public static final int AppCompatTheme_listDividerAlertDialog = 0x676c;
    public static final int AppCompatTheme_listMenuViewStyle = 0x676d;
    public static final int AppCompatTheme_listPopupWindowStyle = 0x676e;
    public static final int AppCompatTheme_listPreferredItemHeight = 0x676f;
    public static final int AppCompatTheme_listPreferredItemHeightLarge = 0x6770;
    public static final int AppCompatTheme_listPreferredItemHeightSmall = 0x6771;
    public static final int AppCompatTheme_listPreferredItemPaddingEnd = 0x6772;
    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 0x6773;
    public static final int AppCompatTheme_listPreferredItemPaddingRight = 0x6774;
    public static final int AppCompatTheme_listPreferredItemPaddingStart = 0x6775;
    public static final int AppCompatTheme_panelBackground = 0x6776;
    public static final int AppCompatTheme_panelMenuListTheme = 0x6777;
    public static final int AppCompatTheme_panelMenuListWidth = 0x6778;
    public static final int AppCompatTheme_popupMenuStyle = 0x6779;
    public static final int AppCompatTheme_popupWindowStyle = 0x677a;
    public static final int AppCompatTheme_radioButtonStyle = 0x677b;
    public static final int AppCompatTheme_ratingBarStyle = 0x677c;
    public static final int AppCompatTheme_ratingBarStyleIndicator = 0x677d;
    public static final int AppCompatTheme_ratingBarStyleSmall = 0x677e;
    public static final int AppCompatTheme_searchViewStyle = 0x677f;
    public static final int AppCompatTheme_seekBarStyle = 0x6780;
    public static final int AppCompatTheme_selectableItemBackground = 0x6781;
    public static final int AppCompatTheme_selectableItemBackgroundBorderless = 0x6782;
    public static final int AppCompatTheme_spinnerDropDownItemStyle = 0x6783;
    public static final int AppCompatTheme_spinnerStyle = 0x6784;
    public static final int AppCompatTheme_switchStyle = 0x6785;
    public static final int AppCompatTheme_textAppearanceLargePopupMenu = 0x6786;
    public static final int AppCompatTheme_textAppearanceListItem = 0x6787;
    public static final int AppCompatTheme_textAppearanceListItemSecondary = 0x6788;
    public static final int AppCompatTheme_textAppearanceListItemSmall = 0x6789;
    public static final int AppCompatTheme_textAppearancePopupMenuHeader = 0x678a;
    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 0x678b;
    public static final int AppCompatTheme_textAppearanceSearchResultTitle = 0x678c;
    public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 0x678d;
    public static final int AppCompatTheme_textColorAlertDialogListItem = 0x678e;
    public static final int AppCompatTheme_textColorSearchUrl = 0x678f;
    public static final int AppCompatTheme_toolbarNavigationButtonStyle = 0x6790;
    public static final int AppCompatTheme_toolbarStyle = 0x6791;
    public static final int AppCompatTheme_tooltipForegroundColor = 0x6792;
    public static final int AppCompatTheme_tooltipFrameBackground = 0x6793;
    public static final int AppCompatTheme_viewInflaterClass = 0x6794;
    public static final int AppCompatTheme_windowActionBar = 0x6795;
    public static final int AppCompatTheme_windowActionBarOverlay = 0x6796;
    public static final int AppCompatTheme_windowActionModeOverlay = 0x6797;
    public static final int AppCompatTheme_windowFixedHeightMajor = 0x6798;
    public static final int AppCompatTheme_windowFixedHeightMinor = 0x6799;
    public static final int AppCompatTheme_windowFixedWidthMajor = 0x679a;
    public static final int AppCompatTheme_windowFixedWidthMinor = 0x679b;
    public static final int AppCompatTheme_windowMinWidthMajor = 0x679c;
    public static final int AppCompatTheme_windowMinWidthMinor = 0x679d;
    public static final int AppCompatTheme_windowNoTitle = 0x679e;
    /**
     * AppTitleView continues at 0x679f, one above AppCompatTheme_windowNoTitle.
     */
    public static final int AppTitleView_bar_black = 0x679f;
    public static final int AppTitleView_bar_line = 0x67a0;
    public static final int AppTitleView_bar_title = 0x67a1;
    public static final int ArcProgressView_arc_bg_color = 0x67a2;
    public static final int ArcProgressView_arc_fg_color = 0x67a3;
    public static final int ArcProgressView_arc_height = 0x67a4;
    public static final int ArcProgressView_arc_image_res_id = 0x67a5;
    public static final int ArcProgressView_arc_pro_max = 0x67a6;
    public static final int ArcProgressView_arc_pro_min = 0x67a7;
    public static final int ArcProgressView_arc_progress = 0x67a8;
    public static final int ArcProgressView_arc_stroke_width = 0x67a9;
    public static final int ArcProgressView_arc_width = 0x67aa;
    public static final int ArcProgressView_background_color = 0x67ab;
    public static final int AskButtonTextView_btn_textSize = 0x67ac;
    public static final int AspectRatioFrameLayout_resize_mode = 0x67ad;
    public static final int AuditClassRoomProgressView_audit_arc_bg_color = 0x67ae;
    public static final int AuditClassRoomProgressView_audit_arc_fg_color = 0x67af;
    public static final int AuditClassRoomProgressView_audit_arc_height = 0x67b0;
    public static final int AuditClassRoomProgressView_audit_arc_image_res_id = 0x67b1;
    public static final int AuditClassRoomProgressView_audit_arc_pro_max = 0x67b2;
    public static final int AuditClassRoomProgressView_audit_arc_pro_min = 0x67b3;
    public static final int AuditClassRoomProgressView_audit_arc_progress = 0x67b4;
    public static final int AuditClassRoomProgressView_audit_arc_stroke_width = 0x67b5;
    public static final int AuditClassRoomProgressView_audit_arc_width = 0x67b6;
    public static final int AuditClassRoomProgressView_audit_background_color = 0x67b7;
    public static final int AutoFilterLayout_autoFilterIsSingle = 0x67b8;
    public static final int AutoFilterLayout_autoFilterTabTextColor = 0x67b9;
    public static final int AutoFilterLayout_autoFilterTabTextSelectColor = 0x67ba;
    public static final int AvatarImageView_aiv_BoarderColor = 0x67bb;
    public static final int AvatarImageView_aiv_BoarderWidth = 0x67bc;
    public static final int AvatarImageView_aiv_CornerRadius = 0x67bd;
    public static final int AvatarImageView_aiv_ShowBoarder = 0x67be;
    public static final int AvatarImageView_aiv_TextColor = 0x67bf;
    public static final int AvatarImageView_aiv_TextMaskRatio = 0x67c0;
    public static final int AvatarImageView_aiv_TextSizeRatio = 0x67c1;
    /**
     * These two names differ only by the android_ prefix but are distinct constants, 0x67c2 and
     * 0x67c3, so they never compare equal.
     */
    public static final int BackgroundStyle_android_selectableItemBackground = 0x67c2;
    public static final int BackgroundStyle_selectableItemBackground = 0x67c3;
    public static final int Badge_backgroundColor = 0x67c4;
    public static final int Badge_badgeGravity = 0x67c5;
    public static final int Badge_badgeTextColor = 0x67c6;
    public static final int Badge_horizontalOffset = 0x67c7;
    public static final int Badge_maxCharacterCount = 0x67c8;
    public static final int Badge_number = 0x67c9;
    public static final int Badge_verticalOffset = 0x67ca;
    public static final int BallPulseFooter_srlAnimatingColor = 0x67cb;
    public static final int BallPulseFooter_srlClassicsSpinnerStyle = 0x67cc;
    public static final int BallPulseFooter_srlNormalColor = 0x67cd;
    /**
     * BannerViewPager is listed before Banner_ for the same reason as ActionBarLayout, but Banner_
     * owns 0x67ce..0x67e3 (22 fields). BannerViewPager therefore starts at 0x67e4 and runs 16
     * fields to 0x67f3.
     */
    public static final int BannerViewPager_bvp_auto_play = 0x67e4;
    public static final int BannerViewPager_bvp_can_loop = 0x67e5;
    public static final int BannerViewPager_bvp_indicator_checked_color = 0x67e6;
    public static final int BannerViewPager_bvp_indicator_gravity = 0x67e7;
    public static final int BannerViewPager_bvp_indicator_normal_color = 0x67e8;
    public static final int BannerViewPager_bvp_indicator_radius = 0x67e9;
    public static final int BannerViewPager_bvp_indicator_slide_mode = 0x67ea;
    public static final int BannerViewPager_bvp_indicator_style = 0x67eb;
    public static final int BannerViewPager_bvp_indicator_visibility = 0x67ec;
    public static final int BannerViewPager_bvp_interval = 0x67ed;
    public static final int BannerViewPager_bvp_page_margin = 0x67ee;
    public static final int BannerViewPager_bvp_page_style = 0x67ef;
    public static final int BannerViewPager_bvp_reveal_width = 0x67f0;
    public static final int BannerViewPager_bvp_round_corner = 0x67f1;
    public static final int BannerViewPager_bvp_scroll_duration = 0x67f2;
    public static final int BannerViewPager_bvp_transformer_style = 0x67f3;
    /**
     * Banner_ starts at 0x67ce, directly after BallPulseFooter_srlNormalColor at 0x67cd, even
     * though BannerViewPager sits between them in the listing.
     */
    public static final int Banner_banner_auto_loop = 0x67ce;
    public static final int Banner_banner_indicator_gravity = 0x67cf;
    public static final int Banner_banner_indicator_height = 0x67d0;
    public static final int Banner_banner_indicator_margin = 0x67d1;
    public static final int Banner_banner_indicator_marginBottom = 0x67d2;
    public static final int Banner_banner_indicator_marginLeft = 0x67d3;
    public static final int Banner_banner_indicator_marginRight = 0x67d4;
    public static final int Banner_banner_indicator_marginTop = 0x67d5;
    public static final int Banner_banner_indicator_normal_color = 0x67d6;
    public static final int Banner_banner_indicator_normal_width = 0x67d7;
    public static final int Banner_banner_indicator_radius = 0x67d8;
    public static final int Banner_banner_indicator_selected_color = 0x67d9;
    public static final int Banner_banner_indicator_selected_width = 0x67da;
    public static final int Banner_banner_indicator_space = 0x67db;
    public static final int Banner_banner_infinite_loop = 0x67dc;
    public static final int Banner_banner_loop_time = 0x67dd;
    public static final int Banner_banner_orientation = 0x67de;
    public static final int Banner_banner_radius = 0x67df;
    public static final int Banner_banner_round_bottom_left = 0x67e0;
    public static final int Banner_banner_round_bottom_right = 0x67e1;
    public static final int Banner_banner_round_top_left = 0x67e2;
    public static final int Banner_banner_round_top_right = 0x67e3;
    /**
     * BaseCircleIndicator resumes at 0x67f4, one above BannerViewPager's last value 0x67f3, with
     * the Banner_ fields lying between them in the listing.
     */
    public static final int BaseCircleIndicator_ci_animator = 0x67f4;
    public static final int BaseCircleIndicator_ci_animator_reverse = 0x67f5;
    public static final int BaseCircleIndicator_ci_drawable = 0x67f6;
    public static final int BaseCircleIndicator_ci_drawable_unselected = 0x67f7;
    public static final int BaseCircleIndicator_ci_gravity = 0x67f8;
    /**
     * This is the highest value in the class, and no field here uses anything above 0x67f9.
     */
    public static final int BaseCircleIndicator_ci_height = 0x67f9;
  }
}
