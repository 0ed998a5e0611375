package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * 播放内核自动调速播放的参数：缓冲水位的下限、上限与时长（毫秒）。
 */
public class PsIjkParameter {
    private final long minWaterMark;
    private final long maxWaterMark;
    private final long duration;

    public PsIjkParameter(long minWaterMark, long maxWaterMark, long duration) {
        this.minWaterMark = minWaterMark;
        this.maxWaterMark = maxWaterMark;
        this.duration = duration;
    }

    public long getMinWaterMark() {
        return minWaterMark;
    }

    public long getMaxWaterMark() {
        return maxWaterMark;
    }

    public long getDuration() {
        return duration;
    }
}
