/*
 * Finds the name of the dispatcher class for a module, as a string that ModulePropertyReflector
 * can load by reflection. The name comes from one of three places: a static map keyed by module
 * name, the "dispatcher" meta-data entry of a given activity, or the meta-data of the first
 * activity that answers the module's intent action from ModuleUtil.getAction. Each lookup returns
 * null when nothing is found.
 */
package com.evrirex.common.route.module.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.lib.framework.are.ContextManager;

import java.util.HashMap;
import java.util.List;

public class DispatcherManager {
    /**
     * A single static map shared by all callers, from module name to dispatcher class name; a name
     * with no entry gives null.
     */
    private static HashMap<String , String> dispatchers = new HashMap<>();

    public static String getDispatcherByModuleName(String moduleName){
        if(dispatchers == null) {
            return null;
        }
        return dispatchers.get(moduleName);
    }

    public static String getDispatcherByActivityClass(Context context , String activityClass) {
        try{
            PackageManager packageManager = context.getPackageManager();
            // Without GET_META_DATA the returned ActivityInfo carries no metaData, so the
            // "dispatcher" entry could not be read.
            ActivityInfo info = packageManager.getActivityInfo(new ComponentName(context, activityClass), PackageManager.GET_META_DATA);
            String dispatcher = null;
            if (info.metaData == null) {
                return dispatcher;
            }
            dispatcher = info.metaData.getString("dispatcher");
            return dispatcher;
        } catch (Exception e) {
            Log.i("Module", "getDispatcherByActivityClass exception: " + e.getMessage());
            return null;
        }


    }

    public static String getDispatcherByName(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        Intent intent = new Intent(ModuleUtil.getAction(moduleName), null);
        List<ResolveInfo> activityList = ContextManager.getApplication().getPackageManager().queryIntentActivities(intent ,
                PackageManager.GET_INTENT_FILTERS | PackageManager.GET_META_DATA);
        if (activityList.size() == 0) {
            Log.i("Module", "getDispatcherByName exception: size==0");
            return null;
        }
        // When several activities declare the action, only the first resolved one's meta-data is
        // read.
        ResolveInfo resolveInfo = activityList.get(0);
        if (resolveInfo != null && resolveInfo.activityInfo != null
            && resolveInfo.activityInfo.metaData != null) {
            return resolveInfo.activityInfo.metaData.getString("dispatcher");
        }

        return null;
    }
}
