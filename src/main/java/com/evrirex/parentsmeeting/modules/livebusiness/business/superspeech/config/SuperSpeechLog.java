/*
 * Static helpers that record steps of one speaking interaction as debug log events. Each method
 * builds a StableLogHashMap from a step name, a fixed sno code, a stable flag of "1" and the
 * interaction id, then sends its data through LiveAndBackDebug.umsAgentDebugInter under one shared
 * event id. Every method does nothing when the debug object is null, so callers may pass it
 * unchecked. Records from the same interaction carry the same interactionId, which links them.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.config;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * 点读机相关日志
 */
public class SuperSpeechLog {

    public static final String TAG = "SuperSpeech";

    /**
     * All five methods report under this single event id, so steps are told apart only by the
     * map's step name and its sno value.
     */
    private static final String EVENT_ID = "speech_show";

    // 首次显示展示
    public static void snoStart(LiveAndBackDebug liveAndBackDebug, String interactionId) {
        // A null debug object drops the event silently instead of throwing.
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("start");
            logHashMap.addSno("100.1").addStable("1").addInteractionId(interactionId);
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }

    // 展示
    public static void snoShow(LiveAndBackDebug liveAndBackDebug, String interactionId, boolean isSpeak) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("show");
            // Only this step picks its sno at run time: isSpeak true sends "100.2" and false sends
            // "102.2", with all other fields unchanged.
            logHashMap.addSno(isSpeak ? "100.2" : "102.2").addStable("1").addInteractionId(interactionId);
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }

    // 提交
    public static void snoSubmit(LiveAndBackDebug liveAndBackDebug, String interactionId, String answer) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("submit");
            // Submit is the only step that also carries a payload, the answer passed through
            // addEx.
            logHashMap.addSno("100.3").addStable("1").addInteractionId(interactionId).addEx(answer);
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }

    // 消费消息
    public static void snoReceive(LiveAndBackDebug liveAndBackDebug, String interactionId) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("receive");
            logHashMap.addSno("100.4").addStable("1").addInteractionId(interactionId);
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }

    // 结束
    public static void snoEnd(LiveAndBackDebug liveAndBackDebug, String interactionId) {
        if (liveAndBackDebug != null) {
            StableLogHashMap logHashMap = new StableLogHashMap("end");
            // The end step uses the "102.1" code rather than the 100.x series the start, submit
            // and receive steps use.
            logHashMap.addSno("102.1").addStable("1").addInteractionId(interactionId);
            liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
        }
    }
}
