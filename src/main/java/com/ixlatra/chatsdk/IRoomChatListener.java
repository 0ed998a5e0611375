package com.ixlatra.chatsdk;

import java.util.List;

/**
 * 聊天室回调。Every callback has an empty default body, so a subclass overrides only the events
 * it handles.
 */
public abstract class IRoomChatListener {
    // 加入房间回包
    public void onJoinRoomResponse(PMDefs.JoinRoomResp resp) {}
    // 有用户加入房间
    public void onJoinRoomNotice(PMDefs.JoinRoomNotice notice) {}
    // 房间元数据
    public void onRecvRoomMetaData(PMDefs.RoomMetaData data) {}
    // 房间用户列表
    public void onRecvRoomUserList(PMDefs.RoomUserList list) {}
    // 房间主题
    public void onRecvRoomTopic(PMDefs.RoomTopic topic) {}
    // 离开房间回包
    public void onLeaveRoomResponse(PMDefs.LeaveRoomResp resp) {}
    // 有用户离开房间
    public void onLeaveRoomNotice(PMDefs.LeaveRoomNotice notice) {}
    // 收到房间消息
    public void onRecvRoomMessage(PMDefs.RoomChatMessage msg) {}
    // 收到房间二进制消息
    public void onRecvRoomBinaryMessage(PMDefs.RoomChatBinaryMessage msg) {}
    // 发送房间消息回包
    public void onSendRoomMessageResp(PMDefs.SendRoomMessageResp resp) {}
    // 发送房间二进制消息回包
    public void onSendRoomBinaryMessageResp(PMDefs.SendRoomBinaryMessageResp resp) {}
    // 房间历史消息
    public void onGetRoomHistoryMessagesResponse(PMDefs.RoomHistoryMessages resp) {}
    // 房间历史二进制消息
    public void onGetRoomHistoryBinaryMessagesResponse(PMDefs.RoomHistoryBinaryMessages resp) {}
    // 批量历史二进制消息
    public void onGetRoomBatchHistoryBinaryMessagesResponse(PMDefs.RoomBatchHistoryBinaryMessages resp) {}
    // 禁言回包
    public void onMuteRoomResponse(List<PMDefs.MuteRoomResp> resp) {}
    // 禁言通知
    public void onMuteRoomNotice(PMDefs.MuteRoomNotice notice) {}
    // 禁言状态回包
    public void onGetRoomMuteStatusResponse(List<PMDefs.GetRoomMuteStatusResp> resp) {}
    // 设置房间数据回包
    public void onSetRoomDataResponse(PMDefs.SetRoomDataResp resp) {}
    // 设置多房间数据回包
    public void onSetRoomsDataResponse(PMDefs.SetRoomsDataResp resp) {}
    // 房间数据变更通知
    public void onRecvRoomDataUpdateNotice(PMDefs.RoomData data) {}
    // 获取房间数据回包
    public void onGetRoomDataResponse(PMDefs.GetRoomDataResp resp) {}
    // 直播统计数据回包
    public void onGetLiveStatisticsResponse(PMDefs.GetLiveStatisticsResp resp) {}
    // 房间用户数回包
    public void onGetRoomUserListResponse(PMDefs.GetRoomUserListResp resp) {}
    // 房间人数变更通知
    public void onRecvRoomUserCountUpdateNotice(PMDefs.RoomUserCountUpdateNotice notice) {}
    // 房间消息订阅回包
    public void onSetRoomSubscribeOptionResponse(PMDefs.SetRoomSubscribeOptionResponse resp) {}
    // 房间数据订阅回包
    public void onSetRoomDataSubscribeOptionResponse(PMDefs.SetRoomSubscribeOptionResponse resp) {}
}
