/*
 * A RelativeLayout the user can drag around the screen. onMeasure records the view's own size and
 * the screen bounds, and onTouchEvent uses them to move the view with the finger through layout()
 * while keeping it fully on screen. isDrag reports whether the latest gesture actually moved the
 * view, so callers can tell a drag from a tap.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.evrirex.lib.frameutils.screen.XesScreenUtils;

public class FreeLayout extends RelativeLayout {

    private float downX;
    private float downY;
    private boolean isDrag = false;
    private int width;
    private int height;
    private int maxWidth;
    private int maxHeight;
    private Context context;

    public boolean isDrag() {
        return isDrag;
    }

    public FreeLayout(Context c) {
        this(c, null);
    }

    public FreeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
    }

    /**
     * 取得Layout的实际宽度和高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // The drag limits are the full screen width and the screen height less the status bar
        // height.
        maxWidth = XesScreenUtils.getScreenWidth();
        maxHeight = XesScreenUtils.getScreenHeight() - getStatusBarHeight();
    }

    public int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the platform's status_bar_height dimension by name and returns it in pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    public int getNavigationBarHeight() {
        // Only the existence of the config_showNavigationBar resource is checked. If it exists,
        // the navigation_bar_height dimension is returned in pixels, otherwise 0.
        if (getResources().getIdentifier("config_showNavigationBar", "bool", "android") != 0) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }


    /**
     * 函数的介绍:处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!isEnabled())
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;

            case MotionEvent.ACTION_MOVE:
                // getX is relative to this view, and the view moves with the finger, so the
                // distance from the grab point is the step since the last move. For example, with
                // a grab at x=50 and the finger now at 60, moveX is 10. The view shifts 10 px and
                // the finger is again at x=50 inside it.
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;
                // Moves of 3 px or less on both axes are ignored and leave isDrag false, so a
                // slightly shaky tap is not treated as a drag.
                if (Math.abs(moveX) > 3 || Math.abs(moveY) > 3) {
                    int left = (int) (getLeft() + moveX);
                    int right = left + width;
                    int top = (int) (getTop() + moveY);
                    int bottom = top + height;

                    // Each axis is clamped by sliding the whole box. With width 200 and maxWidth
                    // 1080, a left of 900 gives a right of 1100, so right becomes 1080 and left
                    // becomes 880.
                    if (left < 0) {
                        left = 0;
                        right = left + width;
                    } else if (right > maxWidth) {
                        right = maxWidth;
                        left = right - width;
                    }

                    if (top < 0) {
                        top = 0;
                        bottom = top + height;
                    } else if (bottom > maxHeight) {
                        bottom = maxHeight;
                        top = bottom - height;
                    }

                    layout(left, top, right, bottom);
                    isDrag = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downX = event.getX();
                downY = event.getY();
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }
}
