package com.garrora.publish.course;

/**
 * Resource-id constants, grouped into nested classes for string, plurals,
 * menu and layout resources.
 */
public final class R2 {

  /**
   * Each nested class holds ids of one resource kind, and the shown ranges do not overlap across
   * classes. Layout runs 0x55bc to 0x5751, menu 0x5a7d to 0x5a81, plurals 0x5a82 to 0x5a84 and
   * string 0x627e to 0x628b, so no two constants in this file share a value. A new entry must keep
   * that property, because code that tells resources apart by id alone would mix up two names with
   * one value.
   */
  public static final class string {

    /**
     * Every field here is a static final int with a constant initializer, so it is a compile-time
     * constant. Java copies such values into each class that reads them at compile time. Changing
     * a number therefore has no effect on an already compiled caller until that caller is compiled
     * again. The same rule makes the fields usable as switch case labels and annotation values,
     * where a plain variable would not compile.
     */
    public static final int weixin_ding_text = 0x627e;

    public static final int withdraw_text = 0x627f;

    public static final int ws_action_drawer_content_description = 0x6280;

    public static final int ws_navigation_drawer_content_description = 0x6281;

    public static final int xesmall_exc_teacher_course_teacher_name = 0x6282;

    public static final int xlistview_footer_hint_normal = 0x6283;

    public static final int xlistview_footer_hint_ready = 0x6284;

    public static final int xlistview_header_hint_loading = 0x6285;

    public static final int xlistview_header_hint_normal = 0x6286;

    public static final int xlistview_header_hint_ready = 0x6287;

    public static final int xlistview_header_last_time = 0x6288;

    public static final int your_child_grade = 0x6289;

    /**
     * Ids in this class rise by exactly one per declaration in the shown order, and the names run
     * in lexicographic order. Inserting a name between two others while keeping both rules means
     * renumbering every later entry in the class.
     */
    public static final int yunceng_appkey = 0x628a;

    /**
     * This is the last string id, 0x628b (25227). With the first at 0x627e (25214), the class
     * holds 25227 - 25214 + 1 = 14 ids.
     */
    public static final int zface_processing = 0x628b;
  }

  /**
   * The three plurals ids pick up directly where menu stops: menu ends at 0x5a81 and plurals
   * starts at 0x5a82. Adding a menu entry with the next number would therefore collide with the
   * first plurals id.
   */
  public static final class plurals {

    public static final int exo_controls_fastforward_by_amount_description = 0x5a82;

    public static final int exo_controls_rewind_by_amount_description = 0x5a83;

    /**
     * Last plurals id, 0x5a84. The class holds 0x5a84 - 0x5a82 + 1 = 3 ids.
     */
    public static final int mtrl_badge_content_description = 0x5a84;
  }

  /**
   * The menu ids are consecutive from 0x5a7d to 0x5a81, which gives 5 entries in lexicographic
   * order of name. Just as in the string class, a name in the middle shifts the later numbers.
   */
  public static final class menu {

    public static final int example_menu = 0x5a7d;

    /**
     * A trailing digit sorts after the bare name, so example_menu2 follows example_menu and takes
     * the next id.
     */
    public static final int example_menu2 = 0x5a7e;

    public static final int menu_speed_task = 0x5a7f;

    public static final int popup_menu = 0x5a80;

    public static final int popup_menu_add = 0x5a81;
  }

  /**
   * Layout is the largest class. It starts at 0x55bc (21948) and ends at 0x5751 (22353), which is
   * 22353 - 21948 + 1 = 406 ids, one per declaration with no gaps. Its range lies wholly below
   * menu's, so the classes cannot meet unless layout grows past 0x5a7c.
   */
  public static final class layout {

    /**
     * Ordering is by plain character comparison, not by meaning. For this reason the abc_ entries
     * come before activity_ and the activity_ entries before ai_.
     */
    public static final int abc_action_bar_title_item = 0x55bc;

    public static final int abc_action_bar_up_container = 0x55bd;

    public static final int abc_action_bar_view_list_nav_layout = 0x55be;

    public static final int abc_action_menu_item_layout = 0x55bf;

    public static final int abc_action_menu_layout = 0x55c0;

    public static final int abc_action_mode_bar = 0x55c1;

    public static final int abc_action_mode_close_item_material = 0x55c2;

