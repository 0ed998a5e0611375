/*
 * Funnels speech-recognition logging events into SnoLog, each static method forwarding its
 * arguments with the category fixed to "ai_recognition" and filling in the parameters its callers
 * do not supply. The Online variants and the socket error helpers pass true for the online flag.
 * Cancel and stop let the caller choose that flag, and the connection-lifecycle events carry no
 * such flag at all. Socket-level helpers accept an integer error code and turn it into a string,
 * so socket and service failures reach the same SnoLog methods. The class holds no state, so its
 * methods have no required call order.
 */
package com.garrora.speechonline.recognizer2;

import org.json.JSONObject;

public class SnoLogReco {
    public static void putWebSocketStartOnline(String businessType, boolean is_english, String signature_nonce,
                                               String url, String sid, String baseUrl, String accessKeyId) {
        // Overload for starts that have no payload: it passes an empty string in the jsonData slot
        // and is otherwise identical to the overload below.
        SnoLog.putWebSocketStart("ai_recognition", businessType, true, is_english, "", signature_nonce, url, sid, baseUrl, accessKeyId);
    }

    public static void putWebSocketStartOnline(String businessType, boolean is_english, String jsonData, String signature_nonce,
                                               String url, String sid, String baseUrl, String accessKeyId) {
        SnoLog.putWebSocketStart("ai_recognition", businessType, true, is_english, jsonData, signature_nonce, url, sid, baseUrl, accessKeyId);
    }

    public static void putWebSocketServiceSuccessOnline(String businessType, boolean is_english, long eval_time, String code,
                                                        String request_id, JSONObject jsonData, String sid, boolean isFinish, String baseUrl, String accessKeyId) {
        // The JSON result is serialized with toString here, so a null jsonData throws
        // NullPointerException before anything is logged; the 0 and the two empty strings fill
        // SnoLog parameters that this helper does not expose.
        SnoLog.putWebSocketServiceSuccess("ai_recognition", businessType, true, is_english, eval_time, code, request_id, 0, "", jsonData.toString(), sid, "", isFinish, baseUrl, accessKeyId);
    }


    /**
     * Service errors carry the request id and finish flag from the server reply plus baseUrl and
     * accessKeyId, while the task-failed variant below forwards neither of those two.
     */
    public static void putWebSocketServiceErrorRecoOnline(String businessType, boolean is_english, String error_code, String error_reason, String request_id, String sid, boolean isFinish, String baseUrl, String accessKeyId) {
        SnoLog.putWebSocketServiceError("ai_recognition", businessType, true, is_english, error_code, error_reason, request_id, sid, isFinish, baseUrl, accessKeyId);
    }

    public static void putWebSocketServiceTaskFailedRecoOnline(String businessType, boolean is_english, String error_code, String error_reason, String request_id, String sid, boolean isFinish) {
        SnoLog.putWebSocketServiceTaskFailed("ai_recognition", businessType, true, is_english, error_code, error_reason, request_id, sid, isFinish);
    }

    public static void putWebSocketServiceErrorSocket(String businessType, boolean is_english, int error_code, String error_reason, String sid, String baseUrl, String accessKeyId) {
        // Socket failures have no server request, so request_id is empty and isFinish is false;
        // the int code is converted with String.valueOf, so 1006 becomes "1006".
        SnoLog.putWebSocketServiceError("ai_recognition", businessType, true, is_english, String.valueOf(error_code), error_reason, "", sid, false, baseUrl, accessKeyId);
    }

    public static void putWebSocketServiceTaskFailedSocket(String businessType, boolean is_english, int error_code, String error_reason, String sid) {
        // Same code conversion as the socket error above, but without baseUrl or accessKeyId.
        SnoLog.putWebSocketServiceTaskFailed("ai_recognition", businessType, true, is_english, String.valueOf(error_code), error_reason, "", sid, false);
    }

    /**
     * Unlike the Online methods, cancel and stop take is_online from the caller instead of
     * hard-coding true.
     */
    public static void putWebSocketServiceCancel(String businessType, boolean is_online, boolean is_english, String sid) {
        SnoLog.putWebSocketServiceCancel("ai_recognition", businessType, is_online, is_english, sid);
    }
    public static void putWebSocketServiceStop(String businessType, boolean is_online, boolean is_english, String sid) {
        SnoLog.putWebSocketServiceStop("ai_recognition", businessType, is_online, is_english, sid);
    }

    /**
     * The connection-lifecycle events from here on pass no online flag to SnoLog.
     */
    public static void putWebSocketOpen(String businessType, boolean is_english, String sid) {
        SnoLog.putWebSocketOpen("ai_recognition", businessType, is_english, sid);
    }

    /**
     * handTime and action are forwarded unchanged, together with the request id of the handshake.
     */
    public static void putWebSocketHand(String businessType, boolean is_english, long handTime, String action, String request_id,String sid) {
        SnoLog.putWebSocketHand("ai_recognition", businessType, is_english, handTime, action, request_id, sid);
    }

    public static void putWebSocketSendFirstPackage(String businessType, boolean is_english, String sid) {
        // The empty string fills an extra SnoLog parameter that this recognizer never supplies.
        SnoLog.putWebSocketSendFirstPackage("ai_recognition", businessType, is_english, "", sid);
    }


    public static void putWebSocketSendEndPackage(String businessType, boolean is_english, String sid) {
        SnoLog.putWebSocketSendEndPackage("ai_recognition", businessType, is_english, sid);
    }

    /**
     * This end-package variant adds a caller-supplied extraMsg.
     */
    public static void putWebSocketSendEndPackageV2(String businessType, boolean is_english, String sid, String extraMsg) {
        SnoLog.putWebSocketSendEndPackageV2("ai_recognition", businessType, is_english, sid, extraMsg);
    }

    /**
     * code, reason and remote describe how the socket closed and are forwarded as given.
     */
    public static void putWebSocketClose(String businessType, boolean is_english, String sid, int code, String reason, boolean remote) {
        SnoLog.putWebSocketClose("ai_recognition", businessType, is_english, sid, code, reason, remote);
    }

    public static void putWebSocketCloseTimeError(String businessType, boolean is_english, String sid, int code, String reason, boolean remote) {
        SnoLog.putWebSocketCloseTimeError("ai_recognition", businessType, is_english, sid, code, reason, remote);
    }

    public static void putWebSocketOpenTimeSuccess(String businessType, boolean is_english, String sid) {
        SnoLog.putWebSocketOpenTimeSuccess("ai_recognition", businessType, is_english, sid);
    }

    /**
     * audioDataCount, dec and isStopEncode are passed through unchanged into the timeout entry.
     */
    public static void putWebSocketSendDataTimeOut(String businessType, boolean is_english, String sid, int audioDataCount, String dec, boolean isStopEncode) {
        SnoLog.putWebSocketSendDataTimeOut("ai_recognition", businessType, is_english, sid, audioDataCount, dec, isStopEncode);
    }
}
