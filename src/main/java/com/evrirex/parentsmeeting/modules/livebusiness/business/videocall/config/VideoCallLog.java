/*
 * Static helpers that log the steps of a video mic session. Each builds a StableLogHashMap
 * labelled with one action, tags it with a step number, a stable flag and the interaction id, adds
 * its own extra fields and sends the data under one shared event id through umsAgentDebugInter.
 * Every helper does nothing when the LiveAndBackDebug argument is null, so callers may pass null.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videocall.config;

import android.support.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

public class VideoCallLog {
    /**
     * Every helper in this class reports under this single event id and tells its entries apart by
     * the label and step number.
     */
    private static final String EVENT_ID = "live_videomic";

    /**
     * 接收信令，联麦开始
     */
    public static void snoReceive(LiveAndBackDebug liveAndBackDebug, String interactionId, String signalType) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("open");
            logHashMap.addSno("2.1").addStable("1").addInteractionId(interactionId);
            logHashMap.put("signalType", signalType);
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }

    //join
    public static void snoJoinRTC(LiveAndBackDebug liveAndBackDebug, String interactionId, boolean isSuccess, @Nullable String message) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("join");
            logHashMap.addSno("2.2").addStable("1").addInteractionId(interactionId);
            // The outcome is always recorded, for failed joins as well as successful ones.
            logHashMap.addEx(isSuccess);
            // The fail_reason field is added only when a message is given, so a call with a null
            // message sends no such key.
            if (message != null) {
                logHashMap.put("fail_reason", message);
            }
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }

    /**
     * 用户点击举手
     */
    public static void snoRaiseHand(LiveAndBackDebug liveAndBackDebug, String interactionId) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("click");
            logHashMap.addSno("3.1").addStable("2").addInteractionId(interactionId);
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }

    public static void snoGiveup(LiveAndBackDebug liveAndBackDebug, String interactionId) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("cancelclick");
            logHashMap.addSno("3.2").addStable("2").addInteractionId(interactionId);
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }

    public static void snoOpenup(LiveAndBackDebug liveAndBackDebug, String interactionId, boolean isPlayBack,boolean isOpenUp) {
        if (liveAndBackDebug != null) {
            // One flag picks both the label and the step. For example, isOpenUp=false gives the
            // label "packup" with step "3.3", and true gives "openup" with "3.4".
            StableLogHashMap logHashMap = new StableLogHashMap(isOpenUp?"openup":"packup");
            if (isOpenUp) {
                logHashMap.addSno("3.4");
            } else {
                logHashMap.addSno("3.3");
            }
            logHashMap.addStable("2").addInteractionId(interactionId);
            // The playback flag is sent as the string "1" or "0", not as a boolean.
            logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");

            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }

    /**
     * IRC, receiveupmic 接收到上麦命令
     */
    public static void snoReceiveOnMic(LiveAndBackDebug liveAndBackDebug, String interactionId, String signalType) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("receiveupmic");
            // The user-click helpers (raise hand, give up, open/pack up) tag stable "2", while the
            // signal and join helpers such as this one tag "1".
            logHashMap.addSno("5.1").addStable("1").addInteractionId(interactionId);
            logHashMap.put("signalType", signalType);
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }

    public static void snoReceiveOver(LiveAndBackDebug liveAndBackDebug, String interactionId, String signalType) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("overmic");
            logHashMap.addSno("9.1").addStable("1").addInteractionId(interactionId);
            logHashMap.put("signalType", signalType);
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }
}
