/*
 * Builds one analytics log record for each step of a speech assessment and hands it to the
 * LiveAndBackDebug object resolved from the Context. Each logging method follows the same path: it
 * looks up the debug object, sends nothing when it is null, fills a StableLogHashMap named after
 * the event with the interaction id and event-specific fields, then sends the map's data. Flow
 * events go out under the "voicetest" event type with a step number: "1", "2", "2.2", "3", "4" and
 * "5" for receive, show, load, score, stop and result view. The debug methods go under DEBUG_LOG
 * with no step number. No state is shared between calls.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.entity.StableLogHashMap;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

/**
 * 与口语测评相关
 */
public class SpeechAssessLog {
    /**
     * Event type used by the debug methods and by speechDebug, all of which send through
     * umsAgentDebugSys.
     */
    private static final String DEBUG_LOG = "DEBUG_LOG_SPEECH_ASSESS";
    /**
     * Event type for the numbered flow events, which send through umsAgentDebugInter or
     * umsAgentDebugPv.
     */
    private static final String EVENTTYPE = "voicetest";

    /**
     * Resolves the LiveAndBackDebug instance attached to this Context through ProxUtil; every
     * caller treats a null result as "no logger" and sends nothing.
     */
    static LiveAndBackDebug getDebugInstance(Context context) {
        return ProxUtil.getProxUtil().get(context, LiveAndBackDebug.class);
    }

    /**
     * 收到口语测评下发
     *
     * @param context
     * @param isPlayBack
     * @param interactId
     * @param signalType
     */
    public static void speechInterPub(Context context, boolean isPlayBack, String interactId, String signalType) {
        // Lookup, map building and sending are all inside the try, so any Exception they throw is
        // dropped and does not reach the assessment code that called the logger.
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("receiveSpeechPub");
                logHashMap.addInteractionId(interactId);
                // Step "1" opens the numbered sequence; the later flow events use "2", "2.2", "3",
                // "4" and "5", so a new step must fit into this order.
                logHashMap.addSno("1");
                // Booleans are sent as the strings "1" and "0", so a playback call records
                // isPlayBack=1.
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                // signalType records where the trigger came from; the drivers pass "notice",
                // "topic" or "liveback_show_question".
                logHashMap.put("signalType", signalType);
                // Receive, score and stop events go through umsAgentDebugInter, while show, load
                // and result-view events go through umsAgentDebugPv.
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {

        }
    }


