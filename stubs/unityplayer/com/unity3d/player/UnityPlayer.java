// Stand-in for the Unity player view: no Unity engine starts. The view keeps its paused/focused
// state, and messages sent to Unity objects are kept in a queue nobody reads.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    private static final List<String[]> pendingMessages = new ArrayList<>();

    private final IUnityPlayerLifecycleEvents lifecycleEvents;
    private boolean paused = true;
    private boolean windowFocused;
    private boolean destroyed;

    public UnityPlayer(Context context) {
        this(context, null);
    }

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Sends a message to a method of a Unity game object; with no engine it stays queued. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (pendingMessages) {
            pendingMessages.add(new String[]{gameObject, method, message});
        }
        Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + ": no Unity engine running");
    }

    public void resume() {
        if (!destroyed) {
            paused = false;
        }
    }

    public void pause() {
        paused = true;
    }

    public void windowFocusChanged(boolean hasFocus) {
        windowFocused = hasFocus;
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        paused = true;
        kill();
    }

    /** Ends the player; here it only removes the player's views. */
    protected void kill() {
        removeAllViews();
    }
}
