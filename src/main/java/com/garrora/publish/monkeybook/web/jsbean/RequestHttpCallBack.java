package com.garrora.publish.monkeybook.web.jsbean;

import java.io.Serializable;

/**
 * 端上代 js 请求数据的结果：code "0" 成功，msg 说明，param 为返回的数据（json 字符串）
 */
public class RequestHttpCallBack implements Serializable {
    public String code;
    public String msg;
    public String param;
}
