// Stand-in for com.alibaba.sdk.android.httpdns.HttpDnsService (Aliyun HTTP DNS service): offline, it has no resolved ip for any host, so callers fall back to the system resolver.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HttpDnsService {

    private final Context mContext;
    private final String mAccountId;
    private final String mSecretKey;
    private final String mSessionId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private final List<String> mPreResolveHosts = new ArrayList<>();

    HttpDnsService(Context context, String accountId, String secretKey) {
        mContext = context;
        mAccountId = accountId;
        mSecretKey = secretKey;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public synchronized void setPreResolveHosts(List<String> hosts) {
        if (hosts == null) {
            return;
        }
        for (String host : hosts) {
            if (!mPreResolveHosts.contains(host)) {
                mPreResolveHosts.add(host);
            }
        }
    }

    /** The cached ip of the host, or null when none is known (always, with no remote service). */
    public String getIpByHostAsync(String host) {
        return null;
    }

    public HTTPDNSResult getHttpDnsResultForHostSyncNonBlocking(String host, RequestIpType type) {
        return new HTTPDNSResult(host);
    }

    public HTTPDNSResult getHttpDnsResultForHostAsync(String host, RequestIpType type) {
        return new HTTPDNSResult(host);
    }

    public void getHttpDnsResultForHostAsync(String host, RequestIpType type, HttpDnsCallback callback) {
        if (callback != null) {
            callback.onHttpDnsCompleted(new HTTPDNSResult(host));
        }
    }
}
