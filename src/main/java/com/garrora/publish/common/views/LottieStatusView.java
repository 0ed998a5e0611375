/*
 * Shows a status area inside this ConstraintLayout in one of two ways: an animation with caller
 * text, optionally limited to one play, or a timed feedback sequence that changes its text at 3000
 * ms and hides itself at 4000 ms. Every show call inflates the same layout into this view on first
 * use, finds the children again and drops any pending timed steps. Only showLottie creates the
 * Handler for those steps, so it belongs to the Looper of the thread that makes the first such
 * call.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

public class LottieStatusView extends ConstraintLayout {

    private final String TAG = getClass().getSimpleName();

    /**
     * Result of inflating with this view as root, which is this view itself; null until the first
     * show call.
     */
    private View mLottie;

    private LottieAnimationView lottieArea;

    private TextView lottieTv;

    /**
     * Created lazily in showLottie and null before that, which is why cancelPendingPosts checks it
     * first.
     */
    private Handler mHandler;

    private void cancelPendingPosts() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public LottieStatusView(Context context) {
        super(context);
    }

    public LottieStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 修改提示文字,循环播放动画
     */
    public final void showLottieChange(String resource, String title) {
        // Cancels a running showLottie sequence so that its timed hide cannot close this status
        // after it is shown.
        cancelPendingPosts();
        //只在初始化执行一次
        if (mLottie == null) {
            mLottie = View.inflate(getContext(), R.layout.common_view_lottie, LottieStatusView.this);
        }
        lottieTv = mLottie.findViewById(R.id.lottie_tv);
        lottieTv.setTypeface(FontUtils.getTypefaceForDefault());
        lottieTv.setText(title);
        lottieArea = mLottie.findViewById(R.id.lottie_area);
        lottieArea.setAnimation(resource);
        lottieArea.playAnimation();
        //每次都展示。
        mLottie.setVisibility(View.VISIBLE);
    }




    /**
     * 修改提示文字 动画只播放一次
     */
    public final void showLottieChangeForOnce(String resource, String title) {
        cancelPendingPosts();
        //只在初始化执行一次
        if (mLottie == null) {
            mLottie = View.inflate(getContext(), R.layout.common_view_lottie, LottieStatusView.this);
        }
        lottieTv = mLottie.findViewById(R.id.lottie_tv);
        lottieTv.setTypeface(FontUtils.getTypefaceForDefault());
        lottieTv.setText(title);
        lottieArea = mLottie.findViewById(R.id.lottie_area);
        lottieArea.setAnimation(resource);
        lottieArea.playAnimation();
        // Limits the animation just started to a single play instead of repeating.
        lottieArea.setRepeatCount(0);
        //每次都展示。
        mLottie.setVisibility(View.VISIBLE);
    }


    /**
     * 停止动画
     */
    public void closeLottieChange() {
        if (mLottie!=null){
            // lottieArea is non-null here because every show call assigns it right after
            // inflating; cancelAnimation stops the Lottie playback itself.
            lottieArea.cancelAnimation();
            mLottie.clearAnimation();
            mLottie.setVisibility(View.GONE);
        }
    }


    /**
     * 展示滑动动画
     */
    public final void showLottie() {
        cancelPendingPosts();
        //只在初始化执行一次
        if (mLottie == null) {
            mLottie = View.inflate(getContext(), R.layout.common_view_lottie, LottieStatusView.this);
        }
        lottieTv = mLottie.findViewById(R.id.lottie_tv);
        lottieTv.setTypeface(FontUtils.getTypefaceForDefault());
        lottieTv.setText(getResources().getString(R.string.common_lottie_feedback));
        lottieArea = mLottie.findViewById(R.id.lottie_area);
        //每次都展示。
        mLottie.setVisibility(View.VISIBLE);
        if (mHandler == null) {
            // A no-arg Handler binds to the calling thread's Looper, so the first showLottie call
            // must come from a thread that has one, normally the UI thread.
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieArea.setAnimation("together.json");
                lottieArea.playAnimation();
            }
        }, 0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieTv.setText(getResources().getString(R.string.common_lottie_submit_success));
            }
        }, 3000);

        // Pending posts are cancelled by the next show call.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the whole view, because mLottie is this view.
                mLottie.setVisibility(View.GONE);
                lottieArea.clearAnimation();
            }
        }, 4000);
    }
}
