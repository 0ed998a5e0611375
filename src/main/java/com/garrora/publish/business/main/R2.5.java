package com.garrora.publish.business.main;

/**
 * Holds only compile-time int constants. Java copies their values into every class that uses them,
 * so a change here reaches a caller only after that caller is recompiled. A stale build keeps the
 * old number without any error.
 */
public final class R2 {
    /**
     * Each name is the view type, an underscore, then the attribute name. Because every field is a
     * constant expression, it can be used as a switch case label or an annotation value. Every
     * value in this class is distinct, so two names never collide in the same switch.
     */
    public static final class styleable {
        /**
         * The values rise by one per entry from here, in name order, up to 28968. For example,
         * RangeSlider_values is 28661 and the next name, RankTagView_android_text, is 28662.
         */
        public static final int RadialViewGroup_materialCircleRadius = 28655;
        /**
         * These four names end in "Radiu" and are used as they stand. A caller must spell them
         * exactly this way or it will not compile.
         */
        public static final int RadiusCardView_rcv_bottomLeftRadiu = 28656;
        public static final int RadiusCardView_rcv_bottomRightRadiu = 28657;
        public static final int RadiusCardView_rcv_topLeftRadiu = 28658;
        public static final int RadiusCardView_rcv_topRightRadiu = 28659;
        public static final int RangeSlider_minSeparation = 28660;
        public static final int RangeSlider_values = 28661;
        /**
         * Attributes carrying an android_ segment sit in the same run as the view's own
         * attributes. They are numbered like any other entry here.
         */
        public static final int RankTagView_android_text = 28662;
        public static final int RankTagView_android_textColor = 28663;
        public static final int RankTagView_android_textSize = 28664;
        public static final int RankTagView_rank_num = 28665;

        /**
         * The RatingBar block runs from 28666 to 28672, seven entries. RecordButton_circleColor
         * then continues at 28673 with no gap.
         */
        public static final int RatingBar_clickable = 28666;
        public static final int RatingBar_starCount = 28667;
        public static final int RatingBar_starEmpty = 28668;
        public static final int RatingBar_starFill = 28669;
        public static final int RatingBar_starHalf = 28670;
        public static final int RatingBar_starImageMargin = 28671;
        public static final int RatingBar_starImageSize = 28672;
        public static final int RecordButton_circleColor = 28673;

        public static final int RecordButton_circleStrokeWidthMax = 28674;
        public static final int RecordButton_circleStrokeWidthMin = 28675;
        public static final int RecordButton_rectCorner = 28676;
        public static final int RecordButton_rectWidthMax = 28677;
        public static final int RecordButton_rectWidthMin = 28678;
        public static final int RecordButton_strokeColor = 28679;
        public static final int RecordProgressView_bg_color = 28680;
        public static final int RecordProgressView_content_color = 28681;
        public static final int RecordProgressView_divider_color = 28682;
        public static final int RecordProgressView_divider_width = 28683;
        public static final int RecordProgressView_radius = 28684;
        public static final int RectMaskView_rectHCenter = 28685;
        public static final int RectMaskView_rectHeight = 28686;
        public static final int RectMaskView_rectLeft = 28687;
        public static final int RectMaskView_rectTop = 28688;
        public static final int RectMaskView_rectVCenter = 28689;
        public static final int RectMaskView_rectWidth = 28690;

        public static final int RecycleListView_paddingBottomNoButtons = 28691;
        public static final int RecycleListView_paddingTopNoTitle = 28692;
        public static final int RecyclerView_android_clipToPadding = 28693;
        public static final int RecyclerView_android_descendantFocusability = 28694;
        public static final int RecyclerView_android_orientation = 28695;
        public static final int RecyclerView_fastScrollEnabled = 28696;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 28697;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 28698;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 28699;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 28700;

        public static final int RecyclerView_layoutManager = 28701;
        public static final int RecyclerView_reverseLayout = 28702;
        public static final int RecyclerView_spanCount = 28703;
        public static final int RecyclerView_stackFromEnd = 28704;

