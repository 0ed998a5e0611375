/*
 * Copies the app's login state into the embedded browser's cookie store, and clears it again.
 * syncWebLoginInner builds one cookie string from the token, device id, analytics session,
 * selected grade and region, and any extra JSON pairs. It writes that string for the given host at
 * once, then for every other host from WHostsHelper.getWHost, either inline or on a shared
 * single-thread executor. syncToWeb does each per-host write, merging with stored cookies and
 * adding stu_id and is_app. removeXesCookieInner wipes the store and restores, for each listed
 * host, only the cookies whose names are not in XesBrowseCofing.COOKIE_KEYS.
 */
package com.evrirex.parentsmeeting.module.browser.business;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.business.province.XesProvinceUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.framework.utils.DefaultThreadFactory;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.parentsmeeting.module.browser.config.XesBrowseCofing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class XesWebViewCookieUtils {
    /**
     * Event key for the per-sync debug report, also used as the eventtype of the slow-sync log.
     */
    public static String DEBUG_SYNC_COOKIE = "debug_sync_cookie";
    private static String TAG = "XesWebViewCookieUtils";

    /**
     * volatile so that the double-checked lazy initialization below publishes a fully built
     * executor.
     */
    private static volatile ThreadPoolExecutor threadPoolExecutor;

    private static ExecutorService getExecutorService() {
        if (threadPoolExecutor == null) {
            synchronized (XesWebViewCookieUtils.class) {
                if (threadPoolExecutor == null) {
                    // One thread with an unbounded queue, so pooled tasks run one at a time in
                    // submit order. Because core timeout is allowed with a 60 ms keep-alive, the
                    // thread exits soon after the queue empties, and the next submit starts a new
                    // one.
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1,
                            60L, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(), new DefaultThreadFactory("WEB"));
                    executor.allowCoreThreadTimeOut(true);
                    threadPoolExecutor = executor;
                }
            }
        }
        return threadPoolExecutor;
    }

    public static void syncWebLogin(String url, String host) {
        syncWebLogin(url, null, host);
    }

    public static void asyncWebLogin(String url, String host) {
        asyncWebLogin(url, null, host);
    }

    /**
     * Runs the full sync, including every listed host, on the pool thread, then calls onSync.
     * cookieSyncCall must be non-null. An exception thrown here is held in the returned Future,
     * which is discarded.
     */
    public static void syncWebLoginPool(final String url, final JSONObject jsonObject, final String host, final boolean isUseX5, final CookieSyncCall cookieSyncCall) {
        getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                syncWebLogin(url, jsonObject, host, isUseX5);
                cookieSyncCall.onSync();
            }
        });
    }


    public static void syncWebLogin(final String url, final JSONObject jsonObject, final String host) {
        syncWebLoginInner(url, jsonObject, host, false, false);
    }

    public static void syncWebLogin(final String url, final JSONObject jsonObject, final String host, boolean isUseX5) {
        syncWebLoginInner(url, jsonObject, host, false, isUseX5);
    }

    public static void syncWebLogin(final String url, final JSONObject jsonObject, final String host, boolean asynWhitList, boolean isUseX5) {
        syncWebLoginInner(url, jsonObject, host, asynWhitList, isUseX5);
    }

    /**
     * Only the other listed hosts are deferred. The given host is still written on the caller's
     * thread.
     */
    public static void asyncWebLogin(final String url, final JSONObject jsonObject, final String host) {
        syncWebLoginInner(url, jsonObject, host, true);
    }


    public static void syncWebLoginInner(String url, JSONObject jsonObject, String host, boolean asynWhitList) {
        syncWebLoginInner(url, jsonObject, host, asynWhitList, false);
    }

    /**
     * Counts the syncs that got past the empty host-list check. It is static, so it is shared by
     * all callers.
     */
    private static int syncTimes = 0;

    public static int getSyncTimes() {
        return syncTimes;
    }

    /**
     * url is used only for logging. host is written first, and then the rest of the list is
     * written, either inline or pooled, depending on asynWhitList.
     */
    public static void syncWebLoginInner(String url, JSONObject jsonObject, final String host, boolean asynWhitList, boolean isUseX5) {
        long start = SystemClock.elapsedRealtime();
        XesCrashReport.d(TAG, "syncWebLoginInner");
        final String[] hostList = WHostsHelper.getWHost();
        // With no listed hosts nothing is written, not even host, and syncTimes is not
        // incremented.
        if (hostList == null || hostList.length == 0) {
            return;
        }
        String tal_token = UserBll.getInstance().getTalToken();
        final CookieBuilder sync = new CookieBuilder();
        HashMap<String, String> map = new HashMap<>();
        // A missing token is written as an empty value, so the tal_token cookie is still set and
        // replaces any earlier value.
        sync.append("tal_token", ((tal_token == null) ? "" : tal_token));
        sync.append("identifierForClient", AppBll.getInstance().getAppInfoEntity().getAppUUID());

        String client_sessionid = UmsAgent.getAppSession();
        sync.append("client_sessionid", client_sessionid);

        String grade = syncGrade();
        if (!TextUtils.isEmpty(grade)) {
            sync.append("X-Grade", grade);
        }
        String region = synncRegion();
        if (!TextUtils.isEmpty(region)) {
            sync.append("X-Region", region);
        }
        // time1, time2 and time3 are milliseconds since start, taken after building the values,
        // after the given host is written, and after the list is written or submitted.
        long time1 = SystemClock.elapsedRealtime() - start;
        // Extra pairs are added after the fixed ones, and each value becomes text through string
        // concatenation. A key whose get fails is skipped, and the rest are still added.
        if (jsonObject != null) {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                try {
                    sync.append(next, "" + jsonObject.get(next));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        sync.flush();

        // The sync manager is created with the application context before the cookie manager is
        // used.
        CookieSyncManager.createInstance(BaseApplication.getContext());
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        syncToWeb(host, sync.toString(), cookieManager);
        cookieManager.flush();

        long time2 = SystemClock.elapsedRealtime() - start;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < hostList.length; i++) {
                    if (!TextUtils.equals(host, hostList[i])) {//减少一次同步，前面已经同步
                        syncToWeb(hostList[i], sync.toString(), cookieManager);
                        cookieManager.flush();
                    }
                }
            }
        };
        // When asynWhitList is false, every host is written before this returns. When it is true,
        // the loop is queued with the same builder and manager. Called through asyncWebLoginPool,
        // this loop queues behind the current pool task, so onSync fires before the other hosts
        // are written.
        if (!asynWhitList) {
            runnable.run();
        } else {
            getExecutorService().submit(runnable);
        }
        syncTimes++;

        long time3 = SystemClock.elapsedRealtime() - start;
        XesCrashReport.d(TAG, "syncWebLoginInner:time1=" + time1 + "," + time2 + "," + time3 + ",syncTimes=" + syncTimes);
        // the token is masked so that it does not end up in the debug log
        map.put("tal_token", TextUtils.isEmpty(tal_token) ? tal_token : "***");
        map.put("client_sessionid", client_sessionid);
        map.put("url", url);
        map.put("time", time3 + "");
        map.put("thread", Thread.currentThread() + "");
        // The stored cookie is read back for the debug report, with any tal_token value masked.
        String cookie = CookieManager.getInstance().getCookie(host);
        if (cookie != null) {
            cookie = cookie.replaceAll("tal_token=[^;]*", "tal_token=***");
        }
        map.put("url_cookie", cookie);
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), DEBUG_SYNC_COOKIE, map);

        // Syncs slower than 4000 ms are also written to the unified log. app_main_long_time marks
        // a slow sync that ran on the main thread.
        if (time3 > 4000) {
            Map<String, String> mGeneralMap = new HashMap<>();
            mGeneralMap.put("client_sessionid", client_sessionid);
            mGeneralMap.put("url", url);
            mGeneralMap.put("isUseX5", isUseX5 + "");
            mGeneralMap.put("syncTimes", syncTimes + "");
            mGeneralMap.put("time1", time1 + "");
            mGeneralMap.put("time2", time2 + "");
            mGeneralMap.put("time3", time3 + "");
            mGeneralMap.put("async", asynWhitList + "");
            mGeneralMap.put("length", hostList.length + "");
            mGeneralMap.put("thread", Thread.currentThread() + "");
            if (Looper.getMainLooper() == Looper.myLooper()) {
                mGeneralMap.put("app_main_long_time", "1");
            }
            mGeneralMap.put("eventtype", DEBUG_SYNC_COOKIE);
            UnifyLog.writeLiveBusLog(-1, mGeneralMap, "1001829", true);
        }
    }

    public static String syncGrade() {
        return XesGradeUtils.getSelectGradeId();
    }

    public static String synncRegion() {
        return XesProvinceUtils.getSelectProvinceId();
    }

    public static void syncWebLogin(String url) {
        syncWebLogin(url, ".webhost.example");
    }

    public static void asyncWebLoginPool(final String url, final CookieSyncCall cookieSyncCall) {
        getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                asyncWebLogin(url);
                cookieSyncCall.onSync();
            }
        });
    }

    public static void asyncWebLogin(String url) {
        asyncWebLogin(url, ".webhost.example");
    }

    public static void syncWebLogin() {
        syncWebLogin("", ".webhost.example");
    }

    /**
     * Writes one host. If nothing is stored yet, input is split on ';' and each piece is set as it
     * is. Otherwise the stored and input pairs are merged, with input winning: stored {a:1, b:2}
     * and input {b:3, c:4} give a=1, b=3, c=4, each set by its own call.
     */
    public static void syncToWeb(final String url, final String input, CookieManager cookieManager) {
        final String cookiesString = cookieManager.getCookie(url);

        String stu_id = UserBll.getInstance().getMyUserInfoEntity().getStuId();

        CookieBuilder cb = new CookieBuilder();
        CookieBuilder cb2 = new CookieBuilder();
        // stu_id is added only when it is non-empty, while is_app=true is set on every call in
        // both branches.
        if (!TextUtils.isEmpty(stu_id)) {
            cb.append("stu_id", stu_id);
        }
        cb2.append("is_app", "true");

        if (TextUtils.isEmpty(cookiesString)) {
            if (!TextUtils.isEmpty(input)) {
                String[] split = input.split(";");
                for (int i = 0; i < split.length; i++) {
                    cookieManager.setCookie(url, split[i], true);
                }
            }
            if (!TextUtils.isEmpty(stu_id)) {
                cookieManager.setCookie(url, cb.toString(), true);
            }
            cookieManager.setCookie(url, cb2.toString(), true);
        } else {
            Map<String, String> oldMap = CookieBuilder.parseCookies(cookiesString);
            Map<String, String> newMap = CookieBuilder.parseCookies(input);
            for (Map.Entry<String, String> newEntry : newMap.entrySet()) {
                String key = newEntry.getKey();
                String value = newEntry.getValue();
                oldMap.put(key, value);
            }
            for (Map.Entry<String, String> finalEntry : oldMap.entrySet()) {
                CookieBuilder cookie = new CookieBuilder();
                String key = finalEntry.getKey();
                String value = finalEntry.getValue();
                cookie.append(key, value);
                cookie.flush();
                cookieManager.setCookie(url, cookie.toString(), true);
            }
            if (!TextUtils.isEmpty(stu_id)) {
                cookieManager.setCookie(url, cb.toString(), true);
            }
            cookieManager.setCookie(url, cb2.toString(), true);
        }
    }

    /**
     * Queued behind any pending pooled sync. The returned Future lets a caller wait until the
     * cookies are cleared.
     */
    public static Future<?> removeXesCookie() {
        return getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                removeXesCookieInner();
            }
        });
    }

    /**
     * Each listed host's cookies are read before removeAllCookie, because that call clears every
     * host. Hosts outside the list are therefore not restored at all.
     */
    public static void removeXesCookieInner() {
        String[] hostList = WHostsHelper.getWHost();
        if (hostList == null || hostList.length == 0) {
            return;
        }
        CookieSyncManager.createInstance(BaseApplication.getContext());
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        List<String> cookies = new ArrayList<>();
        for (int i = 0; i < hostList.length; i++) {
            String cookie = cookieManager.getCookie(hostList[i]);
            cookies.add(cookie);
        }
        cookieManager.removeAllCookie();
        for (int i = 0; i < hostList.length; i++) {
            String host = hostList[i];
            String cookie = cookies.get(i);
            removeHostCookie(host, cookieManager, cookie);
        }
    }

    /**
     * Nothing is restored for a null or empty cookie string, or for one that parses to no pairs.
     */
    private static void removeHostCookie(String host, CookieManager cookieManager, String cookie) {
        if (TextUtils.isEmpty(cookie)) {
            return;
        }
        Map<String, String> cookieMap = CookieBuilder.parseCookies(cookie);
        if (cookieMap == null || cookieMap.size() == 0) {
            return;
        }
        CookieBuilder cookieBuilder = new CookieBuilder();
        for (Map.Entry<String, String> entry : cookieMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            Loger.d("xes_browser_cookie key=" + key + "va=***");
            // The key is trimmed so that the COOKIE_KEYS lookup ignores surrounding spaces.
            if (!TextUtils.isEmpty(key)) {
                key = key.trim();
            }
            // Keys listed in COOKIE_KEYS are not written back, so they stay removed for this host.
            if (!XesBrowseCofing.COOKIE_KEYS.contains(key)) {
                //其他系统cookies 仅向本地更新
                Loger.d("xes_browser_cookie——add key=" + key + "va=***");
                CookieBuilder cookieBuilder2 = new CookieBuilder();
                cookieBuilder2.append(key, value);
                cookieBuilder2.flush();
                cookieManager.setCookie(host, cookieBuilder2.toString(), true);
            }
        }
        // Flushed once, after all of this host's cookies are set.
        cookieManager.flush();
    }

    /**
     * Called on the pool thread after a pooled sync call returns.
     */
    public interface CookieSyncCall {
        void onSync();
    }
}
