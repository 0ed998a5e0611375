/*
 * A NestedScrollView whose touch handling its owner can switch, and which reports after each draw
 * whether its content is scrolled to the end. A fill-blank mode sends events to its own scrolling
 * without intercepting them, a flag can force interception of moves, and another flag turns off
 * touch scrolling.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 可控制事件拦截与滑动，并回调是否滑动到底部的NestedScrollView
 */
public class NewMyScrollview extends NestedScrollView {

    private String layoutIn = "";

    public NewMyScrollview(Context context) {
        super(context);
    }

    public NewMyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMyScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    //拦截垂直滑动事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In fill-blank mode the view scrolls through its own onTouchEvent but never intercepts,
        // so children keep getting the same events.
        if (layoutIn.equals("fillBlank")) {
            onTouchEvent(ev);
            return false;
        }


        // interceptTouch applies only to ACTION_MOVE. Every other action uses the default
        // interception.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return super.onInterceptTouchEvent(ev) || interceptTouch;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }


    private ScrollBottomListener scrollBottomListener;
    private boolean interceptTouch;

    //垂直滑动, 判断是否到达低部
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        //如果到达底部
        if (getHeight() + getScrollY() >= getChildAt(0).getHeight()) {
            if (scrollBottomListener != null) {
                scrollBottomListener.scrollBottom();
            }
        } else {
            if (scrollBottomListener != null) {
                scrollBottomListener.scroll();
            }
        }
    }

    //到达低部回调
    public void setScrollBottomListener(ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }


    //设置事件
    public void setInterceptEvent(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }


    public void setLayoutIn() {
        layoutIn = "fillBlank";
    }

    private boolean scrollAble = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, events are not consumed and nothing scrolls, which also holds in
        // fill-blank mode because that path calls this method.
        if (scrollAble) {
            return super.onTouchEvent(ev);
        } else {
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
