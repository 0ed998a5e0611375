package com.garrora.publish.business.main;

/**
 * All fields here are static final int values set from literals, so Java treats them as
 * compile-time constants and copies them into every class that reads them. Changing a number here
 * has no effect on a class compiled against the old value until that class is recompiled too. The
 * same property lets these fields serve as switch case labels.
 */
public final class R2 {
  /**
   * Within this class, the values rise by exactly one per field, in the ASCII order of the field
   * names. The range runs from 0x65f7 to 0x66ac. 0x66ac − 0x65f7 = 0xb5 = 181, so there are 182
   * fields and no gaps. A new name placed in sorted position would break either that order or that
   * contiguity, because every later value is already taken.
   */
  public static final class style {
    /**
     * In ASCII, uppercase letters sort before lowercase ones. That is why login_App_Base comes
     * before the names that start with lowercase letters after "login_".
     */
    public static final int login_App_Base=0x65f7;

    public static final int main_title_16text_black77_style=0x65f8;

    public static final int main_title_16text_style=0x65f9;

    public static final int main_title_text_style=0x65fa;

    public static final int market_intelEvaluationTheme=0x65fb;

    public static final int picker_view_scale_anim=0x65fc;

    public static final int picker_view_slide_anim=0x65fd;

    public static final int pop_win_share_anim_style=0x65fe;

    public static final int popwin_anim_style=0x65ff;

    public static final int popwin_photo_detail_anim_style=0x6600;

    public static final int question_fill_inblank=0x6601;

    public static final int style_login_backgroud=0x6602;

    public static final int style_login_btn=0x6603;

    public static final int style_login_edit_text=0x6604;

    public static final int style_permission_compat=0x6605;

    public static final int style_resident_course_bottom=0x6606;

    public static final int style_resident_course_day_108=0x6607;

    public static final int style_resident_course_day_64=0x6608;

    public static final int style_resident_course_day_96=0x6609;

    public static final int style_resident_course_goto_108=0x660a;

    public static final int style_resident_course_goto_64=0x660b;

    public static final int style_resident_course_goto_96=0x660c;

    public static final int style_resident_course_left_108=0x660d;

    public static final int style_resident_course_left_64=0x660e;

    public static final int style_resident_course_left_96=0x660f;

    public static final int style_resident_course_showday=0x6610;

    public static final int style_resident_course_subject=0x6611;

    public static final int style_resident_course_time=0x6612;

    public static final int style_resident_course_time_64=0x6613;

    public static final int style_resident_course_timer=0x6614;

    public static final int style_resident_course_title=0x6615;

    public static final int style_resident_course_title_64=0x6616;

    public static final int style_resident_task_line=0x6617;

    public static final int style_search_edittext=0x6618;

    public static final int text_bold=0x6619;

    /**
     * Hex parts of the names sort by raw character codes, so digits come before uppercase and
     * uppercase comes before lowercase. For example, 3bafda, 999999, EA3C10 and ff4343 follow each
     * other at 0x661b, 0x661c, 0x661d and 0x661e.
     */
    public static final int text_font10_32b16c_style=0x661a;

    public static final int text_font10_3bafda_style=0x661b;

    public static final int text_font10_999999_style=0x661c;

    public static final int text_font10_EA3C10_style=0x661d;

    public static final int text_font10_ff4343_style=0x661e;

    public static final int text_font10_ffffff_style=0x661f;

    public static final int text_font11_007aff_style=0x6620;

    public static final int text_font11_14607F_style=0x6621;

    public static final int text_font11_20abff_style=0x6622;

    public static final int text_font11_333333_style=0x6623;

    public static final int text_font11_666666_style=0x6624;

    public static final int text_font11_999999_style=0x6625;

    public static final int text_font11_EA3C10_style=0x6626;

    public static final int text_font11_a0a0a0_style=0x6627;

    public static final int text_font11_f13232_style=0x6628;

    public static final int text_font11_ff4343_style=0x6629;

    public static final int text_font11_ffffff_style=0x662a;

    public static final int text_font12_01b2fc_style=0x662b;

    public static final int text_font12_212831_style=0x662c;

