package com.garrora.publish.monkeybook;

/**
 * Holds only compile-time int constants and is final, so it is never subclassed. Callers compile
 * these values into their own code, so any class that reads a constant must be recompiled after
 * the value changes here.
 */
public final class R2 {
		/**
		 * Every constant here is unique and the values run with no gap from 0x66e to 0x854, which
		 * is 0x854 - 0x66e + 1 = 487 entries, one per name. Names are listed in character-code
		 * order: uppercase letters first, then the underscore, then lowercase letters. A new name
		 * has to go at its sorted place, and every value after it moves up by one so the run stays
		 * unbroken.
		 */
		public static final class attr {
		/**
		 * First value of the run. Code that checks whether a value falls inside this block can use
		 * 0x66e as the lower bound.
		 */
		public static final int primaryActivityName=0x66e;
        public static final int progress=0x66f;
		public static final int progressBarAutoRotateInterval=0x670;
        public static final int progressBarImage=0x671;
		public static final int progressBarImageScaleType=0x672;
        public static final int progressBarPadding=0x673;
		/**
		 * progressBarStyle comes before progress_background_color because 'B' has a lower
		 * character code than '_'. All of the progress_ entries follow every progressBar entry.
		 */
		public static final int progressBarStyle=0x674;
        /**进度背景色*/
		public static final int progress_background_color=0x675;
		/**进度颜色*/
		public static final int progress_color=0x676;
		
		/**
		 * Each of the reached and unreached entries below has its own value, separate from
		 * progress_color and progress_background_color above. Reading one of them never returns
		 * the other.
		 */
		public static final int progress_reached_bar_height=0x677;
		
		public static final int progress_reached_color=0x678;
		
		public static final int progress_text_color=0x679;
		
		public static final int progress_text_offset=0x67a;
		
		public static final int progress_text_size=0x67b;
		
		public static final int progress_text_visibility=0x67c;
		
		public static final int progress_unreached_bar_height=0x67d;
		
		public static final int progress_unreached_color=0x67e;
		
		public static final int projection_orientation=0x67f;	
		public static final int psdType=0x680;		
		/**分割线颜色*/
		public static final int pstsDividerColor=0x681;		
		public static final int pstsDividerPadding=0x682;		
		
		public static final int pstsIndicatorColor=0x683;
		public static final int pstsIndicatorHeight=0x684;	
		
		public static final int pstsIndicatorLineColor=0x685;
		public static final int pstsScrollOffset=0x686;		
		public static final int pstsShouldExpand=0x687;		
		/**tab背景色*/		
		public static final int pstsTabBackground=0x688;		
		/**tab的padding*/
		public static final int pstsTabPaddingLeftRight=0x689;
		
		public static final int pstsTabTextColor=0x68a;		
		public static final int pstsTextAllCaps=0x68b;		
		public static final int pstsUnderlineColor=0x68c;		
		public static final int pstsUnderlineHeight=0x68d;		
		
		/**
		 * The ptr camelCase entries all come before ptr_content because every uppercase letter
		 * sorts ahead of '_'.
		 */
		public static final int ptrAdapterViewBackground=0x68e;		
		
		public static final int ptrAnimationEnable=0x68f;		
		public static final int ptrAnimationStyle=0x690;		
		
		public static final int ptrDrawable=0x691;		
		public static final int ptrDrawableBottom=0x692;		
		
		public static final int ptrDrawableEnd=0x693;		
		
		public static final int ptrDrawableStart=0x694;		
		
		public static final int ptrDrawableTop=0x695;		
		
		public static final int ptrHeaderBackground=0x696;		
		
		public static final int ptrHeaderSubTextColor=0x697;		
		
		public static final int ptrHeaderTextAppearance=0x698;		
		
		public static final int ptrHeaderTextColor=0x699;		
		
		public static final int ptrListViewExtrasEnabled=0x69a;		
		public static final int ptrMode=0x69b;		
		
		public static final int ptrOverScroll=0x69c;		
		
		public static final int ptrRefreshableViewBackground=0x69d;		
		
