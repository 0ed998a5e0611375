/*
 * Builds telemetry records for each stage of a speech service session over a WebSocket and hands
 * each one to UmsAgentManager.systemLog under the caller's sno. Every method follows the same
 * path: it creates an AiLogHashMap with an event name, tags it with a dotted code through addSno,
 * puts string fields, then passes getData() along with the application context. The class holds no
 * state. Each call reads the clock for websocket_time, and the error loggers also read the current
 * network state. Flag fields are sent as "1" or "0", numbers go through String.valueOf, and
 * several fields are added only when non-empty.
 */
package com.garrora.speechonline.recognizer2;

import android.text.TextUtils;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;

public class SnoLog {

    /**
     * Logs the service_start event with code 100.1. An empty or null sno drops the event, as it
     * does in most methods here. url, signature_nonce, json_data, baseUrl and accessKeyId are put
     * only when non-empty, so an absent value leaves the key out rather than sending an empty
     * string. business_type and sid are put as given.
     */
    public static void putWebSocketStart(String sno, String businessType, boolean is_online,
            boolean is_english, String json_data, String signature_nonce, String url, String sid,
            String baseUrl, String accessKeyId) {
        if (TextUtils.isEmpty(sno)) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("service_start");
        m_data.addSno("100.1");
        m_data.put("business_type", businessType);
        m_data.put("is_online", is_online ? "1" : "0");
        m_data.put("is_english", is_english ? "1" : "0");
        if (!TextUtils.isEmpty(url)) {
            m_data.put("url", url);
        }
        m_data.put("sid", sid);
        // websocket_time is taken from the clock when this record is built, not supplied by the
        // caller, so it marks when the log call happened.
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(signature_nonce)) {
            m_data.put("signature_nonce", signature_nonce);
        }
        if (!TextUtils.isEmpty(json_data)) {
            m_data.put("json_data", json_data);
        }

        if (!TextUtils.isEmpty(baseUrl)) {
            m_data.put("baseUrl", baseUrl);
        }
        if (!TextUtils.isEmpty(accessKeyId)) {
            m_data.put("accessKeyId", accessKeyId);
        }
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Logs service_success with code 100.2. It returns without logging when sno is empty or
     * isFinish is true, so a session already marked finished produces no success record. The int
     * score is converted with String.valueOf, so 87 becomes "87". code arrives already as text and
     * is stored under codeStr.
     */
    public static void putWebSocketServiceSuccess(String sno, String businessType, boolean is_online,
            boolean is_english, long eval_time, String code, String request_id, int total_score,
            String total_score_result, String jsonData, String sid, String success_action, boolean isFinish, String baseUrl, String accessKeyId) {
        if (TextUtils.isEmpty(sno) || isFinish) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("service_success");
        m_data.addSno("100.2");
        m_data.put("business_type", businessType);
        m_data.put("is_online", is_online ? "1" : "0");
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("eval_time", String.valueOf(eval_time));
        m_data.put("request_id", request_id);
        m_data.put("total_score", String.valueOf(total_score));
        // The key is total_result, not the parameter's name, so anyone reading these logs must
        // look for total_result.
        m_data.put("total_result", total_score_result);
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(success_action)) {
            m_data.put("success_action", success_action);
        }
        m_data.put("codeStr", code);
        if (!TextUtils.isEmpty(jsonData)) {
            m_data.put("json_data", jsonData);
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            m_data.put("baseUrl", baseUrl);
        }
        if (!TextUtils.isEmpty(accessKeyId)) {
            m_data.put("accessKeyId", accessKeyId);
        }
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Logs service_error with code 100.3 and classify_type service_of_error. Like the success
     * event, it is skipped when sno is empty or isFinish is true.
     */
    public static void putWebSocketServiceError(String sno, String businessType, boolean is_online,
            boolean is_english, String error_code, String error_reason, String request_id, String sid, boolean isFinish, String baseUrl, String accessKeyId) {
        if (TextUtils.isEmpty(sno) || isFinish) {
            return;
        }
        // The network state is queried at the moment of this call and stored as its int value in
        // netWorkType.
        int netType = NetWorkHelper.getNetWorkState(ContextManager.getContext());
        AiLogHashMap m_data = new AiLogHashMap("service_error");
        m_data.addSno("100.3");
        m_data.put("business_type", businessType);
        m_data.put("is_online", is_online ? "1" : "0");
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("error_code", error_code);
        m_data.put("error_reason", error_reason);
        m_data.put("request_id", request_id);
        m_data.put("netWorkType", String.valueOf(netType));
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        // classify_type is the only thing that separates this record from
        // putWebSocketServiceTaskFailed, which shares the event name service_error and the code
        // 100.3.
        m_data.put("classify_type", "service_of_error");
        if (!TextUtils.isEmpty(baseUrl)) {
            m_data.put("baseUrl", baseUrl);
        }
        if (!TextUtils.isEmpty(accessKeyId)) {
            m_data.put("accessKeyId", accessKeyId);
        }
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Uses the same event name, code and core fields as putWebSocketServiceError, except that
     * baseUrl and accessKeyId are never recorded and classify_type is task_failed.
     */
    public static void putWebSocketServiceTaskFailed(String sno, String businessType, boolean is_online,
            boolean is_english, String error_code, String error_reason, String request_id, String sid, boolean isFinish) {
        if (TextUtils.isEmpty(sno) || isFinish) {
            return;
        }
        int netType = NetWorkHelper.getNetWorkState(ContextManager.getContext());
        AiLogHashMap m_data = new AiLogHashMap("service_error");
        m_data.addSno("100.3");
        m_data.put("business_type", businessType);
        m_data.put("is_online", is_online ? "1" : "0");
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("error_code", error_code);
        m_data.put("error_reason", error_reason);
        m_data.put("request_id", request_id);
        m_data.put("netWorkType", String.valueOf(netType));
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        m_data.put("classify_type", "task_failed");

        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Logs service_cancel with code 100.4. There is no isFinish guard, so a cancel is recorded
     * whenever sno is non-empty.
     */
    public static void putWebSocketServiceCancel(String sno, String businessType, boolean is_online,
            boolean is_english, String sid) {
        if (TextUtils.isEmpty(sno)) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("service_cancel");
        m_data.addSno("100.4");
        m_data.put("business_type", businessType);
        m_data.put("is_online", is_online ? "1" : "0");
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());

    }

    /**
     * Logs service_stop with code 100.5, carrying only the identifying fields and the timestamp.
     */
    public static void putWebSocketServiceStop(String sno, String businessType, boolean is_online,
            boolean is_english, String sid) {
        if (TextUtils.isEmpty(sno)) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("service_stop");
        m_data.addSno("100.5");
        m_data.put("business_type", businessType);
        m_data.put("is_online", is_online ? "1" : "0");
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());

    }

