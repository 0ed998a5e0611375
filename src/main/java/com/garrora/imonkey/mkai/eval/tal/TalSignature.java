/*
 * Signs a parameter map with HMAC-SHA1 and builds a signed request URL. generateSignature adds the
 * key id, a random nonce and a timestamp to the caller's map. It then signs the map's query string
 * and stores the result back in the map under signature, and getSignUrl joins that same map onto
 * the URL. The map's iteration order sets the order of pairs in both the signed string and the
 * URL.
 */
package com.garrora.imonkey.mkai.eval.tal;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名生成工具类
 */
public class TalSignature {
    public static final String CHARSET_UTF8 = "UTF-8";
    
    private static final SimpleDateFormat dataFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    
    public static String getSignUrl(String url, String access_key_id, String access_key_secret, Map<String, Object> urlParams) throws Exception {
        TalSignature.generateSignature(access_key_id, access_key_secret, urlParams);
        return url + "?" + generateQueryString(urlParams);
    }

    /**
     * The caller's map must be non-null; the result comes back as entries added to it, replacing
     * any earlier values under these keys.
     */
    public static void generateSignature(String access_key_id,String access_key_secret,Map<String, Object> urlParams) throws Exception {
        if (TextUtils.isEmpty(access_key_id)) {
            throw new Exception("参数access_key_id不能为空");
        }
        if (TextUtils.isEmpty(access_key_secret)) {
            throw new Exception("参数access_key_secret不能为空");
        }
        if (urlParams == null) {
            throw new Exception("参数urlParams不能为null,会带回签名，至少做初始化");
        }
        urlParams.put("access_key_id",access_key_id);
        urlParams.put("signature_nonce", UUID.randomUUID().toString());
        urlParams.put("timestamp",dataFormat.format(new Date()));
        // The signature is computed before it is put, so the signed string covers the other pairs
        // but not signature itself.
        urlParams.put("signature",generate(urlParams,access_key_secret));
    }

    private static String generate(Map<String, Object> parameter, String accessKeySecret)
            throws Exception {
        String queryStr = generateQueryString(parameter);
        // The HMAC key is the secret with & appended, so secret abc gives key abc&.
        byte[] signatureBytes = hmacSHA1Signature(accessKeySecret+"&", queryStr);
        String signature = new String(Base64.getEncoder().encodeToString(signatureBytes));
        // Base64 output can hold +, / and =, so it is URL-encoded here; generateQueryString
        // encodes no values.
        signature = URLEncoder.encode(signature, CHARSET_UTF8);
        return signature;
    }
    
    private static String generateQueryString(Map<String, Object> allParams) {
        StringBuilder canonicalizedQueryString = new StringBuilder();
        for (Map.Entry<String, Object> entry : allParams.entrySet()) {
            Object value = entry.getValue();
            canonicalizedQueryString.append(entry.getKey()).append("=");
            // Strings go in unchanged; other values are written as Gson JSON, so Integer 5 becomes
            // 5 and a TalParams becomes a JSON object.
            if (!(value instanceof String)){
                value = new Gson().toJson(value);
            }
            canonicalizedQueryString.append(value).append("&");
        }
        // Drops the trailing &, so {a=1, b=x} gives a=1&b=x.
        return canonicalizedQueryString.substring(0,canonicalizedQueryString.length()-1);
    }
    
    private static byte[] hmacSHA1Signature(String accessKeySecret, String canonicalizedQueryString) throws Exception {
        if (TextUtils.isEmpty(accessKeySecret)) {
            throw new Exception("secret can not be empty");
        }
        if (TextUtils.isEmpty(canonicalizedQueryString)) {
            // Not reached from generate, since the map then holds at least three entries.
            return null;
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8),CHARSET_UTF8));
        return mac.doFinal(canonicalizedQueryString.getBytes(StandardCharsets.UTF_8));
    }
    
}
