package com.garrora.publish.monkeybook;

/**
 * Holds constant int tables in nested classes and has no state or methods. Every field is a static
 * final int set from a literal, so it is a compile-time constant. javac copies the literal into
 * each class that reads it, which means an edited value here does not reach already-compiled
 * callers until they are rebuilt. Being constant expressions, these fields can also serve as
 * switch case labels and annotation arguments, which a non-final field cannot.
 */
public final class R2 {
    /**
     * Values are decimal literals that rise by one per entry in the listed order, running from
     * 26708 to 26884. Names are ordered character by character, with uppercase before lowercase
     * and digits before '_'. An entry inserted between two names either repeats or skips a value,
     * or shifts every value after it.
     */
    public static final class style {
        /**
         * Lowest style value. The class spans 26884 - 26708 + 1 = 177 entries, one per name, with
         * no gaps and no repeats.
         */
        public static final int picker_view_slide_anim = 26708;
        public static final int pop_win_share_anim_style = 26709;
        public static final int popwin_anim_style = 26710;
        public static final int popwin_photo_detail_anim_style = 26711;
        public static final int question_fill_inblank = 26712;
        public static final int style_eval_accuracy_set_type = 26713;
        public static final int style_login_backgroud = 26714;
        public static final int style_login_btn = 26715;
        public static final int style_login_edit_text = 26716;
        public static final int style_permission_compat = 26717;
        public static final int style_resident_course_bottom = 26718;
        public static final int style_resident_course_day_108 = 26719;
        public static final int style_resident_course_day_64 = 26720;
        public static final int style_resident_course_day_96 = 26721;
        public static final int style_resident_course_goto_108 = 26722;
        public static final int style_resident_course_goto_64 = 26723;
        public static final int style_resident_course_goto_96 = 26724;
        public static final int style_resident_course_left_108 = 26725;
        public static final int style_resident_course_left_64 = 26726;
        public static final int style_resident_course_left_96 = 26727;
        public static final int style_resident_course_showday = 26728;
        public static final int style_resident_course_subject = 26729;
        public static final int style_resident_course_time = 26730;
        public static final int style_resident_course_time_64 = 26731;
        public static final int style_resident_course_timer = 26732;
        public static final int style_resident_course_title = 26733;
        public static final int style_resident_course_title_64 = 26734;
        public static final int style_resident_task_line = 26735;
        public static final int style_search_edittext = 26736;
        public static final int text_bold = 26737;
        public static final int text_font10_32b16c_style = 26738;
        public static final int text_font10_3bafda_style = 26739;
        public static final int text_font10_999999_style = 26740;
        public static final int text_font10_EA3C10_style = 26741;
        public static final int text_font10_ff4343_style = 26742;
        public static final int text_font10_ffffff_style = 26743;
        public static final int text_font11_007aff_style = 26744;
        public static final int text_font11_14607F_style = 26745;
        public static final int text_font11_20abff_style = 26746;
        public static final int text_font11_333333_style = 26747;
        public static final int text_font11_666666_style = 26748;
        public static final int text_font11_999999_style = 26749;
        public static final int text_font11_EA3C10_style = 26750;
        public static final int text_font11_a0a0a0_style = 26751;
        public static final int text_font11_f13232_style = 26752;
        public static final int text_font11_ff4343_style = 26753;
        public static final int text_font11_ffffff_style = 26754;
        public static final int text_font12_01b2fc_style = 26755;
        public static final int text_font12_212831_style = 26756;
        public static final int text_font12_32b16c_style = 26757;
        public static final int text_font12_333333_style = 26758;
        public static final int text_font12_3bafda_style = 26759;
        public static final int text_font12_666666_style = 26760;
        public static final int text_font12_999999_style = 26761;
        public static final int text_font12_E02727_style = 26762;
        public static final int text_font12_a0a0a0_style = 26763;
        public static final int text_font12_c37a2c_style = 26764;
        public static final int text_font12_e74c3c_style = 26765;
        public static final int text_font12_ff4343_style = 26766;
        public static final int text_font12_ffffff_style = 26767;
        /**
         * text_font135 sits before text_font13_ because '5' precedes '_' in character order. The
         * order compares characters, not the numbers the digits spell, so numeric-looking parts of
         * a name do not sort by size.
         */
        public static final int text_font135_ffffff_style = 26768;
        public static final int text_font13_007aff_style = 26769;
        public static final int text_font13_20abff_style = 26770;
        public static final int text_font13_212831_style = 26771;
        public static final int text_font13_2a2a2a_style = 26772;
        public static final int text_font13_333333_bold_style = 26773;
        public static final int text_font13_333333_style = 26774;
        public static final int text_font13_666666_style = 26775;
        public static final int text_font13_944009_style = 26776;
        public static final int text_font13_999999_style = 26777;
        public static final int text_font13_E02727_style = 26778;
        public static final int text_font13_a0a0a0_style = 26779;
        public static final int text_font13_f13232_style = 26780;
        public static final int text_font13_ff4343_style = 26781;
        public static final int text_font13_ffffff_style = 26782;
        public static final int text_font14_20abff_style = 26783;
        public static final int text_font14_212831_style = 26784;
        public static final int text_font14_32b16c_style = 26785;
        public static final int text_font14_333333_style = 26786;
        public static final int text_font14_3bafda_style = 26787;
        public static final int text_font14_666666_style = 26788;
        public static final int text_font14_878e9a_style = 26789;
        public static final int text_font14_999999_style = 26790;
        public static final int text_font14_a0a0a0_style = 26791;
        public static final int text_font14_e74c3c_style = 26792;
        public static final int text_font14_f0773c_style = 26793;
        public static final int text_font14_f13232_style = 26794;
        public static final int text_font14_f9f9f9_style = 26795;
        public static final int text_font14_ff0000_style = 26796;
        public static final int text_font14_ff4343_style = 26797;
        public static final int text_font14_ffffff_style = 26798;
        public static final int text_font15_333333_style = 26799;
        public static final int text_font15_E02727_style = 26800;
        public static final int text_font15_ffffff_style = 26801;
        public static final int text_font16_007aff_style = 26802;
        public static final int text_font16_20abff_style = 26803;
        public static final int text_font16_212831_style = 26804;
        public static final int text_font16_32b16c_style = 26805;
        public static final int text_font16_333333_bold_style = 26806;
        public static final int text_font16_333333_style = 26807;
        public static final int text_font16_3bafda_style = 26808;
        public static final int text_font16_666666_style = 26809;
        public static final int text_font16_999999_style = 26810;
        public static final int text_font16_E02727_style = 26811;
        public static final int text_font16_FF903D_style = 26812;
        public static final int text_font16_a0a0a0_style = 26813;
        public static final int text_font16_f13232_style = 26814;
        public static final int text_font16_ff0000_style = 26815;
        public static final int text_font16_ff4343_style = 26816;
        public static final int text_font16_fffefe_style = 26817;
        public static final int text_font16_ffffff_blod_style = 26818;
        public static final int text_font16_ffffff_style = 26819;
        public static final int text_font17_333333_bold_style = 26820;
        public static final int text_font17_333333_style = 26821;
        public static final int text_font17_666666_style = 26822;
        public static final int text_font17_f0773c_style = 26823;
        public static final int text_font17_f13232_style = 26824;
        public static final int text_font17_ffffff_bold_style = 26825;
        public static final int text_font17_ffffff_style = 26826;
        public static final int text_font18_20abff_bold_style = 26827;
        public static final int text_font18_20abff_style = 26828;
        public static final int text_font18_333333_bold_style = 26829;
        public static final int text_font18_333333_style = 26830;
        public static final int text_font18_666666_bold_style = 26831;
        public static final int text_font18_a0a0a0_style = 26832;
        public static final int text_font18_e74c3c_style = 26833;
        public static final int text_font18_f13232_bold_style = 26834;
        public static final int text_font18_ff0000_style = 26835;
        public static final int text_font18_ffffff_bold_style = 26836;
        public static final int text_font18_ffffff_style = 26837;
        public static final int text_font20_20abff_style = 26838;
        public static final int text_font20_333333_style = 26839;
        public static final int text_font20_a0a0a0_style = 26840;
        public static final int text_font20_e74c3c_style = 26841;
        public static final int text_font20_f13232_style = 26842;
        public static final int text_font20_ff0000_style = 26843;
        public static final int text_font20_ff4343_style = 26844;
        public static final int text_font20_ffffff_blod_style = 26845;
        public static final int text_font20_ffffff_style = 26846;
        public static final int text_font22_333333_style = 26847;
        public static final int text_font24_f13232_bold_style = 26848;
        public static final int text_font25_000000_style = 26849;
        public static final int text_font25_333333_style = 26850;
        public static final int text_font25_A0A0A0_style = 26851;
        public static final int text_font25_FF4343_style = 26852;
        public static final int text_font25_black_bold_style = 26853;
        public static final int text_font25_f13232_style = 26854;
        public static final int text_font25_ffffff_bold_style = 26855;
        public static final int text_font25_ffffff_style = 26856;
        public static final int text_font30_333333_bold_style = 26857;
        public static final int text_font30_dcdcdc_bold_style = 26858;
        public static final int text_font40_333333_style = 26859;
        public static final int text_font40_f13232_style = 26860;
        public static final int text_font40_ff0000_style = 26861;
        public static final int text_font50_white_bold_style = 26862;
        public static final int text_font50_white_style = 26863;
        public static final int text_normal = 26864;
        public static final int text_style = 26865;
        public static final int text_style_chat__name_style = 26866;
        public static final int textfont10_a0a0a0_style = 26867;
        public static final int textfont25_20abff_style = 26868;
        /**
         * title_Theme comes before title_text because uppercase 'T' orders ahead of lowercase 't'.
         * It also follows textfont25 because 'e' precedes 'i'.
         */
        public static final int title_Theme = 26869;
        public static final int title_text_19_333333_style = 26870;
        public static final int title_text_19_ffffff_style = 26871;
        public static final int title_text_20_333333_style = 26872;
        public static final int title_text_style = 26873;
        public static final int txt_normal = 26874;
        public static final int upsdkDlDialog = 26875;
        public static final int video_NewActionSheetDialogAnimation = 26876;
        public static final int video_baseRemindDialog = 26877;
        public static final int video_player_seekbar = 26878;
        public static final int video_player_seekbar_common = 26879;
        public static final int video_player_seekbar_intelligence = 26880;
        public static final int video_player_seekbar_shop = 26881;
        public static final int video_subject_page_live_playtime_style = 26882;
        public static final int white_loading_lottie = 26883;
        /**
         * Highest style value. Since each entry adds one, the count and the range agree: 26708 +
         * 176 = 26884.
         */
        public static final int windowTitleBackground = 26884;
    }

