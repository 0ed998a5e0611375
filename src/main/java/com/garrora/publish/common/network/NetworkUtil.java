/*
 * Static network helpers: IPv4 text validation, a blocking fetch of a URL's body as text through
 * the shared OkHttp client, and a request signature built from sorted parameters plus a salt.
 * getSignAddSalt calls initSalt first, which reads the salt from the application's manifest
 * meta-data and keeps it in a static field for later calls.
 */
package com.garrora.publish.common.network;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.garrora.publish.common.utils.MD5Util;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.NetWorkManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    /**
     * 判断IP 是否合法
     *
     * @param ip
     * @return true 合法,false 不合法
     */
    public static boolean isValidIP(String ip) {
        if(TextUtils.isEmpty(ip)){
            return false;
        }
        Pattern p = Pattern.compile(
                "^(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2"
                        + "[0-4]\\d|25[0-5])\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])"
                        + "\\.(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])$");
        Matcher matcher = p.matcher(ip);
        return matcher.matches();
    }

    /**
     * 获取网络文本
     *
     * @param url 文件url
     * @param encode encode编码
     * @return 文本字符串，如糟糕情况则文本字符串为""
     */
    public static String getContentFromNetwork(String url, String encode) {
        String text = "";
        InputStream responseStream = null;
        ByteArrayOutputStream outputStream = null;
        Response resp = null;
        try {
            Request request = new Request.Builder().url(url).build();
            // execute() runs synchronously, so the calling thread waits until the whole body has
            // been read.
            resp = NetWorkManager.getInstance().getOkHttpClient().newCall(request).execute();
            if (resp != null && resp.isSuccessful()) {
                responseStream = resp.body().byteStream();
                int len = -1;
                outputStream = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                // Bytes are collected in 1 KB chunks and decoded once at the end, so a multi-byte
                // character split across two reads still decodes correctly.
                while ((len = responseStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                // An unknown charset name in encode throws here and is caught below, leaving text
                // empty.
                text = outputStream.toString(encode);
                responseStream.close();
                outputStream.close();
                BookLogger.i(TAG, "获取网络文本成功，url:" + url);
            } else {
                BookLogger.i(TAG, "获取网络文本失败,url:" + url + ",response:" + (resp != null ? resp.toString() : ""));
            }
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "获取网络文本异常，url:" + url);
        } finally {
            // Closing in finally releases the response whether the call succeeded, failed or
            // threw.
            if (resp != null) {
                resp.close();
            }
        }
        return text;
    }

    /**
     * Signature: keys sorted in natural String order, each followed by its UTF-8 URL-encoded value
     * and "&", then the salt; "*" and "+" become %2A and %20, the whole string is URL-encoded
     * again, hashed with MD5Util and upper-cased. Example: {b="x y", a="1"} with salt S gives
     * "a1&bx+y&S", then "a1&bx%20y&S", then "a1%26bx%2520y%26S" before hashing.
     */
    public static String getSignAddSalt(HashMap<String, String> param) {
        initSalt();
        String resultString = "";

        List<String> keyList;

        Set<String> keys = param.keySet();

        keyList = new ArrayList<String>(keys);

        Collections.sort(keyList);

        try {
            for (int i = 0; i < keyList.size(); i++) {
                resultString += keyList.get(i) + URLEncoder.encode(param.get(keyList.get(i).trim()), "UTF-8") + "&";
            }

            resultString += SALT;

            // These replacements happen before the second encoding, so the % they add turns into
            // %25 there.
            resultString = resultString.replace("*", "%2A");

            resultString = resultString.replace("+", "%20");

            resultString = URLEncoder.encode(resultString, "UTF-8");

            resultString = MD5Util.getMD5Str(resultString);

            System.out.println("4---" + resultString);

            resultString = resultString.toUpperCase();
            System.out.println("5---" + resultString);

        }
        catch (Exception ex) {
            // On an exception the string built up to that step is returned.
            ex.printStackTrace();
        }

        return resultString;
    }

    /**
     * Cached salt; null until initSalt manages to read it.
     */
    private static String SALT = null;

    private static void initSalt(){
        if(TextUtils.isEmpty(SALT)){
            try {
                // GET_META_DATA is needed for appInfo.metaData to be filled in.
                ApplicationInfo appInfo = ContextManager.getApplication().getPackageManager().getApplicationInfo(ContextManager.getApplication().getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = appInfo.metaData;
                if(AppConfig.isOnline() || AppConfig.isPre()){//生产环境和预发局
                    SALT = metaData.getString("SALT_RELEASE");
                }else {//其他环境 使用测试Key
                    SALT = metaData.getString("SALT_TEST");
                }
            } catch (Exception e) {
                // A failed lookup only logs and leaves SALT unset, so the next call tries again.
                BookLogger.e(TAG,"getOssConfig error :" + e.getMessage());
            }
        }
    }

}
