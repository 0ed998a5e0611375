/*
 * Decides, for each request a WebView makes, whether it can be answered from locally cached files
 * of an app matched to the page, and tracks per-page hit statistics. shouldOverrideUrlLoading arms
 * a reset, onPageStart settles the app id for the page, interceptRequest serves the first matching
 * request as the page HTML and later ones as static resources of that app, and onPageFinished
 * reports load time and hit counts and then clears them. The fields mAppId, mIsFirst,
 * isOverrideLoading and nextUrl carry state between these callbacks, so they only behave as
 * intended when called in that order for each navigation. While HybridSwitch.isCanUse() is false,
 * the public entry points do no matching and at most log or post load statistics.
 */
package com.garrora.evrirex.hybrid.match;

import android.text.TextUtils;

import com.garrora.evrirex.hybrid.api.log.event.TalEventType;
import com.garrora.evrirex.hybrid.bean.HybridMatchBean;
import com.garrora.evrirex.hybrid.bean.HybridResponseBean;
import com.garrora.evrirex.hybrid.config.HybridSwitch;
import com.garrora.evrirex.hybrid.log.HybridEventHelper;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.net.request.HybridWebOpenReq;
import com.garrora.evrirex.hybrid.statiatics.HybridStatistics;
import com.garrora.evrirex.hybrid.utils.HybridMimeTypeUtil;
import com.garrora.evrirex.hybrid.utils.HybridThreadPool;
import com.garrora.evrirex.hybrid.webkit.HybridWebState;
import com.garrora.evrirex.hybrid.webkit.HybridWebViewManager;
import com.garrora.evrirex.hybrid.webkit.IHybridPageState;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class HybridMatchCommon {
    /**
     * App id of the cached package serving the current page; empty means no match, which stops
     * interceptRequest from looking up static resources.
     */
    private String mAppId = "";
    private IHybridPageState mPageState;
    /**
     * True until the first intercepted request after a reset; only that request is tried as the
     * page HTML.
     */
    private boolean mIsFirst = true;
    /**
     * 是否覆盖加载url,在加载新的url之前
     */
    private boolean isOverrideLoading = true;
    /**
     * Page URL to app id for pages whose HTML was matched; the first id stored for a URL wins and
     * entries are never removed here.
     */
    private Map<String, String> mHitPageUrl = new HashMap<>();
    private boolean mHitHtml = false;
    /**
     * Static requests served locally versus all non-HTML requests intercepted since the last
     * onPageFinished; mHitHtml says whether the page HTML itself was served.
     */
    private int mHitCount = 0;
    private int mTotalCount = 0;
    private long mPageStartTime;
    private HybridWebOpenReq mHybridWebOpenReq = new HybridWebOpenReq();
    /**
     * URL last passed to shouldOverrideUrlLoading, used to tell the page request apart from other
     * first requests.
     */
    private String nextUrl;

    HybridMatchCommon(IHybridPageState pageState) {
        mPageState = pageState;
    }

    public void onPageStart(String currentUrl) {
        // Taken before the switch check so onPageFinished can still report load time when the
        // feature is off.
        mPageStartTime = System.currentTimeMillis();
        HybridLogManager.d("onPageStart :" + currentUrl);
        if (!HybridSwitch.isCanUse()) {
            return;
        }
        if (mPageState != null) {
            mPageState.onPageStart(currentUrl, mAppId);
        }
        if (mHybridWebOpenReq != null) {
            mHybridWebOpenReq.requestData(currentUrl);
        }
        // A page start after shouldOverrideUrlLoading only consumes the flag, since interception
        // sets the app id; any other page start recomputes the id below.
        if (isOverrideLoading) {
            isOverrideLoading = false;
        } else {
            HybridLogManager.i("onPageStart Reset:" + currentUrl);
            mAppId = "";
            // A URL previously served from local HTML reuses its recorded app id; otherwise the
            // cache manager matches the URL again, and no match leaves the id empty.
            String ss = mHitPageUrl.get(currentUrl);
            if (!TextUtils.isEmpty(ss)) {
                mAppId = ss;
            } else {
                HybridMatchBean matchAppId = HybridCacheManager.getInstance().getMatchAppId(currentUrl);
                if (matchAppId != null) {
                    mAppId = matchAppId.localBean.getAppId();
                } else {
                    mAppId = "";
                }

            }
            HybridLogManager.i("onPageStart appId:" + mAppId);
            // Listeners are notified even when the id is empty, so they can drop the previous app.
            HybridWebViewManager.get().notify(HybridWebState.appIdChanged(mAppId));
        }
    }

    public void onPageFinished(String currentUrl) {
        HybridLogManager.d("onPageFinished :" + currentUrl);
        long pageLoadTime = System.currentTimeMillis() - mPageStartTime;
        HybridLogManager.i(String.format("页面加载耗时：%s ; hit=%s total=%s , url: %s", pageLoadTime, mHitCount, mTotalCount, currentUrl));
        // Statistics are posted before the switch check, so they are sent even while the feature
        // is off; in that case the counters are not reset.
        HybridStatistics.postWebPageLoadData(pageLoadTime, mHitHtml, mHitCount, mTotalCount, currentUrl);
        if (!HybridSwitch.isCanUse()) {
            return;
        }
        HybridStatistics.postToJs(mPageState, mHitHtml, mHitCount, mTotalCount, pageLoadTime);
        if (mPageState != null) {
            mPageState.onPageFinished(currentUrl, mAppId);
        }
        // Counters cover one page load; clearing them here starts the next page at zero.
        resetTotalAndHitCount();
    }

    public void shouldOverrideUrlLoading(String url) {
        if (!HybridSwitch.isCanUse()) {
            return;
        }
        // Stored before the empty check, so an empty or null URL also replaces the expected page
        // URL.
        nextUrl = url;
        HybridLogManager.d("shouldOverrideUrlLoading:" + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only URLs beginning with "http" re-arm page matching; other schemes keep the current app
        // id and counters.
        if (url.startsWith("http")) {
            isOverrideLoading = true;
            mAppId = "";
            mIsFirst = true;
            HybridLogManager.i("shouldOverrideUrlLoading appId等重置");
        }

    }

    /**
     * 拦截url
     */
    HybridResponseBean interceptRequest(String url) {
        // Returns null to let the WebView load the request normally.
        if (!HybridSwitch.isCanUse()) {
            return null;
        }
        HybridLogManager.d("拦截url：" + url);
        HybridResponseBean responseBean = null;
        // mIsFirst is cleared even when the URL does not match, so no later request before the
        // next http navigation is tried as HTML.
        if (mIsFirst) {
            mIsFirst = false;
            // With no recorded navigation any first request is taken as the page; otherwise it
            // must equal the navigated URL exactly. An HTML attempt returns here even on a miss
            // and is not added to the totals.
            if (nextUrl == null || nextUrl.equals(url)) {
                return getHtmlResponse(url);
            }
        }
        addTotalCount();
        // Without a matched app nothing is looked up, but the request has already been counted
        // toward the total.
        if (!TextUtils.isEmpty(mAppId)) {
            responseBean = getStaticResponse(url);
        }
        return responseBean;
    }


    /**
     * Matches url to a cached app and on a hit returns its HTML file as text/html, setting mAppId
     * and recording url in mHitPageUrl; returns null on a miss, or when the file cannot be opened,
     * in which case mAppId still holds the matched id.
     */
    private HybridResponseBean getHtmlResponse(final String url) {
        HybridLogManager.d("match html start : " + url);
        // Listeners are told the app id is empty before matching, whether or not a match follows.
        HybridWebViewManager.get().notify(HybridWebState.appIdChanged(""));
        HybridMatchBean htmlBean;
        boolean miss = false;
        htmlBean = HybridCacheManager.getInstance().getMatchAppId(url);
        if (htmlBean == null || htmlBean.localBean == null) {
            miss = true;
        } else {
            mAppId = htmlBean.localBean.getAppId();
        }
        if (miss) {
            HybridLogManager.i("match html miss,url : " + url);
            return null;
        }
        HybridEventHelper.point(TalEventType.WEB_MATCH, "app", mAppId);
        // Fetches the app's resource info on a pool thread and discards the result while the HTML
        // response is built; the runnable reads mAppId when it runs, not when it is scheduled.
        HybridThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                HybridCacheManager.getInstance().getResourceInfo(mAppId);
            }
        });
        putHitUrl(url, mAppId);
        String htmlAbsolutePath = getHtmlAbsolutePath(htmlBean.matchedPath);
        InputStream inputStream = buildInputStream(htmlAbsolutePath);
        if (inputStream == null) {
            HybridLogManager.w("match html loadStream error, appId:" + mAppId + " ; url : " + url);
            return null;
        }
        HybridEventHelper.point(TalEventType.WEB_MATCH, "html", mAppId);
        HybridLogManager.i("match html hit, appId:" + mAppId + ";url" + url + " ; path : " + htmlAbsolutePath);

        HybridResponseBean responseBean = new HybridResponseBean();
        responseBean.mimeType = "text/html";
        responseBean.inputStream = inputStream;
        setHitHtml(true);
        return responseBean;
    }

    /**
     * Looks the exact request URL up in the current app's resource map and streams the mapped
     * file; any failed step (no map, no entry, unknown extension, unreadable file) returns null so
     * the WebView fetches it from the network.
     */
    private HybridResponseBean getStaticResponse(String url) {
        long startTime = System.currentTimeMillis();
        HybridLogManager.d("match static start : " + url);
        Map<String, String> resourceMap = HybridCacheManager.getInstance().getResourceInfo(mAppId);
        if (resourceMap == null || resourceMap.isEmpty()) {
            HybridLogManager.w("match static resourceMap is null,url" + url);
            return null;
        }
        String realPath = resourceMap.get(url);
        if (TextUtils.isEmpty(realPath)) {
            HybridLogManager.d(String.format("match static miss, time: %s, url: %s", System.currentTimeMillis() - startTime, url));
            return null;
        }
        // The type comes from the stored path's extension, not from the request URL; a path ending
        // in "main.css" gives extension "css".
        String mimeType = getMimeType(realPath);
        if (TextUtils.isEmpty(mimeType)) {
            HybridLogManager.w(String.format("match static mimeType error, time: %s, url: %s", System.currentTimeMillis() - startTime, url));
            return null;
        }
        String pathAbsolutePath = getStaticAbsolutePath(realPath);
        InputStream inputStream = buildInputStream(pathAbsolutePath);
        if (inputStream == null) {
            HybridLogManager.w(String.format("match static loadStream error, time: %s, url: %s", System.currentTimeMillis() - startTime, url));
            return null;
        }
        HybridLogManager.i(String.format("match static hit time: %s, url:%s ,path: %s", System.currentTimeMillis() - startTime, url, pathAbsolutePath));
        HybridEventHelper.point(TalEventType.WEB_MATCH, "static", mAppId);
        HybridResponseBean responseBean = new HybridResponseBean();
        responseBean.mimeType = mimeType;
        responseBean.inputStream = inputStream;
        // Counted only after the stream opened, so mHitCount counts responses actually served.
        addHitCount();
        return responseBean;
    }

    /**
     * 记录命中页面的url对应的appId
     */
    private void putHitUrl(String url, String appId) {
        if (!mHitPageUrl.containsKey(url)) {
            mHitPageUrl.put(url, appId);
        }
    }

    private String getHtmlAbsolutePath(String path) {
        return HybridCacheManager.getInstance().getHtmlAbsolutePath(mAppId, path);
    }

    private String getStaticAbsolutePath(String path) {
        return HybridCacheManager.getInstance().getStaticAbsolutePath(mAppId, path);
    }

    private String getMimeType(String realPath) {
        String extension = getFileExtensionFromUrl(realPath);
        String mimeType = HybridMimeTypeUtil.getMimeType(extension);
        HybridLogManager.d("extension = " + extension + "; type = " + mimeType);
        return mimeType;
    }

    /**
     * 读文件流
     */
    private InputStream buildInputStream(String path) {
        // Returns null for an empty path, a missing file, a directory or a file that cannot be
        // opened; otherwise a buffered stream that the caller owns.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File tofile = new File(path);
        if (!tofile.exists()) {
            return null;
        }
        if (tofile.isDirectory()) {
            return null;
        }
        FileInputStream inImgStream = null;
        try {
            inImgStream = new FileInputStream(tofile);
        } catch (Exception e) {
            HybridLogManager.i("loadFileFromPath error" + e.getMessage());
        }
        if (inImgStream == null) {
            return null;
        }
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inImgStream);
        return bufferedInputStream;
    }

    /**
     * Returns the text after the last dot, so "js/app.min.js" gives "js"; no dot or an empty input
     * gives "".
     */
    private String getFileExtensionFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            int lastIndex = url.lastIndexOf(".");
            if (lastIndex >= 0) {
                return url.substring(lastIndex + 1);
            }
        }
        return "";

    }

    private void addHitCount() {
        mHitCount++;
    }

    private void addTotalCount() {
        mTotalCount++;
    }

    private void setHitHtml(boolean hitHtml) {
        this.mHitHtml = hitHtml;
    }


    /**
     * Also clears mHitHtml so the next page reports its HTML hit afresh.
     */
    private void resetTotalAndHitCount() {
        mHitHtml = false;
        mHitCount = 0;
        mTotalCount = 0;
    }

    /**
     * After detach the page-state callbacks and web-open requests are skipped by the null checks
     * above, while matching itself keeps working.
     */
    public void detach() {
        mHybridWebOpenReq = null;
        mPageState = null;
    }
}
