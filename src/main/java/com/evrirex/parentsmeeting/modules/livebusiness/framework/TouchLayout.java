/*
 * FrameLayout that lets an observer see every touch event passing through its view tree.
 * dispatchTouchEvent first runs the normal dispatch to the children, then hands the same event to
 * the listener. It returns the normal result, so the listener can never consume or block an event.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 *  类名称：TouchLayout
 *  描述:  1:拦截分发在view树的点击事件
 *         2:view树中有自回收的view，例如视频控制栏，拦截点击事件。点击回收区域视频控制栏将会回收。同时执行点击事件
 */

public class TouchLayout extends FrameLayout {

    private DispatchTouchEventListener mDisPatchTouchEventListener;

    public TouchLayout(@NonNull Context context) {
        super(context);
    }

    public TouchLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean disPatch = super.dispatchTouchEvent(ev);
        if (mDisPatchTouchEventListener != null) {
            try {
                // Called after the children have handled the event; exceptions from the listener
                // are caught and printed, so touch dispatch continues.
                mDisPatchTouchEventListener.onDispatchTouchEvent(ev);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return disPatch;
    }

    /**
     * Passing null stops the notifications.
     */
    public void setdisPatchTouchEventListener(DispatchTouchEventListener disPatchTouchEventListener) {
        mDisPatchTouchEventListener = disPatchTouchEventListener;
    }

    public interface DispatchTouchEventListener {
        void onDispatchTouchEvent(MotionEvent ev);
    }
}
