package com.evrirex.common.irc.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own copies of the chat SDK's event types (PMDefs). IrcChatManager converts every SDK
 * event into one of these before handing it on, so the live code never holds SDK objects. Field
 * names match the SDK types one for one, because IRCDefsCopyUtils copies them by name.
 */
public class IRCDefs {

    public static class PsIdEntity {
        public String nickname;
        public String psid;
        public String deviceId;
        public int role;
        public int presentStatus;

        public PsIdEntity() {
        }

        public PsIdEntity(String nickname, String psid) {
            this.nickname = nickname;
            this.psid = psid;
        }

        public PsIdEntity(String nickname, String psid, String deviceId, int role, int presentStatus) {
            this.nickname = nickname;
            this.psid = psid;
            this.deviceId = deviceId;
            this.role = role;
            this.presentStatus = presentStatus;
        }
    }

    public static class PeerChatMessage {
        public PsIdEntity fromUserId = new PsIdEntity();
        public PsIdEntity toUserId = new PsIdEntity();
        public String content;
        public long msgId;
        public int msgPriority;
        public long timestamp;

        public PeerChatMessage() {
        }
    }

    public static class SendPeerMessageResp {
        public int code;
        public String info;
        public long msgId;
        public long preMsgId;
        public long timestamp;
        public PsIdEntity fromUserInfo = new PsIdEntity();
        public PsIdEntity toUserInfo = new PsIdEntity();

        public SendPeerMessageResp() {
        }
    }

    public static class JoinRoomResp {
        public int code;
        public String info;
        public String roomId;
        public PsIdEntity userInfo;

        public JoinRoomResp() {
        }

        public JoinRoomResp(int code, String info, String roomId, PsIdEntity userInfo) {
            this.code = code;
            this.info = info;
            this.roomId = roomId;
            this.userInfo = userInfo;
        }
    }

    public static class JoinRoomNotice {
        public String info;
        public String roomId;
        public PsIdEntity userInfo;

        public JoinRoomNotice() {
        }

        public JoinRoomNotice(String info, String roomId, PsIdEntity userInfo) {
            this.info = info;
            this.roomId = roomId;
            this.userInfo = userInfo;
        }
    }

    public static class RoomMetaData {
        public int code;
        public String roomId;
        public HashMap<String, String> content;

        public RoomMetaData() {
        }

        public RoomMetaData(int code, String roomId, HashMap<String, String> content) {
            this.code = code;
            this.roomId = roomId;
            this.content = content;
        }
    }

    public static class RoomUserList {
        public int code;
        public String roomId;
        public ArrayList<PsIdEntity> userList;

        public RoomUserList() {
        }

        public RoomUserList(int code, String roomId, ArrayList<PsIdEntity> userList) {
            this.code = code;
            this.roomId = roomId;
            this.userList = userList;
        }
    }

    public static class RoomTopic {
        public int code;
        public String roomId;
        public String topic;

        public RoomTopic() {
        }

        public RoomTopic(int code, String roomId, String topic) {
            this.code = code;
            this.roomId = roomId;
            this.topic = topic;
        }
    }

    public static class LeaveRoomResp {
        public int code;
        public String info;
        public String roomId;
        public PsIdEntity userInfo;

        public LeaveRoomResp() {
        }

        public LeaveRoomResp(int code, String info, String roomId, PsIdEntity userInfo) {
            this.code = code;
            this.info = info;
            this.roomId = roomId;
            this.userInfo = userInfo;
        }
    }

    public static class LeaveRoomNotice {
        public String info;
        public String roomId;
        public PsIdEntity userInfo;

        public LeaveRoomNotice() {
        }

        public LeaveRoomNotice(String info, String roomId, PsIdEntity userInfo) {
            this.info = info;
            this.roomId = roomId;
            this.userInfo = userInfo;
        }
    }

    public static class RoomChatMessage {
        public PsIdEntity fromUserId = new PsIdEntity();
        public String toRoomId;
        public String content;
        public long msgId;
        public int msgPriority;
        public long timestamp;

        public RoomChatMessage() {
        }
    }

    public static class RoomChatBinaryMessage {
        public PsIdEntity from = new PsIdEntity();
        public String toRoomId;
        public String key;
        public long keyMsgId;
        public long msgId;
        public byte[] content;
        public long timestamp;

        public RoomChatBinaryMessage() {
        }
    }

    public static class SendRoomMessageResp {
        public int code;
        public String info;
        public String toRoomId;
        public long msgId;
        public long preMsgId;
        public long timestamp;
        public PsIdEntity fromUserInfo = new PsIdEntity();

        public SendRoomMessageResp() {
        }
    }

    public static class SendFailInfo {
        public int code;
        public String info;
        public String roomId;

        public SendFailInfo() {
        }

        public SendFailInfo(int code, String info, String roomId) {
            this.code = code;
            this.info = info;
            this.roomId = roomId;
        }
    }

    public static class SendRoomBinaryMessageResp {
        public int code;
        public String info;
        public long msgId;
        public long preMsgId;
        public long timestamp;
        public ArrayList<SendFailInfo> fails;
        public List<String> success;

