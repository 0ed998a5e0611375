package com.garrora.publish.business.main;

// Styleable index constants for many view and preference attributes,
// from Motion through PullToRefresh.
public final class R2 {

  /**
   * Every field below is a static final int with a constant initializer, so it is a compile-time
   * constant. The Java compiler copies the number into each class that uses it, so code compiled
   * against an older value keeps that value until it is rebuilt. Being constants, these fields can
   * also serve as switch case labels and annotation arguments. Every value in this class occurs
   * only once, so any field identifies exactly one group and attribute pair.
   */
  public static final class styleable {
    /**
     * Names follow Group_attribute, and the source is sorted by the full name. The Motion group
     * runs from 0x6e62 to 0x6e6c, which is 11 consecutive values. animateRelativeTo (0x6e63) and
     * animate_relativeTo (0x6e64) are separate fields with separate values.
     */
    public static final int Motion_animateCircleAngleTo = 0x6e62;
    public static final int Motion_animateRelativeTo = 0x6e63;
    public static final int Motion_animate_relativeTo = 0x6e64;
    public static final int Motion_drawPath = 0x6e65;
    public static final int Motion_motionPathRotate = 0x6e66;
    public static final int Motion_motionStagger = 0x6e67;
    public static final int Motion_pathMotionArc = 0x6e68;
    public static final int Motion_quantizeMotionInterpolator = 0x6e69;
    public static final int Motion_quantizeMotionPhase = 0x6e6a;
    public static final int Motion_quantizeMotionSteps = 0x6e6b;
    public static final int Motion_transitionEasing = 0x6e6c;
    /**
     * The values jump from 0x6e6c to 0x6e9b here. A constant must not be derived from another by
     * adding an offset across group boundaries. Refer to each field by its name.
     */
    public static final int MountainSceneView_msvPrimaryColor = 0x6e9b;
    public static final int MountainSceneView_msvViewportHeight = 0x6e9c;
    /**
     * An android_ prefix marks a field that is separate from the unprefixed field with the same
     * attribute name. For example, android_entries is 0x6e9d and entries is 0x6e9f. Reading one in
     * place of the other returns a different entry.
     */
    public static final int MultiSelectListPreference_android_entries = 0x6e9d;
    public static final int MultiSelectListPreference_android_entryValues = 0x6e9e;
    public static final int MultiSelectListPreference_entries = 0x6e9f;
    public static final int MultiSelectListPreference_entryValues = 0x6ea0;
    public static final int MultiStateView_msv_animateViewChanges = 0x6ea1;
    public static final int MultiStateView_msv_emptyView = 0x6ea2;
    public static final int MultiStateView_msv_errorView = 0x6ea3;
    public static final int MultiStateView_msv_loadingView = 0x6ea4;
    public static final int MultiStateView_msv_viewState = 0x6ea5;
    /**
     * NavigationBarView and NavigationView share several attribute names, but each pair has its
     * own value. For example, itemIconSize is 0x6ea9 here and 0x6ebb in NavigationView. A field is
     * only meaningful with the group in its own name.
     */
    public static final int NavigationBarView_backgroundTint = 0x6ea6;
    public static final int NavigationBarView_elevation = 0x6ea7;
    public static final int NavigationBarView_itemBackground = 0x6ea8;
    public static final int NavigationBarView_itemIconSize = 0x6ea9;
    public static final int NavigationBarView_itemIconTint = 0x6eaa;
    public static final int NavigationBarView_itemRippleColor = 0x6eab;
    public static final int NavigationBarView_itemTextAppearanceActive = 0x6eac;
    public static final int NavigationBarView_itemTextAppearanceInactive = 0x6ead;
    public static final int NavigationBarView_itemTextColor = 0x6eae;
    public static final int NavigationBarView_labelVisibilityMode = 0x6eaf;
    public static final int NavigationBarView_menu = 0x6eb0;
    public static final int NavigationRailView_headerLayout = 0x6eb1;
    public static final int NavigationRailView_menuGravity = 0x6eb2;
    public static final int NavigationView_android_background = 0x6eb3;
    public static final int NavigationView_android_fitsSystemWindows = 0x6eb4;
    public static final int NavigationView_android_maxWidth = 0x6eb5;
    public static final int NavigationView_elevation = 0x6eb6;
    public static final int NavigationView_headerLayout = 0x6eb7;
    public static final int NavigationView_itemBackground = 0x6eb8;
    public static final int NavigationView_itemHorizontalPadding = 0x6eb9;
    public static final int NavigationView_itemIconPadding = 0x6eba;
    public static final int NavigationView_itemIconSize = 0x6ebb;
    public static final int NavigationView_itemIconTint = 0x6ebc;
    public static final int NavigationView_itemMaxLines = 0x6ebd;
    public static final int NavigationView_itemShapeAppearance = 0x6ebe;
    public static final int NavigationView_itemShapeAppearanceOverlay = 0x6ebf;
    public static final int NavigationView_itemShapeFillColor = 0x6ec0;
    public static final int NavigationView_itemShapeInsetBottom = 0x6ec1;
    public static final int NavigationView_itemShapeInsetEnd = 0x6ec2;
    public static final int NavigationView_itemShapeInsetStart = 0x6ec3;
    public static final int NavigationView_itemShapeInsetTop = 0x6ec4;
    public static final int NavigationView_itemTextAppearance = 0x6ec5;
    public static final int NavigationView_itemTextColor = 0x6ec6;
    public static final int NavigationView_menu = 0x6ec7;
    public static final int NavigationView_shapeAppearance = 0x6ec8;
    public static final int NavigationView_shapeAppearanceOverlay = 0x6ec9;
    public static final int NotificationTipsView_click_text = 0x6eca;
    public static final int NotificationTipsView_tips_text = 0x6ecb;
    /**
     * NumberPickerView spans 29 values, from 0x6ecc to 0x6ee8. MaxValue (0x6ed9) sits just below
     * MinValue (0x6eda) only because the names sort that way. Nothing about a minimum or maximum
     * follows from the numbers.
     */
    public static final int NumberPickerView_npv_AlternativeHint = 0x6ecc;
    public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 0x6ecd;
    public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 0x6ece;
    public static final int NumberPickerView_npv_DividerColor = 0x6ecf;
    public static final int NumberPickerView_npv_DividerHeight = 0x6ed0;
    public static final int NumberPickerView_npv_DividerMarginLeft = 0x6ed1;
    public static final int NumberPickerView_npv_DividerMarginRight = 0x6ed2;
    public static final int NumberPickerView_npv_EmptyItemHint = 0x6ed3;
    public static final int NumberPickerView_npv_HintText = 0x6ed4;
    public static final int NumberPickerView_npv_ItemPaddingHorizontal = 0x6ed5;
    public static final int NumberPickerView_npv_ItemPaddingVertical = 0x6ed6;
    public static final int NumberPickerView_npv_MarginEndOfHint = 0x6ed7;
    public static final int NumberPickerView_npv_MarginStartOfHint = 0x6ed8;
    public static final int NumberPickerView_npv_MaxValue = 0x6ed9;
    public static final int NumberPickerView_npv_MinValue = 0x6eda;
    public static final int NumberPickerView_npv_RespondChangeInMainThread = 0x6edb;
    public static final int NumberPickerView_npv_RespondChangeOnDetached = 0x6edc;
    public static final int NumberPickerView_npv_SelectedItemBackground = 0x6edd;
    public static final int NumberPickerView_npv_ShowDivider = 0x6ede;
    public static final int NumberPickerView_npv_ShownCount = 0x6edf;
    public static final int NumberPickerView_npv_TextArray = 0x6ee0;
    public static final int NumberPickerView_npv_TextColorHint = 0x6ee1;
    public static final int NumberPickerView_npv_TextColorNormal = 0x6ee2;
    public static final int NumberPickerView_npv_TextColorSelected = 0x6ee3;
    public static final int NumberPickerView_npv_TextEllipsize = 0x6ee4;
    public static final int NumberPickerView_npv_TextSizeHint = 0x6ee5;
    public static final int NumberPickerView_npv_TextSizeNormal = 0x6ee6;
    public static final int NumberPickerView_npv_TextSizeSelected = 0x6ee7;
    public static final int NumberPickerView_npv_WrapSelectorWheel = 0x6ee8;
    /**
     * OnClick and OnSwipe continue the same run without a gap. OnClick holds 0x6ee9 and 0x6eea,
     * and OnSwipe starts at 0x6eeb.
     */
    public static final int OnClick_clickAction = 0x6ee9;
    public static final int OnClick_targetId = 0x6eea;
    public static final int OnSwipe_autoCompleteMode = 0x6eeb;
    public static final int OnSwipe_dragDirection = 0x6eec;
    public static final int OnSwipe_dragScale = 0x6eed;
    public static final int OnSwipe_dragThreshold = 0x6eee;
    public static final int OnSwipe_limitBoundsTo = 0x6eef;
    public static final int OnSwipe_maxAcceleration = 0x6ef0;
    public static final int OnSwipe_maxVelocity = 0x6ef1;
    public static final int OnSwipe_moveWhenScrollAtTop = 0x6ef2;
    public static final int OnSwipe_nestedScrollFlags = 0x6ef3;
    public static final int OnSwipe_onTouchUp = 0x6ef4;
    public static final int OnSwipe_rotationCenterId = 0x6ef5;
    public static final int OnSwipe_springBoundary = 0x6ef6;
    public static final int OnSwipe_springDamping = 0x6ef7;
    public static final int OnSwipe_springMass = 0x6ef8;
    public static final int OnSwipe_springStiffness = 0x6ef9;
    public static final int OnSwipe_springStopThreshold = 0x6efa;
    public static final int OnSwipe_touchAnchorId = 0x6efb;
    public static final int OnSwipe_touchAnchorSide = 0x6efc;
    public static final int OnSwipe_touchRegionId = 0x6efd;
    public static final int PageIndicatorView_wsPageIndicatorDotColor = 0x6efe;
    public static final int PageIndicatorView_wsPageIndicatorDotColorSelected = 0x6eff;
    public static final int PageIndicatorView_wsPageIndicatorDotFadeInDuration = 0x6f00;
    public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDelay = 0x6f01;
    public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDuration = 0x6f02;
    public static final int PageIndicatorView_wsPageIndicatorDotFadeWhenIdle = 0x6f03;
    public static final int PageIndicatorView_wsPageIndicatorDotRadius = 0x6f04;
    public static final int PageIndicatorView_wsPageIndicatorDotRadiusSelected = 0x6f05;
    public static final int PageIndicatorView_wsPageIndicatorDotShadowColor = 0x6f06;
    public static final int PageIndicatorView_wsPageIndicatorDotShadowDx = 0x6f07;
    public static final int PageIndicatorView_wsPageIndicatorDotShadowDy = 0x6f08;
    public static final int PageIndicatorView_wsPageIndicatorDotShadowRadius = 0x6f09;
    public static final int PageIndicatorView_wsPageIndicatorDotSpacing = 0x6f0a;
    public static final int PageStateLayout_childViewPaddingBottom = 0x6f0b;
    public static final int PageStateLayout_childViewPaddingTop = 0x6f0c;
    public static final int PageStateLayout_emptyHint = 0x6f0d;
    public static final int PageStateLayout_emptyLayoutBg = 0x6f0e;
    public static final int PageStateLayout_emptyLayoutId = 0x6f0f;
    public static final int PageStateLayout_errorNetClickId = 0x6f10;
    public static final int PageStateLayout_errorNetHint = 0x6f11;
    public static final int PageStateLayout_errorNetLayoutBg = 0x6f12;
    public static final int PageStateLayout_errorNetLayoutId = 0x6f13;
    public static final int PageStateLayout_errorServerClickId = 0x6f14;
    public static final int PageStateLayout_errorServerHint = 0x6f15;
    public static final int PageStateLayout_errorServerLayoutBg = 0x6f16;
    public static final int PageStateLayout_errorServerLayoutId = 0x6f17;
    public static final int PageStateLayout_isChildClickable = 0x6f18;
    public static final int PageStateLayout_loadStyle = 0x6f19;
    public static final int PageStateLayout_loadType = 0x6f1a;
    public static final int PageStateLayout_loadingHint = 0x6f1b;
    public static final int PageStateLayout_loadingLayoutBg = 0x6f1c;
    public static final int PageStateLayout_loadingLayoutId = 0x6f1d;
    public static final int PageStateLayout_loginHint = 0x6f1e;
    public static final int PagerIndicator_padding_bottom = 0x6f1f;
    public static final int PagerIndicator_padding_left = 0x6f20;
    public static final int PagerIndicator_padding_right = 0x6f21;
    public static final int PagerIndicator_padding_top = 0x6f22;
    public static final int PagerIndicator_selected_color = 0x6f23;
    public static final int PagerIndicator_selected_drawable = 0x6f24;
    public static final int PagerIndicator_selected_height = 0x6f25;
    public static final int PagerIndicator_selected_padding_bottom = 0x6f26;
    public static final int PagerIndicator_selected_padding_left = 0x6f27;
    public static final int PagerIndicator_selected_padding_right = 0x6f28;
    public static final int PagerIndicator_selected_padding_top = 0x6f29;
    public static final int PagerIndicator_selected_width = 0x6f2a;
    public static final int PagerIndicator_shape = 0x6f2b;
    public static final int PagerIndicator_unselected_color = 0x6f2c;
    public static final int PagerIndicator_unselected_drawable = 0x6f2d;
    public static final int PagerIndicator_unselected_height = 0x6f2e;
    public static final int PagerIndicator_unselected_padding_bottom = 0x6f2f;
    public static final int PagerIndicator_unselected_padding_left = 0x6f30;
    public static final int PagerIndicator_unselected_padding_right = 0x6f31;
    public static final int PagerIndicator_unselected_padding_top = 0x6f32;
    public static final int PagerIndicator_unselected_width = 0x6f33;
    public static final int PagerIndicator_visibility = 0x6f34;
    public static final int PagerSlidingTabStrip_pstsDividerColor = 0x6f35;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 0x6f36;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0x6f37;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 0x6f38;
    public static final int PagerSlidingTabStrip_pstsIndicatorLineColor = 0x6f39;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 0x6f3a;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 0x6f3b;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 0x6f3c;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 0x6f3d;
    public static final int PagerSlidingTabStrip_pstsTabTextColor = 0x6f3e;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 0x6f3f;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 0x6f40;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 0x6f41;
    public static final int PagerSlidingTabStrip_shadow = 0x6f42;
    public static final int PhoenixHeader_phAccentColor = 0x6f43;
    public static final int PhoenixHeader_phPrimaryColor = 0x6f44;
    public static final int PhotoView_isLongPictureStartTop = 0x6f45;
    public static final int PhotoView_type = 0x6f46;
    /**
     * PlayerControlView and PlayerView repeat many attribute names with different values. For
     * example, ad_marker_color is 0x6f47 here and 0x6f5e in PlayerView. This group covers 23
     * values, from 0x6f47 to 0x6f5d.
     */
    public static final int PlayerControlView_ad_marker_color = 0x6f47;
    public static final int PlayerControlView_ad_marker_width = 0x6f48;
    public static final int PlayerControlView_bar_gravity = 0x6f49;
    public static final int PlayerControlView_bar_height = 0x6f4a;
    public static final int PlayerControlView_buffered_color = 0x6f4b;
    public static final int PlayerControlView_controller_layout_id = 0x6f4c;
    public static final int PlayerControlView_played_ad_marker_color = 0x6f4d;
    public static final int PlayerControlView_played_color = 0x6f4e;
    public static final int PlayerControlView_repeat_toggle_modes = 0x6f4f;
    public static final int PlayerControlView_scrubber_color = 0x6f50;
    public static final int PlayerControlView_scrubber_disabled_size = 0x6f51;
    public static final int PlayerControlView_scrubber_dragged_size = 0x6f52;
    public static final int PlayerControlView_scrubber_drawable = 0x6f53;
    public static final int PlayerControlView_scrubber_enabled_size = 0x6f54;
    public static final int PlayerControlView_show_fastforward_button = 0x6f55;
    public static final int PlayerControlView_show_next_button = 0x6f56;
    public static final int PlayerControlView_show_previous_button = 0x6f57;
    public static final int PlayerControlView_show_rewind_button = 0x6f58;
    public static final int PlayerControlView_show_shuffle_button = 0x6f59;
    public static final int PlayerControlView_show_timeout = 0x6f5a;
    public static final int PlayerControlView_time_bar_min_update_interval = 0x6f5b;
    public static final int PlayerControlView_touch_target_height = 0x6f5c;
    public static final int PlayerControlView_unplayed_color = 0x6f5d;
    /**
     * PlayerView uses 0x6f5e through 0x6f7b. Its shared names, such as show_timeout at 0x6f74
     * against 0x6f5a above, cannot be swapped for the PlayerControlView fields.
     */
    public static final int PlayerView_ad_marker_color = 0x6f5e;
    public static final int PlayerView_ad_marker_width = 0x6f5f;
    public static final int PlayerView_auto_show = 0x6f60;
    public static final int PlayerView_bar_height = 0x6f61;
    public static final int PlayerView_buffered_color = 0x6f62;
    public static final int PlayerView_controller_layout_id = 0x6f63;
    public static final int PlayerView_default_artwork = 0x6f64;
    public static final int PlayerView_hide_during_ads = 0x6f65;
    public static final int PlayerView_hide_on_touch = 0x6f66;
    public static final int PlayerView_keep_content_on_player_reset = 0x6f67;
    public static final int PlayerView_played_ad_marker_color = 0x6f68;
    public static final int PlayerView_played_color = 0x6f69;
    public static final int PlayerView_player_layout_id = 0x6f6a;
    public static final int PlayerView_repeat_toggle_modes = 0x6f6b;
    public static final int PlayerView_resize_mode = 0x6f6c;
    public static final int PlayerView_scrubber_color = 0x6f6d;
    public static final int PlayerView_scrubber_disabled_size = 0x6f6e;
    public static final int PlayerView_scrubber_dragged_size = 0x6f6f;
    public static final int PlayerView_scrubber_drawable = 0x6f70;
    public static final int PlayerView_scrubber_enabled_size = 0x6f71;
    public static final int PlayerView_show_buffering = 0x6f72;
    public static final int PlayerView_show_shuffle_button = 0x6f73;
    public static final int PlayerView_show_timeout = 0x6f74;
    public static final int PlayerView_shutter_background_color = 0x6f75;
    public static final int PlayerView_surface_type = 0x6f76;
    public static final int PlayerView_time_bar_min_update_interval = 0x6f77;
    public static final int PlayerView_touch_target_height = 0x6f78;
    public static final int PlayerView_unplayed_color = 0x6f79;
    public static final int PlayerView_use_artwork = 0x6f7a;
    public static final int PlayerView_use_controller = 0x6f7b;
    /**
     * Source order and value order differ here. This field sorts first by name, because 'B' comes
     * before '_', but its value 0x6f7f follows the three PopupWindow fields at 0x6f7c to 0x6f7e.
     * Any code that assumes a later line has a larger value breaks at this point.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 0x6f7f;
    public static final int PopupWindow_android_popupAnimationStyle = 0x6f7c;
    public static final int PopupWindow_android_popupBackground = 0x6f7d;
    public static final int PopupWindow_overlapAnchor = 0x6f7e;
    /**
     * Value order runs opposite to source order in this region. Preference_ holds the lowest
     * values, 0x6f80 to 0x6fa3, and PreferenceFragment_ follows with 0x6fa4 to 0x6fa7.
     * PreferenceFragmentCompat_ comes next with 0x6fa8 to 0x6fab, then PreferenceGroup begins at
     * 0x6fac. In the source these groups appear in the reverse order.
     */
    public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 0x6fa8;
    public static final int PreferenceFragmentCompat_android_divider = 0x6fa9;
    public static final int PreferenceFragmentCompat_android_dividerHeight = 0x6faa;
    public static final int PreferenceFragmentCompat_android_layout = 0x6fab;
    /**
     * PreferenceFragment and PreferenceFragmentCompat share all four attribute names, but their
     * values differ by exactly 4. For example, allowDividerAfterLastItem is 0x6fa4 here and 0x6fa8
     * in the Compat group.
     */
    public static final int PreferenceFragment_allowDividerAfterLastItem = 0x6fa4;
    public static final int PreferenceFragment_android_divider = 0x6fa5;
    public static final int PreferenceFragment_android_dividerHeight = 0x6fa6;
    public static final int PreferenceFragment_android_layout = 0x6fa7;
    public static final int PreferenceGroup_android_orderingFromXml = 0x6fac;
    public static final int PreferenceGroup_initialExpandedChildrenCount = 0x6fad;
    public static final int PreferenceGroup_orderingFromXml = 0x6fae;
    /**
     * android_maxHeight (0x6faf) and maxHeight (0x6fb1) are separate fields, as are
     * android_maxWidth (0x6fb0) and maxWidth (0x6fb2).
     */
    public static final int PreferenceImageView_android_maxHeight = 0x6faf;
    public static final int PreferenceImageView_android_maxWidth = 0x6fb0;
    public static final int PreferenceImageView_maxHeight = 0x6fb1;
    public static final int PreferenceImageView_maxWidth = 0x6fb2;
    /**
     * PreferenceTheme spans 16 values, from 0x6fb3 to 0x6fc2. PreviewView continues directly at
     * 0x6fc3.
     */
    public static final int PreferenceTheme_checkBoxPreferenceStyle = 0x6fb3;
    public static final int PreferenceTheme_dialogPreferenceStyle = 0x6fb4;
    public static final int PreferenceTheme_dropdownPreferenceStyle = 0x6fb5;
    public static final int PreferenceTheme_editTextPreferenceStyle = 0x6fb6;
    public static final int PreferenceTheme_preferenceCategoryStyle = 0x6fb7;
    public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance = 0x6fb8;
    public static final int PreferenceTheme_preferenceFragmentCompatStyle = 0x6fb9;
    public static final int PreferenceTheme_preferenceFragmentListStyle = 0x6fba;
    public static final int PreferenceTheme_preferenceFragmentStyle = 0x6fbb;
    public static final int PreferenceTheme_preferenceInformationStyle = 0x6fbc;
    public static final int PreferenceTheme_preferenceScreenStyle = 0x6fbd;
    public static final int PreferenceTheme_preferenceStyle = 0x6fbe;
    public static final int PreferenceTheme_preferenceTheme = 0x6fbf;
    public static final int PreferenceTheme_seekBarPreferenceStyle = 0x6fc0;
    public static final int PreferenceTheme_switchPreferenceCompatStyle = 0x6fc1;
    public static final int PreferenceTheme_switchPreferenceStyle = 0x6fc2;
    /**
     * Preference_ is the largest group here, with 36 values from 0x6f80 to 0x6fa3. The 16 android_
     * fields occupy 0x6f82 to 0x6f91. The gap between an android_ field and its unprefixed twin is
     * not fixed. android_defaultValue 0x6f82 to defaultValue 0x6f92 is +16, android_fragment
     * 0x6f85 to fragment 0x6f96 is +17, and android_key 0x6f88 to key 0x6f9a is +18. The gap grows
     * because enableCopying (0x6f94) and isPreferenceVisible (0x6f99) have no android_ twin.
     */
    public static final int Preference_allowDividerAbove = 0x6f80;
    public static final int Preference_allowDividerBelow = 0x6f81;
    public static final int Preference_android_defaultValue = 0x6f82;
    public static final int Preference_android_dependency = 0x6f83;
    public static final int Preference_android_enabled = 0x6f84;
    public static final int Preference_android_fragment = 0x6f85;
    public static final int Preference_android_icon = 0x6f86;
    public static final int Preference_android_iconSpaceReserved = 0x6f87;
    public static final int Preference_android_key = 0x6f88;
    public static final int Preference_android_layout = 0x6f89;
    public static final int Preference_android_order = 0x6f8a;
    public static final int Preference_android_persistent = 0x6f8b;
    public static final int Preference_android_selectable = 0x6f8c;
    public static final int Preference_android_shouldDisableView = 0x6f8d;
    public static final int Preference_android_singleLineTitle = 0x6f8e;
    public static final int Preference_android_summary = 0x6f8f;
    public static final int Preference_android_title = 0x6f90;
    public static final int Preference_android_widgetLayout = 0x6f91;
    public static final int Preference_defaultValue = 0x6f92;
    public static final int Preference_dependency = 0x6f93;
    public static final int Preference_enableCopying = 0x6f94;
    public static final int Preference_enabled = 0x6f95;
    public static final int Preference_fragment = 0x6f96;
    public static final int Preference_icon = 0x6f97;
    public static final int Preference_iconSpaceReserved = 0x6f98;
    public static final int Preference_isPreferenceVisible = 0x6f99;
    public static final int Preference_key = 0x6f9a;
    public static final int Preference_layout = 0x6f9b;
    public static final int Preference_order = 0x6f9c;
    public static final int Preference_persistent = 0x6f9d;
    public static final int Preference_selectable = 0x6f9e;
    public static final int Preference_shouldDisableView = 0x6f9f;
    public static final int Preference_singleLineTitle = 0x6fa0;
    public static final int Preference_summary = 0x6fa1;
    public static final int Preference_title = 0x6fa2;
    public static final int Preference_widgetLayout = 0x6fa3;
    public static final int PreviewView_implementationMode = 0x6fc3;
    public static final int PreviewView_scaleType = 0x6fc4;
    public static final int ProgressBarWithNumber_progress_reached_bar_height = 0x6fc5;
    public static final int ProgressBarWithNumber_progress_reached_color = 0x6fc6;
    public static final int ProgressBarWithNumber_progress_text_color = 0x6fc7;
    public static final int ProgressBarWithNumber_progress_text_offset = 0x6fc8;
    public static final int ProgressBarWithNumber_progress_text_size = 0x6fc9;
    public static final int ProgressBarWithNumber_progress_text_visibility = 0x6fca;
    public static final int ProgressBarWithNumber_progress_unreached_bar_height = 0x6fcb;
    public static final int ProgressBarWithNumber_progress_unreached_color = 0x6fcc;
    /**
     * PropertySet mixes android_ fields, a layout_ field and plain fields in one run, from 0x6fcd
     * to 0x6fd1.
     */
    public static final int PropertySet_android_alpha = 0x6fcd;
    public static final int PropertySet_android_visibility = 0x6fce;
    public static final int PropertySet_layout_constraintTag = 0x6fcf;
    public static final int PropertySet_motionProgress = 0x6fd0;
    public static final int PropertySet_visibilityMode = 0x6fd1;
    /**
     * PtrClassicHeader, PtrFrameLayout and PullToRefresh are three distinct groups despite the
     * similar ptr naming. Their values run on without a break, from 0x6fd2 through 0x6fee.
     */
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0x6fd2;
    public static final int PtrFrameLayout_ptr_content = 0x6fd3;
    public static final int PtrFrameLayout_ptr_duration_to_close = 0x6fd4;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 0x6fd5;
    public static final int PtrFrameLayout_ptr_header = 0x6fd6;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 0x6fd7;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 0x6fd8;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 0x6fd9;
    public static final int PtrFrameLayout_ptr_resistance = 0x6fda;
    /**
     * PullToRefresh holds the highest values in this class, ending at 0x6fee with
     * ptrSubHeaderTextAppearance.
     */
    public static final int PullToRefresh_ptrAdapterViewBackground = 0x6fdb;
    public static final int PullToRefresh_ptrAnimationEnable = 0x6fdc;
    public static final int PullToRefresh_ptrAnimationStyle = 0x6fdd;
    public static final int PullToRefresh_ptrDrawable = 0x6fde;
    public static final int PullToRefresh_ptrDrawableBottom = 0x6fdf;
    public static final int PullToRefresh_ptrDrawableEnd = 0x6fe0;
    public static final int PullToRefresh_ptrDrawableStart = 0x6fe1;
    public static final int PullToRefresh_ptrDrawableTop = 0x6fe2;
    public static final int PullToRefresh_ptrHeaderBackground = 0x6fe3;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 0x6fe4;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 0x6fe5;
    public static final int PullToRefresh_ptrHeaderTextColor = 0x6fe6;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x6fe7;
    public static final int PullToRefresh_ptrMode = 0x6fe8;
    public static final int PullToRefresh_ptrOverScroll = 0x6fe9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0x6fea;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x6feb;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x6fec;
    public static final int PullToRefresh_ptrShowIndicator = 0x6fed;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x6fee;
  }
}
