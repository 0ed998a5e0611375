/*
 * Keeps one process-wide cached user profile in memory, backed by key-value storage reached
 * through the inherited mShareDataManager. Reads go through getMyUserInfoEntity, which reloads
 * every field from storage with initMyUserInfoEntity when the cache is null or its student id is
 * empty. saveMyUserInfo compares the incoming entity with a clone taken at the last cache
 * assignment, writes only the fields that changed, and then makes that entity the new cache and
 * baseline through setCacheUserInfo. Smaller update methods change a few fields in both the cached
 * entity and storage. Token lookup and the grade-list cache sit alongside this.
 */
package com.evrirex.common.business;

import android.content.Context;
import android.os.Trace;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.synevex.bury.BuryManager;
import com.synevex.bury.xrsbury.BuryPublicParam;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.entity.GradeEntity;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.widget.BackUpTokenUtil;
import com.evrirex.lib.framework.are.ContextManager;

import java.util.List;

/**
 * Singleton built on BaseBll; mShareDataManager is not declared here and is used as an inherited
 * field.
 */
public class UserBll extends BaseBll {
    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully constructed
     * instance once it is published.
     */
    private static volatile UserBll mInstance;
    /**
     * The cached profile. It stays null until it is loaded or set, and clearUserInfo sets it back
     * to null. Volatile lets getMyUserInfoEntity test it outside the lock.
     */
    private volatile MyUserInfoEntity myUserInfoEntity;
    /**
     * 上一次缓存的用户信息备份，保存时用来比较哪些字段有变化
     */
    private volatile MyUserInfoEntity preUserInfoEntitySnapshoot;

    /**
     * Double-checked lazy creation with the application context from BaseApplication. The second
     * check inside the lock stops two racing threads from each building an instance.
     */
    public static UserBll getInstance() {
        if (mInstance == null) {
            synchronized (UserBll.class) {
                if (mInstance == null) {
                    mInstance = new UserBll(BaseApplication.getContext());
                }
            }
        }
        return mInstance;
    }

    private UserBll(Context cxt) {
        super(cxt);
    }

    /**
     * Returns the cache as it is, possibly null, and never triggers the storage reload that
     * getMyUserInfoEntity does.
     */
    public synchronized MyUserInfoEntity onlyGetMyUserInfoEntity() {
        return myUserInfoEntity;
    }

    /**
     * Double-checked reload. When the cache is missing or has an empty student id, the fields are
     * reloaded under the lock. If stored data still has an empty student id, every later call
     * reloads again.
     */
    public MyUserInfoEntity getMyUserInfoEntity() {
        if (isHaveMyUserInfo()) {
            synchronized (this) {
                if (isHaveMyUserInfo()) {
                    //内存里没有用户信息时，从sp里读取赋值
                    initMyUserInfoEntity(mShareDataManager);
                    // Reached when initMyUserInfoEntity found no stored login id. The empty entity
                    // returned here is not cached, so changes made to it are lost and the next
                    // call tries again. A non-null cache with an empty student id is returned
                    // unchanged instead.
                    if (myUserInfoEntity == null) {
                        return new MyUserInfoEntity();
                    }
                }
            }
        }
        return myUserInfoEntity;
    }

    /**
     * True when there is no cached entity or its student id is empty, which is the condition that
     * forces a reload.
     */
    private boolean isHaveMyUserInfo() {
        return (myUserInfoEntity == null || TextUtils.isEmpty(myUserInfoEntity.getStuId()));
    }

    /**
     * Asks the TalAccApiFactory session only when AppBll reports a login; otherwise the token
     * starts empty.
     */
    public String getTalToken() {
        String token = "";
        if (AppBll.getInstance().isAlreadyLogin()) {
            token = TalAccApiFactory.getTalAccSession().getToken();
        }
        if (TextUtils.isEmpty(token)) {
            // The process whose name equals the package name is treated as the main process. Only
            // processes with any other name fall back to BackUpTokenUtil, so the main process
            // returns the empty token when the session has none.
            if (!ContextManager.getContext().getPackageName()
                    .equals(BaseApplication.getCurProcessName(ContextManager.getApplication()))) {
                //非主进程取备份的token
                token = BackUpTokenUtil.getToken();
            }
        }
        return token;
    }

