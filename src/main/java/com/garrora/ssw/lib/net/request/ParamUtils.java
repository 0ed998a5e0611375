/*
 * Builds the signed common parameter maps sent with requests, in two variants that use the two
 * header name sets from Params. Each variant first puts the signed fields into a LinkedHashMap and
 * hashes them in insertion order with Md5Utils.md5. Only then does it add the signature and the
 * remaining fields, so those later fields are not covered by the signature. Every map gets a fresh
 * random UUID nonce and a server-based timestamp in seconds.
 */
package com.garrora.ssw.lib.net.request;

import com.garrora.http.util.ServerTimeUtils;
import com.garrora.ssw.lib.common.CommonUtils;
import com.garrora.ssw.lib.net.RetrofitService;
import com.garrora.tiku.utils.Md5Utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ParamUtils {

    public static Map<String, String> getCommonParamsNew(Map<String, String> map) {
        String key = RetrofitService.getSignKey();
        String deviceId = RetrofitService.getDeviceId();
        long timestamp = getTimeStamp();
        String none = UUID.randomUUID().toString();
        Map<String, String> commParamArgs = new LinkedHashMap<>();
        commParamArgs.put(Params.Timestamp, String.valueOf(timestamp));
        commParamArgs.put(Params.None, none);
        commParamArgs.put(Params.DeviceId, deviceId);
        // The sign key comes first, then the pairs. For example, key K with pairs a=1 and b=2 is
        // hashed as "Ka=1&b=2".
        commParamArgs.put(Params.Sign, getPlatform(commParamArgs, key));
        commParamArgs.put(Params.AppKey, "ssw");
        return commParamArgs;
    }

    private static long getTimeStamp() {
        //单位为秒
        return ServerTimeUtils.getCurrentTime() / 1000;
    }

    private static String getPlatform(Map<String, String> map, String key) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(key);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            buffer.append(entry.getKey());
            buffer.append("=");
            buffer.append(entry.getValue());
            buffer.append("&");
        }
        // Drops the trailing "&". The map passed here always holds three entries, so a separator
        // is always present.
        String Plat_str = buffer.substring(0, buffer.length() - 1);
        return Md5Utils.md5(Plat_str);
    }

    public static Map<String, String> getSdkCommonParams() {
        String deviceId = RetrofitService.getDeviceId();
        long timestamp = getTimeStamp();
        String none = UUID.randomUUID().toString();
        Map<String, String> commParamArgs = new LinkedHashMap<>();
        commParamArgs.put(Params.Timestamp_New, String.valueOf(timestamp));
        commParamArgs.put(Params.None_New, none);
        commParamArgs.put(Params.AppKey_New, CommonUtils.getAppKey());
        commParamArgs.put(Params.Sign_New, getSdkPlatform(commParamArgs));
        commParamArgs.put(Params.DeviceId_New, deviceId);
        commParamArgs.put(Params.AppId_New, "android");
        commParamArgs.put(Params.AccountId_New, CommonUtils.getUserId());
        commParamArgs.put(Params.AppVersion_New, CommonUtils.getSdkVersion());
        commParamArgs.put(Params.UDC_DeviceId_New, CommonUtils.getUDCDeviceId());
        return commParamArgs;
    }

    private static String getSdkPlatform(Map<String, String> map) {
        StringBuilder buffer = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            buffer.append(entry.getKey());
            buffer.append("=");
            buffer.append(entry.getValue());
            buffer.append("&");
        }
        // Unlike getPlatform, the trailing "&" stays and separates the pairs from app_secret, as
        // in "a=1&b=2&app_secret=S".
        buffer.append("app_secret=");
        buffer.append(CommonUtils.getAppSecret());
        return Md5Utils.md5(buffer.toString());
    }
}
