package com.garrora.publish.monkeybook;

/**
 * Holds integer ids grouped by Android resource type, with one nested class per type. Every field
 * is a public static final int set from a literal, so each one is a compile-time constant. javac
 * copies the number into any class that reads it, and the field can be used in annotation values
 * and switch case labels. Changing a value here has no effect on callers that are already compiled
 * until they are rebuilt as well.
 */
public final class R2 {
	/**
	 * Ids for boolean resources, 2436 through 2446 with no gaps. The nested class names are lower
	 * case so that uses read like resource references, for example R2.bool.tbrest_test.
	 */
	public static final class bool {
		/**
		 * Within each nested class the numbers rise by exactly one, following the sort order of
		 * the names, so every id in a class is unique. Two fields sharing a number would make a
		 * switch over these ids fail to compile with a duplicate case label.
		 */
		public static final int abc_action_bar_embed_tabs=2436;
		/**
		 * When one name is a prefix of another, the shorter name sorts first. So
		 * abc_action_bar_embed_tabs gets 2436 and abc_action_bar_embed_tabs_pre_jb gets 2437.
		 */
		public static final int abc_action_bar_embed_tabs_pre_jb=2437;
		public static final int abc_action_bar_expanded_action_views_exclusive=2438;
		public static final int abc_allow_stacked_button_bar=2439;
		public static final int abc_config_actionMenuItemAllCaps=2440;
		public static final int abc_config_allowActionMenuItemTextWithIcon=2441;
		public static final int abc_config_closeDialogWhenTouchOutside=2442;
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=2443;
		public static final int config_materialPreferenceIconSpaceReserved=2444;
		public static final int mtrl_btn_textappearance_all_caps=2445;
		public static final int tbrest_test=2446;
	}
	/**
	 * Ids for color resources, 3846 through 3852. The ranges of the three nested classes do not
	 * overlap: attr is 158 to 646, bool is 2436 to 2446 and color is 3846 to 3852. So among these,
	 * a single number identifies both the type and the entry.
	 */
	public static final class color {
		public static final int zhihu_page_bg=3846;
		public static final int zhihu_preview_bottom_toolbar_apply=3847;
		public static final int zhihu_preview_bottom_toolbar_apply_text=3848;
		public static final int zhihu_preview_bottom_toolbar_apply_text_disable=3849;
		public static final int zhihu_preview_bottom_toolbar_back_text=3850;
		/**
		 * The same prefix rule applies here: zhihu_primary is 3851 and zhihu_primary_dark is 3852.
		 */
		public static final int zhihu_primary=3851;
		public static final int zhihu_primary_dark=3852;
	}
	/**
	 * Ids for attributes, 158 through 646, which is 646 - 158 + 1 = 489 entries. Names are sorted
	 * by plain character code, not alphabetically ignoring case. Upper-case letters come before
	 * lower-case ones, and '_' comes after upper-case letters but before lower-case ones.
	 */
	public static final class attr {
		/**
		 * PagerIndicatorStyle starts with 'P', so it sorts ahead of every lower-case name and
		 * takes the first number, 158. SharedValue, SharedValueId and SliderStyle follow at 159 to
		 * 161.
		 */
		public static final int PagerIndicatorStyle=158;
		public static final int SharedValue=159;
		public static final int SharedValueId=160;
		public static final int SliderStyle=161;
		public static final int actionBarDivider=162;
		/**
		 * To keep both the sort order and the one-step spacing, a name added between
		 * actionBarDivider (162) and actionBarItemBackground would have to take 163.
		 * actionBarItemBackground through cornerType would then move up by one, to 164 through
		 * 647. Any compiled caller still holding the old numbers would then refer to the wrong
		 * attribute.
		 */
		public static final int actionBarItemBackground=163;
		public static final int actionBarPopupTheme=164;
		public static final int actionBarSize=165;
		public static final int actionBarSplitStyle=166;
		public static final int actionBarStyle=167;
		public static final int actionBarTabBarStyle=168;
		public static final int actionBarTabStyle=169;
		public static final int actionBarTabTextStyle=170;
		public static final int actionBarTheme=171;
		public static final int actionBarWidgetTheme=172;
		public static final int actionBehavior=173;
		public static final int actionButtonStyle=174;
		public static final int actionDropDownStyle=175;
		public static final int actionLayout=176;
		public static final int actionMenu=177;
		public static final int actionMenuTextAppearance=178;
		public static final int actionMenuTextColor=179;
		public static final int actionModeBackground=180;
		public static final int actionModeCloseButtonStyle=181;
		public static final int actionModeCloseContentDescription=182;
		public static final int actionModeCloseDrawable=183;
		public static final int actionModeCopyDrawable=184;
		public static final int actionModeCutDrawable=185;
		public static final int actionModeFindDrawable=186;
		public static final int actionModePasteDrawable=187;
		public static final int actionModePopupWindowStyle=188;
		public static final int actionModeSelectAllDrawable=189;
		public static final int actionModeShareDrawable=190;
		public static final int actionModeSplitBackground=191;
		public static final int actionModeStyle=192;
		public static final int actionModeTheme=193;
		public static final int actionModeWebSearchDrawable=194;
		public static final int actionOverflowButtonStyle=195;
		public static final int actionOverflowMenuStyle=196;
		public static final int actionProviderClass=197;
		public static final int actionTextColorAlpha=198;
		public static final int actionViewClass=199;
		public static final int activeColor=200;
		public static final int activityAction=201;
		public static final int activityChooserViewStyle=202;
		public static final int activityName=203;
		public static final int actualImageResource=204;
		public static final int actualImageScaleType=205;
		public static final int actualImageUri=206;
		public static final int ad_marker_color=207;
		public static final int ad_marker_width=208;
		public static final int adjustable=209;
		public static final int aiv_BoarderColor=210;
		public static final int aiv_BoarderWidth=211;
		public static final int aiv_CornerRadius=212;
		public static final int aiv_ShowBoarder=213;
		public static final int aiv_TextColor=214;
		public static final int aiv_TextMaskRatio=215;
		public static final int aiv_TextSizeRatio=216;
		public static final int album_dropdown_count_color=217;
		public static final int album_dropdown_title_color=218;
		public static final int album_element_color=219;
		public static final int album_emptyView=220;
		public static final int album_emptyView_textColor=221;
		public static final int album_thumbnail_placeholder=222;
		public static final int alertDialogButtonGroupStyle=223;
		public static final int alertDialogCenterButtons=224;
		public static final int alertDialogStyle=225;
		public static final int alertDialogTheme=226;
		public static final int alignContent=227;
		public static final int alignItems=228;
		public static final int allTextSize=229;
		public static final int allowDividerAbove=230;
		public static final int allowDividerAfterLastItem=231;
		public static final int allowDividerBelow=232;
		public static final int allowHorizontalScroll=233;
		public static final int allowStacking=234;
		public static final int alpha=235;
		public static final int alphabeticModifiers=236;
		public static final int altSrc=237;
		public static final int alwaysExpand=238;
		public static final int anchorPoint=239;
		public static final int animateCircleAngleTo=240;
		public static final int animateRelativeTo=241;
		/**
		 * animate_relativeTo comes after animateRelativeTo because the names agree up to "animate"
		 * and 'R' (82) is lower than '_' (95). That gives 241 for animateRelativeTo and 242 for
		 * animate_relativeTo.
		 */
		public static final int animate_relativeTo=242;
		public static final int animationMode=243;
		public static final int animation_enabled=244;
		public static final int appBarLayoutStyle=245;
		public static final int applyMotionScene=246;
		public static final int arcMode=247;
		public static final int arcProgressStyle=248;
		/**
		 * The same rule puts arc_bg_color (249) right after arcProgressStyle (248), because 'P'
		 * sorts before '_'. All the arc_ names then follow in order up to arc_width at 257.
		 */
		public static final int arc_bg_color=249;
		public static final int arc_fg_color=250;
		public static final int arc_height=251;
		public static final int arc_image_res_id=252;
		public static final int arc_pro_max=253;
		public static final int arc_pro_min=254;
		public static final int arc_progress=255;
		public static final int arc_stroke_width=256;
		public static final int arc_width=257;
		public static final int arrowHeadLength=258;
		public static final int arrowShaftLength=259;
		public static final int aspectRatioX=260;
		public static final int aspectRatioY=261;
		public static final int assetName=262;
		public static final int attributeName=263;
		public static final int audit_arc_bg_color=264;
		public static final int audit_arc_fg_color=265;
		public static final int audit_arc_height=266;
		public static final int audit_arc_image_res_id=267;
		public static final int audit_arc_pro_max=268;
		public static final int audit_arc_pro_min=269;
		public static final int audit_arc_progress=270;
		public static final int audit_arc_stroke_width=271;
		public static final int audit_arc_width=272;
		public static final int audit_background_color=273;
		public static final int autoCompleteMode=274;
		public static final int autoCompleteTextViewStyle=275;
		public static final int autoFilterIsSingle=276;
		public static final int autoFilterTabTextColor=277;
		public static final int autoFilterTabTextSelectColor=278;
		public static final int autoSizeMaxTextSize=279;
		public static final int autoSizeMinTextSize=280;
		public static final int autoSizePresetSizes=281;
		public static final int autoSizeStepGranularity=282;
		public static final int autoSizeTextType=283;
		public static final int autoTransition=284;
		public static final int autoTurnTime=285;
		public static final int auto_cycle=286;
		public static final int auto_show=287;
		public static final int awv_centerTextColor=288;
		public static final int awv_dividerTextColor=289;
		public static final int awv_initialPosition=290;
		public static final int awv_isLoop=291;
		public static final int awv_itemsVisibleCount=292;
		public static final int awv_lineSpace=293;
		public static final int awv_outerTextColor=294;
		public static final int awv_scaleX=295;
		public static final int awv_textsize=296;
		public static final int bGradient=297;
		public static final int background=298;
		public static final int backgroundColor=299;
		public static final int backgroundImage=300;
		public static final int backgroundInsetBottom=301;
		public static final int backgroundInsetEnd=302;
		public static final int backgroundInsetStart=303;
		public static final int backgroundInsetTop=304;
		public static final int backgroundOverlayColorAlpha=305;
		public static final int backgroundSplit=306;
		public static final int backgroundStacked=307;
		public static final int backgroundTint=308;
		public static final int backgroundTintMode=309;
		public static final int background_border_cap=310;
		public static final int background_border_color=311;
		public static final int background_border_width=312;
		public static final int background_color=313;
		public static final int background_radius=314;
		public static final int background_radius_percent=315;
		public static final int background_radius_pressed=316;
		public static final int background_radius_pressed_percent=317;
		public static final int background_shadow_width=318;
		public static final int badgeGravity=319;
		public static final int badgeStyle=320;
		public static final int badgeTextColor=321;
		public static final int banner_auto_loop=322;
		public static final int banner_indicator_gravity=323;
		public static final int banner_indicator_height=324;
		public static final int banner_indicator_margin=325;
		public static final int banner_indicator_marginBottom=326;
		public static final int banner_indicator_marginLeft=327;
		public static final int banner_indicator_marginRight=328;
		public static final int banner_indicator_marginTop=329;
		public static final int banner_indicator_normal_color=330;
		public static final int banner_indicator_normal_width=331;
		public static final int banner_indicator_radius=332;
		public static final int banner_indicator_selected_color=333;
		public static final int banner_indicator_selected_width=334;
		public static final int banner_indicator_space=335;
		public static final int banner_infinite_loop=336;
		public static final int banner_loop_time=337;
		public static final int banner_orientation=338;
		public static final int banner_radius=339;
		public static final int banner_round_bottom_left=340;
		public static final int banner_round_bottom_right=341;
		public static final int banner_round_top_left=342;
		public static final int banner_round_top_right=343;
		public static final int barLength=344;
		public static final int bar_black=345;
		public static final int bar_gravity=346;
		public static final int bar_height=347;
		public static final int bar_line=348;
		public static final int bar_title=349;
		public static final int barrierAllowsGoneWidgets=350;
		public static final int barrierDirection=351;
		public static final int barrierMargin=352;
		public static final int behavior_autoHide=353;
		public static final int behavior_autoShrink=354;
		public static final int behavior_draggable=355;
		public static final int behavior_expandedOffset=356;
		public static final int behavior_fitToContents=357;
		public static final int behavior_halfExpandedRatio=358;
		public static final int behavior_hideable=359;
		public static final int behavior_overlapTop=360;
		public static final int behavior_peekHeight=361;
		public static final int behavior_saveFlags=362;
		public static final int behavior_skipCollapsed=363;
		public static final int bezelWidth=364;
		public static final int bg_alpha=365;
		public static final int bg_color=366;
		public static final int bg_transparent=367;
		public static final int blankTextColor=368;
		public static final int blendSrc=369;
		public static final int borderRadius=370;
		public static final int borderRound=371;
		public static final int borderRoundPercent=372;
		public static final int borderWidth=373;
		public static final int border_color=374;
		public static final int border_width=375;
		public static final int borderlessButtonStyle=376;
		public static final int bottomAppBarStyle=377;
		public static final int bottomLineColor=378;
		public static final int bottomNavigationStyle=379;
		public static final int bottomSheetDialogTheme=380;
		public static final int bottomSheetStyle=381;
		public static final int bottomShow=382;
		public static final int bottomToolbar_apply_textColor=383;
		public static final int bottomToolbar_bg=384;
		public static final int bottomToolbar_preview_textColor=385;
		public static final int boxBackgroundColor=386;
		public static final int boxBackgroundMode=387;
		public static final int boxCollapsedPaddingTop=388;
		public static final int boxCornerRadiusBottomEnd=389;
		public static final int boxCornerRadiusBottomStart=390;
		public static final int boxCornerRadiusTopEnd=391;
		public static final int boxCornerRadiusTopStart=392;
		public static final int boxStrokeColor=393;
		public static final int boxStrokeErrorColor=394;
		public static final int boxStrokeWidth=395;
		public static final int boxStrokeWidthFocused=396;
		public static final int boxedEdges=397;
		public static final int brightness=398;
		public static final int btn_textSize=399;
		public static final int buffered_color=400;
		public static final int buttonBarButtonStyle=401;
		public static final int buttonBarNegativeButtonStyle=402;
		public static final int buttonBarNeutralButtonStyle=403;
		public static final int buttonBarPositiveButtonStyle=404;
		public static final int buttonBarStyle=405;
		public static final int buttonCompat=406;
		public static final int buttonGravity=407;
		public static final int buttonIconDimen=408;
		public static final int buttonPanelSideLayout=409;
		public static final int buttonSize=410;
		public static final int buttonStyle=411;
		public static final int buttonStyleSmall=412;
		public static final int buttonTint=413;
		public static final int buttonTintMode=414;
		public static final int bvp_auto_play=415;
		public static final int bvp_can_loop=416;
		public static final int bvp_indicator_checked_color=417;
		public static final int bvp_indicator_gravity=418;
		public static final int bvp_indicator_normal_color=419;
		public static final int bvp_indicator_radius=420;
		public static final int bvp_indicator_slide_mode=421;
		public static final int bvp_indicator_style=422;
		public static final int bvp_indicator_visibility=423;
		public static final int bvp_interval=424;
		public static final int bvp_page_margin=425;
		public static final int bvp_page_style=426;
		public static final int bvp_reveal_width=427;
		public static final int bvp_round_corner=428;
		public static final int bvp_scroll_duration=429;
		public static final int bvp_transformer_style=430;
		public static final int capture_textColor=431;
		public static final int cardBackgroundColor=432;
		public static final int cardCornerRadius=433;
		public static final int cardElevation=434;
		public static final int cardForegroundColor=435;
		public static final int cardMaxElevation=436;
		public static final int cardPreventCornerOverlap=437;
		public static final int cardUseCompatPadding=438;
		public static final int cardViewStyle=439;
		public static final int carousel_backwardTransition=440;
		public static final int carousel_emptyViewsBehavior=441;
		public static final int carousel_firstView=442;
		public static final int carousel_forwardTransition=443;
		public static final int carousel_infinite=444;
		public static final int carousel_nextState=445;
		public static final int carousel_previousState=446;
		public static final int carousel_touchUpMode=447;
		public static final int carousel_touchUp_dampeningFactor=448;
		public static final int carousel_touchUp_velocityThreshold=449;
		public static final int chainUseRtl=450;
		public static final int checkBoxPreferenceStyle=451;
		public static final int checkMarkCompat=452;
		public static final int checkMarkTint=453;
		public static final int checkMarkTintMode=454;
		public static final int checkboxStyle=455;
		public static final int checkedButton=456;
		public static final int checkedChip=457;
		public static final int checkedIcon=458;
		public static final int checkedIconEnabled=459;
		public static final int checkedIconMargin=460;
		public static final int checkedIconSize=461;
		public static final int checkedIconTint=462;
		public static final int checkedIconVisible=463;
		public static final int checkedTextViewStyle=464;
		public static final int childViewPaddingBottom=465;
		public static final int childViewPaddingTop=466;
		public static final int chipBackgroundColor=467;
		public static final int chipCornerRadius=468;
		public static final int chipEndPadding=469;
		public static final int chipGroupStyle=470;
		public static final int chipIcon=471;
		public static final int chipIconEnabled=472;
		public static final int chipIconSize=473;
		public static final int chipIconTint=474;
		public static final int chipIconVisible=475;
		public static final int chipMinHeight=476;
		public static final int chipMinTouchTargetSize=477;
		public static final int chipSpacing=478;
		public static final int chipSpacingHorizontal=479;
		public static final int chipSpacingVertical=480;
		public static final int chipStandaloneStyle=481;
		public static final int chipStartPadding=482;
		public static final int chipStrokeColor=483;
		public static final int chipStrokeWidth=484;
		public static final int chipStyle=485;
		public static final int chipSurfaceColor=486;
		public static final int chooseCourseFromMyView=487;
		public static final int chooseCourseView=488;
		public static final int ci_animator=489;
		public static final int ci_animator_reverse=490;
		public static final int ci_drawable=491;
		public static final int ci_drawable_unselected=492;
		public static final int ci_gravity=493;
		public static final int ci_height=494;
		public static final int ci_margin=495;
		public static final int ci_orientation=496;
		public static final int ci_selected_height=497;
		public static final int ci_selected_width=498;
		public static final int ci_width=499;
		public static final int circleColor=500;
		public static final int circleCrop=501;
		public static final int circleProgressStyle=502;
		public static final int circleRadius=503;
		public static final int circleStrokeWidthMax=504;
		public static final int circleStrokeWidthMin=505;
		public static final int circleWidth=506;
		/**
		 * circle_allStrokeWidth (507) follows circleWidth (506) because 'W' sorts before '_'.
		 * circularProgressBarStyle (521) comes only after every circle_ name, since "circl" is
		 * shared and 'e' sorts before 'u'.
		 */
		public static final int circle_allStrokeWidth=507;
		public static final int circle_finished_color=508;
		public static final int circle_max=509;
		public static final int circle_prefix_text=510;
		public static final int circle_progress=511;
		public static final int circle_radius=512;
		public static final int circle_ringBgColor=513;
		public static final int circle_ringColor=514;
		public static final int circle_strokeWidth=515;
		public static final int circle_suffix_text=516;
		public static final int circle_text_color=517;
		public static final int circle_text_size=518;
		public static final int circle_totalTextColor=519;
		public static final int circle_unfinished_color=520;
		public static final int circularProgressBarStyle=521;
		public static final int circularProgressIndicatorStyle=522;
		public static final int circularScrollingGestureEnabled=523;
		public static final int circularflow_angles=524;
		public static final int circularflow_defaultAngle=525;
		public static final int circularflow_defaultRadius=526;
		public static final int circularflow_radiusInDP=527;
		public static final int circularflow_viewCenter=528;
		public static final int civ_border_color=529;
		public static final int civ_border_overlay=530;
		public static final int civ_border_width=531;
		public static final int civ_fill_color=532;
		public static final int clearTop=533;
		public static final int clearsTag=534;
		public static final int clickAction=535;
		public static final int click_text=536;
		public static final int clickable=537;
		public static final int clipBorderWidth=538;
		public static final int clipEnabled=539;
		public static final int clipType=540;
		public static final int clip_dimen=541;
		public static final int clockFaceBackgroundColor=542;
		public static final int clockHandColor=543;
		public static final int clockIcon=544;
		public static final int clockNumberTextColor=545;
		public static final int closeIcon=546;
		public static final int closeIconEnabled=547;
		public static final int closeIconEndPadding=548;
		public static final int closeIconSize=549;
		public static final int closeIconStartPadding=550;
		public static final int closeIconTint=551;
		public static final int closeIconVisible=552;
		public static final int closeItemLayout=553;
		public static final int collapseContentDescription=554;
		public static final int collapseIcon=555;
		public static final int collapsedSize=556;
		public static final int collapsedTitleGravity=557;
		public static final int collapsedTitleTextAppearance=558;
		public static final int collapsingToolbarLayoutStyle=559;
		/**
		 * This field is named color, like the sibling class R2.color. They do not clash because
		 * this field is a member of R2.attr: R2.attr.color is the int 560, while R2.color names
		 * the nested class of color ids.
		 */
		public static final int color=560;
		public static final int colorAccent=561;
		public static final int colorBackgroundFloating=562;
		public static final int colorButtonNormal=563;
		public static final int colorControlActivated=564;
		public static final int colorControlHighlight=565;
		public static final int colorControlNormal=566;
		public static final int colorError=567;
		public static final int colorOnBackground=568;
		public static final int colorOnError=569;
		public static final int colorOnPrimary=570;
		public static final int colorOnPrimarySurface=571;
		public static final int colorOnSecondary=572;
		public static final int colorOnSurface=573;
		public static final int colorPrimary=574;
		public static final int colorPrimaryDark=575;
		public static final int colorPrimarySurface=576;
		public static final int colorPrimaryVariant=577;
		public static final int colorScheme=578;
		public static final int colorSchemeColors=579;
		public static final int colorSecondary=580;
		public static final int colorSecondaryVariant=581;
		public static final int colorSurface=582;
		public static final int colorSwitchThumbNormal=583;
		public static final int commitIcon=584;
		public static final int common_nice_border_color=585;
		public static final int common_nice_border_width=586;
		public static final int common_nice_corner_bottom_left_radius=587;
		public static final int common_nice_corner_bottom_right_radius=588;
		public static final int common_nice_corner_radius=589;
		public static final int common_nice_corner_top_left_radius=590;
		public static final int common_nice_corner_top_right_radius=591;
		public static final int common_nice_inner_border_color=592;
		public static final int common_nice_inner_border_width=593;
		public static final int common_nice_is_circle=594;
		public static final int common_nice_is_cover_src=595;
		public static final int common_nice_mask_color=596;
		public static final int compoundDrawableHeight=597;
		public static final int compoundDrawableWidth=598;
		public static final int constraintRotate=599;
		public static final int constraintSet=600;
		public static final int constraintSetEnd=601;
		public static final int constraintSetStart=602;
		public static final int constraint_referenced_ids=603;
		public static final int constraint_referenced_tags=604;
		public static final int constraints=605;
		public static final int containerCornerRadius=606;
		public static final int containerDeltaLength=607;
		public static final int containerShadowColor=608;
		public static final int containerShadowRadius=609;
		public static final int content=610;
		public static final int contentDescription=611;
		public static final int contentInsetEnd=612;
		public static final int contentInsetEndWithActions=613;
		public static final int contentInsetLeft=614;
		public static final int contentInsetRight=615;
		public static final int contentInsetStart=616;
		public static final int contentInsetStartWithNavigation=617;
		public static final int contentPadding=618;
		public static final int contentPaddingBottom=619;
		public static final int contentPaddingEnd=620;
		public static final int contentPaddingLeft=621;
		public static final int contentPaddingRight=622;
		public static final int contentPaddingStart=623;
		public static final int contentPaddingTop=624;
		public static final int contentScrim=625;
		public static final int contentTextColor=626;
		public static final int content_color=627;
		public static final int contrast=628;
		public static final int controlBackground=629;
		public static final int controller_layout_id=630;
		public static final int coordinatorLayoutStyle=631;
		public static final int cornerColor=632;
		public static final int cornerFamily=633;
		public static final int cornerFamilyBottomLeft=634;
		public static final int cornerFamilyBottomRight=635;
		public static final int cornerFamilyTopLeft=636;
		public static final int cornerFamilyTopRight=637;
		public static final int cornerRadius=638;
		public static final int cornerRectHeight=639;
		public static final int cornerRectWidth=640;
		public static final int cornerSize=641;
		public static final int cornerSizeBottomLeft=642;
		public static final int cornerSizeBottomRight=643;
		public static final int cornerSizeTopLeft=644;
		public static final int cornerSizeTopRight=645;
		public static final int cornerType=646;
	}
}
