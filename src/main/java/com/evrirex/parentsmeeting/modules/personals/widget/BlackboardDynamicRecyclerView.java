/*
 * Scrolls the list downward on its own in small steps after it is started. startScrollTask posts a
 * runnable to the view's message queue with a three-second delay. Each run scrolls 26 dp and posts
 * itself again one second later while more content lies below. stopScrollTask clears the flag and
 * removes any pending run, so calling start again restarts the delay instead of running two loops.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

import java.lang.ref.WeakReference;

public class BlackboardDynamicRecyclerView extends RecyclerView {
    /**
     * Set by startScrollTask and cleared by stopScrollTask. It decides whether a restart must
     * first cancel the pending run.
     */
    private boolean isScrolling = false;
    private AutoScrollTask autoScrollTask = new AutoScrollTask(BlackboardDynamicRecyclerView.this);

    public BlackboardDynamicRecyclerView(Context context) {
        this(context, null);
    }

    public BlackboardDynamicRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlackboardDynamicRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startScrollTask() {
        if (isScrolling) {
            stopScrollTask();
        }
        isScrolling = true;
        postDelayed(autoScrollTask, 3 * 1000);
    }

    public void stopScrollTask() {
        isScrolling = false;
        removeCallbacks(autoScrollTask);
    }

    class AutoScrollTask implements Runnable {

        private final WeakReference<BlackboardDynamicRecyclerView> mReference;

        public AutoScrollTask(BlackboardDynamicRecyclerView dynamicWallPaperView) {
            mReference = new WeakReference<>(dynamicWallPaperView);
        }

        @Override
        public void run() {
            mReference.get().smoothScrollBy(0, XesDensityUtils.dp2px(26));
            // canScrollVertically(1) turns false at the bottom, so the loop ends there and only
            // startScrollTask begins it again.
            if (canScrollVertically(1)) {
                postDelayed(autoScrollTask, 1 * 1000);
            }
        }
    }
}
