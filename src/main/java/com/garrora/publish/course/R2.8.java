package com.garrora.publish.course;

/** Nested resource-id holder with constant view ids. */
public final class R2 {
  /**
   * Holds 471 int constants, one per name, with no gaps from 0x4713 (18195) to 0x48e9 (18665).
   * Each value is the one before it plus one, so no two names share a value, and code that
   * compares ids or switches on them can tell every entry apart. Each field is a static final int
   * with a constant initializer, so Java copies the number into every class that reads it at
   * compile time. After changing a value, recompile every class that uses it, or those classes
   * keep the old number. Because the fields are constant expressions, they can also be used as
   * switch case labels.
   */
  public static final class id {
    /**
     * Names run in plain code-point order, the order String.compareTo gives. An uppercase letter
     * sorts before an underscore, and an underscore before a lowercase letter. To keep the values
     * consecutive, a name slotted in partway down would push every later value up by one, and
     * every class compiled against the old values would need recompiling.
     */
    public static final int ll_root_view=0x4713;
    public static final int ll_score=0x4714;
    public static final int ll_search_filter=0x4715;
    public static final int ll_search_filter_category=0x4716;
    public static final int ll_search_filter_price_range=0x4717;
    public static final int ll_search_filter_service=0x4718;
    public static final int ll_select_course_guide_content=0x4719;
    public static final int ll_select_question_type=0x471a;
    public static final int ll_setting_mine_name_hint=0x471b;
    public static final int ll_shopping_cart=0x471c;
    public static final int ll_sort=0x471d;
    public static final int ll_splash_bottom=0x471e;
    public static final int ll_splash_bottom_same=0x471f;
    public static final int ll_study_center_course=0x4720;
    public static final int ll_study_center_course_main=0x4721;
    public static final int ll_study_center_dialog_adjust_current_group=0x4722;
    public static final int ll_study_center_dialog_adjust_main=0x4723;
    public static final int ll_study_center_dialog_adjust_select_group_main=0x4724;
    public static final int ll_study_center_dialog_return_main=0x4725;
    public static final int ll_study_center_dialog_return_notice_main=0x4726;
    public static final int ll_study_center_dialog_return_second_info=0x4727;
    public static final int ll_study_center_dialog_return_second_reason_list=0x4728;
    public static final int ll_study_center_main_course_list=0x4729;
    public static final int ll_study_center_main_nocourse=0x472a;
    public static final int ll_study_center_menu_adjust_module=0x472b;
    public static final int ll_study_center_menu_change_plan=0x472c;
    public static final int ll_study_center_menu_delay_module=0x472d;
    public static final int ll_study_center_menu_return_module=0x472e;
    public static final int ll_study_sign_success_tip=0x472f;
    public static final int ll_study_user_nocourse=0x4730;
    public static final int ll_subject_question_type=0x4731;
    public static final int ll_tabs=0x4732;
    public static final int ll_tal_acc_account=0x4733;
    public static final int ll_time=0x4734;
    public static final int ll_tip_interaction=0x4735;
    public static final int ll_toast_content=0x4736;
    public static final int ll_toggle_layout=0x4737;
    public static final int ll_top=0x4738;
    /**
     * ll_topBar sits between ll_top and ll_top_layout because 'B' (66) comes before '_' (95). Its
     * value, 0x4739, lies between theirs, 0x4738 and 0x473a.
     */
    public static final int ll_topBar=0x4739;
    public static final int ll_top_layout=0x473a;
    public static final int ll_top_toast=0x473b;
    public static final int ll_tv_vc_dialog_content=0x473c;
    public static final int ll_tv_vc_dialog_root=0x473d;
    public static final int ll_video_list=0x473e;
    public static final int ll_video_mediacontroller_controls=0x473f;
    public static final int ll_video_mediacontroller_message=0x4740;
    public static final int ll_video_mediacontroller_speeds_content=0x4741;
    public static final int ll_web_container=0x4742;
    public static final int ll_web_top=0x4743;
    public static final int ll_xes_share_content=0x4744;
    public static final int ll_xesmall_coursedetail_service_bottom=0x4745;
    public static final int ll_xlistview_header_text=0x4746;
    public static final int llbottom=0x4747;
    public static final int load_more_load_end_view=0x4748;
    public static final int load_more_load_fail_view=0x4749;
    public static final int load_more_loading_view=0x474a;
    public static final int loading=0x474b;
    /**
     * Names that differ only in case or underscores are separate entries. loadingImageView is
     * 0x474c, loading is 0x474b and loading_bar is 0x474f. Lookups by name must match exactly.
     */
    public static final int loadingImageView=0x474c;
    public static final int loadingText=0x474d;
    public static final int loadingView=0x474e;
    public static final int loading_bar=0x474f;
    public static final int loading_container=0x4750;
    public static final int loading_dialog_acc_merge=0x4751;
    public static final int loading_dialog_tal_acc_share=0x4752;
    public static final int loading_layout=0x4753;
    public static final int loading_lottie=0x4754;
    public static final int loading_page_acc_merge_confirm=0x4755;
    public static final int loading_pbar=0x4756;
    public static final int loading_progress=0x4757;
    public static final int loading_text=0x4758;
    public static final int loading_tip=0x4759;
    public static final int locale=0x475a;
    public static final int lock=0x475b;
    public static final int lock_date=0x475c;
    public static final int lock_root=0x475d;
    public static final int lock_time=0x475e;
    public static final int login_button=0x475f;
    public static final int login_phone_code_verify=0x4760;
    public static final int login_type_direct=0x4761;
    public static final int login_type_input=0x4762;
    public static final int logout=0x4763;
    public static final int logout_lottie_view=0x4764;
    public static final int loop_view_complete_info_complete_city=0x4765;
    public static final int loop_view_complete_info_complete_grade=0x4766;
    public static final int loop_view_complete_info_complete_province=0x4767;
    public static final int loop_view_dialog_area_select_city=0x4768;
    public static final int loop_view_dialog_area_select_province=0x4769;
    /**
     * lottieLoading (0x476a), lottie_loading (0x4771) and loading_lottie (0x4754) are three
     * distinct values. Using one in place of another does not fail; it just refers to a different
     * id.
     */
    public static final int lottieLoading=0x476a;
    public static final int lottieView=0x476b;
    public static final int lottie_area=0x476c;
    public static final int lottie_bg=0x476d;
    public static final int lottie_core=0x476e;
    public static final int lottie_coupon=0x476f;
    public static final int lottie_layer_name=0x4770;
    public static final int lottie_loading=0x4771;
    public static final int lottie_loading_print=0x4772;
    public static final int lottie_tv=0x4773;
    public static final int lpv_block_time_select=0x4774;
    public static final int lrc_layout=0x4775;
    public static final int lriv_answer_detail_head_info_img=0x4776;
    public static final int ltr=0x4777;
    public static final int lv_activity_course_continue_report_content=0x4778;
    public static final int lv_activity_enlish_word_error=0x4779;
    public static final int lv_address_manager_list=0x477a;
    public static final int lv_answer_message=0x477b;
    public static final int lv_answer_message_docent=0x477c;
    public static final int lv_answer_question_subject_list=0x477d;
    public static final int lv_aready_submit_list_item=0x477e;
    public static final int lv_chat_group_announce=0x477f;
    public static final int lv_chat_group_message_send_list_content=0x4780;
    public static final int lv_chat_message_listview=0x4781;
    public static final int lv_chat_point_msg=0x4782;
    public static final int lv_chat_point_room_list=0x4783;
    public static final int lv_chat_room_list=0x4784;
    public static final int lv_chat_unread_user_list=0x4785;
    public static final int lv_course_cart_list=0x4786;
    public static final int lv_course_detail_mall_chapter_list=0x4787;
    public static final int lv_course_expcart_list=0x4788;
    public static final int lv_course_schedule_content=0x4789;
    public static final int lv_course_video_list=0x478a;
    public static final int lv_coursedetail_service_description=0x478b;
    public static final int lv_dialog_choose_list=0x478c;
    public static final int lv_dialog_public_livecourse_reserve_course=0x478d;
    public static final int lv_dialog_room_list_choose_list=0x478e;
    public static final int lv_download_manager_course_list=0x478f;
    public static final int lv_forward_room_list=0x4790;
    public static final int lv_include_ranking_list=0x4791;
    public static final int lv_include_teacher_voice_list=0x4792;
    public static final int lv_layout_refresh_listview_content=0x4793;
    public static final int lv_loading_intel_crop=0x4794;
    public static final int lv_network_completement=0x4795;
    public static final int lv_page_city_select=0x4796;
    public static final int lv_page_course_list=0x4797;
    public static final int lv_page_liveplayback_list=0x4798;
    public static final int lv_pager_fill_question_blanks=0x4799;
    public static final int lv_pager_select_question_options=0x479a;
    public static final int lv_person_medal_list=0x479b;
    public static final int lv_room_search_content=0x479c;
    public static final int lv_room_team_user_list_content=0x479d;
    public static final int lv_room_user_list_content=0x479e;
    public static final int lv_room_user_search_list_content=0x479f;
    public static final int lv_setting_choose_list=0x47a0;
    public static final int lv_show_loading=0x47a1;
    public static final int lv_study_center_list=0x47a2;
    public static final int lv_study_notice_list=0x47a3;
    public static final int lyNoReason=0x47a4;
    public static final int lySku=0x47a5;
    public static final int m_bn_progress_img=0x47a6;
    public static final int m_volume_progress_img=0x47a7;
    public static final int magic_indicator=0x47a8;
    public static final int main_ac_tb_tv=0x47a9;
    public static final int main_edit_nickname=0x47aa;
    public static final int main_edit_nickname_clear=0x47ab;
    public static final int main_edit_nickname_close_iv=0x47ac;
    public static final int main_edit_nickname_ok_iv=0x47ad;
    public static final int main_edit_nickname_tips_tv=0x47ae;
    public static final int main_edit_nickname_tv=0x47af;
    public static final int main_rewake_center=0x47b0;
    public static final int main_shelf_lottie=0x47b1;
    public static final int main_shelf_my_plan_title=0x47b2;
    public static final int main_shelf_my_shelf=0x47b3;
    public static final int main_shelf_my_task_title=0x47b4;
    public static final int main_shelf_plus=0x47b5;
    public static final int main_shelf_rcy=0x47b6;
    public static final int main_shelf_srf_foot=0x47b7;
    public static final int main_shelf_srf_result=0x47b8;
    public static final int main_shelf_status_view=0x47b9;
    public static final int main_shelf_title=0x47ba;
    public static final int main_shelf_tourist_default=0x47bb;
    public static final int main_shelf_tourist_default_inner=0x47bc;
    public static final int main_space_status=0x47bd;
    public static final int main_study_banner=0x47be;
    public static final int main_study_features=0x47bf;
    public static final int main_study_task_banner=0x47c0;
    public static final int main_user_info_perfect_grade_image=0x47c1;
    public static final int main_user_info_perfect_grade_rcy=0x47c2;
    public static final int main_user_info_perfect_grade_text=0x47c3;
    public static final int main_user_info_perfect_grade_view=0x47c4;
    public static final int main_user_info_perfect_interest_rcy=0x47c5;
    public static final int main_user_info_perfect_interest_tag_text=0x47c6;
    public static final int main_user_info_perfect_next_step=0x47c7;
    public static final int main_user_info_perfect_number=0x47c8;
    public static final int main_user_info_perfect_rcy=0x47c9;
    public static final int main_user_info_perfect_select_grade_age=0x47ca;
    public static final int main_user_info_perfect_skip=0x47cb;
    public static final int main_user_info_perfect_statusView=0x47cc;
    public static final int main_user_info_perfect_tips=0x47cd;
    public static final int main_user_info_perfect_view_pager=0x47ce;
    public static final int main_user_skip_image=0x47cf;
    public static final int manage=0x47d0;
    public static final int market_coupon_item_date=0x47d1;
    public static final int market_coupon_item_details=0x47d2;
    public static final int market_coupon_item_get_now=0x47d3;
    public static final int market_coupon_item_get_number=0x47d4;
    public static final int market_coupon_item_line=0x47d5;
    public static final int market_coupon_item_money=0x47d6;
    public static final int market_coupon_item_most_number=0x47d7;
    public static final int market_coupon_item_no_background=0x47d8;
    public static final int market_coupon_item_number=0x47d9;
    public static final int market_coupon_item_rule_name=0x47da;
    public static final int market_coupon_item_state_icon=0x47db;
    public static final int market_coupon_item_symbol=0x47dc;
    public static final int market_coupon_item_title=0x47dd;
    public static final int market_coupon_rcy=0x47de;
    public static final int market_coupon_rcy_new_gift=0x47df;
    public static final int market_coupon_rcy_new_gift_bug_deliver=0x47e0;
    public static final int market_coupon_rcy_new_gift_detail=0x47e1;
    public static final int market_coupon_rcy_title=0x47e2;
    public static final int market_coupon_rcy_top_link_desc=0x47e3;
    public static final int market_coupon_rcy_top_link_icon=0x47e4;
    public static final int market_viewpager_item_image=0x47e5;
    public static final int market_viewpager_item_image_sell_out=0x47e6;
    public static final int market_viewpager_video_item_parent=0x47e7;
    public static final int masked=0x47e8;
    public static final int mat_back=0x47e9;
    public static final int match_constraint=0x47ea;
    public static final int match_parent=0x47eb;
    public static final int material_clock_display=0x47ec;
    public static final int material_clock_face=0x47ed;
    public static final int material_clock_hand=0x47ee;
    public static final int material_clock_period_am_button=0x47ef;
    public static final int material_clock_period_pm_button=0x47f0;
    public static final int material_clock_period_toggle=0x47f1;
    public static final int material_hour_text_input=0x47f2;
    public static final int material_hour_tv=0x47f3;
    public static final int material_label=0x47f4;
    public static final int material_minute_text_input=0x47f5;
    public static final int material_minute_tv=0x47f6;
    public static final int material_textinput_timepicker=0x47f7;
    public static final int material_timepicker_cancel_button=0x47f8;
    public static final int material_timepicker_container=0x47f9;
    public static final int material_timepicker_edit_text=0x47fa;
    public static final int material_timepicker_mode_button=0x47fb;
    public static final int material_timepicker_ok_button=0x47fc;
    public static final int material_timepicker_view=0x47fd;
    public static final int material_value_index=0x47fe;
    public static final int materials_explore_share_iv_common=0x47ff;
    /**
     * The step from 0x47ff to 0x4800 is still one (18431 to 18432), so
     * materials_explore_share_iv_common and matisse_vp are neighbours like any other pair. The
     * high byte changes from 0x47 to 0x48 partway down the list, and nothing in this class groups
     * entries by it.
     */
    public static final int matisse_vp=0x4800;
    public static final int media_actions=0x4801;
    public static final int media_controller_compat_view_tag=0x4802;
    public static final int media_thumbnail=0x4803;
    public static final int menu_container=0x4804;
    public static final int message=0x4805;
    public static final int messageCode=0x4806;
    public static final int message_box_overlay=0x4807;
    public static final int mian_rewake_account_number=0x4808;
    public static final int mian_rewake_account_password=0x4809;
    public static final int mid_line=0x480a;
    public static final int middle=0x480b;
    public static final int min=0x480c;
    public static final int mini=0x480d;
    public static final int minute_number=0x480e;
    public static final int minute_text=0x480f;
    public static final int minute_title=0x4810;
    public static final int mirror=0x4811;
    public static final int ml_pager_zone_card_user_info=0x4812;
    public static final int mode_default=0x4813;
    public static final int mode_gone=0x4814;
    public static final int mode_img=0x4815;
    public static final int module_base_loading_dialog_msg=0x4816;
    public static final int module_base_loading_dialog_progress_bar=0x4817;
    public static final int moments=0x4818;
    public static final int monk_relative_root=0x4819;
    public static final int month=0x481a;
    public static final int month_grid=0x481b;
    public static final int month_navigation_bar=0x481c;
    public static final int month_navigation_fragment_toggle=0x481d;
    public static final int month_navigation_next=0x481e;
    public static final int month_navigation_previous=0x481f;
    public static final int month_title=0x4820;
    public static final int motion_base=0x4821;
    public static final int move=0x4822;
    public static final int moveToTop=0x4823;
    public static final int msgBubbleArrow=0x4824;
    public static final int msg_notice_icon=0x4825;
    public static final int msg_notice_text=0x4826;
    public static final int msv=0x4827;
    public static final int msv_home_root=0x4828;
    public static final int mtrl_anchor_parent=0x4829;
    public static final int mtrl_calendar_day_selector_frame=0x482a;
    public static final int mtrl_calendar_days_of_week=0x482b;
    public static final int mtrl_calendar_frame=0x482c;
    public static final int mtrl_calendar_main_pane=0x482d;
    public static final int mtrl_calendar_months=0x482e;
    public static final int mtrl_calendar_selection_frame=0x482f;
    public static final int mtrl_calendar_text_input_frame=0x4830;
    public static final int mtrl_calendar_year_selector_frame=0x4831;
    public static final int mtrl_card_checked_layer_id=0x4832;
    public static final int mtrl_child_content_container=0x4833;
    public static final int mtrl_internal_children_alpha_tag=0x4834;
    public static final int mtrl_motion_snapshot_view=0x4835;
    public static final int mtrl_picker_fullscreen=0x4836;
    public static final int mtrl_picker_header=0x4837;
    public static final int mtrl_picker_header_selection_text=0x4838;
    public static final int mtrl_picker_header_title_and_selection=0x4839;
    public static final int mtrl_picker_header_toggle=0x483a;
    public static final int mtrl_picker_text_input_date=0x483b;
    public static final int mtrl_picker_text_input_range_end=0x483c;
    public static final int mtrl_picker_text_input_range_start=0x483d;
    public static final int mtrl_picker_title_text=0x483e;
    public static final int mtrl_view_tag_bottom_padding=0x483f;
    public static final int mtv_pager_fill_question_analysis_content=0x4840;
    public static final int mtv_pager_fill_question_material=0x4841;
    public static final int mtv_pager_fill_question_right_answer=0x4842;
    public static final int mtv_pager_fill_question_title=0x4843;
    public static final int mtv_pager_select_question_analysis_content=0x4844;
    public static final int mtv_pager_select_question_material=0x4845;
    public static final int mtv_pager_select_question_title=0x4846;
    /**
     * multiPage (0x4847) and multi_page (0x4848) are adjacent but separate ids. pagView (0x48d2)
     * and pag_view (0x48da) are eight apart, because seven names sort between them.
     */
    public static final int multiPage=0x4847;
    public static final int multi_page=0x4848;
    public static final int multi_page_overlap=0x4849;
    public static final int multi_page_scale=0x484a;
    public static final int multiple_status_view=0x484b;
    public static final int multiply=0x484c;
    public static final int mvCameraAnswerRecordStatusView=0x484d;
    public static final int mvMsgChannelStatusView=0x484e;
    public static final int mvMsgSubListStatusView=0x484f;
    public static final int myHead=0x4850;
    public static final int mySearchAssociateView=0x4851;
    public static final int mySearchTitleView_searchBox=0x4852;
    public static final int my_card_view_rlv=0x4853;
    public static final int myachibg=0x4854;
    public static final int name=0x4855;
    public static final int name_layout=0x4856;
    public static final int name_textview=0x4857;
    public static final int natie_view=0x4858;
    public static final int navigation_bar_item_icon_view=0x4859;
    public static final int navigation_bar_item_labels_group=0x485a;
    public static final int navigation_bar_item_large_label_view=0x485b;
    public static final int navigation_bar_item_small_label_view=0x485c;
    public static final int navigation_header_container=0x485d;
    public static final int nestView=0x485e;
    public static final int net_speed=0x485f;
    public static final int never=0x4860;
    public static final int neverCompleteToEnd=0x4861;
    public static final int neverCompleteToStart=0x4862;
    public static final int newVersionText=0x4863;
    public static final int new_guide_first_tips=0x4864;
    public static final int new_guide_first_title=0x4865;
    public static final int new_guide_fourth_experience_now=0x4866;
    public static final int new_guide_fourth_progress=0x4867;
    public static final int new_guide_fourth_tips=0x4868;
    public static final int new_guide_fourth_title=0x4869;
    public static final int new_guide_second_tips=0x486a;
    public static final int new_guide_second_title=0x486b;
    public static final int new_guide_skip=0x486c;
    public static final int new_guide_view_pager=0x486d;
    public static final int nextStep=0x486e;
    public static final int next_text=0x486f;
    public static final int noStarCloseIcon=0x4870;
    public static final int noStarLeftBtn=0x4871;
    public static final int noStarLottieView=0x4872;
    public static final int noStarNoticeText=0x4873;
    public static final int noStarRightBtn=0x4874;
    public static final int noStarRightBtnNew=0x4875;
    public static final int noState=0x4876;
    public static final int no_login_element_container=0x4877;
    public static final int no_star_mid_line=0x4878;
    public static final int no_wrap=0x4879;
    public static final int nomore_notice_checkbox=0x487a;
    public static final int nomore_notice_layout=0x487b;
    public static final int none=0x487c;
    public static final int normal=0x487d;
    public static final int normalStyle=0x487e;
    public static final int north=0x487f;
    public static final int noticeBottom=0x4880;
    public static final int noticeCL=0x4881;
    public static final int noticeIv=0x4882;
    public static final int noticeText=0x4883;
    public static final int noticeTop=0x4884;
    public static final int notice_text=0x4885;
    public static final int notification_background=0x4886;
    public static final int notification_main_column=0x4887;
    public static final int notification_main_column_container=0x4888;
    public static final int nowrap=0x4889;
    public static final int npv_area_city=0x488a;
    public static final int npv_area_province=0x488b;
    public static final int nsv=0x488c;
    public static final int nsv_home_page_content=0x488d;
    public static final int ocr_alert_exit_identity=0x488e;
    public static final int ocr_alert_retry_identitiy=0x488f;
    public static final int ocr_close_shark_img=0x4890;
    public static final int ocr_comm_back_button=0x4891;
    public static final int ocr_comm_next_button=0x4892;
    public static final int ocr_do_take_picture=0x4893;
    public static final int ocr_exit_alert_overlay=0x4894;
    public static final int ocr_guide_stage_view=0x4895;
    public static final int ocr_idcard_infos_page=0x4896;
    public static final int ocr_identity_error_overlay=0x4897;
    public static final int ocr_identity_error_page=0x4898;
    public static final int ocr_identity_error_page_close=0x4899;
    public static final int ocr_identity_error_retry=0x489a;
    public static final int ocr_identity_info_idcard=0x489b;
    public static final int ocr_identity_info_name=0x489c;
    public static final int ocr_identity_net_error_overlay=0x489d;
    public static final int ocr_loading_overlay=0x489e;
    public static final int ocr_loading_tips=0x489f;
    public static final int ocr_photo_rect=0x48a0;
    public static final int ocr_stage_line_left=0x48a1;
    public static final int ocr_stage_line_right=0x48a2;
    public static final int ocr_take_photo_bottom_tips=0x48a3;
    public static final int ocr_take_photo_button_retry_confirm=0x48a4;
    public static final int ocr_take_photo_close=0x48a5;
    public static final int ocr_take_photo_confirm=0x48a6;
    public static final int ocr_take_photo_img_content=0x48a7;
    public static final int ocr_take_photo_rect_frame_tips=0x48a8;
    public static final int ocr_take_photo_rect_mask=0x48a9;
    public static final int ocr_take_photo_require_button=0x48aa;
    public static final int ocr_take_photo_require_close=0x48ab;
    public static final int ocr_take_photo_require_overlay=0x48ac;
    public static final int ocr_take_photo_require_page=0x48ad;
    public static final int ocr_take_photo_retry=0x48ae;
    public static final int ocr_take_photo_shark=0x48af;
    public static final int ocr_take_photo_surface_view=0x48b0;
    public static final int ocr_take_photo_take_button=0x48b1;
    public static final int ocr_take_photo_top_tips=0x48b2;
    public static final int ocr_taken_picture_img=0x48b3;
    public static final int off=0x48b4;
    public static final int okIcon=0x48b5;
    public static final int on=0x48b6;
    public static final int onAttachStateChangeListener=0x48b7;
    public static final int onDateChanged=0x48b8;
    public static final int onTouch=0x48b9;
    public static final int one=0x48ba;
    public static final int oneSided=0x48bb;
    public static final int only_webView=0x48bc;
    public static final int open_header_view=0x48bd;
    public static final int open_loading_group=0x48be;
    public static final int open_rl_container=0x48bf;
    /**
     * These three are consecutive, so options1 + 1 equals options2 for the values shown. A name
     * such as options10 would sort between options1 and options2 in code-point order, and
     * inserting it would break that spacing.
     */
    public static final int options1=0x48c0;
    public static final int options2=0x48c1;
    public static final int options3=0x48c2;
    public static final int optionspicker=0x48c3;
    public static final int order_button=0x48c4;
    public static final int original=0x48c5;
    public static final int originalLayout=0x48c6;
    public static final int outline=0x48c7;
    public static final int outmost_container=0x48c8;
    public static final int outward=0x48c9;
    public static final int oval=0x48ca;
    public static final int overshoot=0x48cb;
    public static final int packed=0x48cc;
    public static final int pad_window_modified_tag=0x48cd;
    public static final int padding=0x48ce;
    public static final int pagCL=0x48cf;
    public static final int pagParentView=0x48d0;
    public static final int pagSuperView=0x48d1;
    public static final int pagView=0x48d2;
    public static final int pag_bg=0x48d3;
    public static final int pag_feed_guide=0x48d4;
    public static final int pag_layout=0x48d5;
    public static final int pag_loading_view=0x48d6;
    public static final int pag_playing_view=0x48d7;
    public static final int pag_study_complete_view=0x48d8;
    public static final int pag_study_complete_view_portrait=0x48d9;
    public static final int pag_view=0x48da;
    public static final int pagbgView=0x48db;
    public static final int page_layout=0x48dc;
    public static final int page_state_btn_error_retry=0x48dd;
    public static final int page_state_comm_loading=0x48de;
    public static final int page_state_iv_empty_center=0x48df;
    public static final int page_state_iv_error_center=0x48e0;
    public static final int page_state_ll_container=0x48e1;
    public static final int page_state_tv_empty_msg=0x48e2;
    public static final int page_state_tv_error_msg=0x48e3;
    public static final int page_state_tv_loading_msg=0x48e4;
    public static final int pager=0x48e5;
    public static final int pan_layout=0x48e6;
    public static final int parallax=0x48e7;
    public static final int parent=0x48e8;
    /**
     * parentCl is the last entry, at 0x48e9. A name sorting after it would take 0x48ea without
     * shifting any existing value, so no other class would need recompiling.
     */
    public static final int parentCl=0x48e9;
  }
}
