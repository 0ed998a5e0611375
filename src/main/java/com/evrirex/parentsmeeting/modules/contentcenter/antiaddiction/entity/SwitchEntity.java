package com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.entity;

import java.io.Serializable;

/**
 * One switch of the parental supervision list: its id, texts, icon and state (1 on, 0 off).
 */
public class SwitchEntity implements Serializable {
    private int switch_id;
    private String title;
    private String sub_title;
    private String icon_url;
    private int status;

    public int getSwitch_id() {
        return switch_id;
    }

    public void setSwitch_id(int switch_id) {
        this.switch_id = switch_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
