package com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.loop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.parentsmeeting.modules.contentcenter.template.bannerV2.BannerV2Entity;

import java.util.List;

/**
 * Endless banner pager over the images of a BannerV2Entity.ItemMsg: with more than one image the
 * pages repeat without end (the pager starts in the middle of Integer.MAX_VALUE virtual pages).
 */
public class LooperV2View extends FrameLayout {
    private ViewPager viewPager;
    private ILooperListener looperListener;
    private BannerV2Entity.ItemMsg itemMsg;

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

    public LooperV2View(Context context) {
        this(context, null);
    }

    public LooperV2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LooperV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a new pager over the item's image list.
     */
    public void updateData(final BannerV2Entity.ItemMsg itemMsg, final LooperViewV2Holder viewHolder) {
        this.itemMsg = itemMsg;
        viewPager = new ViewPager(getContext());
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        removeAllViews();
        addView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                int size = getRealTotalCount();
                return size > 1 ? Integer.MAX_VALUE : size;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewHolder.createView(container);
                container.addView(view);
                List<BannerV2Entity.BannerCardItem> list = itemMsg.getMainImgList();
                int realPosition = getRealPosition(position, list.size());
                viewHolder.bindView(view, itemMsg, list.get(realPosition), realPosition);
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
        if (itemMsg == null || itemMsg.getMainImgList() == null) {
            return 0;
        }
        return itemMsg.getMainImgList().size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public interface ILooperListener {
        /**
         * 回调滚动时的选中效果
         */
        void onSelected(int realPosition, int totalCount);

        void onPageScrollStateChanged(int state);
    }
}
