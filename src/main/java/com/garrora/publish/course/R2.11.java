package com.garrora.publish.course;

/**
 * Holds one nested group of named int constants and nothing else. Every field is static, final and
 * set from a literal, so each is a compile-time constant. That lets callers use these names as
 * switch case labels and as annotation element values.
 */
public final class R2 {
  /**
   * Callers reach every entry as R2.drawable.<name>, so renaming this lowercase nested class
   * changes every such reference.
   */
  public static final class drawable {
    /**
     * This is the base of the run. Any entry's value equals 0x36fd plus its position, counting
     * from zero. For example, icon_coupon_tag is the ninth entry, so its value is 0x36fd + 8 =
     * 0x3705.
     */
    public static final int icon_content_center_arrow_anim_one=0x36fd;

    public static final int icon_content_center_arrow_anim_three=0x36fe;

    public static final int icon_content_center_arrow_anim_two=0x36ff;

    public static final int icon_coupon_already_get=0x3700;

    public static final int icon_coupon_item_details_bg=0x3701;

    public static final int icon_coupon_item_line=0x3702;

    public static final int icon_coupon_item_number_bg=0x3703;

    /**
     * Names are used exactly as spelled. A caller that spells a name differently gets a compile
     * error, not a fallback value.
     */
    public static final int icon_coupon_remain_null=0x3704;

    public static final int icon_coupon_tag=0x3705;

    public static final int icon_default_active=0x3706;

    public static final int icon_default_active_new=0x3707;

    public static final int icon_defaultwebview=0x3708;

    public static final int icon_direct_login_logo=0x3709;

    public static final int icon_down=0x370a;

    public static final int icon_feedback_unanswer=0x370b;

    public static final int icon_follow_comment_voice=0x370c;

    public static final int icon_follow_content_card_like_no=0x370d;

    public static final int icon_go_to_coupon_dialog=0x370e;

    public static final int icon_go_to_coupon_dialog_bg=0x370f;

    public static final int icon_home_count_dot=0x3710;

    public static final int icon_home_count_middle_line=0x3711;

    public static final int icon_home_coupon_bg_1=0x3712;

    public static final int icon_home_coupon_bg_2=0x3713;

    public static final int icon_home_coupon_bg_3=0x3714;

    public static final int icon_home_coupon_bg_temp=0x3715;

    public static final int icon_home_coupon_bg_temp_2=0x3716;

    public static final int icon_home_coupon_bg_temp_3=0x3717;

    public static final int icon_home_coupon_bg_temp_4=0x3718;

    /**
     * "coupon_bg_temp_4" sorts before "coupon_tag" because the order compares characters one by
     * one. That is why the temp variants stay grouped ahead of the tag entry.
     */
    public static final int icon_home_coupon_tag=0x3719;

    public static final int icon_home_head_bottom_1=0x371a;

    public static final int icon_home_message=0x371b;

    public static final int icon_home_message_dark=0x371c;

    public static final int icon_home_page_more_arrow=0x371d;

    public static final int icon_home_page_pager_location_arror=0x371e;

    public static final int icon_home_page_pager_zone_top_bg=0x371f;

    public static final int icon_home_page_paper_zone_grade_area_line=0x3720;

    public static final int icon_home_page_scan_qrcode=0x3721;

    public static final int icon_home_page_search=0x3722;

    public static final int icon_home_page_search_shop_car=0x3723;

    public static final int icon_home_page_search_shop_car_dark=0x3724;

    public static final int icon_home_paper_zone_cover_one=0x3725;

    public static final int icon_home_paper_zone_cover_third=0x3726;

    public static final int icon_home_paper_zone_cover_two=0x3727;

    public static final int icon_homepage_pager_card_title_bg=0x3728;

    public static final int icon_i_tips=0x3729;

    public static final int icon_inner_push_close=0x372a;

    public static final int icon_intel_camera_guide_dialog_top=0x372b;

    public static final int icon_intel_close=0x372c;

    public static final int icon_intel_correction_icon_focus_finish=0x372d;

