/*
 * Draws a bar under a ViewPager2 that follows scrolling: the width of flIndicator is split into
 * one equal slot per adapter page, and viewIndicator is sized to one slot and shifted by its start
 * margin. setViewPager must be called before handleIndicator runs, because handleIndicator reads
 * the pager's adapter. setCount only hides the bar for one page or fewer; the slot count always
 * comes from the adapter.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.evrirex.parentsmeeting.modules.livebasics.R;

/**
 * 自定义的viewPager2的一个指示符view
 */
public class LiveViewPagerIndicator extends FrameLayout {

    private View flIndicator;

    private ViewPager2 viewPager;

    private View viewIndicator;

    public LiveViewPagerIndicator(Context context) {
        super(context);
        init();
    }

    public LiveViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_live_view_pager_indicator, this);
        flIndicator = view.findViewById(R.id.flIndicator);
        viewIndicator = view.findViewById(R.id.viewIndicator);
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        // Every scroll frame, including partial offsets, moves the bar, so it slides smoothly
        // between pages.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                handleIndicator(position, positionOffset);

            }
        });
    }

    /**
     * 移动指示器
     *
     * @param position
     */
    public void handleIndicator(final int position, final float offset) {
        // Posting to flIndicator delays the work until it has been laid out, so getWidth returns
        // its measured width rather than 0.
        flIndicator.post(new Runnable() {
            @Override
            public void run() {
                int width = flIndicator.getWidth();
                int count = viewPager.getAdapter().getItemCount();
                // An empty adapter leaves the bar unchanged and avoids dividing by zero below.
                if (count == 0) {
                    return;
                }
                // Integer division: a width of 300 with 3 pages gives slots of 100, and position 1
                // at offset 0.5 gives a start margin of 150.
                int everyWidth = width / count;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewIndicator.getLayoutParams();
                lp.width = everyWidth;
                lp.setMarginStart((int) (position * everyWidth + offset * everyWidth));
                viewIndicator.setLayoutParams(lp);
            }
        });
    }

    /**
     * 设置页数，页数大于1时才显示指示器
     *
     * @param count
     */
    public void setCount(int count) {
        // For example, a count of 0 or 1 hides the bar, and 2 or more shows it.
        if (count <= 1) {
            flIndicator.setVisibility(GONE);
        } else {
            flIndicator.setVisibility(VISIBLE);
        }
    }


}
