/*
 * A NestedScrollView that can be switched into a fill-blank mode, forced to intercept drags, or
 * stopped from scrolling. After every draw it reports to a listener whether its content is
 * scrolled to the bottom. The mode string and the two flags are read on each touch event, so their
 * setters take effect on the next event.
 */
package com.evrirex.parentsmeeting.widget.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class NewMyScrollview extends NestedScrollView {
    /**
     * Only the value set by setLayoutIn changes touch handling; the default empty string leaves
     * the normal path.
     */
    private String layoutIn = "";
    private ScrollBottomListener scrollBottomListener;
    private boolean interceptTouch;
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

    //填空题布局中不拦截触摸事件，交给自身处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ("fillBlank".equals(layoutIn)) {
            // Passing the event to onTouchEvent while returning false lets children keep receiving
            // it, and the scroll view still scrolls. scrollAble still applies on this path.
            onTouchEvent(ev);
            return false;
        } else {
            // Moves are also intercepted while setInterceptEvent(true) is in force.
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                return super.onInterceptTouchEvent(ev) || interceptTouch;
            }
            return super.onInterceptTouchEvent(ev);
        }
    }

    //绘制时回调滑动到底部或正在滑动
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Compares viewport height plus scroll offset with the first child's height: 800 + 1200 >=
        // 2000 reports scrollBottom. It needs a child at index 0. It runs on every redraw, so
        // listeners are called repeatedly, not only when the state changes.
        if (this.getHeight() + this.getScrollY() >= this.getChildAt(0).getHeight()) {
            if (scrollBottomListener != null)
                scrollBottomListener.scrollBottom();
        } else {
            if (scrollBottomListener != null)
                scrollBottomListener.scroll();
        }
    }

    public void setScrollBottomListener(ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    public void setInterceptEvent(boolean b) {
        interceptTouch = b;
    }

    public void setLayoutIn() {
        layoutIn = "fillBlank";
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollAble) {
            return super.onTouchEvent(ev);
        }else{
            // Returning false declines the gesture, so the view does not scroll.
            return false;
        }
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    public interface ScrollBottomListener {
        void scrollBottom();

        void scroll();
    }
}