    public static final int icon_intel_correction_icon_focusing=0x372e;

    public static final int icon_intel_go_to_open_rights=0x372f;

    public static final int icon_intel_h5_video_last_dark=0x3730;

    public static final int icon_intel_h5_video_last_light=0x3731;

    public static final int icon_intel_h5_video_next_dark=0x3732;

    public static final int icon_intel_h5_video_next_light=0x3733;

    public static final int icon_intel_image=0x3734;

    public static final int icon_intel_image_repick=0x3735;

    public static final int icon_intel_lamp_default=0x3736;

    public static final int icon_intel_lamp_light=0x3737;

    public static final int icon_intel_paipi_error_1=0x3738;

    public static final int icon_intel_paipi_error_2=0x3739;

    public static final int icon_intel_paipi_error_3=0x373a;

    public static final int icon_intel_paipi_error_4=0x373b;

    public static final int icon_intel_paipi_record=0x373c;

    public static final int icon_intel_select_album=0x373d;

    public static final int icon_intel_teaching_error_1=0x373e;

    public static final int icon_intel_teaching_error_2=0x373f;

    public static final int icon_intel_teaching_error_3=0x3740;

    public static final int icon_intel_teaching_error_4=0x3741;

    public static final int icon_intel_video_go_back=0x3742;

    public static final int icon_light_off=0x3743;

    public static final int icon_light_on=0x3744;

    public static final int icon_listplayer_replay=0x3745;

    public static final int icon_market_detail_next=0x3746;

    public static final int icon_mine_unread_trips=0x3747;

    public static final int icon_movetotop=0x3748;

    public static final int icon_new=0x3749;

    public static final int icon_player_back=0x374a;

    public static final int icon_player_bg=0x374b;

    public static final int icon_player_guide_light=0x374c;

    public static final int icon_player_guide_play=0x374d;

    public static final int icon_player_guide_seek=0x374e;

    public static final int icon_player_guide_volume=0x374f;

    public static final int icon_player_light_change=0x3750;

    public static final int icon_player_loading_icon=0x3751;

    public static final int icon_player_note=0x3752;

    public static final int icon_player_pause=0x3753;

    public static final int icon_player_play=0x3754;

    public static final int icon_player_replay=0x3755;

    public static final int icon_player_volume_up=0x3756;

    public static final int icon_privary_check=0x3757;

    public static final int icon_privary_uncheck=0x3758;

    public static final int icon_push_notice=0x3759;

    public static final int icon_question_mark=0x375a;

    public static final int icon_role_parent=0x375b;

    public static final int icon_role_stu=0x375c;

    public static final int icon_role_student=0x375d;

    public static final int icon_select_book_tag=0x375e;

    /**
     * A name that is a prefix of another comes first, so icon_select_book_tag (0x375e) is directly
     * followed by icon_select_book_tag_2 (0x375f).
     */
    public static final int icon_select_book_tag_2=0x375f;

    public static final int icon_share_business_card=0x3760;

    public static final int icon_share_download_business_card=0x3761;

    public static final int icon_share_logo=0x3762;

    public static final int icon_shop_card_default=0x3763;

    public static final int icon_solve_problems_ont_opened_tv=0x3764;

    public static final int icon_solve_problems_open_tv=0x3765;

    public static final int icon_study_plus_tag=0x3766;

    public static final int icon_success=0x3767;

    public static final int icon_test_paper_not_opened_tv=0x3768;

    public static final int icon_test_paper_open_tv=0x3769;

    public static final int icon_transparent=0x376a;

    public static final int icon_uncheck=0x376b;

    /**
     * "up" sorts before "update" because it is a prefix, which keeps icon_up at 0x376c and
     * icon_update_dialog_topbar at 0x376d.
     */
    public static final int icon_up=0x376c;

    public static final int icon_update_dialog_topbar=0x376d;

    public static final int icon_web_authorize_titlebar_back=0x376e;

    public static final int icon_white_back_left=0x376f;

    public static final int icon_wx_float=0x3770;

