package com.evrirex.common.http;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * BaseHttp 的 HTTPS 设置：系统默认的证书校验
 */
public class SSLSocketClient {

    /**
     * 系统默认的 X509 证书校验器
     */
    public static X509TrustManager initX509TrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用给定的校验器建立 TLS 的 SSLSocketFactory
     */
    public static SSLSocketFactory initSSLFactory(X509TrustManager manager) throws Exception {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, manager == null ? null : new TrustManager[]{manager}, null);
        return sslContext.getSocketFactory();
    }
}
