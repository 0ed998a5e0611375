/*
 * Shows the after-class report as three result states (loading, failed, success) plus an
 * exit-confirmation overlay, each inflated from a ViewStub the first time it is needed. Every show
 * method first hides the other overlay, cancels pending handler callbacks and drops Lottie
 * listeners, so only the newest state can drive the animation or the countdown. The success path
 * turns a ClassReportEntity into a ClassReportResultLottie.Info and plays the result animation.
 * When that animation ends, it shows the success panel and counts down five seconds to an exit
 * event. Button taps and the countdown report to one OnEventListener as retry, continue or exit
 * events.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.classreport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.parentsmeeting.modules.groupclass.R;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * 课后报告页面
 */
public class ClassReportPager extends LiveBasePager implements View.OnClickListener {

    /**
     * Result states kept in mCurState. The loading and fail views check it so they load the
     * loading animation only when coming from idle or success.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_RESULT_LOADING = 1;
    private static final int STATE_RESULT_FAIL = 2;
    private static final int STATE_RESULT_SUC = 3;

    private int mCurState = STATE_IDLE;

    private View mResultLayout;
    private LottieAnimationView mResultLottieView;

    private ViewGroup mResultLoadingView;
    private ViewGroup mResultLoadFailView;
    private ViewGroup mResultLoadSucView;
    private TextView mExitTimeDown;

    private View mExitConfirmLayout;

    private OnEventListener onEventListener;

    /**
     * Posts the one-second countdown ticks. Every state change and onDestroy clear all of its
     * callbacks, so a stale countdown cannot fire an exit.
     */
    private Handler handler = new Handler();

    public ClassReportPager(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        mView = View.inflate(mContext, R.layout.pager_groupclass_class_report, null);
        return mView;
    }

