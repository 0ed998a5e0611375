package com.garrora.publish.monkeybook;

/*
 * Generated resource-id holder; the nested id class maps view names to their integer ids.
 */
public final class R2 {

    /**
     * Every field here is a static final int set from a literal, so each one is a compile-time
     * constant. javac copies the number into every class that reads it instead of loading it from
     * this class at run time. Changing a value here therefore has no effect on callers that are
     * already compiled until they are rebuilt as well. Because they are constant expressions,
     * these fields can also be used as switch case labels and as annotation element values, which
     * a non-final field or a value computed at run time could not.
     */
    public static final class id {
        /**
         * The values form one unbroken run, each exactly one above the field before it. The run
         * starts at 0x00005282 here, which is 5*4096 + 2*256 + 8*16 + 2 = 21122 in decimal, and
         * ends at 0x00005414 (21524) on the last field. That gives 0x5414 - 0x5282 + 1 = 403
         * distinct ids with no gaps and no repeats. Since no two fields share a value, case labels
         * built from them cannot collide.
         */
        public static final int tv_error_retry = 0x00005282;
        public static final int tv_error_tip = 0x00005283;
        public static final int tv_evaluation_title = 0x00005284;
        public static final int tv_exchange_station_submit = 0x00005285;
        public static final int tv_expand_shrink_data_title = 0x00005286;
        public static final int tv_explain = 0x00005287;
        public static final int tv_extra = 0x00005288;
        public static final int tv_fake_live = 0x00005289;
        public static final int tv_feature_title = 0x0000528a;
        public static final int tv_fid = 0x0000528b;
        public static final int tv_finish_sub_title = 0x0000528c;
        public static final int tv_finish_title = 0x0000528d;
        public static final int tv_flag = 0x0000528e;
        public static final int tv_float_window_err = 0x0000528f;
        public static final int tv_forward_room_list_title_search_nothing = 0x00005290;
        public static final int tv_free_livecouse_history = 0x00005291;
        public static final int tv_free_livecouse_recent = 0x00005292;
        public static final int tv_freecourse_list_item_course_name = 0x00005293;
        public static final int tv_freecourse_list_item_subject_name = 0x00005294;
        public static final int tv_freecourse_list_item_teacher_lable = 0x00005295;
        public static final int tv_freecourse_list_item_teacher_name = 0x00005296;
        public static final int tv_freecourse_list_nodata_tip = 0x00005297;
        public static final int tv_freecourse_list_title = 0x00005298;
        public static final int tv_freecourse_teacher_name = 0x00005299;
        public static final int tv_freecourse_teacher_student_count = 0x0000529a;
        public static final int tv_full_definition_tv = 0x0000529b;
        public static final int tv_full_speed_tv = 0x0000529c;
        public static final int tv_fullscreen = 0x0000529d;
        public static final int tv_fulltext = 0x0000529e;
        public static final int tv_get_check_code = 0x0000529f;
        public static final int tv_get_video = 0x000052a0;
        public static final int tv_go_read = 0x000052a1;
        public static final int tv_go_study = 0x000052a2;
        public static final int tv_goods_desc = 0x000052a3;
        public static final int tv_goods_name = 0x000052a4;
        public static final int tv_goto_upgrade = 0x000052a5;
        public static final int tv_grade = 0x000052a6;
        public static final int tv_grade_confirm = 0x000052a7;
        public static final int tv_grade_sub_title = 0x000052a8;
        public static final int tv_grade_title = 0x000052a9;
        public static final int tv_group_process = 0x000052aa;
        public static final int tv_growth_system_toast_content = 0x000052ab;
        public static final int tv_growth_system_toast_scheme = 0x000052ac;
        public static final int tv_guest_info_display_mine_exp = 0x000052ad;
        /**
         * The numbered guide fields sort ahead of tv_guide_content because '1' to '4' are below
         * '_'. Their ids run from 0x000052ae to 0x000052b5, two per number, action before
         * describe.
         */
        public static final int tv_guide1_action = 0x000052ae;
        public static final int tv_guide1_describe = 0x000052af;
        public static final int tv_guide2_action = 0x000052b0;
        public static final int tv_guide2_describe = 0x000052b1;
        public static final int tv_guide3_action = 0x000052b2;
        public static final int tv_guide3_describe = 0x000052b3;
        public static final int tv_guide4_action = 0x000052b4;
        public static final int tv_guide4_describe = 0x000052b5;
        public static final int tv_guide_content = 0x000052b6;
        public static final int tv_has_browser = 0x000052b7;
        /**
         * tv_head_del and tv_head_msg come before tv_header_left because '_' is below 'e' at the
         * first differing character. A shorter name is therefore not always placed first once an
         * underscore follows the shared prefix.
         */
        public static final int tv_head_del = 0x000052b8;
        public static final int tv_head_msg = 0x000052b9;
        public static final int tv_header_left = 0x000052ba;
        public static final int tv_header_right = 0x000052bb;
        public static final int tv_help = 0x000052bc;
        public static final int tv_help_back = 0x000052bd;
        public static final int tv_help_center_consultation = 0x000052be;
        public static final int tv_help_center_entrance_title = 0x000052bf;
        public static final int tv_help_center_feedback = 0x000052c0;
        public static final int tv_help_center_question_title = 0x000052c1;
        public static final int tv_help_text = 0x000052c2;
        public static final int tv_his_url = 0x000052c3;
        public static final int tv_history_answer_homwrok_paper_test_item = 0x000052c4;
        public static final int tv_history_time_ework_paper_test_item = 0x000052c5;
        public static final int tv_home_book_order_book_title = 0x000052c6;
        public static final int tv_home_book_order_sep_date = 0x000052c7;
        public static final int tv_home_book_order_sep_title = 0x000052c8;
        public static final int tv_home_page_book_order_bottom_more = 0x000052c9;
        public static final int tv_home_page_book_order_bottom_more_sep = 0x000052ca;
        public static final int tv_home_page_book_order_list = 0x000052cb;
        public static final int tv_home_page_book_order_more = 0x000052cc;
        public static final int tv_home_page_book_order_title = 0x000052cd;
        public static final int tv_home_search_content_keyword = 0x000052ce;
        public static final int tv_home_top_refresh_arrow = 0x000052cf;
        public static final int tv_home_top_refresh_text = 0x000052d0;
        public static final int tv_homework_papertest_corrected_image_detail_voice_duration = 0x000052d1;
        public static final int tv_homework_papertest_evaluation_commit = 0x000052d2;
        public static final int tv_homework_papertest_evalutation_content = 0x000052d3;
        public static final int tv_homework_papertest_revise_history_text_item = 0x000052d4;
        public static final int tv_homework_papertest_title = 0x000052d5;
        public static final int tv_homework_question_crop_image_retakephoto = 0x000052d6;
        public static final int tv_host_title = 0x000052d7;
        /**
         * The hour fields and, further on, the minute fields each sort digits before the word
         * unit, so _1 and _2 take the two ids just below the matching _unit id. For hours that is
         * 0x000052d8 and 0x000052d9 below 0x000052da.
         */
        public static final int tv_hour_1 = 0x000052d8;
        public static final int tv_hour_2 = 0x000052d9;
        public static final int tv_hour_unit = 0x000052da;
        public static final int tv_identity_change_title = 0x000052db;
        public static final int tv_identity_par = 0x000052dc;
        public static final int tv_identity_stu = 0x000052dd;
        public static final int tv_imgs_tip = 0x000052de;
        public static final int tv_imgs_tip2 = 0x000052df;
        public static final int tv_include_english_word_paastest_left = 0x000052e0;
        public static final int tv_include_english_word_paastest_left_num = 0x000052e1;
        public static final int tv_include_english_word_paastest_right = 0x000052e2;
        public static final int tv_include_header_ranking_list_chapion_committime = 0x000052e3;
        public static final int tv_include_header_ranking_list_chapion_name = 0x000052e4;
        public static final int tv_include_header_ranking_list_chapion_score = 0x000052e5;
        public static final int tv_include_homework_answer_card_question_order = 0x000052e6;
        public static final int tv_include_homework_answer_card_question_type = 0x000052e7;
        public static final int tv_include_take_photo_bottom_pager = 0x000052e8;
        public static final int tv_include_take_photo_topic_wait_correct = 0x000052e9;
        public static final int tv_include_take_photo_topic_waitcorrect_status_tip = 0x000052ea;
        public static final int tv_include_take_photo_waitcorrect_status_answer_tip = 0x000052eb;
        public static final int tv_include_take_photo_waitcorrect_status_tip = 0x000052ec;
        public static final int tv_indicator_area = 0x000052ed;
        public static final int tv_indicator_grade = 0x000052ee;
        public static final int tv_info = 0x000052ef;
        public static final int tv_intel_camera_center_trips = 0x000052f0;
        public static final int tv_intel_camera_trips = 0x000052f1;
        public static final int tv_intel_guide_confirm = 0x000052f2;
        public static final int tv_intel_guide_des_content = 0x000052f3;
        public static final int tv_intel_guide_des_title = 0x000052f4;
        public static final int tv_intel_lamp = 0x000052f5;
        public static final int tv_intel_try_again = 0x000052f6;
        public static final int tv_intelligence = 0x000052f7;
        public static final int tv_is_web_process = 0x000052f8;
        public static final int tv_item_address_manager_addressdetail = 0x000052f9;
        public static final int tv_item_address_manager_defaulthint = 0x000052fa;
        public static final int tv_item_address_manager_del = 0x000052fb;
        public static final int tv_item_address_manager_edit = 0x000052fc;
        public static final int tv_item_address_manager_name = 0x000052fd;
        public static final int tv_item_address_manager_phone = 0x000052fe;
        public static final int tv_item_answer_card_filter_type_title = 0x000052ff;
        /**
         * The run crosses from 0x000052ff to 0x00005300 here with no skipped value, the same step
         * of one as everywhere else in the class.
         */
        public static final int tv_item_answer_no_service_tip = 0x00005300;
        public static final int tv_item_answer_question_num = 0x00005301;
        public static final int tv_item_answer_subject_name = 0x00005302;
        public static final int tv_item_answer_teacher_evalution_question = 0x00005303;
        public static final int tv_item_audit_class_room_question_detail_index = 0x00005304;
        public static final int tv_item_audit_class_room_question_detail_status = 0x00005305;
        public static final int tv_item_audit_class_room_ranking = 0x00005306;
        public static final int tv_item_audit_class_room_ranking_head = 0x00005307;
        public static final int tv_item_audit_class_room_ranking_name = 0x00005308;
        public static final int tv_item_audit_class_room_voice_question_index = 0x00005309;
        public static final int tv_item_audit_class_room_voice_question_score = 0x0000530a;
        public static final int tv_item_balance_money_value = 0x0000530b;
        public static final int tv_item_chat_come_text = 0x0000530c;
        public static final int tv_item_city_select_name = 0x0000530d;
        public static final int tv_item_class_ranking_list_student_name = 0x0000530e;
        public static final int tv_item_class_ranking_list_student_score = 0x0000530f;
        public static final int tv_item_class_ranking_list_time = 0x00005310;
        public static final int tv_item_continue_report_continue = 0x00005311;
        public static final int tv_item_continue_report_course_hint = 0x00005312;
        public static final int tv_item_continue_report_course_line = 0x00005313;
        public static final int tv_item_continue_report_course_name = 0x00005314;
        public static final int tv_item_continue_report_main_teacher_hint = 0x00005315;
        public static final int tv_item_continue_report_main_teacher_name = 0x00005316;
        public static final int tv_item_continue_report_submit_hint = 0x00005317;
        public static final int tv_item_continue_report_tutor_teacher_hint = 0x00005318;
        public static final int tv_item_continue_report_tutor_teacher_name = 0x00005319;
        public static final int tv_item_correctinfo_voice_history_duration = 0x0000531a;
        public static final int tv_item_correctinfo_voice_history_title = 0x0000531b;
        public static final int tv_item_course_detail_live_outline_date = 0x0000531c;
        public static final int tv_item_course_detail_live_outline_name = 0x0000531d;
        public static final int tv_item_course_detail_live_status = 0x0000531e;
        public static final int tv_item_course_detail_record_sort = 0x0000531f;
        public static final int tv_item_course_detail_record_status = 0x00005320;
        public static final int tv_item_course_english_live_day = 0x00005321;
        public static final int tv_item_course_english_live_month_title = 0x00005322;
        public static final int tv_item_course_english_live_week = 0x00005323;
        public static final int tv_item_course_list_live_class_time = 0x00005324;
        public static final int tv_item_course_list_live_course_name = 0x00005325;
        public static final int tv_item_course_list_live_course_original_price = 0x00005326;
        public static final int tv_item_course_list_live_course_places = 0x00005327;
        public static final int tv_item_course_list_live_course_places_tip = 0x00005328;
        public static final int tv_item_course_list_live_course_price = 0x00005329;
        public static final int tv_item_course_list_live_main_teacher_name = 0x0000532a;
        public static final int tv_item_course_list_live_tutor_teacher_name = 0x0000532b;
        public static final int tv_item_course_list_live_tutor_teacher_name_hint = 0x0000532c;
        public static final int tv_item_course_list_record_course_date = 0x0000532d;
        public static final int tv_item_course_list_record_course_name = 0x0000532e;
        public static final int tv_item_course_list_record_course_price = 0x0000532f;
        public static final int tv_item_course_list_record_course_price_tip = 0x00005330;
        public static final int tv_item_course_list_record_teacher_name = 0x00005331;
        public static final int tv_item_course_schedule_name = 0x00005332;
        public static final int tv_item_course_sechdule_class_time = 0x00005333;
        public static final int tv_item_course_sechdule_continue_date = 0x00005334;
        public static final int tv_item_course_sechdule_signup = 0x00005335;
        public static final int tv_item_course_sechdule_teacher_name = 0x00005336;
        public static final int tv_item_course_video_record_section_name = 0x00005337;
        public static final int tv_item_coursedetail_service_description = 0x00005338;
        public static final int tv_item_coursedetail_service_description_name = 0x00005339;
        public static final int tv_item_download_course_chapter_name = 0x0000533a;
        public static final int tv_item_download_liveplayback_section_date = 0x0000533b;
        public static final int tv_item_download_liveplayback_section_id = 0x0000533c;
        public static final int tv_item_download_liveplayback_section_state = 0x0000533d;
        public static final int tv_item_download_liveplayback_section_title = 0x0000533e;
        public static final int tv_item_error_word_book = 0x0000533f;
        public static final int tv_item_error_word_book_total_num = 0x00005340;
        public static final int tv_item_feedback_type_text = 0x00005341;
        public static final int tv_item_feedback_type_title = 0x00005342;
        public static final int tv_item_fill_question_answer_option = 0x00005343;
        public static final int tv_item_filter_title = 0x00005344;
        public static final int tv_item_forward_room_list_room_content = 0x00005345;
        public static final int tv_item_forward_room_list_room_member = 0x00005346;
        public static final int tv_item_forward_room_list_room_name = 0x00005347;
        public static final int tv_item_gold_value = 0x00005348;
        public static final int tv_item_group_message_time = 0x00005349;
        public static final int tv_item_help_center_bottom_line = 0x0000534a;
        public static final int tv_item_help_center_entrance_text = 0x0000534b;
        public static final int tv_item_help_center_question_text = 0x0000534c;
        public static final int tv_item_homework_aready_submit_title_num = 0x0000534d;
        public static final int tv_item_homework_aready_submit_title_status = 0x0000534e;
        public static final int tv_item_homework_exercise_notice_commit = 0x0000534f;
        public static final int tv_item_homework_exercise_notice_name = 0x00005350;
        public static final int tv_item_local_course_chapter_name = 0x00005351;
        public static final int tv_item_mybalance_num = 0x00005352;
        public static final int tv_item_mybalance_num_flag = 0x00005353;
        public static final int tv_item_mybalance_paytype = 0x00005354;
        public static final int tv_item_mybalance_prepaid_num = 0x00005355;
        public static final int tv_item_mybalance_prepaid_time = 0x00005356;
        public static final int tv_item_mygold_date = 0x00005357;
        public static final int tv_item_mygold_head = 0x00005358;
        public static final int tv_item_mygold_head_num = 0x00005359;
        public static final int tv_item_mygold_title = 0x0000535a;
        public static final int tv_item_name = 0x0000535b;
        public static final int tv_item_notice_homework_exercise_push_time = 0x0000535c;
        public static final int tv_item_notice_homework_exercise_tip = 0x0000535d;
        public static final int tv_item_notice_live_push_time = 0x0000535e;
        public static final int tv_item_notice_live_time = 0x0000535f;
        public static final int tv_item_notice_live_tip = 0x00005360;
        public static final int tv_item_notice_look_live = 0x00005361;
        public static final int tv_item_notice_name = 0x00005362;
        public static final int tv_item_notice_system_content = 0x00005363;
        public static final int tv_item_notice_system_push_time = 0x00005364;
        public static final int tv_item_notice_system_title = 0x00005365;
        public static final int tv_item_notice_teacher_name = 0x00005366;
        public static final int tv_item_permission_info_name = 0x00005367;
        public static final int tv_item_public_livecourse_recent_course_reserved = 0x00005368;
        public static final int tv_item_public_livecourse_recent_course_series = 0x00005369;
        public static final int tv_item_public_livecourse_recent_course_status = 0x0000536a;
        public static final int tv_item_public_livecourse_recent_course_teacher = 0x0000536b;
        public static final int tv_item_public_livecourse_recent_course_time = 0x0000536c;
        public static final int tv_item_public_livecourse_recent_coursename = 0x0000536d;
        public static final int tv_item_public_livecourse_recent_lectures_series_people_num = 0x0000536e;
        public static final int tv_item_public_livecourse_recent_studentcount = 0x0000536f;
        public static final int tv_item_public_livecourse_recent_tip = 0x00005370;
        /**
         * The livecouse fields sort after all the livecourse fields because 'r' is below 's' at
         * the first differing character. The two families are distinct fields with distinct ids;
         * the status views, for example, are 0x0000536a for livecourse and 0x00005371 for
         * livecouse. Swapping one spelling for the other in a reference silently selects a
         * different view id, not a compile error.
         */
        public static final int tv_item_public_livecouse_recent_course_status = 0x00005371;
        public static final int tv_item_public_livecouse_recent_course_time = 0x00005372;
        public static final int tv_item_public_livecouse_recent_coursename = 0x00005373;
        public static final int tv_item_public_livecouse_recent_studentcount = 0x00005374;
        public static final int tv_item_room_user_list_index = 0x00005375;
        public static final int tv_item_room_user_list_name = 0x00005376;
        public static final int tv_item_room_user_list_user_status = 0x00005377;
        public static final int tv_item_select_question_answer_option = 0x00005378;
        public static final int tv_item_share_title = 0x00005379;
        public static final int tv_item_study_center_continue_report_countdown = 0x0000537a;
        public static final int tv_item_study_center_report_course_name = 0x0000537b;
        public static final int tv_item_study_center_report_course_tip = 0x0000537c;
        public static final int tv_item_video_live_playback_section_date = 0x0000537d;
        public static final int tv_item_video_live_playback_section_name = 0x0000537e;
        public static final int tv_item_video_live_playback_section_state = 0x0000537f;
        /**
         * The xesmall fields come last among the tv_item_ names because 'x' is above every other
         * letter that follows tv_item_ in this list. The tv_js_engine field after them resumes the
         * run at 0x00005387 without a gap.
         */
        public static final int tv_item_xesmall_course_cart_course_date = 0x00005380;
        public static final int tv_item_xesmall_course_cart_course_edit = 0x00005381;
        public static final int tv_item_xesmall_course_cart_course_name = 0x00005382;
        public static final int tv_item_xesmall_course_cart_course_price = 0x00005383;
        public static final int tv_item_xesmall_course_cart_course_status = 0x00005384;
        public static final int tv_item_xesmall_course_cart_satisfaction = 0x00005385;
        public static final int tv_item_xesmall_course_cart_teacher_name = 0x00005386;
        public static final int tv_js_engine = 0x00005387;
        public static final int tv_key = 0x00005388;
        public static final int tv_knownledge_break_price = 0x00005389;
        public static final int tv_knownledge_break_price_origin = 0x0000538a;
        public static final int tv_knownledge_break_promotion_price = 0x0000538b;
        public static final int tv_knownledge_break_promotion_type = 0x0000538c;
        public static final int tv_label = 0x0000538d;
        public static final int tv_large_view = 0x0000538e;
        public static final int tv_last = 0x0000538f;
        public static final int tv_last_played_position_tip_title = 0x00005390;
        public static final int tv_layout_bottom_delete = 0x00005391;
        public static final int tv_layout_bottom_select_all = 0x00005392;
        public static final int tv_layout_live_video_subject_course_item_coursename = 0x00005393;
        public static final int tv_layout_live_video_time = 0x00005394;
        public static final int tv_layout_video_subject_course_item_all_course_count = 0x00005395;
        public static final int tv_layout_video_subject_course_item_coursename = 0x00005396;
        public static final int tv_layout_video_subject_course_item_finish_days = 0x00005397;
        public static final int tv_layout_video_subject_course_item_tips = 0x00005398;
        /**
         * Field order is plain character-code order of the names, and the ids rise with it. Digits
         * (0x30 to 0x39) sort below '_' (0x5F), which sorts below lowercase letters. So subjec123t
         * comes first because '1' is below 't'. Then subject_11course comes before subject_course
         * because '1' is below 'c'. These are three separate identifiers with three separate ids
         * and must be referenced exactly as spelled.
         */
        public static final int tv_layout_zhibo_video_subjec123t_course_item_time = 0x00005399;
        public static final int tv_layout_zhibo_video_subject_11course_item_time = 0x0000539a;
        public static final int tv_layout_zhibo_video_subject_course_item_time = 0x0000539b;
        public static final int tv_layout_zhibo_video_subject_course_item_tips = 0x0000539c;
        public static final int tv_layout_zhibo_video_subject_course_item_validity = 0x0000539d;
        public static final int tv_lead_ext_1 = 0x0000539e;
        public static final int tv_lead_ext_2 = 0x0000539f;
        public static final int tv_leads_btn = 0x000053a0;
        public static final int tv_leads_subtitle = 0x000053a1;
        public static final int tv_leads_title = 0x000053a2;
        public static final int tv_lecture_attr = 0x000053a3;
        public static final int tv_lecture_name = 0x000053a4;
        public static final int tv_left = 0x000053a5;
        public static final int tv_level = 0x000053a6;
        public static final int tv_level_title = 0x000053a7;
        public static final int tv_lib_share_title = 0x000053a8;
        public static final int tv_like = 0x000053a9;
        public static final int tv_list = 0x000053aa;
        public static final int tv_listview_push_footer_loadmore = 0x000053ab;
        public static final int tv_listview_push_header_title = 0x000053ac;
        public static final int tv_listview_push_header_update = 0x000053ad;
        public static final int tv_liveplayback_point_name = 0x000053ae;
        public static final int tv_liveplayback_video_play_tip = 0x000053af;
        public static final int tv_liveplayback_video_section_name = 0x000053b0;
        public static final int tv_load = 0x000053b1;
        public static final int tv_load_describe = 0x000053b2;
        public static final int tv_load_minify = 0x000053b3;
        public static final int tv_load_tip = 0x000053b4;
        public static final int tv_loading = 0x000053b5;
        public static final int tv_loading_pic_error = 0x000053b6;
        public static final int tv_loading_tip = 0x000053b7;
        public static final int tv_lock = 0x000053b8;
        /**
         * These five fields sort by their final letter, d, e, i, v, w, and so hold five
         * consecutive ids, 0x000053b9 to 0x000053bd.
         */
        public static final int tv_log_tab_d = 0x000053b9;
        public static final int tv_log_tab_e = 0x000053ba;
        public static final int tv_log_tab_i = 0x000053bb;
        public static final int tv_log_tab_v = 0x000053bc;
        public static final int tv_log_tab_w = 0x000053bd;
        public static final int tv_login_password_hint = 0x000053be;
        public static final int tv_login_register = 0x000053bf;
        public static final int tv_login_subtitle = 0x000053c0;
        public static final int tv_login_tip = 0x000053c1;
        public static final int tv_login_title = 0x000053c2;
        public static final int tv_login_title_reg = 0x000053c3;
        public static final int tv_lrc_empty = 0x000053c4;
        public static final int tv_marketing_good_flag_one_one = 0x000053c5;
        public static final int tv_marketing_good_flag_one_two = 0x000053c6;
        public static final int tv_marketing_good_price_one_one = 0x000053c7;
        public static final int tv_marketing_good_price_one_two = 0x000053c8;
        public static final int tv_mask_phone = 0x000053c9;
        public static final int tv_medal_list_tip = 0x000053ca;
        public static final int tv_menu = 0x000053cb;
        public static final int tv_message = 0x000053cc;
        public static final int tv_mine_binding_childusername = 0x000053cd;
        public static final int tv_mine_edit_user_info = 0x000053ce;
        public static final int tv_mine_info_binding = 0x000053cf;
        public static final int tv_mine_info_child_account_hint = 0x000053d0;
        public static final int tv_mine_info_child_account_tip = 0x000053d1;
        public static final int tv_mine_info_child_english_name = 0x000053d2;
        public static final int tv_mine_info_child_name_tip = 0x000053d3;
        public static final int tv_mine_info_child_real_name = 0x000053d4;
        public static final int tv_mine_info_gold_tip = 0x000053d5;
        public static final int tv_mine_info_grade_tip = 0x000053d6;
        public static final int tv_mine_info_level_tip = 0x000053d7;
        public static final int tv_mine_info_region_tip = 0x000053d8;
        public static final int tv_mine_info_service_phone = 0x000053d9;
        public static final int tv_mine_left_menu_account = 0x000053da;
        public static final int tv_mine_left_menu_balance = 0x000053db;
        public static final int tv_mine_left_menu_collection = 0x000053dc;
        public static final int tv_mine_left_menu_customer_service_center = 0x000053dd;
        public static final int tv_mine_left_menu_english_abc = 0x000053de;
        public static final int tv_mine_left_menu_english_book = 0x000053df;
        public static final int tv_mine_left_menu_exchange_station = 0x000053e0;
        public static final int tv_mine_left_menu_gold_shop = 0x000053e1;
        public static final int tv_mine_left_menu_local_course = 0x000053e2;
        public static final int tv_mine_left_menu_my_gold = 0x000053e3;
        public static final int tv_mine_left_menu_my_orders = 0x000053e4;
        public static final int tv_mine_left_menu_order = 0x000053e5;
        public static final int tv_mine_left_menu_outof_course = 0x000053e6;
        public static final int tv_mine_left_menu_setting = 0x000053e7;
        public static final int tv_mine_left_menu_teacher_good_center = 0x000053e8;
        /**
         * This name mixes case and sorts after every tv_mine_left_menu_ field because '_' (0x5F)
         * is below 'm' (0x6D) at the first differing character. Java identifiers are
         * case-sensitive, so references must match goldTotal exactly.
         */
        public static final int tv_mine_leftmenu_goldTotal = 0x000053e9;
        public static final int tv_mine_leftmenu_level = 0x000053ea;
        public static final int tv_mine_leftmenu_nickname = 0x000053eb;
        public static final int tv_mine_medal_backgroud = 0x000053ec;
        public static final int tv_mine_medal_nickname = 0x000053ed;
        public static final int tv_mine_medal_teacher_grade = 0x000053ee;
        public static final int tv_mine_medal_username = 0x000053ef;
        public static final int tv_minify = 0x000053f0;
        public static final int tv_minute_1 = 0x000053f1;
        public static final int tv_minute_2 = 0x000053f2;
        public static final int tv_minute_unit = 0x000053f3;
        public static final int tv_more = 0x000053f4;
        public static final int tv_moretext = 0x000053f5;
        public static final int tv_msg = 0x000053f6;
        public static final int tv_msg_click = 0x000053f7;
        public static final int tv_msg_stack_tips = 0x000053f8;
        /**
         * tv_multi_count precedes the tv_multiple_ fields because '_' is below 'p'. The same rule
         * places tv_name ahead of tv_name_card and tv_no ahead of tv_normal_price_origin.
         */
        public static final int tv_multi_count = 0x000053f9;
        public static final int tv_multiple_choices_sure = 0x000053fa;
        public static final int tv_multiple_filter_reset = 0x000053fb;
        public static final int tv_multiple_filter_sure = 0x000053fc;
        public static final int tv_music_name = 0x000053fd;
        public static final int tv_name = 0x000053fe;
        public static final int tv_name_card = 0x000053ff;
        public static final int tv_name_trips = 0x00005400;
        public static final int tv_net_delay = 0x00005401;
        public static final int tv_net_text = 0x00005402;
        public static final int tv_network_item_name = 0x00005403;
        public static final int tv_network_item_state = 0x00005404;
        public static final int tv_next = 0x00005405;
        public static final int tv_nickname = 0x00005406;
        public static final int tv_no = 0x00005407;
        public static final int tv_no_goto_buy = 0x00005408;
        public static final int tv_no_include_teacher_voice_list = 0x00005409;
        public static final int tv_no_live_title = 0x0000540a;
        public static final int tv_no_right_tips = 0x0000540b;
        public static final int tv_normal_price_origin = 0x0000540c;
        public static final int tv_normal_price_text = 0x0000540d;
        public static final int tv_notice_enter_remind_tip = 0x0000540e;
        public static final int tv_notice_manager_common = 0x0000540f;
        public static final int tv_notice_manager_common_last_date = 0x00005410;
        public static final int tv_notice_manager_homework_exercise = 0x00005411;
        public static final int tv_notice_manager_homework_exercise_last_date = 0x00005412;
        public static final int tv_notice_manager_live = 0x00005413;
        /**
         * This is the highest id in the run. Appending a name that sorts after this one would,
         * under the same step-of-one pattern, take 0x00005415. Inserting a name anywhere earlier
         * would push every later value up by one. Any class compiled against the old numbers keeps
         * them inlined until it is rebuilt.
         */
        public static final int tv_notice_manager_live_last_date = 0x00005414;
    }
}
