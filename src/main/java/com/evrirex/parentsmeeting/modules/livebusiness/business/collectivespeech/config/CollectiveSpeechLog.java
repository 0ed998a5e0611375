/*
 * Builds event-log records for collective speech and hands them to UmsAgentManager. Each helper
 * creates a StableLogHashMap named after its event, tags it with a sequence code, a stable value
 * and the interaction id, and then adds that event's own fields. The 1.x helpers log under
 * EVENT_ID and ignore their LiveAndBackDebug argument. The 2.1, 3.1 and 4.1 helpers log under
 * SNO_EVENT_ID and also pass the same map data to a non-null LiveAndBackDebug.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.config;

import android.content.Context;
import android.support.annotation.Nullable;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * 集体演讲日志工具
 */
public class CollectiveSpeechLog {
    /**
     * The two ids split the helpers into groups: the sno 1.x records use EVENT_ID, and the 2.x to
     * 4.x records use SNO_EVENT_ID.
     */
    private final static String EVENT_ID = "live_collective_speech";
    private final static String SNO_EVENT_ID = "sno_collective_speech";

    /**
     * The open flag is written as the text "true" or "false", as are the other boolean fields in
     * this class.
     */
    public static void snoReceive(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId, String stage, boolean open) {
        StableLogHashMap logHashMap = new StableLogHashMap("open");
        logHashMap.addSno("1.1").addStable("1").addInteractionId(mNodeId);
        logHashMap.put("method", stage);
        logHashMap.put("start", String.valueOf(open));
        UmsAgentManager.umsAgentDebug(mContext, EVENT_ID, logHashMap.getData());
    }

    /**
     * When errorReason is null, the fail_reason key is left out rather than written with an empty
     * value.
     */
    public static void snoJoinRTC(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId, boolean joinRTC, @Nullable String errorReason) {
        StableLogHashMap logHashMap = new StableLogHashMap("joinRTC");
        logHashMap.addSno("1.2").addStable("1").addInteractionId(mNodeId);
        logHashMap.put("joinResult", String.valueOf(joinRTC));
        if (errorReason != null) {
            logHashMap.put("fail_reason", errorReason);
        }
        UmsAgentManager.umsAgentDebug(mContext, EVENT_ID, logHashMap.getData());
    }

    /**
     * This and snoAPPonPause build identical maps except for the event name and sequence code, 1.3
     * and 1.4.
     */
    public static void snoAPPonResume(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId, boolean start) {
        StableLogHashMap logHashMap = new StableLogHashMap("onResume");
        logHashMap.addSno("1.3").addStable("1").addInteractionId(mNodeId);
        logHashMap.put("start", String.valueOf(start));
        UmsAgentManager.umsAgentDebug(mContext, EVENT_ID, logHashMap.getData());
    }

    public static void snoAPPonPause(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId, boolean start) {
        StableLogHashMap logHashMap = new StableLogHashMap("onPause");
        logHashMap.addSno("1.4").addStable("1").addInteractionId(mNodeId);
        logHashMap.put("start", String.valueOf(start));
        UmsAgentManager.umsAgentDebug(mContext, EVENT_ID, logHashMap.getData());
    }

    /**
     * userClose and start are written as separate text booleans next to the stage name kept under
     * method.
     */
    public static void snoReceiveOver(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId, String stage, boolean userClose, boolean start) {
        StableLogHashMap logHashMap = new StableLogHashMap("overmic");
        logHashMap.addSno("1.5").addStable("1").addInteractionId(mNodeId);
        logHashMap.put("method", stage);
        logHashMap.put("userClose", String.valueOf(userClose));
        logHashMap.put("start", String.valueOf(start));
        UmsAgentManager.umsAgentDebug(mContext, EVENT_ID, logHashMap.getData());
    }

    public static void snoLeaveRTC(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId, String channel) {
        StableLogHashMap logHashMap = new StableLogHashMap("leaveRTC");
        logHashMap.addSno("1.6").addStable("1").addInteractionId(mNodeId);
        logHashMap.put("leaveChannel", channel);
        UmsAgentManager.umsAgentDebug(mContext, EVENT_ID, logHashMap.getData());
    }

    /**
     * The int code is stored as its decimal text, so an errorCode of -1 is recorded as "-1".
     */
    public static void snoRecognizeError(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId, int errorCode) {
        StableLogHashMap logHashMap = new StableLogHashMap("recognizeError");
        logHashMap.addSno("1.7").addStable("1").addInteractionId(mNodeId);
        logHashMap.put("errorCode", String.valueOf(errorCode));
        UmsAgentManager.umsAgentDebug(mContext, EVENT_ID, logHashMap.getData());
    }

    /**
     * The volume values are stored as the caller passes them, with no parsing or formatting here.
     */
    public static void snoPlayerVolume(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId, String leftVolume, String rightVolume, String volume) {
        StableLogHashMap logHashMap = new StableLogHashMap("playerVolume");
        logHashMap.addSno("1.8").addStable("1").addInteractionId(mNodeId);
        logHashMap.put("volume", volume);
        logHashMap.put("leftVolume", leftVolume);
        logHashMap.put("rightVolume", rightVolume);
        UmsAgentManager.umsAgentDebug(mContext, EVENT_ID, logHashMap.getData());
    }

    /**
     * The msg and snMsg arguments are stored under the keys from and pub.
     */
    public static void snoReceiveIRCMsg(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId, String method, String msg, String snMsg) {
        StableLogHashMap logHashMap = new StableLogHashMap("receiveSpeaktogether");
        logHashMap.addSno("2.1").addStable("1").addInteractionId(mNodeId);
        logHashMap.put("eventtype", "Speaktogether");
        logHashMap.put("method", method);
        logHashMap.put("from", msg);
        logHashMap.put("pub", snMsg);
        UmsAgentManager.umsAgentDebug(mContext, SNO_EVENT_ID, logHashMap.getData());
        // The same data is also passed to umsAgentDebugInter, but only when a LiveAndBackDebug is
        // supplied.
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter(SNO_EVENT_ID, logHashMap.getData());
        }
    }

    /**
     * This is the only helper that uses stable value "2" and umsAgentDebugPv instead of
     * umsAgentDebugInter.
     */
    public static void snoVisiableMIC(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId) {
        StableLogHashMap logHashMap = new StableLogHashMap("showSpeaktogether");
        logHashMap.addSno("3.1").addStable("2").addInteractionId(mNodeId);
        logHashMap.put("eventtype", "Speaktogether");
        UmsAgentManager.umsAgentDebug(mContext, SNO_EVENT_ID, logHashMap.getData());
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugPv(SNO_EVENT_ID, logHashMap.getData());
        }
    }


    /**
     * Like snoReceiveIRCMsg, this logs under SNO_EVENT_ID and forwards to umsAgentDebugInter when
     * liveAndBackDebug is non-null.
     */
    public static void snoSubmitMsg(Context mContext, LiveAndBackDebug liveAndBackDebug, String mNodeId, String msg) {
        StableLogHashMap logHashMap = new StableLogHashMap("submitSpeaktogether");
        logHashMap.addSno("4.1").addStable("1").addInteractionId(mNodeId);
        logHashMap.put("eventtype", "Speaktogether");
        logHashMap.put("message", msg);
        UmsAgentManager.umsAgentDebug(mContext, SNO_EVENT_ID, logHashMap.getData());
        if (liveAndBackDebug != null) {
            liveAndBackDebug.umsAgentDebugInter(SNO_EVENT_ID, logHashMap.getData());
        }
    }
}
