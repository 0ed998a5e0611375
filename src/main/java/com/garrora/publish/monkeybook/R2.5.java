package com.garrora.publish.monkeybook;

// Holds the nested styleable constants, which are integer resource identifiers
// for view attribute sets.
public final class R2 {
    /**
     * Each field is a static final int with a constant initializer, which makes it a compile-time
     * constant. The Java compiler copies such values into every class that reads them, so a class
     * compiled against an old value keeps it until that class is recompiled too. Being constants,
     * they are also valid as switch case labels and as annotation element values, where an
     * ordinary field would not compile.
     */
    public static final class styleable {
        /**
         * Apart from the single gap further down, each entry is one more than the one before it,
         * starting here at 29606. Every name therefore maps to its own int. If two names shared a
         * value they could not be told apart, and using both as case labels in one switch would
         * fail to compile as duplicate labels.
         */
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 29606;

        public static final int SmartRefreshLayout_srlFixedFooterViewId = 29607;

        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 29608;

        public static final int SmartRefreshLayout_srlFooterHeight = 29609;

        public static final int SmartRefreshLayout_srlFooterInsetStart = 29610;

        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 29611;

        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 29612;

        public static final int SmartRefreshLayout_srlFooterTriggerRate = 29613;

        public static final int SmartRefreshLayout_srlHeaderHeight = 29614;

        public static final int SmartRefreshLayout_srlHeaderInsetStart = 29615;

        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 29616;

        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 29617;

        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 29618;

        public static final int SmartRefreshLayout_srlPrimaryColor = 29619;

        public static final int SmartRefreshLayout_srlReboundDuration = 29620;

        /**
         * The numbering jumps from 29620 to 29623 at this point. An entry's value cannot be worked
         * out from its position: this is the sixteenth constant, so counting up from 29606 would
         * give 29621, yet it holds 29623.
         */
        public static final int Snackbar_snackbarButtonStyle = 29623;

        public static final int Snackbar_snackbarStyle = 29624;

        public static final int Snackbar_snackbarTextViewStyle = 29625;

        public static final int SnackbarLayout_actionTextColorAlpha = 29626;

        public static final int SnackbarLayout_android_maxWidth = 29627;

        public static final int SnackbarLayout_animationMode = 29628;

        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 29629;

        public static final int SnackbarLayout_backgroundTint = 29630;

        public static final int SnackbarLayout_backgroundTintMode = 29631;

        public static final int SnackbarLayout_elevation = 29632;

        public static final int SnackbarLayout_maxActionInlineWidth = 29633;

        /**
         * The Spinner and Toolbar blocks both have a popupTheme entry, at 29638 and 29946. As
         * elsewhere, the value belongs to the prefixed name, not to the attribute suffix.
         */
        public static final int Spinner_android_dropDownWidth = 29634;

        public static final int Spinner_android_entries = 29635;

        public static final int Spinner_android_popupBackground = 29636;

        public static final int Spinner_android_prompt = 29637;

        public static final int Spinner_popupTheme = 29638;

        public static final int SplitPairFilter_primaryActivityName = 29639;

        public static final int SplitPairFilter_secondaryActivityAction = 29640;

        public static final int SplitPairFilter_secondaryActivityName = 29641;

        public static final int SplitPairRule_clearTop = 29642;

        public static final int SplitPairRule_finishPrimaryWithSecondary = 29643;

        public static final int SplitPairRule_finishSecondaryWithPrimary = 29644;

        public static final int SplitPairRule_splitLayoutDirection = 29645;

        public static final int SplitPairRule_splitMinSmallestWidth = 29646;

        public static final int SplitPairRule_splitMinWidth = 29647;

        /**
         * The same attribute name under two rule prefixes holds two values.
         * SplitPairRule_splitRatio is 29648 and SplitPlaceholderRule_splitRatio is 29653. The same
         * applies to splitLayoutDirection, 29645 against 29650.
         */
        public static final int SplitPairRule_splitRatio = 29648;

        public static final int SplitPlaceholderRule_placeholderActivityName = 29649;

        public static final int SplitPlaceholderRule_splitLayoutDirection = 29650;

        public static final int SplitPlaceholderRule_splitMinSmallestWidth = 29651;

        public static final int SplitPlaceholderRule_splitMinWidth = 29652;

        public static final int SplitPlaceholderRule_splitRatio = 29653;

