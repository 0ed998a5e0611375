/*
 * Static helpers used by the web container. They parse bridge messages and URL query flags that
 * pick the bar style, browser jump, offline state and web core. They also launch a view intent,
 * choose media types and capture files, build the app user-agent suffix, and set or clear the
 * token cookie through CookieManager. Most helpers catch their own exceptions and fall back to
 * null, empty, false or a fixed value. Query flags all go through getUrlParam, which first strips
 * '#' characters through getUri.
 */
package com.garrora.service.web.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.garrora.service.web.engine.tool.WebLog;
import com.garrora.tiku.utils.AppInfoUtils;
import com.garrora.tiku.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 用于WEB中使用的方法抽离
 */
public class JSUtils {

    /**
     * 解析js传递的数据
     *
     * @return first: action   second : body
     */
    public static Pair<String, String> parseJsBridgeData(String data) {
        // Empty input returns null. Malformed JSON also yields null, because pair stays unset when
        // the constructor throws.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        Pair<String, String> pair = null;
        try {
            JSONObject object = new JSONObject(data);
            // optString gives "" for a missing key, so a valid JSON object always produces a pair,
            // possibly with empty parts.
            String action = object.optString("action");
            String body = object.optString("body");
            pair = Pair.create(action, body);
        } catch (Exception v) {
            v.printStackTrace();
        }
        return pair;
    }

    /**
     * 获取URL参数
     */
    public static String getUrlParam(String url, String param) {
        try {
            Uri uri = getUri(url);
            // A null or empty URL gives ""; a missing parameter gives whatever getQueryParameter
            // returns, which is null.
            if (uri == null) return "";
            return uri.getQueryParameter(param);
        } catch (Exception v) {
            v.printStackTrace();
        }
        return "";
    }

    private static Uri getUri(String url) {
        if (TextUtils.isEmpty(url)) return null;
        if (url.contains("#")) {
            //url中如果有多个#号，则会被截取
            url = url.replace("#", "");
        }
        return Uri.parse(url);
    }

    /**
     * 获取状态栏配置：true显示状态栏，false隐藏状态栏
     *
     * @return 状态栏，标题栏
     */
    public static Pair<Boolean, Boolean> getStatusBarFun(String url) {
        boolean isShowStatusBar = true;
        boolean isShowTitleBar = true;
        if (TextUtils.isEmpty(url)) {
            return Pair.create(isShowStatusBar, isShowTitleBar);
        }
        // The substring test skips parsing when the key is absent. Any value other than full, bar
        // or title keeps both bars shown.
        if (url.contains("webviewStyle")) {
            String value = getUrlParam(url, "webviewStyle");
            if ("full".equals(value)) {
                isShowStatusBar = false;
                isShowTitleBar = false;
            } else if ("bar".equals(value)) {
                isShowStatusBar = true;
                isShowTitleBar = false;
            } else if ("title".equals(value)) {
                isShowStatusBar = false;
                isShowTitleBar = true;
            } else {
                isShowStatusBar = true;
                isShowTitleBar = true;
            }
        }
        return Pair.create(isShowStatusBar, isShowTitleBar);
    }

    public static boolean isJumpBrowser(String url) {
        String go = getUrlParam(url, "go");
        // The parameter may be null; TextUtils.equals handles that and simply returns false.
        return TextUtils.equals(go, "broswer");
    }

