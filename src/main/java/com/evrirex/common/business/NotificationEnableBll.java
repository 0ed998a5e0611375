package com.evrirex.common.business;

import com.evrirex.common.push.utils.NotificationEnableUtil;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.frameutils.os.AppUtils;

/**
 * 系统通知未开启时的首页提醒：通知已开启时不提醒；用户在提醒框上点过（关闭或去开启）后，
 * 同一版本内不再提醒，升级到新版本后重新提醒。
 */
public class NotificationEnableBll {
    /** Version code of the last version in which the reminder was shown. */
    private static final String SP_NOTIFICATION_NEWEST_VERSION = "sp_notification_enable_newest_version";
    /** Set once the user has answered the reminder in that version. */
    private static final String SP_NOTIFICATION_DENY = "sp_notification_enable_deny";

    public static boolean isShowNotificationTask() {
        if (NotificationEnableUtil.isEnableNotification(ContextManager.getContext())) {
            return false;
        }
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return false;
        }
        int shownVersion = sp.getInt(SP_NOTIFICATION_NEWEST_VERSION, 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
        // A newer version brings the reminder back, whatever was answered before.
        if (shownVersion != currentVersion()) {
            return true;
        }
        return !sp.getBoolean(SP_NOTIFICATION_DENY, false, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }

    /**
     * Records that the reminder was shown in this version. A version change clears the answer.
     */
    public static void setNewestVersion() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        int version = currentVersion();
        if (sp.getInt(SP_NOTIFICATION_NEWEST_VERSION, 0, ShareDataManager.SHAREDATA_NOT_CLEAR) != version) {
            sp.put(SP_NOTIFICATION_DENY, false, ShareDataManager.SHAREDATA_NOT_CLEAR);
            sp.put(SP_NOTIFICATION_NEWEST_VERSION, version, ShareDataManager.SHAREDATA_NOT_CLEAR);
        }
    }

    /**
     * The user closed the reminder or went to the settings: no more reminders in this version.
     */
    public static void setDeny() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        sp.put(SP_NOTIFICATION_NEWEST_VERSION, currentVersion(), ShareDataManager.SHAREDATA_NOT_CLEAR);
        sp.put(SP_NOTIFICATION_DENY, true, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }

    private static int currentVersion() {
        return AppUtils.getAppVersionCode(ContextManager.getContext());
    }
}
