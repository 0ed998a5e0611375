package com.garrora.publish.video.exo;

// Integer constants for the styleable attribute groups, from the motion and navigation views through
// the player, preference, progress and pull-to-refresh views.
public final class R2 {

  /**
   * Every field here is a static final int with a literal initializer, so it is a compile-time
   * constant. Java copies the value into each class that reads it, and that class keeps the old
   * number until it is recompiled. Because they are constant expressions, these fields can also be
   * used as switch case labels and annotation arguments.
   */
  public static final class styleable {

    /**
     * No two fields in this nested class share a value, so any of them can sit together as case
     * labels in one switch. Two equal values in the same switch would not compile, so a new field
     * must take a number not already listed here.
     */
    public static final int Motion_animateRelativeTo = 28242;

    /**
     * Declaration order does not match value order. This field is 28241, one below the field above
     * it, so code must not assume the next declared field holds the next number.
     */
    public static final int Motion_animateCircleAngleTo = 28241;

    /**
     * This is a separate constant from Motion_animateRelativeTo despite the similar name: 28243
     * against 28242.
     */
    public static final int Motion_animate_relativeTo = 28243;

    public static final int Motion_drawPath = 28244;

    public static final int Motion_motionPathRotate = 28245;

    public static final int Motion_motionStagger = 28246;

    public static final int Motion_pathMotionArc = 28247;

    public static final int Motion_quantizeMotionInterpolator = 28248;

    public static final int Motion_quantizeMotionPhase = 28249;

    public static final int Motion_quantizeMotionSteps = 28250;

    public static final int Motion_transitionEasing = 28251;

    /**
     * The values jump here from 28251 to 28297, so 45 numbers (28252 through 28296) are not
     * assigned to any field in this class. From this field to the last one the run is unbroken:
     * 28297 through 28636 is 340 fields, each one higher than the previous.
     */
    public static final int MotionTelltales_telltales_velocityMode = 28297;

    /**
     * This group and MultiStateView both use an msv prefix, but they are distinct groups with
     * distinct values. This one starts at 28298, while MultiStateView_msv_animateViewChanges is
     * 28304.
     */
    public static final int MountainSceneView_msvPrimaryColor = 28298;

    public static final int MountainSceneView_msvViewportHeight = 28299;

    public static final int MultiSelectListPreference_android_entries = 28300;

    public static final int MultiSelectListPreference_android_entryValues = 28301;

    public static final int MultiSelectListPreference_entries = 28302;

    public static final int MultiSelectListPreference_entryValues = 28303;

    public static final int MultiStateView_msv_animateViewChanges = 28304;

    public static final int MultiStateView_msv_emptyView = 28305;

    public static final int MultiStateView_msv_errorView = 28306;

    public static final int MultiStateView_msv_loadingView = 28307;

    public static final int MultiStateView_msv_viewState = 28308;

    /**
     * Attribute names repeat across groups with different values. NavigationBarView_itemIconSize
     * is 28312, while NavigationView_itemIconSize is 28330, so use the constant whose group
     * matches the view being read.
     */
    public static final int NavigationBarView_backgroundTint = 28309;

    public static final int NavigationBarView_elevation = 28310;

    public static final int NavigationBarView_itemBackground = 28311;

    public static final int NavigationBarView_itemIconSize = 28312;

    public static final int NavigationBarView_itemIconTint = 28313;

    public static final int NavigationBarView_itemRippleColor = 28314;

    public static final int NavigationBarView_itemTextAppearanceActive = 28315;

    public static final int NavigationBarView_itemTextAppearanceInactive = 28316;

    public static final int NavigationBarView_itemTextColor = 28317;

    public static final int NavigationBarView_labelVisibilityMode = 28318;

    public static final int NavigationBarView_menu = 28319;

    public static final int NavigationRailView_headerLayout = 28320;

    public static final int NavigationRailView_menuGravity = 28321;

    /**
     * This group spans 28322 to 28344, which is 23 fields. The fields ascend in name order one
     * number apart, so a field's offset from the first equals its position: NavigationView_menu
     * minus NavigationView_android_background is 28342 - 28322 = 20.
     */
    public static final int NavigationView_android_background = 28322;

    public static final int NavigationView_android_fitsSystemWindows = 28323;

    public static final int NavigationView_android_maxWidth = 28324;

    public static final int NavigationView_elevation = 28325;

    public static final int NavigationView_headerLayout = 28326;

