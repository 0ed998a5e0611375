/*
 * Shows a footer status inside this ConstraintLayout in three modes: an animation with caller
 * text, grey text alone, or a timed feedback sequence. The first show call inflates a layout into
 * this view, and every later call reuses it, finding the text and animation children again each
 * time. All show calls share one main-thread Handler and first drop its pending posts, so a newer
 * call cancels an older timed sequence. The text colour from before text-only mode is saved so
 * that animation mode can restore it.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

/**
 * 底部加载更多动画
 */

public class LottieFooterView extends ConstraintLayout {


    private final String TAG = getClass().getSimpleName();

    /**
     * Holds what View.inflate returns with this view as root, which is this view itself, so its
     * visibility shows or hides the whole footer; it stays null until the first show call.
     */
    private View mLottie;

    private LottieAnimationView lottieArea;

    private TextView lottieTv;

    /**
     * Bound to the main Looper, so posted steps always run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until showLottieOnlyText first runs; after that it holds the text colours from before
     * the grey was applied and is never replaced.
     */
    private ColorStateList mDefaultTextColors;

    public LottieFooterView(Context context) {
        super(context);
    }

    public LottieFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 修改提示文字
     */
    public final void showLottieChange(String resource, String title) {
        // Drops any pending showLottie steps, so their 4000 ms hide cannot close this footer after
        // it has been shown.
        mHandler.removeCallbacksAndMessages(null);
        //只在初始化执行一次
        if (mLottie == null) {
            // The first show method called decides the layout: this method and showLottieOnlyText
            // inflate the footer layout, showLottie inflates a different one, and nothing inflates
            // again later.
            mLottie = View.inflate(getContext(), R.layout.common_view_footer_lottie, LottieFooterView.this);
        }
        lottieTv = mLottie.findViewById(R.id.lottie_tv);
        lottieTv.setTypeface(FontUtils.getTypefaceForDefault());
        lottieTv.setText(title);
        // Restores the colour saved by showLottieOnlyText, undoing its grey; this is skipped if
        // text-only mode has never run.
        if (mDefaultTextColors != null) {
            lottieTv.setTextColor(mDefaultTextColors);
        }
        lottieArea = mLottie.findViewById(R.id.lottie_area);
        // Needed because showLottieOnlyText hides the animation with GONE.
        lottieArea.setVisibility(View.VISIBLE);
        lottieArea.setAnimation(resource);
        lottieArea.playAnimation();
        //每次都展示。
        mLottie.setVisibility(View.VISIBLE);
    }

    /**
     * 只保留文字
     */
    public final void showLottieOnlyText() {
        mHandler.removeCallbacksAndMessages(null);
        //只在初始化执行一次
        if (mLottie == null) {
            mLottie = View.inflate(getContext(), R.layout.common_view_footer_lottie, LottieFooterView.this);
        }
        lottieTv = mLottie.findViewById(R.id.lottie_tv);
        lottieTv.setTypeface(FontUtils.getTypefaceForDefault());
        lottieTv.setText("没有更多数据啦！");
        // Saved only once, so repeated text-only calls keep the original colour rather than the
        // grey set below.
        if (mDefaultTextColors == null) {
            mDefaultTextColors = lottieTv.getTextColors();
        }
        lottieTv.setTextColor(getResources().getColor(R.color.common_color_979797));
        lottieArea = mLottie.findViewById(R.id.lottie_area);
        lottieArea.setVisibility(View.GONE);
        //每次都展示。
        mLottie.setVisibility(View.VISIBLE);
    }

    /**
     * 停止动画
     */
    public void closeLottieChange() {
        // Does nothing before the first show call, since nothing has been inflated yet.
        if (mLottie!=null){
            mLottie.clearAnimation();
            mLottie.setVisibility(View.GONE);
        }
    }


    /**
     * 展示滑动动画
     */
    public final void showLottie() {
        mHandler.removeCallbacksAndMessages(null);
        //只在初始化执行一次
        if (mLottie == null) {
            mLottie = View.inflate(getContext(), R.layout.common_view_lottie, LottieFooterView.this);
        }
        lottieTv = mLottie.findViewById(R.id.lottie_tv);
        lottieTv.setTypeface(FontUtils.getTypefaceForDefault());
        lottieTv.setText(getResources().getString(R.string.common_lottie_feedback));
        lottieArea = mLottie.findViewById(R.id.lottie_area);
        //每次都展示。
        mLottie.setVisibility(View.VISIBLE);
        // mHandler uses the main thread's Looper, so call this from the main thread. Even with
        // a 0 ms delay the animation starts only after this method returns.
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
                // At 3000 ms the feedback text is replaced by the success text.
                lottieTv.setText(getResources().getString(R.string.common_lottie_submit_success));
            }
        }, 3000);

        // At 4000 ms the whole view is hidden. Each show call removes these pending posts first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLottie.setVisibility(View.GONE);
                lottieArea.clearAnimation();
            }
        }, 4000);
    }
}
