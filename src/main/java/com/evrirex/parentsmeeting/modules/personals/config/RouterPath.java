package com.evrirex.parentsmeeting.modules.personals.config;

/**
 * 路由元信息的主入口
 */
public class RouterPath {
    /**浏览器
     */
    public static final String PATH_TO_BROWSER = "/module/Browser";
}
