package com.evrirex.parentsmeeting.taldownload.emun;

/**
 * Each constant pairs a numeric type code with a lowercase name.
 */
public enum CreatorType {
    DOWNLOAD(1, "download"), UPLOAD(2, "upload");
    int type;
    String name;

    private CreatorType(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
