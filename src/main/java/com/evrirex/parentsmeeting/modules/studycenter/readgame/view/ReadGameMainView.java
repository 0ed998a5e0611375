/*
 * Runs the bookshelf screen of the read game, where plan cards for the current page of books
 * scroll horizontally. getServiceListData requests a page of plans and stores it in planListResp;
 * refreshListData then builds the blurred background, the title, the secondary entry icons and the
 * RecyclerView items, and follow-up calls fetch the weekly chest task, plan-finish rewards and the
 * theme activity entry, often after a random delay from resetWaitTime. Reward popups are driven by
 * view-model LiveData and stacked in the host activity's dialog FrameLayout, with pageViewCount
 * tracking the ones added through addDialogView. Single rewards are shown one at a time, and
 * hideSingleAward decides what follows each one closing. Flags set before leaving the screen
 * decide in onResume which refresh runs, and onDestroy must cancel both CountDownTimers and
 * unregister the receiver that initView registers.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ActivityReadGameBinding;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameMainViewBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.activity.ReadGameActivity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.adpater.ReadGameMainAdatper;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanDetailV3Bean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanFinishRewardBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanListBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.ReadGameBundleBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.RewardBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.OrientationTaskViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.RewardsViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.ThemeActivityEntryEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout.RefreshCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout.RefreshHeader;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout.refreshhead.LeftRefreshHeader;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.horizontalrefreshlayout.refreshhead.RightRefreshHeader;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.ActionUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.BitmapUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.RenderScriptGaussianBlur;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.TimeUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.UriUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.widget.ReadGameMainRvScrollListener;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.unitybridge.bean.FurnitureDialogBean;
import com.evrirex.unitybridge.dialog.FurnitureDialog;
import com.evrirex.unitybridge.dialog.FurnitureListDialog;
import com.evrirex.unitybridge.util.CommonBury;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.libpag.PAGFile;
import org.xutils.common.util.LogUtil;

/**
 * 书架
 */
public class ReadGameMainView extends BaseReadGameView<ReadGameMainViewModel, LayoutReadGameMainViewBinding> {
    private static final String TAG = "ReadGameMainView";
    /**
     * Non-null only while the before-class detail overlay is attached; onBackPressed checks it
     * first and closes it by posting null to openBeforeClassDetail.
     */
    private AdapterBeforeClassDetailView adapterBeforeClassDetailView;
    /**
     * Adapter data rebuilt by initList: index 0 is a header item, then one entry per plan from
     * planListResp, then an optional trailing item, so a plan at index i of planListResp.getList()
     * sits at i + 1 here.
     */
    private List<PlanDetailInfo> lists;
    /**
     * Source of the random delays handed out by resetWaitTime.
     */
    private Random random;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created once by the first initList call, which also sets up the layout manager and scroll
     * listener; later loads reuse it and only call notifyDataSetChanged on the same lists object.
     */
    private ReadGameMainAdatper mAdatper;
    /**
     * Weekly chest countdown; startWeekTaskCountDown does nothing while this is non-null, so
     * release() must clear it before a new countdown can start.
     */
    private CountDownTimer mTimer;
    /**
     * Blurs the background bitmaps; refreshListData renders nothing at all while this is null, so
     * initView creates it before any list response can arrive.
     */
    private RenderScriptGaussianBlur renderScriptGaussianBlur;

    /**
     * Scratch holder reused by initList for the header and trailing items; it does not track the
     * selected plan.
     */
    private PlanDetailInfo planDetailInfo;
    /**
     * Most recent successful plan list response; replaced by each non-null getPlanList result and
     * read by nearly every method, including the previous and next book lookups in
     * getServiceListData.
     */
    private PlanListBean.PlanListResp planListResp;
    /**
     * Latest plan-finish reward response; hasCommonSummaryNext removes unclaimable entries from
     * its commonSummary list as the claim queue advances.
     */
    private PlanFinishRewardBean.PlanFinishRewardResp mPlanFinishRewardResp;

    /**
     * Set when the book switch page is opened; onResume turns it into a refreshPage call, and the
     * next list callback refetches the weekly task and clears it.
     */
    private boolean isBookListBack;

    /**
     * Set when the entry with code "95" is opened; handled like isBookListBack in onResume and in
     * the list callback.
     */
    private boolean isTodayChallenge;
    /**
     * Set when a secondary entry other than code "99" is opened; onResume checks it before any
     * other flag, refreshes the page and clears it.
     */
    private boolean isResumeRefresh;
    /**
     * 是否显示加载框
     */
    private boolean isShowDetailLoading;
    /**
     * 是否是新人
     */
    private boolean isNewPerson;
    /**
     * Reward popup views below are non-null only while attached to the dialog container, so each
     * observer creates at most one of each.
     */
    private ReadGameRewardsView readGameRewardsView;
    private ReadGameBlindBoxRewardsView readGameBlindBoxRewardsView;
    /**
     * Weekly rewards entity held back while a single reward is on screen; hideSingleAward posts it
     * to openRewardsView once the single reward queue is empty.
     */
    private RewardsViewModelEntity weekCacheRewards;
    /**
     * Plan-finish reward held back while the weekly rewards view is open; the openRewardsView
     * close branch posts it to openSingleAwardLiveData.
     */
    private RewardBean.RewardResp finishCacheReward;
    /**
     * Copy of the argument of the last getServiceListData call, read by that call's response
     * callback; a newer call overwrites it before an older response arrives.
     */
    private boolean isFirstLoad;
    private BroadcastReceiver receiver;
    /**
     * 是否定位到指定课单
     */
    private boolean isOrientationCard;
    /**
     * Task matched by the last successful isTaskStatusFinish check; after a reward claim succeeds
     * it is marked as received locally.
     */
    private StudyTask studyTask;
    /**
     * Set when remindTimer finishes while the screen is paused; onResume then reloads around
     * planListResp.backToCurBook and clears it.
     */
    private boolean isArriveClassLive;
    /**
     * Set in onResume from the orientation entity; while true, list responses take the wait window
     * from the server and onResume runs refreshLivingBackCurrentLecture.
     */
    private boolean isClassLiving;
    /**
     * 延迟请求的随机时间上限
     */
    int waitTime = 0;
    /**
     * 每周任务剩余时间
     */
    private int weekRemainTime;
    /**
     * Book id of the last card scrolled into view, reset to 0 on each list response; when positive
     * it is written into the code "99" entry's target by UriUtils.modifyUri.
     */
    private int mBookId;
    /**
     * Set by themeActivityWebView; onResume refreshes the page and clears it.
     */
    private boolean isThemeActivityBack;
    /**
     * initView stores a wall-clock timestamp here, and each onPause replaces it with how long the
     * screen stayed resumed in milliseconds; onResume compares it with 500 when returning with
     * isUnityBack set.
     */
    private long timeDifference;
    /**
     * Countdown to the class start time from planListResp.timeToLive; non-null while running.
     */
    private CountDownTimer remindTimer;
    /**
     * Last visibility reported by onLeftHideShow, so the adapter header is only refreshed when the
     * value really changes.
     */
    private boolean isLastViewShow;
    /**
     * Shared view model obtained in initView; holds the launch bundle, the theme configuration and
     * the page index, and every request reads stuCouId from it.
     */
    private ReadGameViewModel readGameViewModel;
    private ReadGameSingleRewardsView readGameSingleRewardsView;
    private ReadGameBeginnerRewardsView readGameBeginnerRewardsView;

    public ReadGameMainView(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_game_main_view;
    }

    @Override
    protected void initView() {
        // The receiver must be registered before any broadcast can arrive; onDestroy unregisters
        // it with the false branch.
        registerReadGameOrientationCard(true);
        // Until the first onPause stores a duration, timeDifference holds this timestamp.
        timeDifference = System.currentTimeMillis();
        readGameViewModel=(ReadGameViewModel) getViewModel(ReadGameViewModel.class);
        random = new Random();
        initHorizontalRefresh();
        // Created last in initView, but still before initData issues the first request, so
        // refreshListData can rely on it.
        renderScriptGaussianBlur = new RenderScriptGaussianBlur(mContext);
    }

    /**
     * 初始化横向刷新布局
     */
    private void initHorizontalRefresh() {
        // Each pull first calls onRefreshComplete so the header retracts, then requests the
        // previous (type 1) or next (type 2) page as a non-first load with loading shown.
        bindingView.hrlReadGameMain.setRefreshCallback(new RefreshCallBack() {
            @Override
            public void onLeftRefreshing() {
                bindingView.hrlReadGameMain.onRefreshComplete();
                getServiceListData(1, "", "", "", false, true);
                Loger.d(TAG + "onLeftRefreshing");
            }

            @Override
            public void onRightRefreshing() {
                bindingView.hrlReadGameMain.onRefreshComplete();
                getServiceListData(2, "", "", "", false, true);
                Loger.d(TAG + "onRightRefreshing");
            }

        });
        // Only onLeftHideShow does any work: it writes lastBookShow and refreshes adapter position
        // 0, the header item that shows the previous book; the drag callbacks are empty and
        // getView returns null.
        LeftRefreshHeader leftRefreshHeader = new LeftRefreshHeader(mContext, new RefreshHeader() {

            @Override
            public void onStart(int dragPosition, View refreshHead) {

            }

            @Override
            public void onDragging(float totalMoveHorizonDistance, float remainDistance, View refreshHead) {

            }

            @Override
            public void onReadyToRelease(View refreshHead) {

            }

            @Override
            public void onRefreshing(View refreshHead) {

            }

            @Override
            public View getView(ViewGroup refreshContainer) {
                return null;
            }

            @Override
            public void onLeftHideShow(boolean isShow) {
                if (isLastViewShow == isShow) {
                    return;
                }
                viewModel.lastBookShow.setValue(isShow);
                mAdatper.notifyItemChanged(0);
                isLastViewShow = isShow;
            }
        });
        // Index 0 is the left header and index 1 the right one; the right header takes no
        // callbacks.
        bindingView.hrlReadGameMain.setRefreshHeader(leftRefreshHeader, 0);
        bindingView.hrlReadGameMain.setRefreshHeader(new RightRefreshHeader(mContext), 1);
        // On tablets the fixed layout height is scaled, for example 300 px becomes (int)(300 *
        // 1.1) = 330 px.
        if (DeviceUtils.isTablet(mContext)) {
            // 获取约束布局的布局参数对象
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.hrlReadGameMain.getLayoutParams();
            // 高度放大为原来的1.1倍
            layoutParams.height = (int) (layoutParams.height * 1.1);
            // 应用新的布局参数到约束布局上
            bindingView.hrlReadGameMain.setLayoutParams(layoutParams);
        }
    }

    /**
     * 刷新
     */
    public void refreshPage(boolean isFirstLoad) {
        // Type 0 resets the page index and sends no book or plan target, so the server picks the
        // page.
        getServiceListData(0, "", "", "", isFirstLoad, true);
    }

    @Override
    protected void initData() {
        // Theme resources are applied before the request so the title bar and close button already
        // show configured images while loading.
        setThemeConfig();
        String planId = "";
        String from = "";
        // A planId from the launch bundle becomes targetPlanId in getServiceListData, which also
        // switches bookAction to "3".
        if (readGameViewModel != null && readGameViewModel.readGameBundleBean != null) {
            planId = readGameViewModel.readGameBundleBean.planId;
            from = readGameViewModel.readGameBundleBean.from;
        }
        getServiceListData(0, "", planId, from, true, true);
    }

    public PlanListBean.PlanListResp getPlanListResp() {
        return planListResp;
    }

