/*
 * Shows a reward popup. setRewardData adds one item view per reward, plays a success sound and
 * picks an animation file: the weekly file for plan-finish or second-award rewards. It downloads
 * that file and falls back to bundled assets if the download fails. playPag then swaps image layer
 * 0 of the animation for a title bitmap, taken from a configured URL or a local drawable, and
 * starts it looping. The popup closes when openSingleAwardLiveData on the shared main view model
 * is set to null. That happens on any of three clicks or when a 3-second timer ends, and closing
 * also cancels the timer and releases the reward sound.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameSingleRewardsViewBinding;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.RewardBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.SubjectUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameRewardsViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.unitybridge.util.MediaPlayerManager;
import com.evrirex.unitybridge.util.PetDownloadUtils;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class ReadGameSingleRewardsView extends BaseReadGameView<ReadGameRewardsViewModel, LayoutReadGameSingleRewardsViewBinding> {

    /**
     * Kept as a field because isTwoAwardStatus and playPag read it later, from inside the download
     * callback.
     */
    private RewardBean.RewardResp rewardResp;
    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;
    /**
     * Loaded animation; replaceImage calls in playPag and in the later image-loader callbacks all
     * change this same object.
     */
    private PAGFile labaPagFile;
    /**
     * Set to null by cancelTimer, so a second close call does nothing to the timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Local title fallback, kept as a field because the asynchronous onFail callbacks read it
     * after playPag has returned.
     */
    private int titleDrawable;
    /**
     * Only ever set to true in this class; the download callback reads it to choose between the
     * weekly and the normal bundled asset.
     */
    private boolean isWeekPag;


    public ReadGameSingleRewardsView(Context context) {
        super(context);
    }

    public ReadGameSingleRewardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_game_single_rewards_view;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
        // Assumes appJsonBeanLiveData already holds a value; each call passes a configured icon
        // together with a local drawable for the same image view.
        readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.getCongratulationsReceive(), bindingView.ivDialogAwardChestSuccessTitle, R.drawable.icon_read_game_single_award_title);
        readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.awardClose, bindingView.ivDialogAwardClose, R.drawable.icon_dialog_award_close);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        clicks(bindingView.ivDialogAwardClose, v -> {
            closeSinglAward();
        });
        clicks(bindingView.ivDialogAwardHappyAccept, v -> {
            closeSinglAward();
        });
        clicks(bindingView.clReadGameRewardParent, v -> {
            closeSinglAward();
        });
        // The timer starts as soon as listeners are wired, so the popup closes 3 seconds later
        // even if reward data or the animation has not arrived.
        startDelayTimer();
    }

    private void startDelayTimer() {
        // Runs for 3000 ms with a 1000 ms tick; only onFinish acts.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                closeSinglAward();
            }
        };
        countDownTimer.start();
    }

    /**
     * Posting null to openSingleAwardLiveData is the close signal; setValue needs the main thread,
     * which the click and timer callbacks run on.
     */
    private void closeSinglAward() {
        try {
            readGameMainViewModel.openSingleAwardLiveData.setValue(null);
            cancelTimer();
            //关闭奖励语音
            MediaPlayerManager.getInstance().release("singleRewards");
        } catch (Exception e) {
            // Repeats the close signal so that a failure in cancelling the timer or releasing
            // audio still dismisses the popup.
            readGameMainViewModel.openSingleAwardLiveData.setValue(null);
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    public void setRewardData(RewardBean.RewardResp rewardResp) {
        this.rewardResp = rewardResp;
        // The field is stored before this check, so later reads still see the latest response even
        // when nothing is shown.
        if (rewardResp == null || rewardResp.reward == null || rewardResp.reward.size() == 0) {
            return;
        }
        //获得多个奖励
        bindingView.clReadGameRewardsSuccess.setVisibility(VISIBLE);
        // Cleared first so that calling this method again does not stack duplicate item views.
        bindingView.llDialogAwardList.removeAllViews();
        for (WeekTaskBean.RewardItem reward : rewardResp.reward) {
            if (reward == null) {
                // A null entry ends the whole method, so the items after it, the sound and the
                // animation are all skipped. For example, [a, null, b] shows only a.
                return;
            }
            ReadGameRewardsItemView itemView = new ReadGameRewardsItemView(mContext);
            itemView.setRewardData(reward);
            bindingView.llDialogAwardList.addView(itemView);
        }
        // The "singleRewards" key matches the release call in closeSinglAward.
        MediaPlayerManager.getInstance().playAudio("singleRewards", R.raw.audio_award_success, false);
        initDataPag(rewardResp);
    }


    /**
     * 下载奖励动画，失败时使用本地资源
     */
    private void initDataPag(RewardBean.RewardResp rewardResp) {
        String awardPag = readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.awardPag;
        // A plan-finish reward or a second-award status switches to the weekly animation URL and
        // marks isWeekPag for the asset fallback.
        if (rewardResp.isPlanFinishReward || isTwoAwardStatus()) {
            awardPag = readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.awardWeekPag;
            isWeekPag = true;
        }
        // The callback gets a local path, or an empty one on failure; either way an animation is
        // loaded before playPag runs.
        PetDownloadUtils.downloadPag(mContext,awardPag, false, path -> {
            if (!TextUtils.isEmpty(path)) {
                labaPagFile = XesPAGFile.Load(path);
            } else {
                if (isWeekPag) {
                    labaPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/huodejiangli_pag_week.pag");
                } else {
                    labaPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/huodejiangli_pag.pag");
                }
            }
            playPag();
        });
    }

    /**
     * 是否是两次奖励的状态
     */
    private boolean isTwoAwardStatus() {
        // True only when taskType is 3 and taskUniqId contains "_2". For example, "t_2" and "t_20"
        // match, while "t_1" does not.
        return rewardResp.taskType == 3 && !TextUtils.isEmpty(rewardResp.taskUniqId) && rewardResp.taskUniqId.contains("_2");
    }

    private void playPag() {
        String url = "";
        // Default title for the branches that do not choose another drawable.
        titleDrawable = R.drawable.icon_read_game_single_award_title;

        // There are three branches: plan finish, second-award status, and every other reward,
        // which goes straight to the default drawable.
        if (rewardResp.isPlanFinishReward) {
            titleDrawable = R.drawable.icon_read_game_class_finish;
            url = readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.getCompleteCourseRewardTitle();
            if (!TextUtils.isEmpty(url)) {
                // The image loads asynchronously, so layer 0 may be replaced after playPagFile has
                // started. A drawable that is not a BitmapDrawable leaves the layer unchanged.
                ImageLoader.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        if (drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(bitmap));
                        }
                    }

                    @Override
                    public void onFail() {
                        if (titleDrawable > 0) {
                            labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(BitmapFactory.decodeResource(getResources(), titleDrawable)));
                        }
                    }
                });
            } else {
                if (titleDrawable > 0) {
                    labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(BitmapFactory.decodeResource(getResources(), titleDrawable)));
                }
            }
        } else if (isTwoAwardStatus()) {
            url = readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.getHomeworkApproved();
            // Humanistic-creation subjects get a grade-specific title; any other subject, or no
            // bundle, takes the plain homework-approved branch.
            if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null &&
                    SubjectUtils.isHumanisticCreation(readGameViewModel.readGameBundleBeanLiveData.getValue().subjectId)) {
                try {
                    if (readGameMainViewModel.currentPlanDetailInfo != null) {
                        // A null or non-numeric grade id throws here. The empty catch keeps the
                        // homework-approved URL and the default drawable.
                        int parseInt = Integer.parseInt(readGameMainViewModel.currentPlanDetailInfo.getGradeId());
                        //人文创作（高段）
                        if (parseInt > 4 && parseInt < 8) {
                            titleDrawable = R.drawable.icon_read_game_changlang_finish;
                            url = readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.getHumanisticHighGradeTitle();
                        } else if (parseInt > 1 && parseInt <= 4) {
                            titleDrawable = R.drawable.icon_read_game_zuopinzhan_finish;
                            url = readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.getHumanisticLowGradeTitle();
                        }
                    }
                } catch (Exception e) {
                }
                // The URL is empty only if the chosen config getter returned empty; the local
                // drawable is then applied straight away.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            if (drawable instanceof BitmapDrawable) {
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(bitmap));
                            }
                        }

                        @Override
                        public void onFail() {
                            if (titleDrawable > 0) {
                                labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(BitmapFactory.decodeResource(getResources(), titleDrawable)));
                            }
                        }
                    });
                } else {
                    if (titleDrawable > 0) {
                        labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(BitmapFactory.decodeResource(getResources(), titleDrawable)));
                    }
                }
            } else {
                url = readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.getHomeworkApproved();
                if (TextUtils.isEmpty(url)) {
                    if (titleDrawable > 0) {
                        labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(BitmapFactory.decodeResource(getResources(), titleDrawable)));
                    }
                } else {
                    ImageLoader.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            if (drawable instanceof BitmapDrawable) {
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(bitmap));
                            }
                        }

                        @Override
                        public void onFail() {
                            if (titleDrawable > 0) {
                                labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(BitmapFactory.decodeResource(getResources(), titleDrawable)));
                            }
                        }
                    });
                }
            }
        } else {
            // Plain rewards never fetch a remote title.
            if (titleDrawable > 0) {
                labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(BitmapFactory.decodeResource(getResources(), titleDrawable)));
            }
        }
        // Plays without waiting for any remote title image.
        playPagFile();
    }

    private void playPagFile() {
        bindingView.pagDialogAwardSuccess.setComposition(labaPagFile);
        // A repeat count of -1 keeps the animation looping.
        bindingView.pagDialogAwardSuccess.setRepeatCount(-1);
        bindingView.pagDialogAwardSuccess.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {

            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {
                //从0.334处开始循环
                bindingView.pagDialogAwardSuccess.setProgress(0.334f);
            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });
        bindingView.pagDialogAwardSuccess.play();
    }
}
