/*
 * Shows a treasure-chest popup that plays a looping shaking chest animation and waits for a tap.
 * The constructor inflates the view and starts the shake at once, along with a five-second timer.
 * If that timer ends before a tap, the chest shrinks and slides aside. A tap cancels that timer,
 * shows the gold amount with an opening animation and starts a second five-second timer. When the
 * second timer ends, it tells the listener, records the gold through AchievementStateManager and
 * removes the popup from the container.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.pager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.AchievementStateManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;

import java.util.Locale;

/**
 * 宝箱弹框
 */
public class TeamTreasureChestPager extends TeamPkBasePage {

    /**
     * Background view looked up in the host container, not in this popup's layout; it stays null
     * without a container, and showEndClassBg then does nothing.
     */
    private View viewEndclassBg;

    private TextView tvCountDown;

    private TextView tvTreasureChestWarning;

    /**
     * 宝箱动画wiew
     */
    private LottieAnimationView treasureChestLottieView;

    private LottieAnimationView treasureChestOpenLottieView;

    /**
     * Five-second timer started after the chest is opened; when it ends, the popup closes.
     */
    private CountDownTimer countDownTimer;

    /**
     * Five-second timer started with the shake; when it ends, the unopened chest shrinks.
     */
    private CountDownTimer smallCountDownTimer;

    private ViewGroup containerView;

    private TreasureChestListener mTreasureChestListener;

    private int goldNum;

    public TeamTreasureChestPager(Context context, int goldNum,
                                  ViewGroup containerView, TreasureChestListener listener) {
        super(context);
        this.containerView = containerView;
        this.goldNum = goldNum;
        this.mTreasureChestListener = listener;
        // containerView must be assigned before this call, because initView reads it to find the
        // background view.
        mView = initView();
    }

