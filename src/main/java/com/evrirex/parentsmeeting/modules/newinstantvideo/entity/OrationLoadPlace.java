package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

/**
 * A placeholder row of the orator lists: only the text it shows (loading, empty or failed).
 */
public class OrationLoadPlace {
    private String data;

    public OrationLoadPlace(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
