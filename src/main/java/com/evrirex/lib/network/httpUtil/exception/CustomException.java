package com.evrirex.lib.network.httpUtil.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 网络访问中的异常，按原因归为错误码：
 * 0 其他未知异常, -1 网络未开启, -2 DNS解析异常, -3 网络超时, -4 证书错误, -5 服务异常, -6 未找到服务,
 * 1 数据为空, 2 数据格式错误
 */
public class CustomException extends Exception {

    public static final int UNKNOWN = 0;
    public static final int NETWORK_OFF = -1;
    public static final int DNS_ERROR = -2;
    public static final int TIMEOUT = -3;
    public static final int SSL_ERROR = -4;
    public static final int SERVER_ERROR = -5;
    public static final int NOT_FOUND = -6;
    public static final int EMPTY_DATA = 1;
    public static final int PARSE_ERROR = 2;

    private final int code;

    public CustomException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CustomException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 把请求中抛出的异常归类
     */
    public static CustomException from(Throwable e) {
        if (e instanceof CustomException) {
            return (CustomException) e;
        }
        if (e instanceof UnknownHostException) {
            return new CustomException(DNS_ERROR, "DNS解析异常", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new CustomException(TIMEOUT, "网络超时", e);
        }
        if (e instanceof ConnectException) {
            return new CustomException(NETWORK_OFF, "网络未开启", e);
        }
        if (e instanceof SSLException) {
            return new CustomException(SSL_ERROR, "证书错误", e);
        }
        if (e instanceof HttpException) {
            int httpCode = ((HttpException) e).code();
            if (httpCode == 404) {
                return new CustomException(NOT_FOUND, "未找到服务", e);
            }
            return new CustomException(SERVER_ERROR, "服务异常", e);
        }
        if (e instanceof JsonParseException) {
            return new CustomException(PARSE_ERROR, "数据格式错误", e);
        }
        if (e instanceof NullPointerException) {
            return new CustomException(EMPTY_DATA, "数据为空", e);
        }
        return new CustomException(UNKNOWN, e == null ? "其他未知异常" : String.valueOf(e.getMessage()), e);
    }
}
