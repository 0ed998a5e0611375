package com.garrora.publish.course;

/**
 * Holder for int constants, grouped in the nested class id. Every field below is a static final
 * int set from a literal, which makes it a compile-time constant. The compiler copies the value
 * into any class that reads it. Changing a number here therefore has no effect on code already
 * compiled against the old value until that code is recompiled too.
 */
public final class R2 {
  /**
   * Each name maps to exactly one int, and the values run without gaps from 0x3e1d to 0x3fe9. That
   * is 0x3fe9 - 0x3e1d + 1 = 461 distinct entries (16361 - 15901 + 1 in decimal). No two fields
   * share a value, so any pair can sit side by side as case labels in one switch. A duplicate
   * would fail to compile there.
   */
  public static final class id {

    /**
     * First and lowest value of the run: 0x3e1d, or 15901 decimal. Each following field is exactly
     * one more than the one above it. Moving or inserting an entry shifts every value after it by
     * one.
     */
    public static final int btn_study_outof_over_course_look = 0x3e1d;

    /**
     * Sorting by name gives the same order as sorting by value. That is why "btn_study_outof..."
     * sits before "btn_study_refresh": 'o' < 'r', and 0x3e1d < 0x3e1e.
     */
    public static final int btn_study_refresh = 0x3e1e;

    public static final int btn_switch = 0x3e1f;

    public static final int btn_title_bar_left = 0x3e20;

    public static final int btn_title_bar_right = 0x3e21;

    public static final int btn_ts_end = 0x3e22;

    public static final int btn_ts_start = 0x3e23;

    public static final int btn_tutoringteacher_know = 0x3e24;

    public static final int btn_understand_card_task = 0x3e25;

    public static final int btn_vcdialog_cancel = 0x3e26;

    public static final int btn_vcdialog_verify = 0x3e27;

    public static final int btn_video_livetoday_status = 0x3e28;

    public static final int btn_vm_export = 0x3e29;

    /**
     * The order compares raw character codes, not dictionary order, so "butt" comes before
     * "buttonPanel" because it is a strict prefix of it.
     */
    public static final int butt = 0x3e2a;

    /**
     * Upper-case letters sort before '_' (0x50 < 0x5f), so "buttonPanel" (0x3e2b) comes before
     * "button_apply" (0x3e2c). Putting a new mixed-case name by eye can break the name/value
     * match.
     */
    public static final int buttonPanel = 0x3e2b;

    public static final int button_apply = 0x3e2c;

    public static final int button_back = 0x3e2d;

    public static final int button_container = 0x3e2e;

    public static final int button_preview = 0x3e2f;

    public static final int buy = 0x3e30;

    public static final int buycl = 0x3e31;

    public static final int bv_tv_projection_view = 0x3e32;

    public static final int bvp_layout_indicator = 0x3e33;

    public static final int ca_text1 = 0x3e34;

    public static final int ca_text2 = 0x3e35;

    public static final int ca_text3 = 0x3e36;

    public static final int callMeasure = 0x3e37;

    public static final int cameraScanLayout = 0x3e38;

    public static final int cameraSurfaceView = 0x3e39;

    public static final int camera_answer_manage = 0x3e3a;

    public static final int camera_answer_manage_cancel = 0x3e3b;

    public static final int camera_answer_manage_delete = 0x3e3c;

    public static final int camera_answer_manage_delete_layout = 0x3e3d;

    public static final int camera_bottom_layout = 0x3e3e;

    public static final int camera_capture_iv = 0x3e3f;

    public static final int camera_close_iv = 0x3e40;

    public static final int camera_close_view_layout = 0x3e41;

    public static final int camera_explain_iv = 0x3e42;

    public static final int camera_explain_view_layout = 0x3e43;

    public static final int camera_finder = 0x3e44;

    public static final int camera_finder_image = 0x3e45;

    public static final int camera_finder_layout = 0x3e46;

    public static final int camera_flashlight_iv = 0x3e47;

    public static final int camera_hint_blc_bg = 0x3e48;

    public static final int camera_img = 0x3e49;

