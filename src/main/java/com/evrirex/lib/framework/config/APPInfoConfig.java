package com.evrirex.lib.framework.config;

/**
 * 业务线 id 与各业务线 WebView UA 标识
 */
public class APPInfoConfig {
    /** 网校 */
    public static final String WX_APPID = "10";
    /** 高中 */
    public static final String HIGHSCHOOL_APPID = "20";
    /** 学科 */
    public static final String SUBJECT_APPID = "30";

    public static final String WX_WEBUA = "xesApp";
    public static final String HIGHSHOOL_WEBUA = "xesHsApp";
    public static final String SUBJECT_WEBUA = "xesSubjectApp";
}
