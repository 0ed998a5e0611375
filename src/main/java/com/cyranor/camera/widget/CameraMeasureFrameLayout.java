package com.cyranor.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout holding the camera view; tells its listener the size it was measured to.
 */
public class CameraMeasureFrameLayout extends FrameLayout {

    public interface OnMeasureListener {
        void onMeasure(int width, int height);
    }

    private OnMeasureListener mOnMeasureListener;

    public CameraMeasureFrameLayout(Context context) {
        super(context);
    }

    public CameraMeasureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(OnMeasureListener listener) {
        mOnMeasureListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mOnMeasureListener != null) {
            mOnMeasureListener.onMeasure(getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
