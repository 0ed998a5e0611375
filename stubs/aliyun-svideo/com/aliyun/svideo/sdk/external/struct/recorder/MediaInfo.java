// Stand-in for the short-video recorder SDK bean com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo.
package com.aliyun.svideo.sdk.external.struct.recorder;

import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

/** Output settings of a recording. */
public class MediaInfo {

    private VideoCodecs videoCodec;
    private int videoWidth;
    private int videoHeight;
    private int fps;
    private int crf;

    public void setVideoCodec(VideoCodecs videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setCrf(int crf) {
        this.crf = crf;
    }
}
