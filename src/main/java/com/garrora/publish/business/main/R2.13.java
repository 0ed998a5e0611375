package com.garrora.publish.business.main;

/**
 * R2 holds only compile-time int constants. The compiler copies each value into every class that
 * reads it. So a renumbered entry only reaches code that is compiled again; classes compiled
 * earlier keep the old number. Because the values are constant expressions, they can also be used
 * as switch case labels.
 */
public final class R2 {
  /**
   * The nested id class is final and holds only static final fields, so nothing can add or
   * override an entry at run time. Every entry here is unique: the values run from 0x4c34 (19508)
   * to 0x4e33 (20019) with no gaps and no repeats, which is 511 + 1 = 512 constants.
   */
  public static final class id {

    /**
     * Entries are listed in name order, and each value is exactly one more than the one before.
     * Inserting a name in the middle while keeping the run contiguous shifts every later value by
     * one. Any class compiled against the old numbers must then be compiled again.
     */
    public static final int search_result_status_view = 0x4c34;

    public static final int search_sort_bar = 0x4c35;

    public static final int search_src_text = 0x4c36;

    public static final int search_title = 0x4c37;

    public static final int search_title_cl = 0x4c38;

    public static final int search_tx_find = 0x4c39;

    public static final int search_tx_find_hide = 0x4c3a;

    public static final int search_tx_history = 0x4c3b;

    public static final int search_voice_btn = 0x4c3c;

    public static final int second = 0x4c3d;

    public static final int second_level_recycler = 0x4c3e;

    public static final int second_line = 0x4c3f;

    public static final int security_layout_view = 0x4c40;

    /**
     * Names are ordered by character code, not alphabetically ignoring case. seekThumbView comes
     * before seekbar because 'T' (0x54) is lower than 'b' (0x62). Keep that rule when adding
     * names, or the one-step numbering stops matching the name order.
     */
    public static final int seekThumbView = 0x4c41;

    public static final int seekbar = 0x4c42;

    public static final int seekbarContainer = 0x4c43;

    /**
     * seekbarContainer and seekbar_container are two separate constants with different values
     * (0x4c43 and 0x4c44). One cannot be used in place of the other. Uppercase letters (0x41–0x5a)
     * sort before '_' (0x5f), which is why the camel-case name comes first.
     */
    public static final int seekbar_container = 0x4c44;

    public static final int seekbar_monkey = 0x4c45;

    public static final int seekbar_progress = 0x4c46;

    public static final int seekbar_value = 0x4c47;

    public static final int selectCl = 0x4c48;

    public static final int selectIcon = 0x4c49;

    public static final int selectTextView = 0x4c4a;

    public static final int selectVp = 0x4c4b;

    public static final int select_avatar_tv = 0x4c4c;

    public static final int select_dialog_listview = 0x4c4d;

    public static final int select_from_album_tv = 0x4c4e;

    public static final int select_title = 0x4c4f;

    public static final int selected = 0x4c50;

    public static final int selected_album = 0x4c51;

    public static final int selection_type = 0x4c52;

    public static final int sensors_analytics_debug_mode_cancel = 0x4c53;

    public static final int sensors_analytics_debug_mode_message = 0x4c54;

    public static final int sensors_analytics_debug_mode_only = 0x4c55;

    public static final int sensors_analytics_debug_mode_title = 0x4c56;

    public static final int sensors_analytics_debug_mode_track = 0x4c57;

    public static final int sensors_analytics_loading = 0x4c58;

    public static final int sensors_analytics_pairing_code = 0x4c59;

    public static final int sensors_analytics_rotate_layout = 0x4c5a;

    public static final int sensors_analytics_tag_view_activity = 0x4c5b;

    public static final int sensors_analytics_tag_view_exposure_key = 0x4c5c;

    public static final int sensors_analytics_tag_view_fragment_name = 0x4c5d;

