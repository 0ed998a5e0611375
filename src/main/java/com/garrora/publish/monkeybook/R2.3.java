package com.garrora.publish.monkeybook;

/**
 * Holds only constants: the class is final and has no instance members, so it is used only through
 * the static fields of its nested class.
 */
public final class R2 {
  /**
   * Each field is public static final int and set from a literal, so each is a compile-time
   * constant. Java copies the value into every class that reads it. A changed number therefore has
   * no effect on such a class until that class is recompiled. Because they are constants, these
   * fields may also be used in annotation arguments and switch case labels.
   */
  public static final class styleable {
    /**
     * Values rise by one from field to field in name order, from 28869 here to 29265 on the last
     * field. The one break comes after Motion_transitionEasing. The class has 351 fields: 6 in
     * 28869..28874 plus 345 in 28921..29265. No two fields share a value, so any of them can sit
     * together as case labels in one switch. A new field that repeated an existing value would
     * stop such a switch from compiling.
     */
    public static final int Motion_motionStagger = 28869;

    public static final int Motion_pathMotionArc = 28870;

    public static final int Motion_quantizeMotionInterpolator = 28871;

    public static final int Motion_quantizeMotionPhase = 28872;

    public static final int Motion_quantizeMotionSteps = 28873;

    /**
     * This is the last field before the gap in numbering. The next field continues at 28921, not
     * 28875.
     */
    public static final int Motion_transitionEasing = 28874;

    /**
     * Numbering jumps here from 28874 to 28921, so no field in this class uses 28875 through
     * 28920. Code that computes a value from a neighbour's value plus one would be wrong across
     * this point.
     */
    public static final int MountainSceneView_msvPrimaryColor = 28921;

    public static final int MountainSceneView_msvViewportHeight = 28922;

    /**
     * The android_-prefixed fields and the unprefixed fields of a group are separate constants
     * with different values. Here entries is 28923 against 28925, and entryValues is 28924 against
     * 28926. One cannot be passed where the other is expected.
     */
    public static final int MultiSelectListPreference_android_entries = 28923;

    public static final int MultiSelectListPreference_android_entryValues = 28924;

    public static final int MultiSelectListPreference_entries = 28925;

    public static final int MultiSelectListPreference_entryValues = 28926;

    public static final int MultiStateView_msv_animateViewChanges = 28927;

    public static final int MultiStateView_msv_emptyView = 28928;

    public static final int MultiStateView_msv_errorView = 28929;

    public static final int MultiStateView_msv_loadingView = 28930;

    public static final int MultiStateView_msv_viewState = 28931;

    /**
     * Suffixes that appear under more than one group prefix are still distinct constants. For
     * example, elevation is 28933 here and 28948 under NavigationView. The prefix has to match the
     * group being read.
     */
    public static final int NavigationBarView_backgroundTint = 28932;

    public static final int NavigationBarView_elevation = 28933;

    public static final int NavigationBarView_itemBackground = 28934;

    public static final int NavigationBarView_itemIconSize = 28935;

    public static final int NavigationBarView_itemIconTint = 28936;

    public static final int NavigationBarView_itemRippleColor = 28937;

    public static final int NavigationBarView_itemTextAppearanceActive = 28938;

    public static final int NavigationBarView_itemTextAppearanceInactive = 28939;

    public static final int NavigationBarView_itemTextColor = 28940;

    public static final int NavigationBarView_labelVisibilityMode = 28941;

    public static final int NavigationBarView_menu = 28942;

    public static final int NavigationRailView_headerLayout = 28943;

    public static final int NavigationRailView_menuGravity = 28944;

    /**
     * NavigationView has android_background but no unprefixed background field. Its
     * android_-prefixed fields (28945..28947) sort before its unprefixed ones, in line with the
     * name order the numbering follows.
     */
    public static final int NavigationView_android_background = 28945;

    public static final int NavigationView_android_fitsSystemWindows = 28946;

    public static final int NavigationView_android_maxWidth = 28947;

    /**
     * NavigationView_elevation (28948) is a different constant from NavigationBarView_elevation
     * (28933), even though the suffix is the same.
     */
    public static final int NavigationView_elevation = 28948;

    public static final int NavigationView_headerLayout = 28949;

    public static final int NavigationView_itemBackground = 28950;

    public static final int NavigationView_itemHorizontalPadding = 28951;

    public static final int NavigationView_itemIconPadding = 28952;

    public static final int NavigationView_itemIconSize = 28953;

