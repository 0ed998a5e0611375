/*
 * A pull-to-refresh header that inflates a layout holding a prompt text, an animated arrow image
 * and a spacer image, then centers it in itself. The refresh layout drives it through two
 * callbacks. onMoving turns the pull percent into a falling value and switches between the pull
 * prompt and empty text when that value crosses bands in a given direction. onStateChanged sets
 * the text for each refresh state. The arrow helpers swap arrow and spacer visibility and start or
 * stop the arrow's frame animation, returning early when already in the target state.
 */
package com.evrirex.ui.smartrefresh.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.ui.component.R;
import com.evrirex.ui.smartrefresh.api.RefreshHeader;
import com.evrirex.ui.smartrefresh.api.RefreshKernel;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.constant.RefreshState;
import com.evrirex.ui.smartrefresh.constant.SpinnerStyle;

public class HomeRefreshHeader extends RelativeLayout implements RefreshHeader {

    /**
     * Picks which pair of threshold bands onMoving uses; setIsShowTip changes it.
     */
    private boolean isShowTwoFlowTip = true;
    private AnimationDrawable arrowAnim;
    private TextView mRefreshText;
    private ImageView mRefreshArrow;
    /**
     * Last value computed in onMoving, compared with the new one to tell whether the user is
     * pulling further or easing back; 1 means no pull.
     */
    private float mAlpha = 1;
    private ImageView ivSpace;

    public HomeRefreshHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public HomeRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public HomeRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        View view = View.inflate(context, R.layout.view_smart_refresh_header, null);
        mRefreshText = (TextView) view.findViewById(R.id.tv_home_top_refresh_text);
        mRefreshArrow = (ImageView) view.findViewById(R.id.tv_home_top_refresh_arrow);
        ivSpace = (ImageView) view.findViewById(R.id.iv_home_top_refresh_space);
        // The arrow's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        arrowAnim = (AnimationDrawable) mRefreshArrow.getBackground();
        addView(view, params);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Percent is capped at 1, so a non-negative percent gives a value from 1 down to 0; for
        // example, percent 0.65 gives 0.35.
        float newAlpha = 1 - Math.min(percent, 1f);

        if (isShowTwoFlowTip) {
            // Pulling further into 0.3–0.4 (percent 0.6–0.7) shows the prompt, and easing back
            // into 0.5–0.6 (percent 0.4–0.5) clears it. The gap between the bands keeps the text
            // from flipping on small jitters.
            if (mAlpha > newAlpha && newAlpha < 0.4 && newAlpha > 0.3) {
                showPullDownToRefreshText();
            } else if (mAlpha < newAlpha && newAlpha < 0.6 && newAlpha > 0.5) {
                showDefaultRefreshText();
            }
        } else {
            // With the tip off, both bands move earlier: the prompt shows at percent 0.4–0.5 and
            // clears at percent 0.2–0.3.
            if (mAlpha > newAlpha && newAlpha < 0.6 && newAlpha > 0.5) {
                showPullDownToRefreshText();
            } else if (mAlpha < newAlpha && newAlpha < 0.8 && newAlpha > 0.7) {
                showDefaultRefreshText();
            }
        }
        // Must be stored after the checks so the next call compares against this move.
        mAlpha = newAlpha;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 50;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // Nothing happens here, so during the pull the text is left to onMoving's thresholds.
            case PullDownToRefresh:
                break;
            case ReleaseToRefresh:
                mRefreshText.setText("释放刷新 继续下拉有惊喜");
                showArrow();
                break;
            case Refreshing:
                mRefreshText.setText("刷新中...");
                hideArrow();
                break;
            case ReleaseToTwoLevel:
                mRefreshText.setText("打开惊喜");
                showArrow();
                break;
            // Every other state resets to empty text and hides the arrow.
            default:
                showDefaultRefreshText();
                break;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    public void showPullDownToRefreshText() {
        // Cancels any running view animation on the text before replacing its content.
        mRefreshText.clearAnimation();
        mRefreshText.setText("下拉刷新 继续下拉有惊喜");
        showArrow();
    }

    public void showDefaultRefreshText() {
        mRefreshText.clearAnimation();
        mRefreshText.setText("");
        hideArrow();
    }

    private void showArrow() {
        // Guard so repeated calls don't restart the arrow animation.
        if (mRefreshArrow.getVisibility() == View.VISIBLE) {
            return;
        }
        mRefreshArrow.setVisibility(View.VISIBLE);
        // The spacer is removed while the arrow shows. hideArrow makes it INVISIBLE, so it still
        // takes layout space.
        ivSpace.setVisibility(View.GONE);
        openAnim(true);
    }

    public void setIsShowTip(boolean isShowTip) {
        isShowTwoFlowTip = isShowTip;
    }

    private void hideArrow() {
        if (mRefreshArrow.getVisibility() == View.GONE) {
            return;
        }
        mRefreshArrow.setVisibility(View.GONE);
        ivSpace.setVisibility(View.INVISIBLE);
        openAnim(false);
    }

    private void openAnim(boolean isStart) {
        // Fetches the drawable again if it was null at construction.
        if (arrowAnim == null && mRefreshArrow != null) {
            arrowAnim = (AnimationDrawable) mRefreshArrow.getBackground();
        }
        if (arrowAnim == null) {
            return;
        }
        if (isStart) {
            arrowAnim.start();
        } else {
            arrowAnim.stop();
        }
    }
}
