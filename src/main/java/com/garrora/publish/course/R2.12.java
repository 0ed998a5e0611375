package com.garrora.publish.course;

/**
 * Holds int identifiers as static final fields set from literals, so each one is a compile-time
 * constant. It can be used as an annotation value or a switch case label, and javac copies the
 * number into every class that reads it. A changed value here does not reach already-compiled
 * users until they are rebuilt.
 */
public final class R2 {
  /**
   * Values run from 3836 to 4134 without gaps, one per field, 299 in all, rising by one in name
   * order. All of them stay below 15300, where drawable starts, so no dimen value equals a
   * drawable value in this class.
   */
  public static final class dimen {

    public static final int abc_action_bar_content_inset_material=3836;
    public static final int abc_action_bar_content_inset_with_nav=3837;
    public static final int abc_action_bar_default_height_material=3838;
    public static final int abc_action_bar_default_padding_end_material=3839;
    public static final int abc_action_bar_default_padding_start_material=3840;
    public static final int abc_action_bar_elevation_material=3841;
    public static final int abc_action_bar_icon_vertical_padding_material=3842;
    public static final int abc_action_bar_overflow_padding_end_material=3843;
    public static final int abc_action_bar_overflow_padding_start_material=3844;
    public static final int abc_action_bar_progress_bar_size=3845;
    public static final int abc_action_bar_stacked_max_height=3846;
    public static final int abc_action_bar_stacked_tab_max_width=3847;
    public static final int abc_action_bar_subtitle_bottom_margin_material=3848;
    public static final int abc_action_bar_subtitle_top_margin_material=3849;
    public static final int abc_action_button_min_height_material=3850;
    public static final int abc_action_button_min_width_material=3851;
    public static final int abc_action_button_min_width_overflow_material=3852;
    public static final int abc_alert_dialog_button_bar_height=3853;
    public static final int abc_alert_dialog_button_dimen=3854;


    public static final int abc_button_inset_horizontal_material=3855;



    public static final int abc_button_inset_vertical_material=3856;



    public static final int abc_button_padding_horizontal_material=3857;



    public static final int abc_button_padding_vertical_material=3858;



    public static final int abc_cascading_menus_min_smallest_width=3859;



    /**
     * abc_config_prefDialogWidth is the only mixed-case name in dimen. Its place after
     * abc_cascading_menus_min_smallest_width and before abc_control_corner_material is decided at
     * "conf" against "cont", so the capital D plays no part in the order.
     */
    public static final int abc_config_prefDialogWidth=3860;



    public static final int abc_control_corner_material=3861;



    public static final int abc_control_inset_material=3862;



    public static final int abc_control_padding_material=3863;



    public static final int abc_dialog_corner_radius_material=3864;



    public static final int abc_dialog_fixed_height_major=3865;



    public static final int abc_dialog_fixed_height_minor=3866;



    public static final int abc_dialog_fixed_width_major=3867;



    public static final int abc_dialog_fixed_width_minor=3868;



    public static final int abc_dialog_list_padding_bottom_no_buttons=3869;



    public static final int abc_dialog_list_padding_top_no_title=3870;



    public static final int abc_dialog_list_padding_vertical_material=3871;



    public static final int abc_dialog_min_width_major=3872;



    public static final int abc_dialog_min_width_minor=3873;



    public static final int abc_dialog_padding_material=3874;



    public static final int abc_dialog_padding_top_material=3875;



    public static final int abc_dialog_title_divider_material=3876;



    public static final int abc_disabled_alpha_material_dark=3877;



    public static final int abc_disabled_alpha_material_light=3878;



    public static final int abc_dropdownitem_icon_width=3879;



    public static final int abc_dropdownitem_text_padding_left=3880;



    public static final int abc_dropdownitem_text_padding_right=3881;



    public static final int abc_edit_text_inset_bottom_material=3882;



    public static final int abc_edit_text_inset_horizontal_material=3883;



    public static final int abc_edit_text_inset_top_material=3884;



    public static final int abc_floating_window_z=3885;



    public static final int abc_list_item_height_large_material=3886;



    public static final int abc_list_item_height_material=3887;



    public static final int abc_list_item_height_small_material=3888;



    public static final int abc_list_item_padding_horizontal_material=3889;



