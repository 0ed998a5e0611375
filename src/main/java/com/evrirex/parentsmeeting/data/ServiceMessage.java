/*
 * Carries a message as an int type code, taken from the constants here, together with an untyped
 * payload. The payload's class depends on the type, so a reader checks getType and then casts
 * getObject.
 */
package com.evrirex.parentsmeeting.data;

/**
 * Service通信消息 消息类
 */
public class ServiceMessage {
    public static final int MessageType = 0;//消息
    public static final int GetRoomListType = 1;//获取聊天房间列表
    public static final int RequestLoadingType = 2;//请求数据Loading
    public static final int RequestFinishType = 3;//请求数据完成
    public static final int ShowErrorTipType = 4;//显示网络错误Tip
    public static final int hideErrorTip = 5;//隐藏网络错误Tip
    public static final int SystemMessageType = 6;//唤醒系统消息界面
    public static final int HistoryMessageType = 7;//历史消息
    public static final int HistorySystemMessageType = 8;//历史系统消息
    public static final int NotifiyChatListType = 10;//通知聊天列表刷新
    public static final int RoomNoticeType = 11;//房间公告
    public static final int GetUnjoinedRoomListType = 12;//获取未加入的房间列表
    /**
     * Expected to hold one of the constants above.
     */
    private int type;
    /**
     * May be any object, or null, for example with the loading and error-tip types.
     */
    private Object object;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
