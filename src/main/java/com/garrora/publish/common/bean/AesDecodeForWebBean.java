package com.garrora.publish.common.bean;

/**
 * @Name: AesDecodeForWebBean
 * @Description 安全文件 web加密解密
 */
public class AesDecodeForWebBean {

    /**
     * The only field, carrying the string for the web encryption exchange.
     */
    public String value;


}
