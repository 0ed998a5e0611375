package com.garrora.publish.video.exo;

/**
 * Holds only constant int fields inside a nested class. The class is final and declares nothing of
 * its own, so nothing can extend it and callers reach every value statically, as in
 * R2.string.common_allow.
 */
public final class R2 {

    /**
     * Every field here is a static final int initialised from a literal, which makes it a
     * compile-time constant. javac copies the number into each class that reads it, so a changed
     * value does not reach callers until they are recompiled. The same property lets these names
     * appear in switch case labels and annotation arguments, where only constant expressions are
     * accepted.
     */
    public static final class string {
        /**
         * Values start at 0x5b41 and rise by exactly one per line in the order written, so a
         * field's value follows from its position. For example, the 10th field, common_birthday,
         * is 0x5b41 + 9 = 0x5b4a. Inserting or removing a line shifts the value of every field
         * below it by one.
         */
        public static final int common_allow = 0x5b41;
        /**
         * No two fields in this class share a value, because each is one above the one before it.
         * Code that switches over several of these depends on that, since duplicate case constants
         * do not compile.
         */
        public static final int common_app_name = 0x5b42;
        public static final int common_app_permission_desc = 0x5b43;
        public static final int common_are_you_sure_log_out = 0x5b44;
        public static final int common_are_you_sure_to_delete = 0x5b45;
        public static final int common_area = 0x5b46;
        public static final int common_avatar = 0x5b47;
        public static final int common_backto_video = 0x5b48;
        public static final int common_batch_tips = 0x5b49;
        public static final int common_birthday = 0x5b4a;
        public static final int common_camera = 0x5b4b;
        public static final int common_camera_error_server = 0x5b4c;
        public static final int common_camera_example_tips = 0x5b4d;
        public static final int common_camera_explain_txt = 0x5b4e;
        public static final int common_camera_has_un = 0x5b4f;
        public static final int common_camera_hint_txt = 0x5b50;
        public static final int common_camera_success = 0x5b51;
        public static final int common_camera_txt = 0x5b52;
        public static final int common_cancel = 0x5b53;
        public static final int common_catalogue = 0x5b54;
        public static final int common_choose_local_images = 0x5b55;
        public static final int common_complite_study_title = 0x5b56;
        public static final int common_confirm = 0x5b57;
        public static final int common_continue_learning = 0x5b58;
        public static final int common_current_version = 0x5b59;
        public static final int common_data_data_txt = 0x5b5a;
        public static final int common_data_empty_txt = 0x5b5b;
        public static final int common_data_error_txt = 0x5b5c;
        public static final int common_data_no_activate_txt = 0x5b5d;
        public static final int common_data_no_shop = 0x5b5e;
        public static final int common_data_no_study_report = 0x5b5f;
        public static final int common_data_no_txt = 0x5b60;
        public static final int common_data_notrack_txt = 0x5b61;
        public static final int common_data_page_not_txt = 0x5b62;
        public static final int common_data_raz_txt = 0x5b63;
        public static final int common_data_scan_txt = 0x5b64;
        public static final int common_describe_content_one_close = 0x5b65;
        public static final int common_describe_content_one_open = 0x5b66;
        public static final int common_describe_content_two_close = 0x5b67;
        public static final int common_describe_content_two_open = 0x5b68;
        public static final int common_dialog_affirm_agreement = 0x5b69;
        public static final int common_dialog_consent_activation = 0x5b6a;
        public static final int common_dialog_one_step_away = 0x5b6b;
        public static final int common_dialog_renew_agreement = 0x5b6c;
        public static final int common_dokit_info_view = 0x5b6d;
        public static final int common_feedback_edittext_hint = 0x5b6e;
        public static final int common_feedback_tips_text = 0x5b6f;
        public static final int common_feedbackbtn_fail = 0x5b70;
        public static final int common_feedbackbtn_text = 0x5b71;
        public static final int common_file_md5_error = 0x5b72;
        public static final int common_fix = 0x5b73;
        public static final int common_gender = 0x5b74;
        public static final int common_go_activation = 0x5b75;
        public static final int common_go_activation_textbook = 0x5b76;
        public static final int common_google_play_services_enable_button = 0x5b77;
        public static final int common_google_play_services_enable_text = 0x5b78;
        public static final int common_google_play_services_enable_title = 0x5b79;
        public static final int common_google_play_services_install_button = 0x5b7a;
        public static final int common_google_play_services_install_text = 0x5b7b;
        public static final int common_google_play_services_install_title = 0x5b7c;
        public static final int common_google_play_services_notification_channel_name = 0x5b7d;
        public static final int common_google_play_services_notification_ticker = 0x5b7e;
        public static final int common_google_play_services_unknown_issue = 0x5b7f;
        /**
         * This step from 0x5b7f to 0x5b80 is the same +1 as everywhere else; only the carry into
         * the next hex digit differs.
         */
        public static final int common_google_play_services_unsupported_text = 0x5b80;
        public static final int common_google_play_services_update_button = 0x5b81;
        public static final int common_google_play_services_update_text = 0x5b82;
        public static final int common_google_play_services_update_title = 0x5b83;
        public static final int common_google_play_services_updating_text = 0x5b84;
        public static final int common_google_play_services_wear_update_text = 0x5b85;
        public static final int common_gotocheck_text = 0x5b86;
        public static final int common_gotoplay_gamecard_text = 0x5b87;
        public static final int common_gotoshare_text = 0x5b88;
        public static final int common_grade = 0x5b89;
        public static final int common_home_page_refresh_default = 0x5b8a;
        public static final int common_home_page_refreshing = 0x5b8b;
        public static final int common_home_page_release_refresh = 0x5b8c;
        public static final int common_i_have_read_and_agree = 0x5b8d;
        public static final int common_i_konw = 0x5b8e;
        public static final int common_last_step = 0x5b8f;
        public static final int common_loading = 0x5b90;
        public static final int common_location = 0x5b91;
        public static final int common_login_out_token_tip = 0x5b92;
        public static final int common_login_success = 0x5b93;
        public static final int common_logoff_left_btn = 0x5b94;
        public static final int common_logoff_msg = 0x5b95;
        public static final int common_logoff_right_btn = 0x5b96;
        public static final int common_lottie_feedback = 0x5b97;
        public static final int common_lottie_loading = 0x5b98;
        public static final int common_lottie_scan = 0x5b99;
        public static final int common_lottie_scaning = 0x5b9a;
        public static final int common_lottie_scaning_fail = 0x5b9b;
        public static final int common_lottie_submit_success = 0x5b9c;
        public static final int common_main_activate_card_back_to_video = 0x5b9d;
        public static final int common_main_activate_text = 0x5b9e;
        public static final int common_main_aio_nocard_desc = 0x5b9f;
        public static final int common_main_aio_nocard_title = 0x5ba0;
        public static final int common_main_light_card = 0x5ba1;
        public static final int common_main_offline_tips_text = 0x5ba2;
        public static final int common_main_scan_text = 0x5ba3;
        public static final int common_main_take_text = 0x5ba4;
        public static final int common_main_watch_books = 0x5ba5;
        public static final int common_net_error = 0x5ba6;
        public static final int common_net_error_try = 0x5ba7;
        public static final int common_net_no_wifi = 0x5ba8;
        public static final int common_net_off = 0x5ba9;
        /**
         * A name that is a prefix of a longer name comes first. That is why common_net_off
         * (0x5ba9) sits directly before common_net_off_2 (0x5baa).
         */
        public static final int common_net_off_2 = 0x5baa;
        public static final int common_net_use_4g = 0x5bab;
        public static final int common_net_use_4g_flow = 0x5bac;
        public static final int common_net_use_wifi_flow = 0x5bad;
        public static final int common_net_use_wifi_flow_2 = 0x5bae;
        public static final int common_newversion_text = 0x5baf;
        public static final int common_next_step = 0x5bb0;
        public static final int common_nickname = 0x5bb1;
        public static final int common_no = 0x5bb2;
        public static final int common_no_card = 0x5bb3;
        public static final int common_no_more_data = 0x5bb4;
        public static final int common_nomore_notice_text = 0x5bb5;
        public static final int common_notice = 0x5bb6;
        public static final int common_notice_title = 0x5bb7;
        public static final int common_nowx_notice_text = 0x5bb8;
        public static final int common_open_on_phone = 0x5bb9;
        public static final int common_oss_upload_fail = 0x5bba;
        public static final int common_out = 0x5bbb;
        public static final int common_out_double_click = 0x5bbc;
        public static final int common_paipi_feedback_wrong = 0x5bbd;
        public static final int common_paipi_photo_again = 0x5bbe;
        public static final int common_paipi_photo_another_page = 0x5bbf;
        public static final int common_paipi_photo_once_again = 0x5bc0;
        public static final int common_paipi_question_correct_number = 0x5bc1;
        public static final int common_paipi_question_correct_rate = 0x5bc2;
        public static final int common_paipi_question_number = 0x5bc3;
        public static final int common_paipi_sorry_not_find = 0x5bc4;
        public static final int common_paipi_watch_answer = 0x5bc5;
        public static final int common_paipi_your_question_result = 0x5bc6;
        public static final int common_parent = 0x5bc7;
        public static final int common_pdf_scan_download_dialog_hint_content = 0x5bc8;
        public static final int common_photo_again = 0x5bc9;
        public static final int common_photo_tips_1 = 0x5bca;
        public static final int common_photo_tips_2 = 0x5bcb;
        public static final int common_photo_tips_title = 0x5bcc;
        public static final int common_please_select = 0x5bcd;
        public static final int common_privacy_policy_abstract_title = 0x5bce;
        public static final int common_privacy_related_context = 0x5bcf;
        public static final int common_proxy_host = 0x5bd0;
        public static final int common_proxy_port = 0x5bd1;
        public static final int common_push_loadmore_text = 0x5bd2;
        public static final int common_record = 0x5bd3;
        public static final int common_refresh_net = 0x5bd4;
        public static final int common_reload_text = 0x5bd5;
        public static final int common_rewake_camera_hint = 0x5bd6;
        public static final int common_rewake_hascard_desc = 0x5bd7;
        public static final int common_rewake_nocard_desc = 0x5bd8;
        public static final int common_rewake_title = 0x5bd9;
        public static final int common_rewanke_camera_example = 0x5bda;
        public static final int common_scan_error_txt = 0x5bdb;
        public static final int common_scan_video_null = 0x5bdc;
        public static final int common_sdk_info_select_title = 0x5bdd;
        public static final int common_select_area = 0x5bde;
        public static final int common_select_area_sub = 0x5bdf;
        public static final int common_select_avatar = 0x5be0;
        public static final int common_select_book_tips01 = 0x5be1;
        public static final int common_select_book_tips02 = 0x5be2;
        public static final int common_select_book_tips03 = 0x5be3;
        public static final int common_select_grade = 0x5be4;
        public static final int common_select_grade_sub = 0x5be5;
        public static final int common_select_sex = 0x5be6;
        public static final int common_selelct_from_alubm = 0x5be7;
        public static final int common_sex_boy = 0x5be8;
        public static final int common_sex_girl = 0x5be9;
        public static final int common_share_fail_notice = 0x5bea;
        public static final int common_share_item_qq = 0x5beb;
        public static final int common_share_item_qqgroup = 0x5bec;
        public static final int common_share_item_wx = 0x5bed;
        public static final int common_share_item_wxgroup = 0x5bee;
        public static final int common_shop_car_text = 0x5bef;
        public static final int common_shop_nodata_text = 0x5bf0;
        public static final int common_signin_button_text = 0x5bf1;
        public static final int common_signin_button_text_long = 0x5bf2;
        public static final int common_spread_experience = 0x5bf3;
        public static final int common_str_loading_tip = 0x5bf4;
        public static final int common_student = 0x5bf5;
        public static final int common_study_report_doc = 0x5bf6;
        public static final int common_sure = 0x5bf7;
        public static final int common_text_studytrack_item_text_count = 0x5bf8;
        public static final int common_text_studytrack_item_text_count_value = 0x5bf9;
        public static final int common_text_studytrack_item_text_time = 0x5bfa;
        public static final int common_text_studytrack_item_text_time_value = 0x5bfb;
        public static final int common_text_typeface_aio_number = 0x5bfc;
        public static final int common_text_typeface_bold = 0x5bfd;
        public static final int common_text_typeface_money_number_bold = 0x5bfe;
        public static final int common_text_typeface_normal = 0x5bff;
        /**
         * 0x5bff + 1 = 0x5c00, so the sequence continues across this rollover with no gap.
         */
        public static final int common_text_typeface_number = 0x5c00;
        public static final int common_text_typeface_number_bold = 0x5c01;
        public static final int common_text_typeface_sourcehanserifcn_bold = 0x5c02;
        /**
         * The double underscore puts this name ahead of common_tourist_agree_just_skim. At the
         * first differing character, '_' (0x5F) is lower than 'a' (0x61).
         */
        public static final int common_tourist__agreement_privacy_three = 0x5c03;
        public static final int common_tourist_agree_just_skim = 0x5c04;
        public static final int common_tourist_agreement_privacy_one = 0x5c05;
        public static final int common_tourist_agreement_privacy_respect = 0x5c06;
        public static final int common_tourist_agreement_privacy_two = 0x5c07;
        public static final int common_tourist_end = 0x5c08;
        public static final int common_tourist_not_agree_close_window = 0x5c09;
        public static final int common_tourist_not_support = 0x5c0a;
        public static final int common_tourist_reminder = 0x5c0b;
        public static final int common_tourist_request_formal_interface = 0x5c0c;
        public static final int common_try = 0x5c0d;
        public static final int common_upload_fail_text = 0x5c0e;
        public static final int common_use = 0x5c0f;
        public static final int common_use_device_with_browser_download = 0x5c10;
        public static final int common_use_photo = 0x5c11;
        public static final int common_user_about_evrirex_book = 0x5c12;
        public static final int common_user_agreement_privacy = 0x5c13;
        /**
         * Names are ordered by character code, not case-insensitively. At the first difference
         * from common_user_agreement_privacy_ands, uppercase 'S' (0x53) is lower than 'a' (0x61),
         * so this field gets 0x5c14 and _ands gets 0x5c15.
         */
        public static final int common_user_agreement_privacy_Stop_sign = 0x5c14;
        public static final int common_user_agreement_privacy_ands = 0x5c15;
        public static final int common_user_agreement_privacy_comma = 0x5c16;
        public static final int common_user_agreement_privacy_consent = 0x5c17;
        public static final int common_user_agreement_privacy_explain = 0x5c18;
        public static final int common_user_agreement_privacy_one = 0x5c19;
        public static final int common_user_agreement_privacy_read = 0x5c1a;
        public static final int common_user_agreement_privacy_respect = 0x5c1b;
        public static final int common_user_agreement_privacy_three = 0x5c1c;
        public static final int common_user_agreement_privacy_title = 0x5c1d;
        public static final int common_user_agreement_privacy_two = 0x5c1e;
        public static final int common_user_agreement_service_title = 0x5c1f;
        public static final int common_user_batch_record = 0x5c20;
        public static final int common_user_card = 0x5c21;
        public static final int common_user_child_agreement_privacy_title = 0x5c22;
        public static final int common_user_child_privacy = 0x5c23;
        public static final int common_user_child_privacy_policy = 0x5c24;
        public static final int common_user_child_privacy_title = 0x5c25;
        public static final int common_user_custom_service = 0x5c26;
        public static final int common_user_info_select_title = 0x5c27;
        public static final int common_user_learning_track = 0x5c28;
        public static final int common_user_name = 0x5c29;
        public static final int common_user_no_browser = 0x5c2a;
        public static final int common_user_personal_info_protect_privacy = 0x5c2b;
        public static final int common_user_personal_info_protect_privacy_title = 0x5c2c;
        public static final int common_user_privacy = 0x5c2d;
        public static final int common_user_privacy_policy = 0x5c2e;
        public static final int common_user_privacy_policy_abstract = 0x5c2f;
        public static final int common_user_privacy_title = 0x5c30;
        public static final int common_user_recommend_collect = 0x5c31;
        public static final int common_user_study_reporter = 0x5c32;
        public static final int common_user_watch_history = 0x5c33;
        public static final int common_user_wrong_question_collect = 0x5c34;
        public static final int common_video_list_nodata_text = 0x5c35;
        public static final int common_video_list_nodata_web_text = 0x5c36;
        public static final int common_video_list_title_text = 0x5c37;
        public static final int common_video_out_msg_tip = 0x5c38;
        public static final int common_video_tip_play = 0x5c39;
        public static final int common_video_tip_play_refresh = 0x5c3a;
        public static final int common_watch_details = 0x5c3b;
        public static final int common_watch_tips = 0x5c3c;
        public static final int common_yes = 0x5c3d;
        /**
         * The common_ names end at 0x5c3d, and names without that prefix continue the same
         * sequence from 0x5c3e. A prefix therefore does not reserve a separate range of values.
         */
        public static final int complete_self_information_tip = 0x5c3e;
        public static final int completed = 0x5c3f;
        public static final int content_desc_lock = 0x5c40;
        public static final int copy = 0x5c41;
        public static final int copy_url_success_to_share = 0x5c42;
        public static final int correct_upload_close_warning = 0x5c43;
        public static final int course_app_name = 0x5c44;
        public static final int course_book_evaluation_trips = 0x5c45;
        public static final int course_book_tab_answer = 0x5c46;
        public static final int course_book_tab_evaluation = 0x5c47;
        public static final int course_evaluation_asw_agin = 0x5c48;
        public static final int course_evaluation_asw_que_num = 0x5c49;
        public static final int course_evaluation_error_txt = 0x5c4a;
        public static final int course_evaluation_name = 0x5c4b;
        public static final int course_evaluation_result_description = 0x5c4c;
        public static final int course_evaluation_result_description_title = 0x5c4d;
        public static final int course_feedback_btn_text = 0x5c4e;
        public static final int course_loading_pic_error = 0x5c4f;
        public static final int course_que_analy_title = 0x5c50;
        public static final int course_support_book_trips = 0x5c51;
        public static final int course_vedio_question_auto_close = 0x5c52;
        public static final int course_video_question_countdown = 0x5c53;
        public static final int course_video_tip_interaction_button = 0x5c54;
        public static final int course_video_tip_interaction_text = 0x5c55;
        public static final int course_video_tip_study_end = 0x5c56;
        public static final int ct_literacy_flower = 0x5c57;
        public static final int cube_ptr_hours_ago = 0x5c58;
        public static final int cube_ptr_last_update = 0x5c59;
        public static final int cube_ptr_minutes_ago = 0x5c5a;
        public static final int cube_ptr_pull_down = 0x5c5b;
        public static final int cube_ptr_pull_down_to_refresh = 0x5c5c;
        public static final int cube_ptr_refresh_complete = 0x5c5d;
        public static final int cube_ptr_refreshing = 0x5c5e;
        public static final int cube_ptr_release_to_refresh = 0x5c5f;
        public static final int cube_ptr_seconds_ago = 0x5c60;
        public static final int data_is_empty_tip_address = 0x5c61;
        public static final int data_is_empty_tip_default = 0x5c62;
        public static final int data_is_empty_tip_englishbook = 0x5c63;
        public static final int data_is_empty_tip_study_center = 0x5c64;
        public static final int data_is_empty_tip_studycenter = 0x5c65;
        public static final int delay_loading_countdown_tips = 0x5c66;
        public static final int delete_ing = 0x5c67;
        public static final int delete_last_video_tips = 0x5c68;
        public static final int dialog_choose_chat_cancle = 0x5c69;
        public static final int dialog_choose_chat_copy = 0x5c6a;
        public static final int dialog_choose_chat_forward = 0x5c6b;
        public static final int dialog_choose_chat_recall = 0x5c6c;
        public static final int dialog_choose_chat_repet_report = 0x5c6d;
        public static final int dialog_choose_chat_repet_send = 0x5c6e;
        public static final int dialog_choose_chat_saveimg = 0x5c6f;
        public static final int dialog_choose_dopickphoto = 0x5c70;
        public static final int dialog_choose_fromalbum = 0x5c71;
        public static final int dialog_choose_stop_function = 0x5c72;
        public static final int dialog_choose_stop_function_close = 0x5c73;
        public static final int dialog_choose_top_function = 0x5c74;
        public static final int dialog_choose_top_function_close = 0x5c75;
        public static final int dialog_download_back = 0x5c76;
        public static final int dialog_download_wifi = 0x5c77;
        /**
         * The digits in these names are part of the name only and are compared as text. A gap in
         * the suffixes leaves no gap in the values: discovery_1201003 is 0x5c7a and
         * discovery_1201005 is 0x5c7b. Likewise discovery_1220004 (0x5cc2) comes before
         * discovery_1305004 (0x5cc3) because '2' is lower than '3' at the second digit.
         */
        public static final int discovery_1201001 = 0x5c78;
        public static final int discovery_1201002 = 0x5c79;
        public static final int discovery_1201003 = 0x5c7a;
        public static final int discovery_1201005 = 0x5c7b;
        public static final int discovery_1202001 = 0x5c7c;
        public static final int discovery_1203001 = 0x5c7d;
        public static final int discovery_1203002 = 0x5c7e;
        public static final int discovery_1203003 = 0x5c7f;
        public static final int discovery_1203004 = 0x5c80;
        public static final int discovery_1203005 = 0x5c81;
        public static final int discovery_1203006 = 0x5c82;
        public static final int discovery_1203007 = 0x5c83;
        public static final int discovery_1203008 = 0x5c84;
        public static final int discovery_1204001 = 0x5c85;
        public static final int discovery_1204002 = 0x5c86;
        public static final int discovery_1204003 = 0x5c87;
        public static final int discovery_1205001 = 0x5c88;
        public static final int discovery_1205002 = 0x5c89;
        public static final int discovery_1205003 = 0x5c8a;
        public static final int discovery_1206001 = 0x5c8b;
        public static final int discovery_1206002 = 0x5c8c;
        public static final int discovery_1206003 = 0x5c8d;
        public static final int discovery_1207001 = 0x5c8e;
        public static final int discovery_1207002 = 0x5c8f;
        public static final int discovery_1207003 = 0x5c90;
        public static final int discovery_1207004 = 0x5c91;
        public static final int discovery_1207005 = 0x5c92;
        public static final int discovery_1207006 = 0x5c93;
        public static final int discovery_1207007 = 0x5c94;
        public static final int discovery_1207008 = 0x5c95;
        public static final int discovery_1207009 = 0x5c96;
        public static final int discovery_1207010 = 0x5c97;
        public static final int discovery_1207011 = 0x5c98;
        public static final int discovery_1207012 = 0x5c99;
        public static final int discovery_1207013 = 0x5c9a;
        public static final int discovery_1208001 = 0x5c9b;
        public static final int discovery_1208002 = 0x5c9c;
        public static final int discovery_1209001 = 0x5c9d;
        public static final int discovery_1209002 = 0x5c9e;
        public static final int discovery_1210001 = 0x5c9f;
        public static final int discovery_1210002 = 0x5ca0;
        public static final int discovery_1210003 = 0x5ca1;
        public static final int discovery_1211001 = 0x5ca2;
        public static final int discovery_1211002 = 0x5ca3;
        public static final int discovery_1212001 = 0x5ca4;
        public static final int discovery_1212002 = 0x5ca5;
        public static final int discovery_1212003 = 0x5ca6;
        public static final int discovery_1213001 = 0x5ca7;
        public static final int discovery_1213002 = 0x5ca8;
        public static final int discovery_1213003 = 0x5ca9;
        public static final int discovery_1213004 = 0x5caa;
        public static final int discovery_1214001 = 0x5cab;
        public static final int discovery_1214002 = 0x5cac;
        public static final int discovery_1214003 = 0x5cad;
        public static final int discovery_1215001 = 0x5cae;
        public static final int discovery_1216001 = 0x5caf;
        public static final int discovery_1216002 = 0x5cb0;
        public static final int discovery_1216003 = 0x5cb1;
        public static final int discovery_1216004 = 0x5cb2;
        public static final int discovery_1216005 = 0x5cb3;
        public static final int discovery_1216006 = 0x5cb4;
        public static final int discovery_1217001 = 0x5cb5;
        public static final int discovery_1217002 = 0x5cb6;
        public static final int discovery_1218001 = 0x5cb7;
        public static final int discovery_1218002 = 0x5cb8;
        public static final int discovery_1218003 = 0x5cb9;
        public static final int discovery_1219001 = 0x5cba;
        public static final int discovery_1219002 = 0x5cbb;
        public static final int discovery_1219003 = 0x5cbc;
        public static final int discovery_1219004 = 0x5cbd;
        public static final int discovery_1219005 = 0x5cbe;
        public static final int discovery_1220001 = 0x5cbf;
        public static final int discovery_1220002 = 0x5cc0;
        public static final int discovery_1220003 = 0x5cc1;
        public static final int discovery_1220004 = 0x5cc2;
        public static final int discovery_1305004 = 0x5cc3;
        public static final int discovery_1308003 = 0x5cc4;
        public static final int discovery_1408004 = 0x5cc5;
        public static final int distance_too_close = 0x5cc6;
        public static final int distance_too_far = 0x5cc7;
        public static final int dokit_change_env = 0x5cc8;
        public static final int dokit_course_test = 0x5cc9;
        public static final int dokit_flutter_video_test = 0x5cca;
        public static final int dokit_h5_test = 0x5ccb;
        public static final int dokit_oom_test = 0x5ccc;
        public static final int dokit_yjm_test = 0x5ccd;
        public static final int dount_fetext = 0x5cce;
        public static final int dount_ftext = 0x5ccf;
        public static final int download_more = 0x5cd0;
        public static final int empty_text = 0x5cd1;
        public static final int errcode_cancel = 0x5cd2;
        public static final int errcode_deny = 0x5cd3;
        public static final int errcode_success = 0x5cd4;
        public static final int errcode_unknown = 0x5cd5;
        public static final int error_file_type = 0x5cd6;
        public static final int error_icon_content_description = 0x5cd7;
        public static final int error_net_exception = 0x5cd8;
        public static final int error_net_unconnect = 0x5cd9;
        public static final int error_no_video_activity = 0x5cda;
        public static final int error_over_count = 0x5cdb;
        public static final int error_over_count_default = 0x5cdc;
        public static final int error_over_original_count = 0x5cdd;
        public static final int error_over_original_size = 0x5cde;
        public static final int error_over_quality = 0x5cdf;
        public static final int error_type_conflict = 0x5ce0;
        public static final int error_under_quality = 0x5ce1;
        public static final int evaluation_edit_hit = 0x5ce2;
        public static final int evaluation_text_blank = 0x5ce3;
        public static final int evaluation_text_toolong = 0x5ce4;
        public static final int evaluation_text_tooshort = 0x5ce5;
        public static final int exo_audio_play_error = 0x5ce6;
        public static final int exo_audio_repeat_list_open = 0x5ce7;
        public static final int exo_audio_repeat_one_list_open = 0x5ce8;
        public static final int exo_audio_repeat_one_off = 0x5ce9;
        public static final int exo_audio_repeat_one_open = 0x5cea;
        public static final int exo_audio_repeat_one_open1 = 0x5ceb;
        public static final int exo_controls_cc_disabled_description = 0x5cec;
        public static final int exo_controls_cc_enabled_description = 0x5ced;
        public static final int exo_controls_custom_playback_speed = 0x5cee;
        public static final int exo_controls_fastforward_description = 0x5cef;
        public static final int exo_controls_fullscreen_enter_description = 0x5cf0;
        public static final int exo_controls_fullscreen_exit_description = 0x5cf1;
        public static final int exo_controls_hide = 0x5cf2;
        public static final int exo_controls_next_description = 0x5cf3;
        public static final int exo_controls_overflow_hide_description = 0x5cf4;
        public static final int exo_controls_overflow_show_description = 0x5cf5;
        public static final int exo_controls_pause_description = 0x5cf6;
        public static final int exo_controls_play_description = 0x5cf7;
        public static final int exo_controls_playback_speed = 0x5cf8;
        public static final int exo_controls_previous_description = 0x5cf9;
        public static final int exo_controls_repeat_all_description = 0x5cfa;
        public static final int exo_controls_repeat_off_description = 0x5cfb;
        public static final int exo_controls_repeat_one_description = 0x5cfc;
        public static final int exo_controls_rewind_description = 0x5cfd;
        public static final int exo_controls_seek_bar_description = 0x5cfe;
        public static final int exo_controls_settings_description = 0x5cff;
        public static final int exo_controls_show = 0x5d00;
        public static final int exo_controls_shuffle_off_description = 0x5d01;
        public static final int exo_controls_shuffle_on_description = 0x5d02;
        public static final int exo_controls_stop_description = 0x5d03;
        public static final int exo_controls_time_placeholder = 0x5d04;
        public static final int exo_controls_vr_description = 0x5d05;
        public static final int exo_download_completed = 0x5d06;
        public static final int exo_download_description = 0x5d07;
        public static final int exo_download_downloading = 0x5d08;
        public static final int exo_download_failed = 0x5d09;
        /**
         * This is the last entry: 0x5d0a - 0x5b41 + 1 = 0x1ca, so the class holds 458 consecutive
         * values from its first field to this one.
         */
        public static final int exo_download_notification_channel_name = 0x5d0a;
    }
}
