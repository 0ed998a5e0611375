/*
 * Reacts to virtual display state changes. Pause and resume toggle the controller's lockScreen
 * flag, and stop uses reflection to cut the platform's internal link back to this callback. The
 * controller is held weakly so the callback does not keep it alive. setVirtualDisplay must be
 * called before onStopped for the release to find the display.
 */
package com.hpplay.component.screencapture;

import android.hardware.display.VirtualDisplay;

import com.hpplay.component.common.utils.CLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * The class is a Callback of virtualDisplay, in this class
 * you can handle the event when virtualDisplay state changed
 */
public class VirtualDisplayCallback extends VirtualDisplay.Callback {
    private static final String TAG = "VirtualDisplayCallback";
    /**
     * Each callback returns early once the controller has been collected.
     */
    private WeakReference<ScreenController> controllerRef;
    private VirtualDisplay virtualDisplay;
    public boolean paused = false;

    public VirtualDisplayCallback(ScreenController screenController) {
        controllerRef = new WeakReference<>(screenController);
    }

    public void setVirtualDisplay(VirtualDisplay virtualDisplay) {
        this.virtualDisplay = virtualDisplay;
    }

    @Override
    public void onResumed() {
        if (null == controllerRef) {
            CLog.i(TAG, "onResumed mReference is null");
            return;
        }
        ScreenController screenCast = controllerRef.get();
        if (null == screenCast) {
            CLog.i(TAG, "onResumed screenCast is null");
            return;
        }
        CLog.i(TAG, "onResumed  ");
        if (screenCast.lockScreen) {
            screenCast.lockScreen = false;
        }
    }

    @Override
    public void onPaused() {
        if (null == controllerRef) {
            CLog.i(TAG, "onPaused mReference is null");
            return;
        }
        ScreenController screenCast = controllerRef.get();
        if (null == screenCast) {
            CLog.i(TAG, "onPaused screenCast is null");
            return;
        }
        CLog.i(TAG, "VirtualDisplayCallback onPaused");
        // Set while the display is paused; onResumed clears it.
        screenCast.lockScreen = true;
    }

    @Override
    public void onStopped() {
        CLog.i(TAG, "VirtualDisplayCallback onStop");

        // clear the VirtualDisplay in order to release the reference object.
        clearDisplayToken(virtualDisplay);
        // A second onStopped then passes null, and the reflection call fails and is only logged.
        virtualDisplay = null;
    }

    /*
     * Reflect the inner callback object,then clear the VirtualDisplay
     * */
    private void clearDisplayToken(Object vd2) {
        // Follows the display's mToken, then its mDelegate, then that object's mCallback, and sets
        // the last to null. These are private platform fields, so where any name differs
        // getDeclaredField throws and the exception is only logged.
        try {
            Object vd = null;
            Object vdMgr = null;
            Class<?> class1 = vd2.getClass();
            Field vdField = class1.getDeclaredField("mToken");
            if (null != vdField) {
                vdField.setAccessible(true);
                vd = vdField.get(vd2);
            }
            // A null token or delegate ends the walk without changes.
            if (null != vd) {
                class1 = vd.getClass();
                vdField = class1.getDeclaredField("mDelegate");
                vdField.setAccessible(true);
                vdMgr = vdField.get(vd);

                if (null != vdMgr) {
                    class1 = vdMgr.getClass();
                    vdField = class1.getDeclaredField("mCallback");
                    vdField.setAccessible(true);
                    vdField.set(vdMgr, null);
                    CLog.i(TAG, "clear the VirtualDisplay success ");
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }
}
