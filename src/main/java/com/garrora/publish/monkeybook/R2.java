package com.garrora.publish.monkeybook;

public final class R2 {
    public static final class attr {
		/**
		 * PagerIndicatorStyle starts with 'P', so it sorts ahead of every lower-case name and
		 * takes the first number, 158. SharedValue, SharedValueId and SliderStyle follow at 159 to
		 * 161.
		 */
        public static final int PagerIndicatorStyle = 0x0000009e;
        public static final int SharedValue = 0x0000009f;
        public static final int SharedValueId = 0x000000a0;
        public static final int SliderStyle = 0x000000a1;
        public static final int actionBarDivider = 0x000000a2;
		/**
		 * To keep both the sort order and the one-step spacing, a name added between
		 * actionBarDivider (162) and actionBarItemBackground would have to take 163.
		 * actionBarItemBackground through cornerType would then move up by one, to 164 through
		 * 647. Any compiled caller still holding the old numbers would then refer to the wrong
		 * attribute.
		 */
        public static final int actionBarItemBackground = 0x000000a3;
        public static final int actionBarPopupTheme = 0x000000a4;
        public static final int actionBarSize = 0x000000a5;
        public static final int actionBarSplitStyle = 0x000000a6;
        public static final int actionBarStyle = 0x000000a7;
        public static final int actionBarTabBarStyle = 0x000000a8;
        public static final int actionBarTabStyle = 0x000000a9;
        public static final int actionBarTabTextStyle = 0x000000aa;
        public static final int actionBarTheme = 0x000000ab;
        public static final int actionBarWidgetTheme = 0x000000ac;
        public static final int actionBehavior = 0x000000ad;
        public static final int actionButtonStyle = 0x000000ae;
        public static final int actionDropDownStyle = 0x000000af;
        public static final int actionLayout = 0x000000b0;
        public static final int actionMenu = 0x000000b1;
        public static final int actionMenuTextAppearance = 0x000000b2;
        public static final int actionMenuTextColor = 0x000000b3;
        public static final int actionModeBackground = 0x000000b4;
        public static final int actionModeCloseButtonStyle = 0x000000b5;
        public static final int actionModeCloseContentDescription = 0x000000b6;
        public static final int actionModeCloseDrawable = 0x000000b7;
        public static final int actionModeCopyDrawable = 0x000000b8;
        public static final int actionModeCutDrawable = 0x000000b9;
        public static final int actionModeFindDrawable = 0x000000ba;
        public static final int actionModePasteDrawable = 0x000000bb;
        public static final int actionModePopupWindowStyle = 0x000000bc;
        public static final int actionModeSelectAllDrawable = 0x000000bd;
        public static final int actionModeShareDrawable = 0x000000be;
        public static final int actionModeSplitBackground = 0x000000bf;
        public static final int actionModeStyle = 0x000000c0;
        public static final int actionModeTheme = 0x000000c1;
        public static final int actionModeWebSearchDrawable = 0x000000c2;
        public static final int actionOverflowButtonStyle = 0x000000c3;
        public static final int actionOverflowMenuStyle = 0x000000c4;
        public static final int actionProviderClass = 0x000000c5;
        public static final int actionTextColorAlpha = 0x000000c6;
        public static final int actionViewClass = 0x000000c7;
        public static final int activeColor = 0x000000c8;
        public static final int activityAction = 0x000000c9;
        public static final int activityChooserViewStyle = 0x000000ca;
        public static final int activityName = 0x000000cb;
        public static final int actualImageResource = 0x000000cc;
        public static final int actualImageScaleType = 0x000000cd;
        public static final int actualImageUri = 0x000000ce;
        public static final int ad_marker_color = 0x000000cf;
        public static final int ad_marker_width = 0x000000d0;
        public static final int adjustable = 0x000000d1;
        public static final int aiv_BoarderColor = 0x000000d2;
        public static final int aiv_BoarderWidth = 0x000000d3;
        public static final int aiv_CornerRadius = 0x000000d4;
        public static final int aiv_ShowBoarder = 0x000000d5;
        public static final int aiv_TextColor = 0x000000d6;
        public static final int aiv_TextMaskRatio = 0x000000d7;
        public static final int aiv_TextSizeRatio = 0x000000d8;
        public static final int album_dropdown_count_color = 0x000000d9;
        public static final int album_dropdown_title_color = 0x000000da;
        public static final int album_element_color = 0x000000db;
        public static final int album_emptyView = 0x000000dc;
        public static final int album_emptyView_textColor = 0x000000dd;
        public static final int album_thumbnail_placeholder = 0x000000de;
        public static final int alertDialogButtonGroupStyle = 0x000000df;
        public static final int alertDialogCenterButtons = 0x000000e0;
        public static final int alertDialogStyle = 0x000000e1;
        public static final int alertDialogTheme = 0x000000e2;
        public static final int alignContent = 0x000000e3;
        public static final int alignItems = 0x000000e4;
        public static final int allTextSize = 0x000000e5;
        public static final int allowDividerAbove = 0x000000e6;
        public static final int allowDividerAfterLastItem = 0x000000e7;
        public static final int allowDividerBelow = 0x000000e8;
        public static final int allowHorizontalScroll = 0x000000e9;
        public static final int allowStacking = 0x000000ea;
        public static final int alpha = 0x000000eb;
        public static final int alphabeticModifiers = 0x000000ec;
        public static final int altSrc = 0x000000ed;
        public static final int alwaysExpand = 0x000000ee;
        public static final int anchorPoint = 0x000000ef;
        public static final int animateCircleAngleTo = 0x000000f0;
        public static final int animateRelativeTo = 0x000000f1;
		/**
		 * animate_relativeTo comes after animateRelativeTo because the names agree up to "animate"
		 * and 'R' (82) is lower than '_' (95). That gives 241 for animateRelativeTo and 242 for
		 * animate_relativeTo.
		 */
        public static final int animate_relativeTo = 0x000000f2;
        public static final int animationMode = 0x000000f3;
        public static final int animation_enabled = 0x000000f4;
        public static final int appBarLayoutStyle = 0x000000f5;
        public static final int applyMotionScene = 0x000000f6;
        public static final int arcMode = 0x000000f7;
        public static final int arcProgressStyle = 0x000000f8;
		/**
		 * The same rule puts arc_bg_color (249) right after arcProgressStyle (248), because 'P'
		 * sorts before '_'. All the arc_ names then follow in order up to arc_width at 257.
		 */
        public static final int arc_bg_color = 0x000000f9;
        public static final int arc_fg_color = 0x000000fa;
        public static final int arc_height = 0x000000fb;
        public static final int arc_image_res_id = 0x000000fc;
        public static final int arc_pro_max = 0x000000fd;
        public static final int arc_pro_min = 0x000000fe;
        public static final int arc_progress = 0x000000ff;
        public static final int arc_stroke_width = 0x00000100;
        public static final int arc_width = 0x00000101;
        public static final int arrowHeadLength = 0x00000102;
        public static final int arrowShaftLength = 0x00000103;
        public static final int aspectRatioX = 0x00000104;
        public static final int aspectRatioY = 0x00000105;
        public static final int assetName = 0x00000106;
        public static final int attributeName = 0x00000107;
        public static final int audit_arc_bg_color = 0x00000108;
        public static final int audit_arc_fg_color = 0x00000109;
        public static final int audit_arc_height = 0x0000010a;
        public static final int audit_arc_image_res_id = 0x0000010b;
        public static final int audit_arc_pro_max = 0x0000010c;
        public static final int audit_arc_pro_min = 0x0000010d;
        public static final int audit_arc_progress = 0x0000010e;
        public static final int audit_arc_stroke_width = 0x0000010f;
        public static final int audit_arc_width = 0x00000110;
        public static final int audit_background_color = 0x00000111;
        public static final int autoCompleteMode = 0x00000112;
        public static final int autoCompleteTextViewStyle = 0x00000113;
        public static final int autoFilterIsSingle = 0x00000114;
        public static final int autoFilterTabTextColor = 0x00000115;
        public static final int autoFilterTabTextSelectColor = 0x00000116;
        public static final int autoSizeMaxTextSize = 0x00000117;
        public static final int autoSizeMinTextSize = 0x00000118;
        public static final int autoSizePresetSizes = 0x00000119;
        public static final int autoSizeStepGranularity = 0x0000011a;
        public static final int autoSizeTextType = 0x0000011b;
        public static final int autoTransition = 0x0000011c;
        public static final int autoTurnTime = 0x0000011d;
        public static final int auto_cycle = 0x0000011e;
        public static final int auto_show = 0x0000011f;
        public static final int awv_centerTextColor = 0x00000120;
        public static final int awv_dividerTextColor = 0x00000121;
        public static final int awv_initialPosition = 0x00000122;
        public static final int awv_isLoop = 0x00000123;
        public static final int awv_itemsVisibleCount = 0x00000124;
        public static final int awv_lineSpace = 0x00000125;
        public static final int awv_outerTextColor = 0x00000126;
        public static final int awv_scaleX = 0x00000127;
        public static final int awv_textsize = 0x00000128;
        public static final int bGradient = 0x00000129;
        public static final int background = 0x0000012a;
        public static final int backgroundColor = 0x0000012b;
        public static final int backgroundImage = 0x0000012c;
        public static final int backgroundInsetBottom = 0x0000012d;
        public static final int backgroundInsetEnd = 0x0000012e;
        public static final int backgroundInsetStart = 0x0000012f;
        public static final int backgroundInsetTop = 0x00000130;
        public static final int backgroundOverlayColorAlpha = 0x00000131;
        public static final int backgroundSplit = 0x00000132;
        public static final int backgroundStacked = 0x00000133;
        public static final int backgroundTint = 0x00000134;
        public static final int backgroundTintMode = 0x00000135;
        public static final int background_border_cap = 0x00000136;
        public static final int background_border_color = 0x00000137;
        public static final int background_border_width = 0x00000138;
        public static final int background_color = 0x00000139;
        public static final int background_radius = 0x0000013a;
        public static final int background_radius_percent = 0x0000013b;
        public static final int background_radius_pressed = 0x0000013c;
        public static final int background_radius_pressed_percent = 0x0000013d;
        public static final int background_shadow_width = 0x0000013e;
        public static final int badgeGravity = 0x0000013f;
        public static final int badgeStyle = 0x00000140;
        public static final int badgeTextColor = 0x00000141;
        public static final int banner_auto_loop = 0x00000142;
        public static final int banner_indicator_gravity = 0x00000143;
        public static final int banner_indicator_height = 0x00000144;
        public static final int banner_indicator_margin = 0x00000145;
        public static final int banner_indicator_marginBottom = 0x00000146;
        public static final int banner_indicator_marginLeft = 0x00000147;
        public static final int banner_indicator_marginRight = 0x00000148;
        public static final int banner_indicator_marginTop = 0x00000149;
        public static final int banner_indicator_normal_color = 0x0000014a;
        public static final int banner_indicator_normal_width = 0x0000014b;
        public static final int banner_indicator_radius = 0x0000014c;
        public static final int banner_indicator_selected_color = 0x0000014d;
        public static final int banner_indicator_selected_width = 0x0000014e;
        public static final int banner_indicator_space = 0x0000014f;
        public static final int banner_infinite_loop = 0x00000150;
        public static final int banner_loop_time = 0x00000151;
        public static final int banner_orientation = 0x00000152;
        public static final int banner_radius = 0x00000153;
        public static final int banner_round_bottom_left = 0x00000154;
        public static final int banner_round_bottom_right = 0x00000155;
        public static final int banner_round_top_left = 0x00000156;
        public static final int banner_round_top_right = 0x00000157;
        public static final int barLength = 0x00000158;
        public static final int bar_black = 0x00000159;
        public static final int bar_gravity = 0x0000015a;
        public static final int bar_height = 0x0000015b;
        public static final int bar_line = 0x0000015c;
        public static final int bar_title = 0x0000015d;
        public static final int barrierAllowsGoneWidgets = 0x0000015e;
        public static final int barrierDirection = 0x0000015f;
        public static final int barrierMargin = 0x00000160;
        public static final int behavior_autoHide = 0x00000161;
        public static final int behavior_autoShrink = 0x00000162;
        public static final int behavior_draggable = 0x00000163;
        public static final int behavior_expandedOffset = 0x00000164;
        public static final int behavior_fitToContents = 0x00000165;
        public static final int behavior_halfExpandedRatio = 0x00000166;
        public static final int behavior_hideable = 0x00000167;
        public static final int behavior_overlapTop = 0x00000168;
        public static final int behavior_peekHeight = 0x00000169;
        public static final int behavior_saveFlags = 0x0000016a;
        public static final int behavior_skipCollapsed = 0x0000016b;
        public static final int bezelWidth = 0x0000016c;
        public static final int bg_alpha = 0x0000016d;
        public static final int bg_color = 0x0000016e;
        public static final int bg_transparent = 0x0000016f;
        public static final int blankTextColor = 0x00000170;
        public static final int blendSrc = 0x00000171;
        public static final int borderRadius = 0x00000172;
        public static final int borderRound = 0x00000173;
        public static final int borderRoundPercent = 0x00000174;
        public static final int borderWidth = 0x00000175;
        public static final int border_color = 0x00000176;
        public static final int border_width = 0x00000177;
        public static final int borderlessButtonStyle = 0x00000178;
        public static final int bottomAppBarStyle = 0x00000179;
        public static final int bottomLineColor = 0x0000017a;
        public static final int bottomNavigationStyle = 0x0000017b;
        public static final int bottomSheetDialogTheme = 0x0000017c;
        public static final int bottomSheetStyle = 0x0000017d;
        public static final int bottomShow = 0x0000017e;
        public static final int bottomToolbar_apply_textColor = 0x0000017f;
        public static final int bottomToolbar_bg = 0x00000180;
        public static final int bottomToolbar_preview_textColor = 0x00000181;
        public static final int boxBackgroundColor = 0x00000182;
        public static final int boxBackgroundMode = 0x00000183;
        public static final int boxCollapsedPaddingTop = 0x00000184;
        public static final int boxCornerRadiusBottomEnd = 0x00000185;
        public static final int boxCornerRadiusBottomStart = 0x00000186;
        public static final int boxCornerRadiusTopEnd = 0x00000187;
        public static final int boxCornerRadiusTopStart = 0x00000188;
        public static final int boxStrokeColor = 0x00000189;
        public static final int boxStrokeErrorColor = 0x0000018a;
        public static final int boxStrokeWidth = 0x0000018b;
        public static final int boxStrokeWidthFocused = 0x0000018c;
        public static final int boxedEdges = 0x0000018d;
        public static final int brightness = 0x0000018e;
        public static final int btn_textSize = 0x0000018f;
        public static final int buffered_color = 0x00000190;
        public static final int buttonBarButtonStyle = 0x00000191;
        public static final int buttonBarNegativeButtonStyle = 0x00000192;
        public static final int buttonBarNeutralButtonStyle = 0x00000193;
        public static final int buttonBarPositiveButtonStyle = 0x00000194;
        public static final int buttonBarStyle = 0x00000195;
        public static final int buttonCompat = 0x00000196;
        public static final int buttonGravity = 0x00000197;
        public static final int buttonIconDimen = 0x00000198;
        public static final int buttonPanelSideLayout = 0x00000199;
        public static final int buttonSize = 0x0000019a;
        public static final int buttonStyle = 0x0000019b;
        public static final int buttonStyleSmall = 0x0000019c;
        public static final int buttonTint = 0x0000019d;
        public static final int buttonTintMode = 0x0000019e;
        public static final int bvp_auto_play = 0x0000019f;
        public static final int bvp_can_loop = 0x000001a0;
        public static final int bvp_indicator_checked_color = 0x000001a1;
        public static final int bvp_indicator_gravity = 0x000001a2;
        public static final int bvp_indicator_normal_color = 0x000001a3;
        public static final int bvp_indicator_radius = 0x000001a4;
        public static final int bvp_indicator_slide_mode = 0x000001a5;
        public static final int bvp_indicator_style = 0x000001a6;
        public static final int bvp_indicator_visibility = 0x000001a7;
        public static final int bvp_interval = 0x000001a8;
        public static final int bvp_page_margin = 0x000001a9;
        public static final int bvp_page_style = 0x000001aa;
        public static final int bvp_reveal_width = 0x000001ab;
        public static final int bvp_round_corner = 0x000001ac;
        public static final int bvp_scroll_duration = 0x000001ad;
        public static final int bvp_transformer_style = 0x000001ae;
        public static final int capture_textColor = 0x000001af;
        public static final int cardBackgroundColor = 0x000001b0;
        public static final int cardCornerRadius = 0x000001b1;
        public static final int cardElevation = 0x000001b2;
        public static final int cardForegroundColor = 0x000001b3;
        public static final int cardMaxElevation = 0x000001b4;
        public static final int cardPreventCornerOverlap = 0x000001b5;
        public static final int cardUseCompatPadding = 0x000001b6;
        public static final int cardViewStyle = 0x000001b7;
        public static final int carousel_backwardTransition = 0x000001b8;
        public static final int carousel_emptyViewsBehavior = 0x000001b9;
        public static final int carousel_firstView = 0x000001ba;
        public static final int carousel_forwardTransition = 0x000001bb;
        public static final int carousel_infinite = 0x000001bc;
        public static final int carousel_nextState = 0x000001bd;
        public static final int carousel_previousState = 0x000001be;
        public static final int carousel_touchUpMode = 0x000001bf;
        public static final int carousel_touchUp_dampeningFactor = 0x000001c0;
        public static final int carousel_touchUp_velocityThreshold = 0x000001c1;
        public static final int chainUseRtl = 0x000001c2;
        public static final int checkBoxPreferenceStyle = 0x000001c3;
        public static final int checkMarkCompat = 0x000001c4;
        public static final int checkMarkTint = 0x000001c5;
        public static final int checkMarkTintMode = 0x000001c6;
        public static final int checkboxStyle = 0x000001c7;
        public static final int checkedButton = 0x000001c8;
        public static final int checkedChip = 0x000001c9;
        public static final int checkedIcon = 0x000001ca;
        public static final int checkedIconEnabled = 0x000001cb;
        public static final int checkedIconMargin = 0x000001cc;
        public static final int checkedIconSize = 0x000001cd;
        public static final int checkedIconTint = 0x000001ce;
        public static final int checkedIconVisible = 0x000001cf;
        public static final int checkedTextViewStyle = 0x000001d0;
        public static final int childViewPaddingBottom = 0x000001d1;
        public static final int childViewPaddingTop = 0x000001d2;
        public static final int chipBackgroundColor = 0x000001d3;
        public static final int chipCornerRadius = 0x000001d4;
        public static final int chipEndPadding = 0x000001d5;
        public static final int chipGroupStyle = 0x000001d6;
        public static final int chipIcon = 0x000001d7;
        public static final int chipIconEnabled = 0x000001d8;
        public static final int chipIconSize = 0x000001d9;
        public static final int chipIconTint = 0x000001da;
        public static final int chipIconVisible = 0x000001db;
        public static final int chipMinHeight = 0x000001dc;
        public static final int chipMinTouchTargetSize = 0x000001dd;
        public static final int chipSpacing = 0x000001de;
        public static final int chipSpacingHorizontal = 0x000001df;
        public static final int chipSpacingVertical = 0x000001e0;
        public static final int chipStandaloneStyle = 0x000001e1;
        public static final int chipStartPadding = 0x000001e2;
        public static final int chipStrokeColor = 0x000001e3;
        public static final int chipStrokeWidth = 0x000001e4;
        public static final int chipStyle = 0x000001e5;
        public static final int chipSurfaceColor = 0x000001e6;
        public static final int chooseCourseFromMyView = 0x000001e7;
        public static final int chooseCourseView = 0x000001e8;
        public static final int ci_animator = 0x000001e9;
        public static final int ci_animator_reverse = 0x000001ea;
        public static final int ci_drawable = 0x000001eb;
        public static final int ci_drawable_unselected = 0x000001ec;
        public static final int ci_gravity = 0x000001ed;
        public static final int ci_height = 0x000001ee;
        public static final int ci_margin = 0x000001ef;
        public static final int ci_orientation = 0x000001f0;
        public static final int ci_selected_height = 0x000001f1;
        public static final int ci_selected_width = 0x000001f2;
        public static final int ci_width = 0x000001f3;
        public static final int circleColor = 0x000001f4;
        public static final int circleCrop = 0x000001f5;
        public static final int circleProgressStyle = 0x000001f6;
        public static final int circleRadius = 0x000001f7;
        public static final int circleStrokeWidthMax = 0x000001f8;
        public static final int circleStrokeWidthMin = 0x000001f9;
        public static final int circleWidth = 0x000001fa;
		/**
		 * circle_allStrokeWidth (507) follows circleWidth (506) because 'W' sorts before '_'.
		 * circularProgressBarStyle (521) comes only after every circle_ name, since "circl" is
		 * shared and 'e' sorts before 'u'.
		 */
        public static final int circle_allStrokeWidth = 0x000001fb;
        public static final int circle_finished_color = 0x000001fc;
        public static final int circle_max = 0x000001fd;
        public static final int circle_prefix_text = 0x000001fe;
        public static final int circle_progress = 0x000001ff;
        public static final int circle_radius = 0x00000200;
        public static final int circle_ringBgColor = 0x00000201;
        public static final int circle_ringColor = 0x00000202;
        public static final int circle_strokeWidth = 0x00000203;
        public static final int circle_suffix_text = 0x00000204;
        public static final int circle_text_color = 0x00000205;
        public static final int circle_text_size = 0x00000206;
        public static final int circle_totalTextColor = 0x00000207;
        public static final int circle_unfinished_color = 0x00000208;
        public static final int circularProgressBarStyle = 0x00000209;
        public static final int circularProgressIndicatorStyle = 0x0000020a;
        public static final int circularScrollingGestureEnabled = 0x0000020b;
        public static final int circularflow_angles = 0x0000020c;
        public static final int circularflow_defaultAngle = 0x0000020d;
        public static final int circularflow_defaultRadius = 0x0000020e;
        public static final int circularflow_radiusInDP = 0x0000020f;
        public static final int circularflow_viewCenter = 0x00000210;
        public static final int civ_border_color = 0x00000211;
        public static final int civ_border_overlay = 0x00000212;
        public static final int civ_border_width = 0x00000213;
        public static final int civ_fill_color = 0x00000214;
        public static final int clearTop = 0x00000215;
        public static final int clearsTag = 0x00000216;
        public static final int clickAction = 0x00000217;
        public static final int click_text = 0x00000218;
        public static final int clickable = 0x00000219;
        public static final int clipBorderWidth = 0x0000021a;
        public static final int clipEnabled = 0x0000021b;
        public static final int clipType = 0x0000021c;
        public static final int clip_dimen = 0x0000021d;
        public static final int clockFaceBackgroundColor = 0x0000021e;
        public static final int clockHandColor = 0x0000021f;
        public static final int clockIcon = 0x00000220;
        public static final int clockNumberTextColor = 0x00000221;
        public static final int closeIcon = 0x00000222;
        public static final int closeIconEnabled = 0x00000223;
        public static final int closeIconEndPadding = 0x00000224;
        public static final int closeIconSize = 0x00000225;
        public static final int closeIconStartPadding = 0x00000226;
        public static final int closeIconTint = 0x00000227;
        public static final int closeIconVisible = 0x00000228;
        public static final int closeItemLayout = 0x00000229;
        public static final int collapseContentDescription = 0x0000022a;
        public static final int collapseIcon = 0x0000022b;
        public static final int collapsedSize = 0x0000022c;
        public static final int collapsedTitleGravity = 0x0000022d;
        public static final int collapsedTitleTextAppearance = 0x0000022e;
        public static final int collapsingToolbarLayoutStyle = 0x0000022f;
		/**
		 * This field is named color, like the sibling class R2.color. They do not clash because
		 * this field is a member of R2.attr: R2.attr.color is the int 560, while R2.color names
		 * the nested class of color ids.
		 */
        public static final int color = 0x00000230;
        public static final int colorAccent = 0x00000231;
        public static final int colorBackgroundFloating = 0x00000232;
        public static final int colorButtonNormal = 0x00000233;
        public static final int colorControlActivated = 0x00000234;
        public static final int colorControlHighlight = 0x00000235;
        public static final int colorControlNormal = 0x00000236;
        public static final int colorError = 0x00000237;
        public static final int colorOnBackground = 0x00000238;
        public static final int colorOnError = 0x00000239;
        public static final int colorOnPrimary = 0x0000023a;
        public static final int colorOnPrimarySurface = 0x0000023b;
        public static final int colorOnSecondary = 0x0000023c;
        public static final int colorOnSurface = 0x0000023d;
        public static final int colorPrimary = 0x0000023e;
        public static final int colorPrimaryDark = 0x0000023f;
        public static final int colorPrimarySurface = 0x00000240;
        public static final int colorPrimaryVariant = 0x00000241;
        public static final int colorScheme = 0x00000242;
        public static final int colorSchemeColors = 0x00000243;
        public static final int colorSecondary = 0x00000244;
        public static final int colorSecondaryVariant = 0x00000245;
        public static final int colorSurface = 0x00000246;
        public static final int colorSwitchThumbNormal = 0x00000247;
        public static final int commitIcon = 0x00000248;
        public static final int common_nice_border_color = 0x00000249;
        public static final int common_nice_border_width = 0x0000024a;
        public static final int common_nice_corner_bottom_left_radius = 0x0000024b;
        public static final int common_nice_corner_bottom_right_radius = 0x0000024c;
        public static final int common_nice_corner_radius = 0x0000024d;
        public static final int common_nice_corner_top_left_radius = 0x0000024e;
        public static final int common_nice_corner_top_right_radius = 0x0000024f;
        public static final int common_nice_inner_border_color = 0x00000250;
        public static final int common_nice_inner_border_width = 0x00000251;
        public static final int common_nice_is_circle = 0x00000252;
        public static final int common_nice_is_cover_src = 0x00000253;
        public static final int common_nice_mask_color = 0x00000254;
        public static final int compoundDrawableHeight = 0x00000255;
        public static final int compoundDrawableWidth = 0x00000256;
        public static final int constraintRotate = 0x00000257;
        public static final int constraintSet = 0x00000258;
        public static final int constraintSetEnd = 0x00000259;
        public static final int constraintSetStart = 0x0000025a;
        public static final int constraint_referenced_ids = 0x0000025b;
        public static final int constraint_referenced_tags = 0x0000025c;
        public static final int constraints = 0x0000025d;
        public static final int containerCornerRadius = 0x0000025e;
        public static final int containerDeltaLength = 0x0000025f;
        public static final int containerShadowColor = 0x00000260;
        public static final int containerShadowRadius = 0x00000261;
        public static final int content = 0x00000262;
        public static final int contentDescription = 0x00000263;
        public static final int contentInsetEnd = 0x00000264;
        public static final int contentInsetEndWithActions = 0x00000265;
        public static final int contentInsetLeft = 0x00000266;
        public static final int contentInsetRight = 0x00000267;
        public static final int contentInsetStart = 0x00000268;
        public static final int contentInsetStartWithNavigation = 0x00000269;
        public static final int contentPadding = 0x0000026a;
        public static final int contentPaddingBottom = 0x0000026b;
        public static final int contentPaddingEnd = 0x0000026c;
        public static final int contentPaddingLeft = 0x0000026d;
        public static final int contentPaddingRight = 0x0000026e;
        public static final int contentPaddingStart = 0x0000026f;
        public static final int contentPaddingTop = 0x00000270;
        public static final int contentScrim = 0x00000271;
        public static final int contentTextColor = 0x00000272;
        public static final int content_color = 0x00000273;
        public static final int contrast = 0x00000274;
        public static final int controlBackground = 0x00000275;
        public static final int controller_layout_id = 0x00000276;
        public static final int coordinatorLayoutStyle = 0x00000277;
        public static final int cornerColor = 0x00000278;
        public static final int cornerFamily = 0x00000279;
        public static final int cornerFamilyBottomLeft = 0x0000027a;
        public static final int cornerFamilyBottomRight = 0x0000027b;
        public static final int cornerFamilyTopLeft = 0x0000027c;
        public static final int cornerFamilyTopRight = 0x0000027d;
        public static final int cornerRadius = 0x0000027e;
        public static final int cornerRectHeight = 0x0000027f;
        public static final int cornerRectWidth = 0x00000280;
        public static final int cornerSize = 0x00000281;
        public static final int cornerSizeBottomLeft = 0x00000282;
        public static final int cornerSizeBottomRight = 0x00000283;
        public static final int cornerSizeTopLeft = 0x00000284;
        public static final int cornerSizeTopRight = 0x00000285;
        public static final int cornerType = 0x00000286;
		/**
		 * Values rise by exactly one per line, from 647 here to 1166 on the last entry: 1166 - 647
		 * + 1 = 520 constants, one per field. No value repeats. A new entry placed between two
		 * others has no free number, so later values would have to shift, and every class that
		 * reads them would need recompiling.
		 */
        public static final int corner_radius = 0x00000287;
        public static final int count = 0x00000288;
        public static final int count_down_text_color = 0x00000289;
        public static final int counterEnabled = 0x0000028a;
        public static final int counterMaxLength = 0x0000028b;
        public static final int counterOverflowTextAppearance = 0x0000028c;
        public static final int counterOverflowTextColor = 0x0000028d;
        public static final int counterTextAppearance = 0x0000028e;
        public static final int counterTextColor = 0x0000028f;
        public static final int cpb_colorIndicator = 0x00000290;
        public static final int cpb_colorIndicatorBackground = 0x00000291;
        public static final int cpb_colorProgress = 0x00000292;
        public static final int cpb_cornerRadius = 0x00000293;
        public static final int cpb_iconComplete = 0x00000294;
        public static final int cpb_iconError = 0x00000295;
        public static final int cpb_paddingProgress = 0x00000296;
        public static final int cpb_selectorComplete = 0x00000297;
        public static final int cpb_selectorError = 0x00000298;
        public static final int cpb_selectorIdle = 0x00000299;
        public static final int cpb_textComplete = 0x0000029a;
        public static final int cpb_textError = 0x0000029b;
        public static final int cpb_textIdle = 0x0000029c;
        public static final int cpb_textProgress = 0x0000029d;
		/**
		 * The crop-prefixed block runs in name order like the rest of the class. Adding a crop
		 * entry means finding its place by character codes, not by grouping related names
		 * together.
		 */
        public static final int cropAspectRatioX = 0x0000029e;
        public static final int cropAspectRatioY = 0x0000029f;
        public static final int cropAutoZoomEnabled = 0x000002a0;
        public static final int cropBackgroundColor = 0x000002a1;
        public static final int cropBorderCornerColor = 0x000002a2;
        public static final int cropBorderCornerLength = 0x000002a3;
        public static final int cropBorderCornerOffset = 0x000002a4;
        public static final int cropBorderCornerThickness = 0x000002a5;
        public static final int cropBorderLineColor = 0x000002a6;
        public static final int cropBorderLineThickness = 0x000002a7;
        public static final int cropFixAspectRatio = 0x000002a8;
        public static final int cropGuidelines = 0x000002a9;
        public static final int cropGuidelinesColor = 0x000002aa;
        public static final int cropGuidelinesThickness = 0x000002ab;
        public static final int cropInitialCropWindowPaddingRatio = 0x000002ac;
        public static final int cropMaxCropResultHeightPX = 0x000002ad;
        public static final int cropMaxCropResultWidthPX = 0x000002ae;
        public static final int cropMaxZoom = 0x000002af;
        public static final int cropMinCropResultHeightPX = 0x000002b0;
        public static final int cropMinCropResultWidthPX = 0x000002b1;
        public static final int cropMinCropWindowHeight = 0x000002b2;
        public static final int cropMinCropWindowWidth = 0x000002b3;
        public static final int cropScaleType = 0x000002b4;
        public static final int cropShape = 0x000002b5;
        public static final int cropShowCropOverlay = 0x000002b6;
        public static final int cropShowProgressBar = 0x000002b7;
        public static final int cropSnapRadius = 0x000002b8;
        public static final int cropTouchRadius = 0x000002b9;
        public static final int crossfade = 0x000002ba;
        public static final int currentState = 0x000002bb;
        public static final int curveFit = 0x000002bc;
        public static final int customBoolean = 0x000002bd;
        public static final int customColorDrawableValue = 0x000002be;
        public static final int customColorValue = 0x000002bf;
        public static final int customDimension = 0x000002c0;
        public static final int customFloatValue = 0x000002c1;
        public static final int customIntegerValue = 0x000002c2;
        public static final int customNavigationLayout = 0x000002c3;
        public static final int customPixelDimension = 0x000002c4;
        public static final int customReference = 0x000002c5;
        public static final int customStringValue = 0x000002c6;
        public static final int cv_circle_radius = 0x000002c7;
        public static final int cv_corner_radius = 0x000002c8;
        public static final int cv_dash_line_color = 0x000002c9;
        public static final int cv_dash_line_gap = 0x000002ca;
        public static final int cv_dash_line_height = 0x000002cb;
        public static final int cv_dash_line_length = 0x000002cc;
        public static final int cv_dash_line_margin_bottom = 0x000002cd;
        public static final int cv_dash_line_margin_left = 0x000002ce;
        public static final int cv_dash_line_margin_right = 0x000002cf;
        public static final int cv_dash_line_margin_top = 0x000002d0;
        public static final int cv_is_dash_line_bottom = 0x000002d1;
        public static final int cv_is_dash_line_left = 0x000002d2;
        public static final int cv_is_dash_line_right = 0x000002d3;
        public static final int cv_is_dash_line_top = 0x000002d4;
        public static final int cv_is_semicircle_bottom = 0x000002d5;
        public static final int cv_is_semicircle_left = 0x000002d6;
        public static final int cv_is_semicircle_right = 0x000002d7;
        public static final int cv_is_semicircle_top = 0x000002d8;
        public static final int cv_semicircle_color = 0x000002d9;
        public static final int cv_semicircle_gap = 0x000002da;
        public static final int cv_semicircle_radius = 0x000002db;
        public static final int cv_stroke_color = 0x000002dc;
        public static final int cv_stroke_width = 0x000002dd;
		/**
		 * Names are ordered by character code, not by case-insensitive alphabet. Uppercase letters
		 * sort before lowercase, so dArrMarginLeft (capital A) comes ahead of dashGap.
		 */
        public static final int dArrMarginLeft = 0x000002de;
        public static final int dArrMarginRight = 0x000002df;
        public static final int dShowType = 0x000002e0;
        public static final int dSupportPad = 0x000002e1;
        public static final int dashGap = 0x000002e2;
        public static final int dashLength = 0x000002e3;
        public static final int dashThickness = 0x000002e4;
        public static final int dayInvalidStyle = 0x000002e5;
        public static final int daySelectedStyle = 0x000002e6;
        public static final int dayStyle = 0x000002e7;
        public static final int dayTodayStyle = 0x000002e8;
        public static final int debugDraw = 0x000002e9;
        public static final int debugMode = 0x000002ea;
		/**
		 * An underscore sorts after uppercase letters but before lowercase ones. That is why
		 * debug_name follows debugMode, and divider_color further down follows dividerWidth.
		 */
        public static final int debug_name = 0x000002eb;
        public static final int defaultDuration = 0x000002ec;
        public static final int defaultHeight = 0x000002ed;
        public static final int defaultImage = 0x000002ee;
        public static final int defaultQueryHint = 0x000002ef;
        public static final int defaultState = 0x000002f0;
        public static final int defaultValue = 0x000002f1;
        public static final int defaultWidth = 0x000002f2;
		/**
		 * default_artwork sits after defaultWidth for the same underscore rule. The snake_case and
		 * camelCase names in this class are interleaved purely by character order.
		 */
        public static final int default_artwork = 0x000002f3;
        public static final int deltaPolarAngle = 0x000002f4;
        public static final int deltaPolarRadius = 0x000002f5;
        public static final int deltaX = 0x000002f6;
        public static final int deltaY = 0x000002f7;
        public static final int dependency = 0x000002f8;
        public static final int deriveConstraintsFrom = 0x000002f9;
        public static final int designAspect = 0x000002fa;
        public static final int designHeight = 0x000002fb;
        public static final int designMaxScale = 0x000002fc;
        public static final int designWidth = 0x000002fd;
        public static final int dhDrawable1 = 0x000002fe;
        public static final int dhDrawable2 = 0x000002ff;
        public static final int dhDrawable3 = 0x00000300;
        public static final int dialogCornerRadius = 0x00000301;
        public static final int dialogIcon = 0x00000302;
        public static final int dialogLayout = 0x00000303;
        public static final int dialogMessage = 0x00000304;
        public static final int dialogPreferenceStyle = 0x00000305;
        public static final int dialogPreferredPadding = 0x00000306;
        public static final int dialogTheme = 0x00000307;
        public static final int dialogTitle = 0x00000308;
        public static final int disableDependentsState = 0x00000309;
        public static final int displayOptions = 0x0000030a;
        public static final int divideLineColor = 0x0000030b;
        public static final int divideLineWidth = 0x0000030c;
        public static final int divider = 0x0000030d;
        public static final int dividerDrawable = 0x0000030e;
        public static final int dividerDrawableHorizontal = 0x0000030f;
        public static final int dividerDrawableVertical = 0x00000310;
        public static final int dividerHorizontal = 0x00000311;
        public static final int dividerPadding = 0x00000312;
        public static final int dividerVertical = 0x00000313;
        public static final int dividerWidth = 0x00000314;
		/**
		 * divider_color and divider_line_color are separate constants with different values, 789
		 * and 790. Code that reads one does not see the other, so do not treat them as aliases of
		 * each other or of dividerDrawable.
		 */
        public static final int divider_color = 0x00000315;
        public static final int divider_line_color = 0x00000316;
        public static final int divider_orientation = 0x00000317;
        public static final int divider_width = 0x00000318;
        public static final int dl_color = 0x00000319;
        public static final int dl_dash_gap = 0x0000031a;
        public static final int dl_dash_length = 0x0000031b;
        public static final int dl_dash_thickness = 0x0000031c;
        public static final int dl_orientation = 0x0000031d;
        public static final int donutProgressStyle = 0x0000031e;
        public static final int donut_background_color = 0x0000031f;
        public static final int donut_finished_color = 0x00000320;
        public static final int donut_finished_stroke_width = 0x00000321;
        public static final int donut_inner_bottom_text = 0x00000322;
        public static final int donut_inner_bottom_text_color = 0x00000323;
        public static final int donut_inner_bottom_text_size = 0x00000324;
        public static final int donut_max = 0x00000325;
        public static final int donut_prefix_text = 0x00000326;
        public static final int donut_progress = 0x00000327;
        public static final int donut_suffix_text = 0x00000328;
        public static final int donut_text_color = 0x00000329;
        public static final int donut_text_size = 0x0000032a;
        public static final int donut_unfinished_color = 0x0000032b;
        public static final int donut_unfinished_stroke_width = 0x0000032c;
        public static final int dragDirection = 0x0000032d;
        public static final int dragEdge = 0x0000032e;
        public static final int dragScale = 0x0000032f;
        public static final int dragThreshold = 0x00000330;
        public static final int drawOutline = 0x00000331;
        public static final int drawPath = 0x00000332;
        public static final int draw_circle_arc_bg_color = 0x00000333;
        public static final int draw_circle_arc_fg_color = 0x00000334;
        public static final int draw_circle_arc_height = 0x00000335;
        public static final int draw_circle_arc_image_res_id = 0x00000336;
        public static final int draw_circle_arc_pro_max = 0x00000337;
        public static final int draw_circle_arc_pro_min = 0x00000338;
        public static final int draw_circle_arc_progress = 0x00000339;
        public static final int draw_circle_arc_stroke_width = 0x0000033a;
        public static final int draw_circle_arc_width = 0x0000033b;
        public static final int draw_circle_background_color = 0x0000033c;
        public static final int drawableBottomCompat = 0x0000033d;
        public static final int drawableBottomVector = 0x0000033e;
        public static final int drawableEndCompat = 0x0000033f;
        public static final int drawableEndVector = 0x00000340;
        public static final int drawableLeftCompat = 0x00000341;
        public static final int drawableRightCompat = 0x00000342;
        public static final int drawableSize = 0x00000343;
        public static final int drawableStartCompat = 0x00000344;
        public static final int drawableStartVector = 0x00000345;
        public static final int drawableTint = 0x00000346;
        public static final int drawableTintMode = 0x00000347;
        public static final int drawableTints = 0x00000348;
        public static final int drawableTopCompat = 0x00000349;
        public static final int drawableTopVector = 0x0000034a;
        public static final int drawerArrowStyle = 0x0000034b;
        public static final int drawerContent = 0x0000034c;
        public static final int drawerTitle = 0x0000034d;
        public static final int dropDownListViewStyle = 0x0000034e;
        public static final int dropdownListPreferredItemHeight = 0x0000034f;
        public static final int dropdownPreferenceStyle = 0x00000350;
        public static final int duration = 0x00000351;
		/**
		 * dx and dy are distinct from deltaX and deltaY above. Each name has its own number, 850
		 * and 851 here against 758 and 759.
		 */
        public static final int dx = 0x00000352;
        public static final int dy = 0x00000353;
        public static final int editTextBackground = 0x00000354;
        public static final int editTextColor = 0x00000355;
        public static final int editTextPreferenceStyle = 0x00000356;
        public static final int editTextStyle = 0x00000357;
        public static final int effect = 0x00000358;
        public static final int elevation = 0x00000359;
        public static final int elevationOverlayColor = 0x0000035a;
        public static final int elevationOverlayEnabled = 0x0000035b;
        public static final int ellipsize_index = 0x0000035c;
        public static final int ellipsize_text = 0x0000035d;
        public static final int emojiCompatEnabled = 0x0000035e;
        public static final int emptyFromWorkWallView = 0x0000035f;
        public static final int emptyHint = 0x00000360;
        public static final int emptyLayoutBg = 0x00000361;
        public static final int emptyLayoutId = 0x00000362;
        public static final int emptyView = 0x00000363;
        public static final int emptyVisibility = 0x00000364;
		/**
		 * enable (869) and enabled (874) are two independent constants five apart. Swapping one
		 * name for the other in a caller changes the number it receives.
		 */
        public static final int enable = 0x00000365;
        public static final int enableAutoPeek = 0x00000366;
        public static final int enableCopying = 0x00000367;
        public static final int enableEdgeToEdge = 0x00000368;
        public static final int enableLoadMore = 0x00000369;
        public static final int enabled = 0x0000036a;
        public static final int endIconCheckable = 0x0000036b;
        public static final int endIconContentDescription = 0x0000036c;
        public static final int endIconDrawable = 0x0000036d;
        public static final int endIconMode = 0x0000036e;
        public static final int endIconTint = 0x0000036f;
        public static final int endIconTintMode = 0x00000370;
        public static final int end_color = 0x00000371;
        public static final int end_radius = 0x00000372;
        public static final int enforceMaterialTheme = 0x00000373;
        public static final int enforceTextAppearance = 0x00000374;
        public static final int english_arc_bg_color = 0x00000375;
        public static final int english_arc_fg_color = 0x00000376;
        public static final int english_arc_height = 0x00000377;
        public static final int english_arc_image_res_id = 0x00000378;
        public static final int english_arc_pro_max = 0x00000379;
        public static final int english_arc_pro_min = 0x0000037a;
        public static final int english_arc_progress = 0x0000037b;
        public static final int english_arc_stroke_width = 0x0000037c;
        public static final int english_arc_width = 0x0000037d;
        public static final int english_background_color = 0x0000037e;
        public static final int ensureMinTouchTargetSize = 0x0000037f;
        public static final int entries = 0x00000380;
        public static final int entryValues = 0x00000381;
        public static final int errorContentDescription = 0x00000382;
        public static final int errorEnabled = 0x00000383;
        public static final int errorFromMyView = 0x00000384;
        public static final int errorIconDrawable = 0x00000385;
        public static final int errorIconTint = 0x00000386;
        public static final int errorIconTintMode = 0x00000387;
        public static final int errorNetClickId = 0x00000388;
        public static final int errorNetHint = 0x00000389;
        public static final int errorNetLayoutBg = 0x0000038a;
        public static final int errorNetLayoutId = 0x0000038b;
        public static final int errorServerClickId = 0x0000038c;
        public static final int errorServerHint = 0x0000038d;
        public static final int errorServerLayoutBg = 0x0000038e;
        public static final int errorServerLayoutId = 0x0000038f;
        public static final int errorTextAppearance = 0x00000390;
        public static final int errorTextColor = 0x00000391;
        public static final int errorView = 0x00000392;
        public static final int exitOffset = 0x00000393;
        public static final int expandActivityOverflowButtonDrawable = 0x00000394;
        public static final int expanded = 0x00000395;
        public static final int expandedHintEnabled = 0x00000396;
        public static final int expandedTitleGravity = 0x00000397;
        public static final int expandedTitleMargin = 0x00000398;
        public static final int expandedTitleMarginBottom = 0x00000399;
        public static final int expandedTitleMarginEnd = 0x0000039a;
        public static final int expandedTitleMarginStart = 0x0000039b;
        public static final int expandedTitleMarginTop = 0x0000039c;
        public static final int expandedTitleTextAppearance = 0x0000039d;
        public static final int extendMotionSpec = 0x0000039e;
        public static final int extendedFloatingActionButtonStyle = 0x0000039f;
        public static final int extraMultilineHeightEnabled = 0x000003a0;
        public static final int fabAlignmentMode = 0x000003a1;
        public static final int fabAnimationMode = 0x000003a2;
        public static final int fabCradleMargin = 0x000003a3;
        public static final int fabCradleRoundedCornerRadius = 0x000003a4;
        public static final int fabCradleVerticalOffset = 0x000003a5;
        public static final int fabCustomSize = 0x000003a6;
        public static final int fabSize = 0x000003a7;
        public static final int fadeDuration = 0x000003a8;
        public static final int failureImage = 0x000003a9;
        public static final int failureImageScaleType = 0x000003aa;
        public static final int fastScrollEnabled = 0x000003ab;
        public static final int fastScrollHorizontalThumbDrawable = 0x000003ac;
        public static final int fastScrollHorizontalTrackDrawable = 0x000003ad;
        public static final int fastScrollVerticalThumbDrawable = 0x000003ae;
        public static final int fastScrollVerticalTrackDrawable = 0x000003af;
		/**
		 * The fgh-prefixed entries form one contiguous run from 944 to 959. Inserting another fgh
		 * name in the middle would change the value of every later entry, including those outside
		 * this group.
		 */
        public static final int fghBackColor = 0x000003b0;
        public static final int fghBallSpeed = 0x000003b1;
        public static final int fghBlockHorizontalNum = 0x000003b2;
        public static final int fghLeftColor = 0x000003b3;
        public static final int fghMaskTextBottom = 0x000003b4;
        public static final int fghMaskTextSizeBottom = 0x000003b5;
        public static final int fghMaskTextSizeTop = 0x000003b6;
        public static final int fghMaskTextTop = 0x000003b7;
        public static final int fghMaskTextTopPull = 0x000003b8;
        public static final int fghMaskTextTopRelease = 0x000003b9;
        public static final int fghMiddleColor = 0x000003ba;
        public static final int fghRightColor = 0x000003bb;
        public static final int fghTextGameOver = 0x000003bc;
        public static final int fghTextLoading = 0x000003bd;
        public static final int fghTextLoadingFailed = 0x000003be;
        public static final int fghTextLoadingFinished = 0x000003bf;
        public static final int file = 0x000003c0;
        public static final int fineness = 0x000003c1;
        public static final int finishPrimaryWithSecondary = 0x000003c2;
        public static final int finishSecondaryWithPrimary = 0x000003c3;
        public static final int firstBaselineToTopHeight = 0x000003c4;
        public static final int fixAspectRatio = 0x000003c5;
        public static final int flexDirection = 0x000003c6;
        public static final int flexWrap = 0x000003c7;
        public static final int flingVelocity = 0x000003c8;
        public static final int floatingActionButtonStyle = 0x000003c9;
        public static final int floattitle = 0x000003ca;
        public static final int flow_equally = 0x000003cb;
        public static final int flow_equally_count = 0x000003cc;
        public static final int flow_firstHorizontalBias = 0x000003cd;
        public static final int flow_firstHorizontalStyle = 0x000003ce;
        public static final int flow_firstVerticalBias = 0x000003cf;
        public static final int flow_firstVerticalStyle = 0x000003d0;
        public static final int flow_fold = 0x000003d1;
        public static final int flow_foldLines = 0x000003d2;
        public static final int flow_gravity = 0x000003d3;
        public static final int flow_horizontalAlign = 0x000003d4;
        public static final int flow_horizontalBias = 0x000003d5;
        public static final int flow_horizontalGap = 0x000003d6;
        public static final int flow_horizontalSpacing = 0x000003d7;
        public static final int flow_horizontalStyle = 0x000003d8;
        public static final int flow_lastHorizontalBias = 0x000003d9;
        public static final int flow_lastHorizontalStyle = 0x000003da;
        public static final int flow_lastVerticalBias = 0x000003db;
        public static final int flow_lastVerticalStyle = 0x000003dc;
        public static final int flow_maxElementsWrap = 0x000003dd;
        public static final int flow_padding = 0x000003de;
        public static final int flow_verticalAlign = 0x000003df;
        public static final int flow_verticalBias = 0x000003e0;
        public static final int flow_verticalGap = 0x000003e1;
        public static final int flow_verticalSpacing = 0x000003e2;
        public static final int flow_verticalStyle = 0x000003e3;
        public static final int flow_wrapMode = 0x000003e4;
        public static final int focusedColor = 0x000003e5;
        public static final int followButton_height = 0x000003e6;
        public static final int followButton_width = 0x000003e7;
        public static final int followStyle = 0x000003e8;
        public static final int followTextSize = 0x000003e9;
        public static final int font = 0x000003ea;
        public static final int fontFamily = 0x000003eb;
        public static final int fontProviderAuthority = 0x000003ec;
        public static final int fontProviderCerts = 0x000003ed;
        public static final int fontProviderFetchStrategy = 0x000003ee;
        public static final int fontProviderFetchTimeout = 0x000003ef;
        public static final int fontProviderPackage = 0x000003f0;
        public static final int fontProviderQuery = 0x000003f1;
        public static final int fontProviderSystemFontFamily = 0x000003f2;
        public static final int fontStrokeColor = 0x000003f3;
        public static final int fontStyle = 0x000003f4;
        public static final int fontVariationSettings = 0x000003f5;
        public static final int fontWeight = 0x000003f6;
        public static final int forceApplySystemWindowInsetTop = 0x000003f7;
        public static final int foregroundInsidePadding = 0x000003f8;
        public static final int fragment = 0x000003f9;
        public static final int frameColor = 0x000003fa;
        public static final int frameGravity = 0x000003fb;
        public static final int frameHeight = 0x000003fc;
        public static final int frameLineWidth = 0x000003fd;
        public static final int framePaddingBottom = 0x000003fe;
        public static final int framePaddingLeft = 0x000003ff;
        public static final int framePaddingRight = 0x00000400;
        public static final int framePaddingTop = 0x00000401;
        public static final int framePosition = 0x00000402;
        public static final int frameRatio = 0x00000403;
        public static final int frameWidth = 0x00000404;
        public static final int freezesAnimation = 0x00000405;
        public static final int gapBetweenBars = 0x00000406;
        public static final int gapleft = 0x00000407;
        public static final int gapright = 0x00000408;
        public static final int gestureInsetBottomIgnored = 0x00000409;
        public static final int gifSource = 0x0000040a;
        public static final int goIcon = 0x0000040b;
        public static final int gpuimage_show_loading = 0x0000040c;
        public static final int gpuimage_surface_type = 0x0000040d;
        public static final int gridColumn = 0x0000040e;
        public static final int gridHeight = 0x0000040f;
        public static final int groundbreaking_corner_radius = 0x00000410;
        public static final int groundbreaking_type = 0x00000411;
        public static final int growDirection = 0x00000412;
        public static final int growDuration = 0x00000413;
        public static final int growResources = 0x00000414;
        public static final int guide_type = 0x00000415;
        public static final int guidelineUseRtl = 0x00000416;
        public static final int guidelines = 0x00000417;
        public static final int haloColor = 0x00000418;
        public static final int haloRadius = 0x00000419;
        public static final int handWriterClip = 0x0000041a;
        public static final int headerLayout = 0x0000041b;
		/**
		 * height (1052) is a separate constant from frameHeight, gridHeight, holeHeight and
		 * hole_height. hole_height (1073) and holeHeight (1068) differ by five, so the two
		 * spellings are not interchangeable.
		 */
        public static final int height = 0x0000041c;
        public static final int helperText = 0x0000041d;
        public static final int helperTextEnabled = 0x0000041e;
        public static final int helperTextTextAppearance = 0x0000041f;
        public static final int helperTextTextColor = 0x00000420;
        public static final int hideAnimationBehavior = 0x00000421;
        public static final int hideMotionSpec = 0x00000422;
        public static final int hideOnContentScroll = 0x00000423;
        public static final int hideOnScroll = 0x00000424;
        public static final int hide_during_ads = 0x00000425;
        public static final int hide_on_touch = 0x00000426;
        public static final int hintAnimationEnabled = 0x00000427;
        public static final int hintEnabled = 0x00000428;
        public static final int hintTextAppearance = 0x00000429;
        public static final int hintTextColor = 0x0000042a;
        public static final int holeHCenter = 0x0000042b;
        public static final int holeHeight = 0x0000042c;
        public static final int holeLeft = 0x0000042d;
        public static final int holeTop = 0x0000042e;
        public static final int holeVCenter = 0x0000042f;
        public static final int holeWidth = 0x00000430;
		/**
		 * hole_height and the other hole_ entries follow holeWidth under the
		 * underscore-after-uppercase ordering. They are separate values from the camelCase hole
		 * entries above them.
		 */
        public static final int hole_height = 0x00000431;
        public static final int hole_margin_end = 0x00000432;
        public static final int hole_margin_top = 0x00000433;
        public static final int hole_start_x_bias = 0x00000434;
        public static final int hole_start_y_bias = 0x00000435;
        public static final int hole_width = 0x00000436;
        public static final int homeAsUpIndicator = 0x00000437;
        public static final int homeLayout = 0x00000438;
        public static final int horizontalOffset = 0x00000439;
        public static final int horizontalSpacing = 0x0000043a;
        public static final int hoveredFocusedTranslationZ = 0x0000043b;
        public static final int icon = 0x0000043c;
        public static final int iconEndPadding = 0x0000043d;
        public static final int iconGravity = 0x0000043e;
        public static final int iconPadding = 0x0000043f;
        public static final int iconSize = 0x00000440;
        public static final int iconSpaceReserved = 0x00000441;
        public static final int iconStartPadding = 0x00000442;
        public static final int iconTint = 0x00000443;
        public static final int iconTintMode = 0x00000444;
        public static final int iconifiedByDefault = 0x00000445;
        public static final int ifTagNotSet = 0x00000446;
        public static final int ifTagSet = 0x00000447;
        public static final int ignore_recommend_height = 0x00000448;
        public static final int imageAspectRatio = 0x00000449;
        public static final int imageAspectRatioAdjust = 0x0000044a;
        public static final int imageButtonStyle = 0x0000044b;
        public static final int imagePanX = 0x0000044c;
        public static final int imagePanY = 0x0000044d;
        public static final int imageResource = 0x0000044e;
        public static final int imageRotate = 0x0000044f;
        public static final int imageType = 0x00000450;
        public static final int imageZoom = 0x00000451;
        public static final int img_circle_percentage = 0x00000452;
        public static final int img_horizontal_offset_percentage = 0x00000453;
        public static final int img_padding = 0x00000454;
        public static final int img_tint = 0x00000455;
        public static final int implementationMode = 0x00000456;
        public static final int indeterminate = 0x00000457;
        public static final int indeterminateAnimationType = 0x00000458;
        public static final int indeterminateProgressStyle = 0x00000459;
        public static final int indicator = 0x0000045a;
        public static final int indicatorColor = 0x0000045b;
        public static final int indicatorDirectionCircular = 0x0000045c;
        public static final int indicatorDirectionLinear = 0x0000045d;
        public static final int indicatorInset = 0x0000045e;
        public static final int indicatorSize = 0x0000045f;
		/**
		 * indicator_color (1120) and indicatorColor (1115) are different constants. The same holds
		 * for indicator_width against indicatorSize, and for any other pair that differs only in
		 * case style.
		 */
        public static final int indicator_color = 0x00000460;
        public static final int indicator_corners = 0x00000461;
        public static final int indicator_gravity = 0x00000462;
        public static final int indicator_visibility = 0x00000463;
        public static final int indicator_width = 0x00000464;
		/**
		 * indictorImage and indictorSpace are kept spelled as they are. Their position in the
		 * order and their values 1125 and 1126 depend on this exact spelling, and callers refer to
		 * these names.
		 */
        public static final int indictorImage = 0x00000465;
        public static final int indictorSpace = 0x00000466;
        public static final int initialActivityCount = 0x00000467;
        public static final int initialExpandedChildrenCount = 0x00000468;
        public static final int insetForeground = 0x00000469;
        public static final int isChildClickable = 0x0000046a;
        public static final int isHasLine = 0x0000046b;
        public static final int isLightTheme = 0x0000046c;
        public static final int isLongPictureStartTop = 0x0000046d;
        public static final int isMaterialTheme = 0x0000046e;
        public static final int isOpaque = 0x0000046f;
        public static final int isPreferenceVisible = 0x00000470;
        public static final int isRadiusHalfHeight = 0x00000471;
        public static final int isRippleEnable = 0x00000472;
        public static final int isShowLoading = 0x00000473;
        public static final int isShowRefresh = 0x00000474;
        public static final int isSupportExit = 0x00000475;
        public static final int isWidthHeightEqual = 0x00000476;
		/**
		 * is_truncate comes after isWidthHeightEqual and before isleft. Uppercase letters sort
		 * before underscore, and underscore sorts before lowercase letters.
		 */
        public static final int is_truncate = 0x00000477;
        public static final int isleft = 0x00000478;
        public static final int itemBackground = 0x00000479;
        public static final int itemFillColor = 0x0000047a;
        public static final int itemHorizontalPadding = 0x0000047b;
        public static final int itemHorizontalTranslationEnabled = 0x0000047c;
        public static final int itemIconPadding = 0x0000047d;
        public static final int itemIconSize = 0x0000047e;
        public static final int itemIconTint = 0x0000047f;
        public static final int itemMaxLines = 0x00000480;
        public static final int itemPadding = 0x00000481;
        public static final int itemRippleColor = 0x00000482;
        public static final int itemShapeAppearance = 0x00000483;
        public static final int itemShapeAppearanceOverlay = 0x00000484;
        public static final int itemShapeFillColor = 0x00000485;
        public static final int itemShapeInsetBottom = 0x00000486;
        public static final int itemShapeInsetEnd = 0x00000487;
        public static final int itemShapeInsetStart = 0x00000488;
        public static final int itemShapeInsetTop = 0x00000489;
        public static final int itemSpacing = 0x0000048a;
        public static final int itemStrokeColor = 0x0000048b;
        public static final int itemStrokeWidth = 0x0000048c;
        public static final int itemTextAppearance = 0x0000048d;
		/**
		 * Last entry, holding the highest value in this class, 1166. Appending a name that sorts
		 * after this one would continue the sequence at 1167 without shifting any existing value.
		 */
        public static final int itemTextAppearanceActive = 0x0000048e;
		/**
		 * First value of the run. Code that checks whether a value falls inside this block can use
		 * 0x66e as the lower bound.
		 */
        public static final int primaryActivityName = 0x0000066e;
        public static final int progress = 0x0000066f;
        public static final int progressBarAutoRotateInterval = 0x00000670;
        public static final int progressBarImage = 0x00000671;
        public static final int progressBarImageScaleType = 0x00000672;
        public static final int progressBarPadding = 0x00000673;
		/**
		 * progressBarStyle comes before progress_background_color because 'B' has a lower
		 * character code than '_'. All of the progress_ entries follow every progressBar entry.
		 */
        public static final int progressBarStyle = 0x00000674;
        /**进度背景色*/
        public static final int progress_background_color = 0x00000675;
		/**进度颜色*/
        public static final int progress_color = 0x00000676;
		/**
		 * Each of the reached and unreached entries below has its own value, separate from
		 * progress_color and progress_background_color above. Reading one of them never returns
		 * the other.
		 */
        public static final int progress_reached_bar_height = 0x00000677;
        public static final int progress_reached_color = 0x00000678;
        public static final int progress_text_color = 0x00000679;
        public static final int progress_text_offset = 0x0000067a;
        public static final int progress_text_size = 0x0000067b;
        public static final int progress_text_visibility = 0x0000067c;
        public static final int progress_unreached_bar_height = 0x0000067d;
        public static final int progress_unreached_color = 0x0000067e;
        public static final int projection_orientation = 0x0000067f;
        public static final int psdType = 0x00000680;
		/**分割线颜色*/
        public static final int pstsDividerColor = 0x00000681;
        public static final int pstsDividerPadding = 0x00000682;
        public static final int pstsIndicatorColor = 0x00000683;
        public static final int pstsIndicatorHeight = 0x00000684;
        public static final int pstsIndicatorLineColor = 0x00000685;
        public static final int pstsScrollOffset = 0x00000686;
        public static final int pstsShouldExpand = 0x00000687;
		/**tab背景色*/		
        public static final int pstsTabBackground = 0x00000688;
		/**tab的padding*/
        public static final int pstsTabPaddingLeftRight = 0x00000689;
        public static final int pstsTabTextColor = 0x0000068a;
        public static final int pstsTextAllCaps = 0x0000068b;
        public static final int pstsUnderlineColor = 0x0000068c;
        public static final int pstsUnderlineHeight = 0x0000068d;
		/**
		 * The ptr camelCase entries all come before ptr_content because every uppercase letter
		 * sorts ahead of '_'.
		 */
        public static final int ptrAdapterViewBackground = 0x0000068e;
        public static final int ptrAnimationEnable = 0x0000068f;
        public static final int ptrAnimationStyle = 0x00000690;
        public static final int ptrDrawable = 0x00000691;
        public static final int ptrDrawableBottom = 0x00000692;
        public static final int ptrDrawableEnd = 0x00000693;
        public static final int ptrDrawableStart = 0x00000694;
        public static final int ptrDrawableTop = 0x00000695;
        public static final int ptrHeaderBackground = 0x00000696;
        public static final int ptrHeaderSubTextColor = 0x00000697;
        public static final int ptrHeaderTextAppearance = 0x00000698;
        public static final int ptrHeaderTextColor = 0x00000699;
        public static final int ptrListViewExtrasEnabled = 0x0000069a;
        public static final int ptrMode = 0x0000069b;
        public static final int ptrOverScroll = 0x0000069c;
        public static final int ptrRefreshableViewBackground = 0x0000069d;
        public static final int ptrRotateDrawableWhilePulling = 0x0000069e;
		/**可滚动同时正在刷新*/
        public static final int ptrScrollingWhileRefreshingEnabled = 0x0000069f;
		/**显示指示箭头*/
        public static final int ptrShowIndicator = 0x000006a0;
        public static final int ptrSubHeaderTextAppearance = 0x000006a1;
		/**内容*/		
        public static final int ptr_content = 0x000006a2;
        public static final int ptr_duration_to_close = 0x000006a3;
        public static final int ptr_duration_to_close_header = 0x000006a4;
        public static final int ptr_header = 0x000006a5;
		/**刷新保持头部*/	
        public static final int ptr_keep_header_when_refresh = 0x000006a6;
        public static final int ptr_pull_to_fresh = 0x000006a7;
        public static final int ptr_ratio_of_header_height_to_refresh = 0x000006a8;
        public static final int ptr_resistance = 0x000006a9;
        public static final int ptr_rotate_ani_time = 0x000006aa;
        public static final int quantizeMotionInterpolator = 0x000006ab;
        public static final int quantizeMotionPhase = 0x000006ac;
        public static final int quantizeMotionSteps = 0x000006ad;
		/**搜索字段的背景*/
        public static final int queryBackground = 0x000006ae;
		/**搜索框中显示的提示文本。*/	
        public static final int queryHint = 0x000006af;
        public static final int queryPatterns = 0x000006b0;
		/**是否允许进行缩放操作*/
        public static final int quickScaleEnabled = 0x000006b1;
		/**radioButton按钮样式*/
        public static final int radioButtonStyle = 0x000006b2;
		/**半径*/
        public static final int radius = 0x000006b3;
        public static final int rangeFillColor = 0x000006b4;
		/**排名数*/
        public static final int rank_num = 0x000006b5;
		/**RatingBar样式*/		
        public static final int ratingBarStyle = 0x000006b6;
        public static final int ratingBarStyleIndicator = 0x000006b7;
        public static final int ratingBarStyleSmall = 0x000006b8;
        public static final int rcv_bottomLeftRadiu = 0x000006b9;
        public static final int rcv_bottomRightRadiu = 0x000006ba;
        public static final int rcv_topLeftRadiu = 0x000006bb;
        public static final int rcv_topRightRadiu = 0x000006bc;
        public static final int reactiveGuide_animateChange = 0x000006bd;
        public static final int reactiveGuide_applyToAllConstraintSets = 0x000006be;
        public static final int reactiveGuide_applyToConstraintSet = 0x000006bf;
        public static final int reactiveGuide_valueId = 0x000006c0;
        public static final int rectAngle = 0x000006c1;
        public static final int rectCorner = 0x000006c2;
		/**
		 * rectHCenter (0x6c3) comes just before rectHeight (0x6c4) because 'C' sorts ahead of 'e'.
		 * The order follows character codes, not words.
		 */
        public static final int rectHCenter = 0x000006c3;
		/**矩形高度*/
        public static final int rectHeight = 0x000006c4;
        public static final int rectInitHeight = 0x000006c5;
        public static final int rectLeft = 0x000006c6;
        public static final int rectSpace = 0x000006c7;
        public static final int rectTop = 0x000006c8;
		/**矩形Ｙ轴中心点*/		
        public static final int rectVCenter = 0x000006c9;
        public static final int rectWidth = 0x000006ca;
        public static final int rectWidthMax = 0x000006cb;
        public static final int rectWidthMin = 0x000006cc;
		/**为回收器视图的样式定义*/
        public static final int recyclerViewStyle = 0x000006cd;
        public static final int region_heightLessThan = 0x000006ce;
        public static final int region_heightMoreThan = 0x000006cf;
        public static final int region_widthLessThan = 0x000006d0;
        public static final int region_widthMoreThan = 0x000006d1;
        public static final int repeat_toggle_modes = 0x000006d2;
		/**调整方式*/
        public static final int resize_mode = 0x000006d3;
        public static final int retainSpaceB = 0x000006d4;
        public static final int retainSpaceL = 0x000006d5;
        public static final int retainSpaceR = 0x000006d6;
        public static final int retainSpaceT = 0x000006d7;
		/**重试图片*/
        public static final int retryImage = 0x000006d8;
		/**重试图片比例类型*/	
        public static final int retryImageScaleType = 0x000006d9;
        public static final int reverseLayout = 0x000006da;
		/**右下角圆角*/
        public static final int rightBottom_corner_radius = 0x000006db;
		/**右侧显示*/
        public static final int rightShow = 0x000006dc;
		/**右侧字体颜色*/
        public static final int rightTextColor = 0x000006dd;
		/**右上角圆角*/
        public static final int rightTop_corner_radius = 0x000006de;
        public static final int right_bottom_radius = 0x000006df;
        public static final int right_top_radius = 0x000006e0;
        public static final int rippleColor = 0x000006e1;
        public static final int ripple_speed = 0x000006e2;
		/**边界颜色*/
        public static final int riv_border_color = 0x000006e3;
        public static final int riv_border_width = 0x000006e4;
        public static final int riv_corner_radius = 0x000006e5;
		/**左下角半径*/		
        public static final int riv_corner_radius_bottom_left = 0x000006e6;
        public static final int riv_corner_radius_bottom_right = 0x000006e7;
		/**左上角半径*/
        public static final int riv_corner_radius_top_left = 0x000006e8;
        public static final int riv_corner_radius_top_right = 0x000006e9;
        public static final int riv_mutate_background = 0x000006ea;
		/**是否为椭圆*/
        public static final int riv_oval = 0x000006eb;
        public static final int riv_tile_mode = 0x000006ec;
        public static final int riv_tile_mode_x = 0x000006ed;
        public static final int riv_tile_mode_y = 0x000006ee;
        public static final int rotationCenterId = 0x000006ef;
		/**
		 * round, the round camelCase entries, roundedCornerRadius and roundingBorderColor all get
		 * separate values. roundWithOverlayColor (0x700) comes before roundedCornerRadius (0x701)
		 * because 'W' sorts ahead of 'e'.
		 */
        public static final int round = 0x000006f0;
        public static final int roundAsCircle = 0x000006f1;
        public static final int roundBottomEnd = 0x000006f2;
        public static final int roundBottomLeft = 0x000006f3;
		/**右下角圆角半径*/
        public static final int roundBottomRight = 0x000006f4;
        public static final int roundBottomStart = 0x000006f5;
        public static final int roundColor = 0x000006f6;
		/**图像圆角半径*/		
        public static final int roundImgRadius = 0x000006f7;
        public static final int roundPercent = 0x000006f8;
        public static final int roundProgressColor = 0x000006f9;
        public static final int roundStyle = 0x000006fa;
        public static final int roundTopEnd = 0x000006fb;
        public static final int roundTopLeft = 0x000006fc;
        public static final int roundTopRight = 0x000006fd;
        public static final int roundTopStart = 0x000006fe;
        public static final int roundWidth = 0x000006ff;
        public static final int roundWithOverlayColor = 0x00000700;
        public static final int roundedCornerRadius = 0x00000701;
		/**边框的颜色*/
        public static final int roundingBorderColor = 0x00000702;
        public static final int roundingBorderPadding = 0x00000703;
		/**指定边框的宽度*/
        public static final int roundingBorderWidth = 0x00000704;
		/**
		 * rv_cornerRadius and its four _BL, _BR, _TL and _TR entries have five different values.
		 * The shorter name sorts first, so rv_cornerRadius is 0x707 and the per-corner entries run
		 * from 0x708 to 0x70b.
		 */
        public static final int rv_backgroundColor = 0x00000705;
		/**按下背景色*/
        public static final int rv_backgroundPressColor = 0x00000706;
		/**所有圆角的半径*/
        public static final int rv_cornerRadius = 0x00000707;
		/**独立设置每个圆角的半径，左下角*/
        public static final int rv_cornerRadius_BL = 0x00000708;
		/**独立设置每个圆角的半径，右下角*/
        public static final int rv_cornerRadius_BR = 0x00000709;
		/**独立设置每个圆角的半径，左上角*/
        public static final int rv_cornerRadius_TL = 0x0000070a;
		/**独立设置每个圆角的半径，右上角*/
        public static final int rv_cornerRadius_TR = 0x0000070b;
        public static final int rv_isRadiusHalfHeight = 0x0000070c;
		/**启用涟漪效应支持*/
        public static final int rv_isRippleEnable = 0x0000070d;
		/**宽度和高度是否相同*/
        public static final int rv_isWidthHeightEqual = 0x0000070e;
		/**边框颜色*/
        public static final int rv_strokeColor = 0x0000070f;
		/**按下边框颜色*/
        public static final int rv_strokePressColor = 0x00000710;
        public static final int rv_strokeWidth = 0x00000711;
        public static final int rv_textPressColor = 0x00000712;
		/**饱和度*/
        public static final int saturation = 0x00000713;
        public static final int sbv_arrow_height = 0x00000714;
        public static final int sbv_arrow_width = 0x00000715;
        public static final int sbv_bar_height = 0x00000716;
        public static final int sbv_description_box_height = 0x00000717;
        public static final int sbv_description_text_size = 0x00000718;
        public static final int sbv_empty_segment_background = 0x00000719;
        public static final int sbv_empty_segment_text = 0x0000071a;
        public static final int sbv_segment_gap_width = 0x0000071b;
        public static final int sbv_segment_text_size = 0x0000071c;
        public static final int sbv_show_description_text = 0x0000071d;
        public static final int sbv_show_segment_text = 0x0000071e;
        public static final int sbv_side_style = 0x0000071f;
        public static final int sbv_side_text_style = 0x00000720;
        public static final int sbv_value_segment_text = 0x00000721;
        public static final int sbv_value_sign_background = 0x00000722;
        public static final int sbv_value_sign_height = 0x00000723;
        public static final int sbv_value_sign_round = 0x00000724;
        public static final int sbv_value_sign_width = 0x00000725;
        public static final int sbv_value_text_size = 0x00000726;
        public static final int scaleFromTextSize = 0x00000727;
        public static final int scaleType = 0x00000728;
        public static final int scaningFailureView = 0x00000729;
        public static final int scaningView = 0x0000072a;
        public static final int scankit_cornerColor = 0x0000072b;
        public static final int scankit_frameColor = 0x0000072c;
        public static final int scankit_frameHeight = 0x0000072d;
        public static final int scankit_frameWidth = 0x0000072e;
        public static final int scankit_gridColumn = 0x0000072f;
        public static final int scankit_gridHeight = 0x00000730;
        public static final int scankit_labelText = 0x00000731;
        public static final int scankit_labelTextColor = 0x00000732;
        public static final int scankit_labelTextLocation = 0x00000733;
        public static final int scankit_labelTextPadding = 0x00000734;
        public static final int scankit_labelTextSize = 0x00000735;
        public static final int scankit_laserColor = 0x00000736;
        public static final int scankit_laserStyle = 0x00000737;
        public static final int scankit_line_anim = 0x00000738;
        public static final int scankit_maskColor = 0x00000739;
        public static final int scankit_resultPointColor = 0x0000073a;
        public static final int scankit_showResultPoint = 0x0000073b;
        public static final int scankit_titleColor = 0x0000073c;
        public static final int scankit_titleSize = 0x0000073d;
        public static final int scannerAnimationDelay = 0x0000073e;
		/**扫描线的高度*/
        public static final int scannerLineHeight = 0x0000073f;
        public static final int scannerLineMoveDistance = 0x00000740;
        public static final int scopeUris = 0x00000741;
        public static final int scrimAnimationDuration = 0x00000742;
        public static final int scrimBackground = 0x00000743;
        public static final int scrimVisibleHeightTrigger = 0x00000744;
        public static final int scrollDegreesPerScreen = 0x00000745;
        public static final int scrollMaxHeight = 0x00000746;
        public static final int scrollMode = 0x00000747;
        public static final int scrubber_color = 0x00000748;
        public static final int scrubber_disabled_size = 0x00000749;
        public static final int scrubber_dragged_size = 0x0000074a;
        public static final int scrubber_drawable = 0x0000074b;
        public static final int scrubber_enabled_size = 0x0000074c;
        public static final int searchHintIcon = 0x0000074d;
        public static final int searchIcon = 0x0000074e;
		/**SearchView样式。*/
        public static final int searchViewStyle = 0x0000074f;
        public static final int secondaryActivityAction = 0x00000750;
        public static final int secondaryActivityName = 0x00000751;
        public static final int seekBarIncrement = 0x00000752;
        public static final int seekBarPreferenceStyle = 0x00000753;
        public static final int seekBarStyle = 0x00000754;
        public static final int selectable = 0x00000755;
        public static final int selectableItemBackground = 0x00000756;
        public static final int selectableItemBackgroundBorderless = 0x00000757;
        public static final int selected_color = 0x00000758;
        public static final int selected_drawable = 0x00000759;
        public static final int selected_height = 0x0000075a;
        public static final int selected_padding_bottom = 0x0000075b;
        public static final int selected_padding_left = 0x0000075c;
        public static final int selected_padding_right = 0x0000075d;
        public static final int selected_padding_top = 0x0000075e;
        public static final int selected_width = 0x0000075f;
        public static final int selectionRequired = 0x00000760;
        public static final int selectorSize = 0x00000761;
        public static final int sensibility = 0x00000762;
        public static final int setsTag = 0x00000763;
        public static final int shadow = 0x00000764;
        public static final int shadowAlpha = 0x00000765;
        public static final int shadowColor = 0x00000766;
        public static final int shadowLimit = 0x00000767;
        public static final int shadowRlRadius = 0x00000768;
        public static final int shape = 0x00000769;
        public static final int shapeAppearance = 0x0000076a;
        public static final int shapeAppearanceLargeComponent = 0x0000076b;
        public static final int shapeAppearanceMediumComponent = 0x0000076c;
        public static final int shapeAppearanceOverlay = 0x0000076d;
        public static final int shapeAppearanceSmallComponent = 0x0000076e;
        public static final int shhDropHeight = 0x0000076f;
        public static final int shhEnableFadeAnimation = 0x00000770;
        public static final int shhLineWidth = 0x00000771;
		/**显示文字*/
        public static final int shhText = 0x00000772;
        public static final int shortcutMatchRequired = 0x00000773;
		/** 是否禁用View */
        public static final int shouldDisableView = 0x00000774;
        public static final int showAnimationBehavior = 0x00000775;
        public static final int showAsAction = 0x00000776;
		/** 显示的延时 */
        public static final int showDelay = 0x00000777;
		/**显示分割线*/
        public static final int showDivider = 0x00000778;
        public static final int showDividerHorizontal = 0x00000779;
        public static final int showDividerVertical = 0x0000077a;
        public static final int showDividers = 0x0000077b;
        public static final int showMotionSpec = 0x0000077c;
        public static final int showOverflowInPeek = 0x0000077d;
        public static final int showPaths = 0x0000077e;
        public static final int showPointAnim = 0x0000077f;
		/** 是否显示Resources */
        public static final int showResources = 0x00000780;
		/**seekbar是否显示当前的值*/
        public static final int showSeekBarValue = 0x00000781;
		/** 是否显示文字*/
        public static final int showText = 0x00000782;
		/** 显示Title */
        public static final int showTitle = 0x00000783;
        public static final int show_buffering = 0x00000784;
        public static final int show_fastforward_button = 0x00000785;
        public static final int show_next_button = 0x00000786;
        public static final int show_previous_button = 0x00000787;
        public static final int show_rewind_button = 0x00000788;
        public static final int show_shuffle_button = 0x00000789;
        public static final int show_subtitle_button = 0x0000078a;
        public static final int show_timeout = 0x0000078b;
        public static final int show_vr_button = 0x0000078c;
		/** 是否显示返回按钮 */
        public static final int showback = 0x0000078d;
        public static final int showcancle = 0x0000078e;
        public static final int shrinkMotionSpec = 0x0000078f;
        public static final int shutter_background_color = 0x00000790;
		/**是否懒惰的响应*/
        public static final int sidebar_lazy_respond = 0x00000791;
        public static final int sidebar_max_offset = 0x00000792;
		/**位置 */
        public static final int sidebar_position = 0x00000793;
		/**文本对齐方式 */
        public static final int sidebar_text_alignment = 0x00000794;
		/** 字体颜色 */
        public static final int sidebar_text_color = 0x00000795;
        public static final int simulate_grid_with_list = 0x00000796;
        public static final int singleChoiceItemLayout = 0x00000797;
        public static final int singleLine = 0x00000798;
        public static final int singleLineTitle = 0x00000799;
        public static final int singleSelection = 0x0000079a;
        public static final int sizePercent = 0x0000079b;
        public static final int sliderStyle = 0x0000079c;
        public static final int snackbarButtonStyle = 0x0000079d;
        public static final int snackbarStyle = 0x0000079e;
        public static final int snackbarTextViewStyle = 0x0000079f;
        public static final int spaceIndex = 0x000007a0;
        public static final int spaceSizeX = 0x000007a1;
        public static final int spaceSizeY = 0x000007a2;
        public static final int spaceWeight = 0x000007a3;
        public static final int spanCount = 0x000007a4;
        public static final int specialHeight = 0x000007a5;
        public static final int specialImage = 0x000007a6;
        public static final int specialWidth = 0x000007a7;
        public static final int spinBars = 0x000007a8;
        public static final int spinnerDropDownItemStyle = 0x000007a9;
        public static final int spinnerStyle = 0x000007aa;
        public static final int splitLayoutDirection = 0x000007ab;
        public static final int splitMinSmallestWidth = 0x000007ac;
        public static final int splitMinWidth = 0x000007ad;
        public static final int splitRatio = 0x000007ae;
        public static final int splitTrack = 0x000007af;
        public static final int springBoundary = 0x000007b0;
        public static final int springDamping = 0x000007b1;
        public static final int springMass = 0x000007b2;
        public static final int springStiffness = 0x000007b3;
        public static final int springStopThreshold = 0x000007b4;
        public static final int src = 0x000007b5;
        public static final int srcCompat = 0x000007b6;
		/**边界颜色*/
        public static final int sriv_border_color = 0x000007b7;
        public static final int sriv_border_width = 0x000007b8;
        public static final int sriv_corner_radius = 0x000007b9;
        public static final int sriv_left_bottom_corner_radius = 0x000007ba;
        public static final int sriv_left_top_corner_radius = 0x000007bb;
        public static final int sriv_oval = 0x000007bc;
        public static final int sriv_right_bottom_corner_radius = 0x000007bd;
        public static final int sriv_right_top_corner_radius = 0x000007be;
		/**
		 * The srl camelCase entries run from 0x7bf to 0x803. srl_mode comes after all of them at
		 * 0x804.
		 */
        public static final int srlAccentColor = 0x000007bf;
        public static final int srlAnimatingColor = 0x000007c0;
        public static final int srlClassicsSpinnerStyle = 0x000007c1;
        public static final int srlDisableContentWhenLoading = 0x000007c2;
		/** 当正在刷新时，是否禁止Content跟手移动*/
        public static final int srlDisableContentWhenRefresh = 0x000007c3;
        public static final int srlDragRate = 0x000007c4;
        public static final int srlDrawableArrow = 0x000007c5;
        public static final int srlDrawableArrowSize = 0x000007c6;
        public static final int srlDrawableMarginRight = 0x000007c7;
        public static final int srlDrawableProgress = 0x000007c8;
        public static final int srlDrawableProgressSize = 0x000007c9;
        public static final int srlDrawableSize = 0x000007ca;
        public static final int srlEnableAutoLoadMore = 0x000007cb;
        public static final int srlEnableClipFooterWhenFixedBehind = 0x000007cc;
        public static final int srlEnableClipHeaderWhenFixedBehind = 0x000007cd;
        public static final int srlEnableFooterFollowWhenLoadFinished = 0x000007ce;
        public static final int srlEnableFooterFollowWhenNoMoreData = 0x000007cf;
        public static final int srlEnableFooterTranslationContent = 0x000007d0;
		/**内容跟随下拉移动*/
        public static final int srlEnableHeaderTranslationContent = 0x000007d1;
        public static final int srlEnableHorizontalDrag = 0x000007d2;
        public static final int srlEnableLastTime = 0x000007d3;
        public static final int srlEnableLoadMore = 0x000007d4;
        public static final int srlEnableLoadMoreWhenContentNotFull = 0x000007d5;
		/** 是否启用嵌套滚动*/
        public static final int srlEnableNestedScrolling = 0x000007d6;
        public static final int srlEnableOverScrollBounce = 0x000007d7;
        public static final int srlEnableOverScrollDrag = 0x000007d8;
        public static final int srlEnablePreviewInEditMode = 0x000007d9;
        public static final int srlEnablePullToCloseTwoLevel = 0x000007da;
		/** 是否仅仅启用纯滚动模式*/
        public static final int srlEnablePureScrollMode = 0x000007db;
		/**是否启用下拉刷新功能*/
        public static final int srlEnableRefresh = 0x000007dc;
        public static final int srlEnableScrollContentWhenLoaded = 0x000007dd;
        public static final int srlEnableScrollContentWhenRefreshed = 0x000007de;
        public static final int srlEnableTwoLevel = 0x000007df;
        public static final int srlFinishDuration = 0x000007e0;
        public static final int srlFixedFooterViewId = 0x000007e1;
        public static final int srlFixedHeaderViewId = 0x000007e2;
        public static final int srlFloorDuration = 0x000007e3;
		/**
		 * srlFloorRage and srlFloorRate are two distinct names with neighbouring values, 0x7e4 and
		 * 0x7e5. A match on one value does not match the other.
		 */
        public static final int srlFloorRage = 0x000007e4;
        public static final int srlFloorRate = 0x000007e5;
        public static final int srlFooterHeight = 0x000007e6;
        public static final int srlFooterInsetStart = 0x000007e7;
        public static final int srlFooterMaxDragRate = 0x000007e8;
		/** Footer跟随的View的Id*/
        public static final int srlFooterTranslationViewId = 0x000007e9;
        public static final int srlFooterTriggerRate = 0x000007ea;
		/**下拉Header的高度*/		
        public static final int srlHeaderHeight = 0x000007eb;
        public static final int srlHeaderInsetStart = 0x000007ec;
        public static final int srlHeaderMaxDragRate = 0x000007ed;
        public static final int srlHeaderTranslationViewId = 0x000007ee;
        public static final int srlHeaderTriggerRate = 0x000007ef;
		/**
		 * srlMaxRage (0x7f0) and srlMaxRate (0x7f1) also sit next to each other, each with its own
		 * value.
		 */
        public static final int srlMaxRage = 0x000007f0;
        public static final int srlMaxRate = 0x000007f1;
        public static final int srlNormalColor = 0x000007f2;
        public static final int srlPrimaryColor = 0x000007f3;
        public static final int srlReboundDuration = 0x000007f4;
		/**
		 * srlRefreshRage (0x7f5) and srlRefreshRate (0x7f6) follow the same pattern. Moving either
		 * one shifts every value after it.
		 */
        public static final int srlRefreshRage = 0x000007f5;
        public static final int srlRefreshRate = 0x000007f6;
        public static final int srlStyle = 0x000007f7;
		/**失败提示*/
        public static final int srlTextFailed = 0x000007f8;
		/** 加载结束的文字*/
        public static final int srlTextFinish = 0x000007f9;
        public static final int srlTextLoading = 0x000007fa;
		/** 无更多数据*/
        public static final int srlTextNothing = 0x000007fb;
		/** 下拉刷新的文字*/
        public static final int srlTextPulling = 0x000007fc;
        public static final int srlTextRefreshing = 0x000007fd;
		/** 释放更新的文字*/
        public static final int srlTextRelease = 0x000007fe;
        public static final int srlTextSecondary = 0x000007ff;
        public static final int srlTextSizeTime = 0x00000800;
        public static final int srlTextSizeTitle = 0x00000801;
        public static final int srlTextTimeMarginTop = 0x00000802;
        public static final int srlTextUpdate = 0x00000803;
        public static final int srl_mode = 0x00000804;
        public static final int stackFromEnd = 0x00000805;
        public static final int staggered = 0x00000806;
		/**评分星号数*/		
        public static final int starCount = 0x00000807;
		/**空星号*/
        public static final int starEmpty = 0x00000808;
        public static final int starFill = 0x00000809;
        public static final int starHalf = 0x0000080a;
		/**评分星号间距*/
        public static final int starImageMargin = 0x0000080b;
		/**评分星号大小*/
        public static final int starImageSize = 0x0000080c;
        public static final int startIconCheckable = 0x0000080d;
        public static final int startIconContentDescription = 0x0000080e;
        public static final int startIconDrawable = 0x0000080f;
        public static final int startIconTint = 0x00000810;
		/**
		 * startIconTintMode sorts ahead of start_color because 'I' comes before '_'. That puts
		 * start_color and start_radius after all of the startIcon entries.
		 */
        public static final int startIconTintMode = 0x00000811;
		/** 开始颜色*/
        public static final int start_color = 0x00000812;
        public static final int start_radius = 0x00000813;
        public static final int state_above_anchor = 0x00000814;
        public static final int state_collapsed = 0x00000815;
        public static final int state_collapsible = 0x00000816;
        public static final int state_dragged = 0x00000817;
        public static final int state_liftable = 0x00000818;
        public static final int state_lifted = 0x00000819;
        public static final int statusBarBackground = 0x0000081a;
        public static final int statusBarForeground = 0x0000081b;
        public static final int statusBarScrim = 0x0000081c;
        public static final int stickyBelow = 0x0000081d;
        public static final int stickyMargin = 0x0000081e;
        public static final int strTypeface = 0x0000081f;
        public static final int stringColor = 0x00000820;
        public static final int stringSize = 0x00000821;
        public static final int strokeColor = 0x00000822;
		/**
		 * strokeWidth (0x823) and the stroke_width entry that follows (0x824) have different
		 * values. Each name resolves only to its own value.
		 */
        public static final int strokeWidth = 0x00000823;
		/** 笔宽*/
        public static final int stroke_width = 0x00000824;
		/**
		 * style is 0x825. The name alone is enough to place it here, because it is longer than
		 * stroke_width's prefix "st" and 'y' sorts after 'r'.
		 */
        public static final int style = 0x00000825;
		/** 子菜单箭头样式*/
        public static final int subMenuArrow = 0x00000826;
        public static final int submitBackground = 0x00000827;
        public static final int subtitle = 0x00000828;
        public static final int subtitleCentered = 0x00000829;
        public static final int subtitleTextAppearance = 0x0000082a;
		/**子标题文本颜色。 */
        public static final int subtitleTextColor = 0x0000082b;
        public static final int subtitleTextStyle = 0x0000082c;
        public static final int suffixText = 0x0000082d;
        public static final int suffixTextAppearance = 0x0000082e;
        public static final int suffixTextColor = 0x0000082f;
        public static final int suggestionRowLayout = 0x00000830;
        public static final int summary = 0x00000831;
        public static final int summaryOff = 0x00000832;
        public static final int summaryOn = 0x00000833;
        public static final int surface_type = 0x00000834;
        public static final int switchMinWidth = 0x00000835;
        public static final int switchPadding = 0x00000836;
		/**
		 * The three entries ending in Style here have consecutive values with no blank lines
		 * between them, but each is still a separate constant.
		 */
        public static final int switchPreferenceCompatStyle = 0x00000837;
        public static final int switchPreferenceStyle = 0x00000838;
        public static final int switchStyle = 0x00000839;
        public static final int switchTextAppearance = 0x0000083a;
        public static final int switchTextOff = 0x0000083b;
		/**在打开切换时使用的文本。 */
        public static final int switchTextOn = 0x0000083c;
        public static final int tabBackground = 0x0000083d;
        public static final int tabContentStart = 0x0000083e;
        public static final int tabGravity = 0x0000083f;
        public static final int tabIconTint = 0x00000840;
        public static final int tabIconTintMode = 0x00000841;
        public static final int tabIndicator = 0x00000842;
        public static final int tabIndicatorAnimationDuration = 0x00000843;
        public static final int tabIndicatorAnimationMode = 0x00000844;
        public static final int tabIndicatorColor = 0x00000845;
        public static final int tabIndicatorFullWidth = 0x00000846;
        public static final int tabIndicatorGravity = 0x00000847;
        public static final int tabIndicatorHeight = 0x00000848;
        public static final int tabInlineLabel = 0x00000849;
        public static final int tabLeftSize = 0x0000084a;
        public static final int tabMaxWidth = 0x0000084b;
        public static final int tabMinWidth = 0x0000084c;
        public static final int tabMode = 0x0000084d;
        public static final int tabPadding = 0x0000084e;
        public static final int tabPaddingBottom = 0x0000084f;
        public static final int tabPaddingEnd = 0x00000850;
        public static final int tabPaddingStart = 0x00000851;
        public static final int tabPaddingTop = 0x00000852;
        public static final int tabRightSize = 0x00000853;
		/**
		 * Last value of the run, 0x854. A constant added after tabRippleColor in sort order takes
		 * 0x855, and none of the values before it changes.
		 */
        public static final int tabRippleColor = 0x00000854;
    }
    public static final class bool {
		/**
		 * Within each nested class the numbers rise by exactly one, following the sort order of
		 * the names, so every id in a class is unique. Two fields sharing a number would make a
		 * switch over these ids fail to compile with a duplicate case label.
		 */
        public static final int abc_action_bar_embed_tabs = 0x00000984;
		/**
		 * When one name is a prefix of another, the shorter name sorts first. So
		 * abc_action_bar_embed_tabs gets 2436 and abc_action_bar_embed_tabs_pre_jb gets 2437.
		 */
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x00000985;
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x00000986;
        public static final int abc_allow_stacked_button_bar = 0x00000987;
        public static final int abc_config_actionMenuItemAllCaps = 0x00000988;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x00000989;
        public static final int abc_config_closeDialogWhenTouchOutside = 0x0000098a;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x0000098b;
        public static final int config_materialPreferenceIconSpaceReserved = 0x0000098c;
        public static final int mtrl_btn_textappearance_all_caps = 0x0000098d;
        public static final int tbrest_test = 0x0000098e;
    }
    public static final class color {
        /**
         * BG_0 to BG_5 take 2447 to 2452 in suffix order. With single-digit suffixes, text order
         * and numeric order agree.
         */
        public static final int BG_0 = 0x0000098f;
        public static final int BG_1 = 0x00000990;
        public static final int BG_2 = 0x00000991;
        public static final int BG_3 = 0x00000992;
        public static final int BG_4 = 0x00000993;
        public static final int BG_5 = 0x00000994;
        /**
         * The BW entries continue from 2453 in name order, and a name that is a prefix of another
         * sorts first. So BW_0_Alpha_0_1 (2455) comes before BW_0_Alpha_0_1_3 (2456), and
         * BW_0_Alpha_0_0_5 (2454) comes before both.
         */
        public static final int BW_0_Alpha_0_0_3 = 0x00000995;
        public static final int BW_0_Alpha_0_0_5 = 0x00000996;
        public static final int BW_0_Alpha_0_1 = 0x00000997;
        public static final int BW_0_Alpha_0_1_3 = 0x00000998;
        public static final int BW_0_Alpha_0_1_5 = 0x00000999;
        public static final int BW_0_Alpha_0_2 = 0x0000099a;
        public static final int zhihu_page_bg = 0x00000f06;
        public static final int zhihu_preview_bottom_toolbar_apply = 0x00000f07;
        public static final int zhihu_preview_bottom_toolbar_apply_text = 0x00000f08;
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 0x00000f09;
        public static final int zhihu_preview_bottom_toolbar_back_text = 0x00000f0a;
		/**
		 * The same prefix rule applies here: zhihu_primary is 3851 and zhihu_primary_dark is 3852.
		 */
        public static final int zhihu_primary = 0x00000f0b;
        public static final int zhihu_primary_dark = 0x00000f0c;
    }
    public static final class dimen {
		/**
		 * Values rise by exactly one per line in the order written here, from 9108 at this line to
		 * 9632 at the last field. That is 525 constants with no gaps and no repeats. Any new name
		 * placed between two existing ones would break this run unless every later value also
		 * moved up by one.
		 */
        public static final int px_w_1959 = 0x00002394;
		/**
		 * Names are ordered as text, not as numbers, so px_w_196 comes right after px_w_1959 and
		 * before px_w_1960. Its value, 9109, sits between their 9108 and 9110 for the same reason.
		 * Sorting the names numerically would also reshuffle the values.
		 */
        public static final int px_w_196 = 0x00002395;
        public static final int px_w_1960 = 0x00002396;
        public static final int px_w_1961 = 0x00002397;
        public static final int px_w_1962 = 0x00002398;
        public static final int px_w_1963 = 0x00002399;
        public static final int px_w_1964 = 0x0000239a;
        public static final int px_w_1965 = 0x0000239b;
        public static final int px_w_1966 = 0x0000239c;
        public static final int px_w_1967 = 0x0000239d;
        public static final int px_w_1968 = 0x0000239e;
        public static final int px_w_1969 = 0x0000239f;
		/**
		 * This is the same text ordering again: px_w_197 follows px_w_1969, so it takes 9120
		 * rather than a value next to px_w_196.
		 */
        public static final int px_w_197 = 0x000023a0;
        public static final int px_w_1970 = 0x000023a1;
        public static final int px_w_1971 = 0x000023a2;
        public static final int px_w_1972 = 0x000023a3;
        public static final int px_w_1973 = 0x000023a4;
        public static final int px_w_1974 = 0x000023a5;
        public static final int px_w_1975 = 0x000023a6;
        public static final int px_w_1976 = 0x000023a7;
        public static final int px_w_1977 = 0x000023a8;
        public static final int px_w_1978 = 0x000023a9;
        public static final int px_w_1979 = 0x000023aa;
        public static final int px_w_198 = 0x000023ab;
        public static final int px_w_1980 = 0x000023ac;
        public static final int px_w_1981 = 0x000023ad;
        public static final int px_w_1982 = 0x000023ae;
        public static final int px_w_1983 = 0x000023af;
        public static final int px_w_1984 = 0x000023b0;
        public static final int px_w_1985 = 0x000023b1;
        public static final int px_w_1986 = 0x000023b2;
        public static final int px_w_1987 = 0x000023b3;
        public static final int px_w_1988 = 0x000023b4;
        public static final int px_w_1989 = 0x000023b5;
		/**
		 * "final static" here and "static final" elsewhere mean the same thing in Java, because
		 * modifier order has no effect. This field is a compile-time constant like its neighbours.
		 */
        public static final int px_w_199 = 0x000023b6;
        public static final int px_w_1990 = 0x000023b7;
        public static final int px_w_1991 = 0x000023b8;
        public static final int px_w_1992 = 0x000023b9;
        public static final int px_w_1993 = 0x000023ba;
        public static final int px_w_1994 = 0x000023bb;
        public static final int px_w_1995 = 0x000023bc;
        public static final int px_w_1996 = 0x000023bd;
        public static final int px_w_1997 = 0x000023be;
        public static final int px_w_1998 = 0x000023bf;
        public static final int px_w_1999 = 0x000023c0;
		/**
		 * The number in a name has no arithmetic link to its value. px_w_2 holds 9153, not 2, and
		 * it falls between px_w_1999 (9152) and px_w_20 (9154) only because "px_w_2" sorts after
		 * "px_w_1999" as text. Code that needs the number in the name cannot get it from the
		 * field's value.
		 */
        public static final int px_w_2 = 0x000023c1;
		/**
		 * px_w_20 comes before px_w_200 and px_w_2000 because a shorter name that is a prefix of a
		 * longer one sorts first. The values 9154, 9155 and 9156 follow that order.
		 */
        public static final int px_w_20 = 0x000023c2;
        public static final int px_w_200 = 0x000023c3;
        public static final int px_w_2000 = 0x000023c4;
        public static final int px_w_2001 = 0x000023c5;
        public static final int px_w_2002 = 0x000023c6;
        public static final int px_w_2003 = 0x000023c7;
        public static final int px_w_2004 = 0x000023c8;
        public static final int px_w_2005 = 0x000023c9;
        public static final int px_w_2006 = 0x000023ca;
        public static final int px_w_2007 = 0x000023cb;
        public static final int px_w_2008 = 0x000023cc;
        public static final int px_w_2009 = 0x000023cd;
        public static final int px_w_201 = 0x000023ce;
        public static final int px_w_2010 = 0x000023cf;
        public static final int px_w_2011 = 0x000023d0;
        public static final int px_w_2012 = 0x000023d1;
        public static final int px_w_2013 = 0x000023d2;
        public static final int px_w_2014 = 0x000023d3;
        public static final int px_w_2015 = 0x000023d4;
        public static final int px_w_2016 = 0x000023d5;
        public static final int px_w_2017 = 0x000023d6;
        public static final int px_w_2018 = 0x000023d7;
        public static final int px_w_2019 = 0x000023d8;
        public static final int px_w_202 = 0x000023d9;
        public static final int px_w_2020 = 0x000023da;
        public static final int px_w_2021 = 0x000023db;
        public static final int px_w_2022 = 0x000023dc;
        public static final int px_w_2023 = 0x000023dd;
        public static final int px_w_2024 = 0x000023de;
        public static final int px_w_2025 = 0x000023df;
        public static final int px_w_2026 = 0x000023e0;
        public static final int px_w_2027 = 0x000023e1;
        public static final int px_w_2028 = 0x000023e2;
        public static final int px_w_2029 = 0x000023e3;
        public static final int px_w_203 = 0x000023e4;
        public static final int px_w_2030 = 0x000023e5;
        public static final int px_w_2031 = 0x000023e6;
        public static final int px_w_2032 = 0x000023e7;
        public static final int px_w_2033 = 0x000023e8;
        public static final int px_w_2034 = 0x000023e9;
        public static final int px_w_2035 = 0x000023ea;
        public static final int px_w_2036 = 0x000023eb;
        public static final int px_w_2037 = 0x000023ec;
        public static final int px_w_2038 = 0x000023ed;
        public static final int px_w_2039 = 0x000023ee;
        public static final int px_w_204 = 0x000023ef;
        public static final int px_w_2040 = 0x000023f0;
        public static final int px_w_2041 = 0x000023f1;
        public static final int px_w_2042 = 0x000023f2;
        public static final int px_w_2043 = 0x000023f3;
        public static final int px_w_2044 = 0x000023f4;
        public static final int px_w_2045 = 0x000023f5;
        public static final int px_w_2046 = 0x000023f6;
        public static final int px_w_2047 = 0x000023f7;
        public static final int px_w_2048 = 0x000023f8;
        public static final int px_w_2049 = 0x000023f9;
        public static final int px_w_205 = 0x000023fa;
        public static final int px_w_2050 = 0x000023fb;
        public static final int px_w_2051 = 0x000023fc;
        public static final int px_w_2052 = 0x000023fd;
        public static final int px_w_2053 = 0x000023fe;
        public static final int px_w_2054 = 0x000023ff;
        public static final int px_w_2055 = 0x00002400;
        public static final int px_w_2056 = 0x00002401;
        public static final int px_w_2057 = 0x00002402;
        public static final int px_w_2058 = 0x00002403;
        public static final int px_w_2059 = 0x00002404;
        public static final int px_w_206 = 0x00002405;
        public static final int px_w_2060 = 0x00002406;
        public static final int px_w_2061 = 0x00002407;
        public static final int px_w_2062 = 0x00002408;
        public static final int px_w_2063 = 0x00002409;
        public static final int px_w_2064 = 0x0000240a;
        public static final int px_w_2065 = 0x0000240b;
        public static final int px_w_2066 = 0x0000240c;
        public static final int px_w_2067 = 0x0000240d;
        public static final int px_w_2068 = 0x0000240e;
        public static final int px_w_2069 = 0x0000240f;
        public static final int px_w_207 = 0x00002410;
        public static final int px_w_2070 = 0x00002411;
        public static final int px_w_2071 = 0x00002412;
        public static final int px_w_2072 = 0x00002413;
        public static final int px_w_2073 = 0x00002414;
        public static final int px_w_2074 = 0x00002415;
        public static final int px_w_2075 = 0x00002416;
        public static final int px_w_2076 = 0x00002417;
        public static final int px_w_2077 = 0x00002418;
        public static final int px_w_2078 = 0x00002419;
        public static final int px_w_2079 = 0x0000241a;
        public static final int px_w_208 = 0x0000241b;
        public static final int px_w_2080 = 0x0000241c;
        public static final int px_w_2081 = 0x0000241d;
        public static final int px_w_2082 = 0x0000241e;
        public static final int px_w_2083 = 0x0000241f;
        public static final int px_w_2084 = 0x00002420;
        public static final int px_w_2085 = 0x00002421;
        public static final int px_w_2086 = 0x00002422;
        public static final int px_w_2087 = 0x00002423;
        public static final int px_w_2088 = 0x00002424;
        public static final int px_w_2089 = 0x00002425;
        public static final int px_w_209 = 0x00002426;
        public static final int px_w_2090 = 0x00002427;
        public static final int px_w_2091 = 0x00002428;
        public static final int px_w_2092 = 0x00002429;
        public static final int px_w_2093 = 0x0000242a;
        public static final int px_w_2094 = 0x0000242b;
        public static final int px_w_2095 = 0x0000242c;
        public static final int px_w_2096 = 0x0000242d;
        public static final int px_w_2097 = 0x0000242e;
        public static final int px_w_2098 = 0x0000242f;
        public static final int px_w_2099 = 0x00002430;
		/**
		 * After px_w_2099 (9264) the sequence returns to a two-digit suffix, px_w_21, at 9265.
		 * This is where the text ordering moves from the "20…" names to the "21…" names.
		 */
        public static final int px_w_21 = 0x00002431;
        public static final int px_w_210 = 0x00002432;
        public static final int px_w_2100 = 0x00002433;
        public static final int px_w_2101 = 0x00002434;
        public static final int px_w_2102 = 0x00002435;
        public static final int px_w_2103 = 0x00002436;
        public static final int px_w_2104 = 0x00002437;
        public static final int px_w_2105 = 0x00002438;
        public static final int px_w_2106 = 0x00002439;
        public static final int px_w_2107 = 0x0000243a;
        public static final int px_w_2108 = 0x0000243b;
        public static final int px_w_2109 = 0x0000243c;
        public static final int px_w_211 = 0x0000243d;
        public static final int px_w_2110 = 0x0000243e;
        public static final int px_w_2111 = 0x0000243f;
        public static final int px_w_2112 = 0x00002440;
        public static final int px_w_2113 = 0x00002441;
        public static final int px_w_2114 = 0x00002442;
        public static final int px_w_2115 = 0x00002443;
        public static final int px_w_2116 = 0x00002444;
        public static final int px_w_2117 = 0x00002445;
        public static final int px_w_2118 = 0x00002446;
        public static final int px_w_2119 = 0x00002447;
        public static final int px_w_212 = 0x00002448;
        public static final int px_w_2120 = 0x00002449;
        public static final int px_w_2121 = 0x0000244a;
        public static final int px_w_2122 = 0x0000244b;
        public static final int px_w_2123 = 0x0000244c;
        public static final int px_w_2124 = 0x0000244d;
        public static final int px_w_2125 = 0x0000244e;
        public static final int px_w_2126 = 0x0000244f;
        public static final int px_w_2127 = 0x00002450;
        public static final int px_w_2128 = 0x00002451;
        public static final int px_w_2129 = 0x00002452;
        public static final int px_w_213 = 0x00002453;
        public static final int px_w_2130 = 0x00002454;
        public static final int px_w_2131 = 0x00002455;
        public static final int px_w_2132 = 0x00002456;
        public static final int px_w_2133 = 0x00002457;
        public static final int px_w_2134 = 0x00002458;
        public static final int px_w_2135 = 0x00002459;
        public static final int px_w_2136 = 0x0000245a;
        public static final int px_w_2137 = 0x0000245b;
        public static final int px_w_2138 = 0x0000245c;
        public static final int px_w_2139 = 0x0000245d;
        public static final int px_w_214 = 0x0000245e;
        public static final int px_w_2140 = 0x0000245f;
        public static final int px_w_2141 = 0x00002460;
        public static final int px_w_2142 = 0x00002461;
        public static final int px_w_2143 = 0x00002462;
        public static final int px_w_2144 = 0x00002463;
        public static final int px_w_2145 = 0x00002464;
        public static final int px_w_2146 = 0x00002465;
        public static final int px_w_2147 = 0x00002466;
        public static final int px_w_2148 = 0x00002467;
        public static final int px_w_2149 = 0x00002468;
        public static final int px_w_215 = 0x00002469;
        public static final int px_w_2150 = 0x0000246a;
        public static final int px_w_2151 = 0x0000246b;
        public static final int px_w_2152 = 0x0000246c;
        public static final int px_w_2153 = 0x0000246d;
        public static final int px_w_2154 = 0x0000246e;
        public static final int px_w_2155 = 0x0000246f;
        public static final int px_w_2156 = 0x00002470;
        public static final int px_w_2157 = 0x00002471;
        public static final int px_w_2158 = 0x00002472;
        public static final int px_w_2159 = 0x00002473;
        public static final int px_w_216 = 0x00002474;
        public static final int px_w_2160 = 0x00002475;
        public static final int px_w_2161 = 0x00002476;
        public static final int px_w_2162 = 0x00002477;
        public static final int px_w_2163 = 0x00002478;
        public static final int px_w_2164 = 0x00002479;
        public static final int px_w_2165 = 0x0000247a;
        public static final int px_w_2166 = 0x0000247b;
        public static final int px_w_2167 = 0x0000247c;
        public static final int px_w_2168 = 0x0000247d;
        public static final int px_w_2169 = 0x0000247e;
        public static final int px_w_217 = 0x0000247f;
        public static final int px_w_2170 = 0x00002480;
        public static final int px_w_2171 = 0x00002481;
        public static final int px_w_2172 = 0x00002482;
        public static final int px_w_2173 = 0x00002483;
        public static final int px_w_2174 = 0x00002484;
        public static final int px_w_2175 = 0x00002485;
        public static final int px_w_2176 = 0x00002486;
        public static final int px_w_2177 = 0x00002487;
        public static final int px_w_2178 = 0x00002488;
        public static final int px_w_2179 = 0x00002489;
        public static final int px_w_218 = 0x0000248a;
        public static final int px_w_2180 = 0x0000248b;
        public static final int px_w_2181 = 0x0000248c;
        public static final int px_w_2182 = 0x0000248d;
        public static final int px_w_2183 = 0x0000248e;
        public static final int px_w_2184 = 0x0000248f;
        public static final int px_w_2185 = 0x00002490;
        public static final int px_w_2186 = 0x00002491;
        public static final int px_w_2187 = 0x00002492;
        public static final int px_w_2188 = 0x00002493;
        public static final int px_w_2189 = 0x00002494;
        public static final int px_w_219 = 0x00002495;
        public static final int px_w_2190 = 0x00002496;
        public static final int px_w_2191 = 0x00002497;
        public static final int px_w_2192 = 0x00002498;
        public static final int px_w_2193 = 0x00002499;
        public static final int px_w_2194 = 0x0000249a;
        public static final int px_w_2195 = 0x0000249b;
        public static final int px_w_2196 = 0x0000249c;
        public static final int px_w_2197 = 0x0000249d;
        public static final int px_w_2198 = 0x0000249e;
        public static final int px_w_2199 = 0x0000249f;
		/**
		 * px_w_22 (9376) begins the "22…" group in the same way. The groups start at px_w_21 =
		 * 9265, px_w_22 = 9376 and px_w_23 = 9487, each 111 apart. Each group holds one two-digit
		 * name, ten three-digit names and a hundred four-digit names.
		 */
        public static final int px_w_22 = 0x000024a0;
        public static final int px_w_220 = 0x000024a1;
        public static final int px_w_2200 = 0x000024a2;
        public static final int px_w_2201 = 0x000024a3;
        public static final int px_w_2202 = 0x000024a4;
        public static final int px_w_2203 = 0x000024a5;
        public static final int px_w_2204 = 0x000024a6;
        public static final int px_w_2205 = 0x000024a7;
        public static final int px_w_2206 = 0x000024a8;
        public static final int px_w_2207 = 0x000024a9;
        public static final int px_w_2208 = 0x000024aa;
        public static final int px_w_2209 = 0x000024ab;
        public static final int px_w_221 = 0x000024ac;
        public static final int px_w_2210 = 0x000024ad;
        public static final int px_w_2211 = 0x000024ae;
        public static final int px_w_2212 = 0x000024af;
        public static final int px_w_2213 = 0x000024b0;
        public static final int px_w_2214 = 0x000024b1;
        public static final int px_w_2215 = 0x000024b2;
        public static final int px_w_2216 = 0x000024b3;
        public static final int px_w_2217 = 0x000024b4;
        public static final int px_w_2218 = 0x000024b5;
        public static final int px_w_2219 = 0x000024b6;
        public static final int px_w_222 = 0x000024b7;
        public static final int px_w_2220 = 0x000024b8;
        public static final int px_w_2221 = 0x000024b9;
        public static final int px_w_2222 = 0x000024ba;
        public static final int px_w_2223 = 0x000024bb;
        public static final int px_w_2224 = 0x000024bc;
        public static final int px_w_2225 = 0x000024bd;
        public static final int px_w_2226 = 0x000024be;
        public static final int px_w_2227 = 0x000024bf;
        public static final int px_w_2228 = 0x000024c0;
        public static final int px_w_2229 = 0x000024c1;
        public static final int px_w_223 = 0x000024c2;
        public static final int px_w_2230 = 0x000024c3;
        public static final int px_w_2231 = 0x000024c4;
        public static final int px_w_2232 = 0x000024c5;
        public static final int px_w_2233 = 0x000024c6;
        public static final int px_w_2234 = 0x000024c7;
        public static final int px_w_2235 = 0x000024c8;
        public static final int px_w_2236 = 0x000024c9;
        public static final int px_w_2237 = 0x000024ca;
        public static final int px_w_2238 = 0x000024cb;
        public static final int px_w_2239 = 0x000024cc;
        public static final int px_w_224 = 0x000024cd;
        public static final int px_w_2240 = 0x000024ce;
        public static final int px_w_2241 = 0x000024cf;
        public static final int px_w_2242 = 0x000024d0;
        public static final int px_w_2243 = 0x000024d1;
        public static final int px_w_2244 = 0x000024d2;
        public static final int px_w_2245 = 0x000024d3;
        public static final int px_w_2246 = 0x000024d4;
        public static final int px_w_2247 = 0x000024d5;
        public static final int px_w_2248 = 0x000024d6;
        public static final int px_w_2249 = 0x000024d7;
        public static final int px_w_225 = 0x000024d8;
        public static final int px_w_2250 = 0x000024d9;
        public static final int px_w_2251 = 0x000024da;
        public static final int px_w_2252 = 0x000024db;
        public static final int px_w_2253 = 0x000024dc;
        public static final int px_w_2254 = 0x000024dd;
        public static final int px_w_2255 = 0x000024de;
        public static final int px_w_2256 = 0x000024df;
        public static final int px_w_2257 = 0x000024e0;
        public static final int px_w_2258 = 0x000024e1;
        public static final int px_w_2259 = 0x000024e2;
        public static final int px_w_226 = 0x000024e3;
        public static final int px_w_2260 = 0x000024e4;
        public static final int px_w_2261 = 0x000024e5;
        public static final int px_w_2262 = 0x000024e6;
        public static final int px_w_2263 = 0x000024e7;
        public static final int px_w_2264 = 0x000024e8;
        public static final int px_w_2265 = 0x000024e9;
        public static final int px_w_2266 = 0x000024ea;
        public static final int px_w_2267 = 0x000024eb;
        public static final int px_w_2268 = 0x000024ec;
        public static final int px_w_2269 = 0x000024ed;
        public static final int px_w_227 = 0x000024ee;
        public static final int px_w_2270 = 0x000024ef;
        public static final int px_w_2271 = 0x000024f0;
        public static final int px_w_2272 = 0x000024f1;
        public static final int px_w_2273 = 0x000024f2;
        public static final int px_w_2274 = 0x000024f3;
        public static final int px_w_2275 = 0x000024f4;
        public static final int px_w_2276 = 0x000024f5;
        public static final int px_w_2277 = 0x000024f6;
        public static final int px_w_2278 = 0x000024f7;
        public static final int px_w_2279 = 0x000024f8;
        public static final int px_w_228 = 0x000024f9;
        public static final int px_w_2280 = 0x000024fa;
        public static final int px_w_2281 = 0x000024fb;
        public static final int px_w_2282 = 0x000024fc;
        public static final int px_w_2283 = 0x000024fd;
        public static final int px_w_2284 = 0x000024fe;
        public static final int px_w_2285 = 0x000024ff;
        public static final int px_w_2286 = 0x00002500;
        public static final int px_w_2287 = 0x00002501;
        public static final int px_w_2288 = 0x00002502;
        public static final int px_w_2289 = 0x00002503;
        public static final int px_w_229 = 0x00002504;
        public static final int px_w_2290 = 0x00002505;
        public static final int px_w_2291 = 0x00002506;
        public static final int px_w_2292 = 0x00002507;
        public static final int px_w_2293 = 0x00002508;
        public static final int px_w_2294 = 0x00002509;
        public static final int px_w_2295 = 0x0000250a;
        public static final int px_w_2296 = 0x0000250b;
        public static final int px_w_2297 = 0x0000250c;
        public static final int px_w_2298 = 0x0000250d;
        public static final int px_w_2299 = 0x0000250e;
		/**
		 * px_w_23 opens the next group at 9487, which is 9376 plus 111. This matches the group
		 * size given above.
		 */
        public static final int px_w_23 = 0x0000250f;
        public static final int px_w_230 = 0x00002510;
        public static final int px_w_2300 = 0x00002511;
        public static final int px_w_2301 = 0x00002512;
        public static final int px_w_2302 = 0x00002513;
        public static final int px_w_2303 = 0x00002514;
        public static final int px_w_2304 = 0x00002515;
        public static final int px_w_2305 = 0x00002516;
        public static final int px_w_2306 = 0x00002517;
        public static final int px_w_2307 = 0x00002518;
        public static final int px_w_2308 = 0x00002519;
        public static final int px_w_2309 = 0x0000251a;
        public static final int px_w_231 = 0x0000251b;
        public static final int px_w_2310 = 0x0000251c;
        public static final int px_w_2311 = 0x0000251d;
        public static final int px_w_2312 = 0x0000251e;
        public static final int px_w_2313 = 0x0000251f;
        public static final int px_w_2314 = 0x00002520;
        public static final int px_w_2315 = 0x00002521;
        public static final int px_w_2316 = 0x00002522;
        public static final int px_w_2317 = 0x00002523;
        public static final int px_w_2318 = 0x00002524;
        public static final int px_w_2319 = 0x00002525;
        public static final int px_w_232 = 0x00002526;
        public static final int px_w_2320 = 0x00002527;
        public static final int px_w_2321 = 0x00002528;
        public static final int px_w_2322 = 0x00002529;
        public static final int px_w_2323 = 0x0000252a;
        public static final int px_w_2324 = 0x0000252b;
        public static final int px_w_2325 = 0x0000252c;
        public static final int px_w_2326 = 0x0000252d;
        public static final int px_w_2327 = 0x0000252e;
        public static final int px_w_2328 = 0x0000252f;
        public static final int px_w_2329 = 0x00002530;
        public static final int px_w_233 = 0x00002531;
        public static final int px_w_2330 = 0x00002532;
        public static final int px_w_2331 = 0x00002533;
        public static final int px_w_2332 = 0x00002534;
        public static final int px_w_2333 = 0x00002535;
        public static final int px_w_2334 = 0x00002536;
        public static final int px_w_2335 = 0x00002537;
        public static final int px_w_2336 = 0x00002538;
        public static final int px_w_2337 = 0x00002539;
        public static final int px_w_2338 = 0x0000253a;
        public static final int px_w_2339 = 0x0000253b;
        public static final int px_w_234 = 0x0000253c;
        public static final int px_w_2340 = 0x0000253d;
        public static final int px_w_2341 = 0x0000253e;
        public static final int px_w_2342 = 0x0000253f;
        public static final int px_w_2343 = 0x00002540;
        public static final int px_w_2344 = 0x00002541;
        public static final int px_w_2345 = 0x00002542;
        public static final int px_w_2346 = 0x00002543;
        public static final int px_w_2347 = 0x00002544;
        public static final int px_w_2348 = 0x00002545;
        public static final int px_w_2349 = 0x00002546;
        public static final int px_w_235 = 0x00002547;
        public static final int px_w_2350 = 0x00002548;
        public static final int px_w_2351 = 0x00002549;
        public static final int px_w_2352 = 0x0000254a;
        public static final int px_w_2353 = 0x0000254b;
        public static final int px_w_2354 = 0x0000254c;
        public static final int px_w_2355 = 0x0000254d;
        public static final int px_w_2356 = 0x0000254e;
        public static final int px_w_2357 = 0x0000254f;
        public static final int px_w_2358 = 0x00002550;
        public static final int px_w_2359 = 0x00002551;
        public static final int px_w_236 = 0x00002552;
        public static final int px_w_2360 = 0x00002553;
        public static final int px_w_2361 = 0x00002554;
        public static final int px_w_2362 = 0x00002555;
        public static final int px_w_2363 = 0x00002556;
        public static final int px_w_2364 = 0x00002557;
        public static final int px_w_2365 = 0x00002558;
        public static final int px_w_2366 = 0x00002559;
        public static final int px_w_2367 = 0x0000255a;
        public static final int px_w_2368 = 0x0000255b;
        public static final int px_w_2369 = 0x0000255c;
        public static final int px_w_237 = 0x0000255d;
        public static final int px_w_2370 = 0x0000255e;
        public static final int px_w_2371 = 0x0000255f;
        public static final int px_w_2372 = 0x00002560;
        public static final int px_w_2373 = 0x00002561;
        public static final int px_w_2374 = 0x00002562;
        public static final int px_w_2375 = 0x00002563;
        public static final int px_w_2376 = 0x00002564;
        public static final int px_w_2377 = 0x00002565;
        public static final int px_w_2378 = 0x00002566;
        public static final int px_w_2379 = 0x00002567;
        public static final int px_w_238 = 0x00002568;
        public static final int px_w_2380 = 0x00002569;
        public static final int px_w_2381 = 0x0000256a;
        public static final int px_w_2382 = 0x0000256b;
        public static final int px_w_2383 = 0x0000256c;
        public static final int px_w_2384 = 0x0000256d;
        public static final int px_w_2385 = 0x0000256e;
        public static final int px_w_2386 = 0x0000256f;
        public static final int px_w_2387 = 0x00002570;
        public static final int px_w_2388 = 0x00002571;
        public static final int px_w_2389 = 0x00002572;
        public static final int px_w_239 = 0x00002573;
        public static final int px_w_2390 = 0x00002574;
        public static final int px_w_2391 = 0x00002575;
        public static final int px_w_2392 = 0x00002576;
        public static final int px_w_2393 = 0x00002577;
        public static final int px_w_2394 = 0x00002578;
        public static final int px_w_2395 = 0x00002579;
        public static final int px_w_2396 = 0x0000257a;
        public static final int px_w_2397 = 0x0000257b;
        public static final int px_w_2398 = 0x0000257c;
        public static final int px_w_2399 = 0x0000257d;
		/**
		 * px_w_24 opens the last group here at 9598. The values still run without a gap from the
		 * previous group's final entry, px_w_2399 at 9597.
		 */
        public static final int px_w_24 = 0x0000257e;
        public static final int px_w_240 = 0x0000257f;
        public static final int px_w_2400 = 0x00002580;
        public static final int px_w_2401 = 0x00002581;
        public static final int px_w_2402 = 0x00002582;
        public static final int px_w_2403 = 0x00002583;
        public static final int px_w_2404 = 0x00002584;
        public static final int px_w_2405 = 0x00002585;
        public static final int px_w_2406 = 0x00002586;
        public static final int px_w_2407 = 0x00002587;
        public static final int px_w_2408 = 0x00002588;
        public static final int px_w_2409 = 0x00002589;
        public static final int px_w_241 = 0x0000258a;
        public static final int px_w_2410 = 0x0000258b;
        public static final int px_w_2411 = 0x0000258c;
        public static final int px_w_2412 = 0x0000258d;
        public static final int px_w_2413 = 0x0000258e;
        public static final int px_w_2414 = 0x0000258f;
        public static final int px_w_2415 = 0x00002590;
        public static final int px_w_2416 = 0x00002591;
        public static final int px_w_2417 = 0x00002592;
        public static final int px_w_2418 = 0x00002593;
        public static final int px_w_2419 = 0x00002594;
        public static final int px_w_242 = 0x00002595;
        public static final int px_w_2420 = 0x00002596;
        public static final int px_w_2421 = 0x00002597;
        public static final int px_w_2422 = 0x00002598;
        public static final int px_w_2423 = 0x00002599;
        public static final int px_w_2424 = 0x0000259a;
        public static final int px_w_2425 = 0x0000259b;
        public static final int px_w_2426 = 0x0000259c;
        public static final int px_w_2427 = 0x0000259d;
        public static final int px_w_2428 = 0x0000259e;
        public static final int px_w_2429 = 0x0000259f;
		/**
		 * This is the last constant in the class, at 9632. A value added after it would continue
		 * at 9633 and keep the run unbroken. A name added earlier in the sort order would instead
		 * shift every value after it.
		 */
        public static final int px_w_243 = 0x000025a0;
        /**
         * The value is an identifier to hand to a resource lookup, not a measurement. 0x29d1 is
         * 10705 and bears no relation to the 696 in the name. Code should refer to the field by
         * name and never store or compare the literal number, which depends only on this entry's
         * position in the sorted run.
         */
        public static final int px_w_696 = 0x000029d1;
        public static final int px_w_697 = 0x000029d2;
        public static final int px_w_698 = 0x000029d3;
        public static final int px_w_699 = 0x000029d4;
        /**
         * Entries are ordered by comparing names character by character, not by the number in
         * them. "px_w_7" follows "px_w_699" because '7' is greater than '6', and its value 0x29d5
         * is px_w_699's 0x29d4 plus one.
         */
        public static final int px_w_7 = 0x000029d5;
        /**
         * A name that is a prefix of another sorts first. So px_w_7, px_w_70 and px_w_700 are
         * adjacent and take 0x29d5, 0x29d6 and 0x29d7, while px_w_71 appears only after px_w_709.
         */
        public static final int px_w_70 = 0x000029d6;
        public static final int px_w_700 = 0x000029d7;
        public static final int px_w_701 = 0x000029d8;
        public static final int px_w_702 = 0x000029d9;
        public static final int px_w_703 = 0x000029da;
        public static final int px_w_704 = 0x000029db;
        public static final int px_w_705 = 0x000029dc;
        public static final int px_w_706 = 0x000029dd;
        public static final int px_w_707 = 0x000029de;
        public static final int px_w_708 = 0x000029df;
        public static final int px_w_709 = 0x000029e0;
        public static final int px_w_71 = 0x000029e1;
        public static final int px_w_710 = 0x000029e2;
        public static final int px_w_711 = 0x000029e3;
        public static final int px_w_712 = 0x000029e4;
        public static final int px_w_713 = 0x000029e5;
        public static final int px_w_714 = 0x000029e6;
        public static final int px_w_715 = 0x000029e7;
        public static final int px_w_716 = 0x000029e8;
        public static final int px_w_717 = 0x000029e9;
        public static final int px_w_718 = 0x000029ea;
        public static final int px_w_719 = 0x000029eb;
        public static final int px_w_72 = 0x000029ec;
        public static final int px_w_720 = 0x000029ed;
        public static final int px_w_721 = 0x000029ee;
        public static final int px_w_722 = 0x000029ef;
        public static final int px_w_723 = 0x000029f0;
        public static final int px_w_724 = 0x000029f1;
        public static final int px_w_725 = 0x000029f2;
        public static final int px_w_726 = 0x000029f3;
        public static final int px_w_727 = 0x000029f4;
        public static final int px_w_728 = 0x000029f5;
        public static final int px_w_729 = 0x000029f6;
        public static final int px_w_73 = 0x000029f7;
        public static final int px_w_730 = 0x000029f8;
        public static final int px_w_731 = 0x000029f9;
        public static final int px_w_732 = 0x000029fa;
        public static final int px_w_733 = 0x000029fb;
        public static final int px_w_734 = 0x000029fc;
        public static final int px_w_735 = 0x000029fd;
        public static final int px_w_736 = 0x000029fe;
        public static final int px_w_737 = 0x000029ff;
        public static final int px_w_738 = 0x00002a00;
        public static final int px_w_739 = 0x00002a01;
        public static final int px_w_74 = 0x00002a02;
        public static final int px_w_740 = 0x00002a03;
        public static final int px_w_741 = 0x00002a04;
        public static final int px_w_742 = 0x00002a05;
        public static final int px_w_743 = 0x00002a06;
        public static final int px_w_744 = 0x00002a07;
        public static final int px_w_745 = 0x00002a08;
        public static final int px_w_746 = 0x00002a09;
        public static final int px_w_747 = 0x00002a0a;
        public static final int px_w_748 = 0x00002a0b;
        public static final int px_w_749 = 0x00002a0c;
        public static final int px_w_75 = 0x00002a0d;
        public static final int px_w_750 = 0x00002a0e;
        public static final int px_w_751 = 0x00002a0f;
        public static final int px_w_752 = 0x00002a10;
        public static final int px_w_753 = 0x00002a11;
        public static final int px_w_754 = 0x00002a12;
        public static final int px_w_755 = 0x00002a13;
        public static final int px_w_756 = 0x00002a14;
        public static final int px_w_757 = 0x00002a15;
        public static final int px_w_758 = 0x00002a16;
        public static final int px_w_759 = 0x00002a17;
        public static final int px_w_76 = 0x00002a18;
        public static final int px_w_760 = 0x00002a19;
        public static final int px_w_761 = 0x00002a1a;
        public static final int px_w_762 = 0x00002a1b;
        public static final int px_w_763 = 0x00002a1c;
        public static final int px_w_764 = 0x00002a1d;
        public static final int px_w_765 = 0x00002a1e;
        public static final int px_w_766 = 0x00002a1f;
        public static final int px_w_767 = 0x00002a20;
        public static final int px_w_768 = 0x00002a21;
        public static final int px_w_769 = 0x00002a22;
        public static final int px_w_77 = 0x00002a23;
        public static final int px_w_770 = 0x00002a24;
        public static final int px_w_771 = 0x00002a25;
        public static final int px_w_772 = 0x00002a26;
        public static final int px_w_773 = 0x00002a27;
        public static final int px_w_774 = 0x00002a28;
        public static final int px_w_775 = 0x00002a29;
        public static final int px_w_776 = 0x00002a2a;
        public static final int px_w_777 = 0x00002a2b;
        public static final int px_w_778 = 0x00002a2c;
        public static final int px_w_779 = 0x00002a2d;
        public static final int px_w_78 = 0x00002a2e;
        public static final int px_w_780 = 0x00002a2f;
        public static final int px_w_781 = 0x00002a30;
        public static final int px_w_782 = 0x00002a31;
        public static final int px_w_783 = 0x00002a32;
        public static final int px_w_784 = 0x00002a33;
        public static final int px_w_785 = 0x00002a34;
        public static final int px_w_786 = 0x00002a35;
        public static final int px_w_787 = 0x00002a36;
        public static final int px_w_788 = 0x00002a37;
        public static final int px_w_789 = 0x00002a38;
        public static final int px_w_79 = 0x00002a39;
        public static final int px_w_790 = 0x00002a3a;
        public static final int px_w_791 = 0x00002a3b;
        public static final int px_w_792 = 0x00002a3c;
        public static final int px_w_793 = 0x00002a3d;
        public static final int px_w_794 = 0x00002a3e;
        public static final int px_w_795 = 0x00002a3f;
        public static final int px_w_796 = 0x00002a40;
        public static final int px_w_797 = 0x00002a41;
        public static final int px_w_798 = 0x00002a42;
        public static final int px_w_799 = 0x00002a43;
        /**
         * Same ordering rule as px_w_7: px_w_8 follows px_w_799 and takes 0x2a44. px_w_80 and
         * px_w_800 follow it directly.
         */
        public static final int px_w_8 = 0x00002a44;
        public static final int px_w_80 = 0x00002a45;
        public static final int px_w_800 = 0x00002a46;
        public static final int px_w_801 = 0x00002a47;
        public static final int px_w_802 = 0x00002a48;
        public static final int px_w_803 = 0x00002a49;
        public static final int px_w_804 = 0x00002a4a;
        public static final int px_w_805 = 0x00002a4b;
        public static final int px_w_806 = 0x00002a4c;
        public static final int px_w_807 = 0x00002a4d;
        public static final int px_w_808 = 0x00002a4e;
        public static final int px_w_809 = 0x00002a4f;
        public static final int px_w_81 = 0x00002a50;
        public static final int px_w_810 = 0x00002a51;
        public static final int px_w_811 = 0x00002a52;
        public static final int px_w_812 = 0x00002a53;
        public static final int px_w_813 = 0x00002a54;
        public static final int px_w_814 = 0x00002a55;
        public static final int px_w_815 = 0x00002a56;
        public static final int px_w_816 = 0x00002a57;
        public static final int px_w_817 = 0x00002a58;
        public static final int px_w_818 = 0x00002a59;
        public static final int px_w_819 = 0x00002a5a;
        public static final int px_w_82 = 0x00002a5b;
        public static final int px_w_820 = 0x00002a5c;
        public static final int px_w_821 = 0x00002a5d;
        public static final int px_w_822 = 0x00002a5e;
        public static final int px_w_823 = 0x00002a5f;
        public static final int px_w_824 = 0x00002a60;
        public static final int px_w_825 = 0x00002a61;
        public static final int px_w_826 = 0x00002a62;
        public static final int px_w_827 = 0x00002a63;
        public static final int px_w_828 = 0x00002a64;
        public static final int px_w_829 = 0x00002a65;
        public static final int px_w_83 = 0x00002a66;
        public static final int px_w_830 = 0x00002a67;
        public static final int px_w_831 = 0x00002a68;
        public static final int px_w_832 = 0x00002a69;
        public static final int px_w_833 = 0x00002a6a;
        public static final int px_w_834 = 0x00002a6b;
        public static final int px_w_835 = 0x00002a6c;
        public static final int px_w_836 = 0x00002a6d;
        public static final int px_w_837 = 0x00002a6e;
        public static final int px_w_838 = 0x00002a6f;
        public static final int px_w_839 = 0x00002a70;
        public static final int px_w_84 = 0x00002a71;
        public static final int px_w_840 = 0x00002a72;
        public static final int px_w_841 = 0x00002a73;
        public static final int px_w_842 = 0x00002a74;
        public static final int px_w_843 = 0x00002a75;
        public static final int px_w_844 = 0x00002a76;
        public static final int px_w_845 = 0x00002a77;
        public static final int px_w_846 = 0x00002a78;
        public static final int px_w_847 = 0x00002a79;
        public static final int px_w_848 = 0x00002a7a;
        public static final int px_w_849 = 0x00002a7b;
        public static final int px_w_85 = 0x00002a7c;
        public static final int px_w_850 = 0x00002a7d;
        public static final int px_w_851 = 0x00002a7e;
        public static final int px_w_852 = 0x00002a7f;
        public static final int px_w_853 = 0x00002a80;
        public static final int px_w_854 = 0x00002a81;
        public static final int px_w_855 = 0x00002a82;
        public static final int px_w_856 = 0x00002a83;
        public static final int px_w_857 = 0x00002a84;
        public static final int px_w_858 = 0x00002a85;
        public static final int px_w_859 = 0x00002a86;
        public static final int px_w_86 = 0x00002a87;
        public static final int px_w_860 = 0x00002a88;
        public static final int px_w_861 = 0x00002a89;
        public static final int px_w_862 = 0x00002a8a;
        public static final int px_w_863 = 0x00002a8b;
        public static final int px_w_864 = 0x00002a8c;
        public static final int px_w_865 = 0x00002a8d;
        public static final int px_w_866 = 0x00002a8e;
        public static final int px_w_867 = 0x00002a8f;
        public static final int px_w_868 = 0x00002a90;
        public static final int px_w_869 = 0x00002a91;
        public static final int px_w_87 = 0x00002a92;
        public static final int px_w_870 = 0x00002a93;
        public static final int px_w_871 = 0x00002a94;
        public static final int px_w_872 = 0x00002a95;
        public static final int px_w_873 = 0x00002a96;
        public static final int px_w_874 = 0x00002a97;
        public static final int px_w_875 = 0x00002a98;
        public static final int px_w_876 = 0x00002a99;
        public static final int px_w_877 = 0x00002a9a;
        public static final int px_w_878 = 0x00002a9b;
        public static final int px_w_879 = 0x00002a9c;
        public static final int px_w_88 = 0x00002a9d;
        public static final int px_w_880 = 0x00002a9e;
        public static final int px_w_881 = 0x00002a9f;
        public static final int px_w_882 = 0x00002aa0;
        public static final int px_w_883 = 0x00002aa1;
        public static final int px_w_884 = 0x00002aa2;
        public static final int px_w_885 = 0x00002aa3;
        public static final int px_w_886 = 0x00002aa4;
        public static final int px_w_887 = 0x00002aa5;
        public static final int px_w_888 = 0x00002aa6;
        public static final int px_w_889 = 0x00002aa7;
        public static final int px_w_89 = 0x00002aa8;
        public static final int px_w_890 = 0x00002aa9;
        public static final int px_w_891 = 0x00002aaa;
        public static final int px_w_892 = 0x00002aab;
        public static final int px_w_893 = 0x00002aac;
        public static final int px_w_894 = 0x00002aad;
        public static final int px_w_895 = 0x00002aae;
        public static final int px_w_896 = 0x00002aaf;
        public static final int px_w_897 = 0x00002ab0;
        public static final int px_w_898 = 0x00002ab1;
        public static final int px_w_899 = 0x00002ab2;
        /**
         * px_w_9 follows px_w_899 for the same reason and takes 0x2ab3. px_w_90 and px_w_900 come
         * right after it.
         */
        public static final int px_w_9 = 0x00002ab3;
        public static final int px_w_90 = 0x00002ab4;
        public static final int px_w_900 = 0x00002ab5;
        public static final int px_w_901 = 0x00002ab6;
        public static final int px_w_902 = 0x00002ab7;
        public static final int px_w_903 = 0x00002ab8;
        public static final int px_w_904 = 0x00002ab9;
        public static final int px_w_905 = 0x00002aba;
        public static final int px_w_906 = 0x00002abb;
        public static final int px_w_907 = 0x00002abc;
        public static final int px_w_908 = 0x00002abd;
        public static final int px_w_909 = 0x00002abe;
        public static final int px_w_91 = 0x00002abf;
        public static final int px_w_910 = 0x00002ac0;
        public static final int px_w_911 = 0x00002ac1;
        public static final int px_w_912 = 0x00002ac2;
        public static final int px_w_913 = 0x00002ac3;
        public static final int px_w_914 = 0x00002ac4;
        public static final int px_w_915 = 0x00002ac5;
        public static final int px_w_916 = 0x00002ac6;
        public static final int px_w_917 = 0x00002ac7;
        public static final int px_w_918 = 0x00002ac8;
        public static final int px_w_919 = 0x00002ac9;
        public static final int px_w_92 = 0x00002aca;
        public static final int px_w_920 = 0x00002acb;
        public static final int px_w_921 = 0x00002acc;
        public static final int px_w_922 = 0x00002acd;
        public static final int px_w_923 = 0x00002ace;
        public static final int px_w_924 = 0x00002acf;
        public static final int px_w_925 = 0x00002ad0;
        public static final int px_w_926 = 0x00002ad1;
        public static final int px_w_927 = 0x00002ad2;
        public static final int px_w_928 = 0x00002ad3;
        public static final int px_w_929 = 0x00002ad4;
        public static final int px_w_93 = 0x00002ad5;
        public static final int px_w_930 = 0x00002ad6;
        public static final int px_w_931 = 0x00002ad7;
        public static final int px_w_932 = 0x00002ad8;
        public static final int px_w_933 = 0x00002ad9;
        public static final int px_w_934 = 0x00002ada;
        public static final int px_w_935 = 0x00002adb;
        public static final int px_w_936 = 0x00002adc;
        public static final int px_w_937 = 0x00002add;
        public static final int px_w_938 = 0x00002ade;
        public static final int px_w_939 = 0x00002adf;
        public static final int px_w_94 = 0x00002ae0;
        public static final int px_w_940 = 0x00002ae1;
        public static final int px_w_941 = 0x00002ae2;
        public static final int px_w_942 = 0x00002ae3;
        public static final int px_w_943 = 0x00002ae4;
        public static final int px_w_944 = 0x00002ae5;
        public static final int px_w_945 = 0x00002ae6;
        public static final int px_w_946 = 0x00002ae7;
        public static final int px_w_947 = 0x00002ae8;
        public static final int px_w_948 = 0x00002ae9;
        public static final int px_w_949 = 0x00002aea;
        public static final int px_w_95 = 0x00002aeb;
        public static final int px_w_950 = 0x00002aec;
        public static final int px_w_951 = 0x00002aed;
        public static final int px_w_952 = 0x00002aee;
        public static final int px_w_953 = 0x00002aef;
        public static final int px_w_954 = 0x00002af0;
        public static final int px_w_955 = 0x00002af1;
        public static final int px_w_956 = 0x00002af2;
        public static final int px_w_957 = 0x00002af3;
        public static final int px_w_958 = 0x00002af4;
        public static final int px_w_959 = 0x00002af5;
        public static final int px_w_96 = 0x00002af6;
        public static final int px_w_960 = 0x00002af7;
        public static final int px_w_961 = 0x00002af8;
        public static final int px_w_962 = 0x00002af9;
        public static final int px_w_963 = 0x00002afa;
        public static final int px_w_964 = 0x00002afb;
        public static final int px_w_965 = 0x00002afc;
        public static final int px_w_966 = 0x00002afd;
        public static final int px_w_967 = 0x00002afe;
        public static final int px_w_968 = 0x00002aff;
        public static final int px_w_969 = 0x00002b00;
        public static final int px_w_97 = 0x00002b01;
        public static final int px_w_970 = 0x00002b02;
        public static final int px_w_971 = 0x00002b03;
        public static final int px_w_972 = 0x00002b04;
        public static final int px_w_973 = 0x00002b05;
        public static final int px_w_974 = 0x00002b06;
        public static final int px_w_975 = 0x00002b07;
        public static final int px_w_976 = 0x00002b08;
        public static final int px_w_977 = 0x00002b09;
        public static final int px_w_978 = 0x00002b0a;
        public static final int px_w_979 = 0x00002b0b;
        public static final int px_w_98 = 0x00002b0c;
        public static final int px_w_980 = 0x00002b0d;
        public static final int px_w_981 = 0x00002b0e;
        public static final int px_w_982 = 0x00002b0f;
        public static final int px_w_983 = 0x00002b10;
        public static final int px_w_984 = 0x00002b11;
        public static final int px_w_985 = 0x00002b12;
        public static final int px_w_986 = 0x00002b13;
        public static final int px_w_987 = 0x00002b14;
        public static final int px_w_988 = 0x00002b15;
        public static final int px_w_989 = 0x00002b16;
        public static final int px_w_99 = 0x00002b17;
        public static final int px_w_990 = 0x00002b18;
        public static final int px_w_991 = 0x00002b19;
        public static final int px_w_992 = 0x00002b1a;
        public static final int px_w_993 = 0x00002b1b;
        public static final int px_w_994 = 0x00002b1c;
        public static final int px_w_995 = 0x00002b1d;
        public static final int px_w_996 = 0x00002b1e;
        public static final int px_w_997 = 0x00002b1f;
        public static final int px_w_998 = 0x00002b20;
        public static final int px_w_999 = 0x00002b21;
        /**
         * The double underscore sorts after every digit because '_' (95) comes after '0'–'9'
         * (48–57), so px_w__28 lands after px_w_999 rather than near px_w_28. Refer to it by the
         * name exactly as written.
         */
        public static final int px_w__28 = 0x00002b22;
        /**
         * Numbering does not restart when the name prefix changes. record_width_height_normal is
         * px_w__28's 0x2b22 plus one, and each later group continues the same run.
         */
        public static final int record_width_height_normal = 0x00002b23;
        public static final int record_width_height_small = 0x00002b24;
        /**
         * The sbv_ names are sorted by their full text too. So arrow_height precedes arrow_width,
         * and value_sign_round falls between value_sign_height and value_sign_width.
         */
        public static final int sbv_arrow_height = 0x00002b25;
        public static final int sbv_arrow_width = 0x00002b26;
        public static final int sbv_bar_height = 0x00002b27;
        public static final int sbv_description_box_height = 0x00002b28;
        public static final int sbv_description_text_size = 0x00002b29;
        public static final int sbv_segment_gap_width = 0x00002b2a;
        public static final int sbv_segment_text_size = 0x00002b2b;
        public static final int sbv_value_sign_height = 0x00002b2c;
        public static final int sbv_value_sign_round = 0x00002b2d;
        public static final int sbv_value_sign_width = 0x00002b2e;
        public static final int sbv_value_text_size = 0x00002b2f;
        /**
         * selected_ and setting_ entries follow sbv_ in plain alphabetical order.
         * setting_page_margin_end, _start and _top appear in that order because 'e' < 's' < 't'.
         */
        public static final int selected_indicator_padding = 0x00002b30;
        public static final int selected_indicator_width = 0x00002b31;
        public static final int setting_image_size = 0x00002b32;
        public static final int setting_margin = 0x00002b33;
        public static final int setting_padding = 0x00002b34;
        public static final int setting_page_margin_end = 0x00002b35;
        public static final int setting_page_margin_start = 0x00002b36;
        public static final int setting_page_margin_top = 0x00002b37;
        public static final int setting_split_height = 0x00002b38;
        /**
         * shadow_elevation sorts before size_ because 'h' is less than 'i'. It takes 0x2b39, one
         * below size_0_5dp.
         */
        public static final int shadow_elevation = 0x00002b39;
        /**
         * size_0_5dp sorts before size_0dp because '_' (95) is less than 'd' (100). The same rule
         * puts every name with an underscore after the digits ahead of the plain name with the
         * same leading digits.
         */
        public static final int size_0_5dp = 0x00002b3a;
        public static final int size_0dp = 0x00002b3b;
        public static final int size_100dp = 0x00002b3c;
        public static final int size_101dp = 0x00002b3d;
        public static final int size_102dp = 0x00002b3e;
        public static final int size_103dp = 0x00002b3f;
        public static final int size_104dp = 0x00002b40;
        public static final int size_105dp = 0x00002b41;
        public static final int size_106dp = 0x00002b42;
        public static final int size_107dp = 0x00002b43;
        public static final int size_108dp = 0x00002b44;
        public static final int size_109dp = 0x00002b45;
        /**
         * size_10_5dp sits between size_109dp and size_10dp. '_' sorts after '9' but before 'd',
         * so it follows all of size_100dp to size_109dp and precedes size_10dp.
         */
        public static final int size_10_5dp = 0x00002b46;
        public static final int size_10dp = 0x00002b47;
        public static final int size_110dp = 0x00002b48;
        public static final int size_111dp = 0x00002b49;
        public static final int size_112dp = 0x00002b4a;
        public static final int size_113dp = 0x00002b4b;
        public static final int size_114dp = 0x00002b4c;
        public static final int size_115dp = 0x00002b4d;
        public static final int size_116dp = 0x00002b4e;
        public static final int size_117dp = 0x00002b4f;
        public static final int size_118dp = 0x00002b50;
        public static final int size_119dp = 0x00002b51;
        /**
         * size_11dp is placed after size_119dp, not next to size_10dp. Every two-digit size name
         * appears after the hundred-range names that share its digits.
         */
        public static final int size_11dp = 0x00002b52;
        public static final int size_120dp = 0x00002b53;
        public static final int size_121dp = 0x00002b54;
        public static final int size_122dp = 0x00002b55;
        public static final int size_123dp = 0x00002b56;
        public static final int size_124dp = 0x00002b57;
        public static final int size_125dp = 0x00002b58;
        public static final int size_126dp = 0x00002b59;
        public static final int size_127dp = 0x00002b5a;
        public static final int size_128dp = 0x00002b5b;
        /**
         * size_129_5dp precedes size_129dp and follows size_128dp, so the half value sits inside
         * the run rather than at the end of the 120s. size_130_5dp, size_132_5dp, size_139_5dp and
         * the later _5 names follow the same pattern.
         */
        public static final int size_129_5dp = 0x00002b5c;
        public static final int size_129dp = 0x00002b5d;
        public static final int size_12_5dp = 0x00002b5e;
        public static final int size_12dp = 0x00002b5f;
        public static final int size_130_5dp = 0x00002b60;
        public static final int size_130dp = 0x00002b61;
        public static final int size_131dp = 0x00002b62;
        public static final int size_132_5dp = 0x00002b63;
        public static final int size_132dp = 0x00002b64;
        public static final int size_133dp = 0x00002b65;
        public static final int size_134dp = 0x00002b66;
        public static final int size_135dp = 0x00002b67;
        public static final int size_136dp = 0x00002b68;
        public static final int size_137dp = 0x00002b69;
        public static final int size_138dp = 0x00002b6a;
        public static final int size_139_5dp = 0x00002b6b;
        public static final int size_139dp = 0x00002b6c;
        public static final int size_13_5dp = 0x00002b6d;
        public static final int size_13dp = 0x00002b6e;
        public static final int size_140dp = 0x00002b6f;
        public static final int size_141dp = 0x00002b70;
        public static final int size_142dp = 0x00002b71;
        public static final int size_143dp = 0x00002b72;
        public static final int size_144dp = 0x00002b73;
        public static final int size_145dp = 0x00002b74;
        public static final int size_146dp = 0x00002b75;
        public static final int size_147_5dp = 0x00002b76;
        public static final int size_147dp = 0x00002b77;
        public static final int size_148dp = 0x00002b78;
        public static final int size_149dp = 0x00002b79;
        public static final int size_14_5dp = 0x00002b7a;
        public static final int size_14dp = 0x00002b7b;
        public static final int size_150dp = 0x00002b7c;
        public static final int size_151dp = 0x00002b7d;
        public static final int size_152dp = 0x00002b7e;
        public static final int size_153dp = 0x00002b7f;
        public static final int size_154dp = 0x00002b80;
        public static final int size_155_5dp = 0x00002b81;
        public static final int size_155dp = 0x00002b82;
        public static final int size_156dp = 0x00002b83;
        public static final int size_157dp = 0x00002b84;
        public static final int size_158dp = 0x00002b85;
        public static final int size_159_5dp = 0x00002b86;
        public static final int size_159dp = 0x00002b87;
        public static final int size_15_5dp = 0x00002b88;
        public static final int size_15dp = 0x00002b89;
        public static final int size_160dp = 0x00002b8a;
        public static final int size_161dp = 0x00002b8b;
        public static final int size_162dp = 0x00002b8c;
        public static final int size_163dp = 0x00002b8d;
        public static final int size_164dp = 0x00002b8e;
        public static final int size_165dp = 0x00002b8f;
        public static final int size_166dp = 0x00002b90;
        public static final int size_167dp = 0x00002b91;
        public static final int size_168dp = 0x00002b92;
        public static final int size_169dp = 0x00002b93;
        public static final int size_16_5dp = 0x00002b94;
        public static final int size_16dp = 0x00002b95;
        public static final int size_170dp = 0x00002b96;
        public static final int size_171dp = 0x00002b97;
        public static final int size_172dp = 0x00002b98;
        public static final int size_173dp = 0x00002b99;
        public static final int size_174dp = 0x00002b9a;
        public static final int size_175dp = 0x00002b9b;
        public static final int size_176dp = 0x00002b9c;
        public static final int size_177dp = 0x00002b9d;
        public static final int size_178dp = 0x00002b9e;
        public static final int size_179dp = 0x00002b9f;
        public static final int size_17_5dp = 0x00002ba0;
        public static final int size_17dp = 0x00002ba1;
        public static final int size_180dp = 0x00002ba2;
        public static final int size_181dp = 0x00002ba3;
        public static final int size_182dp = 0x00002ba4;
        public static final int size_183dp = 0x00002ba5;
        public static final int size_184dp = 0x00002ba6;
        public static final int size_185dp = 0x00002ba7;
        public static final int size_186dp = 0x00002ba8;
        public static final int size_187dp = 0x00002ba9;
        public static final int size_188dp = 0x00002baa;
        public static final int size_189dp = 0x00002bab;
        public static final int size_18_5dp = 0x00002bac;
        public static final int size_18dp = 0x00002bad;
        public static final int size_190dp = 0x00002bae;
        public static final int size_191dp = 0x00002baf;
        public static final int size_192dp = 0x00002bb0;
        public static final int size_193dp = 0x00002bb1;
        public static final int size_194dp = 0x00002bb2;
        public static final int size_195dp = 0x00002bb3;
        public static final int size_196dp = 0x00002bb4;
        public static final int size_197dp = 0x00002bb5;
        public static final int size_198dp = 0x00002bb6;
        public static final int size_199dp = 0x00002bb7;
        /**
         * size_19dp comes after size_199dp because 'd' (100) sorts after '9' (57). The lines that
         * follow continue from size_19dp, not from size_199dp.
         */
        public static final int size_19dp = 0x00002bb8;
        /**
         * These four sort as size_1_5dp, size_1_95dp, size_1_9dp, size_1dp. After "size_1_", '5'
         * and '9' come before 'd', and "95" comes before "9d" because '5' is less than 'd'.
         */
        public static final int size_1_5dp = 0x00002bb9;
        public static final int size_1_95dp = 0x00002bba;
        public static final int size_1_9dp = 0x00002bbb;
        public static final int size_1dp = 0x00002bbc;
        /**
         * size_200dp starts the names beginning with '2' directly after size_1dp. It takes 0x2bbd,
         * one above size_1dp's 0x2bbc.
         */
        public static final int size_200dp = 0x00002bbd;
        public static final int size_201dp = 0x00002bbe;
        public static final int size_202dp = 0x00002bbf;
        public static final int size_203dp = 0x00002bc0;
        public static final int size_204dp = 0x00002bc1;
        public static final int size_205dp = 0x00002bc2;
        public static final int size_206dp = 0x00002bc3;
        public static final int size_207dp = 0x00002bc4;
        public static final int size_208dp = 0x00002bc5;
        public static final int size_209dp = 0x00002bc6;
        public static final int size_20_5dp = 0x00002bc7;
        public static final int size_20dp = 0x00002bc8;
        public static final int size_210dp = 0x00002bc9;
        public static final int size_211dp = 0x00002bca;
        public static final int size_212dp = 0x00002bcb;
        public static final int size_213dp = 0x00002bcc;
        public static final int size_214dp = 0x00002bcd;
        public static final int size_215dp = 0x00002bce;
        public static final int size_216dp = 0x00002bcf;
        public static final int size_217_5dp = 0x00002bd0;
        public static final int size_217dp = 0x00002bd1;
        public static final int size_218dp = 0x00002bd2;
        public static final int size_219dp = 0x00002bd3;
        public static final int size_21_5dp = 0x00002bd4;
        public static final int size_21dp = 0x00002bd5;
        public static final int size_220dp = 0x00002bd6;
        public static final int size_221dp = 0x00002bd7;
        public static final int size_222dp = 0x00002bd8;
        public static final int size_223dp = 0x00002bd9;
        public static final int size_224dp = 0x00002bda;
        public static final int size_225dp = 0x00002bdb;
        public static final int size_226_5dp = 0x00002bdc;
        public static final int size_226dp = 0x00002bdd;
        public static final int size_227dp = 0x00002bde;
        public static final int size_228dp = 0x00002bdf;
        public static final int size_229dp = 0x00002be0;
        public static final int size_22_5dp = 0x00002be1;
        public static final int size_22dp = 0x00002be2;
        public static final int size_230dp = 0x00002be3;
        public static final int size_231dp = 0x00002be4;
        public static final int size_232dp = 0x00002be5;
        public static final int size_233dp = 0x00002be6;
        public static final int size_234dp = 0x00002be7;
        public static final int size_235dp = 0x00002be8;
        public static final int size_236dp = 0x00002be9;
        public static final int size_237dp = 0x00002bea;
        public static final int size_238dp = 0x00002beb;
        public static final int size_239dp = 0x00002bec;
        /**
         * size_23dp follows size_239dp and takes 0x2bed, one above size_239dp's 0x2bec.
         */
        public static final int size_23dp = 0x00002bed;
        public static final int size_240dp = 0x00002bee;
        public static final int size_241dp = 0x00002bef;
        public static final int size_242dp = 0x00002bf0;
        public static final int size_243dp = 0x00002bf1;
        public static final int size_244dp = 0x00002bf2;
        public static final int size_245dp = 0x00002bf3;
        public static final int size_246dp = 0x00002bf4;
        public static final int size_247dp = 0x00002bf5;
        public static final int size_248dp = 0x00002bf6;
        public static final int size_249dp = 0x00002bf7;
        /**
         * size_24dp follows size_249dp and takes 0x2bf8. size_250dp follows it directly with
         * 0x2bf9.
         */
        public static final int size_24dp = 0x00002bf8;
        public static final int size_250dp = 0x00002bf9;
        public static final int size_251dp = 0x00002bfa;
        public static final int size_252dp = 0x00002bfb;
        public static final int size_253dp = 0x00002bfc;
        public static final int size_254dp = 0x00002bfd;
        /**
         * This is the highest value in the class, 0x2bfe (11262). It is exactly 557 above
         * px_w_696's 0x29d1, which confirms the run has no gaps between the first and last field.
         */
        public static final int size_255dp = 0x00002bfe;
        /**
         * This is the first value in the block. Since each later value is derived only from its
         * position below this one, moving or removing any line shifts the values of all the lines
         * after it.
         */
        public static final int size_256dp = 0x00002bff;
        public static final int size_257dp = 0x00002c00;
        public static final int size_258dp = 0x00002c01;
        public static final int size_259dp = 0x00002c02;
        /**
         * size_25dp sits after size_259dp and before size_260dp because the names are in plain
         * character order, not numeric order. At the first differing character '9' (0x39) sorts
         * before 'd' (0x64). Sizes that are numerically close can therefore be far apart in this
         * list, so look for a name by its characters.
         */
        public static final int size_25dp = 0x00002c03;
        public static final int size_260dp = 0x00002c04;
        public static final int size_261dp = 0x00002c05;
        public static final int size_262dp = 0x00002c06;
        public static final int size_263dp = 0x00002c07;
        public static final int size_264dp = 0x00002c08;
        public static final int size_265dp = 0x00002c09;
        public static final int size_266dp = 0x00002c0a;
        public static final int size_267dp = 0x00002c0b;
        public static final int size_268dp = 0x00002c0c;
        public static final int size_269dp = 0x00002c0d;
        public static final int size_26dp = 0x00002c0e;
        public static final int size_270dp = 0x00002c0f;
        public static final int size_271dp = 0x00002c10;
        public static final int size_272dp = 0x00002c11;
        public static final int size_273dp = 0x00002c12;
        public static final int size_274dp = 0x00002c13;
        public static final int size_275dp = 0x00002c14;
        public static final int size_276dp = 0x00002c15;
        public static final int size_277dp = 0x00002c16;
        public static final int size_278dp = 0x00002c17;
        public static final int size_279dp = 0x00002c18;
        public static final int size_27dp = 0x00002c19;
        public static final int size_280_5dp = 0x00002c1a;
        public static final int size_280dp = 0x00002c1b;
        public static final int size_281dp = 0x00002c1c;
        public static final int size_282dp = 0x00002c1d;
        public static final int size_283dp = 0x00002c1e;
        public static final int size_284dp = 0x00002c1f;
        public static final int size_285dp = 0x00002c20;
        public static final int size_286dp = 0x00002c21;
        public static final int size_287dp = 0x00002c22;
        public static final int size_288dp = 0x00002c23;
        public static final int size_289dp = 0x00002c24;
        public static final int size_28dp = 0x00002c25;
        public static final int size_290dp = 0x00002c26;
        public static final int size_291dp = 0x00002c27;
        public static final int size_292dp = 0x00002c28;
        public static final int size_293dp = 0x00002c29;
        public static final int size_294dp = 0x00002c2a;
        public static final int size_295dp = 0x00002c2b;
        public static final int size_296dp = 0x00002c2c;
        public static final int size_297dp = 0x00002c2d;
        public static final int size_298dp = 0x00002c2e;
        public static final int size_299dp = 0x00002c2f;
        public static final int size_29dp = 0x00002c30;
        /**
         * size_2_2dp, size_2_5dp and size_2dp come after size_29dp. The character '_' (0x5F) sorts
         * after every digit and before 'd', so "2_" is greater than "29" and less than "2d". Keep
         * this in mind when adding a name that has an underscore inside the number.
         */
        public static final int size_2_2dp = 0x00002c31;
        public static final int size_2_5dp = 0x00002c32;
        public static final int size_2dp = 0x00002c33;
        public static final int size_300dp = 0x00002c34;
        public static final int size_301dp = 0x00002c35;
        public static final int size_302dp = 0x00002c36;
        public static final int size_303dp = 0x00002c37;
        public static final int size_304dp = 0x00002c38;
        public static final int size_305dp = 0x00002c39;
        public static final int size_306dp = 0x00002c3a;
        public static final int size_307dp = 0x00002c3b;
        public static final int size_308dp = 0x00002c3c;
        public static final int size_309dp = 0x00002c3d;
        public static final int size_30dp = 0x00002c3e;
        public static final int size_310dp = 0x00002c3f;
        public static final int size_311dp = 0x00002c40;
        public static final int size_312dp = 0x00002c41;
        public static final int size_313dp = 0x00002c42;
        public static final int size_314_5dp = 0x00002c43;
        public static final int size_314dp = 0x00002c44;
        public static final int size_315dp = 0x00002c45;
        public static final int size_316dp = 0x00002c46;
        public static final int size_317dp = 0x00002c47;
        public static final int size_318_5dp = 0x00002c48;
        public static final int size_318dp = 0x00002c49;
        public static final int size_319dp = 0x00002c4a;
        public static final int size_31dp = 0x00002c4b;
        public static final int size_320dp = 0x00002c4c;
        public static final int size_321dp = 0x00002c4d;
        public static final int size_322dp = 0x00002c4e;
        public static final int size_323dp = 0x00002c4f;
        public static final int size_324dp = 0x00002c50;
        public static final int size_325dp = 0x00002c51;
        public static final int size_326dp = 0x00002c52;
        public static final int size_327dp = 0x00002c53;
        public static final int size_328dp = 0x00002c54;
        public static final int size_329dp = 0x00002c55;
        public static final int size_32dp = 0x00002c56;
        public static final int size_330dp = 0x00002c57;
        public static final int size_331dp = 0x00002c58;
        public static final int size_332dp = 0x00002c59;
        public static final int size_333dp = 0x00002c5a;
        public static final int size_334dp = 0x00002c5b;
        public static final int size_335dp = 0x00002c5c;
        public static final int size_336dp = 0x00002c5d;
        public static final int size_337dp = 0x00002c5e;
        public static final int size_338dp = 0x00002c5f;
        public static final int size_339dp = 0x00002c60;
        public static final int size_33dp = 0x00002c61;
        public static final int size_340dp = 0x00002c62;
        public static final int size_341dp = 0x00002c63;
        public static final int size_342dp = 0x00002c64;
        public static final int size_343dp = 0x00002c65;
        public static final int size_344dp = 0x00002c66;
        public static final int size_345dp = 0x00002c67;
        public static final int size_346dp = 0x00002c68;
        public static final int size_347dp = 0x00002c69;
        public static final int size_348dp = 0x00002c6a;
        public static final int size_349dp = 0x00002c6b;
        public static final int size_34_5dp = 0x00002c6c;
        public static final int size_34dp = 0x00002c6d;
        public static final int size_350dp = 0x00002c6e;
        public static final int size_351dp = 0x00002c6f;
        public static final int size_352dp = 0x00002c70;
        public static final int size_353dp = 0x00002c71;
        public static final int size_354dp = 0x00002c72;
        public static final int size_355dp = 0x00002c73;
        public static final int size_356dp = 0x00002c74;
        public static final int size_357dp = 0x00002c75;
        public static final int size_358dp = 0x00002c76;
        public static final int size_359dp = 0x00002c77;
        public static final int size_35dp = 0x00002c78;
        public static final int size_360dp = 0x00002c79;
        public static final int size_361dp = 0x00002c7a;
        public static final int size_362dp = 0x00002c7b;
        public static final int size_363dp = 0x00002c7c;
        public static final int size_364dp = 0x00002c7d;
        public static final int size_365dp = 0x00002c7e;
        public static final int size_366dp = 0x00002c7f;
        public static final int size_367dp = 0x00002c80;
        public static final int size_368dp = 0x00002c81;
        public static final int size_369dp = 0x00002c82;
        public static final int size_36dp = 0x00002c83;
        public static final int size_370dp = 0x00002c84;
        public static final int size_371dp = 0x00002c85;
        public static final int size_372dp = 0x00002c86;
        public static final int size_373dp = 0x00002c87;
        public static final int size_374dp = 0x00002c88;
        public static final int size_375dp = 0x00002c89;
        /**
         * size_377dp directly follows size_375dp with the next value (0x2C89 to 0x2C8A). The
         * values follow position in the list, not the number in the name, so a size that has no
         * entry leaves no gap in the values.
         */
        public static final int size_377dp = 0x00002c8a;
        public static final int size_379dp = 0x00002c8b;
        public static final int size_37dp = 0x00002c8c;
        public static final int size_384dp = 0x00002c8d;
        public static final int size_38_5dp = 0x00002c8e;
        public static final int size_38dp = 0x00002c8f;
        public static final int size_391dp = 0x00002c90;
        public static final int size_393dp = 0x00002c91;
        public static final int size_39_5dp = 0x00002c92;
        public static final int size_39dp = 0x00002c93;
        public static final int size_3dp = 0x00002c94;
        public static final int size_405_5dp = 0x00002c95;
        public static final int size_40dp = 0x00002c96;
        public static final int size_41dp = 0x00002c97;
        public static final int size_42dp = 0x00002c98;
        public static final int size_436dp = 0x00002c99;
        public static final int size_439dp = 0x00002c9a;
        public static final int size_43dp = 0x00002c9b;
        public static final int size_44dp = 0x00002c9c;
        public static final int size_45dp = 0x00002c9d;
        public static final int size_464dp = 0x00002c9e;
        public static final int size_466dp = 0x00002c9f;
        public static final int size_46dp = 0x00002ca0;
        public static final int size_476dp = 0x00002ca1;
        public static final int size_47dp = 0x00002ca2;
        public static final int size_486dp = 0x00002ca3;
        public static final int size_48dp = 0x00002ca4;
        public static final int size_49dp = 0x00002ca5;
        public static final int size_4_5dp = 0x00002ca6;
        public static final int size_4dp = 0x00002ca7;
        public static final int size_50dp = 0x00002ca8;
        public static final int size_51dp = 0x00002ca9;
        public static final int size_525dp = 0x00002caa;
        public static final int size_52dp = 0x00002cab;
        public static final int size_53dp = 0x00002cac;
        public static final int size_54dp = 0x00002cad;
        public static final int size_55dp = 0x00002cae;
        public static final int size_56dp = 0x00002caf;
        public static final int size_57dp = 0x00002cb0;
        public static final int size_58_5dp = 0x00002cb1;
        public static final int size_58dp = 0x00002cb2;
        public static final int size_59_5dp = 0x00002cb3;
        public static final int size_59dp = 0x00002cb4;
        public static final int size_5_5dp = 0x00002cb5;
        public static final int size_5dp = 0x00002cb6;
        public static final int size_60dp = 0x00002cb7;
        public static final int size_61dp = 0x00002cb8;
        public static final int size_62dp = 0x00002cb9;
        public static final int size_63_5dp = 0x00002cba;
        public static final int size_63dp = 0x00002cbb;
        public static final int size_64dp = 0x00002cbc;
        public static final int size_65dp = 0x00002cbd;
        public static final int size_66dp = 0x00002cbe;
        public static final int size_67dp = 0x00002cbf;
        public static final int size_68dp = 0x00002cc0;
        public static final int size_69dp = 0x00002cc1;
        public static final int size_6_5dp = 0x00002cc2;
        public static final int size_6dp = 0x00002cc3;
        public static final int size_70dp = 0x00002cc4;
        public static final int size_71dp = 0x00002cc5;
        public static final int size_72dp = 0x00002cc6;
        public static final int size_73dp = 0x00002cc7;
        public static final int size_74dp = 0x00002cc8;
        public static final int size_75dp = 0x00002cc9;
        public static final int size_76dp = 0x00002cca;
        public static final int size_77dp = 0x00002ccb;
        public static final int size_78dp = 0x00002ccc;
        public static final int size_79dp = 0x00002ccd;
        public static final int size_7_5dp = 0x00002cce;
        public static final int size_7dp = 0x00002ccf;
        public static final int size_80dp = 0x00002cd0;
        public static final int size_81dp = 0x00002cd1;
        public static final int size_82dp = 0x00002cd2;
        public static final int size_83dp = 0x00002cd3;
        public static final int size_84dp = 0x00002cd4;
        public static final int size_85dp = 0x00002cd5;
        public static final int size_86dp = 0x00002cd6;
        public static final int size_87_5dp = 0x00002cd7;
        public static final int size_87dp = 0x00002cd8;
        public static final int size_88dp = 0x00002cd9;
        public static final int size_89dp = 0x00002cda;
        public static final int size_8_5dp = 0x00002cdb;
        public static final int size_8dp = 0x00002cdc;
        public static final int size_90dp = 0x00002cdd;
        public static final int size_91dp = 0x00002cde;
        public static final int size_92dp = 0x00002cdf;
        public static final int size_93dp = 0x00002ce0;
        public static final int size_94dp = 0x00002ce1;
        public static final int size_95dp = 0x00002ce2;
        public static final int size_96dp = 0x00002ce3;
        public static final int size_97dp = 0x00002ce4;
        public static final int size_98dp = 0x00002ce5;
        public static final int size_99dp = 0x00002ce6;
        public static final int size_9dp = 0x00002ce7;
        /**
         * The size_d_ names start right after size_9dp because 'd' sorts after every digit. They
         * form one unbroken block from 0x2CE8 to 0x2D4B: 0x2D4B - 0x2CE8 = 0x63 = 99, plus one
         * gives 100 entries. That count is d_100, then d_10 to d_99 (90 entries), then d_1 to d_9
         * (9 entries). A new size_d_ name placed out of character order would split this block.
         */
        public static final int size_d_100dp = 0x00002ce8;
        public static final int size_d_10dp = 0x00002ce9;
        public static final int size_d_11dp = 0x00002cea;
        public static final int size_d_12dp = 0x00002ceb;
        public static final int size_d_13dp = 0x00002cec;
        public static final int size_d_14dp = 0x00002ced;
        public static final int size_d_15dp = 0x00002cee;
        public static final int size_d_16dp = 0x00002cef;
        public static final int size_d_17dp = 0x00002cf0;
        public static final int size_d_18dp = 0x00002cf1;
        public static final int size_d_19dp = 0x00002cf2;
        public static final int size_d_1dp = 0x00002cf3;
        public static final int size_d_20dp = 0x00002cf4;
        public static final int size_d_21dp = 0x00002cf5;
        public static final int size_d_22dp = 0x00002cf6;
        public static final int size_d_23dp = 0x00002cf7;
        public static final int size_d_24dp = 0x00002cf8;
        public static final int size_d_25dp = 0x00002cf9;
        public static final int size_d_26dp = 0x00002cfa;
        public static final int size_d_27dp = 0x00002cfb;
        public static final int size_d_28dp = 0x00002cfc;
        public static final int size_d_29dp = 0x00002cfd;
        public static final int size_d_2dp = 0x00002cfe;
        /**
         * The step from 0x2CFF to 0x2D00 is the same +1 as every other step. A carry into the next
         * hex digit has no meaning here, and the same happens between 0x2BFF and 0x2C00 at the top
         * of the list.
         */
        public static final int size_d_30dp = 0x00002cff;
        public static final int size_d_31dp = 0x00002d00;
        public static final int size_d_32dp = 0x00002d01;
        public static final int size_d_33dp = 0x00002d02;
        public static final int size_d_34dp = 0x00002d03;
        public static final int size_d_35dp = 0x00002d04;
        public static final int size_d_36dp = 0x00002d05;
        public static final int size_d_37dp = 0x00002d06;
        public static final int size_d_38dp = 0x00002d07;
        public static final int size_d_39dp = 0x00002d08;
        public static final int size_d_3dp = 0x00002d09;
        public static final int size_d_40dp = 0x00002d0a;
        public static final int size_d_41dp = 0x00002d0b;
        public static final int size_d_42dp = 0x00002d0c;
        public static final int size_d_43dp = 0x00002d0d;
        public static final int size_d_44dp = 0x00002d0e;
        public static final int size_d_45dp = 0x00002d0f;
        public static final int size_d_46dp = 0x00002d10;
        public static final int size_d_47dp = 0x00002d11;
        public static final int size_d_48dp = 0x00002d12;
        public static final int size_d_49dp = 0x00002d13;
        public static final int size_d_4dp = 0x00002d14;
        public static final int size_d_50dp = 0x00002d15;
        public static final int size_d_51dp = 0x00002d16;
        public static final int size_d_52dp = 0x00002d17;
        public static final int size_d_53dp = 0x00002d18;
        public static final int size_d_54dp = 0x00002d19;
        public static final int size_d_55dp = 0x00002d1a;
        public static final int size_d_56dp = 0x00002d1b;
        public static final int size_d_57dp = 0x00002d1c;
        public static final int size_d_58dp = 0x00002d1d;
        public static final int size_d_59dp = 0x00002d1e;
        public static final int size_d_5dp = 0x00002d1f;
        public static final int size_d_60dp = 0x00002d20;
        public static final int size_d_61dp = 0x00002d21;
        public static final int size_d_62dp = 0x00002d22;
        public static final int size_d_63dp = 0x00002d23;
        public static final int size_d_64dp = 0x00002d24;
        public static final int size_d_65dp = 0x00002d25;
        public static final int size_d_66dp = 0x00002d26;
        public static final int size_d_67dp = 0x00002d27;
        public static final int size_d_68dp = 0x00002d28;
        public static final int size_d_69dp = 0x00002d29;
        public static final int size_d_6dp = 0x00002d2a;
        public static final int size_d_70dp = 0x00002d2b;
        public static final int size_d_71dp = 0x00002d2c;
        public static final int size_d_72dp = 0x00002d2d;
        public static final int size_d_73dp = 0x00002d2e;
        public static final int size_d_74dp = 0x00002d2f;
        public static final int size_d_75dp = 0x00002d30;
        public static final int size_d_76dp = 0x00002d31;
        public static final int size_d_77dp = 0x00002d32;
        public static final int size_d_78dp = 0x00002d33;
        public static final int size_d_79dp = 0x00002d34;
        public static final int size_d_7dp = 0x00002d35;
        public static final int size_d_80dp = 0x00002d36;
        public static final int size_d_81dp = 0x00002d37;
        public static final int size_d_82dp = 0x00002d38;
        public static final int size_d_83dp = 0x00002d39;
        public static final int size_d_84dp = 0x00002d3a;
        public static final int size_d_85dp = 0x00002d3b;
        public static final int size_d_86dp = 0x00002d3c;
        public static final int size_d_87dp = 0x00002d3d;
        public static final int size_d_88dp = 0x00002d3e;
        public static final int size_d_89dp = 0x00002d3f;
        public static final int size_d_8dp = 0x00002d40;
        public static final int size_d_90dp = 0x00002d41;
        public static final int size_d_91dp = 0x00002d42;
        public static final int size_d_92dp = 0x00002d43;
        public static final int size_d_93dp = 0x00002d44;
        public static final int size_d_94dp = 0x00002d45;
        public static final int size_d_95dp = 0x00002d46;
        public static final int size_d_96dp = 0x00002d47;
        public static final int size_d_97dp = 0x00002d48;
        public static final int size_d_98dp = 0x00002d49;
        public static final int size_d_99dp = 0x00002d4a;
        public static final int size_d_9dp = 0x00002d4b;
        /**
         * These word-named entries follow the size_d_ block because 'l', 'm', 'n', 's', 'w' and
         * 'x' all sort after 'd'. size_n_5dp lands between size_middle and size_small only because
         * 'n' falls between 'm' and 's'.
         */
        public static final int size_large = 0x00002d4c;
        public static final int size_large_amount = 0x00002d4d;
        public static final int size_middle = 0x00002d4e;
        public static final int size_n_5dp = 0x00002d4f;
        public static final int size_small = 0x00002d50;
        public static final int size_word = 0x00002d51;
        public static final int size_xlarge_1 = 0x00002d52;
        public static final int size_xmiddle = 0x00002d53;
        public static final int size_xsmall = 0x00002d54;
        public static final int sobot_msg_text_size = 0x00002d55;
        public static final int sobot_robot_msg_text_size = 0x00002d56;
        /**
         * The sp_ block has 50 entries, from 0x2D57 to 0x2D88: 0x88 - 0x57 = 0x31 = 49, plus one
         * gives 50. In character order sp_2 follows sp_19, and sp_3 follows sp_29, so numeric
         * neighbours are not list neighbours.
         */
        public static final int sp_1 = 0x00002d57;
        public static final int sp_10 = 0x00002d58;
        public static final int sp_11 = 0x00002d59;
        public static final int sp_12 = 0x00002d5a;
        public static final int sp_13 = 0x00002d5b;
        public static final int sp_14 = 0x00002d5c;
        public static final int sp_15 = 0x00002d5d;
        public static final int sp_16 = 0x00002d5e;
        public static final int sp_17 = 0x00002d5f;
        public static final int sp_18 = 0x00002d60;
        public static final int sp_19 = 0x00002d61;
        public static final int sp_2 = 0x00002d62;
        public static final int sp_20 = 0x00002d63;
        public static final int sp_21 = 0x00002d64;
        public static final int sp_22 = 0x00002d65;
        public static final int sp_23 = 0x00002d66;
        public static final int sp_24 = 0x00002d67;
        public static final int sp_25 = 0x00002d68;
        public static final int sp_26 = 0x00002d69;
        public static final int sp_27 = 0x00002d6a;
        public static final int sp_28 = 0x00002d6b;
        public static final int sp_29 = 0x00002d6c;
        public static final int sp_3 = 0x00002d6d;
        public static final int sp_30 = 0x00002d6e;
        public static final int sp_31 = 0x00002d6f;
        public static final int sp_32 = 0x00002d70;
        public static final int sp_33 = 0x00002d71;
        public static final int sp_34 = 0x00002d72;
        public static final int sp_35 = 0x00002d73;
        public static final int sp_36 = 0x00002d74;
        public static final int sp_37 = 0x00002d75;
        public static final int sp_38 = 0x00002d76;
        public static final int sp_39 = 0x00002d77;
        public static final int sp_4 = 0x00002d78;
        public static final int sp_40 = 0x00002d79;
        public static final int sp_41 = 0x00002d7a;
        public static final int sp_42 = 0x00002d7b;
        public static final int sp_43 = 0x00002d7c;
        public static final int sp_44 = 0x00002d7d;
        public static final int sp_45 = 0x00002d7e;
        public static final int sp_46 = 0x00002d7f;
        public static final int sp_47 = 0x00002d80;
        public static final int sp_48 = 0x00002d81;
        public static final int sp_49 = 0x00002d82;
        public static final int sp_5 = 0x00002d83;
        public static final int sp_50 = 0x00002d84;
        public static final int sp_6 = 0x00002d85;
        public static final int sp_7 = 0x00002d86;
        public static final int sp_8 = 0x00002d87;
        public static final int sp_9 = 0x00002d88;
        public static final int ssw_indicator_height = 0x00002d89;
        public static final int study_font_size_11dp = 0x00002d8a;
        public static final int study_font_size_12dp = 0x00002d8b;
        public static final int study_font_size_14dp = 0x00002d8c;
        public static final int study_font_size_16dp = 0x00002d8d;
        public static final int study_font_size_18dp = 0x00002d8e;
        public static final int subtitle_corner_radius = 0x00002d8f;
        public static final int subtitle_outline_width = 0x00002d90;
        public static final int subtitle_shadow_offset = 0x00002d91;
        public static final int subtitle_shadow_radius = 0x00002d92;
        public static final int switch_min_width = 0x00002d93;
        /**
         * This name keeps a capital letter (cornerSize). Its place is already settled at "test_m",
         * which sorts before "test_n" of the entries below. Java field names are case-sensitive,
         * so a lowercase spelling would be a different, undeclared field and would not compile.
         */
        public static final int test_mtrl_calendar_day_cornerSize = 0x00002d94;
        public static final int test_navigation_bar_active_item_max_width = 0x00002d95;
        public static final int test_navigation_bar_active_item_min_width = 0x00002d96;
        public static final int test_navigation_bar_active_text_size = 0x00002d97;
        public static final int test_navigation_bar_elevation = 0x00002d98;
        public static final int test_navigation_bar_height = 0x00002d99;
        public static final int test_navigation_bar_icon_size = 0x00002d9a;
        public static final int test_navigation_bar_item_max_width = 0x00002d9b;
        public static final int test_navigation_bar_item_min_width = 0x00002d9c;
        public static final int test_navigation_bar_label_padding = 0x00002d9d;
        public static final int test_navigation_bar_shadow_height = 0x00002d9e;
        public static final int test_navigation_bar_text_size = 0x00002d9f;
        public static final int tip_bg_height_middle = 0x00002da0;
        public static final int tooltip_corner_radius = 0x00002da1;
        public static final int tooltip_horizontal_padding = 0x00002da2;
        public static final int tooltip_margin = 0x00002da3;
        public static final int tooltip_precise_anchor_extra_offset = 0x00002da4;
        public static final int tooltip_precise_anchor_threshold = 0x00002da5;
        public static final int tooltip_vertical_padding = 0x00002da6;
        public static final int tooltip_y_offset_non_touch = 0x00002da7;
        public static final int tooltip_y_offset_touch = 0x00002da8;
        public static final int top_button_margin = 0x00002da9;
        public static final int top_button_width_height = 0x00002daa;
        /**
         * torchMarginTop sorts after top_button_width_height because the names first differ at the
         * third character, and 'p' comes before 'r'. The capital letters later in the name never
         * take part in the ordering. If a mixed-case name is ever compared at an uppercase
         * character, remember that 'A' to 'Z' sort before every lowercase letter and before '_'.
         */
        public static final int torchMarginTop = 0x00002dab;
        public static final int toyger_circle_surfaceview_height = 0x00002dac;
        public static final int toyger_circle_surfaceview_width = 0x00002dad;
        public static final int toyger_circle_tips_margin_top = 0x00002dae;
        public static final int ui_content_4dp = 0x00002daf;
        public static final int upsdk_margin_l = 0x00002db0;
        public static final int upsdk_margin_m = 0x00002db1;
        public static final int upsdk_margin_xs = 0x00002db2;
        public static final int upsdk_master_body_2 = 0x00002db3;
        public static final int upsdk_master_subtitle = 0x00002db4;
        public static final int video_default_height = 0x00002db5;
        public static final int work_up_edit_height = 0x00002db6;
        public static final int work_up_edit_pading = 0x00002db7;
        public static final int work_up_exercise_edit_height = 0x00002db8;
        public static final int work_up_list_img_size = 0x00002db9;
        public static final int work_up_list_itemh = 0x00002dba;
        public static final int ws_action_drawer_expand_icon_top_margin = 0x00002dbb;
        public static final int ws_action_drawer_item_bottom_padding = 0x00002dbc;
        public static final int ws_action_drawer_item_icon_padding = 0x00002dbd;
        public static final int ws_action_drawer_item_icon_right_margin = 0x00002dbe;
        public static final int ws_action_drawer_item_icon_size = 0x00002dbf;
        public static final int ws_action_drawer_item_text_size = 0x00002dc0;
        public static final int ws_action_drawer_item_top_padding = 0x00002dc1;
        public static final int ws_action_drawer_peek_top_padding = 0x00002dc2;
        public static final int ws_action_drawer_peek_view_height = 0x00002dc3;
        public static final int ws_action_drawer_title_end = 0x00002dc4;
        public static final int ws_action_drawer_title_start = 0x00002dc5;
        public static final int ws_drawer_view_edge_size = 0x00002dc6;
        public static final int ws_nav_drawer_margin_2_items_end = 0x00002dc7;
        public static final int ws_nav_drawer_margin_2_items_start = 0x00002dc8;
        public static final int ws_nav_drawer_margin_3_items_end = 0x00002dc9;
        public static final int ws_nav_drawer_margin_3_items_start = 0x00002dca;
        public static final int ws_nav_drawer_margin_4_items_end = 0x00002dcb;
        public static final int ws_nav_drawer_margin_4_items_start = 0x00002dcc;
        public static final int ws_nav_drawer_margin_4_items_top = 0x00002dcd;
        public static final int ws_nav_drawer_margin_5_items_middle_row_end = 0x00002dce;
        public static final int ws_nav_drawer_margin_5_items_middle_row_start = 0x00002dcf;
        public static final int ws_nav_drawer_margin_5_items_top = 0x00002dd0;
        public static final int ws_nav_drawer_margin_5_items_top_row_end = 0x00002dd1;
        public static final int ws_nav_drawer_margin_5_items_top_row_start = 0x00002dd2;
        public static final int ws_nav_drawer_margin_6_items_bottom = 0x00002dd3;
        public static final int ws_nav_drawer_margin_6_items_end = 0x00002dd4;
        public static final int ws_nav_drawer_margin_6_items_start = 0x00002dd5;
        public static final int ws_nav_drawer_margin_6_items_top = 0x00002dd6;
        public static final int ws_nav_drawer_margin_7_items_bottom = 0x00002dd7;
        public static final int ws_nav_drawer_margin_7_items_middle_row_end = 0x00002dd8;
        public static final int ws_nav_drawer_margin_7_items_middle_row_start = 0x00002dd9;
        public static final int ws_nav_drawer_margin_7_items_top = 0x00002dda;
        public static final int ws_nav_drawer_margin_7_items_top_bottom_row_end = 0x00002ddb;
        public static final int ws_nav_drawer_margin_7_items_top_bottom_row_start = 0x00002ddc;
        public static final int ws_nav_drawer_single_page_circle_radius = 0x00002ddd;
        public static final int ws_nav_drawer_single_page_half_icon_size = 0x00002dde;
        public static final int ws_nav_drawer_single_page_icon_padding = 0x00002ddf;
        public static final int ws_nav_drawer_single_page_icon_size = 0x00002de0;
        public static final int ws_nav_drawer_text_guide = 0x00002de1;
        public static final int ws_nav_drawer_text_size = 0x00002de2;
        public static final int ws_peek_view_bottom_padding = 0x00002de3;
        public static final int ws_peek_view_icon_size = 0x00002de4;
        public static final int ws_peek_view_top_padding = 0x00002de5;
        public static final int ws_switch_size = 0x00002de6;
        public static final int ws_wearable_drawer_view_elevation = 0x00002de7;
        public static final int ws_wrv_curve_default_x_offset = 0x00002de8;
        public static final int xes_dp_value_1 = 0x00002de9;
        public static final int xes_dp_value_10 = 0x00002dea;
        public static final int xes_dp_value_100 = 0x00002deb;
        /**
         * xes_dp_value_100d5 falls between xes_dp_value_100 and xes_dp_value_101. It follows
         * xes_dp_value_100 because that name is a prefix of it, and a prefix sorts first. It
         * precedes xes_dp_value_101 because at the third digit '0' sorts before '1'.
         */
        public static final int xes_dp_value_100d5 = 0x00002dec;
        public static final int xes_dp_value_101 = 0x00002ded;
        public static final int xes_dp_value_101d5 = 0x00002dee;
        public static final int xes_dp_value_102 = 0x00002def;
        public static final int xes_dp_value_102d5 = 0x00002df0;
        public static final int xes_dp_value_103 = 0x00002df1;
        public static final int xes_dp_value_103d5 = 0x00002df2;
        public static final int xes_dp_value_104 = 0x00002df3;
        public static final int xes_dp_value_104d5 = 0x00002df4;
        public static final int xes_dp_value_105 = 0x00002df5;
        public static final int xes_dp_value_105d5 = 0x00002df6;
        public static final int xes_dp_value_106 = 0x00002df7;
        public static final int xes_dp_value_106d5 = 0x00002df8;
        public static final int xes_dp_value_107 = 0x00002df9;
        public static final int xes_dp_value_107d5 = 0x00002dfa;
        /**
         * This is the last and highest value, 0x2DFB (11771). A name appended after it in
         * character order that keeps the +1 pattern would take 0x2DFC. A name that belongs earlier
         * in the order would instead shift the values of the entries below its place.
         */
        public static final int xes_dp_value_108 = 0x00002dfb;
        /**
         * The value is a key for looking up the resource, not the size itself. Reading 12199 as a
         * length gives a wrong result; the size has to be resolved from the ID.
         */
        public static final int xes_dp_value_300 = 0x00002fa7;
        public static final int xes_dp_value_300d5 = 0x00002fa8;
        public static final int xes_dp_value_301 = 0x00002fa9;
        public static final int xes_dp_value_301d5 = 0x00002faa;
        public static final int xes_dp_value_302 = 0x00002fab;
        public static final int xes_dp_value_302d5 = 0x00002fac;
        public static final int xes_dp_value_303 = 0x00002fad;
        public static final int xes_dp_value_303d5 = 0x00002fae;
        public static final int xes_dp_value_304 = 0x00002faf;
        public static final int xes_dp_value_304d5 = 0x00002fb0;
        public static final int xes_dp_value_305 = 0x00002fb1;
        public static final int xes_dp_value_305d5 = 0x00002fb2;
        public static final int xes_dp_value_306 = 0x00002fb3;
        public static final int xes_dp_value_306d5 = 0x00002fb4;
        public static final int xes_dp_value_307 = 0x00002fb5;
        public static final int xes_dp_value_307d5 = 0x00002fb6;
        public static final int xes_dp_value_308 = 0x00002fb7;
        public static final int xes_dp_value_308d5 = 0x00002fb8;
        public static final int xes_dp_value_309 = 0x00002fb9;
        public static final int xes_dp_value_309d5 = 0x00002fba;
        /**
         * This name follows 309d5 rather than sitting after 30 because names are ordered character
         * by character, and '9' sorts before 'd'. So an ID's position does not follow the number
         * in its name: 309d5 is 12218, 30d5 is 12219 and 31 is 12220.
         */
        public static final int xes_dp_value_30d5 = 0x00002fbb;
        public static final int xes_dp_value_31 = 0x00002fbc;
        public static final int xes_dp_value_310 = 0x00002fbd;
        public static final int xes_dp_value_310d5 = 0x00002fbe;
        public static final int xes_dp_value_311 = 0x00002fbf;
        public static final int xes_dp_value_311d5 = 0x00002fc0;
        public static final int xes_dp_value_312 = 0x00002fc1;
        public static final int xes_dp_value_312d5 = 0x00002fc2;
        public static final int xes_dp_value_313 = 0x00002fc3;
        public static final int xes_dp_value_313d5 = 0x00002fc4;
        public static final int xes_dp_value_314 = 0x00002fc5;
        public static final int xes_dp_value_314d5 = 0x00002fc6;
        public static final int xes_dp_value_315 = 0x00002fc7;
        public static final int xes_dp_value_315d5 = 0x00002fc8;
        public static final int xes_dp_value_316 = 0x00002fc9;
        public static final int xes_dp_value_316d5 = 0x00002fca;
        public static final int xes_dp_value_317 = 0x00002fcb;
        public static final int xes_dp_value_317d5 = 0x00002fcc;
        public static final int xes_dp_value_318 = 0x00002fcd;
        public static final int xes_dp_value_318d5 = 0x00002fce;
        public static final int xes_dp_value_319 = 0x00002fcf;
        public static final int xes_dp_value_319d5 = 0x00002fd0;
        public static final int xes_dp_value_31d5 = 0x00002fd1;
        public static final int xes_dp_value_32 = 0x00002fd2;
        public static final int xes_dp_value_320 = 0x00002fd3;
        public static final int xes_dp_value_320d5 = 0x00002fd4;
        public static final int xes_dp_value_321 = 0x00002fd5;
        public static final int xes_dp_value_321d5 = 0x00002fd6;
        public static final int xes_dp_value_322 = 0x00002fd7;
        public static final int xes_dp_value_322d5 = 0x00002fd8;
        public static final int xes_dp_value_323 = 0x00002fd9;
        public static final int xes_dp_value_323d5 = 0x00002fda;
        public static final int xes_dp_value_324 = 0x00002fdb;
        public static final int xes_dp_value_324d5 = 0x00002fdc;
        public static final int xes_dp_value_325 = 0x00002fdd;
        public static final int xes_dp_value_325d5 = 0x00002fde;
        public static final int xes_dp_value_326 = 0x00002fdf;
        public static final int xes_dp_value_326d5 = 0x00002fe0;
        public static final int xes_dp_value_327 = 0x00002fe1;
        public static final int xes_dp_value_327d5 = 0x00002fe2;
        public static final int xes_dp_value_328 = 0x00002fe3;
        public static final int xes_dp_value_328d5 = 0x00002fe4;
        public static final int xes_dp_value_329 = 0x00002fe5;
        public static final int xes_dp_value_329d5 = 0x00002fe6;
        public static final int xes_dp_value_32d5 = 0x00002fe7;
        public static final int xes_dp_value_33 = 0x00002fe8;
        public static final int xes_dp_value_330 = 0x00002fe9;
        public static final int xes_dp_value_330d5 = 0x00002fea;
        public static final int xes_dp_value_331 = 0x00002feb;
        public static final int xes_dp_value_331d5 = 0x00002fec;
        public static final int xes_dp_value_332 = 0x00002fed;
        public static final int xes_dp_value_332d5 = 0x00002fee;
        public static final int xes_dp_value_333 = 0x00002fef;
        public static final int xes_dp_value_333d5 = 0x00002ff0;
        public static final int xes_dp_value_334 = 0x00002ff1;
        public static final int xes_dp_value_334d5 = 0x00002ff2;
        public static final int xes_dp_value_335 = 0x00002ff3;
        public static final int xes_dp_value_335d5 = 0x00002ff4;
        public static final int xes_dp_value_336 = 0x00002ff5;
        public static final int xes_dp_value_336d5 = 0x00002ff6;
        public static final int xes_dp_value_337 = 0x00002ff7;
        public static final int xes_dp_value_337d5 = 0x00002ff8;
        public static final int xes_dp_value_338 = 0x00002ff9;
        public static final int xes_dp_value_338d5 = 0x00002ffa;
        public static final int xes_dp_value_339 = 0x00002ffb;
        public static final int xes_dp_value_339d5 = 0x00002ffc;
        public static final int xes_dp_value_33d5 = 0x00002ffd;
        public static final int xes_dp_value_34 = 0x00002ffe;
        public static final int xes_dp_value_340 = 0x00002fff;
        public static final int xes_dp_value_340d5 = 0x00003000;
        public static final int xes_dp_value_341 = 0x00003001;
        public static final int xes_dp_value_341d5 = 0x00003002;
        public static final int xes_dp_value_342 = 0x00003003;
        public static final int xes_dp_value_342d5 = 0x00003004;
        public static final int xes_dp_value_343 = 0x00003005;
        public static final int xes_dp_value_343d5 = 0x00003006;
        public static final int xes_dp_value_344 = 0x00003007;
        public static final int xes_dp_value_344d5 = 0x00003008;
        public static final int xes_dp_value_345 = 0x00003009;
        public static final int xes_dp_value_345d5 = 0x0000300a;
        public static final int xes_dp_value_346 = 0x0000300b;
        public static final int xes_dp_value_346d5 = 0x0000300c;
        public static final int xes_dp_value_347 = 0x0000300d;
        public static final int xes_dp_value_347d5 = 0x0000300e;
        public static final int xes_dp_value_348 = 0x0000300f;
        public static final int xes_dp_value_348d5 = 0x00003010;
        public static final int xes_dp_value_349 = 0x00003011;
        public static final int xes_dp_value_349d5 = 0x00003012;
        public static final int xes_dp_value_34d5 = 0x00003013;
        public static final int xes_dp_value_35 = 0x00003014;
        public static final int xes_dp_value_350 = 0x00003015;
        public static final int xes_dp_value_350d5 = 0x00003016;
        public static final int xes_dp_value_351 = 0x00003017;
        public static final int xes_dp_value_351d5 = 0x00003018;
        public static final int xes_dp_value_352 = 0x00003019;
        public static final int xes_dp_value_352d5 = 0x0000301a;
        public static final int xes_dp_value_353 = 0x0000301b;
        public static final int xes_dp_value_353d5 = 0x0000301c;
        public static final int xes_dp_value_354 = 0x0000301d;
        public static final int xes_dp_value_354d5 = 0x0000301e;
        public static final int xes_dp_value_355 = 0x0000301f;
        public static final int xes_dp_value_355d5 = 0x00003020;
        public static final int xes_dp_value_356 = 0x00003021;
        public static final int xes_dp_value_356d5 = 0x00003022;
        public static final int xes_dp_value_357 = 0x00003023;
        public static final int xes_dp_value_357d5 = 0x00003024;
        public static final int xes_dp_value_358 = 0x00003025;
        public static final int xes_dp_value_358d5 = 0x00003026;
        public static final int xes_dp_value_359 = 0x00003027;
        public static final int xes_dp_value_359d5 = 0x00003028;
        public static final int xes_dp_value_35d5 = 0x00003029;
        public static final int xes_dp_value_36 = 0x0000302a;
        public static final int xes_dp_value_360 = 0x0000302b;
        public static final int xes_dp_value_360d5 = 0x0000302c;
        public static final int xes_dp_value_361 = 0x0000302d;
        public static final int xes_dp_value_361d5 = 0x0000302e;
        public static final int xes_dp_value_362 = 0x0000302f;
        public static final int xes_dp_value_362d5 = 0x00003030;
        public static final int xes_dp_value_363 = 0x00003031;
        public static final int xes_dp_value_363d5 = 0x00003032;
        public static final int xes_dp_value_364 = 0x00003033;
        public static final int xes_dp_value_364d5 = 0x00003034;
        public static final int xes_dp_value_365 = 0x00003035;
        public static final int xes_dp_value_365d5 = 0x00003036;
        public static final int xes_dp_value_366 = 0x00003037;
        public static final int xes_dp_value_366d5 = 0x00003038;
        public static final int xes_dp_value_367 = 0x00003039;
        public static final int xes_dp_value_367d5 = 0x0000303a;
        public static final int xes_dp_value_368 = 0x0000303b;
        public static final int xes_dp_value_368d5 = 0x0000303c;
        public static final int xes_dp_value_369 = 0x0000303d;
        public static final int xes_dp_value_369d5 = 0x0000303e;
        public static final int xes_dp_value_36d5 = 0x0000303f;
        public static final int xes_dp_value_37 = 0x00003040;
        public static final int xes_dp_value_370 = 0x00003041;
        public static final int xes_dp_value_370d5 = 0x00003042;
        public static final int xes_dp_value_371 = 0x00003043;
        public static final int xes_dp_value_371d5 = 0x00003044;
        public static final int xes_dp_value_372 = 0x00003045;
        public static final int xes_dp_value_372d5 = 0x00003046;
        public static final int xes_dp_value_373 = 0x00003047;
        public static final int xes_dp_value_373d5 = 0x00003048;
        public static final int xes_dp_value_374 = 0x00003049;
        public static final int xes_dp_value_374d5 = 0x0000304a;
        public static final int xes_dp_value_375 = 0x0000304b;
        public static final int xes_dp_value_375d5 = 0x0000304c;
        public static final int xes_dp_value_376 = 0x0000304d;
        public static final int xes_dp_value_376d5 = 0x0000304e;
        public static final int xes_dp_value_377 = 0x0000304f;
        public static final int xes_dp_value_377d5 = 0x00003050;
        public static final int xes_dp_value_378 = 0x00003051;
        public static final int xes_dp_value_378d5 = 0x00003052;
        public static final int xes_dp_value_379 = 0x00003053;
        public static final int xes_dp_value_379d5 = 0x00003054;
        public static final int xes_dp_value_37d5 = 0x00003055;
        public static final int xes_dp_value_38 = 0x00003056;
        public static final int xes_dp_value_380 = 0x00003057;
        public static final int xes_dp_value_380d5 = 0x00003058;
        public static final int xes_dp_value_381 = 0x00003059;
        public static final int xes_dp_value_381d5 = 0x0000305a;
        public static final int xes_dp_value_382 = 0x0000305b;
        public static final int xes_dp_value_382d5 = 0x0000305c;
        public static final int xes_dp_value_383 = 0x0000305d;
        public static final int xes_dp_value_383d5 = 0x0000305e;
        public static final int xes_dp_value_384 = 0x0000305f;
        public static final int xes_dp_value_384d5 = 0x00003060;
        public static final int xes_dp_value_385 = 0x00003061;
        public static final int xes_dp_value_385d5 = 0x00003062;
        public static final int xes_dp_value_386 = 0x00003063;
        public static final int xes_dp_value_386d5 = 0x00003064;
        public static final int xes_dp_value_387 = 0x00003065;
        public static final int xes_dp_value_387d5 = 0x00003066;
        public static final int xes_dp_value_388 = 0x00003067;
        public static final int xes_dp_value_388d5 = 0x00003068;
        public static final int xes_dp_value_389 = 0x00003069;
        public static final int xes_dp_value_389d5 = 0x0000306a;
        public static final int xes_dp_value_38d5 = 0x0000306b;
        public static final int xes_dp_value_39 = 0x0000306c;
        public static final int xes_dp_value_390 = 0x0000306d;
        public static final int xes_dp_value_390d5 = 0x0000306e;
        public static final int xes_dp_value_391 = 0x0000306f;
        public static final int xes_dp_value_391d5 = 0x00003070;
        public static final int xes_dp_value_392 = 0x00003071;
        public static final int xes_dp_value_392d5 = 0x00003072;
        public static final int xes_dp_value_393 = 0x00003073;
        public static final int xes_dp_value_393d5 = 0x00003074;
        public static final int xes_dp_value_394 = 0x00003075;
        public static final int xes_dp_value_394d5 = 0x00003076;
        public static final int xes_dp_value_395 = 0x00003077;
        public static final int xes_dp_value_395d5 = 0x00003078;
        public static final int xes_dp_value_396 = 0x00003079;
        public static final int xes_dp_value_396d5 = 0x0000307a;
        public static final int xes_dp_value_397 = 0x0000307b;
        public static final int xes_dp_value_397d5 = 0x0000307c;
        public static final int xes_dp_value_398 = 0x0000307d;
        public static final int xes_dp_value_398d5 = 0x0000307e;
        public static final int xes_dp_value_399 = 0x0000307f;
        public static final int xes_dp_value_399d5 = 0x00003080;
        public static final int xes_dp_value_39d5 = 0x00003081;
        /**
         * Here too the order is by name, not by number. 3d5 (12418) comes right after 39d5 (12417)
         * and right before 4 (12419). Arithmetic on these IDs, such as adding 1 to reach the next
         * size, gives the next name in this order, not the next size.
         */
        public static final int xes_dp_value_3d5 = 0x00003082;
        public static final int xes_dp_value_4 = 0x00003083;
        public static final int xes_dp_value_40 = 0x00003084;
        /**
         * 400 and 400d5 sit between 40 (12420) and 40d5 (12423) because "400" shares the prefix
         * "40" and '0' sorts before 'd'.
         */
        public static final int xes_dp_value_400 = 0x00003085;
        public static final int xes_dp_value_400d5 = 0x00003086;
        public static final int xes_dp_value_40d5 = 0x00003087;
        public static final int xes_dp_value_41 = 0x00003088;
        public static final int xes_dp_value_41d5 = 0x00003089;
        public static final int xes_dp_value_42 = 0x0000308a;
        public static final int xes_dp_value_42d5 = 0x0000308b;
        public static final int xes_dp_value_43 = 0x0000308c;
        public static final int xes_dp_value_43d5 = 0x0000308d;
        public static final int xes_dp_value_44 = 0x0000308e;
        public static final int xes_dp_value_44d5 = 0x0000308f;
        public static final int xes_dp_value_45 = 0x00003090;
        public static final int xes_dp_value_45d5 = 0x00003091;
        public static final int xes_dp_value_46 = 0x00003092;
        public static final int xes_dp_value_46d5 = 0x00003093;
        public static final int xes_dp_value_47 = 0x00003094;
        public static final int xes_dp_value_47d5 = 0x00003095;
        public static final int xes_dp_value_48 = 0x00003096;
        public static final int xes_dp_value_48d5 = 0x00003097;
        public static final int xes_dp_value_49 = 0x00003098;
        public static final int xes_dp_value_49d5 = 0x00003099;
        public static final int xes_dp_value_4d5 = 0x0000309a;
        public static final int xes_dp_value_5 = 0x0000309b;
        public static final int xes_dp_value_50 = 0x0000309c;
        public static final int xes_dp_value_50d5 = 0x0000309d;
        public static final int xes_dp_value_51 = 0x0000309e;
        public static final int xes_dp_value_51d5 = 0x0000309f;
        public static final int xes_dp_value_52 = 0x000030a0;
        public static final int xes_dp_value_52d5 = 0x000030a1;
        public static final int xes_dp_value_53 = 0x000030a2;
        public static final int xes_dp_value_53d5 = 0x000030a3;
        public static final int xes_dp_value_54 = 0x000030a4;
        public static final int xes_dp_value_54d5 = 0x000030a5;
        public static final int xes_dp_value_55 = 0x000030a6;
        public static final int xes_dp_value_55d5 = 0x000030a7;
        public static final int xes_dp_value_56 = 0x000030a8;
        public static final int xes_dp_value_56d5 = 0x000030a9;
        public static final int xes_dp_value_57 = 0x000030aa;
        public static final int xes_dp_value_57d5 = 0x000030ab;
        public static final int xes_dp_value_58 = 0x000030ac;
        public static final int xes_dp_value_58d5 = 0x000030ad;
        public static final int xes_dp_value_59 = 0x000030ae;
        public static final int xes_dp_value_59d5 = 0x000030af;
        public static final int xes_dp_value_5d5 = 0x000030b0;
        public static final int xes_dp_value_6 = 0x000030b1;
        public static final int xes_dp_value_60 = 0x000030b2;
        public static final int xes_dp_value_60d5 = 0x000030b3;
        public static final int xes_dp_value_61 = 0x000030b4;
        public static final int xes_dp_value_61d5 = 0x000030b5;
        public static final int xes_dp_value_62 = 0x000030b6;
        /**
         * 621 lands between 62 (12470) and 62d5 (12472) by the same character-by-character order.
         * Its ID says nothing about its size compared with its neighbours.
         */
        public static final int xes_dp_value_621 = 0x000030b7;
        public static final int xes_dp_value_62d5 = 0x000030b8;
        public static final int xes_dp_value_63 = 0x000030b9;
        public static final int xes_dp_value_63d5 = 0x000030ba;
        public static final int xes_dp_value_64 = 0x000030bb;
        public static final int xes_dp_value_64d5 = 0x000030bc;
        public static final int xes_dp_value_65 = 0x000030bd;
        public static final int xes_dp_value_65d5 = 0x000030be;
        public static final int xes_dp_value_66 = 0x000030bf;
        public static final int xes_dp_value_66d5 = 0x000030c0;
        public static final int xes_dp_value_67 = 0x000030c1;
        public static final int xes_dp_value_67d5 = 0x000030c2;
        public static final int xes_dp_value_68 = 0x000030c3;
        public static final int xes_dp_value_68d5 = 0x000030c4;
        public static final int xes_dp_value_69 = 0x000030c5;
        public static final int xes_dp_value_69d5 = 0x000030c6;
        public static final int xes_dp_value_6d5 = 0x000030c7;
        public static final int xes_dp_value_7 = 0x000030c8;
        public static final int xes_dp_value_70 = 0x000030c9;
        public static final int xes_dp_value_70d5 = 0x000030ca;
        public static final int xes_dp_value_71 = 0x000030cb;
        public static final int xes_dp_value_71d5 = 0x000030cc;
        public static final int xes_dp_value_72 = 0x000030cd;
        public static final int xes_dp_value_72d5 = 0x000030ce;
        public static final int xes_dp_value_73 = 0x000030cf;
        public static final int xes_dp_value_73d5 = 0x000030d0;
        public static final int xes_dp_value_74 = 0x000030d1;
        public static final int xes_dp_value_74d5 = 0x000030d2;
        public static final int xes_dp_value_75 = 0x000030d3;
        public static final int xes_dp_value_75d5 = 0x000030d4;
        public static final int xes_dp_value_76 = 0x000030d5;
        public static final int xes_dp_value_76d5 = 0x000030d6;
        public static final int xes_dp_value_77 = 0x000030d7;
        public static final int xes_dp_value_77d5 = 0x000030d8;
        public static final int xes_dp_value_78 = 0x000030d9;
        public static final int xes_dp_value_78d5 = 0x000030da;
        public static final int xes_dp_value_79 = 0x000030db;
        public static final int xes_dp_value_79d5 = 0x000030dc;
        public static final int xes_dp_value_7d5 = 0x000030dd;
        public static final int xes_dp_value_8 = 0x000030de;
        public static final int xes_dp_value_80 = 0x000030df;
        public static final int xes_dp_value_80d5 = 0x000030e0;
        public static final int xes_dp_value_81 = 0x000030e1;
        public static final int xes_dp_value_81d5 = 0x000030e2;
        public static final int xes_dp_value_82 = 0x000030e3;
        public static final int xes_dp_value_82d5 = 0x000030e4;
        public static final int xes_dp_value_83 = 0x000030e5;
        public static final int xes_dp_value_83d5 = 0x000030e6;
        public static final int xes_dp_value_84 = 0x000030e7;
        public static final int xes_dp_value_84d5 = 0x000030e8;
        public static final int xes_dp_value_85 = 0x000030e9;
        public static final int xes_dp_value_85d5 = 0x000030ea;
        public static final int xes_dp_value_86 = 0x000030eb;
        public static final int xes_dp_value_86d5 = 0x000030ec;
        public static final int xes_dp_value_87 = 0x000030ed;
        public static final int xes_dp_value_87d5 = 0x000030ee;
        public static final int xes_dp_value_88 = 0x000030ef;
        public static final int xes_dp_value_88d5 = 0x000030f0;
        public static final int xes_dp_value_89 = 0x000030f1;
        public static final int xes_dp_value_89d5 = 0x000030f2;
        public static final int xes_dp_value_8d5 = 0x000030f3;
        public static final int xes_dp_value_9 = 0x000030f4;
        public static final int xes_dp_value_90 = 0x000030f5;
        public static final int xes_dp_value_90d5 = 0x000030f6;
        public static final int xes_dp_value_91 = 0x000030f7;
        public static final int xes_dp_value_91d5 = 0x000030f8;
        public static final int xes_dp_value_92 = 0x000030f9;
        public static final int xes_dp_value_92d5 = 0x000030fa;
        public static final int xes_dp_value_93 = 0x000030fb;
        public static final int xes_dp_value_93d5 = 0x000030fc;
        public static final int xes_dp_value_94 = 0x000030fd;
        public static final int xes_dp_value_94d5 = 0x000030fe;
        public static final int xes_dp_value_95 = 0x000030ff;
        public static final int xes_dp_value_95d5 = 0x00003100;
        public static final int xes_dp_value_96 = 0x00003101;
        public static final int xes_dp_value_96d5 = 0x00003102;
        public static final int xes_dp_value_97 = 0x00003103;
        public static final int xes_dp_value_97d5 = 0x00003104;
        public static final int xes_dp_value_98 = 0x00003105;
        public static final int xes_dp_value_98d5 = 0x00003106;
        public static final int xes_dp_value_99 = 0x00003107;
        public static final int xes_dp_value_99d5 = 0x00003108;
        public static final int xes_dp_value_9d5 = 0x00003109;
        /**
         * The suffixes here also sort as text: 1, 10, 11 … 19, 2, 20 and so on. That makes _10
         * 12555 and _2 12565. The block runs 12554 to 12603 with no gaps, 50 entries, so a suffix
         * cannot be turned into an ID by counting.
         */
        public static final int xes_negative_dp_value_1 = 0x0000310a;
        public static final int xes_negative_dp_value_10 = 0x0000310b;
        public static final int xes_negative_dp_value_11 = 0x0000310c;
        public static final int xes_negative_dp_value_12 = 0x0000310d;
        public static final int xes_negative_dp_value_13 = 0x0000310e;
        public static final int xes_negative_dp_value_14 = 0x0000310f;
        public static final int xes_negative_dp_value_15 = 0x00003110;
        public static final int xes_negative_dp_value_16 = 0x00003111;
        public static final int xes_negative_dp_value_17 = 0x00003112;
        public static final int xes_negative_dp_value_18 = 0x00003113;
        public static final int xes_negative_dp_value_19 = 0x00003114;
        public static final int xes_negative_dp_value_2 = 0x00003115;
        public static final int xes_negative_dp_value_20 = 0x00003116;
        public static final int xes_negative_dp_value_21 = 0x00003117;
        public static final int xes_negative_dp_value_22 = 0x00003118;
        public static final int xes_negative_dp_value_23 = 0x00003119;
        public static final int xes_negative_dp_value_24 = 0x0000311a;
        public static final int xes_negative_dp_value_25 = 0x0000311b;
        public static final int xes_negative_dp_value_26 = 0x0000311c;
        public static final int xes_negative_dp_value_27 = 0x0000311d;
        public static final int xes_negative_dp_value_28 = 0x0000311e;
        public static final int xes_negative_dp_value_29 = 0x0000311f;
        public static final int xes_negative_dp_value_3 = 0x00003120;
        public static final int xes_negative_dp_value_30 = 0x00003121;
        public static final int xes_negative_dp_value_31 = 0x00003122;
        public static final int xes_negative_dp_value_32 = 0x00003123;
        public static final int xes_negative_dp_value_33 = 0x00003124;
        public static final int xes_negative_dp_value_34 = 0x00003125;
        public static final int xes_negative_dp_value_35 = 0x00003126;
        public static final int xes_negative_dp_value_36 = 0x00003127;
        public static final int xes_negative_dp_value_37 = 0x00003128;
        public static final int xes_negative_dp_value_38 = 0x00003129;
        public static final int xes_negative_dp_value_39 = 0x0000312a;
        public static final int xes_negative_dp_value_4 = 0x0000312b;
        public static final int xes_negative_dp_value_40 = 0x0000312c;
        public static final int xes_negative_dp_value_41 = 0x0000312d;
        public static final int xes_negative_dp_value_42 = 0x0000312e;
        public static final int xes_negative_dp_value_43 = 0x0000312f;
        public static final int xes_negative_dp_value_44 = 0x00003130;
        public static final int xes_negative_dp_value_45 = 0x00003131;
        public static final int xes_negative_dp_value_46 = 0x00003132;
        public static final int xes_negative_dp_value_47 = 0x00003133;
        public static final int xes_negative_dp_value_48 = 0x00003134;
        public static final int xes_negative_dp_value_49 = 0x00003135;
        public static final int xes_negative_dp_value_5 = 0x00003136;
        public static final int xes_negative_dp_value_50 = 0x00003137;
        public static final int xes_negative_dp_value_6 = 0x00003138;
        public static final int xes_negative_dp_value_7 = 0x00003139;
        public static final int xes_negative_dp_value_8 = 0x0000313a;
        public static final int xes_negative_dp_value_9 = 0x0000313b;
        /**
         * The last five entries keep the same name order, 12604 to 12608. The two "back" names
         * come before the three "container" names, and within each group, height comes before
         * width. 12608 is the highest ID in the class.
         */
        public static final int zoloz_back_progress_height = 0x0000313c;
        public static final int zoloz_back_progress_width = 0x0000313d;
        public static final int zoloz_container_height = 0x0000313e;
        public static final int zoloz_container_margin_top = 0x0000313f;
        public static final int zoloz_container_width = 0x00003140;
    }
    public static final class id {
		/**
		 * Names are case sensitive. Accordion (0x3d41) and accordion (0x3d9d) are two separate
		 * fields with different values, so writing one spelling for the other still compiles but
		 * refers to another handle.
		 */
        public static final int Accordion = 0x00003d41;
        public static final int BOTTOM_END = 0x00003d42;
        public static final int BOTTOM_START = 0x00003d43;
        public static final int Background2Foreground = 0x00003d44;
        public static final int BaseQuickAdapter_databinding_support = 0x00003d45;
        public static final int BaseQuickAdapter_dragging_support = 0x00003d46;
        public static final int BaseQuickAdapter_swiping_support = 0x00003d47;
        public static final int BaseQuickAdapter_viewholder_support = 0x00003d48;
        public static final int CropOverlayView = 0x00003d49;
        public static final int CropProgressBar = 0x00003d4a;
        public static final int CubeIn = 0x00003d4b;
        public static final int Default = 0x00003d4c;
        public static final int DepthPage = 0x00003d4d;
        public static final int FILL = 0x00003d4e;
        public static final int Fade = 0x00003d4f;
        public static final int FixedBehind = 0x00003d50;
        public static final int FixedFront = 0x00003d51;
        public static final int FlipHorizontal = 0x00003d52;
        public static final int FlipPage = 0x00003d53;
        public static final int Foreground2Background = 0x00003d54;
        public static final int ImageView_image = 0x00003d55;
        public static final int LEFT = 0x00003d56;
        public static final int MatchLayout = 0x00003d57;
        public static final int NO_DEBUG = 0x00003d58;
        public static final int RIGHT = 0x00003d59;
        public static final int RotateDown = 0x00003d5a;
        public static final int RotateUp = 0x00003d5b;
        public static final int SHOW_ALL = 0x00003d5c;
        public static final int SHOW_PATH = 0x00003d5d;
        public static final int SHOW_PROGRESS = 0x00003d5e;
        public static final int STROKE = 0x00003d5f;
        public static final int Scale = 0x00003d60;
        public static final int Stack = 0x00003d61;
        public static final int TOP_END = 0x00003d62;
        public static final int TOP_START = 0x00003d63;
        public static final int Tablet = 0x00003d64;
        public static final int Translate = 0x00003d65;
        public static final int ZFACE_FILL = 0x00003d66;
        public static final int ZFACE_STROKE = 0x00003d67;
        public static final int ZoomIn = 0x00003d68;
        public static final int ZoomOut = 0x00003d69;
        public static final int ZoomOutSlide = 0x00003d6a;
		/**
		 * Two leading underscores sort after 'Z' and before 'a'. This places these seven fields,
		 * 0x3d6b to 0x3d71, between ZoomOutSlide (0x3d6a) and about_body_background (0x3d72).
		 */
        public static final int __leak_canary_action = 0x00003d6b;
        public static final int __leak_canary_display_leak_failure = 0x00003d6c;
        public static final int __leak_canary_display_leak_list = 0x00003d6d;
        public static final int __leak_canary_row_connector = 0x00003d6e;
        public static final int __leak_canary_row_more = 0x00003d6f;
        public static final int __leak_canary_row_text = 0x00003d70;
        public static final int __leak_canary_row_time = 0x00003d71;
        public static final int about_body_background = 0x00003d72;
        public static final int about_close_iv = 0x00003d73;
        public static final int about_close_view_layout = 0x00003d74;
        public static final int about_layout = 0x00003d75;
        public static final int about_me_close_view_layout = 0x00003d76;
        public static final int about_me_item = 0x00003d77;
        public static final int about_title_tv = 0x00003d78;
        public static final int about_us_logo_title = 0x00003d79;
        public static final int absolute = 0x00003d7a;
        public static final int accelerate = 0x00003d7b;
        public static final int accessibility_action_clickable_span = 0x00003d7c;
		/**
		 * The accessibility_custom_action fields cover suffixes 0 to 31: 32 values from 0x3d7d to
		 * 0x3d9c.
		 */
        public static final int accessibility_custom_action_0 = 0x00003d7d;
        public static final int accessibility_custom_action_1 = 0x00003d7e;
		/**
		 * Numbered suffixes follow character order, not numeric order.
		 * accessibility_custom_action_1 is 0x3d7e, _10 is 0x3d7f, and _2 is only 0x3d89. A value
		 * cannot be worked out from the suffix number.
		 */
        public static final int accessibility_custom_action_10 = 0x00003d7f;
        public static final int accessibility_custom_action_11 = 0x00003d80;
        public static final int accessibility_custom_action_12 = 0x00003d81;
        public static final int accessibility_custom_action_13 = 0x00003d82;
        public static final int accessibility_custom_action_14 = 0x00003d83;
        public static final int accessibility_custom_action_15 = 0x00003d84;
        public static final int accessibility_custom_action_16 = 0x00003d85;
        public static final int accessibility_custom_action_17 = 0x00003d86;
        public static final int accessibility_custom_action_18 = 0x00003d87;
        public static final int accessibility_custom_action_19 = 0x00003d88;
        public static final int accessibility_custom_action_2 = 0x00003d89;
        public static final int accessibility_custom_action_20 = 0x00003d8a;
        public static final int accessibility_custom_action_21 = 0x00003d8b;
        public static final int accessibility_custom_action_22 = 0x00003d8c;
        public static final int accessibility_custom_action_23 = 0x00003d8d;
        public static final int accessibility_custom_action_24 = 0x00003d8e;
        public static final int accessibility_custom_action_25 = 0x00003d8f;
        public static final int accessibility_custom_action_26 = 0x00003d90;
        public static final int accessibility_custom_action_27 = 0x00003d91;
        public static final int accessibility_custom_action_28 = 0x00003d92;
        public static final int accessibility_custom_action_29 = 0x00003d93;
        public static final int accessibility_custom_action_3 = 0x00003d94;
        public static final int accessibility_custom_action_30 = 0x00003d95;
        public static final int accessibility_custom_action_31 = 0x00003d96;
        public static final int accessibility_custom_action_4 = 0x00003d97;
        public static final int accessibility_custom_action_5 = 0x00003d98;
        public static final int accessibility_custom_action_6 = 0x00003d99;
        public static final int accessibility_custom_action_7 = 0x00003d9a;
        public static final int accessibility_custom_action_8 = 0x00003d9b;
        public static final int accessibility_custom_action_9 = 0x00003d9c;
        public static final int accordion = 0x00003d9d;
        public static final int account_address_v = 0x00003d9e;
        public static final int account_and_safety = 0x00003d9f;
        public static final int account_log_off = 0x00003da0;
        public static final int account_view = 0x00003da1;
        public static final int action = 0x00003da2;
        public static final int action0 = 0x00003da3;
        public static final int actionDown = 0x00003da4;
        public static final int actionDownUp = 0x00003da5;
        public static final int actionUp = 0x00003da6;
        public static final int action_bar = 0x00003da7;
        public static final int action_bar_activity_content = 0x00003da8;
        public static final int action_bar_container = 0x00003da9;
        public static final int action_bar_line = 0x00003daa;
        public static final int action_bar_root = 0x00003dab;
        public static final int action_bar_spinner = 0x00003dac;
        public static final int action_bar_subtitle = 0x00003dad;
        public static final int action_bar_title = 0x00003dae;
        public static final int action_container = 0x00003daf;
        public static final int action_context_bar = 0x00003db0;
        public static final int action_divider = 0x00003db1;
        public static final int action_image = 0x00003db2;
        public static final int action_menu_divider = 0x00003db3;
        public static final int action_menu_presenter = 0x00003db4;
        public static final int action_mode_bar = 0x00003db5;
        public static final int action_mode_bar_stub = 0x00003db6;
        public static final int action_mode_close_button = 0x00003db7;
        public static final int action_text = 0x00003db8;
        public static final int actions = 0x00003db9;
        public static final int activate = 0x00003dba;
        public static final int activate_self_support_btn_dialog = 0x00003dbb;
        public static final int activate_self_support_close_dialog = 0x00003dbc;
        public static final int activate_self_support_num_books = 0x00003dbd;
        public static final int activate_self_support_photo = 0x00003dbe;
        public static final int activate_self_support_success_ctl = 0x00003dbf;
        public static final int activate_self_support_success_lin2 = 0x00003dc0;
        public static final int activate_self_support_success_num_tv2 = 0x00003dc1;
        public static final int activate_self_support_success_tv1 = 0x00003dc2;
        public static final int activate_self_support_success_tv2 = 0x00003dc3;
        public static final int activity_chat_root = 0x00003dc4;
        public static final int activity_chooser_view_content = 0x00003dc5;
        public static final int activity_homework_meterial_text = 0x00003dc6;
        public static final int activity_homework_stem_text = 0x00003dc7;
        public static final int ad_bottom_cover = 0x00003dc8;
        public static final int ad_hot_area = 0x00003dc9;
        public static final int add = 0x00003dca;
        public static final int addQueue = 0x00003dcb;
        public static final int add_btn = 0x00003dcc;
        public static final int adjust_height = 0x00003dcd;
        public static final int adjust_width = 0x00003dce;
        public static final int age_dialog = 0x00003dcf;
        public static final int agreeBtn = 0x00003dd0;
        public static final int agv_album_pager = 0x00003dd1;
        public static final int album_control_bar = 0x00003dd2;
        public static final int album_cover = 0x00003dd3;
        public static final int album_media_count = 0x00003dd4;
        public static final int album_name = 0x00003dd5;
        public static final int alertTitle = 0x00003dd6;
        public static final int aligned = 0x00003dd7;
        public static final int allPlan = 0x00003dd8;
        public static final int allStates = 0x00003dd9;
        public static final int allTask = 0x00003dda;
        public static final int allTaskNum = 0x00003ddb;
        public static final int all_download_task = 0x00003ddc;
        public static final int allreadyChoose = 0x00003ddd;
        public static final int allsize_textview = 0x00003dde;
        public static final int alpha = 0x00003ddf;
        public static final int already_active_interest_rewake_list = 0x00003de0;
        public static final int already_rewake_activated = 0x00003de1;
        public static final int already_rewake_active_interest_list_footer_lottie_view = 0x00003de2;
        public static final int already_rewake_active_interest_list_refreshLayout = 0x00003de3;
        public static final int already_rewake_active_interest_state_view = 0x00003de4;
        public static final int already_rewake_close_iv = 0x00003de5;
        public static final int already_rewake_layout = 0x00003de6;
        public static final int already_rewake_list = 0x00003de7;
        public static final int already_rewake_list_footer_lottie_view = 0x00003de8;
        public static final int already_rewake_list_refreshLayout = 0x00003de9;
        public static final int already_rewake_state_view = 0x00003dea;
        public static final int already_rewake_view_layout = 0x00003deb;
        public static final int always = 0x00003dec;
        public static final int androidx_window_activity_scope = 0x00003ded;
        public static final int angle = 0x00003dee;
        public static final int animateToEnd = 0x00003def;
        public static final int animateToStart = 0x00003df0;
        public static final int animation_view = 0x00003df1;
        public static final int answerTextView = 0x00003df2;
        public static final int answer_corret_rate = 0x00003df3;
        public static final int answer_number = 0x00003df4;
        public static final int answer_number_view = 0x00003df5;
        public static final int answer_right_number = 0x00003df6;
        public static final int antiClockwise = 0x00003df7;
        public static final int anticipate = 0x00003df8;
        public static final int appBar = 0x00003df9;
        public static final int appBarLayout = 0x00003dfa;
        public static final int apppression_item = 0x00003dfb;
        public static final int appsize_textview = 0x00003dfc;
        public static final int arc = 0x00003dfd;
        public static final int arcpview_activity_english_word_question_progress = 0x00003dfe;
        public static final int arcpview_activity_english_word_voice_test_progress = 0x00003dff;
        public static final int arcpview_audit_class_room_pre_test_content = 0x00003e00;
        public static final int arcpview_rl_audit_class_room_right_wrong_press_content = 0x00003e01;
        public static final int asConfigured = 0x00003e02;
        public static final int async = 0x00003e03;
        public static final int audio_helper_title = 0x00003e04;
        public static final int audio_list = 0x00003e05;
        public static final int audio_list_item_code = 0x00003e06;
        public static final int audio_list_item_status_img = 0x00003e07;
        public static final int audio_list_item_status_test = 0x00003e08;
        public static final int audio_list_item_title = 0x00003e09;
        public static final int audio_list_item_top_line = 0x00003e0a;
        public static final int audio_list_iv = 0x00003e0b;
        public static final int audio_list_title_bg = 0x00003e0c;
        public static final int audio_list_title_left = 0x00003e0d;
        public static final int audio_list_vertical_recycler = 0x00003e0e;
        public static final int audio_list_vertical_view = 0x00003e0f;
        public static final int audio_lyric_iv = 0x00003e10;
        public static final int audio_play_list = 0x00003e11;
        public static final int audio_playing = 0x00003e12;
        public static final int audio_vertical_bottom_bg = 0x00003e13;
        public static final int audio_vertical_cover_bg = 0x00003e14;
        public static final int audio_vertical_cover_iv = 0x00003e15;
        public static final int audio_vertical_debug_tv = 0x00003e16;
        public static final int audio_vertical_item_back_iv = 0x00003e17;
        public static final int audio_vertical_item_forward_iv = 0x00003e18;
        public static final int audio_vertical_loading_iv = 0x00003e19;
        public static final int audio_vertical_loop_iv = 0x00003e1a;
        public static final int audio_vertical_name_tv = 0x00003e1b;
        public static final int audio_vertical_play_iv = 0x00003e1c;
        public static final int audio_vertical_second_15_back_iv = 0x00003e1d;
        public static final int audio_vertical_second_15_forward_iv = 0x00003e1e;
        public static final int audio_vertical_seek_bg = 0x00003e1f;
        public static final int audio_vertical_seekbar = 0x00003e20;
        public static final int audio_vertical_speed_iv = 0x00003e21;
        public static final int audio_view = 0x00003e22;
        public static final int aui_episode_view = 0x00003e23;
        public static final int auto = 0x00003e24;
        public static final int autoComplete = 0x00003e25;
        public static final int autoCompleteToEnd = 0x00003e26;
        public static final int autoCompleteToStart = 0x00003e27;
        public static final int auto_filter_expand_shrink = 0x00003e28;
        public static final int auto_focus = 0x00003e29;
        public static final int automatic = 0x00003e2a;
        public static final int baby_bottomSpace = 0x00003e2b;
        public static final int baby_foot = 0x00003e2c;
        public static final int baby_waist = 0x00003e2d;
        public static final int back = 0x00003e2e;
        public static final int back_card_root = 0x00003e2f;
        public static final int back_img = 0x00003e30;
        public static final int back_img_in = 0x00003e31;
        public static final int back_layout = 0x00003e32;
        public static final int back_layout_landscape = 0x00003e33;
        public static final int back_to_video = 0x00003e34;
        public static final int background = 0x00003e35;
        public static final int bannerHeadView = 0x00003e36;
        public static final int bannerImg = 0x00003e37;
        public static final int bannerLayout = 0x00003e38;
        public static final int banner_data_key = 0x00003e39;
        public static final int banner_home_page = 0x00003e3a;
        public static final int banner_page = 0x00003e3b;
        public static final int banner_pos_key = 0x00003e3c;
        public static final int banner_recommend = 0x00003e3d;
        public static final int banner_tab_container = 0x00003e3e;
        public static final int banner_tab_line = 0x00003e3f;
        public static final int banner_web_view = 0x00003e40;
        public static final int barrie_bottom = 0x00003e41;
        public static final int barrie_top = 0x00003e42;
        public static final int barrier = 0x00003e43;
        public static final int barrier1 = 0x00003e44;
        public static final int barrier2 = 0x00003e45;
        public static final int base_core_qz_btn_0 = 0x00003e46;
        public static final int base_core_qz_btn_1 = 0x00003e47;
        public static final int base_core_qz_close = 0x00003e48;
        public static final int base_core_qz_des = 0x00003e49;
        public static final int base_core_qz_title = 0x00003e4a;
        public static final int base_core_tb_btn0 = 0x00003e4b;
        public static final int base_core_tb_btn1 = 0x00003e4c;
        public static final int base_core_top_and_bottom = 0x00003e4d;
        public static final int baseline = 0x00003e4e;
        public static final int batch_question_number = 0x00003e4f;
        public static final int batch_record_close_iv = 0x00003e50;
        public static final int batch_record_close_view_layout = 0x00003e51;
        public static final int batch_record_head = 0x00003e52;
        public static final int batch_record_recycleView = 0x00003e53;
        public static final int batch_record_state_view = 0x00003e54;
        public static final int batch_record_title = 0x00003e55;
        public static final int batch_record_title_date = 0x00003e56;
        public static final int batch_record_title_question_number = 0x00003e57;
        public static final int batch_record_title_tv = 0x00003e58;
        public static final int beginning = 0x00003e59;
        public static final int bestChoice = 0x00003e5a;
        public static final int bg = 0x00003e5b;
        public static final int bg_change = 0x00003e5c;
        public static final int bg_level = 0x00003e5d;
        public static final int bg_plan = 0x00003e5e;
        public static final int bk_rewake_tab_layout = 0x00003e5f;
        public static final int bk_rewake_view_pager = 0x00003e60;
        public static final int blocking = 0x00003e61;
        public static final int bookAuControlView = 0x00003e62;
        public static final int book_alert_dialog_button_view = 0x00003e63;
        public static final int book_play_audio_visual_number_tv = 0x00003e64;
        public static final int bookcl = 0x00003e65;
        public static final int bottom = 0x00003e66;
        public static final int bottomLayout = 0x00003e67;
        public static final int bottomLine = 0x00003e68;
        public static final int bottomPag = 0x00003e69;
        public static final int bottomSpace = 0x00003e6a;
        public static final int bottomWebFrameView = 0x00003e6b;
        public static final int bottom_area = 0x00003e6c;
        public static final int bottom_btn_container = 0x00003e6d;
        public static final int bottom_cl = 0x00003e6e;
        public static final int bottom_placeholde = 0x00003e6f;
        public static final int bottom_toolbar = 0x00003e70;
        public static final int bottom_view = 0x00003e71;
        public static final int bounce = 0x00003e72;
        public static final int boxPagParentView = 0x00003e73;
        public static final int box_background = 0x00003e74;
        public static final int box_icon = 0x00003e75;
        public static final int box_textview = 0x00003e76;
        public static final int brightNess = 0x00003e77;
        public static final int brightNessProgressBar = 0x00003e78;
        public static final int bt_as_profiler_course_enter = 0x00003e79;
        public static final int bt_as_profiler_enter = 0x00003e7a;
        public static final int bt_as_profiler_liveback_enter = 0x00003e7b;
        public static final int bt_as_profiler_livevideo_enter = 0x00003e7c;
        public static final int bt_as_profiler_login = 0x00003e7d;
        public static final int bt_as_profiler_test = 0x00003e7e;
        public static final int bt_back = 0x00003e7f;
        public static final int bt_close = 0x00003e80;
        public static final int bt_enter_class_room = 0x00003e81;
        public static final int bt_finish = 0x00003e82;
        public static final int bt_follow_button = 0x00003e83;
        public static final int bt_listen = 0x00003e84;
        public static final int bt_one_touch_login = 0x00003e85;
        public static final int bt_pic = 0x00003e86;
        public static final int bt_remove = 0x00003e87;
        public static final int bt_scan = 0x00003e88;
        public static final int bt_start = 0x00003e89;
        public static final int bt_stop = 0x00003e8a;
        public static final int bt_switch = 0x00003e8b;
        public static final int bt_tip_interaction = 0x00003e8c;
        public static final int bt_voice_search_stop = 0x00003e8d;
        public static final int bt_yuv = 0x00003e8e;
        public static final int btn0 = 0x00003e8f;
        public static final int btn1 = 0x00003e90;
        public static final int btnCancel = 0x00003e91;
        public static final int btnSubmit = 0x00003e92;
        public static final int btn_about_privacy_policy = 0x00003e93;
        public static final int btn_activity_capture_shutter = 0x00003e94;
        public static final int btn_activity_capture_shutter_custom_view = 0x00003e95;
        public static final int btn_add = 0x00003e96;
        public static final int btn_address_edit_save = 0x00003e97;
        public static final int btn_address_manager_add = 0x00003e98;
        public static final int btn_again = 0x00003e99;
        public static final int btn_again_portrait = 0x00003e9a;
        public static final int btn_album = 0x00003e9b;
        public static final int btn_answer_detail_head_info_upload_failed_refresh = 0x00003e9c;
        public static final int btn_answer_detail_upload = 0x00003e9d;
        public static final int btn_answer_message_send = 0x00003e9e;
        public static final int btn_app_update_version_close = 0x00003e9f;
        public static final int btn_ask_room_info_join = 0x00003ea0;
        public static final int btn_authentication_phone_next = 0x00003ea1;
        public static final int btn_brower_menu_collect = 0x00003ea2;
        public static final int btn_brower_menu_share = 0x00003ea3;
        public static final int btn_brower_pop_menu = 0x00003ea4;
        public static final int btn_cancel = 0x00003ea5;
        public static final int btn_chat_ask_room_request_send = 0x00003ea6;
        public static final int btn_chat_datum_download_collection = 0x00003ea7;
        public static final int btn_chat_datum_download_share = 0x00003ea8;
        public static final int btn_chat_group_message_new_send = 0x00003ea9;
        public static final int btn_chat_menu_room_info = 0x00003eaa;
        public static final int btn_chat_message_bottom = 0x00003eab;
        public static final int btn_chat_message_send = 0x00003eac;
        public static final int btn_chat_message_send_img = 0x00003ead;
        public static final int btn_chat_message_survery_commit = 0x00003eae;
        public static final int btn_chat_message_unreadmsg = 0x00003eaf;
        public static final int btn_chat_new_point_chat = 0x00003eb0;
        public static final int btn_chat_photo_detail_menu = 0x00003eb1;
        public static final int btn_chat_point_message_send = 0x00003eb2;
        public static final int btn_chat_point_message_send_expression = 0x00003eb3;
        public static final int btn_chat_point_message_send_img = 0x00003eb4;
        public static final int btn_chat_quit_room = 0x00003eb5;
        public static final int btn_chat_send_photo = 0x00003eb6;
        public static final int btn_chat_send_photo_back = 0x00003eb7;
        public static final int btn_clear_log = 0x00003eb8;
        public static final int btn_close = 0x00003eb9;
        public static final int btn_common_moments_author_follow = 0x00003eba;
        public static final int btn_complete = 0x00003ebb;
        public static final int btn_complete_info_complete = 0x00003ebc;
        public static final int btn_continue_study = 0x00003ebd;
        public static final int btn_continue_study_portrait = 0x00003ebe;
        public static final int btn_course_schedule_submit = 0x00003ebf;
        public static final int btn_course_video_refresh_back = 0x00003ec0;
        public static final int btn_crop_cancel = 0x00003ec1;
        public static final int btn_crop_ok = 0x00003ec2;
        public static final int btn_crop_rotateLeft = 0x00003ec3;
        public static final int btn_crop_rotateRight = 0x00003ec4;
        public static final int btn_dialog_alert_study_center_customer_service = 0x00003ec5;
        public static final int btn_dialog_alert_study_center_ok = 0x00003ec6;
        public static final int btn_dialog_autumn_campaign_cancel = 0x00003ec7;
        public static final int btn_dialog_autumn_campaign_select_course = 0x00003ec8;
        public static final int btn_dialog_complete_info_cancel = 0x00003ec9;
        public static final int btn_dialog_complete_next = 0x00003eca;
        public static final int btn_dialog_error_evaluate = 0x00003ecb;
        public static final int btn_dialog_good_evaluate = 0x00003ecc;
        public static final int btn_dialog_identity_confirm = 0x00003ecd;
        public static final int btn_dialog_identity_select_father = 0x00003ece;
        public static final int btn_dialog_identity_select_grandfather = 0x00003ecf;
        public static final int btn_dialog_identity_select_grandfather_m = 0x00003ed0;
        public static final int btn_dialog_identity_select_grandmather = 0x00003ed1;
        public static final int btn_dialog_identity_select_grandmather_m = 0x00003ed2;
        public static final int btn_dialog_identity_select_mather = 0x00003ed3;
        public static final int btn_dialog_identity_two = 0x00003ed4;
        public static final int btn_dialog_no_evaluate = 0x00003ed5;
        public static final int btn_dialog_questionnaire_fill = 0x00003ed6;
        public static final int btn_dialog_select_downpath_verify = 0x00003ed7;
        public static final int btn_dialog_verify = 0x00003ed8;
        public static final int btn_download_course_record_select_all = 0x00003ed9;
        public static final int btn_download_liveplayback_select_all = 0x00003eda;
        public static final int btn_edit_grade_complete = 0x00003edb;
        public static final int btn_effect = 0x00003edc;
        public static final int btn_empty = 0x00003edd;
        public static final int btn_end = 0x00003ede;
        public static final int btn_error_refresh = 0x00003edf;
        public static final int btn_error_refresh_right = 0x00003ee0;
        public static final int btn_feedback_pre_customer = 0x00003ee1;
        public static final int btn_freecourse_list_title_back = 0x00003ee2;
        public static final int btn_go_open_rights = 0x00003ee3;
        public static final int btn_item_study_center_report_submit = 0x00003ee4;
        public static final int btn_layout_question_item_submit = 0x00003ee5;
        public static final int btn_layout_video_resfresh = 0x00003ee6;
        public static final int btn_local_course_eidt = 0x00003ee7;
        public static final int btn_login_enter = 0x00003ee8;
        public static final int btn_login_send_verify_code = 0x00003ee9;
        public static final int btn_mine_child_binding_delete = 0x00003eea;
        /**
         * First entry of this run. It differs from the next line by one: 0x000049c1 versus
         * 0x000049c2.
         */
        public static final int mtrl_picker_text_input_range_end = 0x000049c1;
        public static final int mtrl_picker_text_input_range_start = 0x000049c2;
        public static final int mtrl_picker_title_text = 0x000049c3;
        public static final int mtrl_view_tag_bottom_padding = 0x000049c4;
        public static final int mtv_pager_fill_question_analysis_content = 0x000049c5;
        public static final int mtv_pager_fill_question_material = 0x000049c6;
        public static final int mtv_pager_fill_question_right_answer = 0x000049c7;
        public static final int mtv_pager_fill_question_title = 0x000049c8;
        public static final int mtv_pager_select_question_analysis_content = 0x000049c9;
        public static final int mtv_pager_select_question_material = 0x000049ca;
        public static final int mtv_pager_select_question_title = 0x000049cb;
        /**
         * multiPage and multi_page are separate fields with separate values. Here 0x000049cc and
         * 0x000049cd differ by one only because the names sort next to each other. Choosing the
         * wrong spelling still compiles and silently yields a different id. multiPage comes first
         * because 'P' sorts before '_'.
         */
        public static final int multiPage = 0x000049cc;
        public static final int multi_page = 0x000049cd;
        public static final int multi_page_overlap = 0x000049ce;
        public static final int multi_page_scale = 0x000049cf;
        /**
         * Same case as multiPage and multi_page: multipleStatusView and multiple_status_view are
         * two distinct ids. The camel-case one sorts first because 'S' comes before '_'.
         */
        public static final int multipleStatusView = 0x000049d0;
        public static final int multiple_status_view = 0x000049d1;
        public static final int multiply = 0x000049d2;
        public static final int mvCameraAnswerRecordStatusView = 0x000049d3;
        public static final int mvMsgChannelStatusView = 0x000049d4;
        public static final int mvMsgSubListStatusView = 0x000049d5;
        public static final int myHead = 0x000049d6;
        public static final int mySearchAssociateView = 0x000049d7;
        public static final int mySearchTitleView_searchBox = 0x000049d8;
        public static final int my_card_view_rlv = 0x000049d9;
        public static final int myachibg = 0x000049da;
        public static final int name = 0x000049db;
        public static final int name_layout = 0x000049dc;
        public static final int name_textview = 0x000049dd;
        public static final int natie_view = 0x000049de;
        public static final int navigation_bar_item_icon_view = 0x000049df;
        public static final int navigation_bar_item_labels_group = 0x000049e0;
        public static final int navigation_bar_item_large_label_view = 0x000049e1;
        public static final int navigation_bar_item_small_label_view = 0x000049e2;
        public static final int navigation_header_container = 0x000049e3;
        public static final int nestView = 0x000049e4;
        public static final int net_speed = 0x000049e5;
        public static final int never = 0x000049e6;
        public static final int neverCompleteToEnd = 0x000049e7;
        public static final int neverCompleteToStart = 0x000049e8;
        public static final int newVersionText = 0x000049e9;
        public static final int new_guide_first_tips = 0x000049ea;
        public static final int new_guide_first_title = 0x000049eb;
        public static final int new_guide_fourth_experience_now = 0x000049ec;
        public static final int new_guide_fourth_progress = 0x000049ed;
        public static final int new_guide_fourth_tips = 0x000049ee;
        public static final int new_guide_fourth_title = 0x000049ef;
        public static final int new_guide_second_tips = 0x000049f0;
        public static final int new_guide_second_title = 0x000049f1;
        public static final int new_guide_skip = 0x000049f2;
        public static final int new_guide_view_pager = 0x000049f3;
        public static final int nextStep = 0x000049f4;
        public static final int next_text = 0x000049f5;
        public static final int noStarCloseIcon = 0x000049f6;
        public static final int noStarLeftBtn = 0x000049f7;
        public static final int noStarLottieView = 0x000049f8;
        public static final int noStarNoticeText = 0x000049f9;
        public static final int noStarRightBtn = 0x000049fa;
        public static final int noStarRightBtnNew = 0x000049fb;
        public static final int noState = 0x000049fc;
        public static final int no_star_mid_line = 0x000049fd;
        public static final int no_wrap = 0x000049fe;
        public static final int nomore_notice_checkbox = 0x000049ff;
        /**
         * The step from 0x000049ff to 0x00004a00 is an ordinary increase of one. The sequence
         * carries straight across it.
         */
        public static final int nomore_notice_layout = 0x00004a00;
        public static final int none = 0x00004a01;
        public static final int normal = 0x00004a02;
        public static final int normalStyle = 0x00004a03;
        public static final int north = 0x00004a04;
        public static final int noticeBottom = 0x00004a05;
        public static final int noticeCL = 0x00004a06;
        public static final int noticeIv = 0x00004a07;
        public static final int noticeText = 0x00004a08;
        public static final int noticeTop = 0x00004a09;
        public static final int notice_text = 0x00004a0a;
        public static final int notification_background = 0x00004a0b;
        public static final int notification_main_column = 0x00004a0c;
        public static final int notification_main_column_container = 0x00004a0d;
        public static final int nowrap = 0x00004a0e;
        public static final int npv_area_city = 0x00004a0f;
        public static final int npv_area_province = 0x00004a10;
        public static final int nsv = 0x00004a11;
        public static final int nsv_home_page_content = 0x00004a12;
        public static final int ocr_alert_exit_identity = 0x00004a13;
        public static final int ocr_alert_retry_identitiy = 0x00004a14;
        public static final int ocr_close_shark_img = 0x00004a15;
        public static final int ocr_comm_back_button = 0x00004a16;
        public static final int ocr_comm_next_button = 0x00004a17;
        public static final int ocr_do_take_picture = 0x00004a18;
        public static final int ocr_exit_alert_overlay = 0x00004a19;
        public static final int ocr_guide_stage_view = 0x00004a1a;
        public static final int ocr_idcard_infos_page = 0x00004a1b;
        public static final int ocr_identity_error_overlay = 0x00004a1c;
        public static final int ocr_identity_error_page = 0x00004a1d;
        public static final int ocr_identity_error_page_close = 0x00004a1e;
        public static final int ocr_identity_error_retry = 0x00004a1f;
        public static final int ocr_identity_info_idcard = 0x00004a20;
        public static final int ocr_identity_info_name = 0x00004a21;
        public static final int ocr_identity_net_error_overlay = 0x00004a22;
        public static final int ocr_loading_overlay = 0x00004a23;
        public static final int ocr_loading_tips = 0x00004a24;
        public static final int ocr_photo_rect = 0x00004a25;
        public static final int ocr_stage_line_left = 0x00004a26;
        public static final int ocr_stage_line_right = 0x00004a27;
        public static final int ocr_take_photo_bottom_tips = 0x00004a28;
        public static final int ocr_take_photo_button_retry_confirm = 0x00004a29;
        public static final int ocr_take_photo_close = 0x00004a2a;
        public static final int ocr_take_photo_confirm = 0x00004a2b;
        public static final int ocr_take_photo_img_content = 0x00004a2c;
        public static final int ocr_take_photo_rect_frame_tips = 0x00004a2d;
        public static final int ocr_take_photo_rect_mask = 0x00004a2e;
        public static final int ocr_take_photo_require_button = 0x00004a2f;
        public static final int ocr_take_photo_require_close = 0x00004a30;
        public static final int ocr_take_photo_require_overlay = 0x00004a31;
        public static final int ocr_take_photo_require_page = 0x00004a32;
        public static final int ocr_take_photo_retry = 0x00004a33;
        public static final int ocr_take_photo_shark = 0x00004a34;
        public static final int ocr_take_photo_surface_view = 0x00004a35;
        public static final int ocr_take_photo_take_button = 0x00004a36;
        public static final int ocr_take_photo_top_tips = 0x00004a37;
        public static final int ocr_taken_picture_img = 0x00004a38;
        public static final int off = 0x00004a39;
        public static final int okIcon = 0x00004a3a;
        public static final int on = 0x00004a3b;
        public static final int onAttachStateChangeListener = 0x00004a3c;
        public static final int onDateChanged = 0x00004a3d;
        public static final int onTouch = 0x00004a3e;
        public static final int one = 0x00004a3f;
        public static final int oneSided = 0x00004a40;
        public static final int only_webView = 0x00004a41;
        public static final int open_header_view = 0x00004a42;
        public static final int open_loading_group = 0x00004a43;
        public static final int open_rl_container = 0x00004a44;
        public static final int options1 = 0x00004a45;
        public static final int options2 = 0x00004a46;
        public static final int options3 = 0x00004a47;
        public static final int optionspicker = 0x00004a48;
        public static final int order_button = 0x00004a49;
        public static final int original = 0x00004a4a;
        public static final int originalLayout = 0x00004a4b;
        public static final int outline = 0x00004a4c;
        public static final int outmost_container = 0x00004a4d;
        public static final int outward = 0x00004a4e;
        public static final int oval = 0x00004a4f;
        public static final int overshoot = 0x00004a50;
        public static final int packed = 0x00004a51;
        public static final int pad_window_modified_tag = 0x00004a52;
        public static final int padding = 0x00004a53;
        public static final int pagCL = 0x00004a54;
        public static final int pagParentView = 0x00004a55;
        public static final int pagSuperView = 0x00004a56;
        /**
         * pagView, pag_view and pagbgView are three unrelated constants, 0x00004a57, 0x00004a6b
         * and 0x00004a6c. Their values sit apart because the names are far apart in sort order,
         * not because of any grouping.
         */
        public static final int pagView = 0x00004a57;
        /**
         * The numbered suffixes _1 to _4 follow the same one-step rule, 0x00004a58 to 0x00004a5b.
         * The suffix number is part of the name only and is not used to compute the value.
         */
        public static final int pagView_1 = 0x00004a58;
        public static final int pagView_2 = 0x00004a59;
        public static final int pagView_3 = 0x00004a5a;
        public static final int pagView_4 = 0x00004a5b;
        public static final int pag_1 = 0x00004a5c;
        public static final int pag_2 = 0x00004a5d;
        public static final int pag_3 = 0x00004a5e;
        public static final int pag_bg = 0x00004a5f;
        public static final int pag_eva = 0x00004a60;
        public static final int pag_feed_guide = 0x00004a61;
        public static final int pag_game = 0x00004a62;
        public static final int pag_layout = 0x00004a63;
        public static final int pag_load_tip = 0x00004a64;
        public static final int pag_loading_view = 0x00004a65;
        public static final int pag_plan_box = 0x00004a66;
        public static final int pag_plan_box_slack = 0x00004a67;
        public static final int pag_playing_view = 0x00004a68;
        public static final int pag_study_complete_view = 0x00004a69;
        public static final int pag_study_complete_view_portrait = 0x00004a6a;
        public static final int pag_view = 0x00004a6b;
        public static final int pagbgView = 0x00004a6c;
        public static final int page_layout = 0x00004a6d;
        public static final int page_state_btn_error_retry = 0x00004a6e;
        public static final int page_state_comm_loading = 0x00004a6f;
        public static final int page_state_iv_empty_center = 0x00004a70;
        public static final int page_state_iv_error_center = 0x00004a71;
        public static final int page_state_ll_container = 0x00004a72;
        public static final int page_state_tv_empty_msg = 0x00004a73;
        public static final int page_state_tv_error_msg = 0x00004a74;
        public static final int page_state_tv_loading_msg = 0x00004a75;
        public static final int pager = 0x00004a76;
        public static final int pan_layout = 0x00004a77;
        public static final int parallax = 0x00004a78;
        public static final int parent = 0x00004a79;
        public static final int parentCl = 0x00004a7a;
        public static final int parentPanel = 0x00004a7b;
        public static final int parentRelative = 0x00004a7c;
        public static final int parentView = 0x00004a7d;
        public static final int parentViewLeft = 0x00004a7e;
        public static final int parentViewRight = 0x00004a7f;
        public static final int parent_foot = 0x00004a80;
        public static final int parent_head = 0x00004a81;
        public static final int parent_matrix = 0x00004a82;
        public static final int parent_waist = 0x00004a83;
        public static final int password_toggle = 0x00004a84;
        public static final int path = 0x00004a85;
        public static final int pathRelative = 0x00004a86;
        public static final int payAli = 0x00004a87;
        public static final int payWechat = 0x00004a88;
        public static final int pb = 0x00004a89;
        public static final int pb_answer_detail_head_info_uploading = 0x00004a8a;
        public static final int pb_app_upload_version_process = 0x00004a8b;
        public static final int pb_course_video_loading_progress_beta = 0x00004a8c;
        public static final int pb_download_progress = 0x00004a8d;
        public static final int pb_loading = 0x00004a8e;
        public static final int pb_plan = 0x00004a8f;
        public static final int pb_progress = 0x00004a90;
        public static final int pb_tip_time = 0x00004a91;
        public static final int pdfRcy = 0x00004a92;
        public static final int pdfShortRcy = 0x00004a93;
        public static final int pdf_first_level_title = 0x00004a94;
        public static final int pdf_hint_content = 0x00004a95;
        public static final int pdf_second_title = 0x00004a96;
        public static final int pdf_three_level_title = 0x00004a97;
        public static final int pdf_three_title = 0x00004a98;
        public static final int pdf_title = 0x00004a99;
        public static final int pdf_view_line = 0x00004a9a;
        public static final int percent = 0x00004a9b;
        public static final int performance = 0x00004a9c;
        public static final int person_heart_iv = 0x00004a9d;
        public static final int person_heart_lv = 0x00004a9e;
        public static final int person_heart_num = 0x00004a9f;
        public static final int pgtab_page_course_live_section_up = 0x00004aa0;
        public static final int phone_details = 0x00004aa1;
        public static final int photoImageView = 0x00004aa2;
        public static final int photo_1_iv = 0x00004aa3;
        public static final int photo_2_iv = 0x00004aa4;
        public static final int photo_3_iv = 0x00004aa5;
        public static final int photo_4_iv = 0x00004aa6;
        public static final int photo_another_page = 0x00004aa7;
        public static final int photo_avatar = 0x00004aa8;
        public static final int photo_tips_1_tv = 0x00004aa9;
        public static final int photo_tips_2_tv = 0x00004aaa;
        public static final int photo_tips_tv = 0x00004aab;
        public static final int photo_view = 0x00004aac;
        public static final int pic_cl = 0x00004aad;
        public static final int pic_icon = 0x00004aae;
        public static final int pic_rcy = 0x00004aaf;
        public static final int pic_rcy_grade = 0x00004ab0;
        public static final int pic_text = 0x00004ab1;
        public static final int pic_tips = 0x00004ab2;
        public static final int pic_tips_grade = 0x00004ab3;
        public static final int pic_title = 0x00004ab4;
        public static final int pic_title_grade = 0x00004ab5;
        public static final int pin = 0x00004ab6;
        public static final int pl_add_gbk = 0x00004ab7;
        public static final int pl_group_task = 0x00004ab8;
        public static final int pl_high_task = 0x00004ab9;
        public static final int pl_now_task = 0x00004aba;
        public static final int pl_qq = 0x00004abb;
        public static final int planRcy = 0x00004abc;
        public static final int planText = 0x00004abd;
        public static final int plan_title = 0x00004abe;
        public static final int playIcon = 0x00004abf;
        public static final int player = 0x00004ac0;
        public static final int player_gestureview = 0x00004ac1;
        public static final int player_iMonkeyTextureView = 0x00004ac2;
        public static final int playing_icon = 0x00004ac3;
        public static final int playing_list_rcy = 0x00004ac4;
        public static final int plv_chat_datum = 0x00004ac5;
        public static final int plv_datum_collection_list = 0x00004ac6;
        public static final int plv_discovery_course = 0x00004ac7;
        public static final int plv_freecourse_refresh_list = 0x00004ac8;
        public static final int plv_mybalance_refresh_list = 0x00004ac9;
        public static final int plv_mygold_refresh_list = 0x00004aca;
        public static final int point = 0x00004acb;
        public static final int popular = 0x00004acc;
        public static final int position = 0x00004acd;
        public static final int postLayout = 0x00004ace;
        public static final int previewView = 0x00004acf;
        /**
         * previewView and preview_view are distinct ids despite their near-identical names.
         */
        public static final int preview_view = 0x00004ad0;
        public static final int pricePartView = 0x00004ad1;
        public static final int privary_agree = 0x00004ad2;
        public static final int privary_notagree = 0x00004ad3;
        public static final int probar_answer_question_request_loading = 0x00004ad4;
        public static final int probar_browser_loading = 0x00004ad5;
        public static final int probar_chat_communcation_room_loading = 0x00004ad6;
        public static final int probar_chat_datum_download = 0x00004ad7;
        public static final int probar_chat_group_message_send_voice_sending = 0x00004ad8;
        public static final int probar_chat_message_iamge_receive = 0x00004ad9;
        public static final int probar_chat_message_sending = 0x00004ada;
        public static final int probar_chat_message_voice_receive = 0x00004adb;
        public static final int probar_chat_message_voice_sending = 0x00004adc;
        public static final int probar_chat_photo_detail = 0x00004add;
        public static final int probar_course_video_loading_progress = 0x00004ade;
        public static final int probar_course_video_loading_tip_progress = 0x00004adf;
        public static final int probar_datum_collection_item_voice = 0x00004ae0;
        public static final int probar_img_receive_progress_bar = 0x00004ae1;
        public static final int probar_listview_push_footer = 0x00004ae2;
        public static final int probar_listview_push_header_refresh = 0x00004ae3;
        public static final int probar_network_loading = 0x00004ae4;
        public static final int probar_page_course_detail_description_browser_loading = 0x00004ae5;
        public static final int probar_refresh_list_head_view = 0x00004ae6;
        public static final int probar_slider_loading_bar = 0x00004ae7;
        public static final int probar_userinfo_medal_userinfo = 0x00004ae8;
        public static final int probar_xlistview_footer_progressbar = 0x00004ae9;
        public static final int probar_xlistview_header = 0x00004aea;
        /**
         * progressBar, progressBar1, progressBar2 and progress_bar each hold their own value. They
         * cannot be used in place of one another.
         */
        public static final int progressBar = 0x00004aeb;
        public static final int progressBar1 = 0x00004aec;
        public static final int progressBar2 = 0x00004aed;
        public static final int progressBarLayout = 0x00004aee;
        public static final int progress_bar = 0x00004aef;
        public static final int progress_bar_toast = 0x00004af0;
        public static final int progress_circular = 0x00004af1;
        public static final int progress_content_view = 0x00004af2;
        public static final int progress_horizontal = 0x00004af3;
        public static final int provary_details_3 = 0x00004af4;
        public static final int provary_details_tv = 0x00004af5;
        public static final int prv_freecourse_refresh_view = 0x00004af6;
        public static final int pstab_album_tabstrip = 0x00004af7;
        public static final int pstab_city_select_title = 0x00004af8;
        public static final int pstab_course_list_title = 0x00004af9;
        public static final int pstab_coursedetail_course_list_title = 0x00004afa;
        public static final int pstab_coursedetail_title = 0x00004afb;
        public static final int pstab_freecourse_course_list_title = 0x00004afc;
        public static final int pstab_help_center_question_list_title = 0x00004afd;
        public static final int pstab_outof_course_list_title = 0x00004afe;
        public static final int pstab_page_course_video_indicator = 0x00004aff;
        /**
         * Another carry, from 0x00004aff to 0x00004b00, with the same one-step spacing as
         * everywhere else.
         */
        public static final int pstab_page_download_liveplayback_indicator = 0x00004b00;
        public static final int pstab_page_live_live_playback_indicator = 0x00004b01;
        public static final int pstab_page_local_liveplayback_course_indicator = 0x00004b02;
        public static final int pstab_page_video_all_course_indicator = 0x00004b03;
        public static final int pstab_page_videogift_all_course_indicator = 0x00004b04;
        public static final int pstab_study_center_list_indicator = 0x00004b05;
        public static final int pstab_study_center_outofcourse_indicator = 0x00004b06;
        public static final int ptrfl_public_livecourse_recent_refresh = 0x00004b07;
        public static final int ptrfl_public_livecourse_refresh = 0x00004b08;
        public static final int ptrlv_pager_study_center_list = 0x00004b09;
        public static final int ptrlv_pager_study_outof_course_list = 0x00004b0a;
        public static final int ptrlv_system_notice_list = 0x00004b0b;
        public static final int ptrv_chat_datum = 0x00004b0c;
        public static final int ptrv_datum_collection = 0x00004b0d;
        public static final int pullto_refresh_gridview = 0x00004b0e;
        public static final int push_notice_looper = 0x00004b0f;
        public static final int pv_chat_photo_detail = 0x00004b10;
        public static final int pv_chat_photo_send_img = 0x00004b11;
        public static final int pv_movie = 0x00004b12;
        public static final int pv_photodetail_large = 0x00004b13;
        public static final int pv_ssw_banner_progress = 0x00004b14;
        public static final int qi_wang_tv = 0x00004b15;
        public static final int que_analy_close_iv = 0x00004b16;
        public static final int que_analy_close_view_layout = 0x00004b17;
        public static final int que_analy_lottie_view = 0x00004b18;
        public static final int que_analy_status_view = 0x00004b19;
        public static final int que_analy_title_layout = 0x00004b1a;
        public static final int que_analy_title_tv = 0x00004b1b;
        public static final int que_analy_web_view = 0x00004b1c;
        public static final int question = 0x00004b1d;
        public static final int questionBankIcon = 0x00004b1e;
        public static final int question_blank_area = 0x00004b1f;
        public static final int question_mark = 0x00004b20;
        public static final int queue_test = 0x00004b21;
        public static final int queue_text = 0x00004b22;
        public static final int quit = 0x00004b23;
        public static final int radio = 0x00004b24;
        public static final int radioGroup = 0x00004b25;
        public static final int rankText = 0x00004b26;
        public static final int rav_refresh_list_head_view = 0x00004b27;
        public static final int raz = 0x00004b28;
        public static final int razTopTabView = 0x00004b29;
        public static final int razWebView = 0x00004b2a;
        public static final int raz_guide = 0x00004b2b;
        public static final int rb_ali = 0x00004b2c;
        public static final int rb_ali_audio_track = 0x00004b2d;
        public static final int rb_ali_auth = 0x00004b2e;
        public static final int rb_ali_url_ijk = 0x00004b2f;
        public static final int rb_chat_message_survery_evaluate_star = 0x00004b30;
        public static final int rb_chinese = 0x00004b31;
        public static final int rb_clear = 0x00004b32;
        public static final int rb_english = 0x00004b33;
        /**
         * The four host_env entries take consecutive values, 0x00004b34 to 0x00004b37. That is
         * only because their names are adjacent in sort order, so nothing should rely on their
         * relative values.
         */
        public static final int rb_host_env_dev = 0x00004b34;
        public static final int rb_host_env_pre = 0x00004b35;
        public static final int rb_host_env_pro = 0x00004b36;
        public static final int rb_host_env_qa = 0x00004b37;
        public static final int rb_ijk = 0x00004b38;
        public static final int rb_tal = 0x00004b39;
        public static final int rb_tal_online = 0x00004b3a;
        public static final int rcy = 0x00004b3b;
        public static final int rcy_info = 0x00004b3c;
        public static final int rcy_tab = 0x00004b3d;
        public static final int rcy_tab_layout = 0x00004b3e;
        public static final int rechoose = 0x00004b3f;
        public static final int rect = 0x00004b40;
        public static final int rectangle = 0x00004b41;
        public static final int rectangles = 0x00004b42;
        /**
         * recycleView, recyclerView, recycler_view and recyclerview are four separate constants,
         * 0x00004b43 to 0x00004b48 with recycler_filter and recycler_first_level in between. A
         * lookup by name must match the exact spelling and case.
         */
        public static final int recycleView = 0x00004b43;
        public static final int recyclerView = 0x00004b44;
        public static final int recycler_filter = 0x00004b45;
        public static final int recycler_first_level = 0x00004b46;
        public static final int recycler_view = 0x00004b47;
        public static final int recyclerview = 0x00004b48;
        public static final int red_text = 0x00004b49;
        public static final int refresh = 0x00004b4a;
        public static final int refreshImage = 0x00004b4b;
        public static final int refreshLayout = 0x00004b4c;
        public static final int relative = 0x00004b4d;
        public static final int remind_confirm = 0x00004b4e;
        public static final int remind_text = 0x00004b4f;
        public static final int repeat = 0x00004b50;
        public static final int replaceView = 0x00004b51;
        public static final int replace_fragment = 0x00004b52;
        public static final int report = 0x00004b53;
        public static final int res = 0x00004b54;
        public static final int restart = 0x00004b55;
        public static final int restart_preview = 0x00004b56;
        public static final int retake = 0x00004b57;
        public static final int retryBtn = 0x00004b58;
        public static final int return_scan_result = 0x00004b59;
        public static final int reverse = 0x00004b5a;
        public static final int reverseSawtooth = 0x00004b5b;
        public static final int reverse_fly = 0x00004b5c;
        public static final int rewakeCl = 0x00004b5d;
        public static final int rewake_book_photo = 0x00004b5e;
        public static final int rewake_book_stop = 0x00004b5f;
        public static final int rewake_book_title = 0x00004b60;
        public static final int rewake_button = 0x00004b61;
        public static final int rewake_camera_hand_input = 0x00004b62;
        public static final int rewake_camera_light = 0x00004b63;
        public static final int rewake_camera_tips_view = 0x00004b64;
        public static final int rewake_camera_tips_view_example = 0x00004b65;
        public static final int rewake_camera_tips_view_tips = 0x00004b66;
        public static final int rewake_camera_tips_view_title = 0x00004b67;
        public static final int rewake_close_iv = 0x00004b68;
        public static final int rewake_course_photo = 0x00004b69;
        public static final int rewake_course_title = 0x00004b6a;
        public static final int rewake_lottie_view = 0x00004b6b;
        public static final int rewake_time = 0x00004b6c;
        public static final int rewake_title_layout = 0x00004b6d;
        public static final int reward_container = 0x00004b6e;
        public static final int rf_intel_center = 0x00004b6f;
        public static final int rg_host_env = 0x00004b70;
        public static final int rg_layout = 0x00004b71;
        public static final int rg_scene = 0x00004b72;
        public static final int rg_video = 0x00004b73;
        public static final int right = 0x00004b74;
        public static final int right2left = 0x00004b75;
        /**
         * rightBtn and right_btn, and likewise rightBtnNew, are distinct ids. The camel-case forms
         * sort ahead of the underscore forms.
         */
        public static final int rightBtn = 0x00004b76;
        public static final int rightBtnNew = 0x00004b77;
        public static final int rightToLeft = 0x00004b78;
        public static final int right_bg = 0x00004b79;
        public static final int right_btn = 0x00004b7a;
        public static final int right_icon = 0x00004b7b;
        public static final int right_side = 0x00004b7c;
        public static final int ripple_view = 0x00004b7d;
        public static final int riv_datum_collection_item_pic = 0x00004b7e;
        public static final int riv_lecture_img = 0x00004b7f;
        public static final int rlTagArrow = 0x00004b80;
        public static final int rlTagContainer = 0x00004b81;
        public static final int rl_aclass_book_unit_list = 0x00004b82;
        public static final int rl_activity_aready_submit_homework_papertest_answer = 0x00004b83;
        public static final int rl_activity_aready_submit_homework_papertest_center = 0x00004b84;
        public static final int rl_activity_aready_submit_homework_papertest_resetcommit = 0x00004b85;
        public static final int rl_activity_aready_submit_homework_papertest_teacher = 0x00004b86;
        public static final int rl_activity_aready_submit_homework_papertest_top = 0x00004b87;
        public static final int rl_activity_capture_left_custom_view = 0x00004b88;
        public static final int rl_activity_correct_finished_homework = 0x00004b89;
        public static final int rl_activity_correct_finished_homework_papertest_top = 0x00004b8a;
        public static final int rl_activity_correct_finished_homework_ranking = 0x00004b8b;
        public static final int rl_activity_correct_finished_homework_teacher_word = 0x00004b8c;
        public static final int rl_activity_correct_finished_homework_voice = 0x00004b8d;
        public static final int rl_activity_course_continue_report = 0x00004b8e;
        public static final int rl_activity_courseinfo_live = 0x00004b8f;
        public static final int rl_activity_courseinfo_live_coach_teacher = 0x00004b90;
        public static final int rl_activity_courseinfo_online_num = 0x00004b91;
        public static final int rl_activity_english_word = 0x00004b92;
        public static final int rl_activity_english_word_answer = 0x00004b93;
        public static final int rl_activity_english_word_answer_bottom = 0x00004b94;
        public static final int rl_activity_english_word_answer_left = 0x00004b95;
        public static final int rl_activity_english_word_answer_right = 0x00004b96;
        public static final int rl_activity_english_word_answer_top = 0x00004b97;
        public static final int rl_activity_english_word_confirm_question = 0x00004b98;
        public static final int rl_activity_english_word_reslut = 0x00004b99;
        public static final int rl_activity_english_word_star = 0x00004b9a;
        public static final int rl_activity_english_word_title = 0x00004b9b;
        public static final int rl_activity_english_word_upload_bottom = 0x00004b9c;
        public static final int rl_activity_english_word_voice_test = 0x00004b9d;
        public static final int rl_activity_english_word_voice_top_score_star = 0x00004b9e;
        public static final int rl_activity_enlish_word_error_listview = 0x00004b9f;
        public static final int rl_activity_enlish_word_error_top = 0x00004ba0;
        public static final int rl_activity_enlish_word_result_top = 0x00004ba1;
        public static final int rl_activity_enlish_word_top = 0x00004ba2;
        public static final int rl_activity_homework_aggregation = 0x00004ba3;
        public static final int rl_activity_homework_aggregation_take_photo_bottom = 0x00004ba4;
        public static final int rl_activity_homework_capture_right_line = 0x00004ba5;
        public static final int rl_activity_homework_papertest_answer = 0x00004ba6;
        /**
         * Last entry of this run. 0x00004ba7 minus 0x000049c1 is 0x1e6, which is 486, so the table
         * holds 487 constants. Any change to a value here has to keep it clear of all 486 others.
         */
        public static final int rl_activity_homework_papertest_answer_bottom = 0x00004ba7;
        /**
         * The values form one unbroken run, each exactly one above the field before it. The run
         * starts at 0x00005282 here, which is 5*4096 + 2*256 + 8*16 + 2 = 21122 in decimal, and
         * ends at 0x00005414 (21524) on the last field. That gives 0x5414 - 0x5282 + 1 = 403
         * distinct ids with no gaps and no repeats. Since no two fields share a value, case labels
         * built from them cannot collide.
         */
        public static final int tv_error_retry = 0x00005282;
        public static final int tv_error_tip = 0x00005283;
        public static final int tv_evaluation_title = 0x00005284;
        public static final int tv_exchange_station_submit = 0x00005285;
        public static final int tv_expand_shrink_data_title = 0x00005286;
        public static final int tv_explain = 0x00005287;
        public static final int tv_extra = 0x00005288;
        public static final int tv_fake_live = 0x00005289;
        public static final int tv_feature_title = 0x0000528a;
        public static final int tv_fid = 0x0000528b;
        public static final int tv_finish_sub_title = 0x0000528c;
        public static final int tv_finish_title = 0x0000528d;
        public static final int tv_flag = 0x0000528e;
        public static final int tv_float_window_err = 0x0000528f;
        public static final int tv_forward_room_list_title_search_nothing = 0x00005290;
        public static final int tv_free_livecouse_history = 0x00005291;
        public static final int tv_free_livecouse_recent = 0x00005292;
        public static final int tv_freecourse_list_item_course_name = 0x00005293;
        public static final int tv_freecourse_list_item_subject_name = 0x00005294;
        public static final int tv_freecourse_list_item_teacher_lable = 0x00005295;
        public static final int tv_freecourse_list_item_teacher_name = 0x00005296;
        public static final int tv_freecourse_list_nodata_tip = 0x00005297;
        public static final int tv_freecourse_list_title = 0x00005298;
        public static final int tv_freecourse_teacher_name = 0x00005299;
        public static final int tv_freecourse_teacher_student_count = 0x0000529a;
        public static final int tv_full_definition_tv = 0x0000529b;
        public static final int tv_full_speed_tv = 0x0000529c;
        public static final int tv_fullscreen = 0x0000529d;
        public static final int tv_fulltext = 0x0000529e;
        public static final int tv_get_check_code = 0x0000529f;
        public static final int tv_get_video = 0x000052a0;
        public static final int tv_go_read = 0x000052a1;
        public static final int tv_go_study = 0x000052a2;
        public static final int tv_goods_desc = 0x000052a3;
        public static final int tv_goods_name = 0x000052a4;
        public static final int tv_goto_upgrade = 0x000052a5;
        public static final int tv_grade = 0x000052a6;
        public static final int tv_grade_confirm = 0x000052a7;
        public static final int tv_grade_sub_title = 0x000052a8;
        public static final int tv_grade_title = 0x000052a9;
        public static final int tv_group_process = 0x000052aa;
        public static final int tv_growth_system_toast_content = 0x000052ab;
        public static final int tv_growth_system_toast_scheme = 0x000052ac;
        public static final int tv_guest_info_display_mine_exp = 0x000052ad;
        /**
         * The numbered guide fields sort ahead of tv_guide_content because '1' to '4' are below
         * '_'. Their ids run from 0x000052ae to 0x000052b5, two per number, action before
         * describe.
         */
        public static final int tv_guide1_action = 0x000052ae;
        public static final int tv_guide1_describe = 0x000052af;
        public static final int tv_guide2_action = 0x000052b0;
        public static final int tv_guide2_describe = 0x000052b1;
        public static final int tv_guide3_action = 0x000052b2;
        public static final int tv_guide3_describe = 0x000052b3;
        public static final int tv_guide4_action = 0x000052b4;
        public static final int tv_guide4_describe = 0x000052b5;
        public static final int tv_guide_content = 0x000052b6;
        public static final int tv_has_browser = 0x000052b7;
        /**
         * tv_head_del and tv_head_msg come before tv_header_left because '_' is below 'e' at the
         * first differing character. A shorter name is therefore not always placed first once an
         * underscore follows the shared prefix.
         */
        public static final int tv_head_del = 0x000052b8;
        public static final int tv_head_msg = 0x000052b9;
        public static final int tv_header_left = 0x000052ba;
        public static final int tv_header_right = 0x000052bb;
        public static final int tv_help = 0x000052bc;
        public static final int tv_help_back = 0x000052bd;
        public static final int tv_help_center_consultation = 0x000052be;
        public static final int tv_help_center_entrance_title = 0x000052bf;
        public static final int tv_help_center_feedback = 0x000052c0;
        public static final int tv_help_center_question_title = 0x000052c1;
        public static final int tv_help_text = 0x000052c2;
        public static final int tv_his_url = 0x000052c3;
        public static final int tv_history_answer_homwrok_paper_test_item = 0x000052c4;
        public static final int tv_history_time_ework_paper_test_item = 0x000052c5;
        public static final int tv_home_book_order_book_title = 0x000052c6;
        public static final int tv_home_book_order_sep_date = 0x000052c7;
        public static final int tv_home_book_order_sep_title = 0x000052c8;
        public static final int tv_home_page_book_order_bottom_more = 0x000052c9;
        public static final int tv_home_page_book_order_bottom_more_sep = 0x000052ca;
        public static final int tv_home_page_book_order_list = 0x000052cb;
        public static final int tv_home_page_book_order_more = 0x000052cc;
        public static final int tv_home_page_book_order_title = 0x000052cd;
        public static final int tv_home_search_content_keyword = 0x000052ce;
        public static final int tv_home_top_refresh_arrow = 0x000052cf;
        public static final int tv_home_top_refresh_text = 0x000052d0;
        public static final int tv_homework_papertest_corrected_image_detail_voice_duration = 0x000052d1;
        public static final int tv_homework_papertest_evaluation_commit = 0x000052d2;
        public static final int tv_homework_papertest_evalutation_content = 0x000052d3;
        public static final int tv_homework_papertest_revise_history_text_item = 0x000052d4;
        public static final int tv_homework_papertest_title = 0x000052d5;
        public static final int tv_homework_question_crop_image_retakephoto = 0x000052d6;
        public static final int tv_host_title = 0x000052d7;
        /**
         * The hour fields and, further on, the minute fields each sort digits before the word
         * unit, so _1 and _2 take the two ids just below the matching _unit id. For hours that is
         * 0x000052d8 and 0x000052d9 below 0x000052da.
         */
        public static final int tv_hour_1 = 0x000052d8;
        public static final int tv_hour_2 = 0x000052d9;
        public static final int tv_hour_unit = 0x000052da;
        public static final int tv_identity_change_title = 0x000052db;
        public static final int tv_identity_par = 0x000052dc;
        public static final int tv_identity_stu = 0x000052dd;
        public static final int tv_imgs_tip = 0x000052de;
        public static final int tv_imgs_tip2 = 0x000052df;
        public static final int tv_include_english_word_paastest_left = 0x000052e0;
        public static final int tv_include_english_word_paastest_left_num = 0x000052e1;
        public static final int tv_include_english_word_paastest_right = 0x000052e2;
        public static final int tv_include_header_ranking_list_chapion_committime = 0x000052e3;
        public static final int tv_include_header_ranking_list_chapion_name = 0x000052e4;
        public static final int tv_include_header_ranking_list_chapion_score = 0x000052e5;
        public static final int tv_include_homework_answer_card_question_order = 0x000052e6;
        public static final int tv_include_homework_answer_card_question_type = 0x000052e7;
        public static final int tv_include_take_photo_bottom_pager = 0x000052e8;
        public static final int tv_include_take_photo_topic_wait_correct = 0x000052e9;
        public static final int tv_include_take_photo_topic_waitcorrect_status_tip = 0x000052ea;
        public static final int tv_include_take_photo_waitcorrect_status_answer_tip = 0x000052eb;
        public static final int tv_include_take_photo_waitcorrect_status_tip = 0x000052ec;
        public static final int tv_indicator_area = 0x000052ed;
        public static final int tv_indicator_grade = 0x000052ee;
        public static final int tv_info = 0x000052ef;
        public static final int tv_intel_camera_center_trips = 0x000052f0;
        public static final int tv_intel_camera_trips = 0x000052f1;
        public static final int tv_intel_guide_confirm = 0x000052f2;
        public static final int tv_intel_guide_des_content = 0x000052f3;
        public static final int tv_intel_guide_des_title = 0x000052f4;
        public static final int tv_intel_lamp = 0x000052f5;
        public static final int tv_intel_try_again = 0x000052f6;
        public static final int tv_intelligence = 0x000052f7;
        public static final int tv_is_web_process = 0x000052f8;
        public static final int tv_item_address_manager_addressdetail = 0x000052f9;
        public static final int tv_item_address_manager_defaulthint = 0x000052fa;
        public static final int tv_item_address_manager_del = 0x000052fb;
        public static final int tv_item_address_manager_edit = 0x000052fc;
        public static final int tv_item_address_manager_name = 0x000052fd;
        public static final int tv_item_address_manager_phone = 0x000052fe;
        public static final int tv_item_answer_card_filter_type_title = 0x000052ff;
        /**
         * The run crosses from 0x000052ff to 0x00005300 here with no skipped value, the same step
         * of one as everywhere else in the class.
         */
        public static final int tv_item_answer_no_service_tip = 0x00005300;
        public static final int tv_item_answer_question_num = 0x00005301;
        public static final int tv_item_answer_subject_name = 0x00005302;
        public static final int tv_item_answer_teacher_evalution_question = 0x00005303;
        public static final int tv_item_audit_class_room_question_detail_index = 0x00005304;
        public static final int tv_item_audit_class_room_question_detail_status = 0x00005305;
        public static final int tv_item_audit_class_room_ranking = 0x00005306;
        public static final int tv_item_audit_class_room_ranking_head = 0x00005307;
        public static final int tv_item_audit_class_room_ranking_name = 0x00005308;
        public static final int tv_item_audit_class_room_voice_question_index = 0x00005309;
        public static final int tv_item_audit_class_room_voice_question_score = 0x0000530a;
        public static final int tv_item_balance_money_value = 0x0000530b;
        public static final int tv_item_chat_come_text = 0x0000530c;
        public static final int tv_item_city_select_name = 0x0000530d;
        public static final int tv_item_class_ranking_list_student_name = 0x0000530e;
        public static final int tv_item_class_ranking_list_student_score = 0x0000530f;
        public static final int tv_item_class_ranking_list_time = 0x00005310;
        public static final int tv_item_continue_report_continue = 0x00005311;
        public static final int tv_item_continue_report_course_hint = 0x00005312;
        public static final int tv_item_continue_report_course_line = 0x00005313;
        public static final int tv_item_continue_report_course_name = 0x00005314;
        public static final int tv_item_continue_report_main_teacher_hint = 0x00005315;
        public static final int tv_item_continue_report_main_teacher_name = 0x00005316;
        public static final int tv_item_continue_report_submit_hint = 0x00005317;
        public static final int tv_item_continue_report_tutor_teacher_hint = 0x00005318;
        public static final int tv_item_continue_report_tutor_teacher_name = 0x00005319;
        public static final int tv_item_correctinfo_voice_history_duration = 0x0000531a;
        public static final int tv_item_correctinfo_voice_history_title = 0x0000531b;
        public static final int tv_item_course_detail_live_outline_date = 0x0000531c;
        public static final int tv_item_course_detail_live_outline_name = 0x0000531d;
        public static final int tv_item_course_detail_live_status = 0x0000531e;
        public static final int tv_item_course_detail_record_sort = 0x0000531f;
        public static final int tv_item_course_detail_record_status = 0x00005320;
        public static final int tv_item_course_english_live_day = 0x00005321;
        public static final int tv_item_course_english_live_month_title = 0x00005322;
        public static final int tv_item_course_english_live_week = 0x00005323;
        public static final int tv_item_course_list_live_class_time = 0x00005324;
        public static final int tv_item_course_list_live_course_name = 0x00005325;
        public static final int tv_item_course_list_live_course_original_price = 0x00005326;
        public static final int tv_item_course_list_live_course_places = 0x00005327;
        public static final int tv_item_course_list_live_course_places_tip = 0x00005328;
        public static final int tv_item_course_list_live_course_price = 0x00005329;
        public static final int tv_item_course_list_live_main_teacher_name = 0x0000532a;
        public static final int tv_item_course_list_live_tutor_teacher_name = 0x0000532b;
        public static final int tv_item_course_list_live_tutor_teacher_name_hint = 0x0000532c;
        public static final int tv_item_course_list_record_course_date = 0x0000532d;
        public static final int tv_item_course_list_record_course_name = 0x0000532e;
        public static final int tv_item_course_list_record_course_price = 0x0000532f;
        public static final int tv_item_course_list_record_course_price_tip = 0x00005330;
        public static final int tv_item_course_list_record_teacher_name = 0x00005331;
        public static final int tv_item_course_schedule_name = 0x00005332;
        public static final int tv_item_course_sechdule_class_time = 0x00005333;
        public static final int tv_item_course_sechdule_continue_date = 0x00005334;
        public static final int tv_item_course_sechdule_signup = 0x00005335;
        public static final int tv_item_course_sechdule_teacher_name = 0x00005336;
        public static final int tv_item_course_video_record_section_name = 0x00005337;
        public static final int tv_item_coursedetail_service_description = 0x00005338;
        public static final int tv_item_coursedetail_service_description_name = 0x00005339;
        public static final int tv_item_download_course_chapter_name = 0x0000533a;
        public static final int tv_item_download_liveplayback_section_date = 0x0000533b;
        public static final int tv_item_download_liveplayback_section_id = 0x0000533c;
        public static final int tv_item_download_liveplayback_section_state = 0x0000533d;
        public static final int tv_item_download_liveplayback_section_title = 0x0000533e;
        public static final int tv_item_error_word_book = 0x0000533f;
        public static final int tv_item_error_word_book_total_num = 0x00005340;
        public static final int tv_item_feedback_type_text = 0x00005341;
        public static final int tv_item_feedback_type_title = 0x00005342;
        public static final int tv_item_fill_question_answer_option = 0x00005343;
        public static final int tv_item_filter_title = 0x00005344;
        public static final int tv_item_forward_room_list_room_content = 0x00005345;
        public static final int tv_item_forward_room_list_room_member = 0x00005346;
        public static final int tv_item_forward_room_list_room_name = 0x00005347;
        public static final int tv_item_gold_value = 0x00005348;
        public static final int tv_item_group_message_time = 0x00005349;
        public static final int tv_item_help_center_bottom_line = 0x0000534a;
        public static final int tv_item_help_center_entrance_text = 0x0000534b;
        public static final int tv_item_help_center_question_text = 0x0000534c;
        public static final int tv_item_homework_aready_submit_title_num = 0x0000534d;
        public static final int tv_item_homework_aready_submit_title_status = 0x0000534e;
        public static final int tv_item_homework_exercise_notice_commit = 0x0000534f;
        public static final int tv_item_homework_exercise_notice_name = 0x00005350;
        public static final int tv_item_local_course_chapter_name = 0x00005351;
        public static final int tv_item_mybalance_num = 0x00005352;
        public static final int tv_item_mybalance_num_flag = 0x00005353;
        public static final int tv_item_mybalance_paytype = 0x00005354;
        public static final int tv_item_mybalance_prepaid_num = 0x00005355;
        public static final int tv_item_mybalance_prepaid_time = 0x00005356;
        public static final int tv_item_mygold_date = 0x00005357;
        public static final int tv_item_mygold_head = 0x00005358;
        public static final int tv_item_mygold_head_num = 0x00005359;
        public static final int tv_item_mygold_title = 0x0000535a;
        public static final int tv_item_name = 0x0000535b;
        public static final int tv_item_notice_homework_exercise_push_time = 0x0000535c;
        public static final int tv_item_notice_homework_exercise_tip = 0x0000535d;
        public static final int tv_item_notice_live_push_time = 0x0000535e;
        public static final int tv_item_notice_live_time = 0x0000535f;
        public static final int tv_item_notice_live_tip = 0x00005360;
        public static final int tv_item_notice_look_live = 0x00005361;
        public static final int tv_item_notice_name = 0x00005362;
        public static final int tv_item_notice_system_content = 0x00005363;
        public static final int tv_item_notice_system_push_time = 0x00005364;
        public static final int tv_item_notice_system_title = 0x00005365;
        public static final int tv_item_notice_teacher_name = 0x00005366;
        public static final int tv_item_permission_info_name = 0x00005367;
        public static final int tv_item_public_livecourse_recent_course_reserved = 0x00005368;
        public static final int tv_item_public_livecourse_recent_course_series = 0x00005369;
        public static final int tv_item_public_livecourse_recent_course_status = 0x0000536a;
        public static final int tv_item_public_livecourse_recent_course_teacher = 0x0000536b;
        public static final int tv_item_public_livecourse_recent_course_time = 0x0000536c;
        public static final int tv_item_public_livecourse_recent_coursename = 0x0000536d;
        public static final int tv_item_public_livecourse_recent_lectures_series_people_num = 0x0000536e;
        public static final int tv_item_public_livecourse_recent_studentcount = 0x0000536f;
        public static final int tv_item_public_livecourse_recent_tip = 0x00005370;
        /**
         * The livecouse fields sort after all the livecourse fields because 'r' is below 's' at
         * the first differing character. The two families are distinct fields with distinct ids;
         * the status views, for example, are 0x0000536a for livecourse and 0x00005371 for
         * livecouse. Swapping one spelling for the other in a reference silently selects a
         * different view id, not a compile error.
         */
        public static final int tv_item_public_livecouse_recent_course_status = 0x00005371;
        public static final int tv_item_public_livecouse_recent_course_time = 0x00005372;
        public static final int tv_item_public_livecouse_recent_coursename = 0x00005373;
        public static final int tv_item_public_livecouse_recent_studentcount = 0x00005374;
        public static final int tv_item_room_user_list_index = 0x00005375;
        public static final int tv_item_room_user_list_name = 0x00005376;
        public static final int tv_item_room_user_list_user_status = 0x00005377;
        public static final int tv_item_select_question_answer_option = 0x00005378;
        public static final int tv_item_share_title = 0x00005379;
        public static final int tv_item_study_center_continue_report_countdown = 0x0000537a;
        public static final int tv_item_study_center_report_course_name = 0x0000537b;
        public static final int tv_item_study_center_report_course_tip = 0x0000537c;
        public static final int tv_item_video_live_playback_section_date = 0x0000537d;
        public static final int tv_item_video_live_playback_section_name = 0x0000537e;
        public static final int tv_item_video_live_playback_section_state = 0x0000537f;
        /**
         * The xesmall fields come last among the tv_item_ names because 'x' is above every other
         * letter that follows tv_item_ in this list. The tv_js_engine field after them resumes the
         * run at 0x00005387 without a gap.
         */
        public static final int tv_item_xesmall_course_cart_course_date = 0x00005380;
        public static final int tv_item_xesmall_course_cart_course_edit = 0x00005381;
        public static final int tv_item_xesmall_course_cart_course_name = 0x00005382;
        public static final int tv_item_xesmall_course_cart_course_price = 0x00005383;
        public static final int tv_item_xesmall_course_cart_course_status = 0x00005384;
        public static final int tv_item_xesmall_course_cart_satisfaction = 0x00005385;
        public static final int tv_item_xesmall_course_cart_teacher_name = 0x00005386;
        public static final int tv_js_engine = 0x00005387;
        public static final int tv_key = 0x00005388;
        public static final int tv_knownledge_break_price = 0x00005389;
        public static final int tv_knownledge_break_price_origin = 0x0000538a;
        public static final int tv_knownledge_break_promotion_price = 0x0000538b;
        public static final int tv_knownledge_break_promotion_type = 0x0000538c;
        public static final int tv_label = 0x0000538d;
        public static final int tv_large_view = 0x0000538e;
        public static final int tv_last = 0x0000538f;
        public static final int tv_last_played_position_tip_title = 0x00005390;
        public static final int tv_layout_bottom_delete = 0x00005391;
        public static final int tv_layout_bottom_select_all = 0x00005392;
        public static final int tv_layout_live_video_subject_course_item_coursename = 0x00005393;
        public static final int tv_layout_live_video_time = 0x00005394;
        public static final int tv_layout_video_subject_course_item_all_course_count = 0x00005395;
        public static final int tv_layout_video_subject_course_item_coursename = 0x00005396;
        public static final int tv_layout_video_subject_course_item_finish_days = 0x00005397;
        public static final int tv_layout_video_subject_course_item_tips = 0x00005398;
        /**
         * Field order is plain character-code order of the names, and the ids rise with it. Digits
         * (0x30 to 0x39) sort below '_' (0x5F), which sorts below lowercase letters. So subjec123t
         * comes first because '1' is below 't'. Then subject_11course comes before subject_course
         * because '1' is below 'c'. These are three separate identifiers with three separate ids
         * and must be referenced exactly as spelled.
         */
        public static final int tv_layout_zhibo_video_subjec123t_course_item_time = 0x00005399;
        public static final int tv_layout_zhibo_video_subject_11course_item_time = 0x0000539a;
        public static final int tv_layout_zhibo_video_subject_course_item_time = 0x0000539b;
        public static final int tv_layout_zhibo_video_subject_course_item_tips = 0x0000539c;
        public static final int tv_layout_zhibo_video_subject_course_item_validity = 0x0000539d;
        public static final int tv_lead_ext_1 = 0x0000539e;
        public static final int tv_lead_ext_2 = 0x0000539f;
        public static final int tv_leads_btn = 0x000053a0;
        public static final int tv_leads_subtitle = 0x000053a1;
        public static final int tv_leads_title = 0x000053a2;
        public static final int tv_lecture_attr = 0x000053a3;
        public static final int tv_lecture_name = 0x000053a4;
        public static final int tv_left = 0x000053a5;
        public static final int tv_level = 0x000053a6;
        public static final int tv_level_title = 0x000053a7;
        public static final int tv_lib_share_title = 0x000053a8;
        public static final int tv_like = 0x000053a9;
        public static final int tv_list = 0x000053aa;
        public static final int tv_listview_push_footer_loadmore = 0x000053ab;
        public static final int tv_listview_push_header_title = 0x000053ac;
        public static final int tv_listview_push_header_update = 0x000053ad;
        public static final int tv_liveplayback_point_name = 0x000053ae;
        public static final int tv_liveplayback_video_play_tip = 0x000053af;
        public static final int tv_liveplayback_video_section_name = 0x000053b0;
        public static final int tv_load = 0x000053b1;
        public static final int tv_load_describe = 0x000053b2;
        public static final int tv_load_minify = 0x000053b3;
        public static final int tv_load_tip = 0x000053b4;
        public static final int tv_loading = 0x000053b5;
        public static final int tv_loading_pic_error = 0x000053b6;
        public static final int tv_loading_tip = 0x000053b7;
        public static final int tv_lock = 0x000053b8;
        /**
         * These five fields sort by their final letter, d, e, i, v, w, and so hold five
         * consecutive ids, 0x000053b9 to 0x000053bd.
         */
        public static final int tv_log_tab_d = 0x000053b9;
        public static final int tv_log_tab_e = 0x000053ba;
        public static final int tv_log_tab_i = 0x000053bb;
        public static final int tv_log_tab_v = 0x000053bc;
        public static final int tv_log_tab_w = 0x000053bd;
        public static final int tv_login_password_hint = 0x000053be;
        public static final int tv_login_register = 0x000053bf;
        public static final int tv_login_subtitle = 0x000053c0;
        public static final int tv_login_tip = 0x000053c1;
        public static final int tv_login_title = 0x000053c2;
        public static final int tv_login_title_reg = 0x000053c3;
        public static final int tv_lrc_empty = 0x000053c4;
        public static final int tv_marketing_good_flag_one_one = 0x000053c5;
        public static final int tv_marketing_good_flag_one_two = 0x000053c6;
        public static final int tv_marketing_good_price_one_one = 0x000053c7;
        public static final int tv_marketing_good_price_one_two = 0x000053c8;
        public static final int tv_mask_phone = 0x000053c9;
        public static final int tv_medal_list_tip = 0x000053ca;
        public static final int tv_menu = 0x000053cb;
        public static final int tv_message = 0x000053cc;
        public static final int tv_mine_binding_childusername = 0x000053cd;
        public static final int tv_mine_edit_user_info = 0x000053ce;
        public static final int tv_mine_info_binding = 0x000053cf;
        public static final int tv_mine_info_child_account_hint = 0x000053d0;
        public static final int tv_mine_info_child_account_tip = 0x000053d1;
        public static final int tv_mine_info_child_english_name = 0x000053d2;
        public static final int tv_mine_info_child_name_tip = 0x000053d3;
        public static final int tv_mine_info_child_real_name = 0x000053d4;
        public static final int tv_mine_info_gold_tip = 0x000053d5;
        public static final int tv_mine_info_grade_tip = 0x000053d6;
        public static final int tv_mine_info_level_tip = 0x000053d7;
        public static final int tv_mine_info_region_tip = 0x000053d8;
        public static final int tv_mine_info_service_phone = 0x000053d9;
        public static final int tv_mine_left_menu_account = 0x000053da;
        public static final int tv_mine_left_menu_balance = 0x000053db;
        public static final int tv_mine_left_menu_collection = 0x000053dc;
        public static final int tv_mine_left_menu_customer_service_center = 0x000053dd;
        public static final int tv_mine_left_menu_english_abc = 0x000053de;
        public static final int tv_mine_left_menu_english_book = 0x000053df;
        public static final int tv_mine_left_menu_exchange_station = 0x000053e0;
        public static final int tv_mine_left_menu_gold_shop = 0x000053e1;
        public static final int tv_mine_left_menu_local_course = 0x000053e2;
        public static final int tv_mine_left_menu_my_gold = 0x000053e3;
        public static final int tv_mine_left_menu_my_orders = 0x000053e4;
        public static final int tv_mine_left_menu_order = 0x000053e5;
        public static final int tv_mine_left_menu_outof_course = 0x000053e6;
        public static final int tv_mine_left_menu_setting = 0x000053e7;
        public static final int tv_mine_left_menu_teacher_good_center = 0x000053e8;
        /**
         * This name mixes case and sorts after every tv_mine_left_menu_ field because '_' (0x5F)
         * is below 'm' (0x6D) at the first differing character. Java identifiers are
         * case-sensitive, so references must match goldTotal exactly.
         */
        public static final int tv_mine_leftmenu_goldTotal = 0x000053e9;
        public static final int tv_mine_leftmenu_level = 0x000053ea;
        public static final int tv_mine_leftmenu_nickname = 0x000053eb;
        public static final int tv_mine_medal_backgroud = 0x000053ec;
        public static final int tv_mine_medal_nickname = 0x000053ed;
        public static final int tv_mine_medal_teacher_grade = 0x000053ee;
        public static final int tv_mine_medal_username = 0x000053ef;
        public static final int tv_minify = 0x000053f0;
        public static final int tv_minute_1 = 0x000053f1;
        public static final int tv_minute_2 = 0x000053f2;
        public static final int tv_minute_unit = 0x000053f3;
        public static final int tv_more = 0x000053f4;
        public static final int tv_moretext = 0x000053f5;
        public static final int tv_msg = 0x000053f6;
        public static final int tv_msg_click = 0x000053f7;
        public static final int tv_msg_stack_tips = 0x000053f8;
        /**
         * tv_multi_count precedes the tv_multiple_ fields because '_' is below 'p'. The same rule
         * places tv_name ahead of tv_name_card and tv_no ahead of tv_normal_price_origin.
         */
        public static final int tv_multi_count = 0x000053f9;
        public static final int tv_multiple_choices_sure = 0x000053fa;
        public static final int tv_multiple_filter_reset = 0x000053fb;
        public static final int tv_multiple_filter_sure = 0x000053fc;
        public static final int tv_music_name = 0x000053fd;
        public static final int tv_name = 0x000053fe;
        public static final int tv_name_card = 0x000053ff;
        public static final int tv_name_trips = 0x00005400;
        public static final int tv_net_delay = 0x00005401;
        public static final int tv_net_text = 0x00005402;
        public static final int tv_network_item_name = 0x00005403;
        public static final int tv_network_item_state = 0x00005404;
        public static final int tv_next = 0x00005405;
        public static final int tv_nickname = 0x00005406;
        public static final int tv_no = 0x00005407;
        public static final int tv_no_goto_buy = 0x00005408;
        public static final int tv_no_include_teacher_voice_list = 0x00005409;
        public static final int tv_no_live_title = 0x0000540a;
        public static final int tv_no_right_tips = 0x0000540b;
        public static final int tv_normal_price_origin = 0x0000540c;
        public static final int tv_normal_price_text = 0x0000540d;
        public static final int tv_notice_enter_remind_tip = 0x0000540e;
        public static final int tv_notice_manager_common = 0x0000540f;
        public static final int tv_notice_manager_common_last_date = 0x00005410;
        public static final int tv_notice_manager_homework_exercise = 0x00005411;
        public static final int tv_notice_manager_homework_exercise_last_date = 0x00005412;
        public static final int tv_notice_manager_live = 0x00005413;
        /**
         * This is the highest id in the run. Appending a name that sorts after this one would,
         * under the same step-of-one pattern, take 0x00005415. Inserting a name anywhere earlier
         * would push every later value up by one. Any class compiled against the old numbers keeps
         * them inlined until it is rebuilt.
         */
        public static final int tv_notice_manager_live_last_date = 0x00005414;
    }
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 0x0000576d;
        public static final int abc_config_activityShortDur = 0x0000576e;
        public static final int abc_max_action_buttons = 0x0000576f;
		/**
		 * The value is a handle, not a duration. Neighbors differ by exactly 1, as with
		 * mtrl_btn_anim_delay_ms (0x5785) and mtrl_btn_anim_duration_ms (0x5786). Used directly as
		 * a time, 0x5770 would read as 22384.
		 */
        public static final int animation_default_duration = 0x00005770;
        public static final int app_bar_elevation_anim_duration = 0x00005771;
        public static final int block_canary_max_stored_count = 0x00005772;
        public static final int bottom_sheet_slide_duration = 0x00005773;
        public static final int cancel_button_image_alpha = 0x00005774;
        public static final int common_corner_8 = 0x00005775;
        public static final int config_tooltipAnimTime = 0x00005776;
        public static final int design_snackbar_text_max_lines = 0x00005777;
        public static final int design_tab_indicator_anim_duration_ms = 0x00005778;
        public static final int exo_media_button_opacity_percentage_disabled = 0x00005779;
        public static final int exo_media_button_opacity_percentage_enabled = 0x0000577a;
        public static final int google_play_services_version = 0x0000577b;
        public static final int hide_password_duration = 0x0000577c;
        public static final int material_motion_duration_long_1 = 0x0000577d;
        public static final int material_motion_duration_long_2 = 0x0000577e;
        public static final int material_motion_duration_medium_1 = 0x0000577f;
        public static final int material_motion_duration_medium_2 = 0x00005780;
        public static final int material_motion_duration_short_1 = 0x00005781;
        public static final int material_motion_duration_short_2 = 0x00005782;
        public static final int material_motion_path = 0x00005783;
        public static final int mtrl_badge_max_character_count = 0x00005784;
        public static final int mtrl_btn_anim_delay_ms = 0x00005785;
        public static final int mtrl_btn_anim_duration_ms = 0x00005786;
        public static final int mtrl_calendar_header_orientation = 0x00005787;
        public static final int mtrl_calendar_selection_text_lines = 0x00005788;
        public static final int mtrl_calendar_year_selector_span = 0x00005789;
        public static final int mtrl_card_anim_delay_ms = 0x0000578a;
        public static final int mtrl_card_anim_duration_ms = 0x0000578b;
        public static final int mtrl_chip_anim_duration = 0x0000578c;
        public static final int mtrl_tab_indicator_anim_duration_ms = 0x0000578d;
        public static final int show_password_duration = 0x0000578e;
        public static final int status_bar_notification_info_maxnum = 0x0000578f;
    }
    public static final class layout {
        /**
         * Entries are sorted by name in ASCII order, and each value is exactly one above the one
         * before it. So all 431 values are distinct, and the n-th entry, counting from 1, holds
         * 0x5926 + (n - 1). This first one is 0x5926, which is 22822 in decimal. Because no two
         * values match, any group of them can be case labels in one switch without a
         * duplicate-label error. A name added out of order, or a value reused, breaks both rules.
         */
        public static final int float_top_thread_container = 0x00005926;
        public static final int flutter_video_view = 0x00005927;
        public static final int fragment_as_profiler_add_header = 0x00005928;
        public static final int fragment_as_profiler_anr = 0x00005929;
        public static final int fragment_as_profiler_app = 0x0000592a;
        public static final int fragment_as_profiler_block_monitor_set = 0x0000592b;
        public static final int fragment_as_profiler_crash_notify_set = 0x0000592c;
        public static final int fragment_as_profiler_h5 = 0x0000592d;
        public static final int fragment_as_profiler_host = 0x0000592e;
        public static final int fragment_as_profiler_intent = 0x0000592f;
        public static final int fragment_as_profiler_livevideo = 0x00005930;
        public static final int fragment_as_profiler_log = 0x00005931;
        public static final int fragment_as_profiler_logcat = 0x00005932;
        public static final int fragment_as_profiler_login = 0x00005933;
        public static final int fragment_as_profiler_net_bury_record = 0x00005934;
        public static final int fragment_as_profiler_net_record = 0x00005935;
        public static final int fragment_as_profiler_opt_memory = 0x00005936;
        /**
         * Under ASCII order a name sorts before any longer name that begins with it. That is why
         * fragment_as_profiler_test comes just before fragment_as_profiler_test_env and takes the
         * lower value, 0x5937 against 0x5938.
         */
        public static final int fragment_as_profiler_test = 0x00005937;
        public static final int fragment_as_profiler_test_env = 0x00005938;
        public static final int fragment_as_profiler_usr = 0x00005939;
        public static final int fragment_as_profiler_videodetail = 0x0000593a;
        public static final int fragment_as_profiler_webview = 0x0000593b;
        public static final int fragment_home_page = 0x0000593c;
        public static final int fragment_intelligence_h5_result = 0x0000593d;
        public static final int fragment_media_selection = 0x0000593e;
        public static final int fragment_my_active_book = 0x0000593f;
        public static final int fragment_my_active_interest_list = 0x00005940;
        public static final int fragment_opt_list = 0x00005941;
        public static final int fragment_performance_test = 0x00005942;
        public static final int fragment_preview_item = 0x00005943;
        public static final int fragment_request_permission = 0x00005944;
        public static final int fragment_short_video_function_layout = 0x00005945;
        public static final int fragment_short_video_layout = 0x00005946;
        public static final int fragment_switch_area = 0x00005947;
        public static final int fragment_switch_grade = 0x00005948;
        public static final int fragment_xt_book_layout = 0x00005949;
        public static final int framework_toast_layout = 0x0000594a;
        public static final int gradechoose_dialog = 0x0000594b;
        public static final int gradechoose_dialog_item = 0x0000594c;
        public static final int gradechoose_item = 0x0000594d;
        public static final int h5_his_item = 0x0000594e;
        public static final int hms_download_progress = 0x0000594f;
        public static final int horizontal_scroll_view = 0x00005950;
        /**
         * The underscore is 0x5F and lowercase letters start at 0x61. So hw_sacn_content sorts
         * ahead of hwpush_trans_activity and gets 0x5951, one below it.
         */
        public static final int hw_sacn_content = 0x00005951;
        public static final int hwpush_trans_activity = 0x00005952;
        public static final int ilr_view_episode_bar = 0x00005953;
        public static final int ilr_view_episode_item = 0x00005954;
        public static final int ilr_view_episode_panel = 0x00005955;
        public static final int ilr_view_episode_panel_item = 0x00005956;
        public static final int ilr_view_function_list_item = 0x00005957;
        public static final int ilr_view_video_detail = 0x00005958;
        public static final int ilr_view_video_interactive = 0x00005959;
        public static final int image_frame = 0x0000595a;
        public static final int img_common_image_preview = 0x0000595b;
        public static final int include_app_title_main = 0x0000595c;
        public static final int include_app_title_msg = 0x0000595d;
        public static final int include_as_profiler_common_title = 0x0000595e;
        public static final int include_as_profiler_fps = 0x0000595f;
        public static final int include_as_profiler_slide = 0x00005960;
        public static final int include_chat_voice_record_window = 0x00005961;
        public static final int include_load_more = 0x00005962;
        public static final int include_pickerview_topbar = 0x00005963;
        public static final int include_refresh_header = 0x00005964;
        public static final int intel_camera_guide_dialog = 0x00005965;
        public static final int interl_crop_center_image_view = 0x00005966;
        public static final int is_folder_popup = 0x00005967;
        public static final int is_list_item_folder = 0x00005968;
        public static final int is_select_image_footer = 0x00005969;
        public static final int is_select_image_item = 0x0000596a;
        public static final int is_select_multi_image = 0x0000596b;
        public static final int item_album_photo = 0x0000596c;
        public static final int item_all_task = 0x0000596d;
        public static final int item_already_rewake_active_interest = 0x0000596e;
        public static final int item_camera_answer_record_list_img = 0x0000596f;
        public static final int item_camera_answer_record_list_text = 0x00005970;
        public static final int item_camera_correct_record_item = 0x00005971;
        public static final int item_camera_correct_record_list_item = 0x00005972;
        public static final int item_chat_expression = 0x00005973;
        public static final int item_chat_gif_gridview = 0x00005974;
        public static final int item_chat_group = 0x00005975;
        public static final int item_chat_self_text = 0x00005976;
        public static final int item_chat_self_voice = 0x00005977;
        public static final int item_coupon_detail_cycleview_coupon_item = 0x00005978;
        public static final int item_coupon_detail_cycleview_new_person_gift = 0x00005979;
        public static final int item_coupon_detail_cycleview_title = 0x0000597a;
        public static final int item_coupon_detail_cycleview_top_link = 0x0000597b;
        public static final int item_coupon_tag_discount_label = 0x0000597c;
        public static final int item_coupon_tag_promotional_label = 0x0000597d;
        public static final int item_coupon_tag_special_label = 0x0000597e;
        public static final int item_course_card_coupon = 0x0000597f;
        public static final int item_course_video_chapter = 0x00005980;
        public static final int item_course_video_section = 0x00005981;
        public static final int item_data_filter_expand_choose = 0x00005982;
        public static final int item_dialog_choose_list = 0x00005983;
        public static final int item_dialog_choose_list_icon_right_text = 0x00005984;
        public static final int item_dialog_setting_downfile_select = 0x00005985;
        public static final int item_expression_list_view = 0x00005986;
        public static final int item_filter_service_choice = 0x00005987;
        public static final int item_goods_dialog_normal = 0x00005988;
        public static final int item_goods_head = 0x00005989;
        public static final int item_goods_select_type = 0x0000598a;
        public static final int item_heart_collect = 0x0000598b;
        public static final int item_msg_channel_list = 0x0000598c;
        public static final int item_msg_notice = 0x0000598d;
        public static final int item_msg_sub_default = 0x0000598e;
        public static final int item_msg_sub_image_text = 0x0000598f;
        public static final int item_my_card_view_solving_problems = 0x00005990;
        public static final int item_my_card_view_test_paper = 0x00005991;
        public static final int item_preview_beauty_view = 0x00005992;
        public static final int item_recommend_bottom = 0x00005993;
        public static final int item_recommend_right = 0x00005994;
        /**
         * Digits sort in numeric order here because all seven suffixes are a single digit. Each
         * item_recommend_type_n therefore holds 0x5994 + n; for example, type_7 is 0x5994 + 7 =
         * 0x599b.
         */
        public static final int item_recommend_type_1 = 0x00005995;
        public static final int item_recommend_type_2 = 0x00005996;
        public static final int item_recommend_type_3 = 0x00005997;
        public static final int item_recommend_type_4 = 0x00005998;
        public static final int item_recommend_type_5 = 0x00005999;
        public static final int item_recommend_type_6 = 0x0000599a;
        public static final int item_recommend_type_7 = 0x0000599b;
        public static final int item_rv_as_profiler_app = 0x0000599c;
        public static final int item_rv_as_profiler_cell = 0x0000599d;
        public static final int item_rv_as_profiler_log = 0x0000599e;
        public static final int item_rv_as_profiler_test_env = 0x0000599f;
        public static final int item_rv_as_profiler_usr = 0x000059a0;
        public static final int item_rv_as_profiler_video = 0x000059a1;
        public static final int item_search_associate = 0x000059a2;
        public static final int item_search_history = 0x000059a3;
        public static final int item_select_sku_dialog = 0x000059a4;
        public static final int item_select_sku_name = 0x000059a5;
        public static final int item_select_sku_option = 0x000059a6;
        public static final int item_switch_env = 0x000059a7;
        public static final int item_ui_compoment_load_more11 = 0x000059a8;
        public static final int item_video_collect = 0x000059a9;
        public static final int item_xes_share = 0x000059aa;
        public static final int jsonviewer_layout_item_view = 0x000059ab;
        public static final int layout_add_header_item = 0x000059ac;
        public static final int layout_aweme_open_common_error = 0x000059ad;
        public static final int layout_basepickerview = 0x000059ae;
        public static final int layout_center_coupon = 0x000059af;
        public static final int layout_chat_expression = 0x000059b0;
        public static final int layout_chat_gif_gridview = 0x000059b1;
        /**
         * The names first differ at the letter after "growth_", where s sorts before t. So the
         * style2 toast comes first with 0x59b2, and the plain toast follows with 0x59b3.
         */
        public static final int layout_common_growth_style2_toast = 0x000059b2;
        public static final int layout_common_growth_toast = 0x000059b3;
        public static final int layout_common_moments_card = 0x000059b4;
        public static final int layout_console_container = 0x000059b5;
        public static final int layout_console_item = 0x000059b6;
        public static final int layout_course_card = 0x000059b7;
        public static final int layout_delay_loading = 0x000059b8;
        public static final int layout_devtools_btn = 0x000059b9;
        public static final int layout_error_refresh_img_tip_button = 0x000059ba;
        public static final int layout_error_refresh_tip_button = 0x000059bb;
        public static final int layout_fill_blank_root = 0x000059bc;
        public static final int layout_filter_hot_list_item = 0x000059bd;
        public static final int layout_gesture = 0x000059be;
        public static final int layout_growth_system_toast = 0x000059bf;
        public static final int layout_home_privacy_younger_policy = 0x000059c0;
        public static final int layout_inner_push_view = 0x000059c1;
        public static final int layout_intel_intensive_teach_error = 0x000059c2;
        public static final int layout_intel_paipi_error = 0x000059c3;
        public static final int layout_loading = 0x000059c4;
        public static final int layout_menu_item = 0x000059c5;
        public static final int layout_my_card_view = 0x000059c6;
        public static final int layout_no_more_footer = 0x000059c7;
        public static final int layout_notification_tips = 0x000059c8;
        public static final int layout_open_loading_view = 0x000059c9;
        public static final int layout_open_network_error_dialog = 0x000059ca;
        public static final int layout_open_web_authorize = 0x000059cb;
        public static final int layout_pop_data_filter_distance = 0x000059cc;
        public static final int layout_progress_content = 0x000059cd;
        public static final int layout_recycler_view_item = 0x000059ce;
        public static final int layout_refresh_btn = 0x000059cf;
        public static final int layout_render_type_default = 0x000059d0;
        public static final int layout_render_type_text = 0x000059d1;
        public static final int layout_search_associate = 0x000059d2;
        public static final int layout_search_edit = 0x000059d3;
        public static final int layout_search_result = 0x000059d4;
        public static final int layout_service_work_filter_view_item_uicomp = 0x000059d5;
        public static final int layout_slider = 0x000059d6;
        public static final int layout_slider_type_teacher_head = 0x000059d7;
        public static final int layout_stub_app_title_main_left = 0x000059d8;
        public static final int layout_stub_app_title_main_right = 0x000059d9;
        public static final int layout_stub_privacy_second_policy = 0x000059da;
        public static final int layout_success_toast = 0x000059db;
        public static final int layout_swipe_refresh_listview = 0x000059dc;
        public static final int layout_tips_view = 0x000059dd;
        public static final int layout_two_level_tips_view = 0x000059de;
        public static final int layout_ui_component_follow = 0x000059df;
        public static final int layout_ui_course_literacy_card_new = 0x000059e0;
        public static final int layout_ui_course_sync_card = 0x000059e1;
        public static final int layout_ui_drop_down_popup = 0x000059e2;
        public static final int layout_voice_search = 0x000059e3;
        public static final int layout_xes_common_privacy_main = 0x000059e4;
        public static final int layout_xes_refresh_header = 0x000059e5;
        public static final int layout_xes_refresh_header_tip = 0x000059e6;
        public static final int leak_canary_display_leak = 0x000059e7;
        public static final int leak_canary_heap_dump_toast = 0x000059e8;
        public static final int leak_canary_leak_row = 0x000059e9;
        public static final int leak_canary_ref_row = 0x000059ea;
        public static final int leak_canary_ref_top_row = 0x000059eb;
        public static final int leap_activity_kzyd_creator = 0x000059ec;
        public static final int leap_activity_kzyd_detail = 0x000059ed;
        public static final int leap_activity_lecture_detail = 0x000059ee;
        public static final int leap_after_class_video_player_activity = 0x000059ef;
        public static final int leap_base_alert = 0x000059f0;
        public static final int leap_book_chapter_list_activity = 0x000059f1;
        public static final int leap_book_chapter_list_cell = 0x000059f2;
        public static final int leap_book_chapter_top_cell = 0x000059f3;
        public static final int leap_chapter_selected_animation_view = 0x000059f4;
        public static final int leap_classroom_cocos_dot_fragment = 0x000059f5;
        public static final int leap_classroom_native_download = 0x000059f6;
        public static final int leap_fragment_hu_dong_ke_tang = 0x000059f7;
        public static final int leap_fragment_ke_hou_dong_hua = 0x000059f8;
        public static final int leap_fragment_ke_hou_lian_xi = 0x000059f9;
        public static final int leap_fragment_ke_qian_dao_xue = 0x000059fa;
        public static final int leap_fragment_kuo_zhan_yue_du = 0x000059fb;
        public static final int leap_fragment_kuo_zhan_yue_du_complete = 0x000059fc;
        public static final int leap_fragment_kuo_zhan_yue_du_creator = 0x000059fd;
        public static final int leap_fragment_kuo_zhan_yue_du_creator_item = 0x000059fe;
        public static final int leap_fragment_un_know = 0x000059ff;
        /**
         * The run carries straight over the low byte, with no gap. leap_fragment_un_know is
         * 0x59ff, and this entry is 0x5a00.
         */
        public static final int leap_fragment_xue_xi_bao_gao = 0x00005a00;
        public static final int leap_item_detail_lecture = 0x00005a01;
        public static final int leap_item_ke_hou_dong_hua = 0x00005a02;
        public static final int leap_item_ke_hou_dong_hua_indicator = 0x00005a03;
        public static final int leap_item_ke_hou_lian_xi = 0x00005a04;
        public static final int leap_three_star = 0x00005a05;
        public static final int lib_pay_activity_pay_test = 0x00005a06;
        public static final int livepublic_include_app_tv_play_title_main = 0x00005a07;
        public static final int livepublic_item_miracast_name = 0x00005a08;
        public static final int loading_dialog = 0x00005a09;
        public static final int loadmore_footer = 0x00005a0a;
        public static final int login_activity_phone = 0x00005a0b;
        public static final int login_common_view_policy = 0x00005a0c;
        public static final int main_activity_about = 0x00005a0d;
        public static final int main_activity_already_rewake_list = 0x00005a0e;
        public static final int main_activity_feedback = 0x00005a0f;
        public static final int main_activity_fixtools = 0x00005a10;
        public static final int main_activity_rewake = 0x00005a11;
        public static final int main_activity_scan = 0x00005a12;
        public static final int main_activity_scan_result_main = 0x00005a13;
        public static final int main_activity_scan_result_videolist = 0x00005a14;
        public static final int main_activity_studytrack = 0x00005a15;
        public static final int main_activity_userinfo_avatar_clip = 0x00005a16;
        public static final int main_activity_userinfo_avatar_photo = 0x00005a17;
        public static final int main_activity_userinfo_edit = 0x00005a18;
        public static final int main_activity_videolist_item = 0x00005a19;
        public static final int main_activity_videolist_item_space = 0x00005a1a;
        public static final int main_activity_videolist_rcy = 0x00005a1b;
        public static final int main_activity_videolist_web = 0x00005a1c;
        public static final int main_address_activity = 0x00005a1d;
        public static final int main_area_select = 0x00005a1e;
        public static final int main_batch_record = 0x00005a1f;
        public static final int main_batch_record_head_item = 0x00005a20;
        public static final int main_batch_record_item = 0x00005a21;
        public static final int main_batch_record_title = 0x00005a22;
        public static final int main_dialog_check_user_role = 0x00005a23;
        public static final int main_dialog_coupon_detail = 0x00005a24;
        public static final int main_dialog_goods_activity_detail = 0x00005a25;
        public static final int main_dialog_goods_activity_item = 0x00005a26;
        public static final int main_dialog_goods_normal = 0x00005a27;
        public static final int main_dialog_select_sku = 0x00005a28;
        public static final int main_edit_nickname = 0x00005a29;
        public static final int main_fragment_audio_horizontal = 0x00005a2a;
        public static final int main_fragment_audio_list = 0x00005a2b;
        public static final int main_fragment_shelf = 0x00005a2c;
        public static final int main_fragment_top_feature_item = 0x00005a2d;
        /**
         * main_home_page_item_header precedes main_homepage_countdown_text because the underscore
         * after main_home sorts below the letter p. The two values are 0x5a2e and 0x5a2f.
         */
        public static final int main_home_page_item_header = 0x00005a2e;
        public static final int main_homepage_countdown_text = 0x00005a2f;
        public static final int main_homepage_view_countdown = 0x00005a30;
        public static final int main_icon_tj_minute = 0x00005a31;
        public static final int main_item_audio_data = 0x00005a32;
        public static final int main_item_audio_empty = 0x00005a33;
        public static final int main_item_homepage_banner = 0x00005a34;
        public static final int main_item_homepage_book_order_list = 0x00005a35;
        public static final int main_item_homepage_book_order_list_sep = 0x00005a36;
        public static final int main_item_homepage_coupon_section_view = 0x00005a37;
        public static final int main_item_homepage_intelligent_learning_banner = 0x00005a38;
        public static final int main_item_homepage_leads = 0x00005a39;
        public static final int main_item_homepage_learning_banner_tab = 0x00005a3a;
        public static final int main_item_homepage_marketing_operation = 0x00005a3b;
        public static final int main_item_homepage_marketing_operation_good_item = 0x00005a3c;
        public static final int main_item_homepage_navigation = 0x00005a3d;
        public static final int main_item_homepage_navigation_subitem = 0x00005a3e;
        public static final int main_item_homepage_new_gift = 0x00005a3f;
        public static final int main_item_homepage_pager_card_marquee = 0x00005a40;
        public static final int main_item_homepage_paper_zone = 0x00005a41;
        public static final int main_item_homepage_paper_zone_card = 0x00005a42;
        public static final int main_item_homepage_paper_zone_flag = 0x00005a43;
        public static final int main_item_homepage_subitem_book_order = 0x00005a44;
        public static final int main_item_homepage_subitem_book_order_sep = 0x00005a45;
        public static final int main_item_homepage_subitem_book_order_sep_more = 0x00005a46;
        public static final int main_item_kong = 0x00005a47;
        public static final int main_item_new_gift_coupon_1 = 0x00005a48;
        public static final int main_item_new_gift_coupon_2 = 0x00005a49;
        public static final int main_item_new_gift_coupon_3 = 0x00005a4a;
        public static final int main_item_pickview_wheel = 0x00005a4b;
        public static final int main_item_shop = 0x00005a4c;
        public static final int main_new_guide = 0x00005a4d;
        public static final int main_new_guide_first = 0x00005a4e;
        public static final int main_new_guide_fourth = 0x00005a4f;
        public static final int main_new_guide_second = 0x00005a50;
        public static final int main_pdf_browse_download_first = 0x00005a51;
        public static final int main_pdf_browse_download_second = 0x00005a52;
        public static final int main_pdf_browse_download_three = 0x00005a53;
        public static final int main_rcy_item = 0x00005a54;
        public static final int main_rcy_item_space = 0x00005a55;
        public static final int main_rcy_manage_item = 0x00005a56;
        public static final int main_rcy_op_item = 0x00005a57;
        public static final int main_rewake_camera = 0x00005a58;
        public static final int main_scanpdf_activity = 0x00005a59;
        public static final int main_scanpdf_fragment = 0x00005a5a;
        public static final int main_scanpdf_item = 0x00005a5b;
        public static final int main_search_result_list_refresh_footer = 0x00005a5c;
        public static final int main_search_result_list_refresh_header = 0x00005a5d;
        public static final int main_settings = 0x00005a5e;
        public static final int main_shelf_delete_book_list_activity = 0x00005a5f;
        public static final int main_shelf_dialog_item = 0x00005a60;
        public static final int main_shelf_manage_activity = 0x00005a61;
        public static final int main_site_second = 0x00005a62;
        public static final int main_study_data = 0x00005a63;
        public static final int main_study_info_guide_layout = 0x00005a64;
        public static final int main_study_item_banner = 0x00005a65;
        public static final int main_study_item_features = 0x00005a66;
        public static final int main_study_item_plan = 0x00005a67;
        public static final int main_study_item_plan_item = 0x00005a68;
        public static final int main_study_item_plan_item_single = 0x00005a69;
        public static final int main_study_item_task = 0x00005a6a;
        public static final int main_study_item_task_item = 0x00005a6b;
        public static final int main_study_no_book_list = 0x00005a6c;
        public static final int main_study_pdf_first_item = 0x00005a6d;
        public static final int main_study_pdf_three_item = 0x00005a6e;
        public static final int main_study_report = 0x00005a6f;
        public static final int main_study_report_item = 0x00005a70;
        public static final int main_studytrack_item = 0x00005a71;
        public static final int main_time_select = 0x00005a72;
        public static final int main_user_info_perfect = 0x00005a73;
        public static final int main_user_info_perfect_page_1 = 0x00005a74;
        public static final int main_user_info_perfect_page_1_item = 0x00005a75;
        public static final int main_user_info_perfect_page_1_item_item = 0x00005a76;
        public static final int main_user_info_perfect_page_2 = 0x00005a77;
        public static final int main_user_info_perfect_page_2_item = 0x00005a78;
        public static final int main_user_role_check = 0x00005a79;
        public static final int main_user_role_check_first = 0x00005a7a;
        public static final int main_view_goods_apply_group = 0x00005a7b;
        public static final int main_view_goods_bottom = 0x00005a7c;
        public static final int main_view_goods_detail = 0x00005a7d;
        public static final int main_view_goods_price_part = 0x00005a7e;
        public static final int main_view_goods_recommend = 0x00005a7f;
        public static final int main_view_goods_select_book = 0x00005a80;
        public static final int main_view_grade_area = 0x00005a81;
        public static final int main_view_home_search = 0x00005a82;
        public static final int main_vip_dialog = 0x00005a83;
        public static final int main_watch_history = 0x00005a84;
        public static final int main_watch_history_head_item = 0x00005a85;
        public static final int main_watch_history_item = 0x00005a86;
        public static final int main_watch_history_title = 0x00005a87;
        public static final int market_activity_book_vedio_common_play_question = 0x00005a88;
        public static final int market_activity_book_video_common_play_semi_closed_question = 0x00005a89;
        public static final int market_activity_book_video_common_play_tip_interaction = 0x00005a8a;
        public static final int market_activity_book_video_play = 0x00005a8b;
        public static final int market_dialog_fake_live_coupon = 0x00005a8c;
        public static final int market_dialog_fake_live_detail = 0x00005a8d;
        public static final int market_dialog_fake_live_goods_list = 0x00005a8e;
        public static final int market_goods_videw_ui_view = 0x00005a8f;
        public static final int market_intel_evaluate_upgrade_dialog = 0x00005a90;
        public static final int market_intel_start_view = 0x00005a91;
        public static final int market_intel_video_activity = 0x00005a92;
        public static final int market_intel_video_evaluate_dialog = 0x00005a93;
        public static final int market_intel_video_example_activity = 0x00005a94;
        public static final int market_intel_video_example_tip_view = 0x00005a95;
        public static final int market_intel_video_example_ui_view = 0x00005a96;
        public static final int market_intel_video_help_activity = 0x00005a97;
        public static final int market_item_goods_apply = 0x00005a98;
        public static final int market_item_goods_detail = 0x00005a99;
        public static final int market_item_goods_goodsdetails = 0x00005a9a;
        public static final int market_item_goods_head_pic = 0x00005a9b;
        public static final int market_item_goods_head_pic_tab = 0x00005a9c;
        public static final int market_item_goods_headgoods_content = 0x00005a9d;
        public static final int market_item_goods_recommend = 0x00005a9e;
        public static final int market_item_live_coupon = 0x00005a9f;
        public static final int market_item_live_detail = 0x00005aa0;
        public static final int market_item_live_goods_list = 0x00005aa1;
        public static final int market_item_price_tag = 0x00005aa2;
        public static final int market_item_recommend_tag = 0x00005aa3;
        public static final int market_live_fake_activity = 0x00005aa4;
        public static final int market_live_fake_add_comment_act = 0x00005aa5;
        public static final int market_live_fake_comment_item = 0x00005aa6;
        public static final int market_live_fake_error_live = 0x00005aa7;
        public static final int market_live_fake_login_view = 0x00005aa8;
        public static final int market_live_fake_no_live = 0x00005aa9;
        public static final int market_live_fake_stop_live = 0x00005aaa;
        public static final int market_live_fake_tiny_view = 0x00005aab;
        public static final int market_live_fake_tourist_view = 0x00005aac;
        public static final int market_live_fake_video_tiny_tip_view = 0x00005aad;
        public static final int market_live_fake_video_tip_view = 0x00005aae;
        public static final int market_live_fake_view_item = 0x00005aaf;
        public static final int market_live_pop_report = 0x00005ab0;
        public static final int market_live_video_tiny_ui_view = 0x00005ab1;
        public static final int market_live_video_ui_view = 0x00005ab2;
        public static final int market_live_view_fake = 0x00005ab3;
        public static final int market_live_view_goods_card = 0x00005ab4;
        public static final int market_viewpager_videoitem = 0x00005ab5;
        public static final int material_chip_input_combo = 0x00005ab6;
        public static final int material_clock_display = 0x00005ab7;
        public static final int material_clock_display_divider = 0x00005ab8;
        public static final int material_clock_period_toggle = 0x00005ab9;
        public static final int material_clock_period_toggle_land = 0x00005aba;
        /**
         * material_clock_period_toggle_land, at 0x5aba, sits before this entry at 0x5abb. The
         * underscore after "clock" sorts below the letter f in "clockface".
         */
        public static final int material_clockface_textview = 0x00005abb;
        public static final int material_clockface_view = 0x00005abc;
        public static final int material_radial_view_group = 0x00005abd;
        public static final int material_textinput_timepicker = 0x00005abe;
        public static final int material_time_chip = 0x00005abf;
        public static final int material_time_input = 0x00005ac0;
        public static final int material_timepicker = 0x00005ac1;
        public static final int material_timepicker_dialog = 0x00005ac2;
        public static final int material_timepicker_textinput_display = 0x00005ac3;
        public static final int media_grid_content = 0x00005ac4;
        public static final int media_grid_item = 0x00005ac5;
        public static final int mk_book_attention_list_activity = 0x00005ac6;
        public static final int mk_book_attention_list_item = 0x00005ac7;
        public static final int mk_book_difficulty_fragment = 0x00005ac8;
        public static final int mk_book_difficulty_item = 0x00005ac9;
        public static final int mk_book_difficulty_read_fragment = 0x00005aca;
        public static final int mk_book_difficulty_recycleview = 0x00005acb;
        public static final int mk_book_leap = 0x00005acc;
        public static final int mk_book_leap_anim = 0x00005acd;
        public static final int mk_book_leap_anim_bottom_item = 0x00005ace;
        public static final int mk_book_leap_anim_top_item = 0x00005acf;
        public static final int mk_book_leap_bottom_item = 0x00005ad0;
        public static final int mk_book_leap_top_item = 0x00005ad1;
        public static final int mk_book_lecture_item = 0x00005ad2;
        public static final int mk_book_lecture_more_item = 0x00005ad3;
        /**
         * This is the last entry: 0x5ad4, or 23252 in decimal. 23252 − 22822 = 430, which matches
         * 431 entries counted from 0x5926. A new name sorting after this one would take 0x5ad5
         * under the same rule.
         */
        public static final int mk_book_lecture_more_small_item = 0x00005ad4;
		/**
		 * Callers refer to each field by its exact spelling. Renaming a field breaks every use of
		 * it, even though its value stays the same.
		 */
        public static final int ws_wearable_drawer_view = 0x00005c77;
        public static final int xlistview_footer = 0x00005c78;
        public static final int xlistview_header = 0x00005c79;
        public static final int xt_main_chapter_banner_layout = 0x00005c7a;
        public static final int xt_main_chapter_default_item = 0x00005c7b;
        public static final int xt_main_chapter_list_layout = 0x00005c7c;
        public static final int xt_main_chapter_recommend_item = 0x00005c7d;
        public static final int xt_main_chapter_reommend_layout = 0x00005c7e;
        public static final int zxing_scan_content = 0x00005c7f;
        public static final int zxl_capture = 0x00005c80;
    }
    public static final class string {
        /**
         * The capitalized names open this class because uppercase letters order ahead of lowercase
         * ones, so they precede every abc_ entry.
         */
        public static final int ACCOUNT_TYPE = 0x00005c89;
        public static final int ThreeLevelBottomSheetBehavior = 0x00005c8a;
        public static final int TopBottomSheetBehavior = 0x00005c8b;
        public static final int abc_action_bar_home_description = 0x00005c8c;
        public static final int abc_action_bar_home_description_format = 0x00005c8d;
        public static final int abc_action_bar_home_subtitle_description_format = 0x00005c8e;
        public static final int abc_action_bar_up_description = 0x00005c8f;
        public static final int abc_action_menu_overflow_description = 0x00005c90;
        public static final int abc_action_mode_done = 0x00005c91;
        public static final int abc_activity_chooser_view_see_all = 0x00005c92;
        public static final int abc_activitychooserview_choose_application = 0x00005c93;
        public static final int abc_capital_off = 0x00005c94;
        public static final int abc_capital_on = 0x00005c95;
        public static final int abc_font_family_body_1_material = 0x00005c96;
        public static final int abc_font_family_body_2_material = 0x00005c97;
        public static final int abc_font_family_button_material = 0x00005c98;
        public static final int abc_font_family_caption_material = 0x00005c99;
        public static final int abc_font_family_display_1_material = 0x00005c9a;
        public static final int abc_font_family_display_2_material = 0x00005c9b;
        public static final int abc_font_family_display_3_material = 0x00005c9c;
        public static final int abc_font_family_display_4_material = 0x00005c9d;
        public static final int abc_font_family_headline_material = 0x00005c9e;
        public static final int abc_font_family_menu_material = 0x00005c9f;
        public static final int abc_font_family_subhead_material = 0x00005ca0;
        public static final int abc_font_family_title_material = 0x00005ca1;
        public static final int abc_menu_alt_shortcut_label = 0x00005ca2;
        public static final int abc_menu_ctrl_shortcut_label = 0x00005ca3;
        public static final int abc_menu_delete_shortcut_label = 0x00005ca4;
        public static final int abc_menu_enter_shortcut_label = 0x00005ca5;
        public static final int abc_menu_function_shortcut_label = 0x00005ca6;
        public static final int abc_menu_meta_shortcut_label = 0x00005ca7;
        public static final int abc_menu_shift_shortcut_label = 0x00005ca8;
        public static final int abc_menu_space_shortcut_label = 0x00005ca9;
        public static final int abc_menu_sym_shortcut_label = 0x00005caa;
        public static final int abc_prepend_shortcut_label = 0x00005cab;
        public static final int abc_search_hint = 0x00005cac;
        public static final int abc_searchview_description_clear = 0x00005cad;
        public static final int abc_searchview_description_query = 0x00005cae;
        public static final int abc_searchview_description_search = 0x00005caf;
        public static final int abc_searchview_description_submit = 0x00005cb0;
        public static final int abc_searchview_description_voice = 0x00005cb1;
        public static final int abc_shareactionprovider_share_with = 0x00005cb2;
        public static final int abc_shareactionprovider_share_with_application = 0x00005cb3;
        public static final int abc_toolbar_collapse_description = 0x00005cb4;
        public static final int about_app = 0x00005cb5;
        public static final int accessibility_role_button = 0x00005cb6;
        public static final int accessibility_role_image = 0x00005cb7;
        public static final int accessibility_role_input = 0x00005cb8;
        public static final int accessibility_role_key = 0x00005cb9;
        public static final int accessibility_role_link = 0x00005cba;
        public static final int accessibility_role_search = 0x00005cbb;
        public static final int accessibility_role_switch = 0x00005cbc;
        public static final int accessibility_role_text = 0x00005cbd;
        public static final int accs_permission_description = 0x00005cbe;
        public static final int accs_permission_label = 0x00005cbf;
        public static final int advertise_09904001 = 0x00005cc0;
        public static final int advertise_09904002 = 0x00005cc1;
        public static final int advertise_09904003 = 0x00005cc2;
        public static final int advertise_09904004 = 0x00005cc3;
        public static final int ag_sdk_cbg_root = 0x00005cc4;
        public static final int again_submit = 0x00005cc5;
        public static final int agoo_permission_description = 0x00005cc6;
        public static final int agoo_permission_label = 0x00005cc7;
        public static final int album_name_all = 0x00005cc8;
        public static final int album_text_view_text = 0x00005cc9;
        public static final int alert_cunchuka_no_exit = 0x00005cca;
        public static final int alert_photo_qingxidu = 0x00005ccb;
        public static final int alert_teacher_title = 0x00005ccc;
        public static final int alivc_player_tip_last_video = 0x00005ccd;
        public static final int aliyun_accs_channel_process = 0x00005cce;
        public static final int aliyun_accs_target_process = 0x00005ccf;
        public static final int all_star_unselect = 0x00005cd0;
        public static final int answer_counts_full_toast_text = 0x00005cd1;
        public static final int answer_entrance_text = 0x00005cd2;
        public static final int answer_question = 0x00005cd3;
        public static final int answer_question_text = 0x00005cd4;
        public static final int answer_suprise_text = 0x00005cd5;
        public static final int app_09902004 = 0x00005cd6;
        public static final int app_09902005 = 0x00005cd7;
        public static final int app_09902006 = 0x00005cd8;
        public static final int app_09902007 = 0x00005cd9;
        public static final int app_09904001 = 0x00005cda;
        public static final int app_09904002 = 0x00005cdb;
        public static final int app_09904003 = 0x00005cdc;
        public static final int app_09905001 = 0x00005cdd;
        public static final int app_09905002 = 0x00005cde;
        public static final int app_09905003 = 0x00005cdf;
        public static final int app_09906001 = 0x00005ce0;
        /**
         * app_1601001 follows app_09906001 because names compare one character at a time and '1'
         * comes after '0'. The digits in these names are part of the identifier, not a number, so
         * a leading zero has no numeric meaning here.
         */
        public static final int app_1601001 = 0x00005ce1;
        public static final int app_1601002 = 0x00005ce2;
        public static final int app_1601003 = 0x00005ce3;
        public static final int app_1601004 = 0x00005ce4;
        public static final int app_1601005 = 0x00005ce5;
        public static final int app_1601006 = 0x00005ce6;
        public static final int app_common_txt = 0x00005ce7;
        public static final int app_common_txt_long = 0x00005ce8;
        public static final int app_home_discover = 0x00005ce9;
        public static final int app_home_mine = 0x00005cea;
        public static final int app_name = 0x00005ceb;
        public static final int app_name_cainutilslibrary = 0x00005cec;
        public static final int app_name_cameralibrary = 0x00005ced;
        public static final int app_update_background_downloading = 0x00005cee;
        public static final int app_update_click_hint = 0x00005cef;
        public static final int app_update_continue_downloading = 0x00005cf0;
        public static final int app_update_dialog_new = 0x00005cf1;
        public static final int app_update_dialog_progress = 0x00005cf2;
        public static final int app_update_download_completed = 0x00005cf3;
        public static final int app_update_download_error = 0x00005cf4;
        public static final int app_update_download_error_no_space = 0x00005cf5;
        public static final int app_update_download_no_net = 0x00005cf6;
        public static final int app_update_start_downloading = 0x00005cf7;
        public static final int app_update_web_download = 0x00005cf8;
        public static final int appbar_scrolling_view_behavior = 0x00005cf9;
        public static final int ask_for_join_in_room = 0x00005cfa;
        public static final int ask_reason_tip = 0x00005cfb;
        public static final int ask_room_request_hit = 0x00005cfc;
        public static final int audit_class_room = 0x00005cfd;
        public static final int aui_video_list_coming_soon = 0x00005cfe;
        public static final int aweme_loading = 0x00005cff;
        /**
         * The hex sequence carries here: 0x5cff plus one is 0x5d00. The change in the third digit
         * is not a gap in the numbering.
         */
        public static final int aweme_open_dialog_cancel = 0x00005d00;
        public static final int aweme_open_dialog_confirm = 0x00005d01;
        public static final int aweme_open_error_tips_cancel = 0x00005d02;
        public static final int aweme_open_network_error_confirm = 0x00005d03;
        public static final int aweme_open_network_error_tips = 0x00005d04;
        public static final int aweme_open_network_error_title = 0x00005d05;
        public static final int aweme_open_request_click_to_retry = 0x00005d06;
        public static final int aweme_open_request_error = 0x00005d07;
        public static final int aweme_open_ssl_cancel = 0x00005d08;
        public static final int aweme_open_ssl_continue = 0x00005d09;
        public static final int aweme_open_ssl_error = 0x00005d0a;
        public static final int aweme_open_ssl_expired = 0x00005d0b;
        public static final int aweme_open_ssl_mismatched = 0x00005d0c;
        public static final int aweme_open_ssl_notyetvalid = 0x00005d0d;
        public static final int aweme_open_ssl_ok = 0x00005d0e;
        public static final int aweme_open_ssl_untrusted = 0x00005d0f;
        public static final int aweme_open_ssl_warning = 0x00005d10;
        public static final int aweme_open_web_auth_cancel = 0x00005d11;
        public static final int back_order_pay = 0x00005d12;
        public static final int back_pressed_message = 0x00005d13;
        public static final int bad_brightness = 0x00005d14;
        public static final int bad_eye_openness = 0x00005d15;
        public static final int bad_pitch = 0x00005d16;
        public static final int bad_quality = 0x00005d17;
        public static final int bad_yaw = 0x00005d18;
        public static final int banner_adapter_null_error = 0x00005d19;
        public static final int banner_adapter_use_error = 0x00005d1a;
        public static final int blink_openness = 0x00005d1b;
        public static final int block_canary_block_list_title = 0x00005d1c;
        public static final int block_canary_class_has_blocked = 0x00005d1d;
        public static final int block_canary_delete = 0x00005d1e;
        public static final int block_canary_delete_all = 0x00005d1f;
        public static final int block_canary_delete_all_dialog_content = 0x00005d20;
        public static final int block_canary_display_activity_label = 0x00005d21;
        public static final int block_canary_no = 0x00005d22;
        public static final int block_canary_notification_message = 0x00005d23;
        public static final int block_canary_share_leak = 0x00005d24;
        public static final int block_canary_share_stack_dump = 0x00005d25;
        public static final int block_canary_share_with = 0x00005d26;
        public static final int block_canary_yes = 0x00005d27;
        public static final int bottom_sheet_behavior = 0x00005d28;
        public static final int bottom_window_ask_text = 0x00005d29;
        public static final int bottomsheet_action_expand_halfway = 0x00005d2a;
        public static final int brvah_app_name = 0x00005d2b;
        public static final int brvah_load_end = 0x00005d2c;
        public static final int brvah_load_failed = 0x00005d2d;
        public static final int brvah_loading = 0x00005d2e;
        public static final int btn_delete = 0x00005d2f;
        public static final int btn_dialog_cancel = 0x00005d30;
        public static final int btn_dialog_ok = 0x00005d31;
        public static final int btn_media = 0x00005d32;
        public static final int btn_refresh_tips = 0x00005d33;
        public static final int btn_stickers = 0x00005d34;
        public static final int button_apply = 0x00005d35;
        public static final int button_apply_default = 0x00005d36;
        public static final int button_back = 0x00005d37;
        public static final int button_ok = 0x00005d38;
        public static final int button_original = 0x00005d39;
        public static final int button_preview = 0x00005d3a;
        public static final int button_sure = 0x00005d3b;
        public static final int button_sure_default = 0x00005d3c;
        public static final int camera_notice1 = 0x00005d3d;
        public static final int camera_notice2 = 0x00005d3e;
        public static final int camera_notice3 = 0x00005d3f;
        public static final int cancelBtn = 0x00005d40;
        public static final int category_all_round = 0x00005d41;
        public static final int category_sort_choose = 0x00005d42;
        public static final int category_sort_price = 0x00005d43;
        public static final int category_sort_teacher_group_rating = 0x00005d44;
        public static final int character_counter_content_description = 0x00005d45;
        public static final int character_counter_overflowed_content_description = 0x00005d46;
        public static final int character_counter_pattern = 0x00005d47;
        public static final int chat_1401001 = 0x00005d48;
        public static final int chat_1401002 = 0x00005d49;
        public static final int chat_1401003 = 0x00005d4a;
        public static final int chat_1401004 = 0x00005d4b;
        public static final int chat_1402001 = 0x00005d4c;
        public static final int chat_1402002 = 0x00005d4d;
        public static final int chat_1403001 = 0x00005d4e;
        public static final int chat_1404001 = 0x00005d4f;
        public static final int chat_1404002 = 0x00005d50;
        public static final int chat_1404003 = 0x00005d51;
        public static final int chat_1404004 = 0x00005d52;
        public static final int chat_1404005 = 0x00005d53;
        public static final int chat_1404006 = 0x00005d54;
        public static final int chat_1404007 = 0x00005d55;
        public static final int chat_1404008 = 0x00005d56;
        public static final int chat_1404009 = 0x00005d57;
        public static final int chat_1404010 = 0x00005d58;
        public static final int chat_1404011 = 0x00005d59;
        public static final int chat_1404012 = 0x00005d5a;
        public static final int chat_1404013 = 0x00005d5b;
        public static final int chat_1404014 = 0x00005d5c;
        public static final int chat_1404015 = 0x00005d5d;
        /**
         * chat_1405 lands between chat_1404015 and chat_1406001 because comparison stops at the
         * first differing character. '5' is after '4' and before '6', regardless of the shorter
         * length of this name.
         */
        public static final int chat_1405 = 0x00005d5e;
        public static final int chat_1406001 = 0x00005d5f;
        public static final int chat_1407001 = 0x00005d60;
        public static final int chat_1407002 = 0x00005d61;
        public static final int chat_1407003 = 0x00005d62;
        public static final int chat_1407004 = 0x00005d63;
        public static final int chat_1407005 = 0x00005d64;
        public static final int chat_1407006 = 0x00005d65;
        public static final int chat_1407007 = 0x00005d66;
        public static final int chat_1407008 = 0x00005d67;
        public static final int chat_1408001 = 0x00005d68;
        public static final int chat_1408002 = 0x00005d69;
        public static final int chat_1408003 = 0x00005d6a;
        public static final int chat_1408004 = 0x00005d6b;
        public static final int chat_1408005 = 0x00005d6c;
        public static final int chat_1408006 = 0x00005d6d;
        public static final int chat_1408007 = 0x00005d6e;
        public static final int chat_1408008 = 0x00005d6f;
        public static final int chat_1408009 = 0x00005d70;
        public static final int chat_1408010 = 0x00005d71;
        public static final int chat_1409001 = 0x00005d72;
        public static final int chat_1409002 = 0x00005d73;
        public static final int chat_1410001 = 0x00005d74;
        public static final int chat_1411001 = 0x00005d75;
        public static final int chat_1411002 = 0x00005d76;
        public static final int chat_1411003 = 0x00005d77;
        public static final int chat_all_ban_tip = 0x00005d78;
        public static final int chat_announce = 0x00005d79;
        public static final int chat_ban_tip = 0x00005d7a;
        public static final int chat_record = 0x00005d7b;
        public static final int chat_remove_ban_tip = 0x00005d7c;
        public static final int chat_room_dissolve_ban_tip = 0x00005d7d;
        public static final int chat_room_tip = 0x00005d7e;
        public static final int chat_search_title_cancel_text = 0x00005d7f;
        public static final int check_update = 0x00005d80;
        public static final int chip_text = 0x00005d81;
        public static final int choose_city = 0x00005d82;
        public static final int clear_text_end_icon_content_description = 0x00005d83;
        public static final int click_04_09_018 = 0x00005d84;
        public static final int click_05_133_001 = 0x00005d85;
        public static final int click_05_133_002 = 0x00005d86;
        public static final int click_05_134_001 = 0x00005d87;
        public static final int click_05_136_001 = 0x00005d88;
        public static final int click_05_137_001 = 0x00005d89;
        public static final int click_05_138_001 = 0x00005d8a;
        public static final int click_05_138_002 = 0x00005d8b;
        public static final int click_05_138_003 = 0x00005d8c;
        public static final int click_05_143_001 = 0x00005d8d;
        public static final int click_05_145_001 = 0x00005d8e;
        public static final int click_08_48_001 = 0x00005d8f;
        public static final int click_12_02_013 = 0x00005d90;
        public static final int click_18_02_001 = 0x00005d91;
        public static final int closing_file = 0x00005d92;
        public static final int combine_video_message = 0x00005d93;
        public static final int commit_homework = 0x00005d94;
        public static final int common_09901001 = 0x00005d95;
        public static final int common_09901002 = 0x00005d96;
        public static final int common_09902001 = 0x00005d97;
        public static final int common_09902002 = 0x00005d98;
        public static final int common_09902003 = 0x00005d99;
        public static final int common_allow = 0x00005d9a;
        public static final int common_app_name = 0x00005d9b;
        public static final int common_app_permission_desc = 0x00005d9c;
        public static final int common_are_you_sure_log_out = 0x00005d9d;
        public static final int common_are_you_sure_to_delete = 0x00005d9e;
        public static final int common_area = 0x00005d9f;
        public static final int common_avatar = 0x00005da0;
        public static final int common_backto_video = 0x00005da1;
        public static final int common_batch_tips = 0x00005da2;
        public static final int common_birthday = 0x00005da3;
        public static final int common_camera = 0x00005da4;
        public static final int common_camera_error_server = 0x00005da5;
        /**
         * Highest string value. 0x5da6 - 0x5c89 = 0x11d = 285, so the class holds 286 consecutive
         * entries.
         */
        public static final int common_camera_example_tips = 0x00005da6;
    /**
     * The values run without gaps, each one greater by one than the one above, from 0x00005da7
     * here to 0x00005f70 on the last field. That gives 0x5f70 - 0x5da7 + 1 = 458 constants, one
     * per field, with no value used twice. Two names that shared a value could not be told apart
     * by their id alone.
     */
        public static final int common_camera_explain_txt = 0x00005da7;
    /**
     * Fields are laid out in name order, and the values follow that same order. Adding a name in
     * the middle of the list therefore shifts the value of every field after it by one. That in
     * turn changes the value inlined by any caller compiled against this file.
     */
        public static final int common_camera_has_un = 0x00005da8;
        public static final int common_camera_hint_txt = 0x00005da9;
        public static final int common_camera_success = 0x00005daa;
        public static final int common_camera_txt = 0x00005dab;
        public static final int common_cancel = 0x00005dac;
        public static final int common_catalogue = 0x00005dad;
        public static final int common_choose_local_images = 0x00005dae;
        public static final int common_complite_study_title = 0x00005daf;
        public static final int common_confirm = 0x00005db0;
        public static final int common_continue_learning = 0x00005db1;
        public static final int common_current_version = 0x00005db2;
        public static final int common_data_data_txt = 0x00005db3;
        public static final int common_data_empty_txt = 0x00005db4;
        public static final int common_data_error_txt = 0x00005db5;
        public static final int common_data_no_activate_txt = 0x00005db6;
        public static final int common_data_no_shop = 0x00005db7;
        public static final int common_data_no_study_report = 0x00005db8;
        public static final int common_data_no_txt = 0x00005db9;
        public static final int common_data_notrack_txt = 0x00005dba;
        public static final int common_data_page_not_txt = 0x00005dbb;
        public static final int common_data_raz_txt = 0x00005dbc;
        public static final int common_data_scan_txt = 0x00005dbd;
        public static final int common_describe_content_one_close = 0x00005dbe;
        public static final int common_describe_content_one_open = 0x00005dbf;
        public static final int common_describe_content_two_close = 0x00005dc0;
        public static final int common_describe_content_two_open = 0x00005dc1;
        public static final int common_dialog_affirm_agreement = 0x00005dc2;
        public static final int common_dialog_consent_activation = 0x00005dc3;
        public static final int common_dialog_one_step_away = 0x00005dc4;
        public static final int common_dialog_renew_agreement = 0x00005dc5;
        public static final int common_dokit_info_view = 0x00005dc6;
        public static final int common_feedback_edittext_hint = 0x00005dc7;
        public static final int common_feedback_tips_text = 0x00005dc8;
        public static final int common_feedbackbtn_fail = 0x00005dc9;
        public static final int common_feedbackbtn_text = 0x00005dca;
        public static final int common_file_md5_error = 0x00005dcb;
        public static final int common_fix = 0x00005dcc;
        public static final int common_gender = 0x00005dcd;
        public static final int common_go_activation = 0x00005dce;
        public static final int common_go_activation_textbook = 0x00005dcf;
    /**
     * The common_google_play_services_* block is ordered like every other run of names. It sits
     * between common_go_activation_textbook and common_gotocheck_text because "goo" sorts after
     * "go_" and before "got" by character code.
     */
        public static final int common_google_play_services_enable_button = 0x00005dd0;
        public static final int common_google_play_services_enable_text = 0x00005dd1;
        public static final int common_google_play_services_enable_title = 0x00005dd2;
        public static final int common_google_play_services_install_button = 0x00005dd3;
        public static final int common_google_play_services_install_text = 0x00005dd4;
        public static final int common_google_play_services_install_title = 0x00005dd5;
        public static final int common_google_play_services_notification_channel_name = 0x00005dd6;
        public static final int common_google_play_services_notification_ticker = 0x00005dd7;
        public static final int common_google_play_services_unknown_issue = 0x00005dd8;
        public static final int common_google_play_services_unsupported_text = 0x00005dd9;
        public static final int common_google_play_services_update_button = 0x00005dda;
        public static final int common_google_play_services_update_text = 0x00005ddb;
        public static final int common_google_play_services_update_title = 0x00005ddc;
        public static final int common_google_play_services_updating_text = 0x00005ddd;
        public static final int common_google_play_services_wear_update_text = 0x00005dde;
        public static final int common_gotocheck_text = 0x00005ddf;
        public static final int common_gotoplay_gamecard_text = 0x00005de0;
        public static final int common_gotoshare_text = 0x00005de1;
        public static final int common_grade = 0x00005de2;
        public static final int common_home_page_refresh_default = 0x00005de3;
        public static final int common_home_page_refreshing = 0x00005de4;
        public static final int common_home_page_release_refresh = 0x00005de5;
        public static final int common_i_have_read_and_agree = 0x00005de6;
        public static final int common_i_konw = 0x00005de7;
        public static final int common_last_step = 0x00005de8;
        public static final int common_loading = 0x00005de9;
        public static final int common_location = 0x00005dea;
        public static final int common_login_out_token_tip = 0x00005deb;
        public static final int common_login_success = 0x00005dec;
        public static final int common_logoff_left_btn = 0x00005ded;
        public static final int common_logoff_msg = 0x00005dee;
        public static final int common_logoff_right_btn = 0x00005def;
        public static final int common_lottie_feedback = 0x00005df0;
        public static final int common_lottie_loading = 0x00005df1;
        public static final int common_lottie_scan = 0x00005df2;
        public static final int common_lottie_scaning = 0x00005df3;
        public static final int common_lottie_scaning_fail = 0x00005df4;
        public static final int common_lottie_submit_success = 0x00005df5;
        public static final int common_main_activate_card_back_to_video = 0x00005df6;
        public static final int common_main_activate_text = 0x00005df7;
        public static final int common_main_aio_nocard_desc = 0x00005df8;
        public static final int common_main_aio_nocard_title = 0x00005df9;
        public static final int common_main_light_card = 0x00005dfa;
        public static final int common_main_offline_tips_text = 0x00005dfb;
        public static final int common_main_scan_text = 0x00005dfc;
        public static final int common_main_take_text = 0x00005dfd;
        public static final int common_main_watch_books = 0x00005dfe;
    /**
     * The common_net_* names take consecutive values 0x00005dff to 0x00005e07. So
     * common_net_error_try is common_net_error + 1, but nothing outside this ordering ties the two
     * together.
     */
        public static final int common_net_error = 0x00005dff;
    /**
     * 0x00005e00 follows 0x00005dff, so the count simply carries into the next hex digit here. No
     * value is skipped at this point.
     */
        public static final int common_net_error_try = 0x00005e00;
        public static final int common_net_no_wifi = 0x00005e01;
        public static final int common_net_off = 0x00005e02;
        public static final int common_net_off_2 = 0x00005e03;
        public static final int common_net_use_4g = 0x00005e04;
        public static final int common_net_use_4g_flow = 0x00005e05;
        public static final int common_net_use_wifi_flow = 0x00005e06;
        public static final int common_net_use_wifi_flow_2 = 0x00005e07;
        public static final int common_newversion_text = 0x00005e08;
        public static final int common_next_step = 0x00005e09;
        public static final int common_nickname = 0x00005e0a;
        public static final int common_no = 0x00005e0b;
        public static final int common_no_card = 0x00005e0c;
        public static final int common_no_more_data = 0x00005e0d;
        public static final int common_nomore_notice_text = 0x00005e0e;
        public static final int common_notice = 0x00005e0f;
        public static final int common_notice_title = 0x00005e10;
        public static final int common_nowx_notice_text = 0x00005e11;
        public static final int common_open_on_phone = 0x00005e12;
        public static final int common_oss_upload_fail = 0x00005e13;
        public static final int common_out = 0x00005e14;
        public static final int common_out_double_click = 0x00005e15;
        public static final int common_paipi_feedback_wrong = 0x00005e16;
        public static final int common_paipi_photo_again = 0x00005e17;
        public static final int common_paipi_photo_another_page = 0x00005e18;
        public static final int common_paipi_photo_once_again = 0x00005e19;
        public static final int common_paipi_question_correct_number = 0x00005e1a;
        public static final int common_paipi_question_correct_rate = 0x00005e1b;
        public static final int common_paipi_question_number = 0x00005e1c;
        public static final int common_paipi_sorry_not_find = 0x00005e1d;
        public static final int common_paipi_watch_answer = 0x00005e1e;
        public static final int common_paipi_your_question_result = 0x00005e1f;
        public static final int common_parent = 0x00005e20;
        public static final int common_pdf_scan_download_dialog_hint_content = 0x00005e21;
        public static final int common_photo_again = 0x00005e22;
        public static final int common_photo_tips_1 = 0x00005e23;
        public static final int common_photo_tips_2 = 0x00005e24;
        public static final int common_photo_tips_title = 0x00005e25;
        public static final int common_please_select = 0x00005e26;
        public static final int common_privacy_policy_abstract_title = 0x00005e27;
        public static final int common_privacy_related_context = 0x00005e28;
        public static final int common_proxy_host = 0x00005e29;
        public static final int common_proxy_port = 0x00005e2a;
        public static final int common_push_loadmore_text = 0x00005e2b;
        public static final int common_record = 0x00005e2c;
        public static final int common_refresh_net = 0x00005e2d;
        public static final int common_reload_text = 0x00005e2e;
        public static final int common_rewake_camera_hint = 0x00005e2f;
        public static final int common_rewake_hascard_desc = 0x00005e30;
        public static final int common_rewake_nocard_desc = 0x00005e31;
        public static final int common_rewake_title = 0x00005e32;
        public static final int common_rewanke_camera_example = 0x00005e33;
        public static final int common_scan_error_txt = 0x00005e34;
        public static final int common_scan_video_null = 0x00005e35;
        public static final int common_sdk_info_select_title = 0x00005e36;
        public static final int common_select_area = 0x00005e37;
        public static final int common_select_area_sub = 0x00005e38;
        public static final int common_select_avatar = 0x00005e39;
        public static final int common_select_book_tips01 = 0x00005e3a;
        public static final int common_select_book_tips02 = 0x00005e3b;
        public static final int common_select_book_tips03 = 0x00005e3c;
        public static final int common_select_grade = 0x00005e3d;
        public static final int common_select_grade_sub = 0x00005e3e;
        public static final int common_select_sex = 0x00005e3f;
        public static final int common_selelct_from_alubm = 0x00005e40;
        public static final int common_sex_boy = 0x00005e41;
        public static final int common_sex_girl = 0x00005e42;
        public static final int common_share_fail_notice = 0x00005e43;
        public static final int common_share_item_qq = 0x00005e44;
        public static final int common_share_item_qqgroup = 0x00005e45;
        public static final int common_share_item_wx = 0x00005e46;
        public static final int common_share_item_wxgroup = 0x00005e47;
        public static final int common_shop_car_text = 0x00005e48;
        public static final int common_shop_nodata_text = 0x00005e49;
        public static final int common_signin_button_text = 0x00005e4a;
        public static final int common_signin_button_text_long = 0x00005e4b;
        public static final int common_spread_experience = 0x00005e4c;
        public static final int common_str_loading_tip = 0x00005e4d;
        public static final int common_student = 0x00005e4e;
        public static final int common_study_report_doc = 0x00005e4f;
        public static final int common_sure = 0x00005e50;
        public static final int common_text_studytrack_item_text_count = 0x00005e51;
        public static final int common_text_studytrack_item_text_count_value = 0x00005e52;
        public static final int common_text_studytrack_item_text_time = 0x00005e53;
        public static final int common_text_studytrack_item_text_time_value = 0x00005e54;
        public static final int common_text_typeface_aio_number = 0x00005e55;
        public static final int common_text_typeface_bold = 0x00005e56;
        public static final int common_text_typeface_money_number_bold = 0x00005e57;
        public static final int common_text_typeface_normal = 0x00005e58;
        public static final int common_text_typeface_number = 0x00005e59;
        public static final int common_text_typeface_number_bold = 0x00005e5a;
        public static final int common_text_typeface_sourcehanserifcn_bold = 0x00005e5b;
    /**
     * The double underscore in this name places it ahead of common_tourist_agree_just_skim. The
     * order is by character code, where '_' (95) sorts before 'a' (97). Its value 0x00005e5c is
     * one less than that field's 0x00005e5d for the same reason.
     */
        public static final int common_tourist__agreement_privacy_three = 0x00005e5c;
        public static final int common_tourist_agree_just_skim = 0x00005e5d;
        public static final int common_tourist_agreement_privacy_one = 0x00005e5e;
        public static final int common_tourist_agreement_privacy_respect = 0x00005e5f;
        public static final int common_tourist_agreement_privacy_two = 0x00005e60;
        public static final int common_tourist_end = 0x00005e61;
        public static final int common_tourist_not_agree_close_window = 0x00005e62;
        public static final int common_tourist_not_support = 0x00005e63;
        public static final int common_tourist_reminder = 0x00005e64;
        public static final int common_tourist_request_formal_interface = 0x00005e65;
        public static final int common_try = 0x00005e66;
        public static final int common_upload_fail_text = 0x00005e67;
        public static final int common_use = 0x00005e68;
        public static final int common_use_device_with_browser_download = 0x00005e69;
        public static final int common_use_photo = 0x00005e6a;
        public static final int common_user_about_evrirex_book = 0x00005e6b;
        public static final int common_user_agreement_privacy = 0x00005e6c;
    /**
     * The capital S in Stop_sign sorts before every lowercase suffix, because 'S' is 83 and 'a' is
     * 97. That is why this field comes directly after common_user_agreement_privacy and ahead of
     * _ands, _comma and the rest. The ordering is case-sensitive, not alphabetical in the
     * dictionary sense.
     */
        public static final int common_user_agreement_privacy_Stop_sign = 0x00005e6d;
        public static final int common_user_agreement_privacy_ands = 0x00005e6e;
        public static final int common_user_agreement_privacy_comma = 0x00005e6f;
        public static final int common_user_agreement_privacy_consent = 0x00005e70;
        public static final int common_user_agreement_privacy_explain = 0x00005e71;
        public static final int common_user_agreement_privacy_one = 0x00005e72;
        public static final int common_user_agreement_privacy_read = 0x00005e73;
        public static final int common_user_agreement_privacy_respect = 0x00005e74;
        public static final int common_user_agreement_privacy_three = 0x00005e75;
        public static final int common_user_agreement_privacy_title = 0x00005e76;
        public static final int common_user_agreement_privacy_two = 0x00005e77;
        public static final int common_user_agreement_service_title = 0x00005e78;
        public static final int common_user_batch_record = 0x00005e79;
        public static final int common_user_card = 0x00005e7a;
        public static final int common_user_child_agreement_privacy_title = 0x00005e7b;
        public static final int common_user_child_privacy = 0x00005e7c;
        public static final int common_user_child_privacy_policy = 0x00005e7d;
        public static final int common_user_child_privacy_title = 0x00005e7e;
        public static final int common_user_custom_service = 0x00005e7f;
        public static final int common_user_info_select_title = 0x00005e80;
        public static final int common_user_learning_track = 0x00005e81;
        public static final int common_user_name = 0x00005e82;
        public static final int common_user_no_browser = 0x00005e83;
        public static final int common_user_personal_info_protect_privacy = 0x00005e84;
        public static final int common_user_personal_info_protect_privacy_title = 0x00005e85;
        public static final int common_user_privacy = 0x00005e86;
        public static final int common_user_privacy_policy = 0x00005e87;
        public static final int common_user_privacy_policy_abstract = 0x00005e88;
        public static final int common_user_privacy_title = 0x00005e89;
        public static final int common_user_recommend_collect = 0x00005e8a;
        public static final int common_user_study_reporter = 0x00005e8b;
        public static final int common_user_watch_history = 0x00005e8c;
        public static final int common_user_wrong_question_collect = 0x00005e8d;
        public static final int common_video_list_nodata_text = 0x00005e8e;
        public static final int common_video_list_nodata_web_text = 0x00005e8f;
        public static final int common_video_list_title_text = 0x00005e90;
        public static final int common_video_out_msg_tip = 0x00005e91;
        public static final int common_video_tip_play = 0x00005e92;
        public static final int common_video_tip_play_refresh = 0x00005e93;
        public static final int common_watch_details = 0x00005e94;
        public static final int common_watch_tips = 0x00005e95;
        public static final int common_yes = 0x00005e96;
    /**
     * From here on the names no longer start with "common_", yet the values keep climbing by one
     * from 0x00005e96 to 0x00005e97. The sequence is one run across the whole class, not one run
     * per name prefix.
     */
        public static final int complete_self_information_tip = 0x00005e97;
        public static final int completed = 0x00005e98;
        public static final int content_desc_lock = 0x00005e99;
        public static final int copy = 0x00005e9a;
        public static final int copy_url_success_to_share = 0x00005e9b;
        public static final int correct_upload_close_warning = 0x00005e9c;
        public static final int course_app_name = 0x00005e9d;
        public static final int course_book_evaluation_trips = 0x00005e9e;
        public static final int course_book_tab_answer = 0x00005e9f;
        public static final int course_book_tab_evaluation = 0x00005ea0;
        public static final int course_evaluation_asw_agin = 0x00005ea1;
        public static final int course_evaluation_asw_que_num = 0x00005ea2;
        public static final int course_evaluation_error_txt = 0x00005ea3;
        public static final int course_evaluation_name = 0x00005ea4;
        public static final int course_evaluation_result_description = 0x00005ea5;
        public static final int course_evaluation_result_description_title = 0x00005ea6;
        public static final int course_feedback_btn_text = 0x00005ea7;
        public static final int course_loading_pic_error = 0x00005ea8;
        public static final int course_que_analy_title = 0x00005ea9;
        public static final int course_support_book_trips = 0x00005eaa;
        public static final int course_vedio_question_auto_close = 0x00005eab;
        public static final int course_video_question_countdown = 0x00005eac;
        public static final int course_video_tip_interaction_button = 0x00005ead;
        public static final int course_video_tip_interaction_text = 0x00005eae;
        public static final int course_video_tip_study_end = 0x00005eaf;
        public static final int ct_literacy_flower = 0x00005eb0;
    /**
     * The cube_ptr_* names form one contiguous block, 0x00005eb1 to 0x00005eb9. This holds only
     * because no other name sorts between them.
     */
        public static final int cube_ptr_hours_ago = 0x00005eb1;
        public static final int cube_ptr_last_update = 0x00005eb2;
        public static final int cube_ptr_minutes_ago = 0x00005eb3;
        public static final int cube_ptr_pull_down = 0x00005eb4;
        public static final int cube_ptr_pull_down_to_refresh = 0x00005eb5;
        public static final int cube_ptr_refresh_complete = 0x00005eb6;
        public static final int cube_ptr_refreshing = 0x00005eb7;
        public static final int cube_ptr_release_to_refresh = 0x00005eb8;
        public static final int cube_ptr_seconds_ago = 0x00005eb9;
        public static final int data_is_empty_tip_address = 0x00005eba;
        public static final int data_is_empty_tip_default = 0x00005ebb;
        public static final int data_is_empty_tip_englishbook = 0x00005ebc;
        public static final int data_is_empty_tip_study_center = 0x00005ebd;
        public static final int data_is_empty_tip_studycenter = 0x00005ebe;
        public static final int delay_loading_countdown_tips = 0x00005ebf;
        public static final int delete_ing = 0x00005ec0;
        public static final int delete_last_video_tips = 0x00005ec1;
        public static final int dialog_choose_chat_cancle = 0x00005ec2;
        public static final int dialog_choose_chat_copy = 0x00005ec3;
        public static final int dialog_choose_chat_forward = 0x00005ec4;
        public static final int dialog_choose_chat_recall = 0x00005ec5;
        public static final int dialog_choose_chat_repet_report = 0x00005ec6;
        public static final int dialog_choose_chat_repet_send = 0x00005ec7;
        public static final int dialog_choose_chat_saveimg = 0x00005ec8;
        public static final int dialog_choose_dopickphoto = 0x00005ec9;
        public static final int dialog_choose_fromalbum = 0x00005eca;
        public static final int dialog_choose_stop_function = 0x00005ecb;
        public static final int dialog_choose_stop_function_close = 0x00005ecc;
        public static final int dialog_choose_top_function = 0x00005ecd;
        public static final int dialog_choose_top_function_close = 0x00005ece;
        public static final int dialog_download_back = 0x00005ecf;
        public static final int dialog_download_wifi = 0x00005ed0;
    /**
     * The numeric suffixes on the discovery_* names are part of the names as they stand. They play
     * no part in the values, which still step by one: discovery_1201005 is 0x00005ed4, directly
     * after discovery_1201003 at 0x00005ed3, although the suffix jumps from 003 to 005.
     */
        public static final int discovery_1201001 = 0x00005ed1;
        public static final int discovery_1201002 = 0x00005ed2;
        public static final int discovery_1201003 = 0x00005ed3;
        public static final int discovery_1201005 = 0x00005ed4;
        public static final int discovery_1202001 = 0x00005ed5;
        public static final int discovery_1203001 = 0x00005ed6;
        public static final int discovery_1203002 = 0x00005ed7;
        public static final int discovery_1203003 = 0x00005ed8;
        public static final int discovery_1203004 = 0x00005ed9;
        public static final int discovery_1203005 = 0x00005eda;
        public static final int discovery_1203006 = 0x00005edb;
        public static final int discovery_1203007 = 0x00005edc;
        public static final int discovery_1203008 = 0x00005edd;
        public static final int discovery_1204001 = 0x00005ede;
        public static final int discovery_1204002 = 0x00005edf;
        public static final int discovery_1204003 = 0x00005ee0;
        public static final int discovery_1205001 = 0x00005ee1;
        public static final int discovery_1205002 = 0x00005ee2;
        public static final int discovery_1205003 = 0x00005ee3;
        public static final int discovery_1206001 = 0x00005ee4;
        public static final int discovery_1206002 = 0x00005ee5;
        public static final int discovery_1206003 = 0x00005ee6;
        public static final int discovery_1207001 = 0x00005ee7;
        public static final int discovery_1207002 = 0x00005ee8;
        public static final int discovery_1207003 = 0x00005ee9;
        public static final int discovery_1207004 = 0x00005eea;
        public static final int discovery_1207005 = 0x00005eeb;
        public static final int discovery_1207006 = 0x00005eec;
        public static final int discovery_1207007 = 0x00005eed;
        public static final int discovery_1207008 = 0x00005eee;
        public static final int discovery_1207009 = 0x00005eef;
        public static final int discovery_1207010 = 0x00005ef0;
        public static final int discovery_1207011 = 0x00005ef1;
        public static final int discovery_1207012 = 0x00005ef2;
        public static final int discovery_1207013 = 0x00005ef3;
        public static final int discovery_1208001 = 0x00005ef4;
        public static final int discovery_1208002 = 0x00005ef5;
        public static final int discovery_1209001 = 0x00005ef6;
        public static final int discovery_1209002 = 0x00005ef7;
        public static final int discovery_1210001 = 0x00005ef8;
        public static final int discovery_1210002 = 0x00005ef9;
        public static final int discovery_1210003 = 0x00005efa;
        public static final int discovery_1211001 = 0x00005efb;
        public static final int discovery_1211002 = 0x00005efc;
        public static final int discovery_1212001 = 0x00005efd;
        public static final int discovery_1212002 = 0x00005efe;
        public static final int discovery_1212003 = 0x00005eff;
        public static final int discovery_1213001 = 0x00005f00;
        public static final int discovery_1213002 = 0x00005f01;
        public static final int discovery_1213003 = 0x00005f02;
        public static final int discovery_1213004 = 0x00005f03;
        public static final int discovery_1214001 = 0x00005f04;
        public static final int discovery_1214002 = 0x00005f05;
        public static final int discovery_1214003 = 0x00005f06;
        public static final int discovery_1215001 = 0x00005f07;
        public static final int discovery_1216001 = 0x00005f08;
        public static final int discovery_1216002 = 0x00005f09;
        public static final int discovery_1216003 = 0x00005f0a;
        public static final int discovery_1216004 = 0x00005f0b;
        public static final int discovery_1216005 = 0x00005f0c;
        public static final int discovery_1216006 = 0x00005f0d;
        public static final int discovery_1217001 = 0x00005f0e;
        public static final int discovery_1217002 = 0x00005f0f;
        public static final int discovery_1218001 = 0x00005f10;
        public static final int discovery_1218002 = 0x00005f11;
        public static final int discovery_1218003 = 0x00005f12;
        public static final int discovery_1219001 = 0x00005f13;
        public static final int discovery_1219002 = 0x00005f14;
        public static final int discovery_1219003 = 0x00005f15;
        public static final int discovery_1219004 = 0x00005f16;
        public static final int discovery_1219005 = 0x00005f17;
        public static final int discovery_1220001 = 0x00005f18;
        public static final int discovery_1220002 = 0x00005f19;
        public static final int discovery_1220003 = 0x00005f1a;
        public static final int discovery_1220004 = 0x00005f1b;
    /**
     * The suffix jumps from 1220004 to 1305004 here, but the value only moves from 0x00005f1b to
     * 0x00005f1c. The sequence follows name order alone and ignores the size of the numbers inside
     * the names.
     */
        public static final int discovery_1305004 = 0x00005f1c;
        public static final int discovery_1308003 = 0x00005f1d;
        public static final int discovery_1408004 = 0x00005f1e;
        public static final int disney_audio_list_audio_title = 0x00005f1f;
        public static final int distance_too_close = 0x00005f20;
        public static final int distance_too_far = 0x00005f21;
        public static final int dokit_change_env = 0x00005f22;
        public static final int dokit_course_test = 0x00005f23;
        public static final int dokit_flutter_video_test = 0x00005f24;
        public static final int dokit_h5_test = 0x00005f25;
        public static final int dokit_oom_test = 0x00005f26;
        public static final int dokit_yjm_test = 0x00005f27;
        public static final int dount_fetext = 0x00005f28;
        public static final int dount_ftext = 0x00005f29;
        public static final int download_more = 0x00005f2a;
        public static final int empty_text = 0x00005f2b;
        public static final int errcode_cancel = 0x00005f2c;
        public static final int errcode_deny = 0x00005f2d;
        public static final int errcode_success = 0x00005f2e;
        public static final int errcode_unknown = 0x00005f2f;
        public static final int error_file_type = 0x00005f30;
        public static final int error_icon_content_description = 0x00005f31;
        public static final int error_net_exception = 0x00005f32;
        public static final int error_net_unconnect = 0x00005f33;
        public static final int error_no_video_activity = 0x00005f34;
        public static final int error_over_count = 0x00005f35;
        public static final int error_over_count_default = 0x00005f36;
        public static final int error_over_original_count = 0x00005f37;
        public static final int error_over_original_size = 0x00005f38;
        public static final int error_over_quality = 0x00005f39;
        public static final int error_type_conflict = 0x00005f3a;
        public static final int error_under_quality = 0x00005f3b;
        public static final int eval_guide_dsn_text = 0x00005f3c;
        public static final int eval_guide_search_text = 0x00005f3d;
        public static final int evaluation_edit_hit = 0x00005f3e;
        public static final int evaluation_text_blank = 0x00005f3f;
        public static final int evaluation_text_toolong = 0x00005f40;
        public static final int evaluation_text_tooshort = 0x00005f41;
    /**
     * The exo_* names continue the same single run of values. Nothing in the numbers marks where
     * one prefix ends and the next begins, so the grouping exists only in the names.
     */
        public static final int exo_audio_play_error = 0x00005f42;
        public static final int exo_audio_repeat_list_open = 0x00005f43;
        public static final int exo_audio_repeat_one_list_open = 0x00005f44;
        public static final int exo_audio_repeat_one_off = 0x00005f45;
        public static final int exo_audio_repeat_one_open = 0x00005f46;
    /**
     * This name differs from exo_audio_repeat_one_open only by its trailing digit, and it sorts
     * right after it. The two fields hold different values, 0x00005f46 and 0x00005f47, and a
     * caller picking one over the other gets a different id.
     */
        public static final int exo_audio_repeat_one_open1 = 0x00005f47;
        public static final int exo_controls_cc_disabled_description = 0x00005f48;
        public static final int exo_controls_cc_enabled_description = 0x00005f49;
        public static final int exo_controls_custom_playback_speed = 0x00005f4a;
        public static final int exo_controls_fastforward_description = 0x00005f4b;
        public static final int exo_controls_fullscreen_enter_description = 0x00005f4c;
        public static final int exo_controls_fullscreen_exit_description = 0x00005f4d;
        public static final int exo_controls_hide = 0x00005f4e;
        public static final int exo_controls_next_description = 0x00005f4f;
        public static final int exo_controls_overflow_hide_description = 0x00005f50;
        public static final int exo_controls_overflow_show_description = 0x00005f51;
        public static final int exo_controls_pause_description = 0x00005f52;
        public static final int exo_controls_play_description = 0x00005f53;
        public static final int exo_controls_playback_speed = 0x00005f54;
        public static final int exo_controls_previous_description = 0x00005f55;
        public static final int exo_controls_repeat_all_description = 0x00005f56;
        public static final int exo_controls_repeat_off_description = 0x00005f57;
        public static final int exo_controls_repeat_one_description = 0x00005f58;
        public static final int exo_controls_rewind_description = 0x00005f59;
        public static final int exo_controls_seek_bar_description = 0x00005f5a;
        public static final int exo_controls_settings_description = 0x00005f5b;
        public static final int exo_controls_show = 0x00005f5c;
        public static final int exo_controls_shuffle_off_description = 0x00005f5d;
        public static final int exo_controls_shuffle_on_description = 0x00005f5e;
        public static final int exo_controls_stop_description = 0x00005f5f;
        public static final int exo_controls_time_placeholder = 0x00005f60;
        public static final int exo_controls_vr_description = 0x00005f61;
        public static final int exo_download_completed = 0x00005f62;
        public static final int exo_download_description = 0x00005f63;
        public static final int exo_download_downloading = 0x00005f64;
        public static final int exo_download_failed = 0x00005f65;
        public static final int exo_download_notification_channel_name = 0x00005f66;
        public static final int exo_download_paused = 0x00005f67;
        public static final int exo_download_paused_for_network = 0x00005f68;
        public static final int exo_download_paused_for_wifi = 0x00005f69;
        public static final int exo_download_removing = 0x00005f6a;
        public static final int exo_item_list = 0x00005f6b;
        public static final int exo_media_action_repeat_all_description = 0x00005f6c;
        public static final int exo_media_action_repeat_off_description = 0x00005f6d;
        public static final int exo_media_action_repeat_one_description = 0x00005f6e;
        public static final int exo_net_error_bt_text = 0x00005f6f;
    /**
     * This is the highest value in the class, 0x00005f70. Any name that sorts after
     * exo_net_error_info would take 0x00005f71 if the one-step sequence is kept.
     */
        public static final int exo_net_error_info = 0x00005f70;
		/**
		 * Values start at 0x6133 and rise by exactly one per line in name order, so
		 * main_user_search is 0x6133 + 7 = 0x613a.
		 */
        public static final int main_user_info_perfect_select_grade_tips = 0x00006133;
        public static final int main_user_main_nocard_desc = 0x00006134;
        public static final int main_user_number_99 = 0x00006135;
        public static final int main_user_role_check_card_trips = 0x00006136;
        public static final int main_user_role_check_name_trips = 0x00006137;
        public static final int main_user_role_check_submit = 0x00006138;
        public static final int main_user_role_check_success = 0x00006139;
        public static final int main_user_search = 0x0000613a;
        public static final int main_user_search_find = 0x0000613b;
        public static final int main_user_search_find_hide = 0x0000613c;
        public static final int main_user_search_history = 0x0000613d;
        public static final int main_user_test_paper_explain = 0x0000613e;
        public static final int main_user_test_paper_have_expire = 0x0000613f;
        public static final int main_user_test_paper_remain_cards_number = 0x00006140;
        public static final int main_user_web_title_agreement = 0x00006141;
        public static final int main_user_web_title_rule = 0x00006142;
		/**
		 * In character-code order '_' sorts below letters, so main_user_ entries come before
		 * main_userinfo_ entries and take the lower values.
		 */
        public static final int main_userinfo_avatar_clip = 0x00006143;
        public static final int main_userinfo_edit_niackname_tips = 0x00006144;
        public static final int main_userinfo_edit_nickname = 0x00006145;
        public static final int main_userinfo_title = 0x00006146;
        public static final int main_verify_code_login = 0x00006147;
        public static final int main_video_intro = 0x00006148;
        public static final int main_young_guard_content = 0x00006149;
        public static final int main_young_guard_title = 0x0000614a;
		/**
		 * All prefixes share one running sequence, so there is no gap between groups. A name
		 * inserted anywhere in the sort order shifts every later value by one, across all
		 * following groups.
		 */
        public static final int makeup_clear = 0x0000614b;
        public static final int man_home_page_book_daily = 0x0000614c;
        public static final int man_home_page_book_order_more = 0x0000614d;
        public static final int man_home_page_leads_preserve_num = 0x0000614e;
        public static final int man_home_page_pager_zone_join_pxx = 0x0000614f;
        public static final int man_home_page_remove_gift_trips = 0x00006150;
        public static final int market_buy_now = 0x00006151;
        public static final int market_coupon_detail = 0x00006152;
        public static final int market_coupon_detail_bug_deliver = 0x00006153;
        public static final int market_coupon_detail_bug_minus = 0x00006154;
        public static final int market_coupon_detail_new_gift = 0x00006155;
        public static final int market_coupon_detail_new_gift_tips = 0x00006156;
        public static final int market_coupon_detail_platform_activity = 0x00006157;
        public static final int market_coupon_detail_platform_preferential = 0x00006158;
        public static final int market_coupon_discount = 0x00006159;
        public static final int market_coupon_get_again = 0x0000615a;
        public static final int market_coupon_get_now = 0x0000615b;
        public static final int market_coupon_hand_price = 0x0000615c;
        public static final int market_coupon_money_symbol = 0x0000615d;
        public static final int market_fake_live_click_retry = 0x0000615e;
        public static final int market_fake_live_has_no_live = 0x0000615f;
        public static final int market_fake_live_has_no_net = 0x00006160;
        public static final int market_fake_live_say_something = 0x00006161;
        public static final int market_goods_detail_head_image_item = 0x00006162;
        public static final int market_goods_detail_head_video_item = 0x00006163;
        public static final int market_recommend_text = 0x00006164;
        public static final int market_sale_no = 0x00006165;
        public static final int market_select_text = 0x00006166;
        public static final int market_vedio_question_auto_close = 0x00006167;
        public static final int market_video_equity_open_card = 0x00006168;
        public static final int market_video_question_countdown = 0x00006169;
        public static final int market_video_tip_interaction_button = 0x0000616a;
        public static final int market_video_tip_interaction_text = 0x0000616b;
        public static final int market_video_try_see_over_content = 0x0000616c;
        public static final int material_clock_display_divider = 0x0000616d;
        public static final int material_clock_toggle_content_description = 0x0000616e;
        public static final int material_hour_selection = 0x0000616f;
        public static final int material_hour_suffix = 0x00006170;
        public static final int material_minute_selection = 0x00006171;
        public static final int material_minute_suffix = 0x00006172;
        public static final int material_motion_easing_accelerated = 0x00006173;
        public static final int material_motion_easing_decelerated = 0x00006174;
        public static final int material_motion_easing_emphasized = 0x00006175;
        public static final int material_motion_easing_linear = 0x00006176;
        public static final int material_motion_easing_standard = 0x00006177;
        public static final int material_slider_range_end = 0x00006178;
        public static final int material_slider_range_start = 0x00006179;
        public static final int material_timepicker_am = 0x0000617a;
        public static final int material_timepicker_clock_mode_description = 0x0000617b;
        public static final int material_timepicker_hour = 0x0000617c;
        public static final int material_timepicker_minute = 0x0000617d;
        public static final int material_timepicker_pm = 0x0000617e;
        public static final int material_timepicker_select_time = 0x0000617f;
        public static final int material_timepicker_text_input_mode_description = 0x00006180;
        public static final int message_box_btn_cancel_tip = 0x00006181;
        public static final int message_box_btn_confirm = 0x00006182;
        public static final int message_box_btn_exit = 0x00006183;
        public static final int message_box_btn_i_know = 0x00006184;
        public static final int message_box_btn_ok_tip = 0x00006185;
        public static final int message_box_btn_retry_exit = 0x00006186;
        public static final int message_box_btn_retry_ok = 0x00006187;
        public static final int message_box_message_btn_retry_ok_time_out = 0x00006188;
        public static final int message_box_message_exit_tip = 0x00006189;
        public static final int message_box_message_network = 0x0000618a;
        public static final int message_box_message_not_support = 0x0000618b;
        public static final int message_box_message_operation_fail = 0x0000618c;
        public static final int message_box_message_operation_time_out = 0x0000618d;
        public static final int message_box_message_retry_face_scan = 0x0000618e;
        public static final int message_box_message_retry_face_scan_time_out = 0x0000618f;
        public static final int message_box_message_sys_error = 0x00006190;
        public static final int message_box_message_verify = 0x00006191;
        public static final int message_box_title_exit_tip = 0x00006192;
        public static final int message_box_title_network = 0x00006193;
        public static final int message_box_title_not_support = 0x00006194;
        public static final int message_box_title_operation_fail = 0x00006195;
        public static final int message_box_title_operation_time_out = 0x00006196;
        public static final int message_box_title_retry_face_scan = 0x00006197;
        public static final int message_box_title_retry_face_scan_time_out = 0x00006198;
        public static final int message_box_title_sys_error = 0x00006199;
        public static final int message_box_title_verify = 0x0000619a;
        public static final int mine_mygold_current_gold_num_text = 0x0000619b;
        public static final int mine_no_collection = 0x0000619c;
        public static final int mine_no_detail_bll = 0x0000619d;
        public static final int mine_no_setted_address = 0x0000619e;
        public static final int mk_book_link_tip = 0x0000619f;
        public static final int mk_content_empty_msg = 0x000061a0;
        public static final int mk_continue_learning = 0x000061a1;
        public static final int mk_five_seconds_goto_next = 0x000061a2;
        public static final int mk_list_empty_msg = 0x000061a3;
        public static final int mk_load_error = 0x000061a4;
        public static final int mk_mobiaids_unit_count = 0x000061a5;
        public static final int mk_online_dictionary = 0x000061a6;
        public static final int mk_popup_dot_content = 0x000061a7;
        public static final int mk_return_bookshelf = 0x000061a8;
        public static final int mk_return_list = 0x000061a9;
        public static final int mk_search_content_empty_msg = 0x000061aa;
        public static final int mk_study_serious_very_good = 0x000061ab;
        public static final int mk_word_bank = 0x000061ac;
        public static final int mk_word_bank_empty_text = 0x000061ad;
        public static final int mk_word_speed = 0x000061ae;
        public static final int mk_word_split = 0x000061af;
        public static final int mk_word_test = 0x000061b0;
        public static final int module_error_load = 0x000061b1;
        public static final int msg_channel_no_data = 0x000061b2;
        public static final int msg_max_support_data_msg = 0x000061b3;
        public static final int msg_no_support_trips = 0x000061b4;
        public static final int mtrl_badge_numberless_content_description = 0x000061b5;
        public static final int mtrl_chip_close_icon_content_description = 0x000061b6;
        public static final int mtrl_exceed_max_badge_number_content_description = 0x000061b7;
        public static final int mtrl_exceed_max_badge_number_suffix = 0x000061b8;
        public static final int mtrl_picker_a11y_next_month = 0x000061b9;
        public static final int mtrl_picker_a11y_prev_month = 0x000061ba;
        public static final int mtrl_picker_announce_current_selection = 0x000061bb;
        public static final int mtrl_picker_cancel = 0x000061bc;
        public static final int mtrl_picker_confirm = 0x000061bd;
        public static final int mtrl_picker_date_header_selected = 0x000061be;
        public static final int mtrl_picker_date_header_title = 0x000061bf;
        public static final int mtrl_picker_date_header_unselected = 0x000061c0;
        public static final int mtrl_picker_day_of_week_column_header = 0x000061c1;
        public static final int mtrl_picker_invalid_format = 0x000061c2;
        public static final int mtrl_picker_invalid_format_example = 0x000061c3;
        public static final int mtrl_picker_invalid_format_use = 0x000061c4;
        public static final int mtrl_picker_invalid_range = 0x000061c5;
        public static final int mtrl_picker_navigate_to_year_description = 0x000061c6;
        public static final int mtrl_picker_out_of_range = 0x000061c7;
        public static final int mtrl_picker_range_header_only_end_selected = 0x000061c8;
        public static final int mtrl_picker_range_header_only_start_selected = 0x000061c9;
        public static final int mtrl_picker_range_header_selected = 0x000061ca;
        public static final int mtrl_picker_range_header_title = 0x000061cb;
        public static final int mtrl_picker_range_header_unselected = 0x000061cc;
        public static final int mtrl_picker_save = 0x000061cd;
        public static final int mtrl_picker_text_input_date_hint = 0x000061ce;
        public static final int mtrl_picker_text_input_date_range_end_hint = 0x000061cf;
        public static final int mtrl_picker_text_input_date_range_start_hint = 0x000061d0;
        public static final int mtrl_picker_text_input_day_abbr = 0x000061d1;
        public static final int mtrl_picker_text_input_month_abbr = 0x000061d2;
        public static final int mtrl_picker_text_input_year_abbr = 0x000061d3;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x000061d4;
        public static final int mtrl_picker_toggle_to_day_selection = 0x000061d5;
        public static final int mtrl_picker_toggle_to_text_input_mode = 0x000061d6;
        public static final int mtrl_picker_toggle_to_year_selection = 0x000061d7;
        public static final int music_selection = 0x000061d8;
        public static final int muti_permission_blue_style = 0x000061d9;
        public static final int muti_permission_default_style = 0x000061da;
        public static final int muti_permission_green_style = 0x000061db;
        public static final int net_download_voice_error = 0x000061dc;
        public static final int net_request_data_failed = 0x000061dd;
        public static final int net_request_error = 0x000061de;
        public static final int network_error_and_check = 0x000061df;
        public static final int networkkit_httpdns_domain = 0x000061e0;
        public static final int no_face = 0x000061e1;
        public static final int not_set = 0x000061e2;
        public static final int number_word_digits = 0x000061e3;
        public static final int ocr_bottom_tips_back = 0x000061e4;
        public static final int ocr_bottom_tips_front = 0x000061e5;
        public static final int ocr_take_photo_back_tips = 0x000061e6;
        public static final int ocr_take_photo_front_tips = 0x000061e7;
        public static final int ocr_top_tips_back = 0x000061e8;
        public static final int ocr_top_tips_front = 0x000061e9;
		/**
		 * A camelCase name sits at its character-code position among the snake_case ones (okBtn
		 * after ocr_top_tips_front, since 'k' follows 'c'). Mixed naming style does not change
		 * where a value falls in the sequence.
		 */
        public static final int okBtn = 0x000061ea;
        public static final int password_tip = 0x000061eb;
        public static final int password_toggle_content_description = 0x000061ec;
        public static final int path_password_eye = 0x000061ed;
        public static final int path_password_eye_mask_strike_through = 0x000061ee;
        public static final int path_password_eye_mask_visible = 0x000061ef;
        public static final int path_password_strike_through = 0x000061f0;
        public static final int permission_btn_next = 0x000061f1;
        public static final int permission_camera = 0x000061f2;
        public static final int permission_cancel = 0x000061f3;
        public static final int permission_completed = 0x000061f4;
        public static final int permission_cus_item_camera = 0x000061f5;
        public static final int permission_cus_item_phone = 0x000061f6;
        public static final int permission_cus_msg = 0x000061f7;
        public static final int permission_cus_title = 0x000061f8;
        public static final int permission_denied = 0x000061f9;
        public static final int permission_denied_with_naac = 0x000061fa;
        public static final int permission_dialog_msg = 0x000061fb;
        public static final int permission_dialog_title = 0x000061fc;
        public static final int permission_ensure = 0x000061fd;
        public static final int permission_go_to_setting = 0x000061fe;
        public static final int permission_location = 0x000061ff;
        public static final int permission_on_close = 0x00006200;
        public static final int permission_rationale_message = 0x00006201;
        public static final int permission_reject = 0x00006202;
        public static final int permission_storage = 0x00006203;
        public static final int permission_tips_description_msg = 0x00006204;
        public static final int permission_tips_dialog = 0x00006205;
        public static final int permission_tips_location_dialog = 0x00006206;
        public static final int permission_title = 0x00006207;
		/**
		 * The numeric suffixes in these names skip numbers (personal_1301011 is followed by
		 * personal_1301013), but the values still step by one (0x6212, 0x6213). No arithmetic
		 * links a name's digits to its value.
		 */
        public static final int personal_1301001 = 0x00006208;
        public static final int personal_1301002 = 0x00006209;
        public static final int personal_1301003 = 0x0000620a;
        public static final int personal_1301004 = 0x0000620b;
        public static final int personal_1301005 = 0x0000620c;
        public static final int personal_1301006 = 0x0000620d;
        public static final int personal_1301007 = 0x0000620e;
        public static final int personal_1301008 = 0x0000620f;
        public static final int personal_1301009 = 0x00006210;
        public static final int personal_1301010 = 0x00006211;
        public static final int personal_1301011 = 0x00006212;
        public static final int personal_1301013 = 0x00006213;
        public static final int personal_1301014 = 0x00006214;
        public static final int personal_1302002 = 0x00006215;
        public static final int personal_1302006 = 0x00006216;
        public static final int personal_1303001 = 0x00006217;
        public static final int personal_1303002 = 0x00006218;
        public static final int personal_1303003 = 0x00006219;
        public static final int personal_1303004 = 0x0000621a;
        public static final int personal_1304001 = 0x0000621b;
        public static final int personal_1304002 = 0x0000621c;
        public static final int personal_1304003 = 0x0000621d;
        public static final int personal_1304004 = 0x0000621e;
        public static final int personal_1304005 = 0x0000621f;
        public static final int personal_1305007 = 0x00006220;
        public static final int personal_1306001 = 0x00006221;
        public static final int personal_1308001 = 0x00006222;
        public static final int personal_1309001 = 0x00006223;
        public static final int personal_1309002 = 0x00006224;
        public static final int personal_1309003 = 0x00006225;
        public static final int personal_1309004 = 0x00006226;
        public static final int personal_1309005 = 0x00006227;
        public static final int personal_1309006 = 0x00006228;
        public static final int personal_1309007 = 0x00006229;
        public static final int personal_1309008 = 0x0000622a;
        public static final int personal_1310001 = 0x0000622b;
        public static final int personal_1310002 = 0x0000622c;
        public static final int personal_1310003 = 0x0000622d;
        public static final int personal_1310004 = 0x0000622e;
        public static final int personal_1310005 = 0x0000622f;
        public static final int personal_1310006 = 0x00006230;
        public static final int personal_1311001 = 0x00006231;
        public static final int personal_1311002 = 0x00006232;
        public static final int personal_1311003 = 0x00006233;
        public static final int personal_1311004 = 0x00006234;
        public static final int personal_1311005 = 0x00006235;
        public static final int personal_1312001 = 0x00006236;
        public static final int personal_1312002 = 0x00006237;
        public static final int personal_1312003 = 0x00006238;
        public static final int personal_1313001 = 0x00006239;
        public static final int personal_1313002 = 0x0000623a;
        public static final int personal_1313003 = 0x0000623b;
        public static final int personal_1314001 = 0x0000623c;
        public static final int personal_1314002 = 0x0000623d;
        public static final int personal_1314003 = 0x0000623e;
        public static final int personal_1315001 = 0x0000623f;
        public static final int personal_1315002 = 0x00006240;
        public static final int personal_1315003 = 0x00006241;
        public static final int personal_1316001 = 0x00006242;
        public static final int personal_1316002 = 0x00006243;
        public static final int personal_1317001 = 0x00006244;
        public static final int personal_1317002 = 0x00006245;
        public static final int personal_1317003 = 0x00006246;
        public static final int personal_1317004 = 0x00006247;
        public static final int personal_1317005 = 0x00006248;
        public static final int personal_1317006 = 0x00006249;
        public static final int personal_1317007 = 0x0000624a;
        public static final int personal_1317008 = 0x0000624b;
        public static final int personal_1317009 = 0x0000624c;
        public static final int personal_1318001 = 0x0000624d;
        public static final int personal_1318002 = 0x0000624e;
        public static final int personal_1318003 = 0x0000624f;
        public static final int personal_1318004 = 0x00006250;
        public static final int personal_1318005 = 0x00006251;
        public static final int personal_1318006 = 0x00006252;
        public static final int personal_1318007 = 0x00006253;
        public static final int personal_1319001 = 0x00006254;
        public static final int personal_1319002 = 0x00006255;
        public static final int photo_back_error = 0x00006256;
        public static final int photo_fail = 0x00006257;
        public static final int photo_grid_capture = 0x00006258;
        public static final int photo_no_exist = 0x00006259;
        public static final int photo_save_fail = 0x0000625a;
        public static final int photo_save_path_title = 0x0000625b;
        public static final int photo_select_delet = 0x0000625c;
        public static final int photo_select_send_text = 0x0000625d;
        public static final int pickerview_cancel = 0x0000625e;
        public static final int pickerview_day = 0x0000625f;
        public static final int pickerview_hours = 0x00006260;
        public static final int pickerview_minutes = 0x00006261;
        public static final int pickerview_month = 0x00006262;
        public static final int pickerview_seconds = 0x00006263;
        public static final int pickerview_submit = 0x00006264;
        public static final int pickerview_year = 0x00006265;
        public static final int pingjia_num_title = 0x00006266;
        public static final int pingjia_success_title = 0x00006267;
        public static final int plugin_download_fail = 0x00006268;
        public static final int plugin_load_fail = 0x00006269;
        public static final int plugin_start = 0x0000626a;
        public static final int pointlist_empty = 0x0000626b;
        public static final int preference_copied = 0x0000626c;
        public static final int preview_beauty_reset = 0x0000626d;
        public static final int pull_to_refresh = 0x0000626e;
        public static final int pullup_to_load = 0x0000626f;
        public static final int push_cat_body = 0x00006270;
        public static final int push_cat_head = 0x00006271;
		/**
		 * Digits sort before letters here (pv_05_ comes before pv_tal_), which matches plain
		 * character-code order of the names. The numbering follows that order, not the meaning of
		 * the suffix.
		 */
        public static final int pv_05_133 = 0x00006272;
        public static final int pv_05_145 = 0x00006273;
        public static final int pv_tal_acc_ums_01010000 = 0x00006274;
        public static final int pv_tal_acc_ums_01020000 = 0x00006275;
        public static final int pv_tal_acc_ums_01020000_zhjh = 0x00006276;
        public static final int pv_tal_acc_ums_01020100 = 0x00006277;
        public static final int pv_tal_acc_ums_01030000_dxyz = 0x00006278;
        public static final int pv_tal_acc_ums_01030000_zhhb = 0x00006279;
        public static final int pv_tal_acc_ums_02010000 = 0x0000627a;
        public static final int pv_tal_acc_ums_02020000 = 0x0000627b;
        public static final int quick_search_text = 0x0000627c;
        public static final int quit_room = 0x0000627d;
        public static final int re_start = 0x0000627e;
        public static final int recommend_top_title = 0x0000627f;
        public static final int recommend_top_title_retry = 0x00006280;
        public static final int recommend_top_title_select = 0x00006281;
        public static final int refresh_fail = 0x00006282;
        public static final int refresh_succeed = 0x00006283;
        public static final int refreshing = 0x00006284;
        public static final int register_display = 0x00006285;
        public static final int register_loading_web_error = 0x00006286;
        public static final int register_name_digits = 0x00006287;
        public static final int register_password_tip = 0x00006288;
        public static final int release_to_load = 0x00006289;
        public static final int release_to_refresh = 0x0000628a;
        public static final int request_camera_permission = 0x0000628b;
        public static final int request_sound_permission = 0x0000628c;
        public static final int request_storage_permission = 0x0000628d;
        public static final int resume = 0x0000628e;
        public static final int retrieve_password_hint = 0x0000628f;
        public static final int rt_read_status_scyd = 0x00006290;
        public static final int rt_title_back_text = 0x00006291;
        public static final int rt_title_char = 0x00006292;
        public static final int rt_title_text = 0x00006293;
        public static final int rt_title_text_audio = 0x00006294;
        public static final int saveBtn = 0x00006295;
        public static final int sbv_empty = 0x00006296;
        public static final int sbv_value_segment = 0x00006297;
        public static final int scankit_confirm = 0x00006298;
        public static final int scankit_light = 0x00006299;
        public static final int scankit_light_off = 0x0000629a;
        public static final int scankit_no_code_tip = 0x0000629b;
        public static final int scankit_scan_tip = 0x0000629c;
        public static final int scankit_talkback_back = 0x0000629d;
        public static final int scankit_talkback_photo = 0x0000629e;
        public static final int scankit_title = 0x0000629f;
        public static final int scankit_title_all = 0x000062a0;
        public static final int scankit_title_all_level_two = 0x000062a1;
        public static final int scankit_title_qr = 0x000062a2;
        public static final int scankit_title_qr_level_two = 0x000062a3;
        public static final int search_filter_category = 0x000062a4;
        public static final int search_filter_price_range = 0x000062a5;
        public static final int search_filter_service = 0x000062a6;
        public static final int search_menu_title = 0x000062a7;
        public static final int search_result_is_sure_to_delete_all_history = 0x000062a8;
        public static final int search_result_list_data_empty = 0x000062a9;
        public static final int select_course = 0x000062aa;
        public static final int select_watermark = 0x000062ab;
        public static final int sensors_analytics_ad_channel = 0x000062ac;
        public static final int sensors_analytics_ad_create_link_callback_missing = 0x000062ad;
        public static final int sensors_analytics_ad_create_link_channel_name_missing = 0x000062ae;
        public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 0x000062af;
        public static final int sensors_analytics_ad_create_link_custom_url_error = 0x000062b0;
        public static final int sensors_analytics_ad_create_link_no_network = 0x000062b1;
        public static final int sensors_analytics_ad_create_link_response_data_error = 0x000062b2;
        public static final int sensors_analytics_ad_create_link_success = 0x000062b3;
        public static final int sensors_analytics_ad_create_link_template_id_missing = 0x000062b4;
        public static final int sensors_analytics_ad_create_link_token_missing = 0x000062b5;
        public static final int sensors_analytics_ad_dialog_activate = 0x000062b6;
        public static final int sensors_analytics_ad_dialog_cancel = 0x000062b7;
        public static final int sensors_analytics_ad_dialog_content = 0x000062b8;
        public static final int sensors_analytics_ad_dialog_ok = 0x000062b9;
        public static final int sensors_analytics_ad_dialog_starting = 0x000062ba;
        public static final int sensors_analytics_ad_dialog_title = 0x000062bb;
        public static final int sensors_analytics_ad_error_debug_fail_content = 0x000062bc;
        public static final int sensors_analytics_ad_error_debug_fail_title = 0x000062bd;
        public static final int sensors_analytics_ad_error_network = 0x000062be;
        public static final int sensors_analytics_ad_error_project = 0x000062bf;
        public static final int sensors_analytics_ad_error_request = 0x000062c0;
        public static final int sensors_analytics_ad_error_retry = 0x000062c1;
        public static final int sensors_analytics_ad_error_url = 0x000062c2;
        public static final int sensors_analytics_ad_error_whitelist = 0x000062c3;
        public static final int sensors_analytics_ad_listener = 0x000062c4;
        public static final int sensors_analytics_ad_whitelist_platform_error = 0x000062c5;
        public static final int sensors_analytics_ad_whitelist_project_error = 0x000062c6;
        public static final int sensors_analytics_ad_whitelist_request_falied = 0x000062c7;
        public static final int sensors_analytics_ad_whitelist_request_success = 0x000062c8;
        public static final int sensors_analytics_common_cancel = 0x000062c9;
        public static final int sensors_analytics_common_continue = 0x000062ca;
        public static final int sensors_analytics_common_no = 0x000062cb;
        public static final int sensors_analytics_common_ok = 0x000062cc;
        public static final int sensors_analytics_common_title = 0x000062cd;
        public static final int sensors_analytics_debug_and_track = 0x000062ce;
        public static final int sensors_analytics_debug_name_default = 0x000062cf;
        public static final int sensors_analytics_debug_name_only = 0x000062d0;
        public static final int sensors_analytics_debug_name_track = 0x000062d1;
        public static final int sensors_analytics_debug_only = 0x000062d2;
        public static final int sensors_analytics_debug_tip_off = 0x000062d3;
        public static final int sensors_analytics_debug_tip_only = 0x000062d4;
        public static final int sensors_analytics_debug_tip_track = 0x000062d5;
        public static final int sensors_analytics_debug_view_title = 0x000062d6;
        public static final int sensors_analytics_encrypt_disable = 0x000062d7;
        public static final int sensors_analytics_encrypt_fail = 0x000062d8;
        public static final int sensors_analytics_encrypt_key_null = 0x000062d9;
        public static final int sensors_analytics_encrypt_pass = 0x000062da;
        public static final int sensors_analytics_encrypt_sdk_fail = 0x000062db;
        public static final int sensors_analytics_encrypt_verify_fail_type = 0x000062dc;
        public static final int sensors_analytics_encrypt_verify_fail_version = 0x000062dd;
        public static final int sensors_analytics_heatmap = 0x000062de;
        public static final int sensors_analytics_heatmap_dialog_error = 0x000062df;
        public static final int sensors_analytics_heatmap_mobile_name = 0x000062e0;
        public static final int sensors_analytics_heatmap_network_fail = 0x000062e1;
        public static final int sensors_analytics_heatmap_sdk_fail = 0x000062e2;
        public static final int sensors_analytics_heatmap_wifi_name = 0x000062e3;
        public static final int sensors_analytics_popwindow_fail = 0x000062e4;
        public static final int sensors_analytics_remote_config = 0x000062e5;
        public static final int sensors_analytics_remote_fail = 0x000062e6;
        public static final int sensors_analytics_remote_other_error = 0x000062e7;
        public static final int sensors_analytics_remote_succeed = 0x000062e8;
        public static final int sensors_analytics_remote_tip_error_appid = 0x000062e9;
		/**
		 * The last value is 0x62ea = 0x6133 + 439, so this class holds 440 constants with no
		 * duplicates. Any subset of them can appear together as case labels in one switch without
		 * a duplicate-label compile error.
		 */
        public static final int sensors_analytics_remote_tip_error_disable_network = 0x000062ea;
    }
    public static final class style {
		/**
		 * This first value anchors the run. If it moves, all 292 values move with it, and so does
		 * every caller compiled against them.
		 */
        public static final int Preference_DropDown = 0x000065fc;
        public static final int Preference_DropDown_Material = 0x000065fd;
        public static final int Preference_Information = 0x000065fe;
        public static final int Preference_Information_Material = 0x000065ff;
        public static final int Preference_Material = 0x00006600;
        public static final int Preference_PreferenceScreen = 0x00006601;
        public static final int Preference_PreferenceScreen_Material = 0x00006602;
        public static final int Preference_SeekBarPreference = 0x00006603;
        public static final int Preference_SeekBarPreference_Material = 0x00006604;
        public static final int Preference_SwitchPreference = 0x00006605;
        public static final int Preference_SwitchPreferenceCompat = 0x00006606;
        public static final int Preference_SwitchPreferenceCompat_Material = 0x00006607;
		/**
		 * This name sorts after SwitchPreferenceCompat_Material because 'C' comes before '_' in
		 * character order. Keep that rule when placing new names, or the one-step value sequence
		 * no longer follows the names.
		 */
        public static final int Preference_SwitchPreference_Material = 0x00006608;
        public static final int ProgressBar_Answer_Uploading = 0x00006609;
        public static final int ProgressBar_Browser = 0x0000660a;
        public static final int ProgressBar_Mini = 0x0000660b;
        public static final int ProgressBar_Mini2 = 0x0000660c;
        public static final int ProgressBar_float = 0x0000660d;
		/**
		 * The RtlOverlay entries come before RtlUnderlay because 'O' sorts before 'U'. Their
		 * values run on without a gap.
		 */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x0000660e;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x0000660f;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x00006610;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x00006611;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x00006612;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x00006613;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x00006614;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x00006615;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x00006616;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x00006617;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x00006618;
		/**
		 * Icon1 and Icon2 are separate entries with adjacent values, 0x6619 and 0x661a. They are
		 * not interchangeable.
		 */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x00006619;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x0000661a;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x0000661b;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x0000661c;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x0000661d;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x0000661e;
        public static final int SSW_FullPage = 0x0000661f;
        public static final int SSW_No = 0x00006620;
        public static final int SSW_Theme = 0x00006621;
        public static final int SSW_Web = 0x00006622;
        public static final int Scankit_OnClick = 0x00006623;
		/**
		 * The bare name sorts before its longer variants that begin with the same text, so it
		 * takes the lowest value in this group.
		 */
        public static final int ShapeAppearanceOverlay = 0x00006624;
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x00006625;
        public static final int ShapeAppearanceOverlay_BottomRightCut = 0x00006626;
        public static final int ShapeAppearanceOverlay_Cut = 0x00006627;
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x00006628;
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x00006629;
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x0000662a;
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x0000662b;
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x0000662c;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x0000662d;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x0000662e;
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x0000662f;
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x00006630;
        public static final int ShapeAppearanceOverlay_TopLeftCut = 0x00006631;
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x00006632;
		/**
		 * The ShapeAppearance_ names follow all of the ShapeAppearanceOverlay names because 'O'
		 * sorts before '_'. That is why they pick up at 0x6633 instead of sitting next to the
		 * overlay names by meaning.
		 */
        public static final int ShapeAppearance_MaterialComponents = 0x00006633;
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x00006634;
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x00006635;
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x00006636;
        public static final int ShapeAppearance_MaterialComponents_Test = 0x00006637;
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x00006638;
        public static final int SmartRefreshStyle = 0x00006639;
        public static final int SplashTheme = 0x0000663a;
        public static final int TabLayoutStyle = 0x0000663b;
        public static final int TalAccChangeIdentityDialogStyle = 0x0000663c;
        public static final int TalAccDefault = 0x0000663d;
        public static final int TalAccDefaultFullScreen = 0x0000663e;
        public static final int TalAccGrantorNoDisplay = 0x0000663f;
        public static final int TalAccTransparent = 0x00006640;
        public static final int TalAccTransparent2 = 0x00006641;
        public static final int TestStyleWithLineHeight = 0x00006642;
        public static final int TestStyleWithLineHeightAppearance = 0x00006643;
        public static final int TestStyleWithThemeLineHeightAttribute = 0x00006644;
        public static final int TestStyleWithoutLineHeight = 0x00006645;
        public static final int TestThemeWithLineHeight = 0x00006646;
        public static final int TestThemeWithLineHeightDisabled = 0x00006647;
		/**
		 * The Test_ names follow the TestStyle and TestTheme names because letters sort before
		 * '_'.
		 */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x00006648;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x00006649;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x0000664a;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x0000664b;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x0000664c;
		/**
		 * Text appearance names are ordered by their full name, not grouped by meaning.
		 * TextAppearance_AppCompat (from 0x664d) precedes TextAppearance_Compat (from 0x6687)
		 * because 'A' sorts before 'C'.
		 */
        public static final int TextAppearance_AppCompat = 0x0000664d;
        public static final int TextAppearance_AppCompat_Body1 = 0x0000664e;
        public static final int TextAppearance_AppCompat_Body2 = 0x0000664f;
        public static final int TextAppearance_AppCompat_Button = 0x00006650;
        public static final int TextAppearance_AppCompat_Caption = 0x00006651;
        public static final int TextAppearance_AppCompat_Display1 = 0x00006652;
        public static final int TextAppearance_AppCompat_Display2 = 0x00006653;
        public static final int TextAppearance_AppCompat_Display3 = 0x00006654;
        public static final int TextAppearance_AppCompat_Display4 = 0x00006655;
        public static final int TextAppearance_AppCompat_Headline = 0x00006656;
        public static final int TextAppearance_AppCompat_Inverse = 0x00006657;
        public static final int TextAppearance_AppCompat_Large = 0x00006658;
        public static final int TextAppearance_AppCompat_Large_Inverse = 0x00006659;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x0000665a;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x0000665b;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x0000665c;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x0000665d;
        public static final int TextAppearance_AppCompat_Medium = 0x0000665e;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 0x0000665f;
        public static final int TextAppearance_AppCompat_Menu = 0x00006660;
        public static final int TextAppearance_AppCompat_Notification = 0x00006661;
        public static final int TextAppearance_AppCompat_Notification_Info = 0x00006662;
        public static final int TextAppearance_AppCompat_Notification_Info_Media = 0x00006663;
        public static final int TextAppearance_AppCompat_Notification_Line2 = 0x00006664;
        public static final int TextAppearance_AppCompat_Notification_Line2_Media = 0x00006665;
        public static final int TextAppearance_AppCompat_Notification_Media = 0x00006666;
        public static final int TextAppearance_AppCompat_Notification_Time = 0x00006667;
        public static final int TextAppearance_AppCompat_Notification_Time_Media = 0x00006668;
        public static final int TextAppearance_AppCompat_Notification_Title = 0x00006669;
        public static final int TextAppearance_AppCompat_Notification_Title_Media = 0x0000666a;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x0000666b;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 0x0000666c;
        public static final int TextAppearance_AppCompat_Small = 0x0000666d;
        public static final int TextAppearance_AppCompat_Small_Inverse = 0x0000666e;
        public static final int TextAppearance_AppCompat_Subhead = 0x0000666f;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x00006670;
        public static final int TextAppearance_AppCompat_Title = 0x00006671;
        public static final int TextAppearance_AppCompat_Title_Inverse = 0x00006672;
        public static final int TextAppearance_AppCompat_Tooltip = 0x00006673;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x00006674;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x00006675;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x00006676;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x00006677;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x00006678;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x00006679;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x0000667a;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x0000667b;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x0000667c;
        public static final int TextAppearance_AppCompat_Widget_Button = 0x0000667d;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x0000667e;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x0000667f;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x00006680;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x00006681;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x00006682;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x00006683;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x00006684;
        public static final int TextAppearance_AppCompat_Widget_Switch = 0x00006685;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x00006686;
		/**
		 * The Compat notification entries mirror the AppCompat notification entries above them.
		 * They are still distinct values, so code that compares against one set does not match the
		 * other.
		 */
        public static final int TextAppearance_Compat_Notification = 0x00006687;
        public static final int TextAppearance_Compat_Notification_Info = 0x00006688;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x00006689;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x0000668a;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x0000668b;
        public static final int TextAppearance_Compat_Notification_Media = 0x0000668c;
        public static final int TextAppearance_Compat_Notification_Time = 0x0000668d;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x0000668e;
        public static final int TextAppearance_Compat_Notification_Title = 0x0000668f;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x00006690;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x00006691;
        public static final int TextAppearance_Design_Counter = 0x00006692;
        public static final int TextAppearance_Design_Counter_Overflow = 0x00006693;
        public static final int TextAppearance_Design_Error = 0x00006694;
        public static final int TextAppearance_Design_HelperText = 0x00006695;
        public static final int TextAppearance_Design_Hint = 0x00006696;
        public static final int TextAppearance_Design_Placeholder = 0x00006697;
        public static final int TextAppearance_Design_Prefix = 0x00006698;
        public static final int TextAppearance_Design_Snackbar_Message = 0x00006699;
        public static final int TextAppearance_Design_Suffix = 0x0000669a;
        public static final int TextAppearance_Design_Tab = 0x0000669b;
        public static final int TextAppearance_MaterialComponents_Badge = 0x0000669c;
        public static final int TextAppearance_MaterialComponents_Body1 = 0x0000669d;
        public static final int TextAppearance_MaterialComponents_Body2 = 0x0000669e;
        public static final int TextAppearance_MaterialComponents_Button = 0x0000669f;
        public static final int TextAppearance_MaterialComponents_Caption = 0x000066a0;
        public static final int TextAppearance_MaterialComponents_Chip = 0x000066a1;
        public static final int TextAppearance_MaterialComponents_Headline1 = 0x000066a2;
        public static final int TextAppearance_MaterialComponents_Headline2 = 0x000066a3;
        public static final int TextAppearance_MaterialComponents_Headline3 = 0x000066a4;
        public static final int TextAppearance_MaterialComponents_Headline4 = 0x000066a5;
        public static final int TextAppearance_MaterialComponents_Headline5 = 0x000066a6;
        public static final int TextAppearance_MaterialComponents_Headline6 = 0x000066a7;
        public static final int TextAppearance_MaterialComponents_Overline = 0x000066a8;
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x000066a9;
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x000066aa;
        public static final int TextAppearance_MaterialComponents_Tab = 0x000066ab;
        public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x000066ac;
        public static final int TextAppearance_MaterialComponents_Tooltip = 0x000066ad;
        public static final int TextAppearance_StatusBar_EventContent = 0x000066ae;
        public static final int TextAppearance_StatusBar_EventContent_Info = 0x000066af;
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x000066b0;
        public static final int TextAppearance_StatusBar_EventContent_Time = 0x000066b1;
        public static final int TextAppearance_StatusBar_EventContent_Title = 0x000066b2;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x000066b3;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x000066b4;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x000066b5;
		/**
		 * Here the ThemeActivity and ThemeOverlay names begin. They come before all Theme_ names
		 * because letters sort before '_'.
		 */
        public static final int ThemeActivity = 0x000066b6;
		/**
		 * This name sorts ahead of ThemeOverlay_AppCompat because 'C' comes before '_'. Its value,
		 * 0x66b7, sits between ThemeActivity and the overlay group.
		 */
        public static final int ThemeOverlayColorAccentRed = 0x000066b7;
        public static final int ThemeOverlay_AppCompat = 0x000066b8;
        public static final int ThemeOverlay_AppCompat_ActionBar = 0x000066b9;
        public static final int ThemeOverlay_AppCompat_Dark = 0x000066ba;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x000066bb;
        public static final int ThemeOverlay_AppCompat_DayNight = 0x000066bc;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x000066bd;
        public static final int ThemeOverlay_AppCompat_Dialog = 0x000066be;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x000066bf;
        public static final int ThemeOverlay_AppCompat_Light = 0x000066c0;
        public static final int ThemeOverlay_Design_TextInputEditText = 0x000066c1;
        public static final int ThemeOverlay_MaterialComponents = 0x000066c2;
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x000066c3;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x000066c4;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x000066c5;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x000066c6;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x000066c7;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x000066c8;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x000066c9;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x000066ca;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x000066cb;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x000066cc;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x000066cd;
        public static final int ThemeOverlay_MaterialComponents_Dark = 0x000066ce;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x000066cf;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x000066d0;
        public static final int ThemeOverlay_MaterialComponents_Dialog = 0x000066d1;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x000066d2;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x000066d3;
        public static final int ThemeOverlay_MaterialComponents_Light = 0x000066d4;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x000066d5;
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x000066d6;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x000066d7;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x000066d8;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x000066d9;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x000066da;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x000066db;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x000066dc;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x000066dd;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x000066de;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x000066df;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x000066e0;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x000066e1;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x000066e2;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x000066e3;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x000066e4;
        public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x000066e5;
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x000066e6;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x000066e7;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x000066e8;
		/**
		 * Theme_ names start only after every ThemeOverlay name, continuing at 0x66e9.
		 */
        public static final int Theme_AppCompat = 0x000066e9;
        public static final int Theme_AppCompat_CompactMenu = 0x000066ea;
        public static final int Theme_AppCompat_DayNight = 0x000066eb;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x000066ec;
        public static final int Theme_AppCompat_DayNight_Dialog = 0x000066ed;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x000066ee;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x000066ef;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x000066f0;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x000066f1;
        public static final int Theme_AppCompat_Dialog = 0x000066f2;
        public static final int Theme_AppCompat_DialogWhenLarge = 0x000066f3;
        public static final int Theme_AppCompat_Dialog_Alert = 0x000066f4;
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x000066f5;
        public static final int Theme_AppCompat_Empty = 0x000066f6;
        public static final int Theme_AppCompat_Light = 0x000066f7;
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x000066f8;
		/**
		 * The _xes variants are interleaved by name order with the plain AppCompat themes, not
		 * kept in a block of their own. For example, Theme_AppCompat_Light_DarkActionBar_xes
		 * (0x66f9) sits directly after Theme_AppCompat_Light_DarkActionBar (0x66f8).
		 */
        public static final int Theme_AppCompat_Light_DarkActionBar_xes = 0x000066f9;
        public static final int Theme_AppCompat_Light_Dialog = 0x000066fa;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x000066fb;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 0x000066fc;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x000066fd;
        public static final int Theme_AppCompat_Light_NoActionBar = 0x000066fe;
        public static final int Theme_AppCompat_Light_NoActionBar_xes = 0x000066ff;
        public static final int Theme_AppCompat_Light_xes = 0x00006700;
        public static final int Theme_AppCompat_NoActionBar = 0x00006701;
        public static final int Theme_AppCompat_NoActionBar_xes = 0x00006702;
        public static final int Theme_AppCompat_xes = 0x00006703;
        public static final int Theme_Design = 0x00006704;
        public static final int Theme_Design_BottomSheetDialog = 0x00006705;
        public static final int Theme_Design_Light = 0x00006706;
        public static final int Theme_Design_Light_BottomSheetDialog = 0x00006707;
        public static final int Theme_Design_Light_NoActionBar = 0x00006708;
        public static final int Theme_Design_NoActionBar = 0x00006709;
        public static final int Theme_ImagePreview = 0x0000670a;
        public static final int Theme_MaterialComponents = 0x0000670b;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 0x0000670c;
        public static final int Theme_MaterialComponents_Bridge = 0x0000670d;
        public static final int Theme_MaterialComponents_CompactMenu = 0x0000670e;
        public static final int Theme_MaterialComponents_DayNight = 0x0000670f;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x00006710;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 0x00006711;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x00006712;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x00006713;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 0x00006714;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x00006715;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x00006716;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x00006717;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x00006718;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x00006719;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x0000671a;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x0000671b;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x0000671c;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x0000671d;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x0000671e;
		/**
		 * This is the last value in the run, 0x671f. Since each entry adds one, no two constants
		 * in this class are equal. Code that switches over several of them relies on that, because
		 * duplicate case labels do not compile.
		 */
        public static final int Theme_MaterialComponents_Dialog = 0x0000671f;
    /**
     * This is the first and lowest value. The values rise by exactly one per entry, in the order
     * the names are listed, up to 0x6853 on the last entry. That makes 0x6853 - 0x6720 + 1 = 0x134
     * = 308 constants, one per field. No two fields share a value, which matters to any switch
     * over them, because duplicate case labels do not compile.
     */
        public static final int Theme_MaterialComponents_DialogWhenLarge = 0x00006720;
        public static final int Theme_MaterialComponents_Dialog_Alert = 0x00006721;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x00006722;
        public static final int Theme_MaterialComponents_Dialog_Bridge = 0x00006723;
        public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x00006724;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x00006725;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x00006726;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x00006727;
        public static final int Theme_MaterialComponents_Light = 0x00006728;
        public static final int Theme_MaterialComponents_Light_BarSize = 0x00006729;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x0000672a;
        public static final int Theme_MaterialComponents_Light_Bridge = 0x0000672b;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x0000672c;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x0000672d;
        public static final int Theme_MaterialComponents_Light_Dialog = 0x0000672e;
    /**
     * Names are ordered by raw character code, not by dictionary rules. 'W' (0x57) sorts before
     * '_' (0x5F), so "Light_DialogWhenLarge" comes before "Light_Dialog_Alert". A new entry placed
     * by ordinary alphabetical sorting would land in a different spot from where this ordering
     * expects it.
     */
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x0000672f;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x00006730;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x00006731;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x00006732;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x00006733;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x00006734;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x00006735;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x00006736;
        public static final int Theme_MaterialComponents_Light_LargeTouch = 0x00006737;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 0x00006738;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x00006739;
    /**
     * This is the same character-code ordering. "Light_..." comes before "NoActionBar" because 'L'
     * is less than 'N', so all Light variants sit between the Dialog and NoActionBar groups.
     */
        public static final int Theme_MaterialComponents_NoActionBar = 0x0000673a;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x0000673b;
        public static final int Theme_Xesdebug_AppBarOverlay = 0x0000673c;
        public static final int Theme_Xesdebug_PopupOverlay = 0x0000673d;
        public static final int Toolbar_Dracula = 0x0000673e;
        public static final int Toolbar_Zhihu = 0x0000673f;
        public static final int ToygerAppTheme = 0x00006740;
        public static final int TranslucentThemeActivity = 0x00006741;
        public static final int Translucent_NoTitle = 0x00006742;
        public static final int Translucent_NoTitle_FullScreen = 0x00006743;
        public static final int Translucent_NoTitle_FullScreen_Loading = 0x00006744;
        public static final int Translucent_NoTitle_Loading = 0x00006745;
        public static final int Translucent_Permission = 0x00006746;
        public static final int TransparentBlack = 0x00006747;
        public static final int TransparentDialog = 0x00006748;
        public static final int Widget_AppCompat_ActionBar = 0x00006749;
        public static final int Widget_AppCompat_ActionBar_Solid = 0x0000674a;
        public static final int Widget_AppCompat_ActionBar_TabBar = 0x0000674b;
        public static final int Widget_AppCompat_ActionBar_TabText = 0x0000674c;
        public static final int Widget_AppCompat_ActionBar_TabView = 0x0000674d;
        public static final int Widget_AppCompat_ActionButton = 0x0000674e;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 0x0000674f;
        public static final int Widget_AppCompat_ActionButton_Overflow = 0x00006750;
        public static final int Widget_AppCompat_ActionMode = 0x00006751;
        public static final int Widget_AppCompat_ActivityChooserView = 0x00006752;
        public static final int Widget_AppCompat_AutoCompleteTextView = 0x00006753;
        public static final int Widget_AppCompat_Button = 0x00006754;
        public static final int Widget_AppCompat_ButtonBar = 0x00006755;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x00006756;
        public static final int Widget_AppCompat_Button_Borderless = 0x00006757;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 0x00006758;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x00006759;
        public static final int Widget_AppCompat_Button_Colored = 0x0000675a;
        public static final int Widget_AppCompat_Button_Small = 0x0000675b;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x0000675c;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x0000675d;
        public static final int Widget_AppCompat_CompoundButton_Switch = 0x0000675e;
        public static final int Widget_AppCompat_DrawerArrowToggle = 0x0000675f;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 0x00006760;
        public static final int Widget_AppCompat_EditText = 0x00006761;
        public static final int Widget_AppCompat_ImageButton = 0x00006762;
        public static final int Widget_AppCompat_Light_ActionBar = 0x00006763;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x00006764;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x00006765;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x00006766;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x00006767;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x00006768;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x00006769;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x0000676a;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x0000676b;
        public static final int Widget_AppCompat_Light_ActionButton = 0x0000676c;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x0000676d;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x0000676e;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x0000676f;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 0x00006770;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x00006771;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x00006772;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 0x00006773;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 0x00006774;
        public static final int Widget_AppCompat_Light_PopupMenu = 0x00006775;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x00006776;
        public static final int Widget_AppCompat_Light_SearchView = 0x00006777;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x00006778;
        public static final int Widget_AppCompat_ListMenuView = 0x00006779;
        public static final int Widget_AppCompat_ListPopupWindow = 0x0000677a;
        public static final int Widget_AppCompat_ListView = 0x0000677b;
        public static final int Widget_AppCompat_ListView_DropDown = 0x0000677c;
        public static final int Widget_AppCompat_ListView_Menu = 0x0000677d;
        public static final int Widget_AppCompat_PopupMenu = 0x0000677e;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 0x0000677f;
        public static final int Widget_AppCompat_PopupWindow = 0x00006780;
        public static final int Widget_AppCompat_ProgressBar = 0x00006781;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x00006782;
        public static final int Widget_AppCompat_RatingBar = 0x00006783;
        public static final int Widget_AppCompat_RatingBar_Indicator = 0x00006784;
        public static final int Widget_AppCompat_RatingBar_Small = 0x00006785;
        public static final int Widget_AppCompat_SearchView = 0x00006786;
        public static final int Widget_AppCompat_SearchView_ActionBar = 0x00006787;
        public static final int Widget_AppCompat_SeekBar = 0x00006788;
        public static final int Widget_AppCompat_SeekBar_Discrete = 0x00006789;
        public static final int Widget_AppCompat_Spinner = 0x0000678a;
        public static final int Widget_AppCompat_Spinner_DropDown = 0x0000678b;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x0000678c;
        public static final int Widget_AppCompat_Spinner_Underlined = 0x0000678d;
        public static final int Widget_AppCompat_TextView = 0x0000678e;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 0x0000678f;
        public static final int Widget_AppCompat_Toolbar = 0x00006790;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x00006791;
        public static final int Widget_Compat_NotificationActionContainer = 0x00006792;
        public static final int Widget_Compat_NotificationActionText = 0x00006793;
        public static final int Widget_Design_AppBarLayout = 0x00006794;
        public static final int Widget_Design_BottomNavigationView = 0x00006795;
        public static final int Widget_Design_BottomSheet_Modal = 0x00006796;
        public static final int Widget_Design_CollapsingToolbar = 0x00006797;
        public static final int Widget_Design_FloatingActionButton = 0x00006798;
        public static final int Widget_Design_NavigationView = 0x00006799;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 0x0000679a;
        public static final int Widget_Design_Snackbar = 0x0000679b;
        public static final int Widget_Design_TabLayout = 0x0000679c;
        public static final int Widget_Design_TextInputEditText = 0x0000679d;
        public static final int Widget_Design_TextInputLayout = 0x0000679e;
        public static final int Widget_MaterialComponents_ActionBar_Primary = 0x0000679f;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x000067a0;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 0x000067a1;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 0x000067a2;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x000067a3;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x000067a4;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x000067a5;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x000067a6;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x000067a7;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x000067a8;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x000067a9;
        public static final int Widget_MaterialComponents_Badge = 0x000067aa;
        public static final int Widget_MaterialComponents_BottomAppBar = 0x000067ab;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x000067ac;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x000067ad;
        public static final int Widget_MaterialComponents_BottomNavigationView = 0x000067ae;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x000067af;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x000067b0;
        public static final int Widget_MaterialComponents_BottomSheet = 0x000067b1;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x000067b2;
        public static final int Widget_MaterialComponents_Button = 0x000067b3;
        public static final int Widget_MaterialComponents_Button_Icon = 0x000067b4;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x000067b5;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x000067b6;
        public static final int Widget_MaterialComponents_Button_TextButton = 0x000067b7;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x000067b8;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x000067b9;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x000067ba;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x000067bb;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x000067bc;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x000067bd;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x000067be;
        public static final int Widget_MaterialComponents_CardView = 0x000067bf;
        public static final int Widget_MaterialComponents_CheckedTextView = 0x000067c0;
        public static final int Widget_MaterialComponents_ChipGroup = 0x000067c1;
        public static final int Widget_MaterialComponents_Chip_Action = 0x000067c2;
        public static final int Widget_MaterialComponents_Chip_Choice = 0x000067c3;
        public static final int Widget_MaterialComponents_Chip_Entry = 0x000067c4;
        public static final int Widget_MaterialComponents_Chip_Filter = 0x000067c5;
        public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x000067c6;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x000067c7;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x000067c8;
        public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x000067c9;
        public static final int Widget_MaterialComponents_CollapsingToolbar = 0x000067ca;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x000067cb;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x000067cc;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x000067cd;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x000067ce;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x000067cf;
        public static final int Widget_MaterialComponents_FloatingActionButton = 0x000067d0;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x000067d1;
        public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x000067d2;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x000067d3;
        public static final int Widget_MaterialComponents_MaterialCalendar = 0x000067d4;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x000067d5;
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x000067d6;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x000067d7;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x000067d8;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x000067d9;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x000067da;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x000067db;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x000067dc;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x000067dd;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x000067de;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x000067df;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x000067e0;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x000067e1;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x000067e2;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x000067e3;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x000067e4;
        public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x000067e5;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x000067e6;
        public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x000067e7;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x000067e8;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x000067e9;
        public static final int Widget_MaterialComponents_NavigationRailView = 0x000067ea;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x000067eb;
        public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x000067ec;
        public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x000067ed;
        public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x000067ee;
        public static final int Widget_MaterialComponents_NavigationView = 0x000067ef;
        public static final int Widget_MaterialComponents_PopupMenu = 0x000067f0;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x000067f1;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x000067f2;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x000067f3;
        public static final int Widget_MaterialComponents_ProgressIndicator = 0x000067f4;
        public static final int Widget_MaterialComponents_ShapeableImageView = 0x000067f5;
        public static final int Widget_MaterialComponents_Slider = 0x000067f6;
        public static final int Widget_MaterialComponents_Snackbar = 0x000067f7;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x000067f8;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 0x000067f9;
        public static final int Widget_MaterialComponents_TabLayout = 0x000067fa;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 0x000067fb;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x000067fc;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x000067fd;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x000067fe;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x000067ff;
    /**
     * The values keep counting straight across the hex carry. 0x67ff is followed by 0x6800, with
     * no gap and no wrap, so the run stays unbroken.
     */
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x00006800;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x00006801;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x00006802;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x00006803;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x00006804;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x00006805;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x00006806;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x00006807;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x00006808;
        public static final int Widget_MaterialComponents_TextView = 0x00006809;
        public static final int Widget_MaterialComponents_TimePicker = 0x0000680a;
        public static final int Widget_MaterialComponents_TimePicker_Button = 0x0000680b;
        public static final int Widget_MaterialComponents_TimePicker_Clock = 0x0000680c;
        public static final int Widget_MaterialComponents_TimePicker_Display = 0x0000680d;
        public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x0000680e;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x0000680f;
        public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x00006810;
        public static final int Widget_MaterialComponents_Toolbar = 0x00006811;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 0x00006812;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x00006813;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 0x00006814;
        public static final int Widget_MaterialComponents_Tooltip = 0x00006815;
    /**
     * "Widget_Support_..." follows "Widget_MaterialComponents_..." because 'S' (0x53) is greater
     * than 'M' (0x4D). The neighbouring value difference is still exactly one.
     */
        public static final int Widget_Support_CoordinatorLayout = 0x00006816;
        public static final int Widget_Wear_RoundSwitch = 0x00006817;
        public static final int Widget_Wear_WearableDrawerView = 0x00006818;
        public static final int WindowIsFloating_NoTitle_Loading = 0x00006819;
        public static final int WsHorizontalGuideStyle = 0x0000681a;
        public static final int WsPageIndicatorViewStyle = 0x0000681b;
        public static final int WsSinglePageNavDrawerIconStyle = 0x0000681c;
        public static final int WsVerticalGuideStyle = 0x0000681d;
        public static final int WsWearableActionDrawerItemText = 0x0000681e;
        public static final int WsWearableActionDrawerTitleText = 0x0000681f;
    /**
     * This is the last name that starts with an uppercase letter. Under character-code ordering,
     * every uppercase initial comes before every lowercase one, so the lowercase names start right
     * after it.
     */
        public static final int XesTransparent = 0x00006820;
    /**
     * Lowercase names begin here and continue the same numbering. This is 0x6820 + 1 = 0x6821,
     * with no jump at the change of case.
     */
        public static final int addremarkdialog = 0x00006821;
        public static final int anim_slide_from_out_bottom = 0x00006822;
    /**
     * "anim_slide_from_out_bottom" comes before "anim_slide_from_out_bottom_login2" because a name
     * that is a prefix of another sorts first.
     */
        public static final int anim_slide_from_out_bottom_login2 = 0x00006823;
        public static final int anim_style_pop_toast_in_out = 0x00006824;
        public static final int basic_core_BottomAnimation = 0x00006825;
        public static final int basic_core_LeftAnimation = 0x00006826;
        public static final int basic_core_NiceDialogStyle = 0x00006827;
        public static final int basic_core_RightAnimation = 0x00006828;
        public static final int basic_core_TopAnimation = 0x00006829;
        public static final int black_loading_lottie = 0x0000682a;
        public static final int block_canary_BlockCanary_Base = 0x0000682b;
        public static final int book_text_padding = 0x0000682c;
        public static final int book_text_padding_start = 0x0000682d;
        public static final int book_text_padding_start_to_end = 0x0000682e;
        public static final int book_text_padding_stb = 0x0000682f;
        public static final int book_transparent = 0x00006830;
        public static final int chat_content_date_style = 0x00006831;
        public static final int chat_text_date_style = 0x00006832;
        public static final int chat_text_level_name_style = 0x00006833;
        public static final int chat_text_name_style = 0x00006834;
        public static final int common_NewActionSheetDialogAnimation = 0x00006835;
        public static final int common_back_black = 0x00006836;
        public static final int common_base_AppCompat_ProgressBar = 0x00006837;
        public static final int common_base_ProgressDialog = 0x00006838;
        public static final int common_compat_transparent_no_dim = 0x00006839;
        public static final int common_webview_theme = 0x0000683a;
        public static final int course_evaluation_tabLayout_text = 0x0000683b;
        public static final int course_question_blur_dialog = 0x0000683c;
        public static final int custom_dialog = 0x0000683d;
    /**
     * "custom_dialog2" follows "custom_dialog" under the same prefix rule. The digit suffix is
     * compared as a character, not as a number.
     */
        public static final int custom_dialog2 = 0x0000683e;
    /**
     * "dialogNoTitle" comes before "dialog_animStyle" because 'N' (0x4E) is less than '_' (0x5F).
     * This is the same rule that puts uppercase letters before the underscore elsewhere in the
     * list.
     */
        public static final int dialogNoTitle = 0x0000683f;
        public static final int dialog_animStyle = 0x00006840;
        public static final int dot_style = 0x00006841;
        public static final int enterandentrance_login = 0x00006842;
        public static final int exo_AlbumBottomSheetDialogTheme = 0x00006843;
        public static final int exo_AlbumBottomSheetStyle = 0x00006844;
        public static final int exo_album_audio_seekbar = 0x00006845;
        public static final int exo_audio_seekbar = 0x00006846;
        public static final int exo_custom_horizontal_audio_seekbar = 0x00006847;
        public static final int exo_horizontal_audio_seekbar = 0x00006848;
        public static final int exo_lock_transparent = 0x00006849;
    /**
     * "leak_canary_..." follows "exo_..." and precedes "listview_..." by first-letter order: 'e' <
     * 'l', and then "le" < "li".
     */
        public static final int leak_canary_LeakCanary_Base = 0x0000684a;
        public static final int leak_canary_Theme_Transparent = 0x0000684b;
        public static final int listview_common_style = 0x0000684c;
        public static final int loadingDialog = 0x0000684d;
        public static final int login_App_Base = 0x0000684e;
        public static final int main_title_16text_black77_style = 0x0000684f;
        public static final int main_title_16text_style = 0x00006850;
        public static final int main_title_text_style = 0x00006851;
        public static final int market_intelEvaluationTheme = 0x00006852;
    /**
     * This is the last and highest value, 0x6853 (26707 decimal), which is 307 above the first
     * value 0x6720 (26400 decimal).
     */
        public static final int picker_view_scale_anim = 0x00006853;
        /**
         * Lowest style value. The class spans 26884 - 26708 + 1 = 177 entries, one per name, with
         * no gaps and no repeats.
         */
        public static final int picker_view_slide_anim = 0x00006854;
        public static final int pop_win_share_anim_style = 0x00006855;
        public static final int popwin_anim_style = 0x00006856;
        public static final int popwin_photo_detail_anim_style = 0x00006857;
        public static final int question_fill_inblank = 0x00006858;
        public static final int style_eval_accuracy_set_type = 0x00006859;
        public static final int style_login_backgroud = 0x0000685a;
        public static final int style_login_btn = 0x0000685b;
        public static final int style_login_edit_text = 0x0000685c;
        public static final int style_permission_compat = 0x0000685d;
        public static final int style_resident_course_bottom = 0x0000685e;
        public static final int style_resident_course_day_108 = 0x0000685f;
        public static final int style_resident_course_day_64 = 0x00006860;
        public static final int style_resident_course_day_96 = 0x00006861;
        public static final int style_resident_course_goto_108 = 0x00006862;
        public static final int style_resident_course_goto_64 = 0x00006863;
        public static final int style_resident_course_goto_96 = 0x00006864;
        public static final int style_resident_course_left_108 = 0x00006865;
        public static final int style_resident_course_left_64 = 0x00006866;
        public static final int style_resident_course_left_96 = 0x00006867;
        public static final int style_resident_course_showday = 0x00006868;
        public static final int style_resident_course_subject = 0x00006869;
        public static final int style_resident_course_time = 0x0000686a;
        public static final int style_resident_course_time_64 = 0x0000686b;
        public static final int style_resident_course_timer = 0x0000686c;
        public static final int style_resident_course_title = 0x0000686d;
        public static final int style_resident_course_title_64 = 0x0000686e;
        public static final int style_resident_task_line = 0x0000686f;
        public static final int style_search_edittext = 0x00006870;
        public static final int text_bold = 0x00006871;
        public static final int text_font10_32b16c_style = 0x00006872;
        public static final int text_font10_3bafda_style = 0x00006873;
        public static final int text_font10_999999_style = 0x00006874;
        public static final int text_font10_EA3C10_style = 0x00006875;
        public static final int text_font10_ff4343_style = 0x00006876;
        public static final int text_font10_ffffff_style = 0x00006877;
        public static final int text_font11_007aff_style = 0x00006878;
        public static final int text_font11_14607F_style = 0x00006879;
        public static final int text_font11_20abff_style = 0x0000687a;
        public static final int text_font11_333333_style = 0x0000687b;
        public static final int text_font11_666666_style = 0x0000687c;
        public static final int text_font11_999999_style = 0x0000687d;
        public static final int text_font11_EA3C10_style = 0x0000687e;
        public static final int text_font11_a0a0a0_style = 0x0000687f;
        public static final int text_font11_f13232_style = 0x00006880;
        public static final int text_font11_ff4343_style = 0x00006881;
        public static final int text_font11_ffffff_style = 0x00006882;
        public static final int text_font12_01b2fc_style = 0x00006883;
        public static final int text_font12_212831_style = 0x00006884;
        public static final int text_font12_32b16c_style = 0x00006885;
        public static final int text_font12_333333_style = 0x00006886;
        public static final int text_font12_3bafda_style = 0x00006887;
        public static final int text_font12_666666_style = 0x00006888;
        public static final int text_font12_999999_style = 0x00006889;
        public static final int text_font12_E02727_style = 0x0000688a;
        public static final int text_font12_a0a0a0_style = 0x0000688b;
        public static final int text_font12_c37a2c_style = 0x0000688c;
        public static final int text_font12_e74c3c_style = 0x0000688d;
        public static final int text_font12_ff4343_style = 0x0000688e;
        public static final int text_font12_ffffff_style = 0x0000688f;
        /**
         * text_font135 sits before text_font13_ because '5' precedes '_' in character order. The
         * order compares characters, not the numbers the digits spell, so numeric-looking parts of
         * a name do not sort by size.
         */
        public static final int text_font135_ffffff_style = 0x00006890;
        public static final int text_font13_007aff_style = 0x00006891;
        public static final int text_font13_20abff_style = 0x00006892;
        public static final int text_font13_212831_style = 0x00006893;
        public static final int text_font13_2a2a2a_style = 0x00006894;
        public static final int text_font13_333333_bold_style = 0x00006895;
        public static final int text_font13_333333_style = 0x00006896;
        public static final int text_font13_666666_style = 0x00006897;
        public static final int text_font13_944009_style = 0x00006898;
        public static final int text_font13_999999_style = 0x00006899;
        public static final int text_font13_E02727_style = 0x0000689a;
        public static final int text_font13_a0a0a0_style = 0x0000689b;
        public static final int text_font13_f13232_style = 0x0000689c;
        public static final int text_font13_ff4343_style = 0x0000689d;
        public static final int text_font13_ffffff_style = 0x0000689e;
        public static final int text_font14_20abff_style = 0x0000689f;
        public static final int text_font14_212831_style = 0x000068a0;
        public static final int text_font14_32b16c_style = 0x000068a1;
        public static final int text_font14_333333_style = 0x000068a2;
        public static final int text_font14_3bafda_style = 0x000068a3;
        public static final int text_font14_666666_style = 0x000068a4;
        public static final int text_font14_878e9a_style = 0x000068a5;
        public static final int text_font14_999999_style = 0x000068a6;
        public static final int text_font14_a0a0a0_style = 0x000068a7;
        public static final int text_font14_e74c3c_style = 0x000068a8;
        public static final int text_font14_f0773c_style = 0x000068a9;
        public static final int text_font14_f13232_style = 0x000068aa;
        public static final int text_font14_f9f9f9_style = 0x000068ab;
        public static final int text_font14_ff0000_style = 0x000068ac;
        public static final int text_font14_ff4343_style = 0x000068ad;
        public static final int text_font14_ffffff_style = 0x000068ae;
        public static final int text_font15_333333_style = 0x000068af;
        public static final int text_font15_E02727_style = 0x000068b0;
        public static final int text_font15_ffffff_style = 0x000068b1;
        public static final int text_font16_007aff_style = 0x000068b2;
        public static final int text_font16_20abff_style = 0x000068b3;
        public static final int text_font16_212831_style = 0x000068b4;
        public static final int text_font16_32b16c_style = 0x000068b5;
        public static final int text_font16_333333_bold_style = 0x000068b6;
        public static final int text_font16_333333_style = 0x000068b7;
        public static final int text_font16_3bafda_style = 0x000068b8;
        public static final int text_font16_666666_style = 0x000068b9;
        public static final int text_font16_999999_style = 0x000068ba;
        public static final int text_font16_E02727_style = 0x000068bb;
        public static final int text_font16_FF903D_style = 0x000068bc;
        public static final int text_font16_a0a0a0_style = 0x000068bd;
        public static final int text_font16_f13232_style = 0x000068be;
        public static final int text_font16_ff0000_style = 0x000068bf;
        public static final int text_font16_ff4343_style = 0x000068c0;
        public static final int text_font16_fffefe_style = 0x000068c1;
        public static final int text_font16_ffffff_blod_style = 0x000068c2;
        public static final int text_font16_ffffff_style = 0x000068c3;
        public static final int text_font17_333333_bold_style = 0x000068c4;
        public static final int text_font17_333333_style = 0x000068c5;
        public static final int text_font17_666666_style = 0x000068c6;
        public static final int text_font17_f0773c_style = 0x000068c7;
        public static final int text_font17_f13232_style = 0x000068c8;
        public static final int text_font17_ffffff_bold_style = 0x000068c9;
        public static final int text_font17_ffffff_style = 0x000068ca;
        public static final int text_font18_20abff_bold_style = 0x000068cb;
        public static final int text_font18_20abff_style = 0x000068cc;
        public static final int text_font18_333333_bold_style = 0x000068cd;
        public static final int text_font18_333333_style = 0x000068ce;
        public static final int text_font18_666666_bold_style = 0x000068cf;
        public static final int text_font18_a0a0a0_style = 0x000068d0;
        public static final int text_font18_e74c3c_style = 0x000068d1;
        public static final int text_font18_f13232_bold_style = 0x000068d2;
        public static final int text_font18_ff0000_style = 0x000068d3;
        public static final int text_font18_ffffff_bold_style = 0x000068d4;
        public static final int text_font18_ffffff_style = 0x000068d5;
        public static final int text_font20_20abff_style = 0x000068d6;
        public static final int text_font20_333333_style = 0x000068d7;
        public static final int text_font20_a0a0a0_style = 0x000068d8;
        public static final int text_font20_e74c3c_style = 0x000068d9;
        public static final int text_font20_f13232_style = 0x000068da;
        public static final int text_font20_ff0000_style = 0x000068db;
        public static final int text_font20_ff4343_style = 0x000068dc;
        public static final int text_font20_ffffff_blod_style = 0x000068dd;
        public static final int text_font20_ffffff_style = 0x000068de;
        public static final int text_font22_333333_style = 0x000068df;
        public static final int text_font24_f13232_bold_style = 0x000068e0;
        public static final int text_font25_000000_style = 0x000068e1;
        public static final int text_font25_333333_style = 0x000068e2;
        public static final int text_font25_A0A0A0_style = 0x000068e3;
        public static final int text_font25_FF4343_style = 0x000068e4;
        public static final int text_font25_black_bold_style = 0x000068e5;
        public static final int text_font25_f13232_style = 0x000068e6;
        public static final int text_font25_ffffff_bold_style = 0x000068e7;
        public static final int text_font25_ffffff_style = 0x000068e8;
        public static final int text_font30_333333_bold_style = 0x000068e9;
        public static final int text_font30_dcdcdc_bold_style = 0x000068ea;
        public static final int text_font40_333333_style = 0x000068eb;
        public static final int text_font40_f13232_style = 0x000068ec;
        public static final int text_font40_ff0000_style = 0x000068ed;
        public static final int text_font50_white_bold_style = 0x000068ee;
        public static final int text_font50_white_style = 0x000068ef;
        public static final int text_normal = 0x000068f0;
        public static final int text_style = 0x000068f1;
        public static final int text_style_chat__name_style = 0x000068f2;
        public static final int textfont10_a0a0a0_style = 0x000068f3;
        public static final int textfont25_20abff_style = 0x000068f4;
        /**
         * title_Theme comes before title_text because uppercase 'T' orders ahead of lowercase 't'.
         * It also follows textfont25 because 'e' precedes 'i'.
         */
        public static final int title_Theme = 0x000068f5;
        public static final int title_text_19_333333_style = 0x000068f6;
        public static final int title_text_19_ffffff_style = 0x000068f7;
        public static final int title_text_20_333333_style = 0x000068f8;
        public static final int title_text_style = 0x000068f9;
        public static final int txt_normal = 0x000068fa;
        public static final int upsdkDlDialog = 0x000068fb;
        public static final int video_NewActionSheetDialogAnimation = 0x000068fc;
        public static final int video_baseRemindDialog = 0x000068fd;
        public static final int video_player_seekbar = 0x000068fe;
        public static final int video_player_seekbar_common = 0x000068ff;
        public static final int video_player_seekbar_intelligence = 0x00006900;
        public static final int video_player_seekbar_shop = 0x00006901;
        public static final int video_subject_page_live_playtime_style = 0x00006902;
        public static final int white_loading_lottie = 0x00006903;
        /**
         * Highest style value. Since each entry adds one, the count and the range agree: 26708 +
         * 176 = 26884.
         */
        public static final int windowTitleBackground = 0x00006904;
    }
    public static final class styleable {
        public static final int AVLoadingIndicatorView_indicator = 0x00006905;
        public static final int AVLoadingIndicatorView_indicator_color = 0x00006906;
      /**
       * This entry is listed before the ActionBar_ entries because 'L' (0x4C) sorts before '_'
       * (0x5F) in a name comparison. Its value, 0x6924, still comes right after
       * ActionBar_titleTextStyle (0x6923), the last ActionBar_ value, and sits below every
       * ActionBar_ value. Moving lines to match value order would break the name order the rest of
       * the file keeps.
       */
        public static final int ActionBarLayout_android_layout_gravity = 0x00006924;
      /**
       * The ActionBar_ group holds 0x6907 through 0x6923, which is 29 consecutive values in name
       * order. The same attribute suffix under another prefix has a different value. For example,
       * ActionBar_background is 0x6907 while ActionMode_background is 0x6926, so a constant from
       * one group cannot stand in for another.
       */
        public static final int ActionBar_background = 0x00006907;
        public static final int ActionBar_backgroundSplit = 0x00006908;
        public static final int ActionBar_backgroundStacked = 0x00006909;
        public static final int ActionBar_contentInsetEnd = 0x0000690a;
        public static final int ActionBar_contentInsetEndWithActions = 0x0000690b;
        public static final int ActionBar_contentInsetLeft = 0x0000690c;
        public static final int ActionBar_contentInsetRight = 0x0000690d;
        public static final int ActionBar_contentInsetStart = 0x0000690e;
        public static final int ActionBar_contentInsetStartWithNavigation = 0x0000690f;
        public static final int ActionBar_customNavigationLayout = 0x00006910;
        public static final int ActionBar_displayOptions = 0x00006911;
        public static final int ActionBar_divider = 0x00006912;
        public static final int ActionBar_elevation = 0x00006913;
        public static final int ActionBar_height = 0x00006914;
        public static final int ActionBar_hideOnContentScroll = 0x00006915;
        public static final int ActionBar_homeAsUpIndicator = 0x00006916;
        public static final int ActionBar_homeLayout = 0x00006917;
        public static final int ActionBar_icon = 0x00006918;
        public static final int ActionBar_indeterminateProgressStyle = 0x00006919;
        public static final int ActionBar_itemPadding = 0x0000691a;
        public static final int ActionBar_logo = 0x0000691b;
        public static final int ActionBar_navigationMode = 0x0000691c;
        public static final int ActionBar_popupTheme = 0x0000691d;
        public static final int ActionBar_progressBarPadding = 0x0000691e;
        public static final int ActionBar_progressBarStyle = 0x0000691f;
        public static final int ActionBar_subtitle = 0x00006920;
        public static final int ActionBar_subtitleTextStyle = 0x00006921;
        public static final int ActionBar_title = 0x00006922;
        public static final int ActionBar_titleTextStyle = 0x00006923;
      /**
       * Value order continues here at 0x6925, after ActionBarLayout's 0x6924, even though a block
       * of lower values lies between them in the listing.
       */
        public static final int ActionMenuItemView_android_minWidth = 0x00006925;
        public static final int ActionMode_background = 0x00006926;
        public static final int ActionMode_backgroundSplit = 0x00006927;
        public static final int ActionMode_closeItemLayout = 0x00006928;
        public static final int ActionMode_height = 0x00006929;
        public static final int ActionMode_subtitleTextStyle = 0x0000692a;
        public static final int ActionMode_titleTextStyle = 0x0000692b;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 0x0000692c;
        public static final int ActivityChooserView_initialActivityCount = 0x0000692d;
        public static final int ActivityFilter_activityAction = 0x0000692e;
        public static final int ActivityFilter_activityName = 0x0000692f;
        public static final int ActivityRule_alwaysExpand = 0x00006930;
        public static final int AlertDialog_android_layout = 0x00006931;
        public static final int AlertDialog_buttonIconDimen = 0x00006932;
        public static final int AlertDialog_buttonPanelSideLayout = 0x00006933;
        public static final int AlertDialog_listItemLayout = 0x00006934;
        public static final int AlertDialog_listLayout = 0x00006935;
        public static final int AlertDialog_multiChoiceItemLayout = 0x00006936;
        public static final int AlertDialog_showTitle = 0x00006937;
        public static final int AlertDialog_singleChoiceItemLayout = 0x00006938;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 0x00006939;
        public static final int AnimatedStateListDrawableCompat_android_dither = 0x0000693a;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 0x0000693b;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 0x0000693c;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 0x0000693d;
        public static final int AnimatedStateListDrawableCompat_android_visible = 0x0000693e;
        public static final int AnimatedStateListDrawableItem_android_drawable = 0x0000693f;
        public static final int AnimatedStateListDrawableItem_android_id = 0x00006940;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 0x00006941;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 0x00006942;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 0x00006943;
        public static final int AnimatedStateListDrawableTransition_android_toId = 0x00006944;
      /**
       * The same name-versus-value split happens again here. "AppBarLayoutStates" sorts ahead of
       * "AppBarLayout_" ('S' before '_'), yet its four values, 0x694d to 0x6950, follow the
       * AppBarLayout_ block that ends at 0x694c.
       */
        public static final int AppBarLayoutStates_state_collapsed = 0x0000694d;
        public static final int AppBarLayoutStates_state_collapsible = 0x0000694e;
        public static final int AppBarLayoutStates_state_liftable = 0x0000694f;
        public static final int AppBarLayoutStates_state_lifted = 0x00006950;
      /**
       * AppBarLayout_Layout_ sorts ahead of AppBarLayout_android_ because 'L' comes before 'a'.
       * Its values, 0x6951 and 0x6952, are still the last of the three AppBarLayout-prefixed
       * groups. By value the order is AppBarLayout_ (0x6945 to 0x694c), then AppBarLayoutStates,
       * then AppBarLayout_Layout_.
       */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 0x00006951;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 0x00006952;
      /**
       * This is the lowest AppBarLayout_ value (0x6945), although two higher-valued groups are
       * listed above it.
       */
        public static final int AppBarLayout_android_background = 0x00006945;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 0x00006946;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 0x00006947;
      /**
       * AppBarLayout_elevation (0x6948) and ActionBar_elevation (0x6913) share a suffix but are
       * distinct values. Each must be used only with its own prefix group.
       */
        public static final int AppBarLayout_elevation = 0x00006948;
        public static final int AppBarLayout_expanded = 0x00006949;
        public static final int AppBarLayout_liftOnScroll = 0x0000694a;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 0x0000694b;
        public static final int AppBarLayout_statusBarForeground = 0x0000694c;
      /**
       * Values rise in listing order again from here. 0x6953 follows
       * AppBarLayout_Layout_layout_scrollInterpolator's 0x6952.
       */
        public static final int AppCompatImageView_android_src = 0x00006953;
        public static final int AppCompatImageView_srcCompat = 0x00006954;
        public static final int AppCompatImageView_tint = 0x00006955;
        public static final int AppCompatImageView_tintMode = 0x00006956;
        public static final int AppCompatSeekBar_android_thumb = 0x00006957;
        public static final int AppCompatSeekBar_tickMark = 0x00006958;
        public static final int AppCompatSeekBar_tickMarkTint = 0x00006959;
        public static final int AppCompatSeekBar_tickMarkTintMode = 0x0000695a;
        public static final int AppCompatTextHelper_android_drawableBottom = 0x0000695b;
        public static final int AppCompatTextHelper_android_drawableEnd = 0x0000695c;
        public static final int AppCompatTextHelper_android_drawableLeft = 0x0000695d;
        public static final int AppCompatTextHelper_android_drawableRight = 0x0000695e;
        public static final int AppCompatTextHelper_android_drawableStart = 0x0000695f;
        public static final int AppCompatTextHelper_android_drawableTop = 0x00006960;
        public static final int AppCompatTextHelper_android_textAppearance = 0x00006961;
      /**
       * This shares the android_textAppearance suffix with
       * AppCompatTextHelper_android_textAppearance (0x6961), but its value is 0x6962. The two are
       * not interchangeable.
       */
        public static final int AppCompatTextView_android_textAppearance = 0x00006962;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 0x00006963;
        public static final int AppCompatTextView_autoSizeMinTextSize = 0x00006964;
        public static final int AppCompatTextView_autoSizePresetSizes = 0x00006965;
        public static final int AppCompatTextView_autoSizeStepGranularity = 0x00006966;
        public static final int AppCompatTextView_autoSizeTextType = 0x00006967;
        public static final int AppCompatTextView_drawableBottomCompat = 0x00006968;
        public static final int AppCompatTextView_drawableEndCompat = 0x00006969;
        public static final int AppCompatTextView_drawableLeftCompat = 0x0000696a;
        public static final int AppCompatTextView_drawableRightCompat = 0x0000696b;
        public static final int AppCompatTextView_drawableStartCompat = 0x0000696c;
        public static final int AppCompatTextView_drawableTint = 0x0000696d;
        public static final int AppCompatTextView_drawableTintMode = 0x0000696e;
        public static final int AppCompatTextView_drawableTopCompat = 0x0000696f;
        public static final int AppCompatTextView_emojiCompatEnabled = 0x00006970;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 0x00006971;
        public static final int AppCompatTextView_fontFamily = 0x00006972;
        public static final int AppCompatTextView_fontVariationSettings = 0x00006973;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 0x00006974;
        public static final int AppCompatTextView_lineHeight = 0x00006975;
        public static final int AppCompatTextView_textAllCaps = 0x00006976;
        public static final int AppCompatTextView_textLocale = 0x00006977;
      /**
       * AppCompatTheme_ is the largest single group, running from 0x6978 to 0x69f6 (127 values).
       * Its entries ascend in both name and value with no gaps.
       */
        public static final int AppCompatTheme_actionBarDivider = 0x00006978;
        public static final int AppCompatTheme_actionBarItemBackground = 0x00006979;
        public static final int AppCompatTheme_actionBarPopupTheme = 0x0000697a;
        public static final int AppCompatTheme_actionBarSize = 0x0000697b;
        public static final int AppCompatTheme_actionBarSplitStyle = 0x0000697c;
        public static final int AppCompatTheme_actionBarStyle = 0x0000697d;
        public static final int AppCompatTheme_actionBarTabBarStyle = 0x0000697e;
        public static final int AppCompatTheme_actionBarTabStyle = 0x0000697f;
        public static final int AppCompatTheme_actionBarTabTextStyle = 0x00006980;
        public static final int AppCompatTheme_actionBarTheme = 0x00006981;
        public static final int AppCompatTheme_actionBarWidgetTheme = 0x00006982;
        public static final int AppCompatTheme_actionButtonStyle = 0x00006983;
        public static final int AppCompatTheme_actionDropDownStyle = 0x00006984;
        public static final int AppCompatTheme_actionMenuTextAppearance = 0x00006985;
        public static final int AppCompatTheme_actionMenuTextColor = 0x00006986;
        public static final int AppCompatTheme_actionModeBackground = 0x00006987;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 0x00006988;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 0x00006989;
        public static final int AppCompatTheme_actionModeCloseDrawable = 0x0000698a;
        public static final int AppCompatTheme_actionModeCopyDrawable = 0x0000698b;
        public static final int AppCompatTheme_actionModeCutDrawable = 0x0000698c;
        public static final int AppCompatTheme_actionModeFindDrawable = 0x0000698d;
        public static final int AppCompatTheme_actionModePasteDrawable = 0x0000698e;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 0x0000698f;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 0x00006990;
        public static final int AppCompatTheme_actionModeShareDrawable = 0x00006991;
        public static final int AppCompatTheme_actionModeSplitBackground = 0x00006992;
        public static final int AppCompatTheme_actionModeStyle = 0x00006993;
        public static final int AppCompatTheme_actionModeTheme = 0x00006994;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 0x00006995;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 0x00006996;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 0x00006997;
        public static final int AppCompatTheme_activityChooserViewStyle = 0x00006998;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 0x00006999;
        public static final int AppCompatTheme_alertDialogCenterButtons = 0x0000699a;
        public static final int AppCompatTheme_alertDialogStyle = 0x0000699b;
        public static final int AppCompatTheme_alertDialogTheme = 0x0000699c;
        public static final int AppCompatTheme_android_windowAnimationStyle = 0x0000699d;
        public static final int AppCompatTheme_android_windowIsFloating = 0x0000699e;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 0x0000699f;
        public static final int AppCompatTheme_borderlessButtonStyle = 0x000069a0;
        public static final int AppCompatTheme_buttonBarButtonStyle = 0x000069a1;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 0x000069a2;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 0x000069a3;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 0x000069a4;
        public static final int AppCompatTheme_buttonBarStyle = 0x000069a5;
        public static final int AppCompatTheme_buttonStyle = 0x000069a6;
        public static final int AppCompatTheme_buttonStyleSmall = 0x000069a7;
        public static final int AppCompatTheme_checkboxStyle = 0x000069a8;
        public static final int AppCompatTheme_checkedTextViewStyle = 0x000069a9;
        public static final int AppCompatTheme_colorAccent = 0x000069aa;
        public static final int AppCompatTheme_colorBackgroundFloating = 0x000069ab;
        public static final int AppCompatTheme_colorButtonNormal = 0x000069ac;
        public static final int AppCompatTheme_colorControlActivated = 0x000069ad;
        public static final int AppCompatTheme_colorControlHighlight = 0x000069ae;
        public static final int AppCompatTheme_colorControlNormal = 0x000069af;
        public static final int AppCompatTheme_colorError = 0x000069b0;
        public static final int AppCompatTheme_colorPrimary = 0x000069b1;
        public static final int AppCompatTheme_colorPrimaryDark = 0x000069b2;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 0x000069b3;
        public static final int AppCompatTheme_controlBackground = 0x000069b4;
        public static final int AppCompatTheme_dialogCornerRadius = 0x000069b5;
        public static final int AppCompatTheme_dialogPreferredPadding = 0x000069b6;
        public static final int AppCompatTheme_dialogTheme = 0x000069b7;
        public static final int AppCompatTheme_dividerHorizontal = 0x000069b8;
        public static final int AppCompatTheme_dividerVertical = 0x000069b9;
        public static final int AppCompatTheme_dropDownListViewStyle = 0x000069ba;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 0x000069bb;
        public static final int AppCompatTheme_editTextBackground = 0x000069bc;
        public static final int AppCompatTheme_editTextColor = 0x000069bd;
        public static final int AppCompatTheme_editTextStyle = 0x000069be;
      /**
       * This and ActionBar_homeAsUpIndicator (0x6916) have the same suffix but different values.
       */
        public static final int AppCompatTheme_homeAsUpIndicator = 0x000069bf;
        public static final int AppCompatTheme_imageButtonStyle = 0x000069c0;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 0x000069c1;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 0x000069c2;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 0x000069c3;
        public static final int AppCompatTheme_listDividerAlertDialog = 0x000069c4;
        public static final int AppCompatTheme_listMenuViewStyle = 0x000069c5;
        public static final int AppCompatTheme_listPopupWindowStyle = 0x000069c6;
        public static final int AppCompatTheme_listPreferredItemHeight = 0x000069c7;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 0x000069c8;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 0x000069c9;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 0x000069ca;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 0x000069cb;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 0x000069cc;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 0x000069cd;
        public static final int AppCompatTheme_panelBackground = 0x000069ce;
        public static final int AppCompatTheme_panelMenuListTheme = 0x000069cf;
        public static final int AppCompatTheme_panelMenuListWidth = 0x000069d0;
        public static final int AppCompatTheme_popupMenuStyle = 0x000069d1;
        public static final int AppCompatTheme_popupWindowStyle = 0x000069d2;
        public static final int AppCompatTheme_radioButtonStyle = 0x000069d3;
        public static final int AppCompatTheme_ratingBarStyle = 0x000069d4;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 0x000069d5;
        public static final int AppCompatTheme_ratingBarStyleSmall = 0x000069d6;
        public static final int AppCompatTheme_searchViewStyle = 0x000069d7;
        public static final int AppCompatTheme_seekBarStyle = 0x000069d8;
        public static final int AppCompatTheme_selectableItemBackground = 0x000069d9;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 0x000069da;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 0x000069db;
        public static final int AppCompatTheme_spinnerStyle = 0x000069dc;
        public static final int AppCompatTheme_switchStyle = 0x000069dd;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 0x000069de;
        public static final int AppCompatTheme_textAppearanceListItem = 0x000069df;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 0x000069e0;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 0x000069e1;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 0x000069e2;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 0x000069e3;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 0x000069e4;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 0x000069e5;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 0x000069e6;
        public static final int AppCompatTheme_textColorSearchUrl = 0x000069e7;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 0x000069e8;
        public static final int AppCompatTheme_toolbarStyle = 0x000069e9;
        public static final int AppCompatTheme_tooltipForegroundColor = 0x000069ea;
        public static final int AppCompatTheme_tooltipFrameBackground = 0x000069eb;
        public static final int AppCompatTheme_viewInflaterClass = 0x000069ec;
        public static final int AppCompatTheme_windowActionBar = 0x000069ed;
        public static final int AppCompatTheme_windowActionBarOverlay = 0x000069ee;
        public static final int AppCompatTheme_windowActionModeOverlay = 0x000069ef;
        public static final int AppCompatTheme_windowFixedHeightMajor = 0x000069f0;
        public static final int AppCompatTheme_windowFixedHeightMinor = 0x000069f1;
        public static final int AppCompatTheme_windowFixedWidthMajor = 0x000069f2;
        public static final int AppCompatTheme_windowFixedWidthMinor = 0x000069f3;
        public static final int AppCompatTheme_windowMinWidthMajor = 0x000069f4;
        public static final int AppCompatTheme_windowMinWidthMinor = 0x000069f5;
        public static final int AppCompatTheme_windowNoTitle = 0x000069f6;
      /**
       * AppTitleView_ values (0x69f7 to 0x69f9) pick up directly after
       * AppCompatTheme_windowNoTitle (0x69f6).
       */
        public static final int AppTitleView_bar_black = 0x000069f7;
        public static final int AppTitleView_bar_line = 0x000069f8;
        public static final int AppTitleView_bar_title = 0x000069f9;
      /**
       * ArcProgressView_ holds ten values, 0x69fa to 0x6a03. The AuditClassRoomProgressView_ group
       * below has ten entries with the same suffixes, prefixed audit_, in the same order.
       */
        public static final int ArcProgressView_arc_bg_color = 0x000069fa;
        public static final int ArcProgressView_arc_fg_color = 0x000069fb;
        public static final int ArcProgressView_arc_height = 0x000069fc;
        public static final int ArcProgressView_arc_image_res_id = 0x000069fd;
        public static final int ArcProgressView_arc_pro_max = 0x000069fe;
        public static final int ArcProgressView_arc_pro_min = 0x000069ff;
        public static final int ArcProgressView_arc_progress = 0x00006a00;
        public static final int ArcProgressView_arc_stroke_width = 0x00006a01;
        public static final int ArcProgressView_arc_width = 0x00006a02;
        public static final int ArcProgressView_background_color = 0x00006a03;
        public static final int AskButtonTextView_btn_textSize = 0x00006a04;
        public static final int AspectRatioFrameLayout_resize_mode = 0x00006a05;
      /**
       * Each entry here is exactly 0x0c (12) above the ArcProgressView_ entry with the matching
       * suffix. For example, arc_bg_color 0x69fa + 0x0c = audit_arc_bg_color 0x6a06, and
       * background_color 0x6a03 + 0x0c = audit_background_color 0x6a0f. The gap is the two entries
       * AskButtonTextView and AspectRatioFrameLayout that sit between the groups. Inserting a
       * value between them would shift that offset.
       */
        public static final int AuditClassRoomProgressView_audit_arc_bg_color = 0x00006a06;
        public static final int AuditClassRoomProgressView_audit_arc_fg_color = 0x00006a07;
        public static final int AuditClassRoomProgressView_audit_arc_height = 0x00006a08;
        public static final int AuditClassRoomProgressView_audit_arc_image_res_id = 0x00006a09;
        public static final int AuditClassRoomProgressView_audit_arc_pro_max = 0x00006a0a;
        public static final int AuditClassRoomProgressView_audit_arc_pro_min = 0x00006a0b;
        public static final int AuditClassRoomProgressView_audit_arc_progress = 0x00006a0c;
        public static final int AuditClassRoomProgressView_audit_arc_stroke_width = 0x00006a0d;
        public static final int AuditClassRoomProgressView_audit_arc_width = 0x00006a0e;
        public static final int AuditClassRoomProgressView_audit_background_color = 0x00006a0f;
        public static final int AutoFilterLayout_autoFilterIsSingle = 0x00006a10;
        public static final int AutoFilterLayout_autoFilterTabTextColor = 0x00006a11;
        public static final int AutoFilterLayout_autoFilterTabTextSelectColor = 0x00006a12;
        public static final int AvatarImageView_aiv_BoarderColor = 0x00006a13;
        public static final int AvatarImageView_aiv_BoarderWidth = 0x00006a14;
        public static final int AvatarImageView_aiv_CornerRadius = 0x00006a15;
        public static final int AvatarImageView_aiv_ShowBoarder = 0x00006a16;
        public static final int AvatarImageView_aiv_TextColor = 0x00006a17;
        public static final int AvatarImageView_aiv_TextMaskRatio = 0x00006a18;
        public static final int AvatarImageView_aiv_TextSizeRatio = 0x00006a19;
      /**
       * These two names differ only by the android_ prefix and carry separate values, 0x6a1a and
       * 0x6a1b. Swapping one for the other refers to a different entry.
       */
        public static final int BackgroundStyle_android_selectableItemBackground = 0x00006a1a;
        public static final int BackgroundStyle_selectableItemBackground = 0x00006a1b;
        public static final int Badge_backgroundColor = 0x00006a1c;
        public static final int Badge_badgeGravity = 0x00006a1d;
        public static final int Badge_badgeTextColor = 0x00006a1e;
        public static final int Badge_horizontalOffset = 0x00006a1f;
        public static final int Badge_maxCharacterCount = 0x00006a20;
        public static final int Badge_number = 0x00006a21;
        public static final int Badge_verticalOffset = 0x00006a22;
        public static final int BallPulseFooter_srlAnimatingColor = 0x00006a23;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 0x00006a24;
        public static final int BallPulseFooter_srlNormalColor = 0x00006a25;
      /**
       * BannerViewPager is listed before Banner_ because 'V' (0x56) sorts before '_'. Its values,
       * 0x6a3c to 0x6a4b, still follow Banner_banner_round_top_right (0x6a3b), the last Banner_
       * value.
       */
        public static final int BannerViewPager_bvp_auto_play = 0x00006a3c;
        public static final int BannerViewPager_bvp_can_loop = 0x00006a3d;
        public static final int BannerViewPager_bvp_indicator_checked_color = 0x00006a3e;
        public static final int BannerViewPager_bvp_indicator_gravity = 0x00006a3f;
        public static final int BannerViewPager_bvp_indicator_normal_color = 0x00006a40;
        public static final int BannerViewPager_bvp_indicator_radius = 0x00006a41;
        public static final int BannerViewPager_bvp_indicator_slide_mode = 0x00006a42;
        public static final int BannerViewPager_bvp_indicator_style = 0x00006a43;
        public static final int BannerViewPager_bvp_indicator_visibility = 0x00006a44;
        public static final int BannerViewPager_bvp_interval = 0x00006a45;
        public static final int BannerViewPager_bvp_page_margin = 0x00006a46;
        public static final int BannerViewPager_bvp_page_style = 0x00006a47;
        public static final int BannerViewPager_bvp_reveal_width = 0x00006a48;
        public static final int BannerViewPager_bvp_round_corner = 0x00006a49;
        public static final int BannerViewPager_bvp_scroll_duration = 0x00006a4a;
        public static final int BannerViewPager_bvp_transformer_style = 0x00006a4b;
      /**
       * The Banner_ group starts at 0x6a26, right after BallPulseFooter_srlNormalColor (0x6a25).
       * Its 22 values are the lower block of the two Banner-prefixed groups despite being listed
       * second.
       */
        public static final int Banner_banner_auto_loop = 0x00006a26;
        public static final int Banner_banner_indicator_gravity = 0x00006a27;
        public static final int Banner_banner_indicator_height = 0x00006a28;
        public static final int Banner_banner_indicator_margin = 0x00006a29;
        public static final int Banner_banner_indicator_marginBottom = 0x00006a2a;
        public static final int Banner_banner_indicator_marginLeft = 0x00006a2b;
        public static final int Banner_banner_indicator_marginRight = 0x00006a2c;
        public static final int Banner_banner_indicator_marginTop = 0x00006a2d;
        public static final int Banner_banner_indicator_normal_color = 0x00006a2e;
        public static final int Banner_banner_indicator_normal_width = 0x00006a2f;
        public static final int Banner_banner_indicator_radius = 0x00006a30;
        public static final int Banner_banner_indicator_selected_color = 0x00006a31;
        public static final int Banner_banner_indicator_selected_width = 0x00006a32;
        public static final int Banner_banner_indicator_space = 0x00006a33;
        public static final int Banner_banner_infinite_loop = 0x00006a34;
        public static final int Banner_banner_loop_time = 0x00006a35;
        public static final int Banner_banner_orientation = 0x00006a36;
        public static final int Banner_banner_radius = 0x00006a37;
        public static final int Banner_banner_round_bottom_left = 0x00006a38;
        public static final int Banner_banner_round_bottom_right = 0x00006a39;
        public static final int Banner_banner_round_top_left = 0x00006a3a;
        public static final int Banner_banner_round_top_right = 0x00006a3b;
      /**
       * Value order continues at 0x6a4c, after BannerViewPager's last value 0x6a4b.
       */
        public static final int BaseCircleIndicator_ci_animator = 0x00006a4c;
        public static final int BaseCircleIndicator_ci_animator_reverse = 0x00006a4d;
        public static final int BaseCircleIndicator_ci_drawable = 0x00006a4e;
        public static final int BaseCircleIndicator_ci_drawable_unselected = 0x00006a4f;
        public static final int BaseCircleIndicator_ci_gravity = 0x00006a50;
        public static final int BaseCircleIndicator_ci_height = 0x00006a51;
        public static final int BaseCircleIndicator_ci_margin = 0x00006a52;
      /**
       * 0x6a53 is the highest value in the class. The nearest unused value above the range is
       * 0x6a54. Reusing any value from 0x6905 through 0x6a53 would give two names the same number,
       * making them indistinguishable by value.
       */
        public static final int BaseCircleIndicator_ci_orientation = 0x00006a53;
        /**
         * 27220, which opens this block, is the lowest value in the class. From here the values
         * run without a gap through CheckedTextView_checkMarkTintMode at 27323 and into
         * ChineseFontView at 27324.
         */
        public static final int BaseCircleIndicator_ci_selected_height = 0x00006a54;
        public static final int BaseCircleIndicator_ci_selected_width = 0x00006a55;
        public static final int BaseCircleIndicator_ci_width = 0x00006a56;
        public static final int BaseProgressIndicator_android_indeterminate = 0x00006a57;
        public static final int BaseProgressIndicator_hideAnimationBehavior = 0x00006a58;
        public static final int BaseProgressIndicator_indicatorColor = 0x00006a59;
        public static final int BaseProgressIndicator_minHideDelay = 0x00006a5a;
        public static final int BaseProgressIndicator_showAnimationBehavior = 0x00006a5b;
        public static final int BaseProgressIndicator_showDelay = 0x00006a5c;
        public static final int BaseProgressIndicator_trackColor = 0x00006a5d;
        public static final int BaseProgressIndicator_trackCornerRadius = 0x00006a5e;
        public static final int BaseProgressIndicator_trackThickness = 0x00006a5f;
        public static final int BezierRadarHeader_srlAccentColor = 0x00006a60;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 0x00006a61;
        public static final int BezierRadarHeader_srlPrimaryColor = 0x00006a62;
        /**
         * BookVpTvProjectionView has a single entry, so its first and last value are both 27235.
         * BoxInsetLayout_Layout (27279) and ButtonBarLayout (27280) are the same.
         */
        public static final int BookVpTvProjectionView_projection_orientation = 0x00006a63;
        public static final int BottomAppBar_backgroundTint = 0x00006a64;
        public static final int BottomAppBar_elevation = 0x00006a65;
        public static final int BottomAppBar_fabAlignmentMode = 0x00006a66;
        public static final int BottomAppBar_fabAnimationMode = 0x00006a67;
        public static final int BottomAppBar_fabCradleMargin = 0x00006a68;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x00006a69;
        public static final int BottomAppBar_fabCradleVerticalOffset = 0x00006a6a;
        public static final int BottomAppBar_hideOnScroll = 0x00006a6b;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 0x00006a6c;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 0x00006a6d;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 0x00006a6e;
        public static final int BottomNavigationView_backgroundTint = 0x00006a6f;
        public static final int BottomNavigationView_elevation = 0x00006a70;
        public static final int BottomNavigationView_itemBackground = 0x00006a71;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x00006a72;
        public static final int BottomNavigationView_itemIconSize = 0x00006a73;
        public static final int BottomNavigationView_itemIconTint = 0x00006a74;
        public static final int BottomNavigationView_itemRippleColor = 0x00006a75;
        public static final int BottomNavigationView_itemTextAppearanceActive = 0x00006a76;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 0x00006a77;
        public static final int BottomNavigationView_itemTextColor = 0x00006a78;
        public static final int BottomNavigationView_labelVisibilityMode = 0x00006a79;
        public static final int BottomNavigationView_menu = 0x00006a7a;
        /**
         * The _Layout block for BottomSheetBehavior has no entries outside this suffix here. Its
         * 18 values, 27259 to 27276, start at the two android_ entries.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 0x00006a7b;
        public static final int BottomSheetBehavior_Layout_android_maxWidth = 0x00006a7c;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 0x00006a7d;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 0x00006a7e;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 0x00006a7f;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x00006a80;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 0x00006a81;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 0x00006a82;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x00006a83;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 0x00006a84;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x00006a85;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 0x00006a86;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 0x00006a87;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 0x00006a88;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 0x00006a89;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 0x00006a8a;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 0x00006a8b;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x00006a8c;
        public static final int BounceBackViewPager_overScrollAnimationDuration = 0x00006a8d;
        public static final int BounceBackViewPager_overScrollTranslation = 0x00006a8e;
        public static final int BoxInsetLayout_Layout_boxedEdges = 0x00006a8f;
        public static final int ButtonBarLayout_allowStacking = 0x00006a90;
        public static final int CameraWindowView_backgroundColor = 0x00006a91;
        public static final int CameraWindowView_maskHeight = 0x00006a92;
        public static final int CameraWindowView_maskWidth = 0x00006a93;
        public static final int CameraWindowView_pHeight = 0x00006a94;
        public static final int CameraWindowView_pWidth = 0x00006a95;
        public static final int Capability_queryPatterns = 0x00006a96;
        public static final int Capability_shortcutMatchRequired = 0x00006a97;
        public static final int CardView_android_minHeight = 0x00006a98;
        public static final int CardView_android_minWidth = 0x00006a99;
        public static final int CardView_cardBackgroundColor = 0x00006a9a;
        public static final int CardView_cardCornerRadius = 0x00006a9b;
        public static final int CardView_cardElevation = 0x00006a9c;
        public static final int CardView_cardMaxElevation = 0x00006a9d;
        public static final int CardView_cardPreventCornerOverlap = 0x00006a9e;
        public static final int CardView_cardUseCompatPadding = 0x00006a9f;
        public static final int CardView_contentPadding = 0x00006aa0;
        public static final int CardView_contentPaddingBottom = 0x00006aa1;
        public static final int CardView_contentPaddingLeft = 0x00006aa2;
        public static final int CardView_contentPaddingRight = 0x00006aa3;
        public static final int CardView_contentPaddingTop = 0x00006aa4;
        public static final int Carousel_carousel_backwardTransition = 0x00006aa5;
        public static final int Carousel_carousel_emptyViewsBehavior = 0x00006aa6;
        public static final int Carousel_carousel_firstView = 0x00006aa7;
        public static final int Carousel_carousel_forwardTransition = 0x00006aa8;
        public static final int Carousel_carousel_infinite = 0x00006aa9;
        public static final int Carousel_carousel_nextState = 0x00006aaa;
        public static final int Carousel_carousel_previousState = 0x00006aab;
        public static final int Carousel_carousel_touchUpMode = 0x00006aac;
        public static final int Carousel_carousel_touchUp_dampeningFactor = 0x00006aad;
        public static final int Carousel_carousel_touchUp_velocityThreshold = 0x00006aae;
        public static final int ChatRectImageView_gapleft = 0x00006aaf;
        public static final int ChatRectImageView_gapright = 0x00006ab0;
        public static final int ChatRectImageView_isleft = 0x00006ab1;
        /**
         * android_summaryOff (27315) and summaryOff (27318) are distinct numbers, as are the
         * summaryOn and disableDependentsState pairs. Each android_ entry sits three below its
         * plain counterpart within this block.
         */
        public static final int CheckBoxPreference_android_disableDependentsState = 0x00006ab2;
        public static final int CheckBoxPreference_android_summaryOff = 0x00006ab3;
        public static final int CheckBoxPreference_android_summaryOn = 0x00006ab4;
        public static final int CheckBoxPreference_disableDependentsState = 0x00006ab5;
        public static final int CheckBoxPreference_summaryOff = 0x00006ab6;
        public static final int CheckBoxPreference_summaryOn = 0x00006ab7;
        public static final int CheckedTextView_android_checkMark = 0x00006ab8;
        public static final int CheckedTextView_checkMarkCompat = 0x00006ab9;
        public static final int CheckedTextView_checkMarkTint = 0x00006aba;
        public static final int CheckedTextView_checkMarkTintMode = 0x00006abb;
        /**
         * ChineseFontView, 27324–27332, sits numerically before Chip. It follows directly on
         * CheckedTextView_checkMarkTintMode at 27323.
         */
        public static final int ChineseFontView_debugMode = 0x00006abc;
        public static final int ChineseFontView_pinSpacing = 0x00006abd;
        public static final int ChineseFontView_pinYinColor = 0x00006abe;
        public static final int ChineseFontView_pinyinSize = 0x00006abf;
        public static final int ChineseFontView_spaceSizeX = 0x00006ac0;
        public static final int ChineseFontView_spaceSizeY = 0x00006ac1;
        public static final int ChineseFontView_strTypeface = 0x00006ac2;
        public static final int ChineseFontView_stringColor = 0x00006ac3;
        public static final int ChineseFontView_stringSize = 0x00006ac4;
        /**
         * The ChipGroup block (27375–27381) continues straight after the last Chip entry, 27374,
         * even though it is written above the Chip block. Anything that steps through a group by
         * adding an offset to its first value has to start from the lowest number, not from the
         * first line written.
         */
        public static final int ChipGroup_checkedChip = 0x00006aef;
        public static final int ChipGroup_chipSpacing = 0x00006af0;
        public static final int ChipGroup_chipSpacingHorizontal = 0x00006af1;
        public static final int ChipGroup_chipSpacingVertical = 0x00006af2;
        public static final int ChipGroup_selectionRequired = 0x00006af3;
        public static final int ChipGroup_singleLine = 0x00006af4;
        public static final int ChipGroup_singleSelection = 0x00006af5;
        /**
         * Chip spans 27333 to 27374, which is 42 values, and its android_ entries lead the block.
         * Within a group, each entry is one more than the one before it, so an entry's offset is
         * its value minus the group's first value. For example, Chip_chipIcon is 27347 − 27333 =
         * 14.
         */
        public static final int Chip_android_checkable = 0x00006ac5;
        public static final int Chip_android_ellipsize = 0x00006ac6;
        public static final int Chip_android_maxWidth = 0x00006ac7;
        public static final int Chip_android_text = 0x00006ac8;
        public static final int Chip_android_textAppearance = 0x00006ac9;
        public static final int Chip_android_textColor = 0x00006aca;
        public static final int Chip_android_textSize = 0x00006acb;
        public static final int Chip_checkedIcon = 0x00006acc;
        public static final int Chip_checkedIconEnabled = 0x00006acd;
        public static final int Chip_checkedIconTint = 0x00006ace;
        public static final int Chip_checkedIconVisible = 0x00006acf;
        public static final int Chip_chipBackgroundColor = 0x00006ad0;
        public static final int Chip_chipCornerRadius = 0x00006ad1;
        public static final int Chip_chipEndPadding = 0x00006ad2;
        public static final int Chip_chipIcon = 0x00006ad3;
        public static final int Chip_chipIconEnabled = 0x00006ad4;
        public static final int Chip_chipIconSize = 0x00006ad5;
        public static final int Chip_chipIconTint = 0x00006ad6;
        public static final int Chip_chipIconVisible = 0x00006ad7;
        public static final int Chip_chipMinHeight = 0x00006ad8;
        public static final int Chip_chipMinTouchTargetSize = 0x00006ad9;
        public static final int Chip_chipStartPadding = 0x00006ada;
        public static final int Chip_chipStrokeColor = 0x00006adb;
        public static final int Chip_chipStrokeWidth = 0x00006adc;
        public static final int Chip_chipSurfaceColor = 0x00006add;
        public static final int Chip_closeIcon = 0x00006ade;
        public static final int Chip_closeIconEnabled = 0x00006adf;
        public static final int Chip_closeIconEndPadding = 0x00006ae0;
        public static final int Chip_closeIconSize = 0x00006ae1;
        public static final int Chip_closeIconStartPadding = 0x00006ae2;
        public static final int Chip_closeIconTint = 0x00006ae3;
        public static final int Chip_closeIconVisible = 0x00006ae4;
        public static final int Chip_ensureMinTouchTargetSize = 0x00006ae5;
        public static final int Chip_hideMotionSpec = 0x00006ae6;
        public static final int Chip_iconEndPadding = 0x00006ae7;
        public static final int Chip_iconStartPadding = 0x00006ae8;
        public static final int Chip_rippleColor = 0x00006ae9;
        public static final int Chip_shapeAppearance = 0x00006aea;
        public static final int Chip_shapeAppearanceOverlay = 0x00006aeb;
        public static final int Chip_showMotionSpec = 0x00006aec;
        public static final int Chip_textEndPadding = 0x00006aed;
        public static final int Chip_textStartPadding = 0x00006aee;
        public static final int CircleHoleView_holeHCenter = 0x00006af6;
        public static final int CircleHoleView_holeHeight = 0x00006af7;
        public static final int CircleHoleView_holeLeft = 0x00006af8;
        public static final int CircleHoleView_holeTop = 0x00006af9;
        public static final int CircleHoleView_holeVCenter = 0x00006afa;
        public static final int CircleHoleView_holeWidth = 0x00006afb;
        /**
         * border_color and civ_border_color are separate entries with different numbers, 27388 and
         * 27390. One is not an alias of the other, and a lookup by one number never matches the
         * other.
         */
        public static final int CircleImageView_border_color = 0x00006afc;
        public static final int CircleImageView_border_width = 0x00006afd;
        public static final int CircleImageView_civ_border_color = 0x00006afe;
        public static final int CircleImageView_civ_border_overlay = 0x00006aff;
        public static final int CircleImageView_civ_border_width = 0x00006b00;
        public static final int CircleImageView_civ_fill_color = 0x00006b01;
        /**
         * The same attribute name under a different group gets its own number.
         * CircleProgress_circle_max is 27395, while CommonCircleProgressView_circle_max is 27519.
         * A number identifies the group and the attribute together, so the two cannot be swapped
         * for each other.
         */
        public static final int CircleProgress_circle_finished_color = 0x00006b02;
        public static final int CircleProgress_circle_max = 0x00006b03;
        public static final int CircleProgress_circle_prefix_text = 0x00006b04;
        public static final int CircleProgress_circle_progress = 0x00006b05;
        public static final int CircleProgress_circle_suffix_text = 0x00006b06;
        public static final int CircleProgress_circle_text_color = 0x00006b07;
        public static final int CircleProgress_circle_text_size = 0x00006b08;
        public static final int CircleProgress_circle_unfinished_color = 0x00006b09;
        public static final int CircledImageView_android_src = 0x00006b0a;
        public static final int CircledImageView_background_border_cap = 0x00006b0b;
        public static final int CircledImageView_background_border_color = 0x00006b0c;
        public static final int CircledImageView_background_border_width = 0x00006b0d;
        public static final int CircledImageView_background_color = 0x00006b0e;
        public static final int CircledImageView_background_radius = 0x00006b0f;
        public static final int CircledImageView_background_radius_percent = 0x00006b10;
        public static final int CircledImageView_background_radius_pressed = 0x00006b11;
        public static final int CircledImageView_background_radius_pressed_percent = 0x00006b12;
        public static final int CircledImageView_background_shadow_width = 0x00006b13;
        public static final int CircledImageView_clip_dimen = 0x00006b14;
        public static final int CircledImageView_img_circle_percentage = 0x00006b15;
        public static final int CircledImageView_img_horizontal_offset_percentage = 0x00006b16;
        public static final int CircledImageView_img_padding = 0x00006b17;
        public static final int CircledImageView_img_tint = 0x00006b18;
        public static final int CircularProgressButton_cpb_colorIndicator = 0x00006b19;
        public static final int CircularProgressButton_cpb_colorIndicatorBackground = 0x00006b1a;
        public static final int CircularProgressButton_cpb_colorProgress = 0x00006b1b;
        public static final int CircularProgressButton_cpb_cornerRadius = 0x00006b1c;
        public static final int CircularProgressButton_cpb_iconComplete = 0x00006b1d;
        public static final int CircularProgressButton_cpb_iconError = 0x00006b1e;
        public static final int CircularProgressButton_cpb_paddingProgress = 0x00006b1f;
        public static final int CircularProgressButton_cpb_selectorComplete = 0x00006b20;
        public static final int CircularProgressButton_cpb_selectorError = 0x00006b21;
        public static final int CircularProgressButton_cpb_selectorIdle = 0x00006b22;
        public static final int CircularProgressButton_cpb_textComplete = 0x00006b23;
        public static final int CircularProgressButton_cpb_textError = 0x00006b24;
        public static final int CircularProgressButton_cpb_textIdle = 0x00006b25;
        public static final int CircularProgressButton_cpb_textProgress = 0x00006b26;
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 0x00006b27;
        public static final int CircularProgressIndicator_indicatorInset = 0x00006b28;
        public static final int CircularProgressIndicator_indicatorSize = 0x00006b29;
        public static final int CircularProgressLayout_backgroundColor = 0x00006b2a;
        public static final int CircularProgressLayout_colorSchemeColors = 0x00006b2b;
        public static final int CircularProgressLayout_indeterminate = 0x00006b2c;
        public static final int CircularProgressLayout_strokeWidth = 0x00006b2d;
        public static final int ClassicLoadingFooter_enableLoadMore = 0x00006b2e;
        public static final int ClassicLoadingFooter_textDataFinish = 0x00006b2f;
        public static final int ClassicLoadingFooter_textLoadFinish = 0x00006b30;
        public static final int ClassicLoadingFooter_textLoadStatus = 0x00006b31;
        /**
         * srlAccentColor likewise has three values: 27232 under BezierRadarHeader, 27442 here and
         * 27460 under ClassicsHeader.
         */
        public static final int ClassicsFooter_srlAccentColor = 0x00006b32;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 0x00006b33;
        public static final int ClassicsFooter_srlDrawableArrow = 0x00006b34;
        public static final int ClassicsFooter_srlDrawableArrowSize = 0x00006b35;
        public static final int ClassicsFooter_srlDrawableMarginRight = 0x00006b36;
        public static final int ClassicsFooter_srlDrawableProgress = 0x00006b37;
        public static final int ClassicsFooter_srlDrawableProgressSize = 0x00006b38;
        public static final int ClassicsFooter_srlDrawableSize = 0x00006b39;
        public static final int ClassicsFooter_srlFinishDuration = 0x00006b3a;
        public static final int ClassicsFooter_srlPrimaryColor = 0x00006b3b;
        public static final int ClassicsFooter_srlTextFailed = 0x00006b3c;
        public static final int ClassicsFooter_srlTextFinish = 0x00006b3d;
        public static final int ClassicsFooter_srlTextLoading = 0x00006b3e;
        public static final int ClassicsFooter_srlTextNothing = 0x00006b3f;
        public static final int ClassicsFooter_srlTextPulling = 0x00006b40;
        public static final int ClassicsFooter_srlTextRefreshing = 0x00006b41;
        public static final int ClassicsFooter_srlTextRelease = 0x00006b42;
        public static final int ClassicsFooter_srlTextSizeTitle = 0x00006b43;
        /**
         * This block holds 22 entries (27460–27481) against 18 in ClassicsFooter. It adds
         * srlEnableLastTime, srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop and
         * srlTextUpdate, and has no srlTextNothing. Offsets in the two blocks agree only for the
         * first eight entries, 0 to 7. From offset 8 on, the header has srlEnableLastTime where
         * the footer has srlFinishDuration.
         */
        public static final int ClassicsHeader_srlAccentColor = 0x00006b44;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 0x00006b45;
        public static final int ClassicsHeader_srlDrawableArrow = 0x00006b46;
        public static final int ClassicsHeader_srlDrawableArrowSize = 0x00006b47;
        public static final int ClassicsHeader_srlDrawableMarginRight = 0x00006b48;
        public static final int ClassicsHeader_srlDrawableProgress = 0x00006b49;
        public static final int ClassicsHeader_srlDrawableProgressSize = 0x00006b4a;
        public static final int ClassicsHeader_srlDrawableSize = 0x00006b4b;
        public static final int ClassicsHeader_srlEnableLastTime = 0x00006b4c;
        public static final int ClassicsHeader_srlFinishDuration = 0x00006b4d;
        public static final int ClassicsHeader_srlPrimaryColor = 0x00006b4e;
        public static final int ClassicsHeader_srlTextFailed = 0x00006b4f;
        public static final int ClassicsHeader_srlTextFinish = 0x00006b50;
        public static final int ClassicsHeader_srlTextLoading = 0x00006b51;
        public static final int ClassicsHeader_srlTextPulling = 0x00006b52;
        public static final int ClassicsHeader_srlTextRefreshing = 0x00006b53;
        public static final int ClassicsHeader_srlTextRelease = 0x00006b54;
        public static final int ClassicsHeader_srlTextSecondary = 0x00006b55;
        public static final int ClassicsHeader_srlTextSizeTime = 0x00006b56;
        public static final int ClassicsHeader_srlTextSizeTitle = 0x00006b57;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 0x00006b58;
        public static final int ClassicsHeader_srlTextUpdate = 0x00006b59;
        public static final int ClipViewLayout_clipBorderWidth = 0x00006b5a;
        public static final int ClipViewLayout_clipType = 0x00006b5b;
        public static final int ClipViewLayout_mHorizontalPadding = 0x00006b5c;
        public static final int ClockFaceView_clockFaceBackgroundColor = 0x00006b5d;
        public static final int ClockFaceView_clockNumberTextColor = 0x00006b5e;
        public static final int ClockHandView_clockHandColor = 0x00006b5f;
        public static final int ClockHandView_materialCircleRadius = 0x00006b60;
        public static final int ClockHandView_selectorSize = 0x00006b61;
        /**
         * These two _Layout entries, 27510 and 27511, come after the whole CollapsingToolbarLayout
         * block (27490–27509) in number, even though they are listed before it.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x00006b76;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x00006b77;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 0x00006b62;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 0x00006b63;
        public static final int CollapsingToolbarLayout_contentScrim = 0x00006b64;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 0x00006b65;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 0x00006b66;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 0x00006b67;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 0x00006b68;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 0x00006b69;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 0x00006b6a;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 0x00006b6b;
        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 0x00006b6c;
        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 0x00006b6d;
        public static final int CollapsingToolbarLayout_maxLines = 0x00006b6e;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 0x00006b6f;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 0x00006b70;
        public static final int CollapsingToolbarLayout_statusBarScrim = 0x00006b71;
        public static final int CollapsingToolbarLayout_title = 0x00006b72;
        public static final int CollapsingToolbarLayout_titleCollapseMode = 0x00006b73;
        public static final int CollapsingToolbarLayout_titleEnabled = 0x00006b74;
        public static final int CollapsingToolbarLayout_toolbarId = 0x00006b75;
        /**
         * alpha and android_alpha are distinct entries, 27512 and 27513, as are lStar and
         * android_lStar, 27516 and 27515. Within this block the android_ pair is numbered before
         * the plain lStar.
         */
        public static final int ColorStateListItem_alpha = 0x00006b78;
        public static final int ColorStateListItem_android_alpha = 0x00006b79;
        public static final int ColorStateListItem_android_color = 0x00006b7a;
        public static final int ColorStateListItem_android_lStar = 0x00006b7b;
        public static final int ColorStateListItem_lStar = 0x00006b7c;
        public static final int CommonCircleProgressView_circleColor = 0x00006b7d;
        public static final int CommonCircleProgressView_circle_allStrokeWidth = 0x00006b7e;
        public static final int CommonCircleProgressView_circle_max = 0x00006b7f;
        public static final int CommonCircleProgressView_circle_progress = 0x00006b80;
        public static final int CommonCircleProgressView_circle_radius = 0x00006b81;
        public static final int CommonCircleProgressView_circle_ringBgColor = 0x00006b82;
        public static final int CommonCircleProgressView_circle_ringColor = 0x00006b83;
        public static final int CommonCircleProgressView_circle_strokeWidth = 0x00006b84;
        public static final int CommonCircleProgressView_circle_totalTextColor = 0x00006b85;
        /**
         * CompoundButton_buttonTintMode, 27529, is the highest value before the jump to 27655. The
         * 125 numbers from 27530 to 27654 are not used by any entry in this class.
         */
        public static final int CompoundButton_android_button = 0x00006b86;
        public static final int CompoundButton_buttonCompat = 0x00006b87;
        public static final int CompoundButton_buttonTint = 0x00006b88;
        public static final int CompoundButton_buttonTintMode = 0x00006b89;
        /**
         * ConstraintLayout_Layout starts at 27655. The 30 entries listed run to
         * circularflow_angles at 27684, since 27684 − 27655 = 29.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 0x00006c07;
        public static final int ConstraintLayout_Layout_android_layout_height = 0x00006c08;
        public static final int ConstraintLayout_Layout_android_layout_margin = 0x00006c09;
        public static final int ConstraintLayout_Layout_android_layout_marginBottom = 0x00006c0a;
        public static final int ConstraintLayout_Layout_android_layout_marginEnd = 0x00006c0b;
        public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 0x00006c0c;
        public static final int ConstraintLayout_Layout_android_layout_marginLeft = 0x00006c0d;
        public static final int ConstraintLayout_Layout_android_layout_marginRight = 0x00006c0e;
        public static final int ConstraintLayout_Layout_android_layout_marginStart = 0x00006c0f;
        public static final int ConstraintLayout_Layout_android_layout_marginTop = 0x00006c10;
        public static final int ConstraintLayout_Layout_android_layout_marginVertical = 0x00006c11;
        public static final int ConstraintLayout_Layout_android_layout_width = 0x00006c12;
        public static final int ConstraintLayout_Layout_android_maxHeight = 0x00006c13;
        public static final int ConstraintLayout_Layout_android_maxWidth = 0x00006c14;
        public static final int ConstraintLayout_Layout_android_minHeight = 0x00006c15;
        public static final int ConstraintLayout_Layout_android_minWidth = 0x00006c16;
        public static final int ConstraintLayout_Layout_android_orientation = 0x00006c17;
        public static final int ConstraintLayout_Layout_android_padding = 0x00006c18;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 0x00006c19;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 0x00006c1a;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 0x00006c1b;
        public static final int ConstraintLayout_Layout_android_paddingRight = 0x00006c1c;
        public static final int ConstraintLayout_Layout_android_paddingStart = 0x00006c1d;
        public static final int ConstraintLayout_Layout_android_paddingTop = 0x00006c1e;
        public static final int ConstraintLayout_Layout_android_visibility = 0x00006c1f;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 0x00006c20;
        public static final int ConstraintLayout_Layout_barrierDirection = 0x00006c21;
        public static final int ConstraintLayout_Layout_barrierMargin = 0x00006c22;
        public static final int ConstraintLayout_Layout_chainUseRtl = 0x00006c23;
        public static final int ConstraintLayout_Layout_circularflow_angles = 0x00006c24;
    /**
     * Values rise by one from field to field in name order, from 28869 here to 29265 on the last
     * field. The one break comes after Motion_transitionEasing. The class has 351 fields: 6 in
     * 28869..28874 plus 345 in 28921..29265. No two fields share a value, so any of them can sit
     * together as case labels in one switch. A new field that repeated an existing value would
     * stop such a switch from compiling.
     */
        public static final int Motion_motionStagger = 0x000070c5;
        public static final int Motion_pathMotionArc = 0x000070c6;
        public static final int Motion_quantizeMotionInterpolator = 0x000070c7;
        public static final int Motion_quantizeMotionPhase = 0x000070c8;
        public static final int Motion_quantizeMotionSteps = 0x000070c9;
    /**
     * This is the last field before the gap in numbering. The next field continues at 28921, not
     * 28875.
     */
        public static final int Motion_transitionEasing = 0x000070ca;
    /**
     * Numbering jumps here from 28874 to 28921, so no field in this class uses 28875 through
     * 28920. Code that computes a value from a neighbour's value plus one would be wrong across
     * this point.
     */
        public static final int MountainSceneView_msvPrimaryColor = 0x000070f9;
        public static final int MountainSceneView_msvViewportHeight = 0x000070fa;
    /**
     * The android_-prefixed fields and the unprefixed fields of a group are separate constants
     * with different values. Here entries is 28923 against 28925, and entryValues is 28924 against
     * 28926. One cannot be passed where the other is expected.
     */
        public static final int MultiSelectListPreference_android_entries = 0x000070fb;
        public static final int MultiSelectListPreference_android_entryValues = 0x000070fc;
        public static final int MultiSelectListPreference_entries = 0x000070fd;
        public static final int MultiSelectListPreference_entryValues = 0x000070fe;
        public static final int MultiStateView_msv_animateViewChanges = 0x000070ff;
        public static final int MultiStateView_msv_emptyView = 0x00007100;
        public static final int MultiStateView_msv_errorView = 0x00007101;
        public static final int MultiStateView_msv_loadingView = 0x00007102;
        public static final int MultiStateView_msv_viewState = 0x00007103;
    /**
     * Suffixes that appear under more than one group prefix are still distinct constants. For
     * example, elevation is 28933 here and 28948 under NavigationView. The prefix has to match the
     * group being read.
     */
        public static final int NavigationBarView_backgroundTint = 0x00007104;
        public static final int NavigationBarView_elevation = 0x00007105;
        public static final int NavigationBarView_itemBackground = 0x00007106;
        public static final int NavigationBarView_itemIconSize = 0x00007107;
        public static final int NavigationBarView_itemIconTint = 0x00007108;
        public static final int NavigationBarView_itemRippleColor = 0x00007109;
        public static final int NavigationBarView_itemTextAppearanceActive = 0x0000710a;
        public static final int NavigationBarView_itemTextAppearanceInactive = 0x0000710b;
        public static final int NavigationBarView_itemTextColor = 0x0000710c;
        public static final int NavigationBarView_labelVisibilityMode = 0x0000710d;
        public static final int NavigationBarView_menu = 0x0000710e;
        public static final int NavigationRailView_headerLayout = 0x0000710f;
        public static final int NavigationRailView_menuGravity = 0x00007110;
    /**
     * NavigationView has android_background but no unprefixed background field. Its
     * android_-prefixed fields (28945..28947) sort before its unprefixed ones, in line with the
     * name order the numbering follows.
     */
        public static final int NavigationView_android_background = 0x00007111;
        public static final int NavigationView_android_fitsSystemWindows = 0x00007112;
        public static final int NavigationView_android_maxWidth = 0x00007113;
    /**
     * NavigationView_elevation (28948) is a different constant from NavigationBarView_elevation
     * (28933), even though the suffix is the same.
     */
        public static final int NavigationView_elevation = 0x00007114;
        public static final int NavigationView_headerLayout = 0x00007115;
        public static final int NavigationView_itemBackground = 0x00007116;
        public static final int NavigationView_itemHorizontalPadding = 0x00007117;
        public static final int NavigationView_itemIconPadding = 0x00007118;
        public static final int NavigationView_itemIconSize = 0x00007119;
        public static final int NavigationView_itemIconTint = 0x0000711a;
        public static final int NavigationView_itemMaxLines = 0x0000711b;
        public static final int NavigationView_itemShapeAppearance = 0x0000711c;
        public static final int NavigationView_itemShapeAppearanceOverlay = 0x0000711d;
        public static final int NavigationView_itemShapeFillColor = 0x0000711e;
        public static final int NavigationView_itemShapeInsetBottom = 0x0000711f;
        public static final int NavigationView_itemShapeInsetEnd = 0x00007120;
        public static final int NavigationView_itemShapeInsetStart = 0x00007121;
        public static final int NavigationView_itemShapeInsetTop = 0x00007122;
        public static final int NavigationView_itemTextAppearance = 0x00007123;
        public static final int NavigationView_itemTextColor = 0x00007124;
        public static final int NavigationView_menu = 0x00007125;
        public static final int NavigationView_shapeAppearance = 0x00007126;
        public static final int NavigationView_shapeAppearanceOverlay = 0x00007127;
        public static final int NotificationTipsView_click_text = 0x00007128;
        public static final int NotificationTipsView_tips_text = 0x00007129;
    /**
     * Within this group, alphabetical order puts the upper-case npv_ names in a single block,
     * 28970 through 28998. The order of the values follows the field names, not any grouping of
     * their roles.
     */
        public static final int NumberPickerView_npv_AlternativeHint = 0x0000712a;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithMeasureHint = 0x0000712b;
        public static final int NumberPickerView_npv_AlternativeTextArrayWithoutMeasureHint = 0x0000712c;
        public static final int NumberPickerView_npv_DividerColor = 0x0000712d;
        public static final int NumberPickerView_npv_DividerHeight = 0x0000712e;
        public static final int NumberPickerView_npv_DividerMarginLeft = 0x0000712f;
        public static final int NumberPickerView_npv_DividerMarginRight = 0x00007130;
        public static final int NumberPickerView_npv_EmptyItemHint = 0x00007131;
        public static final int NumberPickerView_npv_HintText = 0x00007132;
        public static final int NumberPickerView_npv_ItemPaddingHorizontal = 0x00007133;
        public static final int NumberPickerView_npv_ItemPaddingVertical = 0x00007134;
        public static final int NumberPickerView_npv_MarginEndOfHint = 0x00007135;
        public static final int NumberPickerView_npv_MarginStartOfHint = 0x00007136;
        public static final int NumberPickerView_npv_MaxValue = 0x00007137;
        public static final int NumberPickerView_npv_MinValue = 0x00007138;
        public static final int NumberPickerView_npv_RespondChangeInMainThread = 0x00007139;
        public static final int NumberPickerView_npv_RespondChangeOnDetached = 0x0000713a;
        public static final int NumberPickerView_npv_SelectedItemBackground = 0x0000713b;
        public static final int NumberPickerView_npv_ShowDivider = 0x0000713c;
        public static final int NumberPickerView_npv_ShownCount = 0x0000713d;
        public static final int NumberPickerView_npv_TextArray = 0x0000713e;
        public static final int NumberPickerView_npv_TextColorHint = 0x0000713f;
        public static final int NumberPickerView_npv_TextColorNormal = 0x00007140;
        public static final int NumberPickerView_npv_TextColorSelected = 0x00007141;
        public static final int NumberPickerView_npv_TextEllipsize = 0x00007142;
        public static final int NumberPickerView_npv_TextSizeHint = 0x00007143;
        public static final int NumberPickerView_npv_TextSizeNormal = 0x00007144;
        public static final int NumberPickerView_npv_TextSizeSelected = 0x00007145;
        public static final int NumberPickerView_npv_WrapSelectorWheel = 0x00007146;
        public static final int OnClick_clickAction = 0x00007147;
        public static final int OnClick_targetId = 0x00007148;
        public static final int OnSwipe_autoCompleteMode = 0x00007149;
        public static final int OnSwipe_dragDirection = 0x0000714a;
        public static final int OnSwipe_dragScale = 0x0000714b;
        public static final int OnSwipe_dragThreshold = 0x0000714c;
        public static final int OnSwipe_limitBoundsTo = 0x0000714d;
        public static final int OnSwipe_maxAcceleration = 0x0000714e;
        public static final int OnSwipe_maxVelocity = 0x0000714f;
        public static final int OnSwipe_moveWhenScrollAtTop = 0x00007150;
        public static final int OnSwipe_nestedScrollFlags = 0x00007151;
        public static final int OnSwipe_onTouchUp = 0x00007152;
        public static final int OnSwipe_rotationCenterId = 0x00007153;
        public static final int OnSwipe_springBoundary = 0x00007154;
        public static final int OnSwipe_springDamping = 0x00007155;
        public static final int OnSwipe_springMass = 0x00007156;
        public static final int OnSwipe_springStiffness = 0x00007157;
        public static final int OnSwipe_springStopThreshold = 0x00007158;
        public static final int OnSwipe_touchAnchorId = 0x00007159;
        public static final int OnSwipe_touchAnchorSide = 0x0000715a;
        public static final int OnSwipe_touchRegionId = 0x0000715b;
        public static final int PageIndicatorView_wsPageIndicatorDotColor = 0x0000715c;
        public static final int PageIndicatorView_wsPageIndicatorDotColorSelected = 0x0000715d;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeInDuration = 0x0000715e;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDelay = 0x0000715f;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeOutDuration = 0x00007160;
        public static final int PageIndicatorView_wsPageIndicatorDotFadeWhenIdle = 0x00007161;
        public static final int PageIndicatorView_wsPageIndicatorDotRadius = 0x00007162;
        public static final int PageIndicatorView_wsPageIndicatorDotRadiusSelected = 0x00007163;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowColor = 0x00007164;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowDx = 0x00007165;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowDy = 0x00007166;
        public static final int PageIndicatorView_wsPageIndicatorDotShadowRadius = 0x00007167;
        public static final int PageIndicatorView_wsPageIndicatorDotSpacing = 0x00007168;
        public static final int PageStateLayout_childViewPaddingBottom = 0x00007169;
        public static final int PageStateLayout_childViewPaddingTop = 0x0000716a;
        public static final int PageStateLayout_emptyHint = 0x0000716b;
        public static final int PageStateLayout_emptyLayoutBg = 0x0000716c;
        public static final int PageStateLayout_emptyLayoutId = 0x0000716d;
        public static final int PageStateLayout_errorNetClickId = 0x0000716e;
        public static final int PageStateLayout_errorNetHint = 0x0000716f;
        public static final int PageStateLayout_errorNetLayoutBg = 0x00007170;
        public static final int PageStateLayout_errorNetLayoutId = 0x00007171;
        public static final int PageStateLayout_errorServerClickId = 0x00007172;
        public static final int PageStateLayout_errorServerHint = 0x00007173;
        public static final int PageStateLayout_errorServerLayoutBg = 0x00007174;
        public static final int PageStateLayout_errorServerLayoutId = 0x00007175;
        public static final int PageStateLayout_isChildClickable = 0x00007176;
        public static final int PageStateLayout_loadStyle = 0x00007177;
        public static final int PageStateLayout_loadType = 0x00007178;
        public static final int PageStateLayout_loadingHint = 0x00007179;
        public static final int PageStateLayout_loadingLayoutBg = 0x0000717a;
        public static final int PageStateLayout_loadingLayoutId = 0x0000717b;
        public static final int PageStateLayout_loginHint = 0x0000717c;
        public static final int PagerIndicator_padding_bottom = 0x0000717d;
        public static final int PagerIndicator_padding_left = 0x0000717e;
        public static final int PagerIndicator_padding_right = 0x0000717f;
        public static final int PagerIndicator_padding_top = 0x00007180;
        public static final int PagerIndicator_selected_color = 0x00007181;
        public static final int PagerIndicator_selected_drawable = 0x00007182;
        public static final int PagerIndicator_selected_height = 0x00007183;
        public static final int PagerIndicator_selected_padding_bottom = 0x00007184;
        public static final int PagerIndicator_selected_padding_left = 0x00007185;
        public static final int PagerIndicator_selected_padding_right = 0x00007186;
        public static final int PagerIndicator_selected_padding_top = 0x00007187;
        public static final int PagerIndicator_selected_width = 0x00007188;
        public static final int PagerIndicator_shape = 0x00007189;
        public static final int PagerIndicator_unselected_color = 0x0000718a;
        public static final int PagerIndicator_unselected_drawable = 0x0000718b;
        public static final int PagerIndicator_unselected_height = 0x0000718c;
        public static final int PagerIndicator_unselected_padding_bottom = 0x0000718d;
        public static final int PagerIndicator_unselected_padding_left = 0x0000718e;
        public static final int PagerIndicator_unselected_padding_right = 0x0000718f;
        public static final int PagerIndicator_unselected_padding_top = 0x00007190;
        public static final int PagerIndicator_unselected_width = 0x00007191;
        public static final int PagerIndicator_visibility = 0x00007192;
        public static final int PagerSlidingTabStrip_pstsDividerColor = 0x00007193;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 0x00007194;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0x00007195;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 0x00007196;
        public static final int PagerSlidingTabStrip_pstsIndicatorLineColor = 0x00007197;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 0x00007198;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 0x00007199;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 0x0000719a;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 0x0000719b;
        public static final int PagerSlidingTabStrip_pstsTabTextColor = 0x0000719c;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 0x0000719d;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 0x0000719e;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 0x0000719f;
        public static final int PagerSlidingTabStrip_shadow = 0x000071a0;
        public static final int PhoenixHeader_phAccentColor = 0x000071a1;
        public static final int PhoenixHeader_phPrimaryColor = 0x000071a2;
    /**
     * This group holds only two fields, 29091 and 29092. A group's size does not change the
     * one-step spacing between values.
     */
        public static final int PhotoView_isLongPictureStartTop = 0x000071a3;
        public static final int PhotoView_type = 0x000071a4;
    /**
     * PlayerControlView and PlayerView share many suffixes, but each has its own values. For
     * example, ad_marker_color is 29093 here and 29116 under PlayerView. bar_gravity exists only
     * under PlayerControlView, and fields such as auto_show exist only under PlayerView.
     */
        public static final int PlayerControlView_ad_marker_color = 0x000071a5;
        public static final int PlayerControlView_ad_marker_width = 0x000071a6;
        public static final int PlayerControlView_bar_gravity = 0x000071a7;
        public static final int PlayerControlView_bar_height = 0x000071a8;
        public static final int PlayerControlView_buffered_color = 0x000071a9;
        public static final int PlayerControlView_controller_layout_id = 0x000071aa;
        public static final int PlayerControlView_played_ad_marker_color = 0x000071ab;
        public static final int PlayerControlView_played_color = 0x000071ac;
        public static final int PlayerControlView_repeat_toggle_modes = 0x000071ad;
        public static final int PlayerControlView_scrubber_color = 0x000071ae;
        public static final int PlayerControlView_scrubber_disabled_size = 0x000071af;
        public static final int PlayerControlView_scrubber_dragged_size = 0x000071b0;
        public static final int PlayerControlView_scrubber_drawable = 0x000071b1;
        public static final int PlayerControlView_scrubber_enabled_size = 0x000071b2;
        public static final int PlayerControlView_show_fastforward_button = 0x000071b3;
        public static final int PlayerControlView_show_next_button = 0x000071b4;
        public static final int PlayerControlView_show_previous_button = 0x000071b5;
        public static final int PlayerControlView_show_rewind_button = 0x000071b6;
        public static final int PlayerControlView_show_shuffle_button = 0x000071b7;
        public static final int PlayerControlView_show_timeout = 0x000071b8;
        public static final int PlayerControlView_time_bar_min_update_interval = 0x000071b9;
        public static final int PlayerControlView_touch_target_height = 0x000071ba;
        public static final int PlayerControlView_unplayed_color = 0x000071bb;
    /**
     * PlayerView numbering starts at 29116, directly after PlayerControlView_unplayed_color
     * (29115). Its fields with the same suffixes are offset from PlayerControlView's by differing
     * amounts, because each group holds a different set of names.
     */
        public static final int PlayerView_ad_marker_color = 0x000071bc;
        public static final int PlayerView_ad_marker_width = 0x000071bd;
        public static final int PlayerView_auto_show = 0x000071be;
        public static final int PlayerView_bar_height = 0x000071bf;
        public static final int PlayerView_buffered_color = 0x000071c0;
        public static final int PlayerView_controller_layout_id = 0x000071c1;
        public static final int PlayerView_default_artwork = 0x000071c2;
        public static final int PlayerView_hide_during_ads = 0x000071c3;
        public static final int PlayerView_hide_on_touch = 0x000071c4;
        public static final int PlayerView_keep_content_on_player_reset = 0x000071c5;
        public static final int PlayerView_played_ad_marker_color = 0x000071c6;
        public static final int PlayerView_played_color = 0x000071c7;
        public static final int PlayerView_player_layout_id = 0x000071c8;
        public static final int PlayerView_repeat_toggle_modes = 0x000071c9;
        public static final int PlayerView_resize_mode = 0x000071ca;
        public static final int PlayerView_scrubber_color = 0x000071cb;
        public static final int PlayerView_scrubber_disabled_size = 0x000071cc;
        public static final int PlayerView_scrubber_dragged_size = 0x000071cd;
        public static final int PlayerView_scrubber_drawable = 0x000071ce;
        public static final int PlayerView_scrubber_enabled_size = 0x000071cf;
        public static final int PlayerView_show_buffering = 0x000071d0;
        public static final int PlayerView_show_shuffle_button = 0x000071d1;
        public static final int PlayerView_show_timeout = 0x000071d2;
        public static final int PlayerView_shutter_background_color = 0x000071d3;
        public static final int PlayerView_surface_type = 0x000071d4;
        public static final int PlayerView_time_bar_min_update_interval = 0x000071d5;
        public static final int PlayerView_touch_target_height = 0x000071d6;
        public static final int PlayerView_unplayed_color = 0x000071d7;
        public static final int PlayerView_use_artwork = 0x000071d8;
        public static final int PlayerView_use_controller = 0x000071d9;
    /**
     * PopupWindowBackgroundState is a group of its own, separate from PopupWindow. It sorts after
     * PopupWindow because its name is longer with the same start.
     */
        public static final int PopupWindowBackgroundState_state_above_anchor = 0x000071dd;
        public static final int PopupWindow_android_popupAnimationStyle = 0x000071da;
        public static final int PopupWindow_android_popupBackground = 0x000071db;
        public static final int PopupWindow_overlapAnchor = 0x000071dc;
        public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 0x00007206;
        public static final int PreferenceFragmentCompat_android_divider = 0x00007207;
        public static final int PreferenceFragmentCompat_android_dividerHeight = 0x00007208;
        public static final int PreferenceFragmentCompat_android_layout = 0x00007209;
    /**
     * PreferenceFragment and PreferenceFragmentCompat have the same four suffixes but separate
     * values: 29186..29189 against 29190..29193. A field from one cannot be read in place of the
     * other.
     */
        public static final int PreferenceFragment_allowDividerAfterLastItem = 0x00007202;
        public static final int PreferenceFragment_android_divider = 0x00007203;
        public static final int PreferenceFragment_android_dividerHeight = 0x00007204;
        public static final int PreferenceFragment_android_layout = 0x00007205;
    /**
     * android_orderingFromXml (29194) and orderingFromXml (29196) are two distinct fields.
     * initialExpandedChildrenCount sits between them in name order.
     */
        public static final int PreferenceGroup_android_orderingFromXml = 0x0000720a;
        public static final int PreferenceGroup_initialExpandedChildrenCount = 0x0000720b;
        public static final int PreferenceGroup_orderingFromXml = 0x0000720c;
    /**
     * The android_ maxHeight/maxWidth pair (29197, 29198) and the unprefixed pair (29199, 29200)
     * are four separate constants.
     */
        public static final int PreferenceImageView_android_maxHeight = 0x0000720d;
        public static final int PreferenceImageView_android_maxWidth = 0x0000720e;
        public static final int PreferenceImageView_maxHeight = 0x0000720f;
        public static final int PreferenceImageView_maxWidth = 0x00007210;
        public static final int PreferenceTheme_checkBoxPreferenceStyle = 0x00007211;
        public static final int PreferenceTheme_dialogPreferenceStyle = 0x00007212;
        public static final int PreferenceTheme_dropdownPreferenceStyle = 0x00007213;
        public static final int PreferenceTheme_editTextPreferenceStyle = 0x00007214;
        public static final int PreferenceTheme_preferenceCategoryStyle = 0x00007215;
        public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance = 0x00007216;
        public static final int PreferenceTheme_preferenceFragmentCompatStyle = 0x00007217;
        public static final int PreferenceTheme_preferenceFragmentListStyle = 0x00007218;
        public static final int PreferenceTheme_preferenceFragmentStyle = 0x00007219;
        public static final int PreferenceTheme_preferenceInformationStyle = 0x0000721a;
        public static final int PreferenceTheme_preferenceScreenStyle = 0x0000721b;
        public static final int PreferenceTheme_preferenceStyle = 0x0000721c;
        public static final int PreferenceTheme_preferenceTheme = 0x0000721d;
        public static final int PreferenceTheme_seekBarPreferenceStyle = 0x0000721e;
        public static final int PreferenceTheme_switchPreferenceCompatStyle = 0x0000721f;
        public static final int PreferenceTheme_switchPreferenceStyle = 0x00007220;
        public static final int Preference_allowDividerAbove = 0x000071de;
        public static final int Preference_allowDividerBelow = 0x000071df;
    /**
     * This is the first android_-prefixed Preference field. The unprefixed field with the same
     * suffix is Preference_defaultValue at 29168, 16 higher, which matches the 16 android_ fields
     * that come before the unprefixed block (29152..29167).
     */
        public static final int Preference_android_defaultValue = 0x000071e0;
        public static final int Preference_android_dependency = 0x000071e1;
        public static final int Preference_android_enabled = 0x000071e2;
        public static final int Preference_android_fragment = 0x000071e3;
        public static final int Preference_android_icon = 0x000071e4;
        public static final int Preference_android_iconSpaceReserved = 0x000071e5;
        public static final int Preference_android_key = 0x000071e6;
        public static final int Preference_android_layout = 0x000071e7;
        public static final int Preference_android_order = 0x000071e8;
        public static final int Preference_android_persistent = 0x000071e9;
        public static final int Preference_android_selectable = 0x000071ea;
        public static final int Preference_android_shouldDisableView = 0x000071eb;
        public static final int Preference_android_singleLineTitle = 0x000071ec;
        public static final int Preference_android_summary = 0x000071ed;
        public static final int Preference_android_title = 0x000071ee;
        public static final int Preference_android_widgetLayout = 0x000071ef;
    /**
     * The unprefixed Preference block has 18 fields, 29168..29185, two more than the android_
     * block. enableCopying and isPreferenceVisible have no android_ counterpart, so the offset
     * between matching names is not constant across the group. For example, defaultValue differs
     * by 16, while key is 29158 against 29176, a difference of 18.
     */
        public static final int Preference_defaultValue = 0x000071f0;
        public static final int Preference_dependency = 0x000071f1;
        public static final int Preference_enableCopying = 0x000071f2;
        public static final int Preference_enabled = 0x000071f3;
        public static final int Preference_fragment = 0x000071f4;
        public static final int Preference_icon = 0x000071f5;
        public static final int Preference_iconSpaceReserved = 0x000071f6;
        public static final int Preference_isPreferenceVisible = 0x000071f7;
        public static final int Preference_key = 0x000071f8;
        public static final int Preference_layout = 0x000071f9;
        public static final int Preference_order = 0x000071fa;
        public static final int Preference_persistent = 0x000071fb;
        public static final int Preference_selectable = 0x000071fc;
        public static final int Preference_shouldDisableView = 0x000071fd;
        public static final int Preference_singleLineTitle = 0x000071fe;
        public static final int Preference_summary = 0x000071ff;
        public static final int Preference_title = 0x00007200;
        public static final int Preference_widgetLayout = 0x00007201;
        public static final int PreviewView_implementationMode = 0x00007221;
        public static final int PreviewView_scaleType = 0x00007222;
        public static final int ProgressBarWithNumber_progress_reached_bar_height = 0x00007223;
        public static final int ProgressBarWithNumber_progress_reached_color = 0x00007224;
        public static final int ProgressBarWithNumber_progress_text_color = 0x00007225;
        public static final int ProgressBarWithNumber_progress_text_offset = 0x00007226;
        public static final int ProgressBarWithNumber_progress_text_size = 0x00007227;
        public static final int ProgressBarWithNumber_progress_text_visibility = 0x00007228;
        public static final int ProgressBarWithNumber_progress_unreached_bar_height = 0x00007229;
        public static final int ProgressBarWithNumber_progress_unreached_color = 0x0000722a;
        public static final int PropertySet_android_alpha = 0x0000722b;
        public static final int PropertySet_android_visibility = 0x0000722c;
        public static final int PropertySet_layout_constraintTag = 0x0000722d;
        public static final int PropertySet_motionProgress = 0x0000722e;
        public static final int PropertySet_visibilityMode = 0x0000722f;
    /**
     * PtrClassicHeader and PtrFrameLayout both use ptr_-style suffixes but are separate groups.
     * The first holds only 29232, and the second runs 29233..29240.
     */
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0x00007230;
        public static final int PtrFrameLayout_ptr_content = 0x00007231;
        public static final int PtrFrameLayout_ptr_duration_to_close = 0x00007232;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 0x00007233;
        public static final int PtrFrameLayout_ptr_header = 0x00007234;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 0x00007235;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 0x00007236;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 0x00007237;
        public static final int PtrFrameLayout_ptr_resistance = 0x00007238;
    /**
     * PullToRefresh fields (29241..29260) use a camel-case ptr prefix and are unrelated to the
     * Ptr-named groups above. Matching on the text after the underscore alone would mix them up.
     */
        public static final int PullToRefresh_ptrAdapterViewBackground = 0x00007239;
        public static final int PullToRefresh_ptrAnimationEnable = 0x0000723a;
        public static final int PullToRefresh_ptrAnimationStyle = 0x0000723b;
        public static final int PullToRefresh_ptrDrawable = 0x0000723c;
        public static final int PullToRefresh_ptrDrawableBottom = 0x0000723d;
        public static final int PullToRefresh_ptrDrawableEnd = 0x0000723e;
        public static final int PullToRefresh_ptrDrawableStart = 0x0000723f;
        public static final int PullToRefresh_ptrDrawableTop = 0x00007240;
        public static final int PullToRefresh_ptrHeaderBackground = 0x00007241;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 0x00007242;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 0x00007243;
        public static final int PullToRefresh_ptrHeaderTextColor = 0x00007244;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 0x00007245;
        public static final int PullToRefresh_ptrMode = 0x00007246;
        public static final int PullToRefresh_ptrOverScroll = 0x00007247;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0x00007248;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0x00007249;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0x0000724a;
        public static final int PullToRefresh_ptrShowIndicator = 0x0000724b;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0x0000724c;
        public static final int RadialViewGroup_materialCircleRadius = 0x0000724d;
    /**
     * The four RadiusCardView fields run 29262..29265 and use the names as they stand. Code that
     * builds these names as strings must match them letter for letter.
     */
        public static final int RadiusCardView_rcv_bottomLeftRadiu = 0x0000724e;
        public static final int RadiusCardView_rcv_bottomRightRadiu = 0x0000724f;
        public static final int RadiusCardView_rcv_topLeftRadiu = 0x00007250;
    /**
     * This is the highest value in the class, 29265.
     */
        public static final int RadiusCardView_rcv_topRightRadiu = 0x00007251;
    /**
     * Within a group the numbers normally rise by one per entry, for example
     * RangeSlider_minSeparation is 29266 and RangeSlider_values is 29267. Inserting a name in the
     * middle and renumbering shifts every later constant, and with it every compiled copy of those
     * constants.
     */
        public static final int RangeSlider_minSeparation = 0x00007252;
        public static final int RangeSlider_values = 0x00007253;
    /**
     * The android_ part marks an attribute whose name matches a platform attribute, here text,
     * textColor and textSize. Names without it, such as rank_num, are separate attributes. Both
     * kinds take a number from the same sequence.
     */
        public static final int RankTagView_android_text = 0x00007254;
        public static final int RankTagView_android_textColor = 0x00007255;
        public static final int RankTagView_android_textSize = 0x00007256;
        public static final int RankTagView_rank_num = 0x00007257;
        public static final int RatingBar_clickable = 0x00007258;
        public static final int RatingBar_starCount = 0x00007259;
        public static final int RatingBar_starEmpty = 0x0000725a;
        public static final int RatingBar_starFill = 0x0000725b;
        public static final int RatingBar_starHalf = 0x0000725c;
        public static final int RatingBar_starImageMargin = 0x0000725d;
        public static final int RatingBar_starImageSize = 0x0000725e;
        public static final int RazEvalGuideView_guide_type = 0x0000725f;
        public static final int RecordButton_circleColor = 0x00007260;
        public static final int RecordButton_circleStrokeWidthMax = 0x00007261;
        public static final int RecordButton_circleStrokeWidthMin = 0x00007262;
        public static final int RecordButton_rectCorner = 0x00007263;
        public static final int RecordButton_rectWidthMax = 0x00007264;
        public static final int RecordButton_rectWidthMin = 0x00007265;
        public static final int RecordButton_strokeColor = 0x00007266;
        public static final int RecordProgressView_bg_color = 0x00007267;
        public static final int RecordProgressView_content_color = 0x00007268;
        public static final int RecordProgressView_divider_color = 0x00007269;
        public static final int RecordProgressView_divider_width = 0x0000726a;
        public static final int RecordProgressView_radius = 0x0000726b;
        public static final int RectMaskView_rectHCenter = 0x0000726c;
        public static final int RectMaskView_rectHeight = 0x0000726d;
        public static final int RectMaskView_rectLeft = 0x0000726e;
        public static final int RectMaskView_rectTop = 0x0000726f;
        public static final int RectMaskView_rectVCenter = 0x00007270;
        public static final int RectMaskView_rectWidth = 0x00007271;
        public static final int RecycleListView_paddingBottomNoButtons = 0x00007272;
        public static final int RecycleListView_paddingTopNoTitle = 0x00007273;
        public static final int RecyclerView_android_clipToPadding = 0x00007274;
        public static final int RecyclerView_android_descendantFocusability = 0x00007275;
        public static final int RecyclerView_android_orientation = 0x00007276;
        public static final int RecyclerView_fastScrollEnabled = 0x00007277;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00007278;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00007279;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x0000727a;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x0000727b;
        public static final int RecyclerView_layoutManager = 0x0000727c;
        public static final int RecyclerView_reverseLayout = 0x0000727d;
        public static final int RecyclerView_spanCount = 0x0000727e;
        public static final int RecyclerView_stackFromEnd = 0x0000727f;
        public static final int ReplaceDrawable_file = 0x00007280;
        public static final int ReplaceDrawable_mode = 0x00007281;
        public static final int RippleView_count = 0x00007282;
        public static final int RippleView_end_color = 0x00007283;
        public static final int RippleView_end_radius = 0x00007284;
        public static final int RippleView_ripple_speed = 0x00007285;
        public static final int RippleView_start_color = 0x00007286;
        public static final int RippleView_start_radius = 0x00007287;
    /**
     * The bare name radius appears in several groups: RecordProgressView_radius 29291,
     * RoundCornerImageView_radius 29322 and RoundedDrawable_radius 29415. A shared attribute name
     * never implies a shared value; only the full prefixed name picks the number.
     */
        public static final int RoundCornerImageView_left_bottom_radius = 0x00007288;
        public static final int RoundCornerImageView_left_top_radius = 0x00007289;
        public static final int RoundCornerImageView_radius = 0x0000728a;
        public static final int RoundCornerImageView_right_bottom_radius = 0x0000728b;
        public static final int RoundCornerImageView_right_top_radius = 0x0000728c;
    /**
     * RoundFrameLayout, RoundLinearLayout, RoundRelativeLayout and RoundTextView share the same
     * rv_ attribute names but each group has its own numbers. For example, rv_cornerRadius is
     * 29327 here and 29350 under RoundLinearLayout. A value from one group cannot be used to look
     * up the same attribute in another.
     */
        public static final int RoundFrameLayout_rv_backgroundColor = 0x0000728d;
        public static final int RoundFrameLayout_rv_backgroundPressColor = 0x0000728e;
        public static final int RoundFrameLayout_rv_cornerRadius = 0x0000728f;
        public static final int RoundFrameLayout_rv_cornerRadius_BL = 0x00007290;
        public static final int RoundFrameLayout_rv_cornerRadius_BR = 0x00007291;
        public static final int RoundFrameLayout_rv_cornerRadius_TL = 0x00007292;
        public static final int RoundFrameLayout_rv_cornerRadius_TR = 0x00007293;
        public static final int RoundFrameLayout_rv_isRadiusHalfHeight = 0x00007294;
        public static final int RoundFrameLayout_rv_isRippleEnable = 0x00007295;
        public static final int RoundFrameLayout_rv_isWidthHeightEqual = 0x00007296;
        public static final int RoundFrameLayout_rv_strokeColor = 0x00007297;
        public static final int RoundFrameLayout_rv_strokePressColor = 0x00007298;
        public static final int RoundFrameLayout_rv_strokeWidth = 0x00007299;
    /**
     * RoundImageView2 is a separate group from RoundImageView, not a continuation of it. Its
     * border and corner names, for example border_width at 29341, do not match RoundImageView's
     * borderRadius and imageType.
     */
        public static final int RoundImageView2_border_color = 0x0000729c;
        public static final int RoundImageView2_border_width = 0x0000729d;
        public static final int RoundImageView2_groundbreaking_corner_radius = 0x0000729e;
        public static final int RoundImageView2_groundbreaking_type = 0x0000729f;
        public static final int RoundImageView2_leftBottom_corner_radius = 0x000072a0;
        public static final int RoundImageView2_leftTop_corner_radius = 0x000072a1;
        public static final int RoundImageView2_rightBottom_corner_radius = 0x000072a2;
        public static final int RoundImageView2_rightTop_corner_radius = 0x000072a3;
        public static final int RoundImageView_borderRadius = 0x0000729a;
        public static final int RoundImageView_imageType = 0x0000729b;
        public static final int RoundLinearLayout_rv_backgroundColor = 0x000072a4;
        public static final int RoundLinearLayout_rv_backgroundPressColor = 0x000072a5;
        public static final int RoundLinearLayout_rv_cornerRadius = 0x000072a6;
        public static final int RoundLinearLayout_rv_cornerRadius_BL = 0x000072a7;
        public static final int RoundLinearLayout_rv_cornerRadius_BR = 0x000072a8;
        public static final int RoundLinearLayout_rv_cornerRadius_TL = 0x000072a9;
        public static final int RoundLinearLayout_rv_cornerRadius_TR = 0x000072aa;
        public static final int RoundLinearLayout_rv_isRadiusHalfHeight = 0x000072ab;
        public static final int RoundLinearLayout_rv_isRippleEnable = 0x000072ac;
        public static final int RoundLinearLayout_rv_isWidthHeightEqual = 0x000072ad;
        public static final int RoundLinearLayout_rv_strokeColor = 0x000072ae;
        public static final int RoundLinearLayout_rv_strokePressColor = 0x000072af;
        public static final int RoundLinearLayout_rv_strokeWidth = 0x000072b0;
        public static final int RoundProgressBar_max = 0x000072b1;
        public static final int RoundProgressBar_roundColor = 0x000072b2;
        public static final int RoundProgressBar_roundProgressColor = 0x000072b3;
        public static final int RoundProgressBar_roundStyle = 0x000072b4;
        public static final int RoundProgressBar_roundWidth = 0x000072b5;
        public static final int RoundProgressBar_style = 0x000072b6;
        public static final int RoundProgressBar_textColor = 0x000072b7;
        public static final int RoundProgressBar_textIsDisplayable = 0x000072b8;
        public static final int RoundProgressBar_textSize = 0x000072b9;
        public static final int RoundRelativeLayout_rv_backgroundColor = 0x000072ba;
        public static final int RoundRelativeLayout_rv_backgroundPressColor = 0x000072bb;
        public static final int RoundRelativeLayout_rv_cornerRadius = 0x000072bc;
        public static final int RoundRelativeLayout_rv_cornerRadius_BL = 0x000072bd;
        public static final int RoundRelativeLayout_rv_cornerRadius_BR = 0x000072be;
        public static final int RoundRelativeLayout_rv_cornerRadius_TL = 0x000072bf;
        public static final int RoundRelativeLayout_rv_cornerRadius_TR = 0x000072c0;
        public static final int RoundRelativeLayout_rv_isRadiusHalfHeight = 0x000072c1;
        public static final int RoundRelativeLayout_rv_isRippleEnable = 0x000072c2;
        public static final int RoundRelativeLayout_rv_isWidthHeightEqual = 0x000072c3;
        public static final int RoundRelativeLayout_rv_strokeColor = 0x000072c4;
        public static final int RoundRelativeLayout_rv_strokePressColor = 0x000072c5;
        public static final int RoundRelativeLayout_rv_strokeWidth = 0x000072c6;
    /**
     * RoundTextView has one entry the other rv_ groups lack, rv_textPressColor (29396). For that
     * reason its block is one longer, and the numbers after it sit one higher than a copy of the
     * other blocks would give.
     */
        public static final int RoundTextView_rv_backgroundColor = 0x000072c7;
        public static final int RoundTextView_rv_backgroundPressColor = 0x000072c8;
        public static final int RoundTextView_rv_cornerRadius = 0x000072c9;
        public static final int RoundTextView_rv_cornerRadius_BL = 0x000072ca;
        public static final int RoundTextView_rv_cornerRadius_BR = 0x000072cb;
        public static final int RoundTextView_rv_cornerRadius_TL = 0x000072cc;
        public static final int RoundTextView_rv_cornerRadius_TR = 0x000072cd;
        public static final int RoundTextView_rv_isRadiusHalfHeight = 0x000072ce;
        public static final int RoundTextView_rv_isRippleEnable = 0x000072cf;
        public static final int RoundTextView_rv_isWidthHeightEqual = 0x000072d0;
        public static final int RoundTextView_rv_strokeColor = 0x000072d1;
        public static final int RoundTextView_rv_strokePressColor = 0x000072d2;
        public static final int RoundTextView_rv_strokeWidth = 0x000072d3;
        public static final int RoundTextView_rv_textPressColor = 0x000072d4;
    /**
     * RoundViewAttr covers the same corner, stroke and press settings with m-prefixed names and
     * adds mStrokeWidthFloat (29410) next to mStrokeWidth (29409). The two stroke widths are
     * separate constants with separate numbers.
     */
        public static final int RoundViewAttr_isRadiusHalfHeight = 0x000072d5;
        public static final int RoundViewAttr_isRippleEnable = 0x000072d6;
        public static final int RoundViewAttr_isWidthHeightEqual = 0x000072d7;
        public static final int RoundViewAttr_mBackgroundColor = 0x000072d8;
        public static final int RoundViewAttr_mBackgroundPressColor = 0x000072d9;
        public static final int RoundViewAttr_mRadius = 0x000072da;
        public static final int RoundViewAttr_mRadius_BL = 0x000072db;
        public static final int RoundViewAttr_mRadius_BR = 0x000072dc;
        public static final int RoundViewAttr_mRadius_TL = 0x000072dd;
        public static final int RoundViewAttr_mRadius_TR = 0x000072de;
        public static final int RoundViewAttr_mStrokeColor = 0x000072df;
        public static final int RoundViewAttr_mStrokePressColor = 0x000072e0;
        public static final int RoundViewAttr_mStrokeWidth = 0x000072e1;
        public static final int RoundViewAttr_mStrokeWidthFloat = 0x000072e2;
        public static final int RoundViewAttr_mTextPressColor = 0x000072e3;
    /**
     * RoundedDrawable, RoundedImageView and SelectableRoundedImageView each define their own
     * scale, border and corner names. Only RoundedDrawable uses android_src, and both image views
     * use android_scaleType at different values, 29416 and 29483.
     */
        public static final int RoundedDrawable_android_src = 0x000072e4;
        public static final int RoundedDrawable_backgroundColor = 0x000072e5;
        public static final int RoundedDrawable_clipEnabled = 0x000072e6;
        public static final int RoundedDrawable_radius = 0x000072e7;
        public static final int RoundedImageView_android_scaleType = 0x000072e8;
        public static final int RoundedImageView_riv_border_color = 0x000072e9;
        public static final int RoundedImageView_riv_border_width = 0x000072ea;
        public static final int RoundedImageView_riv_corner_radius = 0x000072eb;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 0x000072ec;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 0x000072ed;
        public static final int RoundedImageView_riv_corner_radius_top_left = 0x000072ee;
        public static final int RoundedImageView_riv_corner_radius_top_right = 0x000072ef;
        public static final int RoundedImageView_riv_mutate_background = 0x000072f0;
        public static final int RoundedImageView_riv_oval = 0x000072f1;
        public static final int RoundedImageView_riv_tile_mode = 0x000072f2;
        public static final int RoundedImageView_riv_tile_mode_x = 0x000072f3;
        public static final int RoundedImageView_riv_tile_mode_y = 0x000072f4;
        public static final int ScrimInsetsFrameLayout_insetForeground = 0x000072f5;
        public static final int ScrollLayout_allowHorizontalScroll = 0x000072f6;
        public static final int ScrollLayout_exitOffset = 0x000072f7;
        public static final int ScrollLayout_isSupportExit = 0x000072f8;
        public static final int ScrollLayout_maxOffset = 0x000072f9;
        public static final int ScrollLayout_minOffset = 0x000072fa;
        public static final int ScrollLayout_scrollMode = 0x000072fb;
    /**
     * The Layout_ part sits between ScrollingViewBehavior and behavior_overlapTop. This makes it
     * one group named ScrollingViewBehavior_Layout, not an attribute of a ScrollingViewBehavior
     * group.
     */
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 0x000072fc;
        public static final int SearchView_android_focusable = 0x000072fd;
        public static final int SearchView_android_imeOptions = 0x000072fe;
        public static final int SearchView_android_inputType = 0x000072ff;
        public static final int SearchView_android_maxWidth = 0x00007300;
        public static final int SearchView_closeIcon = 0x00007301;
        public static final int SearchView_commitIcon = 0x00007302;
        public static final int SearchView_defaultQueryHint = 0x00007303;
        public static final int SearchView_goIcon = 0x00007304;
        public static final int SearchView_iconifiedByDefault = 0x00007305;
        public static final int SearchView_layout = 0x00007306;
        public static final int SearchView_queryBackground = 0x00007307;
        public static final int SearchView_queryHint = 0x00007308;
        public static final int SearchView_searchHintIcon = 0x00007309;
        public static final int SearchView_searchIcon = 0x0000730a;
        public static final int SearchView_submitBackground = 0x0000730b;
        public static final int SearchView_suggestionRowLayout = 0x0000730c;
        public static final int SearchView_voiceIcon = 0x0000730d;
        public static final int SecondaryConfirmation_talacc_sc_cancel = 0x0000730e;
        public static final int SecondaryConfirmation_talacc_sc_confirm = 0x0000730f;
        public static final int SecondaryConfirmation_talacc_sc_title = 0x00007310;
        public static final int SeekBarPreference_adjustable = 0x00007311;
        public static final int SeekBarPreference_android_layout = 0x00007312;
        public static final int SeekBarPreference_android_max = 0x00007313;
        public static final int SeekBarPreference_min = 0x00007314;
        public static final int SeekBarPreference_seekBarIncrement = 0x00007315;
        public static final int SeekBarPreference_showSeekBarValue = 0x00007316;
        public static final int SeekBarPreference_updatesContinuously = 0x00007317;
        public static final int SegmentedBarView_sbv_arrow_height = 0x00007318;
        public static final int SegmentedBarView_sbv_arrow_width = 0x00007319;
        public static final int SegmentedBarView_sbv_bar_height = 0x0000731a;
        public static final int SegmentedBarView_sbv_description_box_height = 0x0000731b;
        public static final int SegmentedBarView_sbv_description_text_size = 0x0000731c;
        public static final int SegmentedBarView_sbv_empty_segment_background = 0x0000731d;
        public static final int SegmentedBarView_sbv_empty_segment_text = 0x0000731e;
        public static final int SegmentedBarView_sbv_segment_gap_width = 0x0000731f;
        public static final int SegmentedBarView_sbv_segment_text_size = 0x00007320;
        public static final int SegmentedBarView_sbv_show_description_text = 0x00007321;
        public static final int SegmentedBarView_sbv_show_segment_text = 0x00007322;
        public static final int SegmentedBarView_sbv_side_style = 0x00007323;
        public static final int SegmentedBarView_sbv_side_text_style = 0x00007324;
        public static final int SegmentedBarView_sbv_value_segment_text = 0x00007325;
        public static final int SegmentedBarView_sbv_value_sign_background = 0x00007326;
        public static final int SegmentedBarView_sbv_value_sign_height = 0x00007327;
        public static final int SegmentedBarView_sbv_value_sign_round = 0x00007328;
        public static final int SegmentedBarView_sbv_value_sign_width = 0x00007329;
        public static final int SegmentedBarView_sbv_value_text_size = 0x0000732a;
        public static final int SelectableRoundedImageView_android_scaleType = 0x0000732b;
        public static final int SelectableRoundedImageView_sriv_border_color = 0x0000732c;
        public static final int SelectableRoundedImageView_sriv_border_width = 0x0000732d;
        public static final int SelectableRoundedImageView_sriv_corner_radius = 0x0000732e;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 0x0000732f;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 0x00007330;
        public static final int SelectableRoundedImageView_sriv_oval = 0x00007331;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 0x00007332;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 0x00007333;
        public static final int ShadowContainer_containerCornerRadius = 0x00007334;
        public static final int ShadowContainer_containerDeltaLength = 0x00007335;
        public static final int ShadowContainer_containerShadowColor = 0x00007336;
        public static final int ShadowContainer_containerShadowRadius = 0x00007337;
        public static final int ShadowContainer_deltaX = 0x00007338;
        public static final int ShadowContainer_deltaY = 0x00007339;
        public static final int ShadowContainer_enable = 0x0000733a;
        public static final int ShadowRl_shadowAlpha = 0x0000733b;
        public static final int ShadowRl_shadowRlRadius = 0x0000733c;
    /**
     * Each corner has four per-corner variants here, for family and for size. For example,
     * cornerSize is 29506 and cornerSizeTopLeft is 29509. The all-corners name and each
     * single-corner name are independent constants.
     */
        public static final int ShapeAppearance_cornerFamily = 0x0000733d;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 0x0000733e;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 0x0000733f;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 0x00007340;
        public static final int ShapeAppearance_cornerFamilyTopRight = 0x00007341;
        public static final int ShapeAppearance_cornerSize = 0x00007342;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 0x00007343;
        public static final int ShapeAppearance_cornerSizeBottomRight = 0x00007344;
        public static final int ShapeAppearance_cornerSizeTopLeft = 0x00007345;
        public static final int ShapeAppearance_cornerSizeTopRight = 0x00007346;
    /**
     * Padding appears both as Left/Right (29514, 29515) and as Start/End (29516, 29513), each with
     * its own number. Code that reads one of these pairs does not see a value stored under the
     * other.
     */
        public static final int ShapeableImageView_contentPadding = 0x00007347;
        public static final int ShapeableImageView_contentPaddingBottom = 0x00007348;
        public static final int ShapeableImageView_contentPaddingEnd = 0x00007349;
        public static final int ShapeableImageView_contentPaddingLeft = 0x0000734a;
        public static final int ShapeableImageView_contentPaddingRight = 0x0000734b;
        public static final int ShapeableImageView_contentPaddingStart = 0x0000734c;
        public static final int ShapeableImageView_contentPaddingTop = 0x0000734d;
        public static final int ShapeableImageView_shapeAppearance = 0x0000734e;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 0x0000734f;
        public static final int ShapeableImageView_strokeColor = 0x00007350;
        public static final int ShapeableImageView_strokeWidth = 0x00007351;
        public static final int SignInButton_buttonSize = 0x00007352;
        public static final int SignInButton_colorScheme = 0x00007353;
        public static final int SignInButton_scopeUris = 0x00007354;
        public static final int SimpleDraweeView_actualImageResource = 0x00007355;
        public static final int SimpleDraweeView_actualImageScaleType = 0x00007356;
        public static final int SimpleDraweeView_actualImageUri = 0x00007357;
        public static final int SimpleDraweeView_backgroundImage = 0x00007358;
        public static final int SimpleDraweeView_fadeDuration = 0x00007359;
        public static final int SimpleDraweeView_failureImage = 0x0000735a;
        public static final int SimpleDraweeView_failureImageScaleType = 0x0000735b;
        public static final int SimpleDraweeView_overlayImage = 0x0000735c;
        public static final int SimpleDraweeView_placeholderImage = 0x0000735d;
        public static final int SimpleDraweeView_placeholderImageScaleType = 0x0000735e;
        public static final int SimpleDraweeView_pressedStateOverlayImage = 0x0000735f;
        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 0x00007360;
        public static final int SimpleDraweeView_progressBarImage = 0x00007361;
        public static final int SimpleDraweeView_progressBarImageScaleType = 0x00007362;
        public static final int SimpleDraweeView_retryImage = 0x00007363;
        public static final int SimpleDraweeView_retryImageScaleType = 0x00007364;
        public static final int SimpleDraweeView_roundAsCircle = 0x00007365;
        public static final int SimpleDraweeView_roundBottomEnd = 0x00007366;
        public static final int SimpleDraweeView_roundBottomLeft = 0x00007367;
        public static final int SimpleDraweeView_roundBottomRight = 0x00007368;
        public static final int SimpleDraweeView_roundBottomStart = 0x00007369;
        public static final int SimpleDraweeView_roundTopEnd = 0x0000736a;
        public static final int SimpleDraweeView_roundTopLeft = 0x0000736b;
        public static final int SimpleDraweeView_roundTopRight = 0x0000736c;
        public static final int SimpleDraweeView_roundTopStart = 0x0000736d;
        public static final int SimpleDraweeView_roundWithOverlayColor = 0x0000736e;
        public static final int SimpleDraweeView_roundedCornerRadius = 0x0000736f;
        public static final int SimpleDraweeView_roundingBorderColor = 0x00007370;
        public static final int SimpleDraweeView_roundingBorderPadding = 0x00007371;
        public static final int SimpleDraweeView_roundingBorderWidth = 0x00007372;
        public static final int SimpleDraweeView_viewAspectRatio = 0x00007373;
    /**
     * SliderLayout is a distinct group from Slider even though its numbers continue directly after
     * Slider_trackHeight. 29577 belongs to Slider and 29578 to SliderLayout.
     */
        public static final int SliderLayout_PagerIndicatorStyle = 0x0000738a;
        public static final int SliderLayout_SliderStyle = 0x0000738b;
        public static final int SliderLayout_auto_cycle = 0x0000738c;
        public static final int SliderLayout_indicator_visibility = 0x0000738d;
        public static final int SliderLayout_pager_animation = 0x0000738e;
        public static final int SliderLayout_pager_animation_span = 0x0000738f;
    /**
     * Slider lists platform attributes (enabled, stepSize, value, valueFrom, valueTo) ahead of its
     * own. This ordering is a matter of position only; the numbers still rise by one from 29556 to
     * 29577 without a break.
     */
        public static final int Slider_android_enabled = 0x00007374;
        public static final int Slider_android_stepSize = 0x00007375;
        public static final int Slider_android_value = 0x00007376;
        public static final int Slider_android_valueFrom = 0x00007377;
        public static final int Slider_android_valueTo = 0x00007378;
        public static final int Slider_haloColor = 0x00007379;
        public static final int Slider_haloRadius = 0x0000737a;
        public static final int Slider_labelBehavior = 0x0000737b;
        public static final int Slider_labelStyle = 0x0000737c;
        public static final int Slider_thumbColor = 0x0000737d;
        public static final int Slider_thumbElevation = 0x0000737e;
        public static final int Slider_thumbRadius = 0x0000737f;
        public static final int Slider_thumbStrokeColor = 0x00007380;
        public static final int Slider_thumbStrokeWidth = 0x00007381;
        public static final int Slider_tickColor = 0x00007382;
        public static final int Slider_tickColorActive = 0x00007383;
        public static final int Slider_tickColorInactive = 0x00007384;
        public static final int Slider_tickVisible = 0x00007385;
        public static final int Slider_trackColor = 0x00007386;
        public static final int Slider_trackColorActive = 0x00007387;
        public static final int Slider_trackColorInactive = 0x00007388;
        public static final int Slider_trackHeight = 0x00007389;
    /**
     * The two SmartRefreshLayout_Layout entries carry 29621 and 29622, which are higher than every
     * SmartRefreshLayout_ entry listed after them (29584 to 29605). Position in this file
     * therefore does not follow numeric order. Code that derives a value from its neighbour, for
     * example 29583 + 1, reaches SmartRefreshLayout_android_clipChildren (29584), not
     * SmartRefreshLayout_Layout_layout_srlBackgroundColor.
     */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 0x000073b5;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 0x000073b6;
        public static final int SmartRefreshLayout_android_clipChildren = 0x00007390;
        public static final int SmartRefreshLayout_android_clipToPadding = 0x00007391;
        public static final int SmartRefreshLayout_srlAccentColor = 0x00007392;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 0x00007393;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 0x00007394;
        public static final int SmartRefreshLayout_srlDragRate = 0x00007395;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 0x00007396;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 0x00007397;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 0x00007398;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 0x00007399;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 0x0000739a;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 0x0000739b;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 0x0000739c;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 0x0000739d;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 0x0000739e;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 0x0000739f;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 0x000073a0;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 0x000073a1;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 0x000073a2;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 0x000073a3;
        public static final int SmartRefreshLayout_srlEnableRefresh = 0x000073a4;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 0x000073a5;
        /**
         * Apart from the single gap further down, each entry is one more than the one before it,
         * starting here at 29606. Every name therefore maps to its own int. If two names shared a
         * value they could not be told apart, and using both as case labels in one switch would
         * fail to compile as duplicate labels.
         */
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 0x000073a6;
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 0x000073a7;
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 0x000073a8;
        public static final int SmartRefreshLayout_srlFooterHeight = 0x000073a9;
        public static final int SmartRefreshLayout_srlFooterInsetStart = 0x000073aa;
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 0x000073ab;
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 0x000073ac;
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 0x000073ad;
        public static final int SmartRefreshLayout_srlHeaderHeight = 0x000073ae;
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 0x000073af;
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 0x000073b0;
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 0x000073b1;
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 0x000073b2;
        public static final int SmartRefreshLayout_srlPrimaryColor = 0x000073b3;
        public static final int SmartRefreshLayout_srlReboundDuration = 0x000073b4;
        public static final int SnackbarLayout_actionTextColorAlpha = 0x000073ba;
        public static final int SnackbarLayout_android_maxWidth = 0x000073bb;
        public static final int SnackbarLayout_animationMode = 0x000073bc;
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 0x000073bd;
        public static final int SnackbarLayout_backgroundTint = 0x000073be;
        public static final int SnackbarLayout_backgroundTintMode = 0x000073bf;
        public static final int SnackbarLayout_elevation = 0x000073c0;
        public static final int SnackbarLayout_maxActionInlineWidth = 0x000073c1;
        /**
         * The numbering jumps from 29620 to 29623 at this point. An entry's value cannot be worked
         * out from its position: this is the sixteenth constant, so counting up from 29606 would
         * give 29621, yet it holds 29623.
         */
        public static final int Snackbar_snackbarButtonStyle = 0x000073b7;
        public static final int Snackbar_snackbarStyle = 0x000073b8;
        public static final int Snackbar_snackbarTextViewStyle = 0x000073b9;
        /**
         * The Spinner and Toolbar blocks both have a popupTheme entry, at 29638 and 29946. As
         * elsewhere, the value belongs to the prefixed name, not to the attribute suffix.
         */
        public static final int Spinner_android_dropDownWidth = 0x000073c2;
        public static final int Spinner_android_entries = 0x000073c3;
        public static final int Spinner_android_popupBackground = 0x000073c4;
        public static final int Spinner_android_prompt = 0x000073c5;
        public static final int Spinner_popupTheme = 0x000073c6;
        public static final int SplitPairFilter_primaryActivityName = 0x000073c7;
        public static final int SplitPairFilter_secondaryActivityAction = 0x000073c8;
        public static final int SplitPairFilter_secondaryActivityName = 0x000073c9;
        public static final int SplitPairRule_clearTop = 0x000073ca;
        public static final int SplitPairRule_finishPrimaryWithSecondary = 0x000073cb;
        public static final int SplitPairRule_finishSecondaryWithPrimary = 0x000073cc;
        public static final int SplitPairRule_splitLayoutDirection = 0x000073cd;
        public static final int SplitPairRule_splitMinSmallestWidth = 0x000073ce;
        public static final int SplitPairRule_splitMinWidth = 0x000073cf;
        /**
         * The same attribute name under two rule prefixes holds two values.
         * SplitPairRule_splitRatio is 29648 and SplitPlaceholderRule_splitRatio is 29653. The same
         * applies to splitLayoutDirection, 29645 against 29650.
         */
        public static final int SplitPairRule_splitRatio = 0x000073d0;
        public static final int SplitPlaceholderRule_placeholderActivityName = 0x000073d1;
        public static final int SplitPlaceholderRule_splitLayoutDirection = 0x000073d2;
        public static final int SplitPlaceholderRule_splitMinSmallestWidth = 0x000073d3;
        public static final int SplitPlaceholderRule_splitMinWidth = 0x000073d4;
        public static final int SplitPlaceholderRule_splitRatio = 0x000073d5;
        public static final int StateListDrawableItem_android_drawable = 0x000073de;
        public static final int StateListDrawable_android_constantSize = 0x000073d8;
        public static final int StateListDrawable_android_dither = 0x000073d9;
        public static final int StateListDrawable_android_enterFadeDuration = 0x000073da;
        public static final int StateListDrawable_android_exitFadeDuration = 0x000073db;
        public static final int StateListDrawable_android_variablePadding = 0x000073dc;
        public static final int StateListDrawable_android_visible = 0x000073dd;
        public static final int StateSet_defaultState = 0x000073df;
        /**
         * State_android_id sits directly before State_constraints, at 29654 and 29655. The
         * StateListDrawable block that follows continues at 29656 with no gap.
         */
        public static final int State_android_id = 0x000073d6;
        public static final int State_constraints = 0x000073d7;
        public static final int StoreHouseHeader_shhDropHeight = 0x000073e0;
        public static final int StoreHouseHeader_shhEnableFadeAnimation = 0x000073e1;
        public static final int StoreHouseHeader_shhLineWidth = 0x000073e2;
        public static final int StoreHouseHeader_shhText = 0x000073e3;
        /**
         * The StyledPlayerControlView and StyledPlayerView blocks share many attribute suffixes
         * but not values. For example, ad_marker_color is 29668 here and 29694 under
         * StyledPlayerView. A constant belongs to its full prefixed name, so the two sets cannot
         * be swapped for each other.
         */
        public static final int StyledPlayerControlView_ad_marker_color = 0x000073e4;
        public static final int StyledPlayerControlView_ad_marker_width = 0x000073e5;
        public static final int StyledPlayerControlView_animation_enabled = 0x000073e6;
        public static final int StyledPlayerControlView_bar_gravity = 0x000073e7;
        public static final int StyledPlayerControlView_bar_height = 0x000073e8;
        public static final int StyledPlayerControlView_buffered_color = 0x000073e9;
        public static final int StyledPlayerControlView_controller_layout_id = 0x000073ea;
        public static final int StyledPlayerControlView_played_ad_marker_color = 0x000073eb;
        public static final int StyledPlayerControlView_played_color = 0x000073ec;
        public static final int StyledPlayerControlView_repeat_toggle_modes = 0x000073ed;
        public static final int StyledPlayerControlView_scrubber_color = 0x000073ee;
        public static final int StyledPlayerControlView_scrubber_disabled_size = 0x000073ef;
        public static final int StyledPlayerControlView_scrubber_dragged_size = 0x000073f0;
        public static final int StyledPlayerControlView_scrubber_drawable = 0x000073f1;
        public static final int StyledPlayerControlView_scrubber_enabled_size = 0x000073f2;
        public static final int StyledPlayerControlView_show_fastforward_button = 0x000073f3;
        public static final int StyledPlayerControlView_show_next_button = 0x000073f4;
        public static final int StyledPlayerControlView_show_previous_button = 0x000073f5;
        public static final int StyledPlayerControlView_show_rewind_button = 0x000073f6;
        public static final int StyledPlayerControlView_show_shuffle_button = 0x000073f7;
        public static final int StyledPlayerControlView_show_subtitle_button = 0x000073f8;
        public static final int StyledPlayerControlView_show_timeout = 0x000073f9;
        public static final int StyledPlayerControlView_show_vr_button = 0x000073fa;
        public static final int StyledPlayerControlView_time_bar_min_update_interval = 0x000073fb;
        public static final int StyledPlayerControlView_touch_target_height = 0x000073fc;
        public static final int StyledPlayerControlView_unplayed_color = 0x000073fd;
        /**
         * StyledPlayerView has attributes that the control view lacks, such as auto_show at 29697
         * and use_controller at 29727. Its shared attributes are still numbered inside its own
         * range, 29694 to 29727.
         */
        public static final int StyledPlayerView_ad_marker_color = 0x000073fe;
        public static final int StyledPlayerView_ad_marker_width = 0x000073ff;
        public static final int StyledPlayerView_animation_enabled = 0x00007400;
        public static final int StyledPlayerView_auto_show = 0x00007401;
        public static final int StyledPlayerView_bar_gravity = 0x00007402;
        public static final int StyledPlayerView_bar_height = 0x00007403;
        public static final int StyledPlayerView_buffered_color = 0x00007404;
        public static final int StyledPlayerView_controller_layout_id = 0x00007405;
        public static final int StyledPlayerView_default_artwork = 0x00007406;
        public static final int StyledPlayerView_hide_during_ads = 0x00007407;
        public static final int StyledPlayerView_hide_on_touch = 0x00007408;
        public static final int StyledPlayerView_keep_content_on_player_reset = 0x00007409;
        public static final int StyledPlayerView_played_ad_marker_color = 0x0000740a;
        public static final int StyledPlayerView_played_color = 0x0000740b;
        public static final int StyledPlayerView_player_layout_id = 0x0000740c;
        public static final int StyledPlayerView_repeat_toggle_modes = 0x0000740d;
        public static final int StyledPlayerView_resize_mode = 0x0000740e;
        public static final int StyledPlayerView_scrubber_color = 0x0000740f;
        public static final int StyledPlayerView_scrubber_disabled_size = 0x00007410;
        public static final int StyledPlayerView_scrubber_dragged_size = 0x00007411;
        public static final int StyledPlayerView_scrubber_drawable = 0x00007412;
        public static final int StyledPlayerView_scrubber_enabled_size = 0x00007413;
        public static final int StyledPlayerView_show_buffering = 0x00007414;
        public static final int StyledPlayerView_show_shuffle_button = 0x00007415;
        public static final int StyledPlayerView_show_subtitle_button = 0x00007416;
        public static final int StyledPlayerView_show_timeout = 0x00007417;
        public static final int StyledPlayerView_show_vr_button = 0x00007418;
        public static final int StyledPlayerView_shutter_background_color = 0x00007419;
        public static final int StyledPlayerView_surface_type = 0x0000741a;
        public static final int StyledPlayerView_time_bar_min_update_interval = 0x0000741b;
        public static final int StyledPlayerView_touch_target_height = 0x0000741c;
        public static final int StyledPlayerView_unplayed_color = 0x0000741d;
        public static final int StyledPlayerView_use_artwork = 0x0000741e;
        public static final int StyledPlayerView_use_controller = 0x0000741f;
        public static final int SubsamplingScaleImageView_assetName = 0x00007420;
        public static final int SubsamplingScaleImageView_panEnabled = 0x00007421;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 0x00007422;
        public static final int SubsamplingScaleImageView_src = 0x00007423;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 0x00007424;
        public static final int SubsamplingScaleImageView_zoomEnabled = 0x00007425;
        public static final int SwipeRevealLayout_dragEdge = 0x00007426;
        public static final int SwipeRevealLayout_flingVelocity = 0x00007427;
        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 0x00007428;
        public static final int SwipeRevealLayout_srl_mode = 0x00007429;
        public static final int SwitchCompat_android_textOff = 0x0000742a;
        public static final int SwitchCompat_android_textOn = 0x0000742b;
        public static final int SwitchCompat_android_thumb = 0x0000742c;
        public static final int SwitchCompat_showText = 0x0000742d;
        public static final int SwitchCompat_splitTrack = 0x0000742e;
        public static final int SwitchCompat_switchMinWidth = 0x0000742f;
        public static final int SwitchCompat_switchPadding = 0x00007430;
        public static final int SwitchCompat_switchTextAppearance = 0x00007431;
        public static final int SwitchCompat_thumbTextPadding = 0x00007432;
        public static final int SwitchCompat_thumbTint = 0x00007433;
        public static final int SwitchCompat_thumbTintMode = 0x00007434;
        public static final int SwitchCompat_track = 0x00007435;
        public static final int SwitchCompat_trackTint = 0x00007436;
        public static final int SwitchCompat_trackTintMode = 0x00007437;
        public static final int SwitchMaterial_useMaterialThemeColors = 0x00007438;
        /**
         * This block is listed before SwitchPreference, but its values, 29763 to 29772, are higher
         * than SwitchPreference's 29753 to 29762. Order in the file is therefore not numeric
         * order. Code that sorts these constants by value meets the SwitchPreference entries
         * first, and code that relies on neighbouring lines holding neighbouring numbers is wrong
         * here.
         */
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 0x00007443;
        public static final int SwitchPreferenceCompat_android_summaryOff = 0x00007444;
        public static final int SwitchPreferenceCompat_android_summaryOn = 0x00007445;
        public static final int SwitchPreferenceCompat_android_switchTextOff = 0x00007446;
        public static final int SwitchPreferenceCompat_android_switchTextOn = 0x00007447;
        public static final int SwitchPreferenceCompat_disableDependentsState = 0x00007448;
        public static final int SwitchPreferenceCompat_summaryOff = 0x00007449;
        public static final int SwitchPreferenceCompat_summaryOn = 0x0000744a;
        public static final int SwitchPreferenceCompat_switchTextOff = 0x0000744b;
        public static final int SwitchPreferenceCompat_switchTextOn = 0x0000744c;
        /**
         * This block starts at 29753, one past SwitchMaterial_useMaterialThemeColors at 29752, and
         * runs through 29762. The SwitchPreferenceCompat block above then carries on from 29763,
         * so the two swapped blocks still cover one unbroken range.
         */
        public static final int SwitchPreference_android_disableDependentsState = 0x00007439;
        /**
         * The android_ and unprefixed forms stay distinct within one prefix as well.
         * SwitchPreference_android_summaryOff is 29754 and SwitchPreference_summaryOff is 29759,
         * five apart because the five android_ entries come first.
         */
        public static final int SwitchPreference_android_summaryOff = 0x0000743a;
        public static final int SwitchPreference_android_summaryOn = 0x0000743b;
        public static final int SwitchPreference_android_switchTextOff = 0x0000743c;
        public static final int SwitchPreference_android_switchTextOn = 0x0000743d;
        public static final int SwitchPreference_disableDependentsState = 0x0000743e;
        public static final int SwitchPreference_summaryOff = 0x0000743f;
        public static final int SwitchPreference_summaryOn = 0x00007440;
        public static final int SwitchPreference_switchTextOff = 0x00007441;
        public static final int SwitchPreference_switchTextOn = 0x00007442;
        /**
         * The sequence resumes at 29773, one past the last SwitchPreferenceCompat value of 29772.
         * The gap-free numbering continues from here to the end of the class.
         */
        public static final int TabBarLayout_Layout_layout_gravity = 0x0000744d;
        public static final int TabBarLayout_Layout_spaceIndex = 0x0000744e;
        public static final int TabItem_android_icon = 0x0000744f;
        public static final int TabItem_android_layout = 0x00007450;
        public static final int TabItem_android_text = 0x00007451;
        public static final int TabLayout_tabBackground = 0x00007452;
        public static final int TabLayout_tabContentStart = 0x00007453;
        public static final int TabLayout_tabGravity = 0x00007454;
        public static final int TabLayout_tabIconTint = 0x00007455;
        public static final int TabLayout_tabIconTintMode = 0x00007456;
        public static final int TabLayout_tabIndicator = 0x00007457;
        public static final int TabLayout_tabIndicatorAnimationDuration = 0x00007458;
        public static final int TabLayout_tabIndicatorAnimationMode = 0x00007459;
        public static final int TabLayout_tabIndicatorColor = 0x0000745a;
        public static final int TabLayout_tabIndicatorFullWidth = 0x0000745b;
        public static final int TabLayout_tabIndicatorGravity = 0x0000745c;
        public static final int TabLayout_tabIndicatorHeight = 0x0000745d;
        public static final int TabLayout_tabInlineLabel = 0x0000745e;
        public static final int TabLayout_tabMaxWidth = 0x0000745f;
        public static final int TabLayout_tabMinWidth = 0x00007460;
        public static final int TabLayout_tabMode = 0x00007461;
        public static final int TabLayout_tabPadding = 0x00007462;
        public static final int TabLayout_tabPaddingBottom = 0x00007463;
        public static final int TabLayout_tabPaddingEnd = 0x00007464;
        public static final int TabLayout_tabPaddingStart = 0x00007465;
        public static final int TabLayout_tabPaddingTop = 0x00007466;
        public static final int TabLayout_tabRippleColor = 0x00007467;
        public static final int TabLayout_tabSelectedTextColor = 0x00007468;
        public static final int TabLayout_tabTextAppearance = 0x00007469;
        public static final int TabLayout_tabTextColor = 0x0000746a;
        public static final int TabLayout_tabUnboundedRipple = 0x0000746b;
        public static final int TaurusHeader_thPrimaryColor = 0x0000746c;
        /**
         * The android_ variant and the unprefixed variant of an attribute are separate constants.
         * TextAppearance_android_fontFamily is 29805, while TextAppearance_fontFamily is 29817.
         * Reading one in place of the other gets a different identifier.
         */
        public static final int TextAppearance_android_fontFamily = 0x0000746d;
        public static final int TextAppearance_android_shadowColor = 0x0000746e;
        public static final int TextAppearance_android_shadowDx = 0x0000746f;
        public static final int TextAppearance_android_shadowDy = 0x00007470;
        public static final int TextAppearance_android_shadowRadius = 0x00007471;
        public static final int TextAppearance_android_textColor = 0x00007472;
        public static final int TextAppearance_android_textColorHint = 0x00007473;
        public static final int TextAppearance_android_textColorLink = 0x00007474;
        public static final int TextAppearance_android_textFontWeight = 0x00007475;
        public static final int TextAppearance_android_textSize = 0x00007476;
        public static final int TextAppearance_android_textStyle = 0x00007477;
        public static final int TextAppearance_android_typeface = 0x00007478;
        public static final int TextAppearance_fontFamily = 0x00007479;
        public static final int TextAppearance_fontVariationSettings = 0x0000747a;
        public static final int TextAppearance_textAllCaps = 0x0000747b;
        public static final int TextAppearance_textLocale = 0x0000747c;
        /**
         * TextEffects repeats several TextAppearance attribute names under its own values.
         * android_fontFamily is 29821 here against 29805 under TextAppearance, and
         * android_textSize is 29827 against 29814.
         */
        public static final int TextEffects_android_fontFamily = 0x0000747d;
        public static final int TextEffects_android_shadowColor = 0x0000747e;
        public static final int TextEffects_android_shadowDx = 0x0000747f;
        public static final int TextEffects_android_shadowDy = 0x00007480;
        public static final int TextEffects_android_shadowRadius = 0x00007481;
        public static final int TextEffects_android_text = 0x00007482;
        public static final int TextEffects_android_textSize = 0x00007483;
        public static final int TextEffects_android_textStyle = 0x00007484;
        public static final int TextEffects_android_typeface = 0x00007485;
        public static final int TextEffects_borderRound = 0x00007486;
        public static final int TextEffects_borderRoundPercent = 0x00007487;
        public static final int TextEffects_textFillColor = 0x00007488;
        public static final int TextEffects_textOutlineColor = 0x00007489;
        public static final int TextEffects_textOutlineThickness = 0x0000748a;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 0x0000748b;
        public static final int TextInputLayout_android_enabled = 0x0000748c;
        public static final int TextInputLayout_android_hint = 0x0000748d;
        public static final int TextInputLayout_android_maxWidth = 0x0000748e;
        public static final int TextInputLayout_android_minWidth = 0x0000748f;
        public static final int TextInputLayout_android_textColorHint = 0x00007490;
        public static final int TextInputLayout_boxBackgroundColor = 0x00007491;
        public static final int TextInputLayout_boxBackgroundMode = 0x00007492;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 0x00007493;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 0x00007494;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 0x00007495;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 0x00007496;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 0x00007497;
        public static final int TextInputLayout_boxStrokeColor = 0x00007498;
        public static final int TextInputLayout_boxStrokeErrorColor = 0x00007499;
        public static final int TextInputLayout_boxStrokeWidth = 0x0000749a;
        public static final int TextInputLayout_boxStrokeWidthFocused = 0x0000749b;
        public static final int TextInputLayout_counterEnabled = 0x0000749c;
        public static final int TextInputLayout_counterMaxLength = 0x0000749d;
        public static final int TextInputLayout_counterOverflowTextAppearance = 0x0000749e;
        public static final int TextInputLayout_counterOverflowTextColor = 0x0000749f;
        public static final int TextInputLayout_counterTextAppearance = 0x000074a0;
        public static final int TextInputLayout_counterTextColor = 0x000074a1;
        public static final int TextInputLayout_endIconCheckable = 0x000074a2;
        public static final int TextInputLayout_endIconContentDescription = 0x000074a3;
        public static final int TextInputLayout_endIconDrawable = 0x000074a4;
        public static final int TextInputLayout_endIconMode = 0x000074a5;
        public static final int TextInputLayout_endIconTint = 0x000074a6;
        public static final int TextInputLayout_endIconTintMode = 0x000074a7;
        public static final int TextInputLayout_errorContentDescription = 0x000074a8;
        public static final int TextInputLayout_errorEnabled = 0x000074a9;
        public static final int TextInputLayout_errorIconDrawable = 0x000074aa;
        public static final int TextInputLayout_errorIconTint = 0x000074ab;
        public static final int TextInputLayout_errorIconTintMode = 0x000074ac;
        public static final int TextInputLayout_errorTextAppearance = 0x000074ad;
        public static final int TextInputLayout_errorTextColor = 0x000074ae;
        public static final int TextInputLayout_expandedHintEnabled = 0x000074af;
        public static final int TextInputLayout_helperText = 0x000074b0;
        public static final int TextInputLayout_helperTextEnabled = 0x000074b1;
        public static final int TextInputLayout_helperTextTextAppearance = 0x000074b2;
        public static final int TextInputLayout_helperTextTextColor = 0x000074b3;
        public static final int TextInputLayout_hintAnimationEnabled = 0x000074b4;
        public static final int TextInputLayout_hintEnabled = 0x000074b5;
        public static final int TextInputLayout_hintTextAppearance = 0x000074b6;
        public static final int TextInputLayout_hintTextColor = 0x000074b7;
        public static final int TextInputLayout_passwordToggleContentDescription = 0x000074b8;
        public static final int TextInputLayout_passwordToggleDrawable = 0x000074b9;
        public static final int TextInputLayout_passwordToggleEnabled = 0x000074ba;
        public static final int TextInputLayout_passwordToggleTint = 0x000074bb;
        public static final int TextInputLayout_passwordToggleTintMode = 0x000074bc;
        public static final int TextInputLayout_placeholderText = 0x000074bd;
        public static final int TextInputLayout_placeholderTextAppearance = 0x000074be;
        public static final int TextInputLayout_placeholderTextColor = 0x000074bf;
        public static final int TextInputLayout_prefixText = 0x000074c0;
        public static final int TextInputLayout_prefixTextAppearance = 0x000074c1;
        public static final int TextInputLayout_prefixTextColor = 0x000074c2;
        public static final int TextInputLayout_shapeAppearance = 0x000074c3;
        public static final int TextInputLayout_shapeAppearanceOverlay = 0x000074c4;
        public static final int TextInputLayout_startIconCheckable = 0x000074c5;
        public static final int TextInputLayout_startIconContentDescription = 0x000074c6;
        public static final int TextInputLayout_startIconDrawable = 0x000074c7;
        public static final int TextInputLayout_startIconTint = 0x000074c8;
        public static final int TextInputLayout_startIconTintMode = 0x000074c9;
        public static final int TextInputLayout_suffixText = 0x000074ca;
        public static final int TextInputLayout_suffixTextAppearance = 0x000074cb;
        public static final int TextInputLayout_suffixTextColor = 0x000074cc;
        public static final int TextViewRichDrawable_compoundDrawableHeight = 0x000074cd;
        public static final int TextViewRichDrawable_compoundDrawableWidth = 0x000074ce;
        public static final int TextViewRichDrawable_drawableBottomVector = 0x000074cf;
        public static final int TextViewRichDrawable_drawableEndVector = 0x000074d0;
        public static final int TextViewRichDrawable_drawableStartVector = 0x000074d1;
        public static final int TextViewRichDrawable_drawableTints = 0x000074d2;
        public static final int TextViewRichDrawable_drawableTopVector = 0x000074d3;
        public static final int ThemeEnforcement_android_textAppearance = 0x000074d4;
        public static final int ThemeEnforcement_enforceMaterialTheme = 0x000074d5;
        public static final int ThemeEnforcement_enforceTextAppearance = 0x000074d6;
        public static final int Themes_arcProgressStyle = 0x000074d7;
        public static final int Themes_circleProgressStyle = 0x000074d8;
        public static final int Themes_donutProgressStyle = 0x000074d9;
        public static final int TimeCountDownTextView_count_down_text_color = 0x000074da;
        public static final int TimeCountDownTextView_text_after = 0x000074db;
        public static final int TimeCountDownTextView_text_befor = 0x000074dc;
        public static final int TimeCountDownTextView_text_color = 0x000074dd;
        public static final int TimeCountDownTextView_time_prefix = 0x000074de;
        public static final int TimeCountDownTextView_time_suffix = 0x000074df;
        public static final int ToastShadowLayout_bottomShow = 0x000074e0;
        public static final int ToastShadowLayout_cornerRadius = 0x000074e1;
        public static final int ToastShadowLayout_dx = 0x000074e2;
        public static final int ToastShadowLayout_dy = 0x000074e3;
        public static final int ToastShadowLayout_leftShow = 0x000074e4;
        public static final int ToastShadowLayout_rightShow = 0x000074e5;
        public static final int ToastShadowLayout_shadowColor = 0x000074e6;
        public static final int ToastShadowLayout_shadowLimit = 0x000074e7;
        public static final int ToastShadowLayout_topShow = 0x000074e8;
        public static final int Toolbar_android_gravity = 0x000074e9;
        public static final int Toolbar_android_minHeight = 0x000074ea;
        public static final int Toolbar_buttonGravity = 0x000074eb;
        public static final int Toolbar_collapseContentDescription = 0x000074ec;
        public static final int Toolbar_collapseIcon = 0x000074ed;
        public static final int Toolbar_contentInsetEnd = 0x000074ee;
        public static final int Toolbar_contentInsetEndWithActions = 0x000074ef;
        public static final int Toolbar_contentInsetLeft = 0x000074f0;
        public static final int Toolbar_contentInsetRight = 0x000074f1;
        public static final int Toolbar_contentInsetStart = 0x000074f2;
        public static final int Toolbar_contentInsetStartWithNavigation = 0x000074f3;
        public static final int Toolbar_logo = 0x000074f4;
        public static final int Toolbar_logoDescription = 0x000074f5;
        public static final int Toolbar_maxButtonHeight = 0x000074f6;
        public static final int Toolbar_menu = 0x000074f7;
        public static final int Toolbar_navigationContentDescription = 0x000074f8;
        public static final int Toolbar_navigationIcon = 0x000074f9;
        public static final int Toolbar_popupTheme = 0x000074fa;
        public static final int Toolbar_subtitle = 0x000074fb;
        public static final int Toolbar_subtitleTextAppearance = 0x000074fc;
        public static final int Toolbar_subtitleTextColor = 0x000074fd;
        public static final int Toolbar_title = 0x000074fe;
        public static final int Toolbar_titleMargin = 0x000074ff;
        public static final int Toolbar_titleMarginBottom = 0x00007500;
        public static final int Toolbar_titleMarginEnd = 0x00007501;
        public static final int Toolbar_titleMarginStart = 0x00007502;
        public static final int Toolbar_titleMarginTop = 0x00007503;
        public static final int Toolbar_titleMargins = 0x00007504;
        public static final int Toolbar_titleTextAppearance = 0x00007505;
        public static final int Toolbar_titleTextColor = 0x00007506;
        public static final int Tooltip_android_layout_margin = 0x00007507;
        /**
         * This is the last constant, at 29960. From 29606 to 29960 there are 355 integers. Leaving
         * out the two skipped values, 29621 and 29622, gives the 353 constants declared in this
         * class.
         */
        public static final int Tooltip_android_minHeight = 0x00007508;
    }
}
