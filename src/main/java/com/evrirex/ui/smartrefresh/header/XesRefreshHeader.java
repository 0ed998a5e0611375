/*
 * Turns a wrapper view into a pull-down header that grows a Lottie loading view as the user drags
 * and plays it past a threshold. The wrapper must contain the view with id lottieLoading, and the
 * refresh layout reports each drag step to onMoving, which scales, starts or stops the view by
 * offset and drag flag.
 */
package com.evrirex.ui.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.component.R;
import com.evrirex.ui.smartrefresh.api.RefreshHeader;
import com.evrirex.ui.smartrefresh.api.RefreshKernel;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.constant.RefreshState;
import com.evrirex.ui.smartrefresh.internal.InternalAbstract;

/**
 * @Description: 下拉加载头
 */
public class XesRefreshHeader extends InternalAbstract implements RefreshHeader {

    LottieAnimationView lottieAnimationView;
    View mView;
    /**
     * Full size of the Lottie view in pixels, reached at offset dis; below that, setLayoutWidth
     * scales it down toward half.
     */
    private float width = XesDensityUtils.dp2px(45f);
    private float height = XesDensityUtils.dp2px(30f);
    /**
     * Offset in pixels where the view reaches full size and onMoving switches from scaling to
     * playing.
     */
    private float dis = 160f;


    public XesRefreshHeader(View wrapper) {
        super(wrapper);
        this.mView = wrapper;
        lottieAnimationView = wrapper.findViewById(R.id.lottieLoading);
    }

    protected XesRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh://下拉开始刷新
                break;
            case ReleaseToRefresh://释放立即刷新
                break;
            case Refreshing://正在刷新
                break;
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        super.onInitialized(kernel, height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // An offset of exactly 30 matches no branch, and after release any offset of 30 or more
        // changes nothing, so playback keeps running.
        if (offset > 30 && offset <= dis && isDragging) {
            setLayoutWidth(offset);
        } else if (offset > dis && isDragging) {
            startAnim();
        } else if (offset < 30 && isDragging == false) {
            stopAnim();
        }
    }

    private void stopAnim() {
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.setProgress(0.0f);
            lottieAnimationView.cancelAnimation();
        }
    }

    private void startAnim() {
        // Stops repeated onMoving calls past dis from restarting playback.
        if (lottieAnimationView.isAnimating()) {
            return;
        }
        lottieAnimationView.playAnimation();
    }

    private void setLayoutWidth(int offset) {
        if (lottieAnimationView == null) {
            return;
        }
        // The cast requires the Lottie view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lottieAnimationView.getLayoutParams();
        // plus runs from 0 to 0.5 as offset goes from 0 to dis, so for offset 80 plus is 0.25 and
        // the view is 75% size.
        float plus = offset / dis * 0.5f;
        layoutParams.width = (int) (this.width * (0.5f + plus));
        layoutParams.height = (int) (this.height * (0.5f + plus));
        lottieAnimationView.setLayoutParams(layoutParams);
    }
}
