package com.evrirex.parentsmeeting.module.entity;

import java.util.List;

/**
 * Home bottom bar configuration: whether the server configuration is online, the bar background
 * and the tabs.
 */
public class HomeTabResultEntity {
    private boolean online;
    private String tabBg;
    private List<HomeTabNewEntity> list;

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getTabBg() {
        return tabBg;
    }

    public void setTabBg(String tabBg) {
        this.tabBg = tabBg;
    }

    public List<HomeTabNewEntity> getList() {
        return list;
    }

    public void setList(List<HomeTabNewEntity> list) {
        this.list = list;
    }


}
