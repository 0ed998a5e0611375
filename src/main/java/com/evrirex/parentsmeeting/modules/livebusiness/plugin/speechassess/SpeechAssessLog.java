package com.evrirex.parentsmeeting.modules.livebusiness.plugin.speechassess;

import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * Logs of the plugin room's speech assessment, under the assessment's event type "voicetest".
 * Nothing is sent without a logger.
 */
public class SpeechAssessLog {
    private static final String EVENTTYPE = "voicetest";

    /**
     * The assessment page popped up for an interaction (sno 2, the text shown); isForce and
     * isPlayBack are logged as "1"/"0", and ex carries any extra note.
     */
    public static void popup(ILiveLogger logger, String interactId, boolean isForce, boolean isPlayBack, String ex) {
        if (logger == null) {
            return;
        }
        StableLogHashMap logHashMap = new StableLogHashMap("showSpeechText");
        logHashMap.addSno("2").addStable("1");
        logHashMap.addInteractionId(interactId);
        logHashMap.put("isForce", isForce ? "1" : "0");
        logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
        logHashMap.addEx(ex);
        logger.log2SnoPv(EVENTTYPE, logHashMap.getData());
    }
}
