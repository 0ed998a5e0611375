package com.evrirex.base.live.rtc.core.room;

import com.evrirex.base.live.framework.http.bean.UserInfoProxy;

/**
 * State of an rtc room: its user, where it is in its life, and whether it is the active room.
 */
public class RoomInfo {

    private UserInfoProxy userInfo;
    private RoomState roomState = RoomState.DEFAULT;
    private boolean active;

    public UserInfoProxy getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoProxy userInfo) {
        this.userInfo = userInfo;
    }

    public RoomState getRoomState() {
        return roomState;
    }

    public void setRoomState(RoomState roomState) {
        this.roomState = roomState;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
