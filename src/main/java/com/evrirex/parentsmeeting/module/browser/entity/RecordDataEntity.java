package com.evrirex.parentsmeeting.module.browser.entity;

/**
 * The answer sent to the page when a recording ends: status 0 when it finished, else the error
 * type, with the data (none at the end).
 */
public class RecordDataEntity {
    private int status;
    private Object data;

    public RecordDataEntity(int status, Object data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
