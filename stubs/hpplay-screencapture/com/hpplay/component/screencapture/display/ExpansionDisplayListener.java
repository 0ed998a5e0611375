// Stand-in for the lelink expansion-screen display listener (com.hpplay.component.screencapture.display.ExpansionDisplayListener).
package com.hpplay.component.screencapture.display;

import android.app.Activity;
import android.hardware.display.DisplayManager;
import android.view.View;

import com.hpplay.component.common.screencupture.IScreenCapture;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity and view of an expansion screen and whether listening has stopped; shows
 * nothing on another display.
 */
public class ExpansionDisplayListener implements DisplayManager.DisplayListener {

    private final WeakReference<IScreenCapture> captureRef;
    private WeakReference<Activity> activityRef;
    private WeakReference<View> viewRef;
    private boolean stopped;
    private int displayId = -1;

    public ExpansionDisplayListener(IScreenCapture capture) {
        this.captureRef = new WeakReference<>(capture);
    }

    public void setExpansionScreenInfo(Activity activity, View view) {
        this.activityRef = activity != null ? new WeakReference<>(activity) : null;
        this.viewRef = view != null ? new WeakReference<>(view) : null;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /** Forgets the display seen so far. */
    public void reset() {
        displayId = -1;
    }

    /** Drops the activity and view. */
    public void release() {
        activityRef = null;
        viewRef = null;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        if (!stopped) {
            this.displayId = displayId;
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        if (this.displayId == displayId) {
            this.displayId = -1;
        }
    }

    @Override
    public void onDisplayChanged(int displayId) {
    }
}
