package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

/**
 * 老师批改的一段语音点评
 */
public class HomeWorkCorrectInfoVoiceEntity {
    private String voiceName;
    private String voiceUrl;
    private boolean isCurrentPlay;

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public boolean getIsCurrentPlay() {
        return isCurrentPlay;
    }

    public void setIsCurrentPlay(boolean isCurrentPlay) {
        this.isCurrentPlay = isCurrentPlay;
    }
}
