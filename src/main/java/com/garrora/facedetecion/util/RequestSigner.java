package com.garrora.facedetecion.util;

import android.util.Base64;

import com.garrora.facedetecion.upload.HttpMethod;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs upload requests the same way as the speech services' SignatureSDK: access_key_id,
 * signature_nonce and timestamp are added to the url params, the params (plus a JSON body for
 * POST/PUT/PATCH with application/json) are sorted and joined as "k=v&k=v", signed with
 * HMAC-SHA1 keyed by "secret&", and the Base64 result goes in as "signature".
 */
public class RequestSigner {

    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String REQUEST_BODY = "request_body";

    private RequestSigner() {
    }

    public static void sign(String accessKey, String accessSecret, Date date, Map<String, String> urlParams,
                            Map<String, Object> body, HttpMethod method, String contentType) throws Exception {
        urlParams.put("access_key_id", accessKey);
        urlParams.put("signature_nonce", UUID.randomUUID().toString());
        urlParams.put("timestamp", formatTime(date));
        Map<String, Object> parameter = new HashMap<>(urlParams);
        if (body != null && (method == HttpMethod.POST || method == HttpMethod.PUT || method == HttpMethod.PATCH)
                && "application/json".equals(contentType)) {
            parameter.put(REQUEST_BODY, new JSONObject(body).toString());
        }
        String signString = joinSorted(parameter);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec((accessSecret + "&").getBytes(CHARSET_UTF8), "HmacSHA1"));
        byte[] hmac = mac.doFinal(signString.getBytes(CHARSET_UTF8));
        urlParams.put("signature", Base64.encodeToString(hmac, Base64.NO_WRAP));
    }

    /**
     * URL-encoded "k=v&k=v" of the params (the upload urls already end with "?")
     */
    public static String toQueryString(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), CHARSET_UTF8)).append('=');
            String value = entry.getValue();
            sb.append(value == null ? "" : URLEncoder.encode(value, CHARSET_UTF8));
        }
        return sb.toString();
    }

    private static String joinSorted(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    private static String formatTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
