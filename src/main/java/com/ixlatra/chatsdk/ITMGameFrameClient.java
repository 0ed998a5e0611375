package com.ixlatra.chatsdk;

import java.util.ArrayList;
import java.util.Map;

/**
 * 游戏帧同步客户端接口
 */
public interface ITMGameFrameClient {


    /**
     * 用户从游戏大厅选择进入某个房间
     * @param room_id       房间号
     * @param game_token    认证token
     * @param busi_extdata  透传字段，与房间业务相关的数据
     * @return              int值类型, 0：调用成功  其他：调用失败
     */
    int enterRoom(long room_id, String game_token, String busi_extdata);
    /**
     * 用户退出房间
     */
    void exitRoom();

    /**
     * 输入一个帧到帧队列中
     * @param frame 帧数据
     * @param seq   发包seq
     * @return
     */
    int inputFrame(byte[] frame, long[] seq);

    /**
     * Targets one player; setRoomData takes the same option and map for room-wide data.
     */
    int setPlayerData(PMDefs.TMGamePlayer player, PMDefs.TMGameSetDataOption setDataOption, Map<String, String> data, long[] seq);

    int getPlayerData(PMDefs.TMGamePlayer player, ArrayList<String> keys, long[] seq);

    int setRoomData(PMDefs.TMGameSetDataOption setDataOption, Map<String, String> data, long[] seq);

    int getRoomData(ArrayList<String> keys, long[] seq);

    int sendBroadcastMessage(int appid, byte[] data, long[] seq);

    int getRoomUsers(long[] seq);

    /**
     * getUserId and getPlayerId look up in opposite directions; replies come back as
     * onGetUserIdResponse and onGetPlayerIdResponse.
     */
    int getUserId(int player_id, long[] seq);

    int getPlayerId(String user_id, long[] seq);
}
