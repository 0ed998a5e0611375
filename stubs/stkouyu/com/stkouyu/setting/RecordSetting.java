// Stand-in for the SpeechTeam (stkouyu) speech scoring engine class of the same name (not served by Maven Central).
package com.stkouyu.setting;

/** Settings of one scoring session: core type, reference text, recording options. */
public class RecordSetting {
    private final String coreType;
    private final String refText;
    private String coreProvideType;
    private String dictType;
    private int duration;
    private String recordFilePath;
    private String recordName;
    private int realtimeFeedback;
    private int maxOggDelay;
    private boolean isStream;
    private String audioType;

    public RecordSetting(String coreType, String refText) {
        this.coreType = coreType;
        this.refText = refText;
    }

    public void setCoreProvideType(String coreProvideType) {
        this.coreProvideType = coreProvideType;
    }

    public void setDict_type(String dictType) {
        this.dictType = dictType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public void setRealtime_feedback(int realtimeFeedback) {
        this.realtimeFeedback = realtimeFeedback;
    }

    public void setMax_ogg_delay(int maxOggDelay) {
        this.maxOggDelay = maxOggDelay;
    }

    public void setIsStream(boolean isStream) {
        this.isStream = isStream;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }
}