    public static final int text_font12_32b16c_style=0x662d;

    public static final int text_font12_333333_style=0x662e;

    public static final int text_font12_3bafda_style=0x662f;

    public static final int text_font12_666666_style=0x6630;

    public static final int text_font12_999999_style=0x6631;

    public static final int text_font12_E02727_style=0x6632;

    public static final int text_font12_a0a0a0_style=0x6633;

    public static final int text_font12_c37a2c_style=0x6634;

    public static final int text_font12_e74c3c_style=0x6635;

    public static final int text_font12_ff4343_style=0x6636;

    public static final int text_font12_ffffff_style=0x6637;

    /**
     * text_font135_ffffff_style sits after every text_font12_ name and before the text_font13_
     * names. In ASCII, '5' (0x35) sorts below '_' (0x5f), so "text_font135" ranks ahead of
     * "text_font13_".
     */
    public static final int text_font135_ffffff_style=0x6638;

    public static final int text_font13_007aff_style=0x6639;

    public static final int text_font13_20abff_style=0x663a;

    public static final int text_font13_212831_style=0x663b;

    public static final int text_font13_2a2a2a_style=0x663c;

    public static final int text_font13_333333_bold_style=0x663d;

    public static final int text_font13_333333_style=0x663e;

    public static final int text_font13_666666_style=0x663f;

    public static final int text_font13_944009_style=0x6640;

    public static final int text_font13_999999_style=0x6641;

    public static final int text_font13_E02727_style=0x6642;

    public static final int text_font13_a0a0a0_style=0x6643;

    public static final int text_font13_f13232_style=0x6644;

    public static final int text_font13_ff4343_style=0x6645;

    public static final int text_font13_ffffff_style=0x6646;

    public static final int text_font14_20abff_style=0x6647;

    public static final int text_font14_212831_style=0x6648;

    public static final int text_font14_32b16c_style=0x6649;

    public static final int text_font14_333333_style=0x664a;

    public static final int text_font14_3bafda_style=0x664b;

    public static final int text_font14_666666_style=0x664c;

    public static final int text_font14_878e9a_style=0x664d;

    public static final int text_font14_999999_style=0x664e;

    public static final int text_font14_a0a0a0_style=0x664f;

    public static final int text_font14_e74c3c_style=0x6650;

    public static final int text_font14_f0773c_style=0x6651;

    public static final int text_font14_f13232_style=0x6652;

    public static final int text_font14_f9f9f9_style=0x6653;

    public static final int text_font14_ff0000_style=0x6654;

    public static final int text_font14_ff4343_style=0x6655;

    public static final int text_font14_ffffff_style=0x6656;

    public static final int text_font15_333333_style=0x6657;

    public static final int text_font15_E02727_style=0x6658;

    public static final int text_font15_ffffff_style=0x6659;

    public static final int text_font16_007aff_style=0x665a;

    public static final int text_font16_20abff_style=0x665b;

    public static final int text_font16_212831_style=0x665c;

    public static final int text_font16_32b16c_style=0x665d;

    public static final int text_font16_333333_bold_style=0x665e;

    public static final int text_font16_333333_style=0x665f;

    public static final int text_font16_3bafda_style=0x6660;

    public static final int text_font16_666666_style=0x6661;

    public static final int text_font16_999999_style=0x6662;

    public static final int text_font16_E02727_style=0x6663;

    public static final int text_font16_FF903D_style=0x6664;

    public static final int text_font16_a0a0a0_style=0x6665;

    public static final int text_font16_f13232_style=0x6666;

    public static final int text_font16_ff0000_style=0x6667;

    public static final int text_font16_ff4343_style=0x6668;

    public static final int text_font16_fffefe_style=0x6669;

    public static final int text_font16_ffffff_blod_style=0x666a;

    public static final int text_font16_ffffff_style=0x666b;

    public static final int text_font17_333333_bold_style=0x666c;

    public static final int text_font17_333333_style=0x666d;

    public static final int text_font17_666666_style=0x666e;

    public static final int text_font17_f0773c_style=0x666f;

    public static final int text_font17_f13232_style=0x6670;

