package com.garrora.publish.business.main;

/**
 * This class has no methods and no state: it only groups static final int constants into nested
 * classes. Each field is a compile-time constant, so the compiler copies its value into every
 * class that reads it. After a number here changes, callers see the new value only once they are
 * recompiled too. Being constant expressions, these fields can also serve as switch case labels
 * and annotation element values, which computed or non-final fields cannot.
 */
public final class R2 {


  /**
   * The values here run from 29345 to 29652 with no gaps, which is 308 entries (29652 - 29345 +
   * 1), each one higher than the entry above. Every value is distinct, so any two of these can sit
   * as case labels in one switch. A repeated value would be a compile error there. The whole range
   * lies above the style range (25150 to 25202), so no styleable value ever equals a style value.
   */
  public static final class styleable {
    /**
     * This is the lowest value in the class. The numbering counts up from here in declaration
     * order.
     */
    public static final int Tooltip_android_minHeight = 29345;

    public static final int Tooltip_android_minWidth = 29346;

    public static final int Tooltip_android_padding = 29347;

    public static final int Tooltip_android_text = 29348;

    public static final int Tooltip_android_textAppearance = 29349;

    public static final int Tooltip_backgroundTint = 29350;

    public static final int Transform_android_elevation = 29351;

    public static final int Transform_android_rotation = 29352;

    public static final int Transform_android_rotationX = 29353;

    public static final int Transform_android_rotationY = 29354;

    public static final int Transform_android_scaleX = 29355;

    public static final int Transform_android_scaleY = 29356;

    public static final int Transform_android_transformPivotX = 29357;

    public static final int Transform_android_transformPivotY = 29358;

    public static final int Transform_android_translationX = 29359;

    public static final int Transform_android_translationY = 29360;

    public static final int Transform_android_translationZ = 29361;

    public static final int Transform_transformPivotTarget = 29362;

    public static final int Transition_android_id = 29363;

    public static final int Transition_autoTransition = 29364;

    public static final int Transition_constraintSetEnd = 29365;

    public static final int Transition_constraintSetStart = 29366;

    public static final int Transition_duration = 29367;

    public static final int Transition_layoutDuringTransition = 29368;

    public static final int Transition_motionInterpolator = 29369;

    public static final int Transition_pathMotionArc = 29370;

    public static final int Transition_staggered = 29371;

    public static final int Transition_transitionDisable = 29372;

    public static final int Transition_transitionFlags = 29373;

    public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 29374;

    public static final int TwoLevelHeader_srlEnableRefresh = 29375;

    public static final int TwoLevelHeader_srlEnableTwoLevel = 29376;

    public static final int TwoLevelHeader_srlFloorDuration = 29377;

    /**
     * srlFloorRage and srlFloorRate are separate constants that differ by one letter and one value
     * (29378 against 29379). Using one in place of the other still compiles, so a mix-up shows
     * only at run time.
     */
    public static final int TwoLevelHeader_srlFloorRage = 29378;

    public static final int TwoLevelHeader_srlFloorRate = 29379;

    public static final int TwoLevelHeader_srlMaxRage = 29380;

    public static final int TwoLevelHeader_srlMaxRate = 29381;

    /**
     * srlRefreshRage and srlRefreshRate are the same kind of near-identical pair (29382 against
     * 29383). The same care applies as with the pair above.
     */
    public static final int TwoLevelHeader_srlRefreshRage = 29382;

    public static final int TwoLevelHeader_srlRefreshRate = 29383;

    public static final int TypefaceTextView_typeface = 29384;

    public static final int UniversalLoadingView_bg_alpha = 29385;

    public static final int UniversalLoadingView_bg_transparent = 29386;

    public static final int Variant_constraints = 29387;

    public static final int Variant_region_heightLessThan = 29388;

    public static final int Variant_region_heightMoreThan = 29389;

    public static final int Variant_region_widthLessThan = 29390;

    public static final int Variant_region_widthMoreThan = 29391;

    public static final int VerticalTabLayout_indicator_color = 29392;

    public static final int VerticalTabLayout_indicator_corners = 29393;

    public static final int VerticalTabLayout_indicator_gravity = 29394;

    public static final int VerticalTabLayout_indicator_width = 29395;