    public static final int NavigationView_itemIconTint = 28954;

    public static final int NavigationView_itemMaxLines = 28955;

    public static final int NavigationView_itemShapeAppearance = 28956;

    public static final int NavigationView_itemShapeAppearanceOverlay = 28957;

    public static final int NavigationView_itemShapeFillColor = 28958;

    public static final int NavigationView_itemShapeInsetBottom = 28959;

    public static final int NavigationView_itemShapeInsetEnd = 28960;

    public static final int NavigationView_itemShapeInsetStart = 28961;

    public static final int NavigationView_itemShapeInsetTop = 28962;

    public static final int NavigationView_itemTextAppearance = 28963;

    public static final int NavigationView_itemTextColor = 28964;

    public static final int NavigationView_menu = 28965;

    public static final int NavigationView_shapeAppearance = 28966;

    public static final int NavigationView_shapeAppearanceOverlay = 28967;

    public static final int NotificationTipsView_click_text = 28968;

    public static final int NotificationTipsView_tips_text = 28969;

    /**
     * Within this group, alphabetical order puts the upper-case npv_ names in a single block,
     * 28970 through 28998. The order of the values follows the field names, not any grouping of
     * their roles.
     */
    public static final int NumberPickerView_npv_AlternativeHint = 28970;

    public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 28971;

    public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 28972;

    public static final int NumberPickerView_npv_DividerColor = 28973;

    public static final int NumberPickerView_npv_DividerHeight = 28974;

    public static final int NumberPickerView_npv_DividerMarginLeft = 28975;

    public static final int NumberPickerView_npv_DividerMarginRight = 28976;

    public static final int NumberPickerView_npv_EmptyItemHint = 28977;

    public static final int NumberPickerView_npv_HintText = 28978;

    public static final int NumberPickerView_npv_ItemPaddingHorizontal = 28979;

    public static final int NumberPickerView_npv_ItemPaddingVertical = 28980;

    public static final int NumberPickerView_npv_MarginEndOfHint = 28981;

    public static final int NumberPickerView_npv_MarginStartOfHint = 28982;

    public static final int NumberPickerView_npv_MaxValue = 28983;

    public static final int NumberPickerView_npv_MinValue = 28984;

    public static final int NumberPickerView_npv_RespondChangeInMainThread = 28985;

    public static final int NumberPickerView_npv_RespondChangeOnDetached = 28986;

    public static final int NumberPickerView_npv_SelectedItemBackground = 28987;

    public static final int NumberPickerView_npv_ShowDivider = 28988;

    public static final int NumberPickerView_npv_ShownCount = 28989;

    public static final int NumberPickerView_npv_TextArray = 28990;

    public static final int NumberPickerView_npv_TextColorHint = 28991;

    public static final int NumberPickerView_npv_TextColorNormal = 28992;

    public static final int NumberPickerView_npv_TextColorSelected = 28993;

    public static final int NumberPickerView_npv_TextEllipsize = 28994;

    public static final int NumberPickerView_npv_TextSizeHint = 28995;

    public static final int NumberPickerView_npv_TextSizeNormal = 28996;

    public static final int NumberPickerView_npv_TextSizeSelected = 28997;

    public static final int NumberPickerView_npv_WrapSelectorWheel = 28998;

    public static final int OnClick_clickAction = 28999;

    public static final int OnClick_targetId = 29000;

    public static final int OnSwipe_autoCompleteMode = 29001;

    public static final int OnSwipe_dragDirection = 29002;

    public static final int OnSwipe_dragScale = 29003;

    public static final int OnSwipe_dragThreshold = 29004;

    public static final int OnSwipe_limitBoundsTo = 29005;

    public static final int OnSwipe_maxAcceleration = 29006;

    public static final int OnSwipe_maxVelocity = 29007;

    public static final int OnSwipe_moveWhenScrollAtTop = 29008;

    public static final int OnSwipe_nestedScrollFlags = 29009;

    public static final int OnSwipe_onTouchUp = 29010;

    public static final int OnSwipe_rotationCenterId = 29011;

    public static final int OnSwipe_springBoundary = 29012;

    public static final int OnSwipe_springDamping = 29013;

    public static final int OnSwipe_springMass = 29014;

    public static final int OnSwipe_springStiffness = 29015;

    public static final int OnSwipe_springStopThreshold = 29016;

    public static final int OnSwipe_touchAnchorId = 29017;

    public static final int OnSwipe_touchAnchorSide = 29018;

    public static final int OnSwipe_touchRegionId = 29019;