    public static final int icon_wx_guide_left=0x3771;

    public static final int icon_xesmall_difficulty_star=0x3772;

    public static final int im_input_biaoqing_icon_normal=0x3773;

    public static final int im_input_jianpan_icon_normal=0x3774;

    public static final int im_mainlist_fenxiang_icon_normal=0x3775;

    public static final int im_ty_jtright_icon_normal=0x3776;

    public static final int include_search_delete=0x3777;

    public static final int include_search_sao=0x3778;

    public static final int include_search_screen=0x3779;

    public static final int indicator_bg_bottom=0x377a;

    public static final int indicator_bg_top=0x377b;

    public static final int indicator_corner_bg=0x377c;

    public static final int input_close_icon=0x377d;

    public static final int is_arrow=0x377e;

    public static final int is_multi_flag=0x377f;

    public static final int item_search_associate_img=0x3780;

    public static final int item_vline=0x3781;

    public static final int iv_pdf_guide_close=0x3782;

    public static final int iv_pdf_guide_map=0x3783;

    public static final int iv_pdf_guide_orientation=0x3784;

    public static final int iv_pdf_guide_touch=0x3785;

    public static final int iv_vip_img=0x3786;

    public static final int jsonviewer_minus=0x3787;

    public static final int jsonviewer_plus=0x3788;

    public static final int layer_list_tal_acc_loading=0x3789;

    public static final int layer_player_gesture_tip_pb_bg=0x378a;

    /**
     * The underscore sorts before lowercase letters. That places every "layer_" name ahead of
     * "layerlist_", and "layerlist_" ahead of "layerlst_", because 'i' comes before 's'.
     */
    public static final int layer_seekbar=0x378b;

    public static final int layerlist_intel_camera_btn=0x378c;

    public static final int layerlist_intel_camera_off_btn=0x378d;

    public static final int layerlst_f13232_color_progressbar=0x378e;

    public static final int layerlst_po_seekbar=0x378f;

    public static final int layerlst_progressbar_answer_uploading=0x3790;

    public static final int layerlst_progressbar_browser=0x3791;

    public static final int layerlst_progressbar_browser_scan=0x3792;

    public static final int layerlst_progressbar_mini=0x3793;

    public static final int layerlst_progressbar_mini2=0x3794;

    public static final int leak_canary_icon_foreground=0x3795;

    public static final int leak_canary_notification=0x3796;

    public static final int leak_canary_toast_background=0x3797;

    public static final int leap_back_blue=0x3798;

    public static final int leap_book_left_dec=0x3799;

    public static final int leap_book_right_dec=0x379a;

    /**
     * "chapter_back" sorts before "chapter_bg", and "chapter" sorts before "chatper". Both cases
     * follow character order, not spelling.
     */
    public static final int leap_chapter_back_top_icon=0x379b;

    public static final int leap_chapter_bg=0x379c;

    public static final int leap_chapter_line=0x379d;

    public static final int leap_chatper_place=0x379e;

    public static final int leap_check_report=0x379f;

    public static final int leap_class_img_bg=0x37a0;

    public static final int leap_class_img_hover=0x37a1;

    public static final int leap_class_img_place=0x37a2;

    public static final int leap_couese_icon_hdkt=0x37a3;

    public static final int leap_coure_read_bg=0x37a4;

    public static final int leap_coure_report_bg=0x37a5;

    public static final int leap_course_ai_bg=0x37a6;

    public static final int leap_course_bg=0x37a7;

    public static final int leap_course_bookshelf=0x37a8;

    public static final int leap_course_icon_danci=0x37a9;

    public static final int leap_course_icon_khdh=0x37aa;

    public static final int leap_course_icon_khlx=0x37ab;

    public static final int leap_course_icon_kqdx=0x37ac;

    public static final int leap_course_icon_kzyd=0x37ad;

    public static final int leap_course_icon_pindu=0x37ae;

    public static final int leap_course_icon_rendu=0x37af;

    public static final int leap_course_icon_report=0x37b0;

    public static final int leap_course_icon_screen=0x37b1;