    public static final int NavigationView_itemBackground = 28327;

    public static final int NavigationView_itemHorizontalPadding = 28328;

    public static final int NavigationView_itemIconPadding = 28329;

    public static final int NavigationView_itemIconSize = 28330;

    public static final int NavigationView_itemIconTint = 28331;

    public static final int NavigationView_itemMaxLines = 28332;

    public static final int NavigationView_itemShapeAppearance = 28333;

    public static final int NavigationView_itemShapeAppearanceOverlay = 28334;

    public static final int NavigationView_itemShapeFillColor = 28335;

    public static final int NavigationView_itemShapeInsetBottom = 28336;

    public static final int NavigationView_itemShapeInsetEnd = 28337;

    public static final int NavigationView_itemShapeInsetStart = 28338;

    public static final int NavigationView_itemShapeInsetTop = 28339;

    public static final int NavigationView_itemTextAppearance = 28340;

    public static final int NavigationView_itemTextColor = 28341;

    public static final int NavigationView_menu = 28342;

    public static final int NavigationView_shapeAppearance = 28343;

    public static final int NavigationView_shapeAppearanceOverlay = 28344;

    public static final int NotificationTipsView_click_text = 28345;

    public static final int NotificationTipsView_tips_text = 28346;

    /**
     * The fields here also ascend in name order with consecutive values. The group runs from 28347
     * to 28375, which is 29 fields.
     */
    public static final int NumberPickerView_npv_AlternativeHint = 28347;

    public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 28348;

    public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 28349;

    public static final int NumberPickerView_npv_DividerColor = 28350;

    public static final int NumberPickerView_npv_DividerHeight = 28351;

    public static final int NumberPickerView_npv_DividerMarginLeft = 28352;

    public static final int NumberPickerView_npv_DividerMarginRight = 28353;

    public static final int NumberPickerView_npv_EmptyItemHint = 28354;

    public static final int NumberPickerView_npv_HintText = 28355;

    public static final int NumberPickerView_npv_ItemPaddingHorizontal = 28356;

    public static final int NumberPickerView_npv_ItemPaddingVertical = 28357;

    public static final int NumberPickerView_npv_MarginEndOfHint = 28358;

    public static final int NumberPickerView_npv_MarginStartOfHint = 28359;

    public static final int NumberPickerView_npv_MaxValue = 28360;

    public static final int NumberPickerView_npv_MinValue = 28361;

    public static final int NumberPickerView_npv_RespondChangeInMainThread = 28362;

    public static final int NumberPickerView_npv_RespondChangeOnDetached = 28363;

    public static final int NumberPickerView_npv_SelectedItemBackground = 28364;

    public static final int NumberPickerView_npv_ShowDivider = 28365;

    public static final int NumberPickerView_npv_ShownCount = 28366;

    public static final int NumberPickerView_npv_TextArray = 28367;

    public static final int NumberPickerView_npv_TextColorHint = 28368;

    public static final int NumberPickerView_npv_TextColorNormal = 28369;

    public static final int NumberPickerView_npv_TextColorSelected = 28370;

    public static final int NumberPickerView_npv_TextEllipsize = 28371;

    public static final int NumberPickerView_npv_TextSizeHint = 28372;

    public static final int NumberPickerView_npv_TextSizeNormal = 28373;

    public static final int NumberPickerView_npv_TextSizeSelected = 28374;

    public static final int NumberPickerView_npv_WrapSelectorWheel = 28375;

    /**
     * OnClick (28376 to 28377) and OnSwipe (28378 to 28396) follow directly after NumberPickerView
     * with no gap between the groups.
     */
    public static final int OnClick_clickAction = 28376;

    public static final int OnClick_targetId = 28377;

    public static final int OnSwipe_autoCompleteMode = 28378;

    public static final int OnSwipe_dragDirection = 28379;

    public static final int OnSwipe_dragScale = 28380;

    public static final int OnSwipe_dragThreshold = 28381;

    public static final int OnSwipe_limitBoundsTo = 28382;

    public static final int OnSwipe_maxAcceleration = 28383;

    public static final int OnSwipe_maxVelocity = 28384;

    public static final int OnSwipe_moveWhenScrollAtTop = 28385;

    public static final int OnSwipe_nestedScrollFlags = 28386;

    public static final int OnSwipe_onTouchUp = 28387;

    public static final int OnSwipe_rotationCenterId = 28388;

    public static final int OnSwipe_springBoundary = 28389;

