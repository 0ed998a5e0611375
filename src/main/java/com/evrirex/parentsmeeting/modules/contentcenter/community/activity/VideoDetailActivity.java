/*
 * Shows the detail screen for one community post: a rotating media pager on top and a RecyclerView
 * underneath that carries the post cards as headers, followed by the comments. The post is loaded
 * by id through CommentDataBll. Its entity is then shared with
 * CommunityRotationViewPagerController and CommunityCommentController, which call back into this
 * activity through DetailCallback to report scroll, layout heights, status bar changes and like
 * animations. Scrolling the list drives both controllers and the one-shot exposure tracking of the
 * expert, work and comment-title cards. A separate daily usage timer, fed by stored preferences
 * and a guardian config request, counts foreground seconds and raises a supervision dialog and a
 * push once the thresholds are reached.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.ContextInstance;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.manager.entity.GuardianConfigBean;
import com.evrirex.common.manager.guardian.GuardianBll;
import com.evrirex.common.pad.PadAdaptionGlobalConfig;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.DetailCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.GetCommunityDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.NoDataCallback;
import com.evrirex.parentsmeeting.modules.contentcenter.community.controller.CommunityCommentController;
import com.evrirex.parentsmeeting.modules.contentcenter.community.controller.CommunityRotationViewPagerController;
import com.evrirex.parentsmeeting.modules.contentcenter.community.data.CommentDataBll;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityExpertInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityTeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.entity.CommunityWorkDetailEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.community.player.MusicPlayer;
import com.evrirex.parentsmeeting.modules.contentcenter.community.utils.CalendartUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.CommentDetailView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.CommentEditView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.CommentTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.DetailTitleView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.ExpertCardView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.ExpertInfoDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.SupervisionDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.TeacherInfoDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.community.view.WorkDetailCardView;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.RotationViewPager;
import com.evrirex.parentsmeeting.modules.contentcenter.community.widget.ValidDialog;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.DensityUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGLayer;

/**
 * 介绍:帖子详情
 */
public class VideoDetailActivity extends XesBaseActivity implements DetailCallback {

    /**
     * When true, the screen opens the teacher or expert info dialog after the first load, but only
     * for anchor position 2 with a matching commenter.
     */
    private boolean needShowDetail;
    /**
     * Post id used for every detail, visibility and comment request; taken from the "objectId"
     * extra or, failing that, from the JSON param extra.
     */
    private String workId;
    private String from;
    /**
     * Id of the comment to anchor on, handed to CommunityCommentController when it is built.
     */
    private String anchorCommentId;
    private CommentDataBll commentDataBll;
    private DataLoadView dataLoadView;
    /**
     * Loaded post entity; null until the detail request succeeds and reset to null again on a
     * login event, so callbacks that read it assume a successful load.
     */
    private CommunityWorkDetailEntity data;
    private RecyclerView rvComment;
    private RotationViewPager rotationViewPager;
    private CommentTitleView commentTitleViewInTop;
    private DetailTitleView detailTitleView;
    private RelativeLayout rlWorkUnVisible;
    private ImageView ivBackForUnVisible;
    private View vBlank;
    private ExpertCardView expertCardView;
    private CommunityRotationViewPagerController rotationController;
    private CommunityCommentController commentController;

    private WorkDetailCardView workDetailCardView;
    private CommentTitleView commentTitleView;
    private CommentEditView commentEditView;
    private CommentDetailView commentDetail;
    private MusicPlayer mVoicePlayer;
    /**
     * Combined height of the expert card, work card and an 8dp gap, computed in
     * setTitleCanScrollHeight.
     */
    private int commentTitleCanScrollHeight;
    private FrameLayout flParent;
    private RelativeLayout rlTitleBar;
    /**
     * Height passed in as heightWidthoutTitle, later used as the scroll target when jumping to the
     * expert comment.
     */
    private int maxVideoScrollHeight;
    private ExpertInfoDialog expertInfoDialog;
    private TeacherInfoDialog teacherInfoDialog;
    /**
     * Id of the commenter to anchor on; for anchor position 2 it must equal the comment info id,
     * otherwise nothing is scrolled or shown.
     */
    private int anchorCommentUserId;
    /**
     * Commenter type; 3 selects the expert info request, any other value the teacher info request.
     */
    private int anchorCommentUserType;
    private boolean needImmersive = false;
    /**
     * Cleared on the first anchoring pass so that later hideAllLoadingView calls never scroll
     * again.
     */
    private boolean anchorFirst = true;
    /**
     * Anchor target from the intent: 1 scrolls to the comments, 2 to the expert comment, and 0 or
     * any other value does nothing.
     */
    private int anchorPosition = 0;

    private XesPAGView likePagView;
    /**
     * PAG composition for the large like animation; reloaded before each play so that the hidden
     * layers start from a freshly loaded file.
     */
    private PAGFile xesPAGFile;


    /**
     * 记录ExpertCardView是否已经显示埋点（同一帖子内主持人具有唯一性）
     */
    private boolean expertViewHasShow = false;
    /**
     * 记录WorkDetailCardView是否已经显示埋点（同一帖子只具有唯一性）
     */
    private boolean workDetailCardHasShow = false;
    /**
     * 记录CommentTitle是否已经显示埋点
     */
    private boolean commentHasShow = false;
    /**
     * Subscription of the one-second usage timer; null or disposed means no timer is running,
     * which is how judgeTimer avoids starting a second one.
     */
    private Disposable mDisposable;
    /**
     * 前台计时（单位：秒）
     */
    private int counter;
    /**
     * 前台计时达到该秒数时弹出监管提示
     */
    private static final int DIALOG_COUNT = 2400;
    /**
     * 公开/隐藏作品弹窗
     */
    private ValidDialog validDialog;
    /**
     * 计时器关键flag
     */
    private boolean dialogFlag;
    /**
     * 卡片高度
     */
    private int expertHeight;
    /**
     * Measured or laid-out height of the work card, used in the same sum as expertHeight.
     */
    private int workDetailHeight;

