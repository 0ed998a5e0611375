package cc.dot.rtc.inteface;

import cc.dot.rtc.capturer.RTCVideoFrame;

/**
 * 实时视频数据回调
 */
public interface IXESMediaVideoProcess {
    //didCapturedVideoData 本地视频流回调
    void didCapturedVideoData(RTCVideoFrame videoFrame);

    //didRenderVideoData 远端视频流回调
    //fromUserId 对方用户id
    //videoFrame 视频流
    void didRenderVideoData(long fromUserId, RTCVideoFrame videoFrame);

    /** 远端视频延迟 */
    //captureTimeMs采集时间
    //renderTimeMs接收时间
    //delay_ms延迟
    //fromUserId用户ID
    void reportRenderDelay(long captureTimeMs, long renderTimeMs, long delay_ms, long fromUserId);
}
