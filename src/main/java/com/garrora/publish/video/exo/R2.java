package com.garrora.publish.video.exo;

public final class R2 {
    public static final class anim {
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
        /**
         * framework_scale_enlarge (100) and framework_scale_enlarge100 (101) are distinct fields.
         * The trailing digits are part of the name, not a value.
         */
        public static final int framework_scale_enlarge100 = 0x00000065;
        public static final int framework_scale_narrow_down = 0x00000066;
        public static final int framework_scale_narrow_down90 = 0x00000067;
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
        /**
         * This is a separate field from abc_tooltip_enter (11), even though the names share the
         * tooltip_enter ending.
         */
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
        public static final int widget_top_out_anim = 0x00000095;
    }
    public static final class array {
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
     * Each value here is exactly one more than the one above it. Inserting a name in the middle
     * while keeping that rule would shift every later value by one.
     */
        public static final int PagerIndicatorStyle = 0x0000009d;
        public static final int SharedValue = 0x0000009e;
        public static final int SharedValueId = 0x0000009f;
        public static final int SliderStyle = 0x000000a0;
        public static final int actionBarDivider = 0x000000a1;
        public static final int actionBarItemBackground = 0x000000a2;
        public static final int actionBarPopupTheme = 0x000000a3;
        public static final int actionBarSize = 0x000000a4;
        public static final int actionBarSplitStyle = 0x000000a5;
        public static final int actionBarStyle = 0x000000a6;
        public static final int actionBarTabBarStyle = 0x000000a7;
        public static final int actionBarTabStyle = 0x000000a8;
        public static final int actionBarTabTextStyle = 0x000000a9;
        public static final int actionBarTheme = 0x000000aa;
        public static final int actionBarWidgetTheme = 0x000000ab;
        public static final int actionBehavior = 0x000000ac;
        public static final int actionButtonStyle = 0x000000ad;
        public static final int actionDropDownStyle = 0x000000ae;
        public static final int actionLayout = 0x000000af;
        public static final int actionMenu = 0x000000b0;
        public static final int actionMenuTextAppearance = 0x000000b1;
        public static final int actionMenuTextColor = 0x000000b2;
        public static final int actionModeBackground = 0x000000b3;
        public static final int actionModeCloseButtonStyle = 0x000000b4;
        public static final int actionModeCloseContentDescription = 0x000000b5;
        public static final int actionModeCloseDrawable = 0x000000b6;
        public static final int actionModeCopyDrawable = 0x000000b7;
        public static final int actionModeCutDrawable = 0x000000b8;
        public static final int actionModeFindDrawable = 0x000000b9;
        public static final int actionModePasteDrawable = 0x000000ba;
        public static final int actionModePopupWindowStyle = 0x000000bb;
        public static final int actionModeSelectAllDrawable = 0x000000bc;
        public static final int actionModeShareDrawable = 0x000000bd;
        public static final int actionModeSplitBackground = 0x000000be;
        public static final int actionModeStyle = 0x000000bf;
        public static final int actionModeTheme = 0x000000c0;
        public static final int actionModeWebSearchDrawable = 0x000000c1;
        public static final int actionOverflowButtonStyle = 0x000000c2;
        public static final int actionOverflowMenuStyle = 0x000000c3;
        public static final int actionProviderClass = 0x000000c4;
        public static final int actionTextColorAlpha = 0x000000c5;
        public static final int actionViewClass = 0x000000c6;
        public static final int activeColor = 0x000000c7;
        public static final int activityAction = 0x000000c8;
        public static final int activityChooserViewStyle = 0x000000c9;
        public static final int activityName = 0x000000ca;
        public static final int actualImageResource = 0x000000cb;
        public static final int actualImageScaleType = 0x000000cc;
        public static final int actualImageUri = 0x000000cd;
        public static final int ad_marker_color = 0x000000ce;
        public static final int ad_marker_width = 0x000000cf;
        public static final int adjustable = 0x000000d0;
        public static final int aiv_BoarderColor = 0x000000d1;
        public static final int aiv_BoarderWidth = 0x000000d2;
        public static final int aiv_CornerRadius = 0x000000d3;
        public static final int aiv_ShowBoarder = 0x000000d4;
        public static final int aiv_TextColor = 0x000000d5;
        public static final int aiv_TextMaskRatio = 0x000000d6;
        public static final int aiv_TextSizeRatio = 0x000000d7;
        public static final int album_dropdown_count_color = 0x000000d8;
        public static final int album_dropdown_title_color = 0x000000d9;
        public static final int album_element_color = 0x000000da;
        public static final int album_emptyView = 0x000000db;
        public static final int album_emptyView_textColor = 0x000000dc;
        public static final int album_thumbnail_placeholder = 0x000000dd;
        public static final int alertDialogButtonGroupStyle = 0x000000de;
        public static final int alertDialogCenterButtons = 0x000000df;
        public static final int alertDialogStyle = 0x000000e0;
        public static final int alertDialogTheme = 0x000000e1;
        public static final int alignContent = 0x000000e2;
        public static final int alignItems = 0x000000e3;
        public static final int allTextSize = 0x000000e4;
        public static final int allowDividerAbove = 0x000000e5;
        public static final int allowDividerAfterLastItem = 0x000000e6;
        public static final int allowDividerBelow = 0x000000e7;
        public static final int allowHorizontalScroll = 0x000000e8;
        public static final int allowStacking = 0x000000e9;
        public static final int alpha = 0x000000ea;
        public static final int alphabeticModifiers = 0x000000eb;
        public static final int altSrc = 0x000000ec;
        public static final int alwaysExpand = 0x000000ed;
        public static final int anchorPoint = 0x000000ee;
        public static final int animateCircleAngleTo = 0x000000ef;
        public static final int animateRelativeTo = 0x000000f0;
    /**
     * Differs from animateRelativeTo on the line above only by the underscore. The two are
     * separate entries, 240 and 241, and must not be merged or treated as aliases. Because '_'
     * sorts after 'R' in character-code order, this one is listed second.
     */
        public static final int animate_relativeTo = 0x000000f1;
        public static final int animationMode = 0x000000f2;
        public static final int animation_enabled = 0x000000f3;
        public static final int appBarLayoutStyle = 0x000000f4;
        public static final int applyMotionScene = 0x000000f5;
        public static final int arcMode = 0x000000f6;
        public static final int arcProgressStyle = 0x000000f7;
        public static final int arc_bg_color = 0x000000f8;
        public static final int arc_fg_color = 0x000000f9;
        public static final int arc_height = 0x000000fa;
        public static final int arc_image_res_id = 0x000000fb;
        public static final int arc_pro_max = 0x000000fc;
        public static final int arc_pro_min = 0x000000fd;
        public static final int arc_progress = 0x000000fe;
        public static final int arc_stroke_width = 0x000000ff;
        public static final int arc_width = 0x00000100;
        public static final int arrowHeadLength = 0x00000101;
        public static final int arrowShaftLength = 0x00000102;
        public static final int aspectRatioX = 0x00000103;
        public static final int aspectRatioY = 0x00000104;
        public static final int assetName = 0x00000105;
        public static final int attributeName = 0x00000106;
    /**
     * The audit_arc_* entries mirror the arc_* names above one for one, but each has its own
     * value. For example, arc_progress is 254 and audit_arc_progress is 269. Code that reads one
     * set does not see the other.
     */
        public static final int audit_arc_bg_color = 0x00000107;
        public static final int audit_arc_fg_color = 0x00000108;
        public static final int audit_arc_height = 0x00000109;
        public static final int audit_arc_image_res_id = 0x0000010a;
        public static final int audit_arc_pro_max = 0x0000010b;
        public static final int audit_arc_pro_min = 0x0000010c;
        public static final int audit_arc_progress = 0x0000010d;
        public static final int audit_arc_stroke_width = 0x0000010e;
        public static final int audit_arc_width = 0x0000010f;
        public static final int audit_background_color = 0x00000110;
        public static final int autoCompleteMode = 0x00000111;
        public static final int autoCompleteTextViewStyle = 0x00000112;
        public static final int autoFilterIsSingle = 0x00000113;
        public static final int autoFilterTabTextColor = 0x00000114;
        public static final int autoFilterTabTextSelectColor = 0x00000115;
        public static final int autoSizeMaxTextSize = 0x00000116;
        public static final int autoSizeMinTextSize = 0x00000117;
        public static final int autoSizePresetSizes = 0x00000118;
        public static final int autoSizeStepGranularity = 0x00000119;
        public static final int autoSizeTextType = 0x0000011a;
        public static final int autoTransition = 0x0000011b;
        public static final int autoTurnTime = 0x0000011c;
        public static final int auto_cycle = 0x0000011d;
        public static final int auto_show = 0x0000011e;
        public static final int awv_centerTextColor = 0x0000011f;
        public static final int awv_dividerTextColor = 0x00000120;
        public static final int awv_initialPosition = 0x00000121;
        public static final int awv_isLoop = 0x00000122;
        public static final int awv_itemsVisibleCount = 0x00000123;
        public static final int awv_lineSpace = 0x00000124;
        public static final int awv_outerTextColor = 0x00000125;
        public static final int awv_scaleX = 0x00000126;
        public static final int awv_textsize = 0x00000127;
        public static final int bGradient = 0x00000128;
    /**
     * background, backgroundColor and background_color (297, 298, 312) are three distinct entries
     * despite the similar names. Picking the wrong spelling silently yields a different constant,
     * not a compile error.
     */
        public static final int background = 0x00000129;
        public static final int backgroundColor = 0x0000012a;
        public static final int backgroundImage = 0x0000012b;
        public static final int backgroundInsetBottom = 0x0000012c;
        public static final int backgroundInsetEnd = 0x0000012d;
        public static final int backgroundInsetStart = 0x0000012e;
        public static final int backgroundInsetTop = 0x0000012f;
        public static final int backgroundOverlayColorAlpha = 0x00000130;
        public static final int backgroundSplit = 0x00000131;
        public static final int backgroundStacked = 0x00000132;
        public static final int backgroundTint = 0x00000133;
        public static final int backgroundTintMode = 0x00000134;
        public static final int background_border_cap = 0x00000135;
        public static final int background_border_color = 0x00000136;
        public static final int background_border_width = 0x00000137;
        public static final int background_color = 0x00000138;
        public static final int background_radius = 0x00000139;
        public static final int background_radius_percent = 0x0000013a;
        public static final int background_radius_pressed = 0x0000013b;
        public static final int background_radius_pressed_percent = 0x0000013c;
        public static final int background_shadow_width = 0x0000013d;
        public static final int badgeGravity = 0x0000013e;
        public static final int badgeStyle = 0x0000013f;
        public static final int badgeTextColor = 0x00000140;
        public static final int banner_auto_loop = 0x00000141;
        public static final int banner_indicator_gravity = 0x00000142;
        public static final int banner_indicator_height = 0x00000143;
        public static final int banner_indicator_margin = 0x00000144;
        public static final int banner_indicator_marginBottom = 0x00000145;
        public static final int banner_indicator_marginLeft = 0x00000146;
        public static final int banner_indicator_marginRight = 0x00000147;
        public static final int banner_indicator_marginTop = 0x00000148;
        public static final int banner_indicator_normal_color = 0x00000149;
        public static final int banner_indicator_normal_width = 0x0000014a;
        public static final int banner_indicator_radius = 0x0000014b;
        public static final int banner_indicator_selected_color = 0x0000014c;
        public static final int banner_indicator_selected_width = 0x0000014d;
        public static final int banner_indicator_space = 0x0000014e;
        public static final int banner_infinite_loop = 0x0000014f;
        public static final int banner_loop_time = 0x00000150;
        public static final int banner_orientation = 0x00000151;
        public static final int banner_radius = 0x00000152;
        public static final int banner_round_bottom_left = 0x00000153;
        public static final int banner_round_bottom_right = 0x00000154;
        public static final int banner_round_top_left = 0x00000155;
        public static final int banner_round_top_right = 0x00000156;
        public static final int barLength = 0x00000157;
        public static final int bar_black = 0x00000158;
        public static final int bar_gravity = 0x00000159;
        public static final int bar_height = 0x0000015a;
        public static final int bar_line = 0x0000015b;
        public static final int bar_title = 0x0000015c;
        public static final int barrierAllowsGoneWidgets = 0x0000015d;
        public static final int barrierDirection = 0x0000015e;
        public static final int barrierMargin = 0x0000015f;
        public static final int behavior_autoHide = 0x00000160;
        public static final int behavior_autoShrink = 0x00000161;
        public static final int behavior_draggable = 0x00000162;
        public static final int behavior_expandedOffset = 0x00000163;
        public static final int behavior_fitToContents = 0x00000164;
        public static final int behavior_halfExpandedRatio = 0x00000165;
        public static final int behavior_hideable = 0x00000166;
        public static final int behavior_overlapTop = 0x00000167;
        public static final int behavior_peekHeight = 0x00000168;
        public static final int behavior_saveFlags = 0x00000169;
        public static final int behavior_skipCollapsed = 0x0000016a;
        public static final int bezelWidth = 0x0000016b;
        public static final int bg_alpha = 0x0000016c;
        public static final int bg_color = 0x0000016d;
        public static final int bg_transparent = 0x0000016e;
        public static final int blankTextColor = 0x0000016f;
        public static final int blendSrc = 0x00000170;
        public static final int borderRadius = 0x00000171;
        public static final int borderRound = 0x00000172;
        public static final int borderRoundPercent = 0x00000173;
    /**
     * borderWidth (372) and border_width (374) are distinct in the same way. The underscore form
     * sorts after border_color.
     */
        public static final int borderWidth = 0x00000174;
        public static final int border_color = 0x00000175;
        public static final int border_width = 0x00000176;
        public static final int borderlessButtonStyle = 0x00000177;
        public static final int bottomAppBarStyle = 0x00000178;
        public static final int bottomLineColor = 0x00000179;
        public static final int bottomNavigationStyle = 0x0000017a;
        public static final int bottomSheetDialogTheme = 0x0000017b;
        public static final int bottomSheetStyle = 0x0000017c;
        public static final int bottomShow = 0x0000017d;
        public static final int bottomToolbar_apply_textColor = 0x0000017e;
        public static final int bottomToolbar_bg = 0x0000017f;
        public static final int bottomToolbar_preview_textColor = 0x00000180;
        public static final int boxBackgroundColor = 0x00000181;
        public static final int boxBackgroundMode = 0x00000182;
        public static final int boxCollapsedPaddingTop = 0x00000183;
        public static final int boxCornerRadiusBottomEnd = 0x00000184;
        public static final int boxCornerRadiusBottomStart = 0x00000185;
        public static final int boxCornerRadiusTopEnd = 0x00000186;
        public static final int boxCornerRadiusTopStart = 0x00000187;
        public static final int boxStrokeColor = 0x00000188;
        public static final int boxStrokeErrorColor = 0x00000189;
        public static final int boxStrokeWidth = 0x0000018a;
        public static final int boxStrokeWidthFocused = 0x0000018b;
        public static final int boxedEdges = 0x0000018c;
        public static final int brightness = 0x0000018d;
        public static final int btn_textSize = 0x0000018e;
        public static final int buffered_color = 0x0000018f;
        public static final int buttonBarButtonStyle = 0x00000190;
        public static final int buttonBarNegativeButtonStyle = 0x00000191;
        public static final int buttonBarNeutralButtonStyle = 0x00000192;
        public static final int buttonBarPositiveButtonStyle = 0x00000193;
        public static final int buttonBarStyle = 0x00000194;
        public static final int buttonCompat = 0x00000195;
        public static final int buttonGravity = 0x00000196;
        public static final int buttonIconDimen = 0x00000197;
        public static final int buttonPanelSideLayout = 0x00000198;
        public static final int buttonSize = 0x00000199;
        public static final int buttonStyle = 0x0000019a;
        public static final int buttonStyleSmall = 0x0000019b;
        public static final int buttonTint = 0x0000019c;
        public static final int buttonTintMode = 0x0000019d;
        public static final int bvp_auto_play = 0x0000019e;
        public static final int bvp_can_loop = 0x0000019f;
        public static final int bvp_indicator_checked_color = 0x000001a0;
        public static final int bvp_indicator_gravity = 0x000001a1;
        public static final int bvp_indicator_normal_color = 0x000001a2;
        public static final int bvp_indicator_radius = 0x000001a3;
        public static final int bvp_indicator_slide_mode = 0x000001a4;
        public static final int bvp_indicator_style = 0x000001a5;
        public static final int bvp_indicator_visibility = 0x000001a6;
        public static final int bvp_interval = 0x000001a7;
        public static final int bvp_page_margin = 0x000001a8;
        public static final int bvp_page_style = 0x000001a9;
        public static final int bvp_reveal_width = 0x000001aa;
        public static final int bvp_round_corner = 0x000001ab;
        public static final int bvp_scroll_duration = 0x000001ac;
        public static final int bvp_transformer_style = 0x000001ad;
        public static final int capture_textColor = 0x000001ae;
        public static final int cardBackgroundColor = 0x000001af;
        public static final int cardCornerRadius = 0x000001b0;
        public static final int cardElevation = 0x000001b1;
        public static final int cardForegroundColor = 0x000001b2;
        public static final int cardMaxElevation = 0x000001b3;
        public static final int cardPreventCornerOverlap = 0x000001b4;
        public static final int cardUseCompatPadding = 0x000001b5;
        public static final int cardViewStyle = 0x000001b6;
        public static final int carousel_backwardTransition = 0x000001b7;
        public static final int carousel_emptyViewsBehavior = 0x000001b8;
        public static final int carousel_firstView = 0x000001b9;
        public static final int carousel_forwardTransition = 0x000001ba;
        public static final int carousel_infinite = 0x000001bb;
        public static final int carousel_nextState = 0x000001bc;
        public static final int carousel_previousState = 0x000001bd;
        public static final int carousel_touchUpMode = 0x000001be;
        public static final int carousel_touchUp_dampeningFactor = 0x000001bf;
        public static final int carousel_touchUp_velocityThreshold = 0x000001c0;
        public static final int chainUseRtl = 0x000001c1;
        public static final int checkBoxPreferenceStyle = 0x000001c2;
        public static final int checkMarkCompat = 0x000001c3;
        public static final int checkMarkTint = 0x000001c4;
        public static final int checkMarkTintMode = 0x000001c5;
        public static final int checkboxStyle = 0x000001c6;
        public static final int checkedButton = 0x000001c7;
        public static final int checkedChip = 0x000001c8;
        public static final int checkedIcon = 0x000001c9;
        public static final int checkedIconEnabled = 0x000001ca;
        public static final int checkedIconMargin = 0x000001cb;
        public static final int checkedIconSize = 0x000001cc;
        public static final int checkedIconTint = 0x000001cd;
        public static final int checkedIconVisible = 0x000001ce;
        public static final int checkedTextViewStyle = 0x000001cf;
        public static final int childViewPaddingBottom = 0x000001d0;
        public static final int childViewPaddingTop = 0x000001d1;
        public static final int chipBackgroundColor = 0x000001d2;
        public static final int chipCornerRadius = 0x000001d3;
        public static final int chipEndPadding = 0x000001d4;
        public static final int chipGroupStyle = 0x000001d5;
        public static final int chipIcon = 0x000001d6;
        public static final int chipIconEnabled = 0x000001d7;
        public static final int chipIconSize = 0x000001d8;
        public static final int chipIconTint = 0x000001d9;
        public static final int chipIconVisible = 0x000001da;
        public static final int chipMinHeight = 0x000001db;
        public static final int chipMinTouchTargetSize = 0x000001dc;
        public static final int chipSpacing = 0x000001dd;
        public static final int chipSpacingHorizontal = 0x000001de;
        public static final int chipSpacingVertical = 0x000001df;
        public static final int chipStandaloneStyle = 0x000001e0;
        public static final int chipStartPadding = 0x000001e1;
        public static final int chipStrokeColor = 0x000001e2;
        public static final int chipStrokeWidth = 0x000001e3;
        public static final int chipStyle = 0x000001e4;
        public static final int chipSurfaceColor = 0x000001e5;
        public static final int chooseCourseFromMyView = 0x000001e6;
        public static final int chooseCourseView = 0x000001e7;
        public static final int ci_animator = 0x000001e8;
        public static final int ci_animator_reverse = 0x000001e9;
        public static final int ci_drawable = 0x000001ea;
        public static final int ci_drawable_unselected = 0x000001eb;
        public static final int ci_gravity = 0x000001ec;
        public static final int ci_height = 0x000001ed;
        public static final int ci_margin = 0x000001ee;
        public static final int ci_orientation = 0x000001ef;
        public static final int ci_selected_height = 0x000001f0;
        public static final int ci_selected_width = 0x000001f1;
        public static final int ci_width = 0x000001f2;
        public static final int circleColor = 0x000001f3;
        public static final int circleCrop = 0x000001f4;
        public static final int circleProgressStyle = 0x000001f5;
        public static final int circleRadius = 0x000001f6;
        public static final int circleStrokeWidthMax = 0x000001f7;
        public static final int circleStrokeWidthMin = 0x000001f8;
        public static final int circleWidth = 0x000001f9;
    /**
     * circleRadius (502) and circle_radius (511) are another camel-case and underscore pair with
     * separate values.
     */
        public static final int circle_allStrokeWidth = 0x000001fa;
        public static final int circle_finished_color = 0x000001fb;
        public static final int circle_max = 0x000001fc;
        public static final int circle_prefix_text = 0x000001fd;
        public static final int circle_progress = 0x000001fe;
        public static final int circle_radius = 0x000001ff;
        public static final int circle_ringBgColor = 0x00000200;
        public static final int circle_ringColor = 0x00000201;
        public static final int circle_strokeWidth = 0x00000202;
        public static final int circle_suffix_text = 0x00000203;
        public static final int circle_text_color = 0x00000204;
        public static final int circle_text_size = 0x00000205;
        public static final int circle_totalTextColor = 0x00000206;
        public static final int circle_unfinished_color = 0x00000207;
        public static final int circularProgressBarStyle = 0x00000208;
        public static final int circularProgressIndicatorStyle = 0x00000209;
        public static final int circularScrollingGestureEnabled = 0x0000020a;
        public static final int circularflow_angles = 0x0000020b;
        public static final int circularflow_defaultAngle = 0x0000020c;
        public static final int circularflow_defaultRadius = 0x0000020d;
        public static final int circularflow_radiusInDP = 0x0000020e;
        public static final int circularflow_viewCenter = 0x0000020f;
        public static final int civ_border_color = 0x00000210;
        public static final int civ_border_overlay = 0x00000211;
        public static final int civ_border_width = 0x00000212;
        public static final int civ_fill_color = 0x00000213;
        public static final int clearTop = 0x00000214;
        public static final int clearsTag = 0x00000215;
        public static final int clickAction = 0x00000216;
        public static final int click_text = 0x00000217;
        public static final int clickable = 0x00000218;
        public static final int clipBorderWidth = 0x00000219;
        public static final int clipEnabled = 0x0000021a;
        public static final int clipType = 0x0000021b;
        public static final int clip_dimen = 0x0000021c;
        public static final int clockFaceBackgroundColor = 0x0000021d;
        public static final int clockHandColor = 0x0000021e;
        public static final int clockIcon = 0x0000021f;
        public static final int clockNumberTextColor = 0x00000220;
        public static final int closeIcon = 0x00000221;
        public static final int closeIconEnabled = 0x00000222;
        public static final int closeIconEndPadding = 0x00000223;
        public static final int closeIconSize = 0x00000224;
        public static final int closeIconStartPadding = 0x00000225;
        public static final int closeIconTint = 0x00000226;
        public static final int closeIconVisible = 0x00000227;
        public static final int closeItemLayout = 0x00000228;
        public static final int collapseContentDescription = 0x00000229;
        public static final int collapseIcon = 0x0000022a;
        public static final int collapsedSize = 0x0000022b;
        public static final int collapsedTitleGravity = 0x0000022c;
        public static final int collapsedTitleTextAppearance = 0x0000022d;
        public static final int collapsingToolbarLayoutStyle = 0x0000022e;
        public static final int color = 0x0000022f;
        public static final int colorAccent = 0x00000230;
        public static final int colorBackgroundFloating = 0x00000231;
        public static final int colorButtonNormal = 0x00000232;
        public static final int colorControlActivated = 0x00000233;
        public static final int colorControlHighlight = 0x00000234;
        public static final int colorControlNormal = 0x00000235;
        public static final int colorError = 0x00000236;
        public static final int colorOnBackground = 0x00000237;
        public static final int colorOnError = 0x00000238;
        public static final int colorOnPrimary = 0x00000239;
        public static final int colorOnPrimarySurface = 0x0000023a;
        public static final int colorOnSecondary = 0x0000023b;
        public static final int colorOnSurface = 0x0000023c;
        public static final int colorPrimary = 0x0000023d;
        public static final int colorPrimaryDark = 0x0000023e;
        public static final int colorPrimarySurface = 0x0000023f;
        public static final int colorPrimaryVariant = 0x00000240;
        public static final int colorScheme = 0x00000241;
        public static final int colorSchemeColors = 0x00000242;
        public static final int colorSecondary = 0x00000243;
        public static final int colorSecondaryVariant = 0x00000244;
        public static final int colorSurface = 0x00000245;
        public static final int colorSwitchThumbNormal = 0x00000246;
        public static final int commitIcon = 0x00000247;
        public static final int common_nice_border_color = 0x00000248;
        public static final int common_nice_border_width = 0x00000249;
        public static final int common_nice_corner_bottom_left_radius = 0x0000024a;
        public static final int common_nice_corner_bottom_right_radius = 0x0000024b;
        public static final int common_nice_corner_radius = 0x0000024c;
        public static final int common_nice_corner_top_left_radius = 0x0000024d;
        public static final int common_nice_corner_top_right_radius = 0x0000024e;
        public static final int common_nice_inner_border_color = 0x0000024f;
        public static final int common_nice_inner_border_width = 0x00000250;
        public static final int common_nice_is_circle = 0x00000251;
        public static final int common_nice_is_cover_src = 0x00000252;
        public static final int common_nice_mask_color = 0x00000253;
        public static final int compoundDrawableHeight = 0x00000254;
        public static final int compoundDrawableWidth = 0x00000255;
        public static final int constraintRotate = 0x00000256;
        public static final int constraintSet = 0x00000257;
        public static final int constraintSetEnd = 0x00000258;
        public static final int constraintSetStart = 0x00000259;
        public static final int constraint_referenced_ids = 0x0000025a;
        public static final int constraint_referenced_tags = 0x0000025b;
        public static final int constraints = 0x0000025c;
        public static final int containerCornerRadius = 0x0000025d;
        public static final int containerDeltaLength = 0x0000025e;
        public static final int containerShadowColor = 0x0000025f;
        public static final int containerShadowRadius = 0x00000260;
        public static final int content = 0x00000261;
        public static final int contentDescription = 0x00000262;
        public static final int contentInsetEnd = 0x00000263;
        public static final int contentInsetEndWithActions = 0x00000264;
        public static final int contentInsetLeft = 0x00000265;
        public static final int contentInsetRight = 0x00000266;
        public static final int contentInsetStart = 0x00000267;
        public static final int contentInsetStartWithNavigation = 0x00000268;
        public static final int contentPadding = 0x00000269;
        public static final int contentPaddingBottom = 0x0000026a;
        public static final int contentPaddingEnd = 0x0000026b;
        public static final int contentPaddingLeft = 0x0000026c;
        public static final int contentPaddingRight = 0x0000026d;
        public static final int contentPaddingStart = 0x0000026e;
        public static final int contentPaddingTop = 0x0000026f;
        public static final int contentScrim = 0x00000270;
        public static final int contentTextColor = 0x00000271;
        public static final int content_color = 0x00000272;
        public static final int contrast = 0x00000273;
        public static final int controlBackground = 0x00000274;
    /**
     * This is the last attr entry. The next free value after it is 630, and nothing in this class
     * uses 630 through 2418.
     */
        public static final int controller_layout_id = 0x00000275;
        public static final int tabMinWidth = 0x0000083b;
        public static final int tabMode = 0x0000083c;
        public static final int tabPadding = 0x0000083d;
        public static final int tabPaddingBottom = 0x0000083e;
        public static final int tabPaddingEnd = 0x0000083f;
        public static final int tabPaddingStart = 0x00000840;
        public static final int tabPaddingTop = 0x00000841;
        public static final int tabRightSize = 0x00000842;
        public static final int tabRippleColor = 0x00000843;
        public static final int tabSelectedTextColor = 0x00000844;
        public static final int tabStyle = 0x00000845;
        public static final int tabTextAppearance = 0x00000846;
        public static final int tabTextColor = 0x00000847;
        public static final int tabUnboundedRipple = 0x00000848;
        public static final int tab_height = 0x00000849;
        public static final int tab_margin = 0x0000084a;
        /**
         * tabMode (2108) and tab_mode (2123) are separate fields whose names differ only by the
         * underscore. Using the wrong spelling still compiles but yields the other number.
         */
        public static final int tab_mode = 0x0000084b;
        public static final int talacc_cornerRadius = 0x0000084c;
        public static final int talacc_cornerType = 0x0000084d;
        public static final int talacc_sc_cancel = 0x0000084e;
        public static final int talacc_sc_confirm = 0x0000084f;
        public static final int talacc_sc_title = 0x00000850;
        public static final int targetId = 0x00000851;
        public static final int telltales_tailColor = 0x00000852;
        public static final int telltales_tailScale = 0x00000853;
        public static final int telltales_velocityMode = 0x00000854;
        public static final int textAllCaps = 0x00000855;
        public static final int textAppearanceBody1 = 0x00000856;
        public static final int textAppearanceBody2 = 0x00000857;
        public static final int textAppearanceButton = 0x00000858;
        public static final int textAppearanceCaption = 0x00000859;
        public static final int textAppearanceHeadline1 = 0x0000085a;
        public static final int textAppearanceHeadline2 = 0x0000085b;
        public static final int textAppearanceHeadline3 = 0x0000085c;
        public static final int textAppearanceHeadline4 = 0x0000085d;
        public static final int textAppearanceHeadline5 = 0x0000085e;
        public static final int textAppearanceHeadline6 = 0x0000085f;
        public static final int textAppearanceLargePopupMenu = 0x00000860;
        public static final int textAppearanceLineHeightEnabled = 0x00000861;
        public static final int textAppearanceListItem = 0x00000862;
        public static final int textAppearanceListItemSecondary = 0x00000863;
        public static final int textAppearanceListItemSmall = 0x00000864;
        public static final int textAppearanceOverline = 0x00000865;
        public static final int textAppearancePopupMenuHeader = 0x00000866;
        public static final int textAppearanceSearchResultSubtitle = 0x00000867;
        public static final int textAppearanceSearchResultTitle = 0x00000868;
        public static final int textAppearanceSmallPopupMenu = 0x00000869;
        public static final int textAppearanceSubtitle1 = 0x0000086a;
        public static final int textAppearanceSubtitle2 = 0x0000086b;
        public static final int textBackground = 0x0000086c;
        public static final int textBackgroundPanX = 0x0000086d;
        public static final int textBackgroundPanY = 0x0000086e;
        public static final int textBackgroundRotate = 0x0000086f;
        public static final int textBackgroundZoom = 0x00000870;
        public static final int textColor = 0x00000871;
        public static final int textColorAlertDialogListItem = 0x00000872;
        public static final int textColorSearchUrl = 0x00000873;
        public static final int textDataFinish = 0x00000874;
        public static final int textEndPadding = 0x00000875;
        public static final int textFillColor = 0x00000876;
        public static final int textInputLayoutFocusedRectEnabled = 0x00000877;
        public static final int textInputStyle = 0x00000878;
        public static final int textIsDisplayable = 0x00000879;
        public static final int textLoadFinish = 0x0000087a;
        public static final int textLoadStatus = 0x0000087b;
        public static final int textLocale = 0x0000087c;
        public static final int textOutlineColor = 0x0000087d;
        public static final int textOutlineThickness = 0x0000087e;
        public static final int textPanX = 0x0000087f;
        public static final int textPanY = 0x00000880;
        public static final int textSize = 0x00000881;
        public static final int textStartPadding = 0x00000882;
        public static final int text_after = 0x00000883;
        public static final int text_befor = 0x00000884;
        /**
         * textColor (2161) and text_color (2181) are distinct fields with different values, so the
         * spelling decides which entry is meant.
         */
        public static final int text_color = 0x00000885;
        public static final int textureBlurFactor = 0x00000886;
        public static final int textureEffect = 0x00000887;
        public static final int textureHeight = 0x00000888;
        public static final int textureWidth = 0x00000889;
        public static final int thPrimaryColor = 0x0000088a;
        public static final int theme = 0x0000088b;
        public static final int themeLineHeight = 0x0000088c;
        public static final int thickness = 0x0000088d;
        public static final int thumbColor = 0x0000088e;
        public static final int thumbElevation = 0x0000088f;
        public static final int thumbImage = 0x00000890;
        public static final int thumbRadius = 0x00000891;
        public static final int thumbStrokeColor = 0x00000892;
        public static final int thumbStrokeWidth = 0x00000893;
        public static final int thumbTextPadding = 0x00000894;
        public static final int thumbTint = 0x00000895;
        public static final int thumbTintMode = 0x00000896;
        public static final int thumb_visible = 0x00000897;
        public static final int tickColor = 0x00000898;
        public static final int tickColorActive = 0x00000899;
        public static final int tickColorInactive = 0x0000089a;
        public static final int tickMark = 0x0000089b;
        public static final int tickMarkTint = 0x0000089c;
        public static final int tickMarkTintMode = 0x0000089d;
        public static final int tickVisible = 0x0000089e;
        public static final int tileBackgroundColor = 0x0000089f;
        public static final int time_bar_min_update_interval = 0x000008a0;
        public static final int time_prefix = 0x000008a1;
        public static final int time_suffix = 0x000008a2;
        public static final int tint = 0x000008a3;
        public static final int tintMode = 0x000008a4;
        public static final int tips_text = 0x000008a5;
        public static final int title = 0x000008a6;
        public static final int titleCentered = 0x000008a7;
        public static final int titleCollapseMode = 0x000008a8;
        public static final int titleEnabled = 0x000008a9;
        public static final int titleMargin = 0x000008aa;
        public static final int titleMarginBottom = 0x000008ab;
        public static final int titleMarginEnd = 0x000008ac;
        public static final int titleMarginStart = 0x000008ad;
        public static final int titleMarginTop = 0x000008ae;
        public static final int titleMargins = 0x000008af;
        public static final int titleTextAppearance = 0x000008b0;
        public static final int titleTextColor = 0x000008b1;
        public static final int titleTextStyle = 0x000008b2;
        /**
         * tlb_defaultState (2227) and tlbdefaultState (2228) are two fields one apart. They are
         * not aliases, so the two spellings cannot be swapped.
         */
        public static final int tlb_defaultState = 0x000008b3;
        public static final int tlbdefaultState = 0x000008b4;
        public static final int toolbar = 0x000008b5;
        public static final int toolbarId = 0x000008b6;
        public static final int toolbarNavigationButtonStyle = 0x000008b7;
        public static final int toolbarStyle = 0x000008b8;
        public static final int tooltipForegroundColor = 0x000008b9;
        public static final int tooltipFrameBackground = 0x000008ba;
        public static final int tooltipStyle = 0x000008bb;
        public static final int tooltipText = 0x000008bc;
        public static final int topShow = 0x000008bd;
        public static final int touchAnchorId = 0x000008be;
        public static final int touchAnchorSide = 0x000008bf;
        public static final int touchRegionId = 0x000008c0;
        public static final int touch_target_height = 0x000008c1;
        public static final int track = 0x000008c2;
        public static final int trackColor = 0x000008c3;
        public static final int trackColorActive = 0x000008c4;
        public static final int trackColorInactive = 0x000008c5;
        public static final int trackCornerRadius = 0x000008c6;
        public static final int trackHeight = 0x000008c7;
        public static final int trackThickness = 0x000008c8;
        public static final int trackTint = 0x000008c9;
        public static final int trackTintMode = 0x000008ca;
        public static final int transformPivotTarget = 0x000008cb;
        public static final int transitionDisable = 0x000008cc;
        public static final int transitionEasing = 0x000008cd;
        public static final int transitionFlags = 0x000008ce;
        public static final int transitionPathRotate = 0x000008cf;
        public static final int transitionShapeAppearance = 0x000008d0;
        public static final int triggerId = 0x000008d1;
        public static final int triggerReceiver = 0x000008d2;
        public static final int triggerSlack = 0x000008d3;
        public static final int trimLines = 0x000008d4;
        public static final int ttcIndex = 0x000008d5;
        public static final int type = 0x000008d6;
        public static final int typeface = 0x000008d7;
        public static final int unplayed_color = 0x000008d8;
        public static final int unselected_color = 0x000008d9;
        public static final int unselected_drawable = 0x000008da;
        public static final int unselected_height = 0x000008db;
        public static final int unselected_padding_bottom = 0x000008dc;
        public static final int unselected_padding_left = 0x000008dd;
        public static final int unselected_padding_right = 0x000008de;
        public static final int unselected_padding_top = 0x000008df;
        public static final int unselected_width = 0x000008e0;
        public static final int upDuration = 0x000008e1;
        public static final int updatesContinuously = 0x000008e2;
        public static final int useCompatPadding = 0x000008e3;
        public static final int useMaterialThemeColors = 0x000008e4;
        public static final int useSimpleSummaryProvider = 0x000008e5;
        public static final int use_artwork = 0x000008e6;
        public static final int use_controller = 0x000008e7;
        public static final int values = 0x000008e8;
        public static final int verticalOffset = 0x000008e9;
        public static final int verticalSpacing = 0x000008ea;
        public static final int viewAspectRatio = 0x000008eb;
        public static final int viewInflaterClass = 0x000008ec;
        public static final int viewMode = 0x000008ed;
        public static final int viewRealAspect = 0x000008ee;
        public static final int viewSelfAspect = 0x000008ef;
        public static final int viewTransitionMode = 0x000008f0;
        public static final int viewTransitionOnCross = 0x000008f1;
        public static final int viewTransitionOnNegativeCross = 0x000008f2;
        public static final int viewTransitionOnPositiveCross = 0x000008f3;
        public static final int viewfinderStyle = 0x000008f4;
        public static final int visibility = 0x000008f5;
        public static final int visibilityMode = 0x000008f6;
        public static final int voiceIcon = 0x000008f7;
        public static final int voiceLine = 0x000008f8;
        public static final int warmth = 0x000008f9;
        public static final int waterFromDiameter = 0x000008fa;
        public static final int waterStopDiameter = 0x000008fb;
        public static final int waterStrokeWidth = 0x000008fc;
        public static final int waterWaveNumbers = 0x000008fd;
        public static final int waveDecay = 0x000008fe;
        public static final int waveOffset = 0x000008ff;
        public static final int wavePeriod = 0x00000900;
        public static final int wavePhase = 0x00000901;
        public static final int waveShape = 0x00000902;
        public static final int waveVariesBy = 0x00000903;
        public static final int wheelview_dividerColor = 0x00000904;
        public static final int wheelview_dividerWidth = 0x00000905;
        public static final int wheelview_gravity = 0x00000906;
        public static final int wheelview_lineSpacingMultiplier = 0x00000907;
        public static final int wheelview_textColorCenter = 0x00000908;
        public static final int wheelview_textColorOut = 0x00000909;
        public static final int wheelview_textSize = 0x0000090a;
        public static final int widgetLayout = 0x0000090b;
        public static final int windowActionBar = 0x0000090c;
        public static final int windowActionBarOverlay = 0x0000090d;
        public static final int windowActionModeOverlay = 0x0000090e;
        public static final int windowFixedHeightMajor = 0x0000090f;
        public static final int windowFixedHeightMinor = 0x00000910;
        public static final int windowFixedWidthMajor = 0x00000911;
        public static final int windowFixedWidthMinor = 0x00000912;
        public static final int windowMinWidthMajor = 0x00000913;
        public static final int windowMinWidthMinor = 0x00000914;
        public static final int windowNoTitle = 0x00000915;
        public static final int wsPageIndicatorDotColor = 0x00000916;
        public static final int wsPageIndicatorDotColorSelected = 0x00000917;
        public static final int wsPageIndicatorDotFadeInDuration = 0x00000918;
        public static final int wsPageIndicatorDotFadeOutDelay = 0x00000919;
        public static final int wsPageIndicatorDotFadeOutDuration = 0x0000091a;
        public static final int wsPageIndicatorDotFadeWhenIdle = 0x0000091b;
        public static final int wsPageIndicatorDotRadius = 0x0000091c;
        public static final int wsPageIndicatorDotRadiusSelected = 0x0000091d;
        public static final int wsPageIndicatorDotShadowColor = 0x0000091e;
        public static final int wsPageIndicatorDotShadowDx = 0x0000091f;
        public static final int wsPageIndicatorDotShadowDy = 0x00000920;
        public static final int wsPageIndicatorDotShadowRadius = 0x00000921;
        public static final int wsPageIndicatorDotSpacing = 0x00000922;
        public static final int wshAccentColor = 0x00000923;
        public static final int wshPrimaryColor = 0x00000924;
        public static final int wshShadowColor = 0x00000925;
        public static final int wshShadowRadius = 0x00000926;
        public static final int yearSelectedStyle = 0x00000927;
        public static final int yearStyle = 0x00000928;
        public static final int yearTodayStyle = 0x00000929;
        public static final int yg_alignContent = 0x0000092a;
        public static final int yg_alignItems = 0x0000092b;
        public static final int yg_alignSelf = 0x0000092c;
        public static final int yg_aspectRatio = 0x0000092d;
        public static final int yg_borderAll = 0x0000092e;
        public static final int yg_borderBottom = 0x0000092f;
        public static final int yg_borderEnd = 0x00000930;
        public static final int yg_borderHorizontal = 0x00000931;
        public static final int yg_borderLeft = 0x00000932;
        public static final int yg_borderRight = 0x00000933;
        public static final int yg_borderStart = 0x00000934;
        public static final int yg_borderTop = 0x00000935;
        public static final int yg_borderVertical = 0x00000936;
        public static final int yg_direction = 0x00000937;
        public static final int yg_display = 0x00000938;
        public static final int yg_flex = 0x00000939;
        public static final int yg_flexBasis = 0x0000093a;
        public static final int yg_flexDirection = 0x0000093b;
        public static final int yg_flexGrow = 0x0000093c;
        public static final int yg_flexShrink = 0x0000093d;
        public static final int yg_height = 0x0000093e;
        public static final int yg_justifyContent = 0x0000093f;
        public static final int yg_marginAll = 0x00000940;
        public static final int yg_marginBottom = 0x00000941;
        public static final int yg_marginEnd = 0x00000942;
        public static final int yg_marginHorizontal = 0x00000943;
        public static final int yg_marginLeft = 0x00000944;
        public static final int yg_marginRight = 0x00000945;
        public static final int yg_marginStart = 0x00000946;
        public static final int yg_marginTop = 0x00000947;
        public static final int yg_marginVertical = 0x00000948;
        public static final int yg_maxHeight = 0x00000949;
        public static final int yg_maxWidth = 0x0000094a;
        public static final int yg_minHeight = 0x0000094b;
        public static final int yg_minWidth = 0x0000094c;
        public static final int yg_overflow = 0x0000094d;
        public static final int yg_paddingAll = 0x0000094e;
        public static final int yg_paddingBottom = 0x0000094f;
        public static final int yg_paddingEnd = 0x00000950;
        public static final int yg_paddingHorizontal = 0x00000951;
        public static final int yg_paddingLeft = 0x00000952;
        public static final int yg_paddingRight = 0x00000953;
        public static final int yg_paddingStart = 0x00000954;
        public static final int yg_paddingTop = 0x00000955;
        public static final int yg_paddingVertical = 0x00000956;
        public static final int yg_positionAll = 0x00000957;
        public static final int yg_positionBottom = 0x00000958;
        public static final int yg_positionEnd = 0x00000959;
        public static final int yg_positionHorizontal = 0x0000095a;
        public static final int yg_positionLeft = 0x0000095b;
        public static final int yg_positionRight = 0x0000095c;
        public static final int yg_positionStart = 0x0000095d;
        public static final int yg_positionTop = 0x0000095e;
        public static final int yg_positionType = 0x0000095f;
        public static final int yg_positionVertical = 0x00000960;
        public static final int yg_width = 0x00000961;
        public static final int yg_wrap = 0x00000962;
        public static final int zface_background_color = 0x00000963;
        public static final int zface_color_bg_width = 0x00000964;
        public static final int zface_end_angle = 0x00000965;
        public static final int zface_gradient_color_end = 0x00000966;
        public static final int zface_gradient_color_start = 0x00000967;
        public static final int zface_max = 0x00000968;
        public static final int zface_progress_shader = 0x00000969;
        public static final int zface_round_color = 0x0000096a;
        public static final int zface_round_progress_color = 0x0000096b;
        public static final int zface_round_width = 0x0000096c;
        public static final int zface_start_angle = 0x0000096d;
        public static final int zface_style = 0x0000096e;
        public static final int zface_text_color = 0x0000096f;
        public static final int zface_text_is_displayable = 0x00000970;
        public static final int zface_text_size = 0x00000971;
        public static final int zoomEnabled = 0x00000972;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x00000973;
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x00000974;
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x00000975;
        public static final int abc_allow_stacked_button_bar = 0x00000976;
        public static final int abc_config_actionMenuItemAllCaps = 0x00000977;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x00000978;
        public static final int abc_config_closeDialogWhenTouchOutside = 0x00000979;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x0000097a;
        public static final int config_materialPreferenceIconSpaceReserved = 0x0000097b;
        public static final int mtrl_btn_textappearance_all_caps = 0x0000097c;
    /**
     * This is the last bool entry. The values 2430 through 3808 are unused before the color group
     * starts.
     */
        public static final int tbrest_test = 0x0000097d;
    }
    public static final class color {
    /**
     * BG_0 takes the lowest color ID, 0x97e. Every other color ID is larger, so code that tests
     * for a color ID by range must use this value as the lower bound.
     */
        public static final int BG_0 = 0x0000097e;
        public static final int BG_1 = 0x0000097f;
        public static final int BG_2 = 0x00000980;
        public static final int BG_3 = 0x00000981;
        public static final int BG_4 = 0x00000982;
        public static final int BG_5 = 0x00000983;
        public static final int BW_0_Alpha_0_0_3 = 0x00000984;
        public static final int BW_0_Alpha_0_0_5 = 0x00000985;
        public static final int BW_0_Alpha_0_1 = 0x00000986;
        public static final int BW_0_Alpha_0_1_3 = 0x00000987;
        public static final int BW_0_Alpha_0_1_5 = 0x00000988;
        public static final int BW_0_Alpha_0_2 = 0x00000989;
        public static final int BW_0_Alpha_0_2_5 = 0x0000098a;
        public static final int BW_0_Alpha_0_3 = 0x0000098b;
        public static final int BW_0_Alpha_0_4 = 0x0000098c;
        public static final int BW_0_Alpha_0_5 = 0x0000098d;
        public static final int BW_0_Alpha_0_8 = 0x0000098e;
        public static final int BW_0_Alpha_0_9 = 0x0000098f;
        public static final int BW_100 = 0x00000990;
        public static final int BW_50 = 0x00000991;
        public static final int BW_70 = 0x00000992;
        public static final int BW_90 = 0x00000993;
        public static final int BW_93 = 0x00000994;
        public static final int BW_94 = 0x00000995;
        public static final int BW_95 = 0x00000996;
        public static final int BW_97 = 0x00000997;
        public static final int BW_97_Alpha_0_9 = 0x00000998;
        public static final int BW_98 = 0x00000999;
        public static final int BW_BG_19 = 0x0000099a;
        public static final int BW_BG_30 = 0x0000099b;
        public static final int BW_BG_30_Alpha_0_5 = 0x0000099c;
        public static final int BW_BG_5A = 0x0000099d;
        public static final int BW_BG_95 = 0x0000099e;
        public static final int BW_BG_98 = 0x0000099f;
        public static final int BW_F_Alpha_0_8 = 0x000009a0;
        public static final int Blue = 0x000009a1;
        public static final int Blue_100 = 0x000009a2;
        public static final int Blue_100_CARE = 0x000009a3;
        public static final int Blue_120 = 0x000009a4;
        public static final int Blue_170 = 0x000009a5;
        public static final int Blue_80 = 0x000009a6;
        public static final int Blue_80_CARE = 0x000009a7;
        public static final int Blue_90 = 0x000009a8;
        public static final int Blue_90_CARE = 0x000009a9;
        public static final int Blue_BG_100 = 0x000009aa;
        public static final int Blue_BG_110 = 0x000009ab;
        public static final int Blue_BG_130 = 0x000009ac;
        public static final int Blue_BG_90 = 0x000009ad;
        public static final int Blur_1 = 0x000009ae;
        public static final int Blur_2 = 0x000009af;
        public static final int Blur_3 = 0x000009b0;
        public static final int Blur_4 = 0x000009b1;
        public static final int Blur_5 = 0x000009b2;
        public static final int Brand = 0x000009b3;
        public static final int Brand_100 = 0x000009b4;
        public static final int Brand_100_CARE = 0x000009b5;
        public static final int Brand_120 = 0x000009b6;
        public static final int Brand_170 = 0x000009b7;
        public static final int Brand_80 = 0x000009b8;
        public static final int Brand_80_CARE = 0x000009b9;
        public static final int Brand_90 = 0x000009ba;
        public static final int Brand_90_CARE = 0x000009bb;
        public static final int Brand_Alpha_0_1 = 0x000009bc;
        public static final int Brand_Alpha_0_2 = 0x000009bd;
        public static final int Brand_Alpha_0_2_CARE = 0x000009be;
        public static final int Brand_Alpha_0_3 = 0x000009bf;
        public static final int Brand_Alpha_0_5 = 0x000009c0;
        public static final int Brand_BG_100 = 0x000009c1;
        public static final int Brand_BG_100_CARE = 0x000009c2;
        public static final int Brand_BG_110 = 0x000009c3;
        public static final int Brand_BG_130 = 0x000009c4;
        public static final int Brand_BG_90 = 0x000009c5;
    /**
     * COLOR50_7F20ABFF sorts before COLORS_00000000 and COLOR_000000 because '5' (0x35) < 'S'
     * (0x53) < '_' (0x5F). That is why it takes 0x9c6 and the COLOR_ entries start after it.
     */
        public static final int COLOR50_7F20ABFF = 0x000009c6;
        public static final int COLORS_00000000 = 0x000009c7;
    /**
     * COLOR_000000 (0x9c8) and COLOR_00000000 (0x9c9) are separate fields with separate IDs. The
     * shorter name sorts first because it is a prefix of the longer one.
     */
        public static final int COLOR_000000 = 0x000009c8;
        public static final int COLOR_00000000 = 0x000009c9;
        public static final int COLOR_007AFF = 0x000009ca;
        public static final int COLOR_0181CE = 0x000009cb;
        public static final int COLOR_01B2FC = 0x000009cc;
        public static final int COLOR_08000000 = 0x000009cd;
        public static final int COLOR_141519 = 0x000009ce;
        public static final int COLOR_14607F = 0x000009cf;
        public static final int COLOR_14FF1544 = 0x000009d0;
        public static final int COLOR_151515 = 0x000009d1;
        public static final int COLOR_160C0C = 0x000009d2;
        public static final int COLOR_17C295 = 0x000009d3;
        public static final int COLOR_191A29 = 0x000009d4;
        public static final int COLOR_19F164 = 0x000009d5;
        public static final int COLOR_1A000000 = 0x000009d6;
        public static final int COLOR_1A4595FF = 0x000009d7;
        public static final int COLOR_1A878E9A = 0x000009d8;
        public static final int COLOR_1A89CC = 0x000009d9;
        public static final int COLOR_1A999999 = 0x000009da;
        public static final int COLOR_1AFF5E50 = 0x000009db;
        public static final int COLOR_1C000000 = 0x000009dc;
        public static final int COLOR_1CFFFFFF = 0x000009dd;
        public static final int COLOR_1F97F1 = 0x000009de;
        public static final int COLOR_20ABFF = 0x000009df;
        public static final int COLOR_212831 = 0x000009e0;
        public static final int COLOR_212832 = 0x000009e1;
        public static final int COLOR_297A98 = 0x000009e2;
        public static final int COLOR_2A2A2A = 0x000009e3;
        public static final int COLOR_2D8DAE = 0x000009e4;
        public static final int COLOR_303F9F = 0x000009e5;
        public static final int COLOR_32B16C = 0x000009e6;
        public static final int COLOR_33000000 = 0x000009e7;
        public static final int COLOR_3320ABFF = 0x000009e8;
        public static final int COLOR_333333 = 0x000009e9;
        public static final int COLOR_333368 = 0x000009ea;
        public static final int COLOR_33878E9A = 0x000009eb;
        public static final int COLOR_33EB002A = 0x000009ec;
        public static final int COLOR_33F13232 = 0x000009ed;
        public static final int COLOR_3F51B5 = 0x000009ee;
        public static final int COLOR_4493FE = 0x000009ef;
    /**
     * COLOR_4499ff uses lowercase letters where its neighbours use uppercase. It still sorts by
     * its first differing character, so it falls between COLOR_4493FE (0x9ef) and COLOR_4595FF
     * (0x9f1).
     */
        public static final int COLOR_4499ff = 0x000009f0;
        public static final int COLOR_4595FF = 0x000009f1;
        public static final int COLOR_53C058 = 0x000009f2;
        public static final int COLOR_586169 = 0x000009f3;
        public static final int COLOR_5B6169 = 0x000009f4;
        public static final int COLOR_5E617C = 0x000009f5;
        public static final int COLOR_5F000000 = 0x000009f6;
        public static final int COLOR_6045A61 = 0x000009f7;
        public static final int COLOR_63A6FF = 0x000009f8;
        public static final int COLOR_63C4FF = 0x000009f9;
        public static final int COLOR_640D04 = 0x000009fa;
        public static final int COLOR_66000000 = 0x000009fb;
        public static final int COLOR_666666 = 0x000009fc;
        public static final int COLOR_66878E9A = 0x000009fd;
        public static final int COLOR_6AC00B = 0x000009fe;
        public static final int COLOR_6D708C = 0x000009ff;
        public static final int COLOR_70black_transparent = 0x00000a00;
        public static final int COLOR_737373 = 0x00000a01;
        public static final int COLOR_79BD8F = 0x00000a02;
        public static final int COLOR_7A3A00 = 0x00000a03;
        public static final int COLOR_7D7D7D = 0x00000a04;
        public static final int COLOR_7F000000 = 0x00000a05;
        public static final int COLOR_7F297A98 = 0x00000a06;
        public static final int COLOR_7FFFFF00 = 0x00000a07;
        public static final int COLOR_80000000 = 0x00000a08;
        public static final int COLOR_838D98 = 0x00000a09;
        public static final int COLOR_858C96 = 0x00000a0a;
        public static final int COLOR_878E9A = 0x00000a0b;
        public static final int COLOR_885501 = 0x00000a0c;
        public static final int COLOR_944009 = 0x00000a0d;
        public static final int COLOR_99333333 = 0x00000a0e;
        public static final int COLOR_999999 = 0x00000a0f;
        public static final int COLOR_99A0AA = 0x00000a10;
        public static final int COLOR_9EA1AC = 0x00000a11;
        public static final int COLOR_A0A0A0 = 0x00000a12;
        public static final int COLOR_ADB4BE = 0x00000a13;
        public static final int COLOR_B97200 = 0x00000a14;
        public static final int COLOR_BBBBBB = 0x00000a15;
        public static final int COLOR_BCBCBC = 0x00000a16;
        public static final int COLOR_BE8243 = 0x00000a17;
        public static final int COLOR_C1BCB8 = 0x00000a18;
        public static final int COLOR_C2C2C2 = 0x00000a19;
        public static final int COLOR_C37A2C = 0x00000a1a;
        public static final int COLOR_C3DAFF = 0x00000a1b;
        public static final int COLOR_C8C8C8 = 0x00000a1c;
        public static final int COLOR_C9C9C9 = 0x00000a1d;
        public static final int COLOR_CBA05D = 0x00000a1e;
        public static final int COLOR_CC000000 = 0x00000a1f;
        public static final int COLOR_CC20ABFF = 0x00000a20;
        public static final int COLOR_CCCCCC = 0x00000a21;
        public static final int COLOR_CCF7F7F8 = 0x00000a22;
        public static final int COLOR_CCFFFFFF = 0x00000a23;
        public static final int COLOR_CEEEF3 = 0x00000a24;
        public static final int COLOR_D2D2D2 = 0x00000a25;
        public static final int COLOR_D2EEFF = 0x00000a26;
        public static final int COLOR_D42A1D = 0x00000a27;
        public static final int COLOR_D4D4D4 = 0x00000a28;
        public static final int COLOR_D7FFFFFF = 0x00000a29;
        public static final int COLOR_D8D8D8 = 0x00000a2a;
        public static final int COLOR_D9E1EA = 0x00000a2b;
        public static final int COLOR_DADADA = 0x00000a2c;
        public static final int COLOR_DBDBDB = 0x00000a2d;
        public static final int COLOR_DCAF80 = 0x00000a2e;
        public static final int COLOR_DCDCDC = 0x00000a2f;
        public static final int COLOR_DFE3E3 = 0x00000a30;
        public static final int COLOR_E02727 = 0x00000a31;
        public static final int COLOR_E0E1EF = 0x00000a32;
        public static final int COLOR_E1A943 = 0x00000a33;
        public static final int COLOR_E3E3E3 = 0x00000a34;
        public static final int COLOR_E4393C = 0x00000a35;
        public static final int COLOR_E5E5E5 = 0x00000a36;
        public static final int COLOR_E6BC7A = 0x00000a37;
        public static final int COLOR_E6E6E6 = 0x00000a38;
        public static final int COLOR_E6E6E8 = 0x00000a39;
        public static final int COLOR_E74C3C = 0x00000a3a;
        public static final int COLOR_E74D3C = 0x00000a3b;
        public static final int COLOR_E87877 = 0x00000a3c;
        public static final int COLOR_E8F6FF = 0x00000a3d;
        public static final int COLOR_E9DFD8 = 0x00000a3e;
        public static final int COLOR_E9E9E9 = 0x00000a3f;
        public static final int COLOR_E9EAF2 = 0x00000a40;
        public static final int COLOR_EA3C10 = 0x00000a41;
        public static final int COLOR_EAF3FE = 0x00000a42;
        public static final int COLOR_EB002A = 0x00000a43;
        public static final int COLOR_EBEBEB = 0x00000a44;
        public static final int COLOR_EBF0FD = 0x00000a45;
        public static final int COLOR_ECF1F4 = 0x00000a46;
        public static final int COLOR_EDCA954C = 0x00000a47;
        public static final int COLOR_EEEEEE = 0x00000a48;
        public static final int COLOR_EF9393 = 0x00000a49;
        public static final int COLOR_F0773C = 0x00000a4a;
        public static final int COLOR_F0EEEE = 0x00000a4b;
        public static final int COLOR_F0F0F0 = 0x00000a4c;
        public static final int COLOR_F13232 = 0x00000a4d;
        public static final int COLOR_F1E7E7 = 0x00000a4e;
        public static final int COLOR_F1F1F1 = 0x00000a4f;
        public static final int COLOR_F2725E = 0x00000a50;
        public static final int COLOR_F2801C = 0x00000a51;
        public static final int COLOR_F2F4F7 = 0x00000a52;
        public static final int COLOR_F3F3F3 = 0x00000a53;
        public static final int COLOR_F3F3F4 = 0x00000a54;
        public static final int COLOR_F5A623 = 0x00000a55;
        public static final int COLOR_F5F5F5 = 0x00000a56;
        public static final int COLOR_F5F6FA = 0x00000a57;
        public static final int COLOR_F6F6F6 = 0x00000a58;
        public static final int COLOR_F6F7FA = 0x00000a59;
        public static final int COLOR_F7F7F8 = 0x00000a5a;
        public static final int COLOR_F93834 = 0x00000a5b;
        public static final int COLOR_F9F9F9 = 0x00000a5c;
        public static final int COLOR_F9F9FA = 0x00000a5d;
        public static final int COLOR_FAED69 = 0x00000a5e;
        public static final int COLOR_FAFAFA = 0x00000a5f;
        public static final int COLOR_FAFCFB = 0x00000a60;
        public static final int COLOR_FBAD38 = 0x00000a61;
        public static final int COLOR_FC9B99 = 0x00000a62;
        public static final int COLOR_FDDC96 = 0x00000a63;
        public static final int COLOR_FDFDFD = 0x00000a64;
        public static final int COLOR_FDFDFF = 0x00000a65;
        public static final int COLOR_FE9B43 = 0x00000a66;
        public static final int COLOR_FEF9A2 = 0x00000a67;
        public static final int COLOR_FF0000 = 0x00000a68;
        public static final int COLOR_FF2312 = 0x00000a69;
        public static final int COLOR_FF4081 = 0x00000a6a;
        public static final int COLOR_FF4343 = 0x00000a6b;
        public static final int COLOR_FF4444 = 0x00000a6c;
        public static final int COLOR_FF5E50 = 0x00000a6d;
        public static final int COLOR_FF8324 = 0x00000a6e;
        public static final int COLOR_FF878E9A = 0x00000a6f;
        public static final int COLOR_FF903D = 0x00000a70;
        public static final int COLOR_FF943F = 0x00000a71;
        public static final int COLOR_FF9900 = 0x00000a72;
        public static final int COLOR_FFB400 = 0x00000a73;
        public static final int COLOR_FFD9D9 = 0x00000a74;
        public static final int COLOR_FFECB4 = 0x00000a75;
        public static final int COLOR_FFECEC = 0x00000a76;
        public static final int COLOR_FFEDED = 0x00000a77;
        public static final int COLOR_FFF2EE = 0x00000a78;
        public static final int COLOR_FFF5D3 = 0x00000a79;
        public static final int COLOR_FFF8F8 = 0x00000a7a;
        public static final int COLOR_FFFEFE = 0x00000a7b;
        public static final int COLOR_FFFF00 = 0x00000a7c;
        public static final int COLOR_FFFFFF = 0x00000a7d;
        public static final int COLOR_NOMAL = 0x00000a7e;
        public static final int COLOR_PAD_ADAPTER_BACKGROUD = 0x00000a7f;
        public static final int COLOR_PROGRESS = 0x00000a80;
        public static final int COLOR_SHADER_BG = 0x00000a81;
        public static final int COLOR_WRONG = 0x00000a82;
        public static final int FG_0 = 0x00000a83;
        public static final int FG_0_5 = 0x00000a84;
        public static final int FG_1 = 0x00000a85;
        public static final int FG_2 = 0x00000a86;
        public static final int FG_3 = 0x00000a87;
        public static final int FG_4 = 0x00000a88;
        public static final int Green = 0x00000a89;
        public static final int Green_100 = 0x00000a8a;
        public static final int Green_100_CARE = 0x00000a8b;
        public static final int Green_120 = 0x00000a8c;
        public static final int Green_170 = 0x00000a8d;
        public static final int Green_80 = 0x00000a8e;
        public static final int Green_80_CARE = 0x00000a8f;
        public static final int Green_90 = 0x00000a90;
        public static final int Green_90_CARE = 0x00000a91;
        public static final int Green_BG_100 = 0x00000a92;
        public static final int Green_BG_110 = 0x00000a93;
        public static final int Green_BG_130 = 0x00000a94;
        public static final int Green_BG_90 = 0x00000a95;
        public static final int HALF_TRANSPARENT = 0x00000a96;
        public static final int Indigo = 0x00000a97;
        public static final int Indigo_100 = 0x00000a98;
        public static final int Indigo_100_CARE = 0x00000a99;
        public static final int Indigo_120 = 0x00000a9a;
        public static final int Indigo_170 = 0x00000a9b;
        public static final int Indigo_60 = 0x00000a9c;
        public static final int Indigo_80 = 0x00000a9d;
        public static final int Indigo_80_CARE = 0x00000a9e;
        public static final int Indigo_90 = 0x00000a9f;
        public static final int Indigo_90_CARE = 0x00000aa0;
        public static final int Indigo_BG_100 = 0x00000aa1;
        public static final int Indigo_BG_110 = 0x00000aa2;
        public static final int Indigo_BG_130 = 0x00000aa3;
        public static final int Indigo_BG_90 = 0x00000aa4;
        public static final int LightGreen = 0x00000aa5;
        public static final int LightGreen_100 = 0x00000aa6;
        public static final int LightGreen_100_CARE = 0x00000aa7;
        public static final int LightGreen_120 = 0x00000aa8;
        public static final int LightGreen_170 = 0x00000aa9;
        public static final int LightGreen_80 = 0x00000aaa;
        public static final int LightGreen_80_CARE = 0x00000aab;
        public static final int LightGreen_90 = 0x00000aac;
        public static final int LightGreen_90_CARE = 0x00000aad;
        public static final int LightGreen_BG_100 = 0x00000aae;
        public static final int LightGreen_BG_110 = 0x00000aaf;
        public static final int LightGreen_BG_130 = 0x00000ab0;
        public static final int LightGreen_BG_90 = 0x00000ab1;
        public static final int Link = 0x00000ab2;
        public static final int Link_100 = 0x00000ab3;
        public static final int Link_100_CARE = 0x00000ab4;
        public static final int Link_120 = 0x00000ab5;
        public static final int Link_170 = 0x00000ab6;
        public static final int Link_80 = 0x00000ab7;
        public static final int Link_80_CARE = 0x00000ab8;
        public static final int Link_90 = 0x00000ab9;
        public static final int Link_90_CARE = 0x00000aba;
        public static final int Link_Alpha_0_3 = 0x00000abb;
        public static final int Link_Alpha_0_6 = 0x00000abc;
        public static final int Orange = 0x00000abd;
        public static final int Orange_100 = 0x00000abe;
        public static final int Orange_100_CARE = 0x00000abf;
        public static final int Orange_120 = 0x00000ac0;
        public static final int Orange_170 = 0x00000ac1;
        public static final int Orange_80 = 0x00000ac2;
        public static final int Orange_80_CARE = 0x00000ac3;
        public static final int Orange_90 = 0x00000ac4;
        public static final int Orange_90_CARE = 0x00000ac5;
        public static final int Orange_BG_100 = 0x00000ac6;
        public static final int Orange_BG_110 = 0x00000ac7;
        public static final int Orange_BG_130 = 0x00000ac8;
        public static final int Orange_BG_90 = 0x00000ac9;
        public static final int Purple = 0x00000aca;
        public static final int Purple_100 = 0x00000acb;
        public static final int Purple_100_CARE = 0x00000acc;
        public static final int Purple_120 = 0x00000acd;
        public static final int Purple_170 = 0x00000ace;
        public static final int Purple_80 = 0x00000acf;
        public static final int Purple_80_CARE = 0x00000ad0;
        public static final int Purple_90 = 0x00000ad1;
        public static final int Purple_90_CARE = 0x00000ad2;
        public static final int Purple_BG_100 = 0x00000ad3;
        public static final int Purple_BG_110 = 0x00000ad4;
        public static final int Purple_BG_130 = 0x00000ad5;
        public static final int Purple_BG_90 = 0x00000ad6;
        public static final int Red = 0x00000ad7;
        public static final int Red_100 = 0x00000ad8;
        public static final int Red_100_CARE = 0x00000ad9;
        public static final int Red_120 = 0x00000ada;
        public static final int Red_170 = 0x00000adb;
        public static final int Red_190 = 0x00000adc;
        public static final int Red_80 = 0x00000add;
        public static final int Red_80_CARE = 0x00000ade;
        public static final int Red_90 = 0x00000adf;
        public static final int Red_90_CARE = 0x00000ae0;
        public static final int Red_Alpha_0_2 = 0x00000ae1;
        public static final int Red_Alpha_0_2_CARE = 0x00000ae2;
        public static final int Red_Alpha_0_3 = 0x00000ae3;
        public static final int Red_BG_100 = 0x00000ae4;
        public static final int Red_BG_110 = 0x00000ae5;
        public static final int Red_BG_130 = 0x00000ae6;
        public static final int Red_BG_90 = 0x00000ae7;
        public static final int Yellow = 0x00000ae8;
        public static final int Yellow_100 = 0x00000ae9;
        public static final int Yellow_100_CARE = 0x00000aea;
        public static final int Yellow_120 = 0x00000aeb;
        public static final int Yellow_170 = 0x00000aec;
        public static final int Yellow_80 = 0x00000aed;
        public static final int Yellow_80_CARE = 0x00000aee;
        public static final int Yellow_90 = 0x00000aef;
        public static final int Yellow_90_CARE = 0x00000af0;
        public static final int Yellow_BG_100 = 0x00000af1;
        public static final int Yellow_BG_100_CARE = 0x00000af2;
        public static final int Yellow_BG_110 = 0x00000af3;
        public static final int Yellow_BG_130 = 0x00000af4;
        public static final int Yellow_BG_90 = 0x00000af5;
    /**
     * The three names starting with '_' follow Yellow_BG_90 (0xaf5) and come before the abc_
     * names. This is because '_' lies between 'Z' and 'a' in ASCII, so they take 0xaf6 to 0xaf8.
     */
        public static final int _EBF4FF = 0x00000af6;
        public static final int _FEEBEA = 0x00000af7;
        public static final int _FFF3E5 = 0x00000af8;
    /**
     * This is the first name that starts with a lowercase letter, so it has the lowest ID among
     * them, 0xaf9. Every lowercase-led name after it has a higher ID.
     */
        public static final int abc_background_cache_hint_selector_material_dark = 0x00000af9;
        public static final int abc_background_cache_hint_selector_material_light = 0x00000afa;
        public static final int abc_btn_colored_borderless_text_material = 0x00000afb;
        public static final int abc_btn_colored_text_material = 0x00000afc;
        public static final int abc_color_highlight_material = 0x00000afd;
        public static final int abc_decor_view_status_guard = 0x00000afe;
        public static final int abc_decor_view_status_guard_light = 0x00000aff;
        public static final int abc_hint_foreground_material_dark = 0x00000b00;
        public static final int abc_hint_foreground_material_light = 0x00000b01;
        public static final int abc_input_method_navigation_guard = 0x00000b02;
        public static final int abc_primary_text_disable_only_material_dark = 0x00000b03;
        public static final int abc_primary_text_disable_only_material_light = 0x00000b04;
        public static final int abc_primary_text_material_dark = 0x00000b05;
        public static final int abc_primary_text_material_light = 0x00000b06;
        public static final int abc_search_url_text = 0x00000b07;
        public static final int abc_search_url_text_normal = 0x00000b08;
        public static final int abc_search_url_text_pressed = 0x00000b09;
        public static final int abc_search_url_text_selected = 0x00000b0a;
        public static final int abc_secondary_text_material_dark = 0x00000b0b;
        public static final int abc_secondary_text_material_light = 0x00000b0c;
        public static final int abc_tint_btn_checkable = 0x00000b0d;
        public static final int abc_tint_default = 0x00000b0e;
        public static final int abc_tint_edittext = 0x00000b0f;
        public static final int abc_tint_seek_thumb = 0x00000b10;
        public static final int abc_tint_spinner = 0x00000b11;
        public static final int abc_tint_switch_track = 0x00000b12;
        public static final int accent_material_dark = 0x00000b13;
        public static final int accent_material_light = 0x00000b14;
        public static final int aliceblue = 0x00000b15;
        public static final int androidx_core_ripple_material_light = 0x00000b16;
        public static final int androidx_core_secondary_text_default_material_light = 0x00000b17;
        public static final int antiquewhite = 0x00000b18;
        public static final int app_000000 = 0x00000b19;
        public static final int app_000000_10 = 0x00000b1a;
        public static final int app_000000_20 = 0x00000b1b;
        public static final int app_000000_50 = 0x00000b1c;
        public static final int app_000000_70 = 0x00000b1d;
        public static final int app_111111 = 0x00000b1e;
        public static final int app_11bbad = 0x00000b1f;
    /**
     * Java identifiers are case-sensitive, so app_191A19 (0xb20) and app_191a19 (0xb21) are two
     * separate fields with two separate IDs. Swapping one name for the other in a caller silently
     * selects the other ID rather than failing to compile.
     */
        public static final int app_191A19 = 0x00000b20;
    /**
     * This sorts directly after app_191A19 because 'A' (0x41) < 'a' (0x61), which is why the two
     * IDs differ by exactly one.
     */
        public static final int app_191a19 = 0x00000b21;
        public static final int app_232323 = 0x00000b22;
        public static final int app_262626 = 0x00000b23;
        public static final int app_323232 = 0x00000b24;
        public static final int app_323333 = 0x00000b25;
        public static final int app_333333 = 0x00000b26;
        public static final int app_666666 = 0x00000b27;
        public static final int app_945804 = 0x00000b28;
        public static final int app_969999 = 0x00000b29;
        public static final int app_979797 = 0x00000b2a;
        public static final int app_999999 = 0x00000b2b;
        public static final int app_a0e4de = 0x00000b2c;
        public static final int app_adadad = 0x00000b2d;
        public static final int app_bbbbbb = 0x00000b2e;
        public static final int app_bfbfbf = 0x00000b2f;
        public static final int app_brandColor_light = 0x00000b30;
        public static final int app_btn_bg_color = 0x00000b31;
        public static final int app_btn_text_color = 0x00000b32;
        public static final int app_c8cccc = 0x00000b33;
        public static final int app_cccccc = 0x00000b34;
        public static final int app_colorAccent = 0x00000b35;
        public static final int app_colorPrimaryDark = 0x00000b36;
        public static final int app_e8e8e8 = 0x00000b37;
        public static final int app_ebedf0 = 0x00000b38;
        public static final int app_f0f0f0 = 0x00000b39;
        public static final int app_f7f8fa = 0x00000b3a;
        public static final int app_f8f8f8 = 0x00000b3b;
        public static final int app_ff5940 = 0x00000b3c;
        public static final int app_ff5e42 = 0x00000b3d;
        public static final int app_ffffff = 0x00000b3e;
        public static final int app_ffffff_70 = 0x00000b3f;
        public static final int app_transparent = 0x00000b40;
        public static final int aqua = 0x00000b41;
        public static final int aquamarine = 0x00000b42;
        public static final int avatar_placeholder = 0x00000b43;
        public static final int aweme_loading_view_background = 0x00000b44;
        public static final int aweme_loading_view_text_color = 0x00000b45;
        public static final int aweme_network_error_button_color = 0x00000b46;
        public static final int aweme_network_error_content_color = 0x00000b47;
    /**
     * This is the last and highest color ID, 0xb48. Together with BG_0 at 0x97e, it bounds the
     * contiguous color range.
     */
        public static final int aweme_network_error_dialog_bg = 0x00000b48;
        public static final int zhihu_bottom_toolbar_bg = 0x00000ee1;
        public static final int zhihu_bottom_toolbar_preview = 0x00000ee2;
        public static final int zhihu_bottom_toolbar_preview_text = 0x00000ee3;
    /**
     * The _disable entry sorts directly after its base name, so enabled and disabled pairs stay
     * next to each other. The same holds for the apply_text pair below.
     */
        public static final int zhihu_bottom_toolbar_preview_text_disable = 0x00000ee4;
        public static final int zhihu_capture = 0x00000ee5;
        public static final int zhihu_check_original_radio_disable = 0x00000ee6;
        public static final int zhihu_item_checkCircle_backgroundColor = 0x00000ee7;
        public static final int zhihu_item_checkCircle_borderColor = 0x00000ee8;
        public static final int zhihu_item_placeholder = 0x00000ee9;
        public static final int zhihu_page_bg = 0x00000eea;
        public static final int zhihu_preview_bottom_toolbar_apply = 0x00000eeb;
        public static final int zhihu_preview_bottom_toolbar_apply_text = 0x00000eec;
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 0x00000eed;
        public static final int zhihu_preview_bottom_toolbar_back_text = 0x00000eee;
        public static final int zhihu_primary = 0x00000eef;
    /**
     * This is the last color entry and the highest value in the class. A new color added at the
     * end would take 3825, assuming it still sorts last by name.
     */
        public static final int zhihu_primary_dark = 0x00000ef0;
    }
    public static final class dimen {
    /**
     * The two dimen IDs, 0x3120 and 0x3121, lie far above the whole color range, which runs from
     * 0x97e to 0xb48. An ID from one holder can therefore never equal an ID from the other.
     */
        public static final int zoloz_container_margin_top = 0x00003120;
    /**
     * This is exactly one past zoloz_container_margin_top: 0x3121 = 0x3120 + 1. The two dimen
     * entries sit next to each other with no gap.
     */
        public static final int zoloz_container_width = 0x00003121;
    }
    public static final class drawable {
        /**
         * Values in this block start at 12578 and rise by exactly one per line, in the order the
         * names appear. Each name's value is therefore 12578 plus its zero-based position. For
         * example, abc_vector_test is the 102nd entry and holds 12578 + 101 = 12679. Inserting a
         * name partway down would shift that arithmetic for everything after it, unless the later
         * values are renumbered too.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x00003122;
        public static final int abc_action_bar_item_background_material = 0x00003123;
        public static final int abc_btn_borderless_material = 0x00003124;
        public static final int abc_btn_check_material = 0x00003125;
        public static final int abc_btn_check_material_anim = 0x00003126;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x00003127;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x00003128;
        public static final int abc_btn_colored_material = 0x00003129;
        public static final int abc_btn_default_mtrl_shape = 0x0000312a;
        public static final int abc_btn_radio_material = 0x0000312b;
        public static final int abc_btn_radio_material_anim = 0x0000312c;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x0000312d;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x0000312e;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x0000312f;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x00003130;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x00003131;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x00003132;
        public static final int abc_cab_background_internal_bg = 0x00003133;
        public static final int abc_cab_background_top_material = 0x00003134;
        public static final int abc_cab_background_top_mtrl_alpha = 0x00003135;
        public static final int abc_control_background_material = 0x00003136;
        public static final int abc_dialog_material_background = 0x00003137;
        public static final int abc_dialog_material_background_dark = 0x00003138;
        public static final int abc_dialog_material_background_light = 0x00003139;
        public static final int abc_edit_text_material = 0x0000313a;
        public static final int abc_ic_ab_back_material = 0x0000313b;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x0000313c;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x0000313d;
        public static final int abc_ic_clear_material = 0x0000313e;
        public static final int abc_ic_clear_mtrl_alpha = 0x0000313f;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x00003140;
        public static final int abc_ic_go_search_api_material = 0x00003141;
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x00003142;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x00003143;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x00003144;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x00003145;
        public static final int abc_ic_menu_overflow_material = 0x00003146;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x00003147;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x00003148;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x00003149;
        public static final int abc_ic_search_api_material = 0x0000314a;
        public static final int abc_ic_search_api_mtrl_alpha = 0x0000314b;
        /**
         * The abc_ic_star_* entries here and the abc_star_* entries further down are separate
         * names with separate values. For example, abc_ic_star_black_48dp is 12622 while
         * abc_star_black_48dp is 12658.
         */
        public static final int abc_ic_star_black_16dp = 0x0000314c;
        public static final int abc_ic_star_black_36dp = 0x0000314d;
        public static final int abc_ic_star_black_48dp = 0x0000314e;
        public static final int abc_ic_star_half_black_16dp = 0x0000314f;
        public static final int abc_ic_star_half_black_36dp = 0x00003150;
        public static final int abc_ic_star_half_black_48dp = 0x00003151;
        public static final int abc_ic_voice_search_api_material = 0x00003152;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x00003153;
        public static final int abc_item_background_holo_dark = 0x00003154;
        public static final int abc_item_background_holo_light = 0x00003155;
        public static final int abc_list_divider_material = 0x00003156;
        public static final int abc_list_divider_mtrl_alpha = 0x00003157;
        public static final int abc_list_focused_holo = 0x00003158;
        public static final int abc_list_longpressed_holo = 0x00003159;
        public static final int abc_list_pressed_holo_dark = 0x0000315a;
        public static final int abc_list_pressed_holo_light = 0x0000315b;
        public static final int abc_list_selector_background_transition_holo_dark = 0x0000315c;
        public static final int abc_list_selector_background_transition_holo_light = 0x0000315d;
        public static final int abc_list_selector_disabled_holo_dark = 0x0000315e;
        public static final int abc_list_selector_disabled_holo_light = 0x0000315f;
        public static final int abc_list_selector_holo_dark = 0x00003160;
        public static final int abc_list_selector_holo_light = 0x00003161;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x00003162;
        public static final int abc_popup_background_mtrl_mult = 0x00003163;
        public static final int abc_ratingbar_full_material = 0x00003164;
        public static final int abc_ratingbar_indicator_material = 0x00003165;
        public static final int abc_ratingbar_material = 0x00003166;
        public static final int abc_ratingbar_small_material = 0x00003167;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x00003168;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x00003169;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x0000316a;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x0000316b;
        public static final int abc_scrubber_track_mtrl_alpha = 0x0000316c;
        public static final int abc_seekbar_thumb_material = 0x0000316d;
        public static final int abc_seekbar_tick_mark_material = 0x0000316e;
        public static final int abc_seekbar_track_material = 0x0000316f;
        public static final int abc_spinner_mtrl_am_alpha = 0x00003170;
        public static final int abc_spinner_textfield_background_material = 0x00003171;
        public static final int abc_star_black_48dp = 0x00003172;
        public static final int abc_star_half_black_48dp = 0x00003173;
        public static final int abc_switch_thumb_material = 0x00003174;
        public static final int abc_switch_track_mtrl_alpha = 0x00003175;
        public static final int abc_tab_indicator_material = 0x00003176;
        public static final int abc_tab_indicator_mtrl_alpha = 0x00003177;
        public static final int abc_text_cursor_material = 0x00003178;
        public static final int abc_text_select_handle_left_mtrl = 0x00003179;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x0000317a;
        public static final int abc_text_select_handle_left_mtrl_light = 0x0000317b;
        public static final int abc_text_select_handle_middle_mtrl = 0x0000317c;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x0000317d;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x0000317e;
        public static final int abc_text_select_handle_right_mtrl = 0x0000317f;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x00003180;
        public static final int abc_text_select_handle_right_mtrl_light = 0x00003181;
        public static final int abc_textfield_activated_mtrl_alpha = 0x00003182;
        public static final int abc_textfield_default_mtrl_alpha = 0x00003183;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x00003184;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x00003185;
        public static final int abc_textfield_search_material = 0x00003186;
        public static final int abc_vector_test = 0x00003187;
        public static final int advert_dialog_check_checked = 0x00003188;
        public static final int advert_dialog_check_nomal = 0x00003189;
        public static final int ai_talk_btn1_bg_4 = 0x0000318a;
        public static final int ai_talk_btn_bg_4 = 0x0000318b;
        public static final int ai_talk_btn_bg_7 = 0x0000318c;
        public static final int ai_talkbg_16 = 0x0000318d;
        public static final int ai_talkbg_24 = 0x0000318e;
        public static final int aiteacher_close_icon = 0x0000318f;
        public static final int alert_round_shape = 0x00003190;
        public static final int androidgodeye_ic_remove_red_eye = 0x00003191;
        public static final int animlst_app_loading = 0x00003192;
        public static final int animlst_app_pulldown = 0x00003193;
        public static final int animlst_app_refresh_loading = 0x00003194;
        public static final int animlst_home_top_refresh_header = 0x00003195;
        public static final int animlst_homework_voice_left_anim = 0x00003196;
        public static final int animlst_homework_voice_right_anim = 0x00003197;
        public static final int animlst_loading = 0x00003198;
        public static final int animlst_refresh_header = 0x00003199;
        public static final int animlst_video_loading = 0x0000319a;
        public static final int app_shape_ffffff_10 = 0x0000319b;
        public static final int app_splash = 0x0000319c;
        /**
         * The au_costom_ prefix on this line and the next is distinct from the au_custom_ prefix
         * that follows. Each spelling is its own identifier with its own value. Callers must use
         * the exact name written here, and correcting the spelling would break them.
         */
        public static final int au_costom_audio_loop_1_selects = 0x0000319d;
        public static final int au_costom_audio_loop_no_selects = 0x0000319e;
        public static final int au_custom_audio_list_icon = 0x0000319f;
        public static final int au_custom_audio_loop_1 = 0x000031a0;
        public static final int au_custom_audio_loop_1_g = 0x000031a1;
        public static final int au_custom_audio_loop_no = 0x000031a2;
        public static final int au_custom_audio_loop_no_g = 0x000031a3;
        public static final int au_custom_audio_right_bg = 0x000031a4;
        /**
         * This field and au_custom_audio_right_bg just above are separate constants with different
         * values, 12709 and 12708. Code may refer to either one. Merging or renaming one into the
         * other would change the number some callers receive.
         */
        public static final int au_custom_audio_ritht_bg = 0x000031a5;
        public static final int au_custom_audio_speed_05 = 0x000031a6;
        public static final int au_custom_audio_speed_1 = 0x000031a7;
        public static final int au_custom_audio_speed_125 = 0x000031a8;
        public static final int aui_video_list_play_icon = 0x000031a9;
        public static final int avd_hide_password = 0x000031aa;
        public static final int avd_show_password = 0x000031ab;
        public static final int aweme_open_common_retry_bg = 0x000031ac;
        public static final int batch_record_background = 0x000031ad;
        public static final int bg_action_accept = 0x000031ae;
        public static final int bg_activate_dialog_book = 0x000031af;
        public static final int bg_app_button = 0x000031b0;
        public static final int bg_border_split_line = 0x000031b1;
        public static final int bg_bt_live_mark = 0x000031b2;
        public static final int bg_bubble_blue = 0x000031b3;
        public static final int bg_bubble_chat_left_red = 0x000031b4;
        public static final int bg_bubble_chat_left_white_shadow = 0x000031b5;
        public static final int bg_bubble_chat_right_red = 0x000031b6;
        public static final int bg_button_blue = 0x000031b7;
        public static final int bg_button_blue_preesed = 0x000031b8;
        public static final int bg_button_del_normal = 0x000031b9;
        public static final int bg_button_red_normal = 0x000031ba;
        public static final int bg_button_red_pressed = 0x000031bb;
        public static final int bg_button_send_normal = 0x000031bc;
        public static final int bg_button_send_selected = 0x000031bd;
        public static final int bg_chat_bubble_left_white = 0x000031be;
        public static final int bg_chat_menu_big_view = 0x000031bf;
        public static final int bg_chat_voice_from_download_img_blue = 0x000031c0;
        public static final int bg_chat_voice_from_playing_img_blue = 0x000031c1;
        public static final int bg_chat_voice_from_stop_img_blue = 0x000031c2;
        public static final int bg_chat_voice_to_download_img = 0x000031c3;
        public static final int bg_chat_voice_to_playing_img = 0x000031c4;
        public static final int bg_chat_voice_to_stop_img = 0x000031c5;
        public static final int bg_circle_white = 0x000031c6;
        public static final int bg_common_checkbox_selected = 0x000031c7;
        public static final int bg_common_dialog_picture = 0x000031c8;
        public static final int bg_common_evrirex_logo = 0x000031d3;
        public static final int bg_common_gradient_5f000000_transparent = 0x000031c9;
        public static final int bg_common_gradient_transparent_5f000000 = 0x000031ca;
        public static final int bg_common_gradient_transparent_99333333 = 0x000031cb;
        public static final int bg_common_growth_style2 = 0x000031cc;
        public static final int bg_common_land_part_version = 0x000031cd;
        public static final int bg_common_msg_bubble = 0x000031ce;
        public static final int bg_common_msg_bubble_avatar = 0x000031cf;
        public static final int bg_common_teacher_tag = 0x000031d0;
        public static final int bg_common_version_update = 0x000031d1;
        public static final int bg_common_voice_audio_search_recognizing = 0x000031d2;
        public static final int bg_content_teacher_tag = 0x000031d4;
        public static final int bg_content_teacher_tag_4dp = 0x000031d5;
        public static final int bg_corner_white = 0x000031d6;
        public static final int bg_corners_12_a56438 = 0x000031d7;
        public static final int bg_corners_12_f7f7f8 = 0x000031d8;
        public static final int bg_corners_12_fff4ed = 0x000031d9;
        public static final int bg_corners_16_top_ffffff = 0x000031da;
        public static final int bg_corners_24_f7f7f8 = 0x000031db;
        public static final int bg_corners_red = 0x000031dc;
        public static final int bg_coupon_tag = 0x000031dd;
        public static final int bg_course_video_share = 0x000031de;
        public static final int bg_default_image = 0x000031df;
        public static final int bg_dialog_normal = 0x000031e0;
        public static final int bg_dialog_selected = 0x000031e1;
        public static final int bg_episode_bar = 0x000031e2;
        public static final int bg_episode_bar_expand = 0x000031e3;
        public static final int bg_expression_page_focused = 0x000031e4;
        public static final int bg_follow_comment_tag_choice = 0x000031e5;
        public static final int bg_follow_comment_tag_teacher = 0x000031e6;
        public static final int bg_follow_exercises_tag = 0x000031e7;
        public static final int bg_foreign_default_head_image = 0x000031e8;
        public static final int bg_frag_homework_nodata_refresh = 0x000031e9;
        public static final int bg_full_screen_video_loading_logo = 0x000031ea;
        public static final int bg_gradient_eb002a_fe7a62 = 0x000031eb;
        public static final int bg_homeworkcrop_album_normal = 0x000031ec;
        public static final int bg_homeworkcrop_album_pressed = 0x000031ed;
        /**
         * bg_image_default, bg_image_default_gray, bg_img_default and bg_default_image above are
         * four distinct constants, 12782, 12783, 12784 and 12767. They are not aliases, so
         * swapping one name for another in calling code changes the number it passes.
         */
        public static final int bg_image_default = 0x000031ee;
        public static final int bg_image_default_gray = 0x000031ef;
        public static final int bg_img_default = 0x000031f0;
        public static final int bg_interactive_like_icon = 0x000031f1;
        public static final int bg_latex_default = 0x000031f2;
        public static final int bg_left_bottom_corner = 0x000031f3;
        public static final int bg_letou_describe_shape = 0x000031f4;
        public static final int bg_letou_device_item_shape_nol = 0x000031f5;
        public static final int bg_letou_device_item_shape_process = 0x000031f6;
        public static final int bg_letou_refresh_btn_shape = 0x000031f7;
        public static final int bg_live_stand_update_pro_bg = 0x000031f8;
        public static final int bg_liveplayback_point_arrow = 0x000031f9;
        public static final int bg_liveplayback_point_play = 0x000031fa;
        public static final int bg_livevideo_common_word_arrow = 0x000031fb;
        public static final int bg_loading = 0x000031fc;
        public static final int bg_loading_dialog = 0x000031fd;
        public static final int bg_login_btn_read_28dp = 0x000031fe;
        public static final int bg_login_btn_write_28dp = 0x000031ff;
        public static final int bg_main_default_head_image = 0x00003200;
        public static final int bg_moments_widget_full_text = 0x00003201;
        public static final int bg_msg_tag = 0x00003202;
        public static final int bg_photo_detail_save_normal = 0x00003203;
        public static final int bg_photo_detail_save_press = 0x00003204;
        public static final int bg_player_top = 0x00003205;
        public static final int bg_progressbar_app_update_version = 0x00003206;
        public static final int bg_public_livecourse_reserved_qrcode = 0x00003207;
        public static final int bg_pulltorefresh_pullup = 0x00003208;
        public static final int bg_push_default = 0x00003209;
        public static final int bg_question_default_image = 0x0000320a;
        public static final int bg_record_default_image = 0x0000320b;
        public static final int bg_record_speed = 0x0000320c;
        public static final int bg_record_speed_select = 0x0000320d;
        public static final int bg_red_cb_normal = 0x0000320e;
        public static final int bg_red_cb_selected = 0x0000320f;
        public static final int bg_red_point_left_bottom_0 = 0x00003210;
        /**
         * This is the last drawable entry, at 12817. That makes 240 entries in all: 12817 - 12578
         * + 1 = 240. A new entry added after it would take 12818 to keep the one-step sequence,
         * and that value does not overlap the id block.
         */
        public static final int bg_round_8_color_ffffff = 0x00003211;
    }
    public static final class id {
        /**
         * Each field is a static final int with a literal initializer, which makes it a
         * compile-time constant. Java copies the number into every class that reads it, so a
         * changed value reaches other classes only after they are recompiled as well.
         */
        public static final int Accordion = 0x00003c25;
    /**
     * Values start here at 0x4e2e (20014) and rise by exactly one per field, down to 0x4fbf
     * (20415) on the last entry. That makes 402 ids, since 0x4fbf - 0x4e2e = 401, plus one. A
     * decimal id seen at run time can be placed by its offset from this first value. No two fields
     * share a value, which any switch over these ids depends on, because duplicate case labels do
     * not compile.
     */
        public static final int tvCountLeft = 0x00004e2e;
        public static final int tvCouponDes = 0x00004e2f;
        public static final int tvCourseTime01 = 0x00004e30;
        public static final int tvCourseTime02 = 0x00004e31;
        public static final int tvCourseTimeSmall = 0x00004e32;
        public static final int tvDay01 = 0x00004e33;
        public static final int tvDay02 = 0x00004e34;
        public static final int tvDayDot01 = 0x00004e35;
        public static final int tvDayDot02 = 0x00004e36;
        public static final int tvDayDotSmall = 0x00004e37;
        public static final int tvDaySmall = 0x00004e38;
        public static final int tvDes = 0x00004e39;
        public static final int tvDuration = 0x00004e3a;
        public static final int tvGet = 0x00004e3b;
        public static final int tvGoodName = 0x00004e3c;
        public static final int tvGoodsCount = 0x00004e3d;
        public static final int tvGoodsDetailImage = 0x00004e3e;
        public static final int tvGoodsDetailIndicatorText = 0x00004e3f;
        public static final int tvGoodsDetailVideo = 0x00004e40;
        public static final int tvGoto = 0x00004e41;
        public static final int tvItemSubListContent = 0x00004e42;
        public static final int tvItemSubListTime = 0x00004e43;
        public static final int tvItemSubListTitle = 0x00004e44;
        public static final int tvKnowledgeList = 0x00004e45;
        public static final int tvMoney = 0x00004e46;
        public static final int tvMsgBubbleText = 0x00004e47;
        public static final int tvMsgChannelContent = 0x00004e48;
        public static final int tvMsgChannelTime = 0x00004e49;
        public static final int tvMsgChannelTitle = 0x00004e4a;
        public static final int tvMsgSubListTitle = 0x00004e4b;
        public static final int tvNoReason = 0x00004e4c;
        public static final int tvPrice = 0x00004e4d;
        public static final int tvPriceEstimate = 0x00004e4e;
        public static final int tvProgress = 0x00004e4f;
        public static final int tvProjectionView = 0x00004e50;
        public static final int tvRecommend = 0x00004e51;
        public static final int tvRecommendTitle = 0x00004e52;
        public static final int tvSelect = 0x00004e53;
        public static final int tvServiceText = 0x00004e54;
        public static final int tvShowDay01 = 0x00004e55;
        public static final int tvShowDay02 = 0x00004e56;
        public static final int tvShowDaySmall = 0x00004e57;
        public static final int tvSpeaking = 0x00004e58;
        public static final int tvSubTitle = 0x00004e59;
        public static final int tvSubject01 = 0x00004e5a;
        public static final int tvSubject02 = 0x00004e5b;
        public static final int tvSubjectSmall = 0x00004e5c;
        public static final int tvSubmit = 0x00004e5d;
        public static final int tvTag = 0x00004e5e;
        public static final int tvTagText = 0x00004e5f;
        public static final int tvTask01 = 0x00004e60;
        public static final int tvTask02 = 0x00004e61;
        public static final int tvTask03 = 0x00004e62;
        public static final int tvTaskLine = 0x00004e63;
        public static final int tvText = 0x00004e64;
        public static final int tvTime = 0x00004e65;
        public static final int tvTip = 0x00004e66;
        public static final int tvTitle = 0x00004e67;
    /**
     * A name that is a prefix of another sorts first, so tvTitle (0x4e67) comes right before
     * tvTitle01 (0x4e68). The same rule places tv_audio before tv_audio_name.
     */
        public static final int tvTitle01 = 0x00004e68;
        public static final int tvTitle02 = 0x00004e69;
        public static final int tvTitleSmall = 0x00004e6a;
        public static final int tvToCourse01 = 0x00004e6b;
        public static final int tvToCourse02 = 0x00004e6c;
        public static final int tvToCourseSmall = 0x00004e6d;
        public static final int tvTypeName = 0x00004e6e;
    /**
     * Names are ordered by raw character code, not by a case-blind alphabet, and the values follow
     * that order. Uppercase letters sort before the underscore, so every tvXxx name comes ahead of
     * tv_1. That puts tvCountLeft at 0x4e2e and tv_1 at 0x4e6f, 65 places (0x41) apart. Keeping
     * both the sorted order and the one-step spacing means a name inserted mid-list pushes every
     * later value up by one. For example, an entry placed just before tv_1 would make tv_1 0x4e70.
     */
        public static final int tv_1 = 0x00004e6f;
        public static final int tv_2 = 0x00004e70;
        public static final int tv_3 = 0x00004e71;
    /**
     * Digits sort before letters, so tv_3 (0x4e71) is followed directly by tv_about_copyright
     * (0x4e72).
     */
        public static final int tv_about_copyright = 0x00004e72;
        public static final int tv_about_version = 0x00004e73;
        public static final int tv_account = 0x00004e74;
        public static final int tv_aclass_book_knowledge_content = 0x00004e75;
        public static final int tv_aclass_book_knowledge_title = 0x00004e76;
        public static final int tv_aclass_class_room_native_book_redeem_now = 0x00004e77;
        public static final int tv_activity_answer_question_detail_evalution = 0x00004e78;
        public static final int tv_activity_answer_teacher_evalution_commit = 0x00004e79;
        public static final int tv_activity_answer_teacher_four_question = 0x00004e7a;
        public static final int tv_activity_answer_teacher_one_question = 0x00004e7b;
        public static final int tv_activity_answer_teacher_three_question = 0x00004e7c;
        public static final int tv_activity_answer_teacher_two_question = 0x00004e7d;
        public static final int tv_activity_aready_submit_homework_counttime = 0x00004e7e;
        public static final int tv_activity_aready_submit_homework_papertest_resetcommit_reason = 0x00004e7f;
        public static final int tv_activity_aready_submit_homework_reson_text = 0x00004e80;
        public static final int tv_activity_aready_submit_homeworkn_teacher_name = 0x00004e81;
        public static final int tv_activity_authentication_phone = 0x00004e82;
        public static final int tv_activity_capture_alert_message = 0x00004e83;
        public static final int tv_activity_complete_seek = 0x00004e84;
        public static final int tv_activity_correct_finished_homework_average_score = 0x00004e85;
        public static final int tv_activity_correct_finished_homework_evalution = 0x00004e86;
        public static final int tv_activity_correct_finished_homework_goldnum = 0x00004e87;
        public static final int tv_activity_correct_finished_homework_no_ranking = 0x00004e88;
        public static final int tv_activity_correct_finished_homework_teacher_comment_word = 0x00004e89;
        public static final int tv_activity_correct_finished_homework_voice_duration = 0x00004e8a;
        public static final int tv_activity_courseinfo_online_test_msg = 0x00004e8b;
        public static final int tv_activity_english_word_bottom_tip = 0x00004e8c;
        public static final int tv_activity_english_word_chapter_name = 0x00004e8d;
        public static final int tv_activity_english_word_confirm_question_tip = 0x00004e8e;
        public static final int tv_activity_english_word_error_word_paper = 0x00004e8f;
        public static final int tv_activity_english_word_finish_num = 0x00004e90;
        public static final int tv_activity_english_word_passtest_button = 0x00004e91;
        public static final int tv_activity_english_word_passtest_total_num = 0x00004e92;
        public static final int tv_activity_english_word_question_bottom_tip = 0x00004e93;
        public static final int tv_activity_english_word_question_finish_num = 0x00004e94;
        public static final int tv_activity_english_word_question_wait_study = 0x00004e95;
        public static final int tv_activity_english_word_result = 0x00004e96;
        public static final int tv_activity_english_word_result_again = 0x00004e97;
        public static final int tv_activity_english_word_result_check_error_exercise = 0x00004e98;
        public static final int tv_activity_english_word_result_error_num = 0x00004e99;
        public static final int tv_activity_english_word_result_error_word_paper = 0x00004e9a;
        public static final int tv_activity_english_word_result_right_num = 0x00004e9b;
        public static final int tv_activity_english_word_result_right_rate = 0x00004e9c;
        public static final int tv_activity_english_word_result_right_rate_tip = 0x00004e9d;
        public static final int tv_activity_english_word_result_study_day = 0x00004e9e;
        public static final int tv_activity_english_word_result_study_word_num = 0x00004e9f;
        public static final int tv_activity_english_word_result_tip = 0x00004ea0;
        public static final int tv_activity_english_word_result_total_num = 0x00004ea1;
        public static final int tv_activity_english_word_total_num = 0x00004ea2;
        public static final int tv_activity_english_word_upload_tip = 0x00004ea3;
        public static final int tv_activity_english_word_voice_button = 0x00004ea4;
        public static final int tv_activity_english_word_voice_score_star = 0x00004ea5;
        public static final int tv_activity_english_word_wait_study = 0x00004ea6;
        public static final int tv_activity_homework_aggregation_meterail_title = 0x00004ea7;
        public static final int tv_activity_homework_correct_voice_meterial_text = 0x00004ea8;
        public static final int tv_activity_homework_correct_voice_mypronouce = 0x00004ea9;
        public static final int tv_activity_homework_correct_voice_topic_paper_tip = 0x00004eaa;
        public static final int tv_activity_homework_correct_voice_topic_word = 0x00004eab;
        public static final int tv_activity_homework_meterial_choice_answer = 0x00004eac;
        public static final int tv_activity_homework_meterial_choice_answer_status_title = 0x00004ead;
        public static final int tv_activity_homework_meterial_choice_voice_tip = 0x00004eae;
        public static final int tv_activity_homework_papertest_answer_timecountdown = 0x00004eaf;
        public static final int tv_activity_homework_papertest_count_down = 0x00004eb0;
        public static final int tv_activity_homework_papertest_gold_num_upload_tip = 0x00004eb1;
        public static final int tv_activity_homework_papertest_remind_upload_title = 0x00004eb2;
        public static final int tv_activity_homework_take_photo_topic_pager_title = 0x00004eb3;
        public static final int tv_activity_homework_voice_topic_paper_tip = 0x00004eb4;
        public static final int tv_activity_homework_voice_topic_paper_tip_two = 0x00004eb5;
        public static final int tv_activity_homework_voice_topic_paper_top_score = 0x00004eb6;
        public static final int tv_activity_homework_voice_topic_word = 0x00004eb7;
        public static final int tv_activity_mybalance_list_title = 0x00004eb8;
        public static final int tv_activity_password_setting_phone = 0x00004eb9;
        public static final int tv_activity_tag = 0x00004eba;
        public static final int tv_activity_title = 0x00004ebb;
        public static final int tv_ad_count_time = 0x00004ebc;
        public static final int tv_add_head = 0x00004ebd;
        public static final int tv_add_trips = 0x00004ebe;
        public static final int tv_add_wx = 0x00004ebf;
        public static final int tv_addremark_cancel = 0x00004ec0;
        public static final int tv_addremark_ok = 0x00004ec1;
        public static final int tv_address_edit_city = 0x00004ec2;
        public static final int tv_address_manager_empty = 0x00004ec3;
        public static final int tv_address_manager_to_order_list = 0x00004ec4;
        public static final int tv_agreement = 0x00004ec5;
        public static final int tv_allow = 0x00004ec6;
        public static final int tv_answer_detail_head_info_upload_failed_tip = 0x00004ec7;
        public static final int tv_answer_detail_head_info_upload_reset_content = 0x00004ec8;
        public static final int tv_answer_detail_head_info_upload_reset_message = 0x00004ec9;
        public static final int tv_answer_detail_head_info_upload_reset_tip = 0x00004eca;
        public static final int tv_answer_detail_head_info_upload_success_content = 0x00004ecb;
        public static final int tv_answer_detail_head_info_upload_success_message = 0x00004ecc;
        public static final int tv_answer_detail_head_info_upload_time = 0x00004ecd;
        public static final int tv_answer_detail_head_info_uploading_tip = 0x00004ece;
        public static final int tv_answer_detail_head_info_user_level = 0x00004ecf;
        public static final int tv_answer_detail_head_info_user_name = 0x00004ed0;
        public static final int tv_answer_question_take_photo_tip = 0x00004ed1;
        public static final int tv_answer_upload_remark_show = 0x00004ed2;
        public static final int tv_app_update_version = 0x00004ed3;
        public static final int tv_app_update_version_close = 0x00004ed4;
        public static final int tv_app_update_version_content = 0x00004ed5;
        public static final int tv_app_update_version_number = 0x00004ed6;
        public static final int tv_app_update_version_title = 0x00004ed7;
        public static final int tv_area = 0x00004ed8;
        public static final int tv_area_confirm = 0x00004ed9;
        public static final int tv_area_last = 0x00004eda;
        public static final int tv_area_sub_title = 0x00004edb;
        public static final int tv_area_title = 0x00004edc;
        public static final int tv_aready_submit_recommit_button = 0x00004edd;
        public static final int tv_aready_submit_reset_commit_button = 0x00004ede;
        public static final int tv_aready_submit_time_tip = 0x00004edf;
        public static final int tv_aready_submit_wait_correct_button = 0x00004ee0;
    /**
     * The double underscore sorts ahead of tv_as_profiler_all because the underscore's code is
     * lower than every lowercase letter. Moving this line to where it reads more naturally would
     * break the ascending run of values.
     */
        public static final int tv_as_profiler__live_scheme_jump = 0x00004ee1;
        public static final int tv_as_profiler_all = 0x00004ee2;
        public static final int tv_as_profiler_app = 0x00004ee3;
        public static final int tv_as_profiler_bury = 0x00004ee4;
        public static final int tv_as_profiler_bury_cpi = 0x00004ee5;
        public static final int tv_as_profiler_bury_cv = 0x00004ee6;
        public static final int tv_as_profiler_bury_i = 0x00004ee7;
        public static final int tv_as_profiler_bury_id = 0x00004ee8;
        public static final int tv_as_profiler_bury_json = 0x00004ee9;
        public static final int tv_as_profiler_cell = 0x00004eea;
        public static final int tv_as_profiler_common_title = 0x00004eeb;
        public static final int tv_as_profiler_crash = 0x00004eec;
        public static final int tv_as_profiler_crash_notify = 0x00004eed;
        public static final int tv_as_profiler_dev_opt = 0x00004eee;
        public static final int tv_as_profiler_fps = 0x00004eef;
        public static final int tv_as_profiler_h5 = 0x00004ef0;
        public static final int tv_as_profiler_h5_c_jump = 0x00004ef1;
        public static final int tv_as_profiler_h5_jump = 0x00004ef2;
        public static final int tv_as_profiler_h5_jump_clear = 0x00004ef3;
        public static final int tv_as_profiler_hos = 0x00004ef4;
        public static final int tv_as_profiler_intent_jump = 0x00004ef5;
        public static final int tv_as_profiler_logcat_copy = 0x00004ef6;
        public static final int tv_as_profiler_logcat_ip = 0x00004ef7;
        public static final int tv_as_profiler_logcat_open = 0x00004ef8;
        public static final int tv_as_profiler_mini_screen_content = 0x00004ef9;
        public static final int tv_as_profiler_mod_to_pro = 0x00004efa;
        public static final int tv_as_profiler_mod_to_test = 0x00004efb;
        public static final int tv_as_profiler_net_code = 0x00004efc;
        public static final int tv_as_profiler_net_mth = 0x00004efd;
        public static final int tv_as_profiler_net_req = 0x00004efe;
        public static final int tv_as_profiler_net_req_pms = 0x00004eff;
        public static final int tv_as_profiler_net_req_pms_ex = 0x00004f00;
        public static final int tv_as_profiler_net_req_pms_tip = 0x00004f01;
        public static final int tv_as_profiler_net_resp_format = 0x00004f02;
        public static final int tv_as_profiler_net_resp_pms = 0x00004f03;
        public static final int tv_as_profiler_net_url = 0x00004f04;
        public static final int tv_as_profiler_notify_sw = 0x00004f05;
        public static final int tv_as_profiler_test_dev = 0x00004f06;
        public static final int tv_as_profiler_test_env = 0x00004f07;
        public static final int tv_as_profiler_test_env_cur = 0x00004f08;
        public static final int tv_as_profiler_test_env_id = 0x00004f09;
        public static final int tv_as_profiler_test_fps = 0x00004f0a;
        public static final int tv_as_profiler_test_notify = 0x00004f0b;
        public static final int tv_as_profiler_test_npe = 0x00004f0c;
        public static final int tv_as_profiler_test_security = 0x00004f0d;
        public static final int tv_as_profiler_top_name = 0x00004f0e;
        public static final int tv_as_profiler_top_stack = 0x00004f0f;
        public static final int tv_as_profiler_top_tip = 0x00004f10;
        public static final int tv_as_profiler_usr_info = 0x00004f11;
        public static final int tv_as_profiler_usr_item_meta_key = 0x00004f12;
        public static final int tv_as_profiler_usr_item_meta_value = 0x00004f13;
        public static final int tv_ask_room_admin_teacher = 0x00004f14;
        public static final int tv_ask_room_info_admin = 0x00004f15;
        public static final int tv_ask_room_info_introduction = 0x00004f16;
        public static final int tv_ask_room_info_introduction_teacher = 0x00004f17;
        public static final int tv_ask_room_info_member = 0x00004f18;
        public static final int tv_ask_room_info_name = 0x00004f19;
        public static final int tv_audio = 0x00004f1a;
        public static final int tv_audio_name = 0x00004f1b;
        public static final int tv_audit_class_room_check_in_hour = 0x00004f1c;
        public static final int tv_audit_class_room_check_in_minute = 0x00004f1d;
        public static final int tv_audit_class_room_check_in_second = 0x00004f1e;
        public static final int tv_audit_class_room_check_in_second_end = 0x00004f1f;
        public static final int tv_audit_class_room_class_rate = 0x00004f20;
        public static final int tv_audit_class_room_interactive_ranking_hint = 0x00004f21;
        public static final int tv_audit_class_room_interactive_ranking_name_hint = 0x00004f22;
        public static final int tv_audit_class_room_interactive_right_hint = 0x00004f23;
        public static final int tv_audit_class_room_my_rate = 0x00004f24;
        public static final int tv_audit_class_room_no_content_hint = 0x00004f25;
        public static final int tv_audit_class_room_pre_test_rank = 0x00004f26;
        public static final int tv_audit_class_room_right_wrong_press_content = 0x00004f27;
        public static final int tv_audit_class_room_team_rate = 0x00004f28;
        public static final int tv_author = 0x00004f29;
        public static final int tv_b_title = 0x00004f2a;
        public static final int tv_back = 0x00004f2b;
        public static final int tv_base_dialog_cancel = 0x00004f2c;
        public static final int tv_base_dialog_confirm = 0x00004f2d;
        public static final int tv_base_dialog_content = 0x00004f2e;
        public static final int tv_base_dialog_title = 0x00004f2f;
        public static final int tv_birthday = 0x00004f30;
        public static final int tv_block_time_cancel = 0x00004f31;
        public static final int tv_block_time_confirm = 0x00004f32;
        public static final int tv_book_num = 0x00004f33;
        public static final int tv_bt = 0x00004f34;
        public static final int tv_bt_other_way = 0x00004f35;
        public static final int tv_btn = 0x00004f36;
        public static final int tv_cache_size = 0x00004f37;
        public static final int tv_cancel = 0x00004f38;
        public static final int tv_card_bottom_cover_des = 0x00004f39;
        public static final int tv_card_school_name = 0x00004f3a;
        public static final int tv_category_title = 0x00004f3b;
        public static final int tv_changeidentity_confirm = 0x00004f3c;
        public static final int tv_changeidentity_tip = 0x00004f3d;
        public static final int tv_chapter_name = 0x00004f3e;
        public static final int tv_chat_announce_text = 0x00004f3f;
        public static final int tv_chat_datum_content_null_tip = 0x00004f40;
        public static final int tv_chat_datum_download_size = 0x00004f41;
        public static final int tv_chat_datum_download_text = 0x00004f42;
        public static final int tv_chat_datum_download_title = 0x00004f43;
        public static final int tv_chat_datum_item_collectnum = 0x00004f44;
        public static final int tv_chat_datum_item_time = 0x00004f45;
        public static final int tv_chat_datum_item_title = 0x00004f46;
        public static final int tv_chat_dialog_room_list_choose_item = 0x00004f47;
        public static final int tv_chat_expression_gif_name = 0x00004f48;
        public static final int tv_chat_group_announce_content_null = 0x00004f49;
        public static final int tv_chat_group_announce_item_content = 0x00004f4a;
        public static final int tv_chat_group_announce_item_first_content = 0x00004f4b;
        public static final int tv_chat_group_announce_item_first_time = 0x00004f4c;
        public static final int tv_chat_group_announce_item_time = 0x00004f4d;
        public static final int tv_chat_group_message_again_send = 0x00004f4e;
        public static final int tv_chat_group_message_send_item_person_count = 0x00004f4f;
        public static final int tv_chat_group_message_send_item_text_content = 0x00004f50;
        public static final int tv_chat_group_message_send_item_user_list = 0x00004f51;
        public static final int tv_chat_group_message_send_person_count = 0x00004f52;
        public static final int tv_chat_group_message_send_tip = 0x00004f53;
        public static final int tv_chat_group_message_send_user_list = 0x00004f54;
        public static final int tv_chat_group_message_send_voice_duration = 0x00004f55;
        public static final int tv_chat_group_notice_send = 0x00004f56;
        public static final int tv_chat_group_notice_send_content = 0x00004f57;
        public static final int tv_chat_group_tab_name = 0x00004f58;
        public static final int tv_chat_guest_info_address = 0x00004f59;
        public static final int tv_chat_guest_info_gradename = 0x00004f5a;
        public static final int tv_chat_guest_info_item_room_link_name = 0x00004f5b;
        public static final int tv_chat_guest_info_level_name = 0x00004f5c;
        public static final int tv_chat_guest_info_name = 0x00004f5d;
        public static final int tv_chat_guest_info_nickname = 0x00004f5e;
        public static final int tv_chat_message_alreadyread_tip = 0x00004f5f;
        public static final int tv_chat_message_announce_content = 0x00004f60;
        public static final int tv_chat_message_ban_bar_tip = 0x00004f61;
        public static final int tv_chat_message_content = 0x00004f62;
        public static final int tv_chat_message_content_content = 0x00004f63;
        public static final int tv_chat_message_course_living_hint = 0x00004f64;
        public static final int tv_chat_message_file_size = 0x00004f65;
        public static final int tv_chat_message_file_suffix = 0x00004f66;
        public static final int tv_chat_message_group_tip = 0x00004f67;
        public static final int tv_chat_message_record = 0x00004f68;
        public static final int tv_chat_message_sendtime = 0x00004f69;
        public static final int tv_chat_message_show_unread = 0x00004f6a;
        public static final int tv_chat_message_survery_evaluate_tip = 0x00004f6b;
        public static final int tv_chat_message_survery_tip = 0x00004f6c;
        public static final int tv_chat_message_text_detail = 0x00004f6d;
        public static final int tv_chat_message_unread_tip = 0x00004f6e;
        public static final int tv_chat_message_user_levelname = 0x00004f6f;
        public static final int tv_chat_message_username = 0x00004f70;
        public static final int tv_chat_message_voice_duration = 0x00004f71;
        public static final int tv_chat_onlyteacher_text = 0x00004f72;
        public static final int tv_chat_point_ban_bar_text = 0x00004f73;
        public static final int tv_chat_point_empty_view = 0x00004f74;
        public static final int tv_chat_point_list_from_last_mgs_time = 0x00004f75;
        public static final int tv_chat_point_list_from_msg_content = 0x00004f76;
        public static final int tv_chat_point_list_from_nickname = 0x00004f77;
        public static final int tv_chat_point_list_is_valid = 0x00004f78;
        public static final int tv_chat_point_record_message = 0x00004f79;
        public static final int tv_chat_point_tab_name = 0x00004f7a;
        public static final int tv_chat_room_admin = 0x00004f7b;
        public static final int tv_chat_room_announce = 0x00004f7c;
        public static final int tv_chat_room_announce_text = 0x00004f7d;
        public static final int tv_chat_room_content = 0x00004f7e;
        public static final int tv_chat_room_info_member = 0x00004f7f;
        public static final int tv_chat_room_info_name_textaa = 0x00004f80;
        public static final int tv_chat_room_introduction = 0x00004f81;
        public static final int tv_chat_room_list_empty_view = 0x00004f82;
        public static final int tv_chat_room_list_item_term = 0x00004f83;
        public static final int tv_chat_room_time = 0x00004f84;
        public static final int tv_chat_room_title = 0x00004f85;
        public static final int tv_chat_roominfo_group_space = 0x00004f86;
        public static final int tv_chat_search_result_tip = 0x00004f87;
        public static final int tv_chat_service_notice_content = 0x00004f88;
        public static final int tv_chat_service_notice_time = 0x00004f89;
        public static final int tv_chat_service_notice_title = 0x00004f8a;
        public static final int tv_chat_study_notice_content = 0x00004f8b;
        public static final int tv_chat_study_notice_time = 0x00004f8c;
        public static final int tv_chat_study_notice_title = 0x00004f8d;
        public static final int tv_chat_study_res_text = 0x00004f8e;
        public static final int tv_chat_system_message_content_null = 0x00004f8f;
        public static final int tv_chat_task_content = 0x00004f90;
        public static final int tv_chat_task_deadline = 0x00004f91;
        public static final int tv_chat_task_title = 0x00004f92;
        public static final int tv_chat_teacher_info_baseabstract = 0x00004f93;
        public static final int tv_chat_teacher_info_grade_subject = 0x00004f94;
        public static final int tv_chat_teacher_info_mainabstract = 0x00004f95;
        public static final int tv_chat_teacher_info_name = 0x00004f96;
        public static final int tv_chat_unread_empty_tip = 0x00004f97;
        public static final int tv_chat_voice_up_flipping = 0x00004f98;
        public static final int tv_check_user_cancel = 0x00004f99;
        public static final int tv_check_user_submit = 0x00004f9a;
        public static final int tv_check_user_tips = 0x00004f9b;
        public static final int tv_check_user_title = 0x00004f9c;
        public static final int tv_choose_local_image = 0x00004f9d;
        public static final int tv_close = 0x00004f9e;
        public static final int tv_comment = 0x00004f9f;
        public static final int tv_comment_content = 0x00004fa0;
        public static final int tv_comment_send = 0x00004fa1;
        public static final int tv_comment_teacher_tag = 0x00004fa2;
        public static final int tv_common_growth_style2 = 0x00004fa3;
        public static final int tv_common_moments_author_description = 0x00004fa4;
        public static final int tv_common_moments_author_name = 0x00004fa5;
        public static final int tv_common_moments_card_type = 0x00004fa6;
        public static final int tv_common_moments_comment = 0x00004fa7;
        public static final int tv_common_moments_look_count = 0x00004fa8;
        public static final int tv_common_moments_title = 0x00004fa9;
        public static final int tv_common_moments_toolbar_look_count = 0x00004faa;
        public static final int tv_common_new_task_get_reward = 0x00004fab;
        public static final int tv_common_new_task_level = 0x00004fac;
        public static final int tv_common_new_task_reward = 0x00004fad;
        public static final int tv_common_toast = 0x00004fae;
        public static final int tv_complete = 0x00004faf;
        public static final int tv_complete_info_area = 0x00004fb0;
        public static final int tv_complete_info_area_title = 0x00004fb1;
        public static final int tv_complete_info_grade = 0x00004fb2;
        public static final int tv_confirm = 0x00004fb3;
        public static final int tv_content = 0x00004fb4;
        public static final int tv_control_text = 0x00004fb5;
        public static final int tv_correct_finished_reset_commit_button = 0x00004fb6;
        public static final int tv_correct_finished_wait_correct_button = 0x00004fb7;
        public static final int tv_count = 0x00004fb8;
        public static final int tv_countdown = 0x00004fb9;
        public static final int tv_coupon_tag = 0x00004fba;
        public static final int tv_coupon_tag_promotion = 0x00004fbb;
        public static final int tv_coupon_tag_special_crowd = 0x00004fbc;
        public static final int tv_course_card_date = 0x00004fbd;
        public static final int tv_course_card_difficult = 0x00004fbe;
    /**
     * This is the highest value in the block. A field appended after it would take 0x4fc0 to keep
     * the one-step run, and its name would need to sort after this one to keep the order.
     */
        public static final int tv_course_card_foreign_teacher_desc = 0x00004fbf;
        /**
         * Values in this block start at 21673 and rise by one per line, so each name's value is
         * 21673 plus its zero-based position. This range sits well above the drawable range, which
         * ends at 12817. No number appears in both nested classes, and the gap between them spans
         * 21673 - 12818 = 8855 unused values.
         */
        public static final int view_week_title = 0x000054a9;
        public static final int view_xes_share_bottom_pop_background = 0x000054aa;
        public static final int viewfinderView = 0x000054ab;
        public static final int viewgroup_clip_children = 0x000054ac;
        public static final int viewgroup_clip_padding = 0x000054ad;
        public static final int vipIcon = 0x000054ae;
        /**
         * Names such as visible, wide, width and wrap are plain field names here, not keywords.
         * They are unique only within this nested class, so the same spelling in another nested
         * class would be a different constant.
         */
        public static final int visible = 0x000054af;
        public static final int visible_removing_fragment_view_tag = 0x000054b0;
        public static final int vline = 0x000054b1;
        public static final int voice_speed_list = 0x000054b2;
        public static final int volume = 0x000054b3;
        public static final int volumeProgressBar = 0x000054b4;
        public static final int vp = 0x000054b5;
        public static final int vp2_content = 0x000054b6;
        public static final int vpGoodsDetailsBack = 0x000054b7;
        public static final int vpGoodsDetailsHead = 0x000054b8;
        public static final int vp_activity_english_word_answer = 0x000054b9;
        public static final int vp_activity_homework_papertest_answer = 0x000054ba;
        public static final int vp_album_photopager = 0x000054bb;
        public static final int vp_as_profiler_net_record = 0x000054bc;
        public static final int vp_chat_expression_view = 0x000054bd;
        public static final int vp_city_select_content = 0x000054be;
        public static final int vp_content = 0x000054bf;
        public static final int vp_course_english_live_day = 0x000054c0;
        public static final int vp_course_subject_info = 0x000054c1;
        public static final int vp_coursedetail_content = 0x000054c2;
        public static final int vp_coursedetail_course_content = 0x000054c3;
        public static final int vp_freecourse_course_detail = 0x000054c4;
        public static final int vp_help_center_question_list_pager = 0x000054c5;
        public static final int vp_homework_papertest_image_detail = 0x000054c6;
        public static final int vp_image_gallery_content = 0x000054c7;
        public static final int vp_live_live_playback = 0x000054c8;
        public static final int vp_main = 0x000054c9;
        public static final int vp_native_content = 0x000054ca;
        public static final int vp_outof_course_subject_info = 0x000054cb;
        public static final int vp_page_course_video_list = 0x000054cc;
        public static final int vp_page_download_liveplayback_list = 0x000054cd;
        public static final int vp_page_video_all_course = 0x000054ce;
        public static final int vp_page_videogift_all_course = 0x000054cf;
        public static final int vp_study_center_course_task = 0x000054d0;
        public static final int vp_study_center_outof_course = 0x000054d1;
        public static final int vp_tab_layout = 0x000054d2;
        public static final int vp_test_log_container = 0x000054d3;
        public static final int vp_tip_all_layout = 0x000054d4;
        public static final int vp_tip_back_img_bg_view = 0x000054d5;
        public static final int vp_tip_back_img_iv = 0x000054d6;
        public static final int vp_tip_back_img_layout = 0x000054d7;
        public static final int vp_tip_back_view = 0x000054d8;
        public static final int vp_tip_change_view = 0x000054d9;
        public static final int vp_tip_error_center_tv = 0x000054da;
        public static final int vp_tip_error_tip_txt = 0x000054db;
        public static final int vp_tip_error_view = 0x000054dc;
        public static final int vp_tip_net_change_left_tv = 0x000054dd;
        public static final int vp_tip_net_change_line = 0x000054de;
        public static final int vp_tip_net_change_right_tv = 0x000054df;
        public static final int vp_tip_net_change_tip_txt = 0x000054e0;
        public static final int vp_tip_net_error_center_tv = 0x000054e1;
        public static final int vp_tip_net_error_tip_txt = 0x000054e2;
        public static final int vp_tip_net_error_view = 0x000054e3;
        public static final int vp_view_pager = 0x000054e4;
        public static final int vp_voice_search_hot_words = 0x000054e5;
        public static final int vpf_chat_gallery = 0x000054e6;
        public static final int vs_common_moments_like = 0x000054e7;
        public static final int vs_cover = 0x000054e8;
        public static final int vs_guide = 0x000054e9;
        public static final int vv_course_video_video = 0x000054ea;
        public static final int vv_course_video_video_beta = 0x000054eb;
        public static final int vw_dialog_acc_wrapper_sort_2 = 0x000054ec;
        public static final int watch_answer = 0x000054ed;
        public static final int watch_history_close_iv = 0x000054ee;
        public static final int watch_history_close_view_layout = 0x000054ef;
        public static final int watch_history_head = 0x000054f0;
        public static final int watch_history_recycleView = 0x000054f1;
        public static final int watch_history_title = 0x000054f2;
        public static final int watch_history_title_date = 0x000054f3;
        public static final int watch_history_title_question_number = 0x000054f4;
        public static final int watch_history_title_tv = 0x000054f5;
        public static final int watch_report_iv = 0x000054f6;
        public static final int watch_study_reporter_background = 0x000054f7;
        public static final int watch_study_reporter_close = 0x000054f8;
        public static final int watch_vedio_minute = 0x000054f9;
        public static final int watching_during_time = 0x000054fa;
        public static final int watching_time = 0x000054fb;
        public static final int wave = 0x000054fc;
        public static final int weChat = 0x000054fd;
        public static final int wearable_support_confirmation_overlay_image = 0x000054fe;
        public static final int wearable_support_confirmation_overlay_message = 0x000054ff;
        public static final int wearable_support_overlay_confirmation = 0x00005500;
        public static final int webCl = 0x00005501;
        public static final int webViewContainer = 0x00005502;
        public static final int west = 0x00005503;
        public static final int wheel_view_cancel = 0x00005504;
        public static final int wheel_view_ok = 0x00005505;
        public static final int wheel_view_title = 0x00005506;
        public static final int when_playing = 0x00005507;
        public static final int wide = 0x00005508;
        public static final int width = 0x00005509;
        public static final int withText = 0x0000550a;
        public static final int withdraw_text_view = 0x0000550b;
        public static final int withinBounds = 0x0000550c;
        public static final int worm = 0x0000550d;
        public static final int wrap = 0x0000550e;
        public static final int wrap_content = 0x0000550f;
        public static final int wrap_content_constrained = 0x00005510;
        public static final int wrap_reverse = 0x00005511;
        public static final int wrongQustionBtn = 0x00005512;
        public static final int ws_action_drawer_expand_icon = 0x00005513;
        public static final int ws_action_drawer_guide_end = 0x00005514;
        public static final int ws_action_drawer_guide_start = 0x00005515;
        public static final int ws_action_drawer_item_icon = 0x00005516;
        public static final int ws_action_drawer_item_text = 0x00005517;
        public static final int ws_action_drawer_peek_action_icon = 0x00005518;
        public static final int ws_action_drawer_title = 0x00005519;
        public static final int ws_drawer_view_peek_container = 0x0000551a;
        public static final int ws_drawer_view_peek_icon = 0x0000551b;
        public static final int ws_nav_drawer_guide_bottom = 0x0000551c;
        public static final int ws_nav_drawer_guide_end = 0x0000551d;
        public static final int ws_nav_drawer_guide_middle_row_end = 0x0000551e;
        public static final int ws_nav_drawer_guide_middle_row_start = 0x0000551f;
        public static final int ws_nav_drawer_guide_start = 0x00005520;
        public static final int ws_nav_drawer_guide_top = 0x00005521;
        public static final int ws_nav_drawer_guide_top_bottom_row_end = 0x00005522;
        public static final int ws_nav_drawer_guide_top_bottom_row_start = 0x00005523;
        public static final int ws_nav_drawer_guide_top_row_end = 0x00005524;
        public static final int ws_nav_drawer_guide_top_row_start = 0x00005525;
        public static final int ws_nav_drawer_icon_0 = 0x00005526;
        public static final int ws_nav_drawer_icon_1 = 0x00005527;
        public static final int ws_nav_drawer_icon_2 = 0x00005528;
        public static final int ws_nav_drawer_icon_3 = 0x00005529;
        public static final int ws_nav_drawer_icon_4 = 0x0000552a;
        public static final int ws_nav_drawer_icon_5 = 0x0000552b;
        public static final int ws_nav_drawer_icon_6 = 0x0000552c;
        public static final int ws_nav_drawer_text = 0x0000552d;
        public static final int ws_nav_drawer_text_guide = 0x0000552e;
        public static final int ws_navigation_drawer_item_icon = 0x0000552f;
        public static final int ws_navigation_drawer_item_text = 0x00005530;
        public static final int ws_navigation_drawer_page_indicator = 0x00005531;
        public static final int ws_navigation_drawer_view_pager = 0x00005532;
        public static final int wsb_room_user_list_navigation = 0x00005533;
        public static final int wv_activity_privacy_web = 0x00005534;
        public static final int wv_browser = 0x00005535;
        public static final int wv_dialog_tal_acc_one_touch = 0x00005536;
        public static final int wv_dialog_tal_acc_share = 0x00005537;
        public static final int wv_freecourse_course_detail = 0x00005538;
        public static final int wv_person_medal = 0x00005539;
        public static final int wv_share_webview = 0x0000553a;
        public static final int wv_voice_search_wave = 0x0000553b;
        public static final int wwv_course_detail_mall_discount_list = 0x0000553c;
        public static final int wwv_coursedetail_course_discount_list = 0x0000553d;
        public static final int wx_share = 0x0000553e;
        public static final int wx_share_group = 0x0000553f;
        public static final int x5_btn = 0x00005540;
        public static final int x5_debug = 0x00005541;
        public static final int x_left = 0x00005542;
        public static final int x_right = 0x00005543;
        public static final int xes_comm_load_view = 0x00005544;
        public static final int xesv_person_medal_list = 0x00005545;
        public static final int xlv_chat_system_message_list = 0x00005546;
        public static final int xv_course_detail_mall_video = 0x00005547;
        public static final int year = 0x00005548;
        public static final int your_answer_result = 0x00005549;
        public static final int zero_corner_chip = 0x0000554a;
        public static final int zipper = 0x0000554b;
        public static final int zoom = 0x0000554c;
        public static final int zw_example_text = 0x0000554d;
        public static final int zw_report_text = 0x0000554e;
        public static final int zw_web_view = 0x0000554f;
        /**
         * This is the last id entry, at 21840 = 21673 + 167, so the block holds 168 names. Two
         * fields in the same nested class must never share a value. If they did, a switch using
         * both as case labels would fail to compile with a duplicate label.
         */
        public static final int zxing_viewfinderView = 0x00005550;
    }
    public static final class integer {
        /**
         * Each number is the identifier a value is looked up by, not the value itself. 21841 is
         * not a duration in any unit, and animation_default_duration being 21844 says nothing
         * about how long it lasts.
         */
        public static final int abc_config_activityDefaultDur = 0x00005551;
        public static final int abc_config_activityShortDur = 0x00005552;
        public static final int abc_max_action_buttons = 0x00005553;
        public static final int animation_default_duration = 0x00005554;
        public static final int app_bar_elevation_anim_duration = 0x00005555;
        public static final int block_canary_max_stored_count = 0x00005556;
        public static final int bottom_sheet_slide_duration = 0x00005557;
        public static final int cancel_button_image_alpha = 0x00005558;
        public static final int common_corner_8 = 0x00005559;
        public static final int config_tooltipAnimTime = 0x0000555a;
        public static final int design_snackbar_text_max_lines = 0x0000555b;
        public static final int design_tab_indicator_anim_duration_ms = 0x0000555c;
        /**
         * The disabled and enabled opacity entries sit side by side, 21853 and 21854, only because
         * "disabled" sorts before "enabled". Their order carries no meaning beyond the names.
         */
        public static final int exo_media_button_opacity_percentage_disabled = 0x0000555d;
        public static final int exo_media_button_opacity_percentage_enabled = 0x0000555e;
        public static final int google_play_services_version = 0x0000555f;
        public static final int hide_password_duration = 0x00005560;
        /**
         * The six motion-duration entries take 21857 through 21862 in a row. "long" sorts before
         * "medium", and "medium" before "short", which is why long_1 has the lowest number of the
         * six.
         */
        public static final int material_motion_duration_long_1 = 0x00005561;
        public static final int material_motion_duration_long_2 = 0x00005562;
        public static final int material_motion_duration_medium_1 = 0x00005563;
        public static final int material_motion_duration_medium_2 = 0x00005564;
        public static final int material_motion_duration_short_1 = 0x00005565;
        public static final int material_motion_duration_short_2 = 0x00005566;
        public static final int material_motion_path = 0x00005567;
        public static final int mtrl_badge_max_character_count = 0x00005568;
        public static final int mtrl_btn_anim_delay_ms = 0x00005569;
        public static final int mtrl_btn_anim_duration_ms = 0x0000556a;
        public static final int mtrl_calendar_header_orientation = 0x0000556b;
        public static final int mtrl_calendar_selection_text_lines = 0x0000556c;
        public static final int mtrl_calendar_year_selector_span = 0x0000556d;
        public static final int mtrl_card_anim_delay_ms = 0x0000556e;
        public static final int mtrl_card_anim_duration_ms = 0x0000556f;
        public static final int mtrl_chip_anim_duration = 0x00005570;
        public static final int mtrl_tab_indicator_anim_duration_ms = 0x00005571;
        /**
         * show_password_duration (21874) and hide_password_duration (21856) are far apart because
         * name order, not meaning, sets the position.
         */
        public static final int show_password_duration = 0x00005572;
        public static final int status_bar_notification_info_maxnum = 0x00005573;
    }
    public static final class layout {
    /**
     * This is the lowest value in the class. The layout range ends at 22272, below menu's 23080,
     * which leaves 807 unused numbers between the two blocks (23080 − 22272 − 1 = 807).
     */
        public static final int abc_action_bar_title_item = 0x00005574;
        public static final int abc_action_bar_up_container = 0x00005575;
        public static final int abc_action_bar_view_list_nav_layout = 0x00005576;
        public static final int abc_action_menu_item_layout = 0x00005577;
        public static final int abc_action_menu_layout = 0x00005578;
        public static final int abc_action_mode_bar = 0x00005579;
        public static final int abc_action_mode_close_item_material = 0x0000557a;
        public static final int abc_activity_chooser_view = 0x0000557b;
        public static final int abc_activity_chooser_view_list_item = 0x0000557c;
        public static final int abc_alert_dialog_button_bar_material = 0x0000557d;
        public static final int abc_alert_dialog_material = 0x0000557e;
        public static final int abc_alert_dialog_title_material = 0x0000557f;
        public static final int abc_cascading_menu_item_layout = 0x00005580;
        public static final int abc_dialog_title_material = 0x00005581;
        public static final int abc_expanded_menu_layout = 0x00005582;
        public static final int abc_list_menu_item_checkbox = 0x00005583;
        public static final int abc_list_menu_item_icon = 0x00005584;
        public static final int abc_list_menu_item_layout = 0x00005585;
        public static final int abc_list_menu_item_radio = 0x00005586;
        public static final int abc_popup_menu_header_item_layout = 0x00005587;
        public static final int abc_popup_menu_item_layout = 0x00005588;
        public static final int abc_screen_content_include = 0x00005589;
        public static final int abc_screen_simple = 0x0000558a;
        public static final int abc_screen_simple_overlay_action_mode = 0x0000558b;
        public static final int abc_screen_toolbar = 0x0000558c;
        public static final int abc_search_dropdown_item_icons_2line = 0x0000558d;
        public static final int abc_search_view = 0x0000558e;
        public static final int abc_select_dialog_material = 0x0000558f;
        public static final int abc_tooltip = 0x00005590;
        public static final int activity_album = 0x00005591;
        public static final int activity_as_profiler = 0x00005592;
        public static final int activity_as_profiler_app = 0x00005593;
        public static final int activity_as_profiler_crash_notify_set = 0x00005594;
        public static final int activity_as_profiler_crash_text = 0x00005595;
        public static final int activity_as_profiler_fast = 0x00005596;
        public static final int activity_as_profiler_fast2 = 0x00005597;
        public static final int activity_as_profiler_log = 0x00005598;
        public static final int activity_as_profiler_net_record = 0x00005599;
        public static final int activity_as_profiler_settings = 0x0000559a;
        public static final int activity_as_profiler_test = 0x0000559b;
        public static final int activity_battery_stats = 0x0000559c;
        public static final int activity_camera_answer_record = 0x0000559d;
        public static final int activity_camera_paipi_record = 0x0000559e;
        public static final int activity_common_business = 0x0000559f;
        public static final int activity_common_image_preview = 0x000055a0;
        public static final int activity_course_share = 0x000055a1;
        public static final int activity_demo = 0x000055a2;
        public static final int activity_demo_camera_view = 0x000055a3;
        public static final int activity_dispatcher = 0x000055a4;
        public static final int activity_dou_yin_entity = 0x000055a5;
        public static final int activity_down_all_task = 0x000055a6;
        public static final int activity_download_app = 0x000055a7;
        public static final int activity_download_test = 0x000055a8;
        public static final int activity_endisable_service = 0x000055a9;
        public static final int activity_episode_player = 0x000055aa;
        public static final int activity_face_loading = 0x000055ab;
        public static final int activity_home_show_grade_area = 0x000055ac;
        public static final int activity_hummer = 0x000055ad;
        public static final int activity_intel_video_guidance = 0x000055ae;
        public static final int activity_intelligence_camera = 0x000055af;
        public static final int activity_intelligence_h5_result = 0x000055b0;
        public static final int activity_intelligence_image_crop = 0x000055b1;
        public static final int activity_knowledge = 0x000055b2;
        public static final int activity_main = 0x000055b3;
        public static final int activity_market_classify = 0x000055b4;
        public static final int activity_market_goods_details = 0x000055b5;
        public static final int activity_matisse = 0x000055b6;
        public static final int activity_media_preview = 0x000055b7;
        public static final int activity_msg_channel_list = 0x000055b8;
        public static final int activity_msg_sublist = 0x000055b9;
        public static final int activity_ocr_guide = 0x000055ba;
        public static final int activity_ocr_guide_face = 0x000055bb;
        public static final int activity_ocr_take_photo = 0x000055bc;
        public static final int activity_opt_list = 0x000055bd;
        public static final int activity_permmision = 0x000055be;
        public static final int activity_photo_detail = 0x000055bf;
        public static final int activity_preview = 0x000055c0;
        public static final int activity_priority_queue = 0x000055c1;
        public static final int activity_privacy = 0x000055c2;
        public static final int activity_privacy_web = 0x000055c3;
        public static final int activity_role_warning = 0x000055c4;
        public static final int activity_search = 0x000055c5;
        public static final int activity_speed = 0x000055c6;
        public static final int activity_state_error_net = 0x000055c7;
        public static final int activity_study_book_link_dialog = 0x000055c8;
        public static final int activity_study_book_link_dialog_item = 0x000055c9;
        public static final int activity_study_content = 0x000055ca;
        public static final int activity_study_content_ad_item = 0x000055cb;
        public static final int activity_study_content_at = 0x000055cc;
        public static final int activity_study_content_choose_ct_dialog_item = 0x000055cd;
        public static final int activity_study_content_choose_dialog = 0x000055ce;
        public static final int activity_study_content_choose_dialog_item = 0x000055cf;
        public static final int activity_study_content_item_baby = 0x000055d0;
        public static final int activity_study_content_item_child = 0x000055d1;
        public static final int activity_study_content_item_info = 0x000055d2;
        public static final int activity_study_content_item_info_item = 0x000055d3;
        public static final int activity_study_content_item_info_item_teacher_item = 0x000055d4;
        public static final int activity_study_content_item_parents = 0x000055d5;
        public static final int activity_study_content_op = 0x000055d6;
        public static final int activity_study_content_op_left = 0x000055d7;
        public static final int activity_study_content_op_right = 0x000055d8;
        public static final int activity_study_icon_item = 0x000055d9;
        public static final int activity_study_video_choose_teacher_dialog = 0x000055da;
        public static final int activity_studycontent_main = 0x000055db;
        public static final int activity_switch_env = 0x000055dc;
        public static final int activity_test = 0x000055dd;
        public static final int activity_toyger = 0x000055de;
        public static final int activity_update_dialog = 0x000055df;
        public static final int activity_wxpay_entry = 0x000055e0;
        public static final int activity_xes_share = 0x000055e1;
        public static final int activity_xhs_share = 0x000055e2;
        public static final int ai_teacher_btn_item = 0x000055e3;
        public static final int ai_teacher_item = 0x000055e4;
        public static final int ai_teacher_layout = 0x000055e5;
        public static final int album_list_item = 0x000055e6;
        public static final int already_rewake_item = 0x000055e7;
        public static final int aui_video_list_view = 0x000055e8;
        public static final int aweme_open_loading_layout = 0x000055e9;
        public static final int base_dialog_permission = 0x000055ea;
        public static final int block_canary_block_row = 0x000055eb;
        public static final int block_canary_display_leak = 0x000055ec;
        public static final int block_canary_ref_row = 0x000055ed;
        public static final int block_canary_ref_top_row = 0x000055ee;
        public static final int book_alert_dialog = 0x000055ef;
        public static final int brvah_quick_view_load_more = 0x000055f0;
        public static final int bvp_layout = 0x000055f1;
        public static final int camera_choose_theme_dialog = 0x000055f2;
        public static final int camera_choose_theme_dialog_item = 0x000055f3;
        public static final int camera_dialog_layout = 0x000055f4;
        public static final int camera_dialog_pic_item = 0x000055f5;
        public static final int camera_dialog_type_item = 0x000055f6;
        public static final int camera_grade_dialog_layout = 0x000055f7;
        public static final int camera_item_amount = 0x000055f8;
        public static final int camera_sample_dialog_layout = 0x000055f9;
        public static final int camera_zw_web_dialog_layout = 0x000055fa;
        public static final int classic_loading_footer = 0x000055fb;
        public static final int comm_alert_layout = 0x000055fc;
        public static final int common_act_test_video = 0x000055fd;
        public static final int common_activity = 0x000055fe;
        public static final int common_activity_pay_test = 0x000055ff;
        public static final int common_activity_test_bitmap = 0x00005600;
        public static final int common_activity_withscroll = 0x00005601;
        public static final int common_aio_activate_dialog = 0x00005602;
        public static final int common_aio_activate_nocard_dialog = 0x00005603;
        public static final int common_aio_no_star_dialog = 0x00005604;
        public static final int common_aio_no_star_dialog_3btn = 0x00005605;
        public static final int common_aio_share_dialog = 0x00005606;
        public static final int common_aio_star_dialog = 0x00005607;
        public static final int common_aio_star_dialog_3btn = 0x00005608;
        public static final int common_alert_dialog_classic = 0x00005609;
        public static final int common_alert_dialog_highlight = 0x0000560a;
        public static final int common_areachoose_dialog = 0x0000560b;
        public static final int common_box_pagview = 0x0000560c;
        public static final int common_camera_item_amount = 0x0000560d;
        public static final int common_center_toast_layout = 0x0000560e;
        public static final int common_center_white_toast_layout = 0x0000560f;
        public static final int common_data_data_not_img_view = 0x00005610;
        public static final int common_data_data_not_view = 0x00005611;
        public static final int common_data_empty_view = 0x00005612;
        public static final int common_data_error_view = 0x00005613;
        public static final int common_data_loading_view = 0x00005614;
        public static final int common_data_net_error_view = 0x00005615;
        public static final int common_data_noshop_view = 0x00005616;
        public static final int common_data_novideo_view = 0x00005617;
        public static final int common_data_novideo_web_view = 0x00005618;
        public static final int common_data_page_not_view = 0x00005619;
        public static final int common_data_scaning_failure = 0x0000561a;
        public static final int common_data_scaning_view = 0x0000561b;
        public static final int common_dialog_accomplish_study_task = 0x0000561c;
        public static final int common_dialog_activate_monthly_package = 0x0000561d;
        public static final int common_dialog_activation_failure = 0x0000561e;
        public static final int common_dialog_bottom_select_pictrue = 0x0000561f;
        public static final int common_dialog_fullscreen_loading_b = 0x00005620;
        public static final int common_dialog_list = 0x00005621;
        public static final int common_dialog_list_item = 0x00005622;
        public static final int common_dialog_msg_onebtn = 0x00005623;
        public static final int common_dialog_msg_twobtn = 0x00005624;
        public static final int common_dialog_one_pic = 0x00005625;
        public static final int common_dialog_onebtn_explain = 0x00005626;
        public static final int common_dialog_photo_onebtn = 0x00005627;
        public static final int common_dialog_photo_select = 0x00005628;
        public static final int common_dialog_remind = 0x00005629;
        public static final int common_dialog_search_history_delete = 0x0000562a;
        public static final int common_dialog_successful_activation = 0x0000562b;
        public static final int common_dialog_successful_vip_activation = 0x0000562c;
        public static final int common_dialog_title_msg_onebtn = 0x0000562d;
        public static final int common_dialog_title_msg_two_other_btn = 0x0000562e;
        public static final int common_dialog_title_msg_twobtn = 0x0000562f;
        public static final int common_dialog_update_app = 0x00005630;
        public static final int common_dialog_video_back = 0x00005631;
        public static final int common_dialog_watch_study_reporter = 0x00005632;
        public static final int common_dialog_webview_msg_onebtn = 0x00005633;
        public static final int common_dialog_whether_complete_signed = 0x00005634;
        public static final int common_download_loading_layout = 0x00005635;
        public static final int common_dsbridge_webview = 0x00005636;
        public static final int common_dsbridge_webview_new_activity = 0x00005637;
        public static final int common_error_fragment = 0x00005638;
        public static final int common_feedback_dialog = 0x00005639;
        public static final int common_feedback_dialog_item = 0x0000563a;
        public static final int common_feedback_lottie_dialog = 0x0000563b;
        public static final int common_flutter_test_activity = 0x0000563c;
        public static final int common_fragment_flutter = 0x0000563d;
        public static final int common_gradechoose_dialog = 0x0000563e;
        public static final int common_info_view_activity = 0x0000563f;
        public static final int common_layout_textview_tags = 0x00005640;
        public static final int common_leap_share_dialog = 0x00005641;
        public static final int common_loading_dialog = 0x00005642;
        public static final int common_pagcl = 0x00005643;
        public static final int common_player_audio_track_item = 0x00005644;
        public static final int common_player_audio_track_view = 0x00005645;
        public static final int common_player_definition_item = 0x00005646;
        public static final int common_player_definition_view = 0x00005647;
        public static final int common_player_float_layout = 0x00005648;
        public static final int common_player_speed_item = 0x00005649;
        public static final int common_player_speed_view = 0x0000564a;
        public static final int common_player_tip_view = 0x0000564b;
        public static final int common_refresh_header_zoo = 0x0000564c;
        public static final int common_resident_notification_big_108 = 0x0000564d;
        public static final int common_resident_notification_big_64 = 0x0000564e;
        public static final int common_resident_notification_big_96 = 0x0000564f;
        public static final int common_resident_notification_big_min_64 = 0x00005650;
        public static final int common_resident_notification_course_big_one_108 = 0x00005651;
        public static final int common_resident_notification_course_big_one_64 = 0x00005652;
        public static final int common_resident_notification_course_big_one_96 = 0x00005653;
        public static final int common_resident_notification_course_big_two_108 = 0x00005654;
        public static final int common_resident_notification_course_big_two_64 = 0x00005655;
        public static final int common_resident_notification_course_big_two_96 = 0x00005656;
        public static final int common_resident_notification_course_nologo_big_one_64 = 0x00005657;
        public static final int common_resident_notification_course_nologo_big_two_64 = 0x00005658;
        public static final int common_resident_notification_course_nologo_small_64 = 0x00005659;
        public static final int common_resident_notification_course_small_108 = 0x0000565a;
        public static final int common_resident_notification_course_small_64 = 0x0000565b;
        public static final int common_resident_notification_course_small_96 = 0x0000565c;
        public static final int common_resident_notification_logo_108 = 0x0000565d;
        public static final int common_resident_notification_logo_64 = 0x0000565e;
        public static final int common_resident_notification_logo_96 = 0x0000565f;
        public static final int common_resident_notification_nobg_big_min_64 = 0x00005660;
        public static final int common_resident_notification_nobg_nologo_big_64 = 0x00005661;
        public static final int common_resident_notification_nobg_nologo_big_96 = 0x00005662;
        public static final int common_resident_notification_nobg_nologo_small_64 = 0x00005663;
        public static final int common_resident_notification_nobg_nologo_small_96 = 0x00005664;
        public static final int common_resident_notification_nobg_small_64 = 0x00005665;
        public static final int common_resident_notification_nologo_big_108 = 0x00005666;
        public static final int common_resident_notification_nologo_big_64 = 0x00005667;
        public static final int common_resident_notification_nologo_big_96 = 0x00005668;
        public static final int common_resident_notification_nologo_small_108 = 0x00005669;
        public static final int common_resident_notification_nologo_small_64 = 0x0000566a;
        public static final int common_resident_notification_nologo_small_96 = 0x0000566b;
        public static final int common_resident_notification_small_108 = 0x0000566c;
        public static final int common_resident_notification_small_64 = 0x0000566d;
        public static final int common_resident_notification_small_96 = 0x0000566e;
        public static final int common_resident_notification_task_normal = 0x0000566f;
        public static final int common_share_dialog = 0x00005670;
        public static final int common_shop_loading_view = 0x00005671;
        public static final int common_smart_header = 0x00005672;
        public static final int common_star_dialog = 0x00005673;
        public static final int common_test_video_tiny_ui_view = 0x00005674;
        public static final int common_testlink = 0x00005675;
        public static final int common_video_ui_view = 0x00005676;
        public static final int common_view_feedback_drawer_down = 0x00005677;
        public static final int common_view_feedback_drawer_easy = 0x00005678;
        public static final int common_view_feedback_drawer_multi = 0x00005679;
        public static final int common_view_footer_lottie = 0x0000567a;
        public static final int common_view_lottie = 0x0000567b;
        public static final int common_yjm_test_activity = 0x0000567c;
        public static final int course_activity_book_camera = 0x0000567d;
        public static final int course_activity_book_camera_loading = 0x0000567e;
        public static final int course_activity_book_camera_new = 0x0000567f;
        public static final int course_activity_book_evaluation_result = 0x00005680;
        public static final int course_activity_book_favourite = 0x00005681;
        public static final int course_activity_book_vedio_common_play_question = 0x00005682;
        public static final int course_activity_book_video_common_play_semi_closed_question = 0x00005683;
        public static final int course_activity_book_video_common_play_tip_interaction = 0x00005684;
        public static final int course_activity_book_video_play = 0x00005685;
        public static final int course_activity_book_video_play_pag = 0x00005686;
        public static final int course_activity_book_video_test = 0x00005687;
        public static final int course_activity_drawer_webview = 0x00005688;
        public static final int course_activity_eva_result_bottom = 0x00005689;
        public static final int course_activity_incentive_pag = 0x0000568a;
        public static final int course_activity_question_analysis = 0x0000568b;
        public static final int course_activity_question_title_item = 0x0000568c;
        public static final int course_dialog_feedback_drawer_single = 0x0000568d;
        public static final int course_dialog_intel_onebtn = 0x0000568e;
        public static final int course_dialog_photos_onebtn = 0x0000568f;
        public static final int course_fragment_book_valuation_result = 0x00005690;
        public static final int course_fragment_valuation_sheet = 0x00005691;
        public static final int course_view_feedback_drawer_single = 0x00005692;
        public static final int cp_progressdialog = 0x00005693;
        public static final int crop_image_view = 0x00005694;
        public static final int custom_black_bg_toast = 0x00005695;
        public static final int custom_dialog = 0x00005696;
        public static final int custom_toast_layout = 0x00005697;
        public static final int design_bottom_navigation_item = 0x00005698;
        public static final int design_bottom_sheet_dialog = 0x00005699;
        public static final int design_layout_snackbar = 0x0000569a;
        public static final int design_layout_snackbar_include = 0x0000569b;
        public static final int design_layout_tab_icon = 0x0000569c;
        public static final int design_layout_tab_text = 0x0000569d;
        public static final int design_menu_item_action_area = 0x0000569e;
        public static final int design_navigation_item = 0x0000569f;
        public static final int design_navigation_item_header = 0x000056a0;
        public static final int design_navigation_item_separator = 0x000056a1;
        public static final int design_navigation_item_subheader = 0x000056a2;
        public static final int design_navigation_menu = 0x000056a3;
        public static final int design_navigation_menu_item = 0x000056a4;
        public static final int design_text_input_end_icon = 0x000056a5;
        public static final int design_text_input_password_icon = 0x000056a6;
        public static final int design_text_input_start_icon = 0x000056a7;
        public static final int dialog_album_net_error_layout = 0x000056a8;
        public static final int dialog_app_part_uploadversion = 0x000056a9;
        public static final int dialog_app_uploadversion = 0x000056aa;
        public static final int dialog_autumn_campaign = 0x000056ab;
        public static final int dialog_bottom_selection = 0x000056ac;
        public static final int dialog_choose_list_main = 0x000056ad;
        public static final int dialog_choose_list_main_for_corner = 0x000056ae;
        public static final int dialog_confirm_alert = 0x000056af;
        public static final int dialog_request_notification = 0x000056b0;
        public static final int dialog_request_permission = 0x000056b1;
        public static final int dialog_select_book = 0x000056b2;
        public static final int dialog_setting_downfile_select = 0x000056b3;
        public static final int dialog_task_reward = 0x000056b4;
        public static final int dialog_task_reward_landscape = 0x000056b5;
        public static final int dialog_title_msg_system = 0x000056b6;
        public static final int dialog_title_msg_verify_cancle_image_main = 0x000056b7;
        public static final int dialog_title_msg_verify_cancle_main = 0x000056b8;
        public static final int dialog_user_agreement = 0x000056b9;
        public static final int dialog_young_guard_authorize = 0x000056ba;
        public static final int direct_login_dialog = 0x000056bb;
        public static final int discover_activity = 0x000056bc;
        public static final int discover_activity_rcy_item_item = 0x000056bd;
        public static final int discover_activity_top_item = 0x000056be;
        public static final int discover_banner_item = 0x000056bf;
        public static final int discover_banner_item_item = 0x000056c0;
        public static final int discover_feed_fragment = 0x000056c1;
        public static final int discover_feed_item = 0x000056c2;
        public static final int discover_fragment = 0x000056c3;
        public static final int discover_rcy_fragment_item = 0x000056c4;
        public static final int discover_rcy_item = 0x000056c5;
        public static final int discover_rcy_item_item = 0x000056c6;
        public static final int discover_rcy_status_item = 0x000056c7;
        public static final int dynamic_card_empty_layout = 0x000056c8;
        public static final int exo_activity_lock = 0x000056c9;
        public static final int exo_activity_player_service_layout = 0x000056ca;
        public static final int exo_activity_test_audio2 = 0x000056cb;
        public static final int exo_album_au_view_con_vertical = 0x000056cc;
        public static final int exo_album_control_bar_layout = 0x000056cd;
        public static final int exo_album_list_dialog_layout = 0x000056ce;
        public static final int exo_album_list_item = 0x000056cf;
        public static final int exo_album_list_item_header = 0x000056d0;
        public static final int exo_album_lyric_image_layout = 0x000056d1;
        public static final int exo_album_lyric_text_layout = 0x000056d2;
        public static final int exo_album_lyric_title_layout = 0x000056d3;
        public static final int exo_custom_au_view_con_horizontal = 0x000056d4;
        public static final int exo_dialog_speed_select = 0x000056d5;
        public static final int exo_disney_view_con_horizontal = 0x000056d6;
        public static final int exo_fragment_album_list_layout = 0x000056d7;
        public static final int exo_fragment_album_player_layout = 0x000056d8;
        public static final int exo_item_audio = 0x000056d9;
        public static final int exo_item_audio_empty = 0x000056da;
        public static final int exo_list_divider = 0x000056db;
        public static final int exo_player_control_view = 0x000056dc;
        public static final int exo_player_view = 0x000056dd;
        public static final int exo_service_notification = 0x000056de;
        public static final int exo_service_notification1 = 0x000056df;
        public static final int exo_styled_player_control_ffwd_button = 0x000056e0;
        public static final int exo_styled_player_control_rewind_button = 0x000056e1;
        public static final int exo_styled_player_control_view = 0x000056e2;
        public static final int exo_styled_player_view = 0x000056e3;
        public static final int exo_styled_settings_list = 0x000056e4;
        public static final int exo_styled_settings_list_item = 0x000056e5;
        public static final int exo_styled_sub_settings_list_item = 0x000056e6;
        public static final int exo_track_selection_dialog = 0x000056e7;
        public static final int exo_view_con_horizontal = 0x000056e8;
        public static final int exo_view_con_vertial = 0x000056e9;
        public static final int exo_voice_speed_select_item = 0x000056ea;
        public static final int expand_button = 0x000056eb;
        public static final int float_as_profiler_child = 0x000056ec;
        public static final int float_as_profiler_host = 0x000056ed;
        public static final int float_as_profiler_mini_screen = 0x000056ee;
        public static final int float_frame_view = 0x000056ef;
        public static final int float_item_proc_entry = 0x000056f0;
        public static final int float_item_thread_entry = 0x000056f1;
        public static final int float_littlemonk_layout = 0x000056f2;
        public static final int float_top_thread = 0x000056f3;
        public static final int float_top_thread_container = 0x000056f4;
        public static final int flutter_video_view = 0x000056f5;
        public static final int fragment_as_profiler_add_header = 0x000056f6;
        public static final int fragment_as_profiler_anr = 0x000056f7;
        public static final int fragment_as_profiler_app = 0x000056f8;
        public static final int fragment_as_profiler_block_monitor_set = 0x000056f9;
        public static final int fragment_as_profiler_crash_notify_set = 0x000056fa;
        public static final int fragment_as_profiler_h5 = 0x000056fb;
        public static final int fragment_as_profiler_host = 0x000056fc;
        public static final int fragment_as_profiler_intent = 0x000056fd;
        public static final int fragment_as_profiler_livevideo = 0x000056fe;
        public static final int fragment_as_profiler_log = 0x000056ff;
    /**
     * This is the last layout value, 22272. Entries appended after it still fit in the unused gap,
     * which runs up to 23079.
     */
        public static final int fragment_as_profiler_logcat = 0x00005700;
        /**
         * Numbering starts at 0x00005701 and rises by exactly one per field, in the order written.
         * That order is also alphabetical by name. Because each value is a constant expression,
         * the fields can be used as switch case labels or annotation arguments. Two fields in the
         * same switch compile only while their values differ, and the one-step sequence keeps
         * every value distinct.
         */
        public static final int fragment_as_profiler_login = 0x00005701;
        public static final int fragment_as_profiler_net_bury_record = 0x00005702;
        public static final int fragment_as_profiler_net_record = 0x00005703;
        public static final int fragment_as_profiler_opt_memory = 0x00005704;
        public static final int fragment_as_profiler_test = 0x00005705;
        public static final int fragment_as_profiler_test_env = 0x00005706;
        public static final int fragment_as_profiler_usr = 0x00005707;
        /**
         * This field is 0x5708 and the next, fragment_as_profiler_webview, is 0x5709. Together
         * they form the as_profiler fragment run of nine values from 0x5701, exactly the first
         * nine numbers in the sequence.
         */
        public static final int fragment_as_profiler_videodetail = 0x00005708;
        public static final int fragment_as_profiler_webview = 0x00005709;
        /**
         * Worked example of the numbering rule: fragment_home_page is the tenth field, so its
         * value is 0x5701 + 9 = 0x570a.
         */
        public static final int fragment_home_page = 0x0000570a;
        public static final int fragment_intelligence_h5_result = 0x0000570b;
        public static final int fragment_media_selection = 0x0000570c;
        public static final int fragment_my_active_book = 0x0000570d;
        public static final int fragment_my_active_interest_list = 0x0000570e;
        public static final int fragment_opt_list = 0x0000570f;
        public static final int fragment_performance_test = 0x00005710;
        public static final int fragment_preview_item = 0x00005711;
        public static final int fragment_request_permission = 0x00005712;
        public static final int fragment_short_video_function_layout = 0x00005713;
        public static final int fragment_short_video_layout = 0x00005714;
        public static final int fragment_switch_area = 0x00005715;
        public static final int fragment_switch_grade = 0x00005716;
        /**
         * Names from other prefixes fill in between the fragment_ entries and the later groups.
         * Their position is decided only by alphabetical order, so framework_toast_layout takes
         * 0x5717, right after fragment_switch_grade at 0x5716.
         */
        public static final int framework_toast_layout = 0x00005717;
        public static final int gradechoose_dialog = 0x00005718;
        public static final int gradechoose_dialog_item = 0x00005719;
        public static final int gradechoose_item = 0x0000571a;
        public static final int h5_his_item = 0x0000571b;
        public static final int hms_download_progress = 0x0000571c;
        public static final int horizontal_scroll_view = 0x0000571d;
        public static final int hw_sacn_content = 0x0000571e;
        public static final int hwpush_trans_activity = 0x0000571f;
        public static final int ilr_view_episode_bar = 0x00005720;
        public static final int ilr_view_episode_item = 0x00005721;
        public static final int ilr_view_episode_panel = 0x00005722;
        public static final int ilr_view_episode_panel_item = 0x00005723;
        public static final int ilr_view_function_list_item = 0x00005724;
        public static final int ilr_view_video_detail = 0x00005725;
        public static final int ilr_view_video_interactive = 0x00005726;
        public static final int image_frame = 0x00005727;
        public static final int img_common_image_preview = 0x00005728;
        public static final int include_app_title_main = 0x00005729;
        public static final int include_app_title_msg = 0x0000572a;
        public static final int include_as_profiler_common_title = 0x0000572b;
        public static final int include_as_profiler_fps = 0x0000572c;
        public static final int include_as_profiler_slide = 0x0000572d;
        public static final int include_chat_voice_record_window = 0x0000572e;
        public static final int include_load_more = 0x0000572f;
        public static final int include_pickerview_topbar = 0x00005730;
        public static final int include_refresh_header = 0x00005731;
        public static final int intel_camera_guide_dialog = 0x00005732;
        public static final int interl_crop_center_image_view = 0x00005733;
        public static final int is_folder_popup = 0x00005734;
        public static final int is_list_item_folder = 0x00005735;
        public static final int is_select_image_footer = 0x00005736;
        public static final int is_select_image_item = 0x00005737;
        public static final int is_select_multi_image = 0x00005738;
        public static final int item_album_photo = 0x00005739;
        public static final int item_all_task = 0x0000573a;
        public static final int item_already_rewake_active_interest = 0x0000573b;
        public static final int item_camera_answer_record_list_img = 0x0000573c;
        public static final int item_camera_answer_record_list_text = 0x0000573d;
        public static final int item_camera_correct_record_item = 0x0000573e;
        public static final int item_camera_correct_record_list_item = 0x0000573f;
        public static final int item_chat_expression = 0x00005740;
        public static final int item_chat_gif_gridview = 0x00005741;
        public static final int item_chat_group = 0x00005742;
        public static final int item_chat_self_text = 0x00005743;
        public static final int item_chat_self_voice = 0x00005744;
        public static final int item_coupon_detail_cycleview_coupon_item = 0x00005745;
        public static final int item_coupon_detail_cycleview_new_person_gift = 0x00005746;
        public static final int item_coupon_detail_cycleview_title = 0x00005747;
        public static final int item_coupon_detail_cycleview_top_link = 0x00005748;
        public static final int item_coupon_tag_discount_label = 0x00005749;
        public static final int item_coupon_tag_promotional_label = 0x0000574a;
        public static final int item_coupon_tag_special_label = 0x0000574b;
        public static final int item_course_card_coupon = 0x0000574c;
        public static final int item_course_video_chapter = 0x0000574d;
        public static final int item_course_video_section = 0x0000574e;
        public static final int item_data_filter_expand_choose = 0x0000574f;
        public static final int item_dialog_choose_list = 0x00005750;
        public static final int item_dialog_choose_list_icon_right_text = 0x00005751;
        public static final int item_dialog_setting_downfile_select = 0x00005752;
        public static final int item_expression_list_view = 0x00005753;
        public static final int item_filter_service_choice = 0x00005754;
        public static final int item_goods_dialog_normal = 0x00005755;
        public static final int item_goods_head = 0x00005756;
        public static final int item_goods_select_type = 0x00005757;
        public static final int item_heart_collect = 0x00005758;
        public static final int item_msg_channel_list = 0x00005759;
        public static final int item_msg_notice = 0x0000575a;
        public static final int item_msg_sub_default = 0x0000575b;
        public static final int item_msg_sub_image_text = 0x0000575c;
        public static final int item_my_card_view_solving_problems = 0x0000575d;
        public static final int item_my_card_view_test_paper = 0x0000575e;
        public static final int item_preview_beauty_view = 0x0000575f;
        public static final int item_recommend_bottom = 0x00005760;
        public static final int item_recommend_right = 0x00005761;
        public static final int item_recommend_type_1 = 0x00005762;
        public static final int item_recommend_type_2 = 0x00005763;
        public static final int item_recommend_type_3 = 0x00005764;
        public static final int item_recommend_type_4 = 0x00005765;
        public static final int item_recommend_type_5 = 0x00005766;
        public static final int item_recommend_type_6 = 0x00005767;
        public static final int item_recommend_type_7 = 0x00005768;
        public static final int item_rv_as_profiler_app = 0x00005769;
        public static final int item_rv_as_profiler_cell = 0x0000576a;
        public static final int item_rv_as_profiler_log = 0x0000576b;
        public static final int item_rv_as_profiler_test_env = 0x0000576c;
        public static final int item_rv_as_profiler_usr = 0x0000576d;
        public static final int item_rv_as_profiler_video = 0x0000576e;
        public static final int item_search_associate = 0x0000576f;
        public static final int item_search_history = 0x00005770;
        public static final int item_select_sku_dialog = 0x00005771;
        public static final int item_select_sku_name = 0x00005772;
        public static final int item_select_sku_option = 0x00005773;
        public static final int item_switch_env = 0x00005774;
        public static final int item_ui_compoment_load_more11 = 0x00005775;
        public static final int item_video_collect = 0x00005776;
        public static final int item_xes_share = 0x00005777;
        public static final int jsonviewer_layout_item_view = 0x00005778;
        public static final int layout_add_header_item = 0x00005779;
        public static final int layout_aweme_open_common_error = 0x0000577a;
        public static final int layout_basepickerview = 0x0000577b;
        public static final int layout_center_coupon = 0x0000577c;
        public static final int layout_chat_expression = 0x0000577d;
        public static final int layout_chat_gif_gridview = 0x0000577e;
        public static final int layout_common_growth_style2_toast = 0x0000577f;
        public static final int layout_common_growth_toast = 0x00005780;
        public static final int layout_common_moments_card = 0x00005781;
        public static final int layout_console_container = 0x00005782;
        public static final int layout_console_item = 0x00005783;
        public static final int layout_course_card = 0x00005784;
        public static final int layout_delay_loading = 0x00005785;
        public static final int layout_devtools_btn = 0x00005786;
        public static final int layout_error_refresh_img_tip_button = 0x00005787;
        public static final int layout_error_refresh_tip_button = 0x00005788;
        public static final int layout_fill_blank_root = 0x00005789;
        public static final int layout_filter_hot_list_item = 0x0000578a;
        public static final int layout_gesture = 0x0000578b;
        public static final int layout_growth_system_toast = 0x0000578c;
        public static final int layout_home_privacy_younger_policy = 0x0000578d;
        public static final int layout_inner_push_view = 0x0000578e;
        public static final int layout_intel_intensive_teach_error = 0x0000578f;
        public static final int layout_intel_paipi_error = 0x00005790;
        public static final int layout_loading = 0x00005791;
        public static final int layout_menu_item = 0x00005792;
        public static final int layout_my_card_view = 0x00005793;
        public static final int layout_no_more_footer = 0x00005794;
        public static final int layout_notification_tips = 0x00005795;
        public static final int layout_open_loading_view = 0x00005796;
        public static final int layout_open_network_error_dialog = 0x00005797;
        public static final int layout_open_web_authorize = 0x00005798;
        public static final int layout_pop_data_filter_distance = 0x00005799;
        public static final int layout_progress_content = 0x0000579a;
        public static final int layout_recycler_view_item = 0x0000579b;
        public static final int layout_refresh_btn = 0x0000579c;
        public static final int layout_render_type_default = 0x0000579d;
        public static final int layout_render_type_text = 0x0000579e;
        public static final int layout_search_associate = 0x0000579f;
        public static final int layout_search_edit = 0x000057a0;
        public static final int layout_search_result = 0x000057a1;
        public static final int layout_service_work_filter_view_item_uicomp = 0x000057a2;
        public static final int layout_slider = 0x000057a3;
        public static final int layout_slider_type_teacher_head = 0x000057a4;
        public static final int layout_stub_app_title_main_left = 0x000057a5;
        public static final int layout_stub_app_title_main_right = 0x000057a6;
        public static final int layout_stub_privacy_second_policy = 0x000057a7;
        public static final int layout_success_toast = 0x000057a8;
        public static final int layout_swipe_refresh_listview = 0x000057a9;
        public static final int layout_tips_view = 0x000057aa;
        public static final int layout_two_level_tips_view = 0x000057ab;
        public static final int layout_ui_component_follow = 0x000057ac;
        public static final int layout_ui_course_literacy_card_new = 0x000057ad;
        public static final int layout_ui_course_sync_card = 0x000057ae;
        public static final int layout_ui_drop_down_popup = 0x000057af;
        public static final int layout_voice_search = 0x000057b0;
        public static final int layout_xes_common_privacy_main = 0x000057b1;
        public static final int layout_xes_refresh_header = 0x000057b2;
        public static final int layout_xes_refresh_header_tip = 0x000057b3;
        /**
         * The leak_canary_ fields take five consecutive values, 0x57b4 through 0x57b8. They sit
         * between the layout_ run, which ends at 0x57b3, and the leap_ run, which starts at
         * 0x57b9.
         */
        public static final int leak_canary_display_leak = 0x000057b4;
        public static final int leak_canary_heap_dump_toast = 0x000057b5;
        public static final int leak_canary_leak_row = 0x000057b6;
        public static final int leak_canary_ref_row = 0x000057b7;
        public static final int leak_canary_ref_top_row = 0x000057b8;
        /**
         * The leap_ fields run from 0x57b9 here to 0x57d2 at leap_three_star, which is 0x19 + 1 =
         * 26 entries. They are followed directly by lib_pay_activity_pay_test at 0x57d3, with no
         * gap between prefixes.
         */
        public static final int leap_activity_kzyd_creator = 0x000057b9;
        public static final int leap_activity_kzyd_detail = 0x000057ba;
        public static final int leap_activity_lecture_detail = 0x000057bb;
        public static final int leap_after_class_video_player_activity = 0x000057bc;
        public static final int leap_base_alert = 0x000057bd;
        public static final int leap_book_chapter_list_activity = 0x000057be;
        public static final int leap_book_chapter_list_cell = 0x000057bf;
        public static final int leap_book_chapter_top_cell = 0x000057c0;
        public static final int leap_chapter_selected_animation_view = 0x000057c1;
        public static final int leap_classroom_cocos_dot_fragment = 0x000057c2;
        public static final int leap_classroom_native_download = 0x000057c3;
        public static final int leap_fragment_hu_dong_ke_tang = 0x000057c4;
        public static final int leap_fragment_ke_hou_dong_hua = 0x000057c5;
        public static final int leap_fragment_ke_hou_lian_xi = 0x000057c6;
        public static final int leap_fragment_ke_qian_dao_xue = 0x000057c7;
        public static final int leap_fragment_kuo_zhan_yue_du = 0x000057c8;
        public static final int leap_fragment_kuo_zhan_yue_du_complete = 0x000057c9;
        public static final int leap_fragment_kuo_zhan_yue_du_creator = 0x000057ca;
        public static final int leap_fragment_kuo_zhan_yue_du_creator_item = 0x000057cb;
        public static final int leap_fragment_un_know = 0x000057cc;
        public static final int leap_fragment_xue_xi_bao_gao = 0x000057cd;
        public static final int leap_item_detail_lecture = 0x000057ce;
        public static final int leap_item_ke_hou_dong_hua = 0x000057cf;
        public static final int leap_item_ke_hou_dong_hua_indicator = 0x000057d0;
        public static final int leap_item_ke_hou_lian_xi = 0x000057d1;
        public static final int leap_three_star = 0x000057d2;
        public static final int lib_pay_activity_pay_test = 0x000057d3;
        public static final int livepublic_include_app_tv_play_title_main = 0x000057d4;
        public static final int livepublic_item_miracast_name = 0x000057d5;
        public static final int loading_dialog = 0x000057d6;
        public static final int loadmore_footer = 0x000057d7;
        public static final int login_activity_phone = 0x000057d8;
        public static final int login_common_view_policy = 0x000057d9;
        /**
         * The main_ prefix is the largest run, from 0x57da here to 0x5854 at
         * main_watch_history_title. That is 0x7a + 1 = 122 + 1 = 123 fields. Inserting any name
         * inside this run would shift every value after the insertion point.
         */
        public static final int main_activity_about = 0x000057da;
        public static final int main_activity_already_rewake_list = 0x000057db;
        public static final int main_activity_feedback = 0x000057dc;
        public static final int main_activity_fixtools = 0x000057dd;
        public static final int main_activity_rewake = 0x000057de;
        public static final int main_activity_scan = 0x000057df;
        public static final int main_activity_scan_result_main = 0x000057e0;
        public static final int main_activity_scan_result_videolist = 0x000057e1;
        public static final int main_activity_studytrack = 0x000057e2;
        public static final int main_activity_userinfo_avatar_clip = 0x000057e3;
        public static final int main_activity_userinfo_avatar_photo = 0x000057e4;
        public static final int main_activity_userinfo_edit = 0x000057e5;
        public static final int main_activity_videolist_item = 0x000057e6;
        public static final int main_activity_videolist_item_space = 0x000057e7;
        public static final int main_activity_videolist_rcy = 0x000057e8;
        public static final int main_activity_videolist_web = 0x000057e9;
        public static final int main_address_activity = 0x000057ea;
        public static final int main_area_select = 0x000057eb;
        public static final int main_batch_record = 0x000057ec;
        public static final int main_batch_record_head_item = 0x000057ed;
        public static final int main_batch_record_item = 0x000057ee;
        public static final int main_batch_record_title = 0x000057ef;
        public static final int main_dialog_check_user_role = 0x000057f0;
        public static final int main_dialog_coupon_detail = 0x000057f1;
        public static final int main_dialog_goods_activity_detail = 0x000057f2;
        public static final int main_dialog_goods_activity_item = 0x000057f3;
        public static final int main_dialog_goods_normal = 0x000057f4;
        public static final int main_dialog_select_sku = 0x000057f5;
        public static final int main_edit_nickname = 0x000057f6;
        public static final int main_fragment_audio_horizontal = 0x000057f7;
        public static final int main_fragment_audio_list = 0x000057f8;
        public static final int main_fragment_shelf = 0x000057f9;
        public static final int main_fragment_top_feature_item = 0x000057fa;
        public static final int main_home_page_item_header = 0x000057fb;
        public static final int main_homepage_countdown_text = 0x000057fc;
        public static final int main_homepage_view_countdown = 0x000057fd;
        public static final int main_icon_tj_minute = 0x000057fe;
        /**
         * The sequence carries over the low byte without a gap. This field is 0x57ff and the next
         * one, main_item_audio_empty, is 0x5800. The low byte alone does not identify an entry:
         * fragment_as_profiler_login (0x5701) and main_item_homepage_banner (0x5801) both end in
         * 0x01.
         */
        public static final int main_item_audio_data = 0x000057ff;
        /**
         * From this field on, values go past 0x57ff, so the second byte is 0x58 for the rest of
         * the list. Every value from 0x5800 to 0x58ad is still below 0xffff.
         */
        public static final int main_item_audio_empty = 0x00005800;
        public static final int main_item_homepage_banner = 0x00005801;
        public static final int main_item_homepage_book_order_list = 0x00005802;
        public static final int main_item_homepage_book_order_list_sep = 0x00005803;
        public static final int main_item_homepage_coupon_section_view = 0x00005804;
        public static final int main_item_homepage_intelligent_learning_banner = 0x00005805;
        public static final int main_item_homepage_leads = 0x00005806;
        public static final int main_item_homepage_learning_banner_tab = 0x00005807;
        public static final int main_item_homepage_marketing_operation = 0x00005808;
        public static final int main_item_homepage_marketing_operation_good_item = 0x00005809;
        public static final int main_item_homepage_navigation = 0x0000580a;
        public static final int main_item_homepage_navigation_subitem = 0x0000580b;
        public static final int main_item_homepage_new_gift = 0x0000580c;
        public static final int main_item_homepage_pager_card_marquee = 0x0000580d;
        public static final int main_item_homepage_paper_zone = 0x0000580e;
        public static final int main_item_homepage_paper_zone_card = 0x0000580f;
        public static final int main_item_homepage_paper_zone_flag = 0x00005810;
        public static final int main_item_homepage_subitem_book_order = 0x00005811;
        public static final int main_item_homepage_subitem_book_order_sep = 0x00005812;
        public static final int main_item_homepage_subitem_book_order_sep_more = 0x00005813;
        public static final int main_item_kong = 0x00005814;
        public static final int main_item_new_gift_coupon_1 = 0x00005815;
        public static final int main_item_new_gift_coupon_2 = 0x00005816;
        public static final int main_item_new_gift_coupon_3 = 0x00005817;
        public static final int main_item_pickview_wheel = 0x00005818;
        public static final int main_item_shop = 0x00005819;
        public static final int main_new_guide = 0x0000581a;
        public static final int main_new_guide_first = 0x0000581b;
        public static final int main_new_guide_fourth = 0x0000581c;
        public static final int main_new_guide_second = 0x0000581d;
        public static final int main_pdf_browse_download_first = 0x0000581e;
        public static final int main_pdf_browse_download_second = 0x0000581f;
        public static final int main_pdf_browse_download_three = 0x00005820;
        public static final int main_rcy_item = 0x00005821;
        public static final int main_rcy_item_space = 0x00005822;
        public static final int main_rcy_manage_item = 0x00005823;
        public static final int main_rcy_op_item = 0x00005824;
        public static final int main_rewake_camera = 0x00005825;
        public static final int main_scanpdf_activity = 0x00005826;
        public static final int main_scanpdf_fragment = 0x00005827;
        public static final int main_scanpdf_item = 0x00005828;
        public static final int main_search_result_list_refresh_footer = 0x00005829;
        public static final int main_search_result_list_refresh_header = 0x0000582a;
        public static final int main_settings = 0x0000582b;
        public static final int main_shelf_delete_book_list_activity = 0x0000582c;
        public static final int main_shelf_dialog_item = 0x0000582d;
        public static final int main_shelf_manage_activity = 0x0000582e;
        public static final int main_site_second = 0x0000582f;
        public static final int main_study_data = 0x00005830;
        public static final int main_study_info_guide_layout = 0x00005831;
        public static final int main_study_item_banner = 0x00005832;
        public static final int main_study_item_features = 0x00005833;
        public static final int main_study_item_plan = 0x00005834;
        public static final int main_study_item_plan_item = 0x00005835;
        public static final int main_study_item_plan_item_single = 0x00005836;
        public static final int main_study_item_task = 0x00005837;
        public static final int main_study_item_task_item = 0x00005838;
        public static final int main_study_no_book_list = 0x00005839;
        public static final int main_study_pdf_first_item = 0x0000583a;
        public static final int main_study_pdf_three_item = 0x0000583b;
        public static final int main_study_report = 0x0000583c;
        public static final int main_study_report_item = 0x0000583d;
        public static final int main_studytrack_item = 0x0000583e;
        public static final int main_time_select = 0x0000583f;
        public static final int main_user_info_perfect = 0x00005840;
        public static final int main_user_info_perfect_page_1 = 0x00005841;
        public static final int main_user_info_perfect_page_1_item = 0x00005842;
        public static final int main_user_info_perfect_page_1_item_item = 0x00005843;
        public static final int main_user_info_perfect_page_2 = 0x00005844;
        public static final int main_user_info_perfect_page_2_item = 0x00005845;
        public static final int main_user_role_check = 0x00005846;
        public static final int main_user_role_check_first = 0x00005847;
        public static final int main_view_goods_apply_group = 0x00005848;
        public static final int main_view_goods_bottom = 0x00005849;
        public static final int main_view_goods_detail = 0x0000584a;
        public static final int main_view_goods_price_part = 0x0000584b;
        public static final int main_view_goods_recommend = 0x0000584c;
        public static final int main_view_goods_select_book = 0x0000584d;
        public static final int main_view_grade_area = 0x0000584e;
        public static final int main_view_home_search = 0x0000584f;
        public static final int main_vip_dialog = 0x00005850;
        public static final int main_watch_history = 0x00005851;
        public static final int main_watch_history_head_item = 0x00005852;
        public static final int main_watch_history_item = 0x00005853;
        public static final int main_watch_history_title = 0x00005854;
        public static final int market_activity_book_vedio_common_play_question = 0x00005855;
        public static final int market_activity_book_video_common_play_semi_closed_question = 0x00005856;
        public static final int market_activity_book_video_common_play_tip_interaction = 0x00005857;
        public static final int market_activity_book_video_play = 0x00005858;
        public static final int market_dialog_fake_live_coupon = 0x00005859;
        public static final int market_dialog_fake_live_detail = 0x0000585a;
        public static final int market_dialog_fake_live_goods_list = 0x0000585b;
        public static final int market_goods_videw_ui_view = 0x0000585c;
        public static final int market_intel_evaluate_upgrade_dialog = 0x0000585d;
        public static final int market_intel_start_view = 0x0000585e;
        public static final int market_intel_video_activity = 0x0000585f;
        public static final int market_intel_video_evaluate_dialog = 0x00005860;
        public static final int market_intel_video_example_activity = 0x00005861;
        public static final int market_intel_video_example_tip_view = 0x00005862;
        public static final int market_intel_video_example_ui_view = 0x00005863;
        public static final int market_intel_video_help_activity = 0x00005864;
        public static final int market_item_goods_apply = 0x00005865;
        public static final int market_item_goods_detail = 0x00005866;
        public static final int market_item_goods_goodsdetails = 0x00005867;
        public static final int market_item_goods_head_pic = 0x00005868;
        public static final int market_item_goods_head_pic_tab = 0x00005869;
        public static final int market_item_goods_headgoods_content = 0x0000586a;
        public static final int market_item_goods_recommend = 0x0000586b;
        public static final int market_item_live_coupon = 0x0000586c;
        public static final int market_item_live_detail = 0x0000586d;
        public static final int market_item_live_goods_list = 0x0000586e;
        public static final int market_item_price_tag = 0x0000586f;
        public static final int market_item_recommend_tag = 0x00005870;
        public static final int market_live_fake_activity = 0x00005871;
        public static final int market_live_fake_add_comment_act = 0x00005872;
        public static final int market_live_fake_comment_item = 0x00005873;
        public static final int market_live_fake_error_live = 0x00005874;
        public static final int market_live_fake_login_view = 0x00005875;
        public static final int market_live_fake_no_live = 0x00005876;
        public static final int market_live_fake_stop_live = 0x00005877;
        public static final int market_live_fake_tiny_view = 0x00005878;
        public static final int market_live_fake_tourist_view = 0x00005879;
        public static final int market_live_fake_video_tiny_tip_view = 0x0000587a;
        public static final int market_live_fake_video_tip_view = 0x0000587b;
        public static final int market_live_fake_view_item = 0x0000587c;
        public static final int market_live_pop_report = 0x0000587d;
        public static final int market_live_video_tiny_ui_view = 0x0000587e;
        public static final int market_live_video_ui_view = 0x0000587f;
        public static final int market_live_view_fake = 0x00005880;
        public static final int market_live_view_goods_card = 0x00005881;
        public static final int market_viewpager_videoitem = 0x00005882;
        /**
         * Alphabetical order plus the one-step numbering gives each name prefix one unbroken run
         * of values. The material_ fields span 0x5883 to 0x5890, which is 0x5890 − 0x5883 + 1 = 14
         * fields. That only holds while the order and numbering are kept together.
         */
        public static final int material_chip_input_combo = 0x00005883;
        public static final int material_clock_display = 0x00005884;
        public static final int material_clock_display_divider = 0x00005885;
        public static final int material_clock_period_toggle = 0x00005886;
        public static final int material_clock_period_toggle_land = 0x00005887;
        public static final int material_clockface_textview = 0x00005888;
        public static final int material_clockface_view = 0x00005889;
        public static final int material_radial_view_group = 0x0000588a;
        public static final int material_textinput_timepicker = 0x0000588b;
        public static final int material_time_chip = 0x0000588c;
        public static final int material_time_input = 0x0000588d;
        public static final int material_timepicker = 0x0000588e;
        public static final int material_timepicker_dialog = 0x0000588f;
        public static final int material_timepicker_textinput_display = 0x00005890;
        public static final int media_grid_content = 0x00005891;
        public static final int media_grid_item = 0x00005892;
        public static final int mk_book_attention_list_activity = 0x00005893;
        public static final int mk_book_attention_list_item = 0x00005894;
        public static final int mk_book_difficulty_fragment = 0x00005895;
        public static final int mk_book_difficulty_item = 0x00005896;
        public static final int mk_book_difficulty_read_fragment = 0x00005897;
        public static final int mk_book_difficulty_recycleview = 0x00005898;
        public static final int mk_book_leap = 0x00005899;
        public static final int mk_book_leap_anim = 0x0000589a;
        public static final int mk_book_leap_anim_bottom_item = 0x0000589b;
        public static final int mk_book_leap_anim_top_item = 0x0000589c;
        public static final int mk_book_leap_bottom_item = 0x0000589d;
        public static final int mk_book_leap_top_item = 0x0000589e;
        public static final int mk_book_lecture_item = 0x0000589f;
        public static final int mk_book_lecture_more_item = 0x000058a0;
        public static final int mk_book_lecture_more_small_item = 0x000058a1;
        public static final int mk_book_link_dialog = 0x000058a2;
        public static final int mk_book_list_activity = 0x000058a3;
        public static final int mk_book_list_top_item = 0x000058a4;
        public static final int mk_book_mobiaids_right_item = 0x000058a5;
        public static final int mk_book_read_difficulty_item = 0x000058a6;
        public static final int mk_book_read_lecture_item = 0x000058a7;
        public static final int mk_book_readlist_activity = 0x000058a8;
        /**
         * The mk_classroom_ fields close the list with five values, 0x58a9 through 0x58ad.
         * mk_book_ comes before mk_classroom_ alphabetically, so those fields take the lower
         * values, ending at 0x58a8.
         */
        public static final int mk_classroom_activity = 0x000058a9;
        public static final int mk_classroom_cocos_dot_fragment = 0x000058aa;
        public static final int mk_classroom_native_book_rights = 0x000058ab;
        public static final int mk_classroom_native_download = 0x000058ac;
        /**
         * This is the last and highest value. There are 429 fields starting at 0x5701, so the top
         * is 0x5701 + 428 = 0x58ad (428 is 0x1ac). A new field added after this one keeps the
         * pattern by taking 0x58ae. A name inserted in alphabetical order has no free value, so it
         * would force every later field to be renumbered. Any class still holding an old inlined
         * copy would then match a different field without any error.
         */
        public static final int mk_classroom_native_study_completed = 0x000058ad;
        /**
         * Name order is by character code, so an underscore sorts before lower-case letters. That
         * puts page_state_* (22797–22801) before pager_album (22802), and study_dialog_layout
         * (22905) before studycontent_rcy_item (22906).
         */
        public static final int mk_classroom_native_tab_item_layout = 0x000058ae;
        public static final int mk_classroom_picture_fragment = 0x000058af;
        public static final int mk_classroom_picture_item_layout = 0x000058b0;
        public static final int mk_classroom_raz_fragment = 0x000058b1;
        public static final int mk_classroom_video_fragment = 0x000058b2;
        public static final int mk_classroom_video_fragment_audio_popup_interaction = 0x000058b3;
        public static final int mk_classroom_web_fragment = 0x000058b4;
        public static final int mk_common_error_view = 0x000058b5;
        public static final int mk_course_scan_activity = 0x000058b6;
        public static final int mk_course_test_activity = 0x000058b7;
        public static final int mk_likeread_detail_activity = 0x000058b8;
        public static final int mk_likeread_detail_item_label = 0x000058b9;
        public static final int mk_likeread_detail_item_label_list = 0x000058ba;
        public static final int mk_likeread_detail_item_resource = 0x000058bb;
        public static final int mk_likeread_detail_item_title = 0x000058bc;
        public static final int mk_likeread_detail_item_unit_list = 0x000058bd;
        public static final int mk_likeread_empty_activity = 0x000058be;
        public static final int mk_mini_type_video_view = 0x000058bf;
        public static final int mk_mobiaids_detail_activity = 0x000058c0;
        public static final int mk_mobiaids_detail_chapter_item = 0x000058c1;
        public static final int mk_mobiaids_detail_chapter_space_item = 0x000058c2;
        public static final int mk_mobiaids_detail_unit_item = 0x000058c3;
        public static final int mk_mobiaids_works_act = 0x000058c4;
        public static final int mk_mobiaids_works_item = 0x000058c5;
        public static final int mk_mobiread_detail_activity = 0x000058c6;
        public static final int mk_mobiread_lecture_item = 0x000058c7;
        public static final int mk_mobiread_list_activity = 0x000058c8;
        public static final int mk_mobiread_resource_item_four = 0x000058c9;
        public static final int mk_mobiread_resource_item_ten = 0x000058ca;
        public static final int mk_raz_evaluation_dialog = 0x000058cb;
        public static final int mk_raz_evaluation_item = 0x000058cc;
        public static final int mk_raz_evaluation_main = 0x000058cd;
        public static final int mk_scene_error_dialog = 0x000058ce;
        public static final int mk_video_test_activity = 0x000058cf;
        public static final int mlkit_scan_content = 0x000058d0;
        public static final int monkey_refresh_header = 0x000058d1;
        public static final int mtrl_alert_dialog = 0x000058d2;
        public static final int mtrl_alert_dialog_actions = 0x000058d3;
        public static final int mtrl_alert_dialog_title = 0x000058d4;
        public static final int mtrl_alert_select_dialog_item = 0x000058d5;
        public static final int mtrl_alert_select_dialog_multichoice = 0x000058d6;
        public static final int mtrl_alert_select_dialog_singlechoice = 0x000058d7;
        public static final int mtrl_calendar_day = 0x000058d8;
        public static final int mtrl_calendar_day_of_week = 0x000058d9;
        public static final int mtrl_calendar_days_of_week = 0x000058da;
        public static final int mtrl_calendar_horizontal = 0x000058db;
        public static final int mtrl_calendar_month = 0x000058dc;
        public static final int mtrl_calendar_month_labeled = 0x000058dd;
        public static final int mtrl_calendar_month_navigation = 0x000058de;
        public static final int mtrl_calendar_months = 0x000058df;
        public static final int mtrl_calendar_vertical = 0x000058e0;
        public static final int mtrl_calendar_year = 0x000058e1;
        public static final int mtrl_layout_snackbar = 0x000058e2;
        public static final int mtrl_layout_snackbar_include = 0x000058e3;
        public static final int mtrl_navigation_rail_item = 0x000058e4;
        public static final int mtrl_picker_actions = 0x000058e5;
        public static final int mtrl_picker_dialog = 0x000058e6;
        public static final int mtrl_picker_fullscreen = 0x000058e7;
        public static final int mtrl_picker_header_dialog = 0x000058e8;
        public static final int mtrl_picker_header_fullscreen = 0x000058e9;
        public static final int mtrl_picker_header_selection_text = 0x000058ea;
        public static final int mtrl_picker_header_title_text = 0x000058eb;
        public static final int mtrl_picker_header_toggle = 0x000058ec;
        public static final int mtrl_picker_text_input_date = 0x000058ed;
        public static final int mtrl_picker_text_input_date_range = 0x000058ee;
        public static final int my_activate_self_support_dialog = 0x000058ef;
        public static final int my_view_my_tab_rewake = 0x000058f0;
        public static final int notification_action = 0x000058f1;
        public static final int notification_action_tombstone = 0x000058f2;
        public static final int notification_media_action = 0x000058f3;
        public static final int notification_media_cancel_action = 0x000058f4;
        public static final int notification_template_big_media = 0x000058f5;
        public static final int notification_template_big_media_custom = 0x000058f6;
        public static final int notification_template_big_media_narrow = 0x000058f7;
        public static final int notification_template_big_media_narrow_custom = 0x000058f8;
        public static final int notification_template_custom_big = 0x000058f9;
        public static final int notification_template_icon_group = 0x000058fa;
        public static final int notification_template_lines = 0x000058fb;
        public static final int notification_template_lines_media = 0x000058fc;
        public static final int notification_template_media = 0x000058fd;
        public static final int notification_template_media_custom = 0x000058fe;
        public static final int notification_template_part_chronometer = 0x000058ff;
        public static final int notification_template_part_time = 0x00005900;
        public static final int notify_as_profiler_crash_msg = 0x00005901;
        public static final int notify_as_profiler_top = 0x00005902;
        public static final int ocr_section_layout_action_bar = 0x00005903;
        public static final int ocr_section_layout_idcard_infos = 0x00005904;
        public static final int ocr_section_layout_identity_error = 0x00005905;
        public static final int ocr_section_layout_identity_net_error = 0x00005906;
        public static final int ocr_section_layout_loading = 0x00005907;
        public static final int ocr_section_layout_photo = 0x00005908;
        public static final int ocr_section_layout_stage = 0x00005909;
        public static final int ocr_section_take_photo_require = 0x0000590a;
        public static final int openplatform_open_custom_dialog = 0x0000590b;
        public static final int page_contentcenter_share_business_card = 0x0000590c;
        public static final int page_state_dialog_loading = 0x0000590d;
        public static final int page_state_empty = 0x0000590e;
        public static final int page_state_error_net = 0x0000590f;
        public static final int page_state_error_server = 0x00005910;
        public static final int page_state_loading = 0x00005911;
        public static final int pager_album = 0x00005912;
        public static final int pager_navigator_layout = 0x00005913;
        public static final int pager_navigator_layout_no_scroll = 0x00005914;
        public static final int pager_xes_album = 0x00005915;
        public static final int permission_info_item = 0x00005916;
        public static final int photo_capture_item = 0x00005917;
        public static final int pickerview_options = 0x00005918;
        public static final int pickerview_time = 0x00005919;
        public static final int pop_blur_dialog = 0x0000591a;
        public static final int pop_new_task_snackbar = 0x0000591b;
        public static final int pop_notice = 0x0000591c;
        public static final int pop_xes_center_toast = 0x0000591d;
        public static final int pop_xes_notification = 0x0000591e;
        public static final int pop_xes_share = 0x0000591f;
        public static final int preference = 0x00005920;
        public static final int preference_category = 0x00005921;
        public static final int preference_category_material = 0x00005922;
        public static final int preference_dialog_edittext = 0x00005923;
        public static final int preference_dropdown = 0x00005924;
        public static final int preference_dropdown_material = 0x00005925;
        public static final int preference_information = 0x00005926;
        public static final int preference_information_material = 0x00005927;
        public static final int preference_list_fragment = 0x00005928;
        public static final int preference_material = 0x00005929;
        public static final int preference_recyclerview = 0x0000592a;
        public static final int preference_widget_checkbox = 0x0000592b;
        public static final int preference_widget_seekbar = 0x0000592c;
        public static final int preference_widget_seekbar_material = 0x0000592d;
        public static final int preference_widget_switch = 0x0000592e;
        public static final int preference_widget_switch_compat = 0x0000592f;
        public static final int pull_to_refresh_header_horizontal = 0x00005930;
        public static final int pull_to_refresh_header_vertical = 0x00005931;
        public static final int quick_view_load_more = 0x00005932;
        public static final int recycler_view = 0x00005933;
        public static final int result_test_layout = 0x00005934;
        public static final int scankit_dialog_layout = 0x00005935;
        public static final int scankit_layout = 0x00005936;
        public static final int scankit_title_landscape = 0x00005937;
        public static final int scankit_zxl_capture = 0x00005938;
        public static final int scankit_zxl_capture_customed = 0x00005939;
        public static final int scankit_zxl_capture_new = 0x0000593a;
        public static final int scroll_view = 0x0000593b;
        public static final int sdk_study = 0x0000593c;
        public static final int search_categorysortbar = 0x0000593d;
        public static final int search_layout_filter_menu_content = 0x0000593e;
        public static final int search_layout_filter_menu_content_item = 0x0000593f;
        public static final int search_multiple_choices_drawer_item = 0x00005940;
        public static final int search_multiple_choices_title_item = 0x00005941;
        public static final int search_multiple_choices_view = 0x00005942;
        public static final int search_multiple_filter_conditions_view = 0x00005943;
        public static final int search_multiple_filter_data_expand_shrink = 0x00005944;
        public static final int search_result_list_refresh_header = 0x00005945;
        public static final int security_keyboard_layout = 0x00005946;
        public static final int select_dialog_item_material = 0x00005947;
        public static final int select_dialog_multichoice_material = 0x00005948;
        public static final int select_dialog_singlechoice_material = 0x00005949;
        public static final int sensors_analytics_debug_mode_dialog_content = 0x0000594a;
        public static final int sensors_analytics_dialog_loading = 0x0000594b;
        public static final int sensors_analytics_verification_code = 0x0000594c;
        public static final int setting_time_item = 0x0000594d;
        public static final int shelf_guide_dialog1 = 0x0000594e;
        public static final int shelf_pag_dialog = 0x0000594f;
        public static final int shelf_vip_dialog = 0x00005950;
        public static final int srl_classics_footer = 0x00005951;
        public static final int srl_classics_header = 0x00005952;
        public static final int ssw_act_search_player = 0x00005953;
        public static final int ssw_act_web = 0x00005954;
        public static final int ssw_crop_activity = 0x00005955;
        public static final int ssw_crop_guide = 0x00005956;
        public static final int ssw_crop_image_view = 0x00005957;
        public static final int ssw_dialog_permission = 0x00005958;
        public static final int ssw_dialog_web = 0x00005959;
        public static final int ssw_fragment_web = 0x0000595a;
        public static final int ssw_photo_act = 0x0000595b;
        public static final int ssw_photo_camera_control_view = 0x0000595c;
        public static final int ssw_photo_camera_cover_layout = 0x0000595d;
        public static final int ssw_photo_frag = 0x0000595e;
        public static final int ssw_photo_lamplight_view = 0x0000595f;
        public static final int ssw_photo_take_bottom = 0x00005960;
        public static final int ssw_photo_take_top = 0x00005961;
        public static final int ssw_photo_view_camera = 0x00005962;
        public static final int ssw_player_status_layout_error = 0x00005963;
        public static final int ssw_view_banner_web = 0x00005964;
        public static final int ssw_view_player_wx_service = 0x00005965;
        public static final int ssw_web_common_title_view = 0x00005966;
        public static final int ssw_web_view_inner = 0x00005967;
        public static final int stats_battery_report = 0x00005968;
        public static final int stats_item_event_1 = 0x00005969;
        public static final int stats_item_event_2 = 0x0000596a;
        public static final int stats_item_event_battery = 0x0000596b;
        public static final int stats_item_event_dump = 0x0000596c;
        public static final int stats_item_event_dump_entry_general = 0x0000596d;
        public static final int stats_item_event_dump_entry_header = 0x0000596e;
        public static final int stats_item_event_dump_entry_subentry = 0x0000596f;
        public static final int stats_item_event_dump_entry_thread = 0x00005970;
        public static final int stats_item_event_simple = 0x00005971;
        public static final int stats_item_header = 0x00005972;
        public static final int stats_item_no_data = 0x00005973;
        public static final int study_content_search_float_layout = 0x00005974;
        public static final int study_content_search_layout = 0x00005975;
        public static final int study_content_search_list_item = 0x00005976;
        public static final int study_content_search_list_layout = 0x00005977;
        public static final int study_content_search_result_float_layout = 0x00005978;
        public static final int study_dialog_layout = 0x00005979;
        public static final int studycontent_rcy_item = 0x0000597a;
        public static final int studycontent_rcy_item_space = 0x0000597b;
        public static final int studycontent_rcy_viewpager = 0x0000597c;
        public static final int studycontent_rcy_viewpager_aq_item = 0x0000597d;
        public static final int studycontent_rcy_viewpager_audio_item = 0x0000597e;
        public static final int studycontent_rcy_viewpager_knowledge_item = 0x0000597f;
        public static final int studycontent_rcy_viewpager_loading_item = 0x00005980;
        public static final int studycontent_rcy_viewpager_pdf_item = 0x00005981;
        public static final int studycontent_rcy_viewpager_rcy = 0x00005982;
        public static final int studycontent_rcy_viewpager_video_item = 0x00005983;
        public static final int support_simple_spinner_dropdown_item = 0x00005984;
        public static final int tag = 0x00005985;
        public static final int tal_acc_authorization = 0x00005986;
        public static final int tal_acc_binding_phone_area_item = 0x00005987;
        public static final int tal_acc_binding_phone_number = 0x00005988;
        public static final int tal_acc_binding_phone_number_area = 0x00005989;
        public static final int tal_acc_binding_phone_number_easy = 0x0000598a;
        public static final int tal_acc_binding_phone_number_trouble = 0x0000598b;
        public static final int tal_acc_dialog_account_merge = 0x0000598c;
        public static final int tal_acc_dialog_graphics_verify = 0x0000598d;
        public static final int tal_acc_dialog_graphics_verify_h5 = 0x0000598e;
        public static final int tal_acc_dialog_graphics_verify_native = 0x0000598f;
        public static final int tal_acc_dialog_graphics_verify_tencent_h5 = 0x00005990;
        public static final int tal_acc_dialog_share_login = 0x00005991;
        public static final int tal_acc_dialog_tal_account = 0x00005992;
        public static final int tal_acc_identity_change = 0x00005993;
        public static final int tal_acc_item_tal_acount_title = 0x00005994;
        public static final int tal_acc_item_tal_company = 0x00005995;
        public static final int tal_acc_loading_alert = 0x00005996;
        public static final int tal_acc_one_touch_login = 0x00005997;
        public static final int tal_acc_page_accmerge_check = 0x00005998;
        public static final int tal_acc_page_merge_confirm = 0x00005999;
        public static final int tal_acc_secondary_confirmation = 0x0000599a;
        public static final int test_action_chip = 0x0000599b;
        public static final int test_chip_zero_corner_radius = 0x0000599c;
        public static final int test_design_checkbox = 0x0000599d;
        public static final int test_design_radiobutton = 0x0000599e;
        public static final int test_navigation_bar_item_layout = 0x0000599f;
        public static final int test_reflow_chipgroup = 0x000059a0;
        public static final int test_toolbar = 0x000059a1;
        public static final int test_toolbar_custom_background = 0x000059a2;
        public static final int test_toolbar_elevation = 0x000059a3;
        public static final int test_toolbar_surface = 0x000059a4;
        public static final int text_view_with_line_height_from_appearance = 0x000059a5;
        public static final int text_view_with_line_height_from_layout = 0x000059a6;
        public static final int text_view_with_line_height_from_style = 0x000059a7;
        public static final int text_view_with_theme_line_height = 0x000059a8;
        public static final int text_view_without_line_height = 0x000059a9;
        public static final int tooltip = 0x000059aa;
        public static final int transparent_activity = 0x000059ab;
        public static final int tv_item_browse = 0x000059ac;
        public static final int ui_xes_common_load_view = 0x000059ad;
        public static final int upsdk_app_dl_progress_dialog = 0x000059ae;
        public static final int upsdk_ota_update_view = 0x000059af;
        public static final int user_grade_dialog = 0x000059b0;
        public static final int user_grade_dialog_item = 0x000059b1;
        public static final int user_grade_item = 0x000059b2;
        public static final int user_my_item = 0x000059b3;
        public static final int user_role_change_dialog = 0x000059b4;
        public static final int video_activity_video_screen = 0x000059b5;
        public static final int video_activity_video_test = 0x000059b6;
        public static final int video_activity_video_test_shop = 0x000059b7;
        public static final int video_book_vp_player_ijk = 0x000059b8;
        public static final int video_layout_last_position_popup_view = 0x000059b9;
        public static final int video_layout_popup_view = 0x000059ba;
        public static final int video_player_float_layout = 0x000059bb;
        public static final int video_playing_list = 0x000059bc;
        public static final int video_playing_list_item_baby = 0x000059bd;
        public static final int video_playing_list_item_child = 0x000059be;
        public static final int video_playing_list_item_info = 0x000059bf;
        public static final int video_playing_list_item_parents = 0x000059c0;
        public static final int video_playing_list_item_rcy = 0x000059c1;
        public static final int video_playing_only_end = 0x000059c2;
        public static final int video_view_player = 0x000059c3;
        public static final int video_view_player_intel = 0x000059c4;
        public static final int video_view_player_mini = 0x000059c5;
        public static final int video_view_player_shop = 0x000059c6;
        public static final int video_vp_common_control_gesture_view = 0x000059c7;
        public static final int video_vp_common_control_view = 0x000059c8;
        public static final int video_vp_common_control_view_full = 0x000059c9;
        public static final int video_vp_common_control_view_intel = 0x000059ca;
        public static final int video_vp_common_control_view_mini = 0x000059cb;
        public static final int video_vp_common_control_view_new = 0x000059cc;
        public static final int video_vp_common_control_view_screen = 0x000059cd;
        public static final int video_vp_common_control_view_shop = 0x000059ce;
        public static final int video_vp_common_control_view_small = 0x000059cf;
        public static final int video_vp_common_select_audio_track_dialog = 0x000059d0;
        public static final int video_vp_common_select_track_dialog_item = 0x000059d1;
        public static final int video_vp_definition_view = 0x000059d2;
        public static final int video_vp_dialog_loading = 0x000059d3;
        public static final int video_vp_eye_protection_view = 0x000059d4;
        public static final int video_vp_monkey_dot_bubble_view = 0x000059d5;
        public static final int video_vp_player_definition_item = 0x000059d6;
        public static final int video_vp_player_seek_thumb = 0x000059d7;
        public static final int video_vp_player_speed_item = 0x000059d8;
        public static final int video_vp_seekbar_bubble_container = 0x000059d9;
        public static final int video_vp_seekbar_intel = 0x000059da;
        public static final int video_vp_seekbar_intel_one = 0x000059db;
        public static final int video_vp_speed_view = 0x000059dc;
        public static final int video_vp_tip_back_layout = 0x000059dd;
        public static final int video_vp_tip_error = 0x000059de;
        public static final int video_vp_tip_layout = 0x000059df;
        public static final int video_vp_tip_net_change = 0x000059e0;
        public static final int video_vp_tip_net_error = 0x000059e1;
        public static final int video_vp_tv_projection_vertical_view = 0x000059e2;
        public static final int video_vp_tv_projection_view = 0x000059e3;
        public static final int video_vp_view_finger = 0x000059e4;
        public static final int view_ad_cover = 0x000059e5;
        public static final int view_preview_topbar = 0x000059e6;
        public static final int view_redpoint_msg_bubble = 0x000059e7;
        public static final int view_redpoint_msg_bubble_support_pad = 0x000059e8;
        public static final int view_smart_refresh_header = 0x000059e9;
        /**
         * The view_xxj_listplayer_* entries precede viewpager_empty_view for the same reason: '_'
         * sorts before 'p', so 23018 through 23032 come before 23033.
         */
        public static final int view_xxj_listplayer = 0x000059ea;
        public static final int view_xxj_listplayer_gesture = 0x000059eb;
        public static final int view_xxj_listplayer_guide = 0x000059ec;
        public static final int view_xxj_listplayer_loading_error = 0x000059ed;
        public static final int view_xxj_listplayer_menu_container = 0x000059ee;
        public static final int view_xxj_listplayer_more_bottom = 0x000059ef;
        public static final int view_xxj_listplayer_more_bottom_item = 0x000059f0;
        public static final int view_xxj_listplayer_more_guide = 0x000059f1;
        public static final int view_xxj_listplayer_replay = 0x000059f2;
        public static final int view_xxj_listplayer_single_bottom = 0x000059f3;
        public static final int view_xxj_listplayer_state = 0x000059f4;
        public static final int view_xxj_listplayer_time_tip = 0x000059f5;
        public static final int view_xxj_listplayer_top = 0x000059f6;
        public static final int view_xxj_listplayer_top_tip = 0x000059f7;
        public static final int view_xxj_listplayer_viewpager_item = 0x000059f8;
        public static final int viewpager_empty_view = 0x000059f9;
        public static final int widget_alert_pop_view = 0x000059fa;
        /**
         * These suffixes sort as plain characters, so f7f8fa, fcf6eb and ffffff take 23035, 23036
         * and 23037 in that order.
         */
        public static final int widget_common_bg_top_f7f8fa = 0x000059fb;
        public static final int widget_common_bg_top_fcf6eb = 0x000059fc;
        public static final int widget_common_bg_top_ffffff = 0x000059fd;
        public static final int widget_common_loading_dialog = 0x000059fe;
        public static final int widget_common_status_bar = 0x000059ff;
        public static final int widget_dialog_common_bottom = 0x00005a00;
        public static final int widget_dialog_common_item = 0x00005a01;
        public static final int widget_filter_expand_tab = 0x00005a02;
        public static final int widget_layout_custom_load_more = 0x00005a03;
        public static final int widget_loading = 0x00005a04;
        public static final int widget_lock_loading = 0x00005a05;
        public static final int widget_lr_imageview_loading = 0x00005a06;
        public static final int widget_lr_imageview_refresh = 0x00005a07;
        public static final int widget_qz_alert_pop = 0x00005a08;
        public static final int widget_refresh_more = 0x00005a09;
        public static final int widget_rv_item_footer_container = 0x00005a0a;
        public static final int widget_rv_item_footer_empty = 0x00005a0b;
        public static final int widget_rv_item_footer_error = 0x00005a0c;
        public static final int widget_rv_item_footer_loading = 0x00005a0d;
        public static final int widget_rv_item_footer_no_more = 0x00005a0e;
        public static final int widget_status_layout_empty = 0x00005a0f;
        public static final int widget_status_layout_error = 0x00005a10;
        public static final int widget_status_layout_loading = 0x00005a11;
        public static final int widget_textlayout_limitlines = 0x00005a12;
        public static final int widget_title_view = 0x00005a13;
        public static final int ws_action_drawer_item_view = 0x00005a14;
        public static final int ws_action_drawer_peek_view = 0x00005a15;
        public static final int ws_action_drawer_title_view = 0x00005a16;
        public static final int ws_navigation_drawer_item_view = 0x00005a17;
        public static final int ws_navigation_drawer_view = 0x00005a18;
        public static final int ws_overlay_confirmation = 0x00005a19;
        public static final int ws_single_page_nav_drawer_1_item = 0x00005a1a;
        public static final int ws_single_page_nav_drawer_2_item = 0x00005a1b;
        public static final int ws_single_page_nav_drawer_3_item = 0x00005a1c;
        public static final int ws_single_page_nav_drawer_4_item = 0x00005a1d;
        public static final int ws_single_page_nav_drawer_5_item = 0x00005a1e;
        public static final int ws_single_page_nav_drawer_6_item = 0x00005a1f;
        public static final int ws_single_page_nav_drawer_7_item = 0x00005a20;
        public static final int ws_single_page_nav_drawer_peek_view = 0x00005a21;
        public static final int ws_single_page_nav_drawer_text = 0x00005a22;
        public static final int ws_wearable_drawer_view = 0x00005a23;
        public static final int xlistview_footer = 0x00005a24;
        public static final int xlistview_header = 0x00005a25;
        public static final int zxing_scan_content = 0x00005a26;
        /**
         * 23079 is the highest number in the class. A new layout name sorting after zxl_capture
         * would take 23080 under the one-step rule, leaving every earlier entry unchanged.
         */
        public static final int zxl_capture = 0x00005a27;
    }
    public static final class menu {
    /**
     * This is the first menu value, 23080, which is 808 above the last layout value.
     */
        public static final int example_menu = 0x00005a28;
        public static final int example_menu2 = 0x00005a29;
        public static final int menu_speed_task = 0x00005a2a;
        public static final int popup_menu = 0x00005a2b;
    /**
     * This is the last menu value, 23084. The next number, 23085, already belongs to the first
     * plurals entry.
     */
        public static final int popup_menu_add = 0x00005a2c;
    }
    public static final class plurals {
    /**
     * This is the first plurals value, 23085, which is exactly one above the last menu value.
     * Adding a menu entry without renumbering would make it equal to this constant.
     */
        public static final int exo_controls_fastforward_by_amount_description = 0x00005a2d;
        public static final int exo_controls_rewind_by_amount_description = 0x00005a2e;
    /**
     * This is the last plurals value, 23087. The next free number above it is 23088, and the
     * string block does not start until 25110.
     */
        public static final int mtrl_badge_content_description = 0x00005a2f;
    }
    public static final class string {
        /**
         * Values start at 0x5b41 and rise by exactly one per line in the order written, so a
         * field's value follows from its position. For example, the 10th field, common_birthday,
         * is 0x5b41 + 9 = 0x5b4a. Inserting or removing a line shifts the value of every field
         * below it by one.
         */
        public static final int common_allow = 0x00005b41;
        /**
         * No two fields in this class share a value, because each is one above the one before it.
         * Code that switches over several of these depends on that, since duplicate case constants
         * do not compile.
         */
        public static final int common_app_name = 0x00005b42;
        public static final int common_app_permission_desc = 0x00005b43;
        public static final int common_are_you_sure_log_out = 0x00005b44;
        public static final int common_are_you_sure_to_delete = 0x00005b45;
        public static final int common_area = 0x00005b46;
        public static final int common_avatar = 0x00005b47;
        public static final int common_backto_video = 0x00005b48;
        public static final int common_batch_tips = 0x00005b49;
        public static final int common_birthday = 0x00005b4a;
        public static final int common_camera = 0x00005b4b;
        public static final int common_camera_error_server = 0x00005b4c;
        public static final int common_camera_example_tips = 0x00005b4d;
        public static final int common_camera_explain_txt = 0x00005b4e;
        public static final int common_camera_has_un = 0x00005b4f;
        public static final int common_camera_hint_txt = 0x00005b50;
        public static final int common_camera_success = 0x00005b51;
        public static final int common_camera_txt = 0x00005b52;
        public static final int common_cancel = 0x00005b53;
        public static final int common_catalogue = 0x00005b54;
        public static final int common_choose_local_images = 0x00005b55;
        public static final int common_complite_study_title = 0x00005b56;
        public static final int common_confirm = 0x00005b57;
        public static final int common_continue_learning = 0x00005b58;
        public static final int common_current_version = 0x00005b59;
        public static final int common_data_data_txt = 0x00005b5a;
        public static final int common_data_empty_txt = 0x00005b5b;
        public static final int common_data_error_txt = 0x00005b5c;
        public static final int common_data_no_activate_txt = 0x00005b5d;
        public static final int common_data_no_shop = 0x00005b5e;
        public static final int common_data_no_study_report = 0x00005b5f;
        public static final int common_data_no_txt = 0x00005b60;
        public static final int common_data_notrack_txt = 0x00005b61;
        public static final int common_data_page_not_txt = 0x00005b62;
        public static final int common_data_raz_txt = 0x00005b63;
        public static final int common_data_scan_txt = 0x00005b64;
        public static final int common_describe_content_one_close = 0x00005b65;
        public static final int common_describe_content_one_open = 0x00005b66;
        public static final int common_describe_content_two_close = 0x00005b67;
        public static final int common_describe_content_two_open = 0x00005b68;
        public static final int common_dialog_affirm_agreement = 0x00005b69;
        public static final int common_dialog_consent_activation = 0x00005b6a;
        public static final int common_dialog_one_step_away = 0x00005b6b;
        public static final int common_dialog_renew_agreement = 0x00005b6c;
        public static final int common_dokit_info_view = 0x00005b6d;
        public static final int common_feedback_edittext_hint = 0x00005b6e;
        public static final int common_feedback_tips_text = 0x00005b6f;
        public static final int common_feedbackbtn_fail = 0x00005b70;
        public static final int common_feedbackbtn_text = 0x00005b71;
        public static final int common_file_md5_error = 0x00005b72;
        public static final int common_fix = 0x00005b73;
        public static final int common_gender = 0x00005b74;
        public static final int common_go_activation = 0x00005b75;
        public static final int common_go_activation_textbook = 0x00005b76;
        public static final int common_google_play_services_enable_button = 0x00005b77;
        public static final int common_google_play_services_enable_text = 0x00005b78;
        public static final int common_google_play_services_enable_title = 0x00005b79;
        public static final int common_google_play_services_install_button = 0x00005b7a;
        public static final int common_google_play_services_install_text = 0x00005b7b;
        public static final int common_google_play_services_install_title = 0x00005b7c;
        public static final int common_google_play_services_notification_channel_name = 0x00005b7d;
        public static final int common_google_play_services_notification_ticker = 0x00005b7e;
        public static final int common_google_play_services_unknown_issue = 0x00005b7f;
        /**
         * This step from 0x5b7f to 0x5b80 is the same +1 as everywhere else; only the carry into
         * the next hex digit differs.
         */
        public static final int common_google_play_services_unsupported_text = 0x00005b80;
        public static final int common_google_play_services_update_button = 0x00005b81;
        public static final int common_google_play_services_update_text = 0x00005b82;
        public static final int common_google_play_services_update_title = 0x00005b83;
        public static final int common_google_play_services_updating_text = 0x00005b84;
        public static final int common_google_play_services_wear_update_text = 0x00005b85;
        public static final int common_gotocheck_text = 0x00005b86;
        public static final int common_gotoplay_gamecard_text = 0x00005b87;
        public static final int common_gotoshare_text = 0x00005b88;
        public static final int common_grade = 0x00005b89;
        public static final int common_home_page_refresh_default = 0x00005b8a;
        public static final int common_home_page_refreshing = 0x00005b8b;
        public static final int common_home_page_release_refresh = 0x00005b8c;
        public static final int common_i_have_read_and_agree = 0x00005b8d;
        public static final int common_i_konw = 0x00005b8e;
        public static final int common_last_step = 0x00005b8f;
        public static final int common_loading = 0x00005b90;
        public static final int common_location = 0x00005b91;
        public static final int common_login_out_token_tip = 0x00005b92;
        public static final int common_login_success = 0x00005b93;
        public static final int common_logoff_left_btn = 0x00005b94;
        public static final int common_logoff_msg = 0x00005b95;
        public static final int common_logoff_right_btn = 0x00005b96;
        public static final int common_lottie_feedback = 0x00005b97;
        public static final int common_lottie_loading = 0x00005b98;
        public static final int common_lottie_scan = 0x00005b99;
        public static final int common_lottie_scaning = 0x00005b9a;
        public static final int common_lottie_scaning_fail = 0x00005b9b;
        public static final int common_lottie_submit_success = 0x00005b9c;
        public static final int common_main_activate_card_back_to_video = 0x00005b9d;
        public static final int common_main_activate_text = 0x00005b9e;
        public static final int common_main_aio_nocard_desc = 0x00005b9f;
        public static final int common_main_aio_nocard_title = 0x00005ba0;
        public static final int common_main_light_card = 0x00005ba1;
        public static final int common_main_offline_tips_text = 0x00005ba2;
        public static final int common_main_scan_text = 0x00005ba3;
        public static final int common_main_take_text = 0x00005ba4;
        public static final int common_main_watch_books = 0x00005ba5;
        public static final int common_net_error = 0x00005ba6;
        public static final int common_net_error_try = 0x00005ba7;
        public static final int common_net_no_wifi = 0x00005ba8;
        public static final int common_net_off = 0x00005ba9;
        /**
         * A name that is a prefix of a longer name comes first. That is why common_net_off
         * (0x5ba9) sits directly before common_net_off_2 (0x5baa).
         */
        public static final int common_net_off_2 = 0x00005baa;
        public static final int common_net_use_4g = 0x00005bab;
        public static final int common_net_use_4g_flow = 0x00005bac;
        public static final int common_net_use_wifi_flow = 0x00005bad;
        public static final int common_net_use_wifi_flow_2 = 0x00005bae;
        public static final int common_newversion_text = 0x00005baf;
        public static final int common_next_step = 0x00005bb0;
        public static final int common_nickname = 0x00005bb1;
        public static final int common_no = 0x00005bb2;
        public static final int common_no_card = 0x00005bb3;
        public static final int common_no_more_data = 0x00005bb4;
        public static final int common_nomore_notice_text = 0x00005bb5;
        public static final int common_notice = 0x00005bb6;
        public static final int common_notice_title = 0x00005bb7;
        public static final int common_nowx_notice_text = 0x00005bb8;
        public static final int common_open_on_phone = 0x00005bb9;
        public static final int common_oss_upload_fail = 0x00005bba;
        public static final int common_out = 0x00005bbb;
        public static final int common_out_double_click = 0x00005bbc;
        public static final int common_paipi_feedback_wrong = 0x00005bbd;
        public static final int common_paipi_photo_again = 0x00005bbe;
        public static final int common_paipi_photo_another_page = 0x00005bbf;
        public static final int common_paipi_photo_once_again = 0x00005bc0;
        public static final int common_paipi_question_correct_number = 0x00005bc1;
        public static final int common_paipi_question_correct_rate = 0x00005bc2;
        public static final int common_paipi_question_number = 0x00005bc3;
        public static final int common_paipi_sorry_not_find = 0x00005bc4;
        public static final int common_paipi_watch_answer = 0x00005bc5;
        public static final int common_paipi_your_question_result = 0x00005bc6;
        public static final int common_parent = 0x00005bc7;
        public static final int common_pdf_scan_download_dialog_hint_content = 0x00005bc8;
        public static final int common_photo_again = 0x00005bc9;
        public static final int common_photo_tips_1 = 0x00005bca;
        public static final int common_photo_tips_2 = 0x00005bcb;
        public static final int common_photo_tips_title = 0x00005bcc;
        public static final int common_please_select = 0x00005bcd;
        public static final int common_privacy_policy_abstract_title = 0x00005bce;
        public static final int common_privacy_related_context = 0x00005bcf;
        public static final int common_proxy_host = 0x00005bd0;
        public static final int common_proxy_port = 0x00005bd1;
        public static final int common_push_loadmore_text = 0x00005bd2;
        public static final int common_record = 0x00005bd3;
        public static final int common_refresh_net = 0x00005bd4;
        public static final int common_reload_text = 0x00005bd5;
        public static final int common_rewake_camera_hint = 0x00005bd6;
        public static final int common_rewake_hascard_desc = 0x00005bd7;
        public static final int common_rewake_nocard_desc = 0x00005bd8;
        public static final int common_rewake_title = 0x00005bd9;
        public static final int common_rewanke_camera_example = 0x00005bda;
        public static final int common_scan_error_txt = 0x00005bdb;
        public static final int common_scan_video_null = 0x00005bdc;
        public static final int common_sdk_info_select_title = 0x00005bdd;
        public static final int common_select_area = 0x00005bde;
        public static final int common_select_area_sub = 0x00005bdf;
        public static final int common_select_avatar = 0x00005be0;
        public static final int common_select_book_tips01 = 0x00005be1;
        public static final int common_select_book_tips02 = 0x00005be2;
        public static final int common_select_book_tips03 = 0x00005be3;
        public static final int common_select_grade = 0x00005be4;
        public static final int common_select_grade_sub = 0x00005be5;
        public static final int common_select_sex = 0x00005be6;
        public static final int common_selelct_from_alubm = 0x00005be7;
        public static final int common_sex_boy = 0x00005be8;
        public static final int common_sex_girl = 0x00005be9;
        public static final int common_share_fail_notice = 0x00005bea;
        public static final int common_share_item_qq = 0x00005beb;
        public static final int common_share_item_qqgroup = 0x00005bec;
        public static final int common_share_item_wx = 0x00005bed;
        public static final int common_share_item_wxgroup = 0x00005bee;
        public static final int common_shop_car_text = 0x00005bef;
        public static final int common_shop_nodata_text = 0x00005bf0;
        public static final int common_signin_button_text = 0x00005bf1;
        public static final int common_signin_button_text_long = 0x00005bf2;
        public static final int common_spread_experience = 0x00005bf3;
        public static final int common_str_loading_tip = 0x00005bf4;
        public static final int common_student = 0x00005bf5;
        public static final int common_study_report_doc = 0x00005bf6;
        public static final int common_sure = 0x00005bf7;
        public static final int common_text_studytrack_item_text_count = 0x00005bf8;
        public static final int common_text_studytrack_item_text_count_value = 0x00005bf9;
        public static final int common_text_studytrack_item_text_time = 0x00005bfa;
        public static final int common_text_studytrack_item_text_time_value = 0x00005bfb;
        public static final int common_text_typeface_aio_number = 0x00005bfc;
        public static final int common_text_typeface_bold = 0x00005bfd;
        public static final int common_text_typeface_money_number_bold = 0x00005bfe;
        public static final int common_text_typeface_normal = 0x00005bff;
        /**
         * 0x5bff + 1 = 0x5c00, so the sequence continues across this rollover with no gap.
         */
        public static final int common_text_typeface_number = 0x00005c00;
        public static final int common_text_typeface_number_bold = 0x00005c01;
        public static final int common_text_typeface_sourcehanserifcn_bold = 0x00005c02;
        /**
         * The double underscore puts this name ahead of common_tourist_agree_just_skim. At the
         * first differing character, '_' (0x5F) is lower than 'a' (0x61).
         */
        public static final int common_tourist__agreement_privacy_three = 0x00005c03;
        public static final int common_tourist_agree_just_skim = 0x00005c04;
        public static final int common_tourist_agreement_privacy_one = 0x00005c05;
        public static final int common_tourist_agreement_privacy_respect = 0x00005c06;
        public static final int common_tourist_agreement_privacy_two = 0x00005c07;
        public static final int common_tourist_end = 0x00005c08;
        public static final int common_tourist_not_agree_close_window = 0x00005c09;
        public static final int common_tourist_not_support = 0x00005c0a;
        public static final int common_tourist_reminder = 0x00005c0b;
        public static final int common_tourist_request_formal_interface = 0x00005c0c;
        public static final int common_try = 0x00005c0d;
        public static final int common_upload_fail_text = 0x00005c0e;
        public static final int common_use = 0x00005c0f;
        public static final int common_use_device_with_browser_download = 0x00005c10;
        public static final int common_use_photo = 0x00005c11;
        public static final int common_user_about_evrirex_book = 0x00005c12;
        public static final int common_user_agreement_privacy = 0x00005c13;
        /**
         * Names are ordered by character code, not case-insensitively. At the first difference
         * from common_user_agreement_privacy_ands, uppercase 'S' (0x53) is lower than 'a' (0x61),
         * so this field gets 0x5c14 and _ands gets 0x5c15.
         */
        public static final int common_user_agreement_privacy_Stop_sign = 0x00005c14;
        public static final int common_user_agreement_privacy_ands = 0x00005c15;
        public static final int common_user_agreement_privacy_comma = 0x00005c16;
        public static final int common_user_agreement_privacy_consent = 0x00005c17;
        public static final int common_user_agreement_privacy_explain = 0x00005c18;
        public static final int common_user_agreement_privacy_one = 0x00005c19;
        public static final int common_user_agreement_privacy_read = 0x00005c1a;
        public static final int common_user_agreement_privacy_respect = 0x00005c1b;
        public static final int common_user_agreement_privacy_three = 0x00005c1c;
        public static final int common_user_agreement_privacy_title = 0x00005c1d;
        public static final int common_user_agreement_privacy_two = 0x00005c1e;
        public static final int common_user_agreement_service_title = 0x00005c1f;
        public static final int common_user_batch_record = 0x00005c20;
        public static final int common_user_card = 0x00005c21;
        public static final int common_user_child_agreement_privacy_title = 0x00005c22;
        public static final int common_user_child_privacy = 0x00005c23;
        public static final int common_user_child_privacy_policy = 0x00005c24;
        public static final int common_user_child_privacy_title = 0x00005c25;
        public static final int common_user_custom_service = 0x00005c26;
        public static final int common_user_info_select_title = 0x00005c27;
        public static final int common_user_learning_track = 0x00005c28;
        public static final int common_user_name = 0x00005c29;
        public static final int common_user_no_browser = 0x00005c2a;
        public static final int common_user_personal_info_protect_privacy = 0x00005c2b;
        public static final int common_user_personal_info_protect_privacy_title = 0x00005c2c;
        public static final int common_user_privacy = 0x00005c2d;
        public static final int common_user_privacy_policy = 0x00005c2e;
        public static final int common_user_privacy_policy_abstract = 0x00005c2f;
        public static final int common_user_privacy_title = 0x00005c30;
        public static final int common_user_recommend_collect = 0x00005c31;
        public static final int common_user_study_reporter = 0x00005c32;
        public static final int common_user_watch_history = 0x00005c33;
        public static final int common_user_wrong_question_collect = 0x00005c34;
        public static final int common_video_list_nodata_text = 0x00005c35;
        public static final int common_video_list_nodata_web_text = 0x00005c36;
        public static final int common_video_list_title_text = 0x00005c37;
        public static final int common_video_out_msg_tip = 0x00005c38;
        public static final int common_video_tip_play = 0x00005c39;
        public static final int common_video_tip_play_refresh = 0x00005c3a;
        public static final int common_watch_details = 0x00005c3b;
        public static final int common_watch_tips = 0x00005c3c;
        public static final int common_yes = 0x00005c3d;
        /**
         * The common_ names end at 0x5c3d, and names without that prefix continue the same
         * sequence from 0x5c3e. A prefix therefore does not reserve a separate range of values.
         */
        public static final int complete_self_information_tip = 0x00005c3e;
        public static final int completed = 0x00005c3f;
        public static final int content_desc_lock = 0x00005c40;
        public static final int copy = 0x00005c41;
        public static final int copy_url_success_to_share = 0x00005c42;
        public static final int correct_upload_close_warning = 0x00005c43;
        public static final int course_app_name = 0x00005c44;
        public static final int course_book_evaluation_trips = 0x00005c45;
        public static final int course_book_tab_answer = 0x00005c46;
        public static final int course_book_tab_evaluation = 0x00005c47;
        public static final int course_evaluation_asw_agin = 0x00005c48;
        public static final int course_evaluation_asw_que_num = 0x00005c49;
        public static final int course_evaluation_error_txt = 0x00005c4a;
        public static final int course_evaluation_name = 0x00005c4b;
        public static final int course_evaluation_result_description = 0x00005c4c;
        public static final int course_evaluation_result_description_title = 0x00005c4d;
        public static final int course_feedback_btn_text = 0x00005c4e;
        public static final int course_loading_pic_error = 0x00005c4f;
        public static final int course_que_analy_title = 0x00005c50;
        public static final int course_support_book_trips = 0x00005c51;
        public static final int course_vedio_question_auto_close = 0x00005c52;
        public static final int course_video_question_countdown = 0x00005c53;
        public static final int course_video_tip_interaction_button = 0x00005c54;
        public static final int course_video_tip_interaction_text = 0x00005c55;
        public static final int course_video_tip_study_end = 0x00005c56;
        public static final int ct_literacy_flower = 0x00005c57;
        public static final int cube_ptr_hours_ago = 0x00005c58;
        public static final int cube_ptr_last_update = 0x00005c59;
        public static final int cube_ptr_minutes_ago = 0x00005c5a;
        public static final int cube_ptr_pull_down = 0x00005c5b;
        public static final int cube_ptr_pull_down_to_refresh = 0x00005c5c;
        public static final int cube_ptr_refresh_complete = 0x00005c5d;
        public static final int cube_ptr_refreshing = 0x00005c5e;
        public static final int cube_ptr_release_to_refresh = 0x00005c5f;
        public static final int cube_ptr_seconds_ago = 0x00005c60;
        public static final int data_is_empty_tip_address = 0x00005c61;
        public static final int data_is_empty_tip_default = 0x00005c62;
        public static final int data_is_empty_tip_englishbook = 0x00005c63;
        public static final int data_is_empty_tip_study_center = 0x00005c64;
        public static final int data_is_empty_tip_studycenter = 0x00005c65;
        public static final int delay_loading_countdown_tips = 0x00005c66;
        public static final int delete_ing = 0x00005c67;
        public static final int delete_last_video_tips = 0x00005c68;
        public static final int dialog_choose_chat_cancle = 0x00005c69;
        public static final int dialog_choose_chat_copy = 0x00005c6a;
        public static final int dialog_choose_chat_forward = 0x00005c6b;
        public static final int dialog_choose_chat_recall = 0x00005c6c;
        public static final int dialog_choose_chat_repet_report = 0x00005c6d;
        public static final int dialog_choose_chat_repet_send = 0x00005c6e;
        public static final int dialog_choose_chat_saveimg = 0x00005c6f;
        public static final int dialog_choose_dopickphoto = 0x00005c70;
        public static final int dialog_choose_fromalbum = 0x00005c71;
        public static final int dialog_choose_stop_function = 0x00005c72;
        public static final int dialog_choose_stop_function_close = 0x00005c73;
        public static final int dialog_choose_top_function = 0x00005c74;
        public static final int dialog_choose_top_function_close = 0x00005c75;
        public static final int dialog_download_back = 0x00005c76;
        public static final int dialog_download_wifi = 0x00005c77;
        /**
         * The digits in these names are part of the name only and are compared as text. A gap in
         * the suffixes leaves no gap in the values: discovery_1201003 is 0x5c7a and
         * discovery_1201005 is 0x5c7b. Likewise discovery_1220004 (0x5cc2) comes before
         * discovery_1305004 (0x5cc3) because '2' is lower than '3' at the second digit.
         */
        public static final int discovery_1201001 = 0x00005c78;
        public static final int discovery_1201002 = 0x00005c79;
        public static final int discovery_1201003 = 0x00005c7a;
        public static final int discovery_1201005 = 0x00005c7b;
        public static final int discovery_1202001 = 0x00005c7c;
        public static final int discovery_1203001 = 0x00005c7d;
        public static final int discovery_1203002 = 0x00005c7e;
        public static final int discovery_1203003 = 0x00005c7f;
        public static final int discovery_1203004 = 0x00005c80;
        public static final int discovery_1203005 = 0x00005c81;
        public static final int discovery_1203006 = 0x00005c82;
        public static final int discovery_1203007 = 0x00005c83;
        public static final int discovery_1203008 = 0x00005c84;
        public static final int discovery_1204001 = 0x00005c85;
        public static final int discovery_1204002 = 0x00005c86;
        public static final int discovery_1204003 = 0x00005c87;
        public static final int discovery_1205001 = 0x00005c88;
        public static final int discovery_1205002 = 0x00005c89;
        public static final int discovery_1205003 = 0x00005c8a;
        public static final int discovery_1206001 = 0x00005c8b;
        public static final int discovery_1206002 = 0x00005c8c;
        public static final int discovery_1206003 = 0x00005c8d;
        public static final int discovery_1207001 = 0x00005c8e;
        public static final int discovery_1207002 = 0x00005c8f;
        public static final int discovery_1207003 = 0x00005c90;
        public static final int discovery_1207004 = 0x00005c91;
        public static final int discovery_1207005 = 0x00005c92;
        public static final int discovery_1207006 = 0x00005c93;
        public static final int discovery_1207007 = 0x00005c94;
        public static final int discovery_1207008 = 0x00005c95;
        public static final int discovery_1207009 = 0x00005c96;
        public static final int discovery_1207010 = 0x00005c97;
        public static final int discovery_1207011 = 0x00005c98;
        public static final int discovery_1207012 = 0x00005c99;
        public static final int discovery_1207013 = 0x00005c9a;
        public static final int discovery_1208001 = 0x00005c9b;
        public static final int discovery_1208002 = 0x00005c9c;
        public static final int discovery_1209001 = 0x00005c9d;
        public static final int discovery_1209002 = 0x00005c9e;
        public static final int discovery_1210001 = 0x00005c9f;
        public static final int discovery_1210002 = 0x00005ca0;
        public static final int discovery_1210003 = 0x00005ca1;
        public static final int discovery_1211001 = 0x00005ca2;
        public static final int discovery_1211002 = 0x00005ca3;
        public static final int discovery_1212001 = 0x00005ca4;
        public static final int discovery_1212002 = 0x00005ca5;
        public static final int discovery_1212003 = 0x00005ca6;
        public static final int discovery_1213001 = 0x00005ca7;
        public static final int discovery_1213002 = 0x00005ca8;
        public static final int discovery_1213003 = 0x00005ca9;
        public static final int discovery_1213004 = 0x00005caa;
        public static final int discovery_1214001 = 0x00005cab;
        public static final int discovery_1214002 = 0x00005cac;
        public static final int discovery_1214003 = 0x00005cad;
        public static final int discovery_1215001 = 0x00005cae;
        public static final int discovery_1216001 = 0x00005caf;
        public static final int discovery_1216002 = 0x00005cb0;
        public static final int discovery_1216003 = 0x00005cb1;
        public static final int discovery_1216004 = 0x00005cb2;
        public static final int discovery_1216005 = 0x00005cb3;
        public static final int discovery_1216006 = 0x00005cb4;
        public static final int discovery_1217001 = 0x00005cb5;
        public static final int discovery_1217002 = 0x00005cb6;
        public static final int discovery_1218001 = 0x00005cb7;
        public static final int discovery_1218002 = 0x00005cb8;
        public static final int discovery_1218003 = 0x00005cb9;
        public static final int discovery_1219001 = 0x00005cba;
        public static final int discovery_1219002 = 0x00005cbb;
        public static final int discovery_1219003 = 0x00005cbc;
        public static final int discovery_1219004 = 0x00005cbd;
        public static final int discovery_1219005 = 0x00005cbe;
        public static final int discovery_1220001 = 0x00005cbf;
        public static final int discovery_1220002 = 0x00005cc0;
        public static final int discovery_1220003 = 0x00005cc1;
        public static final int discovery_1220004 = 0x00005cc2;
        public static final int discovery_1305004 = 0x00005cc3;
        public static final int discovery_1308003 = 0x00005cc4;
        public static final int discovery_1408004 = 0x00005cc5;
        public static final int distance_too_close = 0x00005cc6;
        public static final int distance_too_far = 0x00005cc7;
        public static final int dokit_change_env = 0x00005cc8;
        public static final int dokit_course_test = 0x00005cc9;
        public static final int dokit_flutter_video_test = 0x00005cca;
        public static final int dokit_h5_test = 0x00005ccb;
        public static final int dokit_oom_test = 0x00005ccc;
        public static final int dokit_yjm_test = 0x00005ccd;
        public static final int dount_fetext = 0x00005cce;
        public static final int dount_ftext = 0x00005ccf;
        public static final int download_more = 0x00005cd0;
        public static final int empty_text = 0x00005cd1;
        public static final int errcode_cancel = 0x00005cd2;
        public static final int errcode_deny = 0x00005cd3;
        public static final int errcode_success = 0x00005cd4;
        public static final int errcode_unknown = 0x00005cd5;
        public static final int error_file_type = 0x00005cd6;
        public static final int error_icon_content_description = 0x00005cd7;
        public static final int error_net_exception = 0x00005cd8;
        public static final int error_net_unconnect = 0x00005cd9;
        public static final int error_no_video_activity = 0x00005cda;
        public static final int error_over_count = 0x00005cdb;
        public static final int error_over_count_default = 0x00005cdc;
        public static final int error_over_original_count = 0x00005cdd;
        public static final int error_over_original_size = 0x00005cde;
        public static final int error_over_quality = 0x00005cdf;
        public static final int error_type_conflict = 0x00005ce0;
        public static final int error_under_quality = 0x00005ce1;
        public static final int evaluation_edit_hit = 0x00005ce2;
        public static final int evaluation_text_blank = 0x00005ce3;
        public static final int evaluation_text_toolong = 0x00005ce4;
        public static final int evaluation_text_tooshort = 0x00005ce5;
        public static final int exo_audio_play_error = 0x00005ce6;
        public static final int exo_audio_repeat_list_open = 0x00005ce7;
        public static final int exo_audio_repeat_one_list_open = 0x00005ce8;
        public static final int exo_audio_repeat_one_off = 0x00005ce9;
        public static final int exo_audio_repeat_one_open = 0x00005cea;
        public static final int exo_audio_repeat_one_open1 = 0x00005ceb;
        public static final int exo_controls_cc_disabled_description = 0x00005cec;
        public static final int exo_controls_cc_enabled_description = 0x00005ced;
        public static final int exo_controls_custom_playback_speed = 0x00005cee;
        public static final int exo_controls_fastforward_description = 0x00005cef;
        public static final int exo_controls_fullscreen_enter_description = 0x00005cf0;
        public static final int exo_controls_fullscreen_exit_description = 0x00005cf1;
        public static final int exo_controls_hide = 0x00005cf2;
        public static final int exo_controls_next_description = 0x00005cf3;
        public static final int exo_controls_overflow_hide_description = 0x00005cf4;
        public static final int exo_controls_overflow_show_description = 0x00005cf5;
        public static final int exo_controls_pause_description = 0x00005cf6;
        public static final int exo_controls_play_description = 0x00005cf7;
        public static final int exo_controls_playback_speed = 0x00005cf8;
        public static final int exo_controls_previous_description = 0x00005cf9;
        public static final int exo_controls_repeat_all_description = 0x00005cfa;
        public static final int exo_controls_repeat_off_description = 0x00005cfb;
        public static final int exo_controls_repeat_one_description = 0x00005cfc;
        public static final int exo_controls_rewind_description = 0x00005cfd;
        public static final int exo_controls_seek_bar_description = 0x00005cfe;
        public static final int exo_controls_settings_description = 0x00005cff;
        public static final int exo_controls_show = 0x00005d00;
        public static final int exo_controls_shuffle_off_description = 0x00005d01;
        public static final int exo_controls_shuffle_on_description = 0x00005d02;
        public static final int exo_controls_stop_description = 0x00005d03;
        public static final int exo_controls_time_placeholder = 0x00005d04;
        public static final int exo_controls_vr_description = 0x00005d05;
        public static final int exo_download_completed = 0x00005d06;
        public static final int exo_download_description = 0x00005d07;
        public static final int exo_download_downloading = 0x00005d08;
        public static final int exo_download_failed = 0x00005d09;
        /**
         * This is the last entry: 0x5d0a - 0x5b41 + 1 = 0x1ca, so the class holds 458 consecutive
         * values from its first field to this one.
         */
        public static final int exo_download_notification_channel_name = 0x00005d0a;
		/**
		 * Values go up by exactly one per line in declaration order. They start at 0x5ECC (24268)
		 * and end at 0x607F (24703) on the last field. Since 0x607F - 0x5ECC = 435, the 436 fields
		 * fill that range with no gap and no repeat. No two names share a value, so each value
		 * maps back to exactly one name.
		 */
        public static final int main_user_equity_open_card = 0x00005ecc;
        public static final int main_user_equity_surplus = 0x00005ecd;
        public static final int main_user_expire_time = 0x00005ece;
        public static final int main_user_feedback_msg_num_tip = 0x00005ecf;
        public static final int main_user_go_study_text = 0x00005ed0;
        public static final int main_user_info_perfect_i_have_select = 0x00005ed1;
        public static final int main_user_info_perfect_next_step = 0x00005ed2;
        public static final int main_user_info_perfect_select_2_6_tags = 0x00005ed3;
        public static final int main_user_info_perfect_select_book = 0x00005ed4;
        public static final int main_user_info_perfect_select_book_tips = 0x00005ed5;
        public static final int main_user_info_perfect_select_grade = 0x00005ed6;
        public static final int main_user_info_perfect_select_grade_tips = 0x00005ed7;
        public static final int main_user_main_nocard_desc = 0x00005ed8;
        public static final int main_user_number_99 = 0x00005ed9;
        public static final int main_user_role_check_card_trips = 0x00005eda;
        public static final int main_user_role_check_name_trips = 0x00005edb;
        public static final int main_user_role_check_submit = 0x00005edc;
        public static final int main_user_role_check_success = 0x00005edd;
        public static final int main_user_search = 0x00005ede;
        public static final int main_user_search_find = 0x00005edf;
        public static final int main_user_search_find_hide = 0x00005ee0;
        public static final int main_user_search_history = 0x00005ee1;
        public static final int main_user_test_paper_explain = 0x00005ee2;
        public static final int main_user_test_paper_have_expire = 0x00005ee3;
        public static final int main_user_test_paper_remain_cards_number = 0x00005ee4;
        public static final int main_user_web_title_agreement = 0x00005ee5;
        public static final int main_user_web_title_rule = 0x00005ee6;
		/**
		 * Names are sorted by character code, not by word. The underscore (0x5F) sorts before
		 * every lowercase letter, which is why main_userinfo_avatar_clip comes after
		 * main_user_web_title_rule.
		 */
        public static final int main_userinfo_avatar_clip = 0x00005ee7;
		/**
		 * Ordering follows the spelling exactly as written. In main_userinfo_edit_niackname_tips
		 * the letters after "ni" are "ac", and in main_userinfo_edit_nickname they are "ck". Since
		 * 'a' precedes 'c', the first name sorts ahead. Any reference must use the identifier
		 * exactly as spelled here.
		 */
        public static final int main_userinfo_edit_niackname_tips = 0x00005ee8;
        public static final int main_userinfo_edit_nickname = 0x00005ee9;
        public static final int main_userinfo_title = 0x00005eea;
        public static final int main_verify_code_login = 0x00005eeb;
        public static final int main_video_intro = 0x00005eec;
        public static final int main_young_guard_content = 0x00005eed;
        public static final int main_young_guard_title = 0x00005eee;
        public static final int makeup_clear = 0x00005eef;
        public static final int man_home_page_book_daily = 0x00005ef0;
        public static final int man_home_page_book_order_more = 0x00005ef1;
        public static final int man_home_page_leads_preserve_num = 0x00005ef2;
        public static final int man_home_page_pager_zone_join_pxx = 0x00005ef3;
        public static final int man_home_page_remove_gift_trips = 0x00005ef4;
        public static final int market_buy_now = 0x00005ef5;
        public static final int market_coupon_detail = 0x00005ef6;
        public static final int market_coupon_detail_bug_deliver = 0x00005ef7;
        public static final int market_coupon_detail_bug_minus = 0x00005ef8;
        public static final int market_coupon_detail_new_gift = 0x00005ef9;
        public static final int market_coupon_detail_new_gift_tips = 0x00005efa;
        public static final int market_coupon_detail_platform_activity = 0x00005efb;
        public static final int market_coupon_detail_platform_preferential = 0x00005efc;
        public static final int market_coupon_discount = 0x00005efd;
        public static final int market_coupon_get_again = 0x00005efe;
        public static final int market_coupon_get_now = 0x00005eff;
		/**
		 * Crossing 0x5EFF to 0x5F00 (24319 to 24320) is an ordinary step of one. The low byte
		 * wraps while the run continues without a gap.
		 */
        public static final int market_coupon_hand_price = 0x00005f00;
        public static final int market_coupon_money_symbol = 0x00005f01;
        public static final int market_fake_live_click_retry = 0x00005f02;
        public static final int market_fake_live_has_no_live = 0x00005f03;
        public static final int market_fake_live_has_no_net = 0x00005f04;
        public static final int market_fake_live_say_something = 0x00005f05;
        public static final int market_goods_detail_head_image_item = 0x00005f06;
        public static final int market_goods_detail_head_video_item = 0x00005f07;
        public static final int market_recommend_text = 0x00005f08;
        public static final int market_sale_no = 0x00005f09;
        public static final int market_select_text = 0x00005f0a;
        public static final int market_vedio_question_auto_close = 0x00005f0b;
        public static final int market_video_equity_open_card = 0x00005f0c;
        public static final int market_video_question_countdown = 0x00005f0d;
        public static final int market_video_tip_interaction_button = 0x00005f0e;
        public static final int market_video_tip_interaction_text = 0x00005f0f;
        public static final int market_video_try_see_over_content = 0x00005f10;
        public static final int material_clock_display_divider = 0x00005f11;
        public static final int material_clock_toggle_content_description = 0x00005f12;
        public static final int material_hour_selection = 0x00005f13;
        public static final int material_hour_suffix = 0x00005f14;
        public static final int material_minute_selection = 0x00005f15;
        public static final int material_minute_suffix = 0x00005f16;
        public static final int material_motion_easing_accelerated = 0x00005f17;
        public static final int material_motion_easing_decelerated = 0x00005f18;
        public static final int material_motion_easing_emphasized = 0x00005f19;
        public static final int material_motion_easing_linear = 0x00005f1a;
        public static final int material_motion_easing_standard = 0x00005f1b;
        public static final int material_slider_range_end = 0x00005f1c;
        public static final int material_slider_range_start = 0x00005f1d;
        public static final int material_timepicker_am = 0x00005f1e;
        public static final int material_timepicker_clock_mode_description = 0x00005f1f;
        public static final int material_timepicker_hour = 0x00005f20;
        public static final int material_timepicker_minute = 0x00005f21;
        public static final int material_timepicker_pm = 0x00005f22;
        public static final int material_timepicker_select_time = 0x00005f23;
        public static final int material_timepicker_text_input_mode_description = 0x00005f24;
        public static final int message_box_btn_cancel_tip = 0x00005f25;
        public static final int message_box_btn_confirm = 0x00005f26;
        public static final int message_box_btn_exit = 0x00005f27;
        public static final int message_box_btn_i_know = 0x00005f28;
        public static final int message_box_btn_ok_tip = 0x00005f29;
        public static final int message_box_btn_retry_exit = 0x00005f2a;
        public static final int message_box_btn_retry_ok = 0x00005f2b;
        public static final int message_box_message_btn_retry_ok_time_out = 0x00005f2c;
        public static final int message_box_message_exit_tip = 0x00005f2d;
        public static final int message_box_message_network = 0x00005f2e;
        public static final int message_box_message_not_support = 0x00005f2f;
        public static final int message_box_message_operation_fail = 0x00005f30;
        public static final int message_box_message_operation_time_out = 0x00005f31;
        public static final int message_box_message_retry_face_scan = 0x00005f32;
        public static final int message_box_message_retry_face_scan_time_out = 0x00005f33;
        public static final int message_box_message_sys_error = 0x00005f34;
        public static final int message_box_message_verify = 0x00005f35;
        public static final int message_box_title_exit_tip = 0x00005f36;
        public static final int message_box_title_network = 0x00005f37;
        public static final int message_box_title_not_support = 0x00005f38;
        public static final int message_box_title_operation_fail = 0x00005f39;
        public static final int message_box_title_operation_time_out = 0x00005f3a;
        public static final int message_box_title_retry_face_scan = 0x00005f3b;
        public static final int message_box_title_retry_face_scan_time_out = 0x00005f3c;
        public static final int message_box_title_sys_error = 0x00005f3d;
        public static final int message_box_title_verify = 0x00005f3e;
        public static final int mine_mygold_current_gold_num_text = 0x00005f3f;
        public static final int mine_no_collection = 0x00005f40;
        public static final int mine_no_detail_bll = 0x00005f41;
        public static final int mine_no_setted_address = 0x00005f42;
        public static final int mk_book_link_tip = 0x00005f43;
        public static final int mk_content_empty_msg = 0x00005f44;
        public static final int mk_continue_learning = 0x00005f45;
        public static final int mk_five_seconds_goto_next = 0x00005f46;
        public static final int mk_list_empty_msg = 0x00005f47;
        public static final int mk_load_error = 0x00005f48;
        public static final int mk_mobiaids_unit_count = 0x00005f49;
        public static final int mk_popup_dot_content = 0x00005f4a;
        public static final int mk_return_bookshelf = 0x00005f4b;
        public static final int mk_return_list = 0x00005f4c;
        public static final int mk_study_serious_very_good = 0x00005f4d;
        public static final int module_error_load = 0x00005f4e;
        public static final int msg_channel_no_data = 0x00005f4f;
        public static final int msg_max_support_data_msg = 0x00005f50;
        public static final int msg_no_support_trips = 0x00005f51;
        public static final int mtrl_badge_numberless_content_description = 0x00005f52;
        public static final int mtrl_chip_close_icon_content_description = 0x00005f53;
        public static final int mtrl_exceed_max_badge_number_content_description = 0x00005f54;
        public static final int mtrl_exceed_max_badge_number_suffix = 0x00005f55;
        public static final int mtrl_picker_a11y_next_month = 0x00005f56;
        public static final int mtrl_picker_a11y_prev_month = 0x00005f57;
        public static final int mtrl_picker_announce_current_selection = 0x00005f58;
        public static final int mtrl_picker_cancel = 0x00005f59;
        public static final int mtrl_picker_confirm = 0x00005f5a;
        public static final int mtrl_picker_date_header_selected = 0x00005f5b;
        public static final int mtrl_picker_date_header_title = 0x00005f5c;
        public static final int mtrl_picker_date_header_unselected = 0x00005f5d;
        public static final int mtrl_picker_day_of_week_column_header = 0x00005f5e;
        public static final int mtrl_picker_invalid_format = 0x00005f5f;
        public static final int mtrl_picker_invalid_format_example = 0x00005f60;
        public static final int mtrl_picker_invalid_format_use = 0x00005f61;
        public static final int mtrl_picker_invalid_range = 0x00005f62;
        public static final int mtrl_picker_navigate_to_year_description = 0x00005f63;
        public static final int mtrl_picker_out_of_range = 0x00005f64;
        public static final int mtrl_picker_range_header_only_end_selected = 0x00005f65;
        public static final int mtrl_picker_range_header_only_start_selected = 0x00005f66;
        public static final int mtrl_picker_range_header_selected = 0x00005f67;
        public static final int mtrl_picker_range_header_title = 0x00005f68;
        public static final int mtrl_picker_range_header_unselected = 0x00005f69;
        public static final int mtrl_picker_save = 0x00005f6a;
        public static final int mtrl_picker_text_input_date_hint = 0x00005f6b;
        public static final int mtrl_picker_text_input_date_range_end_hint = 0x00005f6c;
        public static final int mtrl_picker_text_input_date_range_start_hint = 0x00005f6d;
        public static final int mtrl_picker_text_input_day_abbr = 0x00005f6e;
        public static final int mtrl_picker_text_input_month_abbr = 0x00005f6f;
        public static final int mtrl_picker_text_input_year_abbr = 0x00005f70;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x00005f71;
        public static final int mtrl_picker_toggle_to_day_selection = 0x00005f72;
        public static final int mtrl_picker_toggle_to_text_input_mode = 0x00005f73;
        public static final int mtrl_picker_toggle_to_year_selection = 0x00005f74;
        public static final int music_selection = 0x00005f75;
        public static final int muti_permission_blue_style = 0x00005f76;
        public static final int muti_permission_default_style = 0x00005f77;
        public static final int muti_permission_green_style = 0x00005f78;
        public static final int net_download_voice_error = 0x00005f79;
        public static final int net_request_data_failed = 0x00005f7a;
        public static final int net_request_error = 0x00005f7b;
        public static final int network_error_and_check = 0x00005f7c;
        public static final int networkkit_httpdns_domain = 0x00005f7d;
        public static final int no_face = 0x00005f7e;
        public static final int not_set = 0x00005f7f;
        public static final int number_word_digits = 0x00005f80;
        public static final int ocr_bottom_tips_back = 0x00005f81;
        public static final int ocr_bottom_tips_front = 0x00005f82;
        public static final int ocr_take_photo_back_tips = 0x00005f83;
        public static final int ocr_take_photo_front_tips = 0x00005f84;
        public static final int ocr_top_tips_back = 0x00005f85;
        public static final int ocr_top_tips_front = 0x00005f86;
		/**
		 * okBtn and saveBtn keep a capital letter, and Java identifiers are case sensitive, so
		 * references must match exactly. okBtn is the only name starting with "ok", so it follows
		 * ocr_top_tips_front simply because 'k' comes after 'c'.
		 */
        public static final int okBtn = 0x00005f87;
        public static final int password_tip = 0x00005f88;
        public static final int password_toggle_content_description = 0x00005f89;
        public static final int path_password_eye = 0x00005f8a;
        public static final int path_password_eye_mask_strike_through = 0x00005f8b;
        public static final int path_password_eye_mask_visible = 0x00005f8c;
        public static final int path_password_strike_through = 0x00005f8d;
        public static final int permission_btn_next = 0x00005f8e;
        public static final int permission_camera = 0x00005f8f;
        public static final int permission_cancel = 0x00005f90;
        public static final int permission_completed = 0x00005f91;
        public static final int permission_cus_item_camera = 0x00005f92;
        public static final int permission_cus_item_phone = 0x00005f93;
        public static final int permission_cus_msg = 0x00005f94;
        public static final int permission_cus_title = 0x00005f95;
        public static final int permission_denied = 0x00005f96;
        public static final int permission_denied_with_naac = 0x00005f97;
        public static final int permission_dialog_msg = 0x00005f98;
        public static final int permission_dialog_title = 0x00005f99;
        public static final int permission_ensure = 0x00005f9a;
        public static final int permission_go_to_setting = 0x00005f9b;
        public static final int permission_location = 0x00005f9c;
        public static final int permission_on_close = 0x00005f9d;
        public static final int permission_rationale_message = 0x00005f9e;
        public static final int permission_reject = 0x00005f9f;
        public static final int permission_storage = 0x00005fa0;
        public static final int permission_tips_description_msg = 0x00005fa1;
        public static final int permission_tips_dialog = 0x00005fa2;
        public static final int permission_tips_location_dialog = 0x00005fa3;
        public static final int permission_title = 0x00005fa4;
		/**
		 * The digits inside the personal_ names play no part in the values. personal_1301011 is
		 * 0x5FAF and personal_1301013 is 0x5FB0, so a suffix skipped in the name leaves no gap in
		 * the values. Values follow declaration order only.
		 */
        public static final int personal_1301001 = 0x00005fa5;
        public static final int personal_1301002 = 0x00005fa6;
        public static final int personal_1301003 = 0x00005fa7;
        public static final int personal_1301004 = 0x00005fa8;
        public static final int personal_1301005 = 0x00005fa9;
        public static final int personal_1301006 = 0x00005faa;
        public static final int personal_1301007 = 0x00005fab;
        public static final int personal_1301008 = 0x00005fac;
        public static final int personal_1301009 = 0x00005fad;
        public static final int personal_1301010 = 0x00005fae;
        public static final int personal_1301011 = 0x00005faf;
        public static final int personal_1301013 = 0x00005fb0;
        public static final int personal_1301014 = 0x00005fb1;
        public static final int personal_1302002 = 0x00005fb2;
        public static final int personal_1302006 = 0x00005fb3;
        public static final int personal_1303001 = 0x00005fb4;
        public static final int personal_1303002 = 0x00005fb5;
        public static final int personal_1303003 = 0x00005fb6;
        public static final int personal_1303004 = 0x00005fb7;
        public static final int personal_1304001 = 0x00005fb8;
        public static final int personal_1304002 = 0x00005fb9;
        public static final int personal_1304003 = 0x00005fba;
        public static final int personal_1304004 = 0x00005fbb;
        public static final int personal_1304005 = 0x00005fbc;
        public static final int personal_1305007 = 0x00005fbd;
        public static final int personal_1306001 = 0x00005fbe;
        public static final int personal_1308001 = 0x00005fbf;
        public static final int personal_1309001 = 0x00005fc0;
        public static final int personal_1309002 = 0x00005fc1;
        public static final int personal_1309003 = 0x00005fc2;
        public static final int personal_1309004 = 0x00005fc3;
        public static final int personal_1309005 = 0x00005fc4;
        public static final int personal_1309006 = 0x00005fc5;
        public static final int personal_1309007 = 0x00005fc6;
        public static final int personal_1309008 = 0x00005fc7;
        public static final int personal_1310001 = 0x00005fc8;
        public static final int personal_1310002 = 0x00005fc9;
        public static final int personal_1310003 = 0x00005fca;
        public static final int personal_1310004 = 0x00005fcb;
        public static final int personal_1310005 = 0x00005fcc;
        public static final int personal_1310006 = 0x00005fcd;
        public static final int personal_1311001 = 0x00005fce;
        public static final int personal_1311002 = 0x00005fcf;
        public static final int personal_1311003 = 0x00005fd0;
        public static final int personal_1311004 = 0x00005fd1;
        public static final int personal_1311005 = 0x00005fd2;
        public static final int personal_1312001 = 0x00005fd3;
        public static final int personal_1312002 = 0x00005fd4;
        public static final int personal_1312003 = 0x00005fd5;
        public static final int personal_1313001 = 0x00005fd6;
        public static final int personal_1313002 = 0x00005fd7;
        public static final int personal_1313003 = 0x00005fd8;
        public static final int personal_1314001 = 0x00005fd9;
        public static final int personal_1314002 = 0x00005fda;
        public static final int personal_1314003 = 0x00005fdb;
        public static final int personal_1315001 = 0x00005fdc;
        public static final int personal_1315002 = 0x00005fdd;
        public static final int personal_1315003 = 0x00005fde;
        public static final int personal_1316001 = 0x00005fdf;
        public static final int personal_1316002 = 0x00005fe0;
        public static final int personal_1317001 = 0x00005fe1;
        public static final int personal_1317002 = 0x00005fe2;
        public static final int personal_1317003 = 0x00005fe3;
        public static final int personal_1317004 = 0x00005fe4;
        public static final int personal_1317005 = 0x00005fe5;
        public static final int personal_1317006 = 0x00005fe6;
        public static final int personal_1317007 = 0x00005fe7;
        public static final int personal_1317008 = 0x00005fe8;
        public static final int personal_1317009 = 0x00005fe9;
        public static final int personal_1318001 = 0x00005fea;
        public static final int personal_1318002 = 0x00005feb;
        public static final int personal_1318003 = 0x00005fec;
        public static final int personal_1318004 = 0x00005fed;
        public static final int personal_1318005 = 0x00005fee;
        public static final int personal_1318006 = 0x00005fef;
        public static final int personal_1318007 = 0x00005ff0;
        public static final int personal_1319001 = 0x00005ff1;
        public static final int personal_1319002 = 0x00005ff2;
        public static final int photo_back_error = 0x00005ff3;
        public static final int photo_fail = 0x00005ff4;
        public static final int photo_grid_capture = 0x00005ff5;
        public static final int photo_no_exist = 0x00005ff6;
        public static final int photo_save_fail = 0x00005ff7;
        public static final int photo_save_path_title = 0x00005ff8;
        public static final int photo_select_delet = 0x00005ff9;
        public static final int photo_select_send_text = 0x00005ffa;
        public static final int pickerview_cancel = 0x00005ffb;
        public static final int pickerview_day = 0x00005ffc;
        public static final int pickerview_hours = 0x00005ffd;
        public static final int pickerview_minutes = 0x00005ffe;
        public static final int pickerview_month = 0x00005fff;
		/**
		 * The run crosses from 0x5FFF (24575) to 0x6000 (24576) here. This changes only the
		 * hexadecimal digits; the step is still one, and the order stays unbroken.
		 */
        public static final int pickerview_seconds = 0x00006000;
        public static final int pickerview_submit = 0x00006001;
        public static final int pickerview_year = 0x00006002;
        public static final int pingjia_num_title = 0x00006003;
        public static final int pingjia_success_title = 0x00006004;
        public static final int plugin_download_fail = 0x00006005;
        public static final int plugin_load_fail = 0x00006006;
        public static final int plugin_start = 0x00006007;
        public static final int pointlist_empty = 0x00006008;
        public static final int preference_copied = 0x00006009;
        public static final int preview_beauty_reset = 0x0000600a;
        public static final int pull_to_refresh = 0x0000600b;
        public static final int pullup_to_load = 0x0000600c;
        public static final int push_cat_body = 0x0000600d;
        public static final int push_cat_head = 0x0000600e;
        public static final int pv_05_133 = 0x0000600f;
        public static final int pv_05_145 = 0x00006010;
		/**
		 * The numeric parts of the pv_ names are part of the identifier and are not read as
		 * numbers anywhere in this class.
		 */
        public static final int pv_tal_acc_ums_01010000 = 0x00006011;
        public static final int pv_tal_acc_ums_01020000 = 0x00006012;
		/**
		 * The _zhjh variant is a separate field with its own value, 0x6013, placed directly after
		 * pv_tal_acc_ums_01020000 at 0x6012. The suffix does not derive one value from the other.
		 * It only makes the name longer, which sorts it right after its shorter prefix.
		 */
        public static final int pv_tal_acc_ums_01020000_zhjh = 0x00006013;
        public static final int pv_tal_acc_ums_01020100 = 0x00006014;
        public static final int pv_tal_acc_ums_01030000_dxyz = 0x00006015;
        public static final int pv_tal_acc_ums_01030000_zhhb = 0x00006016;
        public static final int pv_tal_acc_ums_02010000 = 0x00006017;
        public static final int pv_tal_acc_ums_02020000 = 0x00006018;
        public static final int quick_search_text = 0x00006019;
        public static final int quit_room = 0x0000601a;
		/**
		 * re_start sorts before recommend_top_title because the underscore (0x5F) is lower than
		 * 'c' (0x63). Entries with a shared prefix keep this order throughout, for example
		 * pull_to_refresh before pullup_to_load.
		 */
        public static final int re_start = 0x0000601b;
        public static final int recommend_top_title = 0x0000601c;
        public static final int recommend_top_title_retry = 0x0000601d;
        public static final int recommend_top_title_select = 0x0000601e;
        public static final int refresh_fail = 0x0000601f;
        public static final int refresh_succeed = 0x00006020;
        public static final int refreshing = 0x00006021;
        public static final int register_display = 0x00006022;
        public static final int register_loading_web_error = 0x00006023;
        public static final int register_name_digits = 0x00006024;
        public static final int register_password_tip = 0x00006025;
        public static final int release_to_load = 0x00006026;
        public static final int release_to_refresh = 0x00006027;
        public static final int request_camera_permission = 0x00006028;
        public static final int request_sound_permission = 0x00006029;
        public static final int request_storage_permission = 0x0000602a;
        public static final int resume = 0x0000602b;
        public static final int retrieve_password_hint = 0x0000602c;
        public static final int saveBtn = 0x0000602d;
		/**
		 * sbv_empty follows saveBtn because 'b' follows 'a' in the second letter. Character codes
		 * still decide the order where a name contains a capital.
		 */
        public static final int sbv_empty = 0x0000602e;
        public static final int sbv_value_segment = 0x0000602f;
        public static final int scankit_confirm = 0x00006030;
        public static final int scankit_light = 0x00006031;
        public static final int scankit_light_off = 0x00006032;
        public static final int scankit_no_code_tip = 0x00006033;
        public static final int scankit_scan_tip = 0x00006034;
        public static final int scankit_talkback_back = 0x00006035;
        public static final int scankit_talkback_photo = 0x00006036;
        public static final int scankit_title = 0x00006037;
        public static final int scankit_title_all = 0x00006038;
        public static final int scankit_title_all_level_two = 0x00006039;
        public static final int scankit_title_qr = 0x0000603a;
        public static final int scankit_title_qr_level_two = 0x0000603b;
        public static final int search_filter_category = 0x0000603c;
        public static final int search_filter_price_range = 0x0000603d;
        public static final int search_filter_service = 0x0000603e;
        public static final int search_menu_title = 0x0000603f;
        public static final int search_result_is_sure_to_delete_all_history = 0x00006040;
        public static final int search_result_list_data_empty = 0x00006041;
        public static final int select_course = 0x00006042;
        public static final int select_watermark = 0x00006043;
        public static final int sensors_analytics_ad_channel = 0x00006044;
        public static final int sensors_analytics_ad_create_link_callback_missing = 0x00006045;
        public static final int sensors_analytics_ad_create_link_channel_name_missing = 0x00006046;
        public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 0x00006047;
        public static final int sensors_analytics_ad_create_link_custom_url_error = 0x00006048;
        public static final int sensors_analytics_ad_create_link_no_network = 0x00006049;
        public static final int sensors_analytics_ad_create_link_response_data_error = 0x0000604a;
        public static final int sensors_analytics_ad_create_link_success = 0x0000604b;
        public static final int sensors_analytics_ad_create_link_template_id_missing = 0x0000604c;
        public static final int sensors_analytics_ad_create_link_token_missing = 0x0000604d;
        public static final int sensors_analytics_ad_dialog_activate = 0x0000604e;
        public static final int sensors_analytics_ad_dialog_cancel = 0x0000604f;
        public static final int sensors_analytics_ad_dialog_content = 0x00006050;
        public static final int sensors_analytics_ad_dialog_ok = 0x00006051;
        public static final int sensors_analytics_ad_dialog_starting = 0x00006052;
        public static final int sensors_analytics_ad_dialog_title = 0x00006053;
        public static final int sensors_analytics_ad_error_debug_fail_content = 0x00006054;
        public static final int sensors_analytics_ad_error_debug_fail_title = 0x00006055;
        public static final int sensors_analytics_ad_error_network = 0x00006056;
        public static final int sensors_analytics_ad_error_project = 0x00006057;
        public static final int sensors_analytics_ad_error_request = 0x00006058;
        public static final int sensors_analytics_ad_error_retry = 0x00006059;
        public static final int sensors_analytics_ad_error_url = 0x0000605a;
        public static final int sensors_analytics_ad_error_whitelist = 0x0000605b;
        public static final int sensors_analytics_ad_listener = 0x0000605c;
        public static final int sensors_analytics_ad_whitelist_platform_error = 0x0000605d;
        public static final int sensors_analytics_ad_whitelist_project_error = 0x0000605e;
        public static final int sensors_analytics_ad_whitelist_request_falied = 0x0000605f;
        public static final int sensors_analytics_ad_whitelist_request_success = 0x00006060;
        public static final int sensors_analytics_common_cancel = 0x00006061;
        public static final int sensors_analytics_common_continue = 0x00006062;
        public static final int sensors_analytics_common_no = 0x00006063;
        public static final int sensors_analytics_common_ok = 0x00006064;
        public static final int sensors_analytics_common_title = 0x00006065;
        public static final int sensors_analytics_debug_and_track = 0x00006066;
        public static final int sensors_analytics_debug_name_default = 0x00006067;
        public static final int sensors_analytics_debug_name_only = 0x00006068;
        public static final int sensors_analytics_debug_name_track = 0x00006069;
        public static final int sensors_analytics_debug_only = 0x0000606a;
        public static final int sensors_analytics_debug_tip_off = 0x0000606b;
        public static final int sensors_analytics_debug_tip_only = 0x0000606c;
        public static final int sensors_analytics_debug_tip_track = 0x0000606d;
        public static final int sensors_analytics_debug_view_title = 0x0000606e;
        public static final int sensors_analytics_encrypt_disable = 0x0000606f;
        public static final int sensors_analytics_encrypt_fail = 0x00006070;
        public static final int sensors_analytics_encrypt_key_null = 0x00006071;
        public static final int sensors_analytics_encrypt_pass = 0x00006072;
        public static final int sensors_analytics_encrypt_sdk_fail = 0x00006073;
        public static final int sensors_analytics_encrypt_verify_fail_type = 0x00006074;
        public static final int sensors_analytics_encrypt_verify_fail_version = 0x00006075;
        public static final int sensors_analytics_heatmap = 0x00006076;
        public static final int sensors_analytics_heatmap_dialog_error = 0x00006077;
        public static final int sensors_analytics_heatmap_mobile_name = 0x00006078;
        public static final int sensors_analytics_heatmap_network_fail = 0x00006079;
        public static final int sensors_analytics_heatmap_sdk_fail = 0x0000607a;
        public static final int sensors_analytics_heatmap_wifi_name = 0x0000607b;
        public static final int sensors_analytics_popwindow_fail = 0x0000607c;
        public static final int sensors_analytics_remote_config = 0x0000607d;
        public static final int sensors_analytics_remote_fail = 0x0000607e;
		/**
		 * This is the highest value in the run. A field appended after it with 0x6080 (24704)
		 * keeps the run unbroken. Inserting a field at its alphabetical position while keeping the
		 * values consecutive shifts every later value by one. Every class that reads any of the
		 * shifted fields then has to be recompiled.
		 */
        public static final int sensors_analytics_remote_other_error = 0x0000607f;
    /**
     * The string block starts at 25110, above the layout, menu and plurals ranges. Across all four
     * nested classes no two values are equal, and a new entry must keep it that way. Two equal
     * constants used as case labels in one switch will not compile, and anywhere else they could
     * not be told apart.
     */
        public static final int video_tv_projection_tip_out = 0x00006216;
        public static final int video_tv_projection_tip_title = 0x00006217;
        public static final int video_tv_projection_tip_title_help = 0x00006218;
        public static final int video_view_speed = 0x00006219;
        public static final int waiting = 0x0000621a;
        public static final int we_chat_title = 0x0000621b;
        public static final int web_error_tip_default = 0x0000621c;
        public static final int web_error_tip_homework = 0x0000621d;
        public static final int web_error_tip_study_center = 0x0000621e;
        public static final int weixin_ding_text = 0x0000621f;
        public static final int withdraw_text = 0x00006220;
        public static final int ws_action_drawer_content_description = 0x00006221;
        public static final int ws_navigation_drawer_content_description = 0x00006222;
        public static final int xesmall_exc_teacher_course_teacher_name = 0x00006223;
        public static final int xlistview_footer_hint_normal = 0x00006224;
        public static final int xlistview_footer_hint_ready = 0x00006225;
        public static final int xlistview_header_hint_loading = 0x00006226;
        public static final int xlistview_header_hint_normal = 0x00006227;
        public static final int xlistview_header_hint_ready = 0x00006228;
        public static final int xlistview_header_last_time = 0x00006229;
        public static final int your_child_grade = 0x0000622a;
        public static final int yunceng_appkey = 0x0000622b;
    /**
     * This is the last string value, 25132. An entry appended here would take 25133, which no
     * other constant in this class uses.
     */
        public static final int zface_processing = 0x0000622c;
    }
    public static final class style {
        /**
         * Values run without gaps from 0x6391 here to 0x64b3 on the last field, each exactly one
         * above the field before it. That gives 291 distinct values (0x64b3 - 0x6391 = 0x122 =
         * 290, plus one). Distinctness matters wherever several of these meet in one switch,
         * because duplicate case labels do not compile.
         */
        public static final int Preference_DialogPreference_EditTextPreference = 0x00006391;
        public static final int Preference_DialogPreference_EditTextPreference_Material = 0x00006392;
        public static final int Preference_DialogPreference_Material = 0x00006393;
        public static final int Preference_DropDown = 0x00006394;
        public static final int Preference_DropDown_Material = 0x00006395;
        public static final int Preference_Information = 0x00006396;
        public static final int Preference_Information_Material = 0x00006397;
        public static final int Preference_Material = 0x00006398;
        public static final int Preference_PreferenceScreen = 0x00006399;
        public static final int Preference_PreferenceScreen_Material = 0x0000639a;
        public static final int Preference_SeekBarPreference = 0x0000639b;
        public static final int Preference_SeekBarPreference_Material = 0x0000639c;
        public static final int Preference_SwitchPreference = 0x0000639d;
        /**
         * Names are sorted by character code, not by dictionary order. '_' (0x5F) sorts after
         * every uppercase letter, so SwitchPreferenceCompat comes before
         * SwitchPreference_Material. A name placed by that rule and numbered in sequence would
         * raise every later value by one.
         */
        public static final int Preference_SwitchPreferenceCompat = 0x0000639e;
        public static final int Preference_SwitchPreferenceCompat_Material = 0x0000639f;
        public static final int Preference_SwitchPreference_Material = 0x000063a0;
        public static final int ProgressBar_Answer_Uploading = 0x000063a1;
        public static final int ProgressBar_Browser = 0x000063a2;
        public static final int ProgressBar_Mini = 0x000063a3;
        public static final int ProgressBar_Mini2 = 0x000063a4;
        public static final int ProgressBar_float = 0x000063a5;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x000063a6;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x000063a7;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x000063a8;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x000063a9;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x000063aa;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x000063ab;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x000063ac;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x000063ad;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x000063ae;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x000063af;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x000063b0;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x000063b1;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x000063b2;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x000063b3;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x000063b4;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x000063b5;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x000063b6;
        /**
         * Uppercase letters sort before lowercase ones, so SSW_ precedes Scankit_ even though the
         * order would flip if case were ignored.
         */
        public static final int SSW_FullPage = 0x000063b7;
        public static final int SSW_No = 0x000063b8;
        public static final int SSW_Theme = 0x000063b9;
        public static final int SSW_Web = 0x000063ba;
        public static final int Scankit_OnClick = 0x000063bb;
        /**
         * The bare ShapeAppearanceOverlay and its Overlay_ variants come before ShapeAppearance_
         * because 'O' (0x4F) is below '_' (0x5F).
         */
        public static final int ShapeAppearanceOverlay = 0x000063bc;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x000063bd;
        public static final int ShapeAppearanceOverlay_BottomRightCut = 0x000063be;
        public static final int ShapeAppearanceOverlay_Cut = 0x000063bf;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x000063c0;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x000063c1;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x000063c2;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x000063c3;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x000063c4;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x000063c5;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x000063c6;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x000063c7;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x000063c8;
        public static final int ShapeAppearanceOverlay_TopLeftCut = 0x000063c9;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x000063ca;
        public static final int ShapeAppearance_MaterialComponents = 0x000063cb;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x000063cc;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x000063cd;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x000063ce;
        public static final int ShapeAppearance_MaterialComponents_Test = 0x000063cf;
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x000063d0;
        public static final int SmartRefreshStyle = 0x000063d1;
        public static final int SplashTheme = 0x000063d2;
        public static final int TabLayoutStyle = 0x000063d3;
        public static final int TalAccChangeIdentityDialogStyle = 0x000063d4;
        public static final int TalAccDefault = 0x000063d5;
        public static final int TalAccDefaultFullScreen = 0x000063d6;
        public static final int TalAccGrantorNoDisplay = 0x000063d7;
        public static final int TalAccTransparent = 0x000063d8;
        public static final int TalAccTransparent2 = 0x000063d9;
        /**
         * TestStyle and TestTheme names precede Test_ for the same reason: 'S' (0x53) and 'T'
         * (0x54) are both below '_' (0x5F).
         */
        public static final int TestStyleWithLineHeight = 0x000063da;
        public static final int TestStyleWithLineHeightAppearance = 0x000063db;
        public static final int TestStyleWithThemeLineHeightAttribute = 0x000063dc;
        public static final int TestStyleWithoutLineHeight = 0x000063dd;
        public static final int TestThemeWithLineHeight = 0x000063de;
        public static final int TestThemeWithLineHeightDisabled = 0x000063df;
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x000063e0;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x000063e1;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x000063e2;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x000063e3;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x000063e4;
        public static final int TextAppearance_AppCompat = 0x000063e5;
        public static final int TextAppearance_AppCompat_Body1 = 0x000063e6;
        public static final int TextAppearance_AppCompat_Body2 = 0x000063e7;
        public static final int TextAppearance_AppCompat_Button = 0x000063e8;
        public static final int TextAppearance_AppCompat_Caption = 0x000063e9;
        public static final int TextAppearance_AppCompat_Display1 = 0x000063ea;
        public static final int TextAppearance_AppCompat_Display2 = 0x000063eb;
        public static final int TextAppearance_AppCompat_Display3 = 0x000063ec;
        public static final int TextAppearance_AppCompat_Display4 = 0x000063ed;
        public static final int TextAppearance_AppCompat_Headline = 0x000063ee;
        public static final int TextAppearance_AppCompat_Inverse = 0x000063ef;
        public static final int TextAppearance_AppCompat_Large = 0x000063f0;
        public static final int TextAppearance_AppCompat_Large_Inverse = 0x000063f1;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x000063f2;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x000063f3;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x000063f4;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x000063f5;
        public static final int TextAppearance_AppCompat_Medium = 0x000063f6;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 0x000063f7;
        public static final int TextAppearance_AppCompat_Menu = 0x000063f8;
        public static final int TextAppearance_AppCompat_Notification = 0x000063f9;
        public static final int TextAppearance_AppCompat_Notification_Info = 0x000063fa;
        public static final int TextAppearance_AppCompat_Notification_Info_Media = 0x000063fb;
        public static final int TextAppearance_AppCompat_Notification_Line2 = 0x000063fc;
        public static final int TextAppearance_AppCompat_Notification_Line2_Media = 0x000063fd;
        public static final int TextAppearance_AppCompat_Notification_Media = 0x000063fe;
        public static final int TextAppearance_AppCompat_Notification_Time = 0x000063ff;
        /**
         * The low byte wraps from 0xff on the previous field to 0x00 here, while the next byte
         * steps from 0x63 to 0x64. The one-step rule still holds (0x63ff + 1 = 0x6400).
         */
        public static final int TextAppearance_AppCompat_Notification_Time_Media = 0x00006400;
        public static final int TextAppearance_AppCompat_Notification_Title = 0x00006401;
        public static final int TextAppearance_AppCompat_Notification_Title_Media = 0x00006402;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x00006403;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 0x00006404;
        public static final int TextAppearance_AppCompat_Small = 0x00006405;
        public static final int TextAppearance_AppCompat_Small_Inverse = 0x00006406;
        public static final int TextAppearance_AppCompat_Subhead = 0x00006407;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x00006408;
        public static final int TextAppearance_AppCompat_Title = 0x00006409;
        public static final int TextAppearance_AppCompat_Title_Inverse = 0x0000640a;
        public static final int TextAppearance_AppCompat_Tooltip = 0x0000640b;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x0000640c;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x0000640d;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x0000640e;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x0000640f;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x00006410;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x00006411;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x00006412;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x00006413;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x00006414;
        public static final int TextAppearance_AppCompat_Widget_Button = 0x00006415;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x00006416;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x00006417;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x00006418;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x00006419;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x0000641a;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x0000641b;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x0000641c;
        public static final int TextAppearance_AppCompat_Widget_Switch = 0x0000641d;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x0000641e;
        public static final int TextAppearance_Compat_Notification = 0x0000641f;
        public static final int TextAppearance_Compat_Notification_Info = 0x00006420;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x00006421;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x00006422;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x00006423;
        public static final int TextAppearance_Compat_Notification_Media = 0x00006424;
        public static final int TextAppearance_Compat_Notification_Time = 0x00006425;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x00006426;
        public static final int TextAppearance_Compat_Notification_Title = 0x00006427;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x00006428;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x00006429;
        public static final int TextAppearance_Design_Counter = 0x0000642a;
        public static final int TextAppearance_Design_Counter_Overflow = 0x0000642b;
        public static final int TextAppearance_Design_Error = 0x0000642c;
        public static final int TextAppearance_Design_HelperText = 0x0000642d;
        public static final int TextAppearance_Design_Hint = 0x0000642e;
        public static final int TextAppearance_Design_Placeholder = 0x0000642f;
        public static final int TextAppearance_Design_Prefix = 0x00006430;
        public static final int TextAppearance_Design_Snackbar_Message = 0x00006431;
        public static final int TextAppearance_Design_Suffix = 0x00006432;
        public static final int TextAppearance_Design_Tab = 0x00006433;
        public static final int TextAppearance_MaterialComponents_Badge = 0x00006434;
        public static final int TextAppearance_MaterialComponents_Body1 = 0x00006435;
        public static final int TextAppearance_MaterialComponents_Body2 = 0x00006436;
        public static final int TextAppearance_MaterialComponents_Button = 0x00006437;
        public static final int TextAppearance_MaterialComponents_Caption = 0x00006438;
        public static final int TextAppearance_MaterialComponents_Chip = 0x00006439;
        public static final int TextAppearance_MaterialComponents_Headline1 = 0x0000643a;
        public static final int TextAppearance_MaterialComponents_Headline2 = 0x0000643b;
        public static final int TextAppearance_MaterialComponents_Headline3 = 0x0000643c;
        public static final int TextAppearance_MaterialComponents_Headline4 = 0x0000643d;
        public static final int TextAppearance_MaterialComponents_Headline5 = 0x0000643e;
        public static final int TextAppearance_MaterialComponents_Headline6 = 0x0000643f;
        public static final int TextAppearance_MaterialComponents_Overline = 0x00006440;
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x00006441;
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x00006442;
        public static final int TextAppearance_MaterialComponents_Tab = 0x00006443;
        public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x00006444;
        public static final int TextAppearance_MaterialComponents_Tooltip = 0x00006445;
        public static final int TextAppearance_StatusBar_EventContent = 0x00006446;
        public static final int TextAppearance_StatusBar_EventContent_Info = 0x00006447;
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x00006448;
        public static final int TextAppearance_StatusBar_EventContent_Time = 0x00006449;
        public static final int TextAppearance_StatusBar_EventContent_Title = 0x0000644a;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x0000644b;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x0000644c;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x0000644d;
        /**
         * ThemeActivity and the ThemeOverlay names sort ahead of Theme_ at 0x6481 because 'A'
         * (0x41) and 'O' (0x4F) are below '_' (0x5F).
         */
        public static final int ThemeActivity = 0x0000644e;
        public static final int ThemeOverlayColorAccentRed = 0x0000644f;
        public static final int ThemeOverlay_AppCompat = 0x00006450;
        public static final int ThemeOverlay_AppCompat_ActionBar = 0x00006451;
        public static final int ThemeOverlay_AppCompat_Dark = 0x00006452;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x00006453;
        public static final int ThemeOverlay_AppCompat_DayNight = 0x00006454;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x00006455;
        public static final int ThemeOverlay_AppCompat_Dialog = 0x00006456;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x00006457;
        public static final int ThemeOverlay_AppCompat_Light = 0x00006458;
        public static final int ThemeOverlay_Design_TextInputEditText = 0x00006459;
        public static final int ThemeOverlay_MaterialComponents = 0x0000645a;
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x0000645b;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x0000645c;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x0000645d;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x0000645e;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x0000645f;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x00006460;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x00006461;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x00006462;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x00006463;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x00006464;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x00006465;
        public static final int ThemeOverlay_MaterialComponents_Dark = 0x00006466;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x00006467;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x00006468;
        public static final int ThemeOverlay_MaterialComponents_Dialog = 0x00006469;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x0000646a;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x0000646b;
        public static final int ThemeOverlay_MaterialComponents_Light = 0x0000646c;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x0000646d;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x0000646e;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x0000646f;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x00006470;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x00006471;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x00006472;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x00006473;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x00006474;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x00006475;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x00006476;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x00006477;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x00006478;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x00006479;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x0000647a;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x0000647b;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x0000647c;
        public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x0000647d;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x0000647e;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x0000647f;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x00006480;
        public static final int Theme_AppCompat = 0x00006481;
        public static final int Theme_AppCompat_CompactMenu = 0x00006482;
        public static final int Theme_AppCompat_DayNight = 0x00006483;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x00006484;
        public static final int Theme_AppCompat_DayNight_Dialog = 0x00006485;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x00006486;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x00006487;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x00006488;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x00006489;
        public static final int Theme_AppCompat_Dialog = 0x0000648a;
        public static final int Theme_AppCompat_DialogWhenLarge = 0x0000648b;
        public static final int Theme_AppCompat_Dialog_Alert = 0x0000648c;
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x0000648d;
        public static final int Theme_AppCompat_Empty = 0x0000648e;
        public static final int Theme_AppCompat_Light = 0x0000648f;
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x00006490;
        /**
         * The _xes names follow the same character-code order: Light_DarkActionBar_xes sits after
         * Light_DarkActionBar and before Light_Dialog, since the shorter name is a prefix and 'x'
         * (0x78) comes after 'D' (0x44) only once the shared part ends.
         */
        public static final int Theme_AppCompat_Light_DarkActionBar_xes = 0x00006491;
        public static final int Theme_AppCompat_Light_Dialog = 0x00006492;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x00006493;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 0x00006494;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x00006495;
        public static final int Theme_AppCompat_Light_NoActionBar = 0x00006496;
        public static final int Theme_AppCompat_Light_NoActionBar_xes = 0x00006497;
        public static final int Theme_AppCompat_Light_xes = 0x00006498;
        public static final int Theme_AppCompat_NoActionBar = 0x00006499;
        public static final int Theme_AppCompat_NoActionBar_xes = 0x0000649a;
        public static final int Theme_AppCompat_xes = 0x0000649b;
        public static final int Theme_Design = 0x0000649c;
        public static final int Theme_Design_BottomSheetDialog = 0x0000649d;
        public static final int Theme_Design_Light = 0x0000649e;
        public static final int Theme_Design_Light_BottomSheetDialog = 0x0000649f;
        public static final int Theme_Design_Light_NoActionBar = 0x000064a0;
        public static final int Theme_Design_NoActionBar = 0x000064a1;
        public static final int Theme_ImagePreview = 0x000064a2;
        public static final int Theme_MaterialComponents = 0x000064a3;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 0x000064a4;
        public static final int Theme_MaterialComponents_Bridge = 0x000064a5;
        public static final int Theme_MaterialComponents_CompactMenu = 0x000064a6;
        public static final int Theme_MaterialComponents_DayNight = 0x000064a7;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x000064a8;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 0x000064a9;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x000064aa;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x000064ab;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 0x000064ac;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x000064ad;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x000064ae;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x000064af;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x000064b0;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x000064b1;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x000064b2;
        /**
         * Highest value in the sequence; a field added after it continues at 0x64b4 under the
         * one-step rule.
         */
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x000064b3;
    }
    public static final class styleable {
        /**
         * The first value in the class. BaseCircleIndicator holds five attributes, from 26601 to
         * 26605, so ci_width minus ci_margin is 4.
         */
        public static final int BaseCircleIndicator_ci_margin = 0x000067e9;
        public static final int BaseCircleIndicator_ci_orientation = 0x000067ea;
        public static final int BaseCircleIndicator_ci_selected_height = 0x000067eb;
        public static final int BaseCircleIndicator_ci_selected_width = 0x000067ec;
        public static final int BaseCircleIndicator_ci_width = 0x000067ed;
        public static final int BaseProgressIndicator_android_indeterminate = 0x000067ee;
        public static final int BaseProgressIndicator_hideAnimationBehavior = 0x000067ef;
        public static final int BaseProgressIndicator_indicatorColor = 0x000067f0;
        public static final int BaseProgressIndicator_minHideDelay = 0x000067f1;
        public static final int BaseProgressIndicator_showAnimationBehavior = 0x000067f2;
        public static final int BaseProgressIndicator_showDelay = 0x000067f3;
        public static final int BaseProgressIndicator_trackColor = 0x000067f4;
        public static final int BaseProgressIndicator_trackCornerRadius = 0x000067f5;
        public static final int BaseProgressIndicator_trackThickness = 0x000067f6;
        /**
         * The same attribute under different owners gets different values. srlAccentColor is 26615
         * here, 26825 under ClassicsFooter and 26843 under ClassicsHeader. Look up a value by its
         * full owner-and-attribute name, never by the attribute part alone.
         */
        public static final int BezierRadarHeader_srlAccentColor = 0x000067f7;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 0x000067f8;
        public static final int BezierRadarHeader_srlPrimaryColor = 0x000067f9;
        public static final int BookVpTvProjectionView_projection_orientation = 0x000067fa;
        /**
         * BottomAppBar_backgroundTint (26619) and BottomNavigationView_backgroundTint (26630) are
         * separate constants. Swapping one for the other still compiles, because both are plain
         * ints.
         */
        public static final int BottomAppBar_backgroundTint = 0x000067fb;
        public static final int BottomAppBar_elevation = 0x000067fc;
        public static final int BottomAppBar_fabAlignmentMode = 0x000067fd;
        public static final int BottomAppBar_fabAnimationMode = 0x000067fe;
        public static final int BottomAppBar_fabCradleMargin = 0x000067ff;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x00006800;
        public static final int BottomAppBar_fabCradleVerticalOffset = 0x00006801;
        public static final int BottomAppBar_hideOnScroll = 0x00006802;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 0x00006803;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 0x00006804;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 0x00006805;
        public static final int BottomNavigationView_backgroundTint = 0x00006806;
        public static final int BottomNavigationView_elevation = 0x00006807;
        public static final int BottomNavigationView_itemBackground = 0x00006808;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x00006809;
        public static final int BottomNavigationView_itemIconSize = 0x0000680a;
        public static final int BottomNavigationView_itemIconTint = 0x0000680b;
        public static final int BottomNavigationView_itemRippleColor = 0x0000680c;
        public static final int BottomNavigationView_itemTextAppearanceActive = 0x0000680d;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 0x0000680e;
        public static final int BottomNavigationView_itemTextColor = 0x0000680f;
        public static final int BottomNavigationView_labelVisibilityMode = 0x00006810;
        public static final int BottomNavigationView_menu = 0x00006811;
        public static final int BottomSheetBehavior_Layout_android_elevation = 0x00006812;
        public static final int BottomSheetBehavior_Layout_android_maxWidth = 0x00006813;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 0x00006814;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 0x00006815;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 0x00006816;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x00006817;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 0x00006818;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 0x00006819;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x0000681a;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 0x0000681b;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x0000681c;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 0x0000681d;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 0x0000681e;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 0x0000681f;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 0x00006820;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 0x00006821;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 0x00006822;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x00006823;
        public static final int BounceBackViewPager_overScrollAnimationDuration = 0x00006824;
        public static final int BounceBackViewPager_overScrollTranslation = 0x00006825;
        public static final int BoxInsetLayout_Layout_boxedEdges = 0x00006826;
        public static final int ButtonBarLayout_allowStacking = 0x00006827;
        public static final int CameraWindowView_backgroundColor = 0x00006828;
        public static final int CameraWindowView_maskHeight = 0x00006829;
        public static final int CameraWindowView_maskWidth = 0x0000682a;
        public static final int CameraWindowView_pHeight = 0x0000682b;
        public static final int CameraWindowView_pWidth = 0x0000682c;
        public static final int Capability_queryPatterns = 0x0000682d;
        public static final int Capability_shortcutMatchRequired = 0x0000682e;
        public static final int CardView_android_minHeight = 0x0000682f;
        public static final int CardView_android_minWidth = 0x00006830;
        public static final int CardView_cardBackgroundColor = 0x00006831;
        public static final int CardView_cardCornerRadius = 0x00006832;
        public static final int CardView_cardElevation = 0x00006833;
        public static final int CardView_cardMaxElevation = 0x00006834;
        public static final int CardView_cardPreventCornerOverlap = 0x00006835;
        public static final int CardView_cardUseCompatPadding = 0x00006836;
        public static final int CardView_contentPadding = 0x00006837;
        public static final int CardView_contentPaddingBottom = 0x00006838;
        public static final int CardView_contentPaddingLeft = 0x00006839;
        public static final int CardView_contentPaddingRight = 0x0000683a;
        public static final int CardView_contentPaddingTop = 0x0000683b;
        public static final int Carousel_carousel_backwardTransition = 0x0000683c;
        public static final int Carousel_carousel_emptyViewsBehavior = 0x0000683d;
        public static final int Carousel_carousel_firstView = 0x0000683e;
        public static final int Carousel_carousel_forwardTransition = 0x0000683f;
        public static final int Carousel_carousel_infinite = 0x00006840;
        public static final int Carousel_carousel_nextState = 0x00006841;
        public static final int Carousel_carousel_previousState = 0x00006842;
        public static final int Carousel_carousel_touchUpMode = 0x00006843;
        public static final int Carousel_carousel_touchUp_dampeningFactor = 0x00006844;
        public static final int Carousel_carousel_touchUp_velocityThreshold = 0x00006845;
        /**
         * Within one owner, attribute names follow character-code order, not dictionary order.
         * Lowercase gapleft and gapright come before isleft here, and in Carousel, touchUpMode
         * comes before touchUp_dampeningFactor because 'M' sorts before '_'.
         */
        public static final int ChatRectImageView_gapleft = 0x00006846;
        public static final int ChatRectImageView_gapright = 0x00006847;
        public static final int ChatRectImageView_isleft = 0x00006848;
        /**
         * The android_ prefixed names and the plain names are separate constants.
         * CheckBoxPreference_android_summaryOff is 26698, while CheckBoxPreference_summaryOff
         * further down is 26701. Code that handles both spellings of one attribute has to name
         * each constant.
         */
        public static final int CheckBoxPreference_android_disableDependentsState = 0x00006849;
        public static final int CheckBoxPreference_android_summaryOff = 0x0000684a;
        public static final int CheckBoxPreference_android_summaryOn = 0x0000684b;
        public static final int CheckBoxPreference_disableDependentsState = 0x0000684c;
        public static final int CheckBoxPreference_summaryOff = 0x0000684d;
        public static final int CheckBoxPreference_summaryOn = 0x0000684e;
        public static final int CheckedTextView_android_checkMark = 0x0000684f;
        public static final int CheckedTextView_checkMarkCompat = 0x00006850;
        public static final int CheckedTextView_checkMarkTint = 0x00006851;
        public static final int CheckedTextView_checkMarkTintMode = 0x00006852;
        public static final int ChineseFontView_debugMode = 0x00006853;
        public static final int ChineseFontView_pinSpacing = 0x00006854;
        public static final int ChineseFontView_pinYinColor = 0x00006855;
        public static final int ChineseFontView_pinyinSize = 0x00006856;
        public static final int ChineseFontView_spaceSizeX = 0x00006857;
        public static final int ChineseFontView_spaceSizeY = 0x00006858;
        public static final int ChineseFontView_strTypeface = 0x00006859;
        public static final int ChineseFontView_stringColor = 0x0000685a;
        public static final int ChineseFontView_stringSize = 0x0000685b;
        /**
         * ChipGroup follows all Chip entries because the owner "Chip" sorts before "ChipGroup".
         * Its values pick up at 26758, right after Chip_textStartPadding at 26757.
         */
        public static final int ChipGroup_checkedChip = 0x00006886;
        public static final int ChipGroup_chipSpacing = 0x00006887;
        public static final int ChipGroup_chipSpacingHorizontal = 0x00006888;
        public static final int ChipGroup_chipSpacingVertical = 0x00006889;
        public static final int ChipGroup_selectionRequired = 0x0000688a;
        public static final int ChipGroup_singleLine = 0x0000688b;
        public static final int ChipGroup_singleSelection = 0x0000688c;
        /**
         * Chip spans 26716 to 26757, 42 constants in a row. Adding or removing an attribute inside
         * this block would shift the values of every later entry in the file, not just the ones
         * under Chip.
         */
        public static final int Chip_android_checkable = 0x0000685c;
        public static final int Chip_android_ellipsize = 0x0000685d;
        public static final int Chip_android_maxWidth = 0x0000685e;
        public static final int Chip_android_text = 0x0000685f;
        public static final int Chip_android_textAppearance = 0x00006860;
        public static final int Chip_android_textColor = 0x00006861;
        public static final int Chip_android_textSize = 0x00006862;
        public static final int Chip_checkedIcon = 0x00006863;
        public static final int Chip_checkedIconEnabled = 0x00006864;
        public static final int Chip_checkedIconTint = 0x00006865;
        public static final int Chip_checkedIconVisible = 0x00006866;
        public static final int Chip_chipBackgroundColor = 0x00006867;
        public static final int Chip_chipCornerRadius = 0x00006868;
        public static final int Chip_chipEndPadding = 0x00006869;
        public static final int Chip_chipIcon = 0x0000686a;
        public static final int Chip_chipIconEnabled = 0x0000686b;
        public static final int Chip_chipIconSize = 0x0000686c;
        public static final int Chip_chipIconTint = 0x0000686d;
        public static final int Chip_chipIconVisible = 0x0000686e;
        public static final int Chip_chipMinHeight = 0x0000686f;
        public static final int Chip_chipMinTouchTargetSize = 0x00006870;
        public static final int Chip_chipStartPadding = 0x00006871;
        public static final int Chip_chipStrokeColor = 0x00006872;
        public static final int Chip_chipStrokeWidth = 0x00006873;
        public static final int Chip_chipSurfaceColor = 0x00006874;
        public static final int Chip_closeIcon = 0x00006875;
        public static final int Chip_closeIconEnabled = 0x00006876;
        public static final int Chip_closeIconEndPadding = 0x00006877;
        public static final int Chip_closeIconSize = 0x00006878;
        public static final int Chip_closeIconStartPadding = 0x00006879;
        public static final int Chip_closeIconTint = 0x0000687a;
        public static final int Chip_closeIconVisible = 0x0000687b;
        public static final int Chip_ensureMinTouchTargetSize = 0x0000687c;
        public static final int Chip_hideMotionSpec = 0x0000687d;
        public static final int Chip_iconEndPadding = 0x0000687e;
        public static final int Chip_iconStartPadding = 0x0000687f;
        public static final int Chip_rippleColor = 0x00006880;
        public static final int Chip_shapeAppearance = 0x00006881;
        public static final int Chip_shapeAppearanceOverlay = 0x00006882;
        public static final int Chip_showMotionSpec = 0x00006883;
        public static final int Chip_textEndPadding = 0x00006884;
        public static final int Chip_textStartPadding = 0x00006885;
        public static final int CircleHoleView_holeHCenter = 0x0000688d;
        public static final int CircleHoleView_holeHeight = 0x0000688e;
        public static final int CircleHoleView_holeLeft = 0x0000688f;
        public static final int CircleHoleView_holeTop = 0x00006890;
        public static final int CircleHoleView_holeVCenter = 0x00006891;
        public static final int CircleHoleView_holeWidth = 0x00006892;
        /**
         * border_color and civ_border_color are distinct attributes with distinct values, 26771
         * and 26773. The civ_ prefix is part of the attribute name, not a namespace that can be
         * stripped.
         */
        public static final int CircleImageView_border_color = 0x00006893;
        public static final int CircleImageView_border_width = 0x00006894;
        public static final int CircleImageView_civ_border_color = 0x00006895;
        public static final int CircleImageView_civ_border_overlay = 0x00006896;
        public static final int CircleImageView_civ_border_width = 0x00006897;
        public static final int CircleImageView_civ_fill_color = 0x00006898;
        public static final int CircleProgress_circle_finished_color = 0x00006899;
        public static final int CircleProgress_circle_max = 0x0000689a;
        public static final int CircleProgress_circle_prefix_text = 0x0000689b;
        public static final int CircleProgress_circle_progress = 0x0000689c;
        public static final int CircleProgress_circle_suffix_text = 0x0000689d;
        public static final int CircleProgress_circle_text_color = 0x0000689e;
        public static final int CircleProgress_circle_text_size = 0x0000689f;
        public static final int CircleProgress_circle_unfinished_color = 0x000068a0;
        /**
         * CircledImageView comes after CircleProgress because 'P' has a lower character code than
         * 'd'. Both also differ from CircleImageView, so the three owners must not be mixed up
         * when picking a constant.
         */
        public static final int CircledImageView_android_src = 0x000068a1;
        public static final int CircledImageView_background_border_cap = 0x000068a2;
        public static final int CircledImageView_background_border_color = 0x000068a3;
        public static final int CircledImageView_background_border_width = 0x000068a4;
        public static final int CircledImageView_background_color = 0x000068a5;
        public static final int CircledImageView_background_radius = 0x000068a6;
        public static final int CircledImageView_background_radius_percent = 0x000068a7;
        public static final int CircledImageView_background_radius_pressed = 0x000068a8;
        public static final int CircledImageView_background_radius_pressed_percent = 0x000068a9;
        public static final int CircledImageView_background_shadow_width = 0x000068aa;
        public static final int CircledImageView_clip_dimen = 0x000068ab;
        public static final int CircledImageView_img_circle_percentage = 0x000068ac;
        public static final int CircledImageView_img_horizontal_offset_percentage = 0x000068ad;
        public static final int CircledImageView_img_padding = 0x000068ae;
        public static final int CircledImageView_img_tint = 0x000068af;
        public static final int CircularProgressButton_cpb_colorIndicator = 0x000068b0;
        public static final int CircularProgressButton_cpb_colorIndicatorBackground = 0x000068b1;
        public static final int CircularProgressButton_cpb_colorProgress = 0x000068b2;
        public static final int CircularProgressButton_cpb_cornerRadius = 0x000068b3;
        public static final int CircularProgressButton_cpb_iconComplete = 0x000068b4;
        public static final int CircularProgressButton_cpb_iconError = 0x000068b5;
        public static final int CircularProgressButton_cpb_paddingProgress = 0x000068b6;
        public static final int CircularProgressButton_cpb_selectorComplete = 0x000068b7;
        public static final int CircularProgressButton_cpb_selectorError = 0x000068b8;
        public static final int CircularProgressButton_cpb_selectorIdle = 0x000068b9;
        public static final int CircularProgressButton_cpb_textComplete = 0x000068ba;
        public static final int CircularProgressButton_cpb_textError = 0x000068bb;
        public static final int CircularProgressButton_cpb_textIdle = 0x000068bc;
        public static final int CircularProgressButton_cpb_textProgress = 0x000068bd;
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 0x000068be;
        public static final int CircularProgressIndicator_indicatorInset = 0x000068bf;
        public static final int CircularProgressIndicator_indicatorSize = 0x000068c0;
        public static final int CircularProgressLayout_backgroundColor = 0x000068c1;
        public static final int CircularProgressLayout_colorSchemeColors = 0x000068c2;
        public static final int CircularProgressLayout_indeterminate = 0x000068c3;
        public static final int CircularProgressLayout_strokeWidth = 0x000068c4;
        public static final int ClassicLoadingFooter_enableLoadMore = 0x000068c5;
        public static final int ClassicLoadingFooter_textDataFinish = 0x000068c6;
        public static final int ClassicLoadingFooter_textLoadFinish = 0x000068c7;
        public static final int ClassicLoadingFooter_textLoadStatus = 0x000068c8;
        public static final int ClassicsFooter_srlAccentColor = 0x000068c9;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 0x000068ca;
        public static final int ClassicsFooter_srlDrawableArrow = 0x000068cb;
        public static final int ClassicsFooter_srlDrawableArrowSize = 0x000068cc;
        public static final int ClassicsFooter_srlDrawableMarginRight = 0x000068cd;
        public static final int ClassicsFooter_srlDrawableProgress = 0x000068ce;
        public static final int ClassicsFooter_srlDrawableProgressSize = 0x000068cf;
        public static final int ClassicsFooter_srlDrawableSize = 0x000068d0;
        public static final int ClassicsFooter_srlFinishDuration = 0x000068d1;
        public static final int ClassicsFooter_srlPrimaryColor = 0x000068d2;
        public static final int ClassicsFooter_srlTextFailed = 0x000068d3;
        public static final int ClassicsFooter_srlTextFinish = 0x000068d4;
        public static final int ClassicsFooter_srlTextLoading = 0x000068d5;
        public static final int ClassicsFooter_srlTextNothing = 0x000068d6;
        public static final int ClassicsFooter_srlTextPulling = 0x000068d7;
        public static final int ClassicsFooter_srlTextRefreshing = 0x000068d8;
        public static final int ClassicsFooter_srlTextRelease = 0x000068d9;
        public static final int ClassicsFooter_srlTextSizeTitle = 0x000068da;
        public static final int ClassicsHeader_srlAccentColor = 0x000068db;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 0x000068dc;
        public static final int ClassicsHeader_srlDrawableArrow = 0x000068dd;
        public static final int ClassicsHeader_srlDrawableArrowSize = 0x000068de;
        public static final int ClassicsHeader_srlDrawableMarginRight = 0x000068df;
        public static final int ClassicsHeader_srlDrawableProgress = 0x000068e0;
        public static final int ClassicsHeader_srlDrawableProgressSize = 0x000068e1;
        public static final int ClassicsHeader_srlDrawableSize = 0x000068e2;
        public static final int ClassicsHeader_srlEnableLastTime = 0x000068e3;
        public static final int ClassicsHeader_srlFinishDuration = 0x000068e4;
        public static final int ClassicsHeader_srlPrimaryColor = 0x000068e5;
        public static final int ClassicsHeader_srlTextFailed = 0x000068e6;
        public static final int ClassicsHeader_srlTextFinish = 0x000068e7;
        public static final int ClassicsHeader_srlTextLoading = 0x000068e8;
        public static final int ClassicsHeader_srlTextPulling = 0x000068e9;
        public static final int ClassicsHeader_srlTextRefreshing = 0x000068ea;
        public static final int ClassicsHeader_srlTextRelease = 0x000068eb;
        public static final int ClassicsHeader_srlTextSecondary = 0x000068ec;
        public static final int ClassicsHeader_srlTextSizeTime = 0x000068ed;
        public static final int ClassicsHeader_srlTextSizeTitle = 0x000068ee;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 0x000068ef;
        public static final int ClassicsHeader_srlTextUpdate = 0x000068f0;
        public static final int ClipViewLayout_clipBorderWidth = 0x000068f1;
        public static final int ClipViewLayout_clipType = 0x000068f2;
        public static final int ClipViewLayout_mHorizontalPadding = 0x000068f3;
        public static final int ClockFaceView_clockFaceBackgroundColor = 0x000068f4;
        public static final int ClockFaceView_clockNumberTextColor = 0x000068f5;
        public static final int ClockHandView_clockHandColor = 0x000068f6;
        public static final int ClockHandView_materialCircleRadius = 0x000068f7;
        public static final int ClockHandView_selectorSize = 0x000068f8;
        /**
         * Entries are sorted by owner name first and by attribute name second.
         * CollapsingToolbarLayout_Layout is its own owner, so its two entries come after every
         * CollapsingToolbarLayout entry, including toolbarId. A plain sort on the whole name would
         * put them earlier, because 'L' sorts before 't'. Keeping this order keeps the values
         * rising through the file.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x0000690d;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x0000690e;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 0x000068f9;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 0x000068fa;
        public static final int CollapsingToolbarLayout_contentScrim = 0x000068fb;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 0x000068fc;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 0x000068fd;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 0x000068fe;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 0x000068ff;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 0x00006900;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 0x00006901;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 0x00006902;
        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 0x00006903;
        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 0x00006904;
        public static final int CollapsingToolbarLayout_maxLines = 0x00006905;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 0x00006906;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 0x00006907;
        public static final int CollapsingToolbarLayout_statusBarScrim = 0x00006908;
        public static final int CollapsingToolbarLayout_title = 0x00006909;
        public static final int CollapsingToolbarLayout_titleCollapseMode = 0x0000690a;
        public static final int CollapsingToolbarLayout_titleEnabled = 0x0000690b;
        public static final int CollapsingToolbarLayout_toolbarId = 0x0000690c;
        /**
         * ColorStateListItem_alpha and ColorStateListItem_android_alpha differ by one here. They
         * sit side by side only because of the sort order, so that gap of one is not something
         * code can rely on.
         */
        public static final int ColorStateListItem_alpha = 0x0000690f;
        public static final int ColorStateListItem_android_alpha = 0x00006910;
        public static final int ColorStateListItem_android_color = 0x00006911;
        public static final int ColorStateListItem_android_lStar = 0x00006912;
        public static final int ColorStateListItem_lStar = 0x00006913;
        /**
         * circleColor sorts before circle_allStrokeWidth because 'C' has a lower character code
         * than '_'. Watch the exact spelling, since both forms occur in this group.
         */
        public static final int CommonCircleProgressView_circleColor = 0x00006914;
        public static final int CommonCircleProgressView_circle_allStrokeWidth = 0x00006915;
        public static final int CommonCircleProgressView_circle_max = 0x00006916;
        public static final int CommonCircleProgressView_circle_progress = 0x00006917;
        public static final int CommonCircleProgressView_circle_radius = 0x00006918;
        public static final int CommonCircleProgressView_circle_ringBgColor = 0x00006919;
        public static final int CommonCircleProgressView_circle_ringColor = 0x0000691a;
        public static final int CommonCircleProgressView_circle_strokeWidth = 0x0000691b;
        public static final int CommonCircleProgressView_circle_totalTextColor = 0x0000691c;
        public static final int CompoundButton_android_button = 0x0000691d;
        public static final int CompoundButton_buttonCompat = 0x0000691e;
        public static final int CompoundButton_buttonTint = 0x0000691f;
        public static final int CompoundButton_buttonTintMode = 0x00006920;
        /**
         * The numbering jumps here from 26912 straight to 27038, so no constant in this class
         * takes any of the 125 values from 26913 to 27037. Code must not treat these values as one
         * unbroken run or find a neighbour by adding or subtracting one. For example,
         * CompoundButton_buttonTintMode + 1 is 26913, which names no constant here. Within this
         * ConstraintLayout_Layout group the run is unbroken again, from 27038 for
         * android_elevation to 27064 for barrierDirection.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 0x0000699e;
        public static final int ConstraintLayout_Layout_android_layout_height = 0x0000699f;
        public static final int ConstraintLayout_Layout_android_layout_margin = 0x000069a0;
        public static final int ConstraintLayout_Layout_android_layout_marginBottom = 0x000069a1;
        public static final int ConstraintLayout_Layout_android_layout_marginEnd = 0x000069a2;
        public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 0x000069a3;
        public static final int ConstraintLayout_Layout_android_layout_marginLeft = 0x000069a4;
        public static final int ConstraintLayout_Layout_android_layout_marginRight = 0x000069a5;
        public static final int ConstraintLayout_Layout_android_layout_marginStart = 0x000069a6;
        public static final int ConstraintLayout_Layout_android_layout_marginTop = 0x000069a7;
        public static final int ConstraintLayout_Layout_android_layout_marginVertical = 0x000069a8;
        public static final int ConstraintLayout_Layout_android_layout_width = 0x000069a9;
        public static final int ConstraintLayout_Layout_android_maxHeight = 0x000069aa;
        public static final int ConstraintLayout_Layout_android_maxWidth = 0x000069ab;
        public static final int ConstraintLayout_Layout_android_minHeight = 0x000069ac;
        public static final int ConstraintLayout_Layout_android_minWidth = 0x000069ad;
        public static final int ConstraintLayout_Layout_android_orientation = 0x000069ae;
        public static final int ConstraintLayout_Layout_android_padding = 0x000069af;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 0x000069b0;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 0x000069b1;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 0x000069b2;
        public static final int ConstraintLayout_Layout_android_paddingRight = 0x000069b3;
        public static final int ConstraintLayout_Layout_android_paddingStart = 0x000069b4;
        public static final int ConstraintLayout_Layout_android_paddingTop = 0x000069b5;
        public static final int ConstraintLayout_Layout_android_visibility = 0x000069b6;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 0x000069b7;
        public static final int ConstraintLayout_Layout_barrierDirection = 0x000069b8;
    /**
     * The values jump here from 28251 to 28297, so 45 numbers (28252 through 28296) are not
     * assigned to any field in this class. From this field to the last one the run is unbroken:
     * 28297 through 28636 is 340 fields, each one higher than the previous.
     */
        public static final int MotionTelltales_telltales_velocityMode = 0x00006e89;
    /**
     * Declaration order does not match value order. This field is 28241, one below the field above
     * it, so code must not assume the next declared field holds the next number.
     */
        public static final int Motion_animateCircleAngleTo = 0x00006e51;
    /**
     * No two fields in this nested class share a value, so any of them can sit together as case
     * labels in one switch. Two equal values in the same switch would not compile, so a new field
     * must take a number not already listed here.
     */
        public static final int Motion_animateRelativeTo = 0x00006e52;
    /**
     * This is a separate constant from Motion_animateRelativeTo despite the similar name: 28243
     * against 28242.
     */
        public static final int Motion_animate_relativeTo = 0x00006e53;
        public static final int Motion_drawPath = 0x00006e54;
        public static final int Motion_motionPathRotate = 0x00006e55;
        public static final int Motion_motionStagger = 0x00006e56;
        public static final int Motion_pathMotionArc = 0x00006e57;
        public static final int Motion_quantizeMotionInterpolator = 0x00006e58;
        public static final int Motion_quantizeMotionPhase = 0x00006e59;
        public static final int Motion_quantizeMotionSteps = 0x00006e5a;
        public static final int Motion_transitionEasing = 0x00006e5b;
    /**
     * This group and MultiStateView both use an msv prefix, but they are distinct groups with
     * distinct values. This one starts at 28298, while MultiStateView_msv_animateViewChanges is
     * 28304.
     */
        public static final int MountainSceneView_msvPrimaryColor = 0x00006e8a;
        public static final int MountainSceneView_msvViewportHeight = 0x00006e8b;
        public static final int MultiSelectListPreference_android_entries = 0x00006e8c;
        public static final int MultiSelectListPreference_android_entryValues = 0x00006e8d;
        public static final int MultiSelectListPreference_entries = 0x00006e8e;
        public static final int MultiSelectListPreference_entryValues = 0x00006e8f;
        public static final int MultiStateView_msv_animateViewChanges = 0x00006e90;
        public static final int MultiStateView_msv_emptyView = 0x00006e91;
        public static final int MultiStateView_msv_errorView = 0x00006e92;
        public static final int MultiStateView_msv_loadingView = 0x00006e93;
        public static final int MultiStateView_msv_viewState = 0x00006e94;
    /**
     * Attribute names repeat across groups with different values. NavigationBarView_itemIconSize
     * is 28312, while NavigationView_itemIconSize is 28330, so use the constant whose group
     * matches the view being read.
     */
        public static final int NavigationBarView_backgroundTint = 0x00006e95;
        public static final int NavigationBarView_elevation = 0x00006e96;
        public static final int NavigationBarView_itemBackground = 0x00006e97;
        public static final int NavigationBarView_itemIconSize = 0x00006e98;
        public static final int NavigationBarView_itemIconTint = 0x00006e99;
        public static final int NavigationBarView_itemRippleColor = 0x00006e9a;
        public static final int NavigationBarView_itemTextAppearanceActive = 0x00006e9b;
        public static final int NavigationBarView_itemTextAppearanceInactive = 0x00006e9c;
        public static final int NavigationBarView_itemTextColor = 0x00006e9d;
        public static final int NavigationBarView_labelVisibilityMode = 0x00006e9e;
        public static final int NavigationBarView_menu = 0x00006e9f;
        public static final int NavigationRailView_headerLayout = 0x00006ea0;
        public static final int NavigationRailView_menuGravity = 0x00006ea1;
    /**
     * This group spans 28322 to 28344, which is 23 fields. The fields ascend in name order one
     * number apart, so a field's offset from the first equals its position: NavigationView_menu
     * minus NavigationView_android_background is 28342 - 28322 = 20.
     */
        public static final int NavigationView_android_background = 0x00006ea2;
        public static final int NavigationView_android_fitsSystemWindows = 0x00006ea3;
        public static final int NavigationView_android_maxWidth = 0x00006ea4;
        public static final int NavigationView_elevation = 0x00006ea5;
        public static final int NavigationView_headerLayout = 0x00006ea6;
        public static final int NavigationView_itemBackground = 0x00006ea7;
        public static final int NavigationView_itemHorizontalPadding = 0x00006ea8;
        public static final int NavigationView_itemIconPadding = 0x00006ea9;
        public static final int NavigationView_itemIconSize = 0x00006eaa;
        public static final int NavigationView_itemIconTint = 0x00006eab;
        public static final int NavigationView_itemMaxLines = 0x00006eac;
        public static final int NavigationView_itemShapeAppearance = 0x00006ead;
        public static final int NavigationView_itemShapeAppearanceOverlay = 0x00006eae;
        public static final int NavigationView_itemShapeFillColor = 0x00006eaf;
        public static final int NavigationView_itemShapeInsetBottom = 0x00006eb0;
        public static final int NavigationView_itemShapeInsetEnd = 0x00006eb1;
        public static final int NavigationView_itemShapeInsetStart = 0x00006eb2;
        public static final int NavigationView_itemShapeInsetTop = 0x00006eb3;
        public static final int NavigationView_itemTextAppearance = 0x00006eb4;
        public static final int NavigationView_itemTextColor = 0x00006eb5;
        public static final int NavigationView_menu = 0x00006eb6;
        public static final int NavigationView_shapeAppearance = 0x00006eb7;
        public static final int NavigationView_shapeAppearanceOverlay = 0x00006eb8;
        public static final int NotificationTipsView_click_text = 0x00006eb9;
        public static final int NotificationTipsView_tips_text = 0x00006eba;
    /**
     * The fields here also ascend in name order with consecutive values. The group runs from 28347
     * to 28375, which is 29 fields.
     */
        public static final int NumberPickerView_npv_AlternativeHint = 0x00006ebb;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 0x00006ebc;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 0x00006ebd;
        public static final int NumberPickerView_npv_DividerColor = 0x00006ebe;
        public static final int NumberPickerView_npv_DividerHeight = 0x00006ebf;
        public static final int NumberPickerView_npv_DividerMarginLeft = 0x00006ec0;
        public static final int NumberPickerView_npv_DividerMarginRight = 0x00006ec1;
        public static final int NumberPickerView_npv_EmptyItemHint = 0x00006ec2;
        public static final int NumberPickerView_npv_HintText = 0x00006ec3;
        public static final int NumberPickerView_npv_ItemPaddingHorizontal = 0x00006ec4;
        public static final int NumberPickerView_npv_ItemPaddingVertical = 0x00006ec5;
        public static final int NumberPickerView_npv_MarginEndOfHint = 0x00006ec6;
        public static final int NumberPickerView_npv_MarginStartOfHint = 0x00006ec7;
        public static final int NumberPickerView_npv_MaxValue = 0x00006ec8;
        public static final int NumberPickerView_npv_MinValue = 0x00006ec9;
        public static final int NumberPickerView_npv_RespondChangeInMainThread = 0x00006eca;
        public static final int NumberPickerView_npv_RespondChangeOnDetached = 0x00006ecb;
        public static final int NumberPickerView_npv_SelectedItemBackground = 0x00006ecc;
        public static final int NumberPickerView_npv_ShowDivider = 0x00006ecd;
        public static final int NumberPickerView_npv_ShownCount = 0x00006ece;
        public static final int NumberPickerView_npv_TextArray = 0x00006ecf;
        public static final int NumberPickerView_npv_TextColorHint = 0x00006ed0;
        public static final int NumberPickerView_npv_TextColorNormal = 0x00006ed1;
        public static final int NumberPickerView_npv_TextColorSelected = 0x00006ed2;
        public static final int NumberPickerView_npv_TextEllipsize = 0x00006ed3;
        public static final int NumberPickerView_npv_TextSizeHint = 0x00006ed4;
        public static final int NumberPickerView_npv_TextSizeNormal = 0x00006ed5;
        public static final int NumberPickerView_npv_TextSizeSelected = 0x00006ed6;
        public static final int NumberPickerView_npv_WrapSelectorWheel = 0x00006ed7;
    /**
     * OnClick (28376 to 28377) and OnSwipe (28378 to 28396) follow directly after NumberPickerView
     * with no gap between the groups.
     */
        public static final int OnClick_clickAction = 0x00006ed8;
        public static final int OnClick_targetId = 0x00006ed9;
        public static final int OnSwipe_autoCompleteMode = 0x00006eda;
        public static final int OnSwipe_dragDirection = 0x00006edb;
        public static final int OnSwipe_dragScale = 0x00006edc;
        public static final int OnSwipe_dragThreshold = 0x00006edd;
        public static final int OnSwipe_limitBoundsTo = 0x00006ede;
        public static final int OnSwipe_maxAcceleration = 0x00006edf;
        public static final int OnSwipe_maxVelocity = 0x00006ee0;
        public static final int OnSwipe_moveWhenScrollAtTop = 0x00006ee1;
        public static final int OnSwipe_nestedScrollFlags = 0x00006ee2;
        public static final int OnSwipe_onTouchUp = 0x00006ee3;
        public static final int OnSwipe_rotationCenterId = 0x00006ee4;
        public static final int OnSwipe_springBoundary = 0x00006ee5;
        public static final int OnSwipe_springDamping = 0x00006ee6;
        public static final int OnSwipe_springMass = 0x00006ee7;
        public static final int OnSwipe_springStiffness = 0x00006ee8;
        public static final int OnSwipe_springStopThreshold = 0x00006ee9;
        public static final int OnSwipe_touchAnchorId = 0x00006eea;
        public static final int OnSwipe_touchAnchorSide = 0x00006eeb;
        public static final int OnSwipe_touchRegionId = 0x00006eec;
        public static final int PageIndicatorView_wsPageIndicatorDotColor = 0x00006eed;
        public static final int PageIndicatorView_wsPageIndicatorDotColorSelected = 0x00006eee;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeInDuration = 0x00006eef;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDelay = 0x00006ef0;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDuration = 0x00006ef1;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeWhenIdle = 0x00006ef2;
        public static final int PageIndicatorView_wsPageIndicatorDotRadius = 0x00006ef3;
        public static final int PageIndicatorView_wsPageIndicatorDotRadiusSelected = 0x00006ef4;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowColor = 0x00006ef5;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowDx = 0x00006ef6;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowDy = 0x00006ef7;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowRadius = 0x00006ef8;
        public static final int PageIndicatorView_wsPageIndicatorDotSpacing = 0x00006ef9;
        public static final int PageStateLayout_childViewPaddingBottom = 0x00006efa;
        public static final int PageStateLayout_childViewPaddingTop = 0x00006efb;
        public static final int PageStateLayout_emptyHint = 0x00006efc;
        public static final int PageStateLayout_emptyLayoutBg = 0x00006efd;
        public static final int PageStateLayout_emptyLayoutId = 0x00006efe;
        public static final int PageStateLayout_errorNetClickId = 0x00006eff;
        public static final int PageStateLayout_errorNetHint = 0x00006f00;
        public static final int PageStateLayout_errorNetLayoutBg = 0x00006f01;
        public static final int PageStateLayout_errorNetLayoutId = 0x00006f02;
        public static final int PageStateLayout_errorServerClickId = 0x00006f03;
        public static final int PageStateLayout_errorServerHint = 0x00006f04;
        public static final int PageStateLayout_errorServerLayoutBg = 0x00006f05;
        public static final int PageStateLayout_errorServerLayoutId = 0x00006f06;
        public static final int PageStateLayout_isChildClickable = 0x00006f07;
        public static final int PageStateLayout_loadStyle = 0x00006f08;
        public static final int PageStateLayout_loadType = 0x00006f09;
        public static final int PageStateLayout_loadingHint = 0x00006f0a;
        public static final int PageStateLayout_loadingLayoutBg = 0x00006f0b;
        public static final int PageStateLayout_loadingLayoutId = 0x00006f0c;
        public static final int PageStateLayout_loginHint = 0x00006f0d;
        public static final int PagerIndicator_padding_bottom = 0x00006f0e;
        public static final int PagerIndicator_padding_left = 0x00006f0f;
        public static final int PagerIndicator_padding_right = 0x00006f10;
        public static final int PagerIndicator_padding_top = 0x00006f11;
        public static final int PagerIndicator_selected_color = 0x00006f12;
        public static final int PagerIndicator_selected_drawable = 0x00006f13;
        public static final int PagerIndicator_selected_height = 0x00006f14;
        public static final int PagerIndicator_selected_padding_bottom = 0x00006f15;
        public static final int PagerIndicator_selected_padding_left = 0x00006f16;
        public static final int PagerIndicator_selected_padding_right = 0x00006f17;
        public static final int PagerIndicator_selected_padding_top = 0x00006f18;
        public static final int PagerIndicator_selected_width = 0x00006f19;
        public static final int PagerIndicator_shape = 0x00006f1a;
        public static final int PagerIndicator_unselected_color = 0x00006f1b;
        public static final int PagerIndicator_unselected_drawable = 0x00006f1c;
        public static final int PagerIndicator_unselected_height = 0x00006f1d;
        public static final int PagerIndicator_unselected_padding_bottom = 0x00006f1e;
        public static final int PagerIndicator_unselected_padding_left = 0x00006f1f;
        public static final int PagerIndicator_unselected_padding_right = 0x00006f20;
        public static final int PagerIndicator_unselected_padding_top = 0x00006f21;
        public static final int PagerIndicator_unselected_width = 0x00006f22;
        public static final int PagerIndicator_visibility = 0x00006f23;
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0x00006f24;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 0x00006f25;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0x00006f26;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 0x00006f27;
        public static final int PagerSlidingTabStrip_pstsIndicatorLineColor = 0x00006f28;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 0x00006f29;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 0x00006f2a;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 0x00006f2b;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 0x00006f2c;
        public static final int PagerSlidingTabStrip_pstsTabTextColor = 0x00006f2d;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 0x00006f2e;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 0x00006f2f;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 0x00006f30;
        public static final int PagerSlidingTabStrip_shadow = 0x00006f31;
        public static final int PhoenixHeader_phAccentColor = 0x00006f32;
        public static final int PhoenixHeader_phPrimaryColor = 0x00006f33;
        public static final int PhotoView_isLongPictureStartTop = 0x00006f34;
        public static final int PhotoView_type = 0x00006f35;
    /**
     * PlayerControlView (28470 to 28492, 23 fields) and PlayerView (28493 to 28522, 30 fields)
     * share many attribute names. For example, ad_marker_color is 28470 here but 28493 on
     * PlayerView, so reading with the other group's constant gives a different number.
     */
        public static final int PlayerControlView_ad_marker_color = 0x00006f36;
        public static final int PlayerControlView_ad_marker_width = 0x00006f37;
        public static final int PlayerControlView_bar_gravity = 0x00006f38;
        public static final int PlayerControlView_bar_height = 0x00006f39;
        public static final int PlayerControlView_buffered_color = 0x00006f3a;
        public static final int PlayerControlView_controller_layout_id = 0x00006f3b;
        public static final int PlayerControlView_played_ad_marker_color = 0x00006f3c;
        public static final int PlayerControlView_played_color = 0x00006f3d;
        public static final int PlayerControlView_repeat_toggle_modes = 0x00006f3e;
        public static final int PlayerControlView_scrubber_color = 0x00006f3f;
        public static final int PlayerControlView_scrubber_disabled_size = 0x00006f40;
        public static final int PlayerControlView_scrubber_dragged_size = 0x00006f41;
        public static final int PlayerControlView_scrubber_drawable = 0x00006f42;
        public static final int PlayerControlView_scrubber_enabled_size = 0x00006f43;
        public static final int PlayerControlView_show_fastforward_button = 0x00006f44;
        public static final int PlayerControlView_show_next_button = 0x00006f45;
        public static final int PlayerControlView_show_previous_button = 0x00006f46;
        public static final int PlayerControlView_show_rewind_button = 0x00006f47;
        public static final int PlayerControlView_show_shuffle_button = 0x00006f48;
        public static final int PlayerControlView_show_timeout = 0x00006f49;
        public static final int PlayerControlView_time_bar_min_update_interval = 0x00006f4a;
        public static final int PlayerControlView_touch_target_height = 0x00006f4b;
        public static final int PlayerControlView_unplayed_color = 0x00006f4c;
    /**
     * Some PlayerView fields have no PlayerControlView counterpart, such as auto_show,
     * resize_mode, surface_type and use_controller. PlayerControlView also has fields absent here,
     * such as show_next_button and show_rewind_button.
     */
        public static final int PlayerView_ad_marker_color = 0x00006f4d;
        public static final int PlayerView_ad_marker_width = 0x00006f4e;
        public static final int PlayerView_auto_show = 0x00006f4f;
        public static final int PlayerView_bar_height = 0x00006f50;
        public static final int PlayerView_buffered_color = 0x00006f51;
        public static final int PlayerView_controller_layout_id = 0x00006f52;
        public static final int PlayerView_default_artwork = 0x00006f53;
        public static final int PlayerView_hide_during_ads = 0x00006f54;
        public static final int PlayerView_hide_on_touch = 0x00006f55;
        public static final int PlayerView_keep_content_on_player_reset = 0x00006f56;
        public static final int PlayerView_played_ad_marker_color = 0x00006f57;
        public static final int PlayerView_played_color = 0x00006f58;
        public static final int PlayerView_player_layout_id = 0x00006f59;
        public static final int PlayerView_repeat_toggle_modes = 0x00006f5a;
        public static final int PlayerView_resize_mode = 0x00006f5b;
        public static final int PlayerView_scrubber_color = 0x00006f5c;
        public static final int PlayerView_scrubber_disabled_size = 0x00006f5d;
        public static final int PlayerView_scrubber_dragged_size = 0x00006f5e;
        public static final int PlayerView_scrubber_drawable = 0x00006f5f;
        public static final int PlayerView_scrubber_enabled_size = 0x00006f60;
        public static final int PlayerView_show_buffering = 0x00006f61;
        public static final int PlayerView_show_shuffle_button = 0x00006f62;
        public static final int PlayerView_show_timeout = 0x00006f63;
        public static final int PlayerView_shutter_background_color = 0x00006f64;
        public static final int PlayerView_surface_type = 0x00006f65;
        public static final int PlayerView_time_bar_min_update_interval = 0x00006f66;
        public static final int PlayerView_touch_target_height = 0x00006f67;
        public static final int PlayerView_unplayed_color = 0x00006f68;
        public static final int PlayerView_use_artwork = 0x00006f69;
        public static final int PlayerView_use_controller = 0x00006f6a;
        public static final int PopupWindowBackgroundState_state_above_anchor = 0x00006f6e;
        public static final int PopupWindow_android_popupAnimationStyle = 0x00006f6b;
        public static final int PopupWindow_android_popupBackground = 0x00006f6c;
        public static final int PopupWindow_overlapAnchor = 0x00006f6d;
    /**
     * The PreferenceFragmentCompat and PreferenceFragment fields are declared in alternating
     * pairs, but their values are not interleaved. PreferenceFragment holds 28563 to 28566 and
     * PreferenceFragmentCompat holds 28567 to 28570, so each Compat field is its counterpart plus
     * 4 (28567 = 28563 + 4).
     */
        public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 0x00006f97;
        public static final int PreferenceFragmentCompat_android_divider = 0x00006f98;
        public static final int PreferenceFragmentCompat_android_dividerHeight = 0x00006f99;
        public static final int PreferenceFragmentCompat_android_layout = 0x00006f9a;
        public static final int PreferenceFragment_allowDividerAfterLastItem = 0x00006f93;
        public static final int PreferenceFragment_android_divider = 0x00006f94;
        public static final int PreferenceFragment_android_dividerHeight = 0x00006f95;
        public static final int PreferenceFragment_android_layout = 0x00006f96;
    /**
     * PreferenceGroup again keeps android_orderingFromXml (28571) and orderingFromXml (28573) as
     * separate values. initialExpandedChildrenCount sits between them at 28572.
     */
        public static final int PreferenceGroup_android_orderingFromXml = 0x00006f9b;
        public static final int PreferenceGroup_initialExpandedChildrenCount = 0x00006f9c;
        public static final int PreferenceGroup_orderingFromXml = 0x00006f9d;
    /**
     * PreferenceImageView pairs android_maxHeight and android_maxWidth (28574, 28575) with
     * unprefixed maxHeight and maxWidth (28576, 28577). These are four distinct constants.
     */
        public static final int PreferenceImageView_android_maxHeight = 0x00006f9e;
        public static final int PreferenceImageView_android_maxWidth = 0x00006f9f;
        public static final int PreferenceImageView_maxHeight = 0x00006fa0;
        public static final int PreferenceImageView_maxWidth = 0x00006fa1;
    /**
     * PreferenceTheme runs from 28578 to 28593, which is 16 fields, one per style attribute name.
     */
        public static final int PreferenceTheme_checkBoxPreferenceStyle = 0x00006fa2;
        public static final int PreferenceTheme_dialogPreferenceStyle = 0x00006fa3;
        public static final int PreferenceTheme_dropdownPreferenceStyle = 0x00006fa4;
        public static final int PreferenceTheme_editTextPreferenceStyle = 0x00006fa5;
        public static final int PreferenceTheme_preferenceCategoryStyle = 0x00006fa6;
        public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance = 0x00006fa7;
        public static final int PreferenceTheme_preferenceFragmentCompatStyle = 0x00006fa8;
        public static final int PreferenceTheme_preferenceFragmentListStyle = 0x00006fa9;
        public static final int PreferenceTheme_preferenceFragmentStyle = 0x00006faa;
        public static final int PreferenceTheme_preferenceInformationStyle = 0x00006fab;
        public static final int PreferenceTheme_preferenceScreenStyle = 0x00006fac;
        public static final int PreferenceTheme_preferenceStyle = 0x00006fad;
        public static final int PreferenceTheme_preferenceTheme = 0x00006fae;
        public static final int PreferenceTheme_seekBarPreferenceStyle = 0x00006faf;
        public static final int PreferenceTheme_switchPreferenceCompatStyle = 0x00006fb0;
        public static final int PreferenceTheme_switchPreferenceStyle = 0x00006fb1;
    /**
     * The android_-prefixed fields and their unprefixed namesakes are separate constants.
     * Preference_android_key is 28535 while Preference_key is 28553, and
     * Preference_android_enabled is 28531 while Preference_enabled is 28548. The group covers
     * 28527 to 28562, which is 36 fields.
     */
        public static final int Preference_allowDividerAbove = 0x00006f6f;
        public static final int Preference_allowDividerBelow = 0x00006f70;
        public static final int Preference_android_defaultValue = 0x00006f71;
        public static final int Preference_android_dependency = 0x00006f72;
        public static final int Preference_android_enabled = 0x00006f73;
        public static final int Preference_android_fragment = 0x00006f74;
        public static final int Preference_android_icon = 0x00006f75;
        public static final int Preference_android_iconSpaceReserved = 0x00006f76;
        public static final int Preference_android_key = 0x00006f77;
        public static final int Preference_android_layout = 0x00006f78;
        public static final int Preference_android_order = 0x00006f79;
        public static final int Preference_android_persistent = 0x00006f7a;
        public static final int Preference_android_selectable = 0x00006f7b;
        public static final int Preference_android_shouldDisableView = 0x00006f7c;
        public static final int Preference_android_singleLineTitle = 0x00006f7d;
        public static final int Preference_android_summary = 0x00006f7e;
        public static final int Preference_android_title = 0x00006f7f;
        public static final int Preference_android_widgetLayout = 0x00006f80;
        public static final int Preference_defaultValue = 0x00006f81;
        public static final int Preference_dependency = 0x00006f82;
    /**
     * Preference_enableCopying and Preference_isPreferenceVisible have no android_-prefixed twin
     * in this group.
     */
        public static final int Preference_enableCopying = 0x00006f83;
        public static final int Preference_enabled = 0x00006f84;
        public static final int Preference_fragment = 0x00006f85;
        public static final int Preference_icon = 0x00006f86;
        public static final int Preference_iconSpaceReserved = 0x00006f87;
        public static final int Preference_isPreferenceVisible = 0x00006f88;
        public static final int Preference_key = 0x00006f89;
        public static final int Preference_layout = 0x00006f8a;
        public static final int Preference_order = 0x00006f8b;
        public static final int Preference_persistent = 0x00006f8c;
        public static final int Preference_selectable = 0x00006f8d;
        public static final int Preference_shouldDisableView = 0x00006f8e;
        public static final int Preference_singleLineTitle = 0x00006f8f;
        public static final int Preference_summary = 0x00006f90;
        public static final int Preference_title = 0x00006f91;
        public static final int Preference_widgetLayout = 0x00006f92;
        public static final int PreviewView_implementationMode = 0x00006fb2;
        public static final int PreviewView_scaleType = 0x00006fb3;
        public static final int ProgressBarWithNumber_progress_reached_bar_height = 0x00006fb4;
        public static final int ProgressBarWithNumber_progress_reached_color = 0x00006fb5;
        public static final int ProgressBarWithNumber_progress_text_color = 0x00006fb6;
        public static final int ProgressBarWithNumber_progress_text_offset = 0x00006fb7;
        public static final int ProgressBarWithNumber_progress_text_size = 0x00006fb8;
        public static final int ProgressBarWithNumber_progress_text_visibility = 0x00006fb9;
        public static final int ProgressBarWithNumber_progress_unreached_bar_height = 0x00006fba;
        public static final int ProgressBarWithNumber_progress_unreached_color = 0x00006fbb;
        public static final int PropertySet_android_alpha = 0x00006fbc;
        public static final int PropertySet_android_visibility = 0x00006fbd;
        public static final int PropertySet_layout_constraintTag = 0x00006fbe;
        public static final int PropertySet_motionProgress = 0x00006fbf;
        public static final int PropertySet_visibilityMode = 0x00006fc0;
    /**
     * PtrClassicHeader has a single field, 28609. PtrFrameLayout follows at 28610 to 28617, and
     * PullToRefresh at 28618 to 28636. These are three separate groups despite the shared ptr
     * naming.
     */
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0x00006fc1;
        public static final int PtrFrameLayout_ptr_content = 0x00006fc2;
        public static final int PtrFrameLayout_ptr_duration_to_close = 0x00006fc3;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 0x00006fc4;
        public static final int PtrFrameLayout_ptr_header = 0x00006fc5;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 0x00006fc6;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 0x00006fc7;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 0x00006fc8;
        public static final int PtrFrameLayout_ptr_resistance = 0x00006fc9;
        public static final int PullToRefresh_ptrAdapterViewBackground = 0x00006fca;
        public static final int PullToRefresh_ptrAnimationEnable = 0x00006fcb;
        public static final int PullToRefresh_ptrAnimationStyle = 0x00006fcc;
        public static final int PullToRefresh_ptrDrawable = 0x00006fcd;
        public static final int PullToRefresh_ptrDrawableBottom = 0x00006fce;
        public static final int PullToRefresh_ptrDrawableEnd = 0x00006fcf;
        public static final int PullToRefresh_ptrDrawableStart = 0x00006fd0;
        public static final int PullToRefresh_ptrDrawableTop = 0x00006fd1;
        public static final int PullToRefresh_ptrHeaderBackground = 0x00006fd2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00006fd3;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 0x00006fd4;
        public static final int PullToRefresh_ptrHeaderTextColor = 0x00006fd5;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x00006fd6;
        public static final int PullToRefresh_ptrMode = 0x00006fd7;
        public static final int PullToRefresh_ptrOverScroll = 0x00006fd8;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00006fd9;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x00006fda;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x00006fdb;
    /**
     * This is the highest value in the class, 28636. A field added after it and numbered one
     * higher would keep the run from 28297 unbroken.
     */
        public static final int PullToRefresh_ptrShowIndicator = 0x00006fdc;
        /**
         * The values are plain integers. Nothing in this file links them to any other table, so
         * their only property that code can rely on is that they are unique. All values shown are
         * distinct and lie between 28637 and 28990, well inside the int range. Keep them distinct:
         * two constants sharing a value would make a switch that lists both fail to compile.
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x00006fdd;
        public static final int RadialViewGroup_materialCircleRadius = 0x00006fde;
        public static final int RadiusCardView_rcv_bottomLeftRadiu = 0x00006fdf;
        public static final int RadiusCardView_rcv_bottomRightRadiu = 0x00006fe0;
        public static final int RadiusCardView_rcv_topLeftRadiu = 0x00006fe1;
        public static final int RadiusCardView_rcv_topRightRadiu = 0x00006fe2;
        /**
         * RangeSlider has its own two constants. The entries under Slider further down have
         * different numbers and can't stand in for these.
         */
        public static final int RangeSlider_minSeparation = 0x00006fe3;
        public static final int RangeSlider_values = 0x00006fe4;
        public static final int RankTagView_android_text = 0x00006fe5;
        public static final int RankTagView_android_textColor = 0x00006fe6;
        public static final int RankTagView_android_textSize = 0x00006fe7;
        public static final int RankTagView_rank_num = 0x00006fe8;
        public static final int RatingBar_clickable = 0x00006fe9;
        public static final int RatingBar_starCount = 0x00006fea;
        public static final int RatingBar_starEmpty = 0x00006feb;
        public static final int RatingBar_starFill = 0x00006fec;
        public static final int RatingBar_starHalf = 0x00006fed;
        public static final int RatingBar_starImageMargin = 0x00006fee;
        public static final int RatingBar_starImageSize = 0x00006fef;
        public static final int RecordButton_circleColor = 0x00006ff0;
        public static final int RecordButton_circleStrokeWidthMax = 0x00006ff1;
        public static final int RecordButton_circleStrokeWidthMin = 0x00006ff2;
        public static final int RecordButton_rectCorner = 0x00006ff3;
        public static final int RecordButton_rectWidthMax = 0x00006ff4;
        public static final int RecordButton_rectWidthMin = 0x00006ff5;
        public static final int RecordButton_strokeColor = 0x00006ff6;
        public static final int RecordProgressView_bg_color = 0x00006ff7;
        public static final int RecordProgressView_content_color = 0x00006ff8;
        public static final int RecordProgressView_divider_color = 0x00006ff9;
        public static final int RecordProgressView_divider_width = 0x00006ffa;
        public static final int RecordProgressView_radius = 0x00006ffb;
        public static final int RectMaskView_rectHCenter = 0x00006ffc;
        public static final int RectMaskView_rectHeight = 0x00006ffd;
        public static final int RectMaskView_rectLeft = 0x00006ffe;
        public static final int RectMaskView_rectTop = 0x00006fff;
        public static final int RectMaskView_rectVCenter = 0x00007000;
        public static final int RectMaskView_rectWidth = 0x00007001;
        public static final int RecycleListView_paddingBottomNoButtons = 0x00007002;
        public static final int RecycleListView_paddingTopNoTitle = 0x00007003;
        /**
         * Several owners have an entry with the same suffix, for example
         * RecyclerView_android_clipToPadding here and SmartRefreshLayout_android_clipToPadding
         * later (28676 vs 28953). A constant is valid only under the name it is declared with,
         * never under a matching suffix.
         */
        public static final int RecyclerView_android_clipToPadding = 0x00007004;
        public static final int RecyclerView_android_descendantFocusability = 0x00007005;
        public static final int RecyclerView_android_orientation = 0x00007006;
        public static final int RecyclerView_fastScrollEnabled = 0x00007007;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00007008;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00007009;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x0000700a;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x0000700b;
        public static final int RecyclerView_layoutManager = 0x0000700c;
        public static final int RecyclerView_reverseLayout = 0x0000700d;
        public static final int RecyclerView_spanCount = 0x0000700e;
        public static final int RecyclerView_stackFromEnd = 0x0000700f;
        public static final int ReplaceDrawable_file = 0x00007010;
        public static final int ReplaceDrawable_mode = 0x00007011;
        public static final int RippleView_count = 0x00007012;
        public static final int RippleView_end_color = 0x00007013;
        public static final int RippleView_end_radius = 0x00007014;
        public static final int RippleView_ripple_speed = 0x00007015;
        public static final int RippleView_start_color = 0x00007016;
        public static final int RippleView_start_radius = 0x00007017;
        /**
         * RoundCornerImageView_radius (28698), RecordProgressView_radius (28667) and
         * RoundedDrawable_radius (28783) share a suffix but not a value.
         */
        public static final int RoundCornerImageView_left_bottom_radius = 0x00007018;
        public static final int RoundCornerImageView_left_top_radius = 0x00007019;
        public static final int RoundCornerImageView_radius = 0x0000701a;
        public static final int RoundCornerImageView_right_bottom_radius = 0x0000701b;
        public static final int RoundCornerImageView_right_top_radius = 0x0000701c;
        /**
         * The RoundFrameLayout, RoundLinearLayout, RoundRelativeLayout and RoundTextView groups
         * use the same rv_ suffixes, but each group has its own numbers. For example,
         * rv_cornerRadius is 28703, 28718, 28740 and 28753 in these four groups. Copying code from
         * one of these views to another means switching every constant to the new owner's name.
         */
        public static final int RoundFrameLayout_rv_backgroundColor = 0x0000701d;
        public static final int RoundFrameLayout_rv_backgroundPressColor = 0x0000701e;
        public static final int RoundFrameLayout_rv_cornerRadius = 0x0000701f;
        public static final int RoundFrameLayout_rv_cornerRadius_BL = 0x00007020;
        public static final int RoundFrameLayout_rv_cornerRadius_BR = 0x00007021;
        public static final int RoundFrameLayout_rv_cornerRadius_TL = 0x00007022;
        public static final int RoundFrameLayout_rv_cornerRadius_TR = 0x00007023;
        public static final int RoundFrameLayout_rv_isRadiusHalfHeight = 0x00007024;
        public static final int RoundFrameLayout_rv_isRippleEnable = 0x00007025;
        public static final int RoundFrameLayout_rv_isWidthHeightEqual = 0x00007026;
        public static final int RoundFrameLayout_rv_strokeColor = 0x00007027;
        public static final int RoundFrameLayout_rv_strokePressColor = 0x00007028;
        public static final int RoundFrameLayout_rv_strokeWidth = 0x00007029;
        public static final int RoundImageView_borderRadius = 0x0000702a;
        public static final int RoundImageView_imageType = 0x0000702b;
        /**
         * Same thirteen rv_ suffixes as the RoundFrameLayout group, with values starting at 28716
         * instead of 28701. The two groups have no value in common.
         */
        public static final int RoundLinearLayout_rv_backgroundColor = 0x0000702c;
        public static final int RoundLinearLayout_rv_backgroundPressColor = 0x0000702d;
        public static final int RoundLinearLayout_rv_cornerRadius = 0x0000702e;
        public static final int RoundLinearLayout_rv_cornerRadius_BL = 0x0000702f;
        public static final int RoundLinearLayout_rv_cornerRadius_BR = 0x00007030;
        public static final int RoundLinearLayout_rv_cornerRadius_TL = 0x00007031;
        public static final int RoundLinearLayout_rv_cornerRadius_TR = 0x00007032;
        public static final int RoundLinearLayout_rv_isRadiusHalfHeight = 0x00007033;
        public static final int RoundLinearLayout_rv_isRippleEnable = 0x00007034;
        public static final int RoundLinearLayout_rv_isWidthHeightEqual = 0x00007035;
        public static final int RoundLinearLayout_rv_strokeColor = 0x00007036;
        public static final int RoundLinearLayout_rv_strokePressColor = 0x00007037;
        public static final int RoundLinearLayout_rv_strokeWidth = 0x00007038;
        public static final int RoundProgressBar_max = 0x00007039;
        public static final int RoundProgressBar_roundColor = 0x0000703a;
        public static final int RoundProgressBar_roundProgressColor = 0x0000703b;
        public static final int RoundProgressBar_roundStyle = 0x0000703c;
        public static final int RoundProgressBar_roundWidth = 0x0000703d;
        public static final int RoundProgressBar_style = 0x0000703e;
        public static final int RoundProgressBar_textColor = 0x0000703f;
        public static final int RoundProgressBar_textIsDisplayable = 0x00007040;
        public static final int RoundProgressBar_textSize = 0x00007041;
        /**
         * Same rv_ suffixes as the RoundFrameLayout and RoundLinearLayout groups, numbered from
         * 28738.
         */
        public static final int RoundRelativeLayout_rv_backgroundColor = 0x00007042;
        public static final int RoundRelativeLayout_rv_backgroundPressColor = 0x00007043;
        public static final int RoundRelativeLayout_rv_cornerRadius = 0x00007044;
        public static final int RoundRelativeLayout_rv_cornerRadius_BL = 0x00007045;
        public static final int RoundRelativeLayout_rv_cornerRadius_BR = 0x00007046;
        public static final int RoundRelativeLayout_rv_cornerRadius_TL = 0x00007047;
        public static final int RoundRelativeLayout_rv_cornerRadius_TR = 0x00007048;
        public static final int RoundRelativeLayout_rv_isRadiusHalfHeight = 0x00007049;
        public static final int RoundRelativeLayout_rv_isRippleEnable = 0x0000704a;
        public static final int RoundRelativeLayout_rv_isWidthHeightEqual = 0x0000704b;
        public static final int RoundRelativeLayout_rv_strokeColor = 0x0000704c;
        public static final int RoundRelativeLayout_rv_strokePressColor = 0x0000704d;
        public static final int RoundRelativeLayout_rv_strokeWidth = 0x0000704e;
        /**
         * This group has one more entry than the other rv_ groups: rv_textPressColor, at 28764.
         * Code shared with the layout groups can't look that suffix up there.
         */
        public static final int RoundTextView_rv_backgroundColor = 0x0000704f;
        public static final int RoundTextView_rv_backgroundPressColor = 0x00007050;
        public static final int RoundTextView_rv_cornerRadius = 0x00007051;
        public static final int RoundTextView_rv_cornerRadius_BL = 0x00007052;
        public static final int RoundTextView_rv_cornerRadius_BR = 0x00007053;
        public static final int RoundTextView_rv_cornerRadius_TL = 0x00007054;
        public static final int RoundTextView_rv_cornerRadius_TR = 0x00007055;
        public static final int RoundTextView_rv_isRadiusHalfHeight = 0x00007056;
        public static final int RoundTextView_rv_isRippleEnable = 0x00007057;
        public static final int RoundTextView_rv_isWidthHeightEqual = 0x00007058;
        public static final int RoundTextView_rv_strokeColor = 0x00007059;
        public static final int RoundTextView_rv_strokePressColor = 0x0000705a;
        public static final int RoundTextView_rv_strokeWidth = 0x0000705b;
        public static final int RoundTextView_rv_textPressColor = 0x0000705c;
        /**
         * RoundViewAttr uses an m prefix instead of rv_ and adds mStrokeWidthFloat and
         * mTextPressColor. Its numbers, 28765 to 28779, overlap none of the rv_ groups.
         */
        public static final int RoundViewAttr_isRadiusHalfHeight = 0x0000705d;
        public static final int RoundViewAttr_isRippleEnable = 0x0000705e;
        public static final int RoundViewAttr_isWidthHeightEqual = 0x0000705f;
        public static final int RoundViewAttr_mBackgroundColor = 0x00007060;
        public static final int RoundViewAttr_mBackgroundPressColor = 0x00007061;
        public static final int RoundViewAttr_mRadius = 0x00007062;
        public static final int RoundViewAttr_mRadius_BL = 0x00007063;
        public static final int RoundViewAttr_mRadius_BR = 0x00007064;
        public static final int RoundViewAttr_mRadius_TL = 0x00007065;
        public static final int RoundViewAttr_mRadius_TR = 0x00007066;
        public static final int RoundViewAttr_mStrokeColor = 0x00007067;
        public static final int RoundViewAttr_mStrokePressColor = 0x00007068;
        public static final int RoundViewAttr_mStrokeWidth = 0x00007069;
        public static final int RoundViewAttr_mStrokeWidthFloat = 0x0000706a;
        public static final int RoundViewAttr_mTextPressColor = 0x0000706b;
        public static final int RoundedDrawable_android_src = 0x0000706c;
        public static final int RoundedDrawable_backgroundColor = 0x0000706d;
        public static final int RoundedDrawable_clipEnabled = 0x0000706e;
        public static final int RoundedDrawable_radius = 0x0000706f;
        /**
         * RoundedImageView_android_scaleType (28784) and
         * SelectableRoundedImageView_android_scaleType (28851) are separate constants with
         * separate values.
         */
        public static final int RoundedImageView_android_scaleType = 0x00007070;
        public static final int RoundedImageView_riv_border_color = 0x00007071;
        public static final int RoundedImageView_riv_border_width = 0x00007072;
        public static final int RoundedImageView_riv_corner_radius = 0x00007073;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 0x00007074;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 0x00007075;
        public static final int RoundedImageView_riv_corner_radius_top_left = 0x00007076;
        public static final int RoundedImageView_riv_corner_radius_top_right = 0x00007077;
        public static final int RoundedImageView_riv_mutate_background = 0x00007078;
        public static final int RoundedImageView_riv_oval = 0x00007079;
        public static final int RoundedImageView_riv_tile_mode = 0x0000707a;
        public static final int RoundedImageView_riv_tile_mode_x = 0x0000707b;
        public static final int RoundedImageView_riv_tile_mode_y = 0x0000707c;
        public static final int ScrimInsetsFrameLayout_insetForeground = 0x0000707d;
        public static final int ScrollLayout_allowHorizontalScroll = 0x0000707e;
        public static final int ScrollLayout_exitOffset = 0x0000707f;
        public static final int ScrollLayout_isSupportExit = 0x00007080;
        public static final int ScrollLayout_maxOffset = 0x00007081;
        public static final int ScrollLayout_minOffset = 0x00007082;
        public static final int ScrollLayout_scrollMode = 0x00007083;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0x00007084;
        public static final int SearchView_android_focusable = 0x00007085;
        public static final int SearchView_android_imeOptions = 0x00007086;
        public static final int SearchView_android_inputType = 0x00007087;
        public static final int SearchView_android_maxWidth = 0x00007088;
        public static final int SearchView_closeIcon = 0x00007089;
        public static final int SearchView_commitIcon = 0x0000708a;
        public static final int SearchView_defaultQueryHint = 0x0000708b;
        public static final int SearchView_goIcon = 0x0000708c;
        public static final int SearchView_iconifiedByDefault = 0x0000708d;
        public static final int SearchView_layout = 0x0000708e;
        public static final int SearchView_queryBackground = 0x0000708f;
        public static final int SearchView_queryHint = 0x00007090;
        public static final int SearchView_searchHintIcon = 0x00007091;
        public static final int SearchView_searchIcon = 0x00007092;
        public static final int SearchView_submitBackground = 0x00007093;
        public static final int SearchView_suggestionRowLayout = 0x00007094;
        public static final int SearchView_voiceIcon = 0x00007095;
        public static final int SecondaryConfirmation_talacc_sc_cancel = 0x00007096;
        public static final int SecondaryConfirmation_talacc_sc_confirm = 0x00007097;
        public static final int SecondaryConfirmation_talacc_sc_title = 0x00007098;
        public static final int SeekBarPreference_adjustable = 0x00007099;
        public static final int SeekBarPreference_android_layout = 0x0000709a;
        public static final int SeekBarPreference_android_max = 0x0000709b;
        public static final int SeekBarPreference_min = 0x0000709c;
        public static final int SeekBarPreference_seekBarIncrement = 0x0000709d;
        public static final int SeekBarPreference_showSeekBarValue = 0x0000709e;
        public static final int SeekBarPreference_updatesContinuously = 0x0000709f;
        public static final int SegmentedBarView_sbv_arrow_height = 0x000070a0;
        public static final int SegmentedBarView_sbv_arrow_width = 0x000070a1;
        public static final int SegmentedBarView_sbv_bar_height = 0x000070a2;
        public static final int SegmentedBarView_sbv_description_box_height = 0x000070a3;
        public static final int SegmentedBarView_sbv_description_text_size = 0x000070a4;
        public static final int SegmentedBarView_sbv_empty_segment_background = 0x000070a5;
        public static final int SegmentedBarView_sbv_empty_segment_text = 0x000070a6;
        public static final int SegmentedBarView_sbv_segment_gap_width = 0x000070a7;
        public static final int SegmentedBarView_sbv_segment_text_size = 0x000070a8;
        public static final int SegmentedBarView_sbv_show_description_text = 0x000070a9;
        public static final int SegmentedBarView_sbv_show_segment_text = 0x000070aa;
        public static final int SegmentedBarView_sbv_side_style = 0x000070ab;
        public static final int SegmentedBarView_sbv_side_text_style = 0x000070ac;
        public static final int SegmentedBarView_sbv_value_segment_text = 0x000070ad;
        public static final int SegmentedBarView_sbv_value_sign_background = 0x000070ae;
        public static final int SegmentedBarView_sbv_value_sign_height = 0x000070af;
        public static final int SegmentedBarView_sbv_value_sign_round = 0x000070b0;
        public static final int SegmentedBarView_sbv_value_sign_width = 0x000070b1;
        public static final int SegmentedBarView_sbv_value_text_size = 0x000070b2;
        public static final int SelectableRoundedImageView_android_scaleType = 0x000070b3;
        public static final int SelectableRoundedImageView_sriv_border_color = 0x000070b4;
        public static final int SelectableRoundedImageView_sriv_border_width = 0x000070b5;
        public static final int SelectableRoundedImageView_sriv_corner_radius = 0x000070b6;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 0x000070b7;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 0x000070b8;
        public static final int SelectableRoundedImageView_sriv_oval = 0x000070b9;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 0x000070ba;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 0x000070bb;
        /**
         * Both ShadowContainer and ShadowRl have radius entries, and they are separate constants
         * with separate numbers.
         */
        public static final int ShadowContainer_containerCornerRadius = 0x000070bc;
        public static final int ShadowContainer_containerDeltaLength = 0x000070bd;
        public static final int ShadowContainer_containerShadowColor = 0x000070be;
        public static final int ShadowContainer_containerShadowRadius = 0x000070bf;
        public static final int ShadowContainer_deltaX = 0x000070c0;
        public static final int ShadowContainer_deltaY = 0x000070c1;
        public static final int ShadowContainer_enable = 0x000070c2;
        public static final int ShadowRl_shadowAlpha = 0x000070c3;
        public static final int ShadowRl_shadowRlRadius = 0x000070c4;
        /**
         * The ShapeAppearance corner entries are separate constants per corner, 28869 to 28878.
         * Nothing derives one from another, so each must be referred to by its own name.
         */
        public static final int ShapeAppearance_cornerFamily = 0x000070c5;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 0x000070c6;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 0x000070c7;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 0x000070c8;
        public static final int ShapeAppearance_cornerFamilyTopRight = 0x000070c9;
        public static final int ShapeAppearance_cornerSize = 0x000070ca;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 0x000070cb;
        public static final int ShapeAppearance_cornerSizeBottomRight = 0x000070cc;
        public static final int ShapeAppearance_cornerSizeTopLeft = 0x000070cd;
        public static final int ShapeAppearance_cornerSizeTopRight = 0x000070ce;
        public static final int ShapeableImageView_contentPadding = 0x000070cf;
        public static final int ShapeableImageView_contentPaddingBottom = 0x000070d0;
        public static final int ShapeableImageView_contentPaddingEnd = 0x000070d1;
        public static final int ShapeableImageView_contentPaddingLeft = 0x000070d2;
        public static final int ShapeableImageView_contentPaddingRight = 0x000070d3;
        public static final int ShapeableImageView_contentPaddingStart = 0x000070d4;
        public static final int ShapeableImageView_contentPaddingTop = 0x000070d5;
        public static final int ShapeableImageView_shapeAppearance = 0x000070d6;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 0x000070d7;
        public static final int ShapeableImageView_strokeColor = 0x000070d8;
        public static final int ShapeableImageView_strokeWidth = 0x000070d9;
        public static final int SignInButton_buttonSize = 0x000070da;
        public static final int SignInButton_colorScheme = 0x000070db;
        public static final int SignInButton_scopeUris = 0x000070dc;
        public static final int SimpleDraweeView_actualImageResource = 0x000070dd;
        public static final int SimpleDraweeView_actualImageScaleType = 0x000070de;
        public static final int SimpleDraweeView_actualImageUri = 0x000070df;
        public static final int SimpleDraweeView_backgroundImage = 0x000070e0;
        public static final int SimpleDraweeView_fadeDuration = 0x000070e1;
        public static final int SimpleDraweeView_failureImage = 0x000070e2;
        public static final int SimpleDraweeView_failureImageScaleType = 0x000070e3;
        public static final int SimpleDraweeView_overlayImage = 0x000070e4;
        public static final int SimpleDraweeView_placeholderImage = 0x000070e5;
        public static final int SimpleDraweeView_placeholderImageScaleType = 0x000070e6;
        public static final int SimpleDraweeView_pressedStateOverlayImage = 0x000070e7;
        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 0x000070e8;
        public static final int SimpleDraweeView_progressBarImage = 0x000070e9;
        public static final int SimpleDraweeView_progressBarImageScaleType = 0x000070ea;
        public static final int SimpleDraweeView_retryImage = 0x000070eb;
        public static final int SimpleDraweeView_retryImageScaleType = 0x000070ec;
        public static final int SimpleDraweeView_roundAsCircle = 0x000070ed;
        /**
         * roundBottomEnd, roundBottomLeft, roundBottomRight and roundBottomStart are four distinct
         * values (28910 to 28913). The same holds for the four top-side entries, 28914 to 28917.
         */
        public static final int SimpleDraweeView_roundBottomEnd = 0x000070ee;
        public static final int SimpleDraweeView_roundBottomLeft = 0x000070ef;
        public static final int SimpleDraweeView_roundBottomRight = 0x000070f0;
        public static final int SimpleDraweeView_roundBottomStart = 0x000070f1;
        public static final int SimpleDraweeView_roundTopEnd = 0x000070f2;
        public static final int SimpleDraweeView_roundTopLeft = 0x000070f3;
        public static final int SimpleDraweeView_roundTopRight = 0x000070f4;
        public static final int SimpleDraweeView_roundTopStart = 0x000070f5;
        public static final int SimpleDraweeView_roundWithOverlayColor = 0x000070f6;
        public static final int SimpleDraweeView_roundedCornerRadius = 0x000070f7;
        public static final int SimpleDraweeView_roundingBorderColor = 0x000070f8;
        public static final int SimpleDraweeView_roundingBorderPadding = 0x000070f9;
        public static final int SimpleDraweeView_roundingBorderWidth = 0x000070fa;
        public static final int SimpleDraweeView_viewAspectRatio = 0x000070fb;
        public static final int SliderLayout_PagerIndicatorStyle = 0x00007112;
        public static final int SliderLayout_SliderStyle = 0x00007113;
        public static final int SliderLayout_auto_cycle = 0x00007114;
        public static final int SliderLayout_indicator_visibility = 0x00007115;
        public static final int SliderLayout_pager_animation = 0x00007116;
        public static final int SliderLayout_pager_animation_span = 0x00007117;
        /**
         * Slider_android_value (28926) and RangeSlider_values (28644) are unrelated constants,
         * despite the similar names.
         */
        public static final int Slider_android_enabled = 0x000070fc;
        public static final int Slider_android_stepSize = 0x000070fd;
        public static final int Slider_android_value = 0x000070fe;
        public static final int Slider_android_valueFrom = 0x000070ff;
        public static final int Slider_android_valueTo = 0x00007100;
        public static final int Slider_haloColor = 0x00007101;
        public static final int Slider_haloRadius = 0x00007102;
        public static final int Slider_labelBehavior = 0x00007103;
        public static final int Slider_labelStyle = 0x00007104;
        public static final int Slider_thumbColor = 0x00007105;
        public static final int Slider_thumbElevation = 0x00007106;
        public static final int Slider_thumbRadius = 0x00007107;
        public static final int Slider_thumbStrokeColor = 0x00007108;
        public static final int Slider_thumbStrokeWidth = 0x00007109;
        public static final int Slider_tickColor = 0x0000710a;
        public static final int Slider_tickColorActive = 0x0000710b;
        public static final int Slider_tickColorInactive = 0x0000710c;
        public static final int Slider_tickVisible = 0x0000710d;
        public static final int Slider_trackColor = 0x0000710e;
        public static final int Slider_trackColorActive = 0x0000710f;
        public static final int Slider_trackColorInactive = 0x00007110;
        public static final int Slider_trackHeight = 0x00007111;
        /**
         * The numbering jumps here from 28973 to 28989, so 28974 to 28988 are not assigned to any
         * field in this class. Code must therefore never compute one constant from another by
         * adding an offset, or iterate over a numeric range expecting every value to have a name.
         * Across the jump, a derived value such as 28973 + 1 = 28974 matches none of these fields.
         * Use each field by name.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0x0000713d;
        /**
         * Last entry in the class, and its value (28990) is one greater than the entry above.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 0x0000713e;
        /**
         * This group runs without gaps from 28952 to 28973. That continuity is a fact of this
         * listing only, not a rule code may rely on; the next entry already breaks it.
         */
        public static final int SmartRefreshLayout_android_clipChildren = 0x00007118;
        public static final int SmartRefreshLayout_android_clipToPadding = 0x00007119;
        public static final int SmartRefreshLayout_srlAccentColor = 0x0000711a;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 0x0000711b;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 0x0000711c;
        public static final int SmartRefreshLayout_srlDragRate = 0x0000711d;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 0x0000711e;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 0x0000711f;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 0x00007120;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 0x00007121;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 0x00007122;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 0x00007123;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 0x00007124;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 0x00007125;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 0x00007126;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 0x00007127;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 0x00007128;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 0x00007129;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 0x0000712a;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 0x0000712b;
        public static final int SmartRefreshLayout_srlEnableRefresh = 0x0000712c;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 0x0000712d;
    //SmartRefreshLayout Attrs
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 0x0000712e;
    /**
     * All groups share one ascending sequence with a step of one, so no two constants in this file
     * have the same value. Inserting a name in the middle would shift every later value, and every
     * class that reads a shifted constant would then need recompiling.
     */
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 0x0000712f;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 0x00007130;
    /**
     * Within a group, names are in alphabetical order of the part after the group prefix, and
     * values follow that order. For example, srlFixedFooterViewId is 0x712F and
     * srlFixedHeaderViewId is 0x7130, one above it.
     */
        public static final int SmartRefreshLayout_srlFooterHeight = 0x00007131;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 0x00007132;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 0x00007133;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 0x00007134;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 0x00007135;
        public static final int SmartRefreshLayout_srlHeaderHeight = 0x00007136;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 0x00007137;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 0x00007138;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 0x00007139;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 0x0000713a;
        public static final int SmartRefreshLayout_srlPrimaryColor = 0x0000713b;
    /**
     * This group ends at 0x713C, but the next group starts at 0x713F. The values 0x713D and 0x713E
     * are not assigned in this file, so a value cannot be found by counting entries from the top.
     */
        public static final int SmartRefreshLayout_srlReboundDuration = 0x0000713c;
    //SnackbarLayout Attrs
        public static final int SnackbarLayout_actionTextColorAlpha = 0x00007142;
    /**
     * Names with the android_ prefix are sorted in with the others by their full text. Here
     * actionTextColorAlpha (0x7142) comes before android_maxWidth (0x7143), which comes before
     * animationMode (0x7144).
     */
        public static final int SnackbarLayout_android_maxWidth = 0x00007143;
        public static final int SnackbarLayout_animationMode = 0x00007144;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x00007145;
        public static final int SnackbarLayout_backgroundTint = 0x00007146;
        public static final int SnackbarLayout_backgroundTintMode = 0x00007147;
        public static final int SnackbarLayout_elevation = 0x00007148;
        public static final int SnackbarLayout_maxActionInlineWidth = 0x00007149;
    //Snackbar Attrs
        public static final int Snackbar_snackbarButtonStyle = 0x0000713f;
        public static final int Snackbar_snackbarStyle = 0x00007140;
        public static final int Snackbar_snackbarTextViewStyle = 0x00007141;
    //Spinner Attrs
        public static final int Spinner_android_dropDownWidth = 0x0000714a;
        public static final int Spinner_android_entries = 0x0000714b;
        public static final int Spinner_android_popupBackground = 0x0000714c;
        public static final int Spinner_android_prompt = 0x0000714d;
    /**
     * popupTheme also appears under Toolbar, at 0x7282. The two are separate constants, 0x134
     * apart, and one cannot be used in place of the other.
     */
        public static final int Spinner_popupTheme = 0x0000714e;
    //SplitPairFilter Attrs
        public static final int SplitPairFilter_primaryActivityName = 0x0000714f;
        public static final int SplitPairFilter_secondaryActivityAction = 0x00007150;
        public static final int SplitPairFilter_secondaryActivityName = 0x00007151;
    //SplitPairRule Attrs
        public static final int SplitPairRule_clearTop = 0x00007152;
        public static final int SplitPairRule_finishPrimaryWithSecondary = 0x00007153;
        public static final int SplitPairRule_finishSecondaryWithPrimary = 0x00007154;
        public static final int SplitPairRule_splitLayoutDirection = 0x00007155;
        public static final int SplitPairRule_splitMinSmallestWidth = 0x00007156;
        public static final int SplitPairRule_splitMinWidth = 0x00007157;
        public static final int SplitPairRule_splitRatio = 0x00007158;
    //SplitPlaceholderRule Attrs
        public static final int SplitPlaceholderRule_placeholderActivityName = 0x00007159;
    /**
     * splitLayoutDirection is 0x7155 under SplitPairRule and 0x715A here. The same holds for
     * splitMinSmallestWidth, splitMinWidth and splitRatio, so each group's constants must be taken
     * from that group.
     */
        public static final int SplitPlaceholderRule_splitLayoutDirection = 0x0000715a;
        public static final int SplitPlaceholderRule_splitMinSmallestWidth = 0x0000715b;
        public static final int SplitPlaceholderRule_splitMinWidth = 0x0000715c;
        public static final int SplitPlaceholderRule_splitRatio = 0x0000715d;
    //StateListDrawableItem Attrs
        public static final int StateListDrawableItem_android_drawable = 0x00007166;
    //StateListDrawable Attrs
        public static final int StateListDrawable_android_constantSize = 0x00007160;
        public static final int StateListDrawable_android_dither = 0x00007161;
        public static final int StateListDrawable_android_enterFadeDuration = 0x00007162;
        public static final int StateListDrawable_android_exitFadeDuration = 0x00007163;
        public static final int StateListDrawable_android_variablePadding = 0x00007164;
        public static final int StateListDrawable_android_visible = 0x00007165;
    //StateSet Attrs
        public static final int StateSet_defaultState = 0x00007167;
    //State Attrs
        public static final int State_android_id = 0x0000715e;
        public static final int State_constraints = 0x0000715f;
    //StoreHouseHeader Attrs
        public static final int StoreHouseHeader_shhDropHeight = 0x00007168;
        public static final int StoreHouseHeader_shhEnableFadeAnimation = 0x00007169;
        public static final int StoreHouseHeader_shhLineWidth = 0x0000716a;
        public static final int StoreHouseHeader_shhText = 0x0000716b;
    //StyledPlayerControlView Attrs
        public static final int StyledPlayerControlView_ad_marker_color = 0x0000716c;
    /**
     * StyledPlayerControlView runs from 0x716C to 0x7185, which is 26 constants.
     */
        public static final int StyledPlayerControlView_ad_marker_width = 0x0000716d;
        public static final int StyledPlayerControlView_animation_enabled = 0x0000716e;
        public static final int StyledPlayerControlView_bar_gravity = 0x0000716f;
        public static final int StyledPlayerControlView_bar_height = 0x00007170;
        public static final int StyledPlayerControlView_buffered_color = 0x00007171;
        public static final int StyledPlayerControlView_controller_layout_id = 0x00007172;
        public static final int StyledPlayerControlView_played_ad_marker_color = 0x00007173;
        public static final int StyledPlayerControlView_played_color = 0x00007174;
        public static final int StyledPlayerControlView_repeat_toggle_modes = 0x00007175;
        public static final int StyledPlayerControlView_scrubber_color = 0x00007176;
        public static final int StyledPlayerControlView_scrubber_disabled_size = 0x00007177;
        public static final int StyledPlayerControlView_scrubber_dragged_size = 0x00007178;
        public static final int StyledPlayerControlView_scrubber_drawable = 0x00007179;
        public static final int StyledPlayerControlView_scrubber_enabled_size = 0x0000717a;
        public static final int StyledPlayerControlView_show_fastforward_button = 0x0000717b;
        public static final int StyledPlayerControlView_show_next_button = 0x0000717c;
        public static final int StyledPlayerControlView_show_previous_button = 0x0000717d;
        public static final int StyledPlayerControlView_show_rewind_button = 0x0000717e;
        public static final int StyledPlayerControlView_show_shuffle_button = 0x0000717f;
        public static final int StyledPlayerControlView_show_subtitle_button = 0x00007180;
        public static final int StyledPlayerControlView_show_timeout = 0x00007181;
        public static final int StyledPlayerControlView_show_vr_button = 0x00007182;
        public static final int StyledPlayerControlView_time_bar_min_update_interval = 0x00007183;
        public static final int StyledPlayerControlView_touch_target_height = 0x00007184;
        public static final int StyledPlayerControlView_unplayed_color = 0x00007185;
    //StyledPlayerView Attrs
        public static final int StyledPlayerView_ad_marker_color = 0x00007186;
    /**
     * Many attribute names here repeat from StyledPlayerControlView with different values. For
     * example, ad_marker_color is 0x716C there and 0x7186 here, 0x1A (26) apart, which is the size
     * of the earlier group.
     */
        public static final int StyledPlayerView_ad_marker_width = 0x00007187;
        public static final int StyledPlayerView_animation_enabled = 0x00007188;
        public static final int StyledPlayerView_auto_show = 0x00007189;
        public static final int StyledPlayerView_bar_gravity = 0x0000718a;
        public static final int StyledPlayerView_bar_height = 0x0000718b;
        public static final int StyledPlayerView_buffered_color = 0x0000718c;
        public static final int StyledPlayerView_controller_layout_id = 0x0000718d;
        public static final int StyledPlayerView_default_artwork = 0x0000718e;
        public static final int StyledPlayerView_hide_during_ads = 0x0000718f;
        public static final int StyledPlayerView_hide_on_touch = 0x00007190;
        public static final int StyledPlayerView_keep_content_on_player_reset = 0x00007191;
        public static final int StyledPlayerView_played_ad_marker_color = 0x00007192;
        public static final int StyledPlayerView_played_color = 0x00007193;
        public static final int StyledPlayerView_player_layout_id = 0x00007194;
        public static final int StyledPlayerView_repeat_toggle_modes = 0x00007195;
        public static final int StyledPlayerView_resize_mode = 0x00007196;
        public static final int StyledPlayerView_scrubber_color = 0x00007197;
        public static final int StyledPlayerView_scrubber_disabled_size = 0x00007198;
        public static final int StyledPlayerView_scrubber_dragged_size = 0x00007199;
        public static final int StyledPlayerView_scrubber_drawable = 0x0000719a;
        public static final int StyledPlayerView_scrubber_enabled_size = 0x0000719b;
        public static final int StyledPlayerView_show_buffering = 0x0000719c;
        public static final int StyledPlayerView_show_shuffle_button = 0x0000719d;
        public static final int StyledPlayerView_show_subtitle_button = 0x0000719e;
        public static final int StyledPlayerView_show_timeout = 0x0000719f;
        public static final int StyledPlayerView_show_vr_button = 0x000071a0;
        public static final int StyledPlayerView_shutter_background_color = 0x000071a1;
        public static final int StyledPlayerView_surface_type = 0x000071a2;
        public static final int StyledPlayerView_time_bar_min_update_interval = 0x000071a3;
        public static final int StyledPlayerView_touch_target_height = 0x000071a4;
        public static final int StyledPlayerView_unplayed_color = 0x000071a5;
        public static final int StyledPlayerView_use_artwork = 0x000071a6;
    /**
     * StyledPlayerView runs from 0x7186 to 0x71A7, which is 34 constants (0x21 + 1).
     */
        public static final int StyledPlayerView_use_controller = 0x000071a7;
    //SubsamplingScaleImageView Attrs
        public static final int SubsamplingScaleImageView_assetName = 0x000071a8;
        public static final int SubsamplingScaleImageView_panEnabled = 0x000071a9;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 0x000071aa;
        public static final int SubsamplingScaleImageView_src = 0x000071ab;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 0x000071ac;
        public static final int SubsamplingScaleImageView_zoomEnabled = 0x000071ad;
    //SwipeRevealLayout Attrs
        public static final int SwipeRevealLayout_dragEdge = 0x000071ae;
        public static final int SwipeRevealLayout_flingVelocity = 0x000071af;
        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 0x000071b0;
        public static final int SwipeRevealLayout_srl_mode = 0x000071b1;
    //SwitchCompat Attrs
        public static final int SwitchCompat_android_textOff = 0x000071b2;
        public static final int SwitchCompat_android_textOn = 0x000071b3;
        public static final int SwitchCompat_android_thumb = 0x000071b4;
        public static final int SwitchCompat_showText = 0x000071b5;
        public static final int SwitchCompat_splitTrack = 0x000071b6;
        public static final int SwitchCompat_switchMinWidth = 0x000071b7;
        public static final int SwitchCompat_switchPadding = 0x000071b8;
        public static final int SwitchCompat_switchTextAppearance = 0x000071b9;
        public static final int SwitchCompat_thumbTextPadding = 0x000071ba;
        public static final int SwitchCompat_thumbTint = 0x000071bb;
        public static final int SwitchCompat_thumbTintMode = 0x000071bc;
        public static final int SwitchCompat_track = 0x000071bd;
        public static final int SwitchCompat_trackTint = 0x000071be;
        public static final int SwitchCompat_trackTintMode = 0x000071bf;
    //SwitchMaterial Attrs
        public static final int SwitchMaterial_useMaterialThemeColors = 0x000071c0;
    //SwitchPreferenceCompat Attrs
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 0x000071cb;
    /**
     * SwitchPreferenceCompat repeats the ten names of SwitchPreference, each ten higher. For
     * example, android_disableDependentsState is 0x71C1 there and 0x71CB here.
     */
        public static final int SwitchPreferenceCompat_android_summaryOff = 0x000071cc;
        public static final int SwitchPreferenceCompat_android_summaryOn = 0x000071cd;
        public static final int SwitchPreferenceCompat_android_switchTextOff = 0x000071ce;
        public static final int SwitchPreferenceCompat_android_switchTextOn = 0x000071cf;
        public static final int SwitchPreferenceCompat_disableDependentsState = 0x000071d0;
        public static final int SwitchPreferenceCompat_summaryOff = 0x000071d1;
        public static final int SwitchPreferenceCompat_summaryOn = 0x000071d2;
        public static final int SwitchPreferenceCompat_switchTextOff = 0x000071d3;
        public static final int SwitchPreferenceCompat_switchTextOn = 0x000071d4;
    //SwitchPreference Attrs
        public static final int SwitchPreference_android_disableDependentsState = 0x000071c1;
        public static final int SwitchPreference_android_summaryOff = 0x000071c2;
    /**
     * Each of these five attributes appears twice, once with the android_ prefix and once without.
     * For example, android_disableDependentsState is 0x71C1 and disableDependentsState is 0x71C6,
     * five apart. They are separate constants, and one does not give the other.
     */
        public static final int SwitchPreference_android_summaryOn = 0x000071c3;
        public static final int SwitchPreference_android_switchTextOff = 0x000071c4;
        public static final int SwitchPreference_android_switchTextOn = 0x000071c5;
        public static final int SwitchPreference_disableDependentsState = 0x000071c6;
        public static final int SwitchPreference_summaryOff = 0x000071c7;
        public static final int SwitchPreference_summaryOn = 0x000071c8;
        public static final int SwitchPreference_switchTextOff = 0x000071c9;
        public static final int SwitchPreference_switchTextOn = 0x000071ca;
    //TabBarLayout Attrs
        public static final int TabBarLayout_Layout_layout_gravity = 0x000071d5;
        public static final int TabBarLayout_Layout_spaceIndex = 0x000071d6;
    //TabItem Attrs
        public static final int TabItem_android_icon = 0x000071d7;
        public static final int TabItem_android_layout = 0x000071d8;
        public static final int TabItem_android_text = 0x000071d9;
    //TabLayout Attrs
        public static final int TabLayout_tabBackground = 0x000071da;
        public static final int TabLayout_tabContentStart = 0x000071db;
        public static final int TabLayout_tabGravity = 0x000071dc;
        public static final int TabLayout_tabIconTint = 0x000071dd;
        public static final int TabLayout_tabIconTintMode = 0x000071de;
        public static final int TabLayout_tabIndicator = 0x000071df;
        public static final int TabLayout_tabIndicatorAnimationDuration = 0x000071e0;
        public static final int TabLayout_tabIndicatorAnimationMode = 0x000071e1;
        public static final int TabLayout_tabIndicatorColor = 0x000071e2;
        public static final int TabLayout_tabIndicatorFullWidth = 0x000071e3;
        public static final int TabLayout_tabIndicatorGravity = 0x000071e4;
        public static final int TabLayout_tabIndicatorHeight = 0x000071e5;
        public static final int TabLayout_tabInlineLabel = 0x000071e6;
        public static final int TabLayout_tabMaxWidth = 0x000071e7;
        public static final int TabLayout_tabMinWidth = 0x000071e8;
        public static final int TabLayout_tabMode = 0x000071e9;
        public static final int TabLayout_tabPadding = 0x000071ea;
        public static final int TabLayout_tabPaddingBottom = 0x000071eb;
        public static final int TabLayout_tabPaddingEnd = 0x000071ec;
        public static final int TabLayout_tabPaddingStart = 0x000071ed;
        public static final int TabLayout_tabPaddingTop = 0x000071ee;
        public static final int TabLayout_tabRippleColor = 0x000071ef;
        public static final int TabLayout_tabSelectedTextColor = 0x000071f0;
        public static final int TabLayout_tabTextAppearance = 0x000071f1;
        public static final int TabLayout_tabTextColor = 0x000071f2;
        public static final int TabLayout_tabUnboundedRipple = 0x000071f3;
    //TaurusHeader Attrs
        public static final int TaurusHeader_thPrimaryColor = 0x000071f4;
    //TextAppearance Attrs
        public static final int TextAppearance_android_fontFamily = 0x000071f5;
        public static final int TextAppearance_android_shadowColor = 0x000071f6;
        public static final int TextAppearance_android_shadowDx = 0x000071f7;
        public static final int TextAppearance_android_shadowDy = 0x000071f8;
        public static final int TextAppearance_android_shadowRadius = 0x000071f9;
        public static final int TextAppearance_android_textColor = 0x000071fa;
        public static final int TextAppearance_android_textColorHint = 0x000071fb;
        public static final int TextAppearance_android_textColorLink = 0x000071fc;
        public static final int TextAppearance_android_textFontWeight = 0x000071fd;
        public static final int TextAppearance_android_textSize = 0x000071fe;
        public static final int TextAppearance_android_textStyle = 0x000071ff;
    /**
     * The sequence goes from 0x71FF (textStyle) to 0x7200 (typeface) with no gap, so the carry
     * into the next hex digit does not change the step of one.
     */
        public static final int TextAppearance_android_typeface = 0x00007200;
        public static final int TextAppearance_fontFamily = 0x00007201;
        public static final int TextAppearance_fontVariationSettings = 0x00007202;
        public static final int TextAppearance_textAllCaps = 0x00007203;
        public static final int TextAppearance_textLocale = 0x00007204;
    //TextEffects Attrs
        public static final int TextEffects_android_fontFamily = 0x00007205;
    /**
     * TextEffects repeats several TextAppearance names. For example, android_fontFamily is 0x71F5
     * under TextAppearance and 0x7205 here, 16 apart.
     */
        public static final int TextEffects_android_shadowColor = 0x00007206;
        public static final int TextEffects_android_shadowDx = 0x00007207;
        public static final int TextEffects_android_shadowDy = 0x00007208;
        public static final int TextEffects_android_shadowRadius = 0x00007209;
        public static final int TextEffects_android_text = 0x0000720a;
        public static final int TextEffects_android_textSize = 0x0000720b;
        public static final int TextEffects_android_textStyle = 0x0000720c;
        public static final int TextEffects_android_typeface = 0x0000720d;
        public static final int TextEffects_borderRound = 0x0000720e;
        public static final int TextEffects_borderRoundPercent = 0x0000720f;
        public static final int TextEffects_textFillColor = 0x00007210;
        public static final int TextEffects_textOutlineColor = 0x00007211;
        public static final int TextEffects_textOutlineThickness = 0x00007212;
    //TextInputEditText Attrs
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x00007213;
    //TextInputLayout Attrs
        public static final int TextInputLayout_android_enabled = 0x00007214;
    /**
     * TextInputLayout is the largest group in this file, running from 0x7214 to 0x7254, which is
     * 65 constants (0x40 + 1).
     */
        public static final int TextInputLayout_android_hint = 0x00007215;
        public static final int TextInputLayout_android_maxWidth = 0x00007216;
        public static final int TextInputLayout_android_minWidth = 0x00007217;
        public static final int TextInputLayout_android_textColorHint = 0x00007218;
        public static final int TextInputLayout_boxBackgroundColor = 0x00007219;
        public static final int TextInputLayout_boxBackgroundMode = 0x0000721a;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 0x0000721b;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x0000721c;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x0000721d;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x0000721e;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 0x0000721f;
        public static final int TextInputLayout_boxStrokeColor = 0x00007220;
        public static final int TextInputLayout_boxStrokeErrorColor = 0x00007221;
        public static final int TextInputLayout_boxStrokeWidth = 0x00007222;
        public static final int TextInputLayout_boxStrokeWidthFocused = 0x00007223;
        public static final int TextInputLayout_counterEnabled = 0x00007224;
        public static final int TextInputLayout_counterMaxLength = 0x00007225;
        public static final int TextInputLayout_counterOverflowTextAppearance = 0x00007226;
        public static final int TextInputLayout_counterOverflowTextColor = 0x00007227;
        public static final int TextInputLayout_counterTextAppearance = 0x00007228;
        public static final int TextInputLayout_counterTextColor = 0x00007229;
        public static final int TextInputLayout_endIconCheckable = 0x0000722a;
        public static final int TextInputLayout_endIconContentDescription = 0x0000722b;
        public static final int TextInputLayout_endIconDrawable = 0x0000722c;
        public static final int TextInputLayout_endIconMode = 0x0000722d;
        public static final int TextInputLayout_endIconTint = 0x0000722e;
        public static final int TextInputLayout_endIconTintMode = 0x0000722f;
        public static final int TextInputLayout_errorContentDescription = 0x00007230;
        public static final int TextInputLayout_errorEnabled = 0x00007231;
        public static final int TextInputLayout_errorIconDrawable = 0x00007232;
        public static final int TextInputLayout_errorIconTint = 0x00007233;
        public static final int TextInputLayout_errorIconTintMode = 0x00007234;
        public static final int TextInputLayout_errorTextAppearance = 0x00007235;
        public static final int TextInputLayout_errorTextColor = 0x00007236;
        public static final int TextInputLayout_expandedHintEnabled = 0x00007237;
        public static final int TextInputLayout_helperText = 0x00007238;
        public static final int TextInputLayout_helperTextEnabled = 0x00007239;
        public static final int TextInputLayout_helperTextTextAppearance = 0x0000723a;
        public static final int TextInputLayout_helperTextTextColor = 0x0000723b;
        public static final int TextInputLayout_hintAnimationEnabled = 0x0000723c;
        public static final int TextInputLayout_hintEnabled = 0x0000723d;
        public static final int TextInputLayout_hintTextAppearance = 0x0000723e;
        public static final int TextInputLayout_hintTextColor = 0x0000723f;
        public static final int TextInputLayout_passwordToggleContentDescription = 0x00007240;
        public static final int TextInputLayout_passwordToggleDrawable = 0x00007241;
        public static final int TextInputLayout_passwordToggleEnabled = 0x00007242;
        public static final int TextInputLayout_passwordToggleTint = 0x00007243;
        public static final int TextInputLayout_passwordToggleTintMode = 0x00007244;
        public static final int TextInputLayout_placeholderText = 0x00007245;
        public static final int TextInputLayout_placeholderTextAppearance = 0x00007246;
        public static final int TextInputLayout_placeholderTextColor = 0x00007247;
        public static final int TextInputLayout_prefixText = 0x00007248;
        public static final int TextInputLayout_prefixTextAppearance = 0x00007249;
        public static final int TextInputLayout_prefixTextColor = 0x0000724a;
        public static final int TextInputLayout_shapeAppearance = 0x0000724b;
        public static final int TextInputLayout_shapeAppearanceOverlay = 0x0000724c;
        public static final int TextInputLayout_startIconCheckable = 0x0000724d;
        public static final int TextInputLayout_startIconContentDescription = 0x0000724e;
        public static final int TextInputLayout_startIconDrawable = 0x0000724f;
        public static final int TextInputLayout_startIconTint = 0x00007250;
        public static final int TextInputLayout_startIconTintMode = 0x00007251;
        public static final int TextInputLayout_suffixText = 0x00007252;
        public static final int TextInputLayout_suffixTextAppearance = 0x00007253;
        public static final int TextInputLayout_suffixTextColor = 0x00007254;
    //TextViewRichDrawable Attrs
        public static final int TextViewRichDrawable_compoundDrawableHeight = 0x00007255;
        public static final int TextViewRichDrawable_compoundDrawableWidth = 0x00007256;
        public static final int TextViewRichDrawable_drawableBottomVector = 0x00007257;
        public static final int TextViewRichDrawable_drawableEndVector = 0x00007258;
        public static final int TextViewRichDrawable_drawableStartVector = 0x00007259;
        public static final int TextViewRichDrawable_drawableTints = 0x0000725a;
        public static final int TextViewRichDrawable_drawableTopVector = 0x0000725b;
    //ThemeEnforcement Attrs
        public static final int ThemeEnforcement_android_textAppearance = 0x0000725c;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x0000725d;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x0000725e;
    //Themes Attrs
        public static final int Themes_arcProgressStyle = 0x0000725f;
        public static final int Themes_circleProgressStyle = 0x00007260;
        public static final int Themes_donutProgressStyle = 0x00007261;
    //TimeCountDownTextView Attrs
        public static final int TimeCountDownTextView_count_down_text_color = 0x00007262;
        public static final int TimeCountDownTextView_text_after = 0x00007263;
        public static final int TimeCountDownTextView_text_befor = 0x00007264;
        public static final int TimeCountDownTextView_text_color = 0x00007265;
        public static final int TimeCountDownTextView_time_prefix = 0x00007266;
        public static final int TimeCountDownTextView_time_suffix = 0x00007267;
    //ToastShadowLayout Attrs
        public static final int ToastShadowLayout_bottomShow = 0x00007268;
        public static final int ToastShadowLayout_cornerRadius = 0x00007269;
        public static final int ToastShadowLayout_dx = 0x0000726a;
        public static final int ToastShadowLayout_dy = 0x0000726b;
        public static final int ToastShadowLayout_leftShow = 0x0000726c;
        public static final int ToastShadowLayout_rightShow = 0x0000726d;
        public static final int ToastShadowLayout_shadowColor = 0x0000726e;
        public static final int ToastShadowLayout_shadowLimit = 0x0000726f;
        public static final int ToastShadowLayout_topShow = 0x00007270;
    //Toolbar Attrs
        public static final int Toolbar_android_gravity = 0x00007271;
        public static final int Toolbar_android_minHeight = 0x00007272;
        public static final int Toolbar_buttonGravity = 0x00007273;
        public static final int Toolbar_collapseContentDescription = 0x00007274;
        public static final int Toolbar_collapseIcon = 0x00007275;
        public static final int Toolbar_contentInsetEnd = 0x00007276;
        public static final int Toolbar_contentInsetEndWithActions = 0x00007277;
        public static final int Toolbar_contentInsetLeft = 0x00007278;
        public static final int Toolbar_contentInsetRight = 0x00007279;
        public static final int Toolbar_contentInsetStart = 0x0000727a;
        public static final int Toolbar_contentInsetStartWithNavigation = 0x0000727b;
        public static final int Toolbar_logo = 0x0000727c;
        public static final int Toolbar_logoDescription = 0x0000727d;
        public static final int Toolbar_maxButtonHeight = 0x0000727e;
        public static final int Toolbar_menu = 0x0000727f;
        public static final int Toolbar_navigationContentDescription = 0x00007280;
        public static final int Toolbar_navigationIcon = 0x00007281;
        public static final int Toolbar_popupTheme = 0x00007282;
        public static final int Toolbar_subtitle = 0x00007283;
        public static final int Toolbar_subtitleTextAppearance = 0x00007284;
        public static final int Toolbar_subtitleTextColor = 0x00007285;
        public static final int Toolbar_title = 0x00007286;
        public static final int Toolbar_titleMargin = 0x00007287;
        public static final int Toolbar_titleMarginBottom = 0x00007288;
        public static final int Toolbar_titleMarginEnd = 0x00007289;
        public static final int Toolbar_titleMarginStart = 0x0000728a;
        public static final int Toolbar_titleMarginTop = 0x0000728b;
        public static final int Toolbar_titleMargins = 0x0000728c;
    /**
     * The highest value in this file is 0x728D. Every value from 0x712E up to it is taken except
     * 0x713D and 0x713E, so any new constant that must stay unique has to avoid that range.
     */
        public static final int Toolbar_titleTextAppearance = 0x0000728d;
    }
}
