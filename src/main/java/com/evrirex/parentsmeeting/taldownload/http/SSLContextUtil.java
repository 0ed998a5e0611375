/*
 * Builds SSLContext and SSLSocketFactory objects for HTTPS connections. Two entry points read one
 * X.509 CA certificate, from app assets or from a file path. It is stored in an empty in-memory
 * KeyStore under the given alias, and trust and key managers are built from that store. Finished
 * contexts are cached under an MD5 of alias and path. The default context instead uses
 * trustManagers, which hands server checks to the platform trust manager, and HOSTNAME_VERIFIER
 * hands hostname checks to the HttpsURLConnection default. Failures are printed and surface as a
 * null result.
 */
package com.evrirex.parentsmeeting.taldownload.http;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.utils.MD5Utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.WeakHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLContextUtil {
    /**
     * The WeakHashMap holds keys weakly, and each key string is built anew per call, so an entry
     * can be cleared by garbage collection; the context is then built again on the next request.
     */
    private static Map<String, SSLContext> SSL_CACHE = new WeakHashMap<>();

    /**
     * Protocol names passed to SSLContext.getInstance; Default is the same value as TLS.
     */
    public interface ProtocolType {
        String SSL = "SSL";
        String SSLv3 = "SSLv3";
        String TLS = "TLS";
        String TLSv1 = "TLSv1";
        String TLSv1_1 = "TLSv1.1";
        String TLSv1_2 = "TLSv1.2";

        String Default = TLS;
    }

    /**
     * @param javaAlias       名称
     * @param assetsCaAddress assets下CA证书钥匙库文件路径
     * @param protocolType    协议类型
     */
    public static SSLContext getSSLContextFromAssets(String javaAlias, String assetsCaAddress,
                                                     String protocolType) {
        try {
            // An empty alias or path returns null without reading anything.
            if (TextUtils.isEmpty(javaAlias) || TextUtils.isEmpty(assetsCaAddress)) {
                return null;
            }
            String cacheKey = getCacheKey(javaAlias, assetsCaAddress);
            SSLContext sslContext = SSL_CACHE.get(cacheKey);
            if (sslContext != null) {
                return sslContext;
            }
            // The asset is opened through the context held by DownloadConfig, and loadCert closes
            // the stream.
            Certificate ca = loadCert(DownloadConfig.getInstance().getContext().getAssets().open(assetsCaAddress));
            return createContext(javaAlias, ca, protocolType, cacheKey);
        } catch (IOException | CertificateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param javaAlias      名称
     * @param realCaAddress  实际手机存储中CA文件路径
     * @param protocolType   协议类型
     */
    public static SSLContext getSSLContext(String javaAlias, String realCaAddress, String protocolType) {
        try {
            if (TextUtils.isEmpty(javaAlias) || TextUtils.isEmpty(realCaAddress)) {
                return null;
            }
            String cacheKey = getCacheKey(javaAlias, realCaAddress);
            SSLContext sslContext = SSL_CACHE.get(cacheKey);
            if (sslContext != null) {
                return sslContext;
            }
            // A missing file throws FileNotFoundException, an IOException, which the catch below
            // turns into null.
            Certificate ca = loadCert(new FileInputStream(realCaAddress));
            return createContext(javaAlias, ca, protocolType, cacheKey);
        } catch (CertificateException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static SSLContext createContext(String javaAlias, Certificate ca,
                                            String protocolType, String cacheKey) {
        try {
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty store, so the resulting trust managers trust only
            // this one CA.
            keyStore.load(null, null);
            keyStore.setCertificateEntry(javaAlias, ca);
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            trustManagerFactory.init(keyStore);

            String kmfa = KeyManagerFactory.getDefaultAlgorithm();
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(kmfa);
            // The store holds only a certificate entry and no private key, so these key managers
            // present no client certificate.
            keyManagerFactory.init(keyStore, null);

            protocolType = TextUtils.isEmpty(protocolType) ? ProtocolType.TLS : protocolType;
            SSLContext sslContext = SSLContext.getInstance(protocolType);
            sslContext.init(keyManagerFactory.getKeyManagers(),
                    trustManagerFactory.getTrustManagers(),
                    new SecureRandom());
            // Only a fully initialised context is cached; any failure above returns null and
            // caches nothing.
            SSL_CACHE.put(cacheKey, sslContext);
            return sslContext;
        } catch (CertificateException | NoSuchAlgorithmException | IOException
                | KeyStoreException | KeyManagementException | UnrecoverableKeyException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getCacheKey(String javaAlias, String caAddress) {
        // The key is the MD5 of "alias_path", for example the MD5 of "ca_certs/ca.pem" for alias
        // "ca" and path "certs/ca.pem".
        return MD5Utils.md5(String.format("%s_%s", javaAlias, caAddress));
    }

    private static Certificate loadCert(InputStream inStream)
            throws CertificateException, IOException {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Parses one certificate from the stream; the finally block closes the stream even
            // when parsing throws.
            return certificateFactory.generateCertificate(inStream);
        } finally {
            inStream.close();
        }
    }

    /**
     * 系统默认的证书校验器
     */
    private static X509TrustManager getSystemTrustManager() throws CertificateException {
        try {
            // Initialising with a null KeyStore makes the factory use the platform's default CA
            // set. The first X509TrustManager found is returned, and lookup errors are rethrown as
            // CertificateException so callers see them as trust failures.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No system X509TrustManager");
    }

    public static X509TrustManager trustManagers = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // The system trust manager is looked up again on every server check.
            getSystemTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    public static final HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is read on every call, so a later change to
            // HttpsURLConnection's default takes effect here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * 初始化 SLLContext
     *
     * @param protocolType ProtocolType
     */
    public static SSLContext getDefaultSLLContext(String protocolType) {
        SSLContext sc = null;
        try {
            protocolType = TextUtils.isEmpty(protocolType) ? ProtocolType.TLS : protocolType;
            sc = SSLContext.getInstance(protocolType);
            // No key managers are given, so no client certificate is sent; server trust goes
            // through trustManagers.
            sc.init(null, new TrustManager[]{trustManagers}, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sc;
    }

    /**
     * 默认 SLLSocketFactory 实例
     *
     * @param protocolType ProtocolType
     * @return SLLSocketFactory
     */
    public static SSLSocketFactory getDefaultSLLFactory(String protocolType) {
        SSLSocketFactory result = null;
        try {
            SSLContext sc = getDefaultSLLContext(protocolType);
            // If the context is null, the resulting NullPointerException is caught here and null
            // is returned.
            result = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 默认 SLLSocketFactory 实例
     *
     * @return SLLSocketFactory
     */
    public static SSLSocketFactory getDefaultSLLFactory() {
        // A null protocol becomes TLS inside getDefaultSLLContext.
        return getDefaultSLLFactory(null);
    }
}
