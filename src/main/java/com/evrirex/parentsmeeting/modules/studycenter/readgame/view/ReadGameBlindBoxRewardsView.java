/*
 * Shows the blind-box reward dialog. It plays a repeating PAG animation from the config, writes
 * the config title image into the animation's first image slot, and lists one item view per reward
 * from ReadGameMainViewModel.openBlindBoxRewardsView. The dialog closes by publishing an entity
 * with isOpen false to that same LiveData, either on a close tap or three seconds after the
 * listeners are set up. The pending auto-close is removed on a tap and on detach.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameBlindBoxRewardsViewBinding;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.RewardsViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.unitybridge.util.PetDownloadUtils;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class ReadGameBlindBoxRewardsView extends BaseReadGameView<BaseViewModel, LayoutReadGameBlindBoxRewardsViewBinding> {
    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;
    private Runnable autoCloseRunnable;

    public ReadGameBlindBoxRewardsView(Context context) {
        super(context);
    }

    public ReadGameBlindBoxRewardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_game_blind_box_rewards_view;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
    }

    /**
     * Holds the composition loaded in the download callback so the later title-image callback can
     * change it.
     */
    PAGFile labaPagFile = null;

    @Override
    protected void initData() {
        // Precondition: appJsonBeanLiveData must already hold a value, since it is read here
        // without a null check.
        String blindBoxAwardBg = readGameViewModel.appJsonBeanLiveData.getValue().blindBox.blindBoxAwardBg;
        PetDownloadUtils.downloadPag(mContext, blindBoxAwardBg, false, path -> {
            if (TextUtils.isEmpty(path)) {
                // An empty path means no downloaded file; the bundled asset is used only when
                // showPreviewPlaceholder allows it, otherwise labaPagFile stays null.
                if (readGameViewModel.showPreviewPlaceholder()) {
                    labaPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/add_prize.pag");
                }
            } else {
                labaPagFile = XesPAGFile.Load(path);
            }
            bindingView.pagDialogAwardBlindBox.setComposition(labaPagFile);
            bindingView.pagDialogAwardBlindBox.setRepeatCount(-1);
            // Of the listener callbacks only onAnimationRepeat does anything.
            bindingView.pagDialogAwardBlindBox.addListener(new PAGView.PAGViewListener() {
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
                    // 每次重复时从 20% 处继续播放
                    bindingView.pagDialogAwardBlindBox.setProgress(0.2f);
                }

                @Override
                public void onAnimationUpdate(PAGView pagView) {

                }
            });
            bindingView.pagDialogAwardBlindBox.play();
            // The title image is fetched only after the composition is in place, because the
            // loaded bitmap is written into labaPagFile.
            String blindBoxTitle = readGameViewModel.appJsonBeanLiveData.getValue().blindBox.blindBoxTitle;
            if (!TextUtils.isEmpty(blindBoxTitle)) {
                ImageLoader.with(mContext)
                        .load(blindBoxTitle)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable resource) {
                                // Only BitmapDrawable results can be converted; other drawables
                                // and failures leave the animation's image unchanged.
                                if (resource instanceof BitmapDrawable) {
                                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                    if (labaPagFile != null) {
                                        // Replaces the image at index 0 of the composition with
                                        // the loaded title bitmap.
                                        labaPagFile.replaceImage(0, XesPAGImage.FromBitmap(bitmap));
                                    }
                                }
                            }

                            @Override
                            public void onFail() {
                            }
                        });
            }
        });
        // With no entity published, the reward list keeps what the layout defines.
        if (readGameMainViewModel.openBlindBoxRewardsView.getValue() == null) {
            return;
        }
        RewardsViewModelEntity value = readGameMainViewModel.openBlindBoxRewardsView.getValue();
        // The list is rebuilt with one item view per reward, in list order.
        bindingView.llDialogAwardBlindBoxList.removeAllViews();
        for (WeekTaskBean.RewardItem rewardItem : value.reward) {
            // A null entry ends the whole method, so rewards after it are not shown.
            if (rewardItem == null) {
                return;
            }
            ReadGameRewardsBlindBoxItemView blindBoxItemView = new ReadGameRewardsBlindBoxItemView(mContext);
            blindBoxItemView.setRewardData(rewardItem);
            bindingView.llDialogAwardBlindBoxList.addView(blindBoxItemView);
        }
    }

    @Override
    protected void initListener() {
        clicks(bindingView.ivDialogBlindBoxAwardClose, o -> {
            // Cancels the pending auto-close so a close value is not published a second time.
            AppMainHandler.getHandler().removeCallbacks(autoCloseRunnable);
            RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
            rewardsViewModelEntity.isOpen = false;
            readGameMainViewModel.openBlindBoxRewardsView.setValue(rewardsViewModelEntity);
        });

        // Fires 3 s later unless removed by a close tap or when the view is detached.
        autoCloseRunnable = new Runnable() {
            @Override
            public void run() {
                RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
                rewardsViewModelEntity.isOpen = false;
                readGameMainViewModel.openBlindBoxRewardsView.setValue(rewardsViewModelEntity);
            }
        };
        // Scheduled during construction, so the three seconds count from creation rather than from
        // attachment.
        AppMainHandler.postDelayed(autoCloseRunnable, 3 * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppMainHandler.getHandler().removeCallbacks(autoCloseRunnable);
    }
}