    public static final int sensors_analytics_tag_view_fragment_name2 = 0x4c5e;

    public static final int sensors_analytics_tag_view_id = 0x4c5f;

    public static final int sensors_analytics_tag_view_ignored = 0x4c60;

    public static final int sensors_analytics_tag_view_keyboard = 0x4c61;

    public static final int sensors_analytics_tag_view_onclick_timestamp = 0x4c62;

    public static final int sensors_analytics_tag_view_properties = 0x4c63;

    public static final int sensors_analytics_tag_view_rn_key = 0x4c64;

    public static final int sensors_analytics_tag_view_tree_observer_listeners = 0x4c65;

    public static final int sensors_analytics_tag_view_value = 0x4c66;

    public static final int sensors_analytics_tag_view_webview = 0x4c67;

    public static final int sensors_analytics_tag_view_webview_visual = 0x4c68;

    public static final int sensors_analytics_verification_code_title = 0x4c69;

    public static final int sensorsdata_analytics_loading_image1 = 0x4c6a;

    public static final int sensorsdata_analytics_loading_image2 = 0x4c6b;

    public static final int sensorsdata_analytics_loading_image3 = 0x4c6c;

    public static final int sensorsdata_analytics_loading_image4 = 0x4c6d;

    public static final int sfv_activity_capture_preview = 0x4c6e;

    public static final int sfv_activity_capture_preview_custom_view = 0x4c6f;

    public static final int sfv_decode_preview = 0x4c70;

    public static final int shadow_clip_dialog_container = 0x4c71;

    public static final int shareIcon = 0x4c72;

    public static final int shareImg = 0x4c73;

    public static final int share_view_interact_click = 0x4c74;

    public static final int sharedValueSet = 0x4c75;

    public static final int sharedValueUnset = 0x4c76;

    public static final int shop_iv_audio = 0x4c77;

    public static final int shop_iv_play = 0x4c78;

    public static final int shop_player_screent_click = 0x4c79;

    public static final int shop_seekbar = 0x4c7a;

    public static final int shortcut = 0x4c7b;

    public static final int showCustom = 0x4c7c;

    public static final int showHome = 0x4c7d;

    public static final int showTitle = 0x4c7e;

    public static final int show_grade_area = 0x4c7f;

    public static final int sign = 0x4c80;

    public static final int simple_process_text = 0x4c81;

    public static final int sin = 0x4c82;

    public static final int singlePage = 0x4c83;

    public static final int site_intelligent_recommendation_ll = 0x4c84;

    public static final int site_intelligent_recommendation_ll_title = 0x4c85;

    public static final int site_recommendation_ll = 0x4c86;

    public static final int site_recommendation_ll_title = 0x4c87;

    public static final int size = 0x4c88;

    public static final int size_layout = 0x4c89;

    public static final int skipped = 0x4c8a;

    public static final int sl_courseinfo_live_mainteacher_head = 0x4c8b;

    public static final int sl_study_center_over_course_button = 0x4c8c;

    public static final int sl_study_center_task_blue_button = 0x4c8d;

    public static final int sl_study_center_task_grey_button = 0x4c8e;

    public static final int sl_study_outof_over_course_button = 0x4c8f;

    public static final int slide = 0x4c90;

    public static final int slide_down = 0x4c91;

    public static final int slide_in = 0x4c92;

    public static final int slide_up = 0x4c93;

    public static final int slider_freecourse_list_item_teacher_head = 0x4c94;

    public static final int slider_layout_live_video_subject_course_item = 0x4c95;

    public static final int slider_layout_video_subject_course_item = 0x4c96;

    public static final int smallLabel = 0x4c97;

    public static final int small_iv_play = 0x4c98;

    public static final int small_iv_to_big = 0x4c99;

    public static final int small_seekbar = 0x4c9a;

    public static final int smart_banner_tab = 0x4c9b;

    public static final int smart_gif = 0x4c9c;

