package com.garrora.ssw.lib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int ssw_fade_in = 2130772168;
        public static final int ssw_fade_out = 2130772169;
        public static final int ssw_fade_still = 2130772170;

        private anim() {
        }
    }

    public static final class attr {
        public static final int activeColor = 2130968625;
        public static final int aspectRatioX = 2130968696;
        public static final int aspectRatioY = 2130968697;
        public static final int fixAspectRatio = 2130969536;
        public static final int guidelines = 2130969642;
        public static final int imageResource = 2130969711;
        public static final int paddingHor = 2130970246;
        public static final int paddingVer = 2130970251;
        public static final int textColor = 2130971006;
        public static final int textSize = 2130971026;

        private attr() {
        }
    }

    public static final class color {
        public static final int app_333333 = 2131100669;
        public static final int app_666666 = 2131100670;
        public static final int app_ffffff = 2131100693;
        public static final int ssw_111111 = 2131102076;
        public static final int ssw_black = 2131102077;
        public static final int ssw_transparent = 2131102078;
        public static final int ssw_white = 2131102079;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ssw_indicator_height = 2131174233;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ssw_btn_feecc7_fdd9a7 = 2131240996;
        public static final int ssw_crop_confirm_black = 2131240997;
        public static final int ssw_crop_good_tip = 2131240998;
        public static final int ssw_crop_tip_bg = 2131240999;
        public static final int ssw_gradient_fec996_ffe4bf = 2131241000;
        public static final int ssw_gradient_fec996_ffeac5 = 2131241001;
        public static final int ssw_ic_album = 2131241002;
        public static final int ssw_ic_back = 2131241003;
        public static final int ssw_ic_light_off = 2131241004;
        public static final int ssw_ic_light_on = 2131241005;
        public static final int ssw_ic_rotate = 2131241006;
        public static final int ssw_ic_web_banner_close = 2131241007;
        public static final int ssw_icon_focus_finish = 2131241008;
        public static final int ssw_photo_light_tip = 2131241009;
        public static final int ssw_photo_white_point = 2131241010;
        public static final int ssw_shape_c2b_bg = 2131241011;
        public static final int ssw_shape_ffffff_16 = 2131241012;
        public static final int ssw_shape_ffffff_2 = 2131241013;
        public static final int ssw_shape_lamp_light_bg = 2131241014;
        public static final int ssw_shape_player_add_wx = 2131241015;
        public static final int ssw_shape_stoke_ffffff_30 = 2131241016;
        public static final int ssw_web_layer_progress_bar = 2131241017;

        private drawable() {
        }
    }

    public static final class id {
        public static final int CropOverlayView = 2131361827;
        public static final int ImageView_image = 2131361843;
        public static final int alpha = 2131362069;
        public static final int banner_web_view = 2131362218;
        public static final int bottom_view = 2131362301;
        public static final int btn_album = 2131362452;
        public static final int btn_close = 2131362491;
        public static final int btn_complete = 2131362496;
        public static final int btn_shutter = 2131362621;
        public static final int cl_cover = 2131363054;
        public static final int cl_parent = 2131363151;
        public static final int cl_title_container = 2131363227;
        public static final int cropImageView = 2131363605;
        public static final int cropper_layout = 2131363606;
        public static final int fl_container = 2131364331;
        public static final int fl_control_container = 2131364344;
        public static final int fl_count_parent = 2131364346;
        public static final int fl_player = 2131364451;
        public static final int fl_root = 2131364475;
        public static final int fl_ssw_banner_container = 2131364484;
        public static final int fl_title_parent = 2131364498;
        public static final int fl_video_container = 2131364505;
        public static final int iv_close = 2131365715;
        public static final int iv_errpr = 2131366042;
        public static final int iv_guide = 2131366149;
        public static final int iv_multi_img = 2131366703;
        public static final int iv_ssw_banner_close = 2131367175;
        public static final int iv_take_guide = 2131367266;
        public static final int iv_trans_back = 2131367335;
        public static final int lamplight = 2131367493;
        public static final int lamplightView = 2131367494;
        public static final int ll_parent1 = 2131368784;
        public static final int ll_web_container = 2131369079;
        public static final int msv = 2131369843;
        public static final int off = 2131369987;
        public static final int on = 2131369992;
        public static final int onTouch = 2131369996;
        public static final int progressBar2 = 2131370765;
        public static final int pv_ssw_banner_progress = 2131370848;
        public static final int rl_parent = 2131371976;
        public static final int rl_web_dialog = 2131372304;
        public static final int scanDarkTip = 2131372624;
        public static final int state_view = 2131373055;
        public static final int take_photo_layout = 2131373326;
        public static final int tv_add_wx = 2131374113;
        public static final int tv_allow = 2131374159;
        public static final int tv_back = 2131374258;
        public static final int tv_complete = 2131374606;
        public static final int tv_countdown = 2131374658;
        public static final int tv_cover_tip = 2131374863;
        public static final int tv_multi_count = 2131376290;
        public static final int tv_record = 2131376817;
        public static final int tv_refresh = 2131376838;
        public static final int tv_rotate = 2131376992;
        public static final int tv_tip = 2131377406;
        public static final int tv_tip_label = 2131377416;
        public static final int tv_tips = 2131377421;
        public static final int tv_tips_horizontal = 2131377426;
        public static final int tv_tips_vertical = 2131377431;
        public static final int tv_title = 2131377432;
        public static final int viewBack = 2131378197;
        public static final int viewClose = 2131378201;
        public static final int viewEnterBtn = 2131378203;
        public static final int viewEnterEsc = 2131378204;
        public static final int viewLine = 2131378206;
        public static final int viewPermissionHint = 2131378210;
        public static final int viewPermissionHintWrapper = 2131378211;
        public static final int viewRight = 2131378212;
        public static final int viewTakeBottom = 2131378217;
        public static final int viewTakeTop = 2131378218;
        public static final int viewTitle = 2131378220;
        public static final int view_cover = 2131378252;
        public static final int view_focus = 2131378275;
        public static final int view_line_horizontal = 2131378311;
        public static final int view_line_vertical = 2131378312;
        public static final int vs_cover = 2131378508;
        public static final int vs_guide = 2131378512;

        private id() {
        }
    }

    public static final class layout {
        public static final int ssw_act_search_player = 2131561953;
        public static final int ssw_act_web = 2131561954;
        public static final int ssw_crop_activity = 2131561955;
        public static final int ssw_crop_guide = 2131561956;
        public static final int ssw_crop_image_view = 2131561957;
        public static final int ssw_dialog_permission = 2131561958;
        public static final int ssw_dialog_web = 2131561959;
        public static final int ssw_fragment_web = 2131561960;
        public static final int ssw_photo_act = 2131561961;
        public static final int ssw_photo_camera_control_view = 2131561962;
        public static final int ssw_photo_camera_cover_layout = 2131561963;
        public static final int ssw_photo_frag = 2131561964;
        public static final int ssw_photo_lamplight_view = 2131561965;
        public static final int ssw_photo_take_bottom = 2131561966;
        public static final int ssw_photo_take_top = 2131561967;
        public static final int ssw_photo_view_camera = 2131561968;
        public static final int ssw_player_status_layout_error = 2131561969;
        public static final int ssw_view_banner_web = 2131561970;
        public static final int ssw_view_player_wx_service = 2131561971;
        public static final int ssw_web_common_title_view = 2131561972;
        public static final int ssw_web_view_inner = 2131561973;

        private layout() {
        }
    }

    public static final class string {
        public static final int ssw_camera_error_tip = 2131890584;
        public static final int ssw_camera_permission_refuse_tip = 2131890585;
        public static final int ssw_crop_tip = 2131890586;
        public static final int ssw_photo_tip = 2131890587;
        public static final int ssw_scan_dark_tip = 2131890588;

        private string() {
        }
    }

    public static final class style {
        public static final int SSW_FullPage = 2131952061;
        public static final int SSW_No = 2131952062;
        public static final int SSW_Theme = 2131952063;
        public static final int SSW_Web = 2131952064;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CropImageView = {2130968696, 2130968697, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969536, 2130969642, 2130969711};
        public static final int CropImageView_aspectRatioX = 0;
        public static final int CropImageView_aspectRatioY = 1;
        public static final int CropImageView_cropAspectRatioX = 2;
        public static final int CropImageView_cropAspectRatioY = 3;
        public static final int CropImageView_cropAutoZoomEnabled = 4;
        public static final int CropImageView_cropBackgroundColor = 5;
        public static final int CropImageView_cropBorderCornerColor = 6;
        public static final int CropImageView_cropBorderCornerLength = 7;
        public static final int CropImageView_cropBorderCornerOffset = 8;
        public static final int CropImageView_cropBorderCornerThickness = 9;
        public static final int CropImageView_cropBorderLineColor = 10;
        public static final int CropImageView_cropBorderLineThickness = 11;
        public static final int CropImageView_cropFixAspectRatio = 12;
        public static final int CropImageView_cropGuidelines = 13;
        public static final int CropImageView_cropGuidelinesColor = 14;
        public static final int CropImageView_cropGuidelinesThickness = 15;
        public static final int CropImageView_cropInitialCropWindowPaddingRatio = 16;
        public static final int CropImageView_cropMaxCropResultHeightPX = 17;
        public static final int CropImageView_cropMaxCropResultWidthPX = 18;
        public static final int CropImageView_cropMaxZoom = 19;
        public static final int CropImageView_cropMinCropResultHeightPX = 20;
        public static final int CropImageView_cropMinCropResultWidthPX = 21;
        public static final int CropImageView_cropMinCropWindowHeight = 22;
        public static final int CropImageView_cropMinCropWindowWidth = 23;
        public static final int CropImageView_cropScaleType = 24;
        public static final int CropImageView_cropShape = 25;
        public static final int CropImageView_cropShowCropOverlay = 26;
        public static final int CropImageView_cropShowProgressBar = 27;
        public static final int CropImageView_cropSnapRadius = 28;
        public static final int CropImageView_cropTouchRadius = 29;
        public static final int CropImageView_fixAspectRatio = 30;
        public static final int CropImageView_guidelines = 31;
        public static final int CropImageView_imageResource = 32;

        public static final int[] IndicatorView = {2130968625, 2130970246, 2130970251, 2130971006, 2130971026};
        public static final int IndicatorView_activeColor = 0;
        public static final int IndicatorView_paddingHor = 1;
        public static final int IndicatorView_paddingVer = 2;
        public static final int IndicatorView_textColor = 3;
        public static final int IndicatorView_textSize = 4;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int ssw_file_paths = 2132148240;

        private xml() {
        }
    }
}
