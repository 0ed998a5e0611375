/*
 * Slides this layout's content between its normal place and one measured height below it,
 * animating with a Scroller applied in computeScroll. isShowing is the target; showContent and
 * hideContent flip it and call adjectScrollY, as does every measure pass. Content starts hidden,
 * so once a height is known the first measure slides it out.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 *
 *
 * 普通部分显示，
 * 平移可隐藏、显示部分
 */
public class ToggleLayout extends FrameLayout {

    public ToggleLayout(@NonNull Context context) {
        super(context);
        mScroller = new Scroller(context);
        isShowing = false;
    }

    public ToggleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        isShowing = false;
    }

    public ToggleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mScroller = new Scroller(context);
        isShowing = false;
    }

    /**
     *  view开启开关
     *
     */
    protected boolean isShowing;
    /**
     * 滚动View
     */
    protected Scroller mScroller;

    /**
     * 显示内容，动画滚回原位
     */
    public void showContent(){
        if(!isShowing){
            isShowing = true;
            adjectScrollY();
        }
    }

    /**
     * 隐藏内容，动画滚出一个View高度
     */
    public void hideContent(){
        if(isShowing) {
            isShowing = false;
            adjectScrollY();
        }
    }

    /**
     * 修改目标状态时执行动画
     */
    protected void adjectScrollY(){
        int offY;
        if(isShowing)
            offY = 0;
        else{
            // A negative scroll of the full height draws the children that far down; before
            // measuring the height is 0 and nothing moves.
            int height = getMeasuredHeight();
            offY = -height;
        }
        //动画未结束且目标相同时不重复滚动
        if(!mScroller.isFinished()&&mScroller.getFinalY() == offY)
            return;

        // startY comes from the view's real scroll, so reversing mid-animation starts from where
        // the content is drawn now.
        mScroller.abortAnimation();
        int startY = getScrollY();

        if(startY == offY)
            return;

        int dy = offY-startY;
        // Three ms per pixel, capped at one second: 200 px takes 600 ms.
        int duration = Math.min(Math.abs(dy)*3, 1000);
        mScroller.startScroll(0, startY, 0, dy, duration);
        invalidate();
    }

    /**
     * 测量后按当前状态调整滚动位置
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A changed height moves the hidden offset; the repeat check keeps this from restarting a
        // running animation.
        adjectScrollY();
    }

    /**
     * 真实滚动实现
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

}
