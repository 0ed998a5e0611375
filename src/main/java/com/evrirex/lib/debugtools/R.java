package com.evrirex.lib.debugtools;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886262;
        public static final int kit_name_login_switch = 2131888693;
        public static final int kit_name_test_evn = 2131888694;
        private string(){}
    }

    public static final class drawable {
        public static final int debug_tools_phone = 2131233101;
        public static final int login_switch_info_background = 2131237371;
        private drawable(){}
    }

    public static final class id {
        public static final int dk_test_item_ckbox = 2131363880;
        public static final int dk_test_item_tv = 2131363881;
        public static final int dokit_swtich_evn_list = 2131363927;
        public static final int radioGroup1 = 2131370889;
        public static final int radio_btn_1 = 2131370890;
        public static final int radio_btn_2 = 2131370891;
        public static final int tv_close = 2131374555;
        private id(){}
    }
    public static final class layout {
        public static final int dk_login_switch = 2131559490;
        public static final int dk_test_evn_item = 2131559491;
        public static final int dk_test_evn_switch = 2131559492;
        private layout(){}
    }
}
