package com.evrirex.lib.imageprocessor.imageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.lib.imageprocessor.imageslider.indicators.PagerIndicator;
import com.evrirex.lib.imageprocessor.imageslider.slidertypes.TeacherHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：ViewPager 翻页显示各页，可自动轮播（触摸时暂停），底部有页码圆点。
 */
public class SliderLayout extends FrameLayout {

    /** 翻页动画 */
    public enum Transformer {
        Default
    }

    /** 自动翻页间隔（毫秒） */
    private static final long CYCLE_DURATION = 4000;

    private final ViewPager mViewPager;
    private final PagerIndicator mIndicator;
    private final SliderAdapter mAdapter = new SliderAdapter();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoCycle;

    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (mAutoCycle && count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, CYCLE_DURATION);
            }
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new PagerIndicator(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(mIndicator, params);
        mIndicator.setViewPager(mViewPager);
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        mIndicator.setIndicatorVisibility(visibility);
    }

    public void setPresetTransformer(Transformer transformer) {
        // Default is the ViewPager's own plain slide.
        mViewPager.setPageTransformer(false, null);
    }

    public void addSlider(TeacherHeadView slider) {
        mAdapter.mSliders.add(slider);
        sliderNotifyDataChanged();
    }

    /** 只加入，不刷新；加完后调 sliderNotifyDataChanged 一次刷新 */
    public void addSliderNoNotify(TeacherHeadView slider) {
        mAdapter.mSliders.add(slider);
    }

    public void sliderNotifyDataChanged() {
        mAdapter.notifyDataSetChanged();
        mIndicator.redraw();
    }

    public void removeAllSliders() {
        mAdapter.mSliders.clear();
        sliderNotifyDataChanged();
    }

    public void startAutoCycle() {
        mHandler.removeCallbacks(mCycleRunnable);
        mAutoCycle = true;
        mHandler.postDelayed(mCycleRunnable, CYCLE_DURATION);
    }

    public void stopAutoCycle() {
        mAutoCycle = false;
        mHandler.removeCallbacks(mCycleRunnable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touching pauses cycling; lifting the finger resumes it.
        if (mAutoCycle) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mCycleRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mCycleRunnable);
                mHandler.postDelayed(mCycleRunnable, CYCLE_DURATION);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lifting the finger resumes cycling even when a child kept the gesture.
        if (mAutoCycle) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mCycleRunnable);
                mHandler.postDelayed(mCycleRunnable, CYCLE_DURATION);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoCycle) {
            mHandler.removeCallbacks(mCycleRunnable);
            mHandler.postDelayed(mCycleRunnable, CYCLE_DURATION);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mCycleRunnable);
    }

    private static class SliderAdapter extends PagerAdapter {
        final List<TeacherHeadView> mSliders = new ArrayList<>();

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after every change of the slide list.
            return POSITION_NONE;
        }
    }
}