    /**
     * 跳转浏览器
     */
    public static void startActivity(Context context, String url) {
        // Any failure, such as a missing handler for the intent, is caught and logged, so the
        // caller gets no signal that nothing opened.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception v) {
            v.printStackTrace();
        }
    }

    /**
     * 返回第一个类型，没有时默认 image/*
     */
    public static String getType(String[] vl) {
        if (vl != null && vl.length > 0) return vl[0];
        return "image/*";
    }

    /**
     * 是否视频类型
     */
    public static boolean isVideoType(String[] vl) {
        if (vl != null && vl.length > 0) {
            for (String v : vl) {
                //判断要唤起拍摄视频类型
                if (!TextUtils.isEmpty(v) && v.contains("video/")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 生成视频路径
     */
    public static File createImageFile(Context context) {
        // The timestamp has one-second resolution, but createTempFile appends its own random
        // digits, so repeated calls still get distinct names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "web_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = null;
        try {
            // If getExternalFilesDir returned null, createTempFile falls back to the system temp
            // directory. An IOException leaves the result null.
            imageFile = File.createTempFile(imageFileName, ".mp4", storageDir);
        } catch (IOException v) {
            v.printStackTrace();
        }
        return imageFile;
    }

    /**
     * 获取的是我方内部通信的 UA，业务方自己拼接
     * APP名称、版本 OS平台以及版本 网络类型 渠道
     *
     * @return 不包含本身系统UA数据
     */
    public static String getUserAgent(Context context, String name, String versionName) {
        try {
            // An empty name falls back to "SSW", and an empty versionName falls back to the
            // installed version name.
            String prefix = TextUtils.isEmpty(name) ? "SSW" : name;
            int versionCode = AppInfoUtils.getVersionCode(context);
            String version = TextUtils.isEmpty(versionName) ? AppInfoUtils.getVersionName(context) : versionName;
            String model = Build.MODEL;
            String brand = Build.BRAND;
            String release = Build.VERSION.RELEASE;
            String channel = AppInfoUtils.getAppChannel(context);//渠道号需要
            // The result has the form " SSW/1.2.0(120) OSType/1(brand model;10) NetType/wifi
            // Channel/x". Its leading space lets callers append it directly to the system user
            // agent.
            StringBuilder append = new StringBuilder()
                    .append(" ")
                    .append(prefix)
                    .append("/")
                    .append(version)
                    .append("(")
                    .append(versionCode)
                    .append(") ");
            append.append("OSType/1")
                    .append("(")
                    .append(brand)
                    .append(" ")
                    .append(model)
                    .append(";")
                    .append(release)
                    .append(") ");
            append.append("NetType/")
                    .append(NetworkUtils.netName(context))
                    .append(" ");
            append.append("Channel/").append(channel);
            return append.toString();
        } catch (Exception v) {
            v.printStackTrace();
        }
        // This fixed string is returned only when building the real suffix throws.
        return " SSW/1.0.0(1)  OSType/1(MI MIX 2;8.0) NetType/4G";
    }

    /**
     * 为登录相关域名设置 token cookie
     */
    public static void setCookie(Context context, String source, WebView mWebView, boolean isDebug, String token) {
        try {
            // Before API 21 a CookieSyncManager must exist before cookies are used; the same
            // instance is synced at the end.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context);  //Create a singleton CookieSyncManager within a context
            }
            CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
            cookieManager.setAcceptCookie(true);// 允许接收 cookie
            // The debug flag picks which passport host receives the cookie.
            String passportUrl = !isDebug ? "passport.example" : "test-passport.example";//线上参数
            // A null token yields the literal text "tal_token=null".
            String value = String.format("tal_token=%s", token);
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            // The callback only logs whether the passport cookie was stored.
            cookieManager.setCookie(passportUrl, value, new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    WebLog.d("JsUtil", "value:" + value);
                }
            });
            // The same cookie value goes to two more hosts, without a callback.
            cookieManager.setCookie(".calc-app.example", value);
            cookieManager.setCookie(".learn-site.example", value);
            // Persists the cookies: flush on API 22+, otherwise a CookieSyncManager sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
            WebLog.d("JsUtil", "passportUrl:" + passportUrl);
        } catch (Exception v) {
            v.printStackTrace();
        }
    }

    /**
     * 清除Cookies信息
     */
    public static void clearCookies(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context);
            }
            CookieManager cookieManager = CookieManager.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Removes all cookies; a null callback means the result is not reported.
                cookieManager.removeAllCookies(null);
            } else {
                cookieManager.removeAllCookie();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Session cookies are removed as a separate step, with the same API split as
                // above.
                cookieManager.removeSessionCookies(null);
            } else {
                cookieManager.removeSessionCookie();
            }
            // Persists the removal with the same flush-or-sync split used in setCookie.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                cookieManager.flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception v) {
            v.printStackTrace();
        }
    }

    /**
     * 是否用户下线
     */
    public static boolean isUserOffline(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // True only when offline is exactly "1"; a missing parameter gives false.
                return "1".equals(getUrlParam(url, "offline"));
            } catch (Exception v) {
                v.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isX5WebView(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // True only when webCore is exactly "x5".
                return "x5".equals(getUrlParam(url, "webCore"));
            } catch (Exception v) {
                v.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 对象哈希值，null 时为 0
     */
    public static int hash(Object value) {
        // Null is allowed and maps to 0; any other object uses its own hashCode.
        return value == null ? 0 : value.hashCode();
    }
}
