package com.garrora.app.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Lets through only the first of quick repeated clicks on the same view: a click on the view
 * clicked last, within {@link #INTERVAL} ms of that click, is dropped. A click on another view
 * always passes.
 */
public class ClickHelper {
    public static final long INTERVAL = 500;

    private static WeakReference<View> lastView;
    private static long lastClickTime;

    public interface Callback {
        void onClick(View v);
    }

    public static void onlyFirstSameView(View view, Callback callback) {
        long now = SystemClock.elapsedRealtime();
        View last = lastView == null ? null : lastView.get();
        if (last == view && now - lastClickTime < INTERVAL) {
            return;
        }
        lastView = new WeakReference<>(view);
        lastClickTime = now;
        if (callback != null) {
            callback.onClick(view);
        }
    }
}
