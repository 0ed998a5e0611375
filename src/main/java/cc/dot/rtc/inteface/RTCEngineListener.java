package cc.dot.rtc.inteface;

/**
 * None of these methods has a default, so an implementer must provide every callback, with names
 * matched exactly as spelled, e.g. didJoindRoom and didGotFisrtLocalVideoFrame. didRemotePublish
 * and didRemoteUnpublish pass a remote userId in the parameter named streamId, while didSubscribe
 * passes streamId and userId separately. The local video callback also carries width and height,
 * which the other first-frame callbacks do not.
 */
public interface RTCEngineListener {
    /**
     * 加入房间回调
     * @param roomID 房间id
     * @param userId 进入用户id
     */
    void didJoindRoom(long roomID, long userId);

    /**
     * 离开房间回调
     * @param roomID 房间id
     */
    void didLeaveRoom(long roomID);

    /**
     * 错误回调
     * @param errorCode 错误码
     */
    void didOccurError(int errorCode);

    /**
     * 设备修改回调
     * @param audioOut 当前扬声器
     */
    void didAudioSpeakerChange(XES_AUDIO_DEVICE audioOut);

    /**
     * 用户加入了房间
     * @param peerID 用户id
     */
    void didPeerJoined(long peerID);

    /**
     * 用户离开了房间
     * @param peerID 用户id
     */
    void didPeerLeave(long peerID);

    /**
     * 配置回调
     * @param roomID 房间id
     * @param config 配置 json
     */
    void didConfigure(long roomID, String config);

    /**
     * 接受消息回调
     * @param peerID 用户id
     * @param message 消息内容
     */
    void didMessage(long peerID, String message);

    /**
     * 远端流发布回调
     *
     * @param streamId 远端 userId
     */
    void didRemotePublish(long streamId);

    /**
     * 远端流取消发布回调
     *
     * @param streamId 远端 userId
     */
    void didRemoteUnpublish(long streamId);

    /**
     * 发布回调
     * @param streamId 流id
     */
    void didPublish(long streamId);

    /**
     * 订阅回调
     * @param streamId 流id
     * @param userId 远端 userId
     */
    void didSubscribe(long streamId, long userId);

    /**
     * 取消发布回调
     * @param streamId 流id
     */
    void didUnpublish(long streamId);

    /**
     * 取消订阅回调
     * @param streamId 流id
     */
    void didUnsubscribe(long streamId);

    /**
     *  服务器状态回调
     * @param status 状态
     * @param code 状态码
     */
    void onStateChange(RTCEngineStatus status, int code);

    /**
     * 收到远端视频数据回调
     * @param userId 用户id
     * @param timestamp 时间戳
     */
    void didGotFirstRemoteVideoFrame(long userId, long timestamp);

    /**
     * 收到远端音频数据回调
     * @param userId 用户id
     * @param timestamp 时间戳
     */
    void didGotFirstRemoteAudioFrame(long userId, long timestamp);

    /**
     * 收到本地视频数据回调
     * @param userId 用户id
     * @param timestamp 时间戳
     */
    void didGotFisrtLocalVideoFrame(long userId, int width, int height, long timestamp);

    /**
     * 收到本地音频数据回调
     * @param userId 用户id
     * @param timestamp 时间戳
     */
    void didGotFisrtLocalAudioFrame(long userId, long timestamp);

}
