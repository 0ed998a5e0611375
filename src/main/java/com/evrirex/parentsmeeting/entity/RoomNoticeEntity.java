package com.evrirex.parentsmeeting.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 群公告实体: one announcement of a chat room, kept in room_notice_entity. is_new marks a notice
 * the chat page has not shown yet; is_read marks one the user has opened.
 */
@Table(name = "room_notice_entity")
public class RoomNoticeEntity extends EntityBase {

    // 本地唯一标识
    @Column(column = "lid")
    private String lid;
    // 聊天室id
    @Column(column = "room_id")
    private String roomId;
    // 公告内容
    @Column(column = "notice")
    private String notice;
    // 发布时间
    @Column(column = "time")
    private String time;
    @Column(column = "is_new")
    private boolean isNew;
    @Column(column = "is_read")
    private boolean isRead;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
