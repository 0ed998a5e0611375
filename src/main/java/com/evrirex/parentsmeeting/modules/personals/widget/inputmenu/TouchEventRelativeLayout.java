/*
 * A RelativeLayout that tells one listener whenever a touch gesture starts anywhere inside it,
 * including over its children. The check sits in dispatchTouchEvent, which sees every event before
 * the children and onTouchEvent do. Only the first-finger down triggers it; moves and lifts do
 * not. The event always goes on to the normal dispatch, so the callback never consumes or blocks a
 * touch.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchEventRelativeLayout extends RelativeLayout {

    private OnLayoutTouchLietener mOnLayoutTouchLietener;

    public TouchEventRelativeLayout(Context context) {
        this(context, null);
    }

    public TouchEventRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TouchEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev == null ) return super.dispatchTouchEvent(ev);
        // getAction returns ACTION_POINTER_DOWN plus index bits for extra fingers, which never
        // equals ACTION_DOWN, so only the first finger counts.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mOnLayoutTouchLietener != null) {
                mOnLayoutTouchLietener.onLayoutTouch();
            }
        }
        // The result comes from the normal dispatch alone; the callback has no effect on whether
        // the touch is handled.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置 用户点击回掉lietener
     * @param onLayoutTouchLietener
     */
    public void setOnLayoutTouchLietener(OnLayoutTouchLietener onLayoutTouchLietener) {
        // A later call replaces the listener, and null stops the callbacks.
        mOnLayoutTouchLietener = onLayoutTouchLietener;
    }

    /**
     * 布局被按下时的回调
     */
    public interface OnLayoutTouchLietener {
        void onLayoutTouch();
    }
}
