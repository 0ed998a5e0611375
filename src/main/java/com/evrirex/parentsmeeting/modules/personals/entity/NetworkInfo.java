package com.evrirex.parentsmeeting.modules.personals.entity;

/**
 * One row of the network check page: what is checked, its state ("right", "wrong" or
 * "loading") and the value found.
 */
public class NetworkInfo {

    private String title;
    private String status;
    private String detail;

    public NetworkInfo(String title, String status, String detail) {
        this.title = title;
        this.status = status;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getDetail() {
        return detail;
    }
}