    /**
     * Values here are hex literals that also rise by one in listed order, from 0x5c89 to 0x5da6.
     * In decimal that is 23689 to 23974, which lies wholly below the style range of 26708 to
     * 26884. No value is therefore shared between the two nested classes. Values that compare
     * equal across classes would only show up if one range grew into the other.
     */
    public static final class string {
        /**
         * The capitalized names open this class because uppercase letters order ahead of lowercase
         * ones, so they precede every abc_ entry.
         */
        public static final int ACCOUNT_TYPE = 0x5c89;
        public static final int ThreeLevelBottomSheetBehavior = 0x5c8a;
        public static final int TopBottomSheetBehavior = 0x5c8b;
        public static final int abc_action_bar_home_description = 0x5c8c;
        public static final int abc_action_bar_home_description_format = 0x5c8d;
        public static final int abc_action_bar_home_subtitle_description_format = 0x5c8e;
        public static final int abc_action_bar_up_description = 0x5c8f;
        public static final int abc_action_menu_overflow_description = 0x5c90;
        public static final int abc_action_mode_done = 0x5c91;
        public static final int abc_activity_chooser_view_see_all = 0x5c92;
        public static final int abc_activitychooserview_choose_application = 0x5c93;
        public static final int abc_capital_off = 0x5c94;
        public static final int abc_capital_on = 0x5c95;
        public static final int abc_font_family_body_1_material = 0x5c96;
        public static final int abc_font_family_body_2_material = 0x5c97;
        public static final int abc_font_family_button_material = 0x5c98;
        public static final int abc_font_family_caption_material = 0x5c99;
        public static final int abc_font_family_display_1_material = 0x5c9a;
        public static final int abc_font_family_display_2_material = 0x5c9b;
        public static final int abc_font_family_display_3_material = 0x5c9c;
        public static final int abc_font_family_display_4_material = 0x5c9d;
        public static final int abc_font_family_headline_material = 0x5c9e;
        public static final int abc_font_family_menu_material = 0x5c9f;
        public static final int abc_font_family_subhead_material = 0x5ca0;
        public static final int abc_font_family_title_material = 0x5ca1;
        public static final int abc_menu_alt_shortcut_label = 0x5ca2;
        public static final int abc_menu_ctrl_shortcut_label = 0x5ca3;
        public static final int abc_menu_delete_shortcut_label = 0x5ca4;
        public static final int abc_menu_enter_shortcut_label = 0x5ca5;
        public static final int abc_menu_function_shortcut_label = 0x5ca6;
        public static final int abc_menu_meta_shortcut_label = 0x5ca7;
        public static final int abc_menu_shift_shortcut_label = 0x5ca8;
        public static final int abc_menu_space_shortcut_label = 0x5ca9;
        public static final int abc_menu_sym_shortcut_label = 0x5caa;
        public static final int abc_prepend_shortcut_label = 0x5cab;
        public static final int abc_search_hint = 0x5cac;
        public static final int abc_searchview_description_clear = 0x5cad;
        public static final int abc_searchview_description_query = 0x5cae;
        public static final int abc_searchview_description_search = 0x5caf;
        public static final int abc_searchview_description_submit = 0x5cb0;
        public static final int abc_searchview_description_voice = 0x5cb1;
        public static final int abc_shareactionprovider_share_with = 0x5cb2;
        public static final int abc_shareactionprovider_share_with_application = 0x5cb3;
        public static final int abc_toolbar_collapse_description = 0x5cb4;
        public static final int about_app = 0x5cb5;
        public static final int accessibility_role_button = 0x5cb6;
        public static final int accessibility_role_image = 0x5cb7;
        public static final int accessibility_role_input = 0x5cb8;
        public static final int accessibility_role_key = 0x5cb9;
        public static final int accessibility_role_link = 0x5cba;
        public static final int accessibility_role_search = 0x5cbb;
        public static final int accessibility_role_switch = 0x5cbc;
        public static final int accessibility_role_text = 0x5cbd;
        public static final int accs_permission_description = 0x5cbe;
        public static final int accs_permission_label = 0x5cbf;
        public static final int advertise_09904001 = 0x5cc0;
        public static final int advertise_09904002 = 0x5cc1;
        public static final int advertise_09904003 = 0x5cc2;
        public static final int advertise_09904004 = 0x5cc3;
        public static final int ag_sdk_cbg_root = 0x5cc4;
        public static final int again_submit = 0x5cc5;
        public static final int agoo_permission_description = 0x5cc6;
        public static final int agoo_permission_label = 0x5cc7;
        public static final int album_name_all = 0x5cc8;
        public static final int album_text_view_text = 0x5cc9;
        public static final int alert_cunchuka_no_exit = 0x5cca;
        public static final int alert_photo_qingxidu = 0x5ccb;
        public static final int alert_teacher_title = 0x5ccc;
        public static final int alivc_player_tip_last_video = 0x5ccd;
        public static final int aliyun_accs_channel_process = 0x5cce;
        public static final int aliyun_accs_target_process = 0x5ccf;
        public static final int all_star_unselect = 0x5cd0;
        public static final int answer_counts_full_toast_text = 0x5cd1;
        public static final int answer_entrance_text = 0x5cd2;
        public static final int answer_question = 0x5cd3;
        public static final int answer_question_text = 0x5cd4;
        public static final int answer_suprise_text = 0x5cd5;
        public static final int app_09902004 = 0x5cd6;
        public static final int app_09902005 = 0x5cd7;
        public static final int app_09902006 = 0x5cd8;
        public static final int app_09902007 = 0x5cd9;
        public static final int app_09904001 = 0x5cda;
        public static final int app_09904002 = 0x5cdb;
        public static final int app_09904003 = 0x5cdc;
        public static final int app_09905001 = 0x5cdd;
        public static final int app_09905002 = 0x5cde;
        public static final int app_09905003 = 0x5cdf;
        public static final int app_09906001 = 0x5ce0;
        /**
         * app_1601001 follows app_09906001 because names compare one character at a time and '1'
         * comes after '0'. The digits in these names are part of the identifier, not a number, so
         * a leading zero has no numeric meaning here.
         */
        public static final int app_1601001 = 0x5ce1;
        public static final int app_1601002 = 0x5ce2;
        public static final int app_1601003 = 0x5ce3;
        public static final int app_1601004 = 0x5ce4;
        public static final int app_1601005 = 0x5ce5;
        public static final int app_1601006 = 0x5ce6;
        public static final int app_common_txt = 0x5ce7;
        public static final int app_common_txt_long = 0x5ce8;
        public static final int app_home_discover = 0x5ce9;
        public static final int app_home_mine = 0x5cea;
        public static final int app_name = 0x5ceb;
        public static final int app_name_cainutilslibrary = 0x5cec;
        public static final int app_name_cameralibrary = 0x5ced;
        public static final int app_update_background_downloading = 0x5cee;
        public static final int app_update_click_hint = 0x5cef;
        public static final int app_update_continue_downloading = 0x5cf0;
        public static final int app_update_dialog_new = 0x5cf1;
        public static final int app_update_dialog_progress = 0x5cf2;
        public static final int app_update_download_completed = 0x5cf3;
        public static final int app_update_download_error = 0x5cf4;
        public static final int app_update_download_error_no_space = 0x5cf5;
        public static final int app_update_download_no_net = 0x5cf6;
        public static final int app_update_start_downloading = 0x5cf7;
        public static final int app_update_web_download = 0x5cf8;
        public static final int appbar_scrolling_view_behavior = 0x5cf9;
        public static final int ask_for_join_in_room = 0x5cfa;
        public static final int ask_reason_tip = 0x5cfb;
        public static final int ask_room_request_hit = 0x5cfc;
        public static final int audit_class_room = 0x5cfd;
        public static final int aui_video_list_coming_soon = 0x5cfe;
        public static final int aweme_loading = 0x5cff;
        /**
         * The hex sequence carries here: 0x5cff plus one is 0x5d00. The change in the third digit
         * is not a gap in the numbering.
         */
        public static final int aweme_open_dialog_cancel = 0x5d00;
        public static final int aweme_open_dialog_confirm = 0x5d01;
        public static final int aweme_open_error_tips_cancel = 0x5d02;
        public static final int aweme_open_network_error_confirm = 0x5d03;
        public static final int aweme_open_network_error_tips = 0x5d04;
        public static final int aweme_open_network_error_title = 0x5d05;
        public static final int aweme_open_request_click_to_retry = 0x5d06;
        public static final int aweme_open_request_error = 0x5d07;
        public static final int aweme_open_ssl_cancel = 0x5d08;
        public static final int aweme_open_ssl_continue = 0x5d09;
        public static final int aweme_open_ssl_error = 0x5d0a;
        public static final int aweme_open_ssl_expired = 0x5d0b;
        public static final int aweme_open_ssl_mismatched = 0x5d0c;
        public static final int aweme_open_ssl_notyetvalid = 0x5d0d;
        public static final int aweme_open_ssl_ok = 0x5d0e;
        public static final int aweme_open_ssl_untrusted = 0x5d0f;
        public static final int aweme_open_ssl_warning = 0x5d10;
        public static final int aweme_open_web_auth_cancel = 0x5d11;
        public static final int back_order_pay = 0x5d12;
        public static final int back_pressed_message = 0x5d13;
        public static final int bad_brightness = 0x5d14;
        public static final int bad_eye_openness = 0x5d15;
        public static final int bad_pitch = 0x5d16;
        public static final int bad_quality = 0x5d17;
        public static final int bad_yaw = 0x5d18;
        public static final int banner_adapter_null_error = 0x5d19;
        public static final int banner_adapter_use_error = 0x5d1a;
        public static final int blink_openness = 0x5d1b;
        public static final int block_canary_block_list_title = 0x5d1c;
        public static final int block_canary_class_has_blocked = 0x5d1d;
        public static final int block_canary_delete = 0x5d1e;
        public static final int block_canary_delete_all = 0x5d1f;
        public static final int block_canary_delete_all_dialog_content = 0x5d20;
        public static final int block_canary_display_activity_label = 0x5d21;
        public static final int block_canary_no = 0x5d22;
        public static final int block_canary_notification_message = 0x5d23;
        public static final int block_canary_share_leak = 0x5d24;
        public static final int block_canary_share_stack_dump = 0x5d25;
        public static final int block_canary_share_with = 0x5d26;
        public static final int block_canary_yes = 0x5d27;
        public static final int bottom_sheet_behavior = 0x5d28;
        public static final int bottom_window_ask_text = 0x5d29;
        public static final int bottomsheet_action_expand_halfway = 0x5d2a;
        public static final int brvah_app_name = 0x5d2b;
        public static final int brvah_load_end = 0x5d2c;
        public static final int brvah_load_failed = 0x5d2d;
        public static final int brvah_loading = 0x5d2e;
        public static final int btn_delete = 0x5d2f;
        public static final int btn_dialog_cancel = 0x5d30;
        public static final int btn_dialog_ok = 0x5d31;
        public static final int btn_media = 0x5d32;
        public static final int btn_refresh_tips = 0x5d33;
        public static final int btn_stickers = 0x5d34;
        public static final int button_apply = 0x5d35;
        public static final int button_apply_default = 0x5d36;
        public static final int button_back = 0x5d37;
        public static final int button_ok = 0x5d38;
        public static final int button_original = 0x5d39;
        public static final int button_preview = 0x5d3a;
        public static final int button_sure = 0x5d3b;
        public static final int button_sure_default = 0x5d3c;
        public static final int camera_notice1 = 0x5d3d;
        public static final int camera_notice2 = 0x5d3e;
        public static final int camera_notice3 = 0x5d3f;
        public static final int cancelBtn = 0x5d40;
        public static final int category_all_round = 0x5d41;
        public static final int category_sort_choose = 0x5d42;
        public static final int category_sort_price = 0x5d43;
        public static final int category_sort_teacher_group_rating = 0x5d44;
        public static final int character_counter_content_description = 0x5d45;
        public static final int character_counter_overflowed_content_description = 0x5d46;
        public static final int character_counter_pattern = 0x5d47;
        public static final int chat_1401001 = 0x5d48;
        public static final int chat_1401002 = 0x5d49;
        public static final int chat_1401003 = 0x5d4a;
        public static final int chat_1401004 = 0x5d4b;
        public static final int chat_1402001 = 0x5d4c;
        public static final int chat_1402002 = 0x5d4d;
        public static final int chat_1403001 = 0x5d4e;
        public static final int chat_1404001 = 0x5d4f;
        public static final int chat_1404002 = 0x5d50;
        public static final int chat_1404003 = 0x5d51;
        public static final int chat_1404004 = 0x5d52;
        public static final int chat_1404005 = 0x5d53;
        public static final int chat_1404006 = 0x5d54;
        public static final int chat_1404007 = 0x5d55;
        public static final int chat_1404008 = 0x5d56;
        public static final int chat_1404009 = 0x5d57;
        public static final int chat_1404010 = 0x5d58;
        public static final int chat_1404011 = 0x5d59;
        public static final int chat_1404012 = 0x5d5a;
        public static final int chat_1404013 = 0x5d5b;
        public static final int chat_1404014 = 0x5d5c;
        public static final int chat_1404015 = 0x5d5d;
        /**
         * chat_1405 lands between chat_1404015 and chat_1406001 because comparison stops at the
         * first differing character. '5' is after '4' and before '6', regardless of the shorter
         * length of this name.
         */
        public static final int chat_1405 = 0x5d5e;
        public static final int chat_1406001 = 0x5d5f;
        public static final int chat_1407001 = 0x5d60;
        public static final int chat_1407002 = 0x5d61;
        public static final int chat_1407003 = 0x5d62;
        public static final int chat_1407004 = 0x5d63;
        public static final int chat_1407005 = 0x5d64;
        public static final int chat_1407006 = 0x5d65;
        public static final int chat_1407007 = 0x5d66;
        public static final int chat_1407008 = 0x5d67;
        public static final int chat_1408001 = 0x5d68;
        public static final int chat_1408002 = 0x5d69;
        public static final int chat_1408003 = 0x5d6a;
        public static final int chat_1408004 = 0x5d6b;
        public static final int chat_1408005 = 0x5d6c;
        public static final int chat_1408006 = 0x5d6d;
        public static final int chat_1408007 = 0x5d6e;
        public static final int chat_1408008 = 0x5d6f;
        public static final int chat_1408009 = 0x5d70;
        public static final int chat_1408010 = 0x5d71;
        public static final int chat_1409001 = 0x5d72;
        public static final int chat_1409002 = 0x5d73;
        public static final int chat_1410001 = 0x5d74;
        public static final int chat_1411001 = 0x5d75;
        public static final int chat_1411002 = 0x5d76;
        public static final int chat_1411003 = 0x5d77;
        public static final int chat_all_ban_tip = 0x5d78;
        public static final int chat_announce = 0x5d79;
        public static final int chat_ban_tip = 0x5d7a;
        public static final int chat_record = 0x5d7b;
        public static final int chat_remove_ban_tip = 0x5d7c;
        public static final int chat_room_dissolve_ban_tip = 0x5d7d;
        public static final int chat_room_tip = 0x5d7e;
        public static final int chat_search_title_cancel_text = 0x5d7f;
        public static final int check_update = 0x5d80;
        public static final int chip_text = 0x5d81;
        public static final int choose_city = 0x5d82;
        public static final int clear_text_end_icon_content_description = 0x5d83;
        public static final int click_04_09_018 = 0x5d84;
        public static final int click_05_133_001 = 0x5d85;
        public static final int click_05_133_002 = 0x5d86;
        public static final int click_05_134_001 = 0x5d87;
        public static final int click_05_136_001 = 0x5d88;
        public static final int click_05_137_001 = 0x5d89;
        public static final int click_05_138_001 = 0x5d8a;
        public static final int click_05_138_002 = 0x5d8b;
        public static final int click_05_138_003 = 0x5d8c;
        public static final int click_05_143_001 = 0x5d8d;
        public static final int click_05_145_001 = 0x5d8e;
        public static final int click_08_48_001 = 0x5d8f;
        public static final int click_12_02_013 = 0x5d90;
        public static final int click_18_02_001 = 0x5d91;
        public static final int closing_file = 0x5d92;
        public static final int combine_video_message = 0x5d93;
        public static final int commit_homework = 0x5d94;
        public static final int common_09901001 = 0x5d95;
        public static final int common_09901002 = 0x5d96;
        public static final int common_09902001 = 0x5d97;
        public static final int common_09902002 = 0x5d98;
        public static final int common_09902003 = 0x5d99;
        public static final int common_allow = 0x5d9a;
        public static final int common_app_name = 0x5d9b;
        public static final int common_app_permission_desc = 0x5d9c;
        public static final int common_are_you_sure_log_out = 0x5d9d;
        public static final int common_are_you_sure_to_delete = 0x5d9e;
        public static final int common_area = 0x5d9f;
        public static final int common_avatar = 0x5da0;
        public static final int common_backto_video = 0x5da1;
        public static final int common_batch_tips = 0x5da2;
        public static final int common_birthday = 0x5da3;
        public static final int common_camera = 0x5da4;
        public static final int common_camera_error_server = 0x5da5;
        /**
         * Highest string value. 0x5da6 - 0x5c89 = 0x11d = 285, so the class holds 286 consecutive
         * entries.
         */
        public static final int common_camera_example_tips = 0x5da6;
    }
}
