/*
 * Describes one launchable module: its identity, its type constant, an optional sub-module target,
 * display and badge text, and download metadata. The isNative, isBrowser and isPlugin checks each
 * test a different route (a registered activity or dispatcher, a web address, or the plugin type),
 * and canStart is true when any of them holds. generateSubModuleStartParam turns subName, subCode
 * and subParam into a typed start parameter, and equalsForBanner compares only a few fields.
 */
package com.evrirex.common.route.module.entity;

import android.text.TextUtils;

import com.evrirex.common.route.module.ModuleManager;
import com.evrirex.common.route.module.startParam.SubModuleStartParam;
import com.evrirex.common.route.module.utils.DispatcherManager;
import com.evrirex.common.route.module.utils.ModuleUtil;
import com.evrirex.lib.framework.utils.CheckUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.string.StringUtils;

import java.io.Serializable;

/**
 * 模块实体
 */
public class Module implements Serializable {

    /**
     * Fixed serialization id; changing it stops instances serialized under the old value from
     * deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 模块类型
     *
     * @see #TYPE_UNKNOWN
     * @see #TYPE_NATIVE
     * @see #TYPE_BROWSER
     * @see #TYPE_PLUGIN
     */
    public int moduleType = Module.TYPE_NATIVE;

    /**
     * 未知类型
     */
    public static final int TYPE_UNKNOWN = -1;

    /**
     * 原生类型
     */
    public static final int TYPE_NATIVE = 0;

    /**
     * 浏览器类型
     */
    public static final int TYPE_BROWSER = 1;

    /**
     * 插件类型
     */
    public static final int TYPE_PLUGIN = 2;

    /**
     * RN模块
     */
    public static final int TYPE_RN = 3;

    /**
     * When non-null, ModuleData.init copies this over moduleName, so it takes precedence over
     * moduleName.
     */
    public String name;

    /**
     * 模块名称(自定义)
     *
     * @see com.evrirex.common.route.module.entity.ModuleName
     */
    public String moduleName;

    /**
     * 模块ID
     */
    public String moduleId;

    /**
     * 附加参数
     */
    public String param;

    /**
     * 子模块父模块名称
     */
    public String subName;

    /**
     * 子模块代码
     */
    public String subCode;

    /**
     * 子模块参数(JSON)
     */
    public String subParam;

    /**
     * 模块返回结果标志
     */
    public boolean needForResult = false;

    public boolean needAutoLoad;

    /**
     * 模块标题
     */
    public String title;

    /**
     * H5地址
     */
    public String h5Url;

    /**
     * ICON地址
     */
    public String iconUrl;

    /**
     * 作者
     */
    public String author;

    /**
     * APK 文件地址
     */
    public String fileUrl;

    /**
     * ModuleData fills this from the bundle key "filemac", and equalsForBanner compares it.
     */
    public String mac;

    /**
     * ModuleData fills this from the bundle key "version", and equalsForBanner compares it.
     */
    public String version;

    public boolean needNetWork;

    public int showType;

    public int showPointCount;

    /**
     * iconID
     */
    private int mIconID;

    /**
     * The icon id is private with accessors; toString reports it as mIconID.
     */
    public int getIconID() {
        return mIconID;
    }

    public void setIconID(int mIconID) {
        this.mIconID = mIconID;
    }

    public String moduleDesc;

    /**
     * 标签属性
     */
    public String value;

    /**
     * 角标图片地址
     */
    public String badgeUrl;

    /**
     * 角标描述
     */
    public String badgeText;

    public String badgeTextColor;

    public String badgeColor;

    public boolean showBadge;

    public String srcPluginName;

    public String strokeColor;

    public String solidColor;

    /**
     * 登录前文字
     */
    public String valueBeforeLogin;

    /**
     * 登录后文字
     */
    public String valueAfterLogin;

    public String valueColor;

    /**
     * Compared by equalsForBanner along with the name, title and download fields.
     */
    public String label;

    public boolean preLoadModule;

    /**
     * 路由 Scheme
     */
    public String routeScheme;

    /**
     * 是否是Activity入口
     *
     * @return 是(true)：否(false)
     */
    public boolean isActivity() {
        // Both conditions must hold: the ACTIVITY name and browser classification. Calling equals
        // on the constant makes a null moduleName give false.
        return ModuleName.ACTIVITY.equals(moduleName) && isBrowser();
    }

    /**
     * 是否是原生
     *
     * @return 是(true)：否(false)
     */
    public boolean isNative() {
        // Ignores moduleType and asks only whether an activity class or a dispatcher is mapped to
        // moduleName, so a plugin-typed module with a registered dispatcher also counts as native.
        return !TextUtils.isEmpty(ModuleUtil.getActivityClass(moduleName))
                || !TextUtils.isEmpty(DispatcherManager.getDispatcherByModuleName(moduleName));
    }

