package com.garrora.publish.business.main;

/**
 * Every field here is a static final int set from a literal, so Java treats each one as a constant
 * expression. Classes that read them copy the number into their own code. Changing a value here
 * does not reach callers that were already built until they are rebuilt too.
 */
public final class R2 {
    /**
     * The ids in this class run without gaps from 2419 to 2429, which is 2429 - 2419 + 1 = 11
     * entries, one per field. The range does not overlap attr (157 to 624) or color (3806 to
     * 3824), so within this file a number alone identifies one entry.
     */
    public static final class bool {
        /**
         * The abc_ entries come first and take 2419 through 2426. Ids follow the alphabetical
         * order of the field names.
         */
        public static final int abc_action_bar_embed_tabs = 2419;
        public static final int abc_action_bar_embed_tabs_pre_jb = 2420;
        public static final int abc_action_bar_expanded_action_views_exclusive = 2421;
        public static final int abc_allow_stacked_button_bar = 2422;
        public static final int abc_config_actionMenuItemAllCaps = 2423;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2424;
        public static final int abc_config_closeDialogWhenTouchOutside = 2425;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2426;
        /**
         * Names that start with 'c' sort after every abc_ name, so this entry takes the next free
         * number, 2427.
         */
        public static final int config_materialPreferenceIconSpaceReserved = 2427;
        public static final int mtrl_btn_textappearance_all_caps = 2428;
        /**
         * This is the last entry and holds the top of the range, 2429. A new name that sorts after
         * it would take 2430, which is still below the first color id.
         */
        public static final int tbrest_test = 2429;
    }