    public static final int text_font17_ffffff_bold_style=0x6671;

    public static final int text_font17_ffffff_style=0x6672;

    public static final int text_font18_20abff_bold_style=0x6673;

    public static final int text_font18_20abff_style=0x6674;

    public static final int text_font18_333333_bold_style=0x6675;

    public static final int text_font18_333333_style=0x6676;

    public static final int text_font18_666666_bold_style=0x6677;

    public static final int text_font18_a0a0a0_style=0x6678;

    public static final int text_font18_e74c3c_style=0x6679;

    public static final int text_font18_f13232_bold_style=0x667a;

    public static final int text_font18_ff0000_style=0x667b;

    public static final int text_font18_ffffff_bold_style=0x667c;

    public static final int text_font18_ffffff_style=0x667d;

    public static final int text_font20_20abff_style=0x667e;

    public static final int text_font20_333333_style=0x667f;

    public static final int text_font20_a0a0a0_style=0x6680;

    public static final int text_font20_e74c3c_style=0x6681;

    public static final int text_font20_f13232_style=0x6682;

    public static final int text_font20_ff0000_style=0x6683;

    public static final int text_font20_ff4343_style=0x6684;

    public static final int text_font20_ffffff_blod_style=0x6685;

    public static final int text_font20_ffffff_style=0x6686;

    public static final int text_font22_333333_style=0x6687;

    public static final int text_font24_f13232_bold_style=0x6688;

    public static final int text_font25_000000_style=0x6689;

    public static final int text_font25_333333_style=0x668a;

    public static final int text_font25_A0A0A0_style=0x668b;

    public static final int text_font25_FF4343_style=0x668c;

    public static final int text_font25_black_bold_style=0x668d;

    public static final int text_font25_f13232_style=0x668e;

    public static final int text_font25_ffffff_bold_style=0x668f;

    public static final int text_font25_ffffff_style=0x6690;

    public static final int text_font30_333333_bold_style=0x6691;

    public static final int text_font30_dcdcdc_bold_style=0x6692;

    public static final int text_font40_333333_style=0x6693;

    public static final int text_font40_f13232_style=0x6694;

    public static final int text_font40_ff0000_style=0x6695;

    public static final int text_font50_white_bold_style=0x6696;

    public static final int text_font50_white_style=0x6697;

    public static final int text_normal=0x6698;

    public static final int text_style=0x6699;

    public static final int text_style_chat__name_style=0x669a;

    /**
     * textfont10_a0a0a0_style comes after text_style_chat__name_style because '_' (0x5f) sorts
     * below 'f' (0x66). The two "textfont" names therefore sit apart from the "text_font" group.
     */
    public static final int textfont10_a0a0a0_style=0x669b;

    public static final int textfont25_20abff_style=0x669c;

    /**
     * title_Theme precedes title_text_19_333333_style because 'T' (0x54) sorts below 't' (0x74).
     */
    public static final int title_Theme=0x669d;

    public static final int title_text_19_333333_style=0x669e;

    public static final int title_text_19_ffffff_style=0x669f;

    public static final int title_text_20_333333_style=0x66a0;

    public static final int title_text_style=0x66a1;

    public static final int txt_normal=0x66a2;

    public static final int upsdkDlDialog=0x66a3;

    public static final int video_NewActionSheetDialogAnimation=0x66a4;

    public static final int video_baseRemindDialog=0x66a5;

    public static final int video_player_seekbar=0x66a6;

    public static final int video_player_seekbar_common=0x66a7;

    public static final int video_player_seekbar_intelligence=0x66a8;

    public static final int video_player_seekbar_shop=0x66a9;

    public static final int video_subject_page_live_playtime_style=0x66aa;

    public static final int white_loading_lottie=0x66ab;

