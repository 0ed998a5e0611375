/*
 * Checks in the background whether the HTTPS certificate of a URL's host passes the platform's
 * default hostname verifier, and reports the result through CheckRes. The connection is opened
 * only so that the handshake invokes the custom verifier, and it is disconnected straight after.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

import android.util.Log;

import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class CheckHostName {

    /**
     * Called on an IO pool thread, not the caller's thread, so UI work inside onCheck needs its
     * own switch to the main thread.
     */
    public interface CheckRes{
        void onCheck(boolean success);
    }

    /**
     * 在IO线程中连接url，用系统默认的主机名校验结果回调checkRes
     */
    public static void checkHostname(String baseurl, CheckRes checkRes){
        ThreadPoolExecutorUtil.getIOThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(baseurl);
                    // A non-HTTPS URL fails this cast, and a malformed or null URL fails before
                    // it; both land in the catch and report false.
                    HttpsURLConnection connection = (HttpsURLConnection)url.openConnection();
                    connection.setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String s, SSLSession sslSession) {
                            // Checks the host of the requested URL with the platform's default
                            // verifier. A passing result goes to checkRes here; a failing one
                            // reaches it through the catch below.
                            boolean  needVerify = HttpsURLConnection.getDefaultHostnameVerifier().verify(url.getHost(), sslSession);
                            Log.i("MKO-WebView","onReceivedSslError 校验结果======> "+needVerify);
                            if(checkRes!=null && needVerify){
                                checkRes.onCheck(needVerify);
                            }
                            return needVerify;
                        }
                    });

                    connection.connect();
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    // checkRes may be null, in which case the result is dropped.
                    if(checkRes!=null){
                        checkRes.onCheck(false);
                    }
                }
            }
        });

    }
}
