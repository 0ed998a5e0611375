package com.evrirex.parentsmeeting.modules.contentcenter.home;

/**
 * Links the home page's pull to refresh with the content tab shown under it: the tab on screen
 * registers as the receiver, a pull starts its refresh, and the tab reports when it is done.
 */
public class HomePullToRefresh {
    private static final HomePullToRefresh INSTANCE = new HomePullToRefresh();

    private Receiver receiver;
    private boolean refreshing;

    public static HomePullToRefresh getInstance() {
        return INSTANCE;
    }

    /**
     * The tab now on screen becomes the receiver.
     */
    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Registers the tab only while no other tab is registered.
     */
    public void setReceiverIfNotSet(Receiver receiver) {
        if (this.receiver == null) {
            this.receiver = receiver;
        }
    }

    /**
     * Unregisters the tab if it is the current receiver.
     */
    public void removeReceiver(Receiver receiver) {
        if (this.receiver == receiver) {
            this.receiver = null;
        }
    }

    /**
     * A pull on the home page: the registered tab reloads. Returns false when no tab is
     * registered.
     */
    public boolean startRefresh() {
        if (receiver == null) {
            return false;
        }
        refreshing = true;
        receiver.startRefresh();
        return true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * The tab finished (or failed) its reload.
     */
    public void notifyRefreshFinish() {
        refreshing = false;
    }

    public interface Receiver {
        void startRefresh();
    }
}
