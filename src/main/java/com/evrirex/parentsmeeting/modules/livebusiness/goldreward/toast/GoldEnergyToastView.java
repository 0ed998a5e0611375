/*
 * Shows a timed answer-result toast in a live classroom. createGoldToastView reads a result JSON,
 * picks a result level and tip text, and plays a Lottie result animation with a matching sound. It
 * then adds itself to the live room's view tree. One second later it either animates the gold and
 * energy rewards or reports them directly. A reusable 3.3 s CountDownTimer then removes the view,
 * fires the question-toast end event and asks the outer pager listener to close. Gold, tip and
 * energy visibility come from check methods that read fields filled earlier in
 * createGoldToastView, so those fields must be set before startResultAnim runs.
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
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.pluginaction.PluginActionData;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.pk.PkBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.question.QuestionActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.CloseViewPagerListener;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.GoldEnergyToast;
import com.evrirex.parentsmeeting.modules.livebusiness.goldreward.lottie.GoldRewardPrimaryLottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.achievement.event.AchieveEventBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.goldctrl.GoldCtrl;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveBussUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.util.LiveSoundPool;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.LottieUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements GoldEnergyToast on top of GoldEnergyBaseToastView. Fields used here but not declared
 * here, such as goldNum, energyNum, releaseGold, showTip, isShowEnergy and toastRewardLottieView,
 * come from the base class.
 */
public class GoldEnergyToastView extends GoldEnergyBaseToastView implements GoldEnergyToast {
    private static final String TAG = "GoldEnergyToastView";
    /**
     * 结果页倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * 英语课展示Toast文字
     */
    private String[] tipEnglish = {"Try Next Time", "Great Job", "Good Job"};
    /**
     * 单题展示Toast文字
     */
    private String[] tipSingleQuestion = {"很遗憾，答错了", "恭喜你答对啦", "部分答对了"};
    /**
     * 多题展示Toast文字
     */
    private String[] tipMoreQuestion = {"很遗憾，答错了", "恭喜你全答对啦", "部分答对了"};
    /**
     * 没有正确率展示的Toast文字
     */
    private String[] tipNoRightQuestion = {"继续努力", "棒极了", "还不错"};
    /**
     * 超级发言提示文字
     */
    private TextView tvLiveBusinessToastSuperspeak;
    /**
     * 提供外层ViewPager关闭当前页面的关闭事件监听器
     */
    public CloseViewPagerListener mOnCloseListener;
    /**
     * Lottie文件根目录
     */
    private static final String LOTTIE_RES_ASSETS_ROOT_DIR = "live_business_toast_reward";
    /**
     * 正确类型等级
     */
    private int mRightIndex;
    /**
     * toast 标题topic
     */
    private String mTitle = null;
    /**
     * Created once and reused by later createGoldToastView calls. Gold is overwritten each time,
     * but effect level, streak count and right label keep their previous values when a result has
     * no contiRight object.
     */
    AchievementEntity entity;
    /**
     * True from the moment the result view is added until removeGoldEnergyToastViewNow runs. It
     * gates the removal, the end event and the delayed-close restart.
     */
    private boolean hasResultView;
    /**
     * Passed through unchanged to the question-toast end event.
     */
    private boolean isForce;
    boolean mFlyGold = true;
    /**
     * Compared with 186 in startResultAnim to decide whether the superspeak label is positioned
     * and shown.
     */
    private int pluginId;

    public GoldEnergyToastView(BaseLivePluginDriver baseLivePluginDriver, ILiveRoomProvider liveRoomProvider,
                               int pluginId) {
        // pluginId is kept for startResultAnim; the driver and room provider are handed to the
        // base class.
        super(baseLivePluginDriver, liveRoomProvider);
        this.pluginId = pluginId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_gold_coin_toast_view;
    }

    @Override
    public void initViews() {
        // If the Lottie view is absent from the layout, startResultAnim returns early and
        // checkShowEnergy returns false.
        toastRewardLottieView = getInflateView().findViewById(R.id.lav_live_business_toast_reward_primary);
        tvLiveBusinessToastGoldctrl = getInflateView().findViewById(R.id.tv_live_business_toast_goldctrl);
        tvLiveBusinessToastSuperspeak = getInflateView().findViewById(R.id.tv_live_business_toast_superspeak);
        initGoldAndEnergy(getInflateView());
    }

