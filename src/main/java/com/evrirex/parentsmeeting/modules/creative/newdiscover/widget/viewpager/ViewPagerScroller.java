package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.viewpager;

import android.content.Context;
import android.widget.Scroller;

/**
 * 替换 ViewPager 的 Scroller：setZero(true) 时翻页不带动画（时长为 0），否则按给定时长滚动
 */
public class ViewPagerScroller extends Scroller {

    private boolean zero;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setZero(boolean zero) {
        this.zero = zero;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, zero ? 0 : duration);
    }
}