        public static final int ReplaceDrawable_file = 28705;
        public static final int ReplaceDrawable_mode = 28706;
        public static final int RippleView_count = 28707;
        public static final int RippleView_end_color = 28708;
        public static final int RippleView_end_radius = 28709;
        public static final int RippleView_ripple_speed = 28710;
        public static final int RippleView_start_color = 28711;
        public static final int RippleView_start_radius = 28712;
        /**
         * This view has a plain radius entry as well as one entry for each corner. Each entry has
         * its own value, so callers cannot use one to stand for another.
         */
        public static final int RoundCornerImageView_left_bottom_radius = 28713;
        public static final int RoundCornerImageView_left_top_radius = 28714;
        public static final int RoundCornerImageView_radius = 28715;
        public static final int RoundCornerImageView_right_bottom_radius = 28716;
        public static final int RoundCornerImageView_right_top_radius = 28717;
        /**
         * RoundFrameLayout, RoundLinearLayout and RoundRelativeLayout each declare the same
         * thirteen rv_ attribute names. They get separate ranges: 28718–28730, 28733–28745 and
         * 28755–28767. A constant read for one view type must not be used for another, because the
         * numbers differ even when the suffix is the same.
         */
        public static final int RoundFrameLayout_rv_backgroundColor = 28718;
        public static final int RoundFrameLayout_rv_backgroundPressColor = 28719;
        public static final int RoundFrameLayout_rv_cornerRadius = 28720;
        public static final int RoundFrameLayout_rv_cornerRadius_BL = 28721;
        public static final int RoundFrameLayout_rv_cornerRadius_BR = 28722;
        public static final int RoundFrameLayout_rv_cornerRadius_TL = 28723;
        public static final int RoundFrameLayout_rv_cornerRadius_TR = 28724;
        public static final int RoundFrameLayout_rv_isRadiusHalfHeight = 28725;
        public static final int RoundFrameLayout_rv_isRippleEnable = 28726;
        public static final int RoundFrameLayout_rv_isWidthHeightEqual = 28727;
        public static final int RoundFrameLayout_rv_strokeColor = 28728;
        public static final int RoundFrameLayout_rv_strokePressColor = 28729;
        public static final int RoundFrameLayout_rv_strokeWidth = 28730;
        public static final int RoundImageView_borderRadius = 28731;
        public static final int RoundImageView_imageType = 28732;

        /**
         * The RoundLinearLayout entries have the same thirteen suffixes as RoundFrameLayout,
         * shifted by 15. For example, rv_backgroundColor is 28718 there and 28733 here.
         */
        public static final int RoundLinearLayout_rv_backgroundColor = 28733;
        public static final int RoundLinearLayout_rv_backgroundPressColor = 28734;
        public static final int RoundLinearLayout_rv_cornerRadius = 28735;
        public static final int RoundLinearLayout_rv_cornerRadius_BL = 28736;
        public static final int RoundLinearLayout_rv_cornerRadius_BR = 28737;
        public static final int RoundLinearLayout_rv_cornerRadius_TL = 28738;
        public static final int RoundLinearLayout_rv_cornerRadius_TR = 28739;
        public static final int RoundLinearLayout_rv_isRadiusHalfHeight = 28740;
        public static final int RoundLinearLayout_rv_isRippleEnable = 28741;
        public static final int RoundLinearLayout_rv_isWidthHeightEqual = 28742;
        public static final int RoundLinearLayout_rv_strokeColor = 28743;
        public static final int RoundLinearLayout_rv_strokePressColor = 28744;
        public static final int RoundLinearLayout_rv_strokeWidth = 28745;
        public static final int RoundProgressBar_max = 28746;
        public static final int RoundProgressBar_roundColor = 28747;
        public static final int RoundProgressBar_roundProgressColor = 28748;
        public static final int RoundProgressBar_roundStyle = 28749;
        public static final int RoundProgressBar_roundWidth = 28750;
        public static final int RoundProgressBar_style = 28751;
        public static final int RoundProgressBar_textColor = 28752;
        public static final int RoundProgressBar_textIsDisplayable = 28753;
        public static final int RoundProgressBar_textSize = 28754;

