// Stand-in for the video player SDK class com.aliyun.player.nativeclass.MediaInfo (the tracks of opened media).
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