    public static final int smart_icon = 0x4c9d;

    public static final int smooth = 0x4c9e;

    public static final int snackbar_action = 0x4c9f;

    public static final int snackbar_text = 0x4ca0;

    public static final int software = 0x4ca1;

    public static final int solve_problems_tv_basics = 0x4ca2;

    public static final int solve_problems_tv_go_open = 0x4ca3;

    public static final int south = 0x4ca4;

    public static final int sp_course_detail_mall_advice_line = 0x4ca5;

    /**
     * Digits sort before uppercase letters, and uppercase before '_'. So space, space1, space2,
     * spaceLine, spaceTop, spaceView and space_10 appear in exactly this order, and their values
     * rise by one in the same order.
     */
    public static final int space = 0x4ca6;

    public static final int space1 = 0x4ca7;

    public static final int space2 = 0x4ca8;

    public static final int spaceLine = 0x4ca9;

    public static final int spaceTop = 0x4caa;

    public static final int spaceView = 0x4cab;

    public static final int space_10 = 0x4cac;

    public static final int space_around = 0x4cad;

    public static final int space_between = 0x4cae;

    public static final int space_child = 0x4caf;

    public static final int space_evenly = 0x4cb0;

    public static final int space_status = 0x4cb1;

    public static final int spacer = 0x4cb2;

    public static final int special_effects_controller_view_tag = 0x4cb3;

    /**
     * The speed_ suffixes are sorted as text, not as numbers. speed_128 (0x4cb5) precedes speed_1m
     * (0x4cb6) because '2' is lower than 'm', and speed_1m precedes speed_256 (0x4cb7) because '1'
     * is lower than '2'.
     */
    public static final int speed_0 = 0x4cb4;

    public static final int speed_128 = 0x4cb5;

    public static final int speed_1m = 0x4cb6;

    public static final int speed_256 = 0x4cb7;

    public static final int speed_512 = 0x4cb8;

    public static final int speed_or_state = 0x4cb9;

    public static final int speed_test = 0x4cba;

    public static final int speed_text = 0x4cbb;

    public static final int spherical_gl_surface_view = 0x4cbc;

    public static final int spinner = 0x4cbd;

    public static final int spline = 0x4cbe;

    public static final int split_action_bar = 0x4cbf;

    public static final int spread = 0x4cc0;

    public static final int spread_inside = 0x4cc1;

    public static final int spring = 0x4cc2;

    public static final int square = 0x4cc3;

    public static final int src_atop = 0x4cc4;

    public static final int src_in = 0x4cc5;

    public static final int src_over = 0x4cc6;

    public static final int srfCameraAnswerRecordResult = 0x4cc7;

    public static final int srfMsgChannelListResult = 0x4cc8;

    public static final int srfMsgSubListListResult = 0x4cc9;

    public static final int srl_classics_arrow = 0x4cca;

    public static final int srl_classics_center = 0x4ccb;

    public static final int srl_classics_progress = 0x4ccc;

    public static final int srl_classics_title = 0x4ccd;

    public static final int srl_classics_update = 0x4cce;

    public static final int srl_home_page = 0x4ccf;

    public static final int srl_layout_refresh_listview_container = 0x4cd0;

    public static final int srl_tag = 0x4cd1;

    public static final int st_webview = 0x4cd2;

    public static final int stack = 0x4cd3;

    public static final int stage_name = 0x4cd4;

    public static final int standard = 0x4cd5;

    public static final int starIcon = 0x4cd6;

    public static final int starLottieView = 0x4cd7;

    public static final int star_left = 0x4cd8;

    public static final int star_mid = 0x4cd9;

    public static final int star_right = 0x4cda;

    public static final int start = 0x4cdb;

    public static final int startHorizontal = 0x4cdc;

    public static final int startImg = 0x4cdd;

    public static final int startTest = 0x4cde;

    public static final int startToEnd = 0x4cdf;

