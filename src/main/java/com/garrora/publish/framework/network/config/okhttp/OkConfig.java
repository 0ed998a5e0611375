/*
 * Holds one shared set of okhttp client settings, which callers adjust through chained setters and
 * read back through the getters. Timeouts, cache settings and the request limit live in public
 * fields with preset values. Interceptors go into static lists in InterceptorArray, and the Dns is
 * stored on the singleton. The certificate settings are fixed and cannot be changed here.
 */
package com.garrora.publish.framework.network.config.okhttp;

import com.garrora.publish.framework.network.config.dns.IDnsConfig;
import com.garrora.publish.framework.network.config.okhttp.interceptor.IInterceptorConfig;
import com.garrora.publish.framework.network.config.okhttp.interceptor.InterceptorArray;
import com.garrora.publish.framework.network.config.ssl.ISSLConfig;
import com.garrora.publish.framework.network.config.ssl.SSLState;

import java.util.List;

import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * DESC okhttp配置
 */

public final class OkConfig implements IOkConfig, IInterceptorConfig, ISSLConfig,IDnsConfig {
    /**
     * These preset values sit in public fields, so code can change them directly as well as
     * through the setters.
     */
    public int default_connecttimeout = 30;
    public int default_writetimeout = 30;
    public int default_readtimeout = 30;
    public String default_cachedir = "/Ibook/network";
    /**
     * 10 * 1024 * 1024 evaluates to 10,485,760.
     */
    public int default_cachesize = 10 * 1024 * 1024;
    public int default_maxrequests = 8;


    /**
     * This is volatile so that a thread that sees a non-null value in the unlocked check also sees
     * the fully built object.
     */
    private static volatile OkConfig okConfig;

    private Dns mDns;

    private OkConfig() {
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from creating two instances.
     */
    public static OkConfig getOkConfig() {
        if (okConfig == null) {
            synchronized (OkConfig.class) {
                if (okConfig == null) {
                    okConfig = new OkConfig();
                }
            }
        }
        return okConfig;
    }

    /**
     * Rejects null with IllegalArgumentException; otherwise appends to a static list that all
     * callers share.
     */
    @Override
    public OkConfig addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor must be not null");
        } else {
            InterceptorArray.interceptors.add(interceptor);
        }
        return this;
    }

    /**
     * Same null check as addInterceptor, but fills the network interceptor list instead.
     */
    @Override
    public OkConfig addNetworkInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor must be not null");
        } else {
            InterceptorArray.networkInterceptors.add(interceptor);
        }
        return this;
    }

    /**
     * Returns the static list itself, so changes the caller makes to it affect every later reader.
     */
    @Override
    public List<Interceptor> getInterceptors() {
        return InterceptorArray.interceptors;
    }

    @Override
    public List<Interceptor> getNetworkInterceptors() {
        return InterceptorArray.networkInterceptors;
    }

    @Override
    public int getConnectTimeOut() {
        return default_connecttimeout;
    }

    @Override
    public int getWriteTimeOut() {
        return default_writetimeout;
    }

    @Override
    public int getReadTimeOut() {
        return default_readtimeout;
    }

    @Override
    public String getCacheDirPath(){
        return default_cachedir;
    }

    @Override
    public int getCacheSize(){
        return default_cachesize;
    }

    /**
     * Each setter overwrites one field and returns the singleton for chaining, for example
     * getOkConfig().setConnecttimeout(10).setReadtimeout(20).
     */
    public OkConfig setConnecttimeout(int connecttimeout){
        default_connecttimeout = connecttimeout;
        return okConfig;
    }

    public OkConfig setWritetimeout(int writetimeout) {
        default_writetimeout = writetimeout;
        return okConfig;
    }

    public OkConfig setReadtimeout(int readtimeout){
        default_readtimeout = readtimeout;
        return okConfig;
    }

    public OkConfig setCachedir(String cachedir){
        default_cachedir = cachedir;
        return okConfig;
    }

    public OkConfig setCachesize(int cachesize){
        default_cachesize = cachesize;
        return okConfig;
    }

    public OkConfig setMaxrequests(int maxrequests){
        default_maxrequests = maxrequests;
        return okConfig;
    }

    /**
     * The client certificate, the password and the server certificate getters all return null.
     */
    @Override
    public String getClientCer(){
        return null;
    }

    @Override
    public String getClientPassWord(){
        return null;
    }

    @Override
    public String getServerCer(){
        return null;
    }

    /**
     * Always reports SSLState.ALL.
     */
    @Override
    public SSLState getSSLState(){
        return SSLState.ALL;
    }

    /**
     * Stores the given Dns as is, including null; getDns returns the last value set, or null if
     * none was set.
     */
    @Override
    public OkConfig setDns(Dns dns) {
        mDns = dns;
        return okConfig;
    }

    @Override
    public Dns getDns() {
        return mDns;
    }

    @Override
    public int getMaxRequests(){
        return default_maxrequests;
    }
}
