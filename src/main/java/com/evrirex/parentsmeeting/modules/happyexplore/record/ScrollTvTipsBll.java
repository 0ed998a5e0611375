package com.evrirex.parentsmeeting.modules.happyexplore.record;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evrirex.parentsmeeting.modules.happyexplore.widget.ExploreScrollView;

/**
 * 录制页提示文字的自动滚动（提词器）：滚动中每 {@link #TICK_MS} 毫秒把提示区下移 PX_LEN 像素，
 * 到底或用户手动拖动时停下（状态回到 0，松手后由页面再开）。手动拖动后的位置经 setDistance 记下，从那里接着滚。
 */
public class ScrollTvTipsBll {
    private static final long TICK_MS = 30;

    private final XesVideoRecordActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int PX_LEN = 3;
    private int distance;
    /** 0 停止，1 滚动中 */
    private int scrollStatus;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            ExploreScrollView scrollView = activity.scrollView;
            if (scrollStatus == 0 || scrollView == null) {
                return;
            }
            if (scrollView.getScrollType() == ExploreScrollView.SCROLL_BY_HANDLE) {
                stopScroll();
                return;
            }
            View child = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0) : null;
            int maxScroll = child == null ? 0 : Math.max(0, child.getHeight() - scrollView.getHeight());
            distance = Math.min(distance + PX_LEN, maxScroll);
            scrollView.scrollTo(0, distance);
            if (distance >= maxScroll) {
                stopScroll();
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public ScrollTvTipsBll(XesVideoRecordActivity activity) {
        this.activity = activity;
    }

    /** 每次滚动的像素数（速度档） */
    public void setPX_LEN(int pxLen) {
        PX_LEN = pxLen;
    }

    /** 手动滚到的位置 */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getScrollStatus() {
        return scrollStatus;
    }

    public void startScroll() {
        if (scrollStatus == 1) {
            return;
        }
        scrollStatus = 1;
        handler.postDelayed(tick, TICK_MS);
    }

    public void stopScroll() {
        scrollStatus = 0;
        handler.removeCallbacks(tick);
    }
}