    public static final int startVertical = 0x4ce0;

    public static final int start_limit_speed = 0x4ce1;

    public static final int stateAnchorPoint = 0x4ce2;

    public static final int stateCollapsed = 0x4ce3;

    public static final int stateExpanded = 0x4ce4;

    public static final int stateHidden = 0x4ce5;

    public static final int state_view = 0x4ce6;

    public static final int staticLayout = 0x4ce7;

    public static final int staticPostLayout = 0x4ce8;

    public static final int staticStyle = 0x4ce9;

    public static final int statistic_position = 0x4cea;

    public static final int statusIcon = 0x4ceb;

    public static final int statusRcy = 0x4cec;

    public static final int status_bar_latest_event_content = 0x4ced;

    public static final int status_img = 0x4cee;

    public static final int status_text = 0x4cef;

    public static final int statusbar_image_view_offset = 0x4cf0;

    public static final int statusbar_status_bar_view = 0x4cf1;

    public static final int step1 = 0x4cf2;

    public static final int step2 = 0x4cf3;

    public static final int step2_tips = 0x4cf4;

    public static final int step3 = 0x4cf5;

    public static final int step4 = 0x4cf6;

    public static final int stickyStyle = 0x4cf7;

    public static final int stop = 0x4cf8;

    public static final int stretch = 0x4cf9;

    public static final int stub_title_bar_left = 0x4cfa;

    public static final int stub_title_bar_right = 0x4cfb;

    public static final int studyMyachi = 0x4cfc;

    public static final int study_book_passed = 0x4cfd;

    public static final int study_book_status = 0x4cfe;

    public static final int study_container = 0x4cff;

    /**
     * Crossing from 0x4cff to 0x4d00 is just the next step in the sequence, not the start of a
     * separate block. The values keep rising by one across this boundary.
     */
    public static final int study_content_back = 0x4d00;

    public static final int study_content_background = 0x4d01;

    public static final int study_content_card_area = 0x4d02;

    public static final int study_content_card_layout = 0x4d03;

    public static final int study_content_card_maxValue = 0x4d04;

    public static final int study_content_card_value = 0x4d05;

    public static final int study_content_coordinatorLayout = 0x4d06;

    public static final int study_content_detailIcon = 0x4d07;

    public static final int study_content_finish_icon = 0x4d08;

    public static final int study_content_float_multipleStatusView = 0x4d09;

    public static final int study_content_float_view = 0x4d0a;

    public static final int study_content_goon_text = 0x4d0b;

    public static final int study_content_grade = 0x4d0c;

    public static final int study_content_info_cl = 0x4d0d;

    public static final int study_content_info_rcy = 0x4d0e;

    public static final int study_content_item_icon = 0x4d0f;

    public static final int study_content_item_rcy = 0x4d10;

    public static final int study_content_item_text = 0x4d11;

    public static final int study_content_linearLayout = 0x4d12;

    public static final int study_content_loading = 0x4d13;

    public static final int study_content_loading_lottie = 0x4d14;

    public static final int study_content_multipleStatusView = 0x4d15;

    public static final int study_content_name = 0x4d16;

    public static final int study_content_normal_text = 0x4d17;

    public static final int study_content_recycleView = 0x4d18;

    public static final int study_content_scan = 0x4d19;

    public static final int study_content_surface = 0x4d1a;

    public static final int study_content_title = 0x4d1b;

    public static final int study_content_title_actionbar = 0x4d1c;

    public static final int study_content_video_item_icon = 0x4d1d;

    public static final int study_content_video_item_title = 0x4d1e;

    public static final int study_content_viewpager_rcy = 0x4d1f;

    public static final int study_days = 0x4d20;

    public static final int study_hint = 0x4d21;

    public static final int study_report_already = 0x4d22;

    public static final int study_report_close_iv = 0x4d23;

    public static final int study_report_date = 0x4d24;

    public static final int study_report_detail = 0x4d25;

