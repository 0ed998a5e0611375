/*
 * Scroll view that tells a listener whether its content is scrolled to the bottom, by calling
 * scrollBottom or scroll. The check runs on every scroll change and again on every draw. The
 * listener can therefore be called many times for the same position and must tolerate repeats.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {

    private ScrollBottomListener scrollBottomListener;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bottom is reached when the scroll offset plus the visible height covers the whole
        // scroll range.
        super.onScrollChanged(l, t, oldl, oldt);
        //监听MyScrollView是否已经滚动到底部
        if (t + getHeight() >= computeVerticalScrollRange()) {
            //滑动到底部
            if (scrollBottomListener != null) {
                scrollBottomListener.scrollBottom();
            }
        } else {
            if (scrollBottomListener != null) {
                scrollBottomListener.scroll();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Compares against the first child's height, so the content child must be present. This
        // runs on every draw, whether or not anything scrolled.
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
}
