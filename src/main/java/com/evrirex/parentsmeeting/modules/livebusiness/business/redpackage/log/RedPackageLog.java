/*
 * Records red-package analytics events for live and playback sessions. Each method builds a
 * StableLogHashMap named for one step (receive, click, result, received, debug), tags it with the
 * interaction id and sequence fields, and hands its data to LiveAndBackDebug. The isLive flag
 * picks both the event type and the sequence number, so one step logs as "2.1" live but "1.1" in
 * playback.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.log;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class RedPackageLog {
    /**
     * Event type used for playback; eventtype_Live is used when isLive is true.
     */
    static String eventtype_BACK = "p-live_grant";
    static String eventtype_Live = "live_grant";

    /**
     * Logs the receive signal; the signal type is stored under "signalType", and the event is sent
     * through umsAgentDebugInter rather than umsAgentDebugPv.
     */
    public static void sno2_1(boolean isLive, LiveAndBackDebug liveAndBackDebug, String id, String type) {
        StableLogHashMap logHashMap = new StableLogHashMap("receive");
        logHashMap.addInteractionId(id).addStable("1");
        if (isLive) {
            logHashMap.addSno("2.1");
        } else {
            logHashMap.addSno("1.1");
        }
        logHashMap.put("signalType", type);
        liveAndBackDebug.umsAgentDebugInter(isLive ? eventtype_Live : eventtype_BACK, logHashMap.getData());

    }

    public static void sno3_1(boolean isLive, LiveAndBackDebug liveAndBackDebug, String id) {
        StableLogHashMap logHashMap = new StableLogHashMap("click");
        logHashMap.addInteractionId(id).addStable("2");
        if (isLive) {
            logHashMap.addSno("3.1");
        } else {
            logHashMap.addSno("2.1");
        }
        liveAndBackDebug.umsAgentDebugInter(isLive ? eventtype_Live : eventtype_BACK, logHashMap.getData());

    }

    public static void sno4_1(boolean isLive, LiveAndBackDebug liveAndBackDebug, String id, boolean isSuccess, String toastInfo) {
        StableLogHashMap logHashMap = new StableLogHashMap("result");
        logHashMap.addInteractionId(id).addEx(isSuccess).addStable("1");
        // The toastInfo argument is stored under the "reqTime" key.
        logHashMap.put("reqTime", toastInfo);
        if (isLive) {
            logHashMap.addSno("4.1");
        } else {
            logHashMap.addSno("3.1");
        }
        liveAndBackDebug.umsAgentDebugPv(isLive ? eventtype_Live : eventtype_BACK, logHashMap.getData());

    }

    /**
     * Takes no isLive flag and always logs under the playback event type.
     */
    public static void sno3_2(LiveAndBackDebug liveAndBackDebug, String id) {
        StableLogHashMap logHashMap = new StableLogHashMap("received");
        logHashMap.addInteractionId(id).addStable("1");
        logHashMap.addSno("3.2");
        liveAndBackDebug.umsAgentDebugPv(eventtype_BACK, logHashMap.getData());

    }

    public static void snoDebug(boolean isLive, LiveAndBackDebug liveAndBackDebug, String id, String msg) {
        // Any exception while building or sending is caught and ignored, so this log never throws
        // to its caller.
        try {
            StableLogHashMap logHashMap = new StableLogHashMap("redPackageDebug");
            logHashMap.addInteractionId(id);
            logHashMap.put("msg", msg);
            liveAndBackDebug.umsAgentDebugPv(isLive ? eventtype_Live : eventtype_BACK, logHashMap.getData());
        } catch (Exception e) {

        }

    }


}