        /**
         * This is the third copy of the rv_ attribute set. Here it covers 28755 to 28767.
         */
        public static final int RoundRelativeLayout_rv_backgroundColor = 28755;
        public static final int RoundRelativeLayout_rv_backgroundPressColor = 28756;
        public static final int RoundRelativeLayout_rv_cornerRadius = 28757;
        public static final int RoundRelativeLayout_rv_cornerRadius_BL = 28758;
        public static final int RoundRelativeLayout_rv_cornerRadius_BR = 28759;
        public static final int RoundRelativeLayout_rv_cornerRadius_TL = 28760;
        public static final int RoundRelativeLayout_rv_cornerRadius_TR = 28761;
        public static final int RoundRelativeLayout_rv_isRadiusHalfHeight = 28762;
        public static final int RoundRelativeLayout_rv_isRippleEnable = 28763;
        public static final int RoundRelativeLayout_rv_isWidthHeightEqual = 28764;
        public static final int RoundRelativeLayout_rv_strokeColor = 28765;
        public static final int RoundRelativeLayout_rv_strokePressColor = 28766;
        public static final int RoundRelativeLayout_rv_strokeWidth = 28767;

        /**
         * RoundTextView has the thirteen rv_ names plus rv_textPressColor. That gives fourteen
         * entries, from 28768 to 28781.
         */
        public static final int RoundTextView_rv_backgroundColor = 28768;
        public static final int RoundTextView_rv_backgroundPressColor = 28769;
        public static final int RoundTextView_rv_cornerRadius = 28770;
        public static final int RoundTextView_rv_cornerRadius_BL = 28771;
        public static final int RoundTextView_rv_cornerRadius_BR = 28772;
        public static final int RoundTextView_rv_cornerRadius_TL = 28773;
        public static final int RoundTextView_rv_cornerRadius_TR = 28774;
        public static final int RoundTextView_rv_isRadiusHalfHeight = 28775;
        public static final int RoundTextView_rv_isRippleEnable = 28776;
        public static final int RoundTextView_rv_isWidthHeightEqual = 28777;
        public static final int RoundTextView_rv_strokeColor = 28778;
        public static final int RoundTextView_rv_strokePressColor = 28779;
        public static final int RoundTextView_rv_strokeWidth = 28780;
        public static final int RoundTextView_rv_textPressColor = 28781;
        /**
         * RoundViewAttr uses an m prefix instead of rv_. It also adds mStrokeWidthFloat alongside
         * mStrokeWidth, giving fifteen entries from 28782 to 28796. None of its values match any
         * rv_ value above.
         */
        public static final int RoundViewAttr_isRadiusHalfHeight = 28782;
        public static final int RoundViewAttr_isRippleEnable = 28783;
        public static final int RoundViewAttr_isWidthHeightEqual = 28784;
        public static final int RoundViewAttr_mBackgroundColor = 28785;
        public static final int RoundViewAttr_mBackgroundPressColor = 28786;
        public static final int RoundViewAttr_mRadius = 28787;
        public static final int RoundViewAttr_mRadius_BL = 28788;
        public static final int RoundViewAttr_mRadius_BR = 28789;
        public static final int RoundViewAttr_mRadius_TL = 28790;
        public static final int RoundViewAttr_mRadius_TR = 28791;
        public static final int RoundViewAttr_mStrokeColor = 28792;
        public static final int RoundViewAttr_mStrokePressColor = 28793;
        public static final int RoundViewAttr_mStrokeWidth = 28794;
        public static final int RoundViewAttr_mStrokeWidthFloat = 28795;
        public static final int RoundViewAttr_mTextPressColor = 28796;

