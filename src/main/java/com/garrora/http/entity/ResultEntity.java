/*
 * Generic response envelope for a server reply, holding the payload in data plus error fields, a
 * server time and a trace id. isSuccess decides the outcome from error_reason when it is set, and
 * from error_code otherwise.
 */
package com.garrora.http.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ResultEntity<T> implements Serializable {

    private String error_reason;
    private String error_msg;

    private long server_time;
    //跟踪唯一id
    private String trace_id;

    private int data_type;

    private int error_code;

    public String getError_msg() {
        // A null or empty message falls back to a fixed text, so callers never get an empty one.
        if (TextUtils.isEmpty(error_msg)) {
            return "数据错误";
        }
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setError_reason(String reason) {
        error_reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int code) {
        this.error_code = code;
    }

    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // A non-empty reason overrides the code, so reason fail with code 0 is a failure.
        if (!TextUtils.isEmpty(error_reason)) {
            return isSuccess(error_reason);
        }
        // Both 0 and 200 count as success.
        return error_code == 0 || error_code == 200;
    }

    public long getServerTime() {
        return server_time;
    }

    public String getTraceId() {
        // Missing or empty ids come back as the string -1.
        return TextUtils.isEmpty(trace_id) ? "-1" : trace_id;
    }

    public static boolean isSuccess(String error_reason) {
        // Exact, case-sensitive comparison, so Success does not match.
        return TextUtils.equals(error_reason, "success");
    }

    public String getError_reason() {
        return error_reason;
    }
}
