package com.garrora.publish.video.exo;

/**
 * Every field in this class is a static final int set from a literal, so each one is a
 * compile-time constant. The Java compiler copies the number into every class that reads it rather
 * than looking it up at run time. If a value here changes, every class that uses it must be
 * recompiled, or it keeps the old number. The same rule lets these fields serve as switch case
 * labels and annotation arguments. Making any field non-final, or setting it from a method call,
 * would break those uses.
 */
public final class R2 {
    /**
     * This nested class only groups constants under the drawable name. Callers reach each value as
     * R2.drawable.<name>, so moving a field to another nested class changes its qualified name for
     * every caller.
     */
    public static final class drawable {
        /**
         * Values in this block start at 12578 and rise by exactly one per line, in the order the
         * names appear. Each name's value is therefore 12578 plus its zero-based position. For
         * example, abc_vector_test is the 102nd entry and holds 12578 + 101 = 12679. Inserting a
         * name partway down would shift that arithmetic for everything after it, unless the later
         * values are renumbered too.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 12578;
        public static final int abc_action_bar_item_background_material = 12579;
        public static final int abc_btn_borderless_material = 12580;
        public static final int abc_btn_check_material = 12581;
        public static final int abc_btn_check_material_anim = 12582;
        public static final int abc_btn_check_to_on_mtrl_000 = 12583;
        public static final int abc_btn_check_to_on_mtrl_015 = 12584;
        public static final int abc_btn_colored_material = 12585;
        public static final int abc_btn_default_mtrl_shape = 12586;
        public static final int abc_btn_radio_material = 12587;
        public static final int abc_btn_radio_material_anim = 12588;
        public static final int abc_btn_radio_to_on_mtrl_000 = 12589;
        public static final int abc_btn_radio_to_on_mtrl_015 = 12590;
        public static final int abc_btn_rating_star_off_mtrl_alpha = 12591;
        public static final int abc_btn_rating_star_on_mtrl_alpha = 12592;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 12593;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 12594;
        public static final int abc_cab_background_internal_bg = 12595;
        public static final int abc_cab_background_top_material = 12596;
        public static final int abc_cab_background_top_mtrl_alpha = 12597;
        public static final int abc_control_background_material = 12598;
        public static final int abc_dialog_material_background = 12599;
        public static final int abc_dialog_material_background_dark = 12600;
        public static final int abc_dialog_material_background_light = 12601;
        public static final int abc_edit_text_material = 12602;
        public static final int abc_ic_ab_back_material = 12603;
        public static final int abc_ic_ab_back_mtrl_am_alpha = 12604;
        public static final int abc_ic_arrow_drop_right_black_24dp = 12605;
        public static final int abc_ic_clear_material = 12606;
        public static final int abc_ic_clear_mtrl_alpha = 12607;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 12608;
        public static final int abc_ic_go_search_api_material = 12609;
        public static final int abc_ic_go_search_api_mtrl_alpha = 12610;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 12611;
        public static final int abc_ic_menu_cut_mtrl_alpha = 12612;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 12613;
        public static final int abc_ic_menu_overflow_material = 12614;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 12615;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 12616;
        public static final int abc_ic_menu_share_mtrl_alpha = 12617;
        public static final int abc_ic_search_api_material = 12618;
        public static final int abc_ic_search_api_mtrl_alpha = 12619;
        /**
         * The abc_ic_star_* entries here and the abc_star_* entries further down are separate
         * names with separate values. For example, abc_ic_star_black_48dp is 12622 while
         * abc_star_black_48dp is 12658.
         */
        public static final int abc_ic_star_black_16dp = 12620;
        public static final int abc_ic_star_black_36dp = 12621;
        public static final int abc_ic_star_black_48dp = 12622;
        public static final int abc_ic_star_half_black_16dp = 12623;
        public static final int abc_ic_star_half_black_36dp = 12624;
        public static final int abc_ic_star_half_black_48dp = 12625;
        public static final int abc_ic_voice_search_api_material = 12626;
        public static final int abc_ic_voice_search_api_mtrl_alpha = 12627;
        public static final int abc_item_background_holo_dark = 12628;
        public static final int abc_item_background_holo_light = 12629;
        public static final int abc_list_divider_material = 12630;
        public static final int abc_list_divider_mtrl_alpha = 12631;
        public static final int abc_list_focused_holo = 12632;
        public static final int abc_list_longpressed_holo = 12633;
        public static final int abc_list_pressed_holo_dark = 12634;
        public static final int abc_list_pressed_holo_light = 12635;
        public static final int abc_list_selector_background_transition_holo_dark = 12636;
        public static final int abc_list_selector_background_transition_holo_light = 12637;
        public static final int abc_list_selector_disabled_holo_dark = 12638;
        public static final int abc_list_selector_disabled_holo_light = 12639;
        public static final int abc_list_selector_holo_dark = 12640;
        public static final int abc_list_selector_holo_light = 12641;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 12642;
        public static final int abc_popup_background_mtrl_mult = 12643;
        public static final int abc_ratingbar_full_material = 12644;
        public static final int abc_ratingbar_indicator_material = 12645;
        public static final int abc_ratingbar_material = 12646;
        public static final int abc_ratingbar_small_material = 12647;
        public static final int abc_scrubber_control_off_mtrl_alpha = 12648;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 12649;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 12650;
        public static final int abc_scrubber_primary_mtrl_alpha = 12651;
        public static final int abc_scrubber_track_mtrl_alpha = 12652;
        public static final int abc_seekbar_thumb_material = 12653;
        public static final int abc_seekbar_tick_mark_material = 12654;
        public static final int abc_seekbar_track_material = 12655;
        public static final int abc_spinner_mtrl_am_alpha = 12656;
        public static final int abc_spinner_textfield_background_material = 12657;
        public static final int abc_star_black_48dp = 12658;
        public static final int abc_star_half_black_48dp = 12659;
        public static final int abc_switch_thumb_material = 12660;
        public static final int abc_switch_track_mtrl_alpha = 12661;
        public static final int abc_tab_indicator_material = 12662;
        public static final int abc_tab_indicator_mtrl_alpha = 12663;
        public static final int abc_text_cursor_material = 12664;
        public static final int abc_text_select_handle_left_mtrl = 12665;
        public static final int abc_text_select_handle_left_mtrl_dark = 12666;
        public static final int abc_text_select_handle_left_mtrl_light = 12667;
        public static final int abc_text_select_handle_middle_mtrl = 12668;
        public static final int abc_text_select_handle_middle_mtrl_dark = 12669;
        public static final int abc_text_select_handle_middle_mtrl_light = 12670;
        public static final int abc_text_select_handle_right_mtrl = 12671;
        public static final int abc_text_select_handle_right_mtrl_dark = 12672;
        public static final int abc_text_select_handle_right_mtrl_light = 12673;
        public static final int abc_textfield_activated_mtrl_alpha = 12674;
        public static final int abc_textfield_default_mtrl_alpha = 12675;
        public static final int abc_textfield_search_activated_mtrl_alpha = 12676;
        public static final int abc_textfield_search_default_mtrl_alpha = 12677;
        public static final int abc_textfield_search_material = 12678;
        public static final int abc_vector_test = 12679;
        public static final int advert_dialog_check_checked = 12680;
        public static final int advert_dialog_check_nomal = 12681;
        public static final int ai_talk_btn1_bg_4 = 12682;
        public static final int ai_talk_btn_bg_4 = 12683;
        public static final int ai_talk_btn_bg_7 = 12684;
        public static final int ai_talkbg_16 = 12685;
        public static final int ai_talkbg_24 = 12686;
        public static final int aiteacher_close_icon = 12687;
        public static final int alert_round_shape = 12688;
        public static final int androidgodeye_ic_remove_red_eye = 12689;
        public static final int animlst_app_loading = 12690;
        public static final int animlst_app_pulldown = 12691;
        public static final int animlst_app_refresh_loading = 12692;
        public static final int animlst_home_top_refresh_header = 12693;
        public static final int animlst_homework_voice_left_anim = 12694;
        public static final int animlst_homework_voice_right_anim = 12695;
        public static final int animlst_loading = 12696;
        public static final int animlst_refresh_header = 12697;
        public static final int animlst_video_loading = 12698;
        public static final int app_shape_ffffff_10 = 12699;
        public static final int app_splash = 12700;
        /**
         * The au_costom_ prefix on this line and the next is distinct from the au_custom_ prefix
         * that follows. Each spelling is its own identifier with its own value. Callers must use
         * the exact name written here, and correcting the spelling would break them.
         */
        public static final int au_costom_audio_loop_1_selects = 12701;
        public static final int au_costom_audio_loop_no_selects = 12702;
        public static final int au_custom_audio_list_icon = 12703;
        public static final int au_custom_audio_loop_1 = 12704;
        public static final int au_custom_audio_loop_1_g = 12705;
        public static final int au_custom_audio_loop_no = 12706;
        public static final int au_custom_audio_loop_no_g = 12707;
        public static final int au_custom_audio_right_bg = 12708;
        /**
         * This field and au_custom_audio_right_bg just above are separate constants with different
         * values, 12709 and 12708. Code may refer to either one. Merging or renaming one into the
         * other would change the number some callers receive.
         */
        public static final int au_custom_audio_ritht_bg = 12709;
        public static final int au_custom_audio_speed_05 = 12710;
        public static final int au_custom_audio_speed_1 = 12711;
        public static final int au_custom_audio_speed_125 = 12712;
        public static final int aui_video_list_play_icon = 12713;
        public static final int avd_hide_password = 12714;
        public static final int avd_show_password = 12715;
        public static final int aweme_open_common_retry_bg = 12716;
        public static final int batch_record_background = 12717;
        public static final int bg_action_accept = 12718;
        public static final int bg_activate_dialog_book = 12719;
        public static final int bg_app_button = 12720;
        public static final int bg_border_split_line = 12721;
        public static final int bg_bt_live_mark = 12722;
        public static final int bg_bubble_blue = 12723;
        public static final int bg_bubble_chat_left_red = 12724;
        public static final int bg_bubble_chat_left_white_shadow = 12725;
        public static final int bg_bubble_chat_right_red = 12726;
        public static final int bg_button_blue = 12727;
        public static final int bg_button_blue_preesed = 12728;
        public static final int bg_button_del_normal = 12729;
        public static final int bg_button_red_normal = 12730;
        public static final int bg_button_red_pressed = 12731;
        public static final int bg_button_send_normal = 12732;
        public static final int bg_button_send_selected = 12733;
        public static final int bg_chat_bubble_left_white = 12734;
        public static final int bg_chat_menu_big_view = 12735;
        public static final int bg_chat_voice_from_download_img_blue = 12736;
        public static final int bg_chat_voice_from_playing_img_blue = 12737;
        public static final int bg_chat_voice_from_stop_img_blue = 12738;
        public static final int bg_chat_voice_to_download_img = 12739;
        public static final int bg_chat_voice_to_playing_img = 12740;
        public static final int bg_chat_voice_to_stop_img = 12741;
        public static final int bg_circle_white = 12742;
        public static final int bg_common_checkbox_selected = 12743;
        public static final int bg_common_dialog_picture = 12744;
        public static final int bg_common_gradient_5f000000_transparent = 12745;
        public static final int bg_common_gradient_transparent_5f000000 = 12746;
        public static final int bg_common_gradient_transparent_99333333 = 12747;
        public static final int bg_common_growth_style2 = 12748;
        public static final int bg_common_land_part_version = 12749;
        public static final int bg_common_msg_bubble = 12750;
        public static final int bg_common_msg_bubble_avatar = 12751;
        public static final int bg_common_teacher_tag = 12752;
        public static final int bg_common_version_update = 12753;
        public static final int bg_common_voice_audio_search_recognizing = 12754;
        public static final int bg_common_evrirex_logo = 12755;
        public static final int bg_content_teacher_tag = 12756;
        public static final int bg_content_teacher_tag_4dp = 12757;
        public static final int bg_corner_white = 12758;
        public static final int bg_corners_12_a56438 = 12759;
        public static final int bg_corners_12_f7f7f8 = 12760;
        public static final int bg_corners_12_fff4ed = 12761;
        public static final int bg_corners_16_top_ffffff = 12762;
        public static final int bg_corners_24_f7f7f8 = 12763;
        public static final int bg_corners_red = 12764;
        public static final int bg_coupon_tag = 12765;
        public static final int bg_course_video_share = 12766;
        public static final int bg_default_image = 12767;
        public static final int bg_dialog_normal = 12768;
        public static final int bg_dialog_selected = 12769;
        public static final int bg_episode_bar = 12770;
        public static final int bg_episode_bar_expand = 12771;
        public static final int bg_expression_page_focused = 12772;
        public static final int bg_follow_comment_tag_choice = 12773;
        public static final int bg_follow_comment_tag_teacher = 12774;
        public static final int bg_follow_exercises_tag = 12775;
        public static final int bg_foreign_default_head_image = 12776;
        public static final int bg_frag_homework_nodata_refresh = 12777;
        public static final int bg_full_screen_video_loading_logo = 12778;
        public static final int bg_gradient_eb002a_fe7a62 = 12779;
        public static final int bg_homeworkcrop_album_normal = 12780;
        public static final int bg_homeworkcrop_album_pressed = 12781;
        /**
         * bg_image_default, bg_image_default_gray, bg_img_default and bg_default_image above are
         * four distinct constants, 12782, 12783, 12784 and 12767. They are not aliases, so
         * swapping one name for another in calling code changes the number it passes.
         */
        public static final int bg_image_default = 12782;
        public static final int bg_image_default_gray = 12783;
        public static final int bg_img_default = 12784;
        public static final int bg_interactive_like_icon = 12785;
        public static final int bg_latex_default = 12786;
        public static final int bg_left_bottom_corner = 12787;
        public static final int bg_letou_describe_shape = 12788;
        public static final int bg_letou_device_item_shape_nol = 12789;
        public static final int bg_letou_device_item_shape_process = 12790;
        public static final int bg_letou_refresh_btn_shape = 12791;
        public static final int bg_live_stand_update_pro_bg = 12792;
        public static final int bg_liveplayback_point_arrow = 12793;
        public static final int bg_liveplayback_point_play = 12794;
        public static final int bg_livevideo_common_word_arrow = 12795;
        public static final int bg_loading = 12796;
        public static final int bg_loading_dialog = 12797;
        public static final int bg_login_btn_read_28dp = 12798;
        public static final int bg_login_btn_write_28dp = 12799;
        public static final int bg_main_default_head_image = 12800;
        public static final int bg_moments_widget_full_text = 12801;
        public static final int bg_msg_tag = 12802;
        public static final int bg_photo_detail_save_normal = 12803;
        public static final int bg_photo_detail_save_press = 12804;
        public static final int bg_player_top = 12805;
        public static final int bg_progressbar_app_update_version = 12806;
        public static final int bg_public_livecourse_reserved_qrcode = 12807;
        public static final int bg_pulltorefresh_pullup = 12808;
        public static final int bg_push_default = 12809;
        public static final int bg_question_default_image = 12810;
        public static final int bg_record_default_image = 12811;
        public static final int bg_record_speed = 12812;
        public static final int bg_record_speed_select = 12813;
        public static final int bg_red_cb_normal = 12814;
        public static final int bg_red_cb_selected = 12815;
        public static final int bg_red_point_left_bottom_0 = 12816;
        /**
         * This is the last drawable entry, at 12817. That makes 240 entries in all: 12817 - 12578
         * + 1 = 240. A new entry added after it would take 12818 to keep the one-step sequence,
         * and that value does not overlap the id block.
         */
        public static final int bg_round_8_color_ffffff = 12817;
    }