        /**
         * State_android_id sits directly before State_constraints, at 29654 and 29655. The
         * StateListDrawable block that follows continues at 29656 with no gap.
         */
        public static final int State_android_id = 29654;

        public static final int State_constraints = 29655;

        public static final int StateListDrawable_android_constantSize = 29656;

        public static final int StateListDrawable_android_dither = 29657;

        public static final int StateListDrawable_android_enterFadeDuration = 29658;

        public static final int StateListDrawable_android_exitFadeDuration = 29659;

        public static final int StateListDrawable_android_variablePadding = 29660;

        public static final int StateListDrawable_android_visible = 29661;

        public static final int StateListDrawableItem_android_drawable = 29662;

        public static final int StateSet_defaultState = 29663;

        public static final int StoreHouseHeader_shhDropHeight = 29664;

        public static final int StoreHouseHeader_shhEnableFadeAnimation = 29665;

        public static final int StoreHouseHeader_shhLineWidth = 29666;

        public static final int StoreHouseHeader_shhText = 29667;

        /**
         * The StyledPlayerControlView and StyledPlayerView blocks share many attribute suffixes
         * but not values. For example, ad_marker_color is 29668 here and 29694 under
         * StyledPlayerView. A constant belongs to its full prefixed name, so the two sets cannot
         * be swapped for each other.
         */
        public static final int StyledPlayerControlView_ad_marker_color = 29668;

        public static final int StyledPlayerControlView_ad_marker_width = 29669;

        public static final int StyledPlayerControlView_animation_enabled = 29670;

        public static final int StyledPlayerControlView_bar_gravity = 29671;

        public static final int StyledPlayerControlView_bar_height = 29672;

        public static final int StyledPlayerControlView_buffered_color = 29673;

        public static final int StyledPlayerControlView_controller_layout_id = 29674;

        public static final int StyledPlayerControlView_played_ad_marker_color = 29675;

        public static final int StyledPlayerControlView_played_color = 29676;

        public static final int StyledPlayerControlView_repeat_toggle_modes = 29677;

        public static final int StyledPlayerControlView_scrubber_color = 29678;

        public static final int StyledPlayerControlView_scrubber_disabled_size = 29679;

        public static final int StyledPlayerControlView_scrubber_dragged_size = 29680;

        public static final int StyledPlayerControlView_scrubber_drawable = 29681;

        public static final int StyledPlayerControlView_scrubber_enabled_size = 29682;

        public static final int StyledPlayerControlView_show_fastforward_button = 29683;

        public static final int StyledPlayerControlView_show_next_button = 29684;

        public static final int StyledPlayerControlView_show_previous_button = 29685;

        public static final int StyledPlayerControlView_show_rewind_button = 29686;

        public static final int StyledPlayerControlView_show_shuffle_button = 29687;

        public static final int StyledPlayerControlView_show_subtitle_button = 29688;

        public static final int StyledPlayerControlView_show_timeout = 29689;

        public static final int StyledPlayerControlView_show_vr_button = 29690;

        public static final int StyledPlayerControlView_time_bar_min_update_interval = 29691;

        public static final int StyledPlayerControlView_touch_target_height = 29692;

        public static final int StyledPlayerControlView_unplayed_color = 29693;

        /**
         * StyledPlayerView has attributes that the control view lacks, such as auto_show at 29697
         * and use_controller at 29727. Its shared attributes are still numbered inside its own
         * range, 29694 to 29727.
         */
        public static final int StyledPlayerView_ad_marker_color = 29694;

        public static final int StyledPlayerView_ad_marker_width = 29695;

        public static final int StyledPlayerView_animation_enabled = 29696;

        public static final int StyledPlayerView_auto_show = 29697;

        public static final int StyledPlayerView_bar_gravity = 29698;

        public static final int StyledPlayerView_bar_height = 29699;

        public static final int StyledPlayerView_buffered_color = 29700;

        public static final int StyledPlayerView_controller_layout_id = 29701;

        public static final int StyledPlayerView_default_artwork = 29702;

        public static final int StyledPlayerView_hide_during_ads = 29703;

        public static final int StyledPlayerView_hide_on_touch = 29704;

        public static final int StyledPlayerView_keep_content_on_player_reset = 29705;

        public static final int StyledPlayerView_played_ad_marker_color = 29706;

        public static final int StyledPlayerView_played_color = 29707;

        public static final int StyledPlayerView_player_layout_id = 29708;

        public static final int StyledPlayerView_repeat_toggle_modes = 29709;

        public static final int StyledPlayerView_resize_mode = 29710;

