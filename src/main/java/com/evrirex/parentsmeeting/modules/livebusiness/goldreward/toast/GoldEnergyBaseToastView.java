/*
 * Abstract base for a live-room reward toast that shows the learner's gold and energy totals,
 * plays fly-in Lottie animations and then counts each total up by the reward just earned. A
 * subclass passes its inflated layout to initGoldAndEnergy first, because every show, hide and fly
 * method uses the views found there. getGoldAndEnergy seeds the counters from plugin actions.
 * flyGoldLottieInfo and flyEnergyLottieInfo animate from those shown values by goldNum and
 * energyNum, then hand control to goldFlyAndUpdate or energyFlyAndUpdate. Subclasses decide energy
 * visibility through checkShowEnergy.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;

import org.json.JSONObject;

/**
 * 金币动画弹窗
 */
public abstract class GoldEnergyBaseToastView extends BaseLivePluginView {

    protected TextView tvLiveBusinessToastGoldctrl;
    /**
     * 飞金币和能量动画
     */
    private static final String LOTTIE_RES_ASSETS_FLY_GOLD_DIR = "live_business_toast_reward_fly_gold_energy";
    /**
     * Bound by initGoldAndEnergy and null until then.
     */
    private RelativeLayout llQuestionAnswerGold;
    private RelativeLayout llQuestionAnswerEnergy;
    private TextView tvQuestionAnswerGold;
    private TextView tvQuestionAnswerEnergy;
    protected LottieAnimationView toastRewardLottieView;
    private LottieAnimationView flyGoldLottieView;
    private LottieAnimationView flyEnergyLottieView;
    private boolean isPlayBack = false;
    protected boolean isShowEnergy = true;
    protected ILiveRoomProvider liveRoomProvider;

    protected BaseLivePluginDriver baseLivePluginDriver;
    protected LiveSoundPool liveSoundPool;
    /**
     * Handle for the last sound started by playFlyGoldVoice. A second play replaces it, so
     * stopFlyGoldVoice can only stop the latest one.
     */
    private LiveSoundPool.SoundPlayTask soundGoldPlayTask;
    protected String mInteractId;
    /**
     * 通知的类型
     */
    protected int noticeCode;
    /**
     * 是否显示小金币提示
     */
    protected int showTip;
    protected int releaseGold;
    /**
     * 获取金币数
     */
    protected int goldNum;
    /**
     * 能量数
     */
    protected int energyNum;

    protected boolean hideGoldEnergyLayout = false;

    /**
     * The context comes from the provider's weak reference, so the room context must still be
     * alive when the toast is built. Each instance gets its own sound pool, and the playback flag
     * is read only once.
     */
    public GoldEnergyBaseToastView(BaseLivePluginDriver baseLivePluginDriver, ILiveRoomProvider liveRoomProvider) {
        super(liveRoomProvider.getWeakRefContext().get());
        liveSoundPool = LiveSoundPool.createSoundPool();
        this.baseLivePluginDriver = baseLivePluginDriver;
        this.liveRoomProvider = liveRoomProvider;
        isPlayBack = liveRoomProvider.getDataStorage().isPlayback();
    }

    /**
     * The given view must hold all six ids, since later calls use these fields without null
     * checks.
     */
    public void initGoldAndEnergy(View view) {
        llQuestionAnswerGold = view.findViewById(R.id.ll_live_business_question_answer_gold);
        llQuestionAnswerEnergy = view.findViewById(R.id.ll_live_business_question_answer_energy);
        tvQuestionAnswerGold = view.findViewById(R.id.tv_live_business_question_answer_gold);
        tvQuestionAnswerEnergy = view.findViewById(R.id.tv_live_business_question_answer_energy);
        flyGoldLottieView = view.findViewById(R.id.flyGoldLottieView);
        flyEnergyLottieView = view.findViewById(R.id.flyEnergyLottieView);
    }

