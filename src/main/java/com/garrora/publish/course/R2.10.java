package com.garrora.publish.course;

/**
 * View id constants, held in the nested id class.
 */
public final class R2 {

    /**
     * Every field in this class is a static final int set from a literal, so each one is a
     * compile-time constant. The compiler copies the number into every class that reads it, rather
     * than reading this field when the program runs. If a value is changed here, callers that were
     * already compiled keep the old number until they are rebuilt too. Because they are constants,
     * these fields can also be used as switch case labels. No two of them may share a value: a
     * switch that used both as labels would not compile, and any lookup keyed by the value could
     * not tell them apart.
     */
    public static final class id {
        /**
         * This is the lowest value in the block, and each entry below is exactly one more than the
         * entry above it. The block therefore runs from 0x517B to 0x5314 inclusive. That is 0x5314
         * minus 0x517B, which is 0x199 or 409 steps, giving 410 ids. The literal has sixteen hex
         * digits but is still an int, because leading zeros are allowed. A literal with more than
         * eight significant hex digits would not compile without an L suffix, and an int field
         * could not hold it anyway. A value from 0x80000000 upward would be stored as a negative
         * int.
         */
        public static final int tv_item_course_list_live_main_teacher_name = 0x000000000000517B;
        public static final int tv_item_course_list_live_tutor_teacher_name = 0x000000000000517C;
        public static final int tv_item_course_list_live_tutor_teacher_name_hint = 0x000000000000517D;
        public static final int tv_item_course_list_record_course_date = 0x000000000000517E;
        public static final int tv_item_course_list_record_course_name = 0x000000000000517F;
        /**
         * The second hex digit from the right changes here, from 0x517F to 0x5180, yet the step is
         * still one. The values have no gaps at any digit boundary.
         */
        public static final int tv_item_course_list_record_course_price = 0x0000000000005180;
        public static final int tv_item_course_list_record_course_price_tip = 0x0000000000005181;
        public static final int tv_item_course_list_record_teacher_name = 0x0000000000005182;
        /**
         * This name sorts ahead of the tv_item_course_sechdule_ entries because the letter c comes
         * before e. That is why 0x5183 comes just before the 0x5184 to 0x5187 run that follows.
         */
        public static final int tv_item_course_schedule_name = 0x0000000000005183;
        public static final int tv_item_course_sechdule_class_time = 0x0000000000005184;
        public static final int tv_item_course_sechdule_continue_date = 0x0000000000005185;
        public static final int tv_item_course_sechdule_signup = 0x0000000000005186;
        public static final int tv_item_course_sechdule_teacher_name = 0x0000000000005187;
        public static final int tv_item_course_video_record_section_name = 0x0000000000005188;
        public static final int tv_item_coursedetail_service_description = 0x0000000000005189;
        public static final int tv_item_coursedetail_service_description_name = 0x000000000000518A;
        public static final int tv_item_download_course_chapter_name = 0x000000000000518B;
        public static final int tv_item_download_liveplayback_section_date = 0x000000000000518C;
        public static final int tv_item_download_liveplayback_section_id = 0x000000000000518D;
        public static final int tv_item_download_liveplayback_section_state = 0x000000000000518E;
        public static final int tv_item_download_liveplayback_section_title = 0x000000000000518F;
        public static final int tv_item_error_word_book = 0x0000000000005190;
        public static final int tv_item_error_word_book_total_num = 0x0000000000005191;
        public static final int tv_item_feedback_type_text = 0x0000000000005192;
        public static final int tv_item_feedback_type_title = 0x0000000000005193;
        public static final int tv_item_fill_question_answer_option = 0x0000000000005194;
        public static final int tv_item_filter_title = 0x0000000000005195;
        public static final int tv_item_forward_room_list_room_content = 0x0000000000005196;
        public static final int tv_item_forward_room_list_room_member = 0x0000000000005197;
        public static final int tv_item_forward_room_list_room_name = 0x0000000000005198;
        public static final int tv_item_gold_value = 0x0000000000005199;
        public static final int tv_item_group_message_time = 0x000000000000519A;
        public static final int tv_item_help_center_bottom_line = 0x000000000000519B;
        public static final int tv_item_help_center_entrance_text = 0x000000000000519C;
        public static final int tv_item_help_center_question_text = 0x000000000000519D;
        public static final int tv_item_homework_aready_submit_title_num = 0x000000000000519E;
        public static final int tv_item_homework_aready_submit_title_status = 0x000000000000519F;
        public static final int tv_item_homework_exercise_notice_commit = 0x00000000000051A0;
        public static final int tv_item_homework_exercise_notice_name = 0x00000000000051A1;
        public static final int tv_item_local_course_chapter_name = 0x00000000000051A2;
        public static final int tv_item_mybalance_num = 0x00000000000051A3;
        public static final int tv_item_mybalance_num_flag = 0x00000000000051A4;
        public static final int tv_item_mybalance_paytype = 0x00000000000051A5;
        public static final int tv_item_mybalance_prepaid_num = 0x00000000000051A6;
        public static final int tv_item_mybalance_prepaid_time = 0x00000000000051A7;
        public static final int tv_item_mygold_date = 0x00000000000051A8;
        public static final int tv_item_mygold_head = 0x00000000000051A9;
        public static final int tv_item_mygold_head_num = 0x00000000000051AA;
        public static final int tv_item_mygold_title = 0x00000000000051AB;
        public static final int tv_item_name = 0x00000000000051AC;
        public static final int tv_item_notice_homework_exercise_push_time = 0x00000000000051AD;
        public static final int tv_item_notice_homework_exercise_tip = 0x00000000000051AE;
        public static final int tv_item_notice_live_push_time = 0x00000000000051AF;
        public static final int tv_item_notice_live_time = 0x00000000000051B0;
        public static final int tv_item_notice_live_tip = 0x00000000000051B1;
        public static final int tv_item_notice_look_live = 0x00000000000051B2;
        public static final int tv_item_notice_name = 0x00000000000051B3;
        public static final int tv_item_notice_system_content = 0x00000000000051B4;
        public static final int tv_item_notice_system_push_time = 0x00000000000051B5;
        public static final int tv_item_notice_system_title = 0x00000000000051B6;
        public static final int tv_item_notice_teacher_name = 0x00000000000051B7;
        public static final int tv_item_permission_info_name = 0x00000000000051B8;
        public static final int tv_item_public_livecourse_recent_course_reserved = 0x00000000000051B9;
        public static final int tv_item_public_livecourse_recent_course_series = 0x00000000000051BA;
        public static final int tv_item_public_livecourse_recent_course_status = 0x00000000000051BB;
        public static final int tv_item_public_livecourse_recent_course_teacher = 0x00000000000051BC;
        public static final int tv_item_public_livecourse_recent_course_time = 0x00000000000051BD;
        public static final int tv_item_public_livecourse_recent_coursename = 0x00000000000051BE;
        public static final int tv_item_public_livecourse_recent_lectures_series_people_num = 0x00000000000051BF;
        public static final int tv_item_public_livecourse_recent_studentcount = 0x00000000000051C0;
        public static final int tv_item_public_livecourse_recent_tip = 0x00000000000051C1;
        /**
         * These four names sort after the tv_item_public_livecourse_ entries above because the
         * letter s is higher than r. They take the next four values, 0x51C2 to 0x51C5, and are
         * separate fields from their near-namesakes.
         */
        public static final int tv_item_public_livecouse_recent_course_status = 0x00000000000051C2;
        public static final int tv_item_public_livecouse_recent_course_time = 0x00000000000051C3;
        public static final int tv_item_public_livecouse_recent_coursename = 0x00000000000051C4;
        public static final int tv_item_public_livecouse_recent_studentcount = 0x00000000000051C5;
        public static final int tv_item_room_user_list_index = 0x00000000000051C6;
        public static final int tv_item_room_user_list_name = 0x00000000000051C7;
        public static final int tv_item_room_user_list_user_status = 0x00000000000051C8;
        public static final int tv_item_select_question_answer_option = 0x00000000000051C9;
        public static final int tv_item_share_title = 0x00000000000051CA;
        public static final int tv_item_study_center_continue_report_countdown = 0x00000000000051CB;
        public static final int tv_item_study_center_report_course_name = 0x00000000000051CC;
        public static final int tv_item_study_center_report_course_tip = 0x00000000000051CD;
        public static final int tv_item_video_live_playback_section_date = 0x00000000000051CE;
        public static final int tv_item_video_live_playback_section_name = 0x00000000000051CF;
        public static final int tv_item_video_live_playback_section_state = 0x00000000000051D0;
        public static final int tv_item_xesmall_course_cart_course_date = 0x00000000000051D1;
        public static final int tv_item_xesmall_course_cart_course_edit = 0x00000000000051D2;
        public static final int tv_item_xesmall_course_cart_course_name = 0x00000000000051D3;
        public static final int tv_item_xesmall_course_cart_course_price = 0x00000000000051D4;
        public static final int tv_item_xesmall_course_cart_course_status = 0x00000000000051D5;
        public static final int tv_item_xesmall_course_cart_satisfaction = 0x00000000000051D6;
        public static final int tv_item_xesmall_course_cart_teacher_name = 0x00000000000051D7;
        public static final int tv_js_engine = 0x00000000000051D8;
        public static final int tv_key = 0x00000000000051D9;
        public static final int tv_knownledge_break_price = 0x00000000000051DA;
        public static final int tv_knownledge_break_price_origin = 0x00000000000051DB;
        public static final int tv_knownledge_break_promotion_price = 0x00000000000051DC;
        public static final int tv_knownledge_break_promotion_type = 0x00000000000051DD;
        public static final int tv_large_view = 0x00000000000051DE;
        public static final int tv_last = 0x00000000000051DF;
        public static final int tv_last_played_position_tip_title = 0x00000000000051E0;
        public static final int tv_layout_bottom_delete = 0x00000000000051E1;
        public static final int tv_layout_bottom_select_all = 0x00000000000051E2;
        public static final int tv_layout_live_video_subject_course_item_coursename = 0x00000000000051E3;
        public static final int tv_layout_live_video_time = 0x00000000000051E4;
        public static final int tv_layout_video_subject_course_item_all_course_count = 0x00000000000051E5;
        public static final int tv_layout_video_subject_course_item_coursename = 0x00000000000051E6;
        public static final int tv_layout_video_subject_course_item_finish_days = 0x00000000000051E7;
        public static final int tv_layout_video_subject_course_item_tips = 0x00000000000051E8;
        /**
         * The names are kept exactly as written, digits included. This field and the next are
         * separate identifiers with their own values, unrelated to the field at 0x51EB below. They
         * sort ahead of it because digit characters come before letters. Renaming either one means
         * changing every source reference to that name.
         */
        public static final int tv_layout_zhibo_video_subjec123t_course_item_time = 0x00000000000051E9;
        public static final int tv_layout_zhibo_video_subject_11course_item_time = 0x00000000000051EA;
        public static final int tv_layout_zhibo_video_subject_course_item_time = 0x00000000000051EB;
        public static final int tv_layout_zhibo_video_subject_course_item_tips = 0x00000000000051EC;
        public static final int tv_layout_zhibo_video_subject_course_item_validity = 0x00000000000051ED;
        public static final int tv_lead_ext_1 = 0x00000000000051EE;
        public static final int tv_lead_ext_2 = 0x00000000000051EF;
        public static final int tv_leads_btn = 0x00000000000051F0;
        public static final int tv_leads_subtitle = 0x00000000000051F1;
        public static final int tv_leads_title = 0x00000000000051F2;
        public static final int tv_lecture_attr = 0x00000000000051F3;
        public static final int tv_lecture_name = 0x00000000000051F4;
        public static final int tv_left = 0x00000000000051F5;
        public static final int tv_level_title = 0x00000000000051F6;
        public static final int tv_lib_share_title = 0x00000000000051F7;
        public static final int tv_like = 0x00000000000051F8;
        public static final int tv_list = 0x00000000000051F9;
        public static final int tv_listview_push_footer_loadmore = 0x00000000000051FA;
        public static final int tv_listview_push_header_title = 0x00000000000051FB;
        public static final int tv_listview_push_header_update = 0x00000000000051FC;
        public static final int tv_liveplayback_point_name = 0x00000000000051FD;
        public static final int tv_liveplayback_video_play_tip = 0x00000000000051FE;
        public static final int tv_liveplayback_video_section_name = 0x00000000000051FF;
        /**
         * Here the low byte rolls over from 0x51FF to 0x5200, but the step is still one. This
         * entry is 0x5200 minus 0x517B, which is 0x85 or 133 places after the first.
         */
        public static final int tv_load = 0x0000000000005200;
        public static final int tv_load_describe = 0x0000000000005201;
        public static final int tv_load_minify = 0x0000000000005202;
        public static final int tv_load_tip = 0x0000000000005203;
        public static final int tv_loading = 0x0000000000005204;
        public static final int tv_loading_pic_error = 0x0000000000005205;
        public static final int tv_loading_tip = 0x0000000000005206;
        /**
         * These five values, 0x5207 to 0x520B, follow the alphabetical order of the final letters:
         * d, e, i, v, w. Their order has no other meaning.
         */
        public static final int tv_log_tab_d = 0x0000000000005207;
        public static final int tv_log_tab_e = 0x0000000000005208;
        public static final int tv_log_tab_i = 0x0000000000005209;
        public static final int tv_log_tab_v = 0x000000000000520A;
        public static final int tv_log_tab_w = 0x000000000000520B;
        public static final int tv_login_password_hint = 0x000000000000520C;
        public static final int tv_login_register = 0x000000000000520D;
        public static final int tv_login_subtitle = 0x000000000000520E;
        public static final int tv_login_tip = 0x000000000000520F;
        public static final int tv_login_title = 0x0000000000005210;
        public static final int tv_login_title_reg = 0x0000000000005211;
        public static final int tv_lrc_empty = 0x0000000000005212;
        public static final int tv_marketing_good_flag_one_one = 0x0000000000005213;
        public static final int tv_marketing_good_flag_one_two = 0x0000000000005214;
        public static final int tv_marketing_good_price_one_one = 0x0000000000005215;
        public static final int tv_marketing_good_price_one_two = 0x0000000000005216;
        public static final int tv_mask_phone = 0x0000000000005217;
        public static final int tv_medal_list_tip = 0x0000000000005218;
        public static final int tv_menu = 0x0000000000005219;
        public static final int tv_mine_binding_childusername = 0x000000000000521A;
        public static final int tv_mine_edit_user_info = 0x000000000000521B;
        public static final int tv_mine_info_binding = 0x000000000000521C;
        public static final int tv_mine_info_child_account_hint = 0x000000000000521D;
        public static final int tv_mine_info_child_account_tip = 0x000000000000521E;
        public static final int tv_mine_info_child_english_name = 0x000000000000521F;
        public static final int tv_mine_info_child_name_tip = 0x0000000000005220;
        public static final int tv_mine_info_child_real_name = 0x0000000000005221;
        public static final int tv_mine_info_gold_tip = 0x0000000000005222;
        public static final int tv_mine_info_grade_tip = 0x0000000000005223;
        public static final int tv_mine_info_level_tip = 0x0000000000005224;
        public static final int tv_mine_info_region_tip = 0x0000000000005225;
        public static final int tv_mine_info_service_phone = 0x0000000000005226;
        public static final int tv_mine_left_menu_account = 0x0000000000005227;
        public static final int tv_mine_left_menu_balance = 0x0000000000005228;
        public static final int tv_mine_left_menu_collection = 0x0000000000005229;
        public static final int tv_mine_left_menu_customer_service_center = 0x000000000000522A;
        public static final int tv_mine_left_menu_english_abc = 0x000000000000522B;
        public static final int tv_mine_left_menu_english_book = 0x000000000000522C;
        public static final int tv_mine_left_menu_exchange_station = 0x000000000000522D;
        public static final int tv_mine_left_menu_gold_shop = 0x000000000000522E;
        public static final int tv_mine_left_menu_local_course = 0x000000000000522F;
        public static final int tv_mine_left_menu_my_gold = 0x0000000000005230;
        public static final int tv_mine_left_menu_my_orders = 0x0000000000005231;
        public static final int tv_mine_left_menu_order = 0x0000000000005232;
        public static final int tv_mine_left_menu_outof_course = 0x0000000000005233;
        public static final int tv_mine_left_menu_setting = 0x0000000000005234;
        public static final int tv_mine_left_menu_teacher_good_center = 0x0000000000005235;
        /**
         * Identifiers are case-sensitive, so this name is a different field from any all-lowercase
         * spelling. It sorts after the tv_mine_left_menu_ entries because the underscore character
         * is lower than the letter m.
         */
        public static final int tv_mine_leftmenu_goldTotal = 0x0000000000005236;
        public static final int tv_mine_leftmenu_level = 0x0000000000005237;
        public static final int tv_mine_leftmenu_nickname = 0x0000000000005238;
        public static final int tv_mine_medal_backgroud = 0x0000000000005239;
        public static final int tv_mine_medal_nickname = 0x000000000000523A;
        public static final int tv_mine_medal_teacher_grade = 0x000000000000523B;
        public static final int tv_mine_medal_username = 0x000000000000523C;
        public static final int tv_minify = 0x000000000000523D;
        /**
         * The trailing digits are part of the name only; the values are simply the next two in the
         * run, 0x523E and 0x523F. The same holds for the tv_second_ pair at 0x5305 and 0x5306.
         */
        public static final int tv_minute_1 = 0x000000000000523E;
        public static final int tv_minute_2 = 0x000000000000523F;
        public static final int tv_minute_unit = 0x0000000000005240;
        public static final int tv_more = 0x0000000000005241;
        public static final int tv_moretext = 0x0000000000005242;
        public static final int tv_msg = 0x0000000000005243;
        public static final int tv_msg_click = 0x0000000000005244;
        public static final int tv_msg_stack_tips = 0x0000000000005245;
        public static final int tv_multi_count = 0x0000000000005246;
        public static final int tv_multiple_choices_sure = 0x0000000000005247;
        public static final int tv_multiple_filter_reset = 0x0000000000005248;
        public static final int tv_multiple_filter_sure = 0x0000000000005249;
        public static final int tv_music_name = 0x000000000000524A;
        public static final int tv_name = 0x000000000000524B;
        public static final int tv_name_card = 0x000000000000524C;
        public static final int tv_name_trips = 0x000000000000524D;
        public static final int tv_net_delay = 0x000000000000524E;
        public static final int tv_net_text = 0x000000000000524F;
        public static final int tv_network_item_name = 0x0000000000005250;
        public static final int tv_network_item_state = 0x0000000000005251;
        public static final int tv_next = 0x0000000000005252;
        public static final int tv_nickname = 0x0000000000005253;
        public static final int tv_no_goto_buy = 0x0000000000005254;
        public static final int tv_no_include_teacher_voice_list = 0x0000000000005255;
        public static final int tv_no_live_title = 0x0000000000005256;
        public static final int tv_no_right_tips = 0x0000000000005257;
        public static final int tv_normal_price_origin = 0x0000000000005258;
        public static final int tv_normal_price_text = 0x0000000000005259;
        public static final int tv_notice_enter_remind_tip = 0x000000000000525A;
        public static final int tv_notice_manager_common = 0x000000000000525B;
        public static final int tv_notice_manager_common_last_date = 0x000000000000525C;
        public static final int tv_notice_manager_homework_exercise = 0x000000000000525D;
        public static final int tv_notice_manager_homework_exercise_last_date = 0x000000000000525E;
        public static final int tv_notice_manager_live = 0x000000000000525F;
        public static final int tv_notice_manager_live_last_date = 0x0000000000005260;
        public static final int tv_notice_manager_system = 0x0000000000005261;
        public static final int tv_notice_manager_system_last_date = 0x0000000000005262;
        public static final int tv_notice_manager_task_notice_hint = 0x0000000000005263;
        public static final int tv_notice_manager_task_notice_last_date = 0x0000000000005264;
        public static final int tv_notice_remind_item_red_point = 0x0000000000005265;
        public static final int tv_notification_open = 0x0000000000005266;
        public static final int tv_notification_status = 0x0000000000005267;
        public static final int tv_notification_tip = 0x0000000000005268;
        public static final int tv_notification_tip_msg = 0x0000000000005269;
        public static final int tv_notify_path = 0x000000000000526A;
        public static final int tv_notify_text = 0x000000000000526B;
        public static final int tv_notify_title = 0x000000000000526C;
        public static final int tv_num = 0x000000000000526D;
        public static final int tv_number = 0x000000000000526E;
        public static final int tv_os_mode = 0x000000000000526F;
        public static final int tv_other_type = 0x0000000000005270;
        public static final int tv_outof_item_title_subject = 0x0000000000005271;
        public static final int tv_outofcourse_enter = 0x0000000000005272;
        public static final int tv_page_acc_merge_cancel = 0x0000000000005273;
        public static final int tv_page_acc_merge_email = 0x0000000000005274;
        public static final int tv_page_acc_merge_phone = 0x0000000000005275;
        public static final int tv_page_acc_merge_title = 0x0000000000005276;
        public static final int tv_page_course_live_section_down_left = 0x0000000000005277;
        public static final int tv_page_course_live_section_down_right = 0x0000000000005278;
        /**
         * These four values, 0x5279 through 0x527C, run one after another only because the names
         * ending in _a to _d sort next to each other. Nothing in this class keeps the run unbroken
         * if a name that sorts between them is added.
         */
        public static final int tv_page_course_question_select_record_answer_a = 0x0000000000005279;
        public static final int tv_page_course_question_select_record_answer_b = 0x000000000000527A;
        public static final int tv_page_course_question_select_record_answer_c = 0x000000000000527B;
        public static final int tv_page_course_question_select_record_answer_d = 0x000000000000527C;
        public static final int tv_page_merge_check_cancel = 0x000000000000527D;
        public static final int tv_page_merge_check_get_code = 0x000000000000527E;
        public static final int tv_page_merge_check_phone = 0x000000000000527F;
        public static final int tv_page_merge_check_title = 0x0000000000005280;
        public static final int tv_page_pager_more = 0x0000000000005281;
        public static final int tv_page_video_all_course_teacher = 0x0000000000005282;
        public static final int tv_page_video_all_course_title = 0x0000000000005283;
        public static final int tv_page_video_live_section_course_one = 0x0000000000005284;
        public static final int tv_page_video_live_section_course_three = 0x0000000000005285;
        public static final int tv_page_video_live_section_course_two = 0x0000000000005286;
        public static final int tv_pager_fill_question_analysis_title = 0x0000000000005287;
        public static final int tv_pager_fill_question_right_answer_hint = 0x0000000000005288;
        public static final int tv_pager_fill_question_user_answer = 0x0000000000005289;
        public static final int tv_pager_fill_question_user_answer_status = 0x000000000000528A;
        public static final int tv_pager_select_question_analysis_title = 0x000000000000528B;
        public static final int tv_pager_select_question_right_answer = 0x000000000000528C;
        public static final int tv_pager_select_question_user_answer_hint = 0x000000000000528D;
        public static final int tv_pager_select_question_user_answer_status = 0x000000000000528E;
        public static final int tv_pager_title_flag = 0x000000000000528F;
        public static final int tv_pager_title_flag_more = 0x0000000000005290;
        public static final int tv_pager_title_grade = 0x0000000000005291;
        public static final int tv_pager_zone_down_user_name = 0x0000000000005292;
        public static final int tv_pager_zone_item_card_bottom = 0x0000000000005293;
        public static final int tv_pager_zone_item_card_flag_one = 0x0000000000005294;
        public static final int tv_pager_zone_item_card_flag_two = 0x0000000000005295;
        public static final int tv_pagergrouptabstrip_text = 0x0000000000005296;
        public static final int tv_paper_zone_flag = 0x0000000000005297;
        public static final int tv_papertest_correct_voice_detail_item_evalution_title = 0x0000000000005298;
        public static final int tv_pause = 0x0000000000005299;
        public static final int tv_permission_desc = 0x000000000000529A;
        public static final int tv_permission_title = 0x000000000000529B;
        public static final int tv_person_guest_info_need_exp = 0x000000000000529C;
        public static final int tv_personal_mine_info_grade = 0x000000000000529D;
        public static final int tv_phone_area_code = 0x000000000000529E;
        public static final int tv_picture = 0x000000000000529F;
        public static final int tv_pid = 0x00000000000052A0;
        public static final int tv_place_course_menu_top = 0x00000000000052A1;
        public static final int tv_play_all = 0x00000000000052A2;
        public static final int tv_play_count = 0x00000000000052A3;
        public static final int tv_play_num = 0x00000000000052A4;
        public static final int tv_play_pause_state = 0x00000000000052A5;
        public static final int tv_player = 0x00000000000052A6;
        public static final int tv_pop_question_answer_right_answer_hint = 0x00000000000052A7;
        public static final int tv_pop_question_answer_right_anwer = 0x00000000000052A8;
        public static final int tv_pop_question_answer_your_anwer = 0x00000000000052A9;
        public static final int tv_pop_question_redpacket_first_gold_hint = 0x00000000000052AA;
        public static final int tv_pop_sc_course_select_grade = 0x00000000000052AB;
        public static final int tv_pop_sc_course_select_subject = 0x00000000000052AC;
        public static final int tv_pop_xes_center_toast_content = 0x00000000000052AD;
        public static final int tv_pop_xes_notification_content = 0x00000000000052AE;
        public static final int tv_pop_xes_notification_title = 0x00000000000052AF;
        public static final int tv_position = 0x00000000000052B0;
        public static final int tv_pre_serve = 0x00000000000052B1;
        public static final int tv_preview_comment = 0x00000000000052B2;
        public static final int tv_preview_content_expand_hide = 0x00000000000052B3;
        public static final int tv_preview_user_name = 0x00000000000052B4;
        public static final int tv_price = 0x00000000000052B5;
        public static final int tv_privacy_younger_message = 0x00000000000052B6;
        public static final int tv_proc = 0x00000000000052B7;
        public static final int tv_process = 0x00000000000052B8;
        public static final int tv_progress_time = 0x00000000000052B9;
        public static final int tv_projection_content_cl = 0x00000000000052BA;
        public static final int tv_projection_error_cl = 0x00000000000052BB;
        public static final int tv_projection_error_text = 0x00000000000052BC;
        public static final int tv_projection_search_again = 0x00000000000052BD;
        public static final int tv_projection_view_root = 0x00000000000052BE;
        public static final int tv_promotion_price_text = 0x00000000000052BF;
        public static final int tv_promotion_price_type = 0x00000000000052C0;
        public static final int tv_prompt = 0x00000000000052C1;
        public static final int tv_prompt_error = 0x00000000000052C2;
        public static final int tv_protocol = 0x00000000000052C3;
        public static final int tv_pulltorefresh_loadstate = 0x00000000000052C4;
        public static final int tv_quality = 0x00000000000052C5;
        public static final int tv_receive_verification_code = 0x00000000000052C6;
        public static final int tv_record = 0x00000000000052C7;
        public static final int tv_refresh = 0x00000000000052C8;
        public static final int tv_refresh_header_message = 0x00000000000052C9;
        public static final int tv_refresh_list_foot_view_load = 0x00000000000052CA;
        public static final int tv_regist_password_tip = 0x00000000000052CB;
        public static final int tv_regist_phone_number = 0x00000000000052CC;
        public static final int tv_regist_pwd = 0x00000000000052CD;
        public static final int tv_regist_title_change = 0x00000000000052CE;
        public static final int tv_regist_username_tip = 0x00000000000052CF;
        public static final int tv_register_by_verify_code_protocol = 0x00000000000052D0;
        public static final int tv_register_by_verify_code_question_hint = 0x00000000000052D1;
        public static final int tv_register_change = 0x00000000000052D2;
        public static final int tv_register_complete_info_city = 0x00000000000052D3;
        public static final int tv_register_complete_info_grade = 0x00000000000052D4;
        public static final int tv_register_complete_self_information_info = 0x00000000000052D5;
        public static final int tv_register_grade_tip = 0x00000000000052D6;
        public static final int tv_register_password_tip = 0x00000000000052D7;
        public static final int tv_register_password_tip_two = 0x00000000000052D8;
        public static final int tv_register_phone_tip = 0x00000000000052D9;
        public static final int tv_register_title_notice = 0x00000000000052DA;
        public static final int tv_register_verifycode_tip = 0x00000000000052DB;
        public static final int tv_register_verifycode_tip_three = 0x00000000000052DC;
        public static final int tv_register_verifycode_tip_two = 0x00000000000052DD;
        public static final int tv_replay = 0x00000000000052DE;
        public static final int tv_report = 0x00000000000052DF;
        public static final int tv_resident_app_name = 0x00000000000052E0;
        public static final int tv_retake_photo_image_btn = 0x00000000000052E1;
        public static final int tv_retrieve_password = 0x00000000000052E2;
        public static final int tv_retry = 0x00000000000052E3;
        public static final int tv_return_list = 0x00000000000052E4;
        public static final int tv_return_list_portrait = 0x00000000000052E5;
        public static final int tv_return_list_portrait_temp = 0x00000000000052E6;
        public static final int tv_right = 0x00000000000052E7;
        public static final int tv_right_selected_title = 0x00000000000052E8;
        public static final int tv_right_tips = 0x00000000000052E9;
        public static final int tv_rights_days = 0x00000000000052EA;
        public static final int tv_room_activity_search_nothing = 0x00000000000052EB;
        public static final int tv_room_search_history_title = 0x00000000000052EC;
        public static final int tv_room_user_list_submit = 0x00000000000052ED;
        public static final int tv_room_user_list_title_addremark = 0x00000000000052EE;
        public static final int tv_room_user_list_title_search = 0x00000000000052EF;
        public static final int tv_room_user_search_list_no_data = 0x00000000000052F0;
        public static final int tv_room_user_search_list_submit = 0x00000000000052F1;
        public static final int tv_room_user_search_list_title_select_all = 0x00000000000052F2;
        public static final int tv_rotate = 0x00000000000052F3;
        public static final int tv_sc_identity_change_cancle = 0x00000000000052F4;
        public static final int tv_sc_identity_change_continue = 0x00000000000052F5;
        public static final int tv_sc_identity_change_title = 0x00000000000052F6;
        public static final int tv_scan_title = 0x00000000000052F7;
        public static final int tv_score = 0x00000000000052F8;
        public static final int tv_search_all_round = 0x00000000000052F9;
        public static final int tv_search_filter = 0x00000000000052FA;
        public static final int tv_search_filter_category = 0x00000000000052FB;
        public static final int tv_search_filter_category_hint = 0x00000000000052FC;
        public static final int tv_search_filter_category_name = 0x00000000000052FD;
        public static final int tv_search_filter_service_name = 0x00000000000052FE;
        public static final int tv_search_price = 0x00000000000052FF;
        /**
         * Here the value rolls over from 0x52FF to 0x5300, again by a single step. This entry is
         * 0x185, or 389, places after the first.
         */
        public static final int tv_search_refresh_footer_title = 0x0000000000005300;
        public static final int tv_search_refresh_header_title = 0x0000000000005301;
        public static final int tv_search_reset = 0x0000000000005302;
        public static final int tv_search_sure = 0x0000000000005303;
        public static final int tv_search_teacher_group_rating = 0x0000000000005304;
        public static final int tv_second_1 = 0x0000000000005305;
        public static final int tv_second_2 = 0x0000000000005306;
        public static final int tv_select_course_guide_user_name = 0x0000000000005307;
        public static final int tv_select_pictrue_album = 0x0000000000005308;
        public static final int tv_select_pictrue_camera = 0x0000000000005309;
        public static final int tv_select_pictrue_cancel = 0x000000000000530A;
        public static final int tv_sensor_switch = 0x000000000000530B;
        public static final int tv_sensor_title = 0x000000000000530C;
        public static final int tv_sensor_value = 0x000000000000530D;
        public static final int tv_setting_checkupdate = 0x000000000000530E;
        public static final int tv_setting_child_name_title = 0x000000000000530F;
        public static final int tv_setting_choose_item = 0x0000000000005310;
        public static final int tv_setting_currentdbversion = 0x0000000000005311;
        public static final int tv_setting_download_info_name = 0x0000000000005312;
        public static final int tv_setting_download_info_size = 0x0000000000005313;
        /**
         * This is the highest value and the end of the run: 0x5314 is 409 above 0x517B. Within
         * this class, 0x5315 is the next value not yet used. Adding a name here keeps the values
         * one apart, but puts it out of name order unless it also sorts last. Inserting a name at
         * its sorted place higher up means renumbering every entry below it, or the values stop
         * rising by one.
         */
        public static final int tv_setting_feedback = 0x0000000000005314;
    }

}