    /**
     * The ids in this class run without gaps from 157 to 624, which is 624 - 157 + 1 = 468 fields.
     * No two fields share a value, so any set of them can appear together as case labels without a
     * duplicate-label error.
     */
    public static final class attr {
        /**
         * Names that start with a capital letter sort before every lower-case name, which is why
         * PagerIndicatorStyle holds the lowest id, 157.
         */
        public static final int PagerIndicatorStyle = 157;
        public static final int SharedValue = 158;
        /**
         * SharedValueId comes right after SharedValue because a name sorts after any shorter name
         * that is its prefix.
         */
        public static final int SharedValueId = 159;
        public static final int SliderStyle = 160;
        public static final int actionBarDivider = 161;
        public static final int actionBarItemBackground = 162;
        public static final int actionBarPopupTheme = 163;
        public static final int actionBarSize = 164;
        public static final int actionBarSplitStyle = 165;
        public static final int actionBarStyle = 166;
        public static final int actionBarTabBarStyle = 167;
        public static final int actionBarTabStyle = 168;
        public static final int actionBarTabTextStyle = 169;
        public static final int actionBarTheme = 170;
        public static final int actionBarWidgetTheme = 171;
        public static final int actionBehavior = 172;
        public static final int actionButtonStyle = 173;
        public static final int actionDropDownStyle = 174;
        public static final int actionLayout = 175;
        public static final int actionMenu = 176;
        public static final int actionMenuTextAppearance = 177;
        public static final int actionMenuTextColor = 178;
        public static final int actionModeBackground = 179;
        public static final int actionModeCloseButtonStyle = 180;
        public static final int actionModeCloseContentDescription = 181;
        public static final int actionModeCloseDrawable = 182;
        public static final int actionModeCopyDrawable = 183;
        public static final int actionModeCutDrawable = 184;
        public static final int actionModeFindDrawable = 185;
        public static final int actionModePasteDrawable = 186;
        public static final int actionModePopupWindowStyle = 187;
        public static final int actionModeSelectAllDrawable = 188;
        public static final int actionModeShareDrawable = 189;
        public static final int actionModeSplitBackground = 190;
        public static final int actionModeStyle = 191;
        public static final int actionModeTheme = 192;
        public static final int actionModeWebSearchDrawable = 193;
        public static final int actionOverflowButtonStyle = 194;
        public static final int actionOverflowMenuStyle = 195;
        public static final int actionProviderClass = 196;
        public static final int actionTextColorAlpha = 197;
        public static final int actionViewClass = 198;
        public static final int activeColor = 199;
        public static final int activityAction = 200;
        public static final int activityChooserViewStyle = 201;
        public static final int activityName = 202;
        public static final int actualImageResource = 203;
        public static final int actualImageScaleType = 204;
        public static final int actualImageUri = 205;
        public static final int ad_marker_color = 206;
        public static final int ad_marker_width = 207;
        public static final int adjustable = 208;
        /**
         * The aiv_ fields are spelled Boarder rather than Border. Callers must use these exact
         * spellings, since Java does not match a misspelled field name.
         */
        public static final int aiv_BoarderColor = 209;
        public static final int aiv_BoarderWidth = 210;
        public static final int aiv_CornerRadius = 211;
        public static final int aiv_ShowBoarder = 212;
        public static final int aiv_TextColor = 213;
        public static final int aiv_TextMaskRatio = 214;
        public static final int aiv_TextSizeRatio = 215;
        public static final int album_dropdown_count_color = 216;
        public static final int album_dropdown_title_color = 217;
        public static final int album_element_color = 218;
        public static final int album_emptyView = 219;
        public static final int album_emptyView_textColor = 220;
        public static final int album_thumbnail_placeholder = 221;
        public static final int alertDialogButtonGroupStyle = 222;
        public static final int alertDialogCenterButtons = 223;
        public static final int alertDialogStyle = 224;
        public static final int alertDialogTheme = 225;
        public static final int alignContent = 226;
        public static final int alignItems = 227;
        public static final int allTextSize = 228;
        public static final int allowDividerAbove = 229;
        public static final int allowDividerAfterLastItem = 230;
        public static final int allowDividerBelow = 231;
        public static final int allowHorizontalScroll = 232;
        public static final int allowStacking = 233;
        /**
         * alpha is an int field of attr and has nothing to do with any alpha-related value in bool
         * or color. Only the value 234 is tied to this name.
         */
        public static final int alpha = 234;
        public static final int alphabeticModifiers = 235;
        public static final int altSrc = 236;
        public static final int alwaysExpand = 237;
        public static final int anchorPoint = 238;
        public static final int animateCircleAngleTo = 239;
        /**
         * animateRelativeTo (240) and animate_relativeTo (241) are two separate fields with
         * separate ids. Java names are case- and underscore-sensitive, so one cannot stand in for
         * the other.
         */
        public static final int animateRelativeTo = 240;
        /**
         * The underscore form sorts after the camel-case form because 'R' sorts before '_', which
         * gives it the next number, 241.
         */
        public static final int animate_relativeTo = 241;
        public static final int animationMode = 242;
        public static final int animation_enabled = 243;
        public static final int appBarLayoutStyle = 244;
        public static final int applyMotionScene = 245;
        public static final int arcMode = 246;
        public static final int arcProgressStyle = 247;
        /**
         * The arc_ and audit_arc_ groups hold parallel names, but their ids differ: arc_bg_color
         * is 248 and audit_arc_bg_color is 263. Code that switches between the two families must
         * name the field it means.
         */
        public static final int arc_bg_color = 248;
        public static final int arc_fg_color = 249;
        public static final int arc_height = 250;
        public static final int arc_image_res_id = 251;
        public static final int arc_pro_max = 252;
        public static final int arc_pro_min = 253;
        public static final int arc_progress = 254;
        public static final int arc_stroke_width = 255;
        public static final int arc_width = 256;
        public static final int arrowHeadLength = 257;
        public static final int arrowShaftLength = 258;
        public static final int aspectRatioX = 259;
        public static final int aspectRatioY = 260;
        public static final int assetName = 261;
        public static final int attributeName = 262;
        public static final int audit_arc_bg_color = 263;
        public static final int audit_arc_fg_color = 264;
        public static final int audit_arc_height = 265;
        public static final int audit_arc_image_res_id = 266;
        public static final int audit_arc_pro_max = 267;
        public static final int audit_arc_pro_min = 268;
        public static final int audit_arc_progress = 269;
        public static final int audit_arc_stroke_width = 270;
        public static final int audit_arc_width = 271;
        public static final int audit_background_color = 272;
        public static final int autoCompleteMode = 273;
        public static final int autoCompleteTextViewStyle = 274;
        public static final int autoFilterIsSingle = 275;
        public static final int autoFilterTabTextColor = 276;
        public static final int autoFilterTabTextSelectColor = 277;
        public static final int autoSizeMaxTextSize = 278;
        public static final int autoSizeMinTextSize = 279;
        public static final int autoSizePresetSizes = 280;
        public static final int autoSizeStepGranularity = 281;
        public static final int autoSizeTextType = 282;
        public static final int autoTransition = 283;
        public static final int autoTurnTime = 284;
        public static final int auto_cycle = 285;
        public static final int auto_show = 286;
        public static final int awv_centerTextColor = 287;
        public static final int awv_dividerTextColor = 288;
        public static final int awv_initialPosition = 289;
        public static final int awv_isLoop = 290;
        public static final int awv_itemsVisibleCount = 291;
        public static final int awv_lineSpace = 292;
        public static final int awv_outerTextColor = 293;
        public static final int awv_scaleX = 294;
        public static final int awv_textsize = 295;
        /**
         * bGradient sorts before background because 'G' sorts before 'a'. That is why it takes 296
         * and background follows at 297.
         */
        public static final int bGradient = 296;
        public static final int background = 297;
        /**
         * backgroundColor (298) and background_color (312) are distinct fields 14 ids apart.
         * Picking the wrong one compiles cleanly but refers to a different entry.
         */
        public static final int backgroundColor = 298;
        public static final int backgroundImage = 299;
        public static final int backgroundInsetBottom = 300;
        public static final int backgroundInsetEnd = 301;
        public static final int backgroundInsetStart = 302;
        public static final int backgroundInsetTop = 303;
        public static final int backgroundOverlayColorAlpha = 304;
        public static final int backgroundSplit = 305;
        public static final int backgroundStacked = 306;
        public static final int backgroundTint = 307;
        public static final int backgroundTintMode = 308;
        public static final int background_border_cap = 309;
        public static final int background_border_color = 310;
        public static final int background_border_width = 311;
        public static final int background_color = 312;
        public static final int background_radius = 313;
        public static final int background_radius_percent = 314;
        public static final int background_radius_pressed = 315;
        public static final int background_radius_pressed_percent = 316;
        public static final int background_shadow_width = 317;
        public static final int badgeGravity = 318;
        public static final int badgeStyle = 319;
        public static final int badgeTextColor = 320;
        public static final int banner_auto_loop = 321;
        public static final int banner_indicator_gravity = 322;
        public static final int banner_indicator_height = 323;
        public static final int banner_indicator_margin = 324;
        public static final int banner_indicator_marginBottom = 325;
        public static final int banner_indicator_marginLeft = 326;
        public static final int banner_indicator_marginRight = 327;
        public static final int banner_indicator_marginTop = 328;
        public static final int banner_indicator_normal_color = 329;
        public static final int banner_indicator_normal_width = 330;
        public static final int banner_indicator_radius = 331;
        public static final int banner_indicator_selected_color = 332;
        public static final int banner_indicator_selected_width = 333;
        public static final int banner_indicator_space = 334;
        public static final int banner_infinite_loop = 335;
        public static final int banner_loop_time = 336;
        public static final int banner_orientation = 337;
        public static final int banner_radius = 338;
        public static final int banner_round_bottom_left = 339;
        public static final int banner_round_bottom_right = 340;
        public static final int banner_round_top_left = 341;
        public static final int banner_round_top_right = 342;
        public static final int barLength = 343;
        public static final int bar_black = 344;
        public static final int bar_gravity = 345;
        public static final int bar_height = 346;
        public static final int bar_line = 347;
        public static final int bar_title = 348;
        public static final int barrierAllowsGoneWidgets = 349;
        public static final int barrierDirection = 350;
        public static final int barrierMargin = 351;
        public static final int behavior_autoHide = 352;
        public static final int behavior_autoShrink = 353;
        public static final int behavior_draggable = 354;
        public static final int behavior_expandedOffset = 355;
        public static final int behavior_fitToContents = 356;
        public static final int behavior_halfExpandedRatio = 357;
        public static final int behavior_hideable = 358;
        public static final int behavior_overlapTop = 359;
        public static final int behavior_peekHeight = 360;
        public static final int behavior_saveFlags = 361;
        public static final int behavior_skipCollapsed = 362;
        public static final int bezelWidth = 363;
        public static final int bg_alpha = 364;
        public static final int bg_color = 365;
        public static final int bg_transparent = 366;
        public static final int blankTextColor = 367;
        public static final int blendSrc = 368;
        public static final int borderRadius = 369;
        public static final int borderRound = 370;
        public static final int borderRoundPercent = 371;
        /**
         * borderWidth (372) and border_width (374) are separate fields, as are circleRadius (502)
         * and circle_radius (511) further down. Each spelling keeps its own value.
         */
        public static final int borderWidth = 372;
        public static final int border_color = 373;
        public static final int border_width = 374;
        public static final int borderlessButtonStyle = 375;
        public static final int bottomAppBarStyle = 376;
        public static final int bottomLineColor = 377;
        public static final int bottomNavigationStyle = 378;
        public static final int bottomSheetDialogTheme = 379;
        public static final int bottomSheetStyle = 380;
        public static final int bottomShow = 381;
        public static final int bottomToolbar_apply_textColor = 382;
        public static final int bottomToolbar_bg = 383;
        public static final int bottomToolbar_preview_textColor = 384;
        public static final int boxBackgroundColor = 385;
        public static final int boxBackgroundMode = 386;
        public static final int boxCollapsedPaddingTop = 387;
        public static final int boxCornerRadiusBottomEnd = 388;
        public static final int boxCornerRadiusBottomStart = 389;
        public static final int boxCornerRadiusTopEnd = 390;
        public static final int boxCornerRadiusTopStart = 391;
        public static final int boxStrokeColor = 392;
        public static final int boxStrokeErrorColor = 393;
        public static final int boxStrokeWidth = 394;
        public static final int boxStrokeWidthFocused = 395;
        public static final int boxedEdges = 396;
        public static final int brightness = 397;
        public static final int btn_textSize = 398;
        public static final int buffered_color = 399;
        public static final int buttonBarButtonStyle = 400;
        public static final int buttonBarNegativeButtonStyle = 401;
        public static final int buttonBarNeutralButtonStyle = 402;
        public static final int buttonBarPositiveButtonStyle = 403;
        public static final int buttonBarStyle = 404;
        public static final int buttonCompat = 405;
        public static final int buttonGravity = 406;
        public static final int buttonIconDimen = 407;
        public static final int buttonPanelSideLayout = 408;
        public static final int buttonSize = 409;
        public static final int buttonStyle = 410;
        public static final int buttonStyleSmall = 411;
        public static final int buttonTint = 412;
        public static final int buttonTintMode = 413;
        public static final int bvp_auto_play = 414;
        public static final int bvp_can_loop = 415;
        public static final int bvp_indicator_checked_color = 416;
        public static final int bvp_indicator_gravity = 417;
        public static final int bvp_indicator_normal_color = 418;
        public static final int bvp_indicator_radius = 419;
        public static final int bvp_indicator_slide_mode = 420;
        public static final int bvp_indicator_style = 421;
        public static final int bvp_indicator_visibility = 422;
        public static final int bvp_interval = 423;
        public static final int bvp_page_margin = 424;
        public static final int bvp_page_style = 425;
        public static final int bvp_reveal_width = 426;
        public static final int bvp_round_corner = 427;
        public static final int bvp_scroll_duration = 428;
        public static final int bvp_transformer_style = 429;
        public static final int capture_textColor = 430;
        public static final int cardBackgroundColor = 431;
        public static final int cardCornerRadius = 432;
        public static final int cardElevation = 433;
        public static final int cardForegroundColor = 434;
        public static final int cardMaxElevation = 435;
        public static final int cardPreventCornerOverlap = 436;
        public static final int cardUseCompatPadding = 437;
        public static final int cardViewStyle = 438;
        public static final int carousel_backwardTransition = 439;
        public static final int carousel_emptyViewsBehavior = 440;
        public static final int carousel_firstView = 441;
        public static final int carousel_forwardTransition = 442;
        public static final int carousel_infinite = 443;
        public static final int carousel_nextState = 444;
        public static final int carousel_previousState = 445;
        public static final int carousel_touchUpMode = 446;
        public static final int carousel_touchUp_dampeningFactor = 447;
        public static final int carousel_touchUp_velocityThreshold = 448;
        public static final int chainUseRtl = 449;
        public static final int checkBoxPreferenceStyle = 450;
        public static final int checkMarkCompat = 451;
        public static final int checkMarkTint = 452;
        public static final int checkMarkTintMode = 453;
        public static final int checkboxStyle = 454;
        public static final int checkedButton = 455;
        public static final int checkedChip = 456;
        public static final int checkedIcon = 457;
        public static final int checkedIconEnabled = 458;
        public static final int checkedIconMargin = 459;
        public static final int checkedIconSize = 460;
        public static final int checkedIconTint = 461;
        public static final int checkedIconVisible = 462;
        public static final int checkedTextViewStyle = 463;
        public static final int childViewPaddingBottom = 464;
        public static final int childViewPaddingTop = 465;
        public static final int chipBackgroundColor = 466;
        public static final int chipCornerRadius = 467;
        public static final int chipEndPadding = 468;
        public static final int chipGroupStyle = 469;
        public static final int chipIcon = 470;
        public static final int chipIconEnabled = 471;
        public static final int chipIconSize = 472;
        public static final int chipIconTint = 473;
        public static final int chipIconVisible = 474;
        public static final int chipMinHeight = 475;
        public static final int chipMinTouchTargetSize = 476;
        public static final int chipSpacing = 477;
        public static final int chipSpacingHorizontal = 478;
        public static final int chipSpacingVertical = 479;
        public static final int chipStandaloneStyle = 480;
        public static final int chipStartPadding = 481;
        public static final int chipStrokeColor = 482;
        public static final int chipStrokeWidth = 483;
        public static final int chipStyle = 484;
        public static final int chipSurfaceColor = 485;
        public static final int chooseCourseFromMyView = 486;
        public static final int chooseCourseView = 487;
        public static final int ci_animator = 488;
        public static final int ci_animator_reverse = 489;
        public static final int ci_drawable = 490;
        public static final int ci_drawable_unselected = 491;
        public static final int ci_gravity = 492;
        public static final int ci_height = 493;
        public static final int ci_margin = 494;
        public static final int ci_orientation = 495;
        public static final int ci_selected_height = 496;
        public static final int ci_selected_width = 497;
        public static final int ci_width = 498;
        /**
         * The circle_ fields sort after every circle camel-case name, since '_' sorts before
         * lower-case letters but after the capital letters used here.
         */
        public static final int circleColor = 499;
        public static final int circleCrop = 500;
        public static final int circleProgressStyle = 501;
        public static final int circleRadius = 502;
        public static final int circleStrokeWidthMax = 503;
        public static final int circleStrokeWidthMin = 504;
        public static final int circleWidth = 505;
        public static final int circle_allStrokeWidth = 506;
        public static final int circle_finished_color = 507;
        public static final int circle_max = 508;
        public static final int circle_prefix_text = 509;
        public static final int circle_progress = 510;
        public static final int circle_radius = 511;
        public static final int circle_ringBgColor = 512;
        public static final int circle_ringColor = 513;
        public static final int circle_strokeWidth = 514;
        public static final int circle_suffix_text = 515;
        public static final int circle_text_color = 516;
        public static final int circle_text_size = 517;
        public static final int circle_totalTextColor = 518;
        public static final int circle_unfinished_color = 519;
        public static final int circularProgressBarStyle = 520;
        public static final int circularProgressIndicatorStyle = 521;
        public static final int circularScrollingGestureEnabled = 522;
        public static final int circularflow_angles = 523;
        public static final int circularflow_defaultAngle = 524;
        public static final int circularflow_defaultRadius = 525;
        public static final int circularflow_radiusInDP = 526;
        public static final int circularflow_viewCenter = 527;
        public static final int civ_border_color = 528;
        public static final int civ_border_overlay = 529;
        public static final int civ_border_width = 530;
        public static final int civ_fill_color = 531;
        public static final int clearTop = 532;
        public static final int clearsTag = 533;
        public static final int clickAction = 534;
        public static final int click_text = 535;
        public static final int clickable = 536;
        public static final int clipBorderWidth = 537;
        public static final int clipEnabled = 538;
        public static final int clipType = 539;
        public static final int clip_dimen = 540;
        public static final int clockFaceBackgroundColor = 541;
        public static final int clockHandColor = 542;
        public static final int clockIcon = 543;
        public static final int clockNumberTextColor = 544;
        public static final int closeIcon = 545;
        public static final int closeIconEnabled = 546;
        public static final int closeIconEndPadding = 547;
        public static final int closeIconSize = 548;
        public static final int closeIconStartPadding = 549;
        public static final int closeIconTint = 550;
        public static final int closeIconVisible = 551;
        public static final int closeItemLayout = 552;
        public static final int collapseContentDescription = 553;
        public static final int collapseIcon = 554;
        public static final int collapsedSize = 555;
        public static final int collapsedTitleGravity = 556;
        public static final int collapsedTitleTextAppearance = 557;
        public static final int collapsingToolbarLayoutStyle = 558;
        /**
         * The bvp_ block is gapless from 414 to 429, 16 fields, ending on the field just before
         * capture_textColor at 430.
         */
        public static final int color = 559;
        public static final int colorAccent = 560;
        public static final int colorBackgroundFloating = 561;
        public static final int colorButtonNormal = 562;
        public static final int colorControlActivated = 563;
        public static final int colorControlHighlight = 564;
        public static final int colorControlNormal = 565;
        public static final int colorError = 566;
        public static final int colorOnBackground = 567;
        public static final int colorOnError = 568;
        public static final int colorOnPrimary = 569;
        public static final int colorOnPrimarySurface = 570;
        public static final int colorOnSecondary = 571;
        public static final int colorOnSurface = 572;
        public static final int colorPrimary = 573;
        public static final int colorPrimaryDark = 574;
        public static final int colorPrimarySurface = 575;
        public static final int colorPrimaryVariant = 576;
        public static final int colorScheme = 577;
        public static final int colorSchemeColors = 578;
        public static final int colorSecondary = 579;
        public static final int colorSecondaryVariant = 580;
        public static final int colorSurface = 581;
        public static final int colorSwitchThumbNormal = 582;
        public static final int commitIcon = 583;
        public static final int common_nice_border_color = 584;
        public static final int common_nice_border_width = 585;
        public static final int common_nice_corner_bottom_left_radius = 586;
        public static final int common_nice_corner_bottom_right_radius = 587;
        public static final int common_nice_corner_radius = 588;
        public static final int common_nice_corner_top_left_radius = 589;
        public static final int common_nice_corner_top_right_radius = 590;
        public static final int common_nice_inner_border_color = 591;
        public static final int common_nice_inner_border_width = 592;
        public static final int common_nice_is_circle = 593;
        public static final int common_nice_is_cover_src = 594;
        public static final int common_nice_mask_color = 595;
        public static final int compoundDrawableHeight = 596;
        public static final int compoundDrawableWidth = 597;
        public static final int constraintRotate = 598;
        public static final int constraintSet = 599;
        public static final int constraintSetEnd = 600;
        public static final int constraintSetStart = 601;
        public static final int constraint_referenced_ids = 602;
        public static final int constraint_referenced_tags = 603;
        public static final int constraints = 604;
        public static final int containerCornerRadius = 605;
        public static final int containerDeltaLength = 606;
        public static final int containerShadowColor = 607;
        public static final int containerShadowRadius = 608;
        /**
         * Within attr, the simple name color means the int field at 559, while R2.color names the
         * nested class below. Java keeps field names and type names apart, so both compile, but
         * code must go through attr to get 559.
         */
        public static final int content = 609;
        public static final int contentDescription = 610;
        public static final int contentInsetEnd = 611;
        public static final int contentInsetEndWithActions = 612;
        public static final int contentInsetLeft = 613;
        public static final int contentInsetRight = 614;
        public static final int contentInsetStart = 615;
        public static final int contentInsetStartWithNavigation = 616;
        public static final int contentPadding = 617;
        public static final int contentPaddingBottom = 618;
        public static final int contentPaddingEnd = 619;
        public static final int contentPaddingLeft = 620;
        public static final int contentPaddingRight = 621;
        public static final int contentPaddingStart = 622;
        public static final int contentPaddingTop = 623;
        /**
         * This is the last field in attr and holds 624, the top of its range. No id from 625 to
         * 2418 is used anywhere in this file.
         */
        public static final int contentScrim = 624;
    }