    public void setHideGoldEnergyLayout(boolean hideGoldEnergyLayout) {
        this.hideGoldEnergyLayout = hideGoldEnergyLayout;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden rows take no layout space.
     */
    protected void hideGoldAndEnergy() {
        llQuestionAnswerGold.setVisibility(View.GONE);
        llQuestionAnswerEnergy.setVisibility(View.GONE);
    }

    /**
     * Asks the achieve plugin for the running gold total and the team PK plugin for total energy,
     * and shows 0 when either returns null. The json only reaches the energy visibility check.
     * These shown values are the base that the fly animations later count up from.
     */
    protected void getGoldAndEnergy(JSONObject json) {

        PluginActionData achieve = liveRoomProvider.doPluginAction(PluginActionData.obtainData("achieve_action"));
        if (achieve != null) {
            int dbLiveGoldNum = achieve.getInt("achieve_gold_total");
            showGold(dbLiveGoldNum);
        } else {
            showGold(0);
        }

        PluginActionData teamPk = liveRoomProvider.doPluginAction(PluginActionData.obtainData("teampk_action"));
        if (teamPk != null) {
            int energyNum = teamPk.getInt("totalEnergy");
            showEnergy(energyNum,json);
        } else {
            showEnergy(0,json);
        }
    }

    /**
     * isShowGold always returns true, so this always makes the gold row visible and never hides
     * it.
     */
    private void showGold(int goldNum) {
        if (isShowGold()) {
            llQuestionAnswerGold.setVisibility(View.VISIBLE);
            tvQuestionAnswerGold.setText(String.valueOf(goldNum));
        }
    }

    protected abstract boolean checkShowGold(JSONObject json);

    private boolean isShowGold() {
        return true;
    }

    /**
     * Unlike gold, the energy row is set GONE when the check fails, so a later call can hide a row
     * shown earlier.
     */
    private void showEnergy(int energyNum,JSONObject json) {
        if(checkShowEnergy(json)) {
            llQuestionAnswerEnergy.setVisibility(View.VISIBLE);
            tvQuestionAnswerEnergy.setText(String.valueOf(energyNum));
        }else {
            llQuestionAnswerEnergy.setVisibility(View.GONE);
        }
    }

    protected abstract boolean checkShowEnergy(JSONObject json);

    /**
     * Loads the gold animation JSON and images from assets and plays it. When it ends, the counter
     * counts up by goldNum and then goldFlyAndUpdate runs. Each call adds one more end listener;
     * removeAllListener clears them.
     */
    protected void flyGoldLottieInfo() {
        LottieEffectInfo lottieEffectInfo = new LottieEffectInfo(LOTTIE_RES_ASSETS_FLY_GOLD_DIR + "/gold/images", LOTTIE_RES_ASSETS_FLY_GOLD_DIR + "/gold/data.json");
        // Each image the animation references is decoded from the gold images folder at the width
        // and height the animation declares.
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return lottieEffectInfo.fetchBitmapFromAssets(flyGoldLottieView,
                        asset.getFileName(),
                        asset.getId(),
                        asset.getWidth(),
                        asset.getHeight(), mContext);
            }
        };
        // The second argument is Lottie's cache key, so repeat plays can reuse the parsed
        // composition.
        flyGoldLottieView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext), "gold_reward_fly_gold");
        flyGoldLottieView.setImageAssetDelegate(imageAssetDelegate);
        flyGoldLottieView.playAnimation();
        flyGoldLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The count-up runs only when the text is plain digits, so "-5" or "1,200" skips
                // it. goldFlyAndUpdate still runs in either case.
                String goldNumString = tvQuestionAnswerGold.getText().toString();
                //判断是否为0~9的数字
                if (!TextUtils.isEmpty(goldNumString) && TextUtils.isDigitsOnly(goldNumString)) {
                    int goldCurrent = Integer.parseInt(goldNumString);
                    updateNum(tvQuestionAnswerGold, goldCurrent, goldNum);
                }
                goldFlyAndUpdate();
            }
        });
    }

    /**
     * Same flow as the gold fly, using the energy assets and energyNum and ending in
     * energyFlyAndUpdate.
     */
    protected void flyEnergyLottieInfo() {
        LottieEffectInfo lottieEffectInfo = new LottieEffectInfo(LOTTIE_RES_ASSETS_FLY_GOLD_DIR + "/energy/images", LOTTIE_RES_ASSETS_FLY_GOLD_DIR + "/energy/data.json");
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return lottieEffectInfo.fetchBitmapFromAssets(flyEnergyLottieView,
                        asset.getFileName(),
                        asset.getId(),
                        asset.getWidth(),
                        asset.getHeight(), mContext);
            }
        };
        flyEnergyLottieView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext), "gold_reward_fly_energy");
        flyEnergyLottieView.setImageAssetDelegate(imageAssetDelegate);
        flyEnergyLottieView.playAnimation();
        flyEnergyLottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Non-digit text skips the count-up, but energyFlyAndUpdate is still called.
                String energyNumString = tvQuestionAnswerEnergy.getText().toString();
                //判断是否为0~9的数字
                if (!TextUtils.isEmpty(energyNumString) && TextUtils.isDigitsOnly(energyNumString)) {
                    int energyCurrent = Integer.parseInt(energyNumString);
                    updateNum(tvQuestionAnswerEnergy, energyCurrent, energyNum);
                }

                energyFlyAndUpdate();

            }
        });
    }

    /**
     * Writes the animated integers to the view over 500 ms, from "from" to from + offset, e.g. 120
     * and 30 ends on 150. A negative offset counts down.
     */
    private void updateNum(final TextView mTextView, int from, int offset) {

        ValueAnimator va = ValueAnimator.ofInt(from, from + offset);
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTextView.setText(animation.getAnimatedValue().toString());
            }
        });
        va.start();

    }

    /**
     * 金币飞和更新
     */
    protected abstract void goldFlyAndUpdate();

    /**
     * 更新能量
     */
    protected abstract void energyFlyAndUpdate();


    /**
     * Recreates the pool if it was cleared, then plays through the application context from
     * ContextManager.
     */
    protected void playFlyGoldVoice() {
        if (liveSoundPool == null) {
            liveSoundPool = LiveSoundPool.createSoundPool();
        }
        int resId = R.raw.live_business_fly_gold_bg_audio;
        soundGoldPlayTask = new LiveSoundPool.SoundPlayTask(resId, 1.0f, false);
        LiveSoundPool.play(ContextManager.getContext(), liveSoundPool, soundGoldPlayTask);
    }

    /**
     * A no-op until playFlyGoldVoice has run at least once.
     */
    protected void stopFlyGoldVoice() {
        if(soundGoldPlayTask != null){
            if (liveSoundPool != null) {
                liveSoundPool.stop(soundGoldPlayTask);
            }
        }

    }

    /**
     * True only when json is non-null, buffFlag is true (a missing key counts as false) and the
     * room returns module "119".
     */
    protected boolean hasBuffer(JSONObject json) {
        return (json != null
                && json.optBoolean("buffFlag")
                && liveRoomProvider.getModule("119") != null);
    }

    /**
     * Stops the pending count-ups and subclass hooks from firing after teardown. The null checks
     * allow a call before initGoldAndEnergy.
     */
    protected void removeAllListener() {
        if (flyGoldLottieView != null) {
            flyGoldLottieView.removeAllAnimatorListeners();
        }

        if (flyEnergyLottieView != null) {
            flyEnergyLottieView.removeAllAnimatorListeners();
        }
    }

    public void setInteractId(String mInteractId) {
        this.mInteractId = mInteractId;
    }

    public void setNoticeCode(int noticeCode) {
        this.noticeCode = noticeCode;
    }
}
