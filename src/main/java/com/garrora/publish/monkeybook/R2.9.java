package com.garrora.publish.monkeybook;

/** Generated resource-id holder class with the nested string id constants. */
public final class R2 {
  /**
   * Each field here is a static final int with a constant initializer, so the Java compiler copies
   * its value into every class that reads it. Editing a value in this file leaves already-compiled
   * callers holding the old number until they are rebuilt too. Being compile-time constants, these
   * fields can also serve as switch case labels and annotation arguments, which a plain static int
   * could not.
   */
  public static final class string {
    /**
     * The values run without gaps, each one greater by one than the one above, from 0x00005da7
     * here to 0x00005f70 on the last field. That gives 0x5f70 - 0x5da7 + 1 = 458 constants, one
     * per field, with no value used twice. Two names that shared a value could not be told apart
     * by their id alone.
     */
    public static final int common_camera_explain_txt=0x00005da7;
    /**
     * Fields are laid out in name order, and the values follow that same order. Adding a name in
     * the middle of the list therefore shifts the value of every field after it by one. That in
     * turn changes the value inlined by any caller compiled against this file.
     */
    public static final int common_camera_has_un=0x00005da8;
    public static final int common_camera_hint_txt=0x00005da9;
    public static final int common_camera_success=0x00005daa;
    public static final int common_camera_txt=0x00005dab;
    public static final int common_cancel=0x00005dac;
    public static final int common_catalogue=0x00005dad;
    public static final int common_choose_local_images=0x00005dae;
    public static final int common_complite_study_title=0x00005daf;
    public static final int common_confirm=0x00005db0;
    public static final int common_continue_learning=0x00005db1;
    public static final int common_current_version=0x00005db2;
    public static final int common_data_data_txt=0x00005db3;
    public static final int common_data_empty_txt=0x00005db4;
    public static final int common_data_error_txt=0x00005db5;
    public static final int common_data_no_activate_txt=0x00005db6;
    public static final int common_data_no_shop=0x00005db7;
    public static final int common_data_no_study_report=0x00005db8;
    public static final int common_data_no_txt=0x00005db9;
    public static final int common_data_notrack_txt=0x00005dba;
    public static final int common_data_page_not_txt=0x00005dbb;
    public static final int common_data_raz_txt=0x00005dbc;
    public static final int common_data_scan_txt=0x00005dbd;
    public static final int common_describe_content_one_close=0x00005dbe;
    public static final int common_describe_content_one_open=0x00005dbf;
    public static final int common_describe_content_two_close=0x00005dc0;
    public static final int common_describe_content_two_open=0x00005dc1;
    public static final int common_dialog_affirm_agreement=0x00005dc2;
    public static final int common_dialog_consent_activation=0x00005dc3;
    public static final int common_dialog_one_step_away=0x00005dc4;
    public static final int common_dialog_renew_agreement=0x00005dc5;
    public static final int common_dokit_info_view=0x00005dc6;
    public static final int common_feedback_edittext_hint=0x00005dc7;
    public static final int common_feedback_tips_text=0x00005dc8;
    public static final int common_feedbackbtn_fail=0x00005dc9;
    public static final int common_feedbackbtn_text=0x00005dca;
    public static final int common_file_md5_error=0x00005dcb;
    public static final int common_fix=0x00005dcc;
    public static final int common_gender=0x00005dcd;
    public static final int common_go_activation=0x00005dce;
    public static final int common_go_activation_textbook=0x00005dcf;
    /**
     * The common_google_play_services_* block is ordered like every other run of names. It sits
     * between common_go_activation_textbook and common_gotocheck_text because "goo" sorts after
     * "go_" and before "got" by character code.
     */
    public static final int common_google_play_services_enable_button=0x00005dd0;
    public static final int common_google_play_services_enable_text=0x00005dd1;
    public static final int common_google_play_services_enable_title=0x00005dd2;
    public static final int common_google_play_services_install_button=0x00005dd3;
    public static final int common_google_play_services_install_text=0x00005dd4;
    public static final int common_google_play_services_install_title=0x00005dd5;
    public static final int common_google_play_services_notification_channel_name=0x00005dd6;
    public static final int common_google_play_services_notification_ticker=0x00005dd7;
    public static final int common_google_play_services_unknown_issue=0x00005dd8;
    public static final int common_google_play_services_unsupported_text=0x00005dd9;
    public static final int common_google_play_services_update_button=0x00005dda;
    public static final int common_google_play_services_update_text=0x00005ddb;
    public static final int common_google_play_services_update_title=0x00005ddc;
    public static final int common_google_play_services_updating_text=0x00005ddd;
    public static final int common_google_play_services_wear_update_text=0x00005dde;
    public static final int common_gotocheck_text=0x00005ddf;
    public static final int common_gotoplay_gamecard_text=0x00005de0;
    public static final int common_gotoshare_text=0x00005de1;
    public static final int common_grade=0x00005de2;
    public static final int common_home_page_refresh_default=0x00005de3;
    public static final int common_home_page_refreshing=0x00005de4;
    public static final int common_home_page_release_refresh=0x00005de5;
    public static final int common_i_have_read_and_agree=0x00005de6;
    public static final int common_i_konw=0x00005de7;
    public static final int common_last_step=0x00005de8;
    public static final int common_loading=0x00005de9;
    public static final int common_location=0x00005dea;
    public static final int common_login_out_token_tip=0x00005deb;
    public static final int common_login_success=0x00005dec;
    public static final int common_logoff_left_btn=0x00005ded;
    public static final int common_logoff_msg=0x00005dee;
    public static final int common_logoff_right_btn=0x00005def;
    public static final int common_lottie_feedback=0x00005df0;
    public static final int common_lottie_loading=0x00005df1;
    public static final int common_lottie_scan=0x00005df2;
    public static final int common_lottie_scaning=0x00005df3;
    public static final int common_lottie_scaning_fail=0x00005df4;
    public static final int common_lottie_submit_success=0x00005df5;
    public static final int common_main_activate_card_back_to_video=0x00005df6;
    public static final int common_main_activate_text=0x00005df7;
    public static final int common_main_aio_nocard_desc=0x00005df8;
    public static final int common_main_aio_nocard_title=0x00005df9;
    public static final int common_main_light_card=0x00005dfa;
    public static final int common_main_offline_tips_text=0x00005dfb;
    public static final int common_main_scan_text=0x00005dfc;
    public static final int common_main_take_text=0x00005dfd;
    public static final int common_main_watch_books=0x00005dfe;
    /**
     * The common_net_* names take consecutive values 0x00005dff to 0x00005e07. So
     * common_net_error_try is common_net_error + 1, but nothing outside this ordering ties the two
     * together.
     */
    public static final int common_net_error=0x00005dff;
    /**
     * 0x00005e00 follows 0x00005dff, so the count simply carries into the next hex digit here. No
     * value is skipped at this point.
     */
    public static final int common_net_error_try=0x00005e00;
    public static final int common_net_no_wifi=0x00005e01;
    public static final int common_net_off=0x00005e02;
    public static final int common_net_off_2=0x00005e03;
    public static final int common_net_use_4g=0x00005e04;
    public static final int common_net_use_4g_flow=0x00005e05;
    public static final int common_net_use_wifi_flow=0x00005e06;
    public static final int common_net_use_wifi_flow_2=0x00005e07;
    public static final int common_newversion_text=0x00005e08;
    public static final int common_next_step=0x00005e09;
    public static final int common_nickname=0x00005e0a;
    public static final int common_no=0x00005e0b;
    public static final int common_no_card=0x00005e0c;
    public static final int common_no_more_data=0x00005e0d;
    public static final int common_nomore_notice_text=0x00005e0e;
    public static final int common_notice=0x00005e0f;
    public static final int common_notice_title=0x00005e10;
    public static final int common_nowx_notice_text=0x00005e11;
    public static final int common_open_on_phone=0x00005e12;
    public static final int common_oss_upload_fail=0x00005e13;
    public static final int common_out=0x00005e14;
    public static final int common_out_double_click=0x00005e15;
    public static final int common_paipi_feedback_wrong=0x00005e16;
    public static final int common_paipi_photo_again=0x00005e17;
    public static final int common_paipi_photo_another_page=0x00005e18;
    public static final int common_paipi_photo_once_again=0x00005e19;
    public static final int common_paipi_question_correct_number=0x00005e1a;
    public static final int common_paipi_question_correct_rate=0x00005e1b;
    public static final int common_paipi_question_number=0x00005e1c;
    public static final int common_paipi_sorry_not_find=0x00005e1d;
    public static final int common_paipi_watch_answer=0x00005e1e;
    public static final int common_paipi_your_question_result=0x00005e1f;
    public static final int common_parent=0x00005e20;
    public static final int common_pdf_scan_download_dialog_hint_content=0x00005e21;
    public static final int common_photo_again=0x00005e22;
    public static final int common_photo_tips_1=0x00005e23;
    public static final int common_photo_tips_2=0x00005e24;
    public static final int common_photo_tips_title=0x00005e25;
    public static final int common_please_select=0x00005e26;
    public static final int common_privacy_policy_abstract_title=0x00005e27;
    public static final int common_privacy_related_context=0x00005e28;
    public static final int common_proxy_host=0x00005e29;
    public static final int common_proxy_port=0x00005e2a;
    public static final int common_push_loadmore_text=0x00005e2b;
    public static final int common_record=0x00005e2c;
    public static final int common_refresh_net=0x00005e2d;
    public static final int common_reload_text=0x00005e2e;
    public static final int common_rewake_camera_hint=0x00005e2f;
    public static final int common_rewake_hascard_desc=0x00005e30;
    public static final int common_rewake_nocard_desc=0x00005e31;
    public static final int common_rewake_title=0x00005e32;
    public static final int common_rewanke_camera_example=0x00005e33;
    public static final int common_scan_error_txt=0x00005e34;
    public static final int common_scan_video_null=0x00005e35;
    public static final int common_sdk_info_select_title=0x00005e36;
    public static final int common_select_area=0x00005e37;
    public static final int common_select_area_sub=0x00005e38;
    public static final int common_select_avatar=0x00005e39;
    public static final int common_select_book_tips01=0x00005e3a;
    public static final int common_select_book_tips02=0x00005e3b;
    public static final int common_select_book_tips03=0x00005e3c;
    public static final int common_select_grade=0x00005e3d;
    public static final int common_select_grade_sub=0x00005e3e;
    public static final int common_select_sex=0x00005e3f;
    public static final int common_selelct_from_alubm=0x00005e40;
    public static final int common_sex_boy=0x00005e41;
    public static final int common_sex_girl=0x00005e42;
    public static final int common_share_fail_notice=0x00005e43;
    public static final int common_share_item_qq=0x00005e44;
    public static final int common_share_item_qqgroup=0x00005e45;
    public static final int common_share_item_wx=0x00005e46;
    public static final int common_share_item_wxgroup=0x00005e47;
    public static final int common_shop_car_text=0x00005e48;
    public static final int common_shop_nodata_text=0x00005e49;
    public static final int common_signin_button_text=0x00005e4a;
    public static final int common_signin_button_text_long=0x00005e4b;
    public static final int common_spread_experience=0x00005e4c;
    public static final int common_str_loading_tip=0x00005e4d;
    public static final int common_student=0x00005e4e;
    public static final int common_study_report_doc=0x00005e4f;
    public static final int common_sure=0x00005e50;
    public static final int common_text_studytrack_item_text_count=0x00005e51;
    public static final int common_text_studytrack_item_text_count_value=0x00005e52;
    public static final int common_text_studytrack_item_text_time=0x00005e53;
    public static final int common_text_studytrack_item_text_time_value=0x00005e54;
    public static final int common_text_typeface_aio_number=0x00005e55;
    public static final int common_text_typeface_bold=0x00005e56;
    public static final int common_text_typeface_money_number_bold=0x00005e57;
    public static final int common_text_typeface_normal=0x00005e58;
    public static final int common_text_typeface_number=0x00005e59;
    public static final int common_text_typeface_number_bold=0x00005e5a;
    public static final int common_text_typeface_sourcehanserifcn_bold=0x00005e5b;
    /**
     * The double underscore in this name places it ahead of common_tourist_agree_just_skim. The
     * order is by character code, where '_' (95) sorts before 'a' (97). Its value 0x00005e5c is
     * one less than that field's 0x00005e5d for the same reason.
     */
    public static final int common_tourist__agreement_privacy_three=0x00005e5c;
    public static final int common_tourist_agree_just_skim=0x00005e5d;
    public static final int common_tourist_agreement_privacy_one=0x00005e5e;
    public static final int common_tourist_agreement_privacy_respect=0x00005e5f;
    public static final int common_tourist_agreement_privacy_two=0x00005e60;
    public static final int common_tourist_end=0x00005e61;
    public static final int common_tourist_not_agree_close_window=0x00005e62;
    public static final int common_tourist_not_support=0x00005e63;
    public static final int common_tourist_reminder=0x00005e64;
    public static final int common_tourist_request_formal_interface=0x00005e65;
    public static final int common_try=0x00005e66;
    public static final int common_upload_fail_text=0x00005e67;
    public static final int common_use=0x00005e68;
    public static final int common_use_device_with_browser_download=0x00005e69;
    public static final int common_use_photo=0x00005e6a;
    public static final int common_user_about_evrirex_book=0x00005e6b;
    public static final int common_user_agreement_privacy=0x00005e6c;
    /**
     * The capital S in Stop_sign sorts before every lowercase suffix, because 'S' is 83 and 'a' is
     * 97. That is why this field comes directly after common_user_agreement_privacy and ahead of
     * _ands, _comma and the rest. The ordering is case-sensitive, not alphabetical in the
     * dictionary sense.
     */
    public static final int common_user_agreement_privacy_Stop_sign=0x00005e6d;
    public static final int common_user_agreement_privacy_ands=0x00005e6e;
    public static final int common_user_agreement_privacy_comma=0x00005e6f;
    public static final int common_user_agreement_privacy_consent=0x00005e70;
    public static final int common_user_agreement_privacy_explain=0x00005e71;
    public static final int common_user_agreement_privacy_one=0x00005e72;
    public static final int common_user_agreement_privacy_read=0x00005e73;
    public static final int common_user_agreement_privacy_respect=0x00005e74;
    public static final int common_user_agreement_privacy_three=0x00005e75;
    public static final int common_user_agreement_privacy_title=0x00005e76;
    public static final int common_user_agreement_privacy_two=0x00005e77;
    public static final int common_user_agreement_service_title=0x00005e78;
    public static final int common_user_batch_record=0x00005e79;
    public static final int common_user_card=0x00005e7a;
    public static final int common_user_child_agreement_privacy_title=0x00005e7b;
    public static final int common_user_child_privacy=0x00005e7c;
    public static final int common_user_child_privacy_policy=0x00005e7d;
    public static final int common_user_child_privacy_title=0x00005e7e;
    public static final int common_user_custom_service=0x00005e7f;
    public static final int common_user_info_select_title=0x00005e80;
    public static final int common_user_learning_track=0x00005e81;
    public static final int common_user_name=0x00005e82;
    public static final int common_user_no_browser=0x00005e83;
    public static final int common_user_personal_info_protect_privacy=0x00005e84;
    public static final int common_user_personal_info_protect_privacy_title=0x00005e85;
    public static final int common_user_privacy=0x00005e86;
    public static final int common_user_privacy_policy=0x00005e87;
    public static final int common_user_privacy_policy_abstract=0x00005e88;
    public static final int common_user_privacy_title=0x00005e89;
    public static final int common_user_recommend_collect=0x00005e8a;
    public static final int common_user_study_reporter=0x00005e8b;
    public static final int common_user_watch_history=0x00005e8c;
    public static final int common_user_wrong_question_collect=0x00005e8d;
    public static final int common_video_list_nodata_text=0x00005e8e;
    public static final int common_video_list_nodata_web_text=0x00005e8f;
    public static final int common_video_list_title_text=0x00005e90;
    public static final int common_video_out_msg_tip=0x00005e91;
    public static final int common_video_tip_play=0x00005e92;
    public static final int common_video_tip_play_refresh=0x00005e93;
    public static final int common_watch_details=0x00005e94;
    public static final int common_watch_tips=0x00005e95;
    public static final int common_yes=0x00005e96;
    /**
     * From here on the names no longer start with "common_", yet the values keep climbing by one
     * from 0x00005e96 to 0x00005e97. The sequence is one run across the whole class, not one run
     * per name prefix.
     */
    public static final int complete_self_information_tip=0x00005e97;
    public static final int completed=0x00005e98;
    public static final int content_desc_lock=0x00005e99;
    public static final int copy=0x00005e9a;
    public static final int copy_url_success_to_share=0x00005e9b;
    public static final int correct_upload_close_warning=0x00005e9c;
    public static final int course_app_name=0x00005e9d;
    public static final int course_book_evaluation_trips=0x00005e9e;
    public static final int course_book_tab_answer=0x00005e9f;
    public static final int course_book_tab_evaluation=0x00005ea0;
    public static final int course_evaluation_asw_agin=0x00005ea1;
    public static final int course_evaluation_asw_que_num=0x00005ea2;
    public static final int course_evaluation_error_txt=0x00005ea3;
    public static final int course_evaluation_name=0x00005ea4;
    public static final int course_evaluation_result_description=0x00005ea5;
    public static final int course_evaluation_result_description_title=0x00005ea6;
    public static final int course_feedback_btn_text=0x00005ea7;
    public static final int course_loading_pic_error=0x00005ea8;
    public static final int course_que_analy_title=0x00005ea9;
    public static final int course_support_book_trips=0x00005eaa;
    public static final int course_vedio_question_auto_close=0x00005eab;
    public static final int course_video_question_countdown=0x00005eac;
    public static final int course_video_tip_interaction_button=0x00005ead;
    public static final int course_video_tip_interaction_text=0x00005eae;
    public static final int course_video_tip_study_end=0x00005eaf;
    public static final int ct_literacy_flower=0x00005eb0;
    /**
     * The cube_ptr_* names form one contiguous block, 0x00005eb1 to 0x00005eb9. This holds only
     * because no other name sorts between them.
     */
    public static final int cube_ptr_hours_ago=0x00005eb1;
    public static final int cube_ptr_last_update=0x00005eb2;
    public static final int cube_ptr_minutes_ago=0x00005eb3;
    public static final int cube_ptr_pull_down=0x00005eb4;
    public static final int cube_ptr_pull_down_to_refresh=0x00005eb5;
    public static final int cube_ptr_refresh_complete=0x00005eb6;
    public static final int cube_ptr_refreshing=0x00005eb7;
    public static final int cube_ptr_release_to_refresh=0x00005eb8;
    public static final int cube_ptr_seconds_ago=0x00005eb9;
    public static final int data_is_empty_tip_address=0x00005eba;
    public static final int data_is_empty_tip_default=0x00005ebb;
    public static final int data_is_empty_tip_englishbook=0x00005ebc;
    public static final int data_is_empty_tip_study_center=0x00005ebd;
    public static final int data_is_empty_tip_studycenter=0x00005ebe;
    public static final int delay_loading_countdown_tips=0x00005ebf;
    public static final int delete_ing=0x00005ec0;
    public static final int delete_last_video_tips=0x00005ec1;
    public static final int dialog_choose_chat_cancle=0x00005ec2;
    public static final int dialog_choose_chat_copy=0x00005ec3;
    public static final int dialog_choose_chat_forward=0x00005ec4;
    public static final int dialog_choose_chat_recall=0x00005ec5;
    public static final int dialog_choose_chat_repet_report=0x00005ec6;
    public static final int dialog_choose_chat_repet_send=0x00005ec7;
    public static final int dialog_choose_chat_saveimg=0x00005ec8;
    public static final int dialog_choose_dopickphoto=0x00005ec9;
    public static final int dialog_choose_fromalbum=0x00005eca;
    public static final int dialog_choose_stop_function=0x00005ecb;
    public static final int dialog_choose_stop_function_close=0x00005ecc;
    public static final int dialog_choose_top_function=0x00005ecd;
    public static final int dialog_choose_top_function_close=0x00005ece;
    public static final int dialog_download_back=0x00005ecf;
    public static final int dialog_download_wifi=0x00005ed0;
    /**
     * The numeric suffixes on the discovery_* names are part of the names as they stand. They play
     * no part in the values, which still step by one: discovery_1201005 is 0x00005ed4, directly
     * after discovery_1201003 at 0x00005ed3, although the suffix jumps from 003 to 005.
     */
    public static final int discovery_1201001=0x00005ed1;
    public static final int discovery_1201002=0x00005ed2;
    public static final int discovery_1201003=0x00005ed3;
    public static final int discovery_1201005=0x00005ed4;
    public static final int discovery_1202001=0x00005ed5;
    public static final int discovery_1203001=0x00005ed6;
    public static final int discovery_1203002=0x00005ed7;
    public static final int discovery_1203003=0x00005ed8;
    public static final int discovery_1203004=0x00005ed9;
    public static final int discovery_1203005=0x00005eda;
    public static final int discovery_1203006=0x00005edb;
    public static final int discovery_1203007=0x00005edc;
    public static final int discovery_1203008=0x00005edd;
    public static final int discovery_1204001=0x00005ede;
    public static final int discovery_1204002=0x00005edf;
    public static final int discovery_1204003=0x00005ee0;
    public static final int discovery_1205001=0x00005ee1;
    public static final int discovery_1205002=0x00005ee2;
    public static final int discovery_1205003=0x00005ee3;
    public static final int discovery_1206001=0x00005ee4;
    public static final int discovery_1206002=0x00005ee5;
    public static final int discovery_1206003=0x00005ee6;
    public static final int discovery_1207001=0x00005ee7;
    public static final int discovery_1207002=0x00005ee8;
    public static final int discovery_1207003=0x00005ee9;
    public static final int discovery_1207004=0x00005eea;
    public static final int discovery_1207005=0x00005eeb;
    public static final int discovery_1207006=0x00005eec;
    public static final int discovery_1207007=0x00005eed;
    public static final int discovery_1207008=0x00005eee;
    public static final int discovery_1207009=0x00005eef;
    public static final int discovery_1207010=0x00005ef0;
    public static final int discovery_1207011=0x00005ef1;
    public static final int discovery_1207012=0x00005ef2;
    public static final int discovery_1207013=0x00005ef3;
    public static final int discovery_1208001=0x00005ef4;
    public static final int discovery_1208002=0x00005ef5;
    public static final int discovery_1209001=0x00005ef6;
    public static final int discovery_1209002=0x00005ef7;
    public static final int discovery_1210001=0x00005ef8;
    public static final int discovery_1210002=0x00005ef9;
    public static final int discovery_1210003=0x00005efa;
    public static final int discovery_1211001=0x00005efb;
    public static final int discovery_1211002=0x00005efc;
    public static final int discovery_1212001=0x00005efd;
    public static final int discovery_1212002=0x00005efe;
    public static final int discovery_1212003=0x00005eff;
    public static final int discovery_1213001=0x00005f00;
    public static final int discovery_1213002=0x00005f01;
    public static final int discovery_1213003=0x00005f02;
    public static final int discovery_1213004=0x00005f03;
    public static final int discovery_1214001=0x00005f04;
    public static final int discovery_1214002=0x00005f05;
    public static final int discovery_1214003=0x00005f06;
    public static final int discovery_1215001=0x00005f07;
    public static final int discovery_1216001=0x00005f08;
    public static final int discovery_1216002=0x00005f09;
    public static final int discovery_1216003=0x00005f0a;
    public static final int discovery_1216004=0x00005f0b;
    public static final int discovery_1216005=0x00005f0c;
    public static final int discovery_1216006=0x00005f0d;
    public static final int discovery_1217001=0x00005f0e;
    public static final int discovery_1217002=0x00005f0f;
    public static final int discovery_1218001=0x00005f10;
    public static final int discovery_1218002=0x00005f11;
    public static final int discovery_1218003=0x00005f12;
    public static final int discovery_1219001=0x00005f13;
    public static final int discovery_1219002=0x00005f14;
    public static final int discovery_1219003=0x00005f15;
    public static final int discovery_1219004=0x00005f16;
    public static final int discovery_1219005=0x00005f17;
    public static final int discovery_1220001=0x00005f18;
    public static final int discovery_1220002=0x00005f19;
    public static final int discovery_1220003=0x00005f1a;
    public static final int discovery_1220004=0x00005f1b;
    /**
     * The suffix jumps from 1220004 to 1305004 here, but the value only moves from 0x00005f1b to
     * 0x00005f1c. The sequence follows name order alone and ignores the size of the numbers inside
     * the names.
     */
    public static final int discovery_1305004=0x00005f1c;
    public static final int discovery_1308003=0x00005f1d;
    public static final int discovery_1408004=0x00005f1e;
    public static final int disney_audio_list_audio_title=0x00005f1f;
    public static final int distance_too_close=0x00005f20;
    public static final int distance_too_far=0x00005f21;
    public static final int dokit_change_env=0x00005f22;
    public static final int dokit_course_test=0x00005f23;
    public static final int dokit_flutter_video_test=0x00005f24;
    public static final int dokit_h5_test=0x00005f25;
    public static final int dokit_oom_test=0x00005f26;
    public static final int dokit_yjm_test=0x00005f27;
    public static final int dount_fetext=0x00005f28;
    public static final int dount_ftext=0x00005f29;
    public static final int download_more=0x00005f2a;
    public static final int empty_text=0x00005f2b;
    public static final int errcode_cancel=0x00005f2c;
    public static final int errcode_deny=0x00005f2d;
    public static final int errcode_success=0x00005f2e;
    public static final int errcode_unknown=0x00005f2f;
    public static final int error_file_type=0x00005f30;
    public static final int error_icon_content_description=0x00005f31;
    public static final int error_net_exception=0x00005f32;
    public static final int error_net_unconnect=0x00005f33;
    public static final int error_no_video_activity=0x00005f34;
    public static final int error_over_count=0x00005f35;
    public static final int error_over_count_default=0x00005f36;
    public static final int error_over_original_count=0x00005f37;
    public static final int error_over_original_size=0x00005f38;
    public static final int error_over_quality=0x00005f39;
    public static final int error_type_conflict=0x00005f3a;
    public static final int error_under_quality=0x00005f3b;
    public static final int eval_guide_dsn_text=0x00005f3c;
    public static final int eval_guide_search_text=0x00005f3d;
    public static final int evaluation_edit_hit=0x00005f3e;
    public static final int evaluation_text_blank=0x00005f3f;
    public static final int evaluation_text_toolong=0x00005f40;
    public static final int evaluation_text_tooshort=0x00005f41;
    /**
     * The exo_* names continue the same single run of values. Nothing in the numbers marks where
     * one prefix ends and the next begins, so the grouping exists only in the names.
     */
    public static final int exo_audio_play_error=0x00005f42;
    public static final int exo_audio_repeat_list_open=0x00005f43;
    public static final int exo_audio_repeat_one_list_open=0x00005f44;
    public static final int exo_audio_repeat_one_off=0x00005f45;
    public static final int exo_audio_repeat_one_open=0x00005f46;
    /**
     * This name differs from exo_audio_repeat_one_open only by its trailing digit, and it sorts
     * right after it. The two fields hold different values, 0x00005f46 and 0x00005f47, and a
     * caller picking one over the other gets a different id.
     */
    public static final int exo_audio_repeat_one_open1=0x00005f47;
    public static final int exo_controls_cc_disabled_description=0x00005f48;
    public static final int exo_controls_cc_enabled_description=0x00005f49;
    public static final int exo_controls_custom_playback_speed=0x00005f4a;
    public static final int exo_controls_fastforward_description=0x00005f4b;
    public static final int exo_controls_fullscreen_enter_description=0x00005f4c;
    public static final int exo_controls_fullscreen_exit_description=0x00005f4d;
    public static final int exo_controls_hide=0x00005f4e;
    public static final int exo_controls_next_description=0x00005f4f;
    public static final int exo_controls_overflow_hide_description=0x00005f50;
    public static final int exo_controls_overflow_show_description=0x00005f51;
    public static final int exo_controls_pause_description=0x00005f52;
    public static final int exo_controls_play_description=0x00005f53;
    public static final int exo_controls_playback_speed=0x00005f54;
    public static final int exo_controls_previous_description=0x00005f55;
    public static final int exo_controls_repeat_all_description=0x00005f56;
    public static final int exo_controls_repeat_off_description=0x00005f57;
    public static final int exo_controls_repeat_one_description=0x00005f58;
    public static final int exo_controls_rewind_description=0x00005f59;
    public static final int exo_controls_seek_bar_description=0x00005f5a;
    public static final int exo_controls_settings_description=0x00005f5b;
    public static final int exo_controls_show=0x00005f5c;
    public static final int exo_controls_shuffle_off_description=0x00005f5d;
    public static final int exo_controls_shuffle_on_description=0x00005f5e;
    public static final int exo_controls_stop_description=0x00005f5f;
    public static final int exo_controls_time_placeholder=0x00005f60;
    public static final int exo_controls_vr_description=0x00005f61;
    public static final int exo_download_completed=0x00005f62;
    public static final int exo_download_description=0x00005f63;
    public static final int exo_download_downloading=0x00005f64;
    public static final int exo_download_failed=0x00005f65;
    public static final int exo_download_notification_channel_name=0x00005f66;
    public static final int exo_download_paused=0x00005f67;
    public static final int exo_download_paused_for_network=0x00005f68;
    public static final int exo_download_paused_for_wifi=0x00005f69;
    public static final int exo_download_removing=0x00005f6a;
    public static final int exo_item_list=0x00005f6b;
    public static final int exo_media_action_repeat_all_description=0x00005f6c;
    public static final int exo_media_action_repeat_off_description=0x00005f6d;
    public static final int exo_media_action_repeat_one_description=0x00005f6e;
    public static final int exo_net_error_bt_text=0x00005f6f;
    /**
     * This is the highest value in the class, 0x00005f70. Any name that sorts after
     * exo_net_error_info would take 0x00005f71 if the one-step sequence is kept.
     */
    public static final int exo_net_error_info=0x00005f70;
  }
}