    /**
     * 是否是浏览器
     *
     * @return 是(true)：否(false)
     */
    public boolean isBrowser() {
        // An explicit browser type wins even when h5Url is empty.
        if (moduleType == TYPE_BROWSER) {
            return true;
        }
        if (!TextUtils.isEmpty(h5Url)) {
            return (h5Url.startsWith("file://") || CheckUtil.isURL(h5Url)) && !ModuleManager.isAPKUrl(h5Url);
        }
        // A non-browser type with no h5Url is never a browser.
        return false;
    }

    /**
     * 是否是插件
     *
     * @return 是否是插件
     */
    public boolean isPlugin() {
        // Decided only by moduleType; nothing else is consulted.
        return moduleType == TYPE_PLUGIN;
    }

    /**
     * 生成子模块启动参数
     *
     * @param clazz 参数类的Class
     * @param <T>   参数类的类型
     * @return 子模块启动参数
     */
    public <T extends SubModuleStartParam> T generateSubModuleStartParam(Class<T> clazz) {
        // A module with no sub-module name produces no start parameter at all.
        if (TextUtils.isEmpty(subName)) {
            return null;
        }
        SubModuleStartParam result = null;
        // With no JSON, a default instance is built through the public no-arg constructor of
        // clazz.
        if (TextUtils.isEmpty(subParam)) {
            try {
                // Any reflection failure is swallowed, leaving result null so the method returns
                // null.
                result = clazz.newInstance();
            } catch (Exception e) {
                // Ignore here
            }
        } else {
            // The subParam JSON is parsed into clazz; if the parser yields null, the method
            // returns null below.
            result = (SubModuleStartParam) JsonUtil.jsonToObject(subParam, clazz);
        }

        if (result == null) {
            return null;
        }

        // subName always overwrites whatever the JSON held. code is replaced only when subCode is
        // non-empty, so a code from the JSON survives otherwise.
        result.subName = subName;
        if (!TextUtils.isEmpty(subCode)) {
            result.code = subCode;
        }

        // Unchecked cast back to the requested type T.
        return (T) result;
    }

    /**
     * 能否启动
     *
     * @return 可以启动(true)：不可以启动(false)
     */
    public boolean canStart() {
        // Only reports whether some launch route exists; it does not choose between them.
        return isNative() || isBrowser() || isPlugin();
    }

    @Override
    public String toString() {
        // Lists every field, including the private icon id, for logging.
        return "Module{" + "name='" + name + '\''
                + ", moduleName='" + moduleName + '\'' + ", moduleId='" + moduleId + '\'' + ", moduleType="
                + moduleType + ", param='" + param + '\'' + ", subName='" + subName + '\''
                + ", subCode='" + subCode + '\'' + ", subParam='" + subParam + '\'' + ", needForResult="
                + needForResult + ", needAutoLoad=" + needAutoLoad + ", title='" + title + '\''
                + ", h5Url='" + h5Url + '\'' + ", iconUrl='" + iconUrl + '\'' + ", author='" + author + '\''
                + ", fileUrl='" + fileUrl + '\'' + ", mac='" + mac + '\'' + ", version='" + version + '\''
                + ", needNetWork=" + needNetWork + ", showType=" + showType + ", showPointCount="
                + showPointCount + ", mIconID=" + mIconID + ", moduleDesc='" + moduleDesc + '\''
                + ", value='" + value + '\'' + ", badgeUrl='" + badgeUrl + '\'' + ", badgeText='"
                + badgeText + '\'' + ", badgeTextColor='" + badgeTextColor + '\'' + ", badgeColor='"
                + badgeColor + '\'' + ", showBadge=" + showBadge + ", strokeColor='" + strokeColor + '\''
                + ", solidColor='" + solidColor + '\'' + ", valueBeforeLogin='" + valueBeforeLogin + '\''
                + ", valueAfterLogin='" + valueAfterLogin + '\'' + ", valueColor='" + valueColor + '\''
                + ", label='" + label + '\'' + ", srcPluginName='" + srcPluginName + '\'' + ", preLoadModule="
                + preLoadModule + ", routeScheme='" + routeScheme + '\'' + '}';
    }

    /**
     * Notice:不可与其他地方的equals混淆，仅比较横幅相关的字段
     *
     * @param s 待比较的对象
     * @return 相同(true)：不同(false)
     */
    public boolean equalsForBanner(Module s) {
        // Comparing with null always gives false.
        if (s == null) {
            return false;
        }

        // Checks moduleName, title, fileUrl, mac, version and label in that order and stops at the
        // first mismatch. Badge, colour and type fields are ignored.
        if (!StringUtils.compareString(s.moduleName, this.moduleName)) {
            return false;
        }

        if (!StringUtils.compareString(s.title, this.title)) {
            return false;
        }

        if (!StringUtils.compareString(s.fileUrl, this.fileUrl)) {
            return false;
        }

        if (!StringUtils.compareString(s.mac, this.mac)) {
            return false;
        }

        if (!StringUtils.compareString(s.version, this.version)) {
            return false;
        }

        if (!StringUtils.compareString(s.label, this.label)) {
            return false;
        }

        return true;
    }
}
