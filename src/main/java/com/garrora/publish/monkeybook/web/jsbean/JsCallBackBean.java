package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * native 回给 js 的通用结果：code "0" 成功、其他失败，msg 为说明
 */
public class JsCallBackBean implements Serializable {

    private String code;
    private String msg;

    public JsCallBackBean() {
    }

    public JsCallBackBean(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
