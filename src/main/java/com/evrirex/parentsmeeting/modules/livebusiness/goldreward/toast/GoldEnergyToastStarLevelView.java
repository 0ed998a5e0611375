/*
 * Shows a star-level result toast after a question, then flies gold and energy rewards and closes
 * itself on a timer. createGoldToastView reads the result JSON into the inherited gold, energy and
 * tip fields and the shared AchievementEntity. It picks a star level and a tip line, builds the
 * Lottie animation, and adds the view to the live room. It then schedules the fly effects one
 * second later and starts a 3.3-second countdown. The countdown,
 * removeCurrentResultShowNowInternal and destroy all reach removeGoldEnergyToastViewNow, which
 * acts only while hasResultView is set. destroy tears down the timer, the pending main-thread
 * callbacks and the sound pool.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.toast;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.pk.PkBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.question.QuestionActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.CloseViewPagerListener;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.GoldEnergyToast;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.lottie.GoldEnergyStarLevelLottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.achievement.event.AchieveEventBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.goldctrl.GoldCtrl;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveBussUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.LottieUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoldEnergyToastStarLevelView extends GoldEnergyBaseToastView implements GoldEnergyToast {
    private static final String LOTTIE_RES_ASSETS_ROOT_DIR = "live_business_gold_energy_star_level";
    /**
     * Every tip array is indexed by star level minus one, so levels 1 to 3 map to positions 0 to
     * 2.
     */
    private String[] tipEnglish = {"Try Next Time", "Good Job", "Great Job"};
    private String[] tipSingleQuestion = {"很遗憾，答错了", "部分答对了", "恭喜你答对啦"};
    private String[] tipMoreQuestion = {"很遗憾，答错了", "部分答对了", "恭喜你全答对啦"};
    private String[] tipNoRightQuestion = {"继续努力", "还不错", "棒极了"};
    private CountDownTimer countDownTimer;
    /**
     * Read by isTeamPkType and set through isPkTeam; together with the team PK plugin it decides
     * whether energy is shown in class mode.
     */
    boolean isPkQuestion = true;
    boolean isShowGoldEnergy = true;
    boolean mFlyGold = true;
    /**
     * Stored per toast and passed on in the toast-end event.
     */
    boolean isForce = false;
    /**
     * Set only after the view is added and cleared on removal; it gates both the immediate removal
     * and the delayed close.
     */
    private boolean hasResultView;
    /**
     * Created on the first toast and reused afterwards, so streak fields from an earlier result
     * stay when a later JSON has no contiRight object.
     */
    AchievementEntity entity;
    private int pluginId;
    Handler mainHandler;

    /**
     * Released and nulled in destroy; playVoice recreates it if a result plays afterwards.
     */
    private LiveSoundPool liveSoundPool = LiveSoundPool.createSoundPool();
    private LiveSoundPool.SoundPlayTask soundPlayTask;

    public GoldEnergyToastStarLevelView(BaseLivePluginDriver pluginDriver, ILiveRoomProvider liveRoomProvider, int pluginId) {
        super(pluginDriver, liveRoomProvider);
        this.pluginId = pluginId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_live_business_start_level_gold_coin_toast_view;
    }

    /**
     * Returns false in every case, so every caller takes the branch that shows and flies gold and
     * energy.
     */
    private boolean notShowGoldAndEnergy() {
        return false;
    }

    @Override
    public void initViews() {
        // Binds the Lottie view and the gold-control tip text, then lets the base class bind its
        // gold and energy views.
        toastRewardLottieView = getInflateView().findViewById(R.id.lav_live_business_toast_reward_primary);
        tvLiveBusinessToastGoldctrl = getInflateView().findViewById(R.id.tv_live_business_toast_goldctrl);
        initGoldAndEnergy(getInflateView());
    }

    @Override
    public boolean createGoldToastView(JSONObject testResultJson, boolean flyGold, boolean isEnglish, boolean isForce) {
        this.mFlyGold = flyGold;
        this.isForce = isForce;
        if (entity == null) {
            entity = new AchievementEntity();
        }

        if (notShowGoldAndEnergy()) {
            hideGoldAndEnergy();
        } else {
            getGoldAndEnergy(testResultJson);
        }
        // On the forced path without JSON these stay at level 0 and an empty tip, and
        // startResultAnim still renders them.
        int resultType = 0;
        String tip = "";

        //显示 结果组件
        if (!isForce || (isForce && testResultJson != null)) {
            goldNum = testResultJson.optInt("gold");
            // A missing key gives -1, and checkShowGold hides gold only for exactly 0, so an
            // absent releaseGold still shows gold.
            releaseGold = testResultJson.optInt("releaseGold", -1);
            energyNum = testResultJson.optInt("energy");

            JSONObject jsonObject = testResultJson.optJSONObject("userGoldControl");
            if (jsonObject != null) {
                showTip = jsonObject.optInt("showTip");
            }

            //获取连对
            try {
                // Any exception while reading the streak is swallowed, which leaves the entity's
                // earlier streak values in place.
                JSONObject contiRightJson = testResultJson.optJSONObject("contiRight");
                if (contiRightJson != null) {
                    int effectLevel = contiRightJson.optInt("effectLevel");
                    entity.setEffectLevel(effectLevel);
                    int contiRight = contiRightJson.optInt("num");
                    entity.setContiRights(contiRight);
                    int rightLabel = contiRightJson.optInt("rightLabel");
                    entity.setRightLabel(rightLabel);
                }
            }catch (Exception e){}

            entity.setGold(goldNum);
            resultType = getStarLevel(testResultJson);

            // getStarLevel can return an out-of-range value, for example scoreLevel 7 with score
            // -1. Such a result returns false before any view is added or timer started.
            if (resultType > 3 || resultType < 0) {
                return false;
            }
            int panelType = testResultJson.optInt("panelType");
            JSONArray quesSubArr = testResultJson.optJSONArray("pageResults");
            // Tip choice example: Chinese, level 3, panelType 0 and two pageResults gives
            // tipMoreQuestion[2]. With no pageResults it falls back to tipNoRightQuestion.
            if (isEnglish) {
                tip = resultType > 0 ? tipEnglish[resultType - 1] : "Try Next Time";
            } else if (resultType == 0) {
                tip = "要认真答题哦！";
            } else if (panelType == 3) {
                tip = tipNoRightQuestion[resultType - 1];
            } else if (panelType == 2) {
                tip = tipSingleQuestion[resultType - 1];
            } else if (quesSubArr == null || quesSubArr.length() == 0) {
                tip = tipNoRightQuestion[resultType - 1];
            } else {
                tip = quesSubArr.length() > 1 ? tipMoreQuestion[resultType - 1] : tipSingleQuestion[resultType - 1];
            }

        } else {
            goldNum = 0;
            energyNum = 0;
            entity.setGold(goldNum);
        }
        startResultAnim(resultType, goldNum, energyNum, tip, testResultJson);
        // The view level comes from the plugin config under the result-toast key, and the view is
        // placed in the live_video region.
        String viewLevel = baseLivePluginDriver.getPluginConfData().getViewLevel("course_ware_view_result_toast");
        LiveViewRegion liveViewRegion = new LiveViewRegion("live_video");
        liveRoomProvider.addView(baseLivePluginDriver, this, viewLevel, liveViewRegion);
        hasResultView = true;
        // Runs on the main thread one second later and reads goldNum and energyNum at run time.
        // Gold flies with its sound only when above zero, and energy likewise.
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (goldNum > 0) {
                    flyGoldLottieInfo();
                    if (!notShowGoldAndEnergy()) {
                        playFlyGoldVoice();
                    }
                }
                if (energyNum > 0) {
                    flyEnergyLottieInfo();
                }
            }
        }, 1000);
        // Starts, or restarts from full, the 3.3-second auto close.
        registerThirdSecondCountDown();
        return true;
    }

    /**
     * 获取星级（优先服务端获取，无则获取兜底）
     * @param testResultJson
     */
    private int getStarLevel(JSONObject testResultJson){
        // A server scoreLevel of 1 to 3 wins. Otherwise the score is bucketed: 30 gives 1, 65
        // gives 2, and 80 or more gives 3. A missing score reads as 0 and gives level 1. A
        // negative score leaves the original scoreLevel, so scoreLevel 0 with score -5 returns 0.
        int resultType = testResultJson.optInt("scoreLevel");
        if (resultType > 0 && resultType < 4){
                return resultType;
        }else {
            int score = testResultJson.optInt("score");
            
            if (score >= 0 && score < 50) {
                resultType = 1;
            } else if (score >= 50 && score < 80) {
                resultType = 2;
            } else if (score >= 80) {
                resultType = 3;
            }
        }
        return resultType;

    }

    @Override
    protected boolean checkShowGold(JSONObject testResultJson) {
        // Without gold control, gold is always shown. Outside bizId 2, only releaseGold equal to 0
        // hides it. In bizId 2, showTip equal to 1 hides it.
        if (!GoldCtrl.hasGoldCtrl(liveRoomProvider)) {
            return true;
        }
        if (liveRoomProvider.getDataStorage().getPlanInfo().getBizId() != 2) {
            return releaseGold == 0 ? false : true;
        }
        return showTip == 1 ? false : true;
    }

    /**
     * Outside bizId 2 the text tip appears when energy is shown but gold is hidden. In bizId 2
     * with gold control, the tip and gold are exact opposites, both decided by showTip.
     */
    protected boolean checkShowTip(JSONObject testResultJson) {
        if (liveRoomProvider.getDataStorage().getPlanInfo().getBizId() != 2) {
            return checkShowEnergy(testResultJson) && !checkShowGold(testResultJson);
        }
        if (!GoldCtrl.hasGoldCtrl(liveRoomProvider)) {
            return false;
        }
        return showTip == 1;

    }
    private void questionToastEndEvent() {
        // Tells listeners the toast ended, carrying the force flag, the interaction id and the
        // notice code as text.
        QuestionActionBridge.questionToastEndEvent(GoldEnergyToast.class, isForce, mInteractId, true, noticeCode + "");
    }

    /**
     * Levels 2 and 3 get their own clip; any other value, including 0, plays the one-star clip. A
     * playback failure is logged, not thrown.
     */
    private void playVoice(int resultType) {
        if (liveSoundPool == null) {
            liveSoundPool = LiveSoundPool.createSoundPool();
        }
        int currentVoiceId = R.raw.livebusiness_starlevel_one_result_show;
        if (resultType == 2){
            currentVoiceId = R.raw.livebusiness_starlevel_two_result_show;
        }else if (resultType == 3){
            currentVoiceId = R.raw.livebusiness_starlevel_three_result_show;
        }

        // Kept in a field so stopVoice can stop this exact playback.
        soundPlayTask = new LiveSoundPool.SoundPlayTask(currentVoiceId, 1f, false);

        try {
            LiveSoundPool.play(ContextManager.getContext(), liveSoundPool, soundPlayTask);
        } catch (Exception e) {
            Loger.e("播放音频失败：", e.getMessage());
        }

    }

    private void stopVoice() {
        // Does nothing before the first playVoice or after destroy has nulled the pool.
        if (soundPlayTask != null && liveSoundPool != null) {
            liveSoundPool.stop(soundPlayTask);
        }
    }

    /**
     * Does nothing if the Lottie view was not bound. The near argument carries the energy count.
     */
    private void startResultAnim(int resultType, int gold, int near, String tip, JSONObject testResultJson) {
        if (toastRewardLottieView != null) {
            LottieEffectInfo lottieEffectInfo = getGoldRewardLottieEffectInfo(resultType, gold, near, tip, testResultJson);
            ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    // Each image the composition asks for is produced by the effect info from the
                    // asset's file name, id and size.
                    return lottieEffectInfo.fetchBitmapFromAssets(toastRewardLottieView, asset.getFileName(), asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
                }
            };
            try {
                // Any exception during setup is printed, and the animation and the delayed voice
                // are both skipped.
                toastRewardLottieView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext), null);
                toastRewardLottieView.setImageAssetDelegate(imageAssetDelegate);
                if (checkShowTip(testResultJson)) {
                    // Places the gold-control text under the image_36 layer once LottieUtil
                    // reports that layer's bounds.
                    LottieUtil.getBitMapLoc(toastRewardLottieView, "image_36", 37, new LottieUtil.OnGetInfo() {
                        @Override
                        public void onGet(LottieUtil.BitmapInfo info) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvLiveBusinessToastGoldctrl.getLayoutParams();
                            // Scales the layer's bottom edge by view height over 500 and adds 17.5
                            // dp. Example: y 300, height 50 and a view 1000 px tall give 700 px
                            // plus 17.5 dp.
                            int top = (int) ((info.pointF.y + info.height) * toastRewardLottieView.getHeight() / 500  + XesDensityUtils.dp2px(17.5f));
                            // Layout params are reassigned only on change, so an unchanged margin
                            // does not request another layout.
                            if (layoutParams.topMargin != top) {
                                layoutParams.topMargin = top;
                                tvLiveBusinessToastGoldctrl.setLayoutParams(layoutParams);
                            }
                            tvLiveBusinessToastGoldctrl.setVisibility(View.VISIBLE);
                        }
                    });
                }

                toastRewardLottieView.playAnimation();

                // The voice starts 550 ms after the animation; destroy's
                // removeCallbacksAndMessages cancels it if it is still pending.
                getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playVoice(resultType);
                    }
                }, 550);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    private LottieEffectInfo getGoldRewardLottieEffectInfo(int resultType, int gold, int near, String tip, JSONObject testResultJson) {
        // Loads images and data.json from the star-level asset folder. It hands over gold, energy,
        // the tip, both show flags, the level and the raw JSON for drawing.
        LottieEffectInfo lottieEffectInfo = new GoldEnergyStarLevelLottieEffectInfo(mContext, liveRoomProvider,
                LOTTIE_RES_ASSETS_ROOT_DIR + "/images", LOTTIE_RES_ASSETS_ROOT_DIR + "/data.json");
        ((GoldEnergyStarLevelLottieEffectInfo) lottieEffectInfo).setGoldRewardInfo(mContext, gold, near, tip,
                checkShowEnergy(testResultJson), checkShowGold(testResultJson), resultType, testResultJson);
        return lottieEffectInfo;
    }

    /**
     * 立即移除 结果吐司
     */
    public void removeGoldEnergyToastViewNow() {
        // The guard makes repeated calls, such as the timer followed by destroy, stop the sound,
        // remove the view and send the end event only once.
        if (isHasResultView()) {
            stopVoice();
            liveRoomProvider.removeView(this);
            questionToastEndEvent();
        }
        hasResultView = false;
    }

    @Override
    protected boolean checkShowEnergy(JSONObject testResultJson) {
        // A buffer in the result always shows energy. In class mode energy depends on team PK;
        // otherwise it is hidden.
        if (hasBuffer(testResultJson)) {
            return true;
        }
        if (LiveBussUtil.isInClassMode(liveRoomProvider.getDataStorage().getRoomData().getMode())) {
            return isTeamPkType();
        }
        return false;
    }

    private boolean isTeamPkType() {
        // True only when the team PK plugin answers the teampk_action request, the Lottie view is
        // bound and isPkQuestion is set.
        PluginActionData pluginActionData = liveRoomProvider.doPluginAction(PluginActionData.obtainData("teampk_action"));
        return toastRewardLottieView != null && pluginActionData != null && isPkQuestion;
    }

    @Override
    protected void flyGoldLottieInfo() {
        // Because notShowGoldAndEnergy is false, this and flyEnergyLottieInfo always delegate to
        // the base animation.
        if (notShowGoldAndEnergy()) {
            goldFlyAndUpdate();
        } else {
            super.flyGoldLottieInfo();
        }
    }

    @Override
    protected void flyEnergyLottieInfo() {
        if (notShowGoldAndEnergy()) {
            energyFlyAndUpdate();
        } else {
            super.flyEnergyLottieInfo();
        }
    }

    @Override
    protected void goldFlyAndUpdate() {
        // Publishes the shared entity, with the gold and streak values filled in
        // createGoldToastView, as an achievement update.
        AchieveEventBridge.achieveUpdate(getClass(), 0, entity);
    }

    @Override
    protected void energyFlyAndUpdate() {
        // Credits the energy to PK under the plugin id given at construction.
        PkBridge.onEnergyAdd(GoldEnergyToastStarLevelView.class, pluginId, energyNum);
    }


    /**
     * Notified only by removeCurrentResultShowNowInternal, which the countdown calls; a plain
     * removal or destroy does not call it.
     */
    public CloseViewPagerListener mOnCloseListener;

    @Override
    public void setOnCloseListener(CloseViewPagerListener listener) {
        this.mOnCloseListener = listener;
    }

    public void setShowGoldEnergy(boolean showGoldEnergy) {
        this.isShowGoldEnergy = showGoldEnergy;
    }

    public void removeCurrentResultShowNowInternal() {
        removeGoldEnergyToastViewNow();
        if (mOnCloseListener != null) {
            mOnCloseListener.closeActionView();
        }
    }

    public void registerThirdSecondCountDown() {
        if (countDownTimer == null) {
            // Ticks of 1 s are ignored; only the finish at 3300 ms matters. The timer is created
            // once and reused.
            countDownTimer = new CountDownTimer(3300, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    removeCurrentResultShowNowInternal();
                }
            };
        }
        // Cancel then start restarts the full 3.3 s, so each call extends the toast's remaining
        // life instead of stacking timers.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public void isPkTeam(boolean isPkQuestion) {
        this.isPkQuestion = isPkQuestion;
    }

    public boolean isHasResultView() {
        return hasResultView;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public void removeCurrentResultShowDelayForSafe() {
        if (isHasResultView()) {
            removeCurrentResultShowDelay();
        }
    }

    /**
     * Always returns true. Calls from other threads are posted to the main handler, so the timer
     * is created and started on the main looper.
     */
    public boolean removeCurrentResultShowDelay() {
        if (isHasResultView()) {
            if (isMainThread()) {
                registerThirdSecondCountDown();
            } else {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        registerThirdSecondCountDown();
                    }
                });
            }
        }
        return true;
    }

    @Override
    public void destroy() {
        // Removes the view first, then cancels the timer so it cannot close again later. It then
        // clears pending fly and voice callbacks, and releases the sound pool last.
        removeGoldEnergyToastViewNow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        stopFlyGoldVoice();
        removeAllListener();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (liveSoundPool != null) {
            liveSoundPool.release();
            liveSoundPool = null;
        }
    }
}