		public static final int ptrRotateDrawableWhilePulling=0x69e;		
		/**可滚动同时正在刷新*/
		public static final int ptrScrollingWhileRefreshingEnabled=0x69f;		
		/**显示指示箭头*/
		public static final int ptrShowIndicator=0x6a0;
		
		public static final int ptrSubHeaderTextAppearance=0x6a1;
		/**内容*/		
		public static final int ptr_content=0x6a2;
		
		public static final int ptr_duration_to_close=0x6a3;
		
		public static final int ptr_duration_to_close_header=0x6a4;	
		
		public static final int ptr_header=0x6a5;
		/**刷新保持头部*/	
		public static final int ptr_keep_header_when_refresh=0x6a6;	
		
		public static final int ptr_pull_to_fresh=0x6a7;
		public static final int ptr_ratio_of_header_height_to_refresh=0x6a8;
		
		public static final int ptr_resistance=0x6a9;
		public static final int ptr_rotate_ani_time=0x6aa;
		
		public static final int quantizeMotionInterpolator=0x6ab;
		
		public static final int quantizeMotionPhase=0x6ac;
		
		public static final int quantizeMotionSteps=0x6ad;
		/**搜索字段的背景*/
		public static final int queryBackground=0x6ae;
		/**搜索框中显示的提示文本。*/	
		public static final int queryHint=0x6af;
		
		public static final int queryPatterns=0x6b0;
		/**是否允许进行缩放操作*/
		public static final int quickScaleEnabled=0x6b1;
		/**radioButton按钮样式*/
		public static final int radioButtonStyle=0x6b2;
		/**半径*/
		public static final int radius=0x6b3;
		
		public static final int rangeFillColor=0x6b4;
		/**排名数*/
		public static final int rank_num=0x6b5;
		/**RatingBar样式*/		
		public static final int ratingBarStyle=0x6b6;
		
		public static final int ratingBarStyleIndicator=0x6b7;
		
		public static final int ratingBarStyleSmall=0x6b8;
		
		public static final int rcv_bottomLeftRadiu=0x6b9;
		
		public static final int rcv_bottomRightRadiu=0x6ba;
		
		public static final int rcv_topLeftRadiu=0x6bb;
		
		public static final int rcv_topRightRadiu=0x6bc;
		
		public static final int reactiveGuide_animateChange=0x6bd;
		
		public static final int reactiveGuide_applyToAllConstraintSets=0x6be;
		public static final int reactiveGuide_applyToConstraintSet=0x6bf;
		
		public static final int reactiveGuide_valueId=0x6c0;
		
		public static final int rectAngle=0x6c1;
		
		public static final int rectCorner=0x6c2;
		
		/**
		 * rectHCenter (0x6c3) comes just before rectHeight (0x6c4) because 'C' sorts ahead of 'e'.
		 * The order follows character codes, not words.
		 */
		public static final int rectHCenter=0x6c3;
		/**矩形高度*/
		public static final int rectHeight=0x6c4;
		
		public static final int rectInitHeight=0x6c5;
		
		public static final int rectLeft=0x6c6;
		
		public static final int rectSpace=0x6c7;
		
		public static final int rectTop=0x6c8;		
		/**矩形Ｙ轴中心点*/		
		public static final int rectVCenter=0x6c9;		
		
		public static final int rectWidth=0x6ca;		
		
		public static final int rectWidthMax=0x6cb;		
		
		public static final int rectWidthMin=0x6cc;		
		/**为回收器视图的样式定义*/
		public static final int recyclerViewStyle=0x6cd;		
		
		public static final int region_heightLessThan=0x6ce;	
		
		public static final int region_heightMoreThan=0x6cf;
		
		public static final int region_widthLessThan=0x6d0;
		
		public static final int region_widthMoreThan=0x6d1;		
		
		public static final int repeat_toggle_modes=0x6d2;		
		/**调整方式*/
		public static final int resize_mode=0x6d3;	
		
		public static final int retainSpaceB=0x6d4;
			
		public static final int retainSpaceL=0x6d5;	
		
		public static final int retainSpaceR=0x6d6;
		
		public static final int retainSpaceT=0x6d7;
		/**重试图片*/
		public static final int retryImage=0x6d8;		
		/**重试图片比例类型*/	
		public static final int retryImageScaleType=0x6d9;
		