    public static final int abc_panel_menu_list_width=3890;



    public static final int abc_progress_bar_height_material=3891;



    public static final int abc_search_view_preferred_height=3892;



    public static final int abc_search_view_preferred_width=3893;



    public static final int abc_search_view_text_min_width=3894;



    public static final int abc_seekbar_track_background_height_material=3895;



    public static final int abc_seekbar_track_progress_height_material=3896;



    public static final int abc_select_dialog_padding_start_material=3897;



    public static final int abc_star_big=3898;



    public static final int abc_star_medium=3899;



    public static final int abc_star_small=3900;



    public static final int abc_switch_padding=3901;



    public static final int abc_text_size_body_1_material=3902;



    public static final int abc_text_size_body_2_material=3903;



    public static final int abc_text_size_button_material=3904;



    public static final int abc_text_size_caption_material=3905;



    public static final int abc_text_size_display_1_material=3906;



    public static final int abc_text_size_display_2_material=3907;



    public static final int abc_text_size_display_3_material=3908;



    public static final int abc_text_size_display_4_material=3909;



    public static final int abc_text_size_headline_material=3910;



    public static final int abc_text_size_large_material=3911;



    public static final int abc_text_size_medium_material=3912;



    public static final int abc_text_size_menu_header_material=3913;



    public static final int abc_text_size_menu_material=3914;



    public static final int abc_text_size_small_material=3915;



    public static final int abc_text_size_subhead_material=3916;



    public static final int abc_text_size_subtitle_material_toolbar=3917;



    public static final int abc_text_size_title_material=3918;



    public static final int abc_text_size_title_material_toolbar=3919;



    public static final int action_bar_default_height=3920;



    public static final int action_bar_port_default_height=3921;



    public static final int action_bar_size=3922;



    public static final int activity_horizontal_margin=3923;



    public static final int activity_vertical_margin=3924;



    public static final int album_item_height=3925;



    public static final int appbar_padding=3926;



    public static final int appbar_padding_top=3927;



    public static final int appcompat_dialog_background_inset=3928;



    /**
     * Names sort by character code, not by the number they carry. '_' sorts after every digit, so
     * basic_core_100_dp (3931) through basic_core_108_dp (3934) come before basic_core_10_dp
     * (3935). Likewise basic_core_19_dp (3954) comes before basic_core_1_5_px (3955). Comparing
     * two of these values says nothing about which size is larger.
     */
    public static final int basic_core_0_5_dp=3929;



    public static final int basic_core_0_dp=3930;



    public static final int basic_core_100_dp=3931;



    public static final int basic_core_101_dp=3932;



    public static final int basic_core_104_dp=3933;



    public static final int basic_core_108_dp=3934;



    /**
     * The value 3935 has no link to the 10 in the name. Code that treats this field as a length
     * gets 3935, not 10.
     */
    public static final int basic_core_10_dp=3935;



    public static final int basic_core_112_dp=3936;



    public static final int basic_core_116_dp=3937;



    public static final int basic_core_11_dp=3938;



    public static final int basic_core_120_dp=3939;



    public static final int basic_core_12_dp=3940;



    public static final int basic_core_136_dp=3941;



    public static final int basic_core_13_dp=3942;



    public static final int basic_core_140_dp=3943;



    public static final int basic_core_144_dp=3944;



    public static final int basic_core_148_dp=3945;



    public static final int basic_core_14_dp=3946;



    public static final int basic_core_15_dp=3947;



    public static final int basic_core_160_dp=3948;



    public static final int basic_core_16_dp=3949;



    public static final int basic_core_170_dp=3950;



    public static final int basic_core_17_dp=3951;



    public static final int basic_core_180_dp=3952;



    public static final int basic_core_18_dp=3953;



    public static final int basic_core_19_dp=3954;



    public static final int basic_core_1_5_px=3955;



    public static final int basic_core_1_dp=3956;



    public static final int basic_core_1_px=3957;



    public static final int basic_core_200_dp=3958;



    public static final int basic_core_20_dp=3959;



    public static final int basic_core_22_dp=3960;



    public static final int basic_core_23_dp=3961;



    public static final int basic_core_24_dp=3962;



    public static final int basic_core_26_dp=3963;



