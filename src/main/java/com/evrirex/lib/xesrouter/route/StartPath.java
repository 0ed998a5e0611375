/*
 * Single entry point that turns a path string into a module launch. Each public start overload,
 * and PathOption, funnels into the six-argument startIn. startIn picks a parser by the path's
 * form: the app scheme goes to xrsAppParser, a web URL to httpParser, and anything else is taken
 * as a router name by routerParser. Each parser fills the shared Module with a module name and
 * returns the Bundle to pass along. The app-scheme parser alone can set the login requirement,
 * which is checked through the static loginInter before ModuleHandler launches the module, for a
 * result or with an intent flag.
 */
package com.evrirex.lib.xesrouter.route;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**统一路径入口
 * 内容说明：可以跳入学而思主包的Activity、Fragment、view、Dialog
 */
//调用其他模块的路由调用入口
public class StartPath {
    /**
     * -1 means "not set". Any reqCode of 0 or less leads to a plain start, and a flag of -1 is
     * passed to ModuleHandler.start unchanged.
     */
    private static final int PATH_DEFAULT_REQ_CODE_OR_START_INTENT_FLAG = -1;
    private static final String PATH_XRS_APP_PARAM_EN = "en";
    private static final String PATH_XRS_APP_PARAM_L = "l";
    private static final String PATH_XRS_APP_PARAM_D = "d";
    private static final String PATH_XRS_APP_PARAM_P = "p";
    private static final String PATH_XRS_APP_PARAM_M = "m";
    private static final String PATH_XRS_APP_START = "xeswangxiao://xrsApp";
    public static final String IS_LOGIN = "1";

    /**
     * Static and shared by every call. While it is null, a login requirement from a link is
     * ignored and the launch goes ahead.
     */
    private static LoginInter loginInter;


    public static void setLoginInter(LoginInter loginInter) {
        StartPath.loginInter = loginInter;
    }

    private static String TAG = "StartPath";

    /**
     * Fluent holder for startIn's arguments; reqCode and startIntentFlag default to -1. post()
     * returns the same instance and changes nothing.
     */
    public static final class PathOption {
        /**
         * 相应参数
         */
        private String path;
        /**
         * 透传
         */
        private Bundle outBundle;
        /**
         * 透传string
         */
        private String jsonParam;
        /**
         * request code
         */
        private int reqCode = PATH_DEFAULT_REQ_CODE_OR_START_INTENT_FLAG;
        /**
         * startIntentFlag
         */
        private int startIntentFlag = PATH_DEFAULT_REQ_CODE_OR_START_INTENT_FLAG;

        public static PathOption get() {
            return new PathOption();
        }

        public PathOption() {

        }

        public PathOption withPath(String path) {
            this.path = path;
            return this;
        }

        public PathOption withOutBundle(Bundle outBundle) {
            this.outBundle = outBundle;
            return this;
        }

        public PathOption withJsonParam(String jsonParam) {
            this.jsonParam = jsonParam;
            return this;
        }

        public PathOption withReqCode(int reqCode) {
            this.reqCode = reqCode;
            return this;
        }

        public PathOption withStartIntentFlag(int startIntentFlag) {
            this.startIntentFlag = startIntentFlag;
            return this;
        }

        public PathOption post() {
            return this;
        }
    }