		public static final int reverseLayout=0x6da;
		/**右下角圆角*/
		public static final int rightBottom_corner_radius=0x6db;
		/**右侧显示*/
		public static final int rightShow=0x6dc;
		/**右侧字体颜色*/
		public static final int rightTextColor=0x6dd;
		/**右上角圆角*/
		public static final int rightTop_corner_radius=0x6de;
		
		public static final int right_bottom_radius=0x6df;
		
		public static final int right_top_radius=0x6e0;
		
		public static final int rippleColor=0x6e1;		
		
		public static final int ripple_speed=0x6e2;		
		/**边界颜色*/
		public static final int riv_border_color=0x6e3;
		
		public static final int riv_border_width=0x6e4;		
		
		public static final int riv_corner_radius=0x6e5;		
		/**左下角半径*/		
		public static final int riv_corner_radius_bottom_left=0x6e6;		
		
		public static final int riv_corner_radius_bottom_right=0x6e7;		
		/**左上角半径*/
		public static final int riv_corner_radius_top_left=0x6e8;
		
		public static final int riv_corner_radius_top_right=0x6e9;	
		
		public static final int riv_mutate_background=0x6ea;
		/**是否为椭圆*/
		public static final int riv_oval=0x6eb;
	
		public static final int riv_tile_mode=0x6ec;
		
		public static final int riv_tile_mode_x=0x6ed;
		
		public static final int riv_tile_mode_y=0x6ee;
		
		public static final int rotationCenterId=0x6ef;
		
		/**
		 * round, the round camelCase entries, roundedCornerRadius and roundingBorderColor all get
		 * separate values. roundWithOverlayColor (0x700) comes before roundedCornerRadius (0x701)
		 * because 'W' sorts ahead of 'e'.
		 */
		public static final int round=0x6f0;
		
		public static final int roundAsCircle=0x6f1;
		
		public static final int roundBottomEnd=0x6f2;
		
		public static final int roundBottomLeft=0x6f3;
		/**右下角圆角半径*/
		public static final int roundBottomRight=0x6f4;
		
		public static final int roundBottomStart=0x6f5;
		
		public static final int roundColor=0x6f6;
		/**图像圆角半径*/		
		public static final int roundImgRadius=0x6f7;
		
		public static final int roundPercent=0x6f8;
		
		public static final int roundProgressColor=0x6f9;
		
		public static final int roundStyle=0x6fa;
		
		public static final int roundTopEnd=0x6fb;
		
		public static final int roundTopLeft=0x6fc;
		
		public static final int roundTopRight=0x6fd;
		
		public static final int roundTopStart=0x6fe;
		
		public static final int roundWidth=0x6ff;
		
		public static final int roundWithOverlayColor=0x700;
		
		public static final int roundedCornerRadius=0x701;
		/**边框的颜色*/
		public static final int roundingBorderColor=0x702;		
		
		public static final int roundingBorderPadding=0x703;
		/**指定边框的宽度*/
		public static final int roundingBorderWidth=0x704;
		
		/**
		 * rv_cornerRadius and its four _BL, _BR, _TL and _TR entries have five different values.
		 * The shorter name sorts first, so rv_cornerRadius is 0x707 and the per-corner entries run
		 * from 0x708 to 0x70b.
		 */
		public static final int rv_backgroundColor=0x705;
		/**按下背景色*/
		public static final int rv_backgroundPressColor=0x706;
		/**所有圆角的半径*/
		public static final int rv_cornerRadius=0x707;
		/**独立设置每个圆角的半径，左下角*/
		public static final int rv_cornerRadius_BL=0x708;
		/**独立设置每个圆角的半径，右下角*/
		public static final int rv_cornerRadius_BR=0x709;
		/**独立设置每个圆角的半径，左上角*/
		public static final int rv_cornerRadius_TL=0x70a;
		/**独立设置每个圆角的半径，右上角*/
		public static final int rv_cornerRadius_TR=0x70b;
		
