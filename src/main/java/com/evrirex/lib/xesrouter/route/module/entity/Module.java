/*
 * Describes one launchable module: its identity and type code, start parameters, display and badge
 * attributes, and the fileUrl/mac/version trio. The launch-kind checks work together: isBrowser
 * looks at moduleType or the h5Url scheme, isNative asks ModuleUtil and DispatcherManager for a
 * target registered under moduleName, isPlugin reads the type, and canStart is true if any of
 * these is. generateSubModuleStartParam turns subName, subCode and subParam into a typed start
 * parameter. ModuleData.init reads instances and also mutates them (name copy, sub-name split,
 * cache update) before launching.
 */
package com.evrirex.lib.xesrouter.route.module.entity;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.check.XesCheckUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xesrouter.route.module.ModuleManager;
import com.evrirex.lib.xesrouter.route.module.startParam.SubModuleStartParam;
import com.evrirex.lib.xesrouter.route.module.utils.DispatcherManager;
import com.evrirex.lib.xesrouter.route.module.utils.ModuleUtil;

import java.io.Serializable;

public class Module implements Serializable {

    /**
     * Type codes, also written into ModuleData's own type field; TYPE_UNKNOWN is -1, the value
     * ModuleData starts with.
     */
    public static final int TYPE_NATIVE = 0;
    public static final int TYPE_BROWSER = 1;
    public static final int TYPE_PLUGIN = 2;
    public static final int TYPE_RN = 3;
    public static final int TYPE_JUMP_TO_APP = 4;
    public static final int TYPE_UNKNOWN = -1;
    /**
     * Pinned so that changing fields does not alter the serial identity; changing this value makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 模块名字
     */
    public String name;
    /**
     * 模块代码名字
     */
    public String moduleName;
    /**
     * ModuleId
     */
    public String moduleId;
    /**
     * 模块类型
     */
    public int moduleType = TYPE_NATIVE;
    /**
     * 传递的参数
     */
    public String param;

    /**
     * ModuleData.init fills subName from a "sub/module" moduleName when it is empty; subCode
     * overrides the start parameter's code, and subParam is JSON read into the start parameter
     * class.
     */
    public String subName;
    public String subCode;
    public String subParam;

    /**
     * 回调Module的启动模式是否是 startForReslut, 借鉴startActivityForResult
     */
    public boolean needForResult = false;

    /**
     * 弹框,倒计时结束,自动跳转回调
     */
    public boolean needAutoLoad;

    public String title;
    public String h5Url;
    public String iconUrl;
    public String author;

    public String fileUrl;
    public String mac;
    public String version;

    /**
     * 模块的离线可用,根据上网装填
     */
    public boolean needNetWork;
    /**
     * 显示角标的类型,1显示小圆点,2显示数字,0不显示
     */
    public int showType;
    /**
     * 显示数字的数量
     */
    public int showPointCount;
    /**
     * 显示图片的ID
     */
    private int mIconID;
    public String moduleDesc;
    public String value;
    public String badgeUrl;
    public String badgeText;
    public String badgeTextColor;
    public String badgeColor;
    public boolean showBadge;
    public String strokeColor;
    public String solidColor;
    public String valueBeforeLogin;
    public String valueAfterLogin;
    public String valueColor;
    /**
     * 圆角标签
     */
    public String label;
    /**
     * 这个插件所属的父插件名字
     */
    public String srcPluginName;

    public boolean preLoadModule;
    //外部跳转用的路由地址
    public String routeScheme;

    public int getIconID() {
        return mIconID;
    }

    public void setIconID(int iconID) {
        mIconID = iconID;
    }

    /**
     * 是否为Activity
     *
     * @return true or false
     */
    public boolean isActivity() {
        // Both conditions are needed: moduleName must equal "ACTIVITY" exactly (case-sensitive),
        // and the module must also qualify as a browser module.
        return "ACTIVITY".equals(moduleName) && isBrowser();
    }

    public boolean isNative() {
        // Native when either lookup by moduleName yields a non-empty string, so a registered
        // dispatcher counts even without an activity class.
        return !TextUtils.isEmpty(ModuleUtil.getActivityClass(moduleName)) || !TextUtils.isEmpty(DispatcherManager.getDispatcherByModuleName(moduleName));
    }

    public boolean isJumpLinkApp() {
        return moduleType == TYPE_JUMP_TO_APP;
    }