    public static final int abc_activity_chooser_view = 0x55c3;

    public static final int abc_activity_chooser_view_list_item = 0x55c4;

    public static final int abc_alert_dialog_button_bar_material = 0x55c5;

    public static final int abc_alert_dialog_material = 0x55c6;

    public static final int abc_alert_dialog_title_material = 0x55c7;

    public static final int abc_cascading_menu_item_layout = 0x55c8;

    public static final int abc_dialog_title_material = 0x55c9;

    public static final int abc_expanded_menu_layout = 0x55ca;

    public static final int abc_list_menu_item_checkbox = 0x55cb;

    public static final int abc_list_menu_item_icon = 0x55cc;

    public static final int abc_list_menu_item_layout = 0x55cd;

    public static final int abc_list_menu_item_radio = 0x55ce;

    public static final int abc_popup_menu_header_item_layout = 0x55cf;

    public static final int abc_popup_menu_item_layout = 0x55d0;

    public static final int abc_screen_content_include = 0x55d1;

    public static final int abc_screen_simple = 0x55d2;

    public static final int abc_screen_simple_overlay_action_mode = 0x55d3;

    public static final int abc_screen_toolbar = 0x55d4;

    public static final int abc_search_dropdown_item_icons_2line = 0x55d5;

    public static final int abc_search_view = 0x55d6;

    public static final int abc_select_dialog_material = 0x55d7;

    public static final int abc_tooltip = 0x55d8;

    public static final int activity_album = 0x55d9;

    public static final int activity_as_profiler = 0x55da;

    public static final int activity_as_profiler_app = 0x55db;

    public static final int activity_as_profiler_crash_notify_set = 0x55dc;

    public static final int activity_as_profiler_crash_text = 0x55dd;

    public static final int activity_as_profiler_fast = 0x55de;

    /**
     * Here, too, the digit-suffixed name follows its base name (activity_as_profiler_fast at
     * 0x55de, then ..._fast2 at 0x55df).
     */
    public static final int activity_as_profiler_fast2 = 0x55df;

    public static final int activity_as_profiler_log = 0x55e0;

    public static final int activity_as_profiler_net_record = 0x55e1;

    public static final int activity_as_profiler_settings = 0x55e2;

    public static final int activity_as_profiler_test = 0x55e3;

    public static final int activity_battery_stats = 0x55e4;

    public static final int activity_camera_answer_record = 0x55e5;

    public static final int activity_camera_paipi_record = 0x55e6;

    public static final int activity_common_business = 0x55e7;

    public static final int activity_common_image_preview = 0x55e8;

    public static final int activity_course_share = 0x55e9;

    public static final int activity_demo = 0x55ea;

    public static final int activity_demo_camera_view = 0x55eb;

    public static final int activity_dispatcher = 0x55ec;

    public static final int activity_dou_yin_entity = 0x55ed;

    public static final int activity_down_all_task = 0x55ee;

    public static final int activity_download_app = 0x55ef;

    public static final int activity_download_test = 0x55f0;

    public static final int activity_endisable_service = 0x55f1;

    public static final int activity_episode_player = 0x55f2;

    public static final int activity_face_loading = 0x55f3;

    public static final int activity_home_show_grade_area = 0x55f4;

    public static final int activity_hummer = 0x55f5;

    public static final int activity_intel_video_guidance = 0x55f6;

    public static final int activity_intelligence_camera = 0x55f7;

    public static final int activity_intelligence_h5_result = 0x55f8;

    public static final int activity_intelligence_image_crop = 0x55f9;

    public static final int activity_knowledge = 0x55fa;

    public static final int activity_loose_leaf = 0x55fb;

    public static final int activity_loose_leaf_content_item_baby = 0x55fc;

    public static final int activity_loose_leaf_content_item_child = 0x55fd;

    public static final int activity_loose_leaf_item_info = 0x55fe;

    public static final int activity_loose_leaf_item_info_item = 0x55ff;

    /**
     * The step of one carries across the low byte: 0x55ff is followed by 0x5600. Code that
     * compares or stores these ids must treat them as whole ints, never as the low byte alone.
     */
    public static final int activity_loose_leaf_item_parents = 0x5600;

    public static final int activity_main = 0x5601;

    public static final int activity_market_classify = 0x5602;

