package com.garrora.publish.business.main;

/**
 * Final, so no subclass can add or shadow members; the class holds nothing but the nested constant
 * class below.
 */
public final class R2 {

    /**
     * Every field here is public static final int with a literal initializer, which makes it a
     * compile-time constant. Java copies such values into each class that reads them when that
     * class is compiled, so changing a number here does not reach code already compiled against
     * the old value until that code is rebuilt. Being constants, they are also valid as switch
     * case labels and annotation element values, which a non-final or computed field would not be.
     */
    public static final class styleable {
        /**
         * The ConstraintSet_ run shown here goes from 27381 to 27407, one apart in declaration
         * order, and CoordinatorLayout_keylines picks up at 27408 right after it. Inserting a
         * value inside this run without shifting everything after it would give two fields the
         * same number.
         */
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 27381;
        public static final int ConstraintSet_layout_constraintVertical_bias = 27382;
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 27383;
        public static final int ConstraintSet_layout_constraintVertical_weight = 27384;
        public static final int ConstraintSet_layout_constraintWidth_default = 27385;
        public static final int ConstraintSet_layout_constraintWidth_max = 27386;
        public static final int ConstraintSet_layout_constraintWidth_min = 27387;
        public static final int ConstraintSet_layout_constraintWidth_percent = 27388;
        public static final int ConstraintSet_layout_editor_absoluteX = 27389;
        public static final int ConstraintSet_layout_editor_absoluteY = 27390;
        public static final int ConstraintSet_layout_goneMarginBaseline = 27391;
        public static final int ConstraintSet_layout_goneMarginBottom = 27392;
        public static final int ConstraintSet_layout_goneMarginEnd = 27393;
        public static final int ConstraintSet_layout_goneMarginLeft = 27394;
        public static final int ConstraintSet_layout_goneMarginRight = 27395;
        public static final int ConstraintSet_layout_goneMarginStart = 27396;
        public static final int ConstraintSet_layout_goneMarginTop = 27397;
        public static final int ConstraintSet_layout_marginBaseline = 27398;
        public static final int ConstraintSet_layout_wrapBehaviorInParent = 27399;
        public static final int ConstraintSet_motionProgress = 27400;
        public static final int ConstraintSet_motionStagger = 27401;
        public static final int ConstraintSet_pathMotionArc = 27402;
        public static final int ConstraintSet_pivotAnchor = 27403;
        public static final int ConstraintSet_polarRelativeTo = 27404;
        public static final int ConstraintSet_quantizeMotionSteps = 27405;
        public static final int ConstraintSet_transitionEasing = 27406;
        public static final int ConstraintSet_transitionPathRotate = 27407;
        /**
         * Constraint_ is declared after ConstraintSet_ but numbered below it, from 26930 to 27054,
         * which is 125 consecutive values. Declaration order does not follow numeric order in this
         * class, so the position of a field is no guide to its value.
         */
        public static final int Constraint_android_alpha = 26930;
        public static final int Constraint_android_elevation = 26931;
        public static final int Constraint_android_id = 26932;
        public static final int Constraint_android_layout_height = 26933;
        public static final int Constraint_android_layout_marginBottom = 26934;
        public static final int Constraint_android_layout_marginEnd = 26935;
        public static final int Constraint_android_layout_marginLeft = 26936;
        public static final int Constraint_android_layout_marginRight = 26937;
        public static final int Constraint_android_layout_marginStart = 26938;
        public static final int Constraint_android_layout_marginTop = 26939;
        public static final int Constraint_android_layout_width = 26940;
        public static final int Constraint_android_maxHeight = 26941;
        public static final int Constraint_android_maxWidth = 26942;
        public static final int Constraint_android_minHeight = 26943;
        public static final int Constraint_android_minWidth = 26944;
        public static final int Constraint_android_orientation = 26945;
        public static final int Constraint_android_rotation = 26946;
        public static final int Constraint_android_rotationX = 26947;
        public static final int Constraint_android_rotationY = 26948;
        public static final int Constraint_android_scaleX = 26949;
        public static final int Constraint_android_scaleY = 26950;
        public static final int Constraint_android_transformPivotX = 26951;
        public static final int Constraint_android_transformPivotY = 26952;
        public static final int Constraint_android_translationX = 26953;
        public static final int Constraint_android_translationY = 26954;
        public static final int Constraint_android_translationZ = 26955;
        public static final int Constraint_android_visibility = 26956;
        public static final int Constraint_animateCircleAngleTo = 26957;
        /**
         * animateRelativeTo (26958) and animate_relativeTo (26959) differ only by an underscore,
         * yet they are separate constants with separate values. Swapping one name for the other
         * changes the number a caller gets.
         */
        public static final int Constraint_animateRelativeTo = 26958;
        public static final int Constraint_animate_relativeTo = 26959;
        public static final int Constraint_barrierAllowsGoneWidgets = 26960;
        public static final int Constraint_barrierDirection = 26961;
        public static final int Constraint_barrierMargin = 26962;
        public static final int Constraint_chainUseRtl = 26963;
        public static final int Constraint_constraint_referenced_ids = 26964;
        public static final int Constraint_constraint_referenced_tags = 26965;
        public static final int Constraint_drawPath = 26966;
        public static final int Constraint_flow_firstHorizontalBias = 26967;
        public static final int Constraint_flow_firstHorizontalStyle = 26968;
        public static final int Constraint_flow_firstVerticalBias = 26969;
        public static final int Constraint_flow_firstVerticalStyle = 26970;
        public static final int Constraint_flow_horizontalAlign = 26971;
        public static final int Constraint_flow_horizontalBias = 26972;
        public static final int Constraint_flow_horizontalGap = 26973;
        public static final int Constraint_flow_horizontalStyle = 26974;
        public static final int Constraint_flow_lastHorizontalBias = 26975;
        public static final int Constraint_flow_lastHorizontalStyle = 26976;
        public static final int Constraint_flow_lastVerticalBias = 26977;
        public static final int Constraint_flow_lastVerticalStyle = 26978;
        public static final int Constraint_flow_maxElementsWrap = 26979;
        public static final int Constraint_flow_verticalAlign = 26980;
        public static final int Constraint_flow_verticalBias = 26981;
        public static final int Constraint_flow_verticalGap = 26982;
        public static final int Constraint_flow_verticalStyle = 26983;
        public static final int Constraint_flow_wrapMode = 26984;
        public static final int Constraint_guidelineUseRtl = 26985;
        public static final int Constraint_layout_constrainedHeight = 26986;
        public static final int Constraint_layout_constrainedWidth = 26987;
        public static final int Constraint_layout_constraintBaseline_creator = 26988;
        public static final int Constraint_layout_constraintBaseline_toBaselineOf = 26989;
        public static final int Constraint_layout_constraintBaseline_toBottomOf = 26990;
        public static final int Constraint_layout_constraintBaseline_toTopOf = 26991;
        public static final int Constraint_layout_constraintBottom_creator = 26992;
        public static final int Constraint_layout_constraintBottom_toBottomOf = 26993;
        public static final int Constraint_layout_constraintBottom_toTopOf = 26994;
        public static final int Constraint_layout_constraintCircle = 26995;
        public static final int Constraint_layout_constraintCircleAngle = 26996;
        public static final int Constraint_layout_constraintCircleRadius = 26997;
        public static final int Constraint_layout_constraintDimensionRatio = 26998;
        public static final int Constraint_layout_constraintEnd_toEndOf = 26999;
        public static final int Constraint_layout_constraintEnd_toStartOf = 27000;
        public static final int Constraint_layout_constraintGuide_begin = 27001;
        public static final int Constraint_layout_constraintGuide_end = 27002;
        public static final int Constraint_layout_constraintGuide_percent = 27003;
        public static final int Constraint_layout_constraintHeight = 27004;
        public static final int Constraint_layout_constraintHeight_default = 27005;
        public static final int Constraint_layout_constraintHeight_max = 27006;
        public static final int Constraint_layout_constraintHeight_min = 27007;
        public static final int Constraint_layout_constraintHeight_percent = 27008;
        public static final int Constraint_layout_constraintHorizontal_bias = 27009;
        public static final int Constraint_layout_constraintHorizontal_chainStyle = 27010;
        public static final int Constraint_layout_constraintHorizontal_weight = 27011;
        public static final int Constraint_layout_constraintLeft_creator = 27012;
        public static final int Constraint_layout_constraintLeft_toLeftOf = 27013;
        public static final int Constraint_layout_constraintLeft_toRightOf = 27014;
        public static final int Constraint_layout_constraintRight_creator = 27015;
        public static final int Constraint_layout_constraintRight_toLeftOf = 27016;
        public static final int Constraint_layout_constraintRight_toRightOf = 27017;
        public static final int Constraint_layout_constraintStart_toEndOf = 27018;
        public static final int Constraint_layout_constraintStart_toStartOf = 27019;
        public static final int Constraint_layout_constraintTag = 27020;
        public static final int Constraint_layout_constraintTop_creator = 27021;
        public static final int Constraint_layout_constraintTop_toBottomOf = 27022;
        public static final int Constraint_layout_constraintTop_toTopOf = 27023;
        public static final int Constraint_layout_constraintVertical_bias = 27024;
        public static final int Constraint_layout_constraintVertical_chainStyle = 27025;
        public static final int Constraint_layout_constraintVertical_weight = 27026;
        public static final int Constraint_layout_constraintWidth = 27027;
        public static final int Constraint_layout_constraintWidth_default = 27028;
        public static final int Constraint_layout_constraintWidth_max = 27029;
        public static final int Constraint_layout_constraintWidth_min = 27030;
        public static final int Constraint_layout_constraintWidth_percent = 27031;
        public static final int Constraint_layout_editor_absoluteX = 27032;
        public static final int Constraint_layout_editor_absoluteY = 27033;
        public static final int Constraint_layout_goneMarginBaseline = 27034;
        public static final int Constraint_layout_goneMarginBottom = 27035;
        public static final int Constraint_layout_goneMarginEnd = 27036;
        public static final int Constraint_layout_goneMarginLeft = 27037;
        public static final int Constraint_layout_goneMarginRight = 27038;
        public static final int Constraint_layout_goneMarginStart = 27039;
        public static final int Constraint_layout_goneMarginTop = 27040;
        public static final int Constraint_layout_marginBaseline = 27041;
        public static final int Constraint_layout_wrapBehaviorInParent = 27042;
        public static final int Constraint_motionProgress = 27043;
        public static final int Constraint_motionStagger = 27044;
        public static final int Constraint_pathMotionArc = 27045;
        public static final int Constraint_pivotAnchor = 27046;
        public static final int Constraint_polarRelativeTo = 27047;
        public static final int Constraint_quantizeMotionInterpolator = 27048;
        public static final int Constraint_quantizeMotionPhase = 27049;
        public static final int Constraint_quantizeMotionSteps = 27050;
        public static final int Constraint_transformPivotTarget = 27051;
        public static final int Constraint_transitionEasing = 27052;
        public static final int Constraint_transitionPathRotate = 27053;
        public static final int Constraint_visibilityMode = 27054;
        /**
         * From 27408 the groups follow one another with no gaps up to 27599, and each number
         * appears only once in this class. CoordinatorLayout_ and CoordinatorLayout_Layout_ share
         * one unbroken run: statusBarBackground is 27409 and Layout_android_layout_gravity is
         * 27410.
         */
        public static final int CoordinatorLayout_keylines = 27408;
        public static final int CoordinatorLayout_statusBarBackground = 27409;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 27410;
        public static final int CoordinatorLayout_Layout_layout_anchor = 27411;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 27412;
        public static final int CoordinatorLayout_Layout_layout_behavior = 27413;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 27414;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 27415;
        public static final int CoordinatorLayout_Layout_layout_keyline = 27416;
        /**
         * The plain and talacc_ spellings are distinct fields. cornerType is 27417 and
         * talacc_cornerType is 27420; corner_radius is 27418 and talacc_cornerRadius is 27419.
         * Note that the two pairs are not ordered the same way.
         */
        public static final int CornerImageView_cornerType = 27417;
        public static final int CornerImageView_corner_radius = 27418;
        public static final int CornerImageView_talacc_cornerRadius = 27419;
        public static final int CornerImageView_talacc_cornerType = 27420;
        public static final int CouponView_cv_dash_line_color = 27421;
        public static final int CouponView_cv_dash_line_gap = 27422;
        public static final int CouponView_cv_dash_line_height = 27423;
        public static final int CouponView_cv_dash_line_length = 27424;
        public static final int CouponView_cv_dash_line_margin_bottom = 27425;
        public static final int CouponView_cv_dash_line_margin_left = 27426;
        public static final int CouponView_cv_dash_line_margin_right = 27427;
        public static final int CouponView_cv_dash_line_margin_top = 27428;
        public static final int CouponView_cv_is_dash_line_bottom = 27429;
        public static final int CouponView_cv_is_dash_line_left = 27430;
        public static final int CouponView_cv_is_dash_line_right = 27431;
        public static final int CouponView_cv_is_dash_line_top = 27432;
        public static final int CouponView_cv_is_semicircle_bottom = 27433;
        public static final int CouponView_cv_is_semicircle_left = 27434;
        public static final int CouponView_cv_is_semicircle_right = 27435;
        public static final int CouponView_cv_is_semicircle_top = 27436;
        public static final int CouponView_cv_semicircle_color = 27437;
        public static final int CouponView_cv_semicircle_gap = 27438;
        public static final int CouponView_cv_semicircle_radius = 27439;
        public static final int CourseCardCouponView_cv_circle_radius = 27440;
        public static final int CourseCardCouponView_cv_corner_radius = 27441;
        public static final int CourseCardCouponView_cv_stroke_color = 27442;
        public static final int CourseCardCouponView_cv_stroke_width = 27443;
        /**
         * The unprefixed and crop-prefixed names here are separate constants. For example,
         * aspectRatioX is 27444 while cropAspectRatioX is 27446, and cropFixAspectRatio is 27456
         * while fixAspectRatio is 27474. A value read through one spelling never equals the other.
         */
        public static final int CropImageView_aspectRatioX = 27444;
        public static final int CropImageView_aspectRatioY = 27445;
        public static final int CropImageView_cropAspectRatioX = 27446;
        public static final int CropImageView_cropAspectRatioY = 27447;
        public static final int CropImageView_cropAutoZoomEnabled = 27448;
        public static final int CropImageView_cropBackgroundColor = 27449;
        public static final int CropImageView_cropBorderCornerColor = 27450;
        public static final int CropImageView_cropBorderCornerLength = 27451;
        public static final int CropImageView_cropBorderCornerOffset = 27452;
        public static final int CropImageView_cropBorderCornerThickness = 27453;
        public static final int CropImageView_cropBorderLineColor = 27454;
        public static final int CropImageView_cropBorderLineThickness = 27455;
        public static final int CropImageView_cropFixAspectRatio = 27456;
        public static final int CropImageView_cropGuidelines = 27457;
        public static final int CropImageView_cropGuidelinesColor = 27458;
        public static final int CropImageView_cropGuidelinesThickness = 27459;
        public static final int CropImageView_cropInitialCropWindowPaddingRatio = 27460;
        public static final int CropImageView_cropMaxCropResultHeightPX = 27461;
        public static final int CropImageView_cropMaxCropResultWidthPX = 27462;
        public static final int CropImageView_cropMaxZoom = 27463;
        public static final int CropImageView_cropMinCropResultHeightPX = 27464;
        public static final int CropImageView_cropMinCropResultWidthPX = 27465;
        public static final int CropImageView_cropMinCropWindowHeight = 27466;
        public static final int CropImageView_cropMinCropWindowWidth = 27467;
        public static final int CropImageView_cropScaleType = 27468;
        public static final int CropImageView_cropShape = 27469;
        public static final int CropImageView_cropShowCropOverlay = 27470;
        public static final int CropImageView_cropShowProgressBar = 27471;
        public static final int CropImageView_cropSnapRadius = 27472;
        public static final int CropImageView_cropTouchRadius = 27473;
        public static final int CropImageView_fixAspectRatio = 27474;
        public static final int CropImageView_guidelines = 27475;
        public static final int CropImageView_imageResource = 27476;
        public static final int CustomAttribute_attributeName = 27477;
        public static final int CustomAttribute_customBoolean = 27478;
        public static final int CustomAttribute_customColorDrawableValue = 27479;
        public static final int CustomAttribute_customColorValue = 27480;
        public static final int CustomAttribute_customDimension = 27481;
        public static final int CustomAttribute_customFloatValue = 27482;
        public static final int CustomAttribute_customIntegerValue = 27483;
        public static final int CustomAttribute_customPixelDimension = 27484;
        public static final int CustomAttribute_customReference = 27485;
        public static final int CustomAttribute_customStringValue = 27486;
        public static final int CustomAttribute_methodName = 27487;
        public static final int CustomBottomSheetBehavior_anchorPoint = 27488;
        /**
         * tlb_defaultState (27489) and tlbdefaultState (27490) differ only by an underscore and
         * hold different values.
         */
        public static final int CustomBottomSheetBehavior_tlb_defaultState = 27489;
        public static final int CustomBottomSheetBehavior_tlbdefaultState = 27490;
        public static final int DefaultTimeBar_ad_marker_color = 27491;
        public static final int DefaultTimeBar_ad_marker_width = 27492;
        public static final int DefaultTimeBar_bar_gravity = 27493;
        public static final int DefaultTimeBar_bar_height = 27494;
        public static final int DefaultTimeBar_buffered_color = 27495;
        public static final int DefaultTimeBar_played_ad_marker_color = 27496;
        public static final int DefaultTimeBar_played_color = 27497;
        public static final int DefaultTimeBar_scrubber_color = 27498;
        public static final int DefaultTimeBar_scrubber_disabled_size = 27499;
        public static final int DefaultTimeBar_scrubber_dragged_size = 27500;
        public static final int DefaultTimeBar_scrubber_drawable = 27501;
        public static final int DefaultTimeBar_scrubber_enabled_size = 27502;
        public static final int DefaultTimeBar_touch_target_height = 27503;
        public static final int DefaultTimeBar_unplayed_color = 27504;
        public static final int DesignTheme_bottomSheetDialogTheme = 27505;
        public static final int DesignTheme_bottomSheetStyle = 27506;
        /**
         * Each android_-prefixed name has an unprefixed twin exactly six higher. For example,
         * android_dialogIcon is 27507 and dialogIcon is 27513, and android_positiveButtonText is
         * 27512 and positiveButtonText is 27518. Keep that offset in mind if entries are
         * reordered, since nothing else ties the pairs together.
         */
        public static final int DialogPreference_android_dialogIcon = 27507;
        public static final int DialogPreference_android_dialogLayout = 27508;
        public static final int DialogPreference_android_dialogMessage = 27509;
        public static final int DialogPreference_android_dialogTitle = 27510;
        public static final int DialogPreference_android_negativeButtonText = 27511;
        public static final int DialogPreference_android_positiveButtonText = 27512;
        public static final int DialogPreference_dialogIcon = 27513;
        public static final int DialogPreference_dialogLayout = 27514;
        public static final int DialogPreference_dialogMessage = 27515;
        public static final int DialogPreference_dialogTitle = 27516;
        public static final int DialogPreference_negativeButtonText = 27517;
        public static final int DialogPreference_positiveButtonText = 27518;
        public static final int DigitPointGroup_dArrMarginLeft = 27519;
        public static final int DigitPointGroup_dArrMarginRight = 27520;
        public static final int DigitPointGroup_dShowType = 27521;
        public static final int DigitPointGroup_dSupportPad = 27522;
        public static final int DigitPointGroup_dx = 27523;
        public static final int DigitPointGroup_dy = 27524;
        public static final int DividerView_dashGap = 27525;
        public static final int DividerView_dashLength = 27526;
        public static final int DividerView_dashThickness = 27527;
        public static final int DividerView_divider_line_color = 27528;
        public static final int DividerView_divider_orientation = 27529;
        public static final int DonutProgress_donut_background_color = 27530;
        public static final int DonutProgress_donut_finished_color = 27531;
        public static final int DonutProgress_donut_finished_stroke_width = 27532;
        public static final int DonutProgress_donut_inner_bottom_text = 27533;
        public static final int DonutProgress_donut_inner_bottom_text_color = 27534;
        public static final int DonutProgress_donut_inner_bottom_text_size = 27535;
        public static final int DonutProgress_donut_max = 27536;
        public static final int DonutProgress_donut_prefix_text = 27537;
        public static final int DonutProgress_donut_progress = 27538;
        public static final int DonutProgress_donut_suffix_text = 27539;
        public static final int DonutProgress_donut_text_color = 27540;
        public static final int DonutProgress_donut_text_size = 27541;
        public static final int DonutProgress_donut_unfinished_color = 27542;
        public static final int DonutProgress_donut_unfinished_stroke_width = 27543;
        public static final int DottedLineView_dl_color = 27544;
        public static final int DottedLineView_dl_dash_gap = 27545;
        public static final int DottedLineView_dl_dash_length = 27546;
        public static final int DottedLineView_dl_dash_thickness = 27547;
        public static final int DottedLineView_dl_orientation = 27548;
        public static final int DrawCircleArcProgressView_draw_circle_arc_bg_color = 27549;
        public static final int DrawCircleArcProgressView_draw_circle_arc_fg_color = 27550;
        public static final int DrawCircleArcProgressView_draw_circle_arc_height = 27551;
        public static final int DrawCircleArcProgressView_draw_circle_arc_image_res_id = 27552;
        public static final int DrawCircleArcProgressView_draw_circle_arc_pro_max = 27553;
        public static final int DrawCircleArcProgressView_draw_circle_arc_pro_min = 27554;
        public static final int DrawCircleArcProgressView_draw_circle_arc_progress = 27555;
        public static final int DrawCircleArcProgressView_draw_circle_arc_stroke_width = 27556;
        public static final int DrawCircleArcProgressView_draw_circle_arc_width = 27557;
        public static final int DrawCircleArcProgressView_draw_circle_background_color = 27558;
        public static final int DrawableIndicator_normal_drawable = 27559;
        public static final int DrawableIndicator_selected_drawable = 27560;
        public static final int DrawerArrowToggle_arrowHeadLength = 27561;
        public static final int DrawerArrowToggle_arrowShaftLength = 27562;
        public static final int DrawerArrowToggle_barLength = 27563;
        public static final int DrawerArrowToggle_color = 27564;
        public static final int DrawerArrowToggle_drawableSize = 27565;
        public static final int DrawerArrowToggle_gapBetweenBars = 27566;
        public static final int DrawerArrowToggle_spinBars = 27567;
        public static final int DrawerArrowToggle_thickness = 27568;
        public static final int DropBoxHeader_dhDrawable1 = 27569;
        public static final int DropBoxHeader_dhDrawable2 = 27570;
        public static final int DropBoxHeader_dhDrawable3 = 27571;
        public static final int EasyPagerMark_defaultHeight = 27572;
        public static final int EasyPagerMark_defaultImage = 27573;
        public static final int EasyPagerMark_defaultWidth = 27574;
        /**
         * dividerWidth appears under both EasyPagerMark_ (27575) and EasyPagerView_ (27583). Only
         * the prefix tells them apart, so a value taken from one group is not interchangeable with
         * the other.
         */
        public static final int EasyPagerMark_dividerWidth = 27575;
        public static final int EasyPagerMark_orientation = 27576;
        public static final int EasyPagerMark_pageCurrent = 27577;
        public static final int EasyPagerMark_pageNumbers = 27578;
        public static final int EasyPagerMark_specialHeight = 27579;
        public static final int EasyPagerMark_specialImage = 27580;
        public static final int EasyPagerMark_specialWidth = 27581;
        public static final int EasyPagerView_autoTurnTime = 27582;
        public static final int EasyPagerView_dividerWidth = 27583;
        public static final int EasyPagerView_indictorImage = 27584;
        public static final int EasyPagerView_indictorSpace = 27585;
        public static final int EasyPagerView_loopTurnMode = 27586;
        public static final int EasyPagerView_retainSpaceB = 27587;
        public static final int EasyPagerView_retainSpaceL = 27588;
        public static final int EasyPagerView_retainSpaceR = 27589;
        public static final int EasyPagerView_retainSpaceT = 27590;
        public static final int EasyPagerView_viewSelfAspect = 27591;
        /**
         * EasyProgressBar_ occupies 27592 to 27599, the last stretch of the unbroken run that
         * began at 27408.
         */
        public static final int EasyProgressBar_mainProgress = 27592;
        public static final int EasyProgressBar_maxProgress = 27593;
        public static final int EasyProgressBar_moveProgress = 27594;
        public static final int EasyProgressBar_nowProgress = 27595;
        public static final int EasyProgressBar_offsetImage = 27596;
        public static final int EasyProgressBar_offsetRight = 27597;
        public static final int EasyProgressBar_offsetStart = 27598;
        public static final int EasyProgressBar_thumbImage = 27599;
        /**
         * Numbering jumps from 27599 to 27602 here, so no field in this class holds 27600 or
         * 27601. Working out a value by counting from the start of the run gives the wrong answer
         * past this point; EasyScrollLayout_Layout_limit_height, for instance, is 27605 rather
         * than 27603.
         */
        public static final int EasyScrollLayout_Layout_actionBehavior = 27602;
        public static final int EasyScrollLayout_Layout_layout_aspect = 27603;
        public static final int EasyScrollLayout_Layout_layout_gravity = 27604;
        public static final int EasyScrollLayout_Layout_limit_height = 27605;
    }
}
