package com.garrora.publish.video.exo;

// Maps view resource names to their integer id values.
public final class R2 {

  /**
   * Every field is a static final int set from a literal, so each one is a compile-time constant.
   * Callers get the number copied into their own class files, and they may use it as a switch case
   * label or an annotation argument. Changing a value here has no effect on a caller until that
   * caller is recompiled as well.
   */
  public static final class id {
    /**
     * Values start here at 0x4e2e (20014) and rise by exactly one per field, down to 0x4fbf
     * (20415) on the last entry. That makes 402 ids, since 0x4fbf - 0x4e2e = 401, plus one. A
     * decimal id seen at run time can be placed by its offset from this first value. No two fields
     * share a value, which any switch over these ids depends on, because duplicate case labels do
     * not compile.
     */
    public static final int tvCountLeft = 0x4e2e;
    public static final int tvCouponDes = 0x4e2f;
    public static final int tvCourseTime01 = 0x4e30;
    public static final int tvCourseTime02 = 0x4e31;
    public static final int tvCourseTimeSmall = 0x4e32;
    public static final int tvDay01 = 0x4e33;
    public static final int tvDay02 = 0x4e34;
    public static final int tvDayDot01 = 0x4e35;
    public static final int tvDayDot02 = 0x4e36;
    public static final int tvDayDotSmall = 0x4e37;
    public static final int tvDaySmall = 0x4e38;
    public static final int tvDes = 0x4e39;
    public static final int tvDuration = 0x4e3a;
    public static final int tvGet = 0x4e3b;
    public static final int tvGoodName = 0x4e3c;
    public static final int tvGoodsCount = 0x4e3d;
    public static final int tvGoodsDetailImage = 0x4e3e;
    public static final int tvGoodsDetailIndicatorText = 0x4e3f;
    public static final int tvGoodsDetailVideo = 0x4e40;
    public static final int tvGoto = 0x4e41;
    public static final int tvItemSubListContent = 0x4e42;
    public static final int tvItemSubListTime = 0x4e43;
    public static final int tvItemSubListTitle = 0x4e44;
    public static final int tvKnowledgeList = 0x4e45;
    public static final int tvMoney = 0x4e46;
    public static final int tvMsgBubbleText = 0x4e47;
    public static final int tvMsgChannelContent = 0x4e48;
    public static final int tvMsgChannelTime = 0x4e49;
    public static final int tvMsgChannelTitle = 0x4e4a;
    public static final int tvMsgSubListTitle = 0x4e4b;
    public static final int tvNoReason = 0x4e4c;
    public static final int tvPrice = 0x4e4d;
    public static final int tvPriceEstimate = 0x4e4e;
    public static final int tvProgress = 0x4e4f;
    public static final int tvProjectionView = 0x4e50;
    public static final int tvRecommend = 0x4e51;
    public static final int tvRecommendTitle = 0x4e52;
    public static final int tvSelect = 0x4e53;
    public static final int tvServiceText = 0x4e54;
    public static final int tvShowDay01 = 0x4e55;
    public static final int tvShowDay02 = 0x4e56;
    public static final int tvShowDaySmall = 0x4e57;
    public static final int tvSpeaking = 0x4e58;
    public static final int tvSubTitle = 0x4e59;
    public static final int tvSubject01 = 0x4e5a;
    public static final int tvSubject02 = 0x4e5b;
    public static final int tvSubjectSmall = 0x4e5c;
    public static final int tvSubmit = 0x4e5d;
    public static final int tvTag = 0x4e5e;
    public static final int tvTagText = 0x4e5f;
    public static final int tvTask01 = 0x4e60;
    public static final int tvTask02 = 0x4e61;
    public static final int tvTask03 = 0x4e62;
    public static final int tvTaskLine = 0x4e63;
    public static final int tvText = 0x4e64;
    public static final int tvTime = 0x4e65;
    public static final int tvTip = 0x4e66;
    public static final int tvTitle = 0x4e67;
    /**
     * A name that is a prefix of another sorts first, so tvTitle (0x4e67) comes right before
     * tvTitle01 (0x4e68). The same rule places tv_audio before tv_audio_name.
     */
    public static final int tvTitle01 = 0x4e68;
    public static final int tvTitle02 = 0x4e69;
    public static final int tvTitleSmall = 0x4e6a;
    public static final int tvToCourse01 = 0x4e6b;
    public static final int tvToCourse02 = 0x4e6c;
    public static final int tvToCourseSmall = 0x4e6d;
    public static final int tvTypeName = 0x4e6e;
    /**
     * Names are ordered by raw character code, not by a case-blind alphabet, and the values follow
     * that order. Uppercase letters sort before the underscore, so every tvXxx name comes ahead of
     * tv_1. That puts tvCountLeft at 0x4e2e and tv_1 at 0x4e6f, 65 places (0x41) apart. Keeping
     * both the sorted order and the one-step spacing means a name inserted mid-list pushes every
     * later value up by one. For example, an entry placed just before tv_1 would make tv_1 0x4e70.
     */
    public static final int tv_1 = 0x4e6f;
    public static final int tv_2 = 0x4e70;
    public static final int tv_3 = 0x4e71;
    /**
     * Digits sort before letters, so tv_3 (0x4e71) is followed directly by tv_about_copyright
     * (0x4e72).
     */
    public static final int tv_about_copyright = 0x4e72;
    public static final int tv_about_version = 0x4e73;
    public static final int tv_account = 0x4e74;
    public static final int tv_aclass_book_knowledge_content = 0x4e75;
    public static final int tv_aclass_book_knowledge_title = 0x4e76;
    public static final int tv_aclass_class_room_native_book_redeem_now = 0x4e77;
    public static final int tv_activity_answer_question_detail_evalution = 0x4e78;
    public static final int tv_activity_answer_teacher_evalution_commit = 0x4e79;
    public static final int tv_activity_answer_teacher_four_question = 0x4e7a;
    public static final int tv_activity_answer_teacher_one_question = 0x4e7b;
    public static final int tv_activity_answer_teacher_three_question = 0x4e7c;
    public static final int tv_activity_answer_teacher_two_question = 0x4e7d;
    public static final int tv_activity_aready_submit_homework_counttime = 0x4e7e;
    public static final int tv_activity_aready_submit_homework_papertest_resetcommit_reason = 0x4e7f;
    public static final int tv_activity_aready_submit_homework_reson_text = 0x4e80;
    public static final int tv_activity_aready_submit_homeworkn_teacher_name = 0x4e81;
    public static final int tv_activity_authentication_phone = 0x4e82;
    public static final int tv_activity_capture_alert_message = 0x4e83;
    public static final int tv_activity_complete_seek = 0x4e84;
    public static final int tv_activity_correct_finished_homework_average_score = 0x4e85;
    public static final int tv_activity_correct_finished_homework_evalution = 0x4e86;
    public static final int tv_activity_correct_finished_homework_goldnum = 0x4e87;
    public static final int tv_activity_correct_finished_homework_no_ranking = 0x4e88;
    public static final int tv_activity_correct_finished_homework_teacher_comment_word = 0x4e89;
    public static final int tv_activity_correct_finished_homework_voice_duration = 0x4e8a;
    public static final int tv_activity_courseinfo_online_test_msg = 0x4e8b;
    public static final int tv_activity_english_word_bottom_tip = 0x4e8c;
    public static final int tv_activity_english_word_chapter_name = 0x4e8d;
    public static final int tv_activity_english_word_confirm_question_tip = 0x4e8e;
    public static final int tv_activity_english_word_error_word_paper = 0x4e8f;
    public static final int tv_activity_english_word_finish_num = 0x4e90;
    public static final int tv_activity_english_word_passtest_button = 0x4e91;
    public static final int tv_activity_english_word_passtest_total_num = 0x4e92;
    public static final int tv_activity_english_word_question_bottom_tip = 0x4e93;
    public static final int tv_activity_english_word_question_finish_num = 0x4e94;
    public static final int tv_activity_english_word_question_wait_study = 0x4e95;
    public static final int tv_activity_english_word_result = 0x4e96;
    public static final int tv_activity_english_word_result_again = 0x4e97;
    public static final int tv_activity_english_word_result_check_error_exercise = 0x4e98;
    public static final int tv_activity_english_word_result_error_num = 0x4e99;
    public static final int tv_activity_english_word_result_error_word_paper = 0x4e9a;
    public static final int tv_activity_english_word_result_right_num = 0x4e9b;
    public static final int tv_activity_english_word_result_right_rate = 0x4e9c;
    public static final int tv_activity_english_word_result_right_rate_tip = 0x4e9d;
    public static final int tv_activity_english_word_result_study_day = 0x4e9e;
    public static final int tv_activity_english_word_result_study_word_num = 0x4e9f;
    public static final int tv_activity_english_word_result_tip = 0x4ea0;
    public static final int tv_activity_english_word_result_total_num = 0x4ea1;
    public static final int tv_activity_english_word_total_num = 0x4ea2;
    public static final int tv_activity_english_word_upload_tip = 0x4ea3;
    public static final int tv_activity_english_word_voice_button = 0x4ea4;
    public static final int tv_activity_english_word_voice_score_star = 0x4ea5;
    public static final int tv_activity_english_word_wait_study = 0x4ea6;
    public static final int tv_activity_homework_aggregation_meterail_title = 0x4ea7;
    public static final int tv_activity_homework_correct_voice_meterial_text = 0x4ea8;
    public static final int tv_activity_homework_correct_voice_mypronouce = 0x4ea9;
    public static final int tv_activity_homework_correct_voice_topic_paper_tip = 0x4eaa;
    public static final int tv_activity_homework_correct_voice_topic_word = 0x4eab;
    public static final int tv_activity_homework_meterial_choice_answer = 0x4eac;
    public static final int tv_activity_homework_meterial_choice_answer_status_title = 0x4ead;
    public static final int tv_activity_homework_meterial_choice_voice_tip = 0x4eae;
    public static final int tv_activity_homework_papertest_answer_timecountdown = 0x4eaf;
    public static final int tv_activity_homework_papertest_count_down = 0x4eb0;
    public static final int tv_activity_homework_papertest_gold_num_upload_tip = 0x4eb1;
    public static final int tv_activity_homework_papertest_remind_upload_title = 0x4eb2;
    public static final int tv_activity_homework_take_photo_topic_pager_title = 0x4eb3;
    public static final int tv_activity_homework_voice_topic_paper_tip = 0x4eb4;
    public static final int tv_activity_homework_voice_topic_paper_tip_two = 0x4eb5;
    public static final int tv_activity_homework_voice_topic_paper_top_score = 0x4eb6;
    public static final int tv_activity_homework_voice_topic_word = 0x4eb7;
    public static final int tv_activity_mybalance_list_title = 0x4eb8;
    public static final int tv_activity_password_setting_phone = 0x4eb9;
    public static final int tv_activity_tag = 0x4eba;
    public static final int tv_activity_title = 0x4ebb;
    public static final int tv_ad_count_time = 0x4ebc;
    public static final int tv_add_head = 0x4ebd;
    public static final int tv_add_trips = 0x4ebe;
    public static final int tv_add_wx = 0x4ebf;
    public static final int tv_addremark_cancel = 0x4ec0;
    public static final int tv_addremark_ok = 0x4ec1;
    public static final int tv_address_edit_city = 0x4ec2;
    public static final int tv_address_manager_empty = 0x4ec3;
    public static final int tv_address_manager_to_order_list = 0x4ec4;
    public static final int tv_agreement = 0x4ec5;
    public static final int tv_allow = 0x4ec6;
    public static final int tv_answer_detail_head_info_upload_failed_tip = 0x4ec7;
    public static final int tv_answer_detail_head_info_upload_reset_content = 0x4ec8;
    public static final int tv_answer_detail_head_info_upload_reset_message = 0x4ec9;
    public static final int tv_answer_detail_head_info_upload_reset_tip = 0x4eca;
    public static final int tv_answer_detail_head_info_upload_success_content = 0x4ecb;
    public static final int tv_answer_detail_head_info_upload_success_message = 0x4ecc;
    public static final int tv_answer_detail_head_info_upload_time = 0x4ecd;
    public static final int tv_answer_detail_head_info_uploading_tip = 0x4ece;
    public static final int tv_answer_detail_head_info_user_level = 0x4ecf;
    public static final int tv_answer_detail_head_info_user_name = 0x4ed0;
    public static final int tv_answer_question_take_photo_tip = 0x4ed1;
    public static final int tv_answer_upload_remark_show = 0x4ed2;
    public static final int tv_app_update_version = 0x4ed3;
    public static final int tv_app_update_version_close = 0x4ed4;
    public static final int tv_app_update_version_content = 0x4ed5;
    public static final int tv_app_update_version_number = 0x4ed6;
    public static final int tv_app_update_version_title = 0x4ed7;
    public static final int tv_area = 0x4ed8;
    public static final int tv_area_confirm = 0x4ed9;
    public static final int tv_area_last = 0x4eda;
    public static final int tv_area_sub_title = 0x4edb;
    public static final int tv_area_title = 0x4edc;
    public static final int tv_aready_submit_recommit_button = 0x4edd;
    public static final int tv_aready_submit_reset_commit_button = 0x4ede;
    public static final int tv_aready_submit_time_tip = 0x4edf;
    public static final int tv_aready_submit_wait_correct_button = 0x4ee0;
    /**
     * The double underscore sorts ahead of tv_as_profiler_all because the underscore's code is
     * lower than every lowercase letter. Moving this line to where it reads more naturally would
     * break the ascending run of values.
     */
    public static final int tv_as_profiler__live_scheme_jump = 0x4ee1;
    public static final int tv_as_profiler_all = 0x4ee2;
    public static final int tv_as_profiler_app = 0x4ee3;
    public static final int tv_as_profiler_bury = 0x4ee4;
    public static final int tv_as_profiler_bury_cpi = 0x4ee5;
    public static final int tv_as_profiler_bury_cv = 0x4ee6;
    public static final int tv_as_profiler_bury_i = 0x4ee7;
    public static final int tv_as_profiler_bury_id = 0x4ee8;
    public static final int tv_as_profiler_bury_json = 0x4ee9;
    public static final int tv_as_profiler_cell = 0x4eea;
    public static final int tv_as_profiler_common_title = 0x4eeb;
    public static final int tv_as_profiler_crash = 0x4eec;
    public static final int tv_as_profiler_crash_notify = 0x4eed;
    public static final int tv_as_profiler_dev_opt = 0x4eee;
    public static final int tv_as_profiler_fps = 0x4eef;
    public static final int tv_as_profiler_h5 = 0x4ef0;
    public static final int tv_as_profiler_h5_c_jump = 0x4ef1;
    public static final int tv_as_profiler_h5_jump = 0x4ef2;
    public static final int tv_as_profiler_h5_jump_clear = 0x4ef3;
    public static final int tv_as_profiler_hos = 0x4ef4;
    public static final int tv_as_profiler_intent_jump = 0x4ef5;
    public static final int tv_as_profiler_logcat_copy = 0x4ef6;
    public static final int tv_as_profiler_logcat_ip = 0x4ef7;
    public static final int tv_as_profiler_logcat_open = 0x4ef8;
    public static final int tv_as_profiler_mini_screen_content = 0x4ef9;
    public static final int tv_as_profiler_mod_to_pro = 0x4efa;
    public static final int tv_as_profiler_mod_to_test = 0x4efb;
    public static final int tv_as_profiler_net_code = 0x4efc;
    public static final int tv_as_profiler_net_mth = 0x4efd;
    public static final int tv_as_profiler_net_req = 0x4efe;
    public static final int tv_as_profiler_net_req_pms = 0x4eff;
    public static final int tv_as_profiler_net_req_pms_ex = 0x4f00;
    public static final int tv_as_profiler_net_req_pms_tip = 0x4f01;
    public static final int tv_as_profiler_net_resp_format = 0x4f02;
    public static final int tv_as_profiler_net_resp_pms = 0x4f03;
    public static final int tv_as_profiler_net_url = 0x4f04;
    public static final int tv_as_profiler_notify_sw = 0x4f05;
    public static final int tv_as_profiler_test_dev = 0x4f06;
    public static final int tv_as_profiler_test_env = 0x4f07;
    public static final int tv_as_profiler_test_env_cur = 0x4f08;
    public static final int tv_as_profiler_test_env_id = 0x4f09;
    public static final int tv_as_profiler_test_fps = 0x4f0a;
    public static final int tv_as_profiler_test_notify = 0x4f0b;
    public static final int tv_as_profiler_test_npe = 0x4f0c;
    public static final int tv_as_profiler_test_security = 0x4f0d;
    public static final int tv_as_profiler_top_name = 0x4f0e;
    public static final int tv_as_profiler_top_stack = 0x4f0f;
    public static final int tv_as_profiler_top_tip = 0x4f10;
    public static final int tv_as_profiler_usr_info = 0x4f11;
    public static final int tv_as_profiler_usr_item_meta_key = 0x4f12;
    public static final int tv_as_profiler_usr_item_meta_value = 0x4f13;
    public static final int tv_ask_room_admin_teacher = 0x4f14;
    public static final int tv_ask_room_info_admin = 0x4f15;
    public static final int tv_ask_room_info_introduction = 0x4f16;
    public static final int tv_ask_room_info_introduction_teacher = 0x4f17;
    public static final int tv_ask_room_info_member = 0x4f18;
    public static final int tv_ask_room_info_name = 0x4f19;
    public static final int tv_audio = 0x4f1a;
    public static final int tv_audio_name = 0x4f1b;
    public static final int tv_audit_class_room_check_in_hour = 0x4f1c;
    public static final int tv_audit_class_room_check_in_minute = 0x4f1d;
    public static final int tv_audit_class_room_check_in_second = 0x4f1e;
    public static final int tv_audit_class_room_check_in_second_end = 0x4f1f;
    public static final int tv_audit_class_room_class_rate = 0x4f20;
    public static final int tv_audit_class_room_interactive_ranking_hint = 0x4f21;
    public static final int tv_audit_class_room_interactive_ranking_name_hint = 0x4f22;
    public static final int tv_audit_class_room_interactive_right_hint = 0x4f23;
    public static final int tv_audit_class_room_my_rate = 0x4f24;
    public static final int tv_audit_class_room_no_content_hint = 0x4f25;
    public static final int tv_audit_class_room_pre_test_rank = 0x4f26;
    public static final int tv_audit_class_room_right_wrong_press_content = 0x4f27;
    public static final int tv_audit_class_room_team_rate = 0x4f28;
    public static final int tv_author = 0x4f29;
    public static final int tv_b_title = 0x4f2a;
    public static final int tv_back = 0x4f2b;
    public static final int tv_base_dialog_cancel = 0x4f2c;
    public static final int tv_base_dialog_confirm = 0x4f2d;
    public static final int tv_base_dialog_content = 0x4f2e;
    public static final int tv_base_dialog_title = 0x4f2f;
    public static final int tv_birthday = 0x4f30;
    public static final int tv_block_time_cancel = 0x4f31;
    public static final int tv_block_time_confirm = 0x4f32;
    public static final int tv_book_num = 0x4f33;
    public static final int tv_bt = 0x4f34;
    public static final int tv_bt_other_way = 0x4f35;
    public static final int tv_btn = 0x4f36;
    public static final int tv_cache_size = 0x4f37;
    public static final int tv_cancel = 0x4f38;
    public static final int tv_card_bottom_cover_des = 0x4f39;
    public static final int tv_card_school_name = 0x4f3a;
    public static final int tv_category_title = 0x4f3b;
    public static final int tv_changeidentity_confirm = 0x4f3c;
    public static final int tv_changeidentity_tip = 0x4f3d;
    public static final int tv_chapter_name = 0x4f3e;
    public static final int tv_chat_announce_text = 0x4f3f;
    public static final int tv_chat_datum_content_null_tip = 0x4f40;
    public static final int tv_chat_datum_download_size = 0x4f41;
    public static final int tv_chat_datum_download_text = 0x4f42;
    public static final int tv_chat_datum_download_title = 0x4f43;
    public static final int tv_chat_datum_item_collectnum = 0x4f44;
    public static final int tv_chat_datum_item_time = 0x4f45;
    public static final int tv_chat_datum_item_title = 0x4f46;
    public static final int tv_chat_dialog_room_list_choose_item = 0x4f47;
    public static final int tv_chat_expression_gif_name = 0x4f48;
    public static final int tv_chat_group_announce_content_null = 0x4f49;
    public static final int tv_chat_group_announce_item_content = 0x4f4a;
    public static final int tv_chat_group_announce_item_first_content = 0x4f4b;
    public static final int tv_chat_group_announce_item_first_time = 0x4f4c;
    public static final int tv_chat_group_announce_item_time = 0x4f4d;
    public static final int tv_chat_group_message_again_send = 0x4f4e;
    public static final int tv_chat_group_message_send_item_person_count = 0x4f4f;
    public static final int tv_chat_group_message_send_item_text_content = 0x4f50;
    public static final int tv_chat_group_message_send_item_user_list = 0x4f51;
    public static final int tv_chat_group_message_send_person_count = 0x4f52;
    public static final int tv_chat_group_message_send_tip = 0x4f53;
    public static final int tv_chat_group_message_send_user_list = 0x4f54;
    public static final int tv_chat_group_message_send_voice_duration = 0x4f55;
    public static final int tv_chat_group_notice_send = 0x4f56;
    public static final int tv_chat_group_notice_send_content = 0x4f57;
    public static final int tv_chat_group_tab_name = 0x4f58;
    public static final int tv_chat_guest_info_address = 0x4f59;
    public static final int tv_chat_guest_info_gradename = 0x4f5a;
    public static final int tv_chat_guest_info_item_room_link_name = 0x4f5b;
    public static final int tv_chat_guest_info_level_name = 0x4f5c;
    public static final int tv_chat_guest_info_name = 0x4f5d;
    public static final int tv_chat_guest_info_nickname = 0x4f5e;
    public static final int tv_chat_message_alreadyread_tip = 0x4f5f;
    public static final int tv_chat_message_announce_content = 0x4f60;
    public static final int tv_chat_message_ban_bar_tip = 0x4f61;
    public static final int tv_chat_message_content = 0x4f62;
    public static final int tv_chat_message_content_content = 0x4f63;
    public static final int tv_chat_message_course_living_hint = 0x4f64;
    public static final int tv_chat_message_file_size = 0x4f65;
    public static final int tv_chat_message_file_suffix = 0x4f66;
    public static final int tv_chat_message_group_tip = 0x4f67;
    public static final int tv_chat_message_record = 0x4f68;
    public static final int tv_chat_message_sendtime = 0x4f69;
    public static final int tv_chat_message_show_unread = 0x4f6a;
    public static final int tv_chat_message_survery_evaluate_tip = 0x4f6b;
    public static final int tv_chat_message_survery_tip = 0x4f6c;
    public static final int tv_chat_message_text_detail = 0x4f6d;
    public static final int tv_chat_message_unread_tip = 0x4f6e;
    public static final int tv_chat_message_user_levelname = 0x4f6f;
    public static final int tv_chat_message_username = 0x4f70;
    public static final int tv_chat_message_voice_duration = 0x4f71;
    public static final int tv_chat_onlyteacher_text = 0x4f72;
    public static final int tv_chat_point_ban_bar_text = 0x4f73;
    public static final int tv_chat_point_empty_view = 0x4f74;
    public static final int tv_chat_point_list_from_last_mgs_time = 0x4f75;
    public static final int tv_chat_point_list_from_msg_content = 0x4f76;
    public static final int tv_chat_point_list_from_nickname = 0x4f77;
    public static final int tv_chat_point_list_is_valid = 0x4f78;
    public static final int tv_chat_point_record_message = 0x4f79;
    public static final int tv_chat_point_tab_name = 0x4f7a;
    public static final int tv_chat_room_admin = 0x4f7b;
    public static final int tv_chat_room_announce = 0x4f7c;
    public static final int tv_chat_room_announce_text = 0x4f7d;
    public static final int tv_chat_room_content = 0x4f7e;
    public static final int tv_chat_room_info_member = 0x4f7f;
    public static final int tv_chat_room_info_name_textaa = 0x4f80;
    public static final int tv_chat_room_introduction = 0x4f81;
    public static final int tv_chat_room_list_empty_view = 0x4f82;
    public static final int tv_chat_room_list_item_term = 0x4f83;
    public static final int tv_chat_room_time = 0x4f84;
    public static final int tv_chat_room_title = 0x4f85;
    public static final int tv_chat_roominfo_group_space = 0x4f86;
    public static final int tv_chat_search_result_tip = 0x4f87;
    public static final int tv_chat_service_notice_content = 0x4f88;
    public static final int tv_chat_service_notice_time = 0x4f89;
    public static final int tv_chat_service_notice_title = 0x4f8a;
    public static final int tv_chat_study_notice_content = 0x4f8b;
    public static final int tv_chat_study_notice_time = 0x4f8c;
    public static final int tv_chat_study_notice_title = 0x4f8d;
    public static final int tv_chat_study_res_text = 0x4f8e;
    public static final int tv_chat_system_message_content_null = 0x4f8f;
    public static final int tv_chat_task_content = 0x4f90;
    public static final int tv_chat_task_deadline = 0x4f91;
    public static final int tv_chat_task_title = 0x4f92;
    public static final int tv_chat_teacher_info_baseabstract = 0x4f93;
    public static final int tv_chat_teacher_info_grade_subject = 0x4f94;
    public static final int tv_chat_teacher_info_mainabstract = 0x4f95;
    public static final int tv_chat_teacher_info_name = 0x4f96;
    public static final int tv_chat_unread_empty_tip = 0x4f97;
    public static final int tv_chat_voice_up_flipping = 0x4f98;
    public static final int tv_check_user_cancel = 0x4f99;
    public static final int tv_check_user_submit = 0x4f9a;
    public static final int tv_check_user_tips = 0x4f9b;
    public static final int tv_check_user_title = 0x4f9c;
    public static final int tv_choose_local_image = 0x4f9d;
    public static final int tv_close = 0x4f9e;
    public static final int tv_comment = 0x4f9f;
    public static final int tv_comment_content = 0x4fa0;
    public static final int tv_comment_send = 0x4fa1;
    public static final int tv_comment_teacher_tag = 0x4fa2;
    public static final int tv_common_growth_style2 = 0x4fa3;
    public static final int tv_common_moments_author_description = 0x4fa4;
    public static final int tv_common_moments_author_name = 0x4fa5;
    public static final int tv_common_moments_card_type = 0x4fa6;
    public static final int tv_common_moments_comment = 0x4fa7;
    public static final int tv_common_moments_look_count = 0x4fa8;
    public static final int tv_common_moments_title = 0x4fa9;
    public static final int tv_common_moments_toolbar_look_count = 0x4faa;
    public static final int tv_common_new_task_get_reward = 0x4fab;
    public static final int tv_common_new_task_level = 0x4fac;
    public static final int tv_common_new_task_reward = 0x4fad;
    public static final int tv_common_toast = 0x4fae;
    public static final int tv_complete = 0x4faf;
    public static final int tv_complete_info_area = 0x4fb0;
    public static final int tv_complete_info_area_title = 0x4fb1;
    public static final int tv_complete_info_grade = 0x4fb2;
    public static final int tv_confirm = 0x4fb3;
    public static final int tv_content = 0x4fb4;
    public static final int tv_control_text = 0x4fb5;
    public static final int tv_correct_finished_reset_commit_button = 0x4fb6;
    public static final int tv_correct_finished_wait_correct_button = 0x4fb7;
    public static final int tv_count = 0x4fb8;
    public static final int tv_countdown = 0x4fb9;
    public static final int tv_coupon_tag = 0x4fba;
    public static final int tv_coupon_tag_promotion = 0x4fbb;
    public static final int tv_coupon_tag_special_crowd = 0x4fbc;
    public static final int tv_course_card_date = 0x4fbd;
    public static final int tv_course_card_difficult = 0x4fbe;
    /**
     * This is the highest value in the block. A field appended after it would take 0x4fc0 to keep
     * the one-step run, and its name would need to sort after this one to keep the order.
     */
    public static final int tv_course_card_foreign_teacher_desc = 0x4fbf;
  }
}