    public static final int leap_course_icon_shuxie=0x37b2;

    public static final int leap_course_icon_watch=0x37b3;

    public static final int leap_course_icon_xxbg=0x37b4;

    public static final int leap_course_img_finish=0x37b5;

    public static final int leap_course_ips_star_empty=0x37b6;

    public static final int leap_course_ips_star_finish=0x37b7;

    public static final int leap_course_tip_read=0x37b8;

    public static final int leap_course_view_img_use=0x37b9;

    public static final int leap_cv_bg_huobanketang=0x37ba;

    public static final int leap_cv_bg_kehoudonghua=0x37bb;

    public static final int leap_cv_bg_kehoulianxi=0x37bc;

    public static final int leap_iphone_book=0x37bd;

    public static final int leap_ips_icon_play=0x37be;

    public static final int leap_kzyd_bg=0x37bf;

    public static final int leap_kzyd_complete_bg=0x37c0;

    public static final int leap_kzyd_creator=0x37c1;

    public static final int leap_kzyd_repeat=0x37c2;

    public static final int leap_left_change=0x37c3;

    public static final int leap_not_report=0x37c4;

    public static final int leap_picture_book_play=0x37c5;

    public static final int leap_picture_book_read=0x37c6;

    public static final int leap_picture_book_record=0x37c7;

    public static final int leap_right_change=0x37c8;

    public static final int leap_score=0x37c9;

    /**
     * The digits in these names compare as text, not as numbers. So _16 (0x37ca) and _22 (0x37cb)
     * come before _5 (0x37cc) and _8 (0x37cd).
     */
    public static final int leap_shape_f09837_16=0x37ca;

    public static final int leap_shape_f09837_22=0x37cb;

    public static final int leap_shape_f09837_5=0x37cc;

    public static final int leap_shape_f09837_8=0x37cd;

    public static final int leap_shape_f8b535_15=0x37ce;

    public static final int leap_start=0x37cf;

    public static final int leap_start_to_class=0x37d0;

    public static final int leap_swclass_bg=0x37d1;

    public static final int leap_time=0x37d2;

    public static final int leap_top_memu_01=0x37d3;

    public static final int leap_top_memu_02=0x37d4;

    public static final int leap_top_memu_03=0x37d5;

    public static final int leap_top_memu_04=0x37d6;

    public static final int leap_view_img_coin=0x37d7;

    public static final int leap_white_back_icon=0x37d8;

    public static final int learn_chengjiu=0x37d9;

    public static final int learn_head=0x37da;

    public static final int learn_icon_chengjiu=0x37db;

    public static final int lib_pay_icon_about_us_logo=0x37dc;

    public static final int light=0x37dd;

    public static final int linkdialogbg=0x37de;

    public static final int list_nav_back_arrow_icon=0x37df;

    public static final int live_basic_unity_loading_progress=0x37e0;

    public static final int live_business_video_many_people_poster_logo=0x37e1;

    public static final int livepublic_icon_tv_play_refresh_search=0x37e2;

    public static final int livepublic_icon_tv_play_search_empty=0x37e3;

    public static final int livepublic_icon_tv_player_stat_liuliang=0x37e4;

    public static final int livepublic_icon_tv_player_stat_wifi=0x37e5;

    public static final int livevideo_zw_dengdaida_bg_normal=0x37e6;

    public static final int load_failed=0x37e7;

    public static final int load_more_end_line_left=0x37e8;

    public static final int load_more_end_line_right=0x37e9;

    public static final int load_succeed=0x37ea;

    /**
     * "load_succeed" sorts before "loading" because '_' comes before 'i'.
     */
    public static final int loading=0x37eb;

    public static final int loading_anim=0x37ec;

    public static final int lock_app_icon_enmor=0x37ed;

    public static final int main_can_not_download_material=0x37ee;

    public static final int main_default_avatar=0x37ef;

    public static final int main_download_material=0x37f0;

    public static final int main_download_material_top=0x37f1;

    public static final int main_feedback_msg_boeder=0x37f2;