        public static final int StyledPlayerView_scrubber_color = 29711;

        public static final int StyledPlayerView_scrubber_disabled_size = 29712;

        public static final int StyledPlayerView_scrubber_dragged_size = 29713;

        public static final int StyledPlayerView_scrubber_drawable = 29714;

        public static final int StyledPlayerView_scrubber_enabled_size = 29715;

        public static final int StyledPlayerView_show_buffering = 29716;

        public static final int StyledPlayerView_show_shuffle_button = 29717;

        public static final int StyledPlayerView_show_subtitle_button = 29718;

        public static final int StyledPlayerView_show_timeout = 29719;

        public static final int StyledPlayerView_show_vr_button = 29720;

        public static final int StyledPlayerView_shutter_background_color = 29721;

        public static final int StyledPlayerView_surface_type = 29722;

        public static final int StyledPlayerView_time_bar_min_update_interval = 29723;

        public static final int StyledPlayerView_touch_target_height = 29724;

        public static final int StyledPlayerView_unplayed_color = 29725;

        public static final int StyledPlayerView_use_artwork = 29726;

        public static final int StyledPlayerView_use_controller = 29727;

        public static final int SubsamplingScaleImageView_assetName = 29728;

        public static final int SubsamplingScaleImageView_panEnabled = 29729;

        public static final int SubsamplingScaleImageView_quickScaleEnabled = 29730;

        public static final int SubsamplingScaleImageView_src = 29731;

        public static final int SubsamplingScaleImageView_tileBackgroundColor = 29732;

        public static final int SubsamplingScaleImageView_zoomEnabled = 29733;

        public static final int SwipeRevealLayout_dragEdge = 29734;

        public static final int SwipeRevealLayout_flingVelocity = 29735;

        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 29736;

        public static final int SwipeRevealLayout_srl_mode = 29737;

        public static final int SwitchCompat_android_textOff = 29738;

        public static final int SwitchCompat_android_textOn = 29739;

        public static final int SwitchCompat_android_thumb = 29740;

        public static final int SwitchCompat_showText = 29741;

        public static final int SwitchCompat_splitTrack = 29742;

        public static final int SwitchCompat_switchMinWidth = 29743;

        public static final int SwitchCompat_switchPadding = 29744;

        public static final int SwitchCompat_switchTextAppearance = 29745;

        public static final int SwitchCompat_thumbTextPadding = 29746;

        public static final int SwitchCompat_thumbTint = 29747;

        public static final int SwitchCompat_thumbTintMode = 29748;

        public static final int SwitchCompat_track = 29749;

        public static final int SwitchCompat_trackTint = 29750;

        public static final int SwitchCompat_trackTintMode = 29751;

        public static final int SwitchMaterial_useMaterialThemeColors = 29752;

        /**
         * This block is listed before SwitchPreference, but its values, 29763 to 29772, are higher
         * than SwitchPreference's 29753 to 29762. Order in the file is therefore not numeric
         * order. Code that sorts these constants by value meets the SwitchPreference entries
         * first, and code that relies on neighbouring lines holding neighbouring numbers is wrong
         * here.
         */
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 29763;

        public static final int SwitchPreferenceCompat_android_summaryOff = 29764;

        public static final int SwitchPreferenceCompat_android_summaryOn = 29765;

        public static final int SwitchPreferenceCompat_android_switchTextOff = 29766;

        public static final int SwitchPreferenceCompat_android_switchTextOn = 29767;

        public static final int SwitchPreferenceCompat_disableDependentsState = 29768;

        public static final int SwitchPreferenceCompat_summaryOff = 29769;

        public static final int SwitchPreferenceCompat_summaryOn = 29770;

        public static final int SwitchPreferenceCompat_switchTextOff = 29771;

        public static final int SwitchPreferenceCompat_switchTextOn = 29772;

        /**
         * This block starts at 29753, one past SwitchMaterial_useMaterialThemeColors at 29752, and
         * runs through 29762. The SwitchPreferenceCompat block above then carries on from 29763,
         * so the two swapped blocks still cover one unbroken range.
         */
        public static final int SwitchPreference_android_disableDependentsState = 29753;

        /**
         * The android_ and unprefixed forms stay distinct within one prefix as well.
         * SwitchPreference_android_summaryOff is 29754 and SwitchPreference_summaryOff is 29759,
         * five apart because the five android_ entries come first.
         */
        public static final int SwitchPreference_android_summaryOff = 29754;

