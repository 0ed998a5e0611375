package com.evrirex.xslog;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f1200b6;
    }
}