    /**
     * Inflates the result stub at most once, because the mResultLayout null check guards the whole
     * body. If inflate throws, the finally block falls back to looking up the already-inflated
     * root by its id. Child views and click listeners are bound only on this first successful
     * lookup.
     */
    private void tryInitResultView() {
        if (mResultLayout == null) {
            ViewStub stub = mView.findViewById(R.id.vs_groupclass_class_report_result_layout);
            if (stub != null) {
                try {
                    mResultLayout = stub.inflate();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mResultLayout == null) {
                        mResultLayout = mView.findViewById(R.id.cl_groupclass_class_report_result);
                    }
                }
            }
            if (mResultLayout != null) {
                mResultLottieView = mResultLayout.findViewById(R.id.lav_groupclass_class_report_result);
                mResultLoadingView = mResultLayout.findViewById(R.id.rl_groupclass_class_report_data_loading);

                mResultLoadFailView = mResultLayout.findViewById(R.id.rl_groupclass_class_report_load_fail);
                mResultLoadSucView = mResultLayout.findViewById(R.id.ll_groupclass_class_report_load_suc);

                mResultLayout.findViewById(R.id.iv_groupclass_class_report_fail_exit).setOnClickListener(this);
                mResultLayout.findViewById(R.id.iv_groupclass_class_report_fail_retry).setOnClickListener(this);
                mResultLayout.findViewById(R.id.iv_groupclass_class_report_load_suc_exit).setOnClickListener(this);
                mExitTimeDown = mResultLayout.findViewById(R.id.tv_groupclass_class_report_load_suc_time);
            }
        }
    }

    /**
     * 显示获取到的总结数据
     */
    public void showResultLoadSucView(ClassReportEntity entity) {

        hideExitConfirmView();

        tryInitResultView();

        showResultLayout();

        // Cancels any countdown still pending from an earlier success view, so re-entering success
        // restarts the countdown from 5 instead of running two at once.
        handler.removeCallbacksAndMessages(null);

        // Drops the previous onAnimationEnd listener, so an older animation finishing cannot
        // reveal the success panel or start a second countdown.
        mResultLottieView.removeAllAnimatorListeners();

        mResultLoadingView.setVisibility(View.INVISIBLE);
        mResultLoadFailView.setVisibility(View.INVISIBLE);

        // If entity is null, every Info string stays null and starNum stays 0, so the result
        // lottie leaves those text and star images empty.
        ClassReportResultLottie.Info info = new ClassReportResultLottie.Info();
        if (entity != null) {
            info.goldNum = "+" + entity.getGold();
            info.rightRate = entity.getRightRate() + "%";
            info.participationRate = entity.getParticipationRate() + "%";
            info.voiceHighest = entity.getVoiceHighest() + "分";
            info.text = "已完成" + entity.getFinishedPlanNum() + "节外教课哦，宝贝棒棒哒！";
            // Grading: A needs a right rate of at least 60 or participation of at least 50, B
            // needs participation of at least 10, and anything else is C. For example, right rate
            // 40 and participation 30 gives B with two stars, because neither A threshold is met
            // and 30 >= 10.
            if (entity.getRightRate() >= 60 || entity.getParticipationRate() >= 50) {
                info.level = "A";
                info.starNum = 3;
            } else if (entity.getParticipationRate() >= 10) {
                info.level = "B";
                info.starNum = 2;
            } else {
                info.level = "C";
                info.starNum = 1;
            }
        }

        // The delegate routes every image request of the animation through this Info-bound object,
        // so stars, titles and numbers match the entity.
        ClassReportResultLottie lottieEffectInfo = new ClassReportResultLottie(mContext, info);

        ImageAssetDelegate delegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset lottieImageAsset) {
                return lottieEffectInfo.fetchBitmapFromAssets(mResultLottieView, lottieImageAsset.getFileName(),
                        lottieImageAsset.getId(), lottieImageAsset.getWidth(),
                        lottieImageAsset.getHeight(), mContext);
            }
        };
        mResultLottieView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext), "class_report");
        mResultLottieView.setImageAssetDelegate(delegate);
        mResultLottieView.useHardwareAcceleration(true);
        mResultLottieView.playAnimation();

        // Recording success here makes a later loading or fail call reload the loading animation
        // over the result animation.
        mCurState = STATE_RESULT_SUC;

        // Added after playAnimation. When the animation ends, it reveals the success panel and
        // starts the countdown at 5.
        mResultLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mResultLoadSucView.setVisibility(View.VISIBLE);
                startTimeDown(5);
            }
        });
    }

    /**
     * Counts down recursively: each call shows the remaining seconds and posts the next call 1000
     * ms later. Starting at 5 shows 5, 4, 3, 2 and 1, and about five seconds later reaches 0,
     * which shows the closing text and sends a single exit event. Clearing the handler stops the
     * chain at whatever second it had reached.
     */
    private void startTimeDown(final int seconds) {
        if (seconds == 0) {
            mExitTimeDown.setText("正在关闭");
            if (onEventListener != null) {
                onEventListener.onEvent(OnEventListener.EVENT_TYPE_EXIT);
            }
        } else {
            mExitTimeDown.setText(seconds + "s后关闭");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTimeDown(seconds - 1);
                }
            }, 1000);
        }
    }

    /**
     * 显示获取总结数据中
     */
    public void showResultLoadingView() {

        hideExitConfirmView();

        tryInitResultView();

        showResultLayout();

        handler.removeCallbacksAndMessages(null);

        mResultLottieView.removeAllAnimatorListeners();

        mResultLoadFailView.setVisibility(View.INVISIBLE);
        mResultLoadSucView.setVisibility(View.INVISIBLE);

        // Switching between loading and fail keeps the already-loaded loading animation and only
        // swaps panels. Coming from idle or success loads it again and holds it on a fixed frame
        // without playing.
        if (mCurState != STATE_RESULT_LOADING && mCurState != STATE_RESULT_FAIL) {
            ClassReportLoadingLottie lottieEffectInfo = new ClassReportLoadingLottie(mContext);

            ImageAssetDelegate delegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset lottieImageAsset) {
                    return lottieEffectInfo.fetchBitmapFromAssets(mResultLottieView, lottieImageAsset.getFileName(),
                            lottieImageAsset.getId(), lottieImageAsset.getWidth(),
                            lottieImageAsset.getHeight(), mContext);
                }
            };
            mResultLottieView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext), "class_report");
            mResultLottieView.setImageAssetDelegate(delegate);
            mResultLottieView.useHardwareAcceleration(true);
            mResultLottieView.setFrame(90);
            mResultLoadingView.setVisibility(View.VISIBLE);
        } else {
            mResultLoadingView.setVisibility(View.VISIBLE);
        }

        mCurState = STATE_RESULT_LOADING;
    }

    /**
     * 显示获取总结数据失败
     */
    public void showResultLoadFailView() {

        hideExitConfirmView();

        tryInitResultView();

        showResultLayout();

        handler.removeCallbacksAndMessages(null);

        mResultLottieView.removeAllAnimatorListeners();

        mResultLoadingView.setVisibility(View.INVISIBLE);
        mResultLoadSucView.setVisibility(View.INVISIBLE);

        // Same reuse rule as the loading view: the loading animation is reloaded only when coming
        // from idle or success.
        if (mCurState != STATE_RESULT_LOADING && mCurState != STATE_RESULT_FAIL) {
            ClassReportLoadingLottie lottieEffectInfo = new ClassReportLoadingLottie(mContext);

            ImageAssetDelegate delegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset lottieImageAsset) {
                    return lottieEffectInfo.fetchBitmapFromAssets(mResultLottieView, lottieImageAsset.getFileName(),
                            lottieImageAsset.getId(), lottieImageAsset.getWidth(),
                            lottieImageAsset.getHeight(), mContext);
                }
            };
            mResultLottieView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext), "class_report");
            mResultLottieView.setImageAssetDelegate(delegate);
            mResultLottieView.useHardwareAcceleration(true);
            mResultLottieView.setFrame(90);
            mResultLoadFailView.setVisibility(View.VISIBLE);
        } else {
            mResultLoadFailView.setVisibility(View.VISIBLE);
        }

        mCurState = STATE_RESULT_FAIL;

    }

    private void hideResultLayout() {
        if (mResultLayout != null) {
            mResultLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showResultLayout() {
        if (mResultLayout != null) {
            mResultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示退出确认框
     */
    public void showExitConfirmView(String exitTips) {

        // Hides the result layout but leaves mCurState as it was. A later loading or fail call
        // therefore still sees the previous state.
        hideResultLayout();

        // Stops a running success countdown and animation-end listener, so an automatic exit
        // cannot fire while the confirmation is on screen.
        handler.removeCallbacksAndMessages(null);
        if (mResultLottieView != null) {
            mResultLottieView.removeAllAnimatorListeners();
        }

        if (mExitConfirmLayout == null) {
            ViewStub stub = mView.findViewById(R.id.vs_groupclass_class_report_exit_layout);
            if (stub != null) {
                try {
                    mExitConfirmLayout = stub.inflate();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mExitConfirmLayout == null) {
                        mExitConfirmLayout = mView.findViewById(R.id.ll_groupclass_class_report_exit_container);
                    }
                }
            }
        }

        // Listeners and the tip text are set again on every call, so each call shows the exitTips
        // passed in.
        if (mExitConfirmLayout != null) {
            mExitConfirmLayout.findViewById(R.id.iv_groupclass_class_report_exit_continue).setOnClickListener(this);
            mExitConfirmLayout.findViewById(R.id.iv_groupclass_class_report_exit_confirm).setOnClickListener(this);
            TextView confirmTips = mExitConfirmLayout.findViewById(R.id.tv_groupclass_class_report_exit_tips);
            confirmTips.setText(exitTips);
            mExitConfirmLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏退出确认框
     */
    public void hideExitConfirmView() {
        if (mExitConfirmLayout != null) {
            mExitConfirmLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        onEventListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels countdown ticks and the animation so neither calls back after the pager is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (mResultLottieView != null) {
            mResultLottieView.removeAllAnimatorListeners();
            mResultLottieView.cancelAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        // Maps button ids to events: retry sends RETRY, any of the three exit or confirm buttons
        // sends EXIT, and continue hides the confirmation before sending CONTINUE. Other ids are
        // ignored.
        if (v != null) {
            int id = v.getId();
            if (id == R.id.iv_groupclass_class_report_fail_retry) {
                //重试
                if (onEventListener != null) {
                    onEventListener.onEvent(OnEventListener.EVENT_TYPE_RETRY);
                }
            } else if (id == R.id.iv_groupclass_class_report_exit_confirm
                    || id == R.id.iv_groupclass_class_report_load_suc_exit
                    || id == R.id.iv_groupclass_class_report_fail_exit) {
                //确认、退出
                if (onEventListener != null) {
                    onEventListener.onEvent(OnEventListener.EVENT_TYPE_EXIT);
                }
            } else if (id == R.id.iv_groupclass_class_report_exit_continue) {
                //继续
                hideExitConfirmView();
                if (onEventListener != null) {
                    onEventListener.onEvent(OnEventListener.EVENT_TYPE_CONTINUE);
                }
            }
        }
    }

    /**
     * Receives the event codes below from onClick and from the countdown reaching zero.
     */
    public interface OnEventListener {
        int EVENT_TYPE_RETRY = 1;
        int EVENT_TYPE_CONTINUE = 2;
        int EVENT_TYPE_EXIT = 3;

        void onEvent(int type);
    }
}
