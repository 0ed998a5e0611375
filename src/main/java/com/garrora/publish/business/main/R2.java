package com.garrora.publish.business.main;

public final class R2 {
    public static final class attr {
        /**
         * Names that start with a capital letter sort before every lower-case name, which is why
         * PagerIndicatorStyle holds the lowest id, 157.
         */
        public static final int PagerIndicatorStyle = 0x0000009d;
        public static final int SharedValue = 0x0000009e;
        /**
         * SharedValueId comes right after SharedValue because a name sorts after any shorter name
         * that is its prefix.
         */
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
        /**
         * The aiv_ fields are spelled Boarder rather than Border. Callers must use these exact
         * spellings, since Java does not match a misspelled field name.
         */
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
        /**
         * alpha is an int field of attr and has nothing to do with any alpha-related value in bool
         * or color. Only the value 234 is tied to this name.
         */
        public static final int alpha = 0x000000ea;
        public static final int alphabeticModifiers = 0x000000eb;
        public static final int altSrc = 0x000000ec;
        public static final int alwaysExpand = 0x000000ed;
        public static final int anchorPoint = 0x000000ee;
        public static final int animateCircleAngleTo = 0x000000ef;
        /**
         * animateRelativeTo (240) and animate_relativeTo (241) are two separate fields with
         * separate ids. Java names are case- and underscore-sensitive, so one cannot stand in for
         * the other.
         */
        public static final int animateRelativeTo = 0x000000f0;
        /**
         * The underscore form sorts after the camel-case form because 'R' sorts before '_', which
         * gives it the next number, 241.
         */
        public static final int animate_relativeTo = 0x000000f1;
        public static final int animationMode = 0x000000f2;
        public static final int animation_enabled = 0x000000f3;
        public static final int appBarLayoutStyle = 0x000000f4;
        public static final int applyMotionScene = 0x000000f5;
        public static final int arcMode = 0x000000f6;
        public static final int arcProgressStyle = 0x000000f7;
        /**
         * The arc_ and audit_arc_ groups hold parallel names, but their ids differ: arc_bg_color
         * is 248 and audit_arc_bg_color is 263. Code that switches between the two families must
         * name the field it means.
         */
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
        /**
         * bGradient sorts before background because 'G' sorts before 'a'. That is why it takes 296
         * and background follows at 297.
         */
        public static final int bGradient = 0x00000128;
        public static final int background = 0x00000129;
        /**
         * backgroundColor (298) and background_color (312) are distinct fields 14 ids apart.
         * Picking the wrong one compiles cleanly but refers to a different entry.
         */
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
         * borderWidth (372) and border_width (374) are separate fields, as are circleRadius (502)
         * and circle_radius (511) further down. Each spelling keeps its own value.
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
        /**
         * The circle_ fields sort after every circle camel-case name, since '_' sorts before
         * lower-case letters but after the capital letters used here.
         */
        public static final int circleColor = 0x000001f3;
        public static final int circleCrop = 0x000001f4;
        public static final int circleProgressStyle = 0x000001f5;
        public static final int circleRadius = 0x000001f6;
        public static final int circleStrokeWidthMax = 0x000001f7;
        public static final int circleStrokeWidthMin = 0x000001f8;
        public static final int circleWidth = 0x000001f9;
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
        /**
         * The bvp_ block is gapless from 414 to 429, 16 fields, ending on the field just before
         * capture_textColor at 430.
         */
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
        /**
         * Within attr, the simple name color means the int field at 559, while R2.color names the
         * nested class below. Java keeps field names and type names apart, so both compile, but
         * code must go through attr to get 559.
         */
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
        /**
         * This is the last field in attr and holds 624, the top of its range. No id from 625 to
         * 2418 is used anywhere in this file.
         */
        public static final int contentScrim = 0x00000270;
    }
    public static final class bool {
        /**
         * The abc_ entries come first and take 2419 through 2426. Ids follow the alphabetical
         * order of the field names.
         */
        public static final int abc_action_bar_embed_tabs = 0x00000973;
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x00000974;
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x00000975;
        public static final int abc_allow_stacked_button_bar = 0x00000976;
        public static final int abc_config_actionMenuItemAllCaps = 0x00000977;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x00000978;
        public static final int abc_config_closeDialogWhenTouchOutside = 0x00000979;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x0000097a;
        /**
         * Names that start with 'c' sort after every abc_ name, so this entry takes the next free
         * number, 2427.
         */
        public static final int config_materialPreferenceIconSpaceReserved = 0x0000097b;
        public static final int mtrl_btn_textappearance_all_caps = 0x0000097c;
        /**
         * This is the last entry and holds the top of the range, 2429. A new name that sorts after
         * it would take 2430, which is still below the first color id.
         */
        public static final int tbrest_test = 0x0000097d;
    }
    public static final class color {
        /**
         * Names are ordered by plain character code, as String.compareTo orders them. Digits come
         * before uppercase letters, uppercase before the underscore, and the underscore before
         * lowercase. Each value is the previous one plus one, so inserting a name mid-list while
         * keeping the run means every later value in this class moves up by one. Every class
         * reading any of those constants then needs recompiling.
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
        /**
         * A bare name such as Blue sorts before its suffixed forms like Blue_100, as a prefix
         * always does. The same holds for Brand, Green, Indigo, LightGreen, Link, Orange, Purple,
         * Red and Yellow, so each family opens with its bare name.
         */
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
        /**
         * Blur_1 follows Blue_BG_90 because at the fourth character 'e' (0x65) sorts before 'r'
         * (0x72). Alphabetical closeness of names says nothing about the meaning of the resources.
         */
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
         * This sorts ahead of COLORS_00000000 and COLOR_000000 because the sixth characters
         * compare as '5' (0x35), 'S' (0x53) and '_' (0x5F). That is why the three take 2502, 2503
         * and 2504 in that order.
         */
        public static final int COLOR50_7F20ABFF = 0x000009c6;
        public static final int COLORS_00000000 = 0x000009c7;
        /**
         * COLOR_000000 and COLOR_00000000 differ only in length and get separate IDs, 2504 and
         * 2505. The shorter name sorts first because it is a prefix of the longer one. Pick by the
         * exact name, since the two are not interchangeable here.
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
        /**
         * COLOR_E74C3C and COLOR_E74D3C differ by one character and hold distinct IDs, 2618 and
         * 2619. Nothing here relates one to the other.
         */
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
         * Names that begin with an underscore sit after every uppercase-led name and before every
         * lowercase-led one, since '_' (0x5F) lies between 'Z' (0x5A) and 'a' (0x61). A new
         * underscore-led name belongs in this block if the one-apart sequence is to be kept.
         */
        public static final int _EBF4FF = 0x00000af6;
        public static final int _FEEBEA = 0x00000af7;
        public static final int _FFF3E5 = 0x00000af8;
        /**
         * Lowercase-led names start here, at 2809. They come after all uppercase-led and
         * underscore-led names for the same code-point reason.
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
         * app_191A19 and app_191a19 differ only in letter case and are two separate constants,
         * 2848 and 2849. Java names are case-sensitive, so neither can stand in for the other.
         * Merging them would leave a gap or shift the later values.
         */
        public static final int app_191A19 = 0x00000b20;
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
        /**
         * This is the highest color ID, 2883. Added names that sort after it would take 2884
         * onward, which leaves the dimension range starting at 12571 untouched.
         */
        public static final int avatar_placeholder = 0x00000b43;
        /**
         * The color ids follow the same case-sensitive name order as attr. The shorter
         * zhihu_bottom_toolbar_apply comes before zhihu_bottom_toolbar_apply_text.
         */
        public static final int zhihu_bottom_toolbar_apply = 0x00000ede;
        public static final int zhihu_bottom_toolbar_apply_text = 0x00000edf;
        public static final int zhihu_bottom_toolbar_apply_text_disable = 0x00000ee0;
        public static final int zhihu_bottom_toolbar_bg = 0x00000ee1;
        public static final int zhihu_bottom_toolbar_preview = 0x00000ee2;
        public static final int zhihu_bottom_toolbar_preview_text = 0x00000ee3;
        public static final int zhihu_bottom_toolbar_preview_text_disable = 0x00000ee4;
        public static final int zhihu_capture = 0x00000ee5;
        public static final int zhihu_check_original_radio_disable = 0x00000ee6;
        /**
         * zhihu_item_checkCircle_backgroundColor sorts between zhihu_check_original_radio_disable
         * and zhihu_item_placeholder. Mixed case inside the name does not change its place,
         * because the earlier characters already decide the order.
         */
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
         * This is the last field in the file and holds 3824, the highest id here.
         */
        public static final int zhihu_primary_dark = 0x00000ef0;
    }
    public static final class dimen {
        /**
         * The number after px_ is part of the name only and is not the stored value. px_1566 holds
         * 0x1606, which is 5638.
         */
        public static final int px_1566 = 0x00001606;
        public static final int px_1567 = 0x00001607;
        public static final int px_1568 = 0x00001608;
        public static final int px_1569 = 0x00001609;
        /**
         * px_157 comes between px_1569 and px_1570 because "157" sorts after "1569" as text. It
         * holds 0x160a (5642), one more than px_1569 at 0x1609. Ordering by numeric suffix would
         * move it and would break the one-step sequence.
         */
        public static final int px_157 = 0x0000160a;
        public static final int px_1570 = 0x0000160b;
        public static final int px_1571 = 0x0000160c;
        public static final int px_1572 = 0x0000160d;
        public static final int px_1573 = 0x0000160e;
        public static final int px_1574 = 0x0000160f;
        public static final int px_1575 = 0x00001610;
        public static final int px_1576 = 0x00001611;
        public static final int px_1577 = 0x00001612;
        public static final int px_1578 = 0x00001613;
        public static final int px_1579 = 0x00001614;
        public static final int px_158 = 0x00001615;
        public static final int px_1580 = 0x00001616;
        public static final int px_1581 = 0x00001617;
        public static final int px_1582 = 0x00001618;
        public static final int px_1583 = 0x00001619;
        public static final int px_1584 = 0x0000161a;
        public static final int px_1585 = 0x0000161b;
        public static final int px_1586 = 0x0000161c;
        public static final int px_1587 = 0x0000161d;
        public static final int px_1588 = 0x0000161e;
        public static final int px_1589 = 0x0000161f;
        public static final int px_159 = 0x00001620;
        public static final int px_1590 = 0x00001621;
        public static final int px_1591 = 0x00001622;
        public static final int px_1592 = 0x00001623;
        public static final int px_1593 = 0x00001624;
        public static final int px_1594 = 0x00001625;
        public static final int px_1595 = 0x00001626;
        public static final int px_1596 = 0x00001627;
        public static final int px_1597 = 0x00001628;
        public static final int px_1598 = 0x00001629;
        public static final int px_1599 = 0x0000162a;
        /**
         * px_16 sorts after px_1599 and before px_160 by the same text ordering. Its value 0x162b
         * (5675) follows px_1599's 0x162a.
         */
        public static final int px_16 = 0x0000162b;
        public static final int px_160 = 0x0000162c;
        public static final int px_1600 = 0x0000162d;
        public static final int px_1601 = 0x0000162e;
        public static final int px_1602 = 0x0000162f;
        public static final int px_1603 = 0x00001630;
        public static final int px_1604 = 0x00001631;
        public static final int px_1605 = 0x00001632;
        public static final int px_1606 = 0x00001633;
        public static final int px_1607 = 0x00001634;
        public static final int px_1608 = 0x00001635;
        public static final int px_1609 = 0x00001636;
        public static final int px_161 = 0x00001637;
        public static final int px_1610 = 0x00001638;
        public static final int px_1611 = 0x00001639;
        public static final int px_1612 = 0x0000163a;
        public static final int px_1613 = 0x0000163b;
        public static final int px_1614 = 0x0000163c;
        public static final int px_1615 = 0x0000163d;
        public static final int px_1616 = 0x0000163e;
        public static final int px_1617 = 0x0000163f;
        public static final int px_1618 = 0x00001640;
        public static final int px_1619 = 0x00001641;
        public static final int px_162 = 0x00001642;
        public static final int px_1620 = 0x00001643;
        public static final int px_1621 = 0x00001644;
        public static final int px_1622 = 0x00001645;
        public static final int px_1623 = 0x00001646;
        public static final int px_1624 = 0x00001647;
        public static final int px_1625 = 0x00001648;
        public static final int px_1626 = 0x00001649;
        public static final int px_1627 = 0x0000164a;
        public static final int px_1628 = 0x0000164b;
        public static final int px_1629 = 0x0000164c;
        public static final int px_163 = 0x0000164d;
        public static final int px_1630 = 0x0000164e;
        public static final int px_1631 = 0x0000164f;
        public static final int px_1632 = 0x00001650;
        public static final int px_1633 = 0x00001651;
        public static final int px_1634 = 0x00001652;
        public static final int px_1635 = 0x00001653;
        public static final int px_1636 = 0x00001654;
        public static final int px_1637 = 0x00001655;
        public static final int px_1638 = 0x00001656;
        public static final int px_1639 = 0x00001657;
        public static final int px_164 = 0x00001658;
        public static final int px_1640 = 0x00001659;
        public static final int px_1641 = 0x0000165a;
        public static final int px_1642 = 0x0000165b;
        public static final int px_1643 = 0x0000165c;
        public static final int px_1644 = 0x0000165d;
        public static final int px_1645 = 0x0000165e;
        public static final int px_1646 = 0x0000165f;
        public static final int px_1647 = 0x00001660;
        public static final int px_1648 = 0x00001661;
        public static final int px_1649 = 0x00001662;
        public static final int px_165 = 0x00001663;
        public static final int px_1650 = 0x00001664;
        public static final int px_1651 = 0x00001665;
        public static final int px_1652 = 0x00001666;
        public static final int px_1653 = 0x00001667;
        public static final int px_1654 = 0x00001668;
        public static final int px_1655 = 0x00001669;
        public static final int px_1656 = 0x0000166a;
        public static final int px_1657 = 0x0000166b;
        public static final int px_1658 = 0x0000166c;
        public static final int px_1659 = 0x0000166d;
        public static final int px_166 = 0x0000166e;
        public static final int px_1660 = 0x0000166f;
        public static final int px_1661 = 0x00001670;
        public static final int px_1662 = 0x00001671;
        public static final int px_1663 = 0x00001672;
        public static final int px_1664 = 0x00001673;
        public static final int px_1665 = 0x00001674;
        public static final int px_1666 = 0x00001675;
        public static final int px_1667 = 0x00001676;
        public static final int px_1668 = 0x00001677;
        public static final int px_1669 = 0x00001678;
        public static final int px_167 = 0x00001679;
        public static final int px_1670 = 0x0000167a;
        public static final int px_1671 = 0x0000167b;
        public static final int px_1672 = 0x0000167c;
        public static final int px_1673 = 0x0000167d;
        public static final int px_1674 = 0x0000167e;
        public static final int px_1675 = 0x0000167f;
        public static final int px_1676 = 0x00001680;
        public static final int px_1677 = 0x00001681;
        public static final int px_1678 = 0x00001682;
        public static final int px_1679 = 0x00001683;
        public static final int px_168 = 0x00001684;
        public static final int px_1680 = 0x00001685;
        public static final int px_1681 = 0x00001686;
        public static final int px_1682 = 0x00001687;
        public static final int px_1683 = 0x00001688;
        public static final int px_1684 = 0x00001689;
        public static final int px_1685 = 0x0000168a;
        public static final int px_1686 = 0x0000168b;
        public static final int px_1687 = 0x0000168c;
        public static final int px_1688 = 0x0000168d;
        public static final int px_1689 = 0x0000168e;
        public static final int px_169 = 0x0000168f;
        /**
         * The literal 0x1690 only looks like this field's name. As hex it is 4096 + 1536 + 144 =
         * 5776, not 1690, and it lands here only because of its place in the run. The next field,
         * px_1691 = 0x1691, is 5777.
         */
        public static final int px_1690 = 0x00001690;
        public static final int px_1691 = 0x00001691;
        public static final int px_1692 = 0x00001692;
        public static final int px_1693 = 0x00001693;
        public static final int px_1694 = 0x00001694;
        public static final int px_1695 = 0x00001695;
        public static final int px_1696 = 0x00001696;
        public static final int px_1697 = 0x00001697;
        public static final int px_1698 = 0x00001698;
        public static final int px_1699 = 0x00001699;
        public static final int px_17 = 0x0000169a;
        public static final int px_170 = 0x0000169b;
        public static final int px_1700 = 0x0000169c;
        public static final int px_1701 = 0x0000169d;
        public static final int px_1702 = 0x0000169e;
        public static final int px_1703 = 0x0000169f;
        public static final int px_1704 = 0x000016a0;
        public static final int px_1705 = 0x000016a1;
        public static final int px_1706 = 0x000016a2;
        public static final int px_1707 = 0x000016a3;
        public static final int px_1708 = 0x000016a4;
        public static final int px_1709 = 0x000016a5;
        public static final int px_171 = 0x000016a6;
        public static final int px_1710 = 0x000016a7;
        public static final int px_1711 = 0x000016a8;
        public static final int px_1712 = 0x000016a9;
        public static final int px_1713 = 0x000016aa;
        public static final int px_1714 = 0x000016ab;
        public static final int px_1715 = 0x000016ac;
        public static final int px_1716 = 0x000016ad;
        public static final int px_1717 = 0x000016ae;
        public static final int px_1718 = 0x000016af;
        public static final int px_1719 = 0x000016b0;
        public static final int px_172 = 0x000016b1;
        public static final int px_1720 = 0x000016b2;
        public static final int px_1721 = 0x000016b3;
        public static final int px_1722 = 0x000016b4;
        public static final int px_1723 = 0x000016b5;
        public static final int px_1724 = 0x000016b6;
        public static final int px_1725 = 0x000016b7;
        public static final int px_1726 = 0x000016b8;
        public static final int px_1727 = 0x000016b9;
        public static final int px_1728 = 0x000016ba;
        public static final int px_1729 = 0x000016bb;
        public static final int px_173 = 0x000016bc;
        public static final int px_1730 = 0x000016bd;
        public static final int px_1731 = 0x000016be;
        public static final int px_1732 = 0x000016bf;
        public static final int px_1733 = 0x000016c0;
        public static final int px_1734 = 0x000016c1;
        public static final int px_1735 = 0x000016c2;
        public static final int px_1736 = 0x000016c3;
        public static final int px_1737 = 0x000016c4;
        public static final int px_1738 = 0x000016c5;
        public static final int px_1739 = 0x000016c6;
        public static final int px_174 = 0x000016c7;
        public static final int px_1740 = 0x000016c8;
        public static final int px_1741 = 0x000016c9;
        public static final int px_1742 = 0x000016ca;
        public static final int px_1743 = 0x000016cb;
        public static final int px_1744 = 0x000016cc;
        public static final int px_1745 = 0x000016cd;
        public static final int px_1746 = 0x000016ce;
        public static final int px_1747 = 0x000016cf;
        public static final int px_1748 = 0x000016d0;
        public static final int px_1749 = 0x000016d1;
        public static final int px_175 = 0x000016d2;
        public static final int px_1750 = 0x000016d3;
        public static final int px_1751 = 0x000016d4;
        public static final int px_1752 = 0x000016d5;
        public static final int px_1753 = 0x000016d6;
        public static final int px_1754 = 0x000016d7;
        public static final int px_1755 = 0x000016d8;
        public static final int px_1756 = 0x000016d9;
        public static final int px_1757 = 0x000016da;
        public static final int px_1758 = 0x000016db;
        public static final int px_1759 = 0x000016dc;
        public static final int px_176 = 0x000016dd;
        public static final int px_1760 = 0x000016de;
        public static final int px_1761 = 0x000016df;
        public static final int px_1762 = 0x000016e0;
        public static final int px_1763 = 0x000016e1;
        public static final int px_1764 = 0x000016e2;
        public static final int px_1765 = 0x000016e3;
        public static final int px_1766 = 0x000016e4;
        public static final int px_1767 = 0x000016e5;
        public static final int px_1768 = 0x000016e6;
        public static final int px_1769 = 0x000016e7;
        public static final int px_177 = 0x000016e8;
        public static final int px_1770 = 0x000016e9;
        public static final int px_1771 = 0x000016ea;
        public static final int px_1772 = 0x000016eb;
        public static final int px_1773 = 0x000016ec;
        public static final int px_1774 = 0x000016ed;
        public static final int px_1775 = 0x000016ee;
        public static final int px_1776 = 0x000016ef;
        public static final int px_1777 = 0x000016f0;
        public static final int px_1778 = 0x000016f1;
        public static final int px_1779 = 0x000016f2;
        public static final int px_178 = 0x000016f3;
        public static final int px_1780 = 0x000016f4;
        public static final int px_1781 = 0x000016f5;
        public static final int px_1782 = 0x000016f6;
        public static final int px_1783 = 0x000016f7;
        public static final int px_1784 = 0x000016f8;
        public static final int px_1785 = 0x000016f9;
        public static final int px_1786 = 0x000016fa;
        public static final int px_1787 = 0x000016fb;
        public static final int px_1788 = 0x000016fc;
        public static final int px_1789 = 0x000016fd;
        public static final int px_179 = 0x000016fe;
        public static final int px_1790 = 0x000016ff;
        public static final int px_1791 = 0x00001700;
        public static final int px_1792 = 0x00001701;
        public static final int px_1793 = 0x00001702;
        public static final int px_1794 = 0x00001703;
        public static final int px_1795 = 0x00001704;
        public static final int px_1796 = 0x00001705;
        public static final int px_1797 = 0x00001706;
        public static final int px_1798 = 0x00001707;
        public static final int px_1799 = 0x00001708;
        public static final int px_18 = 0x00001709;
        public static final int px_180 = 0x0000170a;
        public static final int px_1800 = 0x0000170b;
        public static final int px_1801 = 0x0000170c;
        public static final int px_1802 = 0x0000170d;
        public static final int px_1803 = 0x0000170e;
        public static final int px_1804 = 0x0000170f;
        public static final int px_1805 = 0x00001710;
        public static final int px_1806 = 0x00001711;
        public static final int px_1807 = 0x00001712;
        public static final int px_1808 = 0x00001713;
        public static final int px_1809 = 0x00001714;
        public static final int px_181 = 0x00001715;
        public static final int px_1810 = 0x00001716;
        public static final int px_1811 = 0x00001717;
        public static final int px_1812 = 0x00001718;
        public static final int px_1813 = 0x00001719;
        public static final int px_1814 = 0x0000171a;
        public static final int px_1815 = 0x0000171b;
        public static final int px_1816 = 0x0000171c;
        public static final int px_1817 = 0x0000171d;
        public static final int px_1818 = 0x0000171e;
        public static final int px_1819 = 0x0000171f;
        public static final int px_182 = 0x00001720;
        public static final int px_1820 = 0x00001721;
        public static final int px_1821 = 0x00001722;
        public static final int px_1822 = 0x00001723;
        public static final int px_1823 = 0x00001724;
        public static final int px_1824 = 0x00001725;
        public static final int px_1825 = 0x00001726;
        public static final int px_1826 = 0x00001727;
        public static final int px_1827 = 0x00001728;
        public static final int px_1828 = 0x00001729;
        public static final int px_1829 = 0x0000172a;
        public static final int px_183 = 0x0000172b;
        public static final int px_1830 = 0x0000172c;
        public static final int px_1831 = 0x0000172d;
        public static final int px_1832 = 0x0000172e;
        public static final int px_1833 = 0x0000172f;
        public static final int px_1834 = 0x00001730;
        public static final int px_1835 = 0x00001731;
        public static final int px_1836 = 0x00001732;
        public static final int px_1837 = 0x00001733;
        public static final int px_1838 = 0x00001734;
        public static final int px_1839 = 0x00001735;
        public static final int px_184 = 0x00001736;
        public static final int px_1840 = 0x00001737;
        public static final int px_1841 = 0x00001738;
        public static final int px_1842 = 0x00001739;
        public static final int px_1843 = 0x0000173a;
        public static final int px_1844 = 0x0000173b;
        public static final int px_1845 = 0x0000173c;
        public static final int px_1846 = 0x0000173d;
        public static final int px_1847 = 0x0000173e;
        public static final int px_1848 = 0x0000173f;
        public static final int px_1849 = 0x00001740;
        public static final int px_185 = 0x00001741;
        public static final int px_1850 = 0x00001742;
        public static final int px_1851 = 0x00001743;
        public static final int px_1852 = 0x00001744;
        public static final int px_1853 = 0x00001745;
        public static final int px_1854 = 0x00001746;
        public static final int px_1855 = 0x00001747;
        public static final int px_1856 = 0x00001748;
        public static final int px_1857 = 0x00001749;
        public static final int px_1858 = 0x0000174a;
        public static final int px_1859 = 0x0000174b;
        public static final int px_186 = 0x0000174c;
        public static final int px_1860 = 0x0000174d;
        public static final int px_1861 = 0x0000174e;
        public static final int px_1862 = 0x0000174f;
        public static final int px_1863 = 0x00001750;
        public static final int px_1864 = 0x00001751;
        public static final int px_1865 = 0x00001752;
        public static final int px_1866 = 0x00001753;
        public static final int px_1867 = 0x00001754;
        public static final int px_1868 = 0x00001755;
        public static final int px_1869 = 0x00001756;
        public static final int px_187 = 0x00001757;
        public static final int px_1870 = 0x00001758;
        public static final int px_1871 = 0x00001759;
        public static final int px_1872 = 0x0000175a;
        public static final int px_1873 = 0x0000175b;
        public static final int px_1874 = 0x0000175c;
        public static final int px_1875 = 0x0000175d;
        public static final int px_1876 = 0x0000175e;
        public static final int px_1877 = 0x0000175f;
        public static final int px_1878 = 0x00001760;
        public static final int px_1879 = 0x00001761;
        public static final int px_188 = 0x00001762;
        public static final int px_1880 = 0x00001763;
        public static final int px_1881 = 0x00001764;
        public static final int px_1882 = 0x00001765;
        public static final int px_1883 = 0x00001766;
        public static final int px_1884 = 0x00001767;
        public static final int px_1885 = 0x00001768;
        public static final int px_1886 = 0x00001769;
        public static final int px_1887 = 0x0000176a;
        public static final int px_1888 = 0x0000176b;
        public static final int px_1889 = 0x0000176c;
        public static final int px_189 = 0x0000176d;
        public static final int px_1890 = 0x0000176e;
        public static final int px_1891 = 0x0000176f;
        public static final int px_1892 = 0x00001770;
        public static final int px_1893 = 0x00001771;
        public static final int px_1894 = 0x00001772;
        public static final int px_1895 = 0x00001773;
        public static final int px_1896 = 0x00001774;
        public static final int px_1897 = 0x00001775;
        public static final int px_1898 = 0x00001776;
        public static final int px_1899 = 0x00001777;
        public static final int px_19 = 0x00001778;
        public static final int px_190 = 0x00001779;
        public static final int px_1900 = 0x0000177a;
        public static final int px_1901 = 0x0000177b;
        public static final int px_1902 = 0x0000177c;
        public static final int px_1903 = 0x0000177d;
        public static final int px_1904 = 0x0000177e;
        public static final int px_1905 = 0x0000177f;
        public static final int px_1906 = 0x00001780;
        public static final int px_1907 = 0x00001781;
        public static final int px_1908 = 0x00001782;
        public static final int px_1909 = 0x00001783;
        public static final int px_191 = 0x00001784;
        public static final int px_1910 = 0x00001785;
        public static final int px_1911 = 0x00001786;
        public static final int px_1912 = 0x00001787;
        public static final int px_1913 = 0x00001788;
        public static final int px_1914 = 0x00001789;
        public static final int px_1915 = 0x0000178a;
        public static final int px_1916 = 0x0000178b;
        public static final int px_1917 = 0x0000178c;
        public static final int px_1918 = 0x0000178d;
        public static final int px_1919 = 0x0000178e;
        public static final int px_192 = 0x0000178f;
        public static final int px_1920 = 0x00001790;
        public static final int px_1921 = 0x00001791;
        public static final int px_1922 = 0x00001792;
        public static final int px_1923 = 0x00001793;
        public static final int px_1924 = 0x00001794;
        public static final int px_1925 = 0x00001795;
        public static final int px_1926 = 0x00001796;
        public static final int px_1927 = 0x00001797;
        public static final int px_1928 = 0x00001798;
        public static final int px_1929 = 0x00001799;
        public static final int px_193 = 0x0000179a;
        public static final int px_1930 = 0x0000179b;
        public static final int px_1931 = 0x0000179c;
        public static final int px_1932 = 0x0000179d;
        public static final int px_1933 = 0x0000179e;
        public static final int px_1934 = 0x0000179f;
        public static final int px_1935 = 0x000017a0;
        public static final int px_1936 = 0x000017a1;
        public static final int px_1937 = 0x000017a2;
        public static final int px_1938 = 0x000017a3;
        public static final int px_1939 = 0x000017a4;
        public static final int px_194 = 0x000017a5;
        public static final int px_1940 = 0x000017a6;
        public static final int px_1941 = 0x000017a7;
        public static final int px_1942 = 0x000017a8;
        public static final int px_1943 = 0x000017a9;
        public static final int px_1944 = 0x000017aa;
        public static final int px_1945 = 0x000017ab;
        public static final int px_1946 = 0x000017ac;
        public static final int px_1947 = 0x000017ad;
        public static final int px_1948 = 0x000017ae;
        public static final int px_1949 = 0x000017af;
        public static final int px_195 = 0x000017b0;
        public static final int px_1950 = 0x000017b1;
        public static final int px_1951 = 0x000017b2;
        public static final int px_1952 = 0x000017b3;
        public static final int px_1953 = 0x000017b4;
        public static final int px_1954 = 0x000017b5;
        public static final int px_1955 = 0x000017b6;
        public static final int px_1956 = 0x000017b7;
        public static final int px_1957 = 0x000017b8;
        public static final int px_1958 = 0x000017b9;
        public static final int px_1959 = 0x000017ba;
        public static final int px_196 = 0x000017bb;
        public static final int px_1960 = 0x000017bc;
        public static final int px_1961 = 0x000017bd;
        public static final int px_1962 = 0x000017be;
        public static final int px_1963 = 0x000017bf;
        public static final int px_1964 = 0x000017c0;
        public static final int px_1965 = 0x000017c1;
        public static final int px_1966 = 0x000017c2;
        public static final int px_1967 = 0x000017c3;
        public static final int px_1968 = 0x000017c4;
        public static final int px_1969 = 0x000017c5;
        public static final int px_197 = 0x000017c6;
        public static final int px_1970 = 0x000017c7;
        public static final int px_1971 = 0x000017c8;
        public static final int px_1972 = 0x000017c9;
        public static final int px_1973 = 0x000017ca;
        public static final int px_1974 = 0x000017cb;
        public static final int px_1975 = 0x000017cc;
        public static final int px_1976 = 0x000017cd;
        public static final int px_1977 = 0x000017ce;
        public static final int px_1978 = 0x000017cf;
        public static final int px_1979 = 0x000017d0;
        public static final int px_198 = 0x000017d1;
        public static final int px_1980 = 0x000017d2;
        public static final int px_1981 = 0x000017d3;
        public static final int px_1982 = 0x000017d4;
        public static final int px_1983 = 0x000017d5;
        public static final int px_1984 = 0x000017d6;
        public static final int px_1985 = 0x000017d7;
        public static final int px_1986 = 0x000017d8;
        public static final int px_1987 = 0x000017d9;
        public static final int px_1988 = 0x000017da;
        public static final int px_1989 = 0x000017db;
        public static final int px_199 = 0x000017dc;
        public static final int px_1990 = 0x000017dd;
        public static final int px_1991 = 0x000017de;
        public static final int px_1992 = 0x000017df;
        public static final int px_1993 = 0x000017e0;
        public static final int px_1994 = 0x000017e1;
        public static final int px_1995 = 0x000017e2;
        public static final int px_1996 = 0x000017e3;
        public static final int px_1997 = 0x000017e4;
        public static final int px_1998 = 0x000017e5;
        public static final int px_1999 = 0x000017e6;
        /**
         * px_2 sorts after px_1999 because "2" is greater than "1" as text, and no other name here
         * starts with "2" before it. It holds 0x17e7 (6119), and px_20 follows at 0x17e8 (6120). A
         * name that starts with a digit other than 1 or 2 would sort after px_2094.
         */
        public static final int px_2 = 0x000017e7;
        public static final int px_20 = 0x000017e8;
        public static final int px_200 = 0x000017e9;
        public static final int px_2000 = 0x000017ea;
        public static final int px_2001 = 0x000017eb;
        public static final int px_2002 = 0x000017ec;
        public static final int px_2003 = 0x000017ed;
        public static final int px_2004 = 0x000017ee;
        public static final int px_2005 = 0x000017ef;
        public static final int px_2006 = 0x000017f0;
        public static final int px_2007 = 0x000017f1;
        public static final int px_2008 = 0x000017f2;
        public static final int px_2009 = 0x000017f3;
        public static final int px_201 = 0x000017f4;
        public static final int px_2010 = 0x000017f5;
        public static final int px_2011 = 0x000017f6;
        public static final int px_2012 = 0x000017f7;
        public static final int px_2013 = 0x000017f8;
        public static final int px_2014 = 0x000017f9;
        public static final int px_2015 = 0x000017fa;
        public static final int px_2016 = 0x000017fb;
        public static final int px_2017 = 0x000017fc;
        public static final int px_2018 = 0x000017fd;
        public static final int px_2019 = 0x000017fe;
        public static final int px_202 = 0x000017ff;
        public static final int px_2020 = 0x00001800;
        public static final int px_2021 = 0x00001801;
        public static final int px_2022 = 0x00001802;
        public static final int px_2023 = 0x00001803;
        public static final int px_2024 = 0x00001804;
        public static final int px_2025 = 0x00001805;
        public static final int px_2026 = 0x00001806;
        public static final int px_2027 = 0x00001807;
        public static final int px_2028 = 0x00001808;
        public static final int px_2029 = 0x00001809;
        public static final int px_203 = 0x0000180a;
        public static final int px_2030 = 0x0000180b;
        public static final int px_2031 = 0x0000180c;
        public static final int px_2032 = 0x0000180d;
        public static final int px_2033 = 0x0000180e;
        public static final int px_2034 = 0x0000180f;
        public static final int px_2035 = 0x00001810;
        public static final int px_2036 = 0x00001811;
        public static final int px_2037 = 0x00001812;
        public static final int px_2038 = 0x00001813;
        public static final int px_2039 = 0x00001814;
        public static final int px_204 = 0x00001815;
        public static final int px_2040 = 0x00001816;
        public static final int px_2041 = 0x00001817;
        public static final int px_2042 = 0x00001818;
        public static final int px_2043 = 0x00001819;
        public static final int px_2044 = 0x0000181a;
        public static final int px_2045 = 0x0000181b;
        public static final int px_2046 = 0x0000181c;
        public static final int px_2047 = 0x0000181d;
        public static final int px_2048 = 0x0000181e;
        public static final int px_2049 = 0x0000181f;
        public static final int px_205 = 0x00001820;
        public static final int px_2050 = 0x00001821;
        public static final int px_2051 = 0x00001822;
        public static final int px_2052 = 0x00001823;
        public static final int px_2053 = 0x00001824;
        public static final int px_2054 = 0x00001825;
        public static final int px_2055 = 0x00001826;
        public static final int px_2056 = 0x00001827;
        public static final int px_2057 = 0x00001828;
        public static final int px_2058 = 0x00001829;
        public static final int px_2059 = 0x0000182a;
        public static final int px_206 = 0x0000182b;
        public static final int px_2060 = 0x0000182c;
        public static final int px_2061 = 0x0000182d;
        public static final int px_2062 = 0x0000182e;
        public static final int px_2063 = 0x0000182f;
        public static final int px_2064 = 0x00001830;
        public static final int px_2065 = 0x00001831;
        public static final int px_2066 = 0x00001832;
        public static final int px_2067 = 0x00001833;
        public static final int px_2068 = 0x00001834;
        public static final int px_2069 = 0x00001835;
        public static final int px_207 = 0x00001836;
        public static final int px_2070 = 0x00001837;
        public static final int px_2071 = 0x00001838;
        public static final int px_2072 = 0x00001839;
        public static final int px_2073 = 0x0000183a;
        public static final int px_2074 = 0x0000183b;
        public static final int px_2075 = 0x0000183c;
        public static final int px_2076 = 0x0000183d;
        public static final int px_2077 = 0x0000183e;
        public static final int px_2078 = 0x0000183f;
        public static final int px_2079 = 0x00001840;
        public static final int px_208 = 0x00001841;
        public static final int px_2080 = 0x00001842;
        public static final int px_2081 = 0x00001843;
        public static final int px_2082 = 0x00001844;
        public static final int px_2083 = 0x00001845;
        public static final int px_2084 = 0x00001846;
        public static final int px_2085 = 0x00001847;
        public static final int px_2086 = 0x00001848;
        public static final int px_2087 = 0x00001849;
        public static final int px_2088 = 0x0000184a;
        public static final int px_2089 = 0x0000184b;
        public static final int px_209 = 0x0000184c;
        public static final int px_2090 = 0x0000184d;
        public static final int px_2091 = 0x0000184e;
        public static final int px_2092 = 0x0000184f;
        public static final int px_2093 = 0x00001850;
        /**
         * px_2094 ends the run at 0x1851 (6225). A field added after it, continuing the one-step
         * rule, would take 0x1852 (6226) and leave every earlier value unchanged.
         */
        public static final int px_2094 = 0x00001851;
        /**
         * These four fields hold the smallest ids in the table, 9597 to 9600. They come before
         * px_w_243 = 9601 because "2426" to "2429" sort ahead of "243" as strings, even though
         * they are listed after it.
         */
        public static final int px_w_2426 = 0x0000257d;
        public static final int px_w_2427 = 0x0000257e;
        public static final int px_w_2428 = 0x0000257f;
        public static final int px_w_2429 = 0x00002580;
        /**
         * The three-digit fields take every eleventh id because ten four-digit names sort between
         * each pair. For example, px_w_243 = 9601 is followed by px_w_2430 to px_w_2439 (9602 to
         * 9611), and then px_w_244 = 9612.
         */
        public static final int px_w_243 = 0x00002581;
        /**
         * px_w_2430 = 9602 skips 9601, which belongs to px_w_243. Every four-digit field ending in
         * 0 follows the same pattern and is one more than its three-digit prefix.
         */
        public static final int px_w_2430 = 0x00002582;
        public static final int px_w_2431 = 0x00002583;
        public static final int px_w_2432 = 0x00002584;
        public static final int px_w_2433 = 0x00002585;
        public static final int px_w_2434 = 0x00002586;
        public static final int px_w_2435 = 0x00002587;
        public static final int px_w_2436 = 0x00002588;
        public static final int px_w_2437 = 0x00002589;
        public static final int px_w_2438 = 0x0000258a;
        public static final int px_w_2439 = 0x0000258b;
        public static final int px_w_244 = 0x0000258c;
        public static final int px_w_2440 = 0x0000258d;
        public static final int px_w_2441 = 0x0000258e;
        public static final int px_w_2442 = 0x0000258f;
        public static final int px_w_2443 = 0x00002590;
        public static final int px_w_2444 = 0x00002591;
        public static final int px_w_2445 = 0x00002592;
        public static final int px_w_2446 = 0x00002593;
        public static final int px_w_2447 = 0x00002594;
        public static final int px_w_2448 = 0x00002595;
        public static final int px_w_2449 = 0x00002596;
        public static final int px_w_245 = 0x00002597;
        public static final int px_w_2450 = 0x00002598;
        public static final int px_w_2451 = 0x00002599;
        public static final int px_w_2452 = 0x0000259a;
        public static final int px_w_2453 = 0x0000259b;
        public static final int px_w_2454 = 0x0000259c;
        public static final int px_w_2455 = 0x0000259d;
        public static final int px_w_2456 = 0x0000259e;
        public static final int px_w_2457 = 0x0000259f;
        public static final int px_w_2458 = 0x000025a0;
        public static final int px_w_2459 = 0x000025a1;
        public static final int px_w_246 = 0x000025a2;
        public static final int px_w_2460 = 0x000025a3;
        public static final int px_w_2461 = 0x000025a4;
        public static final int px_w_2462 = 0x000025a5;
        public static final int px_w_2463 = 0x000025a6;
        public static final int px_w_2464 = 0x000025a7;
        public static final int px_w_2465 = 0x000025a8;
        public static final int px_w_2466 = 0x000025a9;
        public static final int px_w_2467 = 0x000025aa;
        public static final int px_w_2468 = 0x000025ab;
        public static final int px_w_2469 = 0x000025ac;
        public static final int px_w_247 = 0x000025ad;
        public static final int px_w_2470 = 0x000025ae;
        public static final int px_w_2471 = 0x000025af;
        public static final int px_w_2472 = 0x000025b0;
        public static final int px_w_2473 = 0x000025b1;
        public static final int px_w_2474 = 0x000025b2;
        public static final int px_w_2475 = 0x000025b3;
        public static final int px_w_2476 = 0x000025b4;
        public static final int px_w_2477 = 0x000025b5;
        public static final int px_w_2478 = 0x000025b6;
        public static final int px_w_2479 = 0x000025b7;
        public static final int px_w_248 = 0x000025b8;
        public static final int px_w_2480 = 0x000025b9;
        public static final int px_w_2481 = 0x000025ba;
        public static final int px_w_2482 = 0x000025bb;
        public static final int px_w_2483 = 0x000025bc;
        public static final int px_w_2484 = 0x000025bd;
        public static final int px_w_2485 = 0x000025be;
        public static final int px_w_2486 = 0x000025bf;
        public static final int px_w_2487 = 0x000025c0;
        public static final int px_w_2488 = 0x000025c1;
        public static final int px_w_2489 = 0x000025c2;
        public static final int px_w_249 = 0x000025c3;
        public static final int px_w_2490 = 0x000025c4;
        public static final int px_w_2491 = 0x000025c5;
        public static final int px_w_2492 = 0x000025c6;
        public static final int px_w_2493 = 0x000025c7;
        public static final int px_w_2494 = 0x000025c8;
        public static final int px_w_2495 = 0x000025c9;
        public static final int px_w_2496 = 0x000025ca;
        public static final int px_w_2497 = 0x000025cb;
        public static final int px_w_2498 = 0x000025cc;
        public static final int px_w_2499 = 0x000025cd;
        /**
         * These four fields look out of place among their neighbours because each one sorts
         * directly before its three-digit and four-digit siblings. For example, px_w_2499 = 9677,
         * then px_w_25 = 9678, px_w_250 = 9679 and px_w_2500 = 9680. Likewise, px_w_2599 = 9788
         * comes just before px_w_26 = 9789.
         */
        public static final int px_w_25 = 0x000025ce;
        /**
         * px_w_250 = 9679 comes right after px_w_25 = 9678 and right before px_w_2500 = 9680. The
         * step between three-digit fields is therefore sometimes 12 rather than 11, as between
         * px_w_249 = 9667 and px_w_250.
         */
        public static final int px_w_250 = 0x000025cf;
        /**
         * px_w_2500 = 9680 skips two ids: 9678 is px_w_25 and 9679 is px_w_250. Four-digit fields
         * that start a new two-digit group always have this larger gap.
         */
        public static final int px_w_2500 = 0x000025d0;
        public static final int px_w_2501 = 0x000025d1;
        public static final int px_w_2502 = 0x000025d2;
        public static final int px_w_2503 = 0x000025d3;
        public static final int px_w_2504 = 0x000025d4;
        public static final int px_w_2505 = 0x000025d5;
        public static final int px_w_2506 = 0x000025d6;
        public static final int px_w_2507 = 0x000025d7;
        public static final int px_w_2508 = 0x000025d8;
        public static final int px_w_2509 = 0x000025d9;
        public static final int px_w_251 = 0x000025da;
        public static final int px_w_2510 = 0x000025db;
        public static final int px_w_2511 = 0x000025dc;
        public static final int px_w_2512 = 0x000025dd;
        public static final int px_w_2513 = 0x000025de;
        public static final int px_w_2514 = 0x000025df;
        public static final int px_w_2515 = 0x000025e0;
        public static final int px_w_2516 = 0x000025e1;
        public static final int px_w_2517 = 0x000025e2;
        public static final int px_w_2518 = 0x000025e3;
        public static final int px_w_2519 = 0x000025e4;
        public static final int px_w_252 = 0x000025e5;
        public static final int px_w_2520 = 0x000025e6;
        public static final int px_w_2521 = 0x000025e7;
        public static final int px_w_2522 = 0x000025e8;
        public static final int px_w_2523 = 0x000025e9;
        public static final int px_w_2524 = 0x000025ea;
        public static final int px_w_2525 = 0x000025eb;
        public static final int px_w_2526 = 0x000025ec;
        public static final int px_w_2527 = 0x000025ed;
        public static final int px_w_2528 = 0x000025ee;
        public static final int px_w_2529 = 0x000025ef;
        public static final int px_w_253 = 0x000025f0;
        public static final int px_w_2530 = 0x000025f1;
        public static final int px_w_2531 = 0x000025f2;
        public static final int px_w_2532 = 0x000025f3;
        public static final int px_w_2533 = 0x000025f4;
        public static final int px_w_2534 = 0x000025f5;
        public static final int px_w_2535 = 0x000025f6;
        public static final int px_w_2536 = 0x000025f7;
        public static final int px_w_2537 = 0x000025f8;
        public static final int px_w_2538 = 0x000025f9;
        public static final int px_w_2539 = 0x000025fa;
        public static final int px_w_254 = 0x000025fb;
        public static final int px_w_2540 = 0x000025fc;
        public static final int px_w_2541 = 0x000025fd;
        public static final int px_w_2542 = 0x000025fe;
        public static final int px_w_2543 = 0x000025ff;
        public static final int px_w_2544 = 0x00002600;
        public static final int px_w_2545 = 0x00002601;
        public static final int px_w_2546 = 0x00002602;
        public static final int px_w_2547 = 0x00002603;
        public static final int px_w_2548 = 0x00002604;
        public static final int px_w_2549 = 0x00002605;
        public static final int px_w_255 = 0x00002606;
        public static final int px_w_2550 = 0x00002607;
        public static final int px_w_2551 = 0x00002608;
        public static final int px_w_2552 = 0x00002609;
        public static final int px_w_2553 = 0x0000260a;
        public static final int px_w_2554 = 0x0000260b;
        public static final int px_w_2555 = 0x0000260c;
        public static final int px_w_2556 = 0x0000260d;
        public static final int px_w_2557 = 0x0000260e;
        public static final int px_w_2558 = 0x0000260f;
        public static final int px_w_2559 = 0x00002610;
        public static final int px_w_256 = 0x00002611;
        public static final int px_w_2560 = 0x00002612;
        public static final int px_w_2561 = 0x00002613;
        public static final int px_w_2562 = 0x00002614;
        public static final int px_w_2563 = 0x00002615;
        public static final int px_w_2564 = 0x00002616;
        public static final int px_w_2565 = 0x00002617;
        public static final int px_w_2566 = 0x00002618;
        public static final int px_w_2567 = 0x00002619;
        public static final int px_w_2568 = 0x0000261a;
        public static final int px_w_2569 = 0x0000261b;
        public static final int px_w_257 = 0x0000261c;
        public static final int px_w_2570 = 0x0000261d;
        public static final int px_w_2571 = 0x0000261e;
        public static final int px_w_2572 = 0x0000261f;
        public static final int px_w_2573 = 0x00002620;
        public static final int px_w_2574 = 0x00002621;
        public static final int px_w_2575 = 0x00002622;
        public static final int px_w_2576 = 0x00002623;
        public static final int px_w_2577 = 0x00002624;
        public static final int px_w_2578 = 0x00002625;
        public static final int px_w_2579 = 0x00002626;
        public static final int px_w_258 = 0x00002627;
        public static final int px_w_2580 = 0x00002628;
        public static final int px_w_2581 = 0x00002629;
        public static final int px_w_2582 = 0x0000262a;
        public static final int px_w_2583 = 0x0000262b;
        public static final int px_w_2584 = 0x0000262c;
        public static final int px_w_2585 = 0x0000262d;
        public static final int px_w_2586 = 0x0000262e;
        public static final int px_w_2587 = 0x0000262f;
        public static final int px_w_2588 = 0x00002630;
        public static final int px_w_2589 = 0x00002631;
        public static final int px_w_259 = 0x00002632;
        public static final int px_w_2590 = 0x00002633;
        public static final int px_w_2591 = 0x00002634;
        public static final int px_w_2592 = 0x00002635;
        public static final int px_w_2593 = 0x00002636;
        public static final int px_w_2594 = 0x00002637;
        public static final int px_w_2595 = 0x00002638;
        public static final int px_w_2596 = 0x00002639;
        public static final int px_w_2597 = 0x0000263a;
        public static final int px_w_2598 = 0x0000263b;
        public static final int px_w_2599 = 0x0000263c;
        public static final int px_w_26 = 0x0000263d;
        public static final int px_w_260 = 0x0000263e;
        /**
         * px_w_2600 = 9791 follows px_w_2599 = 9788 because px_w_26 = 9789 and px_w_260 = 9790
         * sort between them.
         */
        public static final int px_w_2600 = 0x0000263f;
        public static final int px_w_2601 = 0x00002640;
        public static final int px_w_2602 = 0x00002641;
        public static final int px_w_2603 = 0x00002642;
        public static final int px_w_2604 = 0x00002643;
        public static final int px_w_2605 = 0x00002644;
        public static final int px_w_2606 = 0x00002645;
        public static final int px_w_2607 = 0x00002646;
        public static final int px_w_2608 = 0x00002647;
        public static final int px_w_2609 = 0x00002648;
        public static final int px_w_261 = 0x00002649;
        public static final int px_w_2610 = 0x0000264a;
        public static final int px_w_2611 = 0x0000264b;
        public static final int px_w_2612 = 0x0000264c;
        public static final int px_w_2613 = 0x0000264d;
        public static final int px_w_2614 = 0x0000264e;
        public static final int px_w_2615 = 0x0000264f;
        public static final int px_w_2616 = 0x00002650;
        public static final int px_w_2617 = 0x00002651;
        public static final int px_w_2618 = 0x00002652;
        public static final int px_w_2619 = 0x00002653;
        public static final int px_w_262 = 0x00002654;
        public static final int px_w_2620 = 0x00002655;
        public static final int px_w_2621 = 0x00002656;
        public static final int px_w_2622 = 0x00002657;
        public static final int px_w_2623 = 0x00002658;
        public static final int px_w_2624 = 0x00002659;
        public static final int px_w_2625 = 0x0000265a;
        public static final int px_w_2626 = 0x0000265b;
        public static final int px_w_2627 = 0x0000265c;
        public static final int px_w_2628 = 0x0000265d;
        public static final int px_w_2629 = 0x0000265e;
        public static final int px_w_263 = 0x0000265f;
        public static final int px_w_2630 = 0x00002660;
        public static final int px_w_2631 = 0x00002661;
        public static final int px_w_2632 = 0x00002662;
        public static final int px_w_2633 = 0x00002663;
        public static final int px_w_2634 = 0x00002664;
        public static final int px_w_2635 = 0x00002665;
        public static final int px_w_2636 = 0x00002666;
        public static final int px_w_2637 = 0x00002667;
        public static final int px_w_2638 = 0x00002668;
        public static final int px_w_2639 = 0x00002669;
        public static final int px_w_264 = 0x0000266a;
        public static final int px_w_2640 = 0x0000266b;
        public static final int px_w_2641 = 0x0000266c;
        public static final int px_w_2642 = 0x0000266d;
        public static final int px_w_2643 = 0x0000266e;
        public static final int px_w_2644 = 0x0000266f;
        public static final int px_w_2645 = 0x00002670;
        public static final int px_w_2646 = 0x00002671;
        public static final int px_w_2647 = 0x00002672;
        public static final int px_w_2648 = 0x00002673;
        public static final int px_w_2649 = 0x00002674;
        public static final int px_w_265 = 0x00002675;
        public static final int px_w_2650 = 0x00002676;
        public static final int px_w_2651 = 0x00002677;
        public static final int px_w_2652 = 0x00002678;
        public static final int px_w_2653 = 0x00002679;
        public static final int px_w_2654 = 0x0000267a;
        public static final int px_w_2655 = 0x0000267b;
        public static final int px_w_2656 = 0x0000267c;
        public static final int px_w_2657 = 0x0000267d;
        public static final int px_w_2658 = 0x0000267e;
        public static final int px_w_2659 = 0x0000267f;
        public static final int px_w_266 = 0x00002680;
        public static final int px_w_2660 = 0x00002681;
        public static final int px_w_2661 = 0x00002682;
        public static final int px_w_2662 = 0x00002683;
        public static final int px_w_2663 = 0x00002684;
        public static final int px_w_2664 = 0x00002685;
        public static final int px_w_2665 = 0x00002686;
        public static final int px_w_2666 = 0x00002687;
        public static final int px_w_2667 = 0x00002688;
        public static final int px_w_2668 = 0x00002689;
        public static final int px_w_2669 = 0x0000268a;
        public static final int px_w_267 = 0x0000268b;
        public static final int px_w_2670 = 0x0000268c;
        public static final int px_w_2671 = 0x0000268d;
        public static final int px_w_2672 = 0x0000268e;
        public static final int px_w_2673 = 0x0000268f;
        public static final int px_w_2674 = 0x00002690;
        public static final int px_w_2675 = 0x00002691;
        public static final int px_w_2676 = 0x00002692;
        public static final int px_w_2677 = 0x00002693;
        public static final int px_w_2678 = 0x00002694;
        public static final int px_w_2679 = 0x00002695;
        public static final int px_w_268 = 0x00002696;
        public static final int px_w_2680 = 0x00002697;
        public static final int px_w_2681 = 0x00002698;
        public static final int px_w_2682 = 0x00002699;
        public static final int px_w_2683 = 0x0000269a;
        public static final int px_w_2684 = 0x0000269b;
        public static final int px_w_2685 = 0x0000269c;
        public static final int px_w_2686 = 0x0000269d;
        public static final int px_w_2687 = 0x0000269e;
        public static final int px_w_2688 = 0x0000269f;
        public static final int px_w_2689 = 0x000026a0;
        public static final int px_w_269 = 0x000026a1;
        public static final int px_w_2690 = 0x000026a2;
        public static final int px_w_2691 = 0x000026a3;
        public static final int px_w_2692 = 0x000026a4;
        public static final int px_w_2693 = 0x000026a5;
        public static final int px_w_2694 = 0x000026a6;
        public static final int px_w_2695 = 0x000026a7;
        public static final int px_w_2696 = 0x000026a8;
        public static final int px_w_2697 = 0x000026a9;
        public static final int px_w_2698 = 0x000026aa;
        public static final int px_w_2699 = 0x000026ab;
        public static final int px_w_27 = 0x000026ac;
        public static final int px_w_270 = 0x000026ad;
        /**
         * px_w_2700 = 9902 leaves out 9900 and 9901, which belong to px_w_27 and px_w_270.
         */
        public static final int px_w_2700 = 0x000026ae;
        public static final int px_w_2701 = 0x000026af;
        public static final int px_w_2702 = 0x000026b0;
        public static final int px_w_2703 = 0x000026b1;
        public static final int px_w_2704 = 0x000026b2;
        public static final int px_w_2705 = 0x000026b3;
        public static final int px_w_2706 = 0x000026b4;
        public static final int px_w_2707 = 0x000026b5;
        public static final int px_w_2708 = 0x000026b6;
        public static final int px_w_2709 = 0x000026b7;
        public static final int px_w_271 = 0x000026b8;
        public static final int px_w_2710 = 0x000026b9;
        public static final int px_w_2711 = 0x000026ba;
        public static final int px_w_2712 = 0x000026bb;
        public static final int px_w_2713 = 0x000026bc;
        public static final int px_w_2714 = 0x000026bd;
        public static final int px_w_2715 = 0x000026be;
        public static final int px_w_2716 = 0x000026bf;
        public static final int px_w_2717 = 0x000026c0;
        public static final int px_w_2718 = 0x000026c1;
        public static final int px_w_2719 = 0x000026c2;
        public static final int px_w_272 = 0x000026c3;
        public static final int px_w_2720 = 0x000026c4;
        public static final int px_w_2721 = 0x000026c5;
        public static final int px_w_2722 = 0x000026c6;
        public static final int px_w_2723 = 0x000026c7;
        public static final int px_w_2724 = 0x000026c8;
        public static final int px_w_2725 = 0x000026c9;
        public static final int px_w_2726 = 0x000026ca;
        public static final int px_w_2727 = 0x000026cb;
        public static final int px_w_2728 = 0x000026cc;
        public static final int px_w_2729 = 0x000026cd;
        public static final int px_w_273 = 0x000026ce;
        public static final int px_w_2730 = 0x000026cf;
        public static final int px_w_2731 = 0x000026d0;
        public static final int px_w_2732 = 0x000026d1;
        public static final int px_w_2733 = 0x000026d2;
        public static final int px_w_2734 = 0x000026d3;
        public static final int px_w_2735 = 0x000026d4;
        public static final int px_w_2736 = 0x000026d5;
        public static final int px_w_2737 = 0x000026d6;
        public static final int px_w_2738 = 0x000026d7;
        public static final int px_w_2739 = 0x000026d8;
        public static final int px_w_274 = 0x000026d9;
        public static final int px_w_2740 = 0x000026da;
        public static final int px_w_2741 = 0x000026db;
        public static final int px_w_2742 = 0x000026dc;
        public static final int px_w_2743 = 0x000026dd;
        public static final int px_w_2744 = 0x000026de;
        public static final int px_w_2745 = 0x000026df;
        public static final int px_w_2746 = 0x000026e0;
        public static final int px_w_2747 = 0x000026e1;
        public static final int px_w_2748 = 0x000026e2;
        public static final int px_w_2749 = 0x000026e3;
        public static final int px_w_275 = 0x000026e4;
        public static final int px_w_2750 = 0x000026e5;
        public static final int px_w_2751 = 0x000026e6;
        public static final int px_w_2752 = 0x000026e7;
        public static final int px_w_2753 = 0x000026e8;
        public static final int px_w_2754 = 0x000026e9;
        public static final int px_w_2755 = 0x000026ea;
        public static final int px_w_2756 = 0x000026eb;
        public static final int px_w_2757 = 0x000026ec;
        public static final int px_w_2758 = 0x000026ed;
        public static final int px_w_2759 = 0x000026ee;
        public static final int px_w_276 = 0x000026ef;
        public static final int px_w_2760 = 0x000026f0;
        public static final int px_w_2761 = 0x000026f1;
        public static final int px_w_2762 = 0x000026f2;
        public static final int px_w_2763 = 0x000026f3;
        public static final int px_w_2764 = 0x000026f4;
        public static final int px_w_2765 = 0x000026f5;
        public static final int px_w_2766 = 0x000026f6;
        public static final int px_w_2767 = 0x000026f7;
        public static final int px_w_2768 = 0x000026f8;
        public static final int px_w_2769 = 0x000026f9;
        public static final int px_w_277 = 0x000026fa;
        public static final int px_w_2770 = 0x000026fb;
        public static final int px_w_2771 = 0x000026fc;
        public static final int px_w_2772 = 0x000026fd;
        public static final int px_w_2773 = 0x000026fe;
        public static final int px_w_2774 = 0x000026ff;
        public static final int px_w_2775 = 0x00002700;
        public static final int px_w_2776 = 0x00002701;
        public static final int px_w_2777 = 0x00002702;
        public static final int px_w_2778 = 0x00002703;
        public static final int px_w_2779 = 0x00002704;
        public static final int px_w_278 = 0x00002705;
        public static final int px_w_2780 = 0x00002706;
        public static final int px_w_2781 = 0x00002707;
        public static final int px_w_2782 = 0x00002708;
        public static final int px_w_2783 = 0x00002709;
        public static final int px_w_2784 = 0x0000270a;
        public static final int px_w_2785 = 0x0000270b;
        public static final int px_w_2786 = 0x0000270c;
        public static final int px_w_2787 = 0x0000270d;
        public static final int px_w_2788 = 0x0000270e;
        public static final int px_w_2789 = 0x0000270f;
        /**
         * px_w_279 = 10000 is followed by px_w_2790 = 10001 and not by px_w_28. That is because
         * "2790" sorts before "28" as a string.
         */
        public static final int px_w_279 = 0x00002710;
        public static final int px_w_2790 = 0x00002711;
        public static final int px_w_2791 = 0x00002712;
        public static final int px_w_2792 = 0x00002713;
        public static final int px_w_2793 = 0x00002714;
        public static final int px_w_2794 = 0x00002715;
        public static final int px_w_2795 = 0x00002716;
        public static final int px_w_2796 = 0x00002717;
        public static final int px_w_2797 = 0x00002718;
        public static final int px_w_2798 = 0x00002719;
        public static final int px_w_2799 = 0x0000271a;
        /**
         * px_w_28 = 10011 sits between px_w_2799 = 10010 and px_w_280 = 10012. That is why it is
         * smaller than px_w_280 even though it is listed before it.
         */
        public static final int px_w_28 = 0x0000271b;
        public static final int px_w_280 = 0x0000271c;
        /**
         * px_w_2800 = 10013 leaves out 10011 and 10012, which belong to px_w_28 and px_w_280.
         */
        public static final int px_w_2800 = 0x0000271d;
        public static final int px_w_2801 = 0x0000271e;
        public static final int px_w_2802 = 0x0000271f;
        public static final int px_w_2803 = 0x00002720;
        public static final int px_w_2804 = 0x00002721;
        public static final int px_w_2805 = 0x00002722;
        public static final int px_w_2806 = 0x00002723;
        public static final int px_w_2807 = 0x00002724;
        public static final int px_w_2808 = 0x00002725;
        public static final int px_w_2809 = 0x00002726;
        public static final int px_w_281 = 0x00002727;
        public static final int px_w_2810 = 0x00002728;
        public static final int px_w_2811 = 0x00002729;
        public static final int px_w_2812 = 0x0000272a;
        public static final int px_w_2813 = 0x0000272b;
        public static final int px_w_2814 = 0x0000272c;
        public static final int px_w_2815 = 0x0000272d;
        public static final int px_w_2816 = 0x0000272e;
        public static final int px_w_2817 = 0x0000272f;
        public static final int px_w_2818 = 0x00002730;
        public static final int px_w_2819 = 0x00002731;
        public static final int px_w_282 = 0x00002732;
        public static final int px_w_2820 = 0x00002733;
        public static final int px_w_2821 = 0x00002734;
        public static final int px_w_2822 = 0x00002735;
        public static final int px_w_2823 = 0x00002736;
        public static final int px_w_2824 = 0x00002737;
        public static final int px_w_2825 = 0x00002738;
        public static final int px_w_2826 = 0x00002739;
        public static final int px_w_2827 = 0x0000273a;
        public static final int px_w_2828 = 0x0000273b;
        public static final int px_w_2829 = 0x0000273c;
        public static final int px_w_283 = 0x0000273d;
        public static final int px_w_2830 = 0x0000273e;
        public static final int px_w_2831 = 0x0000273f;
        public static final int px_w_2832 = 0x00002740;
        public static final int px_w_2833 = 0x00002741;
        public static final int px_w_2834 = 0x00002742;
        public static final int px_w_2835 = 0x00002743;
        public static final int px_w_2836 = 0x00002744;
        public static final int px_w_2837 = 0x00002745;
        public static final int px_w_2838 = 0x00002746;
        public static final int px_w_2839 = 0x00002747;
        public static final int px_w_284 = 0x00002748;
        public static final int px_w_2840 = 0x00002749;
        public static final int px_w_2841 = 0x0000274a;
        public static final int px_w_2842 = 0x0000274b;
        public static final int px_w_2843 = 0x0000274c;
        public static final int px_w_2844 = 0x0000274d;
        public static final int px_w_2845 = 0x0000274e;
        public static final int px_w_2846 = 0x0000274f;
        public static final int px_w_2847 = 0x00002750;
        public static final int px_w_2848 = 0x00002751;
        public static final int px_w_2849 = 0x00002752;
        public static final int px_w_285 = 0x00002753;
        public static final int px_w_2850 = 0x00002754;
        public static final int px_w_2851 = 0x00002755;
        public static final int px_w_2852 = 0x00002756;
        public static final int px_w_2853 = 0x00002757;
        public static final int px_w_2854 = 0x00002758;
        public static final int px_w_2855 = 0x00002759;
        public static final int px_w_2856 = 0x0000275a;
        public static final int px_w_2857 = 0x0000275b;
        public static final int px_w_2858 = 0x0000275c;
        public static final int px_w_2859 = 0x0000275d;
        public static final int px_w_286 = 0x0000275e;
        public static final int px_w_2860 = 0x0000275f;
        public static final int px_w_2861 = 0x00002760;
        public static final int px_w_2862 = 0x00002761;
        public static final int px_w_2863 = 0x00002762;
        public static final int px_w_2864 = 0x00002763;
        public static final int px_w_2865 = 0x00002764;
        public static final int px_w_2866 = 0x00002765;
        public static final int px_w_2867 = 0x00002766;
        public static final int px_w_2868 = 0x00002767;
        public static final int px_w_2869 = 0x00002768;
        public static final int px_w_287 = 0x00002769;
        public static final int px_w_2870 = 0x0000276a;
        public static final int px_w_2871 = 0x0000276b;
        public static final int px_w_2872 = 0x0000276c;
        public static final int px_w_2873 = 0x0000276d;
        public static final int px_w_2874 = 0x0000276e;
        public static final int px_w_2875 = 0x0000276f;
        public static final int px_w_2876 = 0x00002770;
        public static final int px_w_2877 = 0x00002771;
        public static final int px_w_2878 = 0x00002772;
        public static final int px_w_2879 = 0x00002773;
        public static final int px_w_288 = 0x00002774;
        public static final int px_w_2880 = 0x00002775;
        public static final int px_w_2881 = 0x00002776;
        public static final int px_w_2882 = 0x00002777;
        public static final int px_w_2883 = 0x00002778;
        public static final int px_w_2884 = 0x00002779;
        public static final int px_w_2885 = 0x0000277a;
        public static final int px_w_2886 = 0x0000277b;
        public static final int px_w_2887 = 0x0000277c;
        public static final int px_w_2888 = 0x0000277d;
        public static final int px_w_2889 = 0x0000277e;
        /**
         * px_w_289 = 10111 is the last three-digit field. Only px_w_2890 to px_w_2896 sort after
         * it, which is why they end the table at 10118.
         */
        public static final int px_w_289 = 0x0000277f;
        public static final int px_w_2890 = 0x00002780;
        public static final int px_w_2891 = 0x00002781;
        public static final int px_w_2892 = 0x00002782;
        public static final int px_w_2893 = 0x00002783;
        public static final int px_w_2894 = 0x00002784;
        public static final int px_w_2895 = 0x00002785;
        /**
         * px_w_2896 = 10118 is the largest id in the table. A new field whose name sorts after it
         * would take 10119, while one that sorts earlier would renumber everything from that point
         * on.
         */
        public static final int px_w_2896 = 0x00002786;
        /**
         * The dimension sequence follows the same rule as the colors: name order by character
         * code, each value one more than the previous. Negative here is only part of a resource
         * name. The constant itself holds a positive ID, 12571, like every other ID in this class.
         */
        public static final int xes_negative_dp_value_8 = 0x0000311b;
        public static final int xes_negative_dp_value_9 = 0x0000311c;
        /**
         * zoloz_ names sort after xes_ names because 'z' comes after 'x'. They continue the run
         * directly at 12573, with no gap between the two prefixes.
         */
        public static final int zoloz_back_progress_height = 0x0000311d;
        public static final int zoloz_back_progress_width = 0x0000311e;
        public static final int zoloz_container_height = 0x0000311f;
        public static final int zoloz_container_margin_top = 0x00003120;
        /**
         * This is the highest dimension ID, 12577. The class holds seven IDs, 12571 to 12577, with
         * none skipped and none repeated.
         */
        public static final int zoloz_container_width = 0x00003121;
    }
    public static final class drawable {
        /**
         * Values start at 0x3899 (14489) and rise by exactly one per line with no gaps or repeats.
         * Field names run in character order, so each new name's slot decides the numbers of every
         * field after it. Values must stay distinct: code that switches on one of these ints
         * cannot tell two equal constants apart, and duplicate case labels do not compile.
         */
        public static final int mk_leap_back_icon = 0x00003899;
        public static final int mk_leap_bg = 0x0000389a;
        public static final int mk_leap_bottom_start_corver = 0x0000389b;
        public static final int mk_leap_card_bg = 0x0000389c;
        public static final int mk_leap_chapter_anim_tab_bg_select = 0x0000389d;
        public static final int mk_leap_chapter_anim_unit_bg_unselected = 0x0000389e;
        public static final int mk_leap_chapter_tab_bg_select = 0x0000389f;
        /**
         * The name ending in _select sorts before the one ending in _selected because a shorter
         * name that is a prefix comes first. That is why 0x389f precedes 0x38a0 here.
         */
        public static final int mk_leap_chapter_tab_bg_selected = 0x000038a0;
        public static final int mk_leap_chapter_unit_bg_unselected = 0x000038a1;
        public static final int mk_leap_finish_icon = 0x000038a2;
        public static final int mk_leap_top_corver = 0x000038a3;
        public static final int mk_likeread_cover_bg = 0x000038a4;
        public static final int mk_likeread_detail_bg = 0x000038a5;
        public static final int mk_likeread_detail_content_bg = 0x000038a6;
        public static final int mk_likeread_empty_bg = 0x000038a7;
        public static final int mk_likeread_ic_label = 0x000038a8;
        public static final int mk_likeread_ic_story_finished = 0x000038a9;
        public static final int mk_lock_icon = 0x000038aa;
        public static final int mk_mobiaids_bg_99f1f3fa = 0x000038ab;
        public static final int mk_mobiaids_detail_left_bg = 0x000038ac;
        public static final int mk_mobiaids_unit_bg = 0x000038ad;
        /**
         * The _1, _2 and _3 entries sit on consecutive values 0x38ae to 0x38b0 only because their
         * names sort together. Nothing else ties the numbers to the suffixes.
         */
        public static final int mk_mobiaids_works_1 = 0x000038ae;
        public static final int mk_mobiaids_works_2 = 0x000038af;
        public static final int mk_mobiaids_works_3 = 0x000038b0;
        public static final int mk_mobiaids_works_bridge_img = 0x000038b1;
        public static final int mk_mobiaids_works_content_bg = 0x000038b2;
        public static final int mk_mobiaids_works_image = 0x000038b3;
        public static final int mk_mobiaids_works_no_data = 0x000038b4;
        public static final int mk_mobiread_cover_cov = 0x000038b5;
        public static final int mk_mobiread_cover_default = 0x000038b6;
        public static final int mk_mobiread_ic_resource_default = 0x000038b7;
        public static final int mk_mobiread_ic_word = 0x000038b8;
        public static final int mk_mobiread_lecture_cover_bg = 0x000038b9;
        public static final int mk_popup_close = 0x000038ba;
        public static final int mk_raz_continue = 0x000038bb;
        public static final int mk_raz_eva_bg = 0x000038bc;
        public static final int mk_raz_eva_data_bg = 0x000038bd;
        public static final int mk_raz_eva_icon1 = 0x000038be;
        public static final int mk_raz_item_bg_select = 0x000038bf;
        public static final int mk_raz_nextstep = 0x000038c0;
        public static final int mk_raz_quit = 0x000038c1;
        public static final int mk_raz_rechoose = 0x000038c2;
        public static final int mk_raz_start = 0x000038c3;
        public static final int mk_shape_4c000000_12 = 0x000038c4;
        public static final int mk_shape_4c000000_30 = 0x000038c5;
        public static final int mk_shape_bg_books_last_read = 0x000038c6;
        public static final int mk_shape_bg_radius_50_stroke_ffffff = 0x000038c7;
        public static final int mk_shape_bg_stroke_8_ffded3 = 0x000038c8;
        public static final int mk_shape_ebebeb_8 = 0x000038c9;
        public static final int mk_shape_f1f1f1_12 = 0x000038ca;
        public static final int mk_shape_f6f6f6_100 = 0x000038cb;
        public static final int mk_shape_fb594f_8 = 0x000038cc;
        public static final int mk_shape_fd934c_10 = 0x000038cd;
        public static final int mk_shape_ff6363_12 = 0x000038ce;
        public static final int mk_shape_ffda55_100 = 0x000038cf;
        public static final int mk_shape_ffda55_50 = 0x000038d0;
        public static final int mk_shape_ffda55_8 = 0x000038d1;
        public static final int mk_shape_ffdb6c_8 = 0x000038d2;
        public static final int mk_shape_ffdf66_12 = 0x000038d3;
        public static final int mk_shape_fffbef_12 = 0x000038d4;
        /**
         * The suffixes run 100, 11, 16, 30, 8 because names are compared character by character
         * rather than as numbers. For example, "100" and "11" share the leading "1", and '0' sorts
         * before '1', so _100 comes first.
         */
        public static final int mk_shape_ffffff_100 = 0x000038d5;
        public static final int mk_shape_ffffff_11 = 0x000038d6;
        public static final int mk_shape_ffffff_16 = 0x000038d7;
        public static final int mk_shape_ffffff_30 = 0x000038d8;
        public static final int mk_shape_ffffff_8 = 0x000038d9;
        public static final int mk_shape_mobiaids_chapter_799aec = 0x000038da;
        public static final int mk_shape_mobiaids_chapter_fd934c = 0x000038db;
        public static final int mk_shape_mobiaids_unit_bg = 0x000038dc;
        public static final int mk_shape_mobiaids_unit_desc_bg = 0x000038dd;
        public static final int mk_shape_oval_ffffff = 0x000038de;
        public static final int mk_shape_study_tab_bg = 0x000038df;
        public static final int mk_shape_study_tab_fg = 0x000038e0;
        public static final int mk_shape_study_tab_fg_new = 0x000038e1;
        public static final int mk_video_icon = 0x000038e2;
        public static final int moment_detail_examination_diploma_2_bg = 0x000038e3;
        public static final int moment_detail_examination_diploma_bg = 0x000038e4;
        public static final int moment_detail_examination_diploma_seal = 0x000038e5;
        public static final int mtrl_dialog_background = 0x000038e6;
        public static final int mtrl_dropdown_arrow = 0x000038e7;
        public static final int mtrl_ic_arrow_drop_down = 0x000038e8;
        public static final int mtrl_ic_arrow_drop_up = 0x000038e9;
        public static final int mtrl_ic_cancel = 0x000038ea;
        public static final int mtrl_ic_error = 0x000038eb;
        public static final int mtrl_navigation_bar_item_background = 0x000038ec;
        public static final int mtrl_popupmenu_background = 0x000038ed;
        public static final int mtrl_popupmenu_background_dark = 0x000038ee;
        public static final int mtrl_snackbar_background = 0x000038ef;
        public static final int mtrl_tabs_default_indicator = 0x000038f0;
        public static final int my_activate_left = 0x000038f1;
        public static final int my_activate_num_bg = 0x000038f2;
        public static final int my_activate_right = 0x000038f3;
        public static final int my_confirm_bg = 0x000038f4;
        public static final int navigation_empty_icon = 0x000038f5;
        /**
         * Single-digit suffixes keep numeric order only up to 9. Under the same character
         * ordering, a suffix of 10 would sort between 1 and 2 and shift every later value by one.
         */
        public static final int new_guide_number1 = 0x000038f6;
        public static final int new_guide_number2 = 0x000038f7;
        public static final int new_guide_number3 = 0x000038f8;
        public static final int new_guide_photo_1 = 0x000038f9;
        public static final int new_guide_photo_2 = 0x000038fa;
        public static final int new_guide_photo_3 = 0x000038fb;
        public static final int new_guide_progress1 = 0x000038fc;
        public static final int new_guide_progress2 = 0x000038fd;
        public static final int new_guide_progress3 = 0x000038fe;
        /**
         * Step from 0x38ff to 0x3900 is still an increase of one; the carry into the third hex
         * digit breaks nothing.
         */
        public static final int notice_app_icon_enmor = 0x000038ff;
        /**
         * Value 0x3900 follows 0x38ff directly (14591 then 14592).
         */
        public static final int notice_bottom = 0x00003900;
        public static final int notice_bt_pause_icon = 0x00003901;
        public static final int notice_bt_play_icon = 0x00003902;
        public static final int notice_icon = 0x00003903;
        public static final int notice_top = 0x00003904;
        public static final int notification_action_background = 0x00003905;
        public static final int notification_bg = 0x00003906;
        public static final int notification_bg_low = 0x00003907;
        public static final int notification_bg_low_normal = 0x00003908;
        public static final int notification_bg_low_pressed = 0x00003909;
        public static final int notification_bg_normal = 0x0000390a;
        public static final int notification_bg_normal_pressed = 0x0000390b;
        public static final int notification_icon_background = 0x0000390c;
        public static final int notification_msg_center_close = 0x0000390d;
        public static final int notification_template_icon_bg = 0x0000390e;
        public static final int notification_template_icon_low_bg = 0x0000390f;
        public static final int notification_tile_bg = 0x00003910;
        public static final int notify_panel_notification_icon_bg = 0x00003911;
        public static final int open_on_phone = 0x00003912;
        public static final int openplatform_auth_backpress_icon = 0x00003913;
        public static final int openplatform_open_custom_dialog_bg = 0x00003914;
        public static final int orator_ic_land_logo = 0x00003915;
        public static final int personal_default_head_img = 0x00003916;
        public static final int phone_input_pop = 0x00003917;
        /**
         * The four photo_tips entries occupy 0x3918 to 0x391b in suffix order, but only through
         * name sorting.
         */
        public static final int photo_tips_1 = 0x00003918;
        public static final int photo_tips_2 = 0x00003919;
        public static final int photo_tips_3 = 0x0000391a;
        public static final int photo_tips_4 = 0x0000391b;
        public static final int pic_share_logo = 0x0000391c;
        public static final int player_ic_action_pause = 0x0000391d;
        public static final int player_ic_action_play_arrow = 0x0000391e;
        public static final int player_selector_play_button = 0x0000391f;
        public static final int preference_list_divider_material = 0x00003920;
        public static final int privary_check_selector = 0x00003921;
        public static final int ps_multi_camera = 0x00003922;
        public static final int ptr_rotate_arrow = 0x00003923;
        public static final int pull_icon_big = 0x00003924;
        public static final int question_bank_icon = 0x00003925;
        public static final int rechtext_wave_line = 0x00003926;
        public static final int refresh_failed = 0x00003927;
        public static final int refresh_succeed = 0x00003928;
        public static final int refreshing = 0x00003929;
        public static final int role_check_first_icon = 0x0000392a;
        public static final int rotate_video_loading_img = 0x0000392b;
        public static final int rt_box_bg = 0x0000392c;
        public static final int rt_download_bg1 = 0x0000392d;
        public static final int sample_footer_loading = 0x0000392e;
        public static final int sample_footer_loading_progress = 0x0000392f;
        public static final int scankit_appbar_pressed_selected = 0x00003930;
        public static final int scankit_appbar_pressed_shape = 0x00003931;
        public static final int scankit_back = 0x00003932;
        public static final int scankit_dialog_bg = 0x00003933;
        public static final int scankit_flash_selected_selector2 = 0x00003934;
        public static final int scankit_flash_selector = 0x00003935;
        public static final int scankit_flashlight_layer_off = 0x00003936;
        public static final int scankit_flashlight_layer_on = 0x00003937;
        public static final int scankit_flashlight_off = 0x00003938;
        public static final int scankit_flashlight_on = 0x00003939;
        public static final int scankit_hivision_light = 0x0000393a;
        public static final int scankit_ic_back = 0x0000393b;
        public static final int scankit_ic_back_mirroring = 0x0000393c;
        public static final int scankit_ic_light_off = 0x0000393d;
        public static final int scankit_ic_light_on = 0x0000393e;
        public static final int scankit_ic_photo = 0x0000393f;
        public static final int scankit_photo = 0x00003940;
        public static final int scankit_scan_light = 0x00003941;
        public static final int scankit_scan_tail = 0x00003942;
        public static final int scanner_arrow = 0x00003943;
        public static final int scanner_liner = 0x00003944;
        public static final int search_btn_more_down_price = 0x00003945;
        public static final int search_btn_more_up_price = 0x00003946;
        public static final int search_btn_more_whole_price = 0x00003947;
        public static final int search_double_flow_icon = 0x00003948;
        public static final int search_filter_icon = 0x00003949;
        public static final int search_filter_icon_expand = 0x0000394a;
        public static final int search_filter_icon_shrink = 0x0000394b;
        public static final int search_filter_selected_icon = 0x0000394c;
        public static final int search_find_eye = 0x0000394d;
        public static final int search_find_eye_close = 0x0000394e;
        public static final int search_history_delete = 0x0000394f;
        public static final int search_icon_selected = 0x00003950;
        public static final int search_refresh_head_animation_list = 0x00003951;
        /**
         * These twenty entries, 00000 to 00019, are numbered 0x3952 to 0x3965 consecutively. The
         * zero padding makes character order match numeric order, so 00010 follows 00009 rather
         * than 00001. As laid out, entry n has the value 0x3952 + n; for example, 00019 is 0x3952
         * + 19 = 0x3965.
         */
        public static final int search_refresh_header_loading_00000 = 0x00003952;
        public static final int search_refresh_header_loading_00001 = 0x00003953;
        public static final int search_refresh_header_loading_00002 = 0x00003954;
        public static final int search_refresh_header_loading_00003 = 0x00003955;
        public static final int search_refresh_header_loading_00004 = 0x00003956;
        public static final int search_refresh_header_loading_00005 = 0x00003957;
        public static final int search_refresh_header_loading_00006 = 0x00003958;
        public static final int search_refresh_header_loading_00007 = 0x00003959;
        public static final int search_refresh_header_loading_00008 = 0x0000395a;
        public static final int search_refresh_header_loading_00009 = 0x0000395b;
        public static final int search_refresh_header_loading_00010 = 0x0000395c;
        public static final int search_refresh_header_loading_00011 = 0x0000395d;
        public static final int search_refresh_header_loading_00012 = 0x0000395e;
        public static final int search_refresh_header_loading_00013 = 0x0000395f;
        public static final int search_refresh_header_loading_00014 = 0x00003960;
        public static final int search_refresh_header_loading_00015 = 0x00003961;
        public static final int search_refresh_header_loading_00016 = 0x00003962;
        public static final int search_refresh_header_loading_00017 = 0x00003963;
        public static final int search_refresh_header_loading_00018 = 0x00003964;
        public static final int search_refresh_header_loading_00019 = 0x00003965;
        public static final int search_result_data_empty = 0x00003966;
        public static final int search_shape_solid_1aeb3642_round_29 = 0x00003967;
        public static final int search_shape_solid_eb3642_8 = 0x00003968;
        public static final int search_shape_solid_f6f7f7_round_29 = 0x00003969;
        public static final int search_shape_solid_ffffff_bottom_round_18 = 0x0000396a;
        public static final int search_shape_solid_ffffff_left_roung_16 = 0x0000396b;
        public static final int search_shape_solid_ffffff_stroke_eb3642_8 = 0x0000396c;
        public static final int search_single_flow_icon = 0x0000396d;
        public static final int search_sort_filter_default = 0x0000396e;
        public static final int search_sort_filter_expand = 0x0000396f;
        public static final int search_sort_filter_shrink = 0x00003970;
        public static final int seekbar_progress = 0x00003971;
        public static final int select_dialog_confrim_bg = 0x00003972;
        public static final int select_dialog_confrim_text_bg = 0x00003973;
        public static final int select_studycenter_adjust_dialog_item = 0x00003974;
        public static final int select_switch_grade_blue_gray_bg = 0x00003975;
        public static final int selector_app_list_item_bg = 0x00003976;
        public static final int selector_backgroud_white_grey = 0x00003977;
        public static final int selector_background_tab = 0x00003978;
        public static final int selector_bg_button_dot = 0x00003979;
        public static final int selector_bg_menu = 0x0000397a;
        public static final int selector_button_blue = 0x0000397b;
        public static final int selector_button_red = 0x0000397c;
        public static final int selector_button_transparency_gray_bg = 0x0000397d;
        public static final int selector_camera_album = 0x0000397e;
        public static final int selector_chat_expression = 0x0000397f;
        public static final int selector_chat_message_send_error = 0x00003980;
        public static final int selector_checked_white_red = 0x00003981;
        public static final int selector_dialog_autumn_campaign_advert = 0x00003982;
        public static final int selector_dialog_select_button = 0x00003983;
        public static final int selector_filter_expand_tab_background = 0x00003984;
        public static final int selector_follow_like = 0x00003985;
        public static final int selector_letou_device_item_bg = 0x00003986;
        public static final int selector_login_textview_bg = 0x00003987;
        public static final int selector_mediacontroller_btn_bg = 0x00003988;
        public static final int selector_photo_detail_save = 0x00003989;
        public static final int selector_pickerview_btn = 0x0000398a;
        public static final int selector_red_cb_bg_40 = 0x0000398b;
        public static final int selector_scrubber_control_holo = 0x0000398c;
        public static final int selector_switch_mode_state = 0x0000398d;
        public static final int selector_switch_thumb = 0x0000398e;
        public static final int selector_switch_track = 0x0000398f;
        public static final int selector_tal_acc_check_box = 0x00003990;
        public static final int selector_tal_acc_code_input = 0x00003991;
        public static final int selector_tal_acc_dy_icon = 0x00003992;
        public static final int selector_tal_acc_wx_icon = 0x00003993;
        public static final int selector_video_collect = 0x00003994;
        public static final int selector_web_authorize_titlebar_back = 0x00003995;
        public static final int selector_white_gray_corners_dcdcdc_stroke = 0x00003996;
        public static final int shadow = 0x00003997;
        /**
         * A name beginning shap_ sorts ahead of every name beginning shape_ because '_' (0x5f)
         * comes before 'e' (0x65). That is why 0x3998 to 0x399a precede the first shape_ entry.
         */
        public static final int shap_redpoint_bubble_tosee = 0x00003998;
        public static final int shap_ruond_corner_f5f5f6 = 0x00003999;
        public static final int shap_tal_acc_second_confirm_bg = 0x0000399a;
        public static final int shape_80ffffff_12 = 0x0000399b;
        public static final int shape_90000000_4_rad = 0x0000399c;
        public static final int shape_90000000_4_utils = 0x0000399d;
        public static final int shape_app_button_transparency_normal = 0x0000399e;
        public static final int shape_app_button_transparency_selected = 0x0000399f;
        public static final int shape_app_login_cursor_black = 0x000039a0;
        public static final int shape_bg_err_retry = 0x000039a1;
        public static final int shape_bg_gradient_menu = 0x000039a2;
        public static final int shape_bg_white_50dp = 0x000039a3;
        public static final int shape_blue_corners = 0x000039a4;
        public static final int shape_blue_corners_pressed = 0x000039a5;
        public static final int shape_blue_rightbottom_corners = 0x000039a6;
        public static final int shape_bottom_item_tip = 0x000039a7;
        public static final int shape_cc000000_4_rad = 0x000039a8;
        public static final int shape_chat_message_sendtime = 0x000039a9;
        public static final int shape_circle_camera_blue = 0x000039aa;
        public static final int shape_circle_red_bg = 0x000039ab;
        public static final int shape_circle_solid_24e6bc7a = 0x000039ac;
        public static final int shape_common_redpoint = 0x000039ad;
        public static final int shape_common_resident_notification = 0x000039ae;
        public static final int shape_common_resident_subject = 0x000039af;
        public static final int shape_common_resident_tocourse = 0x000039b0;
        /**
         * This name comes before shape_corners_12dp... because the character '8' (0x38) sorts
         * before '_' (0x5f). As a result it takes 0x39b1, and all the shape_corners_ entries
         * follow it.
         */
        public static final int shape_corners8_d9e1ea = 0x000039b1;
        public static final int shape_corners_12dp_1a878e9a = 0x000039b2;
        public static final int shape_corners_12dp_solid_e1a943 = 0x000039b3;
        public static final int shape_corners_14_solid_f93834 = 0x000039b4;
        public static final int shape_corners_14dp_33878e9a = 0x000039b5;
        public static final int shape_corners_14dp_solid_e9eaf2 = 0x000039b6;
        public static final int shape_corners_14dp_solid_eb002a = 0x000039b7;
        public static final int shape_corners_14dp_stroke_1a878e9a = 0x000039b8;
        public static final int shape_corners_16_solid_1aff5e50 = 0x000039b9;
        public static final int shape_corners_16_solid_fafafa = 0x000039ba;
        public static final int shape_corners_16_solid_white = 0x000039bb;
        public static final int shape_corners_16dp_33878e9a = 0x000039bc;
        public static final int shape_corners_16dp_ffffff = 0x000039bd;
        public static final int shape_corners_1dp_c2dp_stock_dcaf80 = 0x000039be;
        public static final int shape_corners_1dp_stock_eb002a = 0x000039bf;
        public static final int shape_corners_1dp_white_border_dcdcdc = 0x000039c0;
        public static final int shape_corners_1dp_white_red_border = 0x000039c1;
        public static final int shape_corners_20999999dp = 0x000039c2;
        public static final int shape_corners_20_solid_ff5e50 = 0x000039c3;
        public static final int shape_corners_20_str_ff5e50_solid_ffffff = 0x000039c4;
        public static final int shape_corners_20dp_1c2732 = 0x000039c5;
        public static final int shape_corners_20dp_solid_eb002a = 0x000039c6;
        public static final int shape_corners_20dp_stroke_1dp_ff5e50 = 0x000039c7;
        public static final int shape_corners_24dp_solid_black = 0x000039c8;
        public static final int shape_corners_2dp_24dcaf80 = 0x000039c9;
        public static final int shape_corners_2dp_f5f6fa = 0x000039ca;
        public static final int shape_corners_4_fc9b99_stroke = 0x000039cb;
        public static final int shape_corners_4dp_33878e9a = 0x000039cc;
        public static final int shape_corners_4dp_9db2ce = 0x000039cd;
        public static final int shape_corners_4dp_border_f13232 = 0x000039ce;
        public static final int shape_corners_4dp_eb002a = 0x000039cf;
        public static final int shape_corners_4dp_f13232 = 0x000039d0;
        public static final int shape_corners_4dp_f1f1f1 = 0x000039d1;
        public static final int shape_corners_4dp_f9f9f9 = 0x000039d2;
        public static final int shape_corners_4dp_ffffff = 0x000039d3;
        public static final int shape_corners_4dp_solid_d9e1ea = 0x000039d4;
        public static final int shape_corners_4dp_solid_e9dfd8 = 0x000039d5;
        public static final int shape_corners_4dp_solid_f1e7e7 = 0x000039d6;
        public static final int shape_corners_4dp_solid_ffffff = 0x000039d7;
        public static final int shape_corners_4dp_white_border_dcdcdc = 0x000039d8;
        public static final int shape_corners_4dp_white_border_f1f1f1 = 0x000039d9;
        public static final int shape_corners_8_solid_e6bc7a = 0x000039da;
        public static final int shape_corners_8dp = 0x000039db;
        public static final int shape_corners_8dp_33878e9a = 0x000039dc;
        public static final int shape_corners_8dp_cc000000 = 0x000039dd;
        public static final int shape_corners_8dp_ccf7f7f8 = 0x000039de;
        public static final int shape_corners_8dp_d9e1ea = 0x000039df;
        public static final int shape_corners_8dp_e9dfd8 = 0x000039e0;
        public static final int shape_corners_8dp_f1e7e7 = 0x000039e1;
        public static final int shape_corners_8dp_ffffff = 0x000039e2;
        public static final int shape_corners_8dp_solid_ffffff = 0x000039e3;
        public static final int shape_corners_bottom_4dp_solid_ddd9e1ea = 0x000039e4;
        public static final int shape_corners_bottom_4dp_solid_dde9dfd8 = 0x000039e5;
        public static final int shape_corners_bottom_4dp_solid_ddf1e7e7 = 0x000039e6;
        public static final int shape_corners_bottom_8_f5d2dce9 = 0x000039e7;
        public static final int shape_corners_bottom_8dp_f5e1d2ca = 0x000039e8;
        public static final int shape_corners_bottom_8dp_f5f2dede = 0x000039e9;
        public static final int shape_corners_bottomend_8_3300000 = 0x000039ea;
        public static final int shape_corners_eb002a_20dp = 0x000039eb;
        public static final int shape_corners_faf5ef = 0x000039ec;
        public static final int shape_corners_ff999999_20dp = 0x000039ed;
        public static final int shape_corners_full_e7e8eb = 0x000039ee;
        public static final int shape_corners_top8dp_33878e9a = 0x000039ef;
        public static final int shape_corners_top8dp_e7e8eb = 0x000039f0;
        public static final int shape_corners_top_start_8_e02727 = 0x000039f1;
        public static final int shape_corners_topstart_bottomend_8_33000000 = 0x000039f2;
        public static final int shape_corners_ui_component_16dp_solid_1a999999 = 0x000039f3;
        public static final int shape_coupon_tag_promotion = 0x000039f4;
        public static final int shape_coupon_tag_special_crowd = 0x000039f5;
        public static final int shape_course_live_chapter_select = 0x000039f6;
        public static final int shape_course_live_chapter_unselect = 0x000039f7;
        public static final int shape_dialog_bg = 0x000039f8;
        public static final int shape_dialog_corners_12dp = 0x000039f9;
        public static final int shape_dialog_corners_16dp = 0x000039fa;
        public static final int shape_dialog_corners_8dp = 0x000039fb;
        public static final int shape_dialog_corners_8dp_dark = 0x000039fc;
        public static final int shape_dialog_corners_bg = 0x000039fd;
        public static final int shape_dialog_corners_radius20_bg = 0x000039fe;
        /**
         * Value 0x39ff is the last one before the carry to 0x3a00 on the next line; the step is
         * still one.
         */
        public static final int shape_dialog_list_item_button_transparency_dark = 0x000039ff;
        public static final int shape_e5e5e5_corners_stroke = 0x00003a00;
        public static final int shape_edit_bottom_line = 0x00003a01;
        public static final int shape_edit_cursor = 0x00003a02;
        public static final int shape_edittext_rounded_bg = 0x00003a03;
        public static final int shape_f93834_8dp = 0x00003a04;
        public static final int shape_ffffffff_12 = 0x00003a05;
        public static final int shape_gradient_corners_dcdcdc = 0x00003a06;
        public static final int shape_gradient_corners_f13232_to_f0773c = 0x00003a07;
        public static final int shape_gradient_duration_bar = 0x00003a08;
        public static final int shape_gradient_f13232_to_f0773c = 0x00003a09;
        public static final int shape_gradient_title_bar = 0x00003a0a;
        public static final int shape_grey_corners = 0x00003a0b;
        public static final int shape_homework_exercise_upload_corners = 0x00003a0c;
        public static final int shape_icon_f5f5f5_corner = 0x00003a0d;
        public static final int shape_liveplayback_point = 0x00003a0e;
        public static final int shape_liveplayback_point_tip = 0x00003a0f;
        public static final int shape_loading_bg = 0x00003a10;
        public static final int shape_loading_center_bg = 0x00003a11;
        public static final int shape_mall_home_img_bg = 0x00003a12;
        public static final int shape_menu_bg = 0x00003a13;
        public static final int shape_oneblue_corners = 0x00003a14;
        public static final int shape_oval_33878e9a = 0x00003a15;
        public static final int shape_oval_black = 0x00003a16;
        public static final int shape_oval_e02727 = 0x00003a17;
        public static final int shape_oval_e0e1ef = 0x00003a18;
        public static final int shape_oval_f13232 = 0x00003a19;
        public static final int shape_oval_red = 0x00003a1a;
        public static final int shape_player_center_tip_bg = 0x00003a1b;
        public static final int shape_player_gesture_top_tip_bg = 0x00003a1c;
        public static final int shape_player_seekbar_control = 0x00003a1d;
        public static final int shape_player_seekbar_control_transtant = 0x00003a1e;
        public static final int shape_question_answer_normal = 0x00003a1f;
        public static final int shape_question_answer_selected = 0x00003a20;
        public static final int shape_r_8_line_ffffff = 0x00003a21;
        public static final int shape_rc_1a878e9a_30dp = 0x00003a22;
        public static final int shape_rc_1a999999_20dp = 0x00003a23;
        /**
         * Last entry, 0x3a24 (14884). From 0x3899 that is 0x3a24 - 0x3899 = 0x18b = 395 steps, so
         * the class holds 396 constants. Appending after this line leaves every existing value
         * unchanged. Inserting anywhere else renumbers all later fields, and every class that uses
         * them must then be recompiled.
         */
        public static final int shape_rc_66adb4be_30dp = 0x00003a24;
    }
    public static final class id {
		/**
		 * Two rules hold across the whole list. Names run in ASCII order, and each value is
		 * exactly one above the value before it, from 0x4536 here to 0x46ee in the last entry.
		 * That gives 0x46ee - 0x4536 + 1 = 441 entries. Putting a new name in its sorted place
		 * keeps both rules only if every later value moves up by one. That changes the number
		 * copied into every class compiled against those later fields.
		 */
        public static final int iv_video_mediacontroller_end_view = 0x00004536;
        public static final int iv_video_mediacontroller_operation_volume_brightness_bg = 0x00004537;
        public static final int iv_video_mediacontroller_operation_volume_brightness_full = 0x00004538;
        public static final int iv_video_mediacontroller_operation_volume_brightness_percent = 0x00004539;
        public static final int iv_video_mediacontroller_speeds_arrow = 0x0000453a;
		/**
		 * Worked example: 0x453b is 4*4096 + 5*256 + 3*16 + 11 = 17723. That decimal number, not
		 * the field name, is what a reading class holds once compiled.
		 */
        public static final int iv_video_play = 0x0000453b;
        public static final int iv_video_ques_point = 0x0000453c;
        public static final int iv_vip_img = 0x0000453d;
        public static final int iv_voice_search_close = 0x0000453e;
        public static final int iv_voice_searching = 0x0000453f;
        public static final int iv_voice_top_book_page_red_bg = 0x00004540;
        public static final int iv_volume = 0x00004541;
        public static final int iv_wall_back = 0x00004542;
        public static final int iv_wave = 0x00004543;
		/**
		 * iv_wave_0, iv_wave_1 and iv_wave_2 are consecutive, so iv_wave_0 + 2 == iv_wave_2. That
		 * adjacency comes only from the sort order. It stops holding as soon as any name sorts
		 * between them.
		 */
        public static final int iv_wave_0 = 0x00004544;
        public static final int iv_wave_1 = 0x00004545;
        public static final int iv_wave_2 = 0x00004546;
        public static final int iv_word = 0x00004547;
        public static final int iv_wx_right_close = 0x00004548;
        public static final int iv_xes_share_img_num_card = 0x00004549;
        public static final int iv_xes_share_img_num_card_land = 0x0000454a;
        public static final int iv_xes_share_img_preview = 0x0000454b;
        public static final int iv_xesmall_coursedetail_service_close = 0x0000454c;
        public static final int iv_xlistview_header_arrow = 0x0000454d;
		/**
		 * iview_body and ivscroll come after every iv_ entry because '_' (0x5F) sorts before 'e'
		 * (0x65) and 's' (0x73).
		 */
        public static final int iview_body = 0x0000454e;
        public static final int ivscroll = 0x0000454f;
        public static final int jrv_as_profiler_net_resp_json = 0x00004550;
        public static final int jump = 0x00004551;
        public static final int jumpToEnd = 0x00004552;
        public static final int jumpToStart = 0x00004553;
        public static final int jump_scheme = 0x00004554;
        public static final int l_text_bg = 0x00004555;
        public static final int labelGroup = 0x00004556;
        public static final int labeled = 0x00004557;
        public static final int lamplight = 0x00004558;
        public static final int lamplightView = 0x00004559;
        public static final int largeLabel = 0x0000455a;
        public static final int lastLearn = 0x0000455b;
        public static final int launch_privacy_content = 0x0000455c;
        public static final int launch_product_query = 0x0000455d;
        public static final int lav_common_toast_lottie_back = 0x0000455e;
        public static final int layer = 0x0000455f;
        public static final int layout = 0x00004560;
        public static final int layout_bottom = 0x00004561;
        public static final int layout_chat_expression = 0x00004562;
        public static final int layout_chat_point_expression = 0x00004563;
        public static final int layout_comment = 0x00004564;
        public static final int layout_console = 0x00004565;
        public static final int layout_custom = 0x00004566;
        public static final int layout_dump = 0x00004567;
        public static final int layout_entry_group = 0x00004568;
        public static final int layout_entry_more = 0x00004569;
        public static final int layout_entry_proc_group = 0x0000456a;
        public static final int layout_expand = 0x0000456b;
		/**
		 * The four layout_expand_entry_N fields are adjacent, giving layout_expand_entry_1 + 3 ==
		 * layout_expand_entry_4 (0x456c + 3 = 0x456f). This holds only while nothing sorts between
		 * them; layout_expand_entry_header sorts after them, since '4' < 'h'.
		 */
        public static final int layout_expand_entry_1 = 0x0000456c;
        public static final int layout_expand_entry_2 = 0x0000456d;
        public static final int layout_expand_entry_3 = 0x0000456e;
        public static final int layout_expand_entry_4 = 0x0000456f;
        public static final int layout_expand_entry_header = 0x00004570;
        public static final int layout_expand_entry_thread = 0x00004571;
        public static final int layout_host_content = 0x00004572;
        public static final int layout_info = 0x00004573;
        public static final int layout_info_v = 0x00004574;
        public static final int layout_left = 0x00004575;
        public static final int layout_like = 0x00004576;
        public static final int layout_logo = 0x00004577;
        public static final int layout_option_content = 0x00004578;
        public static final int layout_preview_topbar = 0x00004579;
        public static final int layout_proc = 0x0000457a;
        public static final int layout_right = 0x0000457b;
        public static final int layout_share = 0x0000457c;
        public static final int layout_timeline = 0x0000457d;
        public static final int layout_timeline_expand = 0x0000457e;
        public static final int layout_title = 0x0000457f;
        public static final int layout_title_bar = 0x00004580;
        public static final int layout_top = 0x00004581;
        public static final int layout_transparent = 0x00004582;
        public static final int leak_canary_action = 0x00004583;
        public static final int leak_canary_display_leak_failure = 0x00004584;
        public static final int leak_canary_display_leak_list = 0x00004585;
        public static final int leak_canary_row_connector = 0x00004586;
        public static final int leak_canary_row_details = 0x00004587;
        public static final int leak_canary_row_layout = 0x00004588;
        public static final int leak_canary_row_more = 0x00004589;
        public static final int leak_canary_row_text = 0x0000458a;
        public static final int leak_canary_row_time = 0x0000458b;
        public static final int leak_canary_row_title = 0x0000458c;
		/**
		 * learnSelfChengJiu, learnUserName and learnUserRank sort ahead of learn_subject because
		 * uppercase letters (0x41 to 0x5A) come before '_' in ASCII.
		 */
        public static final int learnSelfChengJiu = 0x0000458d;
        public static final int learnUserName = 0x0000458e;
        public static final int learnUserRank = 0x0000458f;
        public static final int learn_subject = 0x00004590;
        public static final int learning_time = 0x00004591;
		/**
		 * In this run, digits sort before uppercase letters, and uppercase letters sort before
		 * '_'. That gives left, left2right, leftBtn, leftToRight, left_btn.
		 */
        public static final int left = 0x00004592;
        public static final int left2right = 0x00004593;
		/**
		 * leftBtn (0x4594) and left_btn (0x4596) are separate constants with different values.
		 * Writing one where the other is meant refers to a different id, and nothing at compile
		 * time catches it.
		 */
        public static final int leftBtn = 0x00004594;
        public static final int leftToRight = 0x00004595;
		/**
		 * Distinct from leftBtn above; see the note there.
		 */
        public static final int left_btn = 0x00004596;
        public static final int left_icon = 0x00004597;
        public static final int left_line = 0x00004598;
        public static final int left_time = 0x00004599;
        public static final int levelRcy = 0x0000459a;
        public static final int levelText = 0x0000459b;
        public static final int level_frozen = 0x0000459c;
        public static final int level_high = 0x0000459d;
        public static final int level_middle = 0x0000459e;
        public static final int level_normal = 0x0000459f;
        public static final int light = 0x000045a0;
        public static final int lin_coupon_tag = 0x000045a1;
        public static final int lin_searchHistory_delete = 0x000045a2;
        public static final int lin_search_box = 0x000045a3;
        public static final int lin_search_find = 0x000045a4;
        public static final int lin_search_find_close = 0x000045a5;
        public static final int lin_search_find_open = 0x000045a6;
        public static final int line = 0x000045a7;
		/**
		 * line1 to line3 take 0x45a8 to 0x45aa, so line1 + 2 == line3, again only because no name
		 * sorts between them.
		 */
        public static final int line1 = 0x000045a8;
        public static final int line2 = 0x000045a9;
        public static final int line3 = 0x000045aa;
        public static final int lineView = 0x000045ab;
        public static final int lineY = 0x000045ac;
        public static final int line_down = 0x000045ad;
        public static final int line_homework_correct_voice_topic_paper_progress = 0x000045ae;
        public static final int line_homework_voice_topic_paper_progress = 0x000045af;
        public static final int line_up = 0x000045b0;
        public static final int linear = 0x000045b1;
        public static final int linearLayout = 0x000045b2;
        public static final int link_editText = 0x000045b3;
        public static final int listGoodsFloat = 0x000045b4;
        public static final int listMode = 0x000045b5;
        public static final int list_container = 0x000045b6;
        public static final int list_empty_card = 0x000045b7;
        public static final int list_empty_desc = 0x000045b8;
        public static final int list_empty_image = 0x000045b9;
        public static final int list_empty_title = 0x000045ba;
        public static final int list_goods_fulllist = 0x000045bb;
        public static final int list_item = 0x000045bc;
        public static final int list_status_view = 0x000045bd;
        public static final int list_view = 0x000045be;
        public static final int live_play_back_bottom = 0x000045bf;
        public static final int llBottom = 0x000045c0;
        public static final int llCar = 0x000045c1;
        public static final int llCommonMsgBubble = 0x000045c2;
        public static final int llContent = 0x000045c3;
        public static final int llDetail = 0x000045c4;
        public static final int llGuide = 0x000045c5;
        public static final int llHotWords = 0x000045c6;
        public static final int llRoot = 0x000045c7;
        public static final int llService = 0x000045c8;
		/**
		 * llTask01 to llTask03 are consecutive (0x45c9 to 0x45cb), and llTaskRoot follows at
		 * 0x45cc because 'R' sorts after '0'.
		 */
        public static final int llTask01 = 0x000045c9;
        public static final int llTask02 = 0x000045ca;
        public static final int llTask03 = 0x000045cb;
        public static final int llTaskRoot = 0x000045cc;
		/**
		 * ll_a sorts before ll_activity_... because "ll_a" is a prefix of those names, and a
		 * shorter prefix sorts first.
		 */
        public static final int ll_a = 0x000045cd;
        public static final int ll_activity_capture_camera = 0x000045ce;
        public static final int ll_activity_correct_finished_homework = 0x000045cf;
        public static final int ll_activity_correct_voice_mypronounce_topic_pager = 0x000045d0;
        public static final int ll_activity_correct_voice_topic_pager = 0x000045d1;
        public static final int ll_activity_english_word_aggregation_pager = 0x000045d2;
        public static final int ll_activity_homework_aggregation = 0x000045d3;
        public static final int ll_activity_homework_aggregation_add_pager_bottom = 0x000045d4;
        public static final int ll_activity_homework_meterial_choice_voice_top = 0x000045d5;
        public static final int ll_activity_tabbar_content = 0x000045d6;
        public static final int ll_ad_jump_ad = 0x000045d7;
        public static final int ll_address_edit_contacts = 0x000045d8;
        public static final int ll_address_edit_user = 0x000045d9;
        public static final int ll_address_manager_empty = 0x000045da;
        public static final int ll_address_manager_list = 0x000045db;
        public static final int ll_address_manager_to_order_list = 0x000045dc;
        public static final int ll_address_set_default = 0x000045dd;
        public static final int ll_answer_message_docent_item = 0x000045de;
        public static final int ll_app_update_version_close = 0x000045df;
        public static final int ll_aready_submit_question_type = 0x000045e0;
        public static final int ll_as_profiler_crash_notify_set_sw = 0x000045e1;
        public static final int ll_as_profiler_livevideo = 0x000045e2;
        public static final int ll_as_profiler_login = 0x000045e3;
        public static final int ll_as_profiler_net_url = 0x000045e4;
        public static final int ll_as_profiler_password = 0x000045e5;
        public static final int ll_as_profiler_username = 0x000045e6;
        public static final int ll_as_profiler_video_course = 0x000045e7;
        public static final int ll_audit_class_room_check_in_time_content = 0x000045e8;
        public static final int ll_audit_class_room_check_in_time_title = 0x000045e9;
        public static final int ll_audit_class_room_interactive_ranking_content = 0x000045ea;
        public static final int ll_audit_class_room_interactive_ranking_result_content = 0x000045eb;
        public static final int ll_audit_class_room_interactive_ranking_title = 0x000045ec;
        public static final int ll_audit_class_room_pre_test_title = 0x000045ed;
        public static final int ll_audit_class_room_right_wrong_question_content = 0x000045ee;
        public static final int ll_audit_class_room_right_wrong_title = 0x000045ef;
        public static final int ll_audit_class_room_voice_question_content = 0x000045f0;
        public static final int ll_audit_class_room_voice_question_title = 0x000045f1;
        public static final int ll_base_dialog_cancel = 0x000045f2;
        public static final int ll_block_time_select = 0x000045f3;
        public static final int ll_bottom = 0x000045f4;
        public static final int ll_bottom_layout = 0x000045f5;
        public static final int ll_browser_menu_group_refresh = 0x000045f6;
        public static final int ll_browser_menu_group_share = 0x000045f7;
        public static final int ll_btn_list = 0x000045f8;
        public static final int ll_button_list = 0x000045f9;
        public static final int ll_center_menu = 0x000045fa;
        public static final int ll_chat_announce = 0x000045fb;
        public static final int ll_chat_ask_room_error_tip = 0x000045fc;
        public static final int ll_chat_communication_error_tip = 0x000045fd;
        public static final int ll_chat_datum_error_tip = 0x000045fe;
        public static final int ll_chat_expression_page_select = 0x000045ff;
		/**
		 * The sequence carries from 0x45ff to 0x4600 with no gap. The one-apart rule holds across
		 * hex digit boundaries.
		 */
        public static final int ll_chat_group_announce_item_all = 0x00004600;
        public static final int ll_chat_group_announce_item_first_all = 0x00004601;
        public static final int ll_chat_group_message_send_item_title_main = 0x00004602;
        public static final int ll_chat_group_message_send_no_data = 0x00004603;
        public static final int ll_chat_guest_info_address = 0x00004604;
        public static final int ll_chat_guest_info_gradename = 0x00004605;
        public static final int ll_chat_guest_info_my_room_link = 0x00004606;
        public static final int ll_chat_guest_info_nickname = 0x00004607;
        public static final int ll_chat_message_announce = 0x00004608;
        public static final int ll_chat_message_announce_dele = 0x00004609;
        public static final int ll_chat_message_bubble_main = 0x0000460a;
        public static final int ll_chat_message_course_living_hint = 0x0000460b;
        public static final int ll_chat_message_main = 0x0000460c;
        public static final int ll_chat_message_survery_star_message = 0x0000460d;
        public static final int ll_chat_message_text_detail = 0x0000460e;
        public static final int ll_chat_onlyteacher = 0x0000460f;
        public static final int ll_chat_point_error_tip = 0x00004610;
        public static final int ll_chat_point_rcover_popup = 0x00004611;
        public static final int ll_chat_point_view = 0x00004612;
        public static final int ll_chat_room_announce = 0x00004613;
        public static final int ll_chat_study_res = 0x00004614;
        public static final int ll_chat_task_container = 0x00004615;
        public static final int ll_chat_title_teacher = 0x00004616;
        public static final int ll_chat_unread_message_main = 0x00004617;
        public static final int ll_chat_voice_dustbin = 0x00004618;
        public static final int ll_chat_voice_rcd_rcding = 0x00004619;
        public static final int ll_chat_voice_short_time_prompt = 0x0000461a;
		/**
		 * ll_check_code and ll_check_main sit between ll_chat_... and ll_chooseAudioTrack. 'e'
		 * falls between 'a' and 'o', and comparison stops at the first differing character.
		 */
        public static final int ll_check_code = 0x0000461b;
        public static final int ll_check_main = 0x0000461c;
		/**
		 * ll_chooseAudioTrack and ll_chooseTeacher keep their mixed-case names; matching is exact,
		 * so a lookup written in another case names no field here.
		 */
        public static final int ll_chooseAudioTrack = 0x0000461d;
        public static final int ll_chooseTeacher = 0x0000461e;
        public static final int ll_common_app_up_content_body = 0x0000461f;
        public static final int ll_common_loading_main = 0x00004620;
        public static final int ll_common_moments_comment_btn = 0x00004621;
        public static final int ll_common_privacy_bottom_control = 0x00004622;
        public static final int ll_content = 0x00004623;
        public static final int ll_correct_finished_wait_bottom = 0x00004624;
        public static final int ll_course_card_discounts_container = 0x00004625;
        public static final int ll_course_card_discounts_container_bottom = 0x00004626;
        public static final int ll_course_card_outline = 0x00004627;
        public static final int ll_course_card_price_container = 0x00004628;
        public static final int ll_course_cart_empty = 0x00004629;
        public static final int ll_course_cart_price = 0x0000462a;
        public static final int ll_course_cart_select_all = 0x0000462b;
        public static final int ll_course_cart_select_course = 0x0000462c;
        public static final int ll_course_continue_quick = 0x0000462d;
        public static final int ll_course_continue_quick_content = 0x0000462e;
        public static final int ll_course_detail_mall_chapter_top = 0x0000462f;
        public static final int ll_course_detail_mall_surplus_count = 0x00004630;
        public static final int ll_course_info_additionalvideo_list = 0x00004631;
        public static final int ll_course_info_head = 0x00004632;
        public static final int ll_course_info_homework_list = 0x00004633;
        public static final int ll_course_info_inclasstest_list = 0x00004634;
        public static final int ll_course_info_liveplaybackvideo_list = 0x00004635;
        public static final int ll_course_info_livevideo_list = 0x00004636;
        public static final int ll_course_info_recordvideo_list = 0x00004637;
        public static final int ll_course_info_video_list = 0x00004638;
        public static final int ll_course_sbject_content = 0x00004639;
        public static final int ll_course_sbject_title = 0x0000463a;
        public static final int ll_course_video_section_list = 0x0000463b;
        public static final int ll_coursedetail_discount = 0x0000463c;
        public static final int ll_coursedetail_livecourse_time = 0x0000463d;
        public static final int ll_coursedetail_record_content = 0x0000463e;
        public static final int ll_coursedetail_record_date = 0x0000463f;
        public static final int ll_coursedetail_teacher_evalation_count = 0x00004640;
        public static final int ll_coursedetail_teacher_info = 0x00004641;
        public static final int ll_coursedetail_video_content = 0x00004642;
        public static final int ll_courseinfo_live_indicator2 = 0x00004643;
        public static final int ll_courseinfo_live_record = 0x00004644;
        public static final int ll_courseinfo_live_subtitle = 0x00004645;
        public static final int ll_courseinfo_recoder_live = 0x00004646;
        public static final int ll_device_memory_totalsize = 0x00004647;
        public static final int ll_device_memory_totalsize_info = 0x00004648;
		/**
		 * ll_dialog_acc_wrapper_sort_1 has a trailing digit but no sibling _2 in this list, so no
		 * arithmetic relation to a neighbour holds for it.
		 */
        public static final int ll_dialog_acc_wrapper_sort_1 = 0x00004649;
        public static final int ll_dialog_autumn_campaign_noshow = 0x0000464a;
        public static final int ll_dialog_bottom_content = 0x0000464b;
        public static final int ll_dialog_complete_self_info_tip = 0x0000464c;
        public static final int ll_dialog_corners_bg = 0x0000464d;
        public static final int ll_dialog_identity_one = 0x0000464e;
        public static final int ll_dialog_identity_three = 0x0000464f;
        public static final int ll_dialog_public_livecourse_reserve = 0x00004650;
        public static final int ll_dialog_speakerteacher_center = 0x00004651;
        public static final int ll_dialog_tal_acc_one_touch_web = 0x00004652;
        public static final int ll_dialog_tal_acc_share_web = 0x00004653;
        public static final int ll_difficult_container = 0x00004654;
        public static final int ll_discounts_container = 0x00004655;
        public static final int ll_discounts_container_bottom = 0x00004656;
        public static final int ll_discover_navigation = 0x00004657;
        public static final int ll_discovery_course_hotcoach = 0x00004658;
        public static final int ll_discovery_course_hotteacher = 0x00004659;
        public static final int ll_discovery_head = 0x0000465a;
        public static final int ll_download_course_menu = 0x0000465b;
        public static final int ll_edit_grade_height_school = 0x0000465c;
        public static final int ll_edit_grade_middle_school = 0x0000465d;
        public static final int ll_edit_grade_small_school = 0x0000465e;
        public static final int ll_english_voice_question_type = 0x0000465f;
        public static final int ll_error_layout = 0x00004660;
        public static final int ll_expand_shrink_data_title = 0x00004661;
        public static final int ll_eye_protection_mode_tip = 0x00004662;
        public static final int ll_feedback_title = 0x00004663;
        public static final int ll_fill_question_type = 0x00004664;
        public static final int ll_filter_container = 0x00004665;
        public static final int ll_fragment_coursedetail_bottom_course_list = 0x00004666;
        public static final int ll_fragment_coursedetail_bottom_head = 0x00004667;
        public static final int ll_free_live_course_tab = 0x00004668;
        public static final int ll_freecourse_filter_expandview = 0x00004669;
        public static final int ll_freecourse_list_item_group_view = 0x0000466a;
        public static final int ll_freecourse_list_titleview = 0x0000466b;
        public static final int ll_freecourse_teacher_info = 0x0000466c;
        public static final int ll_full_price_container = 0x0000466d;
        public static final int ll_goods_details_head = 0x0000466e;
        public static final int ll_goods_floatlist = 0x0000466f;
        public static final int ll_goods_fulllist = 0x00004670;
        public static final int ll_goods_title_bar = 0x00004671;
        public static final int ll_group_chat_popup_window_view_audit_class_room = 0x00004672;
        public static final int ll_help_center_question_content = 0x00004673;
        public static final int ll_home_page_content = 0x00004674;
        public static final int ll_home_page_header = 0x00004675;
        public static final int ll_home_page_search = 0x00004676;
        public static final int ll_homework_report_list = 0x00004677;
        public static final int ll_include_activity_homework_meterial_choice_topic_answer = 0x00004678;
        public static final int ll_include_activity_homework_meterial_choice_topic_voice = 0x00004679;
        public static final int ll_include_english_word_passtest = 0x0000467a;
        public static final int ll_include_papertest_answer_bottom_check_back = 0x0000467b;
        public static final int ll_include_papertest_answer_bottom_confirm_submit = 0x0000467c;
        public static final int ll_include_question_type = 0x0000467d;
        public static final int ll_include_take_photo_topic_bottom = 0x0000467e;
        public static final int ll_intel_lamp = 0x0000467f;
        public static final int ll_item_address_content = 0x00004680;
        public static final int ll_item_address_manager_default = 0x00004681;
        public static final int ll_item_audit_class_room_ranking_head = 0x00004682;
        public static final int ll_item_city_select = 0x00004683;
        public static final int ll_item_course_list_record_content = 0x00004684;
        public static final int ll_item_download_course_section_list = 0x00004685;
        public static final int ll_item_feedback_type_content = 0x00004686;
        public static final int ll_item_filter_container = 0x00004687;
        public static final int ll_item_live_notice_content = 0x00004688;
        public static final int ll_item_local_course_chapter_content = 0x00004689;
        public static final int ll_item_local_course_section_list = 0x0000468a;
        public static final int ll_item_local_live_chapter_content = 0x0000468b;
        public static final int ll_item_local_live_chapter_info = 0x0000468c;
        public static final int ll_item_local_live_chapter_name = 0x0000468d;
        public static final int ll_item_local_live_chapter_playtime = 0x0000468e;
        public static final int ll_item_logo_big = 0x0000468f;
        public static final int ll_item_notice_content = 0x00004690;
        public static final int ll_item_notice_system_content = 0x00004691;
		/**
		 * ll_item_public_livecourse_recent_content (0x4692) and
		 * ll_item_public_livecouse_recent_content (0x4693) differ by one letter. They are two
		 * separate constants with their own values. Treating one as the other reaches a different
		 * id.
		 */
        public static final int ll_item_public_livecourse_recent_content = 0x00004692;
		/**
		 * Distinct from the constant above; see the note there.
		 */
        public static final int ll_item_public_livecouse_recent_content = 0x00004693;
        public static final int ll_item_select_question_answer = 0x00004694;
        public static final int ll_item_xesmall_course_cart_select = 0x00004695;
        public static final int ll_item_xesmall_course_cart_teacher_info = 0x00004696;
        public static final int ll_knownledge_break_difficulty_imgs = 0x00004697;
        public static final int ll_knownledge_break_price = 0x00004698;
        public static final int ll_knownledge_break_promotion = 0x00004699;
        public static final int ll_labels = 0x0000469a;
        public static final int ll_layout_bottom_select = 0x0000469b;
        public static final int ll_layout_select_video_android = 0x0000469c;
		/**
		 * ll_layout_select_video_android and ll_layout_select_video_ijk are neighbours only
		 * through sorting; their values (0x469c, 0x469d) carry no other link.
		 */
        public static final int ll_layout_select_video_ijk = 0x0000469d;
        public static final int ll_left_1 = 0x0000469e;
        public static final int ll_left_2 = 0x0000469f;
        public static final int ll_left_3 = 0x000046a0;
        public static final int ll_level_user_name = 0x000046a1;
        public static final int ll_listview_push_header_title = 0x000046a2;
        public static final int ll_live_live_playback_download = 0x000046a3;
        public static final int ll_loading = 0x000046a4;
        public static final int ll_local_course_download_more = 0x000046a5;
        public static final int ll_local_course_leftmenu = 0x000046a6;
        public static final int ll_login_account = 0x000046a7;
        public static final int ll_main_content = 0x000046a8;
        public static final int ll_mine_info_medl_layout = 0x000046a9;
        public static final int ll_mine_leftmenu_address = 0x000046aa;
        public static final int ll_mine_leftmenu_cards = 0x000046ab;
        public static final int ll_mine_leftmenu_collection = 0x000046ac;
        public static final int ll_mine_leftmenu_level = 0x000046ad;
        public static final int ll_mine_leftmenu_mybalance = 0x000046ae;
        public static final int ll_mine_leftmenu_mygold = 0x000046af;
        public static final int ll_mine_leftmenu_orders = 0x000046b0;
        public static final int ll_mine_leftmenu_setting = 0x000046b1;
        public static final int ll_mine_leftmenu_shoppint_carts = 0x000046b2;
        public static final int ll_mine_medal_myInfo = 0x000046b3;
        public static final int ll_mine_medal_nickname = 0x000046b4;
        public static final int ll_msg_stack_open = 0x000046b5;
        public static final int ll_msg_stack_open_click = 0x000046b6;
        public static final int ll_network_ok = 0x000046b7;
        public static final int ll_normal_price_container = 0x000046b8;
        public static final int ll_notice_manager = 0x000046b9;
        public static final int ll_notice_manager_common = 0x000046ba;
        public static final int ll_notice_manager_homework_exercise = 0x000046bb;
        public static final int ll_notice_manager_live = 0x000046bc;
        public static final int ll_notice_manager_system = 0x000046bd;
        public static final int ll_notice_manager_task_notice = 0x000046be;
        public static final int ll_notify_root = 0x000046bf;
        public static final int ll_outof_course_content = 0x000046c0;
        public static final int ll_outof_course_sbject_title = 0x000046c1;
        public static final int ll_page_acc_merge_accept = 0x000046c2;
        public static final int ll_page_acc_merge_accept_center = 0x000046c3;
        public static final int ll_page_acc_merge_tips = 0x000046c4;
        public static final int ll_page_course_live_section_down = 0x000046c5;
		/**
		 * ll_parent1 has no ll_parent2 or ll_parent in this list, so code cannot reach a sibling
		 * by adding to its value.
		 */
        public static final int ll_parent1 = 0x000046c6;
        public static final int ll_permission_content = 0x000046c7;
        public static final int ll_permission_root = 0x000046c8;
        public static final int ll_phone_area_code = 0x000046c9;
        public static final int ll_phone_number = 0x000046ca;
        public static final int ll_placetop_course_menu = 0x000046cb;
        public static final int ll_pop_xes_notification = 0x000046cc;
        public static final int ll_price = 0x000046cd;
        public static final int ll_promotion_price_container = 0x000046ce;
        public static final int ll_public_livecourse_content = 0x000046cf;
        public static final int ll_refresh = 0x000046d0;
        public static final int ll_register_account = 0x000046d1;
		/**
		 * ll_register_grade_heigh_school, ll_register_grade_middle_school and
		 * ll_register_grade_small_school are not adjacent. ll_register_grade_progress sorts
		 * between middle and small, so small is middle + 2, not + 1.
		 */
        public static final int ll_register_grade_heigh_school = 0x000046d2;
        public static final int ll_register_grade_middle_school = 0x000046d3;
        public static final int ll_register_grade_progress = 0x000046d4;
        public static final int ll_register_grade_small_school = 0x000046d5;
        public static final int ll_register_password_progress = 0x000046d6;
        public static final int ll_register_phone_progress = 0x000046d7;
        public static final int ll_register_verify_progress = 0x000046d8;
        public static final int ll_replay = 0x000046d9;
        public static final int ll_retry = 0x000046da;
        public static final int ll_right_menu = 0x000046db;
        public static final int ll_right_selected_title_container = 0x000046dc;
        public static final int ll_rights_tip = 0x000046dd;
        public static final int ll_room_unjoined_view_unjoinedgp = 0x000046de;
        public static final int ll_room_user_list_search = 0x000046df;
		/**
		 * ll_root and ll_root_view are adjacent (0x46e0, 0x46e1) because "ll_root" is a prefix of
		 * "ll_root_view" and sorts first.
		 */
        public static final int ll_root = 0x000046e0;
        public static final int ll_root_view = 0x000046e1;
        public static final int ll_score = 0x000046e2;
        public static final int ll_search_filter = 0x000046e3;
        public static final int ll_search_filter_category = 0x000046e4;
        public static final int ll_search_filter_price_range = 0x000046e5;
        public static final int ll_search_filter_service = 0x000046e6;
        public static final int ll_select_course_guide_content = 0x000046e7;
        public static final int ll_select_question_type = 0x000046e8;
        public static final int ll_setting_mine_name_hint = 0x000046e9;
        public static final int ll_shopping_cart = 0x000046ea;
        public static final int ll_sort = 0x000046eb;
        public static final int ll_splash_bottom = 0x000046ec;
        public static final int ll_splash_bottom_same = 0x000046ed;
		/**
		 * This is the highest value in the class, 0x46ee. A new name sorting after it would take
		 * 0x46ef. A name sorting anywhere earlier would push this field and every one after the
		 * insertion point up by one.
		 */
        public static final int ll_study_center_course = 0x000046ee;
    /**
     * Entries are listed in name order, and each value is exactly one more than the one before.
     * Inserting a name in the middle while keeping the run contiguous shifts every later value by
     * one. Any class compiled against the old numbers must then be compiled again.
     */
        public static final int search_result_status_view = 0x00004c34;
        public static final int search_sort_bar = 0x00004c35;
        public static final int search_src_text = 0x00004c36;
        public static final int search_title = 0x00004c37;
        public static final int search_title_cl = 0x00004c38;
        public static final int search_tx_find = 0x00004c39;
        public static final int search_tx_find_hide = 0x00004c3a;
        public static final int search_tx_history = 0x00004c3b;
        public static final int search_voice_btn = 0x00004c3c;
        public static final int second = 0x00004c3d;
        public static final int second_level_recycler = 0x00004c3e;
        public static final int second_line = 0x00004c3f;
        public static final int security_layout_view = 0x00004c40;
    /**
     * Names are ordered by character code, not alphabetically ignoring case. seekThumbView comes
     * before seekbar because 'T' (0x54) is lower than 'b' (0x62). Keep that rule when adding
     * names, or the one-step numbering stops matching the name order.
     */
        public static final int seekThumbView = 0x00004c41;
        public static final int seekbar = 0x00004c42;
        public static final int seekbarContainer = 0x00004c43;
    /**
     * seekbarContainer and seekbar_container are two separate constants with different values
     * (0x4c43 and 0x4c44). One cannot be used in place of the other. Uppercase letters (0x41–0x5a)
     * sort before '_' (0x5f), which is why the camel-case name comes first.
     */
        public static final int seekbar_container = 0x00004c44;
        public static final int seekbar_monkey = 0x00004c45;
        public static final int seekbar_progress = 0x00004c46;
        public static final int seekbar_value = 0x00004c47;
        public static final int selectCl = 0x00004c48;
        public static final int selectIcon = 0x00004c49;
        public static final int selectTextView = 0x00004c4a;
        public static final int selectVp = 0x00004c4b;
        public static final int select_avatar_tv = 0x00004c4c;
        public static final int select_dialog_listview = 0x00004c4d;
        public static final int select_from_album_tv = 0x00004c4e;
        public static final int select_title = 0x00004c4f;
        public static final int selected = 0x00004c50;
        public static final int selected_album = 0x00004c51;
        public static final int selection_type = 0x00004c52;
        public static final int sensors_analytics_debug_mode_cancel = 0x00004c53;
        public static final int sensors_analytics_debug_mode_message = 0x00004c54;
        public static final int sensors_analytics_debug_mode_only = 0x00004c55;
        public static final int sensors_analytics_debug_mode_title = 0x00004c56;
        public static final int sensors_analytics_debug_mode_track = 0x00004c57;
        public static final int sensors_analytics_loading = 0x00004c58;
        public static final int sensors_analytics_pairing_code = 0x00004c59;
        public static final int sensors_analytics_rotate_layout = 0x00004c5a;
        public static final int sensors_analytics_tag_view_activity = 0x00004c5b;
        public static final int sensors_analytics_tag_view_exposure_key = 0x00004c5c;
        public static final int sensors_analytics_tag_view_fragment_name = 0x00004c5d;
        public static final int sensors_analytics_tag_view_fragment_name2 = 0x00004c5e;
        public static final int sensors_analytics_tag_view_id = 0x00004c5f;
        public static final int sensors_analytics_tag_view_ignored = 0x00004c60;
        public static final int sensors_analytics_tag_view_keyboard = 0x00004c61;
        public static final int sensors_analytics_tag_view_onclick_timestamp = 0x00004c62;
        public static final int sensors_analytics_tag_view_properties = 0x00004c63;
        public static final int sensors_analytics_tag_view_rn_key = 0x00004c64;
        public static final int sensors_analytics_tag_view_tree_observer_listeners = 0x00004c65;
        public static final int sensors_analytics_tag_view_value = 0x00004c66;
        public static final int sensors_analytics_tag_view_webview = 0x00004c67;
        public static final int sensors_analytics_tag_view_webview_visual = 0x00004c68;
        public static final int sensors_analytics_verification_code_title = 0x00004c69;
        public static final int sensorsdata_analytics_loading_image1 = 0x00004c6a;
        public static final int sensorsdata_analytics_loading_image2 = 0x00004c6b;
        public static final int sensorsdata_analytics_loading_image3 = 0x00004c6c;
        public static final int sensorsdata_analytics_loading_image4 = 0x00004c6d;
        public static final int sfv_activity_capture_preview = 0x00004c6e;
        public static final int sfv_activity_capture_preview_custom_view = 0x00004c6f;
        public static final int sfv_decode_preview = 0x00004c70;
        public static final int shadow_clip_dialog_container = 0x00004c71;
        public static final int shareIcon = 0x00004c72;
        public static final int shareImg = 0x00004c73;
        public static final int share_view_interact_click = 0x00004c74;
        public static final int sharedValueSet = 0x00004c75;
        public static final int sharedValueUnset = 0x00004c76;
        public static final int shop_iv_audio = 0x00004c77;
        public static final int shop_iv_play = 0x00004c78;
        public static final int shop_player_screent_click = 0x00004c79;
        public static final int shop_seekbar = 0x00004c7a;
        public static final int shortcut = 0x00004c7b;
        public static final int showCustom = 0x00004c7c;
        public static final int showHome = 0x00004c7d;
        public static final int showTitle = 0x00004c7e;
        public static final int show_grade_area = 0x00004c7f;
        public static final int sign = 0x00004c80;
        public static final int simple_process_text = 0x00004c81;
        public static final int sin = 0x00004c82;
        public static final int singlePage = 0x00004c83;
        public static final int site_intelligent_recommendation_ll = 0x00004c84;
        public static final int site_intelligent_recommendation_ll_title = 0x00004c85;
        public static final int site_recommendation_ll = 0x00004c86;
        public static final int site_recommendation_ll_title = 0x00004c87;
        public static final int size = 0x00004c88;
        public static final int size_layout = 0x00004c89;
        public static final int skipped = 0x00004c8a;
        public static final int sl_courseinfo_live_mainteacher_head = 0x00004c8b;
        public static final int sl_study_center_over_course_button = 0x00004c8c;
        public static final int sl_study_center_task_blue_button = 0x00004c8d;
        public static final int sl_study_center_task_grey_button = 0x00004c8e;
        public static final int sl_study_outof_over_course_button = 0x00004c8f;
        public static final int slide = 0x00004c90;
        public static final int slide_down = 0x00004c91;
        public static final int slide_in = 0x00004c92;
        public static final int slide_up = 0x00004c93;
        public static final int slider_freecourse_list_item_teacher_head = 0x00004c94;
        public static final int slider_layout_live_video_subject_course_item = 0x00004c95;
        public static final int slider_layout_video_subject_course_item = 0x00004c96;
        public static final int smallLabel = 0x00004c97;
        public static final int small_iv_play = 0x00004c98;
        public static final int small_iv_to_big = 0x00004c99;
        public static final int small_seekbar = 0x00004c9a;
        public static final int smart_banner_tab = 0x00004c9b;
        public static final int smart_gif = 0x00004c9c;
        public static final int smart_icon = 0x00004c9d;
        public static final int smooth = 0x00004c9e;
        public static final int snackbar_action = 0x00004c9f;
        public static final int snackbar_text = 0x00004ca0;
        public static final int software = 0x00004ca1;
        public static final int solve_problems_tv_basics = 0x00004ca2;
        public static final int solve_problems_tv_go_open = 0x00004ca3;
        public static final int south = 0x00004ca4;
        public static final int sp_course_detail_mall_advice_line = 0x00004ca5;
    /**
     * Digits sort before uppercase letters, and uppercase before '_'. So space, space1, space2,
     * spaceLine, spaceTop, spaceView and space_10 appear in exactly this order, and their values
     * rise by one in the same order.
     */
        public static final int space = 0x00004ca6;
        public static final int space1 = 0x00004ca7;
        public static final int space2 = 0x00004ca8;
        public static final int spaceLine = 0x00004ca9;
        public static final int spaceTop = 0x00004caa;
        public static final int spaceView = 0x00004cab;
        public static final int space_10 = 0x00004cac;
        public static final int space_around = 0x00004cad;
        public static final int space_between = 0x00004cae;
        public static final int space_child = 0x00004caf;
        public static final int space_evenly = 0x00004cb0;
        public static final int space_status = 0x00004cb1;
        public static final int spacer = 0x00004cb2;
        public static final int special_effects_controller_view_tag = 0x00004cb3;
    /**
     * The speed_ suffixes are sorted as text, not as numbers. speed_128 (0x4cb5) precedes speed_1m
     * (0x4cb6) because '2' is lower than 'm', and speed_1m precedes speed_256 (0x4cb7) because '1'
     * is lower than '2'.
     */
        public static final int speed_0 = 0x00004cb4;
        public static final int speed_128 = 0x00004cb5;
        public static final int speed_1m = 0x00004cb6;
        public static final int speed_256 = 0x00004cb7;
        public static final int speed_512 = 0x00004cb8;
        public static final int speed_or_state = 0x00004cb9;
        public static final int speed_test = 0x00004cba;
        public static final int speed_text = 0x00004cbb;
        public static final int spherical_gl_surface_view = 0x00004cbc;
        public static final int spinner = 0x00004cbd;
        public static final int spline = 0x00004cbe;
        public static final int split_action_bar = 0x00004cbf;
        public static final int spread = 0x00004cc0;
        public static final int spread_inside = 0x00004cc1;
        public static final int spring = 0x00004cc2;
        public static final int square = 0x00004cc3;
        public static final int src_atop = 0x00004cc4;
        public static final int src_in = 0x00004cc5;
        public static final int src_over = 0x00004cc6;
        public static final int srfCameraAnswerRecordResult = 0x00004cc7;
        public static final int srfMsgChannelListResult = 0x00004cc8;
        public static final int srfMsgSubListListResult = 0x00004cc9;
        public static final int srl_classics_arrow = 0x00004cca;
        public static final int srl_classics_center = 0x00004ccb;
        public static final int srl_classics_progress = 0x00004ccc;
        public static final int srl_classics_title = 0x00004ccd;
        public static final int srl_classics_update = 0x00004cce;
        public static final int srl_home_page = 0x00004ccf;
        public static final int srl_layout_refresh_listview_container = 0x00004cd0;
        public static final int srl_tag = 0x00004cd1;
        public static final int st_webview = 0x00004cd2;
        public static final int stack = 0x00004cd3;
        public static final int stage_name = 0x00004cd4;
        public static final int standard = 0x00004cd5;
        public static final int starIcon = 0x00004cd6;
        public static final int starLottieView = 0x00004cd7;
        public static final int star_left = 0x00004cd8;
        public static final int star_mid = 0x00004cd9;
        public static final int star_right = 0x00004cda;
        public static final int start = 0x00004cdb;
        public static final int startHorizontal = 0x00004cdc;
        public static final int startImg = 0x00004cdd;
        public static final int startTest = 0x00004cde;
        public static final int startToEnd = 0x00004cdf;
        public static final int startVertical = 0x00004ce0;
        public static final int start_limit_speed = 0x00004ce1;
        public static final int stateAnchorPoint = 0x00004ce2;
        public static final int stateCollapsed = 0x00004ce3;
        public static final int stateExpanded = 0x00004ce4;
        public static final int stateHidden = 0x00004ce5;
        public static final int state_view = 0x00004ce6;
        public static final int staticLayout = 0x00004ce7;
        public static final int staticPostLayout = 0x00004ce8;
        public static final int staticStyle = 0x00004ce9;
        public static final int statistic_position = 0x00004cea;
        public static final int statusIcon = 0x00004ceb;
        public static final int statusRcy = 0x00004cec;
        public static final int status_bar_latest_event_content = 0x00004ced;
        public static final int status_img = 0x00004cee;
        public static final int status_text = 0x00004cef;
        public static final int statusbar_image_view_offset = 0x00004cf0;
        public static final int statusbar_status_bar_view = 0x00004cf1;
        public static final int step1 = 0x00004cf2;
        public static final int step2 = 0x00004cf3;
        public static final int step2_tips = 0x00004cf4;
        public static final int step3 = 0x00004cf5;
        public static final int step4 = 0x00004cf6;
        public static final int stickyStyle = 0x00004cf7;
        public static final int stop = 0x00004cf8;
        public static final int stretch = 0x00004cf9;
        public static final int stub_title_bar_left = 0x00004cfa;
        public static final int stub_title_bar_right = 0x00004cfb;
        public static final int studyMyachi = 0x00004cfc;
        public static final int study_book_passed = 0x00004cfd;
        public static final int study_book_status = 0x00004cfe;
        public static final int study_container = 0x00004cff;
    /**
     * Crossing from 0x4cff to 0x4d00 is just the next step in the sequence, not the start of a
     * separate block. The values keep rising by one across this boundary.
     */
        public static final int study_content_back = 0x00004d00;
        public static final int study_content_background = 0x00004d01;
        public static final int study_content_card_area = 0x00004d02;
        public static final int study_content_card_layout = 0x00004d03;
        public static final int study_content_card_maxValue = 0x00004d04;
        public static final int study_content_card_value = 0x00004d05;
        public static final int study_content_coordinatorLayout = 0x00004d06;
        public static final int study_content_detailIcon = 0x00004d07;
        public static final int study_content_finish_icon = 0x00004d08;
        public static final int study_content_float_multipleStatusView = 0x00004d09;
        public static final int study_content_float_view = 0x00004d0a;
        public static final int study_content_goon_text = 0x00004d0b;
        public static final int study_content_grade = 0x00004d0c;
        public static final int study_content_info_cl = 0x00004d0d;
        public static final int study_content_info_rcy = 0x00004d0e;
        public static final int study_content_item_icon = 0x00004d0f;
        public static final int study_content_item_rcy = 0x00004d10;
        public static final int study_content_item_text = 0x00004d11;
        public static final int study_content_linearLayout = 0x00004d12;
        public static final int study_content_loading = 0x00004d13;
        public static final int study_content_loading_lottie = 0x00004d14;
        public static final int study_content_multipleStatusView = 0x00004d15;
        public static final int study_content_name = 0x00004d16;
        public static final int study_content_normal_text = 0x00004d17;
        public static final int study_content_recycleView = 0x00004d18;
        public static final int study_content_scan = 0x00004d19;
        public static final int study_content_surface = 0x00004d1a;
        public static final int study_content_title = 0x00004d1b;
        public static final int study_content_title_actionbar = 0x00004d1c;
        public static final int study_content_video_item_icon = 0x00004d1d;
        public static final int study_content_video_item_title = 0x00004d1e;
        public static final int study_content_viewpager_rcy = 0x00004d1f;
        public static final int study_days = 0x00004d20;
        public static final int study_hint = 0x00004d21;
        public static final int study_report_already = 0x00004d22;
        public static final int study_report_close_iv = 0x00004d23;
        public static final int study_report_date = 0x00004d24;
        public static final int study_report_detail = 0x00004d25;
        public static final int study_report_list = 0x00004d26;
        public static final int study_report_list_title_tv = 0x00004d27;
        public static final int study_report_product_date = 0x00004d28;
        public static final int study_report_red_dot = 0x00004d29;
        public static final int study_report_state_view = 0x00004d2a;
        public static final int study_report_view_layout = 0x00004d2b;
        public static final int study_title = 0x00004d2c;
        public static final int studytrackRcy = 0x00004d2d;
        public static final int sub_cl = 0x00004d2e;
        public static final int sub_icon = 0x00004d2f;
        public static final int sub_number = 0x00004d30;
        public static final int sub_text = 0x00004d31;
        public static final int submenuarrow = 0x00004d32;
        public static final int submit = 0x00004d33;
        public static final int submit_area = 0x00004d34;
        public static final int submit_grade = 0x00004d35;
        public static final int success_tv = 0x00004d36;
        public static final int sum_level_frozen = 0x00004d37;
        public static final int sum_level_high = 0x00004d38;
        public static final int sum_level_middle = 0x00004d39;
        public static final int sum_level_normal = 0x00004d3a;
        public static final int sum_qi_wang_tv = 0x00004d3b;
        public static final int superView = 0x00004d3c;
        public static final int superView2 = 0x00004d3d;
        public static final int surface = 0x00004d3e;
        public static final int surfaceImg = 0x00004d3f;
    /**
     * surfaceView (0x4d40) and surface_view (0x4d42) are distinct constants two apart, with
     * surface_back between them. Code written against one does not match the other.
     */
        public static final int surfaceView = 0x00004d40;
        public static final int surface_back = 0x00004d41;
        public static final int surface_view = 0x00004d42;
        public static final int sv = 0x00004d43;
        public static final int sv_activity_answer_teacher_evalution = 0x00004d44;
        public static final int sv_activity_correct_voice_topic_pager = 0x00004d45;
        public static final int sv_activity_english_word_voice_topic_pager = 0x00004d46;
        public static final int sv_activity_homework_aggregation = 0x00004d47;
        public static final int sv_activity_homework_aggregation_stem = 0x00004d48;
        public static final int sv_activity_homework_take_photo_topic_pager = 0x00004d49;
        public static final int sv_aready_submit_list_item = 0x00004d4a;
        public static final int sv_as_profiler_mini_screen_content = 0x00004d4b;
        public static final int sv_as_profiler_net_resp_pms = 0x00004d4c;
        public static final int sv_audit_class_room_content = 0x00004d4d;
        public static final int sv_chat_datum_download_content = 0x00004d4e;
        public static final int sv_desc = 0x00004d4f;
        public static final int sv_feedback = 0x00004d50;
        public static final int sv_include_papertest_answer_bottom_submit = 0x00004d51;
        public static final int sv_intel_error_dialog = 0x00004d52;
        public static final int sv_pull_to_refresh = 0x00004d53;
        public static final int sv_register_grade_main = 0x00004d54;
        public static final int sv_register_verify_code_content = 0x00004d55;
        public static final int sv_update_desc = 0x00004d56;
        public static final int sv_xes_share_img_num_card = 0x00004d57;
        public static final int sv_xes_share_img_preview_group = 0x00004d58;
        public static final int svfvp_coursedetail_content = 0x00004d59;
        public static final int svp_show_grade_area = 0x00004d5a;
        public static final int switchWidget = 0x00004d5b;
        public static final int switch_block = 0x00004d5c;
        public static final int switch_btn = 0x00004d5d;
        public static final int switch_img = 0x00004d5e;
        public static final int switch_looper = 0x00004d5f;
        public static final int switch_pad_adapte = 0x00004d60;
        public static final int switch_recommend = 0x00004d61;
        public static final int switch_recommend_control = 0x00004d62;
        public static final int switch_strictmode = 0x00004d63;
        public static final int switch_thread_detect = 0x00004d64;
        public static final int tabGoodDetailHeadPicTabView = 0x00004d65;
        public static final int tabGoodsTabBar = 0x00004d66;
        public static final int tabLayout = 0x00004d67;
        public static final int tabMode = 0x00004d68;
        public static final int tab_call_stack = 0x00004d69;
        public static final int tab_comp_tree = 0x00004d6a;
        public static final int tab_console = 0x00004d6b;
        public static final int tab_goods_top_layout = 0x00004d6c;
        public static final int tab_item = 0x00004d6d;
        public static final int tab_params = 0x00004d6e;
        public static final int tab_performance = 0x00004d6f;
        public static final int tab_title = 0x00004d70;
        public static final int tabs = 0x00004d71;
        public static final int tag_accessibility_actions = 0x00004d72;
        public static final int tag_accessibility_clickable_spans = 0x00004d73;
        public static final int tag_accessibility_heading = 0x00004d74;
        public static final int tag_accessibility_pane_title = 0x00004d75;
        public static final int tag_on_apply_window_listener = 0x00004d76;
        public static final int tag_on_receive_content_listener = 0x00004d77;
        public static final int tag_on_receive_content_mime_types = 0x00004d78;
        public static final int tag_screen_reader_focusable = 0x00004d79;
        public static final int tag_state_description = 0x00004d7a;
        public static final int tag_transition_group = 0x00004d7b;
        public static final int tag_unhandled_key_event_manager = 0x00004d7c;
        public static final int tag_unhandled_key_listeners = 0x00004d7d;
        public static final int tag_window_insets_animation_callback = 0x00004d7e;
        public static final int take_photo_container = 0x00004d7f;
        public static final int take_photo_layout = 0x00004d80;
        public static final int take_photo_screen_frame = 0x00004d81;
        public static final int take_photo_tv = 0x00004d82;
        public static final int take_place = 0x00004d83;
        public static final int tal_aac_ll_confirm = 0x00004d84;
        public static final int tal_acc_cl_parent = 0x00004d85;
        public static final int tal_acc_close = 0x00004d86;
        public static final int tal_acc_confirm = 0x00004d87;
        public static final int tal_acc_confirm_loading = 0x00004d88;
        public static final int tal_acc_content = 0x00004d89;
        public static final int tal_acc_content_verify_code = 0x00004d8a;
        public static final int tal_acc_graphics_code = 0x00004d8b;
        public static final int tal_acc_loading = 0x00004d8c;
        public static final int tal_acc_title = 0x00004d8d;
        public static final int tal_js_bridge_holder_tag = 0x00004d8e;
        public static final int talk_container = 0x00004d8f;
        public static final int taskRunning = 0x00004d90;
        public static final int task_banner = 0x00004d91;
        public static final int task_button = 0x00004d92;
        public static final int task_exp_icon = 0x00004d93;
        public static final int task_exp_text = 0x00004d94;
        public static final int task_gold_icon = 0x00004d95;
        public static final int task_gold_text = 0x00004d96;
        public static final int task_icon = 0x00004d97;
        public static final int task_progress_bar = 0x00004d98;
        public static final int task_title = 0x00004d99;
        public static final int task_vip_text = 0x00004d9a;
        public static final int tb_free_course_filter = 0x00004d9b;
        public static final int tb_tv_projection_out_button = 0x00004d9c;
        public static final int teacherCl = 0x00004d9d;
        public static final int teacherCloseImg = 0x00004d9e;
        public static final int teacherIcon = 0x00004d9f;
        public static final int teacherImg = 0x00004da0;
        public static final int teacherPag = 0x00004da1;
        public static final int teacherSign = 0x00004da2;
        public static final int teacherTextValue = 0x00004da3;
        public static final int teacher_avatar = 0x00004da4;
        public static final int teacher_name = 0x00004da5;
        public static final int teacher_text = 0x00004da6;
        public static final int teachers_cl = 0x00004da7;
        public static final int teachers_rcy = 0x00004da8;
        public static final int temp = 0x00004da9;
        public static final int test_checkbox_android_button_tint = 0x00004daa;
        public static final int test_checkbox_app_button_tint = 0x00004dab;
        public static final int test_float_host = 0x00004dac;
        public static final int test_paper_interest_lin = 0x00004dad;
        public static final int test_paper_interest_list_tv = 0x00004dae;
        public static final int test_paper_interest_slv = 0x00004daf;
        public static final int test_paper_tv_basics = 0x00004db0;
        public static final int test_paper_tv_basics_head = 0x00004db1;
        public static final int test_paper_tv_basics_next = 0x00004db2;
        public static final int test_paper_tv_go_open = 0x00004db3;
        public static final int test_radiobutton_android_button_tint = 0x00004db4;
        public static final int test_radiobutton_app_button_tint = 0x00004db5;
        public static final int test_video = 0x00004db6;
        public static final int test_video_player = 0x00004db7;
        public static final int test_video_screen_player = 0x00004db8;
        public static final int text = 0x00004db9;
        public static final int text1 = 0x00004dba;
        public static final int text2 = 0x00004dbb;
        public static final int text3 = 0x00004dbc;
        public static final int textCl = 0x00004dbd;
        public static final int textSpacerNoButtons = 0x00004dbe;
        public static final int textSpacerNoTitle = 0x00004dbf;
        public static final int textView = 0x00004dc0;
        public static final int textView2 = 0x00004dc1;
        public static final int textView3 = 0x00004dc2;
        public static final int textViewContent = 0x00004dc3;
        public static final int textWatcher = 0x00004dc4;
        public static final int text_count = 0x00004dc5;
        public static final int text_foot = 0x00004dc6;
        public static final int text_input_end_icon = 0x00004dc7;
        public static final int text_input_error_icon = 0x00004dc8;
        public static final int text_input_password_toggle = 0x00004dc9;
        public static final int text_input_start_icon = 0x00004dca;
        public static final int text_tal_acc_authorization_account = 0x00004dcb;
        public static final int text_tal_acc_authorization_name = 0x00004dcc;
        public static final int text_tal_acc_authorization_nickname = 0x00004dcd;
        public static final int text_time = 0x00004dce;
        public static final int textinput_counter = 0x00004dcf;
        public static final int textinput_error = 0x00004dd0;
        public static final int textinput_helper_text = 0x00004dd1;
        public static final int textinput_placeholder = 0x00004dd2;
        public static final int textinput_prefix_text = 0x00004dd3;
        public static final int textinput_suffix_text = 0x00004dd4;
        public static final int textll = 0x00004dd5;
    /**
     * textureView (0x4dd6) and texture_view (0x4dd7) differ only in spelling style but have
     * different values, so each must be referenced by its exact name.
     */
        public static final int textureView = 0x00004dd6;
        public static final int texture_view = 0x00004dd7;
        public static final int third_app_dl_progress_text = 0x00004dd8;
        public static final int third_app_dl_progressbar = 0x00004dd9;
        public static final int third_app_warn_text = 0x00004dda;
        public static final int three = 0x00004ddb;
        public static final int three_tj = 0x00004ddc;
        public static final int tilt = 0x00004ddd;
        public static final int time = 0x00004dde;
        public static final int timeCl = 0x00004ddf;
        public static final int time_title_cn = 0x00004de0;
        public static final int time_title_en = 0x00004de1;
        public static final int timeline_y = 0x00004de2;
        public static final int timepicker = 0x00004de3;
        public static final int tip1 = 0x00004de4;
        public static final int tip2 = 0x00004de5;
        public static final int tip3 = 0x00004de6;
        public static final int tip_eye_img = 0x00004de7;
        public static final int tip_eye_tv = 0x00004de8;
        public static final int tips = 0x00004de9;
        public static final int tipsview = 0x00004dea;
        public static final int title = 0x00004deb;
        public static final int titleDividerNoCustom = 0x00004dec;
        public static final int titleViewSpace = 0x00004ded;
        public static final int title_bottom_line = 0x00004dee;
        public static final int title_cn = 0x00004def;
        public static final int title_container = 0x00004df0;
        public static final int title_en = 0x00004df1;
        public static final int title_item = 0x00004df2;
        public static final int title_item_line = 0x00004df3;
        public static final int title_key = 0x00004df4;
        public static final int title_layout = 0x00004df5;
        public static final int title_line = 0x00004df6;
        public static final int title_msg = 0x00004df7;
        public static final int title_scan = 0x00004df8;
        public static final int title_scan_level_two = 0x00004df9;
        public static final int title_template = 0x00004dfa;
        public static final int title_value = 0x00004dfb;
        public static final int tl_chat_group_message_send_item_voice = 0x00004dfc;
        public static final int tl_tab = 0x00004dfd;
        public static final int tl_tab_indicator = 0x00004dfe;
    /**
     *  搜索历史
     *
     **/
        public static final int tlv_room_search_history = 0x00004dff;
    /**
     * toast_icon takes 0x4e00 directly after tlv_room_search_history at 0x4dff, so the documented
     * entry above sits inside the contiguous run like any other.
     */
        public static final int toast_icon = 0x00004e00;
        public static final int toast_layout_root = 0x00004e01;
        public static final int toast_layout_tv = 0x00004e02;
        public static final int toast_text = 0x00004e03;
        public static final int toger_main_scan_frame = 0x00004e04;
        public static final int toolbar = 0x00004e05;
        public static final int top = 0x00004e06;
        public static final int topBarPlaceHolder = 0x00004e07;
        public static final int topBg = 0x00004e08;
        public static final int topLineView = 0x00004e09;
        public static final int topPag = 0x00004e0a;
        public static final int topPanel = 0x00004e0b;
    /**
     * topRcy (0x4e0c) and top_rcy (0x4e0f) are separate entries three apart. topSpace and top_line
     * lie between them because 'S' sorts before '_', and "top_l" sorts before "top_r".
     */
        public static final int topRcy = 0x00004e0c;
        public static final int topSpace = 0x00004e0d;
        public static final int top_line = 0x00004e0e;
        public static final int top_rcy = 0x00004e0f;
        public static final int top_toolbar = 0x00004e10;
        public static final int touch_outside = 0x00004e11;
        public static final int touristLogin = 0x00004e12;
        public static final int toyger_face_circle_hole_view = 0x00004e13;
        public static final int toyger_face_eye_loading_page = 0x00004e14;
        public static final int toyger_main_page = 0x00004e15;
        public static final int track_avatar = 0x00004e16;
        public static final int track_avatar_bg = 0x00004e17;
        public static final int track_bg = 0x00004e18;
        public static final int track_name = 0x00004e19;
        public static final int transition_current_scene = 0x00004e1a;
        public static final int transition_layout_save = 0x00004e1b;
        public static final int transition_position = 0x00004e1c;
        public static final int transition_scene_layoutid_cache = 0x00004e1d;
        public static final int transition_transform = 0x00004e1e;
        public static final int triangle = 0x00004e1f;
        public static final int trigger_delay = 0x00004e20;
        public static final int trigger_last_time = 0x00004e21;
        public static final int tsv_star = 0x00004e22;
        public static final int tv1 = 0x00004e23;
        public static final int tvAddCar = 0x00004e24;
        public static final int tvAgreementText = 0x00004e25;
        public static final int tvAllCount = 0x00004e26;
        public static final int tvAllTitle = 0x00004e27;
        public static final int tvBottom = 0x00004e28;
        public static final int tvBottom1 = 0x00004e29;
        public static final int tvBottom2 = 0x00004e2a;
        public static final int tvBottomDes = 0x00004e2b;
        public static final int tvBuy = 0x00004e2c;
        public static final int tvBuyNow = 0x00004e2d;
        public static final int tvCancel = 0x00004e2e;
        public static final int tvCarCount = 0x00004e2f;
        public static final int tvCarCountDot = 0x00004e30;
        public static final int tvCarText = 0x00004e31;
        public static final int tvCharCount = 0x00004e32;
    /**
     * This is the highest value in the class. A new entry whose name sorts after tvClickCoupon
     * would take 0x4e34 if the one-step numbering is kept.
     */
        public static final int tvClickCoupon = 0x00004e33;
    }
    public static final class layout {
		/**
		 * First and lowest layout id. Every later layout value is this number plus the name's
		 * index in sorted order, so the 398th name lands on 21888 + 397 = 22285.
		 */
        public static final int abc_action_bar_title_item = 0x00005580;
        public static final int abc_action_bar_up_container = 0x00005581;
        public static final int abc_action_bar_view_list_nav_layout = 0x00005582;
        public static final int abc_action_menu_item_layout = 0x00005583;
        public static final int abc_action_menu_layout = 0x00005584;
        public static final int abc_action_mode_bar = 0x00005585;
        public static final int abc_action_mode_close_item_material = 0x00005586;
        public static final int abc_activity_chooser_view = 0x00005587;
        public static final int abc_activity_chooser_view_list_item = 0x00005588;
        public static final int abc_alert_dialog_button_bar_material = 0x00005589;
        public static final int abc_alert_dialog_material = 0x0000558a;
        public static final int abc_alert_dialog_title_material = 0x0000558b;
        public static final int abc_cascading_menu_item_layout = 0x0000558c;
        public static final int abc_dialog_title_material = 0x0000558d;
        public static final int abc_expanded_menu_layout = 0x0000558e;
        public static final int abc_list_menu_item_checkbox = 0x0000558f;
        public static final int abc_list_menu_item_icon = 0x00005590;
        public static final int abc_list_menu_item_layout = 0x00005591;
        public static final int abc_list_menu_item_radio = 0x00005592;
        public static final int abc_popup_menu_header_item_layout = 0x00005593;
        public static final int abc_popup_menu_item_layout = 0x00005594;
        public static final int abc_screen_content_include = 0x00005595;
        public static final int abc_screen_simple = 0x00005596;
        public static final int abc_screen_simple_overlay_action_mode = 0x00005597;
        public static final int abc_screen_toolbar = 0x00005598;
        public static final int abc_search_dropdown_item_icons_2line = 0x00005599;
        public static final int abc_search_view = 0x0000559a;
        public static final int abc_select_dialog_material = 0x0000559b;
        public static final int abc_tooltip = 0x0000559c;
        public static final int activity_album = 0x0000559d;
        public static final int activity_as_profiler = 0x0000559e;
        public static final int activity_as_profiler_app = 0x0000559f;
        public static final int activity_as_profiler_crash_notify_set = 0x000055a0;
        public static final int activity_as_profiler_crash_text = 0x000055a1;
        public static final int activity_as_profiler_fast = 0x000055a2;
        public static final int activity_as_profiler_fast2 = 0x000055a3;
        public static final int activity_as_profiler_log = 0x000055a4;
        public static final int activity_as_profiler_net_record = 0x000055a5;
        public static final int activity_as_profiler_settings = 0x000055a6;
        public static final int activity_as_profiler_test = 0x000055a7;
        public static final int activity_battery_stats = 0x000055a8;
        public static final int activity_camera_answer_record = 0x000055a9;
        public static final int activity_camera_paipi_record = 0x000055aa;
        public static final int activity_common_business = 0x000055ab;
        public static final int activity_common_image_preview = 0x000055ac;
        public static final int activity_course_share = 0x000055ad;
        public static final int activity_demo = 0x000055ae;
        public static final int activity_demo_camera_view = 0x000055af;
        public static final int activity_dispatcher = 0x000055b0;
        public static final int activity_dou_yin_entity = 0x000055b1;
        public static final int activity_down_all_task = 0x000055b2;
        public static final int activity_download_app = 0x000055b3;
        public static final int activity_download_test = 0x000055b4;
        public static final int activity_endisable_service = 0x000055b5;
        public static final int activity_episode_player = 0x000055b6;
        public static final int activity_face_loading = 0x000055b7;
        public static final int activity_home_show_grade_area = 0x000055b8;
        public static final int activity_hummer = 0x000055b9;
        public static final int activity_intel_video_guidance = 0x000055ba;
        public static final int activity_intelligence_camera = 0x000055bb;
        public static final int activity_intelligence_h5_result = 0x000055bc;
        public static final int activity_intelligence_image_crop = 0x000055bd;
        public static final int activity_knowledge = 0x000055be;
        public static final int activity_main = 0x000055bf;
        public static final int activity_market_classify = 0x000055c0;
        public static final int activity_market_goods_details = 0x000055c1;
        public static final int activity_matisse = 0x000055c2;
        public static final int activity_media_preview = 0x000055c3;
        public static final int activity_msg_channel_list = 0x000055c4;
        public static final int activity_msg_sublist = 0x000055c5;
        public static final int activity_ocr_guide = 0x000055c6;
        public static final int activity_ocr_guide_face = 0x000055c7;
        public static final int activity_ocr_take_photo = 0x000055c8;
        public static final int activity_opt_list = 0x000055c9;
        public static final int activity_permmision = 0x000055ca;
        public static final int activity_photo_detail = 0x000055cb;
        public static final int activity_preview = 0x000055cc;
		/**
		 * The name is used as it stands; only its place in the sort decides its number.
		 */
        public static final int activity_priority_queue = 0x000055cd;
        public static final int activity_privacy = 0x000055ce;
        public static final int activity_privacy_web = 0x000055cf;
        public static final int activity_role_warning = 0x000055d0;
        public static final int activity_search = 0x000055d1;
        public static final int activity_speed = 0x000055d2;
        public static final int activity_state_error_net = 0x000055d3;
        public static final int activity_study_book_link_dialog = 0x000055d4;
        public static final int activity_study_book_link_dialog_item = 0x000055d5;
        public static final int activity_study_content = 0x000055d6;
        public static final int activity_study_content_ad_item = 0x000055d7;
        public static final int activity_study_content_at = 0x000055d8;
        public static final int activity_study_content_choose_ct_dialog_item = 0x000055d9;
        public static final int activity_study_content_choose_dialog = 0x000055da;
        public static final int activity_study_content_choose_dialog_item = 0x000055db;
        public static final int activity_study_content_item_baby = 0x000055dc;
        public static final int activity_study_content_item_child = 0x000055dd;
        public static final int activity_study_content_item_info = 0x000055de;
        public static final int activity_study_content_item_info_item = 0x000055df;
        public static final int activity_study_content_item_info_item_teacher_item = 0x000055e0;
        public static final int activity_study_content_item_parents = 0x000055e1;
        public static final int activity_study_content_op = 0x000055e2;
        public static final int activity_study_content_op_left = 0x000055e3;
        public static final int activity_study_content_op_right = 0x000055e4;
        public static final int activity_study_icon_item = 0x000055e5;
        public static final int activity_study_video_choose_teacher_dialog = 0x000055e6;
		/**
		 * Comes after activity_study_video_choose_teacher_dialog (21990) even though
		 * "studycontent" looks earlier. The sort compares '_' against 'c', and '_' (0x5F) is lower
		 * than 'c' (0x63), so every "study_" name precedes "studycontent".
		 */
        public static final int activity_studycontent_main = 0x000055e7;
        public static final int activity_switch_env = 0x000055e8;
        public static final int activity_test = 0x000055e9;
        public static final int activity_toyger = 0x000055ea;
        public static final int activity_update_dialog = 0x000055eb;
        public static final int activity_wxpay_entry = 0x000055ec;
        public static final int activity_xes_share = 0x000055ed;
        public static final int activity_xhs_share = 0x000055ee;
        public static final int ai_teacher_btn_item = 0x000055ef;
        public static final int ai_teacher_item = 0x000055f0;
        public static final int ai_teacher_layout = 0x000055f1;
        public static final int album_list_item = 0x000055f2;
        public static final int already_rewake_item = 0x000055f3;
        public static final int aui_video_list_view = 0x000055f4;
        public static final int aweme_open_loading_layout = 0x000055f5;
        public static final int base_dialog_permission = 0x000055f6;
        public static final int block_canary_block_row = 0x000055f7;
        public static final int block_canary_display_leak = 0x000055f8;
        public static final int block_canary_ref_row = 0x000055f9;
        public static final int block_canary_ref_top_row = 0x000055fa;
        public static final int book_alert_dialog = 0x000055fb;
        public static final int brvah_quick_view_load_more = 0x000055fc;
        public static final int bvp_layout = 0x000055fd;
        public static final int camera_choose_theme_dialog = 0x000055fe;
        public static final int camera_choose_theme_dialog_item = 0x000055ff;
        public static final int camera_dialog_layout = 0x00005600;
        public static final int camera_dialog_pic_item = 0x00005601;
        public static final int camera_dialog_type_item = 0x00005602;
        public static final int camera_grade_dialog_layout = 0x00005603;
        public static final int camera_item_amount = 0x00005604;
        public static final int camera_sample_dialog_layout = 0x00005605;
        public static final int camera_zw_web_dialog_layout = 0x00005606;
        public static final int classic_loading_footer = 0x00005607;
        public static final int comm_alert_layout = 0x00005608;
        public static final int common_act_test_video = 0x00005609;
        public static final int common_activity = 0x0000560a;
        public static final int common_activity_pay_test = 0x0000560b;
        public static final int common_activity_test_bitmap = 0x0000560c;
        public static final int common_activity_withscroll = 0x0000560d;
        public static final int common_aio_activate_dialog = 0x0000560e;
        public static final int common_aio_activate_nocard_dialog = 0x0000560f;
        public static final int common_aio_no_star_dialog = 0x00005610;
        public static final int common_aio_no_star_dialog_3btn = 0x00005611;
        public static final int common_aio_share_dialog = 0x00005612;
        public static final int common_aio_star_dialog = 0x00005613;
        public static final int common_aio_star_dialog_3btn = 0x00005614;
        public static final int common_alert_dialog_classic = 0x00005615;
        public static final int common_alert_dialog_highlight = 0x00005616;
        public static final int common_areachoose_dialog = 0x00005617;
        public static final int common_box_pagview = 0x00005618;
        public static final int common_camera_item_amount = 0x00005619;
        public static final int common_center_toast_layout = 0x0000561a;
        public static final int common_center_white_toast_layout = 0x0000561b;
        public static final int common_data_data_not_img_view = 0x0000561c;
        public static final int common_data_data_not_view = 0x0000561d;
        public static final int common_data_empty_view = 0x0000561e;
        public static final int common_data_error_view = 0x0000561f;
        public static final int common_data_loading_view = 0x00005620;
        public static final int common_data_net_error_view = 0x00005621;
        public static final int common_data_noshop_view = 0x00005622;
        public static final int common_data_novideo_view = 0x00005623;
        public static final int common_data_novideo_web_view = 0x00005624;
        public static final int common_data_page_not_view = 0x00005625;
        public static final int common_data_scaning_failure = 0x00005626;
        public static final int common_data_scaning_view = 0x00005627;
        public static final int common_dialog_accomplish_study_task = 0x00005628;
        public static final int common_dialog_activate_monthly_package = 0x00005629;
        public static final int common_dialog_activation_failure = 0x0000562a;
        public static final int common_dialog_bottom_select_pictrue = 0x0000562b;
        public static final int common_dialog_fullscreen_loading_b = 0x0000562c;
        public static final int common_dialog_list = 0x0000562d;
        public static final int common_dialog_list_item = 0x0000562e;
        public static final int common_dialog_msg_onebtn = 0x0000562f;
        public static final int common_dialog_msg_twobtn = 0x00005630;
        public static final int common_dialog_one_pic = 0x00005631;
        public static final int common_dialog_onebtn_explain = 0x00005632;
        public static final int common_dialog_photo_onebtn = 0x00005633;
        public static final int common_dialog_photo_select = 0x00005634;
        public static final int common_dialog_remind = 0x00005635;
        public static final int common_dialog_search_history_delete = 0x00005636;
        public static final int common_dialog_successful_activation = 0x00005637;
        public static final int common_dialog_successful_vip_activation = 0x00005638;
        public static final int common_dialog_title_msg_onebtn = 0x00005639;
        public static final int common_dialog_title_msg_two_other_btn = 0x0000563a;
        public static final int common_dialog_title_msg_twobtn = 0x0000563b;
        public static final int common_dialog_update_app = 0x0000563c;
        public static final int common_dialog_video_back = 0x0000563d;
        public static final int common_dialog_watch_study_reporter = 0x0000563e;
        public static final int common_dialog_webview_msg_onebtn = 0x0000563f;
        public static final int common_dialog_whether_complete_signed = 0x00005640;
        public static final int common_download_loading_layout = 0x00005641;
        public static final int common_dsbridge_webview = 0x00005642;
        public static final int common_dsbridge_webview_new_activity = 0x00005643;
        public static final int common_error_fragment = 0x00005644;
        public static final int common_feedback_dialog = 0x00005645;
        public static final int common_feedback_dialog_item = 0x00005646;
        public static final int common_feedback_lottie_dialog = 0x00005647;
        public static final int common_flutter_test_activity = 0x00005648;
        public static final int common_fragment_flutter = 0x00005649;
        public static final int common_gradechoose_dialog = 0x0000564a;
        public static final int common_info_view_activity = 0x0000564b;
        public static final int common_layout_textview_tags = 0x0000564c;
        public static final int common_leap_share_dialog = 0x0000564d;
        public static final int common_loading_dialog = 0x0000564e;
        public static final int common_pagcl = 0x0000564f;
        public static final int common_player_audio_track_item = 0x00005650;
        public static final int common_player_audio_track_view = 0x00005651;
        public static final int common_player_definition_item = 0x00005652;
        public static final int common_player_definition_view = 0x00005653;
        public static final int common_player_float_layout = 0x00005654;
        public static final int common_player_speed_item = 0x00005655;
        public static final int common_player_speed_view = 0x00005656;
        public static final int common_player_tip_view = 0x00005657;
        public static final int common_refresh_header_zoo = 0x00005658;
		/**
		 * Suffix digits sort as characters, not as numbers: "108" < "64" < "96". That gives
		 * big_108 = 22105, big_64 = 22106 and big_96 = 22107. The same pattern repeats through the
		 * notification block below, so a value cannot be inferred from the numeric size suffix.
		 */
        public static final int common_resident_notification_big_108 = 0x00005659;
        public static final int common_resident_notification_big_64 = 0x0000565a;
        public static final int common_resident_notification_big_96 = 0x0000565b;
		/**
		 * big_min_64 follows big_96 because "m" sorts after every digit.
		 */
        public static final int common_resident_notification_big_min_64 = 0x0000565c;
        public static final int common_resident_notification_course_big_one_108 = 0x0000565d;
        public static final int common_resident_notification_course_big_one_64 = 0x0000565e;
        public static final int common_resident_notification_course_big_one_96 = 0x0000565f;
        public static final int common_resident_notification_course_big_two_108 = 0x00005660;
        public static final int common_resident_notification_course_big_two_64 = 0x00005661;
        public static final int common_resident_notification_course_big_two_96 = 0x00005662;
		/**
		 * The nologo variants of the course layouts sit after all "course_big" and before
		 * "course_small" names. That follows from "course_n" sorting between "course_b" and
		 * "course_s", not from any grouping by meaning.
		 */
        public static final int common_resident_notification_course_nologo_big_one_64 = 0x00005663;
        public static final int common_resident_notification_course_nologo_big_two_64 = 0x00005664;
        public static final int common_resident_notification_course_nologo_small_64 = 0x00005665;
        public static final int common_resident_notification_course_small_108 = 0x00005666;
        public static final int common_resident_notification_course_small_64 = 0x00005667;
        public static final int common_resident_notification_course_small_96 = 0x00005668;
        public static final int common_resident_notification_logo_108 = 0x00005669;
        public static final int common_resident_notification_logo_64 = 0x0000566a;
        public static final int common_resident_notification_logo_96 = 0x0000566b;
        public static final int common_resident_notification_nobg_big_min_64 = 0x0000566c;
        public static final int common_resident_notification_nobg_nologo_big_64 = 0x0000566d;
        public static final int common_resident_notification_nobg_nologo_big_96 = 0x0000566e;
        public static final int common_resident_notification_nobg_nologo_small_64 = 0x0000566f;
        public static final int common_resident_notification_nobg_nologo_small_96 = 0x00005670;
        public static final int common_resident_notification_nobg_small_64 = 0x00005671;
        public static final int common_resident_notification_nologo_big_108 = 0x00005672;
        public static final int common_resident_notification_nologo_big_64 = 0x00005673;
        public static final int common_resident_notification_nologo_big_96 = 0x00005674;
        public static final int common_resident_notification_nologo_small_108 = 0x00005675;
        public static final int common_resident_notification_nologo_small_64 = 0x00005676;
        public static final int common_resident_notification_nologo_small_96 = 0x00005677;
        public static final int common_resident_notification_small_108 = 0x00005678;
        public static final int common_resident_notification_small_64 = 0x00005679;
        public static final int common_resident_notification_small_96 = 0x0000567a;
		/**
		 * Last of the resident notification group at 22139. Names keep strict sort order, so
		 * adding one in the middle of this group would collide with a neighbour's number unless
		 * the later values moved too.
		 */
        public static final int common_resident_notification_task_normal = 0x0000567b;
        public static final int common_share_dialog = 0x0000567c;
        public static final int common_shop_loading_view = 0x0000567d;
        public static final int common_smart_header = 0x0000567e;
        public static final int common_star_dialog = 0x0000567f;
        public static final int common_test_video_tiny_ui_view = 0x00005680;
        public static final int common_testlink = 0x00005681;
        public static final int common_video_ui_view = 0x00005682;
        public static final int common_view_feedback_drawer_down = 0x00005683;
        public static final int common_view_feedback_drawer_easy = 0x00005684;
        public static final int common_view_feedback_drawer_multi = 0x00005685;
        public static final int common_view_footer_lottie = 0x00005686;
        public static final int common_view_lottie = 0x00005687;
        public static final int common_yjm_test_activity = 0x00005688;
        public static final int course_activity_book_camera = 0x00005689;
        public static final int course_activity_book_camera_loading = 0x0000568a;
        public static final int course_activity_book_camera_new = 0x0000568b;
        public static final int course_activity_book_evaluation_result = 0x0000568c;
        public static final int course_activity_book_favourite = 0x0000568d;
        public static final int course_activity_book_vedio_common_play_question = 0x0000568e;
		/**
		 * The two spellings "vedio" and "video" sort apart, so these neighbouring ids do not
		 * reflect any pairing between the names.
		 */
        public static final int course_activity_book_video_common_play_semi_closed_question = 0x0000568f;
        public static final int course_activity_book_video_common_play_tip_interaction = 0x00005690;
        public static final int course_activity_book_video_play = 0x00005691;
        public static final int course_activity_book_video_play_pag = 0x00005692;
        public static final int course_activity_book_video_test = 0x00005693;
        public static final int course_activity_drawer_webview = 0x00005694;
        public static final int course_activity_eva_result_bottom = 0x00005695;
        public static final int course_activity_incentive_pag = 0x00005696;
        public static final int course_activity_question_analysis = 0x00005697;
        public static final int course_activity_question_title_item = 0x00005698;
        public static final int course_dialog_feedback_drawer_single = 0x00005699;
        public static final int course_dialog_intel_onebtn = 0x0000569a;
        public static final int course_dialog_photos_onebtn = 0x0000569b;
        public static final int course_fragment_book_valuation_result = 0x0000569c;
        public static final int course_fragment_valuation_sheet = 0x0000569d;
        public static final int course_view_feedback_drawer_single = 0x0000569e;
        public static final int cp_progressdialog = 0x0000569f;
        public static final int crop_image_view = 0x000056a0;
        public static final int custom_black_bg_toast = 0x000056a1;
        public static final int custom_dialog = 0x000056a2;
        public static final int custom_toast_layout = 0x000056a3;
        public static final int design_bottom_navigation_item = 0x000056a4;
		/**
		 * design_ names sit in sort order between custom_ and dialog_ like any other prefix.
		 */
        public static final int design_bottom_sheet_dialog = 0x000056a5;
        public static final int design_layout_snackbar = 0x000056a6;
        public static final int design_layout_snackbar_include = 0x000056a7;
        public static final int design_layout_tab_icon = 0x000056a8;
        public static final int design_layout_tab_text = 0x000056a9;
        public static final int design_menu_item_action_area = 0x000056aa;
        public static final int design_navigation_item = 0x000056ab;
        public static final int design_navigation_item_header = 0x000056ac;
        public static final int design_navigation_item_separator = 0x000056ad;
        public static final int design_navigation_item_subheader = 0x000056ae;
        public static final int design_navigation_menu = 0x000056af;
        public static final int design_navigation_menu_item = 0x000056b0;
        public static final int design_text_input_end_icon = 0x000056b1;
        public static final int design_text_input_password_icon = 0x000056b2;
        public static final int design_text_input_start_icon = 0x000056b3;
        public static final int dialog_album_net_error_layout = 0x000056b4;
        public static final int dialog_app_part_uploadversion = 0x000056b5;
        public static final int dialog_app_uploadversion = 0x000056b6;
        public static final int dialog_autumn_campaign = 0x000056b7;
        public static final int dialog_bottom_selection = 0x000056b8;
        public static final int dialog_choose_list_main = 0x000056b9;
        public static final int dialog_choose_list_main_for_corner = 0x000056ba;
        public static final int dialog_confirm_alert = 0x000056bb;
        public static final int dialog_request_notification = 0x000056bc;
        public static final int dialog_request_permission = 0x000056bd;
        public static final int dialog_select_book = 0x000056be;
        public static final int dialog_setting_downfile_select = 0x000056bf;
        public static final int dialog_task_reward = 0x000056c0;
        public static final int dialog_task_reward_landscape = 0x000056c1;
        public static final int dialog_title_msg_system = 0x000056c2;
        public static final int dialog_title_msg_verify_cancle_image_main = 0x000056c3;
        public static final int dialog_title_msg_verify_cancle_main = 0x000056c4;
        public static final int dialog_user_agreement = 0x000056c5;
        public static final int dialog_young_guard_authorize = 0x000056c6;
        public static final int direct_login_dialog = 0x000056c7;
        public static final int discover_activity = 0x000056c8;
        public static final int discover_activity_rcy_item_item = 0x000056c9;
        public static final int discover_activity_top_item = 0x000056ca;
        public static final int discover_banner_item = 0x000056cb;
        public static final int discover_banner_item_item = 0x000056cc;
        public static final int discover_feed_fragment = 0x000056cd;
        public static final int discover_feed_item = 0x000056ce;
        public static final int discover_fragment = 0x000056cf;
        public static final int discover_rcy_fragment_item = 0x000056d0;
        public static final int discover_rcy_item = 0x000056d1;
        public static final int discover_rcy_item_item = 0x000056d2;
        public static final int discover_rcy_status_item = 0x000056d3;
        public static final int dynamic_card_empty_layout = 0x000056d4;
		/**
		 * exo_ layouts occupy 22229 to 22262, 34 consecutive ids, because the shared prefix keeps
		 * them together in the sort.
		 */
        public static final int exo_activity_lock = 0x000056d5;
        public static final int exo_activity_player_service_layout = 0x000056d6;
        public static final int exo_activity_test_audio2 = 0x000056d7;
        public static final int exo_album_au_view_con_vertical = 0x000056d8;
        public static final int exo_album_control_bar_layout = 0x000056d9;
        public static final int exo_album_list_dialog_layout = 0x000056da;
        public static final int exo_album_list_item = 0x000056db;
        public static final int exo_album_list_item_header = 0x000056dc;
        public static final int exo_album_lyric_image_layout = 0x000056dd;
        public static final int exo_album_lyric_text_layout = 0x000056de;
        public static final int exo_album_lyric_title_layout = 0x000056df;
        public static final int exo_custom_au_view_con_horizontal = 0x000056e0;
        public static final int exo_dialog_speed_select = 0x000056e1;
        public static final int exo_disney_view_con_horizontal = 0x000056e2;
        public static final int exo_fragment_album_list_layout = 0x000056e3;
        public static final int exo_fragment_album_player_layout = 0x000056e4;
        public static final int exo_item_audio = 0x000056e5;
        public static final int exo_item_audio_empty = 0x000056e6;
        public static final int exo_list_divider = 0x000056e7;
        public static final int exo_player_control_view = 0x000056e8;
        public static final int exo_player_view = 0x000056e9;
        public static final int exo_service_notification = 0x000056ea;
		/**
		 * exo_service_notification1 directly follows exo_service_notification (22250) because a
		 * name that is a prefix of another sorts first.
		 */
        public static final int exo_service_notification1 = 0x000056eb;
        public static final int exo_styled_player_control_ffwd_button = 0x000056ec;
        public static final int exo_styled_player_control_rewind_button = 0x000056ed;
        public static final int exo_styled_player_control_view = 0x000056ee;
        public static final int exo_styled_player_view = 0x000056ef;
        public static final int exo_styled_settings_list = 0x000056f0;
        public static final int exo_styled_settings_list_item = 0x000056f1;
        public static final int exo_styled_sub_settings_list_item = 0x000056f2;
        public static final int exo_track_selection_dialog = 0x000056f3;
        public static final int exo_view_con_horizontal = 0x000056f4;
		/**
		 * The name is used as it stands; its place in the sort, after exo_view_con_horizontal,
		 * fixes its number at 22261.
		 */
        public static final int exo_view_con_vertial = 0x000056f5;
        public static final int exo_voice_speed_select_item = 0x000056f6;
		/**
		 * expand_button falls between the exo_ and float_ names because "exp" sorts after "exo".
		 */
        public static final int expand_button = 0x000056f7;
        public static final int float_as_profiler_child = 0x000056f8;
        public static final int float_as_profiler_host = 0x000056f9;
        public static final int float_as_profiler_mini_screen = 0x000056fa;
        public static final int float_frame_view = 0x000056fb;
        public static final int float_item_proc_entry = 0x000056fc;
        public static final int float_item_thread_entry = 0x000056fd;
        public static final int float_littlemonk_layout = 0x000056fe;
        public static final int float_top_thread = 0x000056ff;
        public static final int float_top_thread_container = 0x00005700;
        public static final int flutter_video_view = 0x00005701;
        public static final int fragment_as_profiler_add_header = 0x00005702;
        public static final int fragment_as_profiler_anr = 0x00005703;
        public static final int fragment_as_profiler_app = 0x00005704;
        public static final int fragment_as_profiler_block_monitor_set = 0x00005705;
        public static final int fragment_as_profiler_crash_notify_set = 0x00005706;
        public static final int fragment_as_profiler_h5 = 0x00005707;
        public static final int fragment_as_profiler_host = 0x00005708;
        public static final int fragment_as_profiler_intent = 0x00005709;
        public static final int fragment_as_profiler_livevideo = 0x0000570a;
        public static final int fragment_as_profiler_log = 0x0000570b;
        public static final int fragment_as_profiler_logcat = 0x0000570c;
		/**
		 * Highest layout id, 22285. Any layout name that sorts after this one needs a number above
		 * it that is also below 23093, where the menu range starts.
		 */
        public static final int fragment_as_profiler_login = 0x0000570d;
    }
    public static final class menu {
        public static final int example_menu = 0x00005a35;
        public static final int example_menu2 = 0x00005a36;
        public static final int menu_speed_task = 0x00005a37;
        public static final int popup_menu = 0x00005a38;
        public static final int popup_menu_add = 0x00005a39;
    }
    public static final class plurals {
        public static final int exo_controls_fastforward_by_amount_description = 0x00005a3a;
        public static final int exo_controls_rewind_by_amount_description = 0x00005a3b;
        public static final int mtrl_badge_content_description = 0x00005a3c;
    }
    public static final class string {
    /**
     * ACCOUNT_TYPE, ThreeLevelBottomSheetBehavior and TopBottomSheetBehavior lead the list because
     * their first letters are uppercase. 'A' (0x41) and 'T' (0x54) both sort below every lowercase
     * letter.
     */
        public static final int ACCOUNT_TYPE = 0x00005a3d;
        public static final int ThreeLevelBottomSheetBehavior = 0x00005a3e;
        public static final int TopBottomSheetBehavior = 0x00005a3f;
        public static final int abc_action_bar_home_description = 0x00005a40;
        public static final int abc_action_bar_home_description_format = 0x00005a41;
        public static final int abc_action_bar_home_subtitle_description_format = 0x00005a42;
        public static final int abc_action_bar_up_description = 0x00005a43;
        public static final int abc_action_menu_overflow_description = 0x00005a44;
        public static final int abc_action_mode_done = 0x00005a45;
        public static final int abc_activity_chooser_view_see_all = 0x00005a46;
        public static final int abc_activitychooserview_choose_application = 0x00005a47;
        public static final int abc_capital_off = 0x00005a48;
        public static final int abc_capital_on = 0x00005a49;
        public static final int abc_font_family_body_1_material = 0x00005a4a;
        public static final int abc_font_family_body_2_material = 0x00005a4b;
        public static final int abc_font_family_button_material = 0x00005a4c;
        public static final int abc_font_family_caption_material = 0x00005a4d;
        public static final int abc_font_family_display_1_material = 0x00005a4e;
        public static final int abc_font_family_display_2_material = 0x00005a4f;
        public static final int abc_font_family_display_3_material = 0x00005a50;
        public static final int abc_font_family_display_4_material = 0x00005a51;
        public static final int abc_font_family_headline_material = 0x00005a52;
        public static final int abc_font_family_menu_material = 0x00005a53;
        public static final int abc_font_family_subhead_material = 0x00005a54;
        public static final int abc_font_family_title_material = 0x00005a55;
        public static final int abc_menu_alt_shortcut_label = 0x00005a56;
        public static final int abc_menu_ctrl_shortcut_label = 0x00005a57;
        public static final int abc_menu_delete_shortcut_label = 0x00005a58;
        public static final int abc_menu_enter_shortcut_label = 0x00005a59;
        public static final int abc_menu_function_shortcut_label = 0x00005a5a;
        public static final int abc_menu_meta_shortcut_label = 0x00005a5b;
        public static final int abc_menu_shift_shortcut_label = 0x00005a5c;
        public static final int abc_menu_space_shortcut_label = 0x00005a5d;
        public static final int abc_menu_sym_shortcut_label = 0x00005a5e;
        public static final int abc_prepend_shortcut_label = 0x00005a5f;
        public static final int abc_search_hint = 0x00005a60;
        public static final int abc_searchview_description_clear = 0x00005a61;
        public static final int abc_searchview_description_query = 0x00005a62;
        public static final int abc_searchview_description_search = 0x00005a63;
        public static final int abc_searchview_description_submit = 0x00005a64;
        public static final int abc_searchview_description_voice = 0x00005a65;
        public static final int abc_shareactionprovider_share_with = 0x00005a66;
        public static final int abc_shareactionprovider_share_with_application = 0x00005a67;
        public static final int abc_toolbar_collapse_description = 0x00005a68;
        public static final int about_app = 0x00005a69;
        public static final int accessibility_role_button = 0x00005a6a;
        public static final int accessibility_role_image = 0x00005a6b;
        public static final int accessibility_role_input = 0x00005a6c;
        public static final int accessibility_role_key = 0x00005a6d;
        public static final int accessibility_role_link = 0x00005a6e;
        public static final int accessibility_role_search = 0x00005a6f;
        public static final int accessibility_role_switch = 0x00005a70;
        public static final int accessibility_role_text = 0x00005a71;
        public static final int accs_permission_description = 0x00005a72;
        public static final int accs_permission_label = 0x00005a73;
    /**
     * Names that differ only in trailing digits, such as advertise_09904001 to advertise_09904004,
     * sort as text, not as numbers. Here the text order and the numeric order agree only because
     * every digit suffix has the same length.
     */
        public static final int advertise_09904001 = 0x00005a74;
        public static final int advertise_09904002 = 0x00005a75;
        public static final int advertise_09904003 = 0x00005a76;
        public static final int advertise_09904004 = 0x00005a77;
        public static final int ag_sdk_cbg_root = 0x00005a78;
        public static final int again_submit = 0x00005a79;
        public static final int agoo_permission_description = 0x00005a7a;
        public static final int agoo_permission_label = 0x00005a7b;
        public static final int album_name_all = 0x00005a7c;
        public static final int album_text_view_text = 0x00005a7d;
        public static final int alert_cunchuka_no_exit = 0x00005a7e;
        public static final int alert_photo_qingxidu = 0x00005a7f;
        public static final int alert_teacher_title = 0x00005a80;
        public static final int alivc_player_tip_last_video = 0x00005a81;
        public static final int aliyun_accs_channel_process = 0x00005a82;
        public static final int aliyun_accs_target_process = 0x00005a83;
        public static final int all_star_unselect = 0x00005a84;
        public static final int answer_counts_full_toast_text = 0x00005a85;
        public static final int answer_entrance_text = 0x00005a86;
        public static final int answer_question = 0x00005a87;
        public static final int answer_question_text = 0x00005a88;
        public static final int answer_suprise_text = 0x00005a89;
        public static final int app_09902004 = 0x00005a8a;
        public static final int app_09902005 = 0x00005a8b;
        public static final int app_09902006 = 0x00005a8c;
        public static final int app_09902007 = 0x00005a8d;
        public static final int app_09904001 = 0x00005a8e;
        public static final int app_09904002 = 0x00005a8f;
        public static final int app_09904003 = 0x00005a90;
        public static final int app_09905001 = 0x00005a91;
        public static final int app_09905002 = 0x00005a92;
        public static final int app_09905003 = 0x00005a93;
        public static final int app_09906001 = 0x00005a94;
        public static final int app_1601001 = 0x00005a95;
        public static final int app_1601002 = 0x00005a96;
        public static final int app_1601003 = 0x00005a97;
        public static final int app_1601004 = 0x00005a98;
        public static final int app_1601005 = 0x00005a99;
        public static final int app_1601006 = 0x00005a9a;
        public static final int app_common_txt = 0x00005a9b;
        public static final int app_common_txt_long = 0x00005a9c;
        public static final int app_home_discover = 0x00005a9d;
        public static final int app_home_mine = 0x00005a9e;
        public static final int app_name = 0x00005a9f;
        public static final int app_name_cainutilslibrary = 0x00005aa0;
        public static final int app_name_cameralibrary = 0x00005aa1;
        public static final int app_update_background_downloading = 0x00005aa2;
        public static final int app_update_click_hint = 0x00005aa3;
        public static final int app_update_continue_downloading = 0x00005aa4;
        public static final int app_update_dialog_new = 0x00005aa5;
        public static final int app_update_dialog_progress = 0x00005aa6;
        public static final int app_update_download_completed = 0x00005aa7;
        public static final int app_update_download_error = 0x00005aa8;
        public static final int app_update_download_error_no_space = 0x00005aa9;
        public static final int app_update_download_no_net = 0x00005aaa;
        public static final int app_update_start_downloading = 0x00005aab;
        public static final int app_update_web_download = 0x00005aac;
        public static final int appbar_scrolling_view_behavior = 0x00005aad;
        public static final int ask_for_join_in_room = 0x00005aae;
        public static final int ask_reason_tip = 0x00005aaf;
        public static final int ask_room_request_hit = 0x00005ab0;
        public static final int audit_class_room = 0x00005ab1;
        public static final int aui_video_list_coming_soon = 0x00005ab2;
        public static final int aweme_loading = 0x00005ab3;
        public static final int aweme_open_dialog_cancel = 0x00005ab4;
        public static final int aweme_open_dialog_confirm = 0x00005ab5;
        public static final int aweme_open_error_tips_cancel = 0x00005ab6;
        public static final int aweme_open_network_error_confirm = 0x00005ab7;
        public static final int aweme_open_network_error_tips = 0x00005ab8;
        public static final int aweme_open_network_error_title = 0x00005ab9;
        public static final int aweme_open_request_click_to_retry = 0x00005aba;
        public static final int aweme_open_request_error = 0x00005abb;
        public static final int aweme_open_ssl_cancel = 0x00005abc;
        public static final int aweme_open_ssl_continue = 0x00005abd;
        public static final int aweme_open_ssl_error = 0x00005abe;
        public static final int aweme_open_ssl_expired = 0x00005abf;
        public static final int aweme_open_ssl_mismatched = 0x00005ac0;
        public static final int aweme_open_ssl_notyetvalid = 0x00005ac1;
        public static final int aweme_open_ssl_ok = 0x00005ac2;
        public static final int aweme_open_ssl_untrusted = 0x00005ac3;
        public static final int aweme_open_ssl_warning = 0x00005ac4;
        public static final int aweme_open_web_auth_cancel = 0x00005ac5;
        public static final int back_order_pay = 0x00005ac6;
        public static final int back_pressed_message = 0x00005ac7;
        public static final int bad_brightness = 0x00005ac8;
        public static final int bad_eye_openness = 0x00005ac9;
        public static final int bad_pitch = 0x00005aca;
        public static final int bad_quality = 0x00005acb;
        public static final int bad_yaw = 0x00005acc;
        public static final int banner_adapter_null_error = 0x00005acd;
        public static final int banner_adapter_use_error = 0x00005ace;
        public static final int blink_openness = 0x00005acf;
        public static final int block_canary_block_list_title = 0x00005ad0;
        public static final int block_canary_class_has_blocked = 0x00005ad1;
        public static final int block_canary_delete = 0x00005ad2;
        public static final int block_canary_delete_all = 0x00005ad3;
        public static final int block_canary_delete_all_dialog_content = 0x00005ad4;
        public static final int block_canary_display_activity_label = 0x00005ad5;
        public static final int block_canary_no = 0x00005ad6;
        public static final int block_canary_notification_message = 0x00005ad7;
        public static final int block_canary_share_leak = 0x00005ad8;
        public static final int block_canary_share_stack_dump = 0x00005ad9;
        public static final int block_canary_share_with = 0x00005ada;
        public static final int block_canary_yes = 0x00005adb;
        public static final int bottom_sheet_behavior = 0x00005adc;
        public static final int bottom_window_ask_text = 0x00005add;
        public static final int bottomsheet_action_expand_halfway = 0x00005ade;
        public static final int brvah_app_name = 0x00005adf;
        public static final int brvah_load_end = 0x00005ae0;
        public static final int brvah_load_failed = 0x00005ae1;
        public static final int brvah_loading = 0x00005ae2;
        public static final int btn_delete = 0x00005ae3;
        public static final int btn_dialog_cancel = 0x00005ae4;
        public static final int btn_dialog_ok = 0x00005ae5;
        public static final int btn_media = 0x00005ae6;
        public static final int btn_refresh_tips = 0x00005ae7;
        public static final int btn_stickers = 0x00005ae8;
        public static final int button_apply = 0x00005ae9;
        public static final int button_apply_default = 0x00005aea;
        public static final int button_back = 0x00005aeb;
        public static final int button_ok = 0x00005aec;
        public static final int button_original = 0x00005aed;
        public static final int button_preview = 0x00005aee;
        public static final int button_sure = 0x00005aef;
        public static final int button_sure_default = 0x00005af0;
        public static final int camera_notice1 = 0x00005af1;
        public static final int camera_notice2 = 0x00005af2;
        public static final int camera_notice3 = 0x00005af3;
        public static final int cancelBtn = 0x00005af4;
        public static final int category_all_round = 0x00005af5;
        public static final int category_sort_choose = 0x00005af6;
        public static final int category_sort_price = 0x00005af7;
        public static final int category_sort_teacher_group_rating = 0x00005af8;
        public static final int character_counter_content_description = 0x00005af9;
        public static final int character_counter_overflowed_content_description = 0x00005afa;
        public static final int character_counter_pattern = 0x00005afb;
        public static final int chat_1401001 = 0x00005afc;
        public static final int chat_1401002 = 0x00005afd;
        public static final int chat_1401003 = 0x00005afe;
        public static final int chat_1401004 = 0x00005aff;
        public static final int chat_1402001 = 0x00005b00;
        public static final int chat_1402002 = 0x00005b01;
        public static final int chat_1403001 = 0x00005b02;
        public static final int chat_1404001 = 0x00005b03;
        public static final int chat_1404002 = 0x00005b04;
        public static final int chat_1404003 = 0x00005b05;
        public static final int chat_1404004 = 0x00005b06;
        public static final int chat_1404005 = 0x00005b07;
        public static final int chat_1404006 = 0x00005b08;
        public static final int chat_1404007 = 0x00005b09;
        public static final int chat_1404008 = 0x00005b0a;
        public static final int chat_1404009 = 0x00005b0b;
        public static final int chat_1404010 = 0x00005b0c;
        public static final int chat_1404011 = 0x00005b0d;
        public static final int chat_1404012 = 0x00005b0e;
        public static final int chat_1404013 = 0x00005b0f;
        public static final int chat_1404014 = 0x00005b10;
        public static final int chat_1404015 = 0x00005b11;
    /**
     * chat_1405 is shorter than the seven-digit chat_ names around it. It still lands between
     * chat_1404015 and chat_1406001 because the comparison stops at the first differing character,
     * '5' against '4' or '6'. Its value, 0x5b12, fits the one-step sequence.
     */
        public static final int chat_1405 = 0x00005b12;
        public static final int chat_1406001 = 0x00005b13;
        public static final int chat_1407001 = 0x00005b14;
        public static final int chat_1407002 = 0x00005b15;
        public static final int chat_1407003 = 0x00005b16;
        public static final int chat_1407004 = 0x00005b17;
        public static final int chat_1407005 = 0x00005b18;
        public static final int chat_1407006 = 0x00005b19;
        public static final int chat_1407007 = 0x00005b1a;
        public static final int chat_1407008 = 0x00005b1b;
        public static final int chat_1408001 = 0x00005b1c;
        public static final int chat_1408002 = 0x00005b1d;
        public static final int chat_1408003 = 0x00005b1e;
        public static final int chat_1408004 = 0x00005b1f;
        public static final int chat_1408005 = 0x00005b20;
        public static final int chat_1408006 = 0x00005b21;
        public static final int chat_1408007 = 0x00005b22;
        public static final int chat_1408008 = 0x00005b23;
        public static final int chat_1408009 = 0x00005b24;
        public static final int chat_1408010 = 0x00005b25;
        public static final int chat_1409001 = 0x00005b26;
        public static final int chat_1409002 = 0x00005b27;
        public static final int chat_1410001 = 0x00005b28;
        public static final int chat_1411001 = 0x00005b29;
        public static final int chat_1411002 = 0x00005b2a;
        public static final int chat_1411003 = 0x00005b2b;
        public static final int chat_all_ban_tip = 0x00005b2c;
        public static final int chat_announce = 0x00005b2d;
        public static final int chat_ban_tip = 0x00005b2e;
        public static final int chat_record = 0x00005b2f;
        public static final int chat_remove_ban_tip = 0x00005b30;
        public static final int chat_room_dissolve_ban_tip = 0x00005b31;
        public static final int chat_room_tip = 0x00005b32;
        public static final int chat_search_title_cancel_text = 0x00005b33;
        public static final int check_update = 0x00005b34;
        public static final int chip_text = 0x00005b35;
        public static final int choose_city = 0x00005b36;
        public static final int clear_text_end_icon_content_description = 0x00005b37;
    /**
     * The click_ names follow the same character-by-character order. "click_04" precedes
     * "click_05", and "click_08_48_001" precedes "click_12_02_013", whatever the segments mean
     * numerically.
     */
        public static final int click_04_09_018 = 0x00005b38;
        public static final int click_05_133_001 = 0x00005b39;
        public static final int click_05_133_002 = 0x00005b3a;
        public static final int click_05_134_001 = 0x00005b3b;
        public static final int click_05_136_001 = 0x00005b3c;
        public static final int click_05_137_001 = 0x00005b3d;
        public static final int click_05_138_001 = 0x00005b3e;
        public static final int click_05_138_002 = 0x00005b3f;
        public static final int click_05_138_003 = 0x00005b40;
        public static final int click_05_143_001 = 0x00005b41;
        public static final int click_05_145_001 = 0x00005b42;
        public static final int click_08_48_001 = 0x00005b43;
        public static final int click_12_02_013 = 0x00005b44;
        public static final int click_18_02_001 = 0x00005b45;
        public static final int closing_file = 0x00005b46;
        public static final int combine_video_message = 0x00005b47;
        public static final int commit_homework = 0x00005b48;
        public static final int common_09901001 = 0x00005b49;
        public static final int common_09901002 = 0x00005b4a;
        public static final int common_09902001 = 0x00005b4b;
        public static final int common_09902002 = 0x00005b4c;
        public static final int common_09902003 = 0x00005b4d;
        public static final int common_allow = 0x00005b4e;
        public static final int common_app_name = 0x00005b4f;
        public static final int common_app_permission_desc = 0x00005b50;
    /**
     * common_are_you_sure_log_out is the last and largest string value, 0x5b51. Any field appended
     * after it continues at 0x5b52.
     */
        public static final int common_are_you_sure_log_out = 0x00005b51;
    /**
     * The values run without gaps from 0x6091 up to 0x6227, rising by one per field in the order
     * written. That gives 0x6227 − 0x6091 = 0x196 = 406 steps, so 407 fields. Adding a name
     * mid-list while keeping the run gap-free means raising every value after it.
     */
        public static final int sensors_analytics_remote_tip_error_disable_remote = 0x00006091;
        public static final int sensors_analytics_remote_tip_error_network = 0x00006092;
        public static final int sensors_analytics_remote_tip_error_os = 0x00006093;
        public static final int sensors_analytics_remote_tip_error_project = 0x00006094;
        public static final int sensors_analytics_remote_tip_error_qrcode = 0x00006095;
        public static final int sensors_analytics_remote_version_error = 0x00006096;
        public static final int sensors_analytics_remote_version_tip = 0x00006097;
        public static final int sensors_analytics_visual = 0x00006098;
        public static final int sensors_analytics_visual_appid_error = 0x00006099;
        public static final int sensors_analytics_visual_cache_error = 0x0000609a;
        public static final int sensors_analytics_visual_cache_no_property_error = 0x0000609b;
        public static final int sensors_analytics_visual_code_loading = 0x0000609c;
        public static final int sensors_analytics_visual_code_title = 0x0000609d;
        public static final int sensors_analytics_visual_config_error = 0x0000609e;
        public static final int sensors_analytics_visual_dialog_error = 0x0000609f;
        public static final int sensors_analytics_visual_event_error = 0x000060a0;
        public static final int sensors_analytics_visual_getProperty_error = 0x000060a1;
        public static final int sensors_analytics_visual_heatmap_sdk_fail = 0x000060a2;
        public static final int sensors_analytics_visual_mobile_name = 0x000060a3;
        public static final int sensors_analytics_visual_network_fail = 0x000060a4;
        public static final int sensors_analytics_visual_other_error = 0x000060a5;
        public static final int sensors_analytics_visual_parseProperty_error = 0x000060a6;
        public static final int sensors_analytics_visual_property_error = 0x000060a7;
        public static final int sensors_analytics_visual_property_switch_error = 0x000060a8;
        public static final int sensors_analytics_visual_regex_error = 0x000060a9;
        public static final int sensors_analytics_visual_sa_flutter_error = 0x000060aa;
        public static final int sensors_analytics_visual_sa_h5 = 0x000060ab;
        public static final int sensors_analytics_visual_sa_h5_error = 0x000060ac;
        public static final int sensors_analytics_visual_sa_h5_error_link = 0x000060ad;
        public static final int sensors_analytics_visual_sdk_fail = 0x000060ae;
        public static final int sensors_analytics_visual_switch_error = 0x000060af;
        public static final int sensors_analytics_visual_wifi_name = 0x000060b0;
        public static final int setting_english_name_tip = 0x000060b1;
        public static final int setting_nickname_tip = 0x000060b2;
        public static final int setting_password_success_hint1 = 0x000060b3;
        public static final int setting_password_success_hint2 = 0x000060b4;
        public static final int setting_real_name_tip = 0x000060b5;
        public static final int shot_text_view_text = 0x000060b6;
        public static final int show_05_133_002 = 0x000060b7;
        public static final int show_05_143_001 = 0x000060b8;
        public static final int show_08_48_001 = 0x000060b9;
        public static final int show_18_01_006 = 0x000060ba;
        public static final int show_18_02_001 = 0x000060bb;
        public static final int show_face_points = 0x000060bc;
        public static final int show_fps = 0x000060bd;
        public static final int single_permission = 0x000060be;
        public static final int sobot_back = 0x000060bf;
        public static final int spec_ip_0 = 0x000060c0;
        public static final int spec_ip_1 = 0x000060c1;
        public static final int spec_ip_2 = 0x000060c2;
        public static final int srl_component_falsify = 0x000060c3;
        public static final int srl_content_empty = 0x000060c4;
        public static final int srl_footer_failed = 0x000060c5;
        public static final int srl_footer_finish = 0x000060c6;
        public static final int srl_footer_loading = 0x000060c7;
        public static final int srl_footer_loading2 = 0x000060c8;
        public static final int srl_footer_nothing = 0x000060c9;
        public static final int srl_footer_pulling = 0x000060ca;
        public static final int srl_footer_refreshing = 0x000060cb;
        public static final int srl_footer_release = 0x000060cc;
        public static final int srl_header_failed = 0x000060cd;
        public static final int srl_header_finish = 0x000060ce;
        public static final int srl_header_loading = 0x000060cf;
        public static final int srl_header_pulling = 0x000060d0;
        public static final int srl_header_refreshing = 0x000060d1;
        public static final int srl_header_release = 0x000060d2;
        public static final int srl_header_secondary = 0x000060d3;
        public static final int srl_header_update = 0x000060d4;
        public static final int ssw_camera_error_tip = 0x000060d5;
        public static final int ssw_camera_permission_refuse_tip = 0x000060d6;
        public static final int ssw_crop_tip = 0x000060d7;
        public static final int ssw_photo_tip = 0x000060d8;
        public static final int ssw_scan_dark_tip = 0x000060d9;
        public static final int stack_time = 0x000060da;
        public static final int start = 0x000060db;
        public static final int state_error = 0x000060dc;
        public static final int status_bar_notification_info_overflow = 0x000060dd;
        public static final int stop = 0x000060de;
        public static final int stopped = 0x000060df;
        public static final int string_privacy_content = 0x000060e0;
        public static final int study = 0x000060e1;
        public static final int study_book_link0_dialog_title = 0x000060e2;
        public static final int study_book_link1_dialog_title = 0x000060e3;
        public static final int study_click_03_27_006 = 0x000060e4;
        public static final int study_composition_correct_newtext = 0x000060e5;
        public static final int study_composition_correct_text = 0x000060e6;
        public static final int study_composition_correct_text1 = 0x000060e7;
        public static final int study_composition_correct_text2 = 0x000060e8;
        public static final int study_composition_report_text = 0x000060e9;
        public static final int study_composition_submit_text = 0x000060ea;
        public static final int study_content_box_title = 0x000060eb;
        public static final int study_content_choose_teacher_dialog_title = 0x000060ec;
        public static final int study_content_edit_default = 0x000060ed;
        public static final int study_content_error_msg = 0x000060ee;
        public static final int study_content_last_learn = 0x000060ef;
        public static final int study_content_state_finish = 0x000060f0;
        public static final int study_content_text = 0x000060f1;
        public static final int study_content_title = 0x000060f2;
        public static final int study_correct_text = 0x000060f3;
        public static final int study_goon_take_text = 0x000060f4;
        public static final int study_no_download_course = 0x000060f5;
        public static final int study_no_order_form = 0x000060f6;
        public static final int study_no_overtime_course = 0x000060f7;
        public static final int study_notice_btn_text = 0x000060f8;
        public static final int study_notice_btn_text1 = 0x000060f9;
        public static final int study_notice_btn_text2 = 0x000060fa;
        public static final int study_notice_btn_text3 = 0x000060fb;
        public static final int study_notice_btn_text4 = 0x000060fc;
        public static final int study_notice_content_text = 0x000060fd;
        public static final int study_notice_content_text1 = 0x000060fe;
    /**
     * This is where the run carries into a new high byte: study_notice_title is 0x60ff and the
     * next field, study_notice_title_text, is 0x6100, one above it.
     */
        public static final int study_notice_title = 0x000060ff;
        public static final int study_notice_title_text = 0x00006100;
        public static final int study_pic_text = 0x00006101;
        public static final int study_sample_composition_title = 0x00006102;
        public static final int study_sample_composition_title1 = 0x00006103;
        public static final int study_sample_composition_title2 = 0x00006104;
        public static final int study_sample_composition_title3 = 0x00006105;
        public static final int study_sample_composition_title4 = 0x00006106;
        public static final int study_sample_composition_title5 = 0x00006107;
        public static final int study_sample_composition_title6 = 0x00006108;
        public static final int study_sample_text = 0x00006109;
        public static final int study_sample_tips = 0x0000610a;
        public static final int study_sample_tips2 = 0x0000610b;
        public static final int study_vip_dialog_btn_text = 0x0000610c;
        public static final int study_vip_dialog_content_text = 0x0000610d;
        public static final int study_vip_dialog_title_text = 0x0000610e;
        public static final int study_wrong_text = 0x0000610f;
        public static final int studycontent_aq_btn_text = 0x00006110;
        public static final int studycontent_exp_item_nodata = 0x00006111;
        public static final int studycontent_knowledgelist_btn_text = 0x00006112;
        public static final int studycontent_scanicon_text = 0x00006113;
        public static final int summary_collapsed_preference_list = 0x00006114;
        public static final int system_default_channel = 0x00006115;
        public static final int tab_picture = 0x00006116;
        public static final int tab_preview_beauty = 0x00006117;
        public static final int tab_preview_filter = 0x00006118;
        public static final int tab_preview_makeup = 0x00006119;
        public static final int tab_text_1 = 0x0000611a;
        public static final int tab_text_2 = 0x0000611b;
        public static final int tab_video_15s = 0x0000611c;
        public static final int tab_video_60s = 0x0000611d;
        public static final int tab_video_picture = 0x0000611e;
        public static final int tal_acc_account_current_passwd = 0x0000611f;
        public static final int tal_acc_acount_allow = 0x00006120;
        public static final int tal_acc_acount_creat_tip = 0x00006121;
        public static final int tal_acc_acount_update_know = 0x00006122;
        public static final int tal_acc_acount_update_tip = 0x00006123;
        public static final int tal_acc_app_name = 0x00006124;
        public static final int tal_acc_authorization_agree = 0x00006125;
        public static final int tal_acc_authorization_applychoose = 0x00006126;
        public static final int tal_acc_authorization_applyfor = 0x00006127;
        public static final int tal_acc_authorization_applyget = 0x00006128;
        public static final int tal_acc_authorization_close = 0x00006129;
        public static final int tal_acc_authorization_refuse = 0x0000612a;
        public static final int tal_acc_auto_merge_title = 0x0000612b;
        public static final int tal_acc_binding_phone_area_china = 0x0000612c;
        public static final int tal_acc_binding_phone_number_finish = 0x0000612d;
        public static final int tal_acc_binding_phone_number_input = 0x0000612e;
        public static final int tal_acc_binding_phone_one_binding = 0x0000612f;
        public static final int tal_acc_binding_phone_other_type = 0x00006130;
        public static final int tal_acc_binding_phone_protocol = 0x00006131;
        public static final int tal_acc_binding_phone_secondary_confirmation = 0x00006132;
        public static final int tal_acc_binding_phone_secondary_confirmation_continue = 0x00006133;
        public static final int tal_acc_binding_phone_secondary_confirmation_return = 0x00006134;
        public static final int tal_acc_binding_phone_subtitle = 0x00006135;
        public static final int tal_acc_binding_phone_tip_prefix = 0x00006136;
        public static final int tal_acc_binding_phone_tip_suffix = 0x00006137;
        public static final int tal_acc_binding_phone_title = 0x00006138;
        public static final int tal_acc_cancle = 0x00006139;
        public static final int tal_acc_cancle_change_identity = 0x0000613a;
        public static final int tal_acc_continue = 0x0000613b;
        public static final int tal_acc_data_parse_error = 0x0000613c;
        public static final int tal_acc_identity_change_subtitle = 0x0000613d;
        public static final int tal_acc_identity_change_tip = 0x0000613e;
        public static final int tal_acc_identity_change_title = 0x0000613f;
        public static final int tal_acc_identity_parent = 0x00006140;
        public static final int tal_acc_identity_student = 0x00006141;
        public static final int tal_acc_login_privacy_protocol = 0x00006142;
        public static final int tal_acc_login_protocol = 0x00006143;
        public static final int tal_acc_login_user_protocol = 0x00006144;
        public static final int tal_acc_merge_accept = 0x00006145;
        public static final int tal_acc_merge_accept_first = 0x00006146;
        public static final int tal_acc_merge_check_get_code = 0x00006147;
        public static final int tal_acc_merge_check_get_code_suffix = 0x00006148;
        public static final int tal_acc_merge_check_loading = 0x00006149;
        public static final int tal_acc_merge_check_re_get_code = 0x0000614a;
        public static final int tal_acc_merge_check_success = 0x0000614b;
        public static final int tal_acc_merge_check_tip = 0x0000614c;
        public static final int tal_acc_merge_check_write_code = 0x0000614d;
        public static final int tal_acc_merge_confirm = 0x0000614e;
        public static final int tal_acc_merge_send_loading = 0x0000614f;
        public static final int tal_acc_merge_success_tip = 0x00006150;
        public static final int tal_acc_merge_title = 0x00006151;
        public static final int tal_acc_net_error = 0x00006152;
        public static final int tal_acc_notification_error_ssl_cert_invalid = 0x00006153;
        public static final int tal_acc_op_auth_login_btn = 0x00006154;
        public static final int tal_acc_op_auth_login_fail = 0x00006155;
        public static final int tal_acc_op_auth_login_more_login = 0x00006156;
        public static final int tal_acc_op_auth_login_more_login_way = 0x00006157;
        public static final int tal_acc_op_auth_login_protocol_pre = 0x00006158;
        public static final int tal_acc_op_auth_login_protocol_suf = 0x00006159;
        public static final int tal_acc_op_auth_login_unchecked_text = 0x0000615a;
        public static final int tal_acc_op_auth_login_unchecked_text_2 = 0x0000615b;
        public static final int tal_acc_op_share_login_unchecked_text = 0x0000615c;
        public static final int tal_acc_quick_login_bt = 0x0000615d;
        public static final int tal_acc_quick_login_loading_bt = 0x0000615e;
        public static final int tal_acc_quick_login_title = 0x0000615f;
        public static final int tal_acc_security_graphics_verify_title = 0x00006160;
        public static final int tal_acc_server_error = 0x00006161;
        public static final int tal_acc_share_login_account_login = 0x00006162;
        public static final int tal_acc_share_login_use = 0x00006163;
        public static final int tal_acc_ums_01010000_bt = 0x00006164;
        public static final int tal_acc_ums_01010000_mask = 0x00006165;
        public static final int tal_acc_ums_01010100_djhsmb = 0x00006166;
        public static final int tal_acc_ums_01010100_djwzdl = 0x00006167;
        public static final int tal_acc_ums_01020000_cancel = 0x00006168;
        public static final int tal_acc_ums_01020000_check = 0x00006169;
        public static final int tal_acc_ums_01020000_confirm = 0x0000616a;
        public static final int tal_acc_ums_01020000_mask = 0x0000616b;
        public static final int tal_acc_ums_01020100_cancel = 0x0000616c;
        public static final int tal_acc_ums_01020100_code = 0x0000616d;
        public static final int tal_acc_ums_01020100_mask = 0x0000616e;
        public static final int tal_acc_ums_01020100_merge = 0x0000616f;
        public static final int tal_acc_ums_01020200_djhq = 0x00006170;
        public static final int tal_acc_ums_01020200_djhsmb = 0x00006171;
        public static final int tal_acc_ums_01020200_djsqdl = 0x00006172;
        public static final int tal_acc_ums_01020200_djtg = 0x00006173;
        public static final int tal_acc_ums_01020200_djtysq = 0x00006174;
        public static final int tal_acc_ums_01020200_yzyzm = 0x00006175;
        public static final int tal_acc_ums_02010000_close = 0x00006176;
        public static final int tal_acc_ums_02010000_login = 0x00006177;
        public static final int tal_acc_ums_02010000_other = 0x00006178;
        public static final int tal_acc_ums_02020000_close = 0x00006179;
        public static final int tal_acc_ums_02020000_login = 0x0000617a;
        public static final int tal_acc_ums_02020000_mask = 0x0000617b;
    /**
     * Mixed-case and digit-grouped names are valid Java identifiers and are written out exactly.
     * Field names are case-sensitive, so references must spell each one with the same case. A
     * second field with an existing name would not compile.
     */
        public static final int tal_acc_ums_02_04_00_00_WXAUTH = 0x0000617c;
        public static final int tal_acc_ums_02_04_00_00_WXAUTHSUCESSH = 0x0000617d;
        public static final int tal_acc_ums_02_04_01_00_BACKCLC = 0x0000617e;
        public static final int tal_acc_ums_02_04_01_00_BINDLOGSUCESS = 0x0000617f;
        public static final int tal_acc_ums_02_04_01_00_BINDPHONE = 0x00006180;
        public static final int tal_acc_ums_02_04_01_00_REGIONCLC = 0x00006181;
        public static final int tal_acc_ums_02_04_01_00_REQSMS = 0x00006182;
        public static final int tal_acc_ums_02_04_01_00_SELECTCLC = 0x00006183;
        public static final int tal_acc_ums_02_04_01_00_SKIP = 0x00006184;
        public static final int tal_acc_ums_02_04_01_00_SUBMITSMS = 0x00006185;
        public static final int tal_acc_ums_02_04_01_00_WXAUTH = 0x00006186;
        public static final int tal_acc_ums_02_04_01_00_WXAUTHSUCESS = 0x00006187;
        public static final int tal_acc_ums_02_04_02_00_BACKCLC = 0x00006188;
        public static final int tal_acc_ums_02_04_02_00_BINDPHONE = 0x00006189;
        public static final int tal_acc_ums_02_04_02_00_BINDSUCESS = 0x0000618a;
        public static final int tal_acc_ums_02_04_02_00_OTHER = 0x0000618b;
        public static final int tal_acc_ums_02_04_02_00_REQUEST = 0x0000618c;
        public static final int tal_acc_ums_02_04_02_00_SHOWSUCESST = 0x0000618d;
        public static final int tal_acc_ums_02_04_02_00_SKIP = 0x0000618e;
        public static final int tal_acc_ums_02_04_02_00_STATE = 0x0000618f;
        public static final int tal_acc_ums_02_04_03_00_BACKCLC = 0x00006190;
        public static final int tal_acc_ums_02_04_03_00_BINDPHONE = 0x00006191;
        public static final int tal_acc_ums_02_04_03_00_BINDSUCESSP = 0x00006192;
        public static final int tal_acc_ums_02_04_03_00_OTHER = 0x00006193;
        public static final int tal_acc_ums_02_04_03_00_SHOW = 0x00006194;
        public static final int tal_acc_ums_02_04_03_00_SKIP = 0x00006195;
        public static final int tal_acc_wx_miniprogram_login_fail = 0x00006196;
        public static final int tal_common_account = 0x00006197;
        public static final int tal_common_and = 0x00006198;
        public static final int tal_common_confirm = 0x00006199;
        public static final int tal_common_loading = 0x0000619a;
        public static final int tal_common_mail = 0x0000619b;
        public static final int tal_common_mail_with_colon = 0x0000619c;
        public static final int tal_common_passwed = 0x0000619d;
        public static final int tal_common_passwed_with_colon = 0x0000619e;
        public static final int tal_common_phone = 0x0000619f;
        public static final int tal_common_phone_with_colon = 0x000061a0;
        public static final int tal_common_skip = 0x000061a1;
        public static final int tal_device_app_name = 0x000061a2;
        public static final int tal_device_data_parse_error = 0x000061a3;
        public static final int tal_device_net_error = 0x000061a4;
        public static final int tal_device_server_error = 0x000061a5;
        public static final int tal_param_error_empty_account = 0x000061a6;
        public static final int tal_param_error_empty_address_name = 0x000061a7;
        public static final int tal_param_error_empty_email = 0x000061a8;
        public static final int tal_param_error_empty_phone = 0x000061a9;
        public static final int tal_param_error_empty_pwd = 0x000061aa;
        public static final int tal_param_error_wrong_address_detail = 0x000061ab;
        public static final int tal_param_error_wrong_address_name = 0x000061ac;
        public static final int tal_param_error_wrong_avatar = 0x000061ad;
        public static final int tal_param_error_wrong_email = 0x000061ae;
        public static final int tal_param_error_wrong_en_name = 0x000061af;
        public static final int tal_param_error_wrong_nickname = 0x000061b0;
        public static final int tal_param_error_wrong_null_param = 0x000061b1;
        public static final int tal_param_error_wrong_phone = 0x000061b2;
        public static final int tal_param_error_wrong_pwd = 0x000061b3;
        public static final int tal_param_error_wrong_realname = 0x000061b4;
        public static final int tal_param_error_wrong_tal_name = 0x000061b5;
        public static final int tal_param_error_wrong_verify_code = 0x000061b6;
        public static final int teacher_introd_title = 0x000061b7;
        public static final int title_activity_about = 0x000061b8;
        public static final int title_activity_album = 0x000061b9;
        public static final int title_activity_ask_for_room = 0x000061ba;
        public static final int title_activity_ask_for_room_request = 0x000061bb;
        public static final int title_activity_chat = 0x000061bc;
        public static final int title_activity_empty = 0x000061bd;
        public static final int title_activity_group_send_announce = 0x000061be;
        public static final int title_activity_mine_info = 0x000061bf;
        public static final int title_activity_opt_list = 0x000061c0;
        public static final int title_activity_photo_detail = 0x000061c1;
        public static final int title_activity_register = 0x000061c2;
        public static final int title_activity_room_info = 0x000061c3;
        public static final int title_activity_send_photo = 0x000061c4;
        public static final int title_activity_setting = 0x000061c5;
        public static final int title_activity_setting_choose = 0x000061c6;
        public static final int title_activity_setting_mine_info = 0x000061c7;
        public static final int topText_do_photinus = 0x000061c8;
        public static final int tray__authority = 0x000061c9;
        public static final int tv_camera_setting = 0x000061ca;
        public static final int tv_edge_blur = 0x000061cb;
        public static final int tv_flash = 0x000061cc;
        public static final int tv_flash_front = 0x000061cd;
        public static final int tv_luminous_compensation = 0x000061ce;
        public static final int tv_select_music = 0x000061cf;
        public static final int tv_time_lapse = 0x000061d0;
        public static final int tv_touch_take = 0x000061d1;
        public static final int update_level_need = 0x000061d2;
        public static final int update_now = 0x000061d3;
        public static final int upload_close_warning = 0x000061d4;
        public static final int upload_edit_hit = 0x000061d5;
        public static final int upload_list_item_text = 0x000061d6;
        public static final int upload_loading = 0x000061d7;
        public static final int upload_toast = 0x000061d8;
        public static final int upsdk_app_dl_installing = 0x000061d9;
        public static final int upsdk_app_download_info_new = 0x000061da;
        public static final int upsdk_app_download_installing = 0x000061db;
        public static final int upsdk_app_size = 0x000061dc;
        public static final int upsdk_app_version = 0x000061dd;
        public static final int upsdk_appstore_install = 0x000061de;
        public static final int upsdk_apptouch_store_url = 0x000061df;
        public static final int upsdk_cancel = 0x000061e0;
        public static final int upsdk_checking_update_prompt = 0x000061e1;
        public static final int upsdk_choice_update = 0x000061e2;
        public static final int upsdk_connect_server_fail_prompt_toast = 0x000061e3;
        public static final int upsdk_detail = 0x000061e4;
        public static final int upsdk_getting_message_fail_prompt_toast = 0x000061e5;
        public static final int upsdk_install = 0x000061e6;
        public static final int upsdk_mobile_dld_warn = 0x000061e7;
        public static final int upsdk_no_available_network_prompt_toast = 0x000061e8;
        public static final int upsdk_ota_app_name = 0x000061e9;
        public static final int upsdk_ota_cancel = 0x000061ea;
        public static final int upsdk_ota_force_cancel_new = 0x000061eb;
        public static final int upsdk_ota_notify_updatebtn = 0x000061ec;
        public static final int upsdk_ota_title = 0x000061ed;
        public static final int upsdk_storage_utils = 0x000061ee;
        public static final int upsdk_store_url = 0x000061ef;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x000061f0;
        public static final int upsdk_third_app_dl_install_failed = 0x000061f1;
        public static final int upsdk_third_app_dl_sure_cancel_download = 0x000061f2;
        public static final int upsdk_update_check_no_new_version = 0x000061f3;
        public static final int upsdk_updating = 0x000061f4;
        public static final int user_grade_tip_first_half_year = 0x000061f5;
        public static final int user_grade_tip_second_half_year = 0x000061f6;
        public static final int username_tip = 0x000061f7;
        public static final int v7_preference_off = 0x000061f8;
        public static final int v7_preference_on = 0x000061f9;
        public static final int video_app_name = 0x000061fa;
        public static final int video_audio_track_change_failure = 0x000061fb;
        public static final int video_audio_track_change_success = 0x000061fc;
        public static final int video_definition_change_failure = 0x000061fd;
        public static final int video_error_msg1 = 0x000061fe;
        public static final int video_error_msg2 = 0x000061ff;
        public static final int video_eye_protection_close_text = 0x00006200;
        public static final int video_eye_protection_open_text = 0x00006201;
        public static final int video_layout_loading = 0x00006202;
    /**
     * These two fields, like all the others, hold only a resource identifier number, not the text
     * it points to.
     */
        public static final int video_lebo_app_id = 0x00006203;
        public static final int video_lebo_app_secret = 0x00006204;
        public static final int video_net_error = 0x00006205;
        public static final int video_net_is_4G = 0x00006206;
        public static final int video_net_is_4G_dialog = 0x00006207;
        public static final int video_net_off = 0x00006208;
        public static final int video_net_off_2 = 0x00006209;
        public static final int video_net_use_wifi_flow_2 = 0x0000620a;
        public static final int video_out = 0x0000620b;
        public static final int video_pause_text = 0x0000620c;
        public static final int video_permission_setting_float = 0x0000620d;
        public static final int video_question_explain_incisively = 0x0000620e;
        public static final int video_select_audio_track_text = 0x0000620f;
        public static final int video_speed_text = 0x00006210;
        public static final int video_sure = 0x00006211;
        public static final int video_text_moments = 0x00006212;
        public static final int video_text_replay = 0x00006213;
        public static final int video_text_share_friend = 0x00006214;
        public static final int video_text_we_char = 0x00006215;
        public static final int video_tip_loading = 0x00006216;
        public static final int video_tip_play = 0x00006217;
        public static final int video_tip_play_refresh = 0x00006218;
        public static final int video_tip_quality = 0x00006219;
        public static final int video_tip_quality_loading = 0x0000621a;
        public static final int video_tip_quality_loading_new = 0x0000621b;
        public static final int video_tip_quality_name = 0x0000621c;
        public static final int video_try = 0x0000621d;
        public static final int video_tv_projection_load_tip_title = 0x0000621e;
        public static final int video_tv_projection_tip_1 = 0x0000621f;
        public static final int video_tv_projection_tip_2 = 0x00006220;
        public static final int video_tv_projection_tip_3 = 0x00006221;
        public static final int video_tv_projection_tip_error = 0x00006222;
        public static final int video_tv_projection_tip_error_2 = 0x00006223;
        public static final int video_tv_projection_tip_out = 0x00006224;
        public static final int video_tv_projection_tip_title = 0x00006225;
        public static final int video_tv_projection_tip_title_help = 0x00006226;
        public static final int video_view_speed = 0x00006227;
		/**
		 * Listed after we_chat_title but numbered below it because "waiting" sorts before
		 * "we_chat_title". The number, not the position in the file, ties the name to its
		 * resource, so moving this line changes nothing.
		 */
        public static final int waiting = 0x00006228;
        public static final int we_chat_title = 0x00006229;
        public static final int web_error_tip_default = 0x0000622a;
        public static final int web_error_tip_homework = 0x0000622b;
        public static final int web_error_tip_study_center = 0x0000622c;
        public static final int weixin_ding_text = 0x0000622d;
        public static final int withdraw_text = 0x0000622e;
        public static final int ws_action_drawer_content_description = 0x0000622f;
        public static final int ws_navigation_drawer_content_description = 0x00006230;
        public static final int wx_dialog_activation = 0x00006231;
        public static final int wx_dialog_auto_go = 0x00006232;
        public static final int wx_dialog_go_to_learn = 0x00006233;
        public static final int xesmall_exc_teacher_course_teacher_name = 0x00006234;
        public static final int xlistview_footer_hint_normal = 0x00006235;
        public static final int xlistview_footer_hint_ready = 0x00006236;
        public static final int xlistview_header_hint_loading = 0x00006237;
        public static final int xlistview_header_hint_normal = 0x00006238;
        public static final int xlistview_header_hint_ready = 0x00006239;
        public static final int xlistview_header_last_time = 0x0000623a;
        public static final int your_child_grade = 0x0000623b;
		/**
		 * Despite the name, this field is an int id like its neighbours and cannot hold key text
		 * itself.
		 */
        public static final int yunceng_appkey = 0x0000623c;
        public static final int zface_processing = 0x0000623d;
    }
    public static final class style {
    /**
     * This is the lowest value in the class. Each following entry is one higher, in the order the
     * names appear.
     */
        public static final int ActionSheetDialogStyle = 0x0000623e;
        public static final int ActivityTranslucent = 0x0000623f;
        public static final int AlertDialog_AppCompat = 0x00006240;
        public static final int AlertDialog_AppCompat_Light = 0x00006241;
        public static final int AndroidThemeColorAccentYellow = 0x00006242;
        public static final int AnimHead = 0x00006243;
        public static final int AnimationActivity = 0x00006244;
        public static final int Animation_AppCompat_Dialog = 0x00006245;
        public static final int Animation_AppCompat_DropDownUp = 0x00006246;
        public static final int Animation_AppCompat_Tooltip = 0x00006247;
        public static final int Animation_Design_BottomSheetDialog = 0x00006248;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 0x00006249;
        public static final int AppBaseTheme = 0x0000624a;
        public static final int AppShareTransparent = 0x0000624b;
        public static final int AppStateView = 0x0000624c;
        public static final int AppStateViewBase = 0x0000624d;
        public static final int AppTheme = 0x0000624e;
        public static final int AppTheme_NoActionBar = 0x0000624f;
        public static final int Base_AlertDialog_AppCompat = 0x00006250;
        public static final int Base_AlertDialog_AppCompat_Light = 0x00006251;
        public static final int Base_Animation_AppCompat_Dialog = 0x00006252;
        public static final int Base_Animation_AppCompat_DropDownUp = 0x00006253;
        public static final int Base_Animation_AppCompat_Tooltip = 0x00006254;
        public static final int Base_CardView = 0x00006255;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 0x00006256;
        public static final int Base_DialogWindowTitle_AppCompat = 0x00006257;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x00006258;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x00006259;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x0000625a;
        public static final int Base_TextAppearance_AppCompat = 0x0000625b;
        public static final int Base_TextAppearance_AppCompat_Body1 = 0x0000625c;
        public static final int Base_TextAppearance_AppCompat_Body2 = 0x0000625d;
        public static final int Base_TextAppearance_AppCompat_Button = 0x0000625e;
        public static final int Base_TextAppearance_AppCompat_Caption = 0x0000625f;
        public static final int Base_TextAppearance_AppCompat_Display1 = 0x00006260;
        public static final int Base_TextAppearance_AppCompat_Display2 = 0x00006261;
        public static final int Base_TextAppearance_AppCompat_Display3 = 0x00006262;
        public static final int Base_TextAppearance_AppCompat_Display4 = 0x00006263;
        public static final int Base_TextAppearance_AppCompat_Headline = 0x00006264;
        public static final int Base_TextAppearance_AppCompat_Inverse = 0x00006265;
        public static final int Base_TextAppearance_AppCompat_Large = 0x00006266;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x00006267;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x00006268;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x00006269;
        public static final int Base_TextAppearance_AppCompat_Medium = 0x0000626a;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x0000626b;
        public static final int Base_TextAppearance_AppCompat_Menu = 0x0000626c;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 0x0000626d;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x0000626e;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x0000626f;
        public static final int Base_TextAppearance_AppCompat_Small = 0x00006270;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x00006271;
        public static final int Base_TextAppearance_AppCompat_Subhead = 0x00006272;
        /**
         * This is the first and lowest value, 0x63a4. From here on, each entry is exactly one
         * above the entry before it, with no gaps. The names run in plain ASCII order, where an
         * underscore sorts after every letter. That is why Preference_SwitchPreferenceCompat comes
         * before Preference_SwitchPreference_Material: 'C' is below '_'.
         */
        public static final int Preference_DialogPreference_Material = 0x000063a4;
        public static final int Preference_DropDown = 0x000063a5;
        public static final int Preference_DropDown_Material = 0x000063a6;
        public static final int Preference_Information = 0x000063a7;
        public static final int Preference_Information_Material = 0x000063a8;
        public static final int Preference_Material = 0x000063a9;
        public static final int Preference_PreferenceScreen = 0x000063aa;
        public static final int Preference_PreferenceScreen_Material = 0x000063ab;
        public static final int Preference_SeekBarPreference = 0x000063ac;
        public static final int Preference_SeekBarPreference_Material = 0x000063ad;
        public static final int Preference_SwitchPreference = 0x000063ae;
        public static final int Preference_SwitchPreferenceCompat = 0x000063af;
        public static final int Preference_SwitchPreferenceCompat_Material = 0x000063b0;
        public static final int Preference_SwitchPreference_Material = 0x000063b1;
        public static final int ProgressBar_Answer_Uploading = 0x000063b2;
        public static final int ProgressBar_Browser = 0x000063b3;
        public static final int ProgressBar_Mini = 0x000063b4;
        public static final int ProgressBar_Mini2 = 0x000063b5;
        public static final int ProgressBar_float = 0x000063b6;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x000063b7;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x000063b8;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x000063b9;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x000063ba;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x000063bb;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x000063bc;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x000063bd;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x000063be;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x000063bf;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x000063c0;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x000063c1;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x000063c2;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x000063c3;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x000063c4;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x000063c5;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x000063c6;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x000063c7;
        public static final int SSW_FullPage = 0x000063c8;
        public static final int SSW_No = 0x000063c9;
        public static final int SSW_Theme = 0x000063ca;
        public static final int SSW_Web = 0x000063cb;
        public static final int Scankit_OnClick = 0x000063cc;
        /**
         * ShapeAppearanceOverlay and all its variants come before
         * ShapeAppearance_MaterialComponents because 'O' sorts below '_'. A name that extends
         * another with more letters still sorts right after it.
         */
        public static final int ShapeAppearanceOverlay = 0x000063cd;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x000063ce;
        public static final int ShapeAppearanceOverlay_BottomRightCut = 0x000063cf;
        public static final int ShapeAppearanceOverlay_Cut = 0x000063d0;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x000063d1;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x000063d2;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x000063d3;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x000063d4;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x000063d5;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x000063d6;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x000063d7;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x000063d8;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x000063d9;
        public static final int ShapeAppearanceOverlay_TopLeftCut = 0x000063da;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x000063db;
        public static final int ShapeAppearance_MaterialComponents = 0x000063dc;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x000063dd;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x000063de;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x000063df;
        public static final int ShapeAppearance_MaterialComponents_Test = 0x000063e0;
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x000063e1;
        public static final int SmartRefreshStyle = 0x000063e2;
        public static final int SplashTheme = 0x000063e3;
        public static final int TabLayoutStyle = 0x000063e4;
        public static final int TalAccChangeIdentityDialogStyle = 0x000063e5;
        public static final int TalAccDefault = 0x000063e6;
        public static final int TalAccDefaultFullScreen = 0x000063e7;
        public static final int TalAccGrantorNoDisplay = 0x000063e8;
        public static final int TalAccTransparent = 0x000063e9;
        public static final int TalAccTransparent2 = 0x000063ea;
        public static final int TestStyleWithLineHeight = 0x000063eb;
        public static final int TestStyleWithLineHeightAppearance = 0x000063ec;
        public static final int TestStyleWithThemeLineHeightAttribute = 0x000063ed;
        public static final int TestStyleWithoutLineHeight = 0x000063ee;
        public static final int TestThemeWithLineHeight = 0x000063ef;
        public static final int TestThemeWithLineHeightDisabled = 0x000063f0;
        /**
         * The Test_ entries follow TestThemeWithLineHeightDisabled for the same reason: the
         * underscore after "Test" sorts after the 'S' and 'T' in the entries above.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x000063f1;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x000063f2;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x000063f3;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x000063f4;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x000063f5;
        public static final int TextAppearance_AppCompat = 0x000063f6;
        public static final int TextAppearance_AppCompat_Body1 = 0x000063f7;
        public static final int TextAppearance_AppCompat_Body2 = 0x000063f8;
        public static final int TextAppearance_AppCompat_Button = 0x000063f9;
        public static final int TextAppearance_AppCompat_Caption = 0x000063fa;
        public static final int TextAppearance_AppCompat_Display1 = 0x000063fb;
        public static final int TextAppearance_AppCompat_Display2 = 0x000063fc;
        public static final int TextAppearance_AppCompat_Display3 = 0x000063fd;
        public static final int TextAppearance_AppCompat_Display4 = 0x000063fe;
        public static final int TextAppearance_AppCompat_Headline = 0x000063ff;
        /**
         * 0x63ff + 1 = 0x6400. The low byte rolls over here, but nothing in this class treats that
         * carry differently, and the run continues one step at a time.
         */
        public static final int TextAppearance_AppCompat_Inverse = 0x00006400;
        public static final int TextAppearance_AppCompat_Large = 0x00006401;
        public static final int TextAppearance_AppCompat_Large_Inverse = 0x00006402;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x00006403;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x00006404;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x00006405;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x00006406;
        public static final int TextAppearance_AppCompat_Medium = 0x00006407;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 0x00006408;
        public static final int TextAppearance_AppCompat_Menu = 0x00006409;
        public static final int TextAppearance_AppCompat_Notification = 0x0000640a;
        public static final int TextAppearance_AppCompat_Notification_Info = 0x0000640b;
        public static final int TextAppearance_AppCompat_Notification_Info_Media = 0x0000640c;
        public static final int TextAppearance_AppCompat_Notification_Line2 = 0x0000640d;
        public static final int TextAppearance_AppCompat_Notification_Line2_Media = 0x0000640e;
        public static final int TextAppearance_AppCompat_Notification_Media = 0x0000640f;
        public static final int TextAppearance_AppCompat_Notification_Time = 0x00006410;
        public static final int TextAppearance_AppCompat_Notification_Time_Media = 0x00006411;
        public static final int TextAppearance_AppCompat_Notification_Title = 0x00006412;
        public static final int TextAppearance_AppCompat_Notification_Title_Media = 0x00006413;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x00006414;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 0x00006415;
        public static final int TextAppearance_AppCompat_Small = 0x00006416;
        public static final int TextAppearance_AppCompat_Small_Inverse = 0x00006417;
        public static final int TextAppearance_AppCompat_Subhead = 0x00006418;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x00006419;
        public static final int TextAppearance_AppCompat_Title = 0x0000641a;
        public static final int TextAppearance_AppCompat_Title_Inverse = 0x0000641b;
        public static final int TextAppearance_AppCompat_Tooltip = 0x0000641c;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x0000641d;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x0000641e;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x0000641f;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x00006420;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x00006421;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x00006422;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x00006423;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x00006424;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x00006425;
        public static final int TextAppearance_AppCompat_Widget_Button = 0x00006426;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x00006427;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x00006428;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x00006429;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x0000642a;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x0000642b;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x0000642c;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x0000642d;
        public static final int TextAppearance_AppCompat_Widget_Switch = 0x0000642e;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x0000642f;
        public static final int TextAppearance_Compat_Notification = 0x00006430;
        public static final int TextAppearance_Compat_Notification_Info = 0x00006431;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x00006432;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x00006433;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x00006434;
        public static final int TextAppearance_Compat_Notification_Media = 0x00006435;
        public static final int TextAppearance_Compat_Notification_Time = 0x00006436;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x00006437;
        public static final int TextAppearance_Compat_Notification_Title = 0x00006438;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x00006439;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x0000643a;
        public static final int TextAppearance_Design_Counter = 0x0000643b;
        public static final int TextAppearance_Design_Counter_Overflow = 0x0000643c;
        public static final int TextAppearance_Design_Error = 0x0000643d;
        public static final int TextAppearance_Design_HelperText = 0x0000643e;
        public static final int TextAppearance_Design_Hint = 0x0000643f;
        public static final int TextAppearance_Design_Placeholder = 0x00006440;
        public static final int TextAppearance_Design_Prefix = 0x00006441;
        public static final int TextAppearance_Design_Snackbar_Message = 0x00006442;
        public static final int TextAppearance_Design_Suffix = 0x00006443;
        public static final int TextAppearance_Design_Tab = 0x00006444;
        public static final int TextAppearance_MaterialComponents_Badge = 0x00006445;
        public static final int TextAppearance_MaterialComponents_Body1 = 0x00006446;
        public static final int TextAppearance_MaterialComponents_Body2 = 0x00006447;
        public static final int TextAppearance_MaterialComponents_Button = 0x00006448;
        public static final int TextAppearance_MaterialComponents_Caption = 0x00006449;
        public static final int TextAppearance_MaterialComponents_Chip = 0x0000644a;
        public static final int TextAppearance_MaterialComponents_Headline1 = 0x0000644b;
        public static final int TextAppearance_MaterialComponents_Headline2 = 0x0000644c;
        public static final int TextAppearance_MaterialComponents_Headline3 = 0x0000644d;
        public static final int TextAppearance_MaterialComponents_Headline4 = 0x0000644e;
        public static final int TextAppearance_MaterialComponents_Headline5 = 0x0000644f;
        public static final int TextAppearance_MaterialComponents_Headline6 = 0x00006450;
        public static final int TextAppearance_MaterialComponents_Overline = 0x00006451;
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x00006452;
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x00006453;
        public static final int TextAppearance_MaterialComponents_Tab = 0x00006454;
        public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x00006455;
        public static final int TextAppearance_MaterialComponents_Tooltip = 0x00006456;
        public static final int TextAppearance_StatusBar_EventContent = 0x00006457;
        public static final int TextAppearance_StatusBar_EventContent_Info = 0x00006458;
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x00006459;
        public static final int TextAppearance_StatusBar_EventContent_Time = 0x0000645a;
        public static final int TextAppearance_StatusBar_EventContent_Title = 0x0000645b;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x0000645c;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x0000645d;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x0000645e;
        /**
         * ThemeActivity and ThemeOverlayColorAccentRed sort ahead of ThemeOverlay_AppCompat. In
         * the first, 'A' is below 'O'. In the second, 'C' is below '_' after the shared
         * "ThemeOverlay" prefix.
         */
        public static final int ThemeActivity = 0x0000645f;
        public static final int ThemeOverlayColorAccentRed = 0x00006460;
        public static final int ThemeOverlay_AppCompat = 0x00006461;
        public static final int ThemeOverlay_AppCompat_ActionBar = 0x00006462;
        public static final int ThemeOverlay_AppCompat_Dark = 0x00006463;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x00006464;
        public static final int ThemeOverlay_AppCompat_DayNight = 0x00006465;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x00006466;
        public static final int ThemeOverlay_AppCompat_Dialog = 0x00006467;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x00006468;
        public static final int ThemeOverlay_AppCompat_Light = 0x00006469;
        public static final int ThemeOverlay_Design_TextInputEditText = 0x0000646a;
        public static final int ThemeOverlay_MaterialComponents = 0x0000646b;
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x0000646c;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x0000646d;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x0000646e;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x0000646f;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x00006470;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x00006471;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x00006472;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x00006473;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x00006474;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x00006475;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x00006476;
        public static final int ThemeOverlay_MaterialComponents_Dark = 0x00006477;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x00006478;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x00006479;
        public static final int ThemeOverlay_MaterialComponents_Dialog = 0x0000647a;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x0000647b;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x0000647c;
        public static final int ThemeOverlay_MaterialComponents_Light = 0x0000647d;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x0000647e;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x0000647f;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x00006480;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x00006481;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x00006482;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x00006483;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x00006484;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x00006485;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x00006486;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x00006487;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x00006488;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x00006489;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x0000648a;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x0000648b;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x0000648c;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x0000648d;
        public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x0000648e;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x0000648f;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x00006490;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x00006491;
        /**
         * Every Theme_ entry comes after all the ThemeActivity and ThemeOverlay entries, because
         * '_' sorts after both 'A' and 'O'. The _xes names follow the same rule.
         * Theme_AppCompat_Light_DarkActionBar_xes sits just before Theme_AppCompat_Light_Dialog
         * because "DarkActionBar" sorts below "Dialog".
         */
        public static final int Theme_AppCompat = 0x00006492;
        public static final int Theme_AppCompat_CompactMenu = 0x00006493;
        public static final int Theme_AppCompat_DayNight = 0x00006494;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x00006495;
        public static final int Theme_AppCompat_DayNight_Dialog = 0x00006496;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x00006497;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x00006498;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x00006499;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x0000649a;
        public static final int Theme_AppCompat_Dialog = 0x0000649b;
        public static final int Theme_AppCompat_DialogWhenLarge = 0x0000649c;
        public static final int Theme_AppCompat_Dialog_Alert = 0x0000649d;
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x0000649e;
        public static final int Theme_AppCompat_Empty = 0x0000649f;
        public static final int Theme_AppCompat_Light = 0x000064a0;
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x000064a1;
        public static final int Theme_AppCompat_Light_DarkActionBar_xes = 0x000064a2;
        public static final int Theme_AppCompat_Light_Dialog = 0x000064a3;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x000064a4;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 0x000064a5;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x000064a6;
        public static final int Theme_AppCompat_Light_NoActionBar = 0x000064a7;
        public static final int Theme_AppCompat_Light_NoActionBar_xes = 0x000064a8;
        public static final int Theme_AppCompat_Light_xes = 0x000064a9;
        public static final int Theme_AppCompat_NoActionBar = 0x000064aa;
        public static final int Theme_AppCompat_NoActionBar_xes = 0x000064ab;
        public static final int Theme_AppCompat_xes = 0x000064ac;
        public static final int Theme_Design = 0x000064ad;
        public static final int Theme_Design_BottomSheetDialog = 0x000064ae;
        public static final int Theme_Design_Light = 0x000064af;
        public static final int Theme_Design_Light_BottomSheetDialog = 0x000064b0;
        public static final int Theme_Design_Light_NoActionBar = 0x000064b1;
        public static final int Theme_Design_NoActionBar = 0x000064b2;
        public static final int Theme_ImagePreview = 0x000064b3;
        public static final int Theme_MaterialComponents = 0x000064b4;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 0x000064b5;
        public static final int Theme_MaterialComponents_Bridge = 0x000064b6;
        public static final int Theme_MaterialComponents_CompactMenu = 0x000064b7;
        public static final int Theme_MaterialComponents_DayNight = 0x000064b8;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x000064b9;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 0x000064ba;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x000064bb;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x000064bc;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 0x000064bd;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x000064be;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x000064bf;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x000064c0;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x000064c1;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x000064c2;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x000064c3;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x000064c4;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x000064c5;
        /**
         * This is the last and highest value. 0x64c6 - 0x63a4 = 0x122 = 290, so with no gaps the
         * class holds 291 values, one per line from Preference_DialogPreference_Material to here.
         * Every value in this class therefore lies in the inclusive range 0x63a4 to 0x64c6. All of
         * them are positive and fit in 16 bits.
         */
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x000064c6;
    /**
     * In ASCII, uppercase letters sort before lowercase ones. That is why login_App_Base comes
     * before the names that start with lowercase letters after "login_".
     */
        public static final int login_App_Base = 0x000065f7;
        public static final int main_title_16text_black77_style = 0x000065f8;
        public static final int main_title_16text_style = 0x000065f9;
        public static final int main_title_text_style = 0x000065fa;
        public static final int market_intelEvaluationTheme = 0x000065fb;
        public static final int picker_view_scale_anim = 0x000065fc;
        public static final int picker_view_slide_anim = 0x000065fd;
        public static final int pop_win_share_anim_style = 0x000065fe;
        public static final int popwin_anim_style = 0x000065ff;
        public static final int popwin_photo_detail_anim_style = 0x00006600;
        public static final int question_fill_inblank = 0x00006601;
        public static final int style_login_backgroud = 0x00006602;
        public static final int style_login_btn = 0x00006603;
        public static final int style_login_edit_text = 0x00006604;
        public static final int style_permission_compat = 0x00006605;
        public static final int style_resident_course_bottom = 0x00006606;
        public static final int style_resident_course_day_108 = 0x00006607;
        public static final int style_resident_course_day_64 = 0x00006608;
        public static final int style_resident_course_day_96 = 0x00006609;
        public static final int style_resident_course_goto_108 = 0x0000660a;
        public static final int style_resident_course_goto_64 = 0x0000660b;
        public static final int style_resident_course_goto_96 = 0x0000660c;
        public static final int style_resident_course_left_108 = 0x0000660d;
        public static final int style_resident_course_left_64 = 0x0000660e;
        public static final int style_resident_course_left_96 = 0x0000660f;
        public static final int style_resident_course_showday = 0x00006610;
        public static final int style_resident_course_subject = 0x00006611;
        public static final int style_resident_course_time = 0x00006612;
        public static final int style_resident_course_time_64 = 0x00006613;
        public static final int style_resident_course_timer = 0x00006614;
        public static final int style_resident_course_title = 0x00006615;
        public static final int style_resident_course_title_64 = 0x00006616;
        public static final int style_resident_task_line = 0x00006617;
        public static final int style_search_edittext = 0x00006618;
        public static final int text_bold = 0x00006619;
    /**
     * Hex parts of the names sort by raw character codes, so digits come before uppercase and
     * uppercase comes before lowercase. For example, 3bafda, 999999, EA3C10 and ff4343 follow each
     * other at 0x661b, 0x661c, 0x661d and 0x661e.
     */
        public static final int text_font10_32b16c_style = 0x0000661a;
        public static final int text_font10_3bafda_style = 0x0000661b;
        public static final int text_font10_999999_style = 0x0000661c;
        public static final int text_font10_EA3C10_style = 0x0000661d;
        public static final int text_font10_ff4343_style = 0x0000661e;
        public static final int text_font10_ffffff_style = 0x0000661f;
        public static final int text_font11_007aff_style = 0x00006620;
        public static final int text_font11_14607F_style = 0x00006621;
        public static final int text_font11_20abff_style = 0x00006622;
        public static final int text_font11_333333_style = 0x00006623;
        public static final int text_font11_666666_style = 0x00006624;
        public static final int text_font11_999999_style = 0x00006625;
        public static final int text_font11_EA3C10_style = 0x00006626;
        public static final int text_font11_a0a0a0_style = 0x00006627;
        public static final int text_font11_f13232_style = 0x00006628;
        public static final int text_font11_ff4343_style = 0x00006629;
        public static final int text_font11_ffffff_style = 0x0000662a;
        public static final int text_font12_01b2fc_style = 0x0000662b;
        public static final int text_font12_212831_style = 0x0000662c;
        public static final int text_font12_32b16c_style = 0x0000662d;
        public static final int text_font12_333333_style = 0x0000662e;
        public static final int text_font12_3bafda_style = 0x0000662f;
        public static final int text_font12_666666_style = 0x00006630;
        public static final int text_font12_999999_style = 0x00006631;
        public static final int text_font12_E02727_style = 0x00006632;
        public static final int text_font12_a0a0a0_style = 0x00006633;
        public static final int text_font12_c37a2c_style = 0x00006634;
        public static final int text_font12_e74c3c_style = 0x00006635;
        public static final int text_font12_ff4343_style = 0x00006636;
        public static final int text_font12_ffffff_style = 0x00006637;
    /**
     * text_font135_ffffff_style sits after every text_font12_ name and before the text_font13_
     * names. In ASCII, '5' (0x35) sorts below '_' (0x5f), so "text_font135" ranks ahead of
     * "text_font13_".
     */
        public static final int text_font135_ffffff_style = 0x00006638;
        public static final int text_font13_007aff_style = 0x00006639;
        public static final int text_font13_20abff_style = 0x0000663a;
        public static final int text_font13_212831_style = 0x0000663b;
        public static final int text_font13_2a2a2a_style = 0x0000663c;
        public static final int text_font13_333333_bold_style = 0x0000663d;
        public static final int text_font13_333333_style = 0x0000663e;
        public static final int text_font13_666666_style = 0x0000663f;
        public static final int text_font13_944009_style = 0x00006640;
        public static final int text_font13_999999_style = 0x00006641;
        public static final int text_font13_E02727_style = 0x00006642;
        public static final int text_font13_a0a0a0_style = 0x00006643;
        public static final int text_font13_f13232_style = 0x00006644;
        public static final int text_font13_ff4343_style = 0x00006645;
        public static final int text_font13_ffffff_style = 0x00006646;
        public static final int text_font14_20abff_style = 0x00006647;
        public static final int text_font14_212831_style = 0x00006648;
        public static final int text_font14_32b16c_style = 0x00006649;
        public static final int text_font14_333333_style = 0x0000664a;
        public static final int text_font14_3bafda_style = 0x0000664b;
        public static final int text_font14_666666_style = 0x0000664c;
        public static final int text_font14_878e9a_style = 0x0000664d;
        public static final int text_font14_999999_style = 0x0000664e;
        public static final int text_font14_a0a0a0_style = 0x0000664f;
        public static final int text_font14_e74c3c_style = 0x00006650;
        public static final int text_font14_f0773c_style = 0x00006651;
        public static final int text_font14_f13232_style = 0x00006652;
        public static final int text_font14_f9f9f9_style = 0x00006653;
        public static final int text_font14_ff0000_style = 0x00006654;
        public static final int text_font14_ff4343_style = 0x00006655;
        public static final int text_font14_ffffff_style = 0x00006656;
        public static final int text_font15_333333_style = 0x00006657;
        public static final int text_font15_E02727_style = 0x00006658;
        public static final int text_font15_ffffff_style = 0x00006659;
        public static final int text_font16_007aff_style = 0x0000665a;
        public static final int text_font16_20abff_style = 0x0000665b;
        public static final int text_font16_212831_style = 0x0000665c;
        public static final int text_font16_32b16c_style = 0x0000665d;
        public static final int text_font16_333333_bold_style = 0x0000665e;
        public static final int text_font16_333333_style = 0x0000665f;
        public static final int text_font16_3bafda_style = 0x00006660;
        public static final int text_font16_666666_style = 0x00006661;
        public static final int text_font16_999999_style = 0x00006662;
        public static final int text_font16_E02727_style = 0x00006663;
        public static final int text_font16_FF903D_style = 0x00006664;
        public static final int text_font16_a0a0a0_style = 0x00006665;
        public static final int text_font16_f13232_style = 0x00006666;
        public static final int text_font16_ff0000_style = 0x00006667;
        public static final int text_font16_ff4343_style = 0x00006668;
        public static final int text_font16_fffefe_style = 0x00006669;
        public static final int text_font16_ffffff_blod_style = 0x0000666a;
        public static final int text_font16_ffffff_style = 0x0000666b;
        public static final int text_font17_333333_bold_style = 0x0000666c;
        public static final int text_font17_333333_style = 0x0000666d;
        public static final int text_font17_666666_style = 0x0000666e;
        public static final int text_font17_f0773c_style = 0x0000666f;
        public static final int text_font17_f13232_style = 0x00006670;
        public static final int text_font17_ffffff_bold_style = 0x00006671;
        public static final int text_font17_ffffff_style = 0x00006672;
        public static final int text_font18_20abff_bold_style = 0x00006673;
        public static final int text_font18_20abff_style = 0x00006674;
        public static final int text_font18_333333_bold_style = 0x00006675;
        public static final int text_font18_333333_style = 0x00006676;
        public static final int text_font18_666666_bold_style = 0x00006677;
        public static final int text_font18_a0a0a0_style = 0x00006678;
        public static final int text_font18_e74c3c_style = 0x00006679;
        public static final int text_font18_f13232_bold_style = 0x0000667a;
        public static final int text_font18_ff0000_style = 0x0000667b;
        public static final int text_font18_ffffff_bold_style = 0x0000667c;
        public static final int text_font18_ffffff_style = 0x0000667d;
        public static final int text_font20_20abff_style = 0x0000667e;
        public static final int text_font20_333333_style = 0x0000667f;
        public static final int text_font20_a0a0a0_style = 0x00006680;
        public static final int text_font20_e74c3c_style = 0x00006681;
        public static final int text_font20_f13232_style = 0x00006682;
        public static final int text_font20_ff0000_style = 0x00006683;
        public static final int text_font20_ff4343_style = 0x00006684;
        public static final int text_font20_ffffff_blod_style = 0x00006685;
        public static final int text_font20_ffffff_style = 0x00006686;
        public static final int text_font22_333333_style = 0x00006687;
        public static final int text_font24_f13232_bold_style = 0x00006688;
        public static final int text_font25_000000_style = 0x00006689;
        public static final int text_font25_333333_style = 0x0000668a;
        public static final int text_font25_A0A0A0_style = 0x0000668b;
        public static final int text_font25_FF4343_style = 0x0000668c;
        public static final int text_font25_black_bold_style = 0x0000668d;
        public static final int text_font25_f13232_style = 0x0000668e;
        public static final int text_font25_ffffff_bold_style = 0x0000668f;
        public static final int text_font25_ffffff_style = 0x00006690;
        public static final int text_font30_333333_bold_style = 0x00006691;
        public static final int text_font30_dcdcdc_bold_style = 0x00006692;
        public static final int text_font40_333333_style = 0x00006693;
        public static final int text_font40_f13232_style = 0x00006694;
        public static final int text_font40_ff0000_style = 0x00006695;
        public static final int text_font50_white_bold_style = 0x00006696;
        public static final int text_font50_white_style = 0x00006697;
        public static final int text_normal = 0x00006698;
        public static final int text_style = 0x00006699;
        public static final int text_style_chat__name_style = 0x0000669a;
    /**
     * textfont10_a0a0a0_style comes after text_style_chat__name_style because '_' (0x5f) sorts
     * below 'f' (0x66). The two "textfont" names therefore sit apart from the "text_font" group.
     */
        public static final int textfont10_a0a0a0_style = 0x0000669b;
        public static final int textfont25_20abff_style = 0x0000669c;
    /**
     * title_Theme precedes title_text_19_333333_style because 'T' (0x54) sorts below 't' (0x74).
     */
        public static final int title_Theme = 0x0000669d;
        public static final int title_text_19_333333_style = 0x0000669e;
        public static final int title_text_19_ffffff_style = 0x0000669f;
        public static final int title_text_20_333333_style = 0x000066a0;
        public static final int title_text_style = 0x000066a1;
        public static final int txt_normal = 0x000066a2;
        public static final int upsdkDlDialog = 0x000066a3;
        public static final int video_NewActionSheetDialogAnimation = 0x000066a4;
        public static final int video_baseRemindDialog = 0x000066a5;
        public static final int video_player_seekbar = 0x000066a6;
        public static final int video_player_seekbar_common = 0x000066a7;
        public static final int video_player_seekbar_intelligence = 0x000066a8;
        public static final int video_player_seekbar_shop = 0x000066a9;
        public static final int video_subject_page_live_playtime_style = 0x000066aa;
        public static final int white_loading_lottie = 0x000066ab;
    /**
     * windowTitleBackground is the last and largest style value, 0x66ac. A field added after it
     * would take 0x66ad and still keep the run contiguous.
     */
        public static final int windowTitleBackground = 0x000066ac;
    }
    public static final class styleable {
    /**
     * The run starts here. AVLoadingIndicatorView takes 0x66ad and 0x66ae, and the ActionBar_
     * group continues at 0x66af.
     */
        public static final int AVLoadingIndicatorView_indicator = 0x000066ad;
        public static final int AVLoadingIndicatorView_indicator_color = 0x000066ae;
    /**
     * This is listed ahead of the ActionBar_ fields because 'L' sorts before '_' in a plain text
     * sort, but its value comes after them. ActionBar_ fills 0x66af..0x66cb, which is 29 fields,
     * so ActionBarLayout gets 0x66cc. Declaration order and value order differ wherever one group
     * name is a prefix of another.
     */
        public static final int ActionBarLayout_android_layout_gravity = 0x000066cc;
    /**
     * Within a group, values rise one per field in name order. ActionBar_background holds the
     * group's lowest value and ActionBar_titleTextStyle its highest.
     */
        public static final int ActionBar_background = 0x000066af;
        public static final int ActionBar_backgroundSplit = 0x000066b0;
        public static final int ActionBar_backgroundStacked = 0x000066b1;
        public static final int ActionBar_contentInsetEnd = 0x000066b2;
        public static final int ActionBar_contentInsetEndWithActions = 0x000066b3;
        public static final int ActionBar_contentInsetLeft = 0x000066b4;
        public static final int ActionBar_contentInsetRight = 0x000066b5;
        public static final int ActionBar_contentInsetStart = 0x000066b6;
        public static final int ActionBar_contentInsetStartWithNavigation = 0x000066b7;
        public static final int ActionBar_customNavigationLayout = 0x000066b8;
        public static final int ActionBar_displayOptions = 0x000066b9;
        public static final int ActionBar_divider = 0x000066ba;
        public static final int ActionBar_elevation = 0x000066bb;
        public static final int ActionBar_height = 0x000066bc;
        public static final int ActionBar_hideOnContentScroll = 0x000066bd;
        public static final int ActionBar_homeAsUpIndicator = 0x000066be;
        public static final int ActionBar_homeLayout = 0x000066bf;
        public static final int ActionBar_icon = 0x000066c0;
        public static final int ActionBar_indeterminateProgressStyle = 0x000066c1;
        public static final int ActionBar_itemPadding = 0x000066c2;
        public static final int ActionBar_logo = 0x000066c3;
        public static final int ActionBar_navigationMode = 0x000066c4;
        public static final int ActionBar_popupTheme = 0x000066c5;
        public static final int ActionBar_progressBarPadding = 0x000066c6;
        public static final int ActionBar_progressBarStyle = 0x000066c7;
        public static final int ActionBar_subtitle = 0x000066c8;
        public static final int ActionBar_subtitleTextStyle = 0x000066c9;
        public static final int ActionBar_title = 0x000066ca;
        public static final int ActionBar_titleTextStyle = 0x000066cb;
    /**
     * A single-field group still takes exactly one slot: 0x66cd follows straight on from
     * ActionBarLayout's 0x66cc.
     */
        public static final int ActionMenuItemView_android_minWidth = 0x000066cd;
        public static final int ActionMode_background = 0x000066ce;
        public static final int ActionMode_backgroundSplit = 0x000066cf;
        public static final int ActionMode_closeItemLayout = 0x000066d0;
        public static final int ActionMode_height = 0x000066d1;
        public static final int ActionMode_subtitleTextStyle = 0x000066d2;
        public static final int ActionMode_titleTextStyle = 0x000066d3;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0x000066d4;
        public static final int ActivityChooserView_initialActivityCount = 0x000066d5;
        public static final int ActivityFilter_activityAction = 0x000066d6;
        public static final int ActivityFilter_activityName = 0x000066d7;
        public static final int ActivityRule_alwaysExpand = 0x000066d8;
        public static final int AlertDialog_android_layout = 0x000066d9;
        public static final int AlertDialog_buttonIconDimen = 0x000066da;
        public static final int AlertDialog_buttonPanelSideLayout = 0x000066db;
        public static final int AlertDialog_listItemLayout = 0x000066dc;
        public static final int AlertDialog_listLayout = 0x000066dd;
        public static final int AlertDialog_multiChoiceItemLayout = 0x000066de;
        public static final int AlertDialog_showTitle = 0x000066df;
        public static final int AlertDialog_singleChoiceItemLayout = 0x000066e0;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 0x000066e1;
        public static final int AnimatedStateListDrawableCompat_android_dither = 0x000066e2;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 0x000066e3;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 0x000066e4;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 0x000066e5;
        public static final int AnimatedStateListDrawableCompat_android_visible = 0x000066e6;
        public static final int AnimatedStateListDrawableItem_android_drawable = 0x000066e7;
        public static final int AnimatedStateListDrawableItem_android_id = 0x000066e8;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 0x000066e9;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 0x000066ea;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 0x000066eb;
        public static final int AnimatedStateListDrawableTransition_android_toId = 0x000066ec;
    /**
     * AppBarLayoutStates is listed before the AppBarLayout_ fields, but by value AppBarLayout
     * comes first (0x66ed..0x66f4, 8 fields), then AppBarLayoutStates (0x66f5..0x66f8), then
     * AppBarLayout_Layout (0x66f9, 0x66fa).
     */
        public static final int AppBarLayoutStates_state_collapsed = 0x000066f5;
        public static final int AppBarLayoutStates_state_collapsible = 0x000066f6;
        public static final int AppBarLayoutStates_state_liftable = 0x000066f7;
        public static final int AppBarLayoutStates_state_lifted = 0x000066f8;
    /**
     * AppBarLayout_Layout sorts after AppBarLayoutStates in both orders, because 'S' comes before
     * '_'. That is why its two values, 0x66f9 and 0x66fa, end this block.
     */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 0x000066f9;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x000066fa;
    /**
     * The android_ names sit at the start of this group only because 'a' sorts ahead of the other
     * attribute names here. They get the lowest values, 0x66ed..0x66ef, before elevation at
     * 0x66f0.
     */
        public static final int AppBarLayout_android_background = 0x000066ed;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 0x000066ee;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x000066ef;
        public static final int AppBarLayout_elevation = 0x000066f0;
        public static final int AppBarLayout_expanded = 0x000066f1;
        public static final int AppBarLayout_liftOnScroll = 0x000066f2;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 0x000066f3;
        public static final int AppBarLayout_statusBarForeground = 0x000066f4;
        public static final int AppCompatImageView_android_src = 0x000066fb;
        public static final int AppCompatImageView_srcCompat = 0x000066fc;
        public static final int AppCompatImageView_tint = 0x000066fd;
        public static final int AppCompatImageView_tintMode = 0x000066fe;
        public static final int AppCompatSeekBar_android_thumb = 0x000066ff;
        public static final int AppCompatSeekBar_tickMark = 0x00006700;
        public static final int AppCompatSeekBar_tickMarkTint = 0x00006701;
        public static final int AppCompatSeekBar_tickMarkTintMode = 0x00006702;
        public static final int AppCompatTextHelper_android_drawableBottom = 0x00006703;
        public static final int AppCompatTextHelper_android_drawableEnd = 0x00006704;
        public static final int AppCompatTextHelper_android_drawableLeft = 0x00006705;
        public static final int AppCompatTextHelper_android_drawableRight = 0x00006706;
        public static final int AppCompatTextHelper_android_drawableStart = 0x00006707;
        public static final int AppCompatTextHelper_android_drawableTop = 0x00006708;
        public static final int AppCompatTextHelper_android_textAppearance = 0x00006709;
        public static final int AppCompatTextView_android_textAppearance = 0x0000670a;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 0x0000670b;
        public static final int AppCompatTextView_autoSizeMinTextSize = 0x0000670c;
        public static final int AppCompatTextView_autoSizePresetSizes = 0x0000670d;
        public static final int AppCompatTextView_autoSizeStepGranularity = 0x0000670e;
        public static final int AppCompatTextView_autoSizeTextType = 0x0000670f;
        public static final int AppCompatTextView_drawableBottomCompat = 0x00006710;
        public static final int AppCompatTextView_drawableEndCompat = 0x00006711;
        public static final int AppCompatTextView_drawableLeftCompat = 0x00006712;
        public static final int AppCompatTextView_drawableRightCompat = 0x00006713;
        public static final int AppCompatTextView_drawableStartCompat = 0x00006714;
        public static final int AppCompatTextView_drawableTint = 0x00006715;
        public static final int AppCompatTextView_drawableTintMode = 0x00006716;
        public static final int AppCompatTextView_drawableTopCompat = 0x00006717;
        public static final int AppCompatTextView_emojiCompatEnabled = 0x00006718;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 0x00006719;
        public static final int AppCompatTextView_fontFamily = 0x0000671a;
        public static final int AppCompatTextView_fontVariationSettings = 0x0000671b;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 0x0000671c;
        public static final int AppCompatTextView_lineHeight = 0x0000671d;
        public static final int AppCompatTextView_textAllCaps = 0x0000671e;
        public static final int AppCompatTextView_textLocale = 0x0000671f;
    /**
     * AppCompatTheme is the largest group, with 127 fields from 0x6720 to 0x679e (0x679e - 0x6720
     * + 1 = 0x7f = 127).
     */
        public static final int AppCompatTheme_actionBarDivider = 0x00006720;
        public static final int AppCompatTheme_actionBarItemBackground = 0x00006721;
        public static final int AppCompatTheme_actionBarPopupTheme = 0x00006722;
        public static final int AppCompatTheme_actionBarSize = 0x00006723;
        public static final int AppCompatTheme_actionBarSplitStyle = 0x00006724;
        public static final int AppCompatTheme_actionBarStyle = 0x00006725;
        public static final int AppCompatTheme_actionBarTabBarStyle = 0x00006726;
        public static final int AppCompatTheme_actionBarTabStyle = 0x00006727;
        public static final int AppCompatTheme_actionBarTabTextStyle = 0x00006728;
        public static final int AppCompatTheme_actionBarTheme = 0x00006729;
        public static final int AppCompatTheme_actionBarWidgetTheme = 0x0000672a;
        public static final int AppCompatTheme_actionButtonStyle = 0x0000672b;
        public static final int AppCompatTheme_actionDropDownStyle = 0x0000672c;
        public static final int AppCompatTheme_actionMenuTextAppearance = 0x0000672d;
        public static final int AppCompatTheme_actionMenuTextColor = 0x0000672e;
        public static final int AppCompatTheme_actionModeBackground = 0x0000672f;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 0x00006730;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 0x00006731;
        public static final int AppCompatTheme_actionModeCloseDrawable = 0x00006732;
        public static final int AppCompatTheme_actionModeCopyDrawable = 0x00006733;
        public static final int AppCompatTheme_actionModeCutDrawable = 0x00006734;
        public static final int AppCompatTheme_actionModeFindDrawable = 0x00006735;
        public static final int AppCompatTheme_actionModePasteDrawable = 0x00006736;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 0x00006737;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 0x00006738;
        public static final int AppCompatTheme_actionModeShareDrawable = 0x00006739;
        public static final int AppCompatTheme_actionModeSplitBackground = 0x0000673a;
        public static final int AppCompatTheme_actionModeStyle = 0x0000673b;
        public static final int AppCompatTheme_actionModeTheme = 0x0000673c;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 0x0000673d;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 0x0000673e;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 0x0000673f;
        public static final int AppCompatTheme_activityChooserViewStyle = 0x00006740;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 0x00006741;
        public static final int AppCompatTheme_alertDialogCenterButtons = 0x00006742;
        public static final int AppCompatTheme_alertDialogStyle = 0x00006743;
        public static final int AppCompatTheme_alertDialogTheme = 0x00006744;
    /**
     * Here the android_ entries fall in the middle of the group at 0x6745 and 0x6746, between
     * alertDialogTheme and autoCompleteTextViewStyle, because ordering goes by the full attribute
     * name.
     */
        public static final int AppCompatTheme_android_windowAnimationStyle = 0x00006745;
        public static final int AppCompatTheme_android_windowIsFloating = 0x00006746;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 0x00006747;
        public static final int AppCompatTheme_borderlessButtonStyle = 0x00006748;
        public static final int AppCompatTheme_buttonBarButtonStyle = 0x00006749;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 0x0000674a;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 0x0000674b;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 0x0000674c;
        public static final int AppCompatTheme_buttonBarStyle = 0x0000674d;
        public static final int AppCompatTheme_buttonStyle = 0x0000674e;
        public static final int AppCompatTheme_buttonStyleSmall = 0x0000674f;
        public static final int AppCompatTheme_checkboxStyle = 0x00006750;
        public static final int AppCompatTheme_checkedTextViewStyle = 0x00006751;
        public static final int AppCompatTheme_colorAccent = 0x00006752;
        public static final int AppCompatTheme_colorBackgroundFloating = 0x00006753;
        public static final int AppCompatTheme_colorButtonNormal = 0x00006754;
        public static final int AppCompatTheme_colorControlActivated = 0x00006755;
        public static final int AppCompatTheme_colorControlHighlight = 0x00006756;
        public static final int AppCompatTheme_colorControlNormal = 0x00006757;
        public static final int AppCompatTheme_colorError = 0x00006758;
        public static final int AppCompatTheme_colorPrimary = 0x00006759;
        public static final int AppCompatTheme_colorPrimaryDark = 0x0000675a;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 0x0000675b;
        public static final int AppCompatTheme_controlBackground = 0x0000675c;
        public static final int AppCompatTheme_dialogCornerRadius = 0x0000675d;
        public static final int AppCompatTheme_dialogPreferredPadding = 0x0000675e;
        public static final int AppCompatTheme_dialogTheme = 0x0000675f;
        public static final int AppCompatTheme_dividerHorizontal = 0x00006760;
        public static final int AppCompatTheme_dividerVertical = 0x00006761;
        public static final int AppCompatTheme_dropDownListViewStyle = 0x00006762;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 0x00006763;
        public static final int AppCompatTheme_editTextBackground = 0x00006764;
        public static final int AppCompatTheme_editTextColor = 0x00006765;
        public static final int AppCompatTheme_editTextStyle = 0x00006766;
        public static final int AppCompatTheme_homeAsUpIndicator = 0x00006767;
        public static final int AppCompatTheme_imageButtonStyle = 0x00006768;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 0x00006769;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 0x0000676a;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 0x0000676b;
        public static final int AppCompatTheme_listDividerAlertDialog = 0x0000676c;
        public static final int AppCompatTheme_listMenuViewStyle = 0x0000676d;
        public static final int AppCompatTheme_listPopupWindowStyle = 0x0000676e;
        public static final int AppCompatTheme_listPreferredItemHeight = 0x0000676f;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 0x00006770;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 0x00006771;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 0x00006772;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 0x00006773;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 0x00006774;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 0x00006775;
        public static final int AppCompatTheme_panelBackground = 0x00006776;
        public static final int AppCompatTheme_panelMenuListTheme = 0x00006777;
        public static final int AppCompatTheme_panelMenuListWidth = 0x00006778;
        public static final int AppCompatTheme_popupMenuStyle = 0x00006779;
        public static final int AppCompatTheme_popupWindowStyle = 0x0000677a;
        public static final int AppCompatTheme_radioButtonStyle = 0x0000677b;
        public static final int AppCompatTheme_ratingBarStyle = 0x0000677c;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 0x0000677d;
        public static final int AppCompatTheme_ratingBarStyleSmall = 0x0000677e;
        public static final int AppCompatTheme_searchViewStyle = 0x0000677f;
        public static final int AppCompatTheme_seekBarStyle = 0x00006780;
        public static final int AppCompatTheme_selectableItemBackground = 0x00006781;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 0x00006782;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 0x00006783;
        public static final int AppCompatTheme_spinnerStyle = 0x00006784;
        public static final int AppCompatTheme_switchStyle = 0x00006785;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 0x00006786;
        public static final int AppCompatTheme_textAppearanceListItem = 0x00006787;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 0x00006788;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 0x00006789;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 0x0000678a;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 0x0000678b;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 0x0000678c;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 0x0000678d;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 0x0000678e;
        public static final int AppCompatTheme_textColorSearchUrl = 0x0000678f;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 0x00006790;
        public static final int AppCompatTheme_toolbarStyle = 0x00006791;
        public static final int AppCompatTheme_tooltipForegroundColor = 0x00006792;
        public static final int AppCompatTheme_tooltipFrameBackground = 0x00006793;
        public static final int AppCompatTheme_viewInflaterClass = 0x00006794;
        public static final int AppCompatTheme_windowActionBar = 0x00006795;
        public static final int AppCompatTheme_windowActionBarOverlay = 0x00006796;
        public static final int AppCompatTheme_windowActionModeOverlay = 0x00006797;
        public static final int AppCompatTheme_windowFixedHeightMajor = 0x00006798;
        public static final int AppCompatTheme_windowFixedHeightMinor = 0x00006799;
        public static final int AppCompatTheme_windowFixedWidthMajor = 0x0000679a;
        public static final int AppCompatTheme_windowFixedWidthMinor = 0x0000679b;
        public static final int AppCompatTheme_windowMinWidthMajor = 0x0000679c;
        public static final int AppCompatTheme_windowMinWidthMinor = 0x0000679d;
        public static final int AppCompatTheme_windowNoTitle = 0x0000679e;
    /**
     * AppTitleView continues at 0x679f, one above AppCompatTheme_windowNoTitle.
     */
        public static final int AppTitleView_bar_black = 0x0000679f;
        public static final int AppTitleView_bar_line = 0x000067a0;
        public static final int AppTitleView_bar_title = 0x000067a1;
        public static final int ArcProgressView_arc_bg_color = 0x000067a2;
        public static final int ArcProgressView_arc_fg_color = 0x000067a3;
        public static final int ArcProgressView_arc_height = 0x000067a4;
        public static final int ArcProgressView_arc_image_res_id = 0x000067a5;
        public static final int ArcProgressView_arc_pro_max = 0x000067a6;
        public static final int ArcProgressView_arc_pro_min = 0x000067a7;
        public static final int ArcProgressView_arc_progress = 0x000067a8;
        public static final int ArcProgressView_arc_stroke_width = 0x000067a9;
        public static final int ArcProgressView_arc_width = 0x000067aa;
        public static final int ArcProgressView_background_color = 0x000067ab;
        public static final int AskButtonTextView_btn_textSize = 0x000067ac;
        public static final int AspectRatioFrameLayout_resize_mode = 0x000067ad;
        public static final int AuditClassRoomProgressView_audit_arc_bg_color = 0x000067ae;
        public static final int AuditClassRoomProgressView_audit_arc_fg_color = 0x000067af;
        public static final int AuditClassRoomProgressView_audit_arc_height = 0x000067b0;
        public static final int AuditClassRoomProgressView_audit_arc_image_res_id = 0x000067b1;
        public static final int AuditClassRoomProgressView_audit_arc_pro_max = 0x000067b2;
        public static final int AuditClassRoomProgressView_audit_arc_pro_min = 0x000067b3;
        public static final int AuditClassRoomProgressView_audit_arc_progress = 0x000067b4;
        public static final int AuditClassRoomProgressView_audit_arc_stroke_width = 0x000067b5;
        public static final int AuditClassRoomProgressView_audit_arc_width = 0x000067b6;
        public static final int AuditClassRoomProgressView_audit_background_color = 0x000067b7;
        public static final int AutoFilterLayout_autoFilterIsSingle = 0x000067b8;
        public static final int AutoFilterLayout_autoFilterTabTextColor = 0x000067b9;
        public static final int AutoFilterLayout_autoFilterTabTextSelectColor = 0x000067ba;
        public static final int AvatarImageView_aiv_BoarderColor = 0x000067bb;
        public static final int AvatarImageView_aiv_BoarderWidth = 0x000067bc;
        public static final int AvatarImageView_aiv_CornerRadius = 0x000067bd;
        public static final int AvatarImageView_aiv_ShowBoarder = 0x000067be;
        public static final int AvatarImageView_aiv_TextColor = 0x000067bf;
        public static final int AvatarImageView_aiv_TextMaskRatio = 0x000067c0;
        public static final int AvatarImageView_aiv_TextSizeRatio = 0x000067c1;
    /**
     * These two names differ only by the android_ prefix but are distinct constants, 0x67c2 and
     * 0x67c3, so they never compare equal.
     */
        public static final int BackgroundStyle_android_selectableItemBackground = 0x000067c2;
        public static final int BackgroundStyle_selectableItemBackground = 0x000067c3;
        public static final int Badge_backgroundColor = 0x000067c4;
        public static final int Badge_badgeGravity = 0x000067c5;
        public static final int Badge_badgeTextColor = 0x000067c6;
        public static final int Badge_horizontalOffset = 0x000067c7;
        public static final int Badge_maxCharacterCount = 0x000067c8;
        public static final int Badge_number = 0x000067c9;
        public static final int Badge_verticalOffset = 0x000067ca;
        public static final int BallPulseFooter_srlAnimatingColor = 0x000067cb;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 0x000067cc;
        public static final int BallPulseFooter_srlNormalColor = 0x000067cd;
    /**
     * BannerViewPager is listed before Banner_ for the same reason as ActionBarLayout, but Banner_
     * owns 0x67ce..0x67e3 (22 fields). BannerViewPager therefore starts at 0x67e4 and runs 16
     * fields to 0x67f3.
     */
        public static final int BannerViewPager_bvp_auto_play = 0x000067e4;
        public static final int BannerViewPager_bvp_can_loop = 0x000067e5;
        public static final int BannerViewPager_bvp_indicator_checked_color = 0x000067e6;
        public static final int BannerViewPager_bvp_indicator_gravity = 0x000067e7;
        public static final int BannerViewPager_bvp_indicator_normal_color = 0x000067e8;
        public static final int BannerViewPager_bvp_indicator_radius = 0x000067e9;
        public static final int BannerViewPager_bvp_indicator_slide_mode = 0x000067ea;
        public static final int BannerViewPager_bvp_indicator_style = 0x000067eb;
        public static final int BannerViewPager_bvp_indicator_visibility = 0x000067ec;
        public static final int BannerViewPager_bvp_interval = 0x000067ed;
        public static final int BannerViewPager_bvp_page_margin = 0x000067ee;
        public static final int BannerViewPager_bvp_page_style = 0x000067ef;
        public static final int BannerViewPager_bvp_reveal_width = 0x000067f0;
        public static final int BannerViewPager_bvp_round_corner = 0x000067f1;
        public static final int BannerViewPager_bvp_scroll_duration = 0x000067f2;
        public static final int BannerViewPager_bvp_transformer_style = 0x000067f3;
    /**
     * Banner_ starts at 0x67ce, directly after BallPulseFooter_srlNormalColor at 0x67cd, even
     * though BannerViewPager sits between them in the listing.
     */
        public static final int Banner_banner_auto_loop = 0x000067ce;
        public static final int Banner_banner_indicator_gravity = 0x000067cf;
        public static final int Banner_banner_indicator_height = 0x000067d0;
        public static final int Banner_banner_indicator_margin = 0x000067d1;
        public static final int Banner_banner_indicator_marginBottom = 0x000067d2;
        public static final int Banner_banner_indicator_marginLeft = 0x000067d3;
        public static final int Banner_banner_indicator_marginRight = 0x000067d4;
        public static final int Banner_banner_indicator_marginTop = 0x000067d5;
        public static final int Banner_banner_indicator_normal_color = 0x000067d6;
        public static final int Banner_banner_indicator_normal_width = 0x000067d7;
        public static final int Banner_banner_indicator_radius = 0x000067d8;
        public static final int Banner_banner_indicator_selected_color = 0x000067d9;
        public static final int Banner_banner_indicator_selected_width = 0x000067da;
        public static final int Banner_banner_indicator_space = 0x000067db;
        public static final int Banner_banner_infinite_loop = 0x000067dc;
        public static final int Banner_banner_loop_time = 0x000067dd;
        public static final int Banner_banner_orientation = 0x000067de;
        public static final int Banner_banner_radius = 0x000067df;
        public static final int Banner_banner_round_bottom_left = 0x000067e0;
        public static final int Banner_banner_round_bottom_right = 0x000067e1;
        public static final int Banner_banner_round_top_left = 0x000067e2;
        public static final int Banner_banner_round_top_right = 0x000067e3;
    /**
     * BaseCircleIndicator resumes at 0x67f4, one above BannerViewPager's last value 0x67f3, with
     * the Banner_ fields lying between them in the listing.
     */
        public static final int BaseCircleIndicator_ci_animator = 0x000067f4;
        public static final int BaseCircleIndicator_ci_animator_reverse = 0x000067f5;
        public static final int BaseCircleIndicator_ci_drawable = 0x000067f6;
        public static final int BaseCircleIndicator_ci_drawable_unselected = 0x000067f7;
        public static final int BaseCircleIndicator_ci_gravity = 0x000067f8;
    /**
     * This is the highest value in the class, and no field here uses anything above 0x67f9.
     */
        public static final int BaseCircleIndicator_ci_height = 0x000067f9;
        /**
         * The ConstraintSet_ run shown here goes from 27381 to 27407, one apart in declaration
         * order, and CoordinatorLayout_keylines picks up at 27408 right after it. Inserting a
         * value inside this run without shifting everything after it would give two fields the
         * same number.
         */
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 0x00006af5;
        public static final int ConstraintSet_layout_constraintVertical_bias = 0x00006af6;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 0x00006af7;
        public static final int ConstraintSet_layout_constraintVertical_weight = 0x00006af8;
        public static final int ConstraintSet_layout_constraintWidth_default = 0x00006af9;
        public static final int ConstraintSet_layout_constraintWidth_max = 0x00006afa;
        public static final int ConstraintSet_layout_constraintWidth_min = 0x00006afb;
        public static final int ConstraintSet_layout_constraintWidth_percent = 0x00006afc;
        public static final int ConstraintSet_layout_editor_absoluteX = 0x00006afd;
        public static final int ConstraintSet_layout_editor_absoluteY = 0x00006afe;
        public static final int ConstraintSet_layout_goneMarginBaseline = 0x00006aff;
        public static final int ConstraintSet_layout_goneMarginBottom = 0x00006b00;
        public static final int ConstraintSet_layout_goneMarginEnd = 0x00006b01;
        public static final int ConstraintSet_layout_goneMarginLeft = 0x00006b02;
        public static final int ConstraintSet_layout_goneMarginRight = 0x00006b03;
        public static final int ConstraintSet_layout_goneMarginStart = 0x00006b04;
        public static final int ConstraintSet_layout_goneMarginTop = 0x00006b05;
        public static final int ConstraintSet_layout_marginBaseline = 0x00006b06;
        public static final int ConstraintSet_layout_wrapBehaviorInParent = 0x00006b07;
        public static final int ConstraintSet_motionProgress = 0x00006b08;
        public static final int ConstraintSet_motionStagger = 0x00006b09;
        public static final int ConstraintSet_pathMotionArc = 0x00006b0a;
        public static final int ConstraintSet_pivotAnchor = 0x00006b0b;
        public static final int ConstraintSet_polarRelativeTo = 0x00006b0c;
        public static final int ConstraintSet_quantizeMotionSteps = 0x00006b0d;
        public static final int ConstraintSet_transitionEasing = 0x00006b0e;
        public static final int ConstraintSet_transitionPathRotate = 0x00006b0f;
        /**
         * Constraint_ is declared after ConstraintSet_ but numbered below it, from 26930 to 27054,
         * which is 125 consecutive values. Declaration order does not follow numeric order in this
         * class, so the position of a field is no guide to its value.
         */
        public static final int Constraint_android_alpha = 0x00006932;
        public static final int Constraint_android_elevation = 0x00006933;
        public static final int Constraint_android_id = 0x00006934;
        public static final int Constraint_android_layout_height = 0x00006935;
        public static final int Constraint_android_layout_marginBottom = 0x00006936;
        public static final int Constraint_android_layout_marginEnd = 0x00006937;
        public static final int Constraint_android_layout_marginLeft = 0x00006938;
        public static final int Constraint_android_layout_marginRight = 0x00006939;
        public static final int Constraint_android_layout_marginStart = 0x0000693a;
        public static final int Constraint_android_layout_marginTop = 0x0000693b;
        public static final int Constraint_android_layout_width = 0x0000693c;
        public static final int Constraint_android_maxHeight = 0x0000693d;
        public static final int Constraint_android_maxWidth = 0x0000693e;
        public static final int Constraint_android_minHeight = 0x0000693f;
        public static final int Constraint_android_minWidth = 0x00006940;
        public static final int Constraint_android_orientation = 0x00006941;
        public static final int Constraint_android_rotation = 0x00006942;
        public static final int Constraint_android_rotationX = 0x00006943;
        public static final int Constraint_android_rotationY = 0x00006944;
        public static final int Constraint_android_scaleX = 0x00006945;
        public static final int Constraint_android_scaleY = 0x00006946;
        public static final int Constraint_android_transformPivotX = 0x00006947;
        public static final int Constraint_android_transformPivotY = 0x00006948;
        public static final int Constraint_android_translationX = 0x00006949;
        public static final int Constraint_android_translationY = 0x0000694a;
        public static final int Constraint_android_translationZ = 0x0000694b;
        public static final int Constraint_android_visibility = 0x0000694c;
        public static final int Constraint_animateCircleAngleTo = 0x0000694d;
        /**
         * animateRelativeTo (26958) and animate_relativeTo (26959) differ only by an underscore,
         * yet they are separate constants with separate values. Swapping one name for the other
         * changes the number a caller gets.
         */
        public static final int Constraint_animateRelativeTo = 0x0000694e;
        public static final int Constraint_animate_relativeTo = 0x0000694f;
        public static final int Constraint_barrierAllowsGoneWidgets = 0x00006950;
        public static final int Constraint_barrierDirection = 0x00006951;
        public static final int Constraint_barrierMargin = 0x00006952;
        public static final int Constraint_chainUseRtl = 0x00006953;
        public static final int Constraint_constraint_referenced_ids = 0x00006954;
        public static final int Constraint_constraint_referenced_tags = 0x00006955;
        public static final int Constraint_drawPath = 0x00006956;
        public static final int Constraint_flow_firstHorizontalBias = 0x00006957;
        public static final int Constraint_flow_firstHorizontalStyle = 0x00006958;
        public static final int Constraint_flow_firstVerticalBias = 0x00006959;
        public static final int Constraint_flow_firstVerticalStyle = 0x0000695a;
        public static final int Constraint_flow_horizontalAlign = 0x0000695b;
        public static final int Constraint_flow_horizontalBias = 0x0000695c;
        public static final int Constraint_flow_horizontalGap = 0x0000695d;
        public static final int Constraint_flow_horizontalStyle = 0x0000695e;
        public static final int Constraint_flow_lastHorizontalBias = 0x0000695f;
        public static final int Constraint_flow_lastHorizontalStyle = 0x00006960;
        public static final int Constraint_flow_lastVerticalBias = 0x00006961;
        public static final int Constraint_flow_lastVerticalStyle = 0x00006962;
        public static final int Constraint_flow_maxElementsWrap = 0x00006963;
        public static final int Constraint_flow_verticalAlign = 0x00006964;
        public static final int Constraint_flow_verticalBias = 0x00006965;
        public static final int Constraint_flow_verticalGap = 0x00006966;
        public static final int Constraint_flow_verticalStyle = 0x00006967;
        public static final int Constraint_flow_wrapMode = 0x00006968;
        public static final int Constraint_guidelineUseRtl = 0x00006969;
        public static final int Constraint_layout_constrainedHeight = 0x0000696a;
        public static final int Constraint_layout_constrainedWidth = 0x0000696b;
        public static final int Constraint_layout_constraintBaseline_creator = 0x0000696c;
        public static final int Constraint_layout_constraintBaseline_toBaselineOf = 0x0000696d;
        public static final int Constraint_layout_constraintBaseline_toBottomOf = 0x0000696e;
        public static final int Constraint_layout_constraintBaseline_toTopOf = 0x0000696f;
        public static final int Constraint_layout_constraintBottom_creator = 0x00006970;
        public static final int Constraint_layout_constraintBottom_toBottomOf = 0x00006971;
        public static final int Constraint_layout_constraintBottom_toTopOf = 0x00006972;
        public static final int Constraint_layout_constraintCircle = 0x00006973;
        public static final int Constraint_layout_constraintCircleAngle = 0x00006974;
        public static final int Constraint_layout_constraintCircleRadius = 0x00006975;
        public static final int Constraint_layout_constraintDimensionRatio = 0x00006976;
        public static final int Constraint_layout_constraintEnd_toEndOf = 0x00006977;
        public static final int Constraint_layout_constraintEnd_toStartOf = 0x00006978;
        public static final int Constraint_layout_constraintGuide_begin = 0x00006979;
        public static final int Constraint_layout_constraintGuide_end = 0x0000697a;
        public static final int Constraint_layout_constraintGuide_percent = 0x0000697b;
        public static final int Constraint_layout_constraintHeight = 0x0000697c;
        public static final int Constraint_layout_constraintHeight_default = 0x0000697d;
        public static final int Constraint_layout_constraintHeight_max = 0x0000697e;
        public static final int Constraint_layout_constraintHeight_min = 0x0000697f;
        public static final int Constraint_layout_constraintHeight_percent = 0x00006980;
        public static final int Constraint_layout_constraintHorizontal_bias = 0x00006981;
        public static final int Constraint_layout_constraintHorizontal_chainStyle = 0x00006982;
        public static final int Constraint_layout_constraintHorizontal_weight = 0x00006983;
        public static final int Constraint_layout_constraintLeft_creator = 0x00006984;
        public static final int Constraint_layout_constraintLeft_toLeftOf = 0x00006985;
        public static final int Constraint_layout_constraintLeft_toRightOf = 0x00006986;
        public static final int Constraint_layout_constraintRight_creator = 0x00006987;
        public static final int Constraint_layout_constraintRight_toLeftOf = 0x00006988;
        public static final int Constraint_layout_constraintRight_toRightOf = 0x00006989;
        public static final int Constraint_layout_constraintStart_toEndOf = 0x0000698a;
        public static final int Constraint_layout_constraintStart_toStartOf = 0x0000698b;
        public static final int Constraint_layout_constraintTag = 0x0000698c;
        public static final int Constraint_layout_constraintTop_creator = 0x0000698d;
        public static final int Constraint_layout_constraintTop_toBottomOf = 0x0000698e;
        public static final int Constraint_layout_constraintTop_toTopOf = 0x0000698f;
        public static final int Constraint_layout_constraintVertical_bias = 0x00006990;
        public static final int Constraint_layout_constraintVertical_chainStyle = 0x00006991;
        public static final int Constraint_layout_constraintVertical_weight = 0x00006992;
        public static final int Constraint_layout_constraintWidth = 0x00006993;
        public static final int Constraint_layout_constraintWidth_default = 0x00006994;
        public static final int Constraint_layout_constraintWidth_max = 0x00006995;
        public static final int Constraint_layout_constraintWidth_min = 0x00006996;
        public static final int Constraint_layout_constraintWidth_percent = 0x00006997;
        public static final int Constraint_layout_editor_absoluteX = 0x00006998;
        public static final int Constraint_layout_editor_absoluteY = 0x00006999;
        public static final int Constraint_layout_goneMarginBaseline = 0x0000699a;
        public static final int Constraint_layout_goneMarginBottom = 0x0000699b;
        public static final int Constraint_layout_goneMarginEnd = 0x0000699c;
        public static final int Constraint_layout_goneMarginLeft = 0x0000699d;
        public static final int Constraint_layout_goneMarginRight = 0x0000699e;
        public static final int Constraint_layout_goneMarginStart = 0x0000699f;
        public static final int Constraint_layout_goneMarginTop = 0x000069a0;
        public static final int Constraint_layout_marginBaseline = 0x000069a1;
        public static final int Constraint_layout_wrapBehaviorInParent = 0x000069a2;
        public static final int Constraint_motionProgress = 0x000069a3;
        public static final int Constraint_motionStagger = 0x000069a4;
        public static final int Constraint_pathMotionArc = 0x000069a5;
        public static final int Constraint_pivotAnchor = 0x000069a6;
        public static final int Constraint_polarRelativeTo = 0x000069a7;
        public static final int Constraint_quantizeMotionInterpolator = 0x000069a8;
        public static final int Constraint_quantizeMotionPhase = 0x000069a9;
        public static final int Constraint_quantizeMotionSteps = 0x000069aa;
        public static final int Constraint_transformPivotTarget = 0x000069ab;
        public static final int Constraint_transitionEasing = 0x000069ac;
        public static final int Constraint_transitionPathRotate = 0x000069ad;
        public static final int Constraint_visibilityMode = 0x000069ae;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00006b12;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x00006b13;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00006b14;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x00006b15;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00006b16;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00006b17;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x00006b18;
        /**
         * From 27408 the groups follow one another with no gaps up to 27599, and each number
         * appears only once in this class. CoordinatorLayout_ and CoordinatorLayout_Layout_ share
         * one unbroken run: statusBarBackground is 27409 and Layout_android_layout_gravity is
         * 27410.
         */
        public static final int CoordinatorLayout_keylines = 0x00006b10;
        public static final int CoordinatorLayout_statusBarBackground = 0x00006b11;
        /**
         * The plain and talacc_ spellings are distinct fields. cornerType is 27417 and
         * talacc_cornerType is 27420; corner_radius is 27418 and talacc_cornerRadius is 27419.
         * Note that the two pairs are not ordered the same way.
         */
        public static final int CornerImageView_cornerType = 0x00006b19;
        public static final int CornerImageView_corner_radius = 0x00006b1a;
        public static final int CornerImageView_talacc_cornerRadius = 0x00006b1b;
        public static final int CornerImageView_talacc_cornerType = 0x00006b1c;
        public static final int CouponView_cv_dash_line_color = 0x00006b1d;
        public static final int CouponView_cv_dash_line_gap = 0x00006b1e;
        public static final int CouponView_cv_dash_line_height = 0x00006b1f;
        public static final int CouponView_cv_dash_line_length = 0x00006b20;
        public static final int CouponView_cv_dash_line_margin_bottom = 0x00006b21;
        public static final int CouponView_cv_dash_line_margin_left = 0x00006b22;
        public static final int CouponView_cv_dash_line_margin_right = 0x00006b23;
        public static final int CouponView_cv_dash_line_margin_top = 0x00006b24;
        public static final int CouponView_cv_is_dash_line_bottom = 0x00006b25;
        public static final int CouponView_cv_is_dash_line_left = 0x00006b26;
        public static final int CouponView_cv_is_dash_line_right = 0x00006b27;
        public static final int CouponView_cv_is_dash_line_top = 0x00006b28;
        public static final int CouponView_cv_is_semicircle_bottom = 0x00006b29;
        public static final int CouponView_cv_is_semicircle_left = 0x00006b2a;
        public static final int CouponView_cv_is_semicircle_right = 0x00006b2b;
        public static final int CouponView_cv_is_semicircle_top = 0x00006b2c;
        public static final int CouponView_cv_semicircle_color = 0x00006b2d;
        public static final int CouponView_cv_semicircle_gap = 0x00006b2e;
        public static final int CouponView_cv_semicircle_radius = 0x00006b2f;
        public static final int CourseCardCouponView_cv_circle_radius = 0x00006b30;
        public static final int CourseCardCouponView_cv_corner_radius = 0x00006b31;
        public static final int CourseCardCouponView_cv_stroke_color = 0x00006b32;
        public static final int CourseCardCouponView_cv_stroke_width = 0x00006b33;
        /**
         * The unprefixed and crop-prefixed names here are separate constants. For example,
         * aspectRatioX is 27444 while cropAspectRatioX is 27446, and cropFixAspectRatio is 27456
         * while fixAspectRatio is 27474. A value read through one spelling never equals the other.
         */
        public static final int CropImageView_aspectRatioX = 0x00006b34;
        public static final int CropImageView_aspectRatioY = 0x00006b35;
        public static final int CropImageView_cropAspectRatioX = 0x00006b36;
        public static final int CropImageView_cropAspectRatioY = 0x00006b37;
        public static final int CropImageView_cropAutoZoomEnabled = 0x00006b38;
        public static final int CropImageView_cropBackgroundColor = 0x00006b39;
        public static final int CropImageView_cropBorderCornerColor = 0x00006b3a;
        public static final int CropImageView_cropBorderCornerLength = 0x00006b3b;
        public static final int CropImageView_cropBorderCornerOffset = 0x00006b3c;
        public static final int CropImageView_cropBorderCornerThickness = 0x00006b3d;
        public static final int CropImageView_cropBorderLineColor = 0x00006b3e;
        public static final int CropImageView_cropBorderLineThickness = 0x00006b3f;
        public static final int CropImageView_cropFixAspectRatio = 0x00006b40;
        public static final int CropImageView_cropGuidelines = 0x00006b41;
        public static final int CropImageView_cropGuidelinesColor = 0x00006b42;
        public static final int CropImageView_cropGuidelinesThickness = 0x00006b43;
        public static final int CropImageView_cropInitialCropWindowPaddingRatio = 0x00006b44;
        public static final int CropImageView_cropMaxCropResultHeightPX = 0x00006b45;
        public static final int CropImageView_cropMaxCropResultWidthPX = 0x00006b46;
        public static final int CropImageView_cropMaxZoom = 0x00006b47;
        public static final int CropImageView_cropMinCropResultHeightPX = 0x00006b48;
        public static final int CropImageView_cropMinCropResultWidthPX = 0x00006b49;
        public static final int CropImageView_cropMinCropWindowHeight = 0x00006b4a;
        public static final int CropImageView_cropMinCropWindowWidth = 0x00006b4b;
        public static final int CropImageView_cropScaleType = 0x00006b4c;
        public static final int CropImageView_cropShape = 0x00006b4d;
        public static final int CropImageView_cropShowCropOverlay = 0x00006b4e;
        public static final int CropImageView_cropShowProgressBar = 0x00006b4f;
        public static final int CropImageView_cropSnapRadius = 0x00006b50;
        public static final int CropImageView_cropTouchRadius = 0x00006b51;
        public static final int CropImageView_fixAspectRatio = 0x00006b52;
        public static final int CropImageView_guidelines = 0x00006b53;
        public static final int CropImageView_imageResource = 0x00006b54;
        public static final int CustomAttribute_attributeName = 0x00006b55;
        public static final int CustomAttribute_customBoolean = 0x00006b56;
        public static final int CustomAttribute_customColorDrawableValue = 0x00006b57;
        public static final int CustomAttribute_customColorValue = 0x00006b58;
        public static final int CustomAttribute_customDimension = 0x00006b59;
        public static final int CustomAttribute_customFloatValue = 0x00006b5a;
        public static final int CustomAttribute_customIntegerValue = 0x00006b5b;
        public static final int CustomAttribute_customPixelDimension = 0x00006b5c;
        public static final int CustomAttribute_customReference = 0x00006b5d;
        public static final int CustomAttribute_customStringValue = 0x00006b5e;
        public static final int CustomAttribute_methodName = 0x00006b5f;
        public static final int CustomBottomSheetBehavior_anchorPoint = 0x00006b60;
        /**
         * tlb_defaultState (27489) and tlbdefaultState (27490) differ only by an underscore and
         * hold different values.
         */
        public static final int CustomBottomSheetBehavior_tlb_defaultState = 0x00006b61;
        public static final int CustomBottomSheetBehavior_tlbdefaultState = 0x00006b62;
        public static final int DefaultTimeBar_ad_marker_color = 0x00006b63;
        public static final int DefaultTimeBar_ad_marker_width = 0x00006b64;
        public static final int DefaultTimeBar_bar_gravity = 0x00006b65;
        public static final int DefaultTimeBar_bar_height = 0x00006b66;
        public static final int DefaultTimeBar_buffered_color = 0x00006b67;
        public static final int DefaultTimeBar_played_ad_marker_color = 0x00006b68;
        public static final int DefaultTimeBar_played_color = 0x00006b69;
        public static final int DefaultTimeBar_scrubber_color = 0x00006b6a;
        public static final int DefaultTimeBar_scrubber_disabled_size = 0x00006b6b;
        public static final int DefaultTimeBar_scrubber_dragged_size = 0x00006b6c;
        public static final int DefaultTimeBar_scrubber_drawable = 0x00006b6d;
        public static final int DefaultTimeBar_scrubber_enabled_size = 0x00006b6e;
        public static final int DefaultTimeBar_touch_target_height = 0x00006b6f;
        public static final int DefaultTimeBar_unplayed_color = 0x00006b70;
        public static final int DesignTheme_bottomSheetDialogTheme = 0x00006b71;
        public static final int DesignTheme_bottomSheetStyle = 0x00006b72;
        /**
         * Each android_-prefixed name has an unprefixed twin exactly six higher. For example,
         * android_dialogIcon is 27507 and dialogIcon is 27513, and android_positiveButtonText is
         * 27512 and positiveButtonText is 27518. Keep that offset in mind if entries are
         * reordered, since nothing else ties the pairs together.
         */
        public static final int DialogPreference_android_dialogIcon = 0x00006b73;
        public static final int DialogPreference_android_dialogLayout = 0x00006b74;
        public static final int DialogPreference_android_dialogMessage = 0x00006b75;
        public static final int DialogPreference_android_dialogTitle = 0x00006b76;
        public static final int DialogPreference_android_negativeButtonText = 0x00006b77;
        public static final int DialogPreference_android_positiveButtonText = 0x00006b78;
        public static final int DialogPreference_dialogIcon = 0x00006b79;
        public static final int DialogPreference_dialogLayout = 0x00006b7a;
        public static final int DialogPreference_dialogMessage = 0x00006b7b;
        public static final int DialogPreference_dialogTitle = 0x00006b7c;
        public static final int DialogPreference_negativeButtonText = 0x00006b7d;
        public static final int DialogPreference_positiveButtonText = 0x00006b7e;
        public static final int DigitPointGroup_dArrMarginLeft = 0x00006b7f;
        public static final int DigitPointGroup_dArrMarginRight = 0x00006b80;
        public static final int DigitPointGroup_dShowType = 0x00006b81;
        public static final int DigitPointGroup_dSupportPad = 0x00006b82;
        public static final int DigitPointGroup_dx = 0x00006b83;
        public static final int DigitPointGroup_dy = 0x00006b84;
        public static final int DividerView_dashGap = 0x00006b85;
        public static final int DividerView_dashLength = 0x00006b86;
        public static final int DividerView_dashThickness = 0x00006b87;
        public static final int DividerView_divider_line_color = 0x00006b88;
        public static final int DividerView_divider_orientation = 0x00006b89;
        public static final int DonutProgress_donut_background_color = 0x00006b8a;
        public static final int DonutProgress_donut_finished_color = 0x00006b8b;
        public static final int DonutProgress_donut_finished_stroke_width = 0x00006b8c;
        public static final int DonutProgress_donut_inner_bottom_text = 0x00006b8d;
        public static final int DonutProgress_donut_inner_bottom_text_color = 0x00006b8e;
        public static final int DonutProgress_donut_inner_bottom_text_size = 0x00006b8f;
        public static final int DonutProgress_donut_max = 0x00006b90;
        public static final int DonutProgress_donut_prefix_text = 0x00006b91;
        public static final int DonutProgress_donut_progress = 0x00006b92;
        public static final int DonutProgress_donut_suffix_text = 0x00006b93;
        public static final int DonutProgress_donut_text_color = 0x00006b94;
        public static final int DonutProgress_donut_text_size = 0x00006b95;
        public static final int DonutProgress_donut_unfinished_color = 0x00006b96;
        public static final int DonutProgress_donut_unfinished_stroke_width = 0x00006b97;
        public static final int DottedLineView_dl_color = 0x00006b98;
        public static final int DottedLineView_dl_dash_gap = 0x00006b99;
        public static final int DottedLineView_dl_dash_length = 0x00006b9a;
        public static final int DottedLineView_dl_dash_thickness = 0x00006b9b;
        public static final int DottedLineView_dl_orientation = 0x00006b9c;
        public static final int DrawCircleArcProgressView_draw_circle_arc_bg_color = 0x00006b9d;
        public static final int DrawCircleArcProgressView_draw_circle_arc_fg_color = 0x00006b9e;
        public static final int DrawCircleArcProgressView_draw_circle_arc_height = 0x00006b9f;
        public static final int DrawCircleArcProgressView_draw_circle_arc_image_res_id = 0x00006ba0;
        public static final int DrawCircleArcProgressView_draw_circle_arc_pro_max = 0x00006ba1;
        public static final int DrawCircleArcProgressView_draw_circle_arc_pro_min = 0x00006ba2;
        public static final int DrawCircleArcProgressView_draw_circle_arc_progress = 0x00006ba3;
        public static final int DrawCircleArcProgressView_draw_circle_arc_stroke_width = 0x00006ba4;
        public static final int DrawCircleArcProgressView_draw_circle_arc_width = 0x00006ba5;
        public static final int DrawCircleArcProgressView_draw_circle_background_color = 0x00006ba6;
        public static final int DrawableIndicator_normal_drawable = 0x00006ba7;
        public static final int DrawableIndicator_selected_drawable = 0x00006ba8;
        public static final int DrawerArrowToggle_arrowHeadLength = 0x00006ba9;
        public static final int DrawerArrowToggle_arrowShaftLength = 0x00006baa;
        public static final int DrawerArrowToggle_barLength = 0x00006bab;
        public static final int DrawerArrowToggle_color = 0x00006bac;
        public static final int DrawerArrowToggle_drawableSize = 0x00006bad;
        public static final int DrawerArrowToggle_gapBetweenBars = 0x00006bae;
        public static final int DrawerArrowToggle_spinBars = 0x00006baf;
        public static final int DrawerArrowToggle_thickness = 0x00006bb0;
        public static final int DropBoxHeader_dhDrawable1 = 0x00006bb1;
        public static final int DropBoxHeader_dhDrawable2 = 0x00006bb2;
        public static final int DropBoxHeader_dhDrawable3 = 0x00006bb3;
        public static final int EasyPagerMark_defaultHeight = 0x00006bb4;
        public static final int EasyPagerMark_defaultImage = 0x00006bb5;
        public static final int EasyPagerMark_defaultWidth = 0x00006bb6;
        /**
         * dividerWidth appears under both EasyPagerMark_ (27575) and EasyPagerView_ (27583). Only
         * the prefix tells them apart, so a value taken from one group is not interchangeable with
         * the other.
         */
        public static final int EasyPagerMark_dividerWidth = 0x00006bb7;
        public static final int EasyPagerMark_orientation = 0x00006bb8;
        public static final int EasyPagerMark_pageCurrent = 0x00006bb9;
        public static final int EasyPagerMark_pageNumbers = 0x00006bba;
        public static final int EasyPagerMark_specialHeight = 0x00006bbb;
        public static final int EasyPagerMark_specialImage = 0x00006bbc;
        public static final int EasyPagerMark_specialWidth = 0x00006bbd;
        public static final int EasyPagerView_autoTurnTime = 0x00006bbe;
        public static final int EasyPagerView_dividerWidth = 0x00006bbf;
        public static final int EasyPagerView_indictorImage = 0x00006bc0;
        public static final int EasyPagerView_indictorSpace = 0x00006bc1;
        public static final int EasyPagerView_loopTurnMode = 0x00006bc2;
        public static final int EasyPagerView_retainSpaceB = 0x00006bc3;
        public static final int EasyPagerView_retainSpaceL = 0x00006bc4;
        public static final int EasyPagerView_retainSpaceR = 0x00006bc5;
        public static final int EasyPagerView_retainSpaceT = 0x00006bc6;
        public static final int EasyPagerView_viewSelfAspect = 0x00006bc7;
        /**
         * EasyProgressBar_ occupies 27592 to 27599, the last stretch of the unbroken run that
         * began at 27408.
         */
        public static final int EasyProgressBar_mainProgress = 0x00006bc8;
        public static final int EasyProgressBar_maxProgress = 0x00006bc9;
        public static final int EasyProgressBar_moveProgress = 0x00006bca;
        public static final int EasyProgressBar_nowProgress = 0x00006bcb;
        public static final int EasyProgressBar_offsetImage = 0x00006bcc;
        public static final int EasyProgressBar_offsetRight = 0x00006bcd;
        public static final int EasyProgressBar_offsetStart = 0x00006bce;
        public static final int EasyProgressBar_thumbImage = 0x00006bcf;
        /**
         * Numbering jumps from 27599 to 27602 here, so no field in this class holds 27600 or
         * 27601. Working out a value by counting from the start of the run gives the wrong answer
         * past this point; EasyScrollLayout_Layout_limit_height, for instance, is 27605 rather
         * than 27603.
         */
        public static final int EasyScrollLayout_Layout_actionBehavior = 0x00006bd2;
        public static final int EasyScrollLayout_Layout_layout_aspect = 0x00006bd3;
        public static final int EasyScrollLayout_Layout_layout_gravity = 0x00006bd4;
        public static final int EasyScrollLayout_Layout_limit_height = 0x00006bd5;
    /**
     * A Group_Layout_ block is its own group and sorts right after the group whose name it
     * extends. EasyScrollLayout_Layout therefore follows EasyScrollLayout, with values above that
     * group's last one.
     */
        public static final int EasyScrollLayout_Layout_stickyBelow = 0x00006bd6;
        public static final int EasyScrollLayout_Layout_stickyMargin = 0x00006bd7;
    /**
     * The values shown run from 27600 here to 27959 for Layout_layout_constrainedHeight, and no
     * number is given to two names. That matters for a switch, where two case labels with equal
     * constant values fail to compile. No name below takes 27602 to 27605.
     */
        public static final int EasyScrollLayout_debug_name = 0x00006bd0;
        public static final int EasyScrollLayout_drawOutline = 0x00006bd1;
        public static final int EasyTabBarLayout_orientation = 0x00006bd8;
        public static final int EasyTabBarLayout_spaceWeight = 0x00006bd9;
        public static final int EasyWaterView_waterFromDiameter = 0x00006bda;
        public static final int EasyWaterView_waterStopDiameter = 0x00006bdb;
        public static final int EasyWaterView_waterStrokeWidth = 0x00006bdc;
        public static final int EasyWaterView_waterWaveNumbers = 0x00006bdd;
        public static final int EditTextPreference_useSimpleSummaryProvider = 0x00006bde;
        public static final int EllipsizeTextView_ellipsize_index = 0x00006bdf;
        public static final int EllipsizeTextView_ellipsize_text = 0x00006be0;
        public static final int EnglishWordArcProgressView_english_arc_bg_color = 0x00006be1;
        public static final int EnglishWordArcProgressView_english_arc_fg_color = 0x00006be2;
        public static final int EnglishWordArcProgressView_english_arc_height = 0x00006be3;
        public static final int EnglishWordArcProgressView_english_arc_image_res_id = 0x00006be4;
        public static final int EnglishWordArcProgressView_english_arc_pro_max = 0x00006be5;
        public static final int EnglishWordArcProgressView_english_arc_pro_min = 0x00006be6;
        public static final int EnglishWordArcProgressView_english_arc_progress = 0x00006be7;
        public static final int EnglishWordArcProgressView_english_arc_stroke_width = 0x00006be8;
        public static final int EnglishWordArcProgressView_english_arc_width = 0x00006be9;
        public static final int EnglishWordArcProgressView_english_background_color = 0x00006bea;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00006bf1;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 0x00006bf2;
        public static final int ExtendedFloatingActionButton_collapsedSize = 0x00006beb;
    /**
     * ExtendedFloatingActionButton_elevation (27628) and FloatingActionButton_elevation (27669)
     * name the same attribute in different groups, so they carry different values. One group's
     * constant cannot stand in for the other's.
     */
        public static final int ExtendedFloatingActionButton_elevation = 0x00006bec;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 0x00006bed;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 0x00006bee;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 0x00006bef;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 0x00006bf0;
        public static final int FillBlankView_allTextSize = 0x00006bf3;
        public static final int FillBlankView_blankTextColor = 0x00006bf4;
        public static final int FillBlankView_contentTextColor = 0x00006bf5;
        public static final int FillBlankView_hintTextColor = 0x00006bf6;
        public static final int FilterExpandTabView_isHasLine = 0x00006bf7;
        public static final int FilterExpandTabView_tabLeftSize = 0x00006bf8;
        public static final int FilterExpandTabView_tabRightSize = 0x00006bf9;
        public static final int FilterViewItem_item_text = 0x00006bfa;
        public static final int FlexboxLayout_Layout_layout_alignSelf = 0x00006c07;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 0x00006c08;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 0x00006c09;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 0x00006c0a;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 0x00006c0b;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 0x00006c0c;
        public static final int FlexboxLayout_Layout_layout_minHeight = 0x00006c0d;
        public static final int FlexboxLayout_Layout_layout_minWidth = 0x00006c0e;
        public static final int FlexboxLayout_Layout_layout_order = 0x00006c0f;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 0x00006c10;
        public static final int FlexboxLayout_alignContent = 0x00006bfb;
        public static final int FlexboxLayout_alignItems = 0x00006bfc;
        public static final int FlexboxLayout_dividerDrawable = 0x00006bfd;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 0x00006bfe;
        public static final int FlexboxLayout_dividerDrawableVertical = 0x00006bff;
        public static final int FlexboxLayout_flexDirection = 0x00006c00;
        public static final int FlexboxLayout_flexWrap = 0x00006c01;
        public static final int FlexboxLayout_justifyContent = 0x00006c02;
        public static final int FlexboxLayout_maxLine = 0x00006c03;
        public static final int FlexboxLayout_showDivider = 0x00006c04;
        public static final int FlexboxLayout_showDividerHorizontal = 0x00006c05;
        public static final int FlexboxLayout_showDividerVertical = 0x00006c06;
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 0x00006c22;
    /**
     * An android_ name stands for the platform android: attribute read by this group. It sits
     * first here only because 'a' sorts before 'b'.
     */
        public static final int FloatingActionButton_android_enabled = 0x00006c11;
        public static final int FloatingActionButton_backgroundTint = 0x00006c12;
        public static final int FloatingActionButton_backgroundTintMode = 0x00006c13;
        public static final int FloatingActionButton_borderWidth = 0x00006c14;
        public static final int FloatingActionButton_elevation = 0x00006c15;
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 0x00006c16;
        public static final int FloatingActionButton_fabCustomSize = 0x00006c17;
        public static final int FloatingActionButton_fabSize = 0x00006c18;
        public static final int FloatingActionButton_hideMotionSpec = 0x00006c19;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 0x00006c1a;
        public static final int FloatingActionButton_maxImageSize = 0x00006c1b;
        public static final int FloatingActionButton_pressedTranslationZ = 0x00006c1c;
        public static final int FloatingActionButton_rippleColor = 0x00006c1d;
        public static final int FloatingActionButton_shapeAppearance = 0x00006c1e;
        public static final int FloatingActionButton_shapeAppearanceOverlay = 0x00006c1f;
        public static final int FloatingActionButton_showMotionSpec = 0x00006c20;
        public static final int FloatingActionButton_useCompatPadding = 0x00006c21;
    /**
     * The sort is by group, then by attribute, not by the full constant name. Sorting full names
     * would put FlowLayout_LayoutParams_ ('L') ahead of FlowLayout_debugDraw ('d'). Here the
     * LayoutParams entries instead come after FlowLayout_verticalSpacing and start at 27698.
     */
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 0x00006c32;
        public static final int FlowLayout_LayoutParams_layout_newLine = 0x00006c33;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 0x00006c34;
        public static final int FlowLayout_debugDraw = 0x00006c23;
        public static final int FlowLayout_flow_equally = 0x00006c24;
        public static final int FlowLayout_flow_equally_count = 0x00006c25;
        public static final int FlowLayout_flow_fold = 0x00006c26;
        public static final int FlowLayout_flow_foldLines = 0x00006c27;
        public static final int FlowLayout_flow_gravity = 0x00006c28;
        public static final int FlowLayout_flow_horizontalSpacing = 0x00006c29;
        public static final int FlowLayout_flow_verticalSpacing = 0x00006c2a;
        public static final int FlowLayout_horizontalSpacing = 0x00006c2b;
        public static final int FlowLayout_is_truncate = 0x00006c2c;
        public static final int FlowLayout_itemSpacing = 0x00006c2d;
        public static final int FlowLayout_lineSpacing = 0x00006c2e;
        public static final int FlowLayout_maxTagLines = 0x00006c2f;
        public static final int FlowLayout_orientation = 0x00006c30;
        public static final int FlowLayout_verticalSpacing = 0x00006c31;
        public static final int FollowButton_followButton_height = 0x00006c35;
        public static final int FollowButton_followButton_width = 0x00006c36;
        public static final int FollowButton_followStyle = 0x00006c37;
        public static final int FollowButton_followTextSize = 0x00006c38;
    /**
     * These two have no android_ prefix. They are values of their own, distinct from
     * Layout_android_layout_height (27943) and Layout_android_layout_width (27950).
     */
        public static final int FollowButton_layout_height = 0x00006c39;
        public static final int FollowButton_layout_width = 0x00006c3a;
    /**
     * FontFamilyFont_android_font (27714) and FontFamilyFont_font (27719) are separate entries in
     * one group, each with its own number. The five android_ entries come first because 'a' sorts
     * before 'f'.
     */
        public static final int FontFamilyFont_android_font = 0x00006c42;
        public static final int FontFamilyFont_android_fontStyle = 0x00006c43;
        public static final int FontFamilyFont_android_fontVariationSettings = 0x00006c44;
        public static final int FontFamilyFont_android_fontWeight = 0x00006c45;
        public static final int FontFamilyFont_android_ttcIndex = 0x00006c46;
        public static final int FontFamilyFont_font = 0x00006c47;
        public static final int FontFamilyFont_fontStyle = 0x00006c48;
        public static final int FontFamilyFont_fontVariationSettings = 0x00006c49;
        public static final int FontFamilyFont_fontWeight = 0x00006c4a;
        public static final int FontFamilyFont_ttcIndex = 0x00006c4b;
        public static final int FontFamily_fontProviderAuthority = 0x00006c3b;
        public static final int FontFamily_fontProviderCerts = 0x00006c3c;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00006c3d;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00006c3e;
        public static final int FontFamily_fontProviderPackage = 0x00006c3f;
        public static final int FontFamily_fontProviderQuery = 0x00006c40;
        public static final int FontFamily_fontProviderSystemFontFamily = 0x00006c41;
        public static final int FontStrokeView_errorTextColor = 0x00006c4c;
        public static final int FontStrokeView_rightTextColor = 0x00006c4d;
        public static final int ForegroundLinearLayout_android_foreground = 0x00006c4e;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 0x00006c4f;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 0x00006c50;
        public static final int FragmentContainerView_android_name = 0x00006c54;
        public static final int FragmentContainerView_android_tag = 0x00006c55;
        public static final int Fragment_android_id = 0x00006c51;
        public static final int Fragment_android_name = 0x00006c52;
        public static final int Fragment_android_tag = 0x00006c53;
        public static final int FunGameHitBlockHeader_fghBallSpeed = 0x00006c56;
        public static final int FunGameHitBlockHeader_fghBlockHorizontalNum = 0x00006c57;
        public static final int FunGameView_fghBackColor = 0x00006c58;
        public static final int FunGameView_fghLeftColor = 0x00006c59;
        public static final int FunGameView_fghMaskTextBottom = 0x00006c5a;
        public static final int FunGameView_fghMaskTextSizeBottom = 0x00006c5b;
        public static final int FunGameView_fghMaskTextSizeTop = 0x00006c5c;
        public static final int FunGameView_fghMaskTextTop = 0x00006c5d;
        public static final int FunGameView_fghMaskTextTopPull = 0x00006c5e;
        public static final int FunGameView_fghMaskTextTopRelease = 0x00006c5f;
        public static final int FunGameView_fghMiddleColor = 0x00006c60;
        public static final int FunGameView_fghRightColor = 0x00006c61;
        public static final int FunGameView_fghTextGameOver = 0x00006c62;
        public static final int FunGameView_fghTextLoading = 0x00006c63;
        public static final int FunGameView_fghTextLoadingFailed = 0x00006c64;
        public static final int FunGameView_fghTextLoadingFinished = 0x00006c65;
    /**
     * Uppercase letters sort before lowercase by character code. GPUImageView ('P') therefore
     * comes before GenericDraweeHierarchy ('e') and takes the lower numbers 27750 and 27751.
     */
        public static final int GPUImageView_gpuimage_show_loading = 0x00006c66;
        public static final int GPUImageView_gpuimage_surface_type = 0x00006c67;
        public static final int GenericDraweeHierarchy_actualImageScaleType = 0x00006c68;
        public static final int GenericDraweeHierarchy_backgroundImage = 0x00006c69;
        public static final int GenericDraweeHierarchy_fadeDuration = 0x00006c6a;
        public static final int GenericDraweeHierarchy_failureImage = 0x00006c6b;
        public static final int GenericDraweeHierarchy_failureImageScaleType = 0x00006c6c;
        public static final int GenericDraweeHierarchy_overlayImage = 0x00006c6d;
        public static final int GenericDraweeHierarchy_placeholderImage = 0x00006c6e;
        public static final int GenericDraweeHierarchy_placeholderImageScaleType = 0x00006c6f;
        public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 0x00006c70;
        public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 0x00006c71;
        public static final int GenericDraweeHierarchy_progressBarImage = 0x00006c72;
        public static final int GenericDraweeHierarchy_progressBarImageScaleType = 0x00006c73;
        public static final int GenericDraweeHierarchy_retryImage = 0x00006c74;
        public static final int GenericDraweeHierarchy_retryImageScaleType = 0x00006c75;
        public static final int GenericDraweeHierarchy_roundAsCircle = 0x00006c76;
        public static final int GenericDraweeHierarchy_roundBottomEnd = 0x00006c77;
        public static final int GenericDraweeHierarchy_roundBottomLeft = 0x00006c78;
        public static final int GenericDraweeHierarchy_roundBottomRight = 0x00006c79;
        public static final int GenericDraweeHierarchy_roundBottomStart = 0x00006c7a;
        public static final int GenericDraweeHierarchy_roundTopEnd = 0x00006c7b;
        public static final int GenericDraweeHierarchy_roundTopLeft = 0x00006c7c;
        public static final int GenericDraweeHierarchy_roundTopRight = 0x00006c7d;
        public static final int GenericDraweeHierarchy_roundTopStart = 0x00006c7e;
        public static final int GenericDraweeHierarchy_roundWithOverlayColor = 0x00006c7f;
        public static final int GenericDraweeHierarchy_roundedCornerRadius = 0x00006c80;
        public static final int GenericDraweeHierarchy_roundingBorderColor = 0x00006c81;
        public static final int GenericDraweeHierarchy_roundingBorderPadding = 0x00006c82;
        public static final int GenericDraweeHierarchy_roundingBorderWidth = 0x00006c83;
        public static final int GenericDraweeHierarchy_viewAspectRatio = 0x00006c84;
        public static final int GifTextureView_gifSource = 0x00006c85;
        public static final int GifTextureView_isOpaque = 0x00006c86;
        public static final int GifView_freezesAnimation = 0x00006c87;
        public static final int GradientColorItem_android_color = 0x00006c94;
        public static final int GradientColorItem_android_offset = 0x00006c95;
        public static final int GradientColor_android_centerColor = 0x00006c88;
        public static final int GradientColor_android_centerX = 0x00006c89;
        public static final int GradientColor_android_centerY = 0x00006c8a;
        public static final int GradientColor_android_endColor = 0x00006c8b;
        public static final int GradientColor_android_endX = 0x00006c8c;
        public static final int GradientColor_android_endY = 0x00006c8d;
        public static final int GradientColor_android_gradientRadius = 0x00006c8e;
        public static final int GradientColor_android_startColor = 0x00006c8f;
        public static final int GradientColor_android_startX = 0x00006c90;
        public static final int GradientColor_android_startY = 0x00006c91;
        public static final int GradientColor_android_tileMode = 0x00006c92;
        public static final int GradientColor_android_type = 0x00006c93;
        public static final int GrowAnimteView_growDirection = 0x00006c96;
        public static final int GrowAnimteView_growDuration = 0x00006c97;
        public static final int GrowAnimteView_growResources = 0x00006c98;
        public static final int GrowAnimteView_showResources = 0x00006c99;
        public static final int HandWriteView_fontStrokeColor = 0x00006c9a;
        public static final int HandWriteView_handWriterClip = 0x00006c9b;
        public static final int HandWriteView_pathStrokeColor = 0x00006c9c;
        public static final int HandWriteView_pathStrokeSize = 0x00006c9d;
        public static final int HandWriteView_viewRealAspect = 0x00006c9e;
        public static final int HoloCircularProgressBar_android_gravity = 0x00006c9f;
        public static final int HoloCircularProgressBar_marker_progress = 0x00006ca0;
        public static final int HoloCircularProgressBar_marker_visible = 0x00006ca1;
        public static final int HoloCircularProgressBar_progress = 0x00006ca2;
        public static final int HoloCircularProgressBar_progress_background_color = 0x00006ca3;
        public static final int HoloCircularProgressBar_progress_color = 0x00006ca4;
        public static final int HoloCircularProgressBar_stroke_width = 0x00006ca5;
        public static final int HoloCircularProgressBar_thumb_visible = 0x00006ca6;
        public static final int HorizontalListView_android_divider = 0x00006ca7;
        public static final int HorizontalListView_android_fadingEdgeLength = 0x00006ca8;
        public static final int HorizontalListView_android_requiresFadingEdge = 0x00006ca9;
        public static final int HorizontalListView_dividerWidth = 0x00006caa;
        public static final int ImageFilterView_altSrc = 0x00006cab;
        public static final int ImageFilterView_blendSrc = 0x00006cac;
        public static final int ImageFilterView_brightness = 0x00006cad;
        public static final int ImageFilterView_contrast = 0x00006cae;
        public static final int ImageFilterView_crossfade = 0x00006caf;
        public static final int ImageFilterView_imagePanX = 0x00006cb0;
        public static final int ImageFilterView_imagePanY = 0x00006cb1;
        public static final int ImageFilterView_imageRotate = 0x00006cb2;
        public static final int ImageFilterView_imageZoom = 0x00006cb3;
        public static final int ImageFilterView_overlay = 0x00006cb4;
        public static final int ImageFilterView_round = 0x00006cb5;
        public static final int ImageFilterView_roundPercent = 0x00006cb6;
        public static final int ImageFilterView_saturation = 0x00006cb7;
        public static final int ImageFilterView_warmth = 0x00006cb8;
        public static final int IndicatorView_activeColor = 0x00006cb9;
        public static final int IndicatorView_paddingHor = 0x00006cba;
        public static final int IndicatorView_paddingVer = 0x00006cbb;
        public static final int IndicatorView_textColor = 0x00006cbc;
        public static final int IndicatorView_textSize = 0x00006cbd;
        public static final int InputView_bottomLineColor = 0x00006cbe;
        public static final int InputView_circleColor = 0x00006cbf;
        public static final int InputView_divideLineColor = 0x00006cc0;
        public static final int InputView_divideLineWidth = 0x00006cc1;
        public static final int InputView_focusedColor = 0x00006cc2;
        public static final int InputView_maxCount = 0x00006cc3;
        public static final int InputView_psdType = 0x00006cc4;
        public static final int InputView_radius = 0x00006cc5;
        public static final int InputView_rectAngle = 0x00006cc6;
        public static final int Insets_paddingBottomSystemWindowInsets = 0x00006cc7;
        public static final int Insets_paddingLeftSystemWindowInsets = 0x00006cc8;
        public static final int Insets_paddingRightSystemWindowInsets = 0x00006cc9;
        public static final int Insets_paddingTopSystemWindowInsets = 0x00006cca;
        public static final int JazzyListView_effect = 0x00006ccb;
        public static final int JazzyListView_max_velocity = 0x00006ccc;
        public static final int JazzyListView_only_animate_fling = 0x00006ccd;
        public static final int JazzyListView_only_animate_new_items = 0x00006cce;
        public static final int JazzyListView_simulate_grid_with_list = 0x00006ccf;
    /**
     * The same character-code rule places KPSwitchPanelLayout ahead of KeyAttribute, because 'P'
     * sorts before 'e', giving it 27856.
     */
        public static final int KPSwitchPanelLayout_ignore_recommend_height = 0x00006cd0;
        public static final int KeyAttribute_android_alpha = 0x00006cd1;
        public static final int KeyAttribute_android_elevation = 0x00006cd2;
        public static final int KeyAttribute_android_rotation = 0x00006cd3;
        public static final int KeyAttribute_android_rotationX = 0x00006cd4;
        public static final int KeyAttribute_android_rotationY = 0x00006cd5;
        public static final int KeyAttribute_android_scaleX = 0x00006cd6;
        public static final int KeyAttribute_android_scaleY = 0x00006cd7;
        public static final int KeyAttribute_android_transformPivotX = 0x00006cd8;
        public static final int KeyAttribute_android_transformPivotY = 0x00006cd9;
        public static final int KeyAttribute_android_translationX = 0x00006cda;
        public static final int KeyAttribute_android_translationY = 0x00006cdb;
        public static final int KeyAttribute_android_translationZ = 0x00006cdc;
        public static final int KeyAttribute_curveFit = 0x00006cdd;
        public static final int KeyAttribute_framePosition = 0x00006cde;
        public static final int KeyAttribute_motionProgress = 0x00006cdf;
        public static final int KeyAttribute_motionTarget = 0x00006ce0;
        public static final int KeyAttribute_transformPivotTarget = 0x00006ce1;
        public static final int KeyAttribute_transitionEasing = 0x00006ce2;
        public static final int KeyAttribute_transitionPathRotate = 0x00006ce3;
        public static final int KeyCycle_android_alpha = 0x00006ce4;
        public static final int KeyCycle_android_elevation = 0x00006ce5;
        public static final int KeyCycle_android_rotation = 0x00006ce6;
        public static final int KeyCycle_android_rotationX = 0x00006ce7;
        public static final int KeyCycle_android_rotationY = 0x00006ce8;
        public static final int KeyCycle_android_scaleX = 0x00006ce9;
        public static final int KeyCycle_android_scaleY = 0x00006cea;
        public static final int KeyCycle_android_translationX = 0x00006ceb;
        public static final int KeyCycle_android_translationY = 0x00006cec;
        public static final int KeyCycle_android_translationZ = 0x00006ced;
        public static final int KeyCycle_curveFit = 0x00006cee;
        public static final int KeyCycle_framePosition = 0x00006cef;
        public static final int KeyCycle_motionProgress = 0x00006cf0;
        public static final int KeyCycle_motionTarget = 0x00006cf1;
        public static final int KeyCycle_transitionEasing = 0x00006cf2;
        public static final int KeyCycle_transitionPathRotate = 0x00006cf3;
        public static final int KeyCycle_waveOffset = 0x00006cf4;
        public static final int KeyCycle_wavePeriod = 0x00006cf5;
        public static final int KeyCycle_wavePhase = 0x00006cf6;
        public static final int KeyCycle_waveShape = 0x00006cf7;
        public static final int KeyCycle_waveVariesBy = 0x00006cf8;
        public static final int KeyPosition_curveFit = 0x00006cf9;
        public static final int KeyPosition_drawPath = 0x00006cfa;
        public static final int KeyPosition_framePosition = 0x00006cfb;
        public static final int KeyPosition_keyPositionType = 0x00006cfc;
        public static final int KeyPosition_motionTarget = 0x00006cfd;
        public static final int KeyPosition_pathMotionArc = 0x00006cfe;
        public static final int KeyPosition_percentHeight = 0x00006cff;
        public static final int KeyPosition_percentWidth = 0x00006d00;
        public static final int KeyPosition_percentX = 0x00006d01;
        public static final int KeyPosition_percentY = 0x00006d02;
        public static final int KeyPosition_sizePercent = 0x00006d03;
        public static final int KeyPosition_transitionEasing = 0x00006d04;
        public static final int KeyTimeCycle_android_alpha = 0x00006d05;
        public static final int KeyTimeCycle_android_elevation = 0x00006d06;
        public static final int KeyTimeCycle_android_rotation = 0x00006d07;
        public static final int KeyTimeCycle_android_rotationX = 0x00006d08;
        public static final int KeyTimeCycle_android_rotationY = 0x00006d09;
        public static final int KeyTimeCycle_android_scaleX = 0x00006d0a;
        public static final int KeyTimeCycle_android_scaleY = 0x00006d0b;
        public static final int KeyTimeCycle_android_translationX = 0x00006d0c;
        public static final int KeyTimeCycle_android_translationY = 0x00006d0d;
        public static final int KeyTimeCycle_android_translationZ = 0x00006d0e;
        public static final int KeyTimeCycle_curveFit = 0x00006d0f;
        public static final int KeyTimeCycle_framePosition = 0x00006d10;
        public static final int KeyTimeCycle_motionProgress = 0x00006d11;
        public static final int KeyTimeCycle_motionTarget = 0x00006d12;
        public static final int KeyTimeCycle_transitionEasing = 0x00006d13;
        public static final int KeyTimeCycle_transitionPathRotate = 0x00006d14;
        public static final int KeyTimeCycle_waveDecay = 0x00006d15;
        public static final int KeyTimeCycle_waveOffset = 0x00006d16;
        public static final int KeyTimeCycle_wavePeriod = 0x00006d17;
        public static final int KeyTimeCycle_wavePhase = 0x00006d18;
        public static final int KeyTimeCycle_waveShape = 0x00006d19;
        public static final int KeyTrigger_framePosition = 0x00006d1a;
        public static final int KeyTrigger_motionTarget = 0x00006d1b;
        public static final int KeyTrigger_motion_postLayoutCollision = 0x00006d1c;
        public static final int KeyTrigger_motion_triggerOnCollision = 0x00006d1d;
        public static final int KeyTrigger_onCross = 0x00006d1e;
        public static final int KeyTrigger_onNegativeCross = 0x00006d1f;
        public static final int KeyTrigger_onPositiveCross = 0x00006d20;
        public static final int KeyTrigger_triggerId = 0x00006d21;
        public static final int KeyTrigger_triggerReceiver = 0x00006d22;
        public static final int KeyTrigger_triggerSlack = 0x00006d23;
        public static final int KeyTrigger_viewTransitionOnCross = 0x00006d24;
        public static final int KeyTrigger_viewTransitionOnNegativeCross = 0x00006d25;
        public static final int KeyTrigger_viewTransitionOnPositiveCross = 0x00006d26;
        public static final int Layout_android_layout_height = 0x00006d27;
        public static final int Layout_android_layout_marginBottom = 0x00006d28;
        public static final int Layout_android_layout_marginEnd = 0x00006d29;
        public static final int Layout_android_layout_marginLeft = 0x00006d2a;
        public static final int Layout_android_layout_marginRight = 0x00006d2b;
        public static final int Layout_android_layout_marginStart = 0x00006d2c;
        public static final int Layout_android_layout_marginTop = 0x00006d2d;
        public static final int Layout_android_layout_width = 0x00006d2e;
    /**
     * Declaration order in this group does not match value order. The numbers follow the attribute
     * names sorted by character code: layout_height gets 27943, then marginBottom, End, Left,
     * Right, Start and Top get 27944 to 27949, layout_width 27950 and orientation 27951. Code that
     * walks these by line position, or a new entry numbered by where it sits in the source, would
     * not match that sort.
     */
        public static final int Layout_android_orientation = 0x00006d2f;
    /**
     * Ordering resumes normally after the android_ entries. barrierAllowsGoneWidgets takes 27952,
     * one past the highest android_ value, 27951.
     */
        public static final int Layout_barrierAllowsGoneWidgets = 0x00006d30;
        public static final int Layout_barrierDirection = 0x00006d31;
        public static final int Layout_barrierMargin = 0x00006d32;
        public static final int Layout_chainUseRtl = 0x00006d33;
        public static final int Layout_constraint_referenced_ids = 0x00006d34;
        public static final int Layout_constraint_referenced_tags = 0x00006d35;
        public static final int Layout_guidelineUseRtl = 0x00006d36;
        public static final int Layout_layout_constrainedHeight = 0x00006d37;
    /**
     * Names follow Group_attribute, and the source is sorted by the full name. The Motion group
     * runs from 0x6e62 to 0x6e6c, which is 11 consecutive values. animateRelativeTo (0x6e63) and
     * animate_relativeTo (0x6e64) are separate fields with separate values.
     */
        public static final int Motion_animateCircleAngleTo = 0x00006e62;
        public static final int Motion_animateRelativeTo = 0x00006e63;
        public static final int Motion_animate_relativeTo = 0x00006e64;
        public static final int Motion_drawPath = 0x00006e65;
        public static final int Motion_motionPathRotate = 0x00006e66;
        public static final int Motion_motionStagger = 0x00006e67;
        public static final int Motion_pathMotionArc = 0x00006e68;
        public static final int Motion_quantizeMotionInterpolator = 0x00006e69;
        public static final int Motion_quantizeMotionPhase = 0x00006e6a;
        public static final int Motion_quantizeMotionSteps = 0x00006e6b;
        public static final int Motion_transitionEasing = 0x00006e6c;
    /**
     * The values jump from 0x6e6c to 0x6e9b here. A constant must not be derived from another by
     * adding an offset across group boundaries. Refer to each field by its name.
     */
        public static final int MountainSceneView_msvPrimaryColor = 0x00006e9b;
        public static final int MountainSceneView_msvViewportHeight = 0x00006e9c;
    /**
     * An android_ prefix marks a field that is separate from the unprefixed field with the same
     * attribute name. For example, android_entries is 0x6e9d and entries is 0x6e9f. Reading one in
     * place of the other returns a different entry.
     */
        public static final int MultiSelectListPreference_android_entries = 0x00006e9d;
        public static final int MultiSelectListPreference_android_entryValues = 0x00006e9e;
        public static final int MultiSelectListPreference_entries = 0x00006e9f;
        public static final int MultiSelectListPreference_entryValues = 0x00006ea0;
        public static final int MultiStateView_msv_animateViewChanges = 0x00006ea1;
        public static final int MultiStateView_msv_emptyView = 0x00006ea2;
        public static final int MultiStateView_msv_errorView = 0x00006ea3;
        public static final int MultiStateView_msv_loadingView = 0x00006ea4;
        public static final int MultiStateView_msv_viewState = 0x00006ea5;
    /**
     * NavigationBarView and NavigationView share several attribute names, but each pair has its
     * own value. For example, itemIconSize is 0x6ea9 here and 0x6ebb in NavigationView. A field is
     * only meaningful with the group in its own name.
     */
        public static final int NavigationBarView_backgroundTint = 0x00006ea6;
        public static final int NavigationBarView_elevation = 0x00006ea7;
        public static final int NavigationBarView_itemBackground = 0x00006ea8;
        public static final int NavigationBarView_itemIconSize = 0x00006ea9;
        public static final int NavigationBarView_itemIconTint = 0x00006eaa;
        public static final int NavigationBarView_itemRippleColor = 0x00006eab;
        public static final int NavigationBarView_itemTextAppearanceActive = 0x00006eac;
        public static final int NavigationBarView_itemTextAppearanceInactive = 0x00006ead;
        public static final int NavigationBarView_itemTextColor = 0x00006eae;
        public static final int NavigationBarView_labelVisibilityMode = 0x00006eaf;
        public static final int NavigationBarView_menu = 0x00006eb0;
        public static final int NavigationRailView_headerLayout = 0x00006eb1;
        public static final int NavigationRailView_menuGravity = 0x00006eb2;
        public static final int NavigationView_android_background = 0x00006eb3;
        public static final int NavigationView_android_fitsSystemWindows = 0x00006eb4;
        public static final int NavigationView_android_maxWidth = 0x00006eb5;
        public static final int NavigationView_elevation = 0x00006eb6;
        public static final int NavigationView_headerLayout = 0x00006eb7;
        public static final int NavigationView_itemBackground = 0x00006eb8;
        public static final int NavigationView_itemHorizontalPadding = 0x00006eb9;
        public static final int NavigationView_itemIconPadding = 0x00006eba;
        public static final int NavigationView_itemIconSize = 0x00006ebb;
        public static final int NavigationView_itemIconTint = 0x00006ebc;
        public static final int NavigationView_itemMaxLines = 0x00006ebd;
        public static final int NavigationView_itemShapeAppearance = 0x00006ebe;
        public static final int NavigationView_itemShapeAppearanceOverlay = 0x00006ebf;
        public static final int NavigationView_itemShapeFillColor = 0x00006ec0;
        public static final int NavigationView_itemShapeInsetBottom = 0x00006ec1;
        public static final int NavigationView_itemShapeInsetEnd = 0x00006ec2;
        public static final int NavigationView_itemShapeInsetStart = 0x00006ec3;
        public static final int NavigationView_itemShapeInsetTop = 0x00006ec4;
        public static final int NavigationView_itemTextAppearance = 0x00006ec5;
        public static final int NavigationView_itemTextColor = 0x00006ec6;
        public static final int NavigationView_menu = 0x00006ec7;
        public static final int NavigationView_shapeAppearance = 0x00006ec8;
        public static final int NavigationView_shapeAppearanceOverlay = 0x00006ec9;
        public static final int NotificationTipsView_click_text = 0x00006eca;
        public static final int NotificationTipsView_tips_text = 0x00006ecb;
    /**
     * NumberPickerView spans 29 values, from 0x6ecc to 0x6ee8. MaxValue (0x6ed9) sits just below
     * MinValue (0x6eda) only because the names sort that way. Nothing about a minimum or maximum
     * follows from the numbers.
     */
        public static final int NumberPickerView_npv_AlternativeHint = 0x00006ecc;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 0x00006ecd;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 0x00006ece;
        public static final int NumberPickerView_npv_DividerColor = 0x00006ecf;
        public static final int NumberPickerView_npv_DividerHeight = 0x00006ed0;
        public static final int NumberPickerView_npv_DividerMarginLeft = 0x00006ed1;
        public static final int NumberPickerView_npv_DividerMarginRight = 0x00006ed2;
        public static final int NumberPickerView_npv_EmptyItemHint = 0x00006ed3;
        public static final int NumberPickerView_npv_HintText = 0x00006ed4;
        public static final int NumberPickerView_npv_ItemPaddingHorizontal = 0x00006ed5;
        public static final int NumberPickerView_npv_ItemPaddingVertical = 0x00006ed6;
        public static final int NumberPickerView_npv_MarginEndOfHint = 0x00006ed7;
        public static final int NumberPickerView_npv_MarginStartOfHint = 0x00006ed8;
        public static final int NumberPickerView_npv_MaxValue = 0x00006ed9;
        public static final int NumberPickerView_npv_MinValue = 0x00006eda;
        public static final int NumberPickerView_npv_RespondChangeInMainThread = 0x00006edb;
        public static final int NumberPickerView_npv_RespondChangeOnDetached = 0x00006edc;
        public static final int NumberPickerView_npv_SelectedItemBackground = 0x00006edd;
        public static final int NumberPickerView_npv_ShowDivider = 0x00006ede;
        public static final int NumberPickerView_npv_ShownCount = 0x00006edf;
        public static final int NumberPickerView_npv_TextArray = 0x00006ee0;
        public static final int NumberPickerView_npv_TextColorHint = 0x00006ee1;
        public static final int NumberPickerView_npv_TextColorNormal = 0x00006ee2;
        public static final int NumberPickerView_npv_TextColorSelected = 0x00006ee3;
        public static final int NumberPickerView_npv_TextEllipsize = 0x00006ee4;
        public static final int NumberPickerView_npv_TextSizeHint = 0x00006ee5;
        public static final int NumberPickerView_npv_TextSizeNormal = 0x00006ee6;
        public static final int NumberPickerView_npv_TextSizeSelected = 0x00006ee7;
        public static final int NumberPickerView_npv_WrapSelectorWheel = 0x00006ee8;
    /**
     * OnClick and OnSwipe continue the same run without a gap. OnClick holds 0x6ee9 and 0x6eea,
     * and OnSwipe starts at 0x6eeb.
     */
        public static final int OnClick_clickAction = 0x00006ee9;
        public static final int OnClick_targetId = 0x00006eea;
        public static final int OnSwipe_autoCompleteMode = 0x00006eeb;
        public static final int OnSwipe_dragDirection = 0x00006eec;
        public static final int OnSwipe_dragScale = 0x00006eed;
        public static final int OnSwipe_dragThreshold = 0x00006eee;
        public static final int OnSwipe_limitBoundsTo = 0x00006eef;
        public static final int OnSwipe_maxAcceleration = 0x00006ef0;
        public static final int OnSwipe_maxVelocity = 0x00006ef1;
        public static final int OnSwipe_moveWhenScrollAtTop = 0x00006ef2;
        public static final int OnSwipe_nestedScrollFlags = 0x00006ef3;
        public static final int OnSwipe_onTouchUp = 0x00006ef4;
        public static final int OnSwipe_rotationCenterId = 0x00006ef5;
        public static final int OnSwipe_springBoundary = 0x00006ef6;
        public static final int OnSwipe_springDamping = 0x00006ef7;
        public static final int OnSwipe_springMass = 0x00006ef8;
        public static final int OnSwipe_springStiffness = 0x00006ef9;
        public static final int OnSwipe_springStopThreshold = 0x00006efa;
        public static final int OnSwipe_touchAnchorId = 0x00006efb;
        public static final int OnSwipe_touchAnchorSide = 0x00006efc;
        public static final int OnSwipe_touchRegionId = 0x00006efd;
        public static final int PageIndicatorView_wsPageIndicatorDotColor = 0x00006efe;
        public static final int PageIndicatorView_wsPageIndicatorDotColorSelected = 0x00006eff;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeInDuration = 0x00006f00;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDelay = 0x00006f01;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDuration = 0x00006f02;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeWhenIdle = 0x00006f03;
        public static final int PageIndicatorView_wsPageIndicatorDotRadius = 0x00006f04;
        public static final int PageIndicatorView_wsPageIndicatorDotRadiusSelected = 0x00006f05;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowColor = 0x00006f06;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowDx = 0x00006f07;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowDy = 0x00006f08;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowRadius = 0x00006f09;
        public static final int PageIndicatorView_wsPageIndicatorDotSpacing = 0x00006f0a;
        public static final int PageStateLayout_childViewPaddingBottom = 0x00006f0b;
        public static final int PageStateLayout_childViewPaddingTop = 0x00006f0c;
        public static final int PageStateLayout_emptyHint = 0x00006f0d;
        public static final int PageStateLayout_emptyLayoutBg = 0x00006f0e;
        public static final int PageStateLayout_emptyLayoutId = 0x00006f0f;
        public static final int PageStateLayout_errorNetClickId = 0x00006f10;
        public static final int PageStateLayout_errorNetHint = 0x00006f11;
        public static final int PageStateLayout_errorNetLayoutBg = 0x00006f12;
        public static final int PageStateLayout_errorNetLayoutId = 0x00006f13;
        public static final int PageStateLayout_errorServerClickId = 0x00006f14;
        public static final int PageStateLayout_errorServerHint = 0x00006f15;
        public static final int PageStateLayout_errorServerLayoutBg = 0x00006f16;
        public static final int PageStateLayout_errorServerLayoutId = 0x00006f17;
        public static final int PageStateLayout_isChildClickable = 0x00006f18;
        public static final int PageStateLayout_loadStyle = 0x00006f19;
        public static final int PageStateLayout_loadType = 0x00006f1a;
        public static final int PageStateLayout_loadingHint = 0x00006f1b;
        public static final int PageStateLayout_loadingLayoutBg = 0x00006f1c;
        public static final int PageStateLayout_loadingLayoutId = 0x00006f1d;
        public static final int PageStateLayout_loginHint = 0x00006f1e;
        public static final int PagerIndicator_padding_bottom = 0x00006f1f;
        public static final int PagerIndicator_padding_left = 0x00006f20;
        public static final int PagerIndicator_padding_right = 0x00006f21;
        public static final int PagerIndicator_padding_top = 0x00006f22;
        public static final int PagerIndicator_selected_color = 0x00006f23;
        public static final int PagerIndicator_selected_drawable = 0x00006f24;
        public static final int PagerIndicator_selected_height = 0x00006f25;
        public static final int PagerIndicator_selected_padding_bottom = 0x00006f26;
        public static final int PagerIndicator_selected_padding_left = 0x00006f27;
        public static final int PagerIndicator_selected_padding_right = 0x00006f28;
        public static final int PagerIndicator_selected_padding_top = 0x00006f29;
        public static final int PagerIndicator_selected_width = 0x00006f2a;
        public static final int PagerIndicator_shape = 0x00006f2b;
        public static final int PagerIndicator_unselected_color = 0x00006f2c;
        public static final int PagerIndicator_unselected_drawable = 0x00006f2d;
        public static final int PagerIndicator_unselected_height = 0x00006f2e;
        public static final int PagerIndicator_unselected_padding_bottom = 0x00006f2f;
        public static final int PagerIndicator_unselected_padding_left = 0x00006f30;
        public static final int PagerIndicator_unselected_padding_right = 0x00006f31;
        public static final int PagerIndicator_unselected_padding_top = 0x00006f32;
        public static final int PagerIndicator_unselected_width = 0x00006f33;
        public static final int PagerIndicator_visibility = 0x00006f34;
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0x00006f35;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 0x00006f36;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0x00006f37;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 0x00006f38;
        public static final int PagerSlidingTabStrip_pstsIndicatorLineColor = 0x00006f39;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 0x00006f3a;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 0x00006f3b;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 0x00006f3c;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 0x00006f3d;
        public static final int PagerSlidingTabStrip_pstsTabTextColor = 0x00006f3e;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 0x00006f3f;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 0x00006f40;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 0x00006f41;
        public static final int PagerSlidingTabStrip_shadow = 0x00006f42;
        public static final int PhoenixHeader_phAccentColor = 0x00006f43;
        public static final int PhoenixHeader_phPrimaryColor = 0x00006f44;
        public static final int PhotoView_isLongPictureStartTop = 0x00006f45;
        public static final int PhotoView_type = 0x00006f46;
    /**
     * PlayerControlView and PlayerView repeat many attribute names with different values. For
     * example, ad_marker_color is 0x6f47 here and 0x6f5e in PlayerView. This group covers 23
     * values, from 0x6f47 to 0x6f5d.
     */
        public static final int PlayerControlView_ad_marker_color = 0x00006f47;
        public static final int PlayerControlView_ad_marker_width = 0x00006f48;
        public static final int PlayerControlView_bar_gravity = 0x00006f49;
        public static final int PlayerControlView_bar_height = 0x00006f4a;
        public static final int PlayerControlView_buffered_color = 0x00006f4b;
        public static final int PlayerControlView_controller_layout_id = 0x00006f4c;
        public static final int PlayerControlView_played_ad_marker_color = 0x00006f4d;
        public static final int PlayerControlView_played_color = 0x00006f4e;
        public static final int PlayerControlView_repeat_toggle_modes = 0x00006f4f;
        public static final int PlayerControlView_scrubber_color = 0x00006f50;
        public static final int PlayerControlView_scrubber_disabled_size = 0x00006f51;
        public static final int PlayerControlView_scrubber_dragged_size = 0x00006f52;
        public static final int PlayerControlView_scrubber_drawable = 0x00006f53;
        public static final int PlayerControlView_scrubber_enabled_size = 0x00006f54;
        public static final int PlayerControlView_show_fastforward_button = 0x00006f55;
        public static final int PlayerControlView_show_next_button = 0x00006f56;
        public static final int PlayerControlView_show_previous_button = 0x00006f57;
        public static final int PlayerControlView_show_rewind_button = 0x00006f58;
        public static final int PlayerControlView_show_shuffle_button = 0x00006f59;
        public static final int PlayerControlView_show_timeout = 0x00006f5a;
        public static final int PlayerControlView_time_bar_min_update_interval = 0x00006f5b;
        public static final int PlayerControlView_touch_target_height = 0x00006f5c;
        public static final int PlayerControlView_unplayed_color = 0x00006f5d;
    /**
     * PlayerView uses 0x6f5e through 0x6f7b. Its shared names, such as show_timeout at 0x6f74
     * against 0x6f5a above, cannot be swapped for the PlayerControlView fields.
     */
        public static final int PlayerView_ad_marker_color = 0x00006f5e;
        public static final int PlayerView_ad_marker_width = 0x00006f5f;
        public static final int PlayerView_auto_show = 0x00006f60;
        public static final int PlayerView_bar_height = 0x00006f61;
        public static final int PlayerView_buffered_color = 0x00006f62;
        public static final int PlayerView_controller_layout_id = 0x00006f63;
        public static final int PlayerView_default_artwork = 0x00006f64;
        public static final int PlayerView_hide_during_ads = 0x00006f65;
        public static final int PlayerView_hide_on_touch = 0x00006f66;
        public static final int PlayerView_keep_content_on_player_reset = 0x00006f67;
        public static final int PlayerView_played_ad_marker_color = 0x00006f68;
        public static final int PlayerView_played_color = 0x00006f69;
        public static final int PlayerView_player_layout_id = 0x00006f6a;
        public static final int PlayerView_repeat_toggle_modes = 0x00006f6b;
        public static final int PlayerView_resize_mode = 0x00006f6c;
        public static final int PlayerView_scrubber_color = 0x00006f6d;
        public static final int PlayerView_scrubber_disabled_size = 0x00006f6e;
        public static final int PlayerView_scrubber_dragged_size = 0x00006f6f;
        public static final int PlayerView_scrubber_drawable = 0x00006f70;
        public static final int PlayerView_scrubber_enabled_size = 0x00006f71;
        public static final int PlayerView_show_buffering = 0x00006f72;
        public static final int PlayerView_show_shuffle_button = 0x00006f73;
        public static final int PlayerView_show_timeout = 0x00006f74;
        public static final int PlayerView_shutter_background_color = 0x00006f75;
        public static final int PlayerView_surface_type = 0x00006f76;
        public static final int PlayerView_time_bar_min_update_interval = 0x00006f77;
        public static final int PlayerView_touch_target_height = 0x00006f78;
        public static final int PlayerView_unplayed_color = 0x00006f79;
        public static final int PlayerView_use_artwork = 0x00006f7a;
        public static final int PlayerView_use_controller = 0x00006f7b;
    /**
     * Source order and value order differ here. This field sorts first by name, because 'B' comes
     * before '_', but its value 0x6f7f follows the three PopupWindow fields at 0x6f7c to 0x6f7e.
     * Any code that assumes a later line has a larger value breaks at this point.
     */
        public static final int PopupWindowBackgroundState_state_above_anchor = 0x00006f7f;
        public static final int PopupWindow_android_popupAnimationStyle = 0x00006f7c;
        public static final int PopupWindow_android_popupBackground = 0x00006f7d;
        public static final int PopupWindow_overlapAnchor = 0x00006f7e;
    /**
     * Value order runs opposite to source order in this region. Preference_ holds the lowest
     * values, 0x6f80 to 0x6fa3, and PreferenceFragment_ follows with 0x6fa4 to 0x6fa7.
     * PreferenceFragmentCompat_ comes next with 0x6fa8 to 0x6fab, then PreferenceGroup begins at
     * 0x6fac. In the source these groups appear in the reverse order.
     */
        public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 0x00006fa8;
        public static final int PreferenceFragmentCompat_android_divider = 0x00006fa9;
        public static final int PreferenceFragmentCompat_android_dividerHeight = 0x00006faa;
        public static final int PreferenceFragmentCompat_android_layout = 0x00006fab;
    /**
     * PreferenceFragment and PreferenceFragmentCompat share all four attribute names, but their
     * values differ by exactly 4. For example, allowDividerAfterLastItem is 0x6fa4 here and 0x6fa8
     * in the Compat group.
     */
        public static final int PreferenceFragment_allowDividerAfterLastItem = 0x00006fa4;
        public static final int PreferenceFragment_android_divider = 0x00006fa5;
        public static final int PreferenceFragment_android_dividerHeight = 0x00006fa6;
        public static final int PreferenceFragment_android_layout = 0x00006fa7;
        public static final int PreferenceGroup_android_orderingFromXml = 0x00006fac;
        public static final int PreferenceGroup_initialExpandedChildrenCount = 0x00006fad;
        public static final int PreferenceGroup_orderingFromXml = 0x00006fae;
    /**
     * android_maxHeight (0x6faf) and maxHeight (0x6fb1) are separate fields, as are
     * android_maxWidth (0x6fb0) and maxWidth (0x6fb2).
     */
        public static final int PreferenceImageView_android_maxHeight = 0x00006faf;
        public static final int PreferenceImageView_android_maxWidth = 0x00006fb0;
        public static final int PreferenceImageView_maxHeight = 0x00006fb1;
        public static final int PreferenceImageView_maxWidth = 0x00006fb2;
    /**
     * PreferenceTheme spans 16 values, from 0x6fb3 to 0x6fc2. PreviewView continues directly at
     * 0x6fc3.
     */
        public static final int PreferenceTheme_checkBoxPreferenceStyle = 0x00006fb3;
        public static final int PreferenceTheme_dialogPreferenceStyle = 0x00006fb4;
        public static final int PreferenceTheme_dropdownPreferenceStyle = 0x00006fb5;
        public static final int PreferenceTheme_editTextPreferenceStyle = 0x00006fb6;
        public static final int PreferenceTheme_preferenceCategoryStyle = 0x00006fb7;
        public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance = 0x00006fb8;
        public static final int PreferenceTheme_preferenceFragmentCompatStyle = 0x00006fb9;
        public static final int PreferenceTheme_preferenceFragmentListStyle = 0x00006fba;
        public static final int PreferenceTheme_preferenceFragmentStyle = 0x00006fbb;
        public static final int PreferenceTheme_preferenceInformationStyle = 0x00006fbc;
        public static final int PreferenceTheme_preferenceScreenStyle = 0x00006fbd;
        public static final int PreferenceTheme_preferenceStyle = 0x00006fbe;
        public static final int PreferenceTheme_preferenceTheme = 0x00006fbf;
        public static final int PreferenceTheme_seekBarPreferenceStyle = 0x00006fc0;
        public static final int PreferenceTheme_switchPreferenceCompatStyle = 0x00006fc1;
        public static final int PreferenceTheme_switchPreferenceStyle = 0x00006fc2;
    /**
     * Preference_ is the largest group here, with 36 values from 0x6f80 to 0x6fa3. The 16 android_
     * fields occupy 0x6f82 to 0x6f91. The gap between an android_ field and its unprefixed twin is
     * not fixed. android_defaultValue 0x6f82 to defaultValue 0x6f92 is +16, android_fragment
     * 0x6f85 to fragment 0x6f96 is +17, and android_key 0x6f88 to key 0x6f9a is +18. The gap grows
     * because enableCopying (0x6f94) and isPreferenceVisible (0x6f99) have no android_ twin.
     */
        public static final int Preference_allowDividerAbove = 0x00006f80;
        public static final int Preference_allowDividerBelow = 0x00006f81;
        public static final int Preference_android_defaultValue = 0x00006f82;
        public static final int Preference_android_dependency = 0x00006f83;
        public static final int Preference_android_enabled = 0x00006f84;
        public static final int Preference_android_fragment = 0x00006f85;
        public static final int Preference_android_icon = 0x00006f86;
        public static final int Preference_android_iconSpaceReserved = 0x00006f87;
        public static final int Preference_android_key = 0x00006f88;
        public static final int Preference_android_layout = 0x00006f89;
        public static final int Preference_android_order = 0x00006f8a;
        public static final int Preference_android_persistent = 0x00006f8b;
        public static final int Preference_android_selectable = 0x00006f8c;
        public static final int Preference_android_shouldDisableView = 0x00006f8d;
        public static final int Preference_android_singleLineTitle = 0x00006f8e;
        public static final int Preference_android_summary = 0x00006f8f;
        public static final int Preference_android_title = 0x00006f90;
        public static final int Preference_android_widgetLayout = 0x00006f91;
        public static final int Preference_defaultValue = 0x00006f92;
        public static final int Preference_dependency = 0x00006f93;
        public static final int Preference_enableCopying = 0x00006f94;
        public static final int Preference_enabled = 0x00006f95;
        public static final int Preference_fragment = 0x00006f96;
        public static final int Preference_icon = 0x00006f97;
        public static final int Preference_iconSpaceReserved = 0x00006f98;
        public static final int Preference_isPreferenceVisible = 0x00006f99;
        public static final int Preference_key = 0x00006f9a;
        public static final int Preference_layout = 0x00006f9b;
        public static final int Preference_order = 0x00006f9c;
        public static final int Preference_persistent = 0x00006f9d;
        public static final int Preference_selectable = 0x00006f9e;
        public static final int Preference_shouldDisableView = 0x00006f9f;
        public static final int Preference_singleLineTitle = 0x00006fa0;
        public static final int Preference_summary = 0x00006fa1;
        public static final int Preference_title = 0x00006fa2;
        public static final int Preference_widgetLayout = 0x00006fa3;
        public static final int PreviewView_implementationMode = 0x00006fc3;
        public static final int PreviewView_scaleType = 0x00006fc4;
        public static final int ProgressBarWithNumber_progress_reached_bar_height = 0x00006fc5;
        public static final int ProgressBarWithNumber_progress_reached_color = 0x00006fc6;
        public static final int ProgressBarWithNumber_progress_text_color = 0x00006fc7;
        public static final int ProgressBarWithNumber_progress_text_offset = 0x00006fc8;
        public static final int ProgressBarWithNumber_progress_text_size = 0x00006fc9;
        public static final int ProgressBarWithNumber_progress_text_visibility = 0x00006fca;
        public static final int ProgressBarWithNumber_progress_unreached_bar_height = 0x00006fcb;
        public static final int ProgressBarWithNumber_progress_unreached_color = 0x00006fcc;
    /**
     * PropertySet mixes android_ fields, a layout_ field and plain fields in one run, from 0x6fcd
     * to 0x6fd1.
     */
        public static final int PropertySet_android_alpha = 0x00006fcd;
        public static final int PropertySet_android_visibility = 0x00006fce;
        public static final int PropertySet_layout_constraintTag = 0x00006fcf;
        public static final int PropertySet_motionProgress = 0x00006fd0;
        public static final int PropertySet_visibilityMode = 0x00006fd1;
    /**
     * PtrClassicHeader, PtrFrameLayout and PullToRefresh are three distinct groups despite the
     * similar ptr naming. Their values run on without a break, from 0x6fd2 through 0x6fee.
     */
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0x00006fd2;
        public static final int PtrFrameLayout_ptr_content = 0x00006fd3;
        public static final int PtrFrameLayout_ptr_duration_to_close = 0x00006fd4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 0x00006fd5;
        public static final int PtrFrameLayout_ptr_header = 0x00006fd6;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 0x00006fd7;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 0x00006fd8;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 0x00006fd9;
        public static final int PtrFrameLayout_ptr_resistance = 0x00006fda;
    /**
     * PullToRefresh holds the highest values in this class, ending at 0x6fee with
     * ptrSubHeaderTextAppearance.
     */
        public static final int PullToRefresh_ptrAdapterViewBackground = 0x00006fdb;
        public static final int PullToRefresh_ptrAnimationEnable = 0x00006fdc;
        public static final int PullToRefresh_ptrAnimationStyle = 0x00006fdd;
        public static final int PullToRefresh_ptrDrawable = 0x00006fde;
        public static final int PullToRefresh_ptrDrawableBottom = 0x00006fdf;
        public static final int PullToRefresh_ptrDrawableEnd = 0x00006fe0;
        public static final int PullToRefresh_ptrDrawableStart = 0x00006fe1;
        public static final int PullToRefresh_ptrDrawableTop = 0x00006fe2;
        public static final int PullToRefresh_ptrHeaderBackground = 0x00006fe3;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00006fe4;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 0x00006fe5;
        public static final int PullToRefresh_ptrHeaderTextColor = 0x00006fe6;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x00006fe7;
        public static final int PullToRefresh_ptrMode = 0x00006fe8;
        public static final int PullToRefresh_ptrOverScroll = 0x00006fe9;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00006fea;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x00006feb;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x00006fec;
        public static final int PullToRefresh_ptrShowIndicator = 0x00006fed;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x00006fee;
        /**
         * The values rise by one per entry from here, in name order, up to 28968. For example,
         * RangeSlider_values is 28661 and the next name, RankTagView_android_text, is 28662.
         */
        public static final int RadialViewGroup_materialCircleRadius = 0x00006fef;
        /**
         * These four names end in "Radiu" and are used as they stand. A caller must spell them
         * exactly this way or it will not compile.
         */
        public static final int RadiusCardView_rcv_bottomLeftRadiu = 0x00006ff0;
        public static final int RadiusCardView_rcv_bottomRightRadiu = 0x00006ff1;
        public static final int RadiusCardView_rcv_topLeftRadiu = 0x00006ff2;
        public static final int RadiusCardView_rcv_topRightRadiu = 0x00006ff3;
        public static final int RangeSlider_minSeparation = 0x00006ff4;
        public static final int RangeSlider_values = 0x00006ff5;
        /**
         * Attributes carrying an android_ segment sit in the same run as the view's own
         * attributes. They are numbered like any other entry here.
         */
        public static final int RankTagView_android_text = 0x00006ff6;
        public static final int RankTagView_android_textColor = 0x00006ff7;
        public static final int RankTagView_android_textSize = 0x00006ff8;
        public static final int RankTagView_rank_num = 0x00006ff9;
        /**
         * The RatingBar block runs from 28666 to 28672, seven entries. RecordButton_circleColor
         * then continues at 28673 with no gap.
         */
        public static final int RatingBar_clickable = 0x00006ffa;
        public static final int RatingBar_starCount = 0x00006ffb;
        public static final int RatingBar_starEmpty = 0x00006ffc;
        public static final int RatingBar_starFill = 0x00006ffd;
        public static final int RatingBar_starHalf = 0x00006ffe;
        public static final int RatingBar_starImageMargin = 0x00006fff;
        public static final int RatingBar_starImageSize = 0x00007000;
        public static final int RecordButton_circleColor = 0x00007001;
        public static final int RecordButton_circleStrokeWidthMax = 0x00007002;
        public static final int RecordButton_circleStrokeWidthMin = 0x00007003;
        public static final int RecordButton_rectCorner = 0x00007004;
        public static final int RecordButton_rectWidthMax = 0x00007005;
        public static final int RecordButton_rectWidthMin = 0x00007006;
        public static final int RecordButton_strokeColor = 0x00007007;
        public static final int RecordProgressView_bg_color = 0x00007008;
        public static final int RecordProgressView_content_color = 0x00007009;
        public static final int RecordProgressView_divider_color = 0x0000700a;
        public static final int RecordProgressView_divider_width = 0x0000700b;
        public static final int RecordProgressView_radius = 0x0000700c;
        public static final int RectMaskView_rectHCenter = 0x0000700d;
        public static final int RectMaskView_rectHeight = 0x0000700e;
        public static final int RectMaskView_rectLeft = 0x0000700f;
        public static final int RectMaskView_rectTop = 0x00007010;
        public static final int RectMaskView_rectVCenter = 0x00007011;
        public static final int RectMaskView_rectWidth = 0x00007012;
        public static final int RecycleListView_paddingBottomNoButtons = 0x00007013;
        public static final int RecycleListView_paddingTopNoTitle = 0x00007014;
        public static final int RecyclerView_android_clipToPadding = 0x00007015;
        public static final int RecyclerView_android_descendantFocusability = 0x00007016;
        public static final int RecyclerView_android_orientation = 0x00007017;
        public static final int RecyclerView_fastScrollEnabled = 0x00007018;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00007019;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x0000701a;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x0000701b;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x0000701c;
        public static final int RecyclerView_layoutManager = 0x0000701d;
        public static final int RecyclerView_reverseLayout = 0x0000701e;
        public static final int RecyclerView_spanCount = 0x0000701f;
        public static final int RecyclerView_stackFromEnd = 0x00007020;
        public static final int ReplaceDrawable_file = 0x00007021;
        public static final int ReplaceDrawable_mode = 0x00007022;
        public static final int RippleView_count = 0x00007023;
        public static final int RippleView_end_color = 0x00007024;
        public static final int RippleView_end_radius = 0x00007025;
        public static final int RippleView_ripple_speed = 0x00007026;
        public static final int RippleView_start_color = 0x00007027;
        public static final int RippleView_start_radius = 0x00007028;
        /**
         * This view has a plain radius entry as well as one entry for each corner. Each entry has
         * its own value, so callers cannot use one to stand for another.
         */
        public static final int RoundCornerImageView_left_bottom_radius = 0x00007029;
        public static final int RoundCornerImageView_left_top_radius = 0x0000702a;
        public static final int RoundCornerImageView_radius = 0x0000702b;
        public static final int RoundCornerImageView_right_bottom_radius = 0x0000702c;
        public static final int RoundCornerImageView_right_top_radius = 0x0000702d;
        /**
         * RoundFrameLayout, RoundLinearLayout and RoundRelativeLayout each declare the same
         * thirteen rv_ attribute names. They get separate ranges: 28718–28730, 28733–28745 and
         * 28755–28767. A constant read for one view type must not be used for another, because the
         * numbers differ even when the suffix is the same.
         */
        public static final int RoundFrameLayout_rv_backgroundColor = 0x0000702e;
        public static final int RoundFrameLayout_rv_backgroundPressColor = 0x0000702f;
        public static final int RoundFrameLayout_rv_cornerRadius = 0x00007030;
        public static final int RoundFrameLayout_rv_cornerRadius_BL = 0x00007031;
        public static final int RoundFrameLayout_rv_cornerRadius_BR = 0x00007032;
        public static final int RoundFrameLayout_rv_cornerRadius_TL = 0x00007033;
        public static final int RoundFrameLayout_rv_cornerRadius_TR = 0x00007034;
        public static final int RoundFrameLayout_rv_isRadiusHalfHeight = 0x00007035;
        public static final int RoundFrameLayout_rv_isRippleEnable = 0x00007036;
        public static final int RoundFrameLayout_rv_isWidthHeightEqual = 0x00007037;
        public static final int RoundFrameLayout_rv_strokeColor = 0x00007038;
        public static final int RoundFrameLayout_rv_strokePressColor = 0x00007039;
        public static final int RoundFrameLayout_rv_strokeWidth = 0x0000703a;
        public static final int RoundImageView_borderRadius = 0x0000703b;
        public static final int RoundImageView_imageType = 0x0000703c;
        /**
         * The RoundLinearLayout entries have the same thirteen suffixes as RoundFrameLayout,
         * shifted by 15. For example, rv_backgroundColor is 28718 there and 28733 here.
         */
        public static final int RoundLinearLayout_rv_backgroundColor = 0x0000703d;
        public static final int RoundLinearLayout_rv_backgroundPressColor = 0x0000703e;
        public static final int RoundLinearLayout_rv_cornerRadius = 0x0000703f;
        public static final int RoundLinearLayout_rv_cornerRadius_BL = 0x00007040;
        public static final int RoundLinearLayout_rv_cornerRadius_BR = 0x00007041;
        public static final int RoundLinearLayout_rv_cornerRadius_TL = 0x00007042;
        public static final int RoundLinearLayout_rv_cornerRadius_TR = 0x00007043;
        public static final int RoundLinearLayout_rv_isRadiusHalfHeight = 0x00007044;
        public static final int RoundLinearLayout_rv_isRippleEnable = 0x00007045;
        public static final int RoundLinearLayout_rv_isWidthHeightEqual = 0x00007046;
        public static final int RoundLinearLayout_rv_strokeColor = 0x00007047;
        public static final int RoundLinearLayout_rv_strokePressColor = 0x00007048;
        public static final int RoundLinearLayout_rv_strokeWidth = 0x00007049;
        public static final int RoundProgressBar_max = 0x0000704a;
        public static final int RoundProgressBar_roundColor = 0x0000704b;
        public static final int RoundProgressBar_roundProgressColor = 0x0000704c;
        public static final int RoundProgressBar_roundStyle = 0x0000704d;
        public static final int RoundProgressBar_roundWidth = 0x0000704e;
        public static final int RoundProgressBar_style = 0x0000704f;
        public static final int RoundProgressBar_textColor = 0x00007050;
        public static final int RoundProgressBar_textIsDisplayable = 0x00007051;
        public static final int RoundProgressBar_textSize = 0x00007052;
        /**
         * This is the third copy of the rv_ attribute set. Here it covers 28755 to 28767.
         */
        public static final int RoundRelativeLayout_rv_backgroundColor = 0x00007053;
        public static final int RoundRelativeLayout_rv_backgroundPressColor = 0x00007054;
        public static final int RoundRelativeLayout_rv_cornerRadius = 0x00007055;
        public static final int RoundRelativeLayout_rv_cornerRadius_BL = 0x00007056;
        public static final int RoundRelativeLayout_rv_cornerRadius_BR = 0x00007057;
        public static final int RoundRelativeLayout_rv_cornerRadius_TL = 0x00007058;
        public static final int RoundRelativeLayout_rv_cornerRadius_TR = 0x00007059;
        public static final int RoundRelativeLayout_rv_isRadiusHalfHeight = 0x0000705a;
        public static final int RoundRelativeLayout_rv_isRippleEnable = 0x0000705b;
        public static final int RoundRelativeLayout_rv_isWidthHeightEqual = 0x0000705c;
        public static final int RoundRelativeLayout_rv_strokeColor = 0x0000705d;
        public static final int RoundRelativeLayout_rv_strokePressColor = 0x0000705e;
        public static final int RoundRelativeLayout_rv_strokeWidth = 0x0000705f;
        /**
         * RoundTextView has the thirteen rv_ names plus rv_textPressColor. That gives fourteen
         * entries, from 28768 to 28781.
         */
        public static final int RoundTextView_rv_backgroundColor = 0x00007060;
        public static final int RoundTextView_rv_backgroundPressColor = 0x00007061;
        public static final int RoundTextView_rv_cornerRadius = 0x00007062;
        public static final int RoundTextView_rv_cornerRadius_BL = 0x00007063;
        public static final int RoundTextView_rv_cornerRadius_BR = 0x00007064;
        public static final int RoundTextView_rv_cornerRadius_TL = 0x00007065;
        public static final int RoundTextView_rv_cornerRadius_TR = 0x00007066;
        public static final int RoundTextView_rv_isRadiusHalfHeight = 0x00007067;
        public static final int RoundTextView_rv_isRippleEnable = 0x00007068;
        public static final int RoundTextView_rv_isWidthHeightEqual = 0x00007069;
        public static final int RoundTextView_rv_strokeColor = 0x0000706a;
        public static final int RoundTextView_rv_strokePressColor = 0x0000706b;
        public static final int RoundTextView_rv_strokeWidth = 0x0000706c;
        public static final int RoundTextView_rv_textPressColor = 0x0000706d;
        /**
         * RoundViewAttr uses an m prefix instead of rv_. It also adds mStrokeWidthFloat alongside
         * mStrokeWidth, giving fifteen entries from 28782 to 28796. None of its values match any
         * rv_ value above.
         */
        public static final int RoundViewAttr_isRadiusHalfHeight = 0x0000706e;
        public static final int RoundViewAttr_isRippleEnable = 0x0000706f;
        public static final int RoundViewAttr_isWidthHeightEqual = 0x00007070;
        public static final int RoundViewAttr_mBackgroundColor = 0x00007071;
        public static final int RoundViewAttr_mBackgroundPressColor = 0x00007072;
        public static final int RoundViewAttr_mRadius = 0x00007073;
        public static final int RoundViewAttr_mRadius_BL = 0x00007074;
        public static final int RoundViewAttr_mRadius_BR = 0x00007075;
        public static final int RoundViewAttr_mRadius_TL = 0x00007076;
        public static final int RoundViewAttr_mRadius_TR = 0x00007077;
        public static final int RoundViewAttr_mStrokeColor = 0x00007078;
        public static final int RoundViewAttr_mStrokePressColor = 0x00007079;
        public static final int RoundViewAttr_mStrokeWidth = 0x0000707a;
        public static final int RoundViewAttr_mStrokeWidthFloat = 0x0000707b;
        public static final int RoundViewAttr_mTextPressColor = 0x0000707c;
        /**
         * RoundedDrawable and RoundedImageView both have radius-style entries. RoundedImageView
         * uses an riv_ prefix, so the two sets cannot be confused by name.
         */
        public static final int RoundedDrawable_android_src = 0x0000707d;
        public static final int RoundedDrawable_backgroundColor = 0x0000707e;
        public static final int RoundedDrawable_clipEnabled = 0x0000707f;
        public static final int RoundedDrawable_radius = 0x00007080;
        public static final int RoundedImageView_android_scaleType = 0x00007081;
        public static final int RoundedImageView_riv_border_color = 0x00007082;
        public static final int RoundedImageView_riv_border_width = 0x00007083;
        public static final int RoundedImageView_riv_corner_radius = 0x00007084;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 0x00007085;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 0x00007086;
        public static final int RoundedImageView_riv_corner_radius_top_left = 0x00007087;
        public static final int RoundedImageView_riv_corner_radius_top_right = 0x00007088;
        public static final int RoundedImageView_riv_mutate_background = 0x00007089;
        public static final int RoundedImageView_riv_oval = 0x0000708a;
        public static final int RoundedImageView_riv_tile_mode = 0x0000708b;
        public static final int RoundedImageView_riv_tile_mode_x = 0x0000708c;
        public static final int RoundedImageView_riv_tile_mode_y = 0x0000708d;
        public static final int ScrimInsetsFrameLayout_insetForeground = 0x0000708e;
        public static final int ScrollLayout_allowHorizontalScroll = 0x0000708f;
        public static final int ScrollLayout_exitOffset = 0x00007090;
        public static final int ScrollLayout_isSupportExit = 0x00007091;
        public static final int ScrollLayout_maxOffset = 0x00007092;
        public static final int ScrollLayout_minOffset = 0x00007093;
        public static final int ScrollLayout_scrollMode = 0x00007094;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0x00007095;
        public static final int SearchView_android_focusable = 0x00007096;
        public static final int SearchView_android_imeOptions = 0x00007097;
        public static final int SearchView_android_inputType = 0x00007098;
        public static final int SearchView_android_maxWidth = 0x00007099;
        public static final int SearchView_closeIcon = 0x0000709a;
        public static final int SearchView_commitIcon = 0x0000709b;
        public static final int SearchView_defaultQueryHint = 0x0000709c;
        public static final int SearchView_goIcon = 0x0000709d;
        public static final int SearchView_iconifiedByDefault = 0x0000709e;
        public static final int SearchView_layout = 0x0000709f;
        public static final int SearchView_queryBackground = 0x000070a0;
        public static final int SearchView_queryHint = 0x000070a1;
        public static final int SearchView_searchHintIcon = 0x000070a2;
        public static final int SearchView_searchIcon = 0x000070a3;
        public static final int SearchView_submitBackground = 0x000070a4;
        public static final int SearchView_suggestionRowLayout = 0x000070a5;
        public static final int SearchView_voiceIcon = 0x000070a6;
        public static final int SecondaryConfirmation_talacc_sc_cancel = 0x000070a7;
        public static final int SecondaryConfirmation_talacc_sc_confirm = 0x000070a8;
        public static final int SecondaryConfirmation_talacc_sc_title = 0x000070a9;
        public static final int SeekBarPreference_adjustable = 0x000070aa;
        public static final int SeekBarPreference_android_layout = 0x000070ab;
        public static final int SeekBarPreference_android_max = 0x000070ac;
        public static final int SeekBarPreference_min = 0x000070ad;
        public static final int SeekBarPreference_seekBarIncrement = 0x000070ae;
        public static final int SeekBarPreference_showSeekBarValue = 0x000070af;
        public static final int SeekBarPreference_updatesContinuously = 0x000070b0;
        public static final int SegmentedBarView_sbv_arrow_height = 0x000070b1;
        public static final int SegmentedBarView_sbv_arrow_width = 0x000070b2;
        public static final int SegmentedBarView_sbv_bar_height = 0x000070b3;
        public static final int SegmentedBarView_sbv_description_box_height = 0x000070b4;
        public static final int SegmentedBarView_sbv_description_text_size = 0x000070b5;
        public static final int SegmentedBarView_sbv_empty_segment_background = 0x000070b6;
        public static final int SegmentedBarView_sbv_empty_segment_text = 0x000070b7;
        public static final int SegmentedBarView_sbv_segment_gap_width = 0x000070b8;
        public static final int SegmentedBarView_sbv_segment_text_size = 0x000070b9;
        public static final int SegmentedBarView_sbv_show_description_text = 0x000070ba;
        public static final int SegmentedBarView_sbv_show_segment_text = 0x000070bb;
        public static final int SegmentedBarView_sbv_side_style = 0x000070bc;
        public static final int SegmentedBarView_sbv_side_text_style = 0x000070bd;
        public static final int SegmentedBarView_sbv_value_segment_text = 0x000070be;
        public static final int SegmentedBarView_sbv_value_sign_background = 0x000070bf;
        public static final int SegmentedBarView_sbv_value_sign_height = 0x000070c0;
        public static final int SegmentedBarView_sbv_value_sign_round = 0x000070c1;
        public static final int SegmentedBarView_sbv_value_sign_width = 0x000070c2;
        public static final int SegmentedBarView_sbv_value_text_size = 0x000070c3;
        /**
         * Both SelectableRoundedImageView and RoundedImageView have an android_scaleType entry,
         * with values 28868 and 28801. Each view type needs its own constant.
         */
        public static final int SelectableRoundedImageView_android_scaleType = 0x000070c4;
        public static final int SelectableRoundedImageView_sriv_border_color = 0x000070c5;
        public static final int SelectableRoundedImageView_sriv_border_width = 0x000070c6;
        public static final int SelectableRoundedImageView_sriv_corner_radius = 0x000070c7;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 0x000070c8;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 0x000070c9;
        public static final int SelectableRoundedImageView_sriv_oval = 0x000070ca;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 0x000070cb;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 0x000070cc;
        public static final int ShadowContainer_containerCornerRadius = 0x000070cd;
        public static final int ShadowContainer_containerDeltaLength = 0x000070ce;
        public static final int ShadowContainer_containerShadowColor = 0x000070cf;
        public static final int ShadowContainer_containerShadowRadius = 0x000070d0;
        public static final int ShadowContainer_deltaX = 0x000070d1;
        public static final int ShadowContainer_deltaY = 0x000070d2;
        public static final int ShadowContainer_enable = 0x000070d3;
        public static final int ShadowRl_shadowAlpha = 0x000070d4;
        public static final int ShadowRl_shadowRlRadius = 0x000070d5;
        /**
         * The ShapeAppearance corner entries come in pairs: a family and a size for each corner,
         * plus one overall entry of each. That makes ten entries, from 28886 to 28895.
         */
        public static final int ShapeAppearance_cornerFamily = 0x000070d6;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 0x000070d7;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 0x000070d8;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 0x000070d9;
        public static final int ShapeAppearance_cornerFamilyTopRight = 0x000070da;
        public static final int ShapeAppearance_cornerSize = 0x000070db;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 0x000070dc;
        public static final int ShapeAppearance_cornerSizeBottomRight = 0x000070dd;
        public static final int ShapeAppearance_cornerSizeTopLeft = 0x000070de;
        public static final int ShapeAppearance_cornerSizeTopRight = 0x000070df;
        public static final int ShapeableImageView_contentPadding = 0x000070e0;
        public static final int ShapeableImageView_contentPaddingBottom = 0x000070e1;
        public static final int ShapeableImageView_contentPaddingEnd = 0x000070e2;
        public static final int ShapeableImageView_contentPaddingLeft = 0x000070e3;
        public static final int ShapeableImageView_contentPaddingRight = 0x000070e4;
        public static final int ShapeableImageView_contentPaddingStart = 0x000070e5;
        public static final int ShapeableImageView_contentPaddingTop = 0x000070e6;
        public static final int ShapeableImageView_shapeAppearance = 0x000070e7;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 0x000070e8;
        public static final int ShapeableImageView_strokeColor = 0x000070e9;
        public static final int ShapeableImageView_strokeWidth = 0x000070ea;
        public static final int SignInButton_buttonSize = 0x000070eb;
        public static final int SignInButton_colorScheme = 0x000070ec;
        public static final int SignInButton_scopeUris = 0x000070ed;
        /**
         * The SimpleDraweeView block is the largest run here, with thirty entries from 28910 to
         * 28940. Its round entries include both Start/End and Left/Right forms of each corner,
         * each with its own value.
         */
        public static final int SimpleDraweeView_actualImageResource = 0x000070ee;
        public static final int SimpleDraweeView_actualImageScaleType = 0x000070ef;
        public static final int SimpleDraweeView_actualImageUri = 0x000070f0;
        public static final int SimpleDraweeView_backgroundImage = 0x000070f1;
        public static final int SimpleDraweeView_fadeDuration = 0x000070f2;
        public static final int SimpleDraweeView_failureImage = 0x000070f3;
        public static final int SimpleDraweeView_failureImageScaleType = 0x000070f4;
        public static final int SimpleDraweeView_overlayImage = 0x000070f5;
        public static final int SimpleDraweeView_placeholderImage = 0x000070f6;
        public static final int SimpleDraweeView_placeholderImageScaleType = 0x000070f7;
        public static final int SimpleDraweeView_pressedStateOverlayImage = 0x000070f8;
        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 0x000070f9;
        public static final int SimpleDraweeView_progressBarImage = 0x000070fa;
        public static final int SimpleDraweeView_progressBarImageScaleType = 0x000070fb;
        public static final int SimpleDraweeView_retryImage = 0x000070fc;
        public static final int SimpleDraweeView_retryImageScaleType = 0x000070fd;
        public static final int SimpleDraweeView_roundAsCircle = 0x000070fe;
        public static final int SimpleDraweeView_roundBottomEnd = 0x000070ff;
        public static final int SimpleDraweeView_roundBottomLeft = 0x00007100;
        public static final int SimpleDraweeView_roundBottomRight = 0x00007101;
        public static final int SimpleDraweeView_roundBottomStart = 0x00007102;
        public static final int SimpleDraweeView_roundTopEnd = 0x00007103;
        public static final int SimpleDraweeView_roundTopLeft = 0x00007104;
        public static final int SimpleDraweeView_roundTopRight = 0x00007105;
        public static final int SimpleDraweeView_roundTopStart = 0x00007106;
        public static final int SimpleDraweeView_roundWithOverlayColor = 0x00007107;
        public static final int SimpleDraweeView_roundedCornerRadius = 0x00007108;
        public static final int SimpleDraweeView_roundingBorderColor = 0x00007109;
        public static final int SimpleDraweeView_roundingBorderPadding = 0x0000710a;
        public static final int SimpleDraweeView_roundingBorderWidth = 0x0000710b;
        public static final int SimpleDraweeView_viewAspectRatio = 0x0000710c;
        /**
         * The sequential run ends at SliderLayout_pager_animation_span, 28968. The
         * SmartRefreshLayout entries below do not keep listing order and numeric order together.
         */
        public static final int SliderLayout_PagerIndicatorStyle = 0x00007123;
        public static final int SliderLayout_SliderStyle = 0x00007124;
        public static final int SliderLayout_auto_cycle = 0x00007125;
		/**
		 * This line is indented with a tab instead of spaces. That has no effect on the constant.
		 */
        public static final int SliderLayout_indicator_visibility = 0x00007126;
        public static final int SliderLayout_pager_animation = 0x00007127;
        public static final int SliderLayout_pager_animation_span = 0x00007128;
        /**
         * The Slider entries run from 28941 to 28962. RangeSlider uses separate values, 28660 and
         * 28661, and does not share any number with this block.
         */
        public static final int Slider_android_enabled = 0x0000710d;
        public static final int Slider_android_stepSize = 0x0000710e;
        public static final int Slider_android_value = 0x0000710f;
        public static final int Slider_android_valueFrom = 0x00007110;
        public static final int Slider_android_valueTo = 0x00007111;
        public static final int Slider_haloColor = 0x00007112;
        public static final int Slider_haloRadius = 0x00007113;
        public static final int Slider_labelBehavior = 0x00007114;
        public static final int Slider_labelStyle = 0x00007115;
        public static final int Slider_thumbColor = 0x00007116;
        public static final int Slider_thumbElevation = 0x00007117;
        public static final int Slider_thumbRadius = 0x00007118;
        public static final int Slider_thumbStrokeColor = 0x00007119;
        public static final int Slider_thumbStrokeWidth = 0x0000711a;
        public static final int Slider_tickColor = 0x0000711b;
        public static final int Slider_tickColorActive = 0x0000711c;
        public static final int Slider_tickColorInactive = 0x0000711d;
        public static final int Slider_tickVisible = 0x0000711e;
        public static final int Slider_trackColor = 0x0000711f;
        public static final int Slider_trackColorActive = 0x00007120;
        public static final int Slider_trackColorInactive = 0x00007121;
        public static final int Slider_trackHeight = 0x00007122;
        /**
         * These two values, 29006 and 29007, are higher than everything after them in this class.
         * Their place in the listing does not reflect their numeric order. Only their distinctness
         * matters to callers, since each name is resolved on its own.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0x0000714e;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 0x0000714f;
        /**
         * The numeric run resumes here at 28969, right after SliderLayout_pager_animation_span. It
         * continues by one up to 28991. The values 28992 to 29005 do not appear in this class.
         */
        public static final int SmartRefreshLayout_android_clipChildren = 0x00007129;
        public static final int SmartRefreshLayout_android_clipToPadding = 0x0000712a;
        /**
         * Entries in this block use an srl prefix and appear in name order. For example,
         * srlAccentColor is 28971 and srlDisableContentWhenLoading is 28972.
         */
        public static final int SmartRefreshLayout_srlAccentColor = 0x0000712b;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 0x0000712c;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 0x0000712d;
        public static final int SmartRefreshLayout_srlDragRate = 0x0000712e;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 0x0000712f;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 0x00007130;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 0x00007131;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 0x00007132;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 0x00007133;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 0x00007134;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 0x00007135;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 0x00007136;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 0x00007137;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 0x00007138;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 0x00007139;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 0x0000713a;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 0x0000713b;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 0x0000713c;
        public static final int SmartRefreshLayout_srlEnableRefresh = 0x0000713d;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 0x0000713e;
        /**
         * This is the last entry of the 28969–28991 run. A new constant needs a value not already
         * used in this class, or it will match an existing name in any switch or lookup keyed on
         * these ints.
         */
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 0x0000713f;
        /**
         * Names read group, underscore, attribute. Within a group, the values rise in the same
         * order as the attribute names sort, here 0x7140 to 0x714d for the SmartRefreshLayout
         * entries. A group name may itself contain an underscore (see TabBarLayout_Layout), so
         * splitting a name at its first underscore does not always yield the group.
         */
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 0x00007140;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 0x00007141;
        public static final int SmartRefreshLayout_srlFooterHeight = 0x00007142;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 0x00007143;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 0x00007144;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 0x00007145;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 0x00007146;
        public static final int SmartRefreshLayout_srlHeaderHeight = 0x00007147;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 0x00007148;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 0x00007149;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 0x0000714a;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 0x0000714b;
        public static final int SmartRefreshLayout_srlPrimaryColor = 0x0000714c;
        /**
         * This is the last value of its group at 0x714d, and the next group starts at 0x7150. No
         * constant listed here holds 0x714e or 0x714f.
         */
        public static final int SmartRefreshLayout_srlReboundDuration = 0x0000714d;
        /**
         * The listing sorts by character code, and 'L' comes before '_', so SnackbarLayout is
         * listed ahead of Snackbar. The values run the other way: Snackbar holds 0x7150 to 0x7152
         * and SnackbarLayout holds 0x7153 to 0x715a. A value cannot be inferred from the line
         * above or below it.
         */
        public static final int SnackbarLayout_actionTextColorAlpha = 0x00007153;
        public static final int SnackbarLayout_android_maxWidth = 0x00007154;
        public static final int SnackbarLayout_animationMode = 0x00007155;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x00007156;
        public static final int SnackbarLayout_backgroundTint = 0x00007157;
        public static final int SnackbarLayout_backgroundTintMode = 0x00007158;
        public static final int SnackbarLayout_elevation = 0x00007159;
        public static final int SnackbarLayout_maxActionInlineWidth = 0x0000715a;
        /**
         * These three are lower than the SnackbarLayout values listed just above them.
         */
        public static final int Snackbar_snackbarButtonStyle = 0x00007150;
        public static final int Snackbar_snackbarStyle = 0x00007151;
        public static final int Snackbar_snackbarTextViewStyle = 0x00007152;
        public static final int Spinner_android_dropDownWidth = 0x0000715b;
        public static final int Spinner_android_entries = 0x0000715c;
        public static final int Spinner_android_popupBackground = 0x0000715d;
        public static final int Spinner_android_prompt = 0x0000715e;
        public static final int Spinner_popupTheme = 0x0000715f;
        public static final int SplitPairFilter_primaryActivityName = 0x00007160;
        public static final int SplitPairFilter_secondaryActivityAction = 0x00007161;
        public static final int SplitPairFilter_secondaryActivityName = 0x00007162;
        public static final int SplitPairRule_clearTop = 0x00007163;
        public static final int SplitPairRule_finishPrimaryWithSecondary = 0x00007164;
        public static final int SplitPairRule_finishSecondaryWithPrimary = 0x00007165;
        public static final int SplitPairRule_splitLayoutDirection = 0x00007166;
        public static final int SplitPairRule_splitMinSmallestWidth = 0x00007167;
        public static final int SplitPairRule_splitMinWidth = 0x00007168;
        /**
         * SplitPairRule_splitRatio (0x7169) and SplitPlaceholderRule_splitRatio (0x716e) share an
         * attribute name but not a value. The group in the name decides which number applies.
         */
        public static final int SplitPairRule_splitRatio = 0x00007169;
        public static final int SplitPlaceholderRule_placeholderActivityName = 0x0000716a;
        public static final int SplitPlaceholderRule_splitLayoutDirection = 0x0000716b;
        public static final int SplitPlaceholderRule_splitMinSmallestWidth = 0x0000716c;
        public static final int SplitPlaceholderRule_splitMinWidth = 0x0000716d;
        public static final int SplitPlaceholderRule_splitRatio = 0x0000716e;
        /**
         * StateListDrawableItem holds 0x7177, after all of StateListDrawable (0x7171 to 0x7176),
         * although its name sorts first in this listing.
         */
        public static final int StateListDrawableItem_android_drawable = 0x00007177;
        public static final int StateListDrawable_android_constantSize = 0x00007171;
        public static final int StateListDrawable_android_dither = 0x00007172;
        public static final int StateListDrawable_android_enterFadeDuration = 0x00007173;
        public static final int StateListDrawable_android_exitFadeDuration = 0x00007174;
        public static final int StateListDrawable_android_variablePadding = 0x00007175;
        public static final int StateListDrawable_android_visible = 0x00007176;
        /**
         * StateSet holds 0x7178, the value right after StateListDrawableItem.
         */
        public static final int StateSet_defaultState = 0x00007178;
        /**
         * The State group is listed last of the State names, but its two values, 0x716f and
         * 0x7170, come before every StateListDrawable and StateSet value.
         */
        public static final int State_android_id = 0x0000716f;
        public static final int State_constraints = 0x00007170;
        public static final int StoreHouseHeader_shhDropHeight = 0x00007179;
        public static final int StoreHouseHeader_shhEnableFadeAnimation = 0x0000717a;
        public static final int StoreHouseHeader_shhLineWidth = 0x0000717b;
        public static final int StoreHouseHeader_shhText = 0x0000717c;
        /**
         * StyledPlayerControlView and StyledPlayerView repeat many attribute names with separate
         * values. For example, ad_marker_color is 0x717d here and 0x7197 in StyledPlayerView, so
         * the two sets are not interchangeable.
         */
        public static final int StyledPlayerControlView_ad_marker_color = 0x0000717d;
        public static final int StyledPlayerControlView_ad_marker_width = 0x0000717e;
        public static final int StyledPlayerControlView_animation_enabled = 0x0000717f;
        public static final int StyledPlayerControlView_bar_gravity = 0x00007180;
        public static final int StyledPlayerControlView_bar_height = 0x00007181;
        public static final int StyledPlayerControlView_buffered_color = 0x00007182;
        public static final int StyledPlayerControlView_controller_layout_id = 0x00007183;
        public static final int StyledPlayerControlView_played_ad_marker_color = 0x00007184;
        public static final int StyledPlayerControlView_played_color = 0x00007185;
        public static final int StyledPlayerControlView_repeat_toggle_modes = 0x00007186;
        public static final int StyledPlayerControlView_scrubber_color = 0x00007187;
        public static final int StyledPlayerControlView_scrubber_disabled_size = 0x00007188;
        public static final int StyledPlayerControlView_scrubber_dragged_size = 0x00007189;
        public static final int StyledPlayerControlView_scrubber_drawable = 0x0000718a;
        public static final int StyledPlayerControlView_scrubber_enabled_size = 0x0000718b;
        public static final int StyledPlayerControlView_show_fastforward_button = 0x0000718c;
        public static final int StyledPlayerControlView_show_next_button = 0x0000718d;
        public static final int StyledPlayerControlView_show_previous_button = 0x0000718e;
        public static final int StyledPlayerControlView_show_rewind_button = 0x0000718f;
        public static final int StyledPlayerControlView_show_shuffle_button = 0x00007190;
        public static final int StyledPlayerControlView_show_subtitle_button = 0x00007191;
        public static final int StyledPlayerControlView_show_timeout = 0x00007192;
        public static final int StyledPlayerControlView_show_vr_button = 0x00007193;
        public static final int StyledPlayerControlView_time_bar_min_update_interval = 0x00007194;
        public static final int StyledPlayerControlView_touch_target_height = 0x00007195;
        public static final int StyledPlayerControlView_unplayed_color = 0x00007196;
        /**
         * This group follows straight on from the StyledPlayerControlView values (last 0x7196). It
         * has 34 entries, 0x7197 to 0x71b8, including attributes the other group lacks, such as
         * resize_mode and surface_type.
         */
        public static final int StyledPlayerView_ad_marker_color = 0x00007197;
        public static final int StyledPlayerView_ad_marker_width = 0x00007198;
        public static final int StyledPlayerView_animation_enabled = 0x00007199;
        public static final int StyledPlayerView_auto_show = 0x0000719a;
        public static final int StyledPlayerView_bar_gravity = 0x0000719b;
        public static final int StyledPlayerView_bar_height = 0x0000719c;
        public static final int StyledPlayerView_buffered_color = 0x0000719d;
        public static final int StyledPlayerView_controller_layout_id = 0x0000719e;
        public static final int StyledPlayerView_default_artwork = 0x0000719f;
        public static final int StyledPlayerView_hide_during_ads = 0x000071a0;
        public static final int StyledPlayerView_hide_on_touch = 0x000071a1;
        public static final int StyledPlayerView_keep_content_on_player_reset = 0x000071a2;
        public static final int StyledPlayerView_played_ad_marker_color = 0x000071a3;
        public static final int StyledPlayerView_played_color = 0x000071a4;
        public static final int StyledPlayerView_player_layout_id = 0x000071a5;
        public static final int StyledPlayerView_repeat_toggle_modes = 0x000071a6;
        public static final int StyledPlayerView_resize_mode = 0x000071a7;
        public static final int StyledPlayerView_scrubber_color = 0x000071a8;
        public static final int StyledPlayerView_scrubber_disabled_size = 0x000071a9;
        public static final int StyledPlayerView_scrubber_dragged_size = 0x000071aa;
        public static final int StyledPlayerView_scrubber_drawable = 0x000071ab;
        public static final int StyledPlayerView_scrubber_enabled_size = 0x000071ac;
        public static final int StyledPlayerView_show_buffering = 0x000071ad;
        public static final int StyledPlayerView_show_shuffle_button = 0x000071ae;
        public static final int StyledPlayerView_show_subtitle_button = 0x000071af;
        public static final int StyledPlayerView_show_timeout = 0x000071b0;
        public static final int StyledPlayerView_show_vr_button = 0x000071b1;
        public static final int StyledPlayerView_shutter_background_color = 0x000071b2;
        public static final int StyledPlayerView_surface_type = 0x000071b3;
        public static final int StyledPlayerView_time_bar_min_update_interval = 0x000071b4;
        public static final int StyledPlayerView_touch_target_height = 0x000071b5;
        public static final int StyledPlayerView_unplayed_color = 0x000071b6;
        public static final int StyledPlayerView_use_artwork = 0x000071b7;
        public static final int StyledPlayerView_use_controller = 0x000071b8;
        public static final int SubsamplingScaleImageView_assetName = 0x000071b9;
        public static final int SubsamplingScaleImageView_panEnabled = 0x000071ba;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 0x000071bb;
        public static final int SubsamplingScaleImageView_src = 0x000071bc;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 0x000071bd;
        public static final int SubsamplingScaleImageView_zoomEnabled = 0x000071be;
        public static final int SwipeRevealLayout_dragEdge = 0x000071bf;
        public static final int SwipeRevealLayout_flingVelocity = 0x000071c0;
        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 0x000071c1;
        public static final int SwipeRevealLayout_srl_mode = 0x000071c2;
        /**
         * The android_ part follows the usual Android naming for an attribute from the android
         * namespace. Here those entries sort ahead of the group's other entries and take its
         * lowest values, 0x71c3 to 0x71c5.
         */
        public static final int SwitchCompat_android_textOff = 0x000071c3;
        public static final int SwitchCompat_android_textOn = 0x000071c4;
        public static final int SwitchCompat_android_thumb = 0x000071c5;
        public static final int SwitchCompat_showText = 0x000071c6;
        public static final int SwitchCompat_splitTrack = 0x000071c7;
        public static final int SwitchCompat_switchMinWidth = 0x000071c8;
        public static final int SwitchCompat_switchPadding = 0x000071c9;
        public static final int SwitchCompat_switchTextAppearance = 0x000071ca;
        public static final int SwitchCompat_thumbTextPadding = 0x000071cb;
        public static final int SwitchCompat_thumbTint = 0x000071cc;
        public static final int SwitchCompat_thumbTintMode = 0x000071cd;
        public static final int SwitchCompat_track = 0x000071ce;
        public static final int SwitchCompat_trackTint = 0x000071cf;
        public static final int SwitchCompat_trackTintMode = 0x000071d0;
        public static final int SwitchMaterial_useMaterialThemeColors = 0x000071d1;
        /**
         * SwitchPreferenceCompat is listed ahead of SwitchPreference, yet its values (0x71dc to
         * 0x71e5) are higher than all of SwitchPreference (0x71d2 to 0x71db).
         */
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 0x000071dc;
        public static final int SwitchPreferenceCompat_android_summaryOff = 0x000071dd;
        public static final int SwitchPreferenceCompat_android_summaryOn = 0x000071de;
        public static final int SwitchPreferenceCompat_android_switchTextOff = 0x000071df;
        public static final int SwitchPreferenceCompat_android_switchTextOn = 0x000071e0;
        /**
         * This entry and SwitchPreferenceCompat_android_disableDependentsState (0x71dc) are
         * separate constants for the app-namespace and android-namespace forms of the same
         * attribute name.
         */
        public static final int SwitchPreferenceCompat_disableDependentsState = 0x000071e1;
        public static final int SwitchPreferenceCompat_summaryOff = 0x000071e2;
        public static final int SwitchPreferenceCompat_summaryOn = 0x000071e3;
        public static final int SwitchPreferenceCompat_switchTextOff = 0x000071e4;
        public static final int SwitchPreferenceCompat_switchTextOn = 0x000071e5;
        /**
         * Each attribute name here appears twice, with and without android_, for example
         * summaryOff at 0x71d3 and 0x71d8. Using one in place of the other refers to a different
         * entry.
         */
        public static final int SwitchPreference_android_disableDependentsState = 0x000071d2;
        public static final int SwitchPreference_android_summaryOff = 0x000071d3;
        public static final int SwitchPreference_android_summaryOn = 0x000071d4;
        public static final int SwitchPreference_android_switchTextOff = 0x000071d5;
        public static final int SwitchPreference_android_switchTextOn = 0x000071d6;
        public static final int SwitchPreference_disableDependentsState = 0x000071d7;
        public static final int SwitchPreference_summaryOff = 0x000071d8;
        public static final int SwitchPreference_summaryOn = 0x000071d9;
        public static final int SwitchPreference_switchTextOff = 0x000071da;
        public static final int SwitchPreference_switchTextOn = 0x000071db;
        /**
         * The group here is TabBarLayout_Layout, and the attribute names after it are
         * layout_gravity and spaceIndex.
         */
        public static final int TabBarLayout_Layout_layout_gravity = 0x000071e6;
        public static final int TabBarLayout_Layout_spaceIndex = 0x000071e7;
        public static final int TabItem_android_icon = 0x000071e8;
        public static final int TabItem_android_layout = 0x000071e9;
        public static final int TabItem_android_text = 0x000071ea;
        public static final int TabLayout_tabBackground = 0x000071eb;
        public static final int TabLayout_tabContentStart = 0x000071ec;
        public static final int TabLayout_tabGravity = 0x000071ed;
        public static final int TabLayout_tabIconTint = 0x000071ee;
        public static final int TabLayout_tabIconTintMode = 0x000071ef;
        public static final int TabLayout_tabIndicator = 0x000071f0;
        public static final int TabLayout_tabIndicatorAnimationDuration = 0x000071f1;
        public static final int TabLayout_tabIndicatorAnimationMode = 0x000071f2;
        public static final int TabLayout_tabIndicatorColor = 0x000071f3;
        public static final int TabLayout_tabIndicatorFullWidth = 0x000071f4;
        public static final int TabLayout_tabIndicatorGravity = 0x000071f5;
        public static final int TabLayout_tabIndicatorHeight = 0x000071f6;
        public static final int TabLayout_tabInlineLabel = 0x000071f7;
        public static final int TabLayout_tabMaxWidth = 0x000071f8;
        public static final int TabLayout_tabMinWidth = 0x000071f9;
        public static final int TabLayout_tabMode = 0x000071fa;
        public static final int TabLayout_tabPadding = 0x000071fb;
        public static final int TabLayout_tabPaddingBottom = 0x000071fc;
        public static final int TabLayout_tabPaddingEnd = 0x000071fd;
        public static final int TabLayout_tabPaddingStart = 0x000071fe;
        public static final int TabLayout_tabPaddingTop = 0x000071ff;
        public static final int TabLayout_tabRippleColor = 0x00007200;
        public static final int TabLayout_tabSelectedTextColor = 0x00007201;
        public static final int TabLayout_tabTextAppearance = 0x00007202;
        public static final int TabLayout_tabTextColor = 0x00007203;
        public static final int TabLayout_tabUnboundedRipple = 0x00007204;
        public static final int TaurusHeader_thPrimaryColor = 0x00007205;
        /**
         * TextAppearance has both android_fontFamily (0x7206) and fontFamily (0x7212). These are
         * two distinct entries, not aliases.
         */
        public static final int TextAppearance_android_fontFamily = 0x00007206;
        public static final int TextAppearance_android_shadowColor = 0x00007207;
        public static final int TextAppearance_android_shadowDx = 0x00007208;
        public static final int TextAppearance_android_shadowDy = 0x00007209;
        public static final int TextAppearance_android_shadowRadius = 0x0000720a;
        public static final int TextAppearance_android_textColor = 0x0000720b;
        public static final int TextAppearance_android_textColorHint = 0x0000720c;
        public static final int TextAppearance_android_textColorLink = 0x0000720d;
        public static final int TextAppearance_android_textFontWeight = 0x0000720e;
        public static final int TextAppearance_android_textSize = 0x0000720f;
        public static final int TextAppearance_android_textStyle = 0x00007210;
        public static final int TextAppearance_android_typeface = 0x00007211;
        public static final int TextAppearance_fontFamily = 0x00007212;
        public static final int TextAppearance_fontVariationSettings = 0x00007213;
        public static final int TextAppearance_textAllCaps = 0x00007214;
        public static final int TextAppearance_textLocale = 0x00007215;
        /**
         * TextEffects repeats several TextAppearance attribute names, such as shadowColor and
         * typeface, with its own values from 0x7216 upward.
         */
        public static final int TextEffects_android_fontFamily = 0x00007216;
        public static final int TextEffects_android_shadowColor = 0x00007217;
        public static final int TextEffects_android_shadowDx = 0x00007218;
        public static final int TextEffects_android_shadowDy = 0x00007219;
        public static final int TextEffects_android_shadowRadius = 0x0000721a;
        public static final int TextEffects_android_text = 0x0000721b;
        public static final int TextEffects_android_textSize = 0x0000721c;
        public static final int TextEffects_android_textStyle = 0x0000721d;
        public static final int TextEffects_android_typeface = 0x0000721e;
        public static final int TextEffects_borderRound = 0x0000721f;
        public static final int TextEffects_borderRoundPercent = 0x00007220;
        public static final int TextEffects_textFillColor = 0x00007221;
        public static final int TextEffects_textOutlineColor = 0x00007222;
        public static final int TextEffects_textOutlineThickness = 0x00007223;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x00007224;
        /**
         * The android_ entries of TextInputLayout take the group's first five values, 0x7225 to
         * 0x7229, before the app-namespace entries that start at 0x722a.
         */
        public static final int TextInputLayout_android_enabled = 0x00007225;
        public static final int TextInputLayout_android_hint = 0x00007226;
        public static final int TextInputLayout_android_maxWidth = 0x00007227;
        public static final int TextInputLayout_android_minWidth = 0x00007228;
        public static final int TextInputLayout_android_textColorHint = 0x00007229;
        public static final int TextInputLayout_boxBackgroundColor = 0x0000722a;
        public static final int TextInputLayout_boxBackgroundMode = 0x0000722b;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 0x0000722c;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x0000722d;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x0000722e;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x0000722f;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 0x00007230;
        public static final int TextInputLayout_boxStrokeColor = 0x00007231;
        public static final int TextInputLayout_boxStrokeErrorColor = 0x00007232;
        public static final int TextInputLayout_boxStrokeWidth = 0x00007233;
        public static final int TextInputLayout_boxStrokeWidthFocused = 0x00007234;
        public static final int TextInputLayout_counterEnabled = 0x00007235;
        public static final int TextInputLayout_counterMaxLength = 0x00007236;
        public static final int TextInputLayout_counterOverflowTextAppearance = 0x00007237;
        public static final int TextInputLayout_counterOverflowTextColor = 0x00007238;
        public static final int TextInputLayout_counterTextAppearance = 0x00007239;
        public static final int TextInputLayout_counterTextColor = 0x0000723a;
        public static final int TextInputLayout_endIconCheckable = 0x0000723b;
        public static final int TextInputLayout_endIconContentDescription = 0x0000723c;
        public static final int TextInputLayout_endIconDrawable = 0x0000723d;
        public static final int TextInputLayout_endIconMode = 0x0000723e;
        public static final int TextInputLayout_endIconTint = 0x0000723f;
        public static final int TextInputLayout_endIconTintMode = 0x00007240;
        public static final int TextInputLayout_errorContentDescription = 0x00007241;
        public static final int TextInputLayout_errorEnabled = 0x00007242;
        public static final int TextInputLayout_errorIconDrawable = 0x00007243;
        public static final int TextInputLayout_errorIconTint = 0x00007244;
        public static final int TextInputLayout_errorIconTintMode = 0x00007245;
        public static final int TextInputLayout_errorTextAppearance = 0x00007246;
        public static final int TextInputLayout_errorTextColor = 0x00007247;
        public static final int TextInputLayout_expandedHintEnabled = 0x00007248;
        public static final int TextInputLayout_helperText = 0x00007249;
        public static final int TextInputLayout_helperTextEnabled = 0x0000724a;
        public static final int TextInputLayout_helperTextTextAppearance = 0x0000724b;
        public static final int TextInputLayout_helperTextTextColor = 0x0000724c;
        public static final int TextInputLayout_hintAnimationEnabled = 0x0000724d;
        public static final int TextInputLayout_hintEnabled = 0x0000724e;
        public static final int TextInputLayout_hintTextAppearance = 0x0000724f;
        public static final int TextInputLayout_hintTextColor = 0x00007250;
        public static final int TextInputLayout_passwordToggleContentDescription = 0x00007251;
        public static final int TextInputLayout_passwordToggleDrawable = 0x00007252;
        public static final int TextInputLayout_passwordToggleEnabled = 0x00007253;
        public static final int TextInputLayout_passwordToggleTint = 0x00007254;
        public static final int TextInputLayout_passwordToggleTintMode = 0x00007255;
        public static final int TextInputLayout_placeholderText = 0x00007256;
        public static final int TextInputLayout_placeholderTextAppearance = 0x00007257;
        public static final int TextInputLayout_placeholderTextColor = 0x00007258;
        public static final int TextInputLayout_prefixText = 0x00007259;
        public static final int TextInputLayout_prefixTextAppearance = 0x0000725a;
        public static final int TextInputLayout_prefixTextColor = 0x0000725b;
        public static final int TextInputLayout_shapeAppearance = 0x0000725c;
        public static final int TextInputLayout_shapeAppearanceOverlay = 0x0000725d;
        public static final int TextInputLayout_startIconCheckable = 0x0000725e;
        public static final int TextInputLayout_startIconContentDescription = 0x0000725f;
        public static final int TextInputLayout_startIconDrawable = 0x00007260;
        public static final int TextInputLayout_startIconTint = 0x00007261;
        public static final int TextInputLayout_startIconTintMode = 0x00007262;
        public static final int TextInputLayout_suffixText = 0x00007263;
        public static final int TextInputLayout_suffixTextAppearance = 0x00007264;
        public static final int TextInputLayout_suffixTextColor = 0x00007265;
        /**
         * The names drawableTints and drawableTopVector sort in this order because 's' comes
         * before 'T' is not the rule here: comparison is by character code, and 'T' (uppercase)
         * comes before lowercase letters, while "Tints" vs "TopVector" is decided by 'i' before
         * 'o'.
         */
        public static final int TextViewRichDrawable_compoundDrawableHeight = 0x00007266;
        public static final int TextViewRichDrawable_compoundDrawableWidth = 0x00007267;
        public static final int TextViewRichDrawable_drawableBottomVector = 0x00007268;
        public static final int TextViewRichDrawable_drawableEndVector = 0x00007269;
        public static final int TextViewRichDrawable_drawableStartVector = 0x0000726a;
        public static final int TextViewRichDrawable_drawableTints = 0x0000726b;
        public static final int TextViewRichDrawable_drawableTopVector = 0x0000726c;
        public static final int ThemeEnforcement_android_textAppearance = 0x0000726d;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x0000726e;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x0000726f;
        public static final int Themes_arcProgressStyle = 0x00007270;
        public static final int Themes_circleProgressStyle = 0x00007271;
        public static final int Themes_donutProgressStyle = 0x00007272;
        public static final int TimeCountDownTextView_count_down_text_color = 0x00007273;
        public static final int TimeCountDownTextView_text_after = 0x00007274;
        public static final int TimeCountDownTextView_text_befor = 0x00007275;
        public static final int TimeCountDownTextView_text_color = 0x00007276;
        public static final int TimeCountDownTextView_time_prefix = 0x00007277;
        public static final int TimeCountDownTextView_time_suffix = 0x00007278;
        public static final int ToastShadowLayout_bottomShow = 0x00007279;
        public static final int ToastShadowLayout_cornerRadius = 0x0000727a;
        public static final int ToastShadowLayout_dx = 0x0000727b;
        public static final int ToastShadowLayout_dy = 0x0000727c;
        public static final int ToastShadowLayout_leftShow = 0x0000727d;
        public static final int ToastShadowLayout_rightShow = 0x0000727e;
        public static final int ToastShadowLayout_shadowColor = 0x0000727f;
        public static final int ToastShadowLayout_shadowLimit = 0x00007280;
        public static final int ToastShadowLayout_topShow = 0x00007281;
        public static final int Toolbar_android_gravity = 0x00007282;
        public static final int Toolbar_android_minHeight = 0x00007283;
        public static final int Toolbar_buttonGravity = 0x00007284;
        public static final int Toolbar_collapseContentDescription = 0x00007285;
        public static final int Toolbar_collapseIcon = 0x00007286;
        public static final int Toolbar_contentInsetEnd = 0x00007287;
        public static final int Toolbar_contentInsetEndWithActions = 0x00007288;
        public static final int Toolbar_contentInsetLeft = 0x00007289;
        public static final int Toolbar_contentInsetRight = 0x0000728a;
        public static final int Toolbar_contentInsetStart = 0x0000728b;
        public static final int Toolbar_contentInsetStartWithNavigation = 0x0000728c;
        public static final int Toolbar_logo = 0x0000728d;
        public static final int Toolbar_logoDescription = 0x0000728e;
        public static final int Toolbar_maxButtonHeight = 0x0000728f;
        public static final int Toolbar_menu = 0x00007290;
        public static final int Toolbar_navigationContentDescription = 0x00007291;
        public static final int Toolbar_navigationIcon = 0x00007292;
        public static final int Toolbar_popupTheme = 0x00007293;
        public static final int Toolbar_subtitle = 0x00007294;
        public static final int Toolbar_subtitleTextAppearance = 0x00007295;
        public static final int Toolbar_subtitleTextColor = 0x00007296;
        public static final int Toolbar_title = 0x00007297;
        /**
         * Toolbar_titleMargin (0x7298) and Toolbar_titleMargins (0x729d) differ by one letter and
         * are separate constants with separate values.
         */
        public static final int Toolbar_titleMargin = 0x00007298;
        public static final int Toolbar_titleMarginBottom = 0x00007299;
        public static final int Toolbar_titleMarginEnd = 0x0000729a;
        public static final int Toolbar_titleMarginStart = 0x0000729b;
        public static final int Toolbar_titleMarginTop = 0x0000729c;
        public static final int Toolbar_titleMargins = 0x0000729d;
        public static final int Toolbar_titleTextAppearance = 0x0000729e;
        public static final int Toolbar_titleTextColor = 0x0000729f;
        /**
         * This entry holds the highest value in this listing, 0x72a0.
         */
        public static final int Tooltip_android_layout_margin = 0x000072a0;
    /**
     * This is the lowest value in the class. The numbering counts up from here in declaration
     * order.
     */
        public static final int Tooltip_android_minHeight = 0x000072a1;
        public static final int Tooltip_android_minWidth = 0x000072a2;
        public static final int Tooltip_android_padding = 0x000072a3;
        public static final int Tooltip_android_text = 0x000072a4;
        public static final int Tooltip_android_textAppearance = 0x000072a5;
        public static final int Tooltip_backgroundTint = 0x000072a6;
        public static final int Transform_android_elevation = 0x000072a7;
        public static final int Transform_android_rotation = 0x000072a8;
        public static final int Transform_android_rotationX = 0x000072a9;
        public static final int Transform_android_rotationY = 0x000072aa;
        public static final int Transform_android_scaleX = 0x000072ab;
        public static final int Transform_android_scaleY = 0x000072ac;
        public static final int Transform_android_transformPivotX = 0x000072ad;
        public static final int Transform_android_transformPivotY = 0x000072ae;
        public static final int Transform_android_translationX = 0x000072af;
        public static final int Transform_android_translationY = 0x000072b0;
        public static final int Transform_android_translationZ = 0x000072b1;
        public static final int Transform_transformPivotTarget = 0x000072b2;
        public static final int Transition_android_id = 0x000072b3;
        public static final int Transition_autoTransition = 0x000072b4;
        public static final int Transition_constraintSetEnd = 0x000072b5;
        public static final int Transition_constraintSetStart = 0x000072b6;
        public static final int Transition_duration = 0x000072b7;
        public static final int Transition_layoutDuringTransition = 0x000072b8;
        public static final int Transition_motionInterpolator = 0x000072b9;
        public static final int Transition_pathMotionArc = 0x000072ba;
        public static final int Transition_staggered = 0x000072bb;
        public static final int Transition_transitionDisable = 0x000072bc;
        public static final int Transition_transitionFlags = 0x000072bd;
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 0x000072be;
        public static final int TwoLevelHeader_srlEnableRefresh = 0x000072bf;
        public static final int TwoLevelHeader_srlEnableTwoLevel = 0x000072c0;
        public static final int TwoLevelHeader_srlFloorDuration = 0x000072c1;
    /**
     * srlFloorRage and srlFloorRate are separate constants that differ by one letter and one value
     * (29378 against 29379). Using one in place of the other still compiles, so a mix-up shows
     * only at run time.
     */
        public static final int TwoLevelHeader_srlFloorRage = 0x000072c2;
        public static final int TwoLevelHeader_srlFloorRate = 0x000072c3;
        public static final int TwoLevelHeader_srlMaxRage = 0x000072c4;
        public static final int TwoLevelHeader_srlMaxRate = 0x000072c5;
    /**
     * srlRefreshRage and srlRefreshRate are the same kind of near-identical pair (29382 against
     * 29383). The same care applies as with the pair above.
     */
        public static final int TwoLevelHeader_srlRefreshRage = 0x000072c6;
        public static final int TwoLevelHeader_srlRefreshRate = 0x000072c7;
        public static final int TypefaceTextView_typeface = 0x000072c8;
        public static final int UniversalLoadingView_bg_alpha = 0x000072c9;
        public static final int UniversalLoadingView_bg_transparent = 0x000072ca;
        public static final int Variant_constraints = 0x000072cb;
        public static final int Variant_region_heightLessThan = 0x000072cc;
        public static final int Variant_region_heightMoreThan = 0x000072cd;
        public static final int Variant_region_widthLessThan = 0x000072ce;
        public static final int Variant_region_widthMoreThan = 0x000072cf;
        public static final int VerticalTabLayout_indicator_color = 0x000072d0;
        public static final int VerticalTabLayout_indicator_corners = 0x000072d1;
        public static final int VerticalTabLayout_indicator_gravity = 0x000072d2;
        public static final int VerticalTabLayout_indicator_width = 0x000072d3;
        public static final int VerticalTabLayout_tab_height = 0x000072d4;
        public static final int VerticalTabLayout_tab_margin = 0x000072d5;
        public static final int VerticalTabLayout_tab_mode = 0x000072d6;
        public static final int VideoCollectLayout_likeSize = 0x000072d7;
        public static final int VideoCollectLayout_likeTextSize = 0x000072d8;
        public static final int ViewBackgroundHelper_android_background = 0x000072de;
        public static final int ViewBackgroundHelper_backgroundTint = 0x000072df;
        public static final int ViewBackgroundHelper_backgroundTintMode = 0x000072e0;
        public static final int ViewPager2_android_orientation = 0x000072e1;
        public static final int ViewStubCompat_android_id = 0x000072e2;
        public static final int ViewStubCompat_android_inflatedId = 0x000072e3;
        public static final int ViewStubCompat_android_layout = 0x000072e4;
    /**
     * Inside a block, names that start with a capital letter come before lower-case ones. For
     * example, SharedValue is 29413 and android_id is 29415.
     */
        public static final int ViewTransition_SharedValue = 0x000072e5;
        public static final int ViewTransition_SharedValueId = 0x000072e6;
        public static final int ViewTransition_android_id = 0x000072e7;
        public static final int ViewTransition_clearsTag = 0x000072e8;
        public static final int ViewTransition_duration = 0x000072e9;
        public static final int ViewTransition_ifTagNotSet = 0x000072ea;
        public static final int ViewTransition_ifTagSet = 0x000072eb;
        public static final int ViewTransition_motionInterpolator = 0x000072ec;
        public static final int ViewTransition_motionTarget = 0x000072ed;
        public static final int ViewTransition_onStateTransition = 0x000072ee;
        public static final int ViewTransition_pathMotionArc = 0x000072ef;
        public static final int ViewTransition_setsTag = 0x000072f0;
        public static final int ViewTransition_transitionDisable = 0x000072f1;
        public static final int ViewTransition_upDuration = 0x000072f2;
        public static final int ViewTransition_viewTransitionMode = 0x000072f3;
    /**
     * Entries with the same leading name stay together in one unbroken block. View ends at 29405,
     * and ViewBackgroundHelper starts right after it at 29406.
     */
        public static final int View_android_focusable = 0x000072d9;
        public static final int View_android_theme = 0x000072da;
        public static final int View_paddingEnd = 0x000072db;
        public static final int View_paddingStart = 0x000072dc;
        public static final int View_theme = 0x000072dd;
        public static final int ViewfinderView_cornerColor = 0x000072f4;
        public static final int ViewfinderView_cornerRectHeight = 0x000072f5;
        public static final int ViewfinderView_cornerRectWidth = 0x000072f6;
        public static final int ViewfinderView_frameColor = 0x000072f7;
        public static final int ViewfinderView_frameGravity = 0x000072f8;
        public static final int ViewfinderView_frameHeight = 0x000072f9;
        public static final int ViewfinderView_frameLineWidth = 0x000072fa;
        public static final int ViewfinderView_framePaddingBottom = 0x000072fb;
        public static final int ViewfinderView_framePaddingLeft = 0x000072fc;
        public static final int ViewfinderView_framePaddingRight = 0x000072fd;
        public static final int ViewfinderView_framePaddingTop = 0x000072fe;
        public static final int ViewfinderView_frameRatio = 0x000072ff;
        public static final int ViewfinderView_frameWidth = 0x00007300;
        public static final int ViewfinderView_gridColumn = 0x00007301;
        public static final int ViewfinderView_gridHeight = 0x00007302;
        public static final int ViewfinderView_labelText = 0x00007303;
        public static final int ViewfinderView_labelTextColor = 0x00007304;
        public static final int ViewfinderView_labelTextLocation = 0x00007305;
        public static final int ViewfinderView_labelTextPadding = 0x00007306;
        public static final int ViewfinderView_labelTextSize = 0x00007307;
        public static final int ViewfinderView_labelTextWidth = 0x00007308;
        public static final int ViewfinderView_laserColor = 0x00007309;
        public static final int ViewfinderView_laserDrawable = 0x0000730a;
        public static final int ViewfinderView_laserStyle = 0x0000730b;
        public static final int ViewfinderView_maskColor = 0x0000730c;
        public static final int ViewfinderView_pointColor = 0x0000730d;
        public static final int ViewfinderView_pointDrawable = 0x0000730e;
        public static final int ViewfinderView_pointRadius = 0x0000730f;
        public static final int ViewfinderView_pointStrokeColor = 0x00007310;
        public static final int ViewfinderView_pointStrokeRatio = 0x00007311;
    /**
     * ViewfinderView has both plain attributes and scankit_ attributes with similar names. Each
     * has its own value: cornerColor is 29428 and scankit_cornerColor is 29458. They are not
     * interchangeable.
     */
        public static final int ViewfinderView_scankit_cornerColor = 0x00007312;
        public static final int ViewfinderView_scankit_frameColor = 0x00007313;
        public static final int ViewfinderView_scankit_frameHeight = 0x00007314;
        public static final int ViewfinderView_scankit_frameWidth = 0x00007315;
        public static final int ViewfinderView_scankit_gridColumn = 0x00007316;
        public static final int ViewfinderView_scankit_gridHeight = 0x00007317;
        public static final int ViewfinderView_scankit_labelText = 0x00007318;
        public static final int ViewfinderView_scankit_labelTextColor = 0x00007319;
        public static final int ViewfinderView_scankit_labelTextLocation = 0x0000731a;
        public static final int ViewfinderView_scankit_labelTextPadding = 0x0000731b;
        public static final int ViewfinderView_scankit_labelTextSize = 0x0000731c;
        public static final int ViewfinderView_scankit_laserColor = 0x0000731d;
        public static final int ViewfinderView_scankit_laserStyle = 0x0000731e;
        public static final int ViewfinderView_scankit_line_anim = 0x0000731f;
        public static final int ViewfinderView_scankit_maskColor = 0x00007320;
        public static final int ViewfinderView_scankit_resultPointColor = 0x00007321;
        public static final int ViewfinderView_scankit_showResultPoint = 0x00007322;
        public static final int ViewfinderView_scankit_titleColor = 0x00007323;
        public static final int ViewfinderView_scankit_titleSize = 0x00007324;
        public static final int ViewfinderView_scannerAnimationDelay = 0x00007325;
        public static final int ViewfinderView_scannerLineHeight = 0x00007326;
        public static final int ViewfinderView_scannerLineMoveDistance = 0x00007327;
        public static final int ViewfinderView_showPointAnim = 0x00007328;
        public static final int ViewfinderView_viewfinderStyle = 0x00007329;
        public static final int VoiceLineView_fineness = 0x0000732a;
        public static final int VoiceLineView_lineSpeed = 0x0000732b;
        public static final int VoiceLineView_maxVolume = 0x0000732c;
        public static final int VoiceLineView_middleLine = 0x0000732d;
        public static final int VoiceLineView_middleLineHeight = 0x0000732e;
        public static final int VoiceLineView_rectInitHeight = 0x0000732f;
        public static final int VoiceLineView_rectSpace = 0x00007330;
        public static final int VoiceLineView_rectWidth = 0x00007331;
        public static final int VoiceLineView_sensibility = 0x00007332;
        public static final int VoiceLineView_viewMode = 0x00007333;
        public static final int VoiceLineView_voiceLine = 0x00007334;
        public static final int WaveSideBar_sidebar_lazy_respond = 0x00007335;
        public static final int WaveSideBar_sidebar_max_offset = 0x00007336;
        public static final int WaveSideBar_sidebar_position = 0x00007337;
        public static final int WaveSideBar_sidebar_text_alignment = 0x00007338;
        public static final int WaveSideBar_sidebar_text_color = 0x00007339;
        public static final int WaveSwipeHeader_wshAccentColor = 0x0000733a;
        public static final int WaveSwipeHeader_wshPrimaryColor = 0x0000733b;
        public static final int WaveSwipeHeader_wshShadowColor = 0x0000733c;
        public static final int WaveSwipeHeader_wshShadowRadius = 0x0000733d;
        public static final int WaveView_viewSelfAspect = 0x0000733e;
        public static final int WearableActionDrawerView_actionMenu = 0x0000733f;
        public static final int WearableActionDrawerView_drawerTitle = 0x00007340;
        public static final int WearableActionDrawerView_showOverflowInPeek = 0x00007341;
        public static final int WearableDrawerView_android_background = 0x00007342;
        public static final int WearableDrawerView_android_elevation = 0x00007343;
        public static final int WearableDrawerView_drawerContent = 0x00007344;
        public static final int WearableDrawerView_enableAutoPeek = 0x00007345;
        public static final int WearableDrawerView_peekView = 0x00007346;
        public static final int WearableNavigationDrawerView_navigationStyle = 0x00007347;
        public static final int WearableRecyclerView_bezelWidth = 0x00007348;
        public static final int WearableRecyclerView_circularScrollingGestureEnabled = 0x00007349;
        public static final int WearableRecyclerView_scrollDegreesPerScreen = 0x0000734a;
    /**
     * XesFrameLayout, XesLinearLayout, XesRelativeLayout and WaveView each have a viewSelfAspect
     * entry, each with its own number (29502, 29515, 29516 and 29517). Reading one owner's
     * attribute with another owner's constant picks up a different value.
     */
        public static final int XesFrameLayout_viewSelfAspect = 0x0000734b;
        public static final int XesLinearLayout_viewSelfAspect = 0x0000734c;
        public static final int XesRelativeLayout_viewSelfAspect = 0x0000734d;
        public static final int ZoomerLayout_Layout_layoutType = 0x00007352;
        public static final int ZoomerLayout_designAspect = 0x0000734e;
        public static final int ZoomerLayout_designHeight = 0x0000734f;
        public static final int ZoomerLayout_designMaxScale = 0x00007350;
        public static final int ZoomerLayout_designWidth = 0x00007351;
        public static final int ZrcAbsListView_android_cacheColorHint = 0x00007353;
        public static final int ZrcAbsListView_android_choiceMode = 0x00007354;
        public static final int ZrcAbsListView_android_drawSelectorOnTop = 0x00007355;
        public static final int ZrcAbsListView_android_listSelector = 0x00007356;
        public static final int ZrcAbsListView_android_scrollingCache = 0x00007357;
        public static final int ZrcAbsListView_android_smoothScrollbar = 0x00007358;
        public static final int ZrcAbsListView_android_stackFromBottom = 0x00007359;
        public static final int ZrcAbsListView_android_transcriptMode = 0x0000735a;
    /**
     * Names that begin in lower case come after every capitalised name. The numbering continues
     * straight on: ZrcAbsListView_android_transcriptMode is 29530 and this entry is 29531.
     */
        public static final int androidWheelView_awv_centerTextColor = 0x0000735b;
        public static final int androidWheelView_awv_dividerTextColor = 0x0000735c;
        public static final int androidWheelView_awv_initialPosition = 0x0000735d;
        public static final int androidWheelView_awv_isLoop = 0x0000735e;
        public static final int androidWheelView_awv_itemsVisibleCount = 0x0000735f;
        public static final int androidWheelView_awv_lineSpace = 0x00007360;
        public static final int androidWheelView_awv_outerTextColor = 0x00007361;
        public static final int androidWheelView_awv_scaleX = 0x00007362;
        public static final int androidWheelView_awv_textsize = 0x00007363;
        public static final int common_multiple_status_view_chooseCourseFromMyView = 0x00007364;
        public static final int common_multiple_status_view_chooseCourseView = 0x00007365;
        public static final int common_multiple_status_view_emptyFromWorkWallView = 0x00007366;
        public static final int common_multiple_status_view_emptyView = 0x00007367;
        public static final int common_multiple_status_view_errorFromMyView = 0x00007368;
        public static final int common_multiple_status_view_errorView = 0x00007369;
        public static final int common_multiple_status_view_liveErrorView = 0x0000736a;
        public static final int common_multiple_status_view_loadingView = 0x0000736b;
        public static final int common_multiple_status_view_loginFromMyView = 0x0000736c;
        public static final int common_multiple_status_view_loginView = 0x0000736d;
        public static final int common_multiple_status_view_noNetworkView = 0x0000736e;
        public static final int common_multiple_status_view_pageNotView = 0x0000736f;
        public static final int common_multiple_status_view_scaningFailureView = 0x00007370;
        public static final int common_multiple_status_view_scaningView = 0x00007371;
        public static final int common_round_img_roundImgRadius = 0x00007372;
        public static final int include_constraintSet = 0x00007373;
        public static final int leak_canary_MoreDetailsView_leak_canary_plus_color = 0x00007374;
        public static final int mk_NiceImageView_common_nice_border_color = 0x00007375;
        public static final int mk_NiceImageView_common_nice_border_width = 0x00007376;
        public static final int mk_NiceImageView_common_nice_corner_bottom_left_radius = 0x00007377;
        public static final int mk_NiceImageView_common_nice_corner_bottom_right_radius = 0x00007378;
        public static final int mk_NiceImageView_common_nice_corner_radius = 0x00007379;
        public static final int mk_NiceImageView_common_nice_corner_top_left_radius = 0x0000737a;
        public static final int mk_NiceImageView_common_nice_corner_top_right_radius = 0x0000737b;
        public static final int mk_NiceImageView_common_nice_inner_border_color = 0x0000737c;
        public static final int mk_NiceImageView_common_nice_inner_border_width = 0x0000737d;
        public static final int mk_NiceImageView_common_nice_is_circle = 0x0000737e;
        public static final int mk_NiceImageView_common_nice_is_cover_src = 0x0000737f;
        public static final int mk_NiceImageView_common_nice_mask_color = 0x00007380;
        public static final int mk_ProgressBar_mk_bgColor = 0x00007381;
        public static final int mk_ProgressBar_mk_fgColor = 0x00007382;
        public static final int mk_ProgressBar_mk_max = 0x00007383;
        public static final int mk_ProgressBar_mk_orientation = 0x00007384;
        public static final int mk_ProgressBar_mk_progress = 0x00007385;
        public static final int pickerview_wheelview_dividerColor = 0x00007386;
        public static final int pickerview_wheelview_dividerWidth = 0x00007387;
        public static final int pickerview_wheelview_gravity = 0x00007388;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 0x00007389;
        public static final int pickerview_wheelview_textColorCenter = 0x0000738a;
        public static final int pickerview_wheelview_textColorOut = 0x0000738b;
        public static final int pickerview_wheelview_textSize = 0x0000738c;
        public static final int yoga_yg_alignContent = 0x0000738d;
        public static final int yoga_yg_alignItems = 0x0000738e;
        public static final int yoga_yg_alignSelf = 0x0000738f;
        public static final int yoga_yg_aspectRatio = 0x00007390;
        public static final int yoga_yg_borderAll = 0x00007391;
        public static final int yoga_yg_borderBottom = 0x00007392;
        public static final int yoga_yg_borderEnd = 0x00007393;
        public static final int yoga_yg_borderHorizontal = 0x00007394;
        public static final int yoga_yg_borderLeft = 0x00007395;
        public static final int yoga_yg_borderRight = 0x00007396;
        public static final int yoga_yg_borderStart = 0x00007397;
        public static final int yoga_yg_borderTop = 0x00007398;
        public static final int yoga_yg_borderVertical = 0x00007399;
        public static final int yoga_yg_direction = 0x0000739a;
        public static final int yoga_yg_display = 0x0000739b;
        public static final int yoga_yg_flex = 0x0000739c;
        public static final int yoga_yg_flexBasis = 0x0000739d;
        public static final int yoga_yg_flexDirection = 0x0000739e;
        public static final int yoga_yg_flexGrow = 0x0000739f;
        public static final int yoga_yg_flexShrink = 0x000073a0;
        public static final int yoga_yg_height = 0x000073a1;
        public static final int yoga_yg_justifyContent = 0x000073a2;
        public static final int yoga_yg_marginAll = 0x000073a3;
        public static final int yoga_yg_marginBottom = 0x000073a4;
        public static final int yoga_yg_marginEnd = 0x000073a5;
        public static final int yoga_yg_marginHorizontal = 0x000073a6;
        public static final int yoga_yg_marginLeft = 0x000073a7;
        public static final int yoga_yg_marginRight = 0x000073a8;
        public static final int yoga_yg_marginStart = 0x000073a9;
        public static final int yoga_yg_marginTop = 0x000073aa;
        public static final int yoga_yg_marginVertical = 0x000073ab;
        public static final int yoga_yg_maxHeight = 0x000073ac;
        public static final int yoga_yg_maxWidth = 0x000073ad;
        public static final int yoga_yg_minHeight = 0x000073ae;
        public static final int yoga_yg_minWidth = 0x000073af;
        public static final int yoga_yg_overflow = 0x000073b0;
        public static final int yoga_yg_paddingAll = 0x000073b1;
        public static final int yoga_yg_paddingBottom = 0x000073b2;
        public static final int yoga_yg_paddingEnd = 0x000073b3;
        public static final int yoga_yg_paddingHorizontal = 0x000073b4;
        public static final int yoga_yg_paddingLeft = 0x000073b5;
        public static final int yoga_yg_paddingRight = 0x000073b6;
        public static final int yoga_yg_paddingStart = 0x000073b7;
        public static final int yoga_yg_paddingTop = 0x000073b8;
        public static final int yoga_yg_paddingVertical = 0x000073b9;
        public static final int yoga_yg_positionAll = 0x000073ba;
        public static final int yoga_yg_positionBottom = 0x000073bb;
        public static final int yoga_yg_positionEnd = 0x000073bc;
        public static final int yoga_yg_positionHorizontal = 0x000073bd;
        public static final int yoga_yg_positionLeft = 0x000073be;
        public static final int yoga_yg_positionRight = 0x000073bf;
        public static final int yoga_yg_positionStart = 0x000073c0;
        public static final int yoga_yg_positionTop = 0x000073c1;
        public static final int yoga_yg_positionType = 0x000073c2;
        public static final int yoga_yg_positionVertical = 0x000073c3;
        public static final int yoga_yg_width = 0x000073c4;
        public static final int yoga_yg_wrap = 0x000073c5;
        public static final int zface_round_progressBar_zface_background_color = 0x000073c6;
        public static final int zface_round_progressBar_zface_color_bg_width = 0x000073c7;
        public static final int zface_round_progressBar_zface_end_angle = 0x000073c8;
        public static final int zface_round_progressBar_zface_gradient_color_end = 0x000073c9;
        public static final int zface_round_progressBar_zface_gradient_color_start = 0x000073ca;
        public static final int zface_round_progressBar_zface_max = 0x000073cb;
        public static final int zface_round_progressBar_zface_progress_shader = 0x000073cc;
        public static final int zface_round_progressBar_zface_round_color = 0x000073cd;
        public static final int zface_round_progressBar_zface_round_progress_color = 0x000073ce;
        public static final int zface_round_progressBar_zface_round_width = 0x000073cf;
        public static final int zface_round_progressBar_zface_start_angle = 0x000073d0;
        public static final int zface_round_progressBar_zface_style = 0x000073d1;
        public static final int zface_round_progressBar_zface_text_color = 0x000073d2;
        public static final int zface_round_progressBar_zface_text_is_displayable = 0x000073d3;
    /**
     * This is the highest value in the class. An entry added below it would take the next number
     * to keep the run unbroken.
     */
        public static final int zface_round_progressBar_zface_text_size = 0x000073d4;
    }
}
