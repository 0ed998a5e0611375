package com.garrora.user.fusion.listener;

/**
 * Told when the one-click login service has finished starting up.
 */
public abstract class TalAccQuickLoginInitListener {
    public abstract void onInitSuccess();

    public void onInitFail(int code, String msg) {
    }
}