		public static final int rv_isRadiusHalfHeight=0x70c;
		/**启用涟漪效应支持*/
		public static final int rv_isRippleEnable=0x70d;
		/**宽度和高度是否相同*/
		public static final int rv_isWidthHeightEqual=0x70e;
		/**边框颜色*/
		public static final int rv_strokeColor=0x70f;
		/**按下边框颜色*/
		public static final int rv_strokePressColor=0x710;
		
		public static final int rv_strokeWidth=0x711;
		
		public static final int rv_textPressColor=0x712;
		/**饱和度*/
		public static final int saturation=0x713;
		
		public static final int sbv_arrow_height=0x714;
		
		public static final int sbv_arrow_width=0x715;
		
		public static final int sbv_bar_height=0x716;
		
		public static final int sbv_description_box_height=0x717;
		
		public static final int sbv_description_text_size=0x718;
		
		public static final int sbv_empty_segment_background=0x719;
		
		public static final int sbv_empty_segment_text=0x71a;
		
		public static final int sbv_segment_gap_width=0x71b;
		
		public static final int sbv_segment_text_size=0x71c;
		
		public static final int sbv_show_description_text=0x71d;
		
		public static final int sbv_show_segment_text=0x71e;
		
		public static final int sbv_side_style=0x71f;
		
		public static final int sbv_side_text_style=0x720;
		
		public static final int sbv_value_segment_text=0x721;
		
		public static final int sbv_value_sign_background=0x722;
		
		public static final int sbv_value_sign_height=0x723;
		
		public static final int sbv_value_sign_round=0x724;
		
		public static final int sbv_value_sign_width=0x725;
		
		public static final int sbv_value_text_size=0x726;
		
		public static final int scaleFromTextSize=0x727;
		
		public static final int scaleType=0x728;
		
		public static final int scaningFailureView=0x729;
		
		public static final int scaningView=0x72a;
		
		public static final int scankit_cornerColor=0x72b;
		
		public static final int scankit_frameColor=0x72c;
		
		public static final int scankit_frameHeight=0x72d;
		
		public static final int scankit_frameWidth=0x72e;
		
		public static final int scankit_gridColumn=0x72f;	
		
		public static final int scankit_gridHeight=0x730;
		
		public static final int scankit_labelText=0x731;
		
		public static final int scankit_labelTextColor=0x732;
		
		public static final int scankit_labelTextLocation=0x733;
		
		public static final int scankit_labelTextPadding=0x734;
		
		public static final int scankit_labelTextSize=0x735;
		
		public static final int scankit_laserColor=0x736;
		
		public static final int scankit_laserStyle=0x737;
		
		public static final int scankit_line_anim=0x738;
		
		public static final int scankit_maskColor=0x739;
		
		public static final int scankit_resultPointColor=0x73a;
		
		public static final int scankit_showResultPoint=0x73b;
		
		public static final int scankit_titleColor=0x73c;
		
		public static final int scankit_titleSize=0x73d;
		
		public static final int scannerAnimationDelay=0x73e;
		/**扫描线的高度*/
		public static final int scannerLineHeight=0x73f;
		
		public static final int scannerLineMoveDistance=0x740;
		
		public static final int scopeUris=0x741;
		
		public static final int scrimAnimationDuration=0x742;
		
		public static final int scrimBackground=0x743;		
		
		public static final int scrimVisibleHeightTrigger=0x744;
		
		public static final int scrollDegreesPerScreen=0x745;
		
		public static final int scrollMaxHeight=0x746;
		
		public static final int scrollMode=0x747;
		
		public static final int scrubber_color=0x748;
		
		public static final int scrubber_disabled_size=0x749;
		
		public static final int scrubber_dragged_size=0x74a;
		
		public static final int scrubber_drawable=0x74b;
		
		public static final int scrubber_enabled_size=0x74c;
		
		public static final int searchHintIcon=0x74d;
		
		public static final int searchIcon=0x74e;
		/**SearchView样式。*/
		public static final int searchViewStyle=0x74f;
		
		public static final int secondaryActivityAction=0x750;
		
		public static final int secondaryActivityName=0x751;
		
		public static final int seekBarIncrement=0x752;
		
		public static final int seekBarPreferenceStyle=0x753;
		
		public static final int seekBarStyle=0x754;
		
		public static final int selectable=0x755;
		
