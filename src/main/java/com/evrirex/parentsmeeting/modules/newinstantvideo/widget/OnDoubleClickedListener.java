/*
 * Tells single clicks from double clicks by counting taps within a delay window that opens at the
 * first tap, 500 ms unless the constructor is given another value. When the window ends it reports
 * the count, and subclasses override onSingleClick and onDoubleClick.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public class OnDoubleClickedListener implements View.OnClickListener {

    private int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;
    private int count;
    private Handler handler;
    private Context context;

    public OnDoubleClickedListener() {
        handler = new Handler();
    }

    public OnDoubleClickedListener(int delay) {
        MIN_CLICK_DELAY_TIME = delay;
        handler = new Handler();
    }

    public void onSingleClick(View v) {
    }

    public void onDoubleClick(View v) {
    }

    @Deprecated
    @Override
    public void onClick(final View v) {
        count++;
        // Every tap posts a check, but the first check runs one delay after the first tap and
        // reads the final count. A count of 1 calls onSingleClick, 2 calls onDoubleClick, and 3 or
        // more calls neither. It then drops the later taps' checks and resets the count.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (count == 1) {
                    onSingleClick(v);
                }
                if (count == 2) {
                    onDoubleClick(v);
                }
                handler.removeCallbacksAndMessages(null);
                count = 0;
            }
        }, MIN_CLICK_DELAY_TIME);
    }
}
