/*
 * Resolves host names for OkHttp by trying AlHttpDns first, then either the system resolver or a
 * fixed backup IP, depending on a shared plan flag. Plan 0 uses the system resolver and falls back
 * to the backup IP on any error, while plan 1 goes straight to the backup IP. At the start of
 * every lookup, under the class lock, the flag moves to plan 1 when the error counters in
 * EvriRexNetError pass the configured limit. It moves back to plan 0 once the backup period has
 * elapsed. The flag and its switch time are static, so every instance shares one plan.
 */
package com.evrirex.common.http;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.network.NetWorkConfig;
import com.evrirex.common.network.EvriRexNetError;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

/**
 * xes http dns
 */
public class XesHttpDns implements Dns {
    private static String LOGTAG = "XesHttpDns";
    /**
     * Read once at class initialization, as are MAXCOUNT and backUpIptime, so later changes to
     * NetWorkConfig.configInfo are not seen here.
     */
    private static String defaultIP = NetWorkConfig.configInfo.defaultIP;
    protected Logger logger = LoggerFactory.getLogger(LOGTAG);

    private AlHttpDns alHttpDns = AlHttpDns.getInstance();

    private static int MAXCOUNT = NetWorkConfig.configInfo.failedCountLimit;
    public static int planTag = 0;
    public static int count = 0;
    public static long switchtime = System.currentTimeMillis();
    public static long backUpIptime = NetWorkConfig.configInfo.maxBackUpIpTime;

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        logger.d(XesHttpDns.LOGTAG + "lookup hostName:" + hostName);
        if (hostName == null) {
            throw new UnknownHostException("hostname == null");
        }

        synchronized (XesHttpDns.class) {
        // The revert runs before the switch-to-backup check. One lookup can therefore return to
        // plan 0 and, if the counters already exceed the limit again, move straight back to plan
        // 1.
        if (System.currentTimeMillis() - switchtime >= backUpIptime && XesHttpDns.planTag == 1) {
            //         切回系统dns
            switchPlan();
            Map<String, String> devmap = new HashMap<>();
            devmap.put("logtype", "switchSystemDnsPlan");
            UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LOGTAG, devmap);
        }

        // The counters must exceed the limit, not just reach it: with a limit of 3, the switch
        // happens once either counter is 4 or more. Both counters are reset after switching, so
        // the next switch needs fresh errors.
        if (NetWorkConfig.configInfo.enableBackUpIp && XesHttpDns.planTag == 0
                && (EvriRexNetError.UnknownHostException_COUNT > MAXCOUNT
                || EvriRexNetError.TimeOut_COUNT > MAXCOUNT)) {
//        			切换为 备用Ip
            switchPlan();
            Map<String, String> devMap = new HashMap<>();
            devMap.put("logtype", "switchBackUpIpPlan");
            UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LOGTAG, devMap);
            logger.d("maxcount change  planTag:" + XesHttpDns.planTag);
            logger.d("maxcount change  UnknownHostException_COUNT:" + EvriRexNetError.UnknownHostException_COUNT);
            logger.d("maxcount change EvriRexNetError.TimeOut_COUNT:" + EvriRexNetError.TimeOut_COUNT);
            EvriRexNetError.UnknownHostException_COUNT = 0;
            EvriRexNetError.TimeOut_COUNT = 0;
        }
        }

        List<InetAddress> lookupResult = null;
        // 尝试阿里云解析
        try {
            // A non-null AlHttpDns answer is returned whatever planTag is. Its
            // UnknownHostException is only printed, and the plan path below runs instead.
            lookupResult = alHttpDns.lookup(hostName);
            if (lookupResult != null) return lookupResult;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        try {
            switch (XesHttpDns.planTag) {
                case 0:
                    lookupResult = Dns.SYSTEM.lookup(hostName);
                    logger.d(XesHttpDns.LOGTAG + "httpDns 走系统的dns");
                    Map<String, String> devmap = new HashMap<>();
                    devmap.put("logtype", "usingSystemDns");
                    devmap.put("hostname", "" + hostName);
                    devmap.put("planTag", "" + XesHttpDns.planTag);
                    devmap.put("result", "" + lookupResult);
                    UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LOGTAG, devmap);
                    break;
                case 1:
                    logger.d(XesHttpDns.LOGTAG + "httpDns 强制使用backup ip");
                    // Thrown only to reach the catch block, which resolves the backup IP.
                    throw new UnknownHostException("status:" + planTag + ",hostname:" + hostName);
            }
        } catch (Exception e) {
            // getAllByName can itself throw UnknownHostException, which then propagates out of
            // lookup.
            lookupResult = new ArrayList<>(Arrays.asList(InetAddress.getAllByName(defaultIP)));

            logger.d(XesHttpDns.LOGTAG + "httpDns使用backupip");
            Map<String, String> devmap = new HashMap<>();
            devmap.put("logtype", "usingBackupIp");
            devmap.put("hostname", "" + hostName);
            devmap.put("planTag", "" + XesHttpDns.planTag);
            devmap.put("result", "" + lookupResult);
            UmsAgentManager.umsAgentDebug(BaseApplication.getContext(), LOGTAG, devmap);

        }

        // An empty result from either path becomes an UnknownHostException.
        if (XesEmptyUtils.isEmpty(lookupResult)) {
            throw new UnknownHostException("XES Broken system behaviour for dns lookup of " + hostName);
        }
        return lookupResult;
    }

    /**
     * Toggles between plan 0 and 1 and restarts the backup timer; its only caller holds the
     * XesHttpDns class lock.
     */
    private void switchPlan() {
        if (planTag == 0) {
            planTag = 1;
        } else {
            planTag = 0;
        }
        switchtime = System.currentTimeMillis();
    }

}