    public static final int camera_img_tags = 0x3e4a;

    public static final int camera_split_hint_bottom = 0x3e4b;

    public static final int camera_split_hint_content = 0x3e4c;

    public static final int camera_split_hint_content_bottom = 0x3e4d;

    public static final int camera_split_hint_content_top = 0x3e4e;

    public static final int camera_split_hint_top = 0x3e4f;

    public static final int camera_text = 0x3e50;

    /**
     * "camera_title_layout" and "camera_title_tv" differ only after the shared prefix. 'l' < 't'
     * gives 0x3e51 then 0x3e52.
     */
    public static final int camera_title_layout = 0x3e51;

    public static final int camera_title_tv = 0x3e52;

    public static final int cancel = 0x3e53;

    public static final int cancel_action = 0x3e54;

    public static final int cancel_bg = 0x3e55;

    public static final int cancel_bt = 0x3e56;

    public static final int cancel_button = 0x3e57;

    public static final int cancel_imageview = 0x3e58;

    public static final int cancel_text = 0x3e59;

    public static final int cancel_tv = 0x3e5a;

    public static final int card_area = 0x3e5b;

    public static final int card_close_iv = 0x3e5c;

    public static final int card_close_layout = 0x3e5d;

    public static final int card_download_iv = 0x3e5e;

    public static final int card_guide_iv = 0x3e5f;

    public static final int card_guide_layout = 0x3e60;

    /**
     * "cards" follows the "card_" group because '_' (0x5f) sorts before 's' (0x73), so the shorter
     * plural ends up after the longer names.
     */
    public static final int cards = 0x3e61;

    public static final int carryVelocity = 0x3e62;

    public static final int categoryMoreDrawer = 0x3e63;

    public static final int cbIsAgree = 0x3e64;

    public static final int cb_activity_english_word_star = 0x3e65;

    public static final int cb_activity_homework_evaluation_star = 0x3e66;

    public static final int cb_activity_homework_papertest_evaluation_star = 0x3e67;

    public static final int cb_camera_answer_img = 0x3e68;

    public static final int cb_camera_answer_manage = 0x3e69;

    public static final int cb_camera_answer_manage_select_all = 0x3e6a;

    public static final int cb_chat_group_message_send_have_name = 0x3e6b;

    public static final int cb_course_cart_all_select_all = 0x3e6c;

    public static final int cb_dialog_complete_boy = 0x3e6d;

    public static final int cb_dialog_complete_girl = 0x3e6e;

    public static final int cb_discovery_course_class = 0x3e6f;

    /**
     * Names that differ only in a trailing digit or suffix still each take a separate value.
     * "cb_host" is 0x3e70 and is unrelated to its neighbours except by position.
     */
    public static final int cb_host = 0x3e70;

    public static final int cb_is_homework = 0x3e71;

    public static final int cb_item_activity_register_by_grade_1 = 0x3e72;

    public static final int cb_item_activity_register_by_grade_2 = 0x3e73;

    public static final int cb_item_activity_register_by_grade_3 = 0x3e74;

    public static final int cb_item_download_course_chapter_select = 0x3e75;

    public static final int cb_item_local_course_chapter_select = 0x3e76;

    public static final int cb_item_local_live_chapter_select = 0x3e77;

    public static final int cb_item_room_user_list_user_check = 0x3e78;

    public static final int cb_item_xesmall_course_cart_select = 0x3e79;

    public static final int cb_jump_leap = 0x3e7a;

    public static final int cb_mine_child_binding_child = 0x3e7b;

    public static final int cb_mine_child_binding_parents = 0x3e7c;

    public static final int cb_open_seekbar = 0x3e7d;

    public static final int cb_open_vertical = 0x3e7e;

    public static final int cb_pb_read = 0x3e7f;

    public static final int cb_pb_record = 0x3e80;

    public static final int cb_setting_download_item = 0x3e81;

    public static final int cb_study_center_adjust_dialog_group_item = 0x3e82;

    public static final int cb_study_center_return_reason_select = 0x3e83;