		public static final int selectableItemBackground=0x756;
		
		public static final int selectableItemBackgroundBorderless=0x757;
		
		public static final int selected_color=0x758;
		
		public static final int selected_drawable=0x759;
		
		public static final int selected_height=0x75a;
		
		public static final int selected_padding_bottom=0x75b;
		
		public static final int selected_padding_left=0x75c;
		
		public static final int selected_padding_right=0x75d;
		
		public static final int selected_padding_top=0x75e;
		
		public static final int selected_width=0x75f;
		
		public static final int selectionRequired=0x760;
		
		public static final int selectorSize=0x761;		
		
		public static final int sensibility=0x762;
		
		public static final int setsTag=0x763;
		
		public static final int shadow=0x764;
		
		public static final int shadowAlpha=0x765;
		
		public static final int shadowColor=0x766;
		
		public static final int shadowLimit=0x767;
		
		public static final int shadowRlRadius=0x768;
		
		public static final int shape=0x769;
		
		public static final int shapeAppearance=0x76a;
		
		public static final int shapeAppearanceLargeComponent=0x76b;
		
		public static final int shapeAppearanceMediumComponent=0x76c;
		
		public static final int shapeAppearanceOverlay=0x76d;
		
		public static final int shapeAppearanceSmallComponent=0x76e;
		
		public static final int shhDropHeight=0x76f;
		
		public static final int shhEnableFadeAnimation=0x770;
		
		public static final int shhLineWidth=0x771;
		/**显示文字*/
		public static final int shhText=0x772;
		
		public static final int shortcutMatchRequired=0x773;	
		/** 是否禁用View */
		public static final int shouldDisableView=0x774;
		
		public static final int showAnimationBehavior=0x775;

		public static final int showAsAction=0x776;
		/** 显示的延时 */
		public static final int showDelay=0x777;
		/**显示分割线*/
		public static final int showDivider=0x778;
		
		public static final int showDividerHorizontal=0x779;		
		
		public static final int showDividerVertical=0x77a;		
		
		public static final int showDividers=0x77b;
		
		public static final int showMotionSpec=0x77c;
		
		public static final int showOverflowInPeek=0x77d;		
		
		public static final int showPaths=0x77e;
		
		public static final int showPointAnim=0x77f;		
		/** 是否显示Resources */
		public static final int showResources=0x780;		
		/**seekbar是否显示当前的值*/
		public static final int showSeekBarValue=0x781;		
		/** 是否显示文字*/
		public static final int showText=0x782;
		/** 显示Title */
		public static final int showTitle=0x783;
		
		public static final int show_buffering=0x784;
		
		public static final int show_fastforward_button=0x785;
		
		public static final int show_next_button=0x786;
		
		public static final int show_previous_button=0x787;
		
		public static final int show_rewind_button=0x788;
		
		public static final int show_shuffle_button=0x789;
		
		public static final int show_subtitle_button=0x78a;
		
		public static final int show_timeout=0x78b;
		
		public static final int show_vr_button=0x78c;
		/** 是否显示返回按钮 */
		public static final int showback=0x78d;
		
		public static final int showcancle=0x78e;
		
		public static final int shrinkMotionSpec=0x78f;
		
		public static final int shutter_background_color=0x790;
		/**是否懒惰的响应*/
		public static final int sidebar_lazy_respond=0x791;
		
		public static final int sidebar_max_offset=0x792;
		/**位置 */
		public static final int sidebar_position=0x793;
		/**文本对齐方式 */
		public static final int sidebar_text_alignment=0x794;
		/** 字体颜色 */
		public static final int sidebar_text_color=0x795;
		
		public static final int simulate_grid_with_list=0x796;
		public static final int singleChoiceItemLayout=0x797;
		
		public static final int singleLine=0x798;
		
		public static final int singleLineTitle=0x799;
		
		public static final int singleSelection=0x79a;
		
		public static final int sizePercent=0x79b;
		
		public static final int sliderStyle=0x79c;	
		
		public static final int snackbarButtonStyle=0x79d;	
		
		public static final int snackbarStyle=0x79e;
		
		public static final int snackbarTextViewStyle=0x79f;
		
