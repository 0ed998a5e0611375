/*
 * Decides whether the embedded browser may load a URL, judging by its scheme and host.
 * isInterceptToastUrl is the gate. It rejects plain http first, then any https host that matches
 * neither the built-in WHITE_HOST list nor the server-sent "wh" JSON array. A rejection shows a
 * toast and writes a warning log. In DEBUG builds both checks pass. isAutoLogin and checkBlack
 * match a URL's host against stored lists from WHostsHelper, which fall back to built-in defaults,
 * and all host matching except the blacklist goes through isHostOfDomain, which respects
 * domain-label boundaries.
 */
package com.evrirex.parentsmeeting.module.browser.business;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.common.base.BaseBll;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.module.browser.Utils.BrowserLog;
import com.evrirex.parentsmeeting.module.browser.config.XesBrowseCofing;
import com.evrirex.parentsmeeting.module.browser.http.BrowserHttpManager;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONArray;

public class BrowserBll extends BaseBll {
    protected BrowserHttpManager mHttpManager;

    public BrowserBll(Context activity) {
        super(activity);
        mHttpManager = new BrowserHttpManager(mContext);
    }

    /**
     * 返回url中包含的自动登录域名，没有则返回空字符串
     */
    public static String isAutoLogin(String sourceURL) {
        if (TextUtils.isEmpty(sourceURL)) {
            return "";
        }
        // Backslashes become slashes and the whole URL is lowercased, so the host that Uri.parse
        // returns is already lowercase when it is compared with list entries.
        String url = sourceURL.trim().replaceAll("\\\\", "/").toLowerCase();
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        // Returns the first matching entry exactly as stored. For example, host "a.example.com"
        // with entry "example.com" returns "example.com"; no match, or an empty list, yields an
        // empty string.
        String[] hosts = WHostsHelper.getWHost();
        if (hosts != null && hosts.length != 0) {
            for (int i = 0; i < hosts.length; i++) {
                if (isHostOfDomain(host, hosts[i])) {
                    return hosts[i];
                }
            }
        }
        return "";
    }

    /**
     * A leading dot, as in ".example.com", matches the bare domain and any subdomain. Without the
     * dot, "example.com" matches itself and "a.example.com" but not "badexample.com", because the
     * suffix must start at a dot. Only the domain is trimmed and lowercased here, and every caller
     * checks the host for emptiness first.
     */
    private static boolean isHostOfDomain(String host, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String d = domain.trim().toLowerCase();
        if (d.startsWith(".")) {
            return host.endsWith(d) || host.equals(d.substring(1));
        }
        return host.equals(d) || host.endsWith("." + d);
    }

    /**
     * @return true: 提示并拦截  false: 不进行处理
     */
    public static boolean isInterceptToastUrl(String url, boolean isAfter) {
        // Short-circuits: an http URL is rejected by checkUrlHttp and the whitelist check never
        // runs, so each call produces at most one toast and one warning log.
        return checkUrlHttp(url, isAfter) || checkUrlNotWhite(url, isAfter);
    }

    private static boolean checkUrlHttp(String url, boolean isAfter) {
        if (isHttpUrl(url)) {
            if (!AppConfig.DEBUG) {
                XesToastUtils.showToast("啊哦！页面好像被劫持了");
                UmsAgentManager.warningLog("url_wh_not_con", isAfter ? "课上-http地址:" + url : "课下-http地址:" + url);
                return true;
            }
        }
        return false;
    }

    private static boolean checkUrlNotWhite(String url, boolean isAfter) {
        // isLoading is true both for listed https hosts and for any scheme other than http or
        // https, so only http URLs and unlisted https hosts reach the toast.
        if (!isLoading(url)) {
            if (!AppConfig.DEBUG) {
                XesToastUtils.showToast("啊哦！页面好像被劫持了");
                UmsAgentManager.warningLog("url_wh_not_con", isAfter ? "课上-非白名单地址:" + url : "课下-非白名单地址:" + url);
                return true;
            }
        }
        return false;
    }

