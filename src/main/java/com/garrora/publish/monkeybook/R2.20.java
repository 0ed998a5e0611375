package com.garrora.publish.monkeybook;

/**
 * 常量占位文件
 */
final public class R2 {

	/**
	 * Nested holder for int constants, reached as R2.attr.name. Each field is a compile-time
	 * constant, so it can be used in switch case labels and annotation element values, where a
	 * non-final field would not compile. javac copies such constants into every class that reads
	 * them, so after changing a value, recompile those classes as well as this one. Otherwise they
	 * keep the old number.
	 */
	static	public	final class attr{
		/**
		 * Values rise by exactly one per line, from 647 here to 1166 on the last entry: 1166 - 647
		 * + 1 = 520 constants, one per field. No value repeats. A new entry placed between two
		 * others has no free number, so later values would have to shift, and every class that
		 * reads them would need recompiling.
		 */
		public static final int corner_radius = 647;
		public static final int count = 648;
		public static final int count_down_text_color = 649;
		public static final int counterEnabled = 650;
		public static final int counterMaxLength = 651;
		public static final int counterOverflowTextAppearance = 652;
		public static final int counterOverflowTextColor = 653;
		public static final int counterTextAppearance = 654;
		public static final int counterTextColor = 655;
		public static final int cpb_colorIndicator = 656;
		public static final int cpb_colorIndicatorBackground = 657;
		public static final int cpb_colorProgress = 658;
		public static final int cpb_cornerRadius = 659;
		public static final int cpb_iconComplete = 660;
		public static final int cpb_iconError = 661;
		public static final int cpb_paddingProgress = 662;
		public static final int cpb_selectorComplete = 663;
		public static final int cpb_selectorError = 664;
		public static final int cpb_selectorIdle = 665;
		public static final int cpb_textComplete = 666;
		public static final int cpb_textError = 667;
		public static final int cpb_textIdle = 668;
		public static final int cpb_textProgress = 669;
		/**
		 * The crop-prefixed block runs in name order like the rest of the class. Adding a crop
		 * entry means finding its place by character codes, not by grouping related names
		 * together.
		 */
		public static final int cropAspectRatioX = 670;
		public static final int cropAspectRatioY = 671;
		public static final int cropAutoZoomEnabled = 672;
		public static final int cropBackgroundColor = 673;
		public static final int cropBorderCornerColor = 674;
		public static final int cropBorderCornerLength = 675;
		public static final int cropBorderCornerOffset = 676;
		public static final int cropBorderCornerThickness = 677;
		public static final int cropBorderLineColor = 678;
		public static final int cropBorderLineThickness = 679;
		public static final int cropFixAspectRatio = 680;
		public static final int cropGuidelines = 681;
		public static final int cropGuidelinesColor = 682;
		public static final int cropGuidelinesThickness = 683;
		public static final int cropInitialCropWindowPaddingRatio = 684;
		public static final int cropMaxCropResultHeightPX = 685;
		public static final int cropMaxCropResultWidthPX = 686;
		public static final int cropMaxZoom = 687;
		public static final int cropMinCropResultHeightPX = 688;
		public static final int cropMinCropResultWidthPX = 689;
		public static final int cropMinCropWindowHeight = 690;
		public static final int cropMinCropWindowWidth = 691;
		public static final int cropScaleType = 692;
		public static final int cropShape = 693;
		public static final int cropShowCropOverlay = 694;
		public static final int cropShowProgressBar = 695;
		public static final int cropSnapRadius = 696;
		public static final int cropTouchRadius = 697;
		public static final int crossfade = 698;
		public static final int currentState = 699;
		public static final int curveFit = 700;
		public static final int customBoolean = 701;
		public static final int customColorDrawableValue = 702;
		public static final int customColorValue = 703;
		public static final int customDimension = 704;
		public static final int customFloatValue = 705;
		public static final int customIntegerValue = 706;
		public static final int customNavigationLayout = 707;
		public static final int customPixelDimension = 708;
		public static final int customReference = 709;
		public static final int customStringValue = 710;
		public static final int cv_circle_radius = 711;
		public static final int cv_corner_radius = 712;
		public static final int cv_dash_line_color = 713;
		public static final int cv_dash_line_gap = 714;
		public static final int cv_dash_line_height = 715;
		public static final int cv_dash_line_length = 716;
		public static final int cv_dash_line_margin_bottom = 717;
		public static final int cv_dash_line_margin_left = 718;
		public static final int cv_dash_line_margin_right = 719;
		public static final int cv_dash_line_margin_top = 720;
		public static final int cv_is_dash_line_bottom = 721;
		public static final int cv_is_dash_line_left = 722;
		public static final int cv_is_dash_line_right = 723;
		public static final int cv_is_dash_line_top = 724;
		public static final int cv_is_semicircle_bottom = 725;
		public static final int cv_is_semicircle_left = 726;
		public static final int cv_is_semicircle_right = 727;
		public static final int cv_is_semicircle_top = 728;
		public static final int cv_semicircle_color = 729;
		public static final int cv_semicircle_gap = 730;
		public static final int cv_semicircle_radius = 731;
		public static final int cv_stroke_color = 732;
		public static final int cv_stroke_width = 733;
		/**
		 * Names are ordered by character code, not by case-insensitive alphabet. Uppercase letters
		 * sort before lowercase, so dArrMarginLeft (capital A) comes ahead of dashGap.
		 */
		public static final int dArrMarginLeft = 734;
		public static final int dArrMarginRight = 735;
		public static final int dShowType = 736;
		public static final int dSupportPad = 737;
		public static final int dashGap = 738;
		public static final int dashLength = 739;
		public static final int dashThickness = 740;
		public static final int dayInvalidStyle = 741;
		public static final int daySelectedStyle = 742;
		public static final int dayStyle = 743;
		public static final int dayTodayStyle = 744;
		public static final int debugDraw = 745;
		public static final int debugMode = 746;
		/**
		 * An underscore sorts after uppercase letters but before lowercase ones. That is why
		 * debug_name follows debugMode, and divider_color further down follows dividerWidth.
		 */
		public static final int debug_name = 747;
		public static final int defaultDuration = 748;
		public static final int defaultHeight = 749;
		public static final int defaultImage = 750;
		public static final int defaultQueryHint = 751;
		public static final int defaultState = 752;
		public static final int defaultValue = 753;
		public static final int defaultWidth = 754;
		/**
		 * default_artwork sits after defaultWidth for the same underscore rule. The snake_case and
		 * camelCase names in this class are interleaved purely by character order.
		 */
		public static final int default_artwork = 755;
		public static final int deltaPolarAngle = 756;
		public static final int deltaPolarRadius = 757;
		public static final int deltaX = 758;
		public static final int deltaY = 759;
		public static final int dependency = 760;
		public static final int deriveConstraintsFrom = 761;
		public static final int designAspect = 762;
		public static final int designHeight = 763;
		public static final int designMaxScale = 764;
		public static final int designWidth = 765;
		public static final int dhDrawable1 = 766;
		public static final int dhDrawable2 = 767;
		public static final int dhDrawable3 = 768;
		public static final int dialogCornerRadius = 769;
		public static final int dialogIcon = 770;
		public static final int dialogLayout = 771;
		public static final int dialogMessage = 772;
		public static final int dialogPreferenceStyle = 773;
		public static final int dialogPreferredPadding = 774;
		public static final int dialogTheme = 775;
		public static final int dialogTitle = 776;
		public static final int disableDependentsState = 777;
		public static final int displayOptions = 778;
		public static final int divideLineColor = 779;
		public static final int divideLineWidth = 780;
		public static final int divider = 781;
		public static final int dividerDrawable = 782;
		public static final int dividerDrawableHorizontal = 783;
		public static final int dividerDrawableVertical = 784;
		public static final int dividerHorizontal = 785;
		public static final int dividerPadding = 786;
		public static final int dividerVertical = 787;
		public static final int dividerWidth = 788;
		/**
		 * divider_color and divider_line_color are separate constants with different values, 789
		 * and 790. Code that reads one does not see the other, so do not treat them as aliases of
		 * each other or of dividerDrawable.
		 */
		public static final int divider_color = 789;
		public static final int divider_line_color = 790;
		public static final int divider_orientation = 791;
		public static final int divider_width = 792;
		public static final int dl_color = 793;
		public static final int dl_dash_gap = 794;
		public static final int dl_dash_length = 795;
		public static final int dl_dash_thickness = 796;
		public static final int dl_orientation = 797;
		public static final int donutProgressStyle = 798;
		public static final int donut_background_color = 799;
		public static final int donut_finished_color = 800;
		public static final int donut_finished_stroke_width = 801;
		public static final int donut_inner_bottom_text = 802;
		public static final int donut_inner_bottom_text_color = 803;
		public static final int donut_inner_bottom_text_size = 804;
		public static final int donut_max = 805;
		public static final int donut_prefix_text = 806;
		public static final int donut_progress = 807;
		public static final int donut_suffix_text = 808;
		public static final int donut_text_color = 809;
		public static final int donut_text_size = 810;
		public static final int donut_unfinished_color = 811;
		public static final int donut_unfinished_stroke_width = 812;
		public static final int dragDirection = 813;
		public static final int dragEdge = 814;
		public static final int dragScale = 815;
		public static final int dragThreshold = 816;
		public static final int drawOutline = 817;
		public static final int drawPath = 818;
		public static final int draw_circle_arc_bg_color = 819;
		public static final int draw_circle_arc_fg_color = 820;
		public static final int draw_circle_arc_height = 821;
		public static final int draw_circle_arc_image_res_id = 822;
		public static final int draw_circle_arc_pro_max = 823;
		public static final int draw_circle_arc_pro_min = 824;
		public static final int draw_circle_arc_progress = 825;
		public static final int draw_circle_arc_stroke_width = 826;
		public static final int draw_circle_arc_width = 827;
		public static final int draw_circle_background_color = 828;
		public static final int drawableBottomCompat = 829;
		public static final int drawableBottomVector = 830;
		public static final int drawableEndCompat = 831;
		public static final int drawableEndVector = 832;
		public static final int drawableLeftCompat = 833;
		public static final int drawableRightCompat = 834;
		public static final int drawableSize = 835;
		public static final int drawableStartCompat = 836;
		public static final int drawableStartVector = 837;
		public static final int drawableTint = 838;
		public static final int drawableTintMode = 839;
		public static final int drawableTints = 840;
		public static final int drawableTopCompat = 841;
		public static final int drawableTopVector = 842;
		public static final int drawerArrowStyle = 843;
		public static final int drawerContent = 844;
		public static final int drawerTitle = 845;
		public static final int dropDownListViewStyle = 846;
		public static final int dropdownListPreferredItemHeight = 847;
		public static final int dropdownPreferenceStyle = 848;
		public static final int duration = 849;
		/**
		 * dx and dy are distinct from deltaX and deltaY above. Each name has its own number, 850
		 * and 851 here against 758 and 759.
		 */
		public static final int dx = 850;
		public static final int dy = 851;
		public static final int editTextBackground = 852;
		public static final int editTextColor = 853;
		public static final int editTextPreferenceStyle = 854;
		public static final int editTextStyle = 855;
		public static final int effect = 856;
		public static final int elevation = 857;
		public static final int elevationOverlayColor = 858;
		public static final int elevationOverlayEnabled = 859;
		public static final int ellipsize_index = 860;
		public static final int ellipsize_text = 861;
		public static final int emojiCompatEnabled = 862;
		public static final int emptyFromWorkWallView = 863;
		public static final int emptyHint = 864;
		public static final int emptyLayoutBg = 865;
		public static final int emptyLayoutId = 866;
		public static final int emptyView = 867;
		public static final int emptyVisibility = 868;
		/**
		 * enable (869) and enabled (874) are two independent constants five apart. Swapping one
		 * name for the other in a caller changes the number it receives.
		 */
		public static final int enable = 869;
		public static final int enableAutoPeek = 870;
		public static final int enableCopying = 871;
		public static final int enableEdgeToEdge = 872;
		public static final int enableLoadMore = 873;
		public static final int enabled = 874;
		public static final int endIconCheckable = 875;
		public static final int endIconContentDescription = 876;
		public static final int endIconDrawable = 877;
		public static final int endIconMode = 878;
		public static final int endIconTint = 879;
		public static final int endIconTintMode = 880;
		public static final int end_color = 881;
		public static final int end_radius = 882;
		public static final int enforceMaterialTheme = 883;
		public static final int enforceTextAppearance = 884;
		public static final int english_arc_bg_color = 885;
		public static final int english_arc_fg_color = 886;
		public static final int english_arc_height = 887;
		public static final int english_arc_image_res_id = 888;
		public static final int english_arc_pro_max = 889;
		public static final int english_arc_pro_min = 890;
		public static final int english_arc_progress = 891;
		public static final int english_arc_stroke_width = 892;
		public static final int english_arc_width = 893;
		public static final int english_background_color = 894;
		public static final int ensureMinTouchTargetSize = 895;
		public static final int entries = 896;
		public static final int entryValues = 897;
		public static final int errorContentDescription = 898;
		public static final int errorEnabled = 899;
		public static final int errorFromMyView = 900;
		public static final int errorIconDrawable = 901;
		public static final int errorIconTint = 902;
		public static final int errorIconTintMode = 903;
		public static final int errorNetClickId = 904;
		public static final int errorNetHint = 905;
		public static final int errorNetLayoutBg = 906;
		public static final int errorNetLayoutId = 907;
		public static final int errorServerClickId = 908;
		public static final int errorServerHint = 909;
		public static final int errorServerLayoutBg = 910;
		public static final int errorServerLayoutId = 911;
		public static final int errorTextAppearance = 912;
		public static final int errorTextColor = 913;
		public static final int errorView = 914;
		public static final int exitOffset = 915;
		public static final int expandActivityOverflowButtonDrawable = 916;
		public static final int expanded = 917;
		public static final int expandedHintEnabled = 918;
		public static final int expandedTitleGravity = 919;
		public static final int expandedTitleMargin = 920;
		public static final int expandedTitleMarginBottom = 921;
		public static final int expandedTitleMarginEnd = 922;
		public static final int expandedTitleMarginStart = 923;
		public static final int expandedTitleMarginTop = 924;
		public static final int expandedTitleTextAppearance = 925;
		public static final int extendMotionSpec = 926;
		public static final int extendedFloatingActionButtonStyle = 927;
		public static final int extraMultilineHeightEnabled = 928;
		public static final int fabAlignmentMode = 929;
		public static final int fabAnimationMode = 930;
		public static final int fabCradleMargin = 931;
		public static final int fabCradleRoundedCornerRadius = 932;
		public static final int fabCradleVerticalOffset = 933;
		public static final int fabCustomSize = 934;
		public static final int fabSize = 935;
		public static final int fadeDuration = 936;
		public static final int failureImage = 937;
		public static final int failureImageScaleType = 938;
		public static final int fastScrollEnabled = 939;
		public static final int fastScrollHorizontalThumbDrawable = 940;
		public static final int fastScrollHorizontalTrackDrawable = 941;
		public static final int fastScrollVerticalThumbDrawable = 942;
		public static final int fastScrollVerticalTrackDrawable = 943;
		/**
		 * The fgh-prefixed entries form one contiguous run from 944 to 959. Inserting another fgh
		 * name in the middle would change the value of every later entry, including those outside
		 * this group.
		 */
		public static final int fghBackColor = 944;
		public static final int fghBallSpeed = 945;
		public static final int fghBlockHorizontalNum = 946;
		public static final int fghLeftColor = 947;
		public static final int fghMaskTextBottom = 948;
		public static final int fghMaskTextSizeBottom = 949;
		public static final int fghMaskTextSizeTop = 950;
		public static final int fghMaskTextTop = 951;
		public static final int fghMaskTextTopPull = 952;
		public static final int fghMaskTextTopRelease = 953;
		public static final int fghMiddleColor = 954;
		public static final int fghRightColor = 955;
		public static final int fghTextGameOver = 956;
		public static final int fghTextLoading = 957;
		public static final int fghTextLoadingFailed = 958;
		public static final int fghTextLoadingFinished = 959;
		public static final int file = 960;
		public static final int fineness = 961;
		public static final int finishPrimaryWithSecondary = 962;
		public static final int finishSecondaryWithPrimary = 963;
		public static final int firstBaselineToTopHeight = 964;
		public static final int fixAspectRatio = 965;
		public static final int flexDirection = 966;
		public static final int flexWrap = 967;
		public static final int flingVelocity = 968;
		public static final int floatingActionButtonStyle = 969;
		public static final int floattitle = 970;
		public static final int flow_equally = 971;
		public static final int flow_equally_count = 972;
		public static final int flow_firstHorizontalBias = 973;
		public static final int flow_firstHorizontalStyle = 974;
		public static final int flow_firstVerticalBias = 975;
		public static final int flow_firstVerticalStyle = 976;
		public static final int flow_fold = 977;
		public static final int flow_foldLines = 978;
		public static final int flow_gravity = 979;
		public static final int flow_horizontalAlign = 980;
		public static final int flow_horizontalBias = 981;
		public static final int flow_horizontalGap = 982;
		public static final int flow_horizontalSpacing = 983;
		public static final int flow_horizontalStyle = 984;
		public static final int flow_lastHorizontalBias = 985;
		public static final int flow_lastHorizontalStyle = 986;
		public static final int flow_lastVerticalBias = 987;
		public static final int flow_lastVerticalStyle = 988;
		public static final int flow_maxElementsWrap = 989;
		public static final int flow_padding = 990;
		public static final int flow_verticalAlign = 991;
		public static final int flow_verticalBias = 992;
		public static final int flow_verticalGap = 993;
		public static final int flow_verticalSpacing = 994;
		public static final int flow_verticalStyle = 995;
		public static final int flow_wrapMode = 996;
		public static final int focusedColor = 997;
		public static final int followButton_height = 998;
		public static final int followButton_width = 999;
		public static final int followStyle = 1000;
		public static final int followTextSize = 1001;
		public static final int font = 1002;
		public static final int fontFamily = 1003;
		public static final int fontProviderAuthority = 1004;
		public static final int fontProviderCerts = 1005;
		public static final int fontProviderFetchStrategy = 1006;
		public static final int fontProviderFetchTimeout = 1007;
		public static final int fontProviderPackage = 1008;
		public static final int fontProviderQuery = 1009;
		public static final int fontProviderSystemFontFamily = 1010;
		public static final int fontStrokeColor = 1011;
		public static final int fontStyle = 1012;
		public static final int fontVariationSettings = 1013;
		public static final int fontWeight = 1014;
		public static final int forceApplySystemWindowInsetTop = 1015;
		public static final int foregroundInsidePadding = 1016;
		public static final int fragment = 1017;
		public static final int frameColor = 1018;
		public static final int frameGravity = 1019;
		public static final int frameHeight = 1020;
		public static final int frameLineWidth = 1021;
		public static final int framePaddingBottom = 1022;
		public static final int framePaddingLeft = 1023;
		public static final int framePaddingRight = 1024;
		public static final int framePaddingTop = 1025;
		public static final int framePosition = 1026;
		public static final int frameRatio = 1027;
		public static final int frameWidth = 1028;
		public static final int freezesAnimation = 1029;
		public static final int gapBetweenBars = 1030;
		public static final int gapleft = 1031;
		public static final int gapright = 1032;
		public static final int gestureInsetBottomIgnored = 1033;
		public static final int gifSource = 1034;
		public static final int goIcon = 1035;
		public static final int gpuimage_show_loading = 1036;
		public static final int gpuimage_surface_type = 1037;
		public static final int gridColumn = 1038;
		public static final int gridHeight = 1039;
		public static final int groundbreaking_corner_radius = 1040;
		public static final int groundbreaking_type = 1041;
		public static final int growDirection = 1042;
		public static final int growDuration = 1043;
		public static final int growResources = 1044;
		public static final int guide_type = 1045;
		public static final int guidelineUseRtl = 1046;
		public static final int guidelines = 1047;
		public static final int haloColor = 1048;
		public static final int haloRadius = 1049;
		public static final int handWriterClip = 1050;
		public static final int headerLayout = 1051;
		/**
		 * height (1052) is a separate constant from frameHeight, gridHeight, holeHeight and
		 * hole_height. hole_height (1073) and holeHeight (1068) differ by five, so the two
		 * spellings are not interchangeable.
		 */
		public static final int height = 1052;
		public static final int helperText = 1053;
		public static final int helperTextEnabled = 1054;
		public static final int helperTextTextAppearance = 1055;
		public static final int helperTextTextColor = 1056;
		public static final int hideAnimationBehavior = 1057;
		public static final int hideMotionSpec = 1058;
		public static final int hideOnContentScroll = 1059;
		public static final int hideOnScroll = 1060;
		public static final int hide_during_ads = 1061;
		public static final int hide_on_touch = 1062;
		public static final int hintAnimationEnabled = 1063;
		public static final int hintEnabled = 1064;
		public static final int hintTextAppearance = 1065;
		public static final int hintTextColor = 1066;
		public static final int holeHCenter = 1067;
		public static final int holeHeight = 1068;
		public static final int holeLeft = 1069;
		public static final int holeTop = 1070;
		public static final int holeVCenter = 1071;
		public static final int holeWidth = 1072;
		/**
		 * hole_height and the other hole_ entries follow holeWidth under the
		 * underscore-after-uppercase ordering. They are separate values from the camelCase hole
		 * entries above them.
		 */
		public static final int hole_height = 1073;
		public static final int hole_margin_end = 1074;
		public static final int hole_margin_top = 1075;
		public static final int hole_start_x_bias = 1076;
		public static final int hole_start_y_bias = 1077;
		public static final int hole_width = 1078;
		public static final int homeAsUpIndicator = 1079;
		public static final int homeLayout = 1080;
		public static final int horizontalOffset = 1081;
		public static final int horizontalSpacing = 1082;
		public static final int hoveredFocusedTranslationZ = 1083;
		public static final int icon = 1084;
		public static final int iconEndPadding = 1085;
		public static final int iconGravity = 1086;
		public static final int iconPadding = 1087;
		public static final int iconSize = 1088;
		public static final int iconSpaceReserved = 1089;
		public static final int iconStartPadding = 1090;
		public static final int iconTint = 1091;
		public static final int iconTintMode = 1092;
		public static final int iconifiedByDefault = 1093;
		public static final int ifTagNotSet = 1094;
		public static final int ifTagSet = 1095;
		public static final int ignore_recommend_height = 1096;
		public static final int imageAspectRatio = 1097;
		public static final int imageAspectRatioAdjust = 1098;
		public static final int imageButtonStyle = 1099;
		public static final int imagePanX = 1100;
		public static final int imagePanY = 1101;
		public static final int imageResource = 1102;
		public static final int imageRotate = 1103;
		public static final int imageType = 1104;
		public static final int imageZoom = 1105;
		public static final int img_circle_percentage = 1106;
		public static final int img_horizontal_offset_percentage = 1107;
		public static final int img_padding = 1108;
		public static final int img_tint = 1109;
		public static final int implementationMode = 1110;
		public static final int indeterminate = 1111;
		public static final int indeterminateAnimationType = 1112;
		public static final int indeterminateProgressStyle = 1113;
		public static final int indicator = 1114;
		public static final int indicatorColor = 1115;
		public static final int indicatorDirectionCircular = 1116;
		public static final int indicatorDirectionLinear = 1117;
		public static final int indicatorInset = 1118;
		public static final int indicatorSize = 1119;
		/**
		 * indicator_color (1120) and indicatorColor (1115) are different constants. The same holds
		 * for indicator_width against indicatorSize, and for any other pair that differs only in
		 * case style.
		 */
		public static final int indicator_color = 1120;
		public static final int indicator_corners = 1121;
		public static final int indicator_gravity = 1122;
		public static final int indicator_visibility = 1123;
		public static final int indicator_width = 1124;
		/**
		 * indictorImage and indictorSpace are kept spelled as they are. Their position in the
		 * order and their values 1125 and 1126 depend on this exact spelling, and callers refer to
		 * these names.
		 */
		public static final int indictorImage = 1125;
		public static final int indictorSpace = 1126;
		public static final int initialActivityCount = 1127;
		public static final int initialExpandedChildrenCount = 1128;
		public static final int insetForeground = 1129;
		public static final int isChildClickable = 1130;
		public static final int isHasLine = 1131;
		public static final int isLightTheme = 1132;
		public static final int isLongPictureStartTop = 1133;
		public static final int isMaterialTheme = 1134;
		public static final int isOpaque = 1135;
		public static final int isPreferenceVisible = 1136;
		public static final int isRadiusHalfHeight = 1137;
		public static final int isRippleEnable = 1138;
		public static final int isShowLoading = 1139;
		public static final int isShowRefresh = 1140;
		public static final int isSupportExit = 1141;
		public static final int isWidthHeightEqual = 1142;
		/**
		 * is_truncate comes after isWidthHeightEqual and before isleft. Uppercase letters sort
		 * before underscore, and underscore sorts before lowercase letters.
		 */
		public static final int is_truncate = 1143;
		public static final int isleft = 1144;
		public static final int itemBackground = 1145;
		public static final int itemFillColor = 1146;
		public static final int itemHorizontalPadding = 1147;
		public static final int itemHorizontalTranslationEnabled = 1148;
		public static final int itemIconPadding = 1149;
		public static final int itemIconSize = 1150;
		public static final int itemIconTint = 1151;
		public static final int itemMaxLines = 1152;
		public static final int itemPadding = 1153;
		public static final int itemRippleColor = 1154;
		public static final int itemShapeAppearance = 1155;
		public static final int itemShapeAppearanceOverlay = 1156;
		public static final int itemShapeFillColor = 1157;
		public static final int itemShapeInsetBottom = 1158;
		public static final int itemShapeInsetEnd = 1159;
		public static final int itemShapeInsetStart = 1160;
		public static final int itemShapeInsetTop = 1161;
		public static final int itemSpacing = 1162;
		public static final int itemStrokeColor = 1163;
		public static final int itemStrokeWidth = 1164;
		public static final int itemTextAppearance = 1165;
		/**
		 * Last entry, holding the highest value in this class, 1166. Appending a name that sorts
		 * after this one would continue the sequence at 1167 without shifting any existing value.
		 */
		public static final int itemTextAppearanceActive = 1166;
	};
}
