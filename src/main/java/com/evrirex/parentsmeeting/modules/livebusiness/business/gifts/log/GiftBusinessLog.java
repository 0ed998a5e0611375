/*
 * Reports log records for each stage of the gift flow to LiveAndBackDebug under the shared "gift"
 * event type. Each method builds a StableLogHashMap named after the action ("receive", "popup",
 * "click" and so on) and tags it with the interaction id plus fixed stable and sno values. It then
 * sends the map's data either as an interaction event (umsAgentDebugInter) or as a page-view event
 * (umsAgentDebugPv). All methods are static and share no state except the event-type string.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.log;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class GiftBusinessLog {

    /**
     * This is the first argument of every report, so all gift stages are grouped under one event
     * type.
     */
    static String eventtype_gift = "gift";

    /**
     * The signal type is added after the chained tags, so the receive record carries it next to
     * the interaction id.
     */
    public static void sno2_0(LiveAndBackDebug mLiveAndBackDebug,String interactionId,String signalType){
        StableLogHashMap stableLogHashMap = new StableLogHashMap("receive");
        stableLogHashMap.put("interactionId",interactionId).addStable("1").addSno("2.0");
        stableLogHashMap.put("signalType",signalType);
        mLiveAndBackDebug.umsAgentDebugInter(eventtype_gift, stableLogHashMap.getData());
    }

    /**
     * A popup counts as a page view rather than an interaction, and it carries an extra ex value
     * of "1".
     */
    public static void sno2_1(LiveAndBackDebug mLiveAndBackDebug,String interactionId){
        StableLogHashMap stableLogHashMap = new StableLogHashMap("popup");
        stableLogHashMap.put("interactionId",interactionId).addStable("1").addSno("2.1").addEx("1");
        mLiveAndBackDebug.umsAgentDebugPv(eventtype_gift, stableLogHashMap.getData());
    }

    public static void sno3_1(LiveAndBackDebug mLiveAndBackDebug,String interactionId){
        StableLogHashMap stableLogHashMap = new StableLogHashMap("click");
        stableLogHashMap.put("interactionId",interactionId).addStable("2").addSno("3.1");
        mLiveAndBackDebug.umsAgentDebugInter(eventtype_gift, stableLogHashMap.getData());
    }

    public static void sno4_1(LiveAndBackDebug mLiveAndBackDebug,String interactionId){
        StableLogHashMap stableLogHashMap = new StableLogHashMap("send");
        stableLogHashMap.put("interactionId",interactionId).addStable("2").addSno("4.1");
        mLiveAndBackDebug.umsAgentDebugInter(eventtype_gift, stableLogHashMap.getData());
    }

    /**
     * The request time is stored as given, as a string, alongside the stage tags.
     */
    public static void sno5_1(LiveAndBackDebug mLiveAndBackDebug,String interactionId,String reqTime){
        StableLogHashMap stableLogHashMap = new StableLogHashMap("barrage");
        stableLogHashMap.put("interactionId",interactionId).addStable("2").addSno("5.1").addEx("1");
        stableLogHashMap.put("reqTime",reqTime);
        mLiveAndBackDebug.umsAgentDebugPv(eventtype_gift, stableLogHashMap.getData());
    }

    public static void sno5_3(LiveAndBackDebug mLiveAndBackDebug,String interactionId){
        StableLogHashMap stableLogHashMap = new StableLogHashMap("received");
        stableLogHashMap.put("interactionId",interactionId).addStable("1").addSno("5.3").addEx("1");
        mLiveAndBackDebug.umsAgentDebugPv(eventtype_gift, stableLogHashMap.getData());
    }

    public static void sno6_1(LiveAndBackDebug mLiveAndBackDebug,String interactionId){

    }
}