    public static final int VerticalTabLayout_tab_height = 29396;

    public static final int VerticalTabLayout_tab_margin = 29397;

    public static final int VerticalTabLayout_tab_mode = 29398;

    public static final int VideoCollectLayout_likeSize = 29399;

    public static final int VideoCollectLayout_likeTextSize = 29400;

    /**
     * Entries with the same leading name stay together in one unbroken block. View ends at 29405,
     * and ViewBackgroundHelper starts right after it at 29406.
     */
    public static final int View_android_focusable = 29401;

    public static final int View_android_theme = 29402;

    public static final int View_paddingEnd = 29403;

    public static final int View_paddingStart = 29404;

    public static final int View_theme = 29405;

    public static final int ViewBackgroundHelper_android_background = 29406;

    public static final int ViewBackgroundHelper_backgroundTint = 29407;

    public static final int ViewBackgroundHelper_backgroundTintMode = 29408;

    public static final int ViewPager2_android_orientation = 29409;

    public static final int ViewStubCompat_android_id = 29410;

    public static final int ViewStubCompat_android_inflatedId = 29411;

    public static final int ViewStubCompat_android_layout = 29412;

    /**
     * Inside a block, names that start with a capital letter come before lower-case ones. For
     * example, SharedValue is 29413 and android_id is 29415.
     */
    public static final int ViewTransition_SharedValue = 29413;

    public static final int ViewTransition_SharedValueId = 29414;

    public static final int ViewTransition_android_id = 29415;

    public static final int ViewTransition_clearsTag = 29416;

    public static final int ViewTransition_duration = 29417;

    public static final int ViewTransition_ifTagNotSet = 29418;

    public static final int ViewTransition_ifTagSet = 29419;

    public static final int ViewTransition_motionInterpolator = 29420;

    public static final int ViewTransition_motionTarget = 29421;

    public static final int ViewTransition_onStateTransition = 29422;

    public static final int ViewTransition_pathMotionArc = 29423;

    public static final int ViewTransition_setsTag = 29424;

    public static final int ViewTransition_transitionDisable = 29425;

    public static final int ViewTransition_upDuration = 29426;

    public static final int ViewTransition_viewTransitionMode = 29427;

    public static final int ViewfinderView_cornerColor = 29428;

    public static final int ViewfinderView_cornerRectHeight = 29429;

    public static final int ViewfinderView_cornerRectWidth = 29430;

    public static final int ViewfinderView_frameColor = 29431;

    public static final int ViewfinderView_frameGravity = 29432;

    public static final int ViewfinderView_frameHeight = 29433;

    public static final int ViewfinderView_frameLineWidth = 29434;

    public static final int ViewfinderView_framePaddingBottom = 29435;

    public static final int ViewfinderView_framePaddingLeft = 29436;

    public static final int ViewfinderView_framePaddingRight = 29437;

    public static final int ViewfinderView_framePaddingTop = 29438;

    public static final int ViewfinderView_frameRatio = 29439;

    public static final int ViewfinderView_frameWidth = 29440;

    public static final int ViewfinderView_gridColumn = 29441;

    public static final int ViewfinderView_gridHeight = 29442;

    public static final int ViewfinderView_labelText = 29443;

    public static final int ViewfinderView_labelTextColor = 29444;

    public static final int ViewfinderView_labelTextLocation = 29445;

    public static final int ViewfinderView_labelTextPadding = 29446;

    public static final int ViewfinderView_labelTextSize = 29447;

    public static final int ViewfinderView_labelTextWidth = 29448;

    public static final int ViewfinderView_laserColor = 29449;

    public static final int ViewfinderView_laserDrawable = 29450;

    public static final int ViewfinderView_laserStyle = 29451;

    public static final int ViewfinderView_maskColor = 29452;

    public static final int ViewfinderView_pointColor = 29453;

    public static final int ViewfinderView_pointDrawable = 29454;

    public static final int ViewfinderView_pointRadius = 29455;

    public static final int ViewfinderView_pointStrokeColor = 29456;

    public static final int ViewfinderView_pointStrokeRatio = 29457;

