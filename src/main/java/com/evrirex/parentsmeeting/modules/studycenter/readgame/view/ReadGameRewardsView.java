/*
 * Shows the weekly reward dialog in one of three panels chosen from the week-task response: the
 * rules and a remaining count when the task is not done, a claimed list with a light animation
 * when it is done and already received, and a success panel with sound, an animation and a
 * 3-second auto close when it is done but not yet received. initView resolves the main and game
 * view models and skins the images from the app config, and initData and the click handlers rely
 * on both. Every exit that posts a RewardsViewModelEntity to openRewardsView first releases the
 * MediaPlayer and then logs a click event.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameRewardsViewBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.RewardsViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameRewardsViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.ui.font.UIFontUtil;
import com.evrirex.unitybridge.util.CommonBury;
import com.evrirex.unitybridge.util.PetDownloadUtils;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import java.util.Map;

public class ReadGameRewardsView extends BaseReadGameView<ReadGameRewardsViewModel, LayoutReadGameRewardsViewBinding> {

    /**
     * Created by the first playAudio call and owned by this view. release() stops, frees and nulls
     * it, so a later playAudio builds a fresh player.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Captured in initData. The to-complete click reads its toastMsg and targetTask, so it stays
     * null if initData returned early.
     */
    private WeekTaskBean.WeekTaskResp weekTaskResp;


    public ReadGameRewardsView(Context context) {
        super(context);
    }

    public ReadGameRewardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_game_rewards_view;
    }

    /**
     * Both view models are looked up in initView. initData and the click handlers dereference
     * them, so initView must run before either.
     */
    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;

    @Override
    protected void initView() {
        readGameMainViewModel =
                getViewModel(ReadGameMainViewModel.class);
        readGameViewModel =
                getViewModel(ReadGameViewModel.class);

        // Each call passes an image source from weekBoxConfig or awardTitleIcons, the target view
        // and a bundled drawable. appJsonBeanLiveData must already hold a value, or these
        // dereferences throw NullPointerException.
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.bgIcon, bindingView.ivDialogAwardBg, R.drawable.icon_dialog_award_bg);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.boxIcon, bindingView.ivDialogAwardGet, R.drawable.icon_dialog_award_get);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.openBoxDetail, bindingView.ivDialogAwardGetChest, R.drawable.icon_read_game_open_box_detail);
        readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.closeIcon, bindingView.ivDialogAwardClose, R.drawable.icon_dialog_award_close);
        readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.getHasChestWeekBoxAward(), bindingView.ivDialogAwardGetChestTitle, R.drawable.icon_read_game_get_reward_title);
        readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.getChestChallengeSuccessful(), bindingView.ivDialogAwardChestSuccessTitle, R.drawable.icon_read_game_reward_success);

    }


    /**
     * Set to true only in the unclaimed-reward branch. The close and upgrade clicks and the
     * auto-close runnable copy it into the entity they post.
     */
    private boolean isGetReward = false;
    /**
     * Copied from the response so the to-complete click can branch on it. Status 4 selects the
     * gray button art and a toast instead of navigation.
     */
    private int status;


    @Override
    protected void initData() {
        // Without a response nothing is laid out and weekTaskResp stays unset.
        if (readGameMainViewModel.weekTaskRespLiveData.getValue() == null) {
            return;
        }
        weekTaskResp = readGameMainViewModel.weekTaskRespLiveData.getValue();
        status = weekTaskResp.status;
        // hasDone and hasReceiveReward are compared only against 1, so 0 or any other value counts
        // as not done or not received.
        int hasDone = weekTaskResp.hasDone;
        int hasReceiveReward = weekTaskResp.hasReceiveReward;
        if (hasDone != 1) {//周任务未做完
            // On tablets the rules panel gets a 120 dp margin on all four sides.
            if (XesDeviceInfoUtils.isTablet(mContext)) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.clReadGameRewardsUncompleted.getLayoutParams();
                layoutParams.setMargins(XesDensityUtils.dp2px(120), XesDensityUtils.dp2px(120), XesDensityUtils.dp2px(120), XesDensityUtils.dp2px(120));
                bindingView.clReadGameRewardsUncompleted.setLayoutParams(layoutParams);
            }

            bindingView.clReadGameRewardsUncompleted.setVisibility(VISIBLE);
            bindingView.clReadGameRewardsCompleted.setVisibility(GONE);
            bindingView.clReadGameRewardsSuccess.setVisibility(GONE);

            // Clearing first keeps rules from stacking up if initData runs again.
            bindingView.llDialogContent.removeAllViews();
            // Each rule string becomes a 14sp dark text line followed by a 12 by 16 dp spacer.
            // Three rules therefore add six children, and the last child is a spacer.
            for (int i = 0; i < weekTaskResp.rule.size(); i++) {
                TextView textView = new TextView(mContext);
                SpannableStringBuilder builder = new SpannableStringBuilder(weekTaskResp.rule.get(i));
                // highlight every occurrence of "本周任务" in the rule text
                String ruleText = builder.toString();
                int index = ruleText.indexOf("本周任务");
                while (index != -1) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff9500"));
                    // The end offset index + 4 matches the four characters of the searched phrase.
                    // The next search starts past that match, and the loop ends when indexOf
                    // returns -1.
                    builder.setSpan(span, index, index + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    index = ruleText.indexOf("本周任务", index + 4);
                }

                textView.setTextSize(14);
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setText(builder);
                bindingView.llDialogContent.addView(textView);

                View view = new View(mContext);
                view.setLayoutParams(new LinearLayout.LayoutParams(XesDensityUtils.dp2px(12), XesDensityUtils.dp2px(16)));
                bindingView.llDialogContent.addView(view);
            }


            // The prefix "还差 " is three characters long and the suffix " 个任务" is four, so the
            // span from offset 3 to length - 4 covers the whole count. For example, total 10 and
            // done 7 give "还差 3 个任务", with "3" enlarged, recolored and set in the DIN font.
            SpannableString text = new SpannableString("还差 " + (weekTaskResp.totalNum - weekTaskResp.hasDoneNum) + " 个任务");
            int countEnd = text.length() - 4;
            text.setSpan(new RelativeSizeSpan(2f), 3, countEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            text.setSpan(UIFontUtil.getDinMedium(mContext), 3, countEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cpb_red)), 3, countEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bindingView.tvDialogAwardProgressValue.setText(text);
            // Status 4 shows the btnStatusGray art, and any other status shows btnStatus. Both
            // calls pass the same bundled drawable.
            if (status == 4) {
                readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.btnStatusGray, bindingView.ivDialogAwardToComplete, R.drawable.icon_dialog_award_to_complete);
            } else {
                readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.btnStatus, bindingView.ivDialogAwardToComplete, R.drawable.icon_dialog_award_to_complete);
            }

        } else {
            // Claimed branch. Reward rows are rebuilt from weekTaskResp.reward, and a null list
            // leaves the row container empty.
            if (hasReceiveReward == 1 && hasDone == 1) {//领取过自己的奖励
                bindingView.clReadGameRewardsUncompleted.setVisibility(GONE);
                bindingView.clReadGameRewardsCompleted.setVisibility(VISIBLE);
                bindingView.clReadGameRewardsSuccess.setVisibility(GONE);
                // The light animation is loaded from a bundled PAG asset and started immediately.
                // Close and auto close stop it.
                PAGFile chart = XesPAGFile.Load(mContext.getAssets(), "readgame/stone_light_bmp.pag");
                bindingView.pagDialogAwardGet.setComposition(chart);
                bindingView.pagDialogAwardGet.setRepeatCount(-1);
                bindingView.pagDialogAwardGet.play();
                bindingView.llDialogAwardGetList.removeAllViews();
                if (weekTaskResp.reward != null) {
                    for (WeekTaskBean.RewardItem data : weekTaskResp.reward) {
                        ReadGameGetRewardsItemView getRewardsItemView = new ReadGameGetRewardsItemView(mContext);
                        getRewardsItemView.setRewardData(data);
                        bindingView.llDialogAwardGetList.addView(getRewardsItemView);
                    }
                }
                // The show event is sent with an empty map passed through
                // CommonBury.addCommonParam.
                ArrayMap<String, String> datapro = new ArrayMap<>();

                XrsBury.showBury4id("game_show_treasure_box", CommonBury.addCommonParam(datapro));

            } else if (hasReceiveReward != 1 && hasDone == 1) {
                // Unclaimed branch. autoClose is scheduled before isGetReward is set, but the
                // runnable reads the field only when it runs 3000 ms later, so it already sees
                // true.
                autoClose();
                bindingView.clReadGameRewardsUncompleted.setVisibility(GONE);
                bindingView.clReadGameRewardsCompleted.setVisibility(GONE);
                bindingView.clReadGameRewardsSuccess.setVisibility(VISIBLE);
                isGetReward = true;

                // Rows use ReadGameRewardsItemView, which labels each reward as name+count.
                bindingView.llDialogAwardList.removeAllViews();
                if (weekTaskResp.reward != null) {
                    for (WeekTaskBean.RewardItem data : weekTaskResp.reward) {
                        ReadGameRewardsItemView getRewardsItemView = new ReadGameRewardsItemView(mContext);
                        getRewardsItemView.setRewardData(data);
                        bindingView.llDialogAwardList.addView(getRewardsItemView);
                    }
                }
                // The success sound is started before the animation is requested.
                playAudio();
                String awardWeekPag = readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.awardWeekPag;
                // A null or empty string from downloadPag falls back to the bundled week animation
                // asset. The composition is set and played only inside this callback, after the
                // file has been chosen.
                PetDownloadUtils.downloadPag(mContext, awardWeekPag, false, url -> {
                    if (!TextUtils.isEmpty(url)) {
                        labaPagFile = XesPAGFile.Load(url);
                    } else {
                        labaPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/huodejiangli_pag_week.pag");
                    }
                    String chestChallengeSuccessful = readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.getChestChallengeSuccessful();
                    // When a title image is configured, it is loaded as a bitmap. If it arrives as
                    // a BitmapDrawable, it replaces editable image 0 of the animation; other
                    // drawable types and failures leave the composition's own image.
                    if (!TextUtils.isEmpty(chestChallengeSuccessful)) {
                        ImageLoader.with(mContext)
                                .load(chestChallengeSuccessful)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .asBitmap(new SingleConfig.BitmapListener() {
                                    @Override
                                    public void onSuccess(Drawable bitmap) {
                                        if (bitmap instanceof BitmapDrawable) {
                                            Bitmap image = ((BitmapDrawable) bitmap).getBitmap();
                                            labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(image));
                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                    }
                                });
                    }
                    bindingView.pagDialogAwardSuccess.setComposition(labaPagFile);
                    bindingView.pagDialogAwardSuccess.setRepeatCount(-1);
                    bindingView.pagDialogAwardSuccess.addListener(new PAGView.PAGViewListener() {
                        @Override
                        public void onAnimationStart(PAGView view) {

                        }

                        @Override
                        public void onAnimationEnd(PAGView view) {

                        }

                        @Override
                        public void onAnimationCancel(PAGView view) {

                        }

                        @Override
                        public void onAnimationRepeat(PAGView view) {
                            // Each repeat jumps back to 0.334 of the timeline rather than the
                            // start, so after the first full pass only the last two thirds or so
                            // keep looping.
                            bindingView.pagDialogAwardSuccess.setProgress(0.334f);
                        }

                        @Override
                        public void onAnimationUpdate(PAGView view) {

                        }
                    });
                    bindingView.pagDialogAwardSuccess.play();
                });
            }
        }
    }

    /**
     * Assigned inside the download callback and read by the bitmap listener to swap in the title
     * image.
     */
    PAGFile labaPagFile;


    /**
     * MediaPlayer.create returns null when the raw resource cannot be prepared, hence the second
     * check. Later calls reuse the same player until release() clears it.
     */
    public void playAudio() {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(ContextUtil.getContext(), R.raw.audio_award_success);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }


    /**
     * Any exception is swallowed so the close steps that follow a release() call still run.
     */
    public void release() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {

        }
    }


    /**
     * Hides the close button, then after 3000 ms performs the same steps as the close click:
     * release audio, post isOpen false with the current isGetReward, stop the light animation and
     * log the cancel action.
     */
    private void autoClose() {
        bindingView.ivDialogAwardClose.setVisibility(GONE);
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                release();

                RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
                rewardsViewModelEntity.isOpen = false;
                rewardsViewModelEntity.isGetReward = isGetReward;
                readGameMainViewModel.openRewardsView.setValue(rewardsViewModelEntity);

                ArrayMap<String, String> datapro = new ArrayMap<>();

                bindingView.pagDialogAwardGet.stop();
                datapro.put("action", "cancel");
                XrsBury.clickBury4id("game_click_treasure_box_finish_action", CommonBury.addCommonParam(datapro));
            }
        }, 3000);

    }


    private Runnable runnable;

    @Override
    protected void initListener() {
        // On tablets the close button is pushed down with a 90 dp top margin.
        if (XesDeviceInfoUtils.isTablet(mContext)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.ivDialogAwardClose.getLayoutParams();
            layoutParams.topMargin = XesDensityUtils.dp2px(90);
            bindingView.ivDialogAwardClose.setLayoutParams(layoutParams);
        }

        // Audio is released before openRewardsView changes, so the player is already freed when
        // the closing entity is posted.
        clicks(bindingView.ivDialogAwardClose, click -> {

            release();

            RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
            rewardsViewModelEntity.isOpen = false;
            rewardsViewModelEntity.isGetReward = isGetReward;
            readGameMainViewModel.openRewardsView.setValue(rewardsViewModelEntity);

            ArrayMap<String, String> datapro = new ArrayMap<>();

            bindingView.pagDialogAwardGet.stop();
            datapro.put("action", "cancel");
            XrsBury.clickBury4id("game_click_treasure_box_finish_action", CommonBury.addCommonParam(datapro));

        });
        clicks(bindingView.ivDialogAwardToComplete, click -> {
            if (status == 4) {
                if (weekTaskResp != null) {
                    XesToastUtils.showToast(weekTaskResp.toastMsg);
                }
            } else {
                release();

                RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
                rewardsViewModelEntity.isGoPlanCard = true;
                rewardsViewModelEntity.targetTask = weekTaskResp.targetTask;
                readGameMainViewModel.openRewardsView.setValue(rewardsViewModelEntity);
            }


            ArrayMap<String, String> datapro = new ArrayMap<>();
            XrsBury.clickBury4id("game_click_treasure_box_todo", CommonBury.addCommonParam(datapro));

        });

        // Same exit as the close button, but it also sets isGoPet and logs the confirm action
        // instead of cancel.
        clicks(bindingView.ivDialogAwardUpgrades, click -> {
            release();

            RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
            rewardsViewModelEntity.isOpen = false;
            rewardsViewModelEntity.isGetReward = isGetReward;
            rewardsViewModelEntity.isGoPet = true;
            readGameMainViewModel.openRewardsView.setValue(rewardsViewModelEntity);

            ArrayMap<String, String> datapro = new ArrayMap<>();
            datapro.put("action", "confirm");
            XrsBury.clickBury4id("game_click_treasure_box_finish_action", CommonBury.addCommonParam(datapro));

        });
    }
}
