package com.evrirex.ui.widget.circleindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 循环轮播的圆点指示器：ViewPager 的页数大于数据条数时，按 position % 数据条数 高亮对应圆点
 */
public class LooperCircleIndicator extends LinearLayout {

    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    private int dotSize;
    private int dotMargin;
    private int count;
    private int selected = -1;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            initSelectedView(position);
        }
    };

    public LooperCircleIndicator(Context context) {
        this(context, null);
    }

    public LooperCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        dotSize = (int) (6 * density);
        dotMargin = (int) (3 * density);
    }

    /**
     * @param viewPager 循环轮播的 ViewPager
     * @param list      轮播的真实数据，圆点个数等于它的条数
     */
    public void setViewPager(ViewPager viewPager, List<?> list) {
        createDots(list == null ? 0 : list.size());
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
    }

    /**
     * 高亮 position 对应的圆点；position 可以是循环后的页码
     */
    public void initSelectedView(int position) {
        if (count <= 0) {
            return;
        }
        int index = ((position % count) + count) % count;
        if (index == selected) {
            return;
        }
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    protected void createDots(int count) {
        removeAllViews();
        this.count = count;
        this.selected = -1;
        // 只有一页时不显示圆点
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(COLOR_NORMAL);
            dot.setBackground(drawable);
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotMargin;
            lp.rightMargin = dotMargin;
            addView(dot, lp);
        }
    }

    protected int getDotCount() {
        return count;
    }
}
