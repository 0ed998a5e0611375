package com.garrora.publish.video.exo;

/**
 * The outer class declares nothing but the nested constant class. Both classes are final, so no
 * subclass can add or hide entries, and callers refer to the values as R2.layout.<name>.
 */
public final class R2 {

   /**
    * Every field below is a static final int set from a literal, so Java treats it as a
    * compile-time constant and copies the value into each class that reads it. Changing a number
    * here does not reach classes already compiled against the old value; every class that refers
    * to these fields must be rebuilt along with this file, or it keeps using the old number.
    */
   public static final class layout {
        /**
         * Numbering starts at 0x00005701 and rises by exactly one per field, in the order written.
         * That order is also alphabetical by name. Because each value is a constant expression,
         * the fields can be used as switch case labels or annotation arguments. Two fields in the
         * same switch compile only while their values differ, and the one-step sequence keeps
         * every value distinct.
         */
        public static final int fragment_as_profiler_login = 0x00005701;
        public static final int fragment_as_profiler_net_bury_record = 0x00005702;
        public static final int fragment_as_profiler_net_record = 0x00005703;
        public static final int fragment_as_profiler_opt_memory = 0x00005704;
        public static final int fragment_as_profiler_test = 0x00005705;
        public static final int fragment_as_profiler_test_env = 0x00005706;
        public static final int fragment_as_profiler_usr = 0x00005707;
        /**
         * This field is 0x5708 and the next, fragment_as_profiler_webview, is 0x5709. Together
         * they form the as_profiler fragment run of nine values from 0x5701, exactly the first
         * nine numbers in the sequence.
         */
        public static final int fragment_as_profiler_videodetail = 0x00005708;
        public static final int fragment_as_profiler_webview = 0x00005709;
        /**
         * Worked example of the numbering rule: fragment_home_page is the tenth field, so its
         * value is 0x5701 + 9 = 0x570a.
         */
        public static final int fragment_home_page = 0x0000570a;
        public static final int fragment_intelligence_h5_result = 0x0000570b;
        public static final int fragment_media_selection = 0x0000570c;
        public static final int fragment_my_active_book = 0x0000570d;
        public static final int fragment_my_active_interest_list = 0x0000570e;
        public static final int fragment_opt_list = 0x0000570f;
        public static final int fragment_performance_test = 0x00005710;
        public static final int fragment_preview_item = 0x00005711;
        public static final int fragment_request_permission = 0x00005712;
        public static final int fragment_short_video_function_layout = 0x00005713;
        public static final int fragment_short_video_layout = 0x00005714;
        public static final int fragment_switch_area = 0x00005715;
        public static final int fragment_switch_grade = 0x00005716;
        /**
         * Names from other prefixes fill in between the fragment_ entries and the later groups.
         * Their position is decided only by alphabetical order, so framework_toast_layout takes
         * 0x5717, right after fragment_switch_grade at 0x5716.
         */
        public static final int framework_toast_layout = 0x00005717;
        public static final int gradechoose_dialog = 0x00005718;
        public static final int gradechoose_dialog_item = 0x00005719;
        public static final int gradechoose_item = 0x0000571a;
        public static final int h5_his_item = 0x0000571b;
        public static final int hms_download_progress = 0x0000571c;
        public static final int horizontal_scroll_view = 0x0000571d;
        public static final int hw_sacn_content = 0x0000571e;
        public static final int hwpush_trans_activity = 0x0000571f;
        public static final int ilr_view_episode_bar = 0x00005720;
        public static final int ilr_view_episode_item = 0x00005721;
        public static final int ilr_view_episode_panel = 0x00005722;
        public static final int ilr_view_episode_panel_item = 0x00005723;
        public static final int ilr_view_function_list_item = 0x00005724;
        public static final int ilr_view_video_detail = 0x00005725;
        public static final int ilr_view_video_interactive = 0x00005726;
        public static final int image_frame = 0x00005727;
        public static final int img_common_image_preview = 0x00005728;
        public static final int include_app_title_main = 0x00005729;
        public static final int include_app_title_msg = 0x0000572a;
        public static final int include_as_profiler_common_title = 0x0000572b;
        public static final int include_as_profiler_fps = 0x0000572c;
        public static final int include_as_profiler_slide = 0x0000572d;
        public static final int include_chat_voice_record_window = 0x0000572e;
        public static final int include_load_more = 0x0000572f;
        public static final int include_pickerview_topbar = 0x00005730;
        public static final int include_refresh_header = 0x00005731;
        public static final int intel_camera_guide_dialog = 0x00005732;
        public static final int interl_crop_center_image_view = 0x00005733;
        public static final int is_folder_popup = 0x00005734;
        public static final int is_list_item_folder = 0x00005735;
        public static final int is_select_image_footer = 0x00005736;
        public static final int is_select_image_item = 0x00005737;
        public static final int is_select_multi_image = 0x00005738;
        public static final int item_album_photo = 0x00005739;
        public static final int item_all_task = 0x0000573a;
        public static final int item_already_rewake_active_interest = 0x0000573b;
        public static final int item_camera_answer_record_list_img = 0x0000573c;
        public static final int item_camera_answer_record_list_text = 0x0000573d;
        public static final int item_camera_correct_record_item = 0x0000573e;
        public static final int item_camera_correct_record_list_item = 0x0000573f;
        public static final int item_chat_expression = 0x00005740;
        public static final int item_chat_gif_gridview = 0x00005741;
        public static final int item_chat_group = 0x00005742;
        public static final int item_chat_self_text = 0x00005743;
        public static final int item_chat_self_voice = 0x00005744;
        public static final int item_coupon_detail_cycleview_coupon_item = 0x00005745;
        public static final int item_coupon_detail_cycleview_new_person_gift = 0x00005746;
        public static final int item_coupon_detail_cycleview_title = 0x00005747;
        public static final int item_coupon_detail_cycleview_top_link = 0x00005748;
        public static final int item_coupon_tag_discount_label = 0x00005749;
        public static final int item_coupon_tag_promotional_label = 0x0000574a;
        public static final int item_coupon_tag_special_label = 0x0000574b;
        public static final int item_course_card_coupon = 0x0000574c;
        public static final int item_course_video_chapter = 0x0000574d;
        public static final int item_course_video_section = 0x0000574e;
        public static final int item_data_filter_expand_choose = 0x0000574f;
        public static final int item_dialog_choose_list = 0x00005750;
        public static final int item_dialog_choose_list_icon_right_text = 0x00005751;
        public static final int item_dialog_setting_downfile_select = 0x00005752;
        public static final int item_expression_list_view = 0x00005753;
        public static final int item_filter_service_choice = 0x00005754;
        public static final int item_goods_dialog_normal = 0x00005755;
        public static final int item_goods_head = 0x00005756;
        public static final int item_goods_select_type = 0x00005757;
        public static final int item_heart_collect = 0x00005758;
        public static final int item_msg_channel_list = 0x00005759;
        public static final int item_msg_notice = 0x0000575a;
        public static final int item_msg_sub_default = 0x0000575b;
        public static final int item_msg_sub_image_text = 0x0000575c;
        public static final int item_my_card_view_solving_problems = 0x0000575d;
        public static final int item_my_card_view_test_paper = 0x0000575e;
        public static final int item_preview_beauty_view = 0x0000575f;
        public static final int item_recommend_bottom = 0x00005760;
        public static final int item_recommend_right = 0x00005761;
        public static final int item_recommend_type_1 = 0x00005762;
        public static final int item_recommend_type_2 = 0x00005763;
        public static final int item_recommend_type_3 = 0x00005764;
        public static final int item_recommend_type_4 = 0x00005765;
        public static final int item_recommend_type_5 = 0x00005766;
        public static final int item_recommend_type_6 = 0x00005767;
        public static final int item_recommend_type_7 = 0x00005768;
        public static final int item_rv_as_profiler_app = 0x00005769;
        public static final int item_rv_as_profiler_cell = 0x0000576a;
        public static final int item_rv_as_profiler_log = 0x0000576b;
        public static final int item_rv_as_profiler_test_env = 0x0000576c;
        public static final int item_rv_as_profiler_usr = 0x0000576d;
        public static final int item_rv_as_profiler_video = 0x0000576e;
        public static final int item_search_associate = 0x0000576f;
        public static final int item_search_history = 0x00005770;
        public static final int item_select_sku_dialog = 0x00005771;
        public static final int item_select_sku_name = 0x00005772;
        public static final int item_select_sku_option = 0x00005773;
        public static final int item_switch_env = 0x00005774;
        public static final int item_ui_compoment_load_more11 = 0x00005775;
        public static final int item_video_collect = 0x00005776;
        public static final int item_xes_share = 0x00005777;
        public static final int jsonviewer_layout_item_view = 0x00005778;
        public static final int layout_add_header_item = 0x00005779;
        public static final int layout_aweme_open_common_error = 0x0000577a;
        public static final int layout_basepickerview = 0x0000577b;
        public static final int layout_center_coupon = 0x0000577c;
        public static final int layout_chat_expression = 0x0000577d;
        public static final int layout_chat_gif_gridview = 0x0000577e;
        public static final int layout_common_growth_style2_toast = 0x0000577f;
        public static final int layout_common_growth_toast = 0x00005780;
        public static final int layout_common_moments_card = 0x00005781;
        public static final int layout_console_container = 0x00005782;
        public static final int layout_console_item = 0x00005783;
        public static final int layout_course_card = 0x00005784;
        public static final int layout_delay_loading = 0x00005785;
        public static final int layout_devtools_btn = 0x00005786;
        public static final int layout_error_refresh_img_tip_button = 0x00005787;
        public static final int layout_error_refresh_tip_button = 0x00005788;
        public static final int layout_fill_blank_root = 0x00005789;
        public static final int layout_filter_hot_list_item = 0x0000578a;
        public static final int layout_gesture = 0x0000578b;
        public static final int layout_growth_system_toast = 0x0000578c;
        public static final int layout_home_privacy_younger_policy = 0x0000578d;
        public static final int layout_inner_push_view = 0x0000578e;
        public static final int layout_intel_intensive_teach_error = 0x0000578f;
        public static final int layout_intel_paipi_error = 0x00005790;
        public static final int layout_loading = 0x00005791;
        public static final int layout_menu_item = 0x00005792;
        public static final int layout_my_card_view = 0x00005793;
        public static final int layout_no_more_footer = 0x00005794;
        public static final int layout_notification_tips = 0x00005795;
        public static final int layout_open_loading_view = 0x00005796;
        public static final int layout_open_network_error_dialog = 0x00005797;
        public static final int layout_open_web_authorize = 0x00005798;
        public static final int layout_pop_data_filter_distance = 0x00005799;
        public static final int layout_progress_content = 0x0000579a;
        public static final int layout_recycler_view_item = 0x0000579b;
        public static final int layout_refresh_btn = 0x0000579c;
        public static final int layout_render_type_default = 0x0000579d;
        public static final int layout_render_type_text = 0x0000579e;
        public static final int layout_search_associate = 0x0000579f;
        public static final int layout_search_edit = 0x000057a0;
        public static final int layout_search_result = 0x000057a1;
        public static final int layout_service_work_filter_view_item_uicomp = 0x000057a2;
        public static final int layout_slider = 0x000057a3;
        public static final int layout_slider_type_teacher_head = 0x000057a4;
        public static final int layout_stub_app_title_main_left = 0x000057a5;
        public static final int layout_stub_app_title_main_right = 0x000057a6;
        public static final int layout_stub_privacy_second_policy = 0x000057a7;
        public static final int layout_success_toast = 0x000057a8;
        public static final int layout_swipe_refresh_listview = 0x000057a9;
        public static final int layout_tips_view = 0x000057aa;
        public static final int layout_two_level_tips_view = 0x000057ab;
        public static final int layout_ui_component_follow = 0x000057ac;
        public static final int layout_ui_course_literacy_card_new = 0x000057ad;
        public static final int layout_ui_course_sync_card = 0x000057ae;
        public static final int layout_ui_drop_down_popup = 0x000057af;
        public static final int layout_voice_search = 0x000057b0;
        public static final int layout_xes_common_privacy_main = 0x000057b1;
        public static final int layout_xes_refresh_header = 0x000057b2;
        public static final int layout_xes_refresh_header_tip = 0x000057b3;
        /**
         * The leak_canary_ fields take five consecutive values, 0x57b4 through 0x57b8. They sit
         * between the layout_ run, which ends at 0x57b3, and the leap_ run, which starts at
         * 0x57b9.
         */
        public static final int leak_canary_display_leak = 0x000057b4;
        public static final int leak_canary_heap_dump_toast = 0x000057b5;
        public static final int leak_canary_leak_row = 0x000057b6;
        public static final int leak_canary_ref_row = 0x000057b7;
        public static final int leak_canary_ref_top_row = 0x000057b8;
        /**
         * The leap_ fields run from 0x57b9 here to 0x57d2 at leap_three_star, which is 0x19 + 1 =
         * 26 entries. They are followed directly by lib_pay_activity_pay_test at 0x57d3, with no
         * gap between prefixes.
         */
        public static final int leap_activity_kzyd_creator = 0x000057b9;
        public static final int leap_activity_kzyd_detail = 0x000057ba;
        public static final int leap_activity_lecture_detail = 0x000057bb;
        public static final int leap_after_class_video_player_activity = 0x000057bc;
        public static final int leap_base_alert = 0x000057bd;
        public static final int leap_book_chapter_list_activity = 0x000057be;
        public static final int leap_book_chapter_list_cell = 0x000057bf;
        public static final int leap_book_chapter_top_cell = 0x000057c0;
        public static final int leap_chapter_selected_animation_view = 0x000057c1;
        public static final int leap_classroom_cocos_dot_fragment = 0x000057c2;
        public static final int leap_classroom_native_download = 0x000057c3;
        public static final int leap_fragment_hu_dong_ke_tang = 0x000057c4;
        public static final int leap_fragment_ke_hou_dong_hua = 0x000057c5;
        public static final int leap_fragment_ke_hou_lian_xi = 0x000057c6;
        public static final int leap_fragment_ke_qian_dao_xue = 0x000057c7;
        public static final int leap_fragment_kuo_zhan_yue_du = 0x000057c8;
        public static final int leap_fragment_kuo_zhan_yue_du_complete = 0x000057c9;
        public static final int leap_fragment_kuo_zhan_yue_du_creator = 0x000057ca;
        public static final int leap_fragment_kuo_zhan_yue_du_creator_item = 0x000057cb;
        public static final int leap_fragment_un_know = 0x000057cc;
        public static final int leap_fragment_xue_xi_bao_gao = 0x000057cd;
        public static final int leap_item_detail_lecture = 0x000057ce;
        public static final int leap_item_ke_hou_dong_hua = 0x000057cf;
        public static final int leap_item_ke_hou_dong_hua_indicator = 0x000057d0;
        public static final int leap_item_ke_hou_lian_xi = 0x000057d1;
        public static final int leap_three_star = 0x000057d2;
        public static final int lib_pay_activity_pay_test = 0x000057d3;
        public static final int livepublic_include_app_tv_play_title_main = 0x000057d4;
        public static final int livepublic_item_miracast_name = 0x000057d5;
        public static final int loading_dialog = 0x000057d6;
        public static final int loadmore_footer = 0x000057d7;
        public static final int login_activity_phone = 0x000057d8;
        public static final int login_common_view_policy = 0x000057d9;
        /**
         * The main_ prefix is the largest run, from 0x57da here to 0x5854 at
         * main_watch_history_title. That is 0x7a + 1 = 122 + 1 = 123 fields. Inserting any name
         * inside this run would shift every value after the insertion point.
         */
        public static final int main_activity_about = 0x000057da;
        public static final int main_activity_already_rewake_list = 0x000057db;
        public static final int main_activity_feedback = 0x000057dc;
        public static final int main_activity_fixtools = 0x000057dd;
        public static final int main_activity_rewake = 0x000057de;
        public static final int main_activity_scan = 0x000057df;
        public static final int main_activity_scan_result_main = 0x000057e0;
        public static final int main_activity_scan_result_videolist = 0x000057e1;
        public static final int main_activity_studytrack = 0x000057e2;
        public static final int main_activity_userinfo_avatar_clip = 0x000057e3;
        public static final int main_activity_userinfo_avatar_photo = 0x000057e4;
        public static final int main_activity_userinfo_edit = 0x000057e5;
        public static final int main_activity_videolist_item = 0x000057e6;
        public static final int main_activity_videolist_item_space = 0x000057e7;
        public static final int main_activity_videolist_rcy = 0x000057e8;
        public static final int main_activity_videolist_web = 0x000057e9;
        public static final int main_address_activity = 0x000057ea;
        public static final int main_area_select = 0x000057eb;
        public static final int main_batch_record = 0x000057ec;
        public static final int main_batch_record_head_item = 0x000057ed;
        public static final int main_batch_record_item = 0x000057ee;
        public static final int main_batch_record_title = 0x000057ef;
        public static final int main_dialog_check_user_role = 0x000057f0;
        public static final int main_dialog_coupon_detail = 0x000057f1;
        public static final int main_dialog_goods_activity_detail = 0x000057f2;
        public static final int main_dialog_goods_activity_item = 0x000057f3;
        public static final int main_dialog_goods_normal = 0x000057f4;
        public static final int main_dialog_select_sku = 0x000057f5;
        public static final int main_edit_nickname = 0x000057f6;
        public static final int main_fragment_audio_horizontal = 0x000057f7;
        public static final int main_fragment_audio_list = 0x000057f8;
        public static final int main_fragment_shelf = 0x000057f9;
        public static final int main_fragment_top_feature_item = 0x000057fa;
        public static final int main_home_page_item_header = 0x000057fb;
        public static final int main_homepage_countdown_text = 0x000057fc;
        public static final int main_homepage_view_countdown = 0x000057fd;
        public static final int main_icon_tj_minute = 0x000057fe;
        /**
         * The sequence carries over the low byte without a gap. This field is 0x57ff and the next
         * one, main_item_audio_empty, is 0x5800. The low byte alone does not identify an entry:
         * fragment_as_profiler_login (0x5701) and main_item_homepage_banner (0x5801) both end in
         * 0x01.
         */
        public static final int main_item_audio_data = 0x000057ff;
        /**
         * From this field on, values go past 0x57ff, so the second byte is 0x58 for the rest of
         * the list. Every value from 0x5800 to 0x58ad is still below 0xffff.
         */
        public static final int main_item_audio_empty = 0x00005800;
        public static final int main_item_homepage_banner = 0x00005801;
        public static final int main_item_homepage_book_order_list = 0x00005802;
        public static final int main_item_homepage_book_order_list_sep = 0x00005803;
        public static final int main_item_homepage_coupon_section_view = 0x00005804;
        public static final int main_item_homepage_intelligent_learning_banner = 0x00005805;
        public static final int main_item_homepage_leads = 0x00005806;
        public static final int main_item_homepage_learning_banner_tab = 0x00005807;
        public static final int main_item_homepage_marketing_operation = 0x00005808;
        public static final int main_item_homepage_marketing_operation_good_item = 0x00005809;
        public static final int main_item_homepage_navigation = 0x0000580a;
        public static final int main_item_homepage_navigation_subitem = 0x0000580b;
        public static final int main_item_homepage_new_gift = 0x0000580c;
        public static final int main_item_homepage_pager_card_marquee = 0x0000580d;
        public static final int main_item_homepage_paper_zone = 0x0000580e;
        public static final int main_item_homepage_paper_zone_card = 0x0000580f;
        public static final int main_item_homepage_paper_zone_flag = 0x00005810;
        public static final int main_item_homepage_subitem_book_order = 0x00005811;
        public static final int main_item_homepage_subitem_book_order_sep = 0x00005812;
        public static final int main_item_homepage_subitem_book_order_sep_more = 0x00005813;
        public static final int main_item_kong = 0x00005814;
        public static final int main_item_new_gift_coupon_1 = 0x00005815;
        public static final int main_item_new_gift_coupon_2 = 0x00005816;
        public static final int main_item_new_gift_coupon_3 = 0x00005817;
        public static final int main_item_pickview_wheel = 0x00005818;
        public static final int main_item_shop = 0x00005819;
        public static final int main_new_guide = 0x0000581a;
        public static final int main_new_guide_first = 0x0000581b;
        public static final int main_new_guide_fourth = 0x0000581c;
        public static final int main_new_guide_second = 0x0000581d;
        public static final int main_pdf_browse_download_first = 0x0000581e;
        public static final int main_pdf_browse_download_second = 0x0000581f;
        public static final int main_pdf_browse_download_three = 0x00005820;
        public static final int main_rcy_item = 0x00005821;
        public static final int main_rcy_item_space = 0x00005822;
        public static final int main_rcy_manage_item = 0x00005823;
        public static final int main_rcy_op_item = 0x00005824;
        public static final int main_rewake_camera = 0x00005825;
        public static final int main_scanpdf_activity = 0x00005826;
        public static final int main_scanpdf_fragment = 0x00005827;
        public static final int main_scanpdf_item = 0x00005828;
        public static final int main_search_result_list_refresh_footer = 0x00005829;
        public static final int main_search_result_list_refresh_header = 0x0000582a;
        public static final int main_settings = 0x0000582b;
        public static final int main_shelf_delete_book_list_activity = 0x0000582c;
        public static final int main_shelf_dialog_item = 0x0000582d;
        public static final int main_shelf_manage_activity = 0x0000582e;
        public static final int main_site_second = 0x0000582f;
        public static final int main_study_data = 0x00005830;
        public static final int main_study_info_guide_layout = 0x00005831;
        public static final int main_study_item_banner = 0x00005832;
        public static final int main_study_item_features = 0x00005833;
        public static final int main_study_item_plan = 0x00005834;
        public static final int main_study_item_plan_item = 0x00005835;
        public static final int main_study_item_plan_item_single = 0x00005836;
        public static final int main_study_item_task = 0x00005837;
        public static final int main_study_item_task_item = 0x00005838;
        public static final int main_study_no_book_list = 0x00005839;
        public static final int main_study_pdf_first_item = 0x0000583a;
        public static final int main_study_pdf_three_item = 0x0000583b;
        public static final int main_study_report = 0x0000583c;
        public static final int main_study_report_item = 0x0000583d;
        public static final int main_studytrack_item = 0x0000583e;
        public static final int main_time_select = 0x0000583f;
        public static final int main_user_info_perfect = 0x00005840;
        public static final int main_user_info_perfect_page_1 = 0x00005841;
        public static final int main_user_info_perfect_page_1_item = 0x00005842;
        public static final int main_user_info_perfect_page_1_item_item = 0x00005843;
        public static final int main_user_info_perfect_page_2 = 0x00005844;
        public static final int main_user_info_perfect_page_2_item = 0x00005845;
        public static final int main_user_role_check = 0x00005846;
        public static final int main_user_role_check_first = 0x00005847;
        public static final int main_view_goods_apply_group = 0x00005848;
        public static final int main_view_goods_bottom = 0x00005849;
        public static final int main_view_goods_detail = 0x0000584a;
        public static final int main_view_goods_price_part = 0x0000584b;
        public static final int main_view_goods_recommend = 0x0000584c;
        public static final int main_view_goods_select_book = 0x0000584d;
        public static final int main_view_grade_area = 0x0000584e;
        public static final int main_view_home_search = 0x0000584f;
        public static final int main_vip_dialog = 0x00005850;
        public static final int main_watch_history = 0x00005851;
        public static final int main_watch_history_head_item = 0x00005852;
        public static final int main_watch_history_item = 0x00005853;
        public static final int main_watch_history_title = 0x00005854;
        public static final int market_activity_book_vedio_common_play_question = 0x00005855;
        public static final int market_activity_book_video_common_play_semi_closed_question = 0x00005856;
        public static final int market_activity_book_video_common_play_tip_interaction = 0x00005857;
        public static final int market_activity_book_video_play = 0x00005858;
        public static final int market_dialog_fake_live_coupon = 0x00005859;
        public static final int market_dialog_fake_live_detail = 0x0000585a;
        public static final int market_dialog_fake_live_goods_list = 0x0000585b;
        public static final int market_goods_videw_ui_view = 0x0000585c;
        public static final int market_intel_evaluate_upgrade_dialog = 0x0000585d;
        public static final int market_intel_start_view = 0x0000585e;
        public static final int market_intel_video_activity = 0x0000585f;
        public static final int market_intel_video_evaluate_dialog = 0x00005860;
        public static final int market_intel_video_example_activity = 0x00005861;
        public static final int market_intel_video_example_tip_view = 0x00005862;
        public static final int market_intel_video_example_ui_view = 0x00005863;
        public static final int market_intel_video_help_activity = 0x00005864;
        public static final int market_item_goods_apply = 0x00005865;
        public static final int market_item_goods_detail = 0x00005866;
        public static final int market_item_goods_goodsdetails = 0x00005867;
        public static final int market_item_goods_head_pic = 0x00005868;
        public static final int market_item_goods_head_pic_tab = 0x00005869;
        public static final int market_item_goods_headgoods_content = 0x0000586a;
        public static final int market_item_goods_recommend = 0x0000586b;
        public static final int market_item_live_coupon = 0x0000586c;
        public static final int market_item_live_detail = 0x0000586d;
        public static final int market_item_live_goods_list = 0x0000586e;
        public static final int market_item_price_tag = 0x0000586f;
        public static final int market_item_recommend_tag = 0x00005870;
        public static final int market_live_fake_activity = 0x00005871;
        public static final int market_live_fake_add_comment_act = 0x00005872;
        public static final int market_live_fake_comment_item = 0x00005873;
        public static final int market_live_fake_error_live = 0x00005874;
        public static final int market_live_fake_login_view = 0x00005875;
        public static final int market_live_fake_no_live = 0x00005876;
        public static final int market_live_fake_stop_live = 0x00005877;
        public static final int market_live_fake_tiny_view = 0x00005878;
        public static final int market_live_fake_tourist_view = 0x00005879;
        public static final int market_live_fake_video_tiny_tip_view = 0x0000587a;
        public static final int market_live_fake_video_tip_view = 0x0000587b;
        public static final int market_live_fake_view_item = 0x0000587c;
        public static final int market_live_pop_report = 0x0000587d;
        public static final int market_live_video_tiny_ui_view = 0x0000587e;
        public static final int market_live_video_ui_view = 0x0000587f;
        public static final int market_live_view_fake = 0x00005880;
        public static final int market_live_view_goods_card = 0x00005881;
        public static final int market_viewpager_videoitem = 0x00005882;
        /**
         * Alphabetical order plus the one-step numbering gives each name prefix one unbroken run
         * of values. The material_ fields span 0x5883 to 0x5890, which is 0x5890 − 0x5883 + 1 = 14
         * fields. That only holds while the order and numbering are kept together.
         */
        public static final int material_chip_input_combo = 0x00005883;
        public static final int material_clock_display = 0x00005884;
        public static final int material_clock_display_divider = 0x00005885;
        public static final int material_clock_period_toggle = 0x00005886;
        public static final int material_clock_period_toggle_land = 0x00005887;
        public static final int material_clockface_textview = 0x00005888;
        public static final int material_clockface_view = 0x00005889;
        public static final int material_radial_view_group = 0x0000588a;
        public static final int material_textinput_timepicker = 0x0000588b;
        public static final int material_time_chip = 0x0000588c;
        public static final int material_time_input = 0x0000588d;
        public static final int material_timepicker = 0x0000588e;
        public static final int material_timepicker_dialog = 0x0000588f;
        public static final int material_timepicker_textinput_display = 0x00005890;
        public static final int media_grid_content = 0x00005891;
        public static final int media_grid_item = 0x00005892;
        public static final int mk_book_attention_list_activity = 0x00005893;
        public static final int mk_book_attention_list_item = 0x00005894;
        public static final int mk_book_difficulty_fragment = 0x00005895;
        public static final int mk_book_difficulty_item = 0x00005896;
        public static final int mk_book_difficulty_read_fragment = 0x00005897;
        public static final int mk_book_difficulty_recycleview = 0x00005898;
        public static final int mk_book_leap = 0x00005899;
        public static final int mk_book_leap_anim = 0x0000589a;
        public static final int mk_book_leap_anim_bottom_item = 0x0000589b;
        public static final int mk_book_leap_anim_top_item = 0x0000589c;
        public static final int mk_book_leap_bottom_item = 0x0000589d;
        public static final int mk_book_leap_top_item = 0x0000589e;
        public static final int mk_book_lecture_item = 0x0000589f;
        public static final int mk_book_lecture_more_item = 0x000058a0;
        public static final int mk_book_lecture_more_small_item = 0x000058a1;
        public static final int mk_book_link_dialog = 0x000058a2;
        public static final int mk_book_list_activity = 0x000058a3;
        public static final int mk_book_list_top_item = 0x000058a4;
        public static final int mk_book_mobiaids_right_item = 0x000058a5;
        public static final int mk_book_read_difficulty_item = 0x000058a6;
        public static final int mk_book_read_lecture_item = 0x000058a7;
        public static final int mk_book_readlist_activity = 0x000058a8;
        /**
         * The mk_classroom_ fields close the list with five values, 0x58a9 through 0x58ad.
         * mk_book_ comes before mk_classroom_ alphabetically, so those fields take the lower
         * values, ending at 0x58a8.
         */
        public static final int mk_classroom_activity = 0x000058a9;
        public static final int mk_classroom_cocos_dot_fragment = 0x000058aa;
        public static final int mk_classroom_native_book_rights = 0x000058ab;
        public static final int mk_classroom_native_download = 0x000058ac;
        /**
         * This is the last and highest value. There are 429 fields starting at 0x5701, so the top
         * is 0x5701 + 428 = 0x58ad (428 is 0x1ac). A new field added after this one keeps the
         * pattern by taking 0x58ae. A name inserted in alphabetical order has no free value, so it
         * would force every later field to be renumbered. Any class still holding an old inlined
         * copy would then match a different field without any error.
         */
        public static final int mk_classroom_native_study_completed = 0x000058ad;
    }

}
