// Stand-in for com.alibaba.sdk.android.httpdns.net.HttpDnsNetworkDetector (Aliyun HTTP DNS): tells which address families the active network has.
package com.alibaba.sdk.android.httpdns.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;

import com.alibaba.sdk.android.httpdns.NetType;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

public class HttpDnsNetworkDetector {

    private static final HttpDnsNetworkDetector INSTANCE = new HttpDnsNetworkDetector();

    public static HttpDnsNetworkDetector getInstance() {
        return INSTANCE;
    }

    public NetType getNetType(Context context) {
        if (context == null) {
            return NetType.none;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NetType.none;
        }
        Network network = cm.getActiveNetwork();
        LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
        if (properties == null) {
            return NetType.none;
        }
        boolean v4 = false;
        boolean v6 = false;
        for (LinkAddress linkAddress : properties.getLinkAddresses()) {
            InetAddress address = linkAddress.getAddress();
            if (address instanceof Inet4Address) {
                v4 = true;
            } else if (address instanceof Inet6Address && !address.isLinkLocalAddress()) {
                v6 = true;
            }
        }
        if (v4 && v6) {
            return NetType.both;
        }
        return v4 ? NetType.v4 : v6 ? NetType.v6 : NetType.none;
    }
}
