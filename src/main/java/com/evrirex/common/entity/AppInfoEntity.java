/*
 * Holds the app's session and account settings in memory and fills several of them lazily from a
 * ShareDataManager. Each lazy getter reads its key only when its field is empty: null or "" for
 * strings, 0 for ints. The value read is then cached through the matching setter. Every one of
 * these reads passes 2 as the third argument. Other flags, the password and the child-account
 * count live only in memory. A single AppInitConfigEntity is created with this object and handed
 * out by reference.
 */
package com.evrirex.common.entity;

import android.text.TextUtils;

import com.evrirex.common.sharedata.ShareDataManager;

public class AppInfoEntity {
    /**
     * Backing store for the lazy getters. It is not dereferenced until a getter finds its field
     * empty, so a null manager only fails at that point.
     */
    private ShareDataManager shareDataManager;
    private String userName;//用户的登录帐号
    private String password;//用户的密码
    private String appUUID;
    private boolean isNewDBVersion;
    private String appChannel;
    private int versionNum;
    private int patchCode;//补丁包对应的versioncode
    private boolean isFromOpen;
    private boolean notificationOnlyWIFI;
    private boolean notificationMobileAlert;
    private String loginUserName;

    private boolean isAlreadyLogin;  //是否已经登录
    private boolean isOpenPushNotice; //标记是否从推送跳转
    private int childAccountType;//当前默认登录帐号类型  主账号：1  子帐号：2
    private String childUserName;//当前默认登录帐号类型为子账号时，对应的子帐号名字
    /**
     * Never loaded from the store, so it stays 0 until setHasChildCount is called.
     */
    private int hasChildCount=0;//父亲账号下的子账号个数
    private String subAppVersionNumber;
    /**
     * Created eagerly and has no setter, so getAppInitConfigEntity never returns null. All callers
     * share and mutate the same instance.
     */
    private AppInitConfigEntity appInitConfigEntity = new AppInitConfigEntity();//应用初始化配置数据
    private boolean isEyeProtectEnable; //护眼模式
    /**
     * An inner (non-static) class, but its constants are compile-time statics and can be used as
     * AccountType.CHILD_ACCOUNT without an instance.
     */
    public class AccountType {
        public static final int MASTER_ACCOUNT=1; //主账号
        public static final int CHILD_ACCOUNT=2; //子账号
    }
    public AppInfoEntity(ShareDataManager shareDataManager) {
        this.shareDataManager = shareDataManager;
    }

    public String getAppUUID() {
        return appUUID;
    }

    public void setAppUUID(String appUUID) {
        this.appUUID = appUUID;
    }

    public String getUserName() {
        // TextUtils.isEmpty treats null and "" alike. If the store also yields the "" default, the
        // field stays "" and the store is read again on every call.
        if (TextUtils.isEmpty(userName)) {
            setUserName(shareDataManager.getString("user_login_name","",2));
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        // Never falls back to the store, and it maps a null field to "". Callers therefore always
        // get a non-null string.
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isNewDBVersion() {
        return isNewDBVersion;
    }

    public void setNewDBVersion(boolean newDBVersion) {
        isNewDBVersion = newDBVersion;
    }

    public String getAppChannel() {
        if (TextUtils.isEmpty(appChannel)) {
            setAppChannel(shareDataManager.getString("app_Chanel", "", 2));
        }
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public int getVersionNum() {
        // 0 doubles as the "not loaded" marker. A stored value of 0 is re-read on every call, and
        // setVersionNum(0) forces a reload on the next call.
        if (versionNum == 0) {
            setVersionNum(shareDataManager.getInt("version",0,2));
        }
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public boolean isFromOpen() {
        return isFromOpen;
    }

    public void setFromOpen(boolean fromOpen) {
        isFromOpen = fromOpen;
    }

    public boolean isNotificationOnlyWIFI() {
        return notificationOnlyWIFI;
    }

    public void setNotificationOnlyWIFI(boolean notificationOnlyWIFI) {
        this.notificationOnlyWIFI = notificationOnlyWIFI;
    }

    public boolean isNotificationMobileAlert() {
        return notificationMobileAlert;
    }

    public void setNotificationMobileAlert(boolean notificationMobileAlert) {
        this.notificationMobileAlert = notificationMobileAlert;
    }

    public String getLoginUserName() {
        if(TextUtils.isEmpty(loginUserName)){
            setLoginUserName(shareDataManager.getString("user_new_login_name", "", 2));
        }
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public int getPatchCode() {
        // Same zero-as-unloaded rule as getVersionNum: a missing key gives 0, so each later call
        // reads the store again.
        if (patchCode == 0) {
            setPatchCode(shareDataManager.getInt("app_patch_code",0,2));
        }
        return patchCode;
    }

    public void setPatchCode(int patchCode) {
        this.patchCode = patchCode;
    }

    public boolean isAlreadyLogin() {
        return isAlreadyLogin;
    }

    public void setAlreadyLogin(boolean alreadyLogin) {
        isAlreadyLogin = alreadyLogin;
    }

    @Deprecated
    public boolean isOpenPushNotice() {
        return isOpenPushNotice;
    }

    public void setOpenPushNotice(boolean openPushNotice) {
        isOpenPushNotice = openPushNotice;
    }

    public AppInitConfigEntity getAppInitConfigEntity() {
        return appInitConfigEntity;
    }

    public int getChildAccountType() {
        // 0 means "not loaded yet". The store is expected to hold 1 (MASTER_ACCOUNT) or 2
        // (CHILD_ACCOUNT).
        if (childAccountType == 0) {
            setChildAccountType(shareDataManager.getInt("user_account_type", 0, 2));
        }
        return childAccountType;
    }

    public void setChildAccountType(int childAccountType) {
        this.childAccountType = childAccountType;
    }

    public String getChildUserName() {
        if (TextUtils.isEmpty(childUserName)) {
            setChildUserName(shareDataManager.getString("user_child_name", "", 2));
        }
        return childUserName;
    }

    public void setChildUserName(String childUserName) {
        this.childUserName = childUserName;
    }

    public int getHasChildCount() {
        return hasChildCount;
    }

    public void setHasChildCount(int hasChildCount) {
        this.hasChildCount = hasChildCount;
    }

    /**
     * Reads the raw fields rather than the lazy getters, so nothing is loaded here. Example:
     * childAccountType=2 and childUserName="kid" returns "kid". If the type is 1, still 0, or
     * childUserName is empty, it returns the userName field, which is null until getUserName or
     * setUserName has run.
     */
    public String getChildName() {
        if(childAccountType==AccountType.CHILD_ACCOUNT&&!TextUtils.isEmpty(childUserName)){
            return childUserName;
        }else{
            return userName;
        }
    }

    public String getSubAppVersionNumber() {
        if(TextUtils.isEmpty(subAppVersionNumber)){
           setSubAppVersionNumber(shareDataManager.getString("sub_app_version", "", 2));
        }
        return subAppVersionNumber;
    }

    public void setSubAppVersionNumber(String subAppVersionNumber) {
        this.subAppVersionNumber = subAppVersionNumber;
    }

    public boolean isEyeProtectEnable() {
        return isEyeProtectEnable;
    }

    public void setEyeProtectEnable(boolean eyeProtectEnable) {
        isEyeProtectEnable = eyeProtectEnable;
    }
}
