package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.lib.framework.utils.SizeUtils;

/**
 * The discover pages' banner: a pager of the banner pictures with the page indicator at its
 * bottom. With auto rolling on it turns to the next page every ROLL_INTERVAL ms while it is
 * attached and holds more than one page (after the last it goes back to the first). Page changes
 * go to the delegate listener; an adapter that reports its data changes (CtDataSetSubject) keeps
 * the indicator's count.
 */
public class CtBannerViewPager extends FrameLayout implements CtDataSetSubscriber {
    public static final int ROLL_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final CtViewPagerIndicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager.OnPageChangeListener delegatePageListener;
    private boolean autoRolling;
    private int totalCount;

    private final Runnable rollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (autoRolling && adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            scheduleRoll();
        }
    };

    public CtBannerViewPager(Context context) {
        this(context, null);
    }

    public CtBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CtViewPagerIndicator(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = SizeUtils.Dp2Px(context, 8);
        addView(indicator, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.setPositionAndOffset(position, positionOffset);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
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
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = viewPager.getAdapter();
        if (old instanceof CtDataSetSubject) {
            ((CtDataSetSubject) old).removeSubscriber(this);
        }
        viewPager.setAdapter(adapter);
        if (adapter instanceof CtDataSetSubject) {
            ((CtDataSetSubject) adapter).registerSubscriber(this);
        }
        setTotalCount(adapter == null ? 0 : adapter.getCount());
    }

    public void setDelegatePageListener(ViewPager.OnPageChangeListener delegatePageListener) {
        this.delegatePageListener = delegatePageListener;
    }

    public void setAutoRolling(boolean autoRolling) {
        this.autoRolling = autoRolling;
        scheduleRoll();
    }

    /** The number of pages the indicator shows. */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        indicator.setItemCount(totalCount);
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void update(int count) {
        setTotalCount(count);
    }

    private void scheduleRoll() {
        handler.removeCallbacks(rollRunnable);
        if (autoRolling && isAttachedToWindow()) {
            handler.postDelayed(rollRunnable, ROLL_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(rollRunnable);
        super.onDetachedFromWindow();
    }
}
