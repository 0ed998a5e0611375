/*
 * Base class for module dispatchers that gives them a helper to close the source activity when a
 * launch came through the transparent DispatcherActivity relay.
 */
package com.evrirex.lib.xesrouter.route.module.moduleInterface;

import android.app.Activity;

import com.evrirex.common.route.module.moduleInterface.IModuleDispatcher;
import com.evrirex.lib.xesrouter.route.module.ui.DispatcherActivity;

public abstract class AbsDispatcher implements IModuleDispatcher {

    /**
     * 如果是从dispatcher接入，这关闭dispatcher Activity
     *
     * @param srcActivity
     */
    public void closeSrcAdapterActivity(Activity srcActivity) {
        // Any other source activity is left open, so a dispatcher can call this unconditionally
        // after starting its target.
        if (srcActivity instanceof DispatcherActivity) {
            srcActivity.finish();
        }
    }
}
