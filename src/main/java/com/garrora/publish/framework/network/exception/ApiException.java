package com.garrora.publish.framework.network.exception;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 网络异常归类：HTTP 错误、业务错误码、无网络
 */
public class ApiException {
    public static final int NO_NET_CODE = -1;
    public static final int UNKNOWN_CODE = -2;

    /**
     * HTTP 层错误（非 2xx，或请求/解析失败）
     */
    public static class HttpThrowable extends Exception {
        private final int code;

        public HttpThrowable(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 接口返回了非成功的业务码
     */
    public static class ResponseThrowable extends Exception {
        private final int code;

        public ResponseThrowable(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 网络不通、超时
     */
    public static class NoNetConnectThrowable extends Exception {
        private final int code;

        public NoNetConnectThrowable(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 把任意异常归为以上三类之一
     */
    public static Throwable handleException(Throwable e) {
        if (e instanceof HttpThrowable || e instanceof ResponseThrowable || e instanceof NoNetConnectThrowable) {
            return e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new HttpThrowable(httpException.code(), httpException.message());
        }
        if (e instanceof IOException) {
            return new NoNetConnectThrowable(NO_NET_CODE, "网络连接失败，请检查网络");
        }
        return new HttpThrowable(UNKNOWN_CODE, e == null ? "" : String.valueOf(e.getMessage()));
    }
}
