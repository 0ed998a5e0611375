/*
 * Shows tip text in a text view and cancels any pending hide callback each time a tip is shown.
 * Visibility is set directly by the show methods. The shared hide runnable, when it runs, hides
 * the view and then calls the listener set through setOnHideRunnable. The duration passed to the
 * show methods is stored in normalTipDuration, and clearWelcomeTips reuses it when it replays
 * lastTips.
 */
package com.garrora.ssw.lib.search.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.socks.library.KLog;

public class TakeTipsView extends AppCompatTextView {

    private static final String KEY_WELCOME_TIPS = "key_welcome_tips";

    /**
     * Milliseconds; overwritten by every showNormalTip call, even when the tip text is empty.
     */
    private int normalTipDuration = 3000;

    private String lastTips;

    /**
     * Latch for clearWelcomeTips: once true, later calls return at once, so the replay happens at
     * most once per view instance.
     */
    private boolean hasRotate;
    private boolean hasShow;
    private Runnable onViewHideRunnable;

    /**
     * Hides the view before calling the listener, so the listener sees the view already GONE.
     */
    private final Runnable normalTipDelayRunnable = () -> {
        setVisibility(GONE);
        if (onViewHideRunnable != null) {
            onViewHideRunnable.run();
        }
    };

    public TakeTipsView(Context context) {
        this(context, null);
    }

    public TakeTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showAndDelayHideTip() {
        setVisibility(VISIBLE);
        removeCallbacks(normalTipDelayRunnable);
    }

    /**
     * Cancels any pending hide before updating. An empty or null tip still stores the duration and
     * cancels the hide, but leaves the text and visibility as they were.
     */
    public void showNormalTip(String tips, int duration) {
        normalTipDuration = duration;
        removeCallbacks(normalTipDelayRunnable);
        if (!TextUtils.isEmpty(tips)) {
            setText(tips);
            setVisibility(VISIBLE);
        }
    }

    public void showNormalTip(String tips, int duration, boolean needHide) {
        normalTipDuration = duration;
        removeCallbacks(normalTipDelayRunnable);
        if (!TextUtils.isEmpty(tips)) {
            setText(tips);
            // A true needHide shows the tip and a false one sets it GONE; in both cases the text
            // is still replaced.
            if (needHide) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void clearWelcomeTips() {
        if (hasRotate) {
            return;
        }
        hasRotate = true;
        KLog.d("TtSy", "clearWelcomeTips:" + lastTips);
        // Replays lastTips with the last stored duration; if lastTips is empty, this only cancels
        // the pending hide.
        showNormalTip(lastTips, normalTipDuration);
    }

    public void setOnHideRunnable(final Runnable onHideRunnable) {
        this.onViewHideRunnable = onHideRunnable;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending hide so it cannot fire after the view has left the window.
        removeCallbacks(normalTipDelayRunnable);
    }
}
