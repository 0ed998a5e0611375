/*
 * Mutable bean that holds the display data of one live class for the inquiry flow. The name, date
 * and start and end times are kept as preformatted text and are never parsed, so callers show them
 * as received. The reminder lead time is a plain int, and the jump path and notes are strings.
 * Setters store values unchanged, with no checks, so a null stays null.
 */
package com.evrirex.parentsmeeting.module.advertmanager.entity;

public class InquiryCourseLiveEntity {

    /**
     * 直播场名称
     */
    private String liveName;
    /**
     * 直播时段展示日期文案
     */
    private String liveTimeDisplay;
    /**
     * 直播开始时间文案
     */
    private String liveStartTime;
    /**
     * 直播结束时间文案
     */
    private String liveEndTime;

    /**
     * 预约的上课提醒（分钟）
     */
    private int alterBeforeMinutes;

    /**
     * 跳转路径
     */
    private String jump;


    /**
     * 备注文案
     */
    private String notes;

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getLiveTimeDisplay() {
        return liveTimeDisplay;
    }

    public void setLiveTimeDisplay(String liveTimeDisplay) {
        this.liveTimeDisplay = liveTimeDisplay;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(String liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    /**
     * Reads 0 when never set, as any int field does. The setter accepts any int, negative values
     * included.
     */
    public int getAlterBeforeMinutes() {
        return alterBeforeMinutes;
    }

    public void setAlterBeforeMinutes(int alterBeforeMinutes) {
        this.alterBeforeMinutes = alterBeforeMinutes;
    }

    /**
     * The path is returned exactly as stored; nothing here trims or checks its format.
     */
    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
