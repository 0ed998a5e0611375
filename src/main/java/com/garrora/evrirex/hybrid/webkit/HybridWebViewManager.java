/*
 * Process-wide observable hub: delegates register under an integer key, and registering,
 * unregistering and each page state from HybridBaseWebView reach all observers as HybridWebState
 * values. The holder class creates the single instance on the first call to get.
 */
package com.garrora.evrirex.hybrid.webkit;

import java.util.HashMap;
import java.util.Observable;

public class HybridWebViewManager extends Observable {

    private int mDelegateSize = 0;
    private HashMap<Integer, IHybridDelegate> delegates = new HashMap<>();

    private HybridWebViewManager() {}

    private static class HOLDER {

        private static final HybridWebViewManager INSTANCE = new HybridWebViewManager();
    }

    public static HybridWebViewManager get() {
        return HOLDER.INSTANCE;
    }


    public void register(int hashCode, IHybridDelegate delegate) {
        // A duplicate key keeps the first delegate, yet observers still receive openWeb.
        if (!delegates.containsKey(hashCode)) {
            delegates.put(hashCode, delegate);
        }

        mDelegateSize = delegates.size();

        notify(HybridWebState.openWeb());
    }

    public void unregister(int hashCode) {
        IHybridDelegate remove = delegates.remove(hashCode);
        // Detaching the removed delegate makes it drop its WebView; an unknown key still sends
        // closeWeb.
        if (remove != null) {
            remove.detach();
        }

        mDelegateSize = delegates.size();
        notify(HybridWebState.closeWeb());
    }

    public int delegateSize() {
        return mDelegateSize;
    }


    public void notify(HybridWebState state) {
        // Observable skips notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(state);
    }
}
