package com.garrora.publish.course;

/**
 * Every field in this class and its nested classes is a public static final int set from a
 * literal, so it is a compile-time constant. Java copies such values into each class that reads
 * them, so a class compiled against one value keeps that number until it is recompiled. Being
 * constant expressions, these fields can also serve as switch case labels and annotation
 * arguments, which ordinary int fields cannot.
 */
public final class R2 {

    /**
     * Holds 149 entries numbered 1 to 149 with no gaps or repeats. Names are in ordinal
     * (case-sensitive, character-code) order and values rise by one with each name. Inserting a
     * name in the middle therefore shifts the value of every name after it, while adding one after
     * widget_top_out_anim leaves existing values unchanged.
     */
    public static final class anim {

        /**
         * Numbering starts at 1, not 0, so zero never names an entry here and can be checked as
         * "no value set" without clashing.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int anim_activity_in_right = 13;
        public static final int anim_activity_out_right = 14;
        public static final int anim_alpha_visable = 15;
        public static final int anim_fade_out_shrink_from_middle = 16;
        public static final int anim_flipper_come_in = 17;
        public static final int anim_flipper_get_out = 18;
        public static final int anim_hide_datafilter = 19;
        public static final int anim_homework_slide_from_bottom_to_top_voice = 20;
        public static final int anim_homework_slide_from_top_to_bottom_voice = 21;
        public static final int anim_image_preview_empty = 22;
        public static final int anim_image_preview_enter = 23;
        public static final int anim_image_preview_exit = 24;
        public static final int anim_in = 25;
        public static final int anim_mediactrl_slide_in_bottom = 26;
        public static final int anim_mediactrl_slide_in_top = 27;
        public static final int anim_mediactrl_slide_out_bottom = 28;
        public static final int anim_mediactrl_slide_out_top = 29;
        public static final int anim_menu_enter = 30;
        public static final int anim_menu_exit = 31;
        public static final int anim_menu_photo_detail_enter = 32;
        public static final int anim_menu_photo_detail_exit = 33;
        public static final int anim_out = 34;
        public static final int anim_out_left = 35;
        public static final int anim_out_right = 36;
        public static final int anim_pop_toast_alpha_in = 37;
        public static final int anim_pop_toast_alpha_out = 38;
        public static final int anim_push_down_in_fade_in = 39;
        public static final int anim_push_right = 40;
        public static final int anim_rotate = 41;
        public static final int anim_set_photo_out = 42;
        public static final int anim_show_data_filter = 43;
        public static final int anim_shrink_from_middle = 44;
        public static final int anim_silent = 45;
        public static final int anim_slide_from_bottom = 46;
        public static final int anim_slide_from_bottom_login = 47;
        public static final int anim_slide_from_left = 48;
        public static final int anim_slide_from_right = 49;
        public static final int anim_slide_in_bottom_blur = 50;
        public static final int anim_slide_in_center_blur = 51;
        public static final int anim_slide_in_left = 52;
        public static final int anim_slide_in_top_blur = 53;
        public static final int anim_slide_out_bottom_blur = 54;
        public static final int anim_slide_out_center_blur = 55;
        public static final int anim_slide_out_top_blur = 56;
        public static final int anim_slide_to_bottom = 57;
        public static final int anim_slide_to_bottom_login = 58;
        public static final int anim_slide_to_left = 59;
        public static final int anim_slide_to_right = 60;
        public static final int anim_title_from_bottom_to_top = 61;
        public static final int anim_title_from_top_to_bottom = 62;
        /**
         * The btn_checkbox_* and btn_radio_* groups follow the same one-step numbering as the
         * rest. Their position between anim_title_from_top_to_bottom (62) and
         * common_dialog_dismiss_animation (75) comes only from name order.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 63;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 64;
        public static final int btn_checkbox_to_checked_icon_null_animation = 65;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 66;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 67;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 68;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 69;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 70;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 71;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 72;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 73;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 74;
        public static final int common_dialog_dismiss_animation = 75;
        public static final int common_dialog_in_anim = 76;
        public static final int common_dialog_out_anim = 77;
        public static final int common_rotate_anim = 78;
        public static final int common_share_dialog_in_anim = 79;
        public static final int common_share_dialog_out_anim = 80;
        public static final int common_slide_in_down = 81;
        public static final int common_zoom_in = 82;
        public static final int common_zoom_out = 83;
        public static final int design_bottom_sheet_slide_in = 84;
        public static final int design_bottom_sheet_slide_out = 85;
        public static final int design_snackbar_in = 86;
        public static final int design_snackbar_out = 87;
        public static final int dialog_dismiss_negative = 88;
        public static final int dialog_dismiss_normal = 89;
        public static final int dialog_dismiss_positive = 90;
        public static final int dialog_enter_normal = 91;
        public static final int dialog_enter_warning = 92;
        public static final int fragment_close_enter = 93;
        public static final int fragment_close_exit = 94;
        public static final int fragment_fade_enter = 95;
        public static final int fragment_fade_exit = 96;
        public static final int fragment_fast_out_extra_slow_in = 97;
        public static final int fragment_open_enter = 98;
        public static final int fragment_open_exit = 99;
        public static final int framework_scale_enlarge = 100;
        public static final int framework_scale_enlarge100 = 101;
        public static final int framework_scale_narrow_down = 102;
        public static final int framework_scale_narrow_down90 = 103;
        /**
         * The base name and its _interpolator_0 to _interpolator_3 variants are five separate
         * values, 104 to 108. Selecting one never implies the others.
         */
        public static final int generic_confirmation_animation = 104;
        public static final int generic_confirmation_animation_interpolator_0 = 105;
        public static final int generic_confirmation_animation_interpolator_1 = 106;
        public static final int generic_confirmation_animation_interpolator_2 = 107;
        public static final int generic_confirmation_animation_interpolator_3 = 108;
        public static final int generic_confirmation_icon_animation = 109;
        public static final int menu_enter = 110;
        public static final int menu_exit = 111;
        public static final int mtrl_bottom_sheet_slide_in = 112;
        public static final int mtrl_bottom_sheet_slide_out = 113;
        public static final int mtrl_card_lowers_interpolator = 114;
        public static final int open_on_phone_animation_interpolator_0 = 115;
        public static final int open_on_phone_animation_interpolator_1 = 116;
        public static final int open_on_phone_arrow_animation = 117;
        public static final int open_on_phone_path_1_animation = 118;
        public static final int open_on_phone_path_2_animation = 119;
        public static final int pickerview_dialog_scale_in = 120;
        public static final int pickerview_dialog_scale_out = 121;
        public static final int pickerview_slide_in_bottom = 122;
        public static final int pickerview_slide_out_bottom = 123;
        public static final int popupwindow_hidden_anim = 124;
        public static final int popupwindow_show_anim = 125;
        public static final int slide_in_from_bottom = 126;
        public static final int slide_in_from_bottom_short = 127;
        public static final int slide_in_from_top = 128;
        public static final int slide_in_right = 129;
        public static final int slide_out_to_bottom = 130;
        public static final int slide_out_to_bottom_short = 131;
        public static final int slide_out_to_top = 132;
        public static final int ssw_fade_in = 133;
        public static final int ssw_fade_out = 134;
        public static final int ssw_fade_still = 135;
        public static final int tooltip_enter = 136;
        public static final int tooltip_exit = 137;
        public static final int video_common_dialog_dismiss_animation = 138;
        public static final int widget_bottom_enter_anim = 139;
        public static final int widget_bottom_exit_anim = 140;
        public static final int widget_bottom_push_exit_anim = 141;
        public static final int widget_indicator_scale_with_alpha = 142;
        public static final int widget_left_enter_anim = 143;
        public static final int widget_left_exit_anim = 144;
        public static final int widget_right_enter_anim = 145;
        public static final int widget_right_exit_anim = 146;
        public static final int widget_top_enter_anim = 147;
        public static final int widget_top_exit_anim = 148;
        /**
         * This last anim value, 149, is one below the first array value, 150. Appending here
         * without renumbering array would give two names the same number.
         */
        public static final int widget_top_out_anim = 149;
    }

