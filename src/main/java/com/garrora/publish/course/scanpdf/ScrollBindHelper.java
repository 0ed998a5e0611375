/*
 * Links an ObservableScrollView and a VerticalSeekBar both ways: scrolling moves the seek bar, and
 * a user drag scrolls the view. The seek bar's maximum is recomputed from the content and viewport
 * heights on every update, so content whose height changes stays mapped. Nothing fires until bind
 * registers this helper as both listeners.
 */
package com.garrora.publish.course.scanpdf;

import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.garrora.publish.course.widget.ObservableScrollView;
import com.garrora.publish.course.widget.VerticalSeekBar;
import com.garrora.publish.framework.logger.BookLogger;

public class ScrollBindHelper implements SeekBar.OnSeekBarChangeListener, ObservableScrollView.ScrollViewListener {

    private static final String TAG = "ScrollBindHelper";
    private final ObservableScrollView scrollView;
    private final VerticalSeekBar seekBar;
    private final View scrollContent;
    private boolean isUserSeeking;
    private Handler handler;


    public ScrollBindHelper(VerticalSeekBar seekbar, ObservableScrollView scrollView) {
        this.seekBar = seekbar;
        this.scrollView = scrollView;
        // The first child is captured here, so the scroll view must already hold its content when
        // this runs.
        this.scrollContent = scrollView.getChildAt(0);
    }

    /**
     * Sets the maximum to the scrollable distance and returns the current scroll offset, e.g.
     * content 2400 in an 800 viewport gives a maximum of 1600.
     */
    private int getContentRange() {
        seekBar.setMax(scrollContent.getHeight() - scrollView.getHeight());
        return scrollView.getScrollY();
    }



    /**
     * Registers this helper on the seek bar and scroll view given here, then returns it for
     * chaining; the callbacks themselves act on the views given to the constructor.
     */
    public ScrollBindHelper bind(VerticalSeekBar seekbar, ObservableScrollView scrollView){

        seekbar.setOnSeekBarChangeListener(this);
        scrollView.setScrollViewListener(this);

        return this;
    }


    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

        // Only a user drag scrolls the view, which avoids a loop with onScrollChanged.
        if (isUserSeeking)
        {
            // The maximum is refreshed first because the content height may have changed since the
            // last update.
            getContentRange();

            scrollView.scrollTo(0,progress);

            BookLogger.d(TAG, "progress = " + progress);

        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        isUserSeeking = true;
        seekbar.getThumb().setAlpha(255);
        if (handler != null) {
            // Cancels a pending fade so the thumb stays opaque while dragging.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekbar) {
        BookLogger.d(TAG,"onStopTrackingTouch");

        if (handler == null) {
            handler = new Handler();
        }

        // Fades the thumb to alpha 51 two seconds after the drag ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekbar.getThumb().setAlpha(51);
            }
        }, 2000);

        isUserSeeking = false;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // While dragging, scrolling comes from the seek bar, so writing progress back is skipped.
        if (isUserSeeking){
            return;
        }

        int contentRange = getContentRange();

        // Progress equals the scroll offset in pixels, within the maximum just set.
        seekBar.setProgress(contentRange);
    }
}