    public static final int activity_market_goods_details = 0x5603;

    public static final int activity_matisse = 0x5604;

    public static final int activity_media_preview = 0x5605;

    public static final int activity_msg_channel_list = 0x5606;

    public static final int activity_msg_sublist = 0x5607;

    public static final int activity_ocr_guide = 0x5608;

    public static final int activity_ocr_guide_face = 0x5609;

    public static final int activity_ocr_take_photo = 0x560a;

    public static final int activity_opt_list = 0x560b;

    public static final int activity_permmision = 0x560c;

    public static final int activity_photo_detail = 0x560d;

    public static final int activity_preview = 0x560e;

    public static final int activity_priority_queue = 0x560f;

    public static final int activity_privacy = 0x5610;

    public static final int activity_privacy_web = 0x5611;

    public static final int activity_role_warning = 0x5612;

    public static final int activity_search = 0x5613;

    public static final int activity_speed = 0x5614;

    public static final int activity_state_error_net = 0x5615;

    public static final int activity_study_book_link_dialog = 0x5616;

    public static final int activity_study_book_link_dialog_item = 0x5617;

    public static final int activity_study_content = 0x5618;

    public static final int activity_study_content_ad_item = 0x5619;

    public static final int activity_study_content_at = 0x561a;

    public static final int activity_study_content_choose_ct_dialog_item = 0x561b;

    public static final int activity_study_content_choose_dialog = 0x561c;

    public static final int activity_study_content_choose_dialog_item = 0x561d;

    public static final int activity_study_content_item_baby = 0x561e;

    public static final int activity_study_content_item_child = 0x561f;

    public static final int activity_study_content_item_info = 0x5620;

    public static final int activity_study_content_item_info_item = 0x5621;

    public static final int activity_study_content_item_info_item_teacher_item = 0x5622;

    public static final int activity_study_content_item_parents = 0x5623;

    public static final int activity_study_content_op = 0x5624;

    public static final int activity_study_content_op_left = 0x5625;

    public static final int activity_study_content_op_right = 0x5626;

    public static final int activity_study_icon_item = 0x5627;

    public static final int activity_study_video_choose_teacher_dialog = 0x5628;

    /**
     * Under character comparison '_' (0x5f) sorts before 'c' (0x63). That is why
     * activity_study_video_choose_teacher_dialog comes first and activity_studycontent_main
     * follows at 0x5629.
     */
    public static final int activity_studycontent_main = 0x5629;

    public static final int activity_switch_env = 0x562a;

    public static final int activity_test = 0x562b;

    public static final int activity_toyger = 0x562c;

    public static final int activity_update_dialog = 0x562d;

    public static final int activity_video_player_vertical = 0x562e;

    public static final int activity_wxpay_entry = 0x562f;

    public static final int activity_xes_share = 0x5630;

    public static final int activity_xhs_share = 0x5631;

    public static final int ai_teacher_btn_item = 0x5632;

    public static final int ai_teacher_item = 0x5633;

    public static final int ai_teacher_layout = 0x5634;

    public static final int album_list_item = 0x5635;

    public static final int already_rewake_item = 0x5636;

    public static final int aui_video_list_view = 0x5637;

    public static final int aweme_open_loading_layout = 0x5638;

    public static final int base_dialog_permission = 0x5639;

    public static final int block_canary_block_row = 0x563a;

    public static final int block_canary_display_leak = 0x563b;

    public static final int block_canary_ref_row = 0x563c;

    public static final int block_canary_ref_top_row = 0x563d;

    public static final int book_alert_dialog = 0x563e;

    public static final int brvah_quick_view_load_more = 0x563f;

    public static final int bvp_layout = 0x5640;

    public static final int camera_choose_theme_dialog = 0x5641;

    public static final int camera_choose_theme_dialog_item = 0x5642;

    public static final int camera_dialog_layout = 0x5643;

    public static final int camera_dialog_pic_item = 0x5644;

    public static final int camera_dialog_type_item = 0x5645;

    public static final int camera_grade_dialog_layout = 0x5646;

    public static final int camera_item_amount = 0x5647;

    public static final int camera_sample_dialog_layout = 0x5648;

    public static final int camera_zw_web_dialog_layout = 0x5649;

    public static final int classic_loading_footer = 0x564a;

