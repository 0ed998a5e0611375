package cc.dot.rtc.inteface;

/**
 * onAudioLevel and onCameraError are keyed by streamId, while the mute callbacks are keyed by
 * userId. Camera errors arrive as a String.
 */
public interface RTCStreamListener {

    /**
     * 音量回调
     * @param streamId 流id
     * @param level 音量等级
     */
   void onAudioLevel(long streamId, int level);

    /**
     * 音频状态回调
     * @param userId userId
     * @param muted muted
     */
   void onAudioMuted(long userId, boolean muted);

    /**
     * 视频状态回调
     * @param userId  userId
     * @param muted muted
     */
   void onVideoMuted(long userId, boolean muted);

    /**
     * 摄像头错误回调
     * @param streamId 流id
     * @param streamStatus 错误信息
     */
   void onCameraError(long streamId, String streamStatus);
}
