/*
 * Defines the integer result codes that OSSManagerImpl passes to OSSUploadCallback, and the
 * substrings it looks for in service error codes to decide that credentials are invalid or
 * expired. OssHelper evicts cached credentials on CODE_TOKEN_INVALID.
 */
package com.garrora.tiku.oss.base;

/**
 * OSS 状态码定义
 */
public class OSSStatus {
    // token过期
    public static final int CODE_TOKEN_INVALID = 1;
    // oss请求失败
    public static final int CODE_UPLOAD_FAILED = 3;
    // 其他
    public static final int CODE_UPLOAD_FAILED_OTHER = 6;
    // 网络连接超时
    public static final int CODE_NET_FAILED = 4;
    // 网络缓慢
    public static final int CODE_NET_SLOW = 5;


    // token过期相关错误码
    public static final String CODE_403 = "403";
    public static final String CODE_SECURITY_TOKEN_EXPIRED = "SecurityTokenExpired";
    public static final String CODE_INVALID_ACCESS_KEY_ID = "InvalidAccessKeyId";
}
