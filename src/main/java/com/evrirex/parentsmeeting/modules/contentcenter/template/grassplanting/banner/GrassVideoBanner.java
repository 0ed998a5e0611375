/*
 * A Banner whose page callback turns ViewPager2's raw adapter positions into real data positions
 * before passing them on to the Banner's page listener and to its indicator. In infinite-loop
 * mode, once scrolling settles, it also moves the pager off an edge page without animation.
 * getPageChangeCallback supplies this callback, and all the callback's state lives in that inner
 * instance.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.evrirex.ui.widget.banner.Banner;
import com.evrirex.ui.widget.banner.util.BannerUtils;

public class GrassVideoBanner extends Banner {
    public GrassVideoBanner(@NonNull Context context) {
        super(context);
    }

    public GrassVideoBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GrassVideoBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the subclass callback below instead of whatever the Banner would return.
     */
    @Override
    protected ViewPager2.OnPageChangeCallback getPageChangeCallback() {
        return new VideoBannerOnPageChangeCallback();
    }

    class VideoBannerOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        private int state;
        private boolean isScrolled;
        /**
         * Raw adapter position from the last onPageSelected. It stays -1 until the first
         * selection, so the idle jump is skipped before then.
         */
        private int mTempPosition = -1;

        public VideoBannerOnPageChangeCallback() {
            this.state = ViewPager2.SCROLL_STATE_IDLE;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The raw position is mapped to the real data index before anything is forwarded.
            position = BannerUtils.getRealPosition(isInfiniteLoop(), position, getRealCount());
            if (mOnPageChangeListener != null) {
                // Scroll progress is forwarded only when the mapped position equals
                // getCurrentItem() - 1. Any other position is dropped for both the listener and
                // the indicator.
                if (position == (getCurrentItem() - 1)) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
            if (getIndicator() != null) {
                if (position == (getCurrentItem() - 1)) {
                    getIndicator().onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            mTempPosition = position;
            position = BannerUtils.getRealPosition(isInfiniteLoop(), position, getRealCount());
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }

            if (getIndicator() != null) {
                getIndicator().onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.state = state;

            if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                isScrolled = true;
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                isScrolled = false;
                // When scrolling settles in loop mode, an edge page is replaced without animation
                // by an inner position. For example, with getRealCount() of 3 and getItemCount()
                // of 5, landing on 0 jumps to 3 and landing on 4 jumps to 1.
                if (mTempPosition != -1 && mIsInfiniteLoop) {
                    if (mTempPosition == 0) {
                        setCurrentItem(getRealCount(), false);
                    } else if (mTempPosition == getItemCount() - 1) {
                        setCurrentItem(1, false);
                    }
                }
            }

            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }

            if (getIndicator() != null) {
                getIndicator().onPageScrollStateChanged(state);
            }
        }
    }
}