    /**
     * windowTitleBackground is the last and largest style value, 0x66ac. A field added after it
     * would take 0x66ad and still keep the run contiguous.
     */
    public static final int windowTitleBackground=0x66ac;

  }
  /**
   * The same rule holds here: values rise by one in ASCII name order. They start at 0x5a3d and end
   * at 0x5b51. 0x5b51 − 0x5a3d = 0x114 = 276, so there are 277 fields. This whole range lies below
   * the style range starting at 0x65f7, so no value appears in both nested classes.
   */
  public static final class string {
    /**
     * ACCOUNT_TYPE, ThreeLevelBottomSheetBehavior and TopBottomSheetBehavior lead the list because
     * their first letters are uppercase. 'A' (0x41) and 'T' (0x54) both sort below every lowercase
     * letter.
     */
    public static final int ACCOUNT_TYPE=0x5a3d;

    public static final int ThreeLevelBottomSheetBehavior=0x5a3e;

    public static final int TopBottomSheetBehavior=0x5a3f;

    public static final int abc_action_bar_home_description=0x5a40;

    public static final int abc_action_bar_home_description_format=0x5a41;

    public static final int abc_action_bar_home_subtitle_description_format=0x5a42;

    public static final int abc_action_bar_up_description=0x5a43;

    public static final int abc_action_menu_overflow_description=0x5a44;

    public static final int abc_action_mode_done=0x5a45;

    public static final int abc_activity_chooser_view_see_all=0x5a46;

    public static final int abc_activitychooserview_choose_application=0x5a47;

    public static final int abc_capital_off=0x5a48;

    public static final int abc_capital_on=0x5a49;

    public static final int abc_font_family_body_1_material=0x5a4a;

    public static final int abc_font_family_body_2_material=0x5a4b;

    public static final int abc_font_family_button_material=0x5a4c;

    public static final int abc_font_family_caption_material=0x5a4d;

    public static final int abc_font_family_display_1_material=0x5a4e;

    public static final int abc_font_family_display_2_material=0x5a4f;

    public static final int abc_font_family_display_3_material=0x5a50;

    public static final int abc_font_family_display_4_material=0x5a51;

    public static final int abc_font_family_headline_material=0x5a52;

    public static final int abc_font_family_menu_material=0x5a53;

    public static final int abc_font_family_subhead_material=0x5a54;

    public static final int abc_font_family_title_material=0x5a55;

    public static final int abc_menu_alt_shortcut_label=0x5a56;

    public static final int abc_menu_ctrl_shortcut_label=0x5a57;

    public static final int abc_menu_delete_shortcut_label=0x5a58;

    public static final int abc_menu_enter_shortcut_label=0x5a59;

    public static final int abc_menu_function_shortcut_label=0x5a5a;

    public static final int abc_menu_meta_shortcut_label=0x5a5b;

    public static final int abc_menu_shift_shortcut_label=0x5a5c;

    public static final int abc_menu_space_shortcut_label=0x5a5d;

    public static final int abc_menu_sym_shortcut_label=0x5a5e;

    public static final int abc_prepend_shortcut_label=0x5a5f;

    public static final int abc_search_hint=0x5a60;

    public static final int abc_searchview_description_clear=0x5a61;

    public static final int abc_searchview_description_query=0x5a62;

    public static final int abc_searchview_description_search=0x5a63;

    public static final int abc_searchview_description_submit=0x5a64;

    public static final int abc_searchview_description_voice=0x5a65;

    public static final int abc_shareactionprovider_share_with=0x5a66;

    public static final int abc_shareactionprovider_share_with_application=0x5a67;

    public static final int abc_toolbar_collapse_description=0x5a68;

    public static final int about_app=0x5a69;

    public static final int accessibility_role_button=0x5a6a;

    public static final int accessibility_role_image=0x5a6b;

    public static final int accessibility_role_input=0x5a6c;

    public static final int accessibility_role_key=0x5a6d;

    public static final int accessibility_role_link=0x5a6e;

    public static final int accessibility_role_search=0x5a6f;

    public static final int accessibility_role_switch=0x5a70;

    public static final int accessibility_role_text=0x5a71;

    public static final int accs_permission_description=0x5a72;

    public static final int accs_permission_label=0x5a73;

    /**
     * Names that differ only in trailing digits, such as advertise_09904001 to advertise_09904004,
     * sort as text, not as numbers. Here the text order and the numeric order agree only because
     * every digit suffix has the same length.
     */
    public static final int advertise_09904001=0x5a74;

