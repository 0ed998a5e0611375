package com.garrora.publish.course;

/**
 * Resource identifier constants; holds the nested layout class.
 */
public final class R2 {

    /** Resource identifier constants for layout files provided by this module. */
    public static final class layout {

        /** Layout resource "fragment_as_profiler_net_bury_record". */
        public static final int fragment_as_profiler_net_bury_record = 0x00005752;

        /** Layout resource "fragment_as_profiler_net_record". */
        public static final int fragment_as_profiler_net_record = 0x00005753;

        /** Layout resource "fragment_as_profiler_opt_memory". */
        public static final int fragment_as_profiler_opt_memory = 0x00005754;

        /** Layout resource "fragment_as_profiler_test". */
        public static final int fragment_as_profiler_test = 0x00005755;

        /** Layout resource "fragment_as_profiler_test_env". */
        public static final int fragment_as_profiler_test_env = 0x00005756;

        /** Layout resource "fragment_as_profiler_usr". */
        public static final int fragment_as_profiler_usr = 0x00005757;

        /** Layout resource "fragment_as_profiler_videodetail". */
        public static final int fragment_as_profiler_videodetail = 0x00005758;

        /** Layout resource "fragment_as_profiler_webview". */
        public static final int fragment_as_profiler_webview = 0x00005759;

        /** Layout resource "fragment_home_page". */
        public static final int fragment_home_page = 0x0000575A;

        /** Layout resource "fragment_intelligence_h5_result". */
        public static final int fragment_intelligence_h5_result = 0x0000575B;

        /** Layout resource "fragment_media_selection". */
        public static final int fragment_media_selection = 0x0000575C;

        /** Layout resource "fragment_my_active_book". */
        public static final int fragment_my_active_book = 0x0000575D;

        /** Layout resource "fragment_my_active_interest_list". */
        public static final int fragment_my_active_interest_list = 0x0000575E;

        /** Layout resource "fragment_opt_list". */
        public static final int fragment_opt_list = 0x0000575F;

        /** Layout resource "fragment_performance_test". */
        public static final int fragment_performance_test = 0x00005760;

        /** Layout resource "fragment_preview_item". */
        public static final int fragment_preview_item = 0x00005761;

        /** Layout resource "fragment_request_permission". */
        public static final int fragment_request_permission = 0x00005762;

        /** Layout resource "fragment_short_video_function_layout". */
        public static final int fragment_short_video_function_layout = 0x00005763;

        /** Layout resource "fragment_short_video_layout". */
        public static final int fragment_short_video_layout = 0x00005764;

        /** Layout resource "fragment_switch_area". */
        public static final int fragment_switch_area = 0x00005765;

        /** Layout resource "fragment_switch_grade". */
        public static final int fragment_switch_grade = 0x00005766;

        /** Layout resource "framework_toast_layout". */
        public static final int framework_toast_layout = 0x00005767;

        /** Layout resource "gradechoose_dialog". */
        public static final int gradechoose_dialog = 0x00005768;

        /** Layout resource "gradechoose_dialog_item". */
        public static final int gradechoose_dialog_item = 0x00005769;

        /** Layout resource "gradechoose_item". */
        public static final int gradechoose_item = 0x0000576A;

        /** Layout resource "h5_his_item". */
        public static final int h5_his_item = 0x0000576B;

        /** Layout resource "hms_download_progress". */
        public static final int hms_download_progress = 0x0000576C;

        /** Layout resource "horizontal_scroll_view". */
        public static final int horizontal_scroll_view = 0x0000576D;

        /** Layout resource "hw_sacn_content". */
        public static final int hw_sacn_content = 0x0000576E;

        /** Layout resource "hwpush_trans_activity". */
        public static final int hwpush_trans_activity = 0x0000576F;

        /** Layout resource "ilr_view_episode_bar". */
        public static final int ilr_view_episode_bar = 0x00005770;

        /** Layout resource "ilr_view_episode_item". */
        public static final int ilr_view_episode_item = 0x00005771;

        /** Layout resource "ilr_view_episode_panel". */
        public static final int ilr_view_episode_panel = 0x00005772;

        /** Layout resource "ilr_view_episode_panel_item". */
        public static final int ilr_view_episode_panel_item = 0x00005773;

        /** Layout resource "ilr_view_function_list_item". */
        public static final int ilr_view_function_list_item = 0x00005774;

        /** Layout resource "ilr_view_video_detail". */
        public static final int ilr_view_video_detail = 0x00005775;

        /** Layout resource "ilr_view_video_interactive". */
        public static final int ilr_view_video_interactive = 0x00005776;

        /** Layout resource "image_frame". */
        public static final int image_frame = 0x00005777;

        /** Layout resource "img_common_image_preview". */
        public static final int img_common_image_preview = 0x00005778;

        /** Layout resource "include_app_title_main". */
        public static final int include_app_title_main = 0x00005779;

        /** Layout resource "include_app_title_msg". */
        public static final int include_app_title_msg = 0x0000577A;

        /** Layout resource "include_as_profiler_common_title". */
        public static final int include_as_profiler_common_title = 0x0000577B;

        /** Layout resource "include_as_profiler_fps". */
        public static final int include_as_profiler_fps = 0x0000577C;

        /** Layout resource "include_as_profiler_slide". */
        public static final int include_as_profiler_slide = 0x0000577D;

        /** Layout resource "include_chat_voice_record_window". */
        public static final int include_chat_voice_record_window = 0x0000577E;

        /** Layout resource "include_load_more". */
        public static final int include_load_more = 0x0000577F;

        /** Layout resource "include_pickerview_topbar". */
        public static final int include_pickerview_topbar = 0x00005780;

        /** Layout resource "include_refresh_header". */
        public static final int include_refresh_header = 0x00005781;

        /** Layout resource "intel_camera_guide_dialog". */
        public static final int intel_camera_guide_dialog = 0x00005782;

        /** Layout resource "interl_crop_center_image_view". */
        public static final int interl_crop_center_image_view = 0x00005783;

        /** Layout resource "is_folder_popup". */
        public static final int is_folder_popup = 0x00005784;

        /** Layout resource "is_list_item_folder". */
        public static final int is_list_item_folder = 0x00005785;

        /** Layout resource "is_select_image_footer". */
        public static final int is_select_image_footer = 0x00005786;

        /** Layout resource "is_select_image_item". */
        public static final int is_select_image_item = 0x00005787;

        /** Layout resource "is_select_multi_image". */
        public static final int is_select_multi_image = 0x00005788;

