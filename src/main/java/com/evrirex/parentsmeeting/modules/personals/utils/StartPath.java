/*
 * Opens a module from one path string. startIn picks a parser by the path's form; the parser fills
 * in the Module's name and builds the argument Bundle, and the pair goes as ModuleData to
 * ModuleHandler.start. Paths that begin with the app-scheme constant are read from their query
 * parameters. Paths that CheckUtil.isURL accepts go to the "browser" module, with the URL wrapped
 * in JSON. Any other string is taken as the module name itself. Arguments travel as a JSON string
 * under "extrakey_jsonparam", unless a caller's Bundle is passed through.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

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

public class StartPath {
    private static final String PATH_XRS_APP_START = "xeswangxiao://xrsApp";
    private static final String PATH_XRS_APP_PARAM_M = "m";
    private static final String PATH_XRS_APP_PARAM_P = "p";
    private static final String PATH_XRS_APP_PARAM_EN = "en";
    private static final String PATH_XRS_APP_PARAM_D = "d";

    private static void startIn(Activity activity,String startPath,Bundle bundle,String jsonParam){
        try {
            Module module = new Module();
            Bundle bundleParser;
            // The scheme test comes first, so an app-scheme path is always handled by
            // xrsAppParser, whatever CheckUtil.isURL would say about it.
            if (startPath.startsWith(PATH_XRS_APP_START)) {//先处理app到Module的逻辑
                bundleParser = xrsAppParser(startPath, module);
            } else {
                if (CheckUtil.isURL(startPath)) {
                    bundleParser = httpParser(startPath, module);
                } else {
                    bundleParser = routerParser(startPath,bundle,jsonParam, module);
                }
            }
            ModuleData moduleData = new ModuleData(module, bundleParser);
            ModuleHandler.start(activity, moduleData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Activity activity,String startPath,Bundle bundle) {
        startIn(activity, startPath,bundle,"");
    }

    public static void start(Activity activity,String startPath,String jsonParam) {
        startIn(activity, startPath,null,jsonParam);
    }

    public static void start(Activity activity,String startPath) {
       // Passes an empty JSON string, so a bare module path starts with a null Bundle.
       start(activity, startPath,"");
    }

    private static Bundle routerParser(String startPath,Bundle bundle,String jsonParam,Module module) {
        Bundle bundleParser = null;
        module.moduleName = startPath;
        // A supplied Bundle wins over jsonParam. With neither, the module gets a null Bundle.
        if (bundle != null) {
            bundleParser = bundle;
        } else if (!TextUtils.isEmpty(jsonParam)) {
            bundleParser = new Bundle();
            bundleParser.putString("extrakey_jsonparam", jsonParam);
        }
        return bundleParser;
    }

    private static Bundle httpParser(String startPath,Module module) throws JSONException {
        module.moduleName = "browser";
        JSONObject jsonObject = new JSONObject();
        // The whole path, query included, goes into the JSON as the url value.
        jsonObject.put("url", startPath);
        Bundle bundleParser = new Bundle();
        bundleParser.putString("extrakey_jsonparam", jsonObject.toString());
        return bundleParser;
    }

    private static Bundle xrsAppParser(String startPath,Module module) throws JSONException {
        Bundle bundleParser;
        Uri uri = Uri.parse(startPath);
        String m = uri.getQueryParameter(PATH_XRS_APP_PARAM_M);//模块名
        String en = uri.getQueryParameter(PATH_XRS_APP_PARAM_EN);//是否加密
        String d = uri.getQueryParameter(PATH_XRS_APP_PARAM_D);//参数
        module.moduleName = m;
        bundleParser = new Bundle();
        // d is read only when en is absent or "0"; for any other en the Bundle stays empty.
        // Example: d={"p":{"id":1}} gives extrakey_jsonparam {"id":1}. A d without a p object also
        // leaves the Bundle empty.
        if (TextUtils.isEmpty(en) || "0".equals(en)) {
            if (!TextUtils.isEmpty(d)) {
                JSONObject jsonObject = new JSONObject(d);
                JSONObject param;
                param = jsonObject.optJSONObject(PATH_XRS_APP_PARAM_P);
                if (null != param) {
                    bundleParser.putString("extrakey_jsonparam", param.toString());
                }
            }
        }
        return bundleParser;
    }
}
