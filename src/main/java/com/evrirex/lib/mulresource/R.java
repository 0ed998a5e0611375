package com.evrirex.lib.mulresource;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int bg_common_evrirex_logo = 2131231099;
        public static final int bg_full_screen_video_loading_logo = 2131231420;
        public static final int bg_public_livecourse_reserved_qrcode = 2131231873;
        public static final int bg_push_default = 2131231876;
        public static final int bg_question_default_image = 2131231881;
        public static final int homework_share_bg = 2131234082;
        public static final int ic_about_evrirex_logo = 2131234194;
        public static final int ic_app_evrirex_desktop = 2131234222;
        public static final int ic_launch = 2131234587;
        public static final int ic_personal_cg_official_default = 2131234828;
        public static final int ic_share_evrirex_logo = 2131234967;
        public static final int ic_xesmall_school_logo = 2131235127;
        public static final int icon_share_logo = 2131235829;
        public static final int live_business_video_many_people_poster_logo = 2131237214;
        public static final int livevideo_zw_dengdaida_bg_normal = 2131237351;
        public static final int lock_app_icon_enmor = 2131237363;
        public static final int moment_detail_examination_diploma_2_bg = 2131238875;
        public static final int moment_detail_examination_diploma_bg = 2131238876;
        public static final int moment_detail_examination_diploma_seal = 2131238877;
        public static final int notice_app_icon_enmor = 2131238940;
        public static final int orator_ic_land_logo = 2131238996;
        public static final int pic_share_logo = 2131239295;
        public static final int xes_share_mini_default = 2131241677;
    }
}