    /**
     * Set in onResume and cleared in onPause, so the timer counts only seconds spent with this
     * screen in the foreground.
     */
    private boolean foregroundFlag;
    /**
     * Push threshold in seconds (stored minutes × 60), or -1 when no push time is configured,
     * which disables the push check.
     */
    private int pushCount;
    /**
     * Whether today's supervision push has been sent; persisted so that it survives a new instance
     * on the same day.
     */
    private boolean pushFlag;

    private DataLoadEntity dataLoadEntity;

    /**
     * 56dp in pixels, cached once; the bottom band of this height counts as hidden in the exposure
     * checks.
     */
    private int dp56;
    /**
     * Screen height used by the exposure checks and returned to the controllers; it includes the
     * status bar only in immersive mode.
     */
    private int screenHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In immersive mode content draws under the status bar, so the usable height adds the
        // status bar height.
        if (needImmersive()) {
            screenHeight = XesScreenUtils.getScreenHeight() + XesBarUtils.getStatusBarHeight(mContext);
        } else {
            screenHeight = XesScreenUtils.getScreenHeight();
        }
        // The layout must be inflated before initView, which looks up every view by id.
        setContentView(R.layout.activtiy_community_video_detail);
        // Registers for LoginActionEvent; balanced by the unregister in onDestroy.
        EventBusUtil.register(this);
        String jsonExtra = getIntent().getStringExtra("extrakey_jsonparam");
        String extraJsonParam = getIntent().getStringExtra("extrakey_ext_jsonparam");
        anchorPosition = getIntent().getIntExtra("anchorPosition", 0);
        workId = getIntent().getStringExtra("objectId");
        from = getIntent().getStringExtra("from");
        anchorCommentId = getIntent().getStringExtra("anchorCommentId");
        anchorCommentUserId = getIntent().getIntExtra("userId", 0);
        anchorCommentUserType = getIntent().getIntExtra("userType", 0);
        needShowDetail = getIntent().getBooleanExtra("needShowDetail", false);
        // The JSON param is only a fallback: it is parsed only when no "objectId" extra was given.
        if (TextUtils.isEmpty(workId) && !TextUtils.isEmpty(jsonExtra)) {
            try {
                JSONObject workObj = new JSONObject(jsonExtra);
                workId = workObj.optString("workId");
                // "from" comes from the extension JSON when that extra is present, otherwise from
                // the main JSON.
                if (TextUtils.isEmpty(extraJsonParam)) {
                    from = workObj.optString("from");
                } else {
                    JSONObject fromObj = new JSONObject(extraJsonParam);
                    from = fromObj.optString("from");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // finish() only schedules the close, so the init calls below still run for this
                // instance.
                finish();
            }
        }
        // Order matters: views must exist before listeners are attached, and the listeners before
        // the data load triggers callbacks.
        initView();
        initEvent();
        initData();
        initTimer();
    }

    private void initView() {
        dataLoadView = findViewById(R.id.data_load_view);
        // The retry listener just reruns the whole load; initData shows the loading view again and
        // recreates the controllers on success.
        dataLoadView.setLayoutType(1);
        dataLoadView.setShowLoadingBackground(false);
        dataLoadView.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        flParent = findViewById(R.id.fl_parent);
        rlWorkUnVisible = findViewById(R.id.rl_work_un_visible);
        rlTitleBar = findViewById(R.id.rl_title_bar);
        ivBackForUnVisible = findViewById(R.id.iv_back_for_un_visible);
        rotationViewPager = findViewById(R.id.vp_rotation);
        // This comment title is created in code rather than inflated, because it is added as a
        // list header; the inflated copy with the "InTop" id is the one the rotation and comment
        // controllers receive.
        commentTitleView = new CommentTitleView(this, true);
        commentTitleViewInTop = findViewById(R.id.comment_title_view_in_top);
        rvComment = findViewById(R.id.rv_comment);
        commentEditView = findViewById(R.id.community_comment_edit);
        commentEditView.setFrom(from);
        commentDetail = findViewById(R.id.community_comment_detail);
        detailTitleView = findViewById(R.id.detail_title_view);

        likePagView = findViewById(R.id.pag_like_view);
        // Loaded once here; the non-comment branch of playLikeLottie loads it again before each
        // play.
        xesPAGFile = XesPAGFile.Load(ContextUtil.getContext().getAssets(), "community/big_like.pag");

        commentDetail.needImmersive(needImmersive());
        // The title view keeps a blank of status-bar height so that its content clears the bar
        // when the screen draws under it.
        detailTitleView.setBlankHeight(needImmersive() ? XesBarUtils.getStatusBarHeight(this) : 0);
        RelativeLayout.LayoutParams detailTitleLayoutParams = (RelativeLayout.LayoutParams) detailTitleView.getLayoutParams();
        // Title height = status bar (only when immersive) + 44dp, e.g. 72 + 132 = 204px on a 3x
        // screen with a 72px bar.
        detailTitleLayoutParams.height = (needImmersive() ? XesBarUtils.getStatusBarHeight(this) : 0) + DensityUtil.dp2px(this, 44);
        detailTitleView.setLayoutParams(detailTitleLayoutParams);
        detailTitleView.setDetailCallback(this);

        RelativeLayout.LayoutParams rlUnVisibleLayoutParams = (RelativeLayout.LayoutParams) rlWorkUnVisible.getLayoutParams();
        // The hidden-work overlay is pushed below the status bar in immersive mode for the same
        // reason.
        rlUnVisibleLayoutParams.setMargins(0, needImmersive() ? XesBarUtils.getStatusBarHeight(this) : 0, 0, 0);
        rlWorkUnVisible.setLayoutParams(rlUnVisibleLayoutParams);

        rvComment.setLayoutManager(new LinearLayoutManager(this));

        // Reused for every screen-loading event posted by beginScreenLoading and endScreenLoading.
        dataLoadEntity = new DataLoadEntity(mContext);
        dataLoadEntity.setShowWindowBackground(false);

        dp56 = DensityUtil.dp2px(mContext, 56);
    }