    public static final int comm_alert_layout = 0x564b;

    public static final int common_act_test_video = 0x564c;

    public static final int common_activity = 0x564d;

    public static final int common_activity_pay_test = 0x564e;

    public static final int common_activity_test_bitmap = 0x564f;

    public static final int common_activity_withscroll = 0x5650;

    public static final int common_aio_activate_dialog = 0x5651;

    public static final int common_aio_activate_nocard_dialog = 0x5652;

    public static final int common_aio_no_star_dialog = 0x5653;

    public static final int common_aio_no_star_dialog_3btn = 0x5654;

    public static final int common_aio_share_dialog = 0x5655;

    public static final int common_aio_star_dialog = 0x5656;

    public static final int common_aio_star_dialog_3btn = 0x5657;

    public static final int common_alert_dialog_classic = 0x5658;

    public static final int common_alert_dialog_highlight = 0x5659;

    public static final int common_areachoose_dialog = 0x565a;

    public static final int common_box_pagview = 0x565b;

    public static final int common_camera_item_amount = 0x565c;

    public static final int common_center_toast_layout = 0x565d;

    public static final int common_center_white_toast_layout = 0x565e;

    public static final int common_data_data_not_img_view = 0x565f;

    public static final int common_data_data_not_view = 0x5660;

    public static final int common_data_empty_view = 0x5661;

    public static final int common_data_error_view = 0x5662;

    public static final int common_data_loading_view = 0x5663;

    public static final int common_data_net_error_view = 0x5664;

    public static final int common_data_noshop_view = 0x5665;

    public static final int common_data_novideo_view = 0x5666;

    public static final int common_data_novideo_web_view = 0x5667;

    public static final int common_data_page_not_view = 0x5668;

    public static final int common_data_scaning_failure = 0x5669;

    public static final int common_data_scaning_view = 0x566a;

    public static final int common_dialog_accomplish_study_task = 0x566b;

    public static final int common_dialog_activate_monthly_package = 0x566c;

    public static final int common_dialog_activation_failure = 0x566d;

    public static final int common_dialog_bottom_select_pictrue = 0x566e;

    public static final int common_dialog_fullscreen_loading_b = 0x566f;

    public static final int common_dialog_list = 0x5670;

    public static final int common_dialog_list_item = 0x5671;

    public static final int common_dialog_msg_onebtn = 0x5672;

    public static final int common_dialog_msg_twobtn = 0x5673;

    public static final int common_dialog_one_pic = 0x5674;

    public static final int common_dialog_onebtn_explain = 0x5675;

    public static final int common_dialog_photo_onebtn = 0x5676;

    public static final int common_dialog_photo_select = 0x5677;

    public static final int common_dialog_remind = 0x5678;

    public static final int common_dialog_search_history_delete = 0x5679;

    public static final int common_dialog_successful_activation = 0x567a;

    public static final int common_dialog_successful_vip_activation = 0x567b;

    public static final int common_dialog_title_msg_onebtn = 0x567c;

    public static final int common_dialog_title_msg_two_other_btn = 0x567d;

    public static final int common_dialog_title_msg_twobtn = 0x567e;

    public static final int common_dialog_update_app = 0x567f;

    public static final int common_dialog_video_back = 0x5680;

    public static final int common_dialog_watch_study_reporter = 0x5681;

    public static final int common_dialog_webview_msg_onebtn = 0x5682;

    public static final int common_dialog_whether_complete_signed = 0x5683;

    public static final int common_download_loading_layout = 0x5684;

    public static final int common_dsbridge_webview = 0x5685;

    public static final int common_dsbridge_webview_new_activity = 0x5686;

    public static final int common_error_fragment = 0x5687;

    public static final int common_feedback_dialog = 0x5688;

    public static final int common_feedback_dialog_item = 0x5689;

    public static final int common_feedback_lottie_dialog = 0x568a;

    public static final int common_flutter_test_activity = 0x568b;

    public static final int common_fragment_flutter = 0x568c;

    public static final int common_gradechoose_dialog = 0x568d;

    public static final int common_info_view_activity = 0x568e;

    public static final int common_layout_textview_tags = 0x568f;

    public static final int common_leap_share_dialog = 0x5690;

    public static final int common_loading_dialog = 0x5691;

