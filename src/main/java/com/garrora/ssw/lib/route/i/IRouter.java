package com.garrora.ssw.lib.route.i;

import android.app.Activity;

/**
 * 路由接口定义
 */
public interface IRouter {

    /**
     * 路由实现
     *
     * @param activity 当前页面
     * @param url 跳转url
     */
    void schemeTo(Activity activity,String url,String data);

    /**
     * 用于构建构建IRouter的规则
     */
    interface IFactory {

        /**
         * 构建IRouter
         *
         * @param url 跳转url
         * @return IRouter
         */
        IRouter createRouter(String url);
    }
}
