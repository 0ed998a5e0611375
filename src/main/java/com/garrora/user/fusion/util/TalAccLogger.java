package com.garrora.user.fusion.util;

import android.util.Log;

import com.garrora.user.fusion.manager.TalAccSdk;

/**
 * Logger of the account SDK; writes only while the SDK config has logging on.
 */
public class TalAccLogger {
    private final String tag;

    TalAccLogger(String tag) {
        this.tag = tag == null || tag.isEmpty() ? "TalFusion" : tag;
    }

    private boolean enabled() {
        return TalAccSdk.getInstance().getConfig().isLog();
    }

    public void d(String msg) {
        if (enabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public void i(String msg) {
        if (enabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public void e(String msg) {
        if (enabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
