package com.ixlatra.chatsdk;

/**
 * 游戏帧同步客户端回调接口，游戏层要监听IM消息，需要实现这些回调接口
 */
public class ITMGameFrameClientListener
{
    // 发送进入房间请求后的回包
    public void onEnterRoomResponse(PMDefs.TMGameEnterRoomResponse rsp) {}
    // 接收到房间退出通知
    public void onExitRoomNotify(PMDefs.TMGameExitRoomNotify notify) {}
    // 玩家进入房间后的通知
    public void onEnterRoomNotify(PMDefs.TMGameEnterRoomNotify notify) {}
    // 房间开始（玩家可以开始游戏了）
    public void onStartRoomNotify(PMDefs.TMGameStartRoomNotify notify) {}
    // 房间关闭（玩家可以离开房间了）
    public void onCloseRoomNotify(PMDefs.TMGameCloseRoomNotify notify) {}
    // 房间数据变更事件
    public void onRoomDataNotify(PMDefs.TMGameRecvRoomDataNotify notify) {}
    //被踢掉线通知
    public void onKickoutNotify(PMDefs.TMGameKickoutNotify notify) {}
    // 网络状态变更
    public void onNetStatusChanged(PMDefs.TMGameNetStatusNotify notify) {}

    // 接收广播消息
    public void onRecvBroadcastMessageNotify(PMDefs.TMGameRecvBroadcastMessageNotify notify) {}
    // 输入帧回包
    public void onInputFrameResponse(PMDefs.TMGameInputFrameResponse rsp){}
    // 设置玩家数据回包
    public void onSetPlayerDataResponse(PMDefs.TMGameSetPlayerDataResponse rsp) {}
    // 获取玩家数据回包
    public void onGetPlayerDataResponse(PMDefs.TMGameGetPlayerDataResponse rsp) {}
    // 设置房间数据回包
    public void onSetRoomDataResponse(PMDefs.TMGameSetRoomDataResponse rsp) {}
    // 获取房间数据回包
    public void onGetRoomDataResponse(PMDefs.TMGameGetRoomDataResponse rsp) {}
    // 发送广播消息回包
    public void onSendBroadcastMessageResponse(PMDefs.TMGameSendBroadcastMessageResponse rsp) {}
    // 获取房间用户列表回包
    public void onGetRoomUsersResponse(PMDefs.TMGameGetRoomUsersResponse rsp){}
    // 获取指定玩家的user_id
    public void onGetUserIdResponse(PMDefs.TMGameGetUserIdResponse rsp){}
    // 获取指定user_id的玩家id
    public void onGetPlayerIdResponse(PMDefs.TMGameGetPlayerIdResponse rsp){}

    // 接收帧通知
    public void onRecvFrameNotify(PMDefs.TMGameRecvFrameNotify notify){}
}
