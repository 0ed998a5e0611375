/*
 * Opens the player page with the "data" query parameter of the url; the separate data argument is
 * not consulted.
 */
package com.garrora.ssw.lib.route.impl;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.garrora.ssw.lib.route.SSWJump;
import com.garrora.ssw.lib.route.i.IRouter;
import com.garrora.tiku.utils.ToastUtils;

/**
 * 播放页
 */
public class PlayerPageRouter implements IRouter {

    @Override
    public void schemeTo(Activity activity, String url, String data) {
        Uri uri = Uri.parse(url);
        String data1 = uri.getQueryParameter("data");
        // A missing or empty parameter shows a parameter-error toast, and no page opens.
        if (TextUtils.isEmpty(data1)) {
            ToastUtils.showCenterShort("参数错误");
            return;
        }
        SSWJump.openPlayerPage(activity,data1);
    }
}
