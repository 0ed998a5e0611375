/*
 * Holds the guardian settings that GuardianBll reads from the server: reminder and block durations
 * and texts, plus the on/off, password and lock state. getGuardianConfig fills every field. The
 * lock-time requests fill only lockTime and leave the rest at their defaults of 0, null and false.
 */
package com.evrirex.common.manager.entity;

public class GuardianConfigBean {
    /**
     * remindMins : 15
     * remindTitle :
     * forbidMins : 15
     * forbinTitle :
     * content :
     * isOpen : true
     */
    private int remindMins;//提醒时间，分钟为单位
    private String remindTitle;//提醒弹窗标题
    private int forbidMins;//屏蔽时间，分钟为单位
    private String forbinTitle;//屏蔽弹窗标题
    private String content;//屏蔽弹窗内容
    /**
     * isOpen, isSetPassword, isLock and lockTime are read from the top level of the config
     * response. The fields above are read from its nested config object. Missing values arrive as
     * false or 0.
     */
    private boolean isOpen;//是否开启功能 true 开启 | false  关闭
    private boolean isSetPassword;//是否设置过密码
    private boolean isLock; //是否处于锁屏状态
    /**
     * The code gives no unit for this; the value is copied as received from the lockTime field.
     */
    private int lockTime;   //锁屏持续时间


    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public int getLockTime() {
        return lockTime;
    }

    public void setLockTime(int lockTime) {
        this.lockTime = lockTime;
    }

    public int getRemindMins() {
        return remindMins;
    }

    public void setRemindMins(int remindMins) {
        this.remindMins = remindMins;
    }

    public String getRemindTitle() {
        return remindTitle;
    }

    public void setRemindTitle(String remindTitle) {
        this.remindTitle = remindTitle;
    }

    public int getForbidMins() {
        return forbidMins;
    }

    public void setForbidMins(int forbidMins) {
        this.forbidMins = forbidMins;
    }

    public String getForbinTitle() {
        return forbinTitle;
    }

    public void setForbinTitle(String forbinTitle) {
        this.forbinTitle = forbinTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isIsSetPassword() {
        return isSetPassword;
    }

    public void setIsSetPassword(boolean isSetPassword) {
        this.isSetPassword = isSetPassword;
    }

    @Override
    public String toString() {
        return "GuardianConfigBean{" +
                "remindMins=" + remindMins +
                ", remindTitle='" + remindTitle + '\'' +
                ", forbidMins=" + forbidMins +
                ", forbinTitle='" + forbinTitle + '\'' +
                ", content='" + content + '\'' +
                ", isOpen=" + isOpen +
                ", isSetPassword=" + isSetPassword +
                '}';
    }
}