    public static final int OnSwipe_springDamping = 28390;

    public static final int OnSwipe_springMass = 28391;

    public static final int OnSwipe_springStiffness = 28392;

    public static final int OnSwipe_springStopThreshold = 28393;

    public static final int OnSwipe_touchAnchorId = 28394;

    public static final int OnSwipe_touchAnchorSide = 28395;

    public static final int OnSwipe_touchRegionId = 28396;

    public static final int PageIndicatorView_wsPageIndicatorDotColor = 28397;

    public static final int PageIndicatorView_wsPageIndicatorDotColorSelected = 28398;

    public static final int PageIndicatorView_wsPageIndicatorDotFadeInDuration = 28399;

    public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDelay = 28400;

    public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDuration = 28401;

    public static final int PageIndicatorView_wsPageIndicatorDotFadeWhenIdle = 28402;

    public static final int PageIndicatorView_wsPageIndicatorDotRadius = 28403;

    public static final int PageIndicatorView_wsPageIndicatorDotRadiusSelected = 28404;

    public static final int PageIndicatorView_wsPageIndicatorDotShadowColor = 28405;

    public static final int PageIndicatorView_wsPageIndicatorDotShadowDx = 28406;

    public static final int PageIndicatorView_wsPageIndicatorDotShadowDy = 28407;

    public static final int PageIndicatorView_wsPageIndicatorDotShadowRadius = 28408;

    public static final int PageIndicatorView_wsPageIndicatorDotSpacing = 28409;

    public static final int PageStateLayout_childViewPaddingBottom = 28410;

    public static final int PageStateLayout_childViewPaddingTop = 28411;

    public static final int PageStateLayout_emptyHint = 28412;

    public static final int PageStateLayout_emptyLayoutBg = 28413;

    public static final int PageStateLayout_emptyLayoutId = 28414;

    public static final int PageStateLayout_errorNetClickId = 28415;

    public static final int PageStateLayout_errorNetHint = 28416;

    public static final int PageStateLayout_errorNetLayoutBg = 28417;

    public static final int PageStateLayout_errorNetLayoutId = 28418;

    public static final int PageStateLayout_errorServerClickId = 28419;

    public static final int PageStateLayout_errorServerHint = 28420;

    public static final int PageStateLayout_errorServerLayoutBg = 28421;

    public static final int PageStateLayout_errorServerLayoutId = 28422;

    public static final int PageStateLayout_isChildClickable = 28423;

    public static final int PageStateLayout_loadStyle = 28424;

    public static final int PageStateLayout_loadType = 28425;

    public static final int PageStateLayout_loadingHint = 28426;

    public static final int PageStateLayout_loadingLayoutBg = 28427;

    public static final int PageStateLayout_loadingLayoutId = 28428;

    public static final int PageStateLayout_loginHint = 28429;

    public static final int PagerIndicator_padding_bottom = 28430;

    public static final int PagerIndicator_padding_left = 28431;

    public static final int PagerIndicator_padding_right = 28432;

    public static final int PagerIndicator_padding_top = 28433;

    public static final int PagerIndicator_selected_color = 28434;

    public static final int PagerIndicator_selected_drawable = 28435;

    public static final int PagerIndicator_selected_height = 28436;

    public static final int PagerIndicator_selected_padding_bottom = 28437;

    public static final int PagerIndicator_selected_padding_left = 28438;

    public static final int PagerIndicator_selected_padding_right = 28439;

    public static final int PagerIndicator_selected_padding_top = 28440;

    public static final int PagerIndicator_selected_width = 28441;

    public static final int PagerIndicator_shape = 28442;

    public static final int PagerIndicator_unselected_color = 28443;

    public static final int PagerIndicator_unselected_drawable = 28444;

    public static final int PagerIndicator_unselected_height = 28445;

    public static final int PagerIndicator_unselected_padding_bottom = 28446;

    public static final int PagerIndicator_unselected_padding_left = 28447;

    public static final int PagerIndicator_unselected_padding_right = 28448;

    public static final int PagerIndicator_unselected_padding_top = 28449;

    public static final int PagerIndicator_unselected_width = 28450;

    public static final int PagerIndicator_visibility = 28451;

    public static final int PagerSlidingTabStrip_pstsDividerColor = 28452;

    public static final int PagerSlidingTabStrip_pstsDividerPadding = 28453;

    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 28454;

    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 28455;

    public static final int PagerSlidingTabStrip_pstsIndicatorLineColor = 28456;

