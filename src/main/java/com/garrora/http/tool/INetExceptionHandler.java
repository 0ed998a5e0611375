/*
 * Maps any Throwable from a request to a NetThrowable; the constants name HTTP status codes from
 * 400 to 504 for implementations to compare against.
 */
package com.garrora.http.tool;

import com.garrora.http.exception.NetThrowable;

/**
 * 根据网络错误等进行统一处理的一个类
 */
public interface INetExceptionHandler {
    public int UNAUTHORIZED = 401;
    public int FORBIDDEN = 403;
    public int NOT_FOUND = 404;
    public int REQUEST_TIMEOUT = 408;
    public int INTERNAL_SERVER_ERROR = 500;
    public int BAD_GATEWAY = 502;
    public int SERVICE_UNAVAILABLE = 503;
    public int GATEWAY_TIMEOUT = 504;
    public int ERROR_400 = 400;

    NetThrowable handleException(Throwable throwable);
}