    /**
     * "center" (0x3e84) comes before every "center..." variant because a strict prefix sorts
     * first. "centerCrop" through "centerText" then follow in character order.
     */
    public static final int center = 0x3e84;

    public static final int centerCrop = 0x3e85;

    public static final int centerGideline = 0x3e86;

    public static final int centerImg = 0x3e87;

    public static final int centerInside = 0x3e88;

    public static final int centerPag = 0x3e89;

    public static final int centerText = 0x3e8a;

    public static final int chain = 0x3e8b;

    /**
     * "chain2" (0x3e8c) sorts between "chain" and "chains" because '2' (0x32) is below 's' (0x73).
     */
    public static final int chain2 = 0x3e8c;

    public static final int chains = 0x3e8d;

    public static final int chapterRcy = 0x3e8e;

    public static final int chart = 0x3e8f;

    public static final int chat_img_glide_tag = 0x3e90;

    public static final int chat_search_item_content_text_view = 0x3e91;

    public static final int chat_search_item_head_pic_image_view = 0x3e92;

    public static final int chat_search_item_root_view = 0x3e93;

    public static final int chat_search_item_user_name_text_view = 0x3e94;

    public static final int chat_search_list_view = 0x3e95;

    public static final int chat_search_title_cancel_text_view = 0x3e96;

    public static final int chat_search_title_edit_text = 0x3e97;

    public static final int chat_search_title_relative_layout = 0x3e98;

    /**
     * Three near-identical names take three different values. "checkBox" 0x3e99, "check_view"
     * 0x3e9a and "checkbox" 0x3e9b follow from 'B' (0x42) < '_' (0x5f) < 'b' (0x62). Swapping one
     * for another by a case slip compiles fine but refers to a different id.
     */
    public static final int checkBox = 0x3e99;

    public static final int check_view = 0x3e9a;

    public static final int checkbox = 0x3e9b;

    public static final int checked = 0x3e9c;

    public static final int child_bottomSpace = 0x3e9d;

    public static final int child_foot = 0x3e9e;

    public static final int child_waist = 0x3e9f;

    public static final int chip = 0x3ea0;

    /**
     * "chip1".."chip3" are 0x3ea1..0x3ea3 and "chip_group" is 0x3ea4, because the digits '1'-'3'
     * (0x31-0x33) sort before '_'.
     */
    public static final int chip1 = 0x3ea1;

    public static final int chip2 = 0x3ea2;

    public static final int chip3 = 0x3ea3;

    public static final int chip_group = 0x3ea4;

    public static final int chooseCl = 0x3ea5;

    public static final int chooseGrade = 0x3ea6;

    public static final int chooseText = 0x3ea7;

    public static final int choose_theme_rcy = 0x3ea8;

    public static final int chronometer = 0x3ea9;

    public static final int circle = 0x3eaa;

    public static final int circle_center = 0x3eab;

    public static final int cisCameraAnswerRecordFoot = 0x3eac;

    public static final int civ_activity_aready_submit_homework_papertest_img = 0x3ead;

    public static final int civ_activity_capture_picture_custom_view = 0x3eae;

    public static final int civ_activity_correct_finished_homework_teacher_img = 0x3eaf;

    public static final int civ_answer_detail_head_info_user_head_img = 0x3eb0;

    public static final int civ_ask_room_info_head = 0x3eb1;

    public static final int civ_chat_guest_head_img = 0x3eb2;

    public static final int civ_chat_message_user_head = 0x3eb3;

    public static final int civ_chat_point_list_from_head_img = 0x3eb4;

    public static final int civ_chat_room_icon = 0x3eb5;

    public static final int civ_chat_room_info_head_img = 0x3eb6;

    public static final int civ_chat_teacher_head_img = 0x3eb7;

    public static final int civ_course_detail_mall_main_teacher_head = 0x3eb8;

    public static final int civ_course_detail_mall_tutor_teacher_head = 0x3eb9;

    public static final int civ_course_list_record_item_teacher_head = 0x3eba;

    public static final int civ_coursedetail_mainteachaer_head = 0x3ebb;

    public static final int civ_coursedetail_tutor_head = 0x3ebc;

