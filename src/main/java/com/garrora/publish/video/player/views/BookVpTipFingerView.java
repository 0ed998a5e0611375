/*
 * A loading overlay inflated from video_vp_view_finger with a caption and a network speed text.
 * The caption starts with a default loading message that setLoadingText replaces. setNetSpeed
 * updates the speed text, and setOnlyLoading removes the loading_layout group from layout.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.R;

public class BookVpTipFingerView extends RelativeLayout {
    private static final String TAG = "BookVpTipFingerView";

    private TextView mLoadPercentView;
    private TextView mSpeedTextView;

    public BookVpTipFingerView(Context context) {
        super(context);
        init();
    }

    public BookVpTipFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpTipFingerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getContext().getResources();
        View view = inflater.inflate(R.layout.video_vp_view_finger, this);
        mLoadPercentView = view.findViewById(R.id.loading_tip);
        mLoadPercentView.setText("视频加载中");
        // The speed text is read from the layout with no default text set here.
        mSpeedTextView = view.findViewById(R.id.net_speed);
    }


    public void setLoadingText(CharSequence text) {
        BookLogger.i(TAG, "清晰度切换--setLoadingText--text== " + text);
        // Unlike setNetSpeed there is no null check, so the layout must contain loading_tip.
        mLoadPercentView.setText(text);
    }

    public void setNetSpeed(String text) {
        BookLogger.i(TAG, "清晰度切换--setNetSpeed--text== " + text);
        // Only changes the text; visibility stays whatever the layout declares, unlike the loading
        // view's version.
        if (mSpeedTextView != null) {
            mSpeedTextView.setText(text);
        }
    }

    public void setOnlyLoading() {
        // GONE also frees the space, so the remaining views reflow.
        findViewById(R.id.loading_layout).setVisibility(View.GONE);
    }


}
