/*
 * Wraps a CameraX PreviewView that fills this layout and keeps it in step with display changes. A
 * display listener is registered on the main looper when the view is attached and removed when it
 * is detached. Each display change runs invalidateView. Below Android P, that method reflectively
 * invokes the PreviewView's own private layout-change listener with the current bounds. It then
 * reports the display rotation to an optional callback. createSurfaceProvider hands the inner
 * view's surface provider to whatever binds a CameraX Preview.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import androidx.camera.core.Preview;
import androidx.camera.view.PreviewView;

import com.evrirex.lib.log.XesLog;

import java.lang.reflect.Field;

public class LivePreviewView extends RelativeLayout {
    private String TAG = "LivePreviewView";
    /**
     * Child created in every constructor and sized to match this layout; it is both the target of
     * the reflective nudge and the source of the surface provider.
     */
    private PreviewView previewView;

    public LivePreviewView(Context context) {
        super(context);
        previewView = new PreviewView(context);
        addView(previewView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public LivePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same attrs go to the child, so XML attributes set on this view also reach the inner
        // PreviewView.
        previewView = new PreviewView(context, attrs);
        addView(previewView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public LivePreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        previewView = new PreviewView(context, attrs, defStyle);
        addView(previewView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayManager displayManager = (DisplayManager) getContext().getSystemService(Context.DISPLAY_SERVICE);
        // A main-looper Handler makes onDisplayChanged, and so the rotation callback, run on the
        // UI thread.
        displayManager.registerDisplayListener(mDisplayListener, new Handler(Looper.getMainLooper()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DisplayManager displayManager = (DisplayManager) getContext().getSystemService(Context.DISPLAY_SERVICE);
        // Pairs with the registration on attach; without it the DisplayManager would keep this
        // listener, and through it this view, after detach.
        displayManager.unregisterDisplayListener(mDisplayListener);
    }

    /**
     * Optional; while null, display changes still run the reflective nudge but report no rotation.
     */
    private OnRotationChange onRotationChange;

    public void setOnRotationChange(OnRotationChange onRotationChange) {
        this.onRotationChange = onRotationChange;
    }

    public interface OnRotationChange {
        /**
         * Receives Display.getRotation() for this view's display, or 0 when the view has no
         * display.
         */
        void onRotationChange(int rotation);
    }

    private final DisplayManager.DisplayListener mDisplayListener =
            new DisplayManager.DisplayListener() {
                @Override
                public void onDisplayAdded(int displayId) {
                }

                @Override
                public void onDisplayRemoved(int displayId) {
                }

                @Override
                public void onDisplayChanged(int displayId) {
                    // Fires for a change to any display, not only rotation, since displayId is
                    // ignored.
                    invalidateView();
                }
            };

    private void invalidateView() {
        // The reflective nudge runs only on API levels below 28; from P on, only the rotation
        // report happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            notifyLayoutChange();
        }
        if (onRotationChange != null) {
            onRotationChange.onRotationChange(getDisplaySurfaceRotation());
        }

    }

    @Override
    public void addOnLayoutChangeListener(OnLayoutChangeListener listener) {
        super.addOnLayoutChangeListener(listener);
        XesLog.dt(TAG, "addOnLayoutChangeListener");
    }

    /**
     * 通过反射触发 PreviewView 内部的布局变化监听
     */
    private void notifyLayoutChange() {
        try {
            XesLog.dt(TAG, "notifyLayoutChange2");
            // The field is looked up by name at runtime, so a missing field, a null value or a
            // type mismatch throws. The catch below prints that exception and leaves the preview
            // untouched.
            @SuppressLint("SoonBlockedPrivateApi") Field fieldLayoutChangeListener = PreviewView.class.getDeclaredField("mOnLayoutChangeListener");
            fieldLayoutChangeListener.setAccessible(true);
            ((OnLayoutChangeListener) fieldLayoutChangeListener.get(previewView)).onLayoutChange(previewView, getLeft(), getTop(), getRight(), getBottom(), getLeft(), getTop(), getRight(), getBottom());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when getDisplay() is null, as it is before the view is attached; 0 is the same
     * value as Surface.ROTATION_0.
     */
    @SuppressLint("RestrictedApi")
    int getDisplaySurfaceRotation() {
        Display display = getDisplay();
        if (display == null) {
            return 0;
        }
        int rotation = display.getRotation();
        XesLog.dt(TAG, "getDisplaySurfaceRotation:rotation=" + rotation);
        return rotation;
    }


    public Preview.SurfaceProvider createSurfaceProvider() {
       // The provider belongs to the inner PreviewView, so frames set on it render inside this
       // layout.
       return previewView.getSurfaceProvider();
    }
}
