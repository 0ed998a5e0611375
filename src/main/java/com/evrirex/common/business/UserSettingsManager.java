package com.evrirex.common.business;

import android.text.TextUtils;

import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.common.sharedata.ShareDataManager;

/**
 * Holder-class singleton, created on the first getInstance call. JVM class initialisation makes
 * the creation thread-safe.
 */
public class UserSettingsManager {
    private static final class InstanceHolder {
        private static final UserSettingsManager INSTANCE = new UserSettingsManager();
    }

    public static UserSettingsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UserSettingsManager() {

    }

    private String cacheProvince = null;

    ShareDataManager mShareDataManager = ShareDataManager.getInstance();

    /**
     * 获取用户选择的省份id
     *
     * @param defaultId 默认省份ID
     * @return 保存的省份id
     */
    public String getUserSettingsProvince(String defaultId) {
        String selectProvinceId = XesProvinceUtils.getSelectProvinceId();

        if (!TextUtils.isEmpty(selectProvinceId)) {
            // A non-empty read updates cacheProvince. Saving updates it too.
            cacheProvince = selectProvinceId;
            return selectProvinceId;
        }

        return defaultId;
    }

    /**
     * 设置用户选择省份
     *
     * @param province 选择的省份id
     */
    public void saveUserSettingsProvince(String province) {

        // The write is skipped when province equals the last value read or saved. TextUtils.equals treats
        // two nulls as equal.
        if (TextUtils.equals(cacheProvince, province)) {
            return;
        }

        XesProvinceUtils.saveXesSelectProvinceId(province);
        cacheProvince = province;
    }
}
