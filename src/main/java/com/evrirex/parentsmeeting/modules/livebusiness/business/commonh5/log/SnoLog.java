package com.evrirex.parentsmeeting.modules.livebusiness.business.commonh5.log;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * Sno logs of the common h5 courseware: 10 it was opened (by notice or topic), 11 its page
 * finished loading (ex Y) or failed (ex N), 12 it was closed.
 */
public class SnoLog {

    /** Event id of the common h5 logs. */
    public static final String EVENT_ID = "live_common_h5";

    public static void sno10(LiveAndBackDebug liveAndBackDebug, String interactId, String method, int h5Type,
                             String h5Url, String operationId) {
        if (liveAndBackDebug == null) {
            return;
        }
        StableLogHashMap logHashMap = new StableLogHashMap("receive");
        logHashMap.addSno("10").addStable("1");
        logHashMap.addInteractionId(interactId);
        logHashMap.addExY();
        logHashMap.put("method", method);
        logHashMap.put("h5Type", String.valueOf(h5Type));
        logHashMap.put("h5Url", h5Url);
        logHashMap.put("operationId", operationId);
        liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
    }

    public static void sno11(LiveAndBackDebug liveAndBackDebug, String interactId, int h5Type, String h5Url,
                             String loadUrl, boolean success) {
        if (liveAndBackDebug == null) {
            return;
        }
        StableLogHashMap logHashMap = new StableLogHashMap("load");
        logHashMap.addSno("11").addStable("1");
        logHashMap.addInteractionId(interactId);
        logHashMap.addEx(success);
        logHashMap.put("h5Type", String.valueOf(h5Type));
        logHashMap.put("h5Url", h5Url);
        logHashMap.put("loadUrl", loadUrl);
        liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
    }

    public static void sno12(LiveAndBackDebug liveAndBackDebug, String interactId, int h5Type, String h5Url,
                             boolean forceClose, String operationId) {
        if (liveAndBackDebug == null) {
            return;
        }
        StableLogHashMap logHashMap = new StableLogHashMap("close");
        logHashMap.addSno("12").addStable("1");
        logHashMap.addInteractionId(interactId);
        logHashMap.addExY();
        logHashMap.put("h5Type", String.valueOf(h5Type));
        logHashMap.put("h5Url", h5Url);
        logHashMap.put("forceClose", String.valueOf(forceClose));
        logHashMap.put("operationId", operationId);
        liveAndBackDebug.umsAgentDebugInter(EVENT_ID, logHashMap.getData());
    }
}