		public static final int spaceIndex=0x7a0;
		
		public static final int spaceSizeX=0x7a1;
		
		public static final int spaceSizeY=0x7a2;
		
		public static final int spaceWeight=0x7a3;
		
		public static final int spanCount=0x7a4;
		
		public static final int specialHeight=0x7a5;
		
		public static final int specialImage=0x7a6;
		
		public static final int specialWidth=0x7a7;
		
		public static final int spinBars=0x7a8;
		
		public static final int spinnerDropDownItemStyle=0x7a9;
		
		public static final int spinnerStyle=0x7aa;
		
		public static final int splitLayoutDirection=0x7ab;
		
		public static final int splitMinSmallestWidth=0x7ac;
		
		public static final int splitMinWidth=0x7ad;
		
		public static final int splitRatio=0x7ae;
		
		public static final int splitTrack=0x7af;
		
		public static final int springBoundary=0x7b0;
		
		public static final int springDamping=0x7b1;
		
		public static final int springMass=0x7b2;
		
		public static final int springStiffness=0x7b3;
		
		public static final int springStopThreshold=0x7b4;
		
		public static final int src=0x7b5;
		
		public static final int srcCompat=0x7b6;
		/**边界颜色*/
		public static final int sriv_border_color=0x7b7;
		
		public static final int sriv_border_width=0x7b8;
		
		public static final int sriv_corner_radius=0x7b9;
		
		public static final int sriv_left_bottom_corner_radius=0x7ba;
		
		public static final int sriv_left_top_corner_radius=0x7bb;
		
		public static final int sriv_oval=0x7bc;
		
		public static final int sriv_right_bottom_corner_radius=0x7bd;

		public static final int sriv_right_top_corner_radius=0x7be;		
		
		/**
		 * The srl camelCase entries run from 0x7bf to 0x803. srl_mode comes after all of them at
		 * 0x804.
		 */
		public static final int srlAccentColor=0x7bf;		
		
		public static final int srlAnimatingColor=0x7c0;		
		public static final int srlClassicsSpinnerStyle=0x7c1;		
		
		public static final int srlDisableContentWhenLoading=0x7c2;		
		/** 当正在刷新时，是否禁止Content跟手移动*/
		public static final int srlDisableContentWhenRefresh=0x7c3;
		
		public static final int srlDragRate=0x7c4;		
		
		public static final int srlDrawableArrow=0x7c5;		
		
		public static final int srlDrawableArrowSize=0x7c6;		
		
		public static final int srlDrawableMarginRight=0x7c7;		
		
		public static final int srlDrawableProgress=0x7c8;
		
		public static final int srlDrawableProgressSize=0x7c9;
		
		public static final int srlDrawableSize=0x7ca;
		
		public static final int srlEnableAutoLoadMore=0x7cb;
		
		public static final int srlEnableClipFooterWhenFixedBehind=0x7cc;
		
		public static final int srlEnableClipHeaderWhenFixedBehind=0x7cd;
		
		public static final int srlEnableFooterFollowWhenLoadFinished=0x7ce;
		
		public static final int srlEnableFooterFollowWhenNoMoreData=0x7cf;
		
		public static final int srlEnableFooterTranslationContent=0x7d0;
		/**内容跟随下拉移动*/
		public static final int srlEnableHeaderTranslationContent=0x7d1;
		
		public static final int srlEnableHorizontalDrag=0x7d2;
		
		public static final int srlEnableLastTime=0x7d3;

		public static final int srlEnableLoadMore=0x7d4;		
		
		public static final int srlEnableLoadMoreWhenContentNotFull=0x7d5;		
		/** 是否启用嵌套滚动*/
		public static final int srlEnableNestedScrolling=0x7d6;		
		
		public static final int srlEnableOverScrollBounce=0x7d7;		
		
		public static final int srlEnableOverScrollDrag=0x7d8;
		
		public static final int srlEnablePreviewInEditMode=0x7d9;		
		
		public static final int srlEnablePullToCloseTwoLevel=0x7da;		
		/** 是否仅仅启用纯滚动模式*/
		public static final int srlEnablePureScrollMode=0x7db;
		/**是否启用下拉刷新功能*/
		public static final int srlEnableRefresh=0x7dc;		
		