    public boolean isBrowser() {
        // An explicit TYPE_BROWSER wins without looking at h5Url.
        if (moduleType == TYPE_BROWSER) {
            return true;
        } else if (!TextUtils.isEmpty(h5Url)) {
            if (!h5Url.startsWith("file://") && !XesCheckUtils.isURL(h5Url)) {
                return false;
            } else {
                return !ModuleManager.isAPKUrl(h5Url);
            }
        }
        return false;
    }

    public boolean isPlugin() {
        return moduleType == TYPE_PLUGIN;
    }

    /**
     * 是否可启动
     */
    public boolean canStart() {
        // TYPE_JUMP_TO_APP is not checked here, so a jump-to-app module only counts as startable
        // if one of these three checks also holds.
        return isNative() || isBrowser() || isPlugin();
    }

    /**
     * 得到模块的启动参数
     */
    public <T extends SubModuleStartParam> T generateSubModuleStartParam(Class<T> startParamClass) {
        // Returns null on three paths: subName is empty, the no-argument instantiation throws (the
        // exception is swallowed), or the JSON conversion yields null.
        if (TextUtils.isEmpty(subName)) return null;
        SubModuleStartParam subModuleStartParam = null;
        if (TextUtils.isEmpty(subParam)) {
            try {
                // With no subParam, the class is created through its no-argument constructor, so
                // it needs an accessible one to avoid the null result.
                subModuleStartParam = startParamClass.newInstance();
            } catch (Exception e) {
            }
        } else {
            subModuleStartParam = (SubModuleStartParam) JsonUtil.jsonToObject(subParam, startParamClass);
        }
        if (subModuleStartParam == null) return null;
        subModuleStartParam.subName = subName;
        // subCode overrides code only when non-empty, so a code parsed from the subParam JSON
        // survives otherwise.
        if (!TextUtils.isEmpty(subCode)) {
            subModuleStartParam.code = subCode;
        }
        // Unchecked cast; the object came from startParamClass, either by construction or by JSON
        // conversion into it.
        return (T) subModuleStartParam;
    }

    /**
     * Compares only moduleName, title, fileUrl, mac, version and label through
     * XesStringUtils.compareString; two modules differing only in, for example, moduleId or h5Url
     * still count as equal here.
     */
    public boolean equalsForBanner(Module other) {
        if (other == null)
            return false;
        if (!XesStringUtils.compareString(other.moduleName, moduleName)) {
            return false;
        }
        if (!XesStringUtils.compareString(other.title, title)) {
            return false;
        }
        if (!XesStringUtils.compareString(other.fileUrl, fileUrl)) {
            return false;
        }
        if (!XesStringUtils.compareString(other.mac, mac)) {
            return false;
        }
        if (!XesStringUtils.compareString(other.version, version)) {
            return false;
        }
        if (!XesStringUtils.compareString(other.label, label)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Module{" +
                "name='" + name + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", moduleId='" + moduleId + '\'' +
                ", moduleType=" + moduleType +
                ", param='" + param + '\'' +
                ", subName='" + subName + '\'' +
                ", subCode='" + subCode + '\'' +
                ", subParam='" + subParam + '\'' +
                ", needForResult=" + needForResult +
                ", needAutoLoad=" + needAutoLoad +
                ", title='" + title + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", author='" + author + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", mac='" + mac + '\'' +
                ", version='" + version + '\'' +
                ", needNetWork=" + needNetWork +
                ", showType=" + showType +
                ", showPointCount=" + showPointCount +
                ", mIconID=" + mIconID +
                ", moduleDesc='" + moduleDesc + '\'' +
                ", value='" + value + '\'' +
                ", badgeUrl='" + badgeUrl + '\'' +
                ", badgeText='" + badgeText + '\'' +
                ", badgeTextColor='" + badgeTextColor + '\'' +
                ", badgeColor='" + badgeColor + '\'' +
                ", showBadge=" + showBadge +
                ", strokeColor='" + strokeColor + '\'' +
                ", solidColor='" + solidColor + '\'' +
                ", valueBeforeLogin='" + valueBeforeLogin + '\'' +
                ", valueAfterLogin='" + valueAfterLogin + '\'' +
                ", valueColor='" + valueColor + '\'' +
                ", label='" + label + '\'' +
                ", srcPluginName='" + srcPluginName + '\'' +
                ", preLoadModule=" + preLoadModule +
                ", routeScheme='" + routeScheme + '\'' +
                '}';
    }
}