        /** Layout resource "item_album_photo". */
        public static final int item_album_photo = 0x00005789;

        /** Layout resource "item_all_task". */
        public static final int item_all_task = 0x0000578A;

        /** Layout resource "item_already_rewake_active_interest". */
        public static final int item_already_rewake_active_interest = 0x0000578B;

        /** Layout resource "item_camera_answer_record_list_img". */
        public static final int item_camera_answer_record_list_img = 0x0000578C;

        /** Layout resource "item_camera_answer_record_list_text". */
        public static final int item_camera_answer_record_list_text = 0x0000578D;

        /** Layout resource "item_camera_correct_record_item". */
        public static final int item_camera_correct_record_item = 0x0000578E;

        /** Layout resource "item_camera_correct_record_list_item". */
        public static final int item_camera_correct_record_list_item = 0x0000578F;

        /** Layout resource "item_chat_expression". */
        public static final int item_chat_expression = 0x00005790;

        /** Layout resource "item_chat_gif_gridview". */
        public static final int item_chat_gif_gridview = 0x00005791;

        /** Layout resource "item_chat_group". */
        public static final int item_chat_group = 0x00005792;

        /** Layout resource "item_chat_self_text". */
        public static final int item_chat_self_text = 0x00005793;

        /** Layout resource "item_chat_self_voice". */
        public static final int item_chat_self_voice = 0x00005794;

        /** Layout resource "item_coupon_detail_cycleview_coupon_item". */
        public static final int item_coupon_detail_cycleview_coupon_item = 0x00005795;

        /** Layout resource "item_coupon_detail_cycleview_new_person_gift". */
        public static final int item_coupon_detail_cycleview_new_person_gift = 0x00005796;

        /** Layout resource "item_coupon_detail_cycleview_title". */
        public static final int item_coupon_detail_cycleview_title = 0x00005797;

        /** Layout resource "item_coupon_detail_cycleview_top_link". */
        public static final int item_coupon_detail_cycleview_top_link = 0x00005798;

        /** Layout resource "item_coupon_tag_discount_label". */
        public static final int item_coupon_tag_discount_label = 0x00005799;

        /** Layout resource "item_coupon_tag_promotional_label". */
        public static final int item_coupon_tag_promotional_label = 0x0000579A;

        /** Layout resource "item_coupon_tag_special_label". */
        public static final int item_coupon_tag_special_label = 0x0000579B;

        /** Layout resource "item_course_card_coupon". */
        public static final int item_course_card_coupon = 0x0000579C;

        /** Layout resource "item_course_video_chapter". */
        public static final int item_course_video_chapter = 0x0000579D;

        /** Layout resource "item_course_video_section". */
        public static final int item_course_video_section = 0x0000579E;

        /** Layout resource "item_data_filter_expand_choose". */
        public static final int item_data_filter_expand_choose = 0x0000579F;

        /** Layout resource "item_dialog_choose_list". */
        public static final int item_dialog_choose_list = 0x000057A0;

        /** Layout resource "item_dialog_choose_list_icon_right_text". */
        public static final int item_dialog_choose_list_icon_right_text = 0x000057A1;

        /** Layout resource "item_dialog_setting_downfile_select". */
        public static final int item_dialog_setting_downfile_select = 0x000057A2;

        /** Layout resource "item_expression_list_view". */
        public static final int item_expression_list_view = 0x000057A3;

        /** Layout resource "item_filter_service_choice". */
        public static final int item_filter_service_choice = 0x000057A4;

        /** Layout resource "item_goods_dialog_normal". */
        public static final int item_goods_dialog_normal = 0x000057A5;

        /** Layout resource "item_goods_head". */
        public static final int item_goods_head = 0x000057A6;

        /** Layout resource "item_goods_select_type". */
        public static final int item_goods_select_type = 0x000057A7;

        /** Layout resource "item_heart_collect". */
        public static final int item_heart_collect = 0x000057A8;

        /** Layout resource "item_msg_channel_list". */
        public static final int item_msg_channel_list = 0x000057A9;

        /** Layout resource "item_msg_notice". */
        public static final int item_msg_notice = 0x000057AA;

        /** Layout resource "item_msg_sub_default". */
        public static final int item_msg_sub_default = 0x000057AB;

        /** Layout resource "item_msg_sub_image_text". */
        public static final int item_msg_sub_image_text = 0x000057AC;

        /** Layout resource "item_my_card_view_solving_problems". */
        public static final int item_my_card_view_solving_problems = 0x000057AD;

        /** Layout resource "item_my_card_view_test_paper". */
        public static final int item_my_card_view_test_paper = 0x000057AE;

        /** Layout resource "item_preview_beauty_view". */
        public static final int item_preview_beauty_view = 0x000057AF;

        /** Layout resource "item_recommend_bottom". */
        public static final int item_recommend_bottom = 0x000057B0;

        /** Layout resource "item_recommend_right". */
        public static final int item_recommend_right = 0x000057B1;

        /** Layout resource "item_recommend_type_1". */
        public static final int item_recommend_type_1 = 0x000057B2;

        /** Layout resource "item_recommend_type_2". */
        public static final int item_recommend_type_2 = 0x000057B3;

        /** Layout resource "item_recommend_type_3". */
        public static final int item_recommend_type_3 = 0x000057B4;

        /** Layout resource "item_recommend_type_4". */
        public static final int item_recommend_type_4 = 0x000057B5;

        /** Layout resource "item_recommend_type_5". */
        public static final int item_recommend_type_5 = 0x000057B6;

        /** Layout resource "item_recommend_type_6". */
        public static final int item_recommend_type_6 = 0x000057B7;

        /** Layout resource "item_recommend_type_7". */
        public static final int item_recommend_type_7 = 0x000057B8;

        /** Layout resource "item_rv_as_profiler_app". */
        public static final int item_rv_as_profiler_app = 0x000057B9;

        /** Layout resource "item_rv_as_profiler_cell". */
        public static final int item_rv_as_profiler_cell = 0x000057BA;

        /** Layout resource "item_rv_as_profiler_log". */
        public static final int item_rv_as_profiler_log = 0x000057BB;

        /** Layout resource "item_rv_as_profiler_test_env". */
        public static final int item_rv_as_profiler_test_env = 0x000057BC;

        /** Layout resource "item_rv_as_profiler_usr". */
        public static final int item_rv_as_profiler_usr = 0x000057BD;

        /** Layout resource "item_rv_as_profiler_video". */
        public static final int item_rv_as_profiler_video = 0x000057BE;

