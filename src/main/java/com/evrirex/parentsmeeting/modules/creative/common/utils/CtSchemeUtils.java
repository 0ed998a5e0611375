/*
 * Turns a jump type and URL into navigation. Native schemes are parsed into a module name plus
 * JSON parameters and routed through ModuleHandler. H5 links open the URL with an optional fixed
 * title, and the login type runs the login click handler on the clicked view. The result is false
 * for a null activity, an unknown type, missing input or any thrown exception, and true otherwise.
 */
package com.evrirex.parentsmeeting.modules.creative.common.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.util.LoginClickListener;
import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;

import org.json.JSONObject;

/**
 * 装修跳转工具类
 */
public class CtSchemeUtils {

    private static final Logger logger = LoggerFactory.getLogger("CtSchemeUtils");

    /**
     * Query keys for native schemes: m names the module, and d holds a JSON string whose p object,
     * when present, is used as the parameters instead.
     */
    private static final String SCHEME_KEY_M = "m";
    private static final String SCHEME_KEY_D = "d";
    private static final String SCHEME_KEY_P = "p";

    public static final int SCHEME_TYPE_NATIVE = 1;
    public static final int SCHEME_TYPE_H5 = 2;
    public static final int SCHEME_TYPE_LOGIN = 4;

    /**
     * Delegates with request code -1.
     */
    public static boolean startActivity(Activity activity, View view, int schemeType, String schemeUrl, String title, Bundle arguments) {
        return startActivityForResult(activity, view, schemeType, schemeUrl, -1, title, arguments);
    }

    private static boolean startActivityForResult(Activity activity, View view, int schemeType, String schemeUrl, int requestCode, String title, Bundle arguments) {

        if (null == activity) {
            return false;
        }

        // Any exception, such as malformed JSON in the d parameter, is swallowed and reported as
        // false.
        try {
            logger.d(schemeUrl);
            if (schemeType == SCHEME_TYPE_NATIVE) {
                if (TextUtils.isEmpty(schemeUrl)) {
                    return false;
                }
                Uri schemeUri = Uri.parse(schemeUrl);
                if (null == schemeUri) {
                    return false;
                }
                String moduleName = schemeUri.getQueryParameter(SCHEME_KEY_M);
                String jsonParam = schemeUri.getQueryParameter(SCHEME_KEY_D);
                // Example: d={"p":{"id":3}} passes {"id":3}, while a d that has no p object is
                // passed on as the whole original string.
                if (!TextUtils.isEmpty(jsonParam)) {
                    JSONObject jsonObject = new JSONObject(jsonParam);
                    JSONObject object = jsonObject.optJSONObject(SCHEME_KEY_P);
                    if (null != object) {
                        jsonParam = object.toString();
                        logger.d(jsonParam);
                    }
                }

                // Caller arguments are copied first, so the extrakey_jsonparam entry written
                // afterwards replaces any entry with the same key.
                Bundle bundle = new Bundle();
                if (arguments != null) {
                    bundle.putAll(arguments);
                }
                //传递json参数
                bundle.putString("extrakey_jsonparam", jsonParam);
                // The module name is only checked after the bundle is built. An empty or missing m
                // returns false without routing anywhere.
                if (TextUtils.isEmpty(moduleName)) {
                    return false;
                } else {
                    logger.d(moduleName);
                    ModuleData moduleData = new ModuleData(moduleName, bundle);
                    ModuleHandler.startForResult(activity, moduleData, requestCode, -1);
                }
            } else if (schemeType == SCHEME_TYPE_H5) {
                if (TextUtils.isEmpty(schemeUrl)) {
                    return false;
                }
                logger.d(schemeUrl);
                // A string that XesCheckUtils.isURL rejects returns false. The fixedTitle entry is
                // added only when the title is non-empty.
                if (XesCheckUtils.isURL(schemeUrl)) {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(title)) {
                        bundle.putString("fixedTitle", title);
                    }
                    ModuleData moduleData = new ModuleData(schemeUrl, "", bundle);
                    ModuleHandler.startForResult(activity, moduleData, requestCode);
                } else {
                    return false;
                }
            } else if (schemeType == SCHEME_TYPE_LOGIN) {

                // With a null view the login type does nothing but still returns true.
                if (view != null) {
                    new LoginClickListener().onClick(view);
                }

            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

}
