package com.ixlatra.pushsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixlatra.pushsdk.model.ClickCallbackData;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Reports notification clicks to the callback url carried by the message.
 */
public class ClickCallbackUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient sClient;

    /**
     * 构造一次点击；url 为空或不是 http(s) 地址时返回 null
     */
    public static ClickCallbackData.SingleClick buildSingleClick(Context context, String psUrl, int pushSafeId) {
        if (TextUtils.isEmpty(psUrl) || HttpUrl.parse(psUrl) == null) {
            return null;
        }
        ClickCallbackData.SingleClick singleClick = new ClickCallbackData.SingleClick();
        singleClick.url = psUrl;
        singleClick.vendorId = pushSafeId;
        singleClick.packageName = context.getPackageName();
        singleClick.clickTime = System.currentTimeMillis();
        return singleClick;
    }

    /**
     * POSTs the click as JSON to its url; the result arrives on callback.
     */
    public static void clickCallback(ClickCallbackData.SingleClick singleClick, Callback callback) {
        if (singleClick == null) {
            return;
        }
        Request request = new Request.Builder()
                .url(singleClick.url)
                .post(RequestBody.create(JSON, GsonUtils.GsonString(singleClick)))
                .build();
        getClient().newCall(request).enqueue(callback);
    }

    private static synchronized OkHttpClient getClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
