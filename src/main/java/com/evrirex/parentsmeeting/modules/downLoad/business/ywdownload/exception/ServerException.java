package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.exception;

/**
 * 服务器返回的业务错误：code 是业务码，message 是服务器给的错误信息
 */
public class ServerException extends Exception {
    public int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