    public static final int advertise_09904002=0x5a75;

    public static final int advertise_09904003=0x5a76;

    public static final int advertise_09904004=0x5a77;

    public static final int ag_sdk_cbg_root=0x5a78;

    public static final int again_submit=0x5a79;

    public static final int agoo_permission_description=0x5a7a;

    public static final int agoo_permission_label=0x5a7b;

    public static final int album_name_all=0x5a7c;

    public static final int album_text_view_text=0x5a7d;

    public static final int alert_cunchuka_no_exit=0x5a7e;

    public static final int alert_photo_qingxidu=0x5a7f;

    public static final int alert_teacher_title=0x5a80;

    public static final int alivc_player_tip_last_video=0x5a81;

    public static final int aliyun_accs_channel_process=0x5a82;

    public static final int aliyun_accs_target_process=0x5a83;

    public static final int all_star_unselect=0x5a84;

    public static final int answer_counts_full_toast_text=0x5a85;

    public static final int answer_entrance_text=0x5a86;

    public static final int answer_question=0x5a87;

    public static final int answer_question_text=0x5a88;

    public static final int answer_suprise_text=0x5a89;

    public static final int app_09902004=0x5a8a;

    public static final int app_09902005=0x5a8b;

    public static final int app_09902006=0x5a8c;

    public static final int app_09902007=0x5a8d;

    public static final int app_09904001=0x5a8e;

    public static final int app_09904002=0x5a8f;

    public static final int app_09904003=0x5a90;

    public static final int app_09905001=0x5a91;

    public static final int app_09905002=0x5a92;

    public static final int app_09905003=0x5a93;

    public static final int app_09906001=0x5a94;

    public static final int app_1601001=0x5a95;

    public static final int app_1601002=0x5a96;

    public static final int app_1601003=0x5a97;

    public static final int app_1601004=0x5a98;

    public static final int app_1601005=0x5a99;

    public static final int app_1601006=0x5a9a;

    public static final int app_common_txt=0x5a9b;

    public static final int app_common_txt_long=0x5a9c;

    public static final int app_home_discover=0x5a9d;

    public static final int app_home_mine=0x5a9e;

    public static final int app_name=0x5a9f;

    public static final int app_name_cainutilslibrary=0x5aa0;

    public static final int app_name_cameralibrary=0x5aa1;

    public static final int app_update_background_downloading=0x5aa2;

    public static final int app_update_click_hint=0x5aa3;

    public static final int app_update_continue_downloading=0x5aa4;

    public static final int app_update_dialog_new=0x5aa5;

    public static final int app_update_dialog_progress=0x5aa6;

    public static final int app_update_download_completed=0x5aa7;

    public static final int app_update_download_error=0x5aa8;

    public static final int app_update_download_error_no_space=0x5aa9;

    public static final int app_update_download_no_net=0x5aaa;

    public static final int app_update_start_downloading=0x5aab;

    public static final int app_update_web_download=0x5aac;

    public static final int appbar_scrolling_view_behavior=0x5aad;

    public static final int ask_for_join_in_room=0x5aae;

    public static final int ask_reason_tip=0x5aaf;

    public static final int ask_room_request_hit=0x5ab0;

    public static final int audit_class_room=0x5ab1;

    public static final int aui_video_list_coming_soon=0x5ab2;

    public static final int aweme_loading=0x5ab3;

    public static final int aweme_open_dialog_cancel=0x5ab4;

    public static final int aweme_open_dialog_confirm=0x5ab5;

    public static final int aweme_open_error_tips_cancel=0x5ab6;

    public static final int aweme_open_network_error_confirm=0x5ab7;

    public static final int aweme_open_network_error_tips=0x5ab8;

    public static final int aweme_open_network_error_title=0x5ab9;

    public static final int aweme_open_request_click_to_retry=0x5aba;

    public static final int aweme_open_request_error=0x5abb;

    public static final int aweme_open_ssl_cancel=0x5abc;

    public static final int aweme_open_ssl_continue=0x5abd;

    public static final int aweme_open_ssl_error=0x5abe;

