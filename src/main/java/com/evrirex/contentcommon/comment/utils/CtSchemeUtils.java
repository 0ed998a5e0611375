/*
 * Turns a jump type plus a scheme URL into navigation, returning whether a launch was dispatched.
 * For the native type, the URL's "m" query parameter names the target module and its "d" parameter
 * holds JSON text; the object under "p" in that JSON is handed on as text in a Bundle to
 * ModuleHandler. For the web type, only http or https links are forwarded, with an optional fixed
 * title. The login type runs a LoginClickListener on the given view. getPJsonObject extracts the
 * same "p" object without navigating, and private helpers cover a router-based launch and
 * release-build rewrites of page names and parameters.
 */
package com.evrirex.contentcommon.comment.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * page scheme util
 *
 *
 */
public class CtSchemeUtils {
    /**
     * logger
     */
    private static final Logger logger = LoggerFactory.getLogger("CtSchemeUtils");
    /**
     * These jump-type codes are compared directly in the switch statements; any other value
     * returns null from getPJsonObject and false from startActivityForResult.
     */
    public static final int SCHEME_TYPE_NATIVE = 1;//NATIVE
    public static final int SCHEME_TYPE_H5 = 2;//WEB
    public static final int SCHEME_TYPE_LOGIN = 4;//login
    /**
     * SCHEME_HEADER
     */
    private final static String SCHEME_HEADER = "xeswangxiao://xrsapp";
    /**
     * SCHEME_KEY_M
     */
    private static final String SCHEME_KEY_M = "m";
    /**
     * SCHEME_KEY_D
     */
    private static final String SCHEME_KEY_D = "d";
    /**
     * SCHEME_KEY_P
     */
    private static final String SCHEME_KEY_P = "p";

