package com.evrirex.common.route.module.moduleInterface;

// 拦截器
public interface ActivityInterceptor {

    /** 页面是否需要登陆 */
    boolean needLogin();

    /** 页面是否需要检测手势 */
    boolean needGesture();

    /** 页面是否需要网络 */
    boolean needNetwork();
}
