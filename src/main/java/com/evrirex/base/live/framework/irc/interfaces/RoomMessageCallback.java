/*
 * Callback for the response to an IRC request for a room's user list.
 */
package com.evrirex.base.live.framework.irc.interfaces;

import com.evrirex.common.irc.chat.IRCDefs;

public interface RoomMessageCallback {

    /**
     * IRC请求用户列表
     */
    public void onGetRoomUserListResponse(IRCDefs.GetRoomUserListResp dlResp);
}