    public static final int PageIndicatorView_wsPageIndicatorDotColor = 29020;

    public static final int PageIndicatorView_wsPageIndicatorDotColorSelected = 29021;

    public static final int PageIndicatorView_wsPageIndicatorDotFadeInDuration = 29022;

    public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDelay = 29023;

    public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDuration = 29024;

    public static final int PageIndicatorView_wsPageIndicatorDotFadeWhenIdle = 29025;

    public static final int PageIndicatorView_wsPageIndicatorDotRadius = 29026;

    public static final int PageIndicatorView_wsPageIndicatorDotRadiusSelected = 29027;

    public static final int PageIndicatorView_wsPageIndicatorDotShadowColor = 29028;

    public static final int PageIndicatorView_wsPageIndicatorDotShadowDx = 29029;

    public static final int PageIndicatorView_wsPageIndicatorDotShadowDy = 29030;

    public static final int PageIndicatorView_wsPageIndicatorDotShadowRadius = 29031;

    public static final int PageIndicatorView_wsPageIndicatorDotSpacing = 29032;

    public static final int PageStateLayout_childViewPaddingBottom = 29033;

    public static final int PageStateLayout_childViewPaddingTop = 29034;

    public static final int PageStateLayout_emptyHint = 29035;

    public static final int PageStateLayout_emptyLayoutBg = 29036;

    public static final int PageStateLayout_emptyLayoutId = 29037;

    public static final int PageStateLayout_errorNetClickId = 29038;

    public static final int PageStateLayout_errorNetHint = 29039;

    public static final int PageStateLayout_errorNetLayoutBg = 29040;

    public static final int PageStateLayout_errorNetLayoutId = 29041;

    public static final int PageStateLayout_errorServerClickId = 29042;

    public static final int PageStateLayout_errorServerHint = 29043;

    public static final int PageStateLayout_errorServerLayoutBg = 29044;

    public static final int PageStateLayout_errorServerLayoutId = 29045;

    public static final int PageStateLayout_isChildClickable = 29046;

    public static final int PageStateLayout_loadStyle = 29047;

    public static final int PageStateLayout_loadType = 29048;

    public static final int PageStateLayout_loadingHint = 29049;

    public static final int PageStateLayout_loadingLayoutBg = 29050;

    public static final int PageStateLayout_loadingLayoutId = 29051;

    public static final int PageStateLayout_loginHint = 29052;

    public static final int PagerIndicator_padding_bottom = 29053;

    public static final int PagerIndicator_padding_left = 29054;

    public static final int PagerIndicator_padding_right = 29055;

    public static final int PagerIndicator_padding_top = 29056;

    public static final int PagerIndicator_selected_color = 29057;

    public static final int PagerIndicator_selected_drawable = 29058;

    public static final int PagerIndicator_selected_height = 29059;

    public static final int PagerIndicator_selected_padding_bottom = 29060;

    public static final int PagerIndicator_selected_padding_left = 29061;

    public static final int PagerIndicator_selected_padding_right = 29062;

    public static final int PagerIndicator_selected_padding_top = 29063;

    public static final int PagerIndicator_selected_width = 29064;

    public static final int PagerIndicator_shape = 29065;

    public static final int PagerIndicator_unselected_color = 29066;

    public static final int PagerIndicator_unselected_drawable = 29067;

    public static final int PagerIndicator_unselected_height = 29068;

    public static final int PagerIndicator_unselected_padding_bottom = 29069;

    public static final int PagerIndicator_unselected_padding_left = 29070;

    public static final int PagerIndicator_unselected_padding_right = 29071;

    public static final int PagerIndicator_unselected_padding_top = 29072;

    public static final int PagerIndicator_unselected_width = 29073;

    public static final int PagerIndicator_visibility = 29074;

    public static final int PagerSlidingTabStrip_pstsDividerColor = 29075;

    public static final int PagerSlidingTabStrip_pstsDividerPadding = 29076;

    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 29077;

    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 29078;

    public static final int PagerSlidingTabStrip_pstsIndicatorLineColor = 29079;

    public static final int PagerSlidingTabStrip_pstsScrollOffset = 29080;

    public static final int PagerSlidingTabStrip_pstsShouldExpand = 29081;

    public static final int PagerSlidingTabStrip_pstsTabBackground = 29082;

    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 29083;

    public static final int PagerSlidingTabStrip_pstsTabTextColor = 29084;

    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 29085;

    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 29086;

    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 29087;

