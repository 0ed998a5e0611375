/*
 * Builds launch data for the router from a Module or a target string: a type code, a module name,
 * a parameter Bundle and, for web pages, a BrowserModuleData. Constructors put any start parameter
 * into a Bundle under "extrakey_objectparam". They then resolve a string either as a URL or as a
 * module name through ModuleCache.findLocalModule, and hand off to one of the two init overloads.
 * The module overload mutates the Module it receives and picks the type in this order: browser,
 * plugin, "jumpLinkApp", then native. The dispatch flag lives in the same parameter Bundle that
 * the getters return.
 */
package com.evrirex.lib.xesrouter.route.module.entity;

import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xesrouter.route.module.startParam.BrowserStartParam;
import com.evrirex.lib.xesrouter.route.module.startParam.ModuleStartParam;
import com.evrirex.lib.xesrouter.route.module.startParam.SubModuleStartParam;
import com.evrirex.lib.xesrouter.route.module.utils.ModuleCache;

import java.io.Serializable;

public class ModuleData {

    /**
     * Keys in the parameter Bundle; EXTRAKEY_MODULE holds the module serialized as a JSON string.
     */
    public static final String EXTRAKEY_MODULE = "EXTRAKEYMODUL";
    public static final String EXTRAKEY_MODULECALLBACK = "MODULECALLBACK";
    public static final String EXTRAKEY_MODULENAME = "EXTRAKEYMODULENAME";
    public static final String EXTRAKEY_NEEDDISPATCHER = "NEEDDISPATCHER";//启动的各类是否分发，因为已经分发过的不需要处理

    /**
     * Stays -1 when the module is null or when a string target matches no browser scheme.
     */
    private int mModuleType = -1;
    private String mModuleName;
    /**
     * Replaced by a non-null caller Bundle in init, so later writes land in the caller's own
     * Bundle object.
     */
    private Bundle mParameter = new Bundle();
    private BrowserModuleData mBrowserData;
    private Module mModule;

    public ModuleData(Module module) {
        init(module, new Bundle());
    }

    public ModuleData(Module module, Bundle bundle) {
        init(module, bundle);
    }

    public ModuleData(Module module, ModuleStartParam moduleStartParam) {
        Bundle bundle = new Bundle();
        if (moduleStartParam != null) {
            bundle.putSerializable("extrakey_objectparam", moduleStartParam);
        }
        init(module, bundle);
    }

    /**
     * 推荐,需要子模块参数,使用此方法
     *
     * @param <T>    绑定SubModuleStartParam
     */
    public <T extends SubModuleStartParam> ModuleData(Module module, Class<T> subModuleStartParamCls) {
        Bundle bundle = new Bundle();
        if (subModuleStartParamCls != null) {
            // module is dereferenced here, before init's null check, so this constructor needs a
            // non-null module.
            SubModuleStartParam subModuleStartParam = module.generateSubModuleStartParam(subModuleStartParamCls);
            if (subModuleStartParam != null) {
                bundle.putSerializable("extrakey_objectparam", subModuleStartParam);
            }
        }
        init(module, bundle);
    }

    public ModuleData(String url) {
        // A URL goes to the browser path with an empty title and leaves mModule null; any other
        // string is treated as a module name, using the cached module or a new Module holding only
        // that name.
        if (XesCheckUtils.isURL(url)) {
            init(url, "", new Bundle());
        } else {
            Module module = ModuleCache.findLocalModule(url);
            if (module == null) {
                module = new Module();
                module.moduleName = url;
            }
            init(module, new Bundle());
        }
    }

    public ModuleData(String url, Bundle bundle) {
        // Unlike the other string constructors, this one never takes the URL path. Non-empty
        // fileurl, h5Url, filemac and version values from the Bundle override the module's own; a
        // usable h5Url can then make init treat it as a browser module.
        Module module = ModuleCache.findLocalModule(url);
        if (module == null) {
            module = new Module();
            module.moduleName = url;
        }
        if (null != bundle) {
            if (!TextUtils.isEmpty(bundle.getString("fileurl"))) {
                module.fileUrl = bundle.getString("fileurl");
            }
            if (!TextUtils.isEmpty(bundle.getString("h5Url"))) {
                module.h5Url = bundle.getString("h5Url");
            }
            if (!TextUtils.isEmpty(bundle.getString("filemac"))) {
                module.mac = bundle.getString("filemac");
            }
            if (!TextUtils.isEmpty(bundle.getString("version"))) {
                module.version = bundle.getString("version");
            }
        }
        init(module, bundle);
    }

    /**
     * 启动模块，可以传递模块参数
     *
     * @param moduleStartParam 默认传递的是对象参数
     */
    public ModuleData(String url, ModuleStartParam moduleStartParam) {
        Bundle bundle = new Bundle();
        if (moduleStartParam != null) {
            bundle.putSerializable("extrakey_objectparam", moduleStartParam);
        }
        if (XesCheckUtils.isURL(url)) {
            init(url, "", bundle);
        } else {
            Module module = ModuleCache.findLocalModule(url);
            if (module == null) {
                module = new Module();
                module.moduleName = url;
            }
            init(module, bundle);
        }
    }