    public static final int aweme_open_ssl_expired=0x5abf;

    public static final int aweme_open_ssl_mismatched=0x5ac0;

    public static final int aweme_open_ssl_notyetvalid=0x5ac1;

    public static final int aweme_open_ssl_ok=0x5ac2;

    public static final int aweme_open_ssl_untrusted=0x5ac3;

    public static final int aweme_open_ssl_warning=0x5ac4;

    public static final int aweme_open_web_auth_cancel=0x5ac5;

    public static final int back_order_pay=0x5ac6;

    public static final int back_pressed_message=0x5ac7;

    public static final int bad_brightness=0x5ac8;

    public static final int bad_eye_openness=0x5ac9;

    public static final int bad_pitch=0x5aca;

    public static final int bad_quality=0x5acb;

    public static final int bad_yaw=0x5acc;

    public static final int banner_adapter_null_error=0x5acd;

    public static final int banner_adapter_use_error=0x5ace;

    public static final int blink_openness=0x5acf;

    public static final int block_canary_block_list_title=0x5ad0;

    public static final int block_canary_class_has_blocked=0x5ad1;

    public static final int block_canary_delete=0x5ad2;

    public static final int block_canary_delete_all=0x5ad3;

    public static final int block_canary_delete_all_dialog_content=0x5ad4;

    public static final int block_canary_display_activity_label=0x5ad5;

    public static final int block_canary_no=0x5ad6;

    public static final int block_canary_notification_message=0x5ad7;

    public static final int block_canary_share_leak=0x5ad8;

    public static final int block_canary_share_stack_dump=0x5ad9;

    public static final int block_canary_share_with=0x5ada;

    public static final int block_canary_yes=0x5adb;

    public static final int bottom_sheet_behavior=0x5adc;

    public static final int bottom_window_ask_text=0x5add;

    public static final int bottomsheet_action_expand_halfway=0x5ade;

    public static final int brvah_app_name=0x5adf;

    public static final int brvah_load_end=0x5ae0;

    public static final int brvah_load_failed=0x5ae1;

    public static final int brvah_loading=0x5ae2;

    public static final int btn_delete=0x5ae3;

    public static final int btn_dialog_cancel=0x5ae4;

    public static final int btn_dialog_ok=0x5ae5;

    public static final int btn_media=0x5ae6;

    public static final int btn_refresh_tips=0x5ae7;

    public static final int btn_stickers=0x5ae8;

    public static final int button_apply=0x5ae9;

    public static final int button_apply_default=0x5aea;

    public static final int button_back=0x5aeb;

    public static final int button_ok=0x5aec;

    public static final int button_original=0x5aed;

    public static final int button_preview=0x5aee;

    public static final int button_sure=0x5aef;

    public static final int button_sure_default=0x5af0;

    public static final int camera_notice1=0x5af1;

    public static final int camera_notice2=0x5af2;

    public static final int camera_notice3=0x5af3;

    public static final int cancelBtn=0x5af4;

    public static final int category_all_round=0x5af5;

    public static final int category_sort_choose=0x5af6;

    public static final int category_sort_price=0x5af7;

    public static final int category_sort_teacher_group_rating=0x5af8;

    public static final int character_counter_content_description=0x5af9;

    public static final int character_counter_overflowed_content_description=0x5afa;

    public static final int character_counter_pattern=0x5afb;

    public static final int chat_1401001=0x5afc;

    public static final int chat_1401002=0x5afd;

    public static final int chat_1401003=0x5afe;

    public static final int chat_1401004=0x5aff;

    public static final int chat_1402001=0x5b00;

    public static final int chat_1402002=0x5b01;

    public static final int chat_1403001=0x5b02;

    public static final int chat_1404001=0x5b03;

    public static final int chat_1404002=0x5b04;

    public static final int chat_1404003=0x5b05;

    public static final int chat_1404004=0x5b06;

    public static final int chat_1404005=0x5b07;

    public static final int chat_1404006=0x5b08;

    public static final int chat_1404007=0x5b09;

    public static final int chat_1404008=0x5b0a;

    public static final int chat_1404009=0x5b0b;

    public static final int chat_1404010=0x5b0c;

