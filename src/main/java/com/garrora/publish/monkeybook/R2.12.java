package com.garrora.publish.monkeybook;

/**
 *  描述:APP资源管理器
 *
 */
public final class R2 {

	/**
	 * Layout handles run from 0x5c77 to 0x5c80: ten values for ten fields, one apart in name
	 * order. This block lies above the integer block (0x576d to 0x578f) and the id block (0x3d41
	 * to 0x3eea), so no layout value equals a value in the other two classes.
	 */
	public final static class layout { 
			
			
		/**
		 * Callers refer to each field by its exact spelling. Renaming a field breaks every use of
		 * it, even though its value stays the same.
		 */
		public static final int ws_wearable_drawer_view = 0x5c77;
		
		
		public static final int xlistview_footer = 0x5c78;
		
		
		public static final int xlistview_header = 0x5c79;
		
		
		public static final int xt_main_chapter_banner_layout = 0x5c7a;
		
		
		public static final int xt_main_chapter_default_item = 0x5c7b;
		
		
		public static final int xt_main_chapter_list_layout = 0x5c7c;
		
		
		public static final int xt_main_chapter_recommend_item = 0x5c7d;
		
		
		public static final int xt_main_chapter_reommend_layout = 0x5c7e;
		
		
		public static final int zxing_scan_content = 0x5c7f;
		
		
		public static final int zxl_capture = 0x5c80;
	      
	} 


	/**
	 * Integer handles run from 0x576d to 0x578f. 0x578f minus 0x576d is 0x22, or 34, so the block
	 * holds 35 consecutive values, one per field. Neighbors differ by exactly 1, so there is no
	 * unused value between two existing fields.
	 */
	public final static class integer { 
			
			
		public static final int abc_config_activityDefaultDur = 0x576d;
		
		
		public static final int abc_config_activityShortDur = 0x576e;
		
		
		public static final int abc_max_action_buttons = 0x576f;
		
		
		/**
		 * The value is a handle, not a duration. Neighbors differ by exactly 1, as with
		 * mtrl_btn_anim_delay_ms (0x5785) and mtrl_btn_anim_duration_ms (0x5786). Used directly as
		 * a time, 0x5770 would read as 22384.
		 */
		public static final int animation_default_duration = 0x5770;
		
		
		public static final int app_bar_elevation_anim_duration = 0x5771;
		
		
		public static final int block_canary_max_stored_count = 0x5772;
		
		
		public static final int bottom_sheet_slide_duration = 0x5773;
		
		
		public static final int cancel_button_image_alpha = 0x5774;
		
		
		public static final int common_corner_8 = 0x5775;
		
		
		public static final int config_tooltipAnimTime = 0x5776;
		
		
		public static final int design_snackbar_text_max_lines = 0x5777;
		
		
		public static final int design_tab_indicator_anim_duration_ms = 0x5778;
		
		
		public static final int exo_media_button_opacity_percentage_disabled = 0x5779;
		
		
		public static final int exo_media_button_opacity_percentage_enabled = 0x577a;
		
		
		public static final int google_play_services_version = 0x577b;
		
		
		public static final int hide_password_duration = 0x577c;
		
		
		public static final int material_motion_duration_long_1 = 0x577d;
		
		
		public static final int material_motion_duration_long_2 = 0x577e;
		
		
		public static final int material_motion_duration_medium_1 = 0x577f;
		
		
		public static final int material_motion_duration_medium_2 = 0x5780;
		
		
		public static final int material_motion_duration_short_1 = 0x5781;
		
		
		public static final int material_motion_duration_short_2 = 0x5782;
		
		
		public static final int material_motion_path = 0x5783;
		
		
		public static final int mtrl_badge_max_character_count = 0x5784;
		
		
		public static final int mtrl_btn_anim_delay_ms = 0x5785;
		
		
		public static final int mtrl_btn_anim_duration_ms = 0x5786;
		
		
		public static final int mtrl_calendar_header_orientation = 0x5787;
		
		
		public static final int mtrl_calendar_selection_text_lines = 0x5788;
		
		
		public static final int mtrl_calendar_year_selector_span = 0x5789;
		
		
		public static final int mtrl_card_anim_delay_ms = 0x578a;
		
		
		public static final int mtrl_card_anim_duration_ms = 0x578b;
		
		
		public static final int mtrl_chip_anim_duration = 0x578c;
		
		
		public static final int mtrl_tab_indicator_anim_duration_ms = 0x578d;
		
		
		public static final int show_password_duration = 0x578e;
		
		
		public static final int status_bar_notification_info_maxnum = 0x578f;
	      
	} 


