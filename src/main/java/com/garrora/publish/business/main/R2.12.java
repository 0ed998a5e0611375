package com.garrora.publish.business.main;

/**
 * Holds no state of its own, only the nested constant class. With no constructor declared, Java
 * supplies an implicit public no-argument one, so instances can be created, but they carry
 * nothing.
 */
public final class R2 {

	/**
	 * Every field is a static final int with a constant initializer, which makes each one a
	 * compile-time constant. javac copies the number itself into every class that reads it, so a
	 * class compiled earlier keeps the old number after a value here changes, until that class is
	 * recompiled. The same rule lets these fields serve as annotation element values and as switch
	 * case labels. All values here are distinct, so a switch over any of them compiles without
	 * duplicate-label errors.
	 */
	public static final class id {
		/**
		 * Two rules hold across the whole list. Names run in ASCII order, and each value is
		 * exactly one above the value before it, from 0x4536 here to 0x46ee in the last entry.
		 * That gives 0x46ee - 0x4536 + 1 = 441 entries. Putting a new name in its sorted place
		 * keeps both rules only if every later value moves up by one. That changes the number
		 * copied into every class compiled against those later fields.
		 */
		public static final int iv_video_mediacontroller_end_view=0x00004536;
		public static final int iv_video_mediacontroller_operation_volume_brightness_bg=0x00004537;
		public static final int iv_video_mediacontroller_operation_volume_brightness_full=0x00004538;
		public static final int iv_video_mediacontroller_operation_volume_brightness_percent=0x00004539;
		public static final int iv_video_mediacontroller_speeds_arrow=0x0000453a;
		/**
		 * Worked example: 0x453b is 4*4096 + 5*256 + 3*16 + 11 = 17723. That decimal number, not
		 * the field name, is what a reading class holds once compiled.
		 */
		public static final int iv_video_play=0x0000453b;
		public static final int iv_video_ques_point=0x0000453c;
		public static final int iv_vip_img=0x0000453d;
		public static final int iv_voice_search_close=0x0000453e;
		public static final int iv_voice_searching=0x0000453f;
		public static final int iv_voice_top_book_page_red_bg=0x00004540;
		public static final int iv_volume=0x00004541;
		public static final int iv_wall_back=0x00004542;
		public static final int iv_wave=0x00004543;
		/**
		 * iv_wave_0, iv_wave_1 and iv_wave_2 are consecutive, so iv_wave_0 + 2 == iv_wave_2. That
		 * adjacency comes only from the sort order. It stops holding as soon as any name sorts
		 * between them.
		 */
		public static final int iv_wave_0=0x00004544;
		public static final int iv_wave_1=0x00004545;
		public static final int iv_wave_2=0x00004546;
		public static final int iv_word=0x00004547;
		public static final int iv_wx_right_close=0x00004548;
		public static final int iv_xes_share_img_num_card=0x00004549;
		public static final int iv_xes_share_img_num_card_land=0x0000454a;
		public static final int iv_xes_share_img_preview=0x0000454b;
		public static final int iv_xesmall_coursedetail_service_close=0x0000454c;
		public static final int iv_xlistview_header_arrow=0x0000454d;
		/**
		 * iview_body and ivscroll come after every iv_ entry because '_' (0x5F) sorts before 'e'
		 * (0x65) and 's' (0x73).
		 */
		public static final int iview_body=0x0000454e;
		public static final int ivscroll=0x0000454f;
		public static final int jrv_as_profiler_net_resp_json=0x00004550;
		public static final int jump=0x00004551;
		public static final int jumpToEnd=0x00004552;
		public static final int jumpToStart=0x00004553;
		public static final int jump_scheme=0x00004554;
		public static final int l_text_bg=0x00004555;
		public static final int labelGroup=0x00004556;
		public static final int labeled=0x00004557;
		public static final int lamplight=0x00004558;
		public static final int lamplightView=0x00004559;
		public static final int largeLabel=0x0000455a;
		public static final int lastLearn=0x0000455b;
		public static final int launch_privacy_content=0x0000455c;
		public static final int launch_product_query=0x0000455d;
		public static final int lav_common_toast_lottie_back=0x0000455e;
		public static final int layer=0x0000455f;
		public static final int layout=0x00004560;
		public static final int layout_bottom=0x00004561;
		public static final int layout_chat_expression=0x00004562;
		public static final int layout_chat_point_expression=0x00004563;
		public static final int layout_comment=0x00004564;
		public static final int layout_console=0x00004565;
		public static final int layout_custom=0x00004566;
		public static final int layout_dump=0x00004567;
		public static final int layout_entry_group=0x00004568;
		public static final int layout_entry_more=0x00004569;
		public static final int layout_entry_proc_group=0x0000456a;
		public static final int layout_expand=0x0000456b;
		/**
		 * The four layout_expand_entry_N fields are adjacent, giving layout_expand_entry_1 + 3 ==
		 * layout_expand_entry_4 (0x456c + 3 = 0x456f). This holds only while nothing sorts between
		 * them; layout_expand_entry_header sorts after them, since '4' < 'h'.
		 */
		public static final int layout_expand_entry_1=0x0000456c;
		public static final int layout_expand_entry_2=0x0000456d;
		public static final int layout_expand_entry_3=0x0000456e;
		public static final int layout_expand_entry_4=0x0000456f;
		public static final int layout_expand_entry_header=0x00004570;
		public static final int layout_expand_entry_thread=0x00004571;
		public static final int layout_host_content=0x00004572;
		public static final int layout_info=0x00004573;
		public static final int layout_info_v=0x00004574;
		public static final int layout_left=0x00004575;
		public static final int layout_like=0x00004576;
		public static final int layout_logo=0x00004577;
		public static final int layout_option_content=0x00004578;
		public static final int layout_preview_topbar=0x00004579;
		public static final int layout_proc=0x0000457a;
		public static final int layout_right=0x0000457b;
		public static final int layout_share=0x0000457c;
		public static final int layout_timeline=0x0000457d;
		public static final int layout_timeline_expand=0x0000457e;
		public static final int layout_title=0x0000457f;
		public static final int layout_title_bar=0x00004580;
		public static final int layout_top=0x00004581;
		public static final int layout_transparent=0x00004582;
		public static final int leak_canary_action=0x00004583;
		public static final int leak_canary_display_leak_failure=0x00004584;
		public static final int leak_canary_display_leak_list=0x00004585;
		public static final int leak_canary_row_connector=0x00004586;
		public static final int leak_canary_row_details=0x00004587;
		public static final int leak_canary_row_layout=0x00004588;
		public static final int leak_canary_row_more=0x00004589;
		public static final int leak_canary_row_text=0x0000458a;
		public static final int leak_canary_row_time=0x0000458b;
		public static final int leak_canary_row_title=0x0000458c;
		/**
		 * learnSelfChengJiu, learnUserName and learnUserRank sort ahead of learn_subject because
		 * uppercase letters (0x41 to 0x5A) come before '_' in ASCII.
		 */
		public static final int learnSelfChengJiu=0x0000458d;
		public static final int learnUserName=0x0000458e;
		public static final int learnUserRank=0x0000458f;
		public static final int learn_subject=0x00004590;
		public static final int learning_time=0x00004591;
		/**
		 * In this run, digits sort before uppercase letters, and uppercase letters sort before
		 * '_'. That gives left, left2right, leftBtn, leftToRight, left_btn.
		 */
		public static final int left=0x00004592;
		public static final int left2right=0x00004593;
		/**
		 * leftBtn (0x4594) and left_btn (0x4596) are separate constants with different values.
		 * Writing one where the other is meant refers to a different id, and nothing at compile
		 * time catches it.
		 */
		public static final int leftBtn=0x00004594;
		public static final int leftToRight=0x00004595;
		/**
		 * Distinct from leftBtn above; see the note there.
		 */
		public static final int left_btn=0x00004596;
		public static final int left_icon=0x00004597;
		public static final int left_line=0x00004598;
		public static final int left_time=0x00004599;
		public static final int levelRcy=0x0000459a;
		public static final int levelText=0x0000459b;
		public static final int level_frozen=0x0000459c;
		public static final int level_high=0x0000459d;
		public static final int level_middle=0x0000459e;
		public static final int level_normal=0x0000459f;
		public static final int light=0x000045a0;
		public static final int lin_coupon_tag=0x000045a1;
		public static final int lin_searchHistory_delete=0x000045a2;
		public static final int lin_search_box=0x000045a3;
		public static final int lin_search_find=0x000045a4;
		public static final int lin_search_find_close=0x000045a5;
		public static final int lin_search_find_open=0x000045a6;
		public static final int line=0x000045a7;
		/**
		 * line1 to line3 take 0x45a8 to 0x45aa, so line1 + 2 == line3, again only because no name
		 * sorts between them.
		 */
		public static final int line1=0x000045a8;
		public static final int line2=0x000045a9;
		public static final int line3=0x000045aa;
		public static final int lineView=0x000045ab;
		public static final int lineY=0x000045ac;
		public static final int line_down=0x000045ad;
		public static final int line_homework_correct_voice_topic_paper_progress=0x000045ae;
		public static final int line_homework_voice_topic_paper_progress=0x000045af;
		public static final int line_up=0x000045b0;
		public static final int linear=0x000045b1;
		public static final int linearLayout=0x000045b2;
		public static final int link_editText=0x000045b3;
		public static final int listGoodsFloat=0x000045b4;
		public static final int listMode=0x000045b5;
		public static final int list_container=0x000045b6;
		public static final int list_empty_card=0x000045b7;
		public static final int list_empty_desc=0x000045b8;
		public static final int list_empty_image=0x000045b9;
		public static final int list_empty_title=0x000045ba;
		public static final int list_goods_fulllist=0x000045bb;
		public static final int list_item=0x000045bc;
		public static final int list_status_view=0x000045bd;
		public static final int list_view=0x000045be;
		public static final int live_play_back_bottom=0x000045bf;
		public static final int llBottom=0x000045c0;
		public static final int llCar=0x000045c1;
		public static final int llCommonMsgBubble=0x000045c2;
		public static final int llContent=0x000045c3;
		public static final int llDetail=0x000045c4;
		public static final int llGuide=0x000045c5;
		public static final int llHotWords=0x000045c6;
		public static final int llRoot=0x000045c7;
		public static final int llService=0x000045c8;
		/**
		 * llTask01 to llTask03 are consecutive (0x45c9 to 0x45cb), and llTaskRoot follows at
		 * 0x45cc because 'R' sorts after '0'.
		 */
		public static final int llTask01=0x000045c9;
		public static final int llTask02=0x000045ca;
		public static final int llTask03=0x000045cb;
		public static final int llTaskRoot=0x000045cc;
		/**
		 * ll_a sorts before ll_activity_... because "ll_a" is a prefix of those names, and a
		 * shorter prefix sorts first.
		 */
		public static final int ll_a=0x000045cd;
		public static final int ll_activity_capture_camera=0x000045ce;
		public static final int ll_activity_correct_finished_homework=0x000045cf;
		public static final int ll_activity_correct_voice_mypronounce_topic_pager=0x000045d0;
		public static final int ll_activity_correct_voice_topic_pager=0x000045d1;
		public static final int ll_activity_english_word_aggregation_pager=0x000045d2;
		public static final int ll_activity_homework_aggregation=0x000045d3;
		public static final int ll_activity_homework_aggregation_add_pager_bottom=0x000045d4;
		public static final int ll_activity_homework_meterial_choice_voice_top=0x000045d5;
		public static final int ll_activity_tabbar_content=0x000045d6;
		public static final int ll_ad_jump_ad=0x000045d7;
		public static final int ll_address_edit_contacts=0x000045d8;
		public static final int ll_address_edit_user=0x000045d9;
		public static final int ll_address_manager_empty=0x000045da;
		public static final int ll_address_manager_list=0x000045db;
		public static final int ll_address_manager_to_order_list=0x000045dc;
		public static final int ll_address_set_default=0x000045dd;
		public static final int ll_answer_message_docent_item=0x000045de;
		public static final int ll_app_update_version_close=0x000045df;
		public static final int ll_aready_submit_question_type=0x000045e0;
		public static final int ll_as_profiler_crash_notify_set_sw=0x000045e1;
		public static final int ll_as_profiler_livevideo=0x000045e2;
		public static final int ll_as_profiler_login=0x000045e3;
		public static final int ll_as_profiler_net_url=0x000045e4;
		public static final int ll_as_profiler_password=0x000045e5;
		public static final int ll_as_profiler_username=0x000045e6;
		public static final int ll_as_profiler_video_course=0x000045e7;
		public static final int ll_audit_class_room_check_in_time_content=0x000045e8;
		public static final int ll_audit_class_room_check_in_time_title=0x000045e9;
		public static final int ll_audit_class_room_interactive_ranking_content=0x000045ea;
		public static final int ll_audit_class_room_interactive_ranking_result_content=0x000045eb;
		public static final int ll_audit_class_room_interactive_ranking_title=0x000045ec;
		public static final int ll_audit_class_room_pre_test_title=0x000045ed;
		public static final int ll_audit_class_room_right_wrong_question_content=0x000045ee;
		public static final int ll_audit_class_room_right_wrong_title=0x000045ef;
		public static final int ll_audit_class_room_voice_question_content=0x000045f0;
		public static final int ll_audit_class_room_voice_question_title=0x000045f1;
		public static final int ll_base_dialog_cancel=0x000045f2;
		public static final int ll_block_time_select=0x000045f3;
		public static final int ll_bottom=0x000045f4;
		public static final int ll_bottom_layout=0x000045f5;
		public static final int ll_browser_menu_group_refresh=0x000045f6;
		public static final int ll_browser_menu_group_share=0x000045f7;
		public static final int ll_btn_list=0x000045f8;
		public static final int ll_button_list=0x000045f9;
		public static final int ll_center_menu=0x000045fa;
		public static final int ll_chat_announce=0x000045fb;
		public static final int ll_chat_ask_room_error_tip=0x000045fc;
		public static final int ll_chat_communication_error_tip=0x000045fd;
		public static final int ll_chat_datum_error_tip=0x000045fe;
		public static final int ll_chat_expression_page_select=0x000045ff;
		/**
		 * The sequence carries from 0x45ff to 0x4600 with no gap. The one-apart rule holds across
		 * hex digit boundaries.
		 */
		public static final int ll_chat_group_announce_item_all=0x00004600;
		public static final int ll_chat_group_announce_item_first_all=0x00004601;
		public static final int ll_chat_group_message_send_item_title_main=0x00004602;
		public static final int ll_chat_group_message_send_no_data=0x00004603;
		public static final int ll_chat_guest_info_address=0x00004604;
		public static final int ll_chat_guest_info_gradename=0x00004605;
		public static final int ll_chat_guest_info_my_room_link=0x00004606;
		public static final int ll_chat_guest_info_nickname=0x00004607;
		public static final int ll_chat_message_announce=0x00004608;
		public static final int ll_chat_message_announce_dele=0x00004609;
		public static final int ll_chat_message_bubble_main=0x0000460a;
		public static final int ll_chat_message_course_living_hint=0x0000460b;
		public static final int ll_chat_message_main=0x0000460c;
		public static final int ll_chat_message_survery_star_message=0x0000460d;
		public static final int ll_chat_message_text_detail=0x0000460e;
		public static final int ll_chat_onlyteacher=0x0000460f;
		public static final int ll_chat_point_error_tip=0x00004610;
		public static final int ll_chat_point_rcover_popup=0x00004611;
		public static final int ll_chat_point_view=0x00004612;
		public static final int ll_chat_room_announce=0x00004613;
		public static final int ll_chat_study_res=0x00004614;
		public static final int ll_chat_task_container=0x00004615;
		public static final int ll_chat_title_teacher=0x00004616;
		public static final int ll_chat_unread_message_main=0x00004617;
		public static final int ll_chat_voice_dustbin=0x00004618;
		public static final int ll_chat_voice_rcd_rcding=0x00004619;
		public static final int ll_chat_voice_short_time_prompt=0x0000461a;
		/**
		 * ll_check_code and ll_check_main sit between ll_chat_... and ll_chooseAudioTrack. 'e'
		 * falls between 'a' and 'o', and comparison stops at the first differing character.
		 */
		public static final int ll_check_code=0x0000461b;
		public static final int ll_check_main=0x0000461c;
		/**
		 * ll_chooseAudioTrack and ll_chooseTeacher keep their mixed-case names; matching is exact,
		 * so a lookup written in another case names no field here.
		 */
		public static final int ll_chooseAudioTrack=0x0000461d;
		public static final int ll_chooseTeacher=0x0000461e;
		public static final int ll_common_app_up_content_body=0x0000461f;
		public static final int ll_common_loading_main=0x00004620;
		public static final int ll_common_moments_comment_btn=0x00004621;
		public static final int ll_common_privacy_bottom_control=0x00004622;
		public static final int ll_content=0x00004623;
		public static final int ll_correct_finished_wait_bottom=0x00004624;
		public static final int ll_course_card_discounts_container=0x00004625;
		public static final int ll_course_card_discounts_container_bottom=0x00004626;
		public static final int ll_course_card_outline=0x00004627;
		public static final int ll_course_card_price_container=0x00004628;
		public static final int ll_course_cart_empty=0x00004629;
		public static final int ll_course_cart_price=0x0000462a;
		public static final int ll_course_cart_select_all=0x0000462b;
		public static final int ll_course_cart_select_course=0x0000462c;
		public static final int ll_course_continue_quick=0x0000462d;
		public static final int ll_course_continue_quick_content=0x0000462e;
		public static final int ll_course_detail_mall_chapter_top=0x0000462f;
		public static final int ll_course_detail_mall_surplus_count=0x00004630;
		public static final int ll_course_info_additionalvideo_list=0x00004631;
		public static final int ll_course_info_head=0x00004632;
		public static final int ll_course_info_homework_list=0x00004633;
		public static final int ll_course_info_inclasstest_list=0x00004634;
		public static final int ll_course_info_liveplaybackvideo_list=0x00004635;
		public static final int ll_course_info_livevideo_list=0x00004636;
		public static final int ll_course_info_recordvideo_list=0x00004637;
		public static final int ll_course_info_video_list=0x00004638;
		public static final int ll_course_sbject_content=0x00004639;
		public static final int ll_course_sbject_title=0x0000463a;
		public static final int ll_course_video_section_list=0x0000463b;
		public static final int ll_coursedetail_discount=0x0000463c;
		public static final int ll_coursedetail_livecourse_time=0x0000463d;
		public static final int ll_coursedetail_record_content=0x0000463e;
		public static final int ll_coursedetail_record_date=0x0000463f;
		public static final int ll_coursedetail_teacher_evalation_count=0x00004640;
		public static final int ll_coursedetail_teacher_info=0x00004641;
		public static final int ll_coursedetail_video_content=0x00004642;
		public static final int ll_courseinfo_live_indicator2=0x00004643;
		public static final int ll_courseinfo_live_record=0x00004644;
		public static final int ll_courseinfo_live_subtitle=0x00004645;
		public static final int ll_courseinfo_recoder_live=0x00004646;
		public static final int ll_device_memory_totalsize=0x00004647;
		public static final int ll_device_memory_totalsize_info=0x00004648;
		/**
		 * ll_dialog_acc_wrapper_sort_1 has a trailing digit but no sibling _2 in this list, so no
		 * arithmetic relation to a neighbour holds for it.
		 */
		public static final int ll_dialog_acc_wrapper_sort_1=0x00004649;
		public static final int ll_dialog_autumn_campaign_noshow=0x0000464a;
		public static final int ll_dialog_bottom_content=0x0000464b;
		public static final int ll_dialog_complete_self_info_tip=0x0000464c;
		public static final int ll_dialog_corners_bg=0x0000464d;
		public static final int ll_dialog_identity_one=0x0000464e;
		public static final int ll_dialog_identity_three=0x0000464f;
		public static final int ll_dialog_public_livecourse_reserve=0x00004650;
		public static final int ll_dialog_speakerteacher_center=0x00004651;
		public static final int ll_dialog_tal_acc_one_touch_web=0x00004652;
		public static final int ll_dialog_tal_acc_share_web=0x00004653;
		public static final int ll_difficult_container=0x00004654;
		public static final int ll_discounts_container=0x00004655;
		public static final int ll_discounts_container_bottom=0x00004656;
		public static final int ll_discover_navigation=0x00004657;
		public static final int ll_discovery_course_hotcoach=0x00004658;
		public static final int ll_discovery_course_hotteacher=0x00004659;
		public static final int ll_discovery_head=0x0000465a;
		public static final int ll_download_course_menu=0x0000465b;
		public static final int ll_edit_grade_height_school=0x0000465c;
		public static final int ll_edit_grade_middle_school=0x0000465d;
		public static final int ll_edit_grade_small_school=0x0000465e;
		public static final int ll_english_voice_question_type=0x0000465f;
		public static final int ll_error_layout=0x00004660;
		public static final int ll_expand_shrink_data_title=0x00004661;
		public static final int ll_eye_protection_mode_tip=0x00004662;
		public static final int ll_feedback_title=0x00004663;
		public static final int ll_fill_question_type=0x00004664;
		public static final int ll_filter_container=0x00004665;
		public static final int ll_fragment_coursedetail_bottom_course_list=0x00004666;
		public static final int ll_fragment_coursedetail_bottom_head=0x00004667;
		public static final int ll_free_live_course_tab=0x00004668;
		public static final int ll_freecourse_filter_expandview=0x00004669;
		public static final int ll_freecourse_list_item_group_view=0x0000466a;
		public static final int ll_freecourse_list_titleview=0x0000466b;
		public static final int ll_freecourse_teacher_info=0x0000466c;
		public static final int ll_full_price_container=0x0000466d;
		public static final int ll_goods_details_head=0x0000466e;
		public static final int ll_goods_floatlist=0x0000466f;
		public static final int ll_goods_fulllist=0x00004670;
		public static final int ll_goods_title_bar=0x00004671;
		public static final int ll_group_chat_popup_window_view_audit_class_room=0x00004672;
		public static final int ll_help_center_question_content=0x00004673;
		public static final int ll_home_page_content=0x00004674;
		public static final int ll_home_page_header=0x00004675;
		public static final int ll_home_page_search=0x00004676;
		public static final int ll_homework_report_list=0x00004677;
		public static final int ll_include_activity_homework_meterial_choice_topic_answer=0x00004678;
		public static final int ll_include_activity_homework_meterial_choice_topic_voice=0x00004679;
		public static final int ll_include_english_word_passtest=0x0000467a;
		public static final int ll_include_papertest_answer_bottom_check_back=0x0000467b;
		public static final int ll_include_papertest_answer_bottom_confirm_submit=0x0000467c;
		public static final int ll_include_question_type=0x0000467d;
		public static final int ll_include_take_photo_topic_bottom=0x0000467e;
		public static final int ll_intel_lamp=0x0000467f;
		public static final int ll_item_address_content=0x00004680;
		public static final int ll_item_address_manager_default=0x00004681;
		public static final int ll_item_audit_class_room_ranking_head=0x00004682;
		public static final int ll_item_city_select=0x00004683;
		public static final int ll_item_course_list_record_content=0x00004684;
		public static final int ll_item_download_course_section_list=0x00004685;
		public static final int ll_item_feedback_type_content=0x00004686;
		public static final int ll_item_filter_container=0x00004687;
		public static final int ll_item_live_notice_content=0x00004688;
		public static final int ll_item_local_course_chapter_content=0x00004689;
		public static final int ll_item_local_course_section_list=0x0000468a;
		public static final int ll_item_local_live_chapter_content=0x0000468b;
		public static final int ll_item_local_live_chapter_info=0x0000468c;
		public static final int ll_item_local_live_chapter_name=0x0000468d;
		public static final int ll_item_local_live_chapter_playtime=0x0000468e;
		public static final int ll_item_logo_big=0x0000468f;
		public static final int ll_item_notice_content=0x00004690;
		public static final int ll_item_notice_system_content=0x00004691;
		/**
		 * ll_item_public_livecourse_recent_content (0x4692) and
		 * ll_item_public_livecouse_recent_content (0x4693) differ by one letter. They are two
		 * separate constants with their own values. Treating one as the other reaches a different
		 * id.
		 */
		public static final int ll_item_public_livecourse_recent_content=0x00004692;
		/**
		 * Distinct from the constant above; see the note there.
		 */
		public static final int ll_item_public_livecouse_recent_content=0x00004693;
		public static final int ll_item_select_question_answer=0x00004694;
		public static final int ll_item_xesmall_course_cart_select=0x00004695;
		public static final int ll_item_xesmall_course_cart_teacher_info=0x00004696;
		public static final int ll_knownledge_break_difficulty_imgs=0x00004697;
		public static final int ll_knownledge_break_price=0x00004698;
		public static final int ll_knownledge_break_promotion=0x00004699;
		public static final int ll_labels=0x0000469a;
		public static final int ll_layout_bottom_select=0x0000469b;
		public static final int ll_layout_select_video_android=0x0000469c;
		/**
		 * ll_layout_select_video_android and ll_layout_select_video_ijk are neighbours only
		 * through sorting; their values (0x469c, 0x469d) carry no other link.
		 */
		public static final int ll_layout_select_video_ijk=0x0000469d;
		public static final int ll_left_1=0x0000469e;
		public static final int ll_left_2=0x0000469f;
		public static final int ll_left_3=0x000046a0;
		public static final int ll_level_user_name=0x000046a1;
		public static final int ll_listview_push_header_title=0x000046a2;
		public static final int ll_live_live_playback_download=0x000046a3;
		public static final int ll_loading=0x000046a4;
		public static final int ll_local_course_download_more=0x000046a5;
		public static final int ll_local_course_leftmenu=0x000046a6;
		public static final int ll_login_account=0x000046a7;
		public static final int ll_main_content=0x000046a8;
		public static final int ll_mine_info_medl_layout=0x000046a9;
		public static final int ll_mine_leftmenu_address=0x000046aa;
		public static final int ll_mine_leftmenu_cards=0x000046ab;
		public static final int ll_mine_leftmenu_collection=0x000046ac;
		public static final int ll_mine_leftmenu_level=0x000046ad;
		public static final int ll_mine_leftmenu_mybalance=0x000046ae;
		public static final int ll_mine_leftmenu_mygold=0x000046af;
		public static final int ll_mine_leftmenu_orders=0x000046b0;
		public static final int ll_mine_leftmenu_setting=0x000046b1;
		public static final int ll_mine_leftmenu_shoppint_carts=0x000046b2;
		public static final int ll_mine_medal_myInfo=0x000046b3;
		public static final int ll_mine_medal_nickname=0x000046b4;
		public static final int ll_msg_stack_open=0x000046b5;
		public static final int ll_msg_stack_open_click=0x000046b6;
		public static final int ll_network_ok=0x000046b7;
		public static final int ll_normal_price_container=0x000046b8;
		public static final int ll_notice_manager=0x000046b9;
		public static final int ll_notice_manager_common=0x000046ba;
		public static final int ll_notice_manager_homework_exercise=0x000046bb;
		public static final int ll_notice_manager_live=0x000046bc;
		public static final int ll_notice_manager_system=0x000046bd;
		public static final int ll_notice_manager_task_notice=0x000046be;
		public static final int ll_notify_root=0x000046bf;
		public static final int ll_outof_course_content=0x000046c0;
		public static final int ll_outof_course_sbject_title=0x000046c1;
		public static final int ll_page_acc_merge_accept=0x000046c2;
		public static final int ll_page_acc_merge_accept_center=0x000046c3;
		public static final int ll_page_acc_merge_tips=0x000046c4;
		public static final int ll_page_course_live_section_down=0x000046c5;
		/**
		 * ll_parent1 has no ll_parent2 or ll_parent in this list, so code cannot reach a sibling
		 * by adding to its value.
		 */
		public static final int ll_parent1=0x000046c6;
		public static final int ll_permission_content=0x000046c7;
		public static final int ll_permission_root=0x000046c8;
		public static final int ll_phone_area_code=0x000046c9;
		public static final int ll_phone_number=0x000046ca;
		public static final int ll_placetop_course_menu=0x000046cb;
		public static final int ll_pop_xes_notification=0x000046cc;
		public static final int ll_price=0x000046cd;
		public static final int ll_promotion_price_container=0x000046ce;
		public static final int ll_public_livecourse_content=0x000046cf;
		public static final int ll_refresh=0x000046d0;
		public static final int ll_register_account=0x000046d1;
		/**
		 * ll_register_grade_heigh_school, ll_register_grade_middle_school and
		 * ll_register_grade_small_school are not adjacent. ll_register_grade_progress sorts
		 * between middle and small, so small is middle + 2, not + 1.
		 */
		public static final int ll_register_grade_heigh_school=0x000046d2;
		public static final int ll_register_grade_middle_school=0x000046d3;
		public static final int ll_register_grade_progress=0x000046d4;
		public static final int ll_register_grade_small_school=0x000046d5;
		public static final int ll_register_password_progress=0x000046d6;
		public static final int ll_register_phone_progress=0x000046d7;
		public static final int ll_register_verify_progress=0x000046d8;
		public static final int ll_replay=0x000046d9;
		public static final int ll_retry=0x000046da;
		public static final int ll_right_menu=0x000046db;
		public static final int ll_right_selected_title_container=0x000046dc;
		public static final int ll_rights_tip=0x000046dd;
		public static final int ll_room_unjoined_view_unjoinedgp=0x000046de;
		public static final int ll_room_user_list_search=0x000046df;
		/**
		 * ll_root and ll_root_view are adjacent (0x46e0, 0x46e1) because "ll_root" is a prefix of
		 * "ll_root_view" and sorts first.
		 */
		public static final int ll_root=0x000046e0;
		public static final int ll_root_view=0x000046e1;
		public static final int ll_score=0x000046e2;
		public static final int ll_search_filter=0x000046e3;
		public static final int ll_search_filter_category=0x000046e4;
		public static final int ll_search_filter_price_range=0x000046e5;
		public static final int ll_search_filter_service=0x000046e6;
		public static final int ll_select_course_guide_content=0x000046e7;
		public static final int ll_select_question_type=0x000046e8;
		public static final int ll_setting_mine_name_hint=0x000046e9;
		public static final int ll_shopping_cart=0x000046ea;
		public static final int ll_sort=0x000046eb;
		public static final int ll_splash_bottom=0x000046ec;
		public static final int ll_splash_bottom_same=0x000046ed;
		/**
		 * This is the highest value in the class, 0x46ee. A new name sorting after it would take
		 * 0x46ef. A name sorting anywhere earlier would push this field and every one after the
		 * insertion point up by one.
		 */
		public static final int ll_study_center_course=0x000046ee;
	}
}
