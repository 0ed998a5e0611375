/*
 * Thin Java wrapper over a native frame-sync game client. Each public method passes its arguments
 * unchanged to a matching native method, together with m_nativeRef, and returns that method's int
 * result. The listener is handed to native code at construction. Native state is released through
 * UnInit, either called directly or from finalize when the object is collected.
 */
package com.ixlatra.chatsdk;

import java.util.ArrayList;
import java.util.Map;

public class TMGameFrameClient implements ITMGameFrameClient {

    /**
     * Native handle sent as the first argument of every room, data and frame call; it starts at 0.
     */
    private long m_nativeRef = 0;
    /**
     * Holding the listener here keeps it reachable from Java for as long as this client lives.
     */
    private ITMGameFrameClientListener m_listener;

    /**
     * Runs at collection as a fallback release path; any exception from UnInit is printed and
     * swallowed, so finalization does not throw.
     */
    public void finalize()
    {
        try {
            UnInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Native init receives the same listener stored above, and its int result is discarded.
     */
    public TMGameFrameClient(ITMGameFrameClientListener listener){
        m_listener = listener;
        nativeInit(m_listener);
    }

    public int enterRoom(long roomId, String userId, String token) {
        return nativeEnterRoom(m_nativeRef, roomId, userId, token);
    }
    public void exitRoom(){
        nativeExitRoom(m_nativeRef);
    }
    /**
     * The option, the key-to-value map and the seq array go straight through, with no null or
     * empty checks on the Java side.
     */
    public int setRoomData(PMDefs.TMGameSetDataOption option,
                                 Map<String, String> map, long[] seq){
        return nativeSetRoomData(m_nativeRef, option, map, seq);
    }
    public int setPlayerData(PMDefs.TMGamePlayer player,
                                   PMDefs.TMGameSetDataOption option,
                                   Map<String, String> map, long[] seq){
        return nativeSetPlayerData(m_nativeRef, player, option, map, seq);
    }
    public int getRoomData(ArrayList<String> keys, long[] seq){
        return nativeGetRoomData(m_nativeRef, keys, seq);
    }
    public int getPlayerData(PMDefs.TMGamePlayer player,
                                   ArrayList<String> keys, long[] seq){
        return nativeGetPlayerData(m_nativeRef, player, keys, seq);
    }
    public int getRoomUsers(long[] seq){
        return nativeGetRoomUsers(m_nativeRef, seq);
    }
    public int inputFrame(byte[] data, long[] seq){
        return nativeInputFrame(m_nativeRef, data, seq);
    }
    public int sendBroadcastMessage(int msgType, byte[] data, long[] seq){
        return nativeSendBroadcastMessage(m_nativeRef, msgType, data, seq);
    }
    public int getUserId(int playerId, long[] seq){
        return nativeGetUserId(m_nativeRef, playerId, seq);
    }
    public int getPlayerId(String userId, long[] seq){
        return nativeGetPlayerId(m_nativeRef, userId, seq);
    }

    /**
     * Unlike the other wrappers, nativeUnInit takes no handle argument.
     */
    public void UnInit(){
        nativeUnInit();
    }

    /**
     * These declarations bind to native code in loaded libraries, such as the talmsgsdk library
     * that TMGameManager loads.
     */
    private native int nativeInit(ITMGameFrameClientListener listener);
    private native int nativeUnInit();
    private native int nativeEnterRoom(long ref, long roomId, String userId, String token);
    private native void  nativeExitRoom(long ref);
    private native int nativeSetRoomData(long ref, PMDefs.TMGameSetDataOption option, Map<String, String> map, long[] seq);
    private native int nativeSetPlayerData(long ref, PMDefs.TMGamePlayer player, PMDefs.TMGameSetDataOption option, Map<String, String> map, long[] seq);
    private native int nativeGetRoomData(long ref, ArrayList<String> keys, long[] seq);
    private native int nativeGetPlayerData(long ref, PMDefs.TMGamePlayer player, ArrayList<String> keys, long[] seq);
    private native int nativeGetRoomUsers(long ref, long[] seq);
    private native int nativeInputFrame(long ref, byte[] data, long[] seq);
    private native int nativeSendBroadcastMessage(long ref, int msgType, byte[] data, long[] seq);
    private native int nativeGetUserId(long ref, int playerId, long[] seq);
    private native int nativeGetPlayerId(long ref, String userId, long[] seq);

}
