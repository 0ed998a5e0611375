package com.evrirex.lib.network.httpUtil.exception;

/**
 * 交给业务层的网络错误：错误码与说明
 */
public class NetError {
    private int code;
    private String msg;

    public NetError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "NetError{code=" + code + ", msg='" + msg + "'}";
    }
}