    public static final int main_feedback_msg_cursor=0x37f3;

    public static final int main_guide_material_top=0x37f4;

    public static final int main_icon_next_step=0x37f5;

    public static final int main_indicator_bg_selected=0x37f6;

    public static final int main_indicator_bg_unselected=0x37f7;

    public static final int main_indicator_select_bg=0x37f8;

    public static final int main_list_default_icon=0x37f9;

    public static final int main_order_after_service=0x37fa;

    public static final int main_order_finish=0x37fb;

    public static final int main_order_grey_background=0x37fc;

    public static final int main_order_unget=0x37fd;

    public static final int main_order_unpay=0x37fe;

    /**
     * The step from 0x37ff to 0x3800 is still +1 with no gap. main_photo_icon sits 0x103 (259)
     * positions after the first entry.
     */
    public static final int main_order_unsend=0x37ff;

    public static final int main_photo_icon=0x3800;

    public static final int main_rewake_scan_camera=0x3801;

    public static final int main_rewake_scan_icon=0x3802;

    public static final int main_scan_icon=0x3803;

    public static final int main_search_result_data_empty=0x3804;

    public static final int main_search_result_loading_progress=0x3805;

    public static final int main_shel_intel_icon=0x3806;

    public static final int main_shel_intel_text=0x3807;

    public static final int main_shel_intelligent_learn_icon=0x3808;

    public static final int main_shel_photo_icon=0x3809;

    /**
     * Here too '_' sorts before 'f', so every "main_shel_" name comes ahead of "main_shelf_".
     * Within that run, "intel_text" comes before "intelligent" for the same reason.
     */
    public static final int main_shel_photo_topic_icon=0x380a;

    public static final int main_shel_scan_icon=0x380b;

    public static final int main_shel_school_papers_icon=0x380c;

    public static final int main_shelf_any_time_ask_icon=0x380d;

    public static final int main_shelf_intelligence_icon=0x380e;

    public static final int main_shelf_intelligent_tag=0x380f;

    public static final int main_shelf_reweak_icon=0x3810;

    public static final int main_space_view_icon=0x3811;

    public static final int main_study_book_complete_icon=0x3812;

    public static final int main_study_book_overdue_icon=0x3813;

    /**
     * The hex-looking parts of these names sort as text. So "144474f0" comes before "4474f0", and
     * "dbdcde_12" (0x3817) comes before "dbdcde_6" (0x3818).
     */
    public static final int main_study_book_status_144474f0_2=0x3814;

    public static final int main_study_book_status_4474f0_6=0x3815;

    public static final int main_study_book_status_4474f0_8=0x3816;

    public static final int main_study_book_status_dbdcde_12=0x3817;

    public static final int main_study_book_status_dbdcde_6=0x3818;

    public static final int main_study_book_status_eb3642_6=0x3819;

    public static final int main_study_book_status_f0f0f0_8=0x381a;

    public static final int main_study_book_status_ff6c5c_6=0x381b;

    public static final int main_study_info_guide_tip=0x381c;

    public static final int main_study_info_tip_bg=0x381d;

    public static final int main_study_report_no_data=0x381e;

    public static final int main_study_role_icon=0x381f;

    public static final int main_study_task_exp_icon=0x3820;

    public static final int main_study_task_gold_icon=0x3821;

    public static final int main_user_feedback_type_bg=0x3822;

    public static final int main_user_feedback_type_checked=0x3823;

    public static final int main_user_feedback_type_unchecked=0x3824;

    public static final int main_user_perfect_preschool=0x3825;

    public static final int main_user_perfect_preschool_middle=0x3826;

    public static final int main_user_perfect_preschool_primary=0x3827;

    public static final int main_user_perfect_preschool_primary_high=0x3828;

    public static final int main_video_cover=0x3829;

    public static final int market_apply_group_top_bg=0x382a;

    public static final int market_coupon_get_bg=0x382b;

    public static final int market_coupon_item_bug_deliver_bg=0x382c;

    public static final int market_default_head_bg=0x382d;

