package com.evrirex.common.business.studycenter;

/**
 * 录制好的视频：视频地址和首帧图片路径，以 json 在页面之间传递
 */
public class VideoResult {
    private String videoUrl;
    private String videoFirstFrame;

    public VideoResult() {
    }

    public VideoResult(String videoUrl, String videoFirstFrame) {
        this.videoUrl = videoUrl;
        this.videoFirstFrame = videoFirstFrame;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoFirstFrame() {
        return videoFirstFrame;
    }

    public void setVideoFirstFrame(String videoFirstFrame) {
        this.videoFirstFrame = videoFirstFrame;
    }
}
