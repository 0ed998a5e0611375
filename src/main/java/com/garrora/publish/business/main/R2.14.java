package com.garrora.publish.business.main;

/**
 * Holder of int constants only, grouped in a nested class and read as R2.drawable.name. Every
 * field is a static final int set from a literal, which makes it a compile-time constant under the
 * Java language rules. Each use is copied into the using class when that class is compiled, so
 * changing a value here has no effect on those classes until they are recompiled. Because they are
 * constants, the fields are legal as switch case labels and annotation arguments, where an
 * ordinary field is not.
 */
public final class R2 {
    /**
     * Static nested class, so its fields are reached without any instance of R2. Reading one of
     * these constants does not trigger class initialization, because constant reads are resolved
     * at compile time.
     */
    public static final class drawable {
        /**
         * Values start at 0x3899 (14489) and rise by exactly one per line with no gaps or repeats.
         * Field names run in character order, so each new name's slot decides the numbers of every
         * field after it. Values must stay distinct: code that switches on one of these ints
         * cannot tell two equal constants apart, and duplicate case labels do not compile.
         */
        public static final int mk_leap_back_icon = 0x3899;
        public static final int mk_leap_bg = 0x389a;
        public static final int mk_leap_bottom_start_corver = 0x389b;
        public static final int mk_leap_card_bg = 0x389c;
        public static final int mk_leap_chapter_anim_tab_bg_select = 0x389d;
        public static final int mk_leap_chapter_anim_unit_bg_unselected = 0x389e;
        public static final int mk_leap_chapter_tab_bg_select = 0x389f;
        /**
         * The name ending in _select sorts before the one ending in _selected because a shorter
         * name that is a prefix comes first. That is why 0x389f precedes 0x38a0 here.
         */
        public static final int mk_leap_chapter_tab_bg_selected = 0x38a0;
        public static final int mk_leap_chapter_unit_bg_unselected = 0x38a1;
        public static final int mk_leap_finish_icon = 0x38a2;
        public static final int mk_leap_top_corver = 0x38a3;
        public static final int mk_likeread_cover_bg = 0x38a4;
        public static final int mk_likeread_detail_bg = 0x38a5;
        public static final int mk_likeread_detail_content_bg = 0x38a6;
        public static final int mk_likeread_empty_bg = 0x38a7;
        public static final int mk_likeread_ic_label = 0x38a8;
        public static final int mk_likeread_ic_story_finished = 0x38a9;
        public static final int mk_lock_icon = 0x38aa;
        public static final int mk_mobiaids_bg_99f1f3fa = 0x38ab;
        public static final int mk_mobiaids_detail_left_bg = 0x38ac;
        public static final int mk_mobiaids_unit_bg = 0x38ad;
        /**
         * The _1, _2 and _3 entries sit on consecutive values 0x38ae to 0x38b0 only because their
         * names sort together. Nothing else ties the numbers to the suffixes.
         */
        public static final int mk_mobiaids_works_1 = 0x38ae;
        public static final int mk_mobiaids_works_2 = 0x38af;
        public static final int mk_mobiaids_works_3 = 0x38b0;
        public static final int mk_mobiaids_works_bridge_img = 0x38b1;
        public static final int mk_mobiaids_works_content_bg = 0x38b2;
        public static final int mk_mobiaids_works_image = 0x38b3;
        public static final int mk_mobiaids_works_no_data = 0x38b4;
        public static final int mk_mobiread_cover_cov = 0x38b5;
        public static final int mk_mobiread_cover_default = 0x38b6;
        public static final int mk_mobiread_ic_resource_default = 0x38b7;
        public static final int mk_mobiread_ic_word = 0x38b8;
        public static final int mk_mobiread_lecture_cover_bg = 0x38b9;
        public static final int mk_popup_close = 0x38ba;
        public static final int mk_raz_continue = 0x38bb;
        public static final int mk_raz_eva_bg = 0x38bc;
        public static final int mk_raz_eva_data_bg = 0x38bd;
        public static final int mk_raz_eva_icon1 = 0x38be;
        public static final int mk_raz_item_bg_select = 0x38bf;
        public static final int mk_raz_nextstep = 0x38c0;
        public static final int mk_raz_quit = 0x38c1;
        public static final int mk_raz_rechoose = 0x38c2;
        public static final int mk_raz_start = 0x38c3;
        public static final int mk_shape_4c000000_12 = 0x38c4;
        public static final int mk_shape_4c000000_30 = 0x38c5;
        public static final int mk_shape_bg_books_last_read = 0x38c6;
        public static final int mk_shape_bg_radius_50_stroke_ffffff = 0x38c7;
        public static final int mk_shape_bg_stroke_8_ffded3 = 0x38c8;
        public static final int mk_shape_ebebeb_8 = 0x38c9;
        public static final int mk_shape_f1f1f1_12 = 0x38ca;
        public static final int mk_shape_f6f6f6_100 = 0x38cb;
        public static final int mk_shape_fb594f_8 = 0x38cc;
        public static final int mk_shape_fd934c_10 = 0x38cd;
        public static final int mk_shape_ff6363_12 = 0x38ce;
        public static final int mk_shape_ffda55_100 = 0x38cf;
        public static final int mk_shape_ffda55_50 = 0x38d0;
        public static final int mk_shape_ffda55_8 = 0x38d1;
        public static final int mk_shape_ffdb6c_8 = 0x38d2;
        public static final int mk_shape_ffdf66_12 = 0x38d3;
        public static final int mk_shape_fffbef_12 = 0x38d4;
        /**
         * The suffixes run 100, 11, 16, 30, 8 because names are compared character by character
         * rather than as numbers. For example, "100" and "11" share the leading "1", and '0' sorts
         * before '1', so _100 comes first.
         */
        public static final int mk_shape_ffffff_100 = 0x38d5;
        public static final int mk_shape_ffffff_11 = 0x38d6;
        public static final int mk_shape_ffffff_16 = 0x38d7;
        public static final int mk_shape_ffffff_30 = 0x38d8;
        public static final int mk_shape_ffffff_8 = 0x38d9;
        public static final int mk_shape_mobiaids_chapter_799aec = 0x38da;
        public static final int mk_shape_mobiaids_chapter_fd934c = 0x38db;
        public static final int mk_shape_mobiaids_unit_bg = 0x38dc;
        public static final int mk_shape_mobiaids_unit_desc_bg = 0x38dd;
        public static final int mk_shape_oval_ffffff = 0x38de;
        public static final int mk_shape_study_tab_bg = 0x38df;
        public static final int mk_shape_study_tab_fg = 0x38e0;
        public static final int mk_shape_study_tab_fg_new = 0x38e1;
        public static final int mk_video_icon = 0x38e2;
        public static final int moment_detail_examination_diploma_2_bg = 0x38e3;
        public static final int moment_detail_examination_diploma_bg = 0x38e4;
        public static final int moment_detail_examination_diploma_seal = 0x38e5;
        public static final int mtrl_dialog_background = 0x38e6;
        public static final int mtrl_dropdown_arrow = 0x38e7;
        public static final int mtrl_ic_arrow_drop_down = 0x38e8;
        public static final int mtrl_ic_arrow_drop_up = 0x38e9;
        public static final int mtrl_ic_cancel = 0x38ea;
        public static final int mtrl_ic_error = 0x38eb;
        public static final int mtrl_navigation_bar_item_background = 0x38ec;
        public static final int mtrl_popupmenu_background = 0x38ed;
        public static final int mtrl_popupmenu_background_dark = 0x38ee;
        public static final int mtrl_snackbar_background = 0x38ef;
        public static final int mtrl_tabs_default_indicator = 0x38f0;
        public static final int my_activate_left = 0x38f1;
        public static final int my_activate_num_bg = 0x38f2;
        public static final int my_activate_right = 0x38f3;
        public static final int my_confirm_bg = 0x38f4;
        public static final int navigation_empty_icon = 0x38f5;
        /**
         * Single-digit suffixes keep numeric order only up to 9. Under the same character
         * ordering, a suffix of 10 would sort between 1 and 2 and shift every later value by one.
         */
        public static final int new_guide_number1 = 0x38f6;
        public static final int new_guide_number2 = 0x38f7;
        public static final int new_guide_number3 = 0x38f8;
        public static final int new_guide_photo_1 = 0x38f9;
        public static final int new_guide_photo_2 = 0x38fa;
        public static final int new_guide_photo_3 = 0x38fb;
        public static final int new_guide_progress1 = 0x38fc;
        public static final int new_guide_progress2 = 0x38fd;
        public static final int new_guide_progress3 = 0x38fe;
        /**
         * Step from 0x38ff to 0x3900 is still an increase of one; the carry into the third hex
         * digit breaks nothing.
         */
        public static final int notice_app_icon_enmor = 0x38ff;
        /**
         * Value 0x3900 follows 0x38ff directly (14591 then 14592).
         */
        public static final int notice_bottom = 0x3900;
        public static final int notice_bt_pause_icon = 0x3901;
        public static final int notice_bt_play_icon = 0x3902;
        public static final int notice_icon = 0x3903;
        public static final int notice_top = 0x3904;
        public static final int notification_action_background = 0x3905;
        public static final int notification_bg = 0x3906;
        public static final int notification_bg_low = 0x3907;
        public static final int notification_bg_low_normal = 0x3908;
        public static final int notification_bg_low_pressed = 0x3909;
        public static final int notification_bg_normal = 0x390a;
        public static final int notification_bg_normal_pressed = 0x390b;
        public static final int notification_icon_background = 0x390c;
        public static final int notification_msg_center_close = 0x390d;
        public static final int notification_template_icon_bg = 0x390e;
        public static final int notification_template_icon_low_bg = 0x390f;
        public static final int notification_tile_bg = 0x3910;
        public static final int notify_panel_notification_icon_bg = 0x3911;
        public static final int open_on_phone = 0x3912;
        public static final int openplatform_auth_backpress_icon = 0x3913;
        public static final int openplatform_open_custom_dialog_bg = 0x3914;
        public static final int orator_ic_land_logo = 0x3915;
        public static final int personal_default_head_img = 0x3916;
        public static final int phone_input_pop = 0x3917;
        /**
         * The four photo_tips entries occupy 0x3918 to 0x391b in suffix order, but only through
         * name sorting.
         */
        public static final int photo_tips_1 = 0x3918;
        public static final int photo_tips_2 = 0x3919;
        public static final int photo_tips_3 = 0x391a;
        public static final int photo_tips_4 = 0x391b;
        public static final int pic_share_logo = 0x391c;
        public static final int player_ic_action_pause = 0x391d;
        public static final int player_ic_action_play_arrow = 0x391e;
        public static final int player_selector_play_button = 0x391f;
        public static final int preference_list_divider_material = 0x3920;
        public static final int privary_check_selector = 0x3921;
        public static final int ps_multi_camera = 0x3922;
        public static final int ptr_rotate_arrow = 0x3923;
        public static final int pull_icon_big = 0x3924;
        public static final int question_bank_icon = 0x3925;
        public static final int rechtext_wave_line = 0x3926;
        public static final int refresh_failed = 0x3927;
        public static final int refresh_succeed = 0x3928;
        public static final int refreshing = 0x3929;
        public static final int role_check_first_icon = 0x392a;
        public static final int rotate_video_loading_img = 0x392b;
        public static final int rt_box_bg = 0x392c;
        public static final int rt_download_bg1 = 0x392d;
        public static final int sample_footer_loading = 0x392e;
        public static final int sample_footer_loading_progress = 0x392f;
        public static final int scankit_appbar_pressed_selected = 0x3930;
        public static final int scankit_appbar_pressed_shape = 0x3931;
        public static final int scankit_back = 0x3932;
        public static final int scankit_dialog_bg = 0x3933;
        public static final int scankit_flash_selected_selector2 = 0x3934;
        public static final int scankit_flash_selector = 0x3935;
        public static final int scankit_flashlight_layer_off = 0x3936;
        public static final int scankit_flashlight_layer_on = 0x3937;
        public static final int scankit_flashlight_off = 0x3938;
        public static final int scankit_flashlight_on = 0x3939;
        public static final int scankit_hivision_light = 0x393a;
        public static final int scankit_ic_back = 0x393b;
        public static final int scankit_ic_back_mirroring = 0x393c;
        public static final int scankit_ic_light_off = 0x393d;
        public static final int scankit_ic_light_on = 0x393e;
        public static final int scankit_ic_photo = 0x393f;
        public static final int scankit_photo = 0x3940;
        public static final int scankit_scan_light = 0x3941;
        public static final int scankit_scan_tail = 0x3942;
        public static final int scanner_arrow = 0x3943;
        public static final int scanner_liner = 0x3944;
        public static final int search_btn_more_down_price = 0x3945;
        public static final int search_btn_more_up_price = 0x3946;
        public static final int search_btn_more_whole_price = 0x3947;
        public static final int search_double_flow_icon = 0x3948;
        public static final int search_filter_icon = 0x3949;
        public static final int search_filter_icon_expand = 0x394a;
        public static final int search_filter_icon_shrink = 0x394b;
        public static final int search_filter_selected_icon = 0x394c;
        public static final int search_find_eye = 0x394d;
        public static final int search_find_eye_close = 0x394e;
        public static final int search_history_delete = 0x394f;
        public static final int search_icon_selected = 0x3950;
        public static final int search_refresh_head_animation_list = 0x3951;
        /**
         * These twenty entries, 00000 to 00019, are numbered 0x3952 to 0x3965 consecutively. The
         * zero padding makes character order match numeric order, so 00010 follows 00009 rather
         * than 00001. As laid out, entry n has the value 0x3952 + n; for example, 00019 is 0x3952
         * + 19 = 0x3965.
         */
        public static final int search_refresh_header_loading_00000 = 0x3952;
        public static final int search_refresh_header_loading_00001 = 0x3953;
        public static final int search_refresh_header_loading_00002 = 0x3954;
        public static final int search_refresh_header_loading_00003 = 0x3955;
        public static final int search_refresh_header_loading_00004 = 0x3956;
        public static final int search_refresh_header_loading_00005 = 0x3957;
        public static final int search_refresh_header_loading_00006 = 0x3958;
        public static final int search_refresh_header_loading_00007 = 0x3959;
        public static final int search_refresh_header_loading_00008 = 0x395a;
        public static final int search_refresh_header_loading_00009 = 0x395b;
        public static final int search_refresh_header_loading_00010 = 0x395c;
        public static final int search_refresh_header_loading_00011 = 0x395d;
        public static final int search_refresh_header_loading_00012 = 0x395e;
        public static final int search_refresh_header_loading_00013 = 0x395f;
        public static final int search_refresh_header_loading_00014 = 0x3960;
        public static final int search_refresh_header_loading_00015 = 0x3961;
        public static final int search_refresh_header_loading_00016 = 0x3962;
        public static final int search_refresh_header_loading_00017 = 0x3963;
        public static final int search_refresh_header_loading_00018 = 0x3964;
        public static final int search_refresh_header_loading_00019 = 0x3965;
        public static final int search_result_data_empty = 0x3966;
        public static final int search_shape_solid_1aeb3642_round_29 = 0x3967;
        public static final int search_shape_solid_eb3642_8 = 0x3968;
        public static final int search_shape_solid_f6f7f7_round_29 = 0x3969;
        public static final int search_shape_solid_ffffff_bottom_round_18 = 0x396a;
        public static final int search_shape_solid_ffffff_left_roung_16 = 0x396b;
        public static final int search_shape_solid_ffffff_stroke_eb3642_8 = 0x396c;
        public static final int search_single_flow_icon = 0x396d;
        public static final int search_sort_filter_default = 0x396e;
        public static final int search_sort_filter_expand = 0x396f;
        public static final int search_sort_filter_shrink = 0x3970;
        public static final int seekbar_progress = 0x3971;
        public static final int select_dialog_confrim_bg = 0x3972;
        public static final int select_dialog_confrim_text_bg = 0x3973;
        public static final int select_studycenter_adjust_dialog_item = 0x3974;
        public static final int select_switch_grade_blue_gray_bg = 0x3975;
        public static final int selector_app_list_item_bg = 0x3976;
        public static final int selector_backgroud_white_grey = 0x3977;
        public static final int selector_background_tab = 0x3978;
        public static final int selector_bg_button_dot = 0x3979;
        public static final int selector_bg_menu = 0x397a;
        public static final int selector_button_blue = 0x397b;
        public static final int selector_button_red = 0x397c;
        public static final int selector_button_transparency_gray_bg = 0x397d;
        public static final int selector_camera_album = 0x397e;
        public static final int selector_chat_expression = 0x397f;
        public static final int selector_chat_message_send_error = 0x3980;
        public static final int selector_checked_white_red = 0x3981;
        public static final int selector_dialog_autumn_campaign_advert = 0x3982;
        public static final int selector_dialog_select_button = 0x3983;
        public static final int selector_filter_expand_tab_background = 0x3984;
        public static final int selector_follow_like = 0x3985;
        public static final int selector_letou_device_item_bg = 0x3986;
        public static final int selector_login_textview_bg = 0x3987;
        public static final int selector_mediacontroller_btn_bg = 0x3988;
        public static final int selector_photo_detail_save = 0x3989;
        public static final int selector_pickerview_btn = 0x398a;
        public static final int selector_red_cb_bg_40 = 0x398b;
        public static final int selector_scrubber_control_holo = 0x398c;
        public static final int selector_switch_mode_state = 0x398d;
        public static final int selector_switch_thumb = 0x398e;
        public static final int selector_switch_track = 0x398f;
        public static final int selector_tal_acc_check_box = 0x3990;
        public static final int selector_tal_acc_code_input = 0x3991;
        public static final int selector_tal_acc_dy_icon = 0x3992;
        public static final int selector_tal_acc_wx_icon = 0x3993;
        public static final int selector_video_collect = 0x3994;
        public static final int selector_web_authorize_titlebar_back = 0x3995;
        public static final int selector_white_gray_corners_dcdcdc_stroke = 0x3996;
        public static final int shadow = 0x3997;
        /**
         * A name beginning shap_ sorts ahead of every name beginning shape_ because '_' (0x5f)
         * comes before 'e' (0x65). That is why 0x3998 to 0x399a precede the first shape_ entry.
         */
        public static final int shap_redpoint_bubble_tosee = 0x3998;
        public static final int shap_ruond_corner_f5f5f6 = 0x3999;
        public static final int shap_tal_acc_second_confirm_bg = 0x399a;
        public static final int shape_80ffffff_12 = 0x399b;
        public static final int shape_90000000_4_rad = 0x399c;
        public static final int shape_90000000_4_utils = 0x399d;
        public static final int shape_app_button_transparency_normal = 0x399e;
        public static final int shape_app_button_transparency_selected = 0x399f;
        public static final int shape_app_login_cursor_black = 0x39a0;
        public static final int shape_bg_err_retry = 0x39a1;
        public static final int shape_bg_gradient_menu = 0x39a2;
        public static final int shape_bg_white_50dp = 0x39a3;
        public static final int shape_blue_corners = 0x39a4;
        public static final int shape_blue_corners_pressed = 0x39a5;
        public static final int shape_blue_rightbottom_corners = 0x39a6;
        public static final int shape_bottom_item_tip = 0x39a7;
        public static final int shape_cc000000_4_rad = 0x39a8;
        public static final int shape_chat_message_sendtime = 0x39a9;
        public static final int shape_circle_camera_blue = 0x39aa;
        public static final int shape_circle_red_bg = 0x39ab;
        public static final int shape_circle_solid_24e6bc7a = 0x39ac;
        public static final int shape_common_redpoint = 0x39ad;
        public static final int shape_common_resident_notification = 0x39ae;
        public static final int shape_common_resident_subject = 0x39af;
        public static final int shape_common_resident_tocourse = 0x39b0;
        /**
         * This name comes before shape_corners_12dp... because the character '8' (0x38) sorts
         * before '_' (0x5f). As a result it takes 0x39b1, and all the shape_corners_ entries
         * follow it.
         */
        public static final int shape_corners8_d9e1ea = 0x39b1;
        public static final int shape_corners_12dp_1a878e9a = 0x39b2;
        public static final int shape_corners_12dp_solid_e1a943 = 0x39b3;
        public static final int shape_corners_14_solid_f93834 = 0x39b4;
        public static final int shape_corners_14dp_33878e9a = 0x39b5;
        public static final int shape_corners_14dp_solid_e9eaf2 = 0x39b6;
        public static final int shape_corners_14dp_solid_eb002a = 0x39b7;
        public static final int shape_corners_14dp_stroke_1a878e9a = 0x39b8;
        public static final int shape_corners_16_solid_1aff5e50 = 0x39b9;
        public static final int shape_corners_16_solid_fafafa = 0x39ba;
        public static final int shape_corners_16_solid_white = 0x39bb;
        public static final int shape_corners_16dp_33878e9a = 0x39bc;
        public static final int shape_corners_16dp_ffffff = 0x39bd;
        public static final int shape_corners_1dp_c2dp_stock_dcaf80 = 0x39be;
        public static final int shape_corners_1dp_stock_eb002a = 0x39bf;
        public static final int shape_corners_1dp_white_border_dcdcdc = 0x39c0;
        public static final int shape_corners_1dp_white_red_border = 0x39c1;
        public static final int shape_corners_20999999dp = 0x39c2;
        public static final int shape_corners_20_solid_ff5e50 = 0x39c3;
        public static final int shape_corners_20_str_ff5e50_solid_ffffff = 0x39c4;
        public static final int shape_corners_20dp_1c2732 = 0x39c5;
        public static final int shape_corners_20dp_solid_eb002a = 0x39c6;
        public static final int shape_corners_20dp_stroke_1dp_ff5e50 = 0x39c7;
        public static final int shape_corners_24dp_solid_black = 0x39c8;
        public static final int shape_corners_2dp_24dcaf80 = 0x39c9;
        public static final int shape_corners_2dp_f5f6fa = 0x39ca;
        public static final int shape_corners_4_fc9b99_stroke = 0x39cb;
        public static final int shape_corners_4dp_33878e9a = 0x39cc;
        public static final int shape_corners_4dp_9db2ce = 0x39cd;
        public static final int shape_corners_4dp_border_f13232 = 0x39ce;
        public static final int shape_corners_4dp_eb002a = 0x39cf;
        public static final int shape_corners_4dp_f13232 = 0x39d0;
        public static final int shape_corners_4dp_f1f1f1 = 0x39d1;
        public static final int shape_corners_4dp_f9f9f9 = 0x39d2;
        public static final int shape_corners_4dp_ffffff = 0x39d3;
        public static final int shape_corners_4dp_solid_d9e1ea = 0x39d4;
        public static final int shape_corners_4dp_solid_e9dfd8 = 0x39d5;
        public static final int shape_corners_4dp_solid_f1e7e7 = 0x39d6;
        public static final int shape_corners_4dp_solid_ffffff = 0x39d7;
        public static final int shape_corners_4dp_white_border_dcdcdc = 0x39d8;
        public static final int shape_corners_4dp_white_border_f1f1f1 = 0x39d9;
        public static final int shape_corners_8_solid_e6bc7a = 0x39da;
        public static final int shape_corners_8dp = 0x39db;
        public static final int shape_corners_8dp_33878e9a = 0x39dc;
        public static final int shape_corners_8dp_cc000000 = 0x39dd;
        public static final int shape_corners_8dp_ccf7f7f8 = 0x39de;
        public static final int shape_corners_8dp_d9e1ea = 0x39df;
        public static final int shape_corners_8dp_e9dfd8 = 0x39e0;
        public static final int shape_corners_8dp_f1e7e7 = 0x39e1;
        public static final int shape_corners_8dp_ffffff = 0x39e2;
        public static final int shape_corners_8dp_solid_ffffff = 0x39e3;
        public static final int shape_corners_bottom_4dp_solid_ddd9e1ea = 0x39e4;
        public static final int shape_corners_bottom_4dp_solid_dde9dfd8 = 0x39e5;
        public static final int shape_corners_bottom_4dp_solid_ddf1e7e7 = 0x39e6;
        public static final int shape_corners_bottom_8_f5d2dce9 = 0x39e7;
        public static final int shape_corners_bottom_8dp_f5e1d2ca = 0x39e8;
        public static final int shape_corners_bottom_8dp_f5f2dede = 0x39e9;
        public static final int shape_corners_bottomend_8_3300000 = 0x39ea;
        public static final int shape_corners_eb002a_20dp = 0x39eb;
        public static final int shape_corners_faf5ef = 0x39ec;
        public static final int shape_corners_ff999999_20dp = 0x39ed;
        public static final int shape_corners_full_e7e8eb = 0x39ee;
        public static final int shape_corners_top8dp_33878e9a = 0x39ef;
        public static final int shape_corners_top8dp_e7e8eb = 0x39f0;
        public static final int shape_corners_top_start_8_e02727 = 0x39f1;
        public static final int shape_corners_topstart_bottomend_8_33000000 = 0x39f2;
        public static final int shape_corners_ui_component_16dp_solid_1a999999 = 0x39f3;
        public static final int shape_coupon_tag_promotion = 0x39f4;
        public static final int shape_coupon_tag_special_crowd = 0x39f5;
        public static final int shape_course_live_chapter_select = 0x39f6;
        public static final int shape_course_live_chapter_unselect = 0x39f7;
        public static final int shape_dialog_bg = 0x39f8;
        public static final int shape_dialog_corners_12dp = 0x39f9;
        public static final int shape_dialog_corners_16dp = 0x39fa;
        public static final int shape_dialog_corners_8dp = 0x39fb;
        public static final int shape_dialog_corners_8dp_dark = 0x39fc;
        public static final int shape_dialog_corners_bg = 0x39fd;
        public static final int shape_dialog_corners_radius20_bg = 0x39fe;
        /**
         * Value 0x39ff is the last one before the carry to 0x3a00 on the next line; the step is
         * still one.
         */
        public static final int shape_dialog_list_item_button_transparency_dark = 0x39ff;
        public static final int shape_e5e5e5_corners_stroke = 0x3a00;
        public static final int shape_edit_bottom_line = 0x3a01;
        public static final int shape_edit_cursor = 0x3a02;
        public static final int shape_edittext_rounded_bg = 0x3a03;
        public static final int shape_f93834_8dp = 0x3a04;
        public static final int shape_ffffffff_12 = 0x3a05;
        public static final int shape_gradient_corners_dcdcdc = 0x3a06;
        public static final int shape_gradient_corners_f13232_to_f0773c = 0x3a07;
        public static final int shape_gradient_duration_bar = 0x3a08;
        public static final int shape_gradient_f13232_to_f0773c = 0x3a09;
        public static final int shape_gradient_title_bar = 0x3a0a;
        public static final int shape_grey_corners = 0x3a0b;
        public static final int shape_homework_exercise_upload_corners = 0x3a0c;
        public static final int shape_icon_f5f5f5_corner = 0x3a0d;
        public static final int shape_liveplayback_point = 0x3a0e;
        public static final int shape_liveplayback_point_tip = 0x3a0f;
        public static final int shape_loading_bg = 0x3a10;
        public static final int shape_loading_center_bg = 0x3a11;
        public static final int shape_mall_home_img_bg = 0x3a12;
        public static final int shape_menu_bg = 0x3a13;
        public static final int shape_oneblue_corners = 0x3a14;
        public static final int shape_oval_33878e9a = 0x3a15;
        public static final int shape_oval_black = 0x3a16;
        public static final int shape_oval_e02727 = 0x3a17;
        public static final int shape_oval_e0e1ef = 0x3a18;
        public static final int shape_oval_f13232 = 0x3a19;
        public static final int shape_oval_red = 0x3a1a;
        public static final int shape_player_center_tip_bg = 0x3a1b;
        public static final int shape_player_gesture_top_tip_bg = 0x3a1c;
        public static final int shape_player_seekbar_control = 0x3a1d;
        public static final int shape_player_seekbar_control_transtant = 0x3a1e;
        public static final int shape_question_answer_normal = 0x3a1f;
        public static final int shape_question_answer_selected = 0x3a20;
        public static final int shape_r_8_line_ffffff = 0x3a21;
        public static final int shape_rc_1a878e9a_30dp = 0x3a22;
        public static final int shape_rc_1a999999_20dp = 0x3a23;
        /**
         * Last entry, 0x3a24 (14884). From 0x3899 that is 0x3a24 - 0x3899 = 0x18b = 395 steps, so
         * the class holds 396 constants. Appending after this line leaves every existing value
         * unchanged. Inserting anywhere else renumbers all later fields, and every class that uses
         * them must then be recompiled.
         */
        public static final int shape_rc_66adb4be_30dp = 0x3a24;
    }
}