		public static final int srlEnableScrollContentWhenLoaded=0x7dd;		
		
		public static final int srlEnableScrollContentWhenRefreshed=0x7de;
		
		public static final int srlEnableTwoLevel=0x7df;
		
		public static final int srlFinishDuration=0x7e0;		
		
		public static final int srlFixedFooterViewId=0x7e1;
		
		public static final int srlFixedHeaderViewId=0x7e2;
		
		public static final int srlFloorDuration=0x7e3;
		
		/**
		 * srlFloorRage and srlFloorRate are two distinct names with neighbouring values, 0x7e4 and
		 * 0x7e5. A match on one value does not match the other.
		 */
		public static final int srlFloorRage=0x7e4;
		
		public static final int srlFloorRate=0x7e5;		
		
		public static final int srlFooterHeight=0x7e6;
		
		public static final int srlFooterInsetStart=0x7e7;
		
		public static final int srlFooterMaxDragRate=0x7e8;
		/** Footer跟随的View的Id*/
		public static final int srlFooterTranslationViewId=0x7e9;
		
		public static final int srlFooterTriggerRate=0x7ea;		
		/**下拉Header的高度*/		
		public static final int srlHeaderHeight=0x7eb;		
		
		public static final int srlHeaderInsetStart=0x7ec;		
		
		public static final int srlHeaderMaxDragRate=0x7ed;
		
		public static final int srlHeaderTranslationViewId=0x7ee;
		
		public static final int srlHeaderTriggerRate=0x7ef;
		
		/**
		 * srlMaxRage (0x7f0) and srlMaxRate (0x7f1) also sit next to each other, each with its own
		 * value.
		 */
		public static final int srlMaxRage=0x7f0;		
		
		public static final int srlMaxRate=0x7f1;		
		
		public static final int srlNormalColor=0x7f2;		
		
		public static final int srlPrimaryColor=0x7f3;		
		
		public static final int srlReboundDuration=0x7f4;		
		
		/**
		 * srlRefreshRage (0x7f5) and srlRefreshRate (0x7f6) follow the same pattern. Moving either
		 * one shifts every value after it.
		 */
		public static final int srlRefreshRage=0x7f5;
		
		public static final int srlRefreshRate=0x7f6;
		
		public static final int srlStyle=0x7f7;
		/**失败提示*/
		public static final int srlTextFailed=0x7f8;
		/** 加载结束的文字*/
		public static final int srlTextFinish=0x7f9;
		
		public static final int srlTextLoading=0x7fa;
		/** 无更多数据*/
		public static final int srlTextNothing=0x7fb;		
		/** 下拉刷新的文字*/
		public static final int srlTextPulling=0x7fc;		
		
		public static final int srlTextRefreshing=0x7fd;		
		/** 释放更新的文字*/
		public static final int srlTextRelease=0x7fe;
		
		public static final int srlTextSecondary=0x7ff;
		
		public static final int srlTextSizeTime=0x800;		
		
		public static final int srlTextSizeTitle=0x801;
		
		public static final int srlTextTimeMarginTop=0x802;		
		
		public static final int srlTextUpdate=0x803;
		
		public static final int srl_mode=0x804;		
		
		public static final int stackFromEnd=0x805;
		
		public static final int staggered=0x806;		
		/**评分星号数*/		
		public static final int starCount=0x807;		
		/**空星号*/
		public static final int starEmpty=0x808;		
		
		public static final int starFill=0x809;		
		
		public static final int starHalf=0x80a;
		/**评分星号间距*/
		public static final int starImageMargin=0x80b;
		/**评分星号大小*/
		public static final int starImageSize=0x80c;
		
		public static final int startIconCheckable=0x80d;		
		
		public static final int startIconContentDescription=0x80e;
		
		public static final int startIconDrawable=0x80f;
		
		public static final int startIconTint=0x810;
		
		/**
		 * startIconTintMode sorts ahead of start_color because 'I' comes before '_'. That puts
		 * start_color and start_radius after all of the startIcon entries.
		 */
		public static final int startIconTintMode=0x811;
		/** 开始颜色*/
		public static final int start_color=0x812;		
		