    public static final int civ_courseinfo_live_coachteacher_head = 0x3ebd;

    public static final int civ_courseinfo_live_mainteacher_head = 0x3ebe;

    public static final int civ_datum_collection_detail_user_head = 0x3ebf;

    public static final int civ_datum_collection_item_pic_user_head = 0x3ec0;

    public static final int civ_datum_collection_item_text_user_head = 0x3ec1;

    public static final int civ_datum_collection_item_user_head = 0x3ec2;

    public static final int civ_datum_collection_item_voice_user_head = 0x3ec3;

    public static final int civ_dialog_alert_speakerteacher_head = 0x3ec4;

    public static final int civ_dialog_alert_tutoringteacher_head = 0x3ec5;

    public static final int civ_dialog_circle_tag_city = 0x3ec6;

    public static final int civ_dialog_circle_tag_grade = 0x3ec7;

    public static final int civ_dialog_circle_tag_identity = 0x3ec8;

    public static final int civ_discovery_course_item_teacher_head = 0x3ec9;

    public static final int civ_freecourse_teacher_user_head = 0x3eca;

    public static final int civ_include_header_ranking_list_chapion = 0x3ecb;

    public static final int civ_inter_center = 0x3ecc;

    public static final int civ_item_class_ranking_list_student_img = 0x3ecd;

    public static final int civ_item_continue_report_main_teacher_head_img = 0x3ece;

    public static final int civ_item_continue_report_tutor_teacher_head_img = 0x3ecf;

    public static final int civ_item_course_list_live_main_teacher_head_img = 0x3ed0;

    public static final int civ_item_course_list_live_tutor_teacher_head_img = 0x3ed1;

    public static final int civ_item_course_list_record_teacher_head_img = 0x3ed2;

    public static final int civ_item_discovery_hot_main_teacher_head = 0x3ed3;

    public static final int civ_item_discovery_hot_main_tutor_head = 0x3ed4;

    public static final int civ_item_forward_room_list_room_image = 0x3ed5;

    public static final int civ_item_public_livecourse_recent_course_teacher = 0x3ed6;

    public static final int civ_mine_head_img = 0x3ed7;

    public static final int civ_mine_info_head_img = 0x3ed8;

    public static final int civ_mine_left_menu_head_img = 0x3ed9;

    public static final int civ_mine_left_menu_head_tourist_img = 0x3eda;

    public static final int civ_pager_zone_card_user_avatar = 0x3edb;

    public static final int civ_slider_teacher_head = 0x3edc;

    public static final int civ_study_center_course_user_head = 0x3edd;

    public static final int civ_study_center_out_of_course_user_head = 0x3ede;

    public static final int civ_study_gotocourse_user_head = 0x3edf;

    public static final int civ_userinfo_medal_head_img = 0x3ee0;

    /**
     * "cl" (0x3ee1) heads a long block. Its camel-case entries come first ('C' < '_'), then the
     * "cl_" entries, then "clamp" at 0x3f27, because 'a' (0x61) sorts after '_' (0x5f).
     */
    public static final int cl = 0x3ee1;

    public static final int clCameraAnswerRecordBack = 0x3ee2;

    public static final int clContent = 0x3ee3;

    public static final int clCouponMain = 0x3ee4;

    public static final int clDialogDetailRoot = 0x3ee5;

    public static final int clHeadRoot = 0x3ee6;

    public static final int clItemGoodListRoot = 0x3ee7;

    public static final int clMain = 0x3ee8;

    public static final int clMsgChannelBack = 0x3ee9;

    public static final int clMsgSubListBack = 0x3eea;

    public static final int clPriceRootView = 0x3eeb;

    public static final int clRoot = 0x3eec;

    public static final int cl_about_us = 0x3eed;

    public static final int cl_aclass_class_room_native_book_right_layout_1 = 0x3eee;

    public static final int cl_active = 0x3eef;

    public static final int cl_activity = 0x3ef0;

    public static final int cl_anytime = 0x3ef1;

    public static final int cl_audio_pop_interaction_view = 0x3ef2;

