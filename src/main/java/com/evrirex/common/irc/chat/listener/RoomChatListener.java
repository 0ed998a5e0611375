package com.evrirex.common.irc.chat.listener;

import com.evrirex.common.irc.chat.IRCDefs;

import java.util.List;

/**
 * Room-level IRC events, already converted to IRCDefs. Every callback defaults to a no-op.
 */
public abstract class RoomChatListener {
    public void onJoinRoomResponse(IRCDefs.JoinRoomResp joinRoomResp){}
    public void onJoinRoomNotice(IRCDefs.JoinRoomNotice joinRoomNotice){}
    public void onRecvRoomMetaData(IRCDefs.RoomMetaData roomMetaData){}
    public void onRecvRoomUserList(IRCDefs.RoomUserList roomUserList){}
    public void onRecvRoomTopic(IRCDefs.RoomTopic roomTopic){}
    public void onLeaveRoomResponse(IRCDefs.LeaveRoomResp leaveRoomResp){}
    public void onLeaveRoomNotice(IRCDefs.LeaveRoomNotice leaveRoomNotice){}
    public void onRecvRoomMessage(IRCDefs.RoomChatMessage roomChatMessage){}
    public void onRecvRoomBinaryMessage(IRCDefs.RoomChatBinaryMessage roomChatBinaryMessage){}
    public void onSendRoomMessageResp(IRCDefs.SendRoomMessageResp sendRoomMessageResp){}
    public void onSendRoomBinaryMessageResp(IRCDefs.SendRoomBinaryMessageResp sendRoomBinaryMessageResp){}
    public void onGetRoomHistoryMessagesResponse(IRCDefs.RoomHistoryMessages roomHistoryMessages){}
    public void onGetRoomHistoryBinaryMessagesResponse(IRCDefs.RoomHistoryBinaryMessages roomHistoryBinaryMessages){}
    public void onGetRoomBatchHistoryBinaryMessagesResponse(IRCDefs.RoomBatchHistoryBinaryMessages roomBatchHistoryBinaryMessages){}
    public void onMuteRoomResponse(List<IRCDefs.MuteRoomResp> resp){}
    public void onMuteRoomNotice(IRCDefs.MuteRoomNotice muteRoomNotice){}
    public void onGetRoomMuteStatusResponse(List<IRCDefs.GetRoomMuteStatusResp> resp){}
    public void onSetRoomDataResponse(IRCDefs.SetRoomDataResp setRoomDataResp){}
    public void onSetRoomsDataResponse(IRCDefs.SetRoomsDataResp setRoomsDataResp){}
    public void onRecvRoomDataUpdateNotice(IRCDefs.RoomData roomData){}
    public void onGetRoomDataResponse(IRCDefs.GetRoomDataResp getRoomDataResp){}
    public void onGetLiveStatisticsResponse(IRCDefs.GetLiveStatisticsResp getLiveStatisticsResp){}
    public void onGetRoomUserListResponse(IRCDefs.GetRoomUserListResp getRoomUserListResp){}
    public void onRecvRoomUserCountUpdateNotice(IRCDefs.RoomUserCountUpdateNotice roomUserCountUpdateNotice){}
    public void onSetRoomSubscribeOptionResponse(IRCDefs.SetRoomSubscribeOptionResponse response){}
    public void onSetRoomDataSubscribeOptionResponse(IRCDefs.SetRoomSubscribeOptionResponse response){}
}
