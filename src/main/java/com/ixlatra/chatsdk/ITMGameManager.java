package com.ixlatra.chatsdk;

/**
 * 游戏集合的客户端接口，用于创建游戏聊天客户端对象和游戏帧同步客户端对象
 */
public interface ITMGameManager {
    /**
     * 创建游戏消息客户端
     * @param cb 回调监听器对象
     */
    ITMGameMessageClient createGameMessageClient(ITMGameMessageClientListener cb);
    /**
     * 注销游戏消息客户端
     * @param cb 游戏消息客户端接口
     */
    void destroyGameMessageClient(ITMGameMessageClient cb);

    /**
     * 创建游戏帧同步客户端
     * @param cb 回调监听器对象
     */
    ITMGameFrameClient createGameFrameClient(ITMGameFrameClientListener cb);
    /**
     * 注销游戏帧同步客户端
     * @param cb 游戏同步帧客户端接口
     */
    void destroyGameFrameClient(ITMGameFrameClient cb);

}
