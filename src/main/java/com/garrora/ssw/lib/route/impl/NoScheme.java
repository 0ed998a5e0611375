/*
 * Fallback router for urls with no registered class; it ignores all arguments and shows a short
 * centered toast asking the user to upgrade.
 */
package com.garrora.ssw.lib.route.impl;

import android.app.Activity;

import com.garrora.ssw.lib.route.i.IRouter;
import com.garrora.tiku.utils.ToastUtils;

/**
 * 未找到对应的跳转类
 *
 */
public class NoScheme implements IRouter {

    @Override
    public void schemeTo(Activity activity, String url,String data) {
        ToastUtils.showCenterShort("当前版本不支持跳转，请升级到最新版本");
    }
}
