package com.evrirex.parentsmeeting.modules.personals.entity.msg;

/**
 * 语音消息：地址与时长。
 */
public class MsgVoiceEntity {
    private String url;
    private int duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