    public static final int cl_back = 0x3ef3;

    public static final int cl_book_right_layout = 0x3ef4;

    public static final int cl_bridge = 0x3ef5;

    public static final int cl_comment = 0x3ef6;

    public static final int cl_common_moments_author = 0x3ef7;

    public static final int cl_common_moments_content = 0x3ef8;

    public static final int cl_complete_layout = 0x3ef9;

    public static final int cl_content = 0x3efa;

    public static final int cl_correct = 0x3efb;

    public static final int cl_course_video_root = 0x3efc;

    public static final int cl_course_video_root_beta = 0x3efd;

    public static final int cl_cover = 0x3efe;

    public static final int cl_download_layout = 0x3eff;

    /**
     * The run crosses from 0x3eff to 0x3f00 here with no gap. The values are plain consecutive
     * integers, not split into separate per-byte fields.
     */
    public static final int cl_exercise = 0x3f00;

    public static final int cl_goods_card_root = 0x3f01;

    public static final int cl_goods_float = 0x3f02;

    public static final int cl_h5_result_switch_page = 0x3f03;

    public static final int cl_heads = 0x3f04;

    public static final int cl_home_item_navigation = 0x3f05;

    public static final int cl_home_page_order_sep_more_bg = 0x3f06;

    public static final int cl_indicator_grade = 0x3f07;

    public static final int cl_item_root = 0x3f08;

    public static final int cl_leads_root = 0x3f09;

    public static final int cl_left = 0x3f0a;

    public static final int cl_list = 0x3f0b;

    public static final int cl_loading = 0x3f0c;

    public static final int cl_login_title = 0x3f0d;

    public static final int cl_main_lecture = 0x3f0e;

    public static final int cl_market_position_one_one = 0x3f0f;

    public static final int cl_market_position_one_two = 0x3f10;

    public static final int cl_marketing_position = 0x3f11;

    public static final int cl_pager_zone_card = 0x3f12;

    public static final int cl_pager_zone_card_user_info = 0x3f13;

    public static final int cl_parent = 0x3f14;

    public static final int cl_replay = 0x3f15;

    public static final int cl_root = 0x3f16;

    public static final int cl_scan = 0x3f17;

    public static final int cl_setting_cache = 0x3f18;

    public static final int cl_subitem_book_order = 0x3f19;

    public static final int cl_submit = 0x3f1a;

    public static final int cl_switch_area = 0x3f1b;

    public static final int cl_switch_grade = 0x3f1c;

    public static final int cl_tab_parent = 0x3f1d;

    public static final int cl_tip_interaction_view = 0x3f1e;

    public static final int cl_title = 0x3f1f;

    public static final int cl_title_container = 0x3f20;

    public static final int cl_title_tab = 0x3f21;

    public static final int cl_total_bottom = 0x3f22;

    public static final int cl_tv_tip = 0x3f23;

    public static final int cl_video_bottom = 0x3f24;

    public static final int cl_view = 0x3f25;

    public static final int cl_wrong = 0x3f26;

    /**
     * "clamp" sits after every "cl_" name despite being shorter. The comparison is at the third
     * character, where 'a' > '_'.
     */
    public static final int clamp = 0x3f27;

    public static final int class_room_parent = 0x3f28;

    public static final int classic = 0x3f29;

    public static final int classroom_root = 0x3f2a;

    public static final int clearPhone = 0x3f2b;

    public static final int clear_text = 0x3f2c;

    public static final int click_ll = 0x3f2d;

    public static final int clockwise = 0x3f2e;

    public static final int closeIcon = 0x3f2f;

    public static final int close_btn = 0x3f30;

    public static final int close_button = 0x3f31;

    public static final int close_icon = 0x3f32;

    public static final int close_tip = 0x3f33;

    public static final int close_toyger_btn = 0x3f34;

    public static final int closest = 0x3f35;

    public static final int cn_parent = 0x3f36;

    public static final int code = 0x3f37;

    public static final int coil_request_manager = 0x3f38;

    public static final int coinValue = 0x3f39;

    public static final int collapseActionView = 0x3f3a;

