package com.garrora.publish.business.main;

/**
 * Holds int constants only; nothing here is computed at run time. Every field is static final with
 * a literal initializer, so each is a compile-time constant. It may appear in annotation values
 * and switch case labels, and javac copies the number into every class that reads it. A changed
 * value here has no effect on callers that are already compiled until they are rebuilt too.
 */
public final class R2 {

	 /**
	  * The lowercase nested name makes uses read R2.styleable.Name. Each name has the form
	  * Group_attribute. Values are ordered by group name first, then by attribute name, both
	  * compared by character code.
	  */
	 public static final class styleable {
    /**
     * The values shown run from 27600 here to 27959 for Layout_layout_constrainedHeight, and no
     * number is given to two names. That matters for a switch, where two case labels with equal
     * constant values fail to compile. No name below takes 27602 to 27605.
     */
    public static final int EasyScrollLayout_debug_name = 27600;
    public static final int EasyScrollLayout_drawOutline = 27601;
    /**
     * A Group_Layout_ block is its own group and sorts right after the group whose name it
     * extends. EasyScrollLayout_Layout therefore follows EasyScrollLayout, with values above that
     * group's last one.
     */
    public static final int EasyScrollLayout_Layout_stickyBelow = 27606;
    public static final int EasyScrollLayout_Layout_stickyMargin = 27607;
    public static final int EasyTabBarLayout_orientation = 27608;
    public static final int EasyTabBarLayout_spaceWeight = 27609;
    public static final int EasyWaterView_waterFromDiameter = 27610;
    public static final int EasyWaterView_waterStopDiameter = 27611;
    public static final int EasyWaterView_waterStrokeWidth = 27612;
    public static final int EasyWaterView_waterWaveNumbers = 27613;
    public static final int EditTextPreference_useSimpleSummaryProvider = 27614;
    public static final int EllipsizeTextView_ellipsize_index = 27615;
    public static final int EllipsizeTextView_ellipsize_text = 27616;
    public static final int EnglishWordArcProgressView_english_arc_bg_color = 27617;
    public static final int EnglishWordArcProgressView_english_arc_fg_color = 27618;
    public static final int EnglishWordArcProgressView_english_arc_height = 27619;
    public static final int EnglishWordArcProgressView_english_arc_image_res_id = 27620;
    public static final int EnglishWordArcProgressView_english_arc_pro_max = 27621;
    public static final int EnglishWordArcProgressView_english_arc_pro_min = 27622;
    public static final int EnglishWordArcProgressView_english_arc_progress = 27623;
    public static final int EnglishWordArcProgressView_english_arc_stroke_width = 27624;
    public static final int EnglishWordArcProgressView_english_arc_width = 27625;
    public static final int EnglishWordArcProgressView_english_background_color = 27626;
    public static final int ExtendedFloatingActionButton_collapsedSize = 27627;
    /**
     * ExtendedFloatingActionButton_elevation (27628) and FloatingActionButton_elevation (27669)
     * name the same attribute in different groups, so they carry different values. One group's
     * constant cannot stand in for the other's.
     */
    public static final int ExtendedFloatingActionButton_elevation = 27628;
    public static final int ExtendedFloatingActionButton_extendMotionSpec = 27629;
    public static final int ExtendedFloatingActionButton_hideMotionSpec = 27630;
    public static final int ExtendedFloatingActionButton_showMotionSpec = 27631;
    public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 27632;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 27633;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 27634;
    public static final int FillBlankView_allTextSize = 27635;
    public static final int FillBlankView_blankTextColor = 27636;
    public static final int FillBlankView_contentTextColor = 27637;
    public static final int FillBlankView_hintTextColor = 27638;
    public static final int FilterExpandTabView_isHasLine = 27639;
    public static final int FilterExpandTabView_tabLeftSize = 27640;
    public static final int FilterExpandTabView_tabRightSize = 27641;
    public static final int FilterViewItem_item_text = 27642;
    public static final int FlexboxLayout_alignContent = 27643;
    public static final int FlexboxLayout_alignItems = 27644;
    public static final int FlexboxLayout_dividerDrawable = 27645;
    public static final int FlexboxLayout_dividerDrawableHorizontal = 27646;
    public static final int FlexboxLayout_dividerDrawableVertical = 27647;
    public static final int FlexboxLayout_flexDirection = 27648;
    public static final int FlexboxLayout_flexWrap = 27649;
    public static final int FlexboxLayout_justifyContent = 27650;
    public static final int FlexboxLayout_maxLine = 27651;
    public static final int FlexboxLayout_showDivider = 27652;
    public static final int FlexboxLayout_showDividerHorizontal = 27653;
    public static final int FlexboxLayout_showDividerVertical = 27654;
    public static final int FlexboxLayout_Layout_layout_alignSelf = 27655;
    public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 27656;
    public static final int FlexboxLayout_Layout_layout_flexGrow = 27657;
    public static final int FlexboxLayout_Layout_layout_flexShrink = 27658;
    public static final int FlexboxLayout_Layout_layout_maxHeight = 27659;
    public static final int FlexboxLayout_Layout_layout_maxWidth = 27660;
    public static final int FlexboxLayout_Layout_layout_minHeight = 27661;
    public static final int FlexboxLayout_Layout_layout_minWidth = 27662;
    public static final int FlexboxLayout_Layout_layout_order = 27663;
    public static final int FlexboxLayout_Layout_layout_wrapBefore = 27664;
    /**
     * An android_ name stands for the platform android: attribute read by this group. It sits
     * first here only because 'a' sorts before 'b'.
     */
    public static final int FloatingActionButton_android_enabled = 27665;
    public static final int FloatingActionButton_backgroundTint = 27666;
    public static final int FloatingActionButton_backgroundTintMode = 27667;
    public static final int FloatingActionButton_borderWidth = 27668;
    public static final int FloatingActionButton_elevation = 27669;
    public static final int FloatingActionButton_ensureMinTouchTargetSize = 27670;
    public static final int FloatingActionButton_fabCustomSize = 27671;
    public static final int FloatingActionButton_fabSize = 27672;
    public static final int FloatingActionButton_hideMotionSpec = 27673;
    public static final int FloatingActionButton_hoveredFocusedTranslationZ = 27674;
    public static final int FloatingActionButton_maxImageSize = 27675;
    public static final int FloatingActionButton_pressedTranslationZ = 27676;
    public static final int FloatingActionButton_rippleColor = 27677;
    public static final int FloatingActionButton_shapeAppearance = 27678;
    public static final int FloatingActionButton_shapeAppearanceOverlay = 27679;
    public static final int FloatingActionButton_showMotionSpec = 27680;
    public static final int FloatingActionButton_useCompatPadding = 27681;
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 27682;
    public static final int FlowLayout_debugDraw = 27683;
    public static final int FlowLayout_flow_equally = 27684;
    public static final int FlowLayout_flow_equally_count = 27685;
    public static final int FlowLayout_flow_fold = 27686;
    public static final int FlowLayout_flow_foldLines = 27687;
    public static final int FlowLayout_flow_gravity = 27688;
    public static final int FlowLayout_flow_horizontalSpacing = 27689;
    public static final int FlowLayout_flow_verticalSpacing = 27690;
    public static final int FlowLayout_horizontalSpacing = 27691;
    public static final int FlowLayout_is_truncate = 27692;
    public static final int FlowLayout_itemSpacing = 27693;
    public static final int FlowLayout_lineSpacing = 27694;
    public static final int FlowLayout_maxTagLines = 27695;
    public static final int FlowLayout_orientation = 27696;
    public static final int FlowLayout_verticalSpacing = 27697;
    /**
     * The sort is by group, then by attribute, not by the full constant name. Sorting full names
     * would put FlowLayout_LayoutParams_ ('L') ahead of FlowLayout_debugDraw ('d'). Here the
     * LayoutParams entries instead come after FlowLayout_verticalSpacing and start at 27698.
     */
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 27698;
    public static final int FlowLayout_LayoutParams_layout_newLine = 27699;
    public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 27700;
    public static final int FollowButton_followButton_height = 27701;
    public static final int FollowButton_followButton_width = 27702;
    public static final int FollowButton_followStyle = 27703;
    public static final int FollowButton_followTextSize = 27704;
    /**
     * These two have no android_ prefix. They are values of their own, distinct from
     * Layout_android_layout_height (27943) and Layout_android_layout_width (27950).
     */
    public static final int FollowButton_layout_height = 27705;
    public static final int FollowButton_layout_width = 27706;
    public static final int FontFamily_fontProviderAuthority = 27707;
    public static final int FontFamily_fontProviderCerts = 27708;
    public static final int FontFamily_fontProviderFetchStrategy = 27709;
    public static final int FontFamily_fontProviderFetchTimeout = 27710;
    public static final int FontFamily_fontProviderPackage = 27711;
    public static final int FontFamily_fontProviderQuery = 27712;
    public static final int FontFamily_fontProviderSystemFontFamily = 27713;
    /**
     * FontFamilyFont_android_font (27714) and FontFamilyFont_font (27719) are separate entries in
     * one group, each with its own number. The five android_ entries come first because 'a' sorts
     * before 'f'.
     */
    public static final int FontFamilyFont_android_font = 27714;
    public static final int FontFamilyFont_android_fontStyle = 27715;
    public static final int FontFamilyFont_android_fontVariationSettings = 27716;
    public static final int FontFamilyFont_android_fontWeight = 27717;
    public static final int FontFamilyFont_android_ttcIndex = 27718;
    public static final int FontFamilyFont_font = 27719;
    public static final int FontFamilyFont_fontStyle = 27720;
    public static final int FontFamilyFont_fontVariationSettings = 27721;
    public static final int FontFamilyFont_fontWeight = 27722;
    public static final int FontFamilyFont_ttcIndex = 27723;
    public static final int FontStrokeView_errorTextColor = 27724;
    public static final int FontStrokeView_rightTextColor = 27725;
    public static final int ForegroundLinearLayout_android_foreground = 27726;
    public static final int ForegroundLinearLayout_android_foregroundGravity = 27727;
    public static final int ForegroundLinearLayout_foregroundInsidePadding = 27728;
    public static final int Fragment_android_id = 27729;
    public static final int Fragment_android_name = 27730;
    public static final int Fragment_android_tag = 27731;
    public static final int FragmentContainerView_android_name = 27732;
    public static final int FragmentContainerView_android_tag = 27733;
    public static final int FunGameHitBlockHeader_fghBallSpeed = 27734;
    public static final int FunGameHitBlockHeader_fghBlockHorizontalNum = 27735;
    public static final int FunGameView_fghBackColor = 27736;
    public static final int FunGameView_fghLeftColor = 27737;
    public static final int FunGameView_fghMaskTextBottom = 27738;
    public static final int FunGameView_fghMaskTextSizeBottom = 27739;
    public static final int FunGameView_fghMaskTextSizeTop = 27740;
    public static final int FunGameView_fghMaskTextTop = 27741;
    public static final int FunGameView_fghMaskTextTopPull = 27742;
    public static final int FunGameView_fghMaskTextTopRelease = 27743;
    public static final int FunGameView_fghMiddleColor = 27744;
    public static final int FunGameView_fghRightColor = 27745;
    public static final int FunGameView_fghTextGameOver = 27746;
    public static final int FunGameView_fghTextLoading = 27747;
    public static final int FunGameView_fghTextLoadingFailed = 27748;
    public static final int FunGameView_fghTextLoadingFinished = 27749;
    /**
     * Uppercase letters sort before lowercase by character code. GPUImageView ('P') therefore
     * comes before GenericDraweeHierarchy ('e') and takes the lower numbers 27750 and 27751.
     */
    public static final int GPUImageView_gpuimage_show_loading = 27750;
    public static final int GPUImageView_gpuimage_surface_type = 27751;
    public static final int GenericDraweeHierarchy_actualImageScaleType = 27752;
    public static final int GenericDraweeHierarchy_backgroundImage = 27753;
    public static final int GenericDraweeHierarchy_fadeDuration = 27754;
    public static final int GenericDraweeHierarchy_failureImage = 27755;
    public static final int GenericDraweeHierarchy_failureImageScaleType = 27756;
    public static final int GenericDraweeHierarchy_overlayImage = 27757;
    public static final int GenericDraweeHierarchy_placeholderImage = 27758;
    public static final int GenericDraweeHierarchy_placeholderImageScaleType = 27759;
    public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 27760;
    public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 27761;
    public static final int GenericDraweeHierarchy_progressBarImage = 27762;
    public static final int GenericDraweeHierarchy_progressBarImageScaleType = 27763;
    public static final int GenericDraweeHierarchy_retryImage = 27764;
    public static final int GenericDraweeHierarchy_retryImageScaleType = 27765;
    public static final int GenericDraweeHierarchy_roundAsCircle = 27766;
    public static final int GenericDraweeHierarchy_roundBottomEnd = 27767;
    public static final int GenericDraweeHierarchy_roundBottomLeft = 27768;
    public static final int GenericDraweeHierarchy_roundBottomRight = 27769;
    public static final int GenericDraweeHierarchy_roundBottomStart = 27770;
    public static final int GenericDraweeHierarchy_roundTopEnd = 27771;
    public static final int GenericDraweeHierarchy_roundTopLeft = 27772;
    public static final int GenericDraweeHierarchy_roundTopRight = 27773;
    public static final int GenericDraweeHierarchy_roundTopStart = 27774;
    public static final int GenericDraweeHierarchy_roundWithOverlayColor = 27775;
    public static final int GenericDraweeHierarchy_roundedCornerRadius = 27776;
    public static final int GenericDraweeHierarchy_roundingBorderColor = 27777;
    public static final int GenericDraweeHierarchy_roundingBorderPadding = 27778;
    public static final int GenericDraweeHierarchy_roundingBorderWidth = 27779;
    public static final int GenericDraweeHierarchy_viewAspectRatio = 27780;
    public static final int GifTextureView_gifSource = 27781;
    public static final int GifTextureView_isOpaque = 27782;
    public static final int GifView_freezesAnimation = 27783;
    public static final int GradientColor_android_centerColor = 27784;
    public static final int GradientColor_android_centerX = 27785;
    public static final int GradientColor_android_centerY = 27786;
    public static final int GradientColor_android_endColor = 27787;
    public static final int GradientColor_android_endX = 27788;
    public static final int GradientColor_android_endY = 27789;
    public static final int GradientColor_android_gradientRadius = 27790;
    public static final int GradientColor_android_startColor = 27791;
    public static final int GradientColor_android_startX = 27792;
    public static final int GradientColor_android_startY = 27793;
    public static final int GradientColor_android_tileMode = 27794;
    public static final int GradientColor_android_type = 27795;
    public static final int GradientColorItem_android_color = 27796;
    public static final int GradientColorItem_android_offset = 27797;
    public static final int GrowAnimteView_growDirection = 27798;
    public static final int GrowAnimteView_growDuration = 27799;
    public static final int GrowAnimteView_growResources = 27800;
    public static final int GrowAnimteView_showResources = 27801;
    public static final int HandWriteView_fontStrokeColor = 27802;
    public static final int HandWriteView_handWriterClip = 27803;
    public static final int HandWriteView_pathStrokeColor = 27804;
    public static final int HandWriteView_pathStrokeSize = 27805;
    public static final int HandWriteView_viewRealAspect = 27806;
    public static final int HoloCircularProgressBar_android_gravity = 27807;
    public static final int HoloCircularProgressBar_marker_progress = 27808;
    public static final int HoloCircularProgressBar_marker_visible = 27809;
    public static final int HoloCircularProgressBar_progress = 27810;
    public static final int HoloCircularProgressBar_progress_background_color = 27811;
    public static final int HoloCircularProgressBar_progress_color = 27812;
    public static final int HoloCircularProgressBar_stroke_width = 27813;
    public static final int HoloCircularProgressBar_thumb_visible = 27814;
    public static final int HorizontalListView_android_divider = 27815;
    public static final int HorizontalListView_android_fadingEdgeLength = 27816;
    public static final int HorizontalListView_android_requiresFadingEdge = 27817;
    public static final int HorizontalListView_dividerWidth = 27818;
    public static final int ImageFilterView_altSrc = 27819;
    public static final int ImageFilterView_blendSrc = 27820;
    public static final int ImageFilterView_brightness = 27821;
    public static final int ImageFilterView_contrast = 27822;
    public static final int ImageFilterView_crossfade = 27823;
    public static final int ImageFilterView_imagePanX = 27824;
    public static final int ImageFilterView_imagePanY = 27825;
    public static final int ImageFilterView_imageRotate = 27826;
    public static final int ImageFilterView_imageZoom = 27827;
    public static final int ImageFilterView_overlay = 27828;
    public static final int ImageFilterView_round = 27829;
    public static final int ImageFilterView_roundPercent = 27830;
    public static final int ImageFilterView_saturation = 27831;
    public static final int ImageFilterView_warmth = 27832;
    public static final int IndicatorView_activeColor = 27833;
    public static final int IndicatorView_paddingHor = 27834;
    public static final int IndicatorView_paddingVer = 27835;
    public static final int IndicatorView_textColor = 27836;
    public static final int IndicatorView_textSize = 27837;
    public static final int InputView_bottomLineColor = 27838;
    public static final int InputView_circleColor = 27839;
    public static final int InputView_divideLineColor = 27840;
    public static final int InputView_divideLineWidth = 27841;
    public static final int InputView_focusedColor = 27842;
    public static final int InputView_maxCount = 27843;
    public static final int InputView_psdType = 27844;
    public static final int InputView_radius = 27845;
    public static final int InputView_rectAngle = 27846;
    public static final int Insets_paddingBottomSystemWindowInsets = 27847;
    public static final int Insets_paddingLeftSystemWindowInsets = 27848;
    public static final int Insets_paddingRightSystemWindowInsets = 27849;
    public static final int Insets_paddingTopSystemWindowInsets = 27850;
    public static final int JazzyListView_effect = 27851;
    public static final int JazzyListView_max_velocity = 27852;
    public static final int JazzyListView_only_animate_fling = 27853;
    public static final int JazzyListView_only_animate_new_items = 27854;
    public static final int JazzyListView_simulate_grid_with_list = 27855;
    /**
     * The same character-code rule places KPSwitchPanelLayout ahead of KeyAttribute, because 'P'
     * sorts before 'e', giving it 27856.
     */
    public static final int KPSwitchPanelLayout_ignore_recommend_height = 27856;
    public static final int KeyAttribute_android_alpha = 27857;
    public static final int KeyAttribute_android_elevation = 27858;
    public static final int KeyAttribute_android_rotation = 27859;
    public static final int KeyAttribute_android_rotationX = 27860;
    public static final int KeyAttribute_android_rotationY = 27861;
    public static final int KeyAttribute_android_scaleX = 27862;
    public static final int KeyAttribute_android_scaleY = 27863;
    public static final int KeyAttribute_android_transformPivotX = 27864;
    public static final int KeyAttribute_android_transformPivotY = 27865;
    public static final int KeyAttribute_android_translationX = 27866;
    public static final int KeyAttribute_android_translationY = 27867;
    public static final int KeyAttribute_android_translationZ = 27868;
    public static final int KeyAttribute_curveFit = 27869;
    public static final int KeyAttribute_framePosition = 27870;
    public static final int KeyAttribute_motionProgress = 27871;
    public static final int KeyAttribute_motionTarget = 27872;
    public static final int KeyAttribute_transformPivotTarget = 27873;
    public static final int KeyAttribute_transitionEasing = 27874;
    public static final int KeyAttribute_transitionPathRotate = 27875;
    public static final int KeyCycle_android_alpha = 27876;
    public static final int KeyCycle_android_elevation = 27877;
    public static final int KeyCycle_android_rotation = 27878;
    public static final int KeyCycle_android_rotationX = 27879;
    public static final int KeyCycle_android_rotationY = 27880;
    public static final int KeyCycle_android_scaleX = 27881;
    public static final int KeyCycle_android_scaleY = 27882;
    public static final int KeyCycle_android_translationX = 27883;
    public static final int KeyCycle_android_translationY = 27884;
    public static final int KeyCycle_android_translationZ = 27885;
    public static final int KeyCycle_curveFit = 27886;
    public static final int KeyCycle_framePosition = 27887;
    public static final int KeyCycle_motionProgress = 27888;
    public static final int KeyCycle_motionTarget = 27889;
    public static final int KeyCycle_transitionEasing = 27890;
    public static final int KeyCycle_transitionPathRotate = 27891;
    public static final int KeyCycle_waveOffset = 27892;
    public static final int KeyCycle_wavePeriod = 27893;
    public static final int KeyCycle_wavePhase = 27894;
    public static final int KeyCycle_waveShape = 27895;
    public static final int KeyCycle_waveVariesBy = 27896;
    public static final int KeyPosition_curveFit = 27897;
    public static final int KeyPosition_drawPath = 27898;
    public static final int KeyPosition_framePosition = 27899;
    public static final int KeyPosition_keyPositionType = 27900;
    public static final int KeyPosition_motionTarget = 27901;
    public static final int KeyPosition_pathMotionArc = 27902;
    public static final int KeyPosition_percentHeight = 27903;
    public static final int KeyPosition_percentWidth = 27904;
    public static final int KeyPosition_percentX = 27905;
    public static final int KeyPosition_percentY = 27906;
    public static final int KeyPosition_sizePercent = 27907;
    public static final int KeyPosition_transitionEasing = 27908;
    public static final int KeyTimeCycle_android_alpha = 27909;
    public static final int KeyTimeCycle_android_elevation = 27910;
    public static final int KeyTimeCycle_android_rotation = 27911;
    public static final int KeyTimeCycle_android_rotationX = 27912;
    public static final int KeyTimeCycle_android_rotationY = 27913;
    public static final int KeyTimeCycle_android_scaleX = 27914;
    public static final int KeyTimeCycle_android_scaleY = 27915;
    public static final int KeyTimeCycle_android_translationX = 27916;
    public static final int KeyTimeCycle_android_translationY = 27917;
    public static final int KeyTimeCycle_android_translationZ = 27918;
    public static final int KeyTimeCycle_curveFit = 27919;
    public static final int KeyTimeCycle_framePosition = 27920;
    public static final int KeyTimeCycle_motionProgress = 27921;
    public static final int KeyTimeCycle_motionTarget = 27922;
    public static final int KeyTimeCycle_transitionEasing = 27923;
    public static final int KeyTimeCycle_transitionPathRotate = 27924;
    public static final int KeyTimeCycle_waveDecay = 27925;
    public static final int KeyTimeCycle_waveOffset = 27926;
    public static final int KeyTimeCycle_wavePeriod = 27927;
    public static final int KeyTimeCycle_wavePhase = 27928;
    public static final int KeyTimeCycle_waveShape = 27929;
    public static final int KeyTrigger_framePosition = 27930;
    public static final int KeyTrigger_motionTarget = 27931;
    public static final int KeyTrigger_motion_postLayoutCollision = 27932;
    public static final int KeyTrigger_motion_triggerOnCollision = 27933;
    public static final int KeyTrigger_onCross = 27934;
    public static final int KeyTrigger_onNegativeCross = 27935;
    public static final int KeyTrigger_onPositiveCross = 27936;
    public static final int KeyTrigger_triggerId = 27937;
    public static final int KeyTrigger_triggerReceiver = 27938;
    public static final int KeyTrigger_triggerSlack = 27939;
    public static final int KeyTrigger_viewTransitionOnCross = 27940;
    public static final int KeyTrigger_viewTransitionOnNegativeCross = 27941;
    public static final int KeyTrigger_viewTransitionOnPositiveCross = 27942;
    /**
     * Declaration order in this group does not match value order. The numbers follow the attribute
     * names sorted by character code: layout_height gets 27943, then marginBottom, End, Left,
     * Right, Start and Top get 27944 to 27949, layout_width 27950 and orientation 27951. Code that
     * walks these by line position, or a new entry numbered by where it sits in the source, would
     * not match that sort.
     */
    public static final int Layout_android_orientation = 27951;
    public static final int Layout_android_layout_width = 27950;
    public static final int Layout_android_layout_height = 27943;
    public static final int Layout_android_layout_marginLeft = 27946;
    public static final int Layout_android_layout_marginTop = 27949;
    public static final int Layout_android_layout_marginRight = 27947;
    public static final int Layout_android_layout_marginBottom = 27944;
    public static final int Layout_android_layout_marginStart = 27948;
    public static final int Layout_android_layout_marginEnd = 27945;
    /**
     * Ordering resumes normally after the android_ entries. barrierAllowsGoneWidgets takes 27952,
     * one past the highest android_ value, 27951.
     */
    public static final int Layout_barrierAllowsGoneWidgets = 27952;
    public static final int Layout_barrierDirection = 27953;
    public static final int Layout_barrierMargin = 27954;
    public static final int Layout_chainUseRtl = 27955;
    public static final int Layout_constraint_referenced_ids = 27956;
    public static final int Layout_constraint_referenced_tags = 27957;
    public static final int Layout_guidelineUseRtl = 27958;
    public static final int Layout_layout_constrainedHeight = 27959;
	 }
}