    public static final int basic_core_28_dp=3964;



    public static final int basic_core_29_dp=3965;



    public static final int basic_core_2_dp=3966;



    public static final int basic_core_30_dp=3967;



    public static final int basic_core_32_dp=3968;



    public static final int basic_core_34_dp=3969;



    public static final int basic_core_35_dp=3970;



    public static final int basic_core_36_dp=3971;



    public static final int basic_core_38_dp=3972;



    public static final int basic_core_39_dp=3973;



    public static final int basic_core_3_dp=3974;



    public static final int basic_core_40_dp=3975;



    public static final int basic_core_42_dp=3976;



    public static final int basic_core_44_dp=3977;



    public static final int basic_core_46_dp=3978;



    public static final int basic_core_47_dp=3979;



    public static final int basic_core_48_dp=3980;



    public static final int basic_core_49_dp=3981;



    public static final int basic_core_4_dp=3982;



    public static final int basic_core_50_dp=3983;



    public static final int basic_core_52_dp=3984;



    public static final int basic_core_54_dp=3985;



    public static final int basic_core_55_dp=3986;



    public static final int basic_core_56_dp=3987;



    public static final int basic_core_5_dp=3988;



    public static final int basic_core_60_dp=3989;



    public static final int basic_core_66_dp=3990;



    public static final int basic_core_67_dp=3991;



    public static final int basic_core_68_dp=3992;



    public static final int basic_core_6_dp=3993;



    public static final int basic_core_70_dp=3994;



    public static final int basic_core_74_dp=3995;



    public static final int basic_core_75_dp=3996;



    public static final int basic_core_78_dp=3997;



    public static final int basic_core_7_dp=3998;



    public static final int basic_core_80_dp=3999;



    public static final int basic_core_8_dp=4000;



    public static final int basic_core_90_dp=4001;



    public static final int basic_core_94_dp=4002;



    public static final int basic_core_9_dp=4003;



    public static final int bottom_gallery_layout_height=4004;



    public static final int bottom_layout_margin=4005;



    public static final int button_margin_horizontal=4006;



    public static final int button_preview_margin=4007;



    public static final int button_preview_width_height=4008;



    public static final int camera_tab_height=4009;



    public static final int cardview_compat_inset_shadow=4010;



    public static final int cardview_default_elevation=4011;



    public static final int cardview_default_radius=4012;



    public static final int circular_progress_layout_stroke_width=4013;



    public static final int clock_face_margin_start=4014;



    public static final int comm_action_bar_height=4015;



    public static final int comm_margin_size_10=4016;



    public static final int comm_margin_size_20=4017;



    public static final int comm_margin_size_30=4018;



    public static final int comm_margin_size_40=4019;



    public static final int comm_margin_size_60=4020;



    public static final int comm_margin_size_80=4021;



    public static final int comm_normal_font_size=4022;



    public static final int comm_normal_mid_font_size=4023;



    public static final int comm_normal_small_font_size=4024;



    public static final int comm_ocr_button_large_size=4025;



    public static final int comm_ocr_button_size=4026;



    public static final int comm_ocr_button_small_size=4027;



    public static final int comm_title_font_size=4028;



    public static final int common_btn_height=4029;



    public static final int common_content_10=4030;



    public static final int common_content_11=4031;



    /**
     * common_content_110 (4032) sits between common_content_11 (4031) and common_content_12 (4033)
     * because names compare character by character. The numeric suffix is not a sort key.
     */
    public static final int common_content_110=4032;



    public static final int common_content_12=4033;



    public static final int common_content_13=4034;



    public static final int common_content_14=4035;



    public static final int common_content_148=4036;



    public static final int common_content_15=4037;



    public static final int common_content_16=4038;



    public static final int common_content_17=4039;



    public static final int common_content_19=4040;



    public static final int common_content_2=4041;



    public static final int common_content_20=4042;



    public static final int common_content_214=4043;



    public static final int common_content_23=4044;



    public static final int common_content_24=4045;



    public static final int common_content_28=4046;



    public static final int common_content_3=4047;



    public static final int common_content_30=4048;



    public static final int common_content_36=4049;



    public static final int common_content_4=4050;



    public static final int common_content_40=4051;



    public static final int common_content_44=4052;



