package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.pager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * The "Ready? Go!" count shown over the room before a voice test: "Ready?" for a second, "Go!"
 * for a second, then the listener's endReadyGo.
 */
public class ReadygoPager extends LiveBasePager {
    static final long STEP_MILLIS = 1000;
    private TextView tvReadyGo;
    private RTCPagerListener rtcPagerListener;

    public ReadygoPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(0x66000000);
        tvReadyGo = new TextView(mContext);
        tvReadyGo.setTextColor(Color.WHITE);
        tvReadyGo.setTextSize(48);
        root.addView(tvReadyGo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    public void setRtcPagerListener(RTCPagerListener rtcPagerListener) {
        this.rtcPagerListener = rtcPagerListener;
    }

    /** Starts the count (again); a count still running is dropped. */
    public void bindData() {
        mainHandler.removeCallbacksAndMessages(null);
        tvReadyGo.setText("Ready?");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                tvReadyGo.setText("Go!");
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rtcPagerListener != null) {
                            rtcPagerListener.endReadyGo();
                        }
                    }
                }, STEP_MILLIS);
            }
        }, STEP_MILLIS);
    }

}
