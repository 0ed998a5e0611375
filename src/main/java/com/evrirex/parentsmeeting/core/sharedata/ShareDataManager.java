/*
 * Wraps one private SharedPreferences file and keeps two in-memory caches, a user profile entity
 * and an app-settings entity. Each cache is filled lazily from the stored keys the first time its
 * getter runs. Save and update methods write through: they set the cached field, put the key into
 * one shared Editor and commit synchronously. clearMyUserInfo wipes the file except for a few
 * settings and drops both caches, so the next getter reloads them from disk. Some methods use the
 * cache fields directly, so getMyUserInfoEntity, getAppInfoEntity or initShareData must have run
 * first.
 */
package com.evrirex.parentsmeeting.core.sharedata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.evrirex.parentsmeeting.entity.AppInfoEntity;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.xesalib.string.StringUtil;

/**
 * 本地数据管理类<br/>
 * 与 LocalConstant 配合使用
 */
public class ShareDataManager {

    /**
     * One Editor is created in the constructor and reused by every write, so puts pile up on it
     * until the next commit.
     */
    private SharedPreferences sharedata;
    private SharedPreferences.Editor editor;

    //用户信息
    private MyUserInfoEntity myUserInfoEntity;
    private AppInfoEntity appInfoEntity;


    /**
     * The lint warning is suppressed because edit() is called here without a commit; each save
     * method commits later.
     */
    @SuppressLint("CommitPrefEdits")
    public ShareDataManager(Context context) {
        sharedata = context.getSharedPreferences(LocalConstant.SharedPreferencesName,
                Context.MODE_PRIVATE);

        editor = sharedata.edit();
    }

    /**
     * Loads the profile from disk only when no cache exists, so later calls return the same object
     * that the save methods change.
     */
    public MyUserInfoEntity getMyUserInfoEntity() {
        if (myUserInfoEntity == null) {
            initMyUserInfoEntity();
        }
        return myUserInfoEntity;
    }

    /**
     * Loads the settings cache lazily in the same way; saveAppInfo and updateAppUpdataDate go
     * through this getter so that the cache exists.
     */
    public AppInfoEntity getAppInfoEntity() {
        if (appInfoEntity == null) {
            initAppInfoEntity();
        }
        return appInfoEntity;
    }

    /**
     * 获取是否已登录标记
     *
     * @param ctx 上下文
     * @return
     */
    public static boolean isAlreadyLogin(Context ctx) {
        // Static so that a caller without an instance can check the flag; it reads the same file,
        // so it sees any value an instance has committed. The default is false.
        SharedPreferences sp = ctx.getSharedPreferences(LocalConstant.SharedPreferencesName,
                Context.MODE_PRIVATE);
        return sp.getBoolean(LocalConstant.IsAlreadyLogin, false);
    }

    /**
     * Missing string keys become "", and userType defaults to 1. The parsed username is recomputed
     * from the stored name, because it is never saved itself.
     */
    private void initMyUserInfoEntity() {
        myUserInfoEntity = new MyUserInfoEntity();
        myUserInfoEntity.setUserName(sharedata.getString(LocalConstant.UserLoginName, ""));
        myUserInfoEntity.setUsernameParser(StringUtil.nameParser(myUserInfoEntity.getUserName()));
        myUserInfoEntity.setPassword(sharedata.getString(LocalConstant.UserPassword, ""));
        myUserInfoEntity.setOpenfirePwd(sharedata.getString(LocalConstant.OpenfirePassword, ""));
        myUserInfoEntity.setNickName(sharedata.getString(LocalConstant.UserNickName, ""));
        myUserInfoEntity.setOriginalNickName(sharedata.getString(LocalConstant.UserOriginalNickName, ""));
        myUserInfoEntity.setCityName(sharedata.getString(LocalConstant.UserCityName, ""));
        myUserInfoEntity.setGradeName(sharedata.getString(LocalConstant.UserGradeName, ""));
        myUserInfoEntity.setHeadImg(sharedata.getString(LocalConstant.HeadImgUrl, ""));
        myUserInfoEntity.setSex(sharedata.getString(LocalConstant.UserSex, ""));
        myUserInfoEntity.setUserType(sharedata.getInt(LocalConstant.UserType, 1));
        myUserInfoEntity.setExpnum(sharedata.getString(LocalConstant.UserExpnum, ""));
        myUserInfoEntity.setNextexp(sharedata.getString(LocalConstant.UserNextexp, ""));
        myUserInfoEntity.setLevelname(sharedata.getString(LocalConstant.UserLevelname, ""));
        myUserInfoEntity.setStulevel(sharedata.getString(LocalConstant.UserStulevel, ""));
        myUserInfoEntity.setMedal(sharedata.getString(LocalConstant.UserMedal, ""));
        myUserInfoEntity.setEnstuId(sharedata.getString(LocalConstant.UserEnstuId, ""));
    }