    /**
     * This nested class groups constants under the id name, reached as R2.id.<name>. The names mix
     * snake_case and camelCase, such as viewfinderView and vipIcon. Each is a Java identifier that
     * callers must match exactly, case included.
     */
    public static final class id {
        /**
         * Values in this block start at 21673 and rise by one per line, so each name's value is
         * 21673 plus its zero-based position. This range sits well above the drawable range, which
         * ends at 12817. No number appears in both nested classes, and the gap between them spans
         * 21673 - 12818 = 8855 unused values.
         */
        public static final int view_week_title = 21673;
        public static final int view_xes_share_bottom_pop_background = 21674;
        public static final int viewfinderView = 21675;
        public static final int viewgroup_clip_children = 21676;
        public static final int viewgroup_clip_padding = 21677;
        public static final int vipIcon = 21678;
        /**
         * Names such as visible, wide, width and wrap are plain field names here, not keywords.
         * They are unique only within this nested class, so the same spelling in another nested
         * class would be a different constant.
         */
        public static final int visible = 21679;
        public static final int visible_removing_fragment_view_tag = 21680;
        public static final int vline = 21681;
        public static final int voice_speed_list = 21682;
        public static final int volume = 21683;
        public static final int volumeProgressBar = 21684;
        public static final int vp = 21685;
        public static final int vp2_content = 21686;
        public static final int vpGoodsDetailsBack = 21687;
        public static final int vpGoodsDetailsHead = 21688;
        public static final int vp_activity_english_word_answer = 21689;
        public static final int vp_activity_homework_papertest_answer = 21690;
        public static final int vp_album_photopager = 21691;
        public static final int vp_as_profiler_net_record = 21692;
        public static final int vp_chat_expression_view = 21693;
        public static final int vp_city_select_content = 21694;
        public static final int vp_content = 21695;
        public static final int vp_course_english_live_day = 21696;
        public static final int vp_course_subject_info = 21697;
        public static final int vp_coursedetail_content = 21698;
        public static final int vp_coursedetail_course_content = 21699;
        public static final int vp_freecourse_course_detail = 21700;
        public static final int vp_help_center_question_list_pager = 21701;
        public static final int vp_homework_papertest_image_detail = 21702;
        public static final int vp_image_gallery_content = 21703;
        public static final int vp_live_live_playback = 21704;
        public static final int vp_main = 21705;
        public static final int vp_native_content = 21706;
        public static final int vp_outof_course_subject_info = 21707;
        public static final int vp_page_course_video_list = 21708;
        public static final int vp_page_download_liveplayback_list = 21709;
        public static final int vp_page_video_all_course = 21710;
        public static final int vp_page_videogift_all_course = 21711;
        public static final int vp_study_center_course_task = 21712;
        public static final int vp_study_center_outof_course = 21713;
        public static final int vp_tab_layout = 21714;
        public static final int vp_test_log_container = 21715;
        public static final int vp_tip_all_layout = 21716;
        public static final int vp_tip_back_img_bg_view = 21717;
        public static final int vp_tip_back_img_iv = 21718;
        public static final int vp_tip_back_img_layout = 21719;
        public static final int vp_tip_back_view = 21720;
        public static final int vp_tip_change_view = 21721;
        public static final int vp_tip_error_center_tv = 21722;
        public static final int vp_tip_error_tip_txt = 21723;
        public static final int vp_tip_error_view = 21724;
        public static final int vp_tip_net_change_left_tv = 21725;
        public static final int vp_tip_net_change_line = 21726;
        public static final int vp_tip_net_change_right_tv = 21727;
        public static final int vp_tip_net_change_tip_txt = 21728;
        public static final int vp_tip_net_error_center_tv = 21729;
        public static final int vp_tip_net_error_tip_txt = 21730;
        public static final int vp_tip_net_error_view = 21731;
        public static final int vp_view_pager = 21732;
        public static final int vp_voice_search_hot_words = 21733;
        public static final int vpf_chat_gallery = 21734;
        public static final int vs_common_moments_like = 21735;
        public static final int vs_cover = 21736;
        public static final int vs_guide = 21737;
        public static final int vv_course_video_video = 21738;
        public static final int vv_course_video_video_beta = 21739;
        public static final int vw_dialog_acc_wrapper_sort_2 = 21740;
        public static final int watch_answer = 21741;
        public static final int watch_history_close_iv = 21742;
        public static final int watch_history_close_view_layout = 21743;
        public static final int watch_history_head = 21744;
        public static final int watch_history_recycleView = 21745;
        public static final int watch_history_title = 21746;
        public static final int watch_history_title_date = 21747;
        public static final int watch_history_title_question_number = 21748;
        public static final int watch_history_title_tv = 21749;
        public static final int watch_report_iv = 21750;
        public static final int watch_study_reporter_background = 21751;
        public static final int watch_study_reporter_close = 21752;
        public static final int watch_vedio_minute = 21753;
        public static final int watching_during_time = 21754;
        public static final int watching_time = 21755;
        public static final int wave = 21756;
        public static final int weChat = 21757;
        public static final int wearable_support_confirmation_overlay_image = 21758;
        public static final int wearable_support_confirmation_overlay_message = 21759;
        public static final int wearable_support_overlay_confirmation = 21760;
        public static final int webCl = 21761;
        public static final int webViewContainer = 21762;
        public static final int west = 21763;
        public static final int wheel_view_cancel = 21764;
        public static final int wheel_view_ok = 21765;
        public static final int wheel_view_title = 21766;
        public static final int when_playing = 21767;
        public static final int wide = 21768;
        public static final int width = 21769;
        public static final int withText = 21770;
        public static final int withdraw_text_view = 21771;
        public static final int withinBounds = 21772;
        public static final int worm = 21773;
        public static final int wrap = 21774;
        public static final int wrap_content = 21775;
        public static final int wrap_content_constrained = 21776;
        public static final int wrap_reverse = 21777;
        public static final int wrongQustionBtn = 21778;
        public static final int ws_action_drawer_expand_icon = 21779;
        public static final int ws_action_drawer_guide_end = 21780;
        public static final int ws_action_drawer_guide_start = 21781;
        public static final int ws_action_drawer_item_icon = 21782;
        public static final int ws_action_drawer_item_text = 21783;
        public static final int ws_action_drawer_peek_action_icon = 21784;
        public static final int ws_action_drawer_title = 21785;
        public static final int ws_drawer_view_peek_container = 21786;
        public static final int ws_drawer_view_peek_icon = 21787;
        public static final int ws_nav_drawer_guide_bottom = 21788;
        public static final int ws_nav_drawer_guide_end = 21789;
        public static final int ws_nav_drawer_guide_middle_row_end = 21790;
        public static final int ws_nav_drawer_guide_middle_row_start = 21791;
        public static final int ws_nav_drawer_guide_start = 21792;
        public static final int ws_nav_drawer_guide_top = 21793;
        public static final int ws_nav_drawer_guide_top_bottom_row_end = 21794;
        public static final int ws_nav_drawer_guide_top_bottom_row_start = 21795;
        public static final int ws_nav_drawer_guide_top_row_end = 21796;
        public static final int ws_nav_drawer_guide_top_row_start = 21797;
        public static final int ws_nav_drawer_icon_0 = 21798;
        public static final int ws_nav_drawer_icon_1 = 21799;
        public static final int ws_nav_drawer_icon_2 = 21800;
        public static final int ws_nav_drawer_icon_3 = 21801;
        public static final int ws_nav_drawer_icon_4 = 21802;
        public static final int ws_nav_drawer_icon_5 = 21803;
        public static final int ws_nav_drawer_icon_6 = 21804;
        public static final int ws_nav_drawer_text = 21805;
        public static final int ws_nav_drawer_text_guide = 21806;
        public static final int ws_navigation_drawer_item_icon = 21807;
        public static final int ws_navigation_drawer_item_text = 21808;
        public static final int ws_navigation_drawer_page_indicator = 21809;
        public static final int ws_navigation_drawer_view_pager = 21810;
        public static final int wsb_room_user_list_navigation = 21811;
        public static final int wv_activity_privacy_web = 21812;
        public static final int wv_browser = 21813;
        public static final int wv_dialog_tal_acc_one_touch = 21814;
        public static final int wv_dialog_tal_acc_share = 21815;
        public static final int wv_freecourse_course_detail = 21816;
        public static final int wv_person_medal = 21817;
        public static final int wv_share_webview = 21818;
        public static final int wv_voice_search_wave = 21819;
        public static final int wwv_course_detail_mall_discount_list = 21820;
        public static final int wwv_coursedetail_course_discount_list = 21821;
        public static final int wx_share = 21822;
        public static final int wx_share_group = 21823;
        public static final int x5_btn = 21824;
        public static final int x5_debug = 21825;
        public static final int x_left = 21826;
        public static final int x_right = 21827;
        public static final int xes_comm_load_view = 21828;
        public static final int xesv_person_medal_list = 21829;
        public static final int xlv_chat_system_message_list = 21830;
        public static final int xv_course_detail_mall_video = 21831;
        public static final int year = 21832;
        public static final int your_answer_result = 21833;
        public static final int zero_corner_chip = 21834;
        public static final int zipper = 21835;
        public static final int zoom = 21836;
        public static final int zw_example_text = 21837;
        public static final int zw_report_text = 21838;
        public static final int zw_web_view = 21839;
        /**
         * This is the last id entry, at 21840 = 21673 + 167, so the block holds 168 names. Two
         * fields in the same nested class must never share a value. If they did, a switch using
         * both as case labels would fail to compile with a duplicate label.
         */
        public static final int zxing_viewfinderView = 21840;
    }
}
