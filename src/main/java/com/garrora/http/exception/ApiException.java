/*
 * Unchecked exception for API failures. Besides the usual message and cause, it carries a server
 * error code, a separate log message and an error reason.
 */
package com.garrora.http.exception;

import android.text.TextUtils;

public class ApiException extends RuntimeException {
    private int code;//服务器返回错误码
    private String logMsg;//自己定义的错误信息
    private String errorReason;

    public ApiException(String error, int code) {
        super(error);
        this.code = code;
    }

    public ApiException(String error, int code, String logMsg) {
        super(error);
        this.code = code;
        this.logMsg = logMsg;
    }

    public ApiException(String error, int code, String logMsg, String errorReason) {
        super(error);
        this.code = code;
        this.logMsg = logMsg;
        this.errorReason = errorReason;
    }

    public ApiException(String error, int code, Throwable cause) {
        super(error, cause);
        this.code = code;
    }

    /**
     * Constructors without a code argument leave code at 0.
     */
    public ApiException(Throwable cause) {
        super(cause);
    }

    public ApiException(String error, Throwable cause) {
        super(error, cause);
    }

    public int getCode() {
        return code;
    }

    public String getLogMsg() {
        // Never returns null, so callers can concatenate it directly.
        return TextUtils.isEmpty(logMsg) ? "" : logMsg;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