    /**
     * Only the native type yields a result: for example, d={"p":{"id":"5"}} returns {"id":"5"}.
     * Other types, an empty URL, a missing d, an absent p or malformed JSON all give null.
     */
    public static JSONObject getPJsonObject(int schemeType, String schemeUrl) {
        try {
            switch (schemeType) {
                case SCHEME_TYPE_NATIVE: {
                    // 跳转 SCHEME_TYPE_NATIVE 拼成协议 "xeswangxiao://xrsapp?m=@#M@#&d=@#P@#"
                    String param = "";//参数
                    if (TextUtils.isEmpty(schemeUrl)) {
                        return null;
                    }
                    Uri uri = Uri.parse(schemeUrl);
                    if (uri == null) {
                        return null;
                    }
                    // getQueryParameter returns the decoded value or null when the key is absent,
                    // and TextUtils.isEmpty treats null as empty.
                    param = uri.getQueryParameter(SCHEME_KEY_D);
                    JSONObject jsonObject = null;
                    if (!TextUtils.isEmpty(param)) {// 跳转
                        // A d value that is not a JSON object throws JSONException here, which the
                        // catch below turns into a null result.
                        JSONObject json = new JSONObject(param);
                        jsonObject = json.optJSONObject(SCHEME_KEY_P);
                    }
                    return jsonObject;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Passes -1 as the request code and forwards the caller's title and extras unchanged.
     */
    public static boolean startActivity(Activity activity, View v, int schemeType, String schemeUrl, String h5Title, Bundle bundle) {
        return startActivityForResult(activity, v, schemeType, schemeUrl, -1, h5Title, bundle);
    }

    /**
     * @param activity     activity
     * @param v            如果type登录,则设置
     * @param schemeType   schemeType
     * @param schemeUrl    schemeUrl
     * @param requestCode  requestCode
     * @param h5FixedTitle h5FixedTitle
     */
    private static boolean startActivityForResult(final Activity activity, View v, int schemeType, String schemeUrl, int requestCode, String h5FixedTitle, Bundle bundle) {
        // A null activity returns false before anything is logged or parsed.
        if (activity == null) {
            return false;
        }
        try {
            logger.d(schemeUrl);
            switch (schemeType) {
                case SCHEME_TYPE_NATIVE: {
                    // 跳转 SCHEME_TYPE_NATIVE 拼成协议 "xeswangxiao://xrsapp?m=@#M@#&d=@#P@#"
                    String module = "";//模块
                    String param = "";//参数
                    if (TextUtils.isEmpty(schemeUrl)) {
                        return false;
                    }
                    Uri uri = Uri.parse(schemeUrl);
                    if (uri == null) {
                        return false;
                    }
                    module = uri.getQueryParameter(SCHEME_KEY_M);
                    param = uri.getQueryParameter(SCHEME_KEY_D);
                    // When d holds a "p" object, param becomes that object's JSON text, so
                    // d={"p":{"a":1}} passes {"a":1}. Otherwise the raw d text, or null, is passed
                    // on as is.
                    if (!TextUtils.isEmpty(param)) {// 从scheme中，拿到跳转交互数据
                        JSONObject json = new JSONObject(param);
                        JSONObject jsonData = json.optJSONObject(SCHEME_KEY_P);
                        if (jsonData != null) {
                            param = jsonData.toString();// 当前交互数据
                            logger.d(param);
                        }
                    }// 跳转
                    // The caller's extras are copied into a new Bundle. Because the JSON parameter
                    // is put after putAll, it overwrites any "extrakey_jsonparam" key the caller
                    // supplied.
                    Bundle b = new Bundle();
                    if (bundle != null) {
                        b.putAll(bundle);
                    }
                    b.putString("extrakey_jsonparam", param);
                    // The module check comes after the bundle is built, but an empty or missing m
                    // still returns false without launching.
                    if (TextUtils.isEmpty(module)) {
                        return false;
                    }
                    logger.d(module);
                    ModuleHandler.startForResult(activity, new ModuleData(module, b), requestCode, -1);
                    break;
                }
                case SCHEME_TYPE_H5: {
                    // 跳转 SCHEME_TYPE_H5 拼成直接链接
                    if (TextUtils.isEmpty(schemeUrl)) {
                        return false;
                    }
                    logger.d(schemeUrl);
                    // Only links with an http or https prefix are launched; any other text returns
                    // false. The title is added only when it is non-empty.
                    if (isURL(schemeUrl)) {// 此处是链接，跳转
                        Bundle b = new Bundle();
                        if (!TextUtils.isEmpty(h5FixedTitle)) {
                            b.putString("fixedTitle", h5FixedTitle);
                        }
                        ModuleHandler.startForResult(activity, new ModuleData(schemeUrl, "", b), requestCode);
                    } else {
                        return false;
                    }
                    break;
                }
                // The login flow runs only when a view is supplied.
                case SCHEME_TYPE_LOGIN: {
                    // With a null view nothing happens, yet the case only breaks, so the method
                    // still returns true.
                    if (v != null) {
                        new LoginClickListener().onClick(v);
                    }
                    break;
                }
                default:
                    return false;
            }
        } catch (Exception e) {
            // Any exception, including a JSONException from malformed d text, returns false; the
            // stack trace is printed only in debug builds.
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
            return false;
        }
        // Every path that does not return false earlier ends here.
        return true;
    }

    /**
     * 是否url
     *
     * @param url url
     * @return URL
     */
    private static boolean isURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        }
        return false;
    }

    // region 跳转scheme协议（EvriRexRouter）

    /**
     * 跳转scheme协议（EvriRexRouter）
     *
     * @param scheme scheme
     */

    private static void openSchemeEvriRexRouter(Activity activity, String scheme, int requestCode) {
        // Reads m and d the same way as the native case, but maps two free-course module names to
        // router paths and sends each entry of the "p" object as a separate string extra.
        // Malformed JSON is caught, and then nothing is launched.
        try {
            Uri uri = Uri.parse(scheme);
            if (uri == null) {
                return;
            }
            String module = "";//模块
            String param = "";//参数
            module = uri.getQueryParameter(SCHEME_KEY_M);
            param = uri.getQueryParameter(SCHEME_KEY_D);
            // Without a module the method returns silently, and no launch is attempted.
            if (TextUtils.isEmpty(module)) {
                return;
            }
            // map free course modules to their router paths
            if ("freecourse/FreeCourseList".equals(module)) {
                module = "/freecourse/FreeCourseListActivity";
            } else if ("freecourse/FreeCourseVideo".equals(module)) {
                module = "/freecourse/FreeCourseVideoActivity";
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(param)) {// 从scheme中，拿到跳转交互数据
                JSONObject json = new JSONObject(param);
                JSONObject jsonData = json.optJSONObject(SCHEME_KEY_P);
                if (jsonData != null) {
                    Iterator<String> keys = jsonData.keys();
                    String key = null;
                    while (keys.hasNext()) {
                        key = keys.next();
                        // optString turns numbers, booleans and nested objects into their text
                        // form; for example, {"id":5} puts "id" → "5" into the bundle.
                        String value = jsonData.optString(key);
                        bundle.putString(key, value);
                    }
                }
            }
            EvriRexRouter.startModuleForResult(activity, module, requestCode, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // endregion

    /**
     * releasePageName
     *
     * @param pageName pageName
     * @return pageName
     */
    private static String releasePageName(String pageName) {
        // Debug builds keep the name as it is. Release builds map "xesmallSyncFilter" and
        // "mall/specialCourseList" both to "mall/courseList".
        if (AppConfig.DEBUG) {
            return pageName;
        }
        if ("xesmallSyncFilter".equals(pageName) || "mall/specialCourseList".equals(pageName)) {
            return "mall/courseList";
        }
        return pageName;
    }

    /**
     * addParam
     *
     * @param pageName pageName
     * @param param    param
     * @return param
     */
    private static String addParam(String pageName, String param) {
        // In release builds, for the same two page names that releasePageName merges, this puts
        // location "1" or "2" into the "p" object. It then returns only that object's JSON text,
        // not the whole d text. For example, {"p":{}} becomes {"location":"1"}.
        if (AppConfig.DEBUG) {
            return param;
        }
        try {
            if ("xesmallSyncFilter".equals(pageName)) {
                JSONObject jsonData = new JSONObject(param).optJSONObject(SCHEME_KEY_P);
                if (jsonData != null) {
                    jsonData.put("location", "1");
                    param = jsonData.toString();// 交互数据
                }
            } else if ("mall/specialCourseList".equals(pageName)) {
                JSONObject jsonData = new JSONObject(param).optJSONObject(SCHEME_KEY_P);
                if (jsonData != null) {
                    jsonData.put("location", "2");
                    param = jsonData.toString();// 交互数据
                }
            }
        } catch (Exception e) {
        }
        return param;
    }

}