        /** Layout resource "item_search_associate". */
        public static final int item_search_associate = 0x000057BF;

        /** Layout resource "item_search_history". */
        public static final int item_search_history = 0x000057C0;

        /** Layout resource "item_select_sku_dialog". */
        public static final int item_select_sku_dialog = 0x000057C1;

        /** Layout resource "item_select_sku_name". */
        public static final int item_select_sku_name = 0x000057C2;

        /** Layout resource "item_select_sku_option". */
        public static final int item_select_sku_option = 0x000057C3;

        /** Layout resource "item_switch_env". */
        public static final int item_switch_env = 0x000057C4;

        /** Layout resource "item_ui_compoment_load_more11". */
        public static final int item_ui_compoment_load_more11 = 0x000057C5;

        /** Layout resource "item_video_collect". */
        public static final int item_video_collect = 0x000057C6;

        /** Layout resource "item_xes_share". */
        public static final int item_xes_share = 0x000057C7;

        /** Layout resource "jsonviewer_layout_item_view". */
        public static final int jsonviewer_layout_item_view = 0x000057C8;

        /** Layout resource "layout_add_header_item". */
        public static final int layout_add_header_item = 0x000057C9;

        /** Layout resource "layout_aweme_open_common_error". */
        public static final int layout_aweme_open_common_error = 0x000057CA;

        /** Layout resource "layout_basepickerview". */
        public static final int layout_basepickerview = 0x000057CB;

        /** Layout resource "layout_center_coupon". */
        public static final int layout_center_coupon = 0x000057CC;

        /** Layout resource "layout_chat_expression". */
        public static final int layout_chat_expression = 0x000057CD;

        /** Layout resource "layout_chat_gif_gridview". */
        public static final int layout_chat_gif_gridview = 0x000057CE;

        /** Layout resource "layout_common_growth_style2_toast". */
        public static final int layout_common_growth_style2_toast = 0x000057CF;

        /** Layout resource "layout_common_growth_toast". */
        public static final int layout_common_growth_toast = 0x000057D0;

        /** Layout resource "layout_common_moments_card". */
        public static final int layout_common_moments_card = 0x000057D1;

        /** Layout resource "layout_console_container". */
        public static final int layout_console_container = 0x000057D2;

        /** Layout resource "layout_console_item". */
        public static final int layout_console_item = 0x000057D3;

        /** Layout resource "layout_course_card". */
        public static final int layout_course_card = 0x000057D4;

        /** Layout resource "layout_delay_loading". */
        public static final int layout_delay_loading = 0x000057D5;

        /** Layout resource "layout_devtools_btn". */
        public static final int layout_devtools_btn = 0x000057D6;

        /** Layout resource "layout_error_refresh_img_tip_button". */
        public static final int layout_error_refresh_img_tip_button = 0x000057D7;

        /** Layout resource "layout_error_refresh_tip_button". */
        public static final int layout_error_refresh_tip_button = 0x000057D8;

        /** Layout resource "layout_fill_blank_root". */
        public static final int layout_fill_blank_root = 0x000057D9;

        /** Layout resource "layout_filter_hot_list_item". */
        public static final int layout_filter_hot_list_item = 0x000057DA;

        /** Layout resource "layout_gesture". */
        public static final int layout_gesture = 0x000057DB;

        /** Layout resource "layout_growth_system_toast". */
        public static final int layout_growth_system_toast = 0x000057DC;

        /** Layout resource "layout_home_privacy_younger_policy". */
        public static final int layout_home_privacy_younger_policy = 0x000057DD;

        /** Layout resource "layout_inner_push_view". */
        public static final int layout_inner_push_view = 0x000057DE;

        /** Layout resource "layout_intel_intensive_teach_error". */
        public static final int layout_intel_intensive_teach_error = 0x000057DF;

        /** Layout resource "layout_intel_paipi_error". */
        public static final int layout_intel_paipi_error = 0x000057E0;

        /** Layout resource "layout_loading". */
        public static final int layout_loading = 0x000057E1;

        /** Layout resource "layout_menu_item". */
        public static final int layout_menu_item = 0x000057E2;

        /** Layout resource "layout_my_card_view". */
        public static final int layout_my_card_view = 0x000057E3;

        /** Layout resource "layout_no_more_footer". */
        public static final int layout_no_more_footer = 0x000057E4;

        /** Layout resource "layout_notification_tips". */
        public static final int layout_notification_tips = 0x000057E5;

        /** Layout resource "layout_open_loading_view". */
        public static final int layout_open_loading_view = 0x000057E6;

        /** Layout resource "layout_open_network_error_dialog". */
        public static final int layout_open_network_error_dialog = 0x000057E7;

        /** Layout resource "layout_open_web_authorize". */
        public static final int layout_open_web_authorize = 0x000057E8;

        /** Layout resource "layout_pop_data_filter_distance". */
        public static final int layout_pop_data_filter_distance = 0x000057E9;

        /** Layout resource "layout_progress_content". */
        public static final int layout_progress_content = 0x000057EA;

        /** Layout resource "layout_recycler_view_item". */
        public static final int layout_recycler_view_item = 0x000057EB;

        /** Layout resource "layout_refresh_btn". */
        public static final int layout_refresh_btn = 0x000057EC;

        /** Layout resource "layout_render_type_default". */
        public static final int layout_render_type_default = 0x000057ED;

        /** Layout resource "layout_render_type_text". */
        public static final int layout_render_type_text = 0x000057EE;

        /** Layout resource "layout_search_associate". */
        public static final int layout_search_associate = 0x000057EF;

        /** Layout resource "layout_search_edit". */
        public static final int layout_search_edit = 0x000057F0;

        /** Layout resource "layout_search_result". */
        public static final int layout_search_result = 0x000057F1;

        /** Layout resource "layout_service_work_filter_view_item_uicomp". */
        public static final int layout_service_work_filter_view_item_uicomp = 0x000057F2;

        /** Layout resource "layout_slider". */
        public static final int layout_slider = 0x000057F3;

        /** Layout resource "layout_slider_type_teacher_head". */
        public static final int layout_slider_type_teacher_head = 0x000057F4;

        /** Layout resource "layout_stub_app_title_main_left". */
        public static final int layout_stub_app_title_main_left = 0x000057F5;

        /** Layout resource "layout_stub_app_title_main_right". */
        public static final int layout_stub_app_title_main_right = 0x000057F6;