    private void initEvent() {
        // Every list scroll delta is fed to setAllScrollY, which keeps the media pager, the
        // comment controller and the exposure tracking in step with the list.
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setAllScrollY(dy);
            }
        });
        ivBackForUnVisible.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                VideoDetailActivity.this.finish();
            }
        });
        rotationViewPager.setDetailCallback(this);
    }

    /**
     * Can run several times: at start, from the error retry, and after a login event. Each run
     * replaces data and creates new controllers.
     */
    private void initData() {
        commentDataBll = CommentDataBll.getInstance(mContext);
        // The standalone title bar is only visible in the error and hidden-work states; it is
        // hidden while loading.
        rlTitleBar.setVisibility(View.GONE);
        dataLoadView.showLoadingView();
        commentDataBll.getCommunityDetail(workId, new GetCommunityDataCallback<CommunityWorkDetailEntity>() {
            @Override
            public void onDataSuccess(CommunityWorkDetailEntity entity) {
                data = entity;
                rlWorkUnVisible.setVisibility(View.GONE);
                // fillData must run before addViewToCommentController because it creates vBlank
                // and the cards that become list headers.
                fillData();
                rotationController = new CommunityRotationViewPagerController(VideoDetailActivity.this
                        , rotationViewPager, commentTitleViewInTop, detailTitleView);
                commentController = new CommunityCommentController(VideoDetailActivity.this
                        , commentTitleView
                        , commentTitleViewInTop
                        , rvComment
                        , commentEditView
                        , commentDetail
                        , data
                        , VideoDetailActivity.this
                        , VideoDetailActivity.this
                        , anchorCommentId);
                // The rotation controller reports back through this activity's DetailCallback
                // methods, such as the height queries and hideAllLoadingView.
                rotationController.setViewCallback(VideoDetailActivity.this);
                rotationController.setSubjectId(entity.getSubjectId());
                rotationController.setData(data.getCntList());
                commentController.init();
                commentController.setFrom(from);
                // Commenting is allowed when the entity has no status info or its isComment value
                // is anything other than 0.
                commentController.setIsComment(data.getStatusInfo() == null || data.getStatusInfo().getIsComment() != 0);
                addViewToCommentController();
            }

            @Override
            public void onDataFail(String msg) {
                dataLoadView.showErrorView();
                rlTitleBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDataFail(int code) {

                // Shows the hidden-work overlay and disables the edit view instead of the generic
                // error page, with the loading view removed.
                if (code == 200002) {//作品被隐藏
                    commentEditView.workIsHide(true);
                    rlWorkUnVisible.setVisibility(View.VISIBLE);
                    rlTitleBar.setVisibility(View.VISIBLE);
                    dataLoadView.hideLoadingView();
                } else {
                    dataLoadView.showErrorView();
                    rlTitleBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 防沉迷功能
     */
    private void initTimer() {
        // Logged-out users never start the usage timer.
        if (!AppBll.getAppBillInstance().isAlreadyLogin()) {
            return;
        }
        int alreadyFlag = -1;
        // Stored config flag: -1 means the guardian config has not been fetched yet, 1 means
        // supervision is on, and any other value leaves the timer off.
        alreadyFlag = mShareDataManager.getInt("xes_common_antiaddiction_flag", -1, 1);
        if (alreadyFlag == -1) {//没有拉取接口的时候去拉取接口
            getGuardianConfig();
        } else if (alreadyFlag == 1) {//已经开启的时候
            judgeTimer();
        }
    }

    /**
     * 判断是否真正开启定时器
     */
    private void judgeTimer() {
        // Date string of the day the stored counter and flags belong to.
        String dateFlag = mShareDataManager.getString("xes_daily_anti_addiction_flag", "", 1);
        pushCount = mShareDataManager.getInt("xes_daily_anti_addiction_push_count", -1, 1);
        //-1表示未设置推送时间
        if (pushCount != -1) {
            // Stored in minutes; the timer compares it against a count of seconds, e.g. 30 becomes
            // 1800.
            pushCount = pushCount * 60;
        }
        /*设置专门用于防沉迷计时的counter*/
        counter = mShareDataManager.getInt("xes_daily_anti_addiction_counter", 0, 1);
        Log.d("supervision", "缓存获取，counter:" + counter);

        /* 非当天不满足，counter置零，设置pushFlag、dialogFlag为false*/
        if (!TextUtils.equals(CalendartUtil.getTodayString(), dateFlag)) {
            mShareDataManager.put("xes_daily_anti_addiction_flag", CalendartUtil.getTodayString(), 1);
            mShareDataManager.put("xes_daily_anti_addiction_counter", 0, 1);
            counter = 0;
            mShareDataManager.put("xes_daily_anti_addiction_push_flag", false, 1);
            mShareDataManager.put("xes_daily_anti_addiction_dialog_flag", false, 1);
        }

        /*是当天取出缓存*/
        dialogFlag = mShareDataManager.getBoolean("xes_daily_anti_addiction_dialog_flag", false, 1);
        pushFlag = mShareDataManager.getBoolean("xes_daily_anti_addiction_push_flag", false, 1);

        /*当天不满足计时条件*/
        if (dialogFlag && pushFlag) {
            return;
        }
        //计时钟不存在且不在运行
        if (mDisposable == null || mDisposable.isDisposed()) {
            startTimer();
        }
    }

    /**
     * Handles the guardian config response: it stores the on/off flag, takes the lock time as the
     * push threshold only when locking is required, and starts the timer when supervision is on.
     */
    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            GuardianConfigBean bean = (GuardianConfigBean) objData[0];
            if (null != bean) {
                int isOpen = bean.isIsOpen() ? 1 : 0;
                boolean isLock = bean.isLock();
                // Lock time in minutes; the field copy is converted to seconds while storage keeps
                // minutes, matching how judgeTimer reads it back.
                int pushCount = bean.getLockTime();
                mShareDataManager.put("xes_common_antiaddiction_flag", isOpen, 1);
                if (isLock) {//若上课必须锁屏，锁屏时间替代内部时间
                    VideoDetailActivity.this.pushCount = pushCount * 60;
                    mShareDataManager.put("xes_daily_anti_addiction_push_count", pushCount, 1);
                }
                if (isOpen != 0) {
                    // judgeTimer reads the stored push count again, so the value saved just above
                    // is what takes effect.
                    judgeTimer();
                }
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            XesLog.d("onDataFail onDataFail onDataFail onDataFail onDataFail onDataFail ");
        }
    };

    private void getGuardianConfig() {
        GuardianBll guardianBll = new GuardianBll(mContext);
        guardianBll.getGuardianConfig(callBack);
    }

    private void fillData() {
        // Empty spacer header; setBlankHeight later sizes it to reserve room for the media pager
        // above the cards.
        vBlank = new View(this);
        //专家信息
        if (data.getCommentInfo() != null && data.getCommentInfo().getType() != 0) {
            expertCardView = new ExpertCardView(this);
            expertCardView.setDetailCallback(this);
            expertCardView.setData(data.getCommentInfo(), workId);
        }
        //作品信息模块
        workDetailCardView = new WorkDetailCardView(this);
        workDetailCardView.setCallback(this);
        workDetailCardView.setData(data);

        // Post options in the title bar are shown only when isSelf is 1, i.e. the current user's
        // own post.
        if (data.getIsSelf() == 1) {
            detailTitleView.setOptionVisibility(View.VISIBLE);
        } else {
            detailTitleView.setOptionVisibility(View.GONE);
        }
        commentEditView.setObjectId(data.getId());
        commentEditView.setSubjectId(data.getSubjectId());
        // A canComment value of 2 blocks commenting, and the edit view shows the supplied tip text
        // instead.
        commentEditView.canNotComment(data.getCanComment() == 2, data.getCommentTipText());
        commentEditView.setIsComment(data.getStatusInfo() == null || data.getStatusInfo().getIsComment() != 0);
    }

    /**
     * Header order fixes the list layout: spacer, optional expert card, work card, then the
     * comment title.
     */
    private void addViewToCommentController() {
        commentController.setAdapterHeader(vBlank);
        if (expertCardView != null) {
            commentController.setAdapterHeader(expertCardView);
        }
        commentController.setAdapterHeader(workDetailCardView);
        commentController.setAdapterHeader(commentTitleView);
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        if (needImmersive()) {
            statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
            statusBarConfig.setEnableStatusBar(true);
            statusBarConfig.setStatusBarLight(true);
            // Draws content behind the status bar, which is why the immersive height and offset
            // corrections elsewhere add or drop the status bar height.
            statusBarConfig.setFullScreenStable(true);
        } else {
            statusBarConfig.setStatusBarColor(R.color.COLOR_111111);
            statusBarConfig.setEnableStatusBar(true);
            statusBarConfig.setStatusBarLight(false);
        }
    }

    @Override
    public void scrollLayoutScrollY(int offsetY) {
        rvComment.scrollBy(0, offsetY);
    }

    @Override
    public void scrollLayoutScrollToTop() {
        // Scrolling by the negative of the tracked offset brings the list back to offset 0; this
        // needs a loaded commentController.
        rvComment.scrollBy(0, -commentController.getScrollY());
    }

    @Override
    public boolean interceptTouchEventToScrollView(MotionEvent ev) {
        // Lets the media pager hand its touch stream to the list, so a drag that starts on the
        // pager can scroll the whole page.
        return rvComment.onInterceptTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share fragment receives the result once and is then released, so a later result is
        // not delivered to it again.
        if (commentController != null && commentController.shareFragment != null) {
            commentController.shareFragment.onActivityResult(requestCode, resultCode, data);
            commentController.shareFragment = null;
        }
    }

    @Override
    public boolean onTouchEventToScrollView(MotionEvent ev) {
        return rvComment.onTouchEvent(ev);
    }

    @Override
    public void onWorkValid() {
        // Toggles visibility: 1 (public) requests 2 (hidden) and any other value requests 1; e.g.
        // valid 1 → request 2 → toast "hidden".
        int valid = data.getValid() == 1 ? 2 : 1;
        commentDataBll.setValid(data.getId(), valid, new NoDataCallback() {
            @Override
            public void onDataSuccess() {
                // The local entity changes only after the server confirms, so a failed request
                // leaves the card and dialog text as they were.
                data.setValid(valid);
                workDetailCardView.updateContentInformation();
                XesToastUtils.showToast(data.getValid() == 1 ? "公开成功" : "隐藏成功");
                Map<String, Object> temp = new HashMap<>();
                temp.put("objectId", data.getId());
                //valid: 1：公开 2：隐藏
                temp.put("valid", data.getValid());
                XrsBury.clickBury4id("click_mMUOQwlh", temp);
            }

            @Override
            public void onDataFail(String msg) {
                XesToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void showValidDialog() {
        // The dialog is created once and reused; its label is chosen on each show from the current
        // valid value.
        if (validDialog == null) {
            validDialog = new ValidDialog(this);
            validDialog.setDetailCallback(this);
        }
        validDialog.show(data.getValid() == 1 ? "从社区隐藏" : "在社区公开");
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void playVideo() {
        if (rotationController != null) {
            rotationController.playVideo();
        }
    }

    @Override
    public void pauseVideoOnShowDetail() {
        if (rotationController != null) {
            rotationController.pauseVideoOnShowDetail();
        }
    }

    @Override
    public void playVideoOnCloseDetail() {
        if (rotationController != null) {
            rotationController.playVideoOnCloseDetail();
        }
    }

    @Override
    public int getCommentScrollY() {
        // Returns 0 before the first successful load, when no controller exists yet.
        return commentController == null ? 0 : commentController.getScrollY();
    }

    @Override
    public void setBlankHeight(int height) {
        // Resizes the spacer header so that the list content starts below the media pager.
        vBlank.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * 设置该条目的标题可以滑动的高度
     */
    @Override
    public void setTitleCanScrollHeight(int heightWidthoutTitle) {
        maxVideoScrollHeight = heightWidthoutTitle;
        expertHeight = 0;
        if (expertCardView != null) {
            expertHeight = expertCardView.getHeight();
            // Height 0 means the card has not been laid out yet, so it is measured: the width is
            // capped at the suggested width minus 24dp and the height left unconstrained.
            if (expertHeight == 0) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(XesScreenUtils.getSuggestWidth(mContext, true) -
                        DensityUtil.dp2px(this, 24), View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                expertCardView.measure(widthSpec, heightSpec);
                expertHeight = expertCardView.getMeasuredHeight();
            }

        }
        workDetailHeight = workDetailCardView.getHeight();
        if (workDetailHeight == 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(XesScreenUtils.getSuggestWidth(mContext, true) -
                    DensityUtil.dp2px(this, 24), View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            workDetailCardView.measure(widthSpec, heightSpec);
            workDetailHeight = workDetailCardView.getMeasuredHeight();
        }

        // Example: expert 300px + work 500px + 8dp (24px at 3x) = 824px; with heightWidthoutTitle
        // 600 the controller gets 1424px.
        commentTitleCanScrollHeight = expertHeight + workDetailHeight + DensityUtil.dp2px(mContext, 8);
        commentController.setTitleCanScrollHeight(commentTitleCanScrollHeight + heightWidthoutTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rotationController != null) {
            rotationController.onActivityResume();
        }
        foregroundFlag = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rotationController != null) {
            rotationController.onActivityPause();
        }
        foregroundFlag = false;
    }

    @Override
    public void onBackPressed() {
        // An open comment detail panel is closed first, and only a second back press leaves the
        // screen.
        if (commentDetail.getVisibility() == View.VISIBLE) {
            if (commentController != null) {
                commentController.closeDetailView();
            }
        } else {
            if (rotationController != null) {
                // Video is hidden before the default back handling finishes the activity.
                rotationController.hideVideo();
            }
            super.onBackPressed();
        }
    }

    /**
     * 仅仅初次进入才会进入动画
     */
    @Override
    public void hideAllLoadingView() {
        // Posting waits for the current layout pass, so the scroll targets below see measured
        // views.
        rotationViewPager.post(new Runnable() {
            @Override
            public void run() {
                // Runs the anchoring at most once and only once the comment controller exists;
                // later calls just hide the loading view.
                if (anchorFirst && (null != commentController)) {
                    anchorFirst = false;
                    switch (anchorPosition) {
                        case 0:
                        default:
                            break;
                        case 1:
                            // Posts where commenting is blocked (canComment 2) do not scroll to
                            // the comments.
                            if (data.getCanComment() == 2) {
                                break;
                            }
                            commentController.commentToTop();
                            // The sweep is posted after commentToTop so that it runs once the list
                            // has applied that scroll.
                            rvComment.post(new Runnable() {
                                @Override
                                public void run() {
                                    commentController.sweep();
                                }
                            });
                            break;
                        case 2://专家老师评论
                            //当前使用评论区专家老师
                            if (data.getCommentInfo() == null ||
                                    data.getCommentInfo().getId() != anchorCommentUserId) {
                                break;
                            }
                            if (needShowDetail) {
                                showTeacherAndExpertDetail();
                            }
                            expertAndTeacherCommentToTop();
                            break;
                    }
                }
                dataLoadView.hideLoadingView();
            }
        });
    }

    @Override
    public int getDetailTitleViewHeight() {
        return detailTitleView.getHeight();
    }

    @Override
    public boolean videoScrollToTop() {
        // Throws if called before the rotation controller exists, so callers must wait for a
        // successful load.
        return rotationController.videoCanScrollToTop();
    }

    @Override
    public int getRotationViewPagerHeight() {
        return rotationViewPager.getAllHeight();
    }

    @Override
    public int getMinRotationViewPagerHeight() {
        // Smallest pager height: the non-pager part plus the controller's minimum video height.
        return rotationViewPager.getHeightWithoutViewPager() + rotationController.getVideoMinHeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent event) {
        // Both the login and the logout case reload; the existing headers and controllers are torn
        // down first so that initData can build fresh ones.
        if (event.isAlreadyLogin()) {
            //登陆或退出成功
            if (commentController != null) {
                commentController.removeAllHeader();
                commentController.onDestroy();
            }
            if (rotationController != null) {
                rotationController.onDestroy();
            }
            // The pinned comment title and the pager may have been shifted by scrolling, so their
            // translations are reset for the new list.
            commentTitleViewInTop.setTranslationY(0);
            rotationViewPager.setTranslationY(0);
            detailTitleView.setTextVisibility(View.GONE);
            detailTitleView.setBackgroundVisibility(View.GONE);
            commentController = null;
            rotationController = null;
            // Clearing data and the controllers makes DetailCallback methods that check for null
            // skip work until the reload finishes.
            data = null;
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this destroyed activity.
        EventBusUtil.unregister(this);
        if (rotationController != null) {
            rotationController.onDestroy();
        }
        if (commentController != null) {
            commentController.onDestroy();
        }
        if (mVoicePlayer != null) {
            mVoicePlayer.onDestroy();
        }
        ContextInstance.getInstance().clear(this);
        // Stops the timer and writes the counter field to storage; this write happens even if no
        // timer was started.
        disposed();
    }

    @Override
    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public void setAllScrollY(int dy) {
        if (commentController == null) {
            return;
        }
        //判断当前滚动是否超出最顶部了，若超出，则滚动位移改为和顶部的距离
        int realDy = 0;
        if (commentController.getScrollY() + dy < 0) {
            realDy = 0 - commentController.getScrollY();
        } else {
            realDy = dy;
        }
        // Needs rotationController, which is created together with commentController in the same
        // success callback.
        rotationController.onScroll(realDy);
        commentController.onScroll(realDy);
        //专家相关的曝光
        if (expertCardView != null && expertCardView.getHeight() != 0) {
            int[] expertLocation = new int[2];
            expertCardView.getLocationOnScreen(expertLocation);
            //减去状态栏高度
            expertLocation[1] -= getLocationOnScreenCorrected();
            // Comparing against -correction skips the case where the raw on-screen y is exactly 0.
            if (!expertViewHasShow && expertLocation[1] != -getLocationOnScreenCorrected() && expertLocation[1] +
                    expertCardView.getHeight() > detailTitleView.getHeight() && expertLocation[1] <
                    (getScreenHeight() - dp56)) {
                expertViewHasShow = true;
                Map<String, Object> temp = new HashMap<>();
                temp.put("expertId", data.getCommentInfo().getId());
                temp.put("objectId", data.getId());
                temp.put("type", data.getCommentInfo().getType());
                XrsBury.showBury4id("show_9Ld2OSwz", temp);
            } else if (expertViewHasShow && (expertLocation[1] + expertCardView.getHeight() < detailTitleView.getHeight() ||
                    expertLocation[1] >= (getScreenHeight() - dp56))) {
                expertViewHasShow = false;
            }
        }

        //作品详情的曝光（如果专家存在，workDetail位移有expert参与）
        if (workDetailCardView != null && workDetailCardView.getHeight() != 0) {
            int[] workDetaillocation = new int[2];
            workDetailCardView.getLocationOnScreen(workDetaillocation);
            //减去状态栏高度
            workDetaillocation[1] -= getLocationOnScreenCorrected();
            if (!workDetailCardHasShow && workDetaillocation[1] != -getLocationOnScreenCorrected() && workDetaillocation[1] +
                    workDetailCardView.getHeight() > detailTitleView.getHeight() && workDetaillocation[1] <
                    (getScreenHeight() - DensityUtil.dp2px(mContext, 56))) {
                workDetailCardHasShow = true;
                Map<String, String> temp = new HashMap<>();
                temp.put("objectId", data.getId());
                XrsBury.showBury4id("show_K7Be7oxR", temp);
            } else if (workDetailCardHasShow && (workDetaillocation[1] + workDetailCardView.getHeight() < detailTitleView.getHeight() ||
                    workDetaillocation[1] >= (getScreenHeight() - DensityUtil.dp2px(mContext, 56)))) {
                workDetailCardHasShow = false;
            }
        }
        //评论tab的曝光
        if (commentTitleView != null && commentTitleView.getHeight() != 0) {
            int[] commentTitllocation = new int[2];
            commentTitleView.getLocationOnScreen(commentTitllocation);
            commentTitllocation[1] -= getLocationOnScreenCorrected();
            if (!commentHasShow && commentTitllocation[1] != -getLocationOnScreenCorrected() && commentTitllocation[1] +
                    commentTitleView.getHeight() > detailTitleView.getHeight() && commentTitllocation[1] <
                    (getScreenHeight() - DensityUtil.dp2px(mContext, 56))) {
                commentHasShow = true;
                Map<String, Object> temp = new HashMap<>();
                temp.put("objectId", data.getId());
                temp.put("commentTotalCount", data.getCommentCount());
                XrsBury.showBury4id("show_ONOKMMCn", temp);
            } else if (commentHasShow && (commentTitllocation[1] + commentTitleView.getHeight() < detailTitleView.getHeight() ||
                    commentTitllocation[1] >= (getScreenHeight() - DensityUtil.dp2px(mContext, 56)))) {
                commentHasShow = false;
            }
        }
    }

    @Override
    public int getLastVisiblePosition() {
        // Assumes the list keeps the LinearLayoutManager set in initView, otherwise the cast
        // fails.
        return ((LinearLayoutManager) rvComment.getLayoutManager()).findLastVisibleItemPosition();
    }

    @Override
    public View getViewByPosition(int position) {

        return ((LinearLayoutManager) rvComment.getLayoutManager()).findViewByPosition(position);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("TAGYe***", "onSaveInstanceState: ");
        // Clearing the bundle after super means a recreated instance receives no saved view or
        // fragment state.
        outState.clear();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("TAGYe***", "onRestoreInstanceState: ");
    }

    @Override
    public void beginScreenLoading() {
        // Shows screen loading through the shared load entity; endScreenLoading switches the same
        // entity to success.
        postDataLoadEvent(dataLoadEntity.beginLoading());
    }

    @Override
    public void endScreenLoading() {
        postDataLoadEvent(dataLoadEntity.webDataSuccess());
    }

    @Override
    public void commentFillBlank() {
        if (commentController != null) {
            commentController.fillBlank();
        }
    }

    @Override
    public void refreshErrorHeight() {
        if (commentController != null) {
            commentController.refreshErrorHeight();
        }
    }

    @Override
    protected Object getPvBuryParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("from", from);
            object.put("valid", data.getValid());
            object.put("worksType", data.getMedia());
            object.put("objectId", data.getId());
            object.put("isSelf", data.getIsSelf());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return object.toString();
    }

    @Override
    public boolean needImmersive() {
        // Always returns the field, which is false unless something sets it; all immersive
        // branches follow this value.
        return needImmersive;
    }

    @Override
    public void setStateBarLight(boolean isLight) {
        // A fresh config that is not yet initialised, so doStatusBarConfigInternal applies it
        // rather than skipping it.
        StatusBarConfig statusBarConfig = new StatusBarConfig();
        statusBarConfig.setEnableStatusBar(true);
        if (isLight) {
            statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
            statusBarConfig.setStatusBarLight(true);
        } else {
            statusBarConfig.setStatusBarColor(R.color.COLOR_111111);
            statusBarConfig.setStatusBarLight(false);
            // Dark-bar mode must also remove any light flag set earlier, because the internal
            // apply step only ever sets that flag.
            XesBarUtils.clearStatusBarLight(this);
        }
        doStatusBarConfigInternal(statusBarConfig);
    }

    /**
     * Applies a status bar config once: it skips null, already initialised or disabled configs,
     * and marks the config initialised at the end.
     */
    private void doStatusBarConfigInternal(StatusBarConfig statusBarConfig) {
        if (statusBarConfig == null) {
            return;
        }

        if (statusBarConfig.isInit()) {
            return;
        }

        if (!statusBarConfig.isEnableStatusBar()) {
            return;
        }

        //顺序不要改
        if (statusBarConfig.isFullScreen()) {
            XesBarUtils.setFullNoStatusBar(this, true);
        } else if (statusBarConfig.isFullScreenStable()) {
            XesBarUtils.setFullStatusBar(this);
        } else {
            //是否兼容
            if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this)) {
                ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
                int top = contentView.getPaddingTop();
                int bottom = contentView.getPaddingBottom();
                int left = contentView.getPaddingLeft();
                int right = contentView.getPaddingRight();
                contentView.setBackgroundColor(ContextCompat.getColor(this, statusBarConfig.getStatusBarColor()));
                contentView.setPadding(left, top, right, bottom);
                XesBarUtils.setFullStatusBar(this);
            } else {
                XesBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, statusBarConfig.getStatusBarColor()));
            }
        }
        if (statusBarConfig.isStatusBarLight()) {
            XesBarUtils.setStatusBarLight(this);
        }
        statusBarConfig.setInit(true);
    }

    @Override
    public int getCommentEditViewHeight() {
        return commentEditView.getHeight();
    }

    @Override
    public int getLocationOnScreenCorrected() {
        // Offset between raw on-screen y and content y: 0 when content already starts under the
        // status bar, otherwise the status bar height.
        return needImmersive() ? 0 : XesBarUtils.getStatusBarHeight(mContext);
    }

    @Override
    public void playLikeLottie(ImageView ivLike, int ivLikeWidth, int ivLikeHeight, boolean isComment) {
        if (isComment) {
            //评论区的点赞动画用lottie
            int[] lottieLocation = new int[2];
            ivLike.getLocationOnScreen(lottieLocation);
            // Converts the icon's screen y to content coordinates, matching the flParent
            // coordinates used for the margins below.
            lottieLocation[1] -= getLocationOnScreenCorrected();
            if (DeviceUtils.isTablet(ContextUtil.getContext()) && PadAdaptionGlobalConfig.isLandscapeMode()) {
                // In tablet landscape the x position is shifted left by half the unused width;
                // e.g. screen 2000px and suggested 1200px gives a shift of 400px.
                lottieLocation[0] -= (XesScreenUtils.getScreenWidth() - XesScreenUtils.getSuggestWidth(this)) / 2;
            }
            LottieAnimationView lottieAnimationView = new LottieAnimationView(mContext);
            FrameLayout.LayoutParams flLottieParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(mContext, 400), DensityUtil.dp2px(mContext, 400));
            flLottieParams.height = DensityUtil.dp2px(mContext, 400);
            flLottieParams.width = DensityUtil.dp2px(mContext, 400);
            // The 400dp square is centred on the icon: left = x − 200dp + iconWidth/2, top = y −
            // 200dp + iconHeight/2.
            flLottieParams.setMargins(lottieLocation[0] - flLottieParams.width / 2 + ivLikeWidth / 2, lottieLocation[1] - flLottieParams.height / 2 + ivLikeHeight / 2
                    , 0, 0);
            lottieAnimationView.setLayoutParams(flLottieParams);
            flParent.addView(lottieAnimationView);
            Random random = new Random();
            // Picks one of five particle animations, with index 1 to 5 inclusive.
            int i = random.nextInt(5) + 1;
            lottieAnimationView.setAnimation("star/like_particle_" + i + ".json");
            lottieAnimationView.setRepeatCount(0);
            lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each like adds its own view, and the view is removed once its animation
                    // ends, so overlapping likes don't collect in the layout.
                    flParent.removeView(lottieAnimationView);
                }
            });
            lottieAnimationView.playAnimation();
            playVoice(R.raw.comm_like);
        } else {
            //非评论区的点赞播放pag动画，隐藏comment图层
            xesPAGFile = XesPAGFile.Load(ContextUtil.getContext().getAssets(), "community/big_like.pag");
            // Every layer named "comment" is hidden, so the post-like animation plays without the
            // comment layer.
            PAGLayer[] array = xesPAGFile.getLayersByName("comment");
            for (PAGLayer aArray : array) {
                aArray.setVisible(false);
            }
            likePagView.setComposition(xesPAGFile);
            likePagView.play();

        }
    }

    private void playVoice(int res) {
        // The player is created lazily on the first comment like and released in onDestroy.
        if (null == mVoicePlayer) {
            mVoicePlayer = new MusicPlayer(this);
        }
        mVoicePlayer.play(res);
    }

    private void expertAndTeacherCommentToTop() {
        // When the video can scroll to top, one scroll to the stored target height is enough;
        // otherwise a second scroll adds the minimum pager height and subtracts the title height
        // and an 8dp gap, using the offset after the first scroll.
        if (videoScrollToTop()) {
            rvComment.scrollBy(0, maxVideoScrollHeight - commentController.getScrollY());
        } else {
            rvComment.scrollBy(0, maxVideoScrollHeight - commentController.getScrollY());
            rvComment.scrollBy(0, maxVideoScrollHeight + getMinRotationViewPagerHeight() - getDetailTitleViewHeight()
                    - DensityUtil.dp2px(this, 8) - commentController.getScrollY());
        }
    }

    private void showTeacherAndExpertDetail() {
        // The loading view stays up until either request finishes, and every success and failure
        // path ends it.
        beginScreenLoading();
        if (anchorCommentUserType == 3) {
            //专家
            commentDataBll.getExpertInfo(anchorCommentUserId, new GetCommunityDataCallback<CommunityExpertInfoEntity>() {
                @Override
                public void onDataSuccess(CommunityExpertInfoEntity communityExpertInfoEntity) {
                    endScreenLoading();
                    expertInfoDialog = new ExpertInfoDialog(VideoDetailActivity.this);
                    expertInfoDialog.show(communityExpertInfoEntity);
                }

                @Override
                public void onDataFail(String msg) {
                    endScreenLoading();
                    XesToastUtils.showToast(msg);
                }

                @Override
                public void onDataFail(int code) {
                    endScreenLoading();
                    XesToastUtils.showToast("网络异常");
                }
            });
        } else {
            //老师
            commentDataBll.getTeacherInfo(anchorCommentUserId, new GetCommunityDataCallback<CommunityTeacherInfoEntity>() {
                @Override
                public void onDataSuccess(CommunityTeacherInfoEntity communityTeacherInfoEntity) {
                    endScreenLoading();
                    teacherInfoDialog = new TeacherInfoDialog(VideoDetailActivity.this);
                    teacherInfoDialog.show(communityTeacherInfoEntity);
                }

                @Override
                public void onDataFail(String msg) {
                    endScreenLoading();
                    XesToastUtils.showToast(msg);
                }

                @Override
                public void onDataFail(int code) {
                    endScreenLoading();
                    XesToastUtils.showToast("网络异常");
                }
            });
        }
        // The click is reported as soon as the request starts, whatever the request outcome.
        Map<String, Object> temp = new HashMap<>();
        temp.put("expertId", anchorCommentUserId);
        temp.put("objectId", data.getId());
        XrsBury.clickBury4id("click_QKyoD84W", temp);
    }

    /**
     * 启动计时器，仅在前台时累加counter
     */
    private void startTimer() {
        // Ticks every second on an IO scheduler and handles each tick on the main thread, where
        // counter, the flags and the dialog are touched.
        Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription so that disposed() and judgeTimer can stop it or
                        // see whether it runs.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Seconds spent paused are skipped, but the threshold checks below still
                        // run on every tick.
                        if (foregroundFlag) {
                            counter++;
                            Log.d("supervision", "前台计时，counter:" + counter);
                        }
                        /*弹窗与Push均已完成，counter置零并停止计时*/
                        if (dialogFlag && pushFlag) {
                            counter = 0;
                            Log.d("supervision", "弹窗，Push均以完成，counter重置:" + counter);
                            disposed();
                            return;
                        }
                        // 2400 seconds is 40 minutes of foreground time; the dialog is shown once
                        // and the flag is persisted so it does not appear again that day.
                        if (counter >= DIALOG_COUNT && !dialogFlag) {
                            SupervisionDialog dialog = new SupervisionDialog(VideoDetailActivity.this);
                            dialog.show();
                            dialogFlag = true;
                            mShareDataManager.put("xes_daily_anti_addiction_dialog_flag", true, 1);
                        }

                        // With pushCount 1800 the push fires at 30 minutes and sends "30" plus the
                        // minutes text; the flag is set right away and does not wait for the
                        // response.
                        if (pushCount != -1 && counter >= pushCount && !pushFlag) {
                            commentDataBll.superVisionPush(pushCount / 60 + "分钟", new HttpCallBack() {
                                @Override
                                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                                }
                            });
                            pushFlag = true;
                            mShareDataManager.put("xes_daily_anti_addiction_push_flag", true, 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposed();
                    }

                    @Override
                    public void onComplete() {
                        disposed();
                    }
                });

    }

    /**
     * 停止计时器并存储counter
     */
    private void disposed() {
        // Disposing is skipped when there is no subscription or it is already disposed, so
        // repeated calls are harmless.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        Log.d("supervision", "计时停止，counter存储:" + counter);
        // Saving the counter lets the next screen continue today's count, while judgeTimer resets
        // it when the stored date differs.
        mShareDataManager.put("xes_daily_anti_addiction_counter", counter, 1);
    }

}
