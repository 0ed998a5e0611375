package com.garrora.publish.business.main;

/**
 * This file holds one slice of the R2 class: the nested styleable constants, which map
 * attribute-set names to their resource ids. The rest of the class is in other files.
 */
public final class R2 {
    /**
     * Each field is a compile-time constant, so it can be used in annotation values and switch
     * case labels. Code that uses one gets the number copied into its own class file, so after a
     * value changes here, every user must be recompiled to see it. The 351 constants listed span
     * 0x7140 to 0x72a0 (353 values), and every value in that range except 0x714e and 0x714f is
     * held by exactly one of them.
     */
    public static final class styleable {
        /**
         * Names read group, underscore, attribute. Within a group, the values rise in the same
         * order as the attribute names sort, here 0x7140 to 0x714d for the SmartRefreshLayout
         * entries. A group name may itself contain an underscore (see TabBarLayout_Layout), so
         * splitting a name at its first underscore does not always yield the group.
         */
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 0x7140;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 0x7141;
        public static final int SmartRefreshLayout_srlFooterHeight = 0x7142;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 0x7143;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 0x7144;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 0x7145;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 0x7146;
        public static final int SmartRefreshLayout_srlHeaderHeight = 0x7147;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 0x7148;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 0x7149;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 0x714a;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 0x714b;
        public static final int SmartRefreshLayout_srlPrimaryColor = 0x714c;
        /**
         * This is the last value of its group at 0x714d, and the next group starts at 0x7150. No
         * constant listed here holds 0x714e or 0x714f.
         */
        public static final int SmartRefreshLayout_srlReboundDuration = 0x714d;
        /**
         * The listing sorts by character code, and 'L' comes before '_', so SnackbarLayout is
         * listed ahead of Snackbar. The values run the other way: Snackbar holds 0x7150 to 0x7152
         * and SnackbarLayout holds 0x7153 to 0x715a. A value cannot be inferred from the line
         * above or below it.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 0x7153;
        public static final int SnackbarLayout_android_maxWidth = 0x7154;
        public static final int SnackbarLayout_animationMode = 0x7155;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x7156;
        public static final int SnackbarLayout_backgroundTint = 0x7157;
        public static final int SnackbarLayout_backgroundTintMode = 0x7158;
        public static final int SnackbarLayout_elevation = 0x7159;
        public static final int SnackbarLayout_maxActionInlineWidth = 0x715a;
        /**
         * These three are lower than the SnackbarLayout values listed just above them.
         */
        public static final int Snackbar_snackbarButtonStyle = 0x7150;
        public static final int Snackbar_snackbarStyle = 0x7151;
        public static final int Snackbar_snackbarTextViewStyle = 0x7152;
        public static final int Spinner_android_dropDownWidth = 0x715b;
        public static final int Spinner_android_entries = 0x715c;
        public static final int Spinner_android_popupBackground = 0x715d;
        public static final int Spinner_android_prompt = 0x715e;
        public static final int Spinner_popupTheme = 0x715f;
        public static final int SplitPairFilter_primaryActivityName = 0x7160;
        public static final int SplitPairFilter_secondaryActivityAction = 0x7161;
        public static final int SplitPairFilter_secondaryActivityName = 0x7162;
        public static final int SplitPairRule_clearTop = 0x7163;
        public static final int SplitPairRule_finishPrimaryWithSecondary = 0x7164;
        public static final int SplitPairRule_finishSecondaryWithPrimary = 0x7165;
        public static final int SplitPairRule_splitLayoutDirection = 0x7166;
        public static final int SplitPairRule_splitMinSmallestWidth = 0x7167;
        public static final int SplitPairRule_splitMinWidth = 0x7168;
        /**
         * SplitPairRule_splitRatio (0x7169) and SplitPlaceholderRule_splitRatio (0x716e) share an
         * attribute name but not a value. The group in the name decides which number applies.
         */
        public static final int SplitPairRule_splitRatio = 0x7169;
        public static final int SplitPlaceholderRule_placeholderActivityName = 0x716a;
        public static final int SplitPlaceholderRule_splitLayoutDirection = 0x716b;
        public static final int SplitPlaceholderRule_splitMinSmallestWidth = 0x716c;
        public static final int SplitPlaceholderRule_splitMinWidth = 0x716d;
        public static final int SplitPlaceholderRule_splitRatio = 0x716e;
        /**
         * StateListDrawableItem holds 0x7177, after all of StateListDrawable (0x7171 to 0x7176),
         * although its name sorts first in this listing.
         */
        public static final int StateListDrawableItem_android_drawable = 0x7177;
        public static final int StateListDrawable_android_constantSize = 0x7171;
        public static final int StateListDrawable_android_dither = 0x7172;
        public static final int StateListDrawable_android_enterFadeDuration = 0x7173;
        public static final int StateListDrawable_android_exitFadeDuration = 0x7174;
        public static final int StateListDrawable_android_variablePadding = 0x7175;
        public static final int StateListDrawable_android_visible = 0x7176;
        /**
         * StateSet holds 0x7178, the value right after StateListDrawableItem.
         */
        public static final int StateSet_defaultState = 0x7178;
        /**
         * The State group is listed last of the State names, but its two values, 0x716f and
         * 0x7170, come before every StateListDrawable and StateSet value.
         */
        public static final int State_android_id = 0x716f;
        public static final int State_constraints = 0x7170;
        public static final int StoreHouseHeader_shhDropHeight = 0x7179;
        public static final int StoreHouseHeader_shhEnableFadeAnimation = 0x717a;
        public static final int StoreHouseHeader_shhLineWidth = 0x717b;
        public static final int StoreHouseHeader_shhText = 0x717c;
        /**
         * StyledPlayerControlView and StyledPlayerView repeat many attribute names with separate
         * values. For example, ad_marker_color is 0x717d here and 0x7197 in StyledPlayerView, so
         * the two sets are not interchangeable.
         */
        public static final int StyledPlayerControlView_ad_marker_color = 0x717d;
        public static final int StyledPlayerControlView_ad_marker_width = 0x717e;
        public static final int StyledPlayerControlView_animation_enabled = 0x717f;
        public static final int StyledPlayerControlView_bar_gravity = 0x7180;
        public static final int StyledPlayerControlView_bar_height = 0x7181;
        public static final int StyledPlayerControlView_buffered_color = 0x7182;
        public static final int StyledPlayerControlView_controller_layout_id = 0x7183;
        public static final int StyledPlayerControlView_played_ad_marker_color = 0x7184;
        public static final int StyledPlayerControlView_played_color = 0x7185;
        public static final int StyledPlayerControlView_repeat_toggle_modes = 0x7186;
        public static final int StyledPlayerControlView_scrubber_color = 0x7187;
        public static final int StyledPlayerControlView_scrubber_disabled_size = 0x7188;
        public static final int StyledPlayerControlView_scrubber_dragged_size = 0x7189;
        public static final int StyledPlayerControlView_scrubber_drawable = 0x718a;
        public static final int StyledPlayerControlView_scrubber_enabled_size = 0x718b;
        public static final int StyledPlayerControlView_show_fastforward_button = 0x718c;
        public static final int StyledPlayerControlView_show_next_button = 0x718d;
        public static final int StyledPlayerControlView_show_previous_button = 0x718e;
        public static final int StyledPlayerControlView_show_rewind_button = 0x718f;
        public static final int StyledPlayerControlView_show_shuffle_button = 0x7190;
        public static final int StyledPlayerControlView_show_subtitle_button = 0x7191;
        public static final int StyledPlayerControlView_show_timeout = 0x7192;
        public static final int StyledPlayerControlView_show_vr_button = 0x7193;
        public static final int StyledPlayerControlView_time_bar_min_update_interval = 0x7194;
        public static final int StyledPlayerControlView_touch_target_height = 0x7195;
        public static final int StyledPlayerControlView_unplayed_color = 0x7196;
        /**
         * This group follows straight on from the StyledPlayerControlView values (last 0x7196). It
         * has 34 entries, 0x7197 to 0x71b8, including attributes the other group lacks, such as
         * resize_mode and surface_type.
         */
        public static final int StyledPlayerView_ad_marker_color = 0x7197;
        public static final int StyledPlayerView_ad_marker_width = 0x7198;
        public static final int StyledPlayerView_animation_enabled = 0x7199;
        public static final int StyledPlayerView_auto_show = 0x719a;
        public static final int StyledPlayerView_bar_gravity = 0x719b;
        public static final int StyledPlayerView_bar_height = 0x719c;
        public static final int StyledPlayerView_buffered_color = 0x719d;
        public static final int StyledPlayerView_controller_layout_id = 0x719e;
        public static final int StyledPlayerView_default_artwork = 0x719f;
        public static final int StyledPlayerView_hide_during_ads = 0x71a0;
        public static final int StyledPlayerView_hide_on_touch = 0x71a1;
        public static final int StyledPlayerView_keep_content_on_player_reset = 0x71a2;
        public static final int StyledPlayerView_played_ad_marker_color = 0x71a3;
        public static final int StyledPlayerView_played_color = 0x71a4;
        public static final int StyledPlayerView_player_layout_id = 0x71a5;
        public static final int StyledPlayerView_repeat_toggle_modes = 0x71a6;
        public static final int StyledPlayerView_resize_mode = 0x71a7;
        public static final int StyledPlayerView_scrubber_color = 0x71a8;
        public static final int StyledPlayerView_scrubber_disabled_size = 0x71a9;
        public static final int StyledPlayerView_scrubber_dragged_size = 0x71aa;
        public static final int StyledPlayerView_scrubber_drawable = 0x71ab;
        public static final int StyledPlayerView_scrubber_enabled_size = 0x71ac;
        public static final int StyledPlayerView_show_buffering = 0x71ad;
        public static final int StyledPlayerView_show_shuffle_button = 0x71ae;
        public static final int StyledPlayerView_show_subtitle_button = 0x71af;
        public static final int StyledPlayerView_show_timeout = 0x71b0;
        public static final int StyledPlayerView_show_vr_button = 0x71b1;
        public static final int StyledPlayerView_shutter_background_color = 0x71b2;
        public static final int StyledPlayerView_surface_type = 0x71b3;
        public static final int StyledPlayerView_time_bar_min_update_interval = 0x71b4;
        public static final int StyledPlayerView_touch_target_height = 0x71b5;
        public static final int StyledPlayerView_unplayed_color = 0x71b6;
        public static final int StyledPlayerView_use_artwork = 0x71b7;
        public static final int StyledPlayerView_use_controller = 0x71b8;
        public static final int SubsamplingScaleImageView_assetName = 0x71b9;
        public static final int SubsamplingScaleImageView_panEnabled = 0x71ba;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 0x71bb;
        public static final int SubsamplingScaleImageView_src = 0x71bc;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 0x71bd;
        public static final int SubsamplingScaleImageView_zoomEnabled = 0x71be;
        public static final int SwipeRevealLayout_dragEdge = 0x71bf;
        public static final int SwipeRevealLayout_flingVelocity = 0x71c0;
        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 0x71c1;
        public static final int SwipeRevealLayout_srl_mode = 0x71c2;
        /**
         * The android_ part follows the usual Android naming for an attribute from the android
         * namespace. Here those entries sort ahead of the group's other entries and take its
         * lowest values, 0x71c3 to 0x71c5.
         */
        public static final int SwitchCompat_android_textOff = 0x71c3;
        public static final int SwitchCompat_android_textOn = 0x71c4;
        public static final int SwitchCompat_android_thumb = 0x71c5;
        public static final int SwitchCompat_showText = 0x71c6;
        public static final int SwitchCompat_splitTrack = 0x71c7;
        public static final int SwitchCompat_switchMinWidth = 0x71c8;
        public static final int SwitchCompat_switchPadding = 0x71c9;
        public static final int SwitchCompat_switchTextAppearance = 0x71ca;
        public static final int SwitchCompat_thumbTextPadding = 0x71cb;
        public static final int SwitchCompat_thumbTint = 0x71cc;
        public static final int SwitchCompat_thumbTintMode = 0x71cd;
        public static final int SwitchCompat_track = 0x71ce;
        public static final int SwitchCompat_trackTint = 0x71cf;
        public static final int SwitchCompat_trackTintMode = 0x71d0;
        public static final int SwitchMaterial_useMaterialThemeColors = 0x71d1;
        /**
         * SwitchPreferenceCompat is listed ahead of SwitchPreference, yet its values (0x71dc to
         * 0x71e5) are higher than all of SwitchPreference (0x71d2 to 0x71db).
         */
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 0x71dc;
        public static final int SwitchPreferenceCompat_android_summaryOff = 0x71dd;
        public static final int SwitchPreferenceCompat_android_summaryOn = 0x71de;
        public static final int SwitchPreferenceCompat_android_switchTextOff = 0x71df;
        public static final int SwitchPreferenceCompat_android_switchTextOn = 0x71e0;
        /**
         * This entry and SwitchPreferenceCompat_android_disableDependentsState (0x71dc) are
         * separate constants for the app-namespace and android-namespace forms of the same
         * attribute name.
         */
        public static final int SwitchPreferenceCompat_disableDependentsState = 0x71e1;
        public static final int SwitchPreferenceCompat_summaryOff = 0x71e2;
        public static final int SwitchPreferenceCompat_summaryOn = 0x71e3;
        public static final int SwitchPreferenceCompat_switchTextOff = 0x71e4;
        public static final int SwitchPreferenceCompat_switchTextOn = 0x71e5;
        /**
         * Each attribute name here appears twice, with and without android_, for example
         * summaryOff at 0x71d3 and 0x71d8. Using one in place of the other refers to a different
         * entry.
         */
        public static final int SwitchPreference_android_disableDependentsState = 0x71d2;
        public static final int SwitchPreference_android_summaryOff = 0x71d3;
        public static final int SwitchPreference_android_summaryOn = 0x71d4;
        public static final int SwitchPreference_android_switchTextOff = 0x71d5;
        public static final int SwitchPreference_android_switchTextOn = 0x71d6;
        public static final int SwitchPreference_disableDependentsState = 0x71d7;
        public static final int SwitchPreference_summaryOff = 0x71d8;
        public static final int SwitchPreference_summaryOn = 0x71d9;
        public static final int SwitchPreference_switchTextOff = 0x71da;
        public static final int SwitchPreference_switchTextOn = 0x71db;
        /**
         * The group here is TabBarLayout_Layout, and the attribute names after it are
         * layout_gravity and spaceIndex.
         */
        public static final int TabBarLayout_Layout_layout_gravity = 0x71e6;
        public static final int TabBarLayout_Layout_spaceIndex = 0x71e7;
        public static final int TabItem_android_icon = 0x71e8;
        public static final int TabItem_android_layout = 0x71e9;
        public static final int TabItem_android_text = 0x71ea;
        public static final int TabLayout_tabBackground = 0x71eb;
        public static final int TabLayout_tabContentStart = 0x71ec;
        public static final int TabLayout_tabGravity = 0x71ed;
        public static final int TabLayout_tabIconTint = 0x71ee;
        public static final int TabLayout_tabIconTintMode = 0x71ef;
        public static final int TabLayout_tabIndicator = 0x71f0;
        public static final int TabLayout_tabIndicatorAnimationDuration = 0x71f1;
        public static final int TabLayout_tabIndicatorAnimationMode = 0x71f2;
        public static final int TabLayout_tabIndicatorColor = 0x71f3;
        public static final int TabLayout_tabIndicatorFullWidth = 0x71f4;
        public static final int TabLayout_tabIndicatorGravity = 0x71f5;
        public static final int TabLayout_tabIndicatorHeight = 0x71f6;
        public static final int TabLayout_tabInlineLabel = 0x71f7;
        public static final int TabLayout_tabMaxWidth = 0x71f8;
        public static final int TabLayout_tabMinWidth = 0x71f9;
        public static final int TabLayout_tabMode = 0x71fa;
        public static final int TabLayout_tabPadding = 0x71fb;
        public static final int TabLayout_tabPaddingBottom = 0x71fc;
        public static final int TabLayout_tabPaddingEnd = 0x71fd;
        public static final int TabLayout_tabPaddingStart = 0x71fe;
        public static final int TabLayout_tabPaddingTop = 0x71ff;
        public static final int TabLayout_tabRippleColor = 0x7200;
        public static final int TabLayout_tabSelectedTextColor = 0x7201;
        public static final int TabLayout_tabTextAppearance = 0x7202;
        public static final int TabLayout_tabTextColor = 0x7203;
        public static final int TabLayout_tabUnboundedRipple = 0x7204;
        public static final int TaurusHeader_thPrimaryColor = 0x7205;
        /**
         * TextAppearance has both android_fontFamily (0x7206) and fontFamily (0x7212). These are
         * two distinct entries, not aliases.
         */
        public static final int TextAppearance_android_fontFamily = 0x7206;
        public static final int TextAppearance_android_shadowColor = 0x7207;
        public static final int TextAppearance_android_shadowDx = 0x7208;
        public static final int TextAppearance_android_shadowDy = 0x7209;
        public static final int TextAppearance_android_shadowRadius = 0x720a;
        public static final int TextAppearance_android_textColor = 0x720b;
        public static final int TextAppearance_android_textColorHint = 0x720c;
        public static final int TextAppearance_android_textColorLink = 0x720d;
        public static final int TextAppearance_android_textFontWeight = 0x720e;
        public static final int TextAppearance_android_textSize = 0x720f;
        public static final int TextAppearance_android_textStyle = 0x7210;
        public static final int TextAppearance_android_typeface = 0x7211;
        public static final int TextAppearance_fontFamily = 0x7212;
        public static final int TextAppearance_fontVariationSettings = 0x7213;
        public static final int TextAppearance_textAllCaps = 0x7214;
        public static final int TextAppearance_textLocale = 0x7215;
        /**
         * TextEffects repeats several TextAppearance attribute names, such as shadowColor and
         * typeface, with its own values from 0x7216 upward.
         */
        public static final int TextEffects_android_fontFamily = 0x7216;
        public static final int TextEffects_android_shadowColor = 0x7217;
        public static final int TextEffects_android_shadowDx = 0x7218;
        public static final int TextEffects_android_shadowDy = 0x7219;
        public static final int TextEffects_android_shadowRadius = 0x721a;
        public static final int TextEffects_android_text = 0x721b;
        public static final int TextEffects_android_textSize = 0x721c;
        public static final int TextEffects_android_textStyle = 0x721d;
        public static final int TextEffects_android_typeface = 0x721e;
        public static final int TextEffects_borderRound = 0x721f;
        public static final int TextEffects_borderRoundPercent = 0x7220;
        public static final int TextEffects_textFillColor = 0x7221;
        public static final int TextEffects_textOutlineColor = 0x7222;
        public static final int TextEffects_textOutlineThickness = 0x7223;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x7224;
        /**
         * The android_ entries of TextInputLayout take the group's first five values, 0x7225 to
         * 0x7229, before the app-namespace entries that start at 0x722a.
         */
        public static final int TextInputLayout_android_enabled = 0x7225;
        public static final int TextInputLayout_android_hint = 0x7226;
        public static final int TextInputLayout_android_maxWidth = 0x7227;
        public static final int TextInputLayout_android_minWidth = 0x7228;
        public static final int TextInputLayout_android_textColorHint = 0x7229;
        public static final int TextInputLayout_boxBackgroundColor = 0x722a;
        public static final int TextInputLayout_boxBackgroundMode = 0x722b;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 0x722c;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x722d;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x722e;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x722f;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 0x7230;
        public static final int TextInputLayout_boxStrokeColor = 0x7231;
        public static final int TextInputLayout_boxStrokeErrorColor = 0x7232;
        public static final int TextInputLayout_boxStrokeWidth = 0x7233;
        public static final int TextInputLayout_boxStrokeWidthFocused = 0x7234;
        public static final int TextInputLayout_counterEnabled = 0x7235;
        public static final int TextInputLayout_counterMaxLength = 0x7236;
        public static final int TextInputLayout_counterOverflowTextAppearance = 0x7237;
        public static final int TextInputLayout_counterOverflowTextColor = 0x7238;
        public static final int TextInputLayout_counterTextAppearance = 0x7239;
        public static final int TextInputLayout_counterTextColor = 0x723a;
        public static final int TextInputLayout_endIconCheckable = 0x723b;
        public static final int TextInputLayout_endIconContentDescription = 0x723c;
        public static final int TextInputLayout_endIconDrawable = 0x723d;
        public static final int TextInputLayout_endIconMode = 0x723e;
        public static final int TextInputLayout_endIconTint = 0x723f;
        public static final int TextInputLayout_endIconTintMode = 0x7240;
        public static final int TextInputLayout_errorContentDescription = 0x7241;
        public static final int TextInputLayout_errorEnabled = 0x7242;
        public static final int TextInputLayout_errorIconDrawable = 0x7243;
        public static final int TextInputLayout_errorIconTint = 0x7244;
        public static final int TextInputLayout_errorIconTintMode = 0x7245;
        public static final int TextInputLayout_errorTextAppearance = 0x7246;
        public static final int TextInputLayout_errorTextColor = 0x7247;
        public static final int TextInputLayout_expandedHintEnabled = 0x7248;
        public static final int TextInputLayout_helperText = 0x7249;
        public static final int TextInputLayout_helperTextEnabled = 0x724a;
        public static final int TextInputLayout_helperTextTextAppearance = 0x724b;
        public static final int TextInputLayout_helperTextTextColor = 0x724c;
        public static final int TextInputLayout_hintAnimationEnabled = 0x724d;
        public static final int TextInputLayout_hintEnabled = 0x724e;
        public static final int TextInputLayout_hintTextAppearance = 0x724f;
        public static final int TextInputLayout_hintTextColor = 0x7250;
        public static final int TextInputLayout_passwordToggleContentDescription = 0x7251;
        public static final int TextInputLayout_passwordToggleDrawable = 0x7252;
        public static final int TextInputLayout_passwordToggleEnabled = 0x7253;
        public static final int TextInputLayout_passwordToggleTint = 0x7254;
        public static final int TextInputLayout_passwordToggleTintMode = 0x7255;
        public static final int TextInputLayout_placeholderText = 0x7256;
        public static final int TextInputLayout_placeholderTextAppearance = 0x7257;
        public static final int TextInputLayout_placeholderTextColor = 0x7258;
        public static final int TextInputLayout_prefixText = 0x7259;
        public static final int TextInputLayout_prefixTextAppearance = 0x725a;
        public static final int TextInputLayout_prefixTextColor = 0x725b;
        public static final int TextInputLayout_shapeAppearance = 0x725c;
        public static final int TextInputLayout_shapeAppearanceOverlay = 0x725d;
        public static final int TextInputLayout_startIconCheckable = 0x725e;
        public static final int TextInputLayout_startIconContentDescription = 0x725f;
        public static final int TextInputLayout_startIconDrawable = 0x7260;
        public static final int TextInputLayout_startIconTint = 0x7261;
        public static final int TextInputLayout_startIconTintMode = 0x7262;
        public static final int TextInputLayout_suffixText = 0x7263;
        public static final int TextInputLayout_suffixTextAppearance = 0x7264;
        public static final int TextInputLayout_suffixTextColor = 0x7265;
        /**
         * The names drawableTints and drawableTopVector sort in this order because 's' comes
         * before 'T' is not the rule here: comparison is by character code, and 'T' (uppercase)
         * comes before lowercase letters, while "Tints" vs "TopVector" is decided by 'i' before
         * 'o'.
         */
        public static final int TextViewRichDrawable_compoundDrawableHeight = 0x7266;
        public static final int TextViewRichDrawable_compoundDrawableWidth = 0x7267;
        public static final int TextViewRichDrawable_drawableBottomVector = 0x7268;
        public static final int TextViewRichDrawable_drawableEndVector = 0x7269;
        public static final int TextViewRichDrawable_drawableStartVector = 0x726a;
        public static final int TextViewRichDrawable_drawableTints = 0x726b;
        public static final int TextViewRichDrawable_drawableTopVector = 0x726c;
        public static final int ThemeEnforcement_android_textAppearance = 0x726d;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x726e;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x726f;
        public static final int Themes_arcProgressStyle = 0x7270;
        public static final int Themes_circleProgressStyle = 0x7271;
        public static final int Themes_donutProgressStyle = 0x7272;
        public static final int TimeCountDownTextView_count_down_text_color = 0x7273;
        public static final int TimeCountDownTextView_text_after = 0x7274;
        public static final int TimeCountDownTextView_text_befor = 0x7275;
        public static final int TimeCountDownTextView_text_color = 0x7276;
        public static final int TimeCountDownTextView_time_prefix = 0x7277;
        public static final int TimeCountDownTextView_time_suffix = 0x7278;
        public static final int ToastShadowLayout_bottomShow = 0x7279;
        public static final int ToastShadowLayout_cornerRadius = 0x727a;
        public static final int ToastShadowLayout_dx = 0x727b;
        public static final int ToastShadowLayout_dy = 0x727c;
        public static final int ToastShadowLayout_leftShow = 0x727d;
        public static final int ToastShadowLayout_rightShow = 0x727e;
        public static final int ToastShadowLayout_shadowColor = 0x727f;
        public static final int ToastShadowLayout_shadowLimit = 0x7280;
        public static final int ToastShadowLayout_topShow = 0x7281;
        public static final int Toolbar_android_gravity = 0x7282;
        public static final int Toolbar_android_minHeight = 0x7283;
        public static final int Toolbar_buttonGravity = 0x7284;
        public static final int Toolbar_collapseContentDescription = 0x7285;
        public static final int Toolbar_collapseIcon = 0x7286;
        public static final int Toolbar_contentInsetEnd = 0x7287;
        public static final int Toolbar_contentInsetEndWithActions = 0x7288;
        public static final int Toolbar_contentInsetLeft = 0x7289;
        public static final int Toolbar_contentInsetRight = 0x728a;
        public static final int Toolbar_contentInsetStart = 0x728b;
        public static final int Toolbar_contentInsetStartWithNavigation = 0x728c;
        public static final int Toolbar_logo = 0x728d;
        public static final int Toolbar_logoDescription = 0x728e;
        public static final int Toolbar_maxButtonHeight = 0x728f;
        public static final int Toolbar_menu = 0x7290;
        public static final int Toolbar_navigationContentDescription = 0x7291;
        public static final int Toolbar_navigationIcon = 0x7292;
        public static final int Toolbar_popupTheme = 0x7293;
        public static final int Toolbar_subtitle = 0x7294;
        public static final int Toolbar_subtitleTextAppearance = 0x7295;
        public static final int Toolbar_subtitleTextColor = 0x7296;
        public static final int Toolbar_title = 0x7297;
        /**
         * Toolbar_titleMargin (0x7298) and Toolbar_titleMargins (0x729d) differ by one letter and
         * are separate constants with separate values.
         */
        public static final int Toolbar_titleMargin = 0x7298;
        public static final int Toolbar_titleMarginBottom = 0x7299;
        public static final int Toolbar_titleMarginEnd = 0x729a;
        public static final int Toolbar_titleMarginStart = 0x729b;
        public static final int Toolbar_titleMarginTop = 0x729c;
        public static final int Toolbar_titleMargins = 0x729d;
        public static final int Toolbar_titleTextAppearance = 0x729e;
        public static final int Toolbar_titleTextColor = 0x729f;
        /**
         * This entry holds the highest value in this listing, 0x72a0.
         */
        public static final int Tooltip_android_layout_margin = 0x72a0;
    }
}