        /** Layout resource "layout_stub_privacy_second_policy". */
        public static final int layout_stub_privacy_second_policy = 0x000057F7;

        /** Layout resource "layout_success_toast". */
        public static final int layout_success_toast = 0x000057F8;

        /** Layout resource "layout_swipe_refresh_listview". */
        public static final int layout_swipe_refresh_listview = 0x000057F9;

        /** Layout resource "layout_tips_view". */
        public static final int layout_tips_view = 0x000057FA;

        /** Layout resource "layout_two_level_tips_view". */
        public static final int layout_two_level_tips_view = 0x000057FB;

        /** Layout resource "layout_ui_component_follow". */
        public static final int layout_ui_component_follow = 0x000057FC;

        /** Layout resource "layout_ui_course_literacy_card_new". */
        public static final int layout_ui_course_literacy_card_new = 0x000057FD;

        /** Layout resource "layout_ui_course_sync_card". */
        public static final int layout_ui_course_sync_card = 0x000057FE;

        /** Layout resource "layout_ui_drop_down_popup". */
        public static final int layout_ui_drop_down_popup = 0x000057FF;

        /** Layout resource "layout_voice_search". */
        public static final int layout_voice_search = 0x00005800;

        /** Layout resource "layout_xes_common_privacy_main". */
        public static final int layout_xes_common_privacy_main = 0x00005801;

        /** Layout resource "layout_xes_refresh_header". */
        public static final int layout_xes_refresh_header = 0x00005802;

        /** Layout resource "layout_xes_refresh_header_tip". */
        public static final int layout_xes_refresh_header_tip = 0x00005803;

        /** Layout resource "leak_canary_display_leak". */
        public static final int leak_canary_display_leak = 0x00005804;

        /** Layout resource "leak_canary_heap_dump_toast". */
        public static final int leak_canary_heap_dump_toast = 0x00005805;

        /** Layout resource "leak_canary_leak_row". */
        public static final int leak_canary_leak_row = 0x00005806;

        /** Layout resource "leak_canary_ref_row". */
        public static final int leak_canary_ref_row = 0x00005807;

        /** Layout resource "leak_canary_ref_top_row". */
        public static final int leak_canary_ref_top_row = 0x00005808;

        /** Layout resource "leap_activity_kzyd_creator". */
        public static final int leap_activity_kzyd_creator = 0x00005809;

        /** Layout resource "leap_activity_kzyd_detail". */
        public static final int leap_activity_kzyd_detail = 0x0000580A;

        /** Layout resource "leap_activity_lecture_detail". */
        public static final int leap_activity_lecture_detail = 0x0000580B;

        /** Layout resource "leap_after_class_video_player_activity". */
        public static final int leap_after_class_video_player_activity = 0x0000580C;

        /** Layout resource "leap_base_alert". */
        public static final int leap_base_alert = 0x0000580D;

        /** Layout resource "leap_book_chapter_list_activity". */
        public static final int leap_book_chapter_list_activity = 0x0000580E;

        /** Layout resource "leap_book_chapter_list_cell". */
        public static final int leap_book_chapter_list_cell = 0x0000580F;

        /** Layout resource "leap_book_chapter_top_cell". */
        public static final int leap_book_chapter_top_cell = 0x00005810;

        /** Layout resource "leap_chapter_selected_animation_view". */
        public static final int leap_chapter_selected_animation_view = 0x00005811;

        /** Layout resource "leap_classroom_cocos_dot_fragment". */
        public static final int leap_classroom_cocos_dot_fragment = 0x00005812;

        /** Layout resource "leap_classroom_native_download". */
        public static final int leap_classroom_native_download = 0x00005813;

        /** Layout resource "leap_fragment_hu_dong_ke_tang". */
        public static final int leap_fragment_hu_dong_ke_tang = 0x00005814;

        /** Layout resource "leap_fragment_ke_hou_dong_hua". */
        public static final int leap_fragment_ke_hou_dong_hua = 0x00005815;

        /** Layout resource "leap_fragment_ke_hou_lian_xi". */
        public static final int leap_fragment_ke_hou_lian_xi = 0x00005816;

        /** Layout resource "leap_fragment_ke_qian_dao_xue". */
        public static final int leap_fragment_ke_qian_dao_xue = 0x00005817;

        /** Layout resource "leap_fragment_kuo_zhan_yue_du". */
        public static final int leap_fragment_kuo_zhan_yue_du = 0x00005818;

        /** Layout resource "leap_fragment_kuo_zhan_yue_du_complete". */
        public static final int leap_fragment_kuo_zhan_yue_du_complete = 0x00005819;

        /** Layout resource "leap_fragment_kuo_zhan_yue_du_creator". */
        public static final int leap_fragment_kuo_zhan_yue_du_creator = 0x0000581A;

        /** Layout resource "leap_fragment_kuo_zhan_yue_du_creator_item". */
        public static final int leap_fragment_kuo_zhan_yue_du_creator_item = 0x0000581B;

        /** Layout resource "leap_fragment_un_know". */
        public static final int leap_fragment_un_know = 0x0000581C;

        /** Layout resource "leap_fragment_xue_xi_bao_gao". */
        public static final int leap_fragment_xue_xi_bao_gao = 0x0000581D;

        /** Layout resource "leap_item_detail_lecture". */
        public static final int leap_item_detail_lecture = 0x0000581E;

        /** Layout resource "leap_item_ke_hou_dong_hua". */
        public static final int leap_item_ke_hou_dong_hua = 0x0000581F;

        /** Layout resource "leap_item_ke_hou_dong_hua_indicator". */
        public static final int leap_item_ke_hou_dong_hua_indicator = 0x00005820;

        /** Layout resource "leap_item_ke_hou_lian_xi". */
        public static final int leap_item_ke_hou_lian_xi = 0x00005821;

        /** Layout resource "leap_three_star". */
        public static final int leap_three_star = 0x00005822;

        /** Layout resource "lib_pay_activity_pay_test". */
        public static final int lib_pay_activity_pay_test = 0x00005823;

        /** Layout resource "livepublic_include_app_tv_play_title_main". */
        public static final int livepublic_include_app_tv_play_title_main = 0x00005824;

        /** Layout resource "livepublic_item_miracast_name". */
        public static final int livepublic_item_miracast_name = 0x00005825;

        /** Layout resource "loading_dialog". */
        public static final int loading_dialog = 0x00005826;

        /** Layout resource "loadmore_footer". */
        public static final int loadmore_footer = 0x00005827;

        /** Layout resource "login_activity_phone". */
        public static final int login_activity_phone = 0x00005828;

