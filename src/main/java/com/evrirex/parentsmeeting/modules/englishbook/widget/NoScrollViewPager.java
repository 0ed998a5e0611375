/*
 * A ViewPager whose swiping can be turned off entirely or per direction. Both touch handlers share
 * the same flags and the last x position, dropping moves in a blocked direction before the pager
 * sees them. The intercept handler also reports a long swipe in a blocked direction to an optional
 * listener when the finger lifts. Any exception from the pager's own touch handling is reported
 * through UmsAgentManager, and the event counts as unhandled.
 */
package com.evrirex.parentsmeeting.modules.englishbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

/**
 * 自定义viewpager，设置是否可以滑动
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Swiping starts disabled; while this is true both handlers return false for every event.
     */
    private boolean noScroll = true;
    //是否禁止向左滑
    private boolean noScrollLeft = false;
    //是否禁止向右滑
    private boolean noScrollRight = false;
    /**
     * beforeX is the x of the previous event, so direction checks use the movement since the last
     * event. downX is kept from ACTION_DOWN for the total distance checked on release.
     */
    float beforeX;
    float downX;
    private onInterceptScrollListener onInterceptScrollListener;


    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        // The stored flag is the negation of the argument: setNoScroll(true) enables swiping and
        // false disables it. The two direction setters below work the same way.
        this.noScroll = !noScroll;
    }

    public void setScrollLeft(boolean noScrollLeft) {
        this.noScrollLeft = !noScrollLeft;
    }

    public void setScrollRight(boolean noScrollRight) {
        this.noScrollRight = !noScrollRight;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (noScroll) {
                return false;
            } else {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = ev.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A positive difference means the finger moved right since the previous
                        // event, a negative one left.
                        float morX = ev.getX();
                        //如果向左滑不需要父view滑动则返回
                        if (noScrollLeft && morX - beforeX > 0) {
                            return false;
                        }
                        //如果向右滑不需要父view滑动则返回
                        if (noScrollRight && morX - beforeX < 0) {
                            return false;
                        }
                        break;
                }
                // Updated after every handled event so the next move is compared with this one.
                beforeX = ev.getX();
                return super.onTouchEvent(ev);
            }
        } catch (Exception e) {
            // The exception message is reported, and the event is returned as not handled.
            UmsAgentManager.umsAgentDebug(getContext(), "illegalArgumentsException", e.getMessage());
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (noScroll) {
                return false;
            } else {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        beforeX = ev.getX();
                        downX = ev.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float morX = ev.getX();
                        //如果向左滑不需要父view滑动则返回
                        if (noScrollLeft && morX - beforeX > 0) {
                            return false;
                        }
                        //如果向右滑不需要父view滑动则返回
                        if (noScrollRight && morX - beforeX < 0) {
                            return false;
                        }
                        break;
                    // Uses the whole gesture since ACTION_DOWN: more than 200 pixels rightwards
                    // with noScrollLeft set, or leftwards with noScrollRight set, calls the
                    // listener.
                    case MotionEvent.ACTION_UP:
                        // 如果响应向左滑动的接口并且不允许父view想对应方向滑动 并且 滑动距离大于200
                        if (onInterceptScrollListener != null && noScrollLeft && ev.getX() - downX > 200) {
                            onInterceptScrollListener.onInterceptScrollLeft();
                        }
                        // 如果响应向右滑动的接口并且不允许父view想对应方向滑动 并且 滑动距离大于200
                        if (onInterceptScrollListener != null && noScrollRight && ev.getX() - downX < -200) {
                            onInterceptScrollListener.onInterCeptScrollRight();
                        }
                        break;
                }
                beforeX = ev.getX();
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(getContext(), "illegalArgumentsException", e.getMessage());
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public interface onInterceptScrollListener {
        /**
         * 向左滑动接口
         */
        void onInterceptScrollLeft();

        void onInterCeptScrollRight();
    }

    public onInterceptScrollListener getOnInterceptScrollListener() {
        return onInterceptScrollListener;
    }

    public void setOnInterceptScrollListener(onInterceptScrollListener onInterceptScrollListener) {
        this.onInterceptScrollListener = onInterceptScrollListener;
    }
}