    public static final int PagerSlidingTabStrip_shadow = 29088;

    public static final int PhoenixHeader_phAccentColor = 29089;

    public static final int PhoenixHeader_phPrimaryColor = 29090;

    /**
     * This group holds only two fields, 29091 and 29092. A group's size does not change the
     * one-step spacing between values.
     */
    public static final int PhotoView_isLongPictureStartTop = 29091;

    public static final int PhotoView_type = 29092;

    /**
     * PlayerControlView and PlayerView share many suffixes, but each has its own values. For
     * example, ad_marker_color is 29093 here and 29116 under PlayerView. bar_gravity exists only
     * under PlayerControlView, and fields such as auto_show exist only under PlayerView.
     */
    public static final int PlayerControlView_ad_marker_color = 29093;

    public static final int PlayerControlView_ad_marker_width = 29094;

    public static final int PlayerControlView_bar_gravity = 29095;

    public static final int PlayerControlView_bar_height = 29096;

    public static final int PlayerControlView_buffered_color = 29097;

    public static final int PlayerControlView_controller_layout_id = 29098;

    public static final int PlayerControlView_played_ad_marker_color = 29099;

    public static final int PlayerControlView_played_color = 29100;

    public static final int PlayerControlView_repeat_toggle_modes = 29101;

    public static final int PlayerControlView_scrubber_color = 29102;

    public static final int PlayerControlView_scrubber_disabled_size = 29103;

    public static final int PlayerControlView_scrubber_dragged_size = 29104;

    public static final int PlayerControlView_scrubber_drawable = 29105;

    public static final int PlayerControlView_scrubber_enabled_size = 29106;

    public static final int PlayerControlView_show_fastforward_button = 29107;

    public static final int PlayerControlView_show_next_button = 29108;

    public static final int PlayerControlView_show_previous_button = 29109;

    public static final int PlayerControlView_show_rewind_button = 29110;

    public static final int PlayerControlView_show_shuffle_button = 29111;

    public static final int PlayerControlView_show_timeout = 29112;

    public static final int PlayerControlView_time_bar_min_update_interval = 29113;

    public static final int PlayerControlView_touch_target_height = 29114;

    public static final int PlayerControlView_unplayed_color = 29115;

    /**
     * PlayerView numbering starts at 29116, directly after PlayerControlView_unplayed_color
     * (29115). Its fields with the same suffixes are offset from PlayerControlView's by differing
     * amounts, because each group holds a different set of names.
     */
    public static final int PlayerView_ad_marker_color = 29116;

    public static final int PlayerView_ad_marker_width = 29117;

    public static final int PlayerView_auto_show = 29118;

    public static final int PlayerView_bar_height = 29119;

    public static final int PlayerView_buffered_color = 29120;

    public static final int PlayerView_controller_layout_id = 29121;

    public static final int PlayerView_default_artwork = 29122;

    public static final int PlayerView_hide_during_ads = 29123;

    public static final int PlayerView_hide_on_touch = 29124;

    public static final int PlayerView_keep_content_on_player_reset = 29125;

    public static final int PlayerView_played_ad_marker_color = 29126;

    public static final int PlayerView_played_color = 29127;

    public static final int PlayerView_player_layout_id = 29128;

    public static final int PlayerView_repeat_toggle_modes = 29129;

    public static final int PlayerView_resize_mode = 29130;

    public static final int PlayerView_scrubber_color = 29131;

    public static final int PlayerView_scrubber_disabled_size = 29132;

    public static final int PlayerView_scrubber_dragged_size = 29133;

    public static final int PlayerView_scrubber_drawable = 29134;

    public static final int PlayerView_scrubber_enabled_size = 29135;

    public static final int PlayerView_show_buffering = 29136;

    public static final int PlayerView_show_shuffle_button = 29137;

    public static final int PlayerView_show_timeout = 29138;

    public static final int PlayerView_shutter_background_color = 29139;

    public static final int PlayerView_surface_type = 29140;

    public static final int PlayerView_time_bar_min_update_interval = 29141;

    public static final int PlayerView_touch_target_height = 29142;

    public static final int PlayerView_unplayed_color = 29143;

    public static final int PlayerView_use_artwork = 29144;

    public static final int PlayerView_use_controller = 29145;

    public static final int PopupWindow_android_popupAnimationStyle = 29146;

    public static final int PopupWindow_android_popupBackground = 29147;

    public static final int PopupWindow_overlapAnchor = 29148;