        /** Layout resource "login_common_view_policy". */
        public static final int login_common_view_policy = 0x00005829;

        /** Layout resource "main_activity_about". */
        public static final int main_activity_about = 0x0000582A;

        /** Layout resource "main_activity_already_rewake_list". */
        public static final int main_activity_already_rewake_list = 0x0000582B;

        /** Layout resource "main_activity_feedback". */
        public static final int main_activity_feedback = 0x0000582C;

        /** Layout resource "main_activity_fixtools". */
        public static final int main_activity_fixtools = 0x0000582D;

        /** Layout resource "main_activity_rewake". */
        public static final int main_activity_rewake = 0x0000582E;

        /** Layout resource "main_activity_scan". */
        public static final int main_activity_scan = 0x0000582F;

        /** Layout resource "main_activity_scan_result_main". */
        public static final int main_activity_scan_result_main = 0x00005830;

        /** Layout resource "main_activity_scan_result_videolist". */
        public static final int main_activity_scan_result_videolist = 0x00005831;

        /** Layout resource "main_activity_studytrack". */
        public static final int main_activity_studytrack = 0x00005832;

        /** Layout resource "main_activity_userinfo_avatar_clip". */
        public static final int main_activity_userinfo_avatar_clip = 0x00005833;

        /** Layout resource "main_activity_userinfo_avatar_photo". */
        public static final int main_activity_userinfo_avatar_photo = 0x00005834;

        /** Layout resource "main_activity_userinfo_edit". */
        public static final int main_activity_userinfo_edit = 0x00005835;

        /** Layout resource "main_activity_videolist_item". */
        public static final int main_activity_videolist_item = 0x00005836;

        /** Layout resource "main_activity_videolist_item_space". */
        public static final int main_activity_videolist_item_space = 0x00005837;

        /** Layout resource "main_activity_videolist_rcy". */
        public static final int main_activity_videolist_rcy = 0x00005838;

        /** Layout resource "main_activity_videolist_web". */
        public static final int main_activity_videolist_web = 0x00005839;

        /** Layout resource "main_address_activity". */
        public static final int main_address_activity = 0x0000583A;

        /** Layout resource "main_area_select". */
        public static final int main_area_select = 0x0000583B;

        /** Layout resource "main_batch_record". */
        public static final int main_batch_record = 0x0000583C;

        /** Layout resource "main_batch_record_head_item". */
        public static final int main_batch_record_head_item = 0x0000583D;

        /** Layout resource "main_batch_record_item". */
        public static final int main_batch_record_item = 0x0000583E;

        /** Layout resource "main_batch_record_title". */
        public static final int main_batch_record_title = 0x0000583F;

        /** Layout resource "main_dialog_check_user_role". */
        public static final int main_dialog_check_user_role = 0x00005840;

        /** Layout resource "main_dialog_coupon_detail". */
        public static final int main_dialog_coupon_detail = 0x00005841;

        /** Layout resource "main_dialog_goods_activity_detail". */
        public static final int main_dialog_goods_activity_detail = 0x00005842;

        /** Layout resource "main_dialog_goods_activity_item". */
        public static final int main_dialog_goods_activity_item = 0x00005843;

        /** Layout resource "main_dialog_goods_normal". */
        public static final int main_dialog_goods_normal = 0x00005844;

        /** Layout resource "main_dialog_select_sku". */
        public static final int main_dialog_select_sku = 0x00005845;

        /** Layout resource "main_dialog_wx_guide". */
        public static final int main_dialog_wx_guide = 0x00005846;

        /** Layout resource "main_edit_nickname". */
        public static final int main_edit_nickname = 0x00005847;

        /** Layout resource "main_fragment_audio_horizontal". */
        public static final int main_fragment_audio_horizontal = 0x00005848;

        /** Layout resource "main_fragment_audio_list". */
        public static final int main_fragment_audio_list = 0x00005849;

        /** Layout resource "main_fragment_shelf". */
        public static final int main_fragment_shelf = 0x0000584A;

        /** Layout resource "main_fragment_top_feature_item". */
        public static final int main_fragment_top_feature_item = 0x0000584B;

        /** Layout resource "main_home_page_item_header". */
        public static final int main_home_page_item_header = 0x0000584C;

        /** Layout resource "main_homepage_countdown_text". */
        public static final int main_homepage_countdown_text = 0x0000584D;

        /** Layout resource "main_homepage_view_countdown". */
        public static final int main_homepage_view_countdown = 0x0000584E;

        /** Layout resource "main_icon_tj_minute". */
        public static final int main_icon_tj_minute = 0x0000584F;

        /** Layout resource "main_item_audio_data". */
        public static final int main_item_audio_data = 0x00005850;

        /** Layout resource "main_item_audio_empty". */
        public static final int main_item_audio_empty = 0x00005851;

        /** Layout resource "main_item_homepage_banner". */
        public static final int main_item_homepage_banner = 0x00005852;

        /** Layout resource "main_item_homepage_book_order_list". */
        public static final int main_item_homepage_book_order_list = 0x00005853;

        /** Layout resource "main_item_homepage_book_order_list_sep". */
        public static final int main_item_homepage_book_order_list_sep = 0x00005854;

        /** Layout resource "main_item_homepage_coupon_section_view". */
        public static final int main_item_homepage_coupon_section_view = 0x00005855;

        /** Layout resource "main_item_homepage_intelligent_learning_banner". */
        public static final int main_item_homepage_intelligent_learning_banner = 0x00005856;

        /** Layout resource "main_item_homepage_leads". */
        public static final int main_item_homepage_leads = 0x00005857;

        /** Layout resource "main_item_homepage_learning_banner_tab". */
        public static final int main_item_homepage_learning_banner_tab = 0x00005858;

        /** Layout resource "main_item_homepage_marketing_operation". */
        public static final int main_item_homepage_marketing_operation = 0x00005859;

        /** Layout resource "main_item_homepage_marketing_operation_good_item". */
        public static final int main_item_homepage_marketing_operation_good_item = 0x0000585A;

        /** Layout resource "main_item_homepage_navigation". */
        public static final int main_item_homepage_navigation = 0x0000585B;

        /** Layout resource "main_item_homepage_navigation_subitem". */
        public static final int main_item_homepage_navigation_subitem = 0x0000585C;

        /** Layout resource "main_item_homepage_new_gift". */
        public static final int main_item_homepage_new_gift = 0x0000585D;

