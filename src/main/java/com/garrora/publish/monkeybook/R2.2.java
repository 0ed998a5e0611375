package com.garrora.publish.monkeybook;

/**
 * Holds only compile-time int constants. Any class that reads one gets the number copied into its
 * own bytecode, so a changed value takes effect there only after that class is recompiled. Because
 * they are constant expressions, they can also appear in switch case labels and annotation
 * arguments, where a non-final field would not compile.
 */
public final class R2 {

    /**
     * Every number in this class is distinct. Across the listed entries they fill 27220 to 27529
     * without a hole, and then 27655 to 27684. The order in the file does not follow the order of
     * the numbers, so find an entry's neighbours by value, not by its position in the file.
     */
    public static final class styleable {
        /**
         * The ChipGroup block (27375–27381) continues straight after the last Chip entry, 27374,
         * even though it is written above the Chip block. Anything that steps through a group by
         * adding an offset to its first value has to start from the lowest number, not from the
         * first line written.
         */
        public static final int ChipGroup_checkedChip = 27375;
        public static final int ChipGroup_chipSpacing = 27376;
        public static final int ChipGroup_chipSpacingHorizontal = 27377;
        public static final int ChipGroup_chipSpacingVertical = 27378;
        public static final int ChipGroup_selectionRequired = 27379;
        public static final int ChipGroup_singleLine = 27380;
        public static final int ChipGroup_singleSelection = 27381;
        /**
         * Chip spans 27333 to 27374, which is 42 values, and its android_ entries lead the block.
         * Within a group, each entry is one more than the one before it, so an entry's offset is
         * its value minus the group's first value. For example, Chip_chipIcon is 27347 − 27333 =
         * 14.
         */
        public static final int Chip_android_checkable = 27333;
        public static final int Chip_android_ellipsize = 27334;
        public static final int Chip_android_maxWidth = 27335;
        public static final int Chip_android_text = 27336;
        public static final int Chip_android_textAppearance = 27337;
        public static final int Chip_android_textColor = 27338;
        public static final int Chip_android_textSize = 27339;
        public static final int Chip_checkedIcon = 27340;
        public static final int Chip_checkedIconEnabled = 27341;
        public static final int Chip_checkedIconTint = 27342;
        public static final int Chip_checkedIconVisible = 27343;
        public static final int Chip_chipBackgroundColor = 27344;
        public static final int Chip_chipCornerRadius = 27345;
        public static final int Chip_chipEndPadding = 27346;
        public static final int Chip_chipIcon = 27347;
        public static final int Chip_chipIconEnabled = 27348;
        public static final int Chip_chipIconSize = 27349;
        public static final int Chip_chipIconTint = 27350;
        public static final int Chip_chipIconVisible = 27351;
        public static final int Chip_chipMinHeight = 27352;
        public static final int Chip_chipMinTouchTargetSize = 27353;
        public static final int Chip_chipStartPadding = 27354;
        public static final int Chip_chipStrokeColor = 27355;
        public static final int Chip_chipStrokeWidth = 27356;
        public static final int Chip_chipSurfaceColor = 27357;
        public static final int Chip_closeIcon = 27358;
        public static final int Chip_closeIconEnabled = 27359;
        public static final int Chip_closeIconEndPadding = 27360;
        public static final int Chip_closeIconSize = 27361;
        public static final int Chip_closeIconStartPadding = 27362;
        public static final int Chip_closeIconTint = 27363;
        public static final int Chip_closeIconVisible = 27364;
        public static final int Chip_ensureMinTouchTargetSize = 27365;
        public static final int Chip_hideMotionSpec = 27366;
        public static final int Chip_iconEndPadding = 27367;
        public static final int Chip_iconStartPadding = 27368;
        public static final int Chip_rippleColor = 27369;
        public static final int Chip_shapeAppearance = 27370;
        public static final int Chip_shapeAppearanceOverlay = 27371;
        public static final int Chip_showMotionSpec = 27372;
        public static final int Chip_textEndPadding = 27373;
        public static final int Chip_textStartPadding = 27374;
        /**
         * ChineseFontView, 27324–27332, sits numerically before Chip. It follows directly on
         * CheckedTextView_checkMarkTintMode at 27323.
         */
        public static final int ChineseFontView_debugMode = 27324;
        public static final int ChineseFontView_pinSpacing = 27325;
        public static final int ChineseFontView_pinYinColor = 27326;
        public static final int ChineseFontView_pinyinSize = 27327;
        public static final int ChineseFontView_spaceSizeX = 27328;
        public static final int ChineseFontView_spaceSizeY = 27329;
        public static final int ChineseFontView_strTypeface = 27330;
        public static final int ChineseFontView_stringColor = 27331;
        public static final int ChineseFontView_stringSize = 27332;
        public static final int CircleHoleView_holeHCenter = 27382;
        public static final int CircleHoleView_holeHeight = 27383;
        public static final int CircleHoleView_holeLeft = 27384;
        public static final int CircleHoleView_holeTop = 27385;
        public static final int CircleHoleView_holeVCenter = 27386;
        public static final int CircleHoleView_holeWidth = 27387;
        /**
         * border_color and civ_border_color are separate entries with different numbers, 27388 and
         * 27390. One is not an alias of the other, and a lookup by one number never matches the
         * other.
         */
        public static final int CircleImageView_border_color = 27388;
        public static final int CircleImageView_border_width = 27389;
        public static final int CircleImageView_civ_border_color = 27390;
        public static final int CircleImageView_civ_border_overlay = 27391;
        public static final int CircleImageView_civ_border_width = 27392;
        public static final int CircleImageView_civ_fill_color = 27393;
        /**
         * The same attribute name under a different group gets its own number.
         * CircleProgress_circle_max is 27395, while CommonCircleProgressView_circle_max is 27519.
         * A number identifies the group and the attribute together, so the two cannot be swapped
         * for each other.
         */
        public static final int CircleProgress_circle_finished_color = 27394;
        public static final int CircleProgress_circle_max = 27395;
        public static final int CircleProgress_circle_prefix_text = 27396;
        public static final int CircleProgress_circle_progress = 27397;
        public static final int CircleProgress_circle_suffix_text = 27398;
        public static final int CircleProgress_circle_text_color = 27399;
        public static final int CircleProgress_circle_text_size = 27400;
        public static final int CircleProgress_circle_unfinished_color = 27401;
        public static final int CircledImageView_android_src = 27402;
        public static final int CircledImageView_background_border_cap = 27403;
        public static final int CircledImageView_background_border_color = 27404;
        public static final int CircledImageView_background_border_width = 27405;
        public static final int CircledImageView_background_color = 27406;
        public static final int CircledImageView_background_radius = 27407;
        public static final int CircledImageView_background_radius_percent = 27408;
        public static final int CircledImageView_background_radius_pressed = 27409;
        public static final int CircledImageView_background_radius_pressed_percent = 27410;
        public static final int CircledImageView_background_shadow_width = 27411;
        public static final int CircledImageView_clip_dimen = 27412;
        public static final int CircledImageView_img_circle_percentage = 27413;
        public static final int CircledImageView_img_horizontal_offset_percentage = 27414;
        public static final int CircledImageView_img_padding = 27415;
        public static final int CircledImageView_img_tint = 27416;
        public static final int CircularProgressButton_cpb_colorIndicator = 27417;
        public static final int CircularProgressButton_cpb_colorIndicatorBackground = 27418;
        public static final int CircularProgressButton_cpb_colorProgress = 27419;
        public static final int CircularProgressButton_cpb_cornerRadius = 27420;
        public static final int CircularProgressButton_cpb_iconComplete = 27421;
        public static final int CircularProgressButton_cpb_iconError = 27422;
        public static final int CircularProgressButton_cpb_paddingProgress = 27423;
        public static final int CircularProgressButton_cpb_selectorComplete = 27424;
        public static final int CircularProgressButton_cpb_selectorError = 27425;
        public static final int CircularProgressButton_cpb_selectorIdle = 27426;
        public static final int CircularProgressButton_cpb_textComplete = 27427;
        public static final int CircularProgressButton_cpb_textError = 27428;
        public static final int CircularProgressButton_cpb_textIdle = 27429;
        public static final int CircularProgressButton_cpb_textProgress = 27430;
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 27431;
        public static final int CircularProgressIndicator_indicatorInset = 27432;
        public static final int CircularProgressIndicator_indicatorSize = 27433;
        public static final int CircularProgressLayout_backgroundColor = 27434;
        public static final int CircularProgressLayout_colorSchemeColors = 27435;
        public static final int CircularProgressLayout_indeterminate = 27436;
        public static final int CircularProgressLayout_strokeWidth = 27437;
        public static final int ClassicLoadingFooter_enableLoadMore = 27438;
        public static final int ClassicLoadingFooter_textDataFinish = 27439;
        public static final int ClassicLoadingFooter_textLoadFinish = 27440;
        public static final int ClassicLoadingFooter_textLoadStatus = 27441;
        /**
         * srlAccentColor likewise has three values: 27232 under BezierRadarHeader, 27442 here and
         * 27460 under ClassicsHeader.
         */
        public static final int ClassicsFooter_srlAccentColor = 27442;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 27443;
        public static final int ClassicsFooter_srlDrawableArrow = 27444;
        public static final int ClassicsFooter_srlDrawableArrowSize = 27445;
        public static final int ClassicsFooter_srlDrawableMarginRight = 27446;
        public static final int ClassicsFooter_srlDrawableProgress = 27447;
        public static final int ClassicsFooter_srlDrawableProgressSize = 27448;
        public static final int ClassicsFooter_srlDrawableSize = 27449;
        public static final int ClassicsFooter_srlFinishDuration = 27450;
        public static final int ClassicsFooter_srlPrimaryColor = 27451;
        public static final int ClassicsFooter_srlTextFailed = 27452;
        public static final int ClassicsFooter_srlTextFinish = 27453;
        public static final int ClassicsFooter_srlTextLoading = 27454;
        public static final int ClassicsFooter_srlTextNothing = 27455;
        public static final int ClassicsFooter_srlTextPulling = 27456;
        public static final int ClassicsFooter_srlTextRefreshing = 27457;
        public static final int ClassicsFooter_srlTextRelease = 27458;
        public static final int ClassicsFooter_srlTextSizeTitle = 27459;
        /**
         * This block holds 22 entries (27460–27481) against 18 in ClassicsFooter. It adds
         * srlEnableLastTime, srlTextSecondary, srlTextSizeTime, srlTextTimeMarginTop and
         * srlTextUpdate, and has no srlTextNothing. Offsets in the two blocks agree only for the
         * first eight entries, 0 to 7. From offset 8 on, the header has srlEnableLastTime where
         * the footer has srlFinishDuration.
         */
        public static final int ClassicsHeader_srlAccentColor = 27460;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 27461;
        public static final int ClassicsHeader_srlDrawableArrow = 27462;
        public static final int ClassicsHeader_srlDrawableArrowSize = 27463;
        public static final int ClassicsHeader_srlDrawableMarginRight = 27464;
        public static final int ClassicsHeader_srlDrawableProgress = 27465;
        public static final int ClassicsHeader_srlDrawableProgressSize = 27466;
        public static final int ClassicsHeader_srlDrawableSize = 27467;
        public static final int ClassicsHeader_srlEnableLastTime = 27468;
        public static final int ClassicsHeader_srlFinishDuration = 27469;
        public static final int ClassicsHeader_srlPrimaryColor = 27470;
        public static final int ClassicsHeader_srlTextFailed = 27471;
        public static final int ClassicsHeader_srlTextFinish = 27472;
        public static final int ClassicsHeader_srlTextLoading = 27473;
        public static final int ClassicsHeader_srlTextPulling = 27474;
        public static final int ClassicsHeader_srlTextRefreshing = 27475;
        public static final int ClassicsHeader_srlTextRelease = 27476;
        public static final int ClassicsHeader_srlTextSecondary = 27477;
        public static final int ClassicsHeader_srlTextSizeTime = 27478;
        public static final int ClassicsHeader_srlTextSizeTitle = 27479;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 27480;
        public static final int ClassicsHeader_srlTextUpdate = 27481;
        public static final int ClipViewLayout_clipBorderWidth = 27482;
        public static final int ClipViewLayout_clipType = 27483;
        public static final int ClipViewLayout_mHorizontalPadding = 27484;
        public static final int ClockFaceView_clockFaceBackgroundColor = 27485;
        public static final int ClockFaceView_clockNumberTextColor = 27486;
        public static final int ClockHandView_clockHandColor = 27487;
        public static final int ClockHandView_materialCircleRadius = 27488;
        public static final int ClockHandView_selectorSize = 27489;
        /**
         * These two _Layout entries, 27510 and 27511, come after the whole CollapsingToolbarLayout
         * block (27490–27509) in number, even though they are listed before it.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 27510;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 27511;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 27490;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 27491;
        public static final int CollapsingToolbarLayout_contentScrim = 27492;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 27493;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 27494;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 27495;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 27496;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 27497;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 27498;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 27499;
        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 27500;
        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 27501;
        public static final int CollapsingToolbarLayout_maxLines = 27502;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 27503;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 27504;
        public static final int CollapsingToolbarLayout_statusBarScrim = 27505;
        public static final int CollapsingToolbarLayout_title = 27506;
        public static final int CollapsingToolbarLayout_titleCollapseMode = 27507;
        public static final int CollapsingToolbarLayout_titleEnabled = 27508;
        public static final int CollapsingToolbarLayout_toolbarId = 27509;
        /**
         * alpha and android_alpha are distinct entries, 27512 and 27513, as are lStar and
         * android_lStar, 27516 and 27515. Within this block the android_ pair is numbered before
         * the plain lStar.
         */
        public static final int ColorStateListItem_alpha = 27512;
        public static final int ColorStateListItem_android_alpha = 27513;
        public static final int ColorStateListItem_android_color = 27514;
        public static final int ColorStateListItem_android_lStar = 27515;
        public static final int ColorStateListItem_lStar = 27516;
        public static final int CommonCircleProgressView_circleColor = 27517;
        public static final int CommonCircleProgressView_circle_allStrokeWidth = 27518;
        public static final int CommonCircleProgressView_circle_max = 27519;
        public static final int CommonCircleProgressView_circle_progress = 27520;
        public static final int CommonCircleProgressView_circle_radius = 27521;
        public static final int CommonCircleProgressView_circle_ringBgColor = 27522;
        public static final int CommonCircleProgressView_circle_ringColor = 27523;
        public static final int CommonCircleProgressView_circle_strokeWidth = 27524;
        public static final int CommonCircleProgressView_circle_totalTextColor = 27525;
        /**
         * CompoundButton_buttonTintMode, 27529, is the highest value before the jump to 27655. The
         * 125 numbers from 27530 to 27654 are not used by any entry in this class.
         */
        public static final int CompoundButton_android_button = 27526;
        public static final int CompoundButton_buttonCompat = 27527;
        public static final int CompoundButton_buttonTint = 27528;
        public static final int CompoundButton_buttonTintMode = 27529;
        /**
         * ConstraintLayout_Layout starts at 27655. The 30 entries listed run to
         * circularflow_angles at 27684, since 27684 − 27655 = 29.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 27655;
        public static final int ConstraintLayout_Layout_android_layout_height = 27656;
        public static final int ConstraintLayout_Layout_android_layout_margin = 27657;
        public static final int ConstraintLayout_Layout_android_layout_marginBottom = 27658;
        public static final int ConstraintLayout_Layout_android_layout_marginEnd = 27659;
        public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 27660;
        public static final int ConstraintLayout_Layout_android_layout_marginLeft = 27661;
        public static final int ConstraintLayout_Layout_android_layout_marginRight = 27662;
        public static final int ConstraintLayout_Layout_android_layout_marginStart = 27663;
        public static final int ConstraintLayout_Layout_android_layout_marginTop = 27664;
        public static final int ConstraintLayout_Layout_android_layout_marginVertical = 27665;
        public static final int ConstraintLayout_Layout_android_layout_width = 27666;
        public static final int ConstraintLayout_Layout_android_maxHeight = 27667;
        public static final int ConstraintLayout_Layout_android_maxWidth = 27668;
        public static final int ConstraintLayout_Layout_android_minHeight = 27669;
        public static final int ConstraintLayout_Layout_android_minWidth = 27670;
        public static final int ConstraintLayout_Layout_android_orientation = 27671;
        public static final int ConstraintLayout_Layout_android_padding = 27672;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 27673;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 27674;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 27675;
        public static final int ConstraintLayout_Layout_android_paddingRight = 27676;
        public static final int ConstraintLayout_Layout_android_paddingStart = 27677;
        public static final int ConstraintLayout_Layout_android_paddingTop = 27678;
        public static final int ConstraintLayout_Layout_android_visibility = 27679;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 27680;
        public static final int ConstraintLayout_Layout_barrierDirection = 27681;
        public static final int ConstraintLayout_Layout_barrierMargin = 27682;
        public static final int ConstraintLayout_Layout_chainUseRtl = 27683;
        public static final int ConstraintLayout_Layout_circularflow_angles = 27684;
        /**
         * 27220, which opens this block, is the lowest value in the class. From here the values
         * run without a gap through CheckedTextView_checkMarkTintMode at 27323 and into
         * ChineseFontView at 27324.
         */
        public static final int BaseCircleIndicator_ci_selected_height = 27220;
        public static final int BaseCircleIndicator_ci_selected_width = 27221;
        public static final int BaseCircleIndicator_ci_width = 27222;
        public static final int BaseProgressIndicator_android_indeterminate = 27223;
        public static final int BaseProgressIndicator_hideAnimationBehavior = 27224;
        public static final int BaseProgressIndicator_indicatorColor = 27225;
        public static final int BaseProgressIndicator_minHideDelay = 27226;
        public static final int BaseProgressIndicator_showAnimationBehavior = 27227;
        public static final int BaseProgressIndicator_showDelay = 27228;
        public static final int BaseProgressIndicator_trackColor = 27229;
        public static final int BaseProgressIndicator_trackCornerRadius = 27230;
        public static final int BaseProgressIndicator_trackThickness = 27231;
        public static final int BezierRadarHeader_srlAccentColor = 27232;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 27233;
        public static final int BezierRadarHeader_srlPrimaryColor = 27234;
        /**
         * BookVpTvProjectionView has a single entry, so its first and last value are both 27235.
         * BoxInsetLayout_Layout (27279) and ButtonBarLayout (27280) are the same.
         */
        public static final int BookVpTvProjectionView_projection_orientation = 27235;
        public static final int BottomAppBar_backgroundTint = 27236;
        public static final int BottomAppBar_elevation = 27237;
        public static final int BottomAppBar_fabAlignmentMode = 27238;
        public static final int BottomAppBar_fabAnimationMode = 27239;
        public static final int BottomAppBar_fabCradleMargin = 27240;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 27241;
        public static final int BottomAppBar_fabCradleVerticalOffset = 27242;
        public static final int BottomAppBar_hideOnScroll = 27243;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 27244;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 27245;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 27246;
        public static final int BottomNavigationView_backgroundTint = 27247;
        public static final int BottomNavigationView_elevation = 27248;
        public static final int BottomNavigationView_itemBackground = 27249;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 27250;
        public static final int BottomNavigationView_itemIconSize = 27251;
        public static final int BottomNavigationView_itemIconTint = 27252;
        public static final int BottomNavigationView_itemRippleColor = 27253;
        public static final int BottomNavigationView_itemTextAppearanceActive = 27254;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 27255;
        public static final int BottomNavigationView_itemTextColor = 27256;
        public static final int BottomNavigationView_labelVisibilityMode = 27257;
        public static final int BottomNavigationView_menu = 27258;
        /**
         * The _Layout block for BottomSheetBehavior has no entries outside this suffix here. Its
         * 18 values, 27259 to 27276, start at the two android_ entries.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 27259;
        public static final int BottomSheetBehavior_Layout_android_maxWidth = 27260;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 27261;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 27262;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 27263;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 27264;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 27265;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 27266;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 27267;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 27268;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 27269;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 27270;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 27271;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 27272;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 27273;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 27274;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 27275;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 27276;
        public static final int BounceBackViewPager_overScrollAnimationDuration = 27277;
        public static final int BounceBackViewPager_overScrollTranslation = 27278;
        public static final int BoxInsetLayout_Layout_boxedEdges = 27279;
        public static final int ButtonBarLayout_allowStacking = 27280;
        public static final int CameraWindowView_backgroundColor = 27281;
        public static final int CameraWindowView_maskHeight = 27282;
        public static final int CameraWindowView_maskWidth = 27283;
        public static final int CameraWindowView_pHeight = 27284;
        public static final int CameraWindowView_pWidth = 27285;
        public static final int Capability_queryPatterns = 27286;
        public static final int Capability_shortcutMatchRequired = 27287;
        public static final int CardView_android_minHeight = 27288;
        public static final int CardView_android_minWidth = 27289;
        public static final int CardView_cardBackgroundColor = 27290;
        public static final int CardView_cardCornerRadius = 27291;
        public static final int CardView_cardElevation = 27292;
        public static final int CardView_cardMaxElevation = 27293;
        public static final int CardView_cardPreventCornerOverlap = 27294;
        public static final int CardView_cardUseCompatPadding = 27295;
        public static final int CardView_contentPadding = 27296;
        public static final int CardView_contentPaddingBottom = 27297;
        public static final int CardView_contentPaddingLeft = 27298;
        public static final int CardView_contentPaddingRight = 27299;
        public static final int CardView_contentPaddingTop = 27300;
        public static final int Carousel_carousel_backwardTransition = 27301;
        public static final int Carousel_carousel_emptyViewsBehavior = 27302;
        public static final int Carousel_carousel_firstView = 27303;
        public static final int Carousel_carousel_forwardTransition = 27304;
        public static final int Carousel_carousel_infinite = 27305;
        public static final int Carousel_carousel_nextState = 27306;
        public static final int Carousel_carousel_previousState = 27307;
        public static final int Carousel_carousel_touchUpMode = 27308;
        public static final int Carousel_carousel_touchUp_dampeningFactor = 27309;
        public static final int Carousel_carousel_touchUp_velocityThreshold = 27310;
        public static final int ChatRectImageView_gapleft = 27311;
        public static final int ChatRectImageView_gapright = 27312;
        public static final int ChatRectImageView_isleft = 27313;
        /**
         * android_summaryOff (27315) and summaryOff (27318) are distinct numbers, as are the
         * summaryOn and disableDependentsState pairs. Each android_ entry sits three below its
         * plain counterpart within this block.
         */
        public static final int CheckBoxPreference_android_disableDependentsState = 27314;
        public static final int CheckBoxPreference_android_summaryOff = 27315;
        public static final int CheckBoxPreference_android_summaryOn = 27316;
        public static final int CheckBoxPreference_disableDependentsState = 27317;
        public static final int CheckBoxPreference_summaryOff = 27318;
        public static final int CheckBoxPreference_summaryOn = 27319;
        public static final int CheckedTextView_android_checkMark = 27320;
        public static final int CheckedTextView_checkMarkCompat = 27321;
        public static final int CheckedTextView_checkMarkTint = 27322;
        public static final int CheckedTextView_checkMarkTintMode = 27323;
    }

}