    @Override
    public View initView() {
        if (containerView != null) {
            viewEndclassBg = containerView.findViewById(R.id.view_endclass_bg);
        }
        View view =
                View.inflate(mContext, R.layout.live_business_team_treasure_chest, null);
        tvCountDown = (TextView) view.findViewById(R.id.tv_count_down);
        tvTreasureChestWarning = view.findViewById(R.id.tv_treasure_chest_warning);
        treasureChestLottieView = (LottieAnimationView) view.findViewById(
                R.id.treasure_chest_lottie_view);
        treasureChestOpenLottieView = (LottieAnimationView) view.findViewById(
                R.id.treasure_chest_open_lottie_view);
        // The shake, and with it the small countdown, starts while the view is still being built,
        // so timing begins as soon as the object is constructed.
        showBoxShakingAnimation();
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        resumeNormalMusic(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (smallCountDownTimer != null) {
            smallCountDownTimer.cancel();
        }
        releaseSoundRes();
    }

    /**
     * 宝箱抖动特效
     */
    private void showBoxShakingAnimation() {

        showEndClassBg(true);
        tvTreasureChestWarning.setText("点击宝箱获取金币");
        treasureChestLottieView.setVisibility(View.VISIBLE);
        //设置动画效果
        treasureChestLottieView.useHardwareAcceleration(true);
        //重复次数
        treasureChestLottieView.setRepeatCount(LottieDrawable.INFINITE);
        // The click listener stays attached after a shrink, so a shrunk chest can still be tapped
        // open.
        treasureChestLottieView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openBoxAnimation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        treasureChestLottieView.playAnimation();
        // The timer is started here, before any tap can happen, so smallCountDownTimer is already
        // non-null when openBoxAnimation cancels it.
        registerSmallCountDown();
    }

    private void showEndClassBg(boolean show) {
        if (viewEndclassBg != null) {
            viewEndclassBg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 打开宝箱特效
     */
    private void openBoxAnimation() {
        showEndClassBg(true);
        // Keeps the shrink from firing on top of the opening animation.
        smallCountDownTimer.cancel();
        tvCountDown.setVisibility(View.VISIBLE);
        registerCountDown(tvCountDown);
        /** 设置宝箱动画不允许点击 */
        treasureChestLottieView.setClickable(false);
        treasureChestLottieView.setVisibility(View.GONE);
        playOpenBoxMusic();
        int glodNum = goldNum;
        tvTreasureChestWarning.setVisibility(View.VISIBLE);
        // Locale.CHINA fixes the digit formatting; a goldNum of 30 puts 30 into the %d slot.
        tvTreasureChestWarning.setText(String.format(Locale.CHINA,
                "恭喜你抽到%d金币", glodNum));
        treasureChestOpenLottieView.setVisibility(View.VISIBLE);
        treasureChestOpenLottieView.useHardwareAcceleration(true);
        treasureChestOpenLottieView.setRepeatCount(LottieDrawable.INFINITE);
        treasureChestOpenLottieView.playAnimation();
    }

    public void registerCountDown(final TextView textView) {
        // The timer is built only once; a later call restarts the same five-second timer, which
        // ticks once per second.
        if (countDownTimer == null) {
            countDownTimer = (new CountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long l) {
                    // l is the remaining milliseconds, truncated to whole seconds: 3400 gives 3.
                    // Below 1000, ss is 0 and the last text shown stays in place.
                    int ss = (int) (l / 1000L);
                    if (ss > 0 && textView != null) {
                        textView.setText(String.format(Locale.CHINA, "%ds后消失",
                                ss));
                    }
                }

                @Override
                public void onFinish() {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // The closing steps below run even when no listener was given.
                    if (mTreasureChestListener != null) {
                        mTreasureChestListener.closeTreasureChest(true);
                    }
                    showEndClassBg(false);
                    treasureChestOpenLottieView.cancelAnimation();
                    treasureChestOpenLottieView.setVisibility(View.GONE);
                    // This runs last, so the listener has already been told before the popup is
                    // removed.
                    closeAwardPager();
                }
            });
        }
        countDownTimer.start();
    }


    /**
     * 宝箱抖动五秒结束倒计时，开始缩小特效
     */
    public void registerSmallCountDown() {
        if (smallCountDownTimer == null) {
            // Ticks do nothing; only the end of the five seconds matters.
            smallCountDownTimer = (new CountDownTimer(5000L, 1000L) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    boxShrinkAnimation();
                }
            });
        }
        smallCountDownTimer.start();
    }

    /**
     * 缩小动画
     */
    private void boxShrinkAnimation() {
        // Hides the background and prompt so that only the shrinking chest stays on screen.
        showEndClassBg(false);
        tvTreasureChestWarning.setVisibility(View.GONE);
        treasureChestLottieView.cancelAnimation();
        //x轴动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(treasureChestLottieView, "scaleX", 1f, 0.25f);
        //y轴动画
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(treasureChestLottieView, "scaleY", 1f, 0.25f);

        // The shift is three-sevenths of the chest's current width, so a 700 px chest moves 300
        // px; a chest that has not been laid out has width 0 and does not move.
        int start = treasureChestLottieView.getWidth() * 3 / 7;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(treasureChestLottieView, "translationX", 0f, start);

        AnimatorSet animatorSet = new AnimatorSet();
        //x,y同时执行
        animatorSet.playTogether(scaleX, scaleY);
        //平移动画
        animatorSet.playSequentially(translationX);
        //持续1秒
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    public void closeAwardPager() {
        // Sound is released in every case, but the gold is recorded and the view removed only when
        // a container was given.
        releaseSoundRes();
        if (containerView != null) {
            AchievementEntity entity = new AchievementEntity();
            entity.setGold(goldNum);
            AchievementStateManager.updateAchieveState(mContext, entity);
            containerView.removeView(getRootView());
        }
    }

    public interface TreasureChestListener {

        void closeTreasureChest(boolean send);

    }
}