        /** Layout resource "main_item_homepage_pager_card_marquee". */
        public static final int main_item_homepage_pager_card_marquee = 0x0000585E;

        /** Layout resource "main_item_homepage_paper_zone". */
        public static final int main_item_homepage_paper_zone = 0x0000585F;

        /** Layout resource "main_item_homepage_paper_zone_card". */
        public static final int main_item_homepage_paper_zone_card = 0x00005860;

        /** Layout resource "main_item_homepage_paper_zone_flag". */
        public static final int main_item_homepage_paper_zone_flag = 0x00005861;

        /** Layout resource "main_item_homepage_subitem_book_order". */
        public static final int main_item_homepage_subitem_book_order = 0x00005862;

        /** Layout resource "main_item_homepage_subitem_book_order_sep". */
        public static final int main_item_homepage_subitem_book_order_sep = 0x00005863;

        /** Layout resource "main_item_homepage_subitem_book_order_sep_more". */
        public static final int main_item_homepage_subitem_book_order_sep_more = 0x00005864;

        /** Layout resource "main_item_kong". */
        public static final int main_item_kong = 0x00005865;

        /** Layout resource "main_item_new_gift_coupon_1". */
        public static final int main_item_new_gift_coupon_1 = 0x00005866;

        /** Layout resource "main_item_new_gift_coupon_2". */
        public static final int main_item_new_gift_coupon_2 = 0x00005867;

        /** Layout resource "main_item_new_gift_coupon_3". */
        public static final int main_item_new_gift_coupon_3 = 0x00005868;

        /** Layout resource "main_item_pickview_wheel". */
        public static final int main_item_pickview_wheel = 0x00005869;

        /** Layout resource "main_item_shop". */
        public static final int main_item_shop = 0x0000586A;

        /** Layout resource "main_new_guide". */
        public static final int main_new_guide = 0x0000586B;

        /** Layout resource "main_new_guide_first". */
        public static final int main_new_guide_first = 0x0000586C;

        /** Layout resource "main_new_guide_fourth". */
        public static final int main_new_guide_fourth = 0x0000586D;

        /** Layout resource "main_new_guide_second". */
        public static final int main_new_guide_second = 0x0000586E;

        /** Layout resource "main_pdf_browse_download_first". */
        public static final int main_pdf_browse_download_first = 0x0000586F;

        /** Layout resource "main_pdf_browse_download_second". */
        public static final int main_pdf_browse_download_second = 0x00005870;

        /** Layout resource "main_pdf_browse_download_three". */
        public static final int main_pdf_browse_download_three = 0x00005871;

        /** Layout resource "main_rcy_item". */
        public static final int main_rcy_item = 0x00005872;

        /** Layout resource "main_rcy_item_space". */
        public static final int main_rcy_item_space = 0x00005873;

        /** Layout resource "main_rcy_manage_item". */
        public static final int main_rcy_manage_item = 0x00005874;

        /** Layout resource "main_rcy_op_item". */
        public static final int main_rcy_op_item = 0x00005875;

        /** Layout resource "main_rewake_camera". */
        public static final int main_rewake_camera = 0x00005876;

        /** Layout resource "main_scanpdf_activity". */
        public static final int main_scanpdf_activity = 0x00005877;

        /** Layout resource "main_scanpdf_fragment". */
        public static final int main_scanpdf_fragment = 0x00005878;

        /** Layout resource "main_scanpdf_item". */
        public static final int main_scanpdf_item = 0x00005879;

        /** Layout resource "main_search_result_list_refresh_footer". */
        public static final int main_search_result_list_refresh_footer = 0x0000587A;

        /** Layout resource "main_search_result_list_refresh_header". */
        public static final int main_search_result_list_refresh_header = 0x0000587B;

        /** Layout resource "main_settings". */
        public static final int main_settings = 0x0000587C;

        /** Layout resource "main_shelf_delete_book_list_activity". */
        public static final int main_shelf_delete_book_list_activity = 0x0000587D;

        /** Layout resource "main_shelf_dialog_item". */
        public static final int main_shelf_dialog_item = 0x0000587E;

        /** Layout resource "main_shelf_manage_activity". */
        public static final int main_shelf_manage_activity = 0x0000587F;

        /** Layout resource "main_site_second". */
        public static final int main_site_second = 0x00005880;

        /** Layout resource "main_study_data". */
        public static final int main_study_data = 0x00005881;

        /** Layout resource "main_study_info_guide_layout". */
        public static final int main_study_info_guide_layout = 0x00005882;

        /** Layout resource "main_study_item_banner". */
        public static final int main_study_item_banner = 0x00005883;

        /** Layout resource "main_study_item_features". */
        public static final int main_study_item_features = 0x00005884;

        /** Layout resource "main_study_item_features_sdk". */
        public static final int main_study_item_features_sdk = 0x00005885;

        /** Layout resource "main_study_item_plan". */
        public static final int main_study_item_plan = 0x00005886;

        /** Layout resource "main_study_item_plan_item". */
        public static final int main_study_item_plan_item = 0x00005887;

        /** Layout resource "main_study_item_plan_item_single". */
        public static final int main_study_item_plan_item_single = 0x00005888;

        /** Layout resource "main_study_item_task". */
        public static final int main_study_item_task = 0x00005889;

        /** Layout resource "main_study_item_task_item". */
        public static final int main_study_item_task_item = 0x0000588A;

        /** Layout resource "main_study_no_book_list". */
        public static final int main_study_no_book_list = 0x0000588B;

        /** Layout resource "main_study_no_login". */
        public static final int main_study_no_login = 0x0000588C;

        /** Layout resource "main_study_pdf_first_item". */
        public static final int main_study_pdf_first_item = 0x0000588D;

        /** Layout resource "main_study_pdf_three_item". */
        public static final int main_study_pdf_three_item = 0x0000588E;

        /** Layout resource "main_study_report". */
        public static final int main_study_report = 0x0000588F;

        /** Layout resource "main_study_report_item". */
        public static final int main_study_report_item = 0x00005890;

        /** Layout resource "main_study_sdk_banner". */
        public static final int main_study_sdk_banner = 0x00005891;

        /** Layout resource "main_study_sdk_banner_wrapper". */
        public static final int main_study_sdk_banner_wrapper = 0x00005892;

        /** Layout resource "main_studytrack_item". */
        public static final int main_studytrack_item = 0x00005893;

        /** Layout resource "main_time_select". */
        public static final int main_time_select = 0x00005894;

        /** Layout resource "main_user_info_perfect". */
        public static final int main_user_info_perfect = 0x00005895;

