package com.evrirex.parentsmeeting.modules.personals.entity;

/**
 * 帮助中心顶部的通知：是否显示（display 为 1 显示）与通知文字。
 */
public class HelpCenterNotificationsEntity {
    private int display;
    private String notification;

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }
}