    public static final int common_pagcl = 0x5692;

    public static final int common_player_audio_track_item = 0x5693;

    public static final int common_player_audio_track_view = 0x5694;

    public static final int common_player_definition_item = 0x5695;

    public static final int common_player_definition_view = 0x5696;

    public static final int common_player_float_layout = 0x5697;

    public static final int common_player_speed_item = 0x5698;

    public static final int common_player_speed_view = 0x5699;

    public static final int common_player_tip_view = 0x569a;

    public static final int common_refresh_header_zoo = 0x569b;

    /**
     * The size suffixes sort as text, not as numbers. The order is 108, then 64, then 96 (0x569c,
     * 0x569d, 0x569e), so a larger number in the name does not mean a larger id.
     */
    public static final int common_resident_notification_big_108 = 0x569c;

    public static final int common_resident_notification_big_64 = 0x569d;

    public static final int common_resident_notification_big_96 = 0x569e;

    public static final int common_resident_notification_big_min_64 = 0x569f;

    /**
     * The same text ordering of 108, 64, 96 repeats inside each notification group below. Any
     * entry added to one of these groups has to respect it for the ids to stay consecutive.
     */
    public static final int common_resident_notification_course_big_one_108 = 0x56a0;

    public static final int common_resident_notification_course_big_one_64 = 0x56a1;

    public static final int common_resident_notification_course_big_one_96 = 0x56a2;

    public static final int common_resident_notification_course_big_two_108 = 0x56a3;

    public static final int common_resident_notification_course_big_two_64 = 0x56a4;

    public static final int common_resident_notification_course_big_two_96 = 0x56a5;

    public static final int common_resident_notification_course_nologo_big_one_64 = 0x56a6;

    public static final int common_resident_notification_course_nologo_big_two_64 = 0x56a7;

    public static final int common_resident_notification_course_nologo_small_64 = 0x56a8;

    public static final int common_resident_notification_course_small_108 = 0x56a9;

    public static final int common_resident_notification_course_small_64 = 0x56aa;

    public static final int common_resident_notification_course_small_96 = 0x56ab;

    public static final int common_resident_notification_logo_108 = 0x56ac;

    public static final int common_resident_notification_logo_64 = 0x56ad;

    public static final int common_resident_notification_logo_96 = 0x56ae;

    public static final int common_resident_notification_nobg_big_min_64 = 0x56af;

    public static final int common_resident_notification_nobg_nologo_big_64 = 0x56b0;

    public static final int common_resident_notification_nobg_nologo_big_96 = 0x56b1;

    public static final int common_resident_notification_nobg_nologo_small_64 = 0x56b2;

    public static final int common_resident_notification_nobg_nologo_small_96 = 0x56b3;

    public static final int common_resident_notification_nobg_small_64 = 0x56b4;

    public static final int common_resident_notification_nologo_big_108 = 0x56b5;

    public static final int common_resident_notification_nologo_big_64 = 0x56b6;

    public static final int common_resident_notification_nologo_big_96 = 0x56b7;

    public static final int common_resident_notification_nologo_small_108 = 0x56b8;

    public static final int common_resident_notification_nologo_small_64 = 0x56b9;

    public static final int common_resident_notification_nologo_small_96 = 0x56ba;

    public static final int common_resident_notification_small_108 = 0x56bb;

    public static final int common_resident_notification_small_64 = 0x56bc;

    public static final int common_resident_notification_small_96 = 0x56bd;

    public static final int common_resident_notification_task_normal = 0x56be;

    public static final int common_share_dialog = 0x56bf;

    public static final int common_shop_loading_view = 0x56c0;

    public static final int common_smart_header = 0x56c1;

    public static final int common_star_dialog = 0x56c2;

    public static final int common_test_video_tiny_ui_view = 0x56c3;

    public static final int common_testlink = 0x56c4;

    public static final int common_video_ui_view = 0x56c5;

    public static final int common_view_feedback_drawer_down = 0x56c6;

    public static final int common_view_feedback_drawer_easy = 0x56c7;

    public static final int common_view_feedback_drawer_multi = 0x56c8;

    public static final int common_view_footer_lottie = 0x56c9;

    public static final int common_view_lottie = 0x56ca;

    public static final int common_yjm_test_activity = 0x56cb;

    public static final int course_activity_book_camera = 0x56cc;

