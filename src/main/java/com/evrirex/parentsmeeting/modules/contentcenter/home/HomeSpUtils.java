/*
 * Stores and reads the home screen's selected grade and province in ShareDataManager. Logged-in
 * users use the SHAREDATA_USER store and tourists use the SHAREDATA_TOURIST store, each with its
 * own keys. When a value is missing, the methods fall back to the UserBll profile and then to
 * fixed defaults: grade "8", named 初一 by getDefaultGradeEntity, and province "100", the nationwide
 * entry in DEFAULT_ProvinceStr. When ShareDataManager.getInstance() is null, some getters return
 * profile or default values at once. The "HomePageInit" methods write back to storage: for a
 * logged-in user they replace the stored selection with profile values, so they change what the
 * select getters read afterwards.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.home.grade.GradeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.home.grade.ProvinceEntity;

public class HomeSpUtils {

    /**
     * Key of the selected province JSON in the user store; the tourist version is kept in the
     * tourist store.
     */
    public static final String SP_PROVINCE_LIST_KEY = "province_list_key";
    public static final String SP_PROVINCE_SELECT_KEY = "province_select_key";
    public static final String SP_PROVINCE_SELECT_KEY_TOURIST = "province_select_key_tourist";

    /**
     * 获取主页面上记录的年级ID
     *
     * @return gradleId
     */
    public static String getHomePageInitGradleId() {
        // For a logged-in user, the profile grade is copied into the key that getSelectGradleId
        // reads, which overwrites any earlier selection. A tourist's stored grade is only read. If
        // ShareDataManager is null, the profile grade is returned as is, with no "8" fallback.
        String gradleId = "";
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        if (shareDataManager == null) {
            return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        }
        if (AppBll.getInstance().isAlreadyLogin()) {
            String defaultGradeValues = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
            shareDataManager.put("course_select_grade_sift_select_name_new_630", defaultGradeValues, ShareDataManager.SHAREDATA_USER);
            gradleId = defaultGradeValues;
        } else {
            gradleId = shareDataManager.getString("course_select_grade_sift_select_name_tourist",
                    "", ShareDataManager.SHAREDATA_TOURIST);
        }
        if (TextUtils.isEmpty(gradleId)) {
            gradleId = "8";
        }

        return gradleId;
    }

    /**
     * 获取选择的年级信息
     *
     * @return 年级consId
     */
    public static String getSelectGradleId() {
        // Order of resolution: stored value, then profile grade, then "8". Example: a logged-in
        // user with nothing stored and a profile grade of "0" ends with "8". An empty tourist
        // value already becomes "8" at this step, so tourists never reach the profile.
        String gradeId = "";
        AppBll instance = AppBll.getInstance();
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        if (shareDataManager == null) {
            return UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        }
        if (instance.isAlreadyLogin()) {
            gradeId = shareDataManager.getString("course_select_grade_sift_select_name_new_630",
                    "", ShareDataManager.SHAREDATA_USER);
        } else {
            gradeId = shareDataManager.getString("course_select_grade_sift_select_name_tourist",
                    "", ShareDataManager.SHAREDATA_TOURIST);
            if (TextUtils.isEmpty(gradeId)) {//游客初始化默认初一
                gradeId = "8";
            }
        }

        if (TextUtils.isEmpty(gradeId)) {
            gradeId = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
        }


        // "0" counts as unset here, the same as empty.
        if (TextUtils.isEmpty(gradeId) || TextUtils.equals("0", gradeId)) {
            gradeId = "8";
        }

        return gradeId;
    }

    /**
     * 获取选择年级的similarId
     *
     * @return similarId
     */
    public static String getSelectGradleSimilarId() {
        String similarId = "";
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        if (shareDataManager == null) {
            return getDefaultGradeEntity().getSimilarId();
        }
        // Read from the user store whether or not anyone is logged in. An empty value falls back
        // to the similarId of the selected grade entity.
        similarId = shareDataManager.getString("course_select_grade_sift_select_similarid_632",
                "", ShareDataManager.SHAREDATA_USER);
        if (TextUtils.isEmpty(similarId)) {
            GradeEntity selectGradeEntity = getSelectGradeEntity();
            if (selectGradeEntity != null) {
                similarId = selectGradeEntity.getSimilarId();
            }

        }
        return similarId;
    }

    /**
     * 获取选择的年级信息
     *
     * @return 年级
     */
    public static GradeEntity getSelectGradeEntity() {
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        if (shareDataManager == null) {
            return getDefaultGradeEntity();
        }
        // The grade entity is kept as JSON in the SHAREDATA_NOT_CLEAR store, which logged-in users
        // and tourists share. It is read with a null default.
        String json = shareDataManager.getString("course_select_grade_sift_entity_632",
                null, ShareDataManager.SHAREDATA_NOT_CLEAR);
        if (TextUtils.isEmpty(json)) {
            return getDefaultGradeEntity();
        }
        // If the JSON does not parse into an entity, the grade default is used rather than null.
        GradeEntity entityFromJson = JsonUtil.getEntityFromJson(json, GradeEntity.class);
        if (entityFromJson == null) {
            return getDefaultGradeEntity();
        }
        return entityFromJson;
    }

    @NonNull
    public static GradeEntity getDefaultGradeEntity() {
        // Grade default: similarId and gradeId both "8", named 初一. The other grade methods fall
        // back to the same "8".
        GradeEntity gradeEntity = new GradeEntity();
        gradeEntity.setSimilarId("8");
        gradeEntity.setGradeId("8");
        gradeEntity.setName("初一");
        return gradeEntity;
    }

    /**
     * 获取主页面上记录的省份信息
     *
     * @return provinceEntity
     */
    public static ProvinceEntity getHomePageInitProvinceEntity() {
        String provinceJson;
        AppBll instance = AppBll.getInstance();
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        ProvinceEntity provinceEntity;

        // A logged-in user always gets the profile-derived province written over the stored
        // selection, together with its id under a separate id key.
        if (instance.isAlreadyLogin()) {//登录用户处理
            provinceEntity = getDefaultProvinceEntity();
            shareDataManager.put(SP_PROVINCE_SELECT_KEY, JsonUtil.toJson(provinceEntity),
                    ShareDataManager.SHAREDATA_USER);
            shareDataManager.put("province_select_key_id", provinceEntity.getId(),
                    ShareDataManager.SHAREDATA_USER);
        } else {//游客处理
            // A tourist keeps the stored province, or gets the default if none is stored. Either
            // way the JSON and its id are written back under the tourist keys.
            provinceJson = ShareDataManager.getInstance().getString(SP_PROVINCE_SELECT_KEY_TOURIST, "",
                    ShareDataManager.SHAREDATA_TOURIST);
            if (TextUtils.isEmpty(provinceJson)) {
                provinceEntity = getDefaultProvinceEntity();
                provinceJson = JsonUtil.toJson(provinceEntity);
            } else {
                provinceEntity = JsonUtil.jsonToObject(provinceJson, ProvinceEntity.class);
            }
            shareDataManager.put(SP_PROVINCE_SELECT_KEY_TOURIST, provinceJson, ShareDataManager.SHAREDATA_TOURIST);
            shareDataManager.put("province_tourist_select_key_id", provinceEntity.getId(),
                    ShareDataManager.SHAREDATA_TOURIST);
        }

        return provinceEntity;
    }

    /**
     * 默认省份：全国
     */
    public static final String DEFAULT_ProvinceStr = "{\"alias\":\"全国\",\"id\":\"100\",\"name\":\"全国\",\"pronunciation\":\"quanguo\",\"province_id\":\"000000\"}";


    /**
     * 获取选择的省份信息
     */
    public static String getSelectProvinceId() {

        // The id comes from the selected entity, or from the profile area code for a logged-in
        // user if the entity is null. Empty or "0" becomes "100".
        ProvinceEntity provinceEntity = getSelectProvinceEntity();
        String selectID = "";
        if (provinceEntity != null) {
            selectID = provinceEntity.getId();

        } else {
            if (AppBll.getInstance().isAlreadyLogin()) {
                MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                selectID = myUserInfoEntity.getAreaCode();
            }

        }
        if (TextUtils.isEmpty(selectID) || TextUtils.equals("0", selectID)) {
            selectID = "100";
        }
        return selectID;
    }

    /**
     * 获取选择的省份信息
     */
    public static ProvinceEntity getSelectProvinceEntity() {
        AppBll instance = AppBll.getInstance();
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        if (shareDataManager == null) {
            return getDefaultProvinceEntity();
        }
        String provinceJson = "";
        if (instance.isAlreadyLogin()) {
            // A logged-in user with nothing stored gets "" here; if that parses to null, the
            // default below applies.
            provinceJson = shareDataManager.getString(SP_PROVINCE_SELECT_KEY, "", ShareDataManager.SHAREDATA_USER);
        } else {
            provinceJson = ShareDataManager.getInstance().getString(SP_PROVINCE_SELECT_KEY_TOURIST, "",
                    ShareDataManager.SHAREDATA_TOURIST);
            if (TextUtils.isEmpty(provinceJson)) {
                provinceJson = DEFAULT_ProvinceStr;
                // The default is stored for tourists, so later reads find it without falling back
                // again.
                ShareDataManager.getInstance().put(SP_PROVINCE_SELECT_KEY_TOURIST, DEFAULT_ProvinceStr,
                        ShareDataManager.SHAREDATA_TOURIST);
            }
        }
        ProvinceEntity entityFromJson = JsonUtil.getEntityFromJson(provinceJson, ProvinceEntity.class);
        if (entityFromJson == null) {
            return getDefaultProvinceEntity();
        }
        return entityFromJson;
    }

    @NonNull
    public static ProvinceEntity getDefaultProvinceEntity() {
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        ProvinceEntity provinceEntity = new ProvinceEntity();
        provinceEntity.setId(myUserInfoEntity.getAreaCode());
        String areaName = myUserInfoEntity.getAreaName();
        // The area name is cut to its first two characters, for example "北京市" becomes "北京". Names
        // shorter than two characters are kept whole.
        if (!TextUtils.isEmpty(areaName) && areaName.length() >= 2) {
            areaName = areaName.substring(0, 2);
        }
        provinceEntity.setName(areaName);
        // If the area code is empty or "0", the whole entity is replaced with the parsed
        // nationwide default, which also drops the profile name.
        if (TextUtils.isEmpty(provinceEntity.getId()) || "0".equals(provinceEntity.getId())) {
            provinceEntity = JsonUtil.getEntityFromJson(DEFAULT_ProvinceStr, ProvinceEntity.class);
        }
        return provinceEntity;
    }
}
