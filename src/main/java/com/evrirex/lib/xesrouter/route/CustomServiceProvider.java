/*
 * Opens the online customer-service chat page and builds its URL from a fixed base plus query
 * parameters. The public `from` constants name where in the app the request came from, and the
 * `CHANNEL_ID_*` constants are channel values callers can pass in. The three-argument overload
 * maps `from` to a numeric key that depends on the app flavour reported by AppBaseInfo, then
 * appends the channel and any extra parameters. It hands the finished URL to StartPath with an
 * Activity. `pushOpenCustomService` and `getCustomService2Key` build the same base URL with only a
 * key: the first wraps it in a browser Intent, the second returns it as a string.
 */
package com.evrirex.lib.xesrouter.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppHostInfo;
import com.evrirex.lib.framework.utils.ActivityUtils;

import java.util.Map;
import java.util.Set;

/**
 * 用户的在线客服
 */
public class CustomServiceProvider {
    /**
     * 在线客服URL
     */
    private static final String CustomServiceUrl = AppHostInfo.getHostAppComment() + "/polymerh5/app/#/chat";
    /**
     * 默认
     */
    public static final String CHANNEL_ID_1 = "1";
    /**
     * 成绩单渠道id
     */
    public static final String CHANNEL_ID_28 = "28";
    /**
     * 学科网渠道
     */
    public static final String CHANNEL_ID_29 = "29";

    /**
     * 首页沟通老师
     */
    public static final String CUSTOM_SERVICE_FROM_7 = "7";
    /**
     * 订单页联系客服
     */
    public static final String CUSTOM_SERVICE_FROM_10 = "10";
    /**
     * 意见反馈按钮
     */
    public static final String CUSTOM_SERVICE_FROM_11 = "11";
    /**
     * 优惠信息
     */
    public static final String CUSTOM_SERVICE_FROM_12 = "12";
    /**
     * 课程详情
     */
    public static final String CUSTOM_SERVICE_FROM_13 = "13";
    /**
     * 充值登录失败页沟通老师
     */
    public static final String CUSTOM_SERVICE_FROM_14 = "14";
    /**
     * 未登录首页本课怎么学
     */
    public static final String CUSTOM_SERVICE_FROM_15 = "15";
    /**
     * pop联系老师
     */
    public static final String CUSTOM_SERVICE_FROM_17 = "17";

    /**
     * Throwing here, not just keeping the constructor private, makes even reflective instantiation
     * fail; the class only holds static helpers.
     */
    private CustomServiceProvider() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 打开技术 在线客服
     *
     * @param context context
     * @param from    来源
     */
    public static void openCustomService(Context context, String from) {
        // Passes a null channel, so only the key from `from`, if any, ends up in the query.
        openCustomService(context, from, null);
    }

    /**
     * 打开 在线客服
     *
     * @param context   context
     * @param from      来源
     * @param channelId channelId
     */
    public static void openCustomService(Context context, String from, String channelId) {
        openCustomService(context, from, channelId, null);
    }