    public static final int study_report_list = 0x4d26;

    public static final int study_report_list_title_tv = 0x4d27;

    public static final int study_report_product_date = 0x4d28;

    public static final int study_report_red_dot = 0x4d29;

    public static final int study_report_state_view = 0x4d2a;

    public static final int study_report_view_layout = 0x4d2b;

    public static final int study_title = 0x4d2c;

    public static final int studytrackRcy = 0x4d2d;

    public static final int sub_cl = 0x4d2e;

    public static final int sub_icon = 0x4d2f;

    public static final int sub_number = 0x4d30;

    public static final int sub_text = 0x4d31;

    public static final int submenuarrow = 0x4d32;

    public static final int submit = 0x4d33;

    public static final int submit_area = 0x4d34;

    public static final int submit_grade = 0x4d35;

    public static final int success_tv = 0x4d36;

    public static final int sum_level_frozen = 0x4d37;

    public static final int sum_level_high = 0x4d38;

    public static final int sum_level_middle = 0x4d39;

    public static final int sum_level_normal = 0x4d3a;

    public static final int sum_qi_wang_tv = 0x4d3b;

    public static final int superView = 0x4d3c;

    public static final int superView2 = 0x4d3d;

    public static final int surface = 0x4d3e;

    public static final int surfaceImg = 0x4d3f;

    /**
     * surfaceView (0x4d40) and surface_view (0x4d42) are distinct constants two apart, with
     * surface_back between them. Code written against one does not match the other.
     */
    public static final int surfaceView = 0x4d40;

    public static final int surface_back = 0x4d41;

    public static final int surface_view = 0x4d42;

    public static final int sv = 0x4d43;

    public static final int sv_activity_answer_teacher_evalution = 0x4d44;

    public static final int sv_activity_correct_voice_topic_pager = 0x4d45;

    public static final int sv_activity_english_word_voice_topic_pager = 0x4d46;

    public static final int sv_activity_homework_aggregation = 0x4d47;

    public static final int sv_activity_homework_aggregation_stem = 0x4d48;

    public static final int sv_activity_homework_take_photo_topic_pager = 0x4d49;

    public static final int sv_aready_submit_list_item = 0x4d4a;

    public static final int sv_as_profiler_mini_screen_content = 0x4d4b;

    public static final int sv_as_profiler_net_resp_pms = 0x4d4c;

    public static final int sv_audit_class_room_content = 0x4d4d;

    public static final int sv_chat_datum_download_content = 0x4d4e;

    public static final int sv_desc = 0x4d4f;

    public static final int sv_feedback = 0x4d50;

    public static final int sv_include_papertest_answer_bottom_submit = 0x4d51;

    public static final int sv_intel_error_dialog = 0x4d52;

    public static final int sv_pull_to_refresh = 0x4d53;

    public static final int sv_register_grade_main = 0x4d54;

    public static final int sv_register_verify_code_content = 0x4d55;

    public static final int sv_update_desc = 0x4d56;

    public static final int sv_xes_share_img_num_card = 0x4d57;

    public static final int sv_xes_share_img_preview_group = 0x4d58;

    public static final int svfvp_coursedetail_content = 0x4d59;

    public static final int svp_show_grade_area = 0x4d5a;

    public static final int switchWidget = 0x4d5b;

    public static final int switch_block = 0x4d5c;

    public static final int switch_btn = 0x4d5d;

    public static final int switch_img = 0x4d5e;

    public static final int switch_looper = 0x4d5f;

    public static final int switch_pad_adapte = 0x4d60;

    public static final int switch_recommend = 0x4d61;

    public static final int switch_recommend_control = 0x4d62;

    public static final int switch_strictmode = 0x4d63;

    public static final int switch_thread_detect = 0x4d64;

    public static final int tabGoodDetailHeadPicTabView = 0x4d65;

    public static final int tabGoodsTabBar = 0x4d66;

