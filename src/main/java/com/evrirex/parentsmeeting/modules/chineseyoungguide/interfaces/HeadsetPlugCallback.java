/*
 * Callback pair that reports a headset being connected or disconnected.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.interfaces;

public interface HeadsetPlugCallback {

    void onConnected();

    void onDisConnected();
}
