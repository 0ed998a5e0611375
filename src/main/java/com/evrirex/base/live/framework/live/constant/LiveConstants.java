package com.evrirex.base.live.framework.live.constant;

import com.evrirex.common.sharedata.ShareDataManager;

/**
 * Switches of the live room framework.
 */
public class LiveConstants {

    /**
     * Switch of the initmodule ground rules: when on, a failed initmodule falls back to the module
     * config cached from the last success instead of asking the user.
     */
    public static final String KEY_INIT_MODULE_GROUND_RULE = "live_init_module_ground_rule";

    public static boolean shouldGroundRule() {
        return ShareDataManager.getInstance().getBoolean(KEY_INIT_MODULE_GROUND_RULE, false, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }
}
