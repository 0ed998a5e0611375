/*
 * Shows a Lottie transition that loops while a page loads, then plays out to its end and hides.
 * showTrans resets the three flags, starts the animation and may schedule a timeout;
 * setLoadComplete cancels that timeout, records the result and schedules a 3 s fallback. The
 * update listener holds the animation between 5% and 50% until the load-complete or timeout flag
 * is set, then lets it pass the midpoint once to play the end sound. When the animation ends, stop
 * reports the load result to the PagPagerListener, hides the views and releases the sound pool 2 s
 * later.
 */
package com.evrirex.parentsmeeting.modules.feedback.pager;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.feedback.R;
import com.evrirex.parentsmeeting.modules.livevideo.util.SoundPoolHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description 过渡动画页 显示
 */
public class TransPage extends ConstraintLayout {

    private LottieAnimationView lottieView;
    private XesPAGView pagView;

    private Context mContext;
    protected SoundPoolHelper soundPoolHelper;

    private AtomicBoolean isLoadComplete = new AtomicBoolean(false);
    private AtomicBoolean isPagFinish = new AtomicBoolean(false);
    private AtomicBoolean isLoadTimeOut = new AtomicBoolean(false);
    private PagPagerListener pagPagerListener;
    private ValueAnimator animator;

    public TransPage(Context context) {
        super(context);
        initView(context);
    }

    public TransPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TransPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TransPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mContext = context;
        lottieView = findViewById(R.id.lottie_bg);
        pagView = findViewById(R.id.pag_bg);

        //初始化lottie动画
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Returns early when an end was already handled after a successful load, so a
                // repeated end event does not call stop and the listener again.
                if (isPagFinish.get() && isLoadComplete.get()) {
                    return;
                }
                isPagFinish.set(true);
                // Without a load result or timeout the page stays up; in that state the update
                // listener keeps pulling progress back before it can reach the end.
                if (isLoadComplete.get() || isLoadTimeOut.get()) {
                    stop();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();

                // While loading, any frame at or past the midpoint jumps back to 5%, so the first
                // half repeats until a flag flips.
                if (!isLoadComplete.get() && !isLoadTimeOut.get()) {
                    //加载中循环播放前半段
                    if (progress >= 0.5) {
                        lottieView.setProgress(0.05f);//走回开始帧
                    }
                    return;
                }

                //加载完毕或超时后，播放结束音效
                if ((isLoadComplete.get() || isLoadTimeOut.get()) && soundPoolHelper == null) {
                    if (progress >= 0.5) {
                        if (soundPoolHelper == null) {
                            soundPoolHelper = new SoundPoolHelper(mContext, 2, 3);
                        }
                        soundPoolHelper.playMusic(R.raw.audio_feedback_web_oading_end, 1, false);
                    }
                }
            }
        });

    }


    private int getLayoutId() {
        return R.layout.layout_feedback_trans_page;
    }

    public void showTrans(String tagText, String url, long timeoutTime) {
        isLoadComplete.set(false);
        isPagFinish.set(false);
        isLoadTimeOut.set(false);
        setVisibility(VISIBLE);

        if (lottieView != null) {
            lottieView.setVisibility(VISIBLE);
            lottieView.playAnimation();
        }

        if (timeoutTime > 0) {//超时时间
            // A timeout of zero or less schedules nothing, leaving the end to setLoadComplete and
            // its 3 s fallback.
            AppMainHandler.postDelayed(timeOutRunnable, timeoutTime);
        }
    }

    //停止动画，隐藏view
    public void stop() {
        // Pending flag setters are removed so a late run cannot mark the next showing as timed
        // out.
        AppMainHandler.getHandler().removeCallbacks(timeOutRunnable);
        AppMainHandler.getHandler().removeCallbacks(finishPagRunnable);
        if (pagPagerListener != null) {
            // The listener hears the result before the views are hidden; false means the load
            // never reported success.
            pagPagerListener.onClose(isLoadComplete.get());
        }
        setVisibility(GONE);
        if (pagView != null) {
            if (pagView.isPlaying()) {
                pagView.stop();
            }
            pagView.clearAnimation();
            pagView.setVisibility(GONE);
        }

        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
            lottieView.setVisibility(GONE);
        }
        // The pool is released after 2000 ms rather than at once, leaving time for the end sound
        // started near the midpoint to play.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                releaseSoundRes();
            }
        }, 2000);
    }

    //页面加载完成
    public void setLoadComplete(boolean success) {

        // Cancels the showTrans timeout so only the fallback below can force the end.
        AppMainHandler.getHandler().removeCallbacks(timeOutRunnable);
        AppMainHandler.getHandler().removeCallbacks(finishPagRunnable);

        // With true the animation may pass the midpoint on its next loop; with false it keeps
        // looping until the fallback sets the timeout flag, then ends and reports false.
        isLoadComplete.set(success);
        //3秒后按超时处理
        AppMainHandler.postDelayed(finishPagRunnable, 3 * 1000L);
    }


    public interface PagPagerListener {
        void onClose(boolean loadSuccess);
    }

    public void setPagPagerListener(PagPagerListener pagPagerListener) {
        this.pagPagerListener = pagPagerListener;
    }

    /**
     * Both runnables set the same flag but are separate objects, so the showTrans timeout and the
     * setLoadComplete fallback can each be removed on its own.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isLoadTimeOut.set(true);
        }
    };


    private Runnable finishPagRunnable = new Runnable() {
        @Override
        public void run() {
            isLoadTimeOut.set(true);
        }
    };

    /**
     * Nulling the helper lets the next run create a new pool and play the end sound again.
     */
    public void releaseSoundRes() {
        if (soundPoolHelper != null) {
            soundPoolHelper.release();
            soundPoolHelper = null;
        }
    }
}
