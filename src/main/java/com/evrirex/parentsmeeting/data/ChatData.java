/*
 * Static state for the chat screens, shared by the whole process: screen-alive flags, the current
 * room, the tab red-dot views and their flags, the joined and unjoined room lists, and per-object
 * maps of the latest message times and of unread-material requests. judgeRequestUnreadDatum limits
 * unread-material requests to one per five minutes for each object, using lastRequestDatumMap.
 */
package com.evrirex.parentsmeeting.data;

import android.view.View;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.entity.RoomEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息界面相关的数据
 */
public class ChatData {
    /*聊天、设置两个界面的状态*/
    public static boolean isRoomStarted = false;
    public static boolean isMineStarted = false;

    /* 系统消息的 roomId */
    public static final String SystemMessageRoomId = "-1";
    /*正在聊天的房间 room id*/
    public static String currentRoom;
    /**
     * Created lazily by getSystemMessageRoom; clearSystemMessageRoom makes the next call build a
     * new instance.
     */
    private static RoomEntity systemMessageRoom;
    /*主界面*/
    public static boolean isSysActivityAlive = false;
    /**
     * Statically held view that the show and hide methods update if it is set. The matching flag
     * is updated even when the view is null.
     */
    public static ImageView chatTabRedImg;
    /*是否显示主界面tab的红点*/
    public static boolean isShowChatTabRedFlag = false;
    public static ImageView mineTabRedImg;
    public static boolean isShowMineTabRedFlag = false;

    /*保存对象的最新消息时间*/
    public static Map<String, Long> lastMsgTimeMap = new HashMap<>();
    /*已经加入的房间列表*/
    public static List<RoomEntity> roomEntityList = new ArrayList<>();
    /*未加入的房间列表*/
    public static List<RoomEntity> unjoinedRoomEntityList = new ArrayList<>();

    /*保存对象上次请求未读资料的时间*/
    public static Map<String, Long> lastRequestDatumMap = new HashMap<>();
    /*保存对象的未读资料状态*/
    public static Map<String, Boolean> unreadDatumMap = new HashMap<>();

    /**
     * 5 × 60 × 1000 = 300000 milliseconds.
     */
    private static final long RequestUnreadDatumInterval = 5 * 60 * 1000; // 未读资料请求间隔

    /**
     * 收藏列表是否进行了更新操作
     */
    public static boolean isUpdatedCollectList = false;

    /**
     * 判断是否可以请求未读资料
     *
     * @param objectId 对象Id
     * @param time     当前请求的时间
     * @return 判断可以请求则返回true，否则返回false
     */
    public static boolean judgeRequestUnreadDatum(String objectId, long time) {
        // Does not record the time itself, so the caller must store it in lastRequestDatumMap. The
        // test is strictly greater: with a last time of 1000000, a time of 1300000 gives false and
        // 1300001 gives true. An object with no entry always passes, and a key mapped to null
        // would throw when unboxed.
        boolean result;
        if (lastRequestDatumMap.containsKey(objectId)) {
            Long lastTime = lastRequestDatumMap.get(objectId);

            result = (time - lastTime) > RequestUnreadDatumInterval;
        } else
            result = true;
        return result;
    }

    /**
     * Returns one cached room with id "-1" and isRoom 1 until it is cleared.
     */
    public static RoomEntity getSystemMessageRoom() {
        if (systemMessageRoom == null) {
            systemMessageRoom = new RoomEntity();
            systemMessageRoom.setRoomId(SystemMessageRoomId);
            systemMessageRoom.setName("黑板报");
            systemMessageRoom.setIsRoom(1);
        }
        return systemMessageRoom;
    }

    public static void clearSystemMessageRoom() {
        systemMessageRoom = null;
    }

    /**
     * 显示聊天tab标签显示红点
     */
    public static void showChatTabRedFlag() {
        if (chatTabRedImg != null)
            chatTabRedImg.setVisibility(View.VISIBLE);
        isShowChatTabRedFlag = true;
    }

    /**
     * 隐藏聊天tab标签的红点
     */
    public static void hideChatTabRedFlag() {
        // INVISIBLE hides the dot but keeps its layout space.
        if (chatTabRedImg != null)
            chatTabRedImg.setVisibility(View.INVISIBLE);
        isShowChatTabRedFlag = false;
    }

    /**
     * 显示设置tab标签显示红点
     */
    public static void showMineTabRedFlag() {
        if (mineTabRedImg != null)
            mineTabRedImg.setVisibility(View.VISIBLE);
        isShowMineTabRedFlag = true;
    }

    /**
     * 隐藏设置tab标签的红点
     */
    public static void hideMineTabRedFlag() {
        if (mineTabRedImg != null)
            mineTabRedImg.setVisibility(View.INVISIBLE);
        isShowMineTabRedFlag = false;
    }
}
