/*
 * Contract for a live-room controller that accepts IRC text messages, either singly or as a
 * type-to-content map, and binary messages. It also requests room data and exposes its callback
 * lists and plugin lookup maps. It extends the base provider contract and redeclares that
 * contract's room-aware dispatch method.
 */
package com.evrirex.base.live.framework.interfaces;

import com.evrirex.base.live.framework.irc.entity.BinaryMessage;
import com.evrirex.base.live.framework.irc.interfaces.BinaryMessageCallback;
import com.evrirex.base.live.framework.irc.interfaces.RoomMessageCallback;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginClassInfo;
import com.evrirex.common.irc.chat.IRCDefs;

import java.util.List;
import java.util.Map;

public interface ILiveControllerProvider extends IBaseLiveControllerProvider{
    /**
     * 处理ircMessage
     *
     * @param type    消息类型
     * @param content 消息内容
     */
    @Override
    void dispatchIrcMessage(String room, String type, String content);

    /**
     * 处理ircMessage
     *
     * @param messagemap 消息Map key:type value:content
     */
    void dispatchIrcMessage(Map<String, String> messagemap);

    /**
     * Entry point for non-text messages, alongside the string-based dispatch methods.
     */
    void dispatchBinaryMessage(BinaryMessage binaryMessage);

    /**
     * 获取房间数据
     */
    void requestAllRoomData();

    /**
     * 获取房间数据
     *
     * @param type
     * @param provider
     */
    int requestLiveData(List<String> type, long[] provider);

    /**
     * Records the IRC connection state that the caller reports.
     */
    void setIrcConnectedStatus(boolean ircConnectedStatus);

    /**
     * 房间消息监听，一般用于初始化类需要用到
     */
    List<RoomMessageCallback> getRoomMessageCallback();

    /**
     * Binary-message listeners, the counterpart of getRoomMessageCallback.
     */
    List<BinaryMessageCallback> getBinaryCallbackList();

    /**
     * 监听房间人数
     */
    void onGetRoomUserListResponse(IRCDefs.GetRoomUserListResp result);

    /**
     * Each key maps to a list, so one message type can map to several plugin classes.
     */
    Map<String, List<PluginClassInfo>> getIrcTypeMap();

    /**
     * String-to-string lookup that accompanies getIrcTypeMap.
     */
    Map<String, String> getIrcConverterMap();
}