    /**
     * 设置toast的标题
     * @param title 标题，非空时替换默认提示文字
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 创建结果Toast
     *
     * @param testResultJson 作答结果信息
     * @param flyGold     是否飞金币
     * @param isEnglish   是否是英语课
     * @param isForce     是否强制
     * @return 是否创建成功
     */
    @Override
    public boolean createGoldToastView(JSONObject testResultJson, boolean flyGold, boolean isEnglish, boolean isForce) {
        mFlyGold = flyGold;
        this.isForce = isForce;
        this.goldNum = testResultJson.optInt("gold");
        // A missing releaseGold reads as -1, so only an explicit 0 lets checkShowGold hide gold in
        // rooms whose bizId is not 2.
        this.releaseGold = testResultJson.optInt("releaseGold", -1);
        this.energyNum = testResultJson.optInt("energy");
        JSONObject userGoldControl = testResultJson.optJSONObject("userGoldControl");
        // showTip is assigned only when userGoldControl is present; otherwise it keeps whatever
        // value it held before.
        if (userGoldControl != null) {
            showTip = userGoldControl.optInt("showTip");
        }
        {
            if (hideGoldEnergyLayout || notShowGoldAndEnergy()) {
                hideGoldAndEnergy();
            } else {
                getGoldAndEnergy(testResultJson);
            }
            if (entity == null) {
                entity = new AchievementEntity();
            }
            try {
                JSONObject contiRight = testResultJson.optJSONObject("contiRight");
                if (contiRight != null) {
                    int effectLevel = contiRight.optInt("effectLevel");
                    entity.setEffectLevel(effectLevel);
                    int num = contiRight.optInt("num");
                    entity.setContiRights(num);
                    int rightLabel = contiRight.optInt("rightLabel");
                    entity.setRightLabel(rightLabel);
                }
            } catch (Exception e) {

            }
            entity.setGold(goldNum);
        }
        // mRightIndex must be set before startResultAnim, because checkShowGold and checkShowTip
        // read it while the animation is being configured.
        int rightIndex = getRightIndex(testResultJson);
        mRightIndex = rightIndex;
        //结果类型有效时创建Toast结果页面
        if (rightIndex <= 2 && rightIndex >= 0) {
            //根据题型选择提示文字
            int panelType = testResultJson.optInt("panelType");
            JSONArray pageResults = testResultJson.optJSONArray("pageResults");
            String toastTipStr;
            // A title from setTitle overrides every preset and is never cleared here. Otherwise
            // the order is English class, then panelType 3, then 2, then the page result count.
            // Example: non-English, panelType 0, two page results and rightIndex 1 give
            // tipMoreQuestion[1].
            if (mTitle != null) {
                toastTipStr = mTitle;
            } else {
                if (isEnglish) {
                    toastTipStr = tipEnglish[rightIndex];
                } else if (panelType == 3) {
                    toastTipStr = tipNoRightQuestion[rightIndex];
                } else if (panelType == 2) {
                    toastTipStr = tipSingleQuestion[rightIndex];
                } else if (pageResults == null) {
                    toastTipStr = tipNoRightQuestion[rightIndex];
                } else {
                    if (pageResults.length() > 1) {
                        //多个题目需要弹多题结果文字
                        toastTipStr = tipMoreQuestion[rightIndex];
                    } else if (pageResults.length() == 1) {
                        //单个题目需要弹单题结果文字
                        toastTipStr = tipSingleQuestion[rightIndex];
                    } else {
                        //没有题目结果时弹无结果文字
                        toastTipStr = tipNoRightQuestion[rightIndex];
                    }
                }
            }
            //开始结果页
            startResultAnim(rightIndex, goldNum, energyNum, toastTipStr, testResultJson);
            // The view level comes from the plugin config entry for the result toast, and the
            // region covers the whole room.
            String PluginViewResultLevel = baseLivePluginDriver.getPluginConfData().getViewLevel("course_ware_view_result_toast");
            LiveViewRegion region = new LiveViewRegion("all");
            liveRoomProvider.addView(baseLivePluginDriver, this, PluginViewResultLevel, region);
            // Marked as shown only after addView, so a later removal finds the flag set.
            hasResultView = true;
            playVoice(rightIndex);
            // Runs on the main looper one second after the result starts; destroy drops it if it
            // is still pending. With no gold, no coins fly and the achievement update is sent at
            // once. Energy works the same way through energyFlyAndUpdate.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (goldNum > 0) {
                        //飞金币
                        flyGoldLottieInfo();
                        //播放飞金币音效
                        if (!notShowGoldAndEnergy()) {
                            playFlyGoldVoice();
                        }
                    } else {
                        goldFlyAndUpdate();
                    }
                    if (energyNum > 0) {
                        //飞能量
                        flyEnergyLottieInfo();
                    } else {
                        energyFlyAndUpdate();
                    }
                }
            }, 1000);
            // Starts the auto-close countdown for this result.
            registerThreeSecondCountDown();
            return true;
        }
        // An index outside 0..2 adds no view, plays no sound and starts no timer. Example: isRight
        // 5 with score 0.
        return false;
    }

    @Override
    public void setBackgroundColor(int color) {
        getInflateView().setBackgroundColor(color);
    }

    @Override
    protected void flyGoldLottieInfo() {
        super.flyGoldLottieInfo();
    }

    @Override
    protected void flyEnergyLottieInfo() {
        if (notShowGoldAndEnergy()) {
            energyFlyAndUpdate();
        } else {
            super.flyEnergyLottieInfo();
        }
    }

    /**
     * A positive score overrides isRight: 85 gives 1, 50 gives 2 and 30 gives 0. A score of 0, a
     * negative score or a missing score keeps isRight as read. That value can fall outside 0..2,
     * which makes createGoldToastView return false.
     */
    private int getRightIndex(JSONObject testResultJson) {
        int result = testResultJson.optInt("isRight");
        int score = testResultJson.optInt("score");
        if (score > 0) {
            if (score >= 70) {
                result = 1;
            } else if (score >= 40) {
                result = 2;
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * 判断是否显示金币
     */
    @Override
    protected boolean checkShowGold(JSONObject testResultJson) {
        // Returns false only when every early return is passed: module "119" is absent, gold
        // control is on, the answer is not wrong and no gold was given. In that case bizId 2 hides
        // gold when showTip is 1, and any other bizId hides it when releaseGold is exactly 0.
        String module = liveRoomProvider.getModule("119");
        if (module != null) {
            return true;
        }
        if (!GoldCtrl.hasGoldCtrl(liveRoomProvider)) {
            return true;
        }
        if (mRightIndex == 0) {
            return true;
        }
        if (goldNum > 0) {
            return true;
        }
        if (liveRoomProvider.getDataStorage().getPlanInfo().getBizId() == 2) {
            //bizId为2时只看showTip字段
            if (showTip == 1) {
                return false;
            }
        } else {
            if (releaseGold == 0) {
                return false;
            }

        }
        return true;
    }

    /**
     * With bizId 2, the tip needs gold control, a non-wrong answer and showTip 1. In any other
     * room the tip appears only when energy is shown and gold is hidden, so the tip and gold never
     * appear together there.
     */
    protected boolean checkShowTip(JSONObject testResultJson) {
        if (liveRoomProvider.getDataStorage().getPlanInfo().getBizId() == 2) {
            if (!GoldCtrl.hasGoldCtrl(liveRoomProvider)) {
                return false;
            }
            if (mRightIndex == 0) {
                return false;
            }
            return showTip == 1;
        } else {
            if (!checkShowEnergy(testResultJson)) {
                return false;
            }
            //显示金币时不显示提示
            if (checkShowGold(testResultJson)) {
                return false;
            }
            return true;
        }
    }

    private void questionToastEndEvent() {
        // Called only from removeGoldEnergyToastViewNow while a result view is shown, so it fires
        // once per displayed result. mInteractId and noticeCode come from the base class.
        QuestionActionBridge.questionToastEndEvent(GoldEnergyToast.class, isForce, mInteractId, true, String.valueOf(noticeCode));
    }

    /**
     * Holds the last result sound so stopVoice can stop it when the view is removed.
     */
    private LiveSoundPool.SoundPlayTask soundPlayTask;

    private void playVoice(int type) {
        // The sound pool is created lazily and reused for later results.
        if (liveSoundPool == null) {
            liveSoundPool = LiveSoundPool.createSoundPool();
        }
        int soundRawId;
        // Index 0 plays the error sound and 1 the right sound. Any other value plays the
        // half-right sound, and only 2 can reach here from createGoldToastView.
        if (type == 0) {
            //错误类型声音
            soundRawId = R.raw.livebusiness_gold_energy_error;
        } else if (type == 1) {
            //正确类型声音
            soundRawId = R.raw.livebusiness_gold_energy_right;
        } else {
            //部分对类型声音
            soundRawId = R.raw.livebusiness_gold_energy_half_right;
        }
        soundPlayTask = new LiveSoundPool.SoundPlayTask(soundRawId, 1f, false);
        // A playback failure is only logged, so the toast still shows without sound.
        try {
            LiveSoundPool.play(ContextManager.getContext(), liveSoundPool, soundPlayTask);
        } catch (Exception e) {
            Loger.e("播放音频失败：", e.getMessage());
        }
    }

    private void stopVoice() {
        if (soundPlayTask != null && liveSoundPool != null) {
            liveSoundPool.stop(soundPlayTask);
        }
    }

    /**
     * 播放结果动画
     */
    private void startResultAnim(int resultType, int goldNum, int energyNum, String title, JSONObject testResultJson) {
        // With no Lottie view nothing animates, but the caller still adds the view and starts the
        // countdown.
        if (toastRewardLottieView == null) {
            return;
        }
        //新建结果页lottie动画实体
        GoldRewardPrimaryLottieEffectInfo lottieEffectInfo = new GoldRewardPrimaryLottieEffectInfo(mContext, liveRoomProvider, LOTTIE_RES_ASSETS_ROOT_DIR + "/images", LOTTIE_RES_ASSETS_ROOT_DIR + "/data.json");
        // Gold and energy visibility are computed once here, from fields that createGoldToastView
        // has already filled.
        lottieEffectInfo.setGoldRewardInfo(resultType, goldNum, energyNum, title, checkShowEnergy(testResultJson), checkShowGold(testResultJson), testResultJson);
        //设置Lottie图片资源回调
        ImageAssetDelegate assetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return lottieEffectInfo.fetchBitmapFromAssets(toastRewardLottieView, asset.getFileName(), asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        };
        try {
            //设置动画json
            toastRewardLottieView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext), null);
            //设置图片回调替换
            toastRewardLottieView.setImageAssetDelegate(assetDelegate);
            // The gold-control tip is placed under the animation's image_36 and only for non-wrong
            // results that pass checkShowTip.
            if (resultType != 0 && checkShowTip(testResultJson)) {
                LottieUtil.getBitMapLoc(toastRewardLottieView, "image_36", 37, new LottieUtil.OnGetInfo() {
                    @Override
                    public void onGet(LottieUtil.BitmapInfo bitmapInfo) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tvLiveBusinessToastGoldctrl.getLayoutParams();
                        // The image's bottom edge (y + height) is scaled by dp2px(250)/500 and
                        // then offset by dp2px(17.5). Example: if dp2px(250) returns 750 and
                        // dp2px(17.5) returns 52, then y 300 and height 100 give 400 × 750 / 500 +
                        // 52 = 652.
                        int margin = (int) ((bitmapInfo.pointF.y + bitmapInfo.height) * XesDensityUtils.dp2px(250.0F) / 500.0F + XesDensityUtils.dp2px(17.5f));
                        // Layout params are set again only when the margin changes, which avoids
                        // an extra layout request.
                        if (marginLayoutParams.topMargin != margin) {
                            marginLayoutParams.topMargin = margin;
                            tvLiveBusinessToastGoldctrl.setLayoutParams(marginLayoutParams);
                        }
                        tvLiveBusinessToastGoldctrl.setVisibility(View.VISIBLE);
                    }
                });
            }
            if (pluginId == 186) {
                LottieUtil.getBitMapLoc(toastRewardLottieView, "image_0", 1, new LottieUtil.OnGetInfo() {
                    @Override
                    public void onGet(LottieUtil.BitmapInfo bitmapInfo) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tvLiveBusinessToastSuperspeak.getLayoutParams();
                        // The same scaling as the tip label but with no added offset, so the
                        // superspeak label sits right at image_0's bottom edge.
                        int margin = (int) ((bitmapInfo.pointF.y + bitmapInfo.height) * XesDensityUtils.dp2px(250.0F) / 500.0F);
                        if (marginLayoutParams.topMargin != margin) {
                            marginLayoutParams.topMargin = margin;
                            tvLiveBusinessToastSuperspeak.setLayoutParams(marginLayoutParams);
                        }
                        tvLiveBusinessToastSuperspeak.setVisibility(View.VISIBLE);
                    }
                });
            }

            //播放金币动画
            toastRewardLottieView.playAnimation();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 移除层级
     */
    public void removeGoldEnergyToastViewNow() {
        // hasResultView is cleared even when nothing was shown, so repeat calls do nothing and the
        // end event is not sent twice.
        if (isHasResultView()) {
            stopVoice();
            liveRoomProvider.removeView(this);
            questionToastEndEvent();
        }
        hasResultView = false;
    }

    @Override
    protected boolean checkShowEnergy(JSONObject testResultJson) {
        boolean showEnergy = true;
        // A buffer shows energy even when the Lottie view is missing, because this check comes
        // before the null check.
        if (hasBuffer(testResultJson)) {
            return showEnergy;
        }
        if (toastRewardLottieView == null) {
            return false;
        }
        // Apart from the buffer case, energy needs in-class mode, isShowEnergy set and a team PK
        // plugin all at once.
        String mode = liveRoomProvider.getDataStorage().getRoomData().getMode();
        if (!LiveBussUtil.isInClassMode(mode)) {
            return false;
        }
        if (!isShowEnergy) {
            return false;
        }
        if (!isTeamPkType()) {
            return false;
        }
        return true;
    }

    private boolean isTeamPkType() {
        // Team PK counts as present whenever the teampk_action plugin action returns a non-null
        // result.
        if (liveRoomProvider.doPluginAction(PluginActionData.obtainData("teampk_action")) != null) {
            return true;
        }
        return false;
    }

    private boolean notShowGoldAndEnergy() {
        return false;
    }

    @Override
    protected void goldFlyAndUpdate() {
        // Sends the shared entity, including this result's gold and streak data, to the
        // achievement bridge.
        AchieveEventBridge.achieveUpdate(getClass(), 0, entity);
    }

    @Override
    protected void energyFlyAndUpdate() {
        // Reports this result's energyNum to the PK bridge under code 59.
        PkBridge.onEnergyAdd(GoldEnergyToastView.class, 59, energyNum);
    }

    @Override
    public void setOnCloseListener(CloseViewPagerListener closeListener) {
        mOnCloseListener = closeListener;
    }

    /**
     * 立即关闭当前结果显示
     */
    public void removeCurrentResultShowNowInternal() {
        // Also the countdown's onFinish target. It removes the view first and then asks the outer
        // pager to close its page.
        Loger.d(TAG, "倒计时结束，隐藏Toast结果页");
        removeGoldEnergyToastViewNow();
        if (mOnCloseListener != null) {
            mOnCloseListener.closeActionView();
        }
    }

    /**
     * 注册3秒倒计时，结束后关闭结果页
     */
    public void registerThreeSecondCountDown() {
        // The timer runs 300 ms past the three seconds in the name. The timer object is reused,
        // and cancel() then start() on it restarts the full 3.3 s. That is how
        // removeCurrentResultShowDelayForSafe postpones closing.
        long countTime = 3300;
        // Built once and reused. destroy nulls it, so a later call builds a fresh timer.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(countTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long left = millisUntilFinished / 1000;
                }

                @Override
                public void onFinish() {
                    removeCurrentResultShowNowInternal();
                }
            };
        }
        countDownTimer.cancel();
        countDownTimer.start();
    }


    /**
     * 设置是否显示能量
     *
     * @param showGoldEnergy 是否允许显示能量
     */
    public void setShowGoldEnergy(boolean showGoldEnergy) {
        // Read by checkShowEnergy, so it must be set before createGoldToastView to affect that
        // result.
        isShowEnergy = showGoldEnergy;
    }

    public boolean isHasResultView() {
        return hasResultView;
    }

    public boolean isMainThread() {
        // Compares the main looper with the calling thread's looper, which is null on threads
        // without one.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    Handler mainHandler;

    private Handler getMainHandler() {
        // Created lazily on the main looper, so every runnable posted through it runs on the UI
        // thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 安全移除当前结果页策略【主线程重新注册倒计时策略】
     */
    public void removeCurrentResultShowDelayForSafe() {
        // Does nothing when no result is shown. Example: called two seconds into a display, it
        // keeps the view up another 3.3 s from that moment.
        if (isHasResultView()) {
            if (isMainThread()) {
                registerThreeSecondCountDown();
            } else {
                // Calls from other threads are posted to the main looper, so the timer is always
                // restarted there.
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        registerThreeSecondCountDown();
                    }
                });
            }
        }
    }

    @Override
    public void destroy() {
        // The view is removed first so the end event fires while the result is still marked as
        // shown. The timer is then cancelled and dropped.
        removeGoldEnergyToastViewNow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        stopFlyGoldVoice();
        removeAllListener();
        Handler mainHandler = this.mainHandler;
        if (mainHandler != null) {
            // Clears the pending one-second reward runnable and any posted countdown restarts.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

}