    /**
     * 清除用户信息的缓存
     */
    public void clearUserInfo() {
        // Logs the entity before dropping it, so the crash report shows what was cleared.
        XrsCrashReport.d("UserBll", "clearUserInfo:myUserInfoEntity=" + myUserInfoEntity);
        synchronized (this) {
            setCacheUserInfo(null);
        }
    }

    public synchronized void setMyUserInfoEntity(MyUserInfoEntity entity) {
        setCacheUserInfo(entity);
    }

    /**
     * Every cache assignment goes through here so the clone baseline used by saveMyUserInfo stays
     * in step with the cache.
     */
    private void setCacheUserInfo(MyUserInfoEntity entity) {
        myUserInfoEntity = entity;
        if (myUserInfoEntity != null) {
            try {
                // The clone records field values at this moment, and saveMyUserInfo diffs against
                // them. If cloning throws, the previous snapshot is left in place.
                preUserInfoEntitySnapshoot = (MyUserInfoEntity) myUserInfoEntity.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Clearing the snapshot makes the next saveMyUserInfo write every field, because each
        // comparison is short-circuited by the null check.
        if (entity == null) {
            preUserInfoEntitySnapshoot = null;
        }
    }


    /**
     * 更新sp里的用户信息到内存
     */
    private boolean initMyUserInfoEntity(ShareDataManager mShareDataManager) {
        // The finally block ends this trace section on every exit, including the early return
        // false.
        Trace.beginSection("UerBll_Init");
        try {
            // Adopts the passed manager only when the field is unset; the rest of the method uses
            // the parameter. getMyUserInfoEntity passes the field itself, so both are the same
            // object on that path.
            if (this.mShareDataManager == null) {
                this.mShareDataManager = mShareDataManager;
            }
            // When getSelectSP(1) is null, the store is opened with initUserSP using the login id
            // read with argument 2. If no login id is stored, the method returns false without
            // touching the cache.
            if (mShareDataManager.getSelectSP(1) == null) {
                String userName = mShareDataManager.getString("user_login_id", "", 2);
                if (TextUtils.isEmpty(userName)) {
                    return false;
                }
                mShareDataManager.initUserSP(userName);
            }

            synchronized (this) {
                // A new entity goes through setCacheUserInfo, so the snapshot first holds an empty
                // clone. The fields are then filled in place on the cached object.
                if (myUserInfoEntity == null) {
                    setCacheUserInfo(new MyUserInfoEntity());
                }
                myUserInfoEntity.setUserName(mShareDataManager.getString(
                        "user_login_name", "", 2));
                // Prefers user_original_nick_name, the key saveMyUserInfo writes, and falls back
                // to user_nick_name, which this class never writes, when that is empty.
                String originalNickName = mShareDataManager.getString(
                        "user_original_nick_name", "", 1);
                myUserInfoEntity.setNickName(TextUtils.isEmpty(originalNickName) ?
                        mShareDataManager.getString("user_nick_name", "", 1) : originalNickName);
                myUserInfoEntity.setCityName(mShareDataManager.getString("user_city_name", "", 1));
                myUserInfoEntity.setGradeName(mShareDataManager.getString("user_Grade_name", "", 1));
                myUserInfoEntity.setGradeCode(mShareDataManager.getString("user_Grade_code", "", 1));
                myUserInfoEntity.setAreaCode(mShareDataManager.getString("user_Area_code", "", 1));
                myUserInfoEntity.setAreaName(mShareDataManager.getString("user_Area_name", "", 1));
                myUserInfoEntity.setCityCode(mShareDataManager.getString("user_City_code", "", 1));
                myUserInfoEntity.setGradeTips(mShareDataManager.getInt("user_Grade_tips", 0, 1));
                myUserInfoEntity.setHeadImg(mShareDataManager.getString("head_img_url", "", 1));
                myUserInfoEntity.setMobile(mShareDataManager.getString("user_mobile_phone", "", 1));
                // User type, sex and role default to 1 when absent, while the other int fields
                // default to 0.
                myUserInfoEntity.setUserType(mShareDataManager.getInt("user_type", 1, 1));
                //言通用的性别start
                myUserInfoEntity.setSex(mShareDataManager.getInt("user_sex_new", 1, 1));
                //言通用的性别end
                myUserInfoEntity.setEnstuId(mShareDataManager.getString("user_enstuId", "", 1));
                myUserInfoEntity.setStuId(mShareDataManager.getString("stu_id", "", 1));
                myUserInfoEntity.setSessionId(mShareDataManager.getString("user_sessionid", "", 1));
                myUserInfoEntity.setVersionNumber(mShareDataManager.getLong("user_versionnumber", 0L, 1));
                myUserInfoEntity.setRealName(mShareDataManager.getString("user_real_name", "", 1));
                myUserInfoEntity.setEnglishName(mShareDataManager.getString("user_english_name", "", 1));

                myUserInfoEntity.setChildAccountType(mShareDataManager.getInt("user_account_type", 0, 1));
                myUserInfoEntity.setChildUserName(mShareDataManager.getString("user_child_name", "", 1));
                myUserInfoEntity.setIsReading(mShareDataManager.getInt("user_reading_status_new", 0, 1));
                myUserInfoEntity.setIsAnsweringQuestion(mShareDataManager.getString("user_is_answer", "", 1));
                myUserInfoEntity.setIdentityCode(mShareDataManager.getInt("user_identity_code", 0, 1));
                myUserInfoEntity.setIdentityName(mShareDataManager.getString("user_identity_name", "", 1));
                //psim start
                myUserInfoEntity.setPsimId(mShareDataManager.getString("user_ps_id", "visitor", 1));
                myUserInfoEntity.setLimitChat(mShareDataManager.getInt("sp_limit_im", 0, 1));
                // Read with the same trailing true flag that saveMyUserInfo uses when writing this
                // key.
                myUserInfoEntity.setPsimPwd(mShareDataManager.getString("user_ps_pwd", "123456", 1, true));
                myUserInfoEntity.setPsAppId(mShareDataManager.getString("ps_app_id", "", 1));
                myUserInfoEntity.setPsAppClientKey(mShareDataManager.getString("sp_user_ps_app_clientkey", "", 1));
                myUserInfoEntity.setPsAppTime(mShareDataManager.getString("sp_user_ps_app_time", "", 1));
                //psim end
                myUserInfoEntity.setTalStuNo(mShareDataManager.getString("user_tal_id", "", 1));
                myUserInfoEntity.setTalName(mShareDataManager.getString("user_tal_name", "", 1));
                myUserInfoEntity.setSchoolYear(mShareDataManager.getString("user_Grade_shool_year", "", 1));
                myUserInfoEntity.setRole(mShareDataManager.getInt("user_role", 1, 1));
                myUserInfoEntity.setTalNameEditAble(mShareDataManager.getBoolean("user_tal_name_ismod", false,
                        1));
                myUserInfoEntity.setCode_type(mShareDataManager.getInt("user_code_type", 0, 1));
                // Reassigning after the fields are filled refreshes the snapshot to the loaded
                // values. Without it, the baseline would be the empty or older clone, and the next
                // save would compare against the wrong values.
                setCacheUserInfo(myUserInfoEntity);
                // Restores the type extension field, which is stored under its own key read with
                // the trailing true flag.
                restoreUserInfoExt(myUserInfoEntity);
            }
        } finally {
            Trace.endSection();
        }
        // The callers shown ignore this result and check whether the cache is null instead.
        return true;
    }

    /**
     * 保存完整用户信息
     */
    public void saveMyUserInfo(MyUserInfoEntity myUserInfo) {
        Trace.beginSection("UerBll_save");
        // A null entity ends the trace and returns, leaving storage, cache and snapshot unchanged.
        if (myUserInfo == null) {
            Trace.endSection();
            return;
        }
        try {
            synchronized (this) {
                // Every guarded write below follows this pattern: write when there is no snapshot,
                // or when the value differs from it. TextUtils.equals treats two nulls as equal.
                // Example: snapshot nickname "A" and new "A" skips the write; new "B" writes "B"
                // under user_original_nick_name, which initMyUserInfoEntity reads first.
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getNickName(), preUserInfoEntitySnapshoot.getNickName())) {
                    mShareDataManager.put("user_original_nick_name", myUserInfo.getNickName(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getHeadImg(), preUserInfoEntitySnapshoot.getHeadImg())) {
                    mShareDataManager.put("head_img_url", myUserInfo.getHeadImg(), 1, true);
                }
                // Written on every save, unlike most fields. It uses argument 2, the same one
                // initMyUserInfoEntity uses to read it back.
                mShareDataManager.put("user_login_name", myUserInfo.getUserName(), 2, true);
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getMobile(), preUserInfoEntitySnapshoot.getMobile())) {
                    mShareDataManager.put("user_mobile_phone", myUserInfo.getMobile(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getCityName(), preUserInfoEntitySnapshoot.getCityName())) {
                    mShareDataManager.put("user_city_name", myUserInfo.getCityName(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getGradeName(), preUserInfoEntitySnapshoot.getGradeName())) {
                    mShareDataManager.put("user_Grade_name", myUserInfo.getGradeName(), 1, true);
                }
                // Primitive fields are compared with != instead of TextUtils.equals. Example:
                // snapshot user type 1 and new 2 writes 2.
                if (preUserInfoEntitySnapshoot == null || myUserInfo.getUserType() != preUserInfoEntitySnapshoot.getUserType()) {
                    mShareDataManager.put("user_type", myUserInfo.getUserType(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getEnstuId(), preUserInfoEntitySnapshoot.getEnstuId())) {
                    mShareDataManager.put("user_enstuId", myUserInfo.getEnstuId(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getStuId(), preUserInfoEntitySnapshoot.getStuId())) {
                    mShareDataManager.put("stu_id", myUserInfo.getStuId(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getSessionId(), preUserInfoEntitySnapshoot.getSessionId())) {
                    mShareDataManager.put("user_sessionid", myUserInfo.getSessionId(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || myUserInfo.getVersionNumber() != preUserInfoEntitySnapshoot.getVersionNumber()) {
                    mShareDataManager.put("user_versionnumber", myUserInfo.getVersionNumber(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getAreaCode(), preUserInfoEntitySnapshoot.getAreaCode())) {
                    mShareDataManager.put("user_Area_code", myUserInfo.getAreaCode(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getAreaName(), preUserInfoEntitySnapshoot.getAreaName())) {
                    mShareDataManager.put("user_Area_name", myUserInfo.getAreaName(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getCityCode(), preUserInfoEntitySnapshoot.getCityCode())) {
                    mShareDataManager.put("user_City_code", myUserInfo.getCityCode(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getGradeCode(), preUserInfoEntitySnapshoot.getGradeCode())) {
                    mShareDataManager.put("user_Grade_code", myUserInfo.getGradeCode(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || myUserInfo.getGradeTips() != preUserInfoEntitySnapshoot.getGradeTips()) {
                    mShareDataManager.put("user_Grade_tips", myUserInfo.getGradeTips(), 1, true);
                }
                // Reading status is written on every save regardless of the snapshot.
                mShareDataManager.put("user_reading_status_new", myUserInfo.getIsReading(), 1, true);

                //言通用的性别start
                if (preUserInfoEntitySnapshoot == null || myUserInfo.getSex() != preUserInfoEntitySnapshoot.getSex()) {
                    mShareDataManager.put("user_sex_new", myUserInfo.getSex(), 1, true);
                }
                //言通用的性别end

                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getIsAnsweringQuestion(), preUserInfoEntitySnapshoot.getIsAnsweringQuestion())) {
                    mShareDataManager.put("user_is_answer", myUserInfo.getIsAnsweringQuestion(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getRealName(), preUserInfoEntitySnapshoot.getRealName())) {
                    mShareDataManager.put("user_real_name", myUserInfo.getRealName(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getEnglishName(), preUserInfoEntitySnapshoot.getEnglishName())) {
                    mShareDataManager.put("user_english_name", myUserInfo.getEnglishName(), 1, true);
                }

                if (preUserInfoEntitySnapshoot == null || myUserInfo.getChildAccountType() != preUserInfoEntitySnapshoot.getChildAccountType()) {
                    mShareDataManager.put("user_account_type", myUserInfo.getChildAccountType(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getChildUserName(), preUserInfoEntitySnapshoot.getChildUserName())) {
                    mShareDataManager.put("user_child_name", myUserInfo.getChildUserName(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || myUserInfo.getIdentityCode() != preUserInfoEntitySnapshoot.getIdentityCode()) {
                    mShareDataManager.put("user_identity_code", myUserInfo.getIdentityCode(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getIdentityName(), preUserInfoEntitySnapshoot.getIdentityName())) {
                    mShareDataManager.put("user_identity_name", myUserInfo.getIdentityName(), 1, true);
                }

                //psim start
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getPsimId(), preUserInfoEntitySnapshoot.getPsimId())) {
                    mShareDataManager.put("user_ps_id", myUserInfo.getPsimId(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || myUserInfo.getLimitChat() != preUserInfoEntitySnapshoot.getLimitChat()) {
                    mShareDataManager.put("sp_limit_im", myUserInfo.getLimitChat(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getPsimPwd(), preUserInfoEntitySnapshoot.getPsimPwd())) {
                    mShareDataManager.put("user_ps_pwd", myUserInfo.getPsimPwd(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getPsAppId(), preUserInfoEntitySnapshoot.getPsAppId())) {
                    mShareDataManager.put("ps_app_id", myUserInfo.getPsAppId(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getPsAppClientKey(), preUserInfoEntitySnapshoot.getPsAppClientKey())) {
                    mShareDataManager.put("sp_user_ps_app_clientkey", myUserInfo.getPsAppClientKey(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getPsAppTime(), preUserInfoEntitySnapshoot.getPsAppTime())) {
                    mShareDataManager.put("sp_user_ps_app_time", myUserInfo.getPsAppTime(), 1, true);
                }
                //psim end
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getTalStuNo(), preUserInfoEntitySnapshoot.getTalStuNo())) {
                    mShareDataManager.put("user_tal_id", myUserInfo.getTalStuNo(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getTalName(), preUserInfoEntitySnapshoot.getTalName())) {
                    mShareDataManager.put("user_tal_name", myUserInfo.getTalName(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || myUserInfo.isTalNameEditAble() != preUserInfoEntitySnapshoot.isTalNameEditAble()) {
                    mShareDataManager.put("user_tal_name_ismod", myUserInfo.isTalNameEditAble(),
                            1, true);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getSchoolYear(), preUserInfoEntitySnapshoot.getSchoolYear())) {
                    mShareDataManager.put("user_Grade_shool_year", myUserInfo.getSchoolYear(), 1, true);
                }
                if (preUserInfoEntitySnapshoot == null || myUserInfo.getCode_type() != preUserInfoEntitySnapshoot.getCode_type()) {
                    // This is the only write in the method that passes false as the trailing flag.
                    mShareDataManager.put("user_code_type", myUserInfo.getCode_type(), 1, false);
                }
                if (preUserInfoEntitySnapshoot == null || !TextUtils.equals(myUserInfo.getUserTypeExt(),
                        preUserInfoEntitySnapshoot.getUserTypeExt())) {
                    saveUserInfoExt(myUserInfo.getUserTypeExt());
                }
                if (preUserInfoEntitySnapshoot == null || myUserInfo.getRole() != preUserInfoEntitySnapshoot
                        .getRole()) {
                    // saveUserRole sets the role on the current cache, stores it, and pushes it
                    // into the BuryManager public parameters while this lock is still held.
                    saveUserRole(myUserInfo.getRole());
                }
                // The saved entity becomes the cache and its clone becomes the new baseline.
                // Saving the same values again writes only the keys that are written
                // unconditionally.
                setCacheUserInfo(myUserInfo);
            }
        } finally {
            Trace.endSection();
        }
    }

    /**
     * 保存用户类型拓展字段
     */
    public void saveUserInfoExt(String userTypeExt) {
        synchronized (this) {
            // Null or empty input is ignored entirely. The cache is reached through
            // getMyUserInfoEntity, which may reload from storage or return an uncached empty
            // entity.
            if (!TextUtils.isEmpty(userTypeExt)) {
                mShareDataManager.put("user_tal_type_ext", userTypeExt, 1, true);
                MyUserInfoEntity userInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                userInfoEntity.setUserTypeExt(userTypeExt);
            }
        }
    }

    public void restoreUserInfoExt(MyUserInfoEntity userInfoEntity) {
        // Does nothing for a null entity; otherwise it overwrites the entity's extension with the
        // stored value, or empty when none is stored.
        if (userInfoEntity != null) {
            String userTypeExt = mShareDataManager.getString("user_tal_type_ext", "", 1, true);
            userInfoEntity.setUserTypeExt(userTypeExt);
        }
    }

    /**
     * Runs without the lock and does not refresh the snapshot. A later saveMyUserInfo therefore
     * compares these two fields against the older baseline.
     */
    public void setUserEnglishInfo(String name, int sex) {
        UserBll.getInstance().getMyUserInfoEntity().setEnglishName(name);
        UserBll.getInstance().getMyUserInfoEntity().setSex(sex);
        mShareDataManager.put("user_english_name", name, 1, true);
        mShareDataManager.put("user_sex_new", sex, 1, true);
    }

    public void saveUserNameAudio(String filePath) {
        // Stored only; no entity field holds this path.
        mShareDataManager.put("sp_user_english_name_audio_path", filePath, 1, true);
    }

    /**
     * 保存用户角色，并同步到埋点公共参数
     */
    public void saveUserRole(int role) {
        synchronized (this) {
            // Assigns the field from getMyUserInfoEntity. When nothing could be loaded, this makes
            // the uncached empty entity the cache without giving it a snapshot.
            myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
            myUserInfoEntity.setRole(role);
        }
        // Written without the trailing flag that saveMyUserInfo passes on its other writes.
        mShareDataManager.put("user_role", role, 1);
        // Reuses the current analytics public parameters when they exist, so only userRole changes
        // before setParam publishes them again.
        BuryPublicParam buryPublicParam = BuryManager.getUpParamInterface();
        if (buryPublicParam == null) {
            buryPublicParam = new BuryPublicParam();
        }
        buryPublicParam.userRole = role;
        BuryManager.setParam(buryPublicParam);
    }

    /**
     * 缓存年级列表
     */
    public void saveGradeList(List<GradeEntity> gradeList) {
        // The grade list is kept only in storage as fastjson text and never touches the cached
        // entity.
        String gradeString = JSON.toJSONString(gradeList);
        mShareDataManager.put("sp_grade_list_key", gradeString, 1);
    }

    /**
     * 获取缓存的年级列表
     */
    public List<GradeEntity> getGradeList() {
        // May return null, including when parseArray throws, so callers must handle a null list.
        String gradeString = mShareDataManager.getString("sp_grade_list_key", "", 1);
        List<GradeEntity> list = null;
        try {
            list = JSON.parseArray(gradeString, GradeEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 更新年级信息
     */
    @Deprecated
    public void updateUserGradeInfo(String gradeId, String gradeName) {
        // Fields on the cached entity change under the lock, while the storage writes happen after
        // it is released and leave the snapshot untouched.
        synchronized (this) {
            myUserInfoEntity = getMyUserInfoEntity();
            myUserInfoEntity.setGradeCode(gradeId);
            myUserInfoEntity.setGradeName(gradeName);
        }
        mShareDataManager.put("user_Grade_code", gradeId, 1);
        mShareDataManager.put("user_Grade_name", gradeName, 1);
    }


    /**
     * 更新真实姓名与性别
     */
    @Deprecated
    public void updateUserRealNameSex(String realName, int sex) {
        // Same pattern as updateUserGradeInfo: the cache is changed under the lock, storage is
        // written outside it, and the snapshot is not refreshed.
        synchronized (this) {
            myUserInfoEntity = getMyUserInfoEntity();
            myUserInfoEntity.setRealName(realName);
            myUserInfoEntity.setSex(sex);
        }
        mShareDataManager.put("user_real_name", realName, 1);
        mShareDataManager.put("user_sex_new", sex, 1);
    }

    /**
     * 更新直播间加入情况
     */
    @Deprecated
    public void updateJoinRoomStatus(int hasJoin) {
        // Stored only; no method here reads user_room_join_status back.
        mShareDataManager.put("user_room_join_status", hasJoin, 1);
    }

    /**
     * Updates the cached session id under the lock, writes it to storage afterwards, and leaves
     * the snapshot holding the previous id.
     */
    public void updateUserSessID(String sessionID) {
        synchronized (this) {
            myUserInfoEntity = getMyUserInfoEntity();
            myUserInfoEntity.setSessionId(sessionID);
        }
        mShareDataManager.put("user_sessionid", sessionID, 1);
    }
}
