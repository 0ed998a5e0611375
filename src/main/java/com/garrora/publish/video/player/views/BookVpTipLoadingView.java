/*
 * A loading overlay inflated from video_vp_dialog_loading with a caption, a network speed text and
 * a progress bar. The caption starts with a default loading message that setLoadingText replaces.
 * setNetSpeed both fills and shows the speed text, setOnlyLoading removes the loading_layout group
 * from layout, and setRotate switches the bar's indeterminate mode.
 */
package com.garrora.publish.video.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.R;

public class BookVpTipLoadingView extends RelativeLayout {
    private static final String TAG = "BookVpTipLoadingView";

    private TextView mLoadPercentView;
    private TextView mSpeedTextView;
    private ProgressBar mLoadingBar;

    public BookVpTipLoadingView(Context context) {
        super(context);
        init();
    }

    public BookVpTipLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpTipLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getContext().getResources();
        View view = inflater.inflate(R.layout.video_vp_dialog_loading, this);
        mLoadPercentView = view.findViewById(R.id.loading_tip);
        mLoadPercentView.setText("视频加载中");
        mSpeedTextView = view.findViewById(R.id.net_speed);
        // The bar is looked up with no null check, so setRotate needs loading_pbar in the layout.
        mLoadingBar = view.findViewById(R.id.loading_pbar);
    }

    public void setLoadingText(CharSequence text) {
        BookLogger.i(TAG, "清晰度切换--setLoadingText--text== " + text);
        mLoadPercentView.setText(text);
    }

    public void setNetSpeed(String text) {
        BookLogger.i(TAG, "清晰度切换--setNetSpeed--text== " + text);
        if (mSpeedTextView != null) {
            // Showing the text here means any hidden state from the layout is undone on the first
            // speed update.
            mSpeedTextView.setVisibility(View.VISIBLE);
            mSpeedTextView.setText(text);
        }
    }

    public void setOnlyLoading() {
        // GONE removes the group from layout instead of only hiding it.
        findViewById(R.id.loading_layout).setVisibility(View.GONE);
    }


    public void setRotate(boolean isRotate) {
        // Passing true switches the bar into indeterminate mode; false returns it to determinate
        // mode.
        mLoadingBar.setIndeterminate(isRotate);
    }
}
