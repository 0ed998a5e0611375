/*
 * Route path strings for common pages, parental supervision settings, anti-addiction settings and
 * the router's path-replace service. Interface fields are implicitly static final compile-time
 * constants, so callers inline them. Changing a value needs those callers rebuilt.
 */
package com.evrirex.lib.xesrouter.path;

/**
 * The parental supervision and anti-addiction paths sit under /contentbase, not under
 * MODULE_COMMON's /common prefix.
 */
public interface CommonRoute {

    /**
     * This path uses the /xescommon prefix rather than MODULE_COMMON.
     */
    String PRIVACY_ACTIVITY = "/xescommon/privacy";
    /**
     * 通用业务相关模块
     */
    String MODULE_COMMON = "/common";
    //身份提醒页面
    String ROLE_WARNING_ACTIVITY = "/common/rolewarning/xrsmodule";
    //预览页面
    String IMAGE_PREVIEW_ACTIVITY = "/common/imagepreview";

    /**
     * 监护人模式设置页面-家长时间管理
     */
    String PARENTAL_SUPERVISION_MODE_ACTIVITY = "/contentbase/ParentalSupervisionModelActivity/xrsmodule";
    /**
     * 监护人模式设置页面-确认密码启用
     */
    String PARENTAL_SUPERVISION_PASSWORD_ACTIVITY = "/contentbase/ParentalSupervisionPasswordActivity/xrsmodule";

    /**
     * 防沉迷
     */
    String SWITCH_MODE_ACTIVITY = "/contentbase/antiAddiction/settings/xrsmodule";

    //-------------------------------------- 路由服务 -------------------------------------------

    /**
     * 路由替换服务
     */
    String XES_PATH_REPLACE_SERVICE = "/evrirex/xesrouter";
}
