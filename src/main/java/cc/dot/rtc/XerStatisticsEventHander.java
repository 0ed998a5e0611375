/*
 * Statistics callbacks whose methods all have empty bodies, so a subclass overrides only the
 * events it needs and the others are ignored.
 */
package cc.dot.rtc;

/**
 * Abstract though it has no abstract methods, so it can only be instantiated through a subclass,
 * even an empty anonymous one.
 */
public abstract class XerStatisticsEventHander {
    public XerStatisticsEventHander(){}
    public void reportAudioVolumeOfSpeaker(long uid, int volume){}
    public void xesNetworkQuality(long uid, int txQuality, int rxQuality){}
    public void xesReportRtcStats(XrtcStatics.XesChannelStats stats){}
    public void xesRemoteAudioStats(XrtcStatics.RTCAudioInboundStats audioStats){}
    public void xesRemoteVideoStats(XrtcStatics.RTCVideoInboundStats videoStats){}
    public void onLocalVideoStats(XrtcStatics.RTCStreamOutboundStats stats){}
    // 语音卡顿上报回调
    public void onRemoteAudioTransportStats(long uid, int stallsCount,int stallsDuration,int freezeRate){}
    // 视频卡顿上报回调
    public void onRemoteVideoTransportStats(long uid, int stallsCount,int stallsDuration, int framesPerSecond){}
}
