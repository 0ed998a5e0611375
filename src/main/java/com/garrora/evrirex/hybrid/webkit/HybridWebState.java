package com.garrora.evrirex.hybrid.webkit;

/**
 * What happened to the hybrid web views, as sent to the observers of
 * {@link HybridWebViewManager}; appId is the package concerned, when there is one.
 */
public class HybridWebState {

    public enum State {
        /** The SDK has started and asked for its config. */
        OPEN_APP,
        /** A web view was attached. */
        OPEN_WEB,
        /** A web view was detached. */
        CLOSE_WEB,
        /** A page started loading. */
        WEB_START,
        /** A page finished loading. */
        WEB_FINISH,
        /** The page now shown is served by another package. */
        APPID_CHANGED
    }

    public final State state;
    public final String appId;

    private HybridWebState(State state, String appId) {
        this.state = state;
        this.appId = appId;
    }

    public static HybridWebState openApp() {
        return new HybridWebState(State.OPEN_APP, null);
    }

    public static HybridWebState openWeb() {
        return new HybridWebState(State.OPEN_WEB, null);
    }

    public static HybridWebState closeWeb() {
        return new HybridWebState(State.CLOSE_WEB, null);
    }

    public static HybridWebState start(String appId) {
        return new HybridWebState(State.WEB_START, appId);
    }

    public static HybridWebState finish(String appId) {
        return new HybridWebState(State.WEB_FINISH, appId);
    }

    public static HybridWebState appIdChanged(String appId) {
        return new HybridWebState(State.APPID_CHANGED, appId);
    }
}
