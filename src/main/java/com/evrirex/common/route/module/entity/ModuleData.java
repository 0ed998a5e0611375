/*
 * Turns a launch request (a web address, a module name, or a Module plus parameters) into a
 * resolved type, module name, browser data and a parameter Bundle. Every constructor ends in one
 * of two init overloads. The URL overload sets up browser data only. The Module overload looks the
 * module up through ModuleCache, splits "parent/child" names, fills the Bundle and picks the
 * browser, plugin or native type. Start parameters travel under "extrakey_objectparam", which the
 * Module overload leaves in place once it is set. Until init succeeds, the type stays -1
 * (TYPE_UNKNOWN).
 */
package com.evrirex.common.route.module.entity;

import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.route.module.startParam.BrowserStartParam;
import com.evrirex.common.route.module.startParam.ModuleStartParam;
import com.evrirex.common.route.module.startParam.SubModuleStartParam;
import com.evrirex.common.route.module.utils.ModuleCache;
import com.evrirex.lib.framework.utils.CheckUtil;
import com.evrirex.lib.framework.utils.JsonUtil;

import java.io.Serializable;

/**
 * 模块数据
 */
public class ModuleData {

    /**
     * 模块类型
     *
     * @see com.evrirex.common.route.module.entity.Module#TYPE_UNKNOWN
     * @see com.evrirex.common.route.module.entity.Module#TYPE_NATIVE
     * @see com.evrirex.common.route.module.entity.Module#TYPE_BROWSER
     * @see com.evrirex.common.route.module.entity.Module#TYPE_PLUGIN
     */
    private int mModuleType = -1;

    /**
     * 模块名称
     */
    private String mModuleName;

    /**
     * 浏览器模块数据
     */
    private BrowserModuleData mBrowserData;

    /**
     * 模块
     */
    private Module mModule;

    /**
     * 模块参数
     */
    private Bundle mParameter = new Bundle();

    /**
     * 模块数据 KEY
     */
    public static final String EXTRAKEY_MODULE = "EXTRAKEYMODUL";

    /**
     * 模块名称 KEY
     */
    public static final String EXTRAKEY_MODULENAME = "EXTRAKEYMODULENAME";

    /**
     * 模块回调 KEY
     */
    public static final String EXTRAKEY_MODULECALLBACK = "MODULECALLBACK";

    /**
     * 需要转发处理
     */
    public static final String EXTRAKEY_NEEDDISPATCHER = "NEEDDISPATCHER";


    /**
     * 构造访问
     *
     * @param url   网页地址
     * @param title 网页标题
     */
    public ModuleData(String url, String title) {
        // Browser entry with a fresh empty Bundle as the extra parameters.
        init(url, title, new Bundle());
    }

    /**
     * 构造方法
     *
     * @param url    网页地址
     * @param title  网页标题
     * @param bundle 参数
     */
    public ModuleData(String url, String title, Bundle bundle) {
        init(url, title, bundle);
    }

    /**
     * 构造方法
     *
     * @param url    网页地址
     * @param title  网页标题
     * @param params 模块参数
     */
    public ModuleData(String url, String title, BrowserStartParam params) {
        // The browser start parameter is carried under the same object key used for module start
        // parameters.
        Bundle bundle = new Bundle();
        if (params != null) {
            bundle.putSerializable("extrakey_objectparam", params);
        }
        init(url, title, bundle);
    }

    /**
     * 初始化浏览器模块数据
     *
     * @param url    地址
     * @param title  标题
     * @param bundle 参数
     */
    private void init(String url, String title, Bundle bundle) {
        if (CheckUtil.isURL(url) || url.startsWith("file://") || url.startsWith("content://")) {
            mModuleType = Module.TYPE_BROWSER;
            mBrowserData = new BrowserModuleData(url, title);
            // The caller's bundle goes to the browser data, not to mParameter, which stays the
            // empty Bundle from its initializer.
            mBrowserData.extraBundle = bundle;
        }
    }

    /**
     * 构造方法
     *
     * @param moduleName 模块名称
     */
    public ModuleData(String moduleName) {
        // A URL passed as a name takes the browser route with an empty title.
        if (CheckUtil.isURL(moduleName)) {
            init(moduleName, "", new Bundle());
        } else {
            // An unknown name falls back to a bare Module carrying only moduleName, so init can
            // still classify it.
            Module actor = ModuleCache.findLocalModule(moduleName);
            if (actor == null) {
                actor = new Module();
                actor.moduleName = moduleName;
            }
            init(actor, new Bundle());
        }
    }