    public static final int collapsing = 0x3f3b;

    public static final int column = 0x3f3c;

    public static final int column_reverse = 0x3f3d;

    /**
     * In "comm_alert_button_1", "_2", "cancel", "confirm" and "confirm1", the digit suffixes order
     * by their character codes. So "confirm1" (0x3f42) follows "confirm" (0x3f41) as a prefix
     * extension.
     */
    public static final int comm_alert_button_1 = 0x3f3e;

    public static final int comm_alert_button_2 = 0x3f3f;

    public static final int comm_alert_cancel = 0x3f40;

    public static final int comm_alert_confirm = 0x3f41;

    public static final int comm_alert_confirm1 = 0x3f42;

    public static final int comm_alert_message_text = 0x3f43;

    public static final int comm_alert_title_text = 0x3f44;

    public static final int comm_authorize_agree = 0x3f45;

    public static final int comm_authorize_dialog_msg_tv = 0x3f46;

    public static final int comm_authorize_dialog_title_tv = 0x3f47;

    public static final int comm_authorize_not_agree = 0x3f48;

    public static final int comm_data_content = 0x3f49;

    public static final int comm_data_data_bg_view = 0x3f4a;

    public static final int comm_data_data_iv = 0x3f4b;

    public static final int comm_data_data_tv = 0x3f4c;

    public static final int comm_data_empty_bg_view = 0x3f4d;

    public static final int comm_data_empty_iv = 0x3f4e;

    public static final int comm_data_empty_tv = 0x3f4f;

    public static final int comm_data_error_bg_view = 0x3f50;

    public static final int comm_data_error_iv = 0x3f51;

    /**
     * "comm_data_error_tv0" (0x3f53) follows "comm_data_error_tv" (0x3f52) because the shorter
     * name is its prefix. The trailing "0" is part of the name, not an index.
     */
    public static final int comm_data_error_tv = 0x3f52;

    public static final int comm_data_error_tv0 = 0x3f53;

    public static final int comm_data_loading_bg_view = 0x3f54;

    public static final int comm_data_net_error_bg_view = 0x3f55;

    public static final int comm_data_net_error_iv = 0x3f56;

    public static final int comm_data_net_error_tv = 0x3f57;

    public static final int comm_data_not_img_tv = 0x3f58;

    public static final int comm_data_page_not_bg_view = 0x3f59;

    public static final int comm_data_page_not_iv = 0x3f5a;

    public static final int comm_dialog_btn_left_tv = 0x3f5b;

    public static final int comm_dialog_btn_nt_layout = 0x3f5c;

    public static final int comm_dialog_btn_right_tv = 0x3f5d;

    public static final int comm_dialog_line_top = 0x3f5e;

    public static final int comm_dialog_msg_tv = 0x3f5f;

    public static final int comm_dialog_nt_btn_left_tv = 0x3f60;

    public static final int comm_dialog_nt_btn_right_tv = 0x3f61;

    public static final int comm_dialog_nt_line_center = 0x3f62;

    public static final int comm_dialog_nt_line_top = 0x3f63;

    public static final int comm_dialog_nt_msg_tv = 0x3f64;

    public static final int comm_dialog_one_btn_nt_layout = 0x3f65;

    public static final int comm_dialog_one_nt_btn_center_tv = 0x3f66;

    public static final int comm_dialog_one_nt_line_top = 0x3f67;

    public static final int comm_dialog_one_nt_msg_tv = 0x3f68;

    public static final int comm_dialog_title_one_btn_nt_layout = 0x3f69;

    public static final int comm_dialog_title_one_nt_btn_center_tv = 0x3f6a;

    public static final int comm_dialog_title_tv = 0x3f6b;

    public static final int comm_dialog_video_back_center_line = 0x3f6c;

    public static final int comm_dialog_video_back_left_tv = 0x3f6d;

    public static final int comm_dialog_video_back_msg_tv = 0x3f6e;

    public static final int comm_dialog_video_back_right_tv = 0x3f6f;

    public static final int comm_title_dialog_one_nt_msg_tv = 0x3f70;

