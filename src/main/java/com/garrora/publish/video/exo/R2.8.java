package com.garrora.publish.video.exo;

/**
 * Every field in this class is a static final int with a constant initializer, so each one is a
 * compile-time constant. Callers get the number copied into their own class files, and a changed
 * value only takes effect in code that is recompiled against it. Being constants also lets these
 * fields serve as switch case labels and annotation values, where reading an ordinary field would
 * not compile.
 */
public final class R2 {
  /**
   * The nested class names are lowercase so references read as R2.string.name, R2.layout.name and
   * so on. Renaming a nested class breaks every such reference. The entries are in alphabetical
   * order and each value is one more than the last, so these 23 names cover 25110 through 25132.
   */
  public static final class string {
    /**
     * The string block starts at 25110, above the layout, menu and plurals ranges. Across all four
     * nested classes no two values are equal, and a new entry must keep it that way. Two equal
     * constants used as case labels in one switch will not compile, and anywhere else they could
     * not be told apart.
     */
    public static final int video_tv_projection_tip_out=25110;
    public static final int video_tv_projection_tip_title=25111;
    public static final int video_tv_projection_tip_title_help=25112;
    public static final int video_view_speed=25113;
    public static final int waiting=25114;
    public static final int we_chat_title=25115;
    public static final int web_error_tip_default=25116;
    public static final int web_error_tip_homework=25117;
    public static final int web_error_tip_study_center=25118;
    public static final int weixin_ding_text=25119;
    public static final int withdraw_text=25120;
    public static final int ws_action_drawer_content_description=25121;
    public static final int ws_navigation_drawer_content_description=25122;
    public static final int xesmall_exc_teacher_course_teacher_name=25123;
    public static final int xlistview_footer_hint_normal=25124;
    public static final int xlistview_footer_hint_ready=25125;
    public static final int xlistview_header_hint_loading=25126;
    public static final int xlistview_header_hint_normal=25127;
    public static final int xlistview_header_hint_ready=25128;
    public static final int xlistview_header_last_time=25129;
    public static final int your_child_grade=25130;
    public static final int yunceng_appkey=25131;
    /**
     * This is the last string value, 25132. An entry appended here would take 25133, which no
     * other constant in this class uses.
     */
    public static final int zface_processing=25132;
  }

  /**
   * The three plurals values, 23085 through 23087, follow straight on from menu's 23080 through
   * 23084. Together the two blocks fill 23080 to 23087 with no gap.
   */
  public static final class plurals {
    /**
     * This is the first plurals value, 23085, which is exactly one above the last menu value.
     * Adding a menu entry without renumbering would make it equal to this constant.
     */
    public static final int exo_controls_fastforward_by_amount_description=23085;
    public static final int exo_controls_rewind_by_amount_description=23086;
    /**
     * This is the last plurals value, 23087. The next free number above it is 23088, and the
     * string block does not start until 25110.
     */
    public static final int mtrl_badge_content_description=23087;
  }

