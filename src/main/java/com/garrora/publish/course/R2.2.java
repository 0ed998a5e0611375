package com.garrora.publish.course;

/**
 * Every field here is a static final int with a constant initializer, so each one is a
 * compile-time constant. That lets it appear in switch case labels and annotation arguments. It
 * also means javac copies the value into every class that reads it, so changing a number here does
 * not reach callers that are already compiled until they are rebuilt too.
 */
public final class R2 {
    /**
     * Fields are named group_attribute. A name containing _android_ refers to the attribute in the
     * platform's android namespace. That attribute is distinct from the plain attribute of the
     * same name, as SwitchPreference_android_summaryOff and SwitchPreference_summaryOff show.
     */
    public static final class styleable {
        /**
         * The values run from 29076 here to 29430 on the last field, which is 355 numbers, of
         * which 353 are used, one per field. They strictly increase, so no two fields share a
         * value. That matters because a duplicate would fail to compile as soon as both appeared
         * as case labels in the same switch.
         */
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 29076;
        public static final int SmartRefreshLayout_srlFooterHeight = 29077;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 29078;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 29079;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 29080;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 29081;
        public static final int SmartRefreshLayout_srlHeaderHeight = 29082;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 29083;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 29084;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 29085;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 29086;
        public static final int SmartRefreshLayout_srlPrimaryColor = 29087;
        public static final int SmartRefreshLayout_srlReboundDuration = 29088;
        /**
         * The numbering skips 29089 and 29090 between the previous entry and this one, so the
         * values do not form one unbroken run. Code that derives a constant by adding an offset to
         * another must stay inside a single group, where the numbers are consecutive.
         */
        public static final int Snackbar_snackbarButtonStyle = 29091;
        public static final int Snackbar_snackbarStyle = 29092;
        public static final int Snackbar_snackbarTextViewStyle = 29093;
        public static final int SnackbarLayout_actionTextColorAlpha = 29094;
        public static final int SnackbarLayout_android_maxWidth = 29095;
        public static final int SnackbarLayout_animationMode = 29096;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 29097;
        public static final int SnackbarLayout_backgroundTint = 29098;
        public static final int SnackbarLayout_backgroundTintMode = 29099;
        public static final int SnackbarLayout_elevation = 29100;
        public static final int SnackbarLayout_maxActionInlineWidth = 29101;
        public static final int Spinner_android_dropDownWidth = 29102;
        public static final int Spinner_android_entries = 29103;
        public static final int Spinner_android_popupBackground = 29104;
        public static final int Spinner_android_prompt = 29105;
        public static final int Spinner_popupTheme = 29106;
        public static final int SplitPairFilter_primaryActivityName = 29107;
        public static final int SplitPairFilter_secondaryActivityAction = 29108;
        public static final int SplitPairFilter_secondaryActivityName = 29109;
        public static final int SplitPairRule_clearTop = 29110;
        public static final int SplitPairRule_finishPrimaryWithSecondary = 29111;
        public static final int SplitPairRule_finishSecondaryWithPrimary = 29112;
        public static final int SplitPairRule_splitLayoutDirection = 29113;
        public static final int SplitPairRule_splitMinSmallestWidth = 29114;
        public static final int SplitPairRule_splitMinWidth = 29115;
        public static final int SplitPairRule_splitRatio = 29116;
        public static final int SplitPlaceholderRule_placeholderActivityName = 29117;
        public static final int SplitPlaceholderRule_splitLayoutDirection = 29118;
        public static final int SplitPlaceholderRule_splitMinSmallestWidth = 29119;
        public static final int SplitPlaceholderRule_splitMinWidth = 29120;
        public static final int SplitPlaceholderRule_splitRatio = 29121;
        public static final int State_android_id = 29122;
        public static final int State_constraints = 29123;
        public static final int StateListDrawable_android_constantSize = 29124;
        public static final int StateListDrawable_android_dither = 29125;
        public static final int StateListDrawable_android_enterFadeDuration = 29126;
        public static final int StateListDrawable_android_exitFadeDuration = 29127;
        public static final int StateListDrawable_android_variablePadding = 29128;
        public static final int StateListDrawable_android_visible = 29129;
        public static final int StateListDrawableItem_android_drawable = 29130;
        public static final int StateSet_defaultState = 29131;
        public static final int StoreHouseHeader_shhDropHeight = 29132;
        public static final int StoreHouseHeader_shhEnableFadeAnimation = 29133;
        public static final int StoreHouseHeader_shhLineWidth = 29134;
        public static final int StoreHouseHeader_shhText = 29135;
        /**
         * The fields in this group run from 29136 to 29161 with no gaps, 26 values in name order.
         * Adding a field in the middle would shift every later value.
         */
        public static final int StyledPlayerControlView_ad_marker_color = 29136;
        public static final int StyledPlayerControlView_ad_marker_width = 29137;
        public static final int StyledPlayerControlView_animation_enabled = 29138;
        public static final int StyledPlayerControlView_bar_gravity = 29139;
        public static final int StyledPlayerControlView_bar_height = 29140;
        public static final int StyledPlayerControlView_buffered_color = 29141;
        public static final int StyledPlayerControlView_controller_layout_id = 29142;
        public static final int StyledPlayerControlView_played_ad_marker_color = 29143;
        public static final int StyledPlayerControlView_played_color = 29144;
        public static final int StyledPlayerControlView_repeat_toggle_modes = 29145;
        public static final int StyledPlayerControlView_scrubber_color = 29146;
        public static final int StyledPlayerControlView_scrubber_disabled_size = 29147;
        public static final int StyledPlayerControlView_scrubber_dragged_size = 29148;
        public static final int StyledPlayerControlView_scrubber_drawable = 29149;
        public static final int StyledPlayerControlView_scrubber_enabled_size = 29150;
        public static final int StyledPlayerControlView_show_fastforward_button = 29151;
        public static final int StyledPlayerControlView_show_next_button = 29152;
        public static final int StyledPlayerControlView_show_previous_button = 29153;
        public static final int StyledPlayerControlView_show_rewind_button = 29154;
        public static final int StyledPlayerControlView_show_shuffle_button = 29155;
        public static final int StyledPlayerControlView_show_subtitle_button = 29156;
        public static final int StyledPlayerControlView_show_timeout = 29157;
        public static final int StyledPlayerControlView_show_vr_button = 29158;
        public static final int StyledPlayerControlView_time_bar_min_update_interval = 29159;
        public static final int StyledPlayerControlView_touch_target_height = 29160;
        public static final int StyledPlayerControlView_unplayed_color = 29161;
        /**
         * This group reuses the attribute names of StyledPlayerControlView but has its own values,
         * and the gap between the two is not fixed. ad_marker_color is 29136 there and 29162 here,
         * 26 apart, while show_timeout is 29157 there and 29187 here, 30 apart. Always take the
         * constant from the group being read instead of mapping one group's constant onto the
         * other.
         */
        public static final int StyledPlayerView_ad_marker_color = 29162;
        public static final int StyledPlayerView_ad_marker_width = 29163;
        public static final int StyledPlayerView_animation_enabled = 29164;
        public static final int StyledPlayerView_auto_show = 29165;
        public static final int StyledPlayerView_bar_gravity = 29166;
        public static final int StyledPlayerView_bar_height = 29167;
        public static final int StyledPlayerView_buffered_color = 29168;
        public static final int StyledPlayerView_controller_layout_id = 29169;
        public static final int StyledPlayerView_default_artwork = 29170;
        public static final int StyledPlayerView_hide_during_ads = 29171;
        public static final int StyledPlayerView_hide_on_touch = 29172;
        public static final int StyledPlayerView_keep_content_on_player_reset = 29173;
        public static final int StyledPlayerView_played_ad_marker_color = 29174;
        public static final int StyledPlayerView_played_color = 29175;
        public static final int StyledPlayerView_player_layout_id = 29176;
        public static final int StyledPlayerView_repeat_toggle_modes = 29177;
        public static final int StyledPlayerView_resize_mode = 29178;
        public static final int StyledPlayerView_scrubber_color = 29179;
        public static final int StyledPlayerView_scrubber_disabled_size = 29180;
        public static final int StyledPlayerView_scrubber_dragged_size = 29181;
        public static final int StyledPlayerView_scrubber_drawable = 29182;
        public static final int StyledPlayerView_scrubber_enabled_size = 29183;
        public static final int StyledPlayerView_show_buffering = 29184;
        public static final int StyledPlayerView_show_shuffle_button = 29185;
        public static final int StyledPlayerView_show_subtitle_button = 29186;
        public static final int StyledPlayerView_show_timeout = 29187;
        public static final int StyledPlayerView_show_vr_button = 29188;
        public static final int StyledPlayerView_shutter_background_color = 29189;
        public static final int StyledPlayerView_surface_type = 29190;
        public static final int StyledPlayerView_time_bar_min_update_interval = 29191;
        public static final int StyledPlayerView_touch_target_height = 29192;
        public static final int StyledPlayerView_unplayed_color = 29193;
        public static final int StyledPlayerView_use_artwork = 29194;
        public static final int StyledPlayerView_use_controller = 29195;
        public static final int SubsamplingScaleImageView_assetName = 29196;
        public static final int SubsamplingScaleImageView_panEnabled = 29197;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 29198;
        public static final int SubsamplingScaleImageView_src = 29199;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 29200;
        public static final int SubsamplingScaleImageView_zoomEnabled = 29201;
        public static final int SwipeRevealLayout_dragEdge = 29202;
        public static final int SwipeRevealLayout_flingVelocity = 29203;
        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 29204;
        public static final int SwipeRevealLayout_srl_mode = 29205;
        public static final int SwitchCompat_android_textOff = 29206;
        public static final int SwitchCompat_android_textOn = 29207;
        public static final int SwitchCompat_android_thumb = 29208;
        public static final int SwitchCompat_showText = 29209;
        public static final int SwitchCompat_splitTrack = 29210;
        public static final int SwitchCompat_switchMinWidth = 29211;
        public static final int SwitchCompat_switchPadding = 29212;
        public static final int SwitchCompat_switchTextAppearance = 29213;
        public static final int SwitchCompat_thumbTextPadding = 29214;
        public static final int SwitchCompat_thumbTint = 29215;
        public static final int SwitchCompat_thumbTintMode = 29216;
        public static final int SwitchCompat_track = 29217;
        public static final int SwitchCompat_trackTint = 29218;
        public static final int SwitchCompat_trackTintMode = 29219;
        public static final int SwitchMaterial_useMaterialThemeColors = 29220;
        /**
         * Each attribute in this group appears twice: with the android_ prefix from 29221 to
         * 29225, and without it from 29226 to 29230. The two sets are separate constants, five
         * apart, and neither one stands in for the other.
         */
        public static final int SwitchPreference_android_disableDependentsState = 29221;
        public static final int SwitchPreference_android_summaryOff = 29222;
        public static final int SwitchPreference_android_summaryOn = 29223;
        public static final int SwitchPreference_android_switchTextOff = 29224;
        public static final int SwitchPreference_android_switchTextOn = 29225;
        public static final int SwitchPreference_disableDependentsState = 29226;
        public static final int SwitchPreference_summaryOff = 29227;
        public static final int SwitchPreference_summaryOn = 29228;
        public static final int SwitchPreference_switchTextOff = 29229;
        public static final int SwitchPreference_switchTextOn = 29230;
        /**
         * This group has the same layout as SwitchPreference, shifted by 10. For example,
         * SwitchPreference_summaryOn is 29228 and this group's summaryOn is 29238.
         */
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 29231;
        public static final int SwitchPreferenceCompat_android_summaryOff = 29232;
        public static final int SwitchPreferenceCompat_android_summaryOn = 29233;
        public static final int SwitchPreferenceCompat_android_switchTextOff = 29234;
        public static final int SwitchPreferenceCompat_android_switchTextOn = 29235;
        public static final int SwitchPreferenceCompat_disableDependentsState = 29236;
        public static final int SwitchPreferenceCompat_summaryOff = 29237;
        public static final int SwitchPreferenceCompat_summaryOn = 29238;
        public static final int SwitchPreferenceCompat_switchTextOff = 29239;
        public static final int SwitchPreferenceCompat_switchTextOn = 29240;
        public static final int TabBarLayout_Layout_layout_gravity = 29241;
        public static final int TabBarLayout_Layout_spaceIndex = 29242;
        public static final int TabItem_android_icon = 29243;
        public static final int TabItem_android_layout = 29244;
        public static final int TabItem_android_text = 29245;
        public static final int TabLayout_tabBackground = 29246;
        public static final int TabLayout_tabContentStart = 29247;
        public static final int TabLayout_tabGravity = 29248;
        public static final int TabLayout_tabIconTint = 29249;
        public static final int TabLayout_tabIconTintMode = 29250;
        public static final int TabLayout_tabIndicator = 29251;
        public static final int TabLayout_tabIndicatorAnimationDuration = 29252;
        public static final int TabLayout_tabIndicatorAnimationMode = 29253;
        public static final int TabLayout_tabIndicatorColor = 29254;
        public static final int TabLayout_tabIndicatorFullWidth = 29255;
        public static final int TabLayout_tabIndicatorGravity = 29256;
        public static final int TabLayout_tabIndicatorHeight = 29257;
        public static final int TabLayout_tabInlineLabel = 29258;
        public static final int TabLayout_tabMaxWidth = 29259;
        public static final int TabLayout_tabMinWidth = 29260;
        public static final int TabLayout_tabMode = 29261;
        public static final int TabLayout_tabPadding = 29262;
        public static final int TabLayout_tabPaddingBottom = 29263;
        public static final int TabLayout_tabPaddingEnd = 29264;
        public static final int TabLayout_tabPaddingStart = 29265;
        public static final int TabLayout_tabPaddingTop = 29266;
        public static final int TabLayout_tabRippleColor = 29267;
        public static final int TabLayout_tabSelectedTextColor = 29268;
        public static final int TabLayout_tabTextAppearance = 29269;
        public static final int TabLayout_tabTextColor = 29270;
        public static final int TabLayout_tabUnboundedRipple = 29271;
        public static final int TaurusHeader_thPrimaryColor = 29272;
        /**
         * This group holds both android_fontFamily at 29273 and fontFamily at 29285, 12 apart.
         * TextEffects repeats android_fontFamily at 29289 under its own value.
         */
        public static final int TextAppearance_android_fontFamily = 29273;
        public static final int TextAppearance_android_shadowColor = 29274;
        public static final int TextAppearance_android_shadowDx = 29275;
        public static final int TextAppearance_android_shadowDy = 29276;
        public static final int TextAppearance_android_shadowRadius = 29277;
        public static final int TextAppearance_android_textColor = 29278;
        public static final int TextAppearance_android_textColorHint = 29279;
        public static final int TextAppearance_android_textColorLink = 29280;
        public static final int TextAppearance_android_textFontWeight = 29281;
        public static final int TextAppearance_android_textSize = 29282;
        public static final int TextAppearance_android_textStyle = 29283;
        public static final int TextAppearance_android_typeface = 29284;
        public static final int TextAppearance_fontFamily = 29285;
        public static final int TextAppearance_fontVariationSettings = 29286;
        public static final int TextAppearance_textAllCaps = 29287;
        public static final int TextAppearance_textLocale = 29288;
        public static final int TextEffects_android_fontFamily = 29289;
        public static final int TextEffects_android_shadowColor = 29290;
        public static final int TextEffects_android_shadowDx = 29291;
        public static final int TextEffects_android_shadowDy = 29292;
        public static final int TextEffects_android_shadowRadius = 29293;
        public static final int TextEffects_android_text = 29294;
        public static final int TextEffects_android_textSize = 29295;
        public static final int TextEffects_android_textStyle = 29296;
        public static final int TextEffects_android_typeface = 29297;
        public static final int TextEffects_borderRound = 29298;
        public static final int TextEffects_borderRoundPercent = 29299;
        public static final int TextEffects_textFillColor = 29300;
        public static final int TextEffects_textOutlineColor = 29301;
        public static final int TextEffects_textOutlineThickness = 29302;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 29303;
        public static final int TextInputLayout_android_enabled = 29304;
        public static final int TextInputLayout_android_hint = 29305;
        public static final int TextInputLayout_android_maxWidth = 29306;
        public static final int TextInputLayout_android_minWidth = 29307;
        public static final int TextInputLayout_android_textColorHint = 29308;
        public static final int TextInputLayout_boxBackgroundColor = 29309;
        public static final int TextInputLayout_boxBackgroundMode = 29310;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 29311;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 29312;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 29313;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 29314;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 29315;
        public static final int TextInputLayout_boxStrokeColor = 29316;
        public static final int TextInputLayout_boxStrokeErrorColor = 29317;
        public static final int TextInputLayout_boxStrokeWidth = 29318;
        public static final int TextInputLayout_boxStrokeWidthFocused = 29319;
        public static final int TextInputLayout_counterEnabled = 29320;
        public static final int TextInputLayout_counterMaxLength = 29321;
        public static final int TextInputLayout_counterOverflowTextAppearance = 29322;
        public static final int TextInputLayout_counterOverflowTextColor = 29323;
        public static final int TextInputLayout_counterTextAppearance = 29324;
        public static final int TextInputLayout_counterTextColor = 29325;
        public static final int TextInputLayout_endIconCheckable = 29326;
        public static final int TextInputLayout_endIconContentDescription = 29327;
        public static final int TextInputLayout_endIconDrawable = 29328;
        public static final int TextInputLayout_endIconMode = 29329;
        public static final int TextInputLayout_endIconTint = 29330;
        public static final int TextInputLayout_endIconTintMode = 29331;
        public static final int TextInputLayout_errorContentDescription = 29332;
        public static final int TextInputLayout_errorEnabled = 29333;
        public static final int TextInputLayout_errorIconDrawable = 29334;
        public static final int TextInputLayout_errorIconTint = 29335;
        public static final int TextInputLayout_errorIconTintMode = 29336;
        public static final int TextInputLayout_errorTextAppearance = 29337;
        public static final int TextInputLayout_errorTextColor = 29338;
        public static final int TextInputLayout_expandedHintEnabled = 29339;
        public static final int TextInputLayout_helperText = 29340;
        public static final int TextInputLayout_helperTextEnabled = 29341;
        public static final int TextInputLayout_helperTextTextAppearance = 29342;
        public static final int TextInputLayout_helperTextTextColor = 29343;
        public static final int TextInputLayout_hintAnimationEnabled = 29344;
        public static final int TextInputLayout_hintEnabled = 29345;
        public static final int TextInputLayout_hintTextAppearance = 29346;
        public static final int TextInputLayout_hintTextColor = 29347;
        public static final int TextInputLayout_passwordToggleContentDescription = 29348;
        public static final int TextInputLayout_passwordToggleDrawable = 29349;
        public static final int TextInputLayout_passwordToggleEnabled = 29350;
        public static final int TextInputLayout_passwordToggleTint = 29351;
        public static final int TextInputLayout_passwordToggleTintMode = 29352;
        public static final int TextInputLayout_placeholderText = 29353;
        public static final int TextInputLayout_placeholderTextAppearance = 29354;
        public static final int TextInputLayout_placeholderTextColor = 29355;
        public static final int TextInputLayout_prefixText = 29356;
        public static final int TextInputLayout_prefixTextAppearance = 29357;
        public static final int TextInputLayout_prefixTextColor = 29358;
        public static final int TextInputLayout_shapeAppearance = 29359;
        public static final int TextInputLayout_shapeAppearanceOverlay = 29360;
        public static final int TextInputLayout_startIconCheckable = 29361;
        public static final int TextInputLayout_startIconContentDescription = 29362;
        public static final int TextInputLayout_startIconDrawable = 29363;
        public static final int TextInputLayout_startIconTint = 29364;
        public static final int TextInputLayout_startIconTintMode = 29365;
        public static final int TextInputLayout_suffixText = 29366;
        public static final int TextInputLayout_suffixTextAppearance = 29367;
        public static final int TextInputLayout_suffixTextColor = 29368;
        public static final int TextViewRichDrawable_compoundDrawableHeight = 29369;
        public static final int TextViewRichDrawable_compoundDrawableWidth = 29370;
        public static final int TextViewRichDrawable_drawableBottomVector = 29371;
        public static final int TextViewRichDrawable_drawableEndVector = 29372;
        public static final int TextViewRichDrawable_drawableStartVector = 29373;
        public static final int TextViewRichDrawable_drawableTints = 29374;
        public static final int TextViewRichDrawable_drawableTopVector = 29375;
        public static final int ThemeEnforcement_android_textAppearance = 29376;
        public static final int ThemeEnforcement_enforceMaterialTheme = 29377;
        public static final int ThemeEnforcement_enforceTextAppearance = 29378;
        public static final int Themes_arcProgressStyle = 29379;
        public static final int Themes_circleProgressStyle = 29380;
        public static final int Themes_donutProgressStyle = 29381;
        public static final int TimeCountDownTextView_count_down_text_color = 29382;
        public static final int TimeCountDownTextView_text_after = 29383;
        public static final int TimeCountDownTextView_text_befor = 29384;
        public static final int TimeCountDownTextView_text_color = 29385;
        public static final int TimeCountDownTextView_time_prefix = 29386;
        public static final int TimeCountDownTextView_time_suffix = 29387;
        public static final int ToastShadowLayout_bottomShow = 29388;
        public static final int ToastShadowLayout_cornerRadius = 29389;
        public static final int ToastShadowLayout_dx = 29390;
        public static final int ToastShadowLayout_dy = 29391;
        public static final int ToastShadowLayout_leftShow = 29392;
        public static final int ToastShadowLayout_rightShow = 29393;
        public static final int ToastShadowLayout_shadowColor = 29394;
        public static final int ToastShadowLayout_shadowLimit = 29395;
        public static final int ToastShadowLayout_topShow = 29396;
        public static final int Toolbar_android_gravity = 29397;
        public static final int Toolbar_android_minHeight = 29398;
        public static final int Toolbar_buttonGravity = 29399;
        public static final int Toolbar_collapseContentDescription = 29400;
        public static final int Toolbar_collapseIcon = 29401;
        public static final int Toolbar_contentInsetEnd = 29402;
        public static final int Toolbar_contentInsetEndWithActions = 29403;
        public static final int Toolbar_contentInsetLeft = 29404;
        public static final int Toolbar_contentInsetRight = 29405;
        public static final int Toolbar_contentInsetStart = 29406;
        public static final int Toolbar_contentInsetStartWithNavigation = 29407;
        public static final int Toolbar_logo = 29408;
        public static final int Toolbar_logoDescription = 29409;
        public static final int Toolbar_maxButtonHeight = 29410;
        public static final int Toolbar_menu = 29411;
        public static final int Toolbar_navigationContentDescription = 29412;
        public static final int Toolbar_navigationIcon = 29413;
        /**
         * Spinner_popupTheme (29106) and this field name the same attribute under different
         * groups, and they are not interchangeable.
         */
        public static final int Toolbar_popupTheme = 29414;
        public static final int Toolbar_subtitle = 29415;
        public static final int Toolbar_subtitleTextAppearance = 29416;
        public static final int Toolbar_subtitleTextColor = 29417;
        public static final int Toolbar_title = 29418;
        public static final int Toolbar_titleMargin = 29419;
        public static final int Toolbar_titleMarginBottom = 29420;
        public static final int Toolbar_titleMarginEnd = 29421;
        public static final int Toolbar_titleMarginStart = 29422;
        public static final int Toolbar_titleMarginTop = 29423;
        public static final int Toolbar_titleMargins = 29424;
        public static final int Toolbar_titleTextAppearance = 29425;
        public static final int Toolbar_titleTextColor = 29426;
        public static final int Tooltip_android_layout_margin = 29427;
        public static final int Tooltip_android_minHeight = 29428;
        public static final int Tooltip_android_minWidth = 29429;
        public static final int Tooltip_android_padding = 29430;
    }
}
