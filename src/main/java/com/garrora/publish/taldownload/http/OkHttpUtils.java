/*
 * Builds one shared OkHttpClient when the class loads and hands it to every caller. Settings come
 * from DownloadConfig: timeouts, an optional SSL socket factory and hostname verifier, and DNS and
 * protocol choices from an optional configure interface. A fixed fallback is used when no config
 * exists.
 */
package com.garrora.publish.taldownload.http;

import com.evrirex.parentsmeeting.taldownload.http.SSLContextUtil;
import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.iInterface.IOkHttpConfigureInterface;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class OkHttpUtils {

    private static OkHttpClient okHttpClient;

    static {
        // retryOnConnectionFailure lets the client retry a request after a connection failure.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
        DownloadConfig config = DownloadConfig.getInstance();
        if(config != null){
            // Config timeout values are read as seconds.
            builder.connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                    .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS);

            //https认证
            if(config.isHttpIsDefaultSSl()) {
                builder.sslSocketFactory(SSLContextUtil.getDefaultSLLFactory(), SSLContextUtil.trustManagers);
                builder.hostnameVerifier(SSLContextUtil.HOSTNAME_VERIFIER);
            }

            //HttpDns接口配置
            IOkHttpConfigureInterface dnsInterface = DownloadConfig.getInstance().getOkHttpDnsInterface();
            if(dnsInterface != null){
                //dns
                Dns dns = dnsInterface.dns();
                if(dns != null) {
                    builder.dns(dns);
                }

                List<Protocol> protocolList = dnsInterface.protocols();
                if (protocolList != null && protocolList.size() > 0) {
                    // Only a non-empty list replaces the builder's default protocols, passed as an
                    // unmodifiable list.
                    builder.protocols(Collections.unmodifiableList(protocolList));
                }
            }
        }else{
            // Without a config the client allows 10 seconds to connect and 30 each to read and
            // write.
            builder.connectTimeout(10l, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
        }

        okHttpClient = builder.build();
        // Set on the built client's dispatcher: up to 12 asynchronous requests to one host may run
        // at once.
        okHttpClient.dispatcher().setMaxRequestsPerHost(12);
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