    public static final int tabLayout = 0x4d67;

    public static final int tabMode = 0x4d68;

    public static final int tab_call_stack = 0x4d69;

    public static final int tab_comp_tree = 0x4d6a;

    public static final int tab_console = 0x4d6b;

    public static final int tab_goods_top_layout = 0x4d6c;

    public static final int tab_item = 0x4d6d;

    public static final int tab_params = 0x4d6e;

    public static final int tab_performance = 0x4d6f;

    public static final int tab_title = 0x4d70;

    public static final int tabs = 0x4d71;

    public static final int tag_accessibility_actions = 0x4d72;

    public static final int tag_accessibility_clickable_spans = 0x4d73;

    public static final int tag_accessibility_heading = 0x4d74;

    public static final int tag_accessibility_pane_title = 0x4d75;

    public static final int tag_on_apply_window_listener = 0x4d76;

    public static final int tag_on_receive_content_listener = 0x4d77;

    public static final int tag_on_receive_content_mime_types = 0x4d78;

    public static final int tag_screen_reader_focusable = 0x4d79;

    public static final int tag_state_description = 0x4d7a;

    public static final int tag_transition_group = 0x4d7b;

    public static final int tag_unhandled_key_event_manager = 0x4d7c;

    public static final int tag_unhandled_key_listeners = 0x4d7d;

    public static final int tag_window_insets_animation_callback = 0x4d7e;

    public static final int take_photo_container = 0x4d7f;

    public static final int take_photo_layout = 0x4d80;

    public static final int take_photo_screen_frame = 0x4d81;

    public static final int take_photo_tv = 0x4d82;

    public static final int take_place = 0x4d83;

    public static final int tal_aac_ll_confirm = 0x4d84;

    public static final int tal_acc_cl_parent = 0x4d85;

    public static final int tal_acc_close = 0x4d86;

    public static final int tal_acc_confirm = 0x4d87;

    public static final int tal_acc_confirm_loading = 0x4d88;

    public static final int tal_acc_content = 0x4d89;

    public static final int tal_acc_content_verify_code = 0x4d8a;

    public static final int tal_acc_graphics_code = 0x4d8b;

    public static final int tal_acc_loading = 0x4d8c;

    public static final int tal_acc_title = 0x4d8d;

    public static final int tal_js_bridge_holder_tag = 0x4d8e;

    public static final int talk_container = 0x4d8f;

    public static final int taskRunning = 0x4d90;

    public static final int task_banner = 0x4d91;

    public static final int task_button = 0x4d92;

    public static final int task_exp_icon = 0x4d93;

    public static final int task_exp_text = 0x4d94;

    public static final int task_gold_icon = 0x4d95;

    public static final int task_gold_text = 0x4d96;

    public static final int task_icon = 0x4d97;

    public static final int task_progress_bar = 0x4d98;

    public static final int task_title = 0x4d99;

    public static final int task_vip_text = 0x4d9a;

    public static final int tb_free_course_filter = 0x4d9b;

    public static final int tb_tv_projection_out_button = 0x4d9c;

    public static final int teacherCl = 0x4d9d;

    public static final int teacherCloseImg = 0x4d9e;

    public static final int teacherIcon = 0x4d9f;

    public static final int teacherImg = 0x4da0;

    public static final int teacherPag = 0x4da1;

    public static final int teacherSign = 0x4da2;

    public static final int teacherTextValue = 0x4da3;

    public static final int teacher_avatar = 0x4da4;

    public static final int teacher_name = 0x4da5;

    public static final int teacher_text = 0x4da6;

    public static final int teachers_cl = 0x4da7;

    public static final int teachers_rcy = 0x4da8;

    public static final int temp = 0x4da9;

    public static final int test_checkbox_android_button_tint = 0x4daa;

    public static final int test_checkbox_app_button_tint = 0x4dab;

    public static final int test_float_host = 0x4dac;