    private static void startIn(Activity baseActivity, String pathIn, Bundle outBundle, String jsonParam, int reqCode, int intentFlag) {
        try {
            Module module = new Module();
            AtomicBoolean needLogin = new AtomicBoolean();
            Bundle mBundle = null;
            // The app-scheme test runs before the URL test, so a string that passes both is parsed
            // as an app link.
            if (AppSchemeInfo.isAppScheme(pathIn)) {
                mBundle = xrsAppParser(pathIn, module, needLogin);
            } else if (XesCheckUtils.isURL(pathIn)) {
                mBundle = httpParser(pathIn, module);
            } else {
                mBundle = routerParser(pathIn, outBundle, jsonParam, module);
            }
            XesLog.d(TAG, "startIn:needLogin=" + needLogin.get());
            // If login() returns false, the launch is dropped; otherwise it continues at once
            // after login() returns.
            if (needLogin.get() && loginInter != null) {
                if (!loginInter.login(baseActivity, pathIn)) {
                    return;
                }
            }
            // When a request code is set, intentFlag is ignored, because startForResult takes no
            // flag.
            if (reqCode > 0) {
                ModuleHandler.startForResult(baseActivity, new ModuleData(module, mBundle), reqCode);
            } else {
                ModuleHandler.start(baseActivity, new ModuleData(module, mBundle), intentFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void startIn(Activity baseActivity, String pathIn, Bundle outBundle, String jsonParam) {
        startIn(baseActivity, pathIn, outBundle, jsonParam, PATH_DEFAULT_REQ_CODE_OR_START_INTENT_FLAG, PATH_DEFAULT_REQ_CODE_OR_START_INTENT_FLAG);
    }

    private static void startInResult(Activity baseActivity, String pathIn, Bundle outBundle, String jsonParam, int reqCode) {
        startIn(baseActivity, pathIn, outBundle, jsonParam, reqCode, PATH_DEFAULT_REQ_CODE_OR_START_INTENT_FLAG);
    }

    private static void startIn(Activity baseActivity, String pathIn, Bundle outBundle, String jsonParam, int intentFlag) {
        startIn(baseActivity, pathIn, outBundle, jsonParam, PATH_DEFAULT_REQ_CODE_OR_START_INTENT_FLAG, intentFlag);
    }

    /**
     * path 非阻塞跳转，直接设置bundle即可
     */
    public static void start(Activity baseActivity, String path, Bundle outBundle) {
        // Uses an empty jsonParam, so the given bundle passes through unchanged.
        startIn(baseActivity, path, outBundle, "");
    }

    public static void start(Activity baseActivity, String path, String jsonParam) {
        startIn(baseActivity, path, null, jsonParam);
    }

    public static void start(Activity baseActivity, String path, String jsonParam, int intentFlag) {
        startIn(baseActivity, path, null, jsonParam, intentFlag);
    }

    /**
     * With an empty jsonParam and no bundle, a router path is launched with a null Bundle.
     */
    public static void start(Activity baseActivity, String path) {
        start(baseActivity, path, "");
    }

    public static void startResult(Activity baseActivity, String path, int reqCode) {
        startInResult(baseActivity, path, null, null, reqCode);
    }

    public static void start(Activity baseActivity, String path, Bundle outBundle, String jsonParam, int reqCode, int intentFlag) {
        startIn(baseActivity, path, outBundle, jsonParam, reqCode, intentFlag);
    }

    /**
     * path 非阻塞跳转，直接设置bundle即可
     */
    public static void start(Activity baseActivity, PathOption pathOption) {
        // A null option is ignored without launching anything.
        if (pathOption == null) {
            return;
        }
        startIn(baseActivity, pathOption.path, pathOption.outBundle, pathOption.jsonParam, pathOption.reqCode, pathOption.startIntentFlag);
    }

    private static Bundle routerParser(String path, Bundle outBundle, String jsonParam, Module module) {
        module.moduleName = path;
        // A supplied bundle always wins, and jsonParam is dropped in that case. Only without a
        // bundle is a non-empty jsonParam wrapped under "extrakey_jsonparam".
        if (outBundle == null && !TextUtils.isEmpty(jsonParam)) {
            outBundle = new Bundle();
            outBundle.putString("extrakey_jsonparam", jsonParam);
        }
        return outBundle;
    }

    private static Bundle httpParser(String path, Module module) throws JSONException {
        // The whole URL is wrapped as {"url": path} and stored as a JSON string, the same key the
        // other parsers use.
        module.moduleName = "browser";
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("url", path);
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", jsonParam.toString());
        return bundle;
    }

    private static Bundle xrsAppParser(String path, Module module, AtomicBoolean needLogin) throws JSONException {
        // The query is read only after AppSchemeInfo.changeScheme has rewritten the path.
        // getQueryParameter returns decoded values, or null when a parameter is absent.
        path = AppSchemeInfo.changeScheme(path);
        Uri uri = Uri.parse(path);
        String module_ = uri.getQueryParameter(PATH_XRS_APP_PARAM_M);
        String en_ = uri.getQueryParameter(PATH_XRS_APP_PARAM_EN);
        String l_ = uri.getQueryParameter(PATH_XRS_APP_PARAM_L);
        if (IS_LOGIN.equals(l_)) {
            needLogin.set(true);
        }
        String d_ = uri.getQueryParameter(PATH_XRS_APP_PARAM_D);
        module.moduleName = module_;
        Bundle bundle = new Bundle();
        // "d" is read only when "en" is missing, empty or "0"; any other "en" value gives an empty
        // Bundle. For example, m=foo&l=1&d={"p":{"id":3}} gives module "foo", login required, and
        // extrakey_jsonparam set to {"id":3}.
        if (TextUtils.isEmpty(en_) || "0".equals(en_)) {
            if (!TextUtils.isEmpty(d_)) {
                JSONObject dObj = new JSONObject(d_);
                // Only the "p" object is kept. Other keys of "d" are dropped, and a "p" that is
                // not an object adds nothing.
                JSONObject p = dObj.optJSONObject(PATH_XRS_APP_PARAM_P);
                if (p != null) {
                    bundle.putString("extrakey_jsonparam", p.toString());
                }
            }
        }
        return bundle;
    }

}