  /**
   * The layout block holds 397 entries, from 21876 through 22272 (22272 − 21876 + 1 = 397). Like
   * the other blocks, it is alphabetical with consecutive values. Keeping that sequence after
   * inserting a name in the middle means renumbering every later entry, and any of those numbers
   * already copied into compiled callers would then be out of date.
   */
  public static final class layout {
    /**
     * This is the lowest value in the class. The layout range ends at 22272, below menu's 23080,
     * which leaves 807 unused numbers between the two blocks (23080 − 22272 − 1 = 807).
     */
    public static final int abc_action_bar_title_item=21876;
    public static final int abc_action_bar_up_container=21877;
    public static final int abc_action_bar_view_list_nav_layout=21878;
    public static final int abc_action_menu_item_layout=21879;
    public static final int abc_action_menu_layout=21880;
    public static final int abc_action_mode_bar=21881;
    public static final int abc_action_mode_close_item_material=21882;
    public static final int abc_activity_chooser_view=21883;
    public static final int abc_activity_chooser_view_list_item=21884;
    public static final int abc_alert_dialog_button_bar_material=21885;
    public static final int abc_alert_dialog_material=21886;
    public static final int abc_alert_dialog_title_material=21887;
    public static final int abc_cascading_menu_item_layout=21888;
    public static final int abc_dialog_title_material=21889;
    public static final int abc_expanded_menu_layout=21890;
    public static final int abc_list_menu_item_checkbox=21891;
    public static final int abc_list_menu_item_icon=21892;
    public static final int abc_list_menu_item_layout=21893;
    public static final int abc_list_menu_item_radio=21894;
    public static final int abc_popup_menu_header_item_layout=21895;
    public static final int abc_popup_menu_item_layout=21896;
    public static final int abc_screen_content_include=21897;
    public static final int abc_screen_simple=21898;
    public static final int abc_screen_simple_overlay_action_mode=21899;
    public static final int abc_screen_toolbar=21900;
    public static final int abc_search_dropdown_item_icons_2line=21901;
    public static final int abc_search_view=21902;
    public static final int abc_select_dialog_material=21903;
    public static final int abc_tooltip=21904;
    public static final int activity_album=21905;
    public static final int activity_as_profiler=21906;
    public static final int activity_as_profiler_app=21907;
    public static final int activity_as_profiler_crash_notify_set=21908;
    public static final int activity_as_profiler_crash_text=21909;
    public static final int activity_as_profiler_fast=21910;
    public static final int activity_as_profiler_fast2=21911;
    public static final int activity_as_profiler_log=21912;
    public static final int activity_as_profiler_net_record=21913;
    public static final int activity_as_profiler_settings=21914;
    public static final int activity_as_profiler_test=21915;
    public static final int activity_battery_stats=21916;
    public static final int activity_camera_answer_record=21917;
    public static final int activity_camera_paipi_record=21918;
    public static final int activity_common_business=21919;
    public static final int activity_common_image_preview=21920;
    public static final int activity_course_share=21921;
    public static final int activity_demo=21922;
    public static final int activity_demo_camera_view=21923;
    public static final int activity_dispatcher=21924;
    public static final int activity_dou_yin_entity=21925;
    public static final int activity_down_all_task=21926;
    public static final int activity_download_app=21927;
    public static final int activity_download_test=21928;
    public static final int activity_endisable_service=21929;
    public static final int activity_episode_player=21930;
    public static final int activity_face_loading=21931;
    public static final int activity_home_show_grade_area=21932;
    public static final int activity_hummer=21933;
    public static final int activity_intel_video_guidance=21934;
    public static final int activity_intelligence_camera=21935;
    public static final int activity_intelligence_h5_result=21936;
    public static final int activity_intelligence_image_crop=21937;
    public static final int activity_knowledge=21938;
    public static final int activity_main=21939;
    public static final int activity_market_classify=21940;
    public static final int activity_market_goods_details=21941;
    public static final int activity_matisse=21942;
    public static final int activity_media_preview=21943;
    public static final int activity_msg_channel_list=21944;
    public static final int activity_msg_sublist=21945;
    public static final int activity_ocr_guide=21946;
    public static final int activity_ocr_guide_face=21947;
    public static final int activity_ocr_take_photo=21948;
    public static final int activity_opt_list=21949;
    public static final int activity_permmision=21950;
    public static final int activity_photo_detail=21951;
    public static final int activity_preview=21952;
    public static final int activity_priority_queue=21953;
    public static final int activity_privacy=21954;
    public static final int activity_privacy_web=21955;
    public static final int activity_role_warning=21956;
    public static final int activity_search=21957;
    public static final int activity_speed=21958;
    public static final int activity_state_error_net=21959;
    public static final int activity_study_book_link_dialog=21960;
    public static final int activity_study_book_link_dialog_item=21961;
    public static final int activity_study_content=21962;
    public static final int activity_study_content_ad_item=21963;
    public static final int activity_study_content_at=21964;
    public static final int activity_study_content_choose_ct_dialog_item=21965;
    public static final int activity_study_content_choose_dialog=21966;
    public static final int activity_study_content_choose_dialog_item=21967;
    public static final int activity_study_content_item_baby=21968;
    public static final int activity_study_content_item_child=21969;
    public static final int activity_study_content_item_info=21970;
    public static final int activity_study_content_item_info_item=21971;
    public static final int activity_study_content_item_info_item_teacher_item=21972;
    public static final int activity_study_content_item_parents=21973;
    public static final int activity_study_content_op=21974;
    public static final int activity_study_content_op_left=21975;
    public static final int activity_study_content_op_right=21976;
    public static final int activity_study_icon_item=21977;
    public static final int activity_study_video_choose_teacher_dialog=21978;
    public static final int activity_studycontent_main=21979;
    public static final int activity_switch_env=21980;
    public static final int activity_test=21981;
    public static final int activity_toyger=21982;
    public static final int activity_update_dialog=21983;
    public static final int activity_wxpay_entry=21984;
    public static final int activity_xes_share=21985;
    public static final int activity_xhs_share=21986;
    public static final int ai_teacher_btn_item=21987;
    public static final int ai_teacher_item=21988;
    public static final int ai_teacher_layout=21989;
    public static final int album_list_item=21990;
    public static final int already_rewake_item=21991;
    public static final int aui_video_list_view=21992;
    public static final int aweme_open_loading_layout=21993;
    public static final int base_dialog_permission=21994;
    public static final int block_canary_block_row=21995;
    public static final int block_canary_display_leak=21996;
    public static final int block_canary_ref_row=21997;
    public static final int block_canary_ref_top_row=21998;
    public static final int book_alert_dialog=21999;
    public static final int brvah_quick_view_load_more=22000;
    public static final int bvp_layout=22001;
    public static final int camera_choose_theme_dialog=22002;
    public static final int camera_choose_theme_dialog_item=22003;
    public static final int camera_dialog_layout=22004;
    public static final int camera_dialog_pic_item=22005;
    public static final int camera_dialog_type_item=22006;
    public static final int camera_grade_dialog_layout=22007;
    public static final int camera_item_amount=22008;
    public static final int camera_sample_dialog_layout=22009;
    public static final int camera_zw_web_dialog_layout=22010;
    public static final int classic_loading_footer=22011;
    public static final int comm_alert_layout=22012;
    public static final int common_act_test_video=22013;
    public static final int common_activity=22014;
    public static final int common_activity_pay_test=22015;
    public static final int common_activity_test_bitmap=22016;
    public static final int common_activity_withscroll=22017;
    public static final int common_aio_activate_dialog=22018;
    public static final int common_aio_activate_nocard_dialog=22019;
    public static final int common_aio_no_star_dialog=22020;
    public static final int common_aio_no_star_dialog_3btn=22021;
    public static final int common_aio_share_dialog=22022;
    public static final int common_aio_star_dialog=22023;
    public static final int common_aio_star_dialog_3btn=22024;
    public static final int common_alert_dialog_classic=22025;
    public static final int common_alert_dialog_highlight=22026;
    public static final int common_areachoose_dialog=22027;
    public static final int common_box_pagview=22028;
    public static final int common_camera_item_amount=22029;
    public static final int common_center_toast_layout=22030;
    public static final int common_center_white_toast_layout=22031;
    public static final int common_data_data_not_img_view=22032;
    public static final int common_data_data_not_view=22033;
    public static final int common_data_empty_view=22034;
    public static final int common_data_error_view=22035;
    public static final int common_data_loading_view=22036;
    public static final int common_data_net_error_view=22037;
    public static final int common_data_noshop_view=22038;
    public static final int common_data_novideo_view=22039;
    public static final int common_data_novideo_web_view=22040;
    public static final int common_data_page_not_view=22041;
    public static final int common_data_scaning_failure=22042;
    public static final int common_data_scaning_view=22043;
    public static final int common_dialog_accomplish_study_task=22044;
    public static final int common_dialog_activate_monthly_package=22045;
    public static final int common_dialog_activation_failure=22046;
    public static final int common_dialog_bottom_select_pictrue=22047;
    public static final int common_dialog_fullscreen_loading_b=22048;
    public static final int common_dialog_list=22049;
    public static final int common_dialog_list_item=22050;
    public static final int common_dialog_msg_onebtn=22051;
    public static final int common_dialog_msg_twobtn=22052;
    public static final int common_dialog_one_pic=22053;
    public static final int common_dialog_onebtn_explain=22054;
    public static final int common_dialog_photo_onebtn=22055;
    public static final int common_dialog_photo_select=22056;
    public static final int common_dialog_remind=22057;
    public static final int common_dialog_search_history_delete=22058;
    public static final int common_dialog_successful_activation=22059;
    public static final int common_dialog_successful_vip_activation=22060;
    public static final int common_dialog_title_msg_onebtn=22061;
    public static final int common_dialog_title_msg_two_other_btn=22062;
    public static final int common_dialog_title_msg_twobtn=22063;
    public static final int common_dialog_update_app=22064;
    public static final int common_dialog_video_back=22065;
    public static final int common_dialog_watch_study_reporter=22066;
    public static final int common_dialog_webview_msg_onebtn=22067;
    public static final int common_dialog_whether_complete_signed=22068;
    public static final int common_download_loading_layout=22069;
    public static final int common_dsbridge_webview=22070;
    public static final int common_dsbridge_webview_new_activity=22071;
    public static final int common_error_fragment=22072;
    public static final int common_feedback_dialog=22073;
    public static final int common_feedback_dialog_item=22074;
    public static final int common_feedback_lottie_dialog=22075;
    public static final int common_flutter_test_activity=22076;
    public static final int common_fragment_flutter=22077;
    public static final int common_gradechoose_dialog=22078;
    public static final int common_info_view_activity=22079;
    public static final int common_layout_textview_tags=22080;
    public static final int common_leap_share_dialog=22081;
    public static final int common_loading_dialog=22082;
    public static final int common_pagcl=22083;
    public static final int common_player_audio_track_item=22084;
    public static final int common_player_audio_track_view=22085;
    public static final int common_player_definition_item=22086;
    public static final int common_player_definition_view=22087;
    public static final int common_player_float_layout=22088;
    public static final int common_player_speed_item=22089;
    public static final int common_player_speed_view=22090;
    public static final int common_player_tip_view=22091;
    public static final int common_refresh_header_zoo=22092;
    public static final int common_resident_notification_big_108=22093;
    public static final int common_resident_notification_big_64=22094;
    public static final int common_resident_notification_big_96=22095;
    public static final int common_resident_notification_big_min_64=22096;
    public static final int common_resident_notification_course_big_one_108=22097;
    public static final int common_resident_notification_course_big_one_64=22098;
    public static final int common_resident_notification_course_big_one_96=22099;
    public static final int common_resident_notification_course_big_two_108=22100;
    public static final int common_resident_notification_course_big_two_64=22101;
    public static final int common_resident_notification_course_big_two_96=22102;
    public static final int common_resident_notification_course_nologo_big_one_64=22103;
    public static final int common_resident_notification_course_nologo_big_two_64=22104;
    public static final int common_resident_notification_course_nologo_small_64=22105;
    public static final int common_resident_notification_course_small_108=22106;
    public static final int common_resident_notification_course_small_64=22107;
    public static final int common_resident_notification_course_small_96=22108;
    public static final int common_resident_notification_logo_108=22109;
    public static final int common_resident_notification_logo_64=22110;
    public static final int common_resident_notification_logo_96=22111;
    public static final int common_resident_notification_nobg_big_min_64=22112;
    public static final int common_resident_notification_nobg_nologo_big_64=22113;
    public static final int common_resident_notification_nobg_nologo_big_96=22114;
    public static final int common_resident_notification_nobg_nologo_small_64=22115;
    public static final int common_resident_notification_nobg_nologo_small_96=22116;
    public static final int common_resident_notification_nobg_small_64=22117;
    public static final int common_resident_notification_nologo_big_108=22118;
    public static final int common_resident_notification_nologo_big_64=22119;
    public static final int common_resident_notification_nologo_big_96=22120;
    public static final int common_resident_notification_nologo_small_108=22121;
    public static final int common_resident_notification_nologo_small_64=22122;
    public static final int common_resident_notification_nologo_small_96=22123;
    public static final int common_resident_notification_small_108=22124;
    public static final int common_resident_notification_small_64=22125;
    public static final int common_resident_notification_small_96=22126;
    public static final int common_resident_notification_task_normal=22127;
    public static final int common_share_dialog=22128;
    public static final int common_shop_loading_view=22129;
    public static final int common_smart_header=22130;
    public static final int common_star_dialog=22131;
    public static final int common_test_video_tiny_ui_view=22132;
    public static final int common_testlink=22133;
    public static final int common_video_ui_view=22134;
    public static final int common_view_feedback_drawer_down=22135;
    public static final int common_view_feedback_drawer_easy=22136;
    public static final int common_view_feedback_drawer_multi=22137;
    public static final int common_view_footer_lottie=22138;
    public static final int common_view_lottie=22139;
    public static final int common_yjm_test_activity=22140;
    public static final int course_activity_book_camera=22141;
    public static final int course_activity_book_camera_loading=22142;
    public static final int course_activity_book_camera_new=22143;
    public static final int course_activity_book_evaluation_result=22144;
    public static final int course_activity_book_favourite=22145;
    public static final int course_activity_book_vedio_common_play_question=22146;
    public static final int course_activity_book_video_common_play_semi_closed_question=22147;
    public static final int course_activity_book_video_common_play_tip_interaction=22148;
    public static final int course_activity_book_video_play=22149;
    public static final int course_activity_book_video_play_pag=22150;
    public static final int course_activity_book_video_test=22151;
    public static final int course_activity_drawer_webview=22152;
    public static final int course_activity_eva_result_bottom=22153;
    public static final int course_activity_incentive_pag=22154;
    public static final int course_activity_question_analysis=22155;
    public static final int course_activity_question_title_item=22156;
    public static final int course_dialog_feedback_drawer_single=22157;
    public static final int course_dialog_intel_onebtn=22158;
    public static final int course_dialog_photos_onebtn=22159;
    public static final int course_fragment_book_valuation_result=22160;
    public static final int course_fragment_valuation_sheet=22161;
    public static final int course_view_feedback_drawer_single=22162;
    public static final int cp_progressdialog=22163;
    public static final int crop_image_view=22164;
    public static final int custom_black_bg_toast=22165;
    public static final int custom_dialog=22166;
    public static final int custom_toast_layout=22167;
    public static final int design_bottom_navigation_item=22168;
    public static final int design_bottom_sheet_dialog=22169;
    public static final int design_layout_snackbar=22170;
    public static final int design_layout_snackbar_include=22171;
    public static final int design_layout_tab_icon=22172;
    public static final int design_layout_tab_text=22173;
    public static final int design_menu_item_action_area=22174;
    public static final int design_navigation_item=22175;
    public static final int design_navigation_item_header=22176;
    public static final int design_navigation_item_separator=22177;
    public static final int design_navigation_item_subheader=22178;
    public static final int design_navigation_menu=22179;
    public static final int design_navigation_menu_item=22180;
    public static final int design_text_input_end_icon=22181;
    public static final int design_text_input_password_icon=22182;
    public static final int design_text_input_start_icon=22183;
    public static final int dialog_album_net_error_layout=22184;
    public static final int dialog_app_part_uploadversion=22185;
    public static final int dialog_app_uploadversion=22186;
    public static final int dialog_autumn_campaign=22187;
    public static final int dialog_bottom_selection=22188;
    public static final int dialog_choose_list_main=22189;
    public static final int dialog_choose_list_main_for_corner=22190;
    public static final int dialog_confirm_alert=22191;
    public static final int dialog_request_notification=22192;
    public static final int dialog_request_permission=22193;
    public static final int dialog_select_book=22194;
    public static final int dialog_setting_downfile_select=22195;
    public static final int dialog_task_reward=22196;
    public static final int dialog_task_reward_landscape=22197;
    public static final int dialog_title_msg_system=22198;
    public static final int dialog_title_msg_verify_cancle_image_main=22199;
    public static final int dialog_title_msg_verify_cancle_main=22200;
    public static final int dialog_user_agreement=22201;
    public static final int dialog_young_guard_authorize=22202;
    public static final int direct_login_dialog=22203;
    public static final int discover_activity=22204;
    public static final int discover_activity_rcy_item_item=22205;
    public static final int discover_activity_top_item=22206;
    public static final int discover_banner_item=22207;
    public static final int discover_banner_item_item=22208;
    public static final int discover_feed_fragment=22209;
    public static final int discover_feed_item=22210;
    public static final int discover_fragment=22211;
    public static final int discover_rcy_fragment_item=22212;
    public static final int discover_rcy_item=22213;
    public static final int discover_rcy_item_item=22214;
    public static final int discover_rcy_status_item=22215;
    public static final int dynamic_card_empty_layout=22216;
    public static final int exo_activity_lock=22217;
    public static final int exo_activity_player_service_layout=22218;
    public static final int exo_activity_test_audio2=22219;
    public static final int exo_album_au_view_con_vertical=22220;
    public static final int exo_album_control_bar_layout=22221;
    public static final int exo_album_list_dialog_layout=22222;
    public static final int exo_album_list_item=22223;
    public static final int exo_album_list_item_header=22224;
    public static final int exo_album_lyric_image_layout=22225;
    public static final int exo_album_lyric_text_layout=22226;
    public static final int exo_album_lyric_title_layout=22227;
    public static final int exo_custom_au_view_con_horizontal=22228;
    public static final int exo_dialog_speed_select=22229;
    public static final int exo_disney_view_con_horizontal=22230;
    public static final int exo_fragment_album_list_layout=22231;
    public static final int exo_fragment_album_player_layout=22232;
    public static final int exo_item_audio=22233;
    public static final int exo_item_audio_empty=22234;
    public static final int exo_list_divider=22235;
    public static final int exo_player_control_view=22236;
    public static final int exo_player_view=22237;
    public static final int exo_service_notification=22238;
    public static final int exo_service_notification1=22239;
    public static final int exo_styled_player_control_ffwd_button=22240;
    public static final int exo_styled_player_control_rewind_button=22241;
    public static final int exo_styled_player_control_view=22242;
    public static final int exo_styled_player_view=22243;
    public static final int exo_styled_settings_list=22244;
    public static final int exo_styled_settings_list_item=22245;
    public static final int exo_styled_sub_settings_list_item=22246;
    public static final int exo_track_selection_dialog=22247;
    public static final int exo_view_con_horizontal=22248;
    public static final int exo_view_con_vertial=22249;
    public static final int exo_voice_speed_select_item=22250;
    public static final int expand_button=22251;
    public static final int float_as_profiler_child=22252;
    public static final int float_as_profiler_host=22253;
    public static final int float_as_profiler_mini_screen=22254;
    public static final int float_frame_view=22255;
    public static final int float_item_proc_entry=22256;
    public static final int float_item_thread_entry=22257;
    public static final int float_littlemonk_layout=22258;
    public static final int float_top_thread=22259;
    public static final int float_top_thread_container=22260;
    public static final int flutter_video_view=22261;
    public static final int fragment_as_profiler_add_header=22262;
    public static final int fragment_as_profiler_anr=22263;
    public static final int fragment_as_profiler_app=22264;
    public static final int fragment_as_profiler_block_monitor_set=22265;
    public static final int fragment_as_profiler_crash_notify_set=22266;
    public static final int fragment_as_profiler_h5=22267;
    public static final int fragment_as_profiler_host=22268;
    public static final int fragment_as_profiler_intent=22269;
    public static final int fragment_as_profiler_livevideo=22270;
    public static final int fragment_as_profiler_log=22271;
    /**
     * This is the last layout value, 22272. Entries appended after it still fit in the unused gap,
     * which runs up to 23079.
     */
    public static final int fragment_as_profiler_logcat=22272;
  }

  /**
   * The menu block uses 23080 through 23084 and sits directly below plurals. It cannot gain an
   * entry at the end without reaching plurals' first value, 23085.
   */
  public static final class menu {
    /**
     * This is the first menu value, 23080, which is 808 above the last layout value.
     */
    public static final int example_menu=23080;
    public static final int example_menu2=23081;
    public static final int menu_speed_task=23082;
    public static final int popup_menu=23083;
    /**
     * This is the last menu value, 23084. The next number, 23085, already belongs to the first
     * plurals entry.
     */
    public static final int popup_menu_add=23084;
  }
}