    /**
     * PopupWindowBackgroundState is a group of its own, separate from PopupWindow. It sorts after
     * PopupWindow because its name is longer with the same start.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 29149;

    public static final int Preference_allowDividerAbove = 29150;

    public static final int Preference_allowDividerBelow = 29151;

    /**
     * This is the first android_-prefixed Preference field. The unprefixed field with the same
     * suffix is Preference_defaultValue at 29168, 16 higher, which matches the 16 android_ fields
     * that come before the unprefixed block (29152..29167).
     */
    public static final int Preference_android_defaultValue = 29152;

    public static final int Preference_android_dependency = 29153;

    public static final int Preference_android_enabled = 29154;

    public static final int Preference_android_fragment = 29155;

    public static final int Preference_android_icon = 29156;

    public static final int Preference_android_iconSpaceReserved = 29157;

    public static final int Preference_android_key = 29158;

    public static final int Preference_android_layout = 29159;

    public static final int Preference_android_order = 29160;

    public static final int Preference_android_persistent = 29161;

    public static final int Preference_android_selectable = 29162;

    public static final int Preference_android_shouldDisableView = 29163;

    public static final int Preference_android_singleLineTitle = 29164;

    public static final int Preference_android_summary = 29165;

    public static final int Preference_android_title = 29166;

    public static final int Preference_android_widgetLayout = 29167;

    /**
     * The unprefixed Preference block has 18 fields, 29168..29185, two more than the android_
     * block. enableCopying and isPreferenceVisible have no android_ counterpart, so the offset
     * between matching names is not constant across the group. For example, defaultValue differs
     * by 16, while key is 29158 against 29176, a difference of 18.
     */
    public static final int Preference_defaultValue = 29168;

    public static final int Preference_dependency = 29169;

    public static final int Preference_enableCopying = 29170;

    public static final int Preference_enabled = 29171;

    public static final int Preference_fragment = 29172;

    public static final int Preference_icon = 29173;

    public static final int Preference_iconSpaceReserved = 29174;

    public static final int Preference_isPreferenceVisible = 29175;

    public static final int Preference_key = 29176;

    public static final int Preference_layout = 29177;

    public static final int Preference_order = 29178;

    public static final int Preference_persistent = 29179;

    public static final int Preference_selectable = 29180;

    public static final int Preference_shouldDisableView = 29181;

    public static final int Preference_singleLineTitle = 29182;

    public static final int Preference_summary = 29183;

    public static final int Preference_title = 29184;

    public static final int Preference_widgetLayout = 29185;

    /**
     * PreferenceFragment and PreferenceFragmentCompat have the same four suffixes but separate
     * values: 29186..29189 against 29190..29193. A field from one cannot be read in place of the
     * other.
     */
    public static final int PreferenceFragment_allowDividerAfterLastItem = 29186;

    public static final int PreferenceFragment_android_divider = 29187;

    public static final int PreferenceFragment_android_dividerHeight = 29188;

    public static final int PreferenceFragment_android_layout = 29189;

    public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 29190;

    public static final int PreferenceFragmentCompat_android_divider = 29191;

    public static final int PreferenceFragmentCompat_android_dividerHeight = 29192;

    public static final int PreferenceFragmentCompat_android_layout = 29193;

    /**
     * android_orderingFromXml (29194) and orderingFromXml (29196) are two distinct fields.
     * initialExpandedChildrenCount sits between them in name order.
     */
    public static final int PreferenceGroup_android_orderingFromXml = 29194;

    public static final int PreferenceGroup_initialExpandedChildrenCount = 29195;

    public static final int PreferenceGroup_orderingFromXml = 29196;

    /**
     * The android_ maxHeight/maxWidth pair (29197, 29198) and the unprefixed pair (29199, 29200)
     * are four separate constants.
     */
    public static final int PreferenceImageView_android_maxHeight = 29197;

    public static final int PreferenceImageView_android_maxWidth = 29198;

    public static final int PreferenceImageView_maxHeight = 29199;

    public static final int PreferenceImageView_maxWidth = 29200;

    public static final int PreferenceTheme_checkBoxPreferenceStyle = 29201;

    public static final int PreferenceTheme_dialogPreferenceStyle = 29202;

    public static final int PreferenceTheme_dropdownPreferenceStyle = 29203;

    public static final int PreferenceTheme_editTextPreferenceStyle = 29204;

    public static final int PreferenceTheme_preferenceCategoryStyle = 29205;

    public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance = 29206;

    public static final int PreferenceTheme_preferenceFragmentCompatStyle = 29207;

