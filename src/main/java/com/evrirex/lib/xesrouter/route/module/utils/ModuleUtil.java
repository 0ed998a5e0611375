/*
 * Maps module names to Android intent actions and activity classes, and picks a display name for a
 * module. The action is ACTION_PREFIX plus the trimmed module name. The activity is the first one
 * in this app whose intent filter matches that action. The display name falls back from label to
 * title, then to a constant in ModuleName named after the module, and finally to the raw module
 * name.
 */
package com.evrirex.lib.xesrouter.route.module.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.common.route.module.entity.ModuleName;

import java.lang.reflect.Field;
import java.util.List;

public class ModuleUtil {
    public static final String ACTION_PREFIX = "com.evrirex.parentsmeeting.action.";

    /**
     * 模块名称转换成activity名称，包括包名
     */
    public static String getActivityClass(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        Intent intent = new Intent(ModuleUtil.getAction(moduleName), null);
        intent.setPackage(SDKInfo.APPLICATION_ID);
        // The query is limited to this app's package. With no match, a debug event is logged and
        // null is returned.
        List<ResolveInfo> resolveInfoList = ContextManager.getApplication().getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        if (resolveInfoList.size() == 0) {
            UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext, "ModuleHandler", "getActivityClass error：name：" + moduleName);
            return null;
        }
        // When several activities match, the first resolved one wins.
        return resolveInfoList.get(0).activityInfo.name;
    }

    /**
     * 获取该Module的action
     */
    public static String getAction(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        // Example: " course " becomes ACTION_PREFIX + "course".
        return ACTION_PREFIX + moduleName.trim();
    }

    public static String getModuleName(Module module) {
        if (module == null) {
            return null;
        }
        if (!TextUtils.isEmpty(module.label)) {
            return module.label;
        }
        if (!TextUtils.isEmpty(module.title)) {
            return module.title;
        }
        return getModuleLabel(module.moduleName);
    }

    private static String getModuleLabel(String moduleName) {
        try {
            ModuleName moduleNameObj = new ModuleName();
            // Reads a public field named moduleName + "_LABEL", so "course" reads course_LABEL. A
            // missing field or a non-String value lands in the catch, and the module name itself
            // is returned.
            Field field = moduleNameObj.getClass().getField(moduleName + "_LABEL");
            field.setAccessible(true);
            return (String) field.get(moduleNameObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moduleName;
    }

    public static Bundle generateBundleFromPlugin(String extraJsonParam) {

        return null;
    }
}
