/*
 * Reads and writes the home-page grade choice in ShareDataManager, keeping separate grade id keys
 * for logged-in users and tourists, chosen through AppBll's login state. Lookups walk a fallback
 * chain: the current key, then an older key whose value is copied forward, then the user profile
 * or a network default entry, then a built-in default of "11" or "8". The selected grade entity is
 * stored as JSON and parsed with JsonUtil. Most methods return early, or fall back to a default,
 * when ShareDataManager.getInstance() is null.
 */
package com.evrirex.common.business.grade;

import android.text.TextUtils;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.TouristUserBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.utils.JsonUtil;

/**
 * 主页选年级 工具类
 */

public class XesGradeUtils {

    /**
     * Login and tourist grade ids live under different keys and are passed different mode values
     * (1 and 3), so switching login state switches which stored choice is seen.
     */
    private static final String sp_xes_user_select_grade_sift_id_v910 = "sp_xes_user_select_grade_sift_id_v910";
    private static final String sp_xes_tourist_select_grade_sift_id_v910 = "sp_xes_tourist_select_grade_sift_id_v910";
    /**
     * Older keys, read only by getHistoryGradeId as a migration fallback.
     */
    private static final String history_course_select_grade_sift_select_name_new_dddd = "course_select_grade_sift_select_name_new_630";
    private static final String history_course_select_grade_sift_select_name_tourist_dddd = "course_select_grade_sift_select_name_tourist";

    private static final String sp_xes_grade_sift_entity_v910 = "sp_xes_grade_sift_entity_v910";
    /**
     * Older entity key, read by getSelectGradeEntity only when the current entity key is empty.
     */
    private static final String history_sp_xes_grade_sift_entity_v910 = "course_select_grade_sift_entity_632";
    /**
     * Read with mode 1 whatever the login state; an empty result makes getSelectGradleSimilarId
     * use the selected entity's similar id.
     */
    private static final String course_select_grade_sift_select_similarid = "course_select_grade_sift_select_similarid_632";
    private static final String sp_xes_grade_net_default_grade_entity_v915 = "sp_xes_grade_net_default_grade_entity_v915";
    private static final String sp_xes_purchasing_course_entity_v915 = "sp_xes_purchasing_course_entity_v915";

    //获取主页初始化年级id
    public static String getHomePageInitGradleId() {
        return TouristUserBll.getHomePageInitGradleId();
    }

    //获取选年级id
    public static String getSelectGradeId() {
        // Fallback chain, where "" and "0" both count as unset. Example: a tourist with no stored
        // ids, profile grade "0", no network default, in the non-high-school app gets "8".
        String gradeId = getMostNewGradeId();
        //埋藏一个数据迁移升级兼容
        if (TextUtils.isEmpty(gradeId)) {
            gradeId = getHistoryGradeId();
            if (!TextUtils.isEmpty(gradeId)) {
                // Copies the older value to the current key, so the next call is satisfied at the
                // first step.
                saveXesSelectGradId(gradeId);
            }
        }
        if (TextUtils.isEmpty(gradeId) || TextUtils.equals("0", gradeId)) {
            // The profile grade is written to the login key even when the caller is a tourist,
            // because saveLoginGradeId does not check login state.
            gradeId = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
            saveLoginGradeId(gradeId);
        }
        if (TextUtils.isEmpty(gradeId) || TextUtils.equals("0", gradeId)) {
            gradeId = getNetDefaultGradeId();
        }
        if (TextUtils.isEmpty(gradeId) || TextUtils.equals("0", gradeId)) {
            // Same values that getDefaultGradeEntity uses for gradeId.
            if (AppBaseInfo.isHighSchoolApp()) {
                gradeId = "11";
            } else {
                gradeId = "8";
            }
        }
        return gradeId;
    }

    //保存选年级id
    public static void saveXesSelectGradId(String gradeId) {
        if (ShareDataManager.getInstance() == null) {
            return;
        }
        // Login state decides the key, so a value saved as a tourist is not visible after logging
        // in.
        if (AppBll.getInstance().isAlreadyLogin()) {
            saveLoginGradeId(gradeId);
        } else {
            saveTouristGradeId(gradeId);
        }
    }

    public static void saveLoginGradeId(String gradeId) {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        sp.put(sp_xes_user_select_grade_sift_id_v910, gradeId, 1, true);
    }

    public static void savePurChasingCourseDate(String purChasingCourseDate){
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        sp.put(sp_xes_purchasing_course_entity_v915, purChasingCourseDate, 1, true);
    }

