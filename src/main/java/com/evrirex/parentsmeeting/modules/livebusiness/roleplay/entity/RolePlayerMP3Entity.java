package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity;

/**
 * The mp3 of one role play sentence: its index and url.
 */
public class RolePlayerMP3Entity {
    private int index;
    private String mp3Url;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

}
