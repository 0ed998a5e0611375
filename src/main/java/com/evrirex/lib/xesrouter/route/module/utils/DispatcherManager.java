/*
 * Resolves the dispatcher class name for a module. It can read it from an in-memory name map, from
 * the "dispatcher" meta-data of a given activity component, or from the meta-data of the first
 * activity in this app that handles the module's action. Each lookup returns null when nothing is
 * found.
 */
package com.evrirex.lib.xesrouter.route.module.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;

import java.util.HashMap;
import java.util.List;

public class DispatcherManager {

    /**
     * Map from module name to dispatcher class. Nothing in this class writes to it, so a lookup
     * returns null unless entries are put in elsewhere.
     */
    private static HashMap<String, String> dispatchers = new HashMap<String, String>();

    public static String getDispatcherByModuleName(String moduleName) {
        if (null == dispatchers) {
            return null;
        }
        return dispatchers.get(moduleName);
    }

    /**
     * 获取跟activity 关联的dispatcher
     *
     * @param context
     * @param name
     * @return
     */
    public static String getDispatcherByActivityClass(Context context, String name) {
        try {
            // A name that is not a declared activity throws NameNotFoundException, which is logged
            // and turned into null.
            ActivityInfo activityInfo = context.getPackageManager()
                    .getActivityInfo(
                            new ComponentName(context, name),
                            PackageManager.GET_META_DATA);
            if (null == activityInfo.metaData) {
                return null;
            }
            return activityInfo.metaData.getString("dispatcher");

        } catch (Exception e) {
            Log.i("ModuleHandler", "getDispatcherByActivityClass exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * 直接通过模块的name来获取dispatcher
     *
     * @param name
     * @return
     */
    public static String getDispatcherByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // The action is ACTION_PREFIX plus the trimmed module name. Setting the package keeps
        // activities of other apps out of the match.
        Intent intent = new Intent(ModuleUtil.getAction(name), null);
        intent.setPackage(SDKInfo.APPLICATION_ID);
        // meta-data is only filled in when GET_META_DATA is requested
        List<ResolveInfo> resolveInfoList = ContextManager.getApplication().getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
        if (resolveInfoList.size() == 0) {
            Log.i("ModuleHandler", "getDispatcherByName exception: size==0");
            return null;
        }
        // When several activities match, only the first result is used.
        ResolveInfo resolveInfo = resolveInfoList.get(0);
        if (null == resolveInfo || null == resolveInfo.activityInfo || null == resolveInfo.activityInfo.metaData) {
            return null;
        }

        return resolveInfo.activityInfo.metaData.getString("dispatcher");
    }
}