    /**
     * Logs service_finish with code 100.6. Unlike the success event, code is an int here, so 0 is
     * stored as "0" under the same codeStr key. audio_url and request_id are put even when empty
     * or null, while json_data is optional.
     */
    public static void putWebSocketServiceFinish(String sno, String businessType, boolean is_online,
            boolean is_english, String audio_url, int code, String request_id, String jsonData, String sid) {
        if (TextUtils.isEmpty(sno)) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("service_finish");
        m_data.addSno("100.6");
        m_data.put("business_type", businessType);
        m_data.put("is_online", is_online ? "1" : "0");
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("audio_url", audio_url);
        m_data.put("request_id", request_id);
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        m_data.put("codeStr", String.valueOf(code));
        if (!TextUtils.isEmpty(jsonData)) {
            m_data.put("json_data", jsonData);
        }
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());

    }

    /**
     * Logs send_package with code 100.7. It records the int code as text, the data argument as
     * packageInfo and remote as 1 or 0. This event and the 10.x events carry no is_online field.
     */
    public static void putWebSocketPackage(String sno, String businessType, boolean is_english, String sid, int code
            , boolean remote, String data) {
        if (TextUtils.isEmpty(sno)) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("send_package");
        m_data.addSno("100.7");
        m_data.put("business_type", businessType);
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        m_data.put("code", String.valueOf(code));
        m_data.put("packageInfo", data);
        m_data.put("remote", remote ? "1" : "0");
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Logs websocket_open with code 10.1, carrying only the identifying fields and the timestamp.
     */
    public static void putWebSocketOpen(String sno, String businessType, boolean is_english, String sid) {
        if (TextUtils.isEmpty(sno)) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("websocket_open");
        m_data.addSno("10.1");
        m_data.put("business_type", businessType);
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Logs websocket_hand with code 10.2, storing the long handTime as text. This method has no
     * sno check, and neither do the first-package and end-package loggers below, so systemLog is
     * called even when sno is empty or null.
     */
    public static void putWebSocketHand(String sno, String businessType, boolean is_english, long handTime, String hand, String request_id, String sid) {
        AiLogHashMap m_data = new AiLogHashMap("websocket_hand");
        m_data.addSno("10.2");
        m_data.put("business_type", businessType);
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("handTime", String.valueOf(handTime));
        m_data.put("sid", sid);
        m_data.put("websocket_hand", hand);
        m_data.put("request_id", request_id);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Logs send_first_package with code 10.3. assess_ref is included only when non-empty.
     */
    public static void putWebSocketSendFirstPackage(String sno, String businessType, boolean is_english, String assess_ref, String sid) {
        AiLogHashMap m_data = new AiLogHashMap("send_first_package");
        m_data.addSno("10.3");
        m_data.put("business_type", businessType);
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        if (!TextUtils.isEmpty(assess_ref)) {
            m_data.put("assess_ref", assess_ref);
        }
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Logs send_end_package with code 10.5, carrying only the identifying fields and the
     * timestamp.
     */
    public static void putWebSocketSendEndPackage(String sno, String businessType, boolean is_english, String sid) {
        AiLogHashMap m_data = new AiLogHashMap("send_end_package");
        m_data.addSno("10.5");
        m_data.put("business_type", businessType);
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Builds the same send_end_package 10.5 record as putWebSocketSendEndPackage, plus an
     * extra_msg field that is put unconditionally.
     */
    public static void putWebSocketSendEndPackageV2(String sno, String businessType, boolean is_english, String sid, String extra_msg) {
        AiLogHashMap m_data = new AiLogHashMap("send_end_package");
        m_data.addSno("10.5");
        m_data.put("business_type", businessType);
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        m_data.put("extra_msg", extra_msg);
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Logs websocket_close with code 10.6. The close code is stored as text, reason only when
     * non-empty, and remote as 1 or 0.
     */
    public static void putWebSocketClose(String sno, String businessType, boolean is_english, String sid, int code,
            String reason, boolean remote) {
        if (TextUtils.isEmpty(sno)) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("websocket_close");
        m_data.addSno("10.6");
        m_data.put("business_type", businessType);
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        m_data.put("code", String.valueOf(code));
        if (!TextUtils.isEmpty(reason)) {
            m_data.put("reason", reason);
        }
        m_data.put("remote", remote ? "1" : "0");
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Logs service_error with code 10.7 instead of 100.3. It adds error_no and omits
     * classify_type, baseUrl and accessKeyId. It is skipped when sno is empty or isFinish is true.
     */
    public static void putWebSocketServiceErrorOnline(String sno, String businessType, boolean is_online,
                                            boolean is_english, String error_code, String error_reason, String request_id, String sid, boolean isFinish, String error_no) {
        if (TextUtils.isEmpty(sno) || isFinish) {
            return;
        }
        int netType = NetWorkHelper.getNetWorkState(ContextManager.getContext());
        AiLogHashMap m_data = new AiLogHashMap("service_error");
        m_data.addSno("10.7");
        m_data.put("business_type", businessType);
        m_data.put("is_online", is_online ? "1" : "0");
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("error_code", error_code);
        m_data.put("error_reason", error_reason);
        m_data.put("error_no", error_no);
        m_data.put("request_id", request_id);
        m_data.put("netWorkType", String.valueOf(netType));
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Records the same fields as putWebSocketClose under the same event name websocket_close, but
     * with code 10.8, so the code is what tells the two records apart.
     */
    public static void putWebSocketCloseTimeError(String sno, String businessType, boolean is_english, String sid, int code,
            String reason, boolean remote) {
        if (TextUtils.isEmpty(sno)) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("websocket_close");
        m_data.addSno("10.8");
        m_data.put("business_type", businessType);
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        m_data.put("code", String.valueOf(code));
        if (!TextUtils.isEmpty(reason)) {
            m_data.put("reason", reason);
        }
        m_data.put("remote", remote ? "1" : "0");
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Also uses the event name websocket_close, here with code 10.9 and only the identifying
     * fields and the timestamp.
     */
    public static void putWebSocketOpenTimeSuccess(String sno, String businessType, boolean is_english, String sid) {
        if (TextUtils.isEmpty(sno)) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("websocket_close");
        m_data.addSno("10.9");
        m_data.put("business_type", businessType);
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }

    /**
     * Logs under websocket_close with code 10.10. It records audioDataCount as text, dec only when
     * non-empty, and isStopEncode as stopEncode 1 or 0.
     */
    public static void putWebSocketSendDataTimeOut(String sno, String businessType, boolean is_english, String sid, int audioDataCount, String dec, boolean isStopEncode) {
        if (TextUtils.isEmpty(sno)) {
            return;
        }
        AiLogHashMap m_data = new AiLogHashMap("websocket_close");
        m_data.addSno("10.10");
        m_data.put("business_type", businessType);
        m_data.put("is_english", is_english ? "1" : "0");
        m_data.put("sid", sid);
        m_data.put("websocket_time", String.valueOf(System.currentTimeMillis()));
        m_data.put("audioDataCount", String.valueOf(audioDataCount));
        if (!TextUtils.isEmpty(dec)) {
            m_data.put("dec", dec);
        }
        m_data.put("stopEncode", isStopEncode ? "1" : "0");
        UmsAgentManager.systemLog(
                ContextManager.getApplication().getApplicationContext(), sno, m_data.getData());
    }
}
