package com.garrora.publish.monkeybook;

/**
 * Holds only int constants and no state. The class is final, so nothing can extend it, and every
 * member is reached statically.
 */
public final class R2 {

    /**
     * Every field here is static, final and set from an int literal, so each is a compile-time
     * constant. It may appear in annotation values and in switch case labels, and the Java
     * compiler copies the number into every class that reads it. A changed value therefore takes
     * effect only in classes compiled again afterwards; a caller compiled earlier keeps the old
     * number.
     */
    public static final class layout{
        /**
         * Entries are sorted by name in ASCII order, and each value is exactly one above the one
         * before it. So all 431 values are distinct, and the n-th entry, counting from 1, holds
         * 0x5926 + (n - 1). This first one is 0x5926, which is 22822 in decimal. Because no two
         * values match, any group of them can be case labels in one switch without a
         * duplicate-label error. A name added out of order, or a value reused, breaks both rules.
         */
        public static final int float_top_thread_container=0x00005926;
        public static final int flutter_video_view=0x00005927;
        public static final int fragment_as_profiler_add_header=0x00005928;
        public static final int fragment_as_profiler_anr=0x00005929;
        public static final int fragment_as_profiler_app=0x0000592a;
        public static final int fragment_as_profiler_block_monitor_set=0x0000592b;
        public static final int fragment_as_profiler_crash_notify_set=0x0000592c;
        public static final int fragment_as_profiler_h5=0x0000592d;
        public static final int fragment_as_profiler_host=0x0000592e;
        public static final int fragment_as_profiler_intent=0x0000592f;
        public static final int fragment_as_profiler_livevideo=0x00005930;
        public static final int fragment_as_profiler_log=0x00005931;
        public static final int fragment_as_profiler_logcat=0x00005932;
        public static final int fragment_as_profiler_login=0x00005933;
        public static final int fragment_as_profiler_net_bury_record=0x00005934;
        public static final int fragment_as_profiler_net_record=0x00005935;
        public static final int fragment_as_profiler_opt_memory=0x00005936;
        /**
         * Under ASCII order a name sorts before any longer name that begins with it. That is why
         * fragment_as_profiler_test comes just before fragment_as_profiler_test_env and takes the
         * lower value, 0x5937 against 0x5938.
         */
        public static final int fragment_as_profiler_test=0x00005937;
        public static final int fragment_as_profiler_test_env=0x00005938;
        public static final int fragment_as_profiler_usr=0x00005939;
        public static final int fragment_as_profiler_videodetail=0x0000593a;
        public static final int fragment_as_profiler_webview=0x0000593b;
        public static final int fragment_home_page=0x0000593c;
        public static final int fragment_intelligence_h5_result=0x0000593d;
        public static final int fragment_media_selection=0x0000593e;
        public static final int fragment_my_active_book=0x0000593f;
        public static final int fragment_my_active_interest_list=0x00005940;
        public static final int fragment_opt_list=0x00005941;
        public static final int fragment_performance_test=0x00005942;
        public static final int fragment_preview_item=0x00005943;
        public static final int fragment_request_permission=0x00005944;
        public static final int fragment_short_video_function_layout=0x00005945;
        public static final int fragment_short_video_layout=0x00005946;
        public static final int fragment_switch_area=0x00005947;
        public static final int fragment_switch_grade=0x00005948;
        public static final int fragment_xt_book_layout=0x00005949;
        public static final int framework_toast_layout=0x0000594a;
        public static final int gradechoose_dialog=0x0000594b;
        public static final int gradechoose_dialog_item=0x0000594c;
        public static final int gradechoose_item=0x0000594d;
        public static final int h5_his_item=0x0000594e;
        public static final int hms_download_progress=0x0000594f;
        public static final int horizontal_scroll_view=0x00005950;
        /**
         * The underscore is 0x5F and lowercase letters start at 0x61. So hw_sacn_content sorts
         * ahead of hwpush_trans_activity and gets 0x5951, one below it.
         */
        public static final int hw_sacn_content=0x00005951;
        public static final int hwpush_trans_activity=0x00005952;
        public static final int ilr_view_episode_bar=0x00005953;
        public static final int ilr_view_episode_item=0x00005954;
        public static final int ilr_view_episode_panel=0x00005955;
        public static final int ilr_view_episode_panel_item=0x00005956;
        public static final int ilr_view_function_list_item=0x00005957;
        public static final int ilr_view_video_detail=0x00005958;
        public static final int ilr_view_video_interactive=0x00005959;
        public static final int image_frame=0x0000595a;
        public static final int img_common_image_preview=0x0000595b;
        public static final int include_app_title_main=0x0000595c;
        public static final int include_app_title_msg=0x0000595d;
        public static final int include_as_profiler_common_title=0x0000595e;
        public static final int include_as_profiler_fps=0x0000595f;
        public static final int include_as_profiler_slide=0x00005960;
        public static final int include_chat_voice_record_window=0x00005961;
        public static final int include_load_more=0x00005962;
        public static final int include_pickerview_topbar=0x00005963;
        public static final int include_refresh_header=0x00005964;
        public static final int intel_camera_guide_dialog=0x00005965;
        public static final int interl_crop_center_image_view=0x00005966;
        public static final int is_folder_popup=0x00005967;
        public static final int is_list_item_folder=0x00005968;
        public static final int is_select_image_footer=0x00005969;
        public static final int is_select_image_item=0x0000596a;
        public static final int is_select_multi_image=0x0000596b;
        public static final int item_album_photo=0x0000596c;
        public static final int item_all_task=0x0000596d;
        public static final int item_already_rewake_active_interest=0x0000596e;
        public static final int item_camera_answer_record_list_img=0x0000596f;
        public static final int item_camera_answer_record_list_text=0x00005970;
        public static final int item_camera_correct_record_item=0x00005971;
        public static final int item_camera_correct_record_list_item=0x00005972;
        public static final int item_chat_expression=0x00005973;
        public static final int item_chat_gif_gridview=0x00005974;
        public static final int item_chat_group=0x00005975;
        public static final int item_chat_self_text=0x00005976;
        public static final int item_chat_self_voice=0x00005977;
        public static final int item_coupon_detail_cycleview_coupon_item=0x00005978;
        public static final int item_coupon_detail_cycleview_new_person_gift=0x00005979;
        public static final int item_coupon_detail_cycleview_title=0x0000597a;
        public static final int item_coupon_detail_cycleview_top_link=0x0000597b;
        public static final int item_coupon_tag_discount_label=0x0000597c;
        public static final int item_coupon_tag_promotional_label=0x0000597d;
        public static final int item_coupon_tag_special_label=0x0000597e;
        public static final int item_course_card_coupon=0x0000597f;
        public static final int item_course_video_chapter=0x00005980;
        public static final int item_course_video_section=0x00005981;
        public static final int item_data_filter_expand_choose=0x00005982;
        public static final int item_dialog_choose_list=0x00005983;
        public static final int item_dialog_choose_list_icon_right_text=0x00005984;
        public static final int item_dialog_setting_downfile_select=0x00005985;
        public static final int item_expression_list_view=0x00005986;
        public static final int item_filter_service_choice=0x00005987;
        public static final int item_goods_dialog_normal=0x00005988;
        public static final int item_goods_head=0x00005989;
        public static final int item_goods_select_type=0x0000598a;
        public static final int item_heart_collect=0x0000598b;
        public static final int item_msg_channel_list=0x0000598c;
        public static final int item_msg_notice=0x0000598d;
        public static final int item_msg_sub_default=0x0000598e;
        public static final int item_msg_sub_image_text=0x0000598f;
        public static final int item_my_card_view_solving_problems=0x00005990;
        public static final int item_my_card_view_test_paper=0x00005991;
        public static final int item_preview_beauty_view=0x00005992;
        public static final int item_recommend_bottom=0x00005993;
        public static final int item_recommend_right=0x00005994;
        /**
         * Digits sort in numeric order here because all seven suffixes are a single digit. Each
         * item_recommend_type_n therefore holds 0x5994 + n; for example, type_7 is 0x5994 + 7 =
         * 0x599b.
         */
        public static final int item_recommend_type_1=0x00005995;
        public static final int item_recommend_type_2=0x00005996;
        public static final int item_recommend_type_3=0x00005997;
        public static final int item_recommend_type_4=0x00005998;
        public static final int item_recommend_type_5=0x00005999;
        public static final int item_recommend_type_6=0x0000599a;
        public static final int item_recommend_type_7=0x0000599b;
        public static final int item_rv_as_profiler_app=0x0000599c;
        public static final int item_rv_as_profiler_cell=0x0000599d;
        public static final int item_rv_as_profiler_log=0x0000599e;
        public static final int item_rv_as_profiler_test_env=0x0000599f;
        public static final int item_rv_as_profiler_usr=0x000059a0;
        public static final int item_rv_as_profiler_video=0x000059a1;
        public static final int item_search_associate=0x000059a2;
        public static final int item_search_history=0x000059a3;
        public static final int item_select_sku_dialog=0x000059a4;
        public static final int item_select_sku_name=0x000059a5;
        public static final int item_select_sku_option=0x000059a6;
        public static final int item_switch_env=0x000059a7;
        public static final int item_ui_compoment_load_more11=0x000059a8;
        public static final int item_video_collect=0x000059a9;
        public static final int item_xes_share=0x000059aa;
        public static final int jsonviewer_layout_item_view=0x000059ab;
        public static final int layout_add_header_item=0x000059ac;
        public static final int layout_aweme_open_common_error=0x000059ad;
        public static final int layout_basepickerview=0x000059ae;
        public static final int layout_center_coupon=0x000059af;
        public static final int layout_chat_expression=0x000059b0;
        public static final int layout_chat_gif_gridview=0x000059b1;
        /**
         * The names first differ at the letter after "growth_", where s sorts before t. So the
         * style2 toast comes first with 0x59b2, and the plain toast follows with 0x59b3.
         */
        public static final int layout_common_growth_style2_toast=0x000059b2;
        public static final int layout_common_growth_toast=0x000059b3;
        public static final int layout_common_moments_card=0x000059b4;
        public static final int layout_console_container=0x000059b5;
        public static final int layout_console_item=0x000059b6;
        public static final int layout_course_card=0x000059b7;
        public static final int layout_delay_loading=0x000059b8;
        public static final int layout_devtools_btn=0x000059b9;
        public static final int layout_error_refresh_img_tip_button=0x000059ba;
        public static final int layout_error_refresh_tip_button=0x000059bb;
        public static final int layout_fill_blank_root=0x000059bc;
        public static final int layout_filter_hot_list_item=0x000059bd;
        public static final int layout_gesture=0x000059be;
        public static final int layout_growth_system_toast=0x000059bf;
        public static final int layout_home_privacy_younger_policy=0x000059c0;
        public static final int layout_inner_push_view=0x000059c1;
        public static final int layout_intel_intensive_teach_error=0x000059c2;
        public static final int layout_intel_paipi_error=0x000059c3;
        public static final int layout_loading=0x000059c4;
        public static final int layout_menu_item=0x000059c5;
        public static final int layout_my_card_view=0x000059c6;
        public static final int layout_no_more_footer=0x000059c7;
        public static final int layout_notification_tips=0x000059c8;
        public static final int layout_open_loading_view=0x000059c9;
        public static final int layout_open_network_error_dialog=0x000059ca;
        public static final int layout_open_web_authorize=0x000059cb;
        public static final int layout_pop_data_filter_distance=0x000059cc;
        public static final int layout_progress_content=0x000059cd;
        public static final int layout_recycler_view_item=0x000059ce;
        public static final int layout_refresh_btn=0x000059cf;
        public static final int layout_render_type_default=0x000059d0;
        public static final int layout_render_type_text=0x000059d1;
        public static final int layout_search_associate=0x000059d2;
        public static final int layout_search_edit=0x000059d3;
        public static final int layout_search_result=0x000059d4;
        public static final int layout_service_work_filter_view_item_uicomp=0x000059d5;
        public static final int layout_slider=0x000059d6;
        public static final int layout_slider_type_teacher_head=0x000059d7;
        public static final int layout_stub_app_title_main_left=0x000059d8;
        public static final int layout_stub_app_title_main_right=0x000059d9;
        public static final int layout_stub_privacy_second_policy=0x000059da;
        public static final int layout_success_toast=0x000059db;
        public static final int layout_swipe_refresh_listview=0x000059dc;
        public static final int layout_tips_view=0x000059dd;
        public static final int layout_two_level_tips_view=0x000059de;
        public static final int layout_ui_component_follow=0x000059df;
        public static final int layout_ui_course_literacy_card_new=0x000059e0;
        public static final int layout_ui_course_sync_card=0x000059e1;
        public static final int layout_ui_drop_down_popup=0x000059e2;
        public static final int layout_voice_search=0x000059e3;
        public static final int layout_xes_common_privacy_main=0x000059e4;
        public static final int layout_xes_refresh_header=0x000059e5;
        public static final int layout_xes_refresh_header_tip=0x000059e6;
        public static final int leak_canary_display_leak=0x000059e7;
        public static final int leak_canary_heap_dump_toast=0x000059e8;
        public static final int leak_canary_leak_row=0x000059e9;
        public static final int leak_canary_ref_row=0x000059ea;
        public static final int leak_canary_ref_top_row=0x000059eb;
        public static final int leap_activity_kzyd_creator=0x000059ec;
        public static final int leap_activity_kzyd_detail=0x000059ed;
        public static final int leap_activity_lecture_detail=0x000059ee;
        public static final int leap_after_class_video_player_activity=0x000059ef;
        public static final int leap_base_alert=0x000059f0;
        public static final int leap_book_chapter_list_activity=0x000059f1;
        public static final int leap_book_chapter_list_cell=0x000059f2;
        public static final int leap_book_chapter_top_cell=0x000059f3;
        public static final int leap_chapter_selected_animation_view=0x000059f4;
        public static final int leap_classroom_cocos_dot_fragment=0x000059f5;
        public static final int leap_classroom_native_download=0x000059f6;
        public static final int leap_fragment_hu_dong_ke_tang=0x000059f7;
        public static final int leap_fragment_ke_hou_dong_hua=0x000059f8;
        public static final int leap_fragment_ke_hou_lian_xi=0x000059f9;
        public static final int leap_fragment_ke_qian_dao_xue=0x000059fa;
        public static final int leap_fragment_kuo_zhan_yue_du=0x000059fb;
        public static final int leap_fragment_kuo_zhan_yue_du_complete=0x000059fc;
        public static final int leap_fragment_kuo_zhan_yue_du_creator=0x000059fd;
        public static final int leap_fragment_kuo_zhan_yue_du_creator_item=0x000059fe;
        public static final int leap_fragment_un_know=0x000059ff;
        /**
         * The run carries straight over the low byte, with no gap. leap_fragment_un_know is
         * 0x59ff, and this entry is 0x5a00.
         */
        public static final int leap_fragment_xue_xi_bao_gao=0x00005a00;
        public static final int leap_item_detail_lecture=0x00005a01;
        public static final int leap_item_ke_hou_dong_hua=0x00005a02;
        public static final int leap_item_ke_hou_dong_hua_indicator=0x00005a03;
        public static final int leap_item_ke_hou_lian_xi=0x00005a04;
        public static final int leap_three_star=0x00005a05;
        public static final int lib_pay_activity_pay_test=0x00005a06;
        public static final int livepublic_include_app_tv_play_title_main=0x00005a07;
        public static final int livepublic_item_miracast_name=0x00005a08;
        public static final int loading_dialog=0x00005a09;
        public static final int loadmore_footer=0x00005a0a;
        public static final int login_activity_phone=0x00005a0b;
        public static final int login_common_view_policy=0x00005a0c;
        public static final int main_activity_about=0x00005a0d;
        public static final int main_activity_already_rewake_list=0x00005a0e;
        public static final int main_activity_feedback=0x00005a0f;
        public static final int main_activity_fixtools=0x00005a10;
        public static final int main_activity_rewake=0x00005a11;
        public static final int main_activity_scan=0x00005a12;
        public static final int main_activity_scan_result_main=0x00005a13;
        public static final int main_activity_scan_result_videolist=0x00005a14;
        public static final int main_activity_studytrack=0x00005a15;
        public static final int main_activity_userinfo_avatar_clip=0x00005a16;
        public static final int main_activity_userinfo_avatar_photo=0x00005a17;
        public static final int main_activity_userinfo_edit=0x00005a18;
        public static final int main_activity_videolist_item=0x00005a19;
        public static final int main_activity_videolist_item_space=0x00005a1a;
        public static final int main_activity_videolist_rcy=0x00005a1b;
        public static final int main_activity_videolist_web=0x00005a1c;
        public static final int main_address_activity=0x00005a1d;
        public static final int main_area_select=0x00005a1e;
        public static final int main_batch_record=0x00005a1f;
        public static final int main_batch_record_head_item=0x00005a20;
        public static final int main_batch_record_item=0x00005a21;
        public static final int main_batch_record_title=0x00005a22;
        public static final int main_dialog_check_user_role=0x00005a23;
        public static final int main_dialog_coupon_detail=0x00005a24;
        public static final int main_dialog_goods_activity_detail=0x00005a25;
        public static final int main_dialog_goods_activity_item=0x00005a26;
        public static final int main_dialog_goods_normal=0x00005a27;
        public static final int main_dialog_select_sku=0x00005a28;
        public static final int main_edit_nickname=0x00005a29;
        public static final int main_fragment_audio_horizontal=0x00005a2a;
        public static final int main_fragment_audio_list=0x00005a2b;
        public static final int main_fragment_shelf=0x00005a2c;
        public static final int main_fragment_top_feature_item=0x00005a2d;
        /**
         * main_home_page_item_header precedes main_homepage_countdown_text because the underscore
         * after main_home sorts below the letter p. The two values are 0x5a2e and 0x5a2f.
         */
        public static final int main_home_page_item_header=0x00005a2e;
        public static final int main_homepage_countdown_text=0x00005a2f;
        public static final int main_homepage_view_countdown=0x00005a30;
        public static final int main_icon_tj_minute=0x00005a31;
        public static final int main_item_audio_data=0x00005a32;
        public static final int main_item_audio_empty=0x00005a33;
        public static final int main_item_homepage_banner=0x00005a34;
        public static final int main_item_homepage_book_order_list=0x00005a35;
        public static final int main_item_homepage_book_order_list_sep=0x00005a36;
        public static final int main_item_homepage_coupon_section_view=0x00005a37;
        public static final int main_item_homepage_intelligent_learning_banner=0x00005a38;
        public static final int main_item_homepage_leads=0x00005a39;
        public static final int main_item_homepage_learning_banner_tab=0x00005a3a;
        public static final int main_item_homepage_marketing_operation=0x00005a3b;
        public static final int main_item_homepage_marketing_operation_good_item=0x00005a3c;
        public static final int main_item_homepage_navigation=0x00005a3d;
        public static final int main_item_homepage_navigation_subitem=0x00005a3e;
        public static final int main_item_homepage_new_gift=0x00005a3f;
        public static final int main_item_homepage_pager_card_marquee=0x00005a40;
        public static final int main_item_homepage_paper_zone=0x00005a41;
        public static final int main_item_homepage_paper_zone_card=0x00005a42;
        public static final int main_item_homepage_paper_zone_flag=0x00005a43;
        public static final int main_item_homepage_subitem_book_order=0x00005a44;
        public static final int main_item_homepage_subitem_book_order_sep=0x00005a45;
        public static final int main_item_homepage_subitem_book_order_sep_more=0x00005a46;
        public static final int main_item_kong=0x00005a47;
        public static final int main_item_new_gift_coupon_1=0x00005a48;
        public static final int main_item_new_gift_coupon_2=0x00005a49;
        public static final int main_item_new_gift_coupon_3=0x00005a4a;
        public static final int main_item_pickview_wheel=0x00005a4b;
        public static final int main_item_shop=0x00005a4c;
        public static final int main_new_guide=0x00005a4d;
        public static final int main_new_guide_first=0x00005a4e;
        public static final int main_new_guide_fourth=0x00005a4f;
        public static final int main_new_guide_second=0x00005a50;
        public static final int main_pdf_browse_download_first=0x00005a51;
        public static final int main_pdf_browse_download_second=0x00005a52;
        public static final int main_pdf_browse_download_three=0x00005a53;
        public static final int main_rcy_item=0x00005a54;
        public static final int main_rcy_item_space=0x00005a55;
        public static final int main_rcy_manage_item=0x00005a56;
        public static final int main_rcy_op_item=0x00005a57;
        public static final int main_rewake_camera=0x00005a58;
        public static final int main_scanpdf_activity=0x00005a59;
        public static final int main_scanpdf_fragment=0x00005a5a;
        public static final int main_scanpdf_item=0x00005a5b;
        public static final int main_search_result_list_refresh_footer=0x00005a5c;
        public static final int main_search_result_list_refresh_header=0x00005a5d;
        public static final int main_settings=0x00005a5e;
        public static final int main_shelf_delete_book_list_activity=0x00005a5f;
        public static final int main_shelf_dialog_item=0x00005a60;
        public static final int main_shelf_manage_activity=0x00005a61;
        public static final int main_site_second=0x00005a62;
        public static final int main_study_data=0x00005a63;
        public static final int main_study_info_guide_layout=0x00005a64;
        public static final int main_study_item_banner=0x00005a65;
        public static final int main_study_item_features=0x00005a66;
        public static final int main_study_item_plan=0x00005a67;
        public static final int main_study_item_plan_item=0x00005a68;
        public static final int main_study_item_plan_item_single=0x00005a69;
        public static final int main_study_item_task=0x00005a6a;
        public static final int main_study_item_task_item=0x00005a6b;
        public static final int main_study_no_book_list=0x00005a6c;
        public static final int main_study_pdf_first_item=0x00005a6d;
        public static final int main_study_pdf_three_item=0x00005a6e;
        public static final int main_study_report=0x00005a6f;
        public static final int main_study_report_item=0x00005a70;
        public static final int main_studytrack_item=0x00005a71;
        public static final int main_time_select=0x00005a72;
        public static final int main_user_info_perfect=0x00005a73;
        public static final int main_user_info_perfect_page_1=0x00005a74;
        public static final int main_user_info_perfect_page_1_item=0x00005a75;
        public static final int main_user_info_perfect_page_1_item_item=0x00005a76;
        public static final int main_user_info_perfect_page_2=0x00005a77;
        public static final int main_user_info_perfect_page_2_item=0x00005a78;
        public static final int main_user_role_check=0x00005a79;
        public static final int main_user_role_check_first=0x00005a7a;
        public static final int main_view_goods_apply_group=0x00005a7b;
        public static final int main_view_goods_bottom=0x00005a7c;
        public static final int main_view_goods_detail=0x00005a7d;
        public static final int main_view_goods_price_part=0x00005a7e;
        public static final int main_view_goods_recommend=0x00005a7f;
        public static final int main_view_goods_select_book=0x00005a80;
        public static final int main_view_grade_area=0x00005a81;
        public static final int main_view_home_search=0x00005a82;
        public static final int main_vip_dialog=0x00005a83;
        public static final int main_watch_history=0x00005a84;
        public static final int main_watch_history_head_item=0x00005a85;
        public static final int main_watch_history_item=0x00005a86;
        public static final int main_watch_history_title=0x00005a87;
        public static final int market_activity_book_vedio_common_play_question=0x00005a88;
        public static final int market_activity_book_video_common_play_semi_closed_question=0x00005a89;
        public static final int market_activity_book_video_common_play_tip_interaction=0x00005a8a;
        public static final int market_activity_book_video_play=0x00005a8b;
        public static final int market_dialog_fake_live_coupon=0x00005a8c;
        public static final int market_dialog_fake_live_detail=0x00005a8d;
        public static final int market_dialog_fake_live_goods_list=0x00005a8e;
        public static final int market_goods_videw_ui_view=0x00005a8f;
        public static final int market_intel_evaluate_upgrade_dialog=0x00005a90;
        public static final int market_intel_start_view=0x00005a91;
        public static final int market_intel_video_activity=0x00005a92;
        public static final int market_intel_video_evaluate_dialog=0x00005a93;
        public static final int market_intel_video_example_activity=0x00005a94;
        public static final int market_intel_video_example_tip_view=0x00005a95;
        public static final int market_intel_video_example_ui_view=0x00005a96;
        public static final int market_intel_video_help_activity=0x00005a97;
        public static final int market_item_goods_apply=0x00005a98;
        public static final int market_item_goods_detail=0x00005a99;
        public static final int market_item_goods_goodsdetails=0x00005a9a;
        public static final int market_item_goods_head_pic=0x00005a9b;
        public static final int market_item_goods_head_pic_tab=0x00005a9c;
        public static final int market_item_goods_headgoods_content=0x00005a9d;
        public static final int market_item_goods_recommend=0x00005a9e;
        public static final int market_item_live_coupon=0x00005a9f;
        public static final int market_item_live_detail=0x00005aa0;
        public static final int market_item_live_goods_list=0x00005aa1;
        public static final int market_item_price_tag=0x00005aa2;
        public static final int market_item_recommend_tag=0x00005aa3;
        public static final int market_live_fake_activity=0x00005aa4;
        public static final int market_live_fake_add_comment_act=0x00005aa5;
        public static final int market_live_fake_comment_item=0x00005aa6;
        public static final int market_live_fake_error_live=0x00005aa7;
        public static final int market_live_fake_login_view=0x00005aa8;
        public static final int market_live_fake_no_live=0x00005aa9;
        public static final int market_live_fake_stop_live=0x00005aaa;
        public static final int market_live_fake_tiny_view=0x00005aab;
        public static final int market_live_fake_tourist_view=0x00005aac;
        public static final int market_live_fake_video_tiny_tip_view=0x00005aad;
        public static final int market_live_fake_video_tip_view=0x00005aae;
        public static final int market_live_fake_view_item=0x00005aaf;
        public static final int market_live_pop_report=0x00005ab0;
        public static final int market_live_video_tiny_ui_view=0x00005ab1;
        public static final int market_live_video_ui_view=0x00005ab2;
        public static final int market_live_view_fake=0x00005ab3;
        public static final int market_live_view_goods_card=0x00005ab4;
        public static final int market_viewpager_videoitem=0x00005ab5;
        public static final int material_chip_input_combo=0x00005ab6;
        public static final int material_clock_display=0x00005ab7;
        public static final int material_clock_display_divider=0x00005ab8;
        public static final int material_clock_period_toggle=0x00005ab9;
        public static final int material_clock_period_toggle_land=0x00005aba;
        /**
         * material_clock_period_toggle_land, at 0x5aba, sits before this entry at 0x5abb. The
         * underscore after "clock" sorts below the letter f in "clockface".
         */
        public static final int material_clockface_textview=0x00005abb;
        public static final int material_clockface_view=0x00005abc;
        public static final int material_radial_view_group=0x00005abd;
        public static final int material_textinput_timepicker=0x00005abe;
        public static final int material_time_chip=0x00005abf;
        public static final int material_time_input=0x00005ac0;
        public static final int material_timepicker=0x00005ac1;
        public static final int material_timepicker_dialog=0x00005ac2;
        public static final int material_timepicker_textinput_display=0x00005ac3;
        public static final int media_grid_content=0x00005ac4;
        public static final int media_grid_item=0x00005ac5;
        public static final int mk_book_attention_list_activity=0x00005ac6;
        public static final int mk_book_attention_list_item=0x00005ac7;
        public static final int mk_book_difficulty_fragment=0x00005ac8;
        public static final int mk_book_difficulty_item=0x00005ac9;
        public static final int mk_book_difficulty_read_fragment=0x00005aca;
        public static final int mk_book_difficulty_recycleview=0x00005acb;
        public static final int mk_book_leap=0x00005acc;
        public static final int mk_book_leap_anim=0x00005acd;
        public static final int mk_book_leap_anim_bottom_item=0x00005ace;
        public static final int mk_book_leap_anim_top_item=0x00005acf;
        public static final int mk_book_leap_bottom_item=0x00005ad0;
        public static final int mk_book_leap_top_item=0x00005ad1;
        public static final int mk_book_lecture_item=0x00005ad2;
        public static final int mk_book_lecture_more_item=0x00005ad3;
        /**
         * This is the last entry: 0x5ad4, or 23252 in decimal. 23252 − 22822 = 430, which matches
         * 431 entries counted from 0x5926. A new name sorting after this one would take 0x5ad5
         * under the same rule.
         */
        public static final int mk_book_lecture_more_small_item=0x00005ad4;
    }
}
