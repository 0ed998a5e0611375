/*
 * Runs a reading game screen. After a network check it loads a remote appearance configuration,
 * then loads the main plan list and the pet details in parallel. The plan list loads through
 * ReadGameMainView, which reports its progress back through getDataLoadView. Only when both loads
 * have finished does the screen choose a guide, a beginner award or the plain pet. The pet's
 * animation, stage and light board come from the pet details, a timed bubble cycles through prompt
 * texts with optional audio, and tapping the pet uses up the first instruction and opens a game
 * scheme unless today's stored play-time limit is spent. A broadcast receiver, registered in
 * initView and removed in onDestroy, reloads the pet and reopens a return scheme when the game
 * reports it closed, while resume and screen-on events restart the ':unity' and ':unity1'
 * processes if they are gone.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.base.BaseActivity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityReadGameBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.RxViewUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.GuideCommitBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PetDetailBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanListBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.callback.ReadGameHttpCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.OrientationTaskViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.http.ReadGameHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.UnityProcessUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.ReadGameGuideView;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.ReadGameMainView;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.unitybridge.bean.GameDataLoadBean;
import com.evrirex.unitybridge.dialog.GameDataLoadDialog;
import com.evrirex.unitybridge.service.UnityMianProcessService;
import com.evrirex.unitybridge.service.UnityMianProcessService1;
import com.evrirex.unitybridge.service.UnityProcessManager;
import com.evrirex.unitybridge.util.CommonBury;
import com.evrirex.unitybridge.util.MediaPlayerManager;
import com.evrirex.unitybridge.util.PetDownloadUtils;
import com.evrirex.unitybridge.util.UnityStatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;

public class ReadGameActivity extends BaseActivity<ReadGameViewModel, ActivityReadGameBinding> {
    /**
     * Prefix of the per-course, per-student preference key that records that the pet was tapped;
     * getHandTypeCourseStuId builds the full key.
     */
    private static String SP_CLICK_PET = "read_game_click_pet";
    /**
     * Latest pet details. It starts as an empty object so reads before the first response find an
     * instance, and getPetDetail and refreshPet replace it.
     */
    private PetDetailBean.PetDetailResp petDetailResp = new PetDetailBean.PetDetailResp();
    /**
     * Created once by getGameMain and added to the content frame; later loads call
     * refreshPage(true) on the same instance.
     */
    private ReadGameMainView readGameMainView;

    /**
     * Loading overlay, created on the first pbType 1 call of getDataLoadView and reused after
     * that.
     */
    private GameDataLoadDialog loadDialog;
    /**
     * Set when the first main plan list load has ended, whether it succeeded or failed. Together
     * with isFirstPetDetailFinish it lets whichever of the two responses arrives second run
     * refreshPetDetailV4List.
     */
    private boolean isFirstMainLoadV4Finish;
    private boolean isFirstPetDetailFinish;
    /**
     * Set after the first full refresh. Together with isDownloadPet it lets whichever of the pet
     * download and the first refresh finishes second start the pet chat.
     */
    private boolean isFirstHideLoadingEffect;
    /**
     * Guards controllerHideLoadingEffect so the overlay is hidden at most once per loading cycle;
     * getDataLoadView clears it when a new cycle starts.
     */
    private boolean isStartDetailEffectFinish;
    private ReadGameGuideView readGameGuideView;
    /**
     * Five-second countdown that hides the guide hand; null when no countdown is running.
     */
    private CountDownTimer mTimePetHand;
    /**
     * Prompt currently in the bubble, which the bubble click handler reads to pick the jump. It is
     * only ever set to non-null values, so the handler always has a bean.
     */
    private PlanListBean.PetPromptBean mPetPromptBean = new PlanListBean.PetPromptBean();
    /**
     * Drives the show and pause cycle of the chat bubble; getPetChatSingle cancels the previous
     * timer before making a new one, so only one runs.
     */
    private CountDownTimer petChatTimer;
    private ReadGameMainViewModel readGameMainViewModel;
    /**
     * Hours shown in the rest reminder; stays 1 until requestIndulge succeeds.
     */
    private int maxIndulge = 1;
    private BroadcastReceiver receiver;
    /**
     * Prompts queued for the current chat cycle; showPetChat rebuilds it.
     */
    ArrayList<PlanListBean.PetPromptBean> textPromptList = new ArrayList<>();
    /**
     * Index of the next prompt to show; getPetChatUI advances it each time a prompt appears.
     */
    private int petChatIndex = 0;
    /**
     * False between onPause and onResume, so prompt audio posted with a delay does not start while
     * the screen is paused.
     */
    private boolean isVoiceResume;
    /**
     * Captured once in initView; gotoUnityPage formats it into the day keys for the stored limit
     * and usage.
     */
    private Date date;
    private SimpleDateFormat dateFormat;
    /**
     * Set once the direct pet animation has been downloaded and shown.
     */
    private boolean isDownloadPet;
    /**
     * Pending loading callbacks on the main handler; they are removed whenever the overlay is
     * hidden and in onDestroy, so none can run afterwards.
     */
    private Runnable runnable;
    private Runnable hideRunnable;

    /**
     * Opens the screen without clearing the activities above an existing instance.
     */
    public static void start(Activity activity, Bundle bundle) {
        start(activity, bundle, false);
    }

    /**
     * With isClearTop set, FLAG_ACTIVITY_CLEAR_TOP makes Android clear the activities above an
     * existing instance of this screen in the task instead of stacking a new copy on top.
     */
    public static void start(Activity activity, Bundle bundle, boolean isClearTop) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        if (isClearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.setClass(activity, ReadGameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both animation resources turns off the enter transition.
        overridePendingTransition(0,0);
        setContentView(R.layout.activity_read_game);
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setFullScreen(true);
    }

    @Override
    protected void initView() {
        // Starts the bundle download and the ':unity1' protect service as soon as the views exist;
        // onDestroy stops the same service.
        UnityProcessManager.getInstance().safeDownloadBundle();

        UnityMianProcessService1.startUnityProtectService(ReadGameActivity.this);
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        // A translucent navigation bar lets the full-screen content draw behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        date = new Date();
        // Day-key pattern, the same one requestIndulge uses when it writes the '_max' value.
        dateFormat=new SimpleDateFormat("yyyy-MM-dd");
        // Fetches the daily play-time limit
        AppMainHandler.postDelayed(() -> requestIndulge(), 200l);
        // Audio may play from the start; onPause clears this flag and onResume sets it again.
        isVoiceResume = true;
        initOthers();
        viewModel.checkMemory();
        UnityStatusBarUtils.setFullScreenBar(mContext, ((Activity) mContext).getWindow());
        // The close receiver is registered here and unregistered in onDestroy.
        registerReadGameClose(true);
    }

    private void initOthers() {
        // Without an intent or extras, no bundle data is parsed.
        if (getIntent() == null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        viewModel.parseBundle(this, extras);
    }

    @Override
    protected void initData() {
        // Both completion flags are cleared so that a retry from the error view waits for both
        // responses again.
        isFirstMainLoadV4Finish = false;
        isFirstPetDetailFinish = false;
        // When offline, the error view and close button are shown instead of loading; the error
        // view's refresh listener calls initData again.
        if (!NetWorkHelper.isNetworkAvailable(mContext)) {
            bindingView.dlvReadGameView.setWebErrorTipResource(getResources().getString(R.string.net_request_error)).showErrorView();
            bindingView.ivReadGameRootClose.setVisibility(View.VISIBLE);
            return;
        }
        getAppJson();
    }

    private void getAppJson() {
        // getGameMain and getPetDetail start only after a non-null configuration arrives; a null
        // result shows the data-failed error view with the close button.
        viewModel.getAppJson(viewModel.readGameBundleBean.subjectId).observe(this,
                appJsonBean -> {
                    if (appJsonBean != null) {
                        // Saves the configuration's award PAG value under the key
                        // 'huodejiangliPag' before the two loads start.
                        ShareDataManager.getInstance().put("huodejiangliPag", appJsonBean.awardTitleIcons.awardPag, 2, true);
                        getGameMain();
                        getPetDetail();
                    } else {
                        bindingView.dlvReadGameView.setWebErrorTipResource(getResources().getString(R.string.net_request_data_failed)).showErrorView();
                        bindingView.ivReadGameRootClose.setVisibility(View.VISIBLE);
                    }
                });

    }

    private void getPetDetail() {
        PetDetailBean.PetDetailReq req = new PetDetailBean.PetDetailReq();
        req.stuCouId = viewModel.readGameBundleBean.stuCouId;
        // The full refresh runs here only if the first main list load has already finished;
        // otherwise the pbType 2 branch of getDataLoadView runs it when the list arrives. A null
        // response is still stored, and refreshPetDetailV4List then shows a toast.
        viewModel.getPetDetail(req).observe(this, petDetailResp -> {
            isFirstPetDetailFinish = true;
            this.petDetailResp = petDetailResp;
            if (isFirstMainLoadV4Finish) {
                refreshPetDetailV4List(readGameMainView.getPlanListResp(), petDetailResp, true);
            }
        });
    }

    /**
     * Passes the plan list to the main view, then chooses the pet flow from the first instruction:
     * no instructions leads to the direct pet, type 1 or 2 to the guide view, and type 3 or higher
     * to getGuideAward. With hideOther equal to 1 the pet flow is skipped and only the overlay is
     * hidden.
     */
    private void refreshPetDetailV4List(PlanListBean.PlanListResp planListV4Data, PetDetailBean.PetDetailResp petDetailResp, boolean isFirst) {
        if (readGameMainView != null) {
            readGameMainView.firstGetListV4Data(planListV4Data);
        }

        if (viewModel.readGameBundleBean.hideOther == 1) {
            controllerHideLoadingEffect();
            return;
        }

        if (petDetailResp != null) {
            // Example: instructions of type 2 then 4 open the guide view. A single type 4
            // instruction goes to getGuideAward, which downloads and shows the pet directly.
            if (petDetailResp.instructions == null || petDetailResp.instructions.size() <= 0) {
                getDirectMainPet();
            } else {
                if (petDetailResp.instructions.get(0).type < 3) {
                    getGuideView();
                } else {
                    getGuideAward();
                }
            }
        } else {
            // A null pet response shows this toast and still goes on to hide the overlay below.
            XesToastUtils.showToast("\u5ba0\u7269\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165");
        }
        controllerHideLoadingEffect();
        // On the first refresh, this marks the refresh done and starts the chat if the pet
        // download has already finished; otherwise getDirectMainPet starts the chat when the
        // download ends.
        if (isFirst) {
            isFirstHideLoadingEffect = true;
            if (isDownloadPet) {
                showPetChat();
            }
        }
    }

    /**
     * Hides the overlay once per loading cycle and cancels any pending loading callback so that it
     * cannot act after the hide.
     */
    private void controllerHideLoadingEffect() {
        if (!isStartDetailEffectFinish) {
            isStartDetailEffectFinish = true;
            if (runnable != null) {
                AppMainHandler.getHandler().removeCallbacks(runnable);
                runnable = null;
            }
            hideDetailLoadingEffect();
        }

    }

    public void refreshListData() {
        // A non-zero page index means the user has paged away from the current book. The return
        // button is then shown and styled from the backCurrentBook section of the configuration,
        // with bundled drawables passed as defaults.
        if (viewModel.currentPageIndex != 0) {
            bindingView.llReadGameMainReturnCurrentBook.setVisibility(View.VISIBLE);
            viewModel.dynamicResourceBgImg(mContext, viewModel.appJsonBeanLiveData.getValue().backCurrentBook.bgIcon, bindingView.llReadGameMainReturnCurrentBook, R.drawable.icon_read_game_main_return_current_book);
            viewModel.dynamicResourceImg(mContext, viewModel.appJsonBeanLiveData.getValue().backCurrentBook.leftArrowIcon, bindingView.ivReadGameMainReturnCurrentBookArrow, R.drawable.icon_read_game_main_return_current_book_arrow);
            viewModel.dynamicResourceTextColor(viewModel.appJsonBeanLiveData.getValue().backCurrentBook.contentColor, bindingView.tvReadGameMainReturnCurrentBook);
        } else {
            bindingView.llReadGameMainReturnCurrentBook.setVisibility(View.GONE);
        }
    }

    private void getDirectMainPet() {
        // Downloads the pet animation from resourceUrl. The callback receives the value that
        // showPetView loads as a PAG file, then the stage, the light board and the guide hand are
        // shown.
        PetDownloadUtils.downloadPag(mContext, petDetailResp.resourceUrl, true, currentEggStr -> {
            showPetView(currentEggStr);
            showProscenium();
            showPetGuideHand();
            // Whichever of this download and the first refresh finishes second starts the chat.
            isDownloadPet = true;
            if (isFirstHideLoadingEffect) {
                showPetChat();
            }
        });

    }


    @Override
    protected void initListener() {
        // A retry from the error view hides the close button and runs the whole load again.
        bindingView.dlvReadGameView.setErrorRefreshListener(view -> {
            bindingView.ivReadGameRootClose.setVisibility(View.GONE);
            initData();
        });
        RxViewUtils.clicks(bindingView.ivReadGameRootClose, o -> finish());
        // Takes the main view back to the current book through refreshPage(false).
        RxViewUtils.clicks(bindingView.llReadGameMainReturnCurrentBook, o -> {
            if(readGameMainView!=null) {
                readGameMainView.refreshPage(false);
            }
        });

        bindingView.viewReadGameMainPetHotClick.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                gotoPetPage();
            }
        });

        // throttleFirst with 500 ms lets the first tap through and drops further taps for the next
        // half second, so a quick double tap closes the bubble only once.
        RxView.clicks(bindingView.ivReadGameMainPetRightChatClose).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            releasePetChatTimer();
            bindingView.clReadGameMainPetRightChat.setVisibility(View.GONE);
            onStopWelcomeAudio();
        });

        // Only prompt types accepted by isCanPetChatClick jump. Types 9 and 7 open the activity
        // URL, 6 and 5 open the class and then record the jump and load the orientation card for
        // the prompt's plan, and type 2 does the last two steps only. Every tap, whether it jumps
        // or not, then closes the bubble, stops the prompt audio and reports the click with the
        // prompt type.
        RxView.clicks(bindingView.clReadGameMainPetRightChat).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (readGameMainView != null && isCanPetChatClick(mPetPromptBean)) {
                if(mPetPromptBean.type==9||mPetPromptBean.type==7){
                    if(readGameMainView!=null){
                        readGameMainView.openTodayChange(mPetPromptBean.activityUrl);
                    }
                }else if (mPetPromptBean.type == 6||mPetPromptBean.type == 5) {
                    readGameMainView.openGoClass();
                    readGameMainView.chatGotoJumpType(mPetPromptBean.type);
                    readGameMainView.getOrientationCard("", mPetPromptBean.planId);
                }else if (mPetPromptBean.type == 2) {
                    readGameMainView.chatGotoJumpType(mPetPromptBean.type);
                    readGameMainView.getOrientationCard("", mPetPromptBean.planId);
                }

            }
            releasePetChatTimer();
            bindingView.clReadGameMainPetRightChat.setVisibility(View.GONE);
            onStopWelcomeAudio();
            ArrayMap<String, String> map = new ArrayMap<>();
            // mPetPromptBean is never null here, so the type is always part of the report.
            if (mPetPromptBean != null) {
                map.put("type", mPetPromptBean.type + "");
            }
            XrsBury.clickBury4id("game_click_guide", CommonBury.addCommonParam(map));
        });

        // Events from the view model. A non-empty egg string centers the pet container and shows
        // the pet with its stage. An empty one with isLeftMove set slides the pet left and then
        // continues with getGuideAward.
        viewModel.petController.observe(this, petViewModelEntity -> {
            if (petViewModelEntity != null) {
                if (!TextUtils.isEmpty(petViewModelEntity.currentEggStr)) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.clReadGameMainPet.getLayoutParams();
                    // Centers the 220 dp wide container. On a 1080 px screen where 220 dp is 660
                    // px, the left margin is (1080 - 660) / 2 = 210 px.
                    layoutParams.leftMargin = (XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(220)) / 2;
                    bindingView.clReadGameMainPet.setLayoutParams(layoutParams);
                    showPetView(petViewModelEntity.currentEggStr);
                    showProscenium();
                } else {
                    if (petViewModelEntity.isLeftMove) {
                        getMovePetLeft();
                    }
                }
            }
        });

    }

    /**
     * Removes the first instruction whatever its type, so the next tap or getGuideAward sees the
     * one after it. For type 4 it first sends a guide commit with taskType '4'.
     */
    private void gotoPetPage() {
        if (viewModel.petDetailLiveData.getValue() != null) {
            if (viewModel.petDetailLiveData.getValue().instructions != null && viewModel.petDetailLiveData.getValue().instructions.size() > 0) {
                if (viewModel.petDetailLiveData.getValue().instructions.get(0).type == 4) {
                    GuideCommitBean.GuideCommitReq req = new GuideCommitBean.GuideCommitReq();
                    if (viewModel.readGameBundleBeanLiveData.getValue() != null) {
                        req.stuCouId = viewModel.readGameBundleBeanLiveData.getValue().stuCouId;
                    }
                    req.taskType = "4";
                    viewModel.getGuideCommit(req).observe(this, guideCommitResp -> {
                        if (guideCommitResp != null) {
                            boolean success = guideCommitResp.success;
                        }
                    });
                }
                viewModel.petDetailLiveData.getValue().instructions.remove(0);
            }
        }

        // Records the tap under the per-course, per-student key and hides the hand before opening
        // the game.
        ShareDataManager.getInstance().put(getHandTypeCourseStuId(), true, 2);
        hidePetGuideHand();
        ArrayMap<String, String> map = new ArrayMap<>();
        XrsBury.clickBury4id("game_click_pet", CommonBury.addCommonParam(map));
        gotoUnityPage();
    }


    /**
     * Applies each shown dress item in list order and skips items whose isShow is not 1. dressType
     * 2 sets the stage and dressType 1 sets the light board, so a later item of the same type
     * overrides an earlier one. The light board is hidden first, so it stays hidden when no item
     * provides one.
     */
    private void showProscenium() {
        bindingView.ivReadGameMainPetLightBoard.setVisibility(View.GONE);
        if (petDetailResp == null) {
            return;
        }
        if (petDetailResp.eqInfo == null || petDetailResp.eqInfo.size() <= 0) {
            return;
        }
        for (PetDetailBean.PetDetailResp.PetDetailEqInfo eqInfo : petDetailResp.eqInfo) {
            if (eqInfo.isShow != 1) {
                continue;
            }
            if (eqInfo.dressType == 2) {
                // Stage: animated PAG first, then static image, then the default stage
                if (!TextUtils.isEmpty(eqInfo.resourcePagUrl)) {
                    // The PAG file arrives asynchronously, so the static stage is hidden only once
                    // the animation is ready to play.
                    PetDownloadUtils.downloadPag(mContext, eqInfo.resourcePagUrl, false, s -> {
                        PAGFile pagFile = XesPAGFile.Load(s);
                        bindingView.ivReadGameMainPetProscenium.setVisibility(View.GONE);
                        bindingView.pagReadGameMainPetProscenium.setVisibility(View.VISIBLE);
                        bindingView.pagReadGameMainPetProscenium.setComposition(pagFile);
                        bindingView.pagReadGameMainPetProscenium.setRepeatCount(-1);
                        bindingView.pagReadGameMainPetProscenium.setScaleMode(3);
                        bindingView.pagReadGameMainPetProscenium.play();
                    });
                } else {
                    if (!TextUtils.isEmpty(eqInfo.resourceUrl)) {
                        bindingView.ivReadGameMainPetProscenium.setVisibility(View.VISIBLE);
                        bindingView.pagReadGameMainPetProscenium.setVisibility(View.GONE);
                        ImageLoader.with(mContext).load(eqInfo.resourceUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                // A null drawable and a failed load both fall back to the
                                // configured default stage, with the bundled egg base drawable as
                                // the default.
                                if (drawable != null) {
                                    bindingView.ivReadGameMainPetProscenium.setBackground(drawable);
                                } else {
                                    viewModel.dynamicBackgroundImg(mContext, viewModel.appJsonBeanLiveData.getValue().basicConfig.defaultStage, bindingView.ivReadGameMainPetProscenium, R.drawable.icon_read_game_guide_egg_base);
                                }
                            }

                            @Override
                            public void onFail() {
                                viewModel.dynamicBackgroundImg(mContext, viewModel.appJsonBeanLiveData.getValue().basicConfig.defaultStage, bindingView.ivReadGameMainPetProscenium, R.drawable.icon_read_game_guide_egg_base);
                            }
                        });
                    } else {
                        // With neither a PAG nor an image, the configured default stage is used.
                        viewModel.dynamicBackgroundImg(mContext, viewModel.appJsonBeanLiveData.getValue().basicConfig.defaultStage, bindingView.ivReadGameMainPetProscenium, R.drawable.icon_read_game_guide_egg_base);
                        bindingView.ivReadGameMainPetProscenium.setVisibility(View.VISIBLE);
                        bindingView.pagReadGameMainPetProscenium.setVisibility(View.GONE);
                    }
                }
            } else if (eqInfo.dressType == 1) {
                if (!TextUtils.isEmpty(eqInfo.resourceUrl)) {
                    bindingView.ivReadGameMainPetLightBoard.setVisibility(View.VISIBLE);
                    ImageLoader.with(mContext).load(eqInfo.resourceUrl).into(bindingView.ivReadGameMainPetLightBoard);
                } else {
                    bindingView.ivReadGameMainPetLightBoard.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Creates the main view on the first load and adds it to the content frame; later loads reuse
     * it.
     */
    private void getGameMain() {
        if (readGameMainView == null) {
            readGameMainView = new ReadGameMainView(mContext);
            bindingView.flReadGameView.addView(readGameMainView);
        } else {
            readGameMainView.refreshPage(true);
        }
    }


    public ActivityReadGameBinding getBindingView() {
        return bindingView;
    }

    /**
     * The guide view is also created once and shown; getMovePetLeft removes it again and clears
     * the field.
     */
    private void getGuideView() {
        if (readGameGuideView == null) {
            readGameGuideView = new ReadGameGuideView(mContext);
            bindingView.flReadGameMainGuideView.addView(readGameGuideView);
            bindingView.flReadGameMainGuideView.setVisibility(View.VISIBLE);
        } else {
            readGameGuideView.refreshPage();
        }
    }

    /**
     * An empty egg string keeps the pet's current composition but still makes the container and
     * the stage visible.
     */
    private void showPetView(String currentEggStr) {
        bindingView.clReadGameMainPet.setVisibility(View.VISIBLE);
        bindingView.ivReadGameMainPetProscenium.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(currentEggStr)) {
            PAGFile pagFile = XesPAGFile.Load(currentEggStr);
            bindingView.pagReadGameMainPet.setComposition(pagFile);
            bindingView.pagReadGameMainPet.setRepeatCount(-1);
            bindingView.pagReadGameMainPet.play();
        }
    }

    /**
     * Builds the key from the prefix plus the course id and the student id, each added with an
     * underscore only when present. With course id 12 and student id 34 the key is
     * 'read_game_click_pet_12_34'; with neither it is just the prefix.
     */
    private String getHandTypeCourseStuId() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(SP_CLICK_PET);
        if (!TextUtils.isEmpty(viewModel.readGameBundleBean.stuCouId)) {
            stringBuilder.append("_");
            stringBuilder.append(viewModel.readGameBundleBean.stuCouId);
        }
        if (UserBll.getInstance().getMyUserInfoEntity() != null && !TextUtils.isEmpty(UserBll.getInstance().getMyUserInfoEntity().getStuId())) {
            stringBuilder.append("_");
            stringBuilder.append(UserBll.getInstance().getMyUserInfoEntity().getStuId());
        }
        return stringBuilder.toString();
    }

    private void showPetGuideHand() {
        // No hand is shown while the main view's reminder is showing.
        if(readGameMainView!=null&&readGameMainView.isRemindLiving()){
            return;
        }
        // The hand appears only when the first instruction is type 4, the same type that
        // gotoPetPage reports through a guide commit.
        if (petDetailResp.instructions != null && petDetailResp.instructions.size() > 0 && petDetailResp.instructions.get(0).type == 4) {
            bindingView.pagReadGameHand.setVisibility(View.VISIBLE);
            bindingView.pagReadGameHand.setComposition(XesPAGFile.Load(mContext.getAssets(), "readgame/hand_pag.pag"));
            bindingView.pagReadGameHand.setRepeatCount(-1);
            bindingView.pagReadGameHand.play();
            startPetGuideHandTime();
        }
    }

    /**
     * A running countdown is not restarted, so repeated calls keep the first 5 s deadline.
     */
    private void startPetGuideHandTime() {
        if (mTimePetHand != null) {
            return;
        }
        mTimePetHand = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                hidePetGuideHand();
            }
        };
        mTimePetHand.start();
    }

    /**
     * Only cancels the countdown; hidePetGuideHand also hides the hand itself.
     */
    public void releasePetHand() {
        if (mTimePetHand != null) {
            mTimePetHand.cancel();
            mTimePetHand = null;
        }
    }


    private void hidePetGuideHand() {
        bindingView.pagReadGameHand.setVisibility(View.GONE);
        releasePetHand();
    }

    /**
     * Removes the guide view and stops its audio, then slides the pet container left over 1.2 s.
     * The slide distance is the same value as the centering margin set in initListener, for
     * example 210 px. getGuideAward runs only when the animation ends.
     */
    private void getMovePetLeft() {
        if (readGameGuideView != null) {
            readGameGuideView.removeAllAudio();
            bindingView.flReadGameMainGuideView.removeView(readGameGuideView);
            bindingView.flReadGameMainGuideView.setVisibility(View.GONE);
            readGameGuideView = null;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bindingView.clReadGameMainPet, "translationX", 0, -((XesScreenUtils.getScreenWidth() - XesDensityUtils.dp2px(220)) / 2));
        objectAnimator.setDuration(1200);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                getGuideAward();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        objectAnimator.start();
    }


    /**
     * Reads the first instruction of the view model's pet details: type 3 adds the beginner
     * rewards view, type 4 shows the pet directly, and any other type does nothing.
     */
    public void getGuideAward() {
        if (viewModel.petDetailLiveData.getValue() != null) {
            if (viewModel.petDetailLiveData.getValue().instructions != null && viewModel.petDetailLiveData.getValue().instructions.size() > 0) {
                int type = viewModel.petDetailLiveData.getValue().instructions.get(0).type;
                if (type == 3) {
                    if (readGameMainView != null) {
                        readGameMainView.addBeginnerRewardsView();
                    }
                } else if (type == 4) {
                    getDirectMainPet();
                }
            }
        }
    }

    /**
     * Builds the queue from the first prompt of the first instruction, if there is one, copied
     * with only its text and audio, followed by all petPrompt entries. An empty queue shows
     * nothing.
     */
    private void showPetChat() {
        textPromptList.clear();
        petChatIndex = 0;
        if (viewModel.petDetailLiveData.getValue() != null) {
            if (viewModel.petDetailLiveData.getValue().instructions != null && viewModel.petDetailLiveData.getValue().instructions.size() > 0) {
                if (viewModel.petDetailLiveData.getValue().instructions.get(0).promptList != null && viewModel.petDetailLiveData.getValue().instructions.get(0).promptList.size() > 0) {
                    PlanListBean.PetPromptBean petPromptBean = new PlanListBean.PetPromptBean();
                    petPromptBean.text = viewModel.petDetailLiveData.getValue().instructions.get(0).promptList.get(0).text;
                    petPromptBean.audioUrl = viewModel.petDetailLiveData.getValue().instructions.get(0).promptList.get(0).audioUrl;
                    textPromptList.add(petPromptBean);
                }
            }
        }
        if (petDetailResp != null) {
            if (petDetailResp.petPrompt != null && petDetailResp.petPrompt.size() > 0) {
                textPromptList.addAll(petDetailResp.petPrompt);
            }
        }
        if (textPromptList.size() == 0) {
            return;
        }
        getPetChatSingle(textPromptList.get(0), true, true);
    }

    /**
     * Shows a prompt bubble (or a hidden pause when isShow is false) and schedules the next step,
     * alternating between shown and hidden until all prompts have been shown.
     */
    private void getPetChatSingle(PlanListBean.PetPromptBean petPromptBean, boolean isShow, boolean isFirst) {
        // A hidden pause lasts 5 s; a shown prompt lasts 5 s if its type is 1 and 15 s otherwise.
        // Example with prompts of type 1 and 2: prompt 0 shows for 5 s, a 5 s pause follows,
        // prompt 1 shows for 15 s, and then the bubble hides because petChatIndex equals the queue
        // size.
        int millisButInTime = 5000;
        if (isShow && petPromptBean != null) {
            this.mPetPromptBean = petPromptBean;
            if (petPromptBean.type != 1) {
                millisButInTime = 15000;
            }
        }
        // Cancels any earlier step so that only one timer drives the bubble.
        releasePetChatTimer();
        petChatTimer = new CountDownTimer(millisButInTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // getPetChatUI has already advanced petChatIndex right after start(), so this
                // check sees how many prompts have been shown.
                if (petChatIndex < textPromptList.size()) {
                    if (isShow) {
                        getPetChatSingle(null, false, false);
                    } else {
                        getPetChatSingle(textPromptList.get(petChatIndex), true, false);
                    }
                } else {
                    releasePetChatTimer();
                    bindingView.clReadGameMainPetRightChat.setVisibility(View.GONE);
                }
            }
        };
        petChatTimer.start();
        getPetChatUI(isShow, petPromptBean, isFirst);
    }

    private void releasePetChatTimer() {
        if (petChatTimer != null) {
            petChatTimer.cancel();
            petChatTimer = null;
        }
    }


    /**
     * Audio is posted 1 s after the first prompt appears and at once for later ones. A prompt with
     * audio plays it only if the main view does not intercept audio and the screen is not paused;
     * a prompt without audio plays the bundled chime without those checks.
     */
    private void getPetChatUI(boolean isShow, PlanListBean.PetPromptBean petPromptBean, boolean isFirst) {
        if (isShow && petPromptBean != null) {
            dynamicResourcePetChat();
            bindingView.clReadGameMainPetRightChat.setVisibility(View.VISIBLE);
            bindingView.tvReadGameMainPetRightChat.setText(petPromptBean.text);
            AppMainHandler.postDelayed(() -> {
                if (!TextUtils.isEmpty(petPromptBean.audioUrl)) {
                    if(readGameMainView!=null && !readGameMainView.isInterceptAudio()){
                        if (isVoiceResume) {
                            MediaPlayerManager.getInstance().playAudio("welcomePet", petPromptBean.audioUrl, null);
                        }
                    }
                } else {
                    MediaPlayerManager.getInstance().playAudio("welcomePetDing", R.raw.read_game_pet_chat_show, false);
                }
            }, isFirst ? 1000 : 0);
            // The arrow marks prompts that jump when tapped.
            bindingView.ivReadGameMainPetRightChatArrow.setVisibility(isCanPetChatClick(petPromptBean) ? View.VISIBLE : View.GONE);
            petChatIndex++;
        } else {
            bindingView.clReadGameMainPetRightChat.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the bubble from the petCards section of the configuration, with bundled drawables
     * passed as defaults.
     */
    private void dynamicResourcePetChat() {
        viewModel.dynamicResourceBgImg(mContext, viewModel.appJsonBeanLiveData.getValue().petCards.petBgIcon, bindingView.tvReadGameMainPetRightChat, R.drawable.icon_read_game_pet_right_chat_bg);
        viewModel.dynamicResourceImg(mContext, viewModel.appJsonBeanLiveData.getValue().petCards.petCloseIcon, bindingView.ivReadGameMainPetRightChatClose, R.drawable.icon_read_game_pet_right_chat_close);
        viewModel.dynamicResourceImg(mContext, viewModel.appJsonBeanLiveData.getValue().petCards.petChatArrowIcon, bindingView.ivReadGameMainPetRightChatArrow, R.drawable.icon_read_game_pet_right_chat_arrow);
        viewModel.dynamicResourceTextColor(viewModel.appJsonBeanLiveData.getValue().petCards.petTextColor, bindingView.tvReadGameMainPetRightChat);
    }

    /**
     * Gives the rest-reminder bubble that gotoUnityPage shows the same styling.
     */
    private void dynamicResourcePetChatAnti() {
        viewModel.dynamicResourceBgImg(mContext, viewModel.appJsonBeanLiveData.getValue().petCards.petBgIcon, bindingView.tvReadGameMainPetRightChatAnti, R.drawable.icon_read_game_pet_right_chat_bg);
        viewModel.dynamicResourceImg(mContext, viewModel.appJsonBeanLiveData.getValue().petCards.petCloseIcon, bindingView.ivReadGameMainPetRightChatCloseAnti, R.drawable.icon_read_game_pet_right_chat_close);
        viewModel.dynamicResourceImg(mContext, viewModel.appJsonBeanLiveData.getValue().petCards.petChatArrowIcon, bindingView.ivReadGameMainPetRightChatArrowAnti, R.drawable.icon_read_game_pet_right_chat_arrow);
        viewModel.dynamicResourceTextColor(viewModel.appJsonBeanLiveData.getValue().petCards.petTextColor, bindingView.tvReadGameMainPetRightChatAnti);
    }

    /**
     * Types 2, 5, 6, 7 and 9 are exactly the ones the bubble click handler acts on.
     */
    private boolean isCanPetChatClick(PlanListBean.PetPromptBean petPromptBean) {
        return petPromptBean != null && (petPromptBean.type == 2 || petPromptBean.type == 5 || petPromptBean.type == 6 || petPromptBean.type == 7||petPromptBean.type == 9);
    }

    /**
     * Containers that other views use to place dialogs in.
     */
    public FrameLayout getDialogView() {
        return bindingView.flReadGameMainRoot;
    }

    public FrameLayout getThemeActivityDialog() {
        return bindingView.flReadGameMainActivityEntry;
    }


    /**
     * Loading protocol driven from outside: pbType 1 starts a load and shows the overlay, 2
     * reports success and 3 reports failure, while isFirst marks the first main list load. Nothing
     * happens when isShowDetailLoading is false.
     */
    public void getDataLoadView(int pbType, final boolean isShowDetailLoading, boolean isFirst) {
        if (isShowDetailLoading) {
            if (pbType == 1) {
                if (isFirst) {
                    isFirstMainLoadV4Finish = false;
                }
                // A pending loading callback means a cycle is already running, so the overlay is
                // not shown again.
                if (runnable != null) {
                    return;
                }
                // A new cycle lets controllerHideLoadingEffect hide the overlay once more.
                isStartDetailEffectFinish = false;

                if (loadDialog == null) {
                    loadDialog = new GameDataLoadDialog(ReadGameActivity.this);
                }
                GameDataLoadBean bean = new GameDataLoadBean();
                bean.playHideAnim = true;
                bean.playSound = true;
                bean.openDynamic = true;
                loadDialog.showDialog(bean);
            } else if (pbType == 2) {
                // The first success sets the list flag and runs the full refresh only if the pet
                // details are already in; otherwise getPetDetail runs it. Later successes only
                // hide the overlay.
                if (isFirst) {
                    isFirstMainLoadV4Finish = true;
                    if (isFirstPetDetailFinish) {
                        refreshPetDetailV4List(readGameMainView.getPlanListResp(), petDetailResp, isFirst);
                    }
                } else {
                    controllerHideLoadingEffect();
                }
            } else if (pbType == 3) {
                // A failure hides the overlay directly. A first-load failure still sets the list
                // flag and shows the error view with the close button; later failures show a
                // toast.
                if (runnable != null) {
                    AppMainHandler.getHandler().removeCallbacks(runnable);
                    runnable = null;
                }
                hideDetailLoadingEffect();
                if (!isFirst) {
                    XesToastUtils.showToast("\u7f51\u7edc\u6570\u636e\u5f02\u5e38,\u8bf7\u91cd\u8bd5");
                } else {
                    isFirstMainLoadV4Finish = true;
                    bindingView.dlvReadGameView.setWebErrorTipResource(getResources().getString(R.string.net_request_data_failed)).showErrorView();
                    bindingView.ivReadGameRootClose.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    private void hideDetailLoadingEffect() {
        if (loadDialog != null) {
            loadDialog.hideDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // The main view gets the first chance to handle back; true means it has done so.
        if(readGameMainView!=null){
            if(readGameMainView.onBackPressed()){
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void setPadOrientationIfNeed() {
    }

    public void gotoUnityPage() {
        // Limit and usage are stored per day under '<day>_max' and '<day>_current', with 60 and 0
        // when missing. Example: if requestIndulge received 1, max is 120, and a current value of
        // 120 or more blocks the game outside debug builds.
        int max = ShareDataManager.getInstance().getInt(dateFormat.format(date) + "_max", 60,2);
        int current = ShareDataManager.getInstance().getInt(dateFormat.format(date) + "_current", 0, 2);
        // Daily play-time limit reached: show the rest reminder instead of opening the game
        if (current >= max&&!AppConfig.DEBUG) {
            // Stops the chat cycle and shows the rest bubble with maxIndulge hours, hiding it
            // again after 5 s.
            releasePetChatTimer();
            bindingView.clReadGameMainPetRightChatAnti.setVisibility(View.VISIBLE);
            dynamicResourcePetChatAnti();
            bindingView.tvReadGameMainPetRightChatAnti.setText("\u5b66\u4f34\u7cbe\u7075\u5df2\u5728\u7ebf" + maxIndulge + "\u5c0f\u65f6\uff0c\u8be5\u4f11\u606f\u4e86\uff0c\u660e\u5929\u518d\u6765\u5427");
            AppMainHandler.postDelayed(() -> bindingView.clReadGameMainPetRightChatAnti.setVisibility(View.GONE), 5000);
            return;
        }
        // Default game scheme, replaced by the pet details' action target when that target is set.
        String scheme = "xeswangxiao://xrsApp?m=unity/companionSpace&d={\"p\":{\"gameMode\":1,\"businessType\":\"\"}}&st=1";
        if (viewModel.petDetailLiveData.getValue() != null && viewModel.petDetailLiveData.getValue().action != null && !TextUtils.isEmpty(viewModel.petDetailLiveData.getValue().action.target)) {
            scheme = viewModel.petDetailLiveData.getValue().action.target;
        }
        StartPath.start(this, scheme);
    }

    /**
     * Reloads the pet after the game closes. With hideOther equal to 1, the pet and stage are
     * hidden and no return scheme is opened. Otherwise a success replaces the pet details and
     * redraws the pet and stage, and both success and failure then open the stored return scheme.
     */
    public void refreshPet() {
        if (viewModel.readGameBundleBean.hideOther == 1) {
            bindingView.clReadGameMainPet.setVisibility(View.GONE);
            bindingView.pagReadGameMainPetProscenium.setVisibility(View.GONE);
            return;
        }
        PetDetailBean.PetDetailReq req = new PetDetailBean.PetDetailReq();
        req.stuCouId = viewModel.readGameBundleBean.stuCouId;
        ReadGameHttpManager.getInstance().getPetDetail(req, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object response) {
                PetDetailBean.PetDetailResp data = (PetDetailBean.PetDetailResp) response;
                if (data != null) {
                    // A new LiveData instance is assigned, so later reads of
                    // petDetailLiveData.getValue() in this class see this response.
                    viewModel.petDetailLiveData = new MutableLiveData<>(data);
                    petDetailResp = data;
                    PetDownloadUtils.downloadPag(mContext, petDetailResp.resourceUrl, true, currentEggStr -> {
                        showPetView(currentEggStr);
                        showProscenium();
                    });
                }
                gotoBackUnityScheme();
            }

            @Override
            public void onFail(String errorMsg) {
                XesToastUtils.showToast("\u5ba0\u7269\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165");
                gotoBackUnityScheme();
            }
        });
    }

    /**
     * Opens the scheme captured by the close receiver, if there is one, and marks the entity as
     * returning from the game.
     */
    private void gotoBackUnityScheme() {
        if (readGameMainViewModel.orientationTaskViewModelEntity != null && !TextUtils.isEmpty(readGameMainViewModel.orientationTaskViewModelEntity.backUnityScheme)) {
            StartPath.start(this, readGameMainViewModel.orientationTaskViewModelEntity.backUnityScheme);
            readGameMainViewModel.orientationTaskViewModelEntity.isUnityBack = true;
        }
    }
    /**
     * Reports the page show event. Any exception is caught so that reporting cannot break
     * onResume, and debug builds log each parameter.
     */
    private void showBury() {
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            XrsBury.showBury4id("game_show_index", CommonBury.addCommonParam(map));
            if (AppConfig.DEBUG) {
                StringBuilder logBuilder = new StringBuilder();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    logBuilder.append("Key: " + entry.getKey() + ", Value: " + entry.getValue() + "\n");
                }

                Loger.d("game_show_index: " + logBuilder);
            }
        } catch (Exception e) {

        }

    }
    @Override
    protected void onResume() {
        // Each resume reports the show, enables audio again, forwards the event to the main view
        // and restarts any missing game processes.
        super.onResume();
        showBury();

        isVoiceResume = true;
        if(readGameMainView!=null){
            readGameMainView.onResume();
        }
        keepAliveProcess();
    }

    /**
     * Checks the processes named by the package name plus ':unity' and ':unity1', and starts the
     * matching protect service for each one that is not running.
     */
    private void keepAliveProcess() {
        if (!UnityProcessUtils.isProcessAlive(ContextManager.getContext(), (getApplication().getPackageName() + ":unity"))) {
            UnityMianProcessService.startUnityProtectService(ContextManager.getContext());
        }
        if (!UnityProcessUtils.isProcessAlive(ContextManager.getContext(), (getApplication().getPackageName() + ":unity1"))) {
            UnityMianProcessService1.startUnityProtectService(ContextManager.getContext());
        }
    }

    /**
     * Fetches the allowed hours per day and stores today's limit in minutes.
     */
    private void requestIndulge() {
        ReadGameHttpManager.getInstance().getIndulge(new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object response) {
                // The stored limit in minutes is (response + 1) * 60, so a response of 1 stores
                // 120 under today's '_max' key and shows 2 hours in the reminder. On failure
                // nothing is stored, so the reminder text keeps 1 hour and a missing key reads as
                // 60 minutes.
                int data = (Integer) response;
                maxIndulge = data + 1;
                SimpleDateFormat  dateFormat=new SimpleDateFormat("yyyy-MM-dd");
                ShareDataManager.getInstance().put(dateFormat.format(new Date()).toString()+"_max",maxIndulge*60,2,true);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Audio stops before super.onPause, and isVoiceResume is then cleared so prompt audio posted
     * with a delay stays silent.
     */
    @Override
    protected void onPause() {
        if(readGameMainView!=null){
            readGameMainView.onPause();
        }
        onStopWelcomeAudio();
        super.onPause();
        isVoiceResume = false;
    }

    public void onStopWelcomeAudio() {
        MediaPlayerManager.getInstance().release("welcomePet");
    }

    /**
     * Stops the protect service started in initView, unregisters the receiver, releases every
     * audio key this screen uses, removes pending handler callbacks and cancels both timers before
     * the base class tears down.
     */
    @Override
    protected void onDestroy() {
        UnityMianProcessService1.stopService(this);
        registerReadGameClose(false);
        if(readGameMainView!=null){
            readGameMainView.onDestroy();
        }
        MediaPlayerManager.getInstance().release("hideloadingeffect");
        onStopWelcomeAudio();
        MediaPlayerManager.getInstance().release("welcomePetDing");
        MediaPlayerManager.getInstance().release("beginnerReward");
        MediaPlayerManager.getInstance().release("welcomebeginner");
        if (runnable != null) {
            AppMainHandler.getHandler().removeCallbacks(runnable);
            runnable = null;
        }
        if (hideRunnable != null) {
            AppMainHandler.getHandler().removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
        releasePetChatTimer();
        releasePetHand();
        super.onDestroy();
    }

    /**
     * A non-null receiver blocks a second registration, and unregistering clears the field so the
     * receiver can be registered again. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
     * out.
     */
    private void registerReadGameClose(boolean isRegister) {
        if (isRegister) {
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if(intent==null){
                            return;
                        }
                        // Game close event: an optional JSON 'data' extra may carry a return
                        // scheme, which is stored and parsed into a new orientation task entity.
                        // The pet is refreshed when 'data' is absent or valid JSON; if the JSON is
                        // malformed, the exception skips the refresh.
                        if ("app.api.lifeCycle.close.start".equals(intent.getAction())) {
                            try {
                                String data = intent.getStringExtra("data");
                                if (!TextUtils.isEmpty(data)) {
                                    JSONObject jsonObject = new JSONObject(data);
                                    String scheme = jsonObject.optString("scheme");
                                    if (!TextUtils.isEmpty(scheme)) {
                                        readGameMainViewModel.orientationTaskViewModelEntity = new OrientationTaskViewModelEntity();
                                        readGameMainViewModel.orientationTaskViewModelEntity.backUnityScheme = scheme;
                                        parshScheme(scheme);
                                    }
                                }
                                refreshPet();

                            } catch (JSONException e) {

                            }
                        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                            // When the screen turns on, the game processes are started again if
                            // they have died.
                            keepAliveProcess();
                        }
                    }
                };
                IntentFilter intentFilter = new IntentFilter("app.api.lifeCycle.close.start");
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

            }
        } else {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }

    /**
     * Reads the task parameters from the "p" object of the scheme's "d" query parameter.
     */
    private void parshScheme(String backCloseScheme) {
        // AppSchemeInfo.changeScheme is applied before parsing. Example: a 'd' value of
        // {"p":{"planId":"7","taskType":2}} sets planId to '7' and taskType to 2, while the absent
        // keys leave type and taskUniqId empty. A JSON error is only logged.
        String scheme = AppSchemeInfo.changeScheme(backCloseScheme);
        Uri uri = Uri.parse(scheme);
        String d = uri.getQueryParameter("d");
        if (!TextUtils.isEmpty(d)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(d);
                JSONObject jsonObjectP = jsonObject.optJSONObject("p");
                if (jsonObjectP != null && !TextUtils.isEmpty(jsonObjectP.toString())) {
                    JSONObject jsonObjectX = new JSONObject(jsonObjectP.toString());
                    readGameMainViewModel.orientationTaskViewModelEntity.planId = jsonObjectX.optString("planId");
                    readGameMainViewModel.orientationTaskViewModelEntity.type = jsonObjectX.optString("type");
                    readGameMainViewModel.orientationTaskViewModelEntity.taskUniqId = jsonObjectX.optString("taskUniqId");
                    readGameMainViewModel.orientationTaskViewModelEntity.taskType = jsonObjectX.optInt("taskType");
                }
            } catch (JSONException e) {
                Loger.d("parshScheme: " + e.getMessage());
            }
        }
    }
}
