/*
 * Derives a numeric plan version from the SDK version name, logging a warning when the name is
 * empty or cannot be converted.
 */
package com.evrirex.parentsmeeting.share.business.biglive.config;

import android.text.TextUtils;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.config.SDKInfo;

public class BigLiveConfig {

    /**
     * Joins the first two dot-separated parts, so "9.82.1" becomes "982" and returns 982. A name
     * without a dot leaves pv empty, Integer.valueOf throws, and 0 is returned after a warning. An
     * empty name also returns 0.
     */
    public static int getPlanVersion() {
        String pv = "";
        int ver = 0;
        try {
            if (!TextUtils.isEmpty(SDKInfo.VERSION_NAME)) {
                String[] array = SDKInfo.VERSION_NAME.split("\\.");
                if (array.length > 1) {
                    pv = array[0] + array[1];
                }
                ver = Integer.valueOf(pv);
            } else {
                UmsAgentManager.warningLog("big_version_err", "v:" + "ap:" + SDKInfo.VERSION_NAME);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            UmsAgentManager.warningLog("big_version_waring", "ver:" + pv + "ap:" + SDKInfo.VERSION_NAME);
        }
        return ver;
    }
}
