/*
 * Reports web page load events through WebCompat. The first load of each new URL is bracketed by a
 * named timer, and HTTP, general and SSL errors are logged as tagged maps.
 */
package com.garrora.ssw.lib.web.impl;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.config.WebAliLog;
import com.garrora.ssw.lib.net.dns.WebExt;

public class WebAliLogImpl implements WebAliLog {
    /**
     * lastUrl and isFirstLoad pair each timer end with one start. For example, start A then finish
     * A ends the timer; starting A again changes nothing, so the next finish is skipped.
     */
    private String lastUrl;
    private boolean isFirstLoad;

    @Override
    public void onPageStarted(String url) {
        if (!TextUtils.equals(lastUrl, url)) {
            lastUrl = url;
            isFirstLoad = true;
            WebCompat.startTimer("h5_load_duration");
        }
    }

    @Override
    public void onPageFinished(String s) {
        if (!isFirstLoad) {
            return;
        }
        isFirstLoad = false;
        WebCompat.endTimer("h5_load_duration", "url", s);

    }

    @Override
    public void onReceivedHttpError(String s, int i, String s1) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("errorCode", i);
        map.put("errorMsg", s1);
        map.put("url", s);
        WebCompat.logInfo("h5_load_resource_error", map);
    }

    @Override
    public void onReceivedError(String s, int i, String s1) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("errorCode", i);
        map.put("errorMsg", s1);
        map.put("url", s);
        WebCompat.logInfo("h5_load_error", map);
    }

    @Override
    public boolean onReceivedSslError(String s, int i, String s1) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("errorCode", i);
        map.put("url", s);
        WebCompat.logInfo("h5_load_ssl_error", map);
        // The result is the web debug flag from ConfigProvider, read after logging and after
        // WebExt is told of the SSL error.
        boolean webDebug = ConfigProvider.getInstance().isWebDebug();

        WebExt.INSTANCE.onReceivedSslError();
        return webDebug;
    }
}