        public static final int SwitchPreference_android_summaryOn = 29755;

        public static final int SwitchPreference_android_switchTextOff = 29756;

        public static final int SwitchPreference_android_switchTextOn = 29757;

        public static final int SwitchPreference_disableDependentsState = 29758;

        public static final int SwitchPreference_summaryOff = 29759;

        public static final int SwitchPreference_summaryOn = 29760;

        public static final int SwitchPreference_switchTextOff = 29761;

        public static final int SwitchPreference_switchTextOn = 29762;

        /**
         * The sequence resumes at 29773, one past the last SwitchPreferenceCompat value of 29772.
         * The gap-free numbering continues from here to the end of the class.
         */
        public static final int TabBarLayout_Layout_layout_gravity = 29773;

        public static final int TabBarLayout_Layout_spaceIndex = 29774;

        public static final int TabItem_android_icon = 29775;

        public static final int TabItem_android_layout = 29776;

        public static final int TabItem_android_text = 29777;

        public static final int TabLayout_tabBackground = 29778;

        public static final int TabLayout_tabContentStart = 29779;

        public static final int TabLayout_tabGravity = 29780;

        public static final int TabLayout_tabIconTint = 29781;

        public static final int TabLayout_tabIconTintMode = 29782;

        public static final int TabLayout_tabIndicator = 29783;

        public static final int TabLayout_tabIndicatorAnimationDuration = 29784;

        public static final int TabLayout_tabIndicatorAnimationMode = 29785;

        public static final int TabLayout_tabIndicatorColor = 29786;

        public static final int TabLayout_tabIndicatorFullWidth = 29787;

        public static final int TabLayout_tabIndicatorGravity = 29788;

        public static final int TabLayout_tabIndicatorHeight = 29789;

        public static final int TabLayout_tabInlineLabel = 29790;

        public static final int TabLayout_tabMaxWidth = 29791;

        public static final int TabLayout_tabMinWidth = 29792;

        public static final int TabLayout_tabMode = 29793;

        public static final int TabLayout_tabPadding = 29794;

        public static final int TabLayout_tabPaddingBottom = 29795;

        public static final int TabLayout_tabPaddingEnd = 29796;

        public static final int TabLayout_tabPaddingStart = 29797;

        public static final int TabLayout_tabPaddingTop = 29798;

        public static final int TabLayout_tabRippleColor = 29799;

        public static final int TabLayout_tabSelectedTextColor = 29800;

        public static final int TabLayout_tabTextAppearance = 29801;

        public static final int TabLayout_tabTextColor = 29802;

        public static final int TabLayout_tabUnboundedRipple = 29803;

        public static final int TaurusHeader_thPrimaryColor = 29804;

        /**
         * The android_ variant and the unprefixed variant of an attribute are separate constants.
         * TextAppearance_android_fontFamily is 29805, while TextAppearance_fontFamily is 29817.
         * Reading one in place of the other gets a different identifier.
         */
        public static final int TextAppearance_android_fontFamily = 29805;

        public static final int TextAppearance_android_shadowColor = 29806;

        public static final int TextAppearance_android_shadowDx = 29807;

        public static final int TextAppearance_android_shadowDy = 29808;

        public static final int TextAppearance_android_shadowRadius = 29809;

        public static final int TextAppearance_android_textColor = 29810;

        public static final int TextAppearance_android_textColorHint = 29811;

        public static final int TextAppearance_android_textColorLink = 29812;

        public static final int TextAppearance_android_textFontWeight = 29813;

        public static final int TextAppearance_android_textSize = 29814;

        public static final int TextAppearance_android_textStyle = 29815;

        public static final int TextAppearance_android_typeface = 29816;

        public static final int TextAppearance_fontFamily = 29817;

        public static final int TextAppearance_fontVariationSettings = 29818;

        public static final int TextAppearance_textAllCaps = 29819;

        public static final int TextAppearance_textLocale = 29820;

        /**
         * TextEffects repeats several TextAppearance attribute names under its own values.
         * android_fontFamily is 29821 here against 29805 under TextAppearance, and
         * android_textSize is 29827 against 29814.
         */
        public static final int TextEffects_android_fontFamily = 29821;

        public static final int TextEffects_android_shadowColor = 29822;

        public static final int TextEffects_android_shadowDx = 29823;

        public static final int TextEffects_android_shadowDy = 29824;

        public static final int TextEffects_android_shadowRadius = 29825;

