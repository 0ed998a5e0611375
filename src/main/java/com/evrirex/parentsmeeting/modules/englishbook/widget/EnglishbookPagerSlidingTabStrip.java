package com.evrirex.parentsmeeting.modules.englishbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.ui.widget.PagerSlidingTabStrip;

/**
 * 绘本书库的分类页签条：通用页签条，另可设滚动时选中页签离左边的距离（setScrollOffset），
 * 并给出选中页签的文字（getSelectedWord，交给分类展开面板标出选中项）
 */
public class EnglishbookPagerSlidingTabStrip extends PagerSlidingTabStrip {

    private ViewPager pager;
    /**
     * 小于0时沿用通用页签条的距离
     */
    private int scrollOffset = -1;

    public EnglishbookPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public EnglishbookPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnglishbookPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        super.setViewPager(pager);
        super.setOnPageChangeListener(new OffsetPageListener(null));
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(new OffsetPageListener(listener));
    }

    /**
     * 滚动时选中页签离左边的距离（px）
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
    }

    /**
     * @return 选中页的标题；还没有页时为空串
     */
    public String getSelectedWord() {
        if (pager == null) {
            return "";
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return "";
        }
        CharSequence title = adapter.getPageTitle(pager.getCurrentItem());
        return title == null ? "" : title.toString();
    }

    private void scrollToTab(int position, float positionOffset) {
        if (scrollOffset < 0 || getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        View tab = ((ViewGroup) getChildAt(0)).getChildAt(position);
        if (tab == null) {
            return;
        }
        int offset = (int) (positionOffset * tab.getWidth());
        int scrollX = tab.getLeft() + offset;
        if (position > 0 || offset > 0) {
            scrollX -= scrollOffset;
        }
        scrollTo(scrollX, 0);
    }

    private class OffsetPageListener implements ViewPager.OnPageChangeListener {

        private final ViewPager.OnPageChangeListener delegate;

        OffsetPageListener(ViewPager.OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollToTab(position, positionOffset);
            if (delegate != null) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (delegate != null) {
                delegate.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToTab(pager.getCurrentItem(), 0);
            }
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }
    }
}