        /** Layout resource "main_user_info_perfect_page_1". */
        public static final int main_user_info_perfect_page_1 = 0x00005896;

        /** Layout resource "main_user_info_perfect_page_1_item". */
        public static final int main_user_info_perfect_page_1_item = 0x00005897;

        /** Layout resource "main_user_info_perfect_page_1_item_item". */
        public static final int main_user_info_perfect_page_1_item_item = 0x00005898;

        /** Layout resource "main_user_info_perfect_page_2". */
        public static final int main_user_info_perfect_page_2 = 0x00005899;

        /** Layout resource "main_user_info_perfect_page_2_item". */
        public static final int main_user_info_perfect_page_2_item = 0x0000589A;

        /** Layout resource "main_user_role_check". */
        public static final int main_user_role_check = 0x0000589B;

        /** Layout resource "main_user_role_check_first". */
        public static final int main_user_role_check_first = 0x0000589C;

        /** Layout resource "main_view_goods_apply_group". */
        public static final int main_view_goods_apply_group = 0x0000589D;

        /** Layout resource "main_view_goods_bottom". */
        public static final int main_view_goods_bottom = 0x0000589E;

        /** Layout resource "main_view_goods_detail". */
        public static final int main_view_goods_detail = 0x0000589F;

        /** Layout resource "main_view_goods_price_part". */
        public static final int main_view_goods_price_part = 0x000058A0;

        /** Layout resource "main_view_goods_recommend". */
        public static final int main_view_goods_recommend = 0x000058A1;

        /** Layout resource "main_view_goods_select_book". */
        public static final int main_view_goods_select_book = 0x000058A2;

        /** Layout resource "main_view_grade_area". */
        public static final int main_view_grade_area = 0x000058A3;

        /** Layout resource "main_view_home_search". */
        public static final int main_view_home_search = 0x000058A4;

        /** Layout resource "main_vip_dialog". */
        public static final int main_vip_dialog = 0x000058A5;

        /** Layout resource "main_watch_history". */
        public static final int main_watch_history = 0x000058A6;

        /** Layout resource "main_watch_history_head_item". */
        public static final int main_watch_history_head_item = 0x000058A7;

        /** Layout resource "main_watch_history_item". */
        public static final int main_watch_history_item = 0x000058A8;

        /** Layout resource "main_watch_history_title". */
        public static final int main_watch_history_title = 0x000058A9;

        /** Layout resource "market_activity_book_vedio_common_play_question". */
        public static final int market_activity_book_vedio_common_play_question = 0x000058AA;

        /** Layout resource "market_activity_book_video_common_play_semi_closed_question". */
        public static final int market_activity_book_video_common_play_semi_closed_question = 0x000058AB;

        /** Layout resource "market_activity_book_video_common_play_tip_interaction". */
        public static final int market_activity_book_video_common_play_tip_interaction = 0x000058AC;

        /** Layout resource "market_activity_book_video_play". */
        public static final int market_activity_book_video_play = 0x000058AD;

        /** Layout resource "market_dialog_fake_live_coupon". */
        public static final int market_dialog_fake_live_coupon = 0x000058AE;

        /** Layout resource "market_dialog_fake_live_detail". */
        public static final int market_dialog_fake_live_detail = 0x000058AF;

        /** Layout resource "market_dialog_fake_live_goods_list". */
        public static final int market_dialog_fake_live_goods_list = 0x000058B0;

        /** Layout resource "market_goods_videw_ui_view". */
        public static final int market_goods_videw_ui_view = 0x000058B1;

        /** Layout resource "market_intel_evaluate_upgrade_dialog". */
        public static final int market_intel_evaluate_upgrade_dialog = 0x000058B2;

        /** Layout resource "market_intel_start_view". */
        public static final int market_intel_start_view = 0x000058B3;

        /** Layout resource "market_intel_video_activity". */
        public static final int market_intel_video_activity = 0x000058B4;

        /** Layout resource "market_intel_video_evaluate_dialog". */
        public static final int market_intel_video_evaluate_dialog = 0x000058B5;

        /** Layout resource "market_intel_video_example_activity". */
        public static final int market_intel_video_example_activity = 0x000058B6;

        /** Layout resource "market_intel_video_example_tip_view". */
        public static final int market_intel_video_example_tip_view = 0x000058B7;

        /** Layout resource "market_intel_video_example_ui_view". */
        public static final int market_intel_video_example_ui_view = 0x000058B8;

        /** Layout resource "market_intel_video_help_activity". */
        public static final int market_intel_video_help_activity = 0x000058B9;

        /** Layout resource "market_item_goods_apply". */
        public static final int market_item_goods_apply = 0x000058BA;

        /** Layout resource "market_item_goods_detail". */
        public static final int market_item_goods_detail = 0x000058BB;

        /** Layout resource "market_item_goods_goodsdetails". */
        public static final int market_item_goods_goodsdetails = 0x000058BC;

        /** Layout resource "market_item_goods_head_pic". */
        public static final int market_item_goods_head_pic = 0x000058BD;

        /** Layout resource "market_item_goods_head_pic_tab". */
        public static final int market_item_goods_head_pic_tab = 0x000058BE;

        /** Layout resource "market_item_goods_headgoods_content". */
        public static final int market_item_goods_headgoods_content = 0x000058BF;

        /** Layout resource "market_item_goods_recommend". */
        public static final int market_item_goods_recommend = 0x000058C0;

        /** Layout resource "market_item_live_coupon". */
        public static final int market_item_live_coupon = 0x000058C1;

        /** Layout resource "market_item_live_detail". */
        public static final int market_item_live_detail = 0x000058C2;

        /** Layout resource "market_item_live_goods_list". */
        public static final int market_item_live_goods_list = 0x000058C3;

        /** Layout resource "market_item_price_tag". */
        public static final int market_item_price_tag = 0x000058C4;

        /** Layout resource "market_item_recommend_tag". */
        public static final int market_item_recommend_tag = 0x000058C5;

        /** Layout resource "market_live_fake_activity". */
        public static final int market_live_fake_activity = 0x000058C6;

        /** Layout resource "market_live_fake_add_comment_act". */
        public static final int market_live_fake_add_comment_act = 0x000058C7;

        /** Layout resource "market_live_fake_comment_item". */
        public static final int market_live_fake_comment_item = 0x000058C8;

        /** Layout resource "market_live_fake_error_live". */
        public static final int market_live_fake_error_live = 0x000058C9;

