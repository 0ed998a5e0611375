package com.garrora.user.device.http;

/**
 * HTTP status and body text of one request (or a local error code and message).
 */
public class TalHttpResponse {
    private final int code;
    private final String result;

    public TalHttpResponse(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
