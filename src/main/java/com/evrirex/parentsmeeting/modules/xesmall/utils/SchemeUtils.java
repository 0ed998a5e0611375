/*
 * Sends mall link strings to app pages, web pages, login or request handling, chosen by an integer
 * type. openSchemeForResult is the common path. It drops repeated taps, and for native links it
 * reads the m and d query parameters. Outside debug builds it rewrites some page names and
 * parameters, then starts the page through ModuleHandler. Two free-course pages go through
 * openSchemeEvriRexRouter instead. openScheme(Activity, String) works out the type from the string
 * itself, and intentToLive catches live-room links. Exceptions on the common path are swallowed,
 * and a dialog is shown only in debug builds.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.lib.xesrouter.route.module.utils.ModuleUtil;
import com.evrirex.parentsmeeting.modules.xesmall.home.business.LiveCourseInfoBll;
import com.evrirex.parentsmeeting.modules.xesmall.home.utils.SchemeRequestUtils;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SchemeUtils {
    private static final Logger logger = LoggerFactory.getLogger("SchemeUtils");

    /**
     * m carries the target page name, and d carries a JSON object whose "p" member holds the page
     * parameters.
     */
    private static final String SCHEME_KEY_M = "m";
    private static final String SCHEME_KEY_P = "p";
    private static final String SCHEME_KEY_D = "d";

    public static final int SCHEME_TYPE_NATIVE = 0;//原生协议
    public static final int SCHEME_TYPE_H5 = 1;//h5协议
    /**
     * Never inferred by openScheme(Activity, String), so callers must pass the login and request
     * types themselves.
     */
    public static final int SCHEME_TYPE_LOGIN = -2;//-2 登录
    public static final int SCHEME_TYPE_REQUEST_INTERFACE = 2;//请求协议


    /**
     * Shared by every openSchemeForResult call in the process, so a tap on one entry point blocks
     * the others for the same window.
     */
    private static long lastClickTimestamp = 0L;

    private static boolean isFastClick() {
        long nowTimestamp = SystemClock.elapsedRealtime();
        // Example: taps at 5000, 5600 and 6100 ms. The second is rejected (600 < 1000) without
        // updating the timestamp. The third is then measured from 5000 and accepted (1100).
        if (nowTimestamp - lastClickTimestamp < 1000) {
            return true;
        } else {
            lastClickTimestamp = nowTimestamp;
            return false;
        }
    }

    /**
     * 主入口，带context
     *
     * @param context
     * @param type    0：原生 1：H5
     * @param scheme
     */
    public static void openScheme(Activity context, View v, int type, String scheme) {
        // Passes -1 as requestCode, as every overload here does except the five-argument one.
        openSchemeForResult(context, v, type, scheme, -1);
    }

    public static void openScheme(Activity context, String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        int type;
        // Only app-scheme strings and URL strings are opened. Anything else returns silently.
        if (AppSchemeInfo.isAppScheme(scheme)) {//本地协议
            type = SCHEME_TYPE_NATIVE;
        } else {
            if (XesCheckUtils.isURL(scheme)) {//h5协议
                type = SCHEME_TYPE_H5;
            } else {
                type = -1;
            }
        }
        if (type == -1) {
            return;
        }
        openSchemeForResult(context, null, type, scheme, -1);
    }

    public static void openSchemeForResult(Activity context, View v, int type, String scheme) {
        openSchemeForResult(context, v, type, scheme, -1);
    }


    public static void openSchemeForResult(Activity context, View v, int type, String scheme, int requestCode) {
        try {
            // Checked first, so even a null context or an invalid link uses up the tap window.
            if (isFastClick()) {
                return;
            }
            if (context == null) {
                return;
            }

            logger.d(scheme);
            if (type == SCHEME_TYPE_NATIVE) {//SCHEME_TYPE_NATIVE  0：表示原生页 ，SCHEME_TYPE_H5 1：表示H5
                if (TextUtils.isEmpty(scheme)) {
                    return;
                }
                Uri uri = Uri.parse(scheme);
                if (uri == null) {
                    return;
                }
                String pluginName = uri.getQueryParameter(SCHEME_KEY_M);
                String jsonString = uri.getQueryParameter(SCHEME_KEY_D);
                // Free-course pages skip the parameter rewriting and ModuleHandler. They go
                // through the router with their own route mapping.
                if ("freecourse/FreeCourseList".equals(pluginName) ||
                        "freecourse/FreeCourseVideo".equals(pluginName)) {
                    openSchemeEvriRexRouter(context, scheme, requestCode);
                    return;
                }
                // addParam must run before releasePageName, because it matches the page names that
                // releasePageName replaces.
                jsonString = addParam(pluginName, jsonString);
                pluginName = releasePageName(pluginName);
                // Unwraps d to its "p" object. For rewritten pages, addParam already returned the
                // p object itself, so this lookup normally finds no nested "p". Example (release
                // build): m=mall/specialCourseList and d={"p":{"id":"5"}} give page
                // mall/courseList with parameters {"id":"5","location":"2"}.
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject object = new JSONObject(jsonString);
                    JSONObject jsonObject = object.optJSONObject("p");
                    if (jsonObject != null) {
                        jsonString = jsonObject.toString();
                    }
                }
                //使用moduleUtil
                Bundle mBundle = ModuleUtil.generateBundleFromPlugin(jsonString);
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                // The raw parameter JSON also travels whole under extrakey_jsonparam, next to any
                // fields ModuleUtil extracted.
                mBundle.putString("extrakey_jsonparam", jsonString);
                // A missing page name is only detected after the bundle is built. Nothing is
                // started in that case.
                if (TextUtils.isEmpty(pluginName)) {
                    return;
                }
                ModuleHandler.startForResult(context, new ModuleData(pluginName, mBundle), requestCode, -1);
            } else if (type == SCHEME_TYPE_H5) {
                if (TextUtils.isEmpty(scheme)) {
                    return;
                }
                // The string must also pass the URL check, or nothing opens even for type H5.
                if (XesCheckUtils.isURL(scheme)) {
                    ModuleHandler.startForResult(context, new ModuleData(scheme, "", new Bundle()), requestCode);
                }
            } else if (type == SCHEME_TYPE_LOGIN) {
                Bundle bundle = new Bundle();
                // The scheme string reaches the login page as source_url.
                bundle.putString("source_url", scheme);
                LoginEnter.openLogin(context, false, bundle);
            } else if (type == SCHEME_TYPE_REQUEST_INTERFACE) {//表示请求接口
                if (TextUtils.isEmpty(scheme)) {
                    return;
                }
                // This is the only branch of this method that uses v.
                new SchemeRequestUtils(context, v).schemeRequestUtils(scheme);
            }
        } catch (Exception e) {
            // Malformed d JSON, for example, ends up here. Release builds fail silently.
            if (AppConfig.DEBUG) {
                ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(context, null, false, 4);
                confirmAlertDialog.initInfo("Mall Scheme 异常", scheme + "\n" + e.getMessage());
                confirmAlertDialog.showDialog();
            }
        }
    }

    public static void openSchemeEvriRexRouter(Activity context, String scheme, int requestCode) {
        try {
            Uri uri = Uri.parse(scheme);
            if (uri == null) {
                return;
            }
            // Besides the two free-course route mappings, nothing here rewrites page names or
            // appends parameters.
            String routeUrl = uri.getQueryParameter(SCHEME_KEY_M);
            String jsonString = uri.getQueryParameter(SCHEME_KEY_D);
            if (TextUtils.isEmpty(routeUrl)) {
                return;
            }
            if ("freecourse/FreeCourseList".equals(routeUrl)) {
                routeUrl = "/freecourse/FreeCourseListActivity";
            } else if ("freecourse/FreeCourseVideo".equals(routeUrl)) {
                routeUrl = "/freecourse/FreeCourseVideoActivity";
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject object = new JSONObject(jsonString);
                JSONObject jsonObject = object.optJSONObject("p");
                if (jsonObject != null) {
                    // Each top-level key of "p" becomes a String extra. optString turns numbers
                    // and nested objects into their text, so {"id":7} gives the extra id="7".
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        bundle.putString(key, jsonObject.optString(key));
                    }
                }
            }
            EvriRexRouter.startModuleForResult(context, routeUrl, requestCode, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private static String releasePageName(String pluginName) {
        //测试环境不替换页面
        if (AppConfig.DEBUG) {
            return pluginName;
        }
        //筛选页跳商城综合列表
        if ("xesmallSyncFilter".equals(pluginName) || "mall/specialCourseList".equals(pluginName)) {
            pluginName = "mall/courseList";
        }
        return pluginName;
    }

    private static String addParam(String pluginName, String jsonString) {
        //测试环境不追加参数
        if (AppConfig.DEBUG) {
            return jsonString;
        }
        try {
            // Adds location "1" for the filter page and "2" for the special list. The "p" object
            // alone is returned, not the whole d object. Without a "p" object, the input comes
            // back unchanged.
            if ("xesmallSyncFilter".equals(pluginName)) {//筛选页跳商城综合列表
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONObject p = jsonObject.optJSONObject("p");
                if (p != null) {
                    p.put("location", "1");
                    jsonString = p.toString();
                }
            } else if ("mall/specialCourseList".equals(pluginName)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONObject p = jsonObject.optJSONObject("p");
                if (p != null) {
                    p.put("location", "2");
                    jsonString = p.toString();
                }
            }
        } catch (Exception e) {

        }
        // Any parse failure, such as an empty d, leaves jsonString as it was passed in.
        return jsonString;
    }

    public static void intentToLive(Context mContext, int type, String scheme, View v) {
        // For type 0 live-room links, deductStuGolds is called on LiveCourseInfoBll instead of
        // opening a page. Other native links and every other type take the normal path.
        if (type == 0) {
            try {
                Uri uri = Uri.parse(scheme);
                if (uri == null) {
                    return;
                }
                String pluginName = uri.getQueryParameter(SCHEME_KEY_M);
                if ("liveVideo/liveRoom".equals(pluginName)) {
                    String jsonString = uri.getQueryParameter(SCHEME_KEY_D);
                    if (!TextUtils.isEmpty(jsonString)) {
                        JSONObject object = new JSONObject(jsonString);
                        JSONObject jsonObject = object.optJSONObject("p");
                        if (jsonObject != null) {
                            // Missing keys reach deductStuGolds as empty strings because of
                            // optString. With no d or no "p" object, nothing happens.
                            String mLiveId = jsonObject.optString("liveId");
                            String mTermId = jsonObject.optString("termId");
                            String mLiveName = jsonObject.optString("liveName");
                            new LiveCourseInfoBll(mContext).deductStuGolds(mLiveName, mLiveId, mTermId);
                        }
                    }
                } else {
                    // mContext must be an Activity for both delegating calls. Otherwise the cast
                    // throws ClassCastException, which the JSONException catch does not handle.
                    openSchemeForResult((Activity) mContext, v, type, scheme);
                }
            } catch (JSONException e) {
                // JSON errors in d are reported through UmsAgentManager and not shown to the user.
                UmsAgentManager.umsAgentException(mContext, e);
            }
        } else {
            openSchemeForResult((Activity) mContext, v, type, scheme);
        }
    }

}
