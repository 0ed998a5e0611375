/*
 * Sends POST requests over HttpURLConnection for the UMS logging path. Post wraps the payload as a
 * content field, then compresses, Base64-transforms and AES-encodes it with the class's fixed key
 * and vector before writing it. postLiberal writes the caller's bytes unchanged. Both add every
 * mapHead entry as a request header, read the whole response, and return only a boolean, true when
 * no exception occurred. Post opens its connection through getConn, which sets an SSL socket
 * factory and the shared hostname verifier for https URLs; postLiberal opens the connection
 * directly.
 */
package com.garrora.user.device.ums;

import com.garrora.user.device.utils.TalDeviceAES;
import com.garrora.user.device.utils.TalDeviceLogger;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceSecurityUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class NetworkNewUtil {
    private static final String AES_DEFAULT_SECRET_KEY = "<AES_SECRET_KEY>";
    private static final String AES_DEFAULT_VECTOR = "<AES_IV>";
    private static TalDeviceLogger logger = TalDeviceLoggerFactory.getLogger("NetworkNewUtil");
    /**
     * Created on the first https connection and reused for every later one.
     */
    private static HostnameVerifier mHostnameVerifier;

    /**
     * Returns true once the body is written and the response fully read without an exception. The
     * status code is never checked; an error status counts only because getInputStream throws for
     * it, which leads to false.
     */
    public static boolean Post(String url, Object json, Map<String, String> mapHead) {
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
            // open connection
            URL realUrl = new URL(url);
            URLConnection conn = getConn(realUrl);

            // 设置POST请求的通用属性
            conn.setDoInput(true);
            conn.setDoOutput(true);
            //header
            for (Map.Entry<String, String> entry : mapHead.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());

            //加密后
            JSONObject message = new JSONObject();
            message.put("content", json);
            // The steps run in this order: compress the JSON text as UTF-8, pass it through
            // base64EncodeAndChange, then AES-encode it with the fixed key and vector. Reading the
            // body back means undoing these steps in reverse order.
            String aesjsonstr = TalDeviceAES.aesEncode(TalDeviceAES.base64EncodeAndChange(TalDeviceSecurityUtil.compress(message.toString(), "UTF-8")), AES_DEFAULT_SECRET_KEY, AES_DEFAULT_VECTOR);
            out.print(aesjsonstr);
            // Logs the plain message, not the encoded body that was sent.
            logger.i("DeviceUmsAgentTest,url= " + url + ",content=" + message.toString());
            out.flush();

            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                // The response is gathered but never returned. Only reading it without error
                // affects the result.
                result += line + "\n";
            }
        } catch (Exception e) {
            logger.e(url + e);
            return false;
        } finally {
            // A failure while closing is logged and does not change the return value already
            // decided.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                logger.e(url + ex);
            }
        }
        return true;
    }

    /**
     * Returns true only from inside the try, after the response has been read. Any exception
     * passes through the finally to the closing false.
     */
    public static boolean postLiberal(String url, byte[] json, Map<String, String> mapHead) {
        OutputStream out = null;
        BufferedReader in = null;
        String result = "";
        try {
            // open connection
            logger.i("log_umsAgent_art,systemLogLength:head=" + mapHead.toString());
            URL realUrl = new URL(url);
            // Unlike Post, no custom socket factory or hostname verifier is set, so the platform
            // defaults apply to https URLs.
            URLConnection conn = realUrl.openConnection();
            // 设置POST请求的通用属性
            conn.setDoInput(true);
            conn.setDoOutput(true);
            //header
            for (Map.Entry<String, String> entry : mapHead.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }
            // 获取URLConnection对象对应的输出流
            out = conn.getOutputStream();
            out.write(json);
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line + "\n";
            }
            logger.i("log_umsAgent_art,result=" + result);
            return true;
        } catch (Exception e) {
            logger.e(url + e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                logger.e(url + ex);
            }
        }
        return false;
    }

    /**
     * A fresh SSLContext is built on every call. A session timeout of 0 puts no time limit on
     * cached sessions in its server session context.
     */
    private static HttpURLConnection getConn(URL url) throws Exception {
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.getServerSessionContext().setSessionTimeout(0);
        // 使用系统默认的证书校验
        sslContext.init(null, null, null);
        HttpURLConnection conn = null;
        // Only the https protocol gets the custom factory and verifier. Other schemes get a plain
        // HttpURLConnection, and a scheme whose connection is not HTTP would fail the cast.
        if ("https".equals(url.getProtocol())) {
            HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
            httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
            httpsConn.setHostnameVerifier(getHostnameVerifier());
            conn = httpsConn;
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }
        return conn;
    }

    private static HostnameVerifier getHostnameVerifier() {
        if (mHostnameVerifier == null) {
            mHostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostName, SSLSession session) {
                    // Hands every check to the platform default verifier, which is looked up at
                    // the time of verification.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
                }
            };
        }
        return mHostnameVerifier;
    }
}
