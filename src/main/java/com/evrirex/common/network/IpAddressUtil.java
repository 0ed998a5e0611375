/*
 * Finds the device's public IP address and network operator, stores them in the static USER_IP and
 * USER_OPERATE fields, and reports them to analytics. A network change event starts the lookup. If
 * shared data holds a URL that worked before, it is fetched directly; otherwise a hidden
 * XesWebView loads a fixed page, and each resource it requests is tried in turn until one parses.
 * Any failure clears the saved URL and falls back to getSoho, which reads a JSON response instead.
 * Every success ends in uploadIp.
 */
package com.evrirex.common.network;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class IpAddressUtil extends BaseBll {
    /**
     * Written from HTTP callbacks and read by uploadIp; stays empty until a lookup succeeds.
     */
    public static String USER_IP = "";
    public static String USER_OPERATE = "";
    private Logger logger = LoggerFactory.getLogger("IpAddressUtil");
    private BaseHttpBusiness http;
    private int netWorkType;
    private XesWebView ipWebView;

    public IpAddressUtil(Context context) {
        super(context);
        http = new BaseHttpBusiness(context);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NetWorkChangeEvent event) {
        netWorkType = event.netWorkType;
        XrsCrashReport.d(TAG,"onEvent:netWorkType=" + event.netWorkType);
        // Type 0 ends here without a lookup. If getIpWeb throws, the exception is reported and
        // getSoho is used instead.
        if (event.netWorkType == 0) {
            return;

        }
        try {
            getIpWeb();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            getSoho();
        }
    }

    public void getIpWeb() {
        // Key app_user_ip_url under mode 2 holds the last URL whose response parsed; requestIp
        // writes it on success and clears it on failure.
        String ipUrl = mShareDataManager.getString("app_user_ip_url", "", 2);
        XrsCrashReport.d(TAG,"getIpWeb:ipUrl=" + ipUrl);
        if (XesStringUtils.isEmpty(ipUrl)) {
            //创建一个XesWebView
            if (ipWebView != null) {
                // Only one lookup view is kept: the previous one is destroyed before the new one
                // replaces it.
                ipWebView.destroy();
            }
            XesWebView webView = new XesWebView(mContext);
            ipWebView = webView;
            //设置WebViewClient
            webView.setWebViewClient(new XesWebViewClient() {
                // Set to the first intercepted URL whose request parsed; once it is set, later
                // requests from the page are not tried.
                String ipUrlStr;

                @Override
                public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
                    String urlStr = request.getUrl() + "";
                    XrsCrashReport.d(IpAddressUtil.this.TAG,"shouldInterceptRequest:urlStr=" + urlStr);
                    // The loaded page itself and favicon requests pass through untouched. Any
                    // other resource URL is requested again through requestIp with sameThread
                    // true, and the returned flag decides whether to stop trying.
                    if (urlStr.equals("http://www.ip138.com/") || urlStr.contains("favicon.ico")) {

                    } else {
                        if (ipUrlStr == null) {
                            boolean request2 = requestIp(true, urlStr);
                            XrsCrashReport.d(IpAddressUtil.this.TAG,"shouldInterceptRequest:request=" + request2);
                            if (request2) {
                                ipUrlStr = urlStr;
                            }
                        }
                    }
                    return super.shouldInterceptRequest(view, request);
                }
            });
            webView.loadUrl("http://www.ip138.com/");
        } else {
            XrsCrashReport.d(TAG,"getIpWeb:requestIp:url=" + ipUrl);
            requestIp(false, ipUrl);
        }
    }

    private void getSoho() {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        String url = "https://pv.sohu.com/cityjson";
        http.sendGetNoBusiness(url, httpRequestParams, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                logger.e("getSoho:e=" + e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is decoded as GBK, and everything before the first brace is cut
                    // off. The cip and cname fields then become the IP and operator. A body with
                    // no brace changes nothing, and a parse error is only logged.
                    String str = new String(response.body().bytes(), "gbk");
                    logger.d("getSoho:jsonString=" + str);
                    int idx = str.indexOf("{");
                    if (idx != -1) {
                        String jsonStr = str.substring(idx);
                        JSONObject json = new JSONObject(jsonStr);
                        USER_IP = json.getString("cip");
                        USER_OPERATE = json.getString("cname");
                        logger.d("getSoho:ip=" + USER_IP + ",city=" + USER_OPERATE);
                        uploadIp("https://pv.sohu.com/cityjso", str);
                    }
                } catch (Exception e) {
                    logger.e("getSoho", e);
                }
            }
        });
    }

    private boolean requestIp(boolean sameThread, final String url) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Set only from onResponse after a successful parse. The method returns whatever the flag
        // holds when the send call returns, so true needs the callback to have run by then.
        final AtomicBoolean requst = new AtomicBoolean();
        Callback callback = new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                int netWorkType = NetWorkHelper.getNetWorkState(mContext);
                logger.d("parseIp:netWorkType=" + netWorkType, e);
                // An unknown host while the device reports network type 0 is left alone and keeps
                // the saved URL. Any other failure clears the URL and falls back to getSoho.
                if (e instanceof UnknownHostException && netWorkType == 0) {

                } else {
                    mShareDataManager.put("app_user_ip_url", "", 2);
                    getSoho();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = new String(response.body().bytes(), "utf-8");
                // On success the URL is saved, so the next lookup skips the web view. On failure
                // it is cleared, and the lookup falls back to getSoho.
                boolean requstSucc = parseIp(url, str);
                if (requstSucc) {
                    requst.set(requstSucc);
                    mShareDataManager.put("app_user_ip_url", "" + url,
                            2);
                } else {
                    mShareDataManager.put("app_user_ip_url", "",
                            2);
                    getSoho();
                }
            }
        };
        if (sameThread) {
            http.sendGetNoBusinessCallSync(url, httpRequestParams, callback);
        } else {
            http.sendGetNoBusiness(url, httpRequestParams, callback);
        }
        return requst.get();
    }

    /**
     * Scans the HTML line by line for the centered paragraph tag and reads the line after it. The
     * IP is the text between the first [ and the first ], and the operator is everything after the
     * last full-width colon. For a next line shaped like x[A]y：B, USER_IP becomes A and
     * USER_OPERATE becomes B. A tag on the last line is skipped. A next line with no ] makes
     * substring throw; the error is logged and reported, and the method returns false.
     */
    private boolean parseIp(String url, String str) {
        try {
            String[] split = str.split("\n");
            for (int i = 0; i < split.length; i++) {
                if (split[i].trim().contains("<p align=\"center\">")) {
                    if (i < split.length - 1) {
                        String trim = split[i + 1].trim();
                        System.out.println("parseIp:i=" + i + "\t" + trim);
                        logger.d("parseIp:line=" + trim);
                        USER_IP = trim.substring(trim.indexOf("[") + 1, trim.indexOf("]")).trim();
                        USER_OPERATE = trim.substring(trim.lastIndexOf("：") + 1).trim();
                        logger.d("parseIp:USER_IP=" + USER_IP);
                        logger.d("parseIp:USER_OPERATE=" + USER_OPERATE);
                        uploadIp(url, trim);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            logger.e("parseIp", e);
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    private void uploadIp(String url, String str) {
        // Sends a fixed label, the URL that produced the values, the raw matched text, the current
        // IP and operator, and the network type from the last event. Concatenation turns nulls
        // into the text null.
        Map<String, String> umsMap = new HashMap<>();
        umsMap.put("label", "WXNetInfoColletion");
        umsMap.put("host", url + "");
        umsMap.put("attachment", str + "");
        umsMap.put("userip", USER_IP + "");
        umsMap.put("useroperate", USER_OPERATE + "");
        umsMap.put("networktype", netWorkType + "");
        UmsAgentManager.umsAgentDebug(mContext, AppConfig.XES_fetchNetInfoSuccess, umsMap);
    }
}