    /**
     * 打开 在线客服
     * 增强支持其他的自定义参数
     *
     * @param context    上下
     * @param from       来源
     * @param channelId  渠道信息
     * @param otherParam 其他的自定义参数
     */
    public static void openCustomService(Context context, String from, String channelId, Map<String, String> otherParam) {
        // Stays empty when `from` matches no case, or for 7 and 17 outside the WxAPP flavour; an
        // empty key adds no key parameter. `from` must not be null, because a switch on a null
        // String throws NullPointerException, and nothing here catches it.
        String keyValue = "";
        //来源key
        switch (from) {
            case CUSTOM_SERVICE_FROM_7: {
                if (AppBaseInfo.isWxAPP()) {
                    keyValue = "7";
                }
            }
            break;
            // Cases 10 to 15 test the flavour in a fixed order: subject app first, then
            // high-school app, else a default. For example, from 13 in a high-school app gives key
            // 229. Cases 10 and 12 share 202 and 225 and differ only in the default (1 against
            // 41).
            case CUSTOM_SERVICE_FROM_10: {
                if (AppBaseInfo.isSubjectApp()) {
                    keyValue = "202";
                } else if (AppBaseInfo.isHighSchoolApp()) {
                    keyValue = "225";
                } else {
                    keyValue = "1";
                }
            }
            break;
            case CUSTOM_SERVICE_FROM_11: {
                if (AppBaseInfo.isSubjectApp()) {
                    keyValue = "207";
                } else if (AppBaseInfo.isHighSchoolApp()) {
                    keyValue = "230";
                } else {
                    keyValue = "8";
                }
            }
            break;
            case CUSTOM_SERVICE_FROM_12: {
                if (AppBaseInfo.isSubjectApp()) {
                    keyValue = "202";
                } else if (AppBaseInfo.isHighSchoolApp()) {
                    keyValue = "225";
                } else {
                    keyValue = "41";
                }
            }
            break;
            case CUSTOM_SERVICE_FROM_13: {
                if (AppBaseInfo.isSubjectApp()) {
                    keyValue = "206";
                } else if (AppBaseInfo.isHighSchoolApp()) {
                    keyValue = "229";
                } else {
                    keyValue = "10";
                }
            }
            break;
            case CUSTOM_SERVICE_FROM_14: {
                if (AppBaseInfo.isSubjectApp()) {
                    keyValue = "210";
                } else if (AppBaseInfo.isHighSchoolApp()) {
                    keyValue = "233";
                } else {
                    keyValue = "11";
                }
            }
            break;
            case CUSTOM_SERVICE_FROM_15: {
                if (AppBaseInfo.isSubjectApp()) {
                    keyValue = "208";
                } else if (AppBaseInfo.isHighSchoolApp()) {
                    keyValue = "231";
                } else {
                    keyValue = "3";
                }
            }
            break;
            case CUSTOM_SERVICE_FROM_17: {
                if (AppBaseInfo.isWxAPP()) {
                    keyValue = "3";
                }
            }
            break;
        }

        // Parameters go in a fixed order: key, channelId, then the extra entries, with '&' added
        // only when something is already in the builder. For example, from "10" in a subject app
        // with channel "28" gives "key=202&channelId=28".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(keyValue)) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("&");
            }
            stringBuilder.append("key" + "=" + keyValue);
        }
        if (!TextUtils.isEmpty(channelId)) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append("&");
            }
            stringBuilder.append("channelId" + "=" + channelId);
        }

        //拼装其他自定义的参数
        if (otherParam != null) {
            // Extra pairs follow the map's own iteration order. Keys and values are appended
            // verbatim, so a null value becomes the text "null" through string concatenation. Null
            // entries are skipped.
            final Set<Map.Entry<String, String>> entries = otherParam.entrySet();
            if (entries != null) {
                for (Map.Entry<String, String> item : entries) {
                    if (item == null) continue;
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append(item.getKey() + "=" + item.getValue());
                }
            }
        }

        String urlStr;

        // With no parameters at all, the bare base URL is used, with no trailing '?'.
        if (!TextUtils.isEmpty(stringBuilder)) {
            urlStr = String.format("%s?%s", CustomServiceUrl, stringBuilder.toString());
        } else {
            urlStr = CustomServiceUrl;
        }


        Activity topActivity;
        // An Activity context is used directly; otherwise the current top activity is asked for.
        // If there is none, the method returns without opening anything and without any error.
        if (context instanceof Activity) {
            topActivity = (Activity) context;
        } else {
            topActivity = ActivityUtils.getTopActivity();
        }
        if (topActivity != null) {
            // StartPath.start routes the string by its form; it goes to the browser module when
            // XesCheckUtils.isURL accepts it.
            StartPath.start(topActivity, urlStr);
        }
    }

    /**
     * 推送打开在线客服
     *
     * @param context
     * @param key
     */
    public static Intent pushOpenCustomService(Context context, String key) {
        // The browser activity is looked up by name, so this module compiles without that class.
        // If the class is absent, the returned Intent has no component and no data.
        Intent intent = new Intent();
        try {
            Class<?> cls = Class.forName("com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity");
            intent.setClass(context, cls);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context, as with a push handler's context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            StringBuilder stringBuilder = new StringBuilder(CustomServiceUrl);
            // A null or empty key leaves the bare base URL as the Intent data.
            if (!TextUtils.isEmpty(key)) {
                stringBuilder.append("?");
                stringBuilder.append("key" + "=" + key);
            }
            intent.setData(Uri.parse(stringBuilder.toString()));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * 按照key获取客服页面地址
     *
     * @param key
     * @return
     */
    public static String getCustomService2Key(String key) {
        // Gives the same URL shape as openCustomService with only a key: "abc" becomes base +
        // "?key=abc", and a null or empty key returns the bare base URL.
        String urlStr = "";
        if (!TextUtils.isEmpty(key)) {
            urlStr = "key" + "=" + key;
        }
        if (!TextUtils.isEmpty(urlStr)) {
            urlStr = String.format("%s?%s", CustomServiceUrl, urlStr);
        } else {
            urlStr = CustomServiceUrl;
        }
        return urlStr;
    }
}