    /**
     * "commonLoadingView" comes before every "common_" name because 'L' (0x4c) < '_' (0x5f). The
     * two groups are not interleaved by meaning.
     */
    public static final int commonLoadingView = 0x3f71;

    public static final int common_alert_dialog_barrier = 0x3f72;

    public static final int common_alert_dialog_button_area = 0x3f73;

    public static final int common_alert_dialog_button_one_text = 0x3f74;

    public static final int common_alert_dialog_button_two_text = 0x3f75;

    public static final int common_alert_dialog_content = 0x3f76;

    public static final int common_alert_dialog_content_layout = 0x3f77;

    public static final int common_alert_dialog_guideline = 0x3f78;

    public static final int common_alert_dialog_line = 0x3f79;

    public static final int common_alert_dialog_single_content = 0x3f7a;

    public static final int common_alert_dialog_title = 0x3f7b;

    public static final int common_cl = 0x3f7c;

    public static final int common_dialog_title = 0x3f7d;

    public static final int common_float_relative_root = 0x3f7e;

    public static final int common_load_view = 0x3f7f;

    public static final int common_rl_video_add = 0x3f80;

    public static final int common_sbar_video_mediacontroller_controls_seekbar = 0x3f81;

    /**
     * Values here are ordinary ints like every other field. Nothing in this class separates the
     * ones used with view tags from the ones used as view ids.
     */
    public static final int common_tag_last_click_time = 0x3f82;

    public static final int common_tag_window_insets_controller = 0x3f83;

    public static final int common_web_close_iv = 0x3f84;

    public static final int common_web_close_iv1 = 0x3f85;

    public static final int common_web_close_view_layout = 0x3f86;

    public static final int common_web_kill_group = 0x3f87;

    public static final int common_web_kill_iv = 0x3f88;

    public static final int common_web_kill_view_layout = 0x3f89;

    public static final int common_web_status_view = 0x3f8a;

    public static final int common_web_title_layout = 0x3f8b;

    public static final int common_web_title_tv = 0x3f8c;

    public static final int compText = 0x3f8d;

    public static final int compatible = 0x3f8e;

    public static final int completed_space_status = 0x3f8f;

    public static final int conan = 0x3f90;

    public static final int confirm = 0x3f91;

    public static final int confirm_button = 0x3f92;

    public static final int confirm_iv = 0x3f93;

    /**
     * "constraint", "constraintLayout", "constraint_fragment" and "constraint_layout" take
     * 0x3f94..0x3f97. Prefix first, then 'L' before '_', then 'f' before 'l'.
     */
    public static final int constraint = 0x3f94;

    public static final int constraintLayout = 0x3f95;

    public static final int constraint_fragment = 0x3f96;

    public static final int constraint_layout = 0x3f97;

    public static final int container = 0x3f98;

    public static final int container_area = 0x3f99;

    public static final int container_grade = 0x3f9a;

    public static final int content = 0x3f9b;

    public static final int contentPanel = 0x3f9c;

    public static final int content_container = 0x3f9d;

    public static final int content_fl = 0x3f9e;

    public static final int content_layout = 0x3f9f;

    public static final int content_textview = 0x3fa0;

    public static final int content_tv = 0x3fa1;

    public static final int contenter_share_loading = 0x3fa2;

    public static final int contiguous = 0x3fa3;

    public static final int continue_answer = 0x3fa4;

    public static final int continuousVelocity = 0x3fa5;

    public static final int controlView = 0x3fa6;

    public static final int control_definition_cl = 0x3fa7;

    public static final int control_definition_list_cl = 0x3fa8;

    public static final int control_full_iv_back_layout = 0x3fa9;

    public static final int control_full_view_bottom_layout = 0x3faa;

    public static final int control_full_view_bottom_time_curr_tv = 0x3fab;

    public static final int control_full_view_bottom_time_line = 0x3fac;

    public static final int control_full_view_bottom_time_max_tv = 0x3fad;

    public static final int control_full_view_center_view = 0x3fae;

    public static final int control_full_view_top_layout = 0x3faf;