    /**
     * ViewfinderView has both plain attributes and scankit_ attributes with similar names. Each
     * has its own value: cornerColor is 29428 and scankit_cornerColor is 29458. They are not
     * interchangeable.
     */
    public static final int ViewfinderView_scankit_cornerColor = 29458;

    public static final int ViewfinderView_scankit_frameColor = 29459;

    public static final int ViewfinderView_scankit_frameHeight = 29460;

    public static final int ViewfinderView_scankit_frameWidth = 29461;

    public static final int ViewfinderView_scankit_gridColumn = 29462;

    public static final int ViewfinderView_scankit_gridHeight = 29463;

    public static final int ViewfinderView_scankit_labelText = 29464;

    public static final int ViewfinderView_scankit_labelTextColor = 29465;

    public static final int ViewfinderView_scankit_labelTextLocation = 29466;

    public static final int ViewfinderView_scankit_labelTextPadding = 29467;

    public static final int ViewfinderView_scankit_labelTextSize = 29468;

    public static final int ViewfinderView_scankit_laserColor = 29469;

    public static final int ViewfinderView_scankit_laserStyle = 29470;

    public static final int ViewfinderView_scankit_line_anim = 29471;

    public static final int ViewfinderView_scankit_maskColor = 29472;

    public static final int ViewfinderView_scankit_resultPointColor = 29473;

    public static final int ViewfinderView_scankit_showResultPoint = 29474;

    public static final int ViewfinderView_scankit_titleColor = 29475;

    public static final int ViewfinderView_scankit_titleSize = 29476;

    public static final int ViewfinderView_scannerAnimationDelay = 29477;

    public static final int ViewfinderView_scannerLineHeight = 29478;

    public static final int ViewfinderView_scannerLineMoveDistance = 29479;

    public static final int ViewfinderView_showPointAnim = 29480;

    public static final int ViewfinderView_viewfinderStyle = 29481;

    public static final int VoiceLineView_fineness = 29482;

    public static final int VoiceLineView_lineSpeed = 29483;

    public static final int VoiceLineView_maxVolume = 29484;

    public static final int VoiceLineView_middleLine = 29485;

    public static final int VoiceLineView_middleLineHeight = 29486;

    public static final int VoiceLineView_rectInitHeight = 29487;

    public static final int VoiceLineView_rectSpace = 29488;

    public static final int VoiceLineView_rectWidth = 29489;

    public static final int VoiceLineView_sensibility = 29490;

    public static final int VoiceLineView_viewMode = 29491;

    public static final int VoiceLineView_voiceLine = 29492;

    public static final int WaveSideBar_sidebar_lazy_respond = 29493;

    public static final int WaveSideBar_sidebar_max_offset = 29494;

    public static final int WaveSideBar_sidebar_position = 29495;

    public static final int WaveSideBar_sidebar_text_alignment = 29496;

    public static final int WaveSideBar_sidebar_text_color = 29497;

    public static final int WaveSwipeHeader_wshAccentColor = 29498;

    public static final int WaveSwipeHeader_wshPrimaryColor = 29499;

    public static final int WaveSwipeHeader_wshShadowColor = 29500;

    public static final int WaveSwipeHeader_wshShadowRadius = 29501;

    public static final int WaveView_viewSelfAspect = 29502;

    public static final int WearableActionDrawerView_actionMenu = 29503;

    public static final int WearableActionDrawerView_drawerTitle = 29504;

    public static final int WearableActionDrawerView_showOverflowInPeek = 29505;

    public static final int WearableDrawerView_android_background = 29506;

    public static final int WearableDrawerView_android_elevation = 29507;

    public static final int WearableDrawerView_drawerContent = 29508;

    public static final int WearableDrawerView_enableAutoPeek = 29509;

    public static final int WearableDrawerView_peekView = 29510;

    public static final int WearableNavigationDrawerView_navigationStyle = 29511;

    public static final int WearableRecyclerView_bezelWidth = 29512;

    public static final int WearableRecyclerView_circularScrollingGestureEnabled = 29513;

    public static final int WearableRecyclerView_scrollDegreesPerScreen = 29514;

    /**
     * XesFrameLayout, XesLinearLayout, XesRelativeLayout and WaveView each have a viewSelfAspect
     * entry, each with its own number (29502, 29515, 29516 and 29517). Reading one owner's
     * attribute with another owner's constant picks up a different value.
     */
    public static final int XesFrameLayout_viewSelfAspect = 29515;

