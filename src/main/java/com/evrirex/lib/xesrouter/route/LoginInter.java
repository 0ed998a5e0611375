package com.evrirex.lib.xesrouter.route;

import android.app.Activity;

/**
 * 需要登录的路由跳转前的登录检查
 */
public interface LoginInter {
    /**
     * @return 已登录时为 true，可以继续跳转；未登录时发起登录并返回 false
     */
    boolean login(Activity activity, String path);
}