		public static final int start_radius=0x813;
		
		public static final int state_above_anchor=0x814;		
		
		public static final int state_collapsed=0x815;		
		
		public static final int state_collapsible=0x816;		
		public static final int state_dragged=0x817;	
		
		public static final int state_liftable=0x818;		
		
		public static final int state_lifted=0x819;		
		
		public static final int statusBarBackground=0x81a;		
		
		public static final int statusBarForeground=0x81b;		
		
		public static final int statusBarScrim=0x81c;		
		
		public static final int stickyBelow=0x81d;		
		
		public static final int stickyMargin=0x81e;		
		
		public static final int strTypeface=0x81f;		
		
		public static final int stringColor=0x820;
		
		public static final int stringSize=0x821;
		
		public static final int strokeColor=0x822;
		
		/**
		 * strokeWidth (0x823) and the stroke_width entry that follows (0x824) have different
		 * values. Each name resolves only to its own value.
		 */
		public static final int strokeWidth=0x823;		
		/** 笔宽*/
		public static final int stroke_width=0x824;		
		
		/**
		 * style is 0x825. The name alone is enough to place it here, because it is longer than
		 * stroke_width's prefix "st" and 'y' sorts after 'r'.
		 */
		public static final int style=0x825;
		/** 子菜单箭头样式*/
		public static final int subMenuArrow=0x826;
		
		public static final int submitBackground=0x827;
		
		public static final int subtitle=0x828;		
		
		public static final int subtitleCentered=0x829;		
		
		public static final int subtitleTextAppearance=0x82a;		
		/**子标题文本颜色。 */
		public static final int subtitleTextColor=0x82b;		
		
		public static final int subtitleTextStyle=0x82c;
		
		public static final int suffixText=0x82d;
		
		public static final int suffixTextAppearance=0x82e;
		
		public static final int suffixTextColor=0x82f;
		
		public static final int suggestionRowLayout=0x830;
		
		public static final int summary=0x831;		
		
		public static final int summaryOff=0x832;		
		
		public static final int summaryOn=0x833;
		
		public static final int surface_type=0x834;
		
		public static final int switchMinWidth=0x835;
		
		public static final int switchPadding=0x836;
		
		/**
		 * The three entries ending in Style here have consecutive values with no blank lines
		 * between them, but each is still a separate constant.
		 */
		public static final int switchPreferenceCompatStyle=0x837;
		public static final int switchPreferenceStyle=0x838;
		public static final int switchStyle=0x839;
		
		public static final int switchTextAppearance=0x83a;
		
		public static final int switchTextOff=0x83b;
		/**在打开切换时使用的文本。 */
		public static final int switchTextOn=0x83c;
		
		public static final int tabBackground=0x83d;
		
		public static final int tabContentStart=0x83e;
		
		public static final int tabGravity=0x83f;
		
		public static final int tabIconTint=0x840;
		
		public static final int tabIconTintMode=0x841;
		
		public static final int tabIndicator=0x842;
		
		public static final int tabIndicatorAnimationDuration=0x843;
		
		public static final int tabIndicatorAnimationMode=0x844;
		
		public static final int tabIndicatorColor=0x845;
		
		public static final int tabIndicatorFullWidth=0x846;
		
		public static final int tabIndicatorGravity=0x847;
		
		public static final int tabIndicatorHeight=0x848;		
		
		public static final int tabInlineLabel=0x849;		
		
		public static final int tabLeftSize=0x84a;		
		
		public static final int tabMaxWidth=0x84b;		
		
		public static final int tabMinWidth=0x84c;		
		
		public static final int tabMode=0x84d;
		
		public static final int tabPadding=0x84e;		
		
		public static final int tabPaddingBottom=0x84f;		
		
		public static final int tabPaddingEnd=0x850;		
		
		public static final int tabPaddingStart=0x851;
		
		public static final int tabPaddingTop=0x852;
		
		public static final int tabRightSize=0x853;
		
		/**
		 * Last value of the run, 0x854. A constant added after tabRippleColor in sort order takes
		 * 0x855, and none of the values before it changes.
		 */
		public static final int tabRippleColor=0x854;		
}
}
