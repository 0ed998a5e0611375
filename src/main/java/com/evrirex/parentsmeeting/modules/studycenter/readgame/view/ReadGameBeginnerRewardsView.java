/*
 * Shows the beginner reward dialog. On creation it plays a prompt sound, applies images, a text
 * color and a PAG background from the app config, and starts a five-second countdown. When the
 * countdown ends or the open button is tapped, openAward stops audio and the timer and sends a
 * guide-commit request. The response is published on
 * ReadGameMainViewModel.openBegineerAwardLiveData for the screen to act on, and the first pet
 * instruction is removed once it arrives.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameBeginnerRewardsViewBinding;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.GuideCommitBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.unitybridge.util.MediaPlayerManager;
import com.evrirex.unitybridge.util.PetDownloadUtils;

import org.libpag.PAGFile;

public class ReadGameBeginnerRewardsView extends BaseReadGameView<ReadGameViewModel, LayoutReadGameBeginnerRewardsViewBinding> {

    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;
    private String stuCouId;
    private CountDownTimer mTimer;

    public ReadGameBeginnerRewardsView(Context context, String stuCouId) {
        super(context);
        // stuCouId is set after init has run, but it is read only in openAward, which runs later
        // from the timer or a tap.
        this.stuCouId = stuCouId;
    }

    public ReadGameBeginnerRewardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_game_beginner_rewards_view;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
        // Reads viewModel, which initViewModel must already have set; index 0 selects the first
        // prompt of the first instruction.
        playAudioPrompt(0);
    }

    @Override
    protected void initData() {
        if (readGameViewModel.appJsonBeanLiveData.getValue() != null) {
            String newAwardTitle = readGameViewModel.appJsonBeanLiveData.getValue().newBeginnerAward.newAwardTitle;
            // An empty beginner title falls back to the common award title from the same config.
            if (TextUtils.isEmpty(newAwardTitle)) {
                newAwardTitle = readGameViewModel.appJsonBeanLiveData.getValue().awardTitleIcons.commonAwardTitle;
            }
            readGameViewModel.dynamicResourceBgImg(mContext, newAwardTitle, bindingView.ivDialogAwardBeginnerSuccessTitle, R.drawable.icon_luck_new_awrad_title);
            readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().newBeginnerAward.newGeustIcon, bindingView.ivReadGameNewGeust, R.drawable.icon_read_game_new_geust);
            readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().newBeginnerAward.openImmediatelyIcon, bindingView.ivReadGameOpenImmediately, R.drawable.icon_read_game_open_immediately);
            readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().newBeginnerAward.countdownTextColor, bindingView.tvReadGameBeginnerRemindCountdown);
            PetDownloadUtils.downloadPag(mContext, readGameViewModel.appJsonBeanLiveData.getValue().newBeginnerAward.awardBg, false, path -> {
                PAGFile pagFile = null;
                // An empty path means no downloaded file; the bundled asset is used only when
                // showPreviewPlaceholder allows it, otherwise a null composition is set.
                if (TextUtils.isEmpty(path)) {
                    if (readGameViewModel.showPreviewPlaceholder()) {
                        pagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/stone_light_bmp.pag");
                    }
                } else {
                    pagFile = XesPAGFile.Load(path);
                }
                bindingView.pagDialogAwardSuccess.setComposition(pagFile);
                bindingView.pagDialogAwardSuccess.setRepeatCount(-1);
                bindingView.pagDialogAwardSuccess.play();
            });
        }
        // The countdown starts even when the config is absent, so the award still opens
        // automatically.
        mTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division plus one shows whole seconds rounded up: with 4300 ms left it
                // shows 5, with 800 ms left it shows 1.
                bindingView.tvReadGameBeginnerRemindCountdown.setText(String.format("%d后自动打开", millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                openAward();
            }
        };
        mTimer.start();
    }

    @Override
    protected void initListener() {
        clicks(bindingView.ivReadGameOpenImmediately, v -> openAward());
    }

    private void openAward() {
        // release runs first, so the timer cannot fire openAward again after a tap and the prompt
        // audio stops before the request.
        release();
        GuideCommitBean.GuideCommitReq req = new GuideCommitBean.GuideCommitReq();
        // The bundle's stuCouId takes priority over the constructor argument whenever the bundle
        // value exists, even if its field is empty.
        if (viewModel.readGameBundleBeanLiveData.getValue() != null) {
            req.stuCouId = viewModel.readGameBundleBeanLiveData.getValue().stuCouId;
        } else if (!TextUtils.isEmpty(stuCouId)) {
            req.stuCouId = stuCouId;
        }
        req.taskType = "3";
        // The callback is tied to the activity's lifecycle through mActivity as owner.
        viewModel.getGuideCommit(req).observe(mActivity, resp -> {
            if (viewModel.petDetailLiveData.getValue() != null && viewModel.petDetailLiveData.getValue().instructions != null
                    && viewModel.petDetailLiveData.getValue().instructions.size() > 0) {
                // Drops the first instruction, the one whose prompt playAudioPrompt(0) read,
                // whatever the response.
                viewModel.petDetailLiveData.getValue().instructions.remove(0);
            }
            if (resp != null) {
                // Only a successful response with at least one gift pack is published; any other
                // response shows its toast message and publishes null, and a null response also
                // publishes null.
                if (resp.success && resp.giftPack != null && resp.giftPack.size() > 0) {
                    readGameMainViewModel.openBegineerAwardLiveData.setValue(resp);
                } else {
                    XesToastUtils.showToastLong(resp.toastMsg);
                    readGameMainViewModel.openBegineerAwardLiveData.setValue(null);
                }
            } else {
                readGameMainViewModel.openBegineerAwardLiveData.setValue(null);
            }
        });
    }

    /**
     * 播放打开奖励提示音效
     */
    private void playAudioPrompt(int index) {
        // index must be below promptList's size.
        if (viewModel.petDetailLiveData.getValue() != null && viewModel.petDetailLiveData.getValue().instructions != null
                && viewModel.petDetailLiveData.getValue().instructions.size() > 0
                && viewModel.petDetailLiveData.getValue().instructions.get(0).promptList != null
                && viewModel.petDetailLiveData.getValue().instructions.get(0).promptList.size() > index) {
            // Config audio plays under the key welcomebeginner and the bundled sound under
            // beginnerReward; release stops both keys.
            MediaPlayerManager.getInstance().playAudio("welcomebeginner", viewModel.petDetailLiveData.getValue().instructions.get(0).promptList.get(index).audioUrl, null);
        } else {
            MediaPlayerManager.getInstance().playAudio("beginnerReward", R.raw.read_game_beginner_reward, false);
        }
    }


    /**
     * Public so the host can stop audio and the countdown when it dismisses the dialog; a second
     * call only releases audio again, since mTimer is nulled.
     */
    public void release() {
        MediaPlayerManager.getInstance().release("beginnerReward");
        MediaPlayerManager.getInstance().release("welcomebeginner");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
