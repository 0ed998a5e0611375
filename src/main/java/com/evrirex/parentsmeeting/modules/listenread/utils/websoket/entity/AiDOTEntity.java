package com.evrirex.parentsmeeting.modules.listenread.utils.websoket.entity;

/**
 * A message of the speech-scoring service: code 0 is fine, any other code an error with its text
 * (-302: no voice heard, -1: the connection is lost).
 */
public class AiDOTEntity {
    private int code;
    private String msg;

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
}
