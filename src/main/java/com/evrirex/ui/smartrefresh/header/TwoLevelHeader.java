package com.evrirex.ui.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.ui.smartrefresh.api.OnTwoLevelListener;
import com.evrirex.ui.smartrefresh.api.RefreshHeader;
import com.evrirex.ui.smartrefresh.api.RefreshKernel;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.constant.RefreshState;
import com.evrirex.ui.smartrefresh.internal.InternalAbstract;

/**
 * 二楼头部：拖过 floorRate 倍头部高度后松手打开二楼（撑满整个刷新布局），
 * 否则按普通下拉刷新处理。布局里的 RefreshHeader 子View作为普通刷新头，回调转交给它
 */
public class TwoLevelHeader extends InternalAbstract implements RefreshHeader {

    protected float mFloorRate = 1.9f;
    protected int mFloorDuration = 1000;
    protected boolean mEnableTwoLevel = true;
    protected RefreshHeader mRefreshHeader;
    protected OnTwoLevelListener mTwoLevelListener;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
                break;
            }
        }
    }

    public TwoLevelHeader setFloorDuration(int floorDuration) {
        this.mFloorDuration = floorDuration;
        return this;
    }

    public int getFloorDuration() {
        return mFloorDuration;
    }

    public float getFloorRate() {
        return mFloorRate;
    }

    public boolean isEnableTwoLevel() {
        return mEnableTwoLevel;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        this.mTwoLevelListener = listener;
        return this;
    }

    /**
     * 关闭二楼
     */
    public TwoLevelHeader finishTwoLevel() {
        if (mKernel != null) {
            mKernel.setState(RefreshState.TwoLevelFinish);
        }
        return this;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        super.onInitialized(kernel, height, maxDragHeight);
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return mRefreshHeader != null ? mRefreshHeader.onFinish(refreshLayout, success) : 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(refreshLayout, oldState, newState);
        }
        if (newState == RefreshState.TwoLevelReleased && mKernel != null) {
            if (mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(refreshLayout)) {
                // 二楼打开：头部撑满整个刷新布局
                mKernel.animSpinner(refreshLayout.getLayout().getHeight());
                mKernel.setState(RefreshState.TwoLevel);
            } else {
                mKernel.setState(RefreshState.TwoLevelFinish);
            }
        }
    }
}
