package com.garrora.publish.common.network.rxjava;

/**
 * 请求失败：code 为错误码；hasShowToken 表示已经统一提示/处理过（如登录失效），
 * httpError 表示 HTTP 层或网络错误（不是业务码错误）
 */
public class BookException extends Exception {
    private final String code;
    private boolean hasShowToken;
    private boolean httpError;

    public BookException(String code, String message) {
        super(message);
        this.code = code;
    }

    public BookException(String code, String message, boolean hasShowToken, boolean httpError) {
        super(message);
        this.code = code;
        this.hasShowToken = hasShowToken;
        this.httpError = httpError;
    }

    public String getCode() {
        return code;
    }

    public boolean isHasShowToken() {
        return hasShowToken;
    }

    public boolean isHttpError() {
        return httpError;
    }

    @Override
    public String toString() {
        return "BookException{code='" + code + "', message='" + getMessage()
                + "', hasShowToken=" + hasShowToken + ", httpError=" + httpError + '}';
    }
}