        public static final int TextEffects_android_text = 29826;

        public static final int TextEffects_android_textSize = 29827;

        public static final int TextEffects_android_textStyle = 29828;

        public static final int TextEffects_android_typeface = 29829;

        public static final int TextEffects_borderRound = 29830;

        public static final int TextEffects_borderRoundPercent = 29831;

        public static final int TextEffects_textFillColor = 29832;

        public static final int TextEffects_textOutlineColor = 29833;

        public static final int TextEffects_textOutlineThickness = 29834;

        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 29835;

        public static final int TextInputLayout_android_enabled = 29836;

        public static final int TextInputLayout_android_hint = 29837;

        public static final int TextInputLayout_android_maxWidth = 29838;

        public static final int TextInputLayout_android_minWidth = 29839;

        public static final int TextInputLayout_android_textColorHint = 29840;

        public static final int TextInputLayout_boxBackgroundColor = 29841;

        public static final int TextInputLayout_boxBackgroundMode = 29842;

        public static final int TextInputLayout_boxCollapsedPaddingTop = 29843;

        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 29844;

        public static final int TextInputLayout_boxCornerRadiusBottomStart = 29845;

        public static final int TextInputLayout_boxCornerRadiusTopEnd = 29846;

        public static final int TextInputLayout_boxCornerRadiusTopStart = 29847;

        public static final int TextInputLayout_boxStrokeColor = 29848;

        public static final int TextInputLayout_boxStrokeErrorColor = 29849;

        public static final int TextInputLayout_boxStrokeWidth = 29850;

        public static final int TextInputLayout_boxStrokeWidthFocused = 29851;

        public static final int TextInputLayout_counterEnabled = 29852;

        public static final int TextInputLayout_counterMaxLength = 29853;

        public static final int TextInputLayout_counterOverflowTextAppearance = 29854;

        public static final int TextInputLayout_counterOverflowTextColor = 29855;

        public static final int TextInputLayout_counterTextAppearance = 29856;

        public static final int TextInputLayout_counterTextColor = 29857;

        public static final int TextInputLayout_endIconCheckable = 29858;

        public static final int TextInputLayout_endIconContentDescription = 29859;

        public static final int TextInputLayout_endIconDrawable = 29860;

        public static final int TextInputLayout_endIconMode = 29861;

        public static final int TextInputLayout_endIconTint = 29862;

        public static final int TextInputLayout_endIconTintMode = 29863;

        public static final int TextInputLayout_errorContentDescription = 29864;

        public static final int TextInputLayout_errorEnabled = 29865;

        public static final int TextInputLayout_errorIconDrawable = 29866;

        public static final int TextInputLayout_errorIconTint = 29867;

        public static final int TextInputLayout_errorIconTintMode = 29868;

        public static final int TextInputLayout_errorTextAppearance = 29869;

        public static final int TextInputLayout_errorTextColor = 29870;

        public static final int TextInputLayout_expandedHintEnabled = 29871;

        public static final int TextInputLayout_helperText = 29872;

        public static final int TextInputLayout_helperTextEnabled = 29873;

        public static final int TextInputLayout_helperTextTextAppearance = 29874;

        public static final int TextInputLayout_helperTextTextColor = 29875;

        public static final int TextInputLayout_hintAnimationEnabled = 29876;

        public static final int TextInputLayout_hintEnabled = 29877;

        public static final int TextInputLayout_hintTextAppearance = 29878;

        public static final int TextInputLayout_hintTextColor = 29879;

        public static final int TextInputLayout_passwordToggleContentDescription = 29880;

        public static final int TextInputLayout_passwordToggleDrawable = 29881;

        public static final int TextInputLayout_passwordToggleEnabled = 29882;

        public static final int TextInputLayout_passwordToggleTint = 29883;

        public static final int TextInputLayout_passwordToggleTintMode = 29884;

        public static final int TextInputLayout_placeholderText = 29885;

        public static final int TextInputLayout_placeholderTextAppearance = 29886;

        public static final int TextInputLayout_placeholderTextColor = 29887;

        public static final int TextInputLayout_prefixText = 29888;

        public static final int TextInputLayout_prefixTextAppearance = 29889;

        public static final int TextInputLayout_prefixTextColor = 29890;

        public static final int TextInputLayout_shapeAppearance = 29891;

        public static final int TextInputLayout_shapeAppearanceOverlay = 29892;

        public static final int TextInputLayout_startIconCheckable = 29893;

