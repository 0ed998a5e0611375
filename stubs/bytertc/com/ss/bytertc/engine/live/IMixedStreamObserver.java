// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.live.IMixedStreamObserver): mixed stream callbacks.
package com.ss.bytertc.engine.live;

import com.ss.bytertc.engine.video.VideoFrame;

public interface IMixedStreamObserver {
    boolean isSupportClientPushStream();

    void onMixingEvent(ByteRTCStreamMixingEvent eventType, String taskId, ByteRTCTranscoderErrorCode error,
                       MixedStreamType mixType);

    void onMixingAudioFrame(String taskId, byte[] data, int dataSizeInByte, long dataTimeMs);

    void onMixingVideoFrame(String taskId, VideoFrame videoFrame);

    void onMixingDataFrame(String taskId, byte[] data, long dataTimeMs);

    void onCacheSyncVideoFrames(String cacheID0, String[] cacheID, VideoFrame[] cacheFrame, byte[][] extend, int count);
}