    /**
     * 获取课程信息
     *
     * @param type 0-初始化 1-上一本 2-下一本
     */
    public void getServiceListData(int type, String bookId, String planId, String from, boolean isFirstLoad, boolean isShowDetailLoading) {
        // Both flags are stored in fields because the response callback reads
        // this.isShowDetailLoading and this.isFirstLoad rather than the parameters.
        this.isShowDetailLoading = isShowDetailLoading;
        this.isFirstLoad = isFirstLoad;
        // currentPageIndex follows the request type: 0 resets to 0, 1 decrements and 2 increments,
        // so two "next" pulls from a fresh load leave it at 2.
        if (type == 0) {
            // 刷新重置
            readGameViewModel.currentPageIndex = 0;
        } else if (type == 1) {
            readGameViewModel.currentPageIndex--;
        } else if (type == 2) {
            readGameViewModel.currentPageIndex++;
        }
        // Without an explicit bookId, type 1 and type 2 take the neighbour book id from the
        // previous response, so planListResp must already be loaded for those types.
        if (TextUtils.isEmpty(bookId)) {
            if (type == 1) {
                if (planListResp.preBookInfo != null) {
                    bookId = planListResp.preBookInfo.bookId + "";
                }
            } else if (type == 2) {
                if (planListResp.nextBookInfo != null) {
                    bookId = planListResp.nextBookInfo.bookId + "";
                }
            }
        }
        PlanListBean.PlanListReq planListReq = new PlanListBean.PlanListReq();
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
            planListReq.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
        }
        // bookAction carries the request type as text, "0", "1" or "2", unless a target plan later
        // sets it to "3".
        planListReq.bookAction = String.valueOf(type);
        // The page window indices of the previous response are forwarded only when non-zero, so a
        // first request sends neither.
        if (planListResp != null) {
            if (planListResp.bookStartIndex != 0) {
                planListReq.bookStartIndex = planListResp.bookStartIndex + "";
            }
            if (planListResp.bookEndIndex != 0) {
                planListReq.bookEndIndex = planListResp.bookEndIndex + "";
            }
        }
        // 学生单本绘本下优先选择
        int hideOther = getHideOther();
        // In single picture-book mode (hideOther 1) the bundle's bookId replaces any bookId worked
        // out above.
        if (hideOther == 1) {
            if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
                bookId = readGameViewModel.readGameBundleBeanLiveData.getValue().bookId + "";
            }
        }
        if (!TextUtils.isEmpty(bookId)) {
            planListReq.bookId = bookId;
        }
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
            planListReq.type = readGameViewModel.readGameBundleBeanLiveData.getValue().courseType;
        }
        // A target plan overrides the action, so a type 1 or type 2 call that also has a planId is
        // sent with bookAction "3".
        if (!TextUtils.isEmpty(planId)) {
            planListReq.targetPlanId = planId;
            planListReq.bookAction = "3";
        }
        planListReq.from = from;
        // The loading view is called with code 1 before the request, 2 after a non-null response
        // and 3 after a null one.
        getDataLoadView(1, isShowDetailLoading, isFirstLoad);
        viewModel.getPlanList(getHideOther(), planListReq).observe(mActivity, planListResp -> {
            if (planListResp != null) {
                // mBookId is reset so a pet home tap before any card scroll does not carry a book
                // id from the old page.
                mBookId = 0;
                // While returning from a live class the server's leftTimeToRequest becomes the
                // wait window and is reset to 0 after that many milliseconds; with 3000, follow-up
                // requests are spread over 0 to 2999 ms for the next 3 seconds.
                if (isClassLiving && planListResp.planListConfig != null) {
                    waitTime = planListResp.planListConfig.leftTimeToRequest;
                    LogUtil.d("waitTime:" + waitTime);
                    AppMainHandler.postDelayed(() -> {
                        waitTime = 0;
                    }, waitTime);
                } else {
                    waitTime = 0;
                }
                this.planListResp = planListResp;
                // The course id is stored only when none is stored yet, so the first course seen
                // keeps its slot.
                if (TextUtils.isEmpty(ShareDataManager.getInstance().getString("readGameCourseId", "", 2)) && planListResp != null && planListResp.getCourseInfo() != null) {
                    ShareDataManager.getInstance().put("readGameCourseId", planListResp.getCourseInfo().getCourseId(), 2, true);
                }
                getDataLoadView(2, this.isShowDetailLoading, this.isFirstLoad);
                // On a first load this branch fetches only the weekly task; firstGetListV4Data is
                // not called from here.
                if (this.isFirstLoad) {
                    getWeekTask();
                } else {
                    firstGetListV4Data(planListResp);
                    // The weekly task is refetched only after returning from the challenge entry,
                    // the book list or a live class; the first two flags are cleared here, while
                    // isClassLiving is cleared by onResume.
                    if (isTodayChallenge || isBookListBack || isClassLiving) {
                        AppMainHandler.postDelayed(() -> {
                            getWeekTask();
                        }, resetWaitTime());
                        isTodayChallenge = false;
                        isBookListBack = false;
                    }
                }
                // Plan-finish rewards are requested after every non-null response, first load or
                // not.
                AppMainHandler.postDelayed(() -> {
                    getPlanFinishReward();
                }, resetWaitTime());
            } else {
                // A failed load also drops any pending orientation request, so a later successful
                // load does not jump to an old target.
                getDataLoadView(3, this.isShowDetailLoading, this.isFirstLoad);
                isOrientationCard = false;
            }
        });
    }

    /**
     * 获取课单完成奖励列表
     */
    private void getPlanFinishReward() {
        // The request lists the plan ids of the page currently loaded, so it must run after
        // planListResp is replaced.
        PlanFinishRewardBean.PlanFinishRewardReq planFinishRewardReq = new PlanFinishRewardBean.PlanFinishRewardReq();
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
            planFinishRewardReq.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
        }
        if (planListResp != null && planListResp.getCourseInfo() != null) {
            planFinishRewardReq.planIds = planListResp.getCourseInfo().getCurPagePlanIds();
        }
        viewModel.getPlanFinishReward(planFinishRewardReq).observe(mActivity, planFinishRewardResp -> {
            this.mPlanFinishRewardResp = planFinishRewardResp;
            // The index and count are reset before counting, so each response starts a fresh claim
            // queue; hasCommonSummaryNext then sends the first claim.
            commonSummaryIndex = 0;
            availableCount = 0;
            completedAndAvailableCommonSummary();
            hasCommonSummaryNext();
        });
    }

    /**
     * 可完成且可领取课程任务量
     */
    private int availableCount;

    /**
     * Position of the next entry to claim in commonSummary; getPlanFinishSingleReward increments
     * it as each claim is sent.
     */
    private int commonSummaryIndex;

    /**
     * Returns true only when a claim request was sent, which lets hideSingleAward stop and wait
     * for that reward; false means the queue is empty.
     */
    private boolean hasCommonSummaryNext() {
        while (mPlanFinishRewardResp != null && mPlanFinishRewardResp.commonSummary != null
                && commonSummaryIndex < mPlanFinishRewardResp.commonSummary.size()
                && !isCanPlanFinishReward(mPlanFinishRewardResp.commonSummary.get(commonSummaryIndex))) {
            // Removed rather than skipped, so commonSummaryIndex keeps counting claimable entries
            // only, as the availableCount check in getPlanFinishSingleReward expects.
            mPlanFinishRewardResp.commonSummary.remove(commonSummaryIndex);
        }
        // Rechecked after the loop because the removals may have emptied the list or moved the
        // index past its end.
        if (mPlanFinishRewardResp != null && mPlanFinishRewardResp.commonSummary != null && mPlanFinishRewardResp.commonSummary.size() > 0 &&
                commonSummaryIndex < mPlanFinishRewardResp.commonSummary.size() && isCanPlanFinishReward(mPlanFinishRewardResp.commonSummary.get(commonSummaryIndex))) {
            getPlanFinishSingleReward(mPlanFinishRewardResp.commonSummary.get(commonSummaryIndex));
            return true;
        }
        return false;
    }

    /**
     * Counts claimable entries over the whole list before any are removed; the total feeds
     * hideFurnitureLook.
     */
    private void completedAndAvailableCommonSummary() {
        if (mPlanFinishRewardResp != null && mPlanFinishRewardResp.commonSummary != null && mPlanFinishRewardResp.commonSummary.size() > 0) {
            for (PlanFinishRewardBean.PlanFinishRewardItemResp commonSummary : mPlanFinishRewardResp.commonSummary) {
                if (isCanPlanFinishReward(commonSummary)) {
                    availableCount++;
                }
            }
        }
    }

    /**
     * Claims one plan-finish reward; the reward appears through openSingleAwardLiveData, and
     * closing it calls hideSingleAward, which asks hasCommonSummaryNext for the next one.
     */
    private void getPlanFinishSingleReward(PlanFinishRewardBean.PlanFinishRewardItemResp planFinishRewardItemResp) {
        RewardBean.RewardReq rewardReq = new RewardBean.RewardReq();
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
            rewardReq.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
        }
        rewardReq.taskUniqId = planFinishRewardItemResp.taskUniqId;
        rewardReq.taskType = planFinishRewardItemResp.taskType;
        rewardReq.actType = "1";
        // Incremented before the response, so the callback sees the position after this entry.
        commonSummaryIndex++;
        viewModel.getReward(rewardReq).observe(mActivity, rewardResp -> {
            if (rewardResp != null) {
                if (rewardResp.isSuccess == 1) {
                    rewardResp.taskUniqId = rewardReq.taskUniqId;
                    rewardResp.isPlanFinishReward = true;
                    // The look button is hidden except on the last claimable reward: with
                    // availableCount 3, the first claim sees index 1 and gets true, the third sees
                    // index 3 and gets false.
                    rewardResp.hideFurnitureLook = !(commonSummaryIndex <= 0 || commonSummaryIndex >= availableCount);
                    // While the weekly rewards view is open the reward is cached in
                    // finishCacheReward and released when that view closes; otherwise it is shown
                    // at once.
                    if (viewModel.openRewardsView.getValue() != null && viewModel.openRewardsView.getValue().isOpen) {
                        finishCacheReward = rewardResp;
                    } else {
                        viewModel.openSingleAwardLiveData.setValue(rewardResp);
                    }
                }
            }
        });
    }

    /**
     * Claimable means not yet received, status 9 and done; a null entry is never claimable.
     */
    private boolean isCanPlanFinishReward(PlanFinishRewardBean.PlanFinishRewardItemResp planFinishRewardItemResp) {
        return planFinishRewardItemResp != null && planFinishRewardItemResp.hasReceiveReward == 0
                && planFinishRewardItemResp.status == 9 && planFinishRewardItemResp.hasDone == 1;
    }

    /**
     * 盲盒开启动画
     */
    private void getBlindBoxScroll() {
        // Single picture-book mode shows no blind box entry.
        if (getHideOther() == 1) {
            return;
        }
        bindingView.lottieReadGameMainOpenBox.setVisibility(View.VISIBLE);
        bindingView.rlReadGameMainOpenBox.setVisibility(View.GONE);
        bindingView.lottieReadGameMainOpenBox.setAnimation("readgame/upper_right_corner/Upper-right-corner-lottie.json");
        bindingView.lottieReadGameMainOpenBox.setImageAssetsFolder("readgame/upper_right_corner/images");
        // A repeat count of -1 loops the animation until the view is hidden.
        bindingView.lottieReadGameMainOpenBox.setRepeatCount(-1);
        bindingView.lottieReadGameMainOpenBox.playAnimation();

    }

    /**
     * 填充V4新数据
     */
    public void firstGetListV4Data(PlanListBean.PlanListResp planListResp) {
        // A null response leaves the current shelf unchanged.
        if (planListResp != null) {
            refreshListData();
        }
    }


    /**
     * 获取每周任务
     */
    private void getWeekTask() {
        // The weekly task request names the current book of the loaded page when there is one.
        WeekTaskBean.WeekTaskReq req = new WeekTaskBean.WeekTaskReq();
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
            req.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
        }
        if (planListResp != null) {
            if (planListResp.curBookInfo != null) {
                req.bookId = planListResp.curBookInfo.bookId;
            }
        }
        // Two modes: isLottery 1 shows the blind box animation, anything else shows the chest with
        // progress bar and countdown; a null response hides both.
        viewModel.getWeekTask(req).observe(mActivity, resp -> {
            if (resp != null) {
                if (resp.isLottery == 1) {
                    getBlindBoxScroll();
                    // openWeekAward and getBlindBoxAward read viewModel.weekTaskRespLiveData
                    // rather than resp; a done but unclaimed task is opened automatically,
                    // otherwise a free blind box draw is attempted.
                    if (resp.isShow == 1) {
                        if (resp.hasDone == 1 && resp.hasReceiveReward == 0) {
                            openWeekAward(true);
                        } else {
                            getBlindBoxAward();
                        }
                        bindingView.lottieReadGameMainOpenBox.setVisibility(View.VISIBLE);
                    } else {
                        bindingView.lottieReadGameMainOpenBox.setVisibility(View.GONE);
                    }
                } else {
                    bindingView.lottieReadGameMainOpenBox.setVisibility(View.GONE);
                    bindingView.rlReadGameMainOpenBox.setVisibility(getHideOther() == 1 ? View.GONE : View.VISIBLE);
                    // 结束倒计时
                    release();
                    // release() just above cancels any running countdown, because
                    // startWeekTaskCountDown returns early while mTimer is set and a new leftTime
                    // would otherwise never take effect.
                    if (resp.isShow == 1) {
                        // Already claimed: the open chest icon and a fixed text are shown and no
                        // countdown starts.
                        if (resp.hasReceiveReward == 1 && resp.hasDone == 1) {
                            if (readGameViewModel.appJsonBeanLiveData.getValue() != null) {
                                readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.taskBoxOpenIcon, bindingView.ivReadGameMainOpenBox, R.drawable.icon_read_game_main_quest_chest_open);
                            }
                            bindingView.ivReadGameMainOpenBoxProgressTime.setText("宝箱已打开");
                        } else {
                            // leftTime is in seconds; it is shown once here and then updated every
                            // second by the countdown.
                            weekRemainTime = resp.leftTime;
                            if (readGameViewModel.appJsonBeanLiveData.getValue() != null) {
                                readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.taskBoxCloseIcon, bindingView.ivReadGameMainOpenBox, R.drawable.icon_read_game_main_quest_chest);
                            }
                            bindingView.ivReadGameMainOpenBoxProgressTime.setText(TimeUtils.convertSeconds(bindingView.ivReadGameMainOpenBoxProgressTime, weekRemainTime));
                            startWeekTaskCountDown(weekRemainTime);

                            // A done but unclaimed chest is opened automatically while the
                            // countdown keeps running.
                            if (resp.hasDone == 1 && resp.hasReceiveReward == 0) {
                                openWeekAward(true);
                            }
                        }
                        bindingView.rlReadGameMainOpenBox.setVisibility(getHideOther() == 1 ? View.GONE : View.VISIBLE);
                        // mutate() gives this drawable its own state, so recolouring it does not
                        // change other users of the same resource.
                        LayerDrawable layerDrawable = (LayerDrawable) UIUtil.getDrawable(R.drawable.shape_read_game_main_chest_progress).mutate();
                        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
                        String bgColor = "";
                        String startColor = "";
                        String endColor = "";
                        if (readGameViewModel.appJsonBeanLiveData.getValue() != null) {
                            bgColor = readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.bgColor;
                            startColor = readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.startColor;
                            endColor = readGameViewModel.appJsonBeanLiveData.getValue().weekBoxConfig.endColor;
                        }
                        // All three colours are needed; Color.parseColor throws
                        // IllegalArgumentException on a malformed value, which is caught and
                        // leaves the default progress drawable.
                        if (!TextUtils.isEmpty(bgColor) && !TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor)) {
                            try {
                                gradientDrawable.setColor(Color.parseColor(bgColor));
                                GradientDrawable progressDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
                                // A horizontal ClipDrawable anchored left reveals the start-to-end
                                // gradient from the left as progress grows.
                                layerDrawable.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL));
                                bindingView.pbReadGameMainOpenBoxProgress.setProgressDrawable(layerDrawable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Max is set before progress so the progress is not clamped to an old max;
                        // with 3 of 5 done the bar is 60 percent full and the label reads 3/5.
                        bindingView.pbReadGameMainOpenBoxProgress.setMax(resp.totalNum);
                        bindingView.pbReadGameMainOpenBoxProgress.setProgress(resp.hasDoneNum);
                        bindingView.tvReadGameMainOpenBoxProgress.setText(resp.hasDoneNum + "/" + resp.totalNum);
                    } else {
                        bindingView.rlReadGameMainOpenBox.setVisibility(View.GONE);
                    }
                }

            } else {
                // No weekly task data hides both chest and blind box entries.
                bindingView.rlReadGameMainOpenBox.setVisibility(View.GONE);
                bindingView.lottieReadGameMainOpenBox.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 每周任务倒计时-当前开启宝箱
     */
    private void startWeekTaskCountDown(int currentTime) {
        // Only one countdown runs at a time; callers cancel the old one with release() first.
        if (mTimer != null) {
            return;
        }
        // currentTime is in seconds and ticks arrive once per second.
        mTimer = new CountDownTimer(1000L * currentTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // One second is added so the label rounds up: 59998 ms left shows 60 seconds, and
                // the final tick shows 1 rather than 0.
                bindingView.ivReadGameMainOpenBoxProgressTime.setText(TimeUtils.convertSeconds(bindingView.ivReadGameMainOpenBoxProgressTime, (int) (millisUntilFinished / 1000 + 1)));
            }

            @Override
            public void onFinish() {
                // The refetch is only posted, so the release() below runs first and clears mTimer,
                // letting the refetched task start a new countdown.
                AppMainHandler.postDelayed(() -> {
                    getWeekTask();
                }, resetWaitTime());
                // 结束倒计时
                release();
            }
        };
        mTimer.start();
    }

    private void refreshListData() {
        // Nothing is rendered unless both the response and the blur helper exist.
        if (planListResp != null && renderScriptGaussianBlur != null) {
            // 初始化书架背景图
            if (planListResp.curBookInfo != null && !TextUtils.isEmpty(planListResp.curBookInfo.bookCover)) {
                // The current book cover becomes the blurred background with a faded overlay; a
                // failed load falls back to the default background.
                ImageLoader.with(mContext)
                        .load(planListResp.curBookInfo.bookCover)
                        .asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                                Bitmap bitmap = bitmapDrawable.getBitmap();
                                initBgOverlay(bitmap, true);
                            }

                            @Override
                            public void onFail() {
                                // A failed cover download uses the same default or themed
                                // background as a book without a cover.
                                setDefaultBg();
                            }
                        });
            } else {
                // 获取默认背景
                setDefaultBg();
            }
            // The host activity refreshes its own parts before the title, icons and list are
            // rebuilt here.
            if (mContext instanceof ReadGameActivity) {
                ((ReadGameActivity) mContext).refreshListData();
            }
            // 书架设置
            getTopData();
            // initList also scrolls to the current plan, restarts the class countdown and checks
            // live task rewards, so it runs last.
            initList();
        }
    }

    private void setDefaultBg() {
        // The bundled background is decoded up front and used both when no theme background is
        // configured and when downloading it fails.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_read_game_main_bg);
        if (readGameViewModel.appJsonBeanLiveData.getValue() != null) {
            // A configured theme background takes over and the method returns, so the bundled
            // bitmap is only used inside onFail.
            if (!TextUtils.isEmpty(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.themeBg)) {
                // 默认背景换肤
                ImageLoader.with(mContext)
                        .load(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.themeBg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .asBitmap(new SingleConfig.BitmapListener() {
                            @Override
                            public void onSuccess(Drawable drawable) {
                                // A drawable that is not a BitmapDrawable leaves the background
                                // unchanged.
                                if (drawable instanceof BitmapDrawable) {
                                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                    initBgOverlay(bitmap, false);
                                }
                            }

                            @Override
                            public void onFail() {
                                // On failure the bundled bitmap decoded above is used.
                                initBgOverlay(bitmap, false);
                            }
                        });
                return;
            }
        }
        initBgOverlay(bitmap, false);
    }

    /**
     * 初始化书架背景，前后双背景
     */
    private void initBgOverlay(Bitmap bitmap, boolean isNet) {
        // Single picture-book mode hides the overlay, but the images below are still set.
        if (getHideOther() == 1) {
            bindingView.ivReadGameMainBgOverlay.setVisibility(View.INVISIBLE);
        }

        // Blur radius 3 is applied to the full image for the back layer.
        bindingView.ivReadGameMainBg.setImageBitmap(renderScriptGaussianBlur.gaussianBlur(3, bitmap));
        if (isNet) {
            // For a network cover the overlay is the left third of a second blurred copy, faded
            // out; a 900x600 cover gives a 300x600 overlay.
            Bitmap gaussianBlur = renderScriptGaussianBlur.gaussianBlur(3, bitmap);
            // 裁剪左侧三分之一宽度，高度与原Bitmap一致，再做渐隐
            Bitmap halfBlur = Bitmap.createBitmap(gaussianBlur, 0, 0, gaussianBlur.getWidth() / 3, gaussianBlur.getHeight());
            Bitmap fadeOutBitmap = BitmapUtils.createFadeOutBitmap(halfBlur);
            bindingView.ivReadGameMainBgOverlay.setImageBitmap(fadeOutBitmap);
        } else {
            // 默认背景换肤
            if (readGameViewModel.appJsonBeanLiveData.getValue() != null) {
                // Default and themed backgrounds use the configured half background, or the
                // bundled one, as overlay instead of a cut of the cover.
                readGameViewModel.dynamicBackgroundImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().listConfig.themehalfBg, bindingView.ivReadGameMainBgOverlay, R.drawable.icon_read_game_main_bg_half);
            }
        }
    }

    /**
     * True only when the top bar prompt has an action with a non-empty target; this gates both the
     * reminder bar and openGoClass.
     */
    public boolean isRemindLiving() {
        return planListResp != null && planListResp.topBarPrompt != null &&
                planListResp.topBarPrompt.action != null && !TextUtils.isEmpty(planListResp.topBarPrompt.action.getTarget());
    }

    /**
     * 初始化顶部数据：书名、提示、精彩活动入口、第二坑位入口
     */
    private void getTopData() {
        if (planListResp == null) {
            return;
        }
        // Title order in normal mode: course name for bookType 2, otherwise the current book name;
        // INVISIBLE hides the title but keeps its space in the layout.
        if (getHideOther() == 0) {
            if (onlyDownloadBookTitle()) {
                // 直接下载情况下优先显示课程名称
                if (planListResp.getCourseInfo() != null && !TextUtils.isEmpty(planListResp.getCourseInfo().getCourseName())) {
                    getParentBinding().tvReadGameMainBooksCatalogue.setText(planListResp.getCourseInfo().getCourseName());
                    getParentBinding().llReadGameMainBooksCatalogue.setVisibility(View.VISIBLE);
                } else {
                    getParentBinding().llReadGameMainBooksCatalogue.setVisibility(View.INVISIBLE);
                }
            } else if (planListResp.curBookInfo != null && !TextUtils.isEmpty(planListResp.curBookInfo.bookName)) {
                getParentBinding().tvReadGameMainBooksCatalogue.setText(planListResp.curBookInfo.bookName);
                getParentBinding().llReadGameMainBooksCatalogue.setVisibility(View.VISIBLE);
            } else {
                getParentBinding().llReadGameMainBooksCatalogue.setVisibility(View.INVISIBLE);
            }
        } else {
            getParentBinding().llReadGameMainBooksCatalogue.setVisibility(View.INVISIBLE);
        }

        // The reminder bar gets the themed background and text colour, the prompt text and a
        // looping music note animation.
        if (isRemindLiving()) {
            if (readGameViewModel.appJsonBeanLiveData.getValue() != null) {
                readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.livingClassBg, bindingView.ivReadGameMainGoClassRemind, R.drawable.icon_read_game_class_remind);
            }
            bindingView.rlReadGameMainGoClassRemind.setVisibility(View.VISIBLE);
            if (readGameViewModel.appJsonBeanLiveData.getValue() != null) {
                readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.btnLivingColorText, bindingView.tvReadGameMainGoClassRemind);
            }
            bindingView.tvReadGameMainGoClassRemind.setText(planListResp.topBarPrompt.description);
            // The animation file is loaded again on every call and replaces the previous
            // composition.
            PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/music_note_pag.pag");
            bindingView.pagReadGameMainClassClassroom.setComposition(pagFile);
            bindingView.pagReadGameMainClassClassroom.setRepeatCount(-1);
            bindingView.pagReadGameMainClassClassroom.play();
        } else {
            bindingView.rlReadGameMainGoClassRemind.setVisibility(View.GONE);
        }

        // 获取精彩活动入口数据
        if (getHideOther() == 0) {
            // The theme activity entry is requested only in normal mode and after a random delay;
            // initSecondaryIcons then rebuilds the entry icons.
            AppMainHandler.postDelayed(() -> {
                getThemeActivityData();
            }, resetWaitTime());
        }

        // 初始化主题活动，宠物主页
        initSecondaryIcons();
    }

    /**
     * Returns 0 when there is no wait window, otherwise a random delay in [0, waitTime);
     * Random.nextInt throws for a bound of zero, which the first branch avoids.
     */
    private int resetWaitTime() {
        if (waitTime == 0) {
            return waitTime;
        }
        return random.nextInt(waitTime);
    }

    /**
     * 初始化Secondary菜单入口（第二坑位、宠物主页）
     */
    private void initSecondaryIcons() {
        // No secondary entries hides the whole row.
        if (planListResp == null || planListResp.getSecondary() == null || planListResp.getSecondary().size() == 0) {
            bindingView.llReadGameMainSecondaryIcons.setVisibility(View.GONE);
            return;
        }
        int hideOther = getHideOther();
        // Single picture-book mode keeps only the first code "99" entry and writes the filtered
        // list back into planListResp, so later calls on this response see that entry alone.
        if (hideOther == 1) {
            // 单绘本走单独的流程
            List<Secondary> secondaries = new ArrayList<>();
            for (Secondary secondary : planListResp.getSecondary()) {
                if ("99".equals(secondary.getCode())) {
                    secondaries.add(secondary);
                    break;
                }
            }
            if (secondaries.size() == 0) {
                bindingView.llReadGameMainSecondaryIcons.setVisibility(View.GONE);
                return;
            }
            planListResp.setSecondary(secondaries);
        }
        bindingView.llReadGameMainSecondaryIcons.setVisibility(View.VISIBLE);
        // Old icons are removed first so repeated loads do not add duplicates.
        bindingView.llReadGameMainSecondaryIcons.removeAllViews();
        for (Secondary secondary : planListResp.getSecondary()) {
            getSecondaryIcon(secondary);
        }
    }

    /**
     * 点击跳转
     */
    public void openTodayChange(String themeActivityEntryWebView) {
        // A non-empty url wins; otherwise the stored code "95" entry is opened, act "4" using its
        // target and act "2" its url, and any other act does nothing.
        if (!TextUtils.isEmpty(themeActivityEntryWebView)) {
            // 活动挑战跳转
            themeActivityWebView(themeActivityEntryWebView);
        } else if (mSecondaryBean != null && mSecondaryBean.getAction() != null) {
            // Both branches set isTodayChallenge so onResume refreshes the page on return.
            if ("4".equals(mSecondaryBean.getAction().getAct())) {
                StartPath.start(mActivity, mSecondaryBean.getAction().getTarget());
                isTodayChallenge = true;
            } else if ("2".equals(mSecondaryBean.getAction().getAct())) {
                StartPath.start(mActivity, mSecondaryBean.getAction().getUrl());
                isTodayChallenge = true;
            }
        }
    }

    /**
     * Last code "95" entry seen by getSecondaryIcon; a reload without such an entry keeps the old
     * one.
     */
    private Secondary mSecondaryBean;
    /**
     * Icon of the code "99" entry; its on-screen centre x is where the furniture dialogs aim their
     * fly-in.
     */
    private SecondaryIconView mSecondaryPetHomeWorld;

    private void getSecondaryIcon(Secondary secondaryBean) {
        // Entries without an action or icon get no view at all.
        if (secondaryBean == null || secondaryBean.getAction() == null || TextUtils.isEmpty(secondaryBean.getAppIcon())) {
            return;
        }
        SecondaryIconView secondaryIconView = new SecondaryIconView(mContext);
        secondaryIconView.setSecondaryBean(secondaryBean);
        if ("95".equals(secondaryBean.getCode())) {
            mSecondaryBean = secondaryBean;
        } else if ("99".equals(secondaryBean.getCode())) {
            mSecondaryPetHomeWorld = secondaryIconView;
        }
        secondaryIconView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Only act "4" (target) and act "2" (url) navigate; for code "99" a positive
                // mBookId is written into the target first.
                if (secondaryBean != null && secondaryBean.getAction() != null) {
                    if ("95".equals(secondaryBean.getCode())) {
                        isTodayChallenge = true;
                    }
                    if ("4".equals(secondaryBean.getAction().getAct()) || "2".equals(secondaryBean.getAction().getAct())) {
                        String target = secondaryBean.getAction().getTarget();
                        if ("2".equals(secondaryBean.getAction().getAct())) {
                            target = secondaryBean.getAction().getUrl();
                        }
                        if ("99".equals(secondaryBean.getCode()) && mBookId > 0) {
                            target = UriUtils.modifyUri(target, mBookId);
                        }
                        StartPath.start(mActivity, target);
                        if (!"99".equals(secondaryBean.getCode())) {
                            // 点击宠物主页不刷新
                            isResumeRefresh = true;
                        }
                        // After navigating, the icon's click state is updated, the welcome audio
                        // stops and a click event with the entry's code and name is reported.
                        secondaryIconView.clickItem();
                        onStopWelcomeAudio();
                        ArrayMap arrayMap = new ArrayMap();
                        arrayMap.put("code", secondaryBean.getCode());
                        arrayMap.put("name", secondaryBean.getName());
                        XrsBury.clickBury4id("game_click_core_entry", CommonBury.addCommonParam(arrayMap));
                    }
                }
            }
        });
        bindingView.llReadGameMainSecondaryIcons.addView(secondaryIconView);
    }

    /**
     * 获取精彩活动入口数据
     */
    private void getThemeActivityData() {
        // Without the launch bundle no request is made and the entry keeps its current visibility.
        ReadGameBundleBean bundleBean = readGameViewModel.readGameBundleBeanLiveData.getValue();
        if (bundleBean != null) {
            viewModel.getThemeActivityEntry(bundleBean.stuCouId).observe(mActivity, entry -> {
                // An entry without an icon hides the theme activity button.
                if (entry != null && !TextUtils.isEmpty(entry.getIcon())) {
                    bindingView.themeActivityIcon.setVisibility(View.VISIBLE);
                    ImageLoader.with(mContext).load(entry.getIcon()).into(bindingView.themeActivityEntry);
                    // The star animation loops until hidden by claiming the prize or tapping the
                    // entry.
                    if (entry.isHasStar()) {
                        bindingView.themeActivityStart.setVisibility(View.VISIBLE);
                        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/theme_activity_entry_pag.pag");
                        bindingView.themeActivityStart.setComposition(pagFile);
                        bindingView.themeActivityStart.setRepeatCount(-1);
                        bindingView.themeActivityStart.play();
                    } else {
                        bindingView.themeActivityStart.setVisibility(View.GONE);
                    }
                    ThemeActivityEntryEntity.ToastWindowEntity toastWindow = entry.getToastWindow();
                    // An available, unclaimed prize is claimed at once; 1.5 s after success the
                    // reward view opens, and its claim button refetches the weekly task and hides
                    // the star.
                    if (entry.isHasPrize() && !entry.isGotPrize()) {
                        // 领取奖励
                        RewardBean.RewardReq rewardReq = new RewardBean.RewardReq();
                        rewardReq.stuCouId = bundleBean.stuCouId;
                        rewardReq.taskUniqId = entry.getTaskUniqId();
                        rewardReq.taskType = entry.getTaskType();
                        rewardReq.actType = "1";
                        viewModel.getReward(rewardReq).observe(mActivity, rewardResp -> {
                            if (rewardResp != null && rewardResp.isSuccess == 1) {
                                AppMainHandler.postDelayed(() -> {
                                    new ThemeActivityRewardView(mContext, rewardResp).setOnGetRewardClickListener(() -> {
                                        AppMainHandler.postDelayed(() -> {
                                            getWeekTask();
                                        }, resetWaitTime());
                                        bindingView.themeActivityStart.setVisibility(View.GONE);
                                    });
                                }, 1500);
                            }
                        });
                    } else {
                        // 未标记过的活动弹窗才展示
                        String uniqueKey = UserBll.getInstance().getMyUserInfoEntity().getStuId() + "_" + entry.getTaskUniqId();
                        // The shown-once flag is read with the key stuId_taskUniqId, for example
                        // 123_t1; this method only reads it.
                        boolean toastShowToday = ShareDataManager.getInstance().getBoolean(uniqueKey, false, 1);
                        // The entry popup appears 1.5 s later, and its start button opens the
                        // button action's url through themeActivityWebView.
                        if (toastWindow != null && !toastShowToday) {
                            AppMainHandler.postDelayed(() -> {
                                new ThemeActivityEntryView(mContext, ReadGameMainView.this, toastWindow, entry.getTaskUniqId())
                                        .setOnStartChallengeClickListener(() -> {
                                            ThemeActivityEntryEntity.ButtonEntity button = toastWindow.getButton();
                                            if (button != null) {
                                                ThemeActivityEntryEntity.ActionEntity buttonAction = button.getAction();
                                                if (buttonAction != null) {
                                                    themeActivityWebView(buttonAction.getUrl());
                                                }
                                            }

                                        });
                            }, 1500);
                        }
                    }
                } else {
                    bindingView.themeActivityIcon.setVisibility(View.GONE);
                }
            });
        }
    }

    private void themeActivityWebView(String url) {
        // 活动挑战跳转
        if (!TextUtils.isEmpty(url)) {
            // Audio stops before leaving, and the flag makes onResume refresh the page on return.
            onStopWelcomeAudio();
            StartPath.start(mActivity, url);
            isThemeActivityBack = true;
        }
    }

    private void initList() {
        // Without a response the previous list stays on screen.
        if (planListResp == null) {
            return;
        }
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // The same list object is cleared and refilled because the adapter keeps a reference to
        // it.
        lists.clear();
        planDetailInfo = new PlanDetailInfo();
        int hideOther = getHideOther();
        if (hideOther == 1) {
            // 展示单绘本Item -起始
            planDetailInfo.setItemType(103);
        } else {
            // Item type 103 is the single-book header and 100 the normal one; in normal mode the
            // left pull is allowed only when the page does not start at index 0.
            planDetailInfo.setItemType(100);
            // 是否允许左滑
            bindingView.hrlReadGameMain.setCanLeft(planListResp.bookStartIndex != 0);
        }
        lists.add(planDetailInfo);
        if (planListResp.getList() != null && planListResp.getList().size() > 0) {
            for (PlanDetailInfo planDetailInfo : planListResp.getList()) {
                // The item type comes from the server type string; Integer.parseInt throws
                // NumberFormatException for a non-numeric value.
                planDetailInfo.setItemType(Integer.parseInt(planDetailInfo.getType()));
                lists.add(planDetailInfo);
            }
        }
        // A trailing item of type 101 is added and the right pull enabled only while the server
        // reports more plans.
        if (planListResp.hasMore) {
            planDetailInfo = new PlanDetailInfo();
            planDetailInfo.setItemType(101);
            lists.add(planDetailInfo);
            bindingView.hrlReadGameMain.setCanRight(true);
        } else {
            bindingView.hrlReadGameMain.setCanRight(false);
        }
        // The first call wires adapter, horizontal layout manager and scroll listener; later calls
        // only notify the adapter.
        if (mAdatper == null) {
            mAdatper = new ReadGameMainAdatper(lists);
            bindingView.rvReadGameMain.setAdapter(mAdatper);
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            bindingView.rvReadGameMain.setLayoutManager(linearLayoutManager);
            // The listener reports the index in lists of the card in view and updates the title;
            // cards without book info change nothing, and mBookId is set only when a book name is
            // shown.
            bindingView.rvReadGameMain.addOnScrollListener(new ReadGameMainRvScrollListener(index -> {
                PlanDetailInfo.BookInfoBean bookInfo = lists.get(index).getBookInfo();
                if (getHideOther() == 0) {
                    if (onlyDownloadBookTitle()) {
                        // 直接下载情况下，显示课程名称优先级
                        if (planListResp.getCourseInfo() != null && !TextUtils.isEmpty(planListResp.getCourseInfo().getCourseName())) {
                            getParentBinding().tvReadGameMainBooksCatalogue.setText(planListResp.getCourseInfo().getCourseName());
                        }
                    } else if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookName)) {
                        mBookId = bookInfo.bookId;
                        getParentBinding().tvReadGameMainBooksCatalogue.setText(bookInfo.bookName);
                    }
                }
            }));
            ((SimpleItemAnimator) bindingView.rvReadGameMain.getItemAnimator()).setSupportsChangeAnimations(false);
            // Up to 15 off-screen cards keep their views, so short back-and-forth scrolls do not
            // rebind them.
            bindingView.rvReadGameMain.setItemViewCacheSize(15);
            bindingView.rvReadGameMain.setDrawingCacheEnabled(true);
            bindingView.rvReadGameMain.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        } else {
            mAdatper.notifyDataSetChanged();
        }
        // The server position is 0-based and the header shifts it by one, so position "2" scrolls
        // to adapter item 3; without course info 0 is passed, which scrollListOffset ignores.
        getOrientationPos(planListResp.getCourseInfo() != null ? Integer.parseInt(planListResp.getCourseInfo().getPosition()) + 1 : 0);
        // The class countdown is cancelled first because startClassLive does nothing while a timer
        // is running.
        releaseRemindTimer();
        startClassLive();
        // Runs after the adapter is filled, so a reward popup opens over the new list.
        getV4AwardInfo();
    }

    /**
     * V4 获取奖励信息
     */
    private void getV4AwardInfo() {
        // Only a position inside the plan list is used; the plan found becomes
        // viewModel.currentPlanDetailInfo, which openGoClass and the reminder dialog read.
        if (planListResp != null && planListResp.getList() != null && planListResp.getList().size() != 0) {
            if (planListResp.getCourseInfo() != null && (Integer.parseInt(planListResp.getCourseInfo().getPosition())) < planListResp.getList().size()) {
                viewModel.currentPlanDetailInfo = planListResp.getList().get(Integer.parseInt(planListResp.getCourseInfo().getPosition()));
                if (viewModel.currentPlanDetailInfo != null && viewModel.currentPlanDetailInfo.getPlanDetail() != null
                        && viewModel.currentPlanDetailInfo.getPlanDetail().getTasks() != null) {
                    // Each live task is tried in order; getAward stops the loop at the first
                    // claim, and when none is claimable the extra rewards of the plan are shown
                    // instead.
                    StudyTaskInfo liveTask = viewModel.currentPlanDetailInfo.getPlanDetail().getTasks().getLiveTask();
                    boolean isAccom = false;
                    if (liveTask != null && liveTask.getList() != null && liveTask.getList().size() != 0) {
                        // getAward overwrites viewModel.orientationTaskViewModelEntity on every
                        // call, so after a loop without a claim it describes the last task tried.
                        for (StudyTask studyTask : liveTask.getList()) {
                            boolean getAward = getAward(viewModel.currentPlanDetailInfo, studyTask.getTaskUniqId(), studyTask.getTaskType());
                            if (getAward) {
                                isAccom = true;
                                break;
                            }
                        }
                        if (!isAccom) {
                            getLiveExtraReward(viewModel.currentPlanDetailInfo);
                        }
                    }
                }
            }
        }
    }

    private void startClassLive() {
        // The flag is cleared on every list load so a stale deferred reload does not run.
        isArriveClassLive = false;
        // A non-positive timeToLive starts no countdown.
        if (planListResp.timeToLive <= 0) {
            return;
        }
        if (remindTimer != null) {
            return;
        }
        // timeToLive is in seconds; only onFinish does any work.
        remindTimer = new CountDownTimer(1000L * planListResp.timeToLive, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // When resumed the page reloads around backToCurBook without a loading view; when
                // paused the reload waits for onResume.
                if (isResume) {
                    getServiceListData(0, planListResp.backToCurBook + "", "", "", false, false);
                } else {
                    isArriveClassLive = true;
                }
                releaseRemindTimer();
            }
        };
        remindTimer.start();
    }

    /**
     * 默认展示新手引导
     */
    public void addBeginnerRewardsView() {
        // Needs readGameViewModel.readGameBundleBean to be set; this view bypasses pageViewCount
        // and is removed by the openBegineerAwardLiveData observer.
        readGameBeginnerRewardsView = new ReadGameBeginnerRewardsView(mContext, readGameViewModel.readGameBundleBean.stuCouId);
        getDialogView().addView(readGameBeginnerRewardsView);
        getDialogView().setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when the host is not ReadGameActivity; callers use the result without a null
     * check, so this view must be hosted there.
     */
    private FrameLayout getDialogView() {
        if (mContext instanceof ReadGameActivity) {
            return ((ReadGameActivity) mContext).getDialogView();
        }
        return null;
    }

    /**
     * Same host requirement as getDialogView; the title bar and close button live in the
     * activity's binding.
     */
    private ActivityReadGameBinding getParentBinding() {
        if (mContext instanceof ReadGameActivity) {
            return ((ReadGameActivity) mContext).getBindingView();
        }
        return null;
    }

    /**
     * Popups added through addDialogView; when it drops to zero the whole container is cleared and
     * hidden.
     */
    private int pageViewCount;

    private void addDialogView(View childView) {
        getDialogView().addView(childView);
        pageViewCount++;
    }

    /**
     * With the rewards and single views open the count is 2; closing one leaves 1 and the
     * container stays, closing the other reaches 0 and removeAllViews also drops views added
     * without addDialogView.
     */
    private void removeDialogView(View childView) {
        getDialogView().removeView(childView);
        pageViewCount--;
        if (pageViewCount <= 0) {
            getDialogView().removeAllViews();
            getDialogView().setVisibility(View.GONE);
            pageViewCount = 0;
        }
    }

    /**
     * Delegates to the host activity; other hosts get no loading view.
     */
    public void getDataLoadView(int code, boolean isShowDetailLoading, boolean isFirstLoad) {
        if (mContext instanceof ReadGameActivity) {
            ((ReadGameActivity) mContext).getDataLoadView(code, isShowDetailLoading, isFirstLoad);
        }
    }

    /**
     * 开启每周宝箱
     */
    private void openWeekAward(boolean autoOpen) {
        // Reads the weekly task cached in the view model; nothing happens when there is none.
        if (viewModel.weekTaskRespLiveData.getValue() != null) {
            // Done and unclaimed: the reward is claimed, copied into the cached weekly task
            // response and then shown.
            if (viewModel.weekTaskRespLiveData.getValue().hasReceiveReward != 1 && viewModel.weekTaskRespLiveData.getValue().hasDone == 1) {
                RewardBean.RewardReq rewardReq = new RewardBean.RewardReq();
                if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
                    rewardReq.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
                }
                rewardReq.taskUniqId = viewModel.weekTaskRespLiveData.getValue().taskUniqId;
                rewardReq.taskType = viewModel.weekTaskRespLiveData.getValue().taskType + "";
                rewardReq.actType = "1";

                viewModel.getReward(rewardReq).observe(mActivity, rewardResp -> {
                    if (rewardResp != null && rewardResp.isSuccess == 1) {
                        RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
                        rewardsViewModelEntity.isOpen = true;
                        if (viewModel.weekTaskRespLiveData.getValue() != null) {
                            viewModel.weekTaskRespLiveData.getValue().reward = rewardResp.reward;
                        }
                        // While a single reward is on screen the weekly rewards wait in
                        // weekCacheRewards; hideSingleAward posts them when its queue empties.
                        if (viewModel.openSingleAwardLiveData.getValue() != null) {
                            // 缓存套装奖励
                            weekCacheRewards = rewardsViewModelEntity;
                        } else {
                            viewModel.openRewardsView.setValue(rewardsViewModelEntity);
                        }
                        // Only chest mode refetches the weekly task here; in blind box mode
                        // closing the rewards view triggers getBlindBoxAward instead.
                        if (!isBlindBox()) {
                            AppMainHandler.postDelayed(() -> {
                                getWeekTask();
                            }, resetWaitTime());
                        }
                    }
                });

            } else {
                // Not done or already claimed: the rewards view opens without a claim request.
                RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
                rewardsViewModelEntity.isOpen = true;
                viewModel.openRewardsView.setValue(rewardsViewModelEntity);
            }
        }
    }

    /**
     * 打开免费奖励
     */
    private void getBlindBoxAward() {
        // Only runs when hasLottery is positive; that value is sent as taskUniqId with taskType
        // "212".
        if (viewModel.weekTaskRespLiveData.getValue() != null && viewModel.weekTaskRespLiveData.getValue().hasLottery > 0) {
            RewardBean.RewardReq rewardReq = new RewardBean.RewardReq();
            if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
                rewardReq.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
            }
            rewardReq.taskUniqId = viewModel.weekTaskRespLiveData.getValue().hasLottery + "";
            rewardReq.taskType = "212";
            rewardReq.actType = "1";

            viewModel.getReward(rewardReq).observe(mActivity, rewardResp -> {
                if (rewardResp != null && rewardResp.isSuccess == 1) {
                    RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
                    rewardsViewModelEntity.isOpen = true;
                    rewardsViewModelEntity.reward = rewardResp.reward;
                    // The blind box view opens only when the claim returned at least one reward.
                    if (rewardResp.reward != null && rewardResp.reward.size() > 0) {
                        viewModel.openBlindBoxRewardsView.setValue(rewardsViewModelEntity);
                    }
                }
            });
        }

    }


    /**
     * 跳转到课堂
     */
    public void openGoClass() {
        // Requires viewModel.currentPlanDetailInfo, which getV4AwardInfo sets; the reminder bar is
        // shown only when isRemindLiving holds.
        if (isRemindLiving()) {
            StartPath.start(mActivity, ActionUtils.getActionUrl(planListResp.topBarPrompt.action));
            onStopWelcomeAudio();
            ArrayMap map = new ArrayMap();
            XrsBury.clickBury4id("game_click_enter_classroom", CommonBury.addCommonParam(map));
            viewModel.gotoCurrentPlanDetailInfo(viewModel.currentPlanDetailInfo.getPlanId(), viewModel.currentPlanDetailInfo.getType());
        }
    }

    /**
     * True only when the cached weekly task is in blind box mode.
     */
    private boolean isBlindBox() {
        return viewModel.weekTaskRespLiveData.getValue() != null && viewModel.weekTaskRespLiveData.getValue().isLottery == 1;
    }

    public void onStopWelcomeAudio() {
        if (mContext instanceof ReadGameActivity) {
            ((ReadGameActivity) mContext).onStopWelcomeAudio();
        }
    }

    /**
     * Reports whether any pending-return flag is set; all four are cleared only on the onResume or
     * list-load paths.
     */
    public boolean isInterceptAudio() {
        return isTodayChallenge || isResumeRefresh || isClassLiving || isThemeActivityBack;
    }

    @Override
    protected void initListener() {
        // Retrying after an error reruns initData, so the launch bundle's planId target is sent
        // again.
        bindingView.dlvReadGameView.setErrorRefreshListener(view -> initData());
        clicks(bindingView.rlReadGameMainGoClassRemind, o -> {
            if (planListResp != null && planListResp.topBarPrompt != null) {
                // Status "7" opens the prompt's message dialog for the current plan; any other
                // status goes straight to the classroom.
                if (TextUtils.equals(planListResp.topBarPrompt.status, "7")) {
                    showDialogTip(viewModel.currentPlanDetailInfo, planListResp.topBarPrompt.msgWindow);
                } else {
                    openGoClass();
                }
            }
        });
        // 书架
        clicks(getParentBinding().llReadGameMainBooksCatalogue, o -> {
            // onlyDownloadBookTitle already ensures planListResp and course info are non-null
            // before getAction is read.
            if (onlyDownloadBookTitle()
                    && planListResp.getCourseInfo().getAction() != null && !TextUtils
                    .isEmpty(planListResp.getCourseInfo().getAction().getTarget())) {
                StartPath.start(mActivity, planListResp.getCourseInfo().getAction().getTarget());
                onStopWelcomeAudio();
            } else {
                // Otherwise the change book page opens, and isBookListBack makes onResume refresh
                // the page and the next list load refetch the weekly task.
                if (planListResp != null && planListResp.changeBook != null && !TextUtils
                        .isEmpty(planListResp.changeBook.getUrl())) {
                    onStopWelcomeAudio();
                    StartPath.start(mActivity, planListResp.changeBook.getUrl());
                    isBookListBack = true;
                    ArrayMap map = new ArrayMap();
                    XrsBury.clickBury4id("game_click_book_switch", CommonBury.addCommonParam(map));
                }
            }
        });

        // 退出
        clicks(getParentBinding().ivReadGameMainClose, o -> {
            mActivity.finish();
        });
        // 盲盒入口
        clicks(bindingView.lottieReadGameMainOpenBox, o -> {
            // The blind box entry opens the weekly task's action url.
            if (viewModel.weekTaskRespLiveData.getValue() != null && viewModel.weekTaskRespLiveData.getValue().action != null) {
                StartPath.start(mActivity, viewModel.weekTaskRespLiveData.getValue().action.url);
                onStopWelcomeAudio();
                ArrayMap map = new ArrayMap();
                XrsBury.clickBury4id("game_click_blind_box", CommonBury.addCommonParam(map));
            }
        });

        // 每周宝箱-打开宝箱
        clicks(bindingView.rlReadGameMainOpenBox, o -> {
            // Tapping the chest takes the same path as an automatic open; a chest not ready for
            // claiming just opens the rewards view.
            openWeekAward(false);
            ArrayMap map = new ArrayMap();
            XrsBury.clickBury4id("game_click_treasure_box", CommonBury.addCommonParam(map));
        });

        // The two observers below let other views request the previous or next page through the
        // view model, taking the same path as the pull gestures.
        viewModel.refreshLastMainData.observe(mActivity, refresh -> {
            if (refresh) {
                // 左滑
                getServiceListData(1, "", "", "", false, true);
            }
        });

        viewModel.refreshNextMainData.observe(mActivity, refresh -> {
            if (refresh) {
                // 右滑
                getServiceListData(2, "", "", "", false, true);
            }
        });
        // 课前详情
        viewModel.openBeforeClassDetail.observe(mActivity, planDetailInfo -> {
            // Ignored until a list has loaded, because the detail view needs planListResp.
            if (planListResp == null) {
                return;
            }
            // The detail overlay bypasses pageViewCount, and closing it hides the whole container,
            // together with any other popup in it.
            if (planDetailInfo != null) {
                adapterBeforeClassDetailView = new AdapterBeforeClassDetailView(mContext);
                adapterBeforeClassDetailView.setPlanDetailInfo(planDetailInfo, planListResp);
                getDialogView().addView(adapterBeforeClassDetailView);
                getDialogView().setVisibility(View.VISIBLE);
                onStopWelcomeAudio();
            } else {
                if (adapterBeforeClassDetailView != null) {
                    getDialogView().removeView(adapterBeforeClassDetailView);
                    adapterBeforeClassDetailView = null;
                }
                getDialogView().setVisibility(View.GONE);
            }
        });


        // Opening needs the cached weekly task and creates the view only once; closing removes it,
        // draws a blind box in blind box mode, then navigates by isGoPet or isGoPlanCard and
        // finally releases a held plan-finish reward.
        viewModel.openRewardsView.observe(mActivity, rewardsViewModelEntity -> {
            if (rewardsViewModelEntity == null) {
                return;
            }
            if (rewardsViewModelEntity.isOpen) {
                if (viewModel.weekTaskRespLiveData.getValue() == null) {
                    return;
                }
                if (readGameRewardsView == null) {
                    readGameRewardsView = new ReadGameRewardsView(mContext);
                    addDialogView(readGameRewardsView);
                    getDialogView().setVisibility(View.VISIBLE);
                }
            } else {
                if (readGameRewardsView != null) {
                    removeDialogView(readGameRewardsView);
                    readGameRewardsView = null;
                }
                if (isBlindBox()) {
                    getBlindBoxAward();
                }
                if (rewardsViewModelEntity.isGoPet) {
                    // 查看家具，进入宠物家园
                    if (mContext instanceof ReadGameActivity) {
                        ((ReadGameActivity) mContext).gotoUnityPage();
                    }
                } else if (rewardsViewModelEntity.isGoPlanCard) {
                    getOrientationCard(rewardsViewModelEntity.targetTask);
                }
                // A plan-finish reward that arrived while this view was open is shown now, after
                // the weekly rewards close.
                if (finishCacheReward != null) {
                    viewModel.openSingleAwardLiveData.setValue(finishCacheReward);
                    finishCacheReward = null;
                }
            }
        });

        // 盲盒奖励弹窗
        viewModel.openBlindBoxRewardsView.observe(mActivity, status -> {
            if (status == null) {
                return;
            }

            if (status.isOpen) {
                if (readGameBlindBoxRewardsView == null) {
                    readGameBlindBoxRewardsView = new ReadGameBlindBoxRewardsView(mContext);
                    addDialogView(readGameBlindBoxRewardsView);
                    getDialogView().setVisibility(View.VISIBLE);
                }
            } else {
                if (readGameBlindBoxRewardsView != null) {
                    removeDialogView(readGameBlindBoxRewardsView);
                    readGameBlindBoxRewardsView = null;
                }
            }
        });

        // Stores the latest orientation entity on the view model so onResume and the award methods
        // can read it; a null value does not clear it.
        viewModel.orientationTask.observe(mActivity, orientationTaskViewModelEntity -> {
            if (orientationTaskViewModelEntity != null) {
                viewModel.orientationTaskViewModelEntity = orientationTaskViewModelEntity;
            }
        });

        // 展示单次奖励
        viewModel.openSingleAwardLiveData.observe(mActivity, rewardResp -> {
            if (rewardResp != null) {
                if (readGameSingleRewardsView == null) {
                    mRewardResp = rewardResp;
                    readGameSingleRewardsView = new ReadGameSingleRewardsView(mContext);
                    readGameSingleRewardsView.setRewardData(mRewardResp);
                    addDialogView(readGameSingleRewardsView);
                    getDialogView().setVisibility(View.VISIBLE);
                    UmsAgentManager.umsAgentDebug(mContext, "openSingleAwardLiveData", "展示单次奖励");
                }
            } else {
                hideSingleAward();
            }
        });

        // The beginner view is removed first; on success its gift pack is shown as a single reward
        // and isNewPerson defers the guide award until the queue ends, otherwise the guide award
        // is requested at once.
        viewModel.openBegineerAwardLiveData.observe(mActivity, rewardBean -> {
            if (readGameBeginnerRewardsView != null) {
                getDialogView().removeView(readGameBeginnerRewardsView);
                readGameBeginnerRewardsView = null;
            }
            getDialogView().setVisibility(View.GONE);
            if (rewardBean != null && rewardBean.success) {
                RewardBean.RewardResp rewardResp = new RewardBean.RewardResp();
                rewardResp.reward = rewardBean.giftPack;
                isNewPerson = true;
                viewModel.openSingleAwardLiveData.setValue(rewardResp);
            } else if (mContext instanceof ReadGameActivity) {
                ((ReadGameActivity) mContext).getGuideAward();
            }
        });

        // Tapping the theme entry hides the star and opens the entry's action url.
        clicks(bindingView.themeActivityIcon, o -> {
            ThemeActivityEntryEntity value = viewModel.themeActivityEntryData.getValue();
            if (value != null) {
                ThemeActivityEntryEntity.ActionEntity actionEntity = value.getAction();
                if (actionEntity != null) {
                    // The star is only hidden when visible, to avoid a needless layout pass.
                    if (bindingView.themeActivityStart.getVisibility() == View.VISIBLE) {
                        bindingView.themeActivityStart.setVisibility(View.GONE);
                    }
                    themeActivityWebView(actionEntity.getUrl());
                }
            }
        });
    }

    /**
     * 关闭当前奖励
     */
    private void hideSingleAward() {
        // Runs again after each furniture dialog closes, working through one step per call: extra
        // list, extra rewards, next plan-finish reward, cached weekly rewards, then
        // finishSingleAward.
        if (readGameSingleRewardsView != null) {
            UmsAgentManager.umsAgentDebug(mContext, "hideSingleAward", "隐藏奖励");
            removeDialogView(readGameSingleRewardsView);
            readGameSingleRewardsView = null;
        }
        // Each list is nulled once its dialog opens, so the next call falls through to the next
        // step; a reward with two extraList icons and one more claimable summary shows the list
        // dialog, then requests the next claim.
        if (mRewardResp != null && mRewardResp.extraList != null && mRewardResp.extraList.size() > 0) {
            FurnitureListDialog furnitureListDialog = new FurnitureListDialog(mActivity);
            List<String> iconList = new ArrayList<>();
            for (WeekTaskBean.RewardItem rewardItem : mRewardResp.extraList) {
                iconList.add(rewardItem.rewardBigIcon);
            }
            furnitureListDialog.initData(iconList, () -> {
                hideSingleAward();
            });
            mRewardResp.extraList = null;
        } else if (mRewardResp != null && mRewardResp.extraReward != null && mRewardResp.extraReward.size() > 0) {
            FurnitureDialogBean furnitureDialogBean = new FurnitureDialogBean();
            furnitureDialogBean.isLive = false;
            // hideFurnitureLook is copied only for plan-finish rewards, which set it in
            // getPlanFinishSingleReward.
            if (mRewardResp.isPlanFinishReward) {
                furnitureDialogBean.hideFurnitureLook = mRewardResp.hideFurnitureLook;
            }
            FurnitureDialog furnitureDialog = new FurnitureDialog(mActivity);
            String scheme = ActionUtils.getActionUrl(mRewardResp.action);
            if (!TextUtils.isEmpty(scheme)) {
                furnitureDialogBean.scheme = scheme;
            }
            // Without a pet home icon the fly target keeps its default.
            if (mSecondaryPetHomeWorld != null) {
                furnitureDialogBean.iconFlyX = getViewCenterPointOnScreen(mSecondaryPetHomeWorld)[0];
            }
            // Only the first two extra rewards are shown as the two stages.
            furnitureDialogBean.stageFurniture1 = mRewardResp.extraReward.get(0).rewardBigIcon;
            if (mRewardResp.extraReward.size() > 1) {
                furnitureDialogBean.stageFurniture2 = mRewardResp.extraReward.get(1).rewardBigIcon;
            }
            furnitureDialog.initData(furnitureDialogBean, () -> {
                hideSingleAward();
            });
            mRewardResp.extraReward = null;
        } else if (hasCommonSummaryNext()) {
            // 继续领取下一个课单完成奖励
        } else {
            // Reached only when nothing else is queued; the weekly rewards go out before
            // finishSingleAward refreshes the screen.
            if (weekCacheRewards != null) {
                // 如果有一周奖励，以套装为主展示（家居奖励）
                viewModel.openRewardsView.setValue(weekCacheRewards);
                weekCacheRewards = null;
            }
            finishSingleAward();
        }
    }


    /**
     * 获取view在屏幕上的中心点坐标
     */
    public int[] getViewCenterPointOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);  // 获取view在屏幕的左上角坐标
        int xLocation = location[0];
        int yLocation = location[1];
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // 中心点坐标
        int xCenterPoint = xLocation + viewWidth / 2;
        // With a screen left of 100 and a width of 60 the centre x is 130; y is worked out the
        // same way from top and height.
        int yCenterPoint = yLocation + viewHeight / 2;
        return new int[]{xCenterPoint, yCenterPoint};
    }


    /**
     * 课程奖励列表展示完成
     */
    private void finishSingleAward() {
        // 刷新本周任务
        getWeekTask();
        // 刷新精彩活动入口
        getThemeActivityData();
        // After the weekly task and theme entry are refetched, a pending orientation entity
        // triggers a plan detail refetch that updates the card, shows its extra rewards and clears
        // the entity.
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null && viewModel.orientationTaskViewModelEntity != null) {
            PlanDetailV3Bean.PlanDetailV3Req planDetailV3Req = new PlanDetailV3Bean.PlanDetailV3Req();
            planDetailV3Req.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
            planDetailV3Req.type = viewModel.orientationTaskViewModelEntity.type;
            planDetailV3Req.planId = viewModel.orientationTaskViewModelEntity.planId;
            viewModel.getPlanDetailV3(planDetailV3Req).observe(mActivity, planDetailV3Resp -> {
                this.mPlanDetailV3Resp = planDetailV3Resp;
                if (mPlanDetailV3Resp != null) {
                    updateCurrentSelectCard(mPlanDetailV3Resp);
                    getLiveExtraReward(mPlanDetailV3Resp);
                }
                clearOrientationTask();
            });
        }
        // The guide award follows a beginner gift only once, after the whole reward queue has
        // closed.
        if (isNewPerson) {
            if (mContext instanceof ReadGameActivity) {
                ((ReadGameActivity) mContext).getGuideAward();
            }
            isNewPerson = false;
        }
    }

    /**
     * Refreshes when the flag is set and returns it so onResume can stop; it does not clear the
     * flag.
     */
    private boolean checkAndRefresh(boolean checkType) {
        if (checkType) {
            refreshPage(false);
        }
        return checkType;
    }

    /**
     * Set by onResume and read by onPause to measure how long the screen stayed resumed.
     */
    private long onResumeTime;
    /**
     * Read when remindTimer finishes to decide between reloading now and deferring to onResume.
     */
    private boolean isResume;

    public void onResume() {
        isResume = true;
        onResumeTime = System.currentTimeMillis();
        // Checks run 600 ms after resume in a fixed order, and the first that applies returns.
        AppMainHandler.postDelayed(() -> {
            boolean isUnityBack = false;
            String planId = "";
            if (viewModel.orientationTaskViewModelEntity != null) {
                if (viewModel.orientationTaskViewModelEntity.isClassLiving) {
                    isClassLiving = true;
                }
                if (viewModel.orientationTaskViewModelEntity.isUnityBack) {
                    // A return within 500 ms of resumed time is skipped and timeDifference is
                    // reset to the current time.
                    if (timeDifference < 500) {
                        // 500毫秒内
                        timeDifference = System.currentTimeMillis();
                        return;
                    }
                    isUnityBack = true;
                    if (viewModel.orientationTaskViewModelEntity != null && !TextUtils.isEmpty(viewModel.orientationTaskViewModelEntity.planId)) {
                        planId = viewModel.orientationTaskViewModelEntity.planId;
                    }
                }
            }
            // Returning from a secondary entry wins over all other flags.
            if (checkAndRefresh(isResumeRefresh)) {
                isResumeRefresh = false;
                return;
            }

            // Returning with isUnityBack reloads from page 0 and targets the entity's planId when
            // there is one.
            if (isUnityBack) {
                // Unity返回
                getServiceListData(0, "", planId, "", false, true);
                return;
            }
            // The live-class return refreshes only the current plan and rewards, not the whole
            // page.
            if (isClassLiving) {
                // 直播返回刷新当前课单奖励
                refreshLivingBackCurrentLecture();
                isClassLiving = false;
                return;
            }
            // isTodayChallenge and isBookListBack stay set here; the list response refetches the
            // weekly task and clears them.
            if (checkAndRefresh(isTodayChallenge)) {
                return;
            }

            if (checkAndRefresh(isBookListBack)) {
                return;
            }

            if (checkAndRefresh(isThemeActivityBack)) {
                isThemeActivityBack = false;
                return;
            }

            // A class start reached while paused reloads around backToCurBook without a loading
            // view.
            if (isArriveClassLive) {
                getServiceListData(0, planListResp.backToCurBook + "", "", "", false, false);
                isArriveClassLive = false;
                return;
            }
            // Unity返回拉取最新状态
            if (viewModel.orientationTaskViewModelEntity != null && viewModel.orientationTaskViewModelEntity.isRefreshV3) {
                if(viewModel.orientationTaskViewModelEntity.isRefreshPlanFinishReward){
                    AppMainHandler.postDelayed(() -> {
                        getPlanFinishReward();
                    }, resetWaitTime());
                }
                getSingleAward();
            }
        }, 600);
    }

    public void onPause() {
        isResume = false;
        // Stores how long the screen stayed resumed; onResume reads it on the next return.
        long endTime = System.currentTimeMillis();

        // 计算时间差
        timeDifference = endTime - onResumeTime;

        // 打印时间差
        Loger.d("TimeDifference", "Time difference in milliseconds: " + timeDifference);
    }


    /**
     * Unregisters the receiver, cancels both timers and stops adapter animations.
     */
    public void onDestroy() {
        registerReadGameOrientationCard(false);
        release();
        releaseRemindTimer();
        if (mAdatper != null) {
            mAdatper.removeAllAnimation();
        }
    }

    /**
     * Last plan detail response from the V3 requests; getV3Award's failure path shows its extra
     * rewards.
     */
    private PlanDetailInfo mPlanDetailV3Resp;
    /**
     * Reward shown in the single reward view; its extra lists are nulled as hideSingleAward
     * presents them.
     */
    private RewardBean.RewardResp mRewardResp;

    /**
     * Fills the orientation entity from the task and plan, then claims when that task is done and
     * unclaimed; returns true for a null plan or a sent claim, false otherwise.
     */
    private boolean getAward(PlanDetailInfo mPlanDetailV3Resp, String taskUniqId, int taskType) {
        if (mPlanDetailV3Resp == null) {
            return true;
        }
        if (viewModel.orientationTaskViewModelEntity == null) {
            viewModel.orientationTaskViewModelEntity = new OrientationTaskViewModelEntity();
        }
        viewModel.orientationTaskViewModelEntity.taskUniqId = taskUniqId;
        viewModel.orientationTaskViewModelEntity.taskType = taskType;
        viewModel.orientationTaskViewModelEntity.planId = mPlanDetailV3Resp.getPlanId();
        viewModel.orientationTaskViewModelEntity.type = mPlanDetailV3Resp.getType();
        // Receives the nested plan detail; isCardStatusFinish searches its task lists for the
        // entity's task.
        if (isCardStatusFinish(mPlanDetailV3Resp.getPlanDetail())) {
            RewardBean.RewardReq rewardReq = new RewardBean.RewardReq();
            if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
                rewardReq.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
            }
            rewardReq.taskUniqId = viewModel.orientationTaskViewModelEntity.taskUniqId;
            rewardReq.taskType = viewModel.orientationTaskViewModelEntity.taskType + "";
            rewardReq.actType = "1";
            viewModel.getReward(rewardReq).observe(mActivity, rewardResp -> {
                if (rewardResp != null && rewardResp.isSuccess == 1) {
                    rewardResp.taskUniqId = rewardReq.taskUniqId;
                    viewModel.openSingleAwardLiveData.setValue(rewardResp);
                    if (studyTask != null) {
                        studyTask.setHasReceiveReward(1);
                    }
                }
                // The entity is cleared once the claim response arrives, whether or not it
                // succeeded.
                clearOrientationTask();
            });
            return true;
        }
        return false;
    }


    /**
     * 获取当前课单奖励
     */
    private void getSingleAward() {
        // Refetches the orientation entity's plan, updates its card, then either claims the task
        // reward and refreshes the weekly task or shows the plan's extra rewards.
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null && viewModel.orientationTaskViewModelEntity != null) {
            PlanDetailV3Bean.PlanDetailV3Req planDetailV3Req = new PlanDetailV3Bean.PlanDetailV3Req();
            planDetailV3Req.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
            planDetailV3Req.type = viewModel.orientationTaskViewModelEntity.type;
            planDetailV3Req.planId = viewModel.orientationTaskViewModelEntity.planId;
            viewModel.getPlanDetailV3(planDetailV3Req).observe(mActivity, planDetailV3Resp -> {
                this.mPlanDetailV3Resp = planDetailV3Resp;
                if (this.mPlanDetailV3Resp != null) {
                    // Cleared so isCardStatusFinish records the task from this fresh response.
                    studyTask = null;
                    updateCurrentSelectCard(mPlanDetailV3Resp);
                    // getV3Award reads the entity at call time, so it has to run before
                    // clearOrientationTask below, which would otherwise make it return without a
                    // request.
                    if (isCardStatusFinish(mPlanDetailV3Resp.getPlanDetail())) {
                        getV3Award();
                        getWeekTask();
                    } else {
                        getLiveExtraReward(mPlanDetailV3Resp);
                    }
                }
                clearOrientationTask();
            });
        }
    }

    /**
     * Clearing the entity stops onResume and finishSingleAward from repeating the same plan
     * lookups.
     */
    private void clearOrientationTask() {
        viewModel.orientationTaskViewModelEntity = null;
    }

    private void getV3Award() {
        RewardBean.RewardReq rewardReq = new RewardBean.RewardReq();
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null) {
            rewardReq.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
        }
        // Without an entity no request is sent.
        if (viewModel.orientationTaskViewModelEntity == null) {
            return;
        }
        rewardReq.taskUniqId = viewModel.orientationTaskViewModelEntity.taskUniqId;
        rewardReq.taskType = viewModel.orientationTaskViewModelEntity.taskType + "";
        rewardReq.actType = "1";
        viewModel.getReward(rewardReq).observe(mActivity, rewardResp -> {
            if (rewardResp != null && rewardResp.isSuccess == 1) {
                rewardResp.taskUniqId = rewardReq.taskUniqId;
                viewModel.openSingleAwardLiveData.setValue(rewardResp);
                if (studyTask != null) {
                    studyTask.setHasReceiveReward(1);
                }
            } else {
                // A failed claim shows the plan's extra rewards instead, from the last stored plan
                // detail response.
                getLiveExtraReward(mPlanDetailV3Resp);
            }
            clearOrientationTask();
        });
    }

    /**
     * 更新当前选中课单
     */
    private void updateCurrentSelectCard(PlanDetailInfo planDetailResp) {
        // Uses the entity's planId; getListPos returns item position + 1, so the plan sits at
        // listPos in lists and at listPos - 1 in the response list.
        if (viewModel.orientationTaskViewModelEntity == null) {
            return;
        }
        int listPos = getListPos(viewModel.orientationTaskViewModelEntity.planId);
        if (listPos > 0) {
            PlanDetailInfo planDetailInfo = lists.get(listPos);
            planDetailInfo.setPlanDetail(planDetailResp.getPlanDetail());
            lists.set(listPos, planDetailInfo);
            if (planListResp != null && planListResp.getList() != null) {
                planListResp.getList().set(listPos - 1, planDetailInfo);
            }
            mAdatper.notifyItemChanged(listPos);
        }
    }

    /**
     * 检查当前课单中定位的任务是否已完成且未领奖
     */
    private boolean isCardStatusFinish(PlanDetailInfo planDetailResp) {
        // Looks in live, other and accompany-read tasks in that order and returns at the first
        // match; isFinish itself stays false.
        if (planDetailResp != null && planDetailResp.getTasks() != null && viewModel.orientationTaskViewModelEntity != null) {
            boolean isFinish = false;
            if (planDetailResp.getTasks().getLiveTask() != null && planDetailResp.getTasks().getLiveTask().getList() != null) {
                for (StudyTask studyTask : planDetailResp.getTasks().getLiveTask().getList()) {
                    if (isTaskStatusFinish(studyTask)) {
                        return true;
                    }
                }
            }
            if (planDetailResp.getTasks().getOtherTask() != null && planDetailResp.getTasks().getOtherTask().size() > 0) {
                for (StudyTask studyTask : planDetailResp.getTasks().getOtherTask()) {
                    if (isTaskStatusFinish(studyTask)) {
                        return true;
                    }
                }
            }
            if (planDetailResp.getTasks().getAccompanyReadTask() != null && planDetailResp.getTasks().getAccompanyReadTask().getList() != null) {
                for (StudyTask studyTask : planDetailResp.getTasks().getAccompanyReadTask().getList()) {
                    if (isTaskStatusFinish(studyTask)) {
                        return true;
                    }
                }
            }
            return isFinish;
        }
        return false;
    }


    /**
     * Matching needs the task id to contain the entity id, as "plan1_task3" contains "task3", plus
     * equal task types, done 1 and not received; a match is stored in the studyTask field.
     */
    private synchronized boolean isTaskStatusFinish(StudyTask studyTask) {
        if (studyTask == null) {
            return false;
        }
        if (viewModel == null) {
            return false;
        }
        OrientationTaskViewModelEntity entity = viewModel.orientationTaskViewModelEntity;
        if (entity == null) {
            return false;
        }
        String taskUniqId = studyTask.getTaskUniqId();
        if (TextUtils.isEmpty(taskUniqId)) {
            return false;
        }
        String entityTaskUniqId = entity.taskUniqId;
        if (TextUtils.isEmpty(entityTaskUniqId)) {
            return false;
        }
        int taskType = studyTask.getTaskType();
        int orientationTaskType = entity.taskType;
        int hasDone = studyTask.getHasDone();
        int hasReceiveReward = studyTask.getHasReceiveReward();
        boolean isFinish = taskUniqId.contains(entityTaskUniqId)
                && taskType == orientationTaskType
                && hasDone == 1 && hasReceiveReward == 0;
        if (isFinish) {
            this.studyTask = studyTask;
            return true;
        }
        return false;
    }

    /**
     * 滑动到当前课单
     */
    private void getOrientationPos(int position) {
        // Scrolls to the current plan first; a pending orientation request then scrolls again to
        // its target and redraws that card.
        scrollListOffset(position);
        if (isOrientationCard && viewModel.targetTaskLiveEvent.getValue() != null) {
            int listPos = getListPos(viewModel.targetTaskLiveEvent.getValue().planId);
            scrollListOffset(listPos);
            mAdatper.notifyItemChanged(listPos);
            isOrientationCard = false;
        }
    }

    /**
     * When the plan is not on this page the reload is issued before the flag is set, and
     * getOrientationPos after that reload scrolls to the target.
     */
    public void getOrientationCard(WeekTaskBean.TargetTask targetTask) {
        if (targetTask != null && planListResp != null) {
            // 跳转到指定课单
            viewModel.targetTaskLiveEvent.setValue(targetTask);
            getOrientationCard(targetTask.bookId + "", targetTask.planId);
            isOrientationCard = true;
        }
    }


    /**
     * Posting the jump type lets observers in the cards react; getOrientationCard clears it 500 ms
     * after locating a plan.
     */
    public void chatGotoJumpType(int type) {
        viewModel.chatGotoJumpType.setValue(type);
    }

    /**
     * A plan on the loaded page is scrolled to and redrawn; otherwise the page is reloaded with
     * the book and plan as targets, which sends bookAction "3".
     */
    public void getOrientationCard(String bookId, String planId) {
        int listPos = getListPos(planId);
        if (listPos > 0) {
            scrollListOffset(listPos);
            mAdatper.notifyItemChanged(listPos);
            if (viewModel.chatGotoJumpType.getValue() != null) {
                AppMainHandler.postDelayed(() -> {
                    viewModel.chatGotoJumpType.setValue(null);
                }, 500);
            }
        } else {
            getServiceListData(0, bookId, planId, "", false, true);
        }
    }

    private void scrollListOffset(int listPos) {
        // Position 0 is the header or a lookup miss and is ignored; single-book mode offsets by 40
        // dp, normal mode by 240 dp.
        if (listPos > 0) {
            if (getHideOther() == 1) {
                // 单绘本
                linearLayoutManager.scrollToPositionWithOffset(listPos, XesDensityUtils.dp2px(40));
            } else {
                linearLayoutManager.scrollToPositionWithOffset(listPos, XesDensityUtils.dp2px(240));
                // 100 ms later, after the scroll lays out, a fully visible last item holding the
                // next lecture view gets padding equal to the gap up to the right edge: width 1080
                // with item left 800 gives 280.
                AppMainHandler.postDelayed(() -> {
                    if (planListResp != null && planListResp.hasMore) {
                        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        View viewByPosition = linearLayoutManager.findViewByPosition(lastVisibleItemPosition);
                        if (viewByPosition instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) viewByPosition;
                            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                                View childAt = viewGroup.getChildAt(i);
                                if (childAt instanceof AdapterNextLectureView) {
                                    // 获取item的left和right坐标
                                    int left = viewByPosition.getLeft();
                                    int right = viewByPosition.getRight();
                                    int width = bindingView.rvReadGameMain.getWidth();
                                    int paddingLeft = width - left;
                                    if (right < width) {
                                        ((AdapterNextLectureView) childAt).setReadGameBgLayout(paddingLeft);
                                    }
                                }
                            }
                        }
                    }
                }, 100);
            }
        }
    }

    /**
     * 返回 当前课单在列表中的位置 position + 1
     */
    private int getListPos(String planId) {
        // Returns list position + 1 to match the adapter's header offset, or 0 when nothing
        // matches; ids match by containment and entries of type "12" are skipped.
        if (planListResp == null) {
            return 0;
        }
        for (int i = 0; i < planListResp.getList().size(); i++) {
            if (planListResp.getList().get(i).getPlanId().contains(planId) &&
                    !String.valueOf(12).equals(planListResp.getList().get(i).getType())) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * 直播返回：刷新当前直播课单
     */
    private void refreshLivingBackCurrentLecture() {
        // Needs the launch bundle and an orientation entity; the refetched plan updates its card,
        // and a first live task whose rstatus is not "2" hides the reminder bar.
        if (readGameViewModel.readGameBundleBeanLiveData.getValue() != null && viewModel.orientationTaskViewModelEntity != null) {
            PlanDetailV3Bean.PlanDetailV3Req planDetailV3Req = new PlanDetailV3Bean.PlanDetailV3Req();
            planDetailV3Req.stuCouId = readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId;
            planDetailV3Req.type = viewModel.orientationTaskViewModelEntity.type;
            planDetailV3Req.planId = viewModel.orientationTaskViewModelEntity.planId;
            viewModel.getPlanDetailV3(planDetailV3Req).observe(mActivity, planDetailV3Resp -> {
                this.mPlanDetailV3Resp = planDetailV3Resp;
                if (this.mPlanDetailV3Resp != null) {
                    updateCurrentSelectCard(mPlanDetailV3Resp);
                    if (mPlanDetailV3Resp.getPlanDetail() != null && mPlanDetailV3Resp.getPlanDetail().getTasks() != null) {
                        StudyTaskInfo liveTask = mPlanDetailV3Resp.getPlanDetail().getTasks().getLiveTask();
                        if (liveTask != null) {
                            if (liveTask.getList() != null && !liveTask.getList().isEmpty() && !liveTask.getList().get(0).getRstatus().equals("2")) {
                                bindingView.rlReadGameMainGoClassRemind.setVisibility(View.GONE);
                            }

                        }
                    }
                    // After the extra rewards the weekly task, plan-finish rewards and live task
                    // rewards are all refreshed.
                    getLiveExtraReward(mPlanDetailV3Resp);
                }
                // 刷新本周任务
                getWeekTask();
                AppMainHandler.postDelayed(() -> {
                    getPlanFinishReward();
                }, resetWaitTime());
                // clearOrientationTask runs after getV4AwardInfo, so an entity filled by getAward
                // without a claim is dropped here as well.
                getV4AwardInfo();
                clearOrientationTask();
            });
        }
    }

    /**
     * Shows the plan's extra furniture rewards; these dialogs have empty close callbacks, so
     * unlike hideSingleAward nothing follows them.
     */
    private void getLiveExtraReward(PlanDetailInfo mPlanDetailV3Resp) {
        if (mPlanDetailV3Resp == null || mPlanDetailV3Resp.getPlanDetail() == null) {
            return;
        }
        PlanDetailInfo planDetail = mPlanDetailV3Resp.getPlanDetail();
        if (planDetail.getExtraRewards() == null || planDetail.getExtraRewards().size() <= 0) {
            return;
        }
        // One reward gives a two-stage furniture dialog aimed at the pet home icon, with the pet
        // room action as its scheme.
        if (planDetail.getExtraRewards().size() == 1) {
            FurnitureDialogBean furnitureDialogBean = new FurnitureDialogBean();
            furnitureDialogBean.stageFurniture1 = planDetail.getExtraRewards().get(0).getLevel1Image();
            furnitureDialogBean.stageFurniture2 = planDetail.getExtraRewards().get(0).getLevel2Image();
            if (planDetail.getPetRoomAction() != null) {
                Action petRoomAction = new Action();
                petRoomAction.setTarget(planDetail.getPetRoomAction().getTarget());
                petRoomAction.setUrl(planDetail.getPetRoomAction().getUrl());
                // The numeric act is turned into text because Action stores it as a string.
                petRoomAction.setAct(planDetail.getPetRoomAction().getAct() + "");
                String scheme = ActionUtils.getActionUrl(petRoomAction);
                if (!TextUtils.isEmpty(scheme)) {
                    furnitureDialogBean.scheme = scheme;
                }
            }

            if (mSecondaryPetHomeWorld != null) {
                furnitureDialogBean.iconFlyX = getViewCenterPointOnScreen(mSecondaryPetHomeWorld)[0];
            }
            FurnitureDialog furnitureDialog = new FurnitureDialog(mActivity);
            furnitureDialog.initData(furnitureDialogBean, () -> {

            });

        } else if (planDetail.getExtraRewards().size() > 1) {
            // 多个奖励
            FurnitureListDialog furnitureListDialog = new FurnitureListDialog(mActivity);
            List<String> iconList = new ArrayList<>();
            // Several rewards give a list that prefers each level 2 image, falls back to level 1
            // and skips entries with neither; with nothing left no dialog opens.
            for (PlanDetailInfo.ExtraReward extraReward : planDetail.getExtraRewards()) {
                if (extraReward != null) {
                    if (!TextUtils.isEmpty(extraReward.getLevel2Image())) {
                        iconList.add(extraReward.getLevel2Image());
                    } else {
                        if (!TextUtils.isEmpty(extraReward.getLevel1Image())) {
                            iconList.add(extraReward.getLevel1Image());
                        }
                    }
                }
            }
            if (iconList.size() > 0) {
                furnitureListDialog.initData(iconList, () -> {

                });
            }

        }
    }


    /**
     * Closes at most one popup per press, in the order detail, weekly rewards, blind box, through
     * LiveData so the observers clean up; otherwise the container is hidden and false lets the
     * activity handle back.
     */
    public boolean onBackPressed() {
        if (adapterBeforeClassDetailView != null) {
            viewModel.openBeforeClassDetail.setValue(null);
            return true;
        }
        if (readGameRewardsView != null) {
            RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
            rewardsViewModelEntity.isOpen = false;
            viewModel.openRewardsView.setValue(rewardsViewModelEntity);
            return true;
        }
        if (readGameBlindBoxRewardsView != null) {
            RewardsViewModelEntity rewardsViewModelEntity = new RewardsViewModelEntity();
            rewardsViewModelEntity.isOpen = false;
            viewModel.openBlindBoxRewardsView.setValue(rewardsViewModelEntity);
            return true;
        }
        getDialogView().setVisibility(View.GONE);
        return false;
    }

    /**
     * 注册/注销定位课单、选书、隐藏加载的广播
     */
    private void registerReadGameOrientationCard(boolean isRegister) {
        // The receiver is created and registered once and kept in receiver; ContextCompat
        // registers it as not exported, so only this app's broadcasts reach it.
        try {
            if (isRegister) {
                if (receiver == null) {
                    receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (intent == null) {
                                return;
                            }
                            String action = intent.getAction();
                            if (TextUtils.isEmpty(action)) {
                                return;
                            }
                            // An orientation broadcast is turned into a TargetTask, with 0 as the
                            // default for missing ints.
                            if (action.equals("read_game_orientation_card")) {
                                int bookId = intent.getIntExtra("bookId", 0);
                                int taskType = intent.getIntExtra("taskType", 0);
                                String taskUniqId = intent.getStringExtra("taskUniqId");
                                String planId = intent.getStringExtra("planId");
                                WeekTaskBean.TargetTask targetTask = new WeekTaskBean.TargetTask();
                                targetTask.bookId = bookId;
                                targetTask.taskType = taskType;
                                targetTask.taskUniqId = taskUniqId;
                                targetTask.planId = planId;
                                getOrientationCard(targetTask);
                            } else if (action.equals("read_game_select_book_event")) {
                                // A non-zero book id opens a new read game screen in single-book
                                // mode (hideOther 1) for that book; without the launch bundle
                                // nothing opens.
                                int bookId = intent.getIntExtra("bookId", 0);
                                if (bookId != 0) {
                                    // 新开页
                                    Intent intent1 = new Intent(mContext, ReadGameActivity.class);
                                    if (readGameViewModel.readGameBundleBeanLiveData.getValue() == null) {
                                        return;
                                    }
                                    intent1.putExtra("code", readGameViewModel.readGameBundleBeanLiveData.getValue().courseType);
                                    intent1.putExtra("stuCouId", readGameViewModel.readGameBundleBeanLiveData.getValue().stuCouId);
                                    intent1.putExtra("subjectId", readGameViewModel.readGameBundleBeanLiveData.getValue().subjectId);
                                    intent1.putExtra("couStatus", readGameViewModel.readGameBundleBeanLiveData.getValue().couStatus);
                                    intent1.putExtra("courseId", readGameViewModel.readGameBundleBeanLiveData.getValue().courseId);
                                    intent1.putExtra("hideOther", 1);
                                    intent1.putExtra("bookId", bookId);
                                    mContext.startActivity(intent1);
                                }
                            } else if (action.equals("read_game_readGameHideLoading")) {
                                // Code 2 is the same loading-view state used after a successful
                                // list response.
                                getDataLoadView(2, true, false);
                            }
                        }
                    };
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("read_game_orientation_card");
                    intentFilter.addAction("read_game_select_book_event");
                    intentFilter.addAction("read_game_readGameHideLoading");
                    ContextCompat.registerReceiver(mActivity, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                }
            } else {
                // Unregisters only when registered, so a repeated call does nothing.
                if (receiver != null) {
                    mActivity.unregisterReceiver(receiver);
                    receiver = null;
                }
            }
        } catch (Exception e) {
            // Registration and unregistration failures are swallowed and printed only in debug
            // builds.
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示二级弹窗
     * 两个按钮时type为2（无描述时为10），一个按钮时为4（无描述时为3）
     */
    private void showDialogTip(PlanDetailInfo planDetailInfo, final StudyTask.MsgWindow msgWindow) {
        // Shows nothing without a title or description, or without buttons.
        if (msgWindow == null) {
            return;
        }
        String windowTitle = msgWindow.getWindowTitle();
        String windowDesc = msgWindow.getWindowDesc();
        if (TextUtils.isEmpty(windowTitle) && TextUtils.isEmpty(windowDesc)) {
            return;
        }
        List<StudyTask.WindowButton> windowButton = msgWindow.getWindowButton();
        if (windowButton == null || windowButton.isEmpty()) {
            return;
        }
        // Two or more buttons give type 2, one button type 4, and an empty description maps them
        // to 10 and 3: two buttons and no text give type 10.
        int type = windowButton.size() > 1 ? 2 : 4;
        if (TextUtils.isEmpty(windowDesc)) {
            type = type == 2 ? 10 : 3;
        }
        Action action2;
        Action action3;
        String btnTipShowText3 = null;
        String btnVerify2;
        // With two buttons the first becomes cancel and the second verify; buttons past the second
        // are ignored.
        if (type == 2 || type == 10) {
            StudyTask.WindowButton window2 = windowButton.get(0);
            StudyTask.WindowButton window3 = windowButton.get(1);
            btnTipShowText3 = window2.getDesc();
            btnVerify2 = window3.getDesc();
            action2 = window2.getAction();
            action3 = window3.getAction();
        } else {
            StudyTask.WindowButton window3 = windowButton.get(0);
            btnVerify2 = window3.getDesc();
            action2 = null;
            action3 = window3.getAction();
        }
        // An empty verify label falls back to a fixed text.
        if (TextUtils.isEmpty(btnVerify2)) {
            btnVerify2 = "知道啦";
        }
        ConfirmAlertDialog mConfirmAlertDialog = new ConfirmAlertDialog(mContext, (Application) (mContext).getApplicationContext(), false, type);
        final Action action2Val = action2;
        if (TextUtils.isEmpty(windowDesc)) {
            mConfirmAlertDialog.initInfo(windowTitle);
        } else {
            mConfirmAlertDialog.initInfo(windowTitle, windowDesc);
        }
        final Action action3Val = action3;
        // The cancel button gets text and a listener only when the first button has a description.
        if (!TextUtils.isEmpty(btnTipShowText3)) {
            mConfirmAlertDialog.setCancelShowText(btnTipShowText3).setCancelBtnListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (action2Val != null) {
                        MoudleActionMgr.start(action2Val, (Activity) mContext, null);
                        try {
                            Map<String, String> pageParam = new HashMap<>();
                            pageParam.put("course_id", planDetailInfo.getCourseId());
                            pageParam.put("plan_id", planDetailInfo.getPlanId());
                            pageParam.put("subject_id", planDetailInfo.getSubjectId());
                            pageParam.put("usage_scenario", msgWindow.getUsageScenario() + "");
                            // The reported button type is that of the first button, matching the
                            // cancel action.
                            pageParam.put("pop_back_type", msgWindow.getWindowButton().get(0).getType() + "");
                            BuryUtil.click4("click_03_52_004", pageParam);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
        mConfirmAlertDialog.setVerifyShowText(btnVerify2).setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (action3Val != null) {
                    MoudleActionMgr.start(action3Val, (Activity) mContext, null);
                    try {
                        Map<String, String> pageParam = new HashMap<>();
                        pageParam.put("course_id", planDetailInfo.getCourseId());
                        pageParam.put("plan_id", planDetailInfo.getPlanId());
                        pageParam.put("subject_id", planDetailInfo.getSubjectId());
                        pageParam.put("usage_scenario", msgWindow.getUsageScenario() + "");
                        // The verify report uses the second button's type when there are two,
                        // otherwise the first.
                        pageParam.put("pop_back_type", msgWindow.getWindowButton().get(msgWindow.getWindowButton().size() > 1 ? 1 : 0).getType() + "");
                        BuryUtil.click4("click_03_52_004", pageParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mConfirmAlertDialog.showDialog();
        // The show event is reported after showDialog, and a failure while building it is only
        // printed.
        try {
            Map<String, String> pageParam = new HashMap<>();
            pageParam.put("course_id", planDetailInfo.getCourseId());
            pageParam.put("plan_id", planDetailInfo.getPlanId());
            pageParam.put("subject_id", planDetailInfo.getSubjectId());
            pageParam.put("usage_scenario", msgWindow.getUsageScenario() + "");
            BuryUtil.show4("show_03_52_004", pageParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling mTimer lets startWeekTaskCountDown start a new countdown.
     */
    public void release() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Nulling remindTimer lets startClassLive start a new countdown.
     */
    public void releaseRemindTimer() {
        if (remindTimer != null) {
            remindTimer.cancel();
            remindTimer = null;
        }
    }

    /**
     * Returns 0 when the launch bundle is missing, so the normal shelf is the default; 1 selects
     * single picture-book mode.
     */
    private int getHideOther() {
        return readGameViewModel.readGameBundleBeanLiveData.getValue() != null ? readGameViewModel.readGameBundleBeanLiveData.getValue().hideOther : 0;
    }

    /**
     * 下载展示-只展示标题配置
     */
    private boolean onlyDownloadBookTitle() {
        // True only for bookType 2, in which case the course name and course action replace the
        // book title and book switch.
        return planListResp != null && planListResp.getCourseInfo() != null
                && planListResp.getCourseInfo().getBookType() == 2;
    }

    /**
     * 设置书架主题配置
     */
    private void setThemeConfig() {
        // Without a theme configuration the layout's bundled images stay; otherwise each of the
        // four resources falls back to its bundled drawable.
        if (readGameViewModel.appJsonBeanLiveData.getValue() == null) {
            return;
        }
        // 书架
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().listConfig.bookShelf.bookBg, getParentBinding().llReadGameMainBooksCatalogue, R.drawable.icon_books_catalogue_bg);
        // 书架箭头
        readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().listConfig.bookShelf.bookArrow, getParentBinding().ivReadGameMainBooksCatalogueArrow, R.drawable.icon_books_catalogue_right_arrow);
        // 书架文字
        readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.bookShelf.bookTextColor, getParentBinding().tvReadGameMainBooksCatalogue);
        // 退出
        readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().basicConfig.returnIcon, getParentBinding().ivReadGameMainClose, R.drawable.icon_read_game_back);
    }


}