        public static final int TextInputLayout_startIconContentDescription = 29894;

        public static final int TextInputLayout_startIconDrawable = 29895;

        public static final int TextInputLayout_startIconTint = 29896;

        public static final int TextInputLayout_startIconTintMode = 29897;

        public static final int TextInputLayout_suffixText = 29898;

        public static final int TextInputLayout_suffixTextAppearance = 29899;

        public static final int TextInputLayout_suffixTextColor = 29900;

        public static final int TextViewRichDrawable_compoundDrawableHeight = 29901;

        public static final int TextViewRichDrawable_compoundDrawableWidth = 29902;

        public static final int TextViewRichDrawable_drawableBottomVector = 29903;

        public static final int TextViewRichDrawable_drawableEndVector = 29904;

        public static final int TextViewRichDrawable_drawableStartVector = 29905;

        public static final int TextViewRichDrawable_drawableTints = 29906;

        public static final int TextViewRichDrawable_drawableTopVector = 29907;

        public static final int ThemeEnforcement_android_textAppearance = 29908;

        public static final int ThemeEnforcement_enforceMaterialTheme = 29909;

        public static final int ThemeEnforcement_enforceTextAppearance = 29910;

        public static final int Themes_arcProgressStyle = 29911;

        public static final int Themes_circleProgressStyle = 29912;

        public static final int Themes_donutProgressStyle = 29913;

        public static final int TimeCountDownTextView_count_down_text_color = 29914;

        public static final int TimeCountDownTextView_text_after = 29915;

        public static final int TimeCountDownTextView_text_befor = 29916;

        public static final int TimeCountDownTextView_text_color = 29917;

        public static final int TimeCountDownTextView_time_prefix = 29918;

        public static final int TimeCountDownTextView_time_suffix = 29919;

        public static final int ToastShadowLayout_bottomShow = 29920;

        public static final int ToastShadowLayout_cornerRadius = 29921;

        public static final int ToastShadowLayout_dx = 29922;

        public static final int ToastShadowLayout_dy = 29923;

        public static final int ToastShadowLayout_leftShow = 29924;

        public static final int ToastShadowLayout_rightShow = 29925;

        public static final int ToastShadowLayout_shadowColor = 29926;

        public static final int ToastShadowLayout_shadowLimit = 29927;

        public static final int ToastShadowLayout_topShow = 29928;

        public static final int Toolbar_android_gravity = 29929;

        public static final int Toolbar_android_minHeight = 29930;

        public static final int Toolbar_buttonGravity = 29931;

        public static final int Toolbar_collapseContentDescription = 29932;

        public static final int Toolbar_collapseIcon = 29933;

        public static final int Toolbar_contentInsetEnd = 29934;

        public static final int Toolbar_contentInsetEndWithActions = 29935;

        public static final int Toolbar_contentInsetLeft = 29936;

        public static final int Toolbar_contentInsetRight = 29937;

        public static final int Toolbar_contentInsetStart = 29938;

        public static final int Toolbar_contentInsetStartWithNavigation = 29939;

        public static final int Toolbar_logo = 29940;

        public static final int Toolbar_logoDescription = 29941;

        public static final int Toolbar_maxButtonHeight = 29942;

        public static final int Toolbar_menu = 29943;

        public static final int Toolbar_navigationContentDescription = 29944;

        public static final int Toolbar_navigationIcon = 29945;

        public static final int Toolbar_popupTheme = 29946;

        public static final int Toolbar_subtitle = 29947;

        public static final int Toolbar_subtitleTextAppearance = 29948;

        public static final int Toolbar_subtitleTextColor = 29949;

        public static final int Toolbar_title = 29950;

        public static final int Toolbar_titleMargin = 29951;

        public static final int Toolbar_titleMarginBottom = 29952;

        public static final int Toolbar_titleMarginEnd = 29953;

        public static final int Toolbar_titleMarginStart = 29954;

        public static final int Toolbar_titleMarginTop = 29955;

        public static final int Toolbar_titleMargins = 29956;

        public static final int Toolbar_titleTextAppearance = 29957;

        public static final int Toolbar_titleTextColor = 29958;

        public static final int Tooltip_android_layout_margin = 29959;

        /**
         * This is the last constant, at 29960. From 29606 to 29960 there are 355 integers. Leaving
         * out the two skipped values, 29621 and 29622, gives the 353 constants declared in this
         * class.
         */
        public static final int Tooltip_android_minHeight = 29960;

    }
}
