/*
 * Runs the reading game's first-time guide: it reads pet details and theme config from the shared
 * ReadGameViewModel, picks the lowest-type instruction, and renders numbered steps through
 * getStepGuide. guideStep moves forward in three ways: audio completion callbacks, arrow clicks,
 * and successful guide commits sent through this view's own view model with taskType 1 or 2. At
 * the hatch step, three wind taps each launch a flying icon, and after the third ends an open-egg
 * animation plays. getPetShow then posts PetViewModelEntity values to petController so other views
 * can react. initView must run before initData, because readGameViewModel is fetched there;
 * isResume, set by a lifecycle observer, stops audio callbacks from advancing while paused.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameGuideViewBinding;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.GuideCommitBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PetDetailBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.PetViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameGuideViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.unitybridge.util.MediaPlayerManager;
import com.evrirex.unitybridge.util.PetDownloadUtils;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Guide flow for the reading game: welcome (steps 1 to 3), egg selection (4), and hatching the egg
 * into a pet (5). guideStep holds the current step, and getStepGuide renders it.
 */
public class ReadGameGuideView extends BaseReadGameView<ReadGameGuideViewModel, LayoutReadGameGuideViewBinding> {

    /**
     * Composition for step 2; once loaded, its image layers are replaced by index with the
     * configured pet icons.
     */
    PAGFile petPagFile;
    /**
     * Composition for step 1; configured award icons replace its image layers by index as each
     * bitmap arrives.
     */
    PAGFile pagAwardsFile;
    /**
     * True between ON_RESUME and ON_PAUSE of the host activity; audio completion callbacks advance
     * the step only while this is true, so finishing audio on a paused screen does not move the
     * guide on.
     */
    private boolean isResume;

    /**
     * Snapshot of petDetailLiveData taken in initData, not an observer; getCurrentInstruction
     * removes entries from its instructions list in place, so the list shrinks as the guide
     * progresses.
     */
    private PetDetailBean.PetDetailResp petDetailResp;
    private ReadGameViewModel readGameViewModel;

    /**
     * 100 acts as a start value above the instruction types handled here (1 and 2), so the first
     * real type always replaces it.
     */
    private int minInstructionType;

    /**
     * Current step, 1 to 5; stays 0 until initData sees a type 1 or 2 instruction, and
     * getStepGuide renders nothing for 0.
     */
    private int guideStep;

    /**
     * Starts as an empty instance rather than null; initData and getCurrentInstruction replace it
     * with an entry from petDetailResp.instructions.
     */
    private PetDetailBean.PetDetailResp.PetDetailInstructions petDetailInstructions = new PetDetailBean.PetDetailResp.PetDetailInstructions();
    /**
     * One-based egg position (1 to 3) set by selectCurrentEgg; step 5 reads
     * engs.get(selectEggIndex - 1), so the default 1 maps to the first configured egg.
     */
    private int selectEggIndex = 1;

    /**
     * Number of wind taps so far; getWindEnergy animates only taps 1 to 3 and ignores the rest.
     */
    private int accelerateIndex = 0;

    /**
     * Egg chosen in selectCurrentEgg; its resourceId goes into the taskType 2 commit, and without
     * a selection the empty default instance is sent.
     */
    private PetDetailBean.PetDetailResp.PetDetailInstructionsEggBean petDetailInstructionsEggBean = new PetDetailBean.PetDetailResp.PetDetailInstructionsEggBean();
    /**
     * Number of finished fly-icon animations; the third end starts the open-egg sequence in
     * getPetLight.
     */
    private int animationIndex = 0;
    /**
     * Local path of the pet animation downloaded after the egg commit succeeds; stays null until
     * that download calls back, and getPetShow skips the pet animation while it is empty.
     */
    private String currentEggStr;