    /**
     * Defaults are true for the shake and sound flags, false for the other flags and 0 for the
     * version. IsFromOpen is not read here, so the cached fromOpen is set only by
     * updateIsFromOpen.
     */
    private void initAppInfoEntity() {
        appInfoEntity = new AppInfoEntity();
        appInfoEntity.setAlreadyLogin(sharedata.getBoolean(LocalConstant.IsAlreadyLogin, false));
        appInfoEntity.setFromWatch(sharedata.getBoolean(LocalConstant.IsFromWatch, false));
        appInfoEntity.setNotificationShake(sharedata.getBoolean(LocalConstant.NotificationShake, true));
        appInfoEntity.setNotificationSound(sharedata.getBoolean(LocalConstant.NotificationSound, true));
        appInfoEntity.setUserInfoUpdataDate(sharedata.getString(LocalConstant.UPDATA_DATE, ""));
        appInfoEntity.setQQLogin(sharedata.getBoolean(LocalConstant.QQLogin, false));
        appInfoEntity.setVersionNum(sharedata.getInt(LocalConstant.VERSION, 0));
    }

    /**
     * Rebuilds both caches from disk every time, replacing any entity objects that callers may
     * still hold.
     */
    public void initShareData() {
        initMyUserInfoEntity();
        initAppInfoEntity();
    }

    /**
     * The login password is also stored as the openfire password. getMyUserInfoEntity makes sure
     * the cache exists before the next lines use the field directly.
     */
    public void saveUserLoginInfo(String userName, String pwd) {
        getMyUserInfoEntity().setUserName(userName);
        myUserInfoEntity.setPassword(pwd);
        myUserInfoEntity.setUsernameParser(StringUtil.nameParser(userName));
        myUserInfoEntity.setOpenfirePwd(pwd);

        editor.putString(LocalConstant.UserLoginName, userName);
        editor.putString(LocalConstant.UserPassword, pwd);
        editor.putString(LocalConstant.OpenfirePassword, pwd);

        editor.commit();
    }

    /**
     * Uses myUserInfoEntity without loading it, so the profile cache must already be loaded.
     */
    public void saveUserLoginInfo(String openfirePwd) {
        myUserInfoEntity.setOpenfirePwd(openfirePwd);
        editor.putString(LocalConstant.OpenfirePassword, openfirePwd).commit();
    }

    /**
     * Also uses the cache field directly. The parsed name is refreshed together with the name so
     * the two stay in step.
     */
    public void saveUserLoginInfoByUsername(String userName) {
        myUserInfoEntity.setUserName(userName);
        myUserInfoEntity.setUsernameParser(StringUtil.nameParser(userName));
        editor.putString(LocalConstant.UserLoginName, userName).commit();
    }

