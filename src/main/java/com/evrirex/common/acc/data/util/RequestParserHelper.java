/*
 * Normalizes form-style request bodies so cache keys ignore volatile parameters. The body is split
 * into pairs, keys on the skip list are dropped, and the rest are sorted by key and joined again.
 * addWhitePub extends the skip list for every later parse.
 */
package com.evrirex.common.acc.data.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RequestParserHelper {

    private static final String TAG = "Constants-PreLoad-TAG";

    /**
     * Keys left out of the normalized body; lookups with contains are linear and exact-case.
     */
    private static final List<String> whitePub = new ArrayList<>();

    static {
        whitePub.add("logid");
        whitePub.add("requesttime");
        whitePub.add("datalogid");
        whitePub.add("device_token");
        whitePub.add("talaccsdkDeviceId");
        whitePub.add("identifierForClient");
        whitePub.add("device");
        whitePub.add("appVersionNumber");
        whitePub.add("appVersion");
        whitePub.add("systemVersion");
        whitePub.add("systemName");
        whitePub.add("deviceModel");
        whitePub.add("appChannel");
        whitePub.add("enstuId");
        whitePub.add("pageid");
        whitePub.add("DATA_ACCELERATED_X_UUID_TAG");
    }

    /**
     * Duplicates are allowed, and the change alters md5 keys computed from then on.
     */
    public static void addWhitePub(String skipPub) {
        whitePub.add(skipPub);
    }

    public static String defaultBodyParser(String body) {
        return IRequestBodyParser.DEFAULT_PARSER.parser(body);
    }


    /**
     * A general conversion from a structure of type B to a result of type R.
     */
    public interface IRequestBodyParser<R, B> {

        R parser(B structure);

        /**
         * Example: "b=2&a=1&logid=9" gives "a=1&b=2&". TreeMap sorts keys, and the last duplicate
         * wins. Values are not decoded, and each pair is written as key, "=", value and "&", so
         * "ab=1" gives "ab=1&" and "a=b1" gives "a=b1&".
         */
        IRequestBodyParser<String, String> DEFAULT_PARSER = new IRequestBodyParser<String, String>() {
            @Override
            public String parser(String body) {
                Map<String, String> keyValueMap = new TreeMap<>();

                // split drops trailing empty segments, and the check below skips empty ones from
                // "&&".
                String[] keyValue = body.split("&");
                for (String keyValueStr : keyValue) {
                    if (TextUtils.isEmpty(keyValueStr)) {
                        continue;
                    }
                    // "a=" and "a" both split to ["a"] and store an empty value. "=x" stores key
                    // "" with value "x".
                    String[] kv = keyValueStr.split("=");
                    if (kv.length > 0) {
                        String key = kv[0];
                        if (!whitePub.contains(key)) {
                            // A pair with more than one "=", such as "a=b=c", splits into three
                            // parts and is dropped.
                            if (kv.length == 2) {
                                keyValueMap.put(key, kv[1]);
                            }
                            else if(kv.length == 1){
                                keyValueMap.put(key, "");
                            }
                        }
                    }
                }

                StringBuilder stringBuffer = new StringBuilder();
                Set<Map.Entry<String, String>> entrySet = keyValueMap.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    stringBuffer.append(entry.getKey());
                    stringBuffer.append('=');
                    stringBuffer.append(entry.getValue());
                    stringBuffer.append('&');
                }

                Log.d(TAG, "parser: " + stringBuffer.toString());

                return stringBuffer.toString();
            }
        };


    }


}