    public static final int market_evalate_scrollbar_fg=0x382e;

    public static final int market_goods_activity_dialog_ic_goto=0x382f;

    /**
     * "goods_detail_" comes before "goods_details_", and "good_tab" comes before "goods_tab",
     * because '_' sorts before 's'.
     */
    public static final int market_goods_detail_activity_goto=0x3830;

    public static final int market_goods_detail_good_tab_item_selected_bg=0x3831;

    public static final int market_goods_detail_goods_tab_bg=0x3832;

    public static final int market_goods_detail_head_pic_thumbnail=0x3833;

    public static final int market_goods_detail_tab_bg=0x3834;

    public static final int market_goods_detail_tab_item_selected_selector=0x3835;

    public static final int market_goods_detail_top_bg=0x3836;

    public static final int market_goods_details_head_image_sell_out=0x3837;

    public static final int market_guide_no_rights_to_buy_logo=0x3838;

    public static final int market_ic_arrow_back=0x3839;

    /**
     * "ic_" sorts before "icon_" because '_' comes before 'o'. That places market_ic_top_bg at
     * 0x383a, directly ahead of market_icon_back_white at 0x383b.
     */
    public static final int market_ic_top_bg=0x383a;

    public static final int market_icon_back_white=0x383b;

    public static final int market_indicator_bg=0x383c;

    public static final int market_intel_evaluate_lable_selector=0x383d;

    public static final int market_intel_evaluate_upgrade_top_bg=0x383e;

    public static final int market_intel_evaluate_upgrade_top_ic=0x383f;

    public static final int market_intel_ic_help=0x3840;

    public static final int market_intel_player_pop_bg=0x3841;

    public static final int market_intel_star_noselected=0x3842;

    public static final int market_intel_star_selected=0x3843;

    public static final int market_intel_tip_right_close_ic=0x3844;

    public static final int market_intel_video_evaluate_bg=0x3845;

    public static final int market_intel_video_evaluate_close_ic=0x3846;

    public static final int market_intel_video_evaluate_submit_bg=0x3847;

    public static final int market_intel_video_evaluate_top_bg=0x3848;

    public static final int market_intel_video_evalute_edit_bg=0x3849;

    public static final int market_intel_video_help_bg=0x384a;

    public static final int market_intel_video_help_close_ic=0x384b;

    public static final int market_live_fake_coupon_bg=0x384c;

    public static final int market_live_fake_ic_back=0x384d;

    public static final int market_live_fake_ic_close=0x384e;

    public static final int market_live_fake_ic_living=0x384f;

    public static final int market_live_fake_ic_no_live=0x3850;

    public static final int market_live_fake_ic_no_net=0x3851;

    public static final int market_live_fake_ic_shop_window=0x3852;

    public static final int market_live_fake_ic_snatch=0x3853;

    public static final int market_live_fake_ic_sound_no=0x3854;

    public static final int market_live_fake_ic_sound_yes=0x3855;

    public static final int market_live_fake_ic_stop_live=0x3856;

    public static final int market_live_fake_ic_title=0x3857;

    public static final int market_main_top_checked=0x3858;

    public static final int market_main_top_unchecked=0x3859;

    public static final int market_price_top_bg=0x385a;

    public static final int market_recommend_bg=0x385b;

    public static final int market_recomment_shopping_cart=0x385c;

    public static final int market_shape_0f141a_14dp=0x385d;

    public static final int market_shape_cc000000_8=0x385e;

    public static final int market_shape_coupon_get_bg=0x385f;

    public static final int market_shape_eb3642_90_8=0x3860;

    public static final int market_shape_goods_cards_place=0x3861;

    public static final int market_shape_goods_count_bg=0x3862;

    public static final int market_shape_goods_list_top_bg=0x3863;

    public static final int market_shape_list_speaking=0x3864;

    public static final int market_shape_live_buy_bg=0x3865;

    public static final int market_shape_live_detail_top_bg=0x3866;

    public static final int market_shape_live_retry_gradient=0x3867;

