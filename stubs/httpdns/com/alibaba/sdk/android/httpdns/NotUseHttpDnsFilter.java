// Stand-in for com.alibaba.sdk.android.httpdns.NotUseHttpDnsFilter (Aliyun HTTP DNS): says which hosts must not go through HTTP DNS.
package com.alibaba.sdk.android.httpdns;

public interface NotUseHttpDnsFilter {
    boolean notUseHttpDns(String hostName);
}
