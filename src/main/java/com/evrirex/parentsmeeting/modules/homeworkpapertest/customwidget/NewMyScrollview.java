/*
 * Nested scroll view with the same draw-time bottom reporting, plus three touch switches.
 * setLayoutIn turns on a fillBlank mode, setInterceptEvent makes the view take over drag moves,
 * and setScrollAble turns off scrolling by its own touches.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class NewMyScrollview extends NestedScrollView {

    private ScrollBottomListener scrollBottomListener;
    private boolean interceptTouch;
    private String layoutIn = "";
    private boolean scrollAble = true;

    public NewMyScrollview(Context context) {
        super(context);
    }

    public NewMyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMyScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In fillBlank mode every event goes to this view's own onTouchEvent so it can still
        // scroll. It returns false so that children still receive the whole gesture.
        if ("fillBlank".equals(layoutIn)) {
            onTouchEvent(ev);
            return false;
        } else {
            // Drag moves are always intercepted after setInterceptEvent(true); otherwise the
            // default interception applies.
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                return super.onInterceptTouchEvent(ev) || interceptTouch;
            }
            return super.onInterceptTouchEvent(ev);
        }

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Reports on every draw and needs the single child to be present. A child no taller than
        // the view counts as being at the bottom.
        if ((getHeight() + getScrollY()) >= (getChildAt(0).getHeight())) {
            if (scrollBottomListener != null) {
                scrollBottomListener.scrollBottom();
            }
        } else {
            if (scrollBottomListener != null) {
                scrollBottomListener.scroll();
            }
        }
    }

    /**
     * 滚动底部接口
     */
    public interface ScrollBottomListener {
        void scrollBottom();

        void scroll();
    }

    /**
     * 设置滑动到底部监听器
     *
     * @param scrollBottomListener
     */
    public void setScrollBottomListener(ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    public void setInterceptEvent(boolean b) {
        this.interceptTouch = b;
    }

    public void setLayoutIn() {
        // A one-way switch: nothing sets layoutIn back to the empty default.
        this.layoutIn = "fillBlank";
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is off, this returns false without calling super, so touches neither
        // scroll nor fling; in fillBlank mode this also mutes the forwarded events.
        return scrollAble && super.onTouchEvent(ev);
    }

    public void setScrollAble(boolean b) {
        scrollAble = b;
    }
}