    public static final int market_shape_live_send_btn_no=0x3868;

    public static final int market_shape_live_send_btn_yes=0x3869;

    public static final int market_shape_live_snatch_gradient=0x386a;

    public static final int market_shape_solid_92_ff5d30=0x386b;

    public static final int market_shape_solid_ff6e51_f53845_bg=0x386c;

    /**
     * "tab_selected_bg" sorts before "tablayout_bg" because '_' comes before 'l'.
     */
    public static final int market_tab_selected_bg=0x386d;

    public static final int market_tablayout_bg=0x386e;

    public static final int market_top_radio_check_selector=0x386f;

    public static final int market_video_vp_tip_interaction_button_bg=0x3870;

    /**
     * "mat_" sorts before "material_" because '_' comes before 'e'. So the mat_ entries at 0x3871
     * to 0x3878 precede the material_ entries starting at 0x3879.
     */
    public static final int mat_bottom_toolbar_apply=0x3871;

    public static final int mat_bottom_toolbar_apply_disable=0x3872;

    public static final int mat_bottom_toolbar_apply_enable=0x3873;

    public static final int mat_icon_back=0x3874;

    public static final int mat_icon_close=0x3875;

    public static final int mat_icon_selected=0x3876;

    public static final int mat_icon_unselect=0x3877;

    public static final int mat_preview_selectbg=0x3878;

    public static final int material_cursor_drawable=0x3879;

    public static final int material_ic_calendar_black_24dp=0x387a;

    public static final int material_ic_clear_black_24dp=0x387b;

    public static final int material_ic_edit_black_24dp=0x387c;

    public static final int material_ic_keyboard_arrow_left_black_24dp=0x387d;

    public static final int material_ic_keyboard_arrow_next_black_24dp=0x387e;

    public static final int material_ic_keyboard_arrow_previous_black_24dp=0x387f;

    public static final int material_ic_keyboard_arrow_right_black_24dp=0x3880;

    public static final int material_ic_menu_arrow_down_black_24dp=0x3881;

    public static final int material_ic_menu_arrow_up_black_24dp=0x3882;

    public static final int mk_ai_cancel=0x3883;

    public static final int mk_ai_ok=0x3884;

    public static final int mk_attention_bg=0x3885;

    public static final int mk_attention_report_icon=0x3886;

    public static final int mk_audio_icon=0x3887;

    public static final int mk_black_back_icon=0x3888;

    public static final int mk_book_cover_bg=0x3889;

    public static final int mk_book_link_dialog_button_bg=0x388a;

    public static final int mk_chapter_cover=0x388b;

    public static final int mk_chapter_dot=0x388c;

    public static final int mk_chapter_dot_selected=0x388d;

    public static final int mk_chapter_item_bg=0x388e;

    public static final int mk_chapter_item_text_bg=0x388f;

    public static final int mk_chapter_tab_bg_select=0x3890;

    public static final int mk_chapter_tab_bg_selected=0x3891;

    public static final int mk_chapter_tab_bg_unselected=0x3892;

    public static final int mk_chapter_unit_bg_select=0x3893;

    public static final int mk_chapter_unit_bg_unselected=0x3894;

    public static final int mk_classroom_loading_bg=0x3895;

    public static final int mk_classroom_native_download_bg=0x3896;

    public static final int mk_classroom_native_study_complete=0x3897;

    public static final int mk_classroom_native_study_complete_ic=0x3898;

    public static final int mk_classroom_native_study_left=0x3899;

    public static final int mk_classroom_native_study_right=0x389a;

    public static final int mk_classroom_native_study_skip=0x389b;

    public static final int mk_classroom_picture_audio_image=0x389c;

    public static final int mk_classroom_popup_bg=0x389d;

    public static final int mk_classroom_shape_popup_dot_bg=0x389e;

    /**
     * This is the last entry, and its value equals 0x36fd + 418. A name added after it in sort
     * order would take 0x38a0 without shifting any existing value.
     */
    public static final int mk_classroom_study_book_icon=0x389f;

  }
}
