package com.garrora.publish.video.exo;

/**
 * Holds only named int constants and no behaviour; being final, it can't be subclassed. Each field
 * is a compile-time constant, so it can appear anywhere Java demands a constant expression, such
 * as annotation arguments and switch case labels.
 */
public final class R2 {
    /**
     * Every field here is a static final int with a literal initializer. Java copies such values
     * into each class that reads them, so changing a number here has no effect on already-built
     * users until they are recompiled. Until then they keep the old value. Names follow the
     * pattern Owner_attribute and are used exactly as written.
     */
    public static final class styleable {
        /**
         * The values are plain integers. Nothing in this file links them to any other table, so
         * their only property that code can rely on is that they are unique. All values shown are
         * distinct and lie between 28637 and 28990, well inside the int range. Keep them distinct:
         * two constants sharing a value would make a switch that lists both fail to compile.
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 28637;
        public static final int RadialViewGroup_materialCircleRadius = 28638;
        public static final int RadiusCardView_rcv_bottomLeftRadiu = 28639;
        public static final int RadiusCardView_rcv_bottomRightRadiu = 28640;
        public static final int RadiusCardView_rcv_topLeftRadiu = 28641;
        public static final int RadiusCardView_rcv_topRightRadiu = 28642;
        /**
         * RangeSlider has its own two constants. The entries under Slider further down have
         * different numbers and can't stand in for these.
         */
        public static final int RangeSlider_minSeparation = 28643;
        public static final int RangeSlider_values = 28644;
        public static final int RankTagView_android_text = 28645;
        public static final int RankTagView_android_textColor = 28646;
        public static final int RankTagView_android_textSize = 28647;
        public static final int RankTagView_rank_num = 28648;
        public static final int RatingBar_clickable = 28649;
        public static final int RatingBar_starCount = 28650;
        public static final int RatingBar_starEmpty = 28651;
        public static final int RatingBar_starFill = 28652;
        public static final int RatingBar_starHalf = 28653;
        public static final int RatingBar_starImageMargin = 28654;
        public static final int RatingBar_starImageSize = 28655;
        public static final int RecordButton_circleColor = 28656;
        public static final int RecordButton_circleStrokeWidthMax = 28657;
        public static final int RecordButton_circleStrokeWidthMin = 28658;
        public static final int RecordButton_rectCorner = 28659;
        public static final int RecordButton_rectWidthMax = 28660;
        public static final int RecordButton_rectWidthMin = 28661;
        public static final int RecordButton_strokeColor = 28662;
        public static final int RecordProgressView_bg_color = 28663;
        public static final int RecordProgressView_content_color = 28664;
        public static final int RecordProgressView_divider_color = 28665;
        public static final int RecordProgressView_divider_width = 28666;
        public static final int RecordProgressView_radius = 28667;
        public static final int RectMaskView_rectHCenter = 28668;
        public static final int RectMaskView_rectHeight = 28669;
        public static final int RectMaskView_rectLeft = 28670;
        public static final int RectMaskView_rectTop = 28671;
        public static final int RectMaskView_rectVCenter = 28672;
        public static final int RectMaskView_rectWidth = 28673;
        public static final int RecycleListView_paddingBottomNoButtons = 28674;
        public static final int RecycleListView_paddingTopNoTitle = 28675;
        /**
         * Several owners have an entry with the same suffix, for example
         * RecyclerView_android_clipToPadding here and SmartRefreshLayout_android_clipToPadding
         * later (28676 vs 28953). A constant is valid only under the name it is declared with,
         * never under a matching suffix.
         */
        public static final int RecyclerView_android_clipToPadding = 28676;
        public static final int RecyclerView_android_descendantFocusability = 28677;
        public static final int RecyclerView_android_orientation = 28678;
        public static final int RecyclerView_fastScrollEnabled = 28679;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 28680;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 28681;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 28682;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 28683;
        public static final int RecyclerView_layoutManager = 28684;
        public static final int RecyclerView_reverseLayout = 28685;
        public static final int RecyclerView_spanCount = 28686;
        public static final int RecyclerView_stackFromEnd = 28687;
        public static final int ReplaceDrawable_file = 28688;
        public static final int ReplaceDrawable_mode = 28689;
        public static final int RippleView_count = 28690;
        public static final int RippleView_end_color = 28691;
        public static final int RippleView_end_radius = 28692;
        public static final int RippleView_ripple_speed = 28693;
        public static final int RippleView_start_color = 28694;
        public static final int RippleView_start_radius = 28695;
        /**
         * RoundCornerImageView_radius (28698), RecordProgressView_radius (28667) and
         * RoundedDrawable_radius (28783) share a suffix but not a value.
         */
        public static final int RoundCornerImageView_left_bottom_radius = 28696;
        public static final int RoundCornerImageView_left_top_radius = 28697;
        public static final int RoundCornerImageView_radius = 28698;
        public static final int RoundCornerImageView_right_bottom_radius = 28699;
        public static final int RoundCornerImageView_right_top_radius = 28700;
        /**
         * The RoundFrameLayout, RoundLinearLayout, RoundRelativeLayout and RoundTextView groups
         * use the same rv_ suffixes, but each group has its own numbers. For example,
         * rv_cornerRadius is 28703, 28718, 28740 and 28753 in these four groups. Copying code from
         * one of these views to another means switching every constant to the new owner's name.
         */
        public static final int RoundFrameLayout_rv_backgroundColor = 28701;
        public static final int RoundFrameLayout_rv_backgroundPressColor = 28702;
        public static final int RoundFrameLayout_rv_cornerRadius = 28703;
        public static final int RoundFrameLayout_rv_cornerRadius_BL = 28704;
        public static final int RoundFrameLayout_rv_cornerRadius_BR = 28705;
        public static final int RoundFrameLayout_rv_cornerRadius_TL = 28706;
        public static final int RoundFrameLayout_rv_cornerRadius_TR = 28707;
        public static final int RoundFrameLayout_rv_isRadiusHalfHeight = 28708;
        public static final int RoundFrameLayout_rv_isRippleEnable = 28709;
        public static final int RoundFrameLayout_rv_isWidthHeightEqual = 28710;
        public static final int RoundFrameLayout_rv_strokeColor = 28711;
        public static final int RoundFrameLayout_rv_strokePressColor = 28712;
        public static final int RoundFrameLayout_rv_strokeWidth = 28713;
        public static final int RoundImageView_borderRadius = 28714;
        public static final int RoundImageView_imageType = 28715;
        /**
         * Same thirteen rv_ suffixes as the RoundFrameLayout group, with values starting at 28716
         * instead of 28701. The two groups have no value in common.
         */
        public static final int RoundLinearLayout_rv_backgroundColor = 28716;
        public static final int RoundLinearLayout_rv_backgroundPressColor = 28717;
        public static final int RoundLinearLayout_rv_cornerRadius = 28718;
        public static final int RoundLinearLayout_rv_cornerRadius_BL = 28719;
        public static final int RoundLinearLayout_rv_cornerRadius_BR = 28720;
        public static final int RoundLinearLayout_rv_cornerRadius_TL = 28721;
        public static final int RoundLinearLayout_rv_cornerRadius_TR = 28722;
        public static final int RoundLinearLayout_rv_isRadiusHalfHeight = 28723;
        public static final int RoundLinearLayout_rv_isRippleEnable = 28724;
        public static final int RoundLinearLayout_rv_isWidthHeightEqual = 28725;
        public static final int RoundLinearLayout_rv_strokeColor = 28726;
        public static final int RoundLinearLayout_rv_strokePressColor = 28727;
        public static final int RoundLinearLayout_rv_strokeWidth = 28728;
        public static final int RoundProgressBar_max = 28729;
        public static final int RoundProgressBar_roundColor = 28730;
        public static final int RoundProgressBar_roundProgressColor = 28731;
        public static final int RoundProgressBar_roundStyle = 28732;
        public static final int RoundProgressBar_roundWidth = 28733;
        public static final int RoundProgressBar_style = 28734;
        public static final int RoundProgressBar_textColor = 28735;
        public static final int RoundProgressBar_textIsDisplayable = 28736;
        public static final int RoundProgressBar_textSize = 28737;
        /**
         * Same rv_ suffixes as the RoundFrameLayout and RoundLinearLayout groups, numbered from
         * 28738.
         */
        public static final int RoundRelativeLayout_rv_backgroundColor = 28738;
        public static final int RoundRelativeLayout_rv_backgroundPressColor = 28739;
        public static final int RoundRelativeLayout_rv_cornerRadius = 28740;
        public static final int RoundRelativeLayout_rv_cornerRadius_BL = 28741;
        public static final int RoundRelativeLayout_rv_cornerRadius_BR = 28742;
        public static final int RoundRelativeLayout_rv_cornerRadius_TL = 28743;
        public static final int RoundRelativeLayout_rv_cornerRadius_TR = 28744;
        public static final int RoundRelativeLayout_rv_isRadiusHalfHeight = 28745;
        public static final int RoundRelativeLayout_rv_isRippleEnable = 28746;
        public static final int RoundRelativeLayout_rv_isWidthHeightEqual = 28747;
        public static final int RoundRelativeLayout_rv_strokeColor = 28748;
        public static final int RoundRelativeLayout_rv_strokePressColor = 28749;
        public static final int RoundRelativeLayout_rv_strokeWidth = 28750;
        /**
         * This group has one more entry than the other rv_ groups: rv_textPressColor, at 28764.
         * Code shared with the layout groups can't look that suffix up there.
         */
        public static final int RoundTextView_rv_backgroundColor = 28751;
        public static final int RoundTextView_rv_backgroundPressColor = 28752;
        public static final int RoundTextView_rv_cornerRadius = 28753;
        public static final int RoundTextView_rv_cornerRadius_BL = 28754;
        public static final int RoundTextView_rv_cornerRadius_BR = 28755;
        public static final int RoundTextView_rv_cornerRadius_TL = 28756;
        public static final int RoundTextView_rv_cornerRadius_TR = 28757;
        public static final int RoundTextView_rv_isRadiusHalfHeight = 28758;
        public static final int RoundTextView_rv_isRippleEnable = 28759;
        public static final int RoundTextView_rv_isWidthHeightEqual = 28760;
        public static final int RoundTextView_rv_strokeColor = 28761;
        public static final int RoundTextView_rv_strokePressColor = 28762;
        public static final int RoundTextView_rv_strokeWidth = 28763;
        public static final int RoundTextView_rv_textPressColor = 28764;
        /**
         * RoundViewAttr uses an m prefix instead of rv_ and adds mStrokeWidthFloat and
         * mTextPressColor. Its numbers, 28765 to 28779, overlap none of the rv_ groups.
         */
        public static final int RoundViewAttr_isRadiusHalfHeight = 28765;
        public static final int RoundViewAttr_isRippleEnable = 28766;
        public static final int RoundViewAttr_isWidthHeightEqual = 28767;
        public static final int RoundViewAttr_mBackgroundColor = 28768;
        public static final int RoundViewAttr_mBackgroundPressColor = 28769;
        public static final int RoundViewAttr_mRadius = 28770;
        public static final int RoundViewAttr_mRadius_BL = 28771;
        public static final int RoundViewAttr_mRadius_BR = 28772;
        public static final int RoundViewAttr_mRadius_TL = 28773;
        public static final int RoundViewAttr_mRadius_TR = 28774;
        public static final int RoundViewAttr_mStrokeColor = 28775;
        public static final int RoundViewAttr_mStrokePressColor = 28776;
        public static final int RoundViewAttr_mStrokeWidth = 28777;
        public static final int RoundViewAttr_mStrokeWidthFloat = 28778;
        public static final int RoundViewAttr_mTextPressColor = 28779;
        public static final int RoundedDrawable_android_src = 28780;
        public static final int RoundedDrawable_backgroundColor = 28781;
        public static final int RoundedDrawable_clipEnabled = 28782;
        public static final int RoundedDrawable_radius = 28783;
        /**
         * RoundedImageView_android_scaleType (28784) and
         * SelectableRoundedImageView_android_scaleType (28851) are separate constants with
         * separate values.
         */
        public static final int RoundedImageView_android_scaleType = 28784;
        public static final int RoundedImageView_riv_border_color = 28785;
        public static final int RoundedImageView_riv_border_width = 28786;
        public static final int RoundedImageView_riv_corner_radius = 28787;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 28788;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 28789;
        public static final int RoundedImageView_riv_corner_radius_top_left = 28790;
        public static final int RoundedImageView_riv_corner_radius_top_right = 28791;
        public static final int RoundedImageView_riv_mutate_background = 28792;
        public static final int RoundedImageView_riv_oval = 28793;
        public static final int RoundedImageView_riv_tile_mode = 28794;
        public static final int RoundedImageView_riv_tile_mode_x = 28795;
        public static final int RoundedImageView_riv_tile_mode_y = 28796;
        public static final int ScrimInsetsFrameLayout_insetForeground = 28797;
        public static final int ScrollLayout_allowHorizontalScroll = 28798;
        public static final int ScrollLayout_exitOffset = 28799;
        public static final int ScrollLayout_isSupportExit = 28800;
        public static final int ScrollLayout_maxOffset = 28801;
        public static final int ScrollLayout_minOffset = 28802;
        public static final int ScrollLayout_scrollMode = 28803;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 28804;
        public static final int SearchView_android_focusable = 28805;
        public static final int SearchView_android_imeOptions = 28806;
        public static final int SearchView_android_inputType = 28807;
        public static final int SearchView_android_maxWidth = 28808;
        public static final int SearchView_closeIcon = 28809;
        public static final int SearchView_commitIcon = 28810;
        public static final int SearchView_defaultQueryHint = 28811;
        public static final int SearchView_goIcon = 28812;
        public static final int SearchView_iconifiedByDefault = 28813;
        public static final int SearchView_layout = 28814;
        public static final int SearchView_queryBackground = 28815;
        public static final int SearchView_queryHint = 28816;
        public static final int SearchView_searchHintIcon = 28817;
        public static final int SearchView_searchIcon = 28818;
        public static final int SearchView_submitBackground = 28819;
        public static final int SearchView_suggestionRowLayout = 28820;
        public static final int SearchView_voiceIcon = 28821;
        public static final int SecondaryConfirmation_talacc_sc_cancel = 28822;
        public static final int SecondaryConfirmation_talacc_sc_confirm = 28823;
        public static final int SecondaryConfirmation_talacc_sc_title = 28824;
        public static final int SeekBarPreference_adjustable = 28825;
        public static final int SeekBarPreference_android_layout = 28826;
        public static final int SeekBarPreference_android_max = 28827;
        public static final int SeekBarPreference_min = 28828;
        public static final int SeekBarPreference_seekBarIncrement = 28829;
        public static final int SeekBarPreference_showSeekBarValue = 28830;
        public static final int SeekBarPreference_updatesContinuously = 28831;
        public static final int SegmentedBarView_sbv_arrow_height = 28832;
        public static final int SegmentedBarView_sbv_arrow_width = 28833;
        public static final int SegmentedBarView_sbv_bar_height = 28834;
        public static final int SegmentedBarView_sbv_description_box_height = 28835;
        public static final int SegmentedBarView_sbv_description_text_size = 28836;
        public static final int SegmentedBarView_sbv_empty_segment_background = 28837;
        public static final int SegmentedBarView_sbv_empty_segment_text = 28838;
        public static final int SegmentedBarView_sbv_segment_gap_width = 28839;
        public static final int SegmentedBarView_sbv_segment_text_size = 28840;
        public static final int SegmentedBarView_sbv_show_description_text = 28841;
        public static final int SegmentedBarView_sbv_show_segment_text = 28842;
        public static final int SegmentedBarView_sbv_side_style = 28843;
        public static final int SegmentedBarView_sbv_side_text_style = 28844;
        public static final int SegmentedBarView_sbv_value_segment_text = 28845;
        public static final int SegmentedBarView_sbv_value_sign_background = 28846;
        public static final int SegmentedBarView_sbv_value_sign_height = 28847;
        public static final int SegmentedBarView_sbv_value_sign_round = 28848;
        public static final int SegmentedBarView_sbv_value_sign_width = 28849;
        public static final int SegmentedBarView_sbv_value_text_size = 28850;
        public static final int SelectableRoundedImageView_android_scaleType = 28851;
        public static final int SelectableRoundedImageView_sriv_border_color = 28852;
        public static final int SelectableRoundedImageView_sriv_border_width = 28853;
        public static final int SelectableRoundedImageView_sriv_corner_radius = 28854;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 28855;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 28856;
        public static final int SelectableRoundedImageView_sriv_oval = 28857;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 28858;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 28859;
        /**
         * Both ShadowContainer and ShadowRl have radius entries, and they are separate constants
         * with separate numbers.
         */
        public static final int ShadowContainer_containerCornerRadius = 28860;
        public static final int ShadowContainer_containerDeltaLength = 28861;
        public static final int ShadowContainer_containerShadowColor = 28862;
        public static final int ShadowContainer_containerShadowRadius = 28863;
        public static final int ShadowContainer_deltaX = 28864;
        public static final int ShadowContainer_deltaY = 28865;
        public static final int ShadowContainer_enable = 28866;
        public static final int ShadowRl_shadowAlpha = 28867;
        public static final int ShadowRl_shadowRlRadius = 28868;
        /**
         * The ShapeAppearance corner entries are separate constants per corner, 28869 to 28878.
         * Nothing derives one from another, so each must be referred to by its own name.
         */
        public static final int ShapeAppearance_cornerFamily = 28869;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 28870;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 28871;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 28872;
        public static final int ShapeAppearance_cornerFamilyTopRight = 28873;
        public static final int ShapeAppearance_cornerSize = 28874;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 28875;
        public static final int ShapeAppearance_cornerSizeBottomRight = 28876;
        public static final int ShapeAppearance_cornerSizeTopLeft = 28877;
        public static final int ShapeAppearance_cornerSizeTopRight = 28878;
        public static final int ShapeableImageView_contentPadding = 28879;
        public static final int ShapeableImageView_contentPaddingBottom = 28880;
        public static final int ShapeableImageView_contentPaddingEnd = 28881;
        public static final int ShapeableImageView_contentPaddingLeft = 28882;
        public static final int ShapeableImageView_contentPaddingRight = 28883;
        public static final int ShapeableImageView_contentPaddingStart = 28884;
        public static final int ShapeableImageView_contentPaddingTop = 28885;
        public static final int ShapeableImageView_shapeAppearance = 28886;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 28887;
        public static final int ShapeableImageView_strokeColor = 28888;
        public static final int ShapeableImageView_strokeWidth = 28889;
        public static final int SignInButton_buttonSize = 28890;
        public static final int SignInButton_colorScheme = 28891;
        public static final int SignInButton_scopeUris = 28892;
        public static final int SimpleDraweeView_actualImageResource = 28893;
        public static final int SimpleDraweeView_actualImageScaleType = 28894;
        public static final int SimpleDraweeView_actualImageUri = 28895;
        public static final int SimpleDraweeView_backgroundImage = 28896;
        public static final int SimpleDraweeView_fadeDuration = 28897;
        public static final int SimpleDraweeView_failureImage = 28898;
        public static final int SimpleDraweeView_failureImageScaleType = 28899;
        public static final int SimpleDraweeView_overlayImage = 28900;
        public static final int SimpleDraweeView_placeholderImage = 28901;
        public static final int SimpleDraweeView_placeholderImageScaleType = 28902;
        public static final int SimpleDraweeView_pressedStateOverlayImage = 28903;
        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 28904;
        public static final int SimpleDraweeView_progressBarImage = 28905;
        public static final int SimpleDraweeView_progressBarImageScaleType = 28906;
        public static final int SimpleDraweeView_retryImage = 28907;
        public static final int SimpleDraweeView_retryImageScaleType = 28908;
        public static final int SimpleDraweeView_roundAsCircle = 28909;
        /**
         * roundBottomEnd, roundBottomLeft, roundBottomRight and roundBottomStart are four distinct
         * values (28910 to 28913). The same holds for the four top-side entries, 28914 to 28917.
         */
        public static final int SimpleDraweeView_roundBottomEnd = 28910;
        public static final int SimpleDraweeView_roundBottomLeft = 28911;
        public static final int SimpleDraweeView_roundBottomRight = 28912;
        public static final int SimpleDraweeView_roundBottomStart = 28913;
        public static final int SimpleDraweeView_roundTopEnd = 28914;
        public static final int SimpleDraweeView_roundTopLeft = 28915;
        public static final int SimpleDraweeView_roundTopRight = 28916;
        public static final int SimpleDraweeView_roundTopStart = 28917;
        public static final int SimpleDraweeView_roundWithOverlayColor = 28918;
        public static final int SimpleDraweeView_roundedCornerRadius = 28919;
        public static final int SimpleDraweeView_roundingBorderColor = 28920;
        public static final int SimpleDraweeView_roundingBorderPadding = 28921;
        public static final int SimpleDraweeView_roundingBorderWidth = 28922;
        public static final int SimpleDraweeView_viewAspectRatio = 28923;
        /**
         * Slider_android_value (28926) and RangeSlider_values (28644) are unrelated constants,
         * despite the similar names.
         */
        public static final int Slider_android_enabled = 28924;
        public static final int Slider_android_stepSize = 28925;
        public static final int Slider_android_value = 28926;
        public static final int Slider_android_valueFrom = 28927;
        public static final int Slider_android_valueTo = 28928;
        public static final int Slider_haloColor = 28929;
        public static final int Slider_haloRadius = 28930;
        public static final int Slider_labelBehavior = 28931;
        public static final int Slider_labelStyle = 28932;
        public static final int Slider_thumbColor = 28933;
        public static final int Slider_thumbElevation = 28934;
        public static final int Slider_thumbRadius = 28935;
        public static final int Slider_thumbStrokeColor = 28936;
        public static final int Slider_thumbStrokeWidth = 28937;
        public static final int Slider_tickColor = 28938;
        public static final int Slider_tickColorActive = 28939;
        public static final int Slider_tickColorInactive = 28940;
        public static final int Slider_tickVisible = 28941;
        public static final int Slider_trackColor = 28942;
        public static final int Slider_trackColorActive = 28943;
        public static final int Slider_trackColorInactive = 28944;
        public static final int Slider_trackHeight = 28945;
        public static final int SliderLayout_PagerIndicatorStyle = 28946;
        public static final int SliderLayout_SliderStyle = 28947;
        public static final int SliderLayout_auto_cycle = 28948;
        public static final int SliderLayout_indicator_visibility = 28949;
        public static final int SliderLayout_pager_animation = 28950;
        public static final int SliderLayout_pager_animation_span = 28951;
        /**
         * This group runs without gaps from 28952 to 28973. That continuity is a fact of this
         * listing only, not a rule code may rely on; the next entry already breaks it.
         */
        public static final int SmartRefreshLayout_android_clipChildren = 28952;
        public static final int SmartRefreshLayout_android_clipToPadding = 28953;
        public static final int SmartRefreshLayout_srlAccentColor = 28954;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 28955;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 28956;
        public static final int SmartRefreshLayout_srlDragRate = 28957;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 28958;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 28959;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 28960;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 28961;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 28962;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 28963;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 28964;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 28965;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 28966;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 28967;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 28968;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 28969;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 28970;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 28971;
        public static final int SmartRefreshLayout_srlEnableRefresh = 28972;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 28973;
        /**
         * The numbering jumps here from 28973 to 28989, so 28974 to 28988 are not assigned to any
         * field in this class. Code must therefore never compute one constant from another by
         * adding an offset, or iterate over a numeric range expecting every value to have a name.
         * Across the jump, a derived value such as 28973 + 1 = 28974 matches none of these fields.
         * Use each field by name.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 28989;
        /**
         * Last entry in the class, and its value (28990) is one greater than the entry above.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 28990;
    }
}
