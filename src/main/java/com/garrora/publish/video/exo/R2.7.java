package com.garrora.publish.video.exo;

/**
 * Holds only compile-time int constants, grouped by nested type. Every field is static final and
 * set from a literal, so javac copies the value into each class that reads it. Changing a number
 * here does not reach callers that are already compiled until those callers are rebuilt as well.
 * The class is final and declares no instance members, so it acts only as a namespace.
 */
public final class R2
{
	/**
	 * The nested type name is lowercase, so references read as R2.string.name. Each field is a
	 * constant expression, so it can appear in annotation arguments and in switch case labels,
	 * where a non-final field would be rejected.
	 */
	public static final class string
	{
		/**
		 * Values go up by exactly one per line in declaration order. They start at 0x5ECC (24268)
		 * and end at 0x607F (24703) on the last field. Since 0x607F - 0x5ECC = 435, the 436 fields
		 * fill that range with no gap and no repeat. No two names share a value, so each value
		 * maps back to exactly one name.
		 */
		public static final int main_user_equity_open_card = 0x5ECC;
		public static final int main_user_equity_surplus = 0x5ECD;
		public static final int main_user_expire_time = 0x5ECE;
		public static final int main_user_feedback_msg_num_tip = 0x5ECF;
		public static final int main_user_go_study_text = 0x5ED0;
		public static final int main_user_info_perfect_i_have_select = 0x5ED1;
		public static final int main_user_info_perfect_next_step = 0x5ED2;
		public static final int main_user_info_perfect_select_2_6_tags = 0x5ED3;
		public static final int main_user_info_perfect_select_book = 0x5ED4;
		public static final int main_user_info_perfect_select_book_tips = 0x5ED5;
		public static final int main_user_info_perfect_select_grade = 0x5ED6;
		public static final int main_user_info_perfect_select_grade_tips = 0x5ED7;
		public static final int main_user_main_nocard_desc = 0x5ED8;
		public static final int main_user_number_99 = 0x5ED9;
		public static final int main_user_role_check_card_trips = 0x5EDA;
		public static final int main_user_role_check_name_trips = 0x5EDB;
		public static final int main_user_role_check_submit = 0x5EDC;
		public static final int main_user_role_check_success = 0x5EDD;
		public static final int main_user_search = 0x5EDE;
		public static final int main_user_search_find = 0x5EDF;
		public static final int main_user_search_find_hide = 0x5EE0;
		public static final int main_user_search_history = 0x5EE1;
		public static final int main_user_test_paper_explain = 0x5EE2;
		public static final int main_user_test_paper_have_expire = 0x5EE3;
		public static final int main_user_test_paper_remain_cards_number = 0x5EE4;
		public static final int main_user_web_title_agreement = 0x5EE5;
		public static final int main_user_web_title_rule = 0x5EE6;
		/**
		 * Names are sorted by character code, not by word. The underscore (0x5F) sorts before
		 * every lowercase letter, which is why main_userinfo_avatar_clip comes after
		 * main_user_web_title_rule.
		 */
		public static final int main_userinfo_avatar_clip = 0x5EE7;
		/**
		 * Ordering follows the spelling exactly as written. In main_userinfo_edit_niackname_tips
		 * the letters after "ni" are "ac", and in main_userinfo_edit_nickname they are "ck". Since
		 * 'a' precedes 'c', the first name sorts ahead. Any reference must use the identifier
		 * exactly as spelled here.
		 */
		public static final int main_userinfo_edit_niackname_tips = 0x5EE8;
		public static final int main_userinfo_edit_nickname = 0x5EE9;
		public static final int main_userinfo_title = 0x5EEA;
		public static final int main_verify_code_login = 0x5EEB;
		public static final int main_video_intro = 0x5EEC;
		public static final int main_young_guard_content = 0x5EED;
		public static final int main_young_guard_title = 0x5EEE;
		public static final int makeup_clear = 0x5EEF;
		public static final int man_home_page_book_daily = 0x5EF0;
		public static final int man_home_page_book_order_more = 0x5EF1;
		public static final int man_home_page_leads_preserve_num = 0x5EF2;
		public static final int man_home_page_pager_zone_join_pxx = 0x5EF3;
		public static final int man_home_page_remove_gift_trips = 0x5EF4;
		public static final int market_buy_now = 0x5EF5;
		public static final int market_coupon_detail = 0x5EF6;
		public static final int market_coupon_detail_bug_deliver = 0x5EF7;
		public static final int market_coupon_detail_bug_minus = 0x5EF8;
		public static final int market_coupon_detail_new_gift = 0x5EF9;
		public static final int market_coupon_detail_new_gift_tips = 0x5EFA;
		public static final int market_coupon_detail_platform_activity = 0x5EFB;
		public static final int market_coupon_detail_platform_preferential = 0x5EFC;
		public static final int market_coupon_discount = 0x5EFD;
		public static final int market_coupon_get_again = 0x5EFE;
		public static final int market_coupon_get_now = 0x5EFF;
		/**
		 * Crossing 0x5EFF to 0x5F00 (24319 to 24320) is an ordinary step of one. The low byte
		 * wraps while the run continues without a gap.
		 */
		public static final int market_coupon_hand_price = 0x5F00;
		public static final int market_coupon_money_symbol = 0x5F01;
		public static final int market_fake_live_click_retry = 0x5F02;
		public static final int market_fake_live_has_no_live = 0x5F03;
		public static final int market_fake_live_has_no_net = 0x5F04;
		public static final int market_fake_live_say_something = 0x5F05;
		public static final int market_goods_detail_head_image_item = 0x5F06;
		public static final int market_goods_detail_head_video_item = 0x5F07;
		public static final int market_recommend_text = 0x5F08;
		public static final int market_sale_no = 0x5F09;
		public static final int market_select_text = 0x5F0A;
		public static final int market_vedio_question_auto_close = 0x5F0B;
		public static final int market_video_equity_open_card = 0x5F0C;
		public static final int market_video_question_countdown = 0x5F0D;
		public static final int market_video_tip_interaction_button = 0x5F0E;
		public static final int market_video_tip_interaction_text = 0x5F0F;
		public static final int market_video_try_see_over_content = 0x5F10;
		public static final int material_clock_display_divider = 0x5F11;
		public static final int material_clock_toggle_content_description = 0x5F12;
		public static final int material_hour_selection = 0x5F13;
		public static final int material_hour_suffix = 0x5F14;
		public static final int material_minute_selection = 0x5F15;
		public static final int material_minute_suffix = 0x5F16;
		public static final int material_motion_easing_accelerated = 0x5F17;
		public static final int material_motion_easing_decelerated = 0x5F18;
		public static final int material_motion_easing_emphasized = 0x5F19;
		public static final int material_motion_easing_linear = 0x5F1A;
		public static final int material_motion_easing_standard = 0x5F1B;
		public static final int material_slider_range_end = 0x5F1C;
		public static final int material_slider_range_start = 0x5F1D;
		public static final int material_timepicker_am = 0x5F1E;
		public static final int material_timepicker_clock_mode_description = 0x5F1F;
		public static final int material_timepicker_hour = 0x5F20;
		public static final int material_timepicker_minute = 0x5F21;
		public static final int material_timepicker_pm = 0x5F22;
		public static final int material_timepicker_select_time = 0x5F23;
		public static final int material_timepicker_text_input_mode_description = 0x5F24;
		public static final int message_box_btn_cancel_tip = 0x5F25;
		public static final int message_box_btn_confirm = 0x5F26;
		public static final int message_box_btn_exit = 0x5F27;
		public static final int message_box_btn_i_know = 0x5F28;
		public static final int message_box_btn_ok_tip = 0x5F29;
		public static final int message_box_btn_retry_exit = 0x5F2A;
		public static final int message_box_btn_retry_ok = 0x5F2B;
		public static final int message_box_message_btn_retry_ok_time_out = 0x5F2C;
		public static final int message_box_message_exit_tip = 0x5F2D;
		public static final int message_box_message_network = 0x5F2E;
		public static final int message_box_message_not_support = 0x5F2F;
		public static final int message_box_message_operation_fail = 0x5F30;
		public static final int message_box_message_operation_time_out = 0x5F31;
		public static final int message_box_message_retry_face_scan = 0x5F32;
		public static final int message_box_message_retry_face_scan_time_out = 0x5F33;
		public static final int message_box_message_sys_error = 0x5F34;
		public static final int message_box_message_verify = 0x5F35;
		public static final int message_box_title_exit_tip = 0x5F36;
		public static final int message_box_title_network = 0x5F37;
		public static final int message_box_title_not_support = 0x5F38;
		public static final int message_box_title_operation_fail = 0x5F39;
		public static final int message_box_title_operation_time_out = 0x5F3A;
		public static final int message_box_title_retry_face_scan = 0x5F3B;
		public static final int message_box_title_retry_face_scan_time_out = 0x5F3C;
		public static final int message_box_title_sys_error = 0x5F3D;
		public static final int message_box_title_verify = 0x5F3E;
		public static final int mine_mygold_current_gold_num_text = 0x5F3F;
		public static final int mine_no_collection = 0x5F40;
		public static final int mine_no_detail_bll = 0x5F41;
		public static final int mine_no_setted_address = 0x5F42;
		public static final int mk_book_link_tip = 0x5F43;
		public static final int mk_content_empty_msg = 0x5F44;
		public static final int mk_continue_learning = 0x5F45;
		public static final int mk_five_seconds_goto_next = 0x5F46;
		public static final int mk_list_empty_msg = 0x5F47;
		public static final int mk_load_error = 0x5F48;
		public static final int mk_mobiaids_unit_count = 0x5F49;
		public static final int mk_popup_dot_content = 0x5F4A;
		public static final int mk_return_bookshelf = 0x5F4B;
		public static final int mk_return_list = 0x5F4C;
		public static final int mk_study_serious_very_good = 0x5F4D;
		public static final int module_error_load = 0x5F4E;
		public static final int msg_channel_no_data = 0x5F4F;
		public static final int msg_max_support_data_msg = 0x5F50;
		public static final int msg_no_support_trips = 0x5F51;
		public static final int mtrl_badge_numberless_content_description = 0x5F52;
		public static final int mtrl_chip_close_icon_content_description = 0x5F53;
		public static final int mtrl_exceed_max_badge_number_content_description = 0x5F54;
		public static final int mtrl_exceed_max_badge_number_suffix = 0x5F55;
		public static final int mtrl_picker_a11y_next_month = 0x5F56;
		public static final int mtrl_picker_a11y_prev_month = 0x5F57;
		public static final int mtrl_picker_announce_current_selection = 0x5F58;
		public static final int mtrl_picker_cancel = 0x5F59;
		public static final int mtrl_picker_confirm = 0x5F5A;
		public static final int mtrl_picker_date_header_selected = 0x5F5B;
		public static final int mtrl_picker_date_header_title = 0x5F5C;
		public static final int mtrl_picker_date_header_unselected = 0x5F5D;
		public static final int mtrl_picker_day_of_week_column_header = 0x5F5E;
		public static final int mtrl_picker_invalid_format = 0x5F5F;
		public static final int mtrl_picker_invalid_format_example = 0x5F60;
		public static final int mtrl_picker_invalid_format_use = 0x5F61;
		public static final int mtrl_picker_invalid_range = 0x5F62;
		public static final int mtrl_picker_navigate_to_year_description = 0x5F63;
		public static final int mtrl_picker_out_of_range = 0x5F64;
		public static final int mtrl_picker_range_header_only_end_selected = 0x5F65;
		public static final int mtrl_picker_range_header_only_start_selected = 0x5F66;
		public static final int mtrl_picker_range_header_selected = 0x5F67;
		public static final int mtrl_picker_range_header_title = 0x5F68;
		public static final int mtrl_picker_range_header_unselected = 0x5F69;
		public static final int mtrl_picker_save = 0x5F6A;
		public static final int mtrl_picker_text_input_date_hint = 0x5F6B;
		public static final int mtrl_picker_text_input_date_range_end_hint = 0x5F6C;
		public static final int mtrl_picker_text_input_date_range_start_hint = 0x5F6D;
		public static final int mtrl_picker_text_input_day_abbr = 0x5F6E;
		public static final int mtrl_picker_text_input_month_abbr = 0x5F6F;
		public static final int mtrl_picker_text_input_year_abbr = 0x5F70;
		public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x5F71;
		public static final int mtrl_picker_toggle_to_day_selection = 0x5F72;
		public static final int mtrl_picker_toggle_to_text_input_mode = 0x5F73;
		public static final int mtrl_picker_toggle_to_year_selection = 0x5F74;
		public static final int music_selection = 0x5F75;
		public static final int muti_permission_blue_style = 0x5F76;
		public static final int muti_permission_default_style = 0x5F77;
		public static final int muti_permission_green_style = 0x5F78;
		public static final int net_download_voice_error = 0x5F79;
		public static final int net_request_data_failed = 0x5F7A;
		public static final int net_request_error = 0x5F7B;
		public static final int network_error_and_check = 0x5F7C;
		public static final int networkkit_httpdns_domain = 0x5F7D;
		public static final int no_face = 0x5F7E;
		public static final int not_set = 0x5F7F;
		public static final int number_word_digits = 0x5F80;
		public static final int ocr_bottom_tips_back = 0x5F81;
		public static final int ocr_bottom_tips_front = 0x5F82;
		public static final int ocr_take_photo_back_tips = 0x5F83;
		public static final int ocr_take_photo_front_tips = 0x5F84;
		public static final int ocr_top_tips_back = 0x5F85;
		public static final int ocr_top_tips_front = 0x5F86;
		/**
		 * okBtn and saveBtn keep a capital letter, and Java identifiers are case sensitive, so
		 * references must match exactly. okBtn is the only name starting with "ok", so it follows
		 * ocr_top_tips_front simply because 'k' comes after 'c'.
		 */
		public static final int okBtn = 0x5F87;
		public static final int password_tip = 0x5F88;
		public static final int password_toggle_content_description = 0x5F89;
		public static final int path_password_eye = 0x5F8A;
		public static final int path_password_eye_mask_strike_through = 0x5F8B;
		public static final int path_password_eye_mask_visible = 0x5F8C;
		public static final int path_password_strike_through = 0x5F8D;
		public static final int permission_btn_next = 0x5F8E;
		public static final int permission_camera = 0x5F8F;
		public static final int permission_cancel = 0x5F90;
		public static final int permission_completed = 0x5F91;
		public static final int permission_cus_item_camera = 0x5F92;
		public static final int permission_cus_item_phone = 0x5F93;
		public static final int permission_cus_msg = 0x5F94;
		public static final int permission_cus_title = 0x5F95;
		public static final int permission_denied = 0x5F96;
		public static final int permission_denied_with_naac = 0x5F97;
		public static final int permission_dialog_msg = 0x5F98;
		public static final int permission_dialog_title = 0x5F99;
		public static final int permission_ensure = 0x5F9A;
		public static final int permission_go_to_setting = 0x5F9B;
		public static final int permission_location = 0x5F9C;
		public static final int permission_on_close = 0x5F9D;
		public static final int permission_rationale_message = 0x5F9E;
		public static final int permission_reject = 0x5F9F;
		public static final int permission_storage = 0x5FA0;
		public static final int permission_tips_description_msg = 0x5FA1;
		public static final int permission_tips_dialog = 0x5FA2;
		public static final int permission_tips_location_dialog = 0x5FA3;
		public static final int permission_title = 0x5FA4;
		/**
		 * The digits inside the personal_ names play no part in the values. personal_1301011 is
		 * 0x5FAF and personal_1301013 is 0x5FB0, so a suffix skipped in the name leaves no gap in
		 * the values. Values follow declaration order only.
		 */
		public static final int personal_1301001 = 0x5FA5;
		public static final int personal_1301002 = 0x5FA6;
		public static final int personal_1301003 = 0x5FA7;
		public static final int personal_1301004 = 0x5FA8;
		public static final int personal_1301005 = 0x5FA9;
		public static final int personal_1301006 = 0x5FAA;
		public static final int personal_1301007 = 0x5FAB;
		public static final int personal_1301008 = 0x5FAC;
		public static final int personal_1301009 = 0x5FAD;
		public static final int personal_1301010 = 0x5FAE;
		public static final int personal_1301011 = 0x5FAF;
		public static final int personal_1301013 = 0x5FB0;
		public static final int personal_1301014 = 0x5FB1;
		public static final int personal_1302002 = 0x5FB2;
		public static final int personal_1302006 = 0x5FB3;
		public static final int personal_1303001 = 0x5FB4;
		public static final int personal_1303002 = 0x5FB5;
		public static final int personal_1303003 = 0x5FB6;
		public static final int personal_1303004 = 0x5FB7;
		public static final int personal_1304001 = 0x5FB8;
		public static final int personal_1304002 = 0x5FB9;
		public static final int personal_1304003 = 0x5FBA;
		public static final int personal_1304004 = 0x5FBB;
		public static final int personal_1304005 = 0x5FBC;
		public static final int personal_1305007 = 0x5FBD;
		public static final int personal_1306001 = 0x5FBE;
		public static final int personal_1308001 = 0x5FBF;
		public static final int personal_1309001 = 0x5FC0;
		public static final int personal_1309002 = 0x5FC1;
		public static final int personal_1309003 = 0x5FC2;
		public static final int personal_1309004 = 0x5FC3;
		public static final int personal_1309005 = 0x5FC4;
		public static final int personal_1309006 = 0x5FC5;
		public static final int personal_1309007 = 0x5FC6;
		public static final int personal_1309008 = 0x5FC7;
		public static final int personal_1310001 = 0x5FC8;
		public static final int personal_1310002 = 0x5FC9;
		public static final int personal_1310003 = 0x5FCA;
		public static final int personal_1310004 = 0x5FCB;
		public static final int personal_1310005 = 0x5FCC;
		public static final int personal_1310006 = 0x5FCD;
		public static final int personal_1311001 = 0x5FCE;
		public static final int personal_1311002 = 0x5FCF;
		public static final int personal_1311003 = 0x5FD0;
		public static final int personal_1311004 = 0x5FD1;
		public static final int personal_1311005 = 0x5FD2;
		public static final int personal_1312001 = 0x5FD3;
		public static final int personal_1312002 = 0x5FD4;
		public static final int personal_1312003 = 0x5FD5;
		public static final int personal_1313001 = 0x5FD6;
		public static final int personal_1313002 = 0x5FD7;
		public static final int personal_1313003 = 0x5FD8;
		public static final int personal_1314001 = 0x5FD9;
		public static final int personal_1314002 = 0x5FDA;
		public static final int personal_1314003 = 0x5FDB;
		public static final int personal_1315001 = 0x5FDC;
		public static final int personal_1315002 = 0x5FDD;
		public static final int personal_1315003 = 0x5FDE;
		public static final int personal_1316001 = 0x5FDF;
		public static final int personal_1316002 = 0x5FE0;
		public static final int personal_1317001 = 0x5FE1;
		public static final int personal_1317002 = 0x5FE2;
		public static final int personal_1317003 = 0x5FE3;
		public static final int personal_1317004 = 0x5FE4;
		public static final int personal_1317005 = 0x5FE5;
		public static final int personal_1317006 = 0x5FE6;
		public static final int personal_1317007 = 0x5FE7;
		public static final int personal_1317008 = 0x5FE8;
		public static final int personal_1317009 = 0x5FE9;
		public static final int personal_1318001 = 0x5FEA;
		public static final int personal_1318002 = 0x5FEB;
		public static final int personal_1318003 = 0x5FEC;
		public static final int personal_1318004 = 0x5FED;
		public static final int personal_1318005 = 0x5FEE;
		public static final int personal_1318006 = 0x5FEF;
		public static final int personal_1318007 = 0x5FF0;
		public static final int personal_1319001 = 0x5FF1;
		public static final int personal_1319002 = 0x5FF2;
		public static final int photo_back_error = 0x5FF3;
		public static final int photo_fail = 0x5FF4;
		public static final int photo_grid_capture = 0x5FF5;
		public static final int photo_no_exist = 0x5FF6;
		public static final int photo_save_fail = 0x5FF7;
		public static final int photo_save_path_title = 0x5FF8;
		public static final int photo_select_delet = 0x5FF9;
		public static final int photo_select_send_text = 0x5FFA;
		public static final int pickerview_cancel = 0x5FFB;
		public static final int pickerview_day = 0x5FFC;
		public static final int pickerview_hours = 0x5FFD;
		public static final int pickerview_minutes = 0x5FFE;
		public static final int pickerview_month = 0x5FFF;
		/**
		 * The run crosses from 0x5FFF (24575) to 0x6000 (24576) here. This changes only the
		 * hexadecimal digits; the step is still one, and the order stays unbroken.
		 */
		public static final int pickerview_seconds = 0x6000;
		public static final int pickerview_submit = 0x6001;
		public static final int pickerview_year = 0x6002;
		public static final int pingjia_num_title = 0x6003;
		public static final int pingjia_success_title = 0x6004;
		public static final int plugin_download_fail = 0x6005;
		public static final int plugin_load_fail = 0x6006;
		public static final int plugin_start = 0x6007;
		public static final int pointlist_empty = 0x6008;
		public static final int preference_copied = 0x6009;
		public static final int preview_beauty_reset = 0x600A;
		public static final int pull_to_refresh = 0x600B;
		public static final int pullup_to_load = 0x600C;
		public static final int push_cat_body = 0x600D;
		public static final int push_cat_head = 0x600E;
		public static final int pv_05_133 = 0x600F;
		public static final int pv_05_145 = 0x6010;
		/**
		 * The numeric parts of the pv_ names are part of the identifier and are not read as
		 * numbers anywhere in this class.
		 */
		public static final int pv_tal_acc_ums_01010000 = 0x6011;
		public static final int pv_tal_acc_ums_01020000 = 0x6012;
		/**
		 * The _zhjh variant is a separate field with its own value, 0x6013, placed directly after
		 * pv_tal_acc_ums_01020000 at 0x6012. The suffix does not derive one value from the other.
		 * It only makes the name longer, which sorts it right after its shorter prefix.
		 */
		public static final int pv_tal_acc_ums_01020000_zhjh = 0x6013;
		public static final int pv_tal_acc_ums_01020100 = 0x6014;
		public static final int pv_tal_acc_ums_01030000_dxyz = 0x6015;
		public static final int pv_tal_acc_ums_01030000_zhhb = 0x6016;
		public static final int pv_tal_acc_ums_02010000 = 0x6017;
		public static final int pv_tal_acc_ums_02020000 = 0x6018;
		public static final int quick_search_text = 0x6019;
		public static final int quit_room = 0x601A;
		/**
		 * re_start sorts before recommend_top_title because the underscore (0x5F) is lower than
		 * 'c' (0x63). Entries with a shared prefix keep this order throughout, for example
		 * pull_to_refresh before pullup_to_load.
		 */
		public static final int re_start = 0x601B;
		public static final int recommend_top_title = 0x601C;
		public static final int recommend_top_title_retry = 0x601D;
		public static final int recommend_top_title_select = 0x601E;
		public static final int refresh_fail = 0x601F;
		public static final int refresh_succeed = 0x6020;
		public static final int refreshing = 0x6021;
		public static final int register_display = 0x6022;
		public static final int register_loading_web_error = 0x6023;
		public static final int register_name_digits = 0x6024;
		public static final int register_password_tip = 0x6025;
		public static final int release_to_load = 0x6026;
		public static final int release_to_refresh = 0x6027;
		public static final int request_camera_permission = 0x6028;
		public static final int request_sound_permission = 0x6029;
		public static final int request_storage_permission = 0x602A;
		public static final int resume = 0x602B;
		public static final int retrieve_password_hint = 0x602C;
		public static final int saveBtn = 0x602D;
		/**
		 * sbv_empty follows saveBtn because 'b' follows 'a' in the second letter. Character codes
		 * still decide the order where a name contains a capital.
		 */
		public static final int sbv_empty = 0x602E;
		public static final int sbv_value_segment = 0x602F;
		public static final int scankit_confirm = 0x6030;
		public static final int scankit_light = 0x6031;
		public static final int scankit_light_off = 0x6032;
		public static final int scankit_no_code_tip = 0x6033;
		public static final int scankit_scan_tip = 0x6034;
		public static final int scankit_talkback_back = 0x6035;
		public static final int scankit_talkback_photo = 0x6036;
		public static final int scankit_title = 0x6037;
		public static final int scankit_title_all = 0x6038;
		public static final int scankit_title_all_level_two = 0x6039;
		public static final int scankit_title_qr = 0x603A;
		public static final int scankit_title_qr_level_two = 0x603B;
		public static final int search_filter_category = 0x603C;
		public static final int search_filter_price_range = 0x603D;
		public static final int search_filter_service = 0x603E;
		public static final int search_menu_title = 0x603F;
		public static final int search_result_is_sure_to_delete_all_history = 0x6040;
		public static final int search_result_list_data_empty = 0x6041;
		public static final int select_course = 0x6042;
		public static final int select_watermark = 0x6043;
		public static final int sensors_analytics_ad_channel = 0x6044;
		public static final int sensors_analytics_ad_create_link_callback_missing = 0x6045;
		public static final int sensors_analytics_ad_create_link_channel_name_missing = 0x6046;
		public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 0x6047;
		public static final int sensors_analytics_ad_create_link_custom_url_error = 0x6048;
		public static final int sensors_analytics_ad_create_link_no_network = 0x6049;
		public static final int sensors_analytics_ad_create_link_response_data_error = 0x604A;
		public static final int sensors_analytics_ad_create_link_success = 0x604B;
		public static final int sensors_analytics_ad_create_link_template_id_missing = 0x604C;
		public static final int sensors_analytics_ad_create_link_token_missing = 0x604D;
		public static final int sensors_analytics_ad_dialog_activate = 0x604E;
		public static final int sensors_analytics_ad_dialog_cancel = 0x604F;
		public static final int sensors_analytics_ad_dialog_content = 0x6050;
		public static final int sensors_analytics_ad_dialog_ok = 0x6051;
		public static final int sensors_analytics_ad_dialog_starting = 0x6052;
		public static final int sensors_analytics_ad_dialog_title = 0x6053;
		public static final int sensors_analytics_ad_error_debug_fail_content = 0x6054;
		public static final int sensors_analytics_ad_error_debug_fail_title = 0x6055;
		public static final int sensors_analytics_ad_error_network = 0x6056;
		public static final int sensors_analytics_ad_error_project = 0x6057;
		public static final int sensors_analytics_ad_error_request = 0x6058;
		public static final int sensors_analytics_ad_error_retry = 0x6059;
		public static final int sensors_analytics_ad_error_url = 0x605A;
		public static final int sensors_analytics_ad_error_whitelist = 0x605B;
		public static final int sensors_analytics_ad_listener = 0x605C;
		public static final int sensors_analytics_ad_whitelist_platform_error = 0x605D;
		public static final int sensors_analytics_ad_whitelist_project_error = 0x605E;
		public static final int sensors_analytics_ad_whitelist_request_falied = 0x605F;
		public static final int sensors_analytics_ad_whitelist_request_success = 0x6060;
		public static final int sensors_analytics_common_cancel = 0x6061;
		public static final int sensors_analytics_common_continue = 0x6062;
		public static final int sensors_analytics_common_no = 0x6063;
		public static final int sensors_analytics_common_ok = 0x6064;
		public static final int sensors_analytics_common_title = 0x6065;
		public static final int sensors_analytics_debug_and_track = 0x6066;
		public static final int sensors_analytics_debug_name_default = 0x6067;
		public static final int sensors_analytics_debug_name_only = 0x6068;
		public static final int sensors_analytics_debug_name_track = 0x6069;
		public static final int sensors_analytics_debug_only = 0x606A;
		public static final int sensors_analytics_debug_tip_off = 0x606B;
		public static final int sensors_analytics_debug_tip_only = 0x606C;
		public static final int sensors_analytics_debug_tip_track = 0x606D;
		public static final int sensors_analytics_debug_view_title = 0x606E;
		public static final int sensors_analytics_encrypt_disable = 0x606F;
		public static final int sensors_analytics_encrypt_fail = 0x6070;
		public static final int sensors_analytics_encrypt_key_null = 0x6071;
		public static final int sensors_analytics_encrypt_pass = 0x6072;
		public static final int sensors_analytics_encrypt_sdk_fail = 0x6073;
		public static final int sensors_analytics_encrypt_verify_fail_type = 0x6074;
		public static final int sensors_analytics_encrypt_verify_fail_version = 0x6075;
		public static final int sensors_analytics_heatmap = 0x6076;
		public static final int sensors_analytics_heatmap_dialog_error = 0x6077;
		public static final int sensors_analytics_heatmap_mobile_name = 0x6078;
		public static final int sensors_analytics_heatmap_network_fail = 0x6079;
		public static final int sensors_analytics_heatmap_sdk_fail = 0x607A;
		public static final int sensors_analytics_heatmap_wifi_name = 0x607B;
		public static final int sensors_analytics_popwindow_fail = 0x607C;
		public static final int sensors_analytics_remote_config = 0x607D;
		public static final int sensors_analytics_remote_fail = 0x607E;
		/**
		 * This is the highest value in the run. A field appended after it with 0x6080 (24704)
		 * keeps the run unbroken. Inserting a field at its alphabetical position while keeping the
		 * values consecutive shifts every later value by one. Every class that reads any of the
		 * shifted fields then has to be recompiled.
		 */
		public static final int sensors_analytics_remote_other_error = 0x607F;
	}
}
