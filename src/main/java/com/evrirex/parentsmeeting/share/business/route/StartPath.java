package com.evrirex.parentsmeeting.share.business.route;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.route.module.ModuleHandler;
import com.evrirex.common.route.module.entity.Module;
import com.evrirex.common.route.module.entity.ModuleData;
import com.evrirex.lib.framework.utils.CheckUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块跳转入口.
 */
public class StartPath {

    /**
     * 解析路径并进行模块跳转的私有方法
     *
     * @param activity
     * @param path
     */
    private static void startIn(final Activity activity, final String path, Bundle bundle, String jsonparam) {
        // A null path throws on startsWith and is caught below, so nothing starts.
        try {
            Module module = new Module();
            // The xrsApp prefix is tested first, so such links never reach the URL or router
            // branches. Only routerParser keeps the caller's bundle, while the other two parsers
            // replace it.
            if (path.startsWith(PATH_XRS_APP_START)) {
                bundle = xrsAppParser(path, module);
            } else if (CheckUtil.isURL(path)) {
                bundle = httpParser(path, module);
            } else {
                bundle = routerParser(path, bundle, jsonparam, module);
            }
            ModuleHandler.start(activity, new ModuleData(module, bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 模块跳转协议相关参数
    private static final String PATH_XRS_APP_START = "xeswangxiao://xrsApp";
    private static final String PATH_XRS_APP_PARAM_M = "m";
    private static final String PATH_XRS_APP_PARAM_EN = "en";
    private static final String PATH_XRS_APP_PARAM_D = "d";
    /**
     * The key p is looked up inside the JSON of parameter d, not in the query string.
     */
    private static final String PATH_XRS_APP_PARAM_P = "p";

    /**
     * 通过bundel跳转
     *
     * @param path
     * @param bundle
     */
    public static void start(final Activity activity, final String path, Bundle bundle) {
        // An empty jsonparam means routerParser uses the given bundle as it is, including null.
        startIn(activity, path, bundle, "");
    }

    /**
     * 路由中用的跳转方法
     *
     * @param activity
     * @param path
     * @param jsonparam
     */
    public static void start(final Activity activity, final String path, String jsonparam) {
        startIn(activity, path, null, jsonparam);
    }

    /**
     * 不带参数的模块跳转
     *
     * @param activity
     * @param path
     */
    public static void start(final Activity activity, final String path) {
        // For a router path, this passes a null bundle on to ModuleHandler.
        start(activity, path, "");
    }
    /*********************************** 解析路由的方法 **************************************/

    private static Bundle routerParser(String path, Bundle bundle, String jsonparam, Module module) {
        module.moduleName = path;
        // A caller's bundle takes priority, so jsonparam is ignored whenever bundle is non-null,
        // and null is returned when both are absent.
        if (bundle == null) {
            if (!TextUtils.isEmpty(jsonparam)) {
                bundle = new Bundle();
                bundle.putString("extrakey_jsonparam", jsonparam);
            }
        }
        return bundle;
    }

    private static Bundle httpParser(String path, Module module) throws JSONException {
        module.moduleName = "browser";
        JSONObject object = new JSONObject();
        // The bundle carries the whole path as the url field of a JSON object, serialized to text.
        object.put("url", path);
        //启动参数
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", object.toString());
        return bundle;
    }

    /**
     * xrsApp协议的解析
     */
    private static Bundle xrsAppParser(String path, Module module)
            throws JSONException {
        Bundle bundle = null;
        Uri uri = Uri.parse(path);
        String m = uri.getQueryParameter(PATH_XRS_APP_PARAM_M);
        String en = uri.getQueryParameter(PATH_XRS_APP_PARAM_EN);
        String d = uri.getQueryParameter(PATH_XRS_APP_PARAM_D);
        // A link without m leaves moduleName null.
        module.moduleName = m;
        bundle = new Bundle();
        // Parameter d is parsed only when en is absent, empty or "0", and any other en value
        // returns an empty bundle. For example, m=foo with d={"p":{"id":1}} yields module foo and
        // extrakey_jsonparam {"id":1}. A d without a p object also gives an empty bundle, and
        // malformed d throws JSONException, which startIn catches.
        if ((TextUtils.isEmpty(en) || "0".equals(en)) && !TextUtils.isEmpty(d)) {
            JSONObject jsonObject = new JSONObject(d);
            JSONObject p = jsonObject.optJSONObject(PATH_XRS_APP_PARAM_P);
            if (p != null) {
                bundle.putString("extrakey_jsonparam", p.toString());
            }
        }
        return bundle;
    }
}
