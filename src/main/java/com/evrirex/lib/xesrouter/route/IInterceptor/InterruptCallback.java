package com.evrirex.lib.xesrouter.route.IInterceptor;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * Adapter with empty found, lost and arrival hooks, so subclasses only have to implement
 * onInterrupt.
 */
public abstract class InterruptCallback implements NavigationCallback {

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public abstract void onInterrupt(Postcard postcard);
}