    public ModuleData(String url, ModuleStartParam moduleStartParam, Bundle bundle) {
        // The caller's Bundle is reused and receives the start parameter.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (moduleStartParam != null) {
            bundle.putSerializable("extrakey_objectparam", moduleStartParam);
        }
        if (XesCheckUtils.isURL(url)) {
            init(url, "", bundle);
        } else {
            Module module = ModuleCache.findLocalModule(url);
            if (module == null) {
                module = new Module();
                module.moduleName = url;
            }
            init(module, bundle);
        }
    }

    /**
     * 推荐,对于页面启动模块，使用此方法
     */
    public ModuleData(String url, String title, BrowserStartParam browserStartParam) {
        Bundle bundle = new Bundle();
        if (browserStartParam != null) {
            bundle.putSerializable("extrakey_objectparam", browserStartParam);
        }
        init(url, title, bundle);
    }

    public ModuleData(String url, String title) {
        init(url, title, new Bundle());
    }

    public ModuleData(String url, String title, Bundle bundle) {
        init(url, title, bundle);
    }

    private void init(String h5Url, String title, Bundle bundle) {
        if (XesCheckUtils.isURL(h5Url) || h5Url.startsWith("file://") || h5Url.startsWith("content://")) {
            mModuleType = Module.TYPE_BROWSER;
            mBrowserData = new BrowserModuleData(h5Url, title);
            mBrowserData.extraBundle = bundle;
        }
    }

    private void init(Module module, Bundle bundle) {
        if (module == null) {
            return;
        }
        if (null != module.name) {
            // A non-null name always overwrites moduleName on the shared Module object.
            module.moduleName = module.name;
        }
        // "子模块/模块" 形式的名字拆分为子模块名和模块名
        if (module.moduleName.contains("/") && TextUtils.isEmpty(module.subName)) {
            // The limit -1 keeps empty pieces: "a/b" gives subName "a" and moduleName "b", while
            // "a/b/c" drops "c". The split is skipped when subName is already set.
            String[] modules = module.moduleName.split("/", -1);
            module.subName = modules[0];
            module.moduleName = modules[1];
        }
        if (null != bundle) {
            mParameter = bundle;
        }
        if (!TextUtils.isEmpty(module.param)) {
            mParameter.putString("extrakey_jsonparam", module.param);
        }
        //子模块名不为空
        if (!TextUtils.isEmpty(module.subName)) {
            //子模块静态化参数为空
            if (null != bundle && !bundle.containsKey("extrakey_objectparam")) {
                SubModuleStartParam subModuleStartParam = new SubModuleStartParam(module.subName);
                if (!TextUtils.isEmpty(module.subCode)) {
                    subModuleStartParam.code = module.subCode;
                }
                mParameter.putSerializable("extrakey_objectparam", subModuleStartParam);
            }
            //子模块动态参数不为空
            if (!TextUtils.isEmpty(module.subParam)) {
                mParameter.putSerializable("extrakey_sub_jsonparam", module.subParam);
            }
        }
        mModule = module;
        // Browser modules return before the cache update and before EXTRAKEY_MODULE is stored.
        // mModuleName stays null, and the browser data gets a fresh extraBundle rather than
        // mParameter.
        if (mModule.isBrowser()) {
            mModuleType = Module.TYPE_BROWSER;
            mBrowserData = new BrowserModuleData(mModule.h5Url, mModule.title);
            return;
        }
        // 根据缓存更新模块信息
        ModuleCache.updateModuleByCache(mModule);
        if (!"PLUGIN".equalsIgnoreCase(mModule.moduleName)) {
            // Skipped for a module named "PLUGIN" in any letter case.
            mParameter.putSerializable(EXTRAKEY_MODULE, JsonUtil.objectToJson(mModule));
        }

        // 插件处理
        if (mModule.isPlugin()) {
            mModuleType = Module.TYPE_PLUGIN;
            mModuleName = mModule.moduleName;
            return;
        }

        // Matched case-sensitively; this type leaves mModuleName null.
        if ("jumpLinkApp".equals(mModule.moduleName)) {
            mModuleType = Module.TYPE_JUMP_TO_APP;
            return;
        } else {
            mModuleType = Module.TYPE_NATIVE;
            mModuleName = mModule.moduleName;
        }
    }

    public int getModuleType() {
        return mModuleType;
    }

    public String getModuleName() {
        return mModuleName;
    }

    public Bundle getParameter() {
        return mParameter;
    }

    public BrowserModuleData getBrowserData() {
        return mBrowserData;
    }

    public Module getModule() {
        return mModule;
    }

    /**
     * Missing key means true, so a new ModuleData asks for dispatch unless
     * setNeedDispatcherStart(false) was called.
     */
    public boolean needDispatcherStart() {
        //已经分发过了不需要调用分发器
        return getParameter() != null && getParameter().getBoolean(EXTRAKEY_NEEDDISPATCHER, true);
    }

    public void setNeedDispatcherStart(boolean needDispatcherStart) {
        // Written into the parameter Bundle, which may be the caller's own Bundle passed to a
        // constructor.
        getParameter().putBoolean(EXTRAKEY_NEEDDISPATCHER, needDispatcherStart);
    }

    /**
     * Created by either init path; only the string path attaches the caller's Bundle as
     * extraBundle.
     */
    public static class BrowserModuleData implements Serializable {

        private static final long serialVersionUID = 1L;
        public String title;
        public String url;
        public boolean isPost = false;
        public Bundle extraBundle = new Bundle();

        /**
         * 支付插件启动后回调
         */
        public Serializable payProcesser;

        public BrowserModuleData(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }
}
