package com.evrirex.ui.widget.circleindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * ViewPager2 的圆点指示器；数据变化后通过 getAdapterDataObserver 重建圆点
 */
public class CircleIndicator3 extends LooperCircleIndicator {

    private ViewPager2 viewPager;
    private List<?> data;

    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            createDots(data == null ? 0 : data.size());
            if (viewPager != null) {
                initSelectedView(viewPager.getCurrentItem());
            }
        }
    };

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            initSelectedView(position);
        }
    };

    public CircleIndicator3(Context context) {
        super(context);
    }

    public CircleIndicator3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param list 轮播的真实数据，圆点个数等于它的条数
     */
    public void setViewPager(ViewPager2 viewPager, List<?> list) {
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        this.viewPager = viewPager;
        this.data = list;
        createDots(list == null ? 0 : list.size());
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return adapterDataObserver;
    }
}