    public static final int PagerSlidingTabStrip_pstsScrollOffset = 28457;

    public static final int PagerSlidingTabStrip_pstsShouldExpand = 28458;

    public static final int PagerSlidingTabStrip_pstsTabBackground = 28459;

    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 28460;

    public static final int PagerSlidingTabStrip_pstsTabTextColor = 28461;

    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 28462;

    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 28463;

    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 28464;

    public static final int PagerSlidingTabStrip_shadow = 28465;

    public static final int PhoenixHeader_phAccentColor = 28466;

    public static final int PhoenixHeader_phPrimaryColor = 28467;

    public static final int PhotoView_isLongPictureStartTop = 28468;

    public static final int PhotoView_type = 28469;

    /**
     * PlayerControlView (28470 to 28492, 23 fields) and PlayerView (28493 to 28522, 30 fields)
     * share many attribute names. For example, ad_marker_color is 28470 here but 28493 on
     * PlayerView, so reading with the other group's constant gives a different number.
     */
    public static final int PlayerControlView_ad_marker_color = 28470;

    public static final int PlayerControlView_ad_marker_width = 28471;

    public static final int PlayerControlView_bar_gravity = 28472;

    public static final int PlayerControlView_bar_height = 28473;

    public static final int PlayerControlView_buffered_color = 28474;

    public static final int PlayerControlView_controller_layout_id = 28475;

    public static final int PlayerControlView_played_ad_marker_color = 28476;

    public static final int PlayerControlView_played_color = 28477;

    public static final int PlayerControlView_repeat_toggle_modes = 28478;

    public static final int PlayerControlView_scrubber_color = 28479;

    public static final int PlayerControlView_scrubber_disabled_size = 28480;

    public static final int PlayerControlView_scrubber_dragged_size = 28481;

    public static final int PlayerControlView_scrubber_drawable = 28482;

    public static final int PlayerControlView_scrubber_enabled_size = 28483;

    public static final int PlayerControlView_show_fastforward_button = 28484;

    public static final int PlayerControlView_show_next_button = 28485;

    public static final int PlayerControlView_show_previous_button = 28486;

    public static final int PlayerControlView_show_rewind_button = 28487;

    public static final int PlayerControlView_show_shuffle_button = 28488;

    public static final int PlayerControlView_show_timeout = 28489;

    public static final int PlayerControlView_time_bar_min_update_interval = 28490;

    public static final int PlayerControlView_touch_target_height = 28491;

    public static final int PlayerControlView_unplayed_color = 28492;

    /**
     * Some PlayerView fields have no PlayerControlView counterpart, such as auto_show,
     * resize_mode, surface_type and use_controller. PlayerControlView also has fields absent here,
     * such as show_next_button and show_rewind_button.
     */
    public static final int PlayerView_ad_marker_color = 28493;

    public static final int PlayerView_ad_marker_width = 28494;

    public static final int PlayerView_auto_show = 28495;

    public static final int PlayerView_bar_height = 28496;

    public static final int PlayerView_buffered_color = 28497;

    public static final int PlayerView_controller_layout_id = 28498;

    public static final int PlayerView_default_artwork = 28499;

    public static final int PlayerView_hide_during_ads = 28500;

    public static final int PlayerView_hide_on_touch = 28501;

    public static final int PlayerView_keep_content_on_player_reset = 28502;

    public static final int PlayerView_played_ad_marker_color = 28503;

    public static final int PlayerView_played_color = 28504;

    public static final int PlayerView_player_layout_id = 28505;

    public static final int PlayerView_repeat_toggle_modes = 28506;

    public static final int PlayerView_resize_mode = 28507;

    public static final int PlayerView_scrubber_color = 28508;

    public static final int PlayerView_scrubber_disabled_size = 28509;

    public static final int PlayerView_scrubber_dragged_size = 28510;

    public static final int PlayerView_scrubber_drawable = 28511;

    public static final int PlayerView_scrubber_enabled_size = 28512;

    public static final int PlayerView_show_buffering = 28513;

    public static final int PlayerView_show_shuffle_button = 28514;

    public static final int PlayerView_show_timeout = 28515;

    public static final int PlayerView_shutter_background_color = 28516;

    public static final int PlayerView_surface_type = 28517;

    public static final int PlayerView_time_bar_min_update_interval = 28518;

    public static final int PlayerView_touch_target_height = 28519;

    public static final int PlayerView_unplayed_color = 28520;

