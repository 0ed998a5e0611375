package com.evrirex.parentsmeeting.modules.contentcenter.home.banner.looper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Endless pager: with more than one item the pages repeat the list without end (the pager starts
 * in the middle of Integer.MAX_VALUE virtual pages); one item gives one fixed page.
 */
public class LooperView extends FrameLayout {
    private ViewPager viewPager;
    private ILooperListener looperListener;
    private List<?> list;

    private final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            int size = getRealTotalCount();
            if (looperListener != null && size > 0) {
                looperListener.onSelected(getRealPosition(position, size), size);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (looperListener != null) {
                looperListener.onPageScrollStateChanged(state);
            }
        }
    };

    public LooperView(Context context) {
        this(context, null);
    }

    public LooperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a new pager over list; data is handed to the holder with every page.
     */
    public void updateData(final Object data, final List<?> list, final LooperViewHolder viewHolder) {
        this.list = list;
        viewPager = new ViewPager(getContext());
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        removeAllViews();
        addView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                if (list == null) {
                    return 0;
                }
                return list.size() > 1 ? Integer.MAX_VALUE : list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewHolder.createView(container);
                container.addView(view);
                int realPosition = getRealPosition(position, list.size());
                viewHolder.bindView(view, data, list.get(realPosition), realPosition);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(listener);
        int size = getRealTotalCount();
        if (size > 1) {
            int middle = Integer.MAX_VALUE / 2;
            viewPager.setCurrentItem(middle - middle % size, false);
        }
        if (looperListener != null && size > 0) {
            looperListener.onSelected(0, size);
        }
    }

    public void setLooperListener(ILooperListener looperListener) {
        this.looperListener = looperListener;
    }

    /**
     * 下一页
     */
    public void nextPager() {
        if (viewPager != null && getRealTotalCount() > 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * 获取真正的Position
     */
    public static int getRealPosition(int position, int size) {
        return position % size;
    }

    public int getRealTotalCount() {
        return list == null ? 0 : list.size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public interface ILooperListener {
        /**
         * 回调滚动时的选中效果
         */
        void onSelected(int position, int totalCount);

        void onPageScrollStateChanged(int state);
    }
}