    public ReadGameGuideView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_game_guide_view;
    }

    @Override
    protected void initView() {
        // Reset here and again in initData before each scan of the instructions.
        minInstructionType = 100;
        // initData dereferences this field, so it depends on initView having run first.
        readGameViewModel = getViewModel(ReadGameViewModel.class);
    }

    /**
     * Re-reads the current live data and re-renders; guideStep is only overwritten when the lowest
     * type is 1 or 2, otherwise the previous step is rendered again.
     */
    public void refreshPage() {
        initData();
    }


    @Override
    protected void initData() {
        // Reads the value once without observing; when it is null or has no instructions, nothing
        // is themed or shown.
        petDetailResp = readGameViewModel.petDetailLiveData.getValue();
        if (petDetailResp != null && petDetailResp.instructions != null && petDetailResp.instructions.size() != 0) {
            minInstructionType = 100;
            for (PetDetailBean.PetDetailResp.PetDetailInstructions petDetailInstructions : petDetailResp.instructions) {
                // Keeps the instruction with the smallest type below minInstructionType. That value is
                // set back to 100 on every load, so a later refreshPage selects from the new data.
                // For example, types [3, 1, 2] select the type-1 entry.
                if (petDetailInstructions.type < minInstructionType) {
                    minInstructionType = petDetailInstructions.type;
                    this.petDetailInstructions = petDetailInstructions;
                }
            }
            // Type 1 starts the guide at the welcome step (1), and type 2 starts it at egg
            // selection (4). Any other type leaves guideStep unchanged, which on a first load
            // is 0, so getStepGuide shows nothing.
            if (minInstructionType == 1) {
                guideStep = 1;
            } else if (minInstructionType == 2) {
                guideStep = 4;
            }
            // Theming runs before rendering so the step views already carry the configured images
            // when they become visible.
            setThemeConfig();
            getStepGuide();
        }
    }


    /**
     * Drops the instruction at pageIndex and moves petDetailInstructions to the entry that shifts
     * into that slot. Example: [A, B] with pageIndex 0 becomes [B], and B becomes current. If the
     * removal empties the list, the current instruction stays as it was. It requires petDetailResp
     * to be non-null, which holds once initData has found data.
     */
    private void getCurrentInstruction(int pageIndex) {
        if (petDetailResp.instructions != null && petDetailResp.instructions.size() > 0) {
            // An index past the end leaves both the list and the current instruction unchanged.
            if (pageIndex >= petDetailResp.instructions.size()) {
                return;
            } else {
                petDetailResp.instructions.remove(pageIndex);
                if (pageIndex < petDetailResp.instructions.size()) {
                    petDetailInstructions = petDetailResp.instructions.get(pageIndex);
                }
            }
        }
    }


    /**
     * Shows the layout group for guideStep and starts its media. Steps 1 and 2 chain audio clips
     * whose completion calls this method again with the next step; steps 3 to 5 wait for clicks.
     * It reads appJsonBeanLiveData without a null check, so the theme config must already be
     * loaded.
     */
    private void getStepGuide() {
        // Welcome step: title and skip button themed, egg and pet groups hidden.
        if (guideStep == 1) {
            bindingView.clReadGameGuideWelcome.setVisibility(View.VISIBLE);
            readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.titleIcon, bindingView.ivReadGameGuideWelcomeTitle, R.drawable.icon_read_game_welcome_title);
            bindingView.ivReadGameWelcomeRightSkip.setVisibility(View.VISIBLE);
            readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.jumpIcon, bindingView.ivReadGameWelcomeRightSkip, R.drawable.icon_read_game_guide_skip);
            bindingView.clGuideSelectEgg.setVisibility(View.GONE);
            bindingView.clGuideGetPet.setVisibility(View.GONE);
            // Needs at least two prompts: prompt 0 supplies the first audio, and prompt 1 supplies
            // both the on-screen text and the second audio.
            if (petDetailInstructions != null && petDetailInstructions.promptList != null && petDetailInstructions.promptList.size() > 1) {
                if (!TextUtils.isEmpty(readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.awards.awardPag)) {
                    // The download callback gives a local file path. An empty path loads the
                    // bundled reward asset only when showPreviewPlaceholder is true, and the null
                    // check below falls back to it in any case.
                    PetDownloadUtils.downloadPag(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.awards.awardPag, false, pagFilePath -> {
                        if (TextUtils.isEmpty(pagFilePath)) {
                            if (readGameViewModel.showPreviewPlaceholder()) {
                                pagAwardsFile = XesPAGFile.Load(mContext.getAssets(), "readgame/reward_pag.pag");
                            }
                        } else {
                            pagAwardsFile = XesPAGFile.Load(pagFilePath);
                        }
                        if (pagAwardsFile == null) {
                            pagAwardsFile = XesPAGFile.Load(mContext.getAssets(), "readgame/reward_pag.pag");
                        }
                        bindingView.pagReadGameWelcomeFirst.setComposition(pagAwardsFile);
                        // -1 is the same value as ValueAnimator.INFINITE, which the hand animation
                        // uses.
                        bindingView.pagReadGameWelcomeFirst.setRepeatCount(-1);
                        bindingView.pagReadGameWelcomeFirst.play();
                        // Award icons load asynchronously and each replaces the image layer at its
                        // list index, so icon order must match the layer order in the composition;
                        // icons can arrive after playback has started.
                        int whichIndex = readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.awards.awardIcons.size();
                        if (whichIndex > 0) {
                            for (int i = 0; i < whichIndex; i++) {
                                String strIcon = readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.awards.awardIcons.get(i);
                                if (!TextUtils.isEmpty(strIcon)) {
                                    int finalI = i;
                                    ImageLoader.with(mContext).load(strIcon).diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                                        @Override
                                        public void onSuccess(Drawable drawable) {
                                            if (drawable instanceof BitmapDrawable) {
                                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                                // Guards against a bitmap arriving while no
                                                // composition is held, so replaceImage always has a
                                                // target.
                                                if (pagAwardsFile == null) {
                                                    pagAwardsFile = XesPAGFile.Load(mContext.getAssets(), "readgame/reward_pag.pag");
                                                }
                                                if (pagAwardsFile != null) {
                                                    pagAwardsFile.replaceImage(finalI, XesPAGImage.FromBitmap(bitmap));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail() {

                                        }
                                    });
                                }
                            }
                        }
                    });


                }
                // Prompt 1 text appears at once, while prompt 0 audio plays first.
                bindingView.tvReadGameGuideWelcomeContent.setText(petDetailInstructions.promptList.get(1).text);
                readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.welcomeTextColor, bindingView.tvReadGameGuideWelcomeContent);
                if (petDetailInstructions.promptList.size() > 0) {
                    // Two clips are chained: prompt 0 plays under key welcomeone; on completion
                    // that player is released and prompt 1 plays under welcometwo.
                    MediaPlayerManager.getInstance().playAudio("welcome" + "one", petDetailInstructions.promptList.get(0).audioUrl, () -> {
                        MediaPlayerManager.getInstance().release("welcome" + "one");
                        if (petDetailInstructions.promptList.size() > 1) {
                            MediaPlayerManager.getInstance().playAudio("welcome" + "two", petDetailInstructions.promptList.get(1).audioUrl, () -> {
                                if (isResume) {
                                    // Re-checking the step stops a double advance when the user
                                    // already tapped the arrow during the clip, because the arrow
                                    // also moves 1 to 2.
                                    if (guideStep == 1) {
                                        guideStep = 2;
                                        getStepGuide();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        } else if (guideStep == 2) {
            // Step 2 needs a third prompt; its text replaces the welcome text, and the same PAG
            // view switches from the award composition to the pet composition.
            if (petDetailInstructions != null && petDetailInstructions.promptList != null && petDetailInstructions.promptList.size() > 2) {
                bindingView.tvReadGameGuideWelcomeContent.setText(petDetailInstructions.promptList.get(2).text);
                if (!TextUtils.isEmpty(readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.pet.petPag)) {
                    PetDownloadUtils.downloadPag(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.pet.petPag, false, pagFilePath -> {
                        // An empty path loads the bundled shadow asset only when
                        // showPreviewPlaceholder is true; otherwise petPagFile keeps whatever it
                        // held before.
                        if (TextUtils.isEmpty(pagFilePath)) {
                            if (readGameViewModel.showPreviewPlaceholder()) {
                                petPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/shadow_simple_pag.pag");
                            }
                        } else {
                            petPagFile = XesPAGFile.Load(pagFilePath);
                        }
                        bindingView.pagReadGameWelcomeFirst.setComposition(petPagFile);
                        bindingView.pagReadGameWelcomeFirst.setRepeatCount(-1);
                        bindingView.pagReadGameWelcomeFirst.play();
                        int whichIndex = readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.pet.petIcons.size();
                        if (whichIndex > 0) {
                            for (int i = 0; i < whichIndex; i++) {
                                String strIcon = readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.pet.petIcons.get(i);
                                if (!TextUtils.isEmpty(strIcon)) {
                                    int finalI = i;
                                    ImageLoader.with(mContext).load(strIcon).diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                                        @Override
                                        public void onSuccess(Drawable drawable) {
                                            if (drawable instanceof BitmapDrawable) {
                                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                                if (petPagFile == null) {
                                                    petPagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/shadow_simple_pag.pag");
                                                }
                                                if (petPagFile != null) {
                                                    petPagFile.replaceImage(finalI, XesPAGImage.FromBitmap(bitmap));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail() {

                                        }
                                    });
                                }
                            }
                        }
                    });
                }
                // Step 1 players are released before prompt 2 starts, so the chained clips do not
                // overlap when the user skips ahead with the arrow.
                MediaPlayerManager.getInstance().release("welcome" + "one");
                MediaPlayerManager.getInstance().release("welcome" + "two");
                // Prompt 2 starts 100 ms later on the main handler; its completion moves 2 to 3
                // under the same resume and step guards as step 1.
                AppMainHandler.postDelayed(() ->
                        MediaPlayerManager.getInstance().playAudio("welcome" + "three", petDetailInstructions.promptList.get(2).audioUrl, () -> {
                            if (isResume) {
                                if (guideStep == 2) {
                                    guideStep = 3;
                                    getStepGuide();
                                }
                            }
                        }), 100);
            }
        } else if (guideStep == 3) {
            // Final welcome step: all welcome clips stop, skip, arrow and text are hidden, and the
            // Next button, which commits taskType 1, is shown.
            MediaPlayerManager.getInstance().release("welcome" + "one");
            MediaPlayerManager.getInstance().release("welcome" + "two");
            MediaPlayerManager.getInstance().release("welcome" + "three");
            bindingView.ivReadGameWelcomeRightSkip.setVisibility(View.GONE);
            bindingView.ivReadGameGuideWelcomeNext.setVisibility(View.VISIBLE);
            bindingView.ivReadGameWelcomeRightArrow.setVisibility(View.GONE);
            bindingView.tvReadGameGuideWelcomeContent.setVisibility(View.GONE);
        } else if (guideStep == 4) {//选蛋
            // Egg selection panel; by this point getNextSelectEgg has already removed the welcome
            // instruction, so petDetailInstructions is the next one.
            bindingView.ivReadGameWelcomeRightSkip.setVisibility(View.GONE);
            bindingView.clReadGameGuideWelcome.setVisibility(View.GONE);
            bindingView.clGuideSelectEgg.setVisibility(View.VISIBLE);
            bindingView.clGuideGetPet.setVisibility(View.GONE);
            // Only the first three configured egg icons have target views; entries at index 3 or
            // above load but are not shown.
            int eggCount = readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.engs.size();
            if (eggCount > 0) {
                for (int i = 0; i < eggCount; i++) {
                    String strIcon = readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.engs.get(i);
                    if (!TextUtils.isEmpty(strIcon)) {
                        int finalI = i;
                        ImageLoader.with(mContext).load(strIcon).diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                if (finalI == 0) {

                                    bindingView.ivGuideSelectEgg1.setBackground(drawable);
                                }
                                if (finalI == 1) {

                                    bindingView.ivGuideSelectEgg2.setBackground(drawable);
                                }
                                if (finalI == 2) {

                                    bindingView.ivGuideSelectEgg3.setBackground(drawable);
                                }
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    }
                }
            }
            // Plays prompt 0 of the egg instruction under key welcome, the key that the egg clicks
            // and the OK handler stop or reuse.
            if (petDetailInstructions != null && petDetailInstructions.promptList != null && petDetailInstructions.promptList.size() > 0) {
                MediaPlayerManager.getInstance().release("welcome" + "one");
                MediaPlayerManager.getInstance().release("welcome" + "two");
                MediaPlayerManager.getInstance().release("welcome" + "three");
                MediaPlayerManager.getInstance().playAudio("welcome", petDetailInstructions.promptList.get(0).audioUrl, null);
            }
        } else if (guideStep == 5) {
            // Hatch step: only the pet group is visible, and a looping hand animation points at
            // the wind button.
            bindingView.ivReadGameWelcomeRightSkip.setVisibility(View.GONE);
            bindingView.clReadGameGuideWelcome.setVisibility(View.GONE);
            bindingView.clGuideSelectEgg.setVisibility(View.GONE);
            bindingView.clGuideGetPet.setVisibility(View.VISIBLE);
            bindingView.viewReadGameGuidePlaceHolder.setVisibility(View.INVISIBLE);
            bindingView.groupReadGameGuideHand.setVisibility(View.VISIBLE);
            bindingView.pagReadGameGuideHand.setComposition(XesPAGFile.Load(mContext.getAssets(), "readgame/hand_pag.pag"));

            bindingView.pagReadGameGuideHand.setRepeatCount(ValueAnimator.INFINITE);
            bindingView.pagReadGameGuideHand.play();
            // Prompt 1 of the current instruction, silent if the list has fewer than two prompts.
            playAudioPrompt(1);
            // Example: choosing egg 3 reads engs.get(2); the engs list needs at least
            // selectEggIndex entries or get throws.
            readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.engs.get(selectEggIndex - 1), bindingView.ivGuidePetEggCurrent, R.drawable.icon_read_game_guide_egg_2);
            readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.engs.get(selectEggIndex - 1), bindingView.viewReadGameGuidePlaceHolder, R.drawable.icon_read_game_guide_egg_2);
            // The current egg is drawn 1.2 times larger, matching the scale of the chosen egg in
            // the selection panel.
            bindingView.ivGuidePetEggCurrent.setScaleX(1.2f);
            bindingView.ivGuidePetEggCurrent.setScaleY(1.2f);
        }
    }

    /**
     * Sends commit taskType "1" (stuCouId is added only when the bundle is available). On success
     * it drops the current instruction and renders egg selection; on a failed or null response the
     * guide stays where it is.
     */
    private void getNextSelectEgg() {
        GuideCommitBean.GuideCommitReq guideCommitReq = new GuideCommitBean.GuideCommitReq();
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
            guideCommitReq.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
        }
        guideCommitReq.taskType = "1";
        viewModel.getGuideCommit(guideCommitReq).observe(mActivity, guideCommitResp -> {
            if (guideCommitResp != null && guideCommitResp.success) {
                getCurrentInstruction(0);
                guideStep = 4;
                getStepGuide();
            }
        });
    }

    @Override
    protected void initListener() {
        // Skip: stops the welcome player, plays a click sound under welcome1, and commits. The
        // step 1 and 2 clips under welcomeone and welcometwo keep playing until step 4 releases
        // them.
        clicks(bindingView.ivReadGameWelcomeRightSkip, o -> {
            MediaPlayerManager.getInstance().release("welcome");
            MediaPlayerManager.getInstance().playAudio("welcome1", R.raw.read_game_common_click, false);
            bindingView.ivReadGameWelcomeRightSkip.setVisibility(View.GONE);
            getNextSelectEgg();
        });

        // Manual advance 1 to 2 to 3; at any other step it only re-renders the current step.
        clicks(bindingView.ivReadGameWelcomeRightArrow, o -> {
            MediaPlayerManager.getInstance().release("welcome");
            MediaPlayerManager.getInstance().playAudio("welcome1", R.raw.read_game_common_click, false);
            if (guideStep == 1) {
                guideStep = 2;
            } else if (guideStep == 2) {
                guideStep = 3;
            }
            getStepGuide();
        });

        clicks(bindingView.ivReadGameGuideWelcomeNext, o -> {
            MediaPlayerManager.getInstance().release("welcome");
            MediaPlayerManager.getInstance().playAudio("welcome1", R.raw.read_game_common_click, false);
            getNextSelectEgg();
        });
        // Close leaves the guide by finishing the host activity.
        clicks(bindingView.ivReadGameGuideClose, o -> {
            mActivity.finish();
        });
        //选蛋
        clicks(bindingView.ivGuideSelectEgg1, o -> {
            selectCurrentEgg(1);
        });
        clicks(bindingView.ivGuideSelectEgg2, o -> {
            selectCurrentEgg(2);
        });
        clicks(bindingView.ivGuideSelectEgg3, o -> {
            selectCurrentEgg(3);
        });
        // OK commits taskType 2 with the chosen egg's resourceId. The button stays unclickable
        // until a response arrives and is re-enabled on both success and failure, so repeated taps
        // cannot send parallel commits.
        clicks(bindingView.ivGuideSelectEggOk, o -> {
            MediaPlayerManager.getInstance().playAudio("welcome1", R.raw.read_game_select_egg, false);
            GuideCommitBean.GuideCommitReq commitReq = new GuideCommitBean.GuideCommitReq();
            if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
                commitReq.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
            }
            commitReq.taskType = "2";
            if (petDetailInstructionsEggBean != null) {
                commitReq.resourceId = petDetailInstructionsEggBean.resourceId + "";
            }
            bindingView.ivGuideSelectEggOk.setClickable(false);
            viewModel.getGuideCommit(commitReq).observe(mActivity, guideCommitResp -> {
                // Success also needs petInfo, because its resourceUrl is the pet animation to
                // download; without petInfo the error toast is shown instead.
                if (guideCommitResp != null && guideCommitResp.success && guideCommitResp.petInfo != null) {
                    guideStep = 5;
                    getStepGuide();
                    // The pet animation downloads in the background while step 5 is already
                    // showing; currentEggStr is filled only when the download calls back.
                    PetDownloadUtils.downloadPag(mContext, guideCommitResp.petInfo.resourceUrl, true, eggUrlStr -> currentEggStr = eggUrlStr);

                } else {
                    // Shown for any failure: null response, unsuccessful response or missing
                    // petInfo.
                    XesToastUtils.showToast("网络异常,请重试");
                }
                bindingView.ivGuideSelectEggOk.setClickable(true);
            });
        });

        // Tapping the egg background hides the placeholder egg and the hand hint.
        clicks(bindingView.ivReadGameGuideGetEggBg, o -> {
            bindingView.viewReadGameGuidePlaceHolder.setVisibility(View.INVISIBLE);
            bindingView.groupReadGameGuideHand.setVisibility(View.GONE);
        });
        //点击风力
        clicks(bindingView.ivGuidePetAccelerate, 100, o -> {
            // Each accepted tap launches one flying energy icon; see getWindEnergy for the
            // three-tap limit.
            getWindEnergy();
        });
        // The observer is registered only when the host is a FragmentActivity; otherwise isResume
        // stays false and audio callbacks never advance steps.
        if (mActivity instanceof FragmentActivity) {
            mActivity.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public void onResume() {
                    // Background music loops while resumed and is started again on each resume,
                    // because onPause releases it.
                    isResume = true;
                    MediaPlayerManager.getInstance().playAudio("bgm", R.raw.bgm, true);
                }

                /**
                 * 生命周期回调onPause
                 */
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                public void onPause() {
                    isResume = false;
                    // Pausing releases every player, including in-flight welcome clips, so their
                    // completion callbacks do not fire on a paused screen.
                    removeAllAudio();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {


                }

            });
        }
    }

    /**
     * Records the chosen egg, shows the confirm button, arrow and chat bubble, enlarges only the
     * chosen egg, and re-anchors arrow and bubble to it. It then plays the egg's prompt audio.
     * Example: index 2 scales egg 2 to 1.2, and eggs 1 and 3 go back to 1.0.
     */
    private void selectCurrentEgg(int index) {
        selectEggIndex = index;
        bindingView.ivGuideSelectEggOk.setVisibility(View.VISIBLE);
        bindingView.ivGuideCurrentEggArrow.setVisibility(View.VISIBLE);
        bindingView.tvGuideCurrentEggChat.setVisibility(View.VISIBLE);
        bindingView.ivGuideSelectEggChatBg.setVisibility(View.VISIBLE);
        bindingView.ivGuideSelectEgg1.setScaleX(index == 1 ? 1.2f : 1.f);
        bindingView.ivGuideSelectEgg1.setScaleY(index == 1 ? 1.2f : 1.f);
        bindingView.ivGuideSelectEgg2.setScaleX(index == 2 ? 1.2f : 1.f);
        bindingView.ivGuideSelectEgg2.setScaleY(index == 2 ? 1.2f : 1.f);
        bindingView.ivGuideSelectEgg3.setScaleX(index == 3 ? 1.2f : 1.f);
        bindingView.ivGuideSelectEgg3.setScaleY(index == 3 ? 1.2f : 1.f);
        ConstraintLayout guidePetEggLayout = findViewById(R.id.cl_guide_select_egg);
        // The constraints are cloned from the live layout, so only the arrow and bubble anchors
        // below change when applyTo runs.
        ConstraintSet guidePetEggCs = new ConstraintSet();
        guidePetEggCs.clone(guidePetEggLayout);
        // Egg 2 is the anchor if index falls outside 1 to 3.
        int eggParentId = R.id.iv_guide_select_egg_2;
        // Stay empty when no instruction has an egg at this position, which clears the chat text
        // and skips audio.
        String description = "";
        String eggAudioUrl = "";
        // index is 1-based (1..3) and eggList is 0-based. If the current instruction has no egg at
        // that position, the egg list is borrowed from the first instruction that has an egg at
        // that position and written onto the current instruction.
        if (petDetailInstructions != null && petDetailInstructions.eggList != null && petDetailInstructions.eggList.size() > index - 1) {
            petDetailInstructionsEggBean = petDetailInstructions.eggList.get(index - 1);
            description = petDetailInstructionsEggBean.promptText;
            eggAudioUrl = petDetailInstructionsEggBean.audioUrl;
        } else if (petDetailInstructions != null) {
            //当前指引没有蛋列表时，取第一个带蛋列表的指引
            for (PetDetailBean.PetDetailResp.PetDetailInstructions eggResourceBeanList : petDetailResp.instructions) {
                if (eggResourceBeanList != null && eggResourceBeanList.eggList != null && eggResourceBeanList.eggList.size() > index - 1) {
                    // The borrowed list is written onto the current instruction, so later
                    // selections find it through the first branch.
                    petDetailInstructions.eggList = eggResourceBeanList.eggList;
                    petDetailInstructionsEggBean = petDetailInstructions.eggList.get(index - 1);
                    description = petDetailInstructionsEggBean.promptText;
                    eggAudioUrl = petDetailInstructionsEggBean.audioUrl;
                    break;
                }
            }

        }
        if (index == 1) {
            eggParentId = R.id.iv_guide_select_egg_1;
        } else if (index == 2) {
            eggParentId = R.id.iv_guide_select_egg_2;
        } else if (index == 3) {
            eggParentId = R.id.iv_guide_select_egg_3;
        }

        bindingView.tvGuideCurrentEggChat.setText(description);
        // The arrow sits just above the chosen egg, centred horizontally by tying both its sides
        // to the egg.
        guidePetEggCs.connect(R.id.iv_guide_current_egg_arrow, ConstraintSet.BOTTOM, eggParentId, ConstraintSet.TOP);
        guidePetEggCs.connect(R.id.iv_guide_current_egg_arrow, ConstraintSet.RIGHT, eggParentId, ConstraintSet.RIGHT);
        guidePetEggCs.connect(R.id.iv_guide_current_egg_arrow, ConstraintSet.LEFT, eggParentId, ConstraintSet.LEFT);

        // The bubble's bottom lines up with the egg's bottom, and both horizontal sides are tied
        // to the egg so it follows the chosen egg's position.
        guidePetEggCs.connect(R.id.tv_guide_current_egg_chat, ConstraintSet.BOTTOM, eggParentId, ConstraintSet.BOTTOM);
        guidePetEggCs.connect(R.id.tv_guide_current_egg_chat, ConstraintSet.LEFT, eggParentId, ConstraintSet.RIGHT);
        guidePetEggCs.connect(R.id.tv_guide_current_egg_chat, ConstraintSet.RIGHT, eggParentId, ConstraintSet.LEFT);

        guidePetEggCs.applyTo(guidePetEggLayout);
        // Egg audio uses key welcome, which the OK and skip handlers release.
        if (!TextUtils.isEmpty(eggAudioUrl)) {
            MediaPlayerManager.getInstance().playAudio("welcome", eggAudioUrl, null);
        }
    }

    /**
     * Plays prompt index of the current instruction when it exists. Example: index 1 needs at
     * least two prompts; otherwise nothing plays.
     */
    private void playAudioPrompt(int index) {
        if (petDetailInstructions != null && petDetailInstructions.promptList != null && petDetailInstructions.promptList.size() > index) {
            MediaPlayerManager.getInstance().playAudio("welcome", petDetailInstructions.promptList.get(index).audioUrl, null);
        }
    }

    /**
     * Reveals the pet after the open-egg animation. It first posts an entity carrying
     * currentEggStr to petController. It then plays light and scatter effects, and when the
     * scatter animation ends it hides them, drops the current instruction and posts an isLeftMove
     * entity.
     */
    private void getPetShow() {
        MediaPlayerManager.getInstance().playAudio("welcome1", R.raw.read_game_get_pet, false);
        PetViewModelEntity petViewModelEntity = new PetViewModelEntity();
        // Posted even when the download has not finished, in which case currentEggStr is null.
        petViewModelEntity.currentEggStr = currentEggStr;
        readGameViewModel.petController.setValue(petViewModelEntity);
        // The pet animation is shown only when the download has already produced a path.
        if (!TextUtils.isEmpty(currentEggStr)) {            //宠物蛋
            bindingView.pagGuideGetPet.setVisibility(View.VISIBLE);
            bindingView.pagGuideGetPet.setComposition(XesPAGFile.Load(currentEggStr));
            bindingView.pagGuideGetPet.setRepeatCount(ValueAnimator.INFINITE);
            bindingView.pagGuideGetPet.play();
        }

        bindingView.pagScatterFlowBmp.setVisibility(View.VISIBLE);
        bindingView.pagStoneLightBmp.setVisibility(View.VISIBLE);
        bindingView.pagStoneLightBmp.setComposition(XesPAGFile.Load(mContext.getAssets(), "readgame/pag_lctd_guide_pet_light.pag"));
        bindingView.pagStoneLightBmp.setRepeatCount(ValueAnimator.INFINITE);
        bindingView.pagStoneLightBmp.play();
        bindingView.pagStoneLightBmp.setVisibility(View.VISIBLE);

        bindingView.pagScatterFlowBmp.setComposition(XesPAGFile.Load(mContext.getAssets(), "readgame/scatter_flow_bmp.pag"));
        // The hatch ends when the scatter animation finishes, not the looping light.
        bindingView.pagScatterFlowBmp.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                bindingView.ivReadGameGuidePetTitle.setVisibility(View.GONE);
                bindingView.pagScatterFlowBmp.setVisibility(View.GONE);
                bindingView.pagStoneLightBmp.setVisibility(View.GONE);
                // Removes the finished egg instruction from the list, leaving the next one as
                // current.
                getCurrentInstruction(0);
                PetViewModelEntity petViewModelEntity = new PetViewModelEntity();
                petViewModelEntity.isLeftMove = true;
                // A second, separate entity is posted so the receiver sees a move command after
                // the initial egg update.
                readGameViewModel.petController.setValue(petViewModelEntity);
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
        bindingView.pagScatterFlowBmp.play();
        MediaPlayerManager.getInstance().playAudio("egggets", R.raw.lctd_guide_generate_pet, false);
    }

    /**
     * Handles a wind tap. The counter is raised before the check, so taps 1 to 3 animate and the
     * fourth and later return at once. The third tap also hides the button and hand hint. Each
     * animated tap adds a 16 dp energy icon that flies across and fades out.
     */
    private void getWindEnergy() {
        accelerateIndex = accelerateIndex + 1;
        if (accelerateIndex > 3) {
            return;
        }
        if (accelerateIndex == 3) {
            bindingView.ivGuidePetAccelerate.setVisibility(View.INVISIBLE);
            bindingView.pagReadGameGuideHand.setVisibility(View.GONE);
        }

        MediaPlayerManager.getInstance().playAudio("welcome1", R.raw.read_game_common_click, false);
        bindingView.rlWindEnergyRoot.setVisibility(View.VISIBLE);
        // The accelerate icon is loaded again on each tap into both the button and its copy, the
        // same pair setThemeConfig themes.
        if (!TextUtils.isEmpty(readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.accelerateIcon)) {
            ImageLoader.with(mContext).load(readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.accelerateIcon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .asBitmap(new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            bindingView.ivGuidePetAccelerate.setBackground(drawable);
                            bindingView.ivGuidePetAccelerateCopy.setBackground(drawable);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
        }
        ImageView flyImg = new ImageView(mContext);
        flyImg.setLayoutParams(new ViewGroup.LayoutParams(XesDensityUtils.dp2px(16), XesDensityUtils.dp2px(16)));
        readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.energyOfFeeding, flyImg, R.drawable.icon_read_game_nengliang);

        bindingView.rlWindEnergyRoot.addView(flyImg);

        // Relative to the parent, X moves from 1.0 to 0 and Y from 0 to 1.0, so the icon goes from
        // the right edge to the left while falling from top to bottom.
        TranslateAnimation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1.0f);//X轴方向,右->左 Y轴方向,上->下
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(transAnim);
        animationSet.addAnimation(animation);
        // Move and fade share the 1500 ms duration because the set is built with shareInterpolator
        // false and one duration.
        animationSet.setDuration(1500);
        flyImg.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example: three taps give three ends; on the third animationIndex becomes 3,
                // which is greater than 2, so the egg opens.
                animationIndex = animationIndex + 1;
                // The icon is hidden when its animation ends but stays attached to
                // rlWindEnergyRoot.
                flyImg.setVisibility(View.GONE);
                if (animationIndex > 2) {
                    getPetLight();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Hides the wind area and egg group and plays the full-screen open-egg animation once. When it
     * ends it shows the title, hides the current egg and hands over to getPetShow.
     */
    private void getPetLight() {
        bindingView.rlWindEnergyRoot.setVisibility(View.GONE);
        bindingView.groupGuideGetEgg.setVisibility(View.INVISIBLE);
        bindingView.pagGetPetLightFullscreen.setVisibility(View.VISIBLE);
        bindingView.pagGetPetLightFullscreen.setComposition(XesPAGFile.Load(mContext.getAssets(), "readgame/open_egg_bmp.pag"));
        bindingView.pagGetPetLightFullscreen.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                bindingView.pagGetPetLightFullscreen.setVisibility(View.GONE);
                bindingView.ivReadGameGuidePetTitle.setVisibility(View.VISIBLE);
                bindingView.ivGuidePetEggCurrent.setVisibility(View.INVISIBLE);
                getPetShow();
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
        bindingView.pagGetPetLightFullscreen.play();
        // The open sound starts 1300 ms after the animation begins.
        AppMainHandler.postDelayed(() -> MediaPlayerManager.getInstance().playAudio("openegg", R.raw.open_egg_done, false), 1300);

    }

    /**
     * Releases every player key used in this view, background music included; onPause calls it.
     */
    public void removeAllAudio() {
        MediaPlayerManager.getInstance().release("welcome");
        MediaPlayerManager.getInstance().release("welcome1");
        MediaPlayerManager.getInstance().release("welcome" + "one");
        MediaPlayerManager.getInstance().release("welcome" + "two");
        MediaPlayerManager.getInstance().release("welcome" + "three");
        MediaPlayerManager.getInstance().release("bgm");
    }


    /**
     * Applies configured icons and text colours to the guide views, pairing each with a bundled
     * drawable from the second argument. It returns early while the app config is null, whereas
     * getStepGuide does not check the same value.
     */
    private void setThemeConfig() {
        if (readGameViewModel.appJsonBeanLiveData.getValue() == null) {
            return;
        }
        readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().basicConfig.returnIcon, bindingView.ivReadGameGuideClose, R.drawable.icon_read_game_back);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.backgroundIcon, bindingView.ivReadGameGuideWelcomeBg, R.drawable.icon_read_game_welcome_bg);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.arrowIcon, bindingView.ivReadGameWelcomeRightArrow, R.drawable.icon_read_game_welcome_right_arrow);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.btnNextIcon, bindingView.ivReadGameGuideWelcomeNext, R.drawable.icon_read_game_welcome_next);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.selectDownArrowIcon, bindingView.ivGuideCurrentEggArrow, R.drawable.icon_read_game_guide_select_egg_down_arrow);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.selectItOk, bindingView.ivGuideSelectEggOk, R.drawable.icon_read_game_guide_select_egg_ok);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.newPetTitleIcon, bindingView.ivReadGameGuidePetTitle, R.drawable.icon_congratulations_get_spirit);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.backgroundIcon, bindingView.ivReadGameGuideBg, R.drawable.icon_before_class_detail_bg);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.titleIcon, bindingView.ivGuideSelectEggTitle, R.drawable.icon_read_game_guide_select_egg_title);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.chatBg, bindingView.ivGuideSelectEggChatBg, R.drawable.icon_read_game_guide_select_egg_chat_bg);
        readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.chatTextColor, bindingView.tvGuideCurrentEggChat);
        // The button and its copy receive the same icon, which getWindEnergy also sets on every
        // tap.
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.accelerateIcon, bindingView.ivGuidePetAccelerate, R.drawable.icon_read_game_guide_egg_fast);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().guideConfig.eggSelect.accelerateIcon, bindingView.ivGuidePetAccelerateCopy, R.drawable.icon_read_game_guide_egg_fast);
    }
}
