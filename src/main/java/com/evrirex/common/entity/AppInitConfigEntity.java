/*
 * Plain holder for the app's start-up configuration values. Each field is set and read through its
 * own accessor. The only derived value is the buy-course page dwell time, which the getter raises
 * to a floor of 45 seconds. The port list starts empty rather than null.
 */
package com.evrirex.common.entity;

import java.util.ArrayList;
import java.util.List;

public class AppInitConfigEntity {
    private String psAppId;
    private String psAppKey;
    private String inviteFriendsUrl;//邀请好友点击跳转的URL
    private int buyCourseDetailPageDurSec;//购课详情页停留时间（单位：秒 最低值为45秒 默认45秒)
    /**
     * Starts as an empty list, so getLstChatConnPort is non-null until a caller passes null to the
     * setter. The getter returns the live list, so edits through it change this object.
     */
    private List<Integer> lstChatConnPort = new ArrayList<Integer>();
    /**
     * Kept as a String, not a boolean, so callers compare text values.
     */
    private String settingActivityRedPointIsRead; //设置页的红点是否已读
    private boolean userBehaviorTrackEnabled; // 是否采集用户行为数据
    /**
     * An int flag, so only an exact 1 counts as on. Values such as 2 or -1 read as off.
     */
    private int exchangeCourseEnabled;  // 金币兑换功能开关：1已开启，非1不开启
    private boolean isDailyRead; //是否开启晨晚读开关
    private boolean isLearningChinese; //是否开启口语课功能
    private int deviceDisable;//是否禁止登录；1时禁止，非1不禁止;
    public String getPsAppId() {
        return psAppId;
    }

    public void setPsAppId(String psAppId) {
        this.psAppId = psAppId;
    }

    public String getPsAppKey() {
        return psAppKey;
    }

    public void setPsAppKey(String psAppKey) {
        this.psAppKey = psAppKey;
    }

    /**
     * The setter stores any value, and the floor is applied only on read.
     */
    public int getBuyCourseDetailPageDurSec() {
        // Returns the larger of the field and 45. For example, 0 or 30 gives 45, 45 gives 45, and
        // 60 gives 60.
        return buyCourseDetailPageDurSec>45?buyCourseDetailPageDurSec:45;
    }

    public void setBuyCourseDetailPageDurSec(int buyCourseDetailPageDurSec) {
        this.buyCourseDetailPageDurSec = buyCourseDetailPageDurSec;
    }

    public String getInviteFriendsUrl() {
        return inviteFriendsUrl;
    }

    public void setInviteFriendsUrl(String inviteFriendsUrl) {
        this.inviteFriendsUrl = inviteFriendsUrl;
    }

    public List<Integer> getLstChatConnPort() {
        return lstChatConnPort;
    }

    public void setLstChatConnPort(List<Integer> lstChatConnPort) {
        this.lstChatConnPort = lstChatConnPort;
    }

    public String getSettingActivityRedPointIsRead() {
        return settingActivityRedPointIsRead;
    }

    public void setSettingActivityRedPointIsRead(String settingActivityRedPointIsRead) {
        this.settingActivityRedPointIsRead = settingActivityRedPointIsRead;
    }

    public boolean isUserBehaviorTrackEnabled() {
        return userBehaviorTrackEnabled;
    }

    public void setUserBehaviorTrackEnabled(boolean userBehaviorTrackEnabled) {
        this.userBehaviorTrackEnabled = userBehaviorTrackEnabled;
    }

    public int getExchangeCourseEnabled() {
        return exchangeCourseEnabled;
    }

    public void setExchangeCourseEnabled(int exchangeCourseEnabled) {
        this.exchangeCourseEnabled = exchangeCourseEnabled;
    }

    public boolean isDailyRead() {
        return isDailyRead;
    }

    public void setDailyRead(boolean dailyRead) {
        isDailyRead = dailyRead;
    }

    public boolean isLearningChinese() {
        return isLearningChinese;
    }

    public void setLearningChinese(boolean learningChinese) {
        isLearningChinese = learningChinese;
    }

    public int getDeviceDisable() {
        return deviceDisable;
    }

    public void setDeviceDisable(int deviceDisable) {
        this.deviceDisable = deviceDisable;
    }
}