    public static final int XesLinearLayout_viewSelfAspect = 29516;

    public static final int XesRelativeLayout_viewSelfAspect = 29517;

    public static final int ZoomerLayout_designAspect = 29518;

    public static final int ZoomerLayout_designHeight = 29519;

    public static final int ZoomerLayout_designMaxScale = 29520;

    public static final int ZoomerLayout_designWidth = 29521;

    public static final int ZoomerLayout_Layout_layoutType = 29522;

    public static final int ZrcAbsListView_android_cacheColorHint = 29523;

    public static final int ZrcAbsListView_android_choiceMode = 29524;

    public static final int ZrcAbsListView_android_drawSelectorOnTop = 29525;

    public static final int ZrcAbsListView_android_listSelector = 29526;

    public static final int ZrcAbsListView_android_scrollingCache = 29527;

    public static final int ZrcAbsListView_android_smoothScrollbar = 29528;

    public static final int ZrcAbsListView_android_stackFromBottom = 29529;

    public static final int ZrcAbsListView_android_transcriptMode = 29530;

    /**
     * Names that begin in lower case come after every capitalised name. The numbering continues
     * straight on: ZrcAbsListView_android_transcriptMode is 29530 and this entry is 29531.
     */
    public static final int androidWheelView_awv_centerTextColor = 29531;

    public static final int androidWheelView_awv_dividerTextColor = 29532;

    public static final int androidWheelView_awv_initialPosition = 29533;

    public static final int androidWheelView_awv_isLoop = 29534;

    public static final int androidWheelView_awv_itemsVisibleCount = 29535;

    public static final int androidWheelView_awv_lineSpace = 29536;

    public static final int androidWheelView_awv_outerTextColor = 29537;

    public static final int androidWheelView_awv_scaleX = 29538;

    public static final int androidWheelView_awv_textsize = 29539;

    public static final int common_multiple_status_view_chooseCourseFromMyView = 29540;

    public static final int common_multiple_status_view_chooseCourseView = 29541;

    public static final int common_multiple_status_view_emptyFromWorkWallView = 29542;

    public static final int common_multiple_status_view_emptyView = 29543;

    public static final int common_multiple_status_view_errorFromMyView = 29544;

    public static final int common_multiple_status_view_errorView = 29545;

    public static final int common_multiple_status_view_liveErrorView = 29546;

    public static final int common_multiple_status_view_loadingView = 29547;

    public static final int common_multiple_status_view_loginFromMyView = 29548;

    public static final int common_multiple_status_view_loginView = 29549;

    public static final int common_multiple_status_view_noNetworkView = 29550;

    public static final int common_multiple_status_view_pageNotView = 29551;

    public static final int common_multiple_status_view_scaningFailureView = 29552;

    public static final int common_multiple_status_view_scaningView = 29553;

    public static final int common_round_img_roundImgRadius = 29554;

    public static final int include_constraintSet = 29555;

    public static final int leak_canary_MoreDetailsView_leak_canary_plus_color = 29556;

    public static final int mk_NiceImageView_common_nice_border_color = 29557;

    public static final int mk_NiceImageView_common_nice_border_width = 29558;

    public static final int mk_NiceImageView_common_nice_corner_bottom_left_radius = 29559;

    public static final int mk_NiceImageView_common_nice_corner_bottom_right_radius = 29560;

    public static final int mk_NiceImageView_common_nice_corner_radius = 29561;

    public static final int mk_NiceImageView_common_nice_corner_top_left_radius = 29562;

    public static final int mk_NiceImageView_common_nice_corner_top_right_radius = 29563;

    public static final int mk_NiceImageView_common_nice_inner_border_color = 29564;

    public static final int mk_NiceImageView_common_nice_inner_border_width = 29565;

    public static final int mk_NiceImageView_common_nice_is_circle = 29566;

    public static final int mk_NiceImageView_common_nice_is_cover_src = 29567;

    public static final int mk_NiceImageView_common_nice_mask_color = 29568;

    public static final int mk_ProgressBar_mk_bgColor = 29569;

    public static final int mk_ProgressBar_mk_fgColor = 29570;

