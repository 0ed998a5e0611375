/*
 * Carries the price block of the introduction list: original, resale and group prices as ints,
 * each with its own display text, plus a reminder time, a count description and a group flag. It
 * also has the tracking data inherited from IntroductionItemBaseEntity. There is no logic; values
 * are kept as set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction;

/**
 * 班级价格，时间，老师信息等
 */
public class PriceIntroductionEntity extends IntroductionItemBaseEntity {

    /**
     * Prices read 0 until set, so an unset price and a zero price look the same to callers.
     */
    private int originPrice;
    private int resale;
    private int groupPrice;
    /**
     * Display texts are set apart from the numeric prices; nothing here keeps the two in step.
     */
    private String originalText;
    private String resaleText;
    private String reminderTime;
    private String numDesc;
    private boolean isGroup;

    public String getNumDesc() {
        return numDesc;
    }

    public void setNumDesc(String numDesc) {
        this.numDesc = numDesc;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public int getResale() {
        return resale;
    }

    public void setResale(int resale) {
        this.resale = resale;
    }

    public int getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(int groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(String reminderTime) {
        this.reminderTime = reminderTime;
    }

    public String getResaleText() {
        return resaleText;
    }

    public void setResaleText(String resaleText) {
        this.resaleText = resaleText;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }
}