    public void saveMyUserInfo(MyUserInfoEntity userInfo) {

        // If nothing is cached, an empty entity is created rather than loaded from disk, so fields
        // not copied below (name, passwords) stay empty until the cache is reloaded.
        if (myUserInfoEntity == null) {
            myUserInfoEntity = new MyUserInfoEntity();
        }
        editor.putString(LocalConstant.UserNickName, userInfo.getNickName());
        myUserInfoEntity.setNickName(userInfo.getNickName());

        editor.putString(LocalConstant.HeadImgUrl, userInfo.getHeadImg());
        myUserInfoEntity.setHeadImg(userInfo.getHeadImg());

        editor.putString(LocalConstant.UserCityName, userInfo.getCityName());
        myUserInfoEntity.setCityName(userInfo.getCityName());

        editor.putString(LocalConstant.UserGradeName, userInfo.getGradeName());
        myUserInfoEntity.setGradeName(userInfo.getGradeName());

        editor.putString(LocalConstant.UserSex, userInfo.getSex());
        myUserInfoEntity.setSex(userInfo.getSex());

        editor.putInt(LocalConstant.UserType, userInfo.getUserType());
        myUserInfoEntity.setUserType(userInfo.getUserType());

        editor.putString(LocalConstant.UserOriginalNickName, userInfo.getOriginalNickName());
        myUserInfoEntity.setOriginalNickName(userInfo.getOriginalNickName());

        editor.putString(LocalConstant.UserExpnum, userInfo.getExpnum());
        myUserInfoEntity.setExpnum(userInfo.getExpnum());

        editor.putString(LocalConstant.UserNextexp, userInfo.getNextexp());
        myUserInfoEntity.setNextexp(userInfo.getNextexp());

        editor.putString(LocalConstant.UserLevelname, userInfo.getLevelname());
        myUserInfoEntity.setLevelname(userInfo.getLevelname());

        editor.putString(LocalConstant.UserStulevel, userInfo.getStulevel());
        myUserInfoEntity.setStulevel(userInfo.getStulevel());

        editor.putString(LocalConstant.UserEnstuId, userInfo.getEnstuId());
        myUserInfoEntity.setEnstuId(userInfo.getEnstuId());

        // These four values go into the cache only, are never written to preferences, and are lost
        // once the cache is rebuilt.
        myUserInfoEntity.setAreaCode(userInfo.getAreaCode());
        myUserInfoEntity.setCityCode(userInfo.getCityCode());
        myUserInfoEntity.setGradeCode(userInfo.getGradeCode());
        myUserInfoEntity.setGradeTips(userInfo.getGradeTips());

        editor.commit();
    }

    /**
     * Only the login, watch, shake, sound and date fields are saved; QQ login and version are left
     * untouched. The commit happens before getAppInfoEntity, so a cache loaded at that point
     * already holds the new values.
     */
    public void saveAppInfo(AppInfoEntity appInfo) {
        editor.putBoolean(LocalConstant.IsAlreadyLogin, appInfo.isAlreadyLogin());
        editor.putBoolean(LocalConstant.IsFromWatch, appInfo.isFromWatch());
        editor.putBoolean(LocalConstant.NotificationShake, appInfo.isNotificationShake());
        editor.putBoolean(LocalConstant.NotificationSound, appInfo.isNotificationSound());

        editor.putString(LocalConstant.UPDATA_DATE, appInfo.getUserInfoUpdataDate());

        editor.commit();

        getAppInfoEntity().setUserInfoUpdataDate(appInfo.getUserInfoUpdataDate());
        appInfoEntity.setAlreadyLogin(appInfo.isAlreadyLogin());
        appInfoEntity.setFromWatch(appInfo.isFromWatch());
        appInfoEntity.setNotificationShake(appInfo.isNotificationShake());
        appInfoEntity.setNotificationSound(appInfo.isNotificationSound());
    }

    /**
     * Reads from disk rather than from the cache.
     */
    public boolean isQQLogin() {
        return sharedata.getBoolean(LocalConstant.QQLogin, false);
    }

    /**
     * Commits first and then syncs the cache, loading it from disk if needed.
     */
    public void saveIsQQLogin(boolean isLogin) {
        editor.putBoolean(LocalConstant.QQLogin, isLogin).commit();
        if (appInfoEntity == null) {
            appInfoEntity = getAppInfoEntity();
        }
        appInfoEntity.setQQLogin(isLogin);
    }

