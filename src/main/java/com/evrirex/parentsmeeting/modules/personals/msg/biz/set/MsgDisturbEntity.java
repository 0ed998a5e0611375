package com.evrirex.parentsmeeting.modules.personals.msg.biz.set;

import java.io.Serializable;

/**
 * 消息与电话通知设置的一行：标题、说明、开关类型与状态；viewType 决定行样式（1 推送，3 快捷入口，4 分割，5 底部，6 日历开关）
 */
public class MsgDisturbEntity implements Serializable {
    /**
     * 标题
     */
    private String title;
    /**
     * 说明
     */
    private String msg;
    /**
     * 开关类型（如 calendar_switch）
     */
    private String type;
    /**
     * 开关状态 1开 0关
     */
    private int status;
    /**
     * 行样式
     */
    private int viewType;
    /**
     * 是否为本组最后一行
     */
    private boolean last;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