    public static final int chat_1404011=0x5b0d;

    public static final int chat_1404012=0x5b0e;

    public static final int chat_1404013=0x5b0f;

    public static final int chat_1404014=0x5b10;

    public static final int chat_1404015=0x5b11;

    /**
     * chat_1405 is shorter than the seven-digit chat_ names around it. It still lands between
     * chat_1404015 and chat_1406001 because the comparison stops at the first differing character,
     * '5' against '4' or '6'. Its value, 0x5b12, fits the one-step sequence.
     */
    public static final int chat_1405=0x5b12;

    public static final int chat_1406001=0x5b13;

    public static final int chat_1407001=0x5b14;

    public static final int chat_1407002=0x5b15;

    public static final int chat_1407003=0x5b16;

    public static final int chat_1407004=0x5b17;

    public static final int chat_1407005=0x5b18;

    public static final int chat_1407006=0x5b19;

    public static final int chat_1407007=0x5b1a;

    public static final int chat_1407008=0x5b1b;

    public static final int chat_1408001=0x5b1c;

    public static final int chat_1408002=0x5b1d;

    public static final int chat_1408003=0x5b1e;

    public static final int chat_1408004=0x5b1f;

    public static final int chat_1408005=0x5b20;

    public static final int chat_1408006=0x5b21;

    public static final int chat_1408007=0x5b22;

    public static final int chat_1408008=0x5b23;

    public static final int chat_1408009=0x5b24;

    public static final int chat_1408010=0x5b25;

    public static final int chat_1409001=0x5b26;

    public static final int chat_1409002=0x5b27;

    public static final int chat_1410001=0x5b28;

    public static final int chat_1411001=0x5b29;

    public static final int chat_1411002=0x5b2a;

    public static final int chat_1411003=0x5b2b;

    public static final int chat_all_ban_tip=0x5b2c;

    public static final int chat_announce=0x5b2d;

    public static final int chat_ban_tip=0x5b2e;

    public static final int chat_record=0x5b2f;

    public static final int chat_remove_ban_tip=0x5b30;

    public static final int chat_room_dissolve_ban_tip=0x5b31;

    public static final int chat_room_tip=0x5b32;

    public static final int chat_search_title_cancel_text=0x5b33;

    public static final int check_update=0x5b34;

    public static final int chip_text=0x5b35;

    public static final int choose_city=0x5b36;

    public static final int clear_text_end_icon_content_description=0x5b37;

    /**
     * The click_ names follow the same character-by-character order. "click_04" precedes
     * "click_05", and "click_08_48_001" precedes "click_12_02_013", whatever the segments mean
     * numerically.
     */
    public static final int click_04_09_018=0x5b38;

    public static final int click_05_133_001=0x5b39;

    public static final int click_05_133_002=0x5b3a;

    public static final int click_05_134_001=0x5b3b;

    public static final int click_05_136_001=0x5b3c;

    public static final int click_05_137_001=0x5b3d;

    public static final int click_05_138_001=0x5b3e;

    public static final int click_05_138_002=0x5b3f;

    public static final int click_05_138_003=0x5b40;

    public static final int click_05_143_001=0x5b41;

    public static final int click_05_145_001=0x5b42;

    public static final int click_08_48_001=0x5b43;

    public static final int click_12_02_013=0x5b44;

    public static final int click_18_02_001=0x5b45;

    public static final int closing_file=0x5b46;

    public static final int combine_video_message=0x5b47;

    public static final int commit_homework=0x5b48;

    public static final int common_09901001=0x5b49;

    public static final int common_09901002=0x5b4a;

    public static final int common_09902001=0x5b4b;

    public static final int common_09902002=0x5b4c;

    public static final int common_09902003=0x5b4d;

    public static final int common_allow=0x5b4e;

    public static final int common_app_name=0x5b4f;

    public static final int common_app_permission_desc=0x5b50;

    /**
     * common_are_you_sure_log_out is the last and largest string value, 0x5b51. Any field appended
     * after it continues at 0x5b52.
     */
    public static final int common_are_you_sure_log_out=0x5b51;

  }
}
