package com.garrora.publish.monkeybook;

/**
 * Every field below is a static final int set from a literal, so each is a constant expression.
 * The Java compiler copies the number into every class that reads it. Changing a value here only
 * takes effect in a reader after that reader is recompiled; until then it keeps the old number.
 */
public final class R2 {
  /**
   * Each name joins a group prefix, an underscore and an attribute name, for example RatingBar
   * plus starCount. Every value in this class is distinct, so a number identifies exactly one
   * name. A new entry needs a number not used anywhere else here; reusing one makes two names
   * indistinguishable wherever only the int is kept.
   */
  public static final class styleable {
    /**
     * Within a group the numbers normally rise by one per entry, for example
     * RangeSlider_minSeparation is 29266 and RangeSlider_values is 29267. Inserting a name in the
     * middle and renumbering shifts every later constant, and with it every compiled copy of those
     * constants.
     */
    public static final int RangeSlider_minSeparation = 29266;
    public static final int RangeSlider_values = 29267;
    /**
     * The android_ part marks an attribute whose name matches a platform attribute, here text,
     * textColor and textSize. Names without it, such as rank_num, are separate attributes. Both
     * kinds take a number from the same sequence.
     */
    public static final int RankTagView_android_text = 29268;
    public static final int RankTagView_android_textColor = 29269;
    public static final int RankTagView_android_textSize = 29270;
    public static final int RankTagView_rank_num = 29271;
    public static final int RatingBar_clickable = 29272;
    public static final int RatingBar_starCount = 29273;
    public static final int RatingBar_starEmpty = 29274;
    public static final int RatingBar_starFill = 29275;
    public static final int RatingBar_starHalf = 29276;
    public static final int RatingBar_starImageMargin = 29277;
    public static final int RatingBar_starImageSize = 29278;
    public static final int RazEvalGuideView_guide_type = 29279;
    public static final int RecordButton_circleColor = 29280;
    public static final int RecordButton_circleStrokeWidthMax = 29281;
    public static final int RecordButton_circleStrokeWidthMin = 29282;
    public static final int RecordButton_rectCorner = 29283;
    public static final int RecordButton_rectWidthMax = 29284;
    public static final int RecordButton_rectWidthMin = 29285;
    public static final int RecordButton_strokeColor = 29286;
    public static final int RecordProgressView_bg_color = 29287;
    public static final int RecordProgressView_content_color = 29288;
    public static final int RecordProgressView_divider_color = 29289;
    public static final int RecordProgressView_divider_width = 29290;
    public static final int RecordProgressView_radius = 29291;
    public static final int RectMaskView_rectHCenter = 29292;
    public static final int RectMaskView_rectHeight = 29293;
    public static final int RectMaskView_rectLeft = 29294;
    public static final int RectMaskView_rectTop = 29295;
    public static final int RectMaskView_rectVCenter = 29296;
    public static final int RectMaskView_rectWidth = 29297;
    public static final int RecycleListView_paddingBottomNoButtons = 29298;
    public static final int RecycleListView_paddingTopNoTitle = 29299;
    public static final int RecyclerView_android_clipToPadding = 29300;
    public static final int RecyclerView_android_descendantFocusability = 29301;
    public static final int RecyclerView_android_orientation = 29302;
    public static final int RecyclerView_fastScrollEnabled = 29303;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 29304;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 29305;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 29306;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 29307;
    public static final int RecyclerView_layoutManager = 29308;
    public static final int RecyclerView_reverseLayout = 29309;
    public static final int RecyclerView_spanCount = 29310;
    public static final int RecyclerView_stackFromEnd = 29311;
    public static final int ReplaceDrawable_file = 29312;
    public static final int ReplaceDrawable_mode = 29313;
    public static final int RippleView_count = 29314;
    public static final int RippleView_end_color = 29315;
    public static final int RippleView_end_radius = 29316;
    public static final int RippleView_ripple_speed = 29317;
    public static final int RippleView_start_color = 29318;
    public static final int RippleView_start_radius = 29319;
    /**
     * The bare name radius appears in several groups: RecordProgressView_radius 29291,
     * RoundCornerImageView_radius 29322 and RoundedDrawable_radius 29415. A shared attribute name
     * never implies a shared value; only the full prefixed name picks the number.
     */
    public static final int RoundCornerImageView_left_bottom_radius = 29320;
    public static final int RoundCornerImageView_left_top_radius = 29321;
    public static final int RoundCornerImageView_radius = 29322;
    public static final int RoundCornerImageView_right_bottom_radius = 29323;
    public static final int RoundCornerImageView_right_top_radius = 29324;
    /**
     * RoundFrameLayout, RoundLinearLayout, RoundRelativeLayout and RoundTextView share the same
     * rv_ attribute names but each group has its own numbers. For example, rv_cornerRadius is
     * 29327 here and 29350 under RoundLinearLayout. A value from one group cannot be used to look
     * up the same attribute in another.
     */
    public static final int RoundFrameLayout_rv_backgroundColor = 29325;
    public static final int RoundFrameLayout_rv_backgroundPressColor = 29326;
    public static final int RoundFrameLayout_rv_cornerRadius = 29327;
    public static final int RoundFrameLayout_rv_cornerRadius_BL = 29328;
    public static final int RoundFrameLayout_rv_cornerRadius_BR = 29329;
    public static final int RoundFrameLayout_rv_cornerRadius_TL = 29330;
    public static final int RoundFrameLayout_rv_cornerRadius_TR = 29331;
    public static final int RoundFrameLayout_rv_isRadiusHalfHeight = 29332;
    public static final int RoundFrameLayout_rv_isRippleEnable = 29333;
    public static final int RoundFrameLayout_rv_isWidthHeightEqual = 29334;
    public static final int RoundFrameLayout_rv_strokeColor = 29335;
    public static final int RoundFrameLayout_rv_strokePressColor = 29336;
    public static final int RoundFrameLayout_rv_strokeWidth = 29337;
    public static final int RoundImageView_borderRadius = 29338;
    public static final int RoundImageView_imageType = 29339;
    /**
     * RoundImageView2 is a separate group from RoundImageView, not a continuation of it. Its
     * border and corner names, for example border_width at 29341, do not match RoundImageView's
     * borderRadius and imageType.
     */
    public static final int RoundImageView2_border_color = 29340;
    public static final int RoundImageView2_border_width = 29341;
    public static final int RoundImageView2_groundbreaking_corner_radius = 29342;
    public static final int RoundImageView2_groundbreaking_type = 29343;
    public static final int RoundImageView2_leftBottom_corner_radius = 29344;
    public static final int RoundImageView2_leftTop_corner_radius = 29345;
    public static final int RoundImageView2_rightBottom_corner_radius = 29346;
    public static final int RoundImageView2_rightTop_corner_radius = 29347;
    public static final int RoundLinearLayout_rv_backgroundColor = 29348;
    public static final int RoundLinearLayout_rv_backgroundPressColor = 29349;
    public static final int RoundLinearLayout_rv_cornerRadius = 29350;
    public static final int RoundLinearLayout_rv_cornerRadius_BL = 29351;
    public static final int RoundLinearLayout_rv_cornerRadius_BR = 29352;
    public static final int RoundLinearLayout_rv_cornerRadius_TL = 29353;
    public static final int RoundLinearLayout_rv_cornerRadius_TR = 29354;
    public static final int RoundLinearLayout_rv_isRadiusHalfHeight = 29355;
    public static final int RoundLinearLayout_rv_isRippleEnable = 29356;
    public static final int RoundLinearLayout_rv_isWidthHeightEqual = 29357;
    public static final int RoundLinearLayout_rv_strokeColor = 29358;
    public static final int RoundLinearLayout_rv_strokePressColor = 29359;
    public static final int RoundLinearLayout_rv_strokeWidth = 29360;
    public static final int RoundProgressBar_max = 29361;
    public static final int RoundProgressBar_roundColor = 29362;
    public static final int RoundProgressBar_roundProgressColor = 29363;
    public static final int RoundProgressBar_roundStyle = 29364;
    public static final int RoundProgressBar_roundWidth = 29365;
    public static final int RoundProgressBar_style = 29366;
    public static final int RoundProgressBar_textColor = 29367;
    public static final int RoundProgressBar_textIsDisplayable = 29368;
    public static final int RoundProgressBar_textSize = 29369;
    public static final int RoundRelativeLayout_rv_backgroundColor = 29370;
    public static final int RoundRelativeLayout_rv_backgroundPressColor = 29371;
    public static final int RoundRelativeLayout_rv_cornerRadius = 29372;
    public static final int RoundRelativeLayout_rv_cornerRadius_BL = 29373;
    public static final int RoundRelativeLayout_rv_cornerRadius_BR = 29374;
    public static final int RoundRelativeLayout_rv_cornerRadius_TL = 29375;
    public static final int RoundRelativeLayout_rv_cornerRadius_TR = 29376;
    public static final int RoundRelativeLayout_rv_isRadiusHalfHeight = 29377;
    public static final int RoundRelativeLayout_rv_isRippleEnable = 29378;
    public static final int RoundRelativeLayout_rv_isWidthHeightEqual = 29379;
    public static final int RoundRelativeLayout_rv_strokeColor = 29380;
    public static final int RoundRelativeLayout_rv_strokePressColor = 29381;
    public static final int RoundRelativeLayout_rv_strokeWidth = 29382;
    /**
     * RoundTextView has one entry the other rv_ groups lack, rv_textPressColor (29396). For that
     * reason its block is one longer, and the numbers after it sit one higher than a copy of the
     * other blocks would give.
     */
    public static final int RoundTextView_rv_backgroundColor = 29383;
    public static final int RoundTextView_rv_backgroundPressColor = 29384;
    public static final int RoundTextView_rv_cornerRadius = 29385;
    public static final int RoundTextView_rv_cornerRadius_BL = 29386;
    public static final int RoundTextView_rv_cornerRadius_BR = 29387;
    public static final int RoundTextView_rv_cornerRadius_TL = 29388;
    public static final int RoundTextView_rv_cornerRadius_TR = 29389;
    public static final int RoundTextView_rv_isRadiusHalfHeight = 29390;
    public static final int RoundTextView_rv_isRippleEnable = 29391;
    public static final int RoundTextView_rv_isWidthHeightEqual = 29392;
    public static final int RoundTextView_rv_strokeColor = 29393;
    public static final int RoundTextView_rv_strokePressColor = 29394;
    public static final int RoundTextView_rv_strokeWidth = 29395;
    public static final int RoundTextView_rv_textPressColor = 29396;
    /**
     * RoundViewAttr covers the same corner, stroke and press settings with m-prefixed names and
     * adds mStrokeWidthFloat (29410) next to mStrokeWidth (29409). The two stroke widths are
     * separate constants with separate numbers.
     */
    public static final int RoundViewAttr_isRadiusHalfHeight = 29397;
    public static final int RoundViewAttr_isRippleEnable = 29398;
    public static final int RoundViewAttr_isWidthHeightEqual = 29399;
    public static final int RoundViewAttr_mBackgroundColor = 29400;
    public static final int RoundViewAttr_mBackgroundPressColor = 29401;
    public static final int RoundViewAttr_mRadius = 29402;
    public static final int RoundViewAttr_mRadius_BL = 29403;
    public static final int RoundViewAttr_mRadius_BR = 29404;
    public static final int RoundViewAttr_mRadius_TL = 29405;
    public static final int RoundViewAttr_mRadius_TR = 29406;
    public static final int RoundViewAttr_mStrokeColor = 29407;
    public static final int RoundViewAttr_mStrokePressColor = 29408;
    public static final int RoundViewAttr_mStrokeWidth = 29409;
    public static final int RoundViewAttr_mStrokeWidthFloat = 29410;
    public static final int RoundViewAttr_mTextPressColor = 29411;
    /**
     * RoundedDrawable, RoundedImageView and SelectableRoundedImageView each define their own
     * scale, border and corner names. Only RoundedDrawable uses android_src, and both image views
     * use android_scaleType at different values, 29416 and 29483.
     */
    public static final int RoundedDrawable_android_src = 29412;
    public static final int RoundedDrawable_backgroundColor = 29413;
    public static final int RoundedDrawable_clipEnabled = 29414;
    public static final int RoundedDrawable_radius = 29415;
    public static final int RoundedImageView_android_scaleType = 29416;
    public static final int RoundedImageView_riv_border_color = 29417;
    public static final int RoundedImageView_riv_border_width = 29418;
    public static final int RoundedImageView_riv_corner_radius = 29419;
    public static final int RoundedImageView_riv_corner_radius_bottom_left = 29420;
    public static final int RoundedImageView_riv_corner_radius_bottom_right = 29421;
    public static final int RoundedImageView_riv_corner_radius_top_left = 29422;
    public static final int RoundedImageView_riv_corner_radius_top_right = 29423;
    public static final int RoundedImageView_riv_mutate_background = 29424;
    public static final int RoundedImageView_riv_oval = 29425;
    public static final int RoundedImageView_riv_tile_mode = 29426;
    public static final int RoundedImageView_riv_tile_mode_x = 29427;
    public static final int RoundedImageView_riv_tile_mode_y = 29428;
    public static final int ScrimInsetsFrameLayout_insetForeground = 29429;
    public static final int ScrollLayout_allowHorizontalScroll = 29430;
    public static final int ScrollLayout_exitOffset = 29431;
    public static final int ScrollLayout_isSupportExit = 29432;
    public static final int ScrollLayout_maxOffset = 29433;
    public static final int ScrollLayout_minOffset = 29434;
    public static final int ScrollLayout_scrollMode = 29435;
    /**
     * The Layout_ part sits between ScrollingViewBehavior and behavior_overlapTop. This makes it
     * one group named ScrollingViewBehavior_Layout, not an attribute of a ScrollingViewBehavior
     * group.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 29436;
    public static final int SearchView_android_focusable = 29437;
    public static final int SearchView_android_imeOptions = 29438;
    public static final int SearchView_android_inputType = 29439;
    public static final int SearchView_android_maxWidth = 29440;
    public static final int SearchView_closeIcon = 29441;
    public static final int SearchView_commitIcon = 29442;
    public static final int SearchView_defaultQueryHint = 29443;
    public static final int SearchView_goIcon = 29444;
    public static final int SearchView_iconifiedByDefault = 29445;
    public static final int SearchView_layout = 29446;
    public static final int SearchView_queryBackground = 29447;
    public static final int SearchView_queryHint = 29448;
    public static final int SearchView_searchHintIcon = 29449;
    public static final int SearchView_searchIcon = 29450;
    public static final int SearchView_submitBackground = 29451;
    public static final int SearchView_suggestionRowLayout = 29452;
    public static final int SearchView_voiceIcon = 29453;
    public static final int SecondaryConfirmation_talacc_sc_cancel = 29454;
    public static final int SecondaryConfirmation_talacc_sc_confirm = 29455;
    public static final int SecondaryConfirmation_talacc_sc_title = 29456;
    public static final int SeekBarPreference_adjustable = 29457;
    public static final int SeekBarPreference_android_layout = 29458;
    public static final int SeekBarPreference_android_max = 29459;
    public static final int SeekBarPreference_min = 29460;
    public static final int SeekBarPreference_seekBarIncrement = 29461;
    public static final int SeekBarPreference_showSeekBarValue = 29462;
    public static final int SeekBarPreference_updatesContinuously = 29463;
    public static final int SegmentedBarView_sbv_arrow_height = 29464;
    public static final int SegmentedBarView_sbv_arrow_width = 29465;
    public static final int SegmentedBarView_sbv_bar_height = 29466;
    public static final int SegmentedBarView_sbv_description_box_height = 29467;
    public static final int SegmentedBarView_sbv_description_text_size = 29468;
    public static final int SegmentedBarView_sbv_empty_segment_background = 29469;
    public static final int SegmentedBarView_sbv_empty_segment_text = 29470;
    public static final int SegmentedBarView_sbv_segment_gap_width = 29471;
    public static final int SegmentedBarView_sbv_segment_text_size = 29472;
    public static final int SegmentedBarView_sbv_show_description_text = 29473;
    public static final int SegmentedBarView_sbv_show_segment_text = 29474;
    public static final int SegmentedBarView_sbv_side_style = 29475;
    public static final int SegmentedBarView_sbv_side_text_style = 29476;
    public static final int SegmentedBarView_sbv_value_segment_text = 29477;
    public static final int SegmentedBarView_sbv_value_sign_background = 29478;
    public static final int SegmentedBarView_sbv_value_sign_height = 29479;
    public static final int SegmentedBarView_sbv_value_sign_round = 29480;
    public static final int SegmentedBarView_sbv_value_sign_width = 29481;
    public static final int SegmentedBarView_sbv_value_text_size = 29482;
    public static final int SelectableRoundedImageView_android_scaleType = 29483;
    public static final int SelectableRoundedImageView_sriv_border_color = 29484;
    public static final int SelectableRoundedImageView_sriv_border_width = 29485;
    public static final int SelectableRoundedImageView_sriv_corner_radius = 29486;
    public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 29487;
    public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 29488;
    public static final int SelectableRoundedImageView_sriv_oval = 29489;
    public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 29490;
    public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 29491;
    public static final int ShadowContainer_containerCornerRadius = 29492;
    public static final int ShadowContainer_containerDeltaLength = 29493;
    public static final int ShadowContainer_containerShadowColor = 29494;
    public static final int ShadowContainer_containerShadowRadius = 29495;
    public static final int ShadowContainer_deltaX = 29496;
    public static final int ShadowContainer_deltaY = 29497;
    public static final int ShadowContainer_enable = 29498;
    public static final int ShadowRl_shadowAlpha = 29499;
    public static final int ShadowRl_shadowRlRadius = 29500;
    /**
     * Each corner has four per-corner variants here, for family and for size. For example,
     * cornerSize is 29506 and cornerSizeTopLeft is 29509. The all-corners name and each
     * single-corner name are independent constants.
     */
    public static final int ShapeAppearance_cornerFamily = 29501;
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 29502;
    public static final int ShapeAppearance_cornerFamilyBottomRight = 29503;
    public static final int ShapeAppearance_cornerFamilyTopLeft = 29504;
    public static final int ShapeAppearance_cornerFamilyTopRight = 29505;
    public static final int ShapeAppearance_cornerSize = 29506;
    public static final int ShapeAppearance_cornerSizeBottomLeft = 29507;
    public static final int ShapeAppearance_cornerSizeBottomRight = 29508;
    public static final int ShapeAppearance_cornerSizeTopLeft = 29509;
    public static final int ShapeAppearance_cornerSizeTopRight = 29510;
    /**
     * Padding appears both as Left/Right (29514, 29515) and as Start/End (29516, 29513), each with
     * its own number. Code that reads one of these pairs does not see a value stored under the
     * other.
     */
    public static final int ShapeableImageView_contentPadding = 29511;
    public static final int ShapeableImageView_contentPaddingBottom = 29512;
    public static final int ShapeableImageView_contentPaddingEnd = 29513;
    public static final int ShapeableImageView_contentPaddingLeft = 29514;
    public static final int ShapeableImageView_contentPaddingRight = 29515;
    public static final int ShapeableImageView_contentPaddingStart = 29516;
    public static final int ShapeableImageView_contentPaddingTop = 29517;
    public static final int ShapeableImageView_shapeAppearance = 29518;
    public static final int ShapeableImageView_shapeAppearanceOverlay = 29519;
    public static final int ShapeableImageView_strokeColor = 29520;
    public static final int ShapeableImageView_strokeWidth = 29521;
    public static final int SignInButton_buttonSize = 29522;
    public static final int SignInButton_colorScheme = 29523;
    public static final int SignInButton_scopeUris = 29524;
    public static final int SimpleDraweeView_actualImageResource = 29525;
    public static final int SimpleDraweeView_actualImageScaleType = 29526;
    public static final int SimpleDraweeView_actualImageUri = 29527;
    public static final int SimpleDraweeView_backgroundImage = 29528;
    public static final int SimpleDraweeView_fadeDuration = 29529;
    public static final int SimpleDraweeView_failureImage = 29530;
    public static final int SimpleDraweeView_failureImageScaleType = 29531;
    public static final int SimpleDraweeView_overlayImage = 29532;
    public static final int SimpleDraweeView_placeholderImage = 29533;
    public static final int SimpleDraweeView_placeholderImageScaleType = 29534;
    public static final int SimpleDraweeView_pressedStateOverlayImage = 29535;
    public static final int SimpleDraweeView_progressBarAutoRotateInterval = 29536;
    public static final int SimpleDraweeView_progressBarImage = 29537;
    public static final int SimpleDraweeView_progressBarImageScaleType = 29538;
    public static final int SimpleDraweeView_retryImage = 29539;
    public static final int SimpleDraweeView_retryImageScaleType = 29540;
    public static final int SimpleDraweeView_roundAsCircle = 29541;
    public static final int SimpleDraweeView_roundBottomEnd = 29542;
    public static final int SimpleDraweeView_roundBottomLeft = 29543;
    public static final int SimpleDraweeView_roundBottomRight = 29544;
    public static final int SimpleDraweeView_roundBottomStart = 29545;
    public static final int SimpleDraweeView_roundTopEnd = 29546;
    public static final int SimpleDraweeView_roundTopLeft = 29547;
    public static final int SimpleDraweeView_roundTopRight = 29548;
    public static final int SimpleDraweeView_roundTopStart = 29549;
    public static final int SimpleDraweeView_roundWithOverlayColor = 29550;
    public static final int SimpleDraweeView_roundedCornerRadius = 29551;
    public static final int SimpleDraweeView_roundingBorderColor = 29552;
    public static final int SimpleDraweeView_roundingBorderPadding = 29553;
    public static final int SimpleDraweeView_roundingBorderWidth = 29554;
    public static final int SimpleDraweeView_viewAspectRatio = 29555;
    /**
     * Slider lists platform attributes (enabled, stepSize, value, valueFrom, valueTo) ahead of its
     * own. This ordering is a matter of position only; the numbers still rise by one from 29556 to
     * 29577 without a break.
     */
    public static final int Slider_android_enabled = 29556;
    public static final int Slider_android_stepSize = 29557;
    public static final int Slider_android_value = 29558;
    public static final int Slider_android_valueFrom = 29559;
    public static final int Slider_android_valueTo = 29560;
    public static final int Slider_haloColor = 29561;
    public static final int Slider_haloRadius = 29562;
    public static final int Slider_labelBehavior = 29563;
    public static final int Slider_labelStyle = 29564;
    public static final int Slider_thumbColor = 29565;
    public static final int Slider_thumbElevation = 29566;
    public static final int Slider_thumbRadius = 29567;
    public static final int Slider_thumbStrokeColor = 29568;
    public static final int Slider_thumbStrokeWidth = 29569;
    public static final int Slider_tickColor = 29570;
    public static final int Slider_tickColorActive = 29571;
    public static final int Slider_tickColorInactive = 29572;
    public static final int Slider_tickVisible = 29573;
    public static final int Slider_trackColor = 29574;
    public static final int Slider_trackColorActive = 29575;
    public static final int Slider_trackColorInactive = 29576;
    public static final int Slider_trackHeight = 29577;
    /**
     * SliderLayout is a distinct group from Slider even though its numbers continue directly after
     * Slider_trackHeight. 29577 belongs to Slider and 29578 to SliderLayout.
     */
    public static final int SliderLayout_PagerIndicatorStyle = 29578;
    public static final int SliderLayout_SliderStyle = 29579;
    public static final int SliderLayout_auto_cycle = 29580;
    public static final int SliderLayout_indicator_visibility = 29581;
    public static final int SliderLayout_pager_animation = 29582;
    public static final int SliderLayout_pager_animation_span = 29583;
    /**
     * The two SmartRefreshLayout_Layout entries carry 29621 and 29622, which are higher than every
     * SmartRefreshLayout_ entry listed after them (29584 to 29605). Position in this file
     * therefore does not follow numeric order. Code that derives a value from its neighbour, for
     * example 29583 + 1, reaches SmartRefreshLayout_android_clipChildren (29584), not
     * SmartRefreshLayout_Layout_layout_srlBackgroundColor.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 29621;
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 29622;
    public static final int SmartRefreshLayout_android_clipChildren = 29584;
    public static final int SmartRefreshLayout_android_clipToPadding = 29585;
    public static final int SmartRefreshLayout_srlAccentColor = 29586;
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 29587;
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 29588;
    public static final int SmartRefreshLayout_srlDragRate = 29589;
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 29590;
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 29591;
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 29592;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 29593;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 29594;
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 29595;
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 29596;
    public static final int SmartRefreshLayout_srlEnableLoadMore = 29597;
    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 29598;
    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 29599;
    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 29600;
    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 29601;
    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 29602;
    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 29603;
    public static final int SmartRefreshLayout_srlEnableRefresh = 29604;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 29605;
  }
}
