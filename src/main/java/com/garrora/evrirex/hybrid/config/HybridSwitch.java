/*
 * Static on/off state for the hybrid feature and for redirect support. The hybrid flag starts
 * false and is set either by hand through setCanUse or from a request result code through
 * dealReqResultCode. Each change of the hybrid flag emits a SWITCH event point. Redirect support
 * defaults to true and changes only through its setter, with no event.
 */
package com.garrora.evrirex.hybrid.config;

import android.text.TextUtils;

import com.garrora.evrirex.hybrid.api.log.event.TalEventType;
import com.garrora.evrirex.hybrid.log.HybridEventHelper;
import com.garrora.evrirex.hybrid.log.HybridLogManager;

/** Hybrid 开关
 */
public class HybridSwitch {

    private static boolean HYBRID_CAN_USE;
    private static boolean REDIRECT_SUPPORT = true;

    public static boolean isCanUse() {
        return HYBRID_CAN_USE;
    }

    public static void setCanUse(boolean canUse) {
        HYBRID_CAN_USE = canUse;
        HybridEventHelper.point(TalEventType.SWITCH, "Tal Hybrid 手动 " + (HYBRID_CAN_USE ? "打开" : "关闭"));
        if (!HYBRID_CAN_USE) {
            HybridLogManager.i("setCanUse:hybrid close");
        }
    }

    public static boolean isRedirectSupport() {
        return REDIRECT_SUPPORT;
    }

    public static void setRedirectSupport(boolean isNeedRedirect) {
        REDIRECT_SUPPORT = isNeedRedirect;
    }

    /**
     * Any code in the fixed list turns the feature off and every other value turns it on. Because
     * TextUtils.equals accepts null, a null or empty code never matches and so switches the
     * feature on.
     */
    public static void dealReqResultCode(String resultCode) {
        if (isIllegalCode(resultCode)) {
            HYBRID_CAN_USE = false;
            HybridEventHelper.point(TalEventType.SWITCH, "Tal Hybrid 关闭");
            HybridLogManager.i("hybrid switch:close,dealReqResultCode");
        } else {
            HYBRID_CAN_USE = true;
            HybridEventHelper.point(TalEventType.SWITCH, "Tal Hybrid 打开");
        }
    }

    private static boolean isIllegalCode(String resultCode) {
        return TextUtils.equals(resultCode, "586")
                || TextUtils.equals(resultCode, "587")
                || TextUtils.equals(resultCode, "502")
                || TextUtils.equals(resultCode, "503")
                || TextUtils.equals(resultCode, "504");
    }

}
