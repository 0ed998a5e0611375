package com.garrora.publish.video.player.bean;

import java.io.Serializable;

import tv.danmaku.ijk.media.player.MediaInfo;

public class BookVpMediaInfo implements Serializable {

    private int mDuration = 0;

    public BookVpMediaInfo(int duration) {
        this.mDuration = duration;
    }

    /**
     * A null MediaInfo, or any exception while reading the metadata, leaves the duration at 0.
     */
    public BookVpMediaInfo(MediaInfo ijkMediaInfo) {
        if (ijkMediaInfo != null) {
            try {
                // The metadata value is stored as read, with no unit conversion, and clamped to
                // the int range.
                mDuration = (int) Math.max(Integer.MIN_VALUE,
                        Math.min(Integer.MAX_VALUE, ijkMediaInfo.mMeta.mDurationUS));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }
}
