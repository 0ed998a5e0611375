package com.evrirex.parentsmeeting.modules.personals.widget.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.smartrefresh.api.RefreshHeader;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.constant.RefreshState;
import com.evrirex.ui.smartrefresh.internal.InternalAbstract;

/**
 * 私信页下拉加载更早消息时的头部：只有一个转圈，拉动和加载时显示，结束后隐藏
 */
public class ImLoadingHeader extends InternalAbstract implements RefreshHeader {

    private final ProgressBar progressBar;

    public ImLoadingHeader(Context context) {
        this(context, null, 0);
    }

    public ImLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        int size = XesDensityUtils.dp2px(20);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        addView(progressBar, params);
        setMinimumHeight(XesDensityUtils.dp2px(50));
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        progressBar.setVisibility(newState == RefreshState.None ? View.GONE : View.VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(View.GONE);
        return super.onFinish(refreshLayout, success);
    }
}
