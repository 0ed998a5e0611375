/*
 * Supplies a device identifier and caches it in memory and in MMKV. getOAID loads the cached value
 * and calls initOAID, which does its work once per process. When the device SDK is initialized and
 * returns a non-empty id, initOAID stores that id in memory, in MMKV and in FrameworkData.
 */
package com.garrora.publish.common.utils;

import android.text.TextUtils;

import com.garrora.publish.framework.base.FrameworkData;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;
import com.garrora.user.device.openapi.TalDeviceSdk;

public class BookOaidHelper {

    private static boolean isInitialized = false;
    private static String sOaid;

    /**
     * mmkv缓存
     */
    private static final String MMKV_ID = "common_oaid_helper";
    private static final String MMKV_KEY = "common_oaid_key";


    public static String getOAID(){
        if(TextUtils.isEmpty(sOaid)){
            sOaid = MMKVUtil.getString(MMKV_ID, MMKV_KEY, "");
        }

        initOAID();

        return sOaid;
    }

    public static void initOAID() {
        if (isInitialized) {
            return;
        }

        // Set before the lookup. If the SDK is not ready on this first call, later calls do not
        // retry, and getOAID returns the MMKV copy saved in an earlier run.
        isInitialized = true;

        String talDeviceId = "";

        if (TalDeviceSdk.getInstance().isInitialized()) {
            talDeviceId = TalDeviceSdk.getInstance().getTalDeviceId();
        }

        if (!TextUtils.isEmpty(talDeviceId)) {
            sOaid = talDeviceId;
            // mmkv存储
            MMKVUtil.putString(MMKV_ID, MMKV_KEY, talDeviceId);

            FrameworkData.getInstance().setOAid(sOaid);
        }

        BookLogger.i("OAID", "OAID=" + talDeviceId);
    }

}
