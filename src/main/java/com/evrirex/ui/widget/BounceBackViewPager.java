package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 在第一页继续右拉、最后一页继续左拉时整体跟手平移，松手回弹
 */
public class BounceBackViewPager extends ViewPager {

    /** 越界拖动的阻尼 */
    private static final float OVERSCROLL_FRICTION = 0.35f;
    private static final int ANIMATION_DURATION = 300;

    private float lastX;
    private float overscroll;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                PagerAdapter adapter = getAdapter();
                int last = adapter == null ? 0 : adapter.getCount() - 1;
                boolean atStart = getCurrentItem() == 0 && (dx > 0 || overscroll > 0);
                boolean atEnd = getCurrentItem() == last && (dx < 0 || overscroll < 0);
                if (atStart || atEnd) {
                    overscroll += dx * OVERSCROLL_FRICTION;
                    if ((atStart && overscroll < 0) || (atEnd && overscroll > 0)) {
                        overscroll = 0;
                    }
                    setTranslationX(overscroll);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscroll != 0) {
                    overscroll = 0;
                    animate().translationX(0).setDuration(ANIMATION_DURATION).start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