    /**
     * Numbering continues from anim, so this class runs 150 to 156. In the shown code no value
     * here repeats one in anim, which keeps an int from these two classes unambiguous on its own.
     */
    public static final class array {

        /**
         * The first array value is 150 because anim ends at 149. Adding or removing an anim entry
         * without renumbering would shift or collide with these values.
         */
        public static final int circular_progress_layout_color_scheme_colors = 150;
        public static final int evaluator_rejected = 151;
        public static final int exo_controls_playback_speeds = 152;
        public static final int huawei_module_network_services = 153;
        public static final int preview_beauty = 154;
        public static final int preview_makeup = 155;
        public static final int record_speed_texts = 156;
    }

    /**
     * Values run from 2112 to 2423, 312 consecutive numbers, and do not continue from array's 156.
     * Nothing should compute an attr value from an array or anim value by offset. The ordering
     * follows character codes, so an uppercase letter sorts before '_' and '_' sorts before a
     * lowercase letter. For example, tabUnboundedRipple (2125) comes before tab_height (2126), and
     * text_color (2186) before textureBlurFactor (2187).
     */
    public static final class attr {

        /**
         * Inside this class each value equals 2112 plus its position in name order. For example,
         * tabMode is 2112 + 1 = 2113 and zoomEnabled is 2112 + 311 = 2423.
         */
        public static final int tabMinWidth = 2112;
        /**
         * tabMode (2113) and tab_mode (2128) are distinct constants, though their names differ
         * only by case and an underscore. Using one in place of the other yields a different
         * number with no compile error.
         */
        public static final int tabMode = 2113;
        public static final int tabPadding = 2114;
        public static final int tabPaddingBottom = 2115;
        public static final int tabPaddingEnd = 2116;
        public static final int tabPaddingStart = 2117;
        public static final int tabPaddingTop = 2118;
        public static final int tabRightSize = 2119;
        public static final int tabRippleColor = 2120;
        public static final int tabSelectedTextColor = 2121;
        public static final int tabStyle = 2122;
        public static final int tabTextAppearance = 2123;
        public static final int tabTextColor = 2124;
        public static final int tabUnboundedRipple = 2125;
        /**
         * tab_height follows tabUnboundedRipple because 'U' sorts before '_'. A case-insensitive
         * sort would put it elsewhere and break the one-step numbering if values were reassigned
         * from that order.
         */
        public static final int tab_height = 2126;
        public static final int tab_margin = 2127;
        public static final int tab_mode = 2128;
        public static final int talacc_cornerRadius = 2129;
        public static final int talacc_cornerType = 2130;
        public static final int talacc_sc_cancel = 2131;
        public static final int talacc_sc_confirm = 2132;
        public static final int talacc_sc_title = 2133;
        public static final int targetId = 2134;
        public static final int telltales_tailColor = 2135;
        public static final int telltales_tailScale = 2136;
        public static final int telltales_velocityMode = 2137;
        public static final int textAllCaps = 2138;
        public static final int textAppearanceBody1 = 2139;
        public static final int textAppearanceBody2 = 2140;
        public static final int textAppearanceButton = 2141;
        public static final int textAppearanceCaption = 2142;
        public static final int textAppearanceHeadline1 = 2143;
        public static final int textAppearanceHeadline2 = 2144;
        public static final int textAppearanceHeadline3 = 2145;
        public static final int textAppearanceHeadline4 = 2146;
        public static final int textAppearanceHeadline5 = 2147;
        public static final int textAppearanceHeadline6 = 2148;
        public static final int textAppearanceLargePopupMenu = 2149;
        public static final int textAppearanceLineHeightEnabled = 2150;
        public static final int textAppearanceListItem = 2151;
        public static final int textAppearanceListItemSecondary = 2152;
        public static final int textAppearanceListItemSmall = 2153;
        public static final int textAppearanceOverline = 2154;
        public static final int textAppearancePopupMenuHeader = 2155;
        public static final int textAppearanceSearchResultSubtitle = 2156;
        public static final int textAppearanceSearchResultTitle = 2157;
        public static final int textAppearanceSmallPopupMenu = 2158;
        public static final int textAppearanceSubtitle1 = 2159;
        public static final int textAppearanceSubtitle2 = 2160;
        public static final int textBackground = 2161;
        public static final int textBackgroundPanX = 2162;
        public static final int textBackgroundPanY = 2163;
        public static final int textBackgroundRotate = 2164;
        public static final int textBackgroundZoom = 2165;
        /**
         * textColor (2166) and text_color (2186) are separate values 20 apart. Code that matches
         * on one will not see the other.
         */
        public static final int textColor = 2166;
        public static final int textColorAlertDialogListItem = 2167;
        public static final int textColorSearchUrl = 2168;
        public static final int textDataFinish = 2169;
        public static final int textEndPadding = 2170;
        public static final int textFillColor = 2171;
        public static final int textInputLayoutFocusedRectEnabled = 2172;
        public static final int textInputStyle = 2173;
        public static final int textIsDisplayable = 2174;
        public static final int textLoadFinish = 2175;
        public static final int textLoadStatus = 2176;
        public static final int textLocale = 2177;
        public static final int textOutlineColor = 2178;
        public static final int textOutlineThickness = 2179;
        public static final int textPanX = 2180;
        public static final int textPanY = 2181;
        public static final int textSize = 2182;
        public static final int textStartPadding = 2183;
        /**
         * These underscore names sort after textStartPadding and before textureBlurFactor, because
         * '_' falls between uppercase and lowercase letters. text_after is 2184, text_befor is
         * 2185 and text_color is 2186, each spelled exactly as declared.
         */
        public static final int text_after = 2184;
        public static final int text_befor = 2185;
        public static final int text_color = 2186;
        /**
         * Values go on rising by one across the switch from underscore names back to camel case.
         * Here that is text_color at 2186 and textureBlurFactor at 2187.
         */
        public static final int textureBlurFactor = 2187;
        public static final int textureEffect = 2188;
        public static final int textureHeight = 2189;
        public static final int textureWidth = 2190;
        /**
         * thPrimaryColor (2191) sorts before theme (2192) because 'P' has a lower character code
         * than 'e'.
         */
        public static final int thPrimaryColor = 2191;
        public static final int theme = 2192;
        public static final int themeLineHeight = 2193;
        public static final int thickness = 2194;
        public static final int thumbColor = 2195;
        public static final int thumbElevation = 2196;
        public static final int thumbImage = 2197;
        public static final int thumbRadius = 2198;
        public static final int thumbStrokeColor = 2199;
        public static final int thumbStrokeWidth = 2200;
        public static final int thumbTextPadding = 2201;
        public static final int thumbTint = 2202;
        public static final int thumbTintMode = 2203;
        public static final int thumb_visible = 2204;
        public static final int tickColor = 2205;
        public static final int tickColorActive = 2206;
        public static final int tickColorInactive = 2207;
        public static final int tickMark = 2208;
        public static final int tickMarkTint = 2209;
        public static final int tickMarkTintMode = 2210;
        public static final int tickVisible = 2211;
        public static final int tileBackgroundColor = 2212;
        public static final int time_bar_min_update_interval = 2213;
        public static final int time_prefix = 2214;
        public static final int time_suffix = 2215;
        public static final int tint = 2216;
        public static final int tintMode = 2217;
        public static final int tips_text = 2218;
        public static final int title = 2219;
        public static final int titleCentered = 2220;
        public static final int titleCollapseMode = 2221;
        public static final int titleEnabled = 2222;
        public static final int titleMargin = 2223;
        public static final int titleMarginBottom = 2224;
        public static final int titleMarginEnd = 2225;
        public static final int titleMarginStart = 2226;
        public static final int titleMarginTop = 2227;
        public static final int titleMargins = 2228;
        public static final int titleTextAppearance = 2229;
        public static final int titleTextColor = 2230;
        public static final int titleTextStyle = 2231;
        /**
         * tlb_defaultState (2232) and tlbdefaultState (2233) are adjacent but distinct. Each must
         * be referenced by its exact name to get its own number.
         */
        public static final int tlb_defaultState = 2232;
        public static final int tlbdefaultState = 2233;
        public static final int toolbar = 2234;
        public static final int toolbarId = 2235;
        public static final int toolbarNavigationButtonStyle = 2236;
        public static final int toolbarStyle = 2237;
        public static final int tooltipForegroundColor = 2238;
        public static final int tooltipFrameBackground = 2239;
        public static final int tooltipStyle = 2240;
        public static final int tooltipText = 2241;
        public static final int topShow = 2242;
        public static final int touchAnchorId = 2243;
        public static final int touchAnchorSide = 2244;
        public static final int touchRegionId = 2245;
        public static final int touch_target_height = 2246;
        public static final int track = 2247;
        public static final int trackColor = 2248;
        public static final int trackColorActive = 2249;
        public static final int trackColorInactive = 2250;
        public static final int trackCornerRadius = 2251;
        public static final int trackHeight = 2252;
        public static final int trackThickness = 2253;
        public static final int trackTint = 2254;
        public static final int trackTintMode = 2255;
        public static final int transformPivotTarget = 2256;
        public static final int transitionDisable = 2257;
        public static final int transitionEasing = 2258;
        public static final int transitionFlags = 2259;
        public static final int transitionPathRotate = 2260;
        public static final int transitionShapeAppearance = 2261;
        public static final int triggerId = 2262;
        public static final int triggerReceiver = 2263;
        public static final int triggerSlack = 2264;
        public static final int trimLines = 2265;
        public static final int ttcIndex = 2266;
        public static final int type = 2267;
        public static final int typeface = 2268;
        public static final int unplayed_color = 2269;
        public static final int unselected_color = 2270;
        public static final int unselected_drawable = 2271;
        public static final int unselected_height = 2272;
        public static final int unselected_padding_bottom = 2273;
        public static final int unselected_padding_left = 2274;
        public static final int unselected_padding_right = 2275;
        public static final int unselected_padding_top = 2276;
        public static final int unselected_width = 2277;
        public static final int upDuration = 2278;
        public static final int updatesContinuously = 2279;
        public static final int useCompatPadding = 2280;
        public static final int useMaterialThemeColors = 2281;
        public static final int useSimpleSummaryProvider = 2282;
        public static final int use_artwork = 2283;
        public static final int use_controller = 2284;
        public static final int values = 2285;
        public static final int verticalOffset = 2286;
        public static final int verticalSpacing = 2287;
        public static final int viewAspectRatio = 2288;
        public static final int viewInflaterClass = 2289;
        public static final int viewMode = 2290;
        public static final int viewRealAspect = 2291;
        public static final int viewSelfAspect = 2292;
        public static final int viewTransitionMode = 2293;
        public static final int viewTransitionOnCross = 2294;
        public static final int viewTransitionOnNegativeCross = 2295;
        public static final int viewTransitionOnPositiveCross = 2296;
        public static final int viewfinderStyle = 2297;
        public static final int visibility = 2298;
        public static final int visibilityMode = 2299;
        public static final int voiceIcon = 2300;
        public static final int voiceLine = 2301;
        public static final int warmth = 2302;
        public static final int waterFromDiameter = 2303;
        public static final int waterStopDiameter = 2304;
        public static final int waterStrokeWidth = 2305;
        public static final int waterWaveNumbers = 2306;
        public static final int waveDecay = 2307;
        public static final int waveOffset = 2308;
        public static final int wavePeriod = 2309;
        public static final int wavePhase = 2310;
        public static final int waveShape = 2311;
        public static final int waveVariesBy = 2312;
        public static final int wheelview_dividerColor = 2313;
        public static final int wheelview_dividerWidth = 2314;
        public static final int wheelview_gravity = 2315;
        public static final int wheelview_lineSpacingMultiplier = 2316;
        public static final int wheelview_textColorCenter = 2317;
        public static final int wheelview_textColorOut = 2318;
        public static final int wheelview_textSize = 2319;
        public static final int widgetLayout = 2320;
        public static final int windowActionBar = 2321;
        public static final int windowActionBarOverlay = 2322;
        public static final int windowActionModeOverlay = 2323;
        public static final int windowFixedHeightMajor = 2324;
        public static final int windowFixedHeightMinor = 2325;
        public static final int windowFixedWidthMajor = 2326;
        public static final int windowFixedWidthMinor = 2327;
        public static final int windowMinWidthMajor = 2328;
        public static final int windowMinWidthMinor = 2329;
        public static final int windowNoTitle = 2330;
        /**
         * The wsPageIndicatorDot* entries (2331 to 2343) come before the wsh* entries (2344 to
         * 2347) because 'P' sorts before 'h'.
         */
        public static final int wsPageIndicatorDotColor = 2331;
        public static final int wsPageIndicatorDotColorSelected = 2332;
        public static final int wsPageIndicatorDotFadeInDuration = 2333;
        public static final int wsPageIndicatorDotFadeOutDelay = 2334;
        public static final int wsPageIndicatorDotFadeOutDuration = 2335;
        public static final int wsPageIndicatorDotFadeWhenIdle = 2336;
        public static final int wsPageIndicatorDotRadius = 2337;
        public static final int wsPageIndicatorDotRadiusSelected = 2338;
        public static final int wsPageIndicatorDotShadowColor = 2339;
        public static final int wsPageIndicatorDotShadowDx = 2340;
        public static final int wsPageIndicatorDotShadowDy = 2341;
        public static final int wsPageIndicatorDotShadowRadius = 2342;
        public static final int wsPageIndicatorDotSpacing = 2343;
        public static final int wshAccentColor = 2344;
        public static final int wshPrimaryColor = 2345;
        public static final int wshShadowColor = 2346;
        public static final int wshShadowRadius = 2347;
        public static final int yearSelectedStyle = 2348;
        public static final int yearStyle = 2349;
        public static final int yearTodayStyle = 2350;
        /**
         * yg_* entries hold 2351 to 2407, 57 consecutive values. Names in this group that describe
         * related edges, such as yg_marginAll and yg_marginLeft, still have independent numbers,
         * so one never stands in for another.
         */
        public static final int yg_alignContent = 2351;
        public static final int yg_alignItems = 2352;
        public static final int yg_alignSelf = 2353;
        public static final int yg_aspectRatio = 2354;
        public static final int yg_borderAll = 2355;
        public static final int yg_borderBottom = 2356;
        public static final int yg_borderEnd = 2357;
        public static final int yg_borderHorizontal = 2358;
        public static final int yg_borderLeft = 2359;
        public static final int yg_borderRight = 2360;
        public static final int yg_borderStart = 2361;
        public static final int yg_borderTop = 2362;
        public static final int yg_borderVertical = 2363;
        public static final int yg_direction = 2364;
        public static final int yg_display = 2365;
        public static final int yg_flex = 2366;
        public static final int yg_flexBasis = 2367;
        public static final int yg_flexDirection = 2368;
        public static final int yg_flexGrow = 2369;
        public static final int yg_flexShrink = 2370;
        public static final int yg_height = 2371;
        public static final int yg_justifyContent = 2372;
        public static final int yg_marginAll = 2373;
        public static final int yg_marginBottom = 2374;
        public static final int yg_marginEnd = 2375;
        public static final int yg_marginHorizontal = 2376;
        public static final int yg_marginLeft = 2377;
        public static final int yg_marginRight = 2378;
        public static final int yg_marginStart = 2379;
        public static final int yg_marginTop = 2380;
        public static final int yg_marginVertical = 2381;
        public static final int yg_maxHeight = 2382;
        public static final int yg_maxWidth = 2383;
        public static final int yg_minHeight = 2384;
        public static final int yg_minWidth = 2385;
        public static final int yg_overflow = 2386;
        public static final int yg_paddingAll = 2387;
        public static final int yg_paddingBottom = 2388;
        public static final int yg_paddingEnd = 2389;
        public static final int yg_paddingHorizontal = 2390;
        public static final int yg_paddingLeft = 2391;
        public static final int yg_paddingRight = 2392;
        public static final int yg_paddingStart = 2393;
        public static final int yg_paddingTop = 2394;
        public static final int yg_paddingVertical = 2395;
        public static final int yg_positionAll = 2396;
        public static final int yg_positionBottom = 2397;
        public static final int yg_positionEnd = 2398;
        public static final int yg_positionHorizontal = 2399;
        public static final int yg_positionLeft = 2400;
        public static final int yg_positionRight = 2401;
        public static final int yg_positionStart = 2402;
        public static final int yg_positionTop = 2403;
        public static final int yg_positionType = 2404;
        public static final int yg_positionVertical = 2405;
        public static final int yg_width = 2406;
        public static final int yg_wrap = 2407;
        /**
         * zface_* entries run 2408 to 2422. zface_text_is_displayable (2421) is a different value
         * from textIsDisplayable (2174), and zface_text_size (2422) differs from textSize (2182).
         */
        public static final int zface_background_color = 2408;
        public static final int zface_color_bg_width = 2409;
        public static final int zface_end_angle = 2410;
        public static final int zface_gradient_color_end = 2411;
        public static final int zface_gradient_color_start = 2412;
        public static final int zface_max = 2413;
        public static final int zface_progress_shader = 2414;
        public static final int zface_round_color = 2415;
        public static final int zface_round_progress_color = 2416;
        public static final int zface_round_width = 2417;
        public static final int zface_start_angle = 2418;
        public static final int zface_style = 2419;
        public static final int zface_text_color = 2420;
        public static final int zface_text_is_displayable = 2421;
        public static final int zface_text_size = 2422;
        /**
         * zoomEnabled, at 2423, is the highest value in this class. A new name sorting after it
         * can take 2424 without changing any existing value.
         */
        public static final int zoomEnabled = 2423;
    }
}
