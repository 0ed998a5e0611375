package com.evrirex.parentsmeeting.modules.contentcenter.community.entity;

/**
 * A reason the user can pick when reporting a work or a comment. The id is sent as the report
 * type; the fixed local reasons are numbered from 1.
 */
public class ReportReasonEntity {
    private int id;
    private String desc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
