/*
 * Holds app-level state in memory: a version number, login flags, how the app was entered,
 * notification sound and vibration preferences, the date user info was last updated, and a
 * QQ-login flag. The accessors store and return values with no checks or side effects.
 */
package com.evrirex.parentsmeeting.entity;

public class AppInfoEntity {
    /**
     * Defaults to 0 until set. The boolean fields likewise start as false, and the update date
     * starts as null.
     */
    private int versionNum;
    /**
     * 已经登录过App
     */
    private boolean isAlreadyLogin;
    /**
     * 提醒消息是否使用声音
     */
    private boolean notificationSound;
    /**
     * 提醒消息是否使用震动
     */
    private boolean notificationShake;
    /**
     * 是否是从看直播页面进入App（点击看直播按钮）
     */
    private boolean isFromWatch;
    /**
     * 是否是从打开App进入（没登录的情况下）
     */
    private boolean isFromOpen;
    /**
     * 用户信息更新日期
     */
    private String userInfoUpdataDate;
    /**
     * QQ登录
     */
    private boolean isQQLogin;

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    /**
     * isAlreadyLogin, isFromWatch and isFromOpen are separate flags, and nothing here keeps them
     * consistent with each other.
     */
    public boolean isAlreadyLogin() {
        return isAlreadyLogin;
    }

    public void setAlreadyLogin(boolean isAlreadyLogin) {
        this.isAlreadyLogin = isAlreadyLogin;
    }

    public void setQQLogin(boolean isQQLogin) {
        this.isQQLogin = isQQLogin;
    }

    public boolean isFromWatch() {
        return isFromWatch;
    }

    public void setFromWatch(boolean isFromWatch) {
        this.isFromWatch = isFromWatch;
    }

    public boolean isNotificationShake() {
        return notificationShake;
    }

    public void setNotificationShake(boolean notificationShake) {
        this.notificationShake = notificationShake;
    }

    public boolean isNotificationSound() {
        return notificationSound;
    }

    public void setNotificationSound(boolean notificationSound) {
        this.notificationSound = notificationSound;
    }

    public String getUserInfoUpdataDate() {
        return userInfoUpdataDate;
    }

    public void setUserInfoUpdataDate(String userInfoUpdataDate) {
        this.userInfoUpdataDate = userInfoUpdataDate;
    }

    public boolean isFromOpen() {
        return isFromOpen;
    }

    public void setFromOpen(boolean isFromOpen) {
        this.isFromOpen = isFromOpen;
    }
}