    /**
     * 构造方法
     *
     * @param moduleName 模块名
     * @param bundle     参数
     */
    public ModuleData(String moduleName, Bundle bundle) {
        // Unlike the other name constructors, this one never tests for a URL and always takes the
        // module route.
        Module actor = ModuleCache.findLocalModule(moduleName);
        if (actor == null) {
            actor = new Module();
            actor.moduleName = moduleName;
        }
        if (bundle != null) {
            // Each bundle value overrides the module field only when it is non-empty, so an empty
            // "fileurl" keeps the existing value.
            if (!TextUtils.isEmpty(bundle.getString("fileurl"))) {
                actor.fileUrl = bundle.getString("fileurl");
            }
            if (!TextUtils.isEmpty(bundle.getString("h5Url"))) {
                // A web address set here can make isBrowser true and send init down the browser
                // branch.
                actor.h5Url = bundle.getString("h5Url");
            }
            if (!TextUtils.isEmpty(bundle.getString("filemac"))) {
                actor.mac = bundle.getString("filemac");
            }
            if (!TextUtils.isEmpty(bundle.getString("version"))) {
                actor.version = bundle.getString("version");
            }
        }
        // A null bundle is allowed; init then keeps the default empty mParameter.
        init(actor, bundle);
    }

    /**
     * 构造方法
     *
     * @param moduleName 模块名称
     * @param param      模块参数
     */
    public ModuleData(String moduleName, ModuleStartParam param) {
        Bundle bundle = new Bundle();
        if (param != null) {
            // Storing the param first makes init skip building a default SubModuleStartParam for
            // sub-modules.
            bundle.putSerializable("extrakey_objectparam", param);
        }
        if (CheckUtil.isURL(moduleName)) {
            // The bundle holding the param becomes the browser extra bundle on the URL route.
            init(moduleName, "", bundle);
        } else {
            Module actor = ModuleCache.findLocalModule(moduleName);
            if (actor == null) {
                actor = new Module();
                actor.moduleName = moduleName;
            }
            init(actor, bundle);
        }
    }

    /**
     * 构造方法
     *
     * @param moduleName 模块名称
     * @param param      模块参数
     * @param bundle     参数
     */
    public ModuleData(String moduleName, ModuleStartParam param, Bundle bundle) {
        // A supplied bundle is used as is, so the param is written into the caller's own Bundle.
        if(bundle == null) {
            bundle = new Bundle();
        }
        if (param != null) {
            bundle.putSerializable("extrakey_objectparam", param);
        }
        if (CheckUtil.isURL(moduleName)) {
            init(moduleName, "", bundle);
        } else {
            Module actor = ModuleCache.findLocalModule(moduleName);
            if (actor == null) {
                actor = new Module();
                actor.moduleName = moduleName;
            }
            init(actor, bundle);
        }
    }

    /**
     * 构造方法
     *
     * @param module Module
     */
    public ModuleData(Module module) {
        // Wraps an already built Module with an empty Bundle.
        init(module, new Bundle());
    }

    /**
     * 构造方法
     *
     * @param module 模块参数
     * @param bundle Bundle
     */
    public ModuleData(Module module, Bundle bundle) {
        init(module, bundle);
    }

    /**
     * 构造方法
     *
     * @param module 模块
     * @param param  参数
     */
    public ModuleData(Module module, ModuleStartParam param) {
        Bundle bundle = new Bundle();
        if (param != null) {
            // An explicit param set here takes precedence over the default sub-module param that
            // init would otherwise create.
            bundle.putSerializable("extrakey_objectparam", param);
        }
        init(module, bundle);
    }

    /**
     * 构造方法
     *
     * @param module Module
     * @param clazz  Class类型
     * @param <T>    ModuleStartParam类型
     */
    public <T extends SubModuleStartParam> ModuleData(Module module, Class<T> clazz) {
        Bundle bundle = new Bundle();
        if (clazz != null) {
            // The result is null when the module has no subName or the parameter cannot be built;
            // nothing is stored then.
            SubModuleStartParam param = (SubModuleStartParam) module.generateSubModuleStartParam(clazz);
            if (null != param) {
                bundle.putSerializable("extrakey_objectparam", param);
            }
        }

        init(module, bundle);
    }