        /**
         * RoundedDrawable and RoundedImageView both have radius-style entries. RoundedImageView
         * uses an riv_ prefix, so the two sets cannot be confused by name.
         */
        public static final int RoundedDrawable_android_src = 28797;
        public static final int RoundedDrawable_backgroundColor = 28798;
        public static final int RoundedDrawable_clipEnabled = 28799;
        public static final int RoundedDrawable_radius = 28800;
        public static final int RoundedImageView_android_scaleType = 28801;
        public static final int RoundedImageView_riv_border_color = 28802;
        public static final int RoundedImageView_riv_border_width = 28803;
        public static final int RoundedImageView_riv_corner_radius = 28804;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 28805;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 28806;
        public static final int RoundedImageView_riv_corner_radius_top_left = 28807;
        public static final int RoundedImageView_riv_corner_radius_top_right = 28808;
        public static final int RoundedImageView_riv_mutate_background = 28809;
        public static final int RoundedImageView_riv_oval = 28810;
        public static final int RoundedImageView_riv_tile_mode = 28811;
        public static final int RoundedImageView_riv_tile_mode_x = 28812;
        public static final int RoundedImageView_riv_tile_mode_y = 28813;
        public static final int ScrimInsetsFrameLayout_insetForeground = 28814;
        public static final int ScrollLayout_allowHorizontalScroll = 28815;
        public static final int ScrollLayout_exitOffset = 28816;
        public static final int ScrollLayout_isSupportExit = 28817;
        public static final int ScrollLayout_maxOffset = 28818;
        public static final int ScrollLayout_minOffset = 28819;
        public static final int ScrollLayout_scrollMode = 28820;

        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 28821;
        public static final int SearchView_android_focusable = 28822;
        public static final int SearchView_android_imeOptions = 28823;
        public static final int SearchView_android_inputType = 28824;
        public static final int SearchView_android_maxWidth = 28825;
        public static final int SearchView_closeIcon = 28826;
        public static final int SearchView_commitIcon = 28827;
        public static final int SearchView_defaultQueryHint = 28828;
        public static final int SearchView_goIcon = 28829;
        public static final int SearchView_iconifiedByDefault = 28830;
        public static final int SearchView_layout = 28831;
        public static final int SearchView_queryBackground = 28832;
        public static final int SearchView_queryHint = 28833;
        public static final int SearchView_searchHintIcon = 28834;
        public static final int SearchView_searchIcon = 28835;
        public static final int SearchView_submitBackground = 28836;
        public static final int SearchView_suggestionRowLayout = 28837;
        public static final int SearchView_voiceIcon = 28838;
        public static final int SecondaryConfirmation_talacc_sc_cancel = 28839;
        public static final int SecondaryConfirmation_talacc_sc_confirm = 28840;
        public static final int SecondaryConfirmation_talacc_sc_title = 28841;
        public static final int SeekBarPreference_adjustable = 28842;
        public static final int SeekBarPreference_android_layout = 28843;
        public static final int SeekBarPreference_android_max = 28844;
        public static final int SeekBarPreference_min = 28845;
        public static final int SeekBarPreference_seekBarIncrement = 28846;
        public static final int SeekBarPreference_showSeekBarValue = 28847;
        public static final int SeekBarPreference_updatesContinuously = 28848;
        public static final int SegmentedBarView_sbv_arrow_height = 28849;
        public static final int SegmentedBarView_sbv_arrow_width = 28850;
        public static final int SegmentedBarView_sbv_bar_height = 28851;
        public static final int SegmentedBarView_sbv_description_box_height = 28852;
        public static final int SegmentedBarView_sbv_description_text_size = 28853;
        public static final int SegmentedBarView_sbv_empty_segment_background = 28854;
        public static final int SegmentedBarView_sbv_empty_segment_text = 28855;
        public static final int SegmentedBarView_sbv_segment_gap_width = 28856;
        public static final int SegmentedBarView_sbv_segment_text_size = 28857;
        public static final int SegmentedBarView_sbv_show_description_text = 28858;
        public static final int SegmentedBarView_sbv_show_segment_text = 28859;
        public static final int SegmentedBarView_sbv_side_style = 28860;
        public static final int SegmentedBarView_sbv_side_text_style = 28861;
        public static final int SegmentedBarView_sbv_value_segment_text = 28862;
        public static final int SegmentedBarView_sbv_value_sign_background = 28863;
        public static final int SegmentedBarView_sbv_value_sign_height = 28864;
        public static final int SegmentedBarView_sbv_value_sign_round = 28865;
        public static final int SegmentedBarView_sbv_value_sign_width = 28866;
        public static final int SegmentedBarView_sbv_value_text_size = 28867;
        /**
         * Both SelectableRoundedImageView and RoundedImageView have an android_scaleType entry,
         * with values 28868 and 28801. Each view type needs its own constant.
         */
        public static final int SelectableRoundedImageView_android_scaleType = 28868;
        public static final int SelectableRoundedImageView_sriv_border_color = 28869;
        public static final int SelectableRoundedImageView_sriv_border_width = 28870;
        public static final int SelectableRoundedImageView_sriv_corner_radius = 28871;
        public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 28872;
        public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 28873;
        public static final int SelectableRoundedImageView_sriv_oval = 28874;
        public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 28875;
        public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 28876;
        public static final int ShadowContainer_containerCornerRadius = 28877;
        public static final int ShadowContainer_containerDeltaLength = 28878;
        public static final int ShadowContainer_containerShadowColor = 28879;
        public static final int ShadowContainer_containerShadowRadius = 28880;
        public static final int ShadowContainer_deltaX = 28881;
        public static final int ShadowContainer_deltaY = 28882;
        public static final int ShadowContainer_enable = 28883;

