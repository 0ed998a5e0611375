/*
 * Reports failed HTTP requests to the analytics service, attaching the server IPs the failing host
 * resolves to. onFailure strips the query from the URL, asks AlHttpDns for a failure count, then
 * checks a per-host cache of resolved IPs. A cache entry younger than five minutes is reported
 * straight away; otherwise a background thread resolves the host, stores the result and then
 * reports. The cache is shared by the calling thread, the lookup threads and the event thread, and
 * is emptied by onEvent whenever the network type changes. The single instance is created lazily
 * and registers itself with AppBll so it receives network-change events.
 */
package com.evrirex.common.http;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.network.httpUtil.NetworkUtil;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HttpFailReport {
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Last network type seen; onEvent compares incoming events against it to decide whether the
     * cached IPs are stale.
     */
    private int netWorkState;

    /**
     * Cache entry: the wall-clock millis at which the host was resolved and the comma-joined list
     * of its addresses.
     */
    class HostAndIp {
        long time;
        String ip;
    }

    /**
     * Keyed by host name without scheme, path or query; every read, write and clear synchronizes
     * on the map itself because several threads touch it.
     */
    private HashMap<String, HostAndIp> hostAndIpMap = new HashMap<>();

    private HttpFailReport() {
        logger.setLogMethod(false);
        // Registration is what routes NetWorkChangeEvent to onEvent; without it the cache would
        // never be cleared on a network switch.
        AppBll.getInstance().registerAppEvent(this);
        netWorkState = NetWorkHelper.getNetWorkState(BaseApplication.getContext());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NetWorkChangeEvent event) {
        // Only a real change of type clears the cache, so repeated events reporting the same type
        // keep the cached IPs.
        if (netWorkState != event.netWorkType) {
            netWorkState = event.netWorkType;
            synchronized (hostAndIpMap) {
                hostAndIpMap.clear();
            }
        }
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile HttpFailReport instance;

    public static HttpFailReport getInstance() {
        if (instance == null) {
            synchronized (HttpFailReport.class) {
                if (instance == null) {
                    instance = new HttpFailReport();
                }
            }
        }
        return instance;
    }

    /**
     * startTime must be in System.currentTimeMillis terms, because the report's "time" field
     * subtracts it from that clock; an empty URL returns without any report.
     */
    void onFailure(String url, final long startTime, final Exception e) {
        try {
            if (XesStringUtils.isEmpty(url)) {
                return;
            }
            int indexOf = url.indexOf("?");
            String finalUrl = url;
            if (indexOf != -1) {
                finalUrl = url.substring(0, indexOf);
            }
            final URL oldUrl = new URL(finalUrl);
            // The count returned here is passed unchanged into the report's "times" field, on both
            // the cached and the lookup path.
            final int times = AlHttpDns.getInstance().onFailure(oldUrl.getHost(), startTime, e);
            HostAndIp hostAndIp;
            synchronized (hostAndIpMap) {
                hostAndIp = hostAndIpMap.get(oldUrl.getHost());
            }
            if (hostAndIp != null) {
                logger.d("onFailure:url=" + finalUrl + ",ip=" + hostAndIp.ip + ",times=" + times);
                // 5 * 60 * 1000 = 300000 ms; an entry younger than that is reused and no lookup
                // thread is started.
                if (System.currentTimeMillis() - hostAndIp.time < 5 * 60 * 1000) {
                    umsAgentDebug(finalUrl, startTime, hostAndIp.ip, e, times);
                    return;
                }
            }
            // Copied into a final local so the anonymous thread class can capture it.
            final String finalUrl1 = finalUrl;
            new Thread("onFailure") {
                @Override
                public void run() {
                    try {
                        StringBuilder ipsBuilder = new StringBuilder();
                        // A failing lookup is swallowed here, so an entry with an empty IP string
                        // is still cached and reported for the next five minutes.
                        try {
                            List<InetAddress> addressList = AlHttpDns.getInstance().lookup(oldUrl.getHost());
                            if (addressList != null) {
                                // Addresses are joined with commas and no trailing comma, e.g. two
                                // addresses A and B give "A,B".
                                for (int i = 0; i < addressList.size(); i++) {
                                    ipsBuilder.append(addressList.get(i).getHostAddress());
                                    if (i != addressList.size() - 1) {
                                        ipsBuilder.append(",");
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        logger.d("onFailure:finalUrl=" + finalUrl1 + ",ips=" + ipsBuilder);
                        HostAndIp hostAndIp = new HostAndIp();
                        hostAndIp.time = System.currentTimeMillis();
                        hostAndIp.ip = ipsBuilder.toString();
                        synchronized (hostAndIpMap) {
                            // Overwrites any earlier entry for the host, restarting its
                            // five-minute window.
                            hostAndIpMap.put(oldUrl.getHost(), hostAndIp);
                        }
                        umsAgentDebug(finalUrl1, startTime, hostAndIp.ip, e, times);
                    } catch (Exception e1) {
                        // Errors inside the thread go to the crash reporter instead of escaping
                        // the thread.
                        CrashReport.postCatchedException(e1);
                    }
                }
            }.start();

        } catch (Exception e1) {
            // Also catches MalformedURLException from building the URL, so a bad URL produces a
            // crash report rather than a thrown exception.
            CrashReport.postCatchedException(e1);
        }
    }

    /**
     * Builds one string map and sends it to both the debug and the system log channels; the "" +
     * prefixes turn a null value into the text "null".
     */
    private void umsAgentDebug(String url, long startTime, String ip, Exception e, int times) {
        Map<String, String> netWorkMap = new HashMap<>();
        netWorkMap.put("logtype", "onFailure");
        netWorkMap.put("url", "" + url);
        netWorkMap.put("serverip", "" + ip);
        netWorkMap.put("times", "" + times);
        netWorkMap.put("userip", "" + IpAddressUtil.USER_IP);
        netWorkMap.put("operator", "" + IpAddressUtil.USER_OPERATE);
        netWorkMap.put("classname", "" + e.getClass().getSimpleName());
        netWorkMap.put("message", "" + Log.getStackTraceString(e));
        // Elapsed milliseconds between the request start and the moment the report is built.
        netWorkMap.put("time", "" + (System.currentTimeMillis() - startTime));
        netWorkMap.put("networkAvailable", NetworkUtil.isNetworkAvailable(EvriRexRunningEnvironment.sAppContext) ? "1" : "0");
        UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_HTTPRESPONSE_LOG_V1, netWorkMap);
        UmsAgentManager.systemLog(BaseApplication.getContext(), LogerTag.DEBUG_HTTPRESPONSE_LOG_V1, netWorkMap);
    }


}
