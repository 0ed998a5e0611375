package com.garrora.publish.course;

public final class R2 {
    public static final class anim {
        /**
         * Numbering starts at 1, not 0, so zero never names an entry here and can be checked as
         * "no value set" without clashing.
         */
        public static final int abc_fade_in = 0x00000001;
        public static final int abc_fade_out = 0x00000002;
        public static final int abc_grow_fade_in_from_bottom = 0x00000003;
        public static final int abc_popup_enter = 0x00000004;
        public static final int abc_popup_exit = 0x00000005;
        public static final int abc_shrink_fade_out_from_bottom = 0x00000006;
        public static final int abc_slide_in_bottom = 0x00000007;
        public static final int abc_slide_in_top = 0x00000008;
        public static final int abc_slide_out_bottom = 0x00000009;
        public static final int abc_slide_out_top = 0x0000000a;
        public static final int abc_tooltip_enter = 0x0000000b;
        public static final int abc_tooltip_exit = 0x0000000c;
        public static final int anim_activity_in_right = 0x0000000d;
        public static final int anim_activity_out_right = 0x0000000e;
        public static final int anim_alpha_visable = 0x0000000f;
        public static final int anim_fade_out_shrink_from_middle = 0x00000010;
        public static final int anim_flipper_come_in = 0x00000011;
        public static final int anim_flipper_get_out = 0x00000012;
        public static final int anim_hide_datafilter = 0x00000013;
        public static final int anim_homework_slide_from_bottom_to_top_voice = 0x00000014;
        public static final int anim_homework_slide_from_top_to_bottom_voice = 0x00000015;
        public static final int anim_image_preview_empty = 0x00000016;
        public static final int anim_image_preview_enter = 0x00000017;
        public static final int anim_image_preview_exit = 0x00000018;
        public static final int anim_in = 0x00000019;
        public static final int anim_mediactrl_slide_in_bottom = 0x0000001a;
        public static final int anim_mediactrl_slide_in_top = 0x0000001b;
        public static final int anim_mediactrl_slide_out_bottom = 0x0000001c;
        public static final int anim_mediactrl_slide_out_top = 0x0000001d;
        public static final int anim_menu_enter = 0x0000001e;
        public static final int anim_menu_exit = 0x0000001f;
        public static final int anim_menu_photo_detail_enter = 0x00000020;
        public static final int anim_menu_photo_detail_exit = 0x00000021;
        public static final int anim_out = 0x00000022;
        public static final int anim_out_left = 0x00000023;
        public static final int anim_out_right = 0x00000024;
        public static final int anim_pop_toast_alpha_in = 0x00000025;
        public static final int anim_pop_toast_alpha_out = 0x00000026;
        public static final int anim_push_down_in_fade_in = 0x00000027;
        public static final int anim_push_right = 0x00000028;
        public static final int anim_rotate = 0x00000029;
        public static final int anim_set_photo_out = 0x0000002a;
        public static final int anim_show_data_filter = 0x0000002b;
        public static final int anim_shrink_from_middle = 0x0000002c;
        public static final int anim_silent = 0x0000002d;
        public static final int anim_slide_from_bottom = 0x0000002e;
        public static final int anim_slide_from_bottom_login = 0x0000002f;
        public static final int anim_slide_from_left = 0x00000030;
        public static final int anim_slide_from_right = 0x00000031;
        public static final int anim_slide_in_bottom_blur = 0x00000032;
        public static final int anim_slide_in_center_blur = 0x00000033;
        public static final int anim_slide_in_left = 0x00000034;
        public static final int anim_slide_in_top_blur = 0x00000035;
        public static final int anim_slide_out_bottom_blur = 0x00000036;
        public static final int anim_slide_out_center_blur = 0x00000037;
        public static final int anim_slide_out_top_blur = 0x00000038;
        public static final int anim_slide_to_bottom = 0x00000039;
        public static final int anim_slide_to_bottom_login = 0x0000003a;
        public static final int anim_slide_to_left = 0x0000003b;
        public static final int anim_slide_to_right = 0x0000003c;
        public static final int anim_title_from_bottom_to_top = 0x0000003d;
        public static final int anim_title_from_top_to_bottom = 0x0000003e;
        /**
         * The btn_checkbox_* and btn_radio_* groups follow the same one-step numbering as the
         * rest. Their position between anim_title_from_top_to_bottom (62) and
         * common_dialog_dismiss_animation (75) comes only from name order.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x0000003f;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x00000040;
        public static final int btn_checkbox_to_checked_icon_null_animation = 0x00000041;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x00000042;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x00000043;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x00000044;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x00000045;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x00000046;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x00000047;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x00000048;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x00000049;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x0000004a;
        public static final int common_dialog_dismiss_animation = 0x0000004b;
        public static final int common_dialog_in_anim = 0x0000004c;
        public static final int common_dialog_out_anim = 0x0000004d;
        public static final int common_rotate_anim = 0x0000004e;
        public static final int common_share_dialog_in_anim = 0x0000004f;
        public static final int common_share_dialog_out_anim = 0x00000050;
        public static final int common_slide_in_down = 0x00000051;
        public static final int common_zoom_in = 0x00000052;
        public static final int common_zoom_out = 0x00000053;
        public static final int design_bottom_sheet_slide_in = 0x00000054;
        public static final int design_bottom_sheet_slide_out = 0x00000055;
        public static final int design_snackbar_in = 0x00000056;
        public static final int design_snackbar_out = 0x00000057;
        public static final int dialog_dismiss_negative = 0x00000058;
        public static final int dialog_dismiss_normal = 0x00000059;
        public static final int dialog_dismiss_positive = 0x0000005a;
        public static final int dialog_enter_normal = 0x0000005b;
        public static final int dialog_enter_warning = 0x0000005c;
        public static final int fragment_close_enter = 0x0000005d;
        public static final int fragment_close_exit = 0x0000005e;
        public static final int fragment_fade_enter = 0x0000005f;
        public static final int fragment_fade_exit = 0x00000060;
        public static final int fragment_fast_out_extra_slow_in = 0x00000061;
        public static final int fragment_open_enter = 0x00000062;
        public static final int fragment_open_exit = 0x00000063;
        public static final int framework_scale_enlarge = 0x00000064;
        public static final int framework_scale_enlarge100 = 0x00000065;
        public static final int framework_scale_narrow_down = 0x00000066;
        public static final int framework_scale_narrow_down90 = 0x00000067;
        /**
         * The base name and its _interpolator_0 to _interpolator_3 variants are five separate
         * values, 104 to 108. Selecting one never implies the others.
         */
        public static final int generic_confirmation_animation = 0x00000068;
        public static final int generic_confirmation_animation_interpolator_0 = 0x00000069;
        public static final int generic_confirmation_animation_interpolator_1 = 0x0000006a;
        public static final int generic_confirmation_animation_interpolator_2 = 0x0000006b;
        public static final int generic_confirmation_animation_interpolator_3 = 0x0000006c;
        public static final int generic_confirmation_icon_animation = 0x0000006d;
        public static final int menu_enter = 0x0000006e;
        public static final int menu_exit = 0x0000006f;
        public static final int mtrl_bottom_sheet_slide_in = 0x00000070;
        public static final int mtrl_bottom_sheet_slide_out = 0x00000071;
        public static final int mtrl_card_lowers_interpolator = 0x00000072;
        public static final int open_on_phone_animation_interpolator_0 = 0x00000073;
        public static final int open_on_phone_animation_interpolator_1 = 0x00000074;
        public static final int open_on_phone_arrow_animation = 0x00000075;
        public static final int open_on_phone_path_1_animation = 0x00000076;
        public static final int open_on_phone_path_2_animation = 0x00000077;
        public static final int pickerview_dialog_scale_in = 0x00000078;
        public static final int pickerview_dialog_scale_out = 0x00000079;
        public static final int pickerview_slide_in_bottom = 0x0000007a;
        public static final int pickerview_slide_out_bottom = 0x0000007b;
        public static final int popupwindow_hidden_anim = 0x0000007c;
        public static final int popupwindow_show_anim = 0x0000007d;
        public static final int slide_in_from_bottom = 0x0000007e;
        public static final int slide_in_from_bottom_short = 0x0000007f;
        public static final int slide_in_from_top = 0x00000080;
        public static final int slide_in_right = 0x00000081;
        public static final int slide_out_to_bottom = 0x00000082;
        public static final int slide_out_to_bottom_short = 0x00000083;
        public static final int slide_out_to_top = 0x00000084;
        public static final int ssw_fade_in = 0x00000085;
        public static final int ssw_fade_out = 0x00000086;
        public static final int ssw_fade_still = 0x00000087;
        public static final int tooltip_enter = 0x00000088;
        public static final int tooltip_exit = 0x00000089;
        public static final int video_common_dialog_dismiss_animation = 0x0000008a;
        public static final int widget_bottom_enter_anim = 0x0000008b;
        public static final int widget_bottom_exit_anim = 0x0000008c;
        public static final int widget_bottom_push_exit_anim = 0x0000008d;
        public static final int widget_indicator_scale_with_alpha = 0x0000008e;
        public static final int widget_left_enter_anim = 0x0000008f;
        public static final int widget_left_exit_anim = 0x00000090;
        public static final int widget_right_enter_anim = 0x00000091;
        public static final int widget_right_exit_anim = 0x00000092;
        public static final int widget_top_enter_anim = 0x00000093;
        public static final int widget_top_exit_anim = 0x00000094;
        /**
         * This last anim value, 149, is one below the first array value, 150. Appending here
         * without renumbering array would give two names the same number.
         */
        public static final int widget_top_out_anim = 0x00000095;
    }
    public static final class array {
        /**
         * The first array value is 150 because anim ends at 149. Adding or removing an anim entry
         * without renumbering would shift or collide with these values.
         */
        public static final int circular_progress_layout_color_scheme_colors = 0x00000096;
        public static final int evaluator_rejected = 0x00000097;
        public static final int exo_controls_playback_speeds = 0x00000098;
        public static final int huawei_module_network_services = 0x00000099;
        public static final int preview_beauty = 0x0000009a;
        public static final int preview_makeup = 0x0000009b;
        public static final int record_speed_texts = 0x0000009c;
    }
    public static final class attr {
        /**
         * Inside this class each value equals 2112 plus its position in name order. For example,
         * tabMode is 2112 + 1 = 2113 and zoomEnabled is 2112 + 311 = 2423.
         */
        public static final int tabMinWidth = 0x00000840;
        /**
         * tabMode (2113) and tab_mode (2128) are distinct constants, though their names differ
         * only by case and an underscore. Using one in place of the other yields a different
         * number with no compile error.
         */
        public static final int tabMode = 0x00000841;
        public static final int tabPadding = 0x00000842;
        public static final int tabPaddingBottom = 0x00000843;
        public static final int tabPaddingEnd = 0x00000844;
        public static final int tabPaddingStart = 0x00000845;
        public static final int tabPaddingTop = 0x00000846;
        public static final int tabRightSize = 0x00000847;
        public static final int tabRippleColor = 0x00000848;
        public static final int tabSelectedTextColor = 0x00000849;
        public static final int tabStyle = 0x0000084a;
        public static final int tabTextAppearance = 0x0000084b;
        public static final int tabTextColor = 0x0000084c;
        public static final int tabUnboundedRipple = 0x0000084d;
        /**
         * tab_height follows tabUnboundedRipple because 'U' sorts before '_'. A case-insensitive
         * sort would put it elsewhere and break the one-step numbering if values were reassigned
         * from that order.
         */
        public static final int tab_height = 0x0000084e;
        public static final int tab_margin = 0x0000084f;
        public static final int tab_mode = 0x00000850;
        public static final int talacc_cornerRadius = 0x00000851;
        public static final int talacc_cornerType = 0x00000852;
        public static final int talacc_sc_cancel = 0x00000853;
        public static final int talacc_sc_confirm = 0x00000854;
        public static final int talacc_sc_title = 0x00000855;
        public static final int targetId = 0x00000856;
        public static final int telltales_tailColor = 0x00000857;
        public static final int telltales_tailScale = 0x00000858;
        public static final int telltales_velocityMode = 0x00000859;
        public static final int textAllCaps = 0x0000085a;
        public static final int textAppearanceBody1 = 0x0000085b;
        public static final int textAppearanceBody2 = 0x0000085c;
        public static final int textAppearanceButton = 0x0000085d;
        public static final int textAppearanceCaption = 0x0000085e;
        public static final int textAppearanceHeadline1 = 0x0000085f;
        public static final int textAppearanceHeadline2 = 0x00000860;
        public static final int textAppearanceHeadline3 = 0x00000861;
        public static final int textAppearanceHeadline4 = 0x00000862;
        public static final int textAppearanceHeadline5 = 0x00000863;
        public static final int textAppearanceHeadline6 = 0x00000864;
        public static final int textAppearanceLargePopupMenu = 0x00000865;
        public static final int textAppearanceLineHeightEnabled = 0x00000866;
        public static final int textAppearanceListItem = 0x00000867;
        public static final int textAppearanceListItemSecondary = 0x00000868;
        public static final int textAppearanceListItemSmall = 0x00000869;
        public static final int textAppearanceOverline = 0x0000086a;
        public static final int textAppearancePopupMenuHeader = 0x0000086b;
        public static final int textAppearanceSearchResultSubtitle = 0x0000086c;
        public static final int textAppearanceSearchResultTitle = 0x0000086d;
        public static final int textAppearanceSmallPopupMenu = 0x0000086e;
        public static final int textAppearanceSubtitle1 = 0x0000086f;
        public static final int textAppearanceSubtitle2 = 0x00000870;
        public static final int textBackground = 0x00000871;
        public static final int textBackgroundPanX = 0x00000872;
        public static final int textBackgroundPanY = 0x00000873;
        public static final int textBackgroundRotate = 0x00000874;
        public static final int textBackgroundZoom = 0x00000875;
        /**
         * textColor (2166) and text_color (2186) are separate values 20 apart. Code that matches
         * on one will not see the other.
         */
        public static final int textColor = 0x00000876;
        public static final int textColorAlertDialogListItem = 0x00000877;
        public static final int textColorSearchUrl = 0x00000878;
        public static final int textDataFinish = 0x00000879;
        public static final int textEndPadding = 0x0000087a;
        public static final int textFillColor = 0x0000087b;
        public static final int textInputLayoutFocusedRectEnabled = 0x0000087c;
        public static final int textInputStyle = 0x0000087d;
        public static final int textIsDisplayable = 0x0000087e;
        public static final int textLoadFinish = 0x0000087f;
        public static final int textLoadStatus = 0x00000880;
        public static final int textLocale = 0x00000881;
        public static final int textOutlineColor = 0x00000882;
        public static final int textOutlineThickness = 0x00000883;
        public static final int textPanX = 0x00000884;
        public static final int textPanY = 0x00000885;
        public static final int textSize = 0x00000886;
        public static final int textStartPadding = 0x00000887;
        /**
         * These underscore names sort after textStartPadding and before textureBlurFactor, because
         * '_' falls between uppercase and lowercase letters. text_after is 2184, text_befor is
         * 2185 and text_color is 2186, each spelled exactly as declared.
         */
        public static final int text_after = 0x00000888;
        public static final int text_befor = 0x00000889;
        public static final int text_color = 0x0000088a;
        /**
         * Values go on rising by one across the switch from underscore names back to camel case.
         * Here that is text_color at 2186 and textureBlurFactor at 2187.
         */
        public static final int textureBlurFactor = 0x0000088b;
        public static final int textureEffect = 0x0000088c;
        public static final int textureHeight = 0x0000088d;
        public static final int textureWidth = 0x0000088e;
        /**
         * thPrimaryColor (2191) sorts before theme (2192) because 'P' has a lower character code
         * than 'e'.
         */
        public static final int thPrimaryColor = 0x0000088f;
        public static final int theme = 0x00000890;
        public static final int themeLineHeight = 0x00000891;
        public static final int thickness = 0x00000892;
        public static final int thumbColor = 0x00000893;
        public static final int thumbElevation = 0x00000894;
        public static final int thumbImage = 0x00000895;
        public static final int thumbRadius = 0x00000896;
        public static final int thumbStrokeColor = 0x00000897;
        public static final int thumbStrokeWidth = 0x00000898;
        public static final int thumbTextPadding = 0x00000899;
        public static final int thumbTint = 0x0000089a;
        public static final int thumbTintMode = 0x0000089b;
        public static final int thumb_visible = 0x0000089c;
        public static final int tickColor = 0x0000089d;
        public static final int tickColorActive = 0x0000089e;
        public static final int tickColorInactive = 0x0000089f;
        public static final int tickMark = 0x000008a0;
        public static final int tickMarkTint = 0x000008a1;
        public static final int tickMarkTintMode = 0x000008a2;
        public static final int tickVisible = 0x000008a3;
        public static final int tileBackgroundColor = 0x000008a4;
        public static final int time_bar_min_update_interval = 0x000008a5;
        public static final int time_prefix = 0x000008a6;
        public static final int time_suffix = 0x000008a7;
        public static final int tint = 0x000008a8;
        public static final int tintMode = 0x000008a9;
        public static final int tips_text = 0x000008aa;
        public static final int title = 0x000008ab;
        public static final int titleCentered = 0x000008ac;
        public static final int titleCollapseMode = 0x000008ad;
        public static final int titleEnabled = 0x000008ae;
        public static final int titleMargin = 0x000008af;
        public static final int titleMarginBottom = 0x000008b0;
        public static final int titleMarginEnd = 0x000008b1;
        public static final int titleMarginStart = 0x000008b2;
        public static final int titleMarginTop = 0x000008b3;
        public static final int titleMargins = 0x000008b4;
        public static final int titleTextAppearance = 0x000008b5;
        public static final int titleTextColor = 0x000008b6;
        public static final int titleTextStyle = 0x000008b7;
        /**
         * tlb_defaultState (2232) and tlbdefaultState (2233) are adjacent but distinct. Each must
         * be referenced by its exact name to get its own number.
         */
        public static final int tlb_defaultState = 0x000008b8;
        public static final int tlbdefaultState = 0x000008b9;
        public static final int toolbar = 0x000008ba;
        public static final int toolbarId = 0x000008bb;
        public static final int toolbarNavigationButtonStyle = 0x000008bc;
        public static final int toolbarStyle = 0x000008bd;
        public static final int tooltipForegroundColor = 0x000008be;
        public static final int tooltipFrameBackground = 0x000008bf;
        public static final int tooltipStyle = 0x000008c0;
        public static final int tooltipText = 0x000008c1;
        public static final int topShow = 0x000008c2;
        public static final int touchAnchorId = 0x000008c3;
        public static final int touchAnchorSide = 0x000008c4;
        public static final int touchRegionId = 0x000008c5;
        public static final int touch_target_height = 0x000008c6;
        public static final int track = 0x000008c7;
        public static final int trackColor = 0x000008c8;
        public static final int trackColorActive = 0x000008c9;
        public static final int trackColorInactive = 0x000008ca;
        public static final int trackCornerRadius = 0x000008cb;
        public static final int trackHeight = 0x000008cc;
        public static final int trackThickness = 0x000008cd;
        public static final int trackTint = 0x000008ce;
        public static final int trackTintMode = 0x000008cf;
        public static final int transformPivotTarget = 0x000008d0;
        public static final int transitionDisable = 0x000008d1;
        public static final int transitionEasing = 0x000008d2;
        public static final int transitionFlags = 0x000008d3;
        public static final int transitionPathRotate = 0x000008d4;
        public static final int transitionShapeAppearance = 0x000008d5;
        public static final int triggerId = 0x000008d6;
        public static final int triggerReceiver = 0x000008d7;
        public static final int triggerSlack = 0x000008d8;
        public static final int trimLines = 0x000008d9;
        public static final int ttcIndex = 0x000008da;
        public static final int type = 0x000008db;
        public static final int typeface = 0x000008dc;
        public static final int unplayed_color = 0x000008dd;
        public static final int unselected_color = 0x000008de;
        public static final int unselected_drawable = 0x000008df;
        public static final int unselected_height = 0x000008e0;
        public static final int unselected_padding_bottom = 0x000008e1;
        public static final int unselected_padding_left = 0x000008e2;
        public static final int unselected_padding_right = 0x000008e3;
        public static final int unselected_padding_top = 0x000008e4;
        public static final int unselected_width = 0x000008e5;
        public static final int upDuration = 0x000008e6;
        public static final int updatesContinuously = 0x000008e7;
        public static final int useCompatPadding = 0x000008e8;
        public static final int useMaterialThemeColors = 0x000008e9;
        public static final int useSimpleSummaryProvider = 0x000008ea;
        public static final int use_artwork = 0x000008eb;
        public static final int use_controller = 0x000008ec;
        public static final int values = 0x000008ed;
        public static final int verticalOffset = 0x000008ee;
        public static final int verticalSpacing = 0x000008ef;
        public static final int viewAspectRatio = 0x000008f0;
        public static final int viewInflaterClass = 0x000008f1;
        public static final int viewMode = 0x000008f2;
        public static final int viewRealAspect = 0x000008f3;
        public static final int viewSelfAspect = 0x000008f4;
        public static final int viewTransitionMode = 0x000008f5;
        public static final int viewTransitionOnCross = 0x000008f6;
        public static final int viewTransitionOnNegativeCross = 0x000008f7;
        public static final int viewTransitionOnPositiveCross = 0x000008f8;
        public static final int viewfinderStyle = 0x000008f9;
        public static final int visibility = 0x000008fa;
        public static final int visibilityMode = 0x000008fb;
        public static final int voiceIcon = 0x000008fc;
        public static final int voiceLine = 0x000008fd;
        public static final int warmth = 0x000008fe;
        public static final int waterFromDiameter = 0x000008ff;
        public static final int waterStopDiameter = 0x00000900;
        public static final int waterStrokeWidth = 0x00000901;
        public static final int waterWaveNumbers = 0x00000902;
        public static final int waveDecay = 0x00000903;
        public static final int waveOffset = 0x00000904;
        public static final int wavePeriod = 0x00000905;
        public static final int wavePhase = 0x00000906;
        public static final int waveShape = 0x00000907;
        public static final int waveVariesBy = 0x00000908;
        public static final int wheelview_dividerColor = 0x00000909;
        public static final int wheelview_dividerWidth = 0x0000090a;
        public static final int wheelview_gravity = 0x0000090b;
        public static final int wheelview_lineSpacingMultiplier = 0x0000090c;
        public static final int wheelview_textColorCenter = 0x0000090d;
        public static final int wheelview_textColorOut = 0x0000090e;
        public static final int wheelview_textSize = 0x0000090f;
        public static final int widgetLayout = 0x00000910;
        public static final int windowActionBar = 0x00000911;
        public static final int windowActionBarOverlay = 0x00000912;
        public static final int windowActionModeOverlay = 0x00000913;
        public static final int windowFixedHeightMajor = 0x00000914;
        public static final int windowFixedHeightMinor = 0x00000915;
        public static final int windowFixedWidthMajor = 0x00000916;
        public static final int windowFixedWidthMinor = 0x00000917;
        public static final int windowMinWidthMajor = 0x00000918;
        public static final int windowMinWidthMinor = 0x00000919;
        public static final int windowNoTitle = 0x0000091a;
        /**
         * The wsPageIndicatorDot* entries (2331 to 2343) come before the wsh* entries (2344 to
         * 2347) because 'P' sorts before 'h'.
         */
        public static final int wsPageIndicatorDotColor = 0x0000091b;
        public static final int wsPageIndicatorDotColorSelected = 0x0000091c;
        public static final int wsPageIndicatorDotFadeInDuration = 0x0000091d;
        public static final int wsPageIndicatorDotFadeOutDelay = 0x0000091e;
        public static final int wsPageIndicatorDotFadeOutDuration = 0x0000091f;
        public static final int wsPageIndicatorDotFadeWhenIdle = 0x00000920;
        public static final int wsPageIndicatorDotRadius = 0x00000921;
        public static final int wsPageIndicatorDotRadiusSelected = 0x00000922;
        public static final int wsPageIndicatorDotShadowColor = 0x00000923;
        public static final int wsPageIndicatorDotShadowDx = 0x00000924;
        public static final int wsPageIndicatorDotShadowDy = 0x00000925;
        public static final int wsPageIndicatorDotShadowRadius = 0x00000926;
        public static final int wsPageIndicatorDotSpacing = 0x00000927;
        public static final int wshAccentColor = 0x00000928;
        public static final int wshPrimaryColor = 0x00000929;
        public static final int wshShadowColor = 0x0000092a;
        public static final int wshShadowRadius = 0x0000092b;
        public static final int yearSelectedStyle = 0x0000092c;
        public static final int yearStyle = 0x0000092d;
        public static final int yearTodayStyle = 0x0000092e;
        /**
         * yg_* entries hold 2351 to 2407, 57 consecutive values. Names in this group that describe
         * related edges, such as yg_marginAll and yg_marginLeft, still have independent numbers,
         * so one never stands in for another.
         */
        public static final int yg_alignContent = 0x0000092f;
        public static final int yg_alignItems = 0x00000930;
        public static final int yg_alignSelf = 0x00000931;
        public static final int yg_aspectRatio = 0x00000932;
        public static final int yg_borderAll = 0x00000933;
        public static final int yg_borderBottom = 0x00000934;
        public static final int yg_borderEnd = 0x00000935;
        public static final int yg_borderHorizontal = 0x00000936;
        public static final int yg_borderLeft = 0x00000937;
        public static final int yg_borderRight = 0x00000938;
        public static final int yg_borderStart = 0x00000939;
        public static final int yg_borderTop = 0x0000093a;
        public static final int yg_borderVertical = 0x0000093b;
        public static final int yg_direction = 0x0000093c;
        public static final int yg_display = 0x0000093d;
        public static final int yg_flex = 0x0000093e;
        public static final int yg_flexBasis = 0x0000093f;
        public static final int yg_flexDirection = 0x00000940;
        public static final int yg_flexGrow = 0x00000941;
        public static final int yg_flexShrink = 0x00000942;
        public static final int yg_height = 0x00000943;
        public static final int yg_justifyContent = 0x00000944;
        public static final int yg_marginAll = 0x00000945;
        public static final int yg_marginBottom = 0x00000946;
        public static final int yg_marginEnd = 0x00000947;
        public static final int yg_marginHorizontal = 0x00000948;
        public static final int yg_marginLeft = 0x00000949;
        public static final int yg_marginRight = 0x0000094a;
        public static final int yg_marginStart = 0x0000094b;
        public static final int yg_marginTop = 0x0000094c;
        public static final int yg_marginVertical = 0x0000094d;
        public static final int yg_maxHeight = 0x0000094e;
        public static final int yg_maxWidth = 0x0000094f;
        public static final int yg_minHeight = 0x00000950;
        public static final int yg_minWidth = 0x00000951;
        public static final int yg_overflow = 0x00000952;
        public static final int yg_paddingAll = 0x00000953;
        public static final int yg_paddingBottom = 0x00000954;
        public static final int yg_paddingEnd = 0x00000955;
        public static final int yg_paddingHorizontal = 0x00000956;
        public static final int yg_paddingLeft = 0x00000957;
        public static final int yg_paddingRight = 0x00000958;
        public static final int yg_paddingStart = 0x00000959;
        public static final int yg_paddingTop = 0x0000095a;
        public static final int yg_paddingVertical = 0x0000095b;
        public static final int yg_positionAll = 0x0000095c;
        public static final int yg_positionBottom = 0x0000095d;
        public static final int yg_positionEnd = 0x0000095e;
        public static final int yg_positionHorizontal = 0x0000095f;
        public static final int yg_positionLeft = 0x00000960;
        public static final int yg_positionRight = 0x00000961;
        public static final int yg_positionStart = 0x00000962;
        public static final int yg_positionTop = 0x00000963;
        public static final int yg_positionType = 0x00000964;
        public static final int yg_positionVertical = 0x00000965;
        public static final int yg_width = 0x00000966;
        public static final int yg_wrap = 0x00000967;
        /**
         * zface_* entries run 2408 to 2422. zface_text_is_displayable (2421) is a different value
         * from textIsDisplayable (2174), and zface_text_size (2422) differs from textSize (2182).
         */
        public static final int zface_background_color = 0x00000968;
        public static final int zface_color_bg_width = 0x00000969;
        public static final int zface_end_angle = 0x0000096a;
        public static final int zface_gradient_color_end = 0x0000096b;
        public static final int zface_gradient_color_start = 0x0000096c;
        public static final int zface_max = 0x0000096d;
        public static final int zface_progress_shader = 0x0000096e;
        public static final int zface_round_color = 0x0000096f;
        public static final int zface_round_progress_color = 0x00000970;
        public static final int zface_round_width = 0x00000971;
        public static final int zface_start_angle = 0x00000972;
        public static final int zface_style = 0x00000973;
        public static final int zface_text_color = 0x00000974;
        public static final int zface_text_is_displayable = 0x00000975;
        public static final int zface_text_size = 0x00000976;
        /**
         * zoomEnabled, at 2423, is the highest value in this class. A new name sorting after it
         * can take 2424 without changing any existing value.
         */
        public static final int zoomEnabled = 0x00000977;
    }
    public static final class dimen {
        public static final int abc_action_bar_content_inset_material = 0x00000efc;
        public static final int abc_action_bar_content_inset_with_nav = 0x00000efd;
        public static final int abc_action_bar_default_height_material = 0x00000efe;
        public static final int abc_action_bar_default_padding_end_material = 0x00000eff;
        public static final int abc_action_bar_default_padding_start_material = 0x00000f00;
        public static final int abc_action_bar_elevation_material = 0x00000f01;
        public static final int abc_action_bar_icon_vertical_padding_material = 0x00000f02;
        public static final int abc_action_bar_overflow_padding_end_material = 0x00000f03;
        public static final int abc_action_bar_overflow_padding_start_material = 0x00000f04;
        public static final int abc_action_bar_progress_bar_size = 0x00000f05;
        public static final int abc_action_bar_stacked_max_height = 0x00000f06;
        public static final int abc_action_bar_stacked_tab_max_width = 0x00000f07;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x00000f08;
        public static final int abc_action_bar_subtitle_top_margin_material = 0x00000f09;
        public static final int abc_action_button_min_height_material = 0x00000f0a;
        public static final int abc_action_button_min_width_material = 0x00000f0b;
        public static final int abc_action_button_min_width_overflow_material = 0x00000f0c;
        public static final int abc_alert_dialog_button_bar_height = 0x00000f0d;
        public static final int abc_alert_dialog_button_dimen = 0x00000f0e;
        public static final int abc_button_inset_horizontal_material = 0x00000f0f;
        public static final int abc_button_inset_vertical_material = 0x00000f10;
        public static final int abc_button_padding_horizontal_material = 0x00000f11;
        public static final int abc_button_padding_vertical_material = 0x00000f12;
        public static final int abc_cascading_menus_min_smallest_width = 0x00000f13;
    /**
     * abc_config_prefDialogWidth is the only mixed-case name in dimen. Its place after
     * abc_cascading_menus_min_smallest_width and before abc_control_corner_material is decided at
     * "conf" against "cont", so the capital D plays no part in the order.
     */
        public static final int abc_config_prefDialogWidth = 0x00000f14;
        public static final int abc_control_corner_material = 0x00000f15;
        public static final int abc_control_inset_material = 0x00000f16;
        public static final int abc_control_padding_material = 0x00000f17;
        public static final int abc_dialog_corner_radius_material = 0x00000f18;
        public static final int abc_dialog_fixed_height_major = 0x00000f19;
        public static final int abc_dialog_fixed_height_minor = 0x00000f1a;
        public static final int abc_dialog_fixed_width_major = 0x00000f1b;
        public static final int abc_dialog_fixed_width_minor = 0x00000f1c;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 0x00000f1d;
        public static final int abc_dialog_list_padding_top_no_title = 0x00000f1e;
        public static final int abc_dialog_list_padding_vertical_material = 0x00000f1f;
        public static final int abc_dialog_min_width_major = 0x00000f20;
        public static final int abc_dialog_min_width_minor = 0x00000f21;
        public static final int abc_dialog_padding_material = 0x00000f22;
        public static final int abc_dialog_padding_top_material = 0x00000f23;
        public static final int abc_dialog_title_divider_material = 0x00000f24;
        public static final int abc_disabled_alpha_material_dark = 0x00000f25;
        public static final int abc_disabled_alpha_material_light = 0x00000f26;
        public static final int abc_dropdownitem_icon_width = 0x00000f27;
        public static final int abc_dropdownitem_text_padding_left = 0x00000f28;
        public static final int abc_dropdownitem_text_padding_right = 0x00000f29;
        public static final int abc_edit_text_inset_bottom_material = 0x00000f2a;
        public static final int abc_edit_text_inset_horizontal_material = 0x00000f2b;
        public static final int abc_edit_text_inset_top_material = 0x00000f2c;
        public static final int abc_floating_window_z = 0x00000f2d;
        public static final int abc_list_item_height_large_material = 0x00000f2e;
        public static final int abc_list_item_height_material = 0x00000f2f;
        public static final int abc_list_item_height_small_material = 0x00000f30;
        public static final int abc_list_item_padding_horizontal_material = 0x00000f31;
        public static final int abc_panel_menu_list_width = 0x00000f32;
        public static final int abc_progress_bar_height_material = 0x00000f33;
        public static final int abc_search_view_preferred_height = 0x00000f34;
        public static final int abc_search_view_preferred_width = 0x00000f35;
        public static final int abc_search_view_text_min_width = 0x00000f36;
        public static final int abc_seekbar_track_background_height_material = 0x00000f37;
        public static final int abc_seekbar_track_progress_height_material = 0x00000f38;
        public static final int abc_select_dialog_padding_start_material = 0x00000f39;
        public static final int abc_star_big = 0x00000f3a;
        public static final int abc_star_medium = 0x00000f3b;
        public static final int abc_star_small = 0x00000f3c;
        public static final int abc_switch_padding = 0x00000f3d;
        public static final int abc_text_size_body_1_material = 0x00000f3e;
        public static final int abc_text_size_body_2_material = 0x00000f3f;
        public static final int abc_text_size_button_material = 0x00000f40;
        public static final int abc_text_size_caption_material = 0x00000f41;
        public static final int abc_text_size_display_1_material = 0x00000f42;
        public static final int abc_text_size_display_2_material = 0x00000f43;
        public static final int abc_text_size_display_3_material = 0x00000f44;
        public static final int abc_text_size_display_4_material = 0x00000f45;
        public static final int abc_text_size_headline_material = 0x00000f46;
        public static final int abc_text_size_large_material = 0x00000f47;
        public static final int abc_text_size_medium_material = 0x00000f48;
        public static final int abc_text_size_menu_header_material = 0x00000f49;
        public static final int abc_text_size_menu_material = 0x00000f4a;
        public static final int abc_text_size_small_material = 0x00000f4b;
        public static final int abc_text_size_subhead_material = 0x00000f4c;
        public static final int abc_text_size_subtitle_material_toolbar = 0x00000f4d;
        public static final int abc_text_size_title_material = 0x00000f4e;
        public static final int abc_text_size_title_material_toolbar = 0x00000f4f;
        public static final int action_bar_default_height = 0x00000f50;
        public static final int action_bar_port_default_height = 0x00000f51;
        public static final int action_bar_size = 0x00000f52;
        public static final int activity_horizontal_margin = 0x00000f53;
        public static final int activity_vertical_margin = 0x00000f54;
        public static final int album_item_height = 0x00000f55;
        public static final int appbar_padding = 0x00000f56;
        public static final int appbar_padding_top = 0x00000f57;
        public static final int appcompat_dialog_background_inset = 0x00000f58;
    /**
     * Names sort by character code, not by the number they carry. '_' sorts after every digit, so
     * basic_core_100_dp (3931) through basic_core_108_dp (3934) come before basic_core_10_dp
     * (3935). Likewise basic_core_19_dp (3954) comes before basic_core_1_5_px (3955). Comparing
     * two of these values says nothing about which size is larger.
     */
        public static final int basic_core_0_5_dp = 0x00000f59;
        public static final int basic_core_0_dp = 0x00000f5a;
        public static final int basic_core_100_dp = 0x00000f5b;
        public static final int basic_core_101_dp = 0x00000f5c;
        public static final int basic_core_104_dp = 0x00000f5d;
        public static final int basic_core_108_dp = 0x00000f5e;
    /**
     * The value 3935 has no link to the 10 in the name. Code that treats this field as a length
     * gets 3935, not 10.
     */
        public static final int basic_core_10_dp = 0x00000f5f;
        public static final int basic_core_112_dp = 0x00000f60;
        public static final int basic_core_116_dp = 0x00000f61;
        public static final int basic_core_11_dp = 0x00000f62;
        public static final int basic_core_120_dp = 0x00000f63;
        public static final int basic_core_12_dp = 0x00000f64;
        public static final int basic_core_136_dp = 0x00000f65;
        public static final int basic_core_13_dp = 0x00000f66;
        public static final int basic_core_140_dp = 0x00000f67;
        public static final int basic_core_144_dp = 0x00000f68;
        public static final int basic_core_148_dp = 0x00000f69;
        public static final int basic_core_14_dp = 0x00000f6a;
        public static final int basic_core_15_dp = 0x00000f6b;
        public static final int basic_core_160_dp = 0x00000f6c;
        public static final int basic_core_16_dp = 0x00000f6d;
        public static final int basic_core_170_dp = 0x00000f6e;
        public static final int basic_core_17_dp = 0x00000f6f;
        public static final int basic_core_180_dp = 0x00000f70;
        public static final int basic_core_18_dp = 0x00000f71;
        public static final int basic_core_19_dp = 0x00000f72;
        public static final int basic_core_1_5_px = 0x00000f73;
        public static final int basic_core_1_dp = 0x00000f74;
        public static final int basic_core_1_px = 0x00000f75;
        public static final int basic_core_200_dp = 0x00000f76;
        public static final int basic_core_20_dp = 0x00000f77;
        public static final int basic_core_22_dp = 0x00000f78;
        public static final int basic_core_23_dp = 0x00000f79;
        public static final int basic_core_24_dp = 0x00000f7a;
        public static final int basic_core_26_dp = 0x00000f7b;
        public static final int basic_core_28_dp = 0x00000f7c;
        public static final int basic_core_29_dp = 0x00000f7d;
        public static final int basic_core_2_dp = 0x00000f7e;
        public static final int basic_core_30_dp = 0x00000f7f;
        public static final int basic_core_32_dp = 0x00000f80;
        public static final int basic_core_34_dp = 0x00000f81;
        public static final int basic_core_35_dp = 0x00000f82;
        public static final int basic_core_36_dp = 0x00000f83;
        public static final int basic_core_38_dp = 0x00000f84;
        public static final int basic_core_39_dp = 0x00000f85;
        public static final int basic_core_3_dp = 0x00000f86;
        public static final int basic_core_40_dp = 0x00000f87;
        public static final int basic_core_42_dp = 0x00000f88;
        public static final int basic_core_44_dp = 0x00000f89;
        public static final int basic_core_46_dp = 0x00000f8a;
        public static final int basic_core_47_dp = 0x00000f8b;
        public static final int basic_core_48_dp = 0x00000f8c;
        public static final int basic_core_49_dp = 0x00000f8d;
        public static final int basic_core_4_dp = 0x00000f8e;
        public static final int basic_core_50_dp = 0x00000f8f;
        public static final int basic_core_52_dp = 0x00000f90;
        public static final int basic_core_54_dp = 0x00000f91;
        public static final int basic_core_55_dp = 0x00000f92;
        public static final int basic_core_56_dp = 0x00000f93;
        public static final int basic_core_5_dp = 0x00000f94;
        public static final int basic_core_60_dp = 0x00000f95;
        public static final int basic_core_66_dp = 0x00000f96;
        public static final int basic_core_67_dp = 0x00000f97;
        public static final int basic_core_68_dp = 0x00000f98;
        public static final int basic_core_6_dp = 0x00000f99;
        public static final int basic_core_70_dp = 0x00000f9a;
        public static final int basic_core_74_dp = 0x00000f9b;
        public static final int basic_core_75_dp = 0x00000f9c;
        public static final int basic_core_78_dp = 0x00000f9d;
        public static final int basic_core_7_dp = 0x00000f9e;
        public static final int basic_core_80_dp = 0x00000f9f;
        public static final int basic_core_8_dp = 0x00000fa0;
        public static final int basic_core_90_dp = 0x00000fa1;
        public static final int basic_core_94_dp = 0x00000fa2;
        public static final int basic_core_9_dp = 0x00000fa3;
        public static final int bottom_gallery_layout_height = 0x00000fa4;
        public static final int bottom_layout_margin = 0x00000fa5;
        public static final int button_margin_horizontal = 0x00000fa6;
        public static final int button_preview_margin = 0x00000fa7;
        public static final int button_preview_width_height = 0x00000fa8;
        public static final int camera_tab_height = 0x00000fa9;
        public static final int cardview_compat_inset_shadow = 0x00000faa;
        public static final int cardview_default_elevation = 0x00000fab;
        public static final int cardview_default_radius = 0x00000fac;
        public static final int circular_progress_layout_stroke_width = 0x00000fad;
        public static final int clock_face_margin_start = 0x00000fae;
        public static final int comm_action_bar_height = 0x00000faf;
        public static final int comm_margin_size_10 = 0x00000fb0;
        public static final int comm_margin_size_20 = 0x00000fb1;
        public static final int comm_margin_size_30 = 0x00000fb2;
        public static final int comm_margin_size_40 = 0x00000fb3;
        public static final int comm_margin_size_60 = 0x00000fb4;
        public static final int comm_margin_size_80 = 0x00000fb5;
        public static final int comm_normal_font_size = 0x00000fb6;
        public static final int comm_normal_mid_font_size = 0x00000fb7;
        public static final int comm_normal_small_font_size = 0x00000fb8;
        public static final int comm_ocr_button_large_size = 0x00000fb9;
        public static final int comm_ocr_button_size = 0x00000fba;
        public static final int comm_ocr_button_small_size = 0x00000fbb;
        public static final int comm_title_font_size = 0x00000fbc;
        public static final int common_btn_height = 0x00000fbd;
        public static final int common_content_10 = 0x00000fbe;
        public static final int common_content_11 = 0x00000fbf;
    /**
     * common_content_110 (4032) sits between common_content_11 (4031) and common_content_12 (4033)
     * because names compare character by character. The numeric suffix is not a sort key.
     */
        public static final int common_content_110 = 0x00000fc0;
        public static final int common_content_12 = 0x00000fc1;
        public static final int common_content_13 = 0x00000fc2;
        public static final int common_content_14 = 0x00000fc3;
        public static final int common_content_148 = 0x00000fc4;
        public static final int common_content_15 = 0x00000fc5;
        public static final int common_content_16 = 0x00000fc6;
        public static final int common_content_17 = 0x00000fc7;
        public static final int common_content_19 = 0x00000fc8;
        public static final int common_content_2 = 0x00000fc9;
        public static final int common_content_20 = 0x00000fca;
        public static final int common_content_214 = 0x00000fcb;
        public static final int common_content_23 = 0x00000fcc;
        public static final int common_content_24 = 0x00000fcd;
        public static final int common_content_28 = 0x00000fce;
        public static final int common_content_3 = 0x00000fcf;
        public static final int common_content_30 = 0x00000fd0;
        public static final int common_content_36 = 0x00000fd1;
        public static final int common_content_4 = 0x00000fd2;
        public static final int common_content_40 = 0x00000fd3;
        public static final int common_content_44 = 0x00000fd4;
        public static final int common_content_46 = 0x00000fd5;
        public static final int common_content_5 = 0x00000fd6;
        public static final int common_content_56 = 0x00000fd7;
        public static final int common_content_6 = 0x00000fd8;
        public static final int common_content_65 = 0x00000fd9;
        public static final int common_content_68 = 0x00000fda;
        public static final int common_content_70 = 0x00000fdb;
        public static final int common_content_8 = 0x00000fdc;
        public static final int common_content_80 = 0x00000fdd;
        public static final int common_content_95 = 0x00000fde;
        public static final int common_dp_108 = 0x00000fdf;
        public static final int common_dp_126 = 0x00000fe0;
        public static final int common_dp_300 = 0x00000fe1;
        public static final int common_dp_32 = 0x00000fe2;
        public static final int common_option_height = 0x00000fe3;
        public static final int common_title_height = 0x00000fe4;
        public static final int common_title_img_height = 0x00000fe5;
        public static final int compare_margin_bottom = 0x00000fe6;
        public static final int compare_margin_end = 0x00000fe7;
        public static final int compare_size = 0x00000fe8;
        public static final int compat_button_inset_horizontal_material = 0x00000fe9;
        public static final int compat_button_inset_vertical_material = 0x00000fea;
        public static final int compat_button_padding_horizontal_material = 0x00000feb;
        public static final int compat_button_padding_vertical_material = 0x00000fec;
        public static final int compat_control_corner_material = 0x00000fed;
        public static final int compat_notification_large_icon_max_height = 0x00000fee;
        public static final int compat_notification_large_icon_max_width = 0x00000fef;
        public static final int confirmation_overlay_image_size = 0x00000ff0;
        public static final int confirmation_overlay_text_size = 0x00000ff1;
        public static final int cp_widget_height = 0x00000ff2;
        public static final int cpb_stroke_width = 0x00000ff3;
        public static final int def_height = 0x00000ff4;
        public static final int default_corner_radius = 0x00000ff5;
        public static final int default_dimension = 0x00000ff6;
        public static final int default_loading_side = 0x00000ff7;
        public static final int default_shadow_radius = 0x00000ff8;
        public static final int design_appbar_elevation = 0x00000ff9;
        public static final int design_bottom_navigation_active_item_max_width = 0x00000ffa;
        public static final int design_bottom_navigation_active_item_min_width = 0x00000ffb;
        public static final int design_bottom_navigation_active_text_size = 0x00000ffc;
        public static final int design_bottom_navigation_elevation = 0x00000ffd;
        public static final int design_bottom_navigation_height = 0x00000ffe;
        public static final int design_bottom_navigation_icon_size = 0x00000fff;
        public static final int design_bottom_navigation_item_max_width = 0x00001000;
        public static final int design_bottom_navigation_item_min_width = 0x00001001;
        public static final int design_bottom_navigation_label_padding = 0x00001002;
        public static final int design_bottom_navigation_margin = 0x00001003;
        public static final int design_bottom_navigation_shadow_height = 0x00001004;
        public static final int design_bottom_navigation_text_size = 0x00001005;
        public static final int design_bottom_sheet_elevation = 0x00001006;
        public static final int design_bottom_sheet_modal_elevation = 0x00001007;
        public static final int design_bottom_sheet_peek_height_min = 0x00001008;
        public static final int design_fab_border_width = 0x00001009;
        public static final int design_fab_elevation = 0x0000100a;
        public static final int design_fab_image_size = 0x0000100b;
        public static final int design_fab_size_mini = 0x0000100c;
        public static final int design_fab_size_normal = 0x0000100d;
        public static final int design_fab_translation_z_hovered_focused = 0x0000100e;
        public static final int design_fab_translation_z_pressed = 0x0000100f;
        public static final int design_navigation_elevation = 0x00001010;
        public static final int design_navigation_icon_padding = 0x00001011;
        public static final int design_navigation_icon_size = 0x00001012;
        public static final int design_navigation_item_horizontal_padding = 0x00001013;
        public static final int design_navigation_item_icon_padding = 0x00001014;
        public static final int design_navigation_max_width = 0x00001015;
        public static final int design_navigation_padding_bottom = 0x00001016;
        public static final int design_navigation_separator_vertical_padding = 0x00001017;
        public static final int design_snackbar_action_inline_max_width = 0x00001018;
        public static final int design_snackbar_action_text_color_alpha = 0x00001019;
        public static final int design_snackbar_background_corner_radius = 0x0000101a;
        public static final int design_snackbar_elevation = 0x0000101b;
        public static final int design_snackbar_extra_spacing_horizontal = 0x0000101c;
        public static final int design_snackbar_max_width = 0x0000101d;
        public static final int design_snackbar_min_width = 0x0000101e;
        public static final int design_snackbar_padding_horizontal = 0x0000101f;
        public static final int design_snackbar_padding_vertical = 0x00001020;
        public static final int design_snackbar_padding_vertical_2lines = 0x00001021;
        public static final int design_snackbar_text_size = 0x00001022;
        public static final int design_tab_max_width = 0x00001023;
        public static final int design_tab_scrollable_min_width = 0x00001024;
        public static final int design_tab_text_size = 0x00001025;
    /**
     * design_tab_text_size_2line holds 4134, the highest dimen value. A name sorting after it
     * would take 4135, still well below the drawable range.
     */
        public static final int design_tab_text_size_2line = 0x00001026;
        /**
         * The digits in a name are not its value. px_1550 is 0x1600, which is 5632 in decimal, not
         * 1550. Read a value only through the field, and never rebuild it from the name.
         */
        public static final int px_1550 = 0x00001600;
        public static final int px_1551 = 0x00001601;
        public static final int px_1552 = 0x00001602;
        public static final int px_1553 = 0x00001603;
        public static final int px_1554 = 0x00001604;
        public static final int px_1555 = 0x00001605;
        public static final int px_1556 = 0x00001606;
        public static final int px_1557 = 0x00001607;
        public static final int px_1558 = 0x00001608;
        public static final int px_1559 = 0x00001609;
        /**
         * Names are sorted as strings, not as numbers. That is why px_156 (0x160a) comes right
         * after px_1559 (0x1609) and before px_1560 (0x160b). A new name must go at its
         * string-sorted position, and every entry after it is renumbered.
         */
        public static final int px_156 = 0x0000160a;
        public static final int px_1560 = 0x0000160b;
        public static final int px_1561 = 0x0000160c;
        public static final int px_1562 = 0x0000160d;
        public static final int px_1563 = 0x0000160e;
        public static final int px_1564 = 0x0000160f;
        public static final int px_1565 = 0x00001610;
        public static final int px_1566 = 0x00001611;
        public static final int px_1567 = 0x00001612;
        public static final int px_1568 = 0x00001613;
        public static final int px_1569 = 0x00001614;
        public static final int px_157 = 0x00001615;
        public static final int px_1570 = 0x00001616;
        public static final int px_1571 = 0x00001617;
        public static final int px_1572 = 0x00001618;
        public static final int px_1573 = 0x00001619;
        public static final int px_1574 = 0x0000161a;
        public static final int px_1575 = 0x0000161b;
        public static final int px_1576 = 0x0000161c;
        public static final int px_1577 = 0x0000161d;
        public static final int px_1578 = 0x0000161e;
        public static final int px_1579 = 0x0000161f;
        public static final int px_158 = 0x00001620;
        public static final int px_1580 = 0x00001621;
        public static final int px_1581 = 0x00001622;
        public static final int px_1582 = 0x00001623;
        public static final int px_1583 = 0x00001624;
        public static final int px_1584 = 0x00001625;
        public static final int px_1585 = 0x00001626;
        public static final int px_1586 = 0x00001627;
        public static final int px_1587 = 0x00001628;
        public static final int px_1588 = 0x00001629;
        public static final int px_1589 = 0x0000162a;
        public static final int px_159 = 0x0000162b;
        public static final int px_1590 = 0x0000162c;
        public static final int px_1591 = 0x0000162d;
        public static final int px_1592 = 0x0000162e;
        public static final int px_1593 = 0x0000162f;
        public static final int px_1594 = 0x00001630;
        public static final int px_1595 = 0x00001631;
        public static final int px_1596 = 0x00001632;
        public static final int px_1597 = 0x00001633;
        public static final int px_1598 = 0x00001634;
        public static final int px_1599 = 0x00001635;
        /**
         * Under the same string order, px_16 comes after all of px_1550 to px_1599 and before
         * px_160. Its value is 0x1636, which is 0x1600 + 54, so it is the 55th entry of the block.
         * Numerically smaller names do not get smaller ids.
         */
        public static final int px_16 = 0x00001636;
        public static final int px_160 = 0x00001637;
        public static final int px_1600 = 0x00001638;
        public static final int px_1601 = 0x00001639;
        public static final int px_1602 = 0x0000163a;
        public static final int px_1603 = 0x0000163b;
        public static final int px_1604 = 0x0000163c;
        public static final int px_1605 = 0x0000163d;
        public static final int px_1606 = 0x0000163e;
        public static final int px_1607 = 0x0000163f;
        public static final int px_1608 = 0x00001640;
        public static final int px_1609 = 0x00001641;
        public static final int px_161 = 0x00001642;
        public static final int px_1610 = 0x00001643;
        public static final int px_1611 = 0x00001644;
        public static final int px_1612 = 0x00001645;
        public static final int px_1613 = 0x00001646;
        public static final int px_1614 = 0x00001647;
        public static final int px_1615 = 0x00001648;
        public static final int px_1616 = 0x00001649;
        public static final int px_1617 = 0x0000164a;
        public static final int px_1618 = 0x0000164b;
        public static final int px_1619 = 0x0000164c;
        public static final int px_162 = 0x0000164d;
        public static final int px_1620 = 0x0000164e;
        public static final int px_1621 = 0x0000164f;
        public static final int px_1622 = 0x00001650;
        public static final int px_1623 = 0x00001651;
        public static final int px_1624 = 0x00001652;
        public static final int px_1625 = 0x00001653;
        public static final int px_1626 = 0x00001654;
        public static final int px_1627 = 0x00001655;
        public static final int px_1628 = 0x00001656;
        public static final int px_1629 = 0x00001657;
        public static final int px_163 = 0x00001658;
        public static final int px_1630 = 0x00001659;
        public static final int px_1631 = 0x0000165a;
        public static final int px_1632 = 0x0000165b;
        public static final int px_1633 = 0x0000165c;
        public static final int px_1634 = 0x0000165d;
        public static final int px_1635 = 0x0000165e;
        public static final int px_1636 = 0x0000165f;
        public static final int px_1637 = 0x00001660;
        public static final int px_1638 = 0x00001661;
        public static final int px_1639 = 0x00001662;
        public static final int px_164 = 0x00001663;
        public static final int px_1640 = 0x00001664;
        public static final int px_1641 = 0x00001665;
        public static final int px_1642 = 0x00001666;
        public static final int px_1643 = 0x00001667;
        public static final int px_1644 = 0x00001668;
        public static final int px_1645 = 0x00001669;
        public static final int px_1646 = 0x0000166a;
        public static final int px_1647 = 0x0000166b;
        public static final int px_1648 = 0x0000166c;
        public static final int px_1649 = 0x0000166d;
        public static final int px_165 = 0x0000166e;
        public static final int px_1650 = 0x0000166f;
        public static final int px_1651 = 0x00001670;
        public static final int px_1652 = 0x00001671;
        public static final int px_1653 = 0x00001672;
        public static final int px_1654 = 0x00001673;
        public static final int px_1655 = 0x00001674;
        public static final int px_1656 = 0x00001675;
        public static final int px_1657 = 0x00001676;
        public static final int px_1658 = 0x00001677;
        public static final int px_1659 = 0x00001678;
        public static final int px_166 = 0x00001679;
        public static final int px_1660 = 0x0000167a;
        public static final int px_1661 = 0x0000167b;
        public static final int px_1662 = 0x0000167c;
        public static final int px_1663 = 0x0000167d;
        public static final int px_1664 = 0x0000167e;
        public static final int px_1665 = 0x0000167f;
        public static final int px_1666 = 0x00001680;
        public static final int px_1667 = 0x00001681;
        public static final int px_1668 = 0x00001682;
        public static final int px_1669 = 0x00001683;
        public static final int px_167 = 0x00001684;
        public static final int px_1670 = 0x00001685;
        public static final int px_1671 = 0x00001686;
        public static final int px_1672 = 0x00001687;
        public static final int px_1673 = 0x00001688;
        public static final int px_1674 = 0x00001689;
        public static final int px_1675 = 0x0000168a;
        public static final int px_1676 = 0x0000168b;
        public static final int px_1677 = 0x0000168c;
        public static final int px_1678 = 0x0000168d;
        public static final int px_1679 = 0x0000168e;
        public static final int px_168 = 0x0000168f;
        public static final int px_1680 = 0x00001690;
        public static final int px_1681 = 0x00001691;
        public static final int px_1682 = 0x00001692;
        public static final int px_1683 = 0x00001693;
        public static final int px_1684 = 0x00001694;
        public static final int px_1685 = 0x00001695;
        public static final int px_1686 = 0x00001696;
        public static final int px_1687 = 0x00001697;
        public static final int px_1688 = 0x00001698;
        public static final int px_1689 = 0x00001699;
        public static final int px_169 = 0x0000169a;
        public static final int px_1690 = 0x0000169b;
        public static final int px_1691 = 0x0000169c;
        public static final int px_1692 = 0x0000169d;
        public static final int px_1693 = 0x0000169e;
        public static final int px_1694 = 0x0000169f;
        public static final int px_1695 = 0x000016a0;
        public static final int px_1696 = 0x000016a1;
        public static final int px_1697 = 0x000016a2;
        public static final int px_1698 = 0x000016a3;
        public static final int px_1699 = 0x000016a4;
        /**
         * px_17 follows px_1699 and comes before px_170, at 0x16a5. The digit-by-digit sort puts
         * it after every longer name that starts with 16.
         */
        public static final int px_17 = 0x000016a5;
        public static final int px_170 = 0x000016a6;
        public static final int px_1700 = 0x000016a7;
        public static final int px_1701 = 0x000016a8;
        public static final int px_1702 = 0x000016a9;
        public static final int px_1703 = 0x000016aa;
        public static final int px_1704 = 0x000016ab;
        public static final int px_1705 = 0x000016ac;
        public static final int px_1706 = 0x000016ad;
        public static final int px_1707 = 0x000016ae;
        public static final int px_1708 = 0x000016af;
        public static final int px_1709 = 0x000016b0;
        public static final int px_171 = 0x000016b1;
        public static final int px_1710 = 0x000016b2;
        public static final int px_1711 = 0x000016b3;
        public static final int px_1712 = 0x000016b4;
        public static final int px_1713 = 0x000016b5;
        public static final int px_1714 = 0x000016b6;
        public static final int px_1715 = 0x000016b7;
        public static final int px_1716 = 0x000016b8;
        public static final int px_1717 = 0x000016b9;
        public static final int px_1718 = 0x000016ba;
        public static final int px_1719 = 0x000016bb;
        public static final int px_172 = 0x000016bc;
        public static final int px_1720 = 0x000016bd;
        public static final int px_1721 = 0x000016be;
        public static final int px_1722 = 0x000016bf;
        public static final int px_1723 = 0x000016c0;
        public static final int px_1724 = 0x000016c1;
        public static final int px_1725 = 0x000016c2;
        public static final int px_1726 = 0x000016c3;
        public static final int px_1727 = 0x000016c4;
        public static final int px_1728 = 0x000016c5;
        public static final int px_1729 = 0x000016c6;
        public static final int px_173 = 0x000016c7;
        public static final int px_1730 = 0x000016c8;
        public static final int px_1731 = 0x000016c9;
        public static final int px_1732 = 0x000016ca;
        public static final int px_1733 = 0x000016cb;
        public static final int px_1734 = 0x000016cc;
        public static final int px_1735 = 0x000016cd;
        public static final int px_1736 = 0x000016ce;
        public static final int px_1737 = 0x000016cf;
        public static final int px_1738 = 0x000016d0;
        public static final int px_1739 = 0x000016d1;
        public static final int px_174 = 0x000016d2;
        public static final int px_1740 = 0x000016d3;
        public static final int px_1741 = 0x000016d4;
        public static final int px_1742 = 0x000016d5;
        public static final int px_1743 = 0x000016d6;
        public static final int px_1744 = 0x000016d7;
        public static final int px_1745 = 0x000016d8;
        public static final int px_1746 = 0x000016d9;
        public static final int px_1747 = 0x000016da;
        public static final int px_1748 = 0x000016db;
        public static final int px_1749 = 0x000016dc;
        public static final int px_175 = 0x000016dd;
        public static final int px_1750 = 0x000016de;
        public static final int px_1751 = 0x000016df;
        public static final int px_1752 = 0x000016e0;
        public static final int px_1753 = 0x000016e1;
        public static final int px_1754 = 0x000016e2;
        public static final int px_1755 = 0x000016e3;
        public static final int px_1756 = 0x000016e4;
        public static final int px_1757 = 0x000016e5;
        public static final int px_1758 = 0x000016e6;
        public static final int px_1759 = 0x000016e7;
        public static final int px_176 = 0x000016e8;
        public static final int px_1760 = 0x000016e9;
        public static final int px_1761 = 0x000016ea;
        public static final int px_1762 = 0x000016eb;
        public static final int px_1763 = 0x000016ec;
        public static final int px_1764 = 0x000016ed;
        public static final int px_1765 = 0x000016ee;
        public static final int px_1766 = 0x000016ef;
        public static final int px_1767 = 0x000016f0;
        public static final int px_1768 = 0x000016f1;
        public static final int px_1769 = 0x000016f2;
        public static final int px_177 = 0x000016f3;
        public static final int px_1770 = 0x000016f4;
        public static final int px_1771 = 0x000016f5;
        public static final int px_1772 = 0x000016f6;
        public static final int px_1773 = 0x000016f7;
        public static final int px_1774 = 0x000016f8;
        public static final int px_1775 = 0x000016f9;
        public static final int px_1776 = 0x000016fa;
        public static final int px_1777 = 0x000016fb;
        public static final int px_1778 = 0x000016fc;
        public static final int px_1779 = 0x000016fd;
        public static final int px_178 = 0x000016fe;
        public static final int px_1780 = 0x000016ff;
        public static final int px_1781 = 0x00001700;
        public static final int px_1782 = 0x00001701;
        public static final int px_1783 = 0x00001702;
        public static final int px_1784 = 0x00001703;
        public static final int px_1785 = 0x00001704;
        public static final int px_1786 = 0x00001705;
        public static final int px_1787 = 0x00001706;
        public static final int px_1788 = 0x00001707;
        public static final int px_1789 = 0x00001708;
        public static final int px_179 = 0x00001709;
        public static final int px_1790 = 0x0000170a;
        public static final int px_1791 = 0x0000170b;
        public static final int px_1792 = 0x0000170c;
        public static final int px_1793 = 0x0000170d;
        public static final int px_1794 = 0x0000170e;
        public static final int px_1795 = 0x0000170f;
        public static final int px_1796 = 0x00001710;
        public static final int px_1797 = 0x00001711;
        public static final int px_1798 = 0x00001712;
        public static final int px_1799 = 0x00001713;
        /**
         * px_18 sits between px_1799 and px_180, at 0x1714. As with px_16 and px_17, a shorter
         * name comes after all longer names whose digits sort before it.
         */
        public static final int px_18 = 0x00001714;
        public static final int px_180 = 0x00001715;
        public static final int px_1800 = 0x00001716;
        public static final int px_1801 = 0x00001717;
        public static final int px_1802 = 0x00001718;
        public static final int px_1803 = 0x00001719;
        public static final int px_1804 = 0x0000171a;
        public static final int px_1805 = 0x0000171b;
        public static final int px_1806 = 0x0000171c;
        public static final int px_1807 = 0x0000171d;
        public static final int px_1808 = 0x0000171e;
        public static final int px_1809 = 0x0000171f;
        public static final int px_181 = 0x00001720;
        public static final int px_1810 = 0x00001721;
        public static final int px_1811 = 0x00001722;
        public static final int px_1812 = 0x00001723;
        public static final int px_1813 = 0x00001724;
        public static final int px_1814 = 0x00001725;
        public static final int px_1815 = 0x00001726;
        public static final int px_1816 = 0x00001727;
        public static final int px_1817 = 0x00001728;
        public static final int px_1818 = 0x00001729;
        public static final int px_1819 = 0x0000172a;
        public static final int px_182 = 0x0000172b;
        public static final int px_1820 = 0x0000172c;
        public static final int px_1821 = 0x0000172d;
        public static final int px_1822 = 0x0000172e;
        public static final int px_1823 = 0x0000172f;
        public static final int px_1824 = 0x00001730;
        public static final int px_1825 = 0x00001731;
        public static final int px_1826 = 0x00001732;
        public static final int px_1827 = 0x00001733;
        public static final int px_1828 = 0x00001734;
        public static final int px_1829 = 0x00001735;
        public static final int px_183 = 0x00001736;
        public static final int px_1830 = 0x00001737;
        public static final int px_1831 = 0x00001738;
        public static final int px_1832 = 0x00001739;
        public static final int px_1833 = 0x0000173a;
        public static final int px_1834 = 0x0000173b;
        public static final int px_1835 = 0x0000173c;
        public static final int px_1836 = 0x0000173d;
        public static final int px_1837 = 0x0000173e;
        public static final int px_1838 = 0x0000173f;
        public static final int px_1839 = 0x00001740;
        public static final int px_184 = 0x00001741;
        public static final int px_1840 = 0x00001742;
        public static final int px_1841 = 0x00001743;
        public static final int px_1842 = 0x00001744;
        public static final int px_1843 = 0x00001745;
        public static final int px_1844 = 0x00001746;
        public static final int px_1845 = 0x00001747;
        public static final int px_1846 = 0x00001748;
        public static final int px_1847 = 0x00001749;
        public static final int px_1848 = 0x0000174a;
        public static final int px_1849 = 0x0000174b;
        public static final int px_185 = 0x0000174c;
        public static final int px_1850 = 0x0000174d;
        public static final int px_1851 = 0x0000174e;
        public static final int px_1852 = 0x0000174f;
        public static final int px_1853 = 0x00001750;
        public static final int px_1854 = 0x00001751;
        public static final int px_1855 = 0x00001752;
        public static final int px_1856 = 0x00001753;
        public static final int px_1857 = 0x00001754;
        public static final int px_1858 = 0x00001755;
        public static final int px_1859 = 0x00001756;
        public static final int px_186 = 0x00001757;
        public static final int px_1860 = 0x00001758;
        public static final int px_1861 = 0x00001759;
        public static final int px_1862 = 0x0000175a;
        public static final int px_1863 = 0x0000175b;
        public static final int px_1864 = 0x0000175c;
        public static final int px_1865 = 0x0000175d;
        public static final int px_1866 = 0x0000175e;
        public static final int px_1867 = 0x0000175f;
        public static final int px_1868 = 0x00001760;
        public static final int px_1869 = 0x00001761;
        public static final int px_187 = 0x00001762;
        public static final int px_1870 = 0x00001763;
        public static final int px_1871 = 0x00001764;
        public static final int px_1872 = 0x00001765;
        public static final int px_1873 = 0x00001766;
        public static final int px_1874 = 0x00001767;
        public static final int px_1875 = 0x00001768;
        public static final int px_1876 = 0x00001769;
        public static final int px_1877 = 0x0000176a;
        public static final int px_1878 = 0x0000176b;
        public static final int px_1879 = 0x0000176c;
        public static final int px_188 = 0x0000176d;
        public static final int px_1880 = 0x0000176e;
        public static final int px_1881 = 0x0000176f;
        public static final int px_1882 = 0x00001770;
        public static final int px_1883 = 0x00001771;
        public static final int px_1884 = 0x00001772;
        public static final int px_1885 = 0x00001773;
        public static final int px_1886 = 0x00001774;
        public static final int px_1887 = 0x00001775;
        public static final int px_1888 = 0x00001776;
        public static final int px_1889 = 0x00001777;
        public static final int px_189 = 0x00001778;
        public static final int px_1890 = 0x00001779;
        public static final int px_1891 = 0x0000177a;
        public static final int px_1892 = 0x0000177b;
        public static final int px_1893 = 0x0000177c;
        public static final int px_1894 = 0x0000177d;
        public static final int px_1895 = 0x0000177e;
        public static final int px_1896 = 0x0000177f;
        public static final int px_1897 = 0x00001780;
        public static final int px_1898 = 0x00001781;
        public static final int px_1899 = 0x00001782;
        /**
         * px_19 sits between px_1899 and px_190, at 0x1783, following the same string ordering.
         */
        public static final int px_19 = 0x00001783;
        public static final int px_190 = 0x00001784;
        public static final int px_1900 = 0x00001785;
        public static final int px_1901 = 0x00001786;
        public static final int px_1902 = 0x00001787;
        public static final int px_1903 = 0x00001788;
        public static final int px_1904 = 0x00001789;
        public static final int px_1905 = 0x0000178a;
        public static final int px_1906 = 0x0000178b;
        public static final int px_1907 = 0x0000178c;
        public static final int px_1908 = 0x0000178d;
        public static final int px_1909 = 0x0000178e;
        public static final int px_191 = 0x0000178f;
        public static final int px_1910 = 0x00001790;
        public static final int px_1911 = 0x00001791;
        public static final int px_1912 = 0x00001792;
        public static final int px_1913 = 0x00001793;
        public static final int px_1914 = 0x00001794;
        public static final int px_1915 = 0x00001795;
        public static final int px_1916 = 0x00001796;
        public static final int px_1917 = 0x00001797;
        public static final int px_1918 = 0x00001798;
        public static final int px_1919 = 0x00001799;
        public static final int px_192 = 0x0000179a;
        public static final int px_1920 = 0x0000179b;
        public static final int px_1921 = 0x0000179c;
        public static final int px_1922 = 0x0000179d;
        public static final int px_1923 = 0x0000179e;
        public static final int px_1924 = 0x0000179f;
        public static final int px_1925 = 0x000017a0;
        public static final int px_1926 = 0x000017a1;
        public static final int px_1927 = 0x000017a2;
        public static final int px_1928 = 0x000017a3;
        public static final int px_1929 = 0x000017a4;
        public static final int px_193 = 0x000017a5;
        public static final int px_1930 = 0x000017a6;
        public static final int px_1931 = 0x000017a7;
        public static final int px_1932 = 0x000017a8;
        public static final int px_1933 = 0x000017a9;
        public static final int px_1934 = 0x000017aa;
        public static final int px_1935 = 0x000017ab;
        public static final int px_1936 = 0x000017ac;
        public static final int px_1937 = 0x000017ad;
        public static final int px_1938 = 0x000017ae;
        public static final int px_1939 = 0x000017af;
        public static final int px_194 = 0x000017b0;
        public static final int px_1940 = 0x000017b1;
        public static final int px_1941 = 0x000017b2;
        public static final int px_1942 = 0x000017b3;
        public static final int px_1943 = 0x000017b4;
        public static final int px_1944 = 0x000017b5;
        public static final int px_1945 = 0x000017b6;
        public static final int px_1946 = 0x000017b7;
        public static final int px_1947 = 0x000017b8;
        public static final int px_1948 = 0x000017b9;
        public static final int px_1949 = 0x000017ba;
        public static final int px_195 = 0x000017bb;
        public static final int px_1950 = 0x000017bc;
        public static final int px_1951 = 0x000017bd;
        public static final int px_1952 = 0x000017be;
        public static final int px_1953 = 0x000017bf;
        public static final int px_1954 = 0x000017c0;
        public static final int px_1955 = 0x000017c1;
        public static final int px_1956 = 0x000017c2;
        public static final int px_1957 = 0x000017c3;
        public static final int px_1958 = 0x000017c4;
        public static final int px_1959 = 0x000017c5;
        public static final int px_196 = 0x000017c6;
        public static final int px_1960 = 0x000017c7;
        public static final int px_1961 = 0x000017c8;
        public static final int px_1962 = 0x000017c9;
        public static final int px_1963 = 0x000017ca;
        public static final int px_1964 = 0x000017cb;
        public static final int px_1965 = 0x000017cc;
        public static final int px_1966 = 0x000017cd;
        public static final int px_1967 = 0x000017ce;
        public static final int px_1968 = 0x000017cf;
        public static final int px_1969 = 0x000017d0;
        public static final int px_197 = 0x000017d1;
        public static final int px_1970 = 0x000017d2;
        public static final int px_1971 = 0x000017d3;
        public static final int px_1972 = 0x000017d4;
        public static final int px_1973 = 0x000017d5;
        public static final int px_1974 = 0x000017d6;
        public static final int px_1975 = 0x000017d7;
        public static final int px_1976 = 0x000017d8;
        public static final int px_1977 = 0x000017d9;
        public static final int px_1978 = 0x000017da;
        public static final int px_1979 = 0x000017db;
        public static final int px_198 = 0x000017dc;
        public static final int px_1980 = 0x000017dd;
        public static final int px_1981 = 0x000017de;
        public static final int px_1982 = 0x000017df;
        public static final int px_1983 = 0x000017e0;
        public static final int px_1984 = 0x000017e1;
        public static final int px_1985 = 0x000017e2;
        public static final int px_1986 = 0x000017e3;
        public static final int px_1987 = 0x000017e4;
        public static final int px_1988 = 0x000017e5;
        public static final int px_1989 = 0x000017e6;
        public static final int px_199 = 0x000017e7;
        public static final int px_1990 = 0x000017e8;
        public static final int px_1991 = 0x000017e9;
        public static final int px_1992 = 0x000017ea;
        public static final int px_1993 = 0x000017eb;
        public static final int px_1994 = 0x000017ec;
        public static final int px_1995 = 0x000017ed;
        public static final int px_1996 = 0x000017ee;
        public static final int px_1997 = 0x000017ef;
        public static final int px_1998 = 0x000017f0;
        public static final int px_1999 = 0x000017f1;
        /**
         * px_2 (0x17f2, which is 6130) comes after px_1999 because "2" sorts after "1999". The
         * name with the smallest number in this block has one of the largest values. Comparing two
         * of these ids says nothing about how their names compare numerically.
         */
        public static final int px_2 = 0x000017f2;
        /**
         * px_20 directly follows px_2 (0x17f2 + 1 = 0x17f3) because "2" is a prefix of "20", and a
         * prefix sorts first.
         */
        public static final int px_20 = 0x000017f3;
        public static final int px_200 = 0x000017f4;
        public static final int px_2000 = 0x000017f5;
        public static final int px_2001 = 0x000017f6;
        public static final int px_2002 = 0x000017f7;
        public static final int px_2003 = 0x000017f8;
        public static final int px_2004 = 0x000017f9;
        public static final int px_2005 = 0x000017fa;
        public static final int px_2006 = 0x000017fb;
        public static final int px_2007 = 0x000017fc;
        public static final int px_2008 = 0x000017fd;
        public static final int px_2009 = 0x000017fe;
        public static final int px_201 = 0x000017ff;
        public static final int px_2010 = 0x00001800;
        public static final int px_2011 = 0x00001801;
        public static final int px_2012 = 0x00001802;
        public static final int px_2013 = 0x00001803;
        public static final int px_2014 = 0x00001804;
        public static final int px_2015 = 0x00001805;
        public static final int px_2016 = 0x00001806;
        public static final int px_2017 = 0x00001807;
        public static final int px_2018 = 0x00001808;
        public static final int px_2019 = 0x00001809;
        public static final int px_202 = 0x0000180a;
        public static final int px_2020 = 0x0000180b;
        public static final int px_2021 = 0x0000180c;
        public static final int px_2022 = 0x0000180d;
        public static final int px_2023 = 0x0000180e;
        public static final int px_2024 = 0x0000180f;
        public static final int px_2025 = 0x00001810;
        public static final int px_2026 = 0x00001811;
        public static final int px_2027 = 0x00001812;
        public static final int px_2028 = 0x00001813;
        public static final int px_2029 = 0x00001814;
        public static final int px_203 = 0x00001815;
        public static final int px_2030 = 0x00001816;
        public static final int px_2031 = 0x00001817;
        public static final int px_2032 = 0x00001818;
        public static final int px_2033 = 0x00001819;
        public static final int px_2034 = 0x0000181a;
        public static final int px_2035 = 0x0000181b;
        public static final int px_2036 = 0x0000181c;
        public static final int px_2037 = 0x0000181d;
        public static final int px_2038 = 0x0000181e;
        public static final int px_2039 = 0x0000181f;
        public static final int px_204 = 0x00001820;
        public static final int px_2040 = 0x00001821;
        public static final int px_2041 = 0x00001822;
        public static final int px_2042 = 0x00001823;
        public static final int px_2043 = 0x00001824;
        public static final int px_2044 = 0x00001825;
        public static final int px_2045 = 0x00001826;
        public static final int px_2046 = 0x00001827;
        public static final int px_2047 = 0x00001828;
        public static final int px_2048 = 0x00001829;
        public static final int px_2049 = 0x0000182a;
        public static final int px_205 = 0x0000182b;
        public static final int px_2050 = 0x0000182c;
        public static final int px_2051 = 0x0000182d;
        public static final int px_2052 = 0x0000182e;
        public static final int px_2053 = 0x0000182f;
        public static final int px_2054 = 0x00001830;
        public static final int px_2055 = 0x00001831;
        public static final int px_2056 = 0x00001832;
        public static final int px_2057 = 0x00001833;
        public static final int px_2058 = 0x00001834;
        public static final int px_2059 = 0x00001835;
        public static final int px_206 = 0x00001836;
        public static final int px_2060 = 0x00001837;
        public static final int px_2061 = 0x00001838;
        public static final int px_2062 = 0x00001839;
        public static final int px_2063 = 0x0000183a;
        public static final int px_2064 = 0x0000183b;
        public static final int px_2065 = 0x0000183c;
        public static final int px_2066 = 0x0000183d;
        public static final int px_2067 = 0x0000183e;
        public static final int px_2068 = 0x0000183f;
        public static final int px_2069 = 0x00001840;
        public static final int px_207 = 0x00001841;
        public static final int px_2070 = 0x00001842;
        public static final int px_2071 = 0x00001843;
        public static final int px_2072 = 0x00001844;
        public static final int px_2073 = 0x00001845;
        public static final int px_2074 = 0x00001846;
        public static final int px_2075 = 0x00001847;
        public static final int px_2076 = 0x00001848;
        public static final int px_2077 = 0x00001849;
        public static final int px_2078 = 0x0000184a;
        public static final int px_2079 = 0x0000184b;
        /**
         * px_208 closes the block at 0x184c. Under the same sort order, the next name would be
         * px_2080, and its value would have to be 0x184d to keep the run unbroken. All of these
         * ids fit in an int with room to spare.
         */
        public static final int px_208 = 0x0000184c;
        /**
         * The px_w run starts here at 10668 and rises by exactly one per name in character order
         * of the name. For example, px_w_680 is 10668, px_w_681 is 10669 and px_w_689 is 10677.
         * Inserting a name in the middle while keeping the run unbroken would require moving every
         * later value up by one, and that would reach callers only after they are recompiled.
         */
        public static final int px_w_680 = 0x000029ac;
        public static final int px_w_681 = 0x000029ad;
        public static final int px_w_682 = 0x000029ae;
        public static final int px_w_683 = 0x000029af;
        public static final int px_w_684 = 0x000029b0;
        public static final int px_w_685 = 0x000029b1;
        public static final int px_w_686 = 0x000029b2;
        public static final int px_w_687 = 0x000029b3;
        public static final int px_w_688 = 0x000029b4;
        public static final int px_w_689 = 0x000029b5;
        /**
         * px_w_69 sits between px_w_689 and px_w_690 because names compare character by character,
         * not as numbers. Its value of 10678 is one more than px_w_689 at 10677 and one less than
         * px_w_690 at 10679. Sorting these names by their numeric suffix would not match the value
         * sequence, so do not renumber from the suffix.
         */
        public static final int px_w_69 = 0x000029b6;
        public static final int px_w_690 = 0x000029b7;
        public static final int px_w_691 = 0x000029b8;
        public static final int px_w_692 = 0x000029b9;
        public static final int px_w_693 = 0x000029ba;
        public static final int px_w_694 = 0x000029bb;
        public static final int px_w_695 = 0x000029bc;
        public static final int px_w_696 = 0x000029bd;
        public static final int px_w_697 = 0x000029be;
        public static final int px_w_698 = 0x000029bf;
        public static final int px_w_699 = 0x000029c0;
        /**
         * px_w_7 falls after px_w_699 and before px_w_70 for the same character-order reason. Its
         * value of 10689 is one more than px_w_699 at 10688. The single-digit and two-digit
         * suffixes are spread through the run in this way, not grouped at its start.
         */
        public static final int px_w_7 = 0x000029c1;
        public static final int px_w_70 = 0x000029c2;
        public static final int px_w_700 = 0x000029c3;
        public static final int px_w_701 = 0x000029c4;
        public static final int px_w_702 = 0x000029c5;
        public static final int px_w_703 = 0x000029c6;
        public static final int px_w_704 = 0x000029c7;
        public static final int px_w_705 = 0x000029c8;
        public static final int px_w_706 = 0x000029c9;
        public static final int px_w_707 = 0x000029ca;
        public static final int px_w_708 = 0x000029cb;
        public static final int px_w_709 = 0x000029cc;
        public static final int px_w_71 = 0x000029cd;
        public static final int px_w_710 = 0x000029ce;
        public static final int px_w_711 = 0x000029cf;
        public static final int px_w_712 = 0x000029d0;
        public static final int px_w_713 = 0x000029d1;
        public static final int px_w_714 = 0x000029d2;
        public static final int px_w_715 = 0x000029d3;
        public static final int px_w_716 = 0x000029d4;
        public static final int px_w_717 = 0x000029d5;
        public static final int px_w_718 = 0x000029d6;
        public static final int px_w_719 = 0x000029d7;
        public static final int px_w_72 = 0x000029d8;
        public static final int px_w_720 = 0x000029d9;
        public static final int px_w_721 = 0x000029da;
        public static final int px_w_722 = 0x000029db;
        public static final int px_w_723 = 0x000029dc;
        public static final int px_w_724 = 0x000029dd;
        public static final int px_w_725 = 0x000029de;
        public static final int px_w_726 = 0x000029df;
        public static final int px_w_727 = 0x000029e0;
        public static final int px_w_728 = 0x000029e1;
        public static final int px_w_729 = 0x000029e2;
        public static final int px_w_73 = 0x000029e3;
        public static final int px_w_730 = 0x000029e4;
        public static final int px_w_731 = 0x000029e5;
        public static final int px_w_732 = 0x000029e6;
        public static final int px_w_733 = 0x000029e7;
        public static final int px_w_734 = 0x000029e8;
        public static final int px_w_735 = 0x000029e9;
        public static final int px_w_736 = 0x000029ea;
        public static final int px_w_737 = 0x000029eb;
        public static final int px_w_738 = 0x000029ec;
        public static final int px_w_739 = 0x000029ed;
        public static final int px_w_74 = 0x000029ee;
        public static final int px_w_740 = 0x000029ef;
        public static final int px_w_741 = 0x000029f0;
        public static final int px_w_742 = 0x000029f1;
        public static final int px_w_743 = 0x000029f2;
        public static final int px_w_744 = 0x000029f3;
        public static final int px_w_745 = 0x000029f4;
        public static final int px_w_746 = 0x000029f5;
        public static final int px_w_747 = 0x000029f6;
        public static final int px_w_748 = 0x000029f7;
        public static final int px_w_749 = 0x000029f8;
        public static final int px_w_75 = 0x000029f9;
        public static final int px_w_750 = 0x000029fa;
        public static final int px_w_751 = 0x000029fb;
        public static final int px_w_752 = 0x000029fc;
        public static final int px_w_753 = 0x000029fd;
        public static final int px_w_754 = 0x000029fe;
        public static final int px_w_755 = 0x000029ff;
        public static final int px_w_756 = 0x00002a00;
        public static final int px_w_757 = 0x00002a01;
        public static final int px_w_758 = 0x00002a02;
        public static final int px_w_759 = 0x00002a03;
        public static final int px_w_76 = 0x00002a04;
        public static final int px_w_760 = 0x00002a05;
        public static final int px_w_761 = 0x00002a06;
        public static final int px_w_762 = 0x00002a07;
        public static final int px_w_763 = 0x00002a08;
        public static final int px_w_764 = 0x00002a09;
        public static final int px_w_765 = 0x00002a0a;
        public static final int px_w_766 = 0x00002a0b;
        public static final int px_w_767 = 0x00002a0c;
        public static final int px_w_768 = 0x00002a0d;
        public static final int px_w_769 = 0x00002a0e;
        public static final int px_w_77 = 0x00002a0f;
        public static final int px_w_770 = 0x00002a10;
        public static final int px_w_771 = 0x00002a11;
        public static final int px_w_772 = 0x00002a12;
        public static final int px_w_773 = 0x00002a13;
        public static final int px_w_774 = 0x00002a14;
        public static final int px_w_775 = 0x00002a15;
        public static final int px_w_776 = 0x00002a16;
        public static final int px_w_777 = 0x00002a17;
        public static final int px_w_778 = 0x00002a18;
        public static final int px_w_779 = 0x00002a19;
        public static final int px_w_78 = 0x00002a1a;
        public static final int px_w_780 = 0x00002a1b;
        public static final int px_w_781 = 0x00002a1c;
        public static final int px_w_782 = 0x00002a1d;
        public static final int px_w_783 = 0x00002a1e;
        public static final int px_w_784 = 0x00002a1f;
        public static final int px_w_785 = 0x00002a20;
        public static final int px_w_786 = 0x00002a21;
        public static final int px_w_787 = 0x00002a22;
        public static final int px_w_788 = 0x00002a23;
        public static final int px_w_789 = 0x00002a24;
        public static final int px_w_79 = 0x00002a25;
        public static final int px_w_790 = 0x00002a26;
        public static final int px_w_791 = 0x00002a27;
        public static final int px_w_792 = 0x00002a28;
        public static final int px_w_793 = 0x00002a29;
        public static final int px_w_794 = 0x00002a2a;
        public static final int px_w_795 = 0x00002a2b;
        public static final int px_w_796 = 0x00002a2c;
        public static final int px_w_797 = 0x00002a2d;
        public static final int px_w_798 = 0x00002a2e;
        public static final int px_w_799 = 0x00002a2f;
        public static final int px_w_8 = 0x00002a30;
        public static final int px_w_80 = 0x00002a31;
        public static final int px_w_800 = 0x00002a32;
        public static final int px_w_801 = 0x00002a33;
        public static final int px_w_802 = 0x00002a34;
        public static final int px_w_803 = 0x00002a35;
        public static final int px_w_804 = 0x00002a36;
        public static final int px_w_805 = 0x00002a37;
        public static final int px_w_806 = 0x00002a38;
        public static final int px_w_807 = 0x00002a39;
        public static final int px_w_808 = 0x00002a3a;
        public static final int px_w_809 = 0x00002a3b;
        public static final int px_w_81 = 0x00002a3c;
        public static final int px_w_810 = 0x00002a3d;
        public static final int px_w_811 = 0x00002a3e;
        public static final int px_w_812 = 0x00002a3f;
        public static final int px_w_813 = 0x00002a40;
        public static final int px_w_814 = 0x00002a41;
        public static final int px_w_815 = 0x00002a42;
        public static final int px_w_816 = 0x00002a43;
        public static final int px_w_817 = 0x00002a44;
        public static final int px_w_818 = 0x00002a45;
        public static final int px_w_819 = 0x00002a46;
        public static final int px_w_82 = 0x00002a47;
        public static final int px_w_820 = 0x00002a48;
        public static final int px_w_821 = 0x00002a49;
        public static final int px_w_822 = 0x00002a4a;
        public static final int px_w_823 = 0x00002a4b;
        public static final int px_w_824 = 0x00002a4c;
        public static final int px_w_825 = 0x00002a4d;
        public static final int px_w_826 = 0x00002a4e;
        public static final int px_w_827 = 0x00002a4f;
        public static final int px_w_828 = 0x00002a50;
        public static final int px_w_829 = 0x00002a51;
        public static final int px_w_83 = 0x00002a52;
        public static final int px_w_830 = 0x00002a53;
        public static final int px_w_831 = 0x00002a54;
        public static final int px_w_832 = 0x00002a55;
        public static final int px_w_833 = 0x00002a56;
        public static final int px_w_834 = 0x00002a57;
        public static final int px_w_835 = 0x00002a58;
        public static final int px_w_836 = 0x00002a59;
        public static final int px_w_837 = 0x00002a5a;
        public static final int px_w_838 = 0x00002a5b;
        public static final int px_w_839 = 0x00002a5c;
        public static final int px_w_84 = 0x00002a5d;
        public static final int px_w_840 = 0x00002a5e;
        public static final int px_w_841 = 0x00002a5f;
        public static final int px_w_842 = 0x00002a60;
        public static final int px_w_843 = 0x00002a61;
        public static final int px_w_844 = 0x00002a62;
        public static final int px_w_845 = 0x00002a63;
        public static final int px_w_846 = 0x00002a64;
        public static final int px_w_847 = 0x00002a65;
        public static final int px_w_848 = 0x00002a66;
        public static final int px_w_849 = 0x00002a67;
        public static final int px_w_85 = 0x00002a68;
        public static final int px_w_850 = 0x00002a69;
        public static final int px_w_851 = 0x00002a6a;
        public static final int px_w_852 = 0x00002a6b;
        public static final int px_w_853 = 0x00002a6c;
        public static final int px_w_854 = 0x00002a6d;
        public static final int px_w_855 = 0x00002a6e;
        public static final int px_w_856 = 0x00002a6f;
        public static final int px_w_857 = 0x00002a70;
        public static final int px_w_858 = 0x00002a71;
        public static final int px_w_859 = 0x00002a72;
        public static final int px_w_86 = 0x00002a73;
        public static final int px_w_860 = 0x00002a74;
        public static final int px_w_861 = 0x00002a75;
        public static final int px_w_862 = 0x00002a76;
        public static final int px_w_863 = 0x00002a77;
        public static final int px_w_864 = 0x00002a78;
        public static final int px_w_865 = 0x00002a79;
        public static final int px_w_866 = 0x00002a7a;
        public static final int px_w_867 = 0x00002a7b;
        public static final int px_w_868 = 0x00002a7c;
        public static final int px_w_869 = 0x00002a7d;
        public static final int px_w_87 = 0x00002a7e;
        public static final int px_w_870 = 0x00002a7f;
        public static final int px_w_871 = 0x00002a80;
        public static final int px_w_872 = 0x00002a81;
        public static final int px_w_873 = 0x00002a82;
        public static final int px_w_874 = 0x00002a83;
        public static final int px_w_875 = 0x00002a84;
        public static final int px_w_876 = 0x00002a85;
        public static final int px_w_877 = 0x00002a86;
        public static final int px_w_878 = 0x00002a87;
        public static final int px_w_879 = 0x00002a88;
        public static final int px_w_88 = 0x00002a89;
        public static final int px_w_880 = 0x00002a8a;
        public static final int px_w_881 = 0x00002a8b;
        public static final int px_w_882 = 0x00002a8c;
        public static final int px_w_883 = 0x00002a8d;
        public static final int px_w_884 = 0x00002a8e;
        public static final int px_w_885 = 0x00002a8f;
        public static final int px_w_886 = 0x00002a90;
        public static final int px_w_887 = 0x00002a91;
        public static final int px_w_888 = 0x00002a92;
        public static final int px_w_889 = 0x00002a93;
        public static final int px_w_89 = 0x00002a94;
        public static final int px_w_890 = 0x00002a95;
        public static final int px_w_891 = 0x00002a96;
        public static final int px_w_892 = 0x00002a97;
        public static final int px_w_893 = 0x00002a98;
        public static final int px_w_894 = 0x00002a99;
        public static final int px_w_895 = 0x00002a9a;
        public static final int px_w_896 = 0x00002a9b;
        public static final int px_w_897 = 0x00002a9c;
        public static final int px_w_898 = 0x00002a9d;
        public static final int px_w_899 = 0x00002a9e;
        public static final int px_w_9 = 0x00002a9f;
        public static final int px_w_90 = 0x00002aa0;
        public static final int px_w_900 = 0x00002aa1;
        public static final int px_w_901 = 0x00002aa2;
        public static final int px_w_902 = 0x00002aa3;
        public static final int px_w_903 = 0x00002aa4;
        public static final int px_w_904 = 0x00002aa5;
        public static final int px_w_905 = 0x00002aa6;
        public static final int px_w_906 = 0x00002aa7;
        public static final int px_w_907 = 0x00002aa8;
        public static final int px_w_908 = 0x00002aa9;
        public static final int px_w_909 = 0x00002aaa;
        public static final int px_w_91 = 0x00002aab;
        public static final int px_w_910 = 0x00002aac;
        public static final int px_w_911 = 0x00002aad;
        public static final int px_w_912 = 0x00002aae;
        public static final int px_w_913 = 0x00002aaf;
        public static final int px_w_914 = 0x00002ab0;
        public static final int px_w_915 = 0x00002ab1;
        public static final int px_w_916 = 0x00002ab2;
        public static final int px_w_917 = 0x00002ab3;
        public static final int px_w_918 = 0x00002ab4;
        public static final int px_w_919 = 0x00002ab5;
        public static final int px_w_92 = 0x00002ab6;
        public static final int px_w_920 = 0x00002ab7;
        public static final int px_w_921 = 0x00002ab8;
        public static final int px_w_922 = 0x00002ab9;
        public static final int px_w_923 = 0x00002aba;
        public static final int px_w_924 = 0x00002abb;
        public static final int px_w_925 = 0x00002abc;
        public static final int px_w_926 = 0x00002abd;
        public static final int px_w_927 = 0x00002abe;
        public static final int px_w_928 = 0x00002abf;
        public static final int px_w_929 = 0x00002ac0;
        public static final int px_w_93 = 0x00002ac1;
        public static final int px_w_930 = 0x00002ac2;
        public static final int px_w_931 = 0x00002ac3;
        public static final int px_w_932 = 0x00002ac4;
        public static final int px_w_933 = 0x00002ac5;
        public static final int px_w_934 = 0x00002ac6;
        public static final int px_w_935 = 0x00002ac7;
        public static final int px_w_936 = 0x00002ac8;
        public static final int px_w_937 = 0x00002ac9;
        public static final int px_w_938 = 0x00002aca;
        public static final int px_w_939 = 0x00002acb;
        public static final int px_w_94 = 0x00002acc;
        public static final int px_w_940 = 0x00002acd;
        public static final int px_w_941 = 0x00002ace;
        public static final int px_w_942 = 0x00002acf;
        public static final int px_w_943 = 0x00002ad0;
        public static final int px_w_944 = 0x00002ad1;
        public static final int px_w_945 = 0x00002ad2;
        public static final int px_w_946 = 0x00002ad3;
        public static final int px_w_947 = 0x00002ad4;
        public static final int px_w_948 = 0x00002ad5;
        public static final int px_w_949 = 0x00002ad6;
        public static final int px_w_95 = 0x00002ad7;
        public static final int px_w_950 = 0x00002ad8;
        public static final int px_w_951 = 0x00002ad9;
        public static final int px_w_952 = 0x00002ada;
        public static final int px_w_953 = 0x00002adb;
        public static final int px_w_954 = 0x00002adc;
        public static final int px_w_955 = 0x00002add;
        public static final int px_w_956 = 0x00002ade;
        public static final int px_w_957 = 0x00002adf;
        public static final int px_w_958 = 0x00002ae0;
        public static final int px_w_959 = 0x00002ae1;
        public static final int px_w_96 = 0x00002ae2;
        public static final int px_w_960 = 0x00002ae3;
        public static final int px_w_961 = 0x00002ae4;
        public static final int px_w_962 = 0x00002ae5;
        public static final int px_w_963 = 0x00002ae6;
        public static final int px_w_964 = 0x00002ae7;
        public static final int px_w_965 = 0x00002ae8;
        public static final int px_w_966 = 0x00002ae9;
        public static final int px_w_967 = 0x00002aea;
        public static final int px_w_968 = 0x00002aeb;
        public static final int px_w_969 = 0x00002aec;
        public static final int px_w_97 = 0x00002aed;
        public static final int px_w_970 = 0x00002aee;
        public static final int px_w_971 = 0x00002aef;
        public static final int px_w_972 = 0x00002af0;
        public static final int px_w_973 = 0x00002af1;
        public static final int px_w_974 = 0x00002af2;
        public static final int px_w_975 = 0x00002af3;
        public static final int px_w_976 = 0x00002af4;
        public static final int px_w_977 = 0x00002af5;
        public static final int px_w_978 = 0x00002af6;
        public static final int px_w_979 = 0x00002af7;
        public static final int px_w_98 = 0x00002af8;
        public static final int px_w_980 = 0x00002af9;
        public static final int px_w_981 = 0x00002afa;
        public static final int px_w_982 = 0x00002afb;
        public static final int px_w_983 = 0x00002afc;
        public static final int px_w_984 = 0x00002afd;
        public static final int px_w_985 = 0x00002afe;
        public static final int px_w_986 = 0x00002aff;
        public static final int px_w_987 = 0x00002b00;
        public static final int px_w_988 = 0x00002b01;
        public static final int px_w_989 = 0x00002b02;
        public static final int px_w_99 = 0x00002b03;
        public static final int px_w_990 = 0x00002b04;
        public static final int px_w_991 = 0x00002b05;
        public static final int px_w_992 = 0x00002b06;
        public static final int px_w_993 = 0x00002b07;
        public static final int px_w_994 = 0x00002b08;
        public static final int px_w_995 = 0x00002b09;
        public static final int px_w_996 = 0x00002b0a;
        public static final int px_w_997 = 0x00002b0b;
        public static final int px_w_998 = 0x00002b0c;
        public static final int px_w_999 = 0x00002b0d;
        /**
         * This entry is listed first but numbered last among the px_w names. Its value of 11022
         * follows px_w_999 at 11021 because values run in character-code order of the full name,
         * where an underscore (code 95) sorts after every digit (codes 48 to 57). So px_w__28
         * ranks after px_w_999 even though its text position puts it at the top. Keep the value
         * one below record_width_height_normal at 11023. Listing order in the file has no effect
         * on any value.
         */
        public static final int px_w__28 = 0x00002b0e;
        /**
         * The record_, sbv_, selected_, setting_, shadow_ and size_ names continue the same
         * sequence after px_w__28. record_width_height_normal is 11023 and
         * record_width_height_small is 11024, ordered by the letter n before s. The whole group is
         * sorted by full name, not by prefix family or meaning.
         */
        public static final int record_width_height_normal = 0x00002b0f;
        public static final int record_width_height_small = 0x00002b10;
        /**
         * The sbv names order arrow, bar, description, segment and value by their following
         * letters. Within the arrow names, height at 11025 precedes width at 11026. Nothing in the
         * values groups the sbv entries by whether they name a height, width or text size.
         */
        public static final int sbv_arrow_height = 0x00002b11;
        public static final int sbv_arrow_width = 0x00002b12;
        public static final int sbv_bar_height = 0x00002b13;
        public static final int sbv_description_box_height = 0x00002b14;
        public static final int sbv_description_text_size = 0x00002b15;
        public static final int sbv_segment_gap_width = 0x00002b16;
        public static final int sbv_segment_text_size = 0x00002b17;
        public static final int sbv_value_sign_height = 0x00002b18;
        public static final int sbv_value_sign_round = 0x00002b19;
        public static final int sbv_value_sign_width = 0x00002b1a;
        public static final int sbv_value_text_size = 0x00002b1b;
        public static final int selected_indicator_padding = 0x00002b1c;
        public static final int selected_indicator_width = 0x00002b1d;
        public static final int setting_image_size = 0x00002b1e;
        public static final int setting_margin = 0x00002b1f;
        public static final int setting_padding = 0x00002b20;
        /**
         * The setting_page names order end (11041), start (11042) and top (11043) by character
         * order. A reader matching margins by side should look them up by name, not by position in
         * the value run.
         */
        public static final int setting_page_margin_end = 0x00002b21;
        public static final int setting_page_margin_start = 0x00002b22;
        public static final int setting_page_margin_top = 0x00002b23;
        public static final int setting_split_height = 0x00002b24;
        public static final int shadow_elevation = 0x00002b25;
        /**
         * size_0_5dp comes before size_0dp because an underscore (95) sorts before the letter d
         * (100). That gives size_0_5dp the value 11046 and size_0dp the value 11047. The same rule
         * puts size_10_5dp at 11058 ahead of size_10dp at 11059, and every other half-step name
         * ahead of its whole-number neighbour.
         */
        public static final int size_0_5dp = 0x00002b26;
        public static final int size_0dp = 0x00002b27;
        /**
         * The value is not the amount named. size_100dp is 11048 and size_10dp is 11059, so these
         * constants cannot be compared or added to get a measure. They only identify an entry, and
         * the two integers share no ratio with 100 and 10.
         */
        public static final int size_100dp = 0x00002b28;
        public static final int size_101dp = 0x00002b29;
        public static final int size_102dp = 0x00002b2a;
        public static final int size_103dp = 0x00002b2b;
        public static final int size_104dp = 0x00002b2c;
        public static final int size_105dp = 0x00002b2d;
        public static final int size_106dp = 0x00002b2e;
        public static final int size_107dp = 0x00002b2f;
        public static final int size_108dp = 0x00002b30;
        public static final int size_109dp = 0x00002b31;
        public static final int size_10_5dp = 0x00002b32;
        public static final int size_10dp = 0x00002b33;
        public static final int size_110dp = 0x00002b34;
        public static final int size_111dp = 0x00002b35;
        public static final int size_112dp = 0x00002b36;
        public static final int size_113dp = 0x00002b37;
        public static final int size_114dp = 0x00002b38;
        public static final int size_115dp = 0x00002b39;
        public static final int size_116dp = 0x00002b3a;
        public static final int size_117dp = 0x00002b3b;
        public static final int size_118dp = 0x00002b3c;
        public static final int size_119dp = 0x00002b3d;
        public static final int size_11dp = 0x00002b3e;
        public static final int size_120dp = 0x00002b3f;
        public static final int size_121dp = 0x00002b40;
        public static final int size_122dp = 0x00002b41;
        public static final int size_123dp = 0x00002b42;
        public static final int size_124dp = 0x00002b43;
        public static final int size_125dp = 0x00002b44;
        /**
         * size_128dp at 11079 is followed by size_129_5dp at 11080 and then size_129dp at 11081.
         * The half-step name takes the lower value, so the value sequence is not monotonic in the
         * number written in the name.
         */
        public static final int size_126dp = 0x00002b45;
        public static final int size_127dp = 0x00002b46;
        public static final int size_128dp = 0x00002b47;
        public static final int size_129_5dp = 0x00002b48;
        public static final int size_129dp = 0x00002b49;
        public static final int size_12_5dp = 0x00002b4a;
        public static final int size_12dp = 0x00002b4b;
        public static final int size_130_5dp = 0x00002b4c;
        public static final int size_130dp = 0x00002b4d;
        public static final int size_131dp = 0x00002b4e;
        public static final int size_132_5dp = 0x00002b4f;
        public static final int size_132dp = 0x00002b50;
        public static final int size_133dp = 0x00002b51;
        public static final int size_134dp = 0x00002b52;
        public static final int size_135dp = 0x00002b53;
        public static final int size_136dp = 0x00002b54;
        public static final int size_137dp = 0x00002b55;
        public static final int size_138dp = 0x00002b56;
        public static final int size_139_5dp = 0x00002b57;
        public static final int size_139dp = 0x00002b58;
        public static final int size_13_5dp = 0x00002b59;
        public static final int size_13dp = 0x00002b5a;
        public static final int size_140dp = 0x00002b5b;
        public static final int size_141dp = 0x00002b5c;
        public static final int size_142dp = 0x00002b5d;
        public static final int size_143dp = 0x00002b5e;
        public static final int size_144dp = 0x00002b5f;
        public static final int size_145dp = 0x00002b60;
        public static final int size_146dp = 0x00002b61;
        public static final int size_147_5dp = 0x00002b62;
        public static final int size_147dp = 0x00002b63;
        public static final int size_148dp = 0x00002b64;
        public static final int size_149dp = 0x00002b65;
        public static final int size_14_5dp = 0x00002b66;
        public static final int size_14dp = 0x00002b67;
        public static final int size_150dp = 0x00002b68;
        public static final int size_151dp = 0x00002b69;
        public static final int size_152dp = 0x00002b6a;
        public static final int size_153dp = 0x00002b6b;
        public static final int size_154dp = 0x00002b6c;
        public static final int size_155_5dp = 0x00002b6d;
        public static final int size_155dp = 0x00002b6e;
        public static final int size_156dp = 0x00002b6f;
        public static final int size_157dp = 0x00002b70;
        public static final int size_158dp = 0x00002b71;
        public static final int size_159_5dp = 0x00002b72;
        public static final int size_159dp = 0x00002b73;
        public static final int size_15_5dp = 0x00002b74;
        public static final int size_15dp = 0x00002b75;
        public static final int size_160dp = 0x00002b76;
        public static final int size_161dp = 0x00002b77;
        public static final int size_162dp = 0x00002b78;
        public static final int size_163dp = 0x00002b79;
        public static final int size_164dp = 0x00002b7a;
        public static final int size_165dp = 0x00002b7b;
        public static final int size_166dp = 0x00002b7c;
        public static final int size_167dp = 0x00002b7d;
        public static final int size_168dp = 0x00002b7e;
        public static final int size_169dp = 0x00002b7f;
        public static final int size_16_5dp = 0x00002b80;
        public static final int size_16dp = 0x00002b81;
        public static final int size_170dp = 0x00002b82;
        public static final int size_171dp = 0x00002b83;
        public static final int size_172dp = 0x00002b84;
        public static final int size_173dp = 0x00002b85;
        public static final int size_174dp = 0x00002b86;
        public static final int size_175dp = 0x00002b87;
        public static final int size_176dp = 0x00002b88;
        public static final int size_177dp = 0x00002b89;
        public static final int size_178dp = 0x00002b8a;
        public static final int size_179dp = 0x00002b8b;
        public static final int size_17_5dp = 0x00002b8c;
        public static final int size_17dp = 0x00002b8d;
        public static final int size_180dp = 0x00002b8e;
        public static final int size_181dp = 0x00002b8f;
        public static final int size_182dp = 0x00002b90;
        public static final int size_183dp = 0x00002b91;
        public static final int size_184dp = 0x00002b92;
        public static final int size_185dp = 0x00002b93;
        public static final int size_186dp = 0x00002b94;
        public static final int size_187dp = 0x00002b95;
        public static final int size_188dp = 0x00002b96;
        public static final int size_189dp = 0x00002b97;
        public static final int size_18_5dp = 0x00002b98;
        public static final int size_18dp = 0x00002b99;
        public static final int size_190dp = 0x00002b9a;
        public static final int size_191dp = 0x00002b9b;
        public static final int size_192dp = 0x00002b9c;
        public static final int size_193dp = 0x00002b9d;
        public static final int size_194dp = 0x00002b9e;
        public static final int size_195dp = 0x00002b9f;
        public static final int size_196dp = 0x00002ba0;
        public static final int size_197dp = 0x00002ba1;
        public static final int size_198dp = 0x00002ba2;
        public static final int size_199dp = 0x00002ba3;
        /**
         * size_19dp at 11172 is the last of the size_19 names before the size_1_ names begin. It
         * has no half-step partner in the names present, so its neighbour above is size_199dp at
         * 11171.
         */
        public static final int size_19dp = 0x00002ba4;
        /**
         * size_1_5dp at 11173 comes after size_19dp at 11172 because the underscore ranks after
         * the digit 9 at the same position. The size_1 names therefore follow the whole size_19
         * group rather than leading it.
         */
        public static final int size_1_5dp = 0x00002ba5;
        /**
         * size_1_95dp at 11174 comes before size_1_9dp at 11175 because the digit 5 sorts before
         * the letter d. The extra digit in the name moves it earlier, not later.
         */
        public static final int size_1_95dp = 0x00002ba6;
        public static final int size_1_9dp = 0x00002ba7;
        public static final int size_1dp = 0x00002ba8;
        public static final int size_200dp = 0x00002ba9;
        public static final int size_201dp = 0x00002baa;
        public static final int size_202dp = 0x00002bab;
        public static final int size_203dp = 0x00002bac;
        public static final int size_204dp = 0x00002bad;
        public static final int size_205dp = 0x00002bae;
        public static final int size_206dp = 0x00002baf;
        public static final int size_207dp = 0x00002bb0;
        public static final int size_208dp = 0x00002bb1;
        public static final int size_209dp = 0x00002bb2;
        public static final int size_20_5dp = 0x00002bb3;
        public static final int size_20dp = 0x00002bb4;
        public static final int size_210dp = 0x00002bb5;
        public static final int size_211dp = 0x00002bb6;
        public static final int size_212dp = 0x00002bb7;
        public static final int size_213dp = 0x00002bb8;
        public static final int size_214dp = 0x00002bb9;
        public static final int size_215dp = 0x00002bba;
        public static final int size_216dp = 0x00002bbb;
        public static final int size_217_5dp = 0x00002bbc;
        public static final int size_217dp = 0x00002bbd;
        public static final int size_218dp = 0x00002bbe;
        public static final int size_219dp = 0x00002bbf;
        public static final int size_21_5dp = 0x00002bc0;
        public static final int size_21dp = 0x00002bc1;
        public static final int size_220dp = 0x00002bc2;
        public static final int size_221dp = 0x00002bc3;
        public static final int size_222dp = 0x00002bc4;
        public static final int size_223dp = 0x00002bc5;
        public static final int size_224dp = 0x00002bc6;
        public static final int size_225dp = 0x00002bc7;
        public static final int size_226_5dp = 0x00002bc8;
        public static final int size_226dp = 0x00002bc9;
        public static final int size_227dp = 0x00002bca;
        public static final int size_228dp = 0x00002bcb;
        public static final int size_229dp = 0x00002bcc;
        public static final int size_22_5dp = 0x00002bcd;
        public static final int size_22dp = 0x00002bce;
        public static final int size_230dp = 0x00002bcf;
        public static final int size_231dp = 0x00002bd0;
        public static final int size_232dp = 0x00002bd1;
        public static final int size_233dp = 0x00002bd2;
        public static final int size_234dp = 0x00002bd3;
        public static final int size_235dp = 0x00002bd4;
        public static final int size_236dp = 0x00002bd5;
        public static final int size_237dp = 0x00002bd6;
        /**
         * size_238dp at 11223 is the highest value in the group. A new entry placed after it in
         * character order would take 11224 under the run rule without shifting any existing value.
         * An entry that sorts earlier would shift every value after its position.
         */
        public static final int size_238dp = 0x00002bd7;
    }
    public static final class drawable {
    /**
     * This is the base of the run. Any entry's value equals 0x36fd plus its position, counting
     * from zero. For example, icon_coupon_tag is the ninth entry, so its value is 0x36fd + 8 =
     * 0x3705.
     */
        public static final int icon_content_center_arrow_anim_one = 0x000036fd;
        public static final int icon_content_center_arrow_anim_three = 0x000036fe;
        public static final int icon_content_center_arrow_anim_two = 0x000036ff;
        public static final int icon_coupon_already_get = 0x00003700;
        public static final int icon_coupon_item_details_bg = 0x00003701;
        public static final int icon_coupon_item_line = 0x00003702;
        public static final int icon_coupon_item_number_bg = 0x00003703;
    /**
     * Names are used exactly as spelled. A caller that spells a name differently gets a compile
     * error, not a fallback value.
     */
        public static final int icon_coupon_remain_null = 0x00003704;
        public static final int icon_coupon_tag = 0x00003705;
        public static final int icon_default_active = 0x00003706;
        public static final int icon_default_active_new = 0x00003707;
        public static final int icon_defaultwebview = 0x00003708;
        public static final int icon_direct_login_logo = 0x00003709;
        public static final int icon_down = 0x0000370a;
        public static final int icon_feedback_unanswer = 0x0000370b;
        public static final int icon_follow_comment_voice = 0x0000370c;
        public static final int icon_follow_content_card_like_no = 0x0000370d;
        public static final int icon_go_to_coupon_dialog = 0x0000370e;
        public static final int icon_go_to_coupon_dialog_bg = 0x0000370f;
        public static final int icon_home_count_dot = 0x00003710;
        public static final int icon_home_count_middle_line = 0x00003711;
        public static final int icon_home_coupon_bg_1 = 0x00003712;
        public static final int icon_home_coupon_bg_2 = 0x00003713;
        public static final int icon_home_coupon_bg_3 = 0x00003714;
        public static final int icon_home_coupon_bg_temp = 0x00003715;
        public static final int icon_home_coupon_bg_temp_2 = 0x00003716;
        public static final int icon_home_coupon_bg_temp_3 = 0x00003717;
        public static final int icon_home_coupon_bg_temp_4 = 0x00003718;
    /**
     * "coupon_bg_temp_4" sorts before "coupon_tag" because the order compares characters one by
     * one. That is why the temp variants stay grouped ahead of the tag entry.
     */
        public static final int icon_home_coupon_tag = 0x00003719;
        public static final int icon_home_head_bottom_1 = 0x0000371a;
        public static final int icon_home_message = 0x0000371b;
        public static final int icon_home_message_dark = 0x0000371c;
        public static final int icon_home_page_more_arrow = 0x0000371d;
        public static final int icon_home_page_pager_location_arror = 0x0000371e;
        public static final int icon_home_page_pager_zone_top_bg = 0x0000371f;
        public static final int icon_home_page_paper_zone_grade_area_line = 0x00003720;
        public static final int icon_home_page_scan_qrcode = 0x00003721;
        public static final int icon_home_page_search = 0x00003722;
        public static final int icon_home_page_search_shop_car = 0x00003723;
        public static final int icon_home_page_search_shop_car_dark = 0x00003724;
        public static final int icon_home_paper_zone_cover_one = 0x00003725;
        public static final int icon_home_paper_zone_cover_third = 0x00003726;
        public static final int icon_home_paper_zone_cover_two = 0x00003727;
        public static final int icon_homepage_pager_card_title_bg = 0x00003728;
        public static final int icon_i_tips = 0x00003729;
        public static final int icon_inner_push_close = 0x0000372a;
        public static final int icon_intel_camera_guide_dialog_top = 0x0000372b;
        public static final int icon_intel_close = 0x0000372c;
        public static final int icon_intel_correction_icon_focus_finish = 0x0000372d;
        public static final int icon_intel_correction_icon_focusing = 0x0000372e;
        public static final int icon_intel_go_to_open_rights = 0x0000372f;
        public static final int icon_intel_h5_video_last_dark = 0x00003730;
        public static final int icon_intel_h5_video_last_light = 0x00003731;
        public static final int icon_intel_h5_video_next_dark = 0x00003732;
        public static final int icon_intel_h5_video_next_light = 0x00003733;
        public static final int icon_intel_image = 0x00003734;
        public static final int icon_intel_image_repick = 0x00003735;
        public static final int icon_intel_lamp_default = 0x00003736;
        public static final int icon_intel_lamp_light = 0x00003737;
        public static final int icon_intel_paipi_error_1 = 0x00003738;
        public static final int icon_intel_paipi_error_2 = 0x00003739;
        public static final int icon_intel_paipi_error_3 = 0x0000373a;
        public static final int icon_intel_paipi_error_4 = 0x0000373b;
        public static final int icon_intel_paipi_record = 0x0000373c;
        public static final int icon_intel_select_album = 0x0000373d;
        public static final int icon_intel_teaching_error_1 = 0x0000373e;
        public static final int icon_intel_teaching_error_2 = 0x0000373f;
        public static final int icon_intel_teaching_error_3 = 0x00003740;
        public static final int icon_intel_teaching_error_4 = 0x00003741;
        public static final int icon_intel_video_go_back = 0x00003742;
        public static final int icon_light_off = 0x00003743;
        public static final int icon_light_on = 0x00003744;
        public static final int icon_listplayer_replay = 0x00003745;
        public static final int icon_market_detail_next = 0x00003746;
        public static final int icon_mine_unread_trips = 0x00003747;
        public static final int icon_movetotop = 0x00003748;
        public static final int icon_new = 0x00003749;
        public static final int icon_player_back = 0x0000374a;
        public static final int icon_player_bg = 0x0000374b;
        public static final int icon_player_guide_light = 0x0000374c;
        public static final int icon_player_guide_play = 0x0000374d;
        public static final int icon_player_guide_seek = 0x0000374e;
        public static final int icon_player_guide_volume = 0x0000374f;
        public static final int icon_player_light_change = 0x00003750;
        public static final int icon_player_loading_icon = 0x00003751;
        public static final int icon_player_note = 0x00003752;
        public static final int icon_player_pause = 0x00003753;
        public static final int icon_player_play = 0x00003754;
        public static final int icon_player_replay = 0x00003755;
        public static final int icon_player_volume_up = 0x00003756;
        public static final int icon_privary_check = 0x00003757;
        public static final int icon_privary_uncheck = 0x00003758;
        public static final int icon_push_notice = 0x00003759;
        public static final int icon_question_mark = 0x0000375a;
        public static final int icon_role_parent = 0x0000375b;
        public static final int icon_role_stu = 0x0000375c;
        public static final int icon_role_student = 0x0000375d;
        public static final int icon_select_book_tag = 0x0000375e;
    /**
     * A name that is a prefix of another comes first, so icon_select_book_tag (0x375e) is directly
     * followed by icon_select_book_tag_2 (0x375f).
     */
        public static final int icon_select_book_tag_2 = 0x0000375f;
        public static final int icon_share_business_card = 0x00003760;
        public static final int icon_share_download_business_card = 0x00003761;
        public static final int icon_share_logo = 0x00003762;
        public static final int icon_shop_card_default = 0x00003763;
        public static final int icon_solve_problems_ont_opened_tv = 0x00003764;
        public static final int icon_solve_problems_open_tv = 0x00003765;
        public static final int icon_study_plus_tag = 0x00003766;
        public static final int icon_success = 0x00003767;
        public static final int icon_test_paper_not_opened_tv = 0x00003768;
        public static final int icon_test_paper_open_tv = 0x00003769;
        public static final int icon_transparent = 0x0000376a;
        public static final int icon_uncheck = 0x0000376b;
    /**
     * "up" sorts before "update" because it is a prefix, which keeps icon_up at 0x376c and
     * icon_update_dialog_topbar at 0x376d.
     */
        public static final int icon_up = 0x0000376c;
        public static final int icon_update_dialog_topbar = 0x0000376d;
        public static final int icon_web_authorize_titlebar_back = 0x0000376e;
        public static final int icon_white_back_left = 0x0000376f;
        public static final int icon_wx_float = 0x00003770;
        public static final int icon_wx_guide_left = 0x00003771;
        public static final int icon_xesmall_difficulty_star = 0x00003772;
        public static final int im_input_biaoqing_icon_normal = 0x00003773;
        public static final int im_input_jianpan_icon_normal = 0x00003774;
        public static final int im_mainlist_fenxiang_icon_normal = 0x00003775;
        public static final int im_ty_jtright_icon_normal = 0x00003776;
        public static final int include_search_delete = 0x00003777;
        public static final int include_search_sao = 0x00003778;
        public static final int include_search_screen = 0x00003779;
        public static final int indicator_bg_bottom = 0x0000377a;
        public static final int indicator_bg_top = 0x0000377b;
        public static final int indicator_corner_bg = 0x0000377c;
        public static final int input_close_icon = 0x0000377d;
        public static final int is_arrow = 0x0000377e;
        public static final int is_multi_flag = 0x0000377f;
        public static final int item_search_associate_img = 0x00003780;
        public static final int item_vline = 0x00003781;
        public static final int iv_pdf_guide_close = 0x00003782;
        public static final int iv_pdf_guide_map = 0x00003783;
        public static final int iv_pdf_guide_orientation = 0x00003784;
        public static final int iv_pdf_guide_touch = 0x00003785;
        public static final int iv_vip_img = 0x00003786;
        public static final int jsonviewer_minus = 0x00003787;
        public static final int jsonviewer_plus = 0x00003788;
        public static final int layer_list_tal_acc_loading = 0x00003789;
        public static final int layer_player_gesture_tip_pb_bg = 0x0000378a;
    /**
     * The underscore sorts before lowercase letters. That places every "layer_" name ahead of
     * "layerlist_", and "layerlist_" ahead of "layerlst_", because 'i' comes before 's'.
     */
        public static final int layer_seekbar = 0x0000378b;
        public static final int layerlist_intel_camera_btn = 0x0000378c;
        public static final int layerlist_intel_camera_off_btn = 0x0000378d;
        public static final int layerlst_f13232_color_progressbar = 0x0000378e;
        public static final int layerlst_po_seekbar = 0x0000378f;
        public static final int layerlst_progressbar_answer_uploading = 0x00003790;
        public static final int layerlst_progressbar_browser = 0x00003791;
        public static final int layerlst_progressbar_browser_scan = 0x00003792;
        public static final int layerlst_progressbar_mini = 0x00003793;
        public static final int layerlst_progressbar_mini2 = 0x00003794;
        public static final int leak_canary_icon_foreground = 0x00003795;
        public static final int leak_canary_notification = 0x00003796;
        public static final int leak_canary_toast_background = 0x00003797;
        public static final int leap_back_blue = 0x00003798;
        public static final int leap_book_left_dec = 0x00003799;
        public static final int leap_book_right_dec = 0x0000379a;
    /**
     * "chapter_back" sorts before "chapter_bg", and "chapter" sorts before "chatper". Both cases
     * follow character order, not spelling.
     */
        public static final int leap_chapter_back_top_icon = 0x0000379b;
        public static final int leap_chapter_bg = 0x0000379c;
        public static final int leap_chapter_line = 0x0000379d;
        public static final int leap_chatper_place = 0x0000379e;
        public static final int leap_check_report = 0x0000379f;
        public static final int leap_class_img_bg = 0x000037a0;
        public static final int leap_class_img_hover = 0x000037a1;
        public static final int leap_class_img_place = 0x000037a2;
        public static final int leap_couese_icon_hdkt = 0x000037a3;
        public static final int leap_coure_read_bg = 0x000037a4;
        public static final int leap_coure_report_bg = 0x000037a5;
        public static final int leap_course_ai_bg = 0x000037a6;
        public static final int leap_course_bg = 0x000037a7;
        public static final int leap_course_bookshelf = 0x000037a8;
        public static final int leap_course_icon_danci = 0x000037a9;
        public static final int leap_course_icon_khdh = 0x000037aa;
        public static final int leap_course_icon_khlx = 0x000037ab;
        public static final int leap_course_icon_kqdx = 0x000037ac;
        public static final int leap_course_icon_kzyd = 0x000037ad;
        public static final int leap_course_icon_pindu = 0x000037ae;
        public static final int leap_course_icon_rendu = 0x000037af;
        public static final int leap_course_icon_report = 0x000037b0;
        public static final int leap_course_icon_screen = 0x000037b1;
        public static final int leap_course_icon_shuxie = 0x000037b2;
        public static final int leap_course_icon_watch = 0x000037b3;
        public static final int leap_course_icon_xxbg = 0x000037b4;
        public static final int leap_course_img_finish = 0x000037b5;
        public static final int leap_course_ips_star_empty = 0x000037b6;
        public static final int leap_course_ips_star_finish = 0x000037b7;
        public static final int leap_course_tip_read = 0x000037b8;
        public static final int leap_course_view_img_use = 0x000037b9;
        public static final int leap_cv_bg_huobanketang = 0x000037ba;
        public static final int leap_cv_bg_kehoudonghua = 0x000037bb;
        public static final int leap_cv_bg_kehoulianxi = 0x000037bc;
        public static final int leap_iphone_book = 0x000037bd;
        public static final int leap_ips_icon_play = 0x000037be;
        public static final int leap_kzyd_bg = 0x000037bf;
        public static final int leap_kzyd_complete_bg = 0x000037c0;
        public static final int leap_kzyd_creator = 0x000037c1;
        public static final int leap_kzyd_repeat = 0x000037c2;
        public static final int leap_left_change = 0x000037c3;
        public static final int leap_not_report = 0x000037c4;
        public static final int leap_picture_book_play = 0x000037c5;
        public static final int leap_picture_book_read = 0x000037c6;
        public static final int leap_picture_book_record = 0x000037c7;
        public static final int leap_right_change = 0x000037c8;
        public static final int leap_score = 0x000037c9;
    /**
     * The digits in these names compare as text, not as numbers. So _16 (0x37ca) and _22 (0x37cb)
     * come before _5 (0x37cc) and _8 (0x37cd).
     */
        public static final int leap_shape_f09837_16 = 0x000037ca;
        public static final int leap_shape_f09837_22 = 0x000037cb;
        public static final int leap_shape_f09837_5 = 0x000037cc;
        public static final int leap_shape_f09837_8 = 0x000037cd;
        public static final int leap_shape_f8b535_15 = 0x000037ce;
        public static final int leap_start = 0x000037cf;
        public static final int leap_start_to_class = 0x000037d0;
        public static final int leap_swclass_bg = 0x000037d1;
        public static final int leap_time = 0x000037d2;
        public static final int leap_top_memu_01 = 0x000037d3;
        public static final int leap_top_memu_02 = 0x000037d4;
        public static final int leap_top_memu_03 = 0x000037d5;
        public static final int leap_top_memu_04 = 0x000037d6;
        public static final int leap_view_img_coin = 0x000037d7;
        public static final int leap_white_back_icon = 0x000037d8;
        public static final int learn_chengjiu = 0x000037d9;
        public static final int learn_head = 0x000037da;
        public static final int learn_icon_chengjiu = 0x000037db;
        public static final int lib_pay_icon_about_us_logo = 0x000037dc;
        public static final int light = 0x000037dd;
        public static final int linkdialogbg = 0x000037de;
        public static final int list_nav_back_arrow_icon = 0x000037df;
        public static final int live_basic_unity_loading_progress = 0x000037e0;
        public static final int live_business_video_many_people_poster_logo = 0x000037e1;
        public static final int livepublic_icon_tv_play_refresh_search = 0x000037e2;
        public static final int livepublic_icon_tv_play_search_empty = 0x000037e3;
        public static final int livepublic_icon_tv_player_stat_liuliang = 0x000037e4;
        public static final int livepublic_icon_tv_player_stat_wifi = 0x000037e5;
        public static final int livevideo_zw_dengdaida_bg_normal = 0x000037e6;
        public static final int load_failed = 0x000037e7;
        public static final int load_more_end_line_left = 0x000037e8;
        public static final int load_more_end_line_right = 0x000037e9;
        public static final int load_succeed = 0x000037ea;
    /**
     * "load_succeed" sorts before "loading" because '_' comes before 'i'.
     */
        public static final int loading = 0x000037eb;
        public static final int loading_anim = 0x000037ec;
        public static final int lock_app_icon_enmor = 0x000037ed;
        public static final int main_can_not_download_material = 0x000037ee;
        public static final int main_default_avatar = 0x000037ef;
        public static final int main_download_material = 0x000037f0;
        public static final int main_download_material_top = 0x000037f1;
        public static final int main_feedback_msg_boeder = 0x000037f2;
        public static final int main_feedback_msg_cursor = 0x000037f3;
        public static final int main_guide_material_top = 0x000037f4;
        public static final int main_icon_next_step = 0x000037f5;
        public static final int main_indicator_bg_selected = 0x000037f6;
        public static final int main_indicator_bg_unselected = 0x000037f7;
        public static final int main_indicator_select_bg = 0x000037f8;
        public static final int main_list_default_icon = 0x000037f9;
        public static final int main_order_after_service = 0x000037fa;
        public static final int main_order_finish = 0x000037fb;
        public static final int main_order_grey_background = 0x000037fc;
        public static final int main_order_unget = 0x000037fd;
        public static final int main_order_unpay = 0x000037fe;
    /**
     * The step from 0x37ff to 0x3800 is still +1 with no gap. main_photo_icon sits 0x103 (259)
     * positions after the first entry.
     */
        public static final int main_order_unsend = 0x000037ff;
        public static final int main_photo_icon = 0x00003800;
        public static final int main_rewake_scan_camera = 0x00003801;
        public static final int main_rewake_scan_icon = 0x00003802;
        public static final int main_scan_icon = 0x00003803;
        public static final int main_search_result_data_empty = 0x00003804;
        public static final int main_search_result_loading_progress = 0x00003805;
        public static final int main_shel_intel_icon = 0x00003806;
        public static final int main_shel_intel_text = 0x00003807;
        public static final int main_shel_intelligent_learn_icon = 0x00003808;
        public static final int main_shel_photo_icon = 0x00003809;
    /**
     * Here too '_' sorts before 'f', so every "main_shel_" name comes ahead of "main_shelf_".
     * Within that run, "intel_text" comes before "intelligent" for the same reason.
     */
        public static final int main_shel_photo_topic_icon = 0x0000380a;
        public static final int main_shel_scan_icon = 0x0000380b;
        public static final int main_shel_school_papers_icon = 0x0000380c;
        public static final int main_shelf_any_time_ask_icon = 0x0000380d;
        public static final int main_shelf_intelligence_icon = 0x0000380e;
        public static final int main_shelf_intelligent_tag = 0x0000380f;
        public static final int main_shelf_reweak_icon = 0x00003810;
        public static final int main_space_view_icon = 0x00003811;
        public static final int main_study_book_complete_icon = 0x00003812;
        public static final int main_study_book_overdue_icon = 0x00003813;
    /**
     * The hex-looking parts of these names sort as text. So "144474f0" comes before "4474f0", and
     * "dbdcde_12" (0x3817) comes before "dbdcde_6" (0x3818).
     */
        public static final int main_study_book_status_144474f0_2 = 0x00003814;
        public static final int main_study_book_status_4474f0_6 = 0x00003815;
        public static final int main_study_book_status_4474f0_8 = 0x00003816;
        public static final int main_study_book_status_dbdcde_12 = 0x00003817;
        public static final int main_study_book_status_dbdcde_6 = 0x00003818;
        public static final int main_study_book_status_eb3642_6 = 0x00003819;
        public static final int main_study_book_status_f0f0f0_8 = 0x0000381a;
        public static final int main_study_book_status_ff6c5c_6 = 0x0000381b;
        public static final int main_study_info_guide_tip = 0x0000381c;
        public static final int main_study_info_tip_bg = 0x0000381d;
        public static final int main_study_report_no_data = 0x0000381e;
        public static final int main_study_role_icon = 0x0000381f;
        public static final int main_study_task_exp_icon = 0x00003820;
        public static final int main_study_task_gold_icon = 0x00003821;
        public static final int main_user_feedback_type_bg = 0x00003822;
        public static final int main_user_feedback_type_checked = 0x00003823;
        public static final int main_user_feedback_type_unchecked = 0x00003824;
        public static final int main_user_perfect_preschool = 0x00003825;
        public static final int main_user_perfect_preschool_middle = 0x00003826;
        public static final int main_user_perfect_preschool_primary = 0x00003827;
        public static final int main_user_perfect_preschool_primary_high = 0x00003828;
        public static final int main_video_cover = 0x00003829;
        public static final int market_apply_group_top_bg = 0x0000382a;
        public static final int market_coupon_get_bg = 0x0000382b;
        public static final int market_coupon_item_bug_deliver_bg = 0x0000382c;
        public static final int market_default_head_bg = 0x0000382d;
        public static final int market_evalate_scrollbar_fg = 0x0000382e;
        public static final int market_goods_activity_dialog_ic_goto = 0x0000382f;
    /**
     * "goods_detail_" comes before "goods_details_", and "good_tab" comes before "goods_tab",
     * because '_' sorts before 's'.
     */
        public static final int market_goods_detail_activity_goto = 0x00003830;
        public static final int market_goods_detail_good_tab_item_selected_bg = 0x00003831;
        public static final int market_goods_detail_goods_tab_bg = 0x00003832;
        public static final int market_goods_detail_head_pic_thumbnail = 0x00003833;
        public static final int market_goods_detail_tab_bg = 0x00003834;
        public static final int market_goods_detail_tab_item_selected_selector = 0x00003835;
        public static final int market_goods_detail_top_bg = 0x00003836;
        public static final int market_goods_details_head_image_sell_out = 0x00003837;
        public static final int market_guide_no_rights_to_buy_logo = 0x00003838;
        public static final int market_ic_arrow_back = 0x00003839;
    /**
     * "ic_" sorts before "icon_" because '_' comes before 'o'. That places market_ic_top_bg at
     * 0x383a, directly ahead of market_icon_back_white at 0x383b.
     */
        public static final int market_ic_top_bg = 0x0000383a;
        public static final int market_icon_back_white = 0x0000383b;
        public static final int market_indicator_bg = 0x0000383c;
        public static final int market_intel_evaluate_lable_selector = 0x0000383d;
        public static final int market_intel_evaluate_upgrade_top_bg = 0x0000383e;
        public static final int market_intel_evaluate_upgrade_top_ic = 0x0000383f;
        public static final int market_intel_ic_help = 0x00003840;
        public static final int market_intel_player_pop_bg = 0x00003841;
        public static final int market_intel_star_noselected = 0x00003842;
        public static final int market_intel_star_selected = 0x00003843;
        public static final int market_intel_tip_right_close_ic = 0x00003844;
        public static final int market_intel_video_evaluate_bg = 0x00003845;
        public static final int market_intel_video_evaluate_close_ic = 0x00003846;
        public static final int market_intel_video_evaluate_submit_bg = 0x00003847;
        public static final int market_intel_video_evaluate_top_bg = 0x00003848;
        public static final int market_intel_video_evalute_edit_bg = 0x00003849;
        public static final int market_intel_video_help_bg = 0x0000384a;
        public static final int market_intel_video_help_close_ic = 0x0000384b;
        public static final int market_live_fake_coupon_bg = 0x0000384c;
        public static final int market_live_fake_ic_back = 0x0000384d;
        public static final int market_live_fake_ic_close = 0x0000384e;
        public static final int market_live_fake_ic_living = 0x0000384f;
        public static final int market_live_fake_ic_no_live = 0x00003850;
        public static final int market_live_fake_ic_no_net = 0x00003851;
        public static final int market_live_fake_ic_shop_window = 0x00003852;
        public static final int market_live_fake_ic_snatch = 0x00003853;
        public static final int market_live_fake_ic_sound_no = 0x00003854;
        public static final int market_live_fake_ic_sound_yes = 0x00003855;
        public static final int market_live_fake_ic_stop_live = 0x00003856;
        public static final int market_live_fake_ic_title = 0x00003857;
        public static final int market_main_top_checked = 0x00003858;
        public static final int market_main_top_unchecked = 0x00003859;
        public static final int market_price_top_bg = 0x0000385a;
        public static final int market_recommend_bg = 0x0000385b;
        public static final int market_recomment_shopping_cart = 0x0000385c;
        public static final int market_shape_0f141a_14dp = 0x0000385d;
        public static final int market_shape_cc000000_8 = 0x0000385e;
        public static final int market_shape_coupon_get_bg = 0x0000385f;
        public static final int market_shape_eb3642_90_8 = 0x00003860;
        public static final int market_shape_goods_cards_place = 0x00003861;
        public static final int market_shape_goods_count_bg = 0x00003862;
        public static final int market_shape_goods_list_top_bg = 0x00003863;
        public static final int market_shape_list_speaking = 0x00003864;
        public static final int market_shape_live_buy_bg = 0x00003865;
        public static final int market_shape_live_detail_top_bg = 0x00003866;
        public static final int market_shape_live_retry_gradient = 0x00003867;
        public static final int market_shape_live_send_btn_no = 0x00003868;
        public static final int market_shape_live_send_btn_yes = 0x00003869;
        public static final int market_shape_live_snatch_gradient = 0x0000386a;
        public static final int market_shape_solid_92_ff5d30 = 0x0000386b;
        public static final int market_shape_solid_ff6e51_f53845_bg = 0x0000386c;
    /**
     * "tab_selected_bg" sorts before "tablayout_bg" because '_' comes before 'l'.
     */
        public static final int market_tab_selected_bg = 0x0000386d;
        public static final int market_tablayout_bg = 0x0000386e;
        public static final int market_top_radio_check_selector = 0x0000386f;
        public static final int market_video_vp_tip_interaction_button_bg = 0x00003870;
    /**
     * "mat_" sorts before "material_" because '_' comes before 'e'. So the mat_ entries at 0x3871
     * to 0x3878 precede the material_ entries starting at 0x3879.
     */
        public static final int mat_bottom_toolbar_apply = 0x00003871;
        public static final int mat_bottom_toolbar_apply_disable = 0x00003872;
        public static final int mat_bottom_toolbar_apply_enable = 0x00003873;
        public static final int mat_icon_back = 0x00003874;
        public static final int mat_icon_close = 0x00003875;
        public static final int mat_icon_selected = 0x00003876;
        public static final int mat_icon_unselect = 0x00003877;
        public static final int mat_preview_selectbg = 0x00003878;
        public static final int material_cursor_drawable = 0x00003879;
        public static final int material_ic_calendar_black_24dp = 0x0000387a;
        public static final int material_ic_clear_black_24dp = 0x0000387b;
        public static final int material_ic_edit_black_24dp = 0x0000387c;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 0x0000387d;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 0x0000387e;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x0000387f;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 0x00003880;
        public static final int material_ic_menu_arrow_down_black_24dp = 0x00003881;
        public static final int material_ic_menu_arrow_up_black_24dp = 0x00003882;
        public static final int mk_ai_cancel = 0x00003883;
        public static final int mk_ai_ok = 0x00003884;
        public static final int mk_attention_bg = 0x00003885;
        public static final int mk_attention_report_icon = 0x00003886;
        public static final int mk_audio_icon = 0x00003887;
        public static final int mk_black_back_icon = 0x00003888;
        public static final int mk_book_cover_bg = 0x00003889;
        public static final int mk_book_link_dialog_button_bg = 0x0000388a;
        public static final int mk_chapter_cover = 0x0000388b;
        public static final int mk_chapter_dot = 0x0000388c;
        public static final int mk_chapter_dot_selected = 0x0000388d;
        public static final int mk_chapter_item_bg = 0x0000388e;
        public static final int mk_chapter_item_text_bg = 0x0000388f;
        public static final int mk_chapter_tab_bg_select = 0x00003890;
        public static final int mk_chapter_tab_bg_selected = 0x00003891;
        public static final int mk_chapter_tab_bg_unselected = 0x00003892;
        public static final int mk_chapter_unit_bg_select = 0x00003893;
        public static final int mk_chapter_unit_bg_unselected = 0x00003894;
        public static final int mk_classroom_loading_bg = 0x00003895;
        public static final int mk_classroom_native_download_bg = 0x00003896;
        public static final int mk_classroom_native_study_complete = 0x00003897;
        public static final int mk_classroom_native_study_complete_ic = 0x00003898;
        public static final int mk_classroom_native_study_left = 0x00003899;
        public static final int mk_classroom_native_study_right = 0x0000389a;
        public static final int mk_classroom_native_study_skip = 0x0000389b;
        public static final int mk_classroom_picture_audio_image = 0x0000389c;
        public static final int mk_classroom_popup_bg = 0x0000389d;
        public static final int mk_classroom_shape_popup_dot_bg = 0x0000389e;
    /**
     * This is the last entry, and its value equals 0x36fd + 418. A name added after it in sort
     * order would take 0x38a0 without shifting any existing value.
     */
        public static final int mk_classroom_study_book_icon = 0x0000389f;
    /**
     * Values run from 15300 to 15428 without gaps, 129 fields, again one higher for each name in
     * character-code order. Keeping both rules means a name inserted in the middle takes the
     * number of the field after it, and every later value moves up by one.
     */
        public static final int video_vp_dot_next_action_icon = 0x00003bc4;
        public static final int video_vp_dot_tips_icon = 0x00003bc5;
        public static final int video_vp_eye_protection_close = 0x00003bc6;
        public static final int video_vp_eye_protection_open = 0x00003bc7;
        public static final int video_vp_gesture_tip_bg = 0x00003bc8;
        public static final int video_vp_icon_audio_play = 0x00003bc9;
        public static final int video_vp_icon_audio_play_un = 0x00003bca;
        public static final int video_vp_icon_start_center = 0x00003bcb;
        public static final int video_vp_intel_replay_ic = 0x00003bcc;
        public static final int video_vp_last_position_time_tip_bg = 0x00003bcd;
        public static final int video_vp_loading = 0x00003bce;
        public static final int video_vp_mini_help_bg = 0x00003bcf;
        public static final int video_vp_mini_icon = 0x00003bd0;
        public static final int video_vp_mini_play = 0x00003bd1;
        public static final int video_vp_play_status = 0x00003bd2;
        public static final int video_vp_progress_bg_blue = 0x00003bd3;
        public static final int video_vp_progress_brightness_imglist_bg = 0x00003bd4;
        public static final int video_vp_progress_volume_imglist_bg = 0x00003bd5;
        public static final int video_vp_screen_big = 0x00003bd6;
        public static final int video_vp_screen_icon_small = 0x00003bd7;
        public static final int video_vp_seekbar_bg = 0x00003bd8;
        public static final int video_vp_seekbar_bg_orange = 0x00003bd9;
        public static final int video_vp_seekbar_bg_orange_shop = 0x00003bda;
        public static final int video_vp_seekbar_thumb = 0x00003bdb;
        public static final int video_vp_selector_audio_play = 0x00003bdc;
        public static final int video_vp_selector_btn_pause_icon_small = 0x00003bdd;
        public static final int video_vp_selector_btn_play = 0x00003bde;
        public static final int video_vp_selector_btn_play_icon_small = 0x00003bdf;
        public static final int video_vp_selector_btn_play_intel = 0x00003be0;
        public static final int video_vp_selector_color_selected_ff8a66 = 0x00003be1;
        public static final int video_vp_shape_seek_bar_dot_icon = 0x00003be2;
        public static final int video_vp_shape_solid_ff269aff = 0x00003be3;
        public static final int video_vp_shape_white_20_tran = 0x00003be4;
        public static final int video_vp_shape_white_stroke = 0x00003be5;
        public static final int video_vp_speed_bg = 0x00003be6;
        public static final int video_vp_tip_interaction_button_bg = 0x00003be7;
        public static final int video_vp_title_bg = 0x00003be8;
        public static final int video_vp_title_bg_new = 0x00003be9;
    /**
     * video_vp_volume_00 through video_vp_volume_24 are 25 consecutive values, 15338 to 15362, so
     * video_vp_volume_00 + n equals the field for step n. For n = 10 that is 15338 + 10 = 15348,
     * which is video_vp_volume_10. Code that relies on this offset depends on no other name
     * sorting inside the run.
     */
        public static final int video_vp_volume_00 = 0x00003bea;
        public static final int video_vp_volume_01 = 0x00003beb;
        public static final int video_vp_volume_02 = 0x00003bec;
        public static final int video_vp_volume_03 = 0x00003bed;
        public static final int video_vp_volume_04 = 0x00003bee;
        public static final int video_vp_volume_05 = 0x00003bef;
        public static final int video_vp_volume_06 = 0x00003bf0;
        public static final int video_vp_volume_07 = 0x00003bf1;
        public static final int video_vp_volume_08 = 0x00003bf2;
        public static final int video_vp_volume_09 = 0x00003bf3;
        public static final int video_vp_volume_10 = 0x00003bf4;
        public static final int video_vp_volume_11 = 0x00003bf5;
        public static final int video_vp_volume_12 = 0x00003bf6;
        public static final int video_vp_volume_13 = 0x00003bf7;
        public static final int video_vp_volume_14 = 0x00003bf8;
        public static final int video_vp_volume_15 = 0x00003bf9;
        public static final int video_vp_volume_16 = 0x00003bfa;
        public static final int video_vp_volume_17 = 0x00003bfb;
        public static final int video_vp_volume_18 = 0x00003bfc;
        public static final int video_vp_volume_19 = 0x00003bfd;
        public static final int video_vp_volume_20 = 0x00003bfe;
        public static final int video_vp_volume_21 = 0x00003bff;
        public static final int video_vp_volume_22 = 0x00003c00;
        public static final int video_vp_volume_23 = 0x00003c01;
        public static final int video_vp_volume_24 = 0x00003c02;
    /**
     * videolocking sorts after video_vp_volume_24 because '_' (95) comes before 'l' (108) in
     * character order. That keeps the whole video_vp_ run contiguous, from 15300 to 15362.
     */
        public static final int videolocking = 0x00003c03;
        public static final int videotry = 0x00003c04;
        public static final int watch_history_background = 0x00003c05;
        public static final int widget_app_refresh = 0x00003c06;
        public static final int widget_badge_bg = 0x00003c07;
        public static final int widget_badge_stroke_bg = 0x00003c08;
        public static final int widget_bg_common_loading = 0x00003c09;
        public static final int widget_bg_press_color_white = 0x00003c0a;
    /**
     * widget_bg_top (15371) comes before widget_bg_top_f7f8fa (15372) because a name that is a
     * prefix of another sorts first. The suffixed forms then follow in character order.
     */
        public static final int widget_bg_top = 0x00003c0b;
        public static final int widget_bg_top_f7f8fa = 0x00003c0c;
        public static final int widget_bg_top_fcf6eb = 0x00003c0d;
        public static final int widget_bg_top_ffffff = 0x00003c0e;
        public static final int widget_common_loading_black = 0x00003c0f;
        public static final int widget_common_loading_rotate = 0x00003c10;
        public static final int widget_default_head = 0x00003c11;
        public static final int widget_default_head_boy = 0x00003c12;
        public static final int widget_gradient_dialog = 0x00003c13;
        public static final int widget_ic_arrow_right_333333 = 0x00003c14;
        public static final int widget_ic_arrow_right_999999 = 0x00003c15;
        public static final int widget_ic_back_black = 0x00003c16;
        public static final int widget_ic_back_white = 0x00003c17;
        public static final int widget_ic_close_333333 = 0x00003c18;
        public static final int widget_ic_common_loading = 0x00003c19;
        public static final int widget_ic_common_loading_logo = 0x00003c1a;
        public static final int widget_ic_dialog_close = 0x00003c1b;
        public static final int widget_ic_empty = 0x00003c1c;
        public static final int widget_ic_network_error = 0x00003c1d;
        public static final int widget_ic_refresh = 0x00003c1e;
        public static final int widget_indicator_white_radius_normal = 0x00003c1f;
        public static final int widget_indicator_white_radius_selected = 0x00003c20;
        public static final int widget_main_color_circle = 0x00003c21;
        public static final int widget_middle_line = 0x00003c22;
        public static final int widget_red_dot = 0x00003c23;
    /**
     * These four names sort on their first differing character alone, digits before letters. So
     * widget_shape_5_ffffff (15398) falls between two all-digit names, and widget_shape_button
     * (15400) comes after all of them.
     */
        public static final int widget_shape_19999999_50 = 0x00003c24;
        public static final int widget_shape_32000000_50 = 0x00003c25;
        public static final int widget_shape_5_ffffff = 0x00003c26;
        public static final int widget_shape_999999_50 = 0x00003c27;
        public static final int widget_shape_button = 0x00003c28;
        public static final int widget_shape_f7f8fa_50 = 0x00003c29;
        public static final int widget_shape_ffffff_12 = 0x00003c2a;
        public static final int widget_shape_ffffff_16 = 0x00003c2b;
        public static final int ws_action_item_background = 0x00003c2c;
        public static final int ws_action_item_icon_background = 0x00003c2d;
        public static final int ws_full_sad = 0x00003c2e;
        public static final int ws_ic_expand_less_white_22 = 0x00003c2f;
        public static final int ws_ic_expand_more_white_22 = 0x00003c30;
        public static final int ws_ic_more_horiz_24dp_wht = 0x00003c31;
        public static final int ws_ic_more_vert_24dp_wht = 0x00003c32;
        public static final int ws_open_on_phone_animation = 0x00003c33;
        public static final int ws_switch_thumb_material_anim = 0x00003c34;
        public static final int ws_switch_thumb_mtrl_14w = 0x00003c35;
        public static final int ws_switch_thumb_mtrl_15w = 0x00003c36;
        public static final int ws_switch_thumb_mtrl_16w = 0x00003c37;
        public static final int ws_switch_thumb_mtrl_17w = 0x00003c38;
        public static final int ws_switch_thumb_mtrl_18w = 0x00003c39;
        public static final int ws_switch_track_mtrl = 0x00003c3a;
        public static final int xes_resident_notifi_poetry = 0x00003c3b;
        public static final int xes_resident_notifi_search = 0x00003c3c;
        public static final int xes_resident_notifi_tipaipai = 0x00003c3d;
        public static final int xes_share_mini_default = 0x00003c3e;
        public static final int xlistview_arrow = 0x00003c3f;
        public static final int xuanke_sousuo_sousuo_icon_normal = 0x00003c40;
        public static final int xxj_drawable_player_seekbar_progress = 0x00003c41;
        public static final int zxl_torch_off = 0x00003c42;
        public static final int zxl_torch_on = 0x00003c43;
    /**
     * zxl_torch_selector holds 15428, the highest drawable value. It follows zxl_torch_on because
     * 's' sorts after 'o'.
     */
        public static final int zxl_torch_selector = 0x00003c44;
    }
    public static final class id {
    /**
     * First and lowest value of the run: 0x3e1d, or 15901 decimal. Each following field is exactly
     * one more than the one above it. Moving or inserting an entry shifts every value after it by
     * one.
     */
        public static final int btn_study_outof_over_course_look = 0x00003e1d;
    /**
     * Sorting by name gives the same order as sorting by value. That is why "btn_study_outof..."
     * sits before "btn_study_refresh": 'o' < 'r', and 0x3e1d < 0x3e1e.
     */
        public static final int btn_study_refresh = 0x00003e1e;
        public static final int btn_switch = 0x00003e1f;
        public static final int btn_title_bar_left = 0x00003e20;
        public static final int btn_title_bar_right = 0x00003e21;
        public static final int btn_ts_end = 0x00003e22;
        public static final int btn_ts_start = 0x00003e23;
        public static final int btn_tutoringteacher_know = 0x00003e24;
        public static final int btn_understand_card_task = 0x00003e25;
        public static final int btn_vcdialog_cancel = 0x00003e26;
        public static final int btn_vcdialog_verify = 0x00003e27;
        public static final int btn_video_livetoday_status = 0x00003e28;
        public static final int btn_vm_export = 0x00003e29;
    /**
     * The order compares raw character codes, not dictionary order, so "butt" comes before
     * "buttonPanel" because it is a strict prefix of it.
     */
        public static final int butt = 0x00003e2a;
    /**
     * Upper-case letters sort before '_' (0x50 < 0x5f), so "buttonPanel" (0x3e2b) comes before
     * "button_apply" (0x3e2c). Putting a new mixed-case name by eye can break the name/value
     * match.
     */
        public static final int buttonPanel = 0x00003e2b;
        public static final int button_apply = 0x00003e2c;
        public static final int button_back = 0x00003e2d;
        public static final int button_container = 0x00003e2e;
        public static final int button_preview = 0x00003e2f;
        public static final int buy = 0x00003e30;
        public static final int buycl = 0x00003e31;
        public static final int bv_tv_projection_view = 0x00003e32;
        public static final int bvp_layout_indicator = 0x00003e33;
        public static final int ca_text1 = 0x00003e34;
        public static final int ca_text2 = 0x00003e35;
        public static final int ca_text3 = 0x00003e36;
        public static final int callMeasure = 0x00003e37;
        public static final int cameraScanLayout = 0x00003e38;
        public static final int cameraSurfaceView = 0x00003e39;
        public static final int camera_answer_manage = 0x00003e3a;
        public static final int camera_answer_manage_cancel = 0x00003e3b;
        public static final int camera_answer_manage_delete = 0x00003e3c;
        public static final int camera_answer_manage_delete_layout = 0x00003e3d;
        public static final int camera_bottom_layout = 0x00003e3e;
        public static final int camera_capture_iv = 0x00003e3f;
        public static final int camera_close_iv = 0x00003e40;
        public static final int camera_close_view_layout = 0x00003e41;
        public static final int camera_explain_iv = 0x00003e42;
        public static final int camera_explain_view_layout = 0x00003e43;
        public static final int camera_finder = 0x00003e44;
        public static final int camera_finder_image = 0x00003e45;
        public static final int camera_finder_layout = 0x00003e46;
        public static final int camera_flashlight_iv = 0x00003e47;
        public static final int camera_hint_blc_bg = 0x00003e48;
        public static final int camera_img = 0x00003e49;
        public static final int camera_img_tags = 0x00003e4a;
        public static final int camera_split_hint_bottom = 0x00003e4b;
        public static final int camera_split_hint_content = 0x00003e4c;
        public static final int camera_split_hint_content_bottom = 0x00003e4d;
        public static final int camera_split_hint_content_top = 0x00003e4e;
        public static final int camera_split_hint_top = 0x00003e4f;
        public static final int camera_text = 0x00003e50;
    /**
     * "camera_title_layout" and "camera_title_tv" differ only after the shared prefix. 'l' < 't'
     * gives 0x3e51 then 0x3e52.
     */
        public static final int camera_title_layout = 0x00003e51;
        public static final int camera_title_tv = 0x00003e52;
        public static final int cancel = 0x00003e53;
        public static final int cancel_action = 0x00003e54;
        public static final int cancel_bg = 0x00003e55;
        public static final int cancel_bt = 0x00003e56;
        public static final int cancel_button = 0x00003e57;
        public static final int cancel_imageview = 0x00003e58;
        public static final int cancel_text = 0x00003e59;
        public static final int cancel_tv = 0x00003e5a;
        public static final int card_area = 0x00003e5b;
        public static final int card_close_iv = 0x00003e5c;
        public static final int card_close_layout = 0x00003e5d;
        public static final int card_download_iv = 0x00003e5e;
        public static final int card_guide_iv = 0x00003e5f;
        public static final int card_guide_layout = 0x00003e60;
    /**
     * "cards" follows the "card_" group because '_' (0x5f) sorts before 's' (0x73), so the shorter
     * plural ends up after the longer names.
     */
        public static final int cards = 0x00003e61;
        public static final int carryVelocity = 0x00003e62;
        public static final int categoryMoreDrawer = 0x00003e63;
        public static final int cbIsAgree = 0x00003e64;
        public static final int cb_activity_english_word_star = 0x00003e65;
        public static final int cb_activity_homework_evaluation_star = 0x00003e66;
        public static final int cb_activity_homework_papertest_evaluation_star = 0x00003e67;
        public static final int cb_camera_answer_img = 0x00003e68;
        public static final int cb_camera_answer_manage = 0x00003e69;
        public static final int cb_camera_answer_manage_select_all = 0x00003e6a;
        public static final int cb_chat_group_message_send_have_name = 0x00003e6b;
        public static final int cb_course_cart_all_select_all = 0x00003e6c;
        public static final int cb_dialog_complete_boy = 0x00003e6d;
        public static final int cb_dialog_complete_girl = 0x00003e6e;
        public static final int cb_discovery_course_class = 0x00003e6f;
    /**
     * Names that differ only in a trailing digit or suffix still each take a separate value.
     * "cb_host" is 0x3e70 and is unrelated to its neighbours except by position.
     */
        public static final int cb_host = 0x00003e70;
        public static final int cb_is_homework = 0x00003e71;
        public static final int cb_item_activity_register_by_grade_1 = 0x00003e72;
        public static final int cb_item_activity_register_by_grade_2 = 0x00003e73;
        public static final int cb_item_activity_register_by_grade_3 = 0x00003e74;
        public static final int cb_item_download_course_chapter_select = 0x00003e75;
        public static final int cb_item_local_course_chapter_select = 0x00003e76;
        public static final int cb_item_local_live_chapter_select = 0x00003e77;
        public static final int cb_item_room_user_list_user_check = 0x00003e78;
        public static final int cb_item_xesmall_course_cart_select = 0x00003e79;
        public static final int cb_jump_leap = 0x00003e7a;
        public static final int cb_mine_child_binding_child = 0x00003e7b;
        public static final int cb_mine_child_binding_parents = 0x00003e7c;
        public static final int cb_open_seekbar = 0x00003e7d;
        public static final int cb_open_vertical = 0x00003e7e;
        public static final int cb_pb_read = 0x00003e7f;
        public static final int cb_pb_record = 0x00003e80;
        public static final int cb_setting_download_item = 0x00003e81;
        public static final int cb_study_center_adjust_dialog_group_item = 0x00003e82;
        public static final int cb_study_center_return_reason_select = 0x00003e83;
    /**
     * "center" (0x3e84) comes before every "center..." variant because a strict prefix sorts
     * first. "centerCrop" through "centerText" then follow in character order.
     */
        public static final int center = 0x00003e84;
        public static final int centerCrop = 0x00003e85;
        public static final int centerGideline = 0x00003e86;
        public static final int centerImg = 0x00003e87;
        public static final int centerInside = 0x00003e88;
        public static final int centerPag = 0x00003e89;
        public static final int centerText = 0x00003e8a;
        public static final int chain = 0x00003e8b;
    /**
     * "chain2" (0x3e8c) sorts between "chain" and "chains" because '2' (0x32) is below 's' (0x73).
     */
        public static final int chain2 = 0x00003e8c;
        public static final int chains = 0x00003e8d;
        public static final int chapterRcy = 0x00003e8e;
        public static final int chart = 0x00003e8f;
        public static final int chat_img_glide_tag = 0x00003e90;
        public static final int chat_search_item_content_text_view = 0x00003e91;
        public static final int chat_search_item_head_pic_image_view = 0x00003e92;
        public static final int chat_search_item_root_view = 0x00003e93;
        public static final int chat_search_item_user_name_text_view = 0x00003e94;
        public static final int chat_search_list_view = 0x00003e95;
        public static final int chat_search_title_cancel_text_view = 0x00003e96;
        public static final int chat_search_title_edit_text = 0x00003e97;
        public static final int chat_search_title_relative_layout = 0x00003e98;
    /**
     * Three near-identical names take three different values. "checkBox" 0x3e99, "check_view"
     * 0x3e9a and "checkbox" 0x3e9b follow from 'B' (0x42) < '_' (0x5f) < 'b' (0x62). Swapping one
     * for another by a case slip compiles fine but refers to a different id.
     */
        public static final int checkBox = 0x00003e99;
        public static final int check_view = 0x00003e9a;
        public static final int checkbox = 0x00003e9b;
        public static final int checked = 0x00003e9c;
        public static final int child_bottomSpace = 0x00003e9d;
        public static final int child_foot = 0x00003e9e;
        public static final int child_waist = 0x00003e9f;
        public static final int chip = 0x00003ea0;
    /**
     * "chip1".."chip3" are 0x3ea1..0x3ea3 and "chip_group" is 0x3ea4, because the digits '1'-'3'
     * (0x31-0x33) sort before '_'.
     */
        public static final int chip1 = 0x00003ea1;
        public static final int chip2 = 0x00003ea2;
        public static final int chip3 = 0x00003ea3;
        public static final int chip_group = 0x00003ea4;
        public static final int chooseCl = 0x00003ea5;
        public static final int chooseGrade = 0x00003ea6;
        public static final int chooseText = 0x00003ea7;
        public static final int choose_theme_rcy = 0x00003ea8;
        public static final int chronometer = 0x00003ea9;
        public static final int circle = 0x00003eaa;
        public static final int circle_center = 0x00003eab;
        public static final int cisCameraAnswerRecordFoot = 0x00003eac;
        public static final int civ_activity_aready_submit_homework_papertest_img = 0x00003ead;
        public static final int civ_activity_capture_picture_custom_view = 0x00003eae;
        public static final int civ_activity_correct_finished_homework_teacher_img = 0x00003eaf;
        public static final int civ_answer_detail_head_info_user_head_img = 0x00003eb0;
        public static final int civ_ask_room_info_head = 0x00003eb1;
        public static final int civ_chat_guest_head_img = 0x00003eb2;
        public static final int civ_chat_message_user_head = 0x00003eb3;
        public static final int civ_chat_point_list_from_head_img = 0x00003eb4;
        public static final int civ_chat_room_icon = 0x00003eb5;
        public static final int civ_chat_room_info_head_img = 0x00003eb6;
        public static final int civ_chat_teacher_head_img = 0x00003eb7;
        public static final int civ_course_detail_mall_main_teacher_head = 0x00003eb8;
        public static final int civ_course_detail_mall_tutor_teacher_head = 0x00003eb9;
        public static final int civ_course_list_record_item_teacher_head = 0x00003eba;
        public static final int civ_coursedetail_mainteachaer_head = 0x00003ebb;
        public static final int civ_coursedetail_tutor_head = 0x00003ebc;
        public static final int civ_courseinfo_live_coachteacher_head = 0x00003ebd;
        public static final int civ_courseinfo_live_mainteacher_head = 0x00003ebe;
        public static final int civ_datum_collection_detail_user_head = 0x00003ebf;
        public static final int civ_datum_collection_item_pic_user_head = 0x00003ec0;
        public static final int civ_datum_collection_item_text_user_head = 0x00003ec1;
        public static final int civ_datum_collection_item_user_head = 0x00003ec2;
        public static final int civ_datum_collection_item_voice_user_head = 0x00003ec3;
        public static final int civ_dialog_alert_speakerteacher_head = 0x00003ec4;
        public static final int civ_dialog_alert_tutoringteacher_head = 0x00003ec5;
        public static final int civ_dialog_circle_tag_city = 0x00003ec6;
        public static final int civ_dialog_circle_tag_grade = 0x00003ec7;
        public static final int civ_dialog_circle_tag_identity = 0x00003ec8;
        public static final int civ_discovery_course_item_teacher_head = 0x00003ec9;
        public static final int civ_freecourse_teacher_user_head = 0x00003eca;
        public static final int civ_include_header_ranking_list_chapion = 0x00003ecb;
        public static final int civ_inter_center = 0x00003ecc;
        public static final int civ_item_class_ranking_list_student_img = 0x00003ecd;
        public static final int civ_item_continue_report_main_teacher_head_img = 0x00003ece;
        public static final int civ_item_continue_report_tutor_teacher_head_img = 0x00003ecf;
        public static final int civ_item_course_list_live_main_teacher_head_img = 0x00003ed0;
        public static final int civ_item_course_list_live_tutor_teacher_head_img = 0x00003ed1;
        public static final int civ_item_course_list_record_teacher_head_img = 0x00003ed2;
        public static final int civ_item_discovery_hot_main_teacher_head = 0x00003ed3;
        public static final int civ_item_discovery_hot_main_tutor_head = 0x00003ed4;
        public static final int civ_item_forward_room_list_room_image = 0x00003ed5;
        public static final int civ_item_public_livecourse_recent_course_teacher = 0x00003ed6;
        public static final int civ_mine_head_img = 0x00003ed7;
        public static final int civ_mine_info_head_img = 0x00003ed8;
        public static final int civ_mine_left_menu_head_img = 0x00003ed9;
        public static final int civ_mine_left_menu_head_tourist_img = 0x00003eda;
        public static final int civ_pager_zone_card_user_avatar = 0x00003edb;
        public static final int civ_slider_teacher_head = 0x00003edc;
        public static final int civ_study_center_course_user_head = 0x00003edd;
        public static final int civ_study_center_out_of_course_user_head = 0x00003ede;
        public static final int civ_study_gotocourse_user_head = 0x00003edf;
        public static final int civ_userinfo_medal_head_img = 0x00003ee0;
    /**
     * "cl" (0x3ee1) heads a long block. Its camel-case entries come first ('C' < '_'), then the
     * "cl_" entries, then "clamp" at 0x3f27, because 'a' (0x61) sorts after '_' (0x5f).
     */
        public static final int cl = 0x00003ee1;
        public static final int clCameraAnswerRecordBack = 0x00003ee2;
        public static final int clContent = 0x00003ee3;
        public static final int clCouponMain = 0x00003ee4;
        public static final int clDialogDetailRoot = 0x00003ee5;
        public static final int clHeadRoot = 0x00003ee6;
        public static final int clItemGoodListRoot = 0x00003ee7;
        public static final int clMain = 0x00003ee8;
        public static final int clMsgChannelBack = 0x00003ee9;
        public static final int clMsgSubListBack = 0x00003eea;
        public static final int clPriceRootView = 0x00003eeb;
        public static final int clRoot = 0x00003eec;
        public static final int cl_about_us = 0x00003eed;
        public static final int cl_aclass_class_room_native_book_right_layout_1 = 0x00003eee;
        public static final int cl_active = 0x00003eef;
        public static final int cl_activity = 0x00003ef0;
        public static final int cl_anytime = 0x00003ef1;
        public static final int cl_audio_pop_interaction_view = 0x00003ef2;
        public static final int cl_back = 0x00003ef3;
        public static final int cl_book_right_layout = 0x00003ef4;
        public static final int cl_bridge = 0x00003ef5;
        public static final int cl_comment = 0x00003ef6;
        public static final int cl_common_moments_author = 0x00003ef7;
        public static final int cl_common_moments_content = 0x00003ef8;
        public static final int cl_complete_layout = 0x00003ef9;
        public static final int cl_content = 0x00003efa;
        public static final int cl_correct = 0x00003efb;
        public static final int cl_course_video_root = 0x00003efc;
        public static final int cl_course_video_root_beta = 0x00003efd;
        public static final int cl_cover = 0x00003efe;
        public static final int cl_download_layout = 0x00003eff;
    /**
     * The run crosses from 0x3eff to 0x3f00 here with no gap. The values are plain consecutive
     * integers, not split into separate per-byte fields.
     */
        public static final int cl_exercise = 0x00003f00;
        public static final int cl_goods_card_root = 0x00003f01;
        public static final int cl_goods_float = 0x00003f02;
        public static final int cl_h5_result_switch_page = 0x00003f03;
        public static final int cl_heads = 0x00003f04;
        public static final int cl_home_item_navigation = 0x00003f05;
        public static final int cl_home_page_order_sep_more_bg = 0x00003f06;
        public static final int cl_indicator_grade = 0x00003f07;
        public static final int cl_item_root = 0x00003f08;
        public static final int cl_leads_root = 0x00003f09;
        public static final int cl_left = 0x00003f0a;
        public static final int cl_list = 0x00003f0b;
        public static final int cl_loading = 0x00003f0c;
        public static final int cl_login_title = 0x00003f0d;
        public static final int cl_main_lecture = 0x00003f0e;
        public static final int cl_market_position_one_one = 0x00003f0f;
        public static final int cl_market_position_one_two = 0x00003f10;
        public static final int cl_marketing_position = 0x00003f11;
        public static final int cl_pager_zone_card = 0x00003f12;
        public static final int cl_pager_zone_card_user_info = 0x00003f13;
        public static final int cl_parent = 0x00003f14;
        public static final int cl_replay = 0x00003f15;
        public static final int cl_root = 0x00003f16;
        public static final int cl_scan = 0x00003f17;
        public static final int cl_setting_cache = 0x00003f18;
        public static final int cl_subitem_book_order = 0x00003f19;
        public static final int cl_submit = 0x00003f1a;
        public static final int cl_switch_area = 0x00003f1b;
        public static final int cl_switch_grade = 0x00003f1c;
        public static final int cl_tab_parent = 0x00003f1d;
        public static final int cl_tip_interaction_view = 0x00003f1e;
        public static final int cl_title = 0x00003f1f;
        public static final int cl_title_container = 0x00003f20;
        public static final int cl_title_tab = 0x00003f21;
        public static final int cl_total_bottom = 0x00003f22;
        public static final int cl_tv_tip = 0x00003f23;
        public static final int cl_video_bottom = 0x00003f24;
        public static final int cl_view = 0x00003f25;
        public static final int cl_wrong = 0x00003f26;
    /**
     * "clamp" sits after every "cl_" name despite being shorter. The comparison is at the third
     * character, where 'a' > '_'.
     */
        public static final int clamp = 0x00003f27;
        public static final int class_room_parent = 0x00003f28;
        public static final int classic = 0x00003f29;
        public static final int classroom_root = 0x00003f2a;
        public static final int clearPhone = 0x00003f2b;
        public static final int clear_text = 0x00003f2c;
        public static final int click_ll = 0x00003f2d;
        public static final int clockwise = 0x00003f2e;
        public static final int closeIcon = 0x00003f2f;
        public static final int close_btn = 0x00003f30;
        public static final int close_button = 0x00003f31;
        public static final int close_icon = 0x00003f32;
        public static final int close_tip = 0x00003f33;
        public static final int close_toyger_btn = 0x00003f34;
        public static final int closest = 0x00003f35;
        public static final int cn_parent = 0x00003f36;
        public static final int code = 0x00003f37;
        public static final int coil_request_manager = 0x00003f38;
        public static final int coinValue = 0x00003f39;
        public static final int collapseActionView = 0x00003f3a;
        public static final int collapsing = 0x00003f3b;
        public static final int column = 0x00003f3c;
        public static final int column_reverse = 0x00003f3d;
    /**
     * In "comm_alert_button_1", "_2", "cancel", "confirm" and "confirm1", the digit suffixes order
     * by their character codes. So "confirm1" (0x3f42) follows "confirm" (0x3f41) as a prefix
     * extension.
     */
        public static final int comm_alert_button_1 = 0x00003f3e;
        public static final int comm_alert_button_2 = 0x00003f3f;
        public static final int comm_alert_cancel = 0x00003f40;
        public static final int comm_alert_confirm = 0x00003f41;
        public static final int comm_alert_confirm1 = 0x00003f42;
        public static final int comm_alert_message_text = 0x00003f43;
        public static final int comm_alert_title_text = 0x00003f44;
        public static final int comm_authorize_agree = 0x00003f45;
        public static final int comm_authorize_dialog_msg_tv = 0x00003f46;
        public static final int comm_authorize_dialog_title_tv = 0x00003f47;
        public static final int comm_authorize_not_agree = 0x00003f48;
        public static final int comm_data_content = 0x00003f49;
        public static final int comm_data_data_bg_view = 0x00003f4a;
        public static final int comm_data_data_iv = 0x00003f4b;
        public static final int comm_data_data_tv = 0x00003f4c;
        public static final int comm_data_empty_bg_view = 0x00003f4d;
        public static final int comm_data_empty_iv = 0x00003f4e;
        public static final int comm_data_empty_tv = 0x00003f4f;
        public static final int comm_data_error_bg_view = 0x00003f50;
        public static final int comm_data_error_iv = 0x00003f51;
    /**
     * "comm_data_error_tv0" (0x3f53) follows "comm_data_error_tv" (0x3f52) because the shorter
     * name is its prefix. The trailing "0" is part of the name, not an index.
     */
        public static final int comm_data_error_tv = 0x00003f52;
        public static final int comm_data_error_tv0 = 0x00003f53;
        public static final int comm_data_loading_bg_view = 0x00003f54;
        public static final int comm_data_net_error_bg_view = 0x00003f55;
        public static final int comm_data_net_error_iv = 0x00003f56;
        public static final int comm_data_net_error_tv = 0x00003f57;
        public static final int comm_data_not_img_tv = 0x00003f58;
        public static final int comm_data_page_not_bg_view = 0x00003f59;
        public static final int comm_data_page_not_iv = 0x00003f5a;
        public static final int comm_dialog_btn_left_tv = 0x00003f5b;
        public static final int comm_dialog_btn_nt_layout = 0x00003f5c;
        public static final int comm_dialog_btn_right_tv = 0x00003f5d;
        public static final int comm_dialog_line_top = 0x00003f5e;
        public static final int comm_dialog_msg_tv = 0x00003f5f;
        public static final int comm_dialog_nt_btn_left_tv = 0x00003f60;
        public static final int comm_dialog_nt_btn_right_tv = 0x00003f61;
        public static final int comm_dialog_nt_line_center = 0x00003f62;
        public static final int comm_dialog_nt_line_top = 0x00003f63;
        public static final int comm_dialog_nt_msg_tv = 0x00003f64;
        public static final int comm_dialog_one_btn_nt_layout = 0x00003f65;
        public static final int comm_dialog_one_nt_btn_center_tv = 0x00003f66;
        public static final int comm_dialog_one_nt_line_top = 0x00003f67;
        public static final int comm_dialog_one_nt_msg_tv = 0x00003f68;
        public static final int comm_dialog_title_one_btn_nt_layout = 0x00003f69;
        public static final int comm_dialog_title_one_nt_btn_center_tv = 0x00003f6a;
        public static final int comm_dialog_title_tv = 0x00003f6b;
        public static final int comm_dialog_video_back_center_line = 0x00003f6c;
        public static final int comm_dialog_video_back_left_tv = 0x00003f6d;
        public static final int comm_dialog_video_back_msg_tv = 0x00003f6e;
        public static final int comm_dialog_video_back_right_tv = 0x00003f6f;
        public static final int comm_title_dialog_one_nt_msg_tv = 0x00003f70;
    /**
     * "commonLoadingView" comes before every "common_" name because 'L' (0x4c) < '_' (0x5f). The
     * two groups are not interleaved by meaning.
     */
        public static final int commonLoadingView = 0x00003f71;
        public static final int common_alert_dialog_barrier = 0x00003f72;
        public static final int common_alert_dialog_button_area = 0x00003f73;
        public static final int common_alert_dialog_button_one_text = 0x00003f74;
        public static final int common_alert_dialog_button_two_text = 0x00003f75;
        public static final int common_alert_dialog_content = 0x00003f76;
        public static final int common_alert_dialog_content_layout = 0x00003f77;
        public static final int common_alert_dialog_guideline = 0x00003f78;
        public static final int common_alert_dialog_line = 0x00003f79;
        public static final int common_alert_dialog_single_content = 0x00003f7a;
        public static final int common_alert_dialog_title = 0x00003f7b;
        public static final int common_cl = 0x00003f7c;
        public static final int common_dialog_title = 0x00003f7d;
        public static final int common_float_relative_root = 0x00003f7e;
        public static final int common_load_view = 0x00003f7f;
        public static final int common_rl_video_add = 0x00003f80;
        public static final int common_sbar_video_mediacontroller_controls_seekbar = 0x00003f81;
    /**
     * Values here are ordinary ints like every other field. Nothing in this class separates the
     * ones used with view tags from the ones used as view ids.
     */
        public static final int common_tag_last_click_time = 0x00003f82;
        public static final int common_tag_window_insets_controller = 0x00003f83;
        public static final int common_web_close_iv = 0x00003f84;
        public static final int common_web_close_iv1 = 0x00003f85;
        public static final int common_web_close_view_layout = 0x00003f86;
        public static final int common_web_kill_group = 0x00003f87;
        public static final int common_web_kill_iv = 0x00003f88;
        public static final int common_web_kill_view_layout = 0x00003f89;
        public static final int common_web_status_view = 0x00003f8a;
        public static final int common_web_title_layout = 0x00003f8b;
        public static final int common_web_title_tv = 0x00003f8c;
        public static final int compText = 0x00003f8d;
        public static final int compatible = 0x00003f8e;
        public static final int completed_space_status = 0x00003f8f;
        public static final int conan = 0x00003f90;
        public static final int confirm = 0x00003f91;
        public static final int confirm_button = 0x00003f92;
        public static final int confirm_iv = 0x00003f93;
    /**
     * "constraint", "constraintLayout", "constraint_fragment" and "constraint_layout" take
     * 0x3f94..0x3f97. Prefix first, then 'L' before '_', then 'f' before 'l'.
     */
        public static final int constraint = 0x00003f94;
        public static final int constraintLayout = 0x00003f95;
        public static final int constraint_fragment = 0x00003f96;
        public static final int constraint_layout = 0x00003f97;
        public static final int container = 0x00003f98;
        public static final int container_area = 0x00003f99;
        public static final int container_grade = 0x00003f9a;
        public static final int content = 0x00003f9b;
        public static final int contentPanel = 0x00003f9c;
        public static final int content_container = 0x00003f9d;
        public static final int content_fl = 0x00003f9e;
        public static final int content_layout = 0x00003f9f;
        public static final int content_textview = 0x00003fa0;
        public static final int content_tv = 0x00003fa1;
        public static final int contenter_share_loading = 0x00003fa2;
        public static final int contiguous = 0x00003fa3;
        public static final int continue_answer = 0x00003fa4;
        public static final int continuousVelocity = 0x00003fa5;
        public static final int controlView = 0x00003fa6;
        public static final int control_definition_cl = 0x00003fa7;
        public static final int control_definition_list_cl = 0x00003fa8;
        public static final int control_full_iv_back_layout = 0x00003fa9;
        public static final int control_full_view_bottom_layout = 0x00003faa;
        public static final int control_full_view_bottom_time_curr_tv = 0x00003fab;
        public static final int control_full_view_bottom_time_line = 0x00003fac;
        public static final int control_full_view_bottom_time_max_tv = 0x00003fad;
        public static final int control_full_view_center_view = 0x00003fae;
        public static final int control_full_view_top_layout = 0x00003faf;
        public static final int control_layout = 0x00003fb0;
        public static final int control_small_iv_back_layout = 0x00003fb1;
        public static final int control_small_view_bottom_layout = 0x00003fb2;
        public static final int control_small_view_bottom_time_curr_tv = 0x00003fb3;
        public static final int control_small_view_bottom_time_line = 0x00003fb4;
        public static final int control_small_view_bottom_time_max_tv = 0x00003fb5;
        public static final int control_small_view_center_view = 0x00003fb6;
        public static final int control_small_view_top_layout = 0x00003fb7;
        public static final int control_speed_cl = 0x00003fb8;
        public static final int control_speed_list_cl = 0x00003fb9;
        public static final int control_view_bottom_action_layout = 0x00003fba;
        public static final int control_view_bottom_anthology_tv = 0x00003fbb;
        public static final int control_view_bottom_definition_list_rv = 0x00003fbc;
        public static final int control_view_bottom_definition_name_tv = 0x00003fbd;
        public static final int control_view_bottom_definition_tv = 0x00003fbe;
        public static final int control_view_bottom_layout = 0x00003fbf;
        public static final int control_view_bottom_speed_list_rv = 0x00003fc0;
        public static final int control_view_bottom_speed_tv = 0x00003fc1;
        public static final int control_view_bottom_time_curr_tv = 0x00003fc2;
        public static final int control_view_bottom_time_max_tv = 0x00003fc3;
        public static final int control_view_center_view = 0x00003fc4;
        public static final int control_view_full_rl_root = 0x00003fc5;
        public static final int control_view_rl_root = 0x00003fc6;
        public static final int control_view_shop_rl_root = 0x00003fc7;
        public static final int control_view_shop_top_layout = 0x00003fc8;
        public static final int control_view_small_rl_root = 0x00003fc9;
        public static final int control_view_top_layout = 0x00003fca;
        public static final int coordinator = 0x00003fcb;
        public static final int copy = 0x00003fcc;
        public static final int copy_token = 0x00003fcd;
        public static final int corver = 0x00003fce;
        public static final int cos = 0x00003fcf;
        public static final int count = 0x00003fd0;
        public static final int countDownView = 0x00003fd1;
        public static final int counterclockwise = 0x00003fd2;
        public static final int coupon_close = 0x00003fd3;
        public static final int coupon_subtitle = 0x00003fd4;
        public static final int coupon_title = 0x00003fd5;
    /**
     * The "course_vedio_play_..." entries (0x3fd6..0x3fdf) all come before "course_video_play_..."
     * (0x3fe0..0x3fe2) because 'e' < 'i'. Renaming one spelling to the other would move it across
     * that boundary.
     */
        public static final int course_vedio_play_auto_close = 0x00003fd6;
        public static final int course_vedio_play_auto_close_minutes = 0x00003fd7;
        public static final int course_vedio_play_close = 0x00003fd8;
        public static final int course_vedio_play_error_lottie = 0x00003fd9;
        public static final int course_vedio_play_lottie_status = 0x00003fda;
        public static final int course_vedio_play_lottie_text = 0x00003fdb;
        public static final int course_vedio_play_lottie_text_flag = 0x00003fdc;
        public static final int course_vedio_play_multiple_status = 0x00003fdd;
        public static final int course_vedio_play_right_lottie = 0x00003fde;
        public static final int course_vedio_play_show = 0x00003fdf;
        public static final int course_video_play_countdown = 0x00003fe0;
        public static final int course_video_play_semi_close = 0x00003fe1;
        public static final int course_video_play_semi_closed_multiple_status = 0x00003fe2;
        public static final int course_web_view = 0x00003fe3;
        public static final int coverEditText = 0x00003fe4;
        public static final int coverRcy = 0x00003fe5;
        public static final int cover_rl = 0x00003fe6;
        public static final int cp_keyboard_view = 0x00003fe7;
        public static final int cp_page_local_liveplayback_course_section_list = 0x00003fe8;
    /**
     * Last and highest value, 0x3fe9. A name sorting after "crash_text_txt" would take 0x3fea. One
     * inserted earlier would push this entry to 0x3fea instead.
     */
        public static final int crash_text_txt = 0x00003fe9;
    /**
     * Names run in plain code-point order, the order String.compareTo gives. An uppercase letter
     * sorts before an underscore, and an underscore before a lowercase letter. To keep the values
     * consecutive, a name slotted in partway down would push every later value up by one, and
     * every class compiled against the old values would need recompiling.
     */
        public static final int ll_root_view = 0x00004713;
        public static final int ll_score = 0x00004714;
        public static final int ll_search_filter = 0x00004715;
        public static final int ll_search_filter_category = 0x00004716;
        public static final int ll_search_filter_price_range = 0x00004717;
        public static final int ll_search_filter_service = 0x00004718;
        public static final int ll_select_course_guide_content = 0x00004719;
        public static final int ll_select_question_type = 0x0000471a;
        public static final int ll_setting_mine_name_hint = 0x0000471b;
        public static final int ll_shopping_cart = 0x0000471c;
        public static final int ll_sort = 0x0000471d;
        public static final int ll_splash_bottom = 0x0000471e;
        public static final int ll_splash_bottom_same = 0x0000471f;
        public static final int ll_study_center_course = 0x00004720;
        public static final int ll_study_center_course_main = 0x00004721;
        public static final int ll_study_center_dialog_adjust_current_group = 0x00004722;
        public static final int ll_study_center_dialog_adjust_main = 0x00004723;
        public static final int ll_study_center_dialog_adjust_select_group_main = 0x00004724;
        public static final int ll_study_center_dialog_return_main = 0x00004725;
        public static final int ll_study_center_dialog_return_notice_main = 0x00004726;
        public static final int ll_study_center_dialog_return_second_info = 0x00004727;
        public static final int ll_study_center_dialog_return_second_reason_list = 0x00004728;
        public static final int ll_study_center_main_course_list = 0x00004729;
        public static final int ll_study_center_main_nocourse = 0x0000472a;
        public static final int ll_study_center_menu_adjust_module = 0x0000472b;
        public static final int ll_study_center_menu_change_plan = 0x0000472c;
        public static final int ll_study_center_menu_delay_module = 0x0000472d;
        public static final int ll_study_center_menu_return_module = 0x0000472e;
        public static final int ll_study_sign_success_tip = 0x0000472f;
        public static final int ll_study_user_nocourse = 0x00004730;
        public static final int ll_subject_question_type = 0x00004731;
        public static final int ll_tabs = 0x00004732;
        public static final int ll_tal_acc_account = 0x00004733;
        public static final int ll_time = 0x00004734;
        public static final int ll_tip_interaction = 0x00004735;
        public static final int ll_toast_content = 0x00004736;
        public static final int ll_toggle_layout = 0x00004737;
        public static final int ll_top = 0x00004738;
    /**
     * ll_topBar sits between ll_top and ll_top_layout because 'B' (66) comes before '_' (95). Its
     * value, 0x4739, lies between theirs, 0x4738 and 0x473a.
     */
        public static final int ll_topBar = 0x00004739;
        public static final int ll_top_layout = 0x0000473a;
        public static final int ll_top_toast = 0x0000473b;
        public static final int ll_tv_vc_dialog_content = 0x0000473c;
        public static final int ll_tv_vc_dialog_root = 0x0000473d;
        public static final int ll_video_list = 0x0000473e;
        public static final int ll_video_mediacontroller_controls = 0x0000473f;
        public static final int ll_video_mediacontroller_message = 0x00004740;
        public static final int ll_video_mediacontroller_speeds_content = 0x00004741;
        public static final int ll_web_container = 0x00004742;
        public static final int ll_web_top = 0x00004743;
        public static final int ll_xes_share_content = 0x00004744;
        public static final int ll_xesmall_coursedetail_service_bottom = 0x00004745;
        public static final int ll_xlistview_header_text = 0x00004746;
        public static final int llbottom = 0x00004747;
        public static final int load_more_load_end_view = 0x00004748;
        public static final int load_more_load_fail_view = 0x00004749;
        public static final int load_more_loading_view = 0x0000474a;
        public static final int loading = 0x0000474b;
    /**
     * Names that differ only in case or underscores are separate entries. loadingImageView is
     * 0x474c, loading is 0x474b and loading_bar is 0x474f. Lookups by name must match exactly.
     */
        public static final int loadingImageView = 0x0000474c;
        public static final int loadingText = 0x0000474d;
        public static final int loadingView = 0x0000474e;
        public static final int loading_bar = 0x0000474f;
        public static final int loading_container = 0x00004750;
        public static final int loading_dialog_acc_merge = 0x00004751;
        public static final int loading_dialog_tal_acc_share = 0x00004752;
        public static final int loading_layout = 0x00004753;
        public static final int loading_lottie = 0x00004754;
        public static final int loading_page_acc_merge_confirm = 0x00004755;
        public static final int loading_pbar = 0x00004756;
        public static final int loading_progress = 0x00004757;
        public static final int loading_text = 0x00004758;
        public static final int loading_tip = 0x00004759;
        public static final int locale = 0x0000475a;
        public static final int lock = 0x0000475b;
        public static final int lock_date = 0x0000475c;
        public static final int lock_root = 0x0000475d;
        public static final int lock_time = 0x0000475e;
        public static final int login_button = 0x0000475f;
        public static final int login_phone_code_verify = 0x00004760;
        public static final int login_type_direct = 0x00004761;
        public static final int login_type_input = 0x00004762;
        public static final int logout = 0x00004763;
        public static final int logout_lottie_view = 0x00004764;
        public static final int loop_view_complete_info_complete_city = 0x00004765;
        public static final int loop_view_complete_info_complete_grade = 0x00004766;
        public static final int loop_view_complete_info_complete_province = 0x00004767;
        public static final int loop_view_dialog_area_select_city = 0x00004768;
        public static final int loop_view_dialog_area_select_province = 0x00004769;
    /**
     * lottieLoading (0x476a), lottie_loading (0x4771) and loading_lottie (0x4754) are three
     * distinct values. Using one in place of another does not fail; it just refers to a different
     * id.
     */
        public static final int lottieLoading = 0x0000476a;
        public static final int lottieView = 0x0000476b;
        public static final int lottie_area = 0x0000476c;
        public static final int lottie_bg = 0x0000476d;
        public static final int lottie_core = 0x0000476e;
        public static final int lottie_coupon = 0x0000476f;
        public static final int lottie_layer_name = 0x00004770;
        public static final int lottie_loading = 0x00004771;
        public static final int lottie_loading_print = 0x00004772;
        public static final int lottie_tv = 0x00004773;
        public static final int lpv_block_time_select = 0x00004774;
        public static final int lrc_layout = 0x00004775;
        public static final int lriv_answer_detail_head_info_img = 0x00004776;
        public static final int ltr = 0x00004777;
        public static final int lv_activity_course_continue_report_content = 0x00004778;
        public static final int lv_activity_enlish_word_error = 0x00004779;
        public static final int lv_address_manager_list = 0x0000477a;
        public static final int lv_answer_message = 0x0000477b;
        public static final int lv_answer_message_docent = 0x0000477c;
        public static final int lv_answer_question_subject_list = 0x0000477d;
        public static final int lv_aready_submit_list_item = 0x0000477e;
        public static final int lv_chat_group_announce = 0x0000477f;
        public static final int lv_chat_group_message_send_list_content = 0x00004780;
        public static final int lv_chat_message_listview = 0x00004781;
        public static final int lv_chat_point_msg = 0x00004782;
        public static final int lv_chat_point_room_list = 0x00004783;
        public static final int lv_chat_room_list = 0x00004784;
        public static final int lv_chat_unread_user_list = 0x00004785;
        public static final int lv_course_cart_list = 0x00004786;
        public static final int lv_course_detail_mall_chapter_list = 0x00004787;
        public static final int lv_course_expcart_list = 0x00004788;
        public static final int lv_course_schedule_content = 0x00004789;
        public static final int lv_course_video_list = 0x0000478a;
        public static final int lv_coursedetail_service_description = 0x0000478b;
        public static final int lv_dialog_choose_list = 0x0000478c;
        public static final int lv_dialog_public_livecourse_reserve_course = 0x0000478d;
        public static final int lv_dialog_room_list_choose_list = 0x0000478e;
        public static final int lv_download_manager_course_list = 0x0000478f;
        public static final int lv_forward_room_list = 0x00004790;
        public static final int lv_include_ranking_list = 0x00004791;
        public static final int lv_include_teacher_voice_list = 0x00004792;
        public static final int lv_layout_refresh_listview_content = 0x00004793;
        public static final int lv_loading_intel_crop = 0x00004794;
        public static final int lv_network_completement = 0x00004795;
        public static final int lv_page_city_select = 0x00004796;
        public static final int lv_page_course_list = 0x00004797;
        public static final int lv_page_liveplayback_list = 0x00004798;
        public static final int lv_pager_fill_question_blanks = 0x00004799;
        public static final int lv_pager_select_question_options = 0x0000479a;
        public static final int lv_person_medal_list = 0x0000479b;
        public static final int lv_room_search_content = 0x0000479c;
        public static final int lv_room_team_user_list_content = 0x0000479d;
        public static final int lv_room_user_list_content = 0x0000479e;
        public static final int lv_room_user_search_list_content = 0x0000479f;
        public static final int lv_setting_choose_list = 0x000047a0;
        public static final int lv_show_loading = 0x000047a1;
        public static final int lv_study_center_list = 0x000047a2;
        public static final int lv_study_notice_list = 0x000047a3;
        public static final int lyNoReason = 0x000047a4;
        public static final int lySku = 0x000047a5;
        public static final int m_bn_progress_img = 0x000047a6;
        public static final int m_volume_progress_img = 0x000047a7;
        public static final int magic_indicator = 0x000047a8;
        public static final int main_ac_tb_tv = 0x000047a9;
        public static final int main_edit_nickname = 0x000047aa;
        public static final int main_edit_nickname_clear = 0x000047ab;
        public static final int main_edit_nickname_close_iv = 0x000047ac;
        public static final int main_edit_nickname_ok_iv = 0x000047ad;
        public static final int main_edit_nickname_tips_tv = 0x000047ae;
        public static final int main_edit_nickname_tv = 0x000047af;
        public static final int main_rewake_center = 0x000047b0;
        public static final int main_shelf_lottie = 0x000047b1;
        public static final int main_shelf_my_plan_title = 0x000047b2;
        public static final int main_shelf_my_shelf = 0x000047b3;
        public static final int main_shelf_my_task_title = 0x000047b4;
        public static final int main_shelf_plus = 0x000047b5;
        public static final int main_shelf_rcy = 0x000047b6;
        public static final int main_shelf_srf_foot = 0x000047b7;
        public static final int main_shelf_srf_result = 0x000047b8;
        public static final int main_shelf_status_view = 0x000047b9;
        public static final int main_shelf_title = 0x000047ba;
        public static final int main_shelf_tourist_default = 0x000047bb;
        public static final int main_shelf_tourist_default_inner = 0x000047bc;
        public static final int main_space_status = 0x000047bd;
        public static final int main_study_banner = 0x000047be;
        public static final int main_study_features = 0x000047bf;
        public static final int main_study_task_banner = 0x000047c0;
        public static final int main_user_info_perfect_grade_image = 0x000047c1;
        public static final int main_user_info_perfect_grade_rcy = 0x000047c2;
        public static final int main_user_info_perfect_grade_text = 0x000047c3;
        public static final int main_user_info_perfect_grade_view = 0x000047c4;
        public static final int main_user_info_perfect_interest_rcy = 0x000047c5;
        public static final int main_user_info_perfect_interest_tag_text = 0x000047c6;
        public static final int main_user_info_perfect_next_step = 0x000047c7;
        public static final int main_user_info_perfect_number = 0x000047c8;
        public static final int main_user_info_perfect_rcy = 0x000047c9;
        public static final int main_user_info_perfect_select_grade_age = 0x000047ca;
        public static final int main_user_info_perfect_skip = 0x000047cb;
        public static final int main_user_info_perfect_statusView = 0x000047cc;
        public static final int main_user_info_perfect_tips = 0x000047cd;
        public static final int main_user_info_perfect_view_pager = 0x000047ce;
        public static final int main_user_skip_image = 0x000047cf;
        public static final int manage = 0x000047d0;
        public static final int market_coupon_item_date = 0x000047d1;
        public static final int market_coupon_item_details = 0x000047d2;
        public static final int market_coupon_item_get_now = 0x000047d3;
        public static final int market_coupon_item_get_number = 0x000047d4;
        public static final int market_coupon_item_line = 0x000047d5;
        public static final int market_coupon_item_money = 0x000047d6;
        public static final int market_coupon_item_most_number = 0x000047d7;
        public static final int market_coupon_item_no_background = 0x000047d8;
        public static final int market_coupon_item_number = 0x000047d9;
        public static final int market_coupon_item_rule_name = 0x000047da;
        public static final int market_coupon_item_state_icon = 0x000047db;
        public static final int market_coupon_item_symbol = 0x000047dc;
        public static final int market_coupon_item_title = 0x000047dd;
        public static final int market_coupon_rcy = 0x000047de;
        public static final int market_coupon_rcy_new_gift = 0x000047df;
        public static final int market_coupon_rcy_new_gift_bug_deliver = 0x000047e0;
        public static final int market_coupon_rcy_new_gift_detail = 0x000047e1;
        public static final int market_coupon_rcy_title = 0x000047e2;
        public static final int market_coupon_rcy_top_link_desc = 0x000047e3;
        public static final int market_coupon_rcy_top_link_icon = 0x000047e4;
        public static final int market_viewpager_item_image = 0x000047e5;
        public static final int market_viewpager_item_image_sell_out = 0x000047e6;
        public static final int market_viewpager_video_item_parent = 0x000047e7;
        public static final int masked = 0x000047e8;
        public static final int mat_back = 0x000047e9;
        public static final int match_constraint = 0x000047ea;
        public static final int match_parent = 0x000047eb;
        public static final int material_clock_display = 0x000047ec;
        public static final int material_clock_face = 0x000047ed;
        public static final int material_clock_hand = 0x000047ee;
        public static final int material_clock_period_am_button = 0x000047ef;
        public static final int material_clock_period_pm_button = 0x000047f0;
        public static final int material_clock_period_toggle = 0x000047f1;
        public static final int material_hour_text_input = 0x000047f2;
        public static final int material_hour_tv = 0x000047f3;
        public static final int material_label = 0x000047f4;
        public static final int material_minute_text_input = 0x000047f5;
        public static final int material_minute_tv = 0x000047f6;
        public static final int material_textinput_timepicker = 0x000047f7;
        public static final int material_timepicker_cancel_button = 0x000047f8;
        public static final int material_timepicker_container = 0x000047f9;
        public static final int material_timepicker_edit_text = 0x000047fa;
        public static final int material_timepicker_mode_button = 0x000047fb;
        public static final int material_timepicker_ok_button = 0x000047fc;
        public static final int material_timepicker_view = 0x000047fd;
        public static final int material_value_index = 0x000047fe;
        public static final int materials_explore_share_iv_common = 0x000047ff;
    /**
     * The step from 0x47ff to 0x4800 is still one (18431 to 18432), so
     * materials_explore_share_iv_common and matisse_vp are neighbours like any other pair. The
     * high byte changes from 0x47 to 0x48 partway down the list, and nothing in this class groups
     * entries by it.
     */
        public static final int matisse_vp = 0x00004800;
        public static final int media_actions = 0x00004801;
        public static final int media_controller_compat_view_tag = 0x00004802;
        public static final int media_thumbnail = 0x00004803;
        public static final int menu_container = 0x00004804;
        public static final int message = 0x00004805;
        public static final int messageCode = 0x00004806;
        public static final int message_box_overlay = 0x00004807;
        public static final int mian_rewake_account_number = 0x00004808;
        public static final int mian_rewake_account_password = 0x00004809;
        public static final int mid_line = 0x0000480a;
        public static final int middle = 0x0000480b;
        public static final int min = 0x0000480c;
        public static final int mini = 0x0000480d;
        public static final int minute_number = 0x0000480e;
        public static final int minute_text = 0x0000480f;
        public static final int minute_title = 0x00004810;
        public static final int mirror = 0x00004811;
        public static final int ml_pager_zone_card_user_info = 0x00004812;
        public static final int mode_default = 0x00004813;
        public static final int mode_gone = 0x00004814;
        public static final int mode_img = 0x00004815;
        public static final int module_base_loading_dialog_msg = 0x00004816;
        public static final int module_base_loading_dialog_progress_bar = 0x00004817;
        public static final int moments = 0x00004818;
        public static final int monk_relative_root = 0x00004819;
        public static final int month = 0x0000481a;
        public static final int month_grid = 0x0000481b;
        public static final int month_navigation_bar = 0x0000481c;
        public static final int month_navigation_fragment_toggle = 0x0000481d;
        public static final int month_navigation_next = 0x0000481e;
        public static final int month_navigation_previous = 0x0000481f;
        public static final int month_title = 0x00004820;
        public static final int motion_base = 0x00004821;
        public static final int move = 0x00004822;
        public static final int moveToTop = 0x00004823;
        public static final int msgBubbleArrow = 0x00004824;
        public static final int msg_notice_icon = 0x00004825;
        public static final int msg_notice_text = 0x00004826;
        public static final int msv = 0x00004827;
        public static final int msv_home_root = 0x00004828;
        public static final int mtrl_anchor_parent = 0x00004829;
        public static final int mtrl_calendar_day_selector_frame = 0x0000482a;
        public static final int mtrl_calendar_days_of_week = 0x0000482b;
        public static final int mtrl_calendar_frame = 0x0000482c;
        public static final int mtrl_calendar_main_pane = 0x0000482d;
        public static final int mtrl_calendar_months = 0x0000482e;
        public static final int mtrl_calendar_selection_frame = 0x0000482f;
        public static final int mtrl_calendar_text_input_frame = 0x00004830;
        public static final int mtrl_calendar_year_selector_frame = 0x00004831;
        public static final int mtrl_card_checked_layer_id = 0x00004832;
        public static final int mtrl_child_content_container = 0x00004833;
        public static final int mtrl_internal_children_alpha_tag = 0x00004834;
        public static final int mtrl_motion_snapshot_view = 0x00004835;
        public static final int mtrl_picker_fullscreen = 0x00004836;
        public static final int mtrl_picker_header = 0x00004837;
        public static final int mtrl_picker_header_selection_text = 0x00004838;
        public static final int mtrl_picker_header_title_and_selection = 0x00004839;
        public static final int mtrl_picker_header_toggle = 0x0000483a;
        public static final int mtrl_picker_text_input_date = 0x0000483b;
        public static final int mtrl_picker_text_input_range_end = 0x0000483c;
        public static final int mtrl_picker_text_input_range_start = 0x0000483d;
        public static final int mtrl_picker_title_text = 0x0000483e;
        public static final int mtrl_view_tag_bottom_padding = 0x0000483f;
        public static final int mtv_pager_fill_question_analysis_content = 0x00004840;
        public static final int mtv_pager_fill_question_material = 0x00004841;
        public static final int mtv_pager_fill_question_right_answer = 0x00004842;
        public static final int mtv_pager_fill_question_title = 0x00004843;
        public static final int mtv_pager_select_question_analysis_content = 0x00004844;
        public static final int mtv_pager_select_question_material = 0x00004845;
        public static final int mtv_pager_select_question_title = 0x00004846;
    /**
     * multiPage (0x4847) and multi_page (0x4848) are adjacent but separate ids. pagView (0x48d2)
     * and pag_view (0x48da) are eight apart, because seven names sort between them.
     */
        public static final int multiPage = 0x00004847;
        public static final int multi_page = 0x00004848;
        public static final int multi_page_overlap = 0x00004849;
        public static final int multi_page_scale = 0x0000484a;
        public static final int multiple_status_view = 0x0000484b;
        public static final int multiply = 0x0000484c;
        public static final int mvCameraAnswerRecordStatusView = 0x0000484d;
        public static final int mvMsgChannelStatusView = 0x0000484e;
        public static final int mvMsgSubListStatusView = 0x0000484f;
        public static final int myHead = 0x00004850;
        public static final int mySearchAssociateView = 0x00004851;
        public static final int mySearchTitleView_searchBox = 0x00004852;
        public static final int my_card_view_rlv = 0x00004853;
        public static final int myachibg = 0x00004854;
        public static final int name = 0x00004855;
        public static final int name_layout = 0x00004856;
        public static final int name_textview = 0x00004857;
        public static final int natie_view = 0x00004858;
        public static final int navigation_bar_item_icon_view = 0x00004859;
        public static final int navigation_bar_item_labels_group = 0x0000485a;
        public static final int navigation_bar_item_large_label_view = 0x0000485b;
        public static final int navigation_bar_item_small_label_view = 0x0000485c;
        public static final int navigation_header_container = 0x0000485d;
        public static final int nestView = 0x0000485e;
        public static final int net_speed = 0x0000485f;
        public static final int never = 0x00004860;
        public static final int neverCompleteToEnd = 0x00004861;
        public static final int neverCompleteToStart = 0x00004862;
        public static final int newVersionText = 0x00004863;
        public static final int new_guide_first_tips = 0x00004864;
        public static final int new_guide_first_title = 0x00004865;
        public static final int new_guide_fourth_experience_now = 0x00004866;
        public static final int new_guide_fourth_progress = 0x00004867;
        public static final int new_guide_fourth_tips = 0x00004868;
        public static final int new_guide_fourth_title = 0x00004869;
        public static final int new_guide_second_tips = 0x0000486a;
        public static final int new_guide_second_title = 0x0000486b;
        public static final int new_guide_skip = 0x0000486c;
        public static final int new_guide_view_pager = 0x0000486d;
        public static final int nextStep = 0x0000486e;
        public static final int next_text = 0x0000486f;
        public static final int noStarCloseIcon = 0x00004870;
        public static final int noStarLeftBtn = 0x00004871;
        public static final int noStarLottieView = 0x00004872;
        public static final int noStarNoticeText = 0x00004873;
        public static final int noStarRightBtn = 0x00004874;
        public static final int noStarRightBtnNew = 0x00004875;
        public static final int noState = 0x00004876;
        public static final int no_login_element_container = 0x00004877;
        public static final int no_star_mid_line = 0x00004878;
        public static final int no_wrap = 0x00004879;
        public static final int nomore_notice_checkbox = 0x0000487a;
        public static final int nomore_notice_layout = 0x0000487b;
        public static final int none = 0x0000487c;
        public static final int normal = 0x0000487d;
        public static final int normalStyle = 0x0000487e;
        public static final int north = 0x0000487f;
        public static final int noticeBottom = 0x00004880;
        public static final int noticeCL = 0x00004881;
        public static final int noticeIv = 0x00004882;
        public static final int noticeText = 0x00004883;
        public static final int noticeTop = 0x00004884;
        public static final int notice_text = 0x00004885;
        public static final int notification_background = 0x00004886;
        public static final int notification_main_column = 0x00004887;
        public static final int notification_main_column_container = 0x00004888;
        public static final int nowrap = 0x00004889;
        public static final int npv_area_city = 0x0000488a;
        public static final int npv_area_province = 0x0000488b;
        public static final int nsv = 0x0000488c;
        public static final int nsv_home_page_content = 0x0000488d;
        public static final int ocr_alert_exit_identity = 0x0000488e;
        public static final int ocr_alert_retry_identitiy = 0x0000488f;
        public static final int ocr_close_shark_img = 0x00004890;
        public static final int ocr_comm_back_button = 0x00004891;
        public static final int ocr_comm_next_button = 0x00004892;
        public static final int ocr_do_take_picture = 0x00004893;
        public static final int ocr_exit_alert_overlay = 0x00004894;
        public static final int ocr_guide_stage_view = 0x00004895;
        public static final int ocr_idcard_infos_page = 0x00004896;
        public static final int ocr_identity_error_overlay = 0x00004897;
        public static final int ocr_identity_error_page = 0x00004898;
        public static final int ocr_identity_error_page_close = 0x00004899;
        public static final int ocr_identity_error_retry = 0x0000489a;
        public static final int ocr_identity_info_idcard = 0x0000489b;
        public static final int ocr_identity_info_name = 0x0000489c;
        public static final int ocr_identity_net_error_overlay = 0x0000489d;
        public static final int ocr_loading_overlay = 0x0000489e;
        public static final int ocr_loading_tips = 0x0000489f;
        public static final int ocr_photo_rect = 0x000048a0;
        public static final int ocr_stage_line_left = 0x000048a1;
        public static final int ocr_stage_line_right = 0x000048a2;
        public static final int ocr_take_photo_bottom_tips = 0x000048a3;
        public static final int ocr_take_photo_button_retry_confirm = 0x000048a4;
        public static final int ocr_take_photo_close = 0x000048a5;
        public static final int ocr_take_photo_confirm = 0x000048a6;
        public static final int ocr_take_photo_img_content = 0x000048a7;
        public static final int ocr_take_photo_rect_frame_tips = 0x000048a8;
        public static final int ocr_take_photo_rect_mask = 0x000048a9;
        public static final int ocr_take_photo_require_button = 0x000048aa;
        public static final int ocr_take_photo_require_close = 0x000048ab;
        public static final int ocr_take_photo_require_overlay = 0x000048ac;
        public static final int ocr_take_photo_require_page = 0x000048ad;
        public static final int ocr_take_photo_retry = 0x000048ae;
        public static final int ocr_take_photo_shark = 0x000048af;
        public static final int ocr_take_photo_surface_view = 0x000048b0;
        public static final int ocr_take_photo_take_button = 0x000048b1;
        public static final int ocr_take_photo_top_tips = 0x000048b2;
        public static final int ocr_taken_picture_img = 0x000048b3;
        public static final int off = 0x000048b4;
        public static final int okIcon = 0x000048b5;
        public static final int on = 0x000048b6;
        public static final int onAttachStateChangeListener = 0x000048b7;
        public static final int onDateChanged = 0x000048b8;
        public static final int onTouch = 0x000048b9;
        public static final int one = 0x000048ba;
        public static final int oneSided = 0x000048bb;
        public static final int only_webView = 0x000048bc;
        public static final int open_header_view = 0x000048bd;
        public static final int open_loading_group = 0x000048be;
        public static final int open_rl_container = 0x000048bf;
    /**
     * These three are consecutive, so options1 + 1 equals options2 for the values shown. A name
     * such as options10 would sort between options1 and options2 in code-point order, and
     * inserting it would break that spacing.
     */
        public static final int options1 = 0x000048c0;
        public static final int options2 = 0x000048c1;
        public static final int options3 = 0x000048c2;
        public static final int optionspicker = 0x000048c3;
        public static final int order_button = 0x000048c4;
        public static final int original = 0x000048c5;
        public static final int originalLayout = 0x000048c6;
        public static final int outline = 0x000048c7;
        public static final int outmost_container = 0x000048c8;
        public static final int outward = 0x000048c9;
        public static final int oval = 0x000048ca;
        public static final int overshoot = 0x000048cb;
        public static final int packed = 0x000048cc;
        public static final int pad_window_modified_tag = 0x000048cd;
        public static final int padding = 0x000048ce;
        public static final int pagCL = 0x000048cf;
        public static final int pagParentView = 0x000048d0;
        public static final int pagSuperView = 0x000048d1;
        public static final int pagView = 0x000048d2;
        public static final int pag_bg = 0x000048d3;
        public static final int pag_feed_guide = 0x000048d4;
        public static final int pag_layout = 0x000048d5;
        public static final int pag_loading_view = 0x000048d6;
        public static final int pag_playing_view = 0x000048d7;
        public static final int pag_study_complete_view = 0x000048d8;
        public static final int pag_study_complete_view_portrait = 0x000048d9;
        public static final int pag_view = 0x000048da;
        public static final int pagbgView = 0x000048db;
        public static final int page_layout = 0x000048dc;
        public static final int page_state_btn_error_retry = 0x000048dd;
        public static final int page_state_comm_loading = 0x000048de;
        public static final int page_state_iv_empty_center = 0x000048df;
        public static final int page_state_iv_error_center = 0x000048e0;
        public static final int page_state_ll_container = 0x000048e1;
        public static final int page_state_tv_empty_msg = 0x000048e2;
        public static final int page_state_tv_error_msg = 0x000048e3;
        public static final int page_state_tv_loading_msg = 0x000048e4;
        public static final int pager = 0x000048e5;
        public static final int pan_layout = 0x000048e6;
        public static final int parallax = 0x000048e7;
        public static final int parent = 0x000048e8;
    /**
     * parentCl is the last entry, at 0x48e9. A name sorting after it would take 0x48ea without
     * shifting any existing value, so no other class would need recompiling.
     */
        public static final int parentCl = 0x000048e9;
    /**
     * First value, 0x4c5c = 19548. Any field's value is 0x4c5c plus its zero-based position in the
     * list. For example, search_filter_category at position 1 is 0x4c5d, and search_flow_list at
     * position 6 is 0x4c62.
     */
        public static final int search_exp_icon = 0x00004c5c;
        public static final int search_filter_category = 0x00004c5d;
        public static final int search_filter_price_max = 0x00004c5e;
        public static final int search_filter_price_min = 0x00004c5f;
        public static final int search_filter_service_fold = 0x00004c60;
        public static final int search_find_flow_list = 0x00004c61;
        public static final int search_flow_list = 0x00004c62;
        public static final int search_go_btn = 0x00004c63;
        public static final int search_historyFind_lin = 0x00004c64;
        public static final int search_history_lin = 0x00004c65;
        public static final int search_mag_icon = 0x00004c66;
        public static final int search_plate = 0x00004c67;
        public static final int search_refresh_footer_progress = 0x00004c68;
        public static final int search_result_header = 0x00004c69;
        public static final int search_result_recycler = 0x00004c6a;
        public static final int search_result_smart_refresh = 0x00004c6b;
        public static final int search_result_status_view = 0x00004c6c;
        public static final int search_sort_bar = 0x00004c6d;
        public static final int search_src_text = 0x00004c6e;
        public static final int search_title = 0x00004c6f;
        public static final int search_title_cl = 0x00004c70;
        public static final int search_tx_find = 0x00004c71;
        public static final int search_tx_find_hide = 0x00004c72;
        public static final int search_tx_history = 0x00004c73;
        public static final int search_voice_btn = 0x00004c74;
        public static final int second = 0x00004c75;
        public static final int second_level_recycler = 0x00004c76;
        public static final int second_line = 0x00004c77;
        public static final int security_layout_view = 0x00004c78;
        public static final int seekThumbView = 0x00004c79;
        public static final int seekbar = 0x00004c7a;
    /**
     * seekbarContainer (0x4c7b) and seekbar_container (0x4c7c) are separate constants with
     * different values. Using one in place of the other refers to a different id.
     */
        public static final int seekbarContainer = 0x00004c7b;
        public static final int seekbar_container = 0x00004c7c;
        public static final int seekbar_monkey = 0x00004c7d;
        public static final int seekbar_progress = 0x00004c7e;
        public static final int seekbar_value = 0x00004c7f;
        public static final int selectCl = 0x00004c80;
        public static final int selectIcon = 0x00004c81;
        public static final int selectTextView = 0x00004c82;
        public static final int selectVp = 0x00004c83;
        public static final int select_avatar_tv = 0x00004c84;
        public static final int select_dialog_listview = 0x00004c85;
        public static final int select_from_album_tv = 0x00004c86;
        public static final int select_title = 0x00004c87;
        public static final int selected = 0x00004c88;
        public static final int selected_album = 0x00004c89;
        public static final int selection_type = 0x00004c8a;
        public static final int sensors_analytics_debug_mode_cancel = 0x00004c8b;
        public static final int sensors_analytics_debug_mode_message = 0x00004c8c;
        public static final int sensors_analytics_debug_mode_only = 0x00004c8d;
        public static final int sensors_analytics_debug_mode_title = 0x00004c8e;
        public static final int sensors_analytics_debug_mode_track = 0x00004c8f;
        public static final int sensors_analytics_loading = 0x00004c90;
        public static final int sensors_analytics_pairing_code = 0x00004c91;
        public static final int sensors_analytics_rotate_layout = 0x00004c92;
        public static final int sensors_analytics_tag_view_activity = 0x00004c93;
        public static final int sensors_analytics_tag_view_exposure_key = 0x00004c94;
        public static final int sensors_analytics_tag_view_fragment_name = 0x00004c95;
    /**
     * A name that is a prefix of another sorts first, so fragment_name (0x4c95) comes just before
     * fragment_name2 (0x4c96).
     */
        public static final int sensors_analytics_tag_view_fragment_name2 = 0x00004c96;
        public static final int sensors_analytics_tag_view_id = 0x00004c97;
        public static final int sensors_analytics_tag_view_ignored = 0x00004c98;
        public static final int sensors_analytics_tag_view_keyboard = 0x00004c99;
        public static final int sensors_analytics_tag_view_onclick_timestamp = 0x00004c9a;
        public static final int sensors_analytics_tag_view_properties = 0x00004c9b;
        public static final int sensors_analytics_tag_view_rn_key = 0x00004c9c;
        public static final int sensors_analytics_tag_view_tree_observer_listeners = 0x00004c9d;
        public static final int sensors_analytics_tag_view_value = 0x00004c9e;
        public static final int sensors_analytics_tag_view_webview = 0x00004c9f;
        public static final int sensors_analytics_tag_view_webview_visual = 0x00004ca0;
        public static final int sensors_analytics_verification_code_title = 0x00004ca1;
        public static final int sensorsdata_analytics_loading_image1 = 0x00004ca2;
        public static final int sensorsdata_analytics_loading_image2 = 0x00004ca3;
        public static final int sensorsdata_analytics_loading_image3 = 0x00004ca4;
        public static final int sensorsdata_analytics_loading_image4 = 0x00004ca5;
        public static final int sfv_activity_capture_preview = 0x00004ca6;
        public static final int sfv_activity_capture_preview_custom_view = 0x00004ca7;
        public static final int sfv_decode_preview = 0x00004ca8;
        public static final int shadow_clip_dialog_container = 0x00004ca9;
        public static final int shareIcon = 0x00004caa;
        public static final int shareImg = 0x00004cab;
        public static final int share_view_interact_click = 0x00004cac;
        public static final int sharedValueSet = 0x00004cad;
        public static final int sharedValueUnset = 0x00004cae;
        public static final int shop_iv_audio = 0x00004caf;
        public static final int shop_iv_play = 0x00004cb0;
        public static final int shop_player_screent_click = 0x00004cb1;
        public static final int shop_seekbar = 0x00004cb2;
        public static final int shortcut = 0x00004cb3;
        public static final int showCustom = 0x00004cb4;
        public static final int showHome = 0x00004cb5;
        public static final int showTitle = 0x00004cb6;
        public static final int show_grade_area = 0x00004cb7;
        public static final int sign = 0x00004cb8;
        public static final int simple_process_text = 0x00004cb9;
        public static final int sin = 0x00004cba;
        public static final int singlePage = 0x00004cbb;
        public static final int site_intelligent_recommendation_ll = 0x00004cbc;
        public static final int site_intelligent_recommendation_ll_title = 0x00004cbd;
        public static final int site_recommendation_ll = 0x00004cbe;
        public static final int site_recommendation_ll_title = 0x00004cbf;
        public static final int size = 0x00004cc0;
        public static final int size_layout = 0x00004cc1;
        public static final int skipped = 0x00004cc2;
        public static final int sl_courseinfo_live_mainteacher_head = 0x00004cc3;
        public static final int sl_study_center_over_course_button = 0x00004cc4;
        public static final int sl_study_center_task_blue_button = 0x00004cc5;
        public static final int sl_study_center_task_grey_button = 0x00004cc6;
        public static final int sl_study_outof_over_course_button = 0x00004cc7;
        public static final int slide = 0x00004cc8;
        public static final int slide_down = 0x00004cc9;
        public static final int slide_in = 0x00004cca;
        public static final int slide_up = 0x00004ccb;
        public static final int slider_freecourse_list_item_teacher_head = 0x00004ccc;
        public static final int slider_layout_live_video_subject_course_item = 0x00004ccd;
        public static final int slider_layout_video_subject_course_item = 0x00004cce;
        public static final int smallLabel = 0x00004ccf;
        public static final int small_iv_play = 0x00004cd0;
        public static final int small_iv_to_big = 0x00004cd1;
        public static final int small_seekbar = 0x00004cd2;
        public static final int smart_banner_tab = 0x00004cd3;
        public static final int smart_gif = 0x00004cd4;
        public static final int smart_icon = 0x00004cd5;
        public static final int smooth = 0x00004cd6;
        public static final int snackbar_action = 0x00004cd7;
        public static final int snackbar_text = 0x00004cd8;
        public static final int software = 0x00004cd9;
        public static final int solve_problems_tv_basics = 0x00004cda;
        public static final int solve_problems_tv_go_open = 0x00004cdb;
        public static final int south = 0x00004cdc;
        public static final int sp_course_detail_mall_advice_line = 0x00004cdd;
        public static final int space = 0x00004cde;
        public static final int space1 = 0x00004cdf;
        public static final int space2 = 0x00004ce0;
        public static final int spaceLine = 0x00004ce1;
        public static final int spaceTop = 0x00004ce2;
        public static final int spaceView = 0x00004ce3;
        public static final int space_10 = 0x00004ce4;
        public static final int space_around = 0x00004ce5;
        public static final int space_between = 0x00004ce6;
        public static final int space_child = 0x00004ce7;
        public static final int space_evenly = 0x00004ce8;
        public static final int space_status = 0x00004ce9;
        public static final int spacer = 0x00004cea;
        public static final int special_effects_controller_view_tag = 0x00004ceb;
    /**
     * Ordering compares characters, not numbers. speed_1m falls between speed_128 and speed_256
     * because '2' (0x32) sorts before 'm', and '1' sorts before '2'. That gives speed_0 = 0x4cec,
     * speed_128 = 0x4ced, speed_1m = 0x4cee, speed_256 = 0x4cef and speed_512 = 0x4cf0.
     */
        public static final int speed_0 = 0x00004cec;
        public static final int speed_128 = 0x00004ced;
        public static final int speed_1m = 0x00004cee;
        public static final int speed_256 = 0x00004cef;
        public static final int speed_512 = 0x00004cf0;
        public static final int speed_or_state = 0x00004cf1;
        public static final int speed_test = 0x00004cf2;
        public static final int speed_text = 0x00004cf3;
        public static final int spherical_gl_surface_view = 0x00004cf4;
        public static final int spinner = 0x00004cf5;
        public static final int spline = 0x00004cf6;
        public static final int split_action_bar = 0x00004cf7;
        public static final int spread = 0x00004cf8;
        public static final int spread_inside = 0x00004cf9;
        public static final int spring = 0x00004cfa;
        public static final int square = 0x00004cfb;
        public static final int src_atop = 0x00004cfc;
        public static final int src_in = 0x00004cfd;
        public static final int src_over = 0x00004cfe;
        public static final int srfCameraAnswerRecordResult = 0x00004cff;
    /**
     * The run crosses from 0x4cff (srfCameraAnswerRecordResult) to 0x4d00 without skipping. This
     * field is position 164, and 0x4c5c + 164 = 0x4d00.
     */
        public static final int srfMsgChannelListResult = 0x00004d00;
        public static final int srfMsgSubListListResult = 0x00004d01;
        public static final int srl_classics_arrow = 0x00004d02;
        public static final int srl_classics_center = 0x00004d03;
        public static final int srl_classics_progress = 0x00004d04;
        public static final int srl_classics_title = 0x00004d05;
        public static final int srl_classics_update = 0x00004d06;
        public static final int srl_home_page = 0x00004d07;
        public static final int srl_layout_refresh_listview_container = 0x00004d08;
        public static final int srl_tag = 0x00004d09;
        public static final int st_webview = 0x00004d0a;
        public static final int stack = 0x00004d0b;
        public static final int stage_name = 0x00004d0c;
        public static final int standard = 0x00004d0d;
        public static final int starIcon = 0x00004d0e;
        public static final int starLottieView = 0x00004d0f;
        public static final int star_left = 0x00004d10;
        public static final int star_mid = 0x00004d11;
        public static final int star_right = 0x00004d12;
        public static final int start = 0x00004d13;
        public static final int startHorizontal = 0x00004d14;
        public static final int startImg = 0x00004d15;
        public static final int startTest = 0x00004d16;
        public static final int startToEnd = 0x00004d17;
        public static final int startVertical = 0x00004d18;
        public static final int start_limit_speed = 0x00004d19;
        public static final int stateAnchorPoint = 0x00004d1a;
        public static final int stateCollapsed = 0x00004d1b;
        public static final int stateExpanded = 0x00004d1c;
        public static final int stateHidden = 0x00004d1d;
        public static final int state_view = 0x00004d1e;
        public static final int staticLayout = 0x00004d1f;
        public static final int staticPostLayout = 0x00004d20;
        public static final int staticStyle = 0x00004d21;
        public static final int statistic_position = 0x00004d22;
        public static final int statusIcon = 0x00004d23;
        public static final int statusRcy = 0x00004d24;
        public static final int status_bar_latest_event_content = 0x00004d25;
        public static final int status_img = 0x00004d26;
        public static final int status_text = 0x00004d27;
        public static final int statusbar_image_view_offset = 0x00004d28;
        public static final int statusbar_status_bar_view = 0x00004d29;
        public static final int step1 = 0x00004d2a;
        public static final int step2 = 0x00004d2b;
        public static final int step2_tips = 0x00004d2c;
        public static final int step3 = 0x00004d2d;
        public static final int step4 = 0x00004d2e;
        public static final int stickyStyle = 0x00004d2f;
        public static final int stop = 0x00004d30;
        public static final int stretch = 0x00004d31;
        public static final int stub_title_bar_left = 0x00004d32;
        public static final int stub_title_bar_right = 0x00004d33;
        public static final int studyMyachi = 0x00004d34;
        public static final int study_book_passed = 0x00004d35;
        public static final int study_book_status = 0x00004d36;
        public static final int study_container = 0x00004d37;
        public static final int study_content_back = 0x00004d38;
        public static final int study_content_background = 0x00004d39;
        public static final int study_content_card_area = 0x00004d3a;
        public static final int study_content_card_layout = 0x00004d3b;
        public static final int study_content_card_maxValue = 0x00004d3c;
        public static final int study_content_card_value = 0x00004d3d;
        public static final int study_content_coordinatorLayout = 0x00004d3e;
        public static final int study_content_detailIcon = 0x00004d3f;
        public static final int study_content_finish_icon = 0x00004d40;
        public static final int study_content_float_multipleStatusView = 0x00004d41;
        public static final int study_content_float_view = 0x00004d42;
        public static final int study_content_goon_text = 0x00004d43;
        public static final int study_content_grade = 0x00004d44;
        public static final int study_content_info_cl = 0x00004d45;
        public static final int study_content_info_rcy = 0x00004d46;
        public static final int study_content_item_icon = 0x00004d47;
        public static final int study_content_item_rcy = 0x00004d48;
        public static final int study_content_item_text = 0x00004d49;
        public static final int study_content_linearLayout = 0x00004d4a;
        public static final int study_content_loading = 0x00004d4b;
        public static final int study_content_loading_lottie = 0x00004d4c;
        public static final int study_content_multipleStatusView = 0x00004d4d;
        public static final int study_content_name = 0x00004d4e;
        public static final int study_content_normal_text = 0x00004d4f;
        public static final int study_content_recycleView = 0x00004d50;
        public static final int study_content_scan = 0x00004d51;
        public static final int study_content_surface = 0x00004d52;
        public static final int study_content_title = 0x00004d53;
        public static final int study_content_title_actionbar = 0x00004d54;
        public static final int study_content_video_item_icon = 0x00004d55;
        public static final int study_content_video_item_title = 0x00004d56;
        public static final int study_content_viewpager_rcy = 0x00004d57;
        public static final int study_days = 0x00004d58;
        public static final int study_hint = 0x00004d59;
        public static final int study_report_already = 0x00004d5a;
        public static final int study_report_close_iv = 0x00004d5b;
        public static final int study_report_date = 0x00004d5c;
        public static final int study_report_detail = 0x00004d5d;
        public static final int study_report_list = 0x00004d5e;
        public static final int study_report_list_title_tv = 0x00004d5f;
        public static final int study_report_product_date = 0x00004d60;
        public static final int study_report_red_dot = 0x00004d61;
        public static final int study_report_state_view = 0x00004d62;
        public static final int study_report_view_layout = 0x00004d63;
        public static final int study_title = 0x00004d64;
        public static final int studytrackRcy = 0x00004d65;
        public static final int sub_cl = 0x00004d66;
        public static final int sub_icon = 0x00004d67;
        public static final int sub_number = 0x00004d68;
        public static final int sub_text = 0x00004d69;
        public static final int submenuarrow = 0x00004d6a;
        public static final int submit = 0x00004d6b;
        public static final int submit_area = 0x00004d6c;
        public static final int submit_grade = 0x00004d6d;
        public static final int success_tv = 0x00004d6e;
        public static final int sum_level_frozen = 0x00004d6f;
        public static final int sum_level_high = 0x00004d70;
        public static final int sum_level_middle = 0x00004d71;
        public static final int sum_level_normal = 0x00004d72;
        public static final int sum_qi_wang_tv = 0x00004d73;
        public static final int superView = 0x00004d74;
        public static final int superView2 = 0x00004d75;
        public static final int surface = 0x00004d76;
        public static final int surfaceImg = 0x00004d77;
    /**
     * surfaceView (0x4d78) and surface_view (0x4d7a) are distinct ids, with surface_back (0x4d79)
     * between them in sort order.
     */
        public static final int surfaceView = 0x00004d78;
        public static final int surface_back = 0x00004d79;
        public static final int surface_view = 0x00004d7a;
        public static final int sv = 0x00004d7b;
        public static final int sv_activity_answer_teacher_evalution = 0x00004d7c;
        public static final int sv_activity_correct_voice_topic_pager = 0x00004d7d;
        public static final int sv_activity_english_word_voice_topic_pager = 0x00004d7e;
        public static final int sv_activity_homework_aggregation = 0x00004d7f;
        public static final int sv_activity_homework_aggregation_stem = 0x00004d80;
        public static final int sv_activity_homework_take_photo_topic_pager = 0x00004d81;
        public static final int sv_aready_submit_list_item = 0x00004d82;
        public static final int sv_as_profiler_mini_screen_content = 0x00004d83;
        public static final int sv_as_profiler_net_resp_pms = 0x00004d84;
        public static final int sv_audit_class_room_content = 0x00004d85;
        public static final int sv_chat_datum_download_content = 0x00004d86;
        public static final int sv_desc = 0x00004d87;
        public static final int sv_feedback = 0x00004d88;
        public static final int sv_include_papertest_answer_bottom_submit = 0x00004d89;
        public static final int sv_intel_error_dialog = 0x00004d8a;
        public static final int sv_pull_to_refresh = 0x00004d8b;
        public static final int sv_register_grade_main = 0x00004d8c;
        public static final int sv_register_verify_code_content = 0x00004d8d;
        public static final int sv_update_desc = 0x00004d8e;
        public static final int sv_xes_share_img_num_card = 0x00004d8f;
        public static final int sv_xes_share_img_preview_group = 0x00004d90;
        public static final int svfvp_coursedetail_content = 0x00004d91;
        public static final int svp_show_grade_area = 0x00004d92;
        public static final int switchWidget = 0x00004d93;
        public static final int switch_block = 0x00004d94;
        public static final int switch_btn = 0x00004d95;
        public static final int switch_img = 0x00004d96;
        public static final int switch_looper = 0x00004d97;
        public static final int switch_pad_adapte = 0x00004d98;
        public static final int switch_recommend = 0x00004d99;
        public static final int switch_recommend_control = 0x00004d9a;
        public static final int switch_strictmode = 0x00004d9b;
        public static final int switch_thread_detect = 0x00004d9c;
        public static final int tabGoodDetailHeadPicTabView = 0x00004d9d;
        public static final int tabGoodsTabBar = 0x00004d9e;
        public static final int tabLayout = 0x00004d9f;
        public static final int tabMode = 0x00004da0;
        public static final int tab_call_stack = 0x00004da1;
        public static final int tab_comp_tree = 0x00004da2;
        public static final int tab_console = 0x00004da3;
        public static final int tab_goods_top_layout = 0x00004da4;
        public static final int tab_item = 0x00004da5;
        public static final int tab_params = 0x00004da6;
        public static final int tab_performance = 0x00004da7;
        public static final int tab_title = 0x00004da8;
        public static final int tabs = 0x00004da9;
        public static final int tag_accessibility_actions = 0x00004daa;
        public static final int tag_accessibility_clickable_spans = 0x00004dab;
        public static final int tag_accessibility_heading = 0x00004dac;
        public static final int tag_accessibility_pane_title = 0x00004dad;
        public static final int tag_on_apply_window_listener = 0x00004dae;
        public static final int tag_on_receive_content_listener = 0x00004daf;
        public static final int tag_on_receive_content_mime_types = 0x00004db0;
        public static final int tag_screen_reader_focusable = 0x00004db1;
        public static final int tag_state_description = 0x00004db2;
        public static final int tag_transition_group = 0x00004db3;
        public static final int tag_unhandled_key_event_manager = 0x00004db4;
        public static final int tag_unhandled_key_listeners = 0x00004db5;
        public static final int tag_window_insets_animation_callback = 0x00004db6;
        public static final int take_photo_container = 0x00004db7;
        public static final int take_photo_layout = 0x00004db8;
        public static final int take_photo_screen_frame = 0x00004db9;
        public static final int take_photo_tv = 0x00004dba;
        public static final int take_place = 0x00004dbb;
        public static final int tal_aac_ll_confirm = 0x00004dbc;
        public static final int tal_acc_cl_parent = 0x00004dbd;
        public static final int tal_acc_close = 0x00004dbe;
        public static final int tal_acc_confirm = 0x00004dbf;
        public static final int tal_acc_confirm_loading = 0x00004dc0;
        public static final int tal_acc_content = 0x00004dc1;
        public static final int tal_acc_content_verify_code = 0x00004dc2;
        public static final int tal_acc_graphics_code = 0x00004dc3;
        public static final int tal_acc_loading = 0x00004dc4;
        public static final int tal_acc_title = 0x00004dc5;
        public static final int tal_js_bridge_holder_tag = 0x00004dc6;
        public static final int talk_container = 0x00004dc7;
        public static final int taskRunning = 0x00004dc8;
        public static final int task_banner = 0x00004dc9;
        public static final int task_button = 0x00004dca;
        public static final int task_exp_icon = 0x00004dcb;
        public static final int task_exp_text = 0x00004dcc;
        public static final int task_gold_icon = 0x00004dcd;
        public static final int task_gold_text = 0x00004dce;
        public static final int task_icon = 0x00004dcf;
        public static final int task_progress_bar = 0x00004dd0;
        public static final int task_title = 0x00004dd1;
        public static final int task_vip_text = 0x00004dd2;
        public static final int tb_free_course_filter = 0x00004dd3;
        public static final int tb_tv_projection_out_button = 0x00004dd4;
        public static final int teacherCl = 0x00004dd5;
        public static final int teacherCloseImg = 0x00004dd6;
        public static final int teacherIcon = 0x00004dd7;
        public static final int teacherImg = 0x00004dd8;
        public static final int teacherPag = 0x00004dd9;
        public static final int teacherSign = 0x00004dda;
        public static final int teacherTextValue = 0x00004ddb;
        public static final int teacher_avatar = 0x00004ddc;
        public static final int teacher_name = 0x00004ddd;
        public static final int teacher_text = 0x00004dde;
        public static final int teachers_cl = 0x00004ddf;
        public static final int teachers_rcy = 0x00004de0;
        public static final int temp = 0x00004de1;
        public static final int test_checkbox_android_button_tint = 0x00004de2;
        public static final int test_checkbox_app_button_tint = 0x00004de3;
        public static final int test_float_host = 0x00004de4;
        public static final int test_paper_interest_lin = 0x00004de5;
        public static final int test_paper_interest_list_tv = 0x00004de6;
        public static final int test_paper_interest_slv = 0x00004de7;
        public static final int test_paper_tv_basics = 0x00004de8;
        public static final int test_paper_tv_basics_head = 0x00004de9;
        public static final int test_paper_tv_basics_next = 0x00004dea;
        public static final int test_paper_tv_go_open = 0x00004deb;
        public static final int test_radiobutton_android_button_tint = 0x00004dec;
        public static final int test_radiobutton_app_button_tint = 0x00004ded;
        public static final int test_video = 0x00004dee;
        public static final int test_video_player = 0x00004def;
        public static final int test_video_screen_player = 0x00004df0;
        public static final int text = 0x00004df1;
        public static final int text1 = 0x00004df2;
        public static final int text2 = 0x00004df3;
        public static final int text3 = 0x00004df4;
        public static final int textCl = 0x00004df5;
        public static final int textSpacerNoButtons = 0x00004df6;
        public static final int textSpacerNoTitle = 0x00004df7;
        public static final int textView = 0x00004df8;
        public static final int textView2 = 0x00004df9;
        public static final int textView3 = 0x00004dfa;
        public static final int textViewContent = 0x00004dfb;
        public static final int textWatcher = 0x00004dfc;
        public static final int text_count = 0x00004dfd;
        public static final int text_foot = 0x00004dfe;
        public static final int text_input_end_icon = 0x00004dff;
    /**
     * Another boundary crossing: text_input_end_icon is 0x4dff and this field is 0x4e00, position
     * 420.
     */
        public static final int text_input_error_icon = 0x00004e00;
        public static final int text_input_password_toggle = 0x00004e01;
        public static final int text_input_start_icon = 0x00004e02;
        public static final int text_tal_acc_authorization_account = 0x00004e03;
        public static final int text_tal_acc_authorization_name = 0x00004e04;
        public static final int text_tal_acc_authorization_nickname = 0x00004e05;
        public static final int text_time = 0x00004e06;
        public static final int textinput_counter = 0x00004e07;
        public static final int textinput_error = 0x00004e08;
        public static final int textinput_helper_text = 0x00004e09;
        public static final int textinput_placeholder = 0x00004e0a;
        public static final int textinput_prefix_text = 0x00004e0b;
        public static final int textinput_suffix_text = 0x00004e0c;
        public static final int textll = 0x00004e0d;
    /**
     * textureView (0x4e0e) and texture_view (0x4e0f) differ only in naming style. They hold
     * different values and are not aliases.
     */
        public static final int textureView = 0x00004e0e;
        public static final int texture_view = 0x00004e0f;
        public static final int third_app_dl_progress_text = 0x00004e10;
        public static final int third_app_dl_progressbar = 0x00004e11;
        public static final int third_app_warn_text = 0x00004e12;
        public static final int three = 0x00004e13;
        public static final int three_tj = 0x00004e14;
        public static final int tilt = 0x00004e15;
        public static final int time = 0x00004e16;
        public static final int timeCl = 0x00004e17;
        public static final int time_title_cn = 0x00004e18;
        public static final int time_title_en = 0x00004e19;
        public static final int timeline_y = 0x00004e1a;
        public static final int timepicker = 0x00004e1b;
        public static final int tip1 = 0x00004e1c;
        public static final int tip2 = 0x00004e1d;
        public static final int tip3 = 0x00004e1e;
        public static final int tip_eye_img = 0x00004e1f;
        public static final int tip_eye_tv = 0x00004e20;
        public static final int tips = 0x00004e21;
        public static final int tipsview = 0x00004e22;
        public static final int title = 0x00004e23;
        public static final int titleDividerNoCustom = 0x00004e24;
        public static final int titleViewSpace = 0x00004e25;
        public static final int title_bottom_line = 0x00004e26;
        public static final int title_cn = 0x00004e27;
        public static final int title_container = 0x00004e28;
        public static final int title_en = 0x00004e29;
        public static final int title_item = 0x00004e2a;
        public static final int title_item_line = 0x00004e2b;
        public static final int title_key = 0x00004e2c;
        public static final int title_layout = 0x00004e2d;
        public static final int title_line = 0x00004e2e;
        public static final int title_msg = 0x00004e2f;
        public static final int title_scan = 0x00004e30;
        public static final int title_scan_level_two = 0x00004e31;
        public static final int title_template = 0x00004e32;
        public static final int title_value = 0x00004e33;
        public static final int tl_chat_group_message_send_item_voice = 0x00004e34;
        public static final int tl_tab = 0x00004e35;
        public static final int tl_tab_indicator = 0x00004e36;
        public static final int tlv_room_search_history = 0x00004e37;
        public static final int toast_icon = 0x00004e38;
        public static final int toast_layout_root = 0x00004e39;
        public static final int toast_layout_tv = 0x00004e3a;
        public static final int toast_text = 0x00004e3b;
        public static final int toger_main_scan_frame = 0x00004e3c;
        public static final int toolbar = 0x00004e3d;
        public static final int top = 0x00004e3e;
        public static final int topBarPlaceHolder = 0x00004e3f;
        public static final int topBg = 0x00004e40;
        public static final int topLineView = 0x00004e41;
        public static final int topPag = 0x00004e42;
        public static final int topPanel = 0x00004e43;
    /**
     * topRcy (0x4e44) and top_rcy (0x4e47) are separate ids. topSpace and top_line sort between
     * them because uppercase 'S' sorts before '_'.
     */
        public static final int topRcy = 0x00004e44;
        public static final int topSpace = 0x00004e45;
        public static final int top_line = 0x00004e46;
        public static final int top_rcy = 0x00004e47;
        public static final int top_toolbar = 0x00004e48;
        public static final int touch_outside = 0x00004e49;
        public static final int touristLogin = 0x00004e4a;
        public static final int toyger_face_circle_hole_view = 0x00004e4b;
        public static final int toyger_face_eye_loading_page = 0x00004e4c;
        public static final int toyger_main_page = 0x00004e4d;
        public static final int track_avatar = 0x00004e4e;
        public static final int track_avatar_bg = 0x00004e4f;
        public static final int track_bg = 0x00004e50;
        public static final int track_name = 0x00004e51;
        public static final int transition_current_scene = 0x00004e52;
        public static final int transition_layout_save = 0x00004e53;
        public static final int transition_position = 0x00004e54;
        public static final int transition_scene_layoutid_cache = 0x00004e55;
        public static final int transition_transform = 0x00004e56;
        public static final int triangle = 0x00004e57;
        public static final int trigger_delay = 0x00004e58;
        public static final int trigger_last_time = 0x00004e59;
        public static final int tsv_star = 0x00004e5a;
        public static final int tv1 = 0x00004e5b;
    /**
     * Last value, 0x4e5c = 20060. 20060 − 19548 = 512, which gives 513 fields in all. A name
     * sorting after tvAddCar would take 0x4e5d.
     */
        public static final int tvAddCar = 0x00004e5c;
        /**
         * This is the lowest value in the block, and each entry below is exactly one more than the
         * entry above it. The block therefore runs from 0x517B to 0x5314 inclusive. That is 0x5314
         * minus 0x517B, which is 0x199 or 409 steps, giving 410 ids. The literal has sixteen hex
         * digits but is still an int, because leading zeros are allowed. A literal with more than
         * eight significant hex digits would not compile without an L suffix, and an int field
         * could not hold it anyway. A value from 0x80000000 upward would be stored as a negative
         * int.
         */
        public static final int tv_item_course_list_live_main_teacher_name = 0x0000517b;
        public static final int tv_item_course_list_live_tutor_teacher_name = 0x0000517c;
        public static final int tv_item_course_list_live_tutor_teacher_name_hint = 0x0000517d;
        public static final int tv_item_course_list_record_course_date = 0x0000517e;
        public static final int tv_item_course_list_record_course_name = 0x0000517f;
        /**
         * The second hex digit from the right changes here, from 0x517F to 0x5180, yet the step is
         * still one. The values have no gaps at any digit boundary.
         */
        public static final int tv_item_course_list_record_course_price = 0x00005180;
        public static final int tv_item_course_list_record_course_price_tip = 0x00005181;
        public static final int tv_item_course_list_record_teacher_name = 0x00005182;
        /**
         * This name sorts ahead of the tv_item_course_sechdule_ entries because the letter c comes
         * before e. That is why 0x5183 comes just before the 0x5184 to 0x5187 run that follows.
         */
        public static final int tv_item_course_schedule_name = 0x00005183;
        public static final int tv_item_course_sechdule_class_time = 0x00005184;
        public static final int tv_item_course_sechdule_continue_date = 0x00005185;
        public static final int tv_item_course_sechdule_signup = 0x00005186;
        public static final int tv_item_course_sechdule_teacher_name = 0x00005187;
        public static final int tv_item_course_video_record_section_name = 0x00005188;
        public static final int tv_item_coursedetail_service_description = 0x00005189;
        public static final int tv_item_coursedetail_service_description_name = 0x0000518a;
        public static final int tv_item_download_course_chapter_name = 0x0000518b;
        public static final int tv_item_download_liveplayback_section_date = 0x0000518c;
        public static final int tv_item_download_liveplayback_section_id = 0x0000518d;
        public static final int tv_item_download_liveplayback_section_state = 0x0000518e;
        public static final int tv_item_download_liveplayback_section_title = 0x0000518f;
        public static final int tv_item_error_word_book = 0x00005190;
        public static final int tv_item_error_word_book_total_num = 0x00005191;
        public static final int tv_item_feedback_type_text = 0x00005192;
        public static final int tv_item_feedback_type_title = 0x00005193;
        public static final int tv_item_fill_question_answer_option = 0x00005194;
        public static final int tv_item_filter_title = 0x00005195;
        public static final int tv_item_forward_room_list_room_content = 0x00005196;
        public static final int tv_item_forward_room_list_room_member = 0x00005197;
        public static final int tv_item_forward_room_list_room_name = 0x00005198;
        public static final int tv_item_gold_value = 0x00005199;
        public static final int tv_item_group_message_time = 0x0000519a;
        public static final int tv_item_help_center_bottom_line = 0x0000519b;
        public static final int tv_item_help_center_entrance_text = 0x0000519c;
        public static final int tv_item_help_center_question_text = 0x0000519d;
        public static final int tv_item_homework_aready_submit_title_num = 0x0000519e;
        public static final int tv_item_homework_aready_submit_title_status = 0x0000519f;
        public static final int tv_item_homework_exercise_notice_commit = 0x000051a0;
        public static final int tv_item_homework_exercise_notice_name = 0x000051a1;
        public static final int tv_item_local_course_chapter_name = 0x000051a2;
        public static final int tv_item_mybalance_num = 0x000051a3;
        public static final int tv_item_mybalance_num_flag = 0x000051a4;
        public static final int tv_item_mybalance_paytype = 0x000051a5;
        public static final int tv_item_mybalance_prepaid_num = 0x000051a6;
        public static final int tv_item_mybalance_prepaid_time = 0x000051a7;
        public static final int tv_item_mygold_date = 0x000051a8;
        public static final int tv_item_mygold_head = 0x000051a9;
        public static final int tv_item_mygold_head_num = 0x000051aa;
        public static final int tv_item_mygold_title = 0x000051ab;
        public static final int tv_item_name = 0x000051ac;
        public static final int tv_item_notice_homework_exercise_push_time = 0x000051ad;
        public static final int tv_item_notice_homework_exercise_tip = 0x000051ae;
        public static final int tv_item_notice_live_push_time = 0x000051af;
        public static final int tv_item_notice_live_time = 0x000051b0;
        public static final int tv_item_notice_live_tip = 0x000051b1;
        public static final int tv_item_notice_look_live = 0x000051b2;
        public static final int tv_item_notice_name = 0x000051b3;
        public static final int tv_item_notice_system_content = 0x000051b4;
        public static final int tv_item_notice_system_push_time = 0x000051b5;
        public static final int tv_item_notice_system_title = 0x000051b6;
        public static final int tv_item_notice_teacher_name = 0x000051b7;
        public static final int tv_item_permission_info_name = 0x000051b8;
        public static final int tv_item_public_livecourse_recent_course_reserved = 0x000051b9;
        public static final int tv_item_public_livecourse_recent_course_series = 0x000051ba;
        public static final int tv_item_public_livecourse_recent_course_status = 0x000051bb;
        public static final int tv_item_public_livecourse_recent_course_teacher = 0x000051bc;
        public static final int tv_item_public_livecourse_recent_course_time = 0x000051bd;
        public static final int tv_item_public_livecourse_recent_coursename = 0x000051be;
        public static final int tv_item_public_livecourse_recent_lectures_series_people_num = 0x000051bf;
        public static final int tv_item_public_livecourse_recent_studentcount = 0x000051c0;
        public static final int tv_item_public_livecourse_recent_tip = 0x000051c1;
        /**
         * These four names sort after the tv_item_public_livecourse_ entries above because the
         * letter s is higher than r. They take the next four values, 0x51C2 to 0x51C5, and are
         * separate fields from their near-namesakes.
         */
        public static final int tv_item_public_livecouse_recent_course_status = 0x000051c2;
        public static final int tv_item_public_livecouse_recent_course_time = 0x000051c3;
        public static final int tv_item_public_livecouse_recent_coursename = 0x000051c4;
        public static final int tv_item_public_livecouse_recent_studentcount = 0x000051c5;
        public static final int tv_item_room_user_list_index = 0x000051c6;
        public static final int tv_item_room_user_list_name = 0x000051c7;
        public static final int tv_item_room_user_list_user_status = 0x000051c8;
        public static final int tv_item_select_question_answer_option = 0x000051c9;
        public static final int tv_item_share_title = 0x000051ca;
        public static final int tv_item_study_center_continue_report_countdown = 0x000051cb;
        public static final int tv_item_study_center_report_course_name = 0x000051cc;
        public static final int tv_item_study_center_report_course_tip = 0x000051cd;
        public static final int tv_item_video_live_playback_section_date = 0x000051ce;
        public static final int tv_item_video_live_playback_section_name = 0x000051cf;
        public static final int tv_item_video_live_playback_section_state = 0x000051d0;
        public static final int tv_item_xesmall_course_cart_course_date = 0x000051d1;
        public static final int tv_item_xesmall_course_cart_course_edit = 0x000051d2;
        public static final int tv_item_xesmall_course_cart_course_name = 0x000051d3;
        public static final int tv_item_xesmall_course_cart_course_price = 0x000051d4;
        public static final int tv_item_xesmall_course_cart_course_status = 0x000051d5;
        public static final int tv_item_xesmall_course_cart_satisfaction = 0x000051d6;
        public static final int tv_item_xesmall_course_cart_teacher_name = 0x000051d7;
        public static final int tv_js_engine = 0x000051d8;
        public static final int tv_key = 0x000051d9;
        public static final int tv_knownledge_break_price = 0x000051da;
        public static final int tv_knownledge_break_price_origin = 0x000051db;
        public static final int tv_knownledge_break_promotion_price = 0x000051dc;
        public static final int tv_knownledge_break_promotion_type = 0x000051dd;
        public static final int tv_large_view = 0x000051de;
        public static final int tv_last = 0x000051df;
        public static final int tv_last_played_position_tip_title = 0x000051e0;
        public static final int tv_layout_bottom_delete = 0x000051e1;
        public static final int tv_layout_bottom_select_all = 0x000051e2;
        public static final int tv_layout_live_video_subject_course_item_coursename = 0x000051e3;
        public static final int tv_layout_live_video_time = 0x000051e4;
        public static final int tv_layout_video_subject_course_item_all_course_count = 0x000051e5;
        public static final int tv_layout_video_subject_course_item_coursename = 0x000051e6;
        public static final int tv_layout_video_subject_course_item_finish_days = 0x000051e7;
        public static final int tv_layout_video_subject_course_item_tips = 0x000051e8;
        /**
         * The names are kept exactly as written, digits included. This field and the next are
         * separate identifiers with their own values, unrelated to the field at 0x51EB below. They
         * sort ahead of it because digit characters come before letters. Renaming either one means
         * changing every source reference to that name.
         */
        public static final int tv_layout_zhibo_video_subjec123t_course_item_time = 0x000051e9;
        public static final int tv_layout_zhibo_video_subject_11course_item_time = 0x000051ea;
        public static final int tv_layout_zhibo_video_subject_course_item_time = 0x000051eb;
        public static final int tv_layout_zhibo_video_subject_course_item_tips = 0x000051ec;
        public static final int tv_layout_zhibo_video_subject_course_item_validity = 0x000051ed;
        public static final int tv_lead_ext_1 = 0x000051ee;
        public static final int tv_lead_ext_2 = 0x000051ef;
        public static final int tv_leads_btn = 0x000051f0;
        public static final int tv_leads_subtitle = 0x000051f1;
        public static final int tv_leads_title = 0x000051f2;
        public static final int tv_lecture_attr = 0x000051f3;
        public static final int tv_lecture_name = 0x000051f4;
        public static final int tv_left = 0x000051f5;
        public static final int tv_level_title = 0x000051f6;
        public static final int tv_lib_share_title = 0x000051f7;
        public static final int tv_like = 0x000051f8;
        public static final int tv_list = 0x000051f9;
        public static final int tv_listview_push_footer_loadmore = 0x000051fa;
        public static final int tv_listview_push_header_title = 0x000051fb;
        public static final int tv_listview_push_header_update = 0x000051fc;
        public static final int tv_liveplayback_point_name = 0x000051fd;
        public static final int tv_liveplayback_video_play_tip = 0x000051fe;
        public static final int tv_liveplayback_video_section_name = 0x000051ff;
        /**
         * Here the low byte rolls over from 0x51FF to 0x5200, but the step is still one. This
         * entry is 0x5200 minus 0x517B, which is 0x85 or 133 places after the first.
         */
        public static final int tv_load = 0x00005200;
        public static final int tv_load_describe = 0x00005201;
        public static final int tv_load_minify = 0x00005202;
        public static final int tv_load_tip = 0x00005203;
        public static final int tv_loading = 0x00005204;
        public static final int tv_loading_pic_error = 0x00005205;
        public static final int tv_loading_tip = 0x00005206;
        /**
         * These five values, 0x5207 to 0x520B, follow the alphabetical order of the final letters:
         * d, e, i, v, w. Their order has no other meaning.
         */
        public static final int tv_log_tab_d = 0x00005207;
        public static final int tv_log_tab_e = 0x00005208;
        public static final int tv_log_tab_i = 0x00005209;
        public static final int tv_log_tab_v = 0x0000520a;
        public static final int tv_log_tab_w = 0x0000520b;
        public static final int tv_login_password_hint = 0x0000520c;
        public static final int tv_login_register = 0x0000520d;
        public static final int tv_login_subtitle = 0x0000520e;
        public static final int tv_login_tip = 0x0000520f;
        public static final int tv_login_title = 0x00005210;
        public static final int tv_login_title_reg = 0x00005211;
        public static final int tv_lrc_empty = 0x00005212;
        public static final int tv_marketing_good_flag_one_one = 0x00005213;
        public static final int tv_marketing_good_flag_one_two = 0x00005214;
        public static final int tv_marketing_good_price_one_one = 0x00005215;
        public static final int tv_marketing_good_price_one_two = 0x00005216;
        public static final int tv_mask_phone = 0x00005217;
        public static final int tv_medal_list_tip = 0x00005218;
        public static final int tv_menu = 0x00005219;
        public static final int tv_mine_binding_childusername = 0x0000521a;
        public static final int tv_mine_edit_user_info = 0x0000521b;
        public static final int tv_mine_info_binding = 0x0000521c;
        public static final int tv_mine_info_child_account_hint = 0x0000521d;
        public static final int tv_mine_info_child_account_tip = 0x0000521e;
        public static final int tv_mine_info_child_english_name = 0x0000521f;
        public static final int tv_mine_info_child_name_tip = 0x00005220;
        public static final int tv_mine_info_child_real_name = 0x00005221;
        public static final int tv_mine_info_gold_tip = 0x00005222;
        public static final int tv_mine_info_grade_tip = 0x00005223;
        public static final int tv_mine_info_level_tip = 0x00005224;
        public static final int tv_mine_info_region_tip = 0x00005225;
        public static final int tv_mine_info_service_phone = 0x00005226;
        public static final int tv_mine_left_menu_account = 0x00005227;
        public static final int tv_mine_left_menu_balance = 0x00005228;
        public static final int tv_mine_left_menu_collection = 0x00005229;
        public static final int tv_mine_left_menu_customer_service_center = 0x0000522a;
        public static final int tv_mine_left_menu_english_abc = 0x0000522b;
        public static final int tv_mine_left_menu_english_book = 0x0000522c;
        public static final int tv_mine_left_menu_exchange_station = 0x0000522d;
        public static final int tv_mine_left_menu_gold_shop = 0x0000522e;
        public static final int tv_mine_left_menu_local_course = 0x0000522f;
        public static final int tv_mine_left_menu_my_gold = 0x00005230;
        public static final int tv_mine_left_menu_my_orders = 0x00005231;
        public static final int tv_mine_left_menu_order = 0x00005232;
        public static final int tv_mine_left_menu_outof_course = 0x00005233;
        public static final int tv_mine_left_menu_setting = 0x00005234;
        public static final int tv_mine_left_menu_teacher_good_center = 0x00005235;
        /**
         * Identifiers are case-sensitive, so this name is a different field from any all-lowercase
         * spelling. It sorts after the tv_mine_left_menu_ entries because the underscore character
         * is lower than the letter m.
         */
        public static final int tv_mine_leftmenu_goldTotal = 0x00005236;
        public static final int tv_mine_leftmenu_level = 0x00005237;
        public static final int tv_mine_leftmenu_nickname = 0x00005238;
        public static final int tv_mine_medal_backgroud = 0x00005239;
        public static final int tv_mine_medal_nickname = 0x0000523a;
        public static final int tv_mine_medal_teacher_grade = 0x0000523b;
        public static final int tv_mine_medal_username = 0x0000523c;
        public static final int tv_minify = 0x0000523d;
        /**
         * The trailing digits are part of the name only; the values are simply the next two in the
         * run, 0x523E and 0x523F. The same holds for the tv_second_ pair at 0x5305 and 0x5306.
         */
        public static final int tv_minute_1 = 0x0000523e;
        public static final int tv_minute_2 = 0x0000523f;
        public static final int tv_minute_unit = 0x00005240;
        public static final int tv_more = 0x00005241;
        public static final int tv_moretext = 0x00005242;
        public static final int tv_msg = 0x00005243;
        public static final int tv_msg_click = 0x00005244;
        public static final int tv_msg_stack_tips = 0x00005245;
        public static final int tv_multi_count = 0x00005246;
        public static final int tv_multiple_choices_sure = 0x00005247;
        public static final int tv_multiple_filter_reset = 0x00005248;
        public static final int tv_multiple_filter_sure = 0x00005249;
        public static final int tv_music_name = 0x0000524a;
        public static final int tv_name = 0x0000524b;
        public static final int tv_name_card = 0x0000524c;
        public static final int tv_name_trips = 0x0000524d;
        public static final int tv_net_delay = 0x0000524e;
        public static final int tv_net_text = 0x0000524f;
        public static final int tv_network_item_name = 0x00005250;
        public static final int tv_network_item_state = 0x00005251;
        public static final int tv_next = 0x00005252;
        public static final int tv_nickname = 0x00005253;
        public static final int tv_no_goto_buy = 0x00005254;
        public static final int tv_no_include_teacher_voice_list = 0x00005255;
        public static final int tv_no_live_title = 0x00005256;
        public static final int tv_no_right_tips = 0x00005257;
        public static final int tv_normal_price_origin = 0x00005258;
        public static final int tv_normal_price_text = 0x00005259;
        public static final int tv_notice_enter_remind_tip = 0x0000525a;
        public static final int tv_notice_manager_common = 0x0000525b;
        public static final int tv_notice_manager_common_last_date = 0x0000525c;
        public static final int tv_notice_manager_homework_exercise = 0x0000525d;
        public static final int tv_notice_manager_homework_exercise_last_date = 0x0000525e;
        public static final int tv_notice_manager_live = 0x0000525f;
        public static final int tv_notice_manager_live_last_date = 0x00005260;
        public static final int tv_notice_manager_system = 0x00005261;
        public static final int tv_notice_manager_system_last_date = 0x00005262;
        public static final int tv_notice_manager_task_notice_hint = 0x00005263;
        public static final int tv_notice_manager_task_notice_last_date = 0x00005264;
        public static final int tv_notice_remind_item_red_point = 0x00005265;
        public static final int tv_notification_open = 0x00005266;
        public static final int tv_notification_status = 0x00005267;
        public static final int tv_notification_tip = 0x00005268;
        public static final int tv_notification_tip_msg = 0x00005269;
        public static final int tv_notify_path = 0x0000526a;
        public static final int tv_notify_text = 0x0000526b;
        public static final int tv_notify_title = 0x0000526c;
        public static final int tv_num = 0x0000526d;
        public static final int tv_number = 0x0000526e;
        public static final int tv_os_mode = 0x0000526f;
        public static final int tv_other_type = 0x00005270;
        public static final int tv_outof_item_title_subject = 0x00005271;
        public static final int tv_outofcourse_enter = 0x00005272;
        public static final int tv_page_acc_merge_cancel = 0x00005273;
        public static final int tv_page_acc_merge_email = 0x00005274;
        public static final int tv_page_acc_merge_phone = 0x00005275;
        public static final int tv_page_acc_merge_title = 0x00005276;
        public static final int tv_page_course_live_section_down_left = 0x00005277;
        public static final int tv_page_course_live_section_down_right = 0x00005278;
        /**
         * These four values, 0x5279 through 0x527C, run one after another only because the names
         * ending in _a to _d sort next to each other. Nothing in this class keeps the run unbroken
         * if a name that sorts between them is added.
         */
        public static final int tv_page_course_question_select_record_answer_a = 0x00005279;
        public static final int tv_page_course_question_select_record_answer_b = 0x0000527a;
        public static final int tv_page_course_question_select_record_answer_c = 0x0000527b;
        public static final int tv_page_course_question_select_record_answer_d = 0x0000527c;
        public static final int tv_page_merge_check_cancel = 0x0000527d;
        public static final int tv_page_merge_check_get_code = 0x0000527e;
        public static final int tv_page_merge_check_phone = 0x0000527f;
        public static final int tv_page_merge_check_title = 0x00005280;
        public static final int tv_page_pager_more = 0x00005281;
        public static final int tv_page_video_all_course_teacher = 0x00005282;
        public static final int tv_page_video_all_course_title = 0x00005283;
        public static final int tv_page_video_live_section_course_one = 0x00005284;
        public static final int tv_page_video_live_section_course_three = 0x00005285;
        public static final int tv_page_video_live_section_course_two = 0x00005286;
        public static final int tv_pager_fill_question_analysis_title = 0x00005287;
        public static final int tv_pager_fill_question_right_answer_hint = 0x00005288;
        public static final int tv_pager_fill_question_user_answer = 0x00005289;
        public static final int tv_pager_fill_question_user_answer_status = 0x0000528a;
        public static final int tv_pager_select_question_analysis_title = 0x0000528b;
        public static final int tv_pager_select_question_right_answer = 0x0000528c;
        public static final int tv_pager_select_question_user_answer_hint = 0x0000528d;
        public static final int tv_pager_select_question_user_answer_status = 0x0000528e;
        public static final int tv_pager_title_flag = 0x0000528f;
        public static final int tv_pager_title_flag_more = 0x00005290;
        public static final int tv_pager_title_grade = 0x00005291;
        public static final int tv_pager_zone_down_user_name = 0x00005292;
        public static final int tv_pager_zone_item_card_bottom = 0x00005293;
        public static final int tv_pager_zone_item_card_flag_one = 0x00005294;
        public static final int tv_pager_zone_item_card_flag_two = 0x00005295;
        public static final int tv_pagergrouptabstrip_text = 0x00005296;
        public static final int tv_paper_zone_flag = 0x00005297;
        public static final int tv_papertest_correct_voice_detail_item_evalution_title = 0x00005298;
        public static final int tv_pause = 0x00005299;
        public static final int tv_permission_desc = 0x0000529a;
        public static final int tv_permission_title = 0x0000529b;
        public static final int tv_person_guest_info_need_exp = 0x0000529c;
        public static final int tv_personal_mine_info_grade = 0x0000529d;
        public static final int tv_phone_area_code = 0x0000529e;
        public static final int tv_picture = 0x0000529f;
        public static final int tv_pid = 0x000052a0;
        public static final int tv_place_course_menu_top = 0x000052a1;
        public static final int tv_play_all = 0x000052a2;
        public static final int tv_play_count = 0x000052a3;
        public static final int tv_play_num = 0x000052a4;
        public static final int tv_play_pause_state = 0x000052a5;
        public static final int tv_player = 0x000052a6;
        public static final int tv_pop_question_answer_right_answer_hint = 0x000052a7;
        public static final int tv_pop_question_answer_right_anwer = 0x000052a8;
        public static final int tv_pop_question_answer_your_anwer = 0x000052a9;
        public static final int tv_pop_question_redpacket_first_gold_hint = 0x000052aa;
        public static final int tv_pop_sc_course_select_grade = 0x000052ab;
        public static final int tv_pop_sc_course_select_subject = 0x000052ac;
        public static final int tv_pop_xes_center_toast_content = 0x000052ad;
        public static final int tv_pop_xes_notification_content = 0x000052ae;
        public static final int tv_pop_xes_notification_title = 0x000052af;
        public static final int tv_position = 0x000052b0;
        public static final int tv_pre_serve = 0x000052b1;
        public static final int tv_preview_comment = 0x000052b2;
        public static final int tv_preview_content_expand_hide = 0x000052b3;
        public static final int tv_preview_user_name = 0x000052b4;
        public static final int tv_price = 0x000052b5;
        public static final int tv_privacy_younger_message = 0x000052b6;
        public static final int tv_proc = 0x000052b7;
        public static final int tv_process = 0x000052b8;
        public static final int tv_progress_time = 0x000052b9;
        public static final int tv_projection_content_cl = 0x000052ba;
        public static final int tv_projection_error_cl = 0x000052bb;
        public static final int tv_projection_error_text = 0x000052bc;
        public static final int tv_projection_search_again = 0x000052bd;
        public static final int tv_projection_view_root = 0x000052be;
        public static final int tv_promotion_price_text = 0x000052bf;
        public static final int tv_promotion_price_type = 0x000052c0;
        public static final int tv_prompt = 0x000052c1;
        public static final int tv_prompt_error = 0x000052c2;
        public static final int tv_protocol = 0x000052c3;
        public static final int tv_pulltorefresh_loadstate = 0x000052c4;
        public static final int tv_quality = 0x000052c5;
        public static final int tv_receive_verification_code = 0x000052c6;
        public static final int tv_record = 0x000052c7;
        public static final int tv_refresh = 0x000052c8;
        public static final int tv_refresh_header_message = 0x000052c9;
        public static final int tv_refresh_list_foot_view_load = 0x000052ca;
        public static final int tv_regist_password_tip = 0x000052cb;
        public static final int tv_regist_phone_number = 0x000052cc;
        public static final int tv_regist_pwd = 0x000052cd;
        public static final int tv_regist_title_change = 0x000052ce;
        public static final int tv_regist_username_tip = 0x000052cf;
        public static final int tv_register_by_verify_code_protocol = 0x000052d0;
        public static final int tv_register_by_verify_code_question_hint = 0x000052d1;
        public static final int tv_register_change = 0x000052d2;
        public static final int tv_register_complete_info_city = 0x000052d3;
        public static final int tv_register_complete_info_grade = 0x000052d4;
        public static final int tv_register_complete_self_information_info = 0x000052d5;
        public static final int tv_register_grade_tip = 0x000052d6;
        public static final int tv_register_password_tip = 0x000052d7;
        public static final int tv_register_password_tip_two = 0x000052d8;
        public static final int tv_register_phone_tip = 0x000052d9;
        public static final int tv_register_title_notice = 0x000052da;
        public static final int tv_register_verifycode_tip = 0x000052db;
        public static final int tv_register_verifycode_tip_three = 0x000052dc;
        public static final int tv_register_verifycode_tip_two = 0x000052dd;
        public static final int tv_replay = 0x000052de;
        public static final int tv_report = 0x000052df;
        public static final int tv_resident_app_name = 0x000052e0;
        public static final int tv_retake_photo_image_btn = 0x000052e1;
        public static final int tv_retrieve_password = 0x000052e2;
        public static final int tv_retry = 0x000052e3;
        public static final int tv_return_list = 0x000052e4;
        public static final int tv_return_list_portrait = 0x000052e5;
        public static final int tv_return_list_portrait_temp = 0x000052e6;
        public static final int tv_right = 0x000052e7;
        public static final int tv_right_selected_title = 0x000052e8;
        public static final int tv_right_tips = 0x000052e9;
        public static final int tv_rights_days = 0x000052ea;
        public static final int tv_room_activity_search_nothing = 0x000052eb;
        public static final int tv_room_search_history_title = 0x000052ec;
        public static final int tv_room_user_list_submit = 0x000052ed;
        public static final int tv_room_user_list_title_addremark = 0x000052ee;
        public static final int tv_room_user_list_title_search = 0x000052ef;
        public static final int tv_room_user_search_list_no_data = 0x000052f0;
        public static final int tv_room_user_search_list_submit = 0x000052f1;
        public static final int tv_room_user_search_list_title_select_all = 0x000052f2;
        public static final int tv_rotate = 0x000052f3;
        public static final int tv_sc_identity_change_cancle = 0x000052f4;
        public static final int tv_sc_identity_change_continue = 0x000052f5;
        public static final int tv_sc_identity_change_title = 0x000052f6;
        public static final int tv_scan_title = 0x000052f7;
        public static final int tv_score = 0x000052f8;
        public static final int tv_search_all_round = 0x000052f9;
        public static final int tv_search_filter = 0x000052fa;
        public static final int tv_search_filter_category = 0x000052fb;
        public static final int tv_search_filter_category_hint = 0x000052fc;
        public static final int tv_search_filter_category_name = 0x000052fd;
        public static final int tv_search_filter_service_name = 0x000052fe;
        public static final int tv_search_price = 0x000052ff;
        /**
         * Here the value rolls over from 0x52FF to 0x5300, again by a single step. This entry is
         * 0x185, or 389, places after the first.
         */
        public static final int tv_search_refresh_footer_title = 0x00005300;
        public static final int tv_search_refresh_header_title = 0x00005301;
        public static final int tv_search_reset = 0x00005302;
        public static final int tv_search_sure = 0x00005303;
        public static final int tv_search_teacher_group_rating = 0x00005304;
        public static final int tv_second_1 = 0x00005305;
        public static final int tv_second_2 = 0x00005306;
        public static final int tv_select_course_guide_user_name = 0x00005307;
        public static final int tv_select_pictrue_album = 0x00005308;
        public static final int tv_select_pictrue_camera = 0x00005309;
        public static final int tv_select_pictrue_cancel = 0x0000530a;
        public static final int tv_sensor_switch = 0x0000530b;
        public static final int tv_sensor_title = 0x0000530c;
        public static final int tv_sensor_value = 0x0000530d;
        public static final int tv_setting_checkupdate = 0x0000530e;
        public static final int tv_setting_child_name_title = 0x0000530f;
        public static final int tv_setting_choose_item = 0x00005310;
        public static final int tv_setting_currentdbversion = 0x00005311;
        public static final int tv_setting_download_info_name = 0x00005312;
        public static final int tv_setting_download_info_size = 0x00005313;
        /**
         * This is the highest value and the end of the run: 0x5314 is 409 above 0x517B. Within
         * this class, 0x5315 is the next value not yet used. Adding a name here keeps the values
         * one apart, but puts it out of name order unless it also sorts last. Inserting a name at
         * its sorted place higher up means renumbering every entry below it, or the values stop
         * rising by one.
         */
        public static final int tv_setting_feedback = 0x00005314;
        public static final int already_rewake_state_view = 0x00005315;
        public static final int batch_record_close_view_layout = 0x00005316;
        public static final int batch_record_head = 0x00005317;
        public static final int batch_record_recycleView = 0x00005318;
        public static final int batch_record_state_view = 0x00005319;
        public static final int footer_lottie_view = 0x0000531a;
        public static final int refreshLayout = 0x0000531b;
    }
    public static final class layout {
    /**
     * Ordering is by plain character comparison, not by meaning. For this reason the abc_ entries
     * come before activity_ and the activity_ entries before ai_.
     */
        public static final int abc_action_bar_title_item = 0x000055bc;
        public static final int abc_action_bar_up_container = 0x000055bd;
        public static final int abc_action_bar_view_list_nav_layout = 0x000055be;
        public static final int abc_action_menu_item_layout = 0x000055bf;
        public static final int abc_action_menu_layout = 0x000055c0;
        public static final int abc_action_mode_bar = 0x000055c1;
        public static final int abc_action_mode_close_item_material = 0x000055c2;
        public static final int abc_activity_chooser_view = 0x000055c3;
        public static final int abc_activity_chooser_view_list_item = 0x000055c4;
        public static final int abc_alert_dialog_button_bar_material = 0x000055c5;
        public static final int abc_alert_dialog_material = 0x000055c6;
        public static final int abc_alert_dialog_title_material = 0x000055c7;
        public static final int abc_cascading_menu_item_layout = 0x000055c8;
        public static final int abc_dialog_title_material = 0x000055c9;
        public static final int abc_expanded_menu_layout = 0x000055ca;
        public static final int abc_list_menu_item_checkbox = 0x000055cb;
        public static final int abc_list_menu_item_icon = 0x000055cc;
        public static final int abc_list_menu_item_layout = 0x000055cd;
        public static final int abc_list_menu_item_radio = 0x000055ce;
        public static final int abc_popup_menu_header_item_layout = 0x000055cf;
        public static final int abc_popup_menu_item_layout = 0x000055d0;
        public static final int abc_screen_content_include = 0x000055d1;
        public static final int abc_screen_simple = 0x000055d2;
        public static final int abc_screen_simple_overlay_action_mode = 0x000055d3;
        public static final int abc_screen_toolbar = 0x000055d4;
        public static final int abc_search_dropdown_item_icons_2line = 0x000055d5;
        public static final int abc_search_view = 0x000055d6;
        public static final int abc_select_dialog_material = 0x000055d7;
        public static final int abc_tooltip = 0x000055d8;
        public static final int activity_album = 0x000055d9;
        public static final int activity_as_profiler = 0x000055da;
        public static final int activity_as_profiler_app = 0x000055db;
        public static final int activity_as_profiler_crash_notify_set = 0x000055dc;
        public static final int activity_as_profiler_crash_text = 0x000055dd;
        public static final int activity_as_profiler_fast = 0x000055de;
    /**
     * Here, too, the digit-suffixed name follows its base name (activity_as_profiler_fast at
     * 0x55de, then ..._fast2 at 0x55df).
     */
        public static final int activity_as_profiler_fast2 = 0x000055df;
        public static final int activity_as_profiler_log = 0x000055e0;
        public static final int activity_as_profiler_net_record = 0x000055e1;
        public static final int activity_as_profiler_settings = 0x000055e2;
        public static final int activity_as_profiler_test = 0x000055e3;
        public static final int activity_battery_stats = 0x000055e4;
        public static final int activity_camera_answer_record = 0x000055e5;
        public static final int activity_camera_paipi_record = 0x000055e6;
        public static final int activity_common_business = 0x000055e7;
        public static final int activity_common_image_preview = 0x000055e8;
        public static final int activity_course_share = 0x000055e9;
        public static final int activity_demo = 0x000055ea;
        public static final int activity_demo_camera_view = 0x000055eb;
        public static final int activity_dispatcher = 0x000055ec;
        public static final int activity_dou_yin_entity = 0x000055ed;
        public static final int activity_down_all_task = 0x000055ee;
        public static final int activity_download_app = 0x000055ef;
        public static final int activity_download_test = 0x000055f0;
        public static final int activity_endisable_service = 0x000055f1;
        public static final int activity_episode_player = 0x000055f2;
        public static final int activity_face_loading = 0x000055f3;
        public static final int activity_home_show_grade_area = 0x000055f4;
        public static final int activity_hummer = 0x000055f5;
        public static final int activity_intel_video_guidance = 0x000055f6;
        public static final int activity_intelligence_camera = 0x000055f7;
        public static final int activity_intelligence_h5_result = 0x000055f8;
        public static final int activity_intelligence_image_crop = 0x000055f9;
        public static final int activity_knowledge = 0x000055fa;
        public static final int activity_loose_leaf = 0x000055fb;
        public static final int activity_loose_leaf_content_item_baby = 0x000055fc;
        public static final int activity_loose_leaf_content_item_child = 0x000055fd;
        public static final int activity_loose_leaf_item_info = 0x000055fe;
        public static final int activity_loose_leaf_item_info_item = 0x000055ff;
    /**
     * The step of one carries across the low byte: 0x55ff is followed by 0x5600. Code that
     * compares or stores these ids must treat them as whole ints, never as the low byte alone.
     */
        public static final int activity_loose_leaf_item_parents = 0x00005600;
        public static final int activity_main = 0x00005601;
        public static final int activity_market_classify = 0x00005602;
        public static final int activity_market_goods_details = 0x00005603;
        public static final int activity_matisse = 0x00005604;
        public static final int activity_media_preview = 0x00005605;
        public static final int activity_msg_channel_list = 0x00005606;
        public static final int activity_msg_sublist = 0x00005607;
        public static final int activity_ocr_guide = 0x00005608;
        public static final int activity_ocr_guide_face = 0x00005609;
        public static final int activity_ocr_take_photo = 0x0000560a;
        public static final int activity_opt_list = 0x0000560b;
        public static final int activity_permmision = 0x0000560c;
        public static final int activity_photo_detail = 0x0000560d;
        public static final int activity_preview = 0x0000560e;
        public static final int activity_priority_queue = 0x0000560f;
        public static final int activity_privacy = 0x00005610;
        public static final int activity_privacy_web = 0x00005611;
        public static final int activity_role_warning = 0x00005612;
        public static final int activity_search = 0x00005613;
        public static final int activity_speed = 0x00005614;
        public static final int activity_state_error_net = 0x00005615;
        public static final int activity_study_book_link_dialog = 0x00005616;
        public static final int activity_study_book_link_dialog_item = 0x00005617;
        public static final int activity_study_content = 0x00005618;
        public static final int activity_study_content_ad_item = 0x00005619;
        public static final int activity_study_content_at = 0x0000561a;
        public static final int activity_study_content_choose_ct_dialog_item = 0x0000561b;
        public static final int activity_study_content_choose_dialog = 0x0000561c;
        public static final int activity_study_content_choose_dialog_item = 0x0000561d;
        public static final int activity_study_content_item_baby = 0x0000561e;
        public static final int activity_study_content_item_child = 0x0000561f;
        public static final int activity_study_content_item_info = 0x00005620;
        public static final int activity_study_content_item_info_item = 0x00005621;
        public static final int activity_study_content_item_info_item_teacher_item = 0x00005622;
        public static final int activity_study_content_item_parents = 0x00005623;
        public static final int activity_study_content_op = 0x00005624;
        public static final int activity_study_content_op_left = 0x00005625;
        public static final int activity_study_content_op_right = 0x00005626;
        public static final int activity_study_icon_item = 0x00005627;
        public static final int activity_study_video_choose_teacher_dialog = 0x00005628;
    /**
     * Under character comparison '_' (0x5f) sorts before 'c' (0x63). That is why
     * activity_study_video_choose_teacher_dialog comes first and activity_studycontent_main
     * follows at 0x5629.
     */
        public static final int activity_studycontent_main = 0x00005629;
        public static final int activity_switch_env = 0x0000562a;
        public static final int activity_test = 0x0000562b;
        public static final int activity_toyger = 0x0000562c;
        public static final int activity_update_dialog = 0x0000562d;
        public static final int activity_video_player_vertical = 0x0000562e;
        public static final int activity_wxpay_entry = 0x0000562f;
        public static final int activity_xes_share = 0x00005630;
        public static final int activity_xhs_share = 0x00005631;
        public static final int ai_teacher_btn_item = 0x00005632;
        public static final int ai_teacher_item = 0x00005633;
        public static final int ai_teacher_layout = 0x00005634;
        public static final int album_list_item = 0x00005635;
        public static final int already_rewake_item = 0x00005636;
        public static final int aui_video_list_view = 0x00005637;
        public static final int aweme_open_loading_layout = 0x00005638;
        public static final int base_dialog_permission = 0x00005639;
        public static final int block_canary_block_row = 0x0000563a;
        public static final int block_canary_display_leak = 0x0000563b;
        public static final int block_canary_ref_row = 0x0000563c;
        public static final int block_canary_ref_top_row = 0x0000563d;
        public static final int book_alert_dialog = 0x0000563e;
        public static final int brvah_quick_view_load_more = 0x0000563f;
        public static final int bvp_layout = 0x00005640;
        public static final int camera_choose_theme_dialog = 0x00005641;
        public static final int camera_choose_theme_dialog_item = 0x00005642;
        public static final int camera_dialog_layout = 0x00005643;
        public static final int camera_dialog_pic_item = 0x00005644;
        public static final int camera_dialog_type_item = 0x00005645;
        public static final int camera_grade_dialog_layout = 0x00005646;
        public static final int camera_item_amount = 0x00005647;
        public static final int camera_sample_dialog_layout = 0x00005648;
        public static final int camera_zw_web_dialog_layout = 0x00005649;
        public static final int classic_loading_footer = 0x0000564a;
        public static final int comm_alert_layout = 0x0000564b;
        public static final int common_act_test_video = 0x0000564c;
        public static final int common_activity = 0x0000564d;
        public static final int common_activity_pay_test = 0x0000564e;
        public static final int common_activity_test_bitmap = 0x0000564f;
        public static final int common_activity_withscroll = 0x00005650;
        public static final int common_aio_activate_dialog = 0x00005651;
        public static final int common_aio_activate_nocard_dialog = 0x00005652;
        public static final int common_aio_no_star_dialog = 0x00005653;
        public static final int common_aio_no_star_dialog_3btn = 0x00005654;
        public static final int common_aio_share_dialog = 0x00005655;
        public static final int common_aio_star_dialog = 0x00005656;
        public static final int common_aio_star_dialog_3btn = 0x00005657;
        public static final int common_alert_dialog_classic = 0x00005658;
        public static final int common_alert_dialog_highlight = 0x00005659;
        public static final int common_areachoose_dialog = 0x0000565a;
        public static final int common_box_pagview = 0x0000565b;
        public static final int common_camera_item_amount = 0x0000565c;
        public static final int common_center_toast_layout = 0x0000565d;
        public static final int common_center_white_toast_layout = 0x0000565e;
        public static final int common_data_data_not_img_view = 0x0000565f;
        public static final int common_data_data_not_view = 0x00005660;
        public static final int common_data_empty_view = 0x00005661;
        public static final int common_data_error_view = 0x00005662;
        public static final int common_data_loading_view = 0x00005663;
        public static final int common_data_net_error_view = 0x00005664;
        public static final int common_data_noshop_view = 0x00005665;
        public static final int common_data_novideo_view = 0x00005666;
        public static final int common_data_novideo_web_view = 0x00005667;
        public static final int common_data_page_not_view = 0x00005668;
        public static final int common_data_scaning_failure = 0x00005669;
        public static final int common_data_scaning_view = 0x0000566a;
        public static final int common_dialog_accomplish_study_task = 0x0000566b;
        public static final int common_dialog_activate_monthly_package = 0x0000566c;
        public static final int common_dialog_activation_failure = 0x0000566d;
        public static final int common_dialog_bottom_select_pictrue = 0x0000566e;
        public static final int common_dialog_fullscreen_loading_b = 0x0000566f;
        public static final int common_dialog_list = 0x00005670;
        public static final int common_dialog_list_item = 0x00005671;
        public static final int common_dialog_msg_onebtn = 0x00005672;
        public static final int common_dialog_msg_twobtn = 0x00005673;
        public static final int common_dialog_one_pic = 0x00005674;
        public static final int common_dialog_onebtn_explain = 0x00005675;
        public static final int common_dialog_photo_onebtn = 0x00005676;
        public static final int common_dialog_photo_select = 0x00005677;
        public static final int common_dialog_remind = 0x00005678;
        public static final int common_dialog_search_history_delete = 0x00005679;
        public static final int common_dialog_successful_activation = 0x0000567a;
        public static final int common_dialog_successful_vip_activation = 0x0000567b;
        public static final int common_dialog_title_msg_onebtn = 0x0000567c;
        public static final int common_dialog_title_msg_two_other_btn = 0x0000567d;
        public static final int common_dialog_title_msg_twobtn = 0x0000567e;
        public static final int common_dialog_update_app = 0x0000567f;
        public static final int common_dialog_video_back = 0x00005680;
        public static final int common_dialog_watch_study_reporter = 0x00005681;
        public static final int common_dialog_webview_msg_onebtn = 0x00005682;
        public static final int common_dialog_whether_complete_signed = 0x00005683;
        public static final int common_download_loading_layout = 0x00005684;
        public static final int common_dsbridge_webview = 0x00005685;
        public static final int common_dsbridge_webview_new_activity = 0x00005686;
        public static final int common_error_fragment = 0x00005687;
        public static final int common_feedback_dialog = 0x00005688;
        public static final int common_feedback_dialog_item = 0x00005689;
        public static final int common_feedback_lottie_dialog = 0x0000568a;
        public static final int common_flutter_test_activity = 0x0000568b;
        public static final int common_fragment_flutter = 0x0000568c;
        public static final int common_gradechoose_dialog = 0x0000568d;
        public static final int common_info_view_activity = 0x0000568e;
        public static final int common_layout_textview_tags = 0x0000568f;
        public static final int common_leap_share_dialog = 0x00005690;
        public static final int common_loading_dialog = 0x00005691;
        public static final int common_pagcl = 0x00005692;
        public static final int common_player_audio_track_item = 0x00005693;
        public static final int common_player_audio_track_view = 0x00005694;
        public static final int common_player_definition_item = 0x00005695;
        public static final int common_player_definition_view = 0x00005696;
        public static final int common_player_float_layout = 0x00005697;
        public static final int common_player_speed_item = 0x00005698;
        public static final int common_player_speed_view = 0x00005699;
        public static final int common_player_tip_view = 0x0000569a;
        public static final int common_refresh_header_zoo = 0x0000569b;
    /**
     * The size suffixes sort as text, not as numbers. The order is 108, then 64, then 96 (0x569c,
     * 0x569d, 0x569e), so a larger number in the name does not mean a larger id.
     */
        public static final int common_resident_notification_big_108 = 0x0000569c;
        public static final int common_resident_notification_big_64 = 0x0000569d;
        public static final int common_resident_notification_big_96 = 0x0000569e;
        public static final int common_resident_notification_big_min_64 = 0x0000569f;
    /**
     * The same text ordering of 108, 64, 96 repeats inside each notification group below. Any
     * entry added to one of these groups has to respect it for the ids to stay consecutive.
     */
        public static final int common_resident_notification_course_big_one_108 = 0x000056a0;
        public static final int common_resident_notification_course_big_one_64 = 0x000056a1;
        public static final int common_resident_notification_course_big_one_96 = 0x000056a2;
        public static final int common_resident_notification_course_big_two_108 = 0x000056a3;
        public static final int common_resident_notification_course_big_two_64 = 0x000056a4;
        public static final int common_resident_notification_course_big_two_96 = 0x000056a5;
        public static final int common_resident_notification_course_nologo_big_one_64 = 0x000056a6;
        public static final int common_resident_notification_course_nologo_big_two_64 = 0x000056a7;
        public static final int common_resident_notification_course_nologo_small_64 = 0x000056a8;
        public static final int common_resident_notification_course_small_108 = 0x000056a9;
        public static final int common_resident_notification_course_small_64 = 0x000056aa;
        public static final int common_resident_notification_course_small_96 = 0x000056ab;
        public static final int common_resident_notification_logo_108 = 0x000056ac;
        public static final int common_resident_notification_logo_64 = 0x000056ad;
        public static final int common_resident_notification_logo_96 = 0x000056ae;
        public static final int common_resident_notification_nobg_big_min_64 = 0x000056af;
        public static final int common_resident_notification_nobg_nologo_big_64 = 0x000056b0;
        public static final int common_resident_notification_nobg_nologo_big_96 = 0x000056b1;
        public static final int common_resident_notification_nobg_nologo_small_64 = 0x000056b2;
        public static final int common_resident_notification_nobg_nologo_small_96 = 0x000056b3;
        public static final int common_resident_notification_nobg_small_64 = 0x000056b4;
        public static final int common_resident_notification_nologo_big_108 = 0x000056b5;
        public static final int common_resident_notification_nologo_big_64 = 0x000056b6;
        public static final int common_resident_notification_nologo_big_96 = 0x000056b7;
        public static final int common_resident_notification_nologo_small_108 = 0x000056b8;
        public static final int common_resident_notification_nologo_small_64 = 0x000056b9;
        public static final int common_resident_notification_nologo_small_96 = 0x000056ba;
        public static final int common_resident_notification_small_108 = 0x000056bb;
        public static final int common_resident_notification_small_64 = 0x000056bc;
        public static final int common_resident_notification_small_96 = 0x000056bd;
        public static final int common_resident_notification_task_normal = 0x000056be;
        public static final int common_share_dialog = 0x000056bf;
        public static final int common_shop_loading_view = 0x000056c0;
        public static final int common_smart_header = 0x000056c1;
        public static final int common_star_dialog = 0x000056c2;
        public static final int common_test_video_tiny_ui_view = 0x000056c3;
        public static final int common_testlink = 0x000056c4;
        public static final int common_video_ui_view = 0x000056c5;
        public static final int common_view_feedback_drawer_down = 0x000056c6;
        public static final int common_view_feedback_drawer_easy = 0x000056c7;
        public static final int common_view_feedback_drawer_multi = 0x000056c8;
        public static final int common_view_footer_lottie = 0x000056c9;
        public static final int common_view_lottie = 0x000056ca;
        public static final int common_yjm_test_activity = 0x000056cb;
        public static final int course_activity_book_camera = 0x000056cc;
        public static final int course_activity_book_camera_loading = 0x000056cd;
        public static final int course_activity_book_camera_new = 0x000056ce;
        public static final int course_activity_book_evaluation_result = 0x000056cf;
        public static final int course_activity_book_favourite = 0x000056d0;
        public static final int course_activity_book_vedio_common_play_question = 0x000056d1;
        public static final int course_activity_book_video_common_play_semi_closed_question = 0x000056d2;
        public static final int course_activity_book_video_common_play_tip_interaction = 0x000056d3;
        public static final int course_activity_book_video_play = 0x000056d4;
        public static final int course_activity_book_video_play_pag = 0x000056d5;
        public static final int course_activity_book_video_test = 0x000056d6;
        public static final int course_activity_drawer_webview = 0x000056d7;
        public static final int course_activity_eva_result_bottom = 0x000056d8;
        public static final int course_activity_incentive_pag = 0x000056d9;
        public static final int course_activity_question_analysis = 0x000056da;
        public static final int course_activity_question_title_item = 0x000056db;
        public static final int course_dialog_feedback_drawer_single = 0x000056dc;
        public static final int course_dialog_intel_onebtn = 0x000056dd;
        public static final int course_dialog_photos_onebtn = 0x000056de;
        public static final int course_fragment_book_valuation_result = 0x000056df;
        public static final int course_fragment_valuation_sheet = 0x000056e0;
        public static final int course_view_feedback_drawer_single = 0x000056e1;
        public static final int cp_progressdialog = 0x000056e2;
        public static final int crop_image_view = 0x000056e3;
        public static final int custom_black_bg_toast = 0x000056e4;
        public static final int custom_dialog = 0x000056e5;
        public static final int custom_toast_layout = 0x000056e6;
        public static final int design_bottom_navigation_item = 0x000056e7;
        public static final int design_bottom_sheet_dialog = 0x000056e8;
        public static final int design_layout_snackbar = 0x000056e9;
        public static final int design_layout_snackbar_include = 0x000056ea;
        public static final int design_layout_tab_icon = 0x000056eb;
        public static final int design_layout_tab_text = 0x000056ec;
        public static final int design_menu_item_action_area = 0x000056ed;
        public static final int design_navigation_item = 0x000056ee;
        public static final int design_navigation_item_header = 0x000056ef;
        public static final int design_navigation_item_separator = 0x000056f0;
        public static final int design_navigation_item_subheader = 0x000056f1;
        public static final int design_navigation_menu = 0x000056f2;
        public static final int design_navigation_menu_item = 0x000056f3;
        public static final int design_text_input_end_icon = 0x000056f4;
        public static final int design_text_input_password_icon = 0x000056f5;
        public static final int design_text_input_start_icon = 0x000056f6;
        public static final int dialog_album_net_error_layout = 0x000056f7;
        public static final int dialog_app_part_uploadversion = 0x000056f8;
        public static final int dialog_app_uploadversion = 0x000056f9;
        public static final int dialog_autumn_campaign = 0x000056fa;
        public static final int dialog_bottom_selection = 0x000056fb;
        public static final int dialog_choose_list_main = 0x000056fc;
        public static final int dialog_choose_list_main_for_corner = 0x000056fd;
        public static final int dialog_confirm_alert = 0x000056fe;
        public static final int dialog_pdf_guide_layout = 0x000056ff;
        public static final int dialog_request_notification = 0x00005700;
        public static final int dialog_request_permission = 0x00005701;
        public static final int dialog_select_book = 0x00005702;
        public static final int dialog_setting_downfile_select = 0x00005703;
        public static final int dialog_task_reward = 0x00005704;
        public static final int dialog_task_reward_landscape = 0x00005705;
        public static final int dialog_title_msg_system = 0x00005706;
        public static final int dialog_title_msg_verify_cancle_image_main = 0x00005707;
        public static final int dialog_title_msg_verify_cancle_main = 0x00005708;
        public static final int dialog_user_agreement = 0x00005709;
        public static final int dialog_young_guard_authorize = 0x0000570a;
        public static final int direct_login_dialog = 0x0000570b;
        public static final int discover_activity = 0x0000570c;
        public static final int discover_activity_rcy_item_item = 0x0000570d;
        public static final int discover_activity_top_item = 0x0000570e;
        public static final int discover_banner_item = 0x0000570f;
        public static final int discover_banner_item_item = 0x00005710;
        public static final int discover_feed_fragment = 0x00005711;
        public static final int discover_feed_item = 0x00005712;
        public static final int discover_fragment = 0x00005713;
        public static final int discover_rcy_fragment_item = 0x00005714;
        public static final int discover_rcy_item = 0x00005715;
        public static final int discover_rcy_item_item = 0x00005716;
        public static final int discover_rcy_status_item = 0x00005717;
        public static final int dynamic_card_empty_layout = 0x00005718;
        public static final int exo_activity_lock = 0x00005719;
        public static final int exo_activity_player_service_layout = 0x0000571a;
        public static final int exo_activity_test_audio2 = 0x0000571b;
        public static final int exo_album_au_view_con_vertical = 0x0000571c;
        public static final int exo_album_control_bar_layout = 0x0000571d;
        public static final int exo_album_list_dialog_layout = 0x0000571e;
        public static final int exo_album_list_item = 0x0000571f;
        public static final int exo_album_list_item_header = 0x00005720;
        public static final int exo_album_lyric_image_layout = 0x00005721;
        public static final int exo_album_lyric_text_layout = 0x00005722;
        public static final int exo_album_lyric_title_layout = 0x00005723;
        public static final int exo_custom_au_view_con_horizontal = 0x00005724;
        public static final int exo_dialog_speed_select = 0x00005725;
        public static final int exo_disney_view_con_horizontal = 0x00005726;
        public static final int exo_fragment_album_list_layout = 0x00005727;
        public static final int exo_fragment_album_player_layout = 0x00005728;
        public static final int exo_item_audio = 0x00005729;
        public static final int exo_item_audio_empty = 0x0000572a;
        public static final int exo_list_divider = 0x0000572b;
        public static final int exo_player_control_view = 0x0000572c;
        public static final int exo_player_view = 0x0000572d;
        public static final int exo_service_notification = 0x0000572e;
    /**
     * exo_service_notification1 sorts right after exo_service_notification and takes the next id,
     * 0x572f.
     */
        public static final int exo_service_notification1 = 0x0000572f;
        public static final int exo_styled_player_control_ffwd_button = 0x00005730;
        public static final int exo_styled_player_control_rewind_button = 0x00005731;
        public static final int exo_styled_player_control_view = 0x00005732;
        public static final int exo_styled_player_view = 0x00005733;
        public static final int exo_styled_settings_list = 0x00005734;
        public static final int exo_styled_settings_list_item = 0x00005735;
        public static final int exo_styled_sub_settings_list_item = 0x00005736;
        public static final int exo_track_selection_dialog = 0x00005737;
        public static final int exo_view_con_horizontal = 0x00005738;
    /**
     * The name is used as it stands. Renaming a constant breaks every source reference to it, even
     * when the numeric value stays the same.
     */
        public static final int exo_view_con_vertial = 0x00005739;
        public static final int exo_voice_speed_select_item = 0x0000573a;
        public static final int expand_button = 0x0000573b;
        public static final int float_as_profiler_child = 0x0000573c;
        public static final int float_as_profiler_host = 0x0000573d;
        public static final int float_as_profiler_mini_screen = 0x0000573e;
        public static final int float_frame_view = 0x0000573f;
        public static final int float_item_proc_entry = 0x00005740;
        public static final int float_item_thread_entry = 0x00005741;
        public static final int float_littlemonk_layout = 0x00005742;
        public static final int float_top_thread = 0x00005743;
        public static final int float_top_thread_container = 0x00005744;
        public static final int flutter_video_view = 0x00005745;
        public static final int fragment_as_profiler_add_header = 0x00005746;
        public static final int fragment_as_profiler_anr = 0x00005747;
        public static final int fragment_as_profiler_app = 0x00005748;
        public static final int fragment_as_profiler_block_monitor_set = 0x00005749;
        public static final int fragment_as_profiler_crash_notify_set = 0x0000574a;
        public static final int fragment_as_profiler_h5 = 0x0000574b;
        public static final int fragment_as_profiler_host = 0x0000574c;
        public static final int fragment_as_profiler_intent = 0x0000574d;
        public static final int fragment_as_profiler_livevideo = 0x0000574e;
        public static final int fragment_as_profiler_log = 0x0000574f;
        public static final int fragment_as_profiler_logcat = 0x00005750;
    /**
     * This is the last layout id, 0x5751. A new layout entry placed after it in name order would
     * take 0x5752. That still leaves room below menu's first id, 0x5a7d.
     */
        public static final int fragment_as_profiler_login = 0x00005751;
        /** Layout resource "fragment_as_profiler_net_bury_record". */
        public static final int fragment_as_profiler_net_bury_record = 0x00005752;
        /** Layout resource "fragment_as_profiler_net_record". */
        public static final int fragment_as_profiler_net_record = 0x00005753;
        /** Layout resource "fragment_as_profiler_opt_memory". */
        public static final int fragment_as_profiler_opt_memory = 0x00005754;
        /** Layout resource "fragment_as_profiler_test". */
        public static final int fragment_as_profiler_test = 0x00005755;
        /** Layout resource "fragment_as_profiler_test_env". */
        public static final int fragment_as_profiler_test_env = 0x00005756;
        /** Layout resource "fragment_as_profiler_usr". */
        public static final int fragment_as_profiler_usr = 0x00005757;
        /** Layout resource "fragment_as_profiler_videodetail". */
        public static final int fragment_as_profiler_videodetail = 0x00005758;
        /** Layout resource "fragment_as_profiler_webview". */
        public static final int fragment_as_profiler_webview = 0x00005759;
        /** Layout resource "fragment_home_page". */
        public static final int fragment_home_page = 0x0000575a;
        /** Layout resource "fragment_intelligence_h5_result". */
        public static final int fragment_intelligence_h5_result = 0x0000575b;
        /** Layout resource "fragment_media_selection". */
        public static final int fragment_media_selection = 0x0000575c;
        /** Layout resource "fragment_my_active_book". */
        public static final int fragment_my_active_book = 0x0000575d;
        /** Layout resource "fragment_my_active_interest_list". */
        public static final int fragment_my_active_interest_list = 0x0000575e;
        /** Layout resource "fragment_opt_list". */
        public static final int fragment_opt_list = 0x0000575f;
        /** Layout resource "fragment_performance_test". */
        public static final int fragment_performance_test = 0x00005760;
        /** Layout resource "fragment_preview_item". */
        public static final int fragment_preview_item = 0x00005761;
        /** Layout resource "fragment_request_permission". */
        public static final int fragment_request_permission = 0x00005762;
        /** Layout resource "fragment_short_video_function_layout". */
        public static final int fragment_short_video_function_layout = 0x00005763;
        /** Layout resource "fragment_short_video_layout". */
        public static final int fragment_short_video_layout = 0x00005764;
        /** Layout resource "fragment_switch_area". */
        public static final int fragment_switch_area = 0x00005765;
        /** Layout resource "fragment_switch_grade". */
        public static final int fragment_switch_grade = 0x00005766;
        /** Layout resource "framework_toast_layout". */
        public static final int framework_toast_layout = 0x00005767;
        /** Layout resource "gradechoose_dialog". */
        public static final int gradechoose_dialog = 0x00005768;
        /** Layout resource "gradechoose_dialog_item". */
        public static final int gradechoose_dialog_item = 0x00005769;
        /** Layout resource "gradechoose_item". */
        public static final int gradechoose_item = 0x0000576a;
        /** Layout resource "h5_his_item". */
        public static final int h5_his_item = 0x0000576b;
        /** Layout resource "hms_download_progress". */
        public static final int hms_download_progress = 0x0000576c;
        /** Layout resource "horizontal_scroll_view". */
        public static final int horizontal_scroll_view = 0x0000576d;
        /** Layout resource "hw_sacn_content". */
        public static final int hw_sacn_content = 0x0000576e;
        /** Layout resource "hwpush_trans_activity". */
        public static final int hwpush_trans_activity = 0x0000576f;
        /** Layout resource "ilr_view_episode_bar". */
        public static final int ilr_view_episode_bar = 0x00005770;
        /** Layout resource "ilr_view_episode_item". */
        public static final int ilr_view_episode_item = 0x00005771;
        /** Layout resource "ilr_view_episode_panel". */
        public static final int ilr_view_episode_panel = 0x00005772;
        /** Layout resource "ilr_view_episode_panel_item". */
        public static final int ilr_view_episode_panel_item = 0x00005773;
        /** Layout resource "ilr_view_function_list_item". */
        public static final int ilr_view_function_list_item = 0x00005774;
        /** Layout resource "ilr_view_video_detail". */
        public static final int ilr_view_video_detail = 0x00005775;
        /** Layout resource "ilr_view_video_interactive". */
        public static final int ilr_view_video_interactive = 0x00005776;
        /** Layout resource "image_frame". */
        public static final int image_frame = 0x00005777;
        /** Layout resource "img_common_image_preview". */
        public static final int img_common_image_preview = 0x00005778;
        /** Layout resource "include_app_title_main". */
        public static final int include_app_title_main = 0x00005779;
        /** Layout resource "include_app_title_msg". */
        public static final int include_app_title_msg = 0x0000577a;
        /** Layout resource "include_as_profiler_common_title". */
        public static final int include_as_profiler_common_title = 0x0000577b;
        /** Layout resource "include_as_profiler_fps". */
        public static final int include_as_profiler_fps = 0x0000577c;
        /** Layout resource "include_as_profiler_slide". */
        public static final int include_as_profiler_slide = 0x0000577d;
        /** Layout resource "include_chat_voice_record_window". */
        public static final int include_chat_voice_record_window = 0x0000577e;
        /** Layout resource "include_load_more". */
        public static final int include_load_more = 0x0000577f;
        /** Layout resource "include_pickerview_topbar". */
        public static final int include_pickerview_topbar = 0x00005780;
        /** Layout resource "include_refresh_header". */
        public static final int include_refresh_header = 0x00005781;
        /** Layout resource "intel_camera_guide_dialog". */
        public static final int intel_camera_guide_dialog = 0x00005782;
        /** Layout resource "interl_crop_center_image_view". */
        public static final int interl_crop_center_image_view = 0x00005783;
        /** Layout resource "is_folder_popup". */
        public static final int is_folder_popup = 0x00005784;
        /** Layout resource "is_list_item_folder". */
        public static final int is_list_item_folder = 0x00005785;
        /** Layout resource "is_select_image_footer". */
        public static final int is_select_image_footer = 0x00005786;
        /** Layout resource "is_select_image_item". */
        public static final int is_select_image_item = 0x00005787;
        /** Layout resource "is_select_multi_image". */
        public static final int is_select_multi_image = 0x00005788;
        /** Layout resource "item_album_photo". */
        public static final int item_album_photo = 0x00005789;
        /** Layout resource "item_all_task". */
        public static final int item_all_task = 0x0000578a;
        /** Layout resource "item_already_rewake_active_interest". */
        public static final int item_already_rewake_active_interest = 0x0000578b;
        /** Layout resource "item_camera_answer_record_list_img". */
        public static final int item_camera_answer_record_list_img = 0x0000578c;
        /** Layout resource "item_camera_answer_record_list_text". */
        public static final int item_camera_answer_record_list_text = 0x0000578d;
        /** Layout resource "item_camera_correct_record_item". */
        public static final int item_camera_correct_record_item = 0x0000578e;
        /** Layout resource "item_camera_correct_record_list_item". */
        public static final int item_camera_correct_record_list_item = 0x0000578f;
        /** Layout resource "item_chat_expression". */
        public static final int item_chat_expression = 0x00005790;
        /** Layout resource "item_chat_gif_gridview". */
        public static final int item_chat_gif_gridview = 0x00005791;
        /** Layout resource "item_chat_group". */
        public static final int item_chat_group = 0x00005792;
        /** Layout resource "item_chat_self_text". */
        public static final int item_chat_self_text = 0x00005793;
        /** Layout resource "item_chat_self_voice". */
        public static final int item_chat_self_voice = 0x00005794;
        /** Layout resource "item_coupon_detail_cycleview_coupon_item". */
        public static final int item_coupon_detail_cycleview_coupon_item = 0x00005795;
        /** Layout resource "item_coupon_detail_cycleview_new_person_gift". */
        public static final int item_coupon_detail_cycleview_new_person_gift = 0x00005796;
        /** Layout resource "item_coupon_detail_cycleview_title". */
        public static final int item_coupon_detail_cycleview_title = 0x00005797;
        /** Layout resource "item_coupon_detail_cycleview_top_link". */
        public static final int item_coupon_detail_cycleview_top_link = 0x00005798;
        /** Layout resource "item_coupon_tag_discount_label". */
        public static final int item_coupon_tag_discount_label = 0x00005799;
        /** Layout resource "item_coupon_tag_promotional_label". */
        public static final int item_coupon_tag_promotional_label = 0x0000579a;
        /** Layout resource "item_coupon_tag_special_label". */
        public static final int item_coupon_tag_special_label = 0x0000579b;
        /** Layout resource "item_course_card_coupon". */
        public static final int item_course_card_coupon = 0x0000579c;
        /** Layout resource "item_course_video_chapter". */
        public static final int item_course_video_chapter = 0x0000579d;
        /** Layout resource "item_course_video_section". */
        public static final int item_course_video_section = 0x0000579e;
        /** Layout resource "item_data_filter_expand_choose". */
        public static final int item_data_filter_expand_choose = 0x0000579f;
        /** Layout resource "item_dialog_choose_list". */
        public static final int item_dialog_choose_list = 0x000057a0;
        /** Layout resource "item_dialog_choose_list_icon_right_text". */
        public static final int item_dialog_choose_list_icon_right_text = 0x000057a1;
        /** Layout resource "item_dialog_setting_downfile_select". */
        public static final int item_dialog_setting_downfile_select = 0x000057a2;
        /** Layout resource "item_expression_list_view". */
        public static final int item_expression_list_view = 0x000057a3;
        /** Layout resource "item_filter_service_choice". */
        public static final int item_filter_service_choice = 0x000057a4;
        /** Layout resource "item_goods_dialog_normal". */
        public static final int item_goods_dialog_normal = 0x000057a5;
        /** Layout resource "item_goods_head". */
        public static final int item_goods_head = 0x000057a6;
        /** Layout resource "item_goods_select_type". */
        public static final int item_goods_select_type = 0x000057a7;
        /** Layout resource "item_heart_collect". */
        public static final int item_heart_collect = 0x000057a8;
        /** Layout resource "item_msg_channel_list". */
        public static final int item_msg_channel_list = 0x000057a9;
        /** Layout resource "item_msg_notice". */
        public static final int item_msg_notice = 0x000057aa;
        /** Layout resource "item_msg_sub_default". */
        public static final int item_msg_sub_default = 0x000057ab;
        /** Layout resource "item_msg_sub_image_text". */
        public static final int item_msg_sub_image_text = 0x000057ac;
        /** Layout resource "item_my_card_view_solving_problems". */
        public static final int item_my_card_view_solving_problems = 0x000057ad;
        /** Layout resource "item_my_card_view_test_paper". */
        public static final int item_my_card_view_test_paper = 0x000057ae;
        /** Layout resource "item_preview_beauty_view". */
        public static final int item_preview_beauty_view = 0x000057af;
        /** Layout resource "item_recommend_bottom". */
        public static final int item_recommend_bottom = 0x000057b0;
        /** Layout resource "item_recommend_right". */
        public static final int item_recommend_right = 0x000057b1;
        /** Layout resource "item_recommend_type_1". */
        public static final int item_recommend_type_1 = 0x000057b2;
        /** Layout resource "item_recommend_type_2". */
        public static final int item_recommend_type_2 = 0x000057b3;
        /** Layout resource "item_recommend_type_3". */
        public static final int item_recommend_type_3 = 0x000057b4;
        /** Layout resource "item_recommend_type_4". */
        public static final int item_recommend_type_4 = 0x000057b5;
        /** Layout resource "item_recommend_type_5". */
        public static final int item_recommend_type_5 = 0x000057b6;
        /** Layout resource "item_recommend_type_6". */
        public static final int item_recommend_type_6 = 0x000057b7;
        /** Layout resource "item_recommend_type_7". */
        public static final int item_recommend_type_7 = 0x000057b8;
        /** Layout resource "item_rv_as_profiler_app". */
        public static final int item_rv_as_profiler_app = 0x000057b9;
        /** Layout resource "item_rv_as_profiler_cell". */
        public static final int item_rv_as_profiler_cell = 0x000057ba;
        /** Layout resource "item_rv_as_profiler_log". */
        public static final int item_rv_as_profiler_log = 0x000057bb;
        /** Layout resource "item_rv_as_profiler_test_env". */
        public static final int item_rv_as_profiler_test_env = 0x000057bc;
        /** Layout resource "item_rv_as_profiler_usr". */
        public static final int item_rv_as_profiler_usr = 0x000057bd;
        /** Layout resource "item_rv_as_profiler_video". */
        public static final int item_rv_as_profiler_video = 0x000057be;
        /** Layout resource "item_search_associate". */
        public static final int item_search_associate = 0x000057bf;
        /** Layout resource "item_search_history". */
        public static final int item_search_history = 0x000057c0;
        /** Layout resource "item_select_sku_dialog". */
        public static final int item_select_sku_dialog = 0x000057c1;
        /** Layout resource "item_select_sku_name". */
        public static final int item_select_sku_name = 0x000057c2;
        /** Layout resource "item_select_sku_option". */
        public static final int item_select_sku_option = 0x000057c3;
        /** Layout resource "item_switch_env". */
        public static final int item_switch_env = 0x000057c4;
        /** Layout resource "item_ui_compoment_load_more11". */
        public static final int item_ui_compoment_load_more11 = 0x000057c5;
        /** Layout resource "item_video_collect". */
        public static final int item_video_collect = 0x000057c6;
        /** Layout resource "item_xes_share". */
        public static final int item_xes_share = 0x000057c7;
        /** Layout resource "jsonviewer_layout_item_view". */
        public static final int jsonviewer_layout_item_view = 0x000057c8;
        /** Layout resource "layout_add_header_item". */
        public static final int layout_add_header_item = 0x000057c9;
        /** Layout resource "layout_aweme_open_common_error". */
        public static final int layout_aweme_open_common_error = 0x000057ca;
        /** Layout resource "layout_basepickerview". */
        public static final int layout_basepickerview = 0x000057cb;
        /** Layout resource "layout_center_coupon". */
        public static final int layout_center_coupon = 0x000057cc;
        /** Layout resource "layout_chat_expression". */
        public static final int layout_chat_expression = 0x000057cd;
        /** Layout resource "layout_chat_gif_gridview". */
        public static final int layout_chat_gif_gridview = 0x000057ce;
        /** Layout resource "layout_common_growth_style2_toast". */
        public static final int layout_common_growth_style2_toast = 0x000057cf;
        /** Layout resource "layout_common_growth_toast". */
        public static final int layout_common_growth_toast = 0x000057d0;
        /** Layout resource "layout_common_moments_card". */
        public static final int layout_common_moments_card = 0x000057d1;
        /** Layout resource "layout_console_container". */
        public static final int layout_console_container = 0x000057d2;
        /** Layout resource "layout_console_item". */
        public static final int layout_console_item = 0x000057d3;
        /** Layout resource "layout_course_card". */
        public static final int layout_course_card = 0x000057d4;
        /** Layout resource "layout_delay_loading". */
        public static final int layout_delay_loading = 0x000057d5;
        /** Layout resource "layout_devtools_btn". */
        public static final int layout_devtools_btn = 0x000057d6;
        /** Layout resource "layout_error_refresh_img_tip_button". */
        public static final int layout_error_refresh_img_tip_button = 0x000057d7;
        /** Layout resource "layout_error_refresh_tip_button". */
        public static final int layout_error_refresh_tip_button = 0x000057d8;
        /** Layout resource "layout_fill_blank_root". */
        public static final int layout_fill_blank_root = 0x000057d9;
        /** Layout resource "layout_filter_hot_list_item". */
        public static final int layout_filter_hot_list_item = 0x000057da;
        /** Layout resource "layout_gesture". */
        public static final int layout_gesture = 0x000057db;
        /** Layout resource "layout_growth_system_toast". */
        public static final int layout_growth_system_toast = 0x000057dc;
        /** Layout resource "layout_home_privacy_younger_policy". */
        public static final int layout_home_privacy_younger_policy = 0x000057dd;
        /** Layout resource "layout_inner_push_view". */
        public static final int layout_inner_push_view = 0x000057de;
        /** Layout resource "layout_intel_intensive_teach_error". */
        public static final int layout_intel_intensive_teach_error = 0x000057df;
        /** Layout resource "layout_intel_paipi_error". */
        public static final int layout_intel_paipi_error = 0x000057e0;
        /** Layout resource "layout_loading". */
        public static final int layout_loading = 0x000057e1;
        /** Layout resource "layout_menu_item". */
        public static final int layout_menu_item = 0x000057e2;
        /** Layout resource "layout_my_card_view". */
        public static final int layout_my_card_view = 0x000057e3;
        /** Layout resource "layout_no_more_footer". */
        public static final int layout_no_more_footer = 0x000057e4;
        /** Layout resource "layout_notification_tips". */
        public static final int layout_notification_tips = 0x000057e5;
        /** Layout resource "layout_open_loading_view". */
        public static final int layout_open_loading_view = 0x000057e6;
        /** Layout resource "layout_open_network_error_dialog". */
        public static final int layout_open_network_error_dialog = 0x000057e7;
        /** Layout resource "layout_open_web_authorize". */
        public static final int layout_open_web_authorize = 0x000057e8;
        /** Layout resource "layout_pop_data_filter_distance". */
        public static final int layout_pop_data_filter_distance = 0x000057e9;
        /** Layout resource "layout_progress_content". */
        public static final int layout_progress_content = 0x000057ea;
        /** Layout resource "layout_recycler_view_item". */
        public static final int layout_recycler_view_item = 0x000057eb;
        /** Layout resource "layout_refresh_btn". */
        public static final int layout_refresh_btn = 0x000057ec;
        /** Layout resource "layout_render_type_default". */
        public static final int layout_render_type_default = 0x000057ed;
        /** Layout resource "layout_render_type_text". */
        public static final int layout_render_type_text = 0x000057ee;
        /** Layout resource "layout_search_associate". */
        public static final int layout_search_associate = 0x000057ef;
        /** Layout resource "layout_search_edit". */
        public static final int layout_search_edit = 0x000057f0;
        /** Layout resource "layout_search_result". */
        public static final int layout_search_result = 0x000057f1;
        /** Layout resource "layout_service_work_filter_view_item_uicomp". */
        public static final int layout_service_work_filter_view_item_uicomp = 0x000057f2;
        /** Layout resource "layout_slider". */
        public static final int layout_slider = 0x000057f3;
        /** Layout resource "layout_slider_type_teacher_head". */
        public static final int layout_slider_type_teacher_head = 0x000057f4;
        /** Layout resource "layout_stub_app_title_main_left". */
        public static final int layout_stub_app_title_main_left = 0x000057f5;
        /** Layout resource "layout_stub_app_title_main_right". */
        public static final int layout_stub_app_title_main_right = 0x000057f6;
        /** Layout resource "layout_stub_privacy_second_policy". */
        public static final int layout_stub_privacy_second_policy = 0x000057f7;
        /** Layout resource "layout_success_toast". */
        public static final int layout_success_toast = 0x000057f8;
        /** Layout resource "layout_swipe_refresh_listview". */
        public static final int layout_swipe_refresh_listview = 0x000057f9;
        /** Layout resource "layout_tips_view". */
        public static final int layout_tips_view = 0x000057fa;
        /** Layout resource "layout_two_level_tips_view". */
        public static final int layout_two_level_tips_view = 0x000057fb;
        /** Layout resource "layout_ui_component_follow". */
        public static final int layout_ui_component_follow = 0x000057fc;
        /** Layout resource "layout_ui_course_literacy_card_new". */
        public static final int layout_ui_course_literacy_card_new = 0x000057fd;
        /** Layout resource "layout_ui_course_sync_card". */
        public static final int layout_ui_course_sync_card = 0x000057fe;
        /** Layout resource "layout_ui_drop_down_popup". */
        public static final int layout_ui_drop_down_popup = 0x000057ff;
        /** Layout resource "layout_voice_search". */
        public static final int layout_voice_search = 0x00005800;
        /** Layout resource "layout_xes_common_privacy_main". */
        public static final int layout_xes_common_privacy_main = 0x00005801;
        /** Layout resource "layout_xes_refresh_header". */
        public static final int layout_xes_refresh_header = 0x00005802;
        /** Layout resource "layout_xes_refresh_header_tip". */
        public static final int layout_xes_refresh_header_tip = 0x00005803;
        /** Layout resource "leak_canary_display_leak". */
        public static final int leak_canary_display_leak = 0x00005804;
        /** Layout resource "leak_canary_heap_dump_toast". */
        public static final int leak_canary_heap_dump_toast = 0x00005805;
        /** Layout resource "leak_canary_leak_row". */
        public static final int leak_canary_leak_row = 0x00005806;
        /** Layout resource "leak_canary_ref_row". */
        public static final int leak_canary_ref_row = 0x00005807;
        /** Layout resource "leak_canary_ref_top_row". */
        public static final int leak_canary_ref_top_row = 0x00005808;
        /** Layout resource "leap_activity_kzyd_creator". */
        public static final int leap_activity_kzyd_creator = 0x00005809;
        /** Layout resource "leap_activity_kzyd_detail". */
        public static final int leap_activity_kzyd_detail = 0x0000580a;
        /** Layout resource "leap_activity_lecture_detail". */
        public static final int leap_activity_lecture_detail = 0x0000580b;
        /** Layout resource "leap_after_class_video_player_activity". */
        public static final int leap_after_class_video_player_activity = 0x0000580c;
        /** Layout resource "leap_base_alert". */
        public static final int leap_base_alert = 0x0000580d;
        /** Layout resource "leap_book_chapter_list_activity". */
        public static final int leap_book_chapter_list_activity = 0x0000580e;
        /** Layout resource "leap_book_chapter_list_cell". */
        public static final int leap_book_chapter_list_cell = 0x0000580f;
        /** Layout resource "leap_book_chapter_top_cell". */
        public static final int leap_book_chapter_top_cell = 0x00005810;
        /** Layout resource "leap_chapter_selected_animation_view". */
        public static final int leap_chapter_selected_animation_view = 0x00005811;
        /** Layout resource "leap_classroom_cocos_dot_fragment". */
        public static final int leap_classroom_cocos_dot_fragment = 0x00005812;
        /** Layout resource "leap_classroom_native_download". */
        public static final int leap_classroom_native_download = 0x00005813;
        /** Layout resource "leap_fragment_hu_dong_ke_tang". */
        public static final int leap_fragment_hu_dong_ke_tang = 0x00005814;
        /** Layout resource "leap_fragment_ke_hou_dong_hua". */
        public static final int leap_fragment_ke_hou_dong_hua = 0x00005815;
        /** Layout resource "leap_fragment_ke_hou_lian_xi". */
        public static final int leap_fragment_ke_hou_lian_xi = 0x00005816;
        /** Layout resource "leap_fragment_ke_qian_dao_xue". */
        public static final int leap_fragment_ke_qian_dao_xue = 0x00005817;
        /** Layout resource "leap_fragment_kuo_zhan_yue_du". */
        public static final int leap_fragment_kuo_zhan_yue_du = 0x00005818;
        /** Layout resource "leap_fragment_kuo_zhan_yue_du_complete". */
        public static final int leap_fragment_kuo_zhan_yue_du_complete = 0x00005819;
        /** Layout resource "leap_fragment_kuo_zhan_yue_du_creator". */
        public static final int leap_fragment_kuo_zhan_yue_du_creator = 0x0000581a;
        /** Layout resource "leap_fragment_kuo_zhan_yue_du_creator_item". */
        public static final int leap_fragment_kuo_zhan_yue_du_creator_item = 0x0000581b;
        /** Layout resource "leap_fragment_un_know". */
        public static final int leap_fragment_un_know = 0x0000581c;
        /** Layout resource "leap_fragment_xue_xi_bao_gao". */
        public static final int leap_fragment_xue_xi_bao_gao = 0x0000581d;
        /** Layout resource "leap_item_detail_lecture". */
        public static final int leap_item_detail_lecture = 0x0000581e;
        /** Layout resource "leap_item_ke_hou_dong_hua". */
        public static final int leap_item_ke_hou_dong_hua = 0x0000581f;
        /** Layout resource "leap_item_ke_hou_dong_hua_indicator". */
        public static final int leap_item_ke_hou_dong_hua_indicator = 0x00005820;
        /** Layout resource "leap_item_ke_hou_lian_xi". */
        public static final int leap_item_ke_hou_lian_xi = 0x00005821;
        /** Layout resource "leap_three_star". */
        public static final int leap_three_star = 0x00005822;
        /** Layout resource "lib_pay_activity_pay_test". */
        public static final int lib_pay_activity_pay_test = 0x00005823;
        /** Layout resource "livepublic_include_app_tv_play_title_main". */
        public static final int livepublic_include_app_tv_play_title_main = 0x00005824;
        /** Layout resource "livepublic_item_miracast_name". */
        public static final int livepublic_item_miracast_name = 0x00005825;
        /** Layout resource "loading_dialog". */
        public static final int loading_dialog = 0x00005826;
        /** Layout resource "loadmore_footer". */
        public static final int loadmore_footer = 0x00005827;
        /** Layout resource "login_activity_phone". */
        public static final int login_activity_phone = 0x00005828;
        /** Layout resource "login_common_view_policy". */
        public static final int login_common_view_policy = 0x00005829;
        /** Layout resource "main_activity_about". */
        public static final int main_activity_about = 0x0000582a;
        /** Layout resource "main_activity_already_rewake_list". */
        public static final int main_activity_already_rewake_list = 0x0000582b;
        /** Layout resource "main_activity_feedback". */
        public static final int main_activity_feedback = 0x0000582c;
        /** Layout resource "main_activity_fixtools". */
        public static final int main_activity_fixtools = 0x0000582d;
        /** Layout resource "main_activity_rewake". */
        public static final int main_activity_rewake = 0x0000582e;
        /** Layout resource "main_activity_scan". */
        public static final int main_activity_scan = 0x0000582f;
        /** Layout resource "main_activity_scan_result_main". */
        public static final int main_activity_scan_result_main = 0x00005830;
        /** Layout resource "main_activity_scan_result_videolist". */
        public static final int main_activity_scan_result_videolist = 0x00005831;
        /** Layout resource "main_activity_studytrack". */
        public static final int main_activity_studytrack = 0x00005832;
        /** Layout resource "main_activity_userinfo_avatar_clip". */
        public static final int main_activity_userinfo_avatar_clip = 0x00005833;
        /** Layout resource "main_activity_userinfo_avatar_photo". */
        public static final int main_activity_userinfo_avatar_photo = 0x00005834;
        /** Layout resource "main_activity_userinfo_edit". */
        public static final int main_activity_userinfo_edit = 0x00005835;
        /** Layout resource "main_activity_videolist_item". */
        public static final int main_activity_videolist_item = 0x00005836;
        /** Layout resource "main_activity_videolist_item_space". */
        public static final int main_activity_videolist_item_space = 0x00005837;
        /** Layout resource "main_activity_videolist_rcy". */
        public static final int main_activity_videolist_rcy = 0x00005838;
        /** Layout resource "main_activity_videolist_web". */
        public static final int main_activity_videolist_web = 0x00005839;
        /** Layout resource "main_address_activity". */
        public static final int main_address_activity = 0x0000583a;
        /** Layout resource "main_area_select". */
        public static final int main_area_select = 0x0000583b;
        /** Layout resource "main_batch_record". */
        public static final int main_batch_record = 0x0000583c;
        /** Layout resource "main_batch_record_head_item". */
        public static final int main_batch_record_head_item = 0x0000583d;
        /** Layout resource "main_batch_record_item". */
        public static final int main_batch_record_item = 0x0000583e;
        /** Layout resource "main_batch_record_title". */
        public static final int main_batch_record_title = 0x0000583f;
        /** Layout resource "main_dialog_check_user_role". */
        public static final int main_dialog_check_user_role = 0x00005840;
        /** Layout resource "main_dialog_coupon_detail". */
        public static final int main_dialog_coupon_detail = 0x00005841;
        /** Layout resource "main_dialog_goods_activity_detail". */
        public static final int main_dialog_goods_activity_detail = 0x00005842;
        /** Layout resource "main_dialog_goods_activity_item". */
        public static final int main_dialog_goods_activity_item = 0x00005843;
        /** Layout resource "main_dialog_goods_normal". */
        public static final int main_dialog_goods_normal = 0x00005844;
        /** Layout resource "main_dialog_select_sku". */
        public static final int main_dialog_select_sku = 0x00005845;
        /** Layout resource "main_dialog_wx_guide". */
        public static final int main_dialog_wx_guide = 0x00005846;
        /** Layout resource "main_edit_nickname". */
        public static final int main_edit_nickname = 0x00005847;
        /** Layout resource "main_fragment_audio_horizontal". */
        public static final int main_fragment_audio_horizontal = 0x00005848;
        /** Layout resource "main_fragment_audio_list". */
        public static final int main_fragment_audio_list = 0x00005849;
        /** Layout resource "main_fragment_shelf". */
        public static final int main_fragment_shelf = 0x0000584a;
        /** Layout resource "main_fragment_top_feature_item". */
        public static final int main_fragment_top_feature_item = 0x0000584b;
        /** Layout resource "main_home_page_item_header". */
        public static final int main_home_page_item_header = 0x0000584c;
        /** Layout resource "main_homepage_countdown_text". */
        public static final int main_homepage_countdown_text = 0x0000584d;
        /** Layout resource "main_homepage_view_countdown". */
        public static final int main_homepage_view_countdown = 0x0000584e;
        /** Layout resource "main_icon_tj_minute". */
        public static final int main_icon_tj_minute = 0x0000584f;
        /** Layout resource "main_item_audio_data". */
        public static final int main_item_audio_data = 0x00005850;
        /** Layout resource "main_item_audio_empty". */
        public static final int main_item_audio_empty = 0x00005851;
        /** Layout resource "main_item_homepage_banner". */
        public static final int main_item_homepage_banner = 0x00005852;
        /** Layout resource "main_item_homepage_book_order_list". */
        public static final int main_item_homepage_book_order_list = 0x00005853;
        /** Layout resource "main_item_homepage_book_order_list_sep". */
        public static final int main_item_homepage_book_order_list_sep = 0x00005854;
        /** Layout resource "main_item_homepage_coupon_section_view". */
        public static final int main_item_homepage_coupon_section_view = 0x00005855;
        /** Layout resource "main_item_homepage_intelligent_learning_banner". */
        public static final int main_item_homepage_intelligent_learning_banner = 0x00005856;
        /** Layout resource "main_item_homepage_leads". */
        public static final int main_item_homepage_leads = 0x00005857;
        /** Layout resource "main_item_homepage_learning_banner_tab". */
        public static final int main_item_homepage_learning_banner_tab = 0x00005858;
        /** Layout resource "main_item_homepage_marketing_operation". */
        public static final int main_item_homepage_marketing_operation = 0x00005859;
        /** Layout resource "main_item_homepage_marketing_operation_good_item". */
        public static final int main_item_homepage_marketing_operation_good_item = 0x0000585a;
        /** Layout resource "main_item_homepage_navigation". */
        public static final int main_item_homepage_navigation = 0x0000585b;
        /** Layout resource "main_item_homepage_navigation_subitem". */
        public static final int main_item_homepage_navigation_subitem = 0x0000585c;
        /** Layout resource "main_item_homepage_new_gift". */
        public static final int main_item_homepage_new_gift = 0x0000585d;
        /** Layout resource "main_item_homepage_pager_card_marquee". */
        public static final int main_item_homepage_pager_card_marquee = 0x0000585e;
        /** Layout resource "main_item_homepage_paper_zone". */
        public static final int main_item_homepage_paper_zone = 0x0000585f;
        /** Layout resource "main_item_homepage_paper_zone_card". */
        public static final int main_item_homepage_paper_zone_card = 0x00005860;
        /** Layout resource "main_item_homepage_paper_zone_flag". */
        public static final int main_item_homepage_paper_zone_flag = 0x00005861;
        /** Layout resource "main_item_homepage_subitem_book_order". */
        public static final int main_item_homepage_subitem_book_order = 0x00005862;
        /** Layout resource "main_item_homepage_subitem_book_order_sep". */
        public static final int main_item_homepage_subitem_book_order_sep = 0x00005863;
        /** Layout resource "main_item_homepage_subitem_book_order_sep_more". */
        public static final int main_item_homepage_subitem_book_order_sep_more = 0x00005864;
        /** Layout resource "main_item_kong". */
        public static final int main_item_kong = 0x00005865;
        /** Layout resource "main_item_new_gift_coupon_1". */
        public static final int main_item_new_gift_coupon_1 = 0x00005866;
        /** Layout resource "main_item_new_gift_coupon_2". */
        public static final int main_item_new_gift_coupon_2 = 0x00005867;
        /** Layout resource "main_item_new_gift_coupon_3". */
        public static final int main_item_new_gift_coupon_3 = 0x00005868;
        /** Layout resource "main_item_pickview_wheel". */
        public static final int main_item_pickview_wheel = 0x00005869;
        /** Layout resource "main_item_shop". */
        public static final int main_item_shop = 0x0000586a;
        /** Layout resource "main_new_guide". */
        public static final int main_new_guide = 0x0000586b;
        /** Layout resource "main_new_guide_first". */
        public static final int main_new_guide_first = 0x0000586c;
        /** Layout resource "main_new_guide_fourth". */
        public static final int main_new_guide_fourth = 0x0000586d;
        /** Layout resource "main_new_guide_second". */
        public static final int main_new_guide_second = 0x0000586e;
        /** Layout resource "main_pdf_browse_download_first". */
        public static final int main_pdf_browse_download_first = 0x0000586f;
        /** Layout resource "main_pdf_browse_download_second". */
        public static final int main_pdf_browse_download_second = 0x00005870;
        /** Layout resource "main_pdf_browse_download_three". */
        public static final int main_pdf_browse_download_three = 0x00005871;
        /** Layout resource "main_rcy_item". */
        public static final int main_rcy_item = 0x00005872;
        /** Layout resource "main_rcy_item_space". */
        public static final int main_rcy_item_space = 0x00005873;
        /** Layout resource "main_rcy_manage_item". */
        public static final int main_rcy_manage_item = 0x00005874;
        /** Layout resource "main_rcy_op_item". */
        public static final int main_rcy_op_item = 0x00005875;
        /** Layout resource "main_rewake_camera". */
        public static final int main_rewake_camera = 0x00005876;
        /** Layout resource "main_scanpdf_activity". */
        public static final int main_scanpdf_activity = 0x00005877;
        /** Layout resource "main_scanpdf_fragment". */
        public static final int main_scanpdf_fragment = 0x00005878;
        /** Layout resource "main_scanpdf_item". */
        public static final int main_scanpdf_item = 0x00005879;
        /** Layout resource "main_search_result_list_refresh_footer". */
        public static final int main_search_result_list_refresh_footer = 0x0000587a;
        /** Layout resource "main_search_result_list_refresh_header". */
        public static final int main_search_result_list_refresh_header = 0x0000587b;
        /** Layout resource "main_settings". */
        public static final int main_settings = 0x0000587c;
        /** Layout resource "main_shelf_delete_book_list_activity". */
        public static final int main_shelf_delete_book_list_activity = 0x0000587d;
        /** Layout resource "main_shelf_dialog_item". */
        public static final int main_shelf_dialog_item = 0x0000587e;
        /** Layout resource "main_shelf_manage_activity". */
        public static final int main_shelf_manage_activity = 0x0000587f;
        /** Layout resource "main_site_second". */
        public static final int main_site_second = 0x00005880;
        /** Layout resource "main_study_data". */
        public static final int main_study_data = 0x00005881;
        /** Layout resource "main_study_info_guide_layout". */
        public static final int main_study_info_guide_layout = 0x00005882;
        /** Layout resource "main_study_item_banner". */
        public static final int main_study_item_banner = 0x00005883;
        /** Layout resource "main_study_item_features". */
        public static final int main_study_item_features = 0x00005884;
        /** Layout resource "main_study_item_features_sdk". */
        public static final int main_study_item_features_sdk = 0x00005885;
        /** Layout resource "main_study_item_plan". */
        public static final int main_study_item_plan = 0x00005886;
        /** Layout resource "main_study_item_plan_item". */
        public static final int main_study_item_plan_item = 0x00005887;
        /** Layout resource "main_study_item_plan_item_single". */
        public static final int main_study_item_plan_item_single = 0x00005888;
        /** Layout resource "main_study_item_task". */
        public static final int main_study_item_task = 0x00005889;
        /** Layout resource "main_study_item_task_item". */
        public static final int main_study_item_task_item = 0x0000588a;
        /** Layout resource "main_study_no_book_list". */
        public static final int main_study_no_book_list = 0x0000588b;
        /** Layout resource "main_study_no_login". */
        public static final int main_study_no_login = 0x0000588c;
        /** Layout resource "main_study_pdf_first_item". */
        public static final int main_study_pdf_first_item = 0x0000588d;
        /** Layout resource "main_study_pdf_three_item". */
        public static final int main_study_pdf_three_item = 0x0000588e;
        /** Layout resource "main_study_report". */
        public static final int main_study_report = 0x0000588f;
        /** Layout resource "main_study_report_item". */
        public static final int main_study_report_item = 0x00005890;
        /** Layout resource "main_study_sdk_banner". */
        public static final int main_study_sdk_banner = 0x00005891;
        /** Layout resource "main_study_sdk_banner_wrapper". */
        public static final int main_study_sdk_banner_wrapper = 0x00005892;
        /** Layout resource "main_studytrack_item". */
        public static final int main_studytrack_item = 0x00005893;
        /** Layout resource "main_time_select". */
        public static final int main_time_select = 0x00005894;
        /** Layout resource "main_user_info_perfect". */
        public static final int main_user_info_perfect = 0x00005895;
        /** Layout resource "main_user_info_perfect_page_1". */
        public static final int main_user_info_perfect_page_1 = 0x00005896;
        /** Layout resource "main_user_info_perfect_page_1_item". */
        public static final int main_user_info_perfect_page_1_item = 0x00005897;
        /** Layout resource "main_user_info_perfect_page_1_item_item". */
        public static final int main_user_info_perfect_page_1_item_item = 0x00005898;
        /** Layout resource "main_user_info_perfect_page_2". */
        public static final int main_user_info_perfect_page_2 = 0x00005899;
        /** Layout resource "main_user_info_perfect_page_2_item". */
        public static final int main_user_info_perfect_page_2_item = 0x0000589a;
        /** Layout resource "main_user_role_check". */
        public static final int main_user_role_check = 0x0000589b;
        /** Layout resource "main_user_role_check_first". */
        public static final int main_user_role_check_first = 0x0000589c;
        /** Layout resource "main_view_goods_apply_group". */
        public static final int main_view_goods_apply_group = 0x0000589d;
        /** Layout resource "main_view_goods_bottom". */
        public static final int main_view_goods_bottom = 0x0000589e;
        /** Layout resource "main_view_goods_detail". */
        public static final int main_view_goods_detail = 0x0000589f;
        /** Layout resource "main_view_goods_price_part". */
        public static final int main_view_goods_price_part = 0x000058a0;
        /** Layout resource "main_view_goods_recommend". */
        public static final int main_view_goods_recommend = 0x000058a1;
        /** Layout resource "main_view_goods_select_book". */
        public static final int main_view_goods_select_book = 0x000058a2;
        /** Layout resource "main_view_grade_area". */
        public static final int main_view_grade_area = 0x000058a3;
        /** Layout resource "main_view_home_search". */
        public static final int main_view_home_search = 0x000058a4;
        /** Layout resource "main_vip_dialog". */
        public static final int main_vip_dialog = 0x000058a5;
        /** Layout resource "main_watch_history". */
        public static final int main_watch_history = 0x000058a6;
        /** Layout resource "main_watch_history_head_item". */
        public static final int main_watch_history_head_item = 0x000058a7;
        /** Layout resource "main_watch_history_item". */
        public static final int main_watch_history_item = 0x000058a8;
        /** Layout resource "main_watch_history_title". */
        public static final int main_watch_history_title = 0x000058a9;
        /** Layout resource "market_activity_book_vedio_common_play_question". */
        public static final int market_activity_book_vedio_common_play_question = 0x000058aa;
        /** Layout resource "market_activity_book_video_common_play_semi_closed_question". */
        public static final int market_activity_book_video_common_play_semi_closed_question = 0x000058ab;
        /** Layout resource "market_activity_book_video_common_play_tip_interaction". */
        public static final int market_activity_book_video_common_play_tip_interaction = 0x000058ac;
        /** Layout resource "market_activity_book_video_play". */
        public static final int market_activity_book_video_play = 0x000058ad;
        /** Layout resource "market_dialog_fake_live_coupon". */
        public static final int market_dialog_fake_live_coupon = 0x000058ae;
        /** Layout resource "market_dialog_fake_live_detail". */
        public static final int market_dialog_fake_live_detail = 0x000058af;
        /** Layout resource "market_dialog_fake_live_goods_list". */
        public static final int market_dialog_fake_live_goods_list = 0x000058b0;
        /** Layout resource "market_goods_videw_ui_view". */
        public static final int market_goods_videw_ui_view = 0x000058b1;
        /** Layout resource "market_intel_evaluate_upgrade_dialog". */
        public static final int market_intel_evaluate_upgrade_dialog = 0x000058b2;
        /** Layout resource "market_intel_start_view". */
        public static final int market_intel_start_view = 0x000058b3;
        /** Layout resource "market_intel_video_activity". */
        public static final int market_intel_video_activity = 0x000058b4;
        /** Layout resource "market_intel_video_evaluate_dialog". */
        public static final int market_intel_video_evaluate_dialog = 0x000058b5;
        /** Layout resource "market_intel_video_example_activity". */
        public static final int market_intel_video_example_activity = 0x000058b6;
        /** Layout resource "market_intel_video_example_tip_view". */
        public static final int market_intel_video_example_tip_view = 0x000058b7;
        /** Layout resource "market_intel_video_example_ui_view". */
        public static final int market_intel_video_example_ui_view = 0x000058b8;
        /** Layout resource "market_intel_video_help_activity". */
        public static final int market_intel_video_help_activity = 0x000058b9;
        /** Layout resource "market_item_goods_apply". */
        public static final int market_item_goods_apply = 0x000058ba;
        /** Layout resource "market_item_goods_detail". */
        public static final int market_item_goods_detail = 0x000058bb;
        /** Layout resource "market_item_goods_goodsdetails". */
        public static final int market_item_goods_goodsdetails = 0x000058bc;
        /** Layout resource "market_item_goods_head_pic". */
        public static final int market_item_goods_head_pic = 0x000058bd;
        /** Layout resource "market_item_goods_head_pic_tab". */
        public static final int market_item_goods_head_pic_tab = 0x000058be;
        /** Layout resource "market_item_goods_headgoods_content". */
        public static final int market_item_goods_headgoods_content = 0x000058bf;
        /** Layout resource "market_item_goods_recommend". */
        public static final int market_item_goods_recommend = 0x000058c0;
        /** Layout resource "market_item_live_coupon". */
        public static final int market_item_live_coupon = 0x000058c1;
        /** Layout resource "market_item_live_detail". */
        public static final int market_item_live_detail = 0x000058c2;
        /** Layout resource "market_item_live_goods_list". */
        public static final int market_item_live_goods_list = 0x000058c3;
        /** Layout resource "market_item_price_tag". */
        public static final int market_item_price_tag = 0x000058c4;
        /** Layout resource "market_item_recommend_tag". */
        public static final int market_item_recommend_tag = 0x000058c5;
        /** Layout resource "market_live_fake_activity". */
        public static final int market_live_fake_activity = 0x000058c6;
        /** Layout resource "market_live_fake_add_comment_act". */
        public static final int market_live_fake_add_comment_act = 0x000058c7;
        /** Layout resource "market_live_fake_comment_item". */
        public static final int market_live_fake_comment_item = 0x000058c8;
        /** Layout resource "market_live_fake_error_live". */
        public static final int market_live_fake_error_live = 0x000058c9;
        /** Layout resource "market_live_fake_login_view". */
        public static final int market_live_fake_login_view = 0x000058ca;
        /** Layout resource "market_live_fake_no_live". */
        public static final int market_live_fake_no_live = 0x000058cb;
        /** Layout resource "market_live_fake_stop_live". */
        public static final int market_live_fake_stop_live = 0x000058cc;
        /** Layout resource "market_live_fake_tiny_view". */
        public static final int market_live_fake_tiny_view = 0x000058cd;
        /** Layout resource "market_live_fake_tourist_view". */
        public static final int market_live_fake_tourist_view = 0x000058ce;
        /** Layout resource "market_live_fake_video_tiny_tip_view". */
        public static final int market_live_fake_video_tiny_tip_view = 0x000058cf;
        /** Layout resource "market_live_fake_video_tip_view". */
        public static final int market_live_fake_video_tip_view = 0x000058d0;
        /** Layout resource "market_live_fake_view_item". */
        public static final int market_live_fake_view_item = 0x000058d1;
        /** Layout resource "market_live_pop_report". */
        public static final int market_live_pop_report = 0x000058d2;
        /** Layout resource "market_live_video_tiny_ui_view". */
        public static final int market_live_video_tiny_ui_view = 0x000058d3;
        /** Layout resource "market_live_video_ui_view". */
        public static final int market_live_video_ui_view = 0x000058d4;
        /** Layout resource "market_live_view_fake". */
        public static final int market_live_view_fake = 0x000058d5;
        /** Layout resource "market_live_view_goods_card". */
        public static final int market_live_view_goods_card = 0x000058d6;
        /** Layout resource "market_viewpager_videoitem". */
        public static final int market_viewpager_videoitem = 0x000058d7;
        /** Layout resource "material_chip_input_combo". */
        public static final int material_chip_input_combo = 0x000058d8;
        /** Layout resource "material_clock_display". */
        public static final int material_clock_display = 0x000058d9;
        /** Layout resource "material_clock_display_divider". */
        public static final int material_clock_display_divider = 0x000058da;
        /** Layout resource "material_clock_period_toggle". */
        public static final int material_clock_period_toggle = 0x000058db;
        /** Layout resource "material_clock_period_toggle_land". */
        public static final int material_clock_period_toggle_land = 0x000058dc;
        /** Layout resource "material_clockface_textview". */
        public static final int material_clockface_textview = 0x000058dd;
        /** Layout resource "material_clockface_view". */
        public static final int material_clockface_view = 0x000058de;
        /** Layout resource "material_radial_view_group". */
        public static final int material_radial_view_group = 0x000058df;
        /** Layout resource "material_textinput_timepicker". */
        public static final int material_textinput_timepicker = 0x000058e0;
        /** Layout resource "material_time_chip". */
        public static final int material_time_chip = 0x000058e1;
        /** Layout resource "material_time_input". */
        public static final int material_time_input = 0x000058e2;
        /** Layout resource "material_timepicker". */
        public static final int material_timepicker = 0x000058e3;
        /** Layout resource "material_timepicker_dialog". */
        public static final int material_timepicker_dialog = 0x000058e4;
        /** Layout resource "material_timepicker_textinput_display". */
        public static final int material_timepicker_textinput_display = 0x000058e5;
        /** Layout resource "media_grid_content". */
        public static final int media_grid_content = 0x000058e6;
        /** Layout resource "media_grid_item". */
        public static final int media_grid_item = 0x000058e7;
        /** Layout resource "mk_book_attention_list_activity". */
        public static final int mk_book_attention_list_activity = 0x000058e8;
        /** Layout resource "mk_book_attention_list_item". */
        public static final int mk_book_attention_list_item = 0x000058e9;
        /** Layout resource "mk_book_difficulty_fragment". */
        public static final int mk_book_difficulty_fragment = 0x000058ea;
        /** Layout resource "mk_book_difficulty_item". */
        public static final int mk_book_difficulty_item = 0x000058eb;
        /** Layout resource "mk_book_difficulty_read_fragment". */
        public static final int mk_book_difficulty_read_fragment = 0x000058ec;
        /** Layout resource "mk_book_difficulty_recycleview". */
        public static final int mk_book_difficulty_recycleview = 0x000058ed;
        /** Layout resource "mk_book_leap". */
        public static final int mk_book_leap = 0x000058ee;
        /** Layout resource "mk_book_leap_anim". */
        public static final int mk_book_leap_anim = 0x000058ef;
        /** Layout resource "mk_book_leap_anim_bottom_item". */
        public static final int mk_book_leap_anim_bottom_item = 0x000058f0;
        /** Layout resource "mk_book_leap_anim_top_item". */
        public static final int mk_book_leap_anim_top_item = 0x000058f1;
        /** Layout resource "mk_book_leap_bottom_item". */
        public static final int mk_book_leap_bottom_item = 0x000058f2;
        /** Layout resource "mk_book_leap_top_item". */
        public static final int mk_book_leap_top_item = 0x000058f3;
        /** Layout resource "mk_book_lecture_item". */
        public static final int mk_book_lecture_item = 0x000058f4;
        /** Layout resource "mk_book_lecture_more_item". */
        public static final int mk_book_lecture_more_item = 0x000058f5;
        /** Layout resource "mk_book_lecture_more_small_item". */
        public static final int mk_book_lecture_more_small_item = 0x000058f6;
        /** Layout resource "mk_book_link_dialog". */
        public static final int mk_book_link_dialog = 0x000058f7;
        /** Layout resource "mk_book_list_activity". */
        public static final int mk_book_list_activity = 0x000058f8;
        /** Layout resource "mk_book_list_top_item". */
        public static final int mk_book_list_top_item = 0x000058f9;
        /** Layout resource "mk_book_mobiaids_right_item". */
        public static final int mk_book_mobiaids_right_item = 0x000058fa;
        /** Layout resource "mk_book_read_difficulty_item". */
        public static final int mk_book_read_difficulty_item = 0x000058fb;
        /** Layout resource "mk_book_read_lecture_item". */
        public static final int mk_book_read_lecture_item = 0x000058fc;
        /** Layout resource "mk_book_readlist_activity". */
        public static final int mk_book_readlist_activity = 0x000058fd;
        /** Layout resource "mk_classroom_activity". */
        public static final int mk_classroom_activity = 0x000058fe;
        /** Layout resource "mk_classroom_cocos_dot_fragment". */
        public static final int mk_classroom_cocos_dot_fragment = 0x000058ff;
    }
    public static final class menu {
        public static final int example_menu = 0x00005a7d;
    /**
     * A trailing digit sorts after the bare name, so example_menu2 follows example_menu and takes
     * the next id.
     */
        public static final int example_menu2 = 0x00005a7e;
        public static final int menu_speed_task = 0x00005a7f;
        public static final int popup_menu = 0x00005a80;
        public static final int popup_menu_add = 0x00005a81;
    }
    public static final class plurals {
        public static final int exo_controls_fastforward_by_amount_description = 0x00005a82;
        public static final int exo_controls_rewind_by_amount_description = 0x00005a83;
    /**
     * Last plurals id, 0x5a84. The class holds 0x5a84 - 0x5a82 + 1 = 3 ids.
     */
        public static final int mtrl_badge_content_description = 0x00005a84;
    }
    public static final class string {
    /**
     * Every field here is a static final int with a constant initializer, so it is a compile-time
     * constant. Java copies such values into each class that reads them at compile time. Changing
     * a number therefore has no effect on an already compiled caller until that caller is compiled
     * again. The same rule makes the fields usable as switch case labels and annotation values,
     * where a plain variable would not compile.
     */
        public static final int weixin_ding_text = 0x0000627e;
        public static final int withdraw_text = 0x0000627f;
        public static final int ws_action_drawer_content_description = 0x00006280;
        public static final int ws_navigation_drawer_content_description = 0x00006281;
        public static final int xesmall_exc_teacher_course_teacher_name = 0x00006282;
        public static final int xlistview_footer_hint_normal = 0x00006283;
        public static final int xlistview_footer_hint_ready = 0x00006284;
        public static final int xlistview_header_hint_loading = 0x00006285;
        public static final int xlistview_header_hint_normal = 0x00006286;
        public static final int xlistview_header_hint_ready = 0x00006287;
        public static final int xlistview_header_last_time = 0x00006288;
        public static final int your_child_grade = 0x00006289;
    /**
     * Ids in this class rise by exactly one per declaration in the shown order, and the names run
     * in lexicographic order. Inserting a name between two others while keeping both rules means
     * renumbering every later entry in the class.
     */
        public static final int yunceng_appkey = 0x0000628a;
    /**
     * This is the last string id, 0x628b (25227). With the first at 0x627e (25214), the class
     * holds 25227 - 25214 + 1 = 14 ids.
     */
        public static final int zface_processing = 0x0000628b;
    }
    public static final class style {
        /**
         * This is the lowest value in the block. Each following line is exactly one more than the
         * line above, and the last is 0x63f7. 0x63f7 minus 0x62c4 is 0x133, which is 307 steps, so
         * there are 308 entries.
         */
        public static final int Base_TextAppearance_AppCompat_Tooltip = 0x000062c4;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x000062c5;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x000062c6;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x000062c7;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x000062c8;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x000062c9;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x000062ca;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x000062cb;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x000062cc;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x000062cd;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x000062ce;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x000062cf;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x000062d0;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x000062d1;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x000062d2;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x000062d3;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x000062d4;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x000062d5;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 0x000062d6;
        public static final int Base_TextAppearance_MaterialComponents_Button = 0x000062d7;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x000062d8;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x000062d9;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x000062da;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x000062db;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x000062dc;
        public static final int Base_ThemeOverlay_AppCompat = 0x000062dd;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x000062de;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 0x000062df;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x000062e0;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x000062e1;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x000062e2;
        public static final int Base_ThemeOverlay_AppCompat_Light = 0x000062e3;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x000062e4;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x000062e5;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x000062e6;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x000062e7;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x000062e8;
        /**
         * Names are sorted by plain character code, in which uppercase letters come before '_' and
         * '_' comes before lowercase letters. So Base_ThemeOverlay_... sorts ahead of
         * Base_Theme_..., because 'O' is less than '_'. Values rise in the same order as the
         * names.
         */
        public static final int Base_Theme_AppCompat = 0x000062e9;
        public static final int Base_Theme_AppCompat_CompactMenu = 0x000062ea;
        public static final int Base_Theme_AppCompat_Dialog = 0x000062eb;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge sits between ..._Dialog and ..._Dialog_Alert
         * because 'W' sorts before '_'. A name added by hand in the wrong place would break the
         * rule that values rise with the names.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x000062ec;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 0x000062ed;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x000062ee;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x000062ef;
        public static final int Base_Theme_AppCompat_Light = 0x000062f0;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x000062f1;
        public static final int Base_Theme_AppCompat_Light_Dialog = 0x000062f2;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x000062f3;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x000062f4;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x000062f5;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x000062f6;
        /**
         * This name is used as it stands. Its lowercase tail sorts after every ..._Light_... entry
         * above it, since lowercase letters come after uppercase ones.
         */
        public static final int Base_Theme_AppCompat_xes = 0x000062f7;
        public static final int Base_Theme_MaterialComponents = 0x000062f8;
        public static final int Base_Theme_MaterialComponents_Bridge = 0x000062f9;
        public static final int Base_Theme_MaterialComponents_CompactMenu = 0x000062fa;
        public static final int Base_Theme_MaterialComponents_Dialog = 0x000062fb;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x000062fc;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x000062fd;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x000062fe;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x000062ff;
        /**
         * The low byte carries here. The value before is 0x62ff, this one is 0x6300, and the
         * sequence stays contiguous across the carry.
         */
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x00006300;
        public static final int Base_Theme_MaterialComponents_Light = 0x00006301;
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x00006302;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x00006303;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x00006304;
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x00006305;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x00006306;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x00006307;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x00006308;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x00006309;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x0000630a;
        public static final int Base_Translucent = 0x0000630b;
        /**
         * Version-tagged names are ordered as text, not as numbers. V11, V12, V14, V21, V22, V23,
         * V26 and V28 all come before V7, because '1' and '2' sort before '7'.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 0x0000630c;
        public static final int Base_V11_Theme_AppCompat_Dialog = 0x0000630d;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x0000630e;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0x0000630f;
        public static final int Base_V12_Widget_AppCompat_EditText = 0x00006310;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x00006311;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x00006312;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x00006313;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x00006314;
        public static final int Base_V14_Theme_MaterialComponents = 0x00006315;
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x00006316;
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x00006317;
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x00006318;
        public static final int Base_V14_Theme_MaterialComponents_Light = 0x00006319;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x0000631a;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x0000631b;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x0000631c;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x0000631d;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x0000631e;
        public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x0000631f;
        public static final int Base_V21_Theme_AppCompat = 0x00006320;
        public static final int Base_V21_Theme_AppCompat_Dialog = 0x00006321;
        public static final int Base_V21_Theme_AppCompat_Light = 0x00006322;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x00006323;
        public static final int Base_V21_Theme_MaterialComponents = 0x00006324;
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x00006325;
        public static final int Base_V21_Theme_MaterialComponents_Light = 0x00006326;
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x00006327;
        public static final int Base_V22_Theme_AppCompat = 0x00006328;
        public static final int Base_V22_Theme_AppCompat_Light = 0x00006329;
        public static final int Base_V23_Theme_AppCompat = 0x0000632a;
        public static final int Base_V23_Theme_AppCompat_Light = 0x0000632b;
        public static final int Base_V26_Theme_AppCompat = 0x0000632c;
        public static final int Base_V26_Theme_AppCompat_Light = 0x0000632d;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 0x0000632e;
        public static final int Base_V28_Theme_AppCompat = 0x0000632f;
        public static final int Base_V28_Theme_AppCompat_Light = 0x00006330;
        /**
         * The V7 entries start here, after V28, which follows from the text ordering noted above.
         * Their values still continue from the previous line without a gap.
         */
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x00006331;
        public static final int Base_V7_Theme_AppCompat = 0x00006332;
        public static final int Base_V7_Theme_AppCompat_Dialog = 0x00006333;
        public static final int Base_V7_Theme_AppCompat_Light = 0x00006334;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x00006335;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x00006336;
        public static final int Base_V7_Widget_AppCompat_EditText = 0x00006337;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 0x00006338;
        public static final int Base_Widget_AppCompat_ActionBar = 0x00006339;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x0000633a;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x0000633b;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x0000633c;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x0000633d;
        public static final int Base_Widget_AppCompat_ActionButton = 0x0000633e;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x0000633f;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x00006340;
        public static final int Base_Widget_AppCompat_ActionMode = 0x00006341;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 0x00006342;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x00006343;
        public static final int Base_Widget_AppCompat_Button = 0x00006344;
        public static final int Base_Widget_AppCompat_ButtonBar = 0x00006345;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x00006346;
        public static final int Base_Widget_AppCompat_Button_Borderless = 0x00006347;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x00006348;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x00006349;
        public static final int Base_Widget_AppCompat_Button_Colored = 0x0000634a;
        public static final int Base_Widget_AppCompat_Button_Small = 0x0000634b;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x0000634c;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x0000634d;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x0000634e;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x0000634f;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x00006350;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x00006351;
        public static final int Base_Widget_AppCompat_EditText = 0x00006352;
        public static final int Base_Widget_AppCompat_ImageButton = 0x00006353;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 0x00006354;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x00006355;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x00006356;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x00006357;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x00006358;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x00006359;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x0000635a;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x0000635b;
        public static final int Base_Widget_AppCompat_ListMenuView = 0x0000635c;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 0x0000635d;
        public static final int Base_Widget_AppCompat_ListView = 0x0000635e;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 0x0000635f;
        public static final int Base_Widget_AppCompat_ListView_Menu = 0x00006360;
        public static final int Base_Widget_AppCompat_PopupMenu = 0x00006361;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x00006362;
        public static final int Base_Widget_AppCompat_PopupWindow = 0x00006363;
        public static final int Base_Widget_AppCompat_ProgressBar = 0x00006364;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x00006365;
        public static final int Base_Widget_AppCompat_RatingBar = 0x00006366;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x00006367;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 0x00006368;
        public static final int Base_Widget_AppCompat_SearchView = 0x00006369;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x0000636a;
        public static final int Base_Widget_AppCompat_SeekBar = 0x0000636b;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x0000636c;
        public static final int Base_Widget_AppCompat_Spinner = 0x0000636d;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x0000636e;
        public static final int Base_Widget_AppCompat_TextView = 0x0000636f;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x00006370;
        public static final int Base_Widget_AppCompat_Toolbar = 0x00006371;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x00006372;
        public static final int Base_Widget_Design_TabLayout = 0x00006373;
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x00006374;
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x00006375;
        public static final int Base_Widget_MaterialComponents_Chip = 0x00006376;
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x00006377;
        public static final int Base_Widget_MaterialComponents_PopupMenu = 0x00006378;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x00006379;
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x0000637a;
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x0000637b;
        public static final int Base_Widget_MaterialComponents_Slider = 0x0000637c;
        public static final int Base_Widget_MaterialComponents_Snackbar = 0x0000637d;
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x0000637e;
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x0000637f;
        public static final int Base_Widget_MaterialComponents_TextView = 0x00006380;
        /**
         * This is the end of the Base_ prefix group. The entries from here on use other prefixes,
         * sorted by the same character-code rule, and values keep rising by one.
         */
        public static final int CaptureTheme = 0x00006381;
        public static final int CardView = 0x00006382;
        public static final int CardView_Dark = 0x00006383;
        public static final int CardView_Light = 0x00006384;
        public static final int CheckBoxStyle = 0x00006385;
        public static final int CommonDialogStyle = 0x00006386;
        public static final int CommonRemindDialog = 0x00006387;
        public static final int CommonRemindOtherDialog = 0x00006388;
        public static final int CompactTextIncludePadding = 0x00006389;
        public static final int ConfirmationActivity = 0x0000638a;
        public static final int Crash_Notify = 0x0000638b;
        public static final int CustomProgressDialog = 0x0000638c;
        public static final int DataFilterPopupWindowAnimation = 0x0000638d;
        public static final int DialogBusinessEnter = 0x0000638e;
        public static final int DialogNoAnim = 0x0000638f;
        public static final int DialogStyle = 0x00006390;
        public static final int DialogTheme = 0x00006391;
        public static final int DialogWarningEnter = 0x00006392;
        /**
         * Entries with a shared prefix, such as the Exo... groups below, stay next to each other
         * because of the sort. A parent name always comes directly before the names that extend it
         * with '_', for example ExoMediaButton before ExoMediaButton_FastForward.
         */
        public static final int EmptyTheme = 0x00006393;
        public static final int ExoMediaButton = 0x00006394;
        public static final int ExoMediaButton_FastForward = 0x00006395;
        public static final int ExoMediaButton_Next = 0x00006396;
        public static final int ExoMediaButton_Pause = 0x00006397;
        public static final int ExoMediaButton_Play = 0x00006398;
        public static final int ExoMediaButton_Previous = 0x00006399;
        public static final int ExoMediaButton_Rewind = 0x0000639a;
        public static final int ExoMediaButton_VR = 0x0000639b;
        public static final int ExoStyledControls = 0x0000639c;
        public static final int ExoStyledControls_Button = 0x0000639d;
        public static final int ExoStyledControls_Button_Bottom = 0x0000639e;
        public static final int ExoStyledControls_Button_Bottom_AudioTrack = 0x0000639f;
        public static final int ExoStyledControls_Button_Bottom_CC = 0x000063a0;
        public static final int ExoStyledControls_Button_Bottom_FullScreen = 0x000063a1;
        public static final int ExoStyledControls_Button_Bottom_OverflowHide = 0x000063a2;
        public static final int ExoStyledControls_Button_Bottom_OverflowShow = 0x000063a3;
        public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed = 0x000063a4;
        public static final int ExoStyledControls_Button_Bottom_RepeatToggle = 0x000063a5;
        public static final int ExoStyledControls_Button_Bottom_Settings = 0x000063a6;
        public static final int ExoStyledControls_Button_Bottom_Shuffle = 0x000063a7;
        public static final int ExoStyledControls_Button_Bottom_VR = 0x000063a8;
        public static final int ExoStyledControls_Button_Center = 0x000063a9;
        public static final int ExoStyledControls_Button_Center_FfwdWithAmount = 0x000063aa;
        public static final int ExoStyledControls_Button_Center_Next = 0x000063ab;
        public static final int ExoStyledControls_Button_Center_PlayPause = 0x000063ac;
        public static final int ExoStyledControls_Button_Center_Previous = 0x000063ad;
        public static final int ExoStyledControls_Button_Center_RewWithAmount = 0x000063ae;
        public static final int ExoStyledControls_TimeBar = 0x000063af;
        public static final int ExoStyledControls_TimeText = 0x000063b0;
        public static final int ExoStyledControls_TimeText_Duration = 0x000063b1;
        public static final int ExoStyledControls_TimeText_Position = 0x000063b2;
        public static final int ExoStyledControls_TimeText_Separator = 0x000063b3;
        /**
         * FullScreen precedes FullScreenAlertDialog and FullScreenDialog because a name that is a
         * prefix of another sorts first.
         */
        public static final int FullScreen = 0x000063b4;
        public static final int FullScreenAlertDialog = 0x000063b5;
        public static final int FullScreenDialog = 0x000063b6;
        public static final int GuideFullScreenDialog = 0x000063b7;
        public static final int HomeActivity_theme = 0x000063b8;
        public static final int ImageScale = 0x000063b9;
        public static final int ImageSelectorTheme = 0x000063ba;
        public static final int InfoPanel_Container = 0x000063bb;
        public static final int LiteracyCardTag = 0x000063bc;
        public static final int MaterialAlertDialog_MaterialComponents = 0x000063bd;
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x000063be;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x000063bf;
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x000063c0;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x000063c1;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x000063c2;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x000063c3;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x000063c4;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x000063c5;
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x000063c6;
        public static final int Matisse_Dracula = 0x000063c7;
        public static final int Matisse_Zhihu = 0x000063c8;
        public static final int MediaController_Button = 0x000063c9;
        public static final int MediaController_Container = 0x000063ca;
        public static final int MediaController_Text = 0x000063cb;
        public static final int OcrAppTheme = 0x000063cc;
        public static final int Platform_AppCompat = 0x000063cd;
        public static final int Platform_AppCompat_Light = 0x000063ce;
        public static final int Platform_MaterialComponents = 0x000063cf;
        public static final int Platform_MaterialComponents_Dialog = 0x000063d0;
        public static final int Platform_MaterialComponents_Light = 0x000063d1;
        public static final int Platform_MaterialComponents_Light_Dialog = 0x000063d2;
        public static final int Platform_ThemeOverlay_AppCompat = 0x000063d3;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x000063d4;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 0x000063d5;
        public static final int Platform_V11_AppCompat = 0x000063d6;
        public static final int Platform_V11_AppCompat_Light = 0x000063d7;
        public static final int Platform_V14_AppCompat = 0x000063d8;
        public static final int Platform_V14_AppCompat_Light = 0x000063d9;
        public static final int Platform_V21_AppCompat = 0x000063da;
        public static final int Platform_V21_AppCompat_Light = 0x000063db;
        public static final int Platform_V25_AppCompat = 0x000063dc;
        public static final int Platform_V25_AppCompat_Light = 0x000063dd;
        public static final int Platform_Widget_AppCompat_Spinner = 0x000063de;
        public static final int Popup_Dracula = 0x000063df;
        public static final int Popup_Zhihu = 0x000063e0;
        /**
         * Preference precedes PreferenceCategoryTitleTextStyle, and that group precedes
         * Preference_Category. Uppercase letters sort before '_', so every PreferenceX... name
         * comes ahead of every Preference_... name.
         */
        public static final int Preference = 0x000063e1;
        public static final int PreferenceCategoryTitleTextStyle = 0x000063e2;
        public static final int PreferenceFragment = 0x000063e3;
        public static final int PreferenceFragmentList = 0x000063e4;
        public static final int PreferenceFragmentList_Material = 0x000063e5;
        public static final int PreferenceFragment_Material = 0x000063e6;
        public static final int PreferenceSummaryTextStyle = 0x000063e7;
        public static final int PreferenceThemeOverlay = 0x000063e8;
        /**
         * The lowercase 'v' in these two names sorts after the uppercase letters used elsewhere.
         * Only within this prefix does that decide the order, so _v14 follows the plain
         * PreferenceThemeOverlay.
         */
        public static final int PreferenceThemeOverlay_v14 = 0x000063e9;
        public static final int PreferenceThemeOverlay_v14_Material = 0x000063ea;
        public static final int Preference_Category = 0x000063eb;
        public static final int Preference_Category_Material = 0x000063ec;
        public static final int Preference_CheckBoxPreference = 0x000063ed;
        public static final int Preference_CheckBoxPreference_Material = 0x000063ee;
        public static final int Preference_DialogPreference = 0x000063ef;
        public static final int Preference_DialogPreference_EditTextPreference = 0x000063f0;
        public static final int Preference_DialogPreference_EditTextPreference_Material = 0x000063f1;
        public static final int Preference_DialogPreference_Material = 0x000063f2;
        public static final int Preference_DropDown = 0x000063f3;
        public static final int Preference_DropDown_Material = 0x000063f4;
        public static final int Preference_Information = 0x000063f5;
        public static final int Preference_Information_Material = 0x000063f6;
        /**
         * This is the highest value in the block, 0x63f7. A value added after it that does not
         * continue the sequence would break the gap-free, one-step pattern the rest of the block
         * keeps.
         */
        public static final int Preference_Material = 0x000063f7;
    /**
     * This is the base of the sequence. Any entry's value is 0x63F8 plus its zero-based position
     * in the list. For example, the fifth entry, Preference_SwitchPreference, is 0x63F8 + 4 =
     * 0x63FC.
     */
        public static final int Preference_PreferenceScreen = 0x000063f8;
        public static final int Preference_PreferenceScreen_Material = 0x000063f9;
        public static final int Preference_SeekBarPreference = 0x000063fa;
        public static final int Preference_SeekBarPreference_Material = 0x000063fb;
        public static final int Preference_SwitchPreference = 0x000063fc;
    /**
     * SwitchPreferenceCompat sorts before SwitchPreference_Material because 'C' (0x43) comes
     * before '_' (0x5F). So this takes 0x63FD, and the _Material variant of the plain switch comes
     * later at 0x63FF.
     */
        public static final int Preference_SwitchPreferenceCompat = 0x000063fd;
        public static final int Preference_SwitchPreferenceCompat_Material = 0x000063fe;
        public static final int Preference_SwitchPreference_Material = 0x000063ff;
    /**
     * 0x6400 follows 0x63FF as an ordinary step of one. The sequence does not jump or restart at
     * round hex boundaries.
     */
        public static final int ProgressBar_Answer_Uploading = 0x00006400;
        public static final int ProgressBar_Browser = 0x00006401;
        public static final int ProgressBar_Mini = 0x00006402;
        public static final int ProgressBar_Mini2 = 0x00006403;
        public static final int ProgressBar_float = 0x00006404;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x00006405;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x00006406;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x00006407;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x00006408;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x00006409;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x0000640a;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x0000640b;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x0000640c;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x0000640d;
    /**
     * SearchView_MagIcon comes ahead of the Search_DropDown group because 'V' sorts before '_'.
     * That is why 0x640E sits between PopupMenuItem_Title and Search_DropDown.
     */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x0000640e;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x0000640f;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x00006410;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x00006411;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x00006412;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x00006413;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x00006414;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x00006415;
        public static final int SSW_FullPage = 0x00006416;
        public static final int SSW_No = 0x00006417;
        public static final int SSW_Theme = 0x00006418;
        public static final int SSW_Web = 0x00006419;
        public static final int Scankit_OnClick = 0x0000641a;
    /**
     * ShapeAppearanceOverlay sorts ahead of every ShapeAppearance_ name because 'O' comes before
     * '_'. As a result, the whole overlay group (0x641B to 0x6429) precedes
     * ShapeAppearance_MaterialComponents at 0x642A.
     */
        public static final int ShapeAppearanceOverlay = 0x0000641b;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x0000641c;
        public static final int ShapeAppearanceOverlay_BottomRightCut = 0x0000641d;
        public static final int ShapeAppearanceOverlay_Cut = 0x0000641e;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x0000641f;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x00006420;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x00006421;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x00006422;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x00006423;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x00006424;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x00006425;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x00006426;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x00006427;
        public static final int ShapeAppearanceOverlay_TopLeftCut = 0x00006428;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x00006429;
        public static final int ShapeAppearance_MaterialComponents = 0x0000642a;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x0000642b;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x0000642c;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x0000642d;
        public static final int ShapeAppearance_MaterialComponents_Test = 0x0000642e;
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x0000642f;
        public static final int SmartRefreshStyle = 0x00006430;
        public static final int SplashTheme = 0x00006431;
        public static final int TabLayoutStyle = 0x00006432;
        public static final int TalAccChangeIdentityDialogStyle = 0x00006433;
        public static final int TalAccDefault = 0x00006434;
        public static final int TalAccDefaultFullScreen = 0x00006435;
        public static final int TalAccGrantorNoDisplay = 0x00006436;
        public static final int TalAccTransparent = 0x00006437;
        public static final int TalAccTransparent2 = 0x00006438;
    /**
     * The TestStyle and TestTheme names come before the Test_ names for the same reason: 'S' and
     * 'T' both sort before '_'. So the Test_ group starts at 0x643F rather than earlier.
     */
        public static final int TestStyleWithLineHeight = 0x00006439;
        public static final int TestStyleWithLineHeightAppearance = 0x0000643a;
        public static final int TestStyleWithThemeLineHeightAttribute = 0x0000643b;
        public static final int TestStyleWithoutLineHeight = 0x0000643c;
        public static final int TestThemeWithLineHeight = 0x0000643d;
        public static final int TestThemeWithLineHeightDisabled = 0x0000643e;
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x0000643f;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x00006440;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x00006441;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x00006442;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x00006443;
    /**
     * Worked offset: 0x6444 - 0x63F8 = 0x4C, so TextAppearance_AppCompat is the 77th entry
     * (position 76).
     */
        public static final int TextAppearance_AppCompat = 0x00006444;
        public static final int TextAppearance_AppCompat_Body1 = 0x00006445;
        public static final int TextAppearance_AppCompat_Body2 = 0x00006446;
        public static final int TextAppearance_AppCompat_Button = 0x00006447;
        public static final int TextAppearance_AppCompat_Caption = 0x00006448;
        public static final int TextAppearance_AppCompat_Display1 = 0x00006449;
        public static final int TextAppearance_AppCompat_Display2 = 0x0000644a;
        public static final int TextAppearance_AppCompat_Display3 = 0x0000644b;
        public static final int TextAppearance_AppCompat_Display4 = 0x0000644c;
        public static final int TextAppearance_AppCompat_Headline = 0x0000644d;
        public static final int TextAppearance_AppCompat_Inverse = 0x0000644e;
        public static final int TextAppearance_AppCompat_Large = 0x0000644f;
        public static final int TextAppearance_AppCompat_Large_Inverse = 0x00006450;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x00006451;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x00006452;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x00006453;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x00006454;
        public static final int TextAppearance_AppCompat_Medium = 0x00006455;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 0x00006456;
        public static final int TextAppearance_AppCompat_Menu = 0x00006457;
        public static final int TextAppearance_AppCompat_Notification = 0x00006458;
        public static final int TextAppearance_AppCompat_Notification_Info = 0x00006459;
        public static final int TextAppearance_AppCompat_Notification_Info_Media = 0x0000645a;
        public static final int TextAppearance_AppCompat_Notification_Line2 = 0x0000645b;
        public static final int TextAppearance_AppCompat_Notification_Line2_Media = 0x0000645c;
        public static final int TextAppearance_AppCompat_Notification_Media = 0x0000645d;
        public static final int TextAppearance_AppCompat_Notification_Time = 0x0000645e;
        public static final int TextAppearance_AppCompat_Notification_Time_Media = 0x0000645f;
        public static final int TextAppearance_AppCompat_Notification_Title = 0x00006460;
        public static final int TextAppearance_AppCompat_Notification_Title_Media = 0x00006461;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x00006462;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 0x00006463;
        public static final int TextAppearance_AppCompat_Small = 0x00006464;
        public static final int TextAppearance_AppCompat_Small_Inverse = 0x00006465;
        public static final int TextAppearance_AppCompat_Subhead = 0x00006466;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x00006467;
        public static final int TextAppearance_AppCompat_Title = 0x00006468;
        public static final int TextAppearance_AppCompat_Title_Inverse = 0x00006469;
        public static final int TextAppearance_AppCompat_Tooltip = 0x0000646a;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x0000646b;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x0000646c;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x0000646d;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x0000646e;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x0000646f;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x00006470;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x00006471;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x00006472;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x00006473;
        public static final int TextAppearance_AppCompat_Widget_Button = 0x00006474;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x00006475;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x00006476;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x00006477;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x00006478;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x00006479;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x0000647a;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x0000647b;
        public static final int TextAppearance_AppCompat_Widget_Switch = 0x0000647c;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x0000647d;
    /**
     * The TextAppearance_Compat group follows the TextAppearance_AppCompat_Widget names because
     * "Ap" sorts before "Co". These are separate constants with their own values, not aliases of
     * the AppCompat ones.
     */
        public static final int TextAppearance_Compat_Notification = 0x0000647e;
        public static final int TextAppearance_Compat_Notification_Info = 0x0000647f;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x00006480;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x00006481;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x00006482;
        public static final int TextAppearance_Compat_Notification_Media = 0x00006483;
        public static final int TextAppearance_Compat_Notification_Time = 0x00006484;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x00006485;
        public static final int TextAppearance_Compat_Notification_Title = 0x00006486;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x00006487;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x00006488;
        public static final int TextAppearance_Design_Counter = 0x00006489;
        public static final int TextAppearance_Design_Counter_Overflow = 0x0000648a;
        public static final int TextAppearance_Design_Error = 0x0000648b;
        public static final int TextAppearance_Design_HelperText = 0x0000648c;
        public static final int TextAppearance_Design_Hint = 0x0000648d;
        public static final int TextAppearance_Design_Placeholder = 0x0000648e;
        public static final int TextAppearance_Design_Prefix = 0x0000648f;
        public static final int TextAppearance_Design_Snackbar_Message = 0x00006490;
        public static final int TextAppearance_Design_Suffix = 0x00006491;
        public static final int TextAppearance_Design_Tab = 0x00006492;
        public static final int TextAppearance_MaterialComponents_Badge = 0x00006493;
        public static final int TextAppearance_MaterialComponents_Body1 = 0x00006494;
        public static final int TextAppearance_MaterialComponents_Body2 = 0x00006495;
        public static final int TextAppearance_MaterialComponents_Button = 0x00006496;
        public static final int TextAppearance_MaterialComponents_Caption = 0x00006497;
        public static final int TextAppearance_MaterialComponents_Chip = 0x00006498;
        public static final int TextAppearance_MaterialComponents_Headline1 = 0x00006499;
        public static final int TextAppearance_MaterialComponents_Headline2 = 0x0000649a;
        public static final int TextAppearance_MaterialComponents_Headline3 = 0x0000649b;
        public static final int TextAppearance_MaterialComponents_Headline4 = 0x0000649c;
        public static final int TextAppearance_MaterialComponents_Headline5 = 0x0000649d;
        public static final int TextAppearance_MaterialComponents_Headline6 = 0x0000649e;
        public static final int TextAppearance_MaterialComponents_Overline = 0x0000649f;
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x000064a0;
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x000064a1;
        public static final int TextAppearance_MaterialComponents_Tab = 0x000064a2;
        public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x000064a3;
        public static final int TextAppearance_MaterialComponents_Tooltip = 0x000064a4;
        public static final int TextAppearance_StatusBar_EventContent = 0x000064a5;
        public static final int TextAppearance_StatusBar_EventContent_Info = 0x000064a6;
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x000064a7;
        public static final int TextAppearance_StatusBar_EventContent_Time = 0x000064a8;
        public static final int TextAppearance_StatusBar_EventContent_Title = 0x000064a9;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x000064aa;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x000064ab;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x000064ac;
    /**
     * ThemeActivity and ThemeOverlayColorAccentRed sort ahead of the ThemeOverlay_ group. Both in
     * turn sort ahead of every Theme_ name, because letters come before '_'.
     */
        public static final int ThemeActivity = 0x000064ad;
        public static final int ThemeOverlayColorAccentRed = 0x000064ae;
        public static final int ThemeOverlay_AppCompat = 0x000064af;
        public static final int ThemeOverlay_AppCompat_ActionBar = 0x000064b0;
        public static final int ThemeOverlay_AppCompat_Dark = 0x000064b1;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x000064b2;
        public static final int ThemeOverlay_AppCompat_DayNight = 0x000064b3;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x000064b4;
        public static final int ThemeOverlay_AppCompat_Dialog = 0x000064b5;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x000064b6;
        public static final int ThemeOverlay_AppCompat_Light = 0x000064b7;
        public static final int ThemeOverlay_Design_TextInputEditText = 0x000064b8;
        public static final int ThemeOverlay_MaterialComponents = 0x000064b9;
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x000064ba;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x000064bb;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x000064bc;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x000064bd;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x000064be;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x000064bf;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x000064c0;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x000064c1;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x000064c2;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x000064c3;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x000064c4;
        public static final int ThemeOverlay_MaterialComponents_Dark = 0x000064c5;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x000064c6;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x000064c7;
        public static final int ThemeOverlay_MaterialComponents_Dialog = 0x000064c8;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x000064c9;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x000064ca;
        public static final int ThemeOverlay_MaterialComponents_Light = 0x000064cb;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x000064cc;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x000064cd;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x000064ce;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x000064cf;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x000064d0;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x000064d1;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x000064d2;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x000064d3;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x000064d4;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x000064d5;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x000064d6;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x000064d7;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x000064d8;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x000064d9;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x000064da;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x000064db;
        public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x000064dc;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x000064dd;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x000064de;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x000064df;
    /**
     * The Theme_ entries begin here at 0x64E0. They come after all ThemeOverlay_ entries because
     * "Theme_" is compared at the sixth character, where 'O' beats '_'.
     */
        public static final int Theme_AppCompat = 0x000064e0;
        public static final int Theme_AppCompat_CompactMenu = 0x000064e1;
        public static final int Theme_AppCompat_DayNight = 0x000064e2;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x000064e3;
        public static final int Theme_AppCompat_DayNight_Dialog = 0x000064e4;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x000064e5;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x000064e6;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x000064e7;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x000064e8;
        public static final int Theme_AppCompat_Dialog = 0x000064e9;
        public static final int Theme_AppCompat_DialogWhenLarge = 0x000064ea;
        public static final int Theme_AppCompat_Dialog_Alert = 0x000064eb;
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x000064ec;
        public static final int Theme_AppCompat_Empty = 0x000064ed;
        public static final int Theme_AppCompat_Light = 0x000064ee;
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x000064ef;
    /**
     * The _xes variants sit right after the name they extend. A suffix starting with '_' sorts
     * after the shorter name and before any longer name that continues with a letter.
     */
        public static final int Theme_AppCompat_Light_DarkActionBar_xes = 0x000064f0;
        public static final int Theme_AppCompat_Light_Dialog = 0x000064f1;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x000064f2;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 0x000064f3;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x000064f4;
        public static final int Theme_AppCompat_Light_NoActionBar = 0x000064f5;
        public static final int Theme_AppCompat_Light_NoActionBar_xes = 0x000064f6;
        public static final int Theme_AppCompat_Light_xes = 0x000064f7;
        public static final int Theme_AppCompat_NoActionBar = 0x000064f8;
        public static final int Theme_AppCompat_NoActionBar_xes = 0x000064f9;
        public static final int Theme_AppCompat_xes = 0x000064fa;
        public static final int Theme_Design = 0x000064fb;
        public static final int Theme_Design_BottomSheetDialog = 0x000064fc;
        public static final int Theme_Design_Light = 0x000064fd;
        public static final int Theme_Design_Light_BottomSheetDialog = 0x000064fe;
        public static final int Theme_Design_Light_NoActionBar = 0x000064ff;
    /**
     * Worked offset: 0x6500 - 0x63F8 = 0x108 = 264, so this is position 264 in the list.
     */
        public static final int Theme_Design_NoActionBar = 0x00006500;
        public static final int Theme_ImagePreview = 0x00006501;
        public static final int Theme_MaterialComponents = 0x00006502;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 0x00006503;
        public static final int Theme_MaterialComponents_Bridge = 0x00006504;
        public static final int Theme_MaterialComponents_CompactMenu = 0x00006505;
        public static final int Theme_MaterialComponents_DayNight = 0x00006506;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x00006507;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 0x00006508;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x00006509;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x0000650a;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 0x0000650b;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x0000650c;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x0000650d;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x0000650e;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x0000650f;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x00006510;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x00006511;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x00006512;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x00006513;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x00006514;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x00006515;
        public static final int Theme_MaterialComponents_Dialog = 0x00006516;
        public static final int Theme_MaterialComponents_DialogWhenLarge = 0x00006517;
    /**
     * This is the last entry: 0x6518 = 0x63F8 + 0x120 (288). A new name that sorts after it could
     * take 0x6519 without moving any existing value.
     */
        public static final int Theme_MaterialComponents_Dialog_Alert = 0x00006518;
    }
    public static final class styleable {
    /**
     * The first two values, 27678 and 27679, are separate from the rest. The next value is 27686.
     * Every value from 27686 to 28040 is used exactly once. That is 355 fields for 355 numbers, so
     * no two constants in this class share a value. Any new entry must keep that uniqueness, or
     * two attributes would become indistinguishable.
     */
        public static final int EasyScrollLayout_debug_name = 0x00006c1e;
        public static final int EasyScrollLayout_drawOutline = 0x00006c1f;
        public static final int EasyTabBarLayout_orientation = 0x00006c26;
        public static final int EasyTabBarLayout_spaceWeight = 0x00006c27;
        public static final int EasyWaterView_waterFromDiameter = 0x00006c28;
        public static final int EasyWaterView_waterStopDiameter = 0x00006c29;
        public static final int EasyWaterView_waterStrokeWidth = 0x00006c2a;
        public static final int EasyWaterView_waterWaveNumbers = 0x00006c2b;
        public static final int EditTextPreference_useSimpleSummaryProvider = 0x00006c2c;
        public static final int EllipsizeTextView_ellipsize_index = 0x00006c2d;
        public static final int EllipsizeTextView_ellipsize_text = 0x00006c2e;
        public static final int EnglishWordArcProgressView_english_arc_bg_color = 0x00006c2f;
        public static final int EnglishWordArcProgressView_english_arc_fg_color = 0x00006c30;
        public static final int EnglishWordArcProgressView_english_arc_height = 0x00006c31;
        public static final int EnglishWordArcProgressView_english_arc_image_res_id = 0x00006c32;
        public static final int EnglishWordArcProgressView_english_arc_pro_max = 0x00006c33;
        public static final int EnglishWordArcProgressView_english_arc_pro_min = 0x00006c34;
        public static final int EnglishWordArcProgressView_english_arc_progress = 0x00006c35;
        public static final int EnglishWordArcProgressView_english_arc_stroke_width = 0x00006c36;
        public static final int EnglishWordArcProgressView_english_arc_width = 0x00006c37;
        public static final int EnglishWordArcProgressView_english_background_color = 0x00006c38;
    /**
     * Fields are listed by name, not by value. These two Behavior_Layout entries, 27711 and 27712,
     * come before the plain ExtendedFloatingActionButton entries, 27705 to 27710. Always look a
     * value up by its name. Never assume the next field holds the next number.
     */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00006c3f;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 0x00006c40;
    /**
     * Within one prefix, values run upward in name order. Here 27705 for collapsedSize rises by
     * one per field to 27710 for shrinkMotionSpec. That is six attributes in six numbers.
     */
        public static final int ExtendedFloatingActionButton_collapsedSize = 0x00006c39;
        public static final int ExtendedFloatingActionButton_elevation = 0x00006c3a;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 0x00006c3b;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 0x00006c3c;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 0x00006c3d;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 0x00006c3e;
        public static final int FillBlankView_allTextSize = 0x00006c41;
        public static final int FillBlankView_blankTextColor = 0x00006c42;
        public static final int FillBlankView_contentTextColor = 0x00006c43;
        public static final int FillBlankView_hintTextColor = 0x00006c44;
        public static final int FilterExpandTabView_isHasLine = 0x00006c45;
        public static final int FilterExpandTabView_tabLeftSize = 0x00006c46;
        public static final int FilterExpandTabView_tabRightSize = 0x00006c47;
        public static final int FilterViewItem_item_text = 0x00006c48;
        public static final int FlexboxLayout_Layout_layout_alignSelf = 0x00006c55;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 0x00006c56;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 0x00006c57;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 0x00006c58;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 0x00006c59;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 0x00006c5a;
        public static final int FlexboxLayout_Layout_layout_minHeight = 0x00006c5b;
        public static final int FlexboxLayout_Layout_layout_minWidth = 0x00006c5c;
        public static final int FlexboxLayout_Layout_layout_order = 0x00006c5d;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 0x00006c5e;
    /**
     * FlexboxLayout_ takes 27721 to 27732, which is 12 fields. FlexboxLayout_Layout_ follows at
     * 27733 to 27742, which is 10 fields. The two prefixes are separate groups even though one
     * name starts with the other.
     */
        public static final int FlexboxLayout_alignContent = 0x00006c49;
        public static final int FlexboxLayout_alignItems = 0x00006c4a;
        public static final int FlexboxLayout_dividerDrawable = 0x00006c4b;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 0x00006c4c;
        public static final int FlexboxLayout_dividerDrawableVertical = 0x00006c4d;
        public static final int FlexboxLayout_flexDirection = 0x00006c4e;
        public static final int FlexboxLayout_flexWrap = 0x00006c4f;
        public static final int FlexboxLayout_justifyContent = 0x00006c50;
        public static final int FlexboxLayout_maxLine = 0x00006c51;
        public static final int FlexboxLayout_showDivider = 0x00006c52;
        public static final int FlexboxLayout_showDividerHorizontal = 0x00006c53;
        public static final int FlexboxLayout_showDividerVertical = 0x00006c54;
    /**
     * Same out-of-order pattern as above. This field is 27760, one past the last plain
     * FloatingActionButton_ value, 27759 for useCompatPadding. It is listed first only because of
     * how its name sorts.
     */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00006c70;
        public static final int FloatingActionButton_android_enabled = 0x00006c5f;
        public static final int FloatingActionButton_backgroundTint = 0x00006c60;
        public static final int FloatingActionButton_backgroundTintMode = 0x00006c61;
        public static final int FloatingActionButton_borderWidth = 0x00006c62;
        public static final int FloatingActionButton_elevation = 0x00006c63;
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 0x00006c64;
        public static final int FloatingActionButton_fabCustomSize = 0x00006c65;
        public static final int FloatingActionButton_fabSize = 0x00006c66;
        public static final int FloatingActionButton_hideMotionSpec = 0x00006c67;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 0x00006c68;
        public static final int FloatingActionButton_maxImageSize = 0x00006c69;
        public static final int FloatingActionButton_pressedTranslationZ = 0x00006c6a;
        public static final int FloatingActionButton_rippleColor = 0x00006c6b;
        public static final int FloatingActionButton_shapeAppearance = 0x00006c6c;
        public static final int FloatingActionButton_shapeAppearanceOverlay = 0x00006c6d;
        public static final int FloatingActionButton_showMotionSpec = 0x00006c6e;
        public static final int FloatingActionButton_useCompatPadding = 0x00006c6f;
    /**
     * The three FlowLayout_LayoutParams_ fields hold 27776 to 27778. They sit above the
     * FlowLayout_ fields, which run from 27761 to 27775, so their position in the list does not
     * match their value.
     */
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 0x00006c80;
        public static final int FlowLayout_LayoutParams_layout_newLine = 0x00006c81;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 0x00006c82;
        public static final int FlowLayout_debugDraw = 0x00006c71;
        public static final int FlowLayout_flow_equally = 0x00006c72;
        public static final int FlowLayout_flow_equally_count = 0x00006c73;
        public static final int FlowLayout_flow_fold = 0x00006c74;
        public static final int FlowLayout_flow_foldLines = 0x00006c75;
        public static final int FlowLayout_flow_gravity = 0x00006c76;
        public static final int FlowLayout_flow_horizontalSpacing = 0x00006c77;
        public static final int FlowLayout_flow_verticalSpacing = 0x00006c78;
        public static final int FlowLayout_horizontalSpacing = 0x00006c79;
        public static final int FlowLayout_is_truncate = 0x00006c7a;
        public static final int FlowLayout_itemSpacing = 0x00006c7b;
        public static final int FlowLayout_lineSpacing = 0x00006c7c;
        public static final int FlowLayout_maxTagLines = 0x00006c7d;
        public static final int FlowLayout_orientation = 0x00006c7e;
        public static final int FlowLayout_verticalSpacing = 0x00006c7f;
        public static final int FollowButton_followButton_height = 0x00006c83;
        public static final int FollowButton_followButton_width = 0x00006c84;
        public static final int FollowButton_followStyle = 0x00006c85;
        public static final int FollowButton_followTextSize = 0x00006c86;
        public static final int FollowButton_layout_height = 0x00006c87;
        public static final int FollowButton_layout_width = 0x00006c88;
    /**
     * FontFamilyFont_ fields come before FontFamily_ fields here, but their numbers, 27792 to
     * 27801, come after FontFamily_, which runs from 27785 to 27791.
     */
        public static final int FontFamilyFont_android_font = 0x00006c90;
        public static final int FontFamilyFont_android_fontStyle = 0x00006c91;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00006c92;
        public static final int FontFamilyFont_android_fontWeight = 0x00006c93;
        public static final int FontFamilyFont_android_ttcIndex = 0x00006c94;
        public static final int FontFamilyFont_font = 0x00006c95;
        public static final int FontFamilyFont_fontStyle = 0x00006c96;
        public static final int FontFamilyFont_fontVariationSettings = 0x00006c97;
        public static final int FontFamilyFont_fontWeight = 0x00006c98;
        public static final int FontFamilyFont_ttcIndex = 0x00006c99;
        public static final int FontFamily_fontProviderAuthority = 0x00006c89;
        public static final int FontFamily_fontProviderCerts = 0x00006c8a;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00006c8b;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00006c8c;
        public static final int FontFamily_fontProviderPackage = 0x00006c8d;
        public static final int FontFamily_fontProviderQuery = 0x00006c8e;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00006c8f;
        public static final int FontStrokeView_errorTextColor = 0x00006c9a;
        public static final int FontStrokeView_rightTextColor = 0x00006c9b;
        public static final int ForegroundLinearLayout_android_foreground = 0x00006c9c;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 0x00006c9d;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 0x00006c9e;
        public static final int FragmentContainerView_android_name = 0x00006ca2;
        public static final int FragmentContainerView_android_tag = 0x00006ca3;
    /**
     * Fragment_ and FragmentContainerView_ both have android_name and android_tag fields. They are
     * different constants: 27808 and 27809 against 27810 and 27811. Sharing an attribute name
     * across prefixes does not mean sharing a value.
     */
        public static final int Fragment_android_id = 0x00006c9f;
        public static final int Fragment_android_name = 0x00006ca0;
        public static final int Fragment_android_tag = 0x00006ca1;
        public static final int FunGameHitBlockHeader_fghBallSpeed = 0x00006ca4;
        public static final int FunGameHitBlockHeader_fghBlockHorizontalNum = 0x00006ca5;
        public static final int FunGameView_fghBackColor = 0x00006ca6;
        public static final int FunGameView_fghLeftColor = 0x00006ca7;
        public static final int FunGameView_fghMaskTextBottom = 0x00006ca8;
        public static final int FunGameView_fghMaskTextSizeBottom = 0x00006ca9;
        public static final int FunGameView_fghMaskTextSizeTop = 0x00006caa;
        public static final int FunGameView_fghMaskTextTop = 0x00006cab;
        public static final int FunGameView_fghMaskTextTopPull = 0x00006cac;
        public static final int FunGameView_fghMaskTextTopRelease = 0x00006cad;
        public static final int FunGameView_fghMiddleColor = 0x00006cae;
        public static final int FunGameView_fghRightColor = 0x00006caf;
        public static final int FunGameView_fghTextGameOver = 0x00006cb0;
        public static final int FunGameView_fghTextLoading = 0x00006cb1;
        public static final int FunGameView_fghTextLoadingFailed = 0x00006cb2;
        public static final int FunGameView_fghTextLoadingFinished = 0x00006cb3;
        public static final int GPUImageView_gpuimage_show_loading = 0x00006cb4;
        public static final int GPUImageView_gpuimage_surface_type = 0x00006cb5;
        public static final int GenericDraweeHierarchy_actualImageScaleType = 0x00006cb6;
        public static final int GenericDraweeHierarchy_backgroundImage = 0x00006cb7;
        public static final int GenericDraweeHierarchy_fadeDuration = 0x00006cb8;
        public static final int GenericDraweeHierarchy_failureImage = 0x00006cb9;
        public static final int GenericDraweeHierarchy_failureImageScaleType = 0x00006cba;
        public static final int GenericDraweeHierarchy_overlayImage = 0x00006cbb;
        public static final int GenericDraweeHierarchy_placeholderImage = 0x00006cbc;
        public static final int GenericDraweeHierarchy_placeholderImageScaleType = 0x00006cbd;
        public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 0x00006cbe;
        public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 0x00006cbf;
        public static final int GenericDraweeHierarchy_progressBarImage = 0x00006cc0;
        public static final int GenericDraweeHierarchy_progressBarImageScaleType = 0x00006cc1;
        public static final int GenericDraweeHierarchy_retryImage = 0x00006cc2;
        public static final int GenericDraweeHierarchy_retryImageScaleType = 0x00006cc3;
        public static final int GenericDraweeHierarchy_roundAsCircle = 0x00006cc4;
        public static final int GenericDraweeHierarchy_roundBottomEnd = 0x00006cc5;
        public static final int GenericDraweeHierarchy_roundBottomLeft = 0x00006cc6;
        public static final int GenericDraweeHierarchy_roundBottomRight = 0x00006cc7;
        public static final int GenericDraweeHierarchy_roundBottomStart = 0x00006cc8;
        public static final int GenericDraweeHierarchy_roundTopEnd = 0x00006cc9;
        public static final int GenericDraweeHierarchy_roundTopLeft = 0x00006cca;
        public static final int GenericDraweeHierarchy_roundTopRight = 0x00006ccb;
        public static final int GenericDraweeHierarchy_roundTopStart = 0x00006ccc;
        public static final int GenericDraweeHierarchy_roundWithOverlayColor = 0x00006ccd;
        public static final int GenericDraweeHierarchy_roundedCornerRadius = 0x00006cce;
        public static final int GenericDraweeHierarchy_roundingBorderColor = 0x00006ccf;
        public static final int GenericDraweeHierarchy_roundingBorderPadding = 0x00006cd0;
        public static final int GenericDraweeHierarchy_roundingBorderWidth = 0x00006cd1;
        public static final int GenericDraweeHierarchy_viewAspectRatio = 0x00006cd2;
        public static final int GifTextureView_gifSource = 0x00006cd3;
        public static final int GifTextureView_isOpaque = 0x00006cd4;
        public static final int GifView_freezesAnimation = 0x00006cd5;
    /**
     * GradientColorItem_ holds 27874 and 27875, just past the GradientColor_ group listed below
     * it, which runs from 27862 to 27873. The order in the file differs from the numeric order.
     */
        public static final int GradientColorItem_android_color = 0x00006ce2;
        public static final int GradientColorItem_android_offset = 0x00006ce3;
        public static final int GradientColor_android_centerColor = 0x00006cd6;
        public static final int GradientColor_android_centerX = 0x00006cd7;
        public static final int GradientColor_android_centerY = 0x00006cd8;
        public static final int GradientColor_android_endColor = 0x00006cd9;
        public static final int GradientColor_android_endX = 0x00006cda;
        public static final int GradientColor_android_endY = 0x00006cdb;
        public static final int GradientColor_android_gradientRadius = 0x00006cdc;
        public static final int GradientColor_android_startColor = 0x00006cdd;
        public static final int GradientColor_android_startX = 0x00006cde;
        public static final int GradientColor_android_startY = 0x00006cdf;
        public static final int GradientColor_android_tileMode = 0x00006ce0;
        public static final int GradientColor_android_type = 0x00006ce1;
        public static final int GrowAnimteView_growDirection = 0x00006ce4;
        public static final int GrowAnimteView_growDuration = 0x00006ce5;
        public static final int GrowAnimteView_growResources = 0x00006ce6;
        public static final int GrowAnimteView_showResources = 0x00006ce7;
        public static final int HandWriteView_fontStrokeColor = 0x00006ce8;
        public static final int HandWriteView_handWriterClip = 0x00006ce9;
        public static final int HandWriteView_pathStrokeColor = 0x00006cea;
        public static final int HandWriteView_pathStrokeSize = 0x00006ceb;
        public static final int HandWriteView_viewRealAspect = 0x00006cec;
        public static final int HoloCircularProgressBar_android_gravity = 0x00006ced;
        public static final int HoloCircularProgressBar_marker_progress = 0x00006cee;
        public static final int HoloCircularProgressBar_marker_visible = 0x00006cef;
        public static final int HoloCircularProgressBar_progress = 0x00006cf0;
        public static final int HoloCircularProgressBar_progress_background_color = 0x00006cf1;
        public static final int HoloCircularProgressBar_progress_color = 0x00006cf2;
        public static final int HoloCircularProgressBar_stroke_width = 0x00006cf3;
        public static final int HoloCircularProgressBar_thumb_visible = 0x00006cf4;
        public static final int HorizontalListView_android_divider = 0x00006cf5;
        public static final int HorizontalListView_android_fadingEdgeLength = 0x00006cf6;
        public static final int HorizontalListView_android_requiresFadingEdge = 0x00006cf7;
        public static final int HorizontalListView_dividerWidth = 0x00006cf8;
        public static final int ImageFilterView_altSrc = 0x00006cf9;
        public static final int ImageFilterView_blendSrc = 0x00006cfa;
        public static final int ImageFilterView_brightness = 0x00006cfb;
        public static final int ImageFilterView_contrast = 0x00006cfc;
        public static final int ImageFilterView_crossfade = 0x00006cfd;
        public static final int ImageFilterView_imagePanX = 0x00006cfe;
        public static final int ImageFilterView_imagePanY = 0x00006cff;
        public static final int ImageFilterView_imageRotate = 0x00006d00;
        public static final int ImageFilterView_imageZoom = 0x00006d01;
        public static final int ImageFilterView_overlay = 0x00006d02;
        public static final int ImageFilterView_round = 0x00006d03;
        public static final int ImageFilterView_roundPercent = 0x00006d04;
        public static final int ImageFilterView_saturation = 0x00006d05;
        public static final int ImageFilterView_warmth = 0x00006d06;
        public static final int IndicatorView_activeColor = 0x00006d07;
        public static final int IndicatorView_paddingHor = 0x00006d08;
        public static final int IndicatorView_paddingVer = 0x00006d09;
        public static final int IndicatorView_textColor = 0x00006d0a;
        public static final int IndicatorView_textSize = 0x00006d0b;
        public static final int InputView_bottomLineColor = 0x00006d0c;
        public static final int InputView_circleColor = 0x00006d0d;
        public static final int InputView_divideLineColor = 0x00006d0e;
        public static final int InputView_divideLineWidth = 0x00006d0f;
        public static final int InputView_focusedColor = 0x00006d10;
        public static final int InputView_maxCount = 0x00006d11;
        public static final int InputView_psdType = 0x00006d12;
        public static final int InputView_radius = 0x00006d13;
        public static final int InputView_rectAngle = 0x00006d14;
        public static final int Insets_paddingBottomSystemWindowInsets = 0x00006d15;
        public static final int Insets_paddingLeftSystemWindowInsets = 0x00006d16;
        public static final int Insets_paddingRightSystemWindowInsets = 0x00006d17;
        public static final int Insets_paddingTopSystemWindowInsets = 0x00006d18;
        public static final int JazzyListView_effect = 0x00006d19;
        public static final int JazzyListView_max_velocity = 0x00006d1a;
        public static final int JazzyListView_only_animate_fling = 0x00006d1b;
        public static final int JazzyListView_only_animate_new_items = 0x00006d1c;
        public static final int JazzyListView_simulate_grid_with_list = 0x00006d1d;
        public static final int KPSwitchPanelLayout_ignore_recommend_height = 0x00006d1e;
    /**
     * KeyAttribute_, KeyCycle_ and KeyTimeCycle_ repeat many attribute names, such as
     * android_alpha and curveFit. Each prefix still has its own block: 27935 to 27953, 27954 to
     * 27974, and 27987 to 28007. Code that handles one of these groups must use that group's
     * fields.
     */
        public static final int KeyAttribute_android_alpha = 0x00006d1f;
        public static final int KeyAttribute_android_elevation = 0x00006d20;
        public static final int KeyAttribute_android_rotation = 0x00006d21;
        public static final int KeyAttribute_android_rotationX = 0x00006d22;
        public static final int KeyAttribute_android_rotationY = 0x00006d23;
        public static final int KeyAttribute_android_scaleX = 0x00006d24;
        public static final int KeyAttribute_android_scaleY = 0x00006d25;
        public static final int KeyAttribute_android_transformPivotX = 0x00006d26;
        public static final int KeyAttribute_android_transformPivotY = 0x00006d27;
        public static final int KeyAttribute_android_translationX = 0x00006d28;
        public static final int KeyAttribute_android_translationY = 0x00006d29;
        public static final int KeyAttribute_android_translationZ = 0x00006d2a;
        public static final int KeyAttribute_curveFit = 0x00006d2b;
        public static final int KeyAttribute_framePosition = 0x00006d2c;
        public static final int KeyAttribute_motionProgress = 0x00006d2d;
        public static final int KeyAttribute_motionTarget = 0x00006d2e;
        public static final int KeyAttribute_transformPivotTarget = 0x00006d2f;
        public static final int KeyAttribute_transitionEasing = 0x00006d30;
        public static final int KeyAttribute_transitionPathRotate = 0x00006d31;
        public static final int KeyCycle_android_alpha = 0x00006d32;
        public static final int KeyCycle_android_elevation = 0x00006d33;
        public static final int KeyCycle_android_rotation = 0x00006d34;
        public static final int KeyCycle_android_rotationX = 0x00006d35;
        public static final int KeyCycle_android_rotationY = 0x00006d36;
        public static final int KeyCycle_android_scaleX = 0x00006d37;
        public static final int KeyCycle_android_scaleY = 0x00006d38;
        public static final int KeyCycle_android_translationX = 0x00006d39;
        public static final int KeyCycle_android_translationY = 0x00006d3a;
        public static final int KeyCycle_android_translationZ = 0x00006d3b;
        public static final int KeyCycle_curveFit = 0x00006d3c;
        public static final int KeyCycle_framePosition = 0x00006d3d;
        public static final int KeyCycle_motionProgress = 0x00006d3e;
        public static final int KeyCycle_motionTarget = 0x00006d3f;
        public static final int KeyCycle_transitionEasing = 0x00006d40;
        public static final int KeyCycle_transitionPathRotate = 0x00006d41;
        public static final int KeyCycle_waveOffset = 0x00006d42;
        public static final int KeyCycle_wavePeriod = 0x00006d43;
        public static final int KeyCycle_wavePhase = 0x00006d44;
        public static final int KeyCycle_waveShape = 0x00006d45;
        public static final int KeyCycle_waveVariesBy = 0x00006d46;
        public static final int KeyPosition_curveFit = 0x00006d47;
        public static final int KeyPosition_drawPath = 0x00006d48;
        public static final int KeyPosition_framePosition = 0x00006d49;
        public static final int KeyPosition_keyPositionType = 0x00006d4a;
        public static final int KeyPosition_motionTarget = 0x00006d4b;
        public static final int KeyPosition_pathMotionArc = 0x00006d4c;
        public static final int KeyPosition_percentHeight = 0x00006d4d;
        public static final int KeyPosition_percentWidth = 0x00006d4e;
        public static final int KeyPosition_percentX = 0x00006d4f;
        public static final int KeyPosition_percentY = 0x00006d50;
        public static final int KeyPosition_sizePercent = 0x00006d51;
        public static final int KeyPosition_transitionEasing = 0x00006d52;
        public static final int KeyTimeCycle_android_alpha = 0x00006d53;
        public static final int KeyTimeCycle_android_elevation = 0x00006d54;
        public static final int KeyTimeCycle_android_rotation = 0x00006d55;
        public static final int KeyTimeCycle_android_rotationX = 0x00006d56;
        public static final int KeyTimeCycle_android_rotationY = 0x00006d57;
        public static final int KeyTimeCycle_android_scaleX = 0x00006d58;
        public static final int KeyTimeCycle_android_scaleY = 0x00006d59;
        public static final int KeyTimeCycle_android_translationX = 0x00006d5a;
        public static final int KeyTimeCycle_android_translationY = 0x00006d5b;
        public static final int KeyTimeCycle_android_translationZ = 0x00006d5c;
        public static final int KeyTimeCycle_curveFit = 0x00006d5d;
        public static final int KeyTimeCycle_framePosition = 0x00006d5e;
    /**
     * The values cross from 27999 to 28000 here with no gap. The numbers are plain consecutive
     * integers, not groups sized by decimal digits.
     */
        public static final int KeyTimeCycle_motionProgress = 0x00006d5f;
        public static final int KeyTimeCycle_motionTarget = 0x00006d60;
        public static final int KeyTimeCycle_transitionEasing = 0x00006d61;
        public static final int KeyTimeCycle_transitionPathRotate = 0x00006d62;
        public static final int KeyTimeCycle_waveDecay = 0x00006d63;
        public static final int KeyTimeCycle_waveOffset = 0x00006d64;
        public static final int KeyTimeCycle_wavePeriod = 0x00006d65;
        public static final int KeyTimeCycle_wavePhase = 0x00006d66;
        public static final int KeyTimeCycle_waveShape = 0x00006d67;
        public static final int KeyTrigger_framePosition = 0x00006d68;
        public static final int KeyTrigger_motionTarget = 0x00006d69;
        public static final int KeyTrigger_motion_postLayoutCollision = 0x00006d6a;
        public static final int KeyTrigger_motion_triggerOnCollision = 0x00006d6b;
        public static final int KeyTrigger_onCross = 0x00006d6c;
        public static final int KeyTrigger_onNegativeCross = 0x00006d6d;
        public static final int KeyTrigger_onPositiveCross = 0x00006d6e;
        public static final int KeyTrigger_triggerId = 0x00006d6f;
        public static final int KeyTrigger_triggerReceiver = 0x00006d70;
        public static final int KeyTrigger_triggerSlack = 0x00006d71;
        public static final int KeyTrigger_viewTransitionOnCross = 0x00006d72;
        public static final int KeyTrigger_viewTransitionOnNegativeCross = 0x00006d73;
        public static final int KeyTrigger_viewTransitionOnPositiveCross = 0x00006d74;
    /**
     * Layout_ is the last prefix shown. It starts at 28021, and its last field,
     * layout_constraintBaseline_toBaselineOf, holds 28040, the largest value in the class. A field
     * added after it and numbered upward from there would start at 28041.
     */
        public static final int Layout_android_layout_height = 0x00006d75;
        public static final int Layout_android_layout_marginBottom = 0x00006d76;
        public static final int Layout_android_layout_marginEnd = 0x00006d77;
        public static final int Layout_android_layout_marginLeft = 0x00006d78;
        public static final int Layout_android_layout_marginRight = 0x00006d79;
        public static final int Layout_android_layout_marginStart = 0x00006d7a;
        public static final int Layout_android_layout_marginTop = 0x00006d7b;
        public static final int Layout_android_layout_width = 0x00006d7c;
        public static final int Layout_android_orientation = 0x00006d7d;
        public static final int Layout_barrierAllowsGoneWidgets = 0x00006d7e;
        public static final int Layout_barrierDirection = 0x00006d7f;
        public static final int Layout_barrierMargin = 0x00006d80;
        public static final int Layout_chainUseRtl = 0x00006d81;
        public static final int Layout_constraint_referenced_ids = 0x00006d82;
        public static final int Layout_constraint_referenced_tags = 0x00006d83;
        public static final int Layout_guidelineUseRtl = 0x00006d84;
        public static final int Layout_layout_constrainedHeight = 0x00006d85;
        public static final int Layout_layout_constrainedWidth = 0x00006d86;
        public static final int Layout_layout_constraintBaseline_creator = 0x00006d87;
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 0x00006d88;
        /**
         * The values run from 29076 here to 29430 on the last field, which is 355 numbers, of
         * which 353 are used, one per field. They strictly increase, so no two fields share a
         * value. That matters because a duplicate would fail to compile as soon as both appeared
         * as case labels in the same switch.
         */
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 0x00007194;
        public static final int SmartRefreshLayout_srlFooterHeight = 0x00007195;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 0x00007196;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 0x00007197;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 0x00007198;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 0x00007199;
        public static final int SmartRefreshLayout_srlHeaderHeight = 0x0000719a;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 0x0000719b;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 0x0000719c;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 0x0000719d;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 0x0000719e;
        public static final int SmartRefreshLayout_srlPrimaryColor = 0x0000719f;
        public static final int SmartRefreshLayout_srlReboundDuration = 0x000071a0;
        public static final int SnackbarLayout_actionTextColorAlpha = 0x000071a6;
        public static final int SnackbarLayout_android_maxWidth = 0x000071a7;
        public static final int SnackbarLayout_animationMode = 0x000071a8;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x000071a9;
        public static final int SnackbarLayout_backgroundTint = 0x000071aa;
        public static final int SnackbarLayout_backgroundTintMode = 0x000071ab;
        public static final int SnackbarLayout_elevation = 0x000071ac;
        public static final int SnackbarLayout_maxActionInlineWidth = 0x000071ad;
        /**
         * The numbering skips 29089 and 29090 between the previous entry and this one, so the
         * values do not form one unbroken run. Code that derives a constant by adding an offset to
         * another must stay inside a single group, where the numbers are consecutive.
         */
        public static final int Snackbar_snackbarButtonStyle = 0x000071a3;
        public static final int Snackbar_snackbarStyle = 0x000071a4;
        public static final int Snackbar_snackbarTextViewStyle = 0x000071a5;
        public static final int Spinner_android_dropDownWidth = 0x000071ae;
        public static final int Spinner_android_entries = 0x000071af;
        public static final int Spinner_android_popupBackground = 0x000071b0;
        public static final int Spinner_android_prompt = 0x000071b1;
        public static final int Spinner_popupTheme = 0x000071b2;
        public static final int SplitPairFilter_primaryActivityName = 0x000071b3;
        public static final int SplitPairFilter_secondaryActivityAction = 0x000071b4;
        public static final int SplitPairFilter_secondaryActivityName = 0x000071b5;
        public static final int SplitPairRule_clearTop = 0x000071b6;
        public static final int SplitPairRule_finishPrimaryWithSecondary = 0x000071b7;
        public static final int SplitPairRule_finishSecondaryWithPrimary = 0x000071b8;
        public static final int SplitPairRule_splitLayoutDirection = 0x000071b9;
        public static final int SplitPairRule_splitMinSmallestWidth = 0x000071ba;
        public static final int SplitPairRule_splitMinWidth = 0x000071bb;
        public static final int SplitPairRule_splitRatio = 0x000071bc;
        public static final int SplitPlaceholderRule_placeholderActivityName = 0x000071bd;
        public static final int SplitPlaceholderRule_splitLayoutDirection = 0x000071be;
        public static final int SplitPlaceholderRule_splitMinSmallestWidth = 0x000071bf;
        public static final int SplitPlaceholderRule_splitMinWidth = 0x000071c0;
        public static final int SplitPlaceholderRule_splitRatio = 0x000071c1;
        public static final int StateListDrawableItem_android_drawable = 0x000071ca;
        public static final int StateListDrawable_android_constantSize = 0x000071c4;
        public static final int StateListDrawable_android_dither = 0x000071c5;
        public static final int StateListDrawable_android_enterFadeDuration = 0x000071c6;
        public static final int StateListDrawable_android_exitFadeDuration = 0x000071c7;
        public static final int StateListDrawable_android_variablePadding = 0x000071c8;
        public static final int StateListDrawable_android_visible = 0x000071c9;
        public static final int StateSet_defaultState = 0x000071cb;
        public static final int State_android_id = 0x000071c2;
        public static final int State_constraints = 0x000071c3;
        public static final int StoreHouseHeader_shhDropHeight = 0x000071cc;
        public static final int StoreHouseHeader_shhEnableFadeAnimation = 0x000071cd;
        public static final int StoreHouseHeader_shhLineWidth = 0x000071ce;
        public static final int StoreHouseHeader_shhText = 0x000071cf;
        /**
         * The fields in this group run from 29136 to 29161 with no gaps, 26 values in name order.
         * Adding a field in the middle would shift every later value.
         */
        public static final int StyledPlayerControlView_ad_marker_color = 0x000071d0;
        public static final int StyledPlayerControlView_ad_marker_width = 0x000071d1;
        public static final int StyledPlayerControlView_animation_enabled = 0x000071d2;
        public static final int StyledPlayerControlView_bar_gravity = 0x000071d3;
        public static final int StyledPlayerControlView_bar_height = 0x000071d4;
        public static final int StyledPlayerControlView_buffered_color = 0x000071d5;
        public static final int StyledPlayerControlView_controller_layout_id = 0x000071d6;
        public static final int StyledPlayerControlView_played_ad_marker_color = 0x000071d7;
        public static final int StyledPlayerControlView_played_color = 0x000071d8;
        public static final int StyledPlayerControlView_repeat_toggle_modes = 0x000071d9;
        public static final int StyledPlayerControlView_scrubber_color = 0x000071da;
        public static final int StyledPlayerControlView_scrubber_disabled_size = 0x000071db;
        public static final int StyledPlayerControlView_scrubber_dragged_size = 0x000071dc;
        public static final int StyledPlayerControlView_scrubber_drawable = 0x000071dd;
        public static final int StyledPlayerControlView_scrubber_enabled_size = 0x000071de;
        public static final int StyledPlayerControlView_show_fastforward_button = 0x000071df;
        public static final int StyledPlayerControlView_show_next_button = 0x000071e0;
        public static final int StyledPlayerControlView_show_previous_button = 0x000071e1;
        public static final int StyledPlayerControlView_show_rewind_button = 0x000071e2;
        public static final int StyledPlayerControlView_show_shuffle_button = 0x000071e3;
        public static final int StyledPlayerControlView_show_subtitle_button = 0x000071e4;
        public static final int StyledPlayerControlView_show_timeout = 0x000071e5;
        public static final int StyledPlayerControlView_show_vr_button = 0x000071e6;
        public static final int StyledPlayerControlView_time_bar_min_update_interval = 0x000071e7;
        public static final int StyledPlayerControlView_touch_target_height = 0x000071e8;
        public static final int StyledPlayerControlView_unplayed_color = 0x000071e9;
        /**
         * This group reuses the attribute names of StyledPlayerControlView but has its own values,
         * and the gap between the two is not fixed. ad_marker_color is 29136 there and 29162 here,
         * 26 apart, while show_timeout is 29157 there and 29187 here, 30 apart. Always take the
         * constant from the group being read instead of mapping one group's constant onto the
         * other.
         */
        public static final int StyledPlayerView_ad_marker_color = 0x000071ea;
        public static final int StyledPlayerView_ad_marker_width = 0x000071eb;
        public static final int StyledPlayerView_animation_enabled = 0x000071ec;
        public static final int StyledPlayerView_auto_show = 0x000071ed;
        public static final int StyledPlayerView_bar_gravity = 0x000071ee;
        public static final int StyledPlayerView_bar_height = 0x000071ef;
        public static final int StyledPlayerView_buffered_color = 0x000071f0;
        public static final int StyledPlayerView_controller_layout_id = 0x000071f1;
        public static final int StyledPlayerView_default_artwork = 0x000071f2;
        public static final int StyledPlayerView_hide_during_ads = 0x000071f3;
        public static final int StyledPlayerView_hide_on_touch = 0x000071f4;
        public static final int StyledPlayerView_keep_content_on_player_reset = 0x000071f5;
        public static final int StyledPlayerView_played_ad_marker_color = 0x000071f6;
        public static final int StyledPlayerView_played_color = 0x000071f7;
        public static final int StyledPlayerView_player_layout_id = 0x000071f8;
        public static final int StyledPlayerView_repeat_toggle_modes = 0x000071f9;
        public static final int StyledPlayerView_resize_mode = 0x000071fa;
        public static final int StyledPlayerView_scrubber_color = 0x000071fb;
        public static final int StyledPlayerView_scrubber_disabled_size = 0x000071fc;
        public static final int StyledPlayerView_scrubber_dragged_size = 0x000071fd;
        public static final int StyledPlayerView_scrubber_drawable = 0x000071fe;
        public static final int StyledPlayerView_scrubber_enabled_size = 0x000071ff;
        public static final int StyledPlayerView_show_buffering = 0x00007200;
        public static final int StyledPlayerView_show_shuffle_button = 0x00007201;
        public static final int StyledPlayerView_show_subtitle_button = 0x00007202;
        public static final int StyledPlayerView_show_timeout = 0x00007203;
        public static final int StyledPlayerView_show_vr_button = 0x00007204;
        public static final int StyledPlayerView_shutter_background_color = 0x00007205;
        public static final int StyledPlayerView_surface_type = 0x00007206;
        public static final int StyledPlayerView_time_bar_min_update_interval = 0x00007207;
        public static final int StyledPlayerView_touch_target_height = 0x00007208;
        public static final int StyledPlayerView_unplayed_color = 0x00007209;
        public static final int StyledPlayerView_use_artwork = 0x0000720a;
        public static final int StyledPlayerView_use_controller = 0x0000720b;
        public static final int SubsamplingScaleImageView_assetName = 0x0000720c;
        public static final int SubsamplingScaleImageView_panEnabled = 0x0000720d;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 0x0000720e;
        public static final int SubsamplingScaleImageView_src = 0x0000720f;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 0x00007210;
        public static final int SubsamplingScaleImageView_zoomEnabled = 0x00007211;
        public static final int SwipeRevealLayout_dragEdge = 0x00007212;
        public static final int SwipeRevealLayout_flingVelocity = 0x00007213;
        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 0x00007214;
        public static final int SwipeRevealLayout_srl_mode = 0x00007215;
        public static final int SwitchCompat_android_textOff = 0x00007216;
        public static final int SwitchCompat_android_textOn = 0x00007217;
        public static final int SwitchCompat_android_thumb = 0x00007218;
        public static final int SwitchCompat_showText = 0x00007219;
        public static final int SwitchCompat_splitTrack = 0x0000721a;
        public static final int SwitchCompat_switchMinWidth = 0x0000721b;
        public static final int SwitchCompat_switchPadding = 0x0000721c;
        public static final int SwitchCompat_switchTextAppearance = 0x0000721d;
        public static final int SwitchCompat_thumbTextPadding = 0x0000721e;
        public static final int SwitchCompat_thumbTint = 0x0000721f;
        public static final int SwitchCompat_thumbTintMode = 0x00007220;
        public static final int SwitchCompat_track = 0x00007221;
        public static final int SwitchCompat_trackTint = 0x00007222;
        public static final int SwitchCompat_trackTintMode = 0x00007223;
        public static final int SwitchMaterial_useMaterialThemeColors = 0x00007224;
        /**
         * This group has the same layout as SwitchPreference, shifted by 10. For example,
         * SwitchPreference_summaryOn is 29228 and this group's summaryOn is 29238.
         */
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 0x0000722f;
        public static final int SwitchPreferenceCompat_android_summaryOff = 0x00007230;
        public static final int SwitchPreferenceCompat_android_summaryOn = 0x00007231;
        public static final int SwitchPreferenceCompat_android_switchTextOff = 0x00007232;
        public static final int SwitchPreferenceCompat_android_switchTextOn = 0x00007233;
        public static final int SwitchPreferenceCompat_disableDependentsState = 0x00007234;
        public static final int SwitchPreferenceCompat_summaryOff = 0x00007235;
        public static final int SwitchPreferenceCompat_summaryOn = 0x00007236;
        public static final int SwitchPreferenceCompat_switchTextOff = 0x00007237;
        public static final int SwitchPreferenceCompat_switchTextOn = 0x00007238;
        /**
         * Each attribute in this group appears twice: with the android_ prefix from 29221 to
         * 29225, and without it from 29226 to 29230. The two sets are separate constants, five
         * apart, and neither one stands in for the other.
         */
        public static final int SwitchPreference_android_disableDependentsState = 0x00007225;
        public static final int SwitchPreference_android_summaryOff = 0x00007226;
        public static final int SwitchPreference_android_summaryOn = 0x00007227;
        public static final int SwitchPreference_android_switchTextOff = 0x00007228;
        public static final int SwitchPreference_android_switchTextOn = 0x00007229;
        public static final int SwitchPreference_disableDependentsState = 0x0000722a;
        public static final int SwitchPreference_summaryOff = 0x0000722b;
        public static final int SwitchPreference_summaryOn = 0x0000722c;
        public static final int SwitchPreference_switchTextOff = 0x0000722d;
        public static final int SwitchPreference_switchTextOn = 0x0000722e;
        public static final int TabBarLayout_Layout_layout_gravity = 0x00007239;
        public static final int TabBarLayout_Layout_spaceIndex = 0x0000723a;
        public static final int TabItem_android_icon = 0x0000723b;
        public static final int TabItem_android_layout = 0x0000723c;
        public static final int TabItem_android_text = 0x0000723d;
        public static final int TabLayout_tabBackground = 0x0000723e;
        public static final int TabLayout_tabContentStart = 0x0000723f;
        public static final int TabLayout_tabGravity = 0x00007240;
        public static final int TabLayout_tabIconTint = 0x00007241;
        public static final int TabLayout_tabIconTintMode = 0x00007242;
        public static final int TabLayout_tabIndicator = 0x00007243;
        public static final int TabLayout_tabIndicatorAnimationDuration = 0x00007244;
        public static final int TabLayout_tabIndicatorAnimationMode = 0x00007245;
        public static final int TabLayout_tabIndicatorColor = 0x00007246;
        public static final int TabLayout_tabIndicatorFullWidth = 0x00007247;
        public static final int TabLayout_tabIndicatorGravity = 0x00007248;
        public static final int TabLayout_tabIndicatorHeight = 0x00007249;
        public static final int TabLayout_tabInlineLabel = 0x0000724a;
        public static final int TabLayout_tabMaxWidth = 0x0000724b;
        public static final int TabLayout_tabMinWidth = 0x0000724c;
        public static final int TabLayout_tabMode = 0x0000724d;
        public static final int TabLayout_tabPadding = 0x0000724e;
        public static final int TabLayout_tabPaddingBottom = 0x0000724f;
        public static final int TabLayout_tabPaddingEnd = 0x00007250;
        public static final int TabLayout_tabPaddingStart = 0x00007251;
        public static final int TabLayout_tabPaddingTop = 0x00007252;
        public static final int TabLayout_tabRippleColor = 0x00007253;
        public static final int TabLayout_tabSelectedTextColor = 0x00007254;
        public static final int TabLayout_tabTextAppearance = 0x00007255;
        public static final int TabLayout_tabTextColor = 0x00007256;
        public static final int TabLayout_tabUnboundedRipple = 0x00007257;
        public static final int TaurusHeader_thPrimaryColor = 0x00007258;
        /**
         * This group holds both android_fontFamily at 29273 and fontFamily at 29285, 12 apart.
         * TextEffects repeats android_fontFamily at 29289 under its own value.
         */
        public static final int TextAppearance_android_fontFamily = 0x00007259;
        public static final int TextAppearance_android_shadowColor = 0x0000725a;
        public static final int TextAppearance_android_shadowDx = 0x0000725b;
        public static final int TextAppearance_android_shadowDy = 0x0000725c;
        public static final int TextAppearance_android_shadowRadius = 0x0000725d;
        public static final int TextAppearance_android_textColor = 0x0000725e;
        public static final int TextAppearance_android_textColorHint = 0x0000725f;
        public static final int TextAppearance_android_textColorLink = 0x00007260;
        public static final int TextAppearance_android_textFontWeight = 0x00007261;
        public static final int TextAppearance_android_textSize = 0x00007262;
        public static final int TextAppearance_android_textStyle = 0x00007263;
        public static final int TextAppearance_android_typeface = 0x00007264;
        public static final int TextAppearance_fontFamily = 0x00007265;
        public static final int TextAppearance_fontVariationSettings = 0x00007266;
        public static final int TextAppearance_textAllCaps = 0x00007267;
        public static final int TextAppearance_textLocale = 0x00007268;
        public static final int TextEffects_android_fontFamily = 0x00007269;
        public static final int TextEffects_android_shadowColor = 0x0000726a;
        public static final int TextEffects_android_shadowDx = 0x0000726b;
        public static final int TextEffects_android_shadowDy = 0x0000726c;
        public static final int TextEffects_android_shadowRadius = 0x0000726d;
        public static final int TextEffects_android_text = 0x0000726e;
        public static final int TextEffects_android_textSize = 0x0000726f;
        public static final int TextEffects_android_textStyle = 0x00007270;
        public static final int TextEffects_android_typeface = 0x00007271;
        public static final int TextEffects_borderRound = 0x00007272;
        public static final int TextEffects_borderRoundPercent = 0x00007273;
        public static final int TextEffects_textFillColor = 0x00007274;
        public static final int TextEffects_textOutlineColor = 0x00007275;
        public static final int TextEffects_textOutlineThickness = 0x00007276;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x00007277;
        public static final int TextInputLayout_android_enabled = 0x00007278;
        public static final int TextInputLayout_android_hint = 0x00007279;
        public static final int TextInputLayout_android_maxWidth = 0x0000727a;
        public static final int TextInputLayout_android_minWidth = 0x0000727b;
        public static final int TextInputLayout_android_textColorHint = 0x0000727c;
        public static final int TextInputLayout_boxBackgroundColor = 0x0000727d;
        public static final int TextInputLayout_boxBackgroundMode = 0x0000727e;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 0x0000727f;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x00007280;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x00007281;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x00007282;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 0x00007283;
        public static final int TextInputLayout_boxStrokeColor = 0x00007284;
        public static final int TextInputLayout_boxStrokeErrorColor = 0x00007285;
        public static final int TextInputLayout_boxStrokeWidth = 0x00007286;
        public static final int TextInputLayout_boxStrokeWidthFocused = 0x00007287;
        public static final int TextInputLayout_counterEnabled = 0x00007288;
        public static final int TextInputLayout_counterMaxLength = 0x00007289;
        public static final int TextInputLayout_counterOverflowTextAppearance = 0x0000728a;
        public static final int TextInputLayout_counterOverflowTextColor = 0x0000728b;
        public static final int TextInputLayout_counterTextAppearance = 0x0000728c;
        public static final int TextInputLayout_counterTextColor = 0x0000728d;
        public static final int TextInputLayout_endIconCheckable = 0x0000728e;
        public static final int TextInputLayout_endIconContentDescription = 0x0000728f;
        public static final int TextInputLayout_endIconDrawable = 0x00007290;
        public static final int TextInputLayout_endIconMode = 0x00007291;
        public static final int TextInputLayout_endIconTint = 0x00007292;
        public static final int TextInputLayout_endIconTintMode = 0x00007293;
        public static final int TextInputLayout_errorContentDescription = 0x00007294;
        public static final int TextInputLayout_errorEnabled = 0x00007295;
        public static final int TextInputLayout_errorIconDrawable = 0x00007296;
        public static final int TextInputLayout_errorIconTint = 0x00007297;
        public static final int TextInputLayout_errorIconTintMode = 0x00007298;
        public static final int TextInputLayout_errorTextAppearance = 0x00007299;
        public static final int TextInputLayout_errorTextColor = 0x0000729a;
        public static final int TextInputLayout_expandedHintEnabled = 0x0000729b;
        public static final int TextInputLayout_helperText = 0x0000729c;
        public static final int TextInputLayout_helperTextEnabled = 0x0000729d;
        public static final int TextInputLayout_helperTextTextAppearance = 0x0000729e;
        public static final int TextInputLayout_helperTextTextColor = 0x0000729f;
        public static final int TextInputLayout_hintAnimationEnabled = 0x000072a0;
        public static final int TextInputLayout_hintEnabled = 0x000072a1;
        public static final int TextInputLayout_hintTextAppearance = 0x000072a2;
        public static final int TextInputLayout_hintTextColor = 0x000072a3;
        public static final int TextInputLayout_passwordToggleContentDescription = 0x000072a4;
        public static final int TextInputLayout_passwordToggleDrawable = 0x000072a5;
        public static final int TextInputLayout_passwordToggleEnabled = 0x000072a6;
        public static final int TextInputLayout_passwordToggleTint = 0x000072a7;
        public static final int TextInputLayout_passwordToggleTintMode = 0x000072a8;
        public static final int TextInputLayout_placeholderText = 0x000072a9;
        public static final int TextInputLayout_placeholderTextAppearance = 0x000072aa;
        public static final int TextInputLayout_placeholderTextColor = 0x000072ab;
        public static final int TextInputLayout_prefixText = 0x000072ac;
        public static final int TextInputLayout_prefixTextAppearance = 0x000072ad;
        public static final int TextInputLayout_prefixTextColor = 0x000072ae;
        public static final int TextInputLayout_shapeAppearance = 0x000072af;
        public static final int TextInputLayout_shapeAppearanceOverlay = 0x000072b0;
        public static final int TextInputLayout_startIconCheckable = 0x000072b1;
        public static final int TextInputLayout_startIconContentDescription = 0x000072b2;
        public static final int TextInputLayout_startIconDrawable = 0x000072b3;
        public static final int TextInputLayout_startIconTint = 0x000072b4;
        public static final int TextInputLayout_startIconTintMode = 0x000072b5;
        public static final int TextInputLayout_suffixText = 0x000072b6;
        public static final int TextInputLayout_suffixTextAppearance = 0x000072b7;
        public static final int TextInputLayout_suffixTextColor = 0x000072b8;
        public static final int TextViewRichDrawable_compoundDrawableHeight = 0x000072b9;
        public static final int TextViewRichDrawable_compoundDrawableWidth = 0x000072ba;
        public static final int TextViewRichDrawable_drawableBottomVector = 0x000072bb;
        public static final int TextViewRichDrawable_drawableEndVector = 0x000072bc;
        public static final int TextViewRichDrawable_drawableStartVector = 0x000072bd;
        public static final int TextViewRichDrawable_drawableTints = 0x000072be;
        public static final int TextViewRichDrawable_drawableTopVector = 0x000072bf;
        public static final int ThemeEnforcement_android_textAppearance = 0x000072c0;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x000072c1;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x000072c2;
        public static final int Themes_arcProgressStyle = 0x000072c3;
        public static final int Themes_circleProgressStyle = 0x000072c4;
        public static final int Themes_donutProgressStyle = 0x000072c5;
        public static final int TimeCountDownTextView_count_down_text_color = 0x000072c6;
        public static final int TimeCountDownTextView_text_after = 0x000072c7;
        public static final int TimeCountDownTextView_text_befor = 0x000072c8;
        public static final int TimeCountDownTextView_text_color = 0x000072c9;
        public static final int TimeCountDownTextView_time_prefix = 0x000072ca;
        public static final int TimeCountDownTextView_time_suffix = 0x000072cb;
        public static final int ToastShadowLayout_bottomShow = 0x000072cc;
        public static final int ToastShadowLayout_cornerRadius = 0x000072cd;
        public static final int ToastShadowLayout_dx = 0x000072ce;
        public static final int ToastShadowLayout_dy = 0x000072cf;
        public static final int ToastShadowLayout_leftShow = 0x000072d0;
        public static final int ToastShadowLayout_rightShow = 0x000072d1;
        public static final int ToastShadowLayout_shadowColor = 0x000072d2;
        public static final int ToastShadowLayout_shadowLimit = 0x000072d3;
        public static final int ToastShadowLayout_topShow = 0x000072d4;
        public static final int Toolbar_android_gravity = 0x000072d5;
        public static final int Toolbar_android_minHeight = 0x000072d6;
        public static final int Toolbar_buttonGravity = 0x000072d7;
        public static final int Toolbar_collapseContentDescription = 0x000072d8;
        public static final int Toolbar_collapseIcon = 0x000072d9;
        public static final int Toolbar_contentInsetEnd = 0x000072da;
        public static final int Toolbar_contentInsetEndWithActions = 0x000072db;
        public static final int Toolbar_contentInsetLeft = 0x000072dc;
        public static final int Toolbar_contentInsetRight = 0x000072dd;
        public static final int Toolbar_contentInsetStart = 0x000072de;
        public static final int Toolbar_contentInsetStartWithNavigation = 0x000072df;
        public static final int Toolbar_logo = 0x000072e0;
        public static final int Toolbar_logoDescription = 0x000072e1;
        public static final int Toolbar_maxButtonHeight = 0x000072e2;
        public static final int Toolbar_menu = 0x000072e3;
        public static final int Toolbar_navigationContentDescription = 0x000072e4;
        public static final int Toolbar_navigationIcon = 0x000072e5;
        /**
         * Spinner_popupTheme (29106) and this field name the same attribute under different
         * groups, and they are not interchangeable.
         */
        public static final int Toolbar_popupTheme = 0x000072e6;
        public static final int Toolbar_subtitle = 0x000072e7;
        public static final int Toolbar_subtitleTextAppearance = 0x000072e8;
        public static final int Toolbar_subtitleTextColor = 0x000072e9;
        public static final int Toolbar_title = 0x000072ea;
        public static final int Toolbar_titleMargin = 0x000072eb;
        public static final int Toolbar_titleMarginBottom = 0x000072ec;
        public static final int Toolbar_titleMarginEnd = 0x000072ed;
        public static final int Toolbar_titleMarginStart = 0x000072ee;
        public static final int Toolbar_titleMarginTop = 0x000072ef;
        public static final int Toolbar_titleMargins = 0x000072f0;
        public static final int Toolbar_titleTextAppearance = 0x000072f1;
        public static final int Toolbar_titleTextColor = 0x000072f2;
        public static final int Tooltip_android_layout_margin = 0x000072f3;
        public static final int Tooltip_android_minHeight = 0x000072f4;
        public static final int Tooltip_android_minWidth = 0x000072f5;
        public static final int Tooltip_android_padding = 0x000072f6;
    }
}
