/*
 * Shows a theme-activity reward popup, driven by PAG animations, inside a container taken from
 * ReadGameActivity. The constructor stores the reward response, looks up the container and runs
 * initData, which chooses a flow by reward count. With several rewards, an opening animation plays
 * first, then a second animation plays alongside a list of reward item views, and the popup closes
 * itself when that second animation ends. With a single reward, the popup loads the reward's big
 * icon, loops an animation and fades in the accept button after four seconds. On close, the accept
 * button or the end of the multi-reward flow notifies OnGetRewardClickListener, then detaches the
 * view and hides the container.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.ViewScaleUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ViewThemeActivityRewardLayoutBinding;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.activity.ReadGameActivity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.RewardBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameRewardsViewModel;
import com.evrirex.unitybridge.util.MediaPlayerManager;

import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGView;

import java.util.List;

public class ThemeActivityRewardView extends BaseReadGameView<ReadGameRewardsViewModel, ViewThemeActivityRewardLayoutBinding> {

    /**
     * False while the first PAG animation of the multi-reward flow plays. It is set when that
     * animation ends, so the next end closes the popup instead of starting the second stage again.
     */
    private boolean isShowAgain = false;
    /**
     * Container the popup adds itself to on show and hides on close. It is assigned only when the
     * context is a ReadGameActivity.
     */
    private FrameLayout presentView;
    /**
     * Composition currently set on the PAG view. The multi-reward flow replaces it with the
     * second-stage file when the first animation ends.
     */
    private PAGFile labaPagFile;
    private RewardBean.RewardResp rewardResp;
    /**
     * Reference to this view for the anonymous PAG listeners, because inside them this names the
     * listener, not the view.
     */
    private ThemeActivityRewardView themeActivityRewardView;
    private OnGetRewardClickListener onGetRewardClickListener;

    /**
     * Fired once the reward is taken, by the accept button or by the end of the multi-reward
     * animation, before the view removes itself.
     */
    public interface OnGetRewardClickListener {
        void onGetReward();
    }

    /**
     * With this constructor rewardResp stays null, so the guard in initData makes it build and
     * attach nothing.
     */
    public ThemeActivityRewardView(Context context) {
        super(context);
    }

    /**
     * The reward and container are set after super returns and before initData runs, because
     * initData reads both of them.
     */
    public ThemeActivityRewardView(Context context, RewardBean.RewardResp rewardResp) {
        super(context);
        this.rewardResp = rewardResp;
        this.themeActivityRewardView = this;
        if (mContext instanceof ReadGameActivity) {
            presentView = ((ReadGameActivity) mContext).getThemeActivityDialog();
        }
        initData();
    }

    public void setOnGetRewardClickListener(OnGetRewardClickListener onGetRewardClickListener) {
        this.onGetRewardClickListener = onGetRewardClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_theme_activity_reward_layout;
    }

    @Override
    protected void initView() {
        // The accept button starts invisible. The single-reward flow fades it in once the
        // animation has run for four seconds.
        bindingView.happyAcceptButton.setAlpha(0);

    }

    @Override
    protected void initData() {
        // An empty reward list passes this check but matches neither branch below, so nothing is
        // shown.
        if (rewardResp != null && rewardResp.reward != null) {
            labaPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/theme_activity_single_reward_pag.pag");
            // 批量发放宝箱按钮
            if (rewardResp.reward.size() > 1) {
                MediaPlayerManager.getInstance().playAudio("singleRewards", R.raw.audio_activity_award_success, false);
                bindingView.awardListLayout.removeAllViews();
                PAGImage mImage = XesPAGImage.FromBitmap(XesImageUtils.drawable2Bitmap(getResources().getDrawable(R.drawable.icon_read_game_open_box_detail)));
                // Image layer 2 of the composition gets the box detail graphic before the first
                // play. The single-reward flow puts the reward icon in the same layer.
                labaPagFile.replaceImage(2, mImage);
                bindingView.pagView.addListener(new PAGView.PAGViewListener() {
                    @Override
                    public void onAnimationStart(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationEnd(PAGView pagView) {
                        // 第二次展示
                        if (!isShowAgain) {
                            // First end: switch to the second-stage composition and fill the award
                            // list.
                            isShowAgain = true;
                            // 加载宝箱奖励动画
                            labaPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/huodejiangli_pag_week.pag");
                            // The second stage plays once, and its end comes back to this same
                            // listener with isShowAgain already true.
                            bindingView.pagView.setComposition(labaPagFile);
                            bindingView.pagView.setRepeatCount(1);
                            bindingView.pagView.play();
                            List<WeekTaskBean.RewardItem> rewardList = rewardResp.reward;
                            // Adds one ReadGameRewardsItemView per reward, in list order, into the
                            // award list that was cleared before the first play.
                            for (int i = 0; i < rewardList.size(); i++) {
                                WeekTaskBean.RewardItem rewardItem = rewardList.get(i);
                                ReadGameRewardsItemView readGameRewardsItemView = new ReadGameRewardsItemView(mContext);
                                readGameRewardsItemView.setRewardData(rewardItem);
                                bindingView.awardListLayout.addView(readGameRewardsItemView);
                            }
                        } else {
                            // Second end: notify the listener, then detach the view and hide the
                            // container, just as the accept button does.
                            if (onGetRewardClickListener != null) {
                                onGetRewardClickListener.onGetReward();
                            }
                            presentView.removeView(themeActivityRewardView);
                            presentView.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationRepeat(PAGView pagView) {

                    }

                    @Override
                    public void onAnimationUpdate(PAGView pagView) {

                    }
                });
                bindingView.pagView.setComposition(labaPagFile);
                bindingView.pagView.setRepeatCount(1);
                bindingView.pagView.play();
                // The view is attached and the container shown right as the first animation
                // starts.
                presentView.addView(themeActivityRewardView);
                presentView.setVisibility(VISIBLE);
            } else if (rewardResp.reward.size() == 1) {
                // 单个宝箱按钮
                ViewScaleUtil.adaptHeight(mContext, bindingView.happyAcceptButton);
                // Single reward: the icon is fetched as a bitmap first, and the view is only built
                // and attached in onSuccess. A failed load or a null bitmap leaves nothing on
                // screen.
                WeekTaskBean.RewardItem rewardItem = rewardResp.reward.get(0);
                ImageLoader.with(mContext).load(rewardItem.rewardBigIcon).asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        Bitmap bitmap = XesImageUtils.drawable2Bitmap(drawable);
                        if (bitmap != null) {
                            PAGImage mImage = XesPAGImage.FromBitmap(bitmap);
                            // Layer 2 of the composition gets the reward's big icon.
                            labaPagFile.replaceImage(2, mImage);
                            bindingView.pagView.addListener(new PAGView.PAGViewListener() {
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
                                    // Each repeat jumps to 40% progress, so the part before that
                                    // point plays only on the first pass.
                                    bindingView.pagView.setProgress(0.4f);
                                }

                                @Override
                                public void onAnimationUpdate(PAGView pagView) {

                                }
                            });
                            MediaPlayerManager.getInstance().playAudio("singleRewards", R.raw.audio_activity_award_success, false);
                            bindingView.pagView.setComposition(labaPagFile);
                            // Unlike the multi-reward flow, no end listener closes the view here;
                            // only the accept button does.
                            bindingView.pagView.setRepeatCount(-1);
                            bindingView.pagView.play();
                            presentView.addView(themeActivityRewardView);
                            presentView.setVisibility(VISIBLE);
                            // After 4000 ms the accept button fades from alpha 0 to 1 over 100 ms.
                            AppMainHandler.postDelayed(() -> {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(bindingView.happyAcceptButton, View.ALPHA, 0, 1);
                                animator.setDuration(100);
                                animator.start();
                            }, 4000);
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    }

    @Override
    protected void initListener() {
        // Close path shared by both flows: notify the listener first, then remove the view from
        // the container and hide the container.
        clicks(bindingView.happyAcceptButton, o -> {
            if (onGetRewardClickListener != null) {
                onGetRewardClickListener.onGetReward();
            }
            presentView.removeView(themeActivityRewardView);
            presentView.setVisibility(GONE);
        });
    }
}
