/*
 * Adds the creator-detail and difficulty route paths to the common route library's newModule
 * collection once, when this class is first initialized.
 */
package com.evrirex.parentsmeeting.share.business.route;

import android.util.Log;

public class NoXrsModule {
    static {
        com.evrirex.common.route.module.NoXrsModule.newModule.add(RouteMap.CREATOR_DETAIL_ROUTE_PATH);
        com.evrirex.common.route.module.NoXrsModule.newModule.add(RouteMap.DIFFICULTY_ROUTE_PATH);
        Log.d("NoXrsModule", "newModule_static");
    }

    /**
     * Its only effect beyond logging is to load this class, which runs the static block on the
     * first call.
     */
    public static void init() {
        Log.d("NoXrsModule", "newModule");
    }
}
