package com.cyranor.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

/**
 * TextureView showing the camera preview. With gestures on (the default) it takes the touches
 * made on it; with them off touches pass on to the views below.
 */
public class CameraTextureView extends TextureView {
    private boolean mHasGesture = true;

    public CameraTextureView(Context context) {
        super(context);
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasGesture(boolean hasGesture) {
        mHasGesture = hasGesture;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHasGesture) {
            return false;
        }
        super.onTouchEvent(event);
        return true;
    }
}