    public static final int test_paper_interest_lin = 0x4dad;

    public static final int test_paper_interest_list_tv = 0x4dae;

    public static final int test_paper_interest_slv = 0x4daf;

    public static final int test_paper_tv_basics = 0x4db0;

    public static final int test_paper_tv_basics_head = 0x4db1;

    public static final int test_paper_tv_basics_next = 0x4db2;

    public static final int test_paper_tv_go_open = 0x4db3;

    public static final int test_radiobutton_android_button_tint = 0x4db4;

    public static final int test_radiobutton_app_button_tint = 0x4db5;

    public static final int test_video = 0x4db6;

    public static final int test_video_player = 0x4db7;

    public static final int test_video_screen_player = 0x4db8;

    public static final int text = 0x4db9;

    public static final int text1 = 0x4dba;

    public static final int text2 = 0x4dbb;

    public static final int text3 = 0x4dbc;

    public static final int textCl = 0x4dbd;

    public static final int textSpacerNoButtons = 0x4dbe;

    public static final int textSpacerNoTitle = 0x4dbf;

    public static final int textView = 0x4dc0;

    public static final int textView2 = 0x4dc1;

    public static final int textView3 = 0x4dc2;

    public static final int textViewContent = 0x4dc3;

    public static final int textWatcher = 0x4dc4;

    public static final int text_count = 0x4dc5;

    public static final int text_foot = 0x4dc6;

    public static final int text_input_end_icon = 0x4dc7;

    public static final int text_input_error_icon = 0x4dc8;

    public static final int text_input_password_toggle = 0x4dc9;

    public static final int text_input_start_icon = 0x4dca;

    public static final int text_tal_acc_authorization_account = 0x4dcb;

    public static final int text_tal_acc_authorization_name = 0x4dcc;

    public static final int text_tal_acc_authorization_nickname = 0x4dcd;

    public static final int text_time = 0x4dce;

    public static final int textinput_counter = 0x4dcf;

    public static final int textinput_error = 0x4dd0;

    public static final int textinput_helper_text = 0x4dd1;

    public static final int textinput_placeholder = 0x4dd2;

    public static final int textinput_prefix_text = 0x4dd3;

    public static final int textinput_suffix_text = 0x4dd4;

    public static final int textll = 0x4dd5;

    /**
     * textureView (0x4dd6) and texture_view (0x4dd7) differ only in spelling style but have
     * different values, so each must be referenced by its exact name.
     */
    public static final int textureView = 0x4dd6;

    public static final int texture_view = 0x4dd7;

    public static final int third_app_dl_progress_text = 0x4dd8;

    public static final int third_app_dl_progressbar = 0x4dd9;

    public static final int third_app_warn_text = 0x4dda;

    public static final int three = 0x4ddb;

    public static final int three_tj = 0x4ddc;

    public static final int tilt = 0x4ddd;

    public static final int time = 0x4dde;

    public static final int timeCl = 0x4ddf;

    public static final int time_title_cn = 0x4de0;

    public static final int time_title_en = 0x4de1;

    public static final int timeline_y = 0x4de2;

    public static final int timepicker = 0x4de3;

    public static final int tip1 = 0x4de4;

    public static final int tip2 = 0x4de5;

    public static final int tip3 = 0x4de6;

    public static final int tip_eye_img = 0x4de7;

    public static final int tip_eye_tv = 0x4de8;

    public static final int tips = 0x4de9;

    public static final int tipsview = 0x4dea;

    public static final int title = 0x4deb;

    public static final int titleDividerNoCustom = 0x4dec;

    public static final int titleViewSpace = 0x4ded;

    public static final int title_bottom_line = 0x4dee;

    public static final int title_cn = 0x4def;

    public static final int title_container = 0x4df0;

    public static final int title_en = 0x4df1;

    public static final int title_item = 0x4df2;

    public static final int title_item_line = 0x4df3;

