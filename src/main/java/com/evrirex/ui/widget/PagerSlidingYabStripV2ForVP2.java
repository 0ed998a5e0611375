package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 ViewPager2 联动的横向页签条。每个页签是一个 FilterViewItem：tabType 为 1 时用下划线样式
 * （FilterViewItem），为 2 时用文字样式（TextFilterViewItem），也可由 TabPagerListener 自己提供。
 * 选中页签滚动到可见区域，切页时回调 ChangePage
 */
public class PagerSlidingYabStripV2ForVP2 extends HorizontalScrollView {

    public static final int TAB_TYPE_LINE = 1;
    public static final int TAB_TYPE_TEXT = 2;

    private final LinearLayout tabsContainer;
    private final List<String> titles = new ArrayList<>();
    private ViewPager2 viewPager;
    private ViewPager2.OnPageChangeCallback delegateCallback;
    private ChangePage changePage;
    private TabPagerListener tabPagerListener;
    private int tabType = TAB_TYPE_LINE;
    private int tabLeftMargin;
    private int tabRightMargin;
    private int tabPaddingLeftRight = -1;
    private int currentPosition;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegateCallback != null) {
                delegateCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int pre = currentPosition;
            selectTab(position);
            if (changePage != null && pre != position) {
                changePage.changePage(pre, position);
            }
            if (delegateCallback != null) {
                delegateCallback.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateCallback != null) {
                delegateCallback.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingYabStripV2ForVP2(Context context) {
        this(context, null);
    }

    public PagerSlidingYabStripV2ForVP2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setHasShadow(true);
    }

    public void setTitleList(List<String> list) {
        titles.clear();
        if (list != null) {
            titles.addAll(list);
        }
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    public void setViewPager(ViewPager2 viewPager) {
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        this.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(pageCallback);
        notifyDataSetChanged();
    }

    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        this.delegateCallback = callback;
    }

    public void setChangePage(ChangePage changePage) {
        this.changePage = changePage;
    }

    public void setTabPagerListener(TabPagerListener tabPagerListener) {
        this.tabPagerListener = tabPagerListener;
    }

    /**
     * @param tabType {@link #TAB_TYPE_LINE} 或 {@link #TAB_TYPE_TEXT}
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /** 每个页签左侧间距（dp） */
    public void setTabLeftMargin(int leftDp) {
        this.tabLeftMargin = leftDp;
    }

    /** 每个页签右侧间距（dp） */
    public void setTabRightMargin(int rightDp) {
        this.tabRightMargin = rightDp;
    }

    /** 页签文字左右内边距（px） */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
    }

    /**
     * 两端是否显示渐隐阴影
     */
    public void setHasShadow(boolean hasShadow) {
        setHorizontalFadingEdgeEnabled(hasShadow);
        setFadingEdgeLength(hasShadow ? (int) (16 * getResources().getDisplayMetrics().density) : 0);
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            FilterViewItem item = tabPagerListener != null ? tabPagerListener.getTabItemView(i) : null;
            if (item == null) {
                item = tabType == TAB_TYPE_TEXT ? new TextFilterViewItem(getContext()) : new FilterViewItem(getContext());
            }
            item.setData(titles.get(i));
            if (tabPaddingLeftRight >= 0) {
                item.setPadding(tabPaddingLeftRight, item.getPaddingTop(), tabPaddingLeftRight, item.getPaddingBottom());
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            item.setLayoutData(tabLeftMargin, tabRightMargin);
        }
        currentPosition = viewPager != null ? viewPager.getCurrentItem() : 0;
        selectTab(currentPosition);
    }

    private void selectTab(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        final View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    /**
     * 切换页面
     */
    public interface ChangePage {
        void changePage(int prePos, int curPos);
    }

    /**
     * 自定义页签 View，返回 null 时按 tabType 生成
     */
    public interface TabPagerListener {
        FilterViewItem getTabItemView(int position);
    }
}
