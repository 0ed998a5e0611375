package com.evrirex.lib.framework;

/**
 * 一次请求的结果。code：0 成功，2 需要短信验证，其它正数为校验失败，负数为失败。
 * 有 exception 时表示内部出错（网络、解析等），不是服务端给出的结果。
 */
public class Result<DataType> {
    /** 结果来源 */
    public int sourceType;
    public int code;
    public String message;
    public DataType obj;
    public Throwable exception;

    public Result() {
    }

    public Result(int errorCode) {
        this.code = errorCode;
    }

    public Result(int sourceType, int errorCode, String errorDetail) {
        this.sourceType = sourceType;
        this.code = errorCode;
        this.message = errorDetail;
    }

    public Result(int sourceType, int errorCode, Throwable errorException) {
        this.sourceType = sourceType;
        this.code = errorCode;
        this.exception = errorException;
        this.message = errorException != null ? errorException.getMessage() : null;
    }

    /**
     * 是否内部出错
     */
    public boolean existInternalError() {
        return exception != null;
    }
}