    /**
     * 显示口语测评测试UI
     *
     * @param context
     * @param isPlayBack
     * @param interactId
     */
    public static void speechShowText(Context context, boolean isPlayBack, String interactId) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("showSpeechText");
                logHashMap.addInteractionId(interactId);
                logHashMap.addSno("2");
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                liveAndBackDebug.umsAgentDebugPv(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 口语测评 加载请求完成
     *
     * @param context
     * @param isPlayBack
     * @param interactId
     * @param reqTime
     */
    public static void speechLoaded(Context context, boolean isPlayBack, String interactId, String reqTime) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("load");
                logHashMap.addInteractionId(interactId);
                // Step "2.2" falls between showing the text ("2") and the score ("3"). reqTime is
                // the request duration as a decimal string: a request sent at 4000 that finishes
                // at 4250 gives "250".
                logHashMap.addSno("2.2");
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                logHashMap.put("reqTime", reqTime);
                liveAndBackDebug.umsAgentDebugPv(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 收到测评完成分数
     *
     * @param context
     * @param isPlayBack
     * @param interactId
     * @param score
     */
    public static void speechInterAssessScore(Context context, boolean isPlayBack, String interactId, int score) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("receiveSpeechScore");
                logHashMap.addInteractionId(interactId);
                logHashMap.addSno("3");
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                // The int score is stored as its decimal string, so 85 becomes "85".
                logHashMap.put("score", String.valueOf(score));
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 收到停止录音指令
     *
     * @param context
     * @param isPlayBack
     * @param interactId
     * @param hasVoice
     */
    public static void speechInterAssessEnd(Context context, boolean isPlayBack, String interactId, boolean hasVoice) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("stopSpeech");
                logHashMap.addInteractionId(interactId);
                logHashMap.addSno("4");
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                // The key is lowercase "hasvoice"; its value is "1" when hasVoice is true and "0"
                // otherwise.
                logHashMap.put("hasvoice", hasVoice ? "1" : "0");
                liveAndBackDebug.umsAgentDebugInter(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {

        }
    }


    /**
     * 渲染口语测评结果页面完成
     *
     * @param context
     * @param isPlayBack
     * @param interactId
     * @param reqTime    渲染所用时间
     */
    public static void speechShowResultView(Context context, boolean isPlayBack, String interactId, String reqTime) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("showSpeechResultView");
                logHashMap.addInteractionId(interactId);
                logHashMap.addSno("5");
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                // The caller measures this reqTime and it is passed through unchanged as a string.
                logHashMap.put("reqTime", reqTime);
                liveAndBackDebug.umsAgentDebugPv(EVENTTYPE, logHashMap.getData());
            }
        } catch (Exception e) {

        }
    }

    /**
     * DEBUG：虚拟猫-口语测评无麦克风权限
     *
     * @param context
     * @param isPlayBack
     * @param interactId
     */
    public static void debugSpeechNoPermission(Context context, boolean isPlayBack, String interactId) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                // Debug events carry no step number, so they stand outside the numbered flow
                // sequence.
                StableLogHashMap logHashMap = new StableLogHashMap("noPermission");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                liveAndBackDebug.umsAgentDebugSys(DEBUG_LOG, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * DEBUG：虚拟猫-口语测评错误错误崩溃
     *
     * @param context
     * @param isPlayBack
     * @param interactId
     */
    public static void debugSpeechErrorCode(Context context, boolean isPlayBack, String interactId, int errorNo, String sid) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("receiveSpeechErrorNo");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                // The int error number is stringified, and the sid is stored next to it so the two
                // can be matched.
                logHashMap.put("errorNo", String.valueOf(errorNo));
                logHashMap.put("sid", sid);
                liveAndBackDebug.umsAgentDebugSys(DEBUG_LOG, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * DEBUG：虚拟猫-口语测评 提交问答
     *
     * @param context
     * @param isPlayBack
     * @param interactId
     * @param isSuccess
     * @param msg
     */
    public static void debugSpeechSubmit(Context context, boolean isPlayBack, String interactId, boolean isSuccess, String msg) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("submit");
                logHashMap.addInteractionId(interactId);
                logHashMap.put("isPlayBack", isPlayBack ? "1" : "0");
                logHashMap.put("success", isSuccess ? "1" : "0");
                // The outcome is stored as "1" or "0", and the caller's message is stored beside
                // it.
                logHashMap.put("msg", msg);
                liveAndBackDebug.umsAgentDebugSys(DEBUG_LOG, logHashMap.getData());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Free-form debug record. data holds a text message, such as "mGetInfo==null" or the page
     * request's failure message. The interaction id is added only when it is not null, so calls
     * made without an interaction can still log.
     */
    public static void speechDebug(Context context, String interactId, String data) {
        try {
            LiveAndBackDebug liveAndBackDebug = getDebugInstance(context);
            if (liveAndBackDebug != null) {
                StableLogHashMap logHashMap = new StableLogHashMap("speechDebug");
                logHashMap.put("data", data);
                if (interactId != null) {
                    logHashMap.addInteractionId(interactId);
                }
                liveAndBackDebug.umsAgentDebugSys(DEBUG_LOG, logHashMap.getData());
            }
        } catch (Exception e) {
            // Unlike the other methods, a failure here is printed instead of silently dropped.
            e.printStackTrace();
        }
    }
}