        public static final int ShadowRl_shadowAlpha = 28884;
        public static final int ShadowRl_shadowRlRadius = 28885;
        /**
         * The ShapeAppearance corner entries come in pairs: a family and a size for each corner,
         * plus one overall entry of each. That makes ten entries, from 28886 to 28895.
         */
        public static final int ShapeAppearance_cornerFamily = 28886;
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 28887;
        public static final int ShapeAppearance_cornerFamilyBottomRight = 28888;
        public static final int ShapeAppearance_cornerFamilyTopLeft = 28889;
        public static final int ShapeAppearance_cornerFamilyTopRight = 28890;
        public static final int ShapeAppearance_cornerSize = 28891;
        public static final int ShapeAppearance_cornerSizeBottomLeft = 28892;
        public static final int ShapeAppearance_cornerSizeBottomRight = 28893;
        public static final int ShapeAppearance_cornerSizeTopLeft = 28894;
        public static final int ShapeAppearance_cornerSizeTopRight = 28895;

        public static final int ShapeableImageView_contentPadding = 28896;
        public static final int ShapeableImageView_contentPaddingBottom = 28897;
        public static final int ShapeableImageView_contentPaddingEnd = 28898;
        public static final int ShapeableImageView_contentPaddingLeft = 28899;
        public static final int ShapeableImageView_contentPaddingRight = 28900;
        public static final int ShapeableImageView_contentPaddingStart = 28901;
        public static final int ShapeableImageView_contentPaddingTop = 28902;
        public static final int ShapeableImageView_shapeAppearance = 28903;
        public static final int ShapeableImageView_shapeAppearanceOverlay = 28904;
        public static final int ShapeableImageView_strokeColor = 28905;
        public static final int ShapeableImageView_strokeWidth = 28906;
        public static final int SignInButton_buttonSize = 28907;
        public static final int SignInButton_colorScheme = 28908;
        public static final int SignInButton_scopeUris = 28909;
        /**
         * The SimpleDraweeView block is the largest run here, with thirty entries from 28910 to
         * 28940. Its round entries include both Start/End and Left/Right forms of each corner,
         * each with its own value.
         */
        public static final int SimpleDraweeView_actualImageResource = 28910;
        public static final int SimpleDraweeView_actualImageScaleType = 28911;
        public static final int SimpleDraweeView_actualImageUri = 28912;
        public static final int SimpleDraweeView_backgroundImage = 28913;
        public static final int SimpleDraweeView_fadeDuration = 28914;
        public static final int SimpleDraweeView_failureImage = 28915;
        public static final int SimpleDraweeView_failureImageScaleType = 28916;
        public static final int SimpleDraweeView_overlayImage = 28917;
        public static final int SimpleDraweeView_placeholderImage = 28918;
        public static final int SimpleDraweeView_placeholderImageScaleType = 28919;
        public static final int SimpleDraweeView_pressedStateOverlayImage = 28920;
        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 28921;
        public static final int SimpleDraweeView_progressBarImage = 28922;
        public static final int SimpleDraweeView_progressBarImageScaleType = 28923;
        public static final int SimpleDraweeView_retryImage = 28924;
        public static final int SimpleDraweeView_retryImageScaleType = 28925;
        public static final int SimpleDraweeView_roundAsCircle = 28926;
        public static final int SimpleDraweeView_roundBottomEnd = 28927;
        public static final int SimpleDraweeView_roundBottomLeft = 28928;
        public static final int SimpleDraweeView_roundBottomRight = 28929;
        public static final int SimpleDraweeView_roundBottomStart = 28930;
        public static final int SimpleDraweeView_roundTopEnd = 28931;
        public static final int SimpleDraweeView_roundTopLeft = 28932;
        public static final int SimpleDraweeView_roundTopRight = 28933;
        public static final int SimpleDraweeView_roundTopStart = 28934;
        public static final int SimpleDraweeView_roundWithOverlayColor = 28935;
        public static final int SimpleDraweeView_roundedCornerRadius = 28936;
        public static final int SimpleDraweeView_roundingBorderColor = 28937;
        public static final int SimpleDraweeView_roundingBorderPadding = 28938;
        public static final int SimpleDraweeView_roundingBorderWidth = 28939;
        public static final int SimpleDraweeView_viewAspectRatio = 28940;
        /**
         * The Slider entries run from 28941 to 28962. RangeSlider uses separate values, 28660 and
         * 28661, and does not share any number with this block.
         */
        public static final int Slider_android_enabled = 28941;
        public static final int Slider_android_stepSize = 28942;
        public static final int Slider_android_value = 28943;
        public static final int Slider_android_valueFrom = 28944;
        public static final int Slider_android_valueTo = 28945;
        public static final int Slider_haloColor = 28946;
        public static final int Slider_haloRadius = 28947;
        public static final int Slider_labelBehavior = 28948;
        public static final int Slider_labelStyle = 28949;
        public static final int Slider_thumbColor = 28950;
        public static final int Slider_thumbElevation = 28951;
        public static final int Slider_thumbRadius = 28952;
        public static final int Slider_thumbStrokeColor = 28953;
        public static final int Slider_thumbStrokeWidth = 28954;
        public static final int Slider_tickColor = 28955;
        public static final int Slider_tickColorActive = 28956;
        public static final int Slider_tickColorInactive = 28957;
        public static final int Slider_tickVisible = 28958;
        public static final int Slider_trackColor = 28959;
        public static final int Slider_trackColorActive = 28960;
        public static final int Slider_trackColorInactive = 28961;
        public static final int Slider_trackHeight = 28962;

