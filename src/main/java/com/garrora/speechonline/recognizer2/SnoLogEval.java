/*
 * Forwards each call to the matching SnoLog logger with sno fixed to ai_evaluation, so every
 * record goes to one channel and SnoLog's empty-sno check never drops it. Where the target takes
 * is_online, the online wrappers pass true and the three offline wrappers pass false. Cancel and
 * Stop forward the caller's value instead. The offline wrappers fill both baseUrl and accessKeyId
 * with the literal 离线测评. Because that text is non-empty, those keys are always present in offline
 * start, success and error records.
 */
package com.garrora.speechonline.recognizer2;

import org.json.JSONObject;

/**
 * 打点统计
 */

public class SnoLogEval {

    /**
     * Passes an empty json_data, so an online start record never carries that key.
     */
    public static void putWebSocketStartOnline(String business, boolean is_english, String signature_nonce, String url, String sid, String baseUrl, String accessKeyId) {
        SnoLog.putWebSocketStart("ai_evaluation", business, true, is_english, "", signature_nonce, url, sid, baseUrl, accessKeyId);
    }

    /**
     * is_online is fixed to true. A true isFinish still suppresses the record inside SnoLog.
     */
    public static void putWebSocketServiceSuccessOnline(String business, boolean is_english, long time, String code, String request_id,
                                                        int score, String score_result, String jsonData, String sid, String success_action, boolean isFinish, String baseUrl, String accessKeyId) {
        SnoLog.putWebSocketServiceSuccess("ai_evaluation", business, true, is_english, time, code, request_id, score,
                score_result, jsonData, sid, success_action, isFinish, baseUrl, accessKeyId);
    }

    /**
     * Targets the 100.3 logger, so the record gets classify_type service_of_error along with
     * baseUrl and accessKeyId.
     */
    public static void putWebSocketServiceErrorEvalOnline(String business, boolean is_english, String error_code, String error_reason,
                                                      String request_id, String sid, boolean isFinish, String baseUrl, String accessKeyId) {
        SnoLog.putWebSocketServiceError("ai_evaluation", business, true, is_english, error_code, error_reason,
                request_id, sid, isFinish, baseUrl, accessKeyId);
    }

    /**
     * Converts the int error code to text, so 5 becomes "5". It sends an empty request_id and
     * passes isFinish as false, so socket errors are never suppressed by the finish check.
     */
    public static void putWebSocketServiceErrorSocket(String business, boolean is_english, int error_code, String error_reason,
            String sid, String baseUrl, String accessKeyId) {
        SnoLog.putWebSocketServiceError("ai_evaluation", business, true, is_english,
                String.valueOf(error_code), error_reason, "", sid, false, baseUrl, accessKeyId);
    }

    /**
     * is_online comes from the caller here rather than being fixed.
     */
    public static void putWebSocketServiceCancel(String business, boolean is_online, boolean is_english, String sid) {
        SnoLog.putWebSocketServiceCancel("ai_evaluation", business, is_online, is_english, sid);
    }

    public static void putWebSocketServiceStop(String business, boolean is_online, boolean is_english, String sid) {
        SnoLog.putWebSocketServiceStop("ai_evaluation", business, is_online, is_english, sid);
    }

    /**
     * is_online is fixed to true. The int code ends up as text under codeStr.
     */
    public static void putWebSocketServiceFinish(String business, boolean is_english, String audio_url, int code,
                                                 String request_id, String jsonData, String sid) {
        SnoLog.putWebSocketServiceFinish("ai_evaluation", business, true, is_english, audio_url, code,
                request_id, jsonData, sid);
    }

    /**
     * The date parameter is forwarded as SnoLog's data argument and ends up under packageInfo.
     */
    public static void putWebSocketPackage(String business, boolean is_english, String sid, int code, boolean remote, String date) {
        SnoLog.putWebSocketPackage("ai_evaluation", business, is_english, sid, code, remote, date);
    }

    public static void putWebSocketOpen(String business, boolean is_english, String sid) {
        SnoLog.putWebSocketOpen("ai_evaluation", business, is_english, sid);
    }

    public static void putWebSocketHand(String business, boolean is_english, long handTime, String hand, String request_id, String sid) {
        SnoLog.putWebSocketHand("ai_evaluation", business, is_english, handTime, hand, request_id, sid);
    }

    public static void putWebSocketSendFirstPackage(String business, boolean is_english, String assess_ref, String sid) {
        SnoLog.putWebSocketSendFirstPackage("ai_evaluation", business, is_english, assess_ref, sid);
    }

    public static void putWebSocketSendEndPackage(String business, boolean is_english, String sid) {
        SnoLog.putWebSocketSendEndPackage("ai_evaluation", business, is_english, sid);
    }

    public static void putWebSocketClose(String business, boolean is_english, String sid, int code, String reason, boolean remote) {
        SnoLog.putWebSocketClose("ai_evaluation", business, is_english, sid, code, reason, remote);
    }

    /**
     * jsonData must be non-null, because its toString() is called before forwarding. Its text
     * becomes json_data, while the empty signature_nonce and url leave those keys out.
     */
    public static void putSpeechEvalStartOffline(String business, boolean is_english, JSONObject jsonData, String sid) {
        SnoLog.putWebSocketStart("ai_evaluation", business, false, is_english, jsonData.toString(), "","",sid,"离线测评","离线测评");
    }

    /**
     * Identical to the online success wrapper apart from is_online false and the fixed baseUrl and
     * accessKeyId text. A true isFinish still drops the record.
     */
    public static void putSpeechEvalSuccessOffline(String business, boolean is_english, long time, String code, String request_id,
                                                   int score, String score_result, String jsonData, String sid, String success_action, boolean isFinish) {
        SnoLog.putWebSocketServiceSuccess("ai_evaluation", business, false, is_english, time, code, request_id,score,
                score_result, jsonData,sid, success_action, isFinish,"离线测评","离线测评");
    }

    /**
     * Forwards to the 100.3 service_error logger with is_online false. A true isFinish still drops
     * the record.
     */
    public static void putSpeechEvalErrorOffline(String business, boolean is_english, String error_code, String error_reason,
                                          String request_id, String sid, boolean isFinish) {
        SnoLog.putWebSocketServiceError("ai_evaluation", business, false, is_english, error_code, error_reason,
                request_id, sid, isFinish,"离线测评","离线测评");
    }

    /**
     * Targets the 10.7 error logger, which adds error_no and carries no baseUrl, accessKeyId or
     * classify_type.
     */
    public static void putWebSocketServiceErrorOnline(String business, boolean is_english, String error_code, String error_reason, String request_id, String sid, boolean isFinish, String error_no) {
        SnoLog.putWebSocketServiceErrorOnline("ai_evaluation", business, true, is_english, error_code, error_reason, request_id, sid, isFinish, error_no);
    }

    /**
     * Produces a websocket_close record with code 10.8 rather than the 10.6 used by
     * putWebSocketClose.
     */
    public static void putWebSocketCloseTimeError(String business, boolean is_english, String sid, int code, String reason, boolean remote) {
        SnoLog.putWebSocketCloseTimeError("ai_evaluation", business, is_english, sid, code, reason, remote);
    }

    /**
     * Produces a websocket_close record with code 10.9.
     */
    public static void putWebSocketOpenTimeSuccess(String business, boolean is_english, String sid) {
        SnoLog.putWebSocketOpenTimeSuccess("ai_evaluation", business, is_english, sid);
    }
}
