// Stand-in for com.alibaba.sdk.android.httpdns callback (Aliyun HTTP DNS): receives the result of an asynchronous lookup.
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsCallback {
    void onHttpDnsCompleted(HTTPDNSResult result);
}
