package com.garrora.publish.video.exo;

/**
 * Holds compile-time int constants only. The class is final and declares no instance members, so
 * it is never subclassed and nothing here needs an instance. Because every field is static final
 * and set from a literal, Java copies its value into each class that reads it. Those readers keep
 * the old number until they are recompiled after any change here. Such constants may also be used
 * as annotation arguments and switch case labels.
 */
public final class R2 {
    /**
     * The lowercase name matches the inner-class naming Android uses in R, so references look like
     * R2.styleable.Chip_closeIcon. Each name is an owner and an attribute joined by an underscore,
     * and each value is unique in this class. Values rise by one down the list, apart from the
     * single jump before ConstraintLayout_Layout. This keeps every value distinct from the others
     * here.
     */
    public static final class styleable {
        /**
         * The first value in the class. BaseCircleIndicator holds five attributes, from 26601 to
         * 26605, so ci_width minus ci_margin is 4.
         */
        public static final int BaseCircleIndicator_ci_margin = 26601;
        public static final int BaseCircleIndicator_ci_orientation = 26602;
        public static final int BaseCircleIndicator_ci_selected_height = 26603;
        public static final int BaseCircleIndicator_ci_selected_width = 26604;
        public static final int BaseCircleIndicator_ci_width = 26605;
        public static final int BaseProgressIndicator_android_indeterminate = 26606;
        public static final int BaseProgressIndicator_hideAnimationBehavior = 26607;
        public static final int BaseProgressIndicator_indicatorColor = 26608;
        public static final int BaseProgressIndicator_minHideDelay = 26609;
        public static final int BaseProgressIndicator_showAnimationBehavior = 26610;
        public static final int BaseProgressIndicator_showDelay = 26611;
        public static final int BaseProgressIndicator_trackColor = 26612;
        public static final int BaseProgressIndicator_trackCornerRadius = 26613;
        public static final int BaseProgressIndicator_trackThickness = 26614;
        /**
         * The same attribute under different owners gets different values. srlAccentColor is 26615
         * here, 26825 under ClassicsFooter and 26843 under ClassicsHeader. Look up a value by its
         * full owner-and-attribute name, never by the attribute part alone.
         */
        public static final int BezierRadarHeader_srlAccentColor = 26615;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 26616;
        public static final int BezierRadarHeader_srlPrimaryColor = 26617;
        public static final int BookVpTvProjectionView_projection_orientation = 26618;
        /**
         * BottomAppBar_backgroundTint (26619) and BottomNavigationView_backgroundTint (26630) are
         * separate constants. Swapping one for the other still compiles, because both are plain
         * ints.
         */
        public static final int BottomAppBar_backgroundTint = 26619;
        public static final int BottomAppBar_elevation = 26620;
        public static final int BottomAppBar_fabAlignmentMode = 26621;
        public static final int BottomAppBar_fabAnimationMode = 26622;
        public static final int BottomAppBar_fabCradleMargin = 26623;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 26624;
        public static final int BottomAppBar_fabCradleVerticalOffset = 26625;
        public static final int BottomAppBar_hideOnScroll = 26626;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 26627;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 26628;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 26629;
        public static final int BottomNavigationView_backgroundTint = 26630;
        public static final int BottomNavigationView_elevation = 26631;
        public static final int BottomNavigationView_itemBackground = 26632;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 26633;
        public static final int BottomNavigationView_itemIconSize = 26634;
        public static final int BottomNavigationView_itemIconTint = 26635;
        public static final int BottomNavigationView_itemRippleColor = 26636;
        public static final int BottomNavigationView_itemTextAppearanceActive = 26637;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 26638;
        public static final int BottomNavigationView_itemTextColor = 26639;
        public static final int BottomNavigationView_labelVisibilityMode = 26640;
        public static final int BottomNavigationView_menu = 26641;
        public static final int BottomSheetBehavior_Layout_android_elevation = 26642;
        public static final int BottomSheetBehavior_Layout_android_maxWidth = 26643;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 26644;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 26645;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 26646;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 26647;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 26648;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 26649;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 26650;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 26651;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 26652;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 26653;
        public static final int BottomSheetBehavior_Layout_paddingBottomSystemWindowInsets = 26654;
        public static final int BottomSheetBehavior_Layout_paddingLeftSystemWindowInsets = 26655;
        public static final int BottomSheetBehavior_Layout_paddingRightSystemWindowInsets = 26656;
        public static final int BottomSheetBehavior_Layout_paddingTopSystemWindowInsets = 26657;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 26658;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 26659;
        public static final int BounceBackViewPager_overScrollAnimationDuration = 26660;
        public static final int BounceBackViewPager_overScrollTranslation = 26661;
        public static final int BoxInsetLayout_Layout_boxedEdges = 26662;
        public static final int ButtonBarLayout_allowStacking = 26663;
        public static final int CameraWindowView_backgroundColor = 26664;
        public static final int CameraWindowView_maskHeight = 26665;
        public static final int CameraWindowView_maskWidth = 26666;
        public static final int CameraWindowView_pHeight = 26667;
        public static final int CameraWindowView_pWidth = 26668;
        public static final int Capability_queryPatterns = 26669;
        public static final int Capability_shortcutMatchRequired = 26670;
        public static final int CardView_android_minHeight = 26671;
        public static final int CardView_android_minWidth = 26672;
        public static final int CardView_cardBackgroundColor = 26673;
        public static final int CardView_cardCornerRadius = 26674;
        public static final int CardView_cardElevation = 26675;
        public static final int CardView_cardMaxElevation = 26676;
        public static final int CardView_cardPreventCornerOverlap = 26677;
        public static final int CardView_cardUseCompatPadding = 26678;
        public static final int CardView_contentPadding = 26679;
        public static final int CardView_contentPaddingBottom = 26680;
        public static final int CardView_contentPaddingLeft = 26681;
        public static final int CardView_contentPaddingRight = 26682;
        public static final int CardView_contentPaddingTop = 26683;
        public static final int Carousel_carousel_backwardTransition = 26684;
        public static final int Carousel_carousel_emptyViewsBehavior = 26685;
        public static final int Carousel_carousel_firstView = 26686;
        public static final int Carousel_carousel_forwardTransition = 26687;
        public static final int Carousel_carousel_infinite = 26688;
        public static final int Carousel_carousel_nextState = 26689;
        public static final int Carousel_carousel_previousState = 26690;
        public static final int Carousel_carousel_touchUpMode = 26691;
        public static final int Carousel_carousel_touchUp_dampeningFactor = 26692;
        public static final int Carousel_carousel_touchUp_velocityThreshold = 26693;
        /**
         * Within one owner, attribute names follow character-code order, not dictionary order.
         * Lowercase gapleft and gapright come before isleft here, and in Carousel, touchUpMode
         * comes before touchUp_dampeningFactor because 'M' sorts before '_'.
         */
        public static final int ChatRectImageView_gapleft = 26694;
        public static final int ChatRectImageView_gapright = 26695;
        public static final int ChatRectImageView_isleft = 26696;
        /**
         * The android_ prefixed names and the plain names are separate constants.
         * CheckBoxPreference_android_summaryOff is 26698, while CheckBoxPreference_summaryOff
         * further down is 26701. Code that handles both spellings of one attribute has to name
         * each constant.
         */
        public static final int CheckBoxPreference_android_disableDependentsState = 26697;
        public static final int CheckBoxPreference_android_summaryOff = 26698;
        public static final int CheckBoxPreference_android_summaryOn = 26699;
        public static final int CheckBoxPreference_disableDependentsState = 26700;
        public static final int CheckBoxPreference_summaryOff = 26701;
        public static final int CheckBoxPreference_summaryOn = 26702;
        public static final int CheckedTextView_android_checkMark = 26703;
        public static final int CheckedTextView_checkMarkCompat = 26704;
        public static final int CheckedTextView_checkMarkTint = 26705;
        public static final int CheckedTextView_checkMarkTintMode = 26706;
        public static final int ChineseFontView_debugMode = 26707;
        public static final int ChineseFontView_pinSpacing = 26708;
        public static final int ChineseFontView_pinYinColor = 26709;
        public static final int ChineseFontView_pinyinSize = 26710;
        public static final int ChineseFontView_spaceSizeX = 26711;
        public static final int ChineseFontView_spaceSizeY = 26712;
        public static final int ChineseFontView_strTypeface = 26713;
        public static final int ChineseFontView_stringColor = 26714;
        public static final int ChineseFontView_stringSize = 26715;
        /**
         * Chip spans 26716 to 26757, 42 constants in a row. Adding or removing an attribute inside
         * this block would shift the values of every later entry in the file, not just the ones
         * under Chip.
         */
        public static final int Chip_android_checkable = 26716;
        public static final int Chip_android_ellipsize = 26717;
        public static final int Chip_android_maxWidth = 26718;
        public static final int Chip_android_text = 26719;
        public static final int Chip_android_textAppearance = 26720;
        public static final int Chip_android_textColor = 26721;
        public static final int Chip_android_textSize = 26722;
        public static final int Chip_checkedIcon = 26723;
        public static final int Chip_checkedIconEnabled = 26724;
        public static final int Chip_checkedIconTint = 26725;
        public static final int Chip_checkedIconVisible = 26726;
        public static final int Chip_chipBackgroundColor = 26727;
        public static final int Chip_chipCornerRadius = 26728;
        public static final int Chip_chipEndPadding = 26729;
        public static final int Chip_chipIcon = 26730;
        public static final int Chip_chipIconEnabled = 26731;
        public static final int Chip_chipIconSize = 26732;
        public static final int Chip_chipIconTint = 26733;
        public static final int Chip_chipIconVisible = 26734;
        public static final int Chip_chipMinHeight = 26735;
        public static final int Chip_chipMinTouchTargetSize = 26736;
        public static final int Chip_chipStartPadding = 26737;
        public static final int Chip_chipStrokeColor = 26738;
        public static final int Chip_chipStrokeWidth = 26739;
        public static final int Chip_chipSurfaceColor = 26740;
        public static final int Chip_closeIcon = 26741;
        public static final int Chip_closeIconEnabled = 26742;
        public static final int Chip_closeIconEndPadding = 26743;
        public static final int Chip_closeIconSize = 26744;
        public static final int Chip_closeIconStartPadding = 26745;
        public static final int Chip_closeIconTint = 26746;
        public static final int Chip_closeIconVisible = 26747;
        public static final int Chip_ensureMinTouchTargetSize = 26748;
        public static final int Chip_hideMotionSpec = 26749;
        public static final int Chip_iconEndPadding = 26750;
        public static final int Chip_iconStartPadding = 26751;
        public static final int Chip_rippleColor = 26752;
        public static final int Chip_shapeAppearance = 26753;
        public static final int Chip_shapeAppearanceOverlay = 26754;
        public static final int Chip_showMotionSpec = 26755;
        public static final int Chip_textEndPadding = 26756;
        public static final int Chip_textStartPadding = 26757;
        /**
         * ChipGroup follows all Chip entries because the owner "Chip" sorts before "ChipGroup".
         * Its values pick up at 26758, right after Chip_textStartPadding at 26757.
         */
        public static final int ChipGroup_checkedChip = 26758;
        public static final int ChipGroup_chipSpacing = 26759;
        public static final int ChipGroup_chipSpacingHorizontal = 26760;
        public static final int ChipGroup_chipSpacingVertical = 26761;
        public static final int ChipGroup_selectionRequired = 26762;
        public static final int ChipGroup_singleLine = 26763;
        public static final int ChipGroup_singleSelection = 26764;
        public static final int CircleHoleView_holeHCenter = 26765;
        public static final int CircleHoleView_holeHeight = 26766;
        public static final int CircleHoleView_holeLeft = 26767;
        public static final int CircleHoleView_holeTop = 26768;
        public static final int CircleHoleView_holeVCenter = 26769;
        public static final int CircleHoleView_holeWidth = 26770;
        /**
         * border_color and civ_border_color are distinct attributes with distinct values, 26771
         * and 26773. The civ_ prefix is part of the attribute name, not a namespace that can be
         * stripped.
         */
        public static final int CircleImageView_border_color = 26771;
        public static final int CircleImageView_border_width = 26772;
        public static final int CircleImageView_civ_border_color = 26773;
        public static final int CircleImageView_civ_border_overlay = 26774;
        public static final int CircleImageView_civ_border_width = 26775;
        public static final int CircleImageView_civ_fill_color = 26776;
        public static final int CircleProgress_circle_finished_color = 26777;
        public static final int CircleProgress_circle_max = 26778;
        public static final int CircleProgress_circle_prefix_text = 26779;
        public static final int CircleProgress_circle_progress = 26780;
        public static final int CircleProgress_circle_suffix_text = 26781;
        public static final int CircleProgress_circle_text_color = 26782;
        public static final int CircleProgress_circle_text_size = 26783;
        public static final int CircleProgress_circle_unfinished_color = 26784;
        /**
         * CircledImageView comes after CircleProgress because 'P' has a lower character code than
         * 'd'. Both also differ from CircleImageView, so the three owners must not be mixed up
         * when picking a constant.
         */
        public static final int CircledImageView_android_src = 26785;
        public static final int CircledImageView_background_border_cap = 26786;
        public static final int CircledImageView_background_border_color = 26787;
        public static final int CircledImageView_background_border_width = 26788;
        public static final int CircledImageView_background_color = 26789;
        public static final int CircledImageView_background_radius = 26790;
        public static final int CircledImageView_background_radius_percent = 26791;
        public static final int CircledImageView_background_radius_pressed = 26792;
        public static final int CircledImageView_background_radius_pressed_percent = 26793;
        public static final int CircledImageView_background_shadow_width = 26794;
        public static final int CircledImageView_clip_dimen = 26795;
        public static final int CircledImageView_img_circle_percentage = 26796;
        public static final int CircledImageView_img_horizontal_offset_percentage = 26797;
        public static final int CircledImageView_img_padding = 26798;
        public static final int CircledImageView_img_tint = 26799;
        public static final int CircularProgressButton_cpb_colorIndicator = 26800;
        public static final int CircularProgressButton_cpb_colorIndicatorBackground = 26801;
        public static final int CircularProgressButton_cpb_colorProgress = 26802;
        public static final int CircularProgressButton_cpb_cornerRadius = 26803;
        public static final int CircularProgressButton_cpb_iconComplete = 26804;
        public static final int CircularProgressButton_cpb_iconError = 26805;
        public static final int CircularProgressButton_cpb_paddingProgress = 26806;
        public static final int CircularProgressButton_cpb_selectorComplete = 26807;
        public static final int CircularProgressButton_cpb_selectorError = 26808;
        public static final int CircularProgressButton_cpb_selectorIdle = 26809;
        public static final int CircularProgressButton_cpb_textComplete = 26810;
        public static final int CircularProgressButton_cpb_textError = 26811;
        public static final int CircularProgressButton_cpb_textIdle = 26812;
        public static final int CircularProgressButton_cpb_textProgress = 26813;
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 26814;
        public static final int CircularProgressIndicator_indicatorInset = 26815;
        public static final int CircularProgressIndicator_indicatorSize = 26816;
        public static final int CircularProgressLayout_backgroundColor = 26817;
        public static final int CircularProgressLayout_colorSchemeColors = 26818;
        public static final int CircularProgressLayout_indeterminate = 26819;
        public static final int CircularProgressLayout_strokeWidth = 26820;
        public static final int ClassicLoadingFooter_enableLoadMore = 26821;
        public static final int ClassicLoadingFooter_textDataFinish = 26822;
        public static final int ClassicLoadingFooter_textLoadFinish = 26823;
        public static final int ClassicLoadingFooter_textLoadStatus = 26824;
        public static final int ClassicsFooter_srlAccentColor = 26825;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 26826;
        public static final int ClassicsFooter_srlDrawableArrow = 26827;
        public static final int ClassicsFooter_srlDrawableArrowSize = 26828;
        public static final int ClassicsFooter_srlDrawableMarginRight = 26829;
        public static final int ClassicsFooter_srlDrawableProgress = 26830;
        public static final int ClassicsFooter_srlDrawableProgressSize = 26831;
        public static final int ClassicsFooter_srlDrawableSize = 26832;
        public static final int ClassicsFooter_srlFinishDuration = 26833;
        public static final int ClassicsFooter_srlPrimaryColor = 26834;
        public static final int ClassicsFooter_srlTextFailed = 26835;
        public static final int ClassicsFooter_srlTextFinish = 26836;
        public static final int ClassicsFooter_srlTextLoading = 26837;
        public static final int ClassicsFooter_srlTextNothing = 26838;
        public static final int ClassicsFooter_srlTextPulling = 26839;
        public static final int ClassicsFooter_srlTextRefreshing = 26840;
        public static final int ClassicsFooter_srlTextRelease = 26841;
        public static final int ClassicsFooter_srlTextSizeTitle = 26842;
        public static final int ClassicsHeader_srlAccentColor = 26843;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 26844;
        public static final int ClassicsHeader_srlDrawableArrow = 26845;
        public static final int ClassicsHeader_srlDrawableArrowSize = 26846;
        public static final int ClassicsHeader_srlDrawableMarginRight = 26847;
        public static final int ClassicsHeader_srlDrawableProgress = 26848;
        public static final int ClassicsHeader_srlDrawableProgressSize = 26849;
        public static final int ClassicsHeader_srlDrawableSize = 26850;
        public static final int ClassicsHeader_srlEnableLastTime = 26851;
        public static final int ClassicsHeader_srlFinishDuration = 26852;
        public static final int ClassicsHeader_srlPrimaryColor = 26853;
        public static final int ClassicsHeader_srlTextFailed = 26854;
        public static final int ClassicsHeader_srlTextFinish = 26855;
        public static final int ClassicsHeader_srlTextLoading = 26856;
        public static final int ClassicsHeader_srlTextPulling = 26857;
        public static final int ClassicsHeader_srlTextRefreshing = 26858;
        public static final int ClassicsHeader_srlTextRelease = 26859;
        public static final int ClassicsHeader_srlTextSecondary = 26860;
        public static final int ClassicsHeader_srlTextSizeTime = 26861;
        public static final int ClassicsHeader_srlTextSizeTitle = 26862;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 26863;
        public static final int ClassicsHeader_srlTextUpdate = 26864;
        public static final int ClipViewLayout_clipBorderWidth = 26865;
        public static final int ClipViewLayout_clipType = 26866;
        public static final int ClipViewLayout_mHorizontalPadding = 26867;
        public static final int ClockFaceView_clockFaceBackgroundColor = 26868;
        public static final int ClockFaceView_clockNumberTextColor = 26869;
        public static final int ClockHandView_clockHandColor = 26870;
        public static final int ClockHandView_materialCircleRadius = 26871;
        public static final int ClockHandView_selectorSize = 26872;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 26873;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 26874;
        public static final int CollapsingToolbarLayout_contentScrim = 26875;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 26876;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 26877;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 26878;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 26879;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 26880;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 26881;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 26882;
        public static final int CollapsingToolbarLayout_extraMultilineHeightEnabled = 26883;
        public static final int CollapsingToolbarLayout_forceApplySystemWindowInsetTop = 26884;
        public static final int CollapsingToolbarLayout_maxLines = 26885;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 26886;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 26887;
        public static final int CollapsingToolbarLayout_statusBarScrim = 26888;
        public static final int CollapsingToolbarLayout_title = 26889;
        public static final int CollapsingToolbarLayout_titleCollapseMode = 26890;
        public static final int CollapsingToolbarLayout_titleEnabled = 26891;
        public static final int CollapsingToolbarLayout_toolbarId = 26892;
        /**
         * Entries are sorted by owner name first and by attribute name second.
         * CollapsingToolbarLayout_Layout is its own owner, so its two entries come after every
         * CollapsingToolbarLayout entry, including toolbarId. A plain sort on the whole name would
         * put them earlier, because 'L' sorts before 't'. Keeping this order keeps the values
         * rising through the file.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 26893;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 26894;
        /**
         * ColorStateListItem_alpha and ColorStateListItem_android_alpha differ by one here. They
         * sit side by side only because of the sort order, so that gap of one is not something
         * code can rely on.
         */
        public static final int ColorStateListItem_alpha = 26895;
        public static final int ColorStateListItem_android_alpha = 26896;
        public static final int ColorStateListItem_android_color = 26897;
        public static final int ColorStateListItem_android_lStar = 26898;
        public static final int ColorStateListItem_lStar = 26899;
        /**
         * circleColor sorts before circle_allStrokeWidth because 'C' has a lower character code
         * than '_'. Watch the exact spelling, since both forms occur in this group.
         */
        public static final int CommonCircleProgressView_circleColor = 26900;
        public static final int CommonCircleProgressView_circle_allStrokeWidth = 26901;
        public static final int CommonCircleProgressView_circle_max = 26902;
        public static final int CommonCircleProgressView_circle_progress = 26903;
        public static final int CommonCircleProgressView_circle_radius = 26904;
        public static final int CommonCircleProgressView_circle_ringBgColor = 26905;
        public static final int CommonCircleProgressView_circle_ringColor = 26906;
        public static final int CommonCircleProgressView_circle_strokeWidth = 26907;
        public static final int CommonCircleProgressView_circle_totalTextColor = 26908;
        public static final int CompoundButton_android_button = 26909;
        public static final int CompoundButton_buttonCompat = 26910;
        public static final int CompoundButton_buttonTint = 26911;
        public static final int CompoundButton_buttonTintMode = 26912;
        /**
         * The numbering jumps here from 26912 straight to 27038, so no constant in this class
         * takes any of the 125 values from 26913 to 27037. Code must not treat these values as one
         * unbroken run or find a neighbour by adding or subtracting one. For example,
         * CompoundButton_buttonTintMode + 1 is 26913, which names no constant here. Within this
         * ConstraintLayout_Layout group the run is unbroken again, from 27038 for
         * android_elevation to 27064 for barrierDirection.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 27038;
        public static final int ConstraintLayout_Layout_android_layout_height = 27039;
        public static final int ConstraintLayout_Layout_android_layout_margin = 27040;
        public static final int ConstraintLayout_Layout_android_layout_marginBottom = 27041;
        public static final int ConstraintLayout_Layout_android_layout_marginEnd = 27042;
        public static final int ConstraintLayout_Layout_android_layout_marginHorizontal = 27043;
        public static final int ConstraintLayout_Layout_android_layout_marginLeft = 27044;
        public static final int ConstraintLayout_Layout_android_layout_marginRight = 27045;
        public static final int ConstraintLayout_Layout_android_layout_marginStart = 27046;
        public static final int ConstraintLayout_Layout_android_layout_marginTop = 27047;
        public static final int ConstraintLayout_Layout_android_layout_marginVertical = 27048;
        public static final int ConstraintLayout_Layout_android_layout_width = 27049;
        public static final int ConstraintLayout_Layout_android_maxHeight = 27050;
        public static final int ConstraintLayout_Layout_android_maxWidth = 27051;
        public static final int ConstraintLayout_Layout_android_minHeight = 27052;
        public static final int ConstraintLayout_Layout_android_minWidth = 27053;
        public static final int ConstraintLayout_Layout_android_orientation = 27054;
        public static final int ConstraintLayout_Layout_android_padding = 27055;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 27056;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 27057;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 27058;
        public static final int ConstraintLayout_Layout_android_paddingRight = 27059;
        public static final int ConstraintLayout_Layout_android_paddingStart = 27060;
        public static final int ConstraintLayout_Layout_android_paddingTop = 27061;
        public static final int ConstraintLayout_Layout_android_visibility = 27062;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 27063;
        public static final int ConstraintLayout_Layout_barrierDirection = 27064;
    }
}
