package com.evrirex.lib.xesrouter.route.module.entity;

import java.io.Serializable;

/**
 * 模块名称
 */
public class ModuleName implements Serializable {

    /**
     * WALLET_HOME has the same value as HOME ("HOME"), so a lookup by name cannot tell them apart.
     * WALLET_HOME_LABEL and WALLET_MAIN_LABEL also share one label. ACTIVITY is matched exactly in
     * Module, while PLUGIN is matched ignoring case in ModuleData.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主页模块
     */
    public static final String HOME = "HOME";

    /**
     * 主页名称
     */
    public static final String HOME_LABEL = "主页";

    /**
     * 注册模块
     */
    public static final String REGISTJD = "REGISTJD";

    /**
     * 注册名称
     */
    public static final String REGISTJD_LABEL = "注册";

    /**
     * 登陆模块
     */
    public static final String LOGIN = "LOGIN";

    /**
     * 登陆名称
     */
    public static final String LOGIN_LABEL = "登录";

    /**
     * 登陆路由
     */
    public static final String LOGIN_ARouteTag = "/login/Login";

    /**
     * 启动页模块
     */
    public static final String SPLASH = "SPLASH";

    /**
     * 启动页名称
     */
    public static final String SPLASH_LABEL = "启动页";

    /**
     * 活动模块
     */
    public static final String ACTIVITY = "ACTIVITY";

    /**
     * 活动名称
     */
    public static final String ACTIVITY_LABEL = "活动";

    /**
     * 营销模块
     */
    public static final String INNER_INFO = "INNERINFO";

    /**
     * 营销名称
     */
    public static final String INNER_INFO_LABEL = "营销监控信息";

    /**
     * 消息模块
     */
    public static final String MESSAGE = "MESSAGE";

    /**
     * 消息名称
     */
    public static final String MESSAGE_LABEL = "消息";

    /**
     * 插件模块
     */
    public static final String PLUGIN = "PLUGIN";

    /**
     * 插件名称
     */
    public static final String PLUGIN_LABEL = "插件";

    /**
     * 浏览器模块
     */
    public static final String BROWSER = "BROWSER";

    /**
     * 浏览器名称
     */
    public static final String BROWSER_LABEL = "浏览器";

    /**
     * 钱包主页模块
     */
    public static final String WALLET_HOME = "HOME";

    /**
     * 钱包主页名称
     */
    public static final String WALLET_HOME_LABEL = "主界面";

    /**
     * 钱包主界面模块
     */
    public static final String WALLET_MAIN = "WALLETMAIN";

    /**
     * 钱包主界面名称
     */
    public static final String WALLET_MAIN_LABEL = "主界面";

    /**
     * 补丁模块
     */
    public static final String PATCH = "PATCH";

    /**
     * 模块模块
     */
    public static final String MODULE = "MODULE";

    /**
     * Guide
     */
    public static final String GUIDE = "GUIDE";

    /**
     * None
     */
    public static final String NONE = "NONE";

    /**
     * 权限管理模块
     */
    public static final String PERMISSION_MANAGER = "PERMISSION_MANAGER";

    /**
     * 权限管理名称
     */
    public static final String PERMISSION_MANAGER_LABEL = "权限管理";

}
