/*
 * Turns a module name into its intent action by adding ACTION_PREFIX, and resolves that action to
 * the class name of the first activity that declares it. It also picks a display name for a
 * Module: its label, then its title, then a "<name>_LABEL" constant read by reflection from
 * ModuleName, and finally the raw module name.
 */
package com.evrirex.common.route.module.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.route.module.entity.Module;
import com.evrirex.common.route.module.entity.ModuleName;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.are.RunningEnvironment;

import java.lang.reflect.Field;
import java.util.List;

public class ModuleUtil {

    /**
     * For a module named "Demo", the action is "com.evrirex.parentsmeeting.action.Demo".
     */
    public static final String ACTION_PREFIX = "com.evrirex.parentsmeeting.action.";

    public static String getActivityClass(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        // The action uses the trimmed name, so " Demo " and "Demo" resolve to the same activity.
        Intent intent = new Intent(getAction(moduleName), null);
        List<ResolveInfo> activityList = ContextManager.getApplication().getPackageManager().queryIntentActivities(intent ,
                PackageManager.GET_INTENT_FILTERS);
        // No activity declares the action; this is sent as an analytics debug event before
        // returning null.
        if (activityList.size() == 0) {
            UmsAgentManager.umsAgentDebug(RunningEnvironment.sAppContext,"Module","getActivityClass error：name："+moduleName);
            return null;
        }
        ResolveInfo resolveInfo = activityList.get(0);
        // With several matches, only the first resolved activity's class name is returned.
        return resolveInfo.activityInfo.name;
    }

    public static String getAction(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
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

    // 通过反射读取 ModuleName 中 "<模块名>_LABEL" 常量，读取失败时返回模块名本身
    private static String getModuleLabel(String moduleName) {
        try{
            ModuleName module = new ModuleName();
            // For "Demo" this reads the field "Demo_LABEL"; getField sees only public fields, so a
            // missing or non-public field throws and the module name is returned instead.
            Field field = module.getClass().getField(moduleName + "_LABEL");
            field.setAccessible(true);
            // Passing an instance to field.get works whether the constant is static or an instance
            // field.
            return (String) field.get(module);
        }catch (Exception e) {
            e.printStackTrace();
            return moduleName;
        }
    }

    public static Bundle generateBundleFromPlugin(String moduleName) {
        return null;
    }
}
