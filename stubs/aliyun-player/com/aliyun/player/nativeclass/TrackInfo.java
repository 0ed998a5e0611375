// Stand-in for the video player SDK class com.aliyun.player.nativeclass.TrackInfo (one track of the media).
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type {TYPE_VOD, TYPE_AUDIO}

    public int index;
    public Type mType;
    private String vodDefinition;
    private int videoHeight;
    private String audioLang;

    public int getIndex() {
        return index;
    }

    public Type getType() {
        return mType;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getAudioLang() {
        return audioLang;
    }
}
