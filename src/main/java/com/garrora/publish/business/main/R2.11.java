package com.garrora.publish.business.main;

/**
 * Holds nothing but int constants, grouped into nested classes by resource kind. Each field is
 * static final and set from a literal, so it is a compile-time constant. Javac copies the number
 * into every class that reads it, so changing a value here does not reach already compiled callers
 * until they are rebuilt. Being constants, these fields can also serve as switch case labels and
 * annotation element values.
 */
public final class R2 {
	/**
	 * Ids run from 25128 to 25149, one per name: 22 names, so 25128 + 21 = 25149. Numbers follow
	 * the alphabetical order of the names, not the order of the lines. A new entry needs a number
	 * that no other nested class already uses.
	 */
	public static final class string {
		public static final int we_chat_title = 25129;
		public static final int web_error_tip_default = 25130;
		public static final int web_error_tip_homework = 25131;
		public static final int web_error_tip_study_center = 25132;
		/**
		 * Listed after we_chat_title but numbered below it because "waiting" sorts before
		 * "we_chat_title". The number, not the position in the file, ties the name to its
		 * resource, so moving this line changes nothing.
		 */
		public static final int waiting = 25128;
		public static final int weixin_ding_text = 25133;
		public static final int withdraw_text = 25134;
		public static final int ws_action_drawer_content_description = 25135;
		public static final int ws_navigation_drawer_content_description = 25136;
		public static final int wx_dialog_activation = 25137;
		public static final int wx_dialog_auto_go = 25138;
		public static final int wx_dialog_go_to_learn = 25139;
		public static final int xesmall_exc_teacher_course_teacher_name = 25140;
		public static final int xlistview_footer_hint_normal = 25141;
		public static final int xlistview_footer_hint_ready = 25142;
		public static final int xlistview_header_hint_loading = 25143;
		public static final int xlistview_header_hint_normal = 25144;
		public static final int xlistview_header_hint_ready = 25145;
		public static final int xlistview_header_last_time = 25146;
		public static final int your_child_grade = 25147;
		/**
		 * Despite the name, this field is an int id like its neighbours and cannot hold key text
		 * itself.
		 */
		public static final int yunceng_appkey = 25148;
		public static final int zface_processing = 25149;
	}

	/**
	 * Same alphabetical numbering as the other classes. The two exo_ names get 23098 and 23099,
	 * while mtrl_badge_content_description, listed first, gets 23100. The range starts right after
	 * the last menu id, 23097.
	 */
	public static final class plurals {
		public static final int mtrl_badge_content_description = 23100;
		public static final int exo_controls_fastforward_by_amount_description = 23098;
		public static final int exo_controls_rewind_by_amount_description = 23099;
	}

	/**
	 * Five ids, 23093 to 23097. example_menu precedes example_menu2 because a name that is a
	 * prefix of another sorts first.
	 */
	public static final class menu {
		public static final int example_menu = 23093;
		public static final int example_menu2 = 23094;
		public static final int menu_speed_task = 23095;
		public static final int popup_menu = 23096;
		public static final int popup_menu_add = 23097;
	}