        /** Layout resource "market_live_fake_login_view". */
        public static final int market_live_fake_login_view = 0x000058CA;

        /** Layout resource "market_live_fake_no_live". */
        public static final int market_live_fake_no_live = 0x000058CB;

        /** Layout resource "market_live_fake_stop_live". */
        public static final int market_live_fake_stop_live = 0x000058CC;

        /** Layout resource "market_live_fake_tiny_view". */
        public static final int market_live_fake_tiny_view = 0x000058CD;

        /** Layout resource "market_live_fake_tourist_view". */
        public static final int market_live_fake_tourist_view = 0x000058CE;

        /** Layout resource "market_live_fake_video_tiny_tip_view". */
        public static final int market_live_fake_video_tiny_tip_view = 0x000058CF;

        /** Layout resource "market_live_fake_video_tip_view". */
        public static final int market_live_fake_video_tip_view = 0x000058D0;

        /** Layout resource "market_live_fake_view_item". */
        public static final int market_live_fake_view_item = 0x000058D1;

        /** Layout resource "market_live_pop_report". */
        public static final int market_live_pop_report = 0x000058D2;

        /** Layout resource "market_live_video_tiny_ui_view". */
        public static final int market_live_video_tiny_ui_view = 0x000058D3;

        /** Layout resource "market_live_video_ui_view". */
        public static final int market_live_video_ui_view = 0x000058D4;

        /** Layout resource "market_live_view_fake". */
        public static final int market_live_view_fake = 0x000058D5;

        /** Layout resource "market_live_view_goods_card". */
        public static final int market_live_view_goods_card = 0x000058D6;

        /** Layout resource "market_viewpager_videoitem". */
        public static final int market_viewpager_videoitem = 0x000058D7;

        /** Layout resource "material_chip_input_combo". */
        public static final int material_chip_input_combo = 0x000058D8;

        /** Layout resource "material_clock_display". */
        public static final int material_clock_display = 0x000058D9;

        /** Layout resource "material_clock_display_divider". */
        public static final int material_clock_display_divider = 0x000058DA;

        /** Layout resource "material_clock_period_toggle". */
        public static final int material_clock_period_toggle = 0x000058DB;

        /** Layout resource "material_clock_period_toggle_land". */
        public static final int material_clock_period_toggle_land = 0x000058DC;

        /** Layout resource "material_clockface_textview". */
        public static final int material_clockface_textview = 0x000058DD;

        /** Layout resource "material_clockface_view". */
        public static final int material_clockface_view = 0x000058DE;

        /** Layout resource "material_radial_view_group". */
        public static final int material_radial_view_group = 0x000058DF;

        /** Layout resource "material_textinput_timepicker". */
        public static final int material_textinput_timepicker = 0x000058E0;

        /** Layout resource "material_time_chip". */
        public static final int material_time_chip = 0x000058E1;

        /** Layout resource "material_time_input". */
        public static final int material_time_input = 0x000058E2;

        /** Layout resource "material_timepicker". */
        public static final int material_timepicker = 0x000058E3;

        /** Layout resource "material_timepicker_dialog". */
        public static final int material_timepicker_dialog = 0x000058E4;

        /** Layout resource "material_timepicker_textinput_display". */
        public static final int material_timepicker_textinput_display = 0x000058E5;

        /** Layout resource "media_grid_content". */
        public static final int media_grid_content = 0x000058E6;

        /** Layout resource "media_grid_item". */
        public static final int media_grid_item = 0x000058E7;

        /** Layout resource "mk_book_attention_list_activity". */
        public static final int mk_book_attention_list_activity = 0x000058E8;

        /** Layout resource "mk_book_attention_list_item". */
        public static final int mk_book_attention_list_item = 0x000058E9;

        /** Layout resource "mk_book_difficulty_fragment". */
        public static final int mk_book_difficulty_fragment = 0x000058EA;

        /** Layout resource "mk_book_difficulty_item". */
        public static final int mk_book_difficulty_item = 0x000058EB;

        /** Layout resource "mk_book_difficulty_read_fragment". */
        public static final int mk_book_difficulty_read_fragment = 0x000058EC;

        /** Layout resource "mk_book_difficulty_recycleview". */
        public static final int mk_book_difficulty_recycleview = 0x000058ED;

        /** Layout resource "mk_book_leap". */
        public static final int mk_book_leap = 0x000058EE;

        /** Layout resource "mk_book_leap_anim". */
        public static final int mk_book_leap_anim = 0x000058EF;

        /** Layout resource "mk_book_leap_anim_bottom_item". */
        public static final int mk_book_leap_anim_bottom_item = 0x000058F0;

        /** Layout resource "mk_book_leap_anim_top_item". */
        public static final int mk_book_leap_anim_top_item = 0x000058F1;

        /** Layout resource "mk_book_leap_bottom_item". */
        public static final int mk_book_leap_bottom_item = 0x000058F2;

        /** Layout resource "mk_book_leap_top_item". */
        public static final int mk_book_leap_top_item = 0x000058F3;

        /** Layout resource "mk_book_lecture_item". */
        public static final int mk_book_lecture_item = 0x000058F4;

        /** Layout resource "mk_book_lecture_more_item". */
        public static final int mk_book_lecture_more_item = 0x000058F5;

        /** Layout resource "mk_book_lecture_more_small_item". */
        public static final int mk_book_lecture_more_small_item = 0x000058F6;

        /** Layout resource "mk_book_link_dialog". */
        public static final int mk_book_link_dialog = 0x000058F7;

        /** Layout resource "mk_book_list_activity". */
        public static final int mk_book_list_activity = 0x000058F8;

        /** Layout resource "mk_book_list_top_item". */
        public static final int mk_book_list_top_item = 0x000058F9;

        /** Layout resource "mk_book_mobiaids_right_item". */
        public static final int mk_book_mobiaids_right_item = 0x000058FA;

        /** Layout resource "mk_book_read_difficulty_item". */
        public static final int mk_book_read_difficulty_item = 0x000058FB;

        /** Layout resource "mk_book_read_lecture_item". */
        public static final int mk_book_read_lecture_item = 0x000058FC;

        /** Layout resource "mk_book_readlist_activity". */
        public static final int mk_book_readlist_activity = 0x000058FD;

        /** Layout resource "mk_classroom_activity". */
        public static final int mk_classroom_activity = 0x000058FE;

        /** Layout resource "mk_classroom_cocos_dot_fragment". */
        public static final int mk_classroom_cocos_dot_fragment = 0x000058FF;
    }
}
