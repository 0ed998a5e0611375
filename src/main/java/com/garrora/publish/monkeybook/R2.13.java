package com.garrora.publish.monkeybook;

/**
 * Table of int constants grouped by nested class. Every field is static final with a constant
 * initializer, so Java treats it as a compile-time constant. Any class that reads one gets the
 * number copied in when it is compiled, and reading it does not load or initialize this class. A
 * changed value therefore only reaches other classes once they are recompiled too. Being
 * constants, these fields can also be used as annotation arguments and as switch case labels,
 * which a non-final field could not.
 */
public final class R2 {
    /**
     * Identifier constants. The names run in plain code-point order, with uppercase before
     * underscore and underscore before lowercase. The values rise by exactly one per line, with no
     * gaps and no value used twice. A new entry placed between two neighbours would take the
     * number of an existing one unless every later value moves up as well. Keeping both the order
     * and the one-step spacing is what keeps every value distinct, as it is now.
     */
    public static final class id {
        /**
         * First entry of this run. It differs from the next line by one: 0x000049c1 versus
         * 0x000049c2.
         */
        public static final int mtrl_picker_text_input_range_end=0x000049c1;
        public static final int mtrl_picker_text_input_range_start=0x000049c2;
        public static final int mtrl_picker_title_text=0x000049c3;
        public static final int mtrl_view_tag_bottom_padding=0x000049c4;
        public static final int mtv_pager_fill_question_analysis_content=0x000049c5;
        public static final int mtv_pager_fill_question_material=0x000049c6;
        public static final int mtv_pager_fill_question_right_answer=0x000049c7;
        public static final int mtv_pager_fill_question_title=0x000049c8;
        public static final int mtv_pager_select_question_analysis_content=0x000049c9;
        public static final int mtv_pager_select_question_material=0x000049ca;
        public static final int mtv_pager_select_question_title=0x000049cb;
        /**
         * multiPage and multi_page are separate fields with separate values. Here 0x000049cc and
         * 0x000049cd differ by one only because the names sort next to each other. Choosing the
         * wrong spelling still compiles and silently yields a different id. multiPage comes first
         * because 'P' sorts before '_'.
         */
        public static final int multiPage=0x000049cc;
        public static final int multi_page=0x000049cd;
        public static final int multi_page_overlap=0x000049ce;
        public static final int multi_page_scale=0x000049cf;
        /**
         * Same case as multiPage and multi_page: multipleStatusView and multiple_status_view are
         * two distinct ids. The camel-case one sorts first because 'S' comes before '_'.
         */
        public static final int multipleStatusView=0x000049d0;
        public static final int multiple_status_view=0x000049d1;
        public static final int multiply=0x000049d2;
        public static final int mvCameraAnswerRecordStatusView=0x000049d3;
        public static final int mvMsgChannelStatusView=0x000049d4;
        public static final int mvMsgSubListStatusView=0x000049d5;
        public static final int myHead=0x000049d6;
        public static final int mySearchAssociateView=0x000049d7;
        public static final int mySearchTitleView_searchBox=0x000049d8;
        public static final int my_card_view_rlv=0x000049d9;
        public static final int myachibg=0x000049da;
        public static final int name=0x000049db;
        public static final int name_layout=0x000049dc;
        public static final int name_textview=0x000049dd;
        public static final int natie_view=0x000049de;
        public static final int navigation_bar_item_icon_view=0x000049df;
        public static final int navigation_bar_item_labels_group=0x000049e0;
        public static final int navigation_bar_item_large_label_view=0x000049e1;
        public static final int navigation_bar_item_small_label_view=0x000049e2;
        public static final int navigation_header_container=0x000049e3;
        public static final int nestView=0x000049e4;
        public static final int net_speed=0x000049e5;
        public static final int never=0x000049e6;
        public static final int neverCompleteToEnd=0x000049e7;
        public static final int neverCompleteToStart=0x000049e8;
        public static final int newVersionText=0x000049e9;
        public static final int new_guide_first_tips=0x000049ea;
        public static final int new_guide_first_title=0x000049eb;
        public static final int new_guide_fourth_experience_now=0x000049ec;
        public static final int new_guide_fourth_progress=0x000049ed;
        public static final int new_guide_fourth_tips=0x000049ee;
        public static final int new_guide_fourth_title=0x000049ef;
        public static final int new_guide_second_tips=0x000049f0;
        public static final int new_guide_second_title=0x000049f1;
        public static final int new_guide_skip=0x000049f2;
        public static final int new_guide_view_pager=0x000049f3;
        public static final int nextStep=0x000049f4;
        public static final int next_text=0x000049f5;
        public static final int noStarCloseIcon=0x000049f6;
        public static final int noStarLeftBtn=0x000049f7;
        public static final int noStarLottieView=0x000049f8;
        public static final int noStarNoticeText=0x000049f9;
        public static final int noStarRightBtn=0x000049fa;
        public static final int noStarRightBtnNew=0x000049fb;
        public static final int noState=0x000049fc;
        public static final int no_star_mid_line=0x000049fd;
        public static final int no_wrap=0x000049fe;
        public static final int nomore_notice_checkbox=0x000049ff;
        /**
         * The step from 0x000049ff to 0x00004a00 is an ordinary increase of one. The sequence
         * carries straight across it.
         */
        public static final int nomore_notice_layout=0x00004a00;
        public static final int none=0x00004a01;
        public static final int normal=0x00004a02;
        public static final int normalStyle=0x00004a03;
        public static final int north=0x00004a04;
        public static final int noticeBottom=0x00004a05;
        public static final int noticeCL=0x00004a06;
        public static final int noticeIv=0x00004a07;
        public static final int noticeText=0x00004a08;
        public static final int noticeTop=0x00004a09;
        public static final int notice_text=0x00004a0a;
        public static final int notification_background=0x00004a0b;
        public static final int notification_main_column=0x00004a0c;
        public static final int notification_main_column_container=0x00004a0d;
        public static final int nowrap=0x00004a0e;
        public static final int npv_area_city=0x00004a0f;
        public static final int npv_area_province=0x00004a10;
        public static final int nsv=0x00004a11;
        public static final int nsv_home_page_content=0x00004a12;
        public static final int ocr_alert_exit_identity=0x00004a13;
        public static final int ocr_alert_retry_identitiy=0x00004a14;
        public static final int ocr_close_shark_img=0x00004a15;
        public static final int ocr_comm_back_button=0x00004a16;
        public static final int ocr_comm_next_button=0x00004a17;
        public static final int ocr_do_take_picture=0x00004a18;
        public static final int ocr_exit_alert_overlay=0x00004a19;
        public static final int ocr_guide_stage_view=0x00004a1a;
        public static final int ocr_idcard_infos_page=0x00004a1b;
        public static final int ocr_identity_error_overlay=0x00004a1c;
        public static final int ocr_identity_error_page=0x00004a1d;
        public static final int ocr_identity_error_page_close=0x00004a1e;
        public static final int ocr_identity_error_retry=0x00004a1f;
        public static final int ocr_identity_info_idcard=0x00004a20;
        public static final int ocr_identity_info_name=0x00004a21;
        public static final int ocr_identity_net_error_overlay=0x00004a22;
        public static final int ocr_loading_overlay=0x00004a23;
        public static final int ocr_loading_tips=0x00004a24;
        public static final int ocr_photo_rect=0x00004a25;
        public static final int ocr_stage_line_left=0x00004a26;
        public static final int ocr_stage_line_right=0x00004a27;
        public static final int ocr_take_photo_bottom_tips=0x00004a28;
        public static final int ocr_take_photo_button_retry_confirm=0x00004a29;
        public static final int ocr_take_photo_close=0x00004a2a;
        public static final int ocr_take_photo_confirm=0x00004a2b;
        public static final int ocr_take_photo_img_content=0x00004a2c;
        public static final int ocr_take_photo_rect_frame_tips=0x00004a2d;
        public static final int ocr_take_photo_rect_mask=0x00004a2e;
        public static final int ocr_take_photo_require_button=0x00004a2f;
        public static final int ocr_take_photo_require_close=0x00004a30;
        public static final int ocr_take_photo_require_overlay=0x00004a31;
        public static final int ocr_take_photo_require_page=0x00004a32;
        public static final int ocr_take_photo_retry=0x00004a33;
        public static final int ocr_take_photo_shark=0x00004a34;
        public static final int ocr_take_photo_surface_view=0x00004a35;
        public static final int ocr_take_photo_take_button=0x00004a36;
        public static final int ocr_take_photo_top_tips=0x00004a37;
        public static final int ocr_taken_picture_img=0x00004a38;
        public static final int off=0x00004a39;
        public static final int okIcon=0x00004a3a;
        public static final int on=0x00004a3b;
        public static final int onAttachStateChangeListener=0x00004a3c;
        public static final int onDateChanged=0x00004a3d;
        public static final int onTouch=0x00004a3e;
        public static final int one=0x00004a3f;
        public static final int oneSided=0x00004a40;
        public static final int only_webView=0x00004a41;
        public static final int open_header_view=0x00004a42;
        public static final int open_loading_group=0x00004a43;
        public static final int open_rl_container=0x00004a44;
        public static final int options1=0x00004a45;
        public static final int options2=0x00004a46;
        public static final int options3=0x00004a47;
        public static final int optionspicker=0x00004a48;
        public static final int order_button=0x00004a49;
        public static final int original=0x00004a4a;
        public static final int originalLayout=0x00004a4b;
        public static final int outline=0x00004a4c;
        public static final int outmost_container=0x00004a4d;
        public static final int outward=0x00004a4e;
        public static final int oval=0x00004a4f;
        public static final int overshoot=0x00004a50;
        public static final int packed=0x00004a51;
        public static final int pad_window_modified_tag=0x00004a52;
        public static final int padding=0x00004a53;
        public static final int pagCL=0x00004a54;
        public static final int pagParentView=0x00004a55;
        public static final int pagSuperView=0x00004a56;
        /**
         * pagView, pag_view and pagbgView are three unrelated constants, 0x00004a57, 0x00004a6b
         * and 0x00004a6c. Their values sit apart because the names are far apart in sort order,
         * not because of any grouping.
         */
        public static final int pagView=0x00004a57;
        /**
         * The numbered suffixes _1 to _4 follow the same one-step rule, 0x00004a58 to 0x00004a5b.
         * The suffix number is part of the name only and is not used to compute the value.
         */
        public static final int pagView_1=0x00004a58;
        public static final int pagView_2=0x00004a59;
        public static final int pagView_3=0x00004a5a;
        public static final int pagView_4=0x00004a5b;
        public static final int pag_1=0x00004a5c;
        public static final int pag_2=0x00004a5d;
        public static final int pag_3=0x00004a5e;
        public static final int pag_bg=0x00004a5f;
        public static final int pag_eva=0x00004a60;
        public static final int pag_feed_guide=0x00004a61;
        public static final int pag_game=0x00004a62;
        public static final int pag_layout=0x00004a63;
        public static final int pag_load_tip=0x00004a64;
        public static final int pag_loading_view=0x00004a65;
        public static final int pag_plan_box=0x00004a66;
        public static final int pag_plan_box_slack=0x00004a67;
        public static final int pag_playing_view=0x00004a68;
        public static final int pag_study_complete_view=0x00004a69;
        public static final int pag_study_complete_view_portrait=0x00004a6a;
        public static final int pag_view=0x00004a6b;
        public static final int pagbgView=0x00004a6c;
        public static final int page_layout=0x00004a6d;
        public static final int page_state_btn_error_retry=0x00004a6e;
        public static final int page_state_comm_loading=0x00004a6f;
        public static final int page_state_iv_empty_center=0x00004a70;
        public static final int page_state_iv_error_center=0x00004a71;
        public static final int page_state_ll_container=0x00004a72;
        public static final int page_state_tv_empty_msg=0x00004a73;
        public static final int page_state_tv_error_msg=0x00004a74;
        public static final int page_state_tv_loading_msg=0x00004a75;
        public static final int pager=0x00004a76;
        public static final int pan_layout=0x00004a77;
        public static final int parallax=0x00004a78;
        public static final int parent=0x00004a79;
        public static final int parentCl=0x00004a7a;
        public static final int parentPanel=0x00004a7b;
        public static final int parentRelative=0x00004a7c;
        public static final int parentView=0x00004a7d;
        public static final int parentViewLeft=0x00004a7e;
        public static final int parentViewRight=0x00004a7f;
        public static final int parent_foot=0x00004a80;
        public static final int parent_head=0x00004a81;
        public static final int parent_matrix=0x00004a82;
        public static final int parent_waist=0x00004a83;
        public static final int password_toggle=0x00004a84;
        public static final int path=0x00004a85;
        public static final int pathRelative=0x00004a86;
        public static final int payAli=0x00004a87;
        public static final int payWechat=0x00004a88;
        public static final int pb=0x00004a89;
        public static final int pb_answer_detail_head_info_uploading=0x00004a8a;
        public static final int pb_app_upload_version_process=0x00004a8b;
        public static final int pb_course_video_loading_progress_beta=0x00004a8c;
        public static final int pb_download_progress=0x00004a8d;
        public static final int pb_loading=0x00004a8e;
        public static final int pb_plan=0x00004a8f;
        public static final int pb_progress=0x00004a90;
        public static final int pb_tip_time=0x00004a91;
        public static final int pdfRcy=0x00004a92;
        public static final int pdfShortRcy=0x00004a93;
        public static final int pdf_first_level_title=0x00004a94;
        public static final int pdf_hint_content=0x00004a95;
        public static final int pdf_second_title=0x00004a96;
        public static final int pdf_three_level_title=0x00004a97;
        public static final int pdf_three_title=0x00004a98;
        public static final int pdf_title=0x00004a99;
        public static final int pdf_view_line=0x00004a9a;
        public static final int percent=0x00004a9b;
        public static final int performance=0x00004a9c;
        public static final int person_heart_iv=0x00004a9d;
        public static final int person_heart_lv=0x00004a9e;
        public static final int person_heart_num=0x00004a9f;
        public static final int pgtab_page_course_live_section_up=0x00004aa0;
        public static final int phone_details=0x00004aa1;
        public static final int photoImageView=0x00004aa2;
        public static final int photo_1_iv=0x00004aa3;
        public static final int photo_2_iv=0x00004aa4;
        public static final int photo_3_iv=0x00004aa5;
        public static final int photo_4_iv=0x00004aa6;
        public static final int photo_another_page=0x00004aa7;
        public static final int photo_avatar=0x00004aa8;
        public static final int photo_tips_1_tv=0x00004aa9;
        public static final int photo_tips_2_tv=0x00004aaa;
        public static final int photo_tips_tv=0x00004aab;
        public static final int photo_view=0x00004aac;
        public static final int pic_cl=0x00004aad;
        public static final int pic_icon=0x00004aae;
        public static final int pic_rcy=0x00004aaf;
        public static final int pic_rcy_grade=0x00004ab0;
        public static final int pic_text=0x00004ab1;
        public static final int pic_tips=0x00004ab2;
        public static final int pic_tips_grade=0x00004ab3;
        public static final int pic_title=0x00004ab4;
        public static final int pic_title_grade=0x00004ab5;
        public static final int pin=0x00004ab6;
        public static final int pl_add_gbk=0x00004ab7;
        public static final int pl_group_task=0x00004ab8;
        public static final int pl_high_task=0x00004ab9;
        public static final int pl_now_task=0x00004aba;
        public static final int pl_qq=0x00004abb;
        public static final int planRcy=0x00004abc;
        public static final int planText=0x00004abd;
        public static final int plan_title=0x00004abe;
        public static final int playIcon=0x00004abf;
        public static final int player=0x00004ac0;
        public static final int player_gestureview=0x00004ac1;
        public static final int player_iMonkeyTextureView=0x00004ac2;
        public static final int playing_icon=0x00004ac3;
        public static final int playing_list_rcy=0x00004ac4;
        public static final int plv_chat_datum=0x00004ac5;
        public static final int plv_datum_collection_list=0x00004ac6;
        public static final int plv_discovery_course=0x00004ac7;
        public static final int plv_freecourse_refresh_list=0x00004ac8;
        public static final int plv_mybalance_refresh_list=0x00004ac9;
        public static final int plv_mygold_refresh_list=0x00004aca;
        public static final int point=0x00004acb;
        public static final int popular=0x00004acc;
        public static final int position=0x00004acd;
        public static final int postLayout=0x00004ace;
        public static final int previewView=0x00004acf;
        /**
         * previewView and preview_view are distinct ids despite their near-identical names.
         */
        public static final int preview_view=0x00004ad0;
        public static final int pricePartView=0x00004ad1;
        public static final int privary_agree=0x00004ad2;
        public static final int privary_notagree=0x00004ad3;
        public static final int probar_answer_question_request_loading=0x00004ad4;
        public static final int probar_browser_loading=0x00004ad5;
        public static final int probar_chat_communcation_room_loading=0x00004ad6;
        public static final int probar_chat_datum_download=0x00004ad7;
        public static final int probar_chat_group_message_send_voice_sending=0x00004ad8;
        public static final int probar_chat_message_iamge_receive=0x00004ad9;
        public static final int probar_chat_message_sending=0x00004ada;
        public static final int probar_chat_message_voice_receive=0x00004adb;
        public static final int probar_chat_message_voice_sending=0x00004adc;
        public static final int probar_chat_photo_detail=0x00004add;
        public static final int probar_course_video_loading_progress=0x00004ade;
        public static final int probar_course_video_loading_tip_progress=0x00004adf;
        public static final int probar_datum_collection_item_voice=0x00004ae0;
        public static final int probar_img_receive_progress_bar=0x00004ae1;
        public static final int probar_listview_push_footer=0x00004ae2;
        public static final int probar_listview_push_header_refresh=0x00004ae3;
        public static final int probar_network_loading=0x00004ae4;
        public static final int probar_page_course_detail_description_browser_loading=0x00004ae5;
        public static final int probar_refresh_list_head_view=0x00004ae6;
        public static final int probar_slider_loading_bar=0x00004ae7;
        public static final int probar_userinfo_medal_userinfo=0x00004ae8;
        public static final int probar_xlistview_footer_progressbar=0x00004ae9;
        public static final int probar_xlistview_header=0x00004aea;
        /**
         * progressBar, progressBar1, progressBar2 and progress_bar each hold their own value. They
         * cannot be used in place of one another.
         */
        public static final int progressBar=0x00004aeb;
        public static final int progressBar1=0x00004aec;
        public static final int progressBar2=0x00004aed;
        public static final int progressBarLayout=0x00004aee;
        public static final int progress_bar=0x00004aef;
        public static final int progress_bar_toast=0x00004af0;
        public static final int progress_circular=0x00004af1;
        public static final int progress_content_view=0x00004af2;
        public static final int progress_horizontal=0x00004af3;
        public static final int provary_details_3=0x00004af4;
        public static final int provary_details_tv=0x00004af5;
        public static final int prv_freecourse_refresh_view=0x00004af6;
        public static final int pstab_album_tabstrip=0x00004af7;
        public static final int pstab_city_select_title=0x00004af8;
        public static final int pstab_course_list_title=0x00004af9;
        public static final int pstab_coursedetail_course_list_title=0x00004afa;
        public static final int pstab_coursedetail_title=0x00004afb;
        public static final int pstab_freecourse_course_list_title=0x00004afc;
        public static final int pstab_help_center_question_list_title=0x00004afd;
        public static final int pstab_outof_course_list_title=0x00004afe;
        public static final int pstab_page_course_video_indicator=0x00004aff;
        /**
         * Another carry, from 0x00004aff to 0x00004b00, with the same one-step spacing as
         * everywhere else.
         */
        public static final int pstab_page_download_liveplayback_indicator=0x00004b00;
        public static final int pstab_page_live_live_playback_indicator=0x00004b01;
        public static final int pstab_page_local_liveplayback_course_indicator=0x00004b02;
        public static final int pstab_page_video_all_course_indicator=0x00004b03;
        public static final int pstab_page_videogift_all_course_indicator=0x00004b04;
        public static final int pstab_study_center_list_indicator=0x00004b05;
        public static final int pstab_study_center_outofcourse_indicator=0x00004b06;
        public static final int ptrfl_public_livecourse_recent_refresh=0x00004b07;
        public static final int ptrfl_public_livecourse_refresh=0x00004b08;
        public static final int ptrlv_pager_study_center_list=0x00004b09;
        public static final int ptrlv_pager_study_outof_course_list=0x00004b0a;
        public static final int ptrlv_system_notice_list=0x00004b0b;
        public static final int ptrv_chat_datum=0x00004b0c;
        public static final int ptrv_datum_collection=0x00004b0d;
        public static final int pullto_refresh_gridview=0x00004b0e;
        public static final int push_notice_looper=0x00004b0f;
        public static final int pv_chat_photo_detail=0x00004b10;
        public static final int pv_chat_photo_send_img=0x00004b11;
        public static final int pv_movie=0x00004b12;
        public static final int pv_photodetail_large=0x00004b13;
        public static final int pv_ssw_banner_progress=0x00004b14;
        public static final int qi_wang_tv=0x00004b15;
        public static final int que_analy_close_iv=0x00004b16;
        public static final int que_analy_close_view_layout=0x00004b17;
        public static final int que_analy_lottie_view=0x00004b18;
        public static final int que_analy_status_view=0x00004b19;
        public static final int que_analy_title_layout=0x00004b1a;
        public static final int que_analy_title_tv=0x00004b1b;
        public static final int que_analy_web_view=0x00004b1c;
        public static final int question=0x00004b1d;
        public static final int questionBankIcon=0x00004b1e;
        public static final int question_blank_area=0x00004b1f;
        public static final int question_mark=0x00004b20;
        public static final int queue_test=0x00004b21;
        public static final int queue_text=0x00004b22;
        public static final int quit=0x00004b23;
        public static final int radio=0x00004b24;
        public static final int radioGroup=0x00004b25;
        public static final int rankText=0x00004b26;
        public static final int rav_refresh_list_head_view=0x00004b27;
        public static final int raz=0x00004b28;
        public static final int razTopTabView=0x00004b29;
        public static final int razWebView=0x00004b2a;
        public static final int raz_guide=0x00004b2b;
        public static final int rb_ali=0x00004b2c;
        public static final int rb_ali_audio_track=0x00004b2d;
        public static final int rb_ali_auth=0x00004b2e;
        public static final int rb_ali_url_ijk=0x00004b2f;
        public static final int rb_chat_message_survery_evaluate_star=0x00004b30;
        public static final int rb_chinese=0x00004b31;
        public static final int rb_clear=0x00004b32;
        public static final int rb_english=0x00004b33;
        /**
         * The four host_env entries take consecutive values, 0x00004b34 to 0x00004b37. That is
         * only because their names are adjacent in sort order, so nothing should rely on their
         * relative values.
         */
        public static final int rb_host_env_dev=0x00004b34;
        public static final int rb_host_env_pre=0x00004b35;
        public static final int rb_host_env_pro=0x00004b36;
        public static final int rb_host_env_qa=0x00004b37;
        public static final int rb_ijk=0x00004b38;
        public static final int rb_tal=0x00004b39;
        public static final int rb_tal_online=0x00004b3a;
        public static final int rcy=0x00004b3b;
        public static final int rcy_info=0x00004b3c;
        public static final int rcy_tab=0x00004b3d;
        public static final int rcy_tab_layout=0x00004b3e;
        public static final int rechoose=0x00004b3f;
        public static final int rect=0x00004b40;
        public static final int rectangle=0x00004b41;
        public static final int rectangles=0x00004b42;
        /**
         * recycleView, recyclerView, recycler_view and recyclerview are four separate constants,
         * 0x00004b43 to 0x00004b48 with recycler_filter and recycler_first_level in between. A
         * lookup by name must match the exact spelling and case.
         */
        public static final int recycleView=0x00004b43;
        public static final int recyclerView=0x00004b44;
        public static final int recycler_filter=0x00004b45;
        public static final int recycler_first_level=0x00004b46;
        public static final int recycler_view=0x00004b47;
        public static final int recyclerview=0x00004b48;
        public static final int red_text=0x00004b49;
        public static final int refresh=0x00004b4a;
        public static final int refreshImage=0x00004b4b;
        public static final int refreshLayout=0x00004b4c;
        public static final int relative=0x00004b4d;
        public static final int remind_confirm=0x00004b4e;
        public static final int remind_text=0x00004b4f;
        public static final int repeat=0x00004b50;
        public static final int replaceView=0x00004b51;
        public static final int replace_fragment=0x00004b52;
        public static final int report=0x00004b53;
        public static final int res=0x00004b54;
        public static final int restart=0x00004b55;
        public static final int restart_preview=0x00004b56;
        public static final int retake=0x00004b57;
        public static final int retryBtn=0x00004b58;
        public static final int return_scan_result=0x00004b59;
        public static final int reverse=0x00004b5a;
        public static final int reverseSawtooth=0x00004b5b;
        public static final int reverse_fly=0x00004b5c;
        public static final int rewakeCl=0x00004b5d;
        public static final int rewake_book_photo=0x00004b5e;
        public static final int rewake_book_stop=0x00004b5f;
        public static final int rewake_book_title=0x00004b60;
        public static final int rewake_button=0x00004b61;
        public static final int rewake_camera_hand_input=0x00004b62;
        public static final int rewake_camera_light=0x00004b63;
        public static final int rewake_camera_tips_view=0x00004b64;
        public static final int rewake_camera_tips_view_example=0x00004b65;
        public static final int rewake_camera_tips_view_tips=0x00004b66;
        public static final int rewake_camera_tips_view_title=0x00004b67;
        public static final int rewake_close_iv=0x00004b68;
        public static final int rewake_course_photo=0x00004b69;
        public static final int rewake_course_title=0x00004b6a;
        public static final int rewake_lottie_view=0x00004b6b;
        public static final int rewake_time=0x00004b6c;
        public static final int rewake_title_layout=0x00004b6d;
        public static final int reward_container=0x00004b6e;
        public static final int rf_intel_center=0x00004b6f;
        public static final int rg_host_env=0x00004b70;
        public static final int rg_layout=0x00004b71;
        public static final int rg_scene=0x00004b72;
        public static final int rg_video=0x00004b73;
        public static final int right=0x00004b74;
        public static final int right2left=0x00004b75;
        /**
         * rightBtn and right_btn, and likewise rightBtnNew, are distinct ids. The camel-case forms
         * sort ahead of the underscore forms.
         */
        public static final int rightBtn=0x00004b76;
        public static final int rightBtnNew=0x00004b77;
        public static final int rightToLeft=0x00004b78;
        public static final int right_bg=0x00004b79;
        public static final int right_btn=0x00004b7a;
        public static final int right_icon=0x00004b7b;
        public static final int right_side=0x00004b7c;
        public static final int ripple_view=0x00004b7d;
        public static final int riv_datum_collection_item_pic=0x00004b7e;
        public static final int riv_lecture_img=0x00004b7f;
        public static final int rlTagArrow=0x00004b80;
        public static final int rlTagContainer=0x00004b81;
        public static final int rl_aclass_book_unit_list=0x00004b82;
        public static final int rl_activity_aready_submit_homework_papertest_answer=0x00004b83;
        public static final int rl_activity_aready_submit_homework_papertest_center=0x00004b84;
        public static final int rl_activity_aready_submit_homework_papertest_resetcommit=0x00004b85;
        public static final int rl_activity_aready_submit_homework_papertest_teacher=0x00004b86;
        public static final int rl_activity_aready_submit_homework_papertest_top=0x00004b87;
        public static final int rl_activity_capture_left_custom_view=0x00004b88;
        public static final int rl_activity_correct_finished_homework=0x00004b89;
        public static final int rl_activity_correct_finished_homework_papertest_top=0x00004b8a;
        public static final int rl_activity_correct_finished_homework_ranking=0x00004b8b;
        public static final int rl_activity_correct_finished_homework_teacher_word=0x00004b8c;
        public static final int rl_activity_correct_finished_homework_voice=0x00004b8d;
        public static final int rl_activity_course_continue_report=0x00004b8e;
        public static final int rl_activity_courseinfo_live=0x00004b8f;
        public static final int rl_activity_courseinfo_live_coach_teacher=0x00004b90;
        public static final int rl_activity_courseinfo_online_num=0x00004b91;
        public static final int rl_activity_english_word=0x00004b92;
        public static final int rl_activity_english_word_answer=0x00004b93;
        public static final int rl_activity_english_word_answer_bottom=0x00004b94;
        public static final int rl_activity_english_word_answer_left=0x00004b95;
        public static final int rl_activity_english_word_answer_right=0x00004b96;
        public static final int rl_activity_english_word_answer_top=0x00004b97;
        public static final int rl_activity_english_word_confirm_question=0x00004b98;
        public static final int rl_activity_english_word_reslut=0x00004b99;
        public static final int rl_activity_english_word_star=0x00004b9a;
        public static final int rl_activity_english_word_title=0x00004b9b;
        public static final int rl_activity_english_word_upload_bottom=0x00004b9c;
        public static final int rl_activity_english_word_voice_test=0x00004b9d;
        public static final int rl_activity_english_word_voice_top_score_star=0x00004b9e;
        public static final int rl_activity_enlish_word_error_listview=0x00004b9f;
        public static final int rl_activity_enlish_word_error_top=0x00004ba0;
        public static final int rl_activity_enlish_word_result_top=0x00004ba1;
        public static final int rl_activity_enlish_word_top=0x00004ba2;
        public static final int rl_activity_homework_aggregation=0x00004ba3;
        public static final int rl_activity_homework_aggregation_take_photo_bottom=0x00004ba4;
        public static final int rl_activity_homework_capture_right_line=0x00004ba5;
        public static final int rl_activity_homework_papertest_answer=0x00004ba6;
        /**
         * Last entry of this run. 0x00004ba7 minus 0x000049c1 is 0x1e6, which is 486, so the table
         * holds 487 constants. Any change to a value here has to keep it clear of all 486 others.
         */
        public static final int rl_activity_homework_papertest_answer_bottom=0x00004ba7;

    }
}
