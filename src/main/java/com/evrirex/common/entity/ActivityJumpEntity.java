package com.evrirex.common.entity;

import android.net.Uri;

/**
 * 待执行的页面跳转：有 uriData 时按协议跳转，否则按 activityName 启动页面
 */
public class ActivityJumpEntity {
    /** 跳转协议 */
    private Uri uriData;
    /** 目标页面类名 */
    private String activityName;
    /** 跳转方式：1 带 data 启动，2 直接启动 */
    private int actionType;
    /** 跳转数据 */
    private Object data;
    /** 来源页面 */
    private String fromActivity;

    public Uri getUriData() {
        return uriData;
    }

    public void setUriData(Uri uriData) {
        this.uriData = uriData;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getFromActivity() {
        return fromActivity;
    }

    public void setFromActivity(String fromActivity) {
        this.fromActivity = fromActivity;
    }
}
