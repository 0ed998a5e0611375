/*
 * Keeps a timestamped history of network-type changes and, when a request fails with an unknown
 * host, reports which network types were in effect around the failure. The singleton's constructor
 * seeds the history with the current state and registers for app events, and onEvent appends an
 * entry only when the type changes. unknownHost takes the failure time on the calling thread. A
 * worker thread then slices the history with getNetWorkTypes, looks the host up through TxHttpDns
 * and sends one analytics event. The history list is shared between the event thread and the
 * worker threads and is guarded by the instance monitor.
 */
package com.evrirex.common.http;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.common.network.TxHttpDns;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnknownHostReport {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile UnknownHostReport instance;
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Entries are in time order, oldest first. The list is never empty after construction, and
     * onEvent relies on that when it reads the last entry.
     */
    private ArrayList<NetWorkType> netWorkTypes = new ArrayList<>();

    private UnknownHostReport() {
        logger.setLogMethod(false);
        AppBll.getInstance().registerAppEvent(this);
        int netWorkState = NetWorkHelper.getNetWorkState(BaseApplication.getContext());
        netWorkTypes.add(new NetWorkType(netWorkState));
    }

    public static UnknownHostReport getInstance() {
        if (instance == null) {
            synchronized (UnknownHostReport.class) {
                if (instance == null) {
                    instance = new UnknownHostReport();
                }
            }
        }
        return instance;
    }

    /**
     * Result of getNetWorkTypes. It holds the entries covering the window and the time of the
     * entry in effect at the window start, which stays 0 if no entry is older than the start. It
     * also records whether a type-0 entry falls in the window; endTime ends up as the newest
     * entry's time.
     */
    class DurNetWorkType {
        long startTime;
        long endTime;
        boolean haveNoNet = false;
        ArrayList<NetWorkType> arrayList = new ArrayList<>();
    }

    /**
     * 起始时间的网络状态
     */
    private DurNetWorkType getNetWorkTypes(long startTime, long endTime) {
        DurNetWorkType durNetWorkType = new DurNetWorkType();
        ArrayList<NetWorkType> arrayList = new ArrayList<>();
        NetWorkType netWorkType;
        synchronized (this) {
            // Walks back from the newest entry, prepending so the slice stays oldest-first, and
            // stops after the first entry older than startTime, since that entry was in effect
            // when the request began. Example: history 100:1, 200:0, 300:1 with startTime 150
            // gives [100:1, 200:0, 300:1] and startTime 100. Entries newer than endTime are kept
            // as well.
            for (int i = netWorkTypes.size() - 1; i >= 0; i--) {
                netWorkType = netWorkTypes.get(i);
                if (netWorkType.time < startTime) {
                    durNetWorkType.startTime = netWorkType.time;
                    arrayList.add(0, netWorkType);
                    break;
                } else {
                    arrayList.add(0, netWorkType);
                }
            }
        }
        // One entry means no change was recorded after startTime, or the history holds only that
        // entry; its type alone decides haveNoNet.
        if (arrayList.size() == 1) {
            NetWorkType netWorkType1 = arrayList.get(0);
            if (netWorkType1.netWorkType == 0) {
                durNetWorkType.haveNoNet = true;
            }
            durNetWorkType.endTime = netWorkType1.time;
        } else {
            // With several entries, a type-0 entry counts if it was in effect at some point in
            // [startTime, endTime]. Example: entries 200:0 and 300:1 with startTime 250 give
            // haveNoNet = true.
            for (int i = 0; i < arrayList.size(); i++) {
                netWorkType = arrayList.get(i);
                if (netWorkType.netWorkType == 0) {
                    if (netWorkType.time <= endTime) {
                        durNetWorkType.haveNoNet = true;
                    }
                }
                durNetWorkType.endTime = netWorkType.time;
            }
        }
        durNetWorkType.arrayList = arrayList;
        return durNetWorkType;
    }

    public void unknownHost(long startTime, String urlstr) {
        logger.d("unknownHost:netWorkTypes=" + netWorkTypes.size() + ",url=" + urlstr);
        long endTime = System.currentTimeMillis();
        // endTime is taken before the thread starts, so the window closes at the failure and not
        // when the worker gets to run.
        Thread thread = new Thread("unknownHost") {
            @Override
            public void run() {
                try {
                    DurNetWorkType durNetWorkType = getNetWorkTypes(startTime, endTime);
                    ArrayList<NetWorkType> arrayList = durNetWorkType.arrayList;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins the slice's types oldest-first with commas; entries 100:1 and 200:0
                    // give "1,0".
                    for (int i = 0; i < arrayList.size(); i++) {
                        NetWorkType netWorkType = arrayList.get(i);
                        if (i != arrayList.size() - 1) {
                            stringBuilder.append(netWorkType.netWorkType + ",");
                        } else {
                            stringBuilder.append(netWorkType.netWorkType);
                        }
                    }
                    // An unparsable URL throws here and ends in the catch below, so no event is
                    // sent for it.
                    URL url = new URL(urlstr);
                    String host = url.getHost();
                    String str = TxHttpDns.getInstance().getTxEnterpriseDns(host);
                    logger.d("unknownHost:url=" + urlstr + ",str=" + stringBuilder + ",hosts=" + str);
                    Map<String, String> devMap = new HashMap<>();
                    if (durNetWorkType.haveNoNet) {
                        devMap.put("logtype", "unknownHostNoNet");
                    } else {
                        devMap.put("logtype", "unknownHostDns");
                    }
                    devMap.put("url", "" + urlstr);
                    devMap.put("txhosts", "" + str);
                    devMap.put("networks", "" + stringBuilder);
                    // Time from the last change before the request to the request start. With the
                    // entry at 100 and startTime 150 this is 50. When no entry is older,
                    // durNetWorkType.startTime stays 0 and the value is startTime itself.
                    devMap.put("time", "" + (startTime - durNetWorkType.startTime));
                    devMap.put("userip", "" + IpAddressUtil.USER_IP);
                    devMap.put("operator", "" + IpAddressUtil.USER_OPERATE);
                    UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LogerTag.DEBUG_HTTPRESPONSE_LOG_V1, devMap);
                } catch (Exception e) {
                    // Any failure in the worker is logged and posted to crash reporting instead of
                    // escaping the thread.
                    logger.e("unknownHost", e);
                    CrashReport.postCatchedException(e);
                }
            }
        };
        thread.start();
    }

    class NetWorkType {
        int netWorkType;
        long time;

        NetWorkType(int netWorkType) {
            this.netWorkType = netWorkType;
            time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "" + netWorkType;
        }
    }

    /**
     * POSTING delivers on the thread that posted the change, so the monitor is needed to keep this
     * apart from concurrent getNetWorkTypes calls.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NetWorkChangeEvent event) {
        synchronized (this) {
            NetWorkType netWorkType = netWorkTypes.get(netWorkTypes.size() - 1);
            logger.d("onEvent:netWorkType=" + netWorkType.netWorkType + "," + event.netWorkType);
            // Repeated events with the same type add nothing, so consecutive history entries
            // always differ.
            if (netWorkType.netWorkType != event.netWorkType) {
                netWorkType = new NetWorkType(event.netWorkType);
                netWorkTypes.add(netWorkType);
            }
        }
    }
}
