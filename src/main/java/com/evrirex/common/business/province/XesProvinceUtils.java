/*
 * Persists the user's chosen province in ShareDataManager, both as an id and as a full JSON
 * entity, under separate keys for logged-in users and tourists chosen by AppBll's login state. The
 * selected entity is read from the current key, falling back to an older key that is copied
 * forward, and parsed with JsonUtil. When nothing usable is stored, a province is built from the
 * user profile's area, or the nationwide entry with id "100" is used.
 */
package com.evrirex.common.business.province;

import android.text.TextUtils;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;

public class XesProvinceUtils {
    private static final String xes_province_select_key_id_v910 = "xes_province_select_key_id_v910";
    private static final String xes_tourist_province_tourist_select_key_id_v910 = "xes_tourist_province_tourist_select_key_id_v910";

    private static final String xes_province_select_key_json_v910 = "xes_province_select_key_json_v910";
    private static final String xes_tourist_province_select_key_tourist_v910 = "xes_tourist_province_select_key_tourist_v910";

    private static final String province_select_key = "province_select_key";
    private static final String province_select_key_tourist = "province_select_key_tourist";
    /**
     * Parsed whenever the profile has no area code; its id "100" matches the last fallback in
     * getSelectProvinceId.
     */
    public static final String DEFAULT_ProvinceStr = "{\"alias\":\"全国\",\"id\":\"100\",\"name\":\"全国\",\"pronunciation\":\"quanguo\",\"province_id\":\"000000\"}";

    public static String getSelectProvinceId() {
        String provinceId = null;
        ProvinceEntity provinceEntity = getSelectProvinceEntity();
        if (provinceEntity != null) {
            provinceId = provinceEntity.getId();
        } else {
            // Profile area code is consulted only for logged-in users; a tourist at this point
            // ends up with "100".
            if (AppBll.getInstance().isAlreadyLogin()) {
                provinceId = UserBll.getInstance().getMyUserInfoEntity().getAreaCode();
            }
        }
        // "" and "0" both count as no province, giving "100".
        if (TextUtils.isEmpty(provinceId) || TextUtils.equals("0", provinceId)) {
            provinceId = "100";
        }
        return provinceId;
    }

    public static ProvinceEntity getSelectProvinceEntity() {
        if (ShareDataManager.getInstance() == null) {
            return getDefaultProvinceEntity();
        }
        // Current JSON for the login state; an empty string triggers the migration read below.
        String jsonStr = getMostNewProvinceEntityString();
        if (TextUtils.isEmpty(jsonStr)) {
            //埋藏一个数据迁移升级兼容
            jsonStr = getHistoryProvinceEntityString();
            if (!TextUtils.isEmpty(jsonStr)) {
                saveXesSelectProvinceEntity(jsonStr);
            }
        }
        // A null parse result falls back to getDefaultProvinceEntity rather than being returned.
        ProvinceEntity provinceEntity = JsonUtil.getEntityFromJson(jsonStr, ProvinceEntity.class);
        if (provinceEntity == null) {
            return getDefaultProvinceEntity();
        }
        return provinceEntity;
    }

    /**
     * Builds an entity from the profile: the area code becomes the id and the area name is cut to
     * its first two characters, e.g. a five-character name keeps only two. If the id is empty or
     * "0", the nationwide entity is returned instead and the profile name is dropped.
     */
    public static ProvinceEntity getDefaultProvinceEntity() {
        UserBll userBll = UserBll.getInstance();
        MyUserInfoEntity userInfoEntity = userBll.getMyUserInfoEntity();
        ProvinceEntity provinceEntity = new ProvinceEntity();
        provinceEntity.setId(userInfoEntity.getAreaCode());
        String province_name = userInfoEntity.getAreaName();
        if (!TextUtils.isEmpty(province_name)) {
            // The length check keeps substring from throwing on a one-character name; a
            // two-character name is unchanged.
            if (province_name.length() >= 2) {
                province_name = province_name.substring(0, 2);
            }
        }
        provinceEntity.setName(province_name);
        //如果地区是空，用全国
        if (TextUtils.isEmpty(provinceEntity.getId()) || "0".equals(provinceEntity.getId())) {
            return JsonUtil.getEntityFromJson(DEFAULT_ProvinceStr, ProvinceEntity.class);
        }
        return provinceEntity;
    }

    /**
     * Only the id key is written; the JSON entity that getSelectProvinceEntity reads is stored
     * separately by saveXesSelectProvinceEntity.
     */
    public static void saveXesSelectProvinceId(String provinceId) {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        if (AppBll.getInstance().isAlreadyLogin()) {
            sp.put(xes_province_select_key_id_v910, provinceId, 1, true);
        } else {
            sp.put(xes_tourist_province_tourist_select_key_id_v910, provinceId, 3, true);
        }
    }

    public static String getLoginProvinceId() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return "";
        }
        // Returns "" for tourists even if a login value is stored, mirroring getTouristProvinceId
        // below.
        if (AppBll.getInstance().isAlreadyLogin()) {
            return sp.getString(xes_province_select_key_id_v910, "", 1);
        } else {
            return "";
        }
    }

    public static String getTouristProvinceId() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return "";
        }
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return sp.getString(xes_tourist_province_tourist_select_key_id_v910, "", 3);
        } else {
            return "";
        }
    }

    public static void saveXesSelectProvinceEntity(String peStr) {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        if (AppBll.getInstance().isAlreadyLogin()) {
            sp.put(xes_province_select_key_json_v910, peStr, 1, true);
        } else {
            sp.put(xes_tourist_province_select_key_tourist_v910, peStr, 3, true);
        }
    }

    /**
     * Clears only the logged-in keys, by writing empty strings; tourist data stays. The next
     * getSelectProvinceEntity then finds the JSON empty and migrates province_select_key back if
     * that older key still holds a value.
     */
    public static void clearLoginProvinceData() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        sp.put(xes_province_select_key_json_v910, "", 1, true);
        sp.put(xes_province_select_key_id_v910, "", 1, true);
    }

    /**
     * Gives "" when nothing is stored and null only when the store is unavailable.
     */
    public static String getMostNewProvinceEntityString() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return null;
        }
        if (AppBll.getInstance().isAlreadyLogin()) {
            return sp.getString(xes_province_select_key_json_v910, "", 1);
        } else {
            return sp.getString(xes_tourist_province_select_key_tourist_v910, "", 3);
        }
    }

    /**
     * Older keys, read only as the migration fallback in getSelectProvinceEntity.
     */
    private static String getHistoryProvinceEntityString() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return null;
        }
        if (AppBll.getInstance().isAlreadyLogin()) {
            return sp.getString(province_select_key, "", 1);
        } else {
            return sp.getString(province_select_key_tourist, "", 3);
        }
    }
}
