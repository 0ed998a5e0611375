/*
 * Base dispatcher that gives IModuleDispatcher implementations a helper to finish the source
 * activity, but only when it is a DispatcherActivity.
 */
package com.evrirex.common.route.module.moduleInterface;

import android.app.Activity;

import com.evrirex.common.route.module.ui.DispatcherActivity;

public abstract class AbsDispatcher implements IModuleDispatcher {

    public void closeSrcAdapterActivity(Activity activity) {
        if (activity instanceof DispatcherActivity) {
            activity.finish();
        }
    }
}
