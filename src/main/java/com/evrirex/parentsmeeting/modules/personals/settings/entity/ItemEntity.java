package com.evrirex.parentsmeeting.modules.personals.settings.entity;

import com.evrirex.parentsmeeting.modules.personals.settings.SettingActivity;

import java.util.HashMap;

/**
 * 设置页一行的数据。itemType 决定由哪个 RSettingsItem 显示（1 左文右文箭头，2 居中文字，3 左文右文，
 * 4 左文开关，5 左文箭头，6 间隔，7 分隔线，8 左文描述开关），actionType 决定点击时做什么
 */
public abstract class ItemEntity {
    private final int itemType;
    private int actionType;
    /**
     * 点击埋点
     */
    private String buryId;
    private HashMap<String, String> buryClickParams;
    /**
     * 曝光埋点
     */
    private String buryShowId;
    private HashMap<String, String> buryShowParams;
    /**
     * 帐号相关的状态（如手机号验证方式）
     */
    private int mode;
    /**
     * 附加数据（如隐藏中间位的手机号）
     */
    private String extra;
    /**
     * 数据变化时更新本行的观察者
     */
    private SettingActivity.AbsDataObserver dataObserver;

    protected ItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getBuryId() {
        return buryId;
    }

    public void setBuryId(String buryId) {
        this.buryId = buryId;
    }

    public HashMap<String, String> getBuryClickParams() {
        return buryClickParams;
    }

    public void setBuryClickParams(HashMap<String, String> buryClickParams) {
        this.buryClickParams = buryClickParams;
    }

    public String getBuryShowId() {
        return buryShowId;
    }

    public void setBuryShowId(String buryShowId) {
        this.buryShowId = buryShowId;
    }

    public HashMap<String, String> getBuryShowParams() {
        return buryShowParams;
    }

    public void setBuryShowParams(HashMap<String, String> buryShowParams) {
        this.buryShowParams = buryShowParams;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public SettingActivity.AbsDataObserver getDataObserver() {
        return dataObserver;
    }

    public void setDataObserver(SettingActivity.AbsDataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }
}