	/**
	 * Id handles run from 0x3d41 to 0x3eea. 0x3eea minus 0x3d41 is 0x1a9, or 425, giving 426
	 * values for 426 fields. Order is by name, with uppercase letters before '_' and '_' before
	 * lowercase. That is why the all-caps and capitalized names come first.
	 */
	public final static class id { 
			
			
		/**
		 * Names are case sensitive. Accordion (0x3d41) and accordion (0x3d9d) are two separate
		 * fields with different values, so writing one spelling for the other still compiles but
		 * refers to another handle.
		 */
		public static final int Accordion = 0x3d41;
		
		
		public static final int BOTTOM_END = 0x3d42;
		
		
		public static final int BOTTOM_START = 0x3d43;
		
		
		public static final int Background2Foreground = 0x3d44;
		
		
		public static final int BaseQuickAdapter_databinding_support = 0x3d45;
		
		
		public static final int BaseQuickAdapter_dragging_support = 0x3d46;
		
		
		public static final int BaseQuickAdapter_swiping_support = 0x3d47;
		
		
		public static final int BaseQuickAdapter_viewholder_support = 0x3d48;
		
		
		public static final int CropOverlayView = 0x3d49;
		
		
		public static final int CropProgressBar = 0x3d4a;
		
		
		public static final int CubeIn = 0x3d4b;
		
		
		public static final int Default = 0x3d4c;
		
		
		public static final int DepthPage = 0x3d4d;
		
		
		public static final int FILL = 0x3d4e;
		
		
		public static final int Fade = 0x3d4f;
		
		
		public static final int FixedBehind = 0x3d50;
		
		
		public static final int FixedFront = 0x3d51;
		
		
		public static final int FlipHorizontal = 0x3d52;
		
		
		public static final int FlipPage = 0x3d53;
		
		
		public static final int Foreground2Background = 0x3d54;
		
		
		public static final int ImageView_image = 0x3d55;
		
		
		public static final int LEFT = 0x3d56;
		
		
		public static final int MatchLayout = 0x3d57;
		
		
		public static final int NO_DEBUG = 0x3d58;
		
		
		public static final int RIGHT = 0x3d59;
		
		
		public static final int RotateDown = 0x3d5a;
		
		
		public static final int RotateUp = 0x3d5b;
		
		
		public static final int SHOW_ALL = 0x3d5c;
		
		
		public static final int SHOW_PATH = 0x3d5d;
		
		
		public static final int SHOW_PROGRESS = 0x3d5e;
		
		
		public static final int STROKE = 0x3d5f;
		
		
		public static final int Scale = 0x3d60;
		
		
		public static final int Stack = 0x3d61;
		
		
		public static final int TOP_END = 0x3d62;
		
		
		public static final int TOP_START = 0x3d63;
		
		
		public static final int Tablet = 0x3d64;
		
		
		public static final int Translate = 0x3d65;
		
		
		public static final int ZFACE_FILL = 0x3d66;
		
		
		public static final int ZFACE_STROKE = 0x3d67;
		
		
		public static final int ZoomIn = 0x3d68;
		
		
		public static final int ZoomOut = 0x3d69;
		
		
		public static final int ZoomOutSlide = 0x3d6a;
		
		
		/**
		 * Two leading underscores sort after 'Z' and before 'a'. This places these seven fields,
		 * 0x3d6b to 0x3d71, between ZoomOutSlide (0x3d6a) and about_body_background (0x3d72).
		 */
		public static final int __leak_canary_action = 0x3d6b;
		
		
		public static final int __leak_canary_display_leak_failure = 0x3d6c;
		
		
		public static final int __leak_canary_display_leak_list = 0x3d6d;
		
		
		public static final int __leak_canary_row_connector = 0x3d6e;
		
		
		public static final int __leak_canary_row_more = 0x3d6f;
		
		
		public static final int __leak_canary_row_text = 0x3d70;
		
		
		public static final int __leak_canary_row_time = 0x3d71;
		
		
		public static final int about_body_background = 0x3d72;
		
		
		public static final int about_close_iv = 0x3d73;
		
		
		public static final int about_close_view_layout = 0x3d74;
		
		
		public static final int about_layout = 0x3d75;
		
		
		public static final int about_me_close_view_layout = 0x3d76;
		
		
		public static final int about_me_item = 0x3d77;
		
		
		public static final int about_title_tv = 0x3d78;
		
		
		public static final int about_us_logo_title = 0x3d79;
		
		
		public static final int absolute = 0x3d7a;
		
		
		public static final int accelerate = 0x3d7b;
		
		
		public static final int accessibility_action_clickable_span = 0x3d7c;
		
		
		/**
		 * The accessibility_custom_action fields cover suffixes 0 to 31: 32 values from 0x3d7d to
		 * 0x3d9c.
		 */
		public static final int accessibility_custom_action_0 = 0x3d7d;
		
		
		public static final int accessibility_custom_action_1 = 0x3d7e;
		
		
		/**
		 * Numbered suffixes follow character order, not numeric order.
		 * accessibility_custom_action_1 is 0x3d7e, _10 is 0x3d7f, and _2 is only 0x3d89. A value
		 * cannot be worked out from the suffix number.
		 */
		public static final int accessibility_custom_action_10 = 0x3d7f;
		
		
		public static final int accessibility_custom_action_11 = 0x3d80;
		
		
		public static final int accessibility_custom_action_12 = 0x3d81;
		
		
		public static final int accessibility_custom_action_13 = 0x3d82;
		
		
		public static final int accessibility_custom_action_14 = 0x3d83;
		
		
		public static final int accessibility_custom_action_15 = 0x3d84;
		
		
		public static final int accessibility_custom_action_16 = 0x3d85;
		
		
		public static final int accessibility_custom_action_17 = 0x3d86;
		
		
		public static final int accessibility_custom_action_18 = 0x3d87;
		
		
		public static final int accessibility_custom_action_19 = 0x3d88;
		
		
		public static final int accessibility_custom_action_2 = 0x3d89;
		
		
		public static final int accessibility_custom_action_20 = 0x3d8a;
		
		
		public static final int accessibility_custom_action_21 = 0x3d8b;
		
		
		public static final int accessibility_custom_action_22 = 0x3d8c;
		
		
		public static final int accessibility_custom_action_23 = 0x3d8d;
		
		
		public static final int accessibility_custom_action_24 = 0x3d8e;
		
		
		public static final int accessibility_custom_action_25 = 0x3d8f;
		
		
		public static final int accessibility_custom_action_26 = 0x3d90;
		
		
		public static final int accessibility_custom_action_27 = 0x3d91;
		
		
		public static final int accessibility_custom_action_28 = 0x3d92;
		
		
		public static final int accessibility_custom_action_29 = 0x3d93;
		
		
		public static final int accessibility_custom_action_3 = 0x3d94;
		
		
		public static final int accessibility_custom_action_30 = 0x3d95;
		
		
		public static final int accessibility_custom_action_31 = 0x3d96;
		
		
		public static final int accessibility_custom_action_4 = 0x3d97;
		
		
		public static final int accessibility_custom_action_5 = 0x3d98;
		
		
		public static final int accessibility_custom_action_6 = 0x3d99;
		
		
		public static final int accessibility_custom_action_7 = 0x3d9a;
		
		
		public static final int accessibility_custom_action_8 = 0x3d9b;
		
		
		public static final int accessibility_custom_action_9 = 0x3d9c;
		
		
		public static final int accordion = 0x3d9d;
		
		
		public static final int account_address_v = 0x3d9e;
		
		
		public static final int account_and_safety = 0x3d9f;
		
		
		public static final int account_log_off = 0x3da0;
		
		
		public static final int account_view = 0x3da1;
		
		
		public static final int action = 0x3da2;
		
		
		public static final int action0 = 0x3da3;
		
		
		public static final int actionDown = 0x3da4;
		
		
		public static final int actionDownUp = 0x3da5;
		
		
		public static final int actionUp = 0x3da6;
		
		
		public static final int action_bar = 0x3da7;
		
		
		public static final int action_bar_activity_content = 0x3da8;
		
		
		public static final int action_bar_container = 0x3da9;
		
		
		public static final int action_bar_line = 0x3daa;
		
		
		public static final int action_bar_root = 0x3dab;
		
		
		public static final int action_bar_spinner = 0x3dac;
		
		
		public static final int action_bar_subtitle = 0x3dad;
		
		
		public static final int action_bar_title = 0x3dae;
		
		
		public static final int action_container = 0x3daf;
		
		
		public static final int action_context_bar = 0x3db0;
		
		
		public static final int action_divider = 0x3db1;
		
		
		public static final int action_image = 0x3db2;
		
		
		public static final int action_menu_divider = 0x3db3;
		
		
		public static final int action_menu_presenter = 0x3db4;
		
		
		public static final int action_mode_bar = 0x3db5;
		
		
		public static final int action_mode_bar_stub = 0x3db6;
		
		
		public static final int action_mode_close_button = 0x3db7;
		
		
		public static final int action_text = 0x3db8;
		
		
		public static final int actions = 0x3db9;
		
		
		public static final int activate = 0x3dba;
		
		
		public static final int activate_self_support_btn_dialog = 0x3dbb;
		
		
		public static final int activate_self_support_close_dialog = 0x3dbc;
		
		
		public static final int activate_self_support_num_books = 0x3dbd;
		
		
		public static final int activate_self_support_photo = 0x3dbe;
		
		
		public static final int activate_self_support_success_ctl = 0x3dbf;
		
		
		public static final int activate_self_support_success_lin2 = 0x3dc0;
		
		
		public static final int activate_self_support_success_num_tv2 = 0x3dc1;
		
		
		public static final int activate_self_support_success_tv1 = 0x3dc2;
		
		
		public static final int activate_self_support_success_tv2 = 0x3dc3;
		
		
		public static final int activity_chat_root = 0x3dc4;
		
		
		public static final int activity_chooser_view_content = 0x3dc5;
		
		
		public static final int activity_homework_meterial_text = 0x3dc6;
		
		
		public static final int activity_homework_stem_text = 0x3dc7;
		
		
		public static final int ad_bottom_cover = 0x3dc8;
		
		
		public static final int ad_hot_area = 0x3dc9;
		
		
		public static final int add = 0x3dca;
		
		
		public static final int addQueue = 0x3dcb;
		
		
		public static final int add_btn = 0x3dcc;
		
		
		public static final int adjust_height = 0x3dcd;
		
		
		public static final int adjust_width = 0x3dce;
		
		
		public static final int age_dialog = 0x3dcf;
		
		
		public static final int agreeBtn = 0x3dd0;
		
		
		public static final int agv_album_pager = 0x3dd1;
		
		
		public static final int album_control_bar = 0x3dd2;
		
		
		public static final int album_cover = 0x3dd3;
		
		
		public static final int album_media_count = 0x3dd4;
		
		
		public static final int album_name = 0x3dd5;
		
		
		public static final int alertTitle = 0x3dd6;
		
		
		public static final int aligned = 0x3dd7;
		
		
		public static final int allPlan = 0x3dd8;
		
		
		public static final int allStates = 0x3dd9;
		
		
		public static final int allTask = 0x3dda;
		
		
		public static final int allTaskNum = 0x3ddb;
		
		
		public static final int all_download_task = 0x3ddc;
		
		
		public static final int allreadyChoose = 0x3ddd;
		
		
		public static final int allsize_textview = 0x3dde;
		
		
		public static final int alpha = 0x3ddf;
		
		
		public static final int already_active_interest_rewake_list = 0x3de0;
		
		
		public static final int already_rewake_activated = 0x3de1;
		
		
		public static final int already_rewake_active_interest_list_footer_lottie_view = 0x3de2;
		
		
		public static final int already_rewake_active_interest_list_refreshLayout = 0x3de3;
		
		
		public static final int already_rewake_active_interest_state_view = 0x3de4;
		
		
		public static final int already_rewake_close_iv = 0x3de5;
		
		
		public static final int already_rewake_layout = 0x3de6;
		
		
		public static final int already_rewake_list = 0x3de7;
		
		
		public static final int already_rewake_list_footer_lottie_view = 0x3de8;
		
		
		public static final int already_rewake_list_refreshLayout = 0x3de9;
		
		
		public static final int already_rewake_state_view = 0x3dea;
		
		
		public static final int already_rewake_view_layout = 0x3deb;
		
		
		public static final int always = 0x3dec;
		
		
		public static final int androidx_window_activity_scope = 0x3ded;
		
		
		public static final int angle = 0x3dee;
		
		
		public static final int animateToEnd = 0x3def;
		
		
		public static final int animateToStart = 0x3df0;
		
		
		public static final int animation_view = 0x3df1;
		
		
		public static final int answerTextView = 0x3df2;
		
		
		public static final int answer_corret_rate = 0x3df3;
		
		
		public static final int answer_number = 0x3df4;
		
		
		public static final int answer_number_view = 0x3df5;
		
		
		public static final int answer_right_number = 0x3df6;
		
		
		public static final int antiClockwise = 0x3df7;
		
		
		public static final int anticipate = 0x3df8;
		
		
		public static final int appBar = 0x3df9;
		
		
		public static final int appBarLayout = 0x3dfa;
		
		
		public static final int apppression_item = 0x3dfb;
		
		
		public static final int appsize_textview = 0x3dfc;
		
		
		public static final int arc = 0x3dfd;
		
		
		public static final int arcpview_activity_english_word_question_progress = 0x3dfe;
		
		
		public static final int arcpview_activity_english_word_voice_test_progress = 0x3dff;
		
		
		public static final int arcpview_audit_class_room_pre_test_content = 0x3e00;
		
		
		public static final int arcpview_rl_audit_class_room_right_wrong_press_content = 0x3e01;
		
		
		public static final int asConfigured = 0x3e02;
		
		
		public static final int async = 0x3e03;
		
		
		public static final int audio_helper_title = 0x3e04;
		
		
		public static final int audio_list = 0x3e05;
		
		
		public static final int audio_list_item_code = 0x3e06;
		
		
		public static final int audio_list_item_status_img = 0x3e07;
		
		
		public static final int audio_list_item_status_test = 0x3e08;
		
		
		public static final int audio_list_item_title = 0x3e09;
		
		
		public static final int audio_list_item_top_line = 0x3e0a;
		
		
		public static final int audio_list_iv = 0x3e0b;
		
		
		public static final int audio_list_title_bg = 0x3e0c;
		
		
		public static final int audio_list_title_left = 0x3e0d;
		
		
		public static final int audio_list_vertical_recycler = 0x3e0e;
		
		
		public static final int audio_list_vertical_view = 0x3e0f;
		
		
		public static final int audio_lyric_iv = 0x3e10;
		
		
		public static final int audio_play_list = 0x3e11;
		
		
		public static final int audio_playing = 0x3e12;
		
		
		public static final int audio_vertical_bottom_bg = 0x3e13;
		
		
		public static final int audio_vertical_cover_bg = 0x3e14;
		
		
		public static final int audio_vertical_cover_iv = 0x3e15;
		
		
		public static final int audio_vertical_debug_tv = 0x3e16;
		
		
		public static final int audio_vertical_item_back_iv = 0x3e17;
		
		
		public static final int audio_vertical_item_forward_iv = 0x3e18;
		
		
		public static final int audio_vertical_loading_iv = 0x3e19;
		
		
		public static final int audio_vertical_loop_iv = 0x3e1a;
		
		
		public static final int audio_vertical_name_tv = 0x3e1b;
		
		
		public static final int audio_vertical_play_iv = 0x3e1c;
		
		
		public static final int audio_vertical_second_15_back_iv = 0x3e1d;
		
		
		public static final int audio_vertical_second_15_forward_iv = 0x3e1e;
		
		
		public static final int audio_vertical_seek_bg = 0x3e1f;
		
		
		public static final int audio_vertical_seekbar = 0x3e20;
		
		
		public static final int audio_vertical_speed_iv = 0x3e21;
		
		
		public static final int audio_view = 0x3e22;
		
		
		public static final int aui_episode_view = 0x3e23;
		
		
		public static final int auto = 0x3e24;
		
		
		public static final int autoComplete = 0x3e25;
		
		
		public static final int autoCompleteToEnd = 0x3e26;
		
		
		public static final int autoCompleteToStart = 0x3e27;
		
		
		public static final int auto_filter_expand_shrink = 0x3e28;
		
		
		public static final int auto_focus = 0x3e29;
		
		
		public static final int automatic = 0x3e2a;
		
		
		public static final int baby_bottomSpace = 0x3e2b;
		
		
		public static final int baby_foot = 0x3e2c;
		
		
		public static final int baby_waist = 0x3e2d;
		
		
		public static final int back = 0x3e2e;
		
		
		public static final int back_card_root = 0x3e2f;
		
		
		public static final int back_img = 0x3e30;
		
		
		public static final int back_img_in = 0x3e31;
		
		
		public static final int back_layout = 0x3e32;
		
		
		public static final int back_layout_landscape = 0x3e33;
		
		
		public static final int back_to_video = 0x3e34;
		
		
		public static final int background = 0x3e35;
		
		
		public static final int bannerHeadView = 0x3e36;
		
		
		public static final int bannerImg = 0x3e37;
		
		
		public static final int bannerLayout = 0x3e38;
		
		
		public static final int banner_data_key = 0x3e39;
		
		
		public static final int banner_home_page = 0x3e3a;
		
		
		public static final int banner_page = 0x3e3b;
		
		
		public static final int banner_pos_key = 0x3e3c;
		
		
		public static final int banner_recommend = 0x3e3d;
		
		
		public static final int banner_tab_container = 0x3e3e;
		
		
		public static final int banner_tab_line = 0x3e3f;
		
		
		public static final int banner_web_view = 0x3e40;
		
		
		public static final int barrie_bottom = 0x3e41;
		
		
		public static final int barrie_top = 0x3e42;
		
		
		public static final int barrier = 0x3e43;
		
		
		public static final int barrier1 = 0x3e44;
		
		
		public static final int barrier2 = 0x3e45;
		
		
		public static final int base_core_qz_btn_0 = 0x3e46;
		
		
		public static final int base_core_qz_btn_1 = 0x3e47;
		
		
		public static final int base_core_qz_close = 0x3e48;
		
		
		public static final int base_core_qz_des = 0x3e49;
		
		
		public static final int base_core_qz_title = 0x3e4a;
		
		
		public static final int base_core_tb_btn0 = 0x3e4b;
		
		
		public static final int base_core_tb_btn1 = 0x3e4c;
		
		
		public static final int base_core_top_and_bottom = 0x3e4d;
		
		
		public static final int baseline = 0x3e4e;
		
		
		public static final int batch_question_number = 0x3e4f;
		
		
		public static final int batch_record_close_iv = 0x3e50;
		
		
		public static final int batch_record_close_view_layout = 0x3e51;
		
		
		public static final int batch_record_head = 0x3e52;
		
		
		public static final int batch_record_recycleView = 0x3e53;
		
		
		public static final int batch_record_state_view = 0x3e54;
		
		
		public static final int batch_record_title = 0x3e55;
		
		
		public static final int batch_record_title_date = 0x3e56;
		
		
		public static final int batch_record_title_question_number = 0x3e57;
		
		
		public static final int batch_record_title_tv = 0x3e58;
		
		
		public static final int beginning = 0x3e59;
		
		
		public static final int bestChoice = 0x3e5a;
		
		
		public static final int bg = 0x3e5b;
		
		
		public static final int bg_change = 0x3e5c;
		
		
		public static final int bg_level = 0x3e5d;
		
		
		public static final int bg_plan = 0x3e5e;
		
		
		public static final int bk_rewake_tab_layout = 0x3e5f;
		
		
		public static final int bk_rewake_view_pager = 0x3e60;
		
		
		public static final int blocking = 0x3e61;
		
		
		public static final int bookAuControlView = 0x3e62;
		
		
		public static final int book_alert_dialog_button_view = 0x3e63;
		
		
		public static final int book_play_audio_visual_number_tv = 0x3e64;
		
		
		public static final int bookcl = 0x3e65;
		
		
		public static final int bottom = 0x3e66;
		
		
		public static final int bottomLayout = 0x3e67;
		
		
		public static final int bottomLine = 0x3e68;
		
		
		public static final int bottomPag = 0x3e69;
		
		
		public static final int bottomSpace = 0x3e6a;
		
		
		public static final int bottomWebFrameView = 0x3e6b;
		
		
		public static final int bottom_area = 0x3e6c;
		
		
		public static final int bottom_btn_container = 0x3e6d;
		
		
		public static final int bottom_cl = 0x3e6e;
		
		
		public static final int bottom_placeholde = 0x3e6f;
		
		
		public static final int bottom_toolbar = 0x3e70;
		
		
		public static final int bottom_view = 0x3e71;
		
		
		public static final int bounce = 0x3e72;
		
		
		public static final int boxPagParentView = 0x3e73;
		
		
		public static final int box_background = 0x3e74;
		
		
		public static final int box_icon = 0x3e75;
		
		
		public static final int box_textview = 0x3e76;
		
		
		public static final int brightNess = 0x3e77;
		
		
		public static final int brightNessProgressBar = 0x3e78;
		
		
		public static final int bt_as_profiler_course_enter = 0x3e79;
		
		
		public static final int bt_as_profiler_enter = 0x3e7a;
		
		
		public static final int bt_as_profiler_liveback_enter = 0x3e7b;
		
		
		public static final int bt_as_profiler_livevideo_enter = 0x3e7c;
		
		
		public static final int bt_as_profiler_login = 0x3e7d;
		
		
		public static final int bt_as_profiler_test = 0x3e7e;
		
		
		public static final int bt_back = 0x3e7f;
		
		
		public static final int bt_close = 0x3e80;
		
		
		public static final int bt_enter_class_room = 0x3e81;
		
		
		public static final int bt_finish = 0x3e82;
		
		
		public static final int bt_follow_button = 0x3e83;
		
		
		public static final int bt_listen = 0x3e84;
		
		
		public static final int bt_one_touch_login = 0x3e85;
		
		
		public static final int bt_pic = 0x3e86;
		
		
		public static final int bt_remove = 0x3e87;
		
		
		public static final int bt_scan = 0x3e88;
		
		
		public static final int bt_start = 0x3e89;
		
		
		public static final int bt_stop = 0x3e8a;
		
		
		public static final int bt_switch = 0x3e8b;
		
		
		public static final int bt_tip_interaction = 0x3e8c;
		
		
		public static final int bt_voice_search_stop = 0x3e8d;
		
		
		public static final int bt_yuv = 0x3e8e;
		
		
		public static final int btn0 = 0x3e8f;
		
		
		public static final int btn1 = 0x3e90;
		
		
		public static final int btnCancel = 0x3e91;
		
		
		public static final int btnSubmit = 0x3e92;
		
		
		public static final int btn_about_privacy_policy = 0x3e93;
		
		
		public static final int btn_activity_capture_shutter = 0x3e94;
		
		
		public static final int btn_activity_capture_shutter_custom_view = 0x3e95;
		
		
		public static final int btn_add = 0x3e96;
		
		
		public static final int btn_address_edit_save = 0x3e97;
		
		
		public static final int btn_address_manager_add = 0x3e98;
		
		
		public static final int btn_again = 0x3e99;
		
		
		public static final int btn_again_portrait = 0x3e9a;
		
		
		public static final int btn_album = 0x3e9b;
		
		
		public static final int btn_answer_detail_head_info_upload_failed_refresh = 0x3e9c;
		
		
		public static final int btn_answer_detail_upload = 0x3e9d;
		
		
		public static final int btn_answer_message_send = 0x3e9e;
		
		
		public static final int btn_app_update_version_close = 0x3e9f;
		
		
		public static final int btn_ask_room_info_join = 0x3ea0;
		
		
		public static final int btn_authentication_phone_next = 0x3ea1;
		
		
		public static final int btn_brower_menu_collect = 0x3ea2;
		
		
		public static final int btn_brower_menu_share = 0x3ea3;
		
		
		public static final int btn_brower_pop_menu = 0x3ea4;
		
		
		public static final int btn_cancel = 0x3ea5;
		
		
		public static final int btn_chat_ask_room_request_send = 0x3ea6;
		
		
		public static final int btn_chat_datum_download_collection = 0x3ea7;
		
		
		public static final int btn_chat_datum_download_share = 0x3ea8;
		
		
		public static final int btn_chat_group_message_new_send = 0x3ea9;
		
		
		public static final int btn_chat_menu_room_info = 0x3eaa;
		
		
		public static final int btn_chat_message_bottom = 0x3eab;
		
		
		public static final int btn_chat_message_send = 0x3eac;
		
		
		public static final int btn_chat_message_send_img = 0x3ead;
		
		
		public static final int btn_chat_message_survery_commit = 0x3eae;
		
		
		public static final int btn_chat_message_unreadmsg = 0x3eaf;
		
		
		public static final int btn_chat_new_point_chat = 0x3eb0;
		
		
		public static final int btn_chat_photo_detail_menu = 0x3eb1;
		
		
		public static final int btn_chat_point_message_send = 0x3eb2;
		
		
		public static final int btn_chat_point_message_send_expression = 0x3eb3;
		
		
		public static final int btn_chat_point_message_send_img = 0x3eb4;
		
		
		public static final int btn_chat_quit_room = 0x3eb5;
		
		
		public static final int btn_chat_send_photo = 0x3eb6;
		
		
		public static final int btn_chat_send_photo_back = 0x3eb7;
		
		
		public static final int btn_clear_log = 0x3eb8;
		
		
		public static final int btn_close = 0x3eb9;
		
		
		public static final int btn_common_moments_author_follow = 0x3eba;
		
		
		public static final int btn_complete = 0x3ebb;
		
		
		public static final int btn_complete_info_complete = 0x3ebc;
		
		
		public static final int btn_continue_study = 0x3ebd;
		
		
		public static final int btn_continue_study_portrait = 0x3ebe;
		
		
		public static final int btn_course_schedule_submit = 0x3ebf;
		
		
		public static final int btn_course_video_refresh_back = 0x3ec0;
		
		
		public static final int btn_crop_cancel = 0x3ec1;
		
		
		public static final int btn_crop_ok = 0x3ec2;
		
		
		public static final int btn_crop_rotateLeft = 0x3ec3;
		
		
		public static final int btn_crop_rotateRight = 0x3ec4;
		
		
		public static final int btn_dialog_alert_study_center_customer_service = 0x3ec5;
		
		
		public static final int btn_dialog_alert_study_center_ok = 0x3ec6;
		
		
		public static final int btn_dialog_autumn_campaign_cancel = 0x3ec7;
		
		
		public static final int btn_dialog_autumn_campaign_select_course = 0x3ec8;
		
		
		public static final int btn_dialog_complete_info_cancel = 0x3ec9;
		
		
		public static final int btn_dialog_complete_next = 0x3eca;
		
		
		public static final int btn_dialog_error_evaluate = 0x3ecb;
		
		
		public static final int btn_dialog_good_evaluate = 0x3ecc;
		
		
		public static final int btn_dialog_identity_confirm = 0x3ecd;
		
		
		public static final int btn_dialog_identity_select_father = 0x3ece;
		
		
		public static final int btn_dialog_identity_select_grandfather = 0x3ecf;
		
		
		public static final int btn_dialog_identity_select_grandfather_m = 0x3ed0;
		
		
		public static final int btn_dialog_identity_select_grandmather = 0x3ed1;
		
		
		public static final int btn_dialog_identity_select_grandmather_m = 0x3ed2;
		
		
		public static final int btn_dialog_identity_select_mather = 0x3ed3;
		
		
		public static final int btn_dialog_identity_two = 0x3ed4;
		
		
		public static final int btn_dialog_no_evaluate = 0x3ed5;
		
		
		public static final int btn_dialog_questionnaire_fill = 0x3ed6;
		
		
		public static final int btn_dialog_select_downpath_verify = 0x3ed7;
		
		
		public static final int btn_dialog_verify = 0x3ed8;
		
		
		public static final int btn_download_course_record_select_all = 0x3ed9;
		
		
		public static final int btn_download_liveplayback_select_all = 0x3eda;
		
		
		public static final int btn_edit_grade_complete = 0x3edb;
		
		
		public static final int btn_effect = 0x3edc;
		
		
		public static final int btn_empty = 0x3edd;
		
		
		public static final int btn_end = 0x3ede;
		
		
		public static final int btn_error_refresh = 0x3edf;
		
		
		public static final int btn_error_refresh_right = 0x3ee0;
		
		
		public static final int btn_feedback_pre_customer = 0x3ee1;
		
		
		public static final int btn_freecourse_list_title_back = 0x3ee2;
		
		
		public static final int btn_go_open_rights = 0x3ee3;
		
		
		public static final int btn_item_study_center_report_submit = 0x3ee4;
		
		
		public static final int btn_layout_question_item_submit = 0x3ee5;
		
		
		public static final int btn_layout_video_resfresh = 0x3ee6;
		
		
		public static final int btn_local_course_eidt = 0x3ee7;
		
		
		public static final int btn_login_enter = 0x3ee8;
		
		
		public static final int btn_login_send_verify_code = 0x3ee9;
		
		
		public static final int btn_mine_child_binding_delete = 0x3eea;
	      
	} 

}