    public static final int control_layout = 0x3fb0;

    public static final int control_small_iv_back_layout = 0x3fb1;

    public static final int control_small_view_bottom_layout = 0x3fb2;

    public static final int control_small_view_bottom_time_curr_tv = 0x3fb3;

    public static final int control_small_view_bottom_time_line = 0x3fb4;

    public static final int control_small_view_bottom_time_max_tv = 0x3fb5;

    public static final int control_small_view_center_view = 0x3fb6;

    public static final int control_small_view_top_layout = 0x3fb7;

    public static final int control_speed_cl = 0x3fb8;

    public static final int control_speed_list_cl = 0x3fb9;

    public static final int control_view_bottom_action_layout = 0x3fba;

    public static final int control_view_bottom_anthology_tv = 0x3fbb;

    public static final int control_view_bottom_definition_list_rv = 0x3fbc;

    public static final int control_view_bottom_definition_name_tv = 0x3fbd;

    public static final int control_view_bottom_definition_tv = 0x3fbe;

    public static final int control_view_bottom_layout = 0x3fbf;

    public static final int control_view_bottom_speed_list_rv = 0x3fc0;

    public static final int control_view_bottom_speed_tv = 0x3fc1;

    public static final int control_view_bottom_time_curr_tv = 0x3fc2;

    public static final int control_view_bottom_time_max_tv = 0x3fc3;

    public static final int control_view_center_view = 0x3fc4;

    public static final int control_view_full_rl_root = 0x3fc5;

    public static final int control_view_rl_root = 0x3fc6;

    public static final int control_view_shop_rl_root = 0x3fc7;

    public static final int control_view_shop_top_layout = 0x3fc8;

    public static final int control_view_small_rl_root = 0x3fc9;

    public static final int control_view_top_layout = 0x3fca;

    public static final int coordinator = 0x3fcb;

    public static final int copy = 0x3fcc;

    public static final int copy_token = 0x3fcd;

    public static final int corver = 0x3fce;

    public static final int cos = 0x3fcf;

    public static final int count = 0x3fd0;

    public static final int countDownView = 0x3fd1;

    public static final int counterclockwise = 0x3fd2;

    public static final int coupon_close = 0x3fd3;

    public static final int coupon_subtitle = 0x3fd4;

    public static final int coupon_title = 0x3fd5;

    /**
     * The "course_vedio_play_..." entries (0x3fd6..0x3fdf) all come before "course_video_play_..."
     * (0x3fe0..0x3fe2) because 'e' < 'i'. Renaming one spelling to the other would move it across
     * that boundary.
     */
    public static final int course_vedio_play_auto_close = 0x3fd6;

    public static final int course_vedio_play_auto_close_minutes = 0x3fd7;

    public static final int course_vedio_play_close = 0x3fd8;

    public static final int course_vedio_play_error_lottie = 0x3fd9;

    public static final int course_vedio_play_lottie_status = 0x3fda;

    public static final int course_vedio_play_lottie_text = 0x3fdb;

    public static final int course_vedio_play_lottie_text_flag = 0x3fdc;

    public static final int course_vedio_play_multiple_status = 0x3fdd;

    public static final int course_vedio_play_right_lottie = 0x3fde;

    public static final int course_vedio_play_show = 0x3fdf;

    public static final int course_video_play_countdown = 0x3fe0;

    public static final int course_video_play_semi_close = 0x3fe1;

    public static final int course_video_play_semi_closed_multiple_status = 0x3fe2;

    public static final int course_web_view = 0x3fe3;

    public static final int coverEditText = 0x3fe4;

    public static final int coverRcy = 0x3fe5;

    public static final int cover_rl = 0x3fe6;

    public static final int cp_keyboard_view = 0x3fe7;

    public static final int cp_page_local_liveplayback_course_section_list = 0x3fe8;

    /**
     * Last and highest value, 0x3fe9. A name sorting after "crash_text_txt" would take 0x3fea. One
     * inserted earlier would push this entry to 0x3fea instead.
     */
    public static final int crash_text_txt = 0x3fe9;
  }
}
