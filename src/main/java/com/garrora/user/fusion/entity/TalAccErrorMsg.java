package com.garrora.user.fusion.entity;

/**
 * Error handed to {@link com.garrora.user.fusion.http.TalAccApiCallBack#onError}: the server or
 * local error code and its message.
 */
public class TalAccErrorMsg {
    public int code;
    public String msg;

    public TalAccErrorMsg() {
    }

    public TalAccErrorMsg(int code, String msg) {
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
        return "TalAccErrorMsg{code=" + code + ", msg='" + msg + "'}";
    }
}
