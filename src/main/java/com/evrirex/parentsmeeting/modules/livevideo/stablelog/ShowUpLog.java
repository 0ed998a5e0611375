package com.evrirex.parentsmeeting.modules.livevideo.stablelog;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/** Step logs (sno) of the group class's show ("show up") interaction, live or playback. */
public class ShowUpLog {
    private static final String EVENT_ID = "live_group_class_show";

    private static StableLogHashMap map(String logType, String sno, boolean isPlayBack, String interactionId) {
        StableLogHashMap logHashMap = new StableLogHashMap(logType);
        logHashMap.addSno(sno).addStable("2");
        logHashMap.addInteractionId(interactionId);
        logHashMap.put("isplayback", isPlayBack ? "1" : "0");
        return logHashMap;
    }

    /** The show's notice came. */
    public static void reciveQuestion(LiveAndBackDebug debug, boolean isPlayBack, String interactionId) {
        debug.umsAgentDebugInter(EVENT_ID, map("receiveShow", "1", isPlayBack, interactionId));
    }

    /** The show's courseware loaded, or failed to. */
    public static void loadCoursewareStatus(LiveAndBackDebug debug, boolean isPlayBack, boolean success, String interactionId) {
        StableLogHashMap logHashMap = map("loadCourseware", "2", isPlayBack, interactionId);
        logHashMap.put("status", success ? "success" : "fail");
        debug.umsAgentDebugSys(EVENT_ID, logHashMap);
    }

    /** A word was evaluated: its text and score. */
    public static void voiceTestResult(LiveAndBackDebug debug, String text, int score, boolean isPlayBack, String interactionId) {
        StableLogHashMap logHashMap = map("voiceTestResult", "3", isPlayBack, interactionId);
        logHashMap.put("text", text);
        logHashMap.put("score", String.valueOf(score));
        debug.umsAgentDebugInter(EVENT_ID, logHashMap);
    }

    /** The show's result was shown. */
    public static void popResultPage(LiveAndBackDebug debug, boolean isPlayBack, String interactionId) {
        debug.umsAgentDebugPv(EVENT_ID, map("showResult", "4", isPlayBack, interactionId));
    }
}