        public SendRoomBinaryMessageResp() {
        }

        public SendRoomBinaryMessageResp(int code, String info, long msgId, long preMsgId, long timestamp, ArrayList<SendFailInfo> fails, List<String> success) {
            this.code = code;
            this.info = info;
            this.msgId = msgId;
            this.preMsgId = preMsgId;
            this.timestamp = timestamp;
            this.fails = fails;
            this.success = success;
        }
    }

    public static class RoomHistoryMessages {
        public int code;
        public String info;
        public ArrayList<RoomChatMessage> content;

        public RoomHistoryMessages() {
        }

        public RoomHistoryMessages(int code, String info, ArrayList<RoomChatMessage> content) {
            this.code = code;
            this.info = info;
            this.content = content;
        }
    }

    public static class RoomHistoryBinaryMessages {
        public int code;
        public String info;
        public String key;
        public String traceId;
        public int order;
        public ArrayList<RoomChatBinaryMessage> content;

        public RoomHistoryBinaryMessages() {
        }

        public RoomHistoryBinaryMessages(int code, String info, String key, String traceId, int order, ArrayList<RoomChatBinaryMessage> content) {
            this.code = code;
            this.info = info;
            this.key = key;
            this.traceId = traceId;
            this.order = order;
            this.content = content;
        }
    }

    public static class RoomBatchHistoryBinaryMessages {
        public int code;
        public String info;
        public String traceId;
        public ArrayList<RoomHistoryBinaryMessages> keyMsgs;

        public RoomBatchHistoryBinaryMessages() {
        }

        public RoomBatchHistoryBinaryMessages(int code, String info, String traceId, ArrayList<RoomHistoryBinaryMessages> keyMsgs) {
            this.code = code;
            this.info = info;
            this.traceId = traceId;
            this.keyMsgs = keyMsgs;
        }
    }

    public static class MuteRoomResp {
        public int code;
        public String info;
        public String roomId;

        public MuteRoomResp() {
        }

        public MuteRoomResp(int code, String info, String roomId) {
            this.code = code;
            this.info = info;
            this.roomId = roomId;
        }
    }

    public static class MuteRoomNotice {
        public boolean flag;
        public String roomId;
        public PsIdEntity handler;

        public MuteRoomNotice() {
        }

        public MuteRoomNotice(boolean flag, String roomId, PsIdEntity handler) {
            this.flag = flag;
            this.roomId = roomId;
            this.handler = handler;
        }
    }

    public static class GetRoomMuteStatusResp {
        public int code;
        public String info;
        public boolean flag;
        public String roomId;

        public GetRoomMuteStatusResp() {
        }

        public GetRoomMuteStatusResp(int code, String info, boolean flag, String roomId) {
            this.code = code;
            this.info = info;
            this.flag = flag;
            this.roomId = roomId;
        }
    }

    public static class SetRoomDataResp {
        public int code;
        public String info;
        public long requestId;
        public long msgId;
        public String roomId;
        public List<String> failKeys;

        public SetRoomDataResp() {
        }

        public SetRoomDataResp(int code, String info, long requestId, long msgId, String roomId, List<String> failKeys) {
            this.code = code;
            this.info = info;
            this.requestId = requestId;
            this.msgId = msgId;
            this.roomId = roomId;
            this.failKeys = failKeys;
        }
    }

    public static class SetRoomsDataResp {
        public long requestId;
        public long msgId;
        public ArrayList<SetRoomDataResp> setRoomDataResps;

        public SetRoomsDataResp() {
        }

        public SetRoomsDataResp(long requestId, long msgId, ArrayList<SetRoomDataResp> setRoomDataResps) {
            this.requestId = requestId;
            this.msgId = msgId;
            this.setRoomDataResps = setRoomDataResps;
        }
    }

    public static class RoomDataElement {
        public String value;
        public boolean save;

        public RoomDataElement() {
        }

        public RoomDataElement(String value, boolean save) {
            this.value = value;
            this.save = save;
        }
    }

    public static class RoomData {
        public long msgId;
        public String roomId;
        public PsIdEntity handler;
        public HashMap<String, RoomDataElement> data;

        public RoomData() {
        }

        public RoomData(long msgId, String roomId, PsIdEntity handler, HashMap<String, RoomDataElement> data) {
            this.msgId = msgId;
            this.roomId = roomId;
            this.handler = handler;
            this.data = data;
        }
    }

    public static class GetRoomDataResp {
        public int code;
        public String info;
        public long requestId;
        public String roomId;
        public HashMap<String, RoomDataElement> datas;

        public GetRoomDataResp() {
        }

        public GetRoomDataResp(int code, String info, long requestId, String roomId, HashMap<String, RoomDataElement> datas) {
            this.code = code;
            this.info = info;
            this.requestId = requestId;
            this.roomId = roomId;
            this.datas = datas;
        }
    }

