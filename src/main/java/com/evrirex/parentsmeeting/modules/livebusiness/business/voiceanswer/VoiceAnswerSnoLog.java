/*
 * Static helpers that record voice-answer events through LiveAndBackDebug. Each sno method fixes a
 * page id, sno, stable value and event name, then passes the interaction id to liveLogInteractive
 * or liveLogShow. Those build a StableLogHashMap tagged answertype=voice. The Back variants use
 * the playback page id instead of the live one. The Debug methods write key/value records to the
 * system channel under DEBUG_LOG. A null LiveAndBackDebug means no record is written by any of
 * them.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.voiceanswer;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;

/**
 * @description 语音答题sno日志
 */
public class VoiceAnswerSnoLog {
    /**
     * Page id for live-class events. VOICE_ANSWER_BACK_LOG below is used by every Back variant,
     * and DEBUG_LOG tags the system debug records.
     */
    private static final String VOICE_ANSWER_LOG = "live_test_voice";
    private static final String VOICE_ANSWER_BACK_LOG = "p-live_test_voice";
    private static final String DEBUG_LOG = "DEBUG_LOG_VOICE_ANSWER";

    /**
     * Every sno method passes ex as Y. Only the stable value, sno and event name differ between
     * them.
     */
    public static void snoReceive(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_LOG, "2.0", "1", "receive", "Y", id);
    }

    public static void snoPopup(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_LOG, "2.1", "1", "popup", "Y", id);
    }

    public static void snoLoad(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_LOG, "2.2", "1", "load", "Y", id);
    }

    public static void snoSubmit(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_LOG, "4.1", "2", "submit", "Y", id);
    }

    public static void snoSubmitRequest(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_LOG, "4.2", "2", "request", "Y", id);
    }

    public static void snoSubmitSucceed(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_LOG, "5.1", "1", "succeed", "Y", id);
    }

    /**
     * The only live event sent through liveLogShow, so it goes to the page-view channel rather
     * than the interaction channel.
     */
    public static void snoResult(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogShow(mLiveAndBackDebug, VOICE_ANSWER_LOG, "6.1", "1", "result", "Y", id);
    }

    public static void snoReceiveBack(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_BACK_LOG, "1.0", "1", "receive", "Y", id);
    }

    public static void snoPopupBack(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_BACK_LOG, "1.1", "1", "popup", "Y", id);
    }

    public static void snoLoadBack(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_BACK_LOG, "1.2", "1", "load", "Y", id);
    }

    public static void snoSubmitBack(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_BACK_LOG, "2.1", "2", "submit", "Y", id);
    }

    public static void snoSubmitRequestBack(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_BACK_LOG, "2.2", "2", "request", "Y", id);
    }

    public static void snoSubmitSucceedBack(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_BACK_LOG, "3.1", "1", "succeed", "Y", id);
    }

    public static void snoResultBack(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogShow(mLiveAndBackDebug, VOICE_ANSWER_BACK_LOG, "4.1", "1", "result", "Y", id);
    }

    /**
     * Uses the same sno as snoResult, 6.1, but reports event swith on the interaction channel.
     */
    public static void snoChangeToOther(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_LOG, "6.1", "1", "swith", "Y", id);
    }

    public static void snoChangeToOtherBack(LiveAndBackDebug mLiveAndBackDebug, String id) {
        liveLogInteractive(mLiveAndBackDebug, VOICE_ANSWER_BACK_LOG, "6.1", "1", "swith", "Y", id);
    }

    /**
     * Sends one page-view record via umsAgentDebugPv. Unlike liveLogInteractive it has no
     * try/catch, so an exception from building or sending the map reaches the caller. The stable
     * and ex strings are stored as given.
     */
    public static void liveLogShow(LiveAndBackDebug mLiveAndBackDebug, String pageid,
                                   String sno, String stable, String senven, String ex, String id) {
        if (mLiveAndBackDebug != null) {
            StableLogHashMap logHasMap = new StableLogHashMap(senven);
            logHasMap.addSno(sno).addStable(stable);
            logHasMap.addInteractionId(id);
            logHasMap.addEx(ex);
            logHasMap.put("answertype", "voice");
            mLiveAndBackDebug.umsAgentDebugPv(pageid, logHasMap.getData());
        }
    }

    /**
     * Builds the same map as liveLogShow but sends it via umsAgentDebugInter. Exceptions are
     * swallowed, so a logging failure does not propagate into the answer flow.
     */
    public static void liveLogInteractive(LiveAndBackDebug mLiveAndBackDebug, String pageid,
                                          String sno, String stable, String senven, String ex, String id) {
        if (mLiveAndBackDebug != null) {
            try {
                StableLogHashMap logHasMap = new StableLogHashMap(senven);
                logHasMap.addSno(sno).addStable(stable);
                logHasMap.addInteractionId(id);
                logHasMap.addEx(ex);
                logHasMap.put("answertype", "voice");
                mLiveAndBackDebug.umsAgentDebugInter(pageid, logHasMap.getData());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Records a submit attempt. Booleans become 1 or 0, and isForce maps to 1 only when it equals
     * 1, so 2 or -1 are logged as 0. failReason is stored as given. With a null mLiveAndBackDebug
     * the send throws inside the try and the record is dropped.
     */
    public static void snoSubmitDebug(LiveAndBackDebug mLiveAndBackDebug, boolean isPlayBack, String interactionId, boolean recordSucc, String failReason, int isForce) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("submit");
            stableLogHashMap.addInteractionId(interactionId);
            stableLogHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
            stableLogHashMap.put("success", recordSucc ? "1" : "0");
            stableLogHashMap.put("msg", failReason);
            stableLogHashMap.put("isForce", isForce == 1 ? "1" : "0");
            mLiveAndBackDebug.umsAgentDebugSys(DEBUG_LOG, stableLogHashMap.getData());
        } catch (Exception e) {

        }
    }

    /**
     * Records an openVolume event carrying the error message, on the same DEBUG_LOG channel as the
     * submit record.
     */
    public static void snoOpenVolumeDebug(LiveAndBackDebug mLiveAndBackDebug, boolean isPlayBack, String interactionId, String errorMsg) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("openVolume");
            stableLogHashMap.addInteractionId(interactionId);
            stableLogHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
            stableLogHashMap.put("msg", errorMsg);
            mLiveAndBackDebug.umsAgentDebugSys(DEBUG_LOG, stableLogHashMap.getData());
        } catch (Exception e) {

        }
    }

    /**
     * Records a speechDebug event with openVolume as 1 or 0. As in the other Debug methods, any
     * exception is caught and ignored.
     */
    public static void snoVolumeDebug(LiveAndBackDebug mLiveAndBackDebug, boolean isPlayBack, String interactionId, boolean openVolume) {
        try {
            StableLogHashMap stableLogHashMap = new StableLogHashMap("speechDebug");
            stableLogHashMap.addInteractionId(interactionId);
            stableLogHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
            stableLogHashMap.put("openVolume", openVolume ? "1" : "0");
            mLiveAndBackDebug.umsAgentDebugSys(DEBUG_LOG, stableLogHashMap.getData());
        } catch (Exception e) {

        }
    }

}
