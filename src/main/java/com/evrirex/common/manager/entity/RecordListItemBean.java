package com.evrirex.common.manager.entity;

/**
 * 家长守护操作记录的一条：操作时间
 */
public class RecordListItemBean {
    private String createAt;

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
