package com.evrirex.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.evrirex.ui.widget.banner.adapter.BannerAdapter;
import com.evrirex.ui.widget.banner.indicator.RectangleIndicator;
import com.evrirex.ui.widget.banner.listener.OnBannerListener;
import com.evrirex.ui.widget.banner.listener.OnPageChangeListener;
import com.evrirex.ui.widget.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 ViewPager2 的轮播：默认无限循环（首尾各多一页，停下时无动画跳回真实页），可自动播放，
 * 手指按下时暂停。翻页回调和点击回调给出真实数据位置
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {

    private final ViewPager2 mViewPager2;
    private BA mAdapter;
    private RectangleIndicator mIndicator;
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    /**
     * 把翻页回调（真实位置）分发给 addOnPageChangeListener 添加的所有监听；替换翻页回调的子类用它通知外部
     */
    protected final OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (OnPageChangeListener listener : mOnPageChangeListeners) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            for (OnPageChangeListener listener : mOnPageChangeListeners) {
                listener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (OnPageChangeListener listener : mOnPageChangeListeners) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };
    private OnBannerListener<T> mOnBannerListener;
    protected boolean mIsInfiniteLoop = true;
    private boolean mIsAutoLoop = true;
    private long mLoopTime = 3000;
    private int mStartPosition = 1;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoLoop && getItemCount() > 1) {
                int next = (getCurrentItem() + 1) % getItemCount();
                setCurrentItem(next, true);
                postDelayed(this, mLoopTime);
            }
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager2 = new ViewPager2(context);
        mViewPager2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager2.setOffscreenPageLimit(1);
        mViewPager2.registerOnPageChangeCallback(getPageChangeCallback());
        addView(mViewPager2);
    }

    /**
     * ViewPager2 翻页回调；子类可替换，替换后须自行处理循环跳页和通知监听
     */
    protected ViewPager2.OnPageChangeCallback getPageChangeCallback() {
        return new BannerOnPageChangeCallback();
    }

    private class BannerOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int realPosition = BannerUtils.getRealPosition(isInfiniteLoop(), position, getRealCount());
            for (OnPageChangeListener listener : mOnPageChangeListeners) {
                listener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int realPosition = BannerUtils.getRealPosition(isInfiniteLoop(), position, getRealCount());
            if (mIndicator != null) {
                mIndicator.onPageSelected(realPosition);
            }
            for (OnPageChangeListener listener : mOnPageChangeListeners) {
                listener.onPageSelected(realPosition);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                jumpIfAtLoopEdge();
            }
            for (OnPageChangeListener listener : mOnPageChangeListeners) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * 停在首尾多出的那一页时，无动画跳到对应的真实页
     */
    protected void jumpIfAtLoopEdge() {
        if (!isInfiniteLoop() || getRealCount() <= 1) {
            return;
        }
        int current = getCurrentItem();
        if (current == 0) {
            setCurrentItem(getRealCount(), false);
        } else if (current == getItemCount() - 1) {
            setCurrentItem(1, false);
        }
    }

    public Banner setAdapter(BA adapter) {
        this.mAdapter = adapter;
        adapter.setIncreaseCount(mIsInfiniteLoop ? 2 : 0);
        if (mOnBannerListener != null) {
            adapter.setOnBannerListener(mOnBannerListener);
        }
        mViewPager2.setAdapter(adapter);
        mStartPosition = mIsInfiniteLoop && adapter.getRealCount() > 1 ? 1 : 0;
        setCurrentItem(mStartPosition, false);
        if (mIndicator != null) {
            mIndicator.onPageChanged(getRealCount(), 0);
        }
        start();
        return this;
    }

    public BA getAdapter() {
        return mAdapter;
    }

    public ViewPager2 getViewPager2() {
        return mViewPager2;
    }

    public int getCurrentItem() {
        return mViewPager2.getCurrentItem();
    }

    public Banner setCurrentItem(int position) {
        return setCurrentItem(position, true);
    }

    public Banner setCurrentItem(int position, boolean smoothScroll) {
        mViewPager2.setCurrentItem(position, smoothScroll);
        return this;
    }

    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    public int getRealCount() {
        return mAdapter == null ? 0 : mAdapter.getRealCount();
    }

    public boolean isInfiniteLoop() {
        return mIsInfiniteLoop;
    }

    /**
     * 是否自动播放
     */
    public Banner isAutoLoop(boolean isAutoLoop) {
        this.mIsAutoLoop = isAutoLoop;
        if (!isAutoLoop) {
            stop();
        }
        return this;
    }

    /**
     * 自动播放间隔（毫秒）
     */
    public Banner setLoopTime(long loopTime) {
        this.mLoopTime = loopTime;
        return this;
    }

    public Banner start() {
        stop();
        if (mIsAutoLoop) {
            postDelayed(mLoopTask, mLoopTime);
        }
        return this;
    }

    public Banner stop() {
        removeCallbacks(mLoopTask);
        return this;
    }

    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener<T> listener) {
        this.mOnBannerListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnBannerListener(listener);
        }
        return this;
    }

    public RectangleIndicator getIndicator() {
        return mIndicator;
    }

    /**
     * 底部居中显示指示器
     */
    public Banner setIndicator(RectangleIndicator indicator) {
        if (mIndicator != null) {
            removeView(mIndicator);
        }
        mIndicator = indicator;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        indicator.onPageChanged(getRealCount(), BannerUtils.getRealPosition(isInfiniteLoop(), getCurrentItem(), getRealCount()));
        return this;
    }

    /**
     * 画廊效果：左右露出相邻页
     *
     * @param itemWidth  相邻页露出的宽度（dp）
     * @param pageMargin 页间距（dp）
     * @param scale      相邻页的缩放比例，1 为不缩放
     */
    public Banner setBannerGalleryEffect(int itemWidth, int pageMargin, final float scale) {
        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (pageMargin * density);
        int padding = (int) (itemWidth * density) + margin;
        View child = mViewPager2.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setClipToPadding(false);
        }
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(margin));
        if (scale < 1f) {
            transformer.addTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    float factor = scale + (1 - scale) * (1 - Math.min(1f, Math.abs(position)));
                    page.setScaleY(factor);
                }
            });
        }
        mViewPager2.setPageTransformer(transformer);
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsAutoLoop) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stop();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                start();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdapter != null) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
