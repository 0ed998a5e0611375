package com.evrirex.ui.smartrefresh.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.ui.smartrefresh.api.RefreshKernel;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.constant.RefreshState;
import com.evrirex.ui.smartrefresh.constant.SpinnerStyle;

/**
 * 头部/尾部的公共基类。可以直接作为布局，也可以包装一个已有的View（此时 getView 返回被包装的View）
 */
public abstract class InternalAbstract extends RelativeLayout {

    protected View mWrappedView;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected RefreshKernel mKernel;

    protected InternalAbstract(View wrapped) {
        super(wrapped.getContext(), null, 0);
        this.mWrappedView = wrapped;
    }

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getView() {
        return mWrappedView == null ? this : mWrappedView;
    }

    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    public void setPrimaryColors(int... colors) {
        if (colors != null && colors.length > 0) {
            getView().setBackgroundColor(colors[0]);
        }
    }

    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        this.mKernel = kernel;
    }

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /**
     * @return 完成后停留的毫秒数，默认不停留
     */
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    public boolean isSupportHorizontalDrag() {
        return false;
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