    public static final int course_activity_book_camera_loading = 0x56cd;

    public static final int course_activity_book_camera_new = 0x56ce;

    public static final int course_activity_book_evaluation_result = 0x56cf;

    public static final int course_activity_book_favourite = 0x56d0;

    public static final int course_activity_book_vedio_common_play_question = 0x56d1;

    public static final int course_activity_book_video_common_play_semi_closed_question = 0x56d2;

    public static final int course_activity_book_video_common_play_tip_interaction = 0x56d3;

    public static final int course_activity_book_video_play = 0x56d4;

    public static final int course_activity_book_video_play_pag = 0x56d5;

    public static final int course_activity_book_video_test = 0x56d6;

    public static final int course_activity_drawer_webview = 0x56d7;

    public static final int course_activity_eva_result_bottom = 0x56d8;

    public static final int course_activity_incentive_pag = 0x56d9;

    public static final int course_activity_question_analysis = 0x56da;

    public static final int course_activity_question_title_item = 0x56db;

    public static final int course_dialog_feedback_drawer_single = 0x56dc;

    public static final int course_dialog_intel_onebtn = 0x56dd;

    public static final int course_dialog_photos_onebtn = 0x56de;

    public static final int course_fragment_book_valuation_result = 0x56df;

    public static final int course_fragment_valuation_sheet = 0x56e0;

    public static final int course_view_feedback_drawer_single = 0x56e1;

    public static final int cp_progressdialog = 0x56e2;

    public static final int crop_image_view = 0x56e3;

    public static final int custom_black_bg_toast = 0x56e4;

    public static final int custom_dialog = 0x56e5;

    public static final int custom_toast_layout = 0x56e6;

    public static final int design_bottom_navigation_item = 0x56e7;

    public static final int design_bottom_sheet_dialog = 0x56e8;

    public static final int design_layout_snackbar = 0x56e9;

    public static final int design_layout_snackbar_include = 0x56ea;

    public static final int design_layout_tab_icon = 0x56eb;

    public static final int design_layout_tab_text = 0x56ec;

    public static final int design_menu_item_action_area = 0x56ed;

    public static final int design_navigation_item = 0x56ee;

    public static final int design_navigation_item_header = 0x56ef;

    public static final int design_navigation_item_separator = 0x56f0;

    public static final int design_navigation_item_subheader = 0x56f1;

    public static final int design_navigation_menu = 0x56f2;

    public static final int design_navigation_menu_item = 0x56f3;

    public static final int design_text_input_end_icon = 0x56f4;

    public static final int design_text_input_password_icon = 0x56f5;

    public static final int design_text_input_start_icon = 0x56f6;

    public static final int dialog_album_net_error_layout = 0x56f7;

    public static final int dialog_app_part_uploadversion = 0x56f8;

    public static final int dialog_app_uploadversion = 0x56f9;

    public static final int dialog_autumn_campaign = 0x56fa;

    public static final int dialog_bottom_selection = 0x56fb;

    public static final int dialog_choose_list_main = 0x56fc;

    public static final int dialog_choose_list_main_for_corner = 0x56fd;

    public static final int dialog_confirm_alert = 0x56fe;

    public static final int dialog_pdf_guide_layout = 0x56ff;

    public static final int dialog_request_notification = 0x5700;

    public static final int dialog_request_permission = 0x5701;

    public static final int dialog_select_book = 0x5702;

    public static final int dialog_setting_downfile_select = 0x5703;

    public static final int dialog_task_reward = 0x5704;

    public static final int dialog_task_reward_landscape = 0x5705;

    public static final int dialog_title_msg_system = 0x5706;

    public static final int dialog_title_msg_verify_cancle_image_main = 0x5707;

    public static final int dialog_title_msg_verify_cancle_main = 0x5708;

    public static final int dialog_user_agreement = 0x5709;

    public static final int dialog_young_guard_authorize = 0x570a;

    public static final int direct_login_dialog = 0x570b;

    public static final int discover_activity = 0x570c;

    public static final int discover_activity_rcy_item_item = 0x570d;

    public static final int discover_activity_top_item = 0x570e;

    public static final int discover_banner_item = 0x570f;

    public static final int discover_banner_item_item = 0x5710;

    public static final int discover_feed_fragment = 0x5711;

