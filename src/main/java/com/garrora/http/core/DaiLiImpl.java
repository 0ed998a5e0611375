/*
 * Decides which proxy each connection should use, acting as a ProxySelector. select asks
 * selectOneProxy, which first uses innerFilter to check whether the config provider turns proxying
 * on, and answers NO_PROXY if it does not. When proxying is on, it maps the URI scheme to JVM
 * system properties and lets a matching nonProxyHosts pattern force a direct connection. Otherwise
 * it falls back from the scheme's own proxy to the generic proxyHost, then to socksProxyHost.
 */
package com.garrora.http.core;

import com.garrora.http.RetrofitHelp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class DaiLiImpl extends ProxySelector {
    /**
     * 白名单
     */
    private RetrofitHelp.IConfigProvider iConfigProvider;
    /**
     * 0 未配置
     * 1 需要配置
     * -1  不需要配置
     */
    private int isApplyWhiteList = 0;

    public DaiLiImpl(List<String> white, RetrofitHelp.IConfigProvider iConfigProvider) {
        this.iConfigProvider = iConfigProvider;
    }

    @Override
    public List<Proxy> select(URI uri) {
        Proxy proxy = selectOneProxy(uri);
        return Collections.singletonList(proxy);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {
        onErrorProxy("connectFailed");
    }

    private Proxy selectOneProxy(URI uri) {
        if (uri == null) {
            onErrorProxy("uri == null");
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            onErrorProxy("scheme == null");
            return null;
        }
        // True means proxying is off. With no provider, or one whose isApplyWhiteList is false,
        // every URI gets NO_PROXY before any system property is read.
        boolean noProxy = innerFilter();
        if (noProxy) {
            //未启用白名单时不使用代理
            return Proxy.NO_PROXY;
        }
        Proxy result;
        String nonProxyHostsKey = null;
        boolean shouldContinue = true;
        //选择对应的代理类型 http/https/ftp/socket
        int defaultPort = -1;
        try {
            if ("http".equalsIgnoreCase(scheme)) {
                result = lookupProxy("http.proxyHost", "http.proxyPort", Proxy.Type.HTTP,
                        defaultPort = 80);
                nonProxyHostsKey = "http.nonProxyHosts";
            } else if ("https".equalsIgnoreCase(scheme)) {
                result = lookupProxy("https.proxyHost", "https.proxyPort", Proxy.Type.HTTP,
                        defaultPort = 443);
                nonProxyHostsKey = "https.nonProxyHosts";
            } else if ("ftp".equalsIgnoreCase(scheme)) {
                result = lookupProxy("ftp.proxyHost", "ftp.proxyPort", Proxy.Type.HTTP,
                        defaultPort = 80);
                nonProxyHostsKey = "ftp.nonProxyHosts";
            } else if ("socket".equalsIgnoreCase(scheme)) {
                // For socket, neither the scheme properties, nonProxyHosts nor the generic proxy
                // are consulted, so control goes straight to the SOCKS lookup.
                result = null;
                shouldContinue = false;
            } else {
                return Proxy.NO_PROXY;
            }
            //一些主机(如本地ip)是不应该使用代理的
            if (nonProxyHostsKey != null) {
                // This runs after the scheme lookup but before its result is returned, so a host
                // matching nonProxyHosts goes direct even when a proxy is set.
                if (isNonProxyHost(uri.getHost(), System.getProperty(nonProxyHostsKey))) {
                    return Proxy.NO_PROXY;
                }
            }
            if (result != null) {
                return result;
            }
            if (shouldContinue) {
                result = lookupProxy("proxyHost", "proxyPort", Proxy.Type.HTTP,
                        defaultPort);
                if (result != null) {
                    return result;
                }
            }
            // Last fallback for every scheme that reaches here. Port 1080 is used when
            // socksProxyPort is unset or not a number.
            result = lookupProxy("socksProxyHost", "socksProxyPort", Proxy.Type.SOCKS, 1080);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onErrorProxy(e.getMessage());
        }
        return Proxy.NO_PROXY;
    }

    private boolean innerFilter() {
        //进行过滤
        if (isApplyWhiteList == 0) {
            if (iConfigProvider != null && iConfigProvider.isApplyWhiteList()) { //要保证已经配置过了,才进行过滤
                //设置过滤
                isApplyWhiteList = 1;
            } else {
                //不设置过滤和不进行配置的话则不进行过滤
                isApplyWhiteList = -1;
            }
        }
        if (isApplyWhiteList == 1) {
            return false;
        }
        //不进行代理
        return true;
    }


    /**
     * 为所需协议循环查找代理
     *
     * @param hostNameProperty 主机名的系统属性
     * @param portProperty     端口的系统属性
     * @param type             代理类型
     * @param defaultPort      默认端口
     * @return the looked up proxy.  Null, if system property is not set.
     */
    private Proxy lookupProxy(String hostNameProperty, String portProperty, Proxy.Type type,
                              int defaultPort) {
        String host = System.getProperty(hostNameProperty);
        // An unset or empty host property means no proxy of this kind, so the caller tries the
        // next fallback.
        if (host == null || host.isEmpty()) {
            return null;
        }
        int port = getSystemPropertyInt(portProperty, defaultPort);
        return new Proxy(type, InetSocketAddress.createUnresolved(host, port));
    }


    /**
     * 获取系统的环境并转化为int
     *
     * @param propertyName 环境名称
     * @param defaultValue 默认值
     * @return int of value of property name or defaultValue
     */
    private int getSystemPropertyInt(String propertyName, int defaultValue) {
        String result = System.getProperty(propertyName);
        if (result != null) {
            // A value such as abc fails to parse and the default is returned.
            try {
                return Integer.parseInt(result);
            } catch (NumberFormatException ignored) {
                ignored.printStackTrace();
            }
        }
        return defaultValue;
    }


    /**
     * 判断是不是应该使用代理(直接连接)
     *
     * @param host         检查host是否应该使用代理
     * @param nonProxyHost 不适用代理的host
     * @return true if host should not use a http Proxy, false   otherwise
     */
    private boolean isNonProxyHost(String host, String nonProxyHost) {
        if (host == null || nonProxyHost == null) {
            return false;
        }
        // construct a regex for nonProxyHost
        StringBuilder regex = new StringBuilder();
        // Only * and . are rewritten; other characters, including the | separator, pass through as
        // regex syntax. For example, localhost|127.* becomes localhost|127\..* and matches
        // 127.0.0.1.
        for (int i = 0; i < nonProxyHost.length(); i++) {
            char ch = nonProxyHost.charAt(i);
            switch (ch) {
                case '*':
                    regex.append(".*");
                    break;
                case '.':
                    regex.append("\\.");
                    break;
                default:
                    regex.append(ch);
            }
        }
        // String.matches needs the whole host to match, so 127.* does not match 10.127.0.1.
        return host.matches(regex.toString());
    }

    /**
     * Every error path of this class calls this, but its body is empty, so nothing is logged or
     * reported.
     */
    private void onErrorProxy(String msg) {
        //不进行日志上报
    }
}
