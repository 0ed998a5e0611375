package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip bound to a ViewPager whose tabs come from a {@link GroupTabProvider}: a tab may stand for
 * one page or for a group of pages (the provider maps tab index to page position and back). The tabs
 * are laid out in {@code tabGroupCount} rows; the selected tab gets its own background, height, text
 * size and colour, and follows the pager.
 */
public class PagerGroupTabStrip extends HorizontalScrollView {

    /** Supplies the tabs and the mapping between tabs and pager positions. */
    public interface GroupTabProvider {
        String getTabText(int tabIndex);

        int getTabWidth(int tabIndex, boolean isSelect);

        int getPagerPosition(int tabIndex);

        int getTabCount();

        int getTabIndex(int pagerPosition);
    }

    private final LinearLayout rowsContainer;
    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;
    private GroupTabProvider provider;
    private final java.util.List<TextView> tabs = new java.util.ArrayList<>();

    private int tabGroupCount = 1;
    private int selectedTab = 0;
    private boolean isItemClickEnable = true;

    private int tabBackgroundResId = 0;
    private int tabSelectBackgroundResId = 0;
    private int tabTextSize = 14;
    private int indicatorTextSize = 14;
    private int tabTextColor = 0xFF666666;
    private int indicatorColor = 0xFFF13232;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int tabTextHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private int tabSelectTextHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private int tabTextMargin = 0;
    private int scrollOffset;
    private int dividerWidth;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerGroupTabStrip(Context context) {
        this(context, null);
    }

    public PagerGroupTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerGroupTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        rowsContainer = new LinearLayout(context);
        rowsContainer.setOrientation(LinearLayout.VERTICAL);
        addView(rowsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        scrollOffset = dp(52);
        dividerWidth = dp(1);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setGroupTabProvider(GroupTabProvider provider) {
        this.provider = provider;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the provider and selects the tab of the pager's current page.
     */
    public void notifyDataSetChanged() {
        rowsContainer.removeAllViews();
        tabs.clear();
        if (provider == null) {
            return;
        }
        int count = provider.getTabCount();
        int rows = Math.max(1, tabGroupCount);
        int perRow = (count + rows - 1) / rows;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (row == null || (perRow > 0 && i % perRow == 0)) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                rowsContainer.addView(row, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1.0f));
            }
            row.addView(newTab(i));
        }
        selectedTab = pager == null ? 0 : provider.getTabIndex(pager.getCurrentItem());
        updateTabStyles();
        post(new Runnable() {
            @Override
            public void run() {
                scrollToTab(selectedTab);
            }
        });
    }

    private TextView newTab(final int tabIndex) {
        TextView tab = new TextView(getContext());
        tab.setText(provider.getTabText(tabIndex));
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemClickEnable && pager != null && provider != null) {
                    pager.setCurrentItem(provider.getPagerPosition(tabIndex));
                }
            }
        });
        tabs.add(tab);
        return tab;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == selectedTab;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(provider.getTabWidth(i, selected),
                    selected ? tabSelectTextHeight : tabTextHeight);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = tabTextMargin;
            lp.rightMargin = i == tabs.size() - 1 ? tabTextMargin : 0;
            tab.setLayoutParams(lp);
            int bg = selected ? tabSelectBackgroundResId : tabBackgroundResId;
            if (bg != 0) {
                tab.setBackgroundResource(bg);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? indicatorTextSize : tabTextSize);
            tab.setTextColor(selected ? indicatorColor : tabTextColor);
        }
        invalidate();
    }

    private void scrollToTab(int tabIndex) {
        if (tabIndex < 0 || tabIndex >= tabs.size()) {
            return;
        }
        View tab = tabs.get(tabIndex);
        int x = tab.getLeft();
        if (tabIndex > 0) {
            x -= scrollOffset;
        }
        smoothScrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabs.isEmpty()) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            View row = (View) tab.getParent();
            int top = row.getTop() + tab.getTop();
            int bottom = row.getTop() + tab.getBottom();
            if (i == selectedTab && indicatorHeight > 0) {
                rectPaint.setColor(indicatorColor);
                canvas.drawRect(tab.getLeft(), bottom - indicatorHeight, tab.getRight(), bottom, rectPaint);
            }
            if (dividerColor != 0 && dividerWidth > 0 && i < tabs.size() - 1 && tabs.get(i + 1).getParent() == row) {
                rectPaint.setColor(dividerColor);
                canvas.drawRect(tab.getRight(), top, tab.getRight() + dividerWidth, bottom, rectPaint);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (provider != null) {
                selectedTab = provider.getTabIndex(position);
                updateTabStyles();
                scrollToTab(selectedTab);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** Number of rows the tabs are spread over. */
    public void setTabGroupCount(int tabGroupCount) {
        this.tabGroupCount = tabGroupCount;
        notifyDataSetChanged();
    }

    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
        updateTabStyles();
    }

    public void setTabSelectBackgroundResId(int resId) {
        this.tabSelectBackgroundResId = resId;
        updateTabStyles();
    }

    /** @param textSizeSp text size (sp) of the tabs not selected */
    public void setTextSize(int textSizeSp) {
        this.tabTextSize = textSizeSp;
        updateTabStyles();
    }

    /** @param textSizeSp text size (sp) of the selected tab */
    public void setIndicatorTextSize(int textSizeSp) {
        this.indicatorTextSize = textSizeSp;
        updateTabStyles();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setTextColorResource(int resId) {
        this.tabTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    /** Colour of the selected tab's text and of the indicator line under it. */
    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /** Height (px) of the tabs not selected. */
    public void setTabTextHeight(int heightPx) {
        this.tabTextHeight = heightPx;
        updateTabStyles();
    }

    /** Height (px) of the selected tab. */
    public void setTabSelectTextHeight(int heightPx) {
        this.tabSelectTextHeight = heightPx;
        updateTabStyles();
    }

    /** Space (px) between neighbouring tabs and at both ends. */
    public void setTabTextMargin(int marginPx) {
        this.tabTextMargin = marginPx;
        updateTabStyles();
    }

    public void setIsItemClickEnable(boolean isItemClickEnable) {
        this.isItemClickEnable = isItemClickEnable;
    }
}