    public static final int discover_feed_item = 0x5712;

    public static final int discover_fragment = 0x5713;

    public static final int discover_rcy_fragment_item = 0x5714;

    public static final int discover_rcy_item = 0x5715;

    public static final int discover_rcy_item_item = 0x5716;

    public static final int discover_rcy_status_item = 0x5717;

    public static final int dynamic_card_empty_layout = 0x5718;

    public static final int exo_activity_lock = 0x5719;

    public static final int exo_activity_player_service_layout = 0x571a;

    public static final int exo_activity_test_audio2 = 0x571b;

    public static final int exo_album_au_view_con_vertical = 0x571c;

    public static final int exo_album_control_bar_layout = 0x571d;

    public static final int exo_album_list_dialog_layout = 0x571e;

    public static final int exo_album_list_item = 0x571f;

    public static final int exo_album_list_item_header = 0x5720;

    public static final int exo_album_lyric_image_layout = 0x5721;

    public static final int exo_album_lyric_text_layout = 0x5722;

    public static final int exo_album_lyric_title_layout = 0x5723;

    public static final int exo_custom_au_view_con_horizontal = 0x5724;

    public static final int exo_dialog_speed_select = 0x5725;

    public static final int exo_disney_view_con_horizontal = 0x5726;

    public static final int exo_fragment_album_list_layout = 0x5727;

    public static final int exo_fragment_album_player_layout = 0x5728;

    public static final int exo_item_audio = 0x5729;

    public static final int exo_item_audio_empty = 0x572a;

    public static final int exo_list_divider = 0x572b;

    public static final int exo_player_control_view = 0x572c;

    public static final int exo_player_view = 0x572d;

    public static final int exo_service_notification = 0x572e;

    /**
     * exo_service_notification1 sorts right after exo_service_notification and takes the next id,
     * 0x572f.
     */
    public static final int exo_service_notification1 = 0x572f;

    public static final int exo_styled_player_control_ffwd_button = 0x5730;

    public static final int exo_styled_player_control_rewind_button = 0x5731;

    public static final int exo_styled_player_control_view = 0x5732;

    public static final int exo_styled_player_view = 0x5733;

    public static final int exo_styled_settings_list = 0x5734;

    public static final int exo_styled_settings_list_item = 0x5735;

    public static final int exo_styled_sub_settings_list_item = 0x5736;

    public static final int exo_track_selection_dialog = 0x5737;

    public static final int exo_view_con_horizontal = 0x5738;

    /**
     * The name is used as it stands. Renaming a constant breaks every source reference to it, even
     * when the numeric value stays the same.
     */
    public static final int exo_view_con_vertial = 0x5739;

    public static final int exo_voice_speed_select_item = 0x573a;

    public static final int expand_button = 0x573b;

    public static final int float_as_profiler_child = 0x573c;

    public static final int float_as_profiler_host = 0x573d;

    public static final int float_as_profiler_mini_screen = 0x573e;

    public static final int float_frame_view = 0x573f;

    public static final int float_item_proc_entry = 0x5740;

    public static final int float_item_thread_entry = 0x5741;

    public static final int float_littlemonk_layout = 0x5742;

    public static final int float_top_thread = 0x5743;

    public static final int float_top_thread_container = 0x5744;

    public static final int flutter_video_view = 0x5745;

    public static final int fragment_as_profiler_add_header = 0x5746;

    public static final int fragment_as_profiler_anr = 0x5747;

    public static final int fragment_as_profiler_app = 0x5748;

    public static final int fragment_as_profiler_block_monitor_set = 0x5749;

    public static final int fragment_as_profiler_crash_notify_set = 0x574a;

    public static final int fragment_as_profiler_h5 = 0x574b;

    public static final int fragment_as_profiler_host = 0x574c;

    public static final int fragment_as_profiler_intent = 0x574d;

    public static final int fragment_as_profiler_livevideo = 0x574e;

    public static final int fragment_as_profiler_log = 0x574f;

    public static final int fragment_as_profiler_logcat = 0x5750;

    /**
     * This is the last layout id, 0x5751. A new layout entry placed after it in name order would
     * take 0x5752. That still leaves room below menu's first id, 0x5a7d.
     */
    public static final int fragment_as_profiler_login = 0x5751;
  }

}
