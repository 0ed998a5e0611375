/*
 * Static helpers that each build a StableLogHashMap with an event name, the interaction id and a
 * few string fields, then pass its data to the LiveAndBackDebug found for the context through
 * ProxUtil. Each helper does nothing when no such instance exists and swallows any exception,
 * including one from the lookup, so logging cannot disturb the caller. The first seven helpers add
 * an sno value (1, 2.1, 2, 2.2, 3, 4, 5) and send under EVENTTYPE. Of these, the text-shown and
 * result-view helpers use umsAgentDebugPv and the rest use umsAgentDebugInter. The two debug_
 * helpers add no sno and send through umsAgentDebugSys under DEBUG_LOG.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

public class RoleplayAssessLog {

    /**
     * Event type for the inter and pv events; DEBUG_LOG is used only by the two sys-level debug
     * helpers.
     */
    private final static String EVENTTYPE = "roleplay";
    private static final String DEBUG_LOG = "DEBUG_LOG_ROLE_PLAY";

    /**
     * Package-private lookup. Every caller treats a null result as nothing to log.
     */
    static LiveAndBackDebug getDebugInstance(Context context) {
        return ProxUtil.getProxUtil().get(context, LiveAndBackDebug.class);
    }

    /**
     * The int isPlayBack is turned into text by concatenation, so 1 becomes "1". signalType is
     * stored unchanged.
     */
    public static void speech_inter_pub(Context context, int isPlayBack, String interactionId, String signalType) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("receiveRolePlayPub");
                logHashMap.addInteractionId(interactionId);
                logHashMap.addSno("1");
                logHashMap.put("isPlayBack", "" + isPlayBack);
                logHashMap.put("signalType", signalType);
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * reqTime is stored exactly as passed, with no formatting.
     */
    public static void roleplayReceive(Context context, int isPlayBack, String interactionId, String reqTime) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("receive");
                logHashMap.addInteractionId(interactionId);
                logHashMap.addSno("2.1");
                logHashMap.put("isPlayBack", "" + isPlayBack);
                logHashMap.put("reqTime", reqTime);
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sent as a page view rather than an interaction event.
     */
    public static void speech_show_text(Context context, int isPlayBack, String interactionId) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("showRolePlayText");
                logHashMap.addInteractionId(interactionId);
                logHashMap.addSno("2");
                logHashMap.put("isPlayBack", "" + isPlayBack);
                liveAndBackDebug.umsAgentDebugPv(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    public static void loaded(Context context, int isPlayBack, String interactionId) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("load");
                logHashMap.addInteractionId(interactionId);
                logHashMap.addSno("2.2");
                logHashMap.put("isPlayBack", "" + isPlayBack);
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other helpers, isPlayBack arrives as a String and is stored unchanged.
     * String.valueOf on a String argument resolves to valueOf(Object), so a null score is stored
     * as the text "null".
     */
    public static void speech_inter_assess_score(Context context, String isPlayBack, String interactionId, String score) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("receiveRolePlayScore");
                logHashMap.addInteractionId(interactionId);
                logHashMap.addSno("3");
                logHashMap.put("isPlayBack", isPlayBack);
                logHashMap.put("score", String.valueOf(score));
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * hasVoice is stored as "1" or "0" under the lowercase key hasvoice.
     */
    public static void speech_inter_assess_end(Context context, int isPlayBack, String interactionId, boolean hasVoice) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("stopRolePlay");
                logHashMap.addInteractionId(interactionId);
                logHashMap.addSno("4");
                logHashMap.put("hasvoice", hasVoice ? "1" : "0");
                logHashMap.put("isPlayBack", "" + isPlayBack);
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sent as a page view, like speech_show_text.
     */
    public static void speech_show_result_view(Context context, int isPlayBack, String interactionId) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("showRolePlayResultView");
                logHashMap.addInteractionId(interactionId);
                logHashMap.addSno("5");
                logHashMap.put("isPlayBack", "" + isPlayBack);
                liveAndBackDebug.umsAgentDebugPv(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Here isPlayBack is a boolean mapped to "1" or "0", unlike the int versions above. errorNo is
     * stored as decimal text, so 12 becomes "12".
     */
    public static void debug_speech_error_code(Context context, boolean isPlayBack, String interactionId, int errorNo) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("receiveSpeechErrorNo");
                logHashMap.addInteractionId(interactionId);
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                logHashMap.put("errorNo", String.valueOf(errorNo));
                liveAndBackDebug.umsAgentDebugSys(DEBUG_LOG, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * success becomes "1" or "0", and msg is stored unchanged, null included.
     */
    public static void debug_speech_submit(Context context, boolean isPlayBack, String interactionId, boolean success, String msg) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("submit");
                logHashMap.addInteractionId(interactionId);
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                logHashMap.put("success", success ? "1" : "0");
                logHashMap.put("msg", msg);
                liveAndBackDebug.umsAgentDebugSys(DEBUG_LOG, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }
}
