/*
 * A FrameLayout that checks which thread redraw requests from its descendants arrive on. The
 * invalidation is always passed to the superclass first, so drawing behaves as in a plain
 * FrameLayout. When a request arrives off the main thread, debug builds stop at once with a
 * RuntimeException. Other builds report a caught exception through XesCrashReport and carry on.
 */
package com.evrirex.base.live.framework.utils;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.os.XesCrashReport;

/**
 * 直播framelayout
 */

public class LiveFrameLayout extends FrameLayout {

    public LiveFrameLayout(Context context) {
        super(context);
    }

    public LiveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDescendantInvalidated(View child, View target) {
        super.onDescendantInvalidated(child, target);
        // 非主线程刷新子View时报错
        if (Looper.getMainLooper() != Looper.myLooper()) {
            if (AppConfig.DEBUG) {
                throw new RuntimeException("no ui thread");
            } else {
                XesCrashReport.postCatchedException(new Exception("Invalidated"));
            }
        }
    }
}
