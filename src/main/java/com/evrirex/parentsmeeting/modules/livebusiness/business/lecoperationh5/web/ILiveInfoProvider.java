/*
 * Contract through which a live-room host supplies room state and room actions to a web page, with
 * LiveWebJsProvider forwarding each of its JavaScript-callable methods to the matching method
 * here.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web;

import java.util.Map;

public interface ILiveInfoProvider {

    String EVENT_KEY_EXIT_ROOM = "com.garrora.liveroom.event.exitRoom";

    /**
     * 获取屏幕方向
     * @return  1 横屏, 2竖屏
     */
    int getScreenDirection();

    /**
     * 获取聊天窗口区域(x,y,width,height)
     */
    String getChatRegionRect();

    /**
     * 上课时间
     * @return 单位：秒
     */
    int getDuration();


    /**
     * 本节课获得沙粒
     */
    int getAcquiredCoins();

    /**
     * 退出课堂
     */
    void exitLiveRoom();

    /**
     * 获取直播间信息
     */
    String getLiveRoomInfo();

    /**
     * 从H5接管直播间部分事件
     * @param eventMap  event名称为到native的映射
     */
    void takeControlWithEvents(Map<String, String> eventMap);

    /**
     * 拦截返回键
     */
    boolean interceptBackEvent();


    /**
     * Receives the event JSON string exactly as the page sent it, since LiveWebJsProvider passes
     * it through without parsing.
     */
    void dispatchLiveRoomEventToNativeModule(String eventJson);
}