    /**
     * The ids in this class run without gaps from 3806 to 3824, which is 3824 - 3806 + 1 = 19
     * fields, all sharing the zhihu_ prefix. This is the highest range in the file, so a new entry
     * sorting after zhihu_primary_dark would take 3825 without touching any other class.
     */
    public static final class color {
        /**
         * The color ids follow the same case-sensitive name order as attr. The shorter
         * zhihu_bottom_toolbar_apply comes before zhihu_bottom_toolbar_apply_text.
         */
        public static final int zhihu_bottom_toolbar_apply = 3806;
        public static final int zhihu_bottom_toolbar_apply_text = 3807;
        public static final int zhihu_bottom_toolbar_apply_text_disable = 3808;
        public static final int zhihu_bottom_toolbar_bg = 3809;
        public static final int zhihu_bottom_toolbar_preview = 3810;
        public static final int zhihu_bottom_toolbar_preview_text = 3811;
        public static final int zhihu_bottom_toolbar_preview_text_disable = 3812;
        public static final int zhihu_capture = 3813;
        public static final int zhihu_check_original_radio_disable = 3814;
        /**
         * zhihu_item_checkCircle_backgroundColor sorts between zhihu_check_original_radio_disable
         * and zhihu_item_placeholder. Mixed case inside the name does not change its place,
         * because the earlier characters already decide the order.
         */
        public static final int zhihu_item_checkCircle_backgroundColor = 3815;
        public static final int zhihu_item_checkCircle_borderColor = 3816;
        public static final int zhihu_item_placeholder = 3817;
        public static final int zhihu_page_bg = 3818;
        public static final int zhihu_preview_bottom_toolbar_apply = 3819;
        public static final int zhihu_preview_bottom_toolbar_apply_text = 3820;
        public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 3821;
        public static final int zhihu_preview_bottom_toolbar_back_text = 3822;
        public static final int zhihu_primary = 3823;
        /**
         * This is the last field in the file and holds 3824, the highest id here.
         */
        public static final int zhihu_primary_dark = 3824;
    }
}
