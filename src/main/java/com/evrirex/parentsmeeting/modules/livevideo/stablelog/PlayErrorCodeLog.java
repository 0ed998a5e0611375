package com.evrirex.parentsmeeting.modules.livevideo.stablelog;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.video.PlayErrorCode;

/** Logs the play failures of the live video: the error code and its tip. */
public class PlayErrorCodeLog {
    private static final String EVENT_ID = "live_play_error";

    public static void livePlayError(LiveAndBackDebug liveAndBackDebug, PlayErrorCode playErrorCode) {
        if (liveAndBackDebug == null || playErrorCode == null) {
            return;
        }
        StableLogHashMap logHashMap = new StableLogHashMap("livePlayError");
        logHashMap.put("code", "" + playErrorCode.getCode());
        logHashMap.put("tip", playErrorCode.getTip());
        liveAndBackDebug.umsAgentDebugSys(EVENT_ID, logHashMap);
    }
}
