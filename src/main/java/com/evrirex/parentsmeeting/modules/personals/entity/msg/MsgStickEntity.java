package com.evrirex.parentsmeeting.modules.personals.entity.msg;

/**
 * 表情消息：表情 id、表情包 id 与动图地址。
 */
public class MsgStickEntity {
    private int faceId;
    private int memeId;
    private String dynamicUrl;

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public int getMemeId() {
        return memeId;
    }

    public void setMemeId(int memeId) {
        this.memeId = memeId;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }
}