    public static final int PlayerView_use_artwork = 28521;

    public static final int PlayerView_use_controller = 28522;

    public static final int PopupWindow_android_popupAnimationStyle = 28523;

    public static final int PopupWindow_android_popupBackground = 28524;

    public static final int PopupWindow_overlapAnchor = 28525;

    public static final int PopupWindowBackgroundState_state_above_anchor = 28526;

    /**
     * The android_-prefixed fields and their unprefixed namesakes are separate constants.
     * Preference_android_key is 28535 while Preference_key is 28553, and
     * Preference_android_enabled is 28531 while Preference_enabled is 28548. The group covers
     * 28527 to 28562, which is 36 fields.
     */
    public static final int Preference_allowDividerAbove = 28527;

    public static final int Preference_allowDividerBelow = 28528;

    public static final int Preference_android_defaultValue = 28529;

    public static final int Preference_android_dependency = 28530;

    public static final int Preference_android_enabled = 28531;

    public static final int Preference_android_fragment = 28532;

    public static final int Preference_android_icon = 28533;

    public static final int Preference_android_iconSpaceReserved = 28534;

    public static final int Preference_android_key = 28535;

    public static final int Preference_android_layout = 28536;

    public static final int Preference_android_order = 28537;

    public static final int Preference_android_persistent = 28538;

    public static final int Preference_android_selectable = 28539;

    public static final int Preference_android_shouldDisableView = 28540;

    public static final int Preference_android_singleLineTitle = 28541;

    public static final int Preference_android_summary = 28542;

    public static final int Preference_android_title = 28543;

    public static final int Preference_android_widgetLayout = 28544;

    public static final int Preference_defaultValue = 28545;

    public static final int Preference_dependency = 28546;

    /**
     * Preference_enableCopying and Preference_isPreferenceVisible have no android_-prefixed twin
     * in this group.
     */
    public static final int Preference_enableCopying = 28547;

    public static final int Preference_enabled = 28548;

    public static final int Preference_fragment = 28549;

    public static final int Preference_icon = 28550;

    public static final int Preference_iconSpaceReserved = 28551;

    public static final int Preference_isPreferenceVisible = 28552;

    public static final int Preference_key = 28553;

    public static final int Preference_layout = 28554;

    public static final int Preference_order = 28555;

    public static final int Preference_persistent = 28556;

    public static final int Preference_selectable = 28557;

    public static final int Preference_shouldDisableView = 28558;

    public static final int Preference_singleLineTitle = 28559;

    public static final int Preference_summary = 28560;

    public static final int Preference_title = 28561;

    public static final int Preference_widgetLayout = 28562;

    /**
     * The PreferenceFragmentCompat and PreferenceFragment fields are declared in alternating
     * pairs, but their values are not interleaved. PreferenceFragment holds 28563 to 28566 and
     * PreferenceFragmentCompat holds 28567 to 28570, so each Compat field is its counterpart plus
     * 4 (28567 = 28563 + 4).
     */
    public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 28567;

    public static final int PreferenceFragment_allowDividerAfterLastItem = 28563;

    public static final int PreferenceFragmentCompat_android_divider = 28568;

    public static final int PreferenceFragment_android_divider = 28564;

    public static final int PreferenceFragmentCompat_android_dividerHeight = 28569;

    public static final int PreferenceFragment_android_dividerHeight = 28565;

    public static final int PreferenceFragmentCompat_android_layout = 28570;

    public static final int PreferenceFragment_android_layout = 28566;

    /**
     * PreferenceGroup again keeps android_orderingFromXml (28571) and orderingFromXml (28573) as
     * separate values. initialExpandedChildrenCount sits between them at 28572.
     */
    public static final int PreferenceGroup_android_orderingFromXml = 28571;

    public static final int PreferenceGroup_initialExpandedChildrenCount = 28572;

    public static final int PreferenceGroup_orderingFromXml = 28573;

    /**
     * PreferenceImageView pairs android_maxHeight and android_maxWidth (28574, 28575) with
     * unprefixed maxHeight and maxWidth (28576, 28577). These are four distinct constants.
     */
    public static final int PreferenceImageView_android_maxHeight = 28574;

    public static final int PreferenceImageView_android_maxWidth = 28575;

    public static final int PreferenceImageView_maxHeight = 28576;

    public static final int PreferenceImageView_maxWidth = 28577;

