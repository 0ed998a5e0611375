/*
 * Decides whether a logged-in user has to see an updated privacy agreement by comparing the
 * remotely configured version with the built-in and the stored versions, and reads two stored
 * flags about privacy confirmation.
 */
package com.evrirex.common.util;

import android.text.TextUtils;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

public class XesPrivacyUtils {

    /**
     * Same check, with the privacy page route always opened when an update is due.
     */
    public static boolean checkPrivacyAlert(ShareDataManager shareDataManage) {
        return checkPrivacyAlert(shareDataManage, true);
    }

    /**
     * 检查隐私协议更新
     */
    public static boolean checkPrivacyAlert(ShareDataManager shareDataManage, boolean showPrivacyAlert) {
        //没登录不需要显示
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return false;
        }
        // Gives true only when the remote version exceeds AppBaseInfo.getPrivacyVer and the stored
        // flag is empty or lower; e.g. built-in 3, remote 5 and stored 4 gives true, while stored
        // 5 gives false. showPrivacyAlert only decides whether the /xescommon/privacy route
        // starts, not the result, and this method never writes the flag.
        String privacyVer = PzcenterBll.getInstance().getConfigure(AppBaseInfo.getPrivacyKey());
        //如果privacyVer为空不做显示判断
        if (!TextUtils.isEmpty(privacyVer)) {
            //线上隐私协议版本大于线下版本再进行判断
            if (AppBaseInfo.getPrivacyVer() < Integer.valueOf(privacyVer)) {
                String localVerFlag =
                        shareDataManage.getString("xes_app_common_privacy_alert_flag", "", 2);
                if (TextUtils.isEmpty(localVerFlag) || (!TextUtils.isEmpty(localVerFlag)
                        && Integer.valueOf(localVerFlag) < Integer.valueOf(privacyVer))) {
                    if (showPrivacyAlert) {
                        EvriRexRouter.startModule("/xescommon/privacy");
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasConfirmedPrivacy() {
        // Confirmed only when the stored value is exactly 2; the default 0 means a key that was
        // never written reads as not confirmed.
        return ShareDataManager.getInstance().getInt("xes_app_privacy_look_up",
                0, 2) == 2;
    }

    public static boolean hasClickedPrivacyBtnOk() {
        // Same rule as hasConfirmedPrivacy, applied to the OK-button flag under its own key.
        return ShareDataManager.getInstance().getInt("sp_has_privacy_show_click_2", 0,
                2) == 2;
    }

}
