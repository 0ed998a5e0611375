/*
 * Stores four switch values as raw strings and parses none of them, so callers read the text
 * themselves; isRecordLiveCache returns a String, not a boolean.
 */
package com.evrirex.base.live.framework.http.bean;

/**
 * 直播灰度控制
 */
public class GrayControl {

    /**
     * The fields are package-private, and recordLiveCache and preRenderConfig have no setters, so
     * only code in this package or deserialization can fill them.
     */
    String recordLiveCache;

    String streamTwoChannelsOpen;

    String englishType;

    String preRenderConfig;

    public String isRecordLiveCache() {
        return recordLiveCache;
    }

    public String getStreamTwoChannelsOpen() {
        return streamTwoChannelsOpen;
    }

    public void setStreamTwoChannelsOpen(String streamTwoChannelsOpen) {
        this.streamTwoChannelsOpen = streamTwoChannelsOpen;
    }

    public String getEnglishType(){
        return englishType;
    }

    public void setEnglishType(String englishType){
        this.englishType = englishType;
    }

    public String getPreRenderConfig() {
        return preRenderConfig;
    }
}
