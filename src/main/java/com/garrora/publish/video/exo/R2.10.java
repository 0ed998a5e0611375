package com.garrora.publish.video.exo;

// Resource identifier constants, grouped by resource type.
public final class R2 {

    /**
     * The id group has one entry, 15397. That is far below the integer block, which starts at
     * 21841, so no id here can equal an integer or layout constant in this class.
     */
    public static final class id {
        /**
         * Each field is a static final int with a literal initializer, which makes it a
         * compile-time constant. Java copies the number into every class that reads it, so a
         * changed value reaches other classes only after they are recompiled as well.
         */
        public static final int Accordion = 15397;
    }

    /**
     * Entries run in name order and each value is one more than the one above, with no gaps: 21875
     * − 21841 + 1 = 35 values for 35 names. Keeping that pattern when a name is added in the
     * middle means renumbering every entry below it.
     */
    public static final class integer {
        /**
         * Each number is the identifier a value is looked up by, not the value itself. 21841 is
         * not a duration in any unit, and animation_default_duration being 21844 says nothing
         * about how long it lasts.
         */
        public static final int abc_config_activityDefaultDur = 21841;
        public static final int abc_config_activityShortDur = 21842;
        public static final int abc_max_action_buttons = 21843;
        public static final int animation_default_duration = 21844;
        public static final int app_bar_elevation_anim_duration = 21845;
        public static final int block_canary_max_stored_count = 21846;
        public static final int bottom_sheet_slide_duration = 21847;
        public static final int cancel_button_image_alpha = 21848;
        public static final int common_corner_8 = 21849;
        public static final int config_tooltipAnimTime = 21850;
        public static final int design_snackbar_text_max_lines = 21851;
        public static final int design_tab_indicator_anim_duration_ms = 21852;
        /**
         * The disabled and enabled opacity entries sit side by side, 21853 and 21854, only because
         * "disabled" sorts before "enabled". Their order carries no meaning beyond the names.
         */
        public static final int exo_media_button_opacity_percentage_disabled = 21853;
        public static final int exo_media_button_opacity_percentage_enabled = 21854;
        public static final int google_play_services_version = 21855;
        public static final int hide_password_duration = 21856;
        /**
         * The six motion-duration entries take 21857 through 21862 in a row. "long" sorts before
         * "medium", and "medium" before "short", which is why long_1 has the lowest number of the
         * six.
         */
        public static final int material_motion_duration_long_1 = 21857;
        public static final int material_motion_duration_long_2 = 21858;
        public static final int material_motion_duration_medium_1 = 21859;
        public static final int material_motion_duration_medium_2 = 21860;
        public static final int material_motion_duration_short_1 = 21861;
        public static final int material_motion_duration_short_2 = 21862;
        public static final int material_motion_path = 21863;
        public static final int mtrl_badge_max_character_count = 21864;
        public static final int mtrl_btn_anim_delay_ms = 21865;
        public static final int mtrl_btn_anim_duration_ms = 21866;
        public static final int mtrl_calendar_header_orientation = 21867;
        public static final int mtrl_calendar_selection_text_lines = 21868;
        public static final int mtrl_calendar_year_selector_span = 21869;
        public static final int mtrl_card_anim_delay_ms = 21870;
        public static final int mtrl_card_anim_duration_ms = 21871;
        public static final int mtrl_chip_anim_duration = 21872;
        public static final int mtrl_tab_indicator_anim_duration_ms = 21873;
        /**
         * show_password_duration (21874) and hide_password_duration (21856) are far apart because
         * name order, not meaning, sets the position.
         */
        public static final int show_password_duration = 21874;
        public static final int status_bar_notification_info_maxnum = 21875;
    }

