/*
 * Moves cookies between the app and the web view cookie store from com.tencent.smtt.sdk.
 * syncToNative reads the store for a URL and gives a callback only the requested keys as a map.
 * syncToWeb clears the whole store, then writes back the URL's previous cookies merged with the
 * given ones, plus stu_id and is_app when a user id is known. syncWebLogin builds the wx token
 * cookie, pushes it through syncToWeb to the configured host, and reports the host's resulting
 * cookie, token masked, as a debug event. Each method calls CookieSyncManager.createInstance
 * before it touches the store.
 */
package com.evrirex.common.network.cookie;

import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieSyncManager;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.UserBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理主域名下的cookie
 */
public class CookieManager {

    /**
     * Web 向 Native 同步的 cookie
     */
    public static void syncToNative(String url, CookieCallback callback, String... keys) {
        CookieSyncManager.createInstance(BaseApplication.getContext());
        String cookie = com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(url);
        CookieBuilder builder = null;
        if (!TextUtils.isEmpty(cookie)) {
            Map<String, String> cookies = CookieBuilder.parseCookies(cookie);
            // With no keys, builder stays null, so the callback receives an empty map even when
            // the store has cookies.
            if (keys != null && keys.length > 0) {
                builder = new CookieBuilder();
                for (String key : keys) {
                    if (cookies.containsKey(key)) {
                        builder.append(key, cookies.get(key));
                    }
                }
                // flush drops the trailing ';'. For keys ("a", "b") and a stored "a=1; c=3", the
                // string becomes "a=1" and the callback gets {a=1}.
                builder.flush();
            }
        }
        String cookieStr = builder != null ? builder.toString() : "";
        if (callback != null) {
            // The callback runs synchronously, before this method returns, and its map is never
            // null.
            callback.callback(CookieBuilder.parseCookies(cookieStr));
        }
    }

    /**
     * 同步 cookie 给 web 页面，用于 web 登录态的自动登录
     */
    public static void syncWebLogin(String url) {
        final String talToken = UserBll.getInstance().getTalToken();
        CookieBuilder builder = new CookieBuilder();
        // A missing token still writes wx with an empty value, so the merge in syncToWeb
        // overwrites any wx value read back from the store.
        builder.append(CookieConfig.COOKIE_KEY_WX, TextUtils.isEmpty(talToken) ? "" : talToken);
        builder.flush();

        // The cookie goes to the configured host, not to url; url is only recorded in the report
        // below.
        syncToWeb(CookieConfig.COOKIE_XES_HOST, builder.toString());

        /**
         * 内嵌页面登录态同步后,取到的url cookie不对的监控
         */
        Map<String, String> map = new HashMap<>();
        // The token is masked, as is its value in the cookie below, so it does not end up in the
        // debug log.
        map.put(CookieConfig.COOKIE_KEY_WX, TextUtils.isEmpty(talToken) ? talToken : "***");
        map.put("url", url);
        // This is read after the sync, so the report shows what the store actually holds for the
        // host, with the token's value masked.
        String urlCookie = com.tencent.smtt.sdk.CookieManager.getInstance().getCookie(CookieConfig.COOKIE_XES_HOST);
        if (urlCookie != null) {
            // Replaces only the value of a wx pair at the start or after ';' and spaces. "wx=abc;
            // stu_id=7" becomes "wx=***; stu_id=7", while a key such as "xwx" is left as it is.
            urlCookie = urlCookie.replaceAll("(^|;\\s*)" + CookieConfig.COOKIE_KEY_WX + "=[^;]*",
                    "$1" + CookieConfig.COOKIE_KEY_WX + "=***");
        }
        map.put("url_cookie", urlCookie);
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(),
                CookieConfig.DEBUG_SYNC_COOKIE, map);
    }

    /**
     * Native 向 Web 同步的 cookie
     */
    public static void syncToWeb(String url, String cookie) {
        CookieSyncManager.createInstance(BaseApplication.getContext());
        com.tencent.smtt.sdk.CookieManager mCookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        // Read before removeAllCookie, because that call wipes every cookie in the store, not just
        // this url's; only this url's cookies are written back.
        String oldCookie = mCookieManager.getCookie(url);
        removeAllCookie();
        String userId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        CookieBuilder mBuilder = new CookieBuilder();
        CookieBuilder mBuilderAppFlag = new CookieBuilder();
        // stu_id and is_app=true are added only for a non-empty user id. These two builders are
        // not flushed, so each string keeps its trailing ';', as in "stu_id=7;".
        if (!TextUtils.isEmpty(userId)) {
            mBuilder.append(CookieConfig.COOKIE_KEY_STUID, userId);
            mBuilderAppFlag.append(CookieConfig.COOKIE_KEY_ISAPP, "true");
        }
        if (TextUtils.isEmpty(oldCookie)) {
            // With nothing stored before, the given string is set in a single call.
            mCookieManager.setCookie(url, cookie);
            if (!TextUtils.isEmpty(userId)) {
                mCookieManager.setCookie(url, mBuilder.toString());
                mCookieManager.setCookie(url, mBuilderAppFlag.toString());
            }
            mCookieManager.flush();
        } else {
            // Despite the names, newCookieParser holds the previous cookies and oldCookieParser
            // the given ones. Copying the given ones over means a key present in both takes the
            // given value: old "a=1; b=2" with given "b=9" yields a=1 and b=9.
            Map<String, String> newCookieParser = CookieBuilder.parseCookies(oldCookie);
            Map<String, String> oldCookieParser = CookieBuilder.parseCookies(cookie);
            for (Map.Entry<String, String> entry : oldCookieParser.entrySet()) {
                newCookieParser.put(entry.getKey(), entry.getValue());
            }
            // Pairs are written one setCookie call each, in HashMap iteration order, which is
            // unspecified.
            for (Map.Entry<String, String> entry : newCookieParser.entrySet()) {
                CookieBuilder builder = new CookieBuilder();
                builder.append(entry.getKey(), entry.getValue());
                builder.flush();
                mCookieManager.setCookie(url, builder.toString());
            }
            if (!TextUtils.isEmpty(userId)) {
                mCookieManager.setCookie(url, mBuilder.toString());
                mCookieManager.setCookie(url, mBuilderAppFlag.toString());
            }
            mCookieManager.flush();
        }
    }

    /**
     * Clears every cookie for all hosts, then flushes; syncToWeb calls this before it rewrites the
     * url's cookies.
     */
    public static void removeAllCookie() {
        CookieSyncManager.createInstance(BaseApplication.getContext());
        com.tencent.smtt.sdk.CookieManager mCookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
        mCookieManager.removeAllCookie();
        mCookieManager.flush();
    }

    /**
     * Receives syncToNative's filtered cookies; the map may be empty.
     */
    public interface CookieCallback {
        void callback(Map<String, String> map);
    }

}