    public static final int title_key = 0x4df4;

    public static final int title_layout = 0x4df5;

    public static final int title_line = 0x4df6;

    public static final int title_msg = 0x4df7;

    public static final int title_scan = 0x4df8;

    public static final int title_scan_level_two = 0x4df9;

    public static final int title_template = 0x4dfa;

    public static final int title_value = 0x4dfb;

    public static final int tl_chat_group_message_send_item_voice = 0x4dfc;

    public static final int tl_tab = 0x4dfd;

    public static final int tl_tab_indicator = 0x4dfe;

    /**
     *  搜索历史
     *
     **/
    public static final int tlv_room_search_history = 0x4dff;

    /**
     * toast_icon takes 0x4e00 directly after tlv_room_search_history at 0x4dff, so the documented
     * entry above sits inside the contiguous run like any other.
     */
    public static final int toast_icon = 0x4e00;

    public static final int toast_layout_root = 0x4e01;

    public static final int toast_layout_tv = 0x4e02;

    public static final int toast_text = 0x4e03;

    public static final int toger_main_scan_frame = 0x4e04;

    public static final int toolbar = 0x4e05;

    public static final int top = 0x4e06;

    public static final int topBarPlaceHolder = 0x4e07;

    public static final int topBg = 0x4e08;

    public static final int topLineView = 0x4e09;

    public static final int topPag = 0x4e0a;

    public static final int topPanel = 0x4e0b;

    /**
     * topRcy (0x4e0c) and top_rcy (0x4e0f) are separate entries three apart. topSpace and top_line
     * lie between them because 'S' sorts before '_', and "top_l" sorts before "top_r".
     */
    public static final int topRcy = 0x4e0c;

    public static final int topSpace = 0x4e0d;

    public static final int top_line = 0x4e0e;

    public static final int top_rcy = 0x4e0f;

    public static final int top_toolbar = 0x4e10;

    public static final int touch_outside = 0x4e11;

    public static final int touristLogin = 0x4e12;

    public static final int toyger_face_circle_hole_view = 0x4e13;

    public static final int toyger_face_eye_loading_page = 0x4e14;

    public static final int toyger_main_page = 0x4e15;

    public static final int track_avatar = 0x4e16;

    public static final int track_avatar_bg = 0x4e17;

    public static final int track_bg = 0x4e18;

    public static final int track_name = 0x4e19;

    public static final int transition_current_scene = 0x4e1a;

    public static final int transition_layout_save = 0x4e1b;

    public static final int transition_position = 0x4e1c;

    public static final int transition_scene_layoutid_cache = 0x4e1d;

    public static final int transition_transform = 0x4e1e;

    public static final int triangle = 0x4e1f;

    public static final int trigger_delay = 0x4e20;

    public static final int trigger_last_time = 0x4e21;

    public static final int tsv_star = 0x4e22;

    public static final int tv1 = 0x4e23;

    public static final int tvAddCar = 0x4e24;

    public static final int tvAgreementText = 0x4e25;

    public static final int tvAllCount = 0x4e26;

    public static final int tvAllTitle = 0x4e27;

    public static final int tvBottom = 0x4e28;

    public static final int tvBottom1 = 0x4e29;

    public static final int tvBottom2 = 0x4e2a;

    public static final int tvBottomDes = 0x4e2b;

    public static final int tvBuy = 0x4e2c;

    public static final int tvBuyNow = 0x4e2d;

    public static final int tvCancel = 0x4e2e;

    public static final int tvCarCount = 0x4e2f;

    public static final int tvCarCountDot = 0x4e30;

    public static final int tvCarText = 0x4e31;

    public static final int tvCharCount = 0x4e32;

    /**
     * This is the highest value in the class. A new entry whose name sorts after tvClickCoupon
     * would take 0x4e34 if the one-step numbering is kept.
     */
    public static final int tvClickCoupon = 0x4e33;
  }
}