    public static boolean isHttpUrl(String url) {
        // DEBUG builds treat http as allowed, which also sends http URLs into isLoading's
        // other-scheme branch, where they return true.
        if (AppConfig.DEBUG) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            url = url.replaceAll("\\\\", "/");
            // For input without a scheme, getScheme yields null, which simply fails the equality
            // test.
            String scheme = Uri.parse(url.toLowerCase()).getScheme();
            String HTTP = "http";
            boolean isHttpUrl = HTTP.equals(scheme);
            if (isHttpUrl) {
                // Each http hit is logged through BrowserLog, including the second call made from
                // inside isLoading.
                BrowserLog.loadHttp(url);
            }
            return isHttpUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean isHttpsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            url = url.replaceAll("\\\\", "/");
            String scheme = Uri.parse(url.toLowerCase()).getScheme();
            String HTTP = "https";
            return HTTP.equals(scheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 判断url是否为白名单地址
     *
     * @return true ， 为白名单地址，false ，非白名单地址
     */
    public static boolean isLoading(String sourceURL) {
        if (TextUtils.isEmpty(sourceURL)) {
            return false;
        }
        sourceURL = sourceURL.replaceAll("\\\\", "/");
        String url = sourceURL.toLowerCase();
        // Three cases by scheme: http is refused, https goes on to the host checks, and anything
        // else, such as a file URL, is allowed without any host check.
        if (isHttpUrl(url)) {
            return false;
        } else if (isHttpsUrl(url)) {
        } else {
            return true;
        }
        boolean isContain = false;
        String host = "";
        try {
            // The host is taken from the original-case URL, trimmed and with all spaces removed
            // before java.net.URI parses it. A syntax error leaves host empty, and the URL is then
            // refused.
            sourceURL = sourceURL.trim();
            sourceURL = sourceURL.replaceAll(" ", "");
            URI uri = new URI(sourceURL);
            host = uri.getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(host)) {
            return false;
        }

        //加载本地白名单地址
        for (int i = 0; i < XesBrowseCofing.WHITE_HOST.length; i++) {
            if (isHostOfDomain(host, XesBrowseCofing.WHITE_HOST[i])) {
                isContain = true;
                break;
            }
        }
        //本地地址不包含要加载的地址，判断服务器配置的地址
        if (!isContain) {
            isContain = checkServer(host);
        }

        return isContain;

    }

    /**
     * 判断域名是否在服务器配置的白名单中
     */
    public static boolean checkServer(String host) {
        // Expects a JSON array of domain strings that follow the dot rules of isHostOfDomain. A
        // missing value or malformed JSON yields false, but a match found before a bad element
        // still returns true.
        String wh = PzcenterBll.getInstance().getConfigure("wh");
        if (TextUtils.isEmpty(wh)) {
            return false;
        }
        try {
            JSONArray webArray = new JSONArray(wh);
            if (webArray.length() > 0) {
                for (int i = 0; i < webArray.length(); i++) {
                    String w = webArray.getString(i);
                    if (isHostOfDomain(host, w)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据url，取host，host在黑名单中则抛错
     */
    public static boolean checkBlack(String sourceURL) {
        if (TextUtils.isEmpty(sourceURL)) {
            return false;
        }
        sourceURL = sourceURL.replaceAll("\\\\", "/");
        String url = sourceURL.toLowerCase();
        url = url.trim();
        String HTTP = "http";
        // The prefix test covers both http and https, so other schemes are never blacklisted.
        if (!url.startsWith(HTTP)) {
            return false;
        }
        String host = "";
        try {
            sourceURL = sourceURL.trim();
            sourceURL = sourceURL.replaceAll(" ", "");
            URI uri = new URI(sourceURL);
            host = uri.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The host is logged to analytics on every http(s) call, even when parsing left it empty.
        UmsAgentManager.warningLog("browser_host_v1", host);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String[] blackHosts = WHostsHelper.getBlackHost();
        if (blackHosts != null) {
            if (blackHosts.length >= 1) {
                //如果在黑名单中，则抛错
                for (int i = 0; i < blackHosts.length; i++) {
                    // Unlike isHostOfDomain, this is a plain suffix test on the lowercased host,
                    // so an entry "example.com" also matches "myexample.com". Entries are compared
                    // exactly as stored.
                    if (host.toLowerCase().endsWith(blackHosts[i])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