	/**
	 * Ids run from 21888 to 22285, 398 names, each exactly one above the name before it in sort
	 * order. The four classes use separate ranges: 21888–22285, 23093–23097, 23098–23100 and
	 * 25128–25149. So no number in this file stands for two names, and a lookup by number is
	 * unambiguous across all kinds.
	 */
	public static final class layout {
		/**
		 * First and lowest layout id. Every later layout value is this number plus the name's
		 * index in sorted order, so the 398th name lands on 21888 + 397 = 22285.
		 */
		public static final int abc_action_bar_title_item = 21888;
		public static final int abc_action_bar_up_container = 21889;
		public static final int abc_action_bar_view_list_nav_layout = 21890;
		public static final int abc_action_menu_item_layout = 21891;
		public static final int abc_action_menu_layout = 21892;
		public static final int abc_action_mode_bar = 21893;
		public static final int abc_action_mode_close_item_material = 21894;
		public static final int abc_activity_chooser_view = 21895;
		public static final int abc_activity_chooser_view_list_item = 21896;
		public static final int abc_alert_dialog_button_bar_material = 21897;
		public static final int abc_alert_dialog_material = 21898;
		public static final int abc_alert_dialog_title_material = 21899;
		public static final int abc_cascading_menu_item_layout = 21900;
		public static final int abc_dialog_title_material = 21901;
		public static final int abc_expanded_menu_layout = 21902;
		public static final int abc_list_menu_item_checkbox = 21903;
		public static final int abc_list_menu_item_icon = 21904;
		public static final int abc_list_menu_item_layout = 21905;
		public static final int abc_list_menu_item_radio = 21906;
		public static final int abc_popup_menu_header_item_layout = 21907;
		public static final int abc_popup_menu_item_layout = 21908;
		public static final int abc_screen_content_include = 21909;
		public static final int abc_screen_simple = 21910;
		public static final int abc_screen_simple_overlay_action_mode = 21911;
		public static final int abc_screen_toolbar = 21912;
		public static final int abc_search_dropdown_item_icons_2line = 21913;
		public static final int abc_search_view = 21914;
		public static final int abc_select_dialog_material = 21915;
		public static final int abc_tooltip = 21916;
		public static final int activity_album = 21917;
		public static final int activity_as_profiler = 21918;
		public static final int activity_as_profiler_app = 21919;
		public static final int activity_as_profiler_crash_notify_set = 21920;
		public static final int activity_as_profiler_crash_text = 21921;
		public static final int activity_as_profiler_fast = 21922;
		public static final int activity_as_profiler_fast2 = 21923;
		public static final int activity_as_profiler_log = 21924;
		public static final int activity_as_profiler_net_record = 21925;
		public static final int activity_as_profiler_settings = 21926;
		public static final int activity_as_profiler_test = 21927;
		public static final int activity_battery_stats = 21928;
		public static final int activity_camera_answer_record = 21929;
		public static final int activity_camera_paipi_record = 21930;
		public static final int activity_common_business = 21931;
		public static final int activity_common_image_preview = 21932;
		public static final int activity_course_share = 21933;
		public static final int activity_demo = 21934;
		public static final int activity_demo_camera_view = 21935;
		public static final int activity_dispatcher = 21936;
		public static final int activity_dou_yin_entity = 21937;
		public static final int activity_down_all_task = 21938;
		public static final int activity_download_app = 21939;
		public static final int activity_download_test = 21940;
		public static final int activity_endisable_service = 21941;
		public static final int activity_episode_player = 21942;
		public static final int activity_face_loading = 21943;
		public static final int activity_home_show_grade_area = 21944;
		public static final int activity_hummer = 21945;
		public static final int activity_intel_video_guidance = 21946;
		public static final int activity_intelligence_camera = 21947;
		public static final int activity_intelligence_h5_result = 21948;
		public static final int activity_intelligence_image_crop = 21949;
		public static final int activity_knowledge = 21950;
		public static final int activity_main = 21951;
		public static final int activity_market_classify = 21952;
		public static final int activity_market_goods_details = 21953;
		public static final int activity_matisse = 21954;
		public static final int activity_media_preview = 21955;
		public static final int activity_msg_channel_list = 21956;
		public static final int activity_msg_sublist = 21957;
		public static final int activity_ocr_guide = 21958;
		public static final int activity_ocr_guide_face = 21959;
		public static final int activity_ocr_take_photo = 21960;
		public static final int activity_opt_list = 21961;
		public static final int activity_permmision = 21962;
		public static final int activity_photo_detail = 21963;
		public static final int activity_preview = 21964;
		/**
		 * The name is used as it stands; only its place in the sort decides its number.
		 */
		public static final int activity_priority_queue = 21965;
		public static final int activity_privacy = 21966;
		public static final int activity_privacy_web = 21967;
		public static final int activity_role_warning = 21968;
		public static final int activity_search = 21969;
		public static final int activity_speed = 21970;
		public static final int activity_state_error_net = 21971;
		public static final int activity_study_book_link_dialog = 21972;
		public static final int activity_study_book_link_dialog_item = 21973;
		public static final int activity_study_content = 21974;
		public static final int activity_study_content_ad_item = 21975;
		public static final int activity_study_content_at = 21976;
		public static final int activity_study_content_choose_ct_dialog_item = 21977;
		public static final int activity_study_content_choose_dialog = 21978;
		public static final int activity_study_content_choose_dialog_item = 21979;
		public static final int activity_study_content_item_baby = 21980;
		public static final int activity_study_content_item_child = 21981;
		public static final int activity_study_content_item_info = 21982;
		public static final int activity_study_content_item_info_item = 21983;
		public static final int activity_study_content_item_info_item_teacher_item = 21984;
		public static final int activity_study_content_item_parents = 21985;
		public static final int activity_study_content_op = 21986;
		public static final int activity_study_content_op_left = 21987;
		public static final int activity_study_content_op_right = 21988;
		public static final int activity_study_icon_item = 21989;
		public static final int activity_study_video_choose_teacher_dialog = 21990;
		/**
		 * Comes after activity_study_video_choose_teacher_dialog (21990) even though
		 * "studycontent" looks earlier. The sort compares '_' against 'c', and '_' (0x5F) is lower
		 * than 'c' (0x63), so every "study_" name precedes "studycontent".
		 */
		public static final int activity_studycontent_main = 21991;
		public static final int activity_switch_env = 21992;
		public static final int activity_test = 21993;
		public static final int activity_toyger = 21994;
		public static final int activity_update_dialog = 21995;
		public static final int activity_wxpay_entry = 21996;
		public static final int activity_xes_share = 21997;
		public static final int activity_xhs_share = 21998;
		public static final int ai_teacher_btn_item = 21999;
		public static final int ai_teacher_item = 22000;
		public static final int ai_teacher_layout = 22001;
		public static final int album_list_item = 22002;
		public static final int already_rewake_item = 22003;
		public static final int aui_video_list_view = 22004;
		public static final int aweme_open_loading_layout = 22005;
		public static final int base_dialog_permission = 22006;
		public static final int block_canary_block_row = 22007;
		public static final int block_canary_display_leak = 22008;
		public static final int block_canary_ref_row = 22009;
		public static final int block_canary_ref_top_row = 22010;
		public static final int book_alert_dialog = 22011;
		public static final int brvah_quick_view_load_more = 22012;
		public static final int bvp_layout = 22013;
		public static final int camera_choose_theme_dialog = 22014;
		public static final int camera_choose_theme_dialog_item = 22015;
		public static final int camera_dialog_layout = 22016;
		public static final int camera_dialog_pic_item = 22017;
		public static final int camera_dialog_type_item = 22018;
		public static final int camera_grade_dialog_layout = 22019;
		public static final int camera_item_amount = 22020;
		public static final int camera_sample_dialog_layout = 22021;
		public static final int camera_zw_web_dialog_layout = 22022;
		public static final int classic_loading_footer = 22023;
		public static final int comm_alert_layout = 22024;
		public static final int common_act_test_video = 22025;
		public static final int common_activity = 22026;
		public static final int common_activity_pay_test = 22027;
		public static final int common_activity_test_bitmap = 22028;
		public static final int common_activity_withscroll = 22029;
		public static final int common_aio_activate_dialog = 22030;
		public static final int common_aio_activate_nocard_dialog = 22031;
		public static final int common_aio_no_star_dialog = 22032;
		public static final int common_aio_no_star_dialog_3btn = 22033;
		public static final int common_aio_share_dialog = 22034;
		public static final int common_aio_star_dialog = 22035;
		public static final int common_aio_star_dialog_3btn = 22036;
		public static final int common_alert_dialog_classic = 22037;
		public static final int common_alert_dialog_highlight = 22038;
		public static final int common_areachoose_dialog = 22039;
		public static final int common_box_pagview = 22040;
		public static final int common_camera_item_amount = 22041;
		public static final int common_center_toast_layout = 22042;
		public static final int common_center_white_toast_layout = 22043;
		public static final int common_data_data_not_img_view = 22044;
		public static final int common_data_data_not_view = 22045;
		public static final int common_data_empty_view = 22046;
		public static final int common_data_error_view = 22047;
		public static final int common_data_loading_view = 22048;
		public static final int common_data_net_error_view = 22049;
		public static final int common_data_noshop_view = 22050;
		public static final int common_data_novideo_view = 22051;
		public static final int common_data_novideo_web_view = 22052;
		public static final int common_data_page_not_view = 22053;
		public static final int common_data_scaning_failure = 22054;
		public static final int common_data_scaning_view = 22055;
		public static final int common_dialog_accomplish_study_task = 22056;
		public static final int common_dialog_activate_monthly_package = 22057;
		public static final int common_dialog_activation_failure = 22058;
		public static final int common_dialog_bottom_select_pictrue = 22059;
		public static final int common_dialog_fullscreen_loading_b = 22060;
		public static final int common_dialog_list = 22061;
		public static final int common_dialog_list_item = 22062;
		public static final int common_dialog_msg_onebtn = 22063;
		public static final int common_dialog_msg_twobtn = 22064;
		public static final int common_dialog_one_pic = 22065;
		public static final int common_dialog_onebtn_explain = 22066;
		public static final int common_dialog_photo_onebtn = 22067;
		public static final int common_dialog_photo_select = 22068;
		public static final int common_dialog_remind = 22069;
		public static final int common_dialog_search_history_delete = 22070;
		public static final int common_dialog_successful_activation = 22071;
		public static final int common_dialog_successful_vip_activation = 22072;
		public static final int common_dialog_title_msg_onebtn = 22073;
		public static final int common_dialog_title_msg_two_other_btn = 22074;
		public static final int common_dialog_title_msg_twobtn = 22075;
		public static final int common_dialog_update_app = 22076;
		public static final int common_dialog_video_back = 22077;
		public static final int common_dialog_watch_study_reporter = 22078;
		public static final int common_dialog_webview_msg_onebtn = 22079;
		public static final int common_dialog_whether_complete_signed = 22080;
		public static final int common_download_loading_layout = 22081;
		public static final int common_dsbridge_webview = 22082;
		public static final int common_dsbridge_webview_new_activity = 22083;
		public static final int common_error_fragment = 22084;
		public static final int common_feedback_dialog = 22085;
		public static final int common_feedback_dialog_item = 22086;
		public static final int common_feedback_lottie_dialog = 22087;
		public static final int common_flutter_test_activity = 22088;
		public static final int common_fragment_flutter = 22089;
		public static final int common_gradechoose_dialog = 22090;
		public static final int common_info_view_activity = 22091;
		public static final int common_layout_textview_tags = 22092;
		public static final int common_leap_share_dialog = 22093;
		public static final int common_loading_dialog = 22094;
		public static final int common_pagcl = 22095;
		public static final int common_player_audio_track_item = 22096;
		public static final int common_player_audio_track_view = 22097;
		public static final int common_player_definition_item = 22098;
		public static final int common_player_definition_view = 22099;
		public static final int common_player_float_layout = 22100;
		public static final int common_player_speed_item = 22101;
		public static final int common_player_speed_view = 22102;
		public static final int common_player_tip_view = 22103;
		public static final int common_refresh_header_zoo = 22104;
		/**
		 * Suffix digits sort as characters, not as numbers: "108" < "64" < "96". That gives
		 * big_108 = 22105, big_64 = 22106 and big_96 = 22107. The same pattern repeats through the
		 * notification block below, so a value cannot be inferred from the numeric size suffix.
		 */
		public static final int common_resident_notification_big_108 = 22105;
		public static final int common_resident_notification_big_64 = 22106;
		public static final int common_resident_notification_big_96 = 22107;
		/**
		 * big_min_64 follows big_96 because "m" sorts after every digit.
		 */
		public static final int common_resident_notification_big_min_64 = 22108;
		public static final int common_resident_notification_course_big_one_108 = 22109;
		public static final int common_resident_notification_course_big_one_64 = 22110;
		public static final int common_resident_notification_course_big_one_96 = 22111;
		public static final int common_resident_notification_course_big_two_108 = 22112;
		public static final int common_resident_notification_course_big_two_64 = 22113;
		public static final int common_resident_notification_course_big_two_96 = 22114;
		/**
		 * The nologo variants of the course layouts sit after all "course_big" and before
		 * "course_small" names. That follows from "course_n" sorting between "course_b" and
		 * "course_s", not from any grouping by meaning.
		 */
		public static final int common_resident_notification_course_nologo_big_one_64 = 22115;
		public static final int common_resident_notification_course_nologo_big_two_64 = 22116;
		public static final int common_resident_notification_course_nologo_small_64 = 22117;
		public static final int common_resident_notification_course_small_108 = 22118;
		public static final int common_resident_notification_course_small_64 = 22119;
		public static final int common_resident_notification_course_small_96 = 22120;
		public static final int common_resident_notification_logo_108 = 22121;
		public static final int common_resident_notification_logo_64 = 22122;
		public static final int common_resident_notification_logo_96 = 22123;
		public static final int common_resident_notification_nobg_big_min_64 = 22124;
		public static final int common_resident_notification_nobg_nologo_big_64 = 22125;
		public static final int common_resident_notification_nobg_nologo_big_96 = 22126;
		public static final int common_resident_notification_nobg_nologo_small_64 = 22127;
		public static final int common_resident_notification_nobg_nologo_small_96 = 22128;
		public static final int common_resident_notification_nobg_small_64 = 22129;
		public static final int common_resident_notification_nologo_big_108 = 22130;
		public static final int common_resident_notification_nologo_big_64 = 22131;
		public static final int common_resident_notification_nologo_big_96 = 22132;
		public static final int common_resident_notification_nologo_small_108 = 22133;
		public static final int common_resident_notification_nologo_small_64 = 22134;
		public static final int common_resident_notification_nologo_small_96 = 22135;
		public static final int common_resident_notification_small_108 = 22136;
		public static final int common_resident_notification_small_64 = 22137;
		public static final int common_resident_notification_small_96 = 22138;
		/**
		 * Last of the resident notification group at 22139. Names keep strict sort order, so
		 * adding one in the middle of this group would collide with a neighbour's number unless
		 * the later values moved too.
		 */
		public static final int common_resident_notification_task_normal = 22139;
		public static final int common_share_dialog = 22140;
		public static final int common_shop_loading_view = 22141;
		public static final int common_smart_header = 22142;
		public static final int common_star_dialog = 22143;
		public static final int common_test_video_tiny_ui_view = 22144;
		public static final int common_testlink = 22145;
		public static final int common_video_ui_view = 22146;
		public static final int common_view_feedback_drawer_down = 22147;
		public static final int common_view_feedback_drawer_easy = 22148;
		public static final int common_view_feedback_drawer_multi = 22149;
		public static final int common_view_footer_lottie = 22150;
		public static final int common_view_lottie = 22151;
		public static final int common_yjm_test_activity = 22152;
		public static final int course_activity_book_camera = 22153;
		public static final int course_activity_book_camera_loading = 22154;
		public static final int course_activity_book_camera_new = 22155;
		public static final int course_activity_book_evaluation_result = 22156;
		public static final int course_activity_book_favourite = 22157;
		public static final int course_activity_book_vedio_common_play_question = 22158;
		/**
		 * The two spellings "vedio" and "video" sort apart, so these neighbouring ids do not
		 * reflect any pairing between the names.
		 */
		public static final int course_activity_book_video_common_play_semi_closed_question = 22159;
		public static final int course_activity_book_video_common_play_tip_interaction = 22160;
		public static final int course_activity_book_video_play = 22161;
		public static final int course_activity_book_video_play_pag = 22162;
		public static final int course_activity_book_video_test = 22163;
		public static final int course_activity_drawer_webview = 22164;
		public static final int course_activity_eva_result_bottom = 22165;
		public static final int course_activity_incentive_pag = 22166;
		public static final int course_activity_question_analysis = 22167;
		public static final int course_activity_question_title_item = 22168;
		public static final int course_dialog_feedback_drawer_single = 22169;
		public static final int course_dialog_intel_onebtn = 22170;
		public static final int course_dialog_photos_onebtn = 22171;
		public static final int course_fragment_book_valuation_result = 22172;
		public static final int course_fragment_valuation_sheet = 22173;
		public static final int course_view_feedback_drawer_single = 22174;
		public static final int cp_progressdialog = 22175;
		public static final int crop_image_view = 22176;
		public static final int custom_black_bg_toast = 22177;
		public static final int custom_dialog = 22178;
		public static final int custom_toast_layout = 22179;
		public static final int design_bottom_navigation_item = 22180;
		/**
		 * design_ names sit in sort order between custom_ and dialog_ like any other prefix.
		 */
		public static final int design_bottom_sheet_dialog = 22181;
		public static final int design_layout_snackbar = 22182;
		public static final int design_layout_snackbar_include = 22183;
		public static final int design_layout_tab_icon = 22184;
		public static final int design_layout_tab_text = 22185;
		public static final int design_menu_item_action_area = 22186;
		public static final int design_navigation_item = 22187;
		public static final int design_navigation_item_header = 22188;
		public static final int design_navigation_item_separator = 22189;
		public static final int design_navigation_item_subheader = 22190;
		public static final int design_navigation_menu = 22191;
		public static final int design_navigation_menu_item = 22192;
		public static final int design_text_input_end_icon = 22193;
		public static final int design_text_input_password_icon = 22194;
		public static final int design_text_input_start_icon = 22195;
		public static final int dialog_album_net_error_layout = 22196;
		public static final int dialog_app_part_uploadversion = 22197;
		public static final int dialog_app_uploadversion = 22198;
		public static final int dialog_autumn_campaign = 22199;
		public static final int dialog_bottom_selection = 22200;
		public static final int dialog_choose_list_main = 22201;
		public static final int dialog_choose_list_main_for_corner = 22202;
		public static final int dialog_confirm_alert = 22203;
		public static final int dialog_request_notification = 22204;
		public static final int dialog_request_permission = 22205;
		public static final int dialog_select_book = 22206;
		public static final int dialog_setting_downfile_select = 22207;
		public static final int dialog_task_reward = 22208;
		public static final int dialog_task_reward_landscape = 22209;
		public static final int dialog_title_msg_system = 22210;
		public static final int dialog_title_msg_verify_cancle_image_main = 22211;
		public static final int dialog_title_msg_verify_cancle_main = 22212;
		public static final int dialog_user_agreement = 22213;
		public static final int dialog_young_guard_authorize = 22214;
		public static final int direct_login_dialog = 22215;
		public static final int discover_activity = 22216;
		public static final int discover_activity_rcy_item_item = 22217;
		public static final int discover_activity_top_item = 22218;
		public static final int discover_banner_item = 22219;
		public static final int discover_banner_item_item = 22220;
		public static final int discover_feed_fragment = 22221;
		public static final int discover_feed_item = 22222;
		public static final int discover_fragment = 22223;
		public static final int discover_rcy_fragment_item = 22224;
		public static final int discover_rcy_item = 22225;
		public static final int discover_rcy_item_item = 22226;
		public static final int discover_rcy_status_item = 22227;
		public static final int dynamic_card_empty_layout = 22228;
		/**
		 * exo_ layouts occupy 22229 to 22262, 34 consecutive ids, because the shared prefix keeps
		 * them together in the sort.
		 */
		public static final int exo_activity_lock = 22229;
		public static final int exo_activity_player_service_layout = 22230;
		public static final int exo_activity_test_audio2 = 22231;
		public static final int exo_album_au_view_con_vertical = 22232;
		public static final int exo_album_control_bar_layout = 22233;
		public static final int exo_album_list_dialog_layout = 22234;
		public static final int exo_album_list_item = 22235;
		public static final int exo_album_list_item_header = 22236;
		public static final int exo_album_lyric_image_layout = 22237;
		public static final int exo_album_lyric_text_layout = 22238;
		public static final int exo_album_lyric_title_layout = 22239;
		public static final int exo_custom_au_view_con_horizontal = 22240;
		public static final int exo_dialog_speed_select = 22241;
		public static final int exo_disney_view_con_horizontal = 22242;
		public static final int exo_fragment_album_list_layout = 22243;
		public static final int exo_fragment_album_player_layout = 22244;
		public static final int exo_item_audio = 22245;
		public static final int exo_item_audio_empty = 22246;
		public static final int exo_list_divider = 22247;
		public static final int exo_player_control_view = 22248;
		public static final int exo_player_view = 22249;
		public static final int exo_service_notification = 22250;
		/**
		 * exo_service_notification1 directly follows exo_service_notification (22250) because a
		 * name that is a prefix of another sorts first.
		 */
		public static final int exo_service_notification1 = 22251;
		public static final int exo_styled_player_control_ffwd_button = 22252;
		public static final int exo_styled_player_control_rewind_button = 22253;
		public static final int exo_styled_player_control_view = 22254;
		public static final int exo_styled_player_view = 22255;
		public static final int exo_styled_settings_list = 22256;
		public static final int exo_styled_settings_list_item = 22257;
		public static final int exo_styled_sub_settings_list_item = 22258;
		public static final int exo_track_selection_dialog = 22259;
		public static final int exo_view_con_horizontal = 22260;
		/**
		 * The name is used as it stands; its place in the sort, after exo_view_con_horizontal,
		 * fixes its number at 22261.
		 */
		public static final int exo_view_con_vertial = 22261;
		public static final int exo_voice_speed_select_item = 22262;
		/**
		 * expand_button falls between the exo_ and float_ names because "exp" sorts after "exo".
		 */
		public static final int expand_button = 22263;
		public static final int float_as_profiler_child = 22264;
		public static final int float_as_profiler_host = 22265;
		public static final int float_as_profiler_mini_screen = 22266;
		public static final int float_frame_view = 22267;
		public static final int float_item_proc_entry = 22268;
		public static final int float_item_thread_entry = 22269;
		public static final int float_littlemonk_layout = 22270;
		public static final int float_top_thread = 22271;
		public static final int float_top_thread_container = 22272;
		public static final int flutter_video_view = 22273;
		public static final int fragment_as_profiler_add_header = 22274;
		public static final int fragment_as_profiler_anr = 22275;
		public static final int fragment_as_profiler_app = 22276;
		public static final int fragment_as_profiler_block_monitor_set = 22277;
		public static final int fragment_as_profiler_crash_notify_set = 22278;
		public static final int fragment_as_profiler_h5 = 22279;
		public static final int fragment_as_profiler_host = 22280;
		public static final int fragment_as_profiler_intent = 22281;
		public static final int fragment_as_profiler_livevideo = 22282;
		public static final int fragment_as_profiler_log = 22283;
		public static final int fragment_as_profiler_logcat = 22284;
		/**
		 * Highest layout id, 22285. Any layout name that sorts after this one needs a number above
		 * it that is also below 23093, where the menu range starts.
		 */
		public static final int fragment_as_profiler_login = 22285;
	}
}