    public static final int mk_ProgressBar_mk_max = 29571;

    public static final int mk_ProgressBar_mk_orientation = 29572;

    public static final int mk_ProgressBar_mk_progress = 29573;

    public static final int pickerview_wheelview_dividerColor = 29574;

    public static final int pickerview_wheelview_dividerWidth = 29575;

    public static final int pickerview_wheelview_gravity = 29576;

    public static final int pickerview_wheelview_lineSpacingMultiplier = 29577;

    public static final int pickerview_wheelview_textColorCenter = 29578;

    public static final int pickerview_wheelview_textColorOut = 29579;

    public static final int pickerview_wheelview_textSize = 29580;

    public static final int yoga_yg_alignContent = 29581;

    public static final int yoga_yg_alignItems = 29582;

    public static final int yoga_yg_alignSelf = 29583;

    public static final int yoga_yg_aspectRatio = 29584;

    public static final int yoga_yg_borderAll = 29585;

    public static final int yoga_yg_borderBottom = 29586;

    public static final int yoga_yg_borderEnd = 29587;

    public static final int yoga_yg_borderHorizontal = 29588;

    public static final int yoga_yg_borderLeft = 29589;

    public static final int yoga_yg_borderRight = 29590;

    public static final int yoga_yg_borderStart = 29591;

    public static final int yoga_yg_borderTop = 29592;

    public static final int yoga_yg_borderVertical = 29593;

    public static final int yoga_yg_direction = 29594;

    public static final int yoga_yg_display = 29595;

    public static final int yoga_yg_flex = 29596;

    public static final int yoga_yg_flexBasis = 29597;

    public static final int yoga_yg_flexDirection = 29598;

    public static final int yoga_yg_flexGrow = 29599;

    public static final int yoga_yg_flexShrink = 29600;

    public static final int yoga_yg_height = 29601;

    public static final int yoga_yg_justifyContent = 29602;

    public static final int yoga_yg_marginAll = 29603;

    public static final int yoga_yg_marginBottom = 29604;

    public static final int yoga_yg_marginEnd = 29605;

    public static final int yoga_yg_marginHorizontal = 29606;

    public static final int yoga_yg_marginLeft = 29607;

    public static final int yoga_yg_marginRight = 29608;

    public static final int yoga_yg_marginStart = 29609;

    public static final int yoga_yg_marginTop = 29610;

    public static final int yoga_yg_marginVertical = 29611;

    public static final int yoga_yg_maxHeight = 29612;

    public static final int yoga_yg_maxWidth = 29613;

    public static final int yoga_yg_minHeight = 29614;

    public static final int yoga_yg_minWidth = 29615;

    public static final int yoga_yg_overflow = 29616;

    public static final int yoga_yg_paddingAll = 29617;

    public static final int yoga_yg_paddingBottom = 29618;

    public static final int yoga_yg_paddingEnd = 29619;

    public static final int yoga_yg_paddingHorizontal = 29620;

    public static final int yoga_yg_paddingLeft = 29621;

    public static final int yoga_yg_paddingRight = 29622;

    public static final int yoga_yg_paddingStart = 29623;

    public static final int yoga_yg_paddingTop = 29624;

    public static final int yoga_yg_paddingVertical = 29625;

    public static final int yoga_yg_positionAll = 29626;

    public static final int yoga_yg_positionBottom = 29627;

    public static final int yoga_yg_positionEnd = 29628;

    public static final int yoga_yg_positionHorizontal = 29629;

    public static final int yoga_yg_positionLeft = 29630;

    public static final int yoga_yg_positionRight = 29631;

    public static final int yoga_yg_positionStart = 29632;

    public static final int yoga_yg_positionTop = 29633;

    public static final int yoga_yg_positionType = 29634;

    public static final int yoga_yg_positionVertical = 29635;

    public static final int yoga_yg_width = 29636;

    public static final int yoga_yg_wrap = 29637;

    public static final int zface_round_progressBar_zface_background_color = 29638;

    public static final int zface_round_progressBar_zface_color_bg_width = 29639;

    public static final int zface_round_progressBar_zface_end_angle = 29640;

    public static final int zface_round_progressBar_zface_gradient_color_end = 29641;