    /**
     * Uses indices 1 to 4 and ignores index 0, so the array needs at least five elements. For
     * example, {"a","3","Lv3","120","200"} gives stulevel "3", levelname "Lv3", expnum "120" and
     * nextexp "200".
     */
    public void updateUserExps(String[] exps) {
        getMyUserInfoEntity().setStulevel(exps[1]);
        myUserInfoEntity.setLevelname(exps[2]);
        myUserInfoEntity.setExpnum(exps[3]);
        myUserInfoEntity.setNextexp(exps[4]);

        editor.putString(LocalConstant.UserStulevel, exps[1]);
        editor.putString(LocalConstant.UserLevelname, exps[2]);
        editor.putString(LocalConstant.UserExpnum, exps[3]);
        editor.putString(LocalConstant.UserNextexp, exps[4]);
        editor.commit();
    }

    public void updateUserMedal(String medalJsonString) {
        getMyUserInfoEntity().setMedal(medalJsonString);

        editor.putString(LocalConstant.UserMedal, medalJsonString);
        editor.commit();
    }

    /**
     * Updates the cached date, loading the cache if it is absent, and commits the same value to
     * disk.
     */
    public void updateAppUpdataDate(String updateTime) {
        getAppInfoEntity().setUserInfoUpdataDate(updateTime);

        editor.putString(LocalConstant.UPDATA_DATE, updateTime);

        editor.commit();
    }

    /**
     * The cache is updated only if it is already loaded; the call never forces a load.
     */
    public void updateIsFromOpen(boolean isFromOpen) {
        editor.putBoolean(LocalConstant.IsFromOpen, isFromOpen).commit();
        if (appInfoEntity != null)
            appInfoEntity.setFromOpen(isFromOpen);
    }

    public boolean getIsFromOpen() {
        return sharedata.getBoolean(LocalConstant.IsFromOpen, false);
    }


    /**
     * Does nothing unless both caches are loaded. Android applies clear() before the other puts at
     * commit, whatever their order in the code, so version, shake, sound, fromOpen and the login
     * name survive. Every other key is removed, including the passwords, the login and QQ flags
     * and the profile.
     */
    public void clearMyUserInfo() {
        if(appInfoEntity!=null && myUserInfoEntity!=null){
            editor.clear();
            editor.putInt(LocalConstant.VERSION, appInfoEntity.getVersionNum());
            editor.putBoolean(LocalConstant.NotificationShake, appInfoEntity.isNotificationShake());
            editor.putBoolean(LocalConstant.NotificationSound, appInfoEntity.isNotificationSound());
            editor.putBoolean(LocalConstant.IsFromOpen, appInfoEntity.isFromOpen());
            editor.putString(LocalConstant.UserLoginName, myUserInfoEntity.getUserName());
            editor.commit();

            // Setting the caches to null makes the next getter rebuild them from the trimmed file.
            myUserInfoEntity = null;
            appInfoEntity = null;
        }
    }

    /**
     * Written to disk only; the cached versionNum keeps its old value until the cache is reloaded.
     */
    public void saveCurrentVersion(int versionNum) {
        editor.putInt(LocalConstant.VERSION, versionNum).commit();
    }

    public int getCurrentVersion() {
        return sharedata.getInt(LocalConstant.VERSION, 0);
    }
    /**
     * 设置收藏列表的数据是否加载完毕
     *
     * @param isEnd 是否加载完毕
     */
    public void setCollectionlistIsEnd(boolean isEnd) {
        // Stored on disk only, with no cache field; getCollectionlistIsEnd returns false until
        // this is set.
        editor.putBoolean(LocalConstant.isEndCollectionlist, isEnd).commit();
    }

    /**
     * 获取收藏列表是否已经加载完毕
     *
     * @return
     */
    public boolean getCollectionlistIsEnd() {
        return sharedata.getBoolean(LocalConstant.isEndCollectionlist, false);
    }

}
