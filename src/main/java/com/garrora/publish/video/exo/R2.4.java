package com.garrora.publish.video.exo;

// Styleable resource ID constants for the views from SmartRefreshLayout through Toolbar.
public final class R2 {
  /**
   * Every field here is a static final int set from a literal, so each is a compile-time constant.
   * The compiler copies the value into any class that reads it, so a changed value reaches that
   * class only when it is recompiled. The same property lets these names be used as switch case
   * labels and annotation arguments.
   */
  public static final class styleable {

    //SmartRefreshLayout Attrs
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 0x712E;
    /**
     * All groups share one ascending sequence with a step of one, so no two constants in this file
     * have the same value. Inserting a name in the middle would shift every later value, and every
     * class that reads a shifted constant would then need recompiling.
     */
    public static final int SmartRefreshLayout_srlFixedFooterViewId = 0x712F;
    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 0x7130;
    /**
     * Within a group, names are in alphabetical order of the part after the group prefix, and
     * values follow that order. For example, srlFixedFooterViewId is 0x712F and
     * srlFixedHeaderViewId is 0x7130, one above it.
     */
    public static final int SmartRefreshLayout_srlFooterHeight = 0x7131;
    public static final int SmartRefreshLayout_srlFooterInsetStart = 0x7132;
    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 0x7133;
    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 0x7134;
    public static final int SmartRefreshLayout_srlFooterTriggerRate = 0x7135;
    public static final int SmartRefreshLayout_srlHeaderHeight = 0x7136;
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 0x7137;
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 0x7138;
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 0x7139;
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 0x713A;
    public static final int SmartRefreshLayout_srlPrimaryColor = 0x713B;
    /**
     * This group ends at 0x713C, but the next group starts at 0x713F. The values 0x713D and 0x713E
     * are not assigned in this file, so a value cannot be found by counting entries from the top.
     */
    public static final int SmartRefreshLayout_srlReboundDuration = 0x713C;
    //Snackbar Attrs
    public static final int Snackbar_snackbarButtonStyle = 0x713F;
    public static final int Snackbar_snackbarStyle = 0x7140;
    public static final int Snackbar_snackbarTextViewStyle = 0x7141;
    //SnackbarLayout Attrs
    public static final int SnackbarLayout_actionTextColorAlpha = 0x7142;
    /**
     * Names with the android_ prefix are sorted in with the others by their full text. Here
     * actionTextColorAlpha (0x7142) comes before android_maxWidth (0x7143), which comes before
     * animationMode (0x7144).
     */
    public static final int SnackbarLayout_android_maxWidth = 0x7143;
    public static final int SnackbarLayout_animationMode = 0x7144;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x7145;
    public static final int SnackbarLayout_backgroundTint = 0x7146;
    public static final int SnackbarLayout_backgroundTintMode = 0x7147;
    public static final int SnackbarLayout_elevation = 0x7148;
    public static final int SnackbarLayout_maxActionInlineWidth = 0x7149;
    //Spinner Attrs
    public static final int Spinner_android_dropDownWidth = 0x714A;
    public static final int Spinner_android_entries = 0x714B;
    public static final int Spinner_android_popupBackground = 0x714C;
    public static final int Spinner_android_prompt = 0x714D;
    /**
     * popupTheme also appears under Toolbar, at 0x7282. The two are separate constants, 0x134
     * apart, and one cannot be used in place of the other.
     */
    public static final int Spinner_popupTheme = 0x714E;
    //SplitPairFilter Attrs
    public static final int SplitPairFilter_primaryActivityName = 0x714F;
    public static final int SplitPairFilter_secondaryActivityAction = 0x7150;
    public static final int SplitPairFilter_secondaryActivityName = 0x7151;
    //SplitPairRule Attrs
    public static final int SplitPairRule_clearTop = 0x7152;
    public static final int SplitPairRule_finishPrimaryWithSecondary = 0x7153;
    public static final int SplitPairRule_finishSecondaryWithPrimary = 0x7154;
    public static final int SplitPairRule_splitLayoutDirection = 0x7155;
    public static final int SplitPairRule_splitMinSmallestWidth = 0x7156;
    public static final int SplitPairRule_splitMinWidth = 0x7157;
    public static final int SplitPairRule_splitRatio = 0x7158;
    //SplitPlaceholderRule Attrs
    public static final int SplitPlaceholderRule_placeholderActivityName = 0x7159;
    /**
     * splitLayoutDirection is 0x7155 under SplitPairRule and 0x715A here. The same holds for
     * splitMinSmallestWidth, splitMinWidth and splitRatio, so each group's constants must be taken
     * from that group.
     */
    public static final int SplitPlaceholderRule_splitLayoutDirection = 0x715A;
    public static final int SplitPlaceholderRule_splitMinSmallestWidth = 0x715B;
    public static final int SplitPlaceholderRule_splitMinWidth = 0x715C;
    public static final int SplitPlaceholderRule_splitRatio = 0x715D;
    //State Attrs
    public static final int State_android_id = 0x715E;
    public static final int State_constraints = 0x715F;
    //StateListDrawable Attrs
    public static final int StateListDrawable_android_constantSize = 0x7160;
    public static final int StateListDrawable_android_dither = 0x7161;
    public static final int StateListDrawable_android_enterFadeDuration = 0x7162;
    public static final int StateListDrawable_android_exitFadeDuration = 0x7163;
    public static final int StateListDrawable_android_variablePadding = 0x7164;
    public static final int StateListDrawable_android_visible = 0x7165;
    //StateListDrawableItem Attrs
    public static final int StateListDrawableItem_android_drawable = 0x7166;
    //StateSet Attrs
    public static final int StateSet_defaultState = 0x7167;
    //StoreHouseHeader Attrs
    public static final int StoreHouseHeader_shhDropHeight = 0x7168;
    public static final int StoreHouseHeader_shhEnableFadeAnimation = 0x7169;
    public static final int StoreHouseHeader_shhLineWidth = 0x716A;
    public static final int StoreHouseHeader_shhText = 0x716B;
    //StyledPlayerControlView Attrs
    public static final int StyledPlayerControlView_ad_marker_color = 0x716C;
    /**
     * StyledPlayerControlView runs from 0x716C to 0x7185, which is 26 constants.
     */
    public static final int StyledPlayerControlView_ad_marker_width = 0x716D;
    public static final int StyledPlayerControlView_animation_enabled = 0x716E;
    public static final int StyledPlayerControlView_bar_gravity = 0x716F;
    public static final int StyledPlayerControlView_bar_height = 0x7170;
    public static final int StyledPlayerControlView_buffered_color = 0x7171;
    public static final int StyledPlayerControlView_controller_layout_id = 0x7172;
    public static final int StyledPlayerControlView_played_ad_marker_color = 0x7173;
    public static final int StyledPlayerControlView_played_color = 0x7174;
    public static final int StyledPlayerControlView_repeat_toggle_modes = 0x7175;
    public static final int StyledPlayerControlView_scrubber_color = 0x7176;
    public static final int StyledPlayerControlView_scrubber_disabled_size = 0x7177;
    public static final int StyledPlayerControlView_scrubber_dragged_size = 0x7178;
    public static final int StyledPlayerControlView_scrubber_drawable = 0x7179;
    public static final int StyledPlayerControlView_scrubber_enabled_size = 0x717A;
    public static final int StyledPlayerControlView_show_fastforward_button = 0x717B;
    public static final int StyledPlayerControlView_show_next_button = 0x717C;
    public static final int StyledPlayerControlView_show_previous_button = 0x717D;
    public static final int StyledPlayerControlView_show_rewind_button = 0x717E;
    public static final int StyledPlayerControlView_show_shuffle_button = 0x717F;
    public static final int StyledPlayerControlView_show_subtitle_button = 0x7180;
    public static final int StyledPlayerControlView_show_timeout = 0x7181;
    public static final int StyledPlayerControlView_show_vr_button = 0x7182;
    public static final int StyledPlayerControlView_time_bar_min_update_interval = 0x7183;
    public static final int StyledPlayerControlView_touch_target_height = 0x7184;
    public static final int StyledPlayerControlView_unplayed_color = 0x7185;
    //StyledPlayerView Attrs
    public static final int StyledPlayerView_ad_marker_color = 0x7186;
    /**
     * Many attribute names here repeat from StyledPlayerControlView with different values. For
     * example, ad_marker_color is 0x716C there and 0x7186 here, 0x1A (26) apart, which is the size
     * of the earlier group.
     */
    public static final int StyledPlayerView_ad_marker_width = 0x7187;
    public static final int StyledPlayerView_animation_enabled = 0x7188;
    public static final int StyledPlayerView_auto_show = 0x7189;
    public static final int StyledPlayerView_bar_gravity = 0x718A;
    public static final int StyledPlayerView_bar_height = 0x718B;
    public static final int StyledPlayerView_buffered_color = 0x718C;
    public static final int StyledPlayerView_controller_layout_id = 0x718D;
    public static final int StyledPlayerView_default_artwork = 0x718E;
    public static final int StyledPlayerView_hide_during_ads = 0x718F;
    public static final int StyledPlayerView_hide_on_touch = 0x7190;
    public static final int StyledPlayerView_keep_content_on_player_reset = 0x7191;
    public static final int StyledPlayerView_played_ad_marker_color = 0x7192;
    public static final int StyledPlayerView_played_color = 0x7193;
    public static final int StyledPlayerView_player_layout_id = 0x7194;
    public static final int StyledPlayerView_repeat_toggle_modes = 0x7195;
    public static final int StyledPlayerView_resize_mode = 0x7196;
    public static final int StyledPlayerView_scrubber_color = 0x7197;
    public static final int StyledPlayerView_scrubber_disabled_size = 0x7198;
    public static final int StyledPlayerView_scrubber_dragged_size = 0x7199;
    public static final int StyledPlayerView_scrubber_drawable = 0x719A;
    public static final int StyledPlayerView_scrubber_enabled_size = 0x719B;
    public static final int StyledPlayerView_show_buffering = 0x719C;
    public static final int StyledPlayerView_show_shuffle_button = 0x719D;
    public static final int StyledPlayerView_show_subtitle_button = 0x719E;
    public static final int StyledPlayerView_show_timeout = 0x719F;
    public static final int StyledPlayerView_show_vr_button = 0x71A0;
    public static final int StyledPlayerView_shutter_background_color = 0x71A1;
    public static final int StyledPlayerView_surface_type = 0x71A2;
    public static final int StyledPlayerView_time_bar_min_update_interval = 0x71A3;
    public static final int StyledPlayerView_touch_target_height = 0x71A4;
    public static final int StyledPlayerView_unplayed_color = 0x71A5;
    public static final int StyledPlayerView_use_artwork = 0x71A6;
    /**
     * StyledPlayerView runs from 0x7186 to 0x71A7, which is 34 constants (0x21 + 1).
     */
    public static final int StyledPlayerView_use_controller = 0x71A7;
    //SubsamplingScaleImageView Attrs
    public static final int SubsamplingScaleImageView_assetName = 0x71A8;
    public static final int SubsamplingScaleImageView_panEnabled = 0x71A9;
    public static final int SubsamplingScaleImageView_quickScaleEnabled = 0x71AA;
    public static final int SubsamplingScaleImageView_src = 0x71AB;
    public static final int SubsamplingScaleImageView_tileBackgroundColor = 0x71AC;
    public static final int SubsamplingScaleImageView_zoomEnabled = 0x71AD;
    //SwipeRevealLayout Attrs
    public static final int SwipeRevealLayout_dragEdge = 0x71AE;
    public static final int SwipeRevealLayout_flingVelocity = 0x71AF;
    public static final int SwipeRevealLayout_minDistRequestDisallowParent = 0x71B0;
    public static final int SwipeRevealLayout_srl_mode = 0x71B1;
    //SwitchCompat Attrs
    public static final int SwitchCompat_android_textOff = 0x71B2;
    public static final int SwitchCompat_android_textOn = 0x71B3;
    public static final int SwitchCompat_android_thumb = 0x71B4;
    public static final int SwitchCompat_showText = 0x71B5;
    public static final int SwitchCompat_splitTrack = 0x71B6;
    public static final int SwitchCompat_switchMinWidth = 0x71B7;
    public static final int SwitchCompat_switchPadding = 0x71B8;
    public static final int SwitchCompat_switchTextAppearance = 0x71B9;
    public static final int SwitchCompat_thumbTextPadding = 0x71BA;
    public static final int SwitchCompat_thumbTint = 0x71BB;
    public static final int SwitchCompat_thumbTintMode = 0x71BC;
    public static final int SwitchCompat_track = 0x71BD;
    public static final int SwitchCompat_trackTint = 0x71BE;
    public static final int SwitchCompat_trackTintMode = 0x71BF;
    //SwitchMaterial Attrs
    public static final int SwitchMaterial_useMaterialThemeColors = 0x71C0;
    //SwitchPreference Attrs
    public static final int SwitchPreference_android_disableDependentsState = 0x71C1;
    public static final int SwitchPreference_android_summaryOff = 0x71C2;
    /**
     * Each of these five attributes appears twice, once with the android_ prefix and once without.
     * For example, android_disableDependentsState is 0x71C1 and disableDependentsState is 0x71C6,
     * five apart. They are separate constants, and one does not give the other.
     */
    public static final int SwitchPreference_android_summaryOn = 0x71C3;
    public static final int SwitchPreference_android_switchTextOff = 0x71C4;
    public static final int SwitchPreference_android_switchTextOn = 0x71C5;
    public static final int SwitchPreference_disableDependentsState = 0x71C6;
    public static final int SwitchPreference_summaryOff = 0x71C7;
    public static final int SwitchPreference_summaryOn = 0x71C8;
    public static final int SwitchPreference_switchTextOff = 0x71C9;
    public static final int SwitchPreference_switchTextOn = 0x71CA;
    //SwitchPreferenceCompat Attrs
    public static final int SwitchPreferenceCompat_android_disableDependentsState = 0x71CB;
    /**
     * SwitchPreferenceCompat repeats the ten names of SwitchPreference, each ten higher. For
     * example, android_disableDependentsState is 0x71C1 there and 0x71CB here.
     */
    public static final int SwitchPreferenceCompat_android_summaryOff = 0x71CC;
    public static final int SwitchPreferenceCompat_android_summaryOn = 0x71CD;
    public static final int SwitchPreferenceCompat_android_switchTextOff = 0x71CE;
    public static final int SwitchPreferenceCompat_android_switchTextOn = 0x71CF;
    public static final int SwitchPreferenceCompat_disableDependentsState = 0x71D0;
    public static final int SwitchPreferenceCompat_summaryOff = 0x71D1;
    public static final int SwitchPreferenceCompat_summaryOn = 0x71D2;
    public static final int SwitchPreferenceCompat_switchTextOff = 0x71D3;
    public static final int SwitchPreferenceCompat_switchTextOn = 0x71D4;
    //TabBarLayout Attrs
    public static final int TabBarLayout_Layout_layout_gravity = 0x71D5;
    public static final int TabBarLayout_Layout_spaceIndex = 0x71D6;
    //TabItem Attrs
    public static final int TabItem_android_icon = 0x71D7;
    public static final int TabItem_android_layout = 0x71D8;
    public static final int TabItem_android_text = 0x71D9;
    //TabLayout Attrs
    public static final int TabLayout_tabBackground = 0x71DA;
    public static final int TabLayout_tabContentStart = 0x71DB;
    public static final int TabLayout_tabGravity = 0x71DC;
    public static final int TabLayout_tabIconTint = 0x71DD;
    public static final int TabLayout_tabIconTintMode = 0x71DE;
    public static final int TabLayout_tabIndicator = 0x71DF;
    public static final int TabLayout_tabIndicatorAnimationDuration = 0x71E0;
    public static final int TabLayout_tabIndicatorAnimationMode = 0x71E1;
    public static final int TabLayout_tabIndicatorColor = 0x71E2;
    public static final int TabLayout_tabIndicatorFullWidth = 0x71E3;
    public static final int TabLayout_tabIndicatorGravity = 0x71E4;
    public static final int TabLayout_tabIndicatorHeight = 0x71E5;
    public static final int TabLayout_tabInlineLabel = 0x71E6;
    public static final int TabLayout_tabMaxWidth = 0x71E7;
    public static final int TabLayout_tabMinWidth = 0x71E8;
    public static final int TabLayout_tabMode = 0x71E9;
    public static final int TabLayout_tabPadding = 0x71EA;
    public static final int TabLayout_tabPaddingBottom = 0x71EB;
    public static final int TabLayout_tabPaddingEnd = 0x71EC;
    public static final int TabLayout_tabPaddingStart = 0x71ED;
    public static final int TabLayout_tabPaddingTop = 0x71EE;
    public static final int TabLayout_tabRippleColor = 0x71EF;
    public static final int TabLayout_tabSelectedTextColor = 0x71F0;
    public static final int TabLayout_tabTextAppearance = 0x71F1;
    public static final int TabLayout_tabTextColor = 0x71F2;
    public static final int TabLayout_tabUnboundedRipple = 0x71F3;
    //TaurusHeader Attrs
    public static final int TaurusHeader_thPrimaryColor = 0x71F4;
    //TextAppearance Attrs
    public static final int TextAppearance_android_fontFamily = 0x71F5;
    public static final int TextAppearance_android_shadowColor = 0x71F6;
    public static final int TextAppearance_android_shadowDx = 0x71F7;
    public static final int TextAppearance_android_shadowDy = 0x71F8;
    public static final int TextAppearance_android_shadowRadius = 0x71F9;
    public static final int TextAppearance_android_textColor = 0x71FA;
    public static final int TextAppearance_android_textColorHint = 0x71FB;
    public static final int TextAppearance_android_textColorLink = 0x71FC;
    public static final int TextAppearance_android_textFontWeight = 0x71FD;
    public static final int TextAppearance_android_textSize = 0x71FE;
    public static final int TextAppearance_android_textStyle = 0x71FF;
    /**
     * The sequence goes from 0x71FF (textStyle) to 0x7200 (typeface) with no gap, so the carry
     * into the next hex digit does not change the step of one.
     */
    public static final int TextAppearance_android_typeface = 0x7200;
    public static final int TextAppearance_fontFamily = 0x7201;
    public static final int TextAppearance_fontVariationSettings = 0x7202;
    public static final int TextAppearance_textAllCaps = 0x7203;
    public static final int TextAppearance_textLocale = 0x7204;
    //TextEffects Attrs
    public static final int TextEffects_android_fontFamily = 0x7205;
    /**
     * TextEffects repeats several TextAppearance names. For example, android_fontFamily is 0x71F5
     * under TextAppearance and 0x7205 here, 16 apart.
     */
    public static final int TextEffects_android_shadowColor = 0x7206;
    public static final int TextEffects_android_shadowDx = 0x7207;
    public static final int TextEffects_android_shadowDy = 0x7208;
    public static final int TextEffects_android_shadowRadius = 0x7209;
    public static final int TextEffects_android_text = 0x720A;
    public static final int TextEffects_android_textSize = 0x720B;
    public static final int TextEffects_android_textStyle = 0x720C;
    public static final int TextEffects_android_typeface = 0x720D;
    public static final int TextEffects_borderRound = 0x720E;
    public static final int TextEffects_borderRoundPercent = 0x720F;
    public static final int TextEffects_textFillColor = 0x7210;
    public static final int TextEffects_textOutlineColor = 0x7211;
    public static final int TextEffects_textOutlineThickness = 0x7212;
    //TextInputEditText Attrs
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x7213;
    //TextInputLayout Attrs
    public static final int TextInputLayout_android_enabled = 0x7214;
    /**
     * TextInputLayout is the largest group in this file, running from 0x7214 to 0x7254, which is
     * 65 constants (0x40 + 1).
     */
    public static final int TextInputLayout_android_hint = 0x7215;
    public static final int TextInputLayout_android_maxWidth = 0x7216;
    public static final int TextInputLayout_android_minWidth = 0x7217;
    public static final int TextInputLayout_android_textColorHint = 0x7218;
    public static final int TextInputLayout_boxBackgroundColor = 0x7219;
    public static final int TextInputLayout_boxBackgroundMode = 0x721A;
    public static final int TextInputLayout_boxCollapsedPaddingTop = 0x721B;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x721C;
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x721D;
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x721E;
    public static final int TextInputLayout_boxCornerRadiusTopStart = 0x721F;
    public static final int TextInputLayout_boxStrokeColor = 0x7220;
    public static final int TextInputLayout_boxStrokeErrorColor = 0x7221;
    public static final int TextInputLayout_boxStrokeWidth = 0x7222;
    public static final int TextInputLayout_boxStrokeWidthFocused = 0x7223;
    public static final int TextInputLayout_counterEnabled = 0x7224;
    public static final int TextInputLayout_counterMaxLength = 0x7225;
    public static final int TextInputLayout_counterOverflowTextAppearance = 0x7226;
    public static final int TextInputLayout_counterOverflowTextColor = 0x7227;
    public static final int TextInputLayout_counterTextAppearance = 0x7228;
    public static final int TextInputLayout_counterTextColor = 0x7229;
    public static final int TextInputLayout_endIconCheckable = 0x722A;
    public static final int TextInputLayout_endIconContentDescription = 0x722B;
    public static final int TextInputLayout_endIconDrawable = 0x722C;
    public static final int TextInputLayout_endIconMode = 0x722D;
    public static final int TextInputLayout_endIconTint = 0x722E;
    public static final int TextInputLayout_endIconTintMode = 0x722F;
    public static final int TextInputLayout_errorContentDescription = 0x7230;
    public static final int TextInputLayout_errorEnabled = 0x7231;
    public static final int TextInputLayout_errorIconDrawable = 0x7232;
    public static final int TextInputLayout_errorIconTint = 0x7233;
    public static final int TextInputLayout_errorIconTintMode = 0x7234;
    public static final int TextInputLayout_errorTextAppearance = 0x7235;
    public static final int TextInputLayout_errorTextColor = 0x7236;
    public static final int TextInputLayout_expandedHintEnabled = 0x7237;
    public static final int TextInputLayout_helperText = 0x7238;
    public static final int TextInputLayout_helperTextEnabled = 0x7239;
    public static final int TextInputLayout_helperTextTextAppearance = 0x723A;
    public static final int TextInputLayout_helperTextTextColor = 0x723B;
    public static final int TextInputLayout_hintAnimationEnabled = 0x723C;
    public static final int TextInputLayout_hintEnabled = 0x723D;
    public static final int TextInputLayout_hintTextAppearance = 0x723E;
    public static final int TextInputLayout_hintTextColor = 0x723F;
    public static final int TextInputLayout_passwordToggleContentDescription = 0x7240;
    public static final int TextInputLayout_passwordToggleDrawable = 0x7241;
    public static final int TextInputLayout_passwordToggleEnabled = 0x7242;
    public static final int TextInputLayout_passwordToggleTint = 0x7243;
    public static final int TextInputLayout_passwordToggleTintMode = 0x7244;
    public static final int TextInputLayout_placeholderText = 0x7245;
    public static final int TextInputLayout_placeholderTextAppearance = 0x7246;
    public static final int TextInputLayout_placeholderTextColor = 0x7247;
    public static final int TextInputLayout_prefixText = 0x7248;
    public static final int TextInputLayout_prefixTextAppearance = 0x7249;
    public static final int TextInputLayout_prefixTextColor = 0x724A;
    public static final int TextInputLayout_shapeAppearance = 0x724B;
    public static final int TextInputLayout_shapeAppearanceOverlay = 0x724C;
    public static final int TextInputLayout_startIconCheckable = 0x724D;
    public static final int TextInputLayout_startIconContentDescription = 0x724E;
    public static final int TextInputLayout_startIconDrawable = 0x724F;
    public static final int TextInputLayout_startIconTint = 0x7250;
    public static final int TextInputLayout_startIconTintMode = 0x7251;
    public static final int TextInputLayout_suffixText = 0x7252;
    public static final int TextInputLayout_suffixTextAppearance = 0x7253;
    public static final int TextInputLayout_suffixTextColor = 0x7254;
    //TextViewRichDrawable Attrs
    public static final int TextViewRichDrawable_compoundDrawableHeight = 0x7255;
    public static final int TextViewRichDrawable_compoundDrawableWidth = 0x7256;
    public static final int TextViewRichDrawable_drawableBottomVector = 0x7257;
    public static final int TextViewRichDrawable_drawableEndVector = 0x7258;
    public static final int TextViewRichDrawable_drawableStartVector = 0x7259;
    public static final int TextViewRichDrawable_drawableTints = 0x725A;
    public static final int TextViewRichDrawable_drawableTopVector = 0x725B;
    //ThemeEnforcement Attrs
    public static final int ThemeEnforcement_android_textAppearance = 0x725C;
    public static final int ThemeEnforcement_enforceMaterialTheme = 0x725D;
    public static final int ThemeEnforcement_enforceTextAppearance = 0x725E;
    //Themes Attrs
    public static final int Themes_arcProgressStyle = 0x725F;
    public static final int Themes_circleProgressStyle = 0x7260;
    public static final int Themes_donutProgressStyle = 0x7261;
    //TimeCountDownTextView Attrs
    public static final int TimeCountDownTextView_count_down_text_color = 0x7262;
    public static final int TimeCountDownTextView_text_after = 0x7263;
    public static final int TimeCountDownTextView_text_befor = 0x7264;
    public static final int TimeCountDownTextView_text_color = 0x7265;
    public static final int TimeCountDownTextView_time_prefix = 0x7266;
    public static final int TimeCountDownTextView_time_suffix = 0x7267;
    //ToastShadowLayout Attrs
    public static final int ToastShadowLayout_bottomShow = 0x7268;
    public static final int ToastShadowLayout_cornerRadius = 0x7269;
    public static final int ToastShadowLayout_dx = 0x726A;
    public static final int ToastShadowLayout_dy = 0x726B;
    public static final int ToastShadowLayout_leftShow = 0x726C;
    public static final int ToastShadowLayout_rightShow = 0x726D;
    public static final int ToastShadowLayout_shadowColor = 0x726E;
    public static final int ToastShadowLayout_shadowLimit = 0x726F;
    public static final int ToastShadowLayout_topShow = 0x7270;
    //Toolbar Attrs
    public static final int Toolbar_android_gravity = 0x7271;
    public static final int Toolbar_android_minHeight = 0x7272;
    public static final int Toolbar_buttonGravity = 0x7273;
    public static final int Toolbar_collapseContentDescription = 0x7274;
    public static final int Toolbar_collapseIcon = 0x7275;
    public static final int Toolbar_contentInsetEnd = 0x7276;
    public static final int Toolbar_contentInsetEndWithActions = 0x7277;
    public static final int Toolbar_contentInsetLeft = 0x7278;
    public static final int Toolbar_contentInsetRight = 0x7279;
    public static final int Toolbar_contentInsetStart = 0x727A;
    public static final int Toolbar_contentInsetStartWithNavigation = 0x727B;
    public static final int Toolbar_logo = 0x727C;
    public static final int Toolbar_logoDescription = 0x727D;
    public static final int Toolbar_maxButtonHeight = 0x727E;
    public static final int Toolbar_menu = 0x727F;
    public static final int Toolbar_navigationContentDescription = 0x7280;
    public static final int Toolbar_navigationIcon = 0x7281;
    public static final int Toolbar_popupTheme = 0x7282;
    public static final int Toolbar_subtitle = 0x7283;
    public static final int Toolbar_subtitleTextAppearance = 0x7284;
    public static final int Toolbar_subtitleTextColor = 0x7285;
    public static final int Toolbar_title = 0x7286;
    public static final int Toolbar_titleMargin = 0x7287;
    public static final int Toolbar_titleMarginBottom = 0x7288;
    public static final int Toolbar_titleMarginEnd = 0x7289;
    public static final int Toolbar_titleMarginStart = 0x728A;
    public static final int Toolbar_titleMarginTop = 0x728B;
    public static final int Toolbar_titleMargins = 0x728C;
    /**
     * The highest value in this file is 0x728D. Every value from 0x712E up to it is taken except
     * 0x713D and 0x713E, so any new constant that must stay unique has to avoid that range.
     */
    public static final int Toolbar_titleTextAppearance = 0x728D;
  }
}