    /**
     * PreferenceTheme runs from 28578 to 28593, which is 16 fields, one per style attribute name.
     */
    public static final int PreferenceTheme_checkBoxPreferenceStyle = 28578;

    public static final int PreferenceTheme_dialogPreferenceStyle = 28579;

    public static final int PreferenceTheme_dropdownPreferenceStyle = 28580;

    public static final int PreferenceTheme_editTextPreferenceStyle = 28581;

    public static final int PreferenceTheme_preferenceCategoryStyle = 28582;

    public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance = 28583;

    public static final int PreferenceTheme_preferenceFragmentCompatStyle = 28584;

    public static final int PreferenceTheme_preferenceFragmentListStyle = 28585;

    public static final int PreferenceTheme_preferenceFragmentStyle = 28586;

    public static final int PreferenceTheme_preferenceInformationStyle = 28587;

    public static final int PreferenceTheme_preferenceScreenStyle = 28588;

    public static final int PreferenceTheme_preferenceStyle = 28589;

    public static final int PreferenceTheme_preferenceTheme = 28590;

    public static final int PreferenceTheme_seekBarPreferenceStyle = 28591;

    public static final int PreferenceTheme_switchPreferenceCompatStyle = 28592;

    public static final int PreferenceTheme_switchPreferenceStyle = 28593;

    public static final int PreviewView_implementationMode = 28594;

    public static final int PreviewView_scaleType = 28595;

    public static final int ProgressBarWithNumber_progress_reached_bar_height = 28596;

    public static final int ProgressBarWithNumber_progress_reached_color = 28597;

    public static final int ProgressBarWithNumber_progress_text_color = 28598;

    public static final int ProgressBarWithNumber_progress_text_offset = 28599;

    public static final int ProgressBarWithNumber_progress_text_size = 28600;

    public static final int ProgressBarWithNumber_progress_text_visibility = 28601;

    public static final int ProgressBarWithNumber_progress_unreached_bar_height = 28602;

    public static final int ProgressBarWithNumber_progress_unreached_color = 28603;

    public static final int PropertySet_android_alpha = 28604;

    public static final int PropertySet_android_visibility = 28605;

    public static final int PropertySet_layout_constraintTag = 28606;

    public static final int PropertySet_motionProgress = 28607;

    public static final int PropertySet_visibilityMode = 28608;

    /**
     * PtrClassicHeader has a single field, 28609. PtrFrameLayout follows at 28610 to 28617, and
     * PullToRefresh at 28618 to 28636. These are three separate groups despite the shared ptr
     * naming.
     */
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 28609;

    public static final int PtrFrameLayout_ptr_content = 28610;

    public static final int PtrFrameLayout_ptr_duration_to_close = 28611;

    public static final int PtrFrameLayout_ptr_duration_to_close_header = 28612;

    public static final int PtrFrameLayout_ptr_header = 28613;

    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 28614;

    public static final int PtrFrameLayout_ptr_pull_to_fresh = 28615;

    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 28616;

    public static final int PtrFrameLayout_ptr_resistance = 28617;

    public static final int PullToRefresh_ptrAdapterViewBackground = 28618;

    public static final int PullToRefresh_ptrAnimationEnable = 28619;

    public static final int PullToRefresh_ptrAnimationStyle = 28620;

    public static final int PullToRefresh_ptrDrawable = 28621;

    public static final int PullToRefresh_ptrDrawableBottom = 28622;

    public static final int PullToRefresh_ptrDrawableEnd = 28623;

    public static final int PullToRefresh_ptrDrawableStart = 28624;

    public static final int PullToRefresh_ptrDrawableTop = 28625;

    public static final int PullToRefresh_ptrHeaderBackground = 28626;

    public static final int PullToRefresh_ptrHeaderSubTextColor = 28627;

    public static final int PullToRefresh_ptrHeaderTextAppearance = 28628;

    public static final int PullToRefresh_ptrHeaderTextColor = 28629;

    public static final int PullToRefresh_ptrListViewExtrasEnabled = 28630;

    public static final int PullToRefresh_ptrMode = 28631;

    public static final int PullToRefresh_ptrOverScroll = 28632;

    public static final int PullToRefresh_ptrRefreshableViewBackground = 28633;

    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 28634;

    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 28635;

    /**
     * This is the highest value in the class, 28636. A field added after it and numbered one
     * higher would keep the run from 28297 unbroken.
     */
    public static final int PullToRefresh_ptrShowIndicator = 28636;

  }
}
