/*
 * Resolves host names for OkHttp by preferring an HttpDNS answer, then the system resolver, then a
 * configured backup address, and throws UnknownHostException only after logging diagnostics.
 * HttpDNS setup happens in two stages: initConfig applies the host list saved from the previous
 * run, then preResolve fetches the remote configuration, reinitializes the SDK with it and saves
 * it for the next start. When dnscache is "1", lookups read mCacheIpMap, which a single background
 * thread refills from a queue, and a change of network type empties that cache. The dnslog string
 * gathers step codes that are copied into analytics events.
 */
package com.evrirex.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;
import com.alibaba.sdk.android.httpdns.ranking.IPRankingBean;
import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.host.XesHostInterceptor;
import com.evrirex.lib.framework.config.host.XesHostRule;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.unifylog.UnifyLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Dns;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class AlHttpDns implements Dns {
    private static String LOGTAG = "AlHttpDnsLog";
    protected Logger logger = LoggerFactory.getLogger(LOGTAG);
    /**
     * Passed to both HttpDns.init and HttpDns.getService, so the service that is fetched matches
     * the configuration built just before it.
     */
    private String accountID = "YOUR_HTTPDNS_ACCOUNT_ID";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile AlHttpDns mInstance;
    /**
     * Registered hosts with per-host failure counters. alip answers only for hosts found here, and
     * onFailure counts only these. initConfig clears and refills it, while preResolveThread adds
     * to it after a contains check, so deduplication relies on HostAndTime equality.
     */
    private ArrayList<HostAndTime> hostAndTimes = new ArrayList<>();
    private final String baseHost = "api.app.example";
    /**
     * Incremented by onFailure for the base host. lookup retries HttpDNS for that host after a
     * system DNS failure only while this stays below 10.
     */
    private int baseHostError = 0;
    /**
     * Backup address. It is appended to results for hosts ending in ".app.example" and used as the
     * last resort for them. When it is null, both uses are skipped.
     */
    private String backip = null;
    private boolean isLive = false;
    public static final String SP_COMMON_HTTP_BACK_IP = "sp_common_http_back_ip";
    public static final String SP_COMMON_HTTP_HOSTS = "sp_common_http_hosts";
    /**
     * Maps a host to the last HttpDNS answer and its save time. The worker thread writes it,
     * callers read it, and onEvent clears it on a network type change.
     */
    private ConcurrentHashMap<String, HostnameEntity> mCacheIpMap = new ConcurrentHashMap<>();
    /**
     * Holds hosts waiting to be resolved. It is created only by initGetIpByHostAsyncByThread, so
     * while it is null getIpByHostAsyncFromCache queues nothing.
     */
    private LinkedBlockingQueue mLinkedBlockingQueue;
    private Thread getIpByHostAsyncThread;
    /**
     * Loop condition of the worker thread. While it is false, the thread keeps taking hosts from
     * the queue.
     */
    private boolean shutDown;
    /**
     * Holds hosts currently in the queue and keeps a host from being queued twice. The worker
     * removes a host before resolving it, so a request that arrives during resolution can queue it
     * again.
     */
    private Set<String> hostnameSet = new HashSet<>();
    /**
     * The value "1" switches getIpByHostAsyncFromCache to cache mode. It is set by the DEBUG
     * branch of the constructor and by the remote configuration.
     */
    private String dnscache;
    /**
     * Trail of step codes appended during setup; callers copy it before adding their own codes.
     * After saved config and a successful remote config with isopen 1 it reads "0,1,2,5,6,7,8".
     */
    private String dnslog = "0";
    private static final String EVENT_ID = "app_http_dns_v1";
    /**
     * Counts failed configuration requests and is never reset. Failures 1 to 3 each schedule a
     * retry and the fourth does not, so at most four requests are made.
     */
    private int tryTime = 0;
    private HttpDnsService httpdns;
    /**
     * Last ip reported per host by ipDnsLog, with "" recorded for failed resolutions.
     */
    private HashMap<String, String> emptyDns = new HashMap<>();
    /**
     * Filled fresh on every lookup call so code on the same thread can read afterwards which path
     * answered.
     */
    public ThreadLocal<LooUpType> local = new ThreadLocal<>();
    /**
     * Last system DNS result per host, which localDnsLog compares against.
     */
    private HashMap<String, ArrayList<InetAddress>> localDns = new HashMap<>();

    /**
     * initConfig runs synchronously on whichever thread calls getInstance first. Reading the
     * network type and registering for events run on a pool thread.
     */
    private AlHttpDns() {
        initConfig();
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Baseline for the comparison in onEvent. Until this runs it holds the int
                // default, 0.
                netWorkType = NetWorkHelper.getNetWorkState(BaseApplication.getContext());
                // onEvent carries the @Subscribe annotation for NetWorkChangeEvent, and this
                // registration with AppBll is done with the instance itself.
                AppBll.getInstance().registerAppEvent(AlHttpDns.this);
                // In debug builds cache mode and the worker start regardless of what the remote
                // configuration later says.
                if (AppConfig.DEBUG) {
                    dnscache = "1";
                    initGetIpByHostAsyncByThread();
                }
            }
        });

    }

    /**
     * Initializes HttpDNS from the host list saved by the last configuration request,
     * or from the fallback ip when none was saved.
     */
    public void initConfig() {
        // Outside publish builds or before privacy consent, httpdns stays null. lookup then goes
        // straight to system DNS, alip returns null, and no remote configuration is requested from
        // here.
        if (!AppConfig.isPulish || !AppConfig.privacyOk) {
            return;
        }
        try {
            // Reads the configdata that preResolveThread saved after its last success. The "{}"
            // default has length 0 and selects the else branch.
            String jsonString = ShareDataManager.getInstance().getString(SP_COMMON_HTTP_HOSTS, "{}", 2);
            JSONObject jsonObject = new JSONObject(jsonString);
            logger.d("initConfig:length=" + jsonObject.length() + ",isLive=" + isLive + ",json=" + jsonString);
            if (jsonObject.length() > 0) {
                dnslog += ",1";
                // A saved config without backip leaves backip null, which turns off backup merging
                // in lookup.
                backip = jsonObject.optString("backip", null);
                InitConfig.Builder builder = new InitConfig.Builder();
                HttpDnsLog.enable(AppConfig.DEBUG);
                builder.setEnableExpiredIp(false);
                builder.setEnableCacheIp(true);
                ArrayList<String> dnsHost = new ArrayList<>();
                // Cleared before refilling so that calling initConfig again does not duplicate
                // hosts.
                hostAndTimes.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("dnslist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String host = jsonArray.getString(i);
                    dnsHost.add(host);
                    HostAndTime hostAndTime = new HostAndTime();
                    hostAndTime.setHost(host);
                    hostAndTimes.add(hostAndTime);
                }
                // Hosts in livednslist are registered and pre-resolved like dnslist hosts, and
                // each also becomes an IP ranking entry on port 443.
                if (jsonObject.has("livednslist")) {
                    JSONArray jsonArray1 = jsonObject.getJSONArray("livednslist");
                    List<IPRankingBean> ipRankingBeans = new ArrayList<>();
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        String host = jsonArray1.getString(i);
                        dnsHost.add(host);
                        HostAndTime hostAndTime = new HostAndTime();
                        hostAndTime.setHost(host);
                        hostAndTimes.add(hostAndTime);
                        ipRankingBeans.add(new IPRankingBean(host, 443));
                    }
                    if (!ipRankingBeans.isEmpty()) {
                        builder.setIPRankingList(ipRankingBeans);
                    }
                }
                builder.setEnableHttps(true);
                // Init must come before getService. The service object itself is fetched only
                // once, guarded by the null check.
                HttpDns.init(accountID, builder.build());

                if (httpdns == null) {
                    httpdns = HttpDns.getService(ContextManager.getContext(), accountID);
                }
                dnslog += ",2";
                // Pre-resolves every host from both lists.
                httpdns.setPreResolveHosts(dnsHost);
            } else {
                // No saved configuration, as on a first start. In this branch hostAndTimes stays
                // empty, so alip returns null for every host until preResolveThread registers
                // some.
                dnslog += ",3";
                // Fixed backup address, so backip is never null in this branch.
                backip = "203.0.113.10";
                // warm up the resolver for the base host
                ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long currentTimeMillis = System.nanoTime();
                            lookup(baseHost);
                            logger.d("baseHost:time=" + (System.nanoTime() - currentTimeMillis));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                HttpDnsLog.enable(AppConfig.DEBUG);
                InitConfig.Builder builder = new InitConfig.Builder();
                builder.setEnableExpiredIp(false);
                builder.setEnableCacheIp(true);
                builder.buildFor(accountID);
                ArrayList<String> dnsHost = new ArrayList<>();
                // Here the only pre-resolved entry and ranking entry is the backup address itself.
                dnsHost.add(backip);
                List<IPRankingBean> ipRankingBeans = new ArrayList<>();
                ipRankingBeans.add(new IPRankingBean(backip, 443));
                builder.setIPRankingList(ipRankingBeans);
                builder.setEnableHttps(true);
                HttpDns.init(accountID, builder.build());

                if (httpdns == null) {
                    httpdns = HttpDns.getService(ContextManager.getContext(), accountID);
                }
                dnslog += ",4";
                httpdns.setPreResolveHosts(dnsHost);
            }
            // Scheduled in both branches, 100 ms later on the main handler. preResolve only hands
            // the work to a pool thread.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    preResolve();
                }
            }, 100);
        } catch (Exception e) {
            // An exception part way through, such as a missing dnslist array, keeps whatever
            // fields were already assigned and skips the preResolve scheduling.
            XrsCrashReport.postCatchedException(e);
        }
    }

    // requests the HttpDNS configuration on a worker thread and logs slow runs
    private void preResolve() {
        ThreadPoolExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                long start = SystemClock.elapsedRealtime();
                preResolveThread();
                long time1 = SystemClock.elapsedRealtime() - start;
                logger.d("preResolve:time1=" + time1);
                // The threshold is 3000 ms. For example, a call taking 3500 ms is logged with
                // time1=3500.
                if (time1 > 3000) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("time1", time1 + "");
                    params.put("thread", Thread.currentThread() + "");
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        params.put("app_main_long_time", "1");
                    }
                    params.put("eventtype", "AlHttpDns_preResolve");
                    UnifyLog.writeLiveBusLog(-1, params, "1001829", true);
                }
            }
        });
    }

    /**
     * Requests the "httpdns" remote configuration for the current app version code. With isopen 1
     * it reinitializes HttpDNS, adds new hosts to hostAndTimes and saves the config for the next
     * initConfig.
     */
    private void preResolveThread() {
        Context context = ContextManager.getContext();
        logger.d("preResolveThread:context=" + context);
        dnslog += ",5";
        // Without a context nothing is requested and no retry is scheduled.
        if (context == null) {
            return;
        }
        AlHttpDnsHttp alHttpDnsHttp = new AlHttpDnsHttp(context);
        alHttpDnsHttp.requestConfigure("httpdns",
                String.valueOf(AppUtils.getAppVersionCode(context)), "0",
                new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        dnslog += ",6";
                        logger.d("preResolve:onPmSuccess:responseEntity=" + responseEntity.getJsonObject());
                        try {
                            // The configuration sits at data.httpdns.configdata.data, where the
                            // last value is a JSON string that is parsed a second time.
                            JSONObject dataObj2 = ((JSONObject) responseEntity.getJsonObject()).getJSONObject("data")
                                    .getJSONObject("httpdns").getJSONObject("configdata");
                            dataObj2 = new JSONObject(dataObj2.getString("data"));
                            // Read before the isopen check, so it changes cache mode even when
                            // isopen is not 1. A missing key gives "", which turns cache mode off.
                            dnscache = dataObj2.optString("dnscache");
                            logger.d("preResolve:onPmSuccess:dataObj2=" + dataObj2);
                            if (dataObj2.optInt("isopen") == 1) {
                                dnslog += ",7";
                                if (TextUtils.equals(dnscache, "1")) {
                                    // Starts the worker before any host is queued below. Repeated
                                    // calls reuse the existing queue and thread.
                                    initGetIpByHostAsyncByThread();
                                }
                                // Replaces the backup address, and a missing backip sets it to
                                // null.
                                backip = dataObj2.optString("backip", null);
                                HttpDnsLog.enable(AppConfig.DEBUG);
                                InitConfig.Builder builder = new InitConfig.Builder();
                                builder.setEnableExpiredIp(false);
                                builder.setEnableCacheIp(true);
                                ArrayList<String> dnsHost = new ArrayList<>();
                                ArrayList<String> hosts = new ArrayList<>();
                                // True when no hosts were registered yet, for example with no
                                // saved config. In that case new hosts are not fetched one by one
                                // and the ranking list is applied. Otherwise only hosts that were
                                // not yet registered are fetched.
                                boolean callInit = hostAndTimes.isEmpty();
                                JSONArray jsonArray = dataObj2.getJSONArray("dnslist");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String host = jsonArray.getString(i);
                                    dnsHost.add(host);
                                    hosts.add(host);
                                    HostAndTime hostAndTime = new HostAndTime();
                                    hostAndTime.setHost(host);
                                    if (!hostAndTimes.contains(hostAndTime)) {
                                        hostAndTimes.add(hostAndTime);
                                        if (!callInit) {
                                            // In cache mode this queues the host. Otherwise it
                                            // asks HttpDNS directly and logs a getIpByHost3 event.
                                            getIpByHostAsyncFromCache(host);
                                        }
                                    }
                                }
                                if (TextUtils.equals(dnscache, "1")) {
                                    // Posted at 5 s and 20 s and covers only dnslist hosts. In
                                    // cache mode each pass queues any host whose entry is missing,
                                    // null or older than 5000 ms, and that check does not block
                                    // the main thread.
                                    Runnable refreshDns = new Runnable() {
                                        @Override
                                        public void run() {
                                            for (String host : hosts) {
                                                getIpByHostAsyncFromCache(host);
                                            }
                                        }
                                    };
                                    AppMainHandler.postDelayed(refreshDns, 5000);
                                    AppMainHandler.postDelayed(refreshDns, 20000);
                                }
                                if (dataObj2.has("livednslist")) {
                                    JSONArray jsonArray1 = dataObj2.getJSONArray("livednslist");
                                    List<IPRankingBean> ipRankingBeans = new ArrayList<>();
                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        String host = jsonArray1.getString(i);
                                        dnsHost.add(host);
                                        HostAndTime hostAndTime = new HostAndTime();
                                        hostAndTime.setHost(host);
                                        // In cache mode every live host is fetched on each
                                        // successful config. A live host that is also new and not
                                        // in the callInit case is fetched a second time below.
                                        if (TextUtils.equals(dnscache, "1")) {
                                            getIpByHostAsyncFromCache(host);
                                        }

                                        if (!hostAndTimes.contains(hostAndTime)) {
                                            hostAndTimes.add(hostAndTime);
                                            if (!callInit) {
                                                getIpByHostAsyncFromCache(host);
                                            }
                                        }
                                        ipRankingBeans.add(new IPRankingBean(host, 443));
                                    }
                                    // The ranking list is applied only when no hosts were
                                    // registered before this response.
                                    if (callInit && !ipRankingBeans.isEmpty()) {
                                        builder.setIPRankingList(ipRankingBeans);
                                    }
                                }
                                builder.setEnableHttps(true);
                                HttpDns.init(accountID, builder.build());

                                if (httpdns == null) {
                                    httpdns = HttpDns.getService(ContextManager.getContext(), accountID);
                                }
                                dnslog += ",8";
                                httpdns.setPreResolveHosts(dnsHost);
                                // Saved so the next initConfig can set up HttpDNS without waiting
                                // for this request.
                                ShareDataManager.getInstance().put(SP_COMMON_HTTP_HOSTS, dataObj2 + "", 2);
                            } else {
                                // With isopen not 1 every host is unregistered, so alip returns
                                // null and onFailure returns -1. The existing httpdns service is
                                // kept and lookup still consults it.
                                hostAndTimes.clear();
                            }
                        } catch (Exception e) {
                            XrsCrashReport.postCatchedException(e);
                        }
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        super.onPmError(responseEntity);
                        logger.d("initConfig:onPmError:responseEntity=" + responseEntity.getErrorMsg());
                        dnslog += ",9";
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        dnslog += ",10";
                        logger.d("initConfig:onPmFailure:msg=" + msg);
                        tryTime++;
                        // The counter is checked after incrementing, so the retries are 2 s apart
                        // and follow failures 1, 2 and 3. The fourth failure ends them.
                        if (tryTime < 4) {
                            AppMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    preResolve();
                                }
                            }, 2000);
                        }
                    }
                });
    }


    /**
     * The first call also performs the synchronous initConfig on the caller's thread.
     */
    public static AlHttpDns getInstance() {
        if (mInstance == null) {
            synchronized (AlHttpDns.class) {
                if (mInstance == null) {
                    mInstance = new AlHttpDns();
                }
            }
        }
        return mInstance;
    }

    /**
     * Linear scan by exact host name. Any exception during the scan is swallowed and yields null,
     * the same as an unknown host.
     */
    private HostAndTime getHostAndTime(String hostname) {
        try {
            for (int i = 0; i < hostAndTimes.size(); i++) {
                HostAndTime hostAndTime = hostAndTimes.get(i);
                if (TextUtils.equals(hostAndTime.getHost(), hostname)) {
                    return hostAndTime;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the address strings for a registered host, or null. The codes appended to dnslog0
     * are 14 for no service, 13 for an unregistered host, 12 for no ip, 15 for an exception and 11
     * for an unparsable ip. Every outcome is passed to ipDnsLog.
     */
    public List<String> alip(String hostname) {
        // Copied so that the codes appended here never change the shared dnslog.
        String dnslog0 = dnslog + "";
        String ip;
        try {
            if (httpdns == null) {
                dnslog0 += ",14";
                ipDnsLog(hostname, "", dnslog0);
                return null;
            }
            HostAndTime hostAndTime = getHostAndTime(hostname);
            if (hostAndTime == null) {
                dnslog0 += ",13";
                ipDnsLog(hostname, "", dnslog0);
                return null;
            }
            long time = System.currentTimeMillis();
            ip = getIpByHostAsyncFromCache(hostname);
            long useTime =  System.currentTimeMillis() - time;
            // Reports calls to the cache or SDK that take more than 100 ms.
            if (useTime > 100) {
                Map<String, String> commonLiveParam = new HashMap<>();
                commonLiveParam.put("useTime",String.valueOf(useTime));
                commonLiveParam.put("hostname",hostname);
                commonLiveParam.put("ip", TextUtils.isEmpty(ip)?"":ip);
                commonLiveParam.put("s_t", "" + System.currentTimeMillis());
                commonLiveParam.put("type", "AlHttpDns");
                commonLiveParam.put("eventtype", "AlHttpDns_alip");
                UnifyLog.writeLiveBusLog(-1, commonLiveParam, "1001829", true);
            }
            if (TextUtils.isEmpty(ip)) {
                logger.d("alip:hostname=" + hostname);
                dnslog0 += ",12";
                ipDnsLog(hostname, "", dnslog0);
                return null;
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            dnslog0 += ",15";
            ipDnsLog(hostname, "", dnslog0);
            return null;
        }
        try {
            // For an IP literal, getAllByName returns that single address without a network query.
            InetAddress[] allByName = InetAddress.getAllByName(ip);
            List<InetAddress> allByName1 = Arrays.asList(allByName);
            ArrayList<String> ips = new ArrayList<>();
            for (int i = 0; i < allByName1.size(); i++) {
                InetAddress inetAddress = allByName1.get(i);
                String hostAddress = inetAddress.getHostAddress();
                ips.add(hostAddress);
            }
            logger.d("alip:hostname=" + hostname + ",ips=" + ips);
            ipDnsLog(hostname, ip, dnslog0);
            return ips;
        } catch (Exception e) {
            e.printStackTrace();
            dnslog0 += ",11";
        }
        ipDnsLog(hostname, "", dnslog0);
        return null;
    }

    // logs only when the resolved ip of a host changes
    private void ipDnsLog(String hostname, String ip, String dnslog) {
        try {
            String ipString = emptyDns.get(hostname);
            // Reports only changes. The first failure for a host compares null with "", which
            // differ, so it is logged once as emptyDns; later failures match "" and are skipped.
            if (!TextUtils.equals(ipString, ip)) {
                emptyDns.put(hostname, ip);
                HashMap<String, String> params = new HashMap<>();
                if (TextUtils.isEmpty(ip)) {
                    params.put("logtype", "emptyDns");
                } else {
                    params.put("logtype", "ipDns");
                }
                params.put("dnslog", "" + dnslog);
                params.put("hostname", "" + hostname);
                params.put("eventtype", "AlHttpDns_alip");
                UmsAgentManager.systemLog(BaseApplication.getContext(), EVENT_ID, params);
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Tries, in order: own hosts through the system resolver, the HttpDNS ip plus the backup
     * address, system DNS plus the backup address, then, after a system failure, an HttpDNS retry
     * for the base host and finally the backup address alone. If all of these fail it logs the
     * local DNS servers and throws. The logtype set on the thread-local LooUpType records which
     * step answered.
     */
    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        LooUpType looUpType = new LooUpType();
        // A new object per call. altype becomes 1 when HttpDNS was available but had no ip.
        local.set(looUpType);
        String dns0tr = dnslog + "";
        logger.d(LOGTAG + "lookup hostName:" + hostName);
        // the code's fixed own hosts are served at the one host setting (XesHostInterceptor): they resolve to its address
        if (XesHostInterceptor.isOwnHost(hostName)) {
            return Dns.SYSTEM.lookup(HttpUrl.get(XesHostRule.BASE_HOST).host());
        }
        int altype = looUpType.altype = 0;
        if (httpdns != null) {
            HostAndTime hostAndTime = getHostAndTime(hostName);
            // In cache mode a cold or cleared cache returns null here. The call then falls through
            // to system DNS while the worker fills the cache.
            String ip = getIpByHostAsyncFromCache(hostName);
            if (ip != null) {
                InetAddress[] allByName = InetAddress.getAllByName(ip);
                List<InetAddress> allByName1 = Arrays.asList(allByName);
                ArrayList<InetAddress> alldns = new ArrayList<InetAddress>(allByName1);
                // The backup address goes after the HttpDNS addresses, so OkHttp, which tries
                // addresses in list order, reaches it last. An ip a with backup b gives [a, b].
                if (backip != null && hostName.endsWith(".app.example")) {
                    try {
                        InetAddress[] allByName2 = InetAddress.getAllByName(backip);
                        List<InetAddress> ipDns2 = Arrays.asList(allByName2);
                        alldns.addAll(ipDns2);
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }
                }
                logger.d("lookup_al=" + alldns);
                // The merged list is kept on the registered entry.
                if (hostAndTime != null) {
                    hostAndTime.setInetAddresses(alldns);
                }
                looUpType.logtype = 1;
                return alldns;
            }
            looUpType.altype = altype = 1;
            logger.d(LOGTAG + "lookup ip=null");
            dns0tr += ",11";
        }
        List<InetAddress> lookup = null;
        try {
            lookup = Dns.SYSTEM.lookup(hostName);
            ArrayList<InetAddress> alldns = new ArrayList<InetAddress>(lookup);
            // lookup is replaced by the merged list only when the backup address resolves;
            // otherwise it stays the plain system result.
            if (backip != null && hostName.endsWith(".app.example")) {
                try {
                    InetAddress[] allByName2 = InetAddress.getAllByName(backip);
                    List<InetAddress> ipDns2 = Arrays.asList(allByName2);
                    alldns.addAll(ipDns2);
                    lookup = alldns;
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    dns0tr += ",12";
                }
            }
            logger.d("lookup_sys=" + alldns);
            // Reports the system result only when it differs from the last one for this host.
            // altype 1 shows that HttpDNS had been tried first.
            localDnsLog(hostName, alldns, altype, dns0tr);
            looUpType.logtype = 2;
        } catch (Exception e) {
            dns0tr += ",13";
            logger.w(e);
            try {
                // The retry through HttpDNS applies only to the base host, and only while fewer
                // than 10 failures have been reported through onFailure.
                if ("api.app.example".equals(hostName)) {
                    if (baseHostError < 10 && httpdns != null) {
                        String ip = getIpByHostAsyncFromCache(hostName);
                        if (ip != null) {
                            InetAddress[] allByName = InetAddress.getAllByName(ip);
                            lookup = Arrays.asList(allByName);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("logtype", "usingAliDns2");
                            params.put("hostname", "" + hostName);
                            params.put("result", "" + lookup);
                            params.put("basehosterror", "" + baseHostError);
                            params.put("altype", "" + altype);
                            UmsAgentManager.systemLog(BaseApplication.getContext(), EVENT_ID, params);
                            looUpType.logtype = 3;
                        } else {
                            dns0tr += ",14";
                        }
                    } else {
                        dns0tr += ",16";
                    }
                } else {
                    dns0tr += ",16";
                }
            } catch (Exception e2) {
                XrsCrashReport.postCatchedException(e2);
            }

            try {
                // fall back to the backup ip when nothing was resolved
                if (XesEmptyUtils.isEmpty(lookup) && backip != null && hostName.endsWith(".app.example")) {
                    InetAddress[] allByName = InetAddress.getAllByName(backip);
                    lookup = Arrays.asList(allByName);
                    HashMap<String, String> params = new HashMap<>();
                    if (XesEmptyUtils.isEmpty(lookup)) {
                        params.put("logtype", "usingBackDns1");
                    } else {
                        params.put("logtype", "usingBackDns2");
                    }
                    params.put("hostname", "" + hostName);
                    params.put("altype", "" + altype);
                    UmsAgentManager.systemLog(BaseApplication.getContext(), EVENT_ID, params);
                    looUpType.logtype = 4;
                } else {
                    dns0tr += ",17";
                }
            } catch (Exception e1) {
                logger.e(LOGTAG + "lookup hostName", e1);
                dns0tr += ",18";
            }
        }
        // A non-empty result from any earlier step ends the call here.
        if (!XesEmptyUtils.isEmpty(lookup)) {
            return lookup;
        }
        try {
            StringBuilder builder = new StringBuilder();
            // Diagnostics only. Empty entries and servers starting with "192" are left out of the
            // logged list.
            String[] dns2 = getDnsFromConnectionManager(ContextManager.getContext());
            for (int i = 0; i < dns2.length; i++) {
                if (!dns2[i].isEmpty() && !dns2[i].startsWith("192")) {
                    builder.append(dns2[i]);
                    if (i < dns2.length - 1) {
                        builder.append(",");
                    }
                }
            }
            logger.d("dns2 = " + builder.toString());
            HashMap<String, String> params = new HashMap<>();
            params.put("logtype", "unknownHost");
            params.put("network", NetWorkHelper.getNetworkType(ContextManager.getContext()) + "");
            params.put("hostname", hostName + "");
            params.put("dns", builder.toString());
            params.put("backip", backip + "");
            params.put("dnslog", dns0tr);
            UmsAgentManager.systemLog(BaseApplication.getContext(), EVENT_ID, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every path that reaches this point throws, so OkHttp sees a resolution failure.
        throw new UnknownHostException("SYS Broken system behaviour for dns lookup of " + hostName);
    }


    /**
     * logtype: 0 for own hosts, 1 for HttpDNS, 2 for system DNS, 3 for the base host HttpDNS
     * retry, 4 for the backup address. altype is 0, or 1 when HttpDNS returned no ip.
     */
    public static class LooUpType {
        public int altype;
        public int logtype;

        @Override
        public String toString() {
            return "LooUpType{" +
                    "altype=" + altype +
                    ", logtype=" + logtype +
                    '}';
        }
    }

    // logs the system dns result only when it differs from the last one for this host
    private void localDnsLog(String hostName, ArrayList<InetAddress> alldns, int altype, String dns0tr) {
        try {
            ArrayList<InetAddress> inetAddresses = localDns.get(hostName);
            boolean sameDns = true;
            // The comparison depends on order, so [a, b] against [b, a] counts as different. A
            // different size or no earlier entry also counts as a change.
            if (inetAddresses != null && inetAddresses.size() == alldns.size()) {
                for (int i = 0; i < inetAddresses.size(); i++) {
                    InetAddress inetAddress = inetAddresses.get(i);
                    InetAddress inetAddress1 = alldns.get(i);
                    if (!TextUtils.equals(inetAddress.getHostAddress(), inetAddress1.getHostAddress())) {
                        sameDns = false;
                        break;
                    }
                }
            } else {
                sameDns = false;
            }
            // The latest result is always stored, whether or not it was logged.
            localDns.put(hostName, alldns);
            if (!sameDns) {
                HashMap<String, String> params = new HashMap<>();
                params.put("logtype", "usingSystemDns");
                params.put("hostname", "" + hostName);
                params.put("result", "" + alldns);
                params.put("altype", "" + altype);
                params.put("dnslog", "" + dns0tr);
                UmsAgentManager.systemLog(BaseApplication.getContext(), EVENT_ID, params);
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    // dns servers of the active network type, read off the main thread only
    private static String[] getDnsFromConnectionManager(Context context) {
        LinkedList<String> dnsServers = new LinkedList<>();
        // On the main thread, or with a null context, it returns an empty array without querying
        // anything.
        if (context != null && Looper.myLooper() != Looper.getMainLooper()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    Network[] networks = connectivityManager.getAllNetworks();
                    for (Network network : networks) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        // Collects DNS servers from every network whose type matches the active
                        // one.
                        if (networkInfo != null && networkInfo.getType() == activeNetworkInfo.getType()) {
                            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                            List<InetAddress> addressList = linkProperties.getDnsServers();
                            Iterator<InetAddress> iterator = addressList.iterator();
                            while (iterator.hasNext()) {
                                InetAddress dnsAddress = iterator.next();
                                dnsServers.add(dnsAddress.getHostAddress());
                            }
                        }
                    }
                }
            }
        }
        return dnsServers.isEmpty() ? new String[0] : dnsServers.toArray(new String[dnsServers.size()]);
    }

    /**
     * Counts failures per registered host and returns the new count, or -1 when the host is not
     * registered. Base host failures raise baseHostError even when that host is not registered.
     */
    public int onFailure(String hostname, final long startTime, final Exception exc) {
        if ("api.app.example".equals(hostname)) {
            baseHostError++;
        }
        for (int i = 0; i < hostAndTimes.size(); i++) {
            HostAndTime hostAndTime = hostAndTimes.get(i);
            if (TextUtils.equals(hostAndTime.getHost(), hostname)) {
                int time = hostAndTime.getTime() + 1;
                hostAndTime.setTime(time);
                // refresh the cached ip every tenth failure
                if (time % 10 == 0 && httpdns != null) {
                    getIpByHostAsyncFromCache(hostname);
                }
                return time;
            }
        }
        return -1;
    }

    /**
     * Cache entry for mCacheIpMap. The field named hostname holds the ip string returned by
     * HttpDNS, and saveTime holds the wall-clock milliseconds of that answer.
     */
    class HostnameEntity {
        String hostname;
        long saveTime;

        public HostnameEntity() {
        }

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String hostname) {
            this.hostname = hostname;
        }

        public long getSaveTime() {
            return saveTime;
        }

        public void setSaveTime(long saveTime) {
            this.saveTime = saveTime;
        }
    }

    // worker thread that resolves queued hosts and stores the result in mCacheIpMap
    private void initGetIpByHostAsyncByThread() {
        // Both the queue and the thread are created once, so repeated calls do nothing.
        if (mLinkedBlockingQueue == null) {
            mLinkedBlockingQueue = new LinkedBlockingQueue();
        }
        if (getIpByHostAsyncThread == null) {
            getIpByHostAsyncThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!shutDown) {
                        try {
                            // Blocks until a host is queued.
                            String hostname = (String) mLinkedBlockingQueue.take();
                            HostnameEntity oldIps = mCacheIpMap.get(hostname);
                            // Removed before resolving so that a request during resolution can
                            // queue the host again.
                            hostnameSet.remove(hostname);
                            HostnameEntity newHostnameEntity = new HostnameEntity();
                            // A null answer is stored as well. getIpByHostAsyncFromCache then
                            // returns null for the host and queues it again on the next call.
                            newHostnameEntity.setHostname(httpdns.getIpByHostAsync(hostname));
                            newHostnameEntity.setSaveTime(System.currentTimeMillis());
                            mCacheIpMap.put(hostname, newHostnameEntity);
                            // The first answer for a host is logged as getIpByHost1, and later
                            // answers as getIpByHost2 together with the previous save time.
                            if (oldIps == null) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("logtype", "getIpByHost1");
                                params.put("network", NetWorkHelper.getNetworkType(ContextManager.getContext()) + "");
                                params.put("hostname", hostname + "");
                                params.put("ips", newHostnameEntity.getHostname());
                                params.put("newSaveTime", newHostnameEntity.getSaveTime() + "");
                                UmsAgentManager.systemLog(BaseApplication.getContext(), EVENT_ID, params);
                            } else {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("logtype", "getIpByHost2");
                                params.put("network", NetWorkHelper.getNetworkType(ContextManager.getContext()) + "");
                                params.put("hostname", hostname + "");
                                params.put("ips", newHostnameEntity.getHostname());
                                params.put("newSaveTime", newHostnameEntity.getSaveTime() + "");
                                params.put("oldSaveTime", oldIps.getSaveTime() + "");
                                UmsAgentManager.systemLog(BaseApplication.getContext(), EVENT_ID, params);
                            }
                        } catch (Exception e) {
                            // Any failure, including a null httpdns, is swallowed and the loop
                            // takes the next host.
                            e.printStackTrace();
                        }
                    }
                }
            });
            getIpByHostAsyncThread.start();
        }
    }

    /**
     * Returns the ip of a host. When the dns cache is enabled, the cached ip is returned and
     * missing or stale entries are queued for the worker thread; otherwise HttpDNS is asked directly.
     *
     * @param hostname host to resolve
     * @return the resolved ip, or null if none is cached yet
     */
    private String getIpByHostAsyncFromCache(final String hostname) {
        try {
            // In cache mode no SDK call happens on the caller's thread. Only the worker asks
            // HttpDNS.
            if (TextUtils.equals(dnscache, "1")) {
                HostnameEntity hostnameEntity = mCacheIpMap.get(hostname);
                if (hostnameEntity == null) {
                    // If the worker was never started the queue is null, so nothing is queued and
                    // the call keeps returning null.
                    if (!hostnameSet.contains(hostname) && mLinkedBlockingQueue != null) {
                        hostnameSet.add(hostname);
                        mLinkedBlockingQueue.put(hostname);
                    }
                    return null;
                }
                if (hostnameEntity.getHostname() == null) {
                    if (!hostnameSet.contains(hostname) && mLinkedBlockingQueue != null) {
                        hostnameSet.add(hostname);
                        mLinkedBlockingQueue.put(hostname);
                    }
                    return null;
                }
                // The limit is 5000 ms, and a stale ip is still returned while its refresh is
                // queued. An entry saved at t and read at t+6000 is queued and its old ip
                // returned.
                if (System.currentTimeMillis() - hostnameEntity.getSaveTime() > 5000) {
                    if (!hostnameSet.contains(hostname) && mLinkedBlockingQueue != null) {
                        hostnameSet.add(hostname);
                        mLinkedBlockingQueue.put(hostname);
                    }
                }
                return hostnameEntity.getHostname();
            }
        } catch (Exception e) {
            // Any failure in cache mode falls through to the direct SDK call below.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Outside cache mode the SDK is asked on every call and every result is logged. httpdns
        // must be non-null here; lookup, alip and onFailure check that before calling.
        String ips = httpdns.getIpByHostAsync(hostname);
        HashMap<String, String> params = new HashMap<>();
        params.put("logtype", "getIpByHost3");
        params.put("network", NetWorkHelper.getNetworkType(ContextManager.getContext()) + "");
        params.put("hostname", hostname + "");
        params.put("ips", ips);
        params.put("newSaveTime", System.currentTimeMillis() + "");
        UmsAgentManager.systemLog(BaseApplication.getContext(), EVENT_ID, params);
        return ips;
    }

    /**
     * Network type used as the baseline for onEvent.
     */
    private int netWorkType;

    /**
     * Clears the ip cache when the network type changes.
     *
     * @param netWorkChangeEvent the network change event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NetWorkChangeEvent netWorkChangeEvent) {
        // Serializes concurrent events so the comparison and the update of netWorkType happen
        // together.
        synchronized (this) {
            logger.d("onEvent:netWorkType=" + netWorkType + "," + netWorkChangeEvent.netWorkType + "," + mCacheIpMap.size());
            // Only a change of type clears the cache, and an event with the same type keeps it.
            // After clearing, cache-mode calls return null and queue the host, so lookup uses
            // system DNS until the worker refills the entries.
            if (netWorkType != netWorkChangeEvent.netWorkType) {
                mCacheIpMap.clear();
                netWorkType = netWorkChangeEvent.netWorkType;
            }
        }
    }

}