    /**
     * 初始化模块数据
     *
     * @param module Module
     * @param bundle Bundle
     */
    private void init(Module module, Bundle bundle) {
        // With a null module every field keeps its default, so the type stays -1.
        if (module == null) {
            return;
        }
        // A non-null name replaces moduleName before any other step reads it.
        if (module.name != null) {
            module.moduleName = module.name;
        }

        // "父模块/子模块" 形式的名称拆分为子模块名称和模块名称
        if (module.moduleName.contains("/") && TextUtils.isEmpty(module.subName)) {
            // The split runs only when no subName is set. "WALLET/PAY" gives subName "WALLET" and
            // moduleName "PAY". "a/b/c" keeps only the first two parts. The -1 limit keeps
            // trailing empties, so "a/" gives an empty moduleName.
            String[] names = module.moduleName.split("/", -1);
            module.subName = names[0];
            module.moduleName = names[1];
        }

        if (bundle != null) {
            // The caller's Bundle object itself becomes mParameter, so later puts also show up in
            // it.
            mParameter = bundle;
        }

        if (!TextUtils.isEmpty(module.param)) {
            // The module's own JSON parameter goes under its own key, next to any object
            // parameter.
            mParameter.putString("extrakey_jsonparam", module.param);
        }

        if (!TextUtils.isEmpty(module.subName)) {
            // A parameter placed by a constructor is kept. Otherwise a default one is built from
            // subName and an optional subCode.
            if (!mParameter.containsKey("extrakey_objectparam")) {
                SubModuleStartParam param = new SubModuleStartParam(module.subName);
                if (!TextUtils.isEmpty(module.subCode)) {
                    param.code = module.subCode;
                }
                mParameter.putSerializable("extrakey_objectparam", param);
            }
            if (!TextUtils.isEmpty(module.subParam)) {
                // Sub-module JSON is stored separately from the module-level JSON parameter.
                mParameter.putSerializable("extrakey_sub_jsonparam", module.subParam);
            }
        }

        mModule = module;

        // The browser branch skips the cache update and the module JSON. It leaves mModuleName
        // null and builds browser data from h5Url and title, whose extra bundle starts empty.
        if (mModule.isBrowser()) {
            mModuleType = Module.TYPE_BROWSER;
            mBrowserData = new BrowserModuleData(mModule.h5Url, mModule.title);
        } else {
            // 用缓存数据更新模块
            ModuleCache.updateModuleByCache(mModule);
            if (!ModuleName.PLUGIN.equalsIgnoreCase(mModule.moduleName)) {
                // The JSON is written after the cache update, so it reflects cached values.
                // Modules named PLUGIN (compared ignoring case) get no JSON copy.
                mParameter.putSerializable(EXTRAKEY_MODULE, JsonUtil.objectToJson(mModule));
            }
            // The type is read after the cache update, so cached data can turn a module into a
            // plugin. Every other non-browser module is marked native, even when isNative is
            // false.
            if (mModule.isPlugin()) {
                mModuleType = Module.TYPE_PLUGIN;
                mModuleName = mModule.moduleName;
            } else {
                mModuleType = Module.TYPE_NATIVE;
                mModuleName = mModule.moduleName;
            }
        }
    }

    /**
     * 获取模块类型
     *
     * @return 模块类型
     */
    public int getModuleType() {
        // Returns -1 (TYPE_UNKNOWN) when the URL was rejected or no module was given.
        return mModuleType;
    }

    /**
     * 获取模块名称
     *
     * @return 模块名称
     */
    public String getModuleName() {
        // Null for browser modules, because only the plugin and native branches set it.
        return mModuleName;
    }

    /**
     * 获取参数
     *
     * @return 参数
     */
    public Bundle getParameter() {
        return mParameter;
    }

    /**
     * 获取浏览器模块数据
     *
     * @return 浏览器模块数据
     */
    public BrowserModuleData getBrowserData() {
        return mBrowserData;
    }

    /**
     * 获取模块
     *
     * @return 模块
     */
    public Module getModule() {
        return mModule;
    }

    /**
     * 是否需要转发启动
     *
     * @return 需要转发(true)：否(false)
     */
    public boolean needDispatcherStart() {
        // A missing key counts as true, so dispatching is on unless it was explicitly turned off.
        return getParameter() != null && getParameter().getBoolean(EXTRAKEY_NEEDDISPATCHER, true);
    }

    /**
     * 设置模块分发启动标识
     *
     * @param needDispatcher 需要分发标识
     */
    public void setNeedDispatcherStart(boolean needDispatcher) {
        // Writes into mParameter, which may be the caller's Bundle.
        getParameter().putBoolean(EXTRAKEY_NEEDDISPATCHER, needDispatcher);
    }

    /**
     * 浏览器模块数据
     */
    public static class BrowserModuleData implements Serializable {

        /**
         * Fixed serialization id for the browser data.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 地址
         */
        public String url;

        /**
         * 标题
         */
        public String title;

        /**
         * 是否POST
         */
        public boolean isPost = false;

        /**
         * 额外参数
         */
        public Bundle extraBundle = new Bundle();

        /**
         * Pay回调
         */
        public Serializable payProcesser;

        /**
         * 构造方法
         *
         * @param url   地址
         * @param title 标题
         */
        public BrowserModuleData(String url, String title) {
            // extraBundle starts as an empty Bundle; the URL init replaces it with the caller's
            // bundle.
            super();
            this.url = url;
            this.title = title;
        }
    }
}
