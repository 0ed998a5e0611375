// Stand-in for com.alibaba.sdk.android.httpdns.HttpDns (Aliyun HTTP DNS SDK entry point): keeps the configuration and one service per account; resolves nothing remotely.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class HttpDns {

    private static final Map<String, InitConfig> sConfigs = new HashMap<>();
    private static final Map<String, HttpDnsService> sServices = new HashMap<>();

    public static synchronized void init(String accountId, InitConfig config) {
        sConfigs.put(accountId, config);
    }

    public static HttpDnsService getService(Context context, String accountId) {
        return getService(context, accountId, null);
    }

    public static synchronized HttpDnsService getService(Context context, String accountId, String secretKey) {
        HttpDnsService service = sServices.get(accountId);
        if (service == null) {
            service = new HttpDnsService(context, accountId, secretKey);
            sServices.put(accountId, service);
        }
        return service;
    }
}