    public static final int zface_round_progressBar_zface_gradient_color_start = 29642;

    public static final int zface_round_progressBar_zface_max = 29643;

    public static final int zface_round_progressBar_zface_progress_shader = 29644;

    public static final int zface_round_progressBar_zface_round_color = 29645;

    public static final int zface_round_progressBar_zface_round_progress_color = 29646;

    public static final int zface_round_progressBar_zface_round_width = 29647;

    public static final int zface_round_progressBar_zface_start_angle = 29648;

    public static final int zface_round_progressBar_zface_style = 29649;

    public static final int zface_round_progressBar_zface_text_color = 29650;

    public static final int zface_round_progressBar_zface_text_is_displayable = 29651;

    /**
     * This is the highest value in the class. An entry added below it would take the next number
     * to keep the run unbroken.
     */
    public static final int zface_round_progressBar_zface_text_size = 29652;
  }

  /**
   * The values here run from 25150 to 25202, which is 53 entries, again one higher per line. This
   * class is declared after styleable, yet its numbers are lower, so numeric order does not follow
   * the order in which the nested classes appear.
   */
  public static final class style {
    /**
     * This is the lowest value in the class. Each following entry is one higher, in the order the
     * names appear.
     */
    public static final int ActionSheetDialogStyle = 25150;

    public static final int ActivityTranslucent = 25151;

    public static final int AlertDialog_AppCompat = 25152;

    public static final int AlertDialog_AppCompat_Light = 25153;

    public static final int AndroidThemeColorAccentYellow = 25154;

    public static final int AnimHead = 25155;

    public static final int AnimationActivity = 25156;

    public static final int Animation_AppCompat_Dialog = 25157;

    public static final int Animation_AppCompat_DropDownUp = 25158;

    public static final int Animation_AppCompat_Tooltip = 25159;

    public static final int Animation_Design_BottomSheetDialog = 25160;

    public static final int Animation_MaterialComponents_BottomSheetDialog = 25161;

    public static final int AppBaseTheme = 25162;

    public static final int AppShareTransparent = 25163;

    public static final int AppStateView = 25164;

    public static final int AppStateViewBase = 25165;

    public static final int AppTheme = 25166;

    public static final int AppTheme_NoActionBar = 25167;

    public static final int Base_AlertDialog_AppCompat = 25168;

    public static final int Base_AlertDialog_AppCompat_Light = 25169;

    public static final int Base_Animation_AppCompat_Dialog = 25170;

    public static final int Base_Animation_AppCompat_DropDownUp = 25171;

    public static final int Base_Animation_AppCompat_Tooltip = 25172;

    public static final int Base_CardView = 25173;

    public static final int Base_DialogWindowTitleBackground_AppCompat = 25174;

    public static final int Base_DialogWindowTitle_AppCompat = 25175;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 25176;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 25177;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 25178;

    public static final int Base_TextAppearance_AppCompat = 25179;

    public static final int Base_TextAppearance_AppCompat_Body1 = 25180;

    public static final int Base_TextAppearance_AppCompat_Body2 = 25181;

    public static final int Base_TextAppearance_AppCompat_Button = 25182;

    public static final int Base_TextAppearance_AppCompat_Caption = 25183;

    public static final int Base_TextAppearance_AppCompat_Display1 = 25184;

    public static final int Base_TextAppearance_AppCompat_Display2 = 25185;

    public static final int Base_TextAppearance_AppCompat_Display3 = 25186;

    public static final int Base_TextAppearance_AppCompat_Display4 = 25187;

    public static final int Base_TextAppearance_AppCompat_Headline = 25188;

    public static final int Base_TextAppearance_AppCompat_Inverse = 25189;

    public static final int Base_TextAppearance_AppCompat_Large = 25190;

    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 25191;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 25192;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 25193;

    public static final int Base_TextAppearance_AppCompat_Medium = 25194;

    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 25195;

    public static final int Base_TextAppearance_AppCompat_Menu = 25196;

    public static final int Base_TextAppearance_AppCompat_SearchResult = 25197;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 25198;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 25199;

    public static final int Base_TextAppearance_AppCompat_Small = 25200;

    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 25201;

    public static final int Base_TextAppearance_AppCompat_Subhead = 25202;
  }
}
