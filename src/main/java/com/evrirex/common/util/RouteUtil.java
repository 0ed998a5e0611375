/*
 * Opens an in-app page or a web page from a URL string, ignoring taps that come too close
 * together.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

public class RouteUtil {
    public static void jumpScheme(Context mContext, String url) {
        // Calls less than 800 ms after the previous one are ignored.
        if (InterceptFastClickSingleton.getInstance().isFastClick(800)) {
            return;
        }
        if (mContext == null || TextUtils.isEmpty(url)) {
            return;
        }
        url = url.trim();
        // URLs with the app's own scheme go to JumpBll, which receives the application context,
        // not the caller's. Any other scheme is ignored.
        if (url.startsWith("xeswangxiao://")) {
            Uri uri = Uri.parse(url);
            JumpBll jumpBll = JumpBll.getInstance(BaseApplication.getContext());
            jumpBll.startMoudle(uri);
        } else if (url.startsWith("http")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
        }
    }
}