    public static final int common_content_46=4053;



    public static final int common_content_5=4054;



    public static final int common_content_56=4055;



    public static final int common_content_6=4056;



    public static final int common_content_65=4057;



    public static final int common_content_68=4058;



    public static final int common_content_70=4059;



    public static final int common_content_8=4060;



    public static final int common_content_80=4061;



    public static final int common_content_95=4062;



    public static final int common_dp_108=4063;



    public static final int common_dp_126=4064;



    public static final int common_dp_300=4065;



    public static final int common_dp_32=4066;



    public static final int common_option_height=4067;



    public static final int common_title_height=4068;



    public static final int common_title_img_height=4069;



    public static final int compare_margin_bottom=4070;



    public static final int compare_margin_end=4071;



    public static final int compare_size=4072;



    public static final int compat_button_inset_horizontal_material=4073;



    public static final int compat_button_inset_vertical_material=4074;



    public static final int compat_button_padding_horizontal_material=4075;



    public static final int compat_button_padding_vertical_material=4076;



    public static final int compat_control_corner_material=4077;



    public static final int compat_notification_large_icon_max_height=4078;



    public static final int compat_notification_large_icon_max_width=4079;



    public static final int confirmation_overlay_image_size=4080;



    public static final int confirmation_overlay_text_size=4081;



    public static final int cp_widget_height=4082;



    public static final int cpb_stroke_width=4083;



    public static final int def_height=4084;



    public static final int default_corner_radius=4085;



    public static final int default_dimension=4086;



    public static final int default_loading_side=4087;



    public static final int default_shadow_radius=4088;



    public static final int design_appbar_elevation=4089;



    public static final int design_bottom_navigation_active_item_max_width=4090;



    public static final int design_bottom_navigation_active_item_min_width=4091;



    public static final int design_bottom_navigation_active_text_size=4092;



    public static final int design_bottom_navigation_elevation=4093;



    public static final int design_bottom_navigation_height=4094;



    public static final int design_bottom_navigation_icon_size=4095;



    public static final int design_bottom_navigation_item_max_width=4096;



    public static final int design_bottom_navigation_item_min_width=4097;



    public static final int design_bottom_navigation_label_padding=4098;



    public static final int design_bottom_navigation_margin=4099;



    public static final int design_bottom_navigation_shadow_height=4100;



    public static final int design_bottom_navigation_text_size=4101;



    public static final int design_bottom_sheet_elevation=4102;



    public static final int design_bottom_sheet_modal_elevation=4103;



    public static final int design_bottom_sheet_peek_height_min=4104;



    public static final int design_fab_border_width=4105;



    public static final int design_fab_elevation=4106;



    public static final int design_fab_image_size=4107;



    public static final int design_fab_size_mini=4108;



    public static final int design_fab_size_normal=4109;



    public static final int design_fab_translation_z_hovered_focused=4110;



    public static final int design_fab_translation_z_pressed=4111;



    public static final int design_navigation_elevation=4112;



    public static final int design_navigation_icon_padding=4113;



    public static final int design_navigation_icon_size=4114;



    public static final int design_navigation_item_horizontal_padding=4115;



    public static final int design_navigation_item_icon_padding=4116;



    public static final int design_navigation_max_width=4117;



    public static final int design_navigation_padding_bottom=4118;



    public static final int design_navigation_separator_vertical_padding=4119;



    public static final int design_snackbar_action_inline_max_width=4120;



    public static final int design_snackbar_action_text_color_alpha=4121;



    public static final int design_snackbar_background_corner_radius=4122;



    public static final int design_snackbar_elevation=4123;



    public static final int design_snackbar_extra_spacing_horizontal=4124;



    public static final int design_snackbar_max_width=4125;



    public static final int design_snackbar_min_width=4126;



    public static final int design_snackbar_padding_horizontal=4127;



    public static final int design_snackbar_padding_vertical=4128;



    public static final int design_snackbar_padding_vertical_2lines=4129;



    public static final int design_snackbar_text_size=4130;



    public static final int design_tab_max_width=4131;



    public static final int design_tab_scrollable_min_width=4132;



    public static final int design_tab_text_size=4133;



