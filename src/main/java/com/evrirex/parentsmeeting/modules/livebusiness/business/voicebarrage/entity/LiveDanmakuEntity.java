package com.evrirex.parentsmeeting.modules.livebusiness.business.voicebarrage.entity;

/**
 * One bullet comment (voice barrage or gift) of the live room: who sent it, the text, the
 * sender's picture, whether it is the student's own, and for a playback its time in the class.
 */
public class LiveDanmakuEntity {
    private String stuId;
    private String name;
    private String message;
    private String imgPath;
    private boolean mine;
    /** Seconds from the start of the class, for playback. */
    private int relativeTime;

    public LiveDanmakuEntity() {
    }

    public LiveDanmakuEntity(String name, String message, String imgPath, boolean mine) {
        this.name = name;
        this.message = message;
        this.imgPath = imgPath;
        this.mine = mine;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public int getRelativeTime() {
        return relativeTime;
    }

    public void setRelativeTime(int relativeTime) {
        this.relativeTime = relativeTime;
    }
}