    public static class GetLiveStatisticsResp {
        public int code;
        public String info;
        public long requestId;
        public long msgId;
        public String key;
        public List<String> params;
        public Map<String, String> datas;

        public GetLiveStatisticsResp() {
        }

        public GetLiveStatisticsResp(int code, String info, long requestId, long msgId, String key, List<String> params, Map<String, String> datas) {
            this.code = code;
            this.info = info;
            this.requestId = requestId;
            this.msgId = msgId;
            this.key = key;
            this.params = params;
            this.datas = datas;
        }
    }

    public static class GetRoomUserListResp {
        public int code;
        public String info;
        public long requestId;
        public long msgId;
        public int userCount;

        public GetRoomUserListResp() {
        }

        public GetRoomUserListResp(int code, String info, long requestId, long msgId, int userCount) {
            this.code = code;
            this.info = info;
            this.requestId = requestId;
            this.msgId = msgId;
            this.userCount = userCount;
        }
    }

    public static class RoomUserCountUpdateNotice {
        public int userCount;
        public int studentCount;
        public int teacherCount;

        public RoomUserCountUpdateNotice() {
        }

        public RoomUserCountUpdateNotice(int userCount, int studentCount, int teacherCount) {
            this.userCount = userCount;
            this.studentCount = studentCount;
            this.teacherCount = teacherCount;
        }
    }

    public static class SubOptionRespEntity {
        public int code;
        public String info;
        public String roomId;

        public SubOptionRespEntity() {
        }

        public SubOptionRespEntity(int code, String info, String roomId) {
            this.code = code;
            this.info = info;
            this.roomId = roomId;
        }
    }

    public static class SetRoomSubscribeOptionResponse {
        public ArrayList<SubOptionRespEntity> roomSubOptionResps;

        public SetRoomSubscribeOptionResponse() {
        }

        public SetRoomSubscribeOptionResponse(ArrayList<SubOptionRespEntity> roomSubOptionResps) {
            this.roomSubOptionResps = roomSubOptionResps;
        }
    }

    public static class LoginResp {
        public int code;
        public String info;
        public PsIdEntity userInfo;

        public LoginResp() {
        }

        public LoginResp(int code, String info, PsIdEntity userInfo) {
            this.code = code;
            this.info = info;
            this.userInfo = userInfo;
        }
    }

    public static class LogoutNotice {
        public int code;
        public String info;
        public PsIdEntity userInfo;
        public List<String> roomIds;

        public LogoutNotice() {
        }

        public LogoutNotice(int code, String info, PsIdEntity userInfo, List<String> roomIds) {
            this.code = code;
            this.info = info;
            this.userInfo = userInfo;
            this.roomIds = roomIds;
        }
    }

    public static class KickoutNotice {
        public int code;
        public String info;

        public KickoutNotice() {
        }

        public KickoutNotice(int code, String info) {
            this.code = code;
            this.info = info;
        }
    }

    public static class NetStatusResp {
        public int netStatus;

        public NetStatusResp() {
        }

        public NetStatusResp(int netStatus) {
            this.netStatus = netStatus;
        }
    }

    public static class SdkPrivisionStatusNotice {
        public int privisonStatus;
        public String info;

        public SdkPrivisionStatusNotice() {
        }

        public SdkPrivisionStatusNotice(int privisonStatus, String info) {
            this.privisonStatus = privisonStatus;
            this.info = info;
        }
    }

    public static class LiveDataElement {
        public String value;
        public boolean save;
        public boolean persistent;

        public LiveDataElement() {
        }

        public LiveDataElement(String value, boolean save, boolean persistent) {
            this.value = value;
            this.save = save;
            this.persistent = persistent;
        }
    }

    public static class LiveDataMember {
        public PsIdEntity handler;
        public Map<String, LiveDataElement> datas;

        public LiveDataMember() {
        }

        public LiveDataMember(PsIdEntity handler, Map<String, LiveDataElement> datas) {
            this.handler = handler;
            this.datas = datas;
        }
    }

    public static class LoginLiveDataNotice {
        public long msgId;
        public List<LiveDataMember> datas;

        public LoginLiveDataNotice() {
        }

        public LoginLiveDataNotice(long msgId, List<LiveDataMember> datas) {
            this.msgId = msgId;
            this.datas = datas;
        }
    }

    public static class LiveDataUpdateNotice {
        public long msgId;
        public PsIdEntity handler;
        public Map<String, LiveDataElement> datas;

        public LiveDataUpdateNotice() {
        }

        public LiveDataUpdateNotice(long msgId, PsIdEntity handler, Map<String, LiveDataElement> datas) {
            this.msgId = msgId;
            this.handler = handler;
            this.datas = datas;
        }
    }

    public static class GetLiveDataResp {
        public int code;
        public String info;
        public long requestId;
        public List<LiveDataMember> datas;

        public GetLiveDataResp() {
        }

        public GetLiveDataResp(int code, String info, long requestId, List<LiveDataMember> datas) {
            this.code = code;
            this.info = info;
            this.requestId = requestId;
            this.datas = datas;
        }
    }
}
