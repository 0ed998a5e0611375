/*
 * Holds the process-wide pad adaptation setting: an in-memory default-support flag and a landscape
 * switch stored in shared data.
 */
package com.evrirex.common.pad;

import android.util.Log;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.log.Loger;

/**
 * pad 全局横屏适配配置
 */
public class PadAdaptionGlobalConfig {
    public static final String KEY_PAD_ADAPT = "KEY_PAD_ADAPT";
    private static boolean isDefaultSupportPad = true;

    public static boolean isDefaultSupportPad() {
        return isDefaultSupportPad;
    }

    public static void setIsDefaultSupportPad(boolean isPad) {
        Loger.d("PAD", "PadAdaptionGlobalConfig.setIsDefaultSupportPad:" + isPad );
        PadAdaptionGlobalConfig.isDefaultSupportPad = isPad;
    }

    public static void enableLandscapeMode(boolean enable){
        Log.d("isLandscapeMode2",enable + "");
        // Stores the switch under KEY_PAD_ADAPT in shared data.
        ShareDataManager.getInstance().put(KEY_PAD_ADAPT, enable, 2, true);
    }

    /**
     * Answers from the in-memory flag, which starts true and changes only through
     * setIsDefaultSupportPad.
     */
    public static boolean isLandscapeMode() {
        return isDefaultSupportPad;
    }

}
