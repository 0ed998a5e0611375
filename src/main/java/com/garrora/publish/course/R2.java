package com.garrora.publish.course;

/**
 * Holds int constants for a package that has no other members. Each field is static final and set
 * from a literal, so Java treats it as a compile-time constant. Any class that reads one gets the
 * number copied into its own bytecode. After a value here changes, every class that uses it must
 * be recompiled, or it keeps the old number.
 */
public final class R2 {
  /**
   * Every field is named as a prefix, an underscore, then an attribute name, for example
   * FlexboxLayout_flexWrap. Because the values are compile-time constants, they can be used as
   * switch case labels and annotation arguments. They cannot be used that way if they become
   * non-final or are computed at run time.
   */
  public static final class styleable {
    /**
     * The first two values, 27678 and 27679, are separate from the rest. The next value is 27686.
     * Every value from 27686 to 28040 is used exactly once. That is 355 fields for 355 numbers, so
     * no two constants in this class share a value. Any new entry must keep that uniqueness, or
     * two attributes would become indistinguishable.
     */
    public static final int EasyScrollLayout_debug_name=27678;
    public static final int EasyScrollLayout_drawOutline=27679;
    public static final int EasyTabBarLayout_orientation=27686;
    public static final int EasyTabBarLayout_spaceWeight=27687;
    public static final int EasyWaterView_waterFromDiameter=27688;
    public static final int EasyWaterView_waterStopDiameter=27689;
    public static final int EasyWaterView_waterStrokeWidth=27690;
    public static final int EasyWaterView_waterWaveNumbers=27691;
    public static final int EditTextPreference_useSimpleSummaryProvider=27692;
    public static final int EllipsizeTextView_ellipsize_index=27693;
    public static final int EllipsizeTextView_ellipsize_text=27694;
    public static final int EnglishWordArcProgressView_english_arc_bg_color=27695;
    public static final int EnglishWordArcProgressView_english_arc_fg_color=27696;
    public static final int EnglishWordArcProgressView_english_arc_height=27697;
    public static final int EnglishWordArcProgressView_english_arc_image_res_id=27698;
    public static final int EnglishWordArcProgressView_english_arc_pro_max=27699;
    public static final int EnglishWordArcProgressView_english_arc_pro_min=27700;
    public static final int EnglishWordArcProgressView_english_arc_progress=27701;
    public static final int EnglishWordArcProgressView_english_arc_stroke_width=27702;
    public static final int EnglishWordArcProgressView_english_arc_width=27703;
    public static final int EnglishWordArcProgressView_english_background_color=27704;
    /**
     * Fields are listed by name, not by value. These two Behavior_Layout entries, 27711 and 27712,
     * come before the plain ExtendedFloatingActionButton entries, 27705 to 27710. Always look a
     * value up by its name. Never assume the next field holds the next number.
     */
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide=27711;
    public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink=27712;
    /**
     * Within one prefix, values run upward in name order. Here 27705 for collapsedSize rises by
     * one per field to 27710 for shrinkMotionSpec. That is six attributes in six numbers.
     */
    public static final int ExtendedFloatingActionButton_collapsedSize=27705;
    public static final int ExtendedFloatingActionButton_elevation=27706;
    public static final int ExtendedFloatingActionButton_extendMotionSpec=27707;
    public static final int ExtendedFloatingActionButton_hideMotionSpec=27708;
    public static final int ExtendedFloatingActionButton_showMotionSpec=27709;
    public static final int ExtendedFloatingActionButton_shrinkMotionSpec=27710;
    public static final int FillBlankView_allTextSize=27713;
    public static final int FillBlankView_blankTextColor=27714;
    public static final int FillBlankView_contentTextColor=27715;
    public static final int FillBlankView_hintTextColor=27716;
    public static final int FilterExpandTabView_isHasLine=27717;
    public static final int FilterExpandTabView_tabLeftSize=27718;
    public static final int FilterExpandTabView_tabRightSize=27719;
    public static final int FilterViewItem_item_text=27720;
    /**
     * FlexboxLayout_ takes 27721 to 27732, which is 12 fields. FlexboxLayout_Layout_ follows at
     * 27733 to 27742, which is 10 fields. The two prefixes are separate groups even though one
     * name starts with the other.
     */
    public static final int FlexboxLayout_alignContent=27721;
    public static final int FlexboxLayout_alignItems=27722;
    public static final int FlexboxLayout_dividerDrawable=27723;
    public static final int FlexboxLayout_dividerDrawableHorizontal=27724;
    public static final int FlexboxLayout_dividerDrawableVertical=27725;
    public static final int FlexboxLayout_flexDirection=27726;
    public static final int FlexboxLayout_flexWrap=27727;
    public static final int FlexboxLayout_justifyContent=27728;
    public static final int FlexboxLayout_maxLine=27729;
    public static final int FlexboxLayout_showDivider=27730;
    public static final int FlexboxLayout_showDividerHorizontal=27731;
    public static final int FlexboxLayout_showDividerVertical=27732;
    public static final int FlexboxLayout_Layout_layout_alignSelf=27733;
    public static final int FlexboxLayout_Layout_layout_flexBasisPercent=27734;
    public static final int FlexboxLayout_Layout_layout_flexGrow=27735;
    public static final int FlexboxLayout_Layout_layout_flexShrink=27736;
    public static final int FlexboxLayout_Layout_layout_maxHeight=27737;
    public static final int FlexboxLayout_Layout_layout_maxWidth=27738;
    public static final int FlexboxLayout_Layout_layout_minHeight=27739;
    public static final int FlexboxLayout_Layout_layout_minWidth=27740;
    public static final int FlexboxLayout_Layout_layout_order=27741;
    public static final int FlexboxLayout_Layout_layout_wrapBefore=27742;
    /**
     * Same out-of-order pattern as above. This field is 27760, one past the last plain
     * FloatingActionButton_ value, 27759 for useCompatPadding. It is listed first only because of
     * how its name sorts.
     */
    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide=27760;
    public static final int FloatingActionButton_android_enabled=27743;
    public static final int FloatingActionButton_backgroundTint=27744;
    public static final int FloatingActionButton_backgroundTintMode=27745;
    public static final int FloatingActionButton_borderWidth=27746;
    public static final int FloatingActionButton_elevation=27747;
    public static final int FloatingActionButton_ensureMinTouchTargetSize=27748;
    public static final int FloatingActionButton_fabCustomSize=27749;
    public static final int FloatingActionButton_fabSize=27750;
    public static final int FloatingActionButton_hideMotionSpec=27751;
    public static final int FloatingActionButton_hoveredFocusedTranslationZ=27752;
    public static final int FloatingActionButton_maxImageSize=27753;
    public static final int FloatingActionButton_pressedTranslationZ=27754;
    public static final int FloatingActionButton_rippleColor=27755;
    public static final int FloatingActionButton_shapeAppearance=27756;
    public static final int FloatingActionButton_shapeAppearanceOverlay=27757;
    public static final int FloatingActionButton_showMotionSpec=27758;
    public static final int FloatingActionButton_useCompatPadding=27759;
    /**
     * The three FlowLayout_LayoutParams_ fields hold 27776 to 27778. They sit above the
     * FlowLayout_ fields, which run from 27761 to 27775, so their position in the list does not
     * match their value.
     */
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing=27776;
    public static final int FlowLayout_LayoutParams_layout_newLine=27777;
    public static final int FlowLayout_LayoutParams_layout_verticalSpacing=27778;
    public static final int FlowLayout_debugDraw=27761;
    public static final int FlowLayout_flow_equally=27762;
    public static final int FlowLayout_flow_equally_count=27763;
    public static final int FlowLayout_flow_fold=27764;
    public static final int FlowLayout_flow_foldLines=27765;
    public static final int FlowLayout_flow_gravity=27766;
    public static final int FlowLayout_flow_horizontalSpacing=27767;
    public static final int FlowLayout_flow_verticalSpacing=27768;
    public static final int FlowLayout_horizontalSpacing=27769;
    public static final int FlowLayout_is_truncate=27770;
    public static final int FlowLayout_itemSpacing=27771;
    public static final int FlowLayout_lineSpacing=27772;
    public static final int FlowLayout_maxTagLines=27773;
    public static final int FlowLayout_orientation=27774;
    public static final int FlowLayout_verticalSpacing=27775;
    public static final int FollowButton_followButton_height=27779;
    public static final int FollowButton_followButton_width=27780;
    public static final int FollowButton_followStyle=27781;
    public static final int FollowButton_followTextSize=27782;
    public static final int FollowButton_layout_height=27783;
    public static final int FollowButton_layout_width=27784;
    /**
     * FontFamilyFont_ fields come before FontFamily_ fields here, but their numbers, 27792 to
     * 27801, come after FontFamily_, which runs from 27785 to 27791.
     */
    public static final int FontFamilyFont_android_font=27792;
    public static final int FontFamilyFont_android_fontStyle=27793;
    public static final int FontFamilyFont_android_fontVariationSettings=27794;
    public static final int FontFamilyFont_android_fontWeight=27795;
    public static final int FontFamilyFont_android_ttcIndex=27796;
    public static final int FontFamilyFont_font=27797;
    public static final int FontFamilyFont_fontStyle=27798;
    public static final int FontFamilyFont_fontVariationSettings=27799;
    public static final int FontFamilyFont_fontWeight=27800;
    public static final int FontFamilyFont_ttcIndex=27801;
    public static final int FontFamily_fontProviderAuthority=27785;
    public static final int FontFamily_fontProviderCerts=27786;
    public static final int FontFamily_fontProviderFetchStrategy=27787;
    public static final int FontFamily_fontProviderFetchTimeout=27788;
    public static final int FontFamily_fontProviderPackage=27789;
    public static final int FontFamily_fontProviderQuery=27790;
    public static final int FontFamily_fontProviderSystemFontFamily=27791;
    public static final int FontStrokeView_errorTextColor=27802;
    public static final int FontStrokeView_rightTextColor=27803;
    public static final int ForegroundLinearLayout_android_foreground=27804;
    public static final int ForegroundLinearLayout_android_foregroundGravity=27805;
    public static final int ForegroundLinearLayout_foregroundInsidePadding=27806;
    /**
     * Fragment_ and FragmentContainerView_ both have android_name and android_tag fields. They are
     * different constants: 27808 and 27809 against 27810 and 27811. Sharing an attribute name
     * across prefixes does not mean sharing a value.
     */
    public static final int Fragment_android_id=27807;
    public static final int Fragment_android_name=27808;
    public static final int Fragment_android_tag=27809;
    public static final int FragmentContainerView_android_name=27810;
    public static final int FragmentContainerView_android_tag=27811;
    public static final int FunGameHitBlockHeader_fghBallSpeed=27812;
    public static final int FunGameHitBlockHeader_fghBlockHorizontalNum=27813;
    public static final int FunGameView_fghBackColor=27814;
    public static final int FunGameView_fghLeftColor=27815;
    public static final int FunGameView_fghMaskTextBottom=27816;
    public static final int FunGameView_fghMaskTextSizeBottom=27817;
    public static final int FunGameView_fghMaskTextSizeTop=27818;
    public static final int FunGameView_fghMaskTextTop=27819;
    public static final int FunGameView_fghMaskTextTopPull=27820;
    public static final int FunGameView_fghMaskTextTopRelease=27821;
    public static final int FunGameView_fghMiddleColor=27822;
    public static final int FunGameView_fghRightColor=27823;
    public static final int FunGameView_fghTextGameOver=27824;
    public static final int FunGameView_fghTextLoading=27825;
    public static final int FunGameView_fghTextLoadingFailed=27826;
    public static final int FunGameView_fghTextLoadingFinished=27827;
    public static final int GPUImageView_gpuimage_show_loading=27828;
    public static final int GPUImageView_gpuimage_surface_type=27829;
    public static final int GenericDraweeHierarchy_actualImageScaleType=27830;
    public static final int GenericDraweeHierarchy_backgroundImage=27831;
    public static final int GenericDraweeHierarchy_fadeDuration=27832;
    public static final int GenericDraweeHierarchy_failureImage=27833;
    public static final int GenericDraweeHierarchy_failureImageScaleType=27834;
    public static final int GenericDraweeHierarchy_overlayImage=27835;
    public static final int GenericDraweeHierarchy_placeholderImage=27836;
    public static final int GenericDraweeHierarchy_placeholderImageScaleType=27837;
    public static final int GenericDraweeHierarchy_pressedStateOverlayImage=27838;
    public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval=27839;
    public static final int GenericDraweeHierarchy_progressBarImage=27840;
    public static final int GenericDraweeHierarchy_progressBarImageScaleType=27841;
    public static final int GenericDraweeHierarchy_retryImage=27842;
    public static final int GenericDraweeHierarchy_retryImageScaleType=27843;
    public static final int GenericDraweeHierarchy_roundAsCircle=27844;
    public static final int GenericDraweeHierarchy_roundBottomEnd=27845;
    public static final int GenericDraweeHierarchy_roundBottomLeft=27846;
    public static final int GenericDraweeHierarchy_roundBottomRight=27847;
    public static final int GenericDraweeHierarchy_roundBottomStart=27848;
    public static final int GenericDraweeHierarchy_roundTopEnd=27849;
    public static final int GenericDraweeHierarchy_roundTopLeft=27850;
    public static final int GenericDraweeHierarchy_roundTopRight=27851;
    public static final int GenericDraweeHierarchy_roundTopStart=27852;
    public static final int GenericDraweeHierarchy_roundWithOverlayColor=27853;
    public static final int GenericDraweeHierarchy_roundedCornerRadius=27854;
    public static final int GenericDraweeHierarchy_roundingBorderColor=27855;
    public static final int GenericDraweeHierarchy_roundingBorderPadding=27856;
    public static final int GenericDraweeHierarchy_roundingBorderWidth=27857;
    public static final int GenericDraweeHierarchy_viewAspectRatio=27858;
    public static final int GifTextureView_gifSource=27859;
    public static final int GifTextureView_isOpaque=27860;
    public static final int GifView_freezesAnimation=27861;
    /**
     * GradientColorItem_ holds 27874 and 27875, just past the GradientColor_ group listed below
     * it, which runs from 27862 to 27873. The order in the file differs from the numeric order.
     */
    public static final int GradientColorItem_android_color=27874;
    public static final int GradientColorItem_android_offset=27875;
    public static final int GradientColor_android_centerColor=27862;
    public static final int GradientColor_android_centerX=27863;
    public static final int GradientColor_android_centerY=27864;
    public static final int GradientColor_android_endColor=27865;
    public static final int GradientColor_android_endX=27866;
    public static final int GradientColor_android_endY=27867;
    public static final int GradientColor_android_gradientRadius=27868;
    public static final int GradientColor_android_startColor=27869;
    public static final int GradientColor_android_startX=27870;
    public static final int GradientColor_android_startY=27871;
    public static final int GradientColor_android_tileMode=27872;
    public static final int GradientColor_android_type=27873;
    public static final int GrowAnimteView_growDirection=27876;
    public static final int GrowAnimteView_growDuration=27877;
    public static final int GrowAnimteView_growResources=27878;
    public static final int GrowAnimteView_showResources=27879;
    public static final int HandWriteView_fontStrokeColor=27880;
    public static final int HandWriteView_handWriterClip=27881;
    public static final int HandWriteView_pathStrokeColor=27882;
    public static final int HandWriteView_pathStrokeSize=27883;
    public static final int HandWriteView_viewRealAspect=27884;
    public static final int HoloCircularProgressBar_android_gravity=27885;
    public static final int HoloCircularProgressBar_marker_progress=27886;
    public static final int HoloCircularProgressBar_marker_visible=27887;
    public static final int HoloCircularProgressBar_progress=27888;
    public static final int HoloCircularProgressBar_progress_background_color=27889;
    public static final int HoloCircularProgressBar_progress_color=27890;
    public static final int HoloCircularProgressBar_stroke_width=27891;
    public static final int HoloCircularProgressBar_thumb_visible=27892;
    public static final int HorizontalListView_android_divider=27893;
    public static final int HorizontalListView_android_fadingEdgeLength=27894;
    public static final int HorizontalListView_android_requiresFadingEdge=27895;
    public static final int HorizontalListView_dividerWidth=27896;
    public static final int ImageFilterView_altSrc=27897;
    public static final int ImageFilterView_blendSrc=27898;
    public static final int ImageFilterView_brightness=27899;
    public static final int ImageFilterView_contrast=27900;
    public static final int ImageFilterView_crossfade=27901;
    public static final int ImageFilterView_imagePanX=27902;
    public static final int ImageFilterView_imagePanY=27903;
    public static final int ImageFilterView_imageRotate=27904;
    public static final int ImageFilterView_imageZoom=27905;
    public static final int ImageFilterView_overlay=27906;
    public static final int ImageFilterView_round=27907;
    public static final int ImageFilterView_roundPercent=27908;
    public static final int ImageFilterView_saturation=27909;
    public static final int ImageFilterView_warmth=27910;
    public static final int IndicatorView_activeColor=27911;
    public static final int IndicatorView_paddingHor=27912;
    public static final int IndicatorView_paddingVer=27913;
    public static final int IndicatorView_textColor=27914;
    public static final int IndicatorView_textSize=27915;
    public static final int InputView_bottomLineColor=27916;
    public static final int InputView_circleColor=27917;
    public static final int InputView_divideLineColor=27918;
    public static final int InputView_divideLineWidth=27919;
    public static final int InputView_focusedColor=27920;
    public static final int InputView_maxCount=27921;
    public static final int InputView_psdType=27922;
    public static final int InputView_radius=27923;
    public static final int InputView_rectAngle=27924;
    public static final int Insets_paddingBottomSystemWindowInsets=27925;
    public static final int Insets_paddingLeftSystemWindowInsets=27926;
    public static final int Insets_paddingRightSystemWindowInsets=27927;
    public static final int Insets_paddingTopSystemWindowInsets=27928;
    public static final int JazzyListView_effect=27929;
    public static final int JazzyListView_max_velocity=27930;
    public static final int JazzyListView_only_animate_fling=27931;
    public static final int JazzyListView_only_animate_new_items=27932;
    public static final int JazzyListView_simulate_grid_with_list=27933;
    public static final int KPSwitchPanelLayout_ignore_recommend_height=27934;
    /**
     * KeyAttribute_, KeyCycle_ and KeyTimeCycle_ repeat many attribute names, such as
     * android_alpha and curveFit. Each prefix still has its own block: 27935 to 27953, 27954 to
     * 27974, and 27987 to 28007. Code that handles one of these groups must use that group's
     * fields.
     */
    public static final int KeyAttribute_android_alpha=27935;
    public static final int KeyAttribute_android_elevation=27936;
    public static final int KeyAttribute_android_rotation=27937;
    public static final int KeyAttribute_android_rotationX=27938;
    public static final int KeyAttribute_android_rotationY=27939;
    public static final int KeyAttribute_android_scaleX=27940;
    public static final int KeyAttribute_android_scaleY=27941;
    public static final int KeyAttribute_android_transformPivotX=27942;
    public static final int KeyAttribute_android_transformPivotY=27943;
    public static final int KeyAttribute_android_translationX=27944;
    public static final int KeyAttribute_android_translationY=27945;
    public static final int KeyAttribute_android_translationZ=27946;
    public static final int KeyAttribute_curveFit=27947;
    public static final int KeyAttribute_framePosition=27948;
    public static final int KeyAttribute_motionProgress=27949;
    public static final int KeyAttribute_motionTarget=27950;
    public static final int KeyAttribute_transformPivotTarget=27951;
    public static final int KeyAttribute_transitionEasing=27952;
    public static final int KeyAttribute_transitionPathRotate=27953;
    public static final int KeyCycle_android_alpha=27954;
    public static final int KeyCycle_android_elevation=27955;
    public static final int KeyCycle_android_rotation=27956;
    public static final int KeyCycle_android_rotationX=27957;
    public static final int KeyCycle_android_rotationY=27958;
    public static final int KeyCycle_android_scaleX=27959;
    public static final int KeyCycle_android_scaleY=27960;
    public static final int KeyCycle_android_translationX=27961;
    public static final int KeyCycle_android_translationY=27962;
    public static final int KeyCycle_android_translationZ=27963;
    public static final int KeyCycle_curveFit=27964;
    public static final int KeyCycle_framePosition=27965;
    public static final int KeyCycle_motionProgress=27966;
    public static final int KeyCycle_motionTarget=27967;
    public static final int KeyCycle_transitionEasing=27968;
    public static final int KeyCycle_transitionPathRotate=27969;
    public static final int KeyCycle_waveOffset=27970;
    public static final int KeyCycle_wavePeriod=27971;
    public static final int KeyCycle_wavePhase=27972;
    public static final int KeyCycle_waveShape=27973;
    public static final int KeyCycle_waveVariesBy=27974;
    public static final int KeyPosition_curveFit=27975;
    public static final int KeyPosition_drawPath=27976;
    public static final int KeyPosition_framePosition=27977;
    public static final int KeyPosition_keyPositionType=27978;
    public static final int KeyPosition_motionTarget=27979;
    public static final int KeyPosition_pathMotionArc=27980;
    public static final int KeyPosition_percentHeight=27981;
    public static final int KeyPosition_percentWidth=27982;
    public static final int KeyPosition_percentX=27983;
    public static final int KeyPosition_percentY=27984;
    public static final int KeyPosition_sizePercent=27985;
    public static final int KeyPosition_transitionEasing=27986;
    public static final int KeyTimeCycle_android_alpha=27987;
    public static final int KeyTimeCycle_android_elevation=27988;
    public static final int KeyTimeCycle_android_rotation=27989;
    public static final int KeyTimeCycle_android_rotationX=27990;
    public static final int KeyTimeCycle_android_rotationY=27991;
    public static final int KeyTimeCycle_android_scaleX=27992;
    public static final int KeyTimeCycle_android_scaleY=27993;
    public static final int KeyTimeCycle_android_translationX=27994;
    public static final int KeyTimeCycle_android_translationY=27995;
    public static final int KeyTimeCycle_android_translationZ=27996;
    public static final int KeyTimeCycle_curveFit=27997;
    public static final int KeyTimeCycle_framePosition=27998;
    /**
     * The values cross from 27999 to 28000 here with no gap. The numbers are plain consecutive
     * integers, not groups sized by decimal digits.
     */
    public static final int KeyTimeCycle_motionProgress=27999;
    public static final int KeyTimeCycle_motionTarget=28000;
    public static final int KeyTimeCycle_transitionEasing=28001;
    public static final int KeyTimeCycle_transitionPathRotate=28002;
    public static final int KeyTimeCycle_waveDecay=28003;
    public static final int KeyTimeCycle_waveOffset=28004;
    public static final int KeyTimeCycle_wavePeriod=28005;
    public static final int KeyTimeCycle_wavePhase=28006;
    public static final int KeyTimeCycle_waveShape=28007;
    public static final int KeyTrigger_framePosition=28008;
    public static final int KeyTrigger_motionTarget=28009;
    public static final int KeyTrigger_motion_postLayoutCollision=28010;
    public static final int KeyTrigger_motion_triggerOnCollision=28011;
    public static final int KeyTrigger_onCross=28012;
    public static final int KeyTrigger_onNegativeCross=28013;
    public static final int KeyTrigger_onPositiveCross=28014;
    public static final int KeyTrigger_triggerId=28015;
    public static final int KeyTrigger_triggerReceiver=28016;
    public static final int KeyTrigger_triggerSlack=28017;
    public static final int KeyTrigger_viewTransitionOnCross=28018;
    public static final int KeyTrigger_viewTransitionOnNegativeCross=28019;
    public static final int KeyTrigger_viewTransitionOnPositiveCross=28020;
    /**
     * Layout_ is the last prefix shown. It starts at 28021, and its last field,
     * layout_constraintBaseline_toBaselineOf, holds 28040, the largest value in the class. A field
     * added after it and numbered upward from there would start at 28041.
     */
    public static final int Layout_android_layout_height=28021;
    public static final int Layout_android_layout_marginBottom=28022;
    public static final int Layout_android_layout_marginEnd=28023;
    public static final int Layout_android_layout_marginLeft=28024;
    public static final int Layout_android_layout_marginRight=28025;
    public static final int Layout_android_layout_marginStart=28026;
    public static final int Layout_android_layout_marginTop=28027;
    public static final int Layout_android_layout_width=28028;
    public static final int Layout_android_orientation=28029;
    public static final int Layout_barrierAllowsGoneWidgets=28030;
    public static final int Layout_barrierDirection=28031;
    public static final int Layout_barrierMargin=28032;
    public static final int Layout_chainUseRtl=28033;
    public static final int Layout_constraint_referenced_ids=28034;
    public static final int Layout_constraint_referenced_tags=28035;
    public static final int Layout_guidelineUseRtl=28036;
    public static final int Layout_layout_constrainedHeight=28037;
    public static final int Layout_layout_constrainedWidth=28038;
    public static final int Layout_layout_constraintBaseline_creator=28039;
    public static final int Layout_layout_constraintBaseline_toBaselineOf=28040;
   }
}
