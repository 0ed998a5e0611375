package com.garrora.framework.nativebitmap;

import android.os.Build;
import android.util.Log;

/**
 * Switch of the native bitmap memory mode, which keeps bitmap pixels out of the Java heap. From
 * Android 8.0 the system already keeps them in native memory, so there the mode is on as soon as
 * it is switched on; below 8.0 it needs the native allocator library, which this build does not
 * hold, so it stays off.
 */
public final class NativeBitmap {
    public static final NativeBitmap INSTANCE = new NativeBitmap();
    private static final String TAG = "NativeBitmap";

    private boolean inited;

    private NativeBitmap() {
    }

    /** release: online build (no debug logging). */
    public synchronized void init(boolean release) {
        inited = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (!release) {
            Log.i(TAG, "native bitmap " + (inited ? "on" : "unsupported below Android 8.0"));
        }
    }

    public synchronized boolean isInited() {
        return inited;
    }
}