    /**
     * Layout values run from 22702 to 23079 with no gap, 23079 − 22702 + 1 = 378 values for 378
     * names, in name order. The block begins above the integer block's last value, 21875, so the
     * two groups never share a number. A switch that mixes constants from both groups therefore
     * has no duplicate case labels.
     */
    public static final class layout {
        /**
         * Name order is by character code, so an underscore sorts before lower-case letters. That
         * puts page_state_* (22797–22801) before pager_album (22802), and study_dialog_layout
         * (22905) before studycontent_rcy_item (22906).
         */
        public static final int mk_classroom_native_tab_item_layout = 22702;
        public static final int mk_classroom_picture_fragment = 22703;
        public static final int mk_classroom_picture_item_layout = 22704;
        public static final int mk_classroom_raz_fragment = 22705;
        public static final int mk_classroom_video_fragment = 22706;
        public static final int mk_classroom_video_fragment_audio_popup_interaction = 22707;
        public static final int mk_classroom_web_fragment = 22708;
        public static final int mk_common_error_view = 22709;
        public static final int mk_course_scan_activity = 22710;
        public static final int mk_course_test_activity = 22711;
        public static final int mk_likeread_detail_activity = 22712;
        public static final int mk_likeread_detail_item_label = 22713;
        public static final int mk_likeread_detail_item_label_list = 22714;
        public static final int mk_likeread_detail_item_resource = 22715;
        public static final int mk_likeread_detail_item_title = 22716;
        public static final int mk_likeread_detail_item_unit_list = 22717;
        public static final int mk_likeread_empty_activity = 22718;
        public static final int mk_mini_type_video_view = 22719;
        public static final int mk_mobiaids_detail_activity = 22720;
        public static final int mk_mobiaids_detail_chapter_item = 22721;
        public static final int mk_mobiaids_detail_chapter_space_item = 22722;
        public static final int mk_mobiaids_detail_unit_item = 22723;
        public static final int mk_mobiaids_works_act = 22724;
        public static final int mk_mobiaids_works_item = 22725;
        public static final int mk_mobiread_detail_activity = 22726;
        public static final int mk_mobiread_lecture_item = 22727;
        public static final int mk_mobiread_list_activity = 22728;
        public static final int mk_mobiread_resource_item_four = 22729;
        public static final int mk_mobiread_resource_item_ten = 22730;
        public static final int mk_raz_evaluation_dialog = 22731;
        public static final int mk_raz_evaluation_item = 22732;
        public static final int mk_raz_evaluation_main = 22733;
        public static final int mk_scene_error_dialog = 22734;
        public static final int mk_video_test_activity = 22735;
        public static final int mlkit_scan_content = 22736;
        public static final int monkey_refresh_header = 22737;
        public static final int mtrl_alert_dialog = 22738;
        public static final int mtrl_alert_dialog_actions = 22739;
        public static final int mtrl_alert_dialog_title = 22740;
        public static final int mtrl_alert_select_dialog_item = 22741;
        public static final int mtrl_alert_select_dialog_multichoice = 22742;
        public static final int mtrl_alert_select_dialog_singlechoice = 22743;
        public static final int mtrl_calendar_day = 22744;
        public static final int mtrl_calendar_day_of_week = 22745;
        public static final int mtrl_calendar_days_of_week = 22746;
        public static final int mtrl_calendar_horizontal = 22747;
        public static final int mtrl_calendar_month = 22748;
        public static final int mtrl_calendar_month_labeled = 22749;
        public static final int mtrl_calendar_month_navigation = 22750;
        public static final int mtrl_calendar_months = 22751;
        public static final int mtrl_calendar_vertical = 22752;
        public static final int mtrl_calendar_year = 22753;
        public static final int mtrl_layout_snackbar = 22754;
        public static final int mtrl_layout_snackbar_include = 22755;
        public static final int mtrl_navigation_rail_item = 22756;
        public static final int mtrl_picker_actions = 22757;
        public static final int mtrl_picker_dialog = 22758;
        public static final int mtrl_picker_fullscreen = 22759;
        public static final int mtrl_picker_header_dialog = 22760;
        public static final int mtrl_picker_header_fullscreen = 22761;
        public static final int mtrl_picker_header_selection_text = 22762;
        public static final int mtrl_picker_header_title_text = 22763;
        public static final int mtrl_picker_header_toggle = 22764;
        public static final int mtrl_picker_text_input_date = 22765;
        public static final int mtrl_picker_text_input_date_range = 22766;
        public static final int my_activate_self_support_dialog = 22767;
        public static final int my_view_my_tab_rewake = 22768;
        public static final int notification_action = 22769;
        public static final int notification_action_tombstone = 22770;
        public static final int notification_media_action = 22771;
        public static final int notification_media_cancel_action = 22772;
        public static final int notification_template_big_media = 22773;
        public static final int notification_template_big_media_custom = 22774;
        public static final int notification_template_big_media_narrow = 22775;
        public static final int notification_template_big_media_narrow_custom = 22776;
        public static final int notification_template_custom_big = 22777;
        public static final int notification_template_icon_group = 22778;
        public static final int notification_template_lines = 22779;
        public static final int notification_template_lines_media = 22780;
        public static final int notification_template_media = 22781;
        public static final int notification_template_media_custom = 22782;
        public static final int notification_template_part_chronometer = 22783;
        public static final int notification_template_part_time = 22784;
        public static final int notify_as_profiler_crash_msg = 22785;
        public static final int notify_as_profiler_top = 22786;
        public static final int ocr_section_layout_action_bar = 22787;
        public static final int ocr_section_layout_idcard_infos = 22788;
        public static final int ocr_section_layout_identity_error = 22789;
        public static final int ocr_section_layout_identity_net_error = 22790;
        public static final int ocr_section_layout_loading = 22791;
        public static final int ocr_section_layout_photo = 22792;
        public static final int ocr_section_layout_stage = 22793;
        public static final int ocr_section_take_photo_require = 22794;
        public static final int openplatform_open_custom_dialog = 22795;
        public static final int page_contentcenter_share_business_card = 22796;
        public static final int page_state_dialog_loading = 22797;
        public static final int page_state_empty = 22798;
        public static final int page_state_error_net = 22799;
        public static final int page_state_error_server = 22800;
        public static final int page_state_loading = 22801;
        public static final int pager_album = 22802;
        public static final int pager_navigator_layout = 22803;
        public static final int pager_navigator_layout_no_scroll = 22804;
        public static final int pager_xes_album = 22805;
        public static final int permission_info_item = 22806;
        public static final int photo_capture_item = 22807;
        public static final int pickerview_options = 22808;
        public static final int pickerview_time = 22809;
        public static final int pop_blur_dialog = 22810;
        public static final int pop_new_task_snackbar = 22811;
        public static final int pop_notice = 22812;
        public static final int pop_xes_center_toast = 22813;
        public static final int pop_xes_notification = 22814;
        public static final int pop_xes_share = 22815;
        public static final int preference = 22816;
        public static final int preference_category = 22817;
        public static final int preference_category_material = 22818;
        public static final int preference_dialog_edittext = 22819;
        public static final int preference_dropdown = 22820;
        public static final int preference_dropdown_material = 22821;
        public static final int preference_information = 22822;
        public static final int preference_information_material = 22823;
        public static final int preference_list_fragment = 22824;
        public static final int preference_material = 22825;
        public static final int preference_recyclerview = 22826;
        public static final int preference_widget_checkbox = 22827;
        public static final int preference_widget_seekbar = 22828;
        public static final int preference_widget_seekbar_material = 22829;
        public static final int preference_widget_switch = 22830;
        public static final int preference_widget_switch_compat = 22831;
        public static final int pull_to_refresh_header_horizontal = 22832;
        public static final int pull_to_refresh_header_vertical = 22833;
        public static final int quick_view_load_more = 22834;
        public static final int recycler_view = 22835;
        public static final int result_test_layout = 22836;
        public static final int scankit_dialog_layout = 22837;
        public static final int scankit_layout = 22838;
        public static final int scankit_title_landscape = 22839;
        public static final int scankit_zxl_capture = 22840;
        public static final int scankit_zxl_capture_customed = 22841;
        public static final int scankit_zxl_capture_new = 22842;
        public static final int scroll_view = 22843;
        public static final int sdk_study = 22844;
        public static final int search_categorysortbar = 22845;
        public static final int search_layout_filter_menu_content = 22846;
        public static final int search_layout_filter_menu_content_item = 22847;
        public static final int search_multiple_choices_drawer_item = 22848;
        public static final int search_multiple_choices_title_item = 22849;
        public static final int search_multiple_choices_view = 22850;
        public static final int search_multiple_filter_conditions_view = 22851;
        public static final int search_multiple_filter_data_expand_shrink = 22852;
        public static final int search_result_list_refresh_header = 22853;
        public static final int security_keyboard_layout = 22854;
        public static final int select_dialog_item_material = 22855;
        public static final int select_dialog_multichoice_material = 22856;
        public static final int select_dialog_singlechoice_material = 22857;
        public static final int sensors_analytics_debug_mode_dialog_content = 22858;
        public static final int sensors_analytics_dialog_loading = 22859;
        public static final int sensors_analytics_verification_code = 22860;
        public static final int setting_time_item = 22861;
        public static final int shelf_guide_dialog1 = 22862;
        public static final int shelf_pag_dialog = 22863;
        public static final int shelf_vip_dialog = 22864;
        public static final int srl_classics_footer = 22865;
        public static final int srl_classics_header = 22866;
        public static final int ssw_act_search_player = 22867;
        public static final int ssw_act_web = 22868;
        public static final int ssw_crop_activity = 22869;
        public static final int ssw_crop_guide = 22870;
        public static final int ssw_crop_image_view = 22871;
        public static final int ssw_dialog_permission = 22872;
        public static final int ssw_dialog_web = 22873;
        public static final int ssw_fragment_web = 22874;
        public static final int ssw_photo_act = 22875;
        public static final int ssw_photo_camera_control_view = 22876;
        public static final int ssw_photo_camera_cover_layout = 22877;
        public static final int ssw_photo_frag = 22878;
        public static final int ssw_photo_lamplight_view = 22879;
        public static final int ssw_photo_take_bottom = 22880;
        public static final int ssw_photo_take_top = 22881;
        public static final int ssw_photo_view_camera = 22882;
        public static final int ssw_player_status_layout_error = 22883;
        public static final int ssw_view_banner_web = 22884;
        public static final int ssw_view_player_wx_service = 22885;
        public static final int ssw_web_common_title_view = 22886;
        public static final int ssw_web_view_inner = 22887;
        public static final int stats_battery_report = 22888;
        public static final int stats_item_event_1 = 22889;
        public static final int stats_item_event_2 = 22890;
        public static final int stats_item_event_battery = 22891;
        public static final int stats_item_event_dump = 22892;
        public static final int stats_item_event_dump_entry_general = 22893;
        public static final int stats_item_event_dump_entry_header = 22894;
        public static final int stats_item_event_dump_entry_subentry = 22895;
        public static final int stats_item_event_dump_entry_thread = 22896;
        public static final int stats_item_event_simple = 22897;
        public static final int stats_item_header = 22898;
        public static final int stats_item_no_data = 22899;
        public static final int study_content_search_float_layout = 22900;
        public static final int study_content_search_layout = 22901;
        public static final int study_content_search_list_item = 22902;
        public static final int study_content_search_list_layout = 22903;
        public static final int study_content_search_result_float_layout = 22904;
        public static final int study_dialog_layout = 22905;
        public static final int studycontent_rcy_item = 22906;
        public static final int studycontent_rcy_item_space = 22907;
        public static final int studycontent_rcy_viewpager = 22908;
        public static final int studycontent_rcy_viewpager_aq_item = 22909;
        public static final int studycontent_rcy_viewpager_audio_item = 22910;
        public static final int studycontent_rcy_viewpager_knowledge_item = 22911;
        public static final int studycontent_rcy_viewpager_loading_item = 22912;
        public static final int studycontent_rcy_viewpager_pdf_item = 22913;
        public static final int studycontent_rcy_viewpager_rcy = 22914;
        public static final int studycontent_rcy_viewpager_video_item = 22915;
        public static final int support_simple_spinner_dropdown_item = 22916;
        public static final int tag = 22917;
        public static final int tal_acc_authorization = 22918;
        public static final int tal_acc_binding_phone_area_item = 22919;
        public static final int tal_acc_binding_phone_number = 22920;
        public static final int tal_acc_binding_phone_number_area = 22921;
        public static final int tal_acc_binding_phone_number_easy = 22922;
        public static final int tal_acc_binding_phone_number_trouble = 22923;
        public static final int tal_acc_dialog_account_merge = 22924;
        public static final int tal_acc_dialog_graphics_verify = 22925;
        public static final int tal_acc_dialog_graphics_verify_h5 = 22926;
        public static final int tal_acc_dialog_graphics_verify_native = 22927;
        public static final int tal_acc_dialog_graphics_verify_tencent_h5 = 22928;
        public static final int tal_acc_dialog_share_login = 22929;
        public static final int tal_acc_dialog_tal_account = 22930;
        public static final int tal_acc_identity_change = 22931;
        public static final int tal_acc_item_tal_acount_title = 22932;
        public static final int tal_acc_item_tal_company = 22933;
        public static final int tal_acc_loading_alert = 22934;
        public static final int tal_acc_one_touch_login = 22935;
        public static final int tal_acc_page_accmerge_check = 22936;
        public static final int tal_acc_page_merge_confirm = 22937;
        public static final int tal_acc_secondary_confirmation = 22938;
        public static final int test_action_chip = 22939;
        public static final int test_chip_zero_corner_radius = 22940;
        public static final int test_design_checkbox = 22941;
        public static final int test_design_radiobutton = 22942;
        public static final int test_navigation_bar_item_layout = 22943;
        public static final int test_reflow_chipgroup = 22944;
        public static final int test_toolbar = 22945;
        public static final int test_toolbar_custom_background = 22946;
        public static final int test_toolbar_elevation = 22947;
        public static final int test_toolbar_surface = 22948;
        public static final int text_view_with_line_height_from_appearance = 22949;
        public static final int text_view_with_line_height_from_layout = 22950;
        public static final int text_view_with_line_height_from_style = 22951;
        public static final int text_view_with_theme_line_height = 22952;
        public static final int text_view_without_line_height = 22953;
        public static final int tooltip = 22954;
        public static final int transparent_activity = 22955;
        public static final int tv_item_browse = 22956;
        public static final int ui_xes_common_load_view = 22957;
        public static final int upsdk_app_dl_progress_dialog = 22958;
        public static final int upsdk_ota_update_view = 22959;
        public static final int user_grade_dialog = 22960;
        public static final int user_grade_dialog_item = 22961;
        public static final int user_grade_item = 22962;
        public static final int user_my_item = 22963;
        public static final int user_role_change_dialog = 22964;
        public static final int video_activity_video_screen = 22965;
        public static final int video_activity_video_test = 22966;
        public static final int video_activity_video_test_shop = 22967;
        public static final int video_book_vp_player_ijk = 22968;
        public static final int video_layout_last_position_popup_view = 22969;
        public static final int video_layout_popup_view = 22970;
        public static final int video_player_float_layout = 22971;
        public static final int video_playing_list = 22972;
        public static final int video_playing_list_item_baby = 22973;
        public static final int video_playing_list_item_child = 22974;
        public static final int video_playing_list_item_info = 22975;
        public static final int video_playing_list_item_parents = 22976;
        public static final int video_playing_list_item_rcy = 22977;
        public static final int video_playing_only_end = 22978;
        public static final int video_view_player = 22979;
        public static final int video_view_player_intel = 22980;
        public static final int video_view_player_mini = 22981;
        public static final int video_view_player_shop = 22982;
        public static final int video_vp_common_control_gesture_view = 22983;
        public static final int video_vp_common_control_view = 22984;
        public static final int video_vp_common_control_view_full = 22985;
        public static final int video_vp_common_control_view_intel = 22986;
        public static final int video_vp_common_control_view_mini = 22987;
        public static final int video_vp_common_control_view_new = 22988;
        public static final int video_vp_common_control_view_screen = 22989;
        public static final int video_vp_common_control_view_shop = 22990;
        public static final int video_vp_common_control_view_small = 22991;
        public static final int video_vp_common_select_audio_track_dialog = 22992;
        public static final int video_vp_common_select_track_dialog_item = 22993;
        public static final int video_vp_definition_view = 22994;
        public static final int video_vp_dialog_loading = 22995;
        public static final int video_vp_eye_protection_view = 22996;
        public static final int video_vp_monkey_dot_bubble_view = 22997;
        public static final int video_vp_player_definition_item = 22998;
        public static final int video_vp_player_seek_thumb = 22999;
        public static final int video_vp_player_speed_item = 23000;
        public static final int video_vp_seekbar_bubble_container = 23001;
        public static final int video_vp_seekbar_intel = 23002;
        public static final int video_vp_seekbar_intel_one = 23003;
        public static final int video_vp_speed_view = 23004;
        public static final int video_vp_tip_back_layout = 23005;
        public static final int video_vp_tip_error = 23006;
        public static final int video_vp_tip_layout = 23007;
        public static final int video_vp_tip_net_change = 23008;
        public static final int video_vp_tip_net_error = 23009;
        public static final int video_vp_tv_projection_vertical_view = 23010;
        public static final int video_vp_tv_projection_view = 23011;
        public static final int video_vp_view_finger = 23012;
        public static final int view_ad_cover = 23013;
        public static final int view_preview_topbar = 23014;
        public static final int view_redpoint_msg_bubble = 23015;
        public static final int view_redpoint_msg_bubble_support_pad = 23016;
        public static final int view_smart_refresh_header = 23017;
        /**
         * The view_xxj_listplayer_* entries precede viewpager_empty_view for the same reason: '_'
         * sorts before 'p', so 23018 through 23032 come before 23033.
         */
        public static final int view_xxj_listplayer = 23018;
        public static final int view_xxj_listplayer_gesture = 23019;
        public static final int view_xxj_listplayer_guide = 23020;
        public static final int view_xxj_listplayer_loading_error = 23021;
        public static final int view_xxj_listplayer_menu_container = 23022;
        public static final int view_xxj_listplayer_more_bottom = 23023;
        public static final int view_xxj_listplayer_more_bottom_item = 23024;
        public static final int view_xxj_listplayer_more_guide = 23025;
        public static final int view_xxj_listplayer_replay = 23026;
        public static final int view_xxj_listplayer_single_bottom = 23027;
        public static final int view_xxj_listplayer_state = 23028;
        public static final int view_xxj_listplayer_time_tip = 23029;
        public static final int view_xxj_listplayer_top = 23030;
        public static final int view_xxj_listplayer_top_tip = 23031;
        public static final int view_xxj_listplayer_viewpager_item = 23032;
        public static final int viewpager_empty_view = 23033;
        public static final int widget_alert_pop_view = 23034;
        /**
         * These suffixes sort as plain characters, so f7f8fa, fcf6eb and ffffff take 23035, 23036
         * and 23037 in that order.
         */
        public static final int widget_common_bg_top_f7f8fa = 23035;
        public static final int widget_common_bg_top_fcf6eb = 23036;
        public static final int widget_common_bg_top_ffffff = 23037;
        public static final int widget_common_loading_dialog = 23038;
        public static final int widget_common_status_bar = 23039;
        public static final int widget_dialog_common_bottom = 23040;
        public static final int widget_dialog_common_item = 23041;
        public static final int widget_filter_expand_tab = 23042;
        public static final int widget_layout_custom_load_more = 23043;
        public static final int widget_loading = 23044;
        public static final int widget_lock_loading = 23045;
        public static final int widget_lr_imageview_loading = 23046;
        public static final int widget_lr_imageview_refresh = 23047;
        public static final int widget_qz_alert_pop = 23048;
        public static final int widget_refresh_more = 23049;
        public static final int widget_rv_item_footer_container = 23050;
        public static final int widget_rv_item_footer_empty = 23051;
        public static final int widget_rv_item_footer_error = 23052;
        public static final int widget_rv_item_footer_loading = 23053;
        public static final int widget_rv_item_footer_no_more = 23054;
        public static final int widget_status_layout_empty = 23055;
        public static final int widget_status_layout_error = 23056;
        public static final int widget_status_layout_loading = 23057;
        public static final int widget_textlayout_limitlines = 23058;
        public static final int widget_title_view = 23059;
        public static final int ws_action_drawer_item_view = 23060;
        public static final int ws_action_drawer_peek_view = 23061;
        public static final int ws_action_drawer_title_view = 23062;
        public static final int ws_navigation_drawer_item_view = 23063;
        public static final int ws_navigation_drawer_view = 23064;
        public static final int ws_overlay_confirmation = 23065;
        public static final int ws_single_page_nav_drawer_1_item = 23066;
        public static final int ws_single_page_nav_drawer_2_item = 23067;
        public static final int ws_single_page_nav_drawer_3_item = 23068;
        public static final int ws_single_page_nav_drawer_4_item = 23069;
        public static final int ws_single_page_nav_drawer_5_item = 23070;
        public static final int ws_single_page_nav_drawer_6_item = 23071;
        public static final int ws_single_page_nav_drawer_7_item = 23072;
        public static final int ws_single_page_nav_drawer_peek_view = 23073;
        public static final int ws_single_page_nav_drawer_text = 23074;
        public static final int ws_wearable_drawer_view = 23075;
        public static final int xlistview_footer = 23076;
        public static final int xlistview_header = 23077;
        public static final int zxing_scan_content = 23078;
        /**
         * 23079 is the highest number in the class. A new layout name sorting after zxl_capture
         * would take 23080 under the one-step rule, leaving every earlier entry unchanged.
         */
        public static final int zxl_capture = 23079;
    }
}
