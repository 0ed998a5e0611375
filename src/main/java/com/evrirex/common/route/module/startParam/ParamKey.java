package com.evrirex.common.route.module.startParam;

/** 启动模块参数key */
public class ParamKey {

    /** bundle key -json string */
    public static final String EXTRAKEY_JSONPARAM = "extrakey_jsonparam";

    /** bundle key -json string */
    public static final String EXTRAKEY_SUB_JSONPARAM = "extrakey_sub_jsonparam";

    /** bundle key -json string 通用网页带回传参 */
    public static final String EXTRAKEY_CALLAVACK_JSONPARAM = "extrakey_callback_jsonparam";

    /** bundle key -object */
    public static final String EXTRAKEY_OBJECTPARAM = "extrakey_objectparam";

    /**
     * 通用网页请求标题参数key
     */
    public static final String EXTRAKEY_BROWSERTITLE = "title";

}
