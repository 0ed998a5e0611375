/*
 * Opens the url as a web page through SSWJump, forwarding the extra data only when it is non-empty
 * and does not start with "{".
 */
package com.garrora.ssw.lib.route.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.garrora.ssw.lib.route.SSWJump;
import com.garrora.ssw.lib.route.i.IRouter;

/**
 * h5页面
 */
public class WebPageRouter implements IRouter {

    @Override
    public void schemeTo(Activity activity, String url, String data) {
        if (TextUtils.isEmpty(data) || data.startsWith("{")) {
            SSWJump.openWebPage(activity,url);
        } else {
            SSWJump.openWebPage(activity,url,false,data);
        }
    }
}
