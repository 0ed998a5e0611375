package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 注销账号的结果：成功为 code "0"，失败带请求异常的 code 与 message
 */
public class LogOffModel implements Serializable {
    private String code;
    private String message;

    public LogOffModel(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
