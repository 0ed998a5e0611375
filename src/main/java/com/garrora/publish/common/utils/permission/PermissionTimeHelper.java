/*
 * Limits how often certain permissions may be requested. It stores in an MMKV store when each one
 * was last allowed through and holds it back for 24 hours after that. Only READ_PHONE_STATE is
 * handled by the switch; every other permission passes.
 */
package com.garrora.publish.common.utils.permission;

import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限时间筛选类
 */
public class PermissionTimeHelper {

    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms.
     */
    private static final long MIN_DURATION_TIME = 24 * 60 * 60 * 1000L;

    private static final String MM_KV_ID = "monkey_permission_time_record";

    private static final String TAG = "PermissionTimeHelper";



    public static List<String> getUnEnableReqPermissions(List<String> unEnableList) {
        List<String> descUnEnableList = new ArrayList<>();
        if (unEnableList != null && !unEnableList.isEmpty()) {
            for (String item : unEnableList) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                switch (item) {
                    case "android.permission.READ_PHONE_STATE": {
                        dealDuration(item, descUnEnableList);
                        break;
                    }

                }
            }
        }

        return descUnEnableList;
    }

    private static void dealDuration(String permission, List<String> descUnEnableList) {
        // A missing record reads as 0, so the first request always passes. The time is written
        // only when a request passes. For example, after a pass at hour 0, a retry at hour 10 is
        // held back, and one at hour 25 passes and resets the record.
        long chargeCurrentTimeKV = MMKVUtil.getLong(MM_KV_ID, permission, 0L);
        if (System.currentTimeMillis() - chargeCurrentTimeKV < MIN_DURATION_TIME) {
            BookLogger.i(TAG, "permission deny by time:" + permission);
            descUnEnableList.add(permission);
        } else {
            //记录时间
            MMKVUtil.putLong(MM_KV_ID, permission,System.currentTimeMillis());
        }
    }


}
