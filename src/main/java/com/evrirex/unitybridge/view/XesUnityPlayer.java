/*
 * Extends UnityPlayer, passing both constructors straight through; its one change is the kill()
 * override below.
 */
package com.evrirex.unitybridge.view;

import android.content.Context;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class XesUnityPlayer extends UnityPlayer {
    public XesUnityPlayer(Context context) {
        super(context);
    }

    public XesUnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycle) {
        super(context, lifecycle);
    }

    /**
     * Empty override: calls to kill() on this player do nothing, and the superclass version is not
     * invoked from here.
     */
    @Override
    protected void kill() {
        // do nothing
    }
}
