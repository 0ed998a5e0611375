// Stand-in for com.alibaba.sdk.android.httpdns.NetType (Aliyun HTTP DNS): the address families the current network has.
package com.alibaba.sdk.android.httpdns;

public enum NetType {
    none, v4, v6, both
}
