// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.MediaPlayerConfig): options for opening a file.
package com.ss.bytertc.engine.data;

public class MediaPlayerConfig {
    public AudioMixingType type;
    public int playCount;
    public int startPos;
    public boolean autoPlay;
    public int callbackOnProgressInterval;
    public boolean syncProgressToRecordFrame;

    public MediaPlayerConfig(AudioMixingType type, int playCount, int startPos, boolean autoPlay,
                             int callbackOnProgressInterval, boolean syncProgressToRecordFrame) {
        this.type = type;
        this.playCount = playCount;
        this.startPos = startPos;
        this.autoPlay = autoPlay;
        this.callbackOnProgressInterval = callbackOnProgressInterval;
        this.syncProgressToRecordFrame = syncProgressToRecordFrame;
    }
}