    public static String getPurChasingCourseDate(){
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return null;
        }
        // Gives "" when nothing is stored and null only when the store itself is unavailable.
        return sp.getString(sp_xes_purchasing_course_entity_v915,"",1);
    }

    public static void saveTouristGradeId(String gradeId) {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        sp.put(sp_xes_tourist_select_grade_sift_id_v910, gradeId, 3, true);
    }

    public static void clearXesSelectGradeId(){
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        // Writes an empty string instead of removing the key; the next getSelectGradeId then
        // treats it as unset, and a value still held under the older key is migrated back.
        sp.put(sp_xes_user_select_grade_sift_id_v910, "", 1, true);
    }

    /**
     * Null when there is no store, which getSelectGradeId treats like an empty id.
     */
    private static String getMostNewGradeId() {
        if (ShareDataManager.getInstance() == null) {
            return null;
        }
        if (AppBll.getInstance().isAlreadyLogin()) {
            return getLoginGradeId();
        } else {
            return getTouristGradeId();
        }
    }

    public static String getLoginGradeId() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return null;
        }
        return sp.getString(sp_xes_user_select_grade_sift_id_v910, "", 1);
    }

    public static String getTouristGradeId() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return null;
        }
        return sp.getString(sp_xes_tourist_select_grade_sift_id_v910, "", 3);
    }

    private static String getHistoryGradeId() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return null;
        }
        if (AppBll.getInstance().isAlreadyLogin()) {
            return sp.getString(history_course_select_grade_sift_select_name_new_dddd, "", 1);
        } else {
            return sp.getString(history_course_select_grade_sift_select_name_tourist_dddd, "", 3);
        }
    }

    /**
     * Stored similar id first, then the similar id of the entity from getSelectGradeEntity; the
     * result can still be null when that entity's JSON carries no similar id.
     */
    public static String getSelectGradleSimilarId() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            // Without a store, answers from the built-in default entity.
            return getDefaultGradeEntity().getSimilarId();
        }
        String gradeId = sp.getString(course_select_grade_sift_select_similarid, "", 1);
        if (TextUtils.isEmpty(gradeId)) {
            XesGradeEntity gradeEntity = getSelectGradeEntity();
            if (gradeEntity != null) {
                gradeId = gradeEntity.getSimilarId();
            }
        }
        return gradeId;
    }

    public static XesGradeEntity getSelectGradeEntity() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return getDefaultGradeEntity();
        }
        // Entity lookup order: current key, then the older key (copied forward), then the network
        // default, then the built-in default.
        String gradeStr = sp.getString(sp_xes_grade_sift_entity_v910, null, 2);
        if (TextUtils.isEmpty(gradeStr)) {
            gradeStr = sp.getString(history_sp_xes_grade_sift_entity_v910, null, 2);
            if (!TextUtils.isEmpty(gradeStr)) {
                saveSelectGradeEntity(gradeStr);
            }
        }
        if (TextUtils.isEmpty(gradeStr)) {
            //没有选择，查看网络默认的
            gradeStr = sp.getString(sp_xes_grade_net_default_grade_entity_v915, null, 2);
        }
        if (TextUtils.isEmpty(gradeStr)) {
            return getDefaultGradeEntity();
        }
        // A null parse result also falls back to the built-in default, so this method never
        // returns null.
        XesGradeEntity gradeEntity = JsonUtil.getEntityFromJson(gradeStr, XesGradeEntity.class);
        if (gradeEntity == null) {
            return getDefaultGradeEntity();
        }
        return gradeEntity;
    }

    public static void saveSelectGradeEntity(String gradeStr) {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        // Stores the JSON text as given; it is parsed only when read back.
        sp.put(sp_xes_grade_sift_entity_v910, gradeStr, 2, true);
    }

    public static void saveNetDefaultGradeEntity(String gradeStr) {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return;
        }
        // Used by getSelectGradeEntity when no grade was chosen, and by getNetDefaultGradeId.
        sp.put(sp_xes_grade_net_default_grade_entity_v915, gradeStr, 2, true);
    }

    /**
     * Returns "" rather than null on every miss, including a null parse, so getSelectGradeId moves
     * on to the hard-coded default.
     */
    private static String getNetDefaultGradeId() {
        ShareDataManager sp = ShareDataManager.getInstance();
        if (sp == null) {
            return "";
        }
        String gradeStr = sp.getString(sp_xes_grade_net_default_grade_entity_v915, null, 2);
        if (!TextUtils.isEmpty(gradeStr)) {
            XesGradeEntity gradeEntity = JsonUtil.getEntityFromJson(gradeStr, XesGradeEntity.class);
            if (gradeEntity != null) {
                return gradeEntity.getGradeId();
            }
        }
        return "";

    }

    /**
     * Builds a new instance on each call, with gradeId and similarId both "11" and name 高中 for the
     * high-school app, or "8" and 12岁 otherwise.
     */
    public static XesGradeEntity getDefaultGradeEntity() {
        XesGradeEntity entity = new XesGradeEntity();
        if (AppBaseInfo.isHighSchoolApp()) {
            entity.setSimilarId("11");
        } else {
            entity.setSimilarId("8");
        }
        if (AppBaseInfo.isHighSchoolApp()) {
            entity.setGradeId("11");
        } else {
            entity.setGradeId("8");
        }
        if (AppBaseInfo.isHighSchoolApp()) {
            entity.setName("高中");
        } else {
            entity.setName("12岁");
        }
        return entity;
    }
}
