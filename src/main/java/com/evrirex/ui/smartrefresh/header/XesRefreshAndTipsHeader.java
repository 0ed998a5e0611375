/*
 * A refresh header built around a supplied view that holds a Lottie loading animation and a tip
 * text. Only the view-taking constructor looks up those two child views and shows the tip. As the
 * user drags, onMoving grows the animation from half to full size between offset 30 and dis,
 * starts it beyond dis, and rewinds and stops it once the header is released below 30.
 * onStateChanged does not call super, so none of the parent's per-state handling runs.
 */
package com.evrirex.ui.smartrefresh.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.ui.component.R;
import com.evrirex.ui.smartrefresh.api.RefreshKernel;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.constant.RefreshState;

public class XesRefreshAndTipsHeader extends XesRefreshHeader {

    LottieAnimationView lottieAnimationView;
    View mView;
    private String text;
    private TextView tvText;
    /**
     * Full animation size in pixels, converted from dp; it is reached at offset dis.
     */
    private float width = XesDensityUtils.dp2px(45);
    private float height = XesDensityUtils.dp2px(30);
    /**
     * Offset where growth ends and playback starts.
     */
    private float dis = 160;
    public XesRefreshAndTipsHeader(View view,String text) {
        super(view);
        this.mView = view;
        this.text = text;
        lottieAnimationView = view.findViewById(R.id.lottieLoading);
        tvText = mView.findViewById(R.id.loadingText);
        tvText.setText(text);
        tvText.setVisibility(View.VISIBLE);
    }

    /**
     * Does not look up the animation or text views, so both stay unset on this path.
     */
    protected XesRefreshAndTipsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Every case is empty, so state changes have no visible effect here.
        switch (newState) {
            case None:
                break;
            case Loading:
                break;
            case Refreshing:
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
        // While dragging, an offset of exactly 30 matches no branch, and the size keeps its last
        // value.
        if (offset > 30 && offset <= dis && isDragging) {
            setLayoutWidth(offset);
        } else if (offset > dis && isDragging) {
            startAnim();
        } else if (offset < 30 && !isDragging) {
            stopAnim();
        }
    }

    private void stopAnim() {
        // Rewinds to the first frame before cancelling, so the animation restarts from the
        // beginning.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.setProgress(0);
            lottieAnimationView.cancelAnimation();
        }
    }

    private void startAnim() {
        // onMoving fires on each move event, so this check keeps playback from restarting on every
        // call.
        if (lottieAnimationView.isAnimating()) {
            return;
        }
        lottieAnimationView.playAnimation();
    }

    // Scales the loading animation from half size up to full size as the pull distance grows
    private void setLayoutWidth(int offset) {
        if (lottieAnimationView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lottieAnimationView.getLayoutParams();
        // dis is a float, so this is float division. For offset 80: 80/160*0.5 = 0.25, giving 0.75
        // of the full width and height. Offset 160 gives full size.
        float scale = offset / dis * 0.5f;
        layoutParams.width = (int) (width * (0.5f + scale));
        layoutParams.height = (int) (height * (0.5f + scale));
        lottieAnimationView.setLayoutParams(layoutParams);
    }

    public void setTip(String text){
         // Null or empty text hides the tip with INVISIBLE, so its space is kept.
         if(TextUtils.isEmpty(text)){
             tvText.setVisibility(View.INVISIBLE);
         }else{
             tvText.setText(text);
             tvText.setVisibility(View.VISIBLE);
         }
    }
}
