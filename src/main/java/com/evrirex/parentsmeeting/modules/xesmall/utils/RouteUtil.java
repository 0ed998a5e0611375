/*
 * Opens a jump link from an activity. In-app scheme links go to JumpBll, http(s) links open in the
 * browser module, and any other link is ignored.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.JumpBll;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.framework.utils.InterceptFastClickSingleton;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

public class RouteUtil {

    public static void jumpScheme(Activity activity, String jumpUrl) {
        // A repeated tap caught by the shared fast-click guard (argument 800) aborts before any
        // other check.
        if (InterceptFastClickSingleton.getInstance().isFastClick(800)) {
            return;
        }
        if (activity != null && !TextUtils.isEmpty(jumpUrl)) {
            // Trimmed first so that leading spaces don't defeat the scheme check or the http
            // prefix check.
            jumpUrl = jumpUrl.trim();
            if (AppSchemeInfo.isAppScheme(jumpUrl)) {
                Uri uri = Uri.parse(jumpUrl);
                JumpBll.getInstance(BaseApplication.getContext()).startMoudle(uri);
            } else if (jumpUrl.startsWith("http")) {
                Bundle bundleData = new Bundle();
                bundleData.putString("url", jumpUrl);
                EvriRexRouter.startModule(activity, "/module/Browser", bundleData);
            }
        }
    }
}
