/*
 * Forwards each page and error event to the WebAliLog that ConfigProvider holds at call time, so a
 * logger set or replaced later still takes effect; with none set, events are dropped.
 */
package com.garrora.service.web.engine.tool;

import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.config.WebAliLog;

public class WebClientHelp implements WebAliLog {
    @Override
    public void onPageStarted(String url) {
        // Looked up on every call rather than cached.
        WebAliLog webAliLog = ConfigProvider.getInstance().getWebAliLog();
        if (null != webAliLog) {
            webAliLog.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(String url) {
        WebAliLog webAliLog = ConfigProvider.getInstance().getWebAliLog();
        if (null != webAliLog) {
            webAliLog.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedHttpError(String url, int errCode, String desp) {
        WebAliLog webAliLog = ConfigProvider.getInstance().getWebAliLog();
        if (null != webAliLog) {
            webAliLog.onReceivedHttpError(url, errCode, desp);
        }
    }

    @Override
    public void onReceivedError(String url, int errCode, String desp) {
        WebAliLog webAliLog = ConfigProvider.getInstance().getWebAliLog();
        if (null != webAliLog) {
            webAliLog.onReceivedError(url, errCode, desp);
        }
    }

    @Override
    public boolean onReceivedSslError(String url, int errCode, String desp) {
        // Without a logger the result is false; otherwise the caller gets whatever the configured
        // logger returns.
        WebAliLog webAliLog = ConfigProvider.getInstance().getWebAliLog();
        if (null != webAliLog) {
            return webAliLog.onReceivedSslError(url, errCode, desp);
        } else {
            return false;
        }
    }
}