    public static final int PreferenceTheme_preferenceFragmentListStyle = 29208;

    public static final int PreferenceTheme_preferenceFragmentStyle = 29209;

    public static final int PreferenceTheme_preferenceInformationStyle = 29210;

    public static final int PreferenceTheme_preferenceScreenStyle = 29211;

    public static final int PreferenceTheme_preferenceStyle = 29212;

    public static final int PreferenceTheme_preferenceTheme = 29213;

    public static final int PreferenceTheme_seekBarPreferenceStyle = 29214;

    public static final int PreferenceTheme_switchPreferenceCompatStyle = 29215;

    public static final int PreferenceTheme_switchPreferenceStyle = 29216;

    public static final int PreviewView_implementationMode = 29217;

    public static final int PreviewView_scaleType = 29218;

    public static final int ProgressBarWithNumber_progress_reached_bar_height = 29219;

    public static final int ProgressBarWithNumber_progress_reached_color = 29220;

    public static final int ProgressBarWithNumber_progress_text_color = 29221;

    public static final int ProgressBarWithNumber_progress_text_offset = 29222;

    public static final int ProgressBarWithNumber_progress_text_size = 29223;

    public static final int ProgressBarWithNumber_progress_text_visibility = 29224;

    public static final int ProgressBarWithNumber_progress_unreached_bar_height = 29225;

    public static final int ProgressBarWithNumber_progress_unreached_color = 29226;

    public static final int PropertySet_android_alpha = 29227;

    public static final int PropertySet_android_visibility = 29228;

    public static final int PropertySet_layout_constraintTag = 29229;

    public static final int PropertySet_motionProgress = 29230;

    public static final int PropertySet_visibilityMode = 29231;

    /**
     * PtrClassicHeader and PtrFrameLayout both use ptr_-style suffixes but are separate groups.
     * The first holds only 29232, and the second runs 29233..29240.
     */
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 29232;

    public static final int PtrFrameLayout_ptr_content = 29233;

    public static final int PtrFrameLayout_ptr_duration_to_close = 29234;

    public static final int PtrFrameLayout_ptr_duration_to_close_header = 29235;

    public static final int PtrFrameLayout_ptr_header = 29236;

    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 29237;

    public static final int PtrFrameLayout_ptr_pull_to_fresh = 29238;

    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 29239;

    public static final int PtrFrameLayout_ptr_resistance = 29240;

    /**
     * PullToRefresh fields (29241..29260) use a camel-case ptr prefix and are unrelated to the
     * Ptr-named groups above. Matching on the text after the underscore alone would mix them up.
     */
    public static final int PullToRefresh_ptrAdapterViewBackground = 29241;

    public static final int PullToRefresh_ptrAnimationEnable = 29242;

    public static final int PullToRefresh_ptrAnimationStyle = 29243;

    public static final int PullToRefresh_ptrDrawable = 29244;

    public static final int PullToRefresh_ptrDrawableBottom = 29245;

    public static final int PullToRefresh_ptrDrawableEnd = 29246;

    public static final int PullToRefresh_ptrDrawableStart = 29247;

    public static final int PullToRefresh_ptrDrawableTop = 29248;

    public static final int PullToRefresh_ptrHeaderBackground = 29249;

    public static final int PullToRefresh_ptrHeaderSubTextColor = 29250;

    public static final int PullToRefresh_ptrHeaderTextAppearance = 29251;

    public static final int PullToRefresh_ptrHeaderTextColor = 29252;

    public static final int PullToRefresh_ptrListViewExtrasEnabled = 29253;

    public static final int PullToRefresh_ptrMode = 29254;

    public static final int PullToRefresh_ptrOverScroll = 29255;

    public static final int PullToRefresh_ptrRefreshableViewBackground = 29256;

    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 29257;

    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 29258;

    public static final int PullToRefresh_ptrShowIndicator = 29259;

    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 29260;

    public static final int RadialViewGroup_materialCircleRadius = 29261;

    /**
     * The four RadiusCardView fields run 29262..29265 and use the names as they stand. Code that
     * builds these names as strings must match them letter for letter.
     */
    public static final int RadiusCardView_rcv_bottomLeftRadiu = 29262;

    public static final int RadiusCardView_rcv_bottomRightRadiu = 29263;

    public static final int RadiusCardView_rcv_topLeftRadiu = 29264;

    /**
     * This is the highest value in the class, 29265.
     */
    public static final int RadiusCardView_rcv_topRightRadiu = 29265;
  }
}
