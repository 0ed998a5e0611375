/*
 * Supplies the URL test that ReadPartnerWebView gives its course cache: ignoreIntercept returns
 * true only for a non-null URL whose path ends in "mp4" and whose query contains "snapshot", such
 * as "/clip.mp4?snapshot=1".
 */
package com.evrirex.parentsmeeting.modules.readpartner.webview;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware.ICustomIntercept;

import java.net.URL;

public class ReadPartnerCustomIntercept implements ICustomIntercept {
    @Override
    public boolean ignoreIntercept(URL url) {
        if (url != null) {
            String path = url.getPath();
            String query = url.getQuery();
            return !TextUtils.isEmpty(path) && path.endsWith("mp4") && !TextUtils.isEmpty(query) && query.contains("snapshot");
        }
        return false;
    }
}
