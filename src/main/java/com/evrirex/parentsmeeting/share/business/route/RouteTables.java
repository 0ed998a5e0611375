package com.evrirex.parentsmeeting.share.business.route;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the router tables (com.alibaba.android.arouter.routes.ARouter$$Root$$GROUP and the group tables they
 * name) into ARouter. ARouter finds them by scanning the installed dex files, or through the lines the router's
 * build plugin writes; where neither is there (a plain JVM class path) they are registered here by name, after
 * ARouter.init. A root that is not in the build is left out.
 */
public class RouteTables {

    private static final String TAG = "RouteTables";
    private static final String ROOT_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Root$$";
    private static final String[] GROUPS = {
            "addressmanager", "advertmanager", "alonevideo", "attention", "bookcommon", "bookstudy",
            "classPreview", "common", "contentbase", "contentcenter", "continueremind", "course",
            "download", "eval"
    };

    public static void register() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        for (String group : GROUPS) {
            try {
                ((IRouteRoot) Class.forName(ROOT_PREFIX + group).getConstructor().newInstance()).loadInto(groups);
            } catch (Exception e) {
                Log.d(TAG, "no router table for group " + group + ": " + e);
            }
        }
        for (Map.Entry<String, Class<? extends IRouteGroup>> entry : groups.entrySet()) {
            try {
                LogisticsCenter.addRouteGroupDynamic(entry.getKey(), entry.getValue().getConstructor().newInstance());
            } catch (Exception e) {
                Log.e(TAG, "register group " + entry.getKey() + " failed", e);
            }
        }
    }
}
