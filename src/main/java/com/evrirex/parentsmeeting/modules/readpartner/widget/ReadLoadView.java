/*
 * A full-size overlay that shows one of three states for the reading-partner screen: a spinning
 * loading view, an error message with a retry button, or nothing. Each constructor inflates the
 * layout into this view once and caches the three child views. showLoadingView and showErrorView
 * each make the overlay visible and then choose which children show, and hideView stops the
 * spinner and removes the overlay from layout. Taps on the retry button go to whatever
 * RetryCallBack was last passed to setRetryCallBack.
 */
package com.evrirex.parentsmeeting.modules.readpartner.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.readpartner.R;
import com.evrirex.ui.dataload.XesCommonLoadingView;

/**
 * desc: 读伴加载状态控制View
 */
@Deprecated
public class ReadLoadView extends ConstraintLayout {

    private Context mContext;
    private XesCommonLoadingView loadingView;
    private TextView tvMsg;
    private TextView tvRetry;
    private RetryCallBack retryCallBack;

    public ReadLoadView(Context context) {
        super(context);
        initView(context);
    }

    public ReadLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReadLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ReadLoadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Shared by every constructor. The layout is inflated with this view as parent, so its
     * children attach directly here and the findViewById lookups below can only succeed after the
     * inflate.
     */
    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_read_loading_view, this);
        mContext = context;
        loadingView = findViewById(R.id.xes_comm_load_view);
        tvMsg = findViewById(R.id.tv_error_msg);
        tvRetry = findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // A tap before any callback is set, or after it is set to null, does nothing.
                if (retryCallBack != null) {
                    retryCallBack.retry();
                }
            }
        });
        // swallow clicks so they don't reach views underneath
        setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
            }
        });
    }

    public void hideView() {
        // The spinner is stopped before the overlay is set to GONE, so it is not left animating
        // while hidden.
        loadingView.stopLoadingView();
        setVisibility(GONE);
    }

    public void showErrorView(String tips) {
        setVisibility(VISIBLE);
        // A null or empty tips keeps whatever text the message view already holds, either the
        // layout's text or the last message shown.
        if (!TextUtils.isEmpty(tips)) {
            tvMsg.setText(tips);
        }
        tvMsg.setVisibility(VISIBLE);
        tvRetry.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    public void showLoadingView() {
        // The overlay is made visible before its children are toggled, so the loading state also
        // shows after a hideView call.
        setVisibility(VISIBLE);
        tvMsg.setVisibility(GONE);
        tvRetry.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        loadingView.startLoadingView();
    }

    public void setRetryCallBack(RetryCallBack retryCallBack) {
        this.retryCallBack = retryCallBack;
    }

    public interface RetryCallBack {
        void retry();
    }
}
