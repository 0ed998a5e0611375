/*
 * Records stable log events for the link-micro video chat, one static method per serial number.
 * Each method builds a fresh StableLogHashMap labelled with an action name and tags it with its
 * serial number, addExY and stable level "1". It then adds the interaction id, plus one extra
 * field in two cases, and hands the map's data to the caller's LiveAndBackDebug under the shared
 * event type. The methods keep no state of their own, so they can be called in any order.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.log;

import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.config.VideoChatConfig;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * Stable logs for the video chat (link micro) interaction, one method per log serial number.
 */
public class VideoChatLog {
    /**
     * Event type shared by every method in this class; because it is static but not final,
     * reassigning it would change the event type of all later logs.
     */
    private static String eventtype = VideoChatConfig.LIVE_LINK_MICRO;

    /**
     * Serial 2.1 logs a received signal; the signalldata argument is stored under the key
     * "signalType", and the entry goes out through umsAgentDebugInter.
     */
    public static void sno2_1(LiveAndBackDebug liveAndBackDebug, String interactionid, String signalldata) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("receive");
        stableLogHashMap.addSno("2.1").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        stableLogHashMap.put("signalType", signalldata);//消息类型
        liveAndBackDebug.umsAgentDebugInter(eventtype, stableLogHashMap.getData());
    }

    /**
     * Serial 3.1, labelled "hands up", carries only the interaction id and goes out through
     * umsAgentDebugInter.
     */
    public static void sno3_1(LiveAndBackDebug liveAndBackDebug, String interactionid) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("hands up");
        stableLogHashMap.addSno("3.1").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        liveAndBackDebug.umsAgentDebugInter(eventtype, stableLogHashMap.getData());
    }

    /**
     * Serial 3.2 stores its channel argument under the key "reqTime", so readers of this log find
     * that value under that name.
     */
    public static void sno3_2(LiveAndBackDebug liveAndBackDebug, String interactionid, String channel) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("sumit");
        stableLogHashMap.addSno("3.2").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        stableLogHashMap.put("reqTime", channel);
        liveAndBackDebug.umsAgentDebugInter(eventtype, stableLogHashMap.getData());
    }

    /**
     * Serial 4.1, labelled "give up", is the last method sent through umsAgentDebugInter.
     */
    public static void sno4_1(LiveAndBackDebug liveAndBackDebug, String interactionid) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("give up");
        stableLogHashMap.addSno("4.1").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        liveAndBackDebug.umsAgentDebugInter(eventtype, stableLogHashMap.getData());
    }

    /**
     * From serial 6.1 onward, each method sends through umsAgentDebugPv instead of
     * umsAgentDebugInter.
     */
    public static void sno6_1(LiveAndBackDebug liveAndBackDebug, String interactionid) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("chosen");
        stableLogHashMap.addSno("6.1").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        liveAndBackDebug.umsAgentDebugPv(eventtype, stableLogHashMap.getData());
    }

    public static void sno8_1(LiveAndBackDebug liveAndBackDebug, String interactionid) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("start speak");
        stableLogHashMap.addSno("8.1").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        liveAndBackDebug.umsAgentDebugPv(eventtype, stableLogHashMap.getData());
    }

    /**
     * Serials 8.1, 8.2 and 10.1 all use the label "start speak", so only the sno value tells these
     * entries apart.
     */
    public static void sno8_2(LiveAndBackDebug liveAndBackDebug, String interactionid) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("start speak");
        stableLogHashMap.addSno("8.2").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        liveAndBackDebug.umsAgentDebugPv(eventtype, stableLogHashMap.getData());
    }

    public static void sno10_1(LiveAndBackDebug liveAndBackDebug, String interactionid) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("start speak");
        stableLogHashMap.addSno("10.1").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        liveAndBackDebug.umsAgentDebugPv(eventtype, stableLogHashMap.getData());
    }

    /**
     * Serial 11.1, labelled "finish speak", carries only the interaction id.
     */
    public static void sno11_1(LiveAndBackDebug liveAndBackDebug, String interactionid) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("finish speak");
        stableLogHashMap.addSno("11.1").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        liveAndBackDebug.umsAgentDebugPv(eventtype, stableLogHashMap.getData());
    }

    /**
     * Serial 13.1 is labelled "receive kick off" and carries the interaction id.
     */
    public static void sno13_1(LiveAndBackDebug liveAndBackDebug, String interactionid) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("receive kick off");
        stableLogHashMap.addSno("13.1").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        liveAndBackDebug.umsAgentDebugPv(eventtype, stableLogHashMap.getData());
    }

    /**
     * Serial 15.1 is labelled "receive end" and carries the interaction id.
     */
    public static void sno15_1(LiveAndBackDebug liveAndBackDebug, String interactionid) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("receive end");
        stableLogHashMap.addSno("15.1").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        liveAndBackDebug.umsAgentDebugPv(eventtype, stableLogHashMap.getData());
    }

    /**
     * Serial 17.1 is labelled "close receive" and, like the other Pv methods, sends only the
     * interaction id.
     */
    public static void sno17_1(LiveAndBackDebug liveAndBackDebug, String interactionid) {
        StableLogHashMap stableLogHashMap = new StableLogHashMap("close receive");
        stableLogHashMap.addSno("17.1").addExY().addStable("1");
        stableLogHashMap.put("interactionid", interactionid);
        liveAndBackDebug.umsAgentDebugPv(eventtype, stableLogHashMap.getData());
    }
}