        /**
         * The sequential run ends at SliderLayout_pager_animation_span, 28968. The
         * SmartRefreshLayout entries below do not keep listing order and numeric order together.
         */
        public static final int SliderLayout_PagerIndicatorStyle = 28963;
        public static final int SliderLayout_SliderStyle = 28964;
        public static final int SliderLayout_auto_cycle = 28965;
		/**
		 * This line is indented with a tab instead of spaces. That has no effect on the constant.
		 */
		public static final int SliderLayout_indicator_visibility = 28966;
        public static final int SliderLayout_pager_animation = 28967;
        public static final int SliderLayout_pager_animation_span = 28968;
        /**
         * These two values, 29006 and 29007, are higher than everything after them in this class.
         * Their place in the listing does not reflect their numeric order. Only their distinctness
         * matters to callers, since each name is resolved on its own.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 29006;
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 29007;


        /**
         * The numeric run resumes here at 28969, right after SliderLayout_pager_animation_span. It
         * continues by one up to 28991. The values 28992 to 29005 do not appear in this class.
         */
        public static final int SmartRefreshLayout_android_clipChildren = 28969;
        public static final int SmartRefreshLayout_android_clipToPadding = 28970;
        /**
         * Entries in this block use an srl prefix and appear in name order. For example,
         * srlAccentColor is 28971 and srlDisableContentWhenLoading is 28972.
         */
        public static final int SmartRefreshLayout_srlAccentColor = 28971;
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 28972;
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 28973;
        public static final int SmartRefreshLayout_srlDragRate = 28974;
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 28975;
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 28976;
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 28977;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 28978;
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 28979;
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 28980;
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 28981;
        public static final int SmartRefreshLayout_srlEnableLoadMore = 28982;
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 28983;
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 28984;
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 28985;
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 28986;
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 28987;
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 28988;
        public static final int SmartRefreshLayout_srlEnableRefresh = 28989;
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 28990;
        /**
         * This is the last entry of the 28969–28991 run. A new constant needs a value not already
         * used in this class, or it will match an existing name in any switch or lookup keyed on
         * these ints.
         */
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 28991;

    }
}
