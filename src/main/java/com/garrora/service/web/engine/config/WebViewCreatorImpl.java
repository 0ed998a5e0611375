/*
 * Chooses the engine for a new web view: TWebView unless the x5 SDK is compiled in and either the
 * device rule or the configured core plus the URL select X5WebView.
 */
package com.garrora.service.web.engine.config;

import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.TWebView;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.engine.tool.WebLog;
import com.garrora.service.web.util.JSUtils;
import com.garrora.service.web.x5.X5Utils;
import com.garrora.service.web.x5.X5WebView;
import com.garrora.tiku.utils.RomUtil;

public class WebViewCreatorImpl implements WebViewCreator{

    @Override
    public IWebView create(FragmentActivity fragmentActivity, ViewGroup parent, String url) {
        if (!X5Utils.isCompileX5()) {
            return new TWebView(fragmentActivity,parent,url);
        }
        // Device rule runs before the configured core: when RomUtil.isOppo or isVivo is true on
        // API 24 through 27, for example API 26, X5WebView is returned even if webCore is
        // "native".
        if (((RomUtil.isOppo() || RomUtil.isVivo()) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
            return new X5WebView(fragmentActivity,parent,url);
        }
        String webCore = ConfigProvider.getInstance().getWebCore();
        WebLog.d("TtSy","webCore:"+ webCore);
        // Null, empty or "native" webCore keeps TWebView; any other value lets JSUtils.isX5WebView
        // decide by URL.
        if (TextUtils.isEmpty(webCore) || TextUtils.equals("native",webCore)) {
            return new TWebView(fragmentActivity,parent,url);
        }
        if (JSUtils.isX5WebView(url)) {
            return new X5WebView(fragmentActivity,parent,url);
        }
        return new TWebView(fragmentActivity,parent,url);
    }
}
