package com.evrirex.lib.graffiti;

public final class R {
    private R() {
    }

    public static final class id {
        public final static int level_canvas_view_child = 2131367667;

        private id() {
        }
    }
}