    /**
     * design_tab_text_size_2line holds 4134, the highest dimen value. A name sorting after it
     * would take 4135, still well below the drawable range.
     */
    public static final int design_tab_text_size_2line=4134;

  }
  /**
   *   图片资源
   */
  public static final class drawable {

    /**
     * Values run from 15300 to 15428 without gaps, 129 fields, again one higher for each name in
     * character-code order. Keeping both rules means a name inserted in the middle takes the
     * number of the field after it, and every later value moves up by one.
     */
    public static final int video_vp_dot_next_action_icon=15300;
    public static final int video_vp_dot_tips_icon=15301;
    public static final int video_vp_eye_protection_close=15302;
    public static final int video_vp_eye_protection_open=15303;
    public static final int video_vp_gesture_tip_bg=15304;
    public static final int video_vp_icon_audio_play=15305;
    public static final int video_vp_icon_audio_play_un=15306;
    public static final int video_vp_icon_start_center=15307;
    public static final int video_vp_intel_replay_ic=15308;
    public static final int video_vp_last_position_time_tip_bg=15309;
    public static final int video_vp_loading=15310;
    public static final int video_vp_mini_help_bg=15311;
    public static final int video_vp_mini_icon=15312;
    public static final int video_vp_mini_play=15313;
    public static final int video_vp_play_status=15314;
    public static final int video_vp_progress_bg_blue=15315;
    public static final int video_vp_progress_brightness_imglist_bg=15316;
    public static final int video_vp_progress_volume_imglist_bg=15317;
    public static final int video_vp_screen_big=15318;
    public static final int video_vp_screen_icon_small=15319;
    public static final int video_vp_seekbar_bg=15320;
    public static final int video_vp_seekbar_bg_orange=15321;
    public static final int video_vp_seekbar_bg_orange_shop=15322;
    public static final int video_vp_seekbar_thumb=15323;
    public static final int video_vp_selector_audio_play=15324;
    public static final int video_vp_selector_btn_pause_icon_small=15325;
    public static final int video_vp_selector_btn_play=15326;
    public static final int video_vp_selector_btn_play_icon_small=15327;
    public static final int video_vp_selector_btn_play_intel=15328;
    public static final int video_vp_selector_color_selected_ff8a66=15329;
    public static final int video_vp_shape_seek_bar_dot_icon=15330;
    public static final int video_vp_shape_solid_ff269aff=15331;
    public static final int video_vp_shape_white_20_tran=15332;
    public static final int video_vp_shape_white_stroke=15333;
    public static final int video_vp_speed_bg=15334;
    public static final int video_vp_tip_interaction_button_bg=15335;
    public static final int video_vp_title_bg=15336;
    public static final int video_vp_title_bg_new=15337;
    /**
     * video_vp_volume_00 through video_vp_volume_24 are 25 consecutive values, 15338 to 15362, so
     * video_vp_volume_00 + n equals the field for step n. For n = 10 that is 15338 + 10 = 15348,
     * which is video_vp_volume_10. Code that relies on this offset depends on no other name
     * sorting inside the run.
     */
    public static final int video_vp_volume_00=15338;
    public static final int video_vp_volume_01=15339;
    public static final int video_vp_volume_02=15340;
    public static final int video_vp_volume_03=15341;
    public static final int video_vp_volume_04=15342;
    public static final int video_vp_volume_05=15343;
    public static final int video_vp_volume_06=15344;
    public static final int video_vp_volume_07=15345;
    public static final int video_vp_volume_08=15346;
    public static final int video_vp_volume_09=15347;
    public static final int video_vp_volume_10=15348;
    public static final int video_vp_volume_11=15349;
    public static final int video_vp_volume_12=15350;
    public static final int video_vp_volume_13=15351;
    public static final int video_vp_volume_14=15352;
    public static final int video_vp_volume_15=15353;
    public static final int video_vp_volume_16=15354;
    public static final int video_vp_volume_17=15355;
    public static final int video_vp_volume_18=15356;
    public static final int video_vp_volume_19=15357;
    public static final int video_vp_volume_20=15358;
    public static final int video_vp_volume_21=15359;
    public static final int video_vp_volume_22=15360;
    public static final int video_vp_volume_23=15361;
    public static final int video_vp_volume_24=15362;
    /**
     * videolocking sorts after video_vp_volume_24 because '_' (95) comes before 'l' (108) in
     * character order. That keeps the whole video_vp_ run contiguous, from 15300 to 15362.
     */
    public static final int videolocking=15363;
    public static final int videotry=15364;
    public static final int watch_history_background=15365;
    public static final int widget_app_refresh=15366;
    public static final int widget_badge_bg=15367;
    public static final int widget_badge_stroke_bg=15368;
    public static final int widget_bg_common_loading=15369;
    public static final int widget_bg_press_color_white=15370;
    /**
     * widget_bg_top (15371) comes before widget_bg_top_f7f8fa (15372) because a name that is a
     * prefix of another sorts first. The suffixed forms then follow in character order.
     */
    public static final int widget_bg_top=15371;
    public static final int widget_bg_top_f7f8fa=15372;
    public static final int widget_bg_top_fcf6eb=15373;
    public static final int widget_bg_top_ffffff=15374;
    public static final int widget_common_loading_black=15375;
    public static final int widget_common_loading_rotate=15376;
    public static final int widget_default_head=15377;
    public static final int widget_default_head_boy=15378;
    public static final int widget_gradient_dialog=15379;
    public static final int widget_ic_arrow_right_333333=15380;
    public static final int widget_ic_arrow_right_999999=15381;
    public static final int widget_ic_back_black=15382;
    public static final int widget_ic_back_white=15383;
    public static final int widget_ic_close_333333=15384;
    public static final int widget_ic_common_loading=15385;
    public static final int widget_ic_common_loading_logo=15386;
    public static final int widget_ic_dialog_close=15387;
    public static final int widget_ic_empty=15388;
    public static final int widget_ic_network_error=15389;
    public static final int widget_ic_refresh=15390;
    public static final int widget_indicator_white_radius_normal=15391;
    public static final int widget_indicator_white_radius_selected=15392;
    public static final int widget_main_color_circle=15393;
    public static final int widget_middle_line=15394;
    public static final int widget_red_dot=15395;
    /**
     * These four names sort on their first differing character alone, digits before letters. So
     * widget_shape_5_ffffff (15398) falls between two all-digit names, and widget_shape_button
     * (15400) comes after all of them.
     */
    public static final int widget_shape_19999999_50=15396;
    public static final int widget_shape_32000000_50=15397;
    public static final int widget_shape_5_ffffff=15398;
    public static final int widget_shape_999999_50=15399;
    public static final int widget_shape_button=15400;
    public static final int widget_shape_f7f8fa_50=15401;
    public static final int widget_shape_ffffff_12=15402;
    public static final int widget_shape_ffffff_16=15403;
    public static final int ws_action_item_background=15404;
    public static final int ws_action_item_icon_background=15405;
    public static final int ws_full_sad=15406;
    public static final int ws_ic_expand_less_white_22=15407;
    public static final int ws_ic_expand_more_white_22=15408;
    public static final int ws_ic_more_horiz_24dp_wht=15409;
    public static final int ws_ic_more_vert_24dp_wht=15410;
    public static final int ws_open_on_phone_animation=15411;
    public static final int ws_switch_thumb_material_anim=15412;
    public static final int ws_switch_thumb_mtrl_14w=15413;
    public static final int ws_switch_thumb_mtrl_15w=15414;
    public static final int ws_switch_thumb_mtrl_16w=15415;
    public static final int ws_switch_thumb_mtrl_17w=15416;
    public static final int ws_switch_thumb_mtrl_18w=15417;
    public static final int ws_switch_track_mtrl=15418;
    public static final int xes_resident_notifi_poetry=15419;
    public static final int xes_resident_notifi_search=15420;
    public static final int xes_resident_notifi_tipaipai=15421;
    public static final int xes_share_mini_default=15422;
    public static final int xlistview_arrow=15423;
    public static final int xuanke_sousuo_sousuo_icon_normal=15424;
    public static final int xxj_drawable_player_seekbar_progress=15425;
    public static final int zxl_torch_off=15426;
    public static final int zxl_torch_on=15427;
    /**
     * zxl_torch_selector holds 15428, the highest drawable value. It follows zxl_torch_on because
     * 's' sorts after 'o'.
     */
    public static final int zxl_torch_selector=15428;




  }
}
