package com.garrora.publish.videoepisode.bean;

import java.io.Serializable;

/**
 * One entry of a vertical video list: what is shown (title), what is played (url, or the fid an
 * IVideoInfoDataLoader turns into a url) and the resolution code of VideoType for tracking.
 */
public class VideoInfo implements Serializable {

    public String title;

    public String url;

    public String fid;

    /**
     * One of the VideoType codes.
     */
    public int videoType;

    @Override
    public String toString() {
        return "VideoInfo{title='" + title + "', url='" + url + "', fid='" + fid + "', videoType=" + videoType + "}";
    }
}
