/*
 * Route path strings for the home module. These cover the splash screen, the home page and three
 * WeChat-related pages, all under the /home prefix.
 */
package com.evrirex.lib.xesrouter.path.bisinessbase;

public interface HomeRoute {

    /**
     * 首页模块
     */
    String HOME_MODULE = "/home";
    // Splash
    String SPLASH_ACTIVITY = "/home/splash";
    String HOME_V2ACTIVITY = "/home/Home";

    /**
     * These three constants use mixed-case names, unlike the other fields.
     */
    String AddTeacherWechatActivity = "/home/AddTeacherWechat/xrsmodule";
    String ResourceAddWechatActivity = "/home/ResourceAddWechatActivity/xrsmodule";
    String WechatCustomerServiceActivity = "/home/WechatCustomerServiceActivity/xrsmodule";
}
